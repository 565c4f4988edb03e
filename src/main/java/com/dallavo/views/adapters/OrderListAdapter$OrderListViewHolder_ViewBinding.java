/*
 * Finds the icon and four text views of an order row by id and stores them in an OrderListAdapter
 * holder. Views that are missing or of the wrong type throw at bind time. unbind nulls the same
 * fields and throws if the bindings are already cleared.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class OrderListAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which rejects a second call.
   */
  private OrderListAdapter.OrderListViewHolder target;

  public OrderListAdapter$OrderListViewHolder_ViewBinding(OrderListAdapter.OrderListViewHolder target, View source) {
    this.target = target;

    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.OrderListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the guard above.
    this.target = null;

    target.iv_type = null;
    target.tv_title = null;
    target.tv_date = null;
    target.tv_pay_type = null;
    target.tv_pay_time = null;
  }
}
