/*
 * Binds the tab strip and the pager of DownloadedFragment by id when ButterKnife.bind runs in
 * onCreateView. unbind sets both fields back to null. The required lookups fail if either view is
 * missing from the layout, and unbinding a second time throws IllegalStateException.
 */
package com.dallavo.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dallavo.R;
import com.dallavo.views.NoScrollViewPager;

public class DownloadedFragment_ViewBinding implements Unbinder {
    private DownloadedFragment target;
    
    public DownloadedFragment_ViewBinding(DownloadedFragment target, View source) {
        this.target = target;
        
        target.mTypeTabs = Utils.findRequiredViewAsType(source, R.id.downloaded_type_tabs, "field 'mTypeTabs'", TabLayout.class);
        target.mTypeViewPager = Utils.findRequiredViewAsType(source, R.id.download_type_viewpager, "field 'mTypeViewPager'", NoScrollViewPager.class);
    }
    
    @Override
    public void unbind() {
        DownloadedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.mTypeTabs = null;
        target.mTypeViewPager = null;
        
        this.target = null;
    }
}
