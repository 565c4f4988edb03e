package com.huawei.petalpaysdk;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.huawei.petalpaysdk.entity.pay.PayResult;

/**
 * Builds the results that the web pay page returns: a result from its code and message, the
 * result named in the query of the merchant's return address, or a cancellation.
 */
public class PayResultFactory {

    public static class Holder {
        public static final PayResultFactory INSTANCE = new PayResultFactory();
    }

    public PayResult createPayResult(String code, String msg) {
        PayResult result = new PayResult();
        result.setReturnCode(code);
        result.setReturnMsg(msg);
        return result;
    }

    /** The page came back to the return address: its returnCode and returnMsg are the result. */
    public String doPayBackHandling(String url, String listenerKey) {
        Uri uri = Uri.parse(url);
        String code = uri.getQueryParameter("returnCode");
        PayResult result = createPayResult(TextUtils.isEmpty(code) ? "-1" : code, uri.getQueryParameter("returnMsg"));
        return new GsonBuilder().create().toJson(result);
    }

    public String doPayCancelHandling(String listenerKey) {
        return new GsonBuilder().create().toJson(createPayResult("30000", "payment cancelled by user"));
    }
}
