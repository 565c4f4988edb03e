/*
 * Renders album search results. The highlighted name and artist from SearchLightUtils.getRealData
 * become styled text through Html.fromHtml, and each row shows badges and up to two promotion
 * tags. Whether grades is empty decides the store prefix on the title and hides the premium and
 * bitrate badges.
 */
package com.lorvonor.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvonor.utils.SearchLightUtils;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseAlbumBean;
import com.dallavo.universal.widget.NetImageView;

import java.util.Arrays;
import java.util.List;

public class SearchAlbumAdapter extends BaseQuickAdapter<BaseAlbumBean, BaseViewHolder> {

    public SearchAlbumAdapter(List<BaseAlbumBean> listBeans) {
        super(R.layout._item_album_pic, listBeans);
    }


    @Override
    protected void convert(BaseViewHolder helper, BaseAlbumBean item) {
        // Empty or null grades prefixes the title with "[下载商城] "; otherwise the title is shown as
        // returned.
        if (!TextUtils.isEmpty(item.getGrades())) {
            helper.setText(R.id.tv_album_name, Html.fromHtml(SearchLightUtils.getRealData(item.getNamelight(), item.getName())));
        } else {
            helper.setText(R.id.tv_album_name, Html.fromHtml("[下载商城] " + SearchLightUtils.getRealData(item.getNamelight(), item.getName())));
        }
        helper.setText(R.id.tv_album_direction, Html.fromHtml(SearchLightUtils.getRealData(item.getArtistlight(), item.getArtist())));
        ((NetImageView) helper.getView(R.id.item_cover)).setUrl(item.getSmallIcon());

        //专辑所带属性
        helper.setGone(R.id.isRa, item.isIs360RA());
        helper.setGone(R.id.isHires, item.isHiRes());
        // The premium and bitrate badges each need their own flag or text and also non-empty
        // grades.
        helper.setGone(R.id.isPlus, item.isPremium() && !TextUtils.isEmpty(item.getGrades()));
        if (!TextUtils.isEmpty(item.getPr_bitRate()) && !TextUtils.isEmpty(item.getGrades())) {
            helper.setVisible(R.id.tv_promotion_3, true).setText(R.id.tv_promotion_3, item.getPr_bitRate());
        } else {
            helper.setVisible(R.id.tv_promotion_3, false);
        }
        helper.setGone(R.id.isHot, item.isHot());

        //处理推荐
        helper.setGone(R.id.tv_promotion_1, false);
        helper.setGone(R.id.tv_promotion_2, false);
        if (!TextUtils.isEmpty(item.getPromotion())) {
            // The promotion string is split on commas, and only one or two parts show: "A,B" fills
            // both tags, "A," yields one part because Java's split drops trailing empty strings,
            // and "A,B,C" matches no case, so both tags stay hidden.
            List<String> list = Arrays.asList(item.getPromotion().split(","));
            switch (list.size()) {
                case 1:
                    helper.setText(R.id.tv_promotion_1, list.get(0)).setVisible(R.id.tv_promotion_1, true);
                    break;
                case 2:
                    helper.setText(R.id.tv_promotion_1, list.get(0)).setVisible(R.id.tv_promotion_1, true);
                    helper.setText(R.id.tv_promotion_2, list.get(1)).setVisible(R.id.tv_promotion_2, true);
                    break;
            }
        }
    }
}
