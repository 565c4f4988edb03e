/*
 * Connects AlbumCommentListActivity's annotated fields and click handler to the views in its
 * layout: the constructor looks each view up by id and assigns it, and unbind clears those fields
 * and listeners again. Both click views forward to onViewClicked through a debouncing listener,
 * and their references are kept only so unbind can detach them.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumCommentListActivity_ViewBinding implements Unbinder {
    private AlbumCommentListActivity target;

    private View titleBackView;
    private View addCommentView;

    public AlbumCommentListActivity_ViewBinding(AlbumCommentListActivity target) {
        // Searches the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public AlbumCommentListActivity_ViewBinding(final AlbumCommentListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field when the id is absent or the view has
        // another type.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        titleBackView = view;
        // Debouncing drops repeat clicks that arrive before the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_comment, "method 'onViewClicked'");
        addCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlbumCommentListActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.rvComment = null;
        target.llNoData = null;
        target.llNetworkError = null;
        target.rlError = null;
        target.iv_no_data = null;

        // Detaching the listeners drops their hold on the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        addCommentView.setOnClickListener(null);
        addCommentView = null;
    }
}
