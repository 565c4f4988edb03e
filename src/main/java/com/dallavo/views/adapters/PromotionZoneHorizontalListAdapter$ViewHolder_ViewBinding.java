/*
 * Wires the four view fields of a promotion-area row holder to views found by id under the row's
 * root view, and clears them on unbind. Lookups fail at construction if any id is missing or has
 * the wrong class. unbind nulls the stored holder first, so a second call throws
 * IllegalStateException.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.RoundRectImageView;

public class PromotionZoneHorizontalListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PromotionZoneHorizontalListAdapter.ViewHolder target;

  public PromotionZoneHorizontalListAdapter$ViewHolder_ViewBinding(
      PromotionZoneHorizontalListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mArea = Utils.findRequiredViewAsType(source, R.id.special_area, "field 'mArea'", LinearLayout.class);
    // The logo view must be a RoundRectImageView in the layout, or this lookup fails.
    target.mAreaLogo = Utils.findRequiredViewAsType(source, R.id.special_area_logo, "field 'mAreaLogo'", RoundRectImageView.class);
    target.mAreaName = Utils.findRequiredViewAsType(source, R.id.special_area_name, "field 'mAreaName'", TextView.class);
    target.mAreaTitle = Utils.findRequiredViewAsType(source, R.id.special_area_title, "field 'mAreaTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionZoneHorizontalListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared here, a repeated unbind stops at the null check above instead of nulling
    // fields twice.
    this.target = null;

    target.mArea = null;
    target.mAreaLogo = null;
    target.mAreaName = null;
    target.mAreaTitle = null;
  }
}
