/*
 * Callbacks for a download's lifecycle, each keyed by task name: start, progress with speed,
 * pause, deletion and failure with a reason.
 */
package com.download.lb.listener;

import com.download.lb.assist.FailReason;

public interface DownloadTaskListener {
    void onDownloadStarted(String taskName);

    void onDownloadProcess(String taskName, int progress, long speed);

    void onDownloadPaused(String taskName);

    void onDelete(String taskName);

    void onErron(String taskName, FailReason reason);
}
