/*
 * Lists albums as rows showing cover, title, artist and discounted price, and in the cart variant
 * lets the user tick each row. The activity type given at construction decides whether the
 * checkbox inside the checked container is shown and whether tapping the container toggles it. A
 * toggle writes the new state into the Album object itself and then tells the
 * AdapterDataChangeListener which position changed. Row taps go to a separate
 * AdapterView.OnItemClickListener.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.activities.CartActivity;
import com.dallavo.models.db.bean.Album;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.views.AdapterDataChangeListener;

import java.util.List;

/**
 * This is an adapter for album list
 * The data type list here is Album
 */
public class GoodAlbumListAdapter extends RecyclerView.Adapter<GoodAlbumListAdapter.AlbumViewHolder> {
    private final Context mContext;
    private final List<Album> mAlbums;
    private AdapterDataChangeListener dataChangeListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * The default is replaced by the constructor argument, which must be non-null because equals
     * is called on it at every bind and click.
     */
    private String activityType = CartActivity.ACTIVITY_TYPE_CART ;

    public GoodAlbumListAdapter(Context context, List<Album> albumList, String fromwhichActivity) {
        mContext = context;
        mAlbums = albumList;
        this.activityType = fromwhichActivity;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cart_album_item, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlbumViewHolder holder, final int index) {
        final Album album = mAlbums.get(index);
        holder.mAlbumTitle.setText(album.getName());
        holder.mAlbumArtist.setText(album.getAritst());
        // The discount price is shown with a fixed currency-sign prefix rather than a localized
        // format.
        holder.mAlbumPrice.setText("\u00a5" + album.getDiscountPrice());
        // Only the last row hides its divider: with three albums, positions 0 and 1 show it and
        // position 2 does not.
        holder.mAlbumDivider.setVisibility(index != mAlbums.size() - 1 ? View.VISIBLE : View.GONE);
        holder.mAlbumListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(null, v, index, 0);
                }
            }
        });

        if (album.getSmallIcon() != null) {
            ImageLoaderUtil.displayImage(album.getSmallIcon(), holder.mAlbumImage);
        } else {
            holder.mAlbumImage.setImageResource(R.drawable.ic_albumview_cover_default);
        }

        //在购物车页面以外隐藏复选框
        if (!activityType.equals(CartActivity.ACTIVITY_TYPE_CART)) {
            // The checkbox is never made visible again, which holds because activityType stays
            // fixed for the adapter's lifetime.
            holder.albumCheckedLayout.findViewById(R.id.album_checked_ck).setVisibility(View.GONE);
        }


        // 再有此类需要使用复选框的页面扩展时，这行代码就不适用了
        if (activityType.equals(CartActivity.ACTIVITY_TYPE_CART)) {
            CheckBox checkBok = (CheckBox) holder.albumCheckedLayout.findViewById(R.id.album_checked_ck);
            // Restoring the checked state from the album on every bind keeps a recycled row from
            // showing another album's tick.
            checkBok.setChecked(album.isChecked());
        }

        holder.albumCheckedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在不是选择商品的界面不响应操作
                if (!activityType.equals(CartActivity.ACTIVITY_TYPE_CART)) {
                    return;
                }

                // v is the container that received the click, so the checkbox is looked up inside
                // it.
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.album_checked_ck);
                checkBox.setChecked(!checkBox.isChecked());
                // The model is updated from the toggled checkbox, which keeps the album flag and
                // the widget in step.
                album.setIsChecked(checkBox.isChecked());

                if (dataChangeListener != null) {
                    // Notified after the album flag changes, with the position captured at bind
                    // time.
                    dataChangeListener.onListDataChangelistner(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAlbums == null ? 0 : mAlbums.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single row type is used for every position.
        return 0;
    }

    public void setDataChangeListener(AdapterDataChangeListener listener) {
        dataChangeListener = listener;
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
        @BindView(R.id.album_divider)
        View mAlbumDivider;
        @BindView(R.id.album_list_item)
        RelativeLayout mAlbumListItem;
        @BindView(R.id.album_checked_ll)
        LinearLayout albumCheckedLayout;

        AlbumViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
