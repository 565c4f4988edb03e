/*
 * Posts JSON requests through a Volley queue created on first use with an SSL socket factory from
 * SSLSocketUtils. requestData wraps the caller's object under content next to a device header and
 * appends a sign query parameter computed from that content object alone. It then enqueues a
 * JsonObjectRequest through addRequest, which tags it, disables caching, sets a 15-second retry
 * policy and clears the queue cache. Replies and failures go to the caller's callback, filtered by
 * the optional interceptor, which is then told the request ended. The upload, image and file
 * operations are empty.
 */
package com.dallavo.network;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lorvonor.AppConfig;
import com.dallavo.models.http.bean.FeedbackForm;
import com.dallavo.utils.DeviceConfig;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.PrivacyUtil;
import com.dallavo.utils.SSLSocketUtils;
import com.dallavo.utils.SignUtil;

import java.io.UnsupportedEncodingException;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonExchangeHRMRequest extends HRMRequestAbstract {

    /**
     * Tag for every request added here; cancelAllRequests cancels only these, and only in this
     * instance's queue.
     */
    private static final String TAG = "JsonExchangeHRMRequest";
    private RequestQueue mRequestQueue;

    private static final int TIME_OUT = 15 * 1000;

    public JsonExchangeHRMRequest(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Builds a socket factory and stack on each call but uses them only when the queue is first
     * created.
     */
    public RequestQueue getVolleyRequestQueue() {

        SSLSocketFactory sf = SSLSocketUtils.initSSLSocketFactory();
        HurlStack stack = new HurlStack(null, sf);

        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext, stack);
        }
        return mRequestQueue;
    }

    public void addRequest(Request<?> request) {

        request.setTag(TAG);
        request.setShouldCache(false);

        request.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = getVolleyRequestQueue();

        // Clears the queue's whole cache before each add, on top of setShouldCache(false).
        Cache cache = queue.getCache();
        if (cache != null) {
            cache.clear();
        }
        queue.add(request);
    }

    @Override
    public void requestData(String url, JSONObject jsonObject, final HRMRequestCallback<String> callback) {

        /**start request*/
        if (getHRMRequestInterceptor() != null) {
            // End hook before start hook, as in the feedback upload; both boolean results are
            // ignored.
            getHRMRequestInterceptor().onEndRequest();
            getHRMRequestInterceptor().onStartRequest();
        }

        JSONObject headerJson = new JSONObject();
        try {
            // imei is always sent; the device fields below are added only when the privacy
            // agreement check passes.
            headerJson.put("imei", DeviceConfig.getImei());
            if (PrivacyUtil.isIsAgree(AppConfig.instance)) {
                //用户同意隐私政策后才上传设备信息
                headerJson.put("manufacturer", DeviceConfig.getManufacturer());
                headerJson.put("model", DeviceConfig.getModel());
                headerJson.put("sdkNo", DeviceConfig.getAndroidVersion());
            }
        } catch (JSONException e) {
            // A failed put is only printed, so the header may lack fields while the request still
            // goes out.
            e.printStackTrace();
        }

        /**组合header和content参数*/
        JSONObject objMerge = new JSONObject();
        try {
            // The body takes the shape of an object with a header key holding the device fields
            // and a content key holding the caller's object.
            objMerge.put("header", headerJson);
            objMerge.put("content", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /**拼接加密参数*/
        try {
            // Only the content object is signed, not the header, so a base url U becomes U/?sign=
            // followed by the encoded text. If encoding throws, the url stays unsigned and the
            // request is still sent.
            url += "/?sign=" + SignUtil.encodeEncryptThreeDESECB(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        LogUtils.d(TAG, url);
        LogUtils.d(TAG, objMerge.toString());

        // JsonObjectRequest sends objMerge as the JSON POST body and parses the reply into a
        // JSONObject before this listener runs.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, objMerge,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.d(TAG, response.toString());

                        if (getHRMRequestInterceptor() != null) {
                            // The interceptor sees the raw reply text and can turn it into an
                            // error carrying its own message.
                            if (getHRMRequestInterceptor().onGetResponseString(response.toString())) {
                                callback.onSuccess(response.toString());
                            } else {
                                callback.onError(getHRMRequestInterceptor().getErrorMessage());
                            }
                        } else {
                            callback.onSuccess(response.toString());
                        }

                        /**end request*/
                        if (getHRMRequestInterceptor() != null) {
                            // Runs after the callback, both on success and on interceptor
                            // rejection.
                            getHRMRequestInterceptor().onEndRequest();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                LogUtils.d(TAG, "onErrorResponse : " + error.getMessage());
                // Covers network, HTTP status and JSON parse failures; only the message text
                // reaches the callback.
                callback.onError(error.getMessage());

                /**end request*/
                if (getHRMRequestInterceptor() != null) {
                    getHRMRequestInterceptor().onEndRequest();
                }
            }
        });

        addRequest(jsonObjectRequest);
    }

    /**
     * Empty here: calling it sends nothing and never calls the callback.
     */
    @Override
    public void uploadData(String url, FeedbackForm feedbackForm, HRMRequestCallback<String> callback) {
    }

    @Override
    public void requestDataImage(String url, HRMRequestCallback callback) {

    }

    @Override
    public void requestDataFile(String url, String path, HRMRequestCallback callback) {

    }

    @Override
    public void cancelAllRequests() {

        // getVolleyRequestQueue creates the queue if needed, so the null check does not skip
        // cancelling.
        if (getVolleyRequestQueue() != null) {
            getVolleyRequestQueue().cancelAll(TAG);
        }
    }
}
