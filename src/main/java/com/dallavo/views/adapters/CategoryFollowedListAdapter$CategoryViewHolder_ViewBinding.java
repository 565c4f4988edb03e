/*
 * Connects a CategoryFollowedListAdapter holder to its one text view by id, and unbind clears that
 * field, once only.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class CategoryFollowedListAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryFollowedListAdapter.CategoryViewHolder target;

  public CategoryFollowedListAdapter$CategoryViewHolder_ViewBinding(
      CategoryFollowedListAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // Binding fails here, naming the field, if the inflated layout has no TextView with this id.
    target.mAttentionText = Utils.findRequiredViewAsType(source, R.id.attention_category_text, "field 'mAttentionText'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryFollowedListAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.mAttentionText = null;
  }
}
