/*
 * Shows feedback screenshots in a RecyclerView with a trailing add-picture slot while fewer than
 * three images are held. The adapter reads the caller's list by reference on every count and bind,
 * so changes to it appear once the caller notifies the adapter. Each bound cell wires both its
 * screenshot view and its delete icon to one shared AdapterView.OnItemClickListener, passing the
 * cell position. The receiver must therefore tell add, view and delete apart from the clicked view
 * and by comparing the position with the list size.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.universal.bean.FeedbackImage;
import com.dallavo.utils.BitmapUtils;
import com.dallavo.utils.Constants;

import java.util.List;

public class FeedBackHorizontalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<FeedbackImage> mImageList;
    private LayoutInflater mInflater;
    private int mItemLayoutID;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * The list is kept by reference, not copied; itemLayoutID must contain views with ids
     * screenshot_item and del_screenshot, because the holder binding requires both.
     */
    public FeedBackHorizontalListAdapter(Context context, List<FeedbackImage> imageList, int itemLayoutID) {
        mContext = context;
        mImageList = imageList;
        mItemLayoutID = itemLayoutID;

        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(mItemLayoutID, parent, false);
        return new FeedBackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int index) {
        FeedBackViewHolder holder = (FeedBackViewHolder) viewHolder;
        // Position 3 is hidden outright. With exactly three images getItemCount returns 3, so this
        // slot is only reached when the list holds four or more images.
        if(index == 3) {
            holder.mScreenshot.setVisibility(View.GONE);
        } else if (mImageList.size() == index) {
            holder.mScreenshot.setImageResource(R.drawable.icn_add_picture);
            (holder.mDelScreenshot).setVisibility(View.GONE);
        } else {
            // Thumbnails are cut to a square whose side is the item-width dimension converted to
            // pixels and truncated to int.
            int width = (int)mContext.getResources().getDimension(R.dimen.feedback_screenshot_gridview_item_width);
            Bitmap bm = BitmapUtils.getThumbnail(mImageList.get(index).getBitmap(), width, width);
            holder.mScreenshot.setImageBitmap(bm);
            (holder.mDelScreenshot).setVisibility(View.VISIBLE);
        }

        // set the onclick listener for add screenshot image view
        holder.mScreenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Parent is passed as null and id as 0; only the clicked view and the position
                    // carry information.
                    mOnItemClickListener.onItemClick(null, v, index, 0);
                }
            }
        });

        // set the onclick listener for delete screenshot image view
        holder.mDelScreenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Uses the same listener and position as the screenshot click, so receivers
                    // recognise a delete by the clicked view.
                    mOnItemClickListener.onItemClick(null, v, index, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Three images fill the list with no add slot. Otherwise one extra cell is counted: zero
        // images give one add cell, and two images give three cells.
        if (mImageList.size() == Constants.FEEDBACK_SCREENSHOT_LIST_SIZE_THREE) {
            return Constants.FEEDBACK_SCREENSHOT_LIST_SIZE_THREE;
        } else {
            return mImageList.size() + 1;
        }
    }

    /**
     * set the photo list item icon
     */
    private void showPhoto(String imagePath, ImageView iv) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int scale = options.outWidth;
        int width = (int)mContext.getResources().getDimension(R.dimen.feedback_screenshot_gridview_item_width);
        scale /= width;

        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(imagePath, options);
        Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(bm, width, width);
        iv.setImageBitmap(thumbBitmap);
    }

    public static class FeedBackViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.screenshot_item)
        ImageView mScreenshot;
        @BindView(R.id.del_screenshot)
        ImageView mDelScreenshot;

        /**
         * ButterKnife.bind fills both ImageView fields through the generated binding class and
         * fails if either id is missing from the inflated layout.
         */
        public FeedBackViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
