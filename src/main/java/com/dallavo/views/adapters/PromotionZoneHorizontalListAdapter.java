/*
 * Shows promotion areas as rows built from a caller-chosen layout, each with name, subtitle and
 * logo, and opens the album list for an area when its row is tapped. The layout id given to the
 * constructor must contain the four ids the ViewHolder binds. Each bind installs a click listener
 * that starts AlbumListActivity with the special-list type plus the area's id and name as extras.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.activities.AlbumListActivity;
import com.dallavo.models.db.bean.Area;
import com.dallavo.utils.Constants;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.views.RoundRectImageView;

import java.util.List;

public class PromotionZoneHorizontalListAdapter extends RecyclerView.Adapter<PromotionZoneHorizontalListAdapter.ViewHolder> {
    /**
     * The inflater is taken from the context once. datas must be non-null, because getItemCount
     * reads its size directly.
     */
    public PromotionZoneHorizontalListAdapter(Context context, List<Area> datas, int layoutId) {
        super();
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        itemLayoutID = layoutId;
        mContext = context;
    }

    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies the layout params.
        View v = mInflater.inflate(itemLayoutID, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Area area = mDatas.get(position);
        // The name must be non-null because it is trimmed for display.
        holder.mAreaName.setText(area.getName().trim());
        holder.mAreaTitle.setText(area.getSubTitle());
        // Image loading is skipped and the default logo shown when the area has no icon URL.
        if ( area.getIconurlforclient() != null ) {
            ImageLoaderUtil.displayImage(area.getIconurlforclient(), holder.mAreaLogo);
        } else {
            holder.mAreaLogo.setImageResource(R.drawable.ic_albumview_cover_default);
        }
        // A fresh listener is set on every bind, so the area it captures always matches the row's
        // current data after recycling.
        holder.mArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext.getApplicationContext(), AlbumListActivity.class);
                intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                intent.putExtra("album_special_id", area.getId());
                // The name passed on is untrimmed, unlike the displayed text.
                intent.putExtra("album_special_name", area.getName());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private int itemLayoutID;

    private LayoutInflater mInflater;
    private List<Area> mDatas;

    static public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.special_area)
        LinearLayout mArea;

        @BindView(R.id.special_area_logo)
        RoundRectImageView mAreaLogo;

        @BindView(R.id.special_area_name)
        TextView mAreaName;

        @BindView(R.id.special_area_title)
        TextView mAreaTitle;
    }
}
