/*
 * Connects the email-binding screen's views to the activity. The constructor finds each required
 * view, stores it in the target's fields and routes clicks on five views to the single onClick
 * method. The clickable views are also kept in this object so unbind can remove their listeners,
 * since two of them have no field on the activity. The checkbox and the second text view take
 * their ids from a library's R class rather than the app's.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class BindMailActivity_ViewBinding implements Unbinder {
  private BindMailActivity target;

  /**
   * Held only so unbind can detach the listener; the matching field on the activity is nulled
   * separately.
   */
  private View ivPicView;

  private View btnMailView;

  private View text1View;

  private View text2View;

  private View textSubmitView;

  public BindMailActivity_ViewBinding(BindMailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindMailActivity_ViewBinding(final BindMailActivity target, View source) {
    this.target = target;

    View view;
    target.edit_mail = Utils.findRequiredViewAsType(source, R.id.edit_mail, "field 'edit_mail'", EditText.class);
    target.edit_pic = Utils.findRequiredViewAsType(source, R.id.edit_pic, "field 'edit_pic'", EditText.class);
    target.edit_mail_colde = Utils.findRequiredViewAsType(source, R.id.edit_mail_colde, "field 'edit_mail_colde'", EditText.class);
    // The description names both the field and the method, so an error for a missing view reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'iv_pic' and method 'onClick'");
    target.iv_pic = Utils.castView(view, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    ivPicView = view;
    // ButterKnife's debouncing listener ignores further clicks on any bound view until the main
    // thread re-enables clicks. Quick double taps therefore do not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mail, "field 'btn_mail' and method 'onClick'");
    target.btn_mail = Utils.castView(view, R.id.btn_mail, "field 'btn_mail'", Button.class);
    btnMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, in.srain.cube.views.ptr.R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.text1, "method 'onClick'");
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, in.srain.cube.views.ptr.R.id.text2, "method 'onClick'");
    text2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_submit, "method 'onClick'");
    textSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindMailActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_mail = null;
    target.edit_pic = null;
    target.edit_mail_colde = null;
    target.iv_pic = null;
    target.btn_mail = null;
    target.checkbox = null;

    // Removing the listeners keeps the anonymous listeners, which hold the activity, from keeping
    // it reachable through the views.
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    btnMailView.setOnClickListener(null);
    btnMailView = null;
    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
    textSubmitView.setOnClickListener(null);
    textSubmitView = null;
  }
}
