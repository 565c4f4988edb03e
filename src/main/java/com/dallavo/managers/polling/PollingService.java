/*
 * Polls a server for the newest push message every ten minutes and shows it as a system
 * notification. startPollingService sets a repeating alarm that starts this service with ACTION.
 * onStartCommand then posts CHECK_PUSH_MESSAGE to the handler, which calls pollPushMessage. When a
 * message arrives, showNotification builds the intent that fits its type, and the message id is
 * saved in LocalPreferences so the next poll passes it as the last seen id. init must run in
 * onCreate before any message is handled, because polling and notifying use the managers it
 * creates.
 */
package com.dallavo.managers.polling;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.dallavo.R;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.activities.AlbumListActivity;
import com.dallavo.activities.CouponActivity;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.PushMessage;
import com.dallavo.models.http.bean.PushMessageContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.Constants;

public class PollingService extends Service {

    private static final String TAG = PollingService.class.getSimpleName();
    public static final String ACTION = "com.dallavo.service.PollingService";
    protected static final int CHECK_PUSH_MESSAGE = 0;
    /**
     * Multiplied by 1000 when the alarm is set, so the repeat interval is 600 × 1000 = 600000 ms.
     */
    public static final int POLLING_TIMER = 10 * 60; //seconds
    public static final int NOTIFICATION_PUSH_MESSAGE = 0;

    public static final String EXTRA_NOTIFICATION_ID = "com.dallavo.extra.NOTIFICATION_ID";
    //NotificationManager
    private NotificationManager mNotificationManager;
    private DataRequestManager mDataRequestManager;

    //handler类接收数据
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only CHECK_PUSH_MESSAGE starts a poll; messages with any other what are ignored.
            if (msg.what == CHECK_PUSH_MESSAGE) {
                Log.d(TAG, "Message Polling...");
                pollPushMessage();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only ever started, not bound, so there is no binder to return.
        return null;
    }

