/*
 * Collects device, app and display facts through static helpers. init reads a file-backed
 * pseudo-identifier, the build model, product, manufacturer, OS release and app version name into
 * static fields that the plain getters return, so init must run before those getters mean
 * anything. The other helpers query live state on each call: telephony identifiers, package info
 * and signing certificate, network interfaces, window metrics, build.prop keys and navigation-bar
 * visibility and height. The three check* methods combine a stored preference flag with the
 * installed version and install/update times to decide one-time data steps.
 */
package com.dallavo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.lorvonor.AppConfig;
import com.lorvonor.utils.Utils;
import com.dallavo.models.LocalPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

public class DeviceConfig {

    /**
     * Keys looked up in the system build.prop; the presence of any one is the test, and their
     * values are ignored.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    private static final String TAG = "DeviceConfig";

    public enum ISP {
        UNKNOWN, MOBILE, UNICOM, TELECOM
    }

    private static ISP ISPInfo = ISP.UNKNOWN;
    /**
     * Cached values. init fills IMEI and the device and app fields, and each getter returns ""
     * until then.
     */
    private static String IMEI = "";
    private static String IMSI = "";
    /**
     * MCC/MNC come from the subscriber id and CMCC/CMNC from the network operator string; only
     * getISP writes them.
     */
    private static String MCC = ""; // Mobile Country Code
    private static String MNC = ""; // Mobile Network Code
    private static String CMCC = "";// Cell Mobile Country Code
    private static String CMNC = "";// Cell Mobile Network Code
    private static String LANG = "";
    private static String APP_REVISION = "";

    private static String MODEL = ""; // 系统型号
    private static String PRODUCT = "";//产品型号
    private static String MANUFACTURER = ""; // 生产厂商
    private static String PLATFORM = "";
    private static String MD5SIGNATURE = "";
    private static String ANDROID_VERSION = "";// Android OS Version
    private static String APP_VERSION_NAME = "";

    public static String getImei() {
        return IMEI;
    }

    public static String getImsi() {
        return IMSI;
    }

    public static String getmcc() {
        return MCC;
    }

    public static String getMnc() {
        return MNC;
    }

    public static String getCmnc() {
        return CMNC;
    }

    public static String getCmcc() {
        return CMCC;
    }

    public static String getLang() {
        return LANG;
    }

    public static String getAppRevision() {
        return APP_REVISION;
    }

    public static String getModel() {
        return MODEL;
    }

    public static String getProduct() {
        return PRODUCT;
    }

    public static String getManufacturer() {
        return MANUFACTURER;
    }

    public static String getPlatform() {
        return PLATFORM;
    }

    public static String getMd5Signature() {
        return MD5SIGNATURE;
    }

    public static String getAndroidVersion() {
        return ANDROID_VERSION;
    }

    public static String getAppVersionName() {
        return APP_VERSION_NAME;
    }

    /**
     * IMEI comes from getImei(Context), the file-backed random id, not from the telephony device
     * id; a SecurityException there leaves the literal "imei".
     */
    public static void init(Context ctx) {
        try {
            IMEI = DeviceConfig.getImei(ctx);
        } catch (SecurityException e) {
            IMEI = "imei";
        }
        MODEL = getPhoneType(ctx);
        PRODUCT = getPhoneProduct(ctx);
        MANUFACTURER = getPhoneManufacturer(ctx);
        PLATFORM = "Android";
        ANDROID_VERSION = Build.VERSION.RELEASE;
        APP_VERSION_NAME = getAppVersionName(ctx);
    }

    /**
     * Language, a hyphen, then the lowercased country: language "en" with country "US" gives
     * "en-us". An empty language yields "", and a locale with no country gives "en-".
     */
    private static String getLanguage() {
        String lang = Locale.getDefault().getLanguage();


        if (lang != null && !lang.equals("")) {
            lang = lang + "-" + Locale.getDefault().getCountry().toLowerCase();
        } else {
            lang = "";
        }
        return lang;
    }

