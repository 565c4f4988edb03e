package com.dallavo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row that folds: its first child is the always visible header, the other children are the part
 * that show() opens and hide() closes. It starts closed.
 */
public class ExpandableLayoutItem extends LinearLayout {
    private boolean opened;

    public ExpandableLayoutItem(Context context) {
        this(context, null);
    }

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        apply();
    }

    public boolean isOpened() {
        return opened;
    }

    public void show() {
        showNow();
    }

    public void showNow() {
        opened = true;
        apply();
    }

    public void hide() {
        hideNow();
    }

    public void hideNow() {
        opened = false;
        apply();
    }

    private void apply() {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(opened ? View.VISIBLE : View.GONE);
        }
    }
}
