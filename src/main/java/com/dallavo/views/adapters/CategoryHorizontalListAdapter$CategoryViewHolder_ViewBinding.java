/*
 * Connects a CategoryHorizontalListAdapter.CategoryViewHolder to the views inside one inflated
 * category item, and later disconnects it. The constructor looks up four child views by id in the
 * source view and stores each in the matching holder field. unbind clears those fields and the
 * stored target, so it can succeed only once per binding.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class CategoryHorizontalListAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private CategoryHorizontalListAdapter.CategoryViewHolder target;

  @UiThread
  public CategoryHorizontalListAdapter$CategoryViewHolder_ViewBinding(
      CategoryHorizontalListAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // given class.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.category_item_indicator_main, "field 'mIndicator'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.category_item_logo, "field 'mLogo'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.category_item_title, "field 'mTitle'", TextView.class);
    target.categoryListLayoutMain = Utils.findRequiredViewAsType(source, R.id.category_list_layout_main, "field 'categoryListLayoutMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryHorizontalListAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mLogo = null;
    target.mTitle = null;
    target.categoryListLayoutMain = null;
  }
}
