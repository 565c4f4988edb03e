/*
 * Base for the request types: it stores the application context and an optional interceptor that
 * subclasses notify around each request, and it declares the four operations they implement.
 */
package com.dallavo.network;

import android.content.Context;

import com.dallavo.models.http.bean.FeedbackForm;

import org.json.JSONObject;

public abstract class HRMRequestAbstract {

    public Context mContext;

    private HRMRequestInterceptor mHRMRequestInterceptor = null;

    public HRMRequestInterceptor getHRMRequestInterceptor() {
        return mHRMRequestInterceptor;
    }

    public void setHRMRequestInterceptor(HRMRequestInterceptor requestInterceptor) {
        this.mHRMRequestInterceptor = requestInterceptor;
    }

    public HRMRequestAbstract(Context applicationContext) {
        mContext = applicationContext.getApplicationContext();
    }

    public abstract void requestData(String url, JSONObject jsonObject, final HRMRequestCallback<String> callback);

    public abstract void uploadData(String url, FeedbackForm feedbackForm, HRMRequestCallback<String> callback);

    public abstract void requestDataImage(String url, final HRMRequestCallback callback);

    public abstract void requestDataFile(String url, final String path, final HRMRequestCallback callback);

    /**
     * Does nothing unless a subclass overrides it, as the two Volley-based subclasses do.
     */
    public void cancelAllRequests() {
    }

    public static abstract class HRMRequestCallback<T> extends AjaxCallBack<T> {

    }

    /**
     * onGetResponseString decides whether a reply counts as success, and getErrorMessage supplies
     * the text sent to the callback when it does not. The shown subclasses ignore the booleans
     * returned by the start and end hooks.
     */
    public interface HRMRequestInterceptor {

        boolean onStartRequest();

        boolean onEndRequest();

        boolean onGetResponseString(String result);

        String getErrorMessage();
    }
}
