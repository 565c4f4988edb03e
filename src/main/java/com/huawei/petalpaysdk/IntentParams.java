package com.huawei.petalpaysdk;

import android.content.Intent;

/**
 * An intent whose extras are read safely: extras that cannot be read give null instead of
 * throwing.
 */
public class IntentParams extends Intent {

    public IntentParams(Intent intent) {
        super(intent);
    }

    @Override
    public String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (RuntimeException e) {
            PayLog.error("IntentParams", "getStringExtra failed: " + e.getClass().getSimpleName(), null, false);
            return null;
        }
    }
}
