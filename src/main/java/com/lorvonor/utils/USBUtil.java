/*
 * Registers the shared USBReceiver for device attach, device detach and the app's permission
 * action the first time registerReceiver is called. The flag on the single instance turns every
 * later call into a no-op.
 */
package com.lorvonor.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;

import com.lorvonor.service.USBReceiver;

/**
 * Hands USB attach, detach and permission broadcasts to USBReceiver, once per run.
 */
public class USBUtil {
    private static final USBUtil INSTANCE = new USBUtil();
    /**
     * Nothing in this class clears the flag, so this class registers the receiver at most once per
     * process.
     */
    private boolean registered;

    public static USBUtil getInstance() {
        return INSTANCE;
    }

    public void registerReceiver(Context context) {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(USBReceiver.ACTION_USB_PERMISSION);
        // The receiver comes from USBReceiver.getInstance, so the broadcasts go to that one shared
        // object.
        context.registerReceiver(USBReceiver.getInstance(context), filter);
        registered = true;
    }
}
