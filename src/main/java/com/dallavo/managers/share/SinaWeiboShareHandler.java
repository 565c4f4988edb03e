/*
 * Sends a Weibo share through the Sina Weibo SDK. The constructor registers the app with an
 * AuthInfo built from the app key, and isShareClientInstalled asks the SDK whether the client is
 * present. requestShare loads the image URL asynchronously and, once the bitmap is ready, sends a
 * WeiboMultiMessage holding a scaled copy of it plus a webpage object with the title, summary,
 * link and a launcher-icon thumbnail.
 */
package com.dallavo.managers.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dallavo.R;
import com.dallavo.utils.ImageLoaderUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SinaWeiboShareHandler extends ShareHandler {

    private final IWBAPI mWeiboShareAPI;

    public SinaWeiboShareHandler(Activity activity, int which, String shareAlbumSinaAppKey) {
        super(activity, which);

        // The app key, a fixed redirect address and the scope "all" make up the credentials
        // registered below.
        AuthInfo authInfo = new AuthInfo(activity, shareAlbumSinaAppKey,
                "https://api.weibo.com/oauth2/default.html", "all");

        mWeiboShareAPI = WBAPIFactory.createWBAPI(activity);
        // Registration happens in the constructor, so the API is ready before requestShare or
        // isShareClientInstalled is called.
        mWeiboShareAPI.registerApp(activity, authInfo);
    }

    @Override
    public boolean isShareClientInstalled() {
        return mWeiboShareAPI.isWBAppInstalled();
    }

    @Override
    public void requestShare(String title, String summary, String link, String imageUrl) {
        // Not attached to any layout; it serves as the load target and is passed to getScaleBmp
        // with the loaded bitmap.
        final ImageView mImageView = new ImageView(mActivity);
        ImageLoaderUtil.displayImage(imageUrl, mImageView,
                new BitmapImageViewTarget(mImageView) {
                    // Left empty so the target does not put the unscaled bitmap into the view when
                    // super.onResourceReady runs; the scaled one is set below instead.
                    @Override
                    protected void setResource(Bitmap resource) {

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);

                        Bitmap bitmap = ImageLoaderUtil.getScaleBmp(resource, mImageView);
                        mImageView.setImageBitmap(bitmap);

                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        weiboMessage.imageObject = getImageObject(new BitmapDrawable(bitmap));
                        weiboMessage.mediaObject = getWebpageObject(title, summary, link);

                        // Nothing is sent if the image never loads, since this is the only place
                        // the message is shared.
                        mWeiboShareAPI.shareMessage(mActivity, weiboMessage, true);
                    }
                });
    }

    @Override
    public void requestShare(String title, String summary, String link, Bitmap imageBmp) {

    }

    private TextObject getTextObject(String text) {
        TextObject textObject = new TextObject();
        textObject.text = text;

        return textObject;
    }

    /**
     * Expects a BitmapDrawable; requestShare wraps the scaled bitmap in one.
     */
    private ImageObject getImageObject(Drawable drawable) {
        ImageObject imageObject = new ImageObject();
        BitmapDrawable bd = (BitmapDrawable) drawable;
        imageObject.setImageData(bd.getBitmap());

        return imageObject;
    }

    /**
     * Fills the link card: identify and description both take the summary, defaultText takes the
     * title. The thumbnail is the launcher icon scaled to 108 by 108 and stored as JPEG at quality
     * 85; if encoding throws, thumbData stays unset and the object is still returned.
     */
    private WebpageObject getWebpageObject(String title, String desc, String url) {
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = desc;
        webpageObject.title = title;
        webpageObject.description = desc;
        webpageObject.actionUrl = url;
        webpageObject.defaultText = title;
        Bitmap bitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icn_launcher)
                , 108, 108, true);
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            webpageObject.thumbData = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return webpageObject;
    }
}
