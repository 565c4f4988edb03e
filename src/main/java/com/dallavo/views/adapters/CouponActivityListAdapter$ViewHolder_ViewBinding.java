/*
 * Attaches a CouponActivityListAdapter.ViewHolder to its image and name views, found by id in an
 * item view, and detaches them again. The constructor stores the holder and fills both fields.
 * unbind nulls them and throws if the bindings were already cleared.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class CouponActivityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponActivityListAdapter.ViewHolder target;

  @UiThread
  public CouponActivityListAdapter$ViewHolder_ViewBinding(CouponActivityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mActivityName = Utils.findRequiredViewAsType(source, R.id.activity_name_fail, "field 'mActivityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivityListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mImageView = null;
    target.mActivityName = null;
  }
}
