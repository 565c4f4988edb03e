/*
 * Shows hot search keywords as a list backed by the given data, one row per HotKeywords item, with
 * only its keyword text bound to tv_hot.
 */
package com.lorvonor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.universal.bean.HotSearchBean;

import java.util.List;

public class HotSearchAdapter extends BaseQuickAdapter<HotSearchBean.HotKeywords, BaseViewHolder> {

    public HotSearchAdapter(List<HotSearchBean.HotKeywords> data) {
        super(R.layout._item_hot_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchBean.HotKeywords item) {
        helper.setText(R.id.tv_hot, item.getKeyword());
    }
}
