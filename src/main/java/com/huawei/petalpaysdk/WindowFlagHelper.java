package com.huawei.petalpaysdk;

import android.view.Window;
import android.view.WindowManager;

/**
 * Sets the window flags of the pay pages.
 */
public class WindowFlagHelper {

    public static class Holder {
        public static final WindowFlagHelper instance = new WindowFlagHelper();
    }

    /** A secure window cannot be captured in screenshots or shown on non-secure displays. */
    public void setSecureFlag(Window window, boolean secure) {
        if (secure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
