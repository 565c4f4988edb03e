/*
 * Public singleton entry point for downloads: getInstance lazily builds the one instance with
 * double-checked locking over a volatile field, and init must be called once with a configuration
 * to create the DownloadManagerEngine. Apart from getConfiguration and getDownloadTasks, every
 * method forwards to that engine, which stays null until init has run, so init must come first.
 */
package com.download.lb.core;

import com.download.lb.assist.DownloadManagerConfigration;
import com.download.lb.assist.DownloadState;
import com.download.lb.database.Task;
import com.download.lb.listener.DownloadTaskListener;
import com.download.lb.utile.DownloadLog;

import java.util.ArrayList;
import java.util.List;

/***
 * Android文件下载器引擎管理类
 */


public class DownloadManager{

     public static final String TAG = DownloadManager.class.getSimpleName();

    /**
     * Volatile so that a thread seeing a non-null value also sees a fully built instance in the
     * double-checked getInstance.
     */
    private static volatile DownloadManager instance;

    private DownloadManagerConfigration configuration;//下载配置信息
    private DownloadManagerEngine engine;//下载管理引擎对象

    public DownloadManagerConfigration getConfiguration() {
        return configuration;
    }


    /**
     * Returns singleton class instance
     */
    public static DownloadManager getInstance() {
        // The unlocked check skips synchronization after the first creation; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    protected DownloadManager() {
    }

    /**
     * <b>初始化下载引擎</b>
     * @param configuration {@link DownloadManagerConfigration}下载管理器的配置对象
     */
    public synchronized void init(DownloadManagerConfigration configuration){
        if (configuration == null) {
            throw new IllegalArgumentException("DownloadManagerConfigration is null");
        }
        // Only the first configuration is kept; later calls just log a warning and do not rebuild
        // the engine.
        if (this.configuration == null) {
            engine = new DownloadManagerEngine(configuration);
            this.configuration = configuration;
            DownloadLog.i("DownloadManager init configrateion success");
        } else {
            DownloadLog.w("DownloadManager can not duplicate init");
        }
    }


    /**
     * *
     * @param taskName 文件的名字.
     * @param url 文件的url
     * @param downloadListener 下载的回调
     */
    public void startDownload(String taskName, String url, DownloadTaskListener downloadListener) {
        // Passes true for the flag, so both overloads behave the same.
        startDownload(taskName,url,true,  downloadListener);
    }

    /**
     * 开始下载
     * @param taskName 文件的名字
     * @param url 文件的url
     * @param isComplitedDelete 当前未使用
     * @param downloadListener  对应主动下载的监听器
     */
    public void startDownload(String taskName, String url, boolean isComplitedDelete,DownloadTaskListener downloadListener){
        engine.startDownload(taskName,url,isComplitedDelete,downloadListener);
    }

    /**
     * 停止下载
     */
    public void stopDownload(String taskName){
        engine.stopDownload(taskName);
    }

    /**
     * 删除下载
     */
    public void deleteDownload(String taskName){
        engine.deleteDownload(taskName);
    }

    /**
     * 获取下载状态
     */
    public DownloadState getDownloadState(String taskName){
        return engine.getDownloadState(taskName);
    }

    /**
     * 修改下载状态（异常情况使用）
     */
    public void updateDownloadState(String taskName){
        engine.updateDownloadState(taskName);
    }

    /**
     * 下载完成，获取文件地址
     */
    public String  getDownloadCompleteFileAddr(String taskName){
        return engine.getDownloadCompleteFileAddr(taskName);
    }

    /**
     * 获取下载列表
     */
    public List<Task> getDownloadTasks(){
        // Reads every Task row straight from the database, so it includes completed and stopped
        // tasks as well as those now running, and turns a null result into an empty list.
        List<Task> tasks= Task.listAll(Task.class);
        if(tasks==null){
            tasks=new ArrayList<>();
        }
        return tasks;
    }

    /***
     * 移除下载回调
     * @param taskName
     */
    public void removeDownloadListener(String taskName,DownloadTaskListener downloadTaskListener){
        engine.removeDownloadListener(taskName, downloadTaskListener);
    }

    /***
     * 增加下载回调
     * @param taskName
     * @param downloadTaskListener
     */
    public void addDownloadListener(String taskName,DownloadTaskListener downloadTaskListener ){
        engine.addDownloadListener(taskName, downloadTaskListener);
    }

    /***
     * 在退出时调用，会关闭所有在执行的任务
     */
    public void shutdownDownloadManager() {
       engine.shutdownDownloadManager();
    }

    /***
     * 是否包含此未完成的下载文件
     * @param taskName 文件名
     * @return   true 表示包含且未完成; false 表示不包含或已完成
     */
    public boolean isContainThisTask(String taskName) {
        // Answers from the database only: true just when a row exists whose download is not
        // complete, whatever the in-memory state is.
        return engine.isContainThisTaskForNotFinish(taskName);
    }
}
