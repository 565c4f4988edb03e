/*
 * Shows album categories as clickable text tags in a RecyclerView, inflating a layout chosen by
 * the caller, and can mark one of them as selected. Every row is bound in the unselected brown
 * style and then restyled white on brown when its position matches the selection and the selection
 * flag is on. setSelectedCategory stores the selection and rebinds every row, and clicks go to an
 * AdapterView.OnItemClickListener.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.db.bean.AlbumCategory;

import java.util.List;

public class CategoryFollowedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<AlbumCategory> mDatas;
    /**
     * The caller-supplied layout must contain a TextView with id attention_category_text, or
     * binding fails.
     */
    private int itemLayoutID;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * -1 matches no position, so no tag appears selected until setSelectedCategory is called.
     */
    private int mSelectedCategory = -1;
    private boolean mIsSelectCategory = false;
    private Context mContext;

    public CategoryFollowedListAdapter(Context context, List<AlbumCategory> datas, int itemLayoutID) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.itemLayoutID = itemLayoutID;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // There is only one view type, so the type argument is not used.
        View view = mInflater.inflate(itemLayoutID, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AlbumCategory category = mDatas.get(position);
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        viewHolder.mAttentionText.setText(category.getName());
        // The default style is set on every bind, so a recycled holder that showed the selected
        // style is reset before the selection check below.
        viewHolder.mAttentionText.setBackgroundResource(R.drawable.icn_free_bg);
        viewHolder.mAttentionText.setTextColor(mContext.getResources().getColor(R.color.ssColorBrown));

        viewHolder.mAttentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Passes the bound position with no parent view and an id of 0.
                    mOnItemClickListener.onItemClick(null, view, position, 0L);
                }

            }
        });

        // Both conditions are required: passing false in setSelectedCategory hides the selection
        // without losing the stored position.
        if (position == mSelectedCategory && mIsSelectCategory) {
            setSelectedCategoryColor((CategoryViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters this has no null check, so the list passed to the constructor
        // must not be null.
        return mDatas.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setSelectedCategory(int selectedCategory, boolean isSelectCategory) {
        mSelectedCategory = selectedCategory;
        this.mIsSelectCategory = isSelectCategory;
        // Rebinds every row, so the old selection goes back to the default style and the new one
        // gets the selected style.
        notifyDataSetChanged();
    }

    private void setSelectedCategoryColor(CategoryViewHolder holder) {
        holder.mAttentionText.setBackgroundResource(R.drawable.icn_button_brown_bg);
        holder.mAttentionText.setTextColor(mContext.getResources().getColor(R.color.ssColorWhite));
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.attention_category_text)
        TextView mAttentionText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
