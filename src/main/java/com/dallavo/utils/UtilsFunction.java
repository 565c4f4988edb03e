/*
 * Static helpers that open downloaded media, check storage permission, map coupon and order codes
 * to resources, convert sizes and numbers, handle images and files, and route banner taps to
 * screens or web pages. The media openers share one order: check permission through
 * CheckPermission, look up the finished download path from a download manager, confirm the file
 * exists, then either hand it to another app through a VIEW intent or start in-app playback
 * through MusicService. CheckPermission shows a dialog and returns false when access is missing,
 * so the caller must retry after the user grants it. startActivityByType runs checkDataValid first
 * and only then builds the album, list or web intent.
 */
package com.dallavo.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.download.lb.core.DownloadManager;
import com.lorvonor.app.VideoPlayActivity;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.StringUtils;
import com.dallavo.R;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.activities.AlbumListActivity;
import com.dallavo.activities.MainActivity;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.Image;
import com.dallavo.models.db.bean.Pdf;
import com.dallavo.models.db.bean.Track;
import com.dallavo.models.db.bean.TrackDownloadInfo;
import com.dallavo.models.db.bean.Video;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.net.AESUtils;
import com.dallavo.universal.utils.NativeUtils;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.dallavo.views.HiResToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilsFunction {
    private static final String TAG = "UtilsFunction";

    /**
     * Divisor for bytes2mb and bytes2mbDouble: 1048576 bytes make one MB.
     */
    private static final int MB = 1024 * 1024;
    /**
     * Divisor used when checking JPEG size in convertBitmapToBinary, so IMAGE_SIZE_LIMIT is
     * counted in KB.
     */
    private static final int KB = 1024;

    /**
     * Starting JPEG quality for convertBitmapToBinary; each pass of its loop lowers it by 10.
     */
    private static final int IMAGE_QUALITY_NO_LOSS = 100;
    /**
     * Size limit in KB for a compressed image; compression continues while the integer KB count
     * exceeds it.
     */
    private static final int IMAGE_SIZE_LIMIT = 200;

    /**
     * the value double keep only 2 decimal digital .
     */
    public static String convert2DecimalFormat(Double value) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 2.345 becomes 2.35 with
        // HALF_UP rather than a binary-rounding neighbour; 1.0 gives "1.00". A null Double throws
        // NullPointerException on unboxing.
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.toString();
    }

    public static boolean openTrack(Context activity, Track track) {
        // Returns false right away when the manager has no finished path for this track; unlike
        // the other openers, this variant does not check storage permission first.
        String path = HiresDownloadManager.getInstance().getDownloadCompleteFileAddr(track);
        if (TextUtils.isEmpty(path)) {
            LogUtils.d(TAG, "audioFile doesn't download complete");
            return false;
        }
        File audioFile = new File(path);
        if (audioFile.exists()) {
            Uri fileUrl;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUrl = FileProvider.getUriForFile(activity.getApplicationContext(), "com.dallavo.fileprovider.updateApk", audioFile);
            } else {
                fileUrl = Uri.fromFile(audioFile);
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setDataAndType(fileUrl, "audio/*");
            // The read grant lets the receiving player open the content Uri it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            PackageManager pm = activity.getPackageManager();
            List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 0);
            // Checking that some activity can handle the intent first keeps startActivity from
            // throwing ActivityNotFoundException; the caller gets false instead.
            if (resolves == null || resolves.size() == 0) {
                return false;
            }
            activity.startActivity(intent);
            return true;
        } else {
            LogUtils.d(TAG, "audioFile doesn't exist");
            return false;
        }
    }

    /**
     * Returns the finished download path of the task after passing it through
     * StringUtils.formatNull.
     */
    public static String getFreeDownloadPath(TrackDownloadInfo task) {

        return StringUtils.formatNull(HiresDownloadManager.getInstance().getDownloadCompleteFileAddr(task));
    }

    public static boolean openTrack(Context activity, TrackDownloadInfo task) {
        // Plays the file inside the app instead of handing it to another app; false means
        // permission is missing (a dialog is already shown), the download is unfinished, or the
        // file is gone.
        if (CheckPermission(activity)) {
            String path = HiresDownloadManager.getInstance().getDownloadCompleteFileAddr(task);
            if (TextUtils.isEmpty(path)) {
                LogUtils.d(TAG, "audioFile doesn't download complete");
                return false;
            }
            LogUtils.d(TAG, "  path=" + path);
            File audioFile = new File(path);
            if (audioFile.exists()) {
                MusicDetailBean detailBean = HiresDownloadManager.getInstance().TrackToMusicDetail(task);
                // The playlist is set to this single local task before playback starts, so the
                // service plays from it.
                PlayListSingleton.newInstance().initOneLocal(task);
                // The extension is the text after the last dot; a name with no dot yields the
                // whole name, which matches neither "dsf" nor "dff".
                if (audioFile.getName().substring(audioFile.getName().lastIndexOf(".") + 1).equals("dsf")
                        || audioFile.getName().substring(audioFile.getName().lastIndexOf(".") + 1).equals("dff")) {
                    MusicService.playLocalDsd(activity.getApplicationContext(),
                            detailBean,
                            true,
                            false,
                            false);
                } else {
                    // Sample rates above 192 kHz also go to the DSD route: "352.8kHz" splits to
                    // "352.8", which is above 192; "192kHz" and "96kHz" go to localPlay, and a
                    // bitrate without "kHz" always does too. A text before "kHz" that is not a
                    // number throws NumberFormatException.
                    if (detailBean.getBitrate().contains("kHz") && Double.parseDouble(detailBean.getBitrate().split("kHz")[0]) > 192) {
                        MusicService.playLocalDsd(activity.getApplicationContext(),
                                detailBean,
                                true,
                                false,
                                false);
                    } else {
                        // localPlay receives the raw file path and the track id narrowed to int.
                        MusicService.localPlay(activity.getApplicationContext(),
                                audioFile.getPath(),
                                task.getTrack().getId().intValue(),
                                true,
                                false);
                    }
                }
                return true;
            } else {
                LogUtils.d(TAG, "audioFile doesn't exist");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true only when every needed storage permission is granted. From Android 13
     * (TIRAMISU) the list is empty, so the loop does nothing and the result is always true.
     */
    public static boolean CheckPermission(final Context c) {
        int writeExternalStorageCode = 0;
        int resultCode = 0;
        String[] strings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{}
                : new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
        int[] result = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            // Each permission is checked on its own; one denial sets resultCode to 1, which leads
            // to the dialog and a false result.
            writeExternalStorageCode = ContextCompat.checkSelfPermission(c, strings[i]);
            if (writeExternalStorageCode != PackageManager.PERMISSION_GRANTED) {
                resultCode = 1;
                result[i] = PackageManager.PERMISSION_DENIED;
            } else {
                result[i] = PackageManager.PERMISSION_GRANTED;
            }
        }
        if (resultCode != 0) {
            showPmNoticeDialog(c, strings, result);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The context must be an Activity, because the grant button casts it to request permissions;
     * any other Context would throw ClassCastException on that tap.
     */
    private static void showPmNoticeDialog(final Context c, final String[] permission, final int[] result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("示例应用 Hi-Res 音乐权限申请");
        builder.setMessage("当前功能需要外部存储读写权限，请授权后重试。");
        builder.setNegativeButton("授权", (dialog, which) -> {
            dialog.dismiss();
            // The system replies to request code 123 in the activity's permission callback; the
            // original open call is not repeated automatically, so the user has to try again.
            ActivityCompat.requestPermissions((Activity) c, permission, 123);
        });
        builder.setNeutralButton("取消", (dialog, which) -> dialog.dismiss());
        // Not cancelable, so the user must pick one of the two buttons to close the dialog.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Same flow as the TrackDownloadInfo openTrack, but the path comes from DownloadManager by
     * task name, the playlist is not re-initialised, and isPlayBelCanto is passed through to both
     * play calls.
     */
    public static boolean openDownloadInfo(Context activity, HiresDownloadDataInfo task, boolean isPlayBelCanto) {
        if (CheckPermission(activity)) {
            // An empty or null path means the task has not finished downloading.
            String path = DownloadManager.getInstance().getDownloadCompleteFileAddr(task.getTaskName());
            if (TextUtils.isEmpty(path)) {
                LogUtils.d(TAG, "audioFile doesn't download complete");
                return false;
            }

            LogUtils.d(TAG, "  path=" + path);
            File audioFile = new File(path);
            if (audioFile.exists()) {
                MusicDetailBean detailBean = HiresDownloadManager.getInstance().DownInfoToMusicDetail(task);
                if (audioFile.getName().substring(audioFile.getName().lastIndexOf(".") + 1).equals("dsf")
                        || audioFile.getName().substring(audioFile.getName().lastIndexOf(".") + 1).equals("dff")) {
                    MusicService.playLocalDsd(activity.getApplicationContext(),
                            detailBean,
                            true,
                            false,
                            isPlayBelCanto);
                } else {
                    // The same 192 kHz rule as in openTrack: above it, DSD playback; otherwise
                    // localPlay with the track id narrowed to int.
                    if (detailBean.getBitrate().contains("kHz") && Double.parseDouble(detailBean.getBitrate().split("kHz")[0]) > 192) {
                        MusicService.playLocalDsd(activity.getApplicationContext(),
                                detailBean,
                                true,
                                false,
                                isPlayBelCanto);
                    } else {
                        MusicService.localPlay(activity.getApplicationContext(),
                                audioFile.getPath(),
                                task.getTrackId().intValue(),
                                true,
                                isPlayBelCanto);
                    }
                }
                return true;
            } else {
                LogUtils.d(TAG, "audioFile doesn't exist");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Opens a finished video download in an external viewer, and returns false on missing
     * permission, an unfinished download, a missing file or no handling app.
     */
    public static boolean openVideo(Context context, Video video) {
        if (CheckPermission(context)) {
            String path = HiresDownloadManager.getInstance().getDownloadCompleteFileAddr(video);
            try {
                // Stored paths can be URL-encoded, so "%20" becomes a space before the File is
                // built; null or empty paths skip decoding so decode never sees null. On failure
                // the path is left as stored.
                path = TextUtils.isEmpty(path) ? path : URLDecoder.decode(path, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(path)) {
                LogUtils.d(TAG, "audioFile doesn't download complete");
                return false;
            }
            File videoFile = new File(path);
            if (videoFile.exists()) {
                Uri fileUrl;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUrl = FileProvider.getUriForFile(context.getApplicationContext(), "com.dallavo.fileprovider.updateApk", videoFile);
                } else {
                    fileUrl = Uri.fromFile(videoFile);
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                // A wildcard video type lets any installed video player offer to handle the Uri.
                intent.setDataAndType(fileUrl, "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                PackageManager pm = context.getPackageManager();
                List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 0);
                if (resolves == null || resolves.size() == 0) {
                    return false;
                }
                context.startActivity(intent);
                return true;
            } else {
                LogUtils.d(TAG, "audioFile doesn't exist");
                return false;
            }
        } else {
            return false;
        }
    }


    public static boolean openImage(Context context, Image image) {
        if (CheckPermission(context)) {
            String path = HiresDownloadManager.getInstance().getDownloadCompleteFileAddr(image);
            try {
                path = TextUtils.isEmpty(path) ? path : URLDecoder.decode(path, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(path)) {
                LogUtils.d(TAG, "audioFile doesn't download complete");
                return false;
            }
            File videoFile = new File(path);
            if (videoFile.exists()) {
                Uri fileUrl;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUrl = FileProvider.getUriForFile(context.getApplicationContext(), "com.dallavo.fileprovider.updateApk", videoFile);
                } else {
                    fileUrl = Uri.fromFile(videoFile);
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setDataAndType(fileUrl, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                PackageManager pm = context.getPackageManager();
                List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 0);
                if (resolves == null || resolves.size() == 0) {
                    return false;
                }
                context.startActivity(intent);
                return true;
            } else {
                LogUtils.d(TAG, "audioFile doesn't exist");
                return false;
            }
        } else {
            return false;
        }

    }


    /**
     * Same flow as openVideo, but the exact "application/pdf" type limits the choice to apps that
     * declare PDF support.
     */
    public static boolean openPDF(Context context, Pdf pdf) {
        if (CheckPermission(context)) {
            String path = HiresDownloadManager.getInstance().getDownloadCompleteFileAddr(pdf);
            try {
                path = TextUtils.isEmpty(path) ? path : URLDecoder.decode(path, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(path)) {
                LogUtils.d(TAG, "audioFile doesn't download complete");
                return false;
            }
            File videoFile = new File(path);
            if (videoFile.exists()) {
                Uri fileUrl;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUrl = FileProvider.getUriForFile(context.getApplicationContext(), "com.dallavo.fileprovider.updateApk", videoFile);
                } else {
                    fileUrl = Uri.fromFile(videoFile);
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setDataAndType(fileUrl, "application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                PackageManager pm = context.getPackageManager();
                List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 0);
                if (resolves == null || resolves.size() == 0) {
                    return false;
                }
                context.startActivity(intent);
                return true;
            } else {
                LogUtils.d(TAG, "audioFile doesn't exist");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Opens the in-app player rather than an external app; the player reads the "path" and "name"
     * extras, so those keys must stay in step with it.
     */
    public static void openVideoFile(Context context, String path, String name) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * type: 1 image, 2 video, 3 pdf.
     */
    public static boolean openFileFromPath(Context context, String path, int type) {
        // No permission check and no URL decoding happen here, so the caller must pass a plain,
        // already readable path.
        File videoFile = new File(path);
        if (videoFile.exists()) {
            Uri fileUrl;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUrl = FileProvider.getUriForFile(context.getApplicationContext(), "com.dallavo.fileprovider.updateApk", videoFile);
            } else {
                fileUrl = Uri.fromFile(videoFile);
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // For a type that matches none of the three constants, no data or MIME type is set on
            // the intent before it is resolved.
            if (Constants.IMAGE_TYPE == type) {
                intent.setDataAndType(fileUrl, "image/*");
            } else if (Constants.VIDEO_TYPE == type) {
                intent.setDataAndType(fileUrl, "video/*");
            } else if (Constants.PDF_TYPE == type) {
                intent.setDataAndType(fileUrl, "application/pdf");
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 0);
            if (resolves == null || resolves.size() == 0) {
                return false;
            }
            context.startActivity(intent);
            return true;
        }
        else{
            LogUtils.d(TAG, "audioFile doesn't exist");
            return false;
        }
    }

    /**
     * Returns true only when the connectivity service exists, there is an active network, and that
     * network reports itself available; each missing step gives false.
     */
    public static boolean isConnectionAvailable(Context context) {
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            if (connectivity.getActiveNetworkInfo() != null) {
                if (connectivity.getActiveNetworkInfo().isAvailable()) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * Picks the badge background: "M", "ZA" and "ZT" get the limited style, "T" and "A" the
     * general one, and unknown codes fall back to limited. A null scope throws
     * NullPointerException, as a switch on a null String does.
     */
    public static int getCouponScopeBgRes(String scope) {
        switch (scope) {
            case "M":
            case "ZA":
            case "ZT":
                return R.drawable.icn_coupon_scope_badge_limited_bg;
            case "T":
            case "A":
                return R.drawable.icn_coupon_scope_badge_general_bg;
            default:
                return R.drawable.icn_coupon_scope_badge_limited_bg;
        }
    }
    /**
     * Same grouping as getCouponScopeBgRes, but an unknown code maps to a separate "null" string
     * rather than the limited one.
     */
    public static int getCouponScopeTypeRes(String scope) {
        switch (scope) {
            case "M":
            case "ZA":
            case "ZT":
                return R.string.coupon_scope_limited;
            case "T":
            case "A":
                return R.string.coupon_scope_general;
            default:
                return R.string.coupon_scope_null;
        }
    }

    /**
     * This grouping differs from the scope methods: "M", "ZA" and "A" count as album coupons, "ZT"
     * and "T" as track coupons.
     */
    public static int getCouponTypeRes(String type) {
        switch (type) {
            case "M":// 限定专辑
            case "ZA":
            case "A":// 普通专辑
                return R.string.coupon_scope_album;
            case "ZT":
            case "T":// 普通单曲
                return R.string.coupon_scope_track;
            default:
                return R.string.coupon_scope_null;
        }
    }

    /**
     * 兑换码领取结果文字提示
     */
    public static int getCodeExchangeState(String state) {
        // State codes arrive as strings; only "1", "1006" and "1007" have their own text, and any
        // other value shows the generic failure.
        switch (state) {
            case "1":// 领取成功
                return R.string.coupon_code_success;
            case "1006":// 已使用
                return R.string.coupon_code_error_used;
            case "1007":// 已过期
                return R.string.coupon_code_error_expire;
            default:// 领取失败
                return R.string.coupon_code_error;
        }
    }

    /**
     * 取消订单结果文字提示
     */
    public static int getOrderCodeExchangeState(String state) {
        // Only "1" counts as a successful cancel; every other code, including an empty one, shows
        // the failure text.
        switch (state) {
            case "1":// 销单成功
                return R.string.activity_cart_order_cancel_successful;
            default:// 销单失败
                return R.string.activity_cart_order_cancel_failed;
        }
    }

    /**
     * rename file.
     */
    public static void renameFile(String oldFilePath, String newFilePath) {
        // Runs only for an existing regular file; directories and missing paths are silently
        // ignored. The rename result is logged but not returned, so callers cannot tell whether it
        // worked.
        File oldFile = new File(oldFilePath);
        if(oldFile.isFile() && oldFile.exists()){
            File newFile = new File(newFilePath);
            boolean result = oldFile.renameTo(newFile);
            LogUtils.d(TAG, "isRenameSuccess: " + result + " ,the older fileName is : " + oldFile.getName() + " , the new fileName is : " + newFile.getName());
        }
    }

    /**
     * get path+file name.
     */
    public static String getPathFileName(String parentDir, String fileName, String fileSuffix) {
        // Inserts "/" between directory and name but adds nothing before the suffix, so the suffix
        // must carry its own dot: ("/music", "song", ".flac") gives "/music/song.flac".
        return String.format("%1$s%2$s%3$s%4$s", parentDir, "/", fileName, fileSuffix);
    }

    /**
     * get the absolute path of file.
     */
    public static String getFileName(String path, String fileName) {
        // Plain concatenation with no separator, so path must already end with "/": ("/music/",
        // "a.flac") gives "/music/a.flac".
        return String.format("%1$s%2$s", path, fileName);
    }

    /**
     * get file size in MB.
     */
    public static float bytes2mb(long a) {
        // Divides to two decimals with HALF_UP: 1572864 bytes gives 1.50 and 5000000 bytes gives
        // 4.77 before the float conversion.
        BigDecimal bytes = new BigDecimal(a);
        BigDecimal bytesPerMb = new BigDecimal(UtilsFunction.MB);
        return bytes.divide(bytesPerMb, 2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * get file size in MB.
     */
    public static double bytes2mbDouble(long a) {
        // Same arithmetic as bytes2mb, returned as a double so large sizes keep more precision
        // than a float.
        BigDecimal bytes = new BigDecimal(a);
        BigDecimal bytesPerMb = new BigDecimal(MB);
        return bytes.divide(bytesPerMb, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * return to main page
     */
    public static void returnToMainPage(Context context, int tId) {
        // Starts MainActivity unless the task with id tId already has MainActivity as its base
        // activity, so an existing main screen is not stacked again.
        LogUtils.d(TAG, "returnToMainPage");
        ComponentName cmp = new ComponentName(context, MainActivity.class);

        //-- check whether need to move main activity to front firstly
        boolean isRebuildTask = true;

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the five most recent tasks are checked; a matching task further back is not
            // found, and MainActivity is started again.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(5);

            for (int i = 0; tasks != null && i < tasks.size(); i++) {
                ActivityManager.RunningTaskInfo task = tasks.get(i);
                LogUtils.d(TAG, "running task:" + task.id + " cmp:" + task.baseActivity);

                if (task != null && tId == task.id) {
                    if (task.baseActivity.equals(cmp)) {
                        LogUtils.d(TAG, "find current task:" + tId);
                        isRebuildTask = false;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "failed to get task info");
        }

        if (isRebuildTask) {
            final Intent intent = new Intent();
            intent.setComponent(cmp);
            LogUtils.d(TAG, "intent:" + intent);
            context.startActivity(intent);
        }
    }

    /**
     * checks whether the email id is valid.
     *
     * @param emailId Input email id.
     * @return true if it is valid else returns false.
     */
    public static boolean isValidEmailAddress(String emailId) {
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher m = p.matcher(emailId);
        boolean matchFound = m.matches();
        return matchFound;
    }

    /**
     * get image save path.
     */
    public static String getImagePathFromData(Context activity, Intent data) {
        // Returns "" when the picked Uri has no authority, or when the query fails or returns no
        // cursor; otherwise it returns the file path from the media DATA column of the first row.
        String imagePath = "";
        Uri uri = data.getData();
        if (TextUtils.isEmpty(uri.getAuthority())) {
            return imagePath;
        }
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = activity.getContentResolver().query(uri, proj, null, null, null);
            if (null != cursor) {
                // Only the first row is read, since a picked Uri names one image.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                imagePath = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally so it is released on the exception path too.
            if (null != cursor) {
                cursor.close();
            }
        }
        return imagePath;
    }

    /**
     * Compresses to JPEG at quality 100, then retries at 90, 80 and so on while the result is over
     * 200 KB; the limit uses integer KB, so 205823 bytes (200 KB) is accepted and 205824 (201 KB)
     * is not.
     */
    public static byte[] convertBitmapToBinary(Bitmap bmp) {
        byte[] imageData = null;
        if (null != bmp) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = IMAGE_QUALITY_NO_LOSS;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] temp = baos.toByteArray();
            while (temp.length / KB > IMAGE_SIZE_LIMIT) {
                quality -= 10;
                // When quality would reach 0 the loop stops, so the smallest attempt is quality 10
                // and its bytes are returned even if still over the limit. A null bitmap returns
                // null.
                if (quality <= 0) {
                    break;
                }
                // reset clears the stream so each attempt writes into an empty buffer instead of
                // appending to the previous JPEG.
                baos.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                temp = baos.toByteArray();
            }
            imageData = baos.toByteArray();
        }
        return imageData;
    }

    /**
     * Returns everything after the last "/": "/music/a/b.flac" gives "b.flac". A path with no "/"
     * returns null, and a path ending in "/" returns "".
     */
    public static String getFileNameFromPath(String path){
        int lastIndexOfFileNamePath = path.lastIndexOf("/");
        int lastIndexOfFileNameEnding = path.length();
        if (lastIndexOfFileNamePath != -1 && lastIndexOfFileNameEnding != -1){
            return path.substring(lastIndexOfFileNamePath+1,lastIndexOfFileNameEnding);
        }
        return null;
    }

    /**
     * set window background alpha.
     */
    public static void setBackgroundAlpha(Activity act, float bgAlpha){
        // Changes the alpha of the whole activity window, so callers must restore it (usually to
        // 1.0f) when their popup closes.
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        act.getWindow().setAttributes(lp);
    }

    /**
     * Saves the bitmap into the system image store, reads back the file path it was written to,
     * and broadcasts a media scan for that file so galleries show it; any failure along the way
     * returns false.
     */
    public static boolean savePicture(Context context, Bitmap bmp) {
        String fileUrl = null;
        String uri;
        try {
            ContentResolver resolver = context.getContentResolver();
            // insertImage returns the new content Uri as a string, or null when the insert fails,
            // which the next check catches.
            uri = MediaStore.Images.Media.insertImage(resolver, bmp, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (TextUtils.isEmpty(uri)) {
            LogUtils.d(TAG, "savePicture fail, uri is null");
            return false;
        }
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(Uri.parse(uri), proj, null, null, null);
            // getColumnIndexOrThrow throws if the DATA column is missing, and the catch below
            // turns that into false.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            fileUrl = cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (TextUtils.isEmpty(fileUrl)) {
            LogUtils.d(TAG, "savePicture fail ,fileUrl is null.");
            return false;
        }
        File file = new File(fileUrl);// 刷新相册等信息
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast needs the real file path, which is why the DATA column was read
        // above.
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * Formats epoch milliseconds in the device's default time zone; a new formatter is made on
     * each call because SimpleDateFormat is not thread-safe.
     */
    public static String getDayDate(long dayTime){
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return format.format(dayTime);
    }

    public static void startActivityByType(Context context, int type, String contentId, String url, String albumSpecialName) {

        // Invalid content is dropped here, so each branch below can assume a non-empty id (not
        // "0") or a non-empty url for its group.
        if (!checkDataValid(type, contentId, url)) {
            return;
        }

        switch (type) {
            // album banners
            case Constants.MIDBANNER_TYPE_ALBUM:
            case Constants.BANNER_TYPE_ALBUM:
            case Constants.ADVERTISEMENT_TYPE_ALBUM:
            case Constants.COUPON_ACTIVITIES_TYPE_ALBUM:
                Intent albumIntent = new Intent(context.getApplicationContext(), AlbumDetailActivity.class);
                // Long.valueOf throws NumberFormatException for an id that is not numeric; only
                // emptiness and "0" were checked, and this branch has no catch.
                albumIntent.putExtra("album_id", Long.valueOf(contentId));
                context.startActivity(albumIntent);
                break;

            // special banners
            case Constants.MIDBANNER_TYPE_CORP:
            case Constants.BANNER_TYPE_CORP:
            case Constants.ADVERTISEMENT_TYPE_CORP:
            case Constants.COUPON_ACTIVITIES_TYPE_CORP:

                Intent listIntent = new Intent(context.getApplicationContext(), AlbumListActivity.class);
                listIntent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                listIntent.putExtra("album_special_id", Long.valueOf(contentId));
                // albumSpecialName must not be null for these types, since trim is called on it
                // directly.
                listIntent.putExtra("album_special_name", albumSpecialName.trim());
                context.startActivity(listIntent);
                break;

            // web page banners
            case Constants.MIDBANNER_TYPE_PAGE:
            case Constants.BANNER_TYPE_PAGE:
            case Constants.ADVERTISEMENT_TYPE_PAGE:
            case Constants.COUPON_ACTIVITIES_TYPE_PAGE:

                try {
                    Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                    // Every web banner URL gets fixed version and platform query parameters added
                    // to any it already has.
                    uriBuilder.appendQueryParameter("version", Integer.toString(30630));
                    uriBuilder.appendQueryParameter("platform", "android");
                    // Only logged-in users get the extra parameters: the current time, and the
                    // user id joined to that same time with a comma, encrypted with AESUtils using
                    // a key built from three parts and an IV from NativeUtils.
                    if (LocalPreferences.getInstance(context).getLoginFlag()){
                        Long time = System.currentTimeMillis();
                        uriBuilder.appendQueryParameter("timestamp", String.valueOf(time));
                        uriBuilder.appendQueryParameter("ssid", AESUtils.encrypt(LocalPreferences.getInstance(context).getUser().getSonySelectId()+","+time, AESUtils.AES_SERCRET+ NativeUtils.getA(0)+ SharedPreferencesUtils.KEY_USER_ABC, NativeUtils.getIV(0)));
                    }
                    Intent webPageIntent = new Intent(Intent.ACTION_VIEW, uriBuilder.build());
                    context.startActivity(webPageIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d(TAG, "open page url failed");
                    HiResToast.showToast(context,
                            context.getResources().getString(R.string.coupon_activity_open_page_failed),
                            Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Album and special-list types need a non-empty contentId other than "0"; page types need a
     * non-empty url. Any other type is reported valid, and startActivityByType then does nothing
     * in its default branch.
     */
    public static boolean checkDataValid(int type, String contentId, String url) {

        switch (type) {
            case Constants.MIDBANNER_TYPE_ALBUM:
            case Constants.BANNER_TYPE_ALBUM:
            case Constants.ADVERTISEMENT_TYPE_ALBUM:
            case Constants.COUPON_ACTIVITIES_TYPE_ALBUM:
            case Constants.MIDBANNER_TYPE_CORP:
            case Constants.BANNER_TYPE_CORP:
            case Constants.ADVERTISEMENT_TYPE_CORP:
            case Constants.COUPON_ACTIVITIES_TYPE_CORP:

                if (TextUtils.isEmpty(contentId) || "0".equals(contentId)) {
                    LogUtils.d(TAG, "the album or special banner contentId is inValid");
                    return false;
                }
                break;

            case Constants.MIDBANNER_TYPE_PAGE:
            case Constants.BANNER_TYPE_PAGE:
            case Constants.ADVERTISEMENT_TYPE_PAGE:
            case Constants.COUPON_ACTIVITIES_TYPE_PAGE:

                if (TextUtils.isEmpty(url)) {
                    LogUtils.d(TAG, "the web banner icon is empty");
                    return false;
                }
                break;
        }
        return true;
    }
}
