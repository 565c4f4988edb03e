/*
 * Binds each of DownloadActivity's annotated view fields to its view by id. Lookup fails at once
 * if a view is missing or has the wrong type. The views are taken from the window's decor view
 * unless a source view is given. unbind clears the fields again.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.NoScrollViewPager;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  public DownloadActivity_ViewBinding(DownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
    this.target = target;

    target.mDlStateViewPager = Utils.findRequiredViewAsType(source, R.id.download_state_viewpager, "field 'mDlStateViewPager'", NoScrollViewPager.class);
    target.mDownloaded = Utils.findRequiredViewAsType(source, R.id.downloaded, "field 'mDownloaded'", TextView.class);
    target.mDownloading = Utils.findRequiredViewAsType(source, R.id.downloading, "field 'mDownloading'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ImageView.class);
    target.mActionbarBack = Utils.findRequiredViewAsType(source, R.id.download_action_bar_back, "field 'mActionbarBack'", ImageButton.class);
    target.mStopAll = Utils.findRequiredViewAsType(source, R.id.stop_all, "field 'mStopAll'", TextView.class);
    target.mStartAll = Utils.findRequiredViewAsType(source, R.id.start_all, "field 'mStartAll'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a second unbind finds a null target and throws, so unbinding works only once
    // per binding.
    this.target = null;

    target.mDlStateViewPager = null;
    target.mDownloaded = null;
    target.mDownloading = null;
    target.mIndicator = null;
    target.mActionbarBack = null;
    target.mStopAll = null;
    target.mStartAll = null;
  }
}
