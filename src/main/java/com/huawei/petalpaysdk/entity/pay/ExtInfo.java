package com.huawei.petalpaysdk.entity.pay;

/**
 * Extra information of an order, passed on as it came.
 */
public class ExtInfo {
}
