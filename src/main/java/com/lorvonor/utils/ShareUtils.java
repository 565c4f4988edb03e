/*
 * Starts a share to a social app once the app ids it needs are loaded. getAppIdToShare shows a
 * waiting dialog and asks CacheDataInfo for cached data. Both callbacks close the dialog before
 * acting. On success, the three app ids in the AlbumShareKey must all be non-empty before
 * onShareToSNS picks the id for the share type. onShareToSNS then asks ShareHandlerFactory for a
 * handler and either requests the share or shows a toast saying the client is missing. The static
 * dialog field is shared by getAppIdToShare, both callbacks and cancel: each call replaces the
 * reference, and the others clear it.
 */
package com.lorvonor.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Toast;

import com.dallavo.R;
import com.dallavo.managers.share.ShareContentBody;
import com.dallavo.managers.share.ShareHandler;
import com.dallavo.managers.share.ShareHandlerFactory;
import com.dallavo.models.db.bean.AlbumShareKey;
import com.dallavo.models.http.bean.CacheDataContent;
import com.dallavo.utils.CacheDataInfo;
import com.dallavo.utils.LogUtils;
import com.dallavo.views.HiResToast;
import com.dallavo.views.WaitingProgressDialog;

public class ShareUtils {

    private static final String TAG = ShareUtils.class.getSimpleName();

    /**
     * Static so that the asynchronous callbacks and cancel can close the dialog opened by the
     * latest getAppIdToShare; null when no load is pending.
     */
    private static WaitingProgressDialog mWaitingProgressDialog;

    /**
     * shareAppType selects the id to use: 1 and 2 use the Wechat id, 3 the Sina key, and 4 and 5
     * the QQ id. Any other value still loads the data but creates no handler, so nothing is
     * shared.
     */
    public static void getAppIdToShare(int shareAppType, ShareContentBody shareContentBody, Activity context) {
        // Any exception while building or showing the dialog is caught here, so the data load
        // below still runs.
        try {
            // The dialog is bound to the calling activity, so a new one is created and shown for
            // every call, and any previous one is cancelled.
            WaitingProgressDialog previousDialog = mWaitingProgressDialog;
            mWaitingProgressDialog = new WaitingProgressDialog(context);
            mWaitingProgressDialog.showProgressDialog();
            if (previousDialog != null) {
                previousDialog.cancel();
            }
        } catch (Exception e) {

        }

        CacheDataInfo.getInstance().getCacheDataContent(context, new CacheDataInfo.LoadCacheDataCallBack() {
            @Override
            public void onSuccess(CacheDataContent cacheDataContent) {
                // The dialog is closed first on both outcomes, and nulling the field makes a later
                // cancel call do nothing.
                if(mWaitingProgressDialog != null) {
                    mWaitingProgressDialog.cancel();
                    mWaitingProgressDialog = null;
                }

                // A null result or a missing share key ends the flow with the same failure toast
                // that onError shows.
                if (cacheDataContent == null || cacheDataContent.getAlbumShareKey() == null) {
                    HiResToast.showToast(context, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
                    LogUtils.e(TAG, "cacheDataContent... content is null");
                    return;
                }

                AlbumShareKey albumShareKey = cacheDataContent.getAlbumShareKey();

                // All three ids must be present even though only one is used per share type; for
                // example, type 3 with an empty QQ id still fails here.
                if (!TextUtils.isEmpty(albumShareKey.getShareAlbumQQAppId())
                        && !TextUtils.isEmpty(albumShareKey.getShareAlbumWechatAppId())
                        && !TextUtils.isEmpty(albumShareKey.getShareAlbumSinaAppKey())) {
                    onShareToSNS(shareAppType, getShareName(shareAppType), shareContentBody, albumShareKey, context);
                } else {
                    HiResToast.showToast(context, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
                    LogUtils.e(TAG, "getShareAlbumKey... app id is null");
                }
            }

            @Override
            public void onError() {
                if(mWaitingProgressDialog != null) {
                    mWaitingProgressDialog.cancel();
                    mWaitingProgressDialog = null;
                }
                HiResToast.showToast(context, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Gives the name inserted into the not-installed toast: a fixed string for types 1 and 2, and
     * an empty string for every other type.
     */
    private static String getShareName(int shareAppType) {
        String shareName = "";
        switch (shareAppType) {
            case 1:
            case 2:
                shareName = "\u5fae\u4fe1";
                break;
        }
        return shareName;
    }

    /**
     * shareName is used only when the chosen client is not installed.
     */
    private static void onShareToSNS(int shareType, String shareName, ShareContentBody shareContentBody, AlbumShareKey albumShareKey, Activity activity) {
        ShareHandler shareHandler = null;
        switch (shareType) {
            case 4:
            case 5:
                shareHandler = ShareHandlerFactory.getInstance().createShareHandler(activity, shareType, albumShareKey.getShareAlbumQQAppId());
                break;
            case 1:
            case 2:
                shareHandler = ShareHandlerFactory.getInstance().createShareHandler(activity, shareType, albumShareKey.getShareAlbumWechatAppId());
                break;
            case 3:
                shareHandler = ShareHandlerFactory.getInstance().createShareHandler(activity, shareType, albumShareKey.getShareAlbumSinaAppKey());
                break;
        }
        // A null handler ends the share with no toast; types outside 1 to 5 always reach here with
        // null.
        if (shareHandler != null) {
            if (shareHandler.isShareClientInstalled()) {
                shareHandler.requestShare(shareContentBody.getTitle(), shareContentBody.getDescription(), shareContentBody.getLink(), shareContentBody.getImageUrl());
            } else {
                Resources resources = activity.getResources();
                // share_no_app_installed is used as a format string, and its placeholder receives
                // shareName.
                Toast.makeText(activity, String.format(resources.getString(R.string.share_no_app_installed), shareName), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Cancels the dialog and drops the static reference. The next getAppIdToShare
     * therefore builds a new one.
     */
    public static void cancel() {
        if(mWaitingProgressDialog != null) {
            mWaitingProgressDialog.cancel();
            mWaitingProgressDialog = null;
        }
    }

}
