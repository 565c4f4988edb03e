/*
 * Shows track search results in a RecyclerView that pages as the user scrolls; a null entry in the
 * track list marks the loading footer, and every other entry shows its highlighted title and first
 * album name. A scroll listener set up by the constructor asks the load-more listener for data
 * when the last visible row comes within two rows of the end. It sets isLoading so the request is
 * made once. The caller clears the flag with setLoaded after appending data, and calls
 * setLastPage(true) to stop scroll-driven loads and show the no-more-data footer.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Track;

import java.util.List;

public class SearchResultTrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = -1;
    private final Context mContext;
    private final List<Track> mTracks;
    private final RecyclerView mRecyclerView;
    private boolean mIsLastPage = false;

    private OnLoadMoreListener mOnLoadMoreListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    private boolean isLoading;

    /**
     * The next page is requested when no more than this many rows remain past the last visible
     * one.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;

    public SearchResultTrackAdapter(Context context, List<Track> tracks, RecyclerView recyclerView) {
        mContext = context;
        mTracks = tracks;
        mRecyclerView = recyclerView;

        // The RecyclerView must already use a LinearLayoutManager here, because the cast fails
        // otherwise and the listener keeps this instance.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Worked example: with 30 items and the last visible row at 28, 30 <= 28 + 2 holds
                // and a load starts; at 27 it does not. Nothing starts while a batch is pending.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (!mIsLastPage) {
                        if (mOnLoadMoreListener != null) {
                            // Raised before the callback runs, so scrolls during onLoadMore cannot
                            // request the same page again.
                            isLoading = true;
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });

    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each non-null row uses its position as its view type, and the footer alone uses -1. As a
        // result, holders are reused only for the same position.
        return mTracks.get(position) == null ? VIEW_TYPE_LOADING : position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loading_more, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType >= VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_result_item_track, parent, false);
            return new TrackViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TrackViewHolder) {
            Track track = mTracks.get(position);
            TrackViewHolder mTrackViewHolder = (TrackViewHolder) holder;
            // Takes the first highlighted name, so each track needs at least one. The em tags
            // become font color tags that Html.fromHtml draws in color.
            String trackName = track.getHighlights().getName().get(0)
                    .replace("<em>", "<font color='#C5B398'>")
                    .replace("</em>", "</font>");
            mTrackViewHolder.mTrackTitle.setText(Html.fromHtml(trackName));
            // Uses the first album's name, so each track must have at least one album.
            mTrackViewHolder.mTrackAlbum.setText(track.getAlbums().get(0).getName());
            mTrackViewHolder.mTrackListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Passes the position captured when the row was bound, together with a
                        // null AdapterView and an id of 0.
                        mOnItemClickListener.onItemClick(null, view, position, 0L);
                    }
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The footer state is read at bind time, so after setLastPage the footer must be bound
            // again before it changes.
            if (mIsLastPage) {
                loadingViewHolder.mLoadingText.setText(R.string.no_more_data);
                loadingViewHolder.mProgressBar.setVisibility(View.GONE);
            } else {
                loadingViewHolder.mLoadingText.setText(R.string.refresh_loading);
                loadingViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mTracks == null ? 0 : mTracks.size();
    }

    /**
     * Call once a batch has arrived; until then isLoading stays true and neither scrolling nor
     * triggerLoading can request more.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public boolean isLoaded() {
        return !isLoading;
    }

    public void setLastPage(boolean isLastPage) {
        mIsLastPage = isLastPage;
    }

    /**
     * Implemented by the caller to fetch the next page; the caller must then call setLoaded.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Requests a page without scrolling. It skips the mIsLastPage check that the scroll path
     * applies.
     */
    public void triggerLoading() {
        if (!isLoading && mOnLoadMoreListener != null) {
            isLoading = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    static class TrackViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_result_track_title)
        TextView mTrackTitle;

        @BindView(R.id.search_result_track_album)
        TextView mTrackAlbum;

        @BindView(R.id.search_result_item_track)
        LinearLayout mTrackListItem;

        TrackViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_icon)
        public ProgressBar mProgressBar;
        @BindView(R.id.loading_text)
        public TextView mLoadingText;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
