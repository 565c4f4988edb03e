/*
 * Persists one download as a Sugar ORM record: the bytes already written, the expected total, the
 * URL, the final and temporary save paths, the state and the completion flags. Field setters are
 * synchronized on the instance while getters are not. The static lookup getTaskFromTaskName reads
 * records by task name and keeps only the first of any duplicates. It then decides completion by
 * comparing the file on disk at saveAddress with the recorded byte count, using FileStreamUtils
 * for the file check.
 */
package com.download.lb.database;

import android.text.TextUtils;

import com.download.lb.assist.DownloadState;
import com.download.lb.utile.FileStreamUtils;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Table
public class Task extends SugarRecord {
    /**
     * 已经下载的完成的字节数
     */
    private long size = 0;
    /**
     * 任务名称
     */
    private String taskName;
    
    /**
     * 下载的状态
     */
    private DownloadState state = DownloadState.STOPED;
    /**
     * 要下载的文件的URL
     */
    private String url;
    /**
     * 要下载的文件的总字节数
     */
    private long totalSize = 0;
    /**
     * 要下载的文件的文件名，不包括路径
     */
    private String fileName;
    /**
     * 要保存到的路径，包含文件名
     */
    private String saveAddress;
    /**
     * 要保存到的临时文件地址<br /> 文件真实名字后面加temp
     */
    private String tempSaveAddress;
    /**
     * 是否已经下载完成
     */
    private boolean isComplete = false;
    /**
     * 文件后缀名，扩展类型
     */
    private String extension;
    
    private boolean isBrokenDownload = false;
    
    /**
     * No-argument constructor used by Sugar ORM when it builds instances from rows; fields keep
     * their defaults of size 0, state STOPED and not complete.
     */
    public Task() {
        
    }
    
    /**
     * @param tempSaveAddress 要保存到的临时文件地址 <br/>
     * 文件真实名字后面加temp
     */
    public Task(String taskName, long size, DownloadState state, String url, long totalSize,
            String fileName, String saveAddress, boolean isComplete, String tempSaveAddress,
            String extension, boolean isBrokenDownload) {
        super();
        this.taskName = taskName;
        this.size = size;
        this.state = state;
        this.url = url;
        this.totalSize = totalSize;
        this.fileName = fileName;
        this.saveAddress = saveAddress;
        this.isComplete = isComplete;
        this.tempSaveAddress = tempSaveAddress;
        this.extension = extension;
        this.isBrokenDownload = isBrokenDownload;
    }

    public boolean isBrokenDownload() {
        return isBrokenDownload;
    }

    public void setIsBrokenDownload(boolean isBrokenDownload) {
        this.isBrokenDownload = isBrokenDownload;
    }

    /**
     * @return 要保存到的临时文件地址 <br/> 文件真实名字后面加temp
     */
    public String getTempSaveAddress() {
        return tempSaveAddress;
    }
    
    /**
     * @param tempSaveAddress 要保存到的临时文件地址<br /> 文件真实名字后面加temp
     */
    public void setTempSaveAddress(String tempSaveAddress) {
        this.tempSaveAddress = tempSaveAddress;
    }
    
    public boolean isComplete() {
        return isComplete;
    }
    
    public void setIsComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }
    
    public String getFileName() {
        return fileName;
    }
    
    public synchronized void setFileName(String fileName) {
        this.fileName = fileName;
    }
    
    public String getTaskName() {
        return taskName;
    }
    
    public synchronized void setTaskName(String taskName) {
        this.taskName = taskName;
    }
    
    public long getSize() {
        return size;
    }
    
    public synchronized void setSize(long size) {
        this.size = size;
    }
    
    public DownloadState getState() {
        return state;
    }
    
    public synchronized void setState(DownloadState state) {
        this.state = state;
    }
    
    public String getUrl() {
        return url;
    }
    
    public synchronized void setUrl(String url) {
        this.url = url;
    }
    
    public long getTotalSize() {
        return totalSize;
    }
    
    public synchronized void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
    
    public String getSaveAddress() {
        return saveAddress;
    }
    
    public synchronized void setSaveAddress(String saveAddress) {
        this.saveAddress = saveAddress;
    }
    
    public String getExtension() {
        return extension;
    }
    
    public synchronized void setExtension(String extension) {
        this.extension = extension;
    }
   
    /**
     *搜索数据库，<br/> 如果有，则重复任务保存一个，记记录下载时间,保存下载时间<br/>
     *其它都删除<br/> 并判断文件是否存在，大小一致，确保下载完成。<br/><br/>
     *
     * 如果没有，回空
     * @param taskName 任务名称
     * @return 可能为null
     */
    public static Task getTaskFromTaskName(String taskName) {
        // Sugar maps the field taskName to the column task_name, and the name is bound as a query
        // argument; several rows can match if the same task was saved more than once.
        List<Task> list = Task.find(Task.class, "task_name = ?", taskName);
        if (list == null || list.size() == 0) {
            return null;
        }
        // Only the first row returned is kept, and each later row with the same name is deleted
        // from the database, so after this call at most one record remains for that name.
        if (list.size() > 1) {
            for (int i = 1; i < list.size(); i++) {
                Task deleteTask = list.get(i);
                Task.delete(deleteTask);
            }
        }
        Task task = list.get(0);
        // FileStreamUtils.size returns 0 for a missing file, so a missing file and an empty one
        // are treated alike here.
        long fileSize = FileStreamUtils.size(task.getSaveAddress());
        // Completion requires a non-empty file whose length equals the recorded byte count: a
        // record with size 1048576 and a 1000000-byte file is marked incomplete, and so is any
        // record whose file is absent. The flag is set on the returned object only, and this
        // method does not save it.
        if (fileSize == 0 || (fileSize != task.getSize())) {
            task.setIsComplete(false);
        } else {
            HiresDownloadDataInfo info = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(taskName);
            // The download time is stamped only when the task is found complete and no time is
            // stored yet; an existing time is left unchanged, and no info record for the name
            // means no stamp.
            if (info != null && TextUtils.isEmpty(info.getDownloadTime())) {
                
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                info.setDownloadTime(format.format(new Date()));
                info.save();
            }
            task.setIsComplete(true);
        }
        list.clear();
        return task;
    }
}
