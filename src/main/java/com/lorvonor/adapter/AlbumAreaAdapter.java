/*
 * Shows albums in a RecyclerView and asks the caller for more data as the list is scrolled near
 * its end. A null entry in the album list stands for a status row: getItemViewType gives it the
 * loading type, and onBindViewHolder shows either a spinner or a no-more-data text, depending on
 * the last-page flag. The scroll listener and triggerLoading both set isLoading before they call
 * the load-more listener. Only setLoaded resets it, so the caller must call setLoaded after each
 * page, and setLastPage once no pages are left, or no later load is requested. Tapping a row opens
 * MusicAlbumActivity for that album.
 */
package com.lorvonor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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

import com.lorvonor.app.MusicAlbumActivity;
import com.lorvonor.utils.StringUtils;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseAlbumBean;
import com.dallavo.universal.widget.NetImageView;

import java.util.Arrays;
import java.util.List;

public class AlbumAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    /**
     * -1 cannot clash with album rows, whose view types are their positions and so are zero or
     * more.
     */
    private final int VIEW_TYPE_LOADING = -1;
    private final int HOT_ALBUM_LIST_RED_NUM = 3;
    private boolean mIsHotAlbumList;
    /**
     * The list passed in is kept as it is, not copied, so changes the caller makes to it appear
     * after a notify call; a null element marks the status row.
     */
    private final List<BaseAlbumBean> mAlbums;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * True from the moment a load is requested until setLoaded is called; while it is true,
     * neither scrolling nor triggerLoading requests another page.
     */
    private boolean isLoading;
    /**
     * When true, scrolling no longer requests pages and the status row shows the no-more-data
     * text.
     */
    private boolean mIsLastPage = false;

    /**
     * How many rows must still exist past the last visible one; below this, a load is requested.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;

    private final Context mContext;

    /**
     * Passed to MusicAlbumActivity as the "isIA" extra when a row is tapped.
     */
    private boolean isIa;

    public AlbumAreaAdapter(Context context, List<BaseAlbumBean> albums, RecyclerView recyclerView,boolean isIa) {
        mContext = context;
        this.mAlbums = albums;
        mIsHotAlbumList = false;

        this.isIa = isIa;

        // The RecyclerView must already have a LinearLayoutManager when this constructor runs; the
        // scroll listener reads the item count and the last visible position from it.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView,
                                           int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager
                                .findLastVisibleItemPosition();
                        // With 20 items and a threshold of 2, a last visible position of 17 gives
                        // 20 < 20, so there is no load; position 18 gives 20 < 21, so a load is
                        // requested.
                        if (!isLoading
                                && totalItemCount < (lastVisibleItem + 1) + visibleThreshold
                                && !mIsLastPage) {
                            // Without a listener isLoading stays false, so a listener set later is
                            // still called on the next scroll.
                            if (mOnLoadMoreListener != null) {
                                isLoading = true;
                                mOnLoadMoreListener.onLoadMore();
                            }

                        }
                    }
                });
    }

    public void setType(boolean isHotAlbumList) {
        mIsHotAlbumList = isHotAlbumList;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each non-null row returns its own position as its view type, so every album row has a
        // distinct type; onCreateViewHolder treats any type of zero or more as an album row.
        return mAlbums.get(position) == null ? VIEW_TYPE_LOADING:position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loading_more, parent, false);
            return new LoadingViewHolder(view);
        } else if(viewType >= 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout._item_album_pic, parent, false);
            return new AlbumViewHolder(view);
        }

        // Reached only for negative types other than -1, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AlbumViewHolder) {

            final BaseAlbumBean album = mAlbums.get(position);
            AlbumViewHolder albumViewHolder = (AlbumViewHolder)holder;
            albumViewHolder.tv_album_name.setText(StringUtils.formatNull(album.getName()));
            albumViewHolder.tv_album_direction.setText(StringUtils.formatNull(album.getArtist()));
            albumViewHolder.isHires.setVisibility(album.isHiRes() ? View.VISIBLE : View.GONE);
            albumViewHolder.isPlus.setVisibility(album.isPremium() ? View.VISIBLE:View.GONE);
            // Each visibility is set on every bind, so a row never keeps the label state of an
            // album bound to it before.
            if (!TextUtils.isEmpty(album.getPr_bitRate())){
                albumViewHolder.tv_promotion_3.setVisibility(View.VISIBLE);
                albumViewHolder.tv_promotion_3.setText(album.getPr_bitRate());
            }else {
                albumViewHolder.tv_promotion_3.setVisibility(View.GONE);
            }
            albumViewHolder.isHot.setVisibility(album.isHot() ? View.VISIBLE:View.GONE);
            albumViewHolder.isRa.setVisibility(album.isIs360RA() ? View.VISIBLE:View.GONE);
            albumViewHolder.item_cover.setUrl(album.getIcon());


            // Both promotion labels start hidden, and the comma-separated promotion text then
            // shows one label per entry: "a" shows tv_promotion_1 and "a,b" shows both. Three or
            // more entries fall through the switch and leave both labels hidden.
            albumViewHolder.tv_promotion_1.setVisibility(View.GONE);
            albumViewHolder.tv_promotion_2.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(album.getPromotion())) {
                List<String> items = Arrays.asList(album.getPromotion().split(","));
                switch (items.size()) {
                    case 1:
                        albumViewHolder.tv_promotion_1.setText(items.get(0));
                        albumViewHolder.tv_promotion_1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        albumViewHolder.tv_promotion_1.setText(items.get(0));
                        albumViewHolder.tv_promotion_1.setVisibility(View.VISIBLE);
                        albumViewHolder.tv_promotion_2.setText(items.get(1));
                        albumViewHolder.tv_promotion_2.setVisibility(View.VISIBLE);
                        break;
                }
            }


            // The listener is replaced on each bind and captures this bind's album, so a tap opens
            // the album the row currently shows.
            albumViewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MusicAlbumActivity.class);
                    intent.putExtra("isIA",isIa);
                    intent.putExtra("album_id", album.getAlbumId());
                    mContext.startActivity(intent);
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // After setLastPage(true) the row shows the finished text without a spinner; otherwise
            // it shows the loading text with a spinner.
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
        // A null list counts as empty.
        return mAlbums == null ? 0 : mAlbums.size();
    }

    /**
     * Must be called once the requested page has been handled; until then no further load is
     * requested.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    public void setLastPage(boolean isLastPage) {
        mIsLastPage = isLastPage;
    }

    /**
     * Requests a load straight away, whatever the scroll position or last-page flag; it is still
     * skipped while a load is in flight or when no listener is set.
     */
    public void triggerLoading() {
        if (!isLoading && mOnLoadMoreListener != null) {
            isLoading = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Views of one album row, filled by ButterKnife.bind from the id on each field.
     */
    static class AlbumViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_cover)
        NetImageView item_cover;
        @BindView(R.id.tv_album_name)
        TextView tv_album_name;
        @BindView(R.id.tv_album_direction)
        TextView tv_album_direction;
        @BindView(R.id.isHires)
        ImageView isHires;
        @BindView(R.id.isPlus)
        ImageView isPlus;
        @BindView(R.id.isHot)
        ImageView isHot;
        @BindView(R.id.isRa)
        ImageView isRa;
        @BindView(R.id.tv_promotion_3)
        TextView tv_promotion_3;
        @BindView(R.id.tv_promotion_1)
        TextView tv_promotion_1;
        @BindView(R.id.tv_promotion_2)
        TextView tv_promotion_2;
        @BindView(R.id.ll_item)
        RelativeLayout ll_item;

        AlbumViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    // 判断加载更多
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        /**
         * Spinner and text of the status row, switched by the last-page flag in onBindViewHolder.
         */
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
