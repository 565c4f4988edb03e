/*
 * Dialog helpers for an app-upgrade prompt and a clear-cache prompt. Confirming the upgrade starts
 * an HiresDownloadManager download keyed by the version name. When that task reports 100 percent,
 * installApk hands the downloaded APK to the system installer, using a FileProvider URI on Android
 * 7 and later and a file URI before that. Confirming the clear-cache prompt deletes the app's
 * cache and files directories recursively. The internal directories are used on Android 11 and
 * later, and the external app-specific ones before that.
 */
package com.dallavo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.download.lb.assist.DownloadState;
import com.download.lb.assist.FailReason;
import com.download.lb.listener.DownloadTaskListener;
import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.models.db.bean.Version;

import java.io.File;

public class SettingsUtils {
    private static final String TAG = SettingsUtils.class.getSimpleName();

    /**
     * app upgrade tips dialog
     */
    public static AlertDialog startAppUpgradeDialog(final Activity context,final Version version) {
        final String dialogTitle = context.getResources().getString(R.string.app_upgrade_dialog_title);
        final String dialogMessage = context.getResources().getString(R.string.app_upgrade_dialog_tip);

        // Title and message are format strings filled with the version name and release note. The
        // returned dialog is already shown and cannot be cancelled by back or outside taps.
        return new AlertDialog.Builder(context)
                .setTitle(String.format(dialogTitle, version.getVersionName()))
                .setMessage(String.format(dialogMessage, version.getReleaseNote()))
                .setPositiveButton(R.string.app_upgrade_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtils.d(TAG, "apk url : " + version.getDownloadUrl());

                        // Tasks are keyed by version name, the same value set as the task name
                        // below. A tap while this version is DOWNLOADING therefore starts no
                        // second download but still shows the toast.
                        final DownloadState downloadState = HiresDownloadManager.getInstance().getDownloadState(version.getVersionName());
                        final String tipDown = String.format(context.getResources().getString(R.string.app_upgrade_download_name), version.getVersionName());
                        if (downloadState != DownloadState.DOWNLOADING) {
                            HiresDownloadDataInfo dataInfo = new HiresDownloadDataInfo();
                            dataInfo.setDownLoadURl(version.getDownloadUrl());
                            dataInfo.setTaskName(version.getVersionName());
                            dataInfo.setTypeName(context.getResources().getString(R.string.app_upgrade_download_type));
                            dataInfo.setName(tipDown);
                            HiresDownloadManager.getInstance().startDownload(context, dataInfo, new DownloadTaskListener() {
                                @Override
                                public void onDownloadStarted(String task) {

                                }

                                @Override
                                public void onDelete(String url) {

                                }

                                @Override
                                public void onDownloadProcess(String task, int percent, long fileSize) {
                                    // Progress events can name any task, so only this version at
                                    // 100 percent triggers the install, using the completed file
                                    // path the manager reports; a null or empty path skips it.
                                    if (version.getVersionName().equals(task) && percent == 100) {
                                        String path = HiresDownloadManager.getInstance().getDownloadCompleteFileAddr(task);
                                        LogUtils.d(TAG, "apk path : " + path);
                                        if (path != null && path.length() > 0) {
                                            installApk(context, path);
                                        }
                                    }
                                }

                                @Override
                                public void onDownloadPaused(String task) {

                                }

                                @Override
                                public void onErron(String task, FailReason failType) {

                                }
                            });
                        }

                        Toast.makeText(context, tipDown, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.app_upgrade_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For a forced update, cancelling closes the activity; otherwise the
                        // dialog simply closes.
                        if (version.getForce()) {
                            context.finish();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * clear cache dialog
     */
    public static void startClearCacheDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.clear_cache_dialog_tip)
                .setPositiveButton(R.string.clear_cache_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCacheAndData(context);
                    }
                })
                .setNegativeButton(R.string.clear_cache_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }


    /**
     * Deletes the cache and files directories chosen by SDK level in the two helpers; their
     * results and errors are ignored.
     */
    private static void deleteCacheAndData(Context context) {
        deleteExternalCache(context);
        deleteExternalFiles(context);
    }

    /**
     * Deletes the internal cache directory; any exception is swallowed.
     */
    private static void deleteCache(Context context) {
        LogUtils.d(TAG, "deleteCache");
        try {
            deleteDir(context.getCacheDir());
        } catch (Exception e) {

        }
    }

    private static void deleteExternalCache(Context context) {
        LogUtils.d(TAG, "deleteExternalCache");
        try {
            // From Android 11 on, the internal cache directory is cleared in place of the external
            // one.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                deleteDir(context.getCacheDir());
            }else {
                deleteDir(context.getExternalCacheDir());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Deletes the internal files directory; any exception is swallowed.
     */
    private static void deleteFiles(Context context) {
        LogUtils.d(TAG, "deleteFiles");
        try {
            deleteDir(context.getFilesDir());
        } catch (Exception e) {

        }
    }

    private static void deleteExternalFiles(Context context) {
        LogUtils.d(TAG, "deleteExternalFiles");
        try {
            // From Android 11 on, the internal files directory is cleared in place of the external
            // one.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                deleteDir(context.getFilesDir());
            }else {
                deleteDir(context.getExternalFilesDir(""));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Depth-first, because File.delete fails on a non-empty directory, e.g. cache holding
     * img/b.png deletes b.png, then img, then cache itself. It returns false for null or a path
     * that is neither file nor directory. It stops at the first failed child, leaving later
     * entries and the directory in place.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            LogUtils.d(TAG, "dir: " + dir.getAbsolutePath());
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            LogUtils.d(TAG, "file: " + dir.getAbsolutePath());
            return dir.delete();
        } else {
            return false;
        }
    }

    private static void installApk(Context context,String path){
        LogUtils.i("message", "----------->>>path=="+path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer activity start from any Context, not only from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //判读版本是否在7.0以上
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // From Android 7, a file URI shared with another app throws FileUriExposedException,
            // so a content URI from FileProvider is used and the installer is granted read access.
            File apkFile = new File(path);
            LogUtils.i("message", "----------->>>file=="+apkFile.getAbsolutePath());
            //在AndroidManifest中的android:authorities值
            Uri apkUri = FileProvider.getUriForFile(context,"com.dallavo.fileprovider.updateApk",apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The APK MIME type routes the view intent to the package installer.
            intent.setDataAndType(apkUri,"application/vnd.android.package-archive");
        }else{
            // Below Android 7 a plain file URI is accepted.
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
