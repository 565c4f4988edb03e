/*
 * Shows plain keyword strings as a list, and each string becomes the title text of one row built
 * from the search keyword layout.
 */
package com.lorvonor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;

import java.util.List;

public class KeywordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public KeywordAdapter(List<String> data) {
        super(R.layout._item_search_keyword, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_title, item);
    }
}
