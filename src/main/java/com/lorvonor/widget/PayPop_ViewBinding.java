/*
 * Connects PayPop's three view fields and its five clickable rows to the popup, and undoes both on
 * unbind. The constructor fills mHuaweiRB, mUnionRB and mSignChannelTV by typed lookup. For each
 * row it then stores the view and installs a debouncing listener that forwards the tapped view to
 * onViewClicked. unbind nulls the popup's fields, detaches every row listener and drops the views;
 * it can run only once.
 */
package com.lorvonor.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class PayPop_ViewBinding implements Unbinder {
  private PayPop target;

  private View viewLlAlipay;

  private View viewLlWechat;

  private View viewLlUnion;

  private View viewLlHuawei;

  private View viewLlHuaweiSign;

  @UiThread
  public PayPop_ViewBinding(final PayPop target, View source) {
    this.target = target;

    View view;
    target.mHuaweiRB = Utils.findRequiredViewAsType(source, R.id.huawei_rb, "field 'mHuaweiRB'", RadioButton.class);
    target.mUnionRB = Utils.findRequiredViewAsType(source, R.id.union_rb, "field 'mUnionRB'", RadioButton.class);
    target.mSignChannelTV = Utils.findRequiredViewAsType(source, R.id.sign_channel_tv, "field 'mSignChannelTV'", TextView.class);
    // Every row is required even when init later hides it, so the layout must contain all five ids
    // in both modes.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onViewClicked'");
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view passed on is the row itself, which the switch in onViewClicked matches by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_union, "method 'onViewClicked'");
    viewLlUnion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_huawei, "method 'onViewClicked'");
    viewLlHuawei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_huawei_sign, "method 'onViewClicked'");
    viewLlHuaweiSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHuaweiRB = null;
    target.mUnionRB = null;
    target.mSignChannelTV = null;

    // Detaching matters because each listener holds the popup; without it a later tap would still
    // reach the old target.
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlUnion.setOnClickListener(null);
    viewLlUnion = null;
    viewLlHuawei.setOnClickListener(null);
    viewLlHuawei = null;
    viewLlHuaweiSign.setOnClickListener(null);
    viewLlHuaweiSign = null;
  }
}
