/*
 * Carries payment data as one opaque string, in the same shape as HuaweiPayBean.
 */
package com.dallavo.universal.bean;

/** 支付参数 */
public class PayBean extends BaseBean {
    private String payData;

    public String getPayData() {
        return payData;
    }
}
