/*
 * Shares a web page link to WeChat, to a chat or to the timeline depending on the id given to the
 * constructor. The constructor creates and registers the WeChat API object that every later call
 * uses. The image-url variant of requestShare first gets a bitmap: from a local resource when the
 * string parses as an integer, otherwise by loading it through Glide. handleBitmap then scales
 * that bitmap, makes a 100x100 JPEG thumbnail and sends the request. The Bitmap variant sends the
 * same page message without any thumbnail.
 */
package com.dallavo.managers.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信的分享handler。分享到微信好友或分享到微信朋友圈都由本类处理。
 */
public class WeChatShareHandler extends ShareHandler {

    private static final String TAG = "WeChatShareHandler";

    private final IWXAPI mIwxapi;

    public WeChatShareHandler(Activity activity, int id, String appId) {
        super(activity, id);
        mIwxapi = WXAPIFactory.createWXAPI(activity, appId, true);
        // registerApp runs here, before any sendReq, so the WeChat client has the app id by the
        // time a share request is sent.
        mIwxapi.registerApp(appId);
    }

    @Override
    public boolean isShareClientInstalled() {
        return mIwxapi.isWXAppInstalled();
    }

    @Override
    public void requestShare(final String title, final String summary, final String targetUrl, String imageUrl) {
        // This ImageView is never added to a layout; it exists only to be handed to the image
        // utilities and to the Glide target.
        final ImageView imageView = new ImageView(mActivity);
        try {
            // 图片参数可能是本地资源id，否则按网络地址加载
            int resourceId = Integer.parseInt(imageUrl);
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), resourceId);
            bitmap = ImageLoaderUtil.getScaleBmp(bitmap, imageView);
            handleBitmap(bitmap, imageView, targetUrl, title, summary);
        } catch (NumberFormatException e) {
            ImageLoaderUtil.displayImage(imageUrl, imageView, new BitmapImageViewTarget(imageView) {
                // Left empty, so Glide does not place the loaded bitmap in the view itself;
                // handleBitmap sets it instead.
                @Override protected void setResource(Bitmap resource) {

                }

                // Runs only after loading finishes, so the share is sent after requestShare has
                // returned; if the load fails this is never called and nothing is shared.
                @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    super.onResourceReady(resource, transition);
                    handleBitmap(resource, imageView, targetUrl, title, summary);
                }
            });
        }
    }

    @Override
    public void requestShare(String title, String summary, String targetUrl, Bitmap bitmap) {
        // Ids other than WX_SESSION and WX_TIMELINE match neither branch and send nothing. The two
        // branches differ only in the scene.
        if (mId == ShareConstant.WX_SESSION) {
            WXWebpageObject wxMedia = new WXWebpageObject();
            wxMedia.webpageUrl = targetUrl;
            WXMediaMessage message = new WXMediaMessage(wxMedia);
            message.title = title;
            message.description = summary;
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            // The transaction is the current time in milliseconds as a string, labelling this one
            // request.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = message;
            request.scene = SendMessageToWX.Req.WXSceneSession;
            mIwxapi.sendReq(request);
        } else if (mId == ShareConstant.WX_TIMELINE) {
            WXWebpageObject wxMedia = new WXWebpageObject();
            wxMedia.webpageUrl = targetUrl;
            WXMediaMessage message = new WXMediaMessage(wxMedia);
            message.title = title;
            message.description = summary;
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = message;
            request.scene = SendMessageToWX.Req.WXSceneTimeline;
            mIwxapi.sendReq(request);
        }
    }

    /**
     * Both branches build the same page message with a thumbnail; they differ only in the scene
     * and in the extra logging of the session branch.
     */
    private void handleBitmap(Bitmap bitmap, ImageView imageView, String targetUrl, String title, String summary) {
        bitmap = ImageLoaderUtil.getScaleBmp(bitmap, imageView);
        imageView.setImageBitmap(bitmap);
        LogUtils.e(TAG, bitmap.getByteCount() + "", new Object[0]);
        LogUtils.e(TAG, "Share to WeChat", new Object[0]);
        if (mId == ShareConstant.WX_SESSION) {
            WXWebpageObject wxMedia = new WXWebpageObject();
            wxMedia.webpageUrl = targetUrl;
            WXMediaMessage message = new WXMediaMessage(wxMedia);
            message.title = title;
            message.description = summary;
            // createScaledBitmap to 100x100 ignores the aspect ratio, so a 400x200 source is
            // stretched into a square, halving its width relative to its height.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            message.thumbData = getBitmapBytes(thumbBmp);
            LogUtils.e(TAG, message.thumbData.length + "", new Object[0]);
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = message;
            request.scene = SendMessageToWX.Req.WXSceneSession;
            boolean result = mIwxapi.sendReq(request);
            LogUtils.d("anddrd", result + "", new Object[0]);
        } else if (mId == ShareConstant.WX_TIMELINE) {
            WXWebpageObject wxMedia = new WXWebpageObject();
            wxMedia.webpageUrl = targetUrl;
            WXMediaMessage message = new WXMediaMessage(wxMedia);
            message.title = title;
            message.description = summary;
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            message.thumbData = getBitmapBytes(thumbBmp);
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = message;
            request.scene = SendMessageToWX.Req.WXSceneTimeline;
            mIwxapi.sendReq(request);
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 95 in memory; the returned array becomes the message's
     * thumbData.
     */
    private byte[] getBitmapBytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 95, baos);
        return baos.toByteArray();
    }
}
