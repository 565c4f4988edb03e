/*
 * Binds five views from HiresAlbumListActivity's layout into that activity's fields, finding each
 * one by id under a source view, and clears those fields again on unbind. Construction does all
 * the lookups at once, and unbind undoes them; unbind may be called only once.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.PullToRefreshLayout;

public class HiresAlbumListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; a null value means the bindings have
     * already been cleared.
     */
    private HiresAlbumListActivity target;

    public HiresAlbumListActivity_ViewBinding(HiresAlbumListActivity target) {
        // The decor view is the root of the whole window, so any id in the content layout can be
        // found from it; the activity's content view must already be set when this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public HiresAlbumListActivity_ViewBinding(HiresAlbumListActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is not of
        // the given class; the quoted text names the field in that error.
        target.mOrderFilterSpinner = Utils.findRequiredViewAsType(source, R.id.order_filter_spinner, "field 'mOrderFilterSpinner'", Spinner.class);
        target.mAlbumListRecycler = Utils.findRequiredViewAsType(source, R.id.album_list_recycler, "field 'mAlbumListRecycler'", RecyclerView.class);
        target.mNoItemHint = Utils.findRequiredViewAsType(source, R.id.category_no_item_hint, "field 'mNoItemHint'", LinearLayout.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PullToRefreshLayout.class);
        target.mAlbumListGreyAlpha = Utils.findRequiredViewAsType(source, R.id.album_list_grey_alpha, "field 'mAlbumListGreyAlpha'", ImageView.class);
    }

    @Override
    public void unbind() {
        HiresAlbumListActivity target = this.target;
        // A second unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderFilterSpinner = null;
        target.mAlbumListRecycler = null;
        target.mNoItemHint = null;
        target.mPtrFrameLayout = null;
        target.mAlbumListGreyAlpha = null;
    }
}
