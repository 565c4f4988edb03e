/*
 * Holds three amounts, a tip string and an area id, with plain getters and setters and no logic of
 * its own. Being Serializable, it can be written whole with Java serialization.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

public class Accounting implements Serializable {
    /**
     * The three amounts are boxed Doubles, so each stays null until set and must be checked before
     * unboxing. areaId is a primitive long and reads as 0 when never set.
     */
    private Double reducedSum;
    private Double balanceToNextLevel;
    private Double reduceNextLevel;
    private String tip;
    private long areaId;

    public Double getReducedSum() {
        return reducedSum;
    }

    public void setReducedSum(Double reducedSum) {
        this.reducedSum = reducedSum;
    }

    public Double getBalanceToNextLevel() {
        return balanceToNextLevel;
    }

    public void setBalanceToNextLevel(Double balanceToNextLevel) {
        this.balanceToNextLevel = balanceToNextLevel;
    }

    public Double getReduceNextLevel() {
        return reduceNextLevel;
    }

    public void setReduceNextLevel(Double reduceNextLevel) {
        this.reduceNextLevel = reduceNextLevel;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

}
