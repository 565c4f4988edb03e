/*
 * Shows a list of coupon activities, each as a banner image with its name as a fallback label.
 * onBindViewHolder starts a banner load through ImageLoaderUtil with a BitmapImageViewTarget. Its
 * callbacks hide both views while loading, then show the scaled image on success, or only the name
 * on failure. The ImageView's tag records the position it was last bound to, so a callback for a
 * position the view no longer shows leaves visibility alone. Clicks on the image go to an
 * AdapterView.OnItemClickListener.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dallavo.R;
import com.dallavo.models.db.bean.Activities;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LogUtils;

import java.util.List;

public class CouponActivityListAdapter extends RecyclerView.Adapter<CouponActivityListAdapter.ViewHolder> {
    public static final String TAG = "CouponActivityListAdapter";
    /**
     * May be null, in which case getItemCount reports no items.
     */
    private List<Activities> mActivityList;
    private Context mContext;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    
    public CouponActivityListAdapter(Context context, List<Activities> activityList) {
        mActivityList = activityList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_activity_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int index) {
        // Resetting the image and name first keeps a recycled holder from showing the previous
        // activity while the new one loads.
        holder.mImageView.setImageDrawable(null);
        holder.mActivityName.setText("");
        Activities activity = mActivityList.get(index);
        holder.mActivityName.setText(activity.getName());
        holder.mImageView.setTag(Integer.valueOf(index));// used for image loading callback
        ImageLoaderUtil.displayImage(activity.getBannericon(), holder.mImageView, new BitmapImageViewTarget(holder.mImageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // Both views stay hidden until one of the callbacks below decides which one to
                // show.
                holder.mImageView.setVisibility(View.GONE);
                holder.mActivityName.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                LogUtils.d(TAG, "onLoadingFailed load coupon activity picture failed on position=" + index);
                // view is the target's ImageView, whose tag was set to this index. If the holder
                // has since been rebound to another position, the tag differs and visibility is
                // left unchanged.
                if (((Integer) view.getTag()) == index) {
                    updateActivityVisibility(holder, false);
                }
            }

            @Override
            public void onResourceReady(Bitmap loadedImage, Transition<? super Bitmap> transition) {
                super.onResourceReady(loadedImage, transition);
                LogUtils.d(TAG, "onLoadingComplete load coupon activity picture complete on position=" + index);
                // The loaded bitmap is scaled to fit holder.mImageView through
                // ImageLoaderUtil.getScaleBmp and set directly, which is why setResource below
                // does nothing.
                Bitmap bitmap = ImageLoaderUtil.getScaleBmp(loadedImage, holder.mImageView);
                holder.mImageView.setImageBitmap(bitmap);
                if (((Integer)view.getTag()) == index) {
                    updateActivityVisibility(holder, true);
                }
            }

            // the scaled bitmap is set in onResourceReady instead
            @Override
            protected void setResource(Bitmap bitmap) {}
        });
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reports the bound position with a null parent and an id of 0.
                    mOnItemClickListener.onItemClick(null, v, index, 0);
                }
            }
        });
    }

    /**
     * Afterwards exactly one of the two views is visible: the image on success, the name on
     * failure.
     */
    private void updateActivityVisibility(ViewHolder holder, boolean isImageVisible) {
        holder.mImageView.setVisibility(isImageVisible ? View.VISIBLE : View.GONE);
        holder.mActivityName.setVisibility(isImageVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mActivityList == null ? 0 : mActivityList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view) ImageView mImageView;
        @BindView(R.id.activity_name_fail) TextView mActivityName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener (AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
