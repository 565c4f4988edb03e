/*
 * A binder for CommentPop that assigns the text field, counter and title views. It routes taps on
 * the back and commit views through debouncing listeners to onViewClicked. The two click views are
 * kept so unbind can detach their listeners, and unbind also sets the three view fields on the
 * popup back to null. Construction happens inside ButterKnife.bind during CommentPop.init, before
 * any data or listener is set.
 */
package com.lorvonor.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class CommentPop_ViewBinding implements Unbinder {
    private CommentPop target;

    private View titleBackView;
    private View tvCommitView;

    public CommentPop_ViewBinding(final CommentPop target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is absent or the view has another type, so the
        // inflated layout must define all five ids.
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        titleBackView = view;
        // Repeat taps are dropped until the first one has been processed, so a double tap on
        // commit cannot send the text twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommentPop target = this.target;
        // A second call throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etComment = null;
        target.tvCount = null;
        target.title_name = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
