/*
 * Carries a merchant order-application request as a plain Gson-mapped bean: its public fields
 * mirror the JSON keys, getters and setters expose them, and two static helpers convert between
 * the object and its JSON text. Gson maps the nested order, extension info, append rule and
 * withholding request through their own field types. Neither helper keeps state; each builds a
 * fresh default Gson on every call.
 */
package com.huawei.petalpaysdk.entity.pay;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.huawei.petalpaysdk.PayUtils;

public class MercOrderApply {

    public String allocationType;
    public String authId;
    public String callbackUrl;
    public ExtInfo extInfo;
    public MercAppendRule mercAppendRule;
    public MercOrder mercOrder;
    public String payload;
    public String reserved;
    public String returnUrl;
    public String sign;
    public String signType;
    public WithholdApply withholdApply;

    /**
     * Parses JSON into a new instance through a TypeToken for this class. Any exception from Gson
     * is caught and logged without its message, which leaves the result null, so callers must
     * null-check what comes back.
     */
    public static MercOrderApply fromJson(String json) {
        Gson gson = (new GsonBuilder()).create();
        MercOrderApply apply = null;
        try {
            apply = gson.fromJson(json, (new TypeToken<MercOrderApply>() {
            }).getType());
        } catch (Exception e) {
            PayUtils.logPayMessage("MercOrderApply JSONException", false);
        }
        return apply;
    }

    /**
     * Serializes with Gson's default settings, so fields that are null are left out of the output
     * rather than written as null.
     */
    public static String toJson(MercOrderApply apply) {
        Gson gson = (new GsonBuilder()).create();
        return gson.toJson(apply);
    }

    public String getAllocationType() {
        return this.allocationType;
    }

    public String getAuthId() {
        return this.authId;
    }

    public String getCallbackUrl() {
        return this.callbackUrl;
    }

    public ExtInfo getExtInfo() {
        return this.extInfo;
    }

    public MercAppendRule getMercAppendRule() {
        return this.mercAppendRule;
    }

    public MercOrder getMercOrder() {
        return this.mercOrder;
    }

    public String getPayload() {
        return this.payload;
    }

    public String getReserved() {
        return this.reserved;
    }

    public String getReturnUrl() {
        return this.returnUrl;
    }

    public String getSign() {
        return this.sign;
    }

    public String getSignType() {
        return this.signType;
    }

    public WithholdApply getWithholdApply() {
        return this.withholdApply;
    }

    public void setAllocationType(String allocationType) {
        this.allocationType = allocationType;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setExtInfo(ExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public void setMercAppendRule(MercAppendRule mercAppendRule) {
        this.mercAppendRule = mercAppendRule;
    }

    public void setMercOrder(MercOrder mercOrder) {
        this.mercOrder = mercOrder;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setWithholdApply(WithholdApply withholdApply) {
        this.withholdApply = withholdApply;
    }
}
