/*
 * Implements the payment API by handing each request to PayTaskActivity and blocking the calling
 * thread until a result comes back. Each pay or withhold call registers a ResultListener in
 * PayManager under a fresh random key and starts the activity on the UI thread with that key in
 * the intent. It then parks until the listener is removed or 30 minutes pass. The listener stores
 * the result in payResult or withholdResult and unparks the caller. Support checks ask PayManager
 * for a package state at a numeric level. checkPayEnv instead answers asynchronously through
 * PayHelper, which the constructor initialises with the activity.
 */
package com.huawei.petalpaysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.petalpay.aidl.PetalPayReq;
import com.huawei.petalpaysdk.BundleReader;
import com.huawei.petalpaysdk.PayUtils;
import com.huawei.petalpaysdk.entity.Constants;
import com.huawei.petalpaysdk.entity.callback.PayEnvStatusCallback;
import com.huawei.petalpaysdk.entity.callback.ResultCallback;
import com.huawei.petalpaysdk.entity.pay.PayEnvStatus;
import com.huawei.petalpaysdk.entity.pay.PayResult;
import com.huawei.petalpaysdk.entity.withhold.WithholdResult;
import com.huawei.petalpaysdk.PayHelper;
import com.huawei.petalpaysdk.ResultListener;
import com.huawei.petalpaysdk.pay.PayManager;
import com.huawei.petalpaysdk.pay.PayTaskActivity;
import com.huawei.petalpaysdk.PayLog;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

/**
 * The Class PayApiImpl.
 */
public class PayApiImpl implements PayApi {

    public static final String TAG = "PayApiImpl";

    /**
     * Written by the listener for withhold requests and read by startWithholdTask after its wait;
     * it is reset to null at the start of each request.
     */
    public WithholdResult withholdResult;

    /**
     * In nanoseconds, to match System.nanoTime: 30 × 60 × 1000 = 1,800,000 ms, and a further 1000
     * × 1000 gives 1.8e12 ns, which is 30 minutes. The int part reaches 1,800,000,000, which is
     * within int range, before the final long factor.
     */
    public static final long MAX_WAIT_TIME = 30 * 60 * 1000 * 1000 * 1000L;

    public static final String THIRD_PAY_TYPE = "thirdPayType";

    /**
     * Holds the result for the current pay request, set by the listener or by startTaskActivity's
     * fallbacks; it is reset to null before each wait.
     */
    public PayResult payResult;

    /**
     * Supplies the 0 to 999 suffix of each listener key.
     */
    public final SecureRandom mSecureRandom;

    public static final String KEY_SUPPORT_THIRD_PAY_LIST = "thirdPayList";

    public Activity mActivity;

    public static final String LISTENER_KEY = "observerKey";

    public static final String KEY_SCENE_TYPE = "sceneType";

    @Override
    public boolean isSupportRedPack() {
        PayLog.log(TAG, "isSupportRedPack", false);
        return isSupportByLevel(5);
    }

    @Override
    public PayResult pay(String orderStr) {
        // If validation fails, this returns a 30001 result carrying PayUtils' message and starts
        // no activity.
        Pair<Boolean, String> pair = PayUtils.checkOrderStr(orderStr, "0");
        if (!pair.first) {
            PayLog.error(TAG, "in pay(), orderStr illegal " + pair.second, null, false);
            return getParamErrResult(pair.second);
        }
        PayLog.log(TAG, "start pay", false);
        return startTaskActivity(orderStr, "COLLECTION");
    }

    @Override
    public PayResult withholdOrder(String orderStr) {
        Pair<Boolean, String> pair = PayUtils.checkOrderStr(orderStr, "1");
        if (!pair.first) {
            PayLog.error(TAG, "in withholdOrder(), orderStr " + pair.second, null, false);
            return getParamErrResult(pair.second);
        }
        PayLog.log(TAG, "start withholdOrder", false);
        return startTaskActivity(orderStr, "WITHHOLD_ORDER");
    }

