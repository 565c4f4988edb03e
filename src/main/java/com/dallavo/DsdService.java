/*
 * Runs DSD playback in a bound Android service. Clients reach it through the DsdController binder
 * stub, whose getMusicBean call maps a MusicBean state code to play, resume, pause, seek, stop or
 * seek-pause on one shared FFmpegPlayer. Starting a track happens on a LaunchPlaybackThread, which
 * reloads the player with the given path and reports a failure through CurrentMusicBean, the play
 * notification and EventBus. A handler polls the player every 500 ms, pushes position and duration
 * to every registered IOnMusicPlayChangeListerner and detects the end of a track. Start intents
 * can also toggle play and pause or start a DSD track, and a partial wake lock may be held from
 * creation to destruction.
 */
package com.dallavo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lorvonor.AppConfig;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.service.MusicService;
import com.lorvonor.service.MusicServiceCommand;
import com.lorvonor.utils.NotificationUtils;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.utils.LogUtils;
import com.meituan.android.walle.WalleChannelReader;
import com.music.myplayer.player.FFmpegPlayer;

import org.greenrobot.eventbus.EventBus;

public class DsdService extends Service {

    /**
     * One player instance is shared by the binder calls, the start commands, the polling handler
     * and the launch thread. LaunchPlaybackThread releases and reinitialises this instance rather
     * than replacing it.
     */
    private FFmpegPlayer player;
    private static final String TAG = "DsdService";
    /**
     * Listeners registered over the binder. Every broadcast must be bracketed by beginBroadcast
     * and finishBroadcast, and RemoteCallbackList rejects a second beginBroadcast before the first
     * one is finished.
     */
    private RemoteCallbackList<IOnMusicPlayChangeListerner> remoteCallbackList = new RemoteCallbackList<>();
    /**
     * Static, so the lock taken in onCreate is reachable outside the instance. It stays null when
     * onCreate skips acquisition, which is why onDestroy checks it first.
     */
    public static PowerManager.WakeLock wakeLock;


    /**
     * Gate for end-of-track handling. It is cleared when a completion is reported and set back one
     * second later by lockHandler, so the 500 ms poll cannot report the same completion on the
     * next tick.
     */
    private boolean lock = true;


    @Override
    public IBinder onBind(Intent intent) {
        return mStub;
    }

