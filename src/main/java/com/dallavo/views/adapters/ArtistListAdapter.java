/*
 * Shows a paged list of artists in a RecyclerView, with a footer row for loading more. The adapter
 * keeps the caller's list itself, and a null entry in it stands for the footer row. A scroll
 * listener added in the constructor asks the OnLoadMoreListener for the next page when the user
 * nears the end; mIsLoading blocks repeat requests until the caller calls setLoaded, and
 * setLastPage both stops further requests and switches the footer to its no-more-data text. Row
 * clicks are passed on to an AdapterView.OnItemClickListener.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.db.bean.Artist;
import com.dallavo.utils.ImageLoaderUtil;

import java.util.List;

public class ArtistListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;

    private OnLoadMoreListener mOnLoadMoreListener;

    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Held by reference, not copied, so the caller adds pages or the null footer to this same list
     * and then notifies the adapter.
     */
    private final List<Artist> mArtist;

    private final int VIEW_TYPE_ITEM = 0;
    /**
     * Negative, so it can never clash with the item view types, which are zero or more.
     */
    private final int VIEW_TYPE_LOADING = -1;
    /**
     * Set true just before onLoadMore runs and false only through setLoaded, so the caller must
     * call setLoaded after every load or no further page is ever requested.
     */
    private boolean mIsLoading;
    private boolean mIsLastPage = false;

    private int mTotalItemCount;
    private int mLastVisibleItem;
    /**
     * Number of unseen rows below the last visible one at which a load starts.
     */
    private int mVisibleThreshold = 2;
    
    public ArtistListAdapter(Context context, List<Artist> artist, RecyclerView recyclerView) {
        this.mContext = context;
        this.mArtist = artist;
        // The cast requires the RecyclerView to already have a LinearLayoutManager set when the
        // adapter is built.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mTotalItemCount = linearLayoutManager.getItemCount();
                mLastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Loads once fewer than mVisibleThreshold rows lie beyond the last visible one:
                // with 20 rows, last visible 17 gives 20 < 20, false; last visible 18 gives 20 <
                // 21, true. With nothing visible the position is -1, so a list of 0 or 1 rows also
                // triggers.
                if (!mIsLoading && mTotalItemCount < (mLastVisibleItem + 1 + mVisibleThreshold)
                        && !mIsLastPage) {
                    if (mOnLoadMoreListener != null) {
                        // The flag is raised before the callback so that scroll events arriving
                        // during the load do not ask again.
                        mIsLoading = true;
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the footer; any other row gets its own position as view type, which
        // onCreateViewHolder treats as an item because it is not negative.
        return mArtist.get(position) == null ? VIEW_TYPE_LOADING : position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == VIEW_TYPE_LOADING) {
            View loadView = LayoutInflater.from(mContext).inflate(R.layout.item_loading_more, viewGroup, false);
            return new LoadingViewHolder(loadView);
        } else if (type >= VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.artist_list_item, viewGroup, false);
            return new ViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final Artist artist = mArtist.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mArtistName.setText(artist.getName());
            viewHolder.mArtistListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Reports the position the row had when it was bound, with no parent view
                        // and an id of 0.
                        mOnItemClickListener.onItemClick(null, view, position, 0L);
                    }
                }
            });

            // The image is only requested for a non-empty URL; an empty or null URL leaves the
            // ImageView as it is.
            if (artist.getIconUrl() != null && !artist.getIconUrl().equals("")) {
                ImageLoaderUtil.displayImage(artist.getIconUrl(), viewHolder.mArtistImage);
            }
        } else if (holder instanceof LoadingViewHolder) {
            ArtistListAdapter.LoadingViewHolder loadingHolder = (ArtistListAdapter.LoadingViewHolder) holder;
            // The footer shows its end text with the spinner hidden on the last page, and the
            // loading text with the spinner showing otherwise.
            if (mIsLastPage) {
                loadingHolder.mLoadingText.setText(R.string.no_more_data);
                loadingHolder.mProgressBar.setVisibility(View.GONE);
            } else {
                loadingHolder.mLoadingText.setText(R.string.refresh_loading);
                loadingHolder.mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mArtist == null ? 0 : mArtist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.artist_image)
        ImageView mArtistImage;

        @BindView(R.id.artist_name)
        TextView mArtistName;

        @BindView(R.id.artist_list_item)
        LinearLayout mArtistListItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_icon)
        public ProgressBar mProgressBar;

        @BindView(R.id.loading_text)
        public TextView mLoadingText;

        public LoadingViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Ends the current load and lets the next scroll or triggerLoading request another page.
     */
    public void setLoaded() {
        this.mIsLoading = false;
    }

    public boolean getIsLoading() {
        return this.mIsLoading;
    }

    public void setLastPage(boolean isLastPage) {
        this.mIsLastPage = isLastPage;
    }
    /**
     * Starts a load without scrolling, for example for the first page; it checks only mIsLoading
     * and the listener, not mIsLastPage.
     */
    public void triggerLoading() {
        if (!this.mIsLoading && mOnLoadMoreListener != null) {
            this.mIsLoading = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
