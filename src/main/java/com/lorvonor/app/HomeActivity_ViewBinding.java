/*
 * Connects HomeActivity's home-screen layout to the activity: it looks up views by id into the
 * activity's fields, fills two fixed arrays of fifteen views each, and attaches click handlers
 * that call methods on the activity. Construction performs every lookup and listener hookup. If
 * any required view is missing or has the wrong type, construction fails. Fourteen clickable views
 * are also kept in private fields so that unbind can detach their listeners. unbind then nulls the
 * activity's view fields and removes those listeners, and it may run only once per binding.
 */
package com.lorvonor.app;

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
import com.dallavo.universal.widget.NetImageView;
import com.dallavo.universal.widget.NetImageWithProgressView;
import com.dallavo.views.PullToRefreshLayout;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private HomeActivity target;

    /**
     * Each of these fourteen fields keeps one view that got a click listener, so unbind can remove
     * that listener later; none of them is read anywhere else.
     */
    private View homePlayListClickView;
    private View myCountClickView;
    private View rlProgressClickView;
    private View homeSearchBoxClickView;
    private View myMessageClickView;
    private View homeMusicStoreClickView;
    private View homeMyMusicClickView;
    private View songmenuLayoutClickView;
    private View categoryLayoutClickView;
    private View rankingLayoutClickView;
    private View tvReloadClickView;
    private View llLatestReleaseClickView;
    private View homeRecommendAlbumMoreClickView;
    private View homeRecommendMoreClickView;

    public HomeActivity_ViewBinding(HomeActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call either returns a view of the named class or throws; the
        // quoted text names the field in the error message.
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
        // A view that is both a field and a click target is fetched once with findRequiredView,
        // then cast for the field, so one view instance serves both roles; the description names
        // both the field and the method for error reporting.
        View home_play_list = Utils.findRequiredView(source, R.id.home_play_list, "field 'home_play_list' and method 'gotoPlayList'");
        target.home_play_list = Utils.castView(home_play_list, R.id.home_play_list, "field 'home_play_list'", ImageView.class);
        homePlayListClickView = home_play_list;
        // ButterKnife's DebouncingOnClickListener drops taps that arrive in quick succession, so a
        // double tap does not call gotoPlayList twice.
        home_play_list.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the constructor's final target parameter, not this.target,
                // so it keeps calling the activity until unbind removes the listener from the
                // view.
                target.gotoPlayList();
            }
        });
        target.is_Plus = Utils.findRequiredViewAsType(source, R.id.is_Plus, "field 'is_Plus'", ImageView.class);
        target.is_premium = Utils.findRequiredViewAsType(source, R.id.is_premium, "field 'is_premium'", ImageView.class);
        View myCount = Utils.findRequiredView(source, R.id.myCount, "field 'myCount' and method 'gotoMyCount'");
        // myCount is cast to NetImageView, so the layout view with this id must be that type or a
        // subclass.
        target.myCount = Utils.castView(myCount, R.id.myCount, "field 'myCount'", NetImageView.class);
        myCountClickView = myCount;
        myCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMyCount();
            }
        });
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
        // The progress container is itself clickable; tapping it calls showProgressDialog on the
        // activity.
        View rl_progress = Utils.findRequiredView(source, R.id.rl_progress, "field 'rl_progress' and method 'showProgressDialog'");
        target.rl_progress = Utils.castView(rl_progress, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
        rlProgressClickView = rl_progress;
        rl_progress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showProgressDialog();
            }
        });
        // The field is named progress, but the id it reads is progressBar, and the view is a
        // NetImageWithProgressView.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progress'", NetImageWithProgressView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
        // This view has only a click handler and no activity field, so it is fetched but not cast,
        // and only this binding keeps a reference to it.
        View home_search_box = Utils.findRequiredView(source, R.id.home_search_box, "method 'gotoSearch'");
        homeSearchBoxClickView = home_search_box;
        home_search_box.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSearch();
            }
        });
        View myMessage = Utils.findRequiredView(source, R.id.myMessage, "method 'gotoMyMessage'");
        myMessageClickView = myMessage;
        myMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMyMessage();
            }
        });
        View home_music_store = Utils.findRequiredView(source, R.id.home_music_store, "method 'gotoMusicStore'");
        homeMusicStoreClickView = home_music_store;
        home_music_store.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMusicStore();
            }
        });
        View home_my_music = Utils.findRequiredView(source, R.id.home_my_music, "method 'gotoMyMusic'");
        homeMyMusicClickView = home_my_music;
        home_my_music.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMyMusic();
            }
        });
        // songmenuLayout, categoryLayout and rankingLayout all call the same onClickLayout; the
        // clicked view v is passed on so the activity can tell which one was tapped.
        View songmenuLayout = Utils.findRequiredView(source, R.id.songmenuLayout, "method 'onClickLayout'");
        songmenuLayoutClickView = songmenuLayout;
        songmenuLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLayout(v);
            }
        });
        View categoryLayout = Utils.findRequiredView(source, R.id.categoryLayout, "method 'onClickLayout'");
        categoryLayoutClickView = categoryLayout;
        categoryLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLayout(v);
            }
        });
        View rankingLayout = Utils.findRequiredView(source, R.id.rankingLayout, "method 'onClickLayout'");
        rankingLayoutClickView = rankingLayout;
        rankingLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLayout(v);
            }
        });
        // tv_reload calls reload with no argument, unlike the shared layout and more handlers.
        View tv_reload = Utils.findRequiredView(source, R.id.tv_reload, "method 'reload'");
        tvReloadClickView = tv_reload;
        tv_reload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reload();
            }
        });
        // ll_latest_release, homeRecommendAlbumMore and homeRecommendMore all share onClickMore,
        // which receives the clicked view to tell them apart.
        View ll_latest_release = Utils.findRequiredView(source, R.id.ll_latest_release, "method 'onClickMore'");
        llLatestReleaseClickView = ll_latest_release;
        ll_latest_release.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMore(v);
            }
        });
        View homeRecommendAlbumMore = Utils.findRequiredView(source, R.id.homeRecommendAlbumMore, "method 'onClickMore'");
        homeRecommendAlbumMoreClickView = homeRecommendAlbumMore;
        homeRecommendAlbumMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMore(v);
            }
        });
        View homeRecommendMore = Utils.findRequiredView(source, R.id.homeRecommendMore, "method 'onClickMore'");
        homeRecommendMoreClickView = homeRecommendMore;
        homeRecommendMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMore(v);
            }
        });
        // arrayFilteringNull drops null entries, but each lookup here is required and throws
        // instead of returning null, so the result always holds fifteen RecyclerViews in id order:
        // index 0 is home_middle_banner1 and index 14 is home_middle_banner15.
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
        // This works the same way as the banner array: fifteen LinearLayouts, where index i holds
        // the view with id commentLayout(i+1), for example index 2 holds commentLayout3.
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

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // Calling unbind twice throws here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before any other work means that a repeat call fails at the check
        // above.
        this.target = null;

        // Nulling each view field stops the activity from holding views of a layout that is being
        // torn down; the views themselves are not changed.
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
        target.is_Plus = null;
        target.is_premium = null;
        target.myCount = null;
        target.llNoData = null;
        target.llNetworkError = null;
        target.rlError = null;
        target.rl_progress = null;
        target.progress = null;
        target.tv_progress = null;
        target.tv_notice = null;
        target.ll_notice = null;
        // Both arrays are dropped whole; the views inside them are not touched and had no
        // listeners from this binding.
        target.vHomeMiddleBanners = null;
        target.commonColumnLayouts = null;

        // Setting the listener to null removes the anonymous listener from the view; that listener
        // holds the activity, so this stops the view from keeping the activity reachable or
        // calling into it after unbind.
        homePlayListClickView.setOnClickListener(null);
        homePlayListClickView = null;
        // Each saved click view gets the same treatment in turn: listener detached, then its
        // reference dropped.
        myCountClickView.setOnClickListener(null);
        myCountClickView = null;
        rlProgressClickView.setOnClickListener(null);
        rlProgressClickView = null;
        homeSearchBoxClickView.setOnClickListener(null);
        homeSearchBoxClickView = null;
        myMessageClickView.setOnClickListener(null);
        myMessageClickView = null;
        homeMusicStoreClickView.setOnClickListener(null);
        homeMusicStoreClickView = null;
        homeMyMusicClickView.setOnClickListener(null);
        homeMyMusicClickView = null;
        // The three views sharing onClickLayout each had a separate listener instance, so each one
        // is detached separately.
        songmenuLayoutClickView.setOnClickListener(null);
        songmenuLayoutClickView = null;
        categoryLayoutClickView.setOnClickListener(null);
        categoryLayoutClickView = null;
        rankingLayoutClickView.setOnClickListener(null);
        rankingLayoutClickView = null;
        tvReloadClickView.setOnClickListener(null);
        tvReloadClickView = null;
        // The three views that shared onClickMore are detached individually as well.
        llLatestReleaseClickView.setOnClickListener(null);
        llLatestReleaseClickView = null;
        homeRecommendAlbumMoreClickView.setOnClickListener(null);
        homeRecommendAlbumMoreClickView = null;
        // This is the last saved click view; after this line the binding holds no references to
        // the activity or its views.
        homeRecommendMoreClickView.setOnClickListener(null);
        homeRecommendMoreClickView = null;
    }
}
