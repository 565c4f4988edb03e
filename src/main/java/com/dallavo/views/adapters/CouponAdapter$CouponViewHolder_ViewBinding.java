/*
 * Connects each view field of a CouponViewHolder to its view in an inflated coupon row, and
 * releases those fields again. The constructor looks up every id in the source view and casts the
 * view to the field's type. unbind nulls the same fields and can run only once for each binding.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets it to null so that a second unbind call can be
   * detected.
   */
  private CouponAdapter.CouponViewHolder target;

  public CouponAdapter$CouponViewHolder_ViewBinding(CouponAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or if the view is not of the given class.
    // The quoted text names the field in that error.
    target.mScopeText = Utils.findRequiredViewAsType(source, R.id.coupon_scope_badge_text, "field 'mScopeText'", TextView.class);
    target.mCouponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'mCouponName'", TextView.class);
    target.mCouponDescription = Utils.findRequiredViewAsType(source, R.id.coupon_description, "field 'mCouponDescription'", TextView.class);
    target.mValidDate = Utils.findRequiredViewAsType(source, R.id.coupon_valid_date, "field 'mValidDate'", TextView.class);
    target.mDiscountType = Utils.findRequiredViewAsType(source, R.id.coupon_discount_type, "field 'mDiscountType'", TextView.class);
    target.mCouponType = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'mCouponType'", TextView.class);
    target.mCouponUse = Utils.findRequiredViewAsType(source, R.id.coupon_use, "field 'mCouponUse'", TextView.class);
    target.mItemNew = Utils.findRequiredViewAsType(source, R.id.coupon_item_new, "field 'mItemNew'", ImageView.class);
    target.mCouponLock = Utils.findRequiredViewAsType(source, R.id.coupon_stub, "field 'mCouponLock'", LinearLayout.class);
    target.mCouponRightView = Utils.findRequiredViewAsType(source, R.id.item_coupon_right_layout, "field 'mCouponRightView'", RelativeLayout.class);
    target.mCouponUnlock = Utils.findRequiredViewAsType(source, R.id.coupon_unlock_button, "field 'mCouponUnlock'", Button.class);
  }

  @Override
  public void unbind() {
    CouponAdapter.CouponViewHolder target = this.target;
    // A second unbind on the same binding throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    target.mScopeText = null;
    target.mCouponName = null;
    target.mCouponDescription = null;
    target.mValidDate = null;
    target.mDiscountType = null;
    target.mCouponType = null;
    target.mCouponUse = null;
    target.mItemNew = null;
    target.mCouponLock = null;
    target.mCouponRightView = null;
    target.mCouponUnlock = null;
  }
}
