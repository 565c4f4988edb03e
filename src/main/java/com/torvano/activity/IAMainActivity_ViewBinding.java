/*
 * Binds an activity's layout views to its fields and routes clicks on 13 views to its handler
 * methods, using the ButterKnife library helpers. Construction finds every view by id in a source
 * hierarchy, stores it on the activity, and attaches debounced click listeners that call back into
 * that same activity. unbind later reverses this by nulling the activity's view fields and arrays
 * and removing each listener. The two steps must run in order: construct once after the layout
 * exists, then unbind at most once.
 */
package com.torvano.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorvonor.widget.WrapContentHeightViewPager;
import com.dallavo.R;
import com.dallavo.universal.widget.NetImageWithProgressView;
import com.dallavo.views.PullToRefreshLayout;

/**
 * Keeps the bound activity and each view that got a listener, so unbind can undo exactly what the
 * constructor set up.
 */
public class IAMainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and a null value here means
     * the bindings are already gone.
     */
    private IAMainActivity target;

    /**
     * Each of these 13 fields holds one view that received a click listener, one field per
     * setOnClickListener call in the constructor, so unbind can detach that listener.
     */
    private View view7f0901f6;

    private View view7f0900c6;

    private View view7f0901f5;

    private View view7f0901fe;

    private View view7f090323;

    private View view7f0901f4;

    private View view7f090443;

    private View view7f0900f2;

    private View view7f0903a0;

    private View view7f09051d;

    private View view7f09028a;

    private View view7f0901e2;

    private View view7f0901e3;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity window.
     */
    public IAMainActivity_ViewBinding(IAMainActivity target) {
        // The content view must already be set when this runs; otherwise the decor view lacks
        // these ids and the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does all binding against source; a missing id or wrong view type makes the ButterKnife
     * lookup throw, and the quoted description names the field or method in that error.
     */
    public IAMainActivity_ViewBinding(final IAMainActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each view that needs both a listener and a stored field.
        View view;
        // Plain field binding: find the view by id, check its type, and assign it straight to the
        // activity's field without any listener.
        target.vTopBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'vTopBanner'", ConvenientBanner.class);
        target.vHomeRecommendListView = Utils.findRequiredViewAsType(source, R.id.home_recommend_recycler, "field 'vHomeRecommendListView'", RecyclerView.class);
        target.home_recommend_layout = Utils.findRequiredViewAsType(source, R.id.home_recommend_layout, "field 'home_recommend_layout'", RelativeLayout.class);
        target.vHomeReleaseListView = Utils.findRequiredViewAsType(source, R.id.home_release_recycler, "field 'vHomeReleaseListView'", RecyclerView.class);
        target.home_release_layout = Utils.findRequiredViewAsType(source, R.id.home_release_layout, "field 'home_release_layout'", RelativeLayout.class);
        target.home_release_txt = Utils.findRequiredViewAsType(source, R.id.home_release_txt, "field 'home_release_txt'", TextView.class);
        target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'vTabLayout'", TabLayout.class);
        target.tab_linear_layout = Utils.findRequiredViewAsType(source, R.id.tab_linear_layout, "field 'tab_linear_layout'", RelativeLayout.class);
        target.homeHotMore = Utils.findRequiredViewAsType(source, R.id.homeHotMore, "field 'homeHotMore'", TextView.class);
        target.homeHotMoreIcon = Utils.findRequiredViewAsType(source, R.id.homeHotMoreIcon, "field 'homeHotMoreIcon'", ImageView.class);
        target.vHomeRecommendAlbumListView = Utils.findRequiredViewAsType(source, R.id.home_recommend_album_recycler, "field 'vHomeRecommendAlbumListView'", RecyclerView.class);
        target.home_recommend_album_layout = Utils.findRequiredViewAsType(source, R.id.home_recommend_album_layout, "field 'home_recommend_album_layout'", RelativeLayout.class);
        target.flexboxlayout = Utils.findRequiredViewAsType(source, R.id.flexboxlayout, "field 'flexboxlayout'", FlexboxLayout.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PullToRefreshLayout.class);
        target.mini_player_cover = Utils.findRequiredViewAsType(source, R.id.mini_player_cover, "field 'mini_player_cover'", NetImageWithProgressView.class);
        target.mini_player_action = Utils.findRequiredViewAsType(source, R.id.mini_player_action, "field 'mini_player_action'", ImageView.class);
        target.mini_player_title = Utils.findRequiredViewAsType(source, R.id.mini_player_title, "field 'mini_player_title'", TextView.class);
        target.mini_player_singer = Utils.findRequiredViewAsType(source, R.id.mini_player_singer, "field 'mini_player_singer'", TextView.class);
        target.home_minibar_layout = Utils.findRequiredViewAsType(source, R.id.home_minibar_layout, "field 'home_minibar_layout'", LinearLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", WrapContentHeightViewPager.class);
        target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
        target.tv_default_info = Utils.findRequiredViewAsType(source, R.id.tv_default_info, "field 'tv_default_info'", TextView.class);
        // Field-plus-method binding: the untyped view is found first so it can both be cast for
        // the field and keep its listener; the description covers both uses for error messages.
        view = Utils.findRequiredView(source, R.id.home_play_list, "field 'home_play_list' and method 'gotoPlayList'");
        // castView checks the type separately, so a view of another class fails here with a
        // message naming home_play_list.
        target.home_play_list = Utils.castView(view, R.id.home_play_list, "field 'home_play_list'", ImageView.class);
        // Saved here so unbind can remove this listener later.
        view7f0901f6 = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives while an earlier
        // click is still being handled, and only then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so the view keeps the activity reachable
                // until unbind clears the listener.
                target.gotoPlayList();
            }
        });
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
        // The field and the handler both use the name back; the field gets the ImageView and the
        // click calls target.back().
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f0900c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        // Same field-plus-listener pattern: home_my_music is stored as an ImageView and clicks go
        // to gotoMyMusic.
        view = Utils.findRequiredView(source, R.id.home_my_music, "field 'home_my_music' and method 'gotoMyMusic'");
        target.home_my_music = Utils.castView(view, R.id.home_my_music, "field 'home_my_music'", ImageView.class);
        view7f0901f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMyMusic();
            }
        });
        // Method-only binding: no field is set on the activity, yet the view is still required and
        // throws if absent.
        view = Utils.findRequiredView(source, R.id.home_search_box, "method 'gotoSearch'");
        view7f0901fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSearch();
            }
        });
        // Another method-only binding; clicks on myMessage call gotoMyMessage with no argument.
        view = Utils.findRequiredView(source, R.id.myMessage, "method 'gotoMyMessage'");
        view7f090323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMyMessage();
            }
        });
        // Method-only binding for home_music_store; its view is kept only in view7f0901f4 for
        // unbind.
        view = Utils.findRequiredView(source, R.id.home_music_store, "method 'gotoMusicStore'");
        view7f0901f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMusicStore();
            }
        });
        // songmenuLayout, categoryLayout and rankingLayout all call onClickLayout; passing v is
        // the only way the handler can tell which of the three was clicked.
        view = Utils.findRequiredView(source, R.id.songmenuLayout, "method 'onClickLayout'");
        view7f090443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLayout(v);
            }
        });
        // Second of the three views sharing onClickLayout, stored separately so its own listener
        // can be removed.
        view = Utils.findRequiredView(source, R.id.categoryLayout, "method 'onClickLayout'");
        view7f0900f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLayout(v);
            }
        });
        // Third view sharing onClickLayout.
        view = Utils.findRequiredView(source, R.id.rankingLayout, "method 'onClickLayout'");
        view7f0903a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLayout(v);
            }
        });
        // tv_reload sits alongside the error views bound above; clicking it calls reload.
        view = Utils.findRequiredView(source, R.id.tv_reload, "method 'reload'");
        view7f09051d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reload();
            }
        });
        // ll_latest_release, homeRecommendAlbumMore and homeRecommendMore all call onClickMore(v);
        // the handler must branch on the passed view.
        view = Utils.findRequiredView(source, R.id.ll_latest_release, "method 'onClickMore'");
        view7f09028a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMore(v);
            }
        });
        // Second of the three views sharing onClickMore.
        view = Utils.findRequiredView(source, R.id.homeRecommendAlbumMore, "method 'onClickMore'");
        view7f0901e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMore(v);
            }
        });
        // Third view sharing onClickMore, and the last listener set up; unbind removes all 13 in
        // the same order they were added here.
        view = Utils.findRequiredView(source, R.id.homeRecommendMore, "method 'onClickMore'");
        view7f0901e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMore(v);
            }
        });
        // Builds the array in argument order, so index 0 is home_middle_banner1 and index 14 is
        // home_middle_banner15; every lookup is required and throws instead of returning null, so
        // no entry is filtered out and the array always holds 15 views.
        target.vHomeMiddleBanners = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner1, "field 'vHomeMiddleBanners'", RecyclerView.class),
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner2, "field 'vHomeMiddleBanners'", RecyclerView.class),
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner3, "field 'vHomeMiddleBanners'", RecyclerView.class),
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner4, "field 'vHomeMiddleBanners'", RecyclerView.class),
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner5, "field 'vHomeMiddleBanners'", RecyclerView.class),
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner6, "field 'vHomeMiddleBanners'", RecyclerView.class),
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner7, "field 'vHomeMiddleBanners'", RecyclerView.class),
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner8, "field 'vHomeMiddleBanners'", RecyclerView.class),
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner9, "field 'vHomeMiddleBanners'", RecyclerView.class),
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner10, "field 'vHomeMiddleBanners'", RecyclerView.class),
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner11, "field 'vHomeMiddleBanners'", RecyclerView.class),
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner12, "field 'vHomeMiddleBanners'", RecyclerView.class),
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner13, "field 'vHomeMiddleBanners'", RecyclerView.class),
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner14, "field 'vHomeMiddleBanners'", RecyclerView.class),
                Utils.findRequiredViewAsType(source, R.id.home_middle_banner15, "field 'vHomeMiddleBanners'", RecyclerView.class));
        // Same approach for the 15 column layouts: commentLayout1 lands at index 0 through
        // commentLayout15 at index 14, and the length is always 15.
        target.commonColumnLayouts = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.commentLayout1, "field 'commonColumnLayouts'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.commentLayout2, "field 'commonColumnLayouts'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.commentLayout3, "field 'commonColumnLayouts'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.commentLayout4, "field 'commonColumnLayouts'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.commentLayout5, "field 'commonColumnLayouts'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.commentLayout6, "field 'commonColumnLayouts'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.commentLayout7, "field 'commonColumnLayouts'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.commentLayout8, "field 'commonColumnLayouts'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.commentLayout9, "field 'commonColumnLayouts'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.commentLayout10, "field 'commonColumnLayouts'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.commentLayout11, "field 'commonColumnLayouts'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.commentLayout12, "field 'commonColumnLayouts'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.commentLayout13, "field 'commonColumnLayouts'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.commentLayout14, "field 'commonColumnLayouts'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.commentLayout15, "field 'commonColumnLayouts'", LinearLayout.class));
    }

    /**
     * Undoes the constructor: clears the activity's fields, then detaches and forgets every
     * listener view; a binding cannot be reused after this.
     */
    @Override
    public void unbind() {
        // Read into a local first so the field can be nulled before any clearing is done.
        IAMainActivity target = this.target;
        // A second call finds target already null and fails fast instead of calling methods on
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting this now marks the binding as cleared even if a later step throws.
        this.target = null;

        // Every field the constructor assigned is set back to null, so the activity no longer
        // refers to these views through them.
        target.vTopBanner = null;
        target.vHomeRecommendListView = null;
        target.home_recommend_layout = null;
        target.vHomeReleaseListView = null;
        target.home_release_layout = null;
        target.home_release_txt = null;
        target.vTabLayout = null;
        target.tab_linear_layout = null;
        target.homeHotMore = null;
        target.homeHotMoreIcon = null;
        target.vHomeRecommendAlbumListView = null;
        target.home_recommend_album_layout = null;
        target.flexboxlayout = null;
        target.mPtrFrameLayout = null;
        target.mini_player_cover = null;
        target.mini_player_action = null;
        target.mini_player_title = null;
        target.mini_player_singer = null;
        target.home_minibar_layout = null;
        target.viewpager = null;
        target.iv_new = null;
        target.tv_default_info = null;
        target.home_play_list = null;
        target.llNoData = null;
        target.llNetworkError = null;
        target.rlError = null;
        target.back = null;
        target.home_my_music = null;
        // The two arrays are dropped whole; their elements are not cleared one by one.
        target.vHomeMiddleBanners = null;
        target.commonColumnLayouts = null;

        // Removing the listener breaks the view's reference to the captured activity; only after
        // that is the stored view reference dropped.
        view7f0901f6.setOnClickListener(null);
        view7f0901f6 = null;
        view7f0900c6.setOnClickListener(null);
        view7f0900c6 = null;
        view7f0901f5.setOnClickListener(null);
        view7f0901f5 = null;
        view7f0901fe.setOnClickListener(null);
        view7f0901fe = null;
        view7f090323.setOnClickListener(null);
        view7f090323 = null;
        view7f0901f4.setOnClickListener(null);
        view7f0901f4 = null;
        // The three onClickLayout views are detached one at a time, because each was given its own
        // listener instance.
        view7f090443.setOnClickListener(null);
        view7f090443 = null;
        view7f0900f2.setOnClickListener(null);
        view7f0900f2 = null;
        view7f0903a0.setOnClickListener(null);
        view7f0903a0 = null;
        view7f09051d.setOnClickListener(null);
        view7f09051d = null;
        // The onClickMore views are released the same way, finishing with view7f0901e3, the last
        // listener the constructor added.
        view7f09028a.setOnClickListener(null);
        view7f09028a = null;
        view7f0901e2.setOnClickListener(null);
        view7f0901e2 = null;
        view7f0901e3.setOnClickListener(null);
        view7f0901e3 = null;
    }
}
