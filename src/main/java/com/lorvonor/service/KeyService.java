package com.lorvonor.service;

import android.content.Context;

/**
 * The media-key handling of the headset receiver, kept for the context it was made with.
 */
public class KeyService {
    private final Context mContext;

    public KeyService(Context context) {
        mContext = context;
    }
}
