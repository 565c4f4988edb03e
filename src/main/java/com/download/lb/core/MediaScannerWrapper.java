package com.download.lb.core;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media store about a finished download, so music players on the device list it.
 */
public class MediaScannerWrapper {
    private final Context context;
    private final String path;
    private final String mimeType;

    public MediaScannerWrapper(Context context, String path, String mimeType) {
        this.context = context;
        this.path = path;
        this.mimeType = mimeType;
    }

    public void scan() {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType}, null);
    }
}
