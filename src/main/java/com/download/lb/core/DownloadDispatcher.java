/*
 * Runs download commands on one background looper thread: callers post a start, stop or delete
 * code with a DownloadTaskInfo through dispatcherMessage, and handleMessage sends it to the
 * matching private method. Start loads the persisted Task row, or creates it and its local files,
 * then hands a DownloadTaskRunnable to the configured executor. Stop and delete set the
 * interrupter flag on the same DownloadTaskInfo object the runnable was given, and delete also
 * removes the database rows and files. Because every message passes through one looper, commands
 * are handled one at a time in the order they were posted.
 */
package com.download.lb.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.download.lb.assist.DownloadManagerConfigration;
import com.download.lb.assist.DownloadState;
import com.download.lb.assist.DownloadStream;
import com.download.lb.assist.DownloadTaskInfo;
import com.download.lb.assist.FailReason;
import com.download.lb.database.Task;
import com.download.lb.listener.DownloadTaskListener;
import com.download.lb.utile.FileStreamUtils;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.utils.UtilsFunction;

import java.io.IOException;
import java.net.HttpURLConnection;

public class DownloadDispatcher implements Handler.Callback{

    public static final int MSG_STARTDOWNLOAD = 0x01;//开始下载
    public static final int MSG_STOPDOWNLOAD = 0x02;//停止下载
    public static final int MSG_DELETEDOWNLOAD = 0x03;//删除下载

    public HandlerThread handlerThread;//下载调度线程
    public Handler handler;//发送消息
    /**
     * Shared by preparation and size lookup to open connections and read task details from the
     * server.
     */
    DownloadStream downloadStream;
    DownloadManagerConfigration configration;

    public DownloadDispatcher(DownloadManagerConfigration configration){
        handlerThread = new HandlerThread("download_action_dispatcher",4);//创建Handler线程
        this.configration=configration;
        handlerThread.start();
        // The handler is bound to the new thread's looper, so handleMessage and everything it
        // calls run on that thread, not the caller's.
        handler = new Handler(handlerThread.getLooper(),this);
        downloadStream=new DownloadStream(configration.context.getApplicationContext());//初始化下载流
    }

    public void dispatcherMessage(int type ,DownloadTaskInfo  downloadTaskInfo){
        Message message=new Message();
        message.what=type;
        message.obj=downloadTaskInfo;
        // Returns at once; the work happens later on the dispatcher thread.
        handler.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler fall back to its own handleMessage; codes other than
        // the three known ones are still consumed with true.
        if (msg.obj == null || !(msg.obj instanceof DownloadTaskInfo)) {
            return false;
        }
        switch (msg.what) {
            case MSG_STARTDOWNLOAD:
                startDownload((DownloadTaskInfo)msg.obj);
                break;
            case MSG_STOPDOWNLOAD:
                stopDownload((DownloadTaskInfo)msg.obj);
                break;
            case MSG_DELETEDOWNLOAD:
                deleteDownload((DownloadTaskInfo)msg.obj);
                break;
        }
        return true;
    }

    /***
     * 删除下载
     */
    private void deleteDownload(DownloadTaskInfo downloadTaskInfo){
        downloadTaskInfo.setInterrupter(true);
        // The Task is taken before the rows are deleted, because the name lookup would find
        // nothing afterwards and the file names come from it.
        Task task = downloadTaskInfo.getTask() != null ? downloadTaskInfo.getTask() : Task.getTaskFromTaskName(downloadTaskInfo.getTaskName());
        Task.deleteAll(Task.class,"task_name = ?",downloadTaskInfo.getTaskName());//删除数据库
        if (task != null) {
            // If no Task was found, only the database rows are removed and any files stay on disk.
            FileStreamUtils.delete(configration.savePath,task.getFileName());//删除下载都文件
            FileStreamUtils.delete(configration.saveTempPath, FileStreamUtils.getTempFileName(task.getFileName()));//删除下载都临时文件
        }
    }

    /***
     * 停止下载
     */
    private void stopDownload(DownloadTaskInfo downloadTaskInfo){
        // Only the flag changes here; state and listener callbacks were already handled by the
        // engine before posting.
        downloadTaskInfo.setInterrupter(true);
    }

