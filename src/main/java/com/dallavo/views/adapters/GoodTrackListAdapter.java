/*
 * Lists tracks as rows showing title, album name, price and a divider between rows. In cart mode
 * (`activityType` equal to `CartActivity.ACTIVITY_TYPE_CART`), a row click goes to the item click
 * listener, and tapping the check area flips the track's checked flag and reports the position to
 * the data change listener. In any other mode the checkbox is hidden and both clicks do nothing.
 * Both listeners are optional and checked for null on each click.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.activities.CartActivity;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Track;
import com.dallavo.views.AdapterDataChangeListener;

import java.util.List;

public class GoodTrackListAdapter extends RecyclerView.Adapter<GoodTrackListAdapter.TrackViewHolder> {
    private AdapterDataChangeListener dataChangeListener;
    /**
     * The constructor replaces this default with its `type` argument. Every bind and click calls
     * `equals` on it, so it must not be null.
     */
    private String activityType = CartActivity.ACTIVITY_TYPE_CART;
    private final Context mContext;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * The list is held by reference, so edits made by the caller show up after a notify call.
     * `getItemCount` treats null as empty, which means `onBindViewHolder` is never reached with a
     * null list.
     */
    private final List<Track> mTracks;

    static class TrackViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.track_album_name)
        TextView mTrackArtist;
        @BindView(R.id.track_divider)
        View mTrackDivider;
        @BindView(R.id.track_price)
        TextView mTrackPrice;
        @BindView(R.id.track_title)
        TextView mTrackTitle;
        @BindView(R.id.track_checked_ll)
        LinearLayout trackCheckedLayout;
        @BindView(R.id.track_item)
        RelativeLayout trackItem;

        TrackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * `type` selects cart behaviour for every row of this adapter instance.
     */
    public GoodTrackListAdapter(Context context, List<Track> tracks, String type) {
        this.mContext = context;
        this.mTracks = tracks;
        this.activityType = type;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public TrackViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated from `cart_track_item` with attachToRoot false, because RecyclerView
        // attaches the row itself.
        return new TrackViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.cart_track_item, viewGroup, false));
    }

    public void onBindViewHolder(TrackViewHolder trackViewHolder, final int i) {
        final Track track = this.mTracks.get(i);
        trackViewHolder.mTrackTitle.setText(track.getName());
        // Holders are recycled, so the album line is cleared first; otherwise a track with no
        // matching album would show the previous track's album.
        trackViewHolder.mTrackArtist.setText("");
        for (Album album : track.getAlbums()) {
            // Ids are compared by their string form, so ids of differing numeric types still match
            // when their digits agree. If no album matches, the album line stays empty for this
            // bind.
            if (new StringBuilder().append("").append(album.getId()).toString().equals(new StringBuilder().append("").append(track.getAlbumId()).toString())) {
                trackViewHolder.mTrackArtist.setText("所属专辑:" + album.getName());
                break;
            }
        }
        // The price is printed after a yen sign exactly as `getPrice` returns it, with no number
        // formatting.
        trackViewHolder.mTrackPrice.setText("¥" + track.getPrice());
        // Only the last row hides its divider; with 5
        // tracks, row 4 has none.
        trackViewHolder.mTrackDivider.setVisibility(i != this.mTracks.size() - 1 ? View.VISIBLE : View.GONE);
        // The listener captures the position `i` from bind time and passes it with a null parent
        // and an id of 0.
        trackViewHolder.trackItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (GoodTrackListAdapter.this.activityType.equals(CartActivity.ACTIVITY_TYPE_CART) && GoodTrackListAdapter.this.mOnItemClickListener != null) {
                    GoodTrackListAdapter.this.mOnItemClickListener.onItemClick(null, view, i, 0);
                }
            }
        });
        // Outside cart mode the checkbox is hidden; in cart mode it is set from the track's stored
        // flag. Because holders are reused, the box must be set again on each bind.
        if (!this.activityType.equals(CartActivity.ACTIVITY_TYPE_CART)) {
            ((CheckBox) trackViewHolder.trackCheckedLayout.findViewById(R.id.track_checked_ck)).setVisibility(View.GONE);
        }
        if (this.activityType.equals(CartActivity.ACTIVITY_TYPE_CART)) {
            ((CheckBox) trackViewHolder.trackCheckedLayout.findViewById(R.id.track_checked_ck)).setChecked(track.isChecked());
        }
        // The checkbox is flipped first and its new state copied into the track, so the model
        // follows the UI. For example, an unchecked box becomes checked, `setIsChecked(true)`
        // runs, and the listener gets `i`.
        trackViewHolder.trackCheckedLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (GoodTrackListAdapter.this.activityType.equals(CartActivity.ACTIVITY_TYPE_CART)) {
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.track_checked_ck);
                    boolean isChecked = checkBox.isChecked();
                    checkBox.setChecked(!isChecked);
                    track.setIsChecked(checkBox.isChecked());
                    if (GoodTrackListAdapter.this.dataChangeListener != null) {
                        GoodTrackListAdapter.this.dataChangeListener.onListDataChangelistner(i);
                    }
                }
            }
        });
    }

    public int getItemCount() {
        return this.mTracks == null ? 0 : this.mTracks.size();
    }

    public void setDataChangeListener(AdapterDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * Every row uses view type 0, so any holder can be reused for any position.
     */
    public int getItemViewType(int position) {
        return 0;
    }
}
