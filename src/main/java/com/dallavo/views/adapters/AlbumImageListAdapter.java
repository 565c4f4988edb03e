/*
 * Shows an album's images as a list where each thumbnail carries a download overlay. On every bind
 * the adapter looks up the image's download state in the HiresDownloadManager singleton by a task
 * name built from the Image, resets the frame background, and calls the holder method for that
 * state. Taps on the picture go to an AdapterView.OnItemClickListener with a null parent and id 0.
 * Each position is its own view type, so holders are not shared between positions.
 */
package com.dallavo.views.adapters;

import android.content.Context;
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

import com.download.lb.assist.DownloadState;
import com.download.lb.utile.DownloadLog;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.downloadservice.HiresDownloadUtil;
import com.dallavo.models.db.bean.Image;
import com.dallavo.utils.ImageLoaderUtil;

import java.util.List;

/** 專輯圖頁展示多圖 */
public class AlbumImageListAdapter
    extends RecyclerView.Adapter<AlbumImageListAdapter.AlbumImageViewHolder> {
  private final Context mContext;
  /**
   * May be null for an empty list: getItemCount reports 0, so onBindViewHolder is not reached.
   */
  private List<Image> mImages;
  private AdapterView.OnItemClickListener mOnItemClickListener;

  public AlbumImageListAdapter(Context context, List<Image> images) {
    this.mContext = context;
    mImages = images;
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  @Override
  public AlbumImageViewHolder onCreateViewHolder(ViewGroup parent, int position) {
    View v =
        LayoutInflater.from(mContext).inflate(R.layout.item_album_image, parent, false);
    return new AlbumImageViewHolder(v);
  }

  @Override
  public void onBindViewHolder(AlbumImageViewHolder viewHolder, final int position) {
    final Image info = mImages.get(position);
    viewHolder.mImageView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mOnItemClickListener != null) {
              mOnItemClickListener.onItemClick(null, v, position, 0);
            }
          }
        });
    // Without a thumbnail the image view is left as is, showing whatever the layout or an earlier
    // bind put there.
    if (info.getThumbnail() != null) {
      ImageLoaderUtil.displayImage(info.getThumbnail(), viewHolder.mImageView);
    }

    DownloadState downloadState =
        HiresDownloadManager.getInstance()
            .getDownloadState(HiresDownloadUtil.getTaskNameFromObject(info));

    // Logs percentage and state on every bind, whatever the state.
    DownloadLog.e(
        "onBindViewHolder = percent = " + info.getPenctage() + ", state=" + downloadState);

    // FAILED and STOPED share the paused look. Only DOWNLOADING pushes the percentage. Any
    // unlisted state leaves the holder as last drawn, apart from the background.
    viewHolder.downFramel.setBackground(viewHolder.mDefaultBackground);
    switch (downloadState) {
      case NOTINIT:
        viewHolder.notInit();
        break;
      case FAILED:
      case STOPED:
        viewHolder.downloadStoped();
        break;
      case DOWNLOADING:
        viewHolder.downLoading();
        viewHolder.progressDownload(info.getPenctage());
        break;
      case COMPLETE:
        viewHolder.downloadComplete();
        break;
      case WAITING:
        viewHolder.downloadWaiting();
        break;
      default:
        break;
    }
  }

  @Override
  public int getItemCount() {
    return mImages == null ? 0 : mImages.size();
  }

  @Override
  public int getItemViewType(int position) {
    return position;
  }

  public class AlbumImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.album_image)
    ImageView mImageView;

    @BindView(R.id.image_download)
    LinearLayout mImageDownload;

    @BindView(R.id.download_progress)
    DonutProgress mDownloadProgreess;

    @BindView(R.id.download_progress_waiting)
    TextView mDownloadProgreessWaiting;

    @BindView(R.id.down_fl)
    FrameLayout downFramel;

    /**
     * Background the layout gave down_fl, captured once so each bind can undo downloadComplete's
     * finish colour.
     */
    private final Drawable mDefaultBackground;

    AlbumImageViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      mDefaultBackground = downFramel.getBackground();
      // Starts every new holder with the download button shown and both progress views hidden,
      // before any state is known.
      defaultDisplay();
    }

    public void downloadComplete() {
      // Each bind restores the original background before a state is applied.
      downFramel.setBackgroundColor(
          mContext.getResources().getColor(R.color.colorBackgroundDownloadFinish));
      // Completed images show no overlay, only the finish-coloured frame.
      mImageDownload.setVisibility(View.GONE);
      mDownloadProgreess.setVisibility(View.GONE);
      mDownloadProgreessWaiting.setVisibility(View.GONE);
    }

    /**
     * Shows the ring only; the caller sets its value with progressDownload right after.
     */
    public void downLoading() {
      mImageDownload.setVisibility(View.GONE);
      mDownloadProgreess.setVisibility(View.VISIBLE);
      mDownloadProgreessWaiting.setVisibility(View.GONE);
    }

    /**
     * notInit and downloadStoped show the same views and differ only in the icon: the plain
     * download icon here, the pause icon there.
     */
    public void notInit() {
      mImageDownload.setVisibility(View.VISIBLE);
      mDownloadProgreess.setVisibility(View.GONE);
      ((ImageView) mImageDownload.findViewById(R.id.image_download_img))
          .setImageResource(R.drawable.icn_albumview_video_dl);
      mDownloadProgreessWaiting.setVisibility(View.GONE);
    }

    public void downloadStoped() {
      mImageDownload.setVisibility(View.VISIBLE);
      ((ImageView) mImageDownload.findViewById(R.id.image_download_img))
          .setImageResource(R.drawable.icn_albumview_video_dl_pause);
      mDownloadProgreess.setVisibility(View.GONE);
      mDownloadProgreessWaiting.setVisibility(View.GONE);
    }

    public void progressDownload(int progress) {
      // Takes the Image's percentage as given, e.g. 42 draws the ring at 42, with range handling
      // left to DonutProgress.
      mDownloadProgreess.setProgress(progress);
    }

    public void downloadWaiting() {
      // Shows the button and the waiting text together without touching the icon, so the icon
      // stays as the last state or the layout set it.
      mImageDownload.setVisibility(View.VISIBLE);
      mDownloadProgreess.setVisibility(View.GONE);
      mDownloadProgreessWaiting.setVisibility(View.VISIBLE);
    }

    public void defaultDisplay() {
      // Same visibility as notInit but without setting the icon, leaving it as the layout defines
      // it.
      mImageDownload.setVisibility(View.VISIBLE);
      mDownloadProgreess.setVisibility(View.GONE);
      mDownloadProgreessWaiting.setVisibility(View.GONE);
    }
  }
}
