/*
 * Turns Retrofit replies wrapped in ResponseBean into onSuccess and onFailure calls for
 * subclasses. A null body or result fails at once. Result code 999 on the listed content types
 * goes to a showCallbackError method that is loaded by reflection. Code 1 succeeds, after AES
 * decryption and Gson parsing when the content is encrypted, and other codes fail. Transport
 * errors pass through ExceptionHandle to onError and then to onFailure.
 */
package com.dallavo.universal.net;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.utils.NativeUtils;
import com.dallavo.universal.utils.SharedPreferencesUtils;

import java.lang.reflect.Method;

import retrofit2.Call;
import retrofit2.Response;

public abstract class Callback<T extends BaseBean> implements retrofit2.Callback<ResponseBean<T>> {

    /**
     * Only its runtime class matters, as the Gson target type.
     */
    T           content;

    /**
     * 自定义弹框的类名，key=content类名
     */
    private String[] strings = {"HomeBean", "MusicDetailBean", "AlbumDetailBean"};

    @Override
    public void onResponse(Call<ResponseBean<T>> call, Response<ResponseBean<T>> response) {

        ResponseBean<T> body = response.body();

        if (body == null || body.getResult() == null) {
            onFailure(response.code(), "body or result is null");
            return;
        }

        if (null != body && body.getContent() != null) {
            for (int i = 0; i < strings.length; i++) {
                // 固定code值
                if (body.getContent().getClass().getName().contains(strings[i]) && body.getResult().getCode() == 999) {
                    try {
                        Class<?> appConfig = Class.forName("com.lorvonor.AppConfig");
                        Method showCallbackError = appConfig.getMethod("showCallbackError", String.class, String.class);
                        // If the lookup or the call throws, the trace is printed and handling
                        // falls through to the result-code checks below.
                        showCallbackError.invoke(appConfig, body.getContent().getClass().getName(), body.getResult().getMsg());
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (!response.toString().contains("")) {
            return;
        }

        if (body.getResult().getCode() == 1) {
            if (body.isContentEncryption()) {
                content = body.getContent();
                // The key is AES_SERCRET, getA(0) and KEY_USER_ABC concatenated in that order, and
                // the IV is getIV(0).
                String encrypcontent =
                        AESUtils.decrypt(body.getContent().getEncrypcontent(),
                                AESUtils.AES_SERCRET + NativeUtils.getA(0) + SharedPreferencesUtils.KEY_USER_ABC, NativeUtils.getIV(0));
                // Content that does not decrypt comes back empty and goes to onFailure.
                if (encrypcontent.isEmpty()) {
                    onFailure(ExceptionHandle.PARSE_ERROR, "decrypt failed");
                    return;
                }
                // The cast is unchecked, and Gson builds an object of the encrypted content's
                // concrete class.
                onSuccess((T) new Gson().fromJson(encrypcontent, content.getClass()));
            } else {
                onSuccess(body.getContent());
            }
        } else {
            // Every code other than 1 ends here and reports the server's code and message.
            XLog.w(call.request().url().toString());
            onFailure(body.getResult().getCode(), body.getResult().getMsg());
        }
    }

    public abstract void onSuccess(T result);

    @Override
    public void onFailure(Call<ResponseBean<T>> call, Throwable t) {
        if (t instanceof Exception) {
            ExceptionHandle.ResponseThrowable throwable = ExceptionHandle.handleException(t);
            onError(throwable);
        }
        // This also runs after onError, so an Exception reaches subclasses twice: once mapped,
        // then again as code -2.
        onFailure(-2, t.getMessage());
    }

    public void onFailure(int errorCode, String errorMsg) {
        XLog.e(errorCode + "：" + errorMsg);
    }

    public void onError(ExceptionHandle.ResponseThrowable e) {
        XLog.e(e.code + ":" + e.message);
    }
}
