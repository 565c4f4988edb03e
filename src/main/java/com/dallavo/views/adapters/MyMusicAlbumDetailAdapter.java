/*
 * Shows an album's purchased tracks as rows, each with a name, a size-and-date line, a selection
 * checkbox and a download indicator. onBindViewHolder reads the track from the shared
 * TrackDownloadInfo list and asks HiresDownloadManager for that entry's download state. It then
 * chooses one of the holder's display methods, which set which of the three indicators shows and
 * whether the checkbox can be changed. Clicks are passed to the hosting MyMusicDetailActivity, so
 * the adapter's Context must be that activity or the casts throw. After a download-control click
 * the adapter rebinds every row, which refreshes the state snapshot and the listeners.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.lb.assist.DownloadState;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dallavo.R;
import com.dallavo.activities.MyMusicDetailActivity;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.models.db.bean.Track;
import com.dallavo.models.db.bean.TrackDownloadInfo;

import java.util.Date;
import java.util.List;

public class MyMusicAlbumDetailAdapter extends RecyclerView.Adapter<MyMusicAlbumDetailAdapter.MyMusicDownloadViewHolder> {

    private Context mContext;
    /**
     * Stays as the Date.toString text from when the adapter was built until setPurchasedDate
     * replaces it.
     */
    private String mPurchasedDate = new Date().toString();
    private LayoutInflater mLayotuInflater;
    /**
     * The caller's list is kept by reference, so changes to it appear after the next notify call.
     */
    private List<TrackDownloadInfo> mTrackWithInfoList;
    /**
     * When true, every row hides its checkbox.
     */
    private boolean allDownload = false;
    private DataChangeListener dataChangeListener;

    public MyMusicAlbumDetailAdapter(Context mContext, List<TrackDownloadInfo> trackWithInfoList) {
        this.mTrackWithInfoList = trackWithInfoList;
        this.mContext = mContext;
    }

    public void setAllDownload(boolean allDownload) {
        this.allDownload = allDownload;
    }

    public void setPurchasedDate(String purchasedDate) {
        this.mPurchasedDate = purchasedDate;
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return mTrackWithInfoList == null ? 0 : mTrackWithInfoList.size();
    }

    @Override
    public MyMusicDownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachment is left to RecyclerView, as the false
        // flag requires.
        return new MyMusicDownloadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mymusic_album_detail_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyMusicDownloadViewHolder holder, final int position) {
        final Track track = mTrackWithInfoList.get(position).getTrack();
        holder.trackName.setText(track.getName());
        holder.trackName.setMaxLines(2);
        holder.trackName.setEllipsize(TextUtils.TruncateAt.END);
        // For example, a size of 12 and the default date give "12M " followed by the Date text.
        holder.trackInfo.setText(track.getSize() + "M " + mPurchasedDate);

        if (this.allDownload) {
            holder.trackChecked.setVisibility(View.GONE);
        } else {
            holder.trackChecked.setVisibility(View.VISIBLE);
        }

        // Set on every bind because holders are recycled and would otherwise keep another track's
        // tick.
        if (track.isChecked()) {
            holder.trackChecked.setChecked(true);
        } else {
            holder.trackChecked.setChecked(false);
        }

        // The listener captures the position from this bind; it stays valid because the click
        // triggers a full rebind.
        holder.downloadCtrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackDownloadInfo trackDownloadInfo = mTrackWithInfoList.get(position);
                ((MyMusicDetailActivity) mContext).UpdateDownloadState(trackDownloadInfo);
                notifyDataSetChanged();
            }
        });


        // State is read once per bind. The checkbox listener below tests this snapshot, not the
        // live state.
        final DownloadState state = HiresDownloadManager.getInstance().getDownloadState(mTrackWithInfoList.get(position));
        // Only rows in STOPED, NOTINIT, FAILED or DELETE state can be toggled. A toggle writes the
        // new tick into the Track and asks the activity to recount the selection.
        holder.trackCheckedLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未缓存的歌曲在下载之前可以勾选歌曲
                if (state.equals(DownloadState.STOPED)|| state.equals(DownloadState.NOTINIT) || state.equals(DownloadState.FAILED) || state.equals(DownloadState.DELETE)) {
                    // v is the row's LinearLayout, so the checkbox is found among its children.
                    CheckBox checkboxButton = (CheckBox) v.findViewById(R.id.mymusic_track_checked);
                    checkboxButton.setChecked(!checkboxButton.isChecked());
                    track.setIsChecked(checkboxButton.isChecked());

                    ((MyMusicDetailActivity)mContext).updateSelectCount();

                }
            }
        });

        // NOTINIT, FAILED and DELETE run defaultDisplay and then fall into downloadStoped, which
        // sets the same views to the same values. A state with no case here leaves the row as it
        // was last bound.
        switch (state) {
            case WAITING:
                holder.downloadWaiting();
                break;
            case DOWNLOADING:
                holder.downLoading();
                // The percentage comes from the Track, not from the manager, and drives the
                // progress ring.
                int penctage = mTrackWithInfoList.get(position).getTrack().getPenctage();
                holder.progressDownload(penctage);
                break;
            case NOTINIT:
            case FAILED:
            case DELETE:
                holder.defaultDisplay();
            case STOPED:
                holder.downloadStoped();
                break;
            case COMPLETE:
                holder.downloadComplete(mContext);
                break;
        }

    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * Holds the bound row views. Every display method sets the checkbox's enabled and clickable
     * flags and shows at most one of the progress ring, the waiting layout or the icon.
     */
    public static class MyMusicDownloadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mymusic_track_checked_ll)
        LinearLayout trackCheckedLL;
        @BindView(R.id.mymusic_track_name)
        TextView trackName;
        @BindView(R.id.mymusic_track_baseInfo)
        TextView trackInfo;
        @BindView(R.id.mymusic_download_ctrl)
        FrameLayout downloadCtrl;
        @BindView(R.id.mymusic_download_progress)
        DonutProgress mDownloadProgreess;
        @BindView(R.id.mymusic_download_waiting_layout)
        LinearLayout mDownloadWaitingLayout;
        @BindView(R.id.mymusic_download_init)
        ImageView mDownloadInit;
        @BindView(R.id.mymusic_track_checked)
        CheckBox trackChecked;

        private int mPosition;

        MyMusicDownloadViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A new holder starts in the selectable, not-downloaded look before any bind.
            defaultDisplay();
        }

        public void notInit() {

        }

        /**
         * Locks selection and shows the done icon. If the activity's lock flag is set, it also
         * asks the activity whether every track is downloaded and passes that answer to
         * hideCheckBox.
         */
        public void downloadComplete(Context context) {
            trackChecked.setEnabled(false);
            trackChecked.setClickable(false);
            trackCheckedLL.setClickable(false);
            mDownloadProgreess.setVisibility(View.GONE);
            mDownloadWaitingLayout.setVisibility(View.GONE);
            mDownloadInit.setImageResource(R.mipmap.icn_my_music_dl_done);
            mDownloadInit.setVisibility(View.VISIBLE);

            if (((MyMusicDetailActivity) context).lock) {
                ((MyMusicDetailActivity) context).hideCheckBox(((MyMusicDetailActivity) context).checkAllDownload());
            }

        }

        /**
         * Makes the row selectable and shows the plain download icon.
         */
        public void defaultDisplay() {
            trackChecked.setEnabled(true);
            trackChecked.setClickable(true);
            trackCheckedLL.setClickable(true);
            mDownloadProgreess.setVisibility(View.GONE);
            mDownloadWaitingLayout.setVisibility(View.GONE);
            mDownloadInit.setImageResource(R.drawable.icn_my_music_dl);
            mDownloadInit.setVisibility(View.VISIBLE);
        }

        /**
         * Shows only the progress ring and blocks selection while the track downloads.
         */
        public void downLoading() {
            trackChecked.setEnabled(false);
            trackChecked.setClickable(false);
            trackCheckedLL.setClickable(false);
            mDownloadProgreess.setVisibility(View.VISIBLE);
            mDownloadWaitingLayout.setVisibility(View.GONE);
            mDownloadInit.setVisibility(View.GONE);
        }

        /**
         * Sets the same views to the same values as defaultDisplay.
         */
        public void downloadStoped() {
            trackChecked.setEnabled(true);
            trackChecked.setClickable(true);
            trackCheckedLL.setClickable(true);

            mDownloadProgreess.setVisibility(View.GONE);
            mDownloadWaitingLayout.setVisibility(View.GONE);
            mDownloadInit.setImageResource(R.drawable.icn_my_music_dl);
            mDownloadInit.setVisibility(View.VISIBLE);
        }

        public void progressDownload(int progress) {
            mDownloadProgreess.setProgress(progress);
        }


        /**
         * Shows only the waiting layout and blocks selection until the download starts.
         */
        public void downloadWaiting() {
            trackChecked.setEnabled(false);
            trackChecked.setClickable(false);
            trackCheckedLL.setClickable(false);

            mDownloadProgreess.setVisibility(View.GONE);
            mDownloadWaitingLayout.setVisibility(View.VISIBLE);
            mDownloadInit.setVisibility(View.GONE);
        }


    }


    /**
     * The adapter stores a listener of this kind through setDataChangeListener.
     */
    public interface DataChangeListener {

        public void onListDataChangelistner(int flag);
    }
}