    /**
     * Returns the installed versionCode as a decimal string, e.g. 42 becomes "42", or "" when the
     * package lookup fails.
     */
    @SuppressWarnings("unused")
    private static String getAppRevision(Context ctx) {
        String revision;
        PackageManager packageManager = ctx.getPackageManager();
        String version = "";

        try {
            PackageInfo packInfo = packageManager.getPackageInfo(
                    ctx.getPackageName(), 0);

            version = packInfo.versionCode + "";

        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        return revision = version;
    }

    public static String getAppVersionName(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        String version = "";
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(
                    ctx.getPackageName(), 0);
            version = packInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        return version;
    }

    /**
     * Reads the hardware device id from TelephonyManager; the platform throws SecurityException
     * when the phone-state permission is missing, so callers must handle it.
     */
    public static String getIMEI(Context ctx) throws SecurityException {
        TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);

        String id = tm.getDeviceId();

        return id;

    }

    public static String getPhoneNumber(Context ctx) throws SecurityException {
        // 获取手机号码
        TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);

        return tm.getLine1Number();
    }

    public static String getPhoneType(Context context) {
        return android.os.Build.MODEL;
    }

    public static String getPhoneProduct(Context context) {
        return Build.PRODUCT;
    }

    public static String getPhoneManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    public static String getSimSerialNumber(Context ctx)
            throws SecurityException {
        TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimSerialNumber();
    }

    /**
     * An empty subscriber id is normalised to null, so callers need to test only for null.
     */
    public static String getSubscriberId(Context ctx) throws SecurityException {
        TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        String tmSub = tm.getSubscriberId();
        if ("".equals(tmSub))
            tmSub = null;
        return tmSub;
    }

    /**
     * Reads the ro.serialno system property through reflection on SystemProperties.get(String).
     * Security and runtime exceptions propagate, while checked reflection failures leave the
     * result null.
     */
    public static String getDeviceSN(Context ctx) throws SecurityException {
        String serial = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // The Class object is passed as the receiver; Java ignores the receiver when invoking
            // a static method.
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (SecurityException se) {
            throw se;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception ignored) {
        }

        if ("".equals(serial)) {
            serial = null;
        }

        return serial;
    }

    /**
     * Maps the subscriber id to a carrier and, as a side effect, fills the four country/network
     * code fields.
     */
    @SuppressWarnings("unused")
    private static ISP getISP(Context ctx) {
        TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

        String imsi = telManager.getSubscriberId();
        String operator = telManager.getNetworkOperator();

        if (operator != null && !operator.equals("")) {
            try {
                // Operator "46001" gives CMCC "460" and CMNC "01". A string shorter than five
                // characters makes substring throw, and both codes are reset to "".
                CMCC = operator.substring(0, 3);
                CMNC = operator.substring(3, 5);
            } catch (Exception e) {
                CMCC = "";
                CMNC = "";
            }
        }
        if (imsi == null || imsi.length() == 0) {
            imsi = getImei(ctx);
        }
        if (imsi != null && imsi.length() > 0) {
            MCC = imsi.substring(0, 3);
            MNC = imsi.substring(3, 5);
            // Only four prefixes are recognised: 46000 and 46002 give MOBILE, 46001 gives UNICOM
            // and 46003 gives TELECOM. Anything else falls through to UNKNOWN.
            if (imsi.startsWith("46000")) {
                return ISP.MOBILE;
            } else if (imsi.startsWith("46002")) {
                return ISP.MOBILE;
            } else if (imsi.startsWith("46001")) {
                return ISP.UNICOM;
            } else if (imsi.startsWith("46003")) {
                return ISP.TELECOM;
            }

        }
        return ISP.UNKNOWN;
    }

    /**
     * Returns a persistent pseudo-identifier, not the hardware IMEI: a 16-character random string
     * kept in two copies of imei.txt. On SDK 30 and above both copies sit in the app's cache and
     * files directories; below that, one sits under the data directory and one under external
     * storage.
     */
    public static String getImei(Context ctx) {
        String mImei;

        String cImeiDir;
        String fImeiDir;

        String cTxtDir;
        String fTxtDir;

        if (Build.VERSION.SDK_INT >= 30) {
            cImeiDir = ctx.getCacheDir() + "/imei.txt";
            fImeiDir = ctx.getFilesDir() + "/imei.txt";

            cTxtDir = ctx.getCacheDir() + "/";
            fTxtDir = ctx.getFilesDir() + "/";
        } else {
            cImeiDir = Environment.getDataDirectory() + "/data/com.dallavo/system/imei.txt";
            fImeiDir = Environment.getExternalStorageDirectory() + "/DallaVo/system/imei.txt";

            cTxtDir = Environment.getDataDirectory() + "/data/com.dallavo/system/";
            fTxtDir = Environment.getExternalStorageDirectory() + "/DallaVo/system/";
        }

        // Neither copy present: a new id is generated and written to both. One copy missing: it is
        // restored from the other. Both present: the cache copy wins even if they differ.
        // Restoring matters because the system may clear the cache directory.
        if (TextUtils.isEmpty(Utils.readTxtFile(cImeiDir)) && TextUtils.isEmpty(Utils.readTxtFile(fImeiDir))) {  //都为空
            mImei = Utils.getRandomString(16);
            Utils.writeTxtToFile(mImei, cTxtDir, "imei.txt");
            Utils.writeTxtToFile(mImei, fTxtDir, "imei.txt");
        } else if (TextUtils.isEmpty(Utils.readTxtFile(cImeiDir))) {  //cimei为空
            mImei = Utils.readTxtFile(fImeiDir);
            Utils.writeTxtToFile(mImei, cTxtDir, "imei.txt");
        } else if (TextUtils.isEmpty(Utils.readTxtFile(fImeiDir))) {  //fimei为空
            mImei = Utils.readTxtFile(cImeiDir);
            Utils.writeTxtToFile(mImei, fTxtDir, "imei.txt");
        } else {  //都有值，以cacheImei为主
            mImei = Utils.readTxtFile(cImeiDir);
        }
        return mImei;

    }

    /**
     * Uses the application-wide resources and returns the configured bar size in pixels, whether
     * or not a bar is shown; getCurrentNavigationBarHeight accounts for visibility.
     */
    public static int getNavigationBarHeight() {
        Resources resources = AppConfig.instance.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    /**
     * Returns only densityDpi from freshly filled metrics, e.g. 480 on an xxhdpi screen.
     */
    public static int getDensity(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.densityDpi;
    }

    public static int getDisplayWidth(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    public static int getDisplayHeight(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * Hashes the app's first signing certificate with MD5 into 32 lowercase hex digits. Checked
     * failures (package not found, MD5 unavailable) leave "N/A", and runtime exceptions such as an
     * empty signatures array propagate.
     */
    private static String getClientMD5Signature(Context ctx) {
        PackageInfo info;
        String md5 = "N/A";
        try {
            info = ctx.getApplicationContext().getPackageManager()
                    .getPackageInfo(ctx.getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();

            md5 = getMd5HashAsHexString(cert);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception ignored) {

        }
        return md5;
    }

    private static String getMd5HashAsHexString(byte[] cert) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] byteArray = md5.digest(cert);
        // Signum 1 keeps the number positive so toString(16) never adds a minus sign, but leading
        // zero digits are lost.
        BigInteger md5Num = new BigInteger(1, byteArray);
        String digits = md5Num.toString(16);
        int i = 0;
        int strlen = 32;
        String retValue = "";

        // Left-pads to the 32 hex digits of a 128-bit digest: a digest whose first byte is 0x0a
        // prints as 31 digits, so one "0" is prepended.
        while (i < strlen - digits.length()) {
            retValue = retValue + "0";
            i++;
        }

        retValue = retValue + digits;
        return retValue;
    }

    /**
     * Returns the first non-loopback address in the system's enumeration order, which may be IPv4
     * or IPv6 and may belong to any interface. Returns "" if there is none or the enumeration
     * fails.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return "";
    }

    /**
     * A stored true flag returns true at once. Otherwise it returns false and leaves the flag
     * unset only if versionName sorts at or after "1.0.5" and the app was updated after first
     * install; any other case stores the flag and returns true. A failed lookup returns false.
     */
    public static boolean checkMusicDataUpgration(Context ctx) {
        boolean isUpgraded = LocalPreferences.getInstance(ctx).getMyMusicDateUpgrade();
        boolean update = false;
        if (!isUpgraded) {
            try {
                PackageInfo packageInfo = ctx.getPackageManager()
                        .getPackageInfo(ctx.getPackageName(), 0);
                // The comparison is by string, character by character: "1.2.0" first differs from
                // "1.0.5" at index 2, where '0' is less than '2', so the version test passes.
                if ("1.0.5".compareToIgnoreCase(packageInfo.versionName) <= 0 && packageInfo.firstInstallTime < packageInfo.lastUpdateTime) {
                    update = false;
                } else {
                    LocalPreferences.getInstance(ctx).setMyMusicDateUpgrade(true);
                    update = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            update = true;
        }
        return update;
    }

    /**
     * Same decision with threshold "1.4.2" and the download flag, which DownloadUpgrade also sets
     * when its migration completes.
     */
    public static boolean checkDownloadDataUpgration(Context ctx) {
        boolean isUpgraded = LocalPreferences.getInstance(ctx).getDownloadDataUpgrade();
        boolean update = false;
        if (!isUpgraded) {
            try {
                PackageInfo packageInfo = ctx.getPackageManager()
                        .getPackageInfo(ctx.getPackageName(), 0);
                if ("1.4.2".compareToIgnoreCase(packageInfo.versionName) <= 0 && packageInfo.firstInstallTime < packageInfo.lastUpdateTime) {
                    update = false;
                } else {
                    LocalPreferences.getInstance(ctx).setDownloadDataUpgrade(true);
                    update = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            update = true;
        }
        return update;
    }

    /**
     * Same pattern with threshold "1.2.0", but this returns true only when the flag was already
     * stored before this call.
     */
    public static boolean checkPreferenceClear(Context ctx) {
        boolean isClear = LocalPreferences.getInstance(ctx).getPreferenceClear();
        boolean clear = false;
        if (!isClear) {
            try {
                PackageInfo packageInfo = ctx.getPackageManager()
                        .getPackageInfo(ctx.getPackageName(), 0);
                if ("1.2.0".compareToIgnoreCase(packageInfo.versionName) <= 0 && packageInfo.firstInstallTime < packageInfo.lastUpdateTime) {
                    clear = false;
                } else {
                    LocalPreferences.getInstance(ctx).setPreferenceClear(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            clear = true;
        }
        return clear;
    }

    //返回设备版本
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    //返回是否为华为P9
    public static boolean isHuaWeiP9() {
        return "EVA-AL00".equals(getSystemModel());
    }

    /**
     * check if it's Xiaomi(MIUI)
     */
    public static boolean isMIUI() {
        boolean result = false;
        Properties prop = new Properties();
        // Reads build.prop from the system root directory; an IOException, for example when the
        // file is unreadable, yields false.
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            prop.load(in);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        result = prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        return result;
    }

    /**
     * Returns 0 when gesture navigation is reported on. The cast requires an Activity, otherwise
     * it throws ClassCastException.
     */
    public static int getNavigationBarHeightIfRoom(Context context) {
        if (navigationGestureEnabled(context)) {
            return 0;
        }
        return getCurrentNavigationBarHeight((Activity) context);
    }

    public static boolean navigationGestureEnabled(Context context) {
        // A missing setting defaults to 0, so an absent key means gestures are treated as off.
        int val = Settings.Global.getInt(context.getContentResolver(), getGestureNavSettingKey(), 0);
        return val != 0;
    }

    /**
     * Returns the Settings.Global key to check for gesture navigation on this
     * brand; an empty or unknown brand falls back to "navigationbar_is_min".
     */
    public static String getGestureNavSettingKey() {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return "navigationbar_is_min";
        }
        // Brand matching ignores case. Three brands get a distinct key and two of them share one;
        // every other brand gets the fallback.
        if (brand.equalsIgnoreCase("HUAWEI")) {
            return "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        } else {
            return "navigationbar_is_min";
        }
    }

    public static int getCurrentNavigationBarHeight(Activity activity) {
        if (isNavigationBarShown(activity)) {
            // The Activity resolves to the Context overload, so the activity's own resources are
            // used for the lookup.
            return getNavigationBarHeight(activity);
        } else {
            return 0;
        }

    }

    public static boolean isNavigationBarShown(Activity activity) {
        //虚拟键的view,为空或者不可见时代表不显示
        final View navigationBarView = activity.findViewById(android.R.id.navigationBarBackground);
        // The navigation bar background view is the signal: if it is absent, GONE or INVISIBLE
        // there is no bar, and any other visibility counts as shown.
        if (navigationBarView == null) {
            return false;
        }
        int visible = navigationBarView.getVisibility();
        //获取压根就不可见
        if (visible == View.GONE || visible == View.INVISIBLE) {
            return false;
        }
        return true;
    }


    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
