/*
 * Binds FreeTrialActivity's title and list fields to views under a source view and sends
 * back-button clicks to onViewClicked. The one-argument constructor uses the window's decor view
 * as the source, and unbind clears the fields and the listener.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class FreeTrialActivity_ViewBinding implements Unbinder {
  private FreeTrialActivity target;

  private View titleBackView;

  public FreeTrialActivity_ViewBinding(FreeTrialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeTrialActivity_ViewBinding(final FreeTrialActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has the wrong type; the quoted text
    // names the field in that message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rvMusic'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // The debouncing listener ignores repeat taps while one is pending, so finish is reached once
    // per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FreeTrialActivity target = this.target;
    // A second unbind throws, because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvMusic = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