    /**
     * Its only job is to reopen the completion gate. Any message re-arms it; the what value is not
     * inspected.
     */
    Handler lockHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            lock = true;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 26 and above the service enters the foreground with notification id 1 before
        // anything else runs.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = getNotification();
            startForeground(1, notification);
        }
        player = new FFmpegPlayer();

        PowerManager mPowerManager = (PowerManager) getSystemService(
                Context.POWER_SERVICE);
        String channel = WalleChannelReader.getChannel(AppConfig.instance);
        if(mPowerManager != null) {
            // Wake lock rule: a non-null, non-empty channel other than the preload channel named
            // here always gets the lock. A missing or empty channel, or exactly that channel, gets
            // it only when Build.BRAND differs, case-insensitively, from the brand compared below.
            // Example: a null channel on any other brand means the lock is acquired; the preload
            // channel on the matching brand means no lock.
            if(channel != null && !TextUtils.equals("", channel)
                    && !TextUtils.equals("Preload-sony", channel)) {
                wakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "dsdplay");
                // The lock is not reference counted, so the single release in onDestroy frees it
                // however many times acquire ran.
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
            }else if(!Build.BRAND.equalsIgnoreCase("sony")) {
                wakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "dsdplay");
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
            }
        }

        // Starts the 500 ms polling loop. Each handled message schedules the next one, so the loop
        // runs until onDestroy removes the handler's messages.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Builds the ongoing foreground notification. On API 26 and above it first registers channel
     * "1" at minimum importance, with no lights, no badge and hidden on the lock screen; the
     * builder's channel id must match that string.
     */
    private Notification getNotification() {
        Notification.Builder builder;
        Intent intent = new Intent(this, MusicService.class);
        PendingIntent pendingIntent;
        // API 31 and above require an explicit mutability flag on a PendingIntent, so
        // FLAG_IMMUTABLE is passed there and no flags on older releases.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent =   PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent =   PendingIntent.getActivity(this, 0, intent, 0);
        }
        builder = new Notification.Builder(this)
                //点击结束后自动取消本条消息
                .setAutoCancel(true)
                //设置通知栏的标题内容
                .setContentTitle("MusicService")
                //设置通知栏的文本内容
                .setContentText("正在运行哦")
                //设置跳转
                .setContentIntent(pendingIntent)
                //设置通知的图标
                .setSmallIcon(com.dallavo.R.mipmap.icn_my_music_small)
                //发送时间
                .setWhen(System.currentTimeMillis())
                .setOngoing(true);

        builder.setGroup("SonyH");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1",
                    "SonyHiRes", NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId("1");
        }
        Notification build = builder.build();
        return build;
    }


    /**
     * Polling step. Progress is sent only while isPlay() returns 1, and it is skipped when
     * getPlayState() returns 1. Position and duration are multiplied by 1000 before they are sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (player.isPlay() == 1) {
                if (player.getPlayState() != 1) {
                    int i = remoteCallbackList.beginBroadcast();
                    for (int j = 0; j < i; j++) {
                        try {
                            MusicBean musicBean = new MusicBean(player.position() * 1000, player.duration() * 1000);
                            remoteCallbackList.getBroadcastItem(j).onProgress(musicBean);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    remoteCallbackList.finishBroadcast();
                }
                // End-of-track test: the remaining time must drop below 1 in the player's units.
                // Example: duration 240 and position 239.6 leave 0.4, so the track is stopped,
                // listeners get progress 0 with total 240000, and then they get a bean whose state
                // is 4.
                if (player.duration() - player.position() < 1) {
                    if (lock) {
                        lock = false;
                        LogUtils.i(TAG, "onComplete");
                        player.stop();
                        refreshProgress(new MusicBean(0.0, player.duration() * 1000));
                        refreshProgress(new MusicBean(4));
                        lockHandler.sendEmptyMessageDelayed(10, 1000);
                    }
                }
            }
            // Rescheduled unconditionally, even when nothing is playing, so polling never stops on
            // its own.
            handler.sendEmptyMessageDelayed(1, 500);
        }
    };

    /**
     * Sends one bean to every registered listener on the calling thread, because the Runnable is
     * run in place. When called from the polling handler, this broadcast finishes before the
     * handler's next broadcast begins.
     */
    private void refreshProgress(MusicBean musicBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int i = remoteCallbackList.beginBroadcast();
                for (int j = 0; j < i; j++) {
                    try {
                        remoteCallbackList.getBroadcastItem(j).onProgress(musicBean);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                remoteCallbackList.finishBroadcast();
            }
        }).run();

    }


    @Override
    public void onDestroy() {
        // Polling stops before the player is released, so no later poll on this thread touches a
        // released player.
        handler.removeCallbacksAndMessages(null);
        player.release();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }

        super.onDestroy();
    }


    DsdController.Stub mStub = new DsdController.Stub() {

        @Override
        public void getMusicBean(MusicBean musicBean) throws RemoteException {
            // Command codes carried in state: 0 plays musicId and path when musicId is non-zero. 1
            // plays when isPlay() returns 0 and an id is given, and otherwise resumes. 2 pauses, 3
            // seeks to progress, 4 stops and 5 pauses seeking. Any other code, and code 0 with
            // musicId 0, does nothing.
            if (musicBean.state == 0) {
                if (musicBean.musicId != 0) {
                    playDsd(musicBean.musicId, musicBean.path);
                }
            } else if (musicBean.state == 1) {
                if (player.isPlay() == 0 && musicBean.musicId != 0) {
                    playDsd(musicBean.musicId, musicBean.path);
                } else {
                    resumeDsd();
                }
            } else if (musicBean.state == 2) {
                pauseDsd();
            } else if (musicBean.state == 3) {
                seek(musicBean.progress);
            } else if (musicBean.state == 4) {
                stopDsd();
            } else if (musicBean.state == 5) {
                //拖动时停止刷新。
                seekStop();
            }
        }

        @Override
        public void registerListener(IOnMusicPlayChangeListerner listener) throws RemoteException {
            remoteCallbackList.register(listener);
        }

        @Override
        public void unRegisterListener(IOnMusicPlayChangeListerner listener) throws RemoteException {
            remoteCallbackList.unregister(listener);
        }

        // Empty: clients get progress only through the registered listeners.
        @Override
        public void refreshProgress(MusicBean Music) throws RemoteException {

        }
    };

    /**
     * Starts a track off the calling thread at urgent-audio priority. An exception from release,
     * initOne or play undoes the playing state that playDsd announced, in CurrentMusicBean, the
     * play notification and an EventBus PlayState(false).
     */
    class LaunchPlaybackThread extends Thread {

        private int m_musicId;
        private String m_path;

        public LaunchPlaybackThread(int musicId, String path) {
            m_musicId = musicId;
            m_path = path;
        }

        @Override
        public void run() {

            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

                // Releasing first clears whatever was loaded before initOne opens the new path.
                player.release();
                player.initOne(m_path);
                player.play();
                LogUtils.d(TAG, "!!!!!!!!!!!!!!DSD Service LaunchPlaybackThread!!!!!!!!!");

            } catch (Exception e) {
                LogUtils.d(TAG, "unexception error");
                e.printStackTrace();
                CurrentMusicBean.getInstance().setPlay(false);
                NotificationUtils.getInstance(DsdService.this).updateStatus(false, NotificationUtils.playNofiticationId);
                EventBus.getDefault().post(new MusicService.PlayState(false));
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is possible when the system restarts the service, since the inherited
        // onStartCommand result keeps the service sticky.
        if (intent != null) {
            int command = intent.getIntExtra("command", 0);
            switch (command) {
                case MusicServiceCommand.COMMAND_PLAYORRESUME:
                    // Toggles on getPlayState(): 0 leads to pause, 1 leads to resume, and other
                    // values do nothing.
                    if (player.getPlayState() == 0) {
                        pauseDsd();
                    } else if (player.getPlayState() == 1) {
                        resumeDsd();
                    }
                    break;
                case MusicServiceCommand.COMMAND_PLAY_DSD:
                    // The "detail" extra must be present; its description is passed on as the file
                    // path to play.
                    MusicDetailBean musicDetailBean = intent.getParcelableExtra("detail");
                    //播放音乐
                    playDsd(musicDetailBean.getMusicId(), musicDetailBean.getDescription());

                    break;
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Marks the track as playing in CurrentMusicBean, the notification and EventBus, then hands
     * the real start to a new LaunchPlaybackThread. The method returns before playback begins.
     */
    public void playDsd(int musicId, String path) {
        CurrentMusicBean.getInstance().setPlay(true);
        LaunchPlaybackThread launchPlaybackThread = new LaunchPlaybackThread(musicId, path);
        NotificationUtils.getInstance(this).updateStatus(true, NotificationUtils.playNofiticationId);
        EventBus.getDefault().post(new MusicService.PlayState(true));
        // Started after the playing state is reported, so a failure reported by the thread is
        // the last word.
        launchPlaybackThread.start();


    }

    public void stopDsd() {
        player.stop();
    }


    public void seekStop() {
        player.seekPause();
    }

    public void pauseDsd() {
        player.pause();
    }

    public void resumeDsd() {
        player.resume();
    }

    /**
     * Takes the position in the player's own units. The binder path passes the bean's progress
     * exactly as it was received.
     */
    public void seek(Double position) {
        player.seek(position);
    }
}
