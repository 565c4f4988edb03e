/*
 * Shows a ranked, vertical list of tracks in a RecyclerView and asks a listener for more rows as
 * the user nears the end. A null entry in the track list becomes the loading footer, and every
 * other entry becomes an album row with rank, title, artist, price and cover. Before calling
 * onLoadMore, the scroll listener or triggerLoading sets isLoading. After new data is handled, the
 * caller must call setLoaded, or no further page is requested. Once setLastPage(true) is set,
 * scrolling no longer requests pages and the footer shows its no-more-data text.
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
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Track;
import com.dallavo.utils.ImageLoaderUtil;

import java.util.List;

public class TrackVerticalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    /**
     * Item rows use their position as view type, so every item type is 0 or higher; -1 cannot
     * collide with one.
     */
    private final int VIEW_TYPE_LOADING = -1;
    /**
     * Positions 0 to 2, which show ranks 1 to 3, get the highlighted rank color.
     */
    private final int HOT_TRACK_LIST_RED_NUM = 3;
    private final Context mContext;
    private boolean mIsLastPage = false;
    private final RecyclerView mRecyclerView;

    private AdapterView.OnItemClickListener mOnItemClickListener;

    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * A load starts once fewer than this many rows remain past the last visible one.
     */
    private int visibleThreshold = 2;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Blocks repeat onLoadMore calls; it is set true before each request and reset only by
     * setLoaded.
     */
    private boolean isLoading;
    private final List<Track> mTracks;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listner) {
        this.mOnLoadMoreListener = listner;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading footer. Any real track returns its own position as the
        // type, and RecyclerView only reuses a holder for the same type.
        if (mTracks.get(position) == null) {
            return VIEW_TYPE_LOADING;
        }

        return position;
    }

    public TrackVerticalListAdapter(Context context, List<Track> tracks, RecyclerView rv) {
        this.mContext = context;
        this.mTracks = tracks;
        this.mRecyclerView = rv;
        // The RecyclerView must already have a LinearLayoutManager when this adapter is built.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Example with 20 items and threshold 2: last visible position 17 gives 20 < 20,
                // so nothing happens; position 18 gives 20 < 21, so a load starts.
                if (!isLoading && totalItemCount < ((lastVisibleItem + 1) + visibleThreshold)) {
                    if (!mIsLastPage) {
                        if (mOnLoadMoreListener != null) {
                            isLoading = true;
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder vh = null;
        // Non-loading types are positions, which are never negative, so every real track reaches
        // the album branch.
        if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_loading_more, parent, false);
            vh = new LoadingViewHolder(view);
        } else if (viewType >= VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_album_list, parent, false);
            vh = new AlbumViewHolder(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AlbumViewHolder) {
            final Track track = mTracks.get(position);
            // Each non-null track needs at least one album; only the first album's icon is used.
            final Album album = track.getAlbums().get(0);

            AlbumViewHolder tvh = (AlbumViewHolder) holder;
            tvh.mAlbumTitle.setText(mContext.getString(R.string.hot_track_header_text) + track.getName());
            tvh.mAlbumArtist.setText(mContext.getString(R.string.hot_track_aritst_header_text) + track.getArtist());
            tvh.mAlbumPrice.setText("¥" + track.getPrice());

            // The listener is set again on every bind so it captures this row's position; it
            // passes null as the AdapterView and 0 as the id.
            tvh.mAlbumListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(null, view, position, 0);
                    }
                }
            });

            if (album.getSmallIcon() != null) {
                ImageLoaderUtil.displayImage(album.getSmallIcon(), tvh.mAlbumImage);
            } else {
                tvh.mAlbumImage.setImageResource(R.drawable.ic_albumview_cover_default);
            }

            tvh.mAlbumListItemId.setVisibility(View.VISIBLE);
            // The rank is position + 1; for example, position 0 shows "1".
            tvh.mAlbumListItemId.setText("" + (position + 1));
            // No color is reset for lower ranks. Because the view type equals the position, a
            // holder is only reused at its own position.
            if (position < HOT_TRACK_LIST_RED_NUM) {
                tvh.mAlbumListItemId.setTextColor(mContext.getResources().getColor(R.color.colorHotAlbumRankText));
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder lvh = (LoadingViewHolder) holder;
            // The footer reads mIsLastPage when it is bound, so setLastPage shows only after the
            // footer is bound again.
            if (mIsLastPage) {
                lvh.mLoadingText.setText(R.string.no_more_data);
                lvh.mProgressBar.setVisibility(View.GONE);
            } else {
                lvh.mLoadingText.setText(R.string.refresh_loading);
                lvh.mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mTracks == null ? 0 : mTracks.size();
    }

    /**
     * Call this once a requested page has been handled; until then, neither scrolling nor
     * triggerLoading fires onLoadMore.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setLastPage(boolean isLastPage) {
        mIsLastPage = isLastPage;
    }

    public boolean getLoading() {
        return isLoading;
    }

    /**
     * Requests a page without the scroll-position check and without checking mIsLastPage, but
     * still respects isLoading.
     */
    public void triggerLoading() {
        if (!isLoading && null != mOnLoadMoreListener) {
            isLoading = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_icon)
        public ProgressBar mProgressBar;

        @BindView(R.id.loading_text)
        public TextView mLoadingText;

        public LoadingViewHolder(View view) {
            super(view);
            ButterKnife.bind(LoadingViewHolder.this, view);
        }
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.album_image)
        ImageView mAlbumImage;

        @BindView(R.id.album_title)
        TextView mAlbumTitle;

        @BindView(R.id.album_artist)
        TextView mAlbumArtist;

        @BindView(R.id.album_price)
        TextView mAlbumPrice;

        @BindView(R.id.album_list_item)
        LinearLayout mAlbumListItem;

        @BindView(R.id.album_list_item_id)
        TextView mAlbumListItemId;

        AlbumViewHolder(View view) {
            super(view);
            ButterKnife.bind(AlbumViewHolder.this, view);
            // Caps the title at one line and the artist at two.
            mAlbumTitle.setMaxLines(1);
            mAlbumArtist.setMaxLines(2);
        }
    }
}
