/*
 * Holds a coupon conversion result: a success flag, the coupon id and an error text, each set and
 * read unchanged.
 */
package com.dallavo.universal.bean;

public class ConversionCoupon extends BaseBean{

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * These fields are package-private, so code in the same package can write them directly
     * without the setters.
     */
    boolean isSuccessful;
    int couponId;
    String error;

}
