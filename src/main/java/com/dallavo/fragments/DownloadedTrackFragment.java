/*
 * Lists finished track downloads. Tapping a row opens MyMusicDetailActivity with the record's
 * album id, order id, goods type and purchase time as intent extras.
 */
package com.dallavo.fragments;

import android.content.Intent;
import android.view.View;

import com.dallavo.R;
import com.dallavo.activities.MyMusicDetailActivity;
import com.dallavo.downloadservice.HiresDownloadDataInfo;

public class DownloadedTrackFragment extends DownloadListBaseFragment {

    @Override
    protected int getPagePaddingTop() {
        // Reads mContext, so setDownloadDataList must run before onCreateView, which calls this
        // method.
        return mContext.getResources().getDimensionPixelSize(R.dimen.album_detail_info_tab_height);
    }

    @Override
    public void onItemClick(View view, int position) {
        HiresDownloadDataInfo downloadDataInfo = mDlList.get(position);
        Intent intent = new Intent(getContext().getApplicationContext(), MyMusicDetailActivity.class);
        intent.putExtra("album_id", downloadDataInfo.getAlbumId());
        intent.putExtra("order_id", downloadDataInfo.getOrderId());
        intent.putExtra("good_type", downloadDataInfo.getGoodType());
        intent.putExtra("purchased_date", downloadDataInfo.getPurchaseTime());
        startActivity(intent);
    }

}
