/*
 * Lists membership orders as Order items; getter only.
 */
package com.dallavo.universal.bean;

import java.util.List;

/** 会员订单 */
public class OrderList extends BaseBean {
    private List<Order> items;

    public List<Order> getItems() {
        return items;
    }
}
