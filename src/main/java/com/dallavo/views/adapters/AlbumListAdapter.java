/*
 * Shows a paged list of albums in a RecyclerView, where a null list entry stands for a loading
 * footer row. The constructor adds a scroll listener to the RecyclerView's LinearLayoutManager.
 * When the user nears the end, the listener sets isLoading and calls the load-more listener. The
 * caller then adds rows and calls setLoaded to allow the next request, and calls setLastPage to
 * stop scroll-driven requests. getItemViewType tells footer entries from album entries,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the same
 * list passed to the constructor.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.db.bean.Album;
import com.dallavo.utils.ImageLoaderUtil;

import java.util.List;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Read directly for the count, view types and binding; a null entry marks the footer row.
     */
    private final List<Album> mAlbums;

    final private int VIEW_TYPE_ITEM = 0;
    /**
     * Negative, so it cannot collide with album view types, which are positions 0 and up.
     */
    final private int VIEW_TYPE_LOADING = -1;
    private final int HOT_ALBUM_LIST_RED_NUM = 3;

    /**
     * Once true, scrolling stops requesting data and the footer shows the no-more-data text
     * without the spinner.
     */
    private boolean mIsLastPage = false;

    private OnLoadMoreListener mOnLoadMoreListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Set just before each onLoadMore call and cleared only by setLoaded, so at most one request
     * is outstanding between those calls.
     */
    private boolean isLoading;
    /**
     * Number of rows that may still lie below the last visible one before a load is requested.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;

    public AlbumListAdapter(Context context, List<Album> albums,
                            RecyclerView recyclerView) {
        this.mContext = context;
        this.mAlbums = albums;

        // The RecyclerView must already have a LinearLayoutManager; a different manager type makes
        // this cast throw.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires when fewer than visibleThreshold rows lie past the last visible one. With
                // 20 items and last visible position 18, 20 < 18 + 1 + 2 = 21, so it loads. At
                // position 17, 20 < 20 is false.
                if (!isLoading && totalItemCount < (lastVisibleItem +
                        1 + visibleThreshold) && !mIsLastPage) {
                    if (mOnLoadMoreListener != null) {
                        // Setting the flag first keeps later scroll events from calling onLoadMore
                        // again until setLoaded.
                        isLoading = true;
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each album row returns its own position as its type, so every album position gets a
        // distinct type, while all footer rows share -1.
        return mAlbums.get(position) == null ? VIEW_TYPE_LOADING : position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View loadingView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_loading_more, parent, false);
            return new LoadingViewHolder(loadingView);
        } else if (viewType >= VIEW_TYPE_ITEM) {
            View albumItemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_download_album, parent, false);
            return new AlbumViewHolder(albumItemView);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        if (holder instanceof AlbumViewHolder) {
            Album album = mAlbums.get(index);
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
            albumViewHolder.mAlbumTitle.setText(album.getName());
            albumViewHolder.mAlbumArtist.setText(album.getAritst());
            // When isUnpurchasable4EachTrack is false, the discount price shows after a yen sign.
            // Otherwise the price is hidden with INVISIBLE, so it still takes up its space in the
            // row.
            if (!album.isUnpurchasable4EachTrack()) {
                albumViewHolder.mAlbumPrice.setVisibility(View.VISIBLE);
                albumViewHolder.mAlbumPrice.setText("\u00a5" + album.getDiscountPrice());
            } else {
                albumViewHolder.mAlbumPrice.setVisibility(View.INVISIBLE);
            }
            // A new click listener is set on each bind, replacing the one a recycled view held. It
            // keeps this bind's index and reads mOnItemClickListener at click time, so a listener
            // set later still gets clicks. The AdapterView argument is passed as null and the id
            // as 0.
            albumViewHolder.mAlbumListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(null, view, index, 0);
                    }
                }
            });
            // The default cover is set explicitly when there is no small icon, so a reused view
            // does not keep the previous album's image.
            if (album.getSmallIcon() != null) {
                ImageLoaderUtil.displayImage(album.getSmallIcon(), albumViewHolder.mAlbumImage);
            } else {
                albumViewHolder.mAlbumImage.setImageResource(R.drawable.ic_albumview_cover_default);
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The footer reflects mIsLastPage only when it is bound; after setLastPage it changes
            // only once the row is rebound.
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
        // A null list counts as zero rows.
        return mAlbums == null ? 0 : mAlbums.size();
    }

    /**
     * Must be called after each load ends; until then neither scrolling nor triggerLoading asks
     * for more.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    /**
     * ButterKnife.bind fills its two fields through the matching ViewBinding class.
     */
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
     * Fields are package-private so the binding class in this package can assign and clear them.
     */
    static class AlbumViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.album_list_item_image_main)
        ImageView mAlbumImage;
        @BindView(R.id.album_list_item_text_main)
        TextView mAlbumTitle;

        @BindView(R.id.album_artist)
        TextView mAlbumArtist;
        @BindView(R.id.album_price)
        TextView mAlbumPrice;

        @BindView(R.id.album_item_main)
        RelativeLayout mAlbumListItem;

        AlbumViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only stores the flag; the scroll check and the next footer bind read it.
     */
    public void setLastPage(boolean isLastPage) {
        this.mIsLastPage = isLastPage;
    }

    /**
     * Requests a load without any scrolling. Unlike the scroll path it ignores mIsLastPage, but it
     * still does nothing while isLoading is set or when no listener is present.
     */
    public void triggerLoading() {
        if (!isLoading) {
            if (mOnLoadMoreListener != null) {
                isLoading = true;
                mOnLoadMoreListener.onLoadMore();
            }
        }

    }

    /**
     * Called with isLoading already true; the implementer must call setLoaded afterwards to allow
     * the next request.
     */
    public interface OnLoadMoreListener {
        public void onLoadMore();
    }
}
