/*
 * Wraps the download library's DownloadManager so that app models (tracks, track purchase info,
 * videos, images, PDFs, raw task names or stored records) can be downloaded, stopped, deleted,
 * queried and played by one shared lifecycle. Every public operation first turns its argument into
 * a HiresDownloadDataInfo record through converObjectToHiresDownloadDataInfo, then passes only
 * that record's task name to the library. The task name is the key that links a persisted record
 * to a library task. Starting a download also attaches one shared listener, which drives a single
 * progress notification for whichever task is currently downloading. The singleton reads the
 * library's configured context when first built, so the library must be configured before
 * getInstance is first called.
 */
package com.dallavo.downloadservice;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.download.lb.assist.DownloadState;
import com.download.lb.assist.DownloadStream;
import com.download.lb.assist.FailReason;
import com.download.lb.core.DownloadManager;
import com.download.lb.database.Task;
import com.download.lb.listener.DownloadTaskListener;
import com.lorvonor.utils.Utils;
import com.dallavo.R;
import com.dallavo.activities.DownloadActivity;
import com.dallavo.models.dao.AlbumDetail;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Image;
import com.dallavo.models.db.bean.Pdf;
import com.dallavo.models.db.bean.Track;
import com.dallavo.models.db.bean.TrackDownloadInfo;
import com.dallavo.models.db.bean.Video;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the notification manager and one reusable notification builder; all other state lives in
 * the download library and the stored records.
 */
public class HiresDownloadManager {
    private static final String TAG = "HiresDownloadManager";
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile HiresDownloadManager instance;
    private NotificationManager mNotificationManager;
    /**
     * One notification ID is shared by every task, so each update replaces the previous one and
     * any cancel removes it whatever task caused it.
     */
    private static int DOWNLOAD_NOTIFICATION_ID = 111;
    /**
     * Built once in the constructor and changed again on every progress update, so its title, info
     * and progress always reflect the last call.
     */
    NotificationCompat.Builder notificationBuilder;

