/*
 * Shows a paged list of followed albums in a RecyclerView and asks the caller for the next page as
 * the user scrolls near the end. A null entry in the caller's list marks the loading footer:
 * getItemViewType maps it to VIEW_TYPE_LOADING, onCreateViewHolder inflates the footer for that
 * type, and onBindViewHolder shows either a spinner or an end-of-data message depending on
 * mIsLastPage. The isLoading flag is shared by the scroll listener, triggerLoading and setLoading.
 * A load request sets it, and the caller must clear it with setLoading(false) once the page
 * arrives, or no further page is requested.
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
import com.dallavo.models.db.bean.FollowedAlbum;
import com.dallavo.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowedAlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The initializer's empty list is replaced by the constructor argument, which is kept by
     * reference and may be null; getItemCount treats null as empty.
     */
    private List<FollowedAlbum> mFollowAlbumList = new ArrayList<>();
    private final RecyclerView mRecyclerView;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Both are refreshed from the layout manager on every scroll callback.
     */
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading;
    private final int VIEW_TYPE_ITEM = 0;
    /**
     * Real items use their position as view type, which is never negative, so -1 cannot collide
     * with them.
     */
    private final int VIEW_TYPE_LOADING = -1;
    private boolean mIsLastPage = false;
    /**
     * How many items may remain below the last visible one before the next page is requested.
     */
    private int visibleThreshold = 2;

    public FollowedAlbumListAdapter(Context context, List<FollowedAlbum> followedAlbumList,
                             RecyclerView recyclerView) {
        mContext = context;
        mFollowAlbumList = followedAlbumList;
        mRecyclerView = recyclerView;

        // The RecyclerView must already have a LinearLayoutManager set, because it is cast here
        // and queried on every scroll.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A load starts when fewer than the threshold of items lie beyond the last visible
                // one. With 20 items and threshold 2, last visible position 17 gives 20 < 20, so
                // no load; position 18 gives 20 < 21, so a load starts.
                if (!isLoading && totalItemCount < (lastVisibleItem + 1 + visibleThreshold)
                    && !mIsLastPage) {
                    if (mOnLoadMoreListener != null) {
                        // The flag is set before the callback so that further scroll events during
                        // the request do not fire a duplicate load. It is only set when a listener
                        // exists.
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
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loading_more, parent,
                false);
            viewHolder = new LoadingViewHolder(view);
        } else if (viewType >= VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_album_list, parent, false);
            viewHolder = new FollowedViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FollowedViewHolder) {
            if (mFollowAlbumList.get(position) != null) {
                FollowedAlbum album = mFollowAlbumList.get(position);
                ((FollowedViewHolder) holder).mAlbumTitle.setText(album.getName());
                ((FollowedViewHolder) holder).mAlbumArtist.setText(album.getAritst());
                ((FollowedViewHolder) holder).mAlbumPrice.setText(mContext.getString(R.string.string_price_in_chinese_yuan, album.getPrice()));
                ((FollowedViewHolder) holder).mAlbumListItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // Reports the position bound at this time, with a null parent and id
                            // 0.
                            mOnItemClickListener.onItemClick(null, v, position, 0);
                        }
                    }
                });
                if (album.getSmallIcon() != null) {
                    ImageLoaderUtil.displayImage(album.getSmallIcon(), ((FollowedViewHolder) holder).mAlbumImage);
                }

            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // On the last page the footer stays in the list but switches to a static no-more-data
            // message with the spinner hidden.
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
        int size = 0;
        if (mFollowAlbumList == null) {
            size = 0;
        } else {
            size = mFollowAlbumList.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // An album at position 4 gets type 4, and the null footer entry at position 10 gets -1.
        return mFollowAlbumList.get(position) == null ? VIEW_TYPE_LOADING : position;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Callers clear the flag here after a page load finishes, so the scroll listener can request
     * the next page.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean getLoading() {
        return isLoading;
    }

    /**
     * Marking the last page stops scroll-driven requests and changes the footer text on its next
     * bind; the adapter does not rebind by itself.
     */
    public void setLastPage(boolean last) {
        mIsLastPage = last;
    }

    /**
     * Unlike the scroll path, this ignores mIsLastPage and only guards against a load already in
     * progress or a missing listener.
     */
    public void triggerLoading() {
        if (!isLoading && mOnLoadMoreListener != null) {
            isLoading = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    static class FollowedViewHolder extends RecyclerView.ViewHolder {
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

        public FollowedViewHolder(View view) {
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
     * Called with isLoading already true; loading stays blocked until setLoading(false) is called.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
