/*
 * Sends WeChat Pay requests built from an OrderContent and relays the result to a registered
 * PayResultListener. pay stores the order and registers that order's app ID with WeChat. It then
 * sends a PayReq, or reports failure when WeChat is not installed. onPayResult receives the later
 * WeChat response and reports it against the stored order. getWXAppId and registerAppToWX read the
 * stored order, so pay must run before them.
 */
package com.dallavo.payment;

import android.app.Activity;

import com.dallavo.models.http.bean.OrderContent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXpayHelper {

    private static final String TAG = "WXpayHelper";
    private static WXpayHelper mWXpayHelper;
    /**
     * Set only by pay and read by registerAppToWX, getWXAppId and onPayResult, so it reflects the
     * latest order.
     */
    private OrderContent mWXOrderContent;
    private PayResultListener mPrListener;

    public static WXpayHelper getInstance(){
        if (mWXpayHelper == null){
            mWXpayHelper = new WXpayHelper();
        }
        return mWXpayHelper;
    }

    public void pay(Activity activity, OrderContent mWXOrderContent){
        this.mWXOrderContent = mWXOrderContent;
        IWXAPI iwxapi = registerAppToWX(activity);
        if (iwxapi.isWXAppInstalled()){
            PayReq request = new PayReq();
            request.appId = mWXOrderContent.getAppid();
            request.partnerId = mWXOrderContent.getPartnerid();
            request.prepayId= mWXOrderContent.getPrepayid();
            request.packageValue = mWXOrderContent.getPackageX();
            request.nonceStr= mWXOrderContent.getNoncestr();
            request.timeStamp= mWXOrderContent.getTimestamp();
            request.sign= mWXOrderContent.getSign();
            iwxapi.sendReq(request);
        }else if (mPrListener != null) mPrListener .onFailed("PAY_TYPE_WECHAT","",mWXOrderContent);
    }

    /**
     * Reads mWXOrderContent, so it relies on pay having set the field beforehand.
     */
    private IWXAPI registerAppToWX(Activity activity) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, mWXOrderContent.getAppid());
        iwxapi.registerApp(mWXOrderContent.getAppid());
        return iwxapi;
    }

    public boolean isWXInstalled(Activity activity, String appid){
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appid);
        return api.isWXAppInstalled();
    }

    public String getWXAppId(){
        return mWXOrderContent.getAppid();
    }

    public void onPayResult(BaseResp resp) {
        if (mPrListener == null) return ;
            // An errCode of 0 means success; any other value is passed on as a decimal string,
            // e.g. -2 becomes "-2".
            if (resp.errCode == 0) mPrListener.onSuccessful();
            else mPrListener.onFailed("PAY_TYPE_WECHAT", String.valueOf(resp.errCode), mWXOrderContent);
    }

    public void setPrListener(PayResultListener prListener) {
        this.mPrListener = prListener;
    }
}
