/*
 * Connects CartActivity to its layout. The constructor looks up each required view under the
 * source view and assigns it to the activity's fields, then attaches click listeners that forward
 * to selectAllGoods, selectAllAlbum, selectAllTrack and settlementBtn. unbind reverses this by
 * nulling the fields and detaching the listeners.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  /**
   * The click targets are kept so that unbind can detach their listeners.
   */
  private View selectAllGoodsView;

  private View selectAllAlbumView;

  private View selectAllTrackView;

  private View settlementBtnView;

  /**
   * Uses the activity's decor view as the root for all lookups.
   */
  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.goodsAlbumListRecycler = Utils.findRequiredViewAsType(source, R.id.goods_album_list, "field 'goodsAlbumListRecycler'", RecyclerView.class);
    target.goodsTrackListRecycler = Utils.findRequiredViewAsType(source, R.id.goods_track_list, "field 'goodsTrackListRecycler'", RecyclerView.class);
    target.cartDetailScrollView = Utils.findRequiredViewAsType(source, R.id.cart_detail_scroll, "field 'cartDetailScrollView'", ScrollView.class);
    target.goodsAlbumSelectCount = Utils.findRequiredViewAsType(source, R.id.goods_album_select_count, "field 'goodsAlbumSelectCount'", TextView.class);
    target.goodsTrackSelectCount = Utils.findRequiredViewAsType(source, R.id.goods_track_select_count, "field 'goodsTrackSelectCount'", TextView.class);
    target.goodsCalPrice = Utils.findRequiredViewAsType(source, R.id.goods_cal_price, "field 'goodsCalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectall_check_ll, "method 'selectAllGoods'");
    selectAllGoodsView = view;
    // The debouncing listener drops a repeat click that arrives before it has re-enabled itself,
    // so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectAllGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all_album, "method 'selectAllAlbum'");
    selectAllAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked header is passed on, and selectAllAlbum looks for its check box inside it.
        target.selectAllAlbum(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all_track, "method 'selectAllTrack'");
    selectAllTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectAllTrack(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_btn, "method 'settlementBtn'");
    settlementBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.settlementBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.goodsAlbumListRecycler = null;
    target.goodsTrackListRecycler = null;
    target.cartDetailScrollView = null;
    target.goodsAlbumSelectCount = null;
    target.goodsTrackSelectCount = null;
    target.goodsCalPrice = null;

    // Listeners are removed so the views no longer call into the activity.
    selectAllGoodsView.setOnClickListener(null);
    selectAllGoodsView = null;
    selectAllAlbumView.setOnClickListener(null);
    selectAllAlbumView = null;
    selectAllTrackView.setOnClickListener(null);
    selectAllTrackView = null;
    settlementBtnView.setOnClickListener(null);
    settlementBtnView = null;
  }
}
