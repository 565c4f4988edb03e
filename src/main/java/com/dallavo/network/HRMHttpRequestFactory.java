/*
 * Creates one shared factory, on first use, that holds the application context and returns a new
 * request object for each of three type codes.
 */
package com.dallavo.network;

import android.content.Context;

public class HRMHttpRequestFactory {
    public static final int IMAGE_HTTP_REQUEST = 0;
    public static final int BIG_FILE_EXCHANGE_HTTP_REQUEST = 1;
    public static final int JSON_EXCHANGE_HTTP_REQUEST = 2;
    private static HRMHttpRequestFactory factory;
    private static Object initLock = new Object();
    private Context mContext;

    private HRMHttpRequestFactory(Context context) {
        mContext = context.getApplicationContext();
    }

    public static HRMHttpRequestFactory getInstance(Context context) {
        // Double-checked under initLock, so the context of the first successful call is kept and
        // later contexts are ignored. If construction throws, for example on a null context, null
        // is returned and a later call tries again.
        if (factory == null) {
            synchronized (initLock) {
                if (factory == null) {
                    try {
                        factory = new HRMHttpRequestFactory(context);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return factory;
    }

    /**
     * Each call returns a fresh instance with its own queue; any other type code returns null.
     */
    public HRMRequestAbstract creatorHRMRequest(int type) {
        switch (type) {
            case IMAGE_HTTP_REQUEST:
                return new ImageHRMRequest(mContext);
            case BIG_FILE_EXCHANGE_HTTP_REQUEST:
                return new BigFileExchangeHRMRequest(mContext);
            case JSON_EXCHANGE_HTTP_REQUEST:
                return new JsonExchangeHRMRequest(mContext);

        }

        return null;
    }
}
