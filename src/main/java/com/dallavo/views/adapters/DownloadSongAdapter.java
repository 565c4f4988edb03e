/*
 * Lists downloaded tracks with delete, play and more actions on each row. onBindViewHolder fills
 * the texts from the item and its album, highlights the track that is currently playing, and wires
 * three listeners: delete removes the track from the play list, the download manager and this
 * adapter's list; a row tap reopens PlayActivity for the local track already playing or starts a
 * new local play list with it; the more button shows a DownloadMorePop that queues the track. When
 * the host is a DownloadActivity, a delete makes it reload its data and a row tap finishes it.
 */
package com.dallavo.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvonor.app.PlayActivity;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.dallavo.R;
import com.dallavo.activities.DownloadActivity;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.models.dao.AlbumDetail;
import com.dallavo.models.db.bean.Album;
import com.dallavo.utils.Constants;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.DownloadMorePop;

import java.util.List;

public class DownloadSongAdapter extends RecyclerView.Adapter<DownloadSongAdapter.ViewHolder> {


    private final Context mContext;
    private DownloadItemClickListener mListener;

    public void setOnItemClickListener(DownloadItemClickListener mListener) {
        this.mListener = mListener;
    }


    /**
     * Callback taking the clicked view and its position, stored through setOnItemClickListener.
     */
    public interface DownloadItemClickListener {
        void onItemClick(View view, int position);

        void onDeleteItemClick(View view, int position);
    }


    /**
     * A field rather than a local, so when no track is current it keeps the id set by an earlier
     * bind, starting from 0.
     */
    int playedId = 0;

    private List<HiresDownloadDataInfo> downloadInfoList;

    public DownloadSongAdapter(Context context, List<HiresDownloadDataInfo> downloadInfoList) {
        this.downloadInfoList = downloadInfoList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.download_single_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final HiresDownloadDataInfo item = downloadInfoList.get(position);
        holder.tvName.setText(item.getName());

        Album album = new Album(AlbumDetail.findById(item.getAlbumId()));

        holder.tvPlayer.setText(album.getName() + " - " + album.getAritst());
        holder.tvSize.setText("  " + item.getFileSize() + "M  ");
        holder.tvFormat.setText("  " + album.getFormat() + "/" + album.getBitrate() + "  ");

        // Defaults to true when no track is current, so the reopen branch below depends only on
        // the id match.
        boolean isLocal = true;
        if (CurrentMusicBean.getInstance().getMusicDetailBean() != null) {
            playedId = CurrentMusicBean.getInstance().getMusicDetailBean().getMusicId();
            isLocal = CurrentMusicBean.getInstance().getMusicDetailBean().isLocal();
        }


        if (playedId == item.getTrackId()) {
            holder.iv_playing.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(Color.parseColor("#CEB692"));
        } else {
            holder.iv_playing.setVisibility(View.GONE);
            holder.tvName.setTextColor(Color.parseColor("#333333"));
        }
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the position captured at bind time; the rebinds triggered below keep that
                // captured value in step with the list.
                PlayListSingleton.newInstance().deleteLocalMusic(downloadInfoList.get(position));
                HiresDownloadManager.getInstance().deleteDownload(downloadInfoList.get(position));
                downloadInfoList.remove(position);
                notifyItemRemoved(position);

                // Example: with 5 rows, deleting position 2 leaves size 4, so rows 2 and 3 are
                // rebound (count 4 - 2 = 2) and get new positions; deleting position 4 leaves size
                // 4, equal to position, so nothing follows it.
                if (position != downloadInfoList.size()) { // 如果移除的是最后一个，忽略
                    notifyItemRangeChanged(position, downloadInfoList.size() - position);
                }
                if (mContext instanceof DownloadActivity) {
                    ((DownloadActivity) mContext).initDataList();
                }
            }
        });

        // Snapshot copies for the anonymous listener, so a tap compares against the playing state
        // at bind time, not at click time.
        int finalPlayedId = playedId;
        boolean finalIsLocal = isLocal;
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same track and playing from local storage: opens the player on it without
                // starting a new play list (isNew and isAllowPlay are false).
                if (item.getTrackId() == finalPlayedId && finalIsLocal) {

                    Intent intent = new Intent(mContext, PlayActivity.class);
                    intent.putExtra("isNew", false);
                    // The music id and isFree are added only for a positive track id.
                    if (item.getTrackId() > 0) {
                        intent.putExtra("musicId", item.getTrackId());
                        intent.putExtra("isFree", false);
                    }
                    intent.putExtra("isLocal", true);
                    intent.putExtra("musicDetailBean", HiresDownloadManager.getInstance().DownInfoToMusicDetail(item));
                    intent.putExtra("isAllowPlay", false);
                    if (mContext instanceof DownloadActivity) {
                        intent.putExtra("moreBack", true);
                    }
                    // The flag lets startActivity succeed even when mContext is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                } else {

                    // Otherwise a new local play list is started from this track and opened, the
                    // last argument telling whether the host is a DownloadActivity.
                    PlayListSingleton.newInstance().initOneLocal(downloadInfoList.get(position));

                    UtilsFunction.openDownloadInfo(mContext, downloadInfoList.get(position), (mContext instanceof DownloadActivity));
                }

                // Runs after either branch, so leaving the download screen follows every row tap.
                if (mContext instanceof DownloadActivity) {
                    ((DownloadActivity) mContext).finish();
                }

            }
        });
        holder.albumMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's actions look the track up by the position captured at bind time.
                DownloadMorePop pop = new DownloadMorePop(mContext);
                pop.setMoreListener(new DownloadMorePop.MusicMoreListener() {
                    @Override
                    public void sendToNext() {
                        PlayListSingleton.newInstance().addToNextLocal(downloadInfoList.get(position));
                    }

                    @Override
                    public void addToPlayList() {
                        PlayListSingleton.newInstance().addOneLocal(downloadInfoList.get(position));
                    }
                });
                // Restores the window alpha on dismiss; the next line dims it before the popup
                // shows.
                pop.setOnDismissListener(() -> darkenBackground(Constants.WINDOWS_BG_ALPHA_NORMAL));
                darkenBackground(Constants.WINDOWS_BG_ALPHA_GRAY);
                pop.show();
            }
        });

    }

    /**
     * Sets the host window's alpha with FLAG_DIM_BEHIND; mContext must be an Activity for these
     * casts.
     */
    private void darkenBackground(float bgcolor) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgcolor;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public int getItemCount() {
        return downloadInfoList.size();
    }

    /**
     * Holds one row's views, filled by ButterKnife in the constructor through the generated
     * binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_recycleview_item_song)
        TextView tvName;
        @BindView(R.id.item_recycleview_item_player)
        TextView tvPlayer;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_format)
        TextView tvFormat;
        @BindView(R.id.musicAblum_more)
        RelativeLayout albumMore;
        @BindView(R.id.task_delete)
        Button mDelete;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;

        @BindView(R.id.iv_playing)
        ImageView iv_playing;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
