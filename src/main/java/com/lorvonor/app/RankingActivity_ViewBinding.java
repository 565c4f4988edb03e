/*
 * Wires RankingActivity's rvRanking, titleName and vtl fields to their views by id under the given
 * root. Clicks on title_back go through a debounced listener to onViewClicked. unbind clears the
 * three fields and that listener. Only the back view is kept as a field, since it is the only one
 * with a listener to remove.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonor.widget.VerticalTabView;
import com.dallavo.R;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  private View titleBackView;

  /**
   * Looks views up under the activity window's decor view, so the layout must already be set.
   */
  public RankingActivity_ViewBinding(RankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'rvRanking'", RecyclerView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.vtl = Utils.findRequiredViewAsType(source, R.id.vtl, "field 'vtl'", VerticalTabView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RankingActivity target = this.target;
    // unbind may run once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRanking = null;
    target.titleName = null;
    target.vtl = null;

    // The listener captures target, so it is removed along with the field references.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
