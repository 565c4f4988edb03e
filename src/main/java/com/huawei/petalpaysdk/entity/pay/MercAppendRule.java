package com.huawei.petalpaysdk.entity.pay;

/**
 * The merchant's additional rules of an order, passed on as they came.
 */
public class MercAppendRule {
}
