/*
 * Looks up the selection button and the divider, spacer and top and bottom padding views that
 * every goods row shares, stores them into the holder, and nulls them on unbind. Each lookup fails
 * at bind time if the row layout lacks that id or the view has the wrong type. A holder may be
 * unbound only once.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class ExpandableListViewAdapter$BaseListViewHolder_ViewBinding implements Unbinder {
  private ExpandableListViewAdapter.BaseListViewHolder target;

  public ExpandableListViewAdapter$BaseListViewHolder_ViewBinding(ExpandableListViewAdapter.BaseListViewHolder target,
      View source) {
    this.target = target;

    target.mGoodsSelection = Utils.findRequiredViewAsType(source, R.id.goods_selection, "field 'mGoodsSelection'", RadioButton.class);
    target.mItemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'mItemDivider'");
    target.mItemSpace = Utils.findRequiredView(source, R.id.item_space, "field 'mItemSpace'");
    target.mItemTopPadding = Utils.findRequiredView(source, R.id.item_top_padding, "field 'mItemTopPadding'");
    target.mItemBottomPadding = Utils.findRequiredView(source, R.id.item_bottom_padding, "field 'mItemBottomPadding'");
  }

  @Override
  public void unbind() {
    ExpandableListViewAdapter.BaseListViewHolder target = this.target;
    // A second unbind finds the target already null and throws, because the first call clears the
    // reference before releasing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsSelection = null;
    target.mItemDivider = null;
    target.mItemSpace = null;
    target.mItemTopPadding = null;
    target.mItemBottomPadding = null;
  }
}
