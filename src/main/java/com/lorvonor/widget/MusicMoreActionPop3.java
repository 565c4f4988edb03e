/*
 * A bottom popup of four actions: membership, add to list, share and album. When the constructor
 * flag is set, its four icons are tinted with color_360. Clicks go to this class's
 * MusicMoreListener, and then the popup dismisses. The flag is stored before init runs, because
 * init reads it while building the view.
 */
package com.lorvonor.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonor.utils.Utils;
import com.dallavo.R;

public class MusicMoreActionPop3 extends PopupWindow {
    private Activity mContext;

    public MusicMoreActionPop3(Activity context,boolean is360Ra){
        this.mContext = context;
        // This must be assigned before init(), because init reads it. Otherwise the field would
        // still hold its default of false during setup.
        this.is360Ra = is360Ra;
        init();
    }

    public void show(){
        showAtLocation(((ViewGroup)mContext.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private boolean is360Ra;
    private void init(){
        View view = LayoutInflater.from(mContext).inflate(R.layout._popwindow_music_state_more,null);
        ButterKnife.bind(this,view);
        setContentView(view);
        // When the flag is true, each of the four ImageViews gets a tinted copy of its icon. When
        // it is false, the icons defined in the layout remain unchanged.
        if (is360Ra) {
            ((ImageView)view.findViewById(R.id.image1)).setImageDrawable(Utils.getTintImage(mContext,R.mipmap.icn_general_vip,R.color.color_360));
            ((ImageView)view.findViewById(R.id.image2)).setImageDrawable(Utils.getTintImage(mContext,R.mipmap.icn_general_addlist,R.color.color_360));
            ((ImageView)view.findViewById(R.id.image3)).setImageDrawable(Utils.getTintImage(mContext,R.mipmap.icn_general_share,R.color.color_360));
            ((ImageView)view.findViewById(R.id.image4)).setImageDrawable(Utils.getTintImage(mContext,R.mipmap.icn_general_checkalbum,R.color.color_360));
        }

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is 600 raw pixels, so it does not scale with density.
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

    @OnClick({R.id.tv_buy_vip, R.id.tv_add_to_list, R.id.tv_share, R.id.tv_album})
    public void onViewClicked(View view) {
        // If no listener is set, the click is ignored and the popup stays open.
        if (moreListener==null){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_buy_vip:
                moreListener.updateVip();
                break;
            case R.id.tv_add_to_list:
                moreListener.addToSongMenu();
                break;
            case R.id.tv_share:
                moreListener.share();
                break;
            case R.id.tv_album:
                moreListener.checkAlbum();
                break;
        }
        dismiss();
    }

    /**
     * Declares four callbacks, one for each click id handled in onViewClicked.
     */
    public interface MusicMoreListener{
        void updateVip();
        void addToSongMenu();
        void share();
        void checkAlbum();
    }

    private MusicMoreListener moreListener;

}
