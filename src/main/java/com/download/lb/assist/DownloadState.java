package com.download.lb.assist;

// 下载状态
public enum DownloadState{
    COMPLETE,//下载完成
    DOWNLOADING,//正在下载
    WAITING,//等待中
    NOTINIT,//未下载
    /**
     * New DownloadTaskInfo objects start in this state, not NOTINIT.
     */
    STOPED,//暂停下载
    DELETE,//移除下载
    FAILED,//下载失败
}
