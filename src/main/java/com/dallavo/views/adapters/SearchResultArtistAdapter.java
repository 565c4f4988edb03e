/*
 * Shows artist search results in a RecyclerView that loads more as the user scrolls: a null entry
 * in the artist list stands for a loading footer row, and every other entry is drawn as a
 * highlighted artist name. The constructor installs a scroll listener that calls the load-more
 * listener once the last visible row is within two rows of the end, and it sets isLoading so the
 * listener fires once per batch. The caller must call setLoaded after it appends data, and
 * setLastPage(true) when nothing remains. That stops scroll-driven loads and switches the footer
 * to its no-more-data text.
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
import com.dallavo.models.db.bean.Artist;

import java.util.List;

public class SearchResultArtistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = -1;
    private final Context mContext;
    private final List<Artist> mArtistList;
    private final RecyclerView mRecyclerView;
    private boolean mIsLastPage = false;

    private OnLoadMoreListener mOnLoadMoreListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    private boolean isLoading;

    /**
     * Number of rows left past the last visible one at which the next page is requested.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;

    public SearchResultArtistAdapter(Context context, List<Artist> artistList, RecyclerView recyclerView) {
        mContext = context;
        mArtistList = artistList;
        mRecyclerView = recyclerView;
        // The cast needs the RecyclerView to have a LinearLayoutManager before the adapter is
        // built; the listener keeps using this one instance even if the manager is replaced later.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Worked example: with 20 items and the last visible row at position 18, 20 <= 18
                // + 2 holds, so a load starts; at position 17, 20 <= 19 fails. While isLoading is
                // true, further scrolls do nothing.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (!mIsLastPage) {
                        if (mOnLoadMoreListener != null) {
                            // The flag is set before the callback, so a scroll event raised while
                            // onLoadMore runs cannot start a second load.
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
        // A non-null row reports its own position as its view type, so each position is its own
        // type and only the footer uses -1. RecyclerView then reuses a holder only for the same
        // position.
        return mArtistList.get(position) == null ? VIEW_TYPE_LOADING : position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loading_more, parent, false);
            RecyclerView.ViewHolder viewHolder = new LoadingViewHolder(view);
            return viewHolder;
        } else if (viewType >= VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_result_item_artist, parent, false);
            RecyclerView.ViewHolder viewHolder = new ArtistViewHolder(view);
            return viewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArtistViewHolder) {
            Artist artist = mArtistList.get(position);
            ArtistViewHolder artistViewHolder = (ArtistViewHolder) holder;
            // Takes the first highlighted name, so each artist needs at least one. The em tags
            // become font color tags, which Html.fromHtml renders as colored text.
            String artistName = artist.getHighlights().getName().get(0)
                    .replace("<em>", "<font color='#C5B398'>")
                    .replace("</em>", "</font>");
            artistViewHolder.mAlbumArtist.setText(Html.fromHtml(artistName));
            artistViewHolder.mAlbumListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Reports the position captured when the row was bound, with a null
                        // AdapterView and an id of 0.
                        mOnItemClickListener.onItemClick(null, view, position, 0L);
                    }
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The footer reads mIsLastPage only when it is bound, so a change appears only after
            // the footer row is bound again.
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
        return mArtistList == null ? 0 : mArtistList.size();
    }

    /**
     * Must be called once a requested batch has arrived; otherwise isLoading stays true, and
     * neither scrolling nor triggerLoading asks for more.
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
     * Implemented by the caller to fetch the next batch; once the data is appended, the caller
     * must call setLoaded.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Starts a load without any scrolling. Unlike the scroll path, it does not check mIsLastPage.
     */
    public void triggerLoading() {
        if (!isLoading && mOnLoadMoreListener != null) {
            isLoading = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    static class ArtistViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_result_artist_name)
        TextView mAlbumArtist;

        @BindView(R.id.search_result_item_artist)
        LinearLayout mAlbumListItem;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, so both ids must exist in the
         * row layout.
         */
        ArtistViewHolder(@NonNull View itemView) {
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
