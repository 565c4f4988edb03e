/*
 * Turns a title, summary, link and image URL into a Tencent SDK share request for either a QQ
 * friend or Qzone, chosen by the mId the base class keeps from construction. The constructor
 * creates the Tencent instance from the app id, so it exists before any request. requestShare
 * fills a Bundle and hands it to shareToQQ or shareToQzone with a BaseUiListener, which logs the
 * response on completion. An mId other than TX_QQ_FRIEND or TX_QQ_QZONE builds nothing and sends
 * no request.
 */
package com.dallavo.managers.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dallavo.R;
import com.dallavo.utils.LogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQShareHandler extends ShareHandler {
    private static final String TAG = "QQShareHandler";
    private final Tencent mTencent;

    public QQShareHandler(Activity activity, int which, String shareAlbumQQAppId) {
        super(activity, which);

        mTencent = Tencent.createInstance(shareAlbumQQAppId, mActivity.getApplicationContext());
    }

    @Override
    public void requestShare(String title, String summary, String link, String imageUrl) {
        final Bundle params = new Bundle();

        if (mId == ShareConstant.TX_QQ_FRIEND) {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", link);
            params.putString("imageUrl", imageUrl);
            params.putString("appName", mActivity.getString(R.string.app_name));

            mTencent.shareToQQ(mActivity, params, new BaseUiListener());
        } else if (mId == ShareConstant.TX_QQ_QZONE) {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", link);
            // Qzone takes its images as a string list, so the single URL is wrapped in a
            // one-element list; the friend branch passes it as a plain string.
            ArrayList<String> imageData = new ArrayList<>();
            imageData.add(imageUrl);
            params.putStringArrayList("imageUrl", imageData);
            params.putString("appName", mActivity.getString(R.string.app_name));

            mTencent.shareToQzone(mActivity, params, new BaseUiListener());
        }
    }

    @Override
    public void requestShare(String title, String summary, String link, Bitmap imageBmp) {

    }

    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            LogUtils.d(TAG, response.toString());
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

}
