/*
 * Connects a MyPlayListEditActivity to its list and title views and to the confirm, cancel and
 * back views, forwarding all three clicks to the activity's onClick; unbind reverses this. Lookups
 * throw if an id is missing or has the wrong type, and unbind may be called only once.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MyPlayListEditActivity_ViewBinding implements Unbinder {
    private MyPlayListEditActivity target;

    private View viewTvCancel;
    private View viewTvConfirm;
    /**
     * The back view has no activity field, so this is its only reference, and unbind needs it to
     * detach the listener.
     */
    private View viewActionBarBack;

    public MyPlayListEditActivity_ViewBinding(MyPlayListEditActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public MyPlayListEditActivity_ViewBinding(final MyPlayListEditActivity target, View source) {
        this.target = target;

        View view;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.actionBarTitleText = Utils.findRequiredViewAsType(source, R.id.action_bar_title_text, "field 'actionBarTitleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        viewTvConfirm = view;
        // Debounced: further clicks on any such listener are dropped until a re-enable posted to
        // the main thread runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_bar_back, "method 'onClick'");
        viewActionBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws rather than repeating the
        // work.
        MyPlayListEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycler = null;
        target.actionBarTitleText = null;
        target.tv_confirm = null;
        target.tv_cancel = null;

        // Removing the listeners drops their captured reference to the activity.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewActionBarBack.setOnClickListener(null);
        viewActionBarBack = null;
    }
}
