/*
 * Sends feedback uploads through an HRMRequestAbstract created for the given request type and
 * turns the raw response text into typed results. The constructor registers this object as the
 * request's interceptor, so the request object itself calls onGetResponseString and the other
 * hooks. uploadFeedbackInfo supplies the endpoint and a TypeToken, and uploadRequest adapts the
 * request's String callback into the caller's typed one.
 */
package com.dallavo.models;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dallavo.models.http.bean.FeedbackForm;
import com.dallavo.network.HRMHttpRequestFactory;
import com.dallavo.network.HRMRequestAbstract;

public class BigDataRequestManager implements HRMRequestAbstract.HRMRequestInterceptor {
    private Context mContext;
    private HRMRequestAbstract mHRMRequest;

    public BigDataRequestManager(Context context, int requestType) {
        // The application context is stored, so the manager does not keep a reference to an
        // Activity.
        mContext = context.getApplicationContext();
        mHRMRequest = HRMHttpRequestFactory.getInstance(mContext).creatorHRMRequest(requestType);
        mHRMRequest.setHRMRequestInterceptor(this);
    }

    public void cancelHRMRequest() {
        if (mHRMRequest != null) {
            mHRMRequest.cancelAllRequests();
        }
    }

    private <T> void uploadRequest(String url, FeedbackForm form, final HRMRequestAbstract.HRMRequestCallback<T> callback, final TypeToken<T> token) {
        mHRMRequest.uploadData(url, form, new HRMRequestAbstract.HRMRequestCallback<String>() {
            @Override
            public void onSuccess(String t) {
                // Parsing uses the caller's TypeToken; a null result is reported as onError("parse
                // json failed") instead of onSuccess.
                T result = JSONUtils.fromJson(t, token);
                if (result == null) {
                    callback.onError("parse json failed");
                } else {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                callback.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public void uploadFeedbackInfo(FeedbackForm form, HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<Object>> callback) {
        TypeToken<BaseHttpResponse<Object>> token = new TypeToken<BaseHttpResponse<Object>>() {};
        uploadRequest(HRUrlConstant.URL_UPLOAD_FEEDBACK, form, callback, token);
    }

    @Override
    public boolean onStartRequest() {
        return false;
    }

    @Override
    public boolean onGetResponseString(String responseString) {
        // This instance only supplies its class to DataParse and is replaced by the parsed result.
        BaseHttpResponse httpResponse = new BaseHttpResponse();
        try {
            httpResponse = DataParse.getResultData(responseString, httpResponse.getClass());
            // Returns true only when the parsed response has result code "1"; a null response, a
            // null result or code, or any parse exception is caught and ends in false.
            if (null != httpResponse && httpResponse.getResult().getCode().equals("1")) {
                return true;
            }
        } catch (Exception e) {}
        return false;
    }

    @Override
    public boolean onEndRequest() {
        return false;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }
}
