/*
 * Connects an AlbumDetailActivity to its layout. The constructor looks up each required view by id
 * and stores it in the matching activity field. It also attaches debounced click listeners that
 * forward to handler methods on the activity. Seven clickable views are kept in this object's own
 * fields so that unbind can detach their listeners later. unbind is meant to run once after
 * construction: it clears every activity field and listener, and a second call throws.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.MyScrollView;

public class AlbumDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null by unbind, and that null marks the
     * bindings as already cleared.
     */
    private AlbumDetailActivity target;

    /**
     * These seven View fields hold the click targets, so unbind can remove their listeners. Four
     * of them (fullView, btn_add_cart, fab, albumview_comment_ll) have no field on the activity,
     * so these references are the only ones kept.
     */
    private View viewAddToCart;

    private View viewAlbumComment;

    private View viewAlbumShare;

    private View viewFullView;

    private View viewFab;

    private View viewAddAllToCart;

    private View viewAlbumInfo;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     * Otherwise the required lookups find nothing and throw.
     */
    public AlbumDetailActivity_ViewBinding(AlbumDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for each id. Every lookup throws IllegalStateException when the
     * id is missing, and the quoted text names the field or method in that message. A layout
     * without any one of these ids therefore fails here, not on first use.
     */
    public AlbumDetailActivity_ViewBinding(final AlbumDetailActivity target, View source) {
        this.target = target;

        // Scratch holder reused for each clickable view, one after another.
        View view;
        target.album_detail_scroll = Utils.findRequiredViewAsType(source, R.id.album_detail_scroll, "field 'album_detail_scroll'", MyScrollView.class);
        target.album_cover_blur = Utils.findRequiredViewAsType(source, R.id.album_cover_blur, "field 'album_cover_blur'", ImageView.class);
        target.mFloatingBarTop = Utils.findRequiredViewAsType(source, R.id.album_detail_floating_bar_top, "field 'mFloatingBarTop'", LinearLayout.class);
        target.mFloatingBarMiddle = Utils.findRequiredViewAsType(source, R.id.album_detail_floating_bar_middle, "field 'mFloatingBarMiddle'", LinearLayout.class);
        target.mFloatingBar = Utils.findRequiredViewAsType(source, R.id.album_detail_floating_bar, "field 'mFloatingBar'", LinearLayout.class);
        target.mAlbumDetailSingleSupport = Utils.findRequiredViewAsType(source, R.id.album_detail_single_support_ll, "field 'mAlbumDetailSingleSupport'", LinearLayout.class);
        target.mCheckTrackNum = Utils.findRequiredViewAsType(source, R.id.floating_bar_select_count, "field 'mCheckTrackNum'", LinearLayout.class);
        target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.album_detail_content_l, "field 'mDetailTitle'", FrameLayout.class);
        target.mItemListView = Utils.findRequiredViewAsType(source, R.id.album_detail_list_view, "field 'mItemListView'", RecyclerView.class);
        target.mFollowedState = Utils.findRequiredViewAsType(source, R.id.followed_state_ll, "field 'mFollowedState'", LinearLayout.class);
        // A view that is both a field and a click target is found untyped first, then cast. The
        // same instance then serves as the activity field, the stored reference and the listener
        // host.
        view = Utils.findRequiredView(source, R.id.albumview_info_ll, "field 'mAlbumViewInfo' and method 'albumInfo'");
        target.mAlbumViewInfo = Utils.castView(view, R.id.albumview_info_ll, "field 'mAlbumViewInfo'", LinearLayout.class);
        viewAlbumInfo = view;
        // The debouncing listener ignores a click that arrives before the previous click's
        // re-enable has been posted back on the main thread, so a fast double tap calls albumInfo
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.albumInfo(v);
            }
        });
        // Same pattern as above: field mAlbumViewShare, click handler albumShare.
        view = Utils.findRequiredView(source, R.id.albumview_share_ll, "field 'mAlbumViewShare' and method 'albumShare'");
        target.mAlbumViewShare = Utils.castView(view, R.id.albumview_share_ll, "field 'mAlbumViewShare'", LinearLayout.class);
        viewAlbumShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.albumShare(v);
            }
        });
        target.mRelatedAlbumLayout = Utils.findRequiredViewAsType(source, R.id.related_album_layout, "field 'mRelatedAlbumLayout'", LinearLayout.class);
        target.mRelatedAlbumListView = Utils.findRequiredViewAsType(source, R.id.related_album_list, "field 'mRelatedAlbumListView'", RecyclerView.class);
        target.mRelatedAlbumListTitle = Utils.findRequiredViewAsType(source, R.id.related_album_title, "field 'mRelatedAlbumListTitle'", TextView.class);
        target.fabCount = Utils.findRequiredViewAsType(source, R.id.fab_count, "field 'fabCount'", TextView.class);
        target.hiRes = Utils.findRequiredViewAsType(source, R.id.hiRes, "field 'hiRes'", ImageView.class);
        target.aritst = Utils.findRequiredViewAsType(source, R.id.aritst, "field 'aritst'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.smallIcon = Utils.findRequiredViewAsType(source, R.id.smallIcon, "field 'smallIcon'", ImageView.class);
        target.mFullIcon = Utils.findRequiredViewAsType(source, R.id.fullIcon, "field 'mFullIcon'", ImageView.class);
        target.hiresDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'hiresDescription'", TextView.class);
        target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discountPrice, "field 'discountPrice'", TextView.class);
        target.bitrate = Utils.findRequiredViewAsType(source, R.id.bitrate, "field 'bitrate'", TextView.class);
        target.format = Utils.findRequiredViewAsType(source, R.id.format, "field 'format'", TextView.class);
        target.selectCount = Utils.findRequiredViewAsType(source, R.id.select_count, "field 'selectCount'", TextView.class);
        target.mAttentionFollow = Utils.findRequiredViewAsType(source, R.id.attention_follow, "field 'mAttentionFollow'", ImageView.class);
        target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.albumview_comment_count, "field 'mCommentCount'", TextView.class);
        // floating_bar_addto_cart is both a TextView field on the activity and the trigger for
        // addAllCheckToCart.
        view = Utils.findRequiredView(source, R.id.floating_bar_addto_cart, "field 'floating_bar_addto_cart' and method 'addAllCheckToCart'");
        target.floating_bar_addto_cart = Utils.castView(view, R.id.floating_bar_addto_cart, "field 'floating_bar_addto_cart'", TextView.class);
        viewAddAllToCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addAllCheckToCart(v);
            }
        });
        target.floating_bar_album_cart = Utils.findRequiredViewAsType(source, R.id.floating_bar_album_cart, "field 'floating_bar_album_cart'", TextView.class);
        target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        target.rl_full_image = Utils.findRequiredViewAsType(source, R.id.rl_full_image, "field 'rl_full_image'", RelativeLayout.class);
        target.vp_guide_full = Utils.findRequiredViewAsType(source, R.id.vp_guide_full, "field 'vp_guide_full'", ViewPager.class);
        target.rl_bottom_full = Utils.findRequiredViewAsType(source, R.id.rl_bottom_full, "field 'rl_bottom_full'", RelativeLayout.class);
        target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
        target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
        target.vRedpoint = Utils.findRequiredViewAsType(source, R.id.v_redpoint, "field 'vRedpoint'", ImageView.class);
        target.tv_picIndex = Utils.findRequiredViewAsType(source, R.id.tv_picIndex, "field 'tv_picIndex'", TextView.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        // fullView gets only a click handler and no activity field; viewFullView keeps it
        // reachable for unbind.
        view = Utils.findRequiredView(source, R.id.fullView, "method 'hideFullImage'");
        viewFullView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hideFullImage(v);
            }
        });
        // btn_add_cart, fab and albumview_comment_ll follow the same handler-only pattern,
        // forwarding to addToCart, goToCart and albumComment.
        view = Utils.findRequiredView(source, R.id.btn_add_cart, "method 'addToCart'");
        viewAddToCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addToCart(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab, "method 'goToCart'");
        viewFab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToCart(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.albumview_comment_ll, "method 'albumComment'");
        viewAlbumComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.albumComment(v);
            }
        });
    }

    /**
     * Copies target to a local, then nulls the field before touching anything. A second call
     * therefore hits the null check and throws instead of clearing views twice.
     */
    @Override
    public void unbind() {
        AlbumDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this block, activity code that reads any of these view fields gets null.
        target.album_detail_scroll = null;
        target.album_cover_blur = null;
        target.mFloatingBarTop = null;
        target.mFloatingBarMiddle = null;
        target.mFloatingBar = null;
        target.mAlbumDetailSingleSupport = null;
        target.mCheckTrackNum = null;
        target.mDetailTitle = null;
        target.mItemListView = null;
        target.mFollowedState = null;
        target.mAlbumViewInfo = null;
        target.mAlbumViewShare = null;
        target.mRelatedAlbumLayout = null;
        target.mRelatedAlbumListView = null;
        target.mRelatedAlbumListTitle = null;
        target.fabCount = null;
        target.hiRes = null;
        target.aritst = null;
        target.price = null;
        target.smallIcon = null;
        target.mFullIcon = null;
        target.hiresDescription = null;
        target.discountPrice = null;
        target.bitrate = null;
        target.format = null;
        target.selectCount = null;
        target.mAttentionFollow = null;
        target.mCommentCount = null;
        target.floating_bar_addto_cart = null;
        target.floating_bar_album_cart = null;
        target.tv_follow = null;
        target.rl_full_image = null;
        target.vp_guide_full = null;
        target.rl_bottom_full = null;
        target.vpGuide = null;
        target.llPoints = null;
        target.vRedpoint = null;
        target.tv_picIndex = null;
        target.rl_bottom = null;

        // Each listener is removed before its reference is dropped. Each anonymous listener holds
        // the activity, so a listener left attached would keep the activity reachable through its
        // view.
        viewAlbumInfo.setOnClickListener(null);
        viewAlbumInfo = null;
        viewAlbumShare.setOnClickListener(null);
        viewAlbumShare = null;
        viewAddAllToCart.setOnClickListener(null);
        viewAddAllToCart = null;
        viewFullView.setOnClickListener(null);
        viewFullView = null;
        viewAddToCart.setOnClickListener(null);
        viewAddToCart = null;
        viewFab.setOnClickListener(null);
        viewFab = null;
        viewAlbumComment.setOnClickListener(null);
        viewAlbumComment = null;
    }
}
