/*
 * Web page host for login, registration and the WeChat redirect, built on BaseWebViewActivity,
 * which supplies mWebView, the title and back views and mDataRequestManager. showWebView picks the
 * URL from the page_web_view_type extra, clears cookies, loads the page and exposes this object to
 * it as AndroidFunction. The page calls saveUserInfo with JSON. A parsed user is stored, the push
 * client id is registered, RESULT_CODE_LOGIN_WEB_VIEW is set for the caller, listeners are told,
 * and VIP status and device registration are fetched before finishing; a failed parse clears
 * cookies and reloads a platform page.
 */
package com.dallavo.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.dallavo.R;
import com.dallavo.activities.base.BaseWebViewActivity;
import com.dallavo.listener.UserLoginListenerUtils;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.HRUrlConstant;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.User;
import com.dallavo.models.http.bean.UserContent;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.bean.VipBean;
import com.dallavo.universal.net.Api;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.dallavo.utils.Constants;
import com.dallavo.utils.LogUtils;

import retrofit2.Call;

public class LoginWebViewActivity extends BaseWebViewActivity {
    private User mUser;
    private String mPlatformName;

    private static final String WEB_VIEW_JS_INTERFACE_KEY = "AndroidFunction";
    private static final String TAG = "LoginWebViewActivity";

    @Override
    public void showWebView() {
        tv_back.setVisibility(View.VISIBLE);
        // Any touch on the back view, even the first down event, closes the screen; returning
        // false leaves normal touch handling in place.
        tv_back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                return false;
            }
        });
        mWebView.addJavascriptInterface(this, WEB_VIEW_JS_INTERFACE_KEY);

        // A missing extra gives -1, which falls through to the platform branch.
        int pageType = getIntent().getIntExtra("page_web_view_type", -1);
        String url = "";
        if(pageType == Constants.PAGE_WEB_VIEW_TYPE_REGISTER){
            title_name.setText(R.string.register_title);
            url = HRUrlConstant.URL_REGISTER_PAGE;
        }else if(pageType == Constants.PAGE_WEB_VIEW_TYPE_PHONE_NUMBER){
            url = HRUrlConstant.URL_LOGIN_PAGE_PHONE_NUMBER;
        }else if(pageType == Constants.PAGE_WEB_VIEW_TYPE_WECHAT){
            String extraUrl = getIntent().getStringExtra("url");
            // The passed URL is used only when it shares Api.HOST's scheme, host and port;
            // otherwise url stays "" and that is what gets loaded.
            if(isApiHostUrl(extraUrl)){
                url = extraUrl;
            }
        }else {
            // For example, platform "x" loads URL_LOGIN_PAGE + "x"; the name is kept so
            // saveUserInfo can reload the same page.
            mPlatformName = getIntent().getStringExtra("selected_platform_name");
            url = HRUrlConstant.URL_LOGIN_PAGE + mPlatformName;
        }
        // Cookies are cleared before every load so the page does not start from an earlier
        // session's cookies.
        clearCookie();
        mWebView.loadUrl(url);
    }

    @JavascriptInterface
    public void saveUserInfo(String userInfo){
        LogUtils.d(TAG, "saveUserInfo...");
        mUser = getUserFromJson(userInfo);
        if(null != mUser){
            LocalPreferences.getInstance(getApplicationContext()).setUser(mUser);
            LocalPreferences.getInstance(getApplicationContext()).setLoginFlag(true);
            setPushCid();
            // The result is set before any finish so LoginPlatformListActivity sees it in
            // onActivityResult.
            setResult(Constants.RESULT_CODE_LOGIN_WEB_VIEW);
            UserLoginListenerUtils.getInstance().informAllListeners();
            // Stores the VIP info and finishes only after device registration succeeds; a VIP
            // failure or error finishes right away after the default handling.
            HttpClient.isVip(new Callback<VipBean>() {
                @Override
                public void onSuccess(VipBean vipBean) {
                    SharedPreferencesUtils.getInstance(getApplicationContext()).putUserVipBean(vipBean);
                    HttpClient.registerLoginDevice(new Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean bean) {
                            finish();
                        }
                    });
                }

                @Override
                public void onFailure(Call<ResponseBean<VipBean>> call, Throwable throwable) {
                    super.onFailure(call, throwable);
                    finish();
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable error) {
                    super.onError(error);
                    finish();
                }
            });
        }else {
            clearCookie();
            Toast.makeText(getApplicationContext(), getString(R.string.login_get_semcid_failed_msg), Toast.LENGTH_LONG).show();
            // Only platform pages set mPlatformName, so register, phone and WeChat pages are not
            // reloaded.
            if(mPlatformName != null && !"".equals(mPlatformName)){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(HRUrlConstant.URL_LOGIN_PAGE + mPlatformName);
                    }
                });
            }
        }
    }

    /**
     * The stored "login_cid" has the form "<select id>:<cid>"; for example, "abc:123" yields
     * select id "abc" and cid "123". If both match the current user and cid, nothing is sent;
     * otherwise the cid is sent and, on success, login_cid is rewritten. A value without a colon
     * leaves both parts empty, which forces a send.
     */
    private void setPushCid() {
        SharedPreferences sharedPreferences = getSharedPreferences("getui", Context.MODE_PRIVATE);
        String cid = sharedPreferences.getString("cid", "");
        String lastCid = sharedPreferences.getString("login_cid", "");
        String sonySelectId = "";
        String lastCidPhone = "";
        String[] split = {};
        if(!TextUtils.isEmpty(lastCid)){
            split = lastCid.split(":");
        }
        if(split.length >= 2){
            sonySelectId = split[0];
            lastCidPhone = split[1];
        }
        // Reads back the user that saveUserInfo has just stored.
        User user = LocalPreferences.getInstance(this).getUser();
        String currentSonyId = user.getSonySelectId();
        if(TextUtils.equals(lastCidPhone, cid) && TextUtils.equals(currentSonyId, sonySelectId)) {
            return;
        }
        final String finalSonySelectId = currentSonyId;
        final String finalCid = cid;
        HttpClient.setPushCid(cid, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                SharedPreferences.Editor editor = getSharedPreferences("getui", Context.MODE_PRIVATE).edit();
                editor.putString("login_cid", finalSonySelectId +":"+ finalCid);
                editor.apply();
            }
        });
    }

    @Override
    public void updateWebViewStatusOnPageFinished() {

    }

    @Override
    public void onWebViewDestroy() {

    }

    private boolean isApiHostUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(Api.HOST);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    private void clearCookie() {
        // A CookieSyncManager instance is created before getInstance is used; removeAllCookie then
        // clears the cookies of the app's WebViews.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Returns null when the parsed response or its content is missing; getUser may itself return
     * null, which saveUserInfo treats as a failed login.
     */
    private User getUserFromJson(String json){
        BaseHttpResponse<UserContent> baseHttpResponse = mDataRequestManager.getUserLoginResponseByJson(json);
        if(null != baseHttpResponse && null != baseHttpResponse.getContent()){
            return baseHttpResponse.getContent().getUser();
        }
        return null;
    }

}
