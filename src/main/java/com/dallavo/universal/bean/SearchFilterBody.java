/*
 * Collects optional search filter values as strings, each of which stays null when not chosen.
 * hasFilterBody reports whether any value is set, and reset clears all five.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;

/** 搜索筛选条件 */
public class SearchFilterBody implements Serializable {
    private String typeId;
    private String grade;
    private String format;
    private String bitRate;
    private String corporationId;
    /** True when any condition is set. */
    public boolean hasFilterBody() {
        // Only null counts as unset, so any non-null value makes this true, whatever its content.
        return typeId != null || grade != null || format != null || bitRate != null || corporationId != null;
    }
    
    /**
     * Sets all five fields back to null, after which hasFilterBody returns false.
     */
    public void reset() {
        typeId = null;
        grade = null;
        format = null;
        bitRate = null;
        corporationId = null;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getBitRate() {
        return bitRate;
    }

    public void setBitRate(String bitRate) {
        this.bitRate = bitRate;
    }

    public String getCorporationId() {
        return corporationId;
    }

    public void setCorporationId(String corporationId) {
        this.corporationId = corporationId;
    }
}
