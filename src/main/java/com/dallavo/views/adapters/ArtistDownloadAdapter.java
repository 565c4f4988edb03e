/*
 * Lists artist names, each with a count of downloaded items whose album belongs to that artist.
 * Both the count and the click handler scan the full download list, look up each entry's album by
 * id and compare its artist to the row's name. Tapping a row opens the artist download screen with
 * the matching entries and the artist name, then finishes the current screen.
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
import com.dallavo.activities.ArtistDownloadActivity;
import com.dallavo.activities.DownloadActivity;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.models.dao.AlbumDetail;
import com.dallavo.models.db.bean.Album;

import java.util.ArrayList;
import java.util.List;

public class ArtistDownloadAdapter extends RecyclerView.Adapter<ArtistDownloadAdapter.ViewHolder> {

    private List<String> artist;
    private List<HiresDownloadDataInfo> mDlList;
    private final Context mContext;


    public ArtistDownloadAdapter(List<String> list, List<HiresDownloadDataInfo> dlList, Context mContext) {
        artist = list;
        mDlList = dlList;
        this.mContext = mContext;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_album_direction)
        TextView tv_album_direction;
        @BindView(R.id.tv_download_num)
        TextView tv_download_num;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout._item_download_artist, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_album_direction.setText(artist.get(position));
        // The count is recomputed on every bind, so each bind costs one album lookup per download
        // entry.
        holder.tv_download_num.setText(" 已下载：" + getDownloadNum(artist.get(position)) + " ");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The matches are collected again at tap time rather than reused from the bind.
                String a = artist.get(position);
                Intent intent = new Intent(mContext, ArtistDownloadActivity.class);
                intent.putExtra("list", getDownload(a));
                intent.putExtra("artist",artist.get(position));
                // The context must be a DownloadActivity, because the next line casts it in order
                // to close that screen.
                mContext.startActivity(intent);
                ((DownloadActivity) mContext).finish();
            }
        });
    }

    /**
     * 获取该歌手下的所有歌曲下载的总数
     */
    public int getDownloadNum(String artist) {
        // Example: downloads from albums by A, B and A give 2 for artist A. An album whose artist
        // name is null makes equals throw.
        int num = 0;
        for (int i = 0; i < mDlList.size(); i++) {
            Album albumTemp = new Album(AlbumDetail.findById(mDlList.get(i).getAlbumId()));
            String a = albumTemp.getAritst();
            if (a.equals(artist)) {
                num++;
            }
        }
        return num;
    }

    /**
     * 获取该歌手下的所有下载歌曲的列表
     */
    public ArrayList<HiresDownloadDataInfo> getDownload(String artist) {
        // Keeps the entries in download list order; an artist with no matches gives an empty list.
        ArrayList<HiresDownloadDataInfo> list = new ArrayList<>();
        for (int i = 0; i < mDlList.size(); i++) {
            Album albumTemp = new Album(AlbumDetail.findById(mDlList.get(i).getAlbumId()));
            String a = albumTemp.getAritst();
            if (a.equals(artist)) {
                list.add(mDlList.get(i));
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return artist.size();
    }

    /**
     * Replaces both lists before notifying. The two must stay in step, since counts for the new
     * names are taken from the new download list.
     */
    public void notifyDataSetChanged(List<String> artist, List<HiresDownloadDataInfo> dlList) {
        this.mDlList = dlList;
        this.artist = artist;
        super.notifyDataSetChanged();
    }
}
