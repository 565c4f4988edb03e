/*
 * Implements the ButterKnife binding for ArtistListActivity: it finds the artist RecyclerView, the
 * PullToRefreshLayout and the "no items" hint TextView by id under the given root, or under the
 * window's decor view when no root is given, and assigns them to the activity's package-private
 * fields. unbind clears those fields again.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.PullToRefreshLayout;

public class ArtistListActivity_ViewBinding implements Unbinder {
    private ArtistListActivity target;

    public ArtistListActivity_ViewBinding(ArtistListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArtistListActivity_ViewBinding(ArtistListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // a different type.
        target.mArtistListRecycler = Utils.findRequiredViewAsType(source, R.id.artist_list_recycler, "field 'mArtistListRecycler'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PullToRefreshLayout.class);
        target.mNoItemHint = Utils.findRequiredViewAsType(source, R.id.category_no_item_hint, "field 'mNoItemHint'", TextView.class);
    }

    @Override
    public void unbind() {
        ArtistListActivity target = this.target;
        // Unbinding twice is an error, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mArtistListRecycler = null;
        target.mPtrFrameLayout = null;
        target.mNoItemHint = null;
    }
}
