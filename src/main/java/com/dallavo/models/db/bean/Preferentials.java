/*
 * Pairs a reduction amount with a Coupon. reduced is a boxed Double, so it is null until set and
 * unboxing it then throws.
 */
package com.dallavo.models.db.bean;

public class Preferentials {

    private Double reduced;
    private Coupon coupon;



    public Double getReduced() {
        return reduced;
    }

    public void setReduced(Double reduced) {
        this.reduced = reduced;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

}
