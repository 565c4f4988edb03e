/*
 * Finds, authorises and opens a USB Audio Class 2.0 device (an audio-class interface with protocol
 * 0x20) and hands its file descriptor to UACManager. A device attach, or setCanConnect(true),
 * requests permission for the first such device while canConnect is set. The grant arrives as an
 * ACTION_USB_PERMISSION broadcast; its handler opens the device and, one second later, calls
 * open() on the getInstance singleton. open() passes the descriptor to UACManager.setUp and stores
 * the result in AppConfig.isDacConnect. close(), run when a matching device is detached, resets
 * AppConfig.mDeviceID and isDacConnect, stops the music service and releases the connection.
 */
package com.lorvonor.service;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.lorvonor.AppConfig;
import com.lorvonor.utils.DeviceUtils;
import com.dallavo.UACManager;
import com.dallavo.VolumeUtil;
import com.dallavo.utils.LogUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class USBReceiver extends BroadcastReceiver {
    /**
     * Set only by the Context constructor and left null by the no-arg one; setCanConnect and the
     * DAC volume call in open use it.
     */
    private Context context;
    /**
     * Gates every permission request; close() and a denied permission set it back to false, so a
     * later attach asks again only after setCanConnect(true).
     */
    private boolean canConnect = false;
    private UsbManager usbManager;
    private static USBReceiver single_instance = null;

    /**
     * Posted on the default EventBus when permission is denied or close() runs; it carries no
     * data.
     */
    public static class USBDisConnectEvent {
        public USBDisConnectEvent() {

        }
    }

    public void setCanConnect(boolean canConnect) {
        this.canConnect = canConnect;
        // mDeviceID is 0 after close() or a failed setUp, so a positive value means a descriptor
        // is already in use and no new request is made.
        if(canConnect && AppConfig.mDeviceID <= 0){

            //停止播放服务
            MusicService.stopSrevice(context);

            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            //可以连接设备的集合
            HashMap<String, UsbDevice> map = usbManager.getDeviceList();

            //手动连接usb的系统对话框
            boolean isFinish = false;
            // isFinish breaks the outer loop after the first matching interface, so at most one
            // device gets a permission request per call.
            for (UsbDevice mUsbDevice : map.values()) {
                //遍历设备 判断是不是我们要的设备
                for (int i = 0; i < mUsbDevice.getInterfaceCount(); i++) {
                    UsbInterface intf = mUsbDevice.getInterface(i);
                    if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO && intf.getInterfaceProtocol() == 0x20) {
                        PendingIntent pi = null;
                        int flags;
                        // From Android 12 (S) a PendingIntent must state its mutability; it is
                        // mutable here so the system can add EXTRA_DEVICE and
                        // EXTRA_PERMISSION_GRANTED to the returned broadcast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            flags = PendingIntent.FLAG_MUTABLE;
                            pi = PendingIntent.getBroadcast(context, 0, permissionIntent(context), flags);
                        } else {
                            flags = 0;
                            pi = PendingIntent.getBroadcast(context, 0, permissionIntent(context), flags);
                        }
                        // This reads the flag of the singleton rather than of this object; both
                        // are the same when setCanConnect is called on getInstance().
                        if(USBReceiver.getInstance().getCanConnect()){
                            usbManager.requestPermission(mUsbDevice, pi);
                        }
                        isFinish = true;
                        break;
                    }
                }
                if (isFinish) {
                    break;
                }
            }


        }
    }

    public boolean getCanConnect() {
        return canConnect;
    }

    private UsbDevice device = null;
    private UsbDeviceConnection connection = null;
    /**
     * The system can create a receiver only through a public no-arg constructor; context then
     * stays null.
     */
    public USBReceiver(){

    }
    public USBReceiver(Context context){
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (ACTION_USB_PERMISSION.equals(action)) {
            synchronized (this) {
                // The device is read before the grant check so the denial log can name it.
                device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (device != null) {
                        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                        // A negative isDacConnect means no device is set up; close() and a failed
                        // setUp both store -1, so a second grant while connected is ignored.
                        if (AppConfig.isDacConnect < 0) {
                            //连接设备
                            connection = usbManager.openDevice(device);
                            //获取连接状况和设备id
                            if (connection != null) {
                                // Interface 0 is claimed without forcing the kernel driver off;
                                // the result is only logged and does not stop the connection.
                                boolean claimInterface = connection.claimInterface(device.getInterface(0), false);
                                LogUtils.i("BPAUDIO", "claimInterface="+ (claimInterface ? "true" : "false"));
                                // The descriptor is stored before setUp; if openDevice failed,
                                // mDeviceID keeps its old value and the later open() tries
                                // openDevice again.
                                AppConfig.mDeviceID = connection.getFileDescriptor();
                            } else {
                                LogUtils.e("USBDevice","UsbManager openDevice failed");
                            }

                            String deviceInfo = "Product name: " + device.getProductName() + "\n"
                                    + "Manuc name: " + device.getManufacturerName()+ "\n"
                                    + "SN: " + device.getSerialNumber()+ "\n"
                                    + "FD: " + AppConfig.mDeviceID+ "\n"
                                    + "Class: " + device.getDeviceClass()+ "\n"
                                    + "VID: " + device.getVendorId()+ "\n"
                                    + "PID: " + device.getProductId();
                            LogUtils.d("USBDevice","device info " + deviceInfo);
                            Toast.makeText(AppConfig.instance, "设备正在连接中，请稍后...", Toast.LENGTH_SHORT).show();


                            // After one second the singleton takes this device and connection;
                            // because connection is already set, open() reuses it instead of
                            // opening the device again.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    USBReceiver.getInstance(context).setConnection(device, connection).open();
                                }
                            }, 1000);
                        }
                    }
                } else {
                    LogUtils.d("USBDevice","permission denied for device " + device);
                    setCanConnect(false);
                    EventBus.getDefault().post(new USBDisConnectEvent());
                }
            }
        } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            LogUtils.d("BPAUDIO","有新的设备插入了");

            boolean b = DeviceUtils.match();
            if(b){
                LogUtils.d("USBDevice","showDialog: DeviceUtils.match() 111111111");
            }

            //停止播放服务
            MusicService.stopSrevice(context);


            LogUtils.d("USBDevice","UsbManager.ACTION_USB_DEVICE_ATTACHED ");
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            //可以连接设备的集合
            HashMap<String, UsbDevice> map = usbManager.getDeviceList();

            //手动连接usb的系统对话框
            boolean isFinish = false;
            for (UsbDevice mUsbDevice : map.values()) {
                //遍历设备 判断是不是我们要的设备
                for (int i = 0; i < mUsbDevice.getInterfaceCount(); i++) {
                    UsbInterface intf = mUsbDevice.getInterface(i);
                    if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO && intf.getInterfaceProtocol() == 0x20) {
                        PendingIntent pi = null;
                        int flags;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            flags = PendingIntent.FLAG_MUTABLE;
                            pi = PendingIntent.getBroadcast(context, 0, permissionIntent(context), flags);
                        } else {
                            flags = 0;
                            pi = PendingIntent.getBroadcast(context, 0, permissionIntent(context), flags);
                        }
                        // Unlike setCanConnect, this checks the flag of the instance that received
                        // the broadcast.
                        if(canConnect){
                            usbManager.requestPermission(mUsbDevice, pi);
                        }
                        isFinish = true;
                        break;
                    }
                }
                if (isFinish) {
                    break;
                }
            }

        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            // Only a detached Audio Class 2.0 device triggers a full teardown.
            UsbDevice detached = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // A missing extra still tears down; a device with no class-2.0 audio interface is
            // ignored.
            if (detached != null && !isUacDevice(detached)) {
                return;
            }
            close();
            LogUtils.d("BPAUDIO","有设备拔出了");
        }
    }

    public static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    private static boolean isUacDevice(UsbDevice usbDevice) {
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            UsbInterface intf = usbDevice.getInterface(i);
            // Any one matching interface is enough; the same test is repeated in the scans of
            // setCanConnect, the attach handler and getUACDevice.
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO && intf.getInterfaceProtocol() == 0x20) {
                return true;
            }
        }
        return false;
    }

    private static Intent permissionIntent(Context context) {
        return new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
    }


    /**
     * canConnect is cleared and the event posted before the AppConfig fields are reset. The
     * connection is closed last, and device is cleared only when a connection existed, so a later
     * open() may reuse the old device.
     */
    public void close(){
        canConnect = false;
        EventBus.getDefault().post(new USBDisConnectEvent());
        AppConfig.mDeviceID = 0;
        AppConfig.isDacConnect = -1;
        LogUtils.i("BPAUDIO", "close()");
        MusicService.stopSrevice(AppConfig.instance);
        UACManager.getInstance(AppConfig.instance).clear();

        if(connection != null){
            connection.close();
            connection = null;
            device = null;
        }
    }


    public void open() {
        // A device stored by setConnection is used first; otherwise the first class-2.0 audio
        // device found is taken, and nothing happens when there is none.
        if(device == null){
            device = this.getUACDevice();
        }
        if(device != null){
            // An existing connection is reused, so after the permission flow no second openDevice
            // call is made.
            if(connection == null){
                UsbManager usbManager = (UsbManager) AppConfig.instance.getSystemService(Context.USB_SERVICE);
                connection = usbManager.openDevice(device);
            }
            if(connection != null && connection.getFileDescriptor() != -1){
                // setUp receives the descriptor of the connection in use, which is also stored in
                // AppConfig.mDeviceID. A result of 0 or more is stored as isDacConnect; any
                // failure stores -1.
                AppConfig.mDeviceID = connection.getFileDescriptor();
                int result = UACManager.getInstance(AppConfig.instance).setUp(AppConfig.mDeviceID);
                LogUtils.i("BPAUDIO setUp","isDacConnect="+result);
                //吐司
                Toast.makeText(AppConfig.instance, "设备连接" + (result >= 0 ? "成功" : "失败，请重试"), Toast.LENGTH_SHORT).show();
                // For example, setUp returning 0 leaves isDacConnect at 0 and sets the DAC volume.
                // Returning -1 resets both AppConfig fields and closes the connection, so the next
                // open() opens the device afresh.
                if(result >= 0 ) {
                    AppConfig.isDacConnect = result;
                    LogUtils.i("BPAUDIO setUp", "设备连接成功" +AppConfig.isDacConnect);
                    //调整Dac音量
                    VolumeUtil.setDacVolume(context);
                } else {
                    AppConfig.isDacConnect = -1;
                    AppConfig.mDeviceID = 0;
                    connection.close();
                    connection = null;
                }
            }
        }
    }

    //检测UAC设备
    public UsbDevice getUACDevice() {
        // Scans like setCanConnect but returns the first matching device instead of requesting
        // permission; returns null when AppConfig.instance is null or no device matches.
        UsbDevice device = null;
        if (AppConfig.instance != null) {
            UsbManager usbManager = (UsbManager) AppConfig.instance.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> map = usbManager.getDeviceList();
            for (UsbDevice mUsbDevice : map.values()) {
                for (int i = 0; i < mUsbDevice.getInterfaceCount(); i++) {
                    UsbInterface intf = mUsbDevice.getInterface(i);
                    if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO && intf.getInterfaceProtocol() == 0x20) {
                        device = mUsbDevice;
                        break;
                    }
                }
                if (device != null) {
                    break;
                }
            }
        }
        return device;
    }

    public USBReceiver setConnection(UsbDevice device, UsbDeviceConnection connection){
        this.device = device;
        this.connection = connection;
        return this;
    }

    public static USBReceiver getInstance(){
        return single_instance;
    }
    public static USBReceiver getInstance(Context context){
        if(single_instance == null){
            single_instance = new USBReceiver(context);
        }
        return single_instance;
    }
}
