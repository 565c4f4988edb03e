/*
 * Downloads one task's file over HTTP into a temporary file and moves it to the final save address
 * once its size equals the task size. When the task is a broken download, the request asks for a
 * byte range so the transfer resumes. run() calls downloadTask(), which holds the task's lock and
 * a partial wake lock for the whole transfer. Progress, pause and error reports are posted as
 * runnables to the configuration's UI handler, which calls the task's listeners and updates the
 * stored HiresDownloadDataInfo. On an IOException with attempts left, the task is marked WAITING
 * and run() queues a fresh runnable with one fewer attempt; a finished track download is announced
 * with a local broadcast.
 */
package com.download.lb.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.download.lb.assist.DownloadManagerConfigration;
import com.download.lb.assist.DownloadState;
import com.download.lb.assist.DownloadStream;
import com.download.lb.assist.DownloadTaskInfo;
import com.download.lb.assist.FailReason;
import com.download.lb.assist.exception.NetWorkDisconnectException;
import com.download.lb.assist.exception.WifiDisconnectException;
import com.download.lb.database.Task;
import com.download.lb.listener.DownloadTaskListener;
import com.download.lb.utile.DownloadLog;
import com.download.lb.utile.FileStreamUtils;
import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

/**
 * Each retry gets its own instance, built with a fresh DownloadStream and wake lock and the
 * attempt count reduced by one.
 */
public class DownloadTaskRunnable implements Runnable{

    Handler handler;
    DownloadStream downloadStream;
    DownloadManagerConfigration configration;
    DownloadTaskInfo downtaskInfo;
    Context ctx;
    PowerManager.WakeLock wakeLock = null;
    /**
     * Attempts left, counting this one. An IOException queues a retry only while this is above 1,
     * so a value of 3 allows three attempts: 3, then 2, then 1, and the third failure is final.
     */
    private int mRetryTimes = -1;
    /**
     * Set only in the IOException branch; run() reads it after downloadTask() has returned.
     */
    private boolean isNeedRetry = false;
    public DownloadTaskRunnable(DownloadTaskInfo downtaskInfo,DownloadManagerConfigration configration, int retryTimes) {
        this.downtaskInfo = downtaskInfo;
        this.configration = configration;
        this.handler = this.configration.mUIThreadHandler;
        this.downloadStream = new DownloadStream(this.configration.context.getApplicationContext());
        this.ctx = this.configration.context;
        this.mRetryTimes = retryTimes;
        PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off; it is acquired at the
        // start of downloadTask() and released in its finally block.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hires-music:DownloadTaskRunnable");
    }

    @Override
    public void run() {
        // The retry below is queued only after this call returns, so the new runnable starts after
        // the lock is released, the streams are closed and the state has been set to WAITING.
        downloadTask();
        if (isNeedRetry) {
            configration.taskExecutor.execute(new DownloadTaskRunnable(downtaskInfo, configration, mRetryTimes - 1));
        }
    }

