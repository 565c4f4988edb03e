/*
 * Shows a bottom-anchored popup with two actions and forwards each tap to a MusicMoreListener. The
 * constructor inflates and binds the layout, so ButterKnife routes clicks from the two action
 * views to onViewClicked. Callers then set the listener and call show. A tap calls the matching
 * listener method and dismisses the popup, but only once a listener has been set.
 */
package com.dallavo.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavo.R;

public class DownloadMorePop extends PopupWindow {

    private Context mContext;
    private MusicMoreListener moreListener;

    public DownloadMorePop(Context context) {
        this.mContext = context;
        init();
    }

    public void show() {
        // The context must be an Activity, or the cast throws ClassCastException. The popup is
        // anchored to the first child of the Activity's content frame.
        View rootview = ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).getChildAt(0);
        this.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout._popwindow_download_more, null);
        // Wires clicks on the sendToNext and addToPlayList views to onViewClicked through the
        // generated binding class.
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(320);
        this.setAnimationStyle(R.style.pop_from_bottom);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick({R.id.sendToNext, R.id.addToPlayList})
    public void onViewClicked(View view) {
        // With no listener set, the tap is ignored and the popup stays open.
        if (moreListener == null) return;
        switch (view.getId()) {
            case R.id.sendToNext:
                moreListener.sendToNext();
                break;
            case R.id.addToPlayList:
                moreListener.addToPlayList();
                break;
        }
        // Reached for either action, so the popup closes after the listener call returns.
        dismiss();
    }

    public void setMoreListener(MusicMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface MusicMoreListener {
        void addToPlayList();

        void sendToNext();
    }
}
