/*
 * Sends a feedback form as a multipart POST through a Volley queue that this instance creates on
 * first use, using an SSL socket factory from SSLSocketUtils. uploadData notifies the optional
 * interceptor, wraps the form in a FeedbackRequest, and hands it to addRequest. addRequest tags
 * the request, disables its caching, sets a 15-second retry policy and clears the queue cache
 * before enqueueing. Volley then calls one of two listeners, which pass the outcome to the
 * caller's callback and finally call the interceptor's end hook. The JSON, image and file
 * operations are empty here, so calling them sends nothing and never reaches the callback.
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
import com.android.volley.toolbox.Volley;
import com.dallavo.models.http.bean.FeedbackForm;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.SSLSocketUtils;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public class BigFileExchangeHRMRequest extends HRMRequestAbstract {

    /**
     * Tag set on every request added here, so cancelAllRequests removes only this class's requests
     * from the queue.
     */
    private static final String TAG = BigFileExchangeHRMRequest.class.getSimpleName();
    /**
     * Stays null until getVolleyRequestQueue first runs, then holds the one queue this instance
     * uses.
     */
    private RequestQueue mRequestQueue;

    /**
     * Initial socket timeout in milliseconds, 15 * 1000 = 15000, passed to DefaultRetryPolicy.
     */
    private static final int TIME_OUT = 15 * 1000;

    public BigFileExchangeHRMRequest(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * A new socket factory and HurlStack are built on every call, but only the first call uses
     * them to create the queue; later calls return the existing queue unchanged.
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

        // Each attempt starts with a 15000 ms timeout; the retry count and backoff multiplier are
        // Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = getVolleyRequestQueue();

        // The queue's whole cache is cleared before each add, on top of this request being marked
        // not to be cached.
        Cache cache = queue.getCache();
        if (cache != null) {
            cache.clear();
        }
        queue.add(request);
    }

    @Override
    public void requestData(String url, JSONObject jsonObject, final HRMRequestCallback<String> callback) {

    }

    @Override
    public void uploadData(String url, FeedbackForm feedbackForm, final HRMRequestCallback<String> callback) {

        /**start request*/
        if (getHRMRequestInterceptor() != null) {
            // The interceptor's end hook runs before its start hook at the start of every upload,
            // and the boolean results of both are ignored.
            getHRMRequestInterceptor().onEndRequest();
            getHRMRequestInterceptor().onStartRequest();
        }

        FeedbackRequest feedbackRequest = new FeedbackRequest(url, feedbackForm,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.d(TAG, response.toString());

                        if (getHRMRequestInterceptor() != null) {
                            // The interceptor gets the raw response text and decides whether it
                            // counts as success; on false the callback receives the interceptor's
                            // own error message instead of the body.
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
                            // The end hook runs after the callback on both the success and the
                            // rejected path, so it is the last step of each answered request.
                            getHRMRequestInterceptor().onEndRequest();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.d(TAG, "onErrorResponse : " + error.getMessage());
                        // Network and HTTP failures, and a ParseError from FeedbackRequest, all
                        // arrive here, and only the error's message text is passed to the
                        // callback.
                        callback.onError(error.getMessage());

                        /**end request*/
                        if (getHRMRequestInterceptor() != null) {
                            getHRMRequestInterceptor().onEndRequest();
                        }
                    }
                });

        addRequest(feedbackRequest);
    }

    @Override
    public void requestDataImage(String url, HRMRequestCallback callback) {

    }

    @Override
    public void requestDataFile(String url, String path, HRMRequestCallback callback) {

    }

    @Override
    public void cancelAllRequests() {

        // getVolleyRequestQueue creates the queue when none exists, so this check does not skip
        // the cancel; cancelAll only touches requests tagged with TAG in this instance's queue.
        if (getVolleyRequestQueue() != null) {
            getVolleyRequestQueue().cancelAll(TAG);
        }
    }
}
