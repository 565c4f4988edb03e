/*
 * Connects a MyPlayListDetailActivity to the views of its layout and routes their clicks, then
 * undoes both. The constructor looks up each id under a root view and fails at once if an id is
 * missing or has the wrong type. It stores the typed views in the activity's fields and gives ten
 * views a debouncing listener that forwards to the activity's onViewClicked. Those ten views are
 * also kept here, since four of them have no activity field, so that unbind can later detach every
 * listener. unbind may run once per instance; a second call throws.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.ImageView;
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
import com.dallavo.universal.widget.NetImageView;
import com.dallavo.views.MyNestedScrollView;

/**
 * Holds the activity until unbind; a null target means the bindings are already cleared.
 */
public class MyPlayListDetailActivity_ViewBinding implements Unbinder {
    private MyPlayListDetailActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners; the
     * title_back, rl_play, gotohome and editLayout views are referenced only here.
     */
    private View viewBtnSelect;
    private View viewTitleName;
    private View viewLlSort;
    private View viewLlFilter;
    private View viewIvMore;
    private View viewContributeLayout;
    private View viewTitleBack;
    private View viewRlPlay;
    private View viewGotoHome;
    private View viewEditLayout;

    public MyPlayListDetailActivity_ViewBinding(MyPlayListDetailActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity window; the views must already be in that window or the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public MyPlayListDetailActivity_ViewBinding(final MyPlayListDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is absent
        // from source or the view has another class, so a layout change shows up here rather than
        // as a later null.
        target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", NetImageView.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        target.albumDetailScroll = Utils.findRequiredViewAsType(source, R.id.album_detail_scroll, "field 'albumDetailScroll'", MyNestedScrollView.class);
        target.albumDetailFloatingBarTop = Utils.findRequiredViewAsType(source, R.id.album_detail_floating_bar_top, "field 'albumDetailFloatingBarTop'", LinearLayout.class);
        target.songMenuDetailFloatingBar = Utils.findRequiredViewAsType(source, R.id.songmenu_detail_floating_bar, "field 'songMenuDetailFloatingBar'", RelativeLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.songmenu_bar_middle = Utils.findRequiredViewAsType(source, R.id.songmenu_bar_middle, "field 'songmenu_bar_middle'", LinearLayout.class);
        target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rvMusic'", RecyclerView.class);
        // Views that have both a field and a click handler are fetched untyped first, so the same
        // View can be cast into the field, remembered for unbind and given its listener.
        view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
        target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", TextView.class);
        viewBtnSelect = view;
        // Every listener here forwards the clicked View to one handler, which tells the views
        // apart by id; the debouncing base drops further clicks, on any debouncing listener, until
        // a re-enable posted to the main thread runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_album_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = Utils.castView(view, R.id.tv_album_name, "field 'titleName'", TextView.class);
        viewTitleName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onViewClicked'");
        target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
        viewLlSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_filter, "field 'll_filter' and method 'onViewClicked'");
        target.ll_filter = Utils.castView(view, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
        viewLlFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", RelativeLayout.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_content_full = Utils.findRequiredViewAsType(source, R.id.tv_content_full, "field 'tv_content_full'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
        target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
        viewIvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.musicFilterView = Utils.findRequiredViewAsType(source, R.id.music_filter_view, "field 'musicFilterView'", MusicFilterView.class);
        target.vDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'vDrawerLayout'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.contributeLayout, "field 'contributeLayout' and method 'onViewClicked'");
        target.contributeLayout = Utils.castView(view, R.id.contributeLayout, "field 'contributeLayout'", LinearLayout.class);
        viewContributeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_sort is filled from the btn_filter id and iv_sort from the iv_filter id, so renaming
        // either id in the layout affects these fields.
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'tv_sort'", TextView.class);
        target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_sort'", ImageView.class);
        // These four views only get a click listener and have no activity field, which is why
        // their references live only in this class.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_play, "method 'onViewClicked'");
        viewRlPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gotohome, "method 'onViewClicked'");
        viewGotoHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.editLayout, "method 'onViewClicked'");
        viewEditLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies and clears target first, so a repeated unbind hits the null check and throws
        // instead of clearing twice.
        MyPlayListDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound field so the activity stops referencing views of a layout that may be
        // torn down.
        target.ivAlbum = null;
        target.rl_top = null;
        target.albumDetailScroll = null;
        target.albumDetailFloatingBarTop = null;
        target.songMenuDetailFloatingBar = null;
        target.container = null;
        target.songmenu_bar_middle = null;
        target.rvMusic = null;
        target.btnSelect = null;
        target.titleName = null;
        target.titleLayout = null;
        target.llSort = null;
        target.ll_filter = null;
        target.llAction = null;
        target.tv_content = null;
        target.tv_content_full = null;
        target.iv_more = null;
        target.musicFilterView = null;
        target.vDrawerLayout = null;
        target.contributeLayout = null;
        target.tv_sort = null;
        target.iv_sort = null;

        // Each listener captures target, so detaching them stops the views from keeping the
        // activity reachable; this needs the View references saved in the constructor, because
        // four of these views have no activity field.
        viewBtnSelect.setOnClickListener(null);
        viewBtnSelect = null;
        viewTitleName.setOnClickListener(null);
        viewTitleName = null;
        viewLlSort.setOnClickListener(null);
        viewLlSort = null;
        viewLlFilter.setOnClickListener(null);
        viewLlFilter = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
        viewContributeLayout.setOnClickListener(null);
        viewContributeLayout = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewRlPlay.setOnClickListener(null);
        viewRlPlay = null;
        viewGotoHome.setOnClickListener(null);
        viewGotoHome = null;
        viewEditLayout.setOnClickListener(null);
        viewEditLayout = null;
    }
}
