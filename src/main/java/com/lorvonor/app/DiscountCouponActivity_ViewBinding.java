/*
 * Connects DiscountCouponActivity's annotated fields and click handler to views found under a
 * source view, and undoes that in unbind. The one-argument constructor uses the window's decor
 * view as the source. Each required lookup throws if the id is missing or the view has the wrong
 * type, and the quoted text names the field or method in that message. Three clickable views all
 * route to target.onViewClicked; their references are kept so unbind can detach the listeners.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class DiscountCouponActivity_ViewBinding implements Unbinder {
  private DiscountCouponActivity target;

  /**
   * These view references exist only so unbind can remove their click listeners.
   */
  private View btnConversionView;
  private View titleBackView;
  private View llDownloadView;

  public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscountCouponActivity_ViewBinding(final DiscountCouponActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.et_coupon_code, "field 'etCouponCode'", EditText.class);
    View view;
    // btn_conversion is both a field and a click target, so it is looked up once, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_conversion, "field 'btnConversion' and method 'onViewClicked'");
    target.btnConversion = Utils.castView(view, R.id.btn_conversion, "field 'btnConversion'", Button.class);
    btnConversionView = view;
    // DebouncingOnClickListener ignores further clicks while a previous one is still pending, so a
    // double tap does not send the redeem request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.rv_discount_coupon, "field 'rvDiscountCoupon'", RecyclerView.class);
    target.rvExperienceCoupon = Utils.findRequiredViewAsType(source, R.id.rv_experience_coupon, "field 'rvExperienceCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'onViewClicked'");
    llDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DiscountCouponActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.etCouponCode = null;
    target.btnConversion = null;
    target.rvDiscountCoupon = null;
    target.rvExperienceCoupon = null;

    // Removing the listeners stops these views from keeping the activity reachable through their
    // anonymous listeners.
    btnConversionView.setOnClickListener(null);
    btnConversionView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
  }
}
