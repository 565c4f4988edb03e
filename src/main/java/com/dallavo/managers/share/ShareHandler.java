/*
 * Base for platform share handlers: keeps the Activity and the ShareConstant code given at
 * construction, declares both requestShare forms, and reports an installed client unless
 * overridden.
 */
package com.dallavo.managers.share;

import android.app.Activity;
import android.graphics.Bitmap;

public abstract class ShareHandler {
    public Activity mActivity;
    public int mId;

    public ShareHandler(Activity activity, int which) {
        mActivity = activity;
        mId = which;
    }

    public abstract void requestShare(String title, String summary, String link, String imageUrl);
    public abstract void requestShare(String title, String summary, String link, Bitmap imageBmp);

    public boolean isShareClientInstalled() {
        return true;
    }
}
