/*
 * Connects CategoryActivity to its layout for ButterKnife: the constructor finds each required
 * view under the root, stores it into the activity's fields and routes title_back clicks to
 * getBack, and unbind releases all of them again.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonor.widget.VerticalTabView;
import com.dallavo.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  private View titleBackView;

  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.secondaryCategory = Utils.findRequiredViewAsType(source, R.id.secondaryCategory, "field 'secondaryCategory'", RecyclerView.class);
    target.vtl = Utils.findRequiredViewAsType(source, R.id.vtl, "field 'vtl'", VerticalTabView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'getBack'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getBack();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;
    target.secondaryCategory = null;
    target.vtl = null;

    // The click listener is detached so the back view no longer reaches the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
