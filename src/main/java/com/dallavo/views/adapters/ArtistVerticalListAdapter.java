/*
 * Shows a paged list of albums in a RecyclerView, with a footer row for loading more. The adapter
 * works on the caller's own list, in which a null entry marks the footer row. A scroll listener
 * added in the constructor calls the OnLoadMoreListener when few rows remain below the visible
 * ones. mIsLoading blocks new requests until setLoaded is called, and setLastPage ends requests
 * and changes the footer text. Each album row shows cover, title, artist and price, and row clicks
 * go to an AdapterView.OnItemClickListener.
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
import com.dallavo.utils.ImageLoaderUtil;

import java.util.List;

public class ArtistVerticalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;

    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Not copied: the caller appends pages and the null footer entry to this list and then
     * notifies the adapter.
     */
    private final List<Album> mAlbums;

    private AdapterView.OnItemClickListener mOnItemClickListener;

    private final int VIEW_TYPE_ITEM = 0;

    /**
     * Below zero so that it differs from every item view type, which is a position of zero or
     * more.
     */
    private final int VIEW_TYPE_LOADING = -1;
    /**
     * Raised before onLoadMore is called and lowered only by setLoaded, so every load must end
     * with setLoaded or loading stops for good.
     */
    private boolean mIsLoading;
    private boolean mIsLastPage = false;
    private int mTotalItemCount;
    private int mLastVisibleItem;
    /**
     * How many rows may remain below the last visible one before the next page is requested.
     */
    private int mVisibleThreshold = 2;

    public ArtistVerticalListAdapter(Context context, List<Album> albums, RecyclerView recyclerView) {
        this.mContext = context;
        this.mAlbums = albums;

        // getLayoutManager must already return a LinearLayoutManager at this point, or the cast
        // fails.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mTotalItemCount = linearLayoutManager.getItemCount();
                mLastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Loads when fewer than mVisibleThreshold rows follow the last visible one: 30
                // rows with row 27 last visible gives 30 < 30, no load; row 28 gives 30 < 31,
                // load.
                if (!mIsLoading && mTotalItemCount < (mLastVisibleItem + 1 + mVisibleThreshold)
                        && !mIsLastPage) {
                    if (mOnLoadMoreListener != null) {
                        // Set before the callback so further scroll events during the load do not
                        // start another one.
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
        // A null entry gives the footer type; a non-null one uses its position as type, and
        // onCreateViewHolder treats every non-negative type as an album row.
        return mAlbums.get(position) == null?VIEW_TYPE_LOADING:position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loading_more, parent, false);
            return new LoadingViewHolder(view);
        } else if (type >= VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_album_list, parent, false);
            return new AlbumViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AlbumViewHolder) {
            final Album album = mAlbums.get(position);
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
            albumViewHolder.mAlbumTitle.setText(album.getName());
            albumViewHolder.mAlbumArtist.setText(album.getAritst());
            // The discount price is joined to a currency sign through string concatenation, so a
            // null price appears as the text null.
            albumViewHolder.mAlbumPrice.setText("¥" + album.getDiscountPrice());
            albumViewHolder.mAlbumListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Passes the bound position with no parent view and an id of 0.
                        mOnItemClickListener.onItemClick(null, view, position, 0L);
                    }
                }
            });
            // A null or empty icon URL skips the load and leaves the image view unchanged.
            if (album.getSmallIcon() != null && !album.getSmallIcon().equals("")) {
                ImageLoaderUtil.displayImage(album.getSmallIcon(), albumViewHolder.mAlbumImage);
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // On the last page the footer shows its no-more-data text without the spinner;
            // otherwise it shows the loading text and the spinner.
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
        // A null list counts as having no rows.
        return mAlbums == null ? 0 : mAlbums.size();
    }

    /**
     * Must be called when a requested page has been handled, so that loading can start again.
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
     * Requests a page directly, for example the first one; unlike the scroll listener it does not
     * check mIsLastPage.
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

    /**
     * Holds the views of one album row; ButterKnife.bind fills the annotated fields from the item
     * view.
     */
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

        AlbumViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the footer's spinner and text, which onBindViewHolder sets according to mIsLastPage.
     */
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
}
