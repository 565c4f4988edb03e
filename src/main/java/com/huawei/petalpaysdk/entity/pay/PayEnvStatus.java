package com.huawei.petalpaysdk.entity.pay;

/**
 * Whether one pay type can be used on this device.
 */
public class PayEnvStatus {
    private String payType;
    private boolean support;

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
