/*
 * Shows recent playback history entries by binding only each entry's icon into the row's
 * NetImageView through setRound, with 15 as the second argument; no text from the entry is bound.
 */
package com.lorvonor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.universal.entity.MusicHistoryEntity;
import com.dallavo.universal.widget.NetImageView;

import java.util.List;

public class LatelySongAdapter extends BaseQuickAdapter<MusicHistoryEntity, BaseViewHolder> {
    public LatelySongAdapter(List<MusicHistoryEntity> data) {
        super(R.layout._item_ucenter_last_song, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicHistoryEntity item) {
        ((NetImageView)helper.getView(R.id.iv_head)).setRound(item.getIcon(),15);
    }
}
