/*
 * Wraps the single Goods record returned in a cart response. It is null until Gson fills it from
 * the goods key.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.Goods;

/**
 * 商品信息,返回的内容
 */

public class CartContent {

    @Expose
    private Goods goods;

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

}
