/*
 * ButterKnife view binding for the artist album activity: it assigns the activity's three
 * @BindView fields from a view tree and sets them back to null on unbind. The activity reaches it
 * through ButterKnife.bind(this).
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.PullToRefreshLayout;

public class ArtistAlbumListActivity_ViewBinding implements Unbinder {
    private ArtistAlbumListActivity target;

    public ArtistAlbumListActivity_ViewBinding(ArtistAlbumListActivity target) {
        // Without an explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ArtistAlbumListActivity_ViewBinding(ArtistAlbumListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // uses the quoted field name in the message.
        target.mAlbumListRecycler = Utils.findRequiredViewAsType(source, R.id.album_list_recycler, "field 'mAlbumListRecycler'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PullToRefreshLayout.class);
        target.mNoItemHint = Utils.findRequiredViewAsType(source, R.id.category_no_item_hint, "field 'mNoItemHint'", TextView.class);
    }

    @Override
    public void unbind() {
        ArtistAlbumListActivity target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAlbumListRecycler = null;
        target.mPtrFrameLayout = null;
        target.mNoItemHint = null;
    }
}
