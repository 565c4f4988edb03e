/*
 * Shows search filter options as selectable items, capped at the first six unless setShowAll(true)
 * is called. isIa picks one of two background drawables and one of two selected text colours;
 * unselected text uses the same colour in both cases.
 */
package com.lorvonor.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.universal.bean.SearchFilterBean;

import java.util.List;

public class CorporationAdapter extends BaseQuickAdapter<SearchFilterBean.FilterBean, BaseViewHolder>{

    private boolean isShowAll = false;// 显示全部还是前6个

    private boolean isIa;

    public CorporationAdapter(List<SearchFilterBean.FilterBean> data) {
        super(R.layout._item_search_filter, data);
        isIa = false;
    }

    public CorporationAdapter(List<SearchFilterBean.FilterBean> data,boolean isIa) {
        super(R.layout._item_search_filter, data);
        this.isIa = isIa;
    }

    /**
     * The adapter does not refresh itself, so call notifyDataSetChanged after changing this for
     * the new count to take effect.
     */
    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    @Override
    public int getItemCount() {
        // With 10 options this returns 10 when showing all and 6 otherwise; with 4 options, the
        // collapsed branch falls back to the base count.
        if (isShowAll) {
            return getData() == null ? 0 : getData().size();
        } else {
            if (getData() != null && getData().size() > 6) {
                return 6 ;
            } else {
                return super.getItemCount();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFilterBean.FilterBean item) {

        if(isIa) {
            helper.setBackgroundRes(R.id.rl_item, R.drawable.search_filter_item_green);
            helper.setTextColor(R.id.tv_name, (item.isSelect()) ? Color.parseColor("#5e9b95") : Color.parseColor("#4A4A4A"));
        } else {
            helper.setBackgroundRes(R.id.rl_item, R.drawable.search_filter_item);
            helper.setTextColor(R.id.tv_name, (item.isSelect()) ? Color.parseColor("#CEB692") : Color.parseColor("#4A4A4A"));
        }

        helper.setText(R.id.tv_name, item.getName());
        // The selected state on the container lets the background drawable show the choice; the
        // cancel icon is always hidden in this list.
        helper.getView(R.id.rl_item).setSelected(item.isSelect());
        helper.setVisible(R.id.iv_cancel, false);

    }
}
