/*
 * Request type with every operation left empty: calls return at once, send nothing and never
 * invoke the callback, and cancelAllRequests keeps the base class's empty behaviour.
 */
package com.dallavo.network;

import android.content.Context;

import com.dallavo.models.http.bean.FeedbackForm;

import org.json.JSONObject;

public class ImageHRMRequest extends HRMRequestAbstract {
    public ImageHRMRequest(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public void requestData(String url, JSONObject jsonObject, HRMRequestCallback<String> callback) {

    }

    @Override
    public void uploadData(String url, FeedbackForm feedbackForm, HRMRequestCallback<String> callback) {

    }

    @Override
    public void requestDataImage(String url, HRMRequestCallback callback) {

    }

    @Override
    public void requestDataFile(String url, String path, HRMRequestCallback callback) {

    }
}
