/*
 * Hosts a web login page for a platform chosen by the caller. Subclasses decide what to load, what
 * to do after each page and what to clean up, through showWebView,
 * updateWebViewStatusOnPageFinished and onWebViewDestroy. onCreate binds the views and reads the
 * platform name from the intent. It then configures the WebView and installs its client before
 * calling showWebView. The client's callbacks share the isRedirected flag, which keeps the waiting
 * dialog from being shown twice during an in-page redirect. Back navigation walks the WebView
 * history, except for the "qqconnect" platform, where it closes the activity.
 */
package com.dallavo.activities.base;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonor.AppConfig;
import com.dallavo.R;
import com.dallavo.models.DataRequestManager;
import com.dallavo.utils.LogUtils;
import com.dallavo.views.WaitingProgressDialog;

public abstract class BaseWebViewActivity extends BaseMusicActivity {

    private static final String TAG = "BaseWebViewActivity";

    @BindView(R.id.web_view)
    protected WebView mWebView;

    @BindView(R.id.title_name)
    public TextView title_name;

    @BindView(R.id.tv_back)
    public TextView tv_back;

    @BindView(R.id.title_back)
    ImageView title_back;

    private WaitingProgressDialog mWaitingProgressDialog;
    protected DataRequestManager mDataRequestManager;
    /**
     * Comes from the "selected_platform_name" intent extra. If the extra is absent this is null,
     * and IsPlatformQQ then returns false.
     */
    private String mPlatformName;
    /**
     * Set when shouldOverrideUrlLoading loads a URL itself and shows the dialog, so the next
     * onPageStarted does not show it again; onPageStarted then resets it to false.
     */
    private boolean isRedirected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity_layout);
        ButterKnife.bind(this);
        mDataRequestManager = new DataRequestManager(this);
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        mPlatformName = getIntent().getStringExtra("selected_platform_name");
        // Must run after ButterKnife.bind, because init dereferences the bound views.
        init();
    }

    private void init() {
        initSystemViews();
        initWebView();
    }

    private void initSystemViews() {
        title_name.setText(R.string.login_platform_list_title);

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the qqconnect platform the history is never walked back, so the button
                // always finishes the activity.
                if (mWebView.canGoBack() && !IsPlatformQQ()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.title_back)
    public void back(){
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; passing true also clears the disk cache. The subclass hook
        // is called last, after the dialog is dropped.
        mWebView.clearHistory();
        mWebView.clearCache(true);
        if (mWaitingProgressDialog != null) {
            mWaitingProgressDialog.cancel();
            mWaitingProgressDialog = null;
        }
        onWebViewDestroy();
    }

    public void onRefresh() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    public boolean IsPlatformQQ(){
        if("qqconnect".equals(mPlatformName)){
            LogUtils.d(TAG, "is QQ login webView");
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when the back press is consumed by going back a page. Every other key,
        // and a back press with no history, goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack() && !IsPlatformQQ()) {
            mWebView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.requestFocus();
        // LOAD_NO_CACHE makes every page load from the network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The client is installed before showWebView so that the first load a subclass starts
        // there already gets the dialog and URL handling.
        onLoadFinish();
        showWebView();
    }

    public abstract void updateWebViewStatusOnPageFinished();

    public abstract void showWebView();

    public abstract void onWebViewDestroy();

    /**
     * handle webview loaded
     */
    public void onLoadFinish() {

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Example link click: shouldOverrideUrlLoading shows the dialog and sets the flag
                // true. onPageStarted sees true, skips showing and resets to false. onPageFinished
                // then sees false and cancels the dialog.
                if (!isRedirected) {
                    if (mWaitingProgressDialog != null) {
                        mWaitingProgressDialog.showProgressDialog();
                    }
                }
                isRedirected = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // URLs starting with "sinaweibo" are reported as handled but never loaded, so the
                // WebView stays on the current page.
                if (url.startsWith("sinaweibo")) {
                    return true;
                }

                // Every other URL loads in this same WebView, and returning true keeps the system
                // from handling it as well.
                view.loadUrl(url);
                Toast.makeText(BaseWebViewActivity.this, url, Toast.LENGTH_LONG);

                if (mWaitingProgressDialog != null) {
                    mWaitingProgressDialog.showProgressDialog();
                }
                isRedirected = true;
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // The subclass hook runs for every finished page, before the dialog is cancelled.
                updateWebViewStatusOnPageFinished();

                if (!isRedirected) {
                    if (mWaitingProgressDialog != null) {
                        mWaitingProgressDialog.cancel();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Inform the user that the page with the invalid certificate will not load
                AlertDialog.Builder builder = new AlertDialog.Builder(BaseWebViewActivity.this);
                // The only button cancels the handler, so a page with a certificate error is not
                // loaded.
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

        });

    }
}
