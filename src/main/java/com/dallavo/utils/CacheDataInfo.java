package com.dallavo.utils;

import android.content.Context;

import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.http.bean.CacheDataContent;
import com.dallavo.network.HRMRequestAbstract;

/**
 * The server's shared settings (share keys, pay promotion, share options), fetched once and kept
 * for the rest of the run. A caller gets the kept copy at once; the first caller waits for the
 * request. The callback may be null to only preload.
 */
public class CacheDataInfo {
    private static final CacheDataInfo INSTANCE = new CacheDataInfo();
    private CacheDataContent cacheDataContent;

    public static CacheDataInfo getInstance() {
        return INSTANCE;
    }

    public interface LoadCacheDataCallBack {
        void onSuccess(CacheDataContent cacheDataContent);

        void onError();
    }

    public void getCacheDataContent(Context context, final LoadCacheDataCallBack callBack) {
        if (cacheDataContent != null) {
            if (callBack != null) {
                callBack.onSuccess(cacheDataContent);
            }
            return;
        }
        new DataRequestManager(context).getCacheData(new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<CacheDataContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<CacheDataContent> response) {
                cacheDataContent = response.getContent();
                if (callBack != null) {
                    callBack.onSuccess(cacheDataContent);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                if (callBack != null) {
                    callBack.onError();
                }
            }

            @Override
            public void onError(String message) {
                if (callBack != null) {
                    callBack.onError();
                }
            }
        });
    }
}
