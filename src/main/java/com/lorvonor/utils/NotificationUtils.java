/*
 * Builds and posts the ongoing playback notification, with custom big and small RemoteViews for
 * title, singer, cover art and buttons that broadcast the actions "play", "next" and "last".
 * getInstance makes one shared object whose constructor runs init: check the notification
 * permission, fetch the NotificationManager, create the channel on O and later, inflate the views,
 * then build the Notification through getBuilder. updateInfo and updateStatus edit the views and
 * call updateNotification, which reposts the stored Notification; because that Notification holds
 * the same view objects, edits reach the screen on repost. Cover art arrives later through Glide
 * or from a local file and triggers another repost. cancel and stop delete the channel and cancel
 * the notification; cancel also stops MusicService.
 */
package com.lorvonor.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lorvonor.AppConfig;
import com.lorvonor.app.PlayActivity;
import com.lorvonor.service.MusicService;
import com.dallavo.R;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.utils.LogUtils;

/**
 * 通知 栏工具类，主要负责播放中通知栏的显示，更新，取消
 * 提供了单例模式
 */
public class NotificationUtils extends ContextWrapper {

    /**
     * Created lazily on the first getInstance call; later calls reuse it and ignore their context.
     */
    private static NotificationUtils instance;

    /**
     * Key of notification
     */
    public static final int playNofiticationId = 1;
    /**
     * The unique ID for each notification
     */
    private static int iUniqueId = 1;
    /**
     * key of channel
     */
    public static final String id = "1";
    /**
     * name of channel
     */
    public static final String name = "SonyHiRes";
    /**
     * music id of notification
     */
    private static int musicId;
    /**
     * [Value] for notification view and button actions
     */
    private RemoteViews contentViewBig, contentViewSmall;

    /**
     * Static and fetched once, so every init after the first reuses the same manager.
     */
    private static NotificationManager manager;

    /**
     * Replaced on every init; updateNotification always posts this object.
     */
    private Notification notification;

    /**
     * getBuilder creates a fresh builder each time and stores it here.
     */
    private Notification.Builder builder;

    /**
     * Kept so updateNotification can recreate the channel before posting under a caller-given id.
     */
    private NotificationChannel channel;

    private NotificationManagerCompat compat;

    /**
     * getBuilder reads this to fill the tap intent, so it must be set before init runs.
     */
    private MusicDetailBean bean;

    /**
     * The constructor performs the whole setup, so the first getInstance call decides whether
     * views exist.
     */
    private NotificationUtils(Context base) {
        super(base);
        init(base);
    }

    // setup all the essential things
    private void init(Context context){
        // 1.compat manager
        compat = NotificationManagerCompat.from(context);
        // When notifications are off, manager, channel, views and notification stay unset; public
        // methods check the same condition before touching them.
        if(!compat.areNotificationsEnabled()){//如果没有开启通知权限，直接返回
            return;
        }
        // 2.notification manager
        createNotificationManager(context);
        // 3.channel
        createNotificationChannel();
        // 4.notification view
        initNotificationView(context);
        // 5.notification
        initNotification(context);
    }

