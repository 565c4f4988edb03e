/*
 * Looks up the screenshot and delete-button image views in an inflated feedback item and stores
 * them in the holder's fields, then clears those fields again on unbind.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class FeedBackHorizontalListAdapter$FeedBackViewHolder_ViewBinding implements Unbinder {
  private FeedBackHorizontalListAdapter.FeedBackViewHolder target;

  public FeedBackHorizontalListAdapter$FeedBackViewHolder_ViewBinding(FeedBackHorizontalListAdapter.FeedBackViewHolder target,
      View source) {
    this.target = target;

    target.mScreenshot = Utils.findRequiredViewAsType(source, R.id.screenshot_item, "field 'mScreenshot'", ImageView.class);
    target.mDelScreenshot = Utils.findRequiredViewAsType(source, R.id.del_screenshot, "field 'mDelScreenshot'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedBackHorizontalListAdapter.FeedBackViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreenshot = null;
    target.mDelScreenshot = null;
  }
}
