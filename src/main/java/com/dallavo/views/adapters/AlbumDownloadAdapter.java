/*
 * Lists albums that have downloaded tracks, one row per album id. Each bind loads the album's
 * details by id and counts that album's entries in the download list. Tapping a row opens
 * AlbumDownloadActivity with only that album's downloads and finishes the hosting
 * DownloadActivity. The two-list notifyDataSetChanged replaces both lists and redraws.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.activities.AlbumDownloadActivity;
import com.dallavo.activities.DownloadActivity;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.models.dao.AlbumDetail;
import com.dallavo.models.db.bean.Album;
import com.dallavo.universal.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class AlbumDownloadAdapter extends RecyclerView.Adapter<AlbumDownloadAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Album ids in display order; getItemCount returns its size.
     */
    private List<Long> albumList;
    /**
     * All download records across albums; each row filters it by its album id.
     */
    private List<HiresDownloadDataInfo> mDlList;

    public AlbumDownloadAdapter(Context context, List<Long> albumList, List<HiresDownloadDataInfo> dlList) {
        this.mDlList = dlList;
        this.mContext = context;
        this.albumList = albumList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout._item_download_album, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Looks up the stored detail for this id on every bind, with nothing cached between binds.
        Album bean = new Album(AlbumDetail.findById(albumList.get(position)));
        holder.item_cover.setUrl(bean.getSmallIcon());
        holder.tv_album_name.setText(bean.getName());
        holder.tv_album_direction.setText("艺术家：" + bean.getAritst());
        // The count comes from a full scan of mDlList on each bind.
        holder.tv_download_num.setText(" 已下载：" + getDownloadNum(albumList.get(position)) + " ");
        //点击跳转到对应专辑的下载页
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read again at click time from the list at the position captured when
                // the row was bound.
                long albumId = albumList.get(position);
                Intent intent = new Intent(mContext, AlbumDownloadActivity.class);
                intent.putExtra("list", getDownload(albumId));
                intent.putExtra("albumId", albumId);
                mContext.startActivity(intent);
                ((DownloadActivity) mContext).finish();
            }
        });
    }

    /**
     * 筛选出对应专辑的下载数据
     */
    public ArrayList<HiresDownloadDataInfo> getDownload(Long albumId) {
        // Keeps the records in their original order and is empty when none match. Matching uses
        // equals on the boxed ids, so ids compare by value rather than by identity.
        ArrayList<HiresDownloadDataInfo> downloadList = new ArrayList<>();
        for (int i = 0; i < mDlList.size(); i++) {
            if (mDlList.get(i).getAlbumId().equals(albumId)) {
                downloadList.add(mDlList.get(i));
            }
        }
        return downloadList;
    }

    /**
     * 得到对应专辑已下载歌曲数目
     */
    public int getDownloadNum(Long albumId) {
        // Uses the same matching rule as getDownload, so the result always equals
        // getDownload(albumId).size().
        int num = 0;
        for (int i = 0; i < mDlList.size(); i++) {
            if (mDlList.get(i).getAlbumId().equals(albumId)) {
                num++;
            }
        }
        return num;
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Replaces both lists before refreshing, so the rows and their counts are computed from the
     * same data.
     */
    public void notifyDataSetChanged(List<Long> albumList, List<HiresDownloadDataInfo> dlList) {
        mDlList = dlList;
        this.albumList = albumList;
        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_cover)
        NetImageView item_cover;
        @BindView(R.id.tv_album_name)
        TextView tv_album_name;
        @BindView(R.id.tv_album_direction)
        TextView tv_album_direction;
        @BindView(R.id.tv_download_num)
        TextView tv_download_num;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
