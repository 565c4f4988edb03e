/*
 * Shows the login platforms fetched from the server and sends the user's choice either to a web
 * login page or to a WeChat authorization flow. onCreate runs the privacy check first. Only when
 * the user accepts does it inflate the layout, bind views and call init, which sets up the toolbar
 * and starts the platform-list request. A web platform, register or phone login opens
 * LoginWebViewActivity with request code 1. WeChat gets an auth code through WXloginHelper,
 * exchanges it for a user, then opens LoginWebViewActivity with request code 100. A shared
 * progress dialog and a 30-second timeout runnable bracket the WeChat flow, and
 * onWxDialogToastRunnable closes them; onActivityResult ends the screen and onFinishHandle opens
 * the follow-up screen.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavo.R;
import com.dallavo.login.LoginResultListener;
import com.dallavo.login.WXloginHelper;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.db.bean.LoginPlatform;
import com.dallavo.models.db.bean.User;
import com.dallavo.models.http.bean.CacheDataContent;
import com.dallavo.models.http.bean.LoginPlatformListContent;
import com.dallavo.models.http.bean.UserContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.universal.net.Api;
import com.dallavo.utils.CacheDataInfo;
import com.dallavo.utils.Constants;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.PrivacyUtil;
import com.dallavo.views.HiResToast;
import com.dallavo.views.WaitingProgressDialog;
import com.dallavo.views.adapters.LoginPlatformListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录信息选择展示界面activity
 */

