/*
 * Stacks tab views in a scrolling column and draws a 3 dp bar at the left edge of the selected
 * tab. The selected index is the only shared state. A tap sets it and turns the linked ViewPager,
 * and the pager's page changes set it back, so each side keeps the other in step.
 * setupWithViewPager works whether it is called before or after the tabs are added.
 */
package com.lorvonor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

/**
 * A column of tabs with a bar beside the selected one. Tapping a tab selects it, tells the
 * listener its position and turns the linked ViewPager to the same page; turning the pager selects
 * the tab.
 */
public class VerticalTabView extends ScrollView {
    private final LinearLayout tabs;
    private final Paint indicator = new Paint();
    private OnItemClickListener itemClickListener;
    private ViewPager viewPager;
    private int selected;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VerticalTabView(Context context) {
        this(context, null);
    }

    public VerticalTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every tab goes into this one LinearLayout, because a ScrollView takes a single child.
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        tabs.setWillNotDraw(false);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // This is the default bar colour until setIndicatorColor replaces it.
        indicator.setColor(Color.rgb(200, 160, 100));
    }

    public void setIndicatorColor(int color) {
        indicator.setColor(color);
        invalidate();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void addTab(final MLayout tab) {
        // The child count before the add is the new tab's index; the first tab gets 0. That value
        // is fixed in the tab's listener.
        final int position = tabs.getChildCount();
        tab.setOnClickListener(v -> {
            select(position);
            if (viewPager != null) {
                // If the page actually changes, the pager's callback selects the same position
                // again, which changes nothing.
                viewPager.setCurrentItem(position);
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Reapplies the current selection so the new tab starts in the right state. For example,
        // adding a third tab while tab 0 is selected leaves the new tab unselected.
        select(selected);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * A position outside the tabs leaves every tab unselected, and the draw guard below then draws
     * no bar.
     */
    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Guards against an index that the pager or a tap set before enough tabs existed.
        if (selected < tabs.getChildCount()) {
            View tab = tabs.getChildAt(selected);
            float width = 3 * getResources().getDisplayMetrics().density;
            // A tab's top and bottom are measured inside tabs, which sits at the top of the scroll
            // content. The canvas is already scrolled, so the bar lines up with the tab and
            // scrolls with it.
            canvas.drawRect(0, tab.getTop(), width, tab.getBottom(), indicator);
        }
    }
}
