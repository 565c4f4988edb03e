/*
 * Pull-to-refresh container that installs a HeaderView both as its header and as a UI handler, so
 * the header receives the frame's state callbacks. All three constructors lead to the last one,
 * which turns off isPullToRefresh and keeps the header visible during a refresh. It also sets the
 * close timings, the resistance and the refresh ratio, and ignores mostly horizontal drags.
 */
package com.dallavo.views;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新组件
 */
public class PullToRefreshLayout extends PtrFrameLayout {
    private static final int DEFAULT_DURATION_TO_CLOSE = 300;
    private static final int DEFAULT_DURATION_TO_CLOSE_HEADER = 1500;
    /**
     * A ratio of 1 means the pull must reach the full header height to reach the refresh offset.
     */
    private static final float DEFAULT_RATIO_OF_HEADER_HEIGHT_TO_REFRESH = 1.f;
    private static final float DEFAULT_RESISTANCE = 1.7f;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        HeaderView headerView = new HeaderView(context);
        setHeaderView(headerView);
        addPtrUIHandler(headerView);
        setPullToRefresh(false);
        setKeepHeaderWhenRefresh(true);
        setDurationToClose(DEFAULT_DURATION_TO_CLOSE);
        setDurationToCloseHeader(DEFAULT_DURATION_TO_CLOSE_HEADER);
        setRatioOfHeaderHeightToRefresh(DEFAULT_RATIO_OF_HEADER_HEIGHT_TO_REFRESH);
        setResistance(DEFAULT_RESISTANCE);

        disableWhenHorizontalMove(true);
    }

}
