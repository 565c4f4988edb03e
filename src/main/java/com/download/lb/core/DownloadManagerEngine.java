/*
 * Keeps one DownloadTaskInfo per task name in a ConcurrentHashMap, reused across calls so that
 * listeners and in-memory state survive stop and restart, and combines it with the Task rows in
 * the database. Start, stop and delete update that info and notify listeners on the caller's
 * thread, then post the command to the DownloadDispatcher, whose thread prepares files, touches
 * the database and submits work. State queries favour a completed database row, then the in-memory
 * state, then the stored row's state.
 */
package com.download.lb.core;

import com.download.lb.assist.DownloadManagerConfigration;
import com.download.lb.assist.DownloadState;
import com.download.lb.assist.DownloadStream;
import com.download.lb.assist.DownloadTaskInfo;
import com.download.lb.assist.FailReason;
import com.download.lb.database.Task;
import com.download.lb.listener.DownloadTaskListener;
import com.download.lb.utile.FileStreamUtils;

import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManagerEngine {

    DownloadDispatcher downloadDispatcher;//下载调度器
    DownloadManagerConfigration configration;//下载配置

    //ConcurrentHashMap可以记录在下载器内下载任务的执行状态;ConcurrentHashMap内存中通道的缓存
    ConcurrentHashMap<String, DownloadTaskInfo> downloadTaskInfoMap = new ConcurrentHashMap<>();

    public DownloadManagerEngine(DownloadManagerConfigration configration){
        downloadDispatcher=new DownloadDispatcher(configration);
        this.configration=configration;
    }

    /***
     * 停止下载
     * @param taskName
     */
    public void stopDownload(String taskName) {
        // Only tasks with an entry in the map are stopped; for others the call does nothing and no
        // listener is notified.
        if(downloadTaskInfoMap.containsKey(taskName)){
            DownloadTaskInfo downloadTaskInfo=downloadTaskInfoMap.get(taskName);
            // State and onDownloadPaused are set before the dispatcher raises the interrupter
            // flag, so listeners hear of the pause before the worker is told to stop.
            downloadTaskInfo.setState(DownloadState.STOPED);
            if (downloadTaskInfo.getDownloadListenerList().size() > 0) {
                for (DownloadTaskListener taskListener : downloadTaskInfo.getDownloadListenerList()) {
                    taskListener.onDownloadPaused(taskName);
                }
            }
            downloadDispatcher.dispatcherMessage(DownloadDispatcher.MSG_STOPDOWNLOAD,downloadTaskInfo);
        }
    }


    /**
     * 开始下载
     * @param taskName 文件的名字.
     * @param url 文件的Url
     * @param isComplitedDelete 当前未使用
     * @param downloadListener 下载监听器对象
     */
    public void startDownload(String taskName, String url, boolean isComplitedDelete, DownloadTaskListener downloadListener) {
        // creats DownloadTaskInfo 上下文对象
        DownloadTaskInfo downloadTaskInfo = createDownloadTastInfo(taskName, url);
        //设置下载监听器
        downloadTaskInfo.setDownloadListener(downloadListener);
        //收库查询是否有下载的Task
        Task  task = Task.getTaskFromTaskName(taskName);
        // The map entry has already been created at this point, so even the early returns below
        // leave the task in the map.
        if(task!=null){
            if(task.isComplete()){//如果下载过就returen
                downloadTaskInfo.setState(DownloadState.COMPLETE);
                downloadTaskInfo.setTask(task);
                if (downloadTaskInfo.getDownloadListenerList().size() > 0) {
                    for (DownloadTaskListener taskListener : downloadTaskInfo.getDownloadListenerList()) {
                        // A finished task reports 100 percent with its stored size to each
                        // listener and is never dispatched again.
                        taskListener.onDownloadProcess(downloadTaskInfo.getTaskName(),100,downloadTaskInfo.getTask().getSize());
                    }
                }
                return;
            }
        }
        if (downloadTaskInfo.getDownloadListenerList().size() > 0) {
            for (DownloadTaskListener taskListener : downloadTaskInfo.getDownloadListenerList()) {
                // Listeners hear onDownloadStarted before the Wi-Fi check, so with no Wi-Fi one
                // listener can get a start followed by onErron.
                taskListener.onDownloadStarted(taskName);
            }
        }
        //WiFi网络处理
        if(configration.isOnlyWifiDownload()){
            if(!DownloadStream.isWifiNetwork(configration.context)){
                FailReason failReason=new FailReason(FailReason.FailType.ONLY_WIFI_NETWORK_CONNECT,new Throwable());
                for (DownloadTaskListener taskListener : downloadTaskInfo.getDownloadListenerList()) {
                    taskListener.onErron(taskName,failReason);
                }
                // A refused start leaves the state as it was and posts nothing.
                return;
            }
        }
        // The flag is cleared on the reused info object, so a flag left set by an earlier stop
        // does not carry into this run.
        downloadTaskInfo.setInterrupter(false);
        downloadTaskInfo.setState(DownloadState.WAITING);
        downloadDispatcher.dispatcherMessage(DownloadDispatcher.MSG_STARTDOWNLOAD,downloadTaskInfo);
    }


    /**
     * *删除对应的下载
     * @param taskName
     */
    public void deleteDownload(String taskName) {
        if(downloadTaskInfoMap.containsKey(taskName)){
            DownloadTaskInfo downloadTaskInfo=downloadTaskInfoMap.get(taskName);
            if (downloadTaskInfo.getDownloadListenerList().size() > 0) {
                for (DownloadTaskListener taskListener : downloadTaskInfo.getDownloadListenerList()) {
                    taskListener.onDelete(taskName);
                }
            }
            // Listeners are notified and then dropped, and the entry is removed, so a later start
            // with the same name builds a fresh info object.
            downloadTaskInfo.cleanDownloadListener();
            downloadTaskInfo.setState(DownloadState.DELETE);
            downloadTaskInfoMap.remove(taskName);
            downloadDispatcher.dispatcherMessage(DownloadDispatcher.MSG_DELETEDOWNLOAD,downloadTaskInfo);
        }else{//没在下载，直接删除文件和数据库中的记录
            Task task=Task.getTaskFromTaskName(taskName);
            if(task!=null){
                // With no entry in the map, the files at the stored full paths and the row are
                // removed right away on the caller's thread instead of through the dispatcher.
                FileStreamUtils.delete(task.getTempSaveAddress());
                FileStreamUtils.delete(task.getSaveAddress());
                task.delete();
            }
        }
    }

    /**
     * 获取对应的下载状态
     * @param taskName
     * @return
     */
    public DownloadState getDownloadState(String taskName){
        Task task=Task.getTaskFromTaskName(taskName);
        // A complete database row wins over any in-memory state.
        if(task!=null&&task.isComplete()){//数据库下载完成
            return DownloadState.COMPLETE;
        }
        if(downloadTaskInfoMap.containsKey(taskName)){
            DownloadTaskInfo downloadTaskInfo=downloadTaskInfoMap.get(taskName);
            // An in-memory COMPLETE with a database row that is not complete is reported as
            // STOPED.
            if(task!=null&&!task.isComplete()&&downloadTaskInfo.getState()==DownloadState.COMPLETE){//传递过程中将正在下载转换为完成状态
                return DownloadState.STOPED;
            }
            // An entry without a row, for example right after start before the dispatcher has
            // saved it, returns the in-memory state such as WAITING.
            return downloadTaskInfo.getState();
        }else{
            if(task!=null){ //文件未删除
                // With no map entry, a stored FAILED state is reported as FAILED, any other stored
                // state as STOPED, and no row as NOTINIT.
                if(DownloadState.FAILED.equals(task.getState())){
                    return DownloadState.FAILED;
                }
                return DownloadState.STOPED;
            }else{//用户已删除
                return DownloadState.NOTINIT;
            }
        }
    }

    /***
     * 停状态更新
     * @param taskName
     */
    public void updateDownloadState(String taskName){
        if(downloadTaskInfoMap.containsKey(taskName)){
            DownloadTaskInfo downloadTaskInfo=downloadTaskInfoMap.get(taskName);
            // Changes the in-memory state only; the database row and any running worker are not
            // touched.
            downloadTaskInfo.setState(DownloadState.STOPED);
        }
    }

    /***
     * 获取对应的下载名称的上下文的任务
     * @param taskName
     * @param url
     * @return
     */
    private DownloadTaskInfo createDownloadTastInfo(String taskName, String url) {
        DownloadTaskInfo downloadTaskInfo;
        // The URL is used only when the entry is first made; an existing entry keeps its original
        // URL even if a different one is passed.
        if (downloadTaskInfoMap.containsKey(taskName)) {
            downloadTaskInfo = downloadTaskInfoMap.get(taskName);
        } else {
            downloadTaskInfo = new DownloadTaskInfo(taskName,url);
            downloadTaskInfoMap.put(taskName, downloadTaskInfo);
        }
        return downloadTaskInfo;
    }

    /***
     * 获取对应的文件地址
     * @param taskName
     * @return
     */
    public String getDownloadCompleteFileAddr(String taskName) {
        Task task=Task.getTaskFromTaskName(taskName);
        // Returns null until the database row is marked complete, even if a file already exists at
        // the save address.
        if(task!=null&&task.isComplete()){//已经下载可以返回
            return task.getSaveAddress();
        }
        return null;
    }

    /***
     * 移除下载回调
     * @param taskName
     * @param downloadTaskListener
     */
    public void removeDownloadListener(String taskName, DownloadTaskListener downloadTaskListener) {
        // Listener changes apply only to tasks that have a map entry, so calls before the first
        // start or after a delete do nothing.
        if(downloadTaskInfoMap.containsKey(taskName)){
            DownloadTaskInfo downloadTaskInfo=downloadTaskInfoMap.get(taskName);
            downloadTaskInfo.removeDownloadListener(downloadTaskListener);
        }
    }

    /***
     * 添加下载回调
     * @param taskName
     * @param downloadTaskListener
     */
    public void addDownloadListener(String taskName, DownloadTaskListener downloadTaskListener) {
        if(downloadTaskInfoMap.containsKey(taskName)){
            DownloadTaskInfo downloadTaskInfo=downloadTaskInfoMap.get(taskName);
            downloadTaskInfo.addDownloadListener(downloadTaskListener);
        }
    }

    /***
     * 在退出时调用，会关闭所有在执行的任务
     */
    public void shutdownDownloadManager() {
        // The ConcurrentHashMap key enumeration does not fail if entries change while it runs, and
        // each key goes through stopDownload, so every listener gets onDownloadPaused.
        Enumeration<String> enumeration = downloadTaskInfoMap.keys();
        while (enumeration.hasMoreElements()) {
            String key = enumeration.nextElement();
            stopDownload(downloadTaskInfoMap.get(key).getTaskName());
        }
    }

    /***
     * 是否包含此未完成的下载任务
     * @param taskName
     * @return
     */
    public boolean isContainThisTaskForNotFinish(String taskName) {
        // Checks the database only, so a task whose row is not yet saved counts as not contained.
        Task task=Task.getTaskFromTaskName(taskName);
        return task!=null&&!task.isComplete();
    }
}
