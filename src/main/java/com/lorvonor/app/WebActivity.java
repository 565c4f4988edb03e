/*
 * Hosts a WVJBWebView that shows the app's own web pages (store, membership, invite) and bridges
 * their JavaScript to native screens, login storage and order payment. Pages reach native code
 * either through the named JavaScript interface or through the bridge handlers registered in
 * initWebView, and both lead to getDataFromAndroid, callAndroid and saveUserInfo. A page asks for
 * payment through callAndroid, which sets jsNeedDta and isRenewal and then opens PayPop.
 * getPayInfo then checks the order status, records mPayType and fetches pay data for the chosen
 * helper. The helpers report back through onSuccessful or onFailed, and onFailed offers a retry or
 * a cancel of the order. mTrustedPage is set by MyWebViewClient on each page start and gates what
 * the page may read or write.
 */
package com.lorvonor.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvonor.utils.PhoneInfoUtils;
import com.lorvonor.utils.ShareUtils;
import com.lorvonor.utils.StringUtils;
import com.lorvonor.utils.Utils;
import com.lorvonor.widget.PayPop;
import com.lorvonor.widget.WebUtils;
import com.dallavo.R;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.activities.AlbumListActivity;
import com.dallavo.listener.UserLoginListenerUtils;
import com.dallavo.managers.share.ShareContentBody;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.User;
import com.dallavo.models.http.bean.OrderContent;
import com.dallavo.models.http.bean.UserContent;
import com.dallavo.payment.AlipayHelper;
import com.dallavo.payment.HuaweiPayHelper;
import com.dallavo.payment.PayResultListener;
import com.dallavo.payment.WXpayHelper;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.DiscountCouponBean;
import com.dallavo.universal.bean.HuaweiPayBean;
import com.dallavo.universal.bean.OrderStatus;
import com.dallavo.universal.bean.PayBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.bean.VipBean;
import com.dallavo.universal.bean.WXPayBean;
import com.dallavo.universal.bean.WebBean;
import com.dallavo.universal.net.Api;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.dallavo.utils.Constants;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.WaitingProgressDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * Implements PayResultListener so that each payment helper started here (AlipayHelper,
 * WXpayHelper, HuaweiPayHelper) can report its outcome back through onSuccessful or onFailed.
 */
