/*
 * Wraps the app's private hires_music_pref SharedPreferences file in a lazily created singleton,
 * with typed getters and setters for first run, permission denial, selected id, stored auth values
 * and VIP membership state. Setters use apply, so a write is visible in memory at once and reaches
 * disk in the background. Getters fall back to fixed defaults when a key is absent, and those
 * defaults carry meaning: first run and overdue default to true, grade to -1, and strings to
 * empty.
 */
package com.dallavo.universal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallavo.universal.bean.VipBean;

public class SharedPreferencesUtils {

    private static final String HIRES_MUSIC_PREF = "hires_music_pref";

    private static final String KEY_IS_SONYID = "sonySelectId";

    private SharedPreferences mSharedPreferences;

    private static volatile SharedPreferencesUtils mLocalPreferences;


    private static final String KEY_IS_FIRST = "first";

    /**
     * Computed once at class initialisation. Callback appends it to the AES key, so changing its
     * value changes the key used for decryption.
     */
    public static final String KEY_USER_ABC = getKeyABC();

    public static final String KEY_USER_AUTH_SECRET = getKeyAuthSecret();

    /**
     * These SERECT and Y constants are preference key names, not stored values; putSecret,
     * putAuthSecret and putY write under them.
     */
    private static final String KEY_USER_SERECT = "ABC";

    private static final String KEY_USER_AUTH_SERECT = "ABCAUTH";

    private static final String KEY_USER_AUTH_Y = "XYZ";

    private static final String KEY_USER_GRADE = "grade";

    private static final String KEY_USER_REMAININGDAYS = "remainingDays";

    private static final String KEY_USER_GRADENAME = "gradeName";

    private static final String KEY_USER_ISOVERDUE = "isOverdue";

    private static final String KEY_USER_SIGN_CHANNEL_CODE = "signChannelCode";

    private static final String KEY_USER_SIGN_CHANNEL_NAME = "signChannelName";

    private static final String KEY_USER_ISWARNINGREMAININGDAYS = "isWarningRemainingDays";

    private static final String KEY_USER_ISRENEWAL = "isRenewal";

    private static final String KEY_USER_DENI_PERMISSION = "permissionDeni";

    /**
     * The first call's context creates the instance, and contexts passed in later calls are
     * ignored.
     */
    public static SharedPreferencesUtils getInstance(Context context) {
        if (mLocalPreferences == null) {
            mLocalPreferences = new SharedPreferencesUtils(context);
        }
        return mLocalPreferences;
    }

    private SharedPreferencesUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences(HIRES_MUSIC_PREF, Context.MODE_PRIVATE);
    }

    public boolean getIsFirst() {
        // Defaults to true, so a fresh install reads as a first run until false is stored under
        // KEY_IS_FIRST.
        return mSharedPreferences.getBoolean(KEY_IS_FIRST, true);
    }

    public boolean getPermissionDeni() {
        return mSharedPreferences.getBoolean(KEY_USER_DENI_PERMISSION, false);
    }

    public void setPermissionDeni(boolean isFirst) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_USER_DENI_PERMISSION, isFirst);
        editor.apply();
    }


    public void setSonySelectId(String artist) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_IS_SONYID, artist);
        editor.apply();
    }

    public String getSonySelectId() {
     return mSharedPreferences.getString(KEY_IS_SONYID, "");
    }

    public String getSecret() {
        return mSharedPreferences.getString(KEY_USER_SERECT, "");
    }

    public String getSecretY() {
        return mSharedPreferences.getString(KEY_USER_AUTH_Y, "");
    }

    public String getAuthSecret() {
        return mSharedPreferences.getString(KEY_USER_AUTH_SERECT, "");
    }

    /**
     * All VIP fields go into one editor and are written by a single apply, so they are stored
     * together.
     */
    public void putUserVipBean(VipBean vipBean) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(KEY_USER_GRADE, vipBean.getGrade());
        editor.putInt(KEY_USER_REMAININGDAYS, vipBean.getRemainingDays());
        editor.putString(KEY_USER_GRADENAME, vipBean.getGradeName());
        editor.putBoolean(KEY_USER_ISOVERDUE, vipBean.isOverdue());
        editor.putBoolean(KEY_USER_ISWARNINGREMAININGDAYS, vipBean.isWarningRemainingDays());
        editor.putBoolean(KEY_USER_ISRENEWAL, vipBean.isRenewal());
        VipBean.SignChannel signChannel = vipBean.getSignChannel();
        // A missing sign channel, or a null code or name, is stored as an empty string, which is
        // also the getters' default.
        if (signChannel != null) {
            editor.putString(KEY_USER_SIGN_CHANNEL_CODE, signChannel.getCode() == null ? "" : signChannel.getCode());
            editor.putString(KEY_USER_SIGN_CHANNEL_NAME, signChannel.getName() == null ? "" : signChannel.getName());
        } else {
            editor.putString(KEY_USER_SIGN_CHANNEL_CODE, "");
            editor.putString(KEY_USER_SIGN_CHANNEL_NAME, "");
        }
        // The end date is only written for non-zero grades, so with grade 0 any earlier
        // vip_End_Time value stays in place. The value is getYear, getMonth and getDay joined by
        // hyphens, with no padding.
        if (vipBean.getGrade() != 0){
            editor.putString(SharedPreferenceConstants.vip_End_Time,vipBean.getEndDate().getYear()+"-"+vipBean.getEndDate().getMonth()+"-"+vipBean.getEndDate().getDay());
        }
        editor.apply();
    }

    public void putSecret(String secret) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_USER_SERECT, secret);
        editor.apply();
    }

    public void putY(String Y) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_USER_AUTH_Y, Y);
        editor.apply();
    }

    public void putAuthSecret(String authSecret) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_USER_AUTH_SERECT, authSecret);
        editor.apply();
    }

    public boolean getIsRenewal() {
        return mSharedPreferences.getBoolean(KEY_USER_ISRENEWAL, false);
    }

    public String getSignChannelCode() {
        return mSharedPreferences.getString(KEY_USER_SIGN_CHANNEL_CODE, "");
    }

    public String getSignChannelName() {
        return mSharedPreferences.getString(KEY_USER_SIGN_CHANNEL_NAME, "");
    }

    public int getUserGrade() {
        // Returns -1 until putUserVipBean has stored a grade.
        return mSharedPreferences.getInt(KEY_USER_GRADE, -1);
    }

    public boolean getUserOverdue() {
        // Defaults to true, so a user with no stored VIP data counts as overdue.
        return mSharedPreferences.getBoolean(KEY_USER_ISOVERDUE, true);
    }


    /**
     * Generic read for keys defined elsewhere, such as those in SharedPreferenceConstants; returns
     * an empty string when the key is absent.
     */
    public String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    private static String getKeyABC() {
        return "<KEY_ABC>";
    }

    private static String getKeyAuthSecret() {
        return "<KEY_AUTH_SECRET>";
    }
}
