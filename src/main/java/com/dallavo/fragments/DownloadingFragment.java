/*
 * Lists downloads in progress, and a tap switches each one between running and stopped through
 * HiresDownloadManager. Starts pass the inherited downloadListener so progress reaches this list.
 * After each tap, DownloadActivity refreshes its start/stop button from mDlList.
 * updateDownloadStart and startFailedDownload start downloads from outside this fragment.
 */
package com.dallavo.fragments;

import android.app.Activity;
import android.view.View;

import com.download.lb.assist.DownloadState;
import com.dallavo.activities.DownloadActivity;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;

import java.util.List;

public class DownloadingFragment extends DownloadListBaseFragment {

    private static String TAG = "DownloadingFragment";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getPagePaddingTop() {
        return 0;
    }

    @Override
    public void onItemClick(View view, int position) {
        HiresDownloadDataInfo downloadDataInfo = mDlList.get(position);
        DownloadState status = HiresDownloadManager.getInstance().getDownloadState(downloadDataInfo);
        // Example: FAILED, NOTINIT or STOPED starts the download, WAITING or DOWNLOADING stops it,
        // and any other state, such as COMPLETE, is left alone.
        switch (status) {
            case FAILED:
            case NOTINIT:
            case STOPED:
                HiresDownloadManager.getInstance().startDownload(getActivity(), downloadDataInfo, downloadListener);
                break;
            case WAITING:
            case DOWNLOADING:
                HiresDownloadManager.getInstance().stopDownload(downloadDataInfo);
                break;
            default:
                break;
        }
        ((DownloadActivity) mContext).showStopOrStartButton(mDlList);
    }

    /**
     * Starts only from a failed, not-initialised or stopped state, so downloads that are waiting
     * or running are not started again.
     */
    public void updateDownloadStart(HiresDownloadDataInfo dataInfo) {
        DownloadState status = HiresDownloadManager.getInstance().getDownloadState(dataInfo);
        switch (status) {
            case FAILED:
            case NOTINIT:
            case STOPED:
                HiresDownloadManager.getInstance().startDownload(getActivity(), dataInfo, downloadListener);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike updateDownloadStart, this starts every entry without checking its state, and the size
     * is read once before the loop.
     */
    public void startFailedDownload(Activity activity,List<HiresDownloadDataInfo> downloadingList) {
        int size = downloadingList.size();
        for(int i = 0; i < size;i++){
            HiresDownloadManager.getInstance().startDownload(activity, downloadingList.get(i), downloadListener);
        }
    }
}
