/*
 * Stores the app's persisted settings and account state in one SecurePreferences file, opened with
 * a fixed password and file name, and exposes typed getters and setters over it. Callers normally
 * reach it through getInstance, which builds one shared object from the application context. Every
 * setter opens an editor, writes its keys and commits at once, so the value is written before the
 * setter returns. Getters fall back to a fixed default for a missing key, and getUser and
 * getVersion build a new User or Version from several keys. Two acceptance keys carry the app
 * revision in their name, so those flags reset whenever that revision changes.
 */
package com.dallavo.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallavo.models.db.bean.User;
import com.dallavo.models.db.bean.Version;
import com.dallavo.utils.DeviceConfig;
import com.securepreferences.SecurePreferences;

import java.util.HashSet;
import java.util.Set;

public class LocalPreferences {

    private static final String TAG = LocalPreferences.class.getSimpleName();

    private static final String KEY_LOGIN_FLAG = "isLogin_opt";
    private static final String KEY_GET_USER_INFO_FLAG = "isGetUserInfoSuccess";
    private static final String KEY_VERSION_FORCE = "version_force";
    private static final String KEY_ACCOUNT_UID = "account_uid_key";
    private static final String KEY_PUSH_MESSAGE_ID = "push_message_id";
    private static final String KEY_USER_PROFILE_IMAGE_LOCAL_PATH = "user_profile_local_path";
    private static final String LAW_PRIVACY_KEY = "law_privacy_accepted";
    /**
     * Built once at class load by appending the app revision. For example, revision 7 gives
     * law_accepted7. After an update to revision 8, the getter reads a key that was never written
     * and returns false, so acceptance must be recorded again.
     */
    private static final String LAW_ACCEPTED_KEY = "law_accepted" + DeviceConfig.getAppRevision();
    /**
     * Uses the same revision suffix as the law key, so USB acceptance also reads false again after
     * each revision change.
     */
    private static final String USB_ACCEPTED_KEY = "usb_accepted" + DeviceConfig.getAppRevision();
    private static final String KEY_SHARE_WX_SESSION = "share_wx_session";
    private static final String KEY_SHARE_WX_TIMELINE = "share_wx_timeline";
    private static final String KEY_SHARE_SINA_WEIBO = "share_sina_weibo";
    private static final String KEY_SHARE_TX_QQ_FRIEND = "share_tx_qq_friend";
    private static final String KEY_SHARE_TX_QQ_QZONE = "share_tx_qq_qzone";
    private static final String KEY_COUPON_ID_LIST = "coupon_id_list";
    private static final String KEY_ADVERTISEMENT_UPDATE_TIME = "advertisement_update_time";
    private static final String KEY_COUPON_USER_ID = "coupon_user_id";
    private static final String KEY_COUPON_PRESENT_USER_ID = "coupon_present_user_id";
    private static final String KEY_MY_MUSIC_DATA_UPGRADE = "my_music_data_upgrade";
    private static final String KEY_DOWNLOAD_DATA_UPGRADE = "download_data_upgrade";
    private static final String KEY_HIRES_PREF_CLEAR = "hires_preference_clear";
    private static final String HIRES_MUSIC_PREF = "hires_music_pref";
    /**
     * Passed with HIRES_MUSIC_PREF to the SecurePreferences constructor. All reads and writes in
     * this class go through the store that this password and file name open.
     */
    private static final String HIRES_MUSIC_PREF_PASSWORD = "<PREF_PASSWORD>";
    private static final String KEY_FOLLOWED_ADD_NEW = "followed_add_new";
    private static final String KEY_USER_SOMC_ID = "somc_id";
    private static final String KEY_ACCOUNT_TYPE_NAME = "account_type_name";
    private static final String KEY_ACCOUNT_TYPE_ID = "account_type_id";
    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_VERSION_NAME = "version_name";
    private static final String KEY_VERSION_DOWNLOAD_URL = "version_download_url";
    private static final String KEY_VERSION_RELEASE_NOTE = "version_release_note";
    private static final String KEY_VERSION_PACKAGE_SIZE = "version_package_size";
    private static final String KEY_SELECTED_SSO_PLATFORM_ID = "selected_sso_platform_id";
    private static final String KEY_EXPIRE_TIME = "expire_time";
    private static final String KEY_ACCOUNT_NICK_NAME = "accoount_nick_name";
    private static final String KEY_ACCOUNT_IMAGE_URL = "account_image_url";
    private static final String FIRST_ENTER_360RA = "first_enter_360ra";
    private static final String SHOW_ADVERTISEMENT_LAST_DAY = "show_advertisement_last_day";
    private static final String IS_FIRST_GUIDE = "is_first_guide";

