/*
 * Carries an order's id, original and payment amounts, title and subtitle, all as Strings, with
 * getters and setters only. Because it implements Serializable, an instance can be written with
 * Java serialization, for example into a Bundle through putSerializable.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;

public class OrderInfo extends BaseBean implements Serializable {
    public String getOrderId() {
        return orderId;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private String orderId;
    /**
     * Amounts are kept as Strings exactly as given, with no parsing or formatting.
     */
    private String originalAmount;
    private String paymentAmount;
    private String title;
    private String subtitle;
}
