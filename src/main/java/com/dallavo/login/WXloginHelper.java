/*
 * Drives WeChat login through the WeChat open SDK. login registers the app id, sends an
 * authorization request tagged with a fresh random state and keeps that state. onLoginResult later
 * receives the SDK response and accepts it only if it succeeded and carries the same state. It
 * then reports the code, or a failure, to the listener set with setLoginListener.
 */
package com.dallavo.login;

import android.app.Activity;

import java.security.SecureRandom;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXloginHelper {
    private static final String TAG = WXloginHelper.class.getSimpleName();

    private static WXloginHelper mWXloginHelper;
    private static final SecureRandom STATE_RANDOM = new SecureRandom();

    private String mWXAppId;
    private String mLoginState;
    private LoginResultListener mLoginListener;

    private WXloginHelper() {

    }

    /**
     * Creates the helper when none exists yet and otherwise returns the stored one.
     */
    public static WXloginHelper getInstance() {
        if (mWXloginHelper == null) {
            synchronized (WXloginHelper.class) {
                mWXloginHelper = new WXloginHelper();
            }
        }
        return mWXloginHelper;
    }


    /**
     * login wechat
     * @param activity
     */
    public void login(Activity activity, String wxAppId) {
        mWXAppId = wxAppId;
        IWXAPI wxapi = registerAppToWX(activity);
        // Without WeChat installed no request is sent, and the listener, if set, is told of
        // failure at once.
        if (wxapi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // A new state replaces any earlier pending one, so only the response to the latest
            // request can match.
            mLoginState = newLoginState();
            req.state = mLoginState;
            wxapi.sendReq(req);
        } else {
            if (mLoginListener != null) {
                mLoginListener.onFailed();
            }
        }
    }

    private static String newLoginState() {
        // 16 random bytes, written as two lowercase hex digits each, give a 32-character state.
        byte[] bytes = new byte[16];
        STATE_RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 注册app到wx
     */
    private IWXAPI registerAppToWX(Activity activity) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, mWXAppId);
        wxapi.registerApp(mWXAppId);
        return wxapi;
    }

    /**
     * 微信是否安装
     * @return
     */
    public boolean isWXInstalled(Activity activity, String wxAppId) {
        // Checks with the given app id without storing or registering it, unlike login.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, wxAppId);
        return wxapi.isWXAppInstalled();
    }

    /**
     * 获取wx appId
     * @return
     */
    public String getWXAppId() {
        return mWXAppId;
    }

    /**
     * 登录结果
     * @param baseResp
     */
    public void onLoginResult(BaseResp baseResp) {
        // Without a listener it returns before the state is read, so the pending state stays set.
        if (mLoginListener == null) {
            return;
        }
        final String expectedState = mLoginState;
        // Cleared before the check, so a given state can be accepted at most once.
        mLoginState = null;
        // Success needs an OK error code, an authorization response and a state equal to the one
        // sent; anything else is reported as a failure.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK
                && baseResp instanceof SendAuth.Resp
                && expectedState != null
                && expectedState.equals(((SendAuth.Resp) baseResp).state)) {
            final String code = ((SendAuth.Resp) baseResp).code;
            mLoginListener.onSuccessful(code);
        } else {
            mLoginListener.onFailed();
        }
    }

    public void setLoginListener(LoginResultListener loginResultListener) {
        mLoginListener = loginResultListener;
    }
}
