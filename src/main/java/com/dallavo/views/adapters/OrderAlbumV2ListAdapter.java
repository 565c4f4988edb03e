/*
 * Lists the albums of an order as rows showing a cover, a title, the artist and the discounted
 * price. onBindViewHolder takes the album at each position from the list given to the constructor
 * and fills the holder's bound views. Albums that qualify for a pay reduction get a discount icon
 * drawn in front of the title. The divider is hidden on the last row, and each row's selection
 * checkbox is hidden.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvonor.AppConfig;
import com.dallavo.R;
import com.dallavo.models.db.bean.AlbumV2;
import com.dallavo.utils.ImageLoaderUtil;

import java.util.List;

public class OrderAlbumV2ListAdapter extends RecyclerView.Adapter<OrderAlbumV2ListAdapter.AlbumViewHolder> {

    private final Context mContext;
    /**
     * Kept by reference, so a null list shows as empty through getItemCount.
     */
    private final List<AlbumV2> mAlbums;

    public OrderAlbumV2ListAdapter(Context context, List<AlbumV2> list) {
        super();
        mContext = context;
        mAlbums = list;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.cart_album_item, parent, false);
        AlbumViewHolder vh = new AlbumViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AlbumViewHolder holder, final int position) {
        final AlbumV2 album = mAlbums.get(position);
        // The "@ " prefix reserves one character that the ImageSpan then draws as the discount
        // icon. A name "Blue" becomes the icon, a space and then "Blue".
        if (album.isPayReduceQualified()) {
            SpannableString spStr = new SpannableString("@ " + album.getName());
            // Resources come from AppConfig.instance rather than from mContext.
            Resources res = AppConfig.instance.getResources();
            Drawable drawable = res.getDrawable(R.drawable.icn_cart_order_discount);
            // ImageSpan draws with the drawable's bounds, so without this the icon would have no
            // size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable);
            // The span covers only index 0, the "@", and leaves the space and the name as text.
            spStr.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mAlbumTitle.setText(spStr);
        } else {
            holder.mAlbumTitle.setText(album.getName());
        }
        holder.mAlbumArtist.setText(album.getAritst());
        // For example, a discount price of 9.9 shows as "¥9.9".
        holder.mAlbumPrice.setText("¥" + album.getDiscountPrice());
        // With three albums, only the row at position 2 loses its divider.
        holder.mAlbumDivider.setVisibility(position == mAlbums.size() - 1 ? View.GONE : View.VISIBLE);
        // No image load is attempted when there is no small icon; the default cover is shown.
        if (album.getSmallIcon() != null) {
            ImageLoaderUtil.displayImage(album.getSmallIcon(), holder.mAlbumImage);
        } else {
            holder.mAlbumImage.setImageResource(R.drawable.ic_albumview_cover_default);
        }
        // The checkbox inside the checked layout is hidden on every row, so this list offers no
        // selection.
        holder.albumCheckedLayout.findViewById(R.id.album_checked_ck).setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mAlbums == null ? 0 : mAlbums.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 0;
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

        @BindView(R.id.album_checked_ll)
        LinearLayout albumCheckedLayout;


        AlbumViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }


    }

}
