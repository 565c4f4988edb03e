/*
 * Backs a paged list of purchased albums in a RecyclerView, where each non-null PurchasedAlbumData
 * becomes an album row and a null entry becomes the loading footer. A scroll listener attached in
 * the constructor calls OnLoadMoreListener as the end nears and sets isLoading so it fires once.
 * The caller then adds the page, calls setLoading(false), and calls setLastPage(true) when no
 * pages remain. Album rows show purchase details, a download count and, for whole-album purchases,
 * a comment button styled by the comment's state; clicks reach the item and comment listeners by
 * position.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.db.bean.AlbumComment;
import com.dallavo.models.db.bean.PurchasedAlbum;
import com.dallavo.utils.ImageLoaderUtil;

import java.util.List;

public class MyMusicAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView mRecyclerView;
    private final Context mContext;
    /**
     * The caller's own list is kept, so the caller adds pages and the null footer entry to it and
     * notifies the adapter.
     */
    private final List<PurchasedAlbumData> mPurchasedAlbumDatas;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Format string filled with the downloaded-track count, read once from resources in the
     * constructor.
     */
    private String mTrackDownloadText;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = -1;
    private boolean mIsLastPage = false;
    /**
     * Set when a load-more request goes out and blocks further requests until the caller clears it
     * with setLoading(false).
     */
    private boolean isLoading;
    /**
     * Loading starts once fewer than visibleThreshold rows remain below the last visible one.
     */
    private int totalItemCount, lastVisibleItem, visibleThreshold = 2;
    private OnItemCommentClickListener mOnItemCommentClickListener;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemCommentClickListener(OnItemCommentClickListener onItemCommentClickListener) {
        mOnItemCommentClickListener = onItemCommentClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading footer; any other row returns its own position as its type,
        // and onCreateViewHolder treats every value of zero or more as an album row. Example:
        // entries [a, b, null] give types 0, 1 and -1.
        return mPurchasedAlbumDatas.get(position) == null ? VIEW_TYPE_LOADING : position;
    }

    public MyMusicAlbumAdapter(Context context, List<PurchasedAlbumData> purchasedAlbumDatas, RecyclerView recyclerView) {
        mContext = context;
        mPurchasedAlbumDatas = purchasedAlbumDatas;
        mRecyclerView = recyclerView;
        mTrackDownloadText = context.getResources().getString(R.string.mymusic_album_track_download_count);

        // The RecyclerView must already have a LinearLayoutManager set, since this cast and the
        // scroll check depend on it.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example with visibleThreshold 2 and 20 items: last visible position 17 gives 20
                // < 20, so nothing loads; at position 18, 20 < 21 holds and one request goes out,
                // after which isLoading blocks repeats.
                if (!isLoading && totalItemCount < (lastVisibleItem + 1) + visibleThreshold && !mIsLastPage) {
                    if (mOnLoadMoreListener != null) {
                        isLoading = true;
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loading_more, parent, false);
            viewHolder = new LoadingViewHolder(view);
        } else if (viewType >= VIEW_TYPE_ITEM){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mymusic_album_list, parent, false);
            viewHolder = new MyMusicAlbumViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyMusicAlbumViewHolder) {
            if (mPurchasedAlbumDatas.get(position) != null) {
                final PurchasedAlbum purchasedAlbum = mPurchasedAlbumDatas.get(position).getPurchasedAlbum();
                final MyMusicAlbumViewHolder holder = (MyMusicAlbumViewHolder) viewHolder;
                holder.mAlbumTitle.setText(purchasedAlbum.getAlbum().getName());
                holder.mAlbumArtist.setText(purchasedAlbum.getAlbum().getAritst());
                // Good type "T" shows the paid track count and hides the comment area. Good types
                // other than "T" and "A" leave the count text and the comment area unchanged.
                if (purchasedAlbum.getGoodType().equals("T")) {
                    holder.mAlbumContentCount.setText("已买: " + purchasedAlbum.getPaidTraksCount() + "首单曲");
                    holder.mMusicCommentRl.setVisibility(View.GONE);
                }
                // For good type "A" the comment area is shown, then updateCommentState styles the
                // button from the album's comment.
                if (purchasedAlbum.getGoodType().equals("A")) {
                    holder.mAlbumContentCount.setText("已买: 整张专辑");
                    holder.mMusicCommentRl.setVisibility(View.VISIBLE);
                    updateCommentState(purchasedAlbum.getAlbumComment(), holder, position);
                }

                holder.mAlbumPurchaseDate.setText("购买日期:" + purchasedAlbum.getAcquistionTime());

                String downloadCountText;
                // Rows of type "A" whose downloaded count equals the paid track count show the
                // whole-album text, and all others show the formatted count. Example: type "A"
                // with 12 paid and 12 downloaded gives the whole-album text, while 5 downloaded
                // gives the format filled with 5.
                if (!purchasedAlbum.getGoodType().equals("A") || (purchasedAlbum.getPaidTraksCount() != mPurchasedAlbumDatas.get(position).getTrackDownloadCount())) {
                    downloadCountText = String.format(mTrackDownloadText, mPurchasedAlbumDatas.get(position).getTrackDownloadCount());
                } else {
                    downloadCountText = mContext.getResources().getString(R.string.mymusic_whole_album);
                }
                holder.mTrackDownloadCount.setText(downloadCountText);

                // Listeners are replaced on each bind and report the position captured at bind
                // time; the item listener gets a null AdapterView and id 0.
                holder.mAlbumListItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(null, view, position, 0);
                        }
                    }
                });

                holder.mMusicComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // TODO: will only send the position here. consider to put more data to retrieve the album later.
                        if (mOnItemCommentClickListener != null) {
                            mOnItemCommentClickListener.onItemCommentClick(position);
                        }
                    }
                });

                if (null != purchasedAlbum.getAlbum().getSmallIcon()) {
                    ImageLoaderUtil.displayImage(purchasedAlbum.getAlbum().getSmallIcon(), holder.mAlbumImage);
                }
            }
        } else if (viewHolder instanceof LoadingViewHolder) {
            LoadingViewHolder holder = (LoadingViewHolder)viewHolder;
            // After setLastPage(true) the footer shows the no-more-data text without a spinner,
            // otherwise the loading text with a spinner; the footer changes only when it is
            // rebound.
            if (mIsLastPage) {
                holder.mLoadingText.setText(R.string.no_more_data);
                holder.mProgressBar.setVisibility(View.GONE);
            } else {
                holder.mLoadingText.setText(R.string.refresh_loading);
                holder.mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps the comment to the button. No comment gives an enabled add button, "W" a disabled
     * waiting-for-review button, "F" an enabled re-edit button with the review-fail note, and "P"
     * hides the comment area. Any other state leaves the button as it was.
     */
    private void updateCommentState(AlbumComment albumComment, MyMusicAlbumViewHolder holder, int position) {
        if (albumComment == null) {
            updateCommentStateByData(true, R.string.music_comment_add, R.color.ssColorWhite, R.drawable.icn_button_brown_bg, false, holder);
        } else {
            String state  = albumComment.getState();
            if ("P".equals(state)) {
                holder.mMusicCommentRl.setVisibility(View.GONE);
            } else if ("W".equals(state)) {
                updateCommentStateByData(false, R.string.music_comment_wait_review, R.color.ssColorFontDis, R.drawable.icn_button_disable_bg, false, holder);
            } else if ("F".equals(state)) {
                updateCommentStateByData(true, R.string.music_comment_reedit, R.color.ssColorWhite, R.drawable.icn_button_brown_bg, true, holder);
            }
        }
    }

    /**
     * Applies one button look in a single place: text, background, text colour from resources,
     * enabled flag, and whether the review-fail note shows.
     */
    private void updateCommentStateByData(boolean enableBtn, int resId, int color, int backgroundResId, boolean showReviewFail, MyMusicAlbumViewHolder holder) {
        holder.mMusicComment.setText(mContext.getResources().getString(resId));
        holder.mMusicComment.setBackgroundResource(backgroundResId);
        holder.mMusicComment.setTextColor(mContext.getResources().getColor(color));
        holder.mMusicComment.setEnabled(enableBtn);
        holder.mMusicCommentFail.setVisibility(showReviewFail ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // Null footer entries are counted too, since each one occupies a row.
        return mPurchasedAlbumDatas == null ? 0 : mPurchasedAlbumDatas.size();
    }

    /**
     * Pairs a purchased album with its downloaded-track count, which onBindViewHolder compares
     * against the paid track count.
     */
    public static class PurchasedAlbumData {
        private PurchasedAlbum purchasedAlbum;
        private int trackDownloadCount;

        public PurchasedAlbumData() {
        }

        public PurchasedAlbumData(PurchasedAlbum purchasedAlbum, int trackDownloadCount) {
            this.purchasedAlbum = purchasedAlbum;
            this.trackDownloadCount = trackDownloadCount;
        }

        public void setPurchasedAlbum(PurchasedAlbum purchasedAlbum) {
            this.purchasedAlbum = purchasedAlbum;
        }

        public PurchasedAlbum getPurchasedAlbum() {
            return purchasedAlbum;
        }

        public void setTrackDownloadCount(int trackDownloadCount) {
            this.trackDownloadCount = trackDownloadCount;
        }

        public int getTrackDownloadCount() {
            return trackDownloadCount;
        }
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public boolean getLoading() {
        return isLoading;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Changes the footer text and stops scroll-triggered loads, but does not rebind the footer, so
     * the caller must notify it for the change to show.
     */
    public void setLastPage(boolean lastPage) {
        mIsLastPage = lastPage;
    }

    /**
     * Requests a page whatever the last-page flag and scroll position are, but only while no load
     * is in progress.
     */
    public void triggerLoading() {
        if (!isLoading && mOnLoadMoreListener != null) {
            isLoading = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_icon)
        public ProgressBar mProgressBar;
        @BindView(R.id.loading_text)
        public TextView mLoadingText;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of one album row, bound by ButterKnife when the holder is created.
     */
    static class MyMusicAlbumViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.album_image)
        ImageView mAlbumImage;
        @BindView(R.id.album_title)
        TextView mAlbumTitle;
        @BindView(R.id.album_artist)
        TextView mAlbumArtist;
        @BindView(R.id.album_content_count)
        TextView mAlbumContentCount;
        @BindView(R.id.album_purchase_date)
        TextView mAlbumPurchaseDate;
        @BindView(R.id.track_download_count)
        TextView mTrackDownloadCount;
        @BindView(R.id.mymusic_album_list_item)
        LinearLayout mAlbumListItem;
        @BindView(R.id.mymusic_comment)
        TextView mMusicComment;
        @BindView(R.id.mymusic_comment_rl)
        RelativeLayout mMusicCommentRl;
        @BindView(R.id.mymusic_comment_review_fail)
        TextView mMusicCommentFail;

        MyMusicAlbumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives only the row position, so the listener must look up the album itself.
     */
    public interface OnItemCommentClickListener {
        void onItemCommentClick(int position);
    }

    /**
     * Marks the row's comment as waiting for review, creating a comment when there is none. Only
     * the branch with an existing comment calls notifyItemChanged; in the other branch the row
     * shows the new state at its next bind.
     */
    public void updateCommentStateByPosition(int position) {
        AlbumComment albumComment = mPurchasedAlbumDatas.get(position).getPurchasedAlbum().getAlbumComment();
        if (albumComment != null) {
            albumComment.setState("W");
            notifyItemChanged(position);
        } else {
            albumComment = new AlbumComment();
            albumComment.setState("W");
            mPurchasedAlbumDatas.get(position).getPurchasedAlbum().setAlbumComment(albumComment);
        }
    }
}