    /**
     * Shared instance created lazily by getInstance. Being volatile, a thread that sees it
     * non-null also sees the object fully built.
     */
    private static volatile LocalPreferences mLocalPreferences = null;
    private SecurePreferences mSharedPreferences = null;

    /**
     * Uses the given context directly. Every instance opens the same file with the same password,
     * so all instances see the same stored data.
     */
    public LocalPreferences(Context context) {
        mSharedPreferences = new SecurePreferences(context, HIRES_MUSIC_PREF_PASSWORD, HIRES_MUSIC_PREF);
    }

    /**
     * Wraps the application context rather than the caller's, so the long-lived shared object does
     * not hold an Activity or other short-lived context.
     */
    public static LocalPreferences getInstance(Context context) {
        if (mLocalPreferences == null) {
            mLocalPreferences = new LocalPreferences(context.getApplicationContext());
        }

        return mLocalPreferences;
    }

    /**
     * Never returns null. With no stored account, every field comes back as an empty string, which
     * is also what setUser(null) leaves behind.
     */
    public User getUser() {
        User user = new User();
        user.setSonySelectId(mSharedPreferences.getString(KEY_USER_SOMC_ID, ""));
        user.setUserName(mSharedPreferences.getString(KEY_ACCOUNT_NICK_NAME, ""));
        user.setUserIcon(mSharedPreferences.getString(KEY_ACCOUNT_IMAGE_URL, ""));
        user.setPlatformId(mSharedPreferences.getString(KEY_ACCOUNT_TYPE_ID, ""));
        return user;
    }

    /**
     * A null user does not remove the keys. It overwrites all four with empty strings, and that is
     * how the stored account is cleared.
     */
    public void setUser(User user) {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putString(KEY_USER_SOMC_ID, user == null ? "" : user.getSonySelectId());
        keyValue.putString(KEY_ACCOUNT_NICK_NAME, user == null ? "" : user.getUserName());
        keyValue.putString(KEY_ACCOUNT_IMAGE_URL, user == null ? "" : user.getUserIcon());
        keyValue.putString(KEY_ACCOUNT_TYPE_ID, user == null ? "" : user.getPlatformId());

        // commit writes synchronously. Its boolean result is ignored here, as in the other
        // setters.
        keyValue.commit();
    }

    /**
     * Defaults to false, so a fresh install or a cleared file reads as logged out.
     */
    public boolean getLoginFlag() {
        return mSharedPreferences.getBoolean(KEY_LOGIN_FLAG, false);
    }

    public void setLoginFlag(boolean flag) {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(KEY_LOGIN_FLAG, flag);
        keyValue.commit();
    }

    /**
     * @return -1 if no id is stored
     */
    public long getPushMessageId() {
        return mSharedPreferences.getLong(KEY_PUSH_MESSAGE_ID, -1);
    }

    public void setKeyPushMessageId(long messageId) {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putLong(KEY_PUSH_MESSAGE_ID, messageId);
        keyValue.commit();
    }

    /**
     * The defaults match what setVersion(null) stores: -1 for both ints, empty strings and not
     * forced. A cleared record and one never saved therefore read the same, and a version code of
     * -1 marks both cases.
     */
    public Version getVersion() {
        Version version = new Version();

        version.setVersionCode(mSharedPreferences.getInt(KEY_VERSION_CODE, -1));
        version.setVersionName(mSharedPreferences.getString(KEY_VERSION_NAME, ""));
        version.setReleaseNote(mSharedPreferences.getString(KEY_VERSION_RELEASE_NOTE, ""));
        version.setDownloadUrl(mSharedPreferences.getString(KEY_VERSION_DOWNLOAD_URL, ""));
        version.setForce(mSharedPreferences.getBoolean(KEY_VERSION_FORCE, false));
        version.setPackageSize(mSharedPreferences.getInt(KEY_VERSION_PACKAGE_SIZE, -1));

        return version;
    }

