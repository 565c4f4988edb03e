/*
 * Gathers request parameters about the device, the install and the user from the app-wide context
 * AppConfig.instance, which must be set before any getter runs. Each getter works out its String
 * again on every call, and the user id is held back until privacy consent is given.
 */
package com.lorvonor.entity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorvonor.AppConfig;
import com.lorvonor.utils.PhoneInfoUtils;
import com.dallavo.models.LocalPreferences;
import com.dallavo.utils.PrivacyUtil;
import com.meituan.android.walle.WalleChannelReader;

/**
 * 初始化参数
 *
 */
public class MRequestBody {


    public String getSonySelectId() {
        // While consent is not given, an empty string is returned instead of the stored user id.
        if (PrivacyUtil.isIsAgree(AppConfig.instance)) {
            return LocalPreferences.getInstance(AppConfig.instance).getUser().getSonySelectId();
        } else {
            return "";
        }

    }

    public String getPhoneImei() {

        return PhoneInfoUtils.getDeviceId(AppConfig.instance);
    }

    public String getChannel() {

        return WalleChannelReader.getChannel(AppConfig.instance);
    }

    public String getAppVersion() {
        String version = "";

        try {
            PackageManager manager = AppConfig.instance.getPackageManager();
            PackageInfo info = manager.getPackageInfo(AppConfig.instance.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 是否同意隐私协议，true为同意，false为不同意
     */
    public String getPrivacyStatus() {

        // Concatenation turns the boolean into the string "true" or "false".
        return "" + PrivacyUtil.isIsAgree(AppConfig.instance);
    }

}
