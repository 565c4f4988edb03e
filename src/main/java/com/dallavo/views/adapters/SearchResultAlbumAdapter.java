/*
 * Lists album search results with paging, where a null entry in the album list marks the footer
 * row. The footer shows a loading spinner, or a no-more-data note after setLastPage(true). The
 * scroll listener added in the constructor calls the load-more listener once the last visible
 * position comes within visibleThreshold of the item count. isLoading then blocks further calls
 * until the caller invokes setLoaded. triggerLoading starts a load directly and checks only
 * isLoading and the listener.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.text.Html;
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
import com.dallavo.utils.ImageLoaderUtil;

import java.util.List;

public class SearchResultAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;

    private final List<Album> mAlbums;
    private final RecyclerView mRecyclerView;

    /**
     * Album rows report their own position as view type, so any value of VIEW_TYPE_ITEM or more
     * means an album row, and VIEW_TYPE_LOADING means the footer.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = -1;

    /**
     * True from the moment a load is requested until setLoaded. It guards both the scroll path and
     * triggerLoading.
     */
    private boolean isLoading;

    private boolean mIsLastPage = false;

    private AdapterView.OnItemClickListener mOnItemClickListener;

    public static interface OnLoadMoreListener {
        void onLoadMore();
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_icon)
        public ProgressBar mProgressBar;

        @BindView(R.id.loading_text)
        public TextView mLoadingText;

        public LoadingViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    private OnLoadMoreListener mOnLoadMoreListener;


    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Load-ahead margin. With 20 items, loading starts once the last visible position reaches 18,
     * since 20 <= 18 + 2.
     */
    private int visibleThreshold = 2;

    public SearchResultAlbumAdapter(final Context context, final List<Album> albums, RecyclerView recyclerView) {
        mContext = context;
        mAlbums = albums;

        mRecyclerView = recyclerView;
        // The RecyclerView must already have a LinearLayoutManager set, because this cast fails
        // for any other manager type.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager
                        .findLastVisibleItemPosition();
                // A load starts only when none is pending, the end is near and the last page has
                // not been reached. A listener must also be set; otherwise nothing happens and
                // isLoading stays false.
                if (!isLoading
                        && totalItemCount <= (lastVisibleItem + visibleThreshold) && !mIsLastPage) {
                    if (mOnLoadMoreListener != null) {
                        // isLoading is set before the callback, so scroll events arriving during
                        // the load do not start a second one.
                        isLoading = true;
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry becomes the footer type, and any other entry returns its position, which
        // onCreateViewHolder treats as an album row.
        return mAlbums.get(position) == null ? VIEW_TYPE_LOADING : position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loading_more, parent, false);
            LoadingViewHolder viewHolder = new LoadingViewHolder(view);
            return viewHolder;
        }

        if (viewType >= VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_result_item_album, parent, false);

            AlbumViewHolder viewHolder = new AlbumViewHolder(view);
            return viewHolder;
        }

        // Reached only for a negative type other than -1, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        if (holder instanceof AlbumViewHolder) {
            Album album = mAlbums.get(index);

            AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
            // Uses the first highlighted name from the search result, so that list must have at
            // least one entry. The <em> marks become font tags so Html.fromHtml colours the
            // matched text.
            String albumName = album.getHighlights().getName().get(0);
            albumName = albumName.replace("<em>","<font color='#C5B398'>");
            albumName = albumName.replace("</em>","</font>");
            albumViewHolder.mAlbumTitle.setText(Html.fromHtml(albumName));
            albumViewHolder.mAlbumArtist.setText(album.getAritst());
            albumViewHolder.mAlbumPrice.setText("\u00a5" + album.getDiscountPrice());

            // Only full albums show a price. Setting the visibility in both branches resets
            // recycled rows.
            if (!album.getFullAlbum()) {
                albumViewHolder.mAlbumPrice.setVisibility(View.GONE);
            } else {
                albumViewHolder.mAlbumPrice.setVisibility(View.VISIBLE);
            }

            // index is captured at bind time. The forwarded click passes null for the AdapterView
            // and 0 for the id.
            albumViewHolder.mAlbumListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(null, v, index, 0);
                    }
                }
            });

            // Without a small icon, the default cover replaces any image left from a recycled row.
            if (album.getSmallIcon() != null) {
                ImageLoaderUtil.displayImage(album.getSmallIcon(), albumViewHolder.mAlbumImage);
            } else {
                albumViewHolder.mAlbumImage.setImageResource(R.drawable.ic_albumview_cover_default);
            }


        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;

            // The footer text and spinner follow mIsLastPage as it stood at bind time, so the
            // footer changes only when it is bound again.
            if ( mIsLastPage ) {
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
        return mAlbums == null ? 0 : mAlbums.size();
    }

    /**
     * The load-more handler must call this when its load ends, or neither scrolling nor
     * triggerLoading will start another load.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public boolean isLoaded() {
        return !isLoading;
    }

    public void setLastPage(boolean lastPage) {
        mIsLastPage = lastPage;
    }

    /**
     * This does not check mIsLastPage, so it can request a load after the last page has been
     * flagged.
     */
    public void triggerLoading() {
        if ( isLoading == false && mOnLoadMoreListener != null ) {
            isLoading = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        AlbumViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.search_result_album_image)
        ImageView mAlbumImage;

        @BindView(R.id.search_result_album_title)
        TextView mAlbumTitle;

        @BindView(R.id.search_result_album_artist)
        TextView mAlbumArtist;

        @BindView(R.id.search_result_album_price)
        TextView mAlbumPrice;

        @BindView(R.id.search_result_item_album)
        LinearLayout mAlbumListItem;
    }
}