    @Override
    public void checkPayEnv(String payTypeNeedQuery, PayEnvStatusCallback callback) {
        PayLog.log(TAG, "start checkPayEnv", false);
        // With no callback there is nowhere to report, so the method returns after logging.
        if (callback == null) {
            PayLog.error(TAG, "checkPayEnv with null PayEnvStatusCallback", null, false);
            return;
        }
        // An empty query means all known types, joined with '|'; for example, A, B and C become
        // "A|B|C", the format that parsePayEnvStatusMap splits.
        if (TextUtils.isEmpty(payTypeNeedQuery)) {
            PayLog.log(TAG, "query all pay env", false);
            StringBuilder builder = new StringBuilder();
            int allSupportPayTypeCount = Constants.PayType.ALL_PAY_TYPE.size();
            for (int i = 0; i < allSupportPayTypeCount; i++) {
                builder.append(Constants.PayType.ALL_PAY_TYPE.get(i));
                if (i < allSupportPayTypeCount - 1) {
                    builder.append('|');
                }
            }
            payTypeNeedQuery = builder.toString();
        }

        PayManager.PackageStates states = PayManager.getInstance()
            .checkPackageState(mActivity, 4);
        // When the package check at level 4 fails, every queried type is reported unsupported
        // right away, because parsing an empty result gives an empty support list.
        if (!PayManager.PackageStates.SUCCESS.equals(states)) {
            PayLog.error(TAG, "not support thirdPay for reason: " + states.name(), null, false);
            callback.onResult(parsePayEnvStatusMap(payTypeNeedQuery, ""));
        } else {
            getSupportThirdPayList(payTypeNeedQuery, callback);
        }
    }

    /**
     * Instantiates a new PayApiImpl.
     *
     * @param activity the activity
     */
    public PayApiImpl(Activity activity) {
        mActivity = activity;
        mSecureRandom = new SecureRandom();

        // PayHelper is set up here, before getSupportThirdPayList sends requests through it.
        PayHelper.getInstance().init(mActivity);
    }

    @Override
    public PayResult isvPay(String orderStr) {
        PayLog.log(TAG, "start isvPay", false);
        // Unlike pay and withholdOrder, the isv and third-pay entry points skip checkOrderStr and
        // go straight to the task activity.
        return startTaskActivity(orderStr, "COLLECTION");
    }

    @Override
    public PayResult thirdPay(String orderStr, String payTypeAndUri) {
        PayLog.log(TAG, "start thirdPay", false);
        // payTypeAndUri travels to PayTaskActivity as the thirdPayType extra; the other calls
        // leave that extra null.
        return startTaskActivity(orderStr, "THIRD_PAY_COLLECTION", payTypeAndUri);
    }

    @Override
    public PayResult isvWithholdOrder(String orderStr) {
        PayLog.log(TAG, "start isvWithholdOrder", false);
        return startTaskActivity(orderStr, "ISV_WITHHOLD_ORDER");
    }

    @Override
    public WithholdResult withhold(String orderStr) {
        PayLog.log(TAG, "start withhold", false);
        return startWithholdTask(orderStr, "AGMT_WITHHOLD");
    }

    @Override
    public WithholdResult isvWithhold(String orderStr) {
        PayLog.log(TAG, "start isvWithhold", false);
        return startWithholdTask(orderStr, "ISV_WITHHOLD");
    }

    @Override
    public PayResult payForRedPacket(String orderStr) {
        PayLog.log(TAG, "start payForRedPacket", false);
        return startTaskActivity(orderStr, "REDPACK_SND");
    }

    @Override
    public boolean isSupportPay() {
        PayLog.log(TAG, "isSupportPay", false);
        return isSupportByLevel(2);
    }

    @Override
    public boolean isSupportWithhold(String businessType) {
        PayLog.log(TAG, "isSupportWithhold", false);
        if (TextUtils.isEmpty(businessType)) {
            PayLog.error(TAG, "businessType is empty", null, false);
            return false;
        }
        int supportLevel;
        // Maps each withhold business type to the level that isSupportByLevel checks; an unknown
        // type returns false without asking PayManager.
        switch (businessType) {
            case "ISV_WITHHOLD":
                supportLevel = 7;
                break;
            case "ISV_WITHHOLD_ORDER":
            case "WITHHOLD_ORDER":
                supportLevel = 6;
                break;
            case "WITHHOLD":
                supportLevel = 4;
                break;
            default:
                PayLog.error(TAG, "isSupportWithhold can not find businessType", null, false);
                return false;
        }
        return isSupportByLevel(supportLevel);
    }

    private PayResult getParamErrResult(String errMsg) {
        PayResult result = new PayResult();
        result.setReturnCode("30001");
        result.setReturnMsg(errMsg);
        return result;
    }

    private PayResult startTaskActivity(final String orderStr, String sceneType) {
        return startTaskActivity(orderStr, sceneType, null);
    }

