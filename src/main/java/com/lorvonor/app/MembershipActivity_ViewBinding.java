/*
 * Connects MembershipActivity's annotated fields and click handler to the views of its layout, and
 * disconnects them again. The constructor looks up each required view by id and assigns it to the
 * activity's field. It routes clicks on four views to the activity's onViewClicked through
 * debouncing listeners, keeping references to those views. unbind nulls the fields and removes
 * those listeners, and it may be called only once.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.universal.widget.NetImageView;

/**
 * Holds its own references to the four clickable views so that unbind can remove their listeners
 * after the activity's fields are nulled.
 */
public class MembershipActivity_ViewBinding implements Unbinder {
  private MembershipActivity target;

  private View viewMembershipVip;

  private View viewOfficialWebsite;

  private View viewInvite;

  private View viewTitleBack;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout.
   */
  public MembershipActivity_ViewBinding(MembershipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembershipActivity_ViewBinding(final MembershipActivity target, View source) {
    this.target = target;

    View view;
    target.vMembershipSettingRecycler = Utils.findRequiredViewAsType(source, R.id.membership_setting_recycler, "field 'vMembershipSettingRecycler'", RecyclerView.class);
    target.membership_nickname = Utils.findRequiredViewAsType(source, R.id.membership_nickname, "field 'membership_nickname'", TextView.class);
    target.membership_login = Utils.findRequiredViewAsType(source, R.id.membership_login, "field 'membership_login'", TextView.class);
    target.membership_avatar = Utils.findRequiredViewAsType(source, R.id.membership_avatar, "field 'membership_avatar'", NetImageView.class);
    target.is_Plus = Utils.findRequiredViewAsType(source, R.id.is_Plus, "field 'is_Plus'", ImageView.class);
    target.is_premium = Utils.findRequiredViewAsType(source, R.id.is_premium, "field 'is_premium'", ImageView.class);
    target.membership_layout = Utils.findRequiredViewAsType(source, R.id.membership_layout, "field 'membership_layout'", LinearLayout.class);
    // tv_invite is both a bound field and a click source, so it is looked up once and cast, rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tv_invite' and method 'onViewClicked'");
    target.tv_invite = Utils.castView(view, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    viewInvite = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has
    // accepted, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.membership_vip, "method 'onViewClicked'");
    viewMembershipVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_official_website, "method 'onViewClicked'");
    viewOfficialWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MembershipActivity target = this.target;
    // A second unbind call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMembershipSettingRecycler = null;
    target.membership_nickname = null;
    target.membership_login = null;
    target.membership_avatar = null;
    target.is_Plus = null;
    target.is_premium = null;
    target.membership_layout = null;
    target.tv_invite = null;

    // Listeners are detached so the views no longer hold the activity through their anonymous
    // listeners.
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewMembershipVip.setOnClickListener(null);
    viewMembershipVip = null;
    viewOfficialWebsite.setOnClickListener(null);
    viewOfficialWebsite = null;
  }
}
