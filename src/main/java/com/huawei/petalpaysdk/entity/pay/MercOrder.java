/*
 * A plain data holder: its public fields are filled from the order JSON and read back through
 * getters that return them unchanged, with no checks.
 */
package com.huawei.petalpaysdk.entity.pay;

/**
 * The merchant order inside a MercOrderApply. Field names are the JSON keys.
 */
public class MercOrder {
    public String mercOrderNo;
    public String mercNo;
    public String tradeSummary;
    /**
     * An int, so the amount carries no fraction, and a field that is never set stays 0.
     */
    public int totalAmount;
    public String currency;
    public String tradeExpireTime;
    /**
     * Stays null when not set.
     */
    public GoodsInfo goodsInfo;

    public String getMercOrderNo() {
        return this.mercOrderNo;
    }

    public String getMercNo() {
        return this.mercNo;
    }

    public String getTradeSummary() {
        return this.tradeSummary;
    }

    public int getTotalAmount() {
        return this.totalAmount;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getTradeExpireTime() {
        return this.tradeExpireTime;
    }

    public GoodsInfo getGoodsInfo() {
        return this.goodsInfo;
    }
}
