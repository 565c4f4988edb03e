/*
 * Connects OrderDetailActivity's annotated fields and its settlement click handler to views in its
 * layout. The constructor looks up each id under the source view, checks the type, and writes the
 * view into the matching field. It also wires settlement_btn to startToPay. unbind reverses all of
 * this: it nulls the fields and removes the listener, and it may be called only once.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.ExpandableLayoutItem;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private OrderDetailActivity target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View settlementButton;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has a different
    // type, so a layout change surfaces here rather than later as a null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGoodsCalPrice = Utils.findRequiredViewAsType(source, R.id.goods_cal_price, "field 'mGoodsCalPrice'", TextView.class);
    target.mContainerScrollView = Utils.findRequiredViewAsType(source, R.id.container_scroll_view, "field 'mContainerScrollView'", ScrollView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.album_artist, "field 'tv_sub_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.album_price, "field 'tv_price'", TextView.class);
    target.mReductionDetail = Utils.findRequiredViewAsType(source, R.id.reductions_detail, "field 'mReductionDetail'", ExpandableLayoutItem.class);
    target.mReductionDetailContainer = Utils.findRequiredViewAsType(source, R.id.reductions_detail_container, "field 'mReductionDetailContainer'", LinearLayout.class);
    target.mCouponStatusText = Utils.findRequiredViewAsType(source, R.id.coupon_status, "field 'mCouponStatusText'", TextView.class);
    target.mCouponStatusMore = Utils.findRequiredViewAsType(source, R.id.coupon_select_more, "field 'mCouponStatusMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settlement_btn, "method 'startToPay'");
    settlementButton = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps opens only one
    // payment popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startToPay(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // The target is cleared before the fields, and a second call throws instead of acting on a
    // stale reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mGoodsCalPrice = null;
    target.mContainerScrollView = null;
    target.tv_title = null;
    target.tv_sub_title = null;
    target.tv_price = null;
    target.mReductionDetail = null;
    target.mReductionDetailContainer = null;
    target.mCouponStatusText = null;
    target.mCouponStatusMore = null;

    // Removing the listener drops the click handler's reference to the activity.
    settlementButton.setOnClickListener(null);
    settlementButton = null;
  }
}
