/*
 * Assigns AlbumSpecialInfoActivity's toolbar and description text by id, and clears both in
 * unbind, which throws if called a second time.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumSpecialInfoActivity_ViewBinding implements Unbinder {
  private AlbumSpecialInfoActivity target;

  public AlbumSpecialInfoActivity_ViewBinding(AlbumSpecialInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumSpecialInfoActivity_ViewBinding(AlbumSpecialInfoActivity target, View source) {
    this.target = target;

    // Fails with the field name if R.id.toolbar is absent or is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSpecialDescription = Utils.findRequiredViewAsType(source, R.id.special_description, "field 'mSpecialDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumSpecialInfoActivity target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSpecialDescription = null;
  }
}