    /**
     * Writes all six fields through one editor and a single commit, so they are stored together
     * rather than key by key.
     */
    public void setVersion(Version version) {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();

        keyValue.putInt(KEY_VERSION_CODE, version == null ? -1 : version.getVersionCode());
        keyValue.putString(KEY_VERSION_NAME, version == null ? "" : version.getVersionName());
        keyValue.putString(KEY_VERSION_RELEASE_NOTE, version == null ? "" : version.getReleaseNote());
        keyValue.putString(KEY_VERSION_DOWNLOAD_URL, version == null ? "" : version.getDownloadUrl());
        keyValue.putBoolean(KEY_VERSION_FORCE, version == null ? false:version.getForce());
        keyValue.putInt(KEY_VERSION_PACKAGE_SIZE, version == null ? -1:version.getPackageSize());

        keyValue.commit();
    }

    /**
     * Defaults to false when nothing has been stored or after the file is cleared.
     */
    public boolean getNewFollowedFlag() {
        return mSharedPreferences.getBoolean(KEY_FOLLOWED_ADD_NEW, false);
    }

    public void setNewFollowedFlag(boolean newFollowed) {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(KEY_FOLLOWED_ADD_NEW, newFollowed);
        keyValue.commit();
    }

    /**
     * Defaults to true, so the first query on a new install reports a first visit.
     * setFirstEnter360 only ever stores false, so once set the flag stays false until
     * clearPreference wipes the file.
     */
    public boolean getFirstEnter360() {
        return mSharedPreferences.getBoolean(FIRST_ENTER_360RA, true);
    }

    public void setFirstEnter360() {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(FIRST_ENTER_360RA, false);
        keyValue.commit();
    }

    public boolean getPrivacyFlag() {
        return mSharedPreferences.getBoolean(LAW_PRIVACY_KEY, false);
    }

    /**
     * Records acceptance only. No method here writes false back, so only clearPreference resets
     * the flag read by getPrivacyFlag.
     */
    public void setPrivacy() {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(LAW_PRIVACY_KEY, true);
        keyValue.commit();
    }

    public boolean getLawAcceptedFlag() {
        return mSharedPreferences.getBoolean(LAW_ACCEPTED_KEY, false);
    }

    /**
     * Writes under the current revision's key only. Acceptance recorded for earlier revisions
     * stays in the file but is no longer read.
     */
    public void setLawAccept() {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(LAW_ACCEPTED_KEY, true);
        keyValue.commit();
    }

    public boolean getUsbAcceptedFlag() {
        return mSharedPreferences.getBoolean(USB_ACCEPTED_KEY, false);
    }

    public void setUsbAccept() {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(USB_ACCEPTED_KEY, true);
        keyValue.commit();
    }

    /**
     * Each share-target flag defaults to false and is stored under its own key, so any combination
     * of targets can be selected at once.
     */
    public boolean getShareWXSession(){
        return mSharedPreferences.getBoolean(KEY_SHARE_WX_SESSION, false);
    }

    public void setShareWXSession(boolean isSelected){
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(KEY_SHARE_WX_SESSION, isSelected);
        keyValue.commit();
    }

    public boolean getShareWXTimeline(){
        return mSharedPreferences.getBoolean(KEY_SHARE_WX_TIMELINE, false);
    }

    public void setShareWXTimeline(boolean isSelected){
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(KEY_SHARE_WX_TIMELINE, isSelected);
        keyValue.commit();
    }

    public boolean getShareSinaWeibo(){
        return mSharedPreferences.getBoolean(KEY_SHARE_SINA_WEIBO, false);
    }

    public void setShareSinaWeibo(boolean isSelected){
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(KEY_SHARE_SINA_WEIBO, isSelected);
        keyValue.commit();
    }

    public boolean getShareQQFriend(){
        return mSharedPreferences.getBoolean(KEY_SHARE_TX_QQ_FRIEND, false);
    }

    public void setShareQQFriend(boolean isSelected){
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(KEY_SHARE_TX_QQ_FRIEND, isSelected);
        keyValue.commit();
    }

    public boolean getShareQQQzone(){
        return mSharedPreferences.getBoolean(KEY_SHARE_TX_QQ_QZONE, false);
    }

    public void setShareQQQzone(boolean isSelected){
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(KEY_SHARE_TX_QQ_QZONE, isSelected);
        keyValue.commit();
    }

