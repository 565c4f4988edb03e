/*
 * Plays music from a background service, both streamed tracks and files on the device. Callers use
 * the static helpers, which put a "command" code and extras into an Intent and call startService;
 * onStartCommand switches on that code. A remote track goes through getMusicDetail,
 * checkPermission, getSegment, setDataSource and setExoPlayer, where encrypted segment URLs pass
 * through an HttpProxyCacheServer into one concatenated ExoPlayer source. dsf/dff files and
 * flac/mp4 above 192 kHz go to the bound DsdController instead. A 200 ms Timer reports progress,
 * preloads and switches tracks, guarded by the lock flag; EventBus events, the notification and
 * CurrentMusicBean carry state to the UI.
 */
package com.lorvonor.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.media.AudioAttributesCompat;
import androidx.media.AudioFocusRequestCompat;
import androidx.media.AudioManagerCompat;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.lorvonor.AppConfig;
import com.lorvonor.app.DeviceListActivity;
import com.lorvonor.app.GuideActivity;
import com.lorvonor.app.PlayActivity;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.NotificationReceive;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.utils.NotificationUtils;
import com.lorvonor.utils.Utils;
import com.lorvonor.widget.NetWorkChangeDialog;
import com.dallavo.DsdController;
import com.dallavo.DsdService;
import com.dallavo.IOnMusicPlayChangeListerner;
import com.dallavo.MusicBean;
import com.dallavo.R;
import com.dallavo.UACManager;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.fragments.SettingsFragment;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.dao.TrackEntity;
import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.FreeTrailBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.bean.SegmentBean;
import com.dallavo.universal.entity.MusicHistoryEntity;
import com.dallavo.universal.net.AESUtils;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.utils.Database;
import com.dallavo.universal.utils.NativeUtils;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.dallavo.utils.LogUtils;
import com.meituan.android.walle.WalleChannelReader;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MusicService extends Service {
    /**
     * Used by requestAudioFocus. onCreate sets it, checkPermission fetches it again if it is still
     * null, and onDestroy abandons the last focus request through it.
     */
    private AudioManager mAudioManager = null;

    /**
     * True while the current stream came from the "360RA" detail endpoint and plays as one DASH
     * source; seek, the progress timer and setMusicDuration then use ExoPlayer's own position and
     * duration instead of the segment arithmetic. It is static so the static localPlay and
     * playLocalDsd can clear it before a file plays.
     */
    public static boolean isMpd;

    /**
     * Binding is not supported: null is returned, so every control path reaches the service as a
     * startService Intent handled in onStartCommand.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 当前调音设置
     */
    public static String FLAC_MIXING = "pref_key_flac";

    /**
     * Reads the FLAC_MIXING flag from the preferences file named by
     * DeviceListActivity.REALITY_CONFIG and returns true when the key has never been written.
     */
    public boolean isFlacMixing() {
        SharedPreferences sharedPreferences = getSharedPreferences(DeviceListActivity.REALITY_CONFIG, Context.MODE_APPEND);
        return sharedPreferences.getBoolean(FLAC_MIXING, true);
    }

    public static String REALITY_AUDIO = "pref_reality_audio";
    /**
     * The track the service treats as current. checkCanplay, checkPermission, COMMAND_PLAY,
     * COMMAND_LOCAL and the timer's seamless switch replace it, and onDestroy clears it. stop,
     * seek, the timer and the player listener read it without a null check, so a playback command
     * is expected to have set it first.
     */
    private MusicDetailBean musicDetailBean;
    /**
     * Kept in step with segmentBeanList: index 0 is the track being played and index 1, added by
     * getMusicAndSegment, is the preloaded next track. getMusicDetail resets it to one entry.
     */
    private List<MusicDetailBean> musicDetailBeanList = new ArrayList<>();
    /**
     * Each entry describes one track's segments. getSegment replaces the list with a single entry
     * and addSegment appends the preloaded track, so entry i matches musicDetailBeanList entry i.
     */
    private List<SegmentBean> segmentBeanList = new ArrayList<>();
    /**
     * Index into both lists for the playing track. getMusicDetail sets it to -1 until getSegment
     * succeeds and sets 0; the timer's switch to a preloaded track increments it. While it is -1,
     * segmentBeanList.get throws, and the callers of putMusicRecoder wrap that call in try blocks.
     */
    private int currentPosition = 0;
    /**
     * Period index just past the current track's last segment in the concatenated source. Example:
     * a first track of 10 segments gives 10; after a seamless switch to a preloaded 8-segment
     * track it becomes 18.
     */
    private int totalSegmentCount = 0;
    /**
     * Period index where the current track starts in the concatenated source, 0 for a freshly
     * built source. Progress is (periodIndex - oldSegmentCount) × mSegmentDuration + position
     * inside the period, so with the 10+8 example the second track starts at period 10.
     */
    private int oldSegmentCount = 0;
    /**
     * Wall-clock start of the listening span that putMusicRecoder reports, in milliseconds. play,
     * getSegment and the track switch restart it; -1 means the span was already reported.
     */
    private long oldSystemTime = 0;
    /**
     * Set by COMMAND_SEEK before seek runs and cleared by the player listener once ExoPlayer
     * reaches STATE_READY.
     */
    private boolean seek = false;
    /**
     * Computed once when the service object is built and appended as the last part of the secret
     * passed to AESUtils.authEncrypt in setDataSource and addDataSource.
     */
    private String authString = getAuthString();

    /**
     * EventBus event asking the UI for the account dialog. It is posted when no permitted
     * streaming play model exists, when a segment request fails with code 1000, and when the timer
     * finds ERROR_CODE -1 or -2; isFreeTrial tells the UI which case applies.
     */
    public static class ShowUpDateAccountDialog {

        private boolean isFreeTrial;

        public ShowUpDateAccountDialog(boolean isFreeTrial) {
            // Constructing the event already posts a ProgressEvent with position 0 and total
            // 10000, so subscribers see the progress reset before the caller posts the dialog
            // event itself.
            EventBus.getDefault().post(new ProgressEvent(0, 10000));
            this.isFreeTrial = isFreeTrial;
        }

        public boolean getIsFreeTrial() {
            return isFreeTrial;
        }
    }

    /**
     * Marker event posted when a segment request fails with code 1301 or the timer finds
     * ERROR_CODE -3; the player is released next to each post.
     */
    public static class SegmentError {
    }

    /**
     * Playback position and track length in milliseconds, posted about every 200 ms by the timer
     * and once on each reset to position 0.
     */
    public static class ProgressEvent {
        private float current;
        private int totalDuration;

        public ProgressEvent(float current, int totalDuration) {
            this.current = current;
            this.totalDuration = totalDuration;
        }

        public float getCurrent() {
            return current;
        }

        public int getTotalDuration() {
            return totalDuration;
        }
    }

    /**
     * Tells subscribers whether playback runs. Building it with true also switches the
     * notification to its playing state; with false the notification is left alone, so callers
     * update it themselves.
     */
    public static class PlayState {
        private boolean playState;

        public PlayState(boolean playState) {
            if (playState) {
                NotificationUtils.getInstance(AppConfig.instance).updateStatus(true, NotificationUtils.playNofiticationId);
            }
            this.playState = playState;
        }

        public boolean getPlayState() {
            return playState;
        }
    }

    /**
     * Posted when a remote track would stream over mobile data before the user allowed it. The
     * answer comes back as NetWorkChangeDialog.NetWorkStateEvent, which onMessageEvent handles.
     */
    public static class NetWorkChangeFromServiceEvent {
    }

    /**
     * Loading spinner state for the UI. The constructor is private, so only this service can post
     * the event; getPlayState returns the loading flag despite its name.
     */
    public static class LoadingState {
        private boolean loadingState;

        private LoadingState(boolean loadingState) {
            this.loadingState = loadingState;
        }

        public boolean getPlayState() {
            return loadingState;
        }
    }

    /**
     * Carries the message for the "cannot play" dialog; localPlay posts it with null text when a
     * file has an extension it doesn't handle.
     */
    public static class CannotPlayDialog {
        String text;

        public CannotPlayDialog(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Decides whether the remembered remote track may resume, from AppConfig.mDeviceID,
     * AppConfig.isDacConnect and the track's sample figure. With a nonzero device id and
     * isDacConnect >= 0, a "360RA" track or one at 192 or less is refused; isDacConnect < 0
     * refuses any track. Above 192, device id 0 or a failed connection refuses, and otherwise the
     * rate must be in the device's supported list. Each refusal publishes the same stopped state
     * and a dialog, then returns false.
     */
    private boolean checkCanplay(MusicDetailBean musicDetailBean, Context context) {
        // Example: bitrate "96kHz/24bit" gives 96 from getBitrateSample, so with a device id and
        // isDacConnect >= 0 this branch refuses the track; an empty bitrate that isn't "360RA"
        // skips this test.
        if (AppConfig.mDeviceID > 0 && AppConfig.isDacConnect >= 0 && (musicDetailBean.isIs360RA() || (!TextUtils.isEmpty(musicDetailBean.getBitrate()) && (getBitrateSample(musicDetailBean.getBitrate()) <= 192)))) {
            EventBus.getDefault().post(new LoadingState(false));
            NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
            this.musicDetailBean = musicDetailBean;
            CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
            updateMetaData(musicDetailBean);
            EventBus.getDefault().post(new PlayState(false));
            EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
            EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
            EventBus.getDefault().post(new CannotPlayDialog("您正在使用DAC便携解码器聆听DXD流媒体音乐，如需播放其他制式音乐，请断开DAC便携解码器并在App“设置”中关闭“DXD流媒体模式”。"));
            return false;
        } else if (AppConfig.mDeviceID > 0 && AppConfig.isDacConnect < 0) {
            EventBus.getDefault().post(new LoadingState(false));
            NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
            this.musicDetailBean = musicDetailBean;
            CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
            updateMetaData(musicDetailBean);
            EventBus.getDefault().post(new PlayState(false));
            EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
            EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
            EventBus.getDefault().post(new CannotPlayDialog("设备连接不成功"));
            return false;
        } else {
            // Reached with device id 0, or with a device id and isDacConnect >= 0 for a track that
            // is neither "360RA" nor at 192 or less. Tracks at 192 or less, or with an empty
            // bitrate, skip the inner checks and end at true.
            if (!musicDetailBean.isIs360RA() && !TextUtils.isEmpty(musicDetailBean.getBitrate()) && (getBitrateSample(musicDetailBean.getBitrate()) > 192)) {
                if (AppConfig.mDeviceID == 0) {
                    EventBus.getDefault().post(new LoadingState(false));
                    NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
                    this.musicDetailBean = musicDetailBean;
                    CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                    updateMetaData(musicDetailBean);
                    EventBus.getDefault().post(new PlayState(false));
                    EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                    EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
                    EventBus.getDefault().post(new CannotPlayDialog("臻品DXD流媒体-Premium会员可在线体验DXD制式音乐。请连接DAC便携解码器并在App“设置”中打开“DXD流媒体模式”，打开超高音质的聆听新世界！"));
                    return false;
                } else if (AppConfig.isDacConnect < 0) {
                    EventBus.getDefault().post(new LoadingState(false));
                    NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
                    this.musicDetailBean = musicDetailBean;
                    CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                    updateMetaData(musicDetailBean);
                    EventBus.getDefault().post(new PlayState(false));
                    EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                    EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
                    EventBus.getDefault().post(new CannotPlayDialog("设备连接不成功"));
                    return false;
                } else {
                    // The sample figure is turned into Hz for the lookup: 352.8 gives 352800.
                    // Arrays.binarySearch needs the native array sorted ascending and returns a
                    // negative value when the rate is absent, which refuses the track.
                    if (Arrays.binarySearch(UACManager.getInstance().native_get_support_sample_rate_range(), (int) (getBitrateSample(musicDetailBean.getBitrate()) * 1000)) < 0) {
                        EventBus.getDefault().post(new LoadingState(false));
                        NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
                        this.musicDetailBean = musicDetailBean;
                        CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                        updateMetaData(musicDetailBean);
                        EventBus.getDefault().post(new PlayState(false));
                        EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                        EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
                        EventBus.getDefault().post(new CannotPlayDialog("设备不支持该码率音频的播放"));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Runs after a detail response to choose a stream and start loading it. Without login it only
     * records the track as current. It picks a play-model index id, then applies the offline, DAC
     * and rate checks. A segmented track with an index id has its history written and its segments
     * fetched through getSegment. When playWhenReady is false the refusal branches post nothing,
     * so preparing a paused track that would be refused does nothing visible.
     */
    private void checkPermission(MusicDetailBean musicDetailBean, Context context, String bitrate, String format, boolean isFreeTrial, boolean playWhenReady) {
        if (!LocalPreferences.getInstance(this).getLoginFlag()) {
            CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
            return;
        }
        // -1 means no stream was found; later branches treat it as a missing subscription and show
        // the account dialog.
        int indexId = -1;
        boolean isSegemented = musicDetailBean.isSegmented();
        if (!TextUtils.isEmpty(bitrate) && !TextUtils.isEmpty(format)) {
            // The loop has no break, so if several streaming play models match the requested
            // bitrate and format, the last one's index id is used.
            for (MusicDetailBean.PlayModelsBean playModelsBean : musicDetailBean.getPlayModels()) {
                if (playModelsBean.getType().equals("streaming") && playModelsBean.getBitrate().equals(bitrate) && playModelsBean.getFormat().equals(format)) {
                    indexId = playModelsBean.getIndexId();
                }
            }
        }
        // Fallback when no exact match was asked for or found: the last streaming play model with
        // permission wins, or indexId stays -1.
        if (indexId == -1) {
            for (MusicDetailBean.PlayModelsBean playModelsBean : musicDetailBean.getPlayModels()) {
                if ("streaming".equals(playModelsBean.getType()) && playModelsBean.isPermission()) {
                    indexId = playModelsBean.getIndexId();
                }
            }
        }

        // A track that isn't segmented can't be streamed here; with playWhenReady it shows the
        // offline dialog and returns, otherwise the method ends with only the audio focus request.
        if (!isSegemented) {
            if (playWhenReady) {
                EventBus.getDefault().post(new LoadingState(false));
                NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
                this.musicDetailBean = musicDetailBean;
                CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                updateMetaData(musicDetailBean);
                EventBus.getDefault().post(new PlayState(false));
                EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
                EventBus.getDefault().post(new CannotPlayDialog("当前单曲已下线。"));
                return;
            }
        } else {
            // Same DAC refusal rules as checkCanplay, but the state is only published when
            // playback was requested.
            if (AppConfig.mDeviceID > 0 && AppConfig.isDacConnect >= 0 && (musicDetailBean.isIs360RA() || (!TextUtils.isEmpty(musicDetailBean.getBitrate()) && (getBitrateSample(musicDetailBean.getBitrate()) <= 192))) && playWhenReady) {
                EventBus.getDefault().post(new LoadingState(false));
                NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
                this.musicDetailBean = musicDetailBean;
                CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                updateMetaData(musicDetailBean);
                EventBus.getDefault().post(new PlayState(false));
                EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
                EventBus.getDefault().post(new CannotPlayDialog("您正在使用DAC便携解码器聆听DXD流媒体音乐，如需播放其他制式音乐，请断开DAC便携解码器并在App“设置”中关闭“DXD流媒体模式”。"));
                return;
            }
            if (AppConfig.mDeviceID > 0 && AppConfig.isDacConnect < 0 && playWhenReady) {
                EventBus.getDefault().post(new LoadingState(false));
                NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
                this.musicDetailBean = musicDetailBean;
                CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                updateMetaData(musicDetailBean);
                EventBus.getDefault().post(new PlayState(false));
                EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
                EventBus.getDefault().post(new CannotPlayDialog("设备连接不成功"));
                return;
            }
            // Tracks above 192 that aren't "360RA" need the DAC path: device id 0, a failed
            // connection or a rate missing from the supported list each stop here.
            if (!musicDetailBean.isIs360RA() && !TextUtils.isEmpty(musicDetailBean.getBitrate()) && getBitrateSample(musicDetailBean.getBitrate()) > 192) {
                if (AppConfig.mDeviceID == 0) {
                    if (playWhenReady) {
                        EventBus.getDefault().post(new LoadingState(false));
                        NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
                        this.musicDetailBean = musicDetailBean;
                        CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                        updateMetaData(musicDetailBean);
                        EventBus.getDefault().post(new PlayState(false));
                        EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                        EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
                        EventBus.getDefault().post(new CannotPlayDialog("臻品DXD流媒体-Premium会员可在线体验DXD制式音乐。请连接DAC便携解码器并在App“设置”中打开“DXD流媒体模式”，打开超高音质的聆听新世界！"));
                    }
                } else if (AppConfig.isDacConnect < 0) {
                    if (playWhenReady) {
                        EventBus.getDefault().post(new LoadingState(false));
                        NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
                        this.musicDetailBean = musicDetailBean;
                        CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                        updateMetaData(musicDetailBean);
                        EventBus.getDefault().post(new PlayState(false));
                        EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                        EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
                        EventBus.getDefault().post(new CannotPlayDialog("设备连接不成功"));
                    }
                } else if (Arrays.binarySearch(UACManager.getInstance().native_get_support_sample_rate_range(), (int) (getBitrateSample(musicDetailBean.getBitrate()) * 1000)) < 0) {
                    if (playWhenReady) {
                        EventBus.getDefault().post(new LoadingState(false));
                        NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
                        this.musicDetailBean = musicDetailBean;
                        CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                        updateMetaData(musicDetailBean);
                        EventBus.getDefault().post(new PlayState(false));
                        EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                        EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
                        EventBus.getDefault().post(new CannotPlayDialog("设备不支持该码率音频的播放"));
                    }
                } else if (indexId == -1) {
                    if (playWhenReady) {
                        EventBus.getDefault().post(new LoadingState(false));
                        NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
                        this.musicDetailBean = musicDetailBean;
                        CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                        updateMetaData(musicDetailBean);
                        EventBus.getDefault().post(new PlayState(false));
                        EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                        EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
                        EventBus.getDefault().post(new ShowUpDateAccountDialog(isFreeTrial));
                    }
                } else {
                    // Every check passed: the track becomes current and gets its metadata and
                    // history row before the segment request goes out.
                    NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
                    this.musicDetailBean = musicDetailBean;
                    CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                    updateMetaData(musicDetailBean);
                    Database.insertPlayHistory(new MusicHistoryEntity(musicDetailBean));
                    // Segments are still fetched, but only start playing when mobile data is allowed
                    boolean segmentPlayWhenReady = false;
                    // The dialog is asked for only when all hold: the phone is on mobile data, a
                    // current track exists, mobile streaming was not yet allowed, playback was
                    // requested, and the track is remote. Because CurrentMusicBean was just set to
                    // this track, these checks look at the new track.
                    if (Utils.isMobileNetWork(AppConfig.instance)
                            && CurrentMusicBean.getInstance().getMusicDetailBean() != null
                            && !CurrentMusicBean.getInstance().isAllowMobleNetWork() && playWhenReady
                            && !CurrentMusicBean.getInstance().getMusicDetailBean().isLocal()) {
                        EventBus.getDefault().post(new NetWorkChangeFromServiceEvent());
                    } else {
                        segmentPlayWhenReady = playWhenReady;
                    }
                    // Passing the property makes getSegment pick the "360RA" segment endpoint or
                    // the regular one.
                    getSegment(indexId, isFreeTrial, segmentPlayWhenReady, musicDetailBean.getProperty());
                }
            } else if (indexId == -1) {
                if (playWhenReady) {
                    NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
                    this.musicDetailBean = musicDetailBean;
                    CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                    updateMetaData(musicDetailBean);
                    EventBus.getDefault().post(new PlayState(false));
                    EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                    EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
                    EventBus.getDefault().post(new ShowUpDateAccountDialog(isFreeTrial));
                }
            } else {
                NotificationUtils.getInstance(context).updateInfo(context, musicDetailBean, NotificationUtils.playNofiticationId);
                this.musicDetailBean = musicDetailBean;
                CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                updateMetaData(musicDetailBean);
                Database.insertPlayHistory(new MusicHistoryEntity(musicDetailBean));
                boolean segmentPlayWhenReady = false;
                if (Utils.isMobileNetWork(AppConfig.instance)
                        && CurrentMusicBean.getInstance().getMusicDetailBean() != null
                        && !CurrentMusicBean.getInstance().isAllowMobleNetWork() && playWhenReady
                        && !CurrentMusicBean.getInstance().getMusicDetailBean().isLocal()) {
                    EventBus.getDefault().post(new NetWorkChangeFromServiceEvent());
                } else {
                    segmentPlayWhenReady = playWhenReady;
                }
                getSegment(indexId, isFreeTrial, segmentPlayWhenReady, musicDetailBean.getProperty());
            }
        }
        // Focus is requested on every path that reaches the end, including the silent refusals;
        // the audio manager is fetched first if onCreate hasn't set it.
        if (mAudioManager != null) {
            requestAudioFocus();
        } else {
            mAudioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
            requestAudioFocus();
        }
    }

    /**
     * Fetches a remote track's details and hands them to checkPermission. playWhenReady is stored
     * in the field first, and the success callbacks read the field, so when requests overlap the
     * latest call's flag applies. The "360RA" property selects the IA endpoint and sets isMpd
     * true; any other value uses the regular endpoint and sets it false. On error the playlist
     * advances to the next entry.
     */
    private void getMusicDetail(int musicId, String bitrate, String format, boolean isFreeTrial, boolean playWhenReady, String property) {
        this.playWhenReady = playWhenReady;
        NativeUtils.getA(0);
        SharedPreferencesUtils.getInstance(getApplicationContext()).getSecret();
        NativeUtils.getIV(0);
        try {
            // A stored format row for the requested id is removed when a different track is
            // current. On the first play musicDetailBean is null, so the comparison throws and the
            // catch lets the fetch go ahead.
            if (Database.selectFormatById(musicId) != null && musicDetailBean.getMusicId() != musicId) {
                Database.removeMusicFormat(Database.selectFormatById(musicId));
            }
        } catch (Exception ignore) {

        }
        if (property != null && property.equals("360RA")) {
            HttpClient.getIaMusicDetail(String.valueOf(musicId), new Callback<MusicDetailBean>() {
                @Override
                public void onSuccess(MusicDetailBean musicDetailBean) {
                    isMpd = true;
                    if (player != null) {
                        // Read before the player is released, so it reflects whether the outgoing
                        // track was playing. Its listening time is reported only then and only if
                        // the id changes; a paused outgoing track instead restarts oldSystemTime.
                        if (getPlayWhenReady()) {
                            if (MusicService.this.musicDetailBean.getMusicId() > 0 && !MusicService.this.musicDetailBean.isLocal()) {
                                try {
                                    if (segmentBeanList.get(currentPosition).getMusicId() != musicDetailBean.getMusicId()) {
                                        putMusicRecoder(segmentBeanList.get(currentPosition));
                                        LogUtils.i("message", "---------------->>>pull music time==  line ia getMusicDetail");
                                    }
                                } catch (Exception ignored) {

                                }
                            }
                        } else {
                            oldSystemTime = System.currentTimeMillis();
                        }
                        // The old player is dropped here, so setDataSource must build a new one
                        // with createNewPlayer when the segments arrive.
                        player.release();
                        player = null;
                        CurrentMusicBean.getInstance().setPlayerAlive(false);
                    }
                    musicDetailBean.setFreeTrail(isFreeTrial);
                    musicDetailBeanList.clear();
                    // -1 until getSegment's success sets 0; the detail list now holds only the new
                    // track, so any earlier preload is discarded.
                    currentPosition = -1;
                    musicDetailBeanList.add(musicDetailBean);
                    LogUtils.e("message", "music_Detail==" + new Gson().toJson(musicDetailBean) + System.currentTimeMillis());
                    checkPermission(musicDetailBean, AppConfig.instance, bitrate, format, isFreeTrial, MusicService.this.playWhenReady);
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                    // getNextMusic(true) moves the playlist forward, and nextOrPreviousPlay then
                    // starts that entry through a new COMMAND_PLAY; the error branch thus skips a
                    // track whose details can't be loaded.
                    AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = PlayListSingleton.newInstance().getNextMusic(true);
                    EventBus.getDefault().post(new LoadingState(false));
                    if (musiclistBean != null) {
                        nextOrPreviousPlay(AppConfig.instance, musiclistBean);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean<MusicDetailBean>> call, Throwable e) {
                    // A transport failure only hides the spinner; unlike onError it doesn't skip
                    // to the next track.
                    EventBus.getDefault().post(new LoadingState(false));
                    super.onFailure(call, e);
                }
            }, isFreeTrial);
        } else {
            HttpClient.getMusicDetail(String.valueOf(musicId), new Callback<MusicDetailBean>() {
                @Override
                public void onSuccess(MusicDetailBean musicDetailBean) {
                    isMpd = false;
                    if (player != null) {
                        if (getPlayWhenReady()) {
                            if (MusicService.this.musicDetailBean.getMusicId() > 0 && !MusicService.this.musicDetailBean.isLocal()) {
                                try {
                                    if (segmentBeanList.get(currentPosition).getMusicId() != musicDetailBean.getMusicId()) {
                                        putMusicRecoder(segmentBeanList.get(currentPosition));
                                        LogUtils.i("message", "---------------->>>pull music time==  line flac getMusicDetail");
                                    }
                                } catch (Exception ignored) {

                                }
                            }
                        } else {
                            oldSystemTime = System.currentTimeMillis();
                        }
                        player.release();
                        player = null;
                        CurrentMusicBean.getInstance().setPlayerAlive(false);
                    }

                    musicDetailBean.setFreeTrail(isFreeTrial);
                    musicDetailBeanList.clear();
                    currentPosition = -1;
                    musicDetailBeanList.add(musicDetailBean);
                    LogUtils.e("message", "music_Detail==" + new Gson().toJson(musicDetailBean) + System.currentTimeMillis());
                    checkPermission(musicDetailBean, AppConfig.instance, bitrate, format, isFreeTrial, MusicService.this.playWhenReady);
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                    super.onError(responseThrowable);
                    EventBus.getDefault().post(new LoadingState(false));
                    AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = PlayListSingleton.newInstance().getNextMusic(true);
                    if (musiclistBean != null) {
                        nextOrPreviousPlay(AppConfig.instance, musiclistBean);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean<MusicDetailBean>> call, Throwable e) {
                    EventBus.getDefault().post(new LoadingState(false));
                    super.onFailure(call, e);
                }
            }, isFreeTrial);
        }
    }

    /**
     * Starts a remote track from a detail object. Bitrate and format are empty, so checkPermission
     * falls back to the last permitted streaming model. The keys "muiscId" and "bitrat" must keep
     * this spelling, because onStartCommand reads them back the same way.
     */
    public static void miniBarPlay(Context context, MusicDetailBean musicDetailBean) {
        LogUtils.i("message", "-------------->>>miniBarPlay");
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_PLAY);
        intent.putExtra("muiscId", musicDetailBean.getMusicId());
        intent.putExtra("local", false);
        intent.putExtra("bitrat", "");
        intent.putExtra("format", "");
        intent.putExtra("detail", musicDetailBean);
        intent.putExtra("playwhenready", true);
        intent.putExtra("freetrial", musicDetailBean.isFreeTrail());
        if (musicDetailBean.getProperty() != null) {
            intent.putExtra("property", musicDetailBean.getProperty());
        }
        context.startService(intent);
    }


    /**
     * Starts a playlist entry with its own bitrate and format. "local" is put twice and the second
     * value replaces the first, so the entry's own flag decides which COMMAND_PLAY branch runs.
     */
    public static void miniBarPlay(Context context, AlbumDetailBean.CdListBean.MusiclistBean musiclistBean) {
        LogUtils.i("message", "-------------->>>miniBarPlay");
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_PLAY);
        intent.putExtra("muiscId", musiclistBean.getMusicId());
        intent.putExtra("local", false);
        intent.putExtra("bitrat", musiclistBean.getBitrate());
        intent.putExtra("format", musiclistBean.getFormat());
        intent.putExtra("playwhenready", true);
        intent.putExtra("freetrial", musiclistBean.isFreeTrail());
        if (musiclistBean.getProperty() != null) {
            intent.putExtra("property", musiclistBean.getProperty());
        }
        intent.putExtra("local", musiclistBean.isLocal());
        context.startService(intent);
    }

    /**
     * Sends COMMAND_TIMER with t seconds; onStartCommand cancels the sleep timer when t is 0 and
     * restarts the one-second countdown otherwise.
     */
    public static void startAutoPause(Context context, int t) {
        LogUtils.i("message", "-------------->>>startAutoPause");
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_TIMER);
        intent.putExtra("second", t);
        context.startService(intent);
    }

    /**
     * A local entry is played through localPlay when its file exists, and nothing happens when the
     * file is missing. A remote entry goes through COMMAND_PLAY with playback requested.
     */
    public static void nextOrPreviousPlay(Context context, AlbumDetailBean.CdListBean.MusiclistBean musiclistBean) {
        LogUtils.i("message", "-------------->>>nextOrPreviousPlay   " + System.currentTimeMillis());
        if (musiclistBean.isLocal()) {
            File file = new File(musiclistBean.getPath());
            if (file.exists()) {
                localPlay(context.getApplicationContext(), file.getPath(), musiclistBean.getMusicId());
            }
        } else {
            LogUtils.i("message", "-------------->>>nextOrPreviousPlay");
            Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
            intent.putExtra("command", COMMAND_PLAY);
            intent.putExtra("muiscId", musiclistBean.getMusicId());
            intent.putExtra("local", false);
            intent.putExtra("bitrat", musiclistBean.getBitrate());
            intent.putExtra("format", musiclistBean.getFormat());
            intent.putExtra("playwhenready", true);
            intent.putExtra("freetrial", musiclistBean.isFreeTrail());
            if (musiclistBean.getProperty() != null) {
                intent.putExtra("property", musiclistBean.getProperty());
            }
            context.startService(intent);
        }
    }

    /**
     * Prepares a remote track without starting it: playwhenready is false, so getSegment builds
     * the source paused and setExoPlayer posts a zero progress event.
     */
    public static void noReadyPlay(Context context, int muiscId, boolean isFreeTrial, String property) {
        LogUtils.i("message", "-------------->>>noReadyPlay");
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_PLAY);
        intent.putExtra("muiscId", muiscId);
        intent.putExtra("local", false);
        intent.putExtra("bitrat", "");
        intent.putExtra("format", "");
        intent.putExtra("playwhenready", false);
        intent.putExtra("freetrial", isFreeTrial);
        if (property != null) {
            intent.putExtra("property", property);
        }
        context.startService(intent);
    }

    /**
     * Asks the service to post one ProgressEvent now. With the "360RA" property the raw player
     * position is sent; otherwise the segment formula is used.
     */
    public static void getProgress(Context context, String property) {
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_PROGRESS);
        if (property != null) {
            intent.putExtra("property", property);
        }
        context.startService(intent);
    }

    /**
     * Prepares a track paused from a detail object; a local bean makes COMMAND_PLAY read the
     * "detail" extra and build the source from the file.
     */
    public static void noReadyPlay(Context context, MusicDetailBean musicDetailBean) {
        LogUtils.i("message", "-------------->>>noReadyPlay");
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_PLAY);
        intent.putExtra("muiscId", musicDetailBean.getMusicId());
        intent.putExtra("local", musicDetailBean.isLocal());
        intent.putExtra("detail", musicDetailBean);
        intent.putExtra("bitrat", "");
        intent.putExtra("format", "");
        intent.putExtra("playwhenready", false);
        intent.putExtra("freetrial", musicDetailBean.isFreeTrail());
        context.startService(intent);
    }

    /**
     * Plays a remote track at a chosen bitrate and format, which checkPermission tries to match
     * before its permission fallback.
     */
    public static void bitratePlay(Context context, int muiscId, String bitrate, String format, boolean isFreeTrial, String property) {
        LogUtils.i("message", "-------------->>>bitratePlay");
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_PLAY);
        intent.putExtra("muiscId", muiscId);
        intent.putExtra("local", false);
        intent.putExtra("bitrat", bitrate);
        intent.putExtra("format", format);
        intent.putExtra("playwhenready", true);
        intent.putExtra("freetrial", isFreeTrial);
        if (property != null) {
            intent.putExtra("property", property);
        }
        context.startService(intent);
    }

    /**
     * Toggles playback through COMMAND_PLAY_OR_RESUME without a detail; onStartCommand then works
     * from the remembered track.
     */
    public static void playOrResume(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_PLAY_OR_RESUME);
        context.startService(intent);
    }

    /**
     * Toggle variant that carries a detail object and its local flag; if the service has no
     * current track yet, the detail is used to start it.
     */
    public static void playOrResume(Context context, MusicDetailBean musicDetailBean) {
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_PLAY_OR_RESUME);
        intent.putExtra("detail", musicDetailBean);
        if (musicDetailBean.getProperty() != null) {
            intent.putExtra("property", musicDetailBean.getProperty());
        }
        intent.putExtra("local", musicDetailBean.isLocal());
        context.startService(intent);
    }

    /**
     * Sends COMMAND_PREPARED, which releases the ExoPlayer so the next play builds a new one.
     */
    public static void reset(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_PREPARED);
        context.startService(intent);
    }

    /**
     * Stops DSD playback with state code 4 after mirroring the stopped state to the flag,
     * CurrentMusicBean, the notification and subscribers. Before binding dsdController is null,
     * and the catch absorbs that NullPointerException as well as remote errors.
     */
    private void stopDsd() {
        playWhenReady = false;
        CurrentMusicBean.getInstance().setPlay(false);
        NotificationUtils.getInstance(this).updateStatus(false, NotificationUtils.playNofiticationId);
        EventBus.getDefault().post(new MusicService.PlayState(false));
        try {
            dsdController.getMusicBean(new MusicBean(4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as stopDsd but sends state code 5; stop(true) uses it when a seek interrupts DSD
     * playback.
     */
    private void seekStopDsd() {
        playWhenReady = false;
        CurrentMusicBean.getInstance().setPlay(false);
        NotificationUtils.getInstance(this).updateStatus(false, NotificationUtils.playNofiticationId);
        EventBus.getDefault().post(new MusicService.PlayState(false));
        try {
            dsdController.getMusicBean(new MusicBean(5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses DSD playback with state code 2 after publishing the paused state.
     */
    private void pauseDsd() {
        playWhenReady = false;
        CurrentMusicBean.getInstance().setPlay(false);
        NotificationUtils.getInstance(this).updateStatus(false, NotificationUtils.playNofiticationId);
        EventBus.getDefault().post(new MusicService.PlayState(false));
        try {
            dsdController.getMusicBean(new MusicBean(2));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes the playing state, then sends the current track's description, which the local
     * paths fill with the file path, its id and state code 1 to the DSD controller. Nothing is
     * sent when CurrentMusicBean has no track.
     */
    private void playDsd() {
        playWhenReady = true;
        CurrentMusicBean.getInstance().setPlay(true);
        NotificationUtils.getInstance(this).updateStatus(true, NotificationUtils.playNofiticationId);
        CurrentMusicBean.getInstance().setPlayerAlive(true);
        EventBus.getDefault().post(new MusicService.PlayState(true));
        if (CurrentMusicBean.getInstance().getMusicDetailBean() != null) {
            try {
                dsdController.getMusicBean(new MusicBean(CurrentMusicBean.getInstance().getMusicDetailBean().getDescription(), CurrentMusicBean.getInstance().getMusicDetailBean().getMusicId(), 1));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles between play and pause. In DSD mode the playWhenReady field decides. For ExoPlayer a
     * running mTimer means playing, because the timer only runs while the player wants to play. A
     * remote track on mobile data needs the user's permission first, and without a player the
     * track is loaded again.
     */
    private void playOrResume(boolean local) {
        if (isDsdPlay) {
            if (playWhenReady) {
                pauseDsd();
            } else {
                playDsd();
            }
        } else {
            if (Utils.isMobileNetWork(AppConfig.instance) && !local) {
                if (CurrentMusicBean.getInstance().isAllowMobleNetWork()) {
                    if (player != null) {
                        if (mTimer != null) {
                            stop();
                        } else {
                            play();
                        }
                    } else {
                        if (local) {
                            localPlay(AppConfig.instance, musicDetailBean.getDescription(), musicDetailBean.getMusicId());
                        } else {
                            getMusicDetail(musicDetailBean.getMusicId(), "", "", musicDetailBean.isFreeTrail(), true, musicDetailBean.getProperty());
                        }
                    }
                } else {
                    playWhenReady = false;
                    EventBus.getDefault().post(new NetWorkChangeFromServiceEvent());
                }
            } else {
                if (player != null) {
                    if (mTimer != null) {
                        stop();
                    } else {
                        // Position 0 on a local file rebuilds playback through localPlay; a remote
                        // track at position 0 simply resumes.
                        if (player.getCurrentPosition() == 0) {
                            if (local) {
                                localPlay(AppConfig.instance, musicDetailBean.getDescription(), musicDetailBean.getMusicId());
                            } else {
                                play();
                            }
                        } else {
                            play();
                        }
                    }
                } else {
                    if (local) {
                        localPlay(AppConfig.instance, musicDetailBean.getDescription(), musicDetailBean.getMusicId());
                    } else {
                        getMusicDetail(musicDetailBean.getMusicId(), "", "", musicDetailBean.isFreeTrail(), true, musicDetailBean.getProperty());
                    }
                }
            }
        }
    }

    public static void seek(Context context, int progress) {
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_SEEK);
        intent.putExtra("seek", progress);
        context.startService(intent);
    }

    /**
     * Moves playback to progress milliseconds. DSD receives whole seconds and then resumes. The
     * MPD stream seeks directly. For a local file, a position at or past mSegmentDuration, which
     * is the file's duration here, jumps to the next playlist entry. Remote segmented tracks map
     * the position onto a period and an offset.
     */
    private void seek(int progress) {
        LogUtils.i("seek", "progress=" + progress);
        if (isDsdPlay) {
            try {
                dsdController.getMusicBean(new MusicBean(3, progress / 1000));
            } catch (Exception e) {
                e.printStackTrace();
            }
            playDsd();
        } else {
            if (player != null) {
                if (isMpd) {
                    player.seekTo(progress);
                } else {
                    if (mSegmentDuration - (double) progress <= 0 && musicDetailBean.isLocal()) {
                        LogUtils.i("getNextMusic", "seek");
                        AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = PlayListSingleton.newInstance().getNextMusic(true);
                        if (musiclistBean != null && musiclistBean.getMusicId() > -1) {
                            if (musiclistBean.isLocal()) {
                                seekToNextLocal(musiclistBean);
                            } else {
                                getMusicDetail(musiclistBean.getMusicId(), musiclistBean.getBitrate(), musiclistBean.getFormat(), musiclistBean.isFreeTrail(), true, musiclistBean.getProperty());
                            }
                        }
                    } else {
                        if (musicDetailBean.isLocal()) {
                            player.seekTo(progress);
                        } else {
                            // Example: mSegmentDuration 10000 ms, oldSegmentCount 12 and progress
                            // 25300 give period 12 + 2 = 14 and an offset of 5300 ms inside it.
                            int currentSegment = (int) ((double) progress / mSegmentDuration) + oldSegmentCount;
                            player.seekTo(currentSegment, (long) ((double) progress % mSegmentDuration));
                        }
                    }
                }
            }

        }
    }

    /**
     * Stops this service and the DSD service directly rather than through a command.
     */
    public static void stopSrevice(Context context) {
        context.stopService(new Intent(context.getApplicationContext(), MusicService.class));
        context.stopService(new Intent(context.getApplicationContext(), DsdService.class));
    }

    /**
     * COMMAND_STOP_PLAY seeks to 0 and then pauses.
     */
    public static void stopPlayer(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_STOP_PLAY);
        context.startService(intent);
    }

    /**
     * Resumes the current track. In DSD mode playDsd runs and the rest still follows; the player
     * step is skipped when no ExoPlayer exists. oldSystemTime restarts the listening span reported
     * by putMusicRecoder.
     */
    private void play() {
        if (isDsdPlay) {
            playDsd();
        }

        NotificationUtils.getInstance(this).updateStatus(true, NotificationUtils.playNofiticationId);
        CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
        updateMetaData(musicDetailBean);
        if (mAudioManager != null) {
            // Focus is requested here only if the audio manager already exists; the player
            // listener asks again once ExoPlayer reports that it wants to play.
            requestAudioFocus();
        }
        oldSystemTime = System.currentTimeMillis();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_STOP);
        context.startService(intent);
    }

    /**
     * The isSeek flag reaches stop(boolean), which in DSD mode chooses seekStopDsd over pauseDsd.
     */
    public static void stop(Context context, boolean isSeek) {
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("isSeek", isSeek);
        intent.putExtra("command", COMMAND_STOP);
        context.startService(intent);
    }

    /**
     * COMMAND_STOP_NOTI pauses without updating the notification from this side.
     */
    public static void stopNotification(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_STOP_NOTI);
        context.startService(intent);
    }

    /**
     * Pauses DSD or ExoPlayer. For a remote track with a positive id it also reports the listening
     * span; an out-of-range segment index is ignored by the catch.
     */
    private void stop() {
        if (isDsdPlay) {
            pauseDsd();
        } else {
            if (player != null) {
                player.setPlayWhenReady(false);
                NotificationUtils.getInstance(this).updateStatus(false, NotificationUtils.playNofiticationId);

                if (MusicService.this.musicDetailBean.getMusicId() > 0 && !MusicService.this.musicDetailBean.isLocal()) {
                    try {
                        putMusicRecoder(segmentBeanList.get(currentPosition));
                        LogUtils.i("message", "---------------->>>pull music time==  line stop");
                    } catch (Exception ignored) {

                    }
                }
            }
        }
    }

    /**
     * Same as stop() except that DSD playback interrupted by a seek is stopped with seekStopDsd.
     */
    private void stop(boolean isSeek) {
        if (isDsdPlay) {
            if (isSeek) {
                seekStopDsd();
            } else {
                pauseDsd();
            }
        } else {
            if (player != null) {
                player.setPlayWhenReady(false);
                NotificationUtils.getInstance(this).updateStatus(false, NotificationUtils.playNofiticationId);

                if (MusicService.this.musicDetailBean.getMusicId() > 0 && !MusicService.this.musicDetailBean.isLocal()) {
                    try {
                        putMusicRecoder(segmentBeanList.get(currentPosition));
                        LogUtils.i("message", "---------------->>>pull music time==  line stop");
                    } catch (Exception ignored) {

                    }
                }
            }
        }
    }

    /**
     * Returns false when no player exists, so callers can treat a released player as not playing.
     */
    private boolean getPlayWhenReady() {
        if (player != null) {
            return player.getPlayWhenReady();
        } else {
            return false;
        }
    }

    /**
     * Holds the last request built by requestAudioFocus; each call replaces it, and onDestroy
     * abandons the latest one.
     */
    private AudioFocusRequestCompat mAudioFocusRequest;


    /**
     * Pushes title, artist and album to the media session. It uses the static mMediaSession that
     * onCreate creates, so it can only run once the service exists.
     */
    public static void updateMetaData(MusicDetailBean musicDetailBean) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, musicDetailBean.getMusicName())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, musicDetailBean.getSinger())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, musicDetailBean.getAlbumName());
        mMediaSession.setMetadata(builder.build());
    }

    /**
     * Converts strings like "2.8MHz" or "44.1kHz" into kHz. Splitting on "Hz" leaves "2.8M", which
     * gives 2.8 × 1000 = 2800; "44.1k" gives 44.1. Without an M or K suffix, for example
     * "48000Hz", the result is the 44.1 default. Values pass through float, so 44.1 comes back as
     * about 44.0999985.
     */
    public static double getBitrate(String str) {
        String b = str.split("Hz")[0];
        float value;
        if (b.endsWith("M") || b.endsWith("m")) {
            b = b.substring(0, b.length() - 1);
            value = Float.valueOf(Float.parseFloat(b)) * 1000;
        } else if (b.endsWith("K") || b.endsWith("k")) {
            b = b.substring(0, b.length() - 1);
            value = Float.valueOf(Float.parseFloat(b));
        } else {
            return 44.1;
        }
        return value;
    }

    /**
     * Takes the part before "/" and removes letters: "352.8kHz/24bit" becomes "352.8", which
     * parses to 352.8. An empty or non-numeric remainder throws NumberFormatException, so callers
     * test the bitrate string first.
     */
    public static double getBitrateSample(String str) {
        return Double.parseDouble(str.toString().split("/")[0].replaceAll("[a-zA-Z]", ""));
    }

    /**
     * Pauses playback when the phone rings or a call goes off-hook. Nothing here resumes playback
     * when the call ends.
     */
    public class MyPhoneStateListener extends PhoneStateListener {
        private Context mContext;

        public MyPhoneStateListener(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            LogUtils.d("MPhoneStateListener", "MPhoneStateListener state: " + state + " incomingNumber: " + incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    LogUtils.d("MPhoneStateListener", "MPhoneStateListener onCallStateChanged endCall");
                    stop(false);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    stop(false);
                    break;
            }
        }
    }

    /**
     * Carries the track the UI should show. This service also receives it in changeNotification to
     * refresh the notification text.
     */
    public static class MusicDetailEvent {
        private MusicDetailBean musicDetailBean;

        public MusicDetailEvent(MusicDetailBean musicDetailBean) {
            this.musicDetailBean = musicDetailBean;
        }

        public MusicDetailBean getMessage() {
            return musicDetailBean;
        }
    }

    /**
     * 获取通知
     */
    private Notification getNotification() {
        // A tap brings the app back, as its launcher icon does.
        Intent intent = new Intent(this, GuideActivity.class).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 12 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is passed
        // there; earlier versions get no flags.
        PendingIntent pi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getActivity(this, 0, intent, 0);
        }
        // This notification exists so onCreate can call startForeground; the playback notification
        // itself is handled by NotificationUtils.
        Notification.Builder builder = new Notification.Builder(this)
                .setAutoCancel(true)
                .setContentTitle("MusicService")
                .setContentText("正在运行哦")
                .setContentIntent(pi)
                .setSmallIcon(R.mipmap.icn_my_music_small)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true);
        builder.setGroup("HiresGroup");
        //设置Notification的ChannelID,否则不能正常显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_MIN keeps the channel silent and out of the status bar; the channel is
            // registered through NotificationUtils before the builder is tied to id "1".
            NotificationChannel channel = new NotificationChannel("1", "HiresPlayer", NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(false);
            // 是否在桌面icon右上角展示小红点
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationUtils.getInstance(getApplicationContext()).notifyChannel(channel);
            builder.setChannelId("1");
        }
        return builder.build();
    }

    /**
     * Fetches the segment list for the chosen index id and builds a fresh source from it. Success
     * resets all segment state to this single track, starts the listening span and computes the
     * durations before setDataSource. Code 1000 asks for the account dialog. Code 1301 with
     * playback requested posts SegmentError and drops the player.
     */
    private void getSegment(int indexId, boolean isFreeTrial, boolean playWhenReady, String property) {
        NativeUtils.getA(0);
        SharedPreferencesUtils.getInstance(getApplicationContext()).getSecret();
        NativeUtils.getIV(0);

        if (property != null && property.equals("360RA")) {
            HttpClient.getIaSegment(indexId, new Callback<SegmentBean>() {
                @Override
                public void onSuccess(SegmentBean segmentBean) {
                    // The listening span starts when the segments arrive, not when the detail
                    // arrived.
                    oldSystemTime = System.currentTimeMillis();
                    currentPosition = 0;
                    segmentBeanList.clear();
                    segmentBeanList.add(segmentBean);
                    totalSegmentCount = segmentBean.getSegments();
                    LogUtils.i("message", "---------------->>>pull music time==  line ia getSegment");
                    oldSegmentCount = 0;

                    // Durations must be set before setDataSource, because setExoPlayer posts
                    // progress events with mTotalDuration.
                    setMusicDuration(segmentBean);
                    LogUtils.e("message", "getSegment  " + System.currentTimeMillis());
                    setDataSource(segmentBean, playWhenReady);
                    // checkPermission also inserted a history row before this request; this insert
                    // runs again once the segments exist.
                    Database.insertPlayHistory(new MusicHistoryEntity(musicDetailBean));
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    EventBus.getDefault().post(new LoadingState(false));
                    if (code == 1000) {
                        EventBus.getDefault().post(new ShowUpDateAccountDialog(isFreeTrial));
                    }
                    if (code == 1301 && playWhenReady) {
                        EventBus.getDefault().post(new SegmentError());
                        if (player != null) {
                            player.release();
                            player = null;
                            CurrentMusicBean.getInstance().setPlayerAlive(false);
                        }
                    }
                }
            }, isFreeTrial);
        } else {
            HttpClient.getSegment(indexId, new Callback<SegmentBean>() {
                @Override
                public void onSuccess(SegmentBean segmentBean) {
                    oldSystemTime = System.currentTimeMillis();
                    currentPosition = 0;
                    segmentBeanList.clear();
                    segmentBeanList.add(segmentBean);
                    LogUtils.i("message", "---------------->>>pull music time==  line flac getSegment");
                    totalSegmentCount = segmentBean.getSegments();
                    oldSegmentCount = 0;
                    setMusicDuration(segmentBean);
                    LogUtils.e("message", "getSegment  " + System.currentTimeMillis());
                    setDataSource(segmentBean, playWhenReady);
                    Database.insertPlayHistory(new MusicHistoryEntity(musicDetailBean));
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    EventBus.getDefault().post(new LoadingState(false));
                    if (code == 1000) {
                        EventBus.getDefault().post(new ShowUpDateAccountDialog(isFreeTrial));
                    }
                    if (code == 1301 && playWhenReady) {
                        EventBus.getDefault().post(new SegmentError());
                        if (player != null) {
                            player.release();
                            player = null;
                            CurrentMusicBean.getInstance().setPlayerAlive(false);
                        }
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                    EventBus.getDefault().post(new LoadingState(false));
                    super.onError(responseThrowable);
                }
            }, isFreeTrial);
        }
    }


    /**
     * Derives durations for segmented tracks from the segment header; the "360RA" stream keeps
     * whatever the timer reads from ExoPlayer. Example: segmentSize × frameSize = 441000 and
     * sampleRate 44100 give 10 × 1000 = 10000 ms per segment, and samples 13230000 give 300 × 1000
     * = 300000 ms in total.
     */
    private void setMusicDuration(SegmentBean segmentBean) {
        if (!isMpd) {
            mSegmentDuration = segmentBean.getSegmentSize() * segmentBean.getFrameSize() / segmentBean.getSampleRate() * 1000;
            mTotalDuration = (int) ((segmentBean.getSamples() / segmentBean.getSampleRate()) * 1000);
            mTotalSamples = segmentBean.getSamples() * 1000;
        }
    }

    /**
     * Static so the static updateMetaData can reach it; onCreate creates it and onDestroy releases
     * it.
     */
    private static MediaSessionCompat mMediaSession;

    /**
     * Sets up the service. Receivers and the EventBus subscription come first, so notification
     * buttons and subscribed events are handled from the start. From Android 8 the service goes to
     * the foreground with the placeholder notification. It then binds the DSD service, takes a
     * wake lock and opens the media session that receives hardware media buttons.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        registerNotificationBroadcast(this);
        registerMusicIntentReceiver();
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, getNotification());
        }
        startDsdService();
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The distribution channel is read from the APK. A null, empty or specific preload channel
        // takes the wake lock only when the device brand differs from the compared value; any
        // other channel takes it unconditionally.
        String channel = WalleChannelReader.getChannel(AppConfig.instance);
        if (pm != null) {
            if (channel == null || ("".equals(channel)) || ("Preload-sony").equals(channel)) {
                if (!Build.BRAND.equalsIgnoreCase("Sony")) {
                    wakeLock = pm.newWakeLock(
                            PowerManager.PARTIAL_WAKE_LOCK, "hiresplayer");
                    // Not reference counted, so the single release in onDestroy frees the lock
                    // however many times it was acquired.
                    wakeLock.setReferenceCounted(false);
                    wakeLock.acquire();
                }
            } else {
                wakeLock = pm.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK, "hiresplayer");
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
            }
        }
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        ComponentName mBtnComponetName = new ComponentName(this.getPackageName(), MusicIntentReceiver.class.getName());
        mMediaSession = new MediaSessionCompat(this, "HiresPlayer", mBtnComponetName, null);
        // Media button callbacks are posted to this main-thread handler, so they run on the same
        // thread as the commands they start.
        sHandler = new Handler(Looper.getMainLooper());
        mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mMediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent intent) {
                if (intent.getExtras() != null) {
                    LogUtils.i("onMediaButtonEvent", "intent=" + intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT));
                    KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
                    // Only key-down events act; key-up events are consumed with true, so one press
                    // triggers one action.
                    if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
                        return true;
                    MusicDetailBean musicDetailBean = CurrentMusicBean.getInstance().getMusicDetailBean();
                    switch (keyEvent.getKeyCode()) {
                        // Play/pause sends the toggle command; play only starts and pause only
                        // pauses.
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                            // Play only starts when nothing is playing, and pause only acts while
                            // playing, so repeated presses don't toggle.
                            if (!CurrentMusicBean.getInstance().isPlay()) {
                                playOrResume(getApplicationContext(), musicDetailBean);
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            if (CurrentMusicBean.getInstance().isPlay()) {
                                stop(getApplicationContext());
                            }
                            break;
                        case KeyEvent.KEYCODE_HEADSETHOOK:
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                            playOrResume(getApplicationContext(), musicDetailBean);
                            break;
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            // Here getNextMusic is called with false, unlike the automatic advance
                            // paths, which pass true.
                            AlbumDetailBean.CdListBean.MusiclistBean nextMusic = PlayListSingleton.newInstance().getNextMusic(false);
                            if (nextMusic != null) {
                                if (nextMusic.isLocal()) {
                                    localPlay(getApplicationContext(), nextMusic.getPath(), nextMusic.getMusicId());
                                } else {
                                    nextOrPreviousPlay(getApplicationContext(), nextMusic);
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            AlbumDetailBean.CdListBean.MusiclistBean previousMusic = PlayListSingleton.newInstance().getPreviousMusic();
                            if (previousMusic != null) {
                                if (previousMusic.isLocal()) {
                                    localPlay(getApplicationContext(), previousMusic.getPath(), previousMusic.getMusicId());
                                } else {
                                    nextOrPreviousPlay(getApplicationContext(), previousMusic);
                                }
                            }
                            break;
                    }
                }
                return true;
            }
        }, sHandler);
        if (!mMediaSession.isActive()) {
            mMediaSession.setActive(true);
        }
    }

    /**
     * Listens for becoming-noisy, media button, voice command, screen, Bluetooth and SCO audio
     * broadcasts plus the app's suspend-time action; onDestroy unregisters the receiver.
     */
    private void registerMusicIntentReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.AUDIO_BECOMING_NOISY");
        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        filter.addAction("android.intent.action.VOICE_COMMAND");
        filter.addAction("android.intent.action.ACTION_SCREEN_ON");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
        filter.addAction("android.intent.action.UPDATE_SUSPEND_TIME_BY_HAND");

        musicIntentReceiver = new MusicIntentReceiver();
        this.registerReceiver(musicIntentReceiver, filter);
    }

    /**
     * Builds a source from a segment response and starts it. The secret is three strings joined.
     * In MPD mode the dashUrl becomes one DASH source, and a missing URL returns before anything
     * is prepared. Otherwise there is one source per segment: a base URL ending in "mpd/" makes
     * each entry a DASH source of that trimmed manifest, while other base URLs join the segment
     * name and go through the proxy cache.
     */
    private void setDataSource(SegmentBean mBean, boolean playWhenReady) {
        LogUtils.e("MusicService", "setDataSource");
        // The player is created first because createNewPlayer also sets dataSourceFactory and
        // proxy, which the loop below uses.
        if (player == null) {
            createNewPlayer();
        }

        String AES_SECRET = NativeUtils.getSecret(0) + SharedPreferencesUtils.getInstance(getApplicationContext()).getAuthSecret() + authString;
        MediaSource[] mediaSources;
        if (isMpd) {
            if (mBean.getDashUrl() == null) {
                return;
            }
            mediaSources = new MediaSource[]{
                    buildMediaSource(Uri.parse(mBean.getDashUrl()), ".mp4"),
            };
        } else {
            mediaSources = new MediaSource[mBean.getSegments()];
            for (int i = 0; i < mBean.getSegments(); i++) {
                String manifest = mBean.getBaseUrl();
                // Example: base "…/a.mpd/" loses its last character, "…/a.mpd" ends with "mpd",
                // and the trimmed URL is used for every index; base "…/seg/" becomes "…/seg",
                // fails the test and takes the per-name branch.
                if (manifest.substring(0, manifest.length() - 1).endsWith("mpd")) {
                    manifest = manifest.substring(0, manifest.length() - 1);
                    mediaSources[i] = buildMediaSource(Uri.parse(AESUtils.authEncrypt(manifest, AES_SECRET)), ".mp4");
                } else {
                    manifest = mBean.getBaseUrl() + mBean.getNames().get(i);
                    String encrypt = AESUtils.authEncrypt(manifest, AES_SECRET);
                    String proxyUrl = proxy.getProxyUrl(encrypt);
                    mediaSources[i] = new DefaultMediaSourceFactory(dataSourceFactory).
                            createMediaSource(Uri.parse(proxyUrl));
                }
            }
        }
        setExoPlayer(mediaSources, playWhenReady);
    }


    /**
     * Creates a DASH source whose chunks load through mediaDataSourceFactory and whose manifest
     * loads through the application's factory.
     */
    private MediaSource buildMediaSource(Uri uri, String extensionOverride) {
        return new DashMediaSource.Factory(
                new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                buildDataSourceFactory(false)
        ).createMediaSource(uri);
    }

    /**
     * Delegates to AppConfig; both createNewPlayer and buildMediaSource get their factories here.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return ((AppConfig) getApplication()).buildDataSourceFactory();
    }

    /**
     * Plays a file from the path in the bean's description as a single source. Both durations are
     * set to the file's duration, so seek treats the file as one segment and compares the position
     * against that length.
     */
    private void setDataSourceFromLocal(MusicDetailBean musicDetailBean, boolean playWhenReady) {
        if (player == null) {
            createNewPlayer();
        }
        mSegmentDuration = musicDetailBean.getDuration();
        mTotalDuration = musicDetailBean.getDuration();
        MediaSource[] mediaSources = {new DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(Uri.parse(musicDetailBean.getDescription()))};
        setExoPlayer(mediaSources, playWhenReady);
    }

    /**
     * Wraps the sources in concatenatedSource, prepares the player and sets playWhenReady. The
     * field keeps the concatenated source so addSource can append the next track's segments later.
     * A paused start posts a zero progress event, and the current detail is always posted.
     */
    private void setExoPlayer(MediaSource[] mediaSources, boolean playWhenReady) {
        LogUtils.e("MusicService", "setExoPlayer");
        if (player == null) {
            createNewPlayer();
        }
        concatenatedSource = new ConcatenatingMediaSource(
                mediaSources);
        player.prepare(concatenatedSource);
        player.setPlayWhenReady(playWhenReady);
        if (!playWhenReady) {
            EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
        }
        EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
        // The previous listener is removed before a new one is added, so a reused player doesn't
        // run the end-of-track logic twice.
        if (playerListener != null) {
            player.removeListener(playerListener);
        }
        playerListener = new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                LogUtils.e("message", "onPlayerStateChanged  " + System.currentTimeMillis() + "   playbackState:" + playbackState);

                if (playWhenReady) {
                    EventBus.getDefault().post(new LoadingState(false));
                    startTimer();
                    requestAudioFocus();
                } else {
                    stopTimer();
                }
                CurrentMusicBean.getInstance().setPlay(playWhenReady);
                EventBus.getDefault().post(new PlayState(playWhenReady));
                if (seek && playbackState == Player.STATE_READY) {
                    seek = false;
                }
                // STATE_ENDED on a remote track advances the playlist. lock lets one transition
                // start; handler message 100 sets it back after about one second, so repeated
                // state callbacks in that window don't start a second change.
                if (playbackState == Player.STATE_ENDED && !musicDetailBean.isLocal()) {
                    AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = PlayListSingleton.newInstance().getNextMusicBean(true);
                    if (musiclistBean != null && musiclistBean.getMusicId() > -1) {
                        if (musiclistBean.isLocal()) {
                            if (lock) {
                                lock = false;
                                handler.sendEmptyMessageDelayed(100, 1000);
                                LogUtils.i("getNextMusic", "onPlayerStateChanged-local");
                                PlayListSingleton.newInstance().getNextMusic(true);
                                seekToNextLocal(musiclistBean);
                            }
                        } else {
                            if (lock) {
                                // With a device id set and isDacConnect >= 0, the next track
                                // starts 2 seconds later; the listening report and playlist
                                // advance run inside that delayed task.
                                if (AppConfig.mDeviceID > 0 && AppConfig.isDacConnect >= 0 && lock) {
                                    lock = false;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (MusicService.this.musicDetailBean.getMusicId() > 0 && !musiclistBean.isLocal()) {
                                                putMusicRecoder(segmentBeanList.get(currentPosition));
                                                LogUtils.i("message", "---------------->>>pull music time==  line onPlayerStateChanged STATE_ENDED seekToNext");
                                            }
                                            handler.sendEmptyMessageDelayed(100, 1000);
                                            LogUtils.i("getNextMusic", "onPlayerStateChanged-dac");
                                            PlayListSingleton.newInstance().getNextMusic(true);
                                            getMusicDetail(musiclistBean.getMusicId(), musiclistBean.getBitrate(), musiclistBean.getFormat(), musiclistBean.isFreeTrail(), true, musiclistBean.getProperty());
                                        }
                                    }, 2000);
                                } else {
                                    if (MusicService.this.musicDetailBean.getMusicId() > 0 && !musiclistBean.isLocal()) {
                                        putMusicRecoder(segmentBeanList.get(currentPosition));
                                        LogUtils.i("message", "---------------->>>pull music time==  line onPlayerStateChanged STATE_ENDED seekToNext");
                                    }
                                    lock = false;
                                    handler.sendEmptyMessageDelayed(100, 1000);
                                    LogUtils.i("getNextMusic", "onPlayerStateChanged");
                                    PlayListSingleton.newInstance().getNextMusic(true);
                                    getMusicDetail(musiclistBean.getMusicId(), musiclistBean.getBitrate(), musiclistBean.getFormat(), musiclistBean.isFreeTrail(), true, musiclistBean.getProperty());
                                }
                            }
                        }
                    } else {
                        // The playlist has no next entry: playback stops and a track is cued
                        // paused. Offline the first local entry is chosen; online the first list
                        // entry. The player is released and progress reset.
                        if (lock) {
                            lock = false;
                            handler.sendEmptyMessageDelayed(100, 1000);
                            stopTimer();
                            stop();
                            if (!Utils.isNetworkConnected(AppConfig.instance)) {
                                for (AlbumDetailBean.CdListBean.MusiclistBean bean : PlayListSingleton.newInstance().getAllList()) {
                                    if (bean.isLocal()) {
                                        localNoReadyPlay(MusicService.this.getApplicationContext(), bean.getPath(), bean.getMusicId());
                                        PlayListSingleton.newInstance().setCurrentId(bean.getMusicId());
                                        break;
                                    }
                                }
                            } else {
                                if (PlayListSingleton.newInstance().getListSize() > 0 && PlayListSingleton.newInstance().getAllList().get(0) != null) {
                                    if (PlayListSingleton.newInstance().getAllList().get(0).isLocal()) {
                                        localNoReadyPlay(MusicService.this.getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0).getPath(), PlayListSingleton.newInstance().getAllList().get(0).getMusicId());
                                    } else {
                                        noReadyPlay(MusicService.this.getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0).getMusicId(), PlayListSingleton.newInstance().getAllList().get(0).isFreeTrail(), PlayListSingleton.newInstance().getAllList().get(0).getProperty());
                                    }
                                    PlayListSingleton.newInstance().setCurrentId(PlayListSingleton.newInstance().getAllList().get(0).getMusicId());
                                }
                            }
                            if (player != null) {
                                player.release();
                            }

                            player = null;
                            CurrentMusicBean.getInstance().setPlayerAlive(false);
                            EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                        }
                    }
                }
                // STATE_IDLE, which ExoPlayer enters after an error or a stop, reports the
                // listening time and, if playback was requested, starts the entry after the
                // current id.
                if (PlayListSingleton.newInstance().getNextMusicFromLastMusicId(musicDetailBean.getMusicId()) != null) {
                    if (playbackState == Player.STATE_IDLE) {
                        LogUtils.i("getNextMusic", "STATE_IDLE");
                        try {
                            if (musicDetailBean.getMusicId() > 0 && !musicDetailBean.isLocal()) {
                                putMusicRecoder(segmentBeanList.get(currentPosition));
                                LogUtils.i("message", "---------------->>>pull music time==  line onPlayerStateChanged STATE_IDLE seekToNext");
                            }
                        } catch (Exception ignore) {

                        }
                        if (playWhenReady) {
                            nextOrPreviousPlay(AppConfig.instance.getApplicationContext(), PlayListSingleton.newInstance().getNextMusicFromLastMusicId(musicDetailBean.getMusicId()));
                        }
                    }
                } else {
                    // No entry follows the current id, so an idle player cues a start track
                    // paused, using the same offline and online choice as the end-of-playlist
                    // case.
                    if (playbackState == Player.STATE_IDLE) {
                        LogUtils.i("getNextMusic", "STATE_IDLE");

                        if (!Utils.isNetworkConnected(AppConfig.instance)) {
                            for (AlbumDetailBean.CdListBean.MusiclistBean bean : PlayListSingleton.newInstance().getAllList()) {
                                if (bean.isLocal()) {
                                    localNoReadyPlay(MusicService.this.getApplicationContext(), bean.getPath(), bean.getMusicId());
                                    PlayListSingleton.newInstance().setCurrentId(bean.getMusicId());
                                    break;
                                }
                            }
                        } else {
                            if (PlayListSingleton.newInstance().getAllList().get(0) != null) {
                                if (PlayListSingleton.newInstance().getAllList().get(0).isLocal()) {
                                    localNoReadyPlay(MusicService.this.getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0).getPath(), PlayListSingleton.newInstance().getAllList().get(0).getMusicId());
                                } else {
                                    noReadyPlay(MusicService.this.getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0).getMusicId(), PlayListSingleton.newInstance().getAllList().get(0).isFreeTrail(), PlayListSingleton.newInstance().getAllList().get(0).getProperty());
                                }
                                PlayListSingleton.newInstance().setCurrentId(PlayListSingleton.newInstance().getAllList().get(0).getMusicId());
                            }
                        }
                        EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                    }
                }
            }

            @Override
            public void onRepeatModeChanged(int i) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean b) {

            }

            @Override
            public void onLoadingChanged(boolean b) {

            }

            @Override
            public void onPositionDiscontinuity(int i) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            // Every completed seek resumes playback through play(), so seeking while paused starts
            // the music.
            @Override
            public void onSeekProcessed() {
                play();
            }
        };
        player.addListener(playerListener);
    }

    /**
     * Builds a new ExoPlayer together with the factories the source builders use: a progressive
     * factory with a bandwidth meter and the app's user agent, and the application's DASH factory.
     * Extension renderers are forced on when the device reports the checked system feature and
     * preferred otherwise, and float audio output is enabled. The alive flag in CurrentMusicBean
     * is set for the UI.
     */
    private void createNewPlayer() {
        LogUtils.e("MusicService", "createNewPlayer");
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(this).build();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        trackSelector.setParameters(trackSelectorParameters);
        dataSourceFactory = new DefaultDataSourceFactory(AppConfig.instance,
                Util.getUserAgent(AppConfig.instance, AppConfig.instance.getResources().getString(in.srain.cube.views.ptr.R.string.app_name)), bandwidthMeter);
        mediaDataSourceFactory = buildDataSourceFactory(true);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getApplicationContext())
                .setExtensionRendererMode(getPackageManager().hasSystemFeature("com.sony.360ra") ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                .setEnableAudioFloatOutput(true);
        player = new SimpleExoPlayer.Builder(getApplicationContext(), renderersFactory)
                .setTrackSelector(trackSelector).setMediaSourceFactory(mediaSourceFactory).build();
        CurrentMusicBean.getInstance().setPlayerAlive(true);
        player.addAnalyticsListener(new EventLogger((MappingTrackSelector) player.getTrackSelector()));
        // Calls from other threads, such as the Timer thread in startTimer, are allowed without
        // throwing.
        player.setThrowsWhenUsingWrongThread(false);
        proxy = AppConfig.getProxy(AppConfig.instance);
    }

    /**
     * Starts a Timer that fires every 200 ms after a 200 ms delay, on the Timer's own thread. In
     * MPD mode it reports player position and duration and handles the track end. For segmented
     * and local tracks it computes progress, preloads the next track's segments, switches tracks
     * when playback enters the preloaded periods, and acts on ERROR_CODE. Nothing starts without a
     * current track.
     */
    private void startTimer() {
        if (mTimer != null) stopTimer();
        if (musicDetailBean == null) return;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (player == null) return;
                if (isMpd) {
                    double progress = player.getCurrentPosition();
                    mTotalDuration = (int) player.getDuration();
                    EventBus.getDefault().post(new ProgressEvent((float) progress, mTotalDuration));
                    if (progress > 0 && mTotalDuration > 0) {
                        // Example: duration 240000 ms and position 239950 ms leave 50 ms, under
                        // the 100 ms threshold, so the track counts as finished.
                        if (mTotalDuration - progress < 100) {
                            AlbumDetailBean.CdListBean.MusiclistBean nextMusic = PlayListSingleton.newInstance().getNextMusicBean(true);
                            if (nextMusic != null) {
                                if (lock) {
                                    // In MPD mode only a local next track is started here; a
                                    // remote next track is left to the STATE_ENDED handler.
                                    if (nextMusic.isLocal()) {
                                        lock = false;
                                        handler.sendEmptyMessageDelayed(100, 1000);
                                        LogUtils.i("getNextMusic", "startTimer-mpd");
                                        PlayListSingleton.newInstance().getNextMusic(true);
                                        seekToNextLocal(nextMusic);
                                    }
                                }
                            } else {
                                if (lock) {
                                    lock = false;
                                    handler.sendEmptyMessageDelayed(100, 1000);
                                    if (!Utils.isNetworkConnected(AppConfig.instance)) {
                                        for (AlbumDetailBean.CdListBean.MusiclistBean bean : PlayListSingleton.newInstance().getAllList()) {
                                            if (bean.isLocal()) {
                                                localNoReadyPlay(MusicService.this.getApplicationContext(), bean.getPath(), bean.getMusicId());
                                                PlayListSingleton.newInstance().setCurrentId(bean.getMusicId());
                                                break;
                                            }
                                        }
                                    } else {
                                        if (PlayListSingleton.newInstance().getAllList().get(0) != null) {
                                            if (PlayListSingleton.newInstance().getAllList().get(0).isLocal()) {
                                                localNoReadyPlay(MusicService.this.getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0).getPath(), PlayListSingleton.newInstance().getAllList().get(0).getMusicId());
                                            } else {
                                                noReadyPlay(MusicService.this.getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0).getMusicId(), PlayListSingleton.newInstance().getAllList().get(0).isFreeTrail(), PlayListSingleton.newInstance().getAllList().get(0).getProperty());
                                            }
                                            PlayListSingleton.newInstance().setCurrentId(PlayListSingleton.newInstance().getAllList().get(0).getMusicId());
                                        }
                                    }
                                    EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                                }

                            }
                        }
                    }
                } else {
                    double progress;
                    if (musicDetailBean.isLocal()) {
                        progress = player.getCurrentPosition();
                        EventBus.getDefault().post(new ProgressEvent(player.getCurrentPosition(), mTotalDuration));
                    } else {
                        // Example: period 14, oldSegmentCount 12, mSegmentDuration 10000 and
                        // position 3200 in the period give 2 × 10000 + 3200 = 23200 ms.
                        double position = (double) ((player.getCurrentPeriodIndex() - oldSegmentCount)) * mSegmentDuration;
                        progress = position + (double) player.getCurrentPosition();
                        EventBus.getDefault().post(new ProgressEvent((float) progress, mTotalDuration));
                    }

                    // Preload the next track's segments when close to the end of the current one
                    if (totalSegmentCount - player.getCurrentPeriodIndex() < 3) {
                        // Fewer than 3 periods left triggers a preload, at most once per approach
                        // to the end, because allowLoading is cleared here and set again only
                        // while 3 or more remain. Example: with totalSegmentCount 30, period 28
                        // leaves 2 and triggers it.
                        if (allowLoading) {
                            allowLoading = false;
                            AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = PlayListSingleton.newInstance().getNextMusicFromLastMusicId(musicDetailBean.getMusicId());
                            LogUtils.i("message", "--------------->>>" + new Gson().toJson(musiclistBean));
                            // Only a remote next entry with a non-null property other than "360RA"
                            // is preloaded. With a device id and isDacConnect >= 0, it is also
                            // preloaded only below Android 12 and when its bitrate string equals
                            // the current one.
                            if (musiclistBean != null && musiclistBean.getMusicId() > -1 && !musiclistBean.isLocal()
                                    && musiclistBean.getProperty() != null && !musiclistBean.getProperty().equals("360RA")) {
                                if (AppConfig.mDeviceID > 0 && AppConfig.isDacConnect >= 0) {
                                    if (Util.SDK_INT < Build.VERSION_CODES.S && musiclistBean.getBitrate().equals(musicDetailBean.getBitrate())) {
                                        getMusicAndSegment(musiclistBean.getMusicId(), musiclistBean.isFreeTrail(), musiclistBean.getBitrate(), musiclistBean.getFormat());
                                    }
                                } else {
                                    getMusicAndSegment(musiclistBean.getMusicId(), musiclistBean.isFreeTrail(), musiclistBean.getBitrate(), musiclistBean.getFormat());
                                }
                            }
                        }
                    } else {
                        allowLoading = true;
                    }
                    // A period index past totalSegmentCount - 1 means playback entered the
                    // appended segments or ran past the end. Example: totalSegmentCount 30 and
                    // period 30 trigger it.
                    if (player != null && player.getCurrentPeriodIndex() > totalSegmentCount - 1) {

                        // ERROR_CODE is the outcome that getMusicAndSegment and addSegment
                        // recorded for the preloaded track: -1 and -2 ask for the account dialog,
                        // -3 reports a segment error, -4 an offline track, and other values
                        // continue to the next track.
                        if (ERROR_CODE == -1) {
                            EventBus.getDefault().post(new ShowUpDateAccountDialog(true));
                        } else if (ERROR_CODE == -2) {
                            EventBus.getDefault().post(new ShowUpDateAccountDialog(false));
                        } else if (ERROR_CODE == -3) {
                            EventBus.getDefault().post(new SegmentError());
                            if (player != null) {
                                player.release();
                                player = null;
                                CurrentMusicBean.getInstance().setPlayerAlive(false);
                            }
                        } else if (ERROR_CODE == -4) {
                            EventBus.getDefault().post(new CannotPlayDialog("当前单曲已下线。"));
                        } else {
                            if (musicDetailBean.getMusicId() > 0 && !musicDetailBean.isLocal()) {
                                AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = PlayListSingleton.newInstance().getNextMusicBean(true);
                                if (musiclistBean != null) {
                                    if (musiclistBean.isLocal()) {
                                        if (lock) {
                                            lock = false;
                                            handler.sendEmptyMessageDelayed(100, 1000);
                                            LogUtils.i("getNextMusic", "startTimer-flac_local");
                                            PlayListSingleton.newInstance().getNextMusic(true);
                                            seekToNextLocal(musiclistBean);
                                        }
                                    } else {
                                        if (lock) {
                                            // The outgoing track's listening time is reported
                                            // before currentPosition moves to the preloaded entry.
                                            putMusicRecoder(segmentBeanList.get(currentPosition));
                                            currentPosition++;
                                            // If the preloaded detail isn't the playlist's next
                                            // entry, the playlist changed after preloading, so the
                                            // next entry is fetched from scratch.
                                            if (musicDetailBeanList.get(currentPosition).getMusicId() != musiclistBean.getMusicId()) {
                                                lock = false;
                                                LogUtils.i("getNextMusic", "startTimer-flac");
                                                handler.sendEmptyMessageDelayed(100, 1000);
                                                PlayListSingleton.newInstance().getNextMusic(true);
                                                getMusicDetail(musiclistBean.getMusicId(), musiclistBean.getBitrate(), musiclistBean.getFormat(), musiclistBean.isFreeTrail(), true, musiclistBean.getProperty());
                                            } else if (AppConfig.mDeviceID > 0 && AppConfig.isDacConnect >= 0 && !musiclistBean.getBitrate().equals(musicDetailBean.getBitrate())) {
                                                if (Util.SDK_INT < Build.VERSION_CODES.S) {
                                                    LogUtils.i("getNextMusic", "startTimer-flac_dac");
                                                    lock = false;
                                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            handler.sendEmptyMessageDelayed(100, 1000);
                                                            nextOrPreviousPlay(getApplicationContext(), musiclistBean);
                                                        }
                                                    }, 2000);
                                                }
                                            } else {
                                                // The preloaded segments of the next track are already queued: switch over seamlessly
                                                lock = false;
                                                // The counters move forward so the progress formula
                                                // starts at the new track. Example:
                                                // totalSegmentCount 30 becomes oldSegmentCount 30,
                                                // and adding an 8-segment track makes it 38.
                                                handler.sendEmptyMessageDelayed(100, 1000);
                                                LogUtils.i("getNextMusic", "---------------->>>pull music time==  line flac seekToNext");
                                                oldSegmentCount = totalSegmentCount;
                                                musicDetailBean = musicDetailBeanList.get(currentPosition);
                                                CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                                                updateMetaData(musicDetailBean);
                                                setMusicDuration(segmentBeanList.get(currentPosition));
                                                totalSegmentCount += segmentBeanList.get(currentPosition).getSegments();
                                                PlayListSingleton.newInstance().setCurrentId(musicDetailBean.getMusicId());
                                                EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
                                                oldSystemTime = System.currentTimeMillis();
                                            }
                                        }
                                    }
                                } else {
                                    if (lock) {
                                        // The playlist ended: the playback flags are cleared and a
                                        // start track is cued paused, as in the player listener's
                                        // end-of-list case.
                                        playWhenReady = false;
                                        isDsdPlay = false;
                                        lock = false;
                                        if (!Utils.isNetworkConnected(AppConfig.instance)) {
                                            for (AlbumDetailBean.CdListBean.MusiclistBean bean : PlayListSingleton.newInstance().getAllList()) {
                                                if (bean.isLocal()) {
                                                    handler.sendEmptyMessageDelayed(100, 1000);
                                                    localNoReadyPlay(MusicService.this.getApplicationContext(), bean.getPath(), bean.getMusicId());
                                                    PlayListSingleton.newInstance().setCurrentId(bean.getMusicId());
                                                    break;
                                                }
                                            }
                                        } else {
                                            if (PlayListSingleton.newInstance().getAllList().get(0) != null) {
                                                if (PlayListSingleton.newInstance().getAllList().get(0).isLocal()) {
                                                    handler.sendEmptyMessageDelayed(100, 1000);
                                                    localNoReadyPlay(MusicService.this.getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0).getPath(), PlayListSingleton.newInstance().getAllList().get(0).getMusicId());
                                                } else {
                                                    handler.sendEmptyMessageDelayed(100, 1000);
                                                    noReadyPlay(MusicService.this.getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0).getMusicId(), PlayListSingleton.newInstance().getAllList().get(0).isFreeTrail(), PlayListSingleton.newInstance().getAllList().get(0).getProperty());
                                                }
                                                PlayListSingleton.newInstance().setCurrentId(PlayListSingleton.newInstance().getAllList().get(0).getMusicId());
                                            }
                                        }
                                        EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                                    }

                                }

                            }

                        }
                    }

                    // For local files the end is detected from the player's duration: under 100 ms
                    // left moves to the next entry or, at the end of the list, cues a start track.
                    try {
                        if (musicDetailBean.isLocal()) {
                            if (player.getDuration() > 0 && progress > 0 && (player.getDuration() - progress) < 100) {
                                AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = PlayListSingleton.newInstance().getNextMusicBean(true);
                                if (musiclistBean != null) {
                                    if (lock) {
                                        lock = false;
                                        handler.sendEmptyMessageDelayed(100, 1000);
                                        if (musiclistBean.isLocal()) {
                                            LogUtils.i("getNextMusic", "startTimer");
                                            PlayListSingleton.newInstance().getNextMusic(true);
                                            seekToNextLocal(musiclistBean);
                                        } else {
                                            LogUtils.i("getNextMusic", "startTimer1");
                                            PlayListSingleton.newInstance().getNextMusic(true);
                                            getMusicDetail(musiclistBean.getMusicId(), musiclistBean.getBitrate(), musiclistBean.getFormat(), musiclistBean.isFreeTrail(), true, musiclistBean.getProperty());
                                        }
                                    }

                                } else {
                                    // 手机内拿一首
                                    if (lock) {
                                        lock = false;
                                        handler.sendEmptyMessageDelayed(100, 1000);
                                        if (!Utils.isNetworkConnected(AppConfig.instance)) {
                                            for (AlbumDetailBean.CdListBean.MusiclistBean bean : PlayListSingleton.newInstance().getAllList()) {
                                                if (bean.isLocal()) {
                                                    localNoReadyPlay(MusicService.this.getApplicationContext(), bean.getPath(), bean.getMusicId());
                                                    PlayListSingleton.newInstance().setCurrentId(bean.getMusicId());
                                                    break;
                                                }
                                            }
                                        } else {
                                            if (PlayListSingleton.newInstance().getAllList().get(0) != null) {
                                                if (PlayListSingleton.newInstance().getAllList().get(0).isLocal()) {
                                                    localNoReadyPlay(MusicService.this.getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0).getPath(), PlayListSingleton.newInstance().getAllList().get(0).getMusicId());
                                                } else {
                                                    noReadyPlay(MusicService.this.getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0).getMusicId(), PlayListSingleton.newInstance().getAllList().get(0).isFreeTrail(), PlayListSingleton.newInstance().getAllList().get(0).getProperty());
                                                }
                                                PlayListSingleton.newInstance().setCurrentId(PlayListSingleton.newInstance().getAllList().get(0).getMusicId());
                                            }
                                        }
                                        EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                                    }


                                }
                            }
                        }
                    } catch (Exception ignore) {

                    }
                }
            }
        }, 200, 200);
    }

    /**
     * Schedules the lock release, leaves MPD mode, and plays the entry's file through localPlay
     * when it is local, has an id of 0 or more and exists on disk.
     */
    private void seekToNextLocal(AlbumDetailBean.CdListBean.MusiclistBean musiclistBean) {
        handler.sendEmptyMessageDelayed(100, 1000);
        isMpd = false;
        if (musiclistBean != null && musiclistBean.isLocal() && musiclistBean.getMusicId() > -1) {
            File file = new File(musiclistBean.getPath());
            if (file.exists()) {
                localPlay(AppConfig.instance, file.getPath(), musiclistBean.getMusicId());
            }
        }
    }

    /**
     * Preloads the next remote track while the current one plays. Its detail is appended to
     * musicDetailBeanList unless equals finds it there already, the index id is chosen as in
     * checkPermission, and a found index id fetches segments through addSegment. The result goes
     * into ERROR_CODE, which the timer checks when playback passes into the next track. The
     * regular detail endpoint is always used.
     */
    private void getMusicAndSegment(int musicId, boolean isFreeTrial, String bitrate, String format) {
        NativeUtils.getA(0);
        SharedPreferencesUtils.getInstance(getApplicationContext()).getSecret();
        NativeUtils.getIV(0);
        HttpClient.getMusicDetail(String.valueOf(musicId), new Callback<MusicDetailBean>() {
            @Override
            public void onSuccess(MusicDetailBean nextMusicDetailBean) {
                nextMusicDetailBean.setFreeTrail(isFreeTrial);
                if (!musicDetailBeanList.contains(nextMusicDetailBean)) {
                    musicDetailBeanList.add(nextMusicDetailBean);
                }
                boolean isSegemented = nextMusicDetailBean.isSegmented();
                int indexId = -1;
                if (!TextUtils.isEmpty(bitrate) && !TextUtils.isEmpty(format)) {
                    for (MusicDetailBean.PlayModelsBean playModelsBean : nextMusicDetailBean.getPlayModels()) {
                        if (playModelsBean.getType().equals("streaming") && playModelsBean.getBitrate().equals(bitrate) && playModelsBean.getFormat().equals(format)) {
                            indexId = playModelsBean.getIndexId();
                        }
                    }
                }
                if (indexId == -1) {
                    for (MusicDetailBean.PlayModelsBean playModelsBean : nextMusicDetailBean.getPlayModels()) {
                        if ("streaming".equals(playModelsBean.getType()) && playModelsBean.isPermission()) {
                            indexId = playModelsBean.getIndexId();
                        }
                    }
                }
                LogUtils.i("message", "------------------->>>indexId=" + indexId);
                // Negative ERROR_CODE values are handled in the timer once the current track ends
                if (!isSegemented) {
                    // Checked in order: a non-segmented track gives -4 even if an index id exists;
                    // a missing index id gives -1 for a free trial and -2 otherwise.
                    ERROR_CODE = -4;
                } else if (indexId != -1) {
                    ERROR_CODE = indexId;
                    Database.insertPlayHistory(new MusicHistoryEntity(nextMusicDetailBean));
                    addSegment(indexId, isFreeTrial);
                } else if (isFreeTrial) {
                    ERROR_CODE = -1;
                } else {
                    ERROR_CODE = -2;
                }
            }
        }, isFreeTrial);
    }

    /**
     * Fetches the preloaded track's segments. Success appends the response to segmentBeanList so
     * its index matches the detail list, then appends the sources. Code 1301 records -3 in
     * ERROR_CODE for the timer to handle.
     */
    private void addSegment(int indexId, boolean isFreeTrial) {
        NativeUtils.getA(0);
        SharedPreferencesUtils.getInstance(getApplicationContext()).getSecret();
        NativeUtils.getIV(0);
        HttpClient.getSegment(indexId, new Callback<SegmentBean>() {
            @Override
            public void onSuccess(SegmentBean segmentBean) {
                segmentBeanList.add(segmentBean);
                addDataSource(segmentBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (code == 1301) {
                    ERROR_CODE = -3;
                }
            }
        }, isFreeTrial);
    }

    /**
     * Builds the preloaded track's sources the same way setDataSource does for non-manifest URLs,
     * with one encrypted, proxied progressive source per segment name.
     */
    private void addDataSource(SegmentBean mBean) {
        String AES_SECRET = NativeUtils.getSecret(0) + SharedPreferencesUtils.getInstance(getApplicationContext()).getAuthSecret() + authString;
        MediaSource[] mediaSources = new MediaSource[mBean.getSegments()];
        for (int i = 0; i < mBean.getSegments(); i++) {
            String encrypt = AESUtils.authEncrypt(mBean.getBaseUrl() + mBean.getNames().get(i), AES_SECRET);
            String proxyUrl = proxy.getProxyUrl(encrypt);
            mediaSources[i] = new DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(Uri.parse(proxyUrl));
        }
        addSource(mediaSources);
    }

    /**
     * Appends each source to the playing concatenated source so playback can continue into it;
     * with no concatenated source yet, nothing is added.
     */
    private void addSource(MediaSource[] mediaSources) {
        if (concatenatedSource != null) {
            for (MediaSource mediaSource : mediaSources) {
                concatenatedSource.addMediaSource(mediaSource);
            }
        }
    }

    /**
     * Cancels and nulls the progress timer; a null mTimer is how playOrResume recognizes a paused
     * player.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * Milliseconds covered by one segment; for a local file it holds the file's duration.
     */
    private double mSegmentDuration;
    /**
     * mTotalDuration is the track length in milliseconds sent in every ProgressEvent.
     */
    private int mTotalDuration, mTotalSamples;
    /**
     * Local caching proxy from AppConfig; createNewPlayer sets it, and the segment builders
     * rewrite each encrypted URL through it.
     */
    private HttpProxyCacheServer proxy;
    /**
     * mTimer drives progress and track switching every 200 ms; autoPauseTimer counts the sleep
     * timer down once per second.
     */
    private Timer mTimer, autoPauseTimer;
    private Handler sHandler;
    private DataSource.Factory dataSourceFactory, mediaDataSourceFactory;
    private ConcatenatingMediaSource concatenatedSource;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private MyPhoneStateListener customPhoneStateListener;
    /**
     * Partial wake lock taken in onCreate and released in onDestroy; static and public, so it can
     * be reached from outside the service.
     */
    public static PowerManager.WakeLock wakeLock;
    /**
     * Seconds left on the sleep timer; set by COMMAND_TIMER and decremented by startAutoPause.
     */
    public static int remaining;
    /**
     * The last requested play state. In DSD mode it is the only record of whether the DSD service
     * is playing, and getMusicDetail's callbacks pass it to checkPermission.
     */
    private boolean playWhenReady;
    private static NotificationReceive notificationReceive;
    private MusicIntentReceiver musicIntentReceiver;

    private SimpleExoPlayer player;
    private Player.EventListener playerListener;


    /**
     * Armed once 3 or more periods remain and cleared when a preload starts, so each approach to a
     * track's end starts at most one preload.
     */
    boolean allowLoading = false;
    /**
     * True when a track change may start. Each automatic change clears it and sends message 100
     * with a one-second delay, which sets it back.
     */
    private boolean lock = true;

    // Message 100 releases the lock that guards against switching tracks twice
    Handler handler = new Handler() {
        // Created while the service object is built, which happens on the main thread, so the lock
        // is reset on the main looper.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                lock = true;
            }
        }
    };

    /**
     * 0 until the first preload lookup; then the preloaded index id, or a negative code that the
     * timer turns into a dialog or a segment error.
     */
    private int ERROR_CODE = 0;

    /**
     * The static helpers send these in the "command" extra that onStartCommand switches on.
     */
    private static final int COMMAND_PLAY = 1;
    private static final int COMMAND_STOP = 2;
    private static final int COMMAND_PLAY_OR_RESUME = 3;
    private static final int COMMAND_SEEK = 4;
    private static final int COMMAND_PROGRESS = 5;
    private static final int COMMAND_PREPARED = 6;
    private static final int COMMAND_STOP_NOTI = 7;
    /**
     * Sent by playLocalDsd to hand a local file to the DSD service.
     */
    private static final int COMMAND_LOCAL = 8;
    private static final int COMMAND_TIMER = 9;
    private static final int COMMAND_STOP_PLAY = 16;

    /**
     * Dispatches the command code. A null Intent, which a restarted service can receive, is
     * ignored. The base class's return value is passed through.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            LogUtils.i("message", "------------>>>intent==" + intent.getIntExtra("command", 0));

            int command = intent.getIntExtra("command", 0);
            switch (command) {
                case COMMAND_PLAY: {
                    boolean playWhenReady = intent.getBooleanExtra("playwhenready", false);
                    // A new COMMAND_PLAY leaves DSD mode; when playback is requested, DSD playback
                    // is stopped with state code 4 first.
                    isDsdPlay = false;

                    if (playWhenReady) {
                        try {
                            dsdController.getMusicBean(new MusicBean(4));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A missing "local" extra counts as local. The file's extension decides the
                    // route: flac and mp4 build an ExoPlayer source, while other extensions go
                    // through localNoReadyPlay, which handles DSD files and cues the rest paused.
                    if (intent.getBooleanExtra("local", true)) {
                        musicDetailBean = intent.getParcelableExtra("detail");
                        if (musicDetailBean != null) {
                            musicDetailBean.setLocal(true);
                            CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                            updateMetaData(musicDetailBean);
                            if (!musicDetailBean.getDescription().substring(musicDetailBean.getDescription().lastIndexOf(".") + 1).equals("flac") && !musicDetailBean.getDescription().substring(musicDetailBean.getDescription().lastIndexOf(".") + 1).equals("mp4")) {
                                localNoReadyPlay(MusicService.this.getApplicationContext(), musicDetailBean.getDescription(), musicDetailBean.getMusicId());
                            } else {
                                setDataSourceFromLocal(musicDetailBean, playWhenReady);
                            }
                        }
                    } else {
                        // Remote play needs an id; the default -1 leaves everything unchanged. The
                        // playlist's current id is set before the detail request.
                        int muiscId = intent.getIntExtra("muiscId", -1);
                        if (muiscId != -1) {
                            String bitrate = intent.getStringExtra("bitrat");
                            String format = intent.getStringExtra("format");
                            boolean isFreeTrial = intent.getBooleanExtra("freetrial", false);
                            PlayListSingleton.newInstance().setCurrentId(muiscId);

                            if (playWhenReady) {
                                EventBus.getDefault().post(new LoadingState(true));
                            }
                            getMusicDetail(muiscId, bitrate, format, isFreeTrial, playWhenReady, intent.getStringExtra("property"));
                        }
                    }
                    break;
                }
                // With no current track, the Intent's detail starts playback, from the file or by
                // fetching the remote detail. With a player, the toggle runs, and a remote track
                // must pass checkCanplay. Without a player, a remote current track is fetched
                // again and a local one goes through the toggle.
                case COMMAND_PLAY_OR_RESUME: {
                    MusicDetailBean musicDetailBean = intent.getParcelableExtra("detail");
                    boolean local = intent.getBooleanExtra("local", false);
                    if (this.musicDetailBean == null) {
                        if (musicDetailBean != null) {
                            if (local) {
                                localPlay(getApplicationContext(), musicDetailBean.getDescription(), musicDetailBean.getMusicId());
                            } else {
                                this.musicDetailBean = musicDetailBean;
                                getMusicDetail(musicDetailBean.getMusicId(), "", "", musicDetailBean.isFreeTrail(), true, intent.getStringExtra("property"));
                            }
                        }
                    } else {
                        if (player != null) {
                            if (local) {
                                playOrResume(local);
                            } else {
                                if (checkCanplay(this.musicDetailBean, getApplicationContext())) {
                                    playOrResume(local);
                                }
                            }
                        } else {
                            if (this.musicDetailBean != null && !local) {
                                getMusicDetail(this.musicDetailBean.getMusicId(), "", "", this.musicDetailBean.isFreeTrail(), true, intent.getStringExtra("property"));
                            } else {
                                playOrResume(local);
                            }
                        }

                    }
                    break;
                }
                case COMMAND_SEEK:
                    seek = true;
                    seek(intent.getIntExtra("seek", 0));
                    break;
                case COMMAND_STOP:
                    // The isSeek extra defaults to false, so the plain stop helper pauses DSD with
                    // pauseDsd.
                    stop(intent.getBooleanExtra("isSeek", false));
                    break;
                case COMMAND_STOP_PLAY:
                    seek(0);
                    stop();
                    break;
                case COMMAND_STOP_NOTI:
                    // Pauses from the notification: DSD playback gets state code 2, ExoPlayer is
                    // paused and a remote track's listening time is reported.
                    CurrentMusicBean.getInstance().setPlay(false);
                    if (isDsdPlay) {
                        EventBus.getDefault().post(new MusicService.PlayState(false));
                        try {
                            dsdController.getMusicBean(new MusicBean(2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        if (MusicService.this.musicDetailBean.getMusicId() > 0 && !MusicService.this.musicDetailBean.isLocal()) {
                            putMusicRecoder(segmentBeanList.get(currentPosition));
                            LogUtils.i("message", "---------------->>>pull music time==  line COMMAND_STOP_NOTI");
                        }
                    }
                    break;
                case COMMAND_PROGRESS:
                    // Posts progress on demand with the same formulas as the timer; a missing
                    // player makes this throw, and the catch skips the event.
                    try {
                        if ("360RA".equals(intent.getStringExtra("property"))) {
                            EventBus.getDefault().post(new ProgressEvent((float) player.getCurrentPosition(), mTotalDuration));
                        } else {
                            double progress = (double) ((player.getCurrentPeriodIndex() - oldSegmentCount)) * mSegmentDuration;
                            progress = progress + (double) player.getCurrentPosition();
                            EventBus.getDefault().post(new ProgressEvent((float) progress, mTotalDuration));
                        }
                    } catch (Exception ignore) {

                    }
                    break;
                case COMMAND_PREPARED:
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                    break;
                case COMMAND_TIMER:
                    // 0 cancels the sleep timer and posts an AutoPause with 0 so the UI clears its
                    // countdown.
                    remaining = intent.getIntExtra("second", 0);
                    if (remaining == 0) {
                        stopAutoPauseTimer();
                        EventBus.getDefault().post(new AutoPause(0));
                    } else {
                        startAutoPause();
                    }
                    break;
                // Hands a local file to the DSD service. The DSD service is started if not yet
                // bound, ExoPlayer is released and DSD mode is set. The detail is sent with state
                // code 0. Before binding completes, playLocalDsd runs again after one second and
                // re-sends this command, with startPaused false.
                case COMMAND_LOCAL: {
                    if (dsdController == null) {
                        Intent intent2 = new Intent(getApplicationContext(), DsdService.class);
                        getApplicationContext().startService(intent2);
                    }
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                    isDsdPlay = true;
                    playWhenReady = intent.getBooleanExtra("playwhenready", false);
                    this.musicDetailBean = intent.getParcelableExtra("detail");
                    this.musicDetailBean.setLocal(true);
                    // The description holds the local file's path, which the DSD service receives
                    // together with the id.
                    MusicBean musicBean = new MusicBean(musicDetailBean.getDescription(), musicDetailBean.getMusicId(), 0);
                    if (dsdController != null) {
                        CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
                        updateMetaData(musicDetailBean);
                        EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                        EventBus.getDefault().post(new MusicDetailEvent(musicDetailBean));
                        EventBus.getDefault().post(new PlayState(true));
                        CurrentMusicBean.getInstance().setPlay(true);
                        CurrentMusicBean.getInstance().setPlayerAlive(true);
                        try {
                            dsdController.getMusicBean(musicBean);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // DSD service is not bound yet: retry once it had time to connect
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playLocalDsd(getApplicationContext(), musicDetailBean, false, false, false);
                            }
                        }, 1000);
                    }
                    break;
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Counts remaining down once a second starting now and pauses playback when it reaches 0.
     * Example: remaining 3 posts 2, 1 and 0 on the first three ticks, and the fourth tick calls
     * stop, cancels the timer and posts 0 again.
     */
    private void startAutoPause() {
        if (autoPauseTimer != null) stopAutoPauseTimer();
        autoPauseTimer = new Timer();
        autoPauseTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (remaining > 0) {
                    remaining--;
                } else {
                    stop();
                    stopAutoPauseTimer();
                }
                EventBus.getDefault().post(new AutoPause(remaining));
            }
        }, 0, 1000);
    }

    /**
     * Seconds left on the sleep timer, posted every tick and once with 0 on cancel.
     */
    public static class AutoPause {
        private int remaining;

        public AutoPause(int remaining) {
            this.remaining = remaining;
        }

        public int getRemaining() {
            return remaining;
        }
    }


    private void stopAutoPauseTimer() {
        if (autoPauseTimer != null) {
            autoPauseTimer.cancel();
            autoPauseTimer.purge();
            autoPauseTimer = null;
        }
    }

    /**
     * Tears down in order: timers, audio focus, notification state and DSD playback, the DSD
     * binding, subscribers, receivers and EventBus, then the player. The listening time is
     * reported and the current track cleared before the wake lock and media session are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        stopAutoPauseTimer();
        if (mAudioManager != null && mAudioFocusRequest != null) {
            AudioManagerCompat.abandonAudioFocusRequest(mAudioManager, mAudioFocusRequest);
        }
        NotificationUtils.getInstance(this).updateStatus(false, NotificationUtils.playNofiticationId);
        stopDsd();
        try {
            AppConfig.instance.unbindService(conn);
        } catch (Exception ignore) {

        }

        CurrentMusicBean.getInstance().setPlay(false);
        EventBus.getDefault().post(new PlayState(false));
        unregisterReceiver(notificationReceive);
        unregisterReceiver(musicIntentReceiver);
        NotificationUtils.getInstance(getApplicationContext()).stop(NotificationUtils.playNofiticationId);
        EventBus.getDefault().unregister(this);
        if (player != null) {
            if (MusicService.this.musicDetailBean.getMusicId() > 0 && !MusicService.this.musicDetailBean.isLocal()) {
                try {
                    putMusicRecoder(segmentBeanList.get(currentPosition));
                    LogUtils.i("message", "---------------->>>pull music time==  line onDestory");
                } catch (Exception ignore) {

                }
            }
            player.release();
            player = null;
            // The current track is cleared only when a player existed, and CurrentMusicBean is
            // told so at the same time.
            musicDetailBean = null;
            CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
            CurrentMusicBean.getInstance().setPlayerAlive(false);

        }
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        NotificationUtils.getInstance(this).cancel(NotificationUtils.playNofiticationId);
        mMediaSession.release();
    }

    /**
     * Whether the player wanted to play when focus was lost, so a regained focus resumes only a
     * track that had been playing.
     */
    private boolean isPlaying = false;
    /**
     * A gain resumes only if playback was running at the loss; permanent and transient losses both
     * pause. Other focus changes, such as ducking, take no action here.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                //获得焦点
                LogUtils.d("AUDIOFOCUS", "AUDIOFOCUS_GAIN");
                if (isPlaying) {
                    play();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                //失去焦点
                LogUtils.d("AUDIOFOCUS", "AUDIOFOCUS_LOSS");
                isPlaying = getPlayWhenReady();
                stop();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                isPlaying = getPlayWhenReady();
                stop();
                LogUtils.d("AUDIOFOCUS", "AUDIOFOCUS_LOSS_TRANSIENT");
                //暂时失去焦点
                break;
        }
    };
    /**
     * True while a local file plays through the DSD service; play, stop, seek and the toggle check
     * it before touching ExoPlayer.
     */
    private boolean isDsdPlay;
    /**
     * AIDL proxy for the DSD service; null until onServiceConnected and again after a disconnect.
     */
    private DsdController dsdController;

    /**
     * Registers NotificationReceive for the play, next, pause, last and cancel actions; it is
     * stored in a static field and unregistered in onDestroy.
     */
    private void registerNotificationBroadcast(Context context) {
        IntentFilter intentFilter;
        intentFilter = new IntentFilter();
        notificationReceive = new NotificationReceive();
        //实例化过滤器并设置要过滤的广播
        intentFilter.addAction("play");
        intentFilter.addAction("next");
        intentFilter.addAction("pause");
        intentFilter.addAction("last");
        intentFilter.addAction("cancel");
        context.registerReceiver(notificationReceive, intentFilter);
    }

    /**
     * Plays a local file without opening PlayActivity.
     */
    public static void localPlay(final Context context, String description, final int musicId) {
        localPlay(context, description, musicId, false, false);
    }

    /**
     * Cues a local file paused without starting it. flac/mp4 files above 192 kHz and dsf/dff files
     * switch to DSD mode and release ExoPlayer. A stored history row is required; without one only
     * the mode changes. flac/mp4 at 192 kHz or less are prepared through noReadyPlay, while
     * DSD-mode files are only marked paused.
     */
    public void localNoReadyPlay(final Context context, String description, final int musicId) {
        isMpd = false;
        File file = new File(description);
        isDsdPlay = false;
        if (file.exists()) {

            if (file.getName().substring(file.getName().lastIndexOf(".") + 1).equals("flac") || file.getName().substring(file.getName().lastIndexOf(".") + 1).equals("mp4")) {
                MusicDetailBean musicDetailBean = HiresDownloadManager.getInstance().Track2MusicDetail(TrackEntity.getById(musicId), description);
                // Only bitrate strings containing "kHz" are compared with 192, so getBitrateSample
                // isn't run on other formats.
                if (musicDetailBean.getBitrate().contains("kHz") && MusicService.getBitrateSample(musicDetailBean.getBitrate()) > 192) {
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                    isDsdPlay = true;
                }
            } else if (file.getName().substring(file.getName().lastIndexOf(".") + 1).equals("dsf") || file.getName().substring(file.getName().lastIndexOf(".") + 1).equals("dff")) {
                if (player != null) {
                    player.release();
                    player = null;
                }
                isDsdPlay = true;
            }

            MusicHistoryEntity historyEntity = Database.getDetailById(musicId);
            if (historyEntity != null) {
                // Two beans are built from the history row: this one is posted to the UI, and the
                // second one also carries the icon and becomes the service's current track.
                MusicDetailBean musicDetailBean = new MusicDetailBean();
                musicDetailBean.setLocal(true);
                musicDetailBean.setPath(description);
                musicDetailBean.setMusicName(historyEntity.getMusicName());
                musicDetailBean.setAlbumName(historyEntity.getAlbumName());
                List<String> list = new ArrayList<>();
                list.add("FLAC");
                musicDetailBean.setListFormat(list);
                musicDetailBean.setSinger(historyEntity.getSinger());
                musicDetailBean.setDuration(historyEntity.getDuration());
                musicDetailBean.setBitrate(historyEntity.getBitrate());
                musicDetailBean.setDescription(description);
                musicDetailBean.setMusicId(musicId);
                EventBus.getDefault().post(new MusicService.MusicDetailEvent(musicDetailBean));
                PlayListSingleton.newInstance().setCurrentId(musicId);

                MusicDetailBean serviceMusicDetailBean = new MusicDetailBean();
                serviceMusicDetailBean.setMusicId(musicId);
                serviceMusicDetailBean.setLocal(true);
                serviceMusicDetailBean.setPath(description);
                serviceMusicDetailBean.setMusicName(historyEntity.getMusicName());
                serviceMusicDetailBean.setAlbumName(historyEntity.getAlbumName());
                serviceMusicDetailBean.setIcon(historyEntity.getIcon());
                serviceMusicDetailBean.setListFormat(list);
                serviceMusicDetailBean.setSinger(historyEntity.getSinger());
                serviceMusicDetailBean.setDuration(historyEntity.getDuration());
                serviceMusicDetailBean.setBitrate(historyEntity.getBitrate());
                serviceMusicDetailBean.setDescription(description);

                // Files that are neither flac nor mp4 are prepared nowhere: dsf and dff are marked
                // paused, and any other extension gets only the current-track update below.
                if (!file.getName().substring(file.getName().lastIndexOf(".") + 1).equals("flac") && !file.getName().substring(file.getName().lastIndexOf(".") + 1).equals("mp4")) {
                    if (file.getName().substring(file.getName().lastIndexOf(".") + 1).equals("dsf") || file.getName().substring(file.getName().lastIndexOf(".") + 1).equals("dff")) {
                        playWhenReady = false;
                        CurrentMusicBean.getInstance().setPlay(false);
                        NotificationUtils.getInstance(MusicService.this).updateStatus(false, NotificationUtils.playNofiticationId);
                        EventBus.getDefault().post(new MusicService.PlayState(false));
                    }
                } else {
                    MusicDetailBean musicDetailBean1 = HiresDownloadManager.getInstance().Track2MusicDetail(TrackEntity.getById(musicId), description);
                    if (musicDetailBean1.getBitrate().contains("kHz") && MusicService.getBitrateSample(musicDetailBean1.getBitrate()) > 192) {
                        playWhenReady = false;
                        CurrentMusicBean.getInstance().setPlay(false);
                        NotificationUtils.getInstance(MusicService.this).updateStatus(false, NotificationUtils.playNofiticationId);
                        EventBus.getDefault().post(new MusicService.PlayState(false));
                    } else {
                        noReadyPlay(context, serviceMusicDetailBean);
                    }
                }
                CurrentMusicBean.getInstance().setMusicDetailBean(serviceMusicDetailBean);
                updateMetaData(serviceMusicDetailBean);
                EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
            }
        }
    }

    /**
     * Plays a local file and can open PlayActivity. flac/mp4 above 192 kHz and dsf/dff files with
     * a TrackEntity go to playLocalDsd, and other extensions post a CannotPlayDialog with null
     * text. A dsf/dff without a TrackEntity continues to the ExoPlayer path. The rest read their
     * tags from the file and are sent twice: first prepared paused through noReadyPlay, then with
     * COMMAND_PLAY and playback requested.
     */
    public static void localPlay(final Context context, String description, final int musicId, final boolean gotoPlayActivity, final boolean moreBack) {
        isMpd = false;
        File file = new File(description);
        if (file.exists()) {

            MusicDetailBean musicDetailBean1 = HiresDownloadManager.getInstance().Track2MusicDetail(TrackEntity.getById(musicId), description);
            if (file.getName().substring(file.getName().lastIndexOf(".") + 1).equals("flac") || file.getName().substring(file.getName().lastIndexOf(".") + 1).equals("mp4")) {
                if (musicDetailBean1.getBitrate().contains("kHz") && MusicService.getBitrateSample(musicDetailBean1.getBitrate()) > 192) {
                    playLocalDsd(context, musicDetailBean1, gotoPlayActivity, false, false);
                    return;
                }
            } else if (file.getName().substring(file.getName().lastIndexOf(".") + 1).equals("dsf") || file.getName().substring(file.getName().lastIndexOf(".") + 1).equals("dff")) {
                if (TrackEntity.getById(musicId) != null) {
                    playLocalDsd(context, musicDetailBean1, gotoPlayActivity, false, false);
                    return;
                }
            } else {
                EventBus.getDefault().post(new CannotPlayDialog(null));
                return;
            }

            MusicDetailBean musicDetailBean = new MusicDetailBean();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getPath());
            String playbackTitle = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            String playbackAlbum = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            String playbackArtist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            String playbackDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try {
                retriever.release();
            } catch (Exception ignore) {

            }
            musicDetailBean.setLocal(true);
            musicDetailBean.setPath(description);
            musicDetailBean.setMusicName(playbackTitle);
            musicDetailBean.setAlbumName(playbackAlbum);
            List<String> list = new ArrayList<String>();
            list.add("FLAC");
            musicDetailBean.setListFormat(list);
            musicDetailBean.setSinger(playbackArtist);
            // A missing duration tag makes extractMetadata return null, and Integer.parseInt then
            // throws NumberFormatException.
            musicDetailBean.setDuration(Integer.parseInt(playbackDuration));
            musicDetailBean.setBitrate(musicDetailBean1.getBitrate());
            musicDetailBean.setDescription(description);
            musicDetailBean.setMusicId(musicId);
            Database.insertPlayHistory(new MusicHistoryEntity(musicDetailBean));

            MusicDetailBean serviceMusicDetailBean = new MusicDetailBean();
            serviceMusicDetailBean.setMusicId(musicId);
            serviceMusicDetailBean.setLocal(true);
            serviceMusicDetailBean.setPath(description);
            serviceMusicDetailBean.setMusicName(playbackTitle);
            serviceMusicDetailBean.setAlbumName(playbackAlbum);
            serviceMusicDetailBean.setListFormat(list);
            serviceMusicDetailBean.setSinger(playbackArtist);
            serviceMusicDetailBean.setDuration(Integer.parseInt(playbackDuration));
            serviceMusicDetailBean.setBitrate(musicDetailBean1.getBitrate());
            serviceMusicDetailBean.setDescription(description);

            noReadyPlay(context, serviceMusicDetailBean);
            CurrentMusicBean.getInstance().setMusicDetailBean(serviceMusicDetailBean);
            updateMetaData(serviceMusicDetailBean);

            if (gotoPlayActivity) {
                Intent intent = new Intent(context.getApplicationContext(), PlayActivity.class);
                intent.putExtra("isLocal", true);
                intent.putExtra("isNew", false);
                intent.putExtra("musicDetailBean", musicDetailBean);
                intent.putExtra("isAllowPlay", false);
                intent.putExtra("moreBack", moreBack);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(intent);
            }
            // This second COMMAND_PLAY arrives after the paused one from noReadyPlay and builds
            // the source again with playback requested.
            Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
            intent.putExtra("command", COMMAND_PLAY);
            intent.putExtra("playwhenready", true);
            intent.putExtra("local", true);
            intent.putExtra("detail", musicDetailBean);
            context.startService(intent);
        }
    }

    /**
     * Marks the track as current and playing before the service has acted. startPaused is inverted
     * into the "playwhenready" extra.
     */
    public static void playLocalDsd(final Context context, MusicDetailBean musicDetailBean, boolean gotoPlayActivity, boolean startPaused, boolean moreBack) {
        isMpd = false;
        Database.insertPlayHistory(new MusicHistoryEntity(musicDetailBean));
        CurrentMusicBean.getInstance().setMusicDetailBean(musicDetailBean);
        updateMetaData(musicDetailBean);
        CurrentMusicBean.getInstance().setPlay(true);
        CurrentMusicBean.getInstance().setPlayerAlive(true);
        if (gotoPlayActivity) {
            Intent intent = new Intent(context.getApplicationContext(), PlayActivity.class);
            intent.putExtra("isLocal", true);
            intent.putExtra("isNew", false);
            intent.putExtra("musicDetailBean", musicDetailBean);
            intent.putExtra("isAllowPlay", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("moreBack", moreBack);
            context.getApplicationContext().startActivity(intent);
        }
        // COMMAND_LOCAL receives the inverse of startPaused as playwhenready; CurrentMusicBean
        // already shows the track playing before the service acts.
        Intent intent = new Intent(context.getApplicationContext(), MusicService.class);
        intent.putExtra("command", COMMAND_LOCAL);
        intent.putExtra("playwhenready", !startPaused);
        intent.putExtra("local", true);
        intent.putExtra("detail", musicDetailBean);
        context.startService(intent);
    }

    /**
     * Returns a detail for a local file, or null when the file doesn't exist. A history row
     * supplies the fields if one exists; otherwise the file's tags are read, and any failure
     * leaves the tag fields unset while path, id and format are still filled.
     */
    public static MusicDetailBean getLocalMusic(String description, int musicId) {
        File file = new File(description);

        if (file.exists()) {
            MusicDetailBean musicDetailBean = new MusicDetailBean();
            MusicHistoryEntity historyEntity = Database.getDetailById(musicId);
            if (historyEntity != null) {
                musicDetailBean.setLocal(true);
                musicDetailBean.setPath(description);
                musicDetailBean.setMusicName(historyEntity.getMusicName());
                musicDetailBean.setAlbumName(historyEntity.getAlbumName());
                List<String> list = new ArrayList<String>();
                list.add("FLAC");
                musicDetailBean.setListFormat(list);
                musicDetailBean.setDuration(historyEntity.getDuration());
                musicDetailBean.setSinger(historyEntity.getSinger());
                musicDetailBean.setBitrate(historyEntity.getBitrate());
                musicDetailBean.setDescription(description);
                musicDetailBean.setMusicId(musicId);
                return musicDetailBean;
            }
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.getPath());

                String playbackTitle = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                String playbackAlbum = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                String playbackArtist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                String playbackDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String rate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                try {
                    retriever.release();
                } catch (Exception ignore) {

                }
                musicDetailBean.setMusicName(playbackTitle);
                musicDetailBean.setAlbumName(playbackAlbum);
                musicDetailBean.setSinger(playbackArtist);
                musicDetailBean.setDuration(Integer.parseInt(playbackDuration));
                musicDetailBean.setBitrate(rate);
            } catch (Exception e) {
            }
            musicDetailBean.setLocal(true);
            musicDetailBean.setPath(description);
            List<String> list = new ArrayList<String>();
            list.add("FLAC");
            musicDetailBean.setListFormat(list);
            musicDetailBean.setDescription(description);
            musicDetailBean.setMusicId(musicId);
            return musicDetailBean;
        }
        return null;

    }

    /**
     * Reports one listening span for the given track to the server. The duration is counted in
     * whole seconds: a start at 10:00:00.000 and a call at 10:03:25.900 send 205. oldSystemTime is
     * set to -1 before the request, so a second call in the same span sends nothing until a play
     * or track start restarts it.
     */
    private void putMusicRecoder(SegmentBean segmentBean) {
        // oldSystemTime == -1 means the current play session was already reported
        if (oldSystemTime != -1) {
            long duration = (System.currentTimeMillis() - oldSystemTime) / 1000;
            RequestBody body = new RequestBody();
            body.put("musicId", segmentBean.getMusicId());
            body.put("sampleRate", segmentBean.getSampleRate());
            body.put("sampleBit", segmentBean.getSampleBit());
            body.put("duration", (int) duration);
            // SimpleDateFormat.format accepts a Number as epoch milliseconds, so the long start
            // time is formatted directly.
            body.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(oldSystemTime));
            body.put("property", segmentBean.getProperty());
            body.put("format", segmentBean.getFormat());
            LogUtils.i("message", "---------------->>>pull music time==" + new Gson().toJson(body));
            oldSystemTime = -1;
            HttpClient.putMusicRecoder(body, new Callback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    LogUtils.i("message", "---------------->>>pull music recoder success");
                }
            });
        }
    }

    /**
     * Appends content to log.txt in the musicRecord folder of external storage, creating the
     * folder and file first. Mode "rwd" writes the content synchronously to the device, and errors
     * only print a stack trace.
     */
    public void writeFileData(String content) {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/musicRecord", "log.txt");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
            try {
                randomAccessFile.seek(file.length());
                randomAccessFile.write(content.getBytes());
            } finally {
                randomAccessFile.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On logout both services are stopped. The free-trial list then replaces the playlist and its
     * first item is cued paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageFromServiceEvent(SettingsFragment.LogoutEvent event) {
        stopSrevice(getApplicationContext());
        HttpClient.getFreeTiralList(new Callback<FreeTrailBean>() {
            @Override
            public void onSuccess(FreeTrailBean freeTrailBean) {
                PlayListSingleton.newInstance().initFree(freeTrailBean);
                noReadyPlay(getApplicationContext(), freeTrailBean.getItems().get(0).getMusicId(), true, null);
            }
        });
    }

    /**
     * Stores whether mobile data may be used, then resumes through the toggle command if allowed
     * or pauses otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetWorkChangeDialog.NetWorkStateEvent event) {
        CurrentMusicBean.getInstance().setAllowMobleNetWork(event.getIsAllow());
        if (event.getIsAllow()) {
            playOrResume(getApplicationContext());
        } else {
            stop(getApplicationContext());
        }
    }

    /**
     * Keeps the playback notification in step with every MusicDetailEvent, including those this
     * service posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNotification(MusicDetailEvent event) {
        NotificationUtils.getInstance(AppConfig.instance).updateInfo(AppConfig.instance, event.getMessage(), NotificationUtils.playNofiticationId);
    }

    /**
     * Requests full music focus with a fresh request each time. setWillPauseWhenDucked(true) means
     * the system doesn't duck this app on its own. The listener Handler binds to the calling
     * thread's Looper, so this must run on a thread that has one.
     */
    private void requestAudioFocus() {
        AudioAttributesCompat audioAttributes = new AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .build();
        mAudioFocusRequest = new AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setWillPauseWhenDucked(true)
                .setOnAudioFocusChangeListener(mAudioFocusChange, new Handler())
                .build();
        AudioManagerCompat.requestAudioFocus(mAudioManager, mAudioFocusRequest);
    }

    private Renderer[] createRenderers() {
        return new Renderer[1];
    }

    /**
     * Supplies the fixed suffix that setDataSource and addDataSource append to the encryption
     * secret.
     */
    private static String getAuthString() {
        return "AUTH_STRING_PLACEHOLDER";
    }

    /**
     * Connection to the DSD service. On connect it stores the controller and registers a listener
     * that turns DSD progress into ProgressEvent and handles the end of a DSD track; on disconnect
     * it clears the controller, so later calls fall into their catch blocks.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.i("DsdService", "onServiceDisconnected " + name);
            dsdController = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.i("DsdService", "onServiceConnected " + name);

            dsdController = DsdController.Stub.asInterface(service);
            try {
                dsdController.registerListener(new IOnMusicPlayChangeListerner.Stub() {
                    @Override
                    public void onProgress(MusicBean musicBean) throws RemoteException {
                        // State 4: the DSD track has finished
                        if (musicBean.getState() == 4) {
                            // The finished DSD track shows as stopped. lock then lets one
                            // transition run: the next local entry plays, the next remote entry is
                            // fetched, or at the end of the playlist DSD is stopped and a start
                            // track is cued paused.
                            LogUtils.d("DsdService", "complete");

                            NotificationUtils.getInstance(AppConfig.instance).updateStatus(false, NotificationUtils.playNofiticationId);

                            EventBus.getDefault().post(new MusicService.PlayState(false));

                            AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = PlayListSingleton.newInstance().getNextMusicBean(true);
                            if (lock) {
                                lock = false;
                                if (musiclistBean != null) {
                                    isDsdPlay = false;
                                    if (musiclistBean.isLocal()) {
                                        LogUtils.i("getNextMusic", "dsd onCreate");
                                        PlayListSingleton.newInstance().getNextMusic(true);
                                        seekToNextLocal(musiclistBean);
                                    } else {
                                        if (musicDetailBean.getMusicId() > 0 && !musiclistBean.isLocal()) {
                                            LogUtils.i("message", "---------------->>>pull music time==  line local seekToNext");
                                        }
                                        LogUtils.i("getNextMusic", "startTimer1");
                                        PlayListSingleton.newInstance().getNextMusic(true);
                                        handler.sendEmptyMessageDelayed(100, 1000);
                                        getMusicDetail(musiclistBean.getMusicId(), musiclistBean.getBitrate(), musiclistBean.getFormat(), musiclistBean.isFreeTrail(), true, musiclistBean.getProperty());
                                    }
                                } else {
                                    // End of the playlist in DSD mode: the play flags are cleared
                                    // and the DSD service is stopped with state code 4 before a
                                    // track is cued.
                                    MusicService.this.playWhenReady = false;
                                    isDsdPlay = false;
                                    try {
                                        dsdController.getMusicBean(new MusicBean(4));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (!Utils.isNetworkConnected(AppConfig.instance)) {
                                        for (AlbumDetailBean.CdListBean.MusiclistBean bean : PlayListSingleton.newInstance().getAllList()) {
                                            if (bean.isLocal()) {
                                                handler.sendEmptyMessageDelayed(100, 1000);
                                                localNoReadyPlay(MusicService.this.getApplicationContext(), bean.getPath(), bean.getMusicId());
                                                PlayListSingleton.newInstance().setCurrentId(bean.getMusicId());
                                                break;
                                            }
                                        }
                                    } else {
                                        if (PlayListSingleton.newInstance().getAllList().get(0) != null) {
                                            if (PlayListSingleton.newInstance().getAllList().get(0).isLocal()) {
                                                handler.sendEmptyMessageDelayed(100, 1000);
                                                localNoReadyPlay(MusicService.this.getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0).getPath(), PlayListSingleton.newInstance().getAllList().get(0).getMusicId());
                                            } else {
                                                handler.sendEmptyMessageDelayed(100, 1000);
                                                noReadyPlay(MusicService.this.getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0).getMusicId(), PlayListSingleton.newInstance().getAllList().get(0).isFreeTrail(), PlayListSingleton.newInstance().getAllList().get(0).getProperty());
                                            }
                                            PlayListSingleton.newInstance().setCurrentId(PlayListSingleton.newInstance().getAllList().get(0).getMusicId());
                                        }
                                    }
                                    EventBus.getDefault().post(new ProgressEvent(0, mTotalDuration));
                                }
                            }
                        } else {
                            EventBus.getDefault().post(new ProgressEvent((float) musicBean.getProgress(), (int) musicBean.getTotalProgress()));
                        }

                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("DsdService", "onServiceConnected " + name + "" + " downloadAidl" + "" + dsdController);
        }
    };

    /**
     * Binds the DSD service through the application context with BIND_WAIVE_PRIORITY, so the
     * binding doesn't raise its priority; onDestroy unbinds it the same way. bindService returns
     * before onServiceConnected runs, so the controller is still null the first time and the
     * service is also started directly.
     */
    private void startDsdService() {
        LogUtils.i("DsdService", "startDsdService");

        Intent intent = new Intent();
        intent.setClassName("com.dallavo", "com.dallavo.DsdService");
        AppConfig.instance.bindService(intent, conn, Context.BIND_WAIVE_PRIORITY);
        if (dsdController == null) {
            Intent intent2 = new Intent(getApplicationContext(), DsdService.class);
            getApplicationContext().startService(intent2);
        }
    }
}
