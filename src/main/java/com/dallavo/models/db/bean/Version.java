/*
 * Serializable description of the newest app version: a numeric code, a display name, a release
 * note, a download URL, a force flag and a package size, each with a getter and a setter.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 最新版本 */
public class Version implements Serializable {
    /**
     * Numeric, so it orders versions by plain comparison, e.g. 12 > 9. The string versionName
     * compared as text would put "1.12" before "1.9".
     */
    private int versionCode;
    private String versionName;
    private String releaseNote;
    private String downloadUrl;
    /**
     * Read through getForce, not isForce; an absent value is false.
     */
    private boolean force;
    /**
     * An int that reads as 0 when absent; this class fixes no unit for it.
     */
    private int packageSize;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean getForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public int getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(int packageSize) {
        this.packageSize = packageSize;
    }
}
