/*
 * Fills AlbumFilterAdapter.ViewHolder.mText with the drop_down_text view of a drop-down row when
 * ButterKnife binds the holder, and clears it on unbind. A row layout without that id, or with a
 * non-TextView there, fails at bind time.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumFilterAdapter.ViewHolder target;

  public AlbumFilterAdapter$ViewHolder_ViewBinding(AlbumFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.drop_down_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumFilterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