    /***
     * 开始下载
     */
    private void startDownload(DownloadTaskInfo downloadTaskInfo){
        try {
            downloadPrepareTask(downloadTaskInfo);
            // The runnable is submitted only after preparation succeeds, so it always gets a
            // DownloadTaskInfo whose Task is set.
            configration.taskExecutor.execute(new DownloadTaskRunnable(downloadTaskInfo,configration,3));
        } catch (IOException e) {
            // On a preparation failure nothing is submitted; every listener gets an IO_ERROR
            // reason wrapping the exception, and other exception types are not caught here.
            downloadTaskInfo.setInterrupter(true);
            if(downloadTaskInfo.getDownloadListenerList().size()>0) {
                for(DownloadTaskListener taskListener:downloadTaskInfo.getDownloadListenerList()) {
                    FailReason.FailType failType=FailReason.FailType.IO_ERROR;
                    FailReason  failReason=new FailReason(failType,e);
                    taskListener.onErron(downloadTaskInfo.getTaskName(),failReason);
                }
            }
        }
    }

    /***
     * 准备本地缓存文件
     */
    private synchronized void downloadPrepareTask(DownloadTaskInfo downloadTaskInfo) throws IOException {
        Task task;
        // A task is new when no row carries its name; otherwise the stored row is reused so an
        // earlier partial download can continue.
        if(Task.count(Task.class,"task_name = ?",new String[] { downloadTaskInfo.getTaskName() })==0){//创建Task 文件
            task= new Task();
            task.setUrl(downloadTaskInfo.getUrl());
            task.setTaskName(downloadTaskInfo.getTaskName());
            task.setState(DownloadState.STOPED);
            // The extension read after this call is used to build names, so it must run before the
            // file names are set.
            downloadStream.prepareTaskInfoFromConnect(task);
            // For example, task name "song" with extension "flac" gives "song.flac", saved as
            // savePath + "/song.flac", while the temp path uses the name from getTempFileName.
            task.setFileName(task.getTaskName()+"."+task.getExtension());
            task.setSaveAddress(configration.savePath+"/"+task.getTaskName()+"."+task.getExtension());
            task.setTempSaveAddress(configration.saveTempPath+"/"+FileStreamUtils.getTempFileName((task.getTaskName()+"."+task.getExtension())));

            FileStreamUtils.create(configration.savePath,task.getFileName(), true);
            FileStreamUtils.create(configration.saveTempPath,FileStreamUtils.getTempFileName(task.getFileName()),true);
            // Both files are created before the row is saved, so a thrown IOException leaves no
            // row behind and the next start tries again as a new task.
            task.save();
            downloadTaskInfo.setTask(task);
        }else{//从数据库中获取Task文件
            task=Task.getTaskFromTaskName(downloadTaskInfo.getTaskName());
            // A size of -1 means the length was not known when the row was made; it is fetched
            // again only when a URL is stored.
            if(task.getSize()==-1&&!TextUtils.isEmpty(task.getUrl())){
                resetTaskSize(task);
            }
            // A failed task is set back to STOPED and saved so that the restart begins from a
            // normal stopped state.
            if(DownloadState.FAILED.equals(task.getState())){
                task.setState(DownloadState.STOPED);
                task.save();
            }
            downloadTaskInfo.setTask(task);
        }
    }

    /**
     * 若之前没有获取任务文件长度
     */
    private void resetTaskSize(Task task) throws IOException {
	HttpURLConnection connection = downloadStream.createConnection(task.getUrl());
        try {
            // The connection is closed in finally even if reading the size throws; in that case
            // the exception leaves before the data-info record below is updated.
            task.setSize(downloadStream.getTaskSize(connection));
            task.save();
        } finally {
            connection.disconnect();
        }
        HiresDownloadDataInfo downloadDataInfo = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(task.getTaskName());
        // The byte count is converted with bytes2mbDouble before it is stored as the record's file
        // size.
        downloadDataInfo.setFileSize(UtilsFunction.bytes2mbDouble(task.getSize()));
        downloadDataInfo.save();
    }
}