    /**
     * Either finishes from files already on disk or streams the response into the temp file, then
     * decides between stopped, completed and failed by comparing the temp file size with the task
     * size.
     */
    public void downloadTask(){

        // All work for one task info is serialized on this lock, shared with the stop runnable.
        synchronized (downtaskInfo.LockdownFile) {

            LogUtils.d("the task name=", downtaskInfo.getTaskName());
            // Acquired before the try, so every return inside it, including the DELETE exit below,
            // passes through the finally that releases it.
            wakeLock.acquire();

            InputStream is = null;
            HttpURLConnection connection = null;
            URL url;
            FileOutputStream os = null;
            File tmpFile = null;
            try {

                DownloadLog.e("Download State Chage taskname="+downtaskInfo.getTaskName()+"__ start DownloadTask state="+downtaskInfo.getState());

                // A task deleted before the worker ran ends here with no state change and no
                // callback.
                if ( downtaskInfo.getState() == DownloadState.DELETE ) {

                    return ;
                }

                downtaskInfo.setState(DownloadState.DOWNLOADING);

                long fileTempSize = FileStreamUtils.size(downtaskInfo.getTask().getTempSaveAddress());
                long fileSize = FileStreamUtils.size(downtaskInfo.getTask().getSaveAddress());

                // A temp file that already holds every byte, for example 5,000,000 of 5,000,000,
                // is only moved into place and reported; no connection is opened.
                if( fileTempSize == downtaskInfo.getTask().getSize()) {

                    FileStreamUtils.moveFile(downtaskInfo.getTask().getTempSaveAddress(), downtaskInfo.getTask().getSaveAddress());

                    downloadProgress(downtaskInfo);

                    notifyTaskCompleted();

                    return;

                } else if( fileSize == downtaskInfo.getTask().getSize()) {

                    // Reached when the final file already has the task size, so progressRunnable
                    // reports 100 and nothing is fetched.
                    downloadProgress(downtaskInfo);

                    notifyTaskCompleted();

                    return;
                }

                url = new URL(downtaskInfo.getTask().getUrl());
                connection = (HttpURLConnection) url.openConnection();
                // A connect or read that exceeds its timeout throws an IOException and so takes
                // the retry path below.
                connection.setConnectTimeout(10000); //10秒
                connection.setReadTimeout(10000);

                if( downtaskInfo.getTask().isBrokenDownload() ) {
                    // Resumes from the bytes already on disk: a 1,000,000-byte temp file of a
                    // 5,000,000-byte task sends "bytes=1000000-5000000".
                    connection.setRequestProperty("Range", "bytes=" + fileTempSize + "-" + downtaskInfo.getTask().getSize());
                }else{
                    // A fresh download asks from byte 0 and first creates the temp file.
                    connection.setRequestProperty("Range", "bytes=" + 0 + "-" + downtaskInfo.getTask().getSize());
                    createTempFile();
                }
                connection.connect();

                is = connection.getInputStream();

                tmpFile = new File(downtaskInfo.getTask().getTempSaveAddress());
                if (!tmpFile.exists()) createTempFile();
                // Appends only when the server answers 206 Partial Content. A 200 response carries
                // the whole body, so the temp file is truncated and written again from byte 0.
                os = new FileOutputStream(tmpFile, connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL);

                byte[] buf = new byte[16 * 1024];
                int len;
                long totalReadLength = 0;
                int updateProgressTimes = 0 ;
                // Posts a first report before any bytes arrive, unless the task was deleted or
                // interrupted meanwhile.
                if( downtaskInfo.getState() != DownloadState.DELETE && !downtaskInfo.isInterrupter()  ) {
                    downloadProgress(downtaskInfo);
                }
                // State and interrupt flag are checked before each read, so a stop or delete takes
                // effect at the next chunk; a read returning -1 at end of stream also ends the
                // loop.
                while ( downtaskInfo.getState() != DownloadState.DELETE && !downtaskInfo.isInterrupter()  && (len = is.read(buf)) > 0) {
                    os.write(buf, 0, len);
                    totalReadLength += len;

                    // Any other state set by another thread ends the transfer here, without a
                    // state change or callback.
                    if(downtaskInfo.getState() == DownloadState.DOWNLOADING) {

                        // The counter starts at 0, so the first chunk reports. After that a report
                        // comes every 700 chunks, which is up to about 11 MiB when every read
                        // fills the 16 KiB buffer.
                        if( updateProgressTimes % 700 == 0 ) {
                            DownloadLog.e( "Downloading update UI downloadLen="+totalReadLength+", fileSize="+downtaskInfo.getTask().getSize());
                            downloadProgress(downtaskInfo);
                            // wait() releases the task lock for up to one second, so the stop
                            // runnable, which synchronizes on the same lock, can run while this
                            // thread holds it.
                            downtaskInfo.LockdownFile.wait(1000);
                        }

                        updateProgressTimes++;

                        // Connectivity is checked after every chunk. These exceptions are caught
                        // below and fail the task without a retry.
                        if( !DownloadStream.isNetworkValid(configration.context) ){
                            throw new NetWorkDisconnectException("network disconnect");
                        }
                        if ( (configration.isOnlyWifiDownload()) && !DownloadStream.isWifiNetwork(configration.context) ) {
                            throw new WifiDisconnectException("wifi disconnect");
                        }

                    }else{

                        DownloadLog.e("Download State Chage taskname=" + downtaskInfo.getTaskName() + "__ state=" + downtaskInfo.getState());

                        // Removes every queued copy of the shared progress runnable, so no report
                        // follows the state change.
                        handler.removeCallbacks(progressRunnable);
                        return;
                    }
                }



                // FileOutputStream keeps no buffer of its own, so the size on disk already
                // includes every written chunk.
                fileTempSize = FileStreamUtils.size(downtaskInfo.getTask().getTempSaveAddress());

                DownloadLog.e("Download loop break taskname="+downtaskInfo.getTaskName()+"__ fileSize="+fileTempSize+"__downtaskInfo.serviceSize = "+downtaskInfo.getTask().getSize());

                // An interrupted transfer that left the file short becomes STOPED. The posted
                // stopRunnable needs the task lock, so it runs only after this method leaves the
                // synchronized block.
                if ( ( (fileTempSize == 0) || ( fileTempSize != downtaskInfo.getTask().getSize()) ) && ( downtaskInfo.isInterrupter() ) ) {
                    DownloadLog.e("Download State Chage taskname=" + downtaskInfo.getTaskName() + "__ stop DownloadTask state=" + downtaskInfo.getState());
                    downtaskInfo.setState(DownloadState.STOPED);
                    downloadStop(downtaskInfo);
                }

                if ( (fileTempSize != 0) && (fileTempSize == downtaskInfo.getTask().getSize()) ) {

                    // Closed before the move so the file is complete; the second close in the
                    // finally block has no effect on a closed FileOutputStream.
                    os.close();

                    FileStreamUtils.moveFile(downtaskInfo.getTask().getTempSaveAddress(), downtaskInfo.getTask().getSaveAddress());

                    LogUtils.d("android", downtaskInfo.getTask().getTempSaveAddress() + "-" + downtaskInfo.getTask().getSaveAddress());

                    //1、信息
                    handler.removeCallbacks(progressRunnable);
                    // Queued after the removal above, so the last progress run finds the saved
                    // file at full size and reports 100.
                    downloadProgress(downtaskInfo);

                    //2、全局通知
                    new MediaScannerWrapper(ctx, downtaskInfo.getTask().getSaveAddress(),"audio/flac").scan();

                    notifyTaskCompleted();
                } else {
                    // A transfer that ended short without an interrupt, for example a stream
                    // closed at 4,000,000 of 5,000,000 bytes, is reported as IO_ERROR to each
                    // listener directly on this worker thread.
                    if( ! downtaskInfo.isInterrupter() && ( ( fileTempSize != downtaskInfo.getTask().getSize() ) && ( downtaskInfo.getDownloadListenerList().size() > 0 ) ) ) {

                        Iterator iterator = downtaskInfo.getDownloadListenerList().iterator();

                        while (iterator.hasNext()) {

                            DownloadTaskListener listener = (DownloadTaskListener) iterator.next();

                            FailReason reason = new FailReason(FailReason.FailType.IO_ERROR, new Throwable());

                            listener.onErron(downtaskInfo.getTaskName(), reason);
                        }
                    }
                }


            } catch (IOException e) {
                LogUtils.d("the problem of interacting with server", "this is the problem of IOException");
                // WAITING is set first so a retried task is not left as DOWNLOADING; with no
                // attempts left it is overwritten with FAILED below.
                downtaskInfo.setState(DownloadState.WAITING);
                // With mRetryTimes at 2 the next runnable gets 1; with 1 the failure is final and
                // reported.
                if (mRetryTimes > 1) {
                    isNeedRetry = true;
                } else {
                    e.printStackTrace();
                    //下载失败
                    FailReason reason = new FailReason(FailReason.FailType.IO_ERROR, e);
                    downtaskInfo.setState(DownloadState.FAILED);

                    DownloadLog.e("Download State Chage taskname=" + downtaskInfo.getTaskName() + "__ state=" + downtaskInfo.getState());
                    // Persists FAILED on the stored Task record. The listeners hear of it later on
                    // the handler thread through ErrorRunnable.
                    saveDownloadStateWhenException();

                    handler.post(new ErrorRunnable(downtaskInfo.getTaskName(), reason));
                }

            }catch (WifiDisconnectException wifie){
                wifie.printStackTrace();

                // Wi-Fi-only mode lost Wi-Fi: fails at once with ONLY_WIFI_NETWORK_CONNECT and no
                // retry.
                FailReason reason = new FailReason(FailReason.FailType.ONLY_WIFI_NETWORK_CONNECT, wifie);
                downtaskInfo.setState(DownloadState.FAILED);
                DownloadLog.e("Download State Chage taskname=" + downtaskInfo.getTaskName() + "__ state=" + downtaskInfo.getState());
                saveDownloadStateWhenException();

                handler.post(new ErrorRunnable(downtaskInfo.getTaskName(),reason));

            }catch (NetWorkDisconnectException networke){

                networke.printStackTrace();

                // No usable network: fails at once with NETWORK_DENIED and no retry.
                FailReason reason = new FailReason(FailReason.FailType.NETWORK_DENIED, networke);
                DownloadLog.e("Download State Chage taskname=" + downtaskInfo.getTaskName() + "__ state=" + downtaskInfo.getState());
                downtaskInfo.setState(DownloadState.FAILED);

                saveDownloadStateWhenException();

                handler.post(new ErrorRunnable(downtaskInfo.getTaskName(), reason));

            }catch (InterruptedException e){
                // Thrown from the timed wait on the task lock inside the loop; treated as a final
                // failure of type UNKNOWN.
                e.printStackTrace();
                //下载失败
                DownloadLog.e("Download State Chage taskname=" + downtaskInfo.getTaskName() + "__ state=" + downtaskInfo.getState());

                FailReason reason = new FailReason(FailReason.FailType.UNKNOWN, e);
                downtaskInfo.setState(DownloadState.FAILED);

                saveDownloadStateWhenException();

                handler.post(new ErrorRunnable(downtaskInfo.getTaskName(), reason));

            }finally{
                // Each stream and the connection are closed on their own when they were opened.
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
                if (null != wakeLock) {
                    // Released on every exit path, matching the acquire made before the try.
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        }
    }

    /**
     * Broadcasts only when the task's type name equals the localized track type string;
     * getTaskType gives an empty string when no HiresDownloadDataInfo matches the task name.
     */
    private void notifyTaskCompleted() {
        String taskName = downtaskInfo.getTaskName();
        String type = getTaskType(taskName);
        String trackTypeName = ctx.getResources().getString(R.string.activity_download_track_type);
        if (trackTypeName.equals(type)) {
            sendTaskBroadcast(downtaskInfo.getTaskName(), type);
        }
    }

    private void sendTaskBroadcast(String taskName, String taskType) {
        Intent intent = new Intent();
        intent.setAction("com.dallavo.action.BROADCAST_TASK_COMPLETED");
        intent.putExtra("taskName", taskName);
        intent.putExtra("type", taskType);
        // Only receivers registered with LocalBroadcastManager in this process get it, with the
        // extras "taskName" and "type".
        LocalBroadcastManager.getInstance(configration.context.getApplicationContext()).sendBroadcast(intent);
        LogUtils.d("broadcast", "task download completed , taskName is : "
                + taskName + " , taskType is : " + taskType + " , broadcast send");
    }

    /**
     * Looks the task up by name among the stored HiresDownloadDataInfo records.
     */
    private String getTaskType(String taskName) {
        HiresDownloadDataInfo downloadDataInfo = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(taskName);
        return downloadDataInfo != null ? downloadDataInfo.getTypeName() : "";
    }

    /**
     * EventBus event posted with true when progressRunnable finds the saved file complete. Its
     * constructor is private, so only the enclosing class creates it.
     */
    public static class  downloadState {
        private boolean downloadState;

        private downloadState(boolean state){
            downloadState = state;
        }
        public boolean getDownLoadState(){
            return downloadState;
        }
    }

    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {

            // Runs on the handler's (main) thread and reports only while the task is still
            // DOWNLOADING. It takes no task lock: the worker holds that lock while it reads.
            if( downtaskInfo.getState() == DownloadState.DOWNLOADING ) {
                long fileTempSize = FileStreamUtils.size(downtaskInfo.getTask().getTempSaveAddress());

                // Truncated percentage of the temp file; 2,500,000 of 5,000,000 bytes gives 50.
                int percent = (int)( ( ( (float) fileTempSize / downtaskInfo.getTask().getSize() )*100 ) );

                LogUtils.i("download","fileTempSize="+fileTempSize+" downtaskSize="+downtaskInfo.getTask().getSize()+" percent="+percent);

                long fileSize = FileStreamUtils.size(downtaskInfo.getTask().getSaveAddress());
                HiresDownloadDataInfo hiresDownloadDataInfo = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(downtaskInfo.getTask().getTaskName());

                // The saved file at full size means completion: the download time and 100 percent
                // are stored, the EventBus event is posted, and listeners get 100 with the total
                // size.
                if ( fileSize != 0 && fileSize == downtaskInfo.getTask().getSize()) {
                    if (hiresDownloadDataInfo != null) {
                        // Time is formatted with the default locale and time zone.
                        hiresDownloadDataInfo.setDownloadTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                        hiresDownloadDataInfo.setPercent(100);
                        hiresDownloadDataInfo.save();
                    }
                    EventBus.getDefault().post(new downloadState(true));
                    if (downtaskInfo.getDownloadListenerList().size() > 0) {
                        Iterator iterator = downtaskInfo.getDownloadListenerList().iterator();
                        while (iterator.hasNext()) {
                            DownloadTaskListener listener = (DownloadTaskListener) iterator.next();
                            listener.onDownloadProcess(downtaskInfo.getTaskName(), 100, downtaskInfo.getTask().getSize());
                        }
                    }

                } else {

                    // The partial percent is stored and reported only when at least one listener
                    // is registered.
                    if (downtaskInfo.getDownloadListenerList().size() > 0) {

                        if (hiresDownloadDataInfo != null) {
                            hiresDownloadDataInfo.setPercent(percent);
                            hiresDownloadDataInfo.save();
                        }

                        Iterator iterator = downtaskInfo.getDownloadListenerList().iterator();
                        while (iterator.hasNext()) {
                            DownloadTaskListener listener = (DownloadTaskListener) iterator.next();
                            listener.onDownloadProcess(downtaskInfo.getTaskName(), percent, fileTempSize);
                        }
                    }
                }
            }
        }
    };

    /**
     * Each call queues another run of the same runnable, which reads this instance's task;
     * removeCallbacks drops all queued runs at once.
     */
    public void downloadProgress(DownloadTaskInfo downtaskInfo) {
        handler.post(progressRunnable);
    }

    Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            // Waits for the worker to release the task lock. The state is checked again because a
            // restarted task may have left STOPED, in which case no pause is reported.
            synchronized (downtaskInfo.LockdownFile) {

                if( downtaskInfo.getState() == DownloadState.STOPED ) {
                    if (downtaskInfo.getDownloadListenerList().size() > 0) {
                        Iterator iterator = downtaskInfo.getDownloadListenerList().iterator();
                        while (iterator.hasNext()) {
                            DownloadTaskListener listener = (DownloadTaskListener) iterator.next();
                            listener.onDownloadPaused(downtaskInfo.getTaskName());
                        }
                    }
                }
            }
        }
    };
    /**
     * Called from the worker only after it has set STOPED.
     */
    public void downloadStop(DownloadTaskInfo downtaskInfo) {
        handler.post(stopRunnable);
    }


    /**
     * Carries the name and reason built on the worker thread, so the listeners' onErron calls run
     * on the handler thread.
     */
    class ErrorRunnable implements Runnable{

        String name;
        FailReason failReason;

        public ErrorRunnable(String name,FailReason failReason){

            this.name = name;
            this.failReason = failReason;

        }

        @Override
        public void run() {
            if( downtaskInfo.getDownloadListenerList().size() > 0 ) {
                Iterator iterator = downtaskInfo.getDownloadListenerList().iterator();
                while ( iterator.hasNext() ) {
                    DownloadTaskListener listener = (DownloadTaskListener) iterator.next();
                    listener.onErron(name, failReason);
                }
            }
        }

    }

    /**
     * Only the stored Task record is changed here; each caller sets the in-memory task state to
     * FAILED itself.
     */
    private void saveDownloadStateWhenException() {
        Task task = downtaskInfo.getTask();
        task.setState(DownloadState.FAILED);
        task.save();
    }

    private void createTempFile() throws IOException {
        // Creates the temp file under configration.saveTempPath, named by
        // FileStreamUtils.getTempFileName from the task's file name.
        FileStreamUtils.create(configration.saveTempPath, FileStreamUtils.getTempFileName(downtaskInfo.getTask().getFileName()), true);
    }

}
