/*
 * Shows downloaded tracks in a RecyclerView with a checkbox per row for picking several at once,
 * plus a more-button popup per row. onBindViewHolder fills each row from a HiresDownloadDataInfo
 * and the album looked up by its album id, highlights the track that is currently playing, and
 * ticks the checkbox when selectList contains the item. Tapping a row toggles the item in
 * selectList, and setSelectList replaces the whole selection; both then call refreshNum on the
 * host. The context must be a DownloadSelectMoreActivity, since both paths cast it, and the cast
 * to Activity is also what the popup's window dimming relies on.
 */
package com.dallavo.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.dallavo.R;
import com.dallavo.activities.DownloadSelectMoreActivity;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.models.dao.AlbumDetail;
import com.dallavo.models.db.bean.Album;
import com.dallavo.utils.Constants;
import com.dallavo.views.DownloadMorePop;

import java.util.ArrayList;
import java.util.List;

public class DownloadSelectMoreAdapter extends RecyclerView.Adapter<DownloadSelectMoreAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Selected items; membership is tested with contains and remove, so the equality of
     * HiresDownloadDataInfo decides what counts as selected, and a duplicate can never be added by
     * a tap.
     */
    private List<HiresDownloadDataInfo> selectList = new ArrayList<>();

    /**
     * Rows are read from this list by position, and getItemCount reports its size.
     */
    private List<HiresDownloadDataInfo> downloadInfoList;

    public DownloadSelectMoreAdapter(Context mContext, List<HiresDownloadDataInfo> downloadInfoList) {
        this.downloadInfoList = downloadInfoList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout._item_download_select_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final HiresDownloadDataInfo item = downloadInfoList.get(position);

        holder.tvName.setText(item.getName());

        // A fresh Album is built from the detail record on every bind, so album name, artist,
        // format and bitrate reflect the stored record at bind time.
        Album album = new Album(AlbumDetail.findById(item.getAlbumId()));

        holder.tvPlayer.setText(album.getName() + " - " + album.getAritst());
        holder.tvSize.setText("  " + item.getFileSize() + "M  ");
        holder.tvFormat.setText("  " + album.getFormat() + "/" + album.getBitrate() + "  ");
        // With nothing playing, playedId falls back to 0, so then only an item whose track id is 0
        // would be highlighted.
        int playedId;
        if (CurrentMusicBean.getInstance().getMusicDetailBean() != null) {
            playedId = CurrentMusicBean.getInstance().getMusicDetailBean().getMusicId();
        } else {
            playedId = 0;
        }

        // Both branches set visibility and colour because holders are recycled and may still show
        // the previous row's highlight.
        if (playedId == item.getTrackId()) {
            holder.iv_playing.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(Color.parseColor("#CEB692"));
        } else {
            holder.iv_playing.setVisibility(View.GONE);
            holder.tvName.setTextColor(Color.parseColor("#333333"));
        }
        // Set in both directions for the same reason: a recycled checkbox may still be ticked from
        // another row.
        if (selectList.contains(item)) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);

        }

        // The listener captures this row's item and holder, so the toggle acts on that item even
        // if the list is later reordered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectList.contains(item)) {
                    //说明原来被选中--->移除
                    selectList.remove(item);
                    holder.checkbox.setChecked(false);
                } else {
                    //说明原来没有被选中--->移加
                    selectList.add(item);
                    holder.checkbox.setChecked(true);
                }
                //通知外面选中list的个数
                DownloadSelectMoreActivity activity = (DownloadSelectMoreActivity) mContext;
                // The cast throws ClassCastException if the adapter was built with any other
                // context.
                activity.refreshNum();
            }
        });
        holder.albumMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMorePop pop;
                pop = new DownloadMorePop(mContext);
                pop.setMoreListener(new DownloadMorePop.MusicMoreListener() {
                    @Override
                    public void sendToNext() {
                        // Looks the track up by the position captured at bind time, not by the
                        // captured item.
                        PlayListSingleton.newInstance().addToNextLocal(downloadInfoList.get(position));
                    }

                    @Override
                    public void addToPlayList() {
                        PlayListSingleton.newInstance().addOneLocal(downloadInfoList.get(position));
                    }
                });
                // Dismissing the popup restores the normal window alpha that the next line dimmed.
                pop.setOnDismissListener(() -> darkenBackground(Constants.WINDOWS_BG_ALPHA_NORMAL));
                darkenBackground(Constants.WINDOWS_BG_ALPHA_GRAY);
                pop.show();


            }
        });

    }

    /**
     * Stores the caller's list as the selection without copying, so later toggles change that same
     * list; null becomes an empty list so the contains checks in onBindViewHolder never see null.
     */
    public void setSelectList(List<HiresDownloadDataInfo> list) {
        if (list != null) {
            selectList = list;
        }else {
            selectList = new ArrayList<>();
        }
        // Rebinds every row so each checkbox reflects the new selection.
        notifyDataSetChanged();
        //通知外面选中list的个数
        DownloadSelectMoreActivity activity = (DownloadSelectMoreActivity) mContext;
        activity.refreshNum();
    }

    /**
     * Applies the given alpha to the host window with FLAG_DIM_BEHIND set; mContext must be an
     * Activity or the cast fails.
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
     * Returns the live list, not a copy; changes by the caller show up on the next bind.
     */
    public List<HiresDownloadDataInfo> getSelectList() {
        return selectList;
    }

    /**
     * Holds one row's views; ButterKnife fills the fields in the constructor using the matching
     * generated binding class.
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
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        @BindView(R.id.iv_playing)
        ImageView iv_playing;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
