/*
 * Displays tracks for playlist editing: name, artist, cover, and the badges each bean reports
 * (hi-res, premium, hot, 360RA and bitrate text).
 */
package com.lorvonor.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.widget.NetImageView;

import java.util.List;

public class PlayListEditAdapter extends BaseQuickAdapter<BaseMusicBean, BaseViewHolder> {

    public PlayListEditAdapter(Context context, List<BaseMusicBean> listBeans) {
        super(R.layout._item_playlist_edit, listBeans);
        // Stores the given context in the base class's mContext field.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMusicBean item) {
        helper.setText(R.id.tv_music_name, item.getName());
        helper.setText(R.id.tv_singer, item.getArtist());
        //歌曲所带属性
        helper.setGone(R.id.isHires, item.isHiRes());
        helper.setGone(R.id.isPlus, item.isPremium());
        // The bitrate label keeps its space and turns invisible when there is no bitrate text,
        // while the other badges use setGone and leave the layout.
        if (!TextUtils.isEmpty(item.getPr_bitRate())) {
            helper.setVisible(R.id.tv_promotion_3, true).setText(R.id.tv_promotion_3, item.getPr_bitRate());
        } else {
            helper.setVisible(R.id.tv_promotion_3, false);
        }
        helper.setGone(R.id.isHot, item.isHot());

        helper.setGone(R.id.isRa, item.is360RA());
        ((NetImageView) helper.getView(R.id.item_cover)).setUrl(item.getIcon());
    }

    @Override
    public BaseMusicBean getItem(int position) {
        // Reads the backing list directly, so a position out of range throws
        // IndexOutOfBoundsException.
        return mData.get(position);
    }

    @Override
    public long getItemId(int id) {
        // Every position reports id 0.
        return 0;
    }
}
