/*
 * Shows a foreground notification briefly, then removes it and stops. Each start command on API
 * levels above 18 calls startForeground with notification id 1 built by getNotification. A worker
 * thread then waits one second, leaves the foreground state, cancels id 1 and calls stopSelf. On
 * Android O and later the notification uses a minimal-importance channel with lights, badge and
 * lock-screen display turned off; tapping it opens GuideActivity as the launcher entry in a new
 * task.
 */
package com.lorvonor.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import com.lorvonor.app.GuideActivity;
import com.dallavo.R;

public class CancelNoticeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only used through start
        // commands.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    private Notification getNotification() {
        //点击通知时的意图
        Intent intent = new Intent(this, GuideActivity.class).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pd = PendingIntent.getActivity(this, 0, intent, 0);

        //创建通知构建器
        Notification.Builder builder = new Notification.Builder(this)
                .setAutoCancel(true)                   //设置点击自动删除该通知
                .setContentTitle("MusicService")
                .setContentText("正在运行哦")
                .setContentIntent(pd)
                .setSmallIcon(R.mipmap.icn_my_music_small)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true);

        builder.setGroup("MusicGroup");
        Notification notification;

        // Channels exist only from Android O, where the builder must carry a channel id or the
        // notification is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "1";
            String name = "MusicChannel";
            NotificationChannel notificationChannel =
                    new NotificationChannel(id, name, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            // The string id "1" ties the builder to the channel just registered; it is separate
            // from the integer notification id 1 used in onStartCommand.
            builder.setChannelId(id);

        }
        notification = builder.build();

        return notification;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The id 1 here is the one cancelled by manager.cancel(1) below, so the two must stay
            // equal.
            startForeground(1, getNotification());   //启动前台服务，并显示通知
            //创建线程,一秒钟后杀死该服务
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The one-second wait runs on its own thread, so onStartCommand returns at
                    // once instead of blocking the main thread.
                    SystemClock.sleep(1000);
                    stopForeground(true);            //结束前台服务，删除通知
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    manager.cancel(1);
                    stopSelf();

                }
            }


            ).start();

        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
