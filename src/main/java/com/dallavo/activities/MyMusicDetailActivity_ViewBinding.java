/*
 * Binds the views of a MyMusicDetailActivity to its fields and wires its click handlers. The
 * constructor looks up each required view by id under the source root, casts it to the field's
 * type and stores it on the target. Clickable views also get a DebouncingOnClickListener that
 * forwards to a target method, and each of those views is kept in a private field. unbind() must
 * be called once, after the activity's views are no longer needed: it nulls the target's fields,
 * detaches every listener and drops the kept views, and a second call throws.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.CheckBox;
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

public class MyMusicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind(), so null doubles as the "already unbound"
   * flag checked there.
   */
  private MyMusicDetailActivity target;

  /**
   * Each of these nine fields keeps a view that received a click listener below; they exist only
   * so unbind() can reset that listener, and they are not fields of the target.
   */
  private View view7f0901b6;

  private View view7f0901b7;

  private View view7f0901b4;

  private View view7f0901b5;

  private View view7f090073;

  private View view7f090072;

  private View view7f09009c;

  private View view7f09009e;

  private View view7f090098;

  public MyMusicDetailActivity_ViewBinding(MyMusicDetailActivity target) {
    // Searches the activity's window decor view, so setContentView must already have run;
    // otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyMusicDetailActivity_ViewBinding(final MyMusicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the quoted text only names the field in that message.
    target.album_detail_scroll = Utils.findRequiredViewAsType(source, R.id.mymusic_album_detail_scroll, "field 'album_detail_scroll'", NestedScrollView.class);
    target.album_cover_blur = Utils.findRequiredViewAsType(source, R.id.mymusic_album_cover_blur, "field 'album_cover_blur'", ImageView.class);
    target.mFloatingBarTop = Utils.findRequiredViewAsType(source, R.id.mymusic_album_detail_floating_bar_top, "field 'mFloatingBarTop'", LinearLayout.class);
    target.mFloatingBarMiddle = Utils.findRequiredViewAsType(source, R.id.mymusic_album_detail_floating_bar_middle, "field 'mFloatingBarMiddle'", LinearLayout.class);
    target.mFloatingBar = Utils.findRequiredViewAsType(source, R.id.mymusic_album_detail_floating_bar, "field 'mFloatingBar'", LinearLayout.class);
    target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.mymusic_album_detail_content_l, "field 'mDetailTitle'", FrameLayout.class);
    target.mItemListView = Utils.findRequiredViewAsType(source, R.id.mymusic_album_detail_list_view, "field 'mItemListView'", RecyclerView.class);
    target.hiRes = Utils.findRequiredViewAsType(source, R.id.hiRes, "field 'hiRes'", ImageView.class);
    target.aritst = Utils.findRequiredViewAsType(source, R.id.aritst, "field 'aritst'", TextView.class);
    target.smallIcon = Utils.findRequiredViewAsType(source, R.id.smallIcon, "field 'smallIcon'", ImageView.class);
    target.bitrate = Utils.findRequiredViewAsType(source, R.id.bitrate, "field 'bitrate'", TextView.class);
    target.format = Utils.findRequiredViewAsType(source, R.id.format, "field 'format'", TextView.class);
    target.mTrackCount = Utils.findRequiredViewAsType(source, R.id.track_count, "field 'mTrackCount'", TextView.class);
    // Views that are both a field and a click target are looked up once as a plain View and then
    // type-checked by castView, so the same object lands in the target field and in the tracking
    // field.
    view = Utils.findRequiredView(source, R.id.floating_bar_download_manager, "field 'tv_download_manager' and method 'goToDownload'");
    target.tv_download_manager = Utils.castView(view, R.id.floating_bar_download_manager, "field 'tv_download_manager'", TextView.class);
    view7f0901b6 = view;
    // The debouncing listener drops a further click that arrives before the main thread has
    // processed the previous one, so a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDownload(p0);
      }
    });
    // Both download-manager labels forward to the same goToDownload, which can tell them apart
    // only through the passed view.
    view = Utils.findRequiredView(source, R.id.floating_bar_download_manager_top, "field 'tv_download_manager_top' and method 'goToDownload'");
    target.tv_download_manager_top = Utils.castView(view, R.id.floating_bar_download_manager_top, "field 'tv_download_manager_top'", TextView.class);
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDownload(p0);
      }
    });
    target.mPlayDescription = Utils.findRequiredViewAsType(source, R.id.play_description, "field 'mPlayDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.floating_bar_batch_download, "field 'floating_bar_batch_download' and method 'batchDownload'");
    target.floating_bar_batch_download = Utils.castView(view, R.id.floating_bar_batch_download, "field 'floating_bar_batch_download'", TextView.class);
    view7f0901b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.batchDownload(p0);
      }
    });
    // Unlike the download-manager pair, the top batch-download label has its own handler,
    // batchDownloadTop.
    view = Utils.findRequiredView(source, R.id.floating_bar_batch_download_top, "field 'floating_bar_batch_download_top' and method 'batchDownloadTop'");
    target.floating_bar_batch_download_top = Utils.castView(view, R.id.floating_bar_batch_download_top, "field 'floating_bar_batch_download_top'", TextView.class);
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.batchDownloadTop(p0);
      }
    });
    // The select-all layouts, not the checkboxes bound further down, receive the clicks; the
    // checkboxes get no listener here.
    view = Utils.findRequiredView(source, R.id.album_detail_selectall_check_ll_top, "field 'll_selectall_top' and method 'selectAllTrackTop'");
    target.ll_selectall_top = Utils.castView(view, R.id.album_detail_selectall_check_ll_top, "field 'll_selectall_top'", LinearLayout.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllTrackTop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_detail_selectall_check_ll, "field 'll_selectall' and method 'selectAllTrack'");
    target.ll_selectall = Utils.castView(view, R.id.album_detail_selectall_check_ll, "field 'll_selectall'", LinearLayout.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllTrack(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.album_detail_selectall_check, "field 'checkBox'", CheckBox.class);
    target.checkBox_top = Utils.findRequiredViewAsType(source, R.id.album_detail_selectall_check_top, "field 'checkBox_top'", CheckBox.class);
    // These three views have no field on the target, so the tracking field is the only reference
    // kept for them.
    view = Utils.findRequiredView(source, R.id.albumview_info, "method 'albumInfo'");
    view7f09009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.albumInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.albumview_share, "method 'albumShare'");
    view7f09009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.albumShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.albumcomment_info, "method 'albumcommentList'");
    view7f090098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.albumcommentList(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMusicDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-null tracking
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared, so the activity must not touch these views after unbind().
    target.album_detail_scroll = null;
    target.album_cover_blur = null;
    target.mFloatingBarTop = null;
    target.mFloatingBarMiddle = null;
    target.mFloatingBar = null;
    target.mDetailTitle = null;
    target.mItemListView = null;
    target.hiRes = null;
    target.aritst = null;
    target.smallIcon = null;
    target.bitrate = null;
    target.format = null;
    target.mTrackCount = null;
    target.tv_download_manager = null;
    target.tv_download_manager_top = null;
    target.mPlayDescription = null;
    target.floating_bar_batch_download = null;
    target.floating_bar_batch_download_top = null;
    target.ll_selectall_top = null;
    target.ll_selectall = null;
    target.checkBox = null;
    target.checkBox_top = null;

    // Clearing a listener drops the anonymous handler, which captures target, so the view no
    // longer holds the activity.
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
  }
}
