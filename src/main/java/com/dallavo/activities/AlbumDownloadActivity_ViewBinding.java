/*
 * Wires AlbumDownloadActivity's fields to views found by id under a root view, and connects both
 * play-all buttons to playAll and both select-more buttons to selectMore. The one-argument
 * constructor uses the window's decor view as that root. unbind then clears every field and
 * removes the four click listeners; a second unbind throws.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumDownloadActivity_ViewBinding implements Unbinder {
  private AlbumDownloadActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131297141;

  private View view2131296689;

  private View view2131297142;

  private View view2131296690;

  public AlbumDownloadActivity_ViewBinding(AlbumDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumDownloadActivity_ViewBinding(final AlbumDownloadActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the view is missing or has the wrong type.
    target.album_detail_scroll = Utils.findRequiredViewAsType(source, R.id.mymusic_album_detail_scroll, "field 'album_detail_scroll'", NestedScrollView.class);
    target.album_cover_blur = Utils.findRequiredViewAsType(source, R.id.mymusic_album_cover_blur, "field 'album_cover_blur'", ImageView.class);
    target.mFloatingBarTop = Utils.findRequiredViewAsType(source, R.id.mymusic_album_detail_floating_bar_top, "field 'mFloatingBarTop'", LinearLayout.class);
    target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.mymusic_album_detail_content_l, "field 'mDetailTitle'", FrameLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.mymusic_album_detail_list_view, "field 'list'", RecyclerView.class);
    target.smallIcon = Utils.findRequiredViewAsType(source, R.id.smallIcon, "field 'smallIcon'", ImageView.class);
    target.mTrackCount = Utils.findRequiredViewAsType(source, R.id.track_count, "field 'mTrackCount'", TextView.class);
    target.aritst = Utils.findRequiredViewAsType(source, R.id.aritst, "field 'aritst'", TextView.class);
    target.bitrate = Utils.findRequiredViewAsType(source, R.id.bitrate, "field 'bitrate'", TextView.class);
    target.format = Utils.findRequiredViewAsType(source, R.id.format, "field 'format'", TextView.class);
    target.hiRes = Utils.findRequiredViewAsType(source, R.id.hiRes, "field 'hiRes'", ImageView.class);
    // Looked up first as a plain View, so the same reference can be stored for unbind and given a
    // listener after the cast.
    view = Utils.findRequiredView(source, R.id.floating_bar_addto_cart, "field 'tvSelectAll' and method 'selectMore'");
    target.tvSelectAll = Utils.castView(view, R.id.floating_bar_addto_cart, "field 'tvSelectAll'", TextView.class);
    view2131296689 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession before calling
    // selectMore.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floating_bar_addto_cart_top, "field 'tvSelectAllTop' and method 'selectMore'");
    target.tvSelectAllTop = Utils.castView(view, R.id.floating_bar_addto_cart_top, "field 'tvSelectAllTop'", TextView.class);
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playAll, "field 'playAll' and method 'playAll'");
    target.playAll = Utils.castView(view, R.id.playAll, "field 'playAll'", LinearLayout.class);
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playAll_top, "field 'playAllTop' and method 'playAll'");
    target.playAllTop = Utils.castView(view, R.id.playAll_top, "field 'playAllTop'", LinearLayout.class);
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAll(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumDownloadActivity target = this.target;
    // Clearing target first makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.album_detail_scroll = null;
    target.album_cover_blur = null;
    target.mFloatingBarTop = null;
    target.mDetailTitle = null;
    target.list = null;
    target.smallIcon = null;
    target.mTrackCount = null;
    target.aritst = null;
    target.bitrate = null;
    target.format = null;
    target.hiRes = null;
    target.tvSelectAll = null;
    target.tvSelectAllTop = null;
    target.playAll = null;
    target.playAllTop = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
  }
}
