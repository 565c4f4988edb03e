/*
 * Binds the views of AlbumDetailFragment's layout to its annotated fields and later clears them.
 * The constructor runs once for each bind, using the inflated root view. unbind may run only once
 * after that: it drops the fragment reference and nulls every bound field.
 */
package com.lorvonor.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private AlbumDetailFragment target;

  /**
   * Must run on the UI thread. Each lookup finds the id under source and casts the view to the
   * stated type. If the view is missing or has another type, it throws an IllegalStateException
   * that names the field, so the layout must contain all twenty ids.
   */
  @UiThread
  public AlbumDetailFragment_ViewBinding(AlbumDetailFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message.
    target.music_album = Utils.findRequiredViewAsType(source, R.id.music_album, "field 'music_album'", TextView.class);
    target.music_album_layout = Utils.findRequiredViewAsType(source, R.id.music_album_layout, "field 'music_album_layout'", RelativeLayout.class);
    target.music_publish_time = Utils.findRequiredViewAsType(source, R.id.music_publish_time, "field 'music_publish_time'", TextView.class);
    target.music_publish_time_layout = Utils.findRequiredViewAsType(source, R.id.music_publish_time_layout, "field 'music_publish_time_layout'", RelativeLayout.class);
    target.music_songster = Utils.findRequiredViewAsType(source, R.id.music_songster, "field 'music_songster'", TextView.class);
    target.music_songster_layout = Utils.findRequiredViewAsType(source, R.id.music_songster_layout, "field 'music_songster_layout'", RelativeLayout.class);
    target.music_executant = Utils.findRequiredViewAsType(source, R.id.music_executant, "field 'music_executant'", TextView.class);
    target.music_executant_layout = Utils.findRequiredViewAsType(source, R.id.music_executant_layout, "field 'music_executant_layout'", RelativeLayout.class);
    target.music_conductor = Utils.findRequiredViewAsType(source, R.id.music_conductor, "field 'music_conductor'", TextView.class);
    target.music_conductor_layout = Utils.findRequiredViewAsType(source, R.id.music_conductor_layout, "field 'music_conductor_layout'", RelativeLayout.class);
    target.music_artist = Utils.findRequiredViewAsType(source, R.id.music_artist, "field 'music_artist'", TextView.class);
    target.music_artist_layout = Utils.findRequiredViewAsType(source, R.id.music_artist_layout, "field 'music_artist_layout'", RelativeLayout.class);
    target.music_category = Utils.findRequiredViewAsType(source, R.id.music_category, "field 'music_category'", TextView.class);
    target.music_category_layout = Utils.findRequiredViewAsType(source, R.id.music_category_layout, "field 'music_category_layout'", RelativeLayout.class);
    target.music_format = Utils.findRequiredViewAsType(source, R.id.music_format, "field 'music_format'", TextView.class);
    target.music_format_layout = Utils.findRequiredViewAsType(source, R.id.music_format_layout, "field 'music_format_layout'", RelativeLayout.class);
    target.music_lable = Utils.findRequiredViewAsType(source, R.id.music_lable, "field 'music_lable'", TextView.class);
    target.music_lable_layout = Utils.findRequiredViewAsType(source, R.id.music_lable_layout, "field 'music_lable_layout'", RelativeLayout.class);
    // music_description has no layout row, so it is bound on its own.
    target.music_description = Utils.findRequiredViewAsType(source, R.id.music_description, "field 'music_description'", TextView.class);
    target.tv_album_detail = Utils.findRequiredViewAsType(source, R.id.tv_album_detail, "field 'tv_album_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the fields can still be cleared after the shared reference is set to
    // null.
    AlbumDetailFragment target = this.target;
    // A second call finds target null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds references to the views once the
    // bindings are cleared; later reads of these fields in the fragment see null.
    target.music_album = null;
    target.music_album_layout = null;
    target.music_publish_time = null;
    target.music_publish_time_layout = null;
    target.music_songster = null;
    target.music_songster_layout = null;
    target.music_executant = null;
    target.music_executant_layout = null;
    target.music_conductor = null;
    target.music_conductor_layout = null;
    target.music_artist = null;
    target.music_artist_layout = null;
    target.music_category = null;
    target.music_category_layout = null;
    target.music_format = null;
    target.music_format_layout = null;
    target.music_lable = null;
    target.music_lable_layout = null;
    target.music_description = null;
    target.tv_album_detail = null;
  }
}
