/*
 * Binds MembershipRuleActivity's toolbar and rule list fields to views in its layout, and clears
 * them in unbind. It sets up no click handling.
 */
package com.lorvonor.app;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MembershipRuleActivity_ViewBinding implements Unbinder {
  private MembershipRuleActivity target;

  public MembershipRuleActivity_ViewBinding(MembershipRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembershipRuleActivity_ViewBinding(MembershipRuleActivity target, View source) {
    this.target = target;

    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", Toolbar.class);
    target.vMembershipRuleRecycler = Utils.findRequiredViewAsType(source, R.id.membership_rule_recycler, "field 'vMembershipRuleRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MembershipRuleActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbar = null;
    target.vMembershipRuleRecycler = null;
  }
}
