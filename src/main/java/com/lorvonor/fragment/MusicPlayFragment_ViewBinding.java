/*
 * Looks up the music player's views in the inflated layout `source`, stores them in a
 * `MusicPlayFragment`'s fields and attaches click handlers; `unbind` later undoes all of it. Each
 * lookup goes through `Utils.findRequiredView` or `findRequiredViewAsType`, which fail with an
 * exception naming the description string if the id is absent or the view has the wrong type.
 * Every clickable view is also kept in a private field here, because `unbind` needs it to remove
 * the listener. All listeners are `DebouncingOnClickListener`s, which drop a repeat click that
 * arrives before the previous one has been dispatched. The constructor must run after the layout
 * exists, and `unbind` may run only once per instance.
 */
package com.lorvonor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.universal.widget.NetImageView;

public class MusicPlayFragment_ViewBinding implements Unbinder {
  /**
   * Held only until `unbind`; it is the object whose fields get cleared and whose handlers the
   * listeners call.
   */
  private MusicPlayFragment target;

  /**
   * Each `...View` field keeps a reference to a view that got a click listener, so `unbind` can
   * detach it even for views that have no field on the fragment.
   */
  private View smallIconView;

  private View likeIconView;

  private View commentIconView;

  private View deviceIconView;

  private View moreIconView;

  private View playModeIconView;

  private View rateAndFormatLayoutView;

  private View previousIconView;

  private View playStateView;

  private View nextIconView;

  private View playMoreIconView;

