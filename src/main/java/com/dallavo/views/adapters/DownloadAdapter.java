/*
 * Lists download tasks in a RecyclerView. For each position, onBindViewHolder rebuilds the task's
 * info from its stored task name and asks HiresDownloadManager for its current state. It then
 * calls one of the holder's state methods to choose which of icon, waiting layout, progress ring
 * or completed row is visible. downloadBaseInfo fills in the title, size and speed text. Clicks go
 * to a DownloadItemClickListener together with the bound position. Each holder keeps the percent
 * and time of its last bind, so the speed shown depends on successive binds of that holder.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {

	private DownloadItemClickListener mListener;
	private DownloadItemLongClickListener mLongClickListener;
	/**
	 * Held by reference and not copied. The list is read on every bind and by getItemCount.
	 */
	private List<HiresDownloadDataInfo> downloadInfoList;
	/**
	 * Completed tasks whose type name equals this value are shown without a type prefix.
	 */
	private String mHiType;
	private final Context mContext;
	public DownloadAdapter(Context context, List<HiresDownloadDataInfo> downloadInfoList,String hiType) {
		mContext = context;
		this.downloadInfoList = downloadInfoList;
		this.mHiType = hiType;
	}

	@Override
	public DownloadViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		DownloadViewHolder holder = new DownloadViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.download_list_item, viewGroup, false));
		return holder;
	}

	public void setOnItemClickListener(DownloadItemClickListener listener) {
		this.mListener = listener;
	}

	public void setOnItemLongClickListener(DownloadItemLongClickListener longClickListener){
		this.mLongClickListener = longClickListener;
	}

	@Override
	public void onBindViewHolder(DownloadViewHolder holder, final int position) {
		// The row's info is rebuilt from the entry's task name, and its state is queried fresh
		// from the download manager on each bind.
		HiresDownloadDataInfo hiresDownloadDataInfo = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(downloadInfoList.get(position).getTaskName());
		final DownloadState downloadState = HiresDownloadManager.getInstance().getDownloadState(hiresDownloadDataInfo);

		// Reset first because holders are reused. Without this, a completed row's click handler
		// and its hidden frame would carry over to rows in other states.
		holder.down_ll.setOnClickListener(null);
		holder.down_fl.setVisibility(View.VISIBLE);
		switch (downloadState) {
			case NOTINIT:
			case STOPED:
			case FAILED:
				holder.downloadStoped();
				break;
			case WAITING:
				holder.downloadWaiting();
				break;
			case DOWNLOADING:
				int percent = hiresDownloadDataInfo.getPercent();
				// A task still reported as downloading at 100 percent shows an empty ring instead
				// of a full one.
				if (percent == 100) {
					percent = 0;
				}
				holder.progressDownload(percent);
				holder.downLoading();
				break;
			case COMPLETE:
				// Only completed rows get a click handler on the whole row.
				holder.down_ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onItemClick(v, position);
						}
					}
				});
				holder.downloadComplete();
				break;
			default:
				break;
		}
		holder.mDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// Passes the state captured at bind time, which may differ from the state when
					// the button is tapped.
					mListener.onDeleteItemClick(v, position,downloadState);
				}
			}
		});
		holder.down_fl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(v, position);
					// Every row is redrawn after the tap, but only when a listener is set.
					notifyDataSetChanged();
				}
			}
		});

		downloadBaseInfo(holder, hiresDownloadDataInfo,downloadState);
		// The last row hides its divider.
		holder.mItemDivider.setVisibility(position == downloadInfoList.size() - 1 ? View.GONE : View.VISIBLE);
	}

	private void downloadBaseInfo(DownloadViewHolder holder, HiresDownloadDataInfo hiresDownloadDataInfo,DownloadState downloadState) {

		double fileSize = hiresDownloadDataInfo.getFileSize();
		int percent = hiresDownloadDataInfo.getPercent();
		long currentTime = System.nanoTime();
		// The nanosecond difference is divided as a long, giving whole seconds: 1,500,000,000 ns
		// gives 1, and binds under a second apart give 0. On a holder's first bind lastTime is 0,
		// so the difference is the whole nanoTime value.
		double deltaTime = (currentTime - holder.lastTime) / 1000 / 1000 / 1000;
		double deltaPercent = percent - holder.mOldPercent;
		String speed = holder.INIT_DATA;
		// Speed is computed only when the percent grew, is not 100, a previous non-zero percent
		// exists and at least a second passed. Otherwise it stays "0". For example, going from 20
		// to 30 percent of a 50 M file over 2 s gives 10 * 50 / 100 * 1024 / 2 = 2560.00.
		if (percent > holder.mOldPercent && (percent != 100) && (!(holder.mOldPercent == 0)) && deltaTime != 0) {
			double speedTemp = deltaPercent * fileSize / 100 * 1024 / deltaTime;
			BigDecimal bd = new BigDecimal(speedTemp);
			speed = bd.setScale(2, RoundingMode.UP).toString();
		}
		// Stored after use, so the next bind of this holder measures from here. A holder reused
		// for another task carries over the old task's values.
		holder.mOldPercent = percent;
		holder.lastTime = currentTime;
		double downloadSize = fileSize * (double) percent / 100;
		String downloadSizeStr = holder.INIT_DATA;
		// The downloaded size is shown only strictly between 0 and 100 percent. For example, 40
		// percent of 25 M gives 10.00, rounded up to two decimals.
		if (!(percent == 0 || percent == 100)) {
			BigDecimal bd = new BigDecimal(downloadSize);
			downloadSizeStr = bd.setScale(2, RoundingMode.UP).toString();
		}
		if(DownloadState.COMPLETE.equals(downloadState)){

			// A completed task of the adapter's own type shows just its name. Any other task gets
			// a "type: name" prefix.
			if(mHiType.equals(hiresDownloadDataInfo.getTypeName())){
				holder.download_type_name.setText(hiresDownloadDataInfo.getName());
			}else{
				holder.download_type_name.setText(hiresDownloadDataInfo.getTypeName() + ": " + hiresDownloadDataInfo.getName());
			}

			// Completed rows show the total size with the download time and hide the speed.
			holder.trackInfo.setText(hiresDownloadDataInfo.getFileSize() + "M " + hiresDownloadDataInfo.getDownloadTime());
			holder.trackDownloadSpeed.setVisibility(View.GONE);
		} else {
			holder.download_type_name.setText(hiresDownloadDataInfo.getTypeName() + ": " + hiresDownloadDataInfo.getName());
			holder.trackInfo.setText(downloadSizeStr + "M/" + hiresDownloadDataInfo.getFileSize() + "M ");
			// The speed appears only while downloading. Stopped, failed and waiting rows show only
			// the size progress.
			if (downloadState.equals(DownloadState.DOWNLOADING)) {
				holder.trackDownloadSpeed.setText(speed + "K/S");
				holder.trackDownloadSpeed.setVisibility(View.VISIBLE);
			} else {
				holder.trackDownloadSpeed.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getItemCount() {
		if (downloadInfoList == null) {
			return 0;
		} else {
			return downloadInfoList.size();
		}
	}

	/**
	 * Holds the row's views, plus the last percent and bind time that the speed calculation
	 * compares against.
	 */
	public static class DownloadViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.image_download_ll)
		LinearLayout mDownloadWaitingLayout;

		@BindView(R.id.download_init)
		ImageView mDownloadInit;

		@BindView(R.id.download_progress)
		DonutProgress mDownloadProgreess;

		@BindView(R.id.download_type_name)
		TextView download_type_name;

		@BindView(R.id.download_progress_waiting)
		TextView mDownloadProgreessWaiting;

		@BindView(R.id.download_track_baseInfo)
		TextView trackInfo;

		@BindView(R.id.down_fl)
		FrameLayout down_fl;

		@BindView(R.id.down_ll)
		LinearLayout down_ll;

		@BindView(R.id.download_track_baseInfo_ll)
		LinearLayout mTrackBaseInfo;

		@BindView(R.id.download_track_speed)
		TextView trackDownloadSpeed;

		@BindView(R.id.task_delete)
		Button mDelete;

		@BindView(R.id.download_list_item_divider)
		View mItemDivider;

		/**
		 * Text shown for speed and downloaded size when no value is computed.
		 */
		String INIT_DATA = "0";
		int mOldPercent=0;
		long lastTime=0;

		DownloadViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// The row starts in the same look as a stopped download until its first bind.
			defaultDisplay();
		}

		public void downLoading(){
			mDownloadProgreess.setVisibility(View.VISIBLE);
			mDownloadWaitingLayout.setVisibility(View.GONE);
			mDownloadProgreessWaiting.setVisibility(View.GONE);
			mDownloadInit.setVisibility(View.GONE);
			mTrackBaseInfo.setVisibility(View.VISIBLE);
		}

		public void downloadStoped(){
			mDownloadProgreess.setVisibility(View.GONE);
			mDownloadWaitingLayout.setVisibility(View.GONE);
			mDownloadInit.setImageResource(R.drawable.icn_my_music_dl);
			mDownloadInit.setVisibility(View.VISIBLE);
			mDownloadProgreessWaiting.setVisibility(View.GONE);
			mTrackBaseInfo.setVisibility(View.VISIBLE);
		}

		public void progressDownload(int progress){
			mDownloadProgreess.setProgress(progress);
		}

		public void downloadComplete(){
			mDownloadProgreess.setVisibility(View.GONE);
			mDownloadWaitingLayout.setVisibility(View.GONE);
			mDownloadInit.setVisibility(View.GONE);
			mDownloadProgreessWaiting.setVisibility(View.GONE);
			mTrackBaseInfo.setVisibility(View.VISIBLE);
			// Also hides down_fl, which onBindViewHolder makes visible again at the start of every
			// bind.
			down_fl.setVisibility(View.GONE);
		}

		public void downloadWaiting(){
			mDownloadProgreess.setVisibility(View.GONE);
			mDownloadWaitingLayout.setVisibility(View.VISIBLE);
			mDownloadProgreessWaiting.setVisibility(View.VISIBLE);
			mDownloadInit.setVisibility(View.GONE);
			mTrackBaseInfo.setVisibility(View.GONE);
		}

		/**
		 * Sets the same visibility as downloadStoped.
		 */
		public void defaultDisplay(){
			mDownloadProgreess.setVisibility(View.GONE);
			mDownloadWaitingLayout.setVisibility(View.GONE);
			mDownloadInit.setImageResource(R.drawable.icn_my_music_dl);
			mDownloadInit.setVisibility(View.VISIBLE);
			mDownloadProgreessWaiting.setVisibility(View.GONE);
			mTrackBaseInfo.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * onItemClick fires for taps on the frame in any state, and for taps on the whole row once a
	 * task is complete.
	 */
	public interface DownloadItemClickListener {
		void onItemClick(View view, int position);
		void onDeleteItemClick(View view,int position,DownloadState downloadState);
	}

	public interface DownloadItemLongClickListener{
		void onItemLongClick(View view,int position);
	}
}
