/*
 * A bottom popup with three song actions: play next, add to a play list, and add to a song menu.
 * Its height is fixed. Clicks are mapped by id to this class's own MusicMoreListener, and then the
 * popup dismisses. Setup order and anchoring are the same as the other popups: inflate, bind, then
 * show against the first child of the content view.
 */
package com.lorvonor.widget;

import android.app.Activity;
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

public class MusicMoreActionPop2 extends PopupWindow {
    private Activity mContext;

    public MusicMoreActionPop2(Activity context){
        this.mContext = context;
        init();
    }

    public void show(){
        showAtLocation(((ViewGroup)mContext.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private void init(){
        View view = LayoutInflater.from(mContext).inflate(R.layout._popwindow_album_more,null);
        ButterKnife.bind(this,view);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is 600 raw pixels, not dp, so its physical size changes with screen density.
        setHeight(600);

        //设置弹出窗体动画效果
        setAnimationStyle(R.style.pop_from_bottom);

        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMoreListener(MusicMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    @OnClick({R.id.sendToNext, R.id.addToPlayList, R.id.addToSonyMenu})
    public void onViewClicked(View view) {
        // With no listener, this returns before dismiss, so the popup remains visible.
        if (moreListener==null){
            return;
        }
        switch (view.getId()) {
            case R.id.sendToNext:
                moreListener.playNext();
                break;
            case R.id.addToPlayList:
                moreListener.addPlayList();
                break;
            case R.id.addToSonyMenu:
                moreListener.addSongMenu();
                break;
        }
        dismiss();
    }

    /**
     * This nested interface is separate from the one with the same name in MusicMoreActionPop.
     * Callers must implement this one to use this popup.
     */
    public interface MusicMoreListener{
        void playNext();
        void addPlayList();
        void addSongMenu();
    }

    private MusicMoreListener moreListener;

}
