/*
 * Looks up the four views that CouponActivitiesActivity uses by ID and stores them in its fields,
 * and each lookup throws if its view is missing or has another type. unbind clears those fields
 * and throws if it is called a second time.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.PullToRefreshLayout;

public class CouponActivitiesActivity_ViewBinding implements Unbinder {
  private CouponActivitiesActivity target;

  public CouponActivitiesActivity_ViewBinding(CouponActivitiesActivity target) {
    // Searches the whole window through the decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivitiesActivity_ViewBinding(CouponActivitiesActivity target, View source) {
    this.target = target;

    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PullToRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewNull = Utils.findRequiredViewAsType(source, R.id.coupon_activity_null, "field 'mTextViewNull'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails the check above.
    this.target = null;

    target.mPtrFrameLayout = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mTextViewNull = null;
  }
}
