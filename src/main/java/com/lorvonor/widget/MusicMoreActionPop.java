/*
 * A bottom popup with five song actions. Each click is routed by view id to one MusicMoreListener
 * method, and then the popup closes. The constructor inflates and binds the layout, so the views
 * are wired before show is called. show anchors to the first child of the activity's content view,
 * so that child must exist when show is called.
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

public class MusicMoreActionPop extends PopupWindow {
    private Activity mContext;

    public MusicMoreActionPop(Activity context){
        this.mContext = context;
        init();
    }

    public void show(){
        showAtLocation(((ViewGroup)mContext.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private void init(){
        View view = LayoutInflater.from(mContext).inflate(R.layout._search_music_more_action,null);
        // ButterKnife.bind creates MusicMoreActionPop_ViewBinding, which attaches the click
        // listeners that call onViewClicked.
        ButterKnife.bind(this,view);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置弹出窗体动画效果
        setAnimationStyle(R.style.pop_from_bottom);

        // Being focusable lets the popup receive key events such as back while it is shown.
        // Outside touches are not passed through to the window underneath.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick({R.id.tv_show_album, R.id.tv_show_artist, R.id.tv_play_next, R.id.tv_add_playlist, R.id.tv_add_songmenu})
    public void onViewClicked(View view) {
        // If no listener is set, a click does nothing and the popup stays open, because this
        // return skips the dismiss call.
        if(moreListener==null){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_show_album:
                moreListener.showAlbum();
                break;
            case R.id.tv_show_artist:
                moreListener.showArtist();
                break;
            case R.id.tv_play_next:
                moreListener.playNext();
                break;
            case R.id.tv_add_playlist:
                moreListener.addPlayList();
                break;
            case R.id.tv_add_songmenu:
                moreListener.addSongMenu();
                break;
        }
        dismiss();
    }


    /**
     * Callback contract for the menu. Each method matches exactly one click id in onViewClicked.
     */
    public interface MusicMoreListener{
        void showAlbum();
        void showArtist();
        void playNext();
        void addPlayList();
        void addSongMenu();
    }

    private MusicMoreListener moreListener;

    public void setMoreListener(MusicMoreListener moreListener) {
        this.moreListener = moreListener;
    }
}
