/*
 * Shows artists in an item layout chosen by the caller, with each icon sized from the display
 * width. The width is a quarter of the display when there are four or more artists; otherwise it
 * is an even share, so fewer icons fill the row. Binding loads the icon when it has a URL, sets
 * the name and sends taps on the row's root view to the optional item click listener.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.db.bean.Artist;
import com.dallavo.utils.DensityUtil;
import com.dallavo.utils.ImageLoaderUtil;

import java.util.List;

public class ArtistHorizontalListAdapter extends RecyclerView.Adapter<ArtistHorizontalListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private int mItemLayoutID;
    private List<Artist> mDatas;
    private Context mContext;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * A quarter of the display width passed through dip2px; it is the height of every icon and its
     * width once there are four or more artists.
     */
    private int mQuarterScreen;

    public ArtistHorizontalListAdapter(Context context, List<Artist> datas, int itemLayoutId) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mItemLayoutID = itemLayoutId;
        mContext = context;
        mQuarterScreen = DensityUtil.dip2px(mContext, (DensityUtil.getDisplayWidth(mContext)) / 4.0F);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public ArtistHorizontalListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(mItemLayoutID, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        ViewGroup.LayoutParams layoutParams = viewHolder.mArtistIconLayout.getLayoutParams();
        // Example: with three artists and a display width of 360, the width passed to dip2px is
        // 120. An empty list creates no holders, so this division by the size is never reached
        // with zero.
        if (mDatas.size() < 4) {
            layoutParams.width = DensityUtil.dip2px(mContext, DensityUtil.getDisplayWidth(mContext) / mDatas.size());
        } else {
            layoutParams.width = mQuarterScreen;
        }
        layoutParams.height = mQuarterScreen;
        // Sizing happens once per created holder, so it uses the list size at creation time, not
        // the size at later binds.
        viewHolder.mArtistIconLayout.setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ArtistHorizontalListAdapter.ViewHolder viewHolder, final int position) {
        final Artist artist = mDatas.get(position);
        if (artist.getIconUrl() != null) {
            ImageLoaderUtil.displayImage(artist.getIconUrl(), viewHolder.mArtistIcon);
        }
        viewHolder.mArtistName.setText(artist.getName());
        viewHolder.artistItemMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes no parent and an id of 0; the position is the one captured when the
                    // row was bound.
                    mOnItemClickListener.onItemClick(null, v, position, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.artist_image)
        ImageView mArtistIcon;
        @BindView(R.id.artist_name)
        TextView mArtistName;
        @BindView(R.id.artist_image_layout)
        LinearLayout mArtistIconLayout;
        @BindView(R.id.artist_item_main)
        LinearLayout artistItemMain;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
