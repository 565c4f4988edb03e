/*
 * Binds SearchActivity's @BindView fields by looking up each view ID under a root view and casting
 * it to the field's type. unbind nulls those fields and may only run once per binding.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // With only the activity given, the window's decor view is the root searched.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // A missing view or wrong type fails here; the quoted field name is used in that error
        // message.
        target.mHotkeywordMap = Utils.findRequiredViewAsType(source, R.id.keywords_map_search, "field 'mHotkeywordMap'", TagFlowLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.vRecommendLayout = Utils.findRequiredViewAsType(source, R.id.search_recommend_layout, "field 'vRecommendLayout'", LinearLayout.class);
        target.vRecommendSimple = Utils.findRequiredViewAsType(source, R.id.search_recommend_simple, "field 'vRecommendSimple'", TextView.class);
        target.ll_hot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
        target.rvSearchKey = Utils.findRequiredViewAsType(source, R.id.search_recommend_recycler, "field 'rvSearchKey'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // target is cleared on the first call, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHotkeywordMap = null;
        target.mToolbar = null;
        target.vRecommendLayout = null;
        target.vRecommendSimple = null;
        target.ll_hot = null;
        target.rvSearchKey = null;
    }
}
