// Generated code from Butter Knife. Do not modify!
package com.lorvonor.app;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dallavo.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SongMenuManageActivity's four view fields and three click handlers against a root view and
 * undoes both in unbind; the instance holds the activity until unbind runs.
 */
public class SongMenuManageActivity_ViewBinding implements Unbinder {
  private SongMenuManageActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view; view7f0f00dd and
   * view7f0f018c serve the same purpose for their views.
   */
  private View view7f0f01aa;

  private View view7f0f00dd;

  private View view7f0f018c;

  @UiThread
  public SongMenuManageActivity_ViewBinding(SongMenuManageActivity target) {
    // With only the activity given, lookups start from its window's decor view, so any id inside
    // the content layout resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongMenuManageActivity_ViewBinding(final SongMenuManageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field when the id is missing or the view
    // has another type, so a layout change fails at bind time instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_more, "field 'tvSelectMore' and method 'onViewClicked'");
    target.tvSelectMore = Utils.castView(view, R.id.tv_select_more, "field 'tvSelectMore'", TextView.class);
    view7f0f01aa = view;
    // All three listeners hand the clicked view to the same onViewClicked, which gets that view to
    // tell them apart. The debouncing base drops a further click that arrives before the main
    // thread has run again after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view7f0f00dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view7f0f018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SongMenuManageActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycler = null;
    target.tvSelectCount = null;
    target.tvSelectMore = null;

    // Each listener captures the activity, so it is detached here; otherwise the views would keep
    // the activity reachable after unbind.
    view7f0f01aa.setOnClickListener(null);
    view7f0f01aa = null;
    view7f0f00dd.setOnClickListener(null);
    view7f0f00dd = null;
    view7f0f018c.setOnClickListener(null);
    view7f0f018c = null;
  }
}
