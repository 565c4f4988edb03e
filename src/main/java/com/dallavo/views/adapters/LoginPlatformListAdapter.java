/*
 * Shows login platforms as rows of logos. Each row reports its position to an optional item click
 * listener. Logos load through `ImageLoaderUtil` into a Glide bitmap target. The first time a
 * holder's bitmap arrives, it is scaled to fit the view, and a full list refresh follows 100 ms
 * later.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dallavo.models.db.bean.LoginPlatform;
import com.dallavo.utils.ImageLoaderUtil;

import java.util.List;

public class LoginPlatformListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private final List<LoginPlatform> mLoginPlatforms;
    private final RecyclerView mRecyclerView;

    static class LoginPlatformViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set once the first bitmap has been scaled into this holder. Later loads for the same
         * holder skip the scaling and the refresh.
         */
        boolean mIsBinded = false;
        @BindView(com.dallavo.R.id.login_platform_image)
        ImageView mLoginPlatformImage;
        @BindView(com.dallavo.R.id.login_platform_list_item)
        LinearLayout mLoginPlatformListItem;

        LoginPlatformViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public LoginPlatformListAdapter(Context context, List<LoginPlatform> loginPlatforms, RecyclerView recyclerView) {
        this.mContext = context;
        this.mLoginPlatforms = loginPlatforms;
        this.mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LoginPlatformViewHolder(LayoutInflater.from(this.mContext).inflate(com.dallavo.R.layout.item_login_platform_list, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // `onCreateViewHolder` only creates `LoginPlatformViewHolder`, so this check passes for
        // every holder this adapter makes.
        if (viewHolder instanceof LoginPlatformViewHolder) {
            LoginPlatform loginPlatform = this.mLoginPlatforms.get(i);
            final LoginPlatformViewHolder loginPlatformViewHolder = (LoginPlatformViewHolder) viewHolder;
            loginPlatformViewHolder.mLoginPlatformListItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (LoginPlatformListAdapter.this.mOnItemClickListener != null) {
                        // The position is the `i` captured at bind time, passed with a null parent
                        // and an id of 0.
                        LoginPlatformListAdapter.this.mOnItemClickListener.onItemClick(null, view, i, 0);
                    }
                }
            });
            // With a null logo URI no load starts, and the image view keeps whatever it showed
            // before.
            if (loginPlatform.getPlatformLogoUri() != null) {
                ImageLoaderUtil.displayImage(loginPlatform.getPlatformLogoUri(), loginPlatformViewHolder.mLoginPlatformImage, new BitmapImageViewTarget(loginPlatformViewHolder.mLoginPlatformImage) {
                    // The empty override stops Glide's default of putting the raw bitmap into the
                    // view, so the image is set only by the scaling code below.
                    protected void setResource(Bitmap resource) {
                    }

                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                        // Scale the logo only on the first load for this holder, then refresh the list
                        if (!loginPlatformViewHolder.mIsBinded) {
                            loginPlatformViewHolder.mIsBinded = true;
                            loginPlatformViewHolder.mLoginPlatformImage.setImageBitmap(ImageLoaderUtil.getScaleBmp(resource, loginPlatformViewHolder.mLoginPlatformImage));
                            // `notifyDataSetChanged` rebinds every row and starts every logo load
                            // again. Without the `mIsBinded` guard, each load would schedule
                            // another refresh, and the list would refresh over and over.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    LoginPlatformListAdapter.this.notifyDataSetChanged();
                                }
                            }, 100);
                        }
                    }
                });
            }
        }
    }

    public int getItemCount() {
        // A null list gives zero rows.
        return this.mLoginPlatforms == null ? 0 : this.mLoginPlatforms.size();
    }

    /**
     * The view type equals the position, so RecyclerView never reuses a holder for another
     * position. This keeps `mIsBinded` tied to one platform's logo.
     */
    public int getItemViewType(int position) {
        return position;
    }
}
