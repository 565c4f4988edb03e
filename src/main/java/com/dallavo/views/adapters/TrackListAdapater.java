/*
 * Renders a ranked list of tracks with one layout per row, showing album art, a numbered title and
 * the artist of the track's first album. The displayed rank is position + 1, and the first three
 * rows use a different title format string from the rest. Tapping the album image reports the row
 * position to the item click listener.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Track;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackListAdapater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private final RecyclerView mRecyclerView;
    private List<Track> mTrackList = new ArrayList<Track>();
    private AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * Keeps the caller's list by reference in place of the initial empty ArrayList, so changes to
     * it show only after the adapter is notified.
     */
    public TrackListAdapater(Context context, List<Track> albumList, RecyclerView recyclerView) {
        mContext = context;
        mTrackList = albumList;
        mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one layout whatever the view type, so the cast in onBindViewHolder
        // always succeeds.
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_track_item_main, parent, false);
        RecyclerView.ViewHolder viewHolder = new TrackViewHolder(view);
        return viewHolder;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Track track = mTrackList.get(position);
        TrackViewHolder mTrackViewHolder = (TrackViewHolder) holder;
        mTrackViewHolder.mAlbumImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Only the image is clickable; it reports the bound position, a null
                    // AdapterView and an id of 0.
                    mOnItemClickListener.onItemClick(null, view, position, 0L);
                }
            }
        });
        // Art comes from the track's first album, so each track needs at least one album. No image
        // is requested when the small icon is null; the default cover is shown instead.
        if (track.getAlbums().get(0).getSmallIcon() != null) {
            ImageLoaderUtil.displayImage(track.getAlbums().get(0).getSmallIcon(), mTrackViewHolder.mAlbumImage);
        } else {
            mTrackViewHolder.mAlbumImage.setImageResource(R.drawable.ic_albumview_cover_default);
        }
        LayoutUtils.setViewSizeByOneFixedSide(mTrackViewHolder.mAlbumImage, true, 1);
        // Worked example: position 0 shows rank 1 and position 2 shows rank 3, both with the red
        // format; position 3 shows rank 4 with the normal format. Each title is the header string
        // followed by the track name.
        if (position < 3) {
            mTrackViewHolder.mTrackTitle.setText(Html.fromHtml(mContext.getString(R.string.hot_album_list_item_red_text, (position+1), mContext.getString(R.string.hot_track_header_text)+track.getName())));
        } else {
            mTrackViewHolder.mTrackTitle.setText(Html.fromHtml(mContext.getString(R.string.hot_album_list_item_normal_text, (position+1), mContext.getString(R.string.hot_track_header_text)+track.getName())));
        }
        // The artist text also comes from the first album, read through its getAritst getter.
        mTrackViewHolder.track_artist.setText(track.getAlbums().get(0).getAritst());
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no row is ever bound against it.
        return mTrackList == null?0:mTrackList.size();
    }


    static class TrackViewHolder extends  RecyclerView.ViewHolder {

        @BindView(R.id.track_list_item_image_main)
        ImageView mAlbumImage;
        @BindView(R.id.track_list_item_text_main)
        TextView mTrackTitle;

        @BindView(R.id.track_artist)
        TextView track_artist;

        private RecyclerItemClickListener mListener;
        private Long mAlbumID;

        public TrackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
