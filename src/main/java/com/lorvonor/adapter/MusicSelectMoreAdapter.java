/*
 * Shows music tracks as rows with an always-visible checkbox, for picking several tracks at once.
 * Unlike the plain list, it hides the more-button and sets no row numbers. Selection lives in each
 * track's selected flag, and a running total in selectCount is reported to the MoreAction listener
 * by allSelect, reset and updateCount. The track whose id equals playedId gets the playing icon
 * and a highlighted title. Row taps are passed to MoreAction.itemClick, and the adapter itself
 * never changes a flag on tap.
 */
package com.lorvonor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.widget.NetImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 音乐列表适配器
 */
public class MusicSelectMoreAdapter extends BaseQuickAdapter<BaseMusicBean, BaseViewHolder> {


    private boolean isSelect = false;
    private int selectCount = 0;
    private MoreAction moreAction;
    /**
     * Compared with each track's id in convert; it stays 0 until setPlayedId is called, and
     * setting it does not redraw.
     */
    private int playedId;


    public MusicSelectMoreAdapter(Context context, List<BaseMusicBean> list) {
        super(R.layout._item_music_pic, list);
        // mContext here is the field inherited from the base adapter, because this class declares
        // none of its own.
        mContext = context;
    }

    public void setPlayedId(int playedId) {
        this.playedId = playedId;
    }

    public void replaceData(List<BaseMusicBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    public void addData(List<BaseMusicBean> list) {
        if (mData == null && list != null) mData = new ArrayList<>();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    //重置
    public void reset() {
        // Clears every track's flag, so getSelectId and getSelectData return empty lists
        // afterwards.
        for (BaseMusicBean temp : mData) {
            temp.setSelected(false);
        }
        if (moreAction != null) {
            selectCount = 0;
            moreAction.selectCount(0);
        }
        notifyDataSetChanged();
    }

    public void allSelect() {
        // Marks every track and sets the count to the list size. For example, 12 tracks give a
        // count of 12, which is reported to the listener.
        for (BaseMusicBean temp : mData) {
            temp.setSelected(true);
        }
        if (moreAction != null) {
            selectCount = mData.size();
            moreAction.selectCount(selectCount);
        }
        notifyDataSetChanged();
    }

    /**
     * The caller must flip the bean's flag first, because the count moves toward the new state: 4
     * selected plus a bean now deselected gives 3.
     */
    public void updateCount(BaseMusicBean bean) {
        if (bean.isSelected()) {
            selectCount++;
        } else {
            selectCount--;
        }
        if (moreAction != null) moreAction.selectCount(selectCount);
        notifyDataSetChanged();
    }

    public List<Integer> getSelectId() {
        List<Integer> idList = new ArrayList<>();
        for (BaseMusicBean temp : mData) {
            if (temp.isSelected()) {
                idList.add(temp.getMusicId());
            }
        }
        return idList;

    }

    public List<BaseMusicBean> getSelectData() {
        List<BaseMusicBean> selectMusic = new ArrayList<>();
        for (BaseMusicBean temp : getData()) {
            if (temp.isSelected()) {
                selectMusic.add(temp);
            }
        }
        return selectMusic;
    }

    public void setMoreAction(MoreAction moreAction) {
        this.moreAction = moreAction;
    }

    @Override
    public BaseMusicBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BaseMusicBean item) {
        // Each badge is visible when its flag is true and gone from the layout when false.
        helper.setText(R.id.tv_music_name, item.getName())
                .setText(R.id.tv_singer, item.getArtist())
                .setGone(R.id.isHires, item.isHiRes())
                .setGone(R.id.isPlus, item.isPremium());
        if (!TextUtils.isEmpty(item.getPr_bitRate())) {
            helper.setVisible(R.id.tv_promotion_3, true)
                    .setText(R.id.tv_promotion_3, item.getPr_bitRate());
        } else {
            helper.setVisible(R.id.tv_promotion_3, false);
        }
        helper.setGone(R.id.isHot, item.isHot());
        helper.setGone(R.id.isRa, item.is360RA());
        helper.setGone(R.id.tv_position, false);
        // The playing row shows the playing icon and a highlighted title colour; every other row
        // gets the default title colour.
        if (item.getMusicId() == playedId) {//当前播放
            helper.setGone(R.id.tv_position, false);
            helper.setGone(R.id.iv_playing, true);
            helper.setImageResource(R.id.iv_playing, R.mipmap.play_gold);
            helper.setTextColor(R.id.tv_music_name, Color.parseColor("#CEB692"));
        } else {
            helper.setGone(R.id.iv_playing, false);
            helper.setGone(R.id.tv_position, true);
            helper.setTextColor(R.id.tv_music_name, Color.parseColor("#333333"));
        }
        // Both promotion labels are hidden first, so a recycled row does not keep a previous
        // track's labels.
        helper.setVisible(R.id.tv_promotion_1, false).setVisible(R.id.tv_promotion_2, false);
        if (!TextUtils.isEmpty(item.getPromotion())) {
            // One or two comma-separated values fill the labels; three or more leave both hidden
            // because the switch has no other case.
            String[] promotions = item.getPromotion().split(",");
            List<String> promotionList = Arrays.asList(promotions);
            switch (promotionList.size()) {
                case 1:
                    helper.setText(R.id.tv_promotion_1, promotionList.get(0)).setVisible(R.id.tv_promotion_1, true);
                    break;
                case 2:
                    helper.setText(R.id.tv_promotion_1, promotionList.get(0)).setVisible(R.id.tv_promotion_1, true);
                    helper.setText(R.id.tv_promotion_2, promotionList.get(1)).setVisible(R.id.tv_promotion_2, true);
                    break;
            }
        }

        NetImageView mNetImageView = helper.getView(R.id.item_cover);
        mNetImageView.setUrl(item.getIcon());

        helper.setGone(in.srain.cube.views.ptr.R.id.checkbox, true);//此处一直显示
        // The checked state is taken from the track's flag on every bind, so a recycled row does
        // not keep another track's tick.
        CheckBox checkBox = helper.getView(in.srain.cube.views.ptr.R.id.checkbox);
        checkBox.setChecked(item.isSelected());

        // The more-button is removed from the layout, so this adapter never triggers clickMore.
        helper.setGone(R.id.iv_action, false);
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreAction != null) moreAction.itemClick(item);
            }
        });

    }

    @Override
    public long getItemId(int i) {
        // Every position reports the same id, 0.
        return 0;
    }


    /**
     * Same callback shape as the plain list adapter; this adapter calls only selectCount and
     * itemClick.
     */
    public interface MoreAction {
        void selectCount(int count);

        void clickMore(BaseMusicBean bean);

        void itemClick(BaseMusicBean bean);
    }
}
