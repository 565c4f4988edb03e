/*
 * A bottom popup that lists a track's play modes in a RecyclerView. Each row shows the format and
 * bitrate, and download entries also show their size. A row marks one of three states: a
 * membership prompt when permission is missing, a check and highlighted text when the bitrate
 * equals current, or neither. Tapping a row passes its bean to MusicMoreListener and dismisses the
 * popup. The constructor stores the list, current and the flag before init builds the adapter,
 * because convert reads all three.
 */
package com.lorvonor.widget;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvonor.utils.Utils;
import com.dallavo.R;
import com.dallavo.universal.bean.MusicDetailBean;

import java.util.List;

public class MusicPlayModelPop extends PopupWindow {
    /**
     * This field is filled by ButterKnife.bind in init. It is package-private so that
     * MusicPlayModelPop_ViewBinding can assign it.
     */
    @BindView(R.id.album_play_mdoel_recyleview)
    RecyclerView album_play_mdoel_recyleview;
    private Activity mContext;

    private List<MusicDetailBean.PlayModelsBean> modelsBeanList;
    private String current;
    private boolean is360RA;

    /**
     * modelsBeans backs the adapter directly. current is compared with each permitted item's
     * bitrate through current.equals, so it must not be null when any item has permission.
     */
    public MusicPlayModelPop(Activity context, List<MusicDetailBean.PlayModelsBean> modelsBeans, String current, boolean is360RA){
        this.modelsBeanList = modelsBeans;
        this.mContext = context;
        this.current = current;
        this.is360RA = is360RA;
        init();
    }
    public void show(){
        showAtLocation(((ViewGroup)mContext.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private void init(){

        View view = LayoutInflater.from(mContext).inflate(R.layout._popwindow_music_album_model,null);
        ButterKnife.bind(this,view);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.pop_from_bottom);

        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        BaseQuickAdapter adapter = new BaseQuickAdapter<MusicDetailBean.PlayModelsBean, BaseViewHolder>(R.layout._item_textview, modelsBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, MusicDetailBean.PlayModelsBean item) {
                // The check icon's tint depends on is360RA. It is applied on every bind, so
                // recycled rows always get the current tint.
                if (is360RA) {
                    helper.setImageDrawable(R.id.vipIcon, Utils.getTintImage(mContext,R.drawable.icn_list_checked, R.color.color_360));
                } else {
                    helper.setImageDrawable(R.id.vipIcon, Utils.getTintImage(mContext,R.drawable.icn_list_checked, R.color.color_field_gray_dark));
                }

                // Only "download" entries add a third part: a fixed prefix followed by the size
                // converted by Utils.m2g. Other types show only the format and bitrate separated
                // by " | ".
                if ("download".equals(item.getType())) {
                    helper.setText(R.id.textView, item.getFormat() + " | "+item.getBitrate()+" | 约"+Utils.m2g(item.getSize()));
                } else {
                    helper.setText(R.id.textView, item.getFormat() + " | "+item.getBitrate() );
                }

                TextView textView = helper.getView(R.id.vip_text);
                ImageView vipIcon = helper.getView(R.id.vipIcon);
                TextView titleView = helper.getView(R.id.textView);
                // Rows are recycled. The title's original colour list is cached in a tag the first
                // time this view is bound. Restoring it on every bind undoes a highlight colour
                // left by an item previously shown in this view.
                if (titleView.getTag(R.id.textView) == null) {
                    titleView.setTag(R.id.textView, titleView.getTextColors());
                }
                titleView.setTextColor((ColorStateList) titleView.getTag(R.id.textView));
                // There are three outcomes. Without permission, the check icon is hidden and the
                // prompt text is shown; only the "streaming" and "download" types set its label.
                // With permission and a bitrate equal to current, the check is shown and the title
                // is tinted, with the colour chosen by is360RA. With permission and any other
                // bitrate, both are hidden.
                if (!item.isPermission()) {
                    vipIcon.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);

                    if("streaming".equals(item.getType())){
                        helper.setText(R.id.vip_text,"升级会员");
                    }else if("download".equals(item.getType())){
                        helper.setText(R.id.vip_text,"下载商城购买");
                    }


                } else {
                    if(current.equals(item.getBitrate())) {
                        vipIcon.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                        helper.setTextColor(R.id.textView, Color.parseColor(is360RA?"#5e9b95":"#CEB692"));
                    }else{
                        vipIcon.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                    }

                }
            }
        };
        // The clicked bean is read from the adapter's data at the tapped position. Without a
        // listener, the tap neither reports nor dismisses.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (moreListener!=null) {
                moreListener.onClick((MusicDetailBean.PlayModelsBean) adapter1.getData().get(position));
                dismiss();
            }
        });

        // A vertical, non-reversed linear layout gives one row per play mode, in the list's order.
        album_play_mdoel_recyleview.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        album_play_mdoel_recyleview.setAdapter(adapter);
    }

    public interface MusicMoreListener{
        void onClick(MusicDetailBean.PlayModelsBean playModelsBean);
    }

    private MusicMoreListener moreListener;

    public void setMoreListener(MusicMoreListener moreListener) {
        this.moreListener = moreListener;
    }

}
