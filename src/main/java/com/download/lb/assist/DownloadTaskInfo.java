/*
 * Describes one download: its name, URL, state, whether it may be interrupted, the stored Task
 * record and the listeners to notify. A new instance starts STOPED, interruptible and with an
 * empty listener list. Listener registration has two modes: in single mode setDownloadListener
 * replaces the list, otherwise it appends, and addDownloadListener always switches to the
 * appending mode.
 */
package com.download.lb.assist;

import com.download.lb.database.Task;
import com.download.lb.listener.DownloadTaskListener;

import java.util.ArrayList;
import java.util.List;

public class DownloadTaskInfo {
	
	/**
	 * Lock object made per task, separate from the instance monitor used by the synchronized
	 * methods.
	 */
	public Object LockdownFile;
	
	/** 此任务 对应的存储结构*/
	private Task task;
    /**任务名称*/
	private String taskName;
    /**下载地址*/
	private String url;
    /** 下载状态*/
    private DownloadState state;
	/** 是否可中断下载*/
	private boolean interrupter;
    /** 事件接收监听集合 */
    private List<DownloadTaskListener> downloadListenerList;
	/** 是否单一监听*/
	private boolean singleListener;
	
	
	/**
	 * Uses single-listener mode.
	 */
	public DownloadTaskInfo(String taskName, String url){
		this(taskName, url, true);
	}
	
	public DownloadTaskInfo(String taskName, String url, boolean singleListener){
		super();
		LockdownFile = new Object();
        this.singleListener = singleListener;
        this.downloadListenerList = new ArrayList<>(5);
        // New tasks start as STOPED, not NOTINIT.
        this.state = DownloadState.STOPED;
        this.taskName = taskName;
        this.url = url;
		this.interrupter = true;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public synchronized String getTaskName() {
        return taskName;
    }

    public synchronized Task getTask() {
		return task;
	}

	public synchronized void setTask(Task task) {
		this.task = task;
	}

    /**
     * Returns the live list, so changes made through it affect this task.
     */
    public synchronized List<DownloadTaskListener> getDownloadListenerList() {
        return downloadListenerList;
    }

    /** 移除监听器*/
    public synchronized void removeDownloadListener(DownloadTaskListener downloadListener) {
        downloadListenerList.remove(downloadListener);
    }

    public synchronized void cleanDownloadListener() {
        downloadListenerList.clear();
    }

    /** 添加监听器*/
    public synchronized void addDownloadListener(DownloadTaskListener downloadListener) {
		// Switches to appending mode, so later setDownloadListener calls no longer replace the
		// list.
		setSingleListener(false);
        downloadListenerList.add(downloadListener);
    }

    /** 设置监听器*/
    public synchronized void setDownloadListener(DownloadTaskListener downloadListener){

        // A null listener is ignored and the list is left unchanged.
        if(downloadListener == null){
            return;
        }

        // Example: single mode with [A], setting B gives [B]; after addDownloadListener(C) the
        // list is [B, C], and setting D gives [B, C, D]. Duplicates are not checked.
        if(isSingleListener()){
            downloadListenerList.clear();
            downloadListenerList.add(downloadListener);
        }else{
            downloadListenerList.add(downloadListener);
        }

    }

    public synchronized boolean isSingleListener() {
        return singleListener;
    }

    public synchronized void setSingleListener(boolean singleListener) {
        this.singleListener = singleListener;
    }

    public synchronized DownloadState getState() {
        return state;
    }

    public synchronized void setState(DownloadState state) {
        this.state = state;
    }

	public synchronized boolean isInterrupter() {
		return interrupter;
	}

	public synchronized void setInterrupter(boolean interrupter) {
		this.interrupter = interrupter;
	}
}
