/*
 * Keeps process-wide payment bookkeeping: a registry of result listeners and a store of raw
 * pay-result strings, both in concurrent maps keyed by caller-chosen strings, plus a check of the
 * installed wallet's API level. The payment activity looks listeners up here and pushes outcomes
 * through notifyResult, which forwards each one to the listener registered under the key. Every
 * keyed method rejects a null or empty key with a log entry and does nothing else, returning null
 * where a value is expected.
 */
package com.huawei.petalpaysdk.pay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.petalpaysdk.PayUtils;
import com.huawei.petalpaysdk.ResultListener;
import com.huawei.petalpaysdk.SdkConfig;
import com.huawei.petalpaysdk.StringBuilderHelper;
import com.huawei.petalpaysdk.Logger;

import java.util.concurrent.ConcurrentHashMap;

public class PayManager {

    /**
     * Listeners stay registered after notifyResult, and only removeResultListener drops them;
     * adding under an existing key replaces the earlier listener.
     */
    public ConcurrentHashMap<String, ResultListener> resultListeners = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, String> payResults = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the shared instance is built, with a null config, the first time getInstance
     * touches this class.
     */
    private static class SingletonHolder {
        public static final PayManager instance = new PayManager(null);
    }

    /**
     * The config argument is not read, so instances carry only the two maps.
     */
    public PayManager(SdkConfig config) {
    }

    public void addResultListener(String registerKey, ResultListener resultListener) {
        if (TextUtils.isEmpty(registerKey)) {
            Logger.logError("PayManager", "addResultListener but registerKey is empty", null, false);
            return;
        }

        if (resultListener == null) {
            Logger.logError("PayManager", "addResultListener but resultListener is null", null, false);
            return;
        }

        resultListeners.put(registerKey, resultListener);
    }

    public ResultListener getResultListener(String registerKey) {
        if (TextUtils.isEmpty(registerKey)) {
            Logger.logError("PayManager", "getResultListener but registerKey is empty", null, false);
            return null;
        }

        return resultListeners.get(registerKey);
    }

    public void removeResultListener(String registerKey) {
        if (TextUtils.isEmpty(registerKey)) {
            Logger.logError("PayManager", "removeResultListener but registerKey is empty", null, false);
            return;
        }

        resultListeners.remove(registerKey);
    }

    public static synchronized PayManager getInstance() {
        return SingletonHolder.instance;
    }

    public String getPayResult(String payResultKey) {
        if (TextUtils.isEmpty(payResultKey)) {
            Logger.logError("PayManager", "empty listenerKey", null, false);
            return null;
        }

        return payResults.get(payResultKey);
    }

    /**
     * Looks up the wallet package with its meta-data and compares the API level it declares with
     * requiredLevel. Bundle.getInt yields 0 for a missing or non-integer entry, so such a wallet
     * is reported as NOT_SUPPORT rather than outdated. Example: with requiredLevel 6, an installed
     * level of 5 gives NEED_UPDATE, and level 6 or 7 gives SUCCESS. A missing package or any
     * runtime failure during the lookup gives NOT_INSTALLED, and a null context gives INNER_ERROR.
     */
    public PackageStates checkPackageState(Context context, int requiredLevel) {
        if (context == null) {
            Logger.logError("PayManager", "isPayAvailable context is null", null, false);
            return PackageStates.INNER_ERROR;
        }

        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.huawei.wallet", PackageManager.GET_META_DATA);
            if (applicationInfo == null || applicationInfo.metaData == null) {
                PayUtils.logPayMessage("metaData is null or info is null", false);
                return PackageStates.NOT_INSTALLED;
            }

            if (applicationInfo.metaData.getInt("com.huawei.petalpay.api_level") == 0) {
                PayUtils.logPayMessage("metaData value is 0", false);
                return PackageStates.NOT_SUPPORT;
            }

            int apkLevel = applicationInfo.metaData.getInt("com.huawei.petalpay.api_level");
            Logger.log(
                    "PayManager",
                    ("require-version-" + requiredLevel) + " | " + ("apk-version-" + apkLevel),
                    false
            );
            return apkLevel >= requiredLevel ? PackageStates.SUCCESS : PackageStates.NEED_UPDATE;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            PayUtils.logPayMessage(
                    StringBuilderHelper.startBuilder("package not found. exception occur; exception name is :")
                            .append(e.getClass()
                                    .getSimpleName()).toString(), false);
            return PackageStates.NOT_INSTALLED;
        }
    }

    /**
     * Callers switch on ordinal values, so reordering these constants changes their behaviour:
     * SUCCESS is 0 and INNER_ERROR is 4.
     */
    public enum PackageStates {
        SUCCESS,
        NEED_UPDATE,
        NOT_INSTALLED,
        NOT_SUPPORT,
        INNER_ERROR
    }

    public void notifyResult(String registerKey, Object result) {
        if (TextUtils.isEmpty(registerKey)) {
            Logger.logError("PayManager", "notifyResult but registerKey is empty", null, false);
            return;
        }

        ResultListener resultListener = resultListeners.get(registerKey);
        if (resultListener == null) {
            Logger.logError("PayManager", "notifyResult but resultListener is null", null, false);
            return;
        }

        resultListener.notifyResult(registerKey, result);
    }

    /**
     * Both key and value must be non-empty; an empty result string is dropped with a log line
     * instead of being stored.
     */
    public void putPayResult(String payResultKey, String payResult) {
        if (TextUtils.isEmpty(payResultKey) || TextUtils.isEmpty(payResult)) {
            Logger.logError("PayManager", "empty listenerKey or payResult", null, false);
            return;
        }

        payResults.put(payResultKey, payResult);
    }
}
