/*
 * A bottom-anchored popup offering three album actions. The generated binding routes each action
 * view to onViewClicked, which forwards the tap to the registered MusicMoreListener and then
 * closes the popup. init runs from the constructor, so the views are inflated and bound before
 * show or any click can happen. A listener must be set through setMoreListener before taps have
 * any effect.
 */
package com.lorvonor.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavo.R;

public class AlbumMorePop extends PopupWindow {

    private Activity mContext;

    private MusicMoreListener moreListener;

    public AlbumMorePop(Activity context) {
        this.mContext = context;
        init();
    }

    public void show() {
        // The popup anchors on the first child of the activity's content frame, so the activity's
        // content view must already be set. BOTTOM|CENTER_HORIZONTAL with zero offsets places the
        // popup flush with the bottom edge.
        showAtLocation(((ViewGroup) mContext.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    private void init() {
        View mRoot = LayoutInflater.from(mContext).inflate(R.layout._popwindow_album_more, null);
        ButterKnife.bind(this, mRoot);
        setContentView(mRoot);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // The height is a fixed 500 pixels, not dp, so the visible area changes with screen
        // density.
        setHeight(500);
        setAnimationStyle(R.style.pop_from_bottom);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @OnClick({R.id.sendToNext, R.id.addToPlayList, R.id.addToSonyMenu})
    public void onViewClicked(View view) {
        // Without a listener the tap is ignored and the popup stays open, because the dismiss call
        // below is skipped as well.
        if (moreListener == null) return;
        switch (view.getId()) {
            case R.id.sendToNext:
                moreListener.sendToNext();
                break;
            case R.id.addToPlayList:
                moreListener.addToPlayList();
                break;
            case R.id.addToSonyMenu:
                moreListener.addToSonyMenu();
                break;
        }
        dismiss();
    }

    public void setMoreListener(MusicMoreListener moreListener) {
        this.moreListener = moreListener;
    }


    public interface MusicMoreListener {
        void sendToNext();

        void addToPlayList();

        void addToSonyMenu();
    }
}