    /**
     * Returns null, not an empty set, when no list is stored or after setCouponIdList(null), so
     * callers must check for null.
     */
    public Set<String> getCouponIdList() {
        return mSharedPreferences.getStringSet(KEY_COUPON_ID_LIST, null);
    }

    public void setCouponIdList(HashSet<String> list) {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        if (list != null) {
            keyValue.putStringSet(KEY_COUPON_ID_LIST, list);
        } else {
            // A null list removes the key instead of storing an empty set, which is what makes
            // getCouponIdList return null. The contains check only skips removing a missing key,
            // and commit still runs either way.
            if (mSharedPreferences.contains(KEY_COUPON_ID_LIST))
                keyValue.remove(KEY_COUPON_ID_LIST);
        }
        keyValue.commit();
    }

    /**
     * Empty string when never set. The value is kept as given, with no parsing or format check.
     */
    public String getAdvertisementUpdateTime() {
        return mSharedPreferences.getString(KEY_ADVERTISEMENT_UPDATE_TIME, "");
    }

    public void setAdvertisementUpdateTime(String updateTime) {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putString(KEY_ADVERTISEMENT_UPDATE_TIME, updateTime);
        keyValue.commit();
    }

    /**
     * Empty string when never set or after clearPreference. The same holds for the present-user id
     * below.
     */
    public String getCouponUserId() {
        return mSharedPreferences.getString(KEY_COUPON_USER_ID, "");
    }

    public void setCouponUserId(String id) {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putString(KEY_COUPON_USER_ID, id);
        keyValue.commit();
    }

    public String getCouponPresentUserId() {
        return mSharedPreferences.getString(KEY_COUPON_PRESENT_USER_ID, "");
    }

    public void setCouponPresentUserId(String id) {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putString(KEY_COUPON_PRESENT_USER_ID, id);
        keyValue.commit();
    }

    /**
     * Defaults to false, so after a fresh install or a clear this reads as not yet upgraded.
     */
    public boolean getMyMusicDateUpgrade() {
        return mSharedPreferences.getBoolean(KEY_MY_MUSIC_DATA_UPGRADE, false);
    }

    public void setMyMusicDateUpgrade(boolean upgrade) {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(KEY_MY_MUSIC_DATA_UPGRADE, upgrade);
        keyValue.commit();
    }

    public boolean getDownloadDataUpgrade() {
        return mSharedPreferences.getBoolean(KEY_DOWNLOAD_DATA_UPGRADE, false);
    }

    public void setDownloadDataUpgrade(boolean upgrade) {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(KEY_DOWNLOAD_DATA_UPGRADE, upgrade);
        keyValue.commit();
    }

    /**
     * This flag lives in the same file that clearPreference wipes, so a clear also resets it to
     * false.
     */
    public boolean getPreferenceClear() {
        return mSharedPreferences.getBoolean(KEY_HIRES_PREF_CLEAR, false);
    }

    public void setPreferenceClear(boolean clear) {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(KEY_HIRES_PREF_CLEAR, clear);
        keyValue.commit();
    }

    /**
     * Removes every key, including login, account, version, acceptance and first-use flags, so
     * getFirstEnter360 and getIsFirstGuide read true again. Returns whether the commit succeeded.
     */
    public boolean clearPreference() {
        return mSharedPreferences.edit().clear().commit();
    }

    public void setShowAdvertisementLastDay(long lastDay) {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putLong(SHOW_ADVERTISEMENT_LAST_DAY, lastDay);
        keyValue.commit();
    }

    /**
     * 0 means never recorded. The unit is whatever the caller passed to
     * setShowAdvertisementLastDay.
     */
    public long getShowAdvertisementLastDay() {
        return mSharedPreferences.getLong(SHOW_ADVERTISEMENT_LAST_DAY, 0);
    }

    /**
     * Defaults to true like getFirstEnter360, but setIsFirstGuide stores the value it is given, so
     * the flag can be turned back on.
     */
    public boolean getIsFirstGuide() {
        return mSharedPreferences.getBoolean(IS_FIRST_GUIDE, true);
    }

    public void setIsFirstGuide(boolean isFirst) {
        SharedPreferences.Editor keyValue = mSharedPreferences.edit();
        keyValue.putBoolean(IS_FIRST_GUIDE, isFirst);
        keyValue.commit();
    }
}
