/*
 * Manages a USB Audio Class device for a native library that is loaded when the class initialises.
 * getUACDevice finds an attached device with an audio interface of protocol 0x20. open obtains a
 * UsbDeviceConnection for that device through UsbManager and hands the connection's file
 * descriptor to native_setup; the connected flag records whether setup returned a non-negative
 * value. A caller that already holds a device and connection can pass them in through
 * setConnection before open, or pass a descriptor straight to setUp. close drops the Java-side
 * connection while clear resets the native side; one shared instance is kept in a static field.
 */
package com.dallavo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.exoplayer2.util.Log;

import java.util.HashMap;

public class UACManager extends BroadcastReceiver {
    private static final String TAG = "UACManager";
    /**
     * Created by the first getInstance(Context) call; getInstance() returns null until then.
     */
    private static UACManager single_instance = null;
    private boolean mbIsUACConnected;
    private UsbDevice mDevice = null;
    private UsbDeviceConnection mConnection = null;
    private Context mContext = null;

    static {
        // Loads the native code behind the native_ methods. If loading fails, class initialisation
        // fails with it.
        System.loadLibrary("bpau");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // 判断广播是否是拔掉设备
        boolean connected = extras.getBoolean("connected");
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static UACManager getInstance(Context context) {
        if (single_instance == null)
            single_instance = new UACManager(context);
        return single_instance;
    }

    public static UACManager getInstance() {
        return single_instance;
    }

    public UACManager(Context context) {
        mContext = context;
        mDevice = null;
        mConnection = null;
        mbIsUACConnected = false;
    }

    /**
     * Returns this for chaining, as in setConnection(d, c).open(). A non-null connection makes
     * open skip openDevice.
     */
    public UACManager setConnection(UsbDevice device, UsbDeviceConnection connection) {
        mDevice = device;
        mConnection = connection;
        return this;
    }

    public boolean connected() {
        return mbIsUACConnected;
    }

    public UsbDevice getUACDevice() {
        if (mContext != null) {
            UsbManager manager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
            for (UsbDevice device : deviceList.values()) {
                UsbInterface intf = null;
                for (int i = 0, n = device.getInterfaceCount(); i < n; i++) {
                    UsbInterface _intf = device.getInterface(i);
                    // Protocol 0x20 is Audio Class 2.0. Devices
                    // offering only protocol 0 are not matched, and the first match wins.
                    if (_intf.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO && _intf.getInterfaceProtocol() == 0x20) {
                        intf = _intf;
                        break;
                    }
                }
                if (intf != null) {
                    return device;
                }
            }
        }

        return null;
    }

    /**
     * Marks the device connected when native_setup returns 0 or more. The raw value is returned,
     * and a negative value means setup failed.
     */
    public int setUp(int fd) {
        int version = this.native_setup(fd);
        mbIsUACConnected = version >= 0;
        return version;
    }

    public void open() {
        // Reuses a device set earlier and searches only when none is known. If no device is found,
        // the method returns without a toast.
        if (null == mDevice)
            mDevice = getUACDevice();

        if (null != mDevice) {
            if (null == mConnection) {
                UsbManager manager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
                // openDevice returns null when the device could not be opened, which leads to the
                // failure toast below.
                mConnection = manager.openDevice(mDevice);
            }

            if (null != mConnection) {
                // A descriptor of -1 means the connection has no usable file. Only a non-negative
                // native_setup result marks the device connected; a failure leaves the flag as it
                // was.
                if (mConnection.getFileDescriptor() != -1 && native_setup(mConnection.getFileDescriptor()) >= 0) {
                    mbIsUACConnected = true;
                    Toast.makeText(mContext, "Connected Device(fd: " + mConnection.getFileDescriptor() + ")", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Connect Device(fd: " + mConnection.getFileDescriptor() + ") failed", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "UsbManager openDevice failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void close() {
        Log.i(TAG, "close()");
        // Device and connection are cleared together, and only when a connection existed, so the
        // next open searches and opens afresh. The flag is reset either way, and native state is
        // left for clear().
        if (null != mConnection) {
            mConnection.close();
            mConnection = null;
            mDevice = null;
        }
        mbIsUACConnected = false;
    }

    public void clear() {
        mbIsUACConnected = false;
        native_clear();
    }

    public native int[] native_get_support_sample_rate_range();

    public native int[] native_get_volume_range();

    public native int native_get_uac_protocol_version();

    public native int native_get_version();

    public native int native_setup(int fd);

    public native int native_detach();

    public native int native_clear();

    /**
     * The result depends only on connected().
     */
    public boolean canPlay(int mSr) {
        if (!connected())
            return false;
        return true;
    }
}