public class WebActivity extends AppCompatActivity implements PayResultListener {
    /**
     * Name under which this activity is exposed to page JavaScript, so a page can call
     * window.AndroidFunction.saveUserInfo(json) directly instead of going through the bridge.
     */
    private static final String WEB_VIEW_JS_INTERFACE_KEY = "AndroidFunction";
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.web_view)
    WVJBWebView mWebView;
    protected DataRequestManager mDataRequestManager;
    private User mUser;
    private HuaweiPayHelper mHWPay = null;

    /**
     * Taken from the page's request in callAndroid types 3 and 6 and passed to PayPop, which
     * decides how the pay-type chooser is built.
     */
    private boolean isRenewal = false;
    /**
     * Read from the "coupon" extra. When it is present, back opens the delete-order dialog, and a
     * successful payment or cancellation finishes the activity with RESULT_OK.
     */
    private DiscountCouponBean.DiscountCoupon discountCoupon = null;

    /**
     * Pay type string chosen in getPayInfo. onSuccessful reads it to decide whether an order
     * number must be pulled out of mOrderString.
     */
    private String mPayType = "";
    /**
     * Raw pay data of the last PAY_TYPE_HW_ZHIFU or PAY_TYPE_HW_SIGN request; getHuaweiOrderId
     * later parses it for the mercOrderNo.
     */
    private String mOrderString = "";
    private WaitingProgressDialog mWaitingProgressDialog;
    /**
     * Request bean kept from callAndroid types 3 and 6 and later filled in by types 4 and 5.
     * getDataFromAndroid type 2 serialises it back to the page.
     */
    private WebBean jsNeedDta;
    private volatile boolean mTrustedPage = false;

    private WXpayHelper wXpayHelper;
    private AlipayHelper alipayHelper;
    /**
     * Built on the first pay failure. Once it is non-null, onKeyDown consumes back when the
     * WebView has no history.
     */
    AlertDialog.Builder mPayFailedDialog;

    /**
     * Key searched for in the '&'-separated AliPay result string by getOrerId.
     */
    public static final String OUT_TRADE_NO = "out_trade_no";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window for the keyboard and keeps the keyboard hidden on entry, so page
        // inputs stay visible while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setContentView(R.layout._activity_ucenter_vip);
        WebUtils.assistActivity(this);
        // Must run before initWebView, because that method uses the bound title_name and mWebView
        // at once.
        ButterKnife.bind(this);
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        initWebView();

    }


    /**
     * Fills the given bean in place with SDK level, device id, maker, model, the stored user's id,
     * name and icon, and a fixed version number, then returns that same instance. callAndroid
     * relies on the in-place fill so that jsNeedDta carries these fields.
     */
    private WebBean setDefaultData(WebBean data) {
        if (data == null && getApplicationContext() == null) {
            return null;
        }
        data.setSdkNo(Build.VERSION.SDK_INT);
        data.setSonyselectId(LocalPreferences.getInstance(this).getUser().getSonySelectId());
        data.setImei(PhoneInfoUtils.getDeviceId(this));
        data.setManufacturer(Build.MANUFACTURER);
        data.setModel(Build.MODEL);
        data.setName(LocalPreferences.getInstance(this).getUser().getUserName());
        data.setIcon(LocalPreferences.getInstance(this).getUser().getUserIcon());
        data.setVersionNum(30630);
        return data;
    }


    private void initWebView() {


        // Created before any page loads, because getUserFromJson needs it once a page calls
        // saveUserInfo.
        mDataRequestManager = new DataRequestManager(this);
        try {
            // A missing or wrongly typed extra is ignored, which leaves discountCoupon null and
            // turns off all coupon handling.
            discountCoupon = (DiscountCouponBean.DiscountCoupon) getIntent().getSerializableExtra("coupon");
        } catch (Exception e) {

        }
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        title_name.setText(StringUtils.formatNull(title));
        WebSettings webViewSetting = mWebView.getSettings();
        // Replaces the whole default user-agent string, so pages see only this value.
        webViewSetting.setUserAgentString("ExampleHires");
        webViewSetting
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 支持缩放
        webViewSetting.setBuiltInZoomControls(true);
        // 支持缩放
        webViewSetting.setSupportZoom(true);
        webViewSetting.setDatabaseEnabled(true);
        // Fixes text at 100% so the system font scale does not change the page layout.
        webViewSetting.setTextZoom(100);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(false);
        // Exposes every @JavascriptInterface method of this activity to page JavaScript, and
        // saveUserInfo is the only one here.
        mWebView.addJavascriptInterface(this, WEB_VIEW_JS_INTERFACE_KEY);
        // Sends link clicks and page starts through MyWebViewClient, which sets mTrustedPage and
        // routes links.
        mWebView.setWebViewClient(new MyWebViewClient());
        // With no "url" extra, the activity was opened from a link, so the page comes from the
        // intent's data URI instead.
        if (TextUtils.isEmpty(url)) {

            String str_url = getIntent().getData().toString();
            if (str_url.startsWith("http")) {
                mWebView.loadUrl(str_url);
            } else {
                mWebView.loadUrl("http://" + str_url);
            }

            // Query parameters pick a native screen to open on top of the loaded page. For example
            // "...?shareType=album&id=12&isStreaming=true" opens MusicAlbumActivity with album_id
            // 12.
            Map<String, String> map = Utils.parse(str_url).params;
            String shareType = map.get("shareType");
            boolean isStreaming = "true".equals(map.get("isStreaming"));
            boolean is360RA = "true".equals(map.get("is360RA"));
            // id stays 0 when the link has no id parameter.
            int id = 0;
            if (map.get("id") != null) {
                id = Integer.parseInt(map.get("id"));
            }

            // Without shareType only the web page is shown; an unknown shareType also opens
            // nothing native.
            if (!TextUtils.isEmpty(shareType)) {

                if (shareType.equals("album")) {
                    if (isStreaming) {
                        Intent intent = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                        intent.putExtra("album_id", id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                        // The same "album_id" key is put as a long here and as an int for
                        // MusicAlbumActivity, so each value must keep the type the target screen
                        // reads.
                        intent.putExtra("album_id", (long) id);
                        startActivity(intent);
                    }
                } else if (shareType.equals("musiclist")) {
                    Intent intent = new Intent(getApplicationContext(), SongMenuDetailActivity.class);
                    intent.putExtra("songmenu_id", id);
                    startActivity(intent);
                } else if (shareType.equals("area")) {
                    if (isStreaming) {
                        Intent intent = new Intent(getApplicationContext(), HiresAlbumListActivity.class);
                        intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                        intent.putExtra("areaid", id);
                        intent.putExtra("isIA", false);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), AlbumListActivity.class);
                        intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                        intent.putExtra("album_special_id", (long) id);
                        startActivity(intent);
                    }
                } else if (shareType.equals("track")) {
                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                    // Only the literal "true" for is360RA selects "360RA"; any other value or a
                    // missing parameter gives "hires".
                    String str = is360RA == true ? "360RA" : "hires";
                    intent.putExtra("property", str);
                    intent.putExtra("musicId", id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (shareType.equals("member")) {
                    // "member" and "invite" reload this WebView with a fixed host page and change
                    // the title, rather than opening another activity.
                    mWebView.loadUrl(Api.HOST + "streaming/members_area/v2/Android#");
                    title_name.setText(getString(R.string.activity_web));
                } else if (shareType.equals("invite")) {
                    mWebView.loadUrl(Api.HOST + "streaming/invite/v1/android");
                    title_name.setText("邀请好友");
                }
            }
        } else {
            // The same scheme rule as for intent data applies to the "url" extra.
            if (url.startsWith("http")) {
                mWebView.loadUrl(url);
            } else {
                mWebView.loadUrl("http://" + url);
            }
        }

        //接收链接数据，并处理
        mWebView.registerHandler("getDataFromAndroid", (data, function) -> {
            // Answers the page synchronously: the JSON payload is handed to getDataFromAndroid,
            // and its string, which may be empty, goes back through the bridge callback.
            if (getApplicationContext() != null) {
                String response = getDataFromAndroid(data.toString());
                function.onResult(response);
            }

        });
        // 根据url路径加载网页
        mWebView.registerHandler("loadURL", (data, function) -> {
            // Expects {"url": "path"} and loads Api.HOST + path; a missing key does nothing and a
            // bad JSON payload is only logged.
            if (data != null) {
                try {
                    JSONObject jsData = new JSONObject(data.toString());
                    if (jsData.has("url")) {
                        String urlPath = jsData.getString("url");
                        mWebView.loadUrl(Api.HOST + urlPath);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // Every action request from the page goes through callAndroid, which switches on the
        // bean's type.
        mWebView.registerHandler("callAndroid", (data, function) -> {
            if (data != null) {
                callAndroid(data.toString());
            }
        });
        // Updates the native title bar from {"title": ...}; a parse error, including one from a
        // null payload, is caught and logged.
        mWebView.registerHandler("setTitle", (data, function) -> {
            try {
                JSONObject jsData = new JSONObject(data.toString());
                if (jsData.has("title")) {
                    String title1 = jsData.getString("title");
                    title_name.setText(StringUtils.formatNull(title1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The same entry point as the JavaScript interface, so login results from either channel
        // are handled in one place.
        mWebView.registerHandler("saveUserInfo", (data, function) -> {
            if (data != null) {
                saveUserInfo(data.toString());
            }
        });
    }


    /**
     * Receives the login response JSON from the page. It stores the user, marks the session logged
     * in and finishes the activity once the follow-up requests are done.
     */
    @JavascriptInterface
    public void saveUserInfo(String json) {
        // Ignores the call unless the current page URL started with Api.HOST when it began
        // loading.
        if (!mTrustedPage) {
            return;
        }

        // Null when the JSON cannot be turned into a response carrying content and a user; that
        // case clears cookies and shows an error toast instead.
        mUser = getUserFromJson(json);

        if (mUser != null) {
            LocalPreferences.getInstance(getApplicationContext()).setUser(mUser);
            LocalPreferences.getInstance(getApplicationContext()).setLoginFlag(true);

            // Runs after setUser, because setPushCid reads the id of the stored user.
            setPushCid();
            // The result code lets the caller know the login came from this web page; listeners
            // are notified before the network calls, so they see the new user at once.
            setResult(Constants.RESULT_CODE_LOGIN_WEB_VIEW);
            UserLoginListenerUtils.getInstance().informAllListeners();

            // Fetches the VIP state before closing. On success it stores the VipBean and registers
            // the device, and finish happens only in registerLoginDevice's onSuccess; a failure or
            // error from isVip finishes at once.
            HttpClient.isVip(new Callback<VipBean>() {
                @Override
                public void onSuccess(VipBean vipBean) {
                    SharedPreferencesUtils.getInstance(getApplicationContext())
                            .putUserVipBean(vipBean);
                    HttpClient.registerLoginDevice(new Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            finish();
                        }
                    });
                }

                @Override
                public void onFailure(Call<ResponseBean<VipBean>> call, Throwable t) {
                    super.onFailure(call, t);
                    finish();
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable throwable) {
                    super.onError(throwable);
                    finish();
                }
            });


        } else {
            clearCookie();
            Toast.makeText(getApplicationContext(), getString(R.string.login_get_semcid_failed_msg),
                    Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Sends the push cid to the server only when it is not already registered for the current
     * user.
     */
    private void setPushCid() {

        SharedPreferences preferences = getSharedPreferences("getui", Context.MODE_PRIVATE);
        String cid = preferences.getString("cid", "");
        String scid = preferences.getString("login_cid", "");
        // The "login_cid" value has the form "sonySelectId:cid", as written in onSuccess below;
        // for example "u1:c9" gives username u1 and userScid c9.
        String[] loginCids = new String[]{};
        if (!TextUtils.isEmpty(scid))
            loginCids = scid.split(":");
        String username = "", userScid = "";
        // With fewer than two parts, both stay empty, so the check below cannot match a stored
        // pair.
        if (loginCids.length >= 2) {
            username = loginCids[0];
            userScid = loginCids[1];
        }

        String sonySelectId = LocalPreferences.getInstance(this).getUser().getSonySelectId();
        // Skips the request when the saved pair equals the current cid and the logged-in user's
        // id, which avoids sending it again on each login.
        if (TextUtils.equals(userScid, cid) && TextUtils.equals(sonySelectId, username))
            return;
        HttpClient.setPushCid(cid, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                SharedPreferences.Editor editor = getSharedPreferences("getui", MODE_PRIVATE).edit();
                // The pair is saved only after the server accepts it, so a failed request is tried
                // again on the next login.
                editor.putString("login_cid", sonySelectId + ":" + cid);
                editor.apply();
            }
        });


    }

    /**
     * 清除cookie
     */
    private void clearCookie() {
        // CookieSyncManager.createInstance must come before getInstance, which throws otherwise;
        // removeAllCookie then drops the page's session cookies after a failed login.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Hands a non-http URL to whatever app handles ACTION_VIEW for it; with no such app, the error
     * is logged and nothing else happens.
     */
    private void openExternal(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers this activity as the result listener before paying, so the outcome reaches
     * onSuccessful or onFailed. Without the app installed for the order's appid, only a toast is
     * shown and no callback follows.
     */
    private void startWXPay(OrderContent orderContent) {
        wXpayHelper = WXpayHelper.getInstance();
        wXpayHelper.setPrListener(this);
        boolean isInstall = wXpayHelper.isWXInstalled(this,orderContent.getAppid());
        if (isInstall) {
            wXpayHelper.pay(this, orderContent);
        } else {
            HiResToast.showToast(this, String.format(getString
                    (R.string.share_no_app_installed),getString(R.string.weixin)), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Returns the user inside the parsed response, or null when the response or its content is
     * missing.
     */
    private User getUserFromJson(String json) {
        BaseHttpResponse<UserContent> baseHttpResponse = mDataRequestManager.getUserLoginResponseByJson(json);
        if (baseHttpResponse != null) {
            UserContent content = baseHttpResponse.getContent();
            if (content != null) {
                return content.getUser();
            }
        }
        return null;
    }


    /**
     * A new AlipayHelper is made for each payment; info is the signed pay string from the server,
     * and its out_trade_no field is what getOrerId reads on failure.
     */
    private void startAliPay(String info) {
        alipayHelper = new AlipayHelper(this);
        alipayHelper.setPrListener(this);
        alipayHelper.pay(info);
    }

    /**
     * Returns JSON for the page, or "" when the page is outside Api.HOST or the type is neither 1
     * nor 2.
     */
    private String getDataFromAndroid(String json) {
        String data = "";
        if (getApplicationContext() != null && mTrustedPage) {
            Gson gs = new Gson();
            WebBean jsRequest = gs.fromJson(json, WebBean.class);
            switch (jsRequest.getType()) {
                case 2:
                    // Type 2 returns the request saved by callAndroid. If none has been saved yet,
                    // Gson writes the literal "null".
                    data = new Gson().toJson(jsNeedDta);
                    break;
                case 1:
                    WebBean bb = new WebBean();
                    // Type 1 returns only the device and user defaults on an empty bean.
                    data = new Gson().toJson(setDefaultData(bb));
                    break;
                default:
                    break;
            }


        }

        return data;
    }

    /**
     * Switches on the bean's type: 1–2 share, 3–6 and 8 are the order and pay steps, 9 goes back,
     * 10 closes with RESULT_OK and 11 opens a native screen. Any other type does nothing.
     */
    private void callAndroid(String json) {
        if (getApplicationContext() != null) {
            Gson gs = new Gson();
            WebBean jsRequest = gs.fromJson(json, WebBean.class);
            switch (jsRequest.getType()) {
                case 1:
                case 2:
                    // Types 1 and 2 share the host page at the given path; the type is passed on
                    // to ShareUtils, which picks the share target from it.
                    ShareContentBody content = new ShareContentBody(Api.HOST+jsRequest.getUrl(),jsRequest.getTitle(),
                            getResources().getString(R.string.share_direction),"2131231199");
                    ShareUtils.getAppIdToShare(jsRequest.getType(), content, this);
                    break;
                case 3:
                    // Type 3 starts an order flow: the request is kept and filled with defaults,
                    // so a later type-2 read returns it, and then the next page loads.
                    jsNeedDta = jsRequest;
                    setDefaultData(jsRequest);
                    isRenewal = jsRequest.isRenewal();
                    mWebView.loadUrl(Api.HOST + jsRequest.getUrl());
                    break;
                case 4:
                    // Types 4 and 5 add the product and grade, or the coupon, to the saved
                    // request; before any type 3 or 6 they have nowhere to go and are dropped.
                    if (jsNeedDta != null) {
                        jsNeedDta.setProductId(jsRequest.getProductId());
                        jsNeedDta.setGrade(jsRequest.getGrade());
                    }
                    mWebView.loadUrl(Api.HOST + jsRequest.getUrl());
                    break;
                case 5:
                    if (jsNeedDta != null) {
                        jsNeedDta.setCouponId(jsRequest.getCouponId());
                    }
                    // After picking a coupon, the page returns to the previous page rather than
                    // loading a new one.
                    mWebView.goBack();
                    break;
                case 6:
                    jsNeedDta = jsRequest;
                    setDefaultData(jsRequest);
                    isRenewal = jsRequest.isRenewal();
                    // Type 6 saves the request like type 3, but then opens the pay chooser for its
                    // orderId instead of loading a page.
                    showPayTypeSelect(jsRequest.getOrderId());
                    break;
                case 8:
                    // Type 8 opens the pay chooser for an existing order without changing the
                    // saved request or isRenewal.
                    showPayTypeSelect(jsRequest.getOrderId());
                    break;
                case 9:
                    mWebView.goBack();
                    break;
                case 10:
                    // Type 10 reports RESULT_OK to the caller, which is the same result a coupon
                    // order gives on success.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;

                case 11:
                    // Type 11 takes the fields from the bean rather than from URL parameters, but
                    // otherwise routes like the shareType links.
                    String linkType = jsRequest.getLinkType();
                    boolean isStreaming = jsRequest.isStreaming();
                    boolean is360RA = jsRequest.isIs360RA();
                    int id = jsRequest.getId();

                    if (linkType.equals("album")) {
                        if (isStreaming) {
                            Intent intent1 = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                            intent1.putExtra("album_id", id);
                            startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                            intent1.putExtra("album_id", (long) id);
                            startActivity(intent1);
                        }
                    } else if (linkType.equals("musiclist")) {
                        Intent intent1 = new Intent(getApplicationContext(), SongMenuDetailActivity.class);
                        intent1.putExtra("songmenu_id", id);
                        startActivity(intent1);
                    } else if (linkType.equals("area")) {
                        if (isStreaming) {
                            Intent intent1 = new Intent(getApplicationContext(), HiresAlbumListActivity.class);
                            intent1.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                            intent1.putExtra("areaid", id);
                            intent1.putExtra("isIA", false);
                            startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent(getApplicationContext(), AlbumListActivity.class);
                            intent1.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                            intent1.putExtra("album_special_id", (long) id);
                            startActivity(intent1);
                        }
                    } else if (linkType.equals("track")) {
                        Intent intent1 = new Intent(getApplicationContext(), PlayActivity.class);
                        String str = is360RA == true ? "360RA" : "hires";
                        intent1.putExtra("property", str);
                        intent1.putExtra("musicId", id);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                    } else if (linkType.equals("member")) {
                        mWebView.loadUrl(Api.HOST + "streaming/members_area/v2/Android#");
                        title_name.setText(getString(R.string.activity_web));
                    } else if (linkType.equals("invite")) {
                        mWebView.loadUrl(Api.HOST + "streaming/invite/v1/android");
                        title_name.setText("邀请好友");
                    }
                    break;
            }
        }
    }

    /**
     * Decides, for each page start and link, which pages may use the data bridge and where a link
     * opens.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recomputed on every page start, so leaving the host's pages stops saveUserInfo and
            // getDataFromAndroid from acting until a host page loads again.
            mTrustedPage = url != null && url.startsWith(Api.HOST);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading
                (WebView view, String str_url) {

            // Only host links are checked for shareType routing; other http links load in place,
            // and non-http links go to openExternal.
            if (str_url.startsWith(Api.HOST)) {
                // Example: "HOST/x?shareType=track&id=7&is360RA=true" opens PlayActivity with
                // property "360RA" and musicId 7, and the WebView stays on its current page.
                Map<String, String> map = Utils.parse(str_url).params;

                if (map != null) {
                    String shareType = map.get("shareType");
                    boolean isStreaming = "true".equals(map.get("isStreaming"));
                    boolean is360RA = "true".equals(map.get("is360RA"));
                    int id = 0;
                    if (map.get("id") != null) {
                        id = Integer.parseInt(map.get("id"));
                    }

                    if (!TextUtils.isEmpty(shareType)) {

                        if (shareType.equals("album")) {
                            if (isStreaming) {
                                Intent intent = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                                intent.putExtra("album_id", id);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                                intent.putExtra("album_id", (long) id);
                                startActivity(intent);
                            }
                        } else if (shareType.equals("musiclist")) {
                            Intent intent = new Intent(getApplicationContext(), SongMenuDetailActivity.class);
                            intent.putExtra("songmenu_id", id);
                            startActivity(intent);
                        } else if (shareType.equals("area")) {
                            if (isStreaming) {
                                Intent intent = new Intent(getApplicationContext(), HiresAlbumListActivity.class);
                                intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                                intent.putExtra("areaid", id);
                                intent.putExtra("isIA", false);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getApplicationContext(), AlbumListActivity.class);
                                intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                                intent.putExtra("album_special_id", (long) id);
                                startActivity(intent);
                            }
                        } else if (shareType.equals("track")) {
                            Intent intent = new Intent(getApplicationContext(), PlayActivity.class);


                            String str = is360RA == true ? "360RA" : "hires";
                            intent.putExtra("property", str);
                            intent.putExtra("musicId", id);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else if (shareType.equals("member")) {
                            mWebView.loadUrl(Api.HOST + "streaming/members_area/v2/Android#");
                            title_name.setText(getString(R.string.activity_web));
                        } else if (shareType.equals("invite")) {
                            mWebView.loadUrl(Api.HOST + "streaming/invite/v1/android");
                            title_name.setText("邀请好友");
                        } else {
                            if (str_url.startsWith("http")) {
                                mWebView.loadUrl(str_url);
                            } else {
                                mWebView.loadUrl("http://" + str_url);
                            }
                        }
                        // Every path returns true, so the WebView never loads a URL on its own;
                        // each load goes through an explicit loadUrl or openExternal.
                        return true;
                    } else {
                        if (str_url.startsWith("http")) {
                            mWebView.loadUrl(str_url);
                        } else {
                            mWebView.loadUrl("http://" + str_url);
                        }
                    }
                } else {
                    if (str_url.startsWith("http")) {
                        mWebView.loadUrl(str_url);
                    } else {
                        mWebView.loadUrl("http://" + str_url);
                    }
                }
            } else {
                if (str_url.startsWith("http")) {
                    mWebView.loadUrl(str_url);
                } else {
                    // Non-http schemes outside the host, such as app or payment links, are handed
                    // to other apps.
                    openExternal(str_url);
                }

            }
            return true;
        }
    }

    /**
     * A new link arriving while this activity already exists reloads the page and routes its
     * parameters like the first link in initWebView.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Uri uri = intent.getData();
        // An intent without data, such as one that only brings the activity to the front, keeps
        // the current page.
        if (uri == null) {
            return;
        }
        String str_url = uri.toString();

        if (!TextUtils.isEmpty(str_url)) {
            if (str_url.startsWith("http")) {
                mWebView.loadUrl(str_url);
            } else {
                mWebView.loadUrl("http://" + str_url);
            }
            // The page is loaded before the native screen opens, so the WebView is already on the
            // linked page when the user comes back.
            Map<String, String> map = Utils.parse(str_url).params;
            String shareType = map.get("shareType");
            boolean isStreaming = "true".equals(map.get("isStreaming"));
            boolean is360RA = "true".equals(map.get("is360RA"));
            int id = 0;
            if (map.get("id") != null) {
                id = Integer.parseInt(map.get("id"));
            }

            if (!TextUtils.isEmpty(shareType)) {

                if (shareType.equals("album")) {
                    if (isStreaming) {
                        Intent intent_new = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                        intent_new.putExtra("album_id", id);
                        startActivity(intent_new);
                    } else {
                        Intent intent_new = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                        intent_new.putExtra("album_id", (long) id);
                        startActivity(intent_new);
                    }
                } else if (shareType.equals("musiclist")) {
                    Intent intent_new = new Intent(getApplicationContext(), SongMenuDetailActivity.class);
                    intent_new.putExtra("songmenu_id", id);
                    startActivity(intent_new);
                } else if (shareType.equals("area")) {
                    if (isStreaming) {
                        Intent intent_new = new Intent(getApplicationContext(), HiresAlbumListActivity.class);
                        intent_new.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                        intent_new.putExtra("areaid", id);
                        intent_new.putExtra("isIA", false);
                        startActivity(intent_new);
                    } else {
                        Intent intent_new = new Intent(getApplicationContext(), AlbumListActivity.class);
                        intent_new.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                        intent_new.putExtra("album_special_id", (long) id);
                        startActivity(intent_new);
                    }
                } else if (shareType.equals("track")) {
                    Intent intent_new = new Intent(getApplicationContext(), PlayActivity.class);
                    String str = is360RA == true ? "360RA" : "hires";
                    intent_new.putExtra("property", str);
                    intent_new.putExtra("musicId", id);
                    intent_new.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_new);
                } else if (shareType.equals("member")) {
                    mWebView.loadUrl(Api.HOST + "streaming/members_area/v2/Android#");
                    title_name.setText(getString(R.string.activity_web));
                } else if (shareType.equals("invite")) {
                    mWebView.loadUrl(Api.HOST + "streaming/invite/v1/android");
                    title_name.setText("邀请好友");
                }
            }
        }
    }

    /**
     * Order of back handling: coupon dialog first, then WebView history, then swallow back once a
     * pay-failure dialog exists, and otherwise the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While a coupon order is open, back always asks whether to cancel the order, even
            // when the page has history.
            if (discountCoupon != null) {
                createDeleteOrderDialog();
                return true;
            }

            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else if (mPayFailedDialog != null) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Title-bar back follows the coupon and history rules of onKeyDown, but with no history it
     * destroys the WebView and closes.
     */
    @OnClick(R.id.back_button)
    public void getBack() {
        if (discountCoupon != null) {
            createDeleteOrderDialog();
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                mWebView.destroy();
                finish();
            }
        }

    }


    /**
     * Called by a payment helper on success. For PAY_TYPE_HW_ZHIFU and PAY_TYPE_HW_SIGN it syncs
     * the order number parsed from mOrderString; PAY_TYPE_HW_SIGN also refreshes the stored VIP
     * state.
     */
    @Override
    public void onSuccessful() {

        String huaweiOrderId = "";
        if ("PAY_TYPE_HW_ZHIFU".equals(mPayType)) {
            huaweiOrderId = getHuaweiOrderId(mOrderString);
        } else if ("PAY_TYPE_HW_SIGN".equals(mPayType)) {
            huaweiOrderId = getHuaweiOrderId(mOrderString);
            HttpClient.isVip(new Callback<VipBean>() {
                @Override
                public void onSuccess(VipBean vipBean) {
                    SharedPreferencesUtils.getInstance(getApplicationContext())
                            .putUserVipBean(vipBean);
                }

            });
        }
        // Only the PAY_TYPE_HW_ZHIFU and PAY_TYPE_HW_SIGN types set a number, and an unparsable
        // mOrderString gives "", which skips the sync.
        if (!TextUtils.isEmpty(huaweiOrderId)){
            HttpClient.syncMemberOrderAndSign(huaweiOrderId);
        }

        // A coupon order reports RESULT_OK and finishes; the page also goes back when it has
        // history.
        if (discountCoupon != null) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
        HiResToast.showShortToast(getApplicationContext(),"支付成功");
    }

    /**
     * The object's type depends on payType: a String for PAY_TYPE_ALIPAY and the PAY_TYPE_HW_ZHIFU
     * and PAY_TYPE_HW_SIGN types, and an OrderContent otherwise, which is how
     * createPayFailedDialog casts it.
     */
    @Override
    public void onFailed(String payType, String response, Object object) {
        if (getApplicationContext() != null) {
            createPayFailedDialog(payType, object);
        }
    }


    /**
     * Offers a retry or an order cancel after a failed payment. setCancelable(false) makes the
     * user choose one of the two.
     */
    private void createPayFailedDialog(String payType, Object object) {
        if (getApplicationContext() != null) {
            mPayFailedDialog = new AlertDialog.Builder(this);
            mPayFailedDialog.setMessage(R.string.activity_cart_order_dialog_message);
            mPayFailedDialog.setPositiveButton(R.string.activity_cart_order_dialog_ok, (dialog, which) -> {
                // Retry requires a connection. It reads the order id back out of the failure data
                // and restarts getPayInfo with the same pay type, which checks the order status
                // again.
                if (UtilsFunction.isConnectionAvailable(this)) {
                    if ("PAY_TYPE_ALIPAY".equals(payType)) {
                        String successInfo = (String) object;
                        getPayInfo(getOrerId(successInfo), "PAY_TYPE_ALIPAY");
                    } else if ("PAY_TYPE_HW_ZHIFU".equals(payType)) {
                        getPayInfo(getHuaweiOrderId((String) object), "PAY_TYPE_HW_ZHIFU");
                    } else if ("PAY_TYPE_HW_SIGN".equals(payType)) {
                        getPayInfo(getHuaweiOrderId((String) object), "PAY_TYPE_HW_SIGN");
                    } else {
                        // Every other type is handled as PAY_TYPE_WECHAT, whose failure data is
                        // the OrderContent built in getPayInfo.
                        OrderContent orderContent = (OrderContent) object;
                        getPayInfo(orderContent.getOrderId(), "PAY_TYPE_WECHAT");
                    }
                } else {
                    HiResToast.showShortToast(getApplicationContext(),
                            getString(R.string.connection_falied_text));
                }

            });
            // Cancel reads the order id with the same rules as retry, then deletes the order and
            // returns the page to the previous step.
            mPayFailedDialog.setNegativeButton(R.string.activity_cart_order_dialog_cancle, (dialog, which) -> {
                String orderId;
                if ("PAY_TYPE_ALIPAY".equals(payType)) {
                    String successInfo = (String) object;
                    orderId = getOrerId(successInfo);
                } else if ("PAY_TYPE_HW_ZHIFU".equals(payType)) {
                    orderId = getHuaweiOrderId((String) object);
                } else if ("PAY_TYPE_HW_SIGN".equals(payType)) {
                    orderId = getHuaweiOrderId((String) object);
                } else {
                    OrderContent orderContent = (OrderContent) object;
                    orderId = orderContent.getOrderId();
                }
                deleteOrder(orderId);
                mWebView.goBack();
                dialog.dismiss();

            });
            mPayFailedDialog.setCancelable(false);
            mPayFailedDialog.create().show();
        }
    }

    /**
     * 获取华为支付订单ID
     */
    private String getHuaweiOrderId(String payData) {
        String result = "";
        try {
            // Expects {"mercOrder": {"mercOrderNo": "N1"}} and returns "N1". mercOrder may also be
            // a JSON string, because it is re-parsed from its toString; any JSON error gives "".
            JSONObject json = new JSONObject(payData);
            Object mercOrderobject = json.get("mercOrder");
            JSONObject jsonObject = new JSONObject(mercOrderobject.toString());
            result = (String) jsonObject.get("mercOrderNo");
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Finds the out_trade_no field in an '&'-separated string and strips its quotes.
     */
    private String getOrerId(String alipay) {
        String[] arrray = alipay.split("&");
        String result = "";
        for (String str : arrray) {
            // Example: for out_trade_no="A1", 12 + 2 skips the key, '=' and the opening quote, and
            // length − 1 drops the closing quote, giving A1. With no such field, "" is returned.
            if (str.startsWith(OUT_TRADE_NO)) {
                // skip the key, '=' and the opening quote, drop the closing quote
                result = str.substring(OUT_TRADE_NO.length() + 2, str.length() - 1);
                return result;
            }
        }
        return result;
    }


    /**
     * Cancels an order on the server while a progress dialog is shown. The dialog closes on every
     * outcome, but only a coupon order finishes the activity, and only on success.
     */
    private void deleteOrder(String orderId) {
        mWaitingProgressDialog.showProgressDialog();
        RequestBody body = new RequestBody();
        body.put("orderId", orderId);
        HttpClient.cancelOrder(body, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                mWaitingProgressDialog.cancel();
                if (discountCoupon != null) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                super.onError(throwable);
                mWaitingProgressDialog.cancel();
            }

            @Override
            public void onFailure(Call<ResponseBean<BaseBean>> call, Throwable t) {
                super.onFailure(call, t);
                mWaitingProgressDialog.cancel();
            }
        });

    }

    /**
     * Unbinds the coupon from its order on the server, after the caller has shown the progress
     * dialog. Success finishes with RESULT_OK; failure or error shows a toast and finishes as
     * well.
     */
    private void deleteOrder() {
        RequestBody body = new RequestBody();
        body.put("orderId ", discountCoupon.getOrderId());
        body.put("couponId", discountCoupon.getCouponId());
        HttpClient.unbindCoupon(body, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                mWaitingProgressDialog.cancel();
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBean<BaseBean>> call, Throwable t) {
                mWaitingProgressDialog.cancel();
                HiResToast.showToast(WebActivity.this, R.string.activity_cart_order_cancel_failed,
                        Toast.LENGTH_SHORT);
                WebActivity.this.finish();
                super.onFailure(call, t);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                mWaitingProgressDialog.cancel();
                HiResToast.showToast(WebActivity.this, R.string.activity_cart_order_cancel_failed,
                        Toast.LENGTH_SHORT);
                WebActivity.this.finish();
                super.onError(throwable);
            }
        });


    }

    /**
     * Shown on back while a coupon order is open: the positive button cancels the order and
     * unbinds the coupon, and the negative button just closes the activity.
     */
    private void createDeleteOrderDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(R.string.activity_cart_order_back_dialog_message);
        dialog.setPositiveButton(R.string.activity_cart_order_dialog_cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mWaitingProgressDialog.showProgressDialog();
                deleteOrder();
            }
        });

        dialog.setNegativeButton(R.string.activity_cart_order_back_dialog_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        dialog.create().show();

    }

    /**
     * Maps the chooser's choice to a pay type: 1 gives PAY_TYPE_ALIPAY, 2 PAY_TYPE_WECHAT, 4
     * PAY_TYPE_HW_ZHIFU and 5 PAY_TYPE_HW_SIGN, and any other value gives PAY_TYPE_UNION.
     */
    private void showPayTypeSelect(final String orderId) {
        PayPop payPop = new PayPop(this, isRenewal, false);
        payPop.setPaySelectListener(new PayPop.PayListener() {
            @Override
            public void payType(int type) {
                if (type == 1) {
                    getPayInfo(orderId, "PAY_TYPE_ALIPAY");
                } else if (type == 2) {
                    getPayInfo(orderId, "PAY_TYPE_WECHAT");
                } else if (type == 4) {
                    getPayInfo(orderId, "PAY_TYPE_HW_ZHIFU");
                } else if (type == 5) {
                    getPayInfo(orderId, "PAY_TYPE_HW_SIGN");
                } else {
                    getPayInfo(orderId, "PAY_TYPE_UNION");
                }
            }
        });
        payPop.show();
    }

    /**
     * Calls the page's own goToUnionPay function, so the PAY_TYPE_UNION flow runs in the page
     * rather than in a native helper.
     */
    public void goToUnionPay() {
        mWebView.loadUrl("javascript:goToUnionPay()");
    }


    /**
     * Checks the order status first and fetches pay data only when the order is not "CANCELED". A
     * canceled order shows a toast and starts nothing.
     */
    private void getPayInfo(final String orderId, final String paytype) {
        RequestBody body = new RequestBody();
        body.put("orderId", orderId);
        HttpClient.getOrderStatus(body, new Callback<OrderStatus>() {
            @Override
            public void onSuccess(OrderStatus orderStatus) {
                if (!"CANCELED".equals(orderStatus.getStatus())) {
                    RequestBody bodyInfo = new RequestBody();
                    bodyInfo.put("orderId", orderId);
                    bodyInfo.put("payType", paytype);
                    // Set before the pay data request, so onSuccessful can read the type once the
                    // helper reports back.
                    mPayType = paytype;
                    if (paytype.equals("PAY_TYPE_ALIPAY")) {
                        HttpClient.getOrderPayData(bodyInfo, new Callback<PayBean>() {
                            @Override
                            public void onSuccess(PayBean payBean) {
                                startAliPay(payBean.getPayData());
                            }
                        });
                    } else if (paytype.equals("PAY_TYPE_UNION")) {
                        goToUnionPay();
                    } else if (paytype.equals("PAY_TYPE_HW_ZHIFU")) {
                        HttpClient.getHuaweiPayData(bodyInfo, new Callback<HuaweiPayBean>() {
                            @Override
                            public void onSuccess(HuaweiPayBean huaweiPayBean) {
                                // Registers this activity as the result listener before paying.
                                // The pay string is kept in mOrderString so that onSuccessful can
                                // extract the order number.
                                mHWPay = HuaweiPayHelper.getInstance();
                                mHWPay.setPrListener(WebActivity.this);
                                mHWPay.pay(WebActivity.this,
                                        huaweiPayBean.getPayData());
                                mOrderString = huaweiPayBean.getPayData();
                            }
                        });
                    } else if (paytype.equals("PAY_TYPE_HW_SIGN")) {
                        HttpClient.getHuaweiPayData(bodyInfo, new Callback<HuaweiPayBean>() {
                            @Override
                            public void onSuccess(HuaweiPayBean huaweiPayBean) {
                                mHWPay = HuaweiPayHelper.getInstance();
                                mHWPay.setPrListener(WebActivity.this);
                                // PAY_TYPE_HW_SIGN uses holdPay instead of pay; the data is kept
                                // in mOrderString just as for PAY_TYPE_HW_ZHIFU.
                                mHWPay.holdPay(WebActivity.this, huaweiPayBean.getPayData());
                                mOrderString = huaweiPayBean.getPayData();
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                super.onFailure(code, msg);
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                                super.onError(throwable);
                            }
                        });
                    } else {
                        // Any pay type not matched above, PAY_TYPE_WECHAT in practice, goes here,
                        // and its fields are copied into an OrderContent for startWXPay.
                        HttpClient.getWxPayData(bodyInfo, new Callback<WXPayBean>() {
                            @Override
                            public void onSuccess(WXPayBean wxPayBean) {
                                OrderContent orderContent = new OrderContent();
                                WXPayBean.WXPay wxPay = wxPayBean.getPayData();
                                orderContent.setAppid(wxPay.getAppid());
                                orderContent.setNoncestr(wxPay.getNoncestr());
                                orderContent.setOrderId(wxPay.getOrderId());
                                orderContent.setPackageX(wxPay.getPackages());
                                orderContent.setPartnerid(wxPay.getPartnerid());
                                orderContent.setPrepayid(wxPay.getPrepayid());
                                orderContent.setSign(wxPay.getSign());
                                orderContent.setTimestamp(wxPay.getTimestamp());
                                startWXPay(orderContent);
                            }
                        });
                    }

                } else {
                    HiResToast.showToast(WebActivity.this, R.string.activity_order_status_canceled,
                            Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Runs the default back handling, then cancels any share still in progress through ShareUtils.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getApplicationContext() != null) {
            ShareUtils.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Destroys the WebView after the activity itself is destroyed, which stops its page
            // and JavaScript bridge.
            mWebView.destroy();
        }

    }
}
