/*
 * Shows an album's track list in two modes: normally, row taps and the more button go to the
 * MoreAction listener, and after setSelect(true) rows show checkboxes and taps toggle each track's
 * selected flag. The flags live on the beans, so getSelectId and getSelectData read them back by
 * scanning the whole list, while selectCount is a running tally reported after each toggle. The
 * track matching playedId shows a playing icon instead of its number, and isIa picks the green or
 * gold style throughout.
 */
package com.lorvonor.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvonor.utils.Utils;
import com.dallavo.R;
import com.dallavo.universal.bean.AlbumDetailBean;

import java.util.ArrayList;
import java.util.List;

public class SelectMoreMusicAdapter extends BaseQuickAdapter<AlbumDetailBean.CdListBean.MusiclistBean, BaseViewHolder> {

    private boolean isSelect = false;
    /**
     * Music id of the track now playing; it is zero until setPlayedId is called, and a new value
     * only shows once rows are rebound.
     */
    private int playedId;
    /**
     * Running tally changed by each toggle in selection mode; reset zeroes it, and it is never
     * recounted from the beans.
     */
    private int selectCount = 0;

    private boolean isIa = false;

    public SelectMoreMusicAdapter(List<AlbumDetailBean.CdListBean.MusiclistBean> data) {
        super(R.layout._item_recycleview_item_textview, data);
    }

    public SelectMoreMusicAdapter(List<AlbumDetailBean.CdListBean.MusiclistBean> data, boolean isIa) {
        super(R.layout._item_recycleview_item_textview, data);
        this.isIa = isIa;
    }


    public void setPlayedId(int playedId) {
        this.playedId = playedId;
    }

    public List<AlbumDetailBean.CdListBean.MusiclistBean> getData() {
        return mData;
    }

    /**
     * Scans every bean in list order and collects the ids of those flagged selected; an empty
     * result means nothing is checked.
     */
    public List<Integer> getSelectId() {
        List<Integer> selectIds = new ArrayList<>();
        for (AlbumDetailBean.CdListBean.MusiclistBean musiclistBean : mData) {
            if (musiclistBean.isSelected()) {
                selectIds.add(musiclistBean.getMusicId());
            }
        }
        return selectIds;
    }

    public List<AlbumDetailBean.CdListBean.MusiclistBean> getSelectData() {
        List<AlbumDetailBean.CdListBean.MusiclistBean> data = new ArrayList<>();
        for (AlbumDetailBean.CdListBean.MusiclistBean musiclistBean : mData) {
            if (musiclistBean.isSelected()) {
                data.add(musiclistBean);
            }
        }
        return data;
    }

    /**
     * Uses the given list itself as the backing data and rebinds every row, so later edits to that
     * list show up in the adapter.
     */
    public void replaceData(List<AlbumDetailBean.CdListBean.MusiclistBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Creates the backing list first when none exists, then appends and rebinds all rows.
     */
    public void addAll(List<AlbumDetailBean.CdListBean.MusiclistBean> data) {
        if(mData == null && data != null){
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setSelect(boolean select) {
        isSelect = select;
        notifyDataSetChanged();
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Clears every bean's selected flag; the tally is zeroed and reported as 0 only when a
     * listener is set.
     */
    public void reset() {
        for (AlbumDetailBean.CdListBean.MusiclistBean musiclistBean : mData) {
            musiclistBean.setSelected(false);
        }
        if (moreAction != null) {
            selectCount = 0;
            moreAction.selectCount(0);
        }
        notifyDataSetChanged();
    }

    private MoreAction moreAction;

    public void setMoreAction(MoreAction moreAction) {
        this.moreAction = moreAction;
    }


    @Override
    public AlbumDetailBean.CdListBean.MusiclistBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumDetailBean.CdListBean.MusiclistBean item) {
        // The playing track swaps its number for a play icon and takes the accent color; every
        // other row shows its number and dark gray text.
        if (item.getMusicId() == playedId) {
            helper.setGone(R.id.song_index, false);
            helper.setGone(R.id.iv_playing, true);
            helper.setImageResource(R.id.iv_playing, isIa ? R.mipmap.play_green : R.mipmap.play_gold);

            helper.setTextColor(R.id.item_recycleview_item_song, isIa ? Color.parseColor("#5e9b95") : Color.parseColor("#CEB692"));
        } else {
            helper.setGone(R.id.iv_playing, false);
            helper.setGone(R.id.song_index, true);
            helper.setTextColor(R.id.item_recycleview_item_song, Color.parseColor("#333333"));
        }

        if (isIa) {
            helper.setBackgroundRes(R.id.checkbox, R.drawable.checkbox_style_green);
            helper.setTextColor(R.id.song_index, Color.parseColor("#5e9b95"));
            helper.setImageDrawable(R.id.iv_more, Utils.getTintImage(mContext, R.mipmap.icn_general_more_gold, R.color.color_360));
        } else {
            helper.setBackgroundRes(R.id.checkbox, R.drawable.checkbox_style);
            helper.setImageDrawable(R.id.iv_more, Utils.getTintImage(mContext, R.mipmap.icn_general_more_gold, R.color.color_field_gray_dark));
        }
        helper.setText(R.id.item_recycleview_item_song, item.getMusicName());
        // A missing or empty artist falls back to a fixed placeholder label.
        if (TextUtils.isEmpty(item.getArtist())) {
            helper.setText(R.id.item_recycleview_item_player, "未知");
        } else {
            helper.setText(R.id.item_recycleview_item_player, item.getArtist());
        }
        // The number comes from the row's adapter position, zero-padded below 10: position 0 gives
        // 01, position 11 gives 12.
        int trackId = helper.getAdapterPosition() + 1;
        helper.setText(R.id.song_index, String.valueOf(trackId > 9 ? trackId : "0" + trackId));
        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.musicAblum_more);
        // The checkbox only mirrors the bean's flag; the row click below is what changes it.
        helper.setGone(R.id.checkbox, isSelect);
            ((CheckBox)helper.getView(R.id.checkbox)).setChecked(item.isSelected());
        relativeLayout.setOnClickListener(view -> {
            if (moreAction != null) {
                moreAction.clickMore(item);
            }
        });
        // Outside selection mode the tap is forwarded as clickItem; inside it the bean's flag
        // flips, the tally moves up or down by one, is reported, and all rows are rebound so the
        // checkbox updates.
        helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSelect) {
                    if (moreAction != null) {
                        moreAction.clickItem(item);
                    }
                    return;
                }
                item.setSelected(!item.isSelected());
                if (item.isSelected()) {
                    selectCount++;
                } else {
                    selectCount--;
                }
                if (moreAction != null) {
                    moreAction.selectCount(selectCount);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface MoreAction {
        void clickMore(AlbumDetailBean.CdListBean.MusiclistBean item);

        void selectCount(int count);

        void clickItem(AlbumDetailBean.CdListBean.MusiclistBean item);

    }
}
