/*
 * Lists play-history entries, highlights the one whose id matches playedId, and gives each row an
 * overflow action and a multi-select mode. Outside select mode a row tap either reopens
 * PlayActivity for the track already playing or rebuilds the shared play list from the whole
 * history and starts the tapped track. Inside select mode a tap flips the entry's selected flag
 * and reports a running count through MoreAction. getSelectId and getSelectData read those flags
 * back, and reset clears them.
 */
package com.lorvonor.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvonor.app.PlayActivity;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.utils.ObjectChangeUtils;
import com.lorvonor.utils.Utils;
import com.dallavo.R;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.entity.MusicHistoryEntity;
import com.dallavo.universal.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class RecentPlayAdapter extends BaseQuickAdapter<MusicHistoryEntity, BaseViewHolder> {

    private MoreAction moreAction;
    private boolean isSelect = false;
    /**
     * Changed by taps in select mode; reset zeroes it only when a listener is set.
     */
    private int selectCount = 0;

    public RecentPlayAdapter(List<MusicHistoryEntity> mData) {
        super(R.layout._item_music_pic, mData);
    }

    /**
     * Compared with each entry's music id on bind. Rows pick up a new value only after a redraw,
     * since setPlayedId does not notify.
     */
    private int playedId;

    public void setPlayedId(int playedId) {
        this.playedId = playedId;
    }

    @Override
    public List<MusicHistoryEntity> getData() {
        return mData;
    }

    public void replaceData(final List<MusicHistoryEntity> list) {
        // Swaps the list reference, so getData, getSelectId and the play-list rebuild all read the
        // new list afterwards.
        mData = list;
        notifyDataSetChanged();
    }

    public void addAll(List<MusicHistoryEntity> listBeans) {
        // A new list is made only when there is none and the input is non-null. Null or empty
        // input leaves the data and the view untouched.
        if (mData == null && listBeans != null) mData = new ArrayList<>();
        if (listBeans != null && listBeans.size() > 0) {
            mData.addAll(listBeans);
            notifyDataSetChanged();
        }
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    public List<Integer> getSelectId() {
        List<Integer> ids = new ArrayList<>();
        for (MusicHistoryEntity entity : mData) {
            if (entity.isSelected()) {
                ids.add(entity.getMusicId());
            }
        }
        return ids;
    }

    public List<MusicHistoryEntity> getSelectData() {
        List<MusicHistoryEntity> list = new ArrayList<>();
        for (MusicHistoryEntity song : getData()) {
            if (song.isSelected()) {
                list.add(song);
            }
        }
        return list;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void reset() {
        for (MusicHistoryEntity entity : mData) {
            entity.setSelected(false);
        }
        if (moreAction != null) {
            selectCount = 0;
            moreAction.selectCount(selectCount);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final MusicHistoryEntity item) {
        // Both branches set icon visibility and title colour because row views are reused: the
        // playing row gets play_gold and #CEB692, other rows get #333333.
        if (item.getMusicId() == playedId) {
            helper.setGone(R.id.tv_position, false);
            helper.setGone(R.id.iv_playing, true);
            helper.setImageResource(R.id.iv_playing, R.mipmap.play_gold);
            helper.setTextColor(R.id.tv_music_name, Color.parseColor("#CEB692"));
        } else {
            helper.setGone(R.id.iv_playing, false);
            helper.setGone(R.id.tv_position, true);
            helper.setTextColor(R.id.tv_music_name, Color.parseColor("#333333"));
        }
        helper.setText(R.id.tv_music_name, item.getMusicName());
        helper.setText(R.id.tv_singer, item.getAlbumName());

        // This runs after the branch above, so the position text ends hidden on every row.
        helper.setGone(R.id.tv_position, false);

        ((NetImageView) helper.getView(R.id.item_cover)).setUrl(item.getIcon());

        helper.setGone(in.srain.cube.views.ptr.R.id.checkbox, isSelect);
        ((CheckBox) helper.getView(in.srain.cube.views.ptr.R.id.checkbox)).setChecked(item.isSelected());
        // The overflow tap is forwarded with the row's entry; with no listener it does nothing.
        helper.setOnClickListener(R.id.iv_action, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RecentPlayAdapter.this.moreAction != null) {
                    RecentPlayAdapter.this.moreAction.clickMore(item);
                }
            }
        });
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSelect) {
                    // The tap continues only when Utils.isFastClick() returns true.
                    if (!Utils.isFastClick()) {
                        return;
                    }
                    // Tapping the track already playing leaves the play list alone and reopens
                    // PlayActivity with isNew and isAllowPlay set to false. The track details are
                    // added only for ids above zero.
                    if (item.getMusicId() == playedId) {
                        Intent intent = new Intent(mContext, PlayActivity.class);
                        intent.putExtra("isNew", false);
                        if (item.getMusicId() > 0) {
                            intent.putExtra("isLocal", item.isLocal());
                            intent.putExtra("musicDetailBean", new MusicDetailBean(item));
                            intent.putExtra("musicId", item.getMusicId());
                            intent.putExtra("isFree", item.isFreeTrail());
                            // Any non-null property is forwarded here, while the other branch
                            // forwards only 360RA.
                            if (item.getProperty() != null) {
                                intent.putExtra("property", item.getProperty());
                            }
                        }
                        intent.putExtra("isAllowPlay", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else {//初始化播放列表
                        // The order is clear, load, then set the current id: the whole history,
                        // converted by addListByRecentPlay, becomes the play list with the tapped
                        // track as current.
                        PlayListSingleton.newInstance().clearAllDate();
                        PlayListSingleton.newInstance().addList(ObjectChangeUtils.addListByRecentPlay(getData()));
                        PlayListSingleton.newInstance().setCurrentId(item.getMusicId());
                        Intent intent = new Intent(mContext, PlayActivity.class);
                        intent.putExtra("isLocal", item.isLocal());
                        intent.putExtra("musicDetailBean", new MusicDetailBean(item));
                        intent.putExtra("musicId", item.getMusicId());
                        intent.putExtra("isFree", item.isFreeTrail());
                        if (item.getProperty() != null && "360RA".equals(item.getProperty())) {
                            intent.putExtra("property", "360RA");
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } else {
                    // The flag is flipped and the count follows the new state; then the count is
                    // reported and the list redrawn so the checkbox matches.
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
            }
        });
    }

    public void setMoreAction(MoreAction moreAction) {
        this.moreAction = moreAction;
    }

    @Override
    public MusicHistoryEntity getItem(int position) {
        return mData.get(position);
    }

    public interface MoreAction {
        void selectCount(int count);

        void clickMore(MusicHistoryEntity item);
    }
}
