/*
 * Connects a coupon group holder to its row view by looking up the coupon checkbox and the name
 * text, and releases both references on unbind. It has no parent binding, so it clears its own
 * target and throws if it is unbound twice. Either lookup fails at bind time if the id is missing
 * from the layout.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class ExpandableListViewAdapter$CouponGroupViewHolder_ViewBinding implements Unbinder {
  private ExpandableListViewAdapter.CouponGroupViewHolder target;

  public ExpandableListViewAdapter$CouponGroupViewHolder_ViewBinding(ExpandableListViewAdapter.CouponGroupViewHolder target,
      View source) {
    this.target = target;

    target.mCouponSelection = Utils.findRequiredViewAsType(source, R.id.coupon_selection, "field 'mCouponSelection'", CheckBox.class);
    target.mCouponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'mCouponName'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpandableListViewAdapter.CouponGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponSelection = null;
    target.mCouponName = null;
  }
}
