/*
 * Shows a list of tracks as rows with title, album name, price and divider, with each row's
 * selection checkbox hidden. onCreateViewHolder inflates cart_track_item, and the holder binds its
 * fields through ButterKnife. onBindViewHolder then fills those fields from the track at that
 * index. The list is kept by reference, so changes the caller makes to it reach the rows once the
 * adapter is notified.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvonor.AppConfig;
import com.dallavo.R;
import com.dallavo.models.db.bean.AlbumV2;
import com.dallavo.models.db.bean.TrackV2;

import java.util.List;

public class OrderTrackV2ListAdapter extends RecyclerView.Adapter<OrderTrackV2ListAdapter.TrackViewHolder> {
    private final Context mContext;
    /**
     * May be null, in which case getItemCount reports zero rows and onBindViewHolder is never
     * asked for an item.
     */
    private final List<TrackV2> mTracks;

    public OrderTrackV2ListAdapter(Context context, List<TrackV2> tracks) {
        mContext = context;
        mTracks = tracks;
    }

    @Override
    public TrackViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cart_track_item, parent, false);
        TrackViewHolder viewHolder = new TrackViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, final int index) {
        TrackV2 track = mTracks.get(index);
        // A qualified track gets a one-character prefix, and the ImageSpan over character 0 draws
        // the discount icon in its place. For example, a name "Song" becomes "@ Song" and shows as
        // icon, space, Song.
        if ( track.isPayReduceQualified() ) {
            String name = "@ "+ track.getName();
            SpannableString spannableString = new SpannableString(name);
            Drawable drawable = AppConfig.instance.getResources().getDrawable(R.drawable.icn_cart_order_discount);
            // An ImageSpan needs bounds on its drawable to size itself, so they are set to the
            // drawable's own size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable);
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mTrackTitle.setText(spannableString);
        } else {
            holder.mTrackTitle.setText(track.getName());
        }
        // Holders are recycled, so this reset is needed. Without it, a row whose track has no
        // matching album would keep the previous row's album text.
        holder.mTrackArtist.setText("");
        if ( track.getAlbums() != null ) {
            for ( AlbumV2 album : track.getAlbums() ) {
                // Ids are compared as strings, so values of any type that print alike match, and
                // two null ids both become "null" and match too. The first match sets the label
                // text and ends the search.
                if ( (""+album.getId()).equals((""+track.getAlbumId())) ) {
                    String artist = "所属专辑:" + album.getName();
                    holder.mTrackArtist.setText(artist);
                    break;
                }
            }
        }
        holder.mTrackPrice.setText("\u00a5" + track.getPrice());
        // Only the last row hides its divider. The else branch restores the divider on holders
        // recycled from the last position.
        if (index == mTracks.size() - 1) {
            holder.mTrackDivider.setVisibility(View.GONE);
        } else {
            holder.mTrackDivider.setVisibility(View.VISIBLE);
        }

        LinearLayout layout = holder.trackCheckedLayout;
        // The checkbox inside the checked layout is hidden on every bind, so rows here cannot be
        // selected.
        CheckBox checkBox =  (CheckBox) layout.findViewById(R.id.track_checked_ck);
        checkBox.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return mTracks == null ? 0 : mTracks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single view type 0.
        return 0;
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class, so
     * these field names and ids must agree with that class.
     */
    static class TrackViewHolder extends RecyclerView.ViewHolder {
        TrackViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.track_title)
        TextView mTrackTitle;

        @BindView(R.id.track_album_name)
        TextView mTrackArtist;

        @BindView(R.id.track_price)
        TextView mTrackPrice;

        @BindView(R.id.track_divider)
        View mTrackDivider;

        @BindView(R.id.track_checked_ll)
        LinearLayout trackCheckedLayout;
    }
}
