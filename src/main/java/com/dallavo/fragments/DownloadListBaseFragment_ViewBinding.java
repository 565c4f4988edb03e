/*
 * Connects the three view fields of DownloadListBaseFragment to views found by id in the inflated
 * layout, and clears them again. The constructor runs when ButterKnife.bind is called in
 * onCreateView. findRequiredViewAsType fails if a view is missing or has the wrong type. After
 * unbind the fields are null, which updateListVisibility checks before using them.
 */
package com.dallavo.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class DownloadListBaseFragment_ViewBinding implements Unbinder {
    private DownloadListBaseFragment target;
    
    public DownloadListBaseFragment_ViewBinding(DownloadListBaseFragment target, View source) {
        this.target = target;
        
        target.mDlListLayout = Utils.findRequiredViewAsType(source, R.id.download_list__base_layout, "field 'mDlListLayout'", LinearLayout.class);
        target.mDlListRecycler = Utils.findRequiredViewAsType(source, R.id.download_list_recycler, "field 'mDlListRecycler'", RecyclerView.class);
        target.mMainNullToastLL = Utils.findRequiredViewAsType(source, R.id.main_null_toast_ll, "field 'mMainNullToastLL'", LinearLayout.class);
    }
    
    @Override
    public void unbind() {
        DownloadListBaseFragment target = this.target;
        // Because target is cleared at the end of this method, calling unbind a second time always
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.mDlListLayout = null;
        target.mDlListRecycler = null;
        target.mMainNullToastLL = null;
        
        this.target = null;
    }
}
