/*
 * Binds the four view fields of MembershipVipActivity by id from a source view, which defaults to
 * the window's decor view, and clears them again in unbind.
 */
package com.lorvonor.app;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dallavo.R;

public class MembershipVipActivity_ViewBinding implements Unbinder {
  private MembershipVipActivity target;

  public MembershipVipActivity_ViewBinding(MembershipVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembershipVipActivity_ViewBinding(MembershipVipActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout lacking any of these fails at bind time.
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", Toolbar.class);
    target.vMembershipVipRecycler = Utils.findRequiredViewAsType(source, R.id.membership_vip_recycler, "field 'vMembershipVipRecycler'", RecyclerView.class);
    target.vMembershipVipPriceRecycler = Utils.findRequiredViewAsType(source, R.id.membership_vip_price_recycler, "field 'vMembershipVipPriceRecycler'", RecyclerView.class);
    target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'vTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MembershipVipActivity target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws
    // rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbar = null;
    target.vMembershipVipRecycler = null;
    target.vMembershipVipPriceRecycler = null;
    target.vTabLayout = null;
  }
}
