/*
 * Runs one payment or withholding request as a transparent activity between the merchant app and
 * the wallet app. onCreate reads the order, scene type and listener key, then checkSDKLevel
 * compares the wallet's API level with the scene's minimum. Depending on the outcome it prompts
 * for install or upgrade, falls back to a web checkout, or calls handleBusiness to ask the wallet
 * service to start the scene. The service's answer arrives as a Message to ResultHandler, which
 * maps it to a request code for performPay; performPay launches the wallet screen, and
 * onActivityResult parses that screen's JSON reply. Results are handed through deliverResult to
 * the listener registered in PayManager under observerKey, and the activity then finishes.
 */
package com.huawei.petalpaysdk.pay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.json.JsonSanitizer;
import com.huawei.petalpay.aidl.PayState;
import com.huawei.petalpaycheckoutsdk.R;
import com.huawei.petalpaysdk.BundleReader;
import com.huawei.petalpaysdk.IntentParams;
import com.huawei.petalpaysdk.Logger;
import com.huawei.petalpaysdk.MapTypeToken;
import com.huawei.petalpaysdk.PayHelper;
import com.huawei.petalpaysdk.PayUtils;
import com.huawei.petalpaysdk.ResultListener;
import com.huawei.petalpaysdk.StringBuilderHelper;
import com.huawei.petalpaysdk.UpgradeDialog;
import com.huawei.petalpaysdk.UpgradeDialogListener;
import com.huawei.petalpaysdk.UrlManager;
import com.huawei.petalpaysdk.entity.pay.PayResult;
import com.huawei.petalpaysdk.entity.withhold.WithholdResult;
import com.huawei.petalpaysdk.webpay.PayWebviewActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PayTaskActivity extends Activity {

    public static final String KEY_CACHE_DATA = "key_cache_data";
    public static final String KEY_RESULT_LISTENER = "ResultListener";
    public static final int HANDLER_EVENT_SERVICE_DISCONNECT_CODE = 102;
    /**
     * Key of the ResultListener in PayManager; every delivered result is routed by it, so it is
     * saved in onSaveInstanceState along with the other four strings.
     */
    public String observerKey;
    /**
     * Retry budget for failed PayState replies. performPay retries while getAndDecrement returns
     * more than zero, so starting from 6 the service is asked again up to six times, and the
     * seventh failure ends with an error result.
     */
    public volatile AtomicInteger retryCount = new AtomicInteger(6);
    /**
     * Handler bound to this activity through a weak reference; onCreate installs it into
     * PayHelper, and handleBusiness passes it to every startPay call.
     */
    public ResultHandler resultHandler = new ResultHandler(this);
    public String thirdPayType;
    public String sceneType;
    /**
     * signWithhold is the payload sent for the AGMT_WITHHOLD and ISV_WITHHOLD scenes; order is
     * sent for every other scene.
     */
    public String signWithhold;
    public String order;

    /**
     * Dispatches on request code: 1234 returns a pay screen's PayResult, 1235 a withholding
     * screen's WithholdResult, and 5678 the return from the app market, which re-runs the level
     * check. For 1234 and 1235 only RESULT_OK (-1) is accepted; a cancel or any other combination
     * falls to the last branch and reports -1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("PayTaskActivity", "onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode, false);
        if (1234 == requestCode && -1 == resultCode) {
            PayResult payResult;
            if (data == null || data.getExtras() == null) {
                Logger.logError("PayTaskActivity", "data or bundle is null onActivityResult", null, false);
                finishWithError();
                return;
            }
            BundleReader bundleReader = new BundleReader(data.getExtras());
            String data1 = bundleReader.getString("PayResult");
            // Starts from an empty PayResult so that a missing or unparsable reply still delivers
            // an object; the JSON is sanitized before Gson reads it.
            payResult = new PayResult();
            if (!TextUtils.isEmpty(data1)) {
                Gson gson = new Gson();

                try {
                    payResult = gson.fromJson(JsonSanitizer.sanitize(data1), PayResult.class);
                } catch (Exception e) {
                    Logger.logError("PayTaskActivity", "payResult json exception", null, false);
                }
            }

            deliverResult(payResult);
            finish();
        } else if (1235 == requestCode && -1 == resultCode) {
            WithholdResult withholdResult;
            if (data == null || data.getExtras() == null) {
                Logger.logError("PayTaskActivity", "data or bundle is null onActivityResult", null, false);
                finishWithError();
                return;
            }

            BundleReader bundleReader = new BundleReader(data.getExtras());
            String result = bundleReader.getString("WithholdResult");
            // Same fallback as the pay branch: an empty WithholdResult is delivered when the reply
            // is absent or fails to parse.
            withholdResult = new WithholdResult();
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();

                try {
                    withholdResult = gson.fromJson(JsonSanitizer.sanitize(result), WithholdResult.class);
                } catch (Exception e) {
                    Logger.logError("PayTaskActivity", "WithholdResult json exception", null, false);
                }
            }

            deliverResult(withholdResult);
            finish();
        } else if (5678 == requestCode) {
            Logger.log("PayTaskActivity", "install return and check api level", false);
            // After the market returns, the wallet is checked again. If it still falls short, the
            // dialog appears again, or for COLLECTION the web checkout opens.
            checkSDKLevel(this.sceneType);
        } else {
            this.finishWithError();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        Logger.log("PayTaskActivity", "onCreate", false);
        // Hands this activity's handler to the shared PayHelper every time the activity is
        // created, including after recreation.
        PayHelper.getInstance().resultHandler = this.resultHandler;
        // A fresh launch reads its parameters from the intent and starts the level check. A
        // recreation restores them from the saved bundle and only re-links the listener, without
        // restarting the flow.
        if (savedInstanceState == null) {
            IntentParams intentParams = new IntentParams(this.getIntent());
            this.order = intentParams.getStringExtra("order");
            this.signWithhold = intentParams.getStringExtra("signWithhold");
            this.sceneType = intentParams.getStringExtra("sceneType");
            this.observerKey = intentParams.getStringExtra("observerKey");
            this.thirdPayType = intentParams.getStringExtra("thirdPayType");
            this.checkSDKLevel(this.sceneType);
        } else {
            BundleReader bundleReader = new BundleReader(savedInstanceState);
            this.order = bundleReader.getString("order");
            this.signWithhold = bundleReader.getString("signWithhold");
            this.sceneType = bundleReader.getString("sceneType");
            this.observerKey = bundleReader.getString("observerKey");
            this.thirdPayType = bundleReader.getString("thirdPayType");
            // If the registry still holds the listener nothing more is needed; otherwise the copy
            // parcelled in onSaveInstanceState is used and registered again.
            ResultListener resultListener = PayManager.getInstance().getResultListener(this.observerKey);
            if (resultListener == null) {
                Parcelable parcelable = bundleReader.getParcelable("ResultListener");
                if (!(parcelable instanceof ResultListener)) {
                    Logger.logError("PayTaskActivity", "getParcelable but resultListener is null", null, false);
                    this.finish();
                    return;
                }

                resultListener = (ResultListener) parcelable;
                WeakReference<Thread> threadReference = resultListener.mThreadWeakReference;
                // The parcelled copy has no live thread reference, so the thread is found again by
                // its saved id. That thread must exist and be in a waiting state; if not, the
                // activity finishes without delivering a result.
                if (threadReference == null || threadReference.get() == null) {
                    // Re-attach the caller's waiting pay thread after the activity was recreated
                    Thread cpCurrentPayThread = this.findCpCurrentPayThread(resultListener.mThreadId);
                    if (cpCurrentPayThread == null) {
                        Logger.logError("PayTaskActivity", "cpCurrentPayThread is null", null, false);
                        this.finish();
                        return;
                    }

                    if (!PayUtils.isThreadWaiting(cpCurrentPayThread.getState())) {
                        Logger.logError("PayTaskActivity", "cpCurrentPayThread is not waiting state", null, false);
                        this.finish();
                        return;
                    }

                    resultListener.setThread(cpCurrentPayThread);
                }

                PayManager.getInstance().addResultListener(this.observerKey, resultListener);
            }
        }
    }

    /**
     * Linear scan over the live threads that Thread.getAllStackTraces reports. It returns the
     * first thread whose id matches, or null when none does.
     */
    public Thread findCpCurrentPayThread(long threadId) {
        Logger.log("PayTaskActivity", "findCpCurrentPayThread", false);
        Iterator<Thread> iterator = Thread.getAllStackTraces().keySet().iterator();

        Thread thread;
        do {
            if (!iterator.hasNext()) {
                Logger.log("PayTaskActivity", "findCpCurrentPayThread return null", false);
                return null;
            }

            thread = iterator.next();
        } while (thread.getId() != threadId);

        return thread;
    }

    /**
     * Makes the status bar transparent on API 21 and later, and translucent on 19 and 20. On API
     * 23 and later, the last setSystemUiVisibility call replaces the earlier flags with the light
     * status bar and full-screen layout flags.
     */
    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().getDecorView().setSystemUiVisibility(1280);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().getAttributes().flags |= LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("PayTaskActivity", "onPause->", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("PayTaskActivity", "onResume->", false);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstance) {
        Logger.log("PayTaskActivity", "onSaveInstanceState", false);
        // The listener is parcelled alongside the strings so onCreate can rebuild the registration
        // if PayManager no longer holds it; a null listener is stored as null.
        savedInstance.putString("order", this.order);
        savedInstance.putString("signWithhold", this.signWithhold);
        savedInstance.putString("sceneType", this.sceneType);
        savedInstance.putString("observerKey", this.observerKey);
        savedInstance.putString("thirdPayType", this.thirdPayType);
        savedInstance.putParcelable("ResultListener", PayManager.getInstance().getResultListener(this.observerKey));
        super.onSaveInstanceState(savedInstance);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("PayTaskActivity", "onDestroy->", false);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log("PayTaskActivity", "onStop->", false);
    }

    /**
     * Handles the service reply for a scene. A PayState with status code "0" and non-empty sysInfo
     * is parsed into a map whose action_name and package_name address the wallet screen. That
     * screen is started for result with the cached data and thirdPayType. Example: sysInfo
     * {"action_name":"A","package_name":"P","key_cache_data":"C"} starts action A in package P
     * with extra C. A failed PayState retries through handleBusiness while retryCount allows. A
     * non-PayState object, or a missing action or package, ends with error code -1.
     */
    public final void performPay(Message msg, int requestCode) {
        Logger.log("PayTaskActivity", "performPay", false);
        if (msg.obj instanceof PayState) {
            PayState payState = (PayState) msg.obj;
            if ("0".equals(payState.getStatusCode()) && !TextUtils.isEmpty(payState.getSysInfo())) {
                Logger.log("PayTaskActivity", "PayState success", false);
                String sysInfo = payState.getSysInfo();
                try {
                    Map<String, String> sysInfoMap = this.parseSysInfo(sysInfo);
                    String actionName = sysInfoMap.get("action_name");
                    String packageName = sysInfoMap.get("package_name");
                    if (!TextUtils.isEmpty(actionName) && !TextUtils.isEmpty(packageName)) {
                        Intent intent = new Intent();
                        intent.setPackage(packageName);
                        intent.setAction(actionName);
                        intent.putExtra("key_cache_data", sysInfoMap.get("key_cache_data"));
                        intent.putExtra("thirdPayType", this.thirdPayType);

                        // requestCode is 1234 for pay scenes or 1235 for withholding, as chosen by
                        // ResultHandler, so onActivityResult knows which result type to parse.
                        this.startActivityForResult(intent, requestCode);
                    } else {
                        Logger.logError("PayTaskActivity", "actionName or packageName is null", null, false);
                        this.finishWithError();
                    }
                } catch (ActivityNotFoundException e) {
                    Logger.logError("PayTaskActivity", "startActivityForResult Exception", null, false);
                    this.finishWithError();
                }
            } else {
                Logger.logError("PayTaskActivity", "PayState failed", null, false);
                // getAndDecrement tests the value before decrementing. The first failure sees 6
                // and logs 5, the sixth sees 1 and logs 0, and the seventh sees 0 and gives up.
                if (this.retryCount.getAndDecrement() > 0) {
                    Logger.log("PayTaskActivity", StringBuilderHelper.startBuilder("retryCount ").append(retryCount.get()).toString(), false);
                    this.handleBusiness();
                } else {
                    Logger.logError("PayTaskActivity", "retry failed and exit", null, false);
                    this.finishWithError();
                }
            }

        } else {
            Logger.logError("PayTaskActivity", "msg.obj is null", null, false);
            this.finishWithError();
        }
    }

    /**
     * Asks PayHelper to start the scene with order or signWithhold as payload and 100 or 101 as
     * its int argument. These are the values ResultHandler maps to request codes 1234 and 1235. An
     * empty sceneType is replaced by COLLECTION, and any unknown scene is also started as
     * COLLECTION.
     */
    public final void handleBusiness() {
        Logger.log(
                "PayTaskActivity",
                StringBuilderHelper.startBuilder("handleBusiness sceneType is ").append(this.sceneType).toString(),
                false
        );
        if (TextUtils.isEmpty(this.sceneType)) {
            Logger.logError("PayTaskActivity", "sceneType is empty", null, false);
            this.sceneType = "COLLECTION";
        }

        switch (this.sceneType) {
            case "ISV_WITHHOLD_ORDER":
                Logger.log("PayTaskActivity", "handleBusiness startIsvWithholdOrder", false);
                PayHelper.getInstance().startPay(this.order, "ISV_WITHHOLD_ORDER", 100, this.resultHandler);
                break;
            case "ISV_WITHHOLD":
                Logger.log("PayTaskActivity", "handleBusiness startIsvWithhold", false);
                PayHelper.getInstance().startPay(this.signWithhold, "ISV_WITHHOLD", 101, this.resultHandler);
                break;
            case "AGMT_WITHHOLD":
                Logger.log("PayTaskActivity", "handleBusiness signWithhold", false);
                PayHelper.getInstance().startPay(this.signWithhold, "AGMT_WITHHOLD", 101, this.resultHandler);
                break;
            case "THIRD_PAY_COLLECTION":
                Logger.log("PayTaskActivity", "handleBusiness startThirdPay", false);
                PayHelper.getInstance().startPay(this.order, "THIRD_PAY_COLLECTION", 100, this.resultHandler);
                break;
            case "WITHHOLD_ORDER":
                Logger.log("PayTaskActivity", "handleBusiness startWithholdOrder", false);
                PayHelper.getInstance().startPay(this.order, "WITHHOLD_ORDER", 100, this.resultHandler);
                break;
            case "REDPACK_SND":
                Logger.log("PayTaskActivity", "handleBusiness startPayForRedPacket", false);
                PayHelper.getInstance().startPay(this.order, "REDPACK_SND", 100, this.resultHandler);
                break;
            default:
                Logger.log("PayTaskActivity", "handleBusiness startPay", false);
                PayHelper.getInstance().startPay(this.order, "COLLECTION", 100, this.resultHandler);
                break;
        }

    }

    /**
     * Reports code 30000 when the service connection drops, in the result type that matches the
     * scene.
     */
    public final void exitOnServiceDisconnect() {
        Logger.log("PayTaskActivity", "exitOnServiceDisconnect", false);
        deliverResult(buildResult("30000"));
        finish();
    }

    /**
     * Only AGMT_WITHHOLD and ISV_WITHHOLD get a WithholdResult. Every other scene, including
     * ISV_WITHHOLD_ORDER and WITHHOLD_ORDER, gets a PayResult, which matches the 1235 and 1234
     * branches of onActivityResult.
     */
    public final Object buildResult(String code) {
        if (!"AGMT_WITHHOLD".equals(this.sceneType) && !"ISV_WITHHOLD".equals(this.sceneType)) {
            PayResult result = new PayResult();
            result.setReturnCode(code);
            return result;
        } else {
            WithholdResult withholdResult = new WithholdResult();
            withholdResult.setReturnCode(code);
            return withholdResult;
        }
    }

    /**
     * General failure exit: delivers code -1 and finishes. It is used for bad replies, missing
     * data, unexpected request codes and INNER_ERROR.
     */
    public final void finishWithError() {
        deliverResult(this.buildResult("-1"));
        finish();
    }

    /**
     * Never returns null. An empty input, a parse failure (any Throwable, caught) or a JSON null
     * all yield an empty map, which performPay then rejects for lacking action_name and
     * package_name.
     */
    public final Map<String, String> parseSysInfo(String sysInfo) {
        Gson gson = new Gson();

        Map<String, String> maps = new HashMap<>();
        if (TextUtils.isEmpty(sysInfo)) {
            Logger.logError("PayTaskActivity", "empty sysInfo", null, false);
            return maps;
        }
        try {
            maps = gson.fromJson(JsonSanitizer.sanitize(sysInfo), new MapTypeToken().getType());
        } catch (Throwable e) {
            Logger.logError("PayTaskActivity", "throwable occur", null, false);
        }

        if (maps == null) {
            maps = new HashMap<>();
        }

        return maps;
    }

    /**
     * When observerKey is empty or no listener is registered under it, PayManager only logs, so no
     * one receives the result.
     */
    public final void deliverResult(Object result) {
        PayManager.getInstance().notifyResult(this.observerKey, result);
    }

    /**
     * Any throwable from the platform finish is logged and swallowed. Zero transitions then
     * disable the exit animation, so the transparent activity closes without a visible animation.
     */
    @Override
    public void finish() {
        try {
            super.finish();
        } catch (Throwable e) {
            Logger.logError("PayTaskActivity", StringBuilderHelper.startBuilder("exception or error occur : ").append(e.getClass().getSimpleName()).toString(), null, false);
        }

        this.overridePendingTransition(0, 0);
    }

    /**
     * Opens the app market's detail page for the wallet package with request code 5678, so
     * returning from the market re-runs checkSDKLevel. If no market handles the intent, a browser
     * opens the update URL instead; that launch is not for result, so no re-check follows it.
     */
    public final void openAppMarket() {
        try {
            IntentParams intent = new IntentParams(new Intent());
            intent.setPackage("com.huawei.appmarket");
            intent.setAction("com.huawei.appmarket.intent.action.AppDetail");
            intent.addFlags(536870912);
            Bundle bundle = new Bundle();
            bundle.putString("APP_PACKAGENAME", "com.huawei.wallet");
            intent.putExtras(bundle);
            startActivityForResult((Intent) intent, 5678);
        } catch (ActivityNotFoundException e) {
            // No app market available: open the wallet update page in a browser
            Gson gson = (new GsonBuilder()).create();
            Uri uri = Uri.parse(UrlManager.getInstance().getUrl(gson, PayTaskActivity.this, "updateWallet"));
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }

    }

    /**
     * The static bridges here act on the activity passed in. cancelUpgrade delivers code 30000
     * with a cancel message in the scene's result type, then finishes.
     */
    public static void cancelUpgrade(PayTaskActivity payTaskActivity) {
        Object result;
        if (!"AGMT_WITHHOLD".equals(payTaskActivity.sceneType) && !"ISV_WITHHOLD".equals(payTaskActivity.sceneType)) {
            PayResult payResult = new PayResult();
            result = payResult;
            payResult.setReturnCode("30000");
            payResult.setReturnMsg("user cancel upgrade wallet apk, return");
        } else {
            WithholdResult withholdResult = new WithholdResult();
            result = withholdResult;
            withholdResult.setReturnCode("30000");
            withholdResult.setReturnMsg("user cancel upgrade wallet apk, return");
        }
        payTaskActivity.deliverResult(result);
        payTaskActivity.finish();
    }

    public static void triggerOpenAppMarket(PayTaskActivity payTaskActivity) {
        payTaskActivity.openAppMarket();
    }

    public static void dispatchPerform(PayTaskActivity payTaskActivity, Message msg, int requestCode) {
        payTaskActivity.performPay(msg, requestCode);
    }

    public static void handleServiceDisconnect(PayTaskActivity payTaskActivity) {
        payTaskActivity.exitOnServiceDisconnect();
    }

    /**
     * Static nested class holding only a weak reference, so a pending message does not keep a
     * finished activity reachable. Messages that arrive after the activity is collected are logged
     * and dropped.
     */
    private static class ResultHandler extends Handler {
        public WeakReference<PayTaskActivity> activityRef;

        public ResultHandler(PayTaskActivity payTaskActivity) {
            this.activityRef = new WeakReference<>(payTaskActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayTaskActivity activity = this.activityRef.get();
            if (activity == null) {
                PayUtils.logPayMessage("activity is null", false);
                return;
            }

            // Maps message codes: 100 to request code 1234 (pay), 101 to 1235 (withholding) and
            // 102 to the disconnect exit; any other code is ignored.
            int requestCode;
            if (100 == msg.what) {
                requestCode = 1234;
            } else {
                if (101 != msg.what) {
                    if (msg.what == 102) {
                        PayTaskActivity.handleServiceDisconnect(activity);
                    }

                    return;
                }

                requestCode = 1235;
            }

            PayTaskActivity.dispatchPerform(activity, msg, requestCode);
        }
    }

    /**
     * Picks the scene's minimum wallet API level, asks PayManager for the wallet state and
     * branches on it. The level comes from this.sceneType, while the choice between web checkout
     * and dialog uses the currentScene argument; both callers pass sceneType.
     */
    public void checkSDKLevel(String currentScene) {
        Logger.log("PayTaskActivity", StringBuilderHelper.startBuilder("getRequireLevel sceneType is ").append(this.sceneType).toString(), false);
        // A null or empty sceneType becomes the empty string, so the switch does not throw on null
        // and falls to the default level 2.
        if (TextUtils.isEmpty(this.sceneType)) {
            this.sceneType = "";
        }

        // Minimum wallet API level needed for the scene type
        int requiredSdkLevel;
        switch (this.sceneType) {
            case "ISV_WITHHOLD_ORDER":
            case "WITHHOLD_ORDER":
                requiredSdkLevel = 6;
                break;
            case "ISV_WITHHOLD":
                requiredSdkLevel = 7;
                break;
            case "AGMT_WITHHOLD":
            case "THIRD_PAY_COLLECTION":
                requiredSdkLevel = 4;
                break;
            case "REDPACK_SND":
                requiredSdkLevel = 5;
                break;
            default:
                requiredSdkLevel = 2;
                break;
        }

        PayManager.PackageStates packageStates = PayManager.getInstance().checkPackageState(this, requiredSdkLevel);
        if (packageStates == null) {
            Logger.logError("PayTaskActivity", "packageStates is null", null, false);
            this.finishWithError();
            return;
        }
        // Ordinals follow PayManager.PackageStates: 1 NEED_UPDATE, 2 NOT_INSTALLED, 3 NOT_SUPPORT,
        // 4 INNER_ERROR. The default covers 0, SUCCESS, which goes on to handleBusiness.
        switch (packageStates.ordinal()) {
            case 1:
            case 2:
            case 3:
                Logger.log("PayTaskActivity", StringBuilderHelper.startBuilder("wallet apk states is ").append(packageStates.toString()).toString(), false);
                // COLLECTION falls back to the web checkout activity under request code 1234, so
                // its reply comes back through the pay branch of onActivityResult. Every other
                // scene shows the install or upgrade dialog.
                if ("COLLECTION".equals(currentScene)) {
                    Intent reminderIntent = new Intent(this, PayWebviewActivity.class);
                    reminderIntent.putExtra("order", this.order);
                    reminderIntent.putExtra("observerKey", this.observerKey);
                    this.startActivityForResult(reminderIntent, 1234);
                } else {
                    UpgradeDialog reminderDialog = new UpgradeDialog(this);
                    Logger.log("PayTaskActivity", "enter showDialog", false);
                    // NEED_UPDATE and NOT_SUPPORT show upgrade wording and NOT_INSTALLED shows
                    // install wording; the negative button text is the same in all three. Example:
                    // REDPACK_SND needs level 5, so a wallet at level 4 gives NEED_UPDATE and the
                    // upgrade text.
                    boolean expression = PayManager.PackageStates.NEED_UPDATE.equals(packageStates) || PayManager.PackageStates.NOT_SUPPORT.equals(packageStates);

                    int dialogMessageId = expression ? R.string.petalpaysdk_upgrade_dialog_desc : R.string.petalpaysdk_install_dialog_desc;
                    reminderDialog.messageText = reminderDialog.getContext().getResources().getString(dialogMessageId);

                    int dialogPositiveText = expression ? R.string.petalpaysdk_upgrade_dialog_positive : R.string.petalpaysdk_install_dialog_positive;
                    reminderDialog.positiveText = reminderDialog.getContext().getResources().getString(dialogPositiveText);

                    dialogPositiveText = R.string.petalpaysdk_upgrade_dialog_passive;
                    reminderDialog.negativeText = reminderDialog.getContext().getResources().getString(dialogPositiveText);
                    reminderDialog.callback = new UpgradeDialogListener(PayTaskActivity.this, reminderDialog);
                    reminderDialog.show();
                }
                break;
            case 4:
                Logger.logError("PayTaskActivity", "inner error and pay failed", null, false);
                this.finishWithError();
                break;
            default:
                this.handleBusiness();
                break;
        }

    }

}