    /**
     * 创建channel
     */
    private void createNotificationChannel(){
        // Channels exist only from O; this one is low importance, silent, without lights or badge,
        // and hidden on the lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(AppConfig.instance);
            channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//不展示在锁屏界面
            channel.enableLights(false);//是否应闪烁通知灯
            channel.setShowBadge(false);//在系统上显示此渠道通知的没有阅读标签点
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.setSound(null,null);//设置通知声音
            // Needs manager, which is why init creates the manager before the channel.
            manager.createNotificationChannel(channel);
            builder.setChannelId(id);
        }
    }

    /**
     * 创建 NotificationManager
     * @param context
     */
    private void createNotificationManager(Context context){
        // Reused across init calls once set.
        if (manager == null){
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * 新的播放数据到来后的及log笨笨数据判断是否要显示
     * @param context
     * @param musicDetailBean
     * @param notificationId
     */
    public void updateInfo(Context context,MusicDetailBean musicDetailBean,int notificationId){
        // Leaving early here keeps the unset views from being used when permission is off.
        if (compat != null && (!compat.areNotificationsEnabled())){
            return;
        }
        if (context != null) {
            LogUtils.i("message", "-------->>>music==" + new Gson().toJson(musicDetailBean));
            // Stored statically so getBuilder can put it into the tap intent as musicId.
            NotificationUtils.musicId = musicDetailBean.getMusicId();
            bean = musicDetailBean;
            // Runs after bean is set so the rebuilt tap intent carries this track. It also
            // recreates both views, so the previous cover and play-button icon are gone until set
            // again.
            init(context);
            contentViewBig.setTextViewText(R.id.notification_title,
                    StringUtils.formatNull(musicDetailBean.getMusicName()));
            contentViewBig.setTextViewText(R.id.tv_singer,
                    StringUtils.formatNull(musicDetailBean.getSinger()));
            contentViewSmall.setTextViewText(R.id.notification_title,
                    StringUtils.formatNull(musicDetailBean.getMusicName()));
            contentViewSmall.setTextViewText(R.id.tv_singer,
                    StringUtils.formatNull(musicDetailBean.getSinger()));

            // Posts the text first; the cover follows in a later repost.
            updateNotification(notificationId);
            // Local tracks without an icon URL use the description as a file path to read embedded
            // art from.
            if (musicDetailBean.isLocal()){// 单独处理 本地媒体资源的专辑
                if (musicDetailBean.getIcon() != null) {
                    updateLogo(musicDetailBean.getIcon(), notificationId);
                } else {// 如果没有专辑封面地址，就从本地文件获取专辑封面
                    // The bitmaps are set on the views here and the notification is posted
                    // again.
                    updateLocalLogo(musicDetailBean.getDescription(), notificationId);
                }
            } else {
                updateLogo(musicDetailBean.getIcon(), notificationId);
            }
        }
    }


    /**
     *
     * @param isPlaying
     */
    public void updateStatus(boolean isPlaying, int notificationId) {

        // The views exist once init has run while notifications were enabled; an instance made
        // while they were off builds them now. A notificationId of 0 asks updateNotification for a
        // new id.
        if (compat != null && (!compat.areNotificationsEnabled())){
            return;
        }
        if (contentViewBig == null) {
            init(getBaseContext());
        }


        // isPlaying false sets icon_stop_chosen2 on both views; true sets icon_stop_1.
        if (!isPlaying) {
            contentViewBig.setImageViewResource(R.id.notification_play, R.drawable.icon_stop_chosen2);
            contentViewSmall.setImageViewResource(R.id.notification_play, R.drawable.icon_stop_chosen2);
        } else {
            contentViewBig.setImageViewResource(R.id.notification_play, R.drawable.icon_stop_1);
            contentViewSmall.setImageViewResource(R.id.notification_play, R.drawable.icon_stop_1);
        }
        //切换歌曲的时候进行判断是否显示通知
        updateNotification(notificationId);
    }


    private void updateLogo(String icon, int notificationId) {

        // Glide calls this later, possibly after a newer updateInfo, and it writes to whatever
        // views the fields hold at that moment.
        SimpleTarget target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // set the icon bitmap
                contentViewSmall.setImageViewBitmap(R.id.notification_icon, resource);
                contentViewBig.setImageViewBitmap(R.id.notification_icon, resource);
                updateNotification(notificationId);
            }
        };
        // Uses the application context, so the load is not tied to a screen's lifecycle.
        Glide.with(AppConfig.instance)
                .asBitmap()
                .load(icon)
                .into(target);
    }

    private void updateLocalLogo(String path, int notificationId) {
        // getArtImage is called once per view, reading the same path twice.
        contentViewSmall.setImageViewBitmap(R.id.notification_icon, Utils.getArtImage(AppConfig.instance, path));
        contentViewBig.setImageViewBitmap(R.id.notification_icon, Utils.getArtImage(AppConfig.instance, path));
        updateNotification(notificationId);
    }

    /**
     * 获取builder对象,并设置通知信息和一些属性
     */
    private Notification.Builder getBuilder(Context context) {
        // 当点击通知的时候，启动PlayActivity
        Intent notifyIntent = new Intent(context, PlayActivity.class);

        notifyIntent.putExtra("musicDetailBean", bean);
        notifyIntent.putExtra("isNew", false);

        // Only the exact property "360RA" is forwarded to PlayActivity.
        if (bean != null && bean.getProperty() != null && bean.getProperty().equals("360RA")){
            notifyIntent.putExtra("property", "360RA");
        }
        // A musicId of -100 is treated the same as a local track when marking the intent.
        if (bean != null && (bean.getMusicId() == -100 || bean.isLocal())){
            notifyIntent.putExtra("isLocal", true);
            notifyIntent.putExtra("musicDetailBean", bean);
        }
        /**
         * 普通歌曲数据直接传递musicID
         */
        notifyIntent.putExtra("musicId", musicId);
        notifyIntent.putExtra("isAllowPlay", false);
        // create a task stack for the notification intent
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent mPendingIntent;
        // From S (API 31) a PendingIntent must declare mutability, so IMMUTABLE is used; before
        // that, UPDATE_CURRENT refreshes the extras of a matching intent. The request code is the
        // last generated iUniqueId, so rebuilds after a post use a different code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPendingIntent = PendingIntent.getActivity(
                    context,
                    iUniqueId,
                    notifyIntent,
                    PendingIntent.FLAG_IMMUTABLE);
        } else {
            mPendingIntent = PendingIntent.getActivity(
                    context,
                    iUniqueId,
                    notifyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // On O and later the channel id set below is required, or the notification is not shown.
        builder = new Notification.Builder(context);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(id);
        }


        /*
         * 设置他的进行中标，这样用户不能通过滑动此通知删除它
         * 只有当调用 cancel() 时此通知才会被删除，
         * 包括当用户触碰到通知时通过指定通知本身的 setAutoCancel(true)
         */
        builder.setOngoing(true);
        // Priority only matters before O; from O the channel's low importance applies.
        builder.setPriority(Notification.PRIORITY_MAX);
        // Set the info for the views that show in the notification panel.
        // 1.setup notification icon
        builder.setSmallIcon(R.mipmap.icn_my_music_small);
        // 2.get the icon drawable.
        BitmapDrawable bd = (BitmapDrawable) context.getDrawable(R.mipmap.icn_my_music_small);
        // 3.convert Bitmap.
        builder.setLargeIcon(bd.getBitmap());
        // 不可被自动清除,App启动的状态栏设置,点击，手动清除通知才能清除
        builder.setAutoCancel(false);
        // Both calls place this notification in the "SonyH" group as a normal member, not the
        // summary.
        builder.setGroupSummary(false);
        //点击事件可用启动其它 Activity 或 Service
        builder.setContentIntent(mPendingIntent);

        // 5.setup notification style(big size/small size).
        builder.setGroup("SonyH");
        // From N the builder attaches the custom views; initNotification also assigns them
        // directly for older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setCustomBigContentView(contentViewBig);
            builder.setCustomContentView(contentViewSmall);
        }
        return builder;
    }


    /**
     * 初始化通知 View，并且触发事件
     */
    private void initNotificationView(Context context) {
        // 0.inflate the specfic view.
        contentViewBig = new RemoteViews(context.getPackageName(), R.layout._notification_play_big);
        // Both layouts come from this app's package; they are inflated fresh on every init.
        contentViewSmall = new RemoteViews(context.getPackageName(), R.layout._notification_play_small);


        //暂停播放
        Intent intentPlay = new Intent("play");
        PendingIntent contentPlayPendingIntent;
        // All three buttons use request code 0; their different actions keep the PendingIntents
        // distinct. Before S no flags are passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentPlayPendingIntent = PendingIntent.getBroadcast(
                    context, 0, intentPlay, PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentPlayPendingIntent = PendingIntent.getBroadcast(
                    context, 0, intentPlay, 0);
        }
        contentViewBig.setOnClickPendingIntent(R.id.notification_play, contentPlayPendingIntent);
        contentViewSmall.setOnClickPendingIntent(R.id.notification_play, contentPlayPendingIntent);

        //下一首播放
        Intent intentNext = new Intent("next");
        PendingIntent contentNextPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentNextPendingIntent = PendingIntent.getBroadcast(
                    context, 0, intentNext, PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentNextPendingIntent = PendingIntent.getBroadcast(
                    context, 0, intentNext, 0);
        }
        contentViewBig.setOnClickPendingIntent(R.id.notification_next, contentNextPendingIntent);
        contentViewSmall.setOnClickPendingIntent(R.id.notification_next, contentNextPendingIntent);

        //上一首播放
        Intent intentLast = new Intent("last");
        PendingIntent contentNaviPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentNaviPendingIntent = PendingIntent.getBroadcast(
                    context, 0, intentLast, PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentNaviPendingIntent = PendingIntent.getBroadcast(
                    context, 0, intentLast, 0);
        }
        // The previous-track button is wired on the big view only.
        contentViewBig.setOnClickPendingIntent(R.id.notification_last, contentNaviPendingIntent);

        new Intent("cancel");

    }


    /**
     * 初始化通知
     * @param context
     */
    private void initNotification(Context context) {
        // getBuilder reads contentViewBig and contentViewSmall, so initNotificationView must run
        // first, as init orders it.
        notification = getBuilder(context).build();
        //设置通知不可被清除
        notification.flags = Notification.FLAG_NO_CLEAR;
        notification.defaults = Notification.DEFAULT_LIGHTS;
        // 6.setup casted Views.
        try {
            // Setting the fields directly gives versions before N the custom views that the
            // builder only attaches from N.
            notification.bigContentView = contentViewBig;
            notification.contentView = contentViewSmall;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 不断地更新创建唯一ID的通知，同时显示地更新整个通知
     */
    private void updateNotification(int notificationId) {
        // Returns when permission is off, since manager and notification may be unset then.
        if (compat != null && (!compat.areNotificationsEnabled())){
            return;
        }else {
            // 1.generate notification unique id
            iUniqueId = (int) System.currentTimeMillis() & 0xFFFFFFF;
            // 2.update all the UIs
            if (notificationId == 0){//为0时使用新生成的唯一ID
                // With id 0 each call posts a separate notification under a new id: the low 28
                // bits of the clock, e.g. 0x18B2C3D4E5F gives 0xC3D4E5F, never negative. That id
                // also becomes the request code for the next getBuilder.
                manager.notify(iUniqueId, notification);
            } else {
                // Recreating the channel first restores it if stop or cancel deleted it; otherwise
                // posting to a fixed id would find no channel.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(channel);
                }
                manager.notify(notificationId, notification);
            }
        }
    }


    /**
     * The first caller's context becomes the base context for later calls.
     */
    public static NotificationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationUtils(context);
        }
        return instance;
    }

    /**
     * Deletes the channel, cancels the notification with id notificationId, and stops MusicService even
     * when manager is null.
     */
    public void cancel(int notificationId) {
        if (manager != null) {
            // Errors from deleting the channel are swallowed so the cancel below still runs.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    //删除 channel
                    manager.deleteNotificationChannel(id);
                }
            } catch (Exception e){

            }
            manager.cancel(notificationId);
        }
        MusicService.stopSrevice(AppConfig.instance);
    }

    /**
     * Registers a caller-built channel; does nothing until a manager exists.
     */
    public void notifyChannel(NotificationChannel notificationChannel){
        if (manager == null) return;
        manager.createNotificationChannel(notificationChannel);
    }

    /**
     * Same cleanup as cancel, but leaves MusicService running and does nothing without a manager.
     */
    public void stop(int notificationId) {
        if (manager == null) return;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                //删除 channel
                manager.deleteNotificationChannel(id);
            }
        } catch (Exception e){

        }
        manager.cancel(notificationId);

    }
}
