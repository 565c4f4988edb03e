/*
 * Reads device data: a multi-line text of Build fields, the wlan0 hardware address as
 * colon-separated hex, and a device id taken from DeviceConfig.getImei.
 */
package com.lorvonor.utils;

import android.content.Context;
import android.os.Build;

import com.dallavo.utils.DeviceConfig;

import java.net.NetworkInterface;
import java.util.Collections;

public class PhoneInfoUtils{

    public static String getDeviceInfo() {
        // Each field becomes one "label：value" line ending in a newline; getRadioVersion may give
        // null, which is appended as the text "null".
        StringBuffer sb = new StringBuffer();
        sb.append("主板：" + android.os.Build.BOARD+"\n");
        sb.append("系统启动程序版本号：" + android.os.Build.BOOTLOADER+"\n");
        sb.append("系统定制商：" + android.os.Build.BRAND+"\n");
        sb.append("cpu指令集： " + android.os.Build.CPU_ABI+"\n");
        sb.append("cpu指令集2 " + android.os.Build.CPU_ABI2+"\n");
        sb.append("设置参数：" + android.os.Build.DEVICE+"\n");
        sb.append("显示屏参数：" + android.os.Build.DISPLAY+"\n");
        sb.append("www.2cto.com无线电固件版本：" + Build.getRadioVersion()+"\n");
        sb.append("硬件识别码： " + Build.FINGERPRINT+"\n");
        sb.append("硬件名称：" + Build.HARDWARE+"\n");
        sb.append("HOST: " + Build.HOST+"\n");
        sb.append("修订版本列表：" + Build.ID+"\n");
        sb.append("硬件制造商：" + Build.MANUFACTURER+"\n");
        sb.append("版本：" + Build.MODEL+"\n");
        sb.append("硬件序列号：" + Build.SERIAL+"\n");
        sb.append("手机制造商：" + Build.PRODUCT+"\n");
        sb.append("描述Build的标签：" + Build.TAGS+"\n");
        sb.append("TIME:" + Build.TIME+"\n");
        sb.append("builder类型：" + Build.TYPE+"\n");
        sb.append("USER:" + Build.USER+"\n");
        return sb.toString();
    }

    /**
     * Three outcomes: the formatted address, null when wlan0 exists but reports no hardware
     * address, or "nomac" when no wlan0 is found or the lookup throws.
     */
    public static String getNewMac() {
        String strMacAddr = null;

        try {
            // 获取网卡，获取地址
            byte[] b = null;
            //对所有网络接口循环
            for(NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is used, matched without regard to case.
                if(intf.getName().equalsIgnoreCase("wlan0")){
                    b = intf.getHardwareAddress();
                    if (b == null) {
                        return null;
                    } else {
                        break;
                    }
                }
            }

            // 转换为 MAC 地址格式
            if (b != null) {
                StringBuilder buf = new StringBuilder();
                for (byte aB : b) {
                    // Each byte gives two uppercase hex digits and a colon, and negative bytes
                    // print unsigned, e.g. -86 as "AA"; six bytes give 17 characters once the last
                    // colon is removed.
                    buf.append(String.format("%02X:", aB));
                }
                // Guards the removal so an empty address does not throw.
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                strMacAddr = buf.toString();
            } else {
                strMacAddr = "nomac";
            }
        } catch (Exception e) {
            strMacAddr = "nomac";
            e.printStackTrace();
        }

        return strMacAddr;

    }

    /**
     * 获取设备IMEI
     * @param context
     * @return
     */
    public static String getDeviceId(Context context){
        // Delegates entirely to DeviceConfig.
        return DeviceConfig.getImei(context);
    }



}
