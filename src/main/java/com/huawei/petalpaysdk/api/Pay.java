package com.huawei.petalpaysdk.api;

import android.app.Activity;

/**
 * Entry of the pay SDK.
 */
public class Pay {

    public static PayApi initPay(Activity activity) {
        return new PayApiImpl(activity);
    }
}
