/*
 * Plain holder for one order: its id, creation, payment and cancellation times as strings, a grade
 * code with a separate display name, payment mode, duration name, a month count and three float
 * amounts. Every field has only a setter and a getter, with no checks and no link between fields.
 * Nothing derives paymentAmount from originalAmount and discountAmount, so callers must set all
 * three.
 */
package com.dallavo.universal.bean;

public class Order extends BaseBean {
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }
    public void setDurationName(String durationName) {
        this.durationName = durationName;
    }
    public String getPaymentMode() {
        return paymentMode;
    }
    public String getDurationName() {
        return durationName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public void setOriginalAmount(float originalAmount) {
        this.originalAmount = originalAmount;
    }


    /**
     * orderId : 订单id
     * createTime : 创建时间
     * cancelTime : 取消时间
     * grade : 支付类型
     * discountAmount : 优惠金额
     * paymentTime : 支付时间
     * paymentAmount : 支付金额
     */

    private float originalAmount;
    private String orderId;
    private String createTime;
    private String cancelTime;
    private String paymentMode;
    private String durationName;

    /**
     * grade is an int code and gradeName a separate String. Setting one does not update the other.
     */
    private int grade;
    private String gradeName;

    /**
     * The amounts are floats, so a value such as 0.1 is stored as the nearest binary fraction.
     * Sums of amounts can differ slightly from decimal arithmetic.
     */
    private float discountAmount;
    private String paymentTime;
    private float paymentAmount;
    /**
     * An int count with no check for zero or negative values.
     */
    private int months;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setPaymentAmount(float paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getMonths() {
        return months;
    }

    public float getOriginalAmount() {
        return originalAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public int getGrade() {
        return grade;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public float getPaymentAmount() {
        return paymentAmount;
    }
}
