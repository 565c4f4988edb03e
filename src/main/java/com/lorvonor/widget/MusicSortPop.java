/*
 * A bottom popup of six sort options. Each click sends a two-letter sort code and a display label
 * to SortListener, and then the popup closes. The table of code meanings sits just above
 * onViewClicked. The layout is inflated and bound in the constructor, and show anchors to the
 * first child of the activity's content view.
 */
package com.lorvonor.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavo.R;

public class MusicSortPop extends PopupWindow {
    private Activity mContext;

    public MusicSortPop(Activity context){
        this.mContext = context;
        init();
    }

    public void show(){
        showAtLocation(((ViewGroup)mContext.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private void init(){
        View view = LayoutInflater.from(mContext).inflate(R.layout._sort_music_action,null);
        ButterKnife.bind(this,view);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置弹出窗体动画效果
        setAnimationStyle(R.style.pop_from_bottom);

        setFocusable(true);
        setOutsideTouchable(false);
        // The alpha byte of 0x00300000 is 00, so the background is fully transparent. The other
        // colour bits have no visible effect.
        setBackgroundDrawable(new ColorDrawable(0x00300000));
    }
//    DS 为推荐
//    PD 为 上新降序      -----最新上架
//    PA 为 上新升序      -----最早上架
//    HD 为 热度降序      -----按热度
//    LD 为 字母降序      -----字母 Z 倒 A
//    LA 为 字母升序      -----字母 A 到 Z

    @OnClick({R.id.tv_sort_first,R.id.tv_normal, R.id.tv_time_last, R.id.tv_sort_search_hot, R.id.tv_sort_za,R.id.tv_sort_az})
    public void onViewClicked(View view) {
        // If no sort listener is set, this returns before dismiss, so the popup stays open.
        if(sortListener==null){
            return;
        }
        // Each id maps to one code from the table above, for example tv_sort_first to PA. The
        // order of the cases has no effect.
        switch (view.getId()) {
            case R.id.tv_normal:
                sortListener.sort("DS","推荐排序");
                break;
            case R.id.tv_time_last:
                sortListener.sort("PD","最新上架");
                break;
            case R.id.tv_sort_search_hot:
                sortListener.sort("HD","按热议度");
                break;
            case R.id.tv_sort_za:
                sortListener.sort("LD","Z-A排序");
                break;
            case R.id.tv_sort_az:
                sortListener.sort("LA","A-Z排序");
                break;
            case  R.id.tv_sort_first:
                sortListener.sort("PA","最早上架");
                break;
        }
        dismiss();
    }

    /**
     * type receives the two-letter code, and value receives the label to display for it.
     */
    public interface SortListener{
        void sort(String type,String value);
    }

    private SortListener sortListener;

    public void setSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
    }

}