    public static void startPollingService(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(context, PollingService.class);
        intent.setAction(ACTION);
        // FLAG_NO_CREATE returns the matching PendingIntent if one already exists, or null
        // otherwise. A non-null result means the alarm is treated as already scheduled, so
        // repeated calls do not reset its timing.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent==null) {
            pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // ELAPSED_REALTIME with a trigger time of now fires the first poll at once. It does
            // not wake a sleeping device; the alarm is delivered once the device is awake.
            manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 1000 * POLLING_TIMER, pendingIntent);
            Log.d(TAG, "startPollingService");
        }
    }

    /**
     * 停止轮询服务
     */
    public static void stopPollingService(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(context, PollingService.class);
        intent.setAction(ACTION);
        // The same request code 0, component and action match the PendingIntent used in
        // startPollingService, so cancel removes that exact alarm.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(pendingIntent);
        // Cancelling the PendingIntent itself makes the FLAG_NO_CREATE lookup in
        // startPollingService return null again, so polling can be scheduled afresh.
        pendingIntent.cancel();
        Log.d(TAG, "stopPollingService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand : " + intent);
        // The intent is null when the system recreates this sticky service, so only a non-null
        // intent with ACTION (case ignored) triggers a poll.
        if (intent!=null && ACTION.equalsIgnoreCase(intent.getAction())) {
            Message message = Message.obtain();
            message.what = CHECK_PUSH_MESSAGE;
            handler.sendMessage(message);
        }
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * Creates the notification and data request managers once for each service instance;
     * showNotification and pollPushMessage depend on them.
     */
    private void init() {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mDataRequestManager = new DataRequestManager(this);
    }

    /**
     * 通知栏消息show
     */
    private void showNotification(PushMessage message) {
        //通知栏点击打开地址
        Log.d(TAG, "message value : " + message.getValue());
        // Stays null for any type other than ALBUM, ZONE, URL or COUPON, and the method then
        // returns without notifying.
        Intent intent = null;
        //ALBUM、ZONE、URL、COUPON
        if ("ALBUM".equals(message.getType())) {
            // The message value must be a numeric album id; a non-numeric value makes
            // Long.parseLong throw NumberFormatException.
            intent = new Intent(this, AlbumDetailActivity.class);
            //专辑id
            intent.putExtra("album_id", Long.parseLong(message.getValue()));
            intent.putExtra("referrer", "pushmessage");
        } else if ("ZONE".equals(message.getType())) {
            intent = new Intent(this, AlbumListActivity.class);
            //专区列表模式
            intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
            //专区id
            intent.putExtra("album_special_id", Long.parseLong(message.getValue()));
            intent.putExtra("referrer", "pushmessage");
        } else if ("URL".equals(message.getType())) {
            // The value is used as a link and opened by whatever app handles ACTION_VIEW for that
            // Uri.
            Uri uri = Uri.parse(message.getValue());
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if ("COUPON".equals(message.getType())) {
            // A user who is not logged in is sent to the login screen, marked as started for a
            // coupon, instead of straight to the coupon screen.
            if (!LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                intent = new Intent(getApplicationContext(), LoginPlatformListActivity.class);
                intent.putExtra("login_start_for", Constants.LOGIN_START_FOR_COUPON);
            } else {
                intent = new Intent(getApplicationContext(), CouponActivity.class);
            }

        }
        // unknown message type: nothing to open
        if (intent == null) {
            return;
        }
        // Needed because the activity is started from a service context rather than from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The message id is used as the request code, e.g. id 42 gives request code 42 and
        // notification id 42. Different ids therefore get separate PendingIntents. An id outside
        // int range makes Integer.parseInt throw.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(String.valueOf(message.getId())), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 构建通知
        Notification.Builder builder = new Notification.Builder(this).setAutoCancel(true).setContentTitle(message.getTitle())
                .setContentText(message.getDescription()).setContentIntent(pendingIntent).setSmallIcon(R.mipmap.icn_my_music_small)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icn_launcher)).setWhen(System.currentTimeMillis())
                .setTicker(message.getTitle()).setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification needs a channel; all push messages share one
            // channel.
            NotificationChannel notificationChannel = new NotificationChannel("push_message", "SonyHiRes",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // The channel turns off lights and badges and is hidden on the lock screen.
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // This call runs on every notification; creating a channel whose id already exists
            // leaves the existing channel in place.
            manager.createNotificationChannel(notificationChannel);
            builder.setChannelId("push_message");
        }
        Notification notification = builder.build();

        //ID unique id (even better when used with tag) filling this id with, for instance, a database id
        //This can be used to update this specific notification
        mNotificationManager.notify(Integer.parseInt(String.valueOf(message.getId())), notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only logs. The alarm is not cancelled here, so the next alarm starts the service again.
        Log.e(TAG, "Service:onDestroy");
    }

    /**
     * 即时消息polling
     */
    private void pollPushMessage() {
        // Read before each request. It is updated only after a message has been shown.
        final long lastMessageId = LocalPreferences.getInstance(this).getPushMessageId();
        mDataRequestManager.getPushMessage(lastMessageId, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<PushMessageContent>>() {
            // Errors and failures are ignored. The stored id is unchanged, so the next alarm
            // repeats the same request.
            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable throwable, int errorCode, String message) {

            }

            @Override
            public void onSuccess(BaseHttpResponse<PushMessageContent> pushMessageResponse) {
                PushMessageContent messageContent = pushMessageResponse.getContent();
                // A response with no content or no message shows nothing and leaves the stored id
                // as it was.
                if (messageContent != null && messageContent.getMessage() != null) {
                    // Showing comes before saving the id. If showNotification throws, for example
                    // on an unparsable value, the id is not saved and the same message is fetched
                    // again on the next poll.
                    showNotification(messageContent.getMessage());
                    //设置messageid到本地
                    LocalPreferences.getInstance(PollingService.this).setKeyPushMessageId(messageContent.getMessage().getId());
                }
            }
        });
    }
}
