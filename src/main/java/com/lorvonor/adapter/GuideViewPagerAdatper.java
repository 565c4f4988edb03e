/*
 * Pages through a list of ImageViews supplied by the caller, and each view is both the page and
 * its key. instantiateItem adds the view to the container and returns it, isViewFromObject
 * compares by identity, and destroyItem removes the view at that position again.
 */
package com.lorvonor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuideViewPagerAdatper extends PagerAdapter {

    private List<ImageView> mViewList;

    public GuideViewPagerAdatper(List<ImageView> views) {
        mViewList = views;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must have no parent at this point, because adding a child that already has one
        // throws IllegalStateException.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

}
