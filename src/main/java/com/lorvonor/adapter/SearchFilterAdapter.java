/*
 * Renders each search filter as a row, taking its name and selected state from the bean and
 * picking a green or default background and highlight color from the isIa flag given at
 * construction. Selection is only read here; nothing in this adapter changes it.
 */
package com.lorvonor.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.universal.bean.SearchFilterBean;

import java.util.List;

public class SearchFilterAdapter extends BaseQuickAdapter<SearchFilterBean.FilterBean, BaseViewHolder> {
    public SearchFilterAdapter(List<SearchFilterBean.FilterBean> data) {
        super(R.layout._item_search_filter, data);
    }

    /**
     * Defaults to false, so the one-argument constructor always gives the default style.
     */
    private boolean isIa = false;
    public SearchFilterAdapter(List<SearchFilterBean.FilterBean> data, boolean ia) {
        super(R.layout._item_search_filter, data);
        isIa = ia;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFilterBean.FilterBean filter) {
        if (isIa){
            helper.setBackgroundRes(R.id.rl_item,R.drawable.search_filter_item_green);
            helper.setTextColor(R.id.tv_name,filter.isSelect()? Color.parseColor("#5e9b95"):Color.parseColor("#4A4A4A"));
        }else{
            helper.setBackgroundRes(R.id.rl_item,R.drawable.search_filter_item);
            helper.setTextColor(R.id.tv_name,filter.isSelect()? Color.parseColor("#CEB692"):Color.parseColor("#4A4A4A"));
        }
        helper.setText(R.id.tv_name, filter.getName());
        // Marks the row view selected so its background can follow the bean; the cancel icon is
        // hidden on every row.
        helper.getView(R.id.rl_item).setSelected(filter.isSelect());
        helper.setVisible(R.id.iv_cancel,false);
    }
}