    /**
     * Lazily creates the singleton; the second null check inside the lock stops two threads that
     * both saw null from building two instances.
     */
    public static HiresDownloadManager getInstance() {
        if (instance == null) {
            synchronized (HiresDownloadManager.class) {
                if (instance == null) {
                    instance = new HiresDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads everything from the library configuration's context, so constructing before that
     * configuration exists would fail here.
     */
    protected HiresDownloadManager() {
        Context appContext = DownloadManager.getInstance().getConfiguration().context;
        mNotificationManager = (NotificationManager) DownloadManager.getInstance().getConfiguration().context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Only the icons and the tap action are fixed here; the title and progress are set per
        // update in updateNotification.
        notificationBuilder = new NotificationCompat.Builder(DownloadManager.getInstance().getConfiguration().context);
        notificationBuilder.setSmallIcon(R.drawable.icn_statusbar_app_icon)
                .setLargeIcon(BitmapFactory.decodeResource(DownloadManager.getInstance().getConfiguration().context.getResources(), R.drawable.icn_launcher));

        // Tapping the notification opens DownloadActivity, bringing an existing instance to the
        // front instead of stacking a new one.
        Intent notificationIntent = new Intent(DownloadManager.getInstance().getConfiguration().context, DownloadActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there and FLAG_UPDATE_CURRENT on older releases.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(DownloadManager.getInstance().getConfiguration().context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(DownloadManager.getInstance().getConfiguration().context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notificationBuilder.setContentIntent(pendingIntent);
    }

    /**
     * Attached to every task started through startDownload alongside the caller's own listener,
     * and owns the shared notification: paused, deleted and failed tasks all clear it.
     */
    DownloadTaskListener globleDownloadListener = new DownloadTaskListener() {

        @Override
        public void onDownloadStarted(String taskName) {

        }

        @Override
        public void onDownloadPaused(String taskName) {
            mNotificationManager.cancel(DOWNLOAD_NOTIFICATION_ID);
        }

        @Override
        public void onDownloadProcess(String taskName, int progress, long range) {
            // Looks the record up by task name to read its purchase type; tasks with no stored
            // record never touch the notification.
            HiresDownloadDataInfo info = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(taskName);
            // Only purchase type TRACK_FREE is skipped; records with a null type (such as plain
            // Track downloads) or VIDEO_FREE, IMAGE_FREE or PDF_FREE still show progress.
            if (info != null && !"TRACK_FREE".equals(info.getPurchaseType())) {
                LogUtils.i("caonima", "------------------------>>>caonima==" + progress, new Object[0]);
                // At 100 percent the notification is removed rather than shown as full; any other
                // value, 0 included, refreshes it.
                if (progress == 100) {
                    mNotificationManager.cancel(DOWNLOAD_NOTIFICATION_ID);
                } else {
                    updateNotification(progress);
                }
            }
        }

        @Override
        public void onDelete(String taskName) {
            mNotificationManager.cancel(DOWNLOAD_NOTIFICATION_ID);
        }

        @Override
        public void onErron(String taskName, FailReason erroMessage) {
            mNotificationManager.cancel(DOWNLOAD_NOTIFICATION_ID);
        }
    };

    /**
     * The title names the file from the records, not from the task that reported progress, so with
     * several active tasks the shown name and percentage can belong to different tasks.
     */
    private void updateNotification(int progress) {
        String fileName = "";
        List<HiresDownloadDataInfo> downloadTasksData = getInstance().getDownloadDataInfoList();
        // Scans every library task and keeps the last one whose state is DOWNLOADING; if none is
        // downloading, fileName stays empty and the title holds only its fixed prefix.
        for (HiresDownloadDataInfo dataInfo : downloadTasksData) {
            if (getInstance().getDownloadState(dataInfo.getTaskName()) == DownloadState.DOWNLOADING) {
                fileName = dataInfo.getTypeName() + ":" + dataInfo.getName();
            }
        }
        LogUtils.i("message", "----------->>>fileName==" + fileName, new Object[0]);
        notificationBuilder.setContentTitle("正在下载" + fileName);
        notificationBuilder.setContentInfo("当前文件进度" + progress + "%");
        // A maximum of 100 with determinate mode, so progress 42 fills the bar 42/100 and the info
        // text reads 42%.
        notificationBuilder.setProgress(100, progress, false);
        mNotificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Returns true only when every storage permission needed for this release is already granted;
     * otherwise it shows an explanation dialog and returns false without waiting for the user.
     */
    public boolean CheckPermission(Context context) {
        //检测权限

        String[] PERMISSIONS_STORAGE_33 = new String[]{
        };
        String[] PERMISSIONS_STORAGE;
        // On Android 13 and later the list is empty, so the loop does nothing, flag stays true and
        // the check always passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            PERMISSIONS_STORAGE = PERMISSIONS_STORAGE_33;
        }else{
            PERMISSIONS_STORAGE = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
        }

        // Records each permission's state in the same order as PERMISSIONS_STORAGE, for example
        // {GRANTED, DENIED} when only write is granted.
        int grantResults[] = new int[PERMISSIONS_STORAGE.length];

        boolean flag = true;
        for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
            if (ContextCompat.checkSelfPermission(context, PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                grantResults[i] = PackageManager.PERMISSION_DENIED;
            } else {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
        }
        // A single denied permission is enough to show the dialog and refuse.
        if (!flag) {
            //dialog提示授权申请
            showPmNoticeDialog(context, PERMISSIONS_STORAGE, grantResults);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The context must be an Activity, because the grant button casts it to one to request
     * permissions.
     */
    private void showPmNoticeDialog(Context context, String[] PERMISSIONS_STORAGE, int[] grantResults) {
        //弹出勾选授权dialog
        AlertDialog.Builder permissionDialog = new AlertDialog.Builder(context)
                .setTitle("示例应用 Hi-Res 音乐权限申请")
                .setMessage("当前功能需要外部存储读写权限，请授权后重试。");

        permissionDialog.setNegativeButton("授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Asks the system for every listed permission with request code 123; the result
                // goes to the activity's own permission callback, not back to this class.
                ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_STORAGE, 123);
            }
        });
        permissionDialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Not cancelable by back press or outside touch, so the user has to pick one of the two
        // buttons.
        permissionDialog.setCancelable(false);

        AlertDialog alertDialog = permissionDialog.create();

        alertDialog.show();
    }

    /**
     * Runs the permission check, record conversion and Wi-Fi rule in that order, returning early
     * on the first that fails; unsupported argument types do nothing.
     */
    public void startDownload(Activity activity, Object obj, final DownloadTaskListener downloadListener) {
        if (!CheckPermission(activity) ) {
            return;
        }
        final HiresDownloadDataInfo hiresDownloadDataInfo = converObjectToHiresDownloadDataInfo(obj);

        if (hiresDownloadDataInfo == null) {
            return;
        }

        // When the library allows Wi-Fi only and the device is off Wi-Fi, the start is postponed
        // behind a confirmation dialog; the cancel button has no listener, so declining just
        // closes it.
        if (DownloadManager.getInstance().getConfiguration().isOnlyWifiDownload() && !DownloadStream.isWifiNetwork(activity.getApplicationContext())) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setMessage(R.string.activity_download_wifi_not_valid_dialog_msg);
            builder.setNegativeButton(R.string.activity_download_wifi_not_valid_dialog_cancle_btn, null);
            builder.setPositiveButton(R.string.activity_download_wifi_not_valid_dialog_ok_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // The record is saved before the library task starts, so later name lookups
                    // can find it; records that already have an ID are not saved again.
                    if (hiresDownloadDataInfo.getId() == null) {
                        hiresDownloadDataInfo.save();
                    }

                    // Confirming turns off the Wi-Fi-only setting in the shared configuration, so
                    // later downloads also skip this dialog.
                    DownloadManager.getInstance().getConfiguration().setOnlyWifiDownload(false);
                    DownloadManager.getInstance().startDownload(hiresDownloadDataInfo.getTaskName(), hiresDownloadDataInfo.getDownLoadURl(), true, downloadListener);
                    // The shared listener is added after the caller's listener is registered
                    // through startDownload, so both receive this task's events.
                    DownloadManager.getInstance().addDownloadListener(hiresDownloadDataInfo.getTaskName(), globleDownloadListener);
                }
            });

            Dialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        } else {

            // Same order as the confirmed path: persist if new, start with the caller's listener,
            // then add the shared notification listener.
            if (hiresDownloadDataInfo.getId() == null) {
                hiresDownloadDataInfo.save();
            }

            DownloadManager.getInstance().startDownload(hiresDownloadDataInfo.getTaskName(), hiresDownloadDataInfo.getDownLoadURl(), true, downloadListener);
            DownloadManager.getInstance().addDownloadListener(hiresDownloadDataInfo.getTaskName(), globleDownloadListener);
        }
    }

    /**
     * Builds the task name for the argument's type, reuses the stored record with that name if one
     * exists, and otherwise makes a new unsaved record; types not listed below give null.
     */
    public HiresDownloadDataInfo converObjectToHiresDownloadDataInfo(Object obj) {
        HiresDownloadDataInfo hiresDownloadDataInfo = null;
        if (obj instanceof Track) {
            // taskName: (digit count of id + 7) + "-" + (id + 97) + digit count of id
            String taskName;
            try {
                // Integer addition runs before concatenation, so for id 12345 the digit count 5
                // gives 5+7=12, then "-", then 12345+97=12442, then 5 again, making "12-124425".
                taskName = ((Track) obj).getId().toString().length() + 7 + "-" + (((Track) obj).getId() + 97L) + ((Track) obj).getId().toString().length();
            } catch (Exception e) {
                // Any failure while building the name falls back to the id converted to a string.
                taskName = "" + ((Track) obj).getId();
            }
            // A record found by name is returned as stored; the fields set below apply only to a
            // new record, so a changed URL or name is not picked up.
            hiresDownloadDataInfo = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(taskName);
            if (hiresDownloadDataInfo == null) {
                hiresDownloadDataInfo = new HiresDownloadDataInfo();
                hiresDownloadDataInfo.setTypeName(DownloadManager.getInstance().getConfiguration().context.getString(R.string.activity_download_track_type));
                hiresDownloadDataInfo.setName(((Track) obj).getName());
                hiresDownloadDataInfo.setDownLoadURl(((Track) obj).getDownloadUrl());
                hiresDownloadDataInfo.setTaskName(taskName);
            }
        } else if (obj instanceof TrackDownloadInfo) {
            String taskName;
            try {
                // Naming comes from HiresDownloadUtil; if it throws, the plain track id string
                // becomes the task name instead.
                taskName = HiresDownloadUtil.createTaskNameForTrackWithInfo((TrackDownloadInfo) obj);

            } catch (Exception e) {
                taskName = ((TrackDownloadInfo) obj).getTrack().getId() + "";
            }
            hiresDownloadDataInfo = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(taskName);
            // A new record also copies the album, track id, goods type, order, purchase time and
            // purchase type, which the notification filter and DownInfoToMusicDetail read later.
            if (hiresDownloadDataInfo == null) {
                hiresDownloadDataInfo = new HiresDownloadDataInfo();
                hiresDownloadDataInfo.setTypeName(DownloadManager.getInstance().getConfiguration().context.getString(R.string.activity_download_track_type));
                hiresDownloadDataInfo.setName(((TrackDownloadInfo) obj).getTrack().getName());
                hiresDownloadDataInfo.setDownLoadURl(((TrackDownloadInfo) obj).getTrack().getDownloadUrl());
                hiresDownloadDataInfo.setTaskName(taskName);
                hiresDownloadDataInfo.setAlbumId(((TrackDownloadInfo) obj).getAlbumID());
                hiresDownloadDataInfo.setTrackId(((TrackDownloadInfo) obj).getTrack().getId());
                hiresDownloadDataInfo.setGoodType(((TrackDownloadInfo) obj).getGoodType());
                hiresDownloadDataInfo.setOrderId(((TrackDownloadInfo) obj).getOrderID());
                hiresDownloadDataInfo.setPurchaseTime(((TrackDownloadInfo) obj).getPurchaseTime());
                hiresDownloadDataInfo.setPurchaseType(((TrackDownloadInfo) obj).getPurchaseType());
            }
            LogUtils.d(TAG, "task created by TrackWithPurchasedAlbumInfo, the taskName is : " + taskName);
        } else if (obj instanceof Video) {
            // Video, image and PDF task names are title, two underscores and id, so a video titled
            // Intro with id 7 becomes "Intro__7".
            String taskName = ((Video) obj).getTitle() + "__" + ((Video) obj).getId();
            hiresDownloadDataInfo = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(taskName);
            if (hiresDownloadDataInfo == null) {
                hiresDownloadDataInfo = new HiresDownloadDataInfo();
                hiresDownloadDataInfo.setTypeName(DownloadManager.getInstance().getConfiguration().context.getString(R.string.activity_download_video_type));
                hiresDownloadDataInfo.setName(((Video) obj).getTitle());
                hiresDownloadDataInfo.setDownLoadURl(((Video) obj).getUrl());
                hiresDownloadDataInfo.setTaskName(taskName);
                // A fixed VIDEO_FREE type marks the record; it differs from TRACK_FREE, so video
                // downloads still update the notification.
                hiresDownloadDataInfo.setPurchaseType("VIDEO_FREE");
            }
        } else if (obj instanceof Image) {
            String taskName = ((Image) obj).getTitle() + "__" + ((Image) obj).getId();
            hiresDownloadDataInfo = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(taskName);
            if (hiresDownloadDataInfo == null) {
                hiresDownloadDataInfo = new HiresDownloadDataInfo();
                hiresDownloadDataInfo.setTypeName(DownloadManager.getInstance().getConfiguration().context.getString(R.string.activity_download_image_type));
                hiresDownloadDataInfo.setName(((Image) obj).getTitle());
                hiresDownloadDataInfo.setDownLoadURl(((Image) obj).getUrl());
                hiresDownloadDataInfo.setTaskName(taskName);
                hiresDownloadDataInfo.setPurchaseType("IMAGE_FREE");
            }
        } else if (obj instanceof Pdf) {
            String taskName = ((Pdf) obj).getTitle() + "__" + ((Pdf) obj).getId();
            hiresDownloadDataInfo = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(taskName);
            if (hiresDownloadDataInfo == null) {
                hiresDownloadDataInfo = new HiresDownloadDataInfo();
                hiresDownloadDataInfo.setTypeName(DownloadManager.getInstance().getConfiguration().context.getString(R.string.activity_download_pdf_type));
                hiresDownloadDataInfo.setName(((Pdf) obj).getTitle());
                hiresDownloadDataInfo.setDownLoadURl(((Pdf) obj).getUrl());
                hiresDownloadDataInfo.setTaskName(taskName);
                hiresDownloadDataInfo.setPurchaseType("PDF_FREE");
            }
        } else if (obj instanceof String) {
            // A plain string is taken as a task name; a new record made here carries nothing else,
            // so it has no URL to download from.
            String taskName = (String) obj;
            hiresDownloadDataInfo = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(taskName);
            if (hiresDownloadDataInfo == null) {
                hiresDownloadDataInfo = new HiresDownloadDataInfo();
                hiresDownloadDataInfo.setTaskName(taskName);
            }
        } else if (obj instanceof HiresDownloadDataInfo) {
            // An existing record is returned unchanged, without any lookup by name.
            hiresDownloadDataInfo = (HiresDownloadDataInfo) obj;
        }
        return hiresDownloadDataInfo;
    }

    /**
     * Asks the library to stop the task; nothing happens for unsupported arguments.
     */
    public void stopDownload(Object obj) {
        HiresDownloadDataInfo hiresDownloadDataInfo = converObjectToHiresDownloadDataInfo(obj);

        if (hiresDownloadDataInfo == null) {
            return;
        }
        DownloadManager.getInstance().stopDownload(hiresDownloadDataInfo.getTaskName());
    }

    /**
     * Deletes the stored record only if it was ever saved, then removes the library task by name.
     */
    public void deleteDownload(Object obj) {
        HiresDownloadDataInfo hiresDownloadDataInfo = converObjectToHiresDownloadDataInfo(obj);
        if (hiresDownloadDataInfo == null) {
            return;
        }
        if (hiresDownloadDataInfo.getId() != null) {
            hiresDownloadDataInfo.delete();
        }

        DownloadManager.getInstance().deleteDownload(hiresDownloadDataInfo.getTaskName());
    }

    /**
     * Unsupported arguments report NOTINIT instead of asking the library.
     */
    public DownloadState getDownloadState(Object obj) {
        HiresDownloadDataInfo hiresDownloadDataInfo = converObjectToHiresDownloadDataInfo(obj);
        if (hiresDownloadDataInfo == null) {
            return DownloadState.NOTINIT;
        }
        return DownloadManager.getInstance().getDownloadState(hiresDownloadDataInfo.getTaskName());
    }

    public void updateDownloadState(Object obj) {
        HiresDownloadDataInfo hiresDownloadDataInfo = converObjectToHiresDownloadDataInfo(obj);
        if (hiresDownloadDataInfo == null) {
            return;
        }
        DownloadManager.getInstance().updateDownloadState(hiresDownloadDataInfo.getTaskName());
    }

    /**
     * Returns an empty string for unsupported arguments; otherwise whatever path the library holds
     * for the finished task.
     */
    public String getDownloadCompleteFileAddr(Object obj) {
        HiresDownloadDataInfo hiresDownloadDataInfo = converObjectToHiresDownloadDataInfo(obj);
        if (hiresDownloadDataInfo == null) {
            return "";
        }
        return DownloadManager.getInstance().getDownloadCompleteFileAddr(hiresDownloadDataInfo.getTaskName());
    }

    /**
     * Builds a local playback entry for a downloaded track, taking the file path from the library
     * and the album name, artist, bitrate and icon from the stored album details.
     */
    public MusicDetailBean TrackToMusicDetail(TrackDownloadInfo trackDownloadInfo) {
        Track track = trackDownloadInfo.getTrack();
        String trackmsg = null;
        trackmsg = getInstance().getDownloadCompleteFileAddr(trackDownloadInfo);
        // The album id goes through intValue before becoming a Long, so only its int value is used
        // for the lookup.
        Album album = new Album(AlbumDetail.findById(Long.valueOf(track.getAlbumId().intValue())));
        MusicDetailBean musicDetailBean = new MusicDetailBean();
        // The track id is parsed from its string form as an int, so an id above Integer.MAX_VALUE
        // throws NumberFormatException.
        musicDetailBean.setMusicId(Integer.parseInt(track.getId().toString()));
        musicDetailBean.setLocal(true);
        musicDetailBean.setPath(trackmsg);
        musicDetailBean.setMusicName(track.getName());
        musicDetailBean.setAlbumName(album.getName());
        List<String> listFormat = new ArrayList<>();
        // This entry always lists DSD, whatever the downloaded file's extension.
        listFormat.add("DSD");
        musicDetailBean.setListFormat(listFormat);
        musicDetailBean.setSinger(album.getAritst());
        musicDetailBean.setBitrate(album.getBitrate());
        musicDetailBean.setDescription(trackmsg);
        musicDetailBean.setIcon(album.getLargeIcon());
        return musicDetailBean;


    }

    /**
     * Does the same as TrackToMusicDetail but reads the name, track id and album id from a stored
     * record, and picks the format from the file extension.
     */
    public MusicDetailBean DownInfoToMusicDetail(HiresDownloadDataInfo hiresDownloadDataInfo) {
        String trackmsg = null;
        trackmsg = getInstance().getDownloadCompleteFileAddr(hiresDownloadDataInfo);
        Album album = new Album(AlbumDetail.findById(Long.valueOf(hiresDownloadDataInfo.getAlbumId().longValue())));
        MusicDetailBean musicDetailBean = new MusicDetailBean();
        musicDetailBean.setMusicId(Integer.parseInt(hiresDownloadDataInfo.getTrackId().toString()));
        musicDetailBean.setLocal(true);
        musicDetailBean.setPath(trackmsg);
        musicDetailBean.setMusicName(hiresDownloadDataInfo.getName());
        musicDetailBean.setAlbumName(album.getName());
        List<String> listFormat = new ArrayList<>();
        // Takes the text after the last dot, case-sensitively: "song.dsf" or "song.dff" gives DSD,
        // while "song.flac", "SONG.DSF" or a path with no dot gives FLAC.
        if (trackmsg.substring(trackmsg.lastIndexOf(".") + 1).equals("dsf") || trackmsg.substring(trackmsg.lastIndexOf(".") + 1).equals("dff")) {
            listFormat.add("DSD");

        } else {

            listFormat.add("FLAC");

        }


        musicDetailBean.setListFormat(listFormat);
        musicDetailBean.setSinger(album.getAritst());
        musicDetailBean.setBitrate(album.getBitrate());
        musicDetailBean.setDescription(trackmsg);
        musicDetailBean.setIcon(album.getLargeIcon());
        return musicDetailBean;


    }

    /**
     * Like DownInfoToMusicDetail but for a caller-supplied path instead of a library lookup, and
     * it also fills the duration.
     */
    public MusicDetailBean Track2MusicDetail(Track track, String filePath) {

        Album album = new Album(AlbumDetail.findById(Long.valueOf(track.getAlbumId().intValue())));
        MusicDetailBean musicDetailBean = new MusicDetailBean();
        musicDetailBean.setMusicId(Integer.parseInt(track.getId().toString()));
        musicDetailBean.setLocal(true);
        musicDetailBean.setPath(filePath);
        musicDetailBean.setMusicName(track.getName());
        musicDetailBean.setAlbumName(album.getName());
        List<String> listFormat = new ArrayList<>();
        if (filePath.substring(filePath.lastIndexOf(".") + 1).equals("dsf") || filePath.substring(filePath.lastIndexOf(".") + 1).equals("dff")) {
            listFormat.add("DSD");

        } else {

            listFormat.add("FLAC");
        }
        musicDetailBean.setListFormat(listFormat);
        musicDetailBean.setSinger(album.getAritst());
        // Duration is the only field here that comes from the track, converted by
        // Utils.transDuration.
        musicDetailBean.setDuration(Utils.transDuration(track.getDuration()));
        musicDetailBean.setBitrate(album.getBitrate());
        musicDetailBean.setDescription(filePath);
        musicDetailBean.setIcon(album.getLargeIcon());
        return musicDetailBean;


    }

    /**
     * Maps every library task to its stored record by task name, keeping the library's order;
     * tasks with no record are left out.
     */
    public List<HiresDownloadDataInfo> getDownloadDataInfoList() {
        List<Task> tasks = DownloadManager.getInstance().getDownloadTasks();
        List<HiresDownloadDataInfo> hiresDownloadDataInfos = new ArrayList<HiresDownloadDataInfo>();
        for (Task task : tasks) {
            HiresDownloadDataInfo hiresDownloadDataInfo = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(task.getTaskName());
            if (hiresDownloadDataInfo != null) {
                // Any found record that lacks an ID is saved, so every record returned has been
                // persisted.
                if (hiresDownloadDataInfo.getId() == null) {
                    hiresDownloadDataInfo.save();
                }
                hiresDownloadDataInfos.add(hiresDownloadDataInfo);
            }
        }
        return hiresDownloadDataInfos;
    }

    /**
     * Removes the listener from the task with the converted record's name; nothing happens for
     * unsupported arguments.
     */
    public void removeDownloadListener(Object obj, DownloadTaskListener downloadListener) {
        HiresDownloadDataInfo hiresDownloadDataInfo = converObjectToHiresDownloadDataInfo(obj);
        if (hiresDownloadDataInfo == null) {
            return;
        }
        DownloadManager.getInstance().removeDownloadListener(hiresDownloadDataInfo.getTaskName(), downloadListener);
    }

    /**
     * Registers an extra listener on an existing task by name without starting it; unlike
     * startDownload, the shared notification listener is not added.
     */
    public void addDownloadListener(Object obj, DownloadTaskListener downloadListener) {
        HiresDownloadDataInfo hiresDownloadDataInfo = converObjectToHiresDownloadDataInfo(obj);
        if (hiresDownloadDataInfo == null) {
            return;
        }
        DownloadManager.getInstance().addDownloadListener(hiresDownloadDataInfo.getTaskName(), downloadListener);
    }

    /**
     * Returns whether the library currently holds a task with this name, and false for unsupported
     * arguments.
     */
    public boolean isContainTaskForNotComplete(Object obj) {
        HiresDownloadDataInfo hiresDownloadDataInfo = converObjectToHiresDownloadDataInfo(obj);
        if (hiresDownloadDataInfo == null) {
            return false;
        }

        return DownloadManager.getInstance().isContainThisTask(hiresDownloadDataInfo.getTaskName());
    }
}
