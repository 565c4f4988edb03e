/*
 * Static helpers for the pay flow: merchant order validation, URL host extraction and whitelist
 * matching, window and display helpers, reflection wrappers, a rapid-click guard and logging
 * shortcuts. checkOrderStr parses order JSON with Gson and passes the result to checkOrderApply,
 * which returns a Pair of a pass flag and an error text. isHostInWhiteList builds on getHostByUri
 * and normalizeWhiteListUrl. The only shared state is lastClickTime, which isRapidClick reads and
 * writes.
 */
package com.huawei.petalpaysdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.huawei.petalpaysdk.entity.pay.GoodsDetail;
import com.huawei.petalpaysdk.entity.pay.GoodsInfo;
import com.huawei.petalpaysdk.entity.pay.MercOrder;
import com.huawei.petalpaysdk.entity.pay.MercOrderApply;
import com.huawei.petalpaysdk.entity.pay.WithholdApply;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 工具类
 *
 */
public class PayUtils {
    /**
     * Time in milliseconds of the previous isRapidClick call. It starts at 0, so the first call
     * sees a huge interval and is not rapid.
     */
    public static long lastClickTime;
    
    /**
     * 关闭reader
     *
     * @param reader reader
     */
    public static void closeQuietly(Reader reader) {
        // A null reader is ignored, and an IOException from close is only logged, never rethrown.
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                logPayMessage("closeQuietly IOException", false);
            }
        }
    }

    /**
     * 获取 whiteListUrl 正则后的Host
     *
     * @param url url
     * @return String
     */
    public static String normalizeWhiteListUrl(String url) {
        // Null or empty entries yield null, which isHostInWhiteList treats as an unusable entry.
        if (TextUtils.isEmpty(url)) {
            PayLog.log("UriUtil", "whiteListUrl is null", false);
            return null;
        }

        // Entries starting with http or https are reduced to their host. Anything else, such as a
        // bare host name, is returned unchanged and compared as a host.
        if (URLUtil.isNetworkUrl(url)) {
            return getHostByUri(url);
        }
        return url;
    }

    /**
     * 获取URL解析后得到的Host
     *
     * @param url url
     * @return String
     */
    public static String getHostByUri(String url) {
        // Null or empty input is returned as is, not turned into "".
        if (TextUtils.isEmpty(url)) {
            PayLog.log("UriUtil", "url is null", false);
            return url;
        }
        try {
            // Non-network URLs and malformed ones both yield "", so callers must treat an empty
            // result as no host.
            if (!URLUtil.isNetworkUrl(url)) {
                PayLog.log("UriUtil", "url don't starts with http or https", null, false);
                return "";
            }
            // Backslashes and '#' are turned into '/' before parsing, so text after either
            // character can never be read as part of the host.
            String replacedUrl = url.replaceAll("[\\\\#]", "/");
            URL httpUrl = new URL(replacedUrl);
            return httpUrl.getHost();
        } catch (MalformedURLException ex) {
            PayLog.log("UriUtil",
                    StringBuilderHelper.startBuilder("getHostByURI error  MalformedURLException : ")
                            .append(ex.getMessage()).toString(),
                    null, false);
        }
        return "";
    }

    /**
     * 校验订单信息是否合法
     *
     * @param mercOrderApply mercOrderApply
     * @param isWithHold "1" when the withhold part must be checked too
     * @return Pair
     */
    public static Pair<Boolean, String> checkOrderApply(MercOrderApply mercOrderApply,
            String isWithHold) {
        // Checks stop at the first failure, in this order: order fields, goods info, goods
        // details, top-level fields, the withhold part, then authId, signType and sign. The
        // returned text names only that first problem, and a passing order yields (true, "").
        if (mercOrderApply == null) {
            PayLog.log("PayOrderStrCheckUtil", "mercOrderApply null", null, false);
            return new Pair<>(false, "mercOrderApply null");
        }
        MercOrder mercOrder = mercOrderApply.getMercOrder();
        // errors of nested parts are reported with the prefixes of their parents
        String mercOrderError = null;
        // A break out of this labeled block jumps to the prefixing step below, so errors found
        // inside get "mercOrderApply " in front, and goods errors also get "goodsInfo " and
        // "goodsDetail ". An empty short name, for example, yields "mercOrderApply goodsInfo
        // goodsDetail goodsShortName illegal".
        checkMercOrder:
        {
            if (mercOrder == null) {
                PayLog.log("PayOrderStrCheckUtil", "mercOrder null", null, false);
                mercOrderError = "mercOrder null";
                break checkMercOrder;
            }
            // Required strings fail when null, empty or over their length limit: 46 characters for
            // mercOrderNo and tradeSummary, 12 for mercNo, 3 for currency.
            if (TextUtils.isEmpty(mercOrder.getMercOrderNo())
                    || mercOrder.getMercOrderNo().length() > 46) {
                PayLog.log("PayOrderStrCheckUtil", "mercOrderNo illegal", null, false);
                mercOrderError = "mercOrderNo illegal";
                break checkMercOrder;
            }
            if (TextUtils.isEmpty(mercOrder.getTradeSummary())
                    || mercOrder.getTradeSummary().length() > 46) {
                PayLog.log("PayOrderStrCheckUtil", "tradeSummary illegal", null, false);
                mercOrderError = "tradeSummary illegal";
                break checkMercOrder;
            }
            if (TextUtils.isEmpty(mercOrder.getMercNo()) || mercOrder.getMercNo().length() > 12) {
                PayLog.log("PayOrderStrCheckUtil", "mercNo illegal", null, false);
                mercOrderError = "mercNo illegal";
                break checkMercOrder;
            }
            // The amount must be strictly positive, so zero fails.
            if (mercOrder.getTotalAmount() <= 0) {
                PayLog.log("PayOrderStrCheckUtil", "totalAmount illegal", null, false);
                mercOrderError = "totalAmount illegal";
                break checkMercOrder;
            }
            if (TextUtils.isEmpty(mercOrder.getCurrency()) || mercOrder.getCurrency().length() > 3) {
                PayLog.log("PayOrderStrCheckUtil", "currency illegal", null, false);
                mercOrderError = "currency illegal";
                break checkMercOrder;
            }
            // tradeExpireTime is optional, but when present it must be exactly 28 characters long.
            if (!TextUtils.isEmpty(mercOrder.getTradeExpireTime())
                    && mercOrder.getTradeExpireTime().length() != 28) {
                PayLog.log("PayOrderStrCheckUtil", "tradeExpireTime illegal", null, false);
                mercOrderError = "tradeExpireTime illegal";
                break checkMercOrder;
            }

            GoodsInfo goodsInfo = mercOrder.getGoodsInfo();
            String goodsInfoError = null;
            checkGoodsInfo:
            {
                if (goodsInfo == null) {
                    PayLog.log("PayOrderStrCheckUtil", "goodsInfo null", null, false);
                    goodsInfoError = "goodsInfo null";
                    break checkGoodsInfo;
                }
                // goodsSum and goodsListCnt must be positive. Neither is compared with the size of
                // the goodsDetail list.
                if (goodsInfo.getGoodsSum() <= 0) {
                    PayLog.log("PayOrderStrCheckUtil", "goodsSum illegal", null, false);
                    goodsInfoError = "goodsSum illegal";
                    break checkGoodsInfo;
                }
                if (goodsInfo.getGoodsListCnt() <= 0) {
                    PayLog.log("PayOrderStrCheckUtil", "goodsListCnt illegal", null, false);
                    goodsInfoError = "goodsListCnt illegal";
                    break checkGoodsInfo;
                }
                if (goodsInfo.getGoodsDetail() == null || goodsInfo.getGoodsDetail().isEmpty()) {
                    PayLog.log("PayOrderStrCheckUtil", "goodsDetail list null or empty", null, false);
                    goodsInfoError = "goodsDetail list null or empty";
                    break checkGoodsInfo;
                }
                String goodsDetailError = null;
                // The loop stops at the first bad detail. A goodsNum or goodsPrice of zero passes;
                // only negative values fail.
                for (GoodsDetail goodsDetail : goodsInfo.getGoodsDetail()) {
                    if (goodsDetail == null) {
                        PayLog.log("PayOrderStrCheckUtil", "goodsDetail null", null, false);
                        goodsDetailError = "goodsDetail null";
                        break;
                    }
                    if (TextUtils.isEmpty(goodsDetail.getGoodsShortName())
                            || goodsDetail.getGoodsShortName().length() > 128) {
                        PayLog.log("PayOrderStrCheckUtil", "goodsShortName illegal", null, false);
                        goodsDetailError = "goodsShortName illegal";
                        break;
                    }
                    if (goodsDetail.getGoodsNum() < 0) {
                        PayLog.log("PayOrderStrCheckUtil", "goodsNum illegal", null, false);
                        goodsDetailError = "goodsNum illegal";
                        break;
                    }
                    if (goodsDetail.getGoodsPrice() < 0) {
                        PayLog.log("PayOrderStrCheckUtil", "goodsPrice illegal", null, false);
                        goodsDetailError = "goodsPrice illegal";
                        break;
                    }
                }
                if (goodsDetailError != null) {
                    PayLog.log("PayOrderStrCheckUtil", "goodsDetail illegal", null, false);
                    goodsInfoError = StringBuilderHelper.startBuilder("goodsDetail ")
                            .append(goodsDetailError).toString();
                    break checkGoodsInfo;
                }
                // bizType is checked only after every detail has passed. A failure here leaves the
                // block without a break, since nothing follows.
                if (TextUtils.isEmpty(goodsInfo.getBizType()) || goodsInfo.getBizType().length() > 16) {
                    PayLog.log("PayOrderStrCheckUtil", "bizType illegal", null, false);
                    goodsInfoError = "bizType illegal";
                }
            }
            if (goodsInfoError != null) {
                PayLog.log("PayOrderStrCheckUtil", "goodsInfo illegal", null, false);
                mercOrderError = StringBuilderHelper.startBuilder("goodsInfo ")
                        .append(goodsInfoError).toString();
            }
        }
        if (mercOrderError != null) {
            PayLog.log("PayOrderStrCheckUtil", "mercOrderApply illegal", null, false);
            return new Pair<>(false, StringBuilderHelper.startBuilder("mercOrderApply ")
                    .append(mercOrderError).toString());
        }

        // allocationType is required, up to 32 characters. payload (255) and callbackUrl (512)
        // below are optional and are length-checked only when present.
        if (TextUtils.isEmpty(mercOrderApply.getAllocationType())
                || mercOrderApply.getAllocationType().length() > 32) {
            PayLog.log("PayOrderStrCheckUtil", "allocationType illegal", null, false);
            return new Pair<>(false, "allocationType illegal");
        }
        if (!TextUtils.isEmpty(mercOrderApply.getPayload())
                && mercOrderApply.getPayload().length() > 255) {
            PayLog.log("PayOrderStrCheckUtil", "payload illegal", null, false);
            return new Pair<>(false, "payload illegal");
        }
        if (!TextUtils.isEmpty(mercOrderApply.getCallbackUrl())
                && mercOrderApply.getCallbackUrl().length() > 512) {
            PayLog.log("PayOrderStrCheckUtil", "callbackUrl illegal", null, false);
            return new Pair<>(false, "callbackUrl illegal");
        }

        // The withhold part is checked only when isWithHold is exactly "1". Null or any other
        // value skips it, even when a withholdApply is present.
        if (TextUtils.equals(isWithHold, "1")) {
            WithholdApply withholdApply = mercOrderApply.getWithholdApply();
            String withholdError = null;
            // All required: contractNotifyUrl up to 256 characters, templateNo and version up to 3
            // each.
            if (withholdApply == null) {
                PayLog.log("PayOrderStrCheckUtil", "withholdApply null", null, false);
                withholdError = "withholdApply null";
            } else if (TextUtils.isEmpty(withholdApply.getContractNotifyUrl())
                    || withholdApply.getContractNotifyUrl().length() > 256) {
                PayLog.log("PayOrderStrCheckUtil", "contractNotifyUrl illegal", null, false);
                withholdError = "contractNotifyUrl illegal";
            } else if (TextUtils.isEmpty(withholdApply.getTemplateNo())
                    || withholdApply.getTemplateNo().length() > 3) {
                PayLog.log("PayOrderStrCheckUtil", "templateNo illegal", null, false);
                withholdError = "templateNo illegal";
            } else if (TextUtils.isEmpty(withholdApply.getVersion())
                    || withholdApply.getVersion().length() > 3) {
                PayLog.log("PayOrderStrCheckUtil", "version illegal", null, false);
                withholdError = "version illegal";
            }
            if (withholdError != null) {
                PayLog.log("PayOrderStrCheckUtil", "withholdApply illegal", null, false);
                return new Pair<>(false, StringBuilderHelper.startBuilder("withholdApply ")
                        .append(withholdError).toString());
            }
        }
        // authId (256), signType (32) and sign (2048) are required for every order.
        if (TextUtils.isEmpty(mercOrderApply.getAuthId())
                || mercOrderApply.getAuthId().length() > 256) {
            PayLog.log("PayOrderStrCheckUtil", "authId illegal", null, false);
            return new Pair<>(false, "authId illegal");
        }
        if (TextUtils.isEmpty(mercOrderApply.getSignType())
                || mercOrderApply.getSignType().length() > 32) {
            PayLog.log("PayOrderStrCheckUtil", "signType illegal", null, false);
            return new Pair<>(false, "signType illegal");
        }
        if (TextUtils.isEmpty(mercOrderApply.getSign())
                || mercOrderApply.getSign().length() > 2048) {
            PayLog.log("PayOrderStrCheckUtil", "sign illegal", null, false);
            return new Pair<>(false, "sign illegal");
        }

        return new Pair<>(true, "");
    }

    /**
     * 校验订单信息是否合法
     *
     * @param orderStr order json
     * @param isWithHold "1" when the withhold part must be checked too
     * @return Pair
     */
    public static Pair<Boolean, String> checkOrderStr(String orderStr, String isWithHold) {
        // Null or empty input fails before Gson is called.
        if (TextUtils.isEmpty(orderStr)) {
            PayLog.log("PayOrderStrCheckUtil", "orderStr null or empty", null, false);
            return new Pair<>(false, "orderStr null or empty");
        }

        MercOrderApply orderApply;
        // Any exception, from Gson or from checkOrderApply, is reported as "error parsing
        // orderStr". JSON that is the literal null parses to null and gets "mercOrderApply null"
        // from checkOrderApply.
        try {
            Gson gson = new Gson();
            orderApply = gson.fromJson(orderStr, MercOrderApply.class);
            return checkOrderApply(orderApply, isWithHold);
        } catch (Exception ex) {
            PayLog.log("PayOrderStrCheckUtil", "error parsing orderStr", null, false);
            return new Pair<>(false, "error parsing orderStr");
        }
    }

    /**
     * 判断域名是否在白名单中：
     *
     * @param url url
     * @param whiteList whiteList
     * @return boolean
     */
    public static boolean isHostInWhiteList(String url, String[] whiteList) {
        // A null or empty whitelist matches nothing.
        if (null == whiteList || 0 == whiteList.length) {
            String urlStr = "whitelist is null";
            PayLog.log("UriUtil", urlStr, null, false);
            return false;
        }

        // Entries are tried in order and the method returns true at the first match. An unusable
        // entry only logs and moves on.
        for (String whiteListElement : whiteList) {
            // A URL that is not http or https gives an empty host, so it fails against every
            // entry.
            String host = getHostByUri(url);
            boolean isInWhiteList = false;
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(whiteListElement)) {
                String urlStr = "url or whitelist is null";
                PayLog.log("UriUtil", urlStr, null, false);
            } else {
                String whiteListHost = normalizeWhiteListUrl(whiteListElement);
                if (TextUtils.isEmpty(whiteListHost)) {
                    Log.e("UriUtil", "whitelist host is null");
                } else if (whiteListHost.equals(host)) {
                    isInWhiteList = true;
                } else if (host.endsWith(whiteListHost)) {
                    try {
                        String subHost = host.substring(0, host.length() - whiteListHost.length());
                        if (subHost.endsWith(".")) {
                            isInWhiteList = subHost.matches("^[A-Za-z0-9.-]+$");
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        PayLog.log("UriUtil",
                                StringBuilderHelper.startBuilder("IndexOutOfBoundsException")
                                        .append(ex.getMessage()).toString(),
                                null, false);
                    } catch (Exception ex) {
                        PayLog.log("UriUtil",
                                StringBuilderHelper.startBuilder("Exception : ").append(ex.getMessage())
                                        .toString(),
                                null, false);
                    }
                }
            }
            if (isInWhiteList) {
                return true;
            }
        }

        return false;
    }

    /**
     * isThreadWaiting
     *
     * @param state state
     * @return boolean
     */
    public static boolean isThreadWaiting(Thread.State state) {
        // Logs the state, then returns true only for WAITING or TIMED_WAITING. A null state gives
        // false.
        PayLog.log("IOUtils", "isWaiting thread state = " + state, false);
        return Thread.State.WAITING.equals(state) || Thread.State.TIMED_WAITING.equals(state);
    }

    /**
     * setWindowSecure
     *
     * @param pActivity activity
     * @param secure secure
     */
    public static void setWindowSecure(Activity pActivity, boolean secure) {
        // A null activity, or a window not yet available, leaves the flags unchanged.
        if (pActivity == null) {
            return;
        }
        Window window = pActivity.getWindow();
        if (window != null) {
            ((WindowFlagHelper.Holder) null).instance.setSecureFlag(window, secure);
            // While FLAG_SECURE is set, the window's content is kept out of screenshots and
            // non-secure displays. Clearing it restores normal capture.
            if (secure) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    /**
     * 获取屏幕尺寸指标
     *
     * @param context context
     * @return DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Returns a new DisplayMetrics for the default display on each call. The context must be
        // able to supply WINDOW_SERVICE.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm;
    }

    /**
     * 调用指定对象的指定方法
     *
     * @param target 要处理的对象
     * @param method 要调用的方法对象
     * @param args 方法参数
     * @return 方法返回值，失败时为null
     */
    public static Object invokeMethod(Object target, Method method, Object... args) {
        // A null method returns null at once. Null is also returned on failure and when the method
        // itself returns null or is void, so callers cannot tell these apart. A null target works
        // for static methods.
        if (method == null) {
            return null;
        }
        try {
            // Exceptions thrown inside the invoked method arrive as InvocationTargetException and
            // are logged by class name only.
            return method.invoke(target, args);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            logPayDebug(
                    StringBuilderHelper.startBuilder("Exception in invoke: ")
                            .append(e.getClass().getSimpleName()).toString(),
                    false);
        }
        return null;
    }

    /**
     * 获取指定类的声明方法
     *
     * @param targetClass targetClass
     * @param name name
     * @param parameterTypes parameterTypes
     * @return Method
     */
    public static Method findDeclaredMethod(
            Class<?> targetClass, String name, Class<?>... parameterTypes) {
        // getDeclaredMethod finds only methods declared on targetClass itself, including private
        // ones, not inherited ones.
        if (targetClass == null || name == null) {
            logPayDebug("targetClass is  null pr name is null:", false);
            return null;
        }
        // Stays as the SecurityException text unless NoSuchMethodException replaces it. In both
        // cases null is returned after logging.
        String errorMsg = "SecurityException ：";
        try {
            return targetClass.getDeclaredMethod(name, parameterTypes);
        } catch (SecurityException e) {
            // default value
        } catch (NoSuchMethodException e) {
            errorMsg = StringBuilderHelper.startBuilder(name).append(", not such method.").toString();
        }
        logPayDebug(errorMsg, false);

        return null;
    }

    /**
     * Forwards to PayLog with the shared "petalpay_sdk" tag, exactly like logPayDebug.
     */
    public static void logPayMessage(String message, boolean throwable) {
        PayLog.log("petalpay_sdk", message, null, throwable);
    }

    /**
     * 判断是否快速点击
     *
     * @return boolean
     */
    public static boolean isRapidClick() {
        // Every call, rapid or not, becomes the new reference point. Calls at 1000 ms and 2500 ms
        // give an interval of 1500, which is within 2000, so the second call is rapid.
        long currentClickTime = System.currentTimeMillis();
        // abs keeps a clock that moved backwards from producing a negative interval, which would
        // always count as rapid.
        long timeInterval = Math.abs(currentClickTime - lastClickTime);
        lastClickTime = currentClickTime;
        boolean isRapid = timeInterval <= 2000;
        return isRapid;
    }

    /**
     * logPayDebug
     *
     * @param message message
     * @param throwable throwable
     */
    public static void logPayDebug(String message, boolean throwable) {
        // Same forwarding as logPayMessage, with the throwable flag passed through unchanged.
        PayLog.log("petalpay_sdk", message, null, throwable);
    }
}
