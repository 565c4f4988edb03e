/*
 * Stand-in for the Alipay payment SDK, which no registry serves. Billing is not rebuilt here: no
 * payment is ever made, and every order comes back unpaid (result status "6001", left by the user).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "payment not made");
        return result;
    }
}
