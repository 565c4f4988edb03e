package com.huawei.petalpaysdk.entity.pay;

/**
 * One line of a merchant order's goods. Field names are the JSON keys.
 */
public class GoodsDetail {
    public String goodsShortName;
    public int goodsNum;
    public int goodsPrice;

    public String getGoodsShortName() {
        return this.goodsShortName;
    }

    public int getGoodsNum() {
        return this.goodsNum;
    }

    public int getGoodsPrice() {
        return this.goodsPrice;
    }
}
