/*
 * Shows one of five fixed web pages, picked by the int extra "page_web_view_type". showWebView
 * clears all WebView cookies, sets the title text, loads the matching URL and stores the trimmed
 * title in mTitle. setSpecialLogInfo copies mTitle into the PVLog as the page name. onCreate sends
 * that log only after super.onCreate, so the page name is filled only if showWebView has already
 * run by then.
 */
package com.dallavo.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dallavo.R;
import com.dallavo.activities.base.BaseWebViewActivity;
import com.dallavo.models.HRUrlConstant;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.utils.Constants;

public class PageWebViewActivity extends BaseWebViewActivity {

    /**
     * Four addresses are built from HRUrlConstant.HOST_URL when the class loads; the privacy
     * address is a fixed absolute URL that does not depend on it.
     */
    private static final String HELP_URL = HRUrlConstant.HOST_URL + "/settings/help.html";
    private static final String LEGAL_URL = HRUrlConstant.HOST_URL + "/settings/law.html";
    private static final String HIRES_URL = HRUrlConstant.HOST_URL + "/settings/guide.html";
    private static final String ABOUT_US_URL = HRUrlConstant.HOST_URL + "/settings/aboutUs.html";
    private static final String PRIVACY_URL = "http://music.example/page/privacy.html";
    private String mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPvLog();
    }

    @Override
    public void showWebView() {
        tv_back.setVisibility(View.GONE);
        clearCookie();
        // Defaults to -1; a value matching no branch loads nothing and leaves the title as it was,
        // and mTitle takes that text.
        int webViewType = getIntent().getIntExtra("page_web_view_type", -1);
        if (webViewType == Constants.PAGE_WEB_VIEW_TYPE_HELP) {
            title_name.setText(R.string.navigation_drawer_item_help);
            mWebView.loadUrl(HELP_URL);
        } else if (webViewType == Constants.PAGE_WEB_VIEW_TYPE_LEGAL) {
            title_name.setText(R.string.navigation_drawer_item_legal);
            mWebView.loadUrl(LEGAL_URL);
        } else if (webViewType == Constants.PAGE_WEB_VIEW_TYPE_HIRES) {
            title_name.setText(R.string.action_hires);
            mWebView.loadUrl(HIRES_URL);
        } else if (webViewType == Constants.PAGE_WEB_VIEW_TYPE_ABOUT_US) {
            title_name.setText(R.string.navigation_drawer_item_about_us);
            mWebView.loadUrl(ABOUT_US_URL);
        } else if (webViewType == Constants.PAGE_WEB_VIEW_TYPE_PRIVACY) {
            title_name.setText(R.string.navigation_drawer_item_privacy);
            mWebView.loadUrl(PRIVACY_URL);
        }
        // Trimmed so that whitespace from the string resource does not end up in the logged page
        // name.
        mTitle = title_name.getText().toString().trim();
    }

    /**
     * Left empty: this page needs no extra teardown or post-load step.
     */
    @Override
    public void onWebViewDestroy() {
    }

    @Override
    public void updateWebViewStatusOnPageFinished() {
    }

    private void clearCookie() {
        // createInstance must come before getInstance, which otherwise throws; removeAllCookie
        // then clears cookies for every WebView in the app, not only this one.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    protected PVLog setSpecialLogInfo(PVLog pvLog) {
        // Null if showWebView has not run yet.
        pvLog.setPageName(mTitle);//设置页面名称
        return pvLog;
    }
}
