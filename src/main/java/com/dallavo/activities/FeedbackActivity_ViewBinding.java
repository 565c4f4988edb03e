/*
 * Connects FeedbackActivity's seven view fields to the views found under a root view and clears
 * them again on unbind. It binds fields only: the submit button's click is wired by the activity
 * itself in initWidget. The target is kept so unbind can null every field, and a second unbind
 * throws.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing or the view has another
    // type, so a layout change shows up as soon as the binding is created.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edit_feedback_content, "field 'mFeedbackContent'", EditText.class);
    target.mFeedbackContentSum = Utils.findRequiredViewAsType(source, R.id.feedback_content_length, "field 'mFeedbackContentSum'", TextView.class);
    target.mEmailAddress = Utils.findRequiredViewAsType(source, R.id.edit_email_address, "field 'mEmailAddress'", EditText.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.text_submit, "field 'mSubmitButton'", TextView.class);
    target.mScreenshotSum = Utils.findRequiredViewAsType(source, R.id.screen_shot_sum, "field 'mScreenshotSum'", TextView.class);
    target.mScreenshotList = Utils.findRequiredViewAsType(source, R.id.photo_gridview, "field 'mScreenshotList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFeedbackContent = null;
    target.mFeedbackContentSum = null;
    target.mEmailAddress = null;
    target.mSubmitButton = null;
    target.mScreenshotSum = null;
    target.mScreenshotList = null;
  }
}
