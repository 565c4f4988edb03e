/*
 * Looks up each view that CartOrderActivity needs by ID under a root view and stores it in the
 * activity's fields, and sends clicks on the settlement button to the activity's settlementBtn
 * method through a debouncing listener. The constructor must run after the activity's layout is in
 * place, because every lookup is required and fails if its view is absent. unbind reverses this by
 * clearing each field and removing the click listener, and it may be called only once per binding.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.ExpandableLayoutItem;

public class CartOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null by unbind, which marks this
   * binding as already cleared.
   */
  private CartOrderActivity target;

  /**
   * Kept only so unbind can detach the click listener from the settlement button.
   */
  private View viewSettlementBtn;

  public CartOrderActivity_ViewBinding(CartOrderActivity target) {
    // Uses the window's decor view as the search root, so the whole window content is searched and
    // setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public CartOrderActivity_ViewBinding(final CartOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mGoodsCountTv = Utils.findRequiredViewAsType(source, R.id.goods_count_tv, "field 'mGoodsCountTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mTotalPriceDesTv = Utils.findRequiredViewAsType(source, R.id.total_price_des_tv, "field 'mTotalPriceDesTv'", TextView.class);
    target.mDiscountExpandLy = Utils.findRequiredViewAsType(source, R.id.discount_expand_ly, "field 'mDiscountExpandLy'", ExpandableLayoutItem.class);
    target.mDiscountDetailTv = Utils.findRequiredViewAsType(source, R.id.discount_detail_tv, "field 'mDiscountDetailTv'", TextView.class);
    target.mTipLy = Utils.findRequiredViewAsType(source, R.id.tip_ly, "field 'mTipLy'", RelativeLayout.class);
    target.mContainerScrollView = Utils.findRequiredViewAsType(source, R.id.container_scroll_view, "field 'mContainerScrollView'", ScrollView.class);
    target.mGoodsAlbumListRecycler = Utils.findRequiredViewAsType(source, R.id.goods_album_list, "field 'mGoodsAlbumListRecycler'", RecyclerView.class);
    target.mGoodsTrackListRecycler = Utils.findRequiredViewAsType(source, R.id.goods_track_list, "field 'mGoodsTrackListRecycler'", RecyclerView.class);
    target.mCouponSelectBar = Utils.findRequiredViewAsType(source, R.id.coupon_select_bar, "field 'mCouponSelectBar'", RelativeLayout.class);
    target.mCouponStatusText = Utils.findRequiredViewAsType(source, R.id.coupon_status, "field 'mCouponStatusText'", TextView.class);
    target.mCouponStatusMore = Utils.findRequiredViewAsType(source, R.id.coupon_select_more, "field 'mCouponStatusMore'", ImageView.class);
    target.discountTip = Utils.findRequiredViewAsType(source, R.id.full_decrement_name_tv, "field 'discountTip'", TextView.class);
    target.discountJumpTv = Utils.findRequiredViewAsType(source, R.id.discount_jump_tv, "field 'discountJumpTv'", TextView.class);
    // Found as a plain View, since only a click listener is attached to it.
    view = Utils.findRequiredView(source, R.id.settlement_btn, "method 'settlementBtn'");
    viewSettlementBtn = view;
    // The debouncing listener ignores a further click that arrives right after an accepted one, so
    // a double tap does not run settlementBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.settlementBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CartOrderActivity target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mGoodsCountTv = null;
    target.mTotalPriceTv = null;
    target.mTotalPriceDesTv = null;
    target.mDiscountExpandLy = null;
    target.mDiscountDetailTv = null;
    target.mTipLy = null;
    target.mContainerScrollView = null;
    target.mGoodsAlbumListRecycler = null;
    target.mGoodsTrackListRecycler = null;
    target.mCouponSelectBar = null;
    target.mCouponStatusText = null;
    target.mCouponStatusMore = null;
    target.discountTip = null;
    target.discountJumpTv = null;

    // The anonymous listener holds the activity, so removing it keeps the button from referring to
    // a released activity.
    viewSettlementBtn.setOnClickListener(null);
    viewSettlementBtn = null;
  }
}
