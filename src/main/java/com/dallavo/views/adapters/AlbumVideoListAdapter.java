/*
 * Shows a list of album videos; each row has a thumbnail, a size text and a download indicator
 * that matches the state the download manager reports for that video. onCreateViewHolder inflates
 * a row, and its holder starts in the default look. onBindViewHolder then fills the row from the
 * Video at that position, resets the row background and calls one holder method per download state
 * to switch the overlays. Taps on a thumbnail go to the optional item click listener with the row
 * position.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.downloadservice.HiresDownloadUtil;
import com.dallavo.models.db.bean.Video;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.UtilsFunction;

import java.util.List;

public class AlbumVideoListAdapter extends RecyclerView.Adapter<AlbumVideoListAdapter.AlbumVideoViewHolder> {

    /**
     * Read by bind and by the item count; it may be null, which getItemCount treats as an empty
     * list.
     */
    private List<Video> mVideos;
    private final Context mContext;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public AlbumVideoListAdapter(Context context, List<Video> videos) {
        mContext = context;
        mVideos = videos;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public AlbumVideoViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        AlbumVideoViewHolder viewHolder = new AlbumVideoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_album_video, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AlbumVideoViewHolder viewHolder, final int position) {
        final Video video = mVideos.get(position);
        viewHolder.mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener gets no parent and an id of 0, so only the view and the
                    // position carry data.
                    mOnItemClickListener.onItemClick(null, v, position, 0);
                }
            }
        });

        // The size is shown as the result of bytes2mb on the size cut to an int, followed by M.
        viewHolder.downloadSizeTime.setText(UtilsFunction.bytes2mb(video.getSize().intValue()) + "M");
        if (video.getThumbnail() != null) {
            ImageLoaderUtil.displayImage(video.getThumbnail(), viewHolder.mVideoView);
        }
        //设置下载状态
        String key= HiresDownloadUtil.getTaskNameFromObject(video);
        // Resetting to the background captured at creation undoes the finish color set by
        // downloadComplete, so a row bound again after its state changes does not keep that color.
        viewHolder.downFramel.setBackground(viewHolder.mDefaultBackground);
        // The state is looked up by the task name derived from the video. FAILED and STOPED share
        // the paused look, and DOWNLOADING also sets the ring from the video's percentage.
        switch (HiresDownloadManager.getInstance().getDownloadState(key)) {
            case NOTINIT:
                viewHolder.notInit();
                break;
            case WAITING:
                viewHolder.downloadWaiting();
                break;
            case DOWNLOADING:
                viewHolder.downLoading();
                viewHolder.progressDownload(video.getPenctage());
                break;
            case COMPLETE:
                viewHolder.downloadComplete();
                break;
            case FAILED:
            case STOPED:
                viewHolder.downloadStoped();
                break;


        }


    }

    @Override
    public int getItemCount() {
        return mVideos == null ? 0 : mVideos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    /**
     * Not static because downloadComplete reads the adapter's context to get the finish color.
     */
    public class AlbumVideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.album_video)
        ImageView mVideoView;
        @BindView(R.id.image_download)
        LinearLayout mImageDownload;
        @BindView(R.id.image_play)
        ImageView mImagePlay;
        @BindView(R.id.download_progress)
        DonutProgress mDownloadProgreess;
        @BindView(R.id.download_size_time)
        TextView downloadSizeTime;
        @BindView(R.id.download_progress_waiting)
        TextView mDownloadProgreessWaiting;
        @BindView(R.id.down_fl)
        FrameLayout downFramel;
        /**
         * Background of the row frame as inflated, kept so onBindViewHolder can restore it.
         */
        Drawable mDefaultBackground;

        AlbumVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured right after binding, before any state method replaces the background.
            mDefaultBackground = downFramel.getBackground();
            defaultDisplay();
        }


        public void defaultDisplay() {
            // 默认显示
            mImagePlay.setVisibility(View.GONE);
            mImageDownload.setVisibility(View.VISIBLE);
            mDownloadProgreess.setVisibility(View.GONE);
            mDownloadProgreessWaiting.setVisibility(View.GONE);
        }

        public void downLoading() {
            mImagePlay.setVisibility(View.GONE);
            mImageDownload.setVisibility(View.GONE);
            mDownloadProgreess.setVisibility(View.VISIBLE);
            mDownloadProgreessWaiting.setVisibility(View.GONE);
        }

        public void notInit() {
            mImagePlay.setVisibility(View.GONE);
            mImageDownload.setVisibility(View.VISIBLE);
            mDownloadProgreess.setVisibility(View.GONE);
            // The icon inside the download layout is swapped by id: the plain download icon here,
            // and the pause icon for the stopped and waiting states.
            ImageView view= (ImageView) mImageDownload.findViewById(R.id.image_download_img);
            view.setImageResource(R.drawable.icn_albumview_video_dl);
            mDownloadProgreessWaiting.setVisibility(View.GONE);
        }

        public void downloadComplete() {
            downFramel.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.colorBackgroundDownloadFinish)));
            mImagePlay.setVisibility(View.VISIBLE);
            mImageDownload.setVisibility(View.GONE);
            mDownloadProgreess.setVisibility(View.GONE);
            mDownloadProgreessWaiting.setVisibility(View.GONE);
        }

        public void downloadStoped() {
            mImagePlay.setVisibility(View.GONE);
            mImageDownload.setVisibility(View.VISIBLE);
            ImageView view= (ImageView) mImageDownload.findViewById(R.id.image_download_img);
            view.setImageResource(R.drawable.icn_albumview_video_dl_pause);
            mDownloadProgreess.setVisibility(View.GONE);
            mDownloadProgreessWaiting.setVisibility(View.GONE);
        }

        /**
         * Sets only the ring value; callers show the ring first with downLoading.
         */
        public void progressDownload(int percent) {
            mDownloadProgreess.setProgress(percent);
        }

        public void downloadWaiting() {
            mImagePlay.setVisibility(View.GONE);
            mImageDownload.setVisibility(View.VISIBLE);
            ImageView view= (ImageView) mImageDownload.findViewById(R.id.image_download_img);
            view.setImageResource(R.drawable.icn_albumview_video_dl_pause);
            mDownloadProgreess.setVisibility(View.GONE);
            // Waiting differs from stopped only by also showing the waiting text next to the pause
            // icon.
            mDownloadProgreessWaiting.setVisibility(View.VISIBLE);
        }
    }
}
