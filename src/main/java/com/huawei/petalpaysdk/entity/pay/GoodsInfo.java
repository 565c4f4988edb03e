package com.huawei.petalpaysdk.entity.pay;

import java.util.List;

/**
 * The goods of a merchant order. Field names are the JSON keys.
 */
public class GoodsInfo {
    public String bizType;
    public int goodsSum;
    public int goodsListCnt;
    public List<GoodsDetail> goodsDetail;

    public String getBizType() {
        return this.bizType;
    }

    public int getGoodsSum() {
        return this.goodsSum;
    }

    public int getGoodsListCnt() {
        return this.goodsListCnt;
    }

    public List<GoodsDetail> getGoodsDetail() {
        return this.goodsDetail;
    }
}
