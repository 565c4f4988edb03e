/*
 * Connects MusicFilterView to its inflated layout. The constructor finds each required view by id,
 * casts it to the field's type and assigns it to the target. It also wires the reset, sure, back
 * and show-all-brand views to target.onViewClicked through DebouncingOnClickListener, which drops
 * a click that comes too soon after another. unbind nulls every bound field and detaches those
 * four listeners. Because target is already null after the first unbind, a second call throws
 * IllegalStateException.
 */
package com.lorvonor.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicFilterView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the binding as released.
     */
    private MusicFilterView target;

    /**
     * These four views are kept only so unbind can remove the click listeners added to them.
     */
    private View btnResetView;
    private View btnSureView;
    private View ivBackView;
    private View showAllBrandView;

    /**
     * Uses the view itself as the lookup root. MusicFilterView instead binds through the
     * two-argument form with its inflated child.
     */
    public MusicFilterView_ViewBinding(MusicFilterView target) {
        this(target, target);
    }

    public MusicFilterView_ViewBinding(final MusicFilterView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so each
        // of these ids must exist in the bound layout.
        target.rvVipType = Utils.findRequiredViewAsType(source, R.id.rv_vip_type, "field 'rvVipType'", RecyclerView.class);
        target.rvMusicType = Utils.findRequiredViewAsType(source, R.id.rv_music_type, "field 'rvMusicType'", RecyclerView.class);
        target.rvFormat = Utils.findRequiredViewAsType(source, R.id.rv_format, "field 'rvFormat'", RecyclerView.class);
        target.rvBitrate = Utils.findRequiredViewAsType(source, R.id.rv_bitrate, "field 'rvBitrate'", RecyclerView.class);
        target.rvFac = Utils.findRequiredViewAsType(source, R.id.rv_fac, "field 'rvFac'", RecyclerView.class);
        View view;
        // A view that is both a field and a click target is found once, cast for the field and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
        btnResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through, so onViewClicked can tell the buttons apart
                // by id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llFilterAll = Utils.findRequiredViewAsType(source, R.id.ll_filter_all, "field 'llFilterAll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvBrandAll = Utils.findRequiredViewAsType(source, R.id.rv_brand_all, "field 'rvBrandAll'", RecyclerView.class);
        target.llBrandAll = Utils.findRequiredViewAsType(source, R.id.ll_brand_all, "field 'llBrandAll'", LinearLayout.class);
        target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
        target.llMusicType = Utils.findRequiredViewAsType(source, R.id.ll_music_type, "field 'llMusicType'", LinearLayout.class);
        target.llMusicFormat = Utils.findRequiredViewAsType(source, R.id.ll_music_format, "field 'llMusicFormat'", LinearLayout.class);
        target.llBitrate = Utils.findRequiredViewAsType(source, R.id.ll_bitrate, "field 'llBitrate'", LinearLayout.class);
        target.llFactory = Utils.findRequiredViewAsType(source, R.id.ll_factory, "field 'llFactory'", LinearLayout.class);
        // tv_show_all_brand has no field in the target, only a click listener.
        view = Utils.findRequiredView(source, R.id.tv_show_all_brand, "method 'onViewClicked'");
        showAllBrandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MusicFilterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails the check above.
        this.target = null;

        target.rvVipType = null;
        target.rvMusicType = null;
        target.rvFormat = null;
        target.rvBitrate = null;
        target.rvFac = null;
        target.btnReset = null;
        target.btnSure = null;
        target.llFilterAll = null;
        target.ivBack = null;
        target.rvBrandAll = null;
        target.llBrandAll = null;
        target.llVip = null;
        target.llMusicType = null;
        target.llMusicFormat = null;
        target.llBitrate = null;
        target.llFactory = null;

        // The listeners are removed so these views no longer call into the released target.
        btnResetView.setOnClickListener(null);
        btnResetView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        showAllBrandView.setOnClickListener(null);
        showAllBrandView = null;
    }
}
