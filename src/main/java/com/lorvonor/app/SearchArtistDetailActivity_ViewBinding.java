/*
 * Connects SearchArtistDetailActivity's annotated fields to views found under a root view and
 * routes clicks on title_end and title_back to its onViewClicked. The one-argument constructor
 * uses the activity window's decor view as that root. unbind clears every field and both click
 * listeners and may run only once; a second call throws IllegalStateException.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonor.widget.MusicFilterView;
import com.dallavo.R;

public class SearchArtistDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SearchArtistDetailActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View viewTitleEnd;

  private View viewTitleBack;

  public SearchArtistDetailActivity_ViewBinding(SearchArtistDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchArtistDetailActivity_ViewBinding(final SearchArtistDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // is of another type.
    target.rvArtist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'rvArtist'", RecyclerView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_end is both a field and a click target, so it is looked up once, cast for the field,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.title_end, "field 'titleEnd' and method 'onViewClicked'");
    target.titleEnd = Utils.castView(view, R.id.title_end, "field 'titleEnd'", TextView.class);
    viewTitleEnd = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.musicFilterView = Utils.findRequiredViewAsType(source, R.id.music_filter_view, "field 'musicFilterView'", MusicFilterView.class);
    target.vDrawerLayout = Utils.findRequiredViewAsType(source, R.id.search_drawer_layout, "field 'vDrawerLayout'", DrawerLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    // title_back has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchArtistDetailActivity target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArtist = null;
    target.titleName = null;
    target.titleEnd = null;
    target.musicFilterView = null;
    target.vDrawerLayout = null;
    target.llNoData = null;
    target.llNetworkError = null;
    target.rlError = null;

    // Listeners are removed so the views no longer hold the activity.
    viewTitleEnd.setOnClickListener(null);
    viewTitleEnd = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
