package com.huawei.petalpaysdk;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Reads values from a bundle that came from outside the app: a bundle that cannot be read gives
 * null instead of throwing.
 */
public class BundleReader {
    private final Bundle bundle;

    public BundleReader(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getString(String key) {
        try {
            return bundle == null ? null : bundle.getString(key);
        } catch (RuntimeException e) {
            PayLog.error("BundleReader", "getString failed: " + e.getClass().getSimpleName(), null, false);
            return null;
        }
    }

    public Parcelable getParcelable(String key) {
        try {
            return bundle == null ? null : bundle.getParcelable(key);
        } catch (RuntimeException e) {
            PayLog.error("BundleReader", "getParcelable failed: " + e.getClass().getSimpleName(), null, false);
            return null;
        }
    }
}
