/*
 * Carries an order's status as a raw string, null when unset.
 */
package com.dallavo.universal.bean;

/** 订单状态 */
public class OrderStatus extends BaseBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
