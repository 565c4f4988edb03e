/*
 * Feeds a RecyclerView with album rows and a footer row for paging. A null entry in the album list
 * stands for the footer, and every other entry is drawn as an album card; its badges, promotion
 * tags and cover come from the bean, and a tap opens MusicAlbumActivity. The constructor's scroll
 * listener asks the OnLoadMoreListener for more data as the end nears. The isLoading flag then
 * blocks further requests until the caller calls setLoaded. setLastPage stops automatic loading
 * and switches the footer to its no-more-data text.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * The adapter only reads this list; null entries placed in it by whoever fills it become
     * footer rows.
     */
    private final List<BaseAlbumBean> mAlbums;
    private OnLoadMoreListener mOnLoadMoreListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = -1;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set to true before each onLoadMore call and cleared only by setLoaded, so a load that never
     * calls setLoaded blocks all later loads.
     */
    private boolean isLoading;

    private boolean mIsLastPage = false;
    private int visibleThreshold = 2;

    private final int HOT_ALBUM_LIST_RED_NUM = 3;
    private boolean mIsHotAlbumList;
    private boolean isIa;

    /**
     * The RecyclerView must already have a LinearLayoutManager, because it is read and cast once
     * here; its item count and last visible position drive paging.
     */
    public AlbumAdapter(Context context, List<BaseAlbumBean> albums, RecyclerView recyclerView, boolean isIa) {
        mContext = context;
        mAlbums = albums;
        mIsHotAlbumList = false;
        this.isIa = isIa;

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // A load starts when fewer than visibleThreshold items remain past the last
                // visible one. With 20 items, last visible position 17 gives 20 < 20, so no load;
                // position 18 gives 20 < 21, so a load starts. Without a listener the flag is
                // never set.
                if (!isLoading && totalItemCount < (lastVisibleItem + 1 + visibleThreshold) && !mIsLastPage) {
                    // 尝试加载更多的列表项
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

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null bean maps to VIEW_TYPE_LOADING. Any other entry reports its own position as its
        // view type, which onCreateViewHolder treats as an album row because that value is not
        // negative.
        if (mAlbums.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else {
            return position;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loading_more, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType >= 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout._item_home_last_release, parent, false);
            return new AlbumViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, decides how a row is bound.
        if (holder instanceof AlbumViewHolder) {
            final BaseAlbumBean album = mAlbums.get(position);
            AlbumViewHolder albumViewHolder = (AlbumViewHolder)holder;
            albumViewHolder.tv_album_name.setText(StringUtils.formatNull(album.getName()));
            albumViewHolder.tv_album_direction.setText(StringUtils.formatNull(album.getArtist()));
            // Each badge gets an explicit VISIBLE or GONE, so a rebound holder never shows a badge
            // left over from earlier data.
            if (album.isHiRes())
                albumViewHolder.isHires.setVisibility(View.VISIBLE);
            else
                albumViewHolder.isHires.setVisibility(View.GONE);

            if (album.isPremium())
                albumViewHolder.isPlus.setVisibility(View.VISIBLE);
            else
                albumViewHolder.isPlus.setVisibility(View.GONE);

            // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
            // bit-rate label.
            if (!TextUtils.isEmpty(album.getPr_bitRate())) {
                albumViewHolder.tv_promotion_3.setVisibility(View.VISIBLE);
                albumViewHolder.tv_promotion_3.setText(album.getPr_bitRate());
            } else
                albumViewHolder.tv_promotion_3.setVisibility(View.GONE);

            if (album.isHot())
                albumViewHolder.isHot.setVisibility(View.VISIBLE);
            else
                albumViewHolder.isHot.setVisibility(View.GONE);

            if (album.isIs360RA())
                albumViewHolder.isRa.setVisibility(View.VISIBLE);
            else
                albumViewHolder.isRa.setVisibility(View.GONE);

            albumViewHolder.item_cover.setUrl(album.getIcon());
            // Promotion is a comma-separated list. Only one or two tags are shown; for
            // example "A,B" fills tv_promotion_1 with "A" and tv_promotion_2 with "B".
            albumViewHolder.tv_promotion_1.setVisibility(View.GONE);
            albumViewHolder.tv_promotion_2.setVisibility(View.GONE);
            // Both tag views were hidden just above, for the same reason as the badges; only a
            // non-empty promotion shows them again.
            if(!TextUtils.isEmpty(album.getPromotion())){
                List<String> tags = Arrays.asList(album.getPromotion().split(","));
                // Three or more tags match no case, so both tag views stay hidden.
                switch (tags.size()){
                    case 1:
                        albumViewHolder.tv_promotion_1.setText(tags.get(0));
                        albumViewHolder.tv_promotion_1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        albumViewHolder.tv_promotion_1.setText(tags.get(0));
                        albumViewHolder.tv_promotion_1.setVisibility(View.VISIBLE);
                        albumViewHolder.tv_promotion_2.setText(tags.get(1));
                        albumViewHolder.tv_promotion_2.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // The listener is replaced on each bind and captures this row's bean. It sends the
            // constructor's isIa flag as "isIA" and the current item's album id as "album_id".
            albumViewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MusicAlbumActivity.class);
                    intent.putExtra("isIA",isIa);
                    intent.putExtra("album_id",album.getAlbumId());
                    mContext.startActivity(intent);
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder)holder;
            // Progress shows only while more pages may come. After setLastPage(true) the footer
            // shows the no-more-data text, but only once the row is bound again.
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
        return mAlbums == null ? 0: mAlbums.size();
    }

    /**
     * Must follow every finished load; otherwise neither the scroll listener nor triggerLoading
     * will ever request again.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    /**
     * Only changes the flag. This blocks the scroll listener at once, while the footer text
     * changes on its next bind.
     */
    public void setLastPage(boolean isLastPage) {
        mIsLastPage = isLastPage;
    }

    /**
     * Starts a load on demand, bypassing the scroll threshold and the last-page check. It still
     * does nothing while a load is pending or when no listener is set.
     */
    public void triggerLoading() {
        if (!isLoading && mOnLoadMoreListener != null) {
            isLoading = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewBinding class, which assigns
     * them directly, so they cannot be private.
     */
    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_cover)
        NetImageView item_cover;
        @BindView(R.id.item_title)
        TextView tv_album_name;
        @BindView(R.id.item_artist)
        TextView tv_album_direction;
        @BindView(R.id.isHires)
        ImageView isHires;
        @BindView(R.id.isPlus)
        ImageView isPlus;
        @BindView(R.id.isHot)
        ImageView isHot;
        @BindView(R.id.is360ra)
        ImageView isRa;
        @BindView(R.id.tv_promotion_3)
        TextView tv_promotion_3;
        @BindView(R.id.tv_promotion_1)
        TextView tv_promotion_1;
        @BindView(R.id.tv_promotion_2)
        TextView tv_promotion_2;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        AlbumViewHolder(View view) {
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
     * Invoked only when isLoading was false, and the flag is true during the call; the
     * implementation should end each load by calling setLoaded.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
