/*
 * Feeds a horizontal RecyclerView with AlbumCategory items, each showing a colored indicator, an
 * icon and a name. The constructor loads five category colors and five dimensions from resources.
 * onCreateViewHolder inflates the caller-supplied layout and sizes each item so that up to five
 * share the display width. onBindViewHolder fills the views, cycles through the colors by position
 * and forwards clicks to the listener given to setOnItemClickListener. The list is kept by
 * reference and getItemCount reads its size directly, so it must not be null.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.db.bean.AlbumCategory;
import com.dallavo.utils.DensityUtil;
import com.dallavo.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryHorizontalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AlbumCategory> mDatas;
    private int itemLayoutID;
    private Context mContext;
    /**
     * Five colors in resource order, picked by position modulo 5 in onBindViewHolder.
     */
    private ArrayList<Integer> indicatorColor = new ArrayList<>();
    private ArrayList<Float> indicatorWidth = new ArrayList<>();
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_item_indicator_main) TextView mIndicator;
        @BindView(R.id.category_item_logo) ImageView mLogo;
        @BindView(R.id.category_item_title) TextView mTitle;
        @BindView(R.id.category_list_layout_main) LinearLayout categoryListLayoutMain;
        /**
         * ButterKnife does not bind this field. onCreateViewHolder points it at the same
         * category_list_layout_main view as categoryListLayoutMain, and onBindViewHolder depends
         * on it being set.
         */
        LinearLayout mLL;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private LayoutInflater mInflater;

    public CategoryHorizontalListAdapter(Context context, List<AlbumCategory> datas, int itemLayoutID) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.itemLayoutID = itemLayoutID;
        mContext = context;
        // Must run after mContext is assigned, because it reads resources through it.
        initResourceArray();
    }

    private void initResourceArray() {
        Resources resources = mContext.getResources();
        int color1 = resources.getColor(R.color.colorPrimaryCategory_1);
        int color2 = resources.getColor(R.color.colorPrimaryCategory_2);
        int color3 = resources.getColor(R.color.colorPrimaryCategory_3);
        int color4 = resources.getColor(R.color.colorPrimaryCategory_4);
        int color5 = resources.getColor(R.color.colorPrimaryCategory_5);
        indicatorColor = new ArrayList<>(
            Arrays.asList(
                new Integer[]{
                    color1, color2, color3, color4, color5
                }
            )
        );

        float dimen1 = resources.getDimension(R.dimen.category_dimen_main_1);
        float dimen2 = resources.getDimension(R.dimen.category_dimen_main_2);
        float dimen3 = resources.getDimension(R.dimen.category_dimen_main_3);
        float dimen4 = resources.getDimension(R.dimen.category_dimen_main_4);
        float dimen5 = resources.getDimension(R.dimen.category_dimen_main_5);
        indicatorWidth = new ArrayList<>(
            Arrays.asList(
                new Float[]{
                    dimen1, dimen2, dimen3, dimen4, dimen5
                }
            )
        );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = mInflater
            .inflate(itemLayoutID, parent, false);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(view);
        // Each item gets a fifth of the display width, or an equal share when there are fewer than
        // five categories, passed through DensityUtil.dip2px. For example, a display width of 360
        // gives 120 with 3 categories and 72 with 8, before conversion.
        float dimensWidth = (float) DensityUtil.dip2px(mContext,
            mDatas.size() < 5
                ? DensityUtil.getDisplayWidth(mContext) / mDatas.size()
                : DensityUtil.getDisplayWidth(mContext) / 5);

        // mLL is set only here, so every holder must come from this method before onBindViewHolder
        // uses it.
        categoryViewHolder.mLL = view.findViewById(R.id.category_list_layout_main);
        ViewGroup.LayoutParams mainParams = categoryViewHolder.mLL.getLayoutParams();
        mainParams.width = (int) (dimensWidth);
        categoryViewHolder.mLL.setLayoutParams(mainParams);

        // These look up the same ids that the ButterKnife bind in the constructor already filled,
        // so the fields end up pointing at the same views.
        categoryViewHolder.mLogo = view.findViewById(R.id.category_item_logo);
        categoryViewHolder.mIndicator = view.findViewById(R.id.category_item_indicator_main);
        categoryViewHolder.mTitle = view.findViewById(R.id.category_item_title);
        return categoryViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int index) {
        AlbumCategory category = mDatas.get(index);
        final CategoryViewHolder holderMain = (CategoryViewHolder) holder;
        // The color slot cycles every five items: index 7 uses the third color and index 10 the
        // first.
        final int i = index % 5;
        // Same width as in onCreateViewHolder, recomputed at bind time from the current list size.
        float dimensWidth = (float) DensityUtil.dip2px(mContext,
            mDatas.size() < 5
                ? DensityUtil.getDisplayWidth(mContext) / mDatas.size()
                : DensityUtil.getDisplayWidth(mContext) / 5);

        holderMain.mIndicator.setBackgroundColor(indicatorColor.get(i));
        holderMain.mTitle.setText(category.getName());
        // Clearing the image when there is no URL stops a recycled holder from keeping another
        // category's icon.
        if (category.getIconUrl() != null) {
            ImageLoaderUtil.displayImage(category.getIconUrl(), holderMain.mLogo);
        } else {
            holderMain.mLogo.setImageDrawable(null);
        }

        holderMain.categoryListLayoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Reports the bound position with a null parent and an id of 0. The listener
                    // field is read at click time, so a listener set after binding still receives
                    // clicks.
                    mOnItemClickListener.onItemClick(null, view, index, 0);
                }
            }
        });

        ViewGroup.LayoutParams mainParams = holderMain.mLL.getLayoutParams();
        mainParams.width = (int) (dimensWidth);
        holderMain.mLL.setLayoutParams(mainParams);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
