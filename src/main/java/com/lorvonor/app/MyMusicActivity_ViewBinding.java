/*
 * Connects MyMusicActivity to its layout. The constructor looks up each required view under a root
 * view, stores the widgets in the activity's fields and attaches click listeners that forward to
 * onViewClicked or back. Each view that gets a listener is also kept in a field here, so that
 * unbind can detach those listeners and clear all references. The object is used once:
 * construction binds, a single unbind releases everything, and a second unbind throws.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MyMusicActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null and uses that to detect a second call.
     */
    private MyMusicActivity target;

    /**
     * Views that received click listeners. Several of them, such as title_back and rl_recent, have
     * no field in the activity, so this is the only place they can be reached from to detach their
     * listeners.
     */
    private View viewTvSelf;
    private View viewTvFavorite;
    private View viewTvManage;
    private View viewTitleBack;
    private View viewRlRecent;
    private View viewMembershipVip;
    private View viewRlFavorite;
    private View viewLlBuy;
    private View viewLlDownload;
    private View viewLlItem;
    private View viewIvRecentplay;
    private View viewFreeLayout;

    /**
     * The window's decor view serves as the search root, so the activity's content view must
     * already be set, or the required lookups fail.
     */
    public MyMusicActivity_ViewBinding(MyMusicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyMusicActivity_ViewBinding(final MyMusicActivity target, View source) {
        this.target = target;

        View view;
        // When the id is missing from the layout or the view has another type, the lookup fails
        // with an exception whose message includes the quoted description.
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // kept for unbind, and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_self, "field 'tvSelf' and method 'onViewClicked'");
        target.tvSelf = Utils.castView(view, R.id.tv_self, "field 'tvSelf'", TextView.class);
        viewTvSelf = view;
        // The debouncing listener drops clicks that come in quick succession, so one tap leads to
        // one onViewClicked call. The clicked view is passed on because onViewClicked switches on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite' and method 'onViewClicked'");
        target.tvFavorite = Utils.castView(view, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
        viewTvFavorite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.songMenuCount = Utils.findRequiredViewAsType(source, R.id.song_menu_count, "field 'songMenuCount'", TextView.class);
        target.songMenuSelf = Utils.findRequiredViewAsType(source, R.id.song_menu_self, "field 'songMenuSelf'", RecyclerView.class);
        target.llSongMenuSelf = Utils.findRequiredViewAsType(source, R.id.ll_song_menu_self, "field 'llSongMenuSelf'", LinearLayout.class);
        target.rvFavorite = Utils.findRequiredViewAsType(source, R.id.rv_favorite, "field 'rvFavorite'", RecyclerView.class);
        target.rvLast = Utils.findRequiredViewAsType(source, R.id.rv_last, "field 'rvLast'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tv_manage' and method 'onViewClicked'");
        target.tv_manage = Utils.castView(view, R.id.tv_manage, "field 'tv_manage'", TextView.class);
        viewTvManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back arrow is only a click target with no activity field, and it calls back rather
        // than onViewClicked.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'back'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        // The remaining views are click-only, and each id has its own case in the switch of
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_recent, "method 'onViewClicked'");
        viewRlRecent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.membership_vip, "method 'onViewClicked'");
        viewMembershipVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_favorite, "method 'onViewClicked'");
        viewRlFavorite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onViewClicked'");
        viewLlBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'onViewClicked'");
        viewLlDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item, "method 'onViewClicked'");
        viewLlItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_recentplay, "method 'onViewClicked'");
        viewIvRecentplay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.freeLayout, "method 'onViewClicked'");
        viewFreeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyMusicActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a later call meets the guard above.
        this.target = null;

        // After this, the activity's view fields read as null, so code that runs after unbind must
        // not use them.
        target.title_name = null;
        target.tvSelf = null;
        target.tvFavorite = null;
        target.songMenuCount = null;
        target.songMenuSelf = null;
        target.llSongMenuSelf = null;
        target.rvFavorite = null;
        target.rvLast = null;
        target.tv_manage = null;

        // Each stored view loses its listener before its reference is dropped. Afterwards the
        // views no longer point back to the activity through a listener.
        viewTvSelf.setOnClickListener(null);
        viewTvSelf = null;
        viewTvFavorite.setOnClickListener(null);
        viewTvFavorite = null;
        viewTvManage.setOnClickListener(null);
        viewTvManage = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewRlRecent.setOnClickListener(null);
        viewRlRecent = null;
        viewMembershipVip.setOnClickListener(null);
        viewMembershipVip = null;
        viewRlFavorite.setOnClickListener(null);
        viewRlFavorite = null;
        viewLlBuy.setOnClickListener(null);
        viewLlBuy = null;
        viewLlDownload.setOnClickListener(null);
        viewLlDownload = null;
        viewLlItem.setOnClickListener(null);
        viewLlItem = null;
        viewIvRecentplay.setOnClickListener(null);
        viewIvRecentplay = null;
        viewFreeLayout.setOnClickListener(null);
        viewFreeLayout = null;
    }
}
