/*
 * Fills the toolbar, tab layout and view pager fields of AlbumDetailInfoActivity by id from the
 * given root. Each lookup throws IllegalStateException if its view is missing or has another type.
 * unbind clears the three fields; it throws if the bindings were already cleared.
 */
package com.dallavo.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dallavo.R;

public class AlbumDetailInfoActivity_ViewBinding implements Unbinder {
    private AlbumDetailInfoActivity target;

    public AlbumDetailInfoActivity_ViewBinding(AlbumDetailInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlbumDetailInfoActivity_ViewBinding(AlbumDetailInfoActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AlbumDetailInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind call throw.
        this.target = null;

        target.mToolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
