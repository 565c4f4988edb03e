/*
 * Pull-to-refresh header that shows an arrow, a status text and a progress view, switching among
 * them as the refresh frame reports its progress. The frame calls the PtrUIHandler callbacks, each
 * callback maps to one of five state constants, and setHeaderContent turns that state into view
 * changes. onUIPositionChange reacts only at the moment the pull crosses the refresh offset in
 * either direction, so the arrow flips once per crossing rather than on every move. The two
 * rotation animations are built once and reused for every flip.
 */
package com.dallavo.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallavo.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 自定义顶部刷新view
 */

public class HeaderView extends RelativeLayout implements PtrUIHandler {
    /**
     * State codes handled by setHeaderContent; any other value falls back to the reset view.
     */
    private static final int HEADER_STATE_RESET   = 0;
    private static final int HEADER_STATE_REFRESHING   = 1;
    private static final int HEADER_STATE_REFRESH_COMPLETE   = 2;
    private static final int HEADER_STATE_DRAG_AND_CROSS   = 3;
    private static final int HEADER_STATE_DRAG_AND_RETURN  = 4;

    /**
     * Arrow flip duration in milliseconds, shared by both rotations.
     */
    private static final int ARROW_ROTATE_DURATION   = 300;

    private RotateAnimation mFlipAnimation = null;
    private RotateAnimation mReverseFlipAnimation = null;
    private View mRotateView = null;
    private TextView mTitleTextView = null;
    private View mProgressBar = null;


    public HeaderView(Context context) {
        super(context);
        initViews(context);
    }


    protected void initViews(Context context) {
        buildAnimation();

        // Inflating with this as the root attaches the layout directly, so the lookups below find
        // the arrow, text and progress views inside it.
        View header = LayoutInflater.from(context).inflate(R.layout.ptr_frame_layout_header, this);
        mRotateView = header.findViewById(R.id.arrow_icon);
        mTitleTextView = (TextView)header.findViewById(R.id.loading_text);
        mProgressBar = header.findViewById(R.id.loading_icon);
        // Starts in the reset state, with the arrow shown, the pull prompt displayed and the
        // progress view hidden.
        setHeaderContent(HEADER_STATE_RESET);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops any running arrow or progress animation once the header leaves the window.
        if (mRotateView != null)
            mRotateView.clearAnimation();
        if (mProgressBar != null)
            mProgressBar.clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setHeaderContent(HEADER_STATE_RESET);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Preparing a refresh uses the same look as a reset.
        setHeaderContent(HEADER_STATE_RESET);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setHeaderContent(HEADER_STATE_REFRESHING);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setHeaderContent(HEADER_STATE_REFRESH_COMPLETE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Example: with an offset of 100, a last position of 105 and a current position of 95, the
        // pull moved back above the line, so the arrow turns back. This happens only while
        // touching and still in prepare status.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status ==  PtrFrameLayout.PTR_STATUS_PREPARE) {
                setHeaderContent(HEADER_STATE_DRAG_AND_RETURN);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            // Crossing past the offset flips the arrow and shows the release text only when
            // isPullToRefresh is false.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE && !frame.isPullToRefresh()) {
                setHeaderContent(HEADER_STATE_DRAG_AND_CROSS);
            }
        }
    }


    private void setHeaderContent(int state) {

        switch (state) {
            case HEADER_STATE_RESET:
                resetView();
                break;

            case HEADER_STATE_DRAG_AND_CROSS:
                beyondRefreshLine();
                break;

            case HEADER_STATE_DRAG_AND_RETURN:
                returnRefreshLine();
                break;

            case HEADER_STATE_REFRESHING:
                refresh();
                break;

            case HEADER_STATE_REFRESH_COMPLETE:
                completeRefresh();
                break;

            default:
                resetView();
        }

    }

    private void buildAnimation() {
        // Rotates about the view's centre from 0 to -180 degrees. fillAfter holds the end angle
        // after the animation finishes, and the reverse animation turns the arrow from -180 back
        // to 0.
        mFlipAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(ARROW_ROTATE_DURATION);
        mFlipAnimation.setFillAfter(true);

        mReverseFlipAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(ARROW_ROTATE_DURATION);
        mReverseFlipAnimation.setFillAfter(true);
    }

    private void resetView() {
        this.mRotateView.setVisibility(VISIBLE);
        setHeaderTitle(R.string.pull_to_refresh);
        mProgressBar.setVisibility(INVISIBLE);
    }

    private void refresh() {
        // Clearing the animation drops the held rotation, so the arrow is upright when it is shown
        // again.
        this.mRotateView.clearAnimation();
        this.mRotateView.setVisibility(INVISIBLE);
        this.mProgressBar.setVisibility(VISIBLE);
        setHeaderTitle(R.string.refresh_loading);
    }

    private void completeRefresh() {
        // Only the text changes here, so the progress view stays visible until the next reset.
        setHeaderTitle(R.string.refresh_complete);
    }

    private void  beyondRefreshLine() {
        setHeaderTitle(R.string.release_to_refresh);
        setArrowAnimation(mFlipAnimation);
    }

    private void returnRefreshLine() {
        setHeaderTitle(R.string.pull_to_refresh);
        setArrowAnimation(mReverseFlipAnimation);
    }

    private void setHeaderTitle(int stringResId) {
        if (this.mTitleTextView != null) {
            this.mTitleTextView.setText(stringResId);
        }
    }

    private void setArrowAnimation(RotateAnimation animation) {
        if (this.mRotateView != null) {
            // Clearing first lets a new flip start at once, even while the previous one is still
            // running.
            this.mRotateView.clearAnimation();
            this.mRotateView.startAnimation(animation);
        }
    }



}
