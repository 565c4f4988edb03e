/*
 * Binds a list of music tracks to rows of a recycler list and marks the track whose id matches
 * playedId as playing. In select mode each row also shows a checkbox. The adapter keeps a running
 * count of selected rows in selectCount and reports it to the MoreAction listener. Callers flip a
 * track's selected flag and then call updateCount, while reset clears every flag and the count
 * together. The isIa flag switches row colours, icon tint and checkbox background between two
 * schemes, and row and more-button taps go to MoreAction.
 */
package com.lorvonor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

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
public class MusicAdapter extends BaseQuickAdapter<BaseMusicBean, BaseViewHolder> {


    /**
     * Used in convert to load the more-icon drawable and the colour used to tint it.
     */
    private Context mContext;
    /**
     * When true, convert shows every row's checkbox; setSelect redraws all rows so the change
     * appears at once.
     */
    private boolean isSelect = false;
    /**
     * A running total that is never recomputed from the data, so it stays right only if
     * updateCount is called once per flag change and reset is used to clear.
     */
    private int selectCount = 0;
    private MoreAction moreAction;
    /**
     * Compared with each track's music id in convert; setPlayedId does not redraw, so callers must
     * refresh the list after changing it.
     */
    private int playedId = 0;
    /**
     * Picks the colour scheme in convert; the two-argument constructor leaves it false.
     */
    private boolean isIa;


    public MusicAdapter(Context context, List<BaseMusicBean> list) {
        super(R.layout._item_music_pic, list);
        mContext = context;
        isIa = false;
    }

    public MusicAdapter(Context context, List<BaseMusicBean> list, boolean isIa) {
        super(R.layout._item_music_pic, list);
        mContext = context;
        this.isIa = isIa;
    }

    public void setIsIa(boolean isIa) {
        this.isIa = isIa;
        notifyDataSetChanged();
    }

    @Override
    public List<BaseMusicBean> getData() {
        return mData;
    }

    public void replaceData(List<BaseMusicBean> list) {
        // Holds the caller's list by reference, so later changes the caller makes to it show up
        // after the next refresh.
        mData = list;
        notifyDataSetChanged();
    }

    public void addData(List<BaseMusicBean> list) {
        // Creates a backing list when there is none, so the new items have somewhere to go.
        if (mData == null && list != null) mData = new ArrayList<>();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void updateCount(int position) {
        // Looks up the track at that index in the backing list and counts it the same way as the
        // overload below.
        updateCount(getItem(position));
    }

    /**
     * The caller must already have flipped the bean's flag, because the count moves toward the new
     * state. For example, with 2 selected and a bean now selected, the count becomes 3 and the
     * listener is told 3.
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

    public void reset() {
        // Clears the flags on the tracks themselves, so getSelectId and getSelectData return empty
        // lists afterwards.
        for (BaseMusicBean temp : mData) {
            temp.setSelected(false);
        }
        selectCount = 0;
        if (moreAction != null) {
            moreAction.selectCount(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Collects the music ids of flagged tracks in list order.
     */
    public List<Integer> getSelectId() {
        List<Integer> idList = new ArrayList<>();
        for (BaseMusicBean temp : mData) {
            if (temp.isSelected()) {
                idList.add(temp.getMusicId());
            }
        }
        return idList;
    }

    public void setPlayedId(int playedId) {
        this.playedId = playedId;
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
        // setGone shows each badge when its flag is true and removes it from the layout when
        // false.
        helper.setText(R.id.tv_music_name, item.getName())
                .setText(R.id.tv_singer, item.getArtist())
                .setGone(R.id.isHot, item.isHot())
                .setGone(R.id.isPlus, item.isPremium());
        if (!TextUtils.isEmpty(item.getPr_bitRate())) {
            helper.setVisible(R.id.tv_promotion_3, true)
                    .setText(R.id.tv_promotion_3, item.getPr_bitRate());
        } else {
            helper.setVisible(R.id.tv_promotion_3, false);
        }
        // The row number is one-based and padded to two digits. Index 0 shows "01", index 9 shows
        // "10" and index 99 shows "100".
        String position = String.valueOf(helper.getAdapterPosition() + 1);
        helper.setText(R.id.tv_position, position.length() <= 1 ? "0" + position : position);


        // The playing row hides its number, shows the playing icon instead and uses a highlighted
        // title colour; other rows show the number and the default title colour.
        if (item.getMusicId() == playedId) {//当前播放
            helper.setGone(R.id.tv_position, false);
            helper.setGone(R.id.iv_playing, true);
            helper.setImageResource(R.id.iv_playing, isIa ? R.mipmap.play_green : R.mipmap.play_gold);
            helper.setTextColor(R.id.tv_music_name, isIa ? Color.parseColor("#5e9b95") : Color.parseColor("#CEB692"));
        } else {
            helper.setGone(R.id.iv_playing, false);
            helper.setGone(R.id.tv_position, true);
            helper.setTextColor(R.id.tv_music_name, Color.parseColor("#333333"));
        }


        // Both branches set the same badges and more-icon; they differ only in the position
        // colour, the tint on the more-icon and the checkbox background.
        if (isIa) {
            helper.setTextColor(R.id.tv_position, Color.parseColor("#5e9b95"));
            helper.setGone(R.id.isRa, item.is360RA());
            helper.setGone(R.id.isHires, item.isHiRes());
            // The drawable is wrapped so that DrawableCompat can apply the tint to it.
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.mipmap.icn_general_more_gold));
            DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext, R.color.color_360));
            helper.setImageDrawable(R.id.iv_action, drawable);
            helper.setBackgroundRes(in.srain.cube.views.ptr.R.id.checkbox, R.drawable.checkbox_style_green);
        } else {
            helper.setGone(R.id.isHires, item.isHiRes());
            helper.setGone(R.id.isRa, item.is360RA());
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.mipmap.icn_general_more_gold));
            DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext, R.color.color_field_gray_dark));
            helper.setImageDrawable(R.id.iv_action, drawable)
                    .setImageResource(R.id.iv_action, R.mipmap.icn_general_more_gold);
            helper.setBackgroundRes(in.srain.cube.views.ptr.R.id.checkbox, R.drawable.checkbox_style);
        }

        // Both promotion labels are hidden first because rows are recycled and may still show a
        // previous track's labels.
        helper.setVisible(R.id.tv_promotion_1, false).setVisible(R.id.tv_promotion_2, false);
        if (!TextUtils.isEmpty(item.getPromotion())) {
            // Only one or two comma-separated values are shown. "a,b" fills both labels, and "a,"
            // gives one value because split drops trailing empty parts. Three or more values leave
            // both labels hidden.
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

        // The checkbox appears only in select mode. Its checked state is read from the track's
        // flag on every bind, so a recycled row does not keep another track's tick.
        helper.setGone(in.srain.cube.views.ptr.R.id.checkbox, isSelect);
        CheckBox checkBox = helper.getView(in.srain.cube.views.ptr.R.id.checkbox);
        checkBox.setChecked(item.isSelected());

        // Each listener captures this row's track, and both clicks do nothing while no MoreAction
        // is set.
        helper.setOnClickListener(R.id.iv_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreAction != null) moreAction.clickMore(item);
            }
        });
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
     * Callbacks to the host: selectCount gets the current count, clickMore gets the track whose
     * more-button was tapped, and itemClick gets the tapped row's track.
     */
    public interface MoreAction {
        void selectCount(int count);

        void clickMore(BaseMusicBean bean);

        void itemClick(BaseMusicBean bean);
    }
}