public class LoginPlatformListActivity extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind inside positiveClick, so both views are null until the privacy
     * dialog is accepted.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.login_platform_list_recycler)
    RecyclerView mLoginPlatformListRecycler;

    private DataRequestManager mDataRequestManager;
    /**
     * Shared by reference with the adapter: the list callback appends to it and the click listener
     * indexes it by position, so it must stay this same instance.
     */
    private List<LoginPlatform> mLoginPlatforms = new ArrayList<>();
    private LoginPlatformListAdapter mVerticalListAdapter;
    /**
     * Follow-up target read from the "login_start_for" extra, defaulting to LOGIN_START_FOR_LOGIN;
     * onFinishHandle switches on it.
     */
    private int mLoginFor;
    /**
     * Set only when the WeChat user lookup returns a user; onActivityResult requires it for
     * request code 100.
     */
    private User user;

    /**
     * Created in init, so it is null when privacy is declined; onWxDialogToastRunnable null-checks
     * it.
     */
    private WaitingProgressDialog mWaitingProgressDialog;

    /**
     * 30 * 1000 = 30000 ms from starting WeChat login until the timeout message appears.
     */
    private static final int WX_LOGIN_TIMEOUT = 30 * 1000;
    private Handler mWxTimeoutHandler = new Handler();
    /**
     * Runs only if nothing removed it within WX_LOGIN_TIMEOUT; it passes false because the
     * callback has already fired and needs no removal.
     */
    private Runnable mWxTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onWxDialogToastRunnable(getString(R.string.login_get_semcid_failed_msg), false);
            LogUtils.e(TAG, "mWxTimeoutRunnable...wx login timeout");
        }
    };

    private static final String TAG = "LoginPlatformListActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout, binding and init all wait for the privacy answer; declining finishes the
        // activity without creating any of them.
        PrivacyUtil.checkShowPrivacyDialog(this, new PrivacyUtil.PrivacyClick() {
            @Override
            public void positiveClick() {
                setContentView(R.layout.activity_login_platform_list);
                ButterKnife.bind(LoginPlatformListActivity.this);
                init();
            }
    
            @Override
            public void negativeClick() {
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        // Leaving the screen dismisses the dialog and removes any pending WeChat timeout; null
        // text means no toast is shown.
        onWxDialogToastRunnable(null, true);
        super.onStop();
    }

    private void init(){
        mDataRequestManager = new DataRequestManager(this);
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        initSystemViews();
        initLoginPlatformListArea();
    }

    private void initSystemViews() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.login_platform_list_title);
        actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
    }

    private void initLoginPlatformListArea() {
        mLoginFor = getIntent().getIntExtra("login_start_for", Constants.LOGIN_START_FOR_LOGIN);
        mLoginPlatformListRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mLoginPlatforms itself, so notifyDataSetChanged after addAll is
        // enough to show new rows.
        mVerticalListAdapter = new LoginPlatformListAdapter(this, mLoginPlatforms, mLoginPlatformListRecycler);
        mLoginPlatformListRecycler.setAdapter(mVerticalListAdapter);
        // Asynchronous request; a null content leaves the list empty, and the failure and error
        // callbacks do nothing, so the screen just shows no platforms.
        mDataRequestManager.getLoginPlatformList(new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<LoginPlatformListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<LoginPlatformListContent> response) {
                LoginPlatformListContent content = response.getContent();
                List<LoginPlatform> loginPlatformList = new ArrayList<>();
                if(content != null){
                    loginPlatformList = content.getLoginPlatforms();
                    // addAll appends to the existing rows rather than replacing them.
                    mLoginPlatforms.addAll(loginPlatformList);
                    mVerticalListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode, String responseData) {

            }

            @Override
            public void onError(String responseData) {

            }
        });

        mVerticalListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An item named exactly "wechat" uses the in-app flow; any other name is passed
                // on, and LoginWebViewActivity appends it to its login page URL.
                if("wechat".equals(mLoginPlatforms.get(position).getName())){
                    onWXLogin();
                }else {
                    Intent intent = new Intent(getApplicationContext(), LoginWebViewActivity.class);
                    intent.putExtra("selected_platform_name", mLoginPlatforms.get(position).getName());
                    // Request code 1: onActivityResult reacts to this only through resultCode
                    // RESULT_CODE_LOGIN_WEB_VIEW.
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes the screen, and the event still goes to the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LoginWebViewActivity sets this result code after it stores a user, whatever the request
        // code; the second branch accepts the WeChat page (code 100) with any result, but only
        // once a user has been looked up.
        if(resultCode == Constants.RESULT_CODE_LOGIN_WEB_VIEW){//登录
            finish();
            onFinishHandle();
        }else if(requestCode == 100 && user != null){//微信登录
            finish();
            onFinishHandle();
        }
    }

    /**
     * Picks the follow-up screen from mLoginFor; for example, LOGIN_START_FOR_CART starts
     * CartActivity. LOGIN_START_FOR_LOGIN and unknown values only finish. It runs after finish(),
     * so the new screen appears in place of this one.
     */
    private void onFinishHandle(){
        if(mLoginFor == Constants.LOGIN_START_FOR_LOGIN){//do nothing
            finish();
        }else if (mLoginFor == Constants.LOGIN_START_FOR_MYMUSIC) {//before my music
            Intent intent = new Intent(getApplicationContext(), MyMusicActivity.class);
            startActivity(intent);
        }else if (mLoginFor == Constants.LOGIN_START_FOR_CART) {//before my cart
            Intent intent = new Intent(getApplicationContext(), CartActivity.class);
            startActivity(intent);
        }else if (mLoginFor == Constants.LOGIN_START_FOR_COUPON) {//before my coupon
            Intent intent = new Intent(getApplicationContext(), CouponActivity.class);
            startActivity(intent);
        }else if (mLoginFor == Constants.LOGIN_START_FOR_FEEDBACK) {//before my feedback
            Intent intent = new Intent(getApplicationContext(), FeedbackActivity.class);
            startActivity(intent);
        }else if (mLoginFor == Constants.LOGIN_START_FOR_MYATTENTION) {//before followed
            Intent intent = new Intent(getApplicationContext(), FollowedActivity.class);
            startActivity(intent);
        }else {
            finish();
        }
    }

    /**
     * Opens the registration page; the click wiring for this method lives in
     * LoginPlatformListActivity_ViewBinding.
     */
    @OnClick(R.id.register)
    public void onRegister(View view){
        Intent intent = new Intent(getApplicationContext(), LoginWebViewActivity.class);
        intent.putExtra("page_web_view_type", Constants.PAGE_WEB_VIEW_TYPE_REGISTER);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.login_phone_number_text)
    public void onLoginWithPhoneNumber(View view){
        Intent intent = new Intent(getApplicationContext(), LoginWebViewActivity.class);
        intent.putExtra("page_web_view_type", Constants.PAGE_WEB_VIEW_TYPE_PHONE_NUMBER);
        startActivityForResult(intent, 1);
    }

    /**
     * The listener is set before the flow starts so the auth result has a receiver. An empty code
     * is reported like a failure, but with false, so the timeout stays scheduled; onFailed also
     * cancels it.
     */
    private void onWXLogin() {
        WXloginHelper wXloginHelper = WXloginHelper.getInstance();
        wXloginHelper.setLoginListener(new LoginResultListener() {
            @Override
            public void onSuccessful(String code) {
                LogUtils.d(TAG, "onWXLogin...auth onSuccessful code : " + code);
                if(!TextUtils.isEmpty(code)){
                    getUserForWX(code);
                }else {
                    onWxDialogToastRunnable(getString(R.string.login_get_semcid_failed_msg), false);
                }
            }

            @Override
            public void onFailed() {
                LogUtils.e(TAG, "onWXLogin...auth onFailed");
                onWxDialogToastRunnable(getString(R.string.login_get_semcid_failed_msg), true);
            }
        });
        onWXLoginStart(wXloginHelper);
    }

    /**
     * Shows the dialog and arms the timeout before the app id lookup. The app id comes from the
     * cached album share key, and missing data or a lookup error reports WeChat as disabled and
     * cancels the timeout.
     */
    private void onWXLoginStart(final WXloginHelper wxloginHelper) {
        LogUtils.d(TAG, "onWXLoginStart...");

        if (mWaitingProgressDialog != null) {
            mWaitingProgressDialog.showProgressDialog();
        }
        mWxTimeoutHandler.postDelayed(mWxTimeoutRunnable, WX_LOGIN_TIMEOUT);

        CacheDataInfo.getInstance().getCacheDataContent(this, new CacheDataInfo.LoadCacheDataCallBack() {
            @Override
            public void onSuccess(CacheDataContent cacheDataContent) {
                if (cacheDataContent != null && cacheDataContent.getAlbumShareKey() != null &&
                        !TextUtils.isEmpty(cacheDataContent.getAlbumShareKey().getShareAlbumWechatAppId())) {
                    goToWXLogin(wxloginHelper, cacheDataContent.getAlbumShareKey().getShareAlbumWechatAppId());
                } else {
                    onWxDialogToastRunnable(getString(R.string.login_platform_wx_disable), true);
                    LogUtils.e(TAG, "getCacheData cacheDataContent is null");
                }
            }

            @Override
            public void onError() {
                onWxDialogToastRunnable(getString(R.string.login_platform_wx_disable), true);
                LogUtils.e(TAG, "getCacheData onError...");
            }
        });
    }

    /**
     * Starts login only when WXloginHelper reports the WeChat app as installed for this app id;
     * otherwise share_no_app_installed is formatted with the weixin name.
     */
    private void goToWXLogin(WXloginHelper wXloginHelper, String appId) {
        if (wXloginHelper.isWXInstalled(this, appId)) {
            wXloginHelper.login(this, appId);
        } else {
            onWxDialogToastRunnable(String.format
                    (getString(R.string.share_no_app_installed), getString(R.string.weixin)), true);
        }
    }

    /**
     * Exchanges the auth code for a user on the server; the dialog is shown again because the auth
     * callback may arrive after it was dismissed.
     */
    private void getUserForWX(String code){
        mWaitingProgressDialog.showProgressDialog();
        mDataRequestManager.getUserForWXLogin(code, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<UserContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<UserContent> response) {
                // Dismisses the dialog before handling the response; false leaves the timeout
                // callback in place.
                onWxDialogToastRunnable(null, false);
                UserContent userContent = response.getContent();
                if(userContent != null && userContent.getUser() != null){
                    user = userContent.getUser();
                    Intent intent = new Intent(getApplicationContext(), LoginWebViewActivity.class);
                    // Api.HOST plus the WeChat code redirect path with the user's select id and
                    // fixed code=0 and state=0; LoginWebViewActivity loads it only if its scheme,
                    // host and port match Api.HOST.
                    intent.putExtra("url", Api.HOST+"oauth/code_redirect/wechat?sonySelectId="+user.getSonySelectId()+"&code=0&state=0");
                    intent.putExtra("page_web_view_type", Constants.PAGE_WEB_VIEW_TYPE_WECHAT);
                    // Request code 100 is what the WeChat branch of onActivityResult matches.
                    startActivityForResult(intent, 100);
                }else {
                    HiResToast.showToast(LoginPlatformListActivity.this, getString(R.string.login_get_semcid_failed_msg), Toast.LENGTH_SHORT);
                    LogUtils.e(TAG, "getUserForWX...userContent == null");
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode, String responseData) {
                onWxDialogToastRunnable(getString(R.string.login_get_semcid_failed_msg), false);
                LogUtils.e(TAG, "getUserForWX...onFailure");
            }

            @Override
            public void onError(String responseData) {
                onWxDialogToastRunnable(getString(R.string.login_get_semcid_failed_msg), false);
                LogUtils.e(TAG, "getUserForWX...onError");
            }
        });
    }

    /**
     * Common exit for the WeChat flow. It cancels the dialog when it exists, shows a toast only
     * for non-empty text, and removes the pending timeout only when cancelPostDelayed is true; for
     * example, (null, true) from onStop just dismisses and cancels.
     */
    public void onWxDialogToastRunnable(String string, boolean cancelPostDelayed) {
        if (mWaitingProgressDialog != null)
            mWaitingProgressDialog.cancel();

        if (!TextUtils.isEmpty(string))
            HiResToast.showToast(this, string, Toast.LENGTH_SHORT);

        if (cancelPostDelayed && mWxTimeoutHandler != null && mWxTimeoutRunnable != null)
            mWxTimeoutHandler.removeCallbacks(mWxTimeoutRunnable);
    }
}
