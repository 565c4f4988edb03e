/*
 * Turns connectivity-change broadcasts into NetWorkChangeEvent posts on the default EventBus, so
 * subscribers learn when the network is lost or a mobile connection is active.
 */
package com.lorvonor.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvonor.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * @函数功能: 网络变化时(无网络或切换到移动网络)发送事件
 */

public class NetBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an action are ignored, which also keeps the equals call below from
        // running on null.
        if(intent.getAction()==null)
            return;
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            //网络改变的消息
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                // A missing or unavailable network posts true. An available mobile network posts
                // false only when Utils.isFastClick() also returns true. Any other available type,
                // such as Wi-Fi, posts nothing.
                if (null != networkInfo && networkInfo.isAvailable()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE&& Utils.isFastClick()) {
                        EventBus.getDefault().post(new NetWorkChangeEvent(false));
                    }
                } else {
                    EventBus.getDefault().post(new NetWorkChangeEvent(true));
                }
            }
        }
    }

    /**
     * isNoNetwork is true when there is no usable network and false when a mobile connection is
     * active.
     */
    public static class NetWorkChangeEvent{
        public NetWorkChangeEvent(boolean isNoNetwork) {
            this.isNoNetwork = isNoNetwork;
        }
        private boolean isNoNetwork;
        public boolean isNoNetwork(){
            return isNoNetwork;
        }
    }

}
