/*
 * Relays Bluetooth ACL link events for a remote device to one optional listener and logs each with
 * the device name. onReceive takes the action and the device extra from the broadcast. It calls
 * onConnect for ACL connected and onDisConnect for ACL disconnected. A listener set through
 * setOnBleConnectListener before the broadcast arrives is the one notified.
 */
package com.lorvonor.utils;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.dallavo.utils.LogUtils;

public class BlueToothReceiver extends BroadcastReceiver {
    /**
     * Single listener slot; each set call replaces the previous one, and null turns notifications
     * off.
     */
    private OnBleConnectListener onBleConnectListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Any action other than the two ACL cases matches no label and is ignored.
        switch (action) {
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                // The listener is told before the permission check below, so it still receives the
                // device when BLUETOOTH_CONNECT is denied.
                if(onBleConnectListener != null){
                    onBleConnectListener.onConnect(device);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Reading the device name needs BLUETOOTH_CONNECT on Android 12+
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        // Returning here skips only the log line; the callback above has already
                        // run.
                        return;
                    }
                }
                LogUtils.d("BlueToothConnect", "BroadcastReceiver蓝牙已连接：" + device.getName());
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                if(onBleConnectListener != null){
                    onBleConnectListener.onDisConnect(device);
                }
                LogUtils.d("BlueToothConnect", "BroadcastReceiver蓝牙已断开：" + device.getName());
                break;
        }

    }

    public void setOnBleConnectListener(OnBleConnectListener onBleConnectListener) {
        this.onBleConnectListener = onBleConnectListener;
    }

    public interface OnBleConnectListener{
        void onConnect(BluetoothDevice device);
        void onDisConnect(BluetoothDevice device);
    }
}
