/*
 * Carries the Huawei payment data as one opaque, read-only string.
 */
package com.dallavo.universal.bean;

/** 华为支付参数 */
public class HuaweiPayBean extends BaseBean {
    private String payData;

    public String getPayData() {
        return payData;
    }
}