  /**
   * Binds in one pass, field by field; if any view is absent, the exception stops the constructor
   * partway and the fragment is left with only the earlier fields set.
   */
  public MusicPlayFragment_ViewBinding(final MusicPlayFragment target, View source) {
    this.target = target;

    View view;
    // The assignment inside the call keeps the raw view in `view` for the listener below, while
    // the fragment field gets it cast to `NetImageView`.
    target.smallIcon = Utils.castView(view = Utils.findRequiredView(source, R.id.smallIcon, "field 'smallIcon' and method 'jumpToAlbumDetail'"), R.id.smallIcon, "field 'smallIcon'", NetImageView.class);
    smallIconView = view;
    // The handler takes no arguments, so this click can't tell which view fired; only `smallIcon`
    // routes to `jumpToAlbumDetail`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToAlbumDetail();
      }
    });
    target.music_album = Utils.findRequiredViewAsType(source, R.id.music_album, "field 'music_album'", TextView.class);
    target.music_category = Utils.findRequiredViewAsType(source, R.id.music_category, "field 'music_category'", TextView.class);
    // The field name and the layout id differ here: `localIcon` is filled from `R.id.isLocal`.
    target.localIcon = Utils.findRequiredViewAsType(source, R.id.isLocal, "field 'localIcon'", ImageView.class);
    target.music_rate = Utils.findRequiredViewAsType(source, R.id.music_rate, "field 'music_rate'", TextView.class);
    target.music_format = Utils.findRequiredViewAsType(source, R.id.music_format, "field 'music_format'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tv_follow_num'", TextView.class);
    // Like, comment, device and more all call onActionIconClick(v). That method must tell them apart
    // by the view it receives.
    target.icn_player_like = Utils.castView(view = Utils.findRequiredView(source, R.id.icn_player_like, "field 'icn_player_like' and method 'onActionIconClick'"),
        R.id.icn_player_like, "field 'icn_player_like'", ImageView.class);
    // Saved so `unbind` can clear this listener; the same pattern repeats for each clickable view
    // below.
    likeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionIconClick(v);
      }
    });
    target.icn_player_comment = Utils.castView(view = Utils.findRequiredView(source, R.id.icn_player_comment, "field 'icn_player_comment' and method 'onActionIconClick'"),
        R.id.icn_player_comment, "field 'icn_player_comment'", ImageView.class);
    commentIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionIconClick(v);
      }
    });
    target.icn_player_device = Utils.castView(view = Utils.findRequiredView(source, R.id.icn_player_device, "field 'icn_player_device' and method 'onActionIconClick'"),
        R.id.icn_player_device, "field 'icn_player_device'", ImageView.class);
    deviceIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionIconClick(v);
      }
    });
    target.icn_player_more = Utils.castView(view = Utils.findRequiredView(source, R.id.icn_player_more, "field 'icn_player_more' and method 'onActionIconClick'"),
        R.id.icn_player_more, "field 'icn_player_more'", ImageView.class);
    moreIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionIconClick(v);
      }
    });
    // The mode icon and the previous, play-state, next and more icons all share
    // onPlayControlClick(v). Each is distinguished only by v.
    target.music_play_mode_icon = Utils.castView(view = Utils.findRequiredView(source, R.id.music_play_mode_icon, "field 'music_play_mode_icon' and method 'onPlayControlClick'"),
        R.id.music_play_mode_icon, "field 'music_play_mode_icon'", ImageView.class);
    playModeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayControlClick(v);
      }
    });
    // The play and stop icons are bound without listeners; taps on the play area are handled
    // through `R.id.play_state` further down.
    target.music_play_icon = Utils.findRequiredViewAsType(source, R.id.music_play_icon, "field 'music_play_icon'", ImageView.class);
    target.music_stop_icon = Utils.findRequiredViewAsType(source, R.id.music_stop_icon, "field 'music_stop_icon'", ImageView.class);
    target.music_play_time = Utils.findRequiredViewAsType(source, R.id.music_play_time, "field 'music_play_time'", TextView.class);
    // Two separate seek bars are bound, `music_seekbar` and `music_seekbar_green`, each with its
    // own id.
    target.music_seekbar = Utils.findRequiredViewAsType(source, R.id.music_seekbar, "field 'music_seekbar'", AppCompatSeekBar.class);
    target.music_seekbar_green = Utils.findRequiredViewAsType(source, R.id.music_seekbar_green, "field 'music_seekbar_green'", AppCompatSeekBar.class);
    target.music_duration = Utils.findRequiredViewAsType(source, R.id.music_duration, "field 'music_duration'", TextView.class);
    // The rate-and-format row is both a field and a click target whose handler, unlike the control
    // handlers, receives no view.
    target.musicRateAndFormatLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.musicRateAndFormatLayout, "field 'musicRateAndFormatLayout' and method 'onRateAndFormatClick'"), R.id.musicRateAndFormatLayout, "field 'musicRateAndFormatLayout'", LinearLayout.class);
    rateAndFormatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateAndFormatClick();
      }
    });
    target.isHires = Utils.findRequiredViewAsType(source, R.id.isHires, "field 'isHires'", ImageView.class);
    target.is360ra = Utils.findRequiredViewAsType(source, R.id.is360ra, "field 'is360ra'", ImageView.class);
    target.ll_rate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'll_rate'", LinearLayout.class);
    // The previous, play-state, next and more-control views get no field on the fragment; this
    // binding's own fields are their only references.
    view = Utils.findRequiredView(source, R.id.music_play_previous_icon, "method 'onPlayControlClick'");
    previousIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayControlClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_state, "method 'onPlayControlClick'");
    playStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayControlClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_play_next_icon, "method 'onPlayControlClick'");
    nextIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayControlClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_play_more_icon, "method 'onPlayControlClick'");
    playMoreIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayControlClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after `this.target` is set
    // to null.
    MusicPlayFragment target = this.target;
    // A second call finds `target` already null and throws, so `unbind` can't run twice on one
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later line throws, this binding is marked
    // as used.
    this.target = null;

    // Nulling the view fields drops the fragment's references to this layout, so the views can be
    // collected while the fragment object lives on.
    target.smallIcon = null;
    target.music_album = null;
    target.music_category = null;
    target.localIcon = null;
    target.music_rate = null;
    target.music_format = null;
    target.tv_comment_num = null;
    target.tv_follow_num = null;
    target.icn_player_like = null;
    target.icn_player_comment = null;
    target.icn_player_device = null;
    target.icn_player_more = null;
    target.music_play_mode_icon = null;
    target.music_play_icon = null;
    target.music_stop_icon = null;
    target.music_play_time = null;
    target.music_seekbar = null;
    target.music_seekbar_green = null;
    target.music_duration = null;
    target.musicRateAndFormatLayout = null;
    target.isHires = null;
    target.is360ra = null;
    target.ll_rate = null;

    // Removing each listener drops the anonymous handler, which holds the fragment, from the view;
    // then the binding's own reference is cleared.
    smallIconView.setOnClickListener(null);
    smallIconView = null;
    likeIconView.setOnClickListener(null);
    likeIconView = null;
    commentIconView.setOnClickListener(null);
    commentIconView = null;
    deviceIconView.setOnClickListener(null);
    deviceIconView = null;
    moreIconView.setOnClickListener(null);
    moreIconView = null;
    playModeIconView.setOnClickListener(null);
    playModeIconView = null;
    rateAndFormatLayoutView.setOnClickListener(null);
    rateAndFormatLayoutView = null;
    previousIconView.setOnClickListener(null);
    previousIconView = null;
    playStateView.setOnClickListener(null);
    playStateView = null;
    nextIconView.setOnClickListener(null);
    nextIconView = null;
    playMoreIconView.setOnClickListener(null);
    playMoreIconView = null;
  }
}
