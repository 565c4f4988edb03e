package com.huawei.petalpaysdk.entity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Constants of the pay SDK.
 */
public class Constants {

    /** The third-party pay types whose availability checkPayEnv can ask the wallet about. */
    public static class PayType {
        public static final List<String> ALL_PAY_TYPE =
                Collections.unmodifiableList(Arrays.asList("ALIPAY", "WECHATPAY", "UNIONPAY"));
    }
}