    private PayResult startTaskActivity(final String orderStr, final String sceneType,
        final String payType) {
        PayLog.log(TAG, "startTaskActivity currentThread name " + Thread.currentThread().getName(),
            false);
        // A request that PayUtils deems too close to the previous one returns 30010 immediately,
        // with no listener or activity.
        if (PayUtils.isRapidClick()) {
            PayLog.log(TAG, "is duplicate request", false);
            payResult = new PayResult();
            payResult.setReturnCode("30010");
            payResult.setReturnMsg("is duplicate request");
            return payResult;
        }
        // Cleared before the listener is added, so a result left from an earlier request can never
        // be returned for this one.
        payResult = null;
        final String listenerKey = generateListenerKey();
        // The listener exists before the activity starts, so a result cannot arrive while no one
        // is registered under the key.
        addResultListener(listenerKey);

        // The intent is built on the UI thread while this thread goes on to park. A call from the
        // main thread would park that thread too, so the started activity could not run until the
        // wait ends.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mActivity, PayTaskActivity.class);
                intent.putExtra("order", orderStr);
                intent.putExtra(KEY_SCENE_TYPE, sceneType);
                // Carried in the intent so the result can be reported to PayManager under this
                // request's listener key.
                intent.putExtra(LISTENER_KEY, listenerKey);
                intent.putExtra(THIRD_PAY_TYPE, payType);
                mActivity.startActivity(intent);
            }
        });

        // This blocks for up to 30 minutes. parkNanos can also return early, via unpark or
        // spuriously, so it parks again until the listener has taken a result (it is removed on
        // its first one) or the time runs out.
        long deadline = System.nanoTime() + MAX_WAIT_TIME;
        while (PayManager.getInstance().getResultListener(listenerKey) != null
            && deadline - System.nanoTime() > 0) {
            // Each park is bounded by the time left; comparing deadline minus nanoTime with zero
            // stays correct even if nanoTime wraps.
            LockSupport.parkNanos(deadline - System.nanoTime());
        }
        // A timeout, a result of another type or one with no return code all yield "-1".
        if (payResult == null || TextUtils.isEmpty(payResult.getReturnCode())) {
            PayLog.log(TAG, "no result return", false);
            payResult = new PayResult();
            payResult.setReturnCode("-1");
        }
        PayLog.log(TAG, "payResult return", false);
        return payResult;
    };

    /**
     * Follows the same flow as startTaskActivity, but the order goes in the signWithhold extra, no
     * third-pay type is sent, and the result lands in withholdResult.
     */
    private WithholdResult startWithholdTask(final String orderStr, final String sceneType) {
        PayLog.log(TAG, "startWithholdTask currentThread name " + Thread.currentThread().getName(),
            false);
        if (PayUtils.isRapidClick()) {
            PayLog.log(TAG, "startWithholdTask is duplicate request", false);
            withholdResult = new WithholdResult();
            withholdResult.setReturnCode("30010");
            withholdResult.setReturnMsg("is duplicate request");
            return withholdResult;
        }
        // Reset for the same reason as payResult, so only this request's result can survive the
        // wait.
        withholdResult = null;
        final String listenerKey = generateListenerKey();
        addResultListener(listenerKey);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mActivity, PayTaskActivity.class);
                intent.putExtra("signWithhold", orderStr);
                intent.putExtra(KEY_SCENE_TYPE, sceneType);
                intent.putExtra(LISTENER_KEY, listenerKey);
                mActivity.startActivity(intent);
            }
        });

        // This uses the same bounded wait and the same "-1" fallback as startTaskActivity.
        long deadline = System.nanoTime() + MAX_WAIT_TIME;
        while (PayManager.getInstance().getResultListener(listenerKey) != null
            && deadline - System.nanoTime() > 0) {
            LockSupport.parkNanos(deadline - System.nanoTime());
        }
        if (withholdResult == null || TextUtils.isEmpty(withholdResult.getReturnCode())) {
            PayLog.log(TAG, "startWithholdTask no result return", false);
            withholdResult = new WithholdResult();
            withholdResult.setReturnCode("-1");
        }
        PayLog.log(TAG, "withholdResult return", false);
        return withholdResult;
    };

    /**
     * The ResultListener is created on the calling thread, the one that then parks, and its
     * notifyResult may run on another thread.
     */
    private void addResultListener(final String listenerKey) {
        PayManager.getInstance()
            .addResultListener(listenerKey,
                new ResultListener(Thread.currentThread(), Thread.currentThread().getId()) {
                    @Override
                    public void notifyResult(String key, Object result) {
                        PayLog.log(TAG, "payResult update", false);
                        // A result of any other type is stored nowhere, but it still ends the
                        // wait.
                        if (result instanceof PayResult) {
                            payResult = (PayResult) result;
                        } else if (result instanceof WithholdResult) {
                            withholdResult = (WithholdResult) result;
                        }

                        // Removing the listener before unparking is what ends the caller's loop;
                        // if the caller woke earlier, it would see the listener still present and
                        // park again.
                        PayManager.getInstance().removeResultListener(key);
                        WeakReference<Thread> threadWeakReference = this.mThreadWeakReference;
                        // Returning here skips the unpark, so the caller notices the removed
                        // listener only at its next wakeup, at the latest its deadline, and then
                        // returns the stored result.
                        if (threadWeakReference == null) {
                            PayLog.error(TAG,
                                "notifyResult update but mThreadWeakReference is null", null, false);
                            return;
                        }
                        Thread thread = threadWeakReference.get();
                        if (thread == null) {
                            PayLog.error(TAG, "notifyResult update but thread is null", null, false);
                            return;
                        }
                        // Unpark happens even if PayUtils.isThreadWaiting rejects the thread's
                        // state. The permit then makes the caller's next park return at once.
                        if (!PayUtils.isThreadWaiting(thread.getState())) {
                            PayLog.error(TAG,
                                "notifyResult update but thread is not waiting state", null, false);
                        }
                        LockSupport.unpark(thread);
                    }
                });
    }

    /**
     * True only when PayManager reports SUCCESS at this level. Levels in use are 2 for pay, 4 for
     * WITHHOLD and checkPayEnv, 5 for red packets, and 6 or 7 for the other withhold types.
     */
    private boolean isSupportByLevel(int level) {
        PayManager.PackageStates states = PayManager.getInstance()
            .checkPackageState(mActivity, level);
        return PayManager.PackageStates.SUCCESS.equals(states);
    }

    public static Map<String, PayEnvStatus> parsePayEnvStatusMap(String payTypeNeedQuery,
        String queryResult) {
        // The pipe is escaped because split takes a regex, and there a bare | would match the
        // empty string and split between every character.
        String[] payTypePair = payTypeNeedQuery.split("\\|");
        Gson gson = new Gson();
        // Gson returns null for an empty string, which the fallback below turns into an empty
        // list; malformed JSON makes Gson throw to the caller.
        List<String> supportThirdPays = gson.fromJson(queryResult,
            new TypeToken<ArrayList<String>>() {
            }.getType());

        if (supportThirdPays == null) {
            supportThirdPays = new ArrayList<>(0);
        }

        Map<String, PayEnvStatus> payEnvStatusMap = new HashMap<>();
        // Each non-empty type gets an entry. For example, query "A||B" with result ["B"] yields A
        // unsupported and B supported, and a type repeated in the query keeps one entry.
        for (String payTypePairStr : payTypePair) {
            if (TextUtils.isEmpty(payTypePairStr)) {
                continue;
            }
            PayEnvStatus payEnvStatus;
            if (supportThirdPays.contains(payTypePairStr)) {
                payEnvStatus = new PayEnvStatus();
                payEnvStatus.setPayType(payTypePairStr);
                payEnvStatus.setSupport(true);
            } else {
                payEnvStatus = new PayEnvStatus();
                payEnvStatus.setPayType(payTypePairStr);
                payEnvStatus.setSupport(false);
            }
            payEnvStatusMap.put(payTypePairStr, payEnvStatus);
        }
        return payEnvStatusMap;
    }

    private void getSupportThirdPayList(String payTypeNeedQuery, PayEnvStatusCallback callback) {
        PetalPayReq petalPayReq = new PetalPayReq();
        Bundle bundle = new Bundle();
        // The query string travels in the bundle under the thirdPayType key, in the same '|'
        // format that the callback later splits.
        bundle.putString(PayApiImpl.THIRD_PAY_TYPE, payTypeNeedQuery);
        petalPayReq.setBundle(bundle);
        ResultCallback wrapperCallback = wrapCallback(payTypeNeedQuery, callback);
        PayHelper.getInstance()
            .sendRequest("getSupportThirdPayList", petalPayReq, wrapperCallback, 6);
    }

    /**
     * Turns the raw bundle answer into a per-type map for the callback; an error reports every
     * queried type as unsupported.
     */
    public static ResultCallback wrapCallback(final String payTypeNeedQuery,
        final PayEnvStatusCallback callback) {
        return new ResultCallback() {
            @Override
            public void onResult(int payCode, Bundle bundle) {
                PayLog.log(TAG, "checkPayEnv onResult, resultCode: " + payCode, false);
                BundleReader reader = new BundleReader(bundle);
                // payCode is only logged; the map comes from the thirdPayList string alone, so a
                // null or empty value marks every type unsupported.
                String queryResult = reader.getString(KEY_SUPPORT_THIRD_PAY_LIST);
                callback.onResult(parsePayEnvStatusMap(payTypeNeedQuery, queryResult));
            }

            @Override
            public void onError(String exceptionStr) {
                PayLog.error(TAG, "checkPayEnv onError: " + exceptionStr, null, false);
                callback.onResult(parsePayEnvStatusMap(payTypeNeedQuery, ""));
            }
        };
    }

    /**
     * The key is the current time in milliseconds, an underscore and a number from 0 to 999, for
     * example "123456_42".
     */
    private String generateListenerKey() {
        return System.currentTimeMillis() + "_" + mSecureRandom.nextInt(1000);
    }
}
