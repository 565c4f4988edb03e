/*
 * Supplies the page views for a ConvenientBanner carousel. createHolder gives each page a holder
 * that shares the caller's OnURLCallback, and createView builds a NetImageView that fills its
 * parent. UpdateUI then asks the callback for the item's image address and passes it to setUrl2.
 * The library must call createView before UpdateUI, because imageView is only assigned in
 * createView.
 */
package com.dallavo.universal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dallavo.universal.widget.NetImageView;

public class ImageBannerHolder<T> implements CBViewHolderCreator<ImageBannerHolder.ImageBannerHolderView> {

    private OnURLCallback<T> callback;

    public ImageBannerHolder(OnURLCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public ImageBannerHolderView createHolder() {
        return new ImageBannerHolderView(callback);
    }

    public interface OnURLCallback<T> {
        String getURL(T data);
    }

    /**
     * Declared as an inner class, so each instance belongs to the ImageBannerHolder that created
     * it and uses that holder's type parameter T.
     */
    public class ImageBannerHolderView implements com.bigkoo.convenientbanner.holder.Holder<T> {

        private NetImageView imageView;
        private ImageBannerHolder.OnURLCallback<T> callback;

        ImageBannerHolderView(ImageBannerHolder.OnURLCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public View createView(Context context) {
            imageView = new NetImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, T data) {
            imageView.setUrl2(callback.getURL(data));
        }
    }
}
