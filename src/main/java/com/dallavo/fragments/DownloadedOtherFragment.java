/*
 * Lists finished non-track downloads and opens the downloaded file when a row is tapped. The
 * viewer is picked by comparing the record's type name with the image, PDF and video strings. The
 * completed file path comes from the download manager, looked up by the record's task name.
 */
package com.dallavo.fragments;

import android.content.Intent;
import android.view.View;

import com.dallavo.R;
import com.dallavo.activities.DownloadShowPhotoActivity;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.utils.Constants;
import com.dallavo.utils.UtilsFunction;

public class DownloadedOtherFragment extends DownloadListBaseFragment {

    @Override
    protected int getPagePaddingTop() {
        // Uses the fragment's own resources, so it does not depend on mContext having been set.
        return getResources().getDimensionPixelSize(R.dimen.album_detail_info_tab_height);
    }

    @Override
    public void onItemClick(View view, int position) {
        HiresDownloadDataInfo downloadDataInfo = mDlList.get(position);
        String downloadCompleteFilePath = HiresDownloadManager.getInstance()
                .getDownloadCompleteFileAddr(downloadDataInfo.getTaskName());
        // A type name that matches none of the three strings makes the tap do nothing.
        if (mContext.getResources().getString(R.string.album_detail_image).equals(downloadDataInfo.getTypeName())) {
            Intent photoIntent = new Intent(mContext, DownloadShowPhotoActivity.class);
            photoIntent.putExtra("photo_path", downloadCompleteFilePath);
            startActivity(photoIntent);
        } else if (mContext.getResources().getString(R.string.activity_download_pdf_type).equals(downloadDataInfo.getTypeName())) {
            UtilsFunction.openFileFromPath(mContext, downloadCompleteFilePath, Constants.PDF_TYPE);
        } else if (mContext.getResources().getString(R.string.album_detail_video).equals(downloadDataInfo.getTypeName())) {
            UtilsFunction.openVideoFile(mContext, downloadCompleteFilePath, downloadDataInfo.getTaskName());
        }
    }
}
