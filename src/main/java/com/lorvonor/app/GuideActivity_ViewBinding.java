/*
 * Wires GuideActivity to its layout: the constructor looks up each bound view by id and stores it
 * in the activity's fields. It sends clicks on both the skip label and the confirm button to
 * onViewClicked. unbind reverses this and may only run once.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View btnConfirmView;

  private View tvSkipView;

  public GuideActivity_ViewBinding(GuideActivity activity) {
    // Binds against the window's decor view, so the layout must already be set with
    // setContentView.
    this(activity, activity.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing from the layout or has the wrong type,
    // naming the field in the message.
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.vRedpoint = Utils.findRequiredView(source, R.id.v_redpoint, "field 'vRedpoint'");
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    // A debouncing listener ignores rapid repeated taps, which keeps one tap from starting
    // HomeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onViewClicked'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that may belong to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.llPoints = null;
    target.vRedpoint = null;
    target.btn_confirm = null;
    target.tv_skip = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
