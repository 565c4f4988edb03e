/*
 * Shows a bottom-anchored, full-width popup listing an album's CD categories and reports the
 * tapped one to a listener. The constructor inflates, binds and fills the list at once, so the
 * popup is ready before show is called. Tapping an item passes its CdListBean to the listener and
 * closes the popup, and the title row of the shared layout is hidden.
 */
package com.lorvonor.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.universal.bean.AlbumDetailBean;

import java.util.List;

public class MusicAlbumCatageryPop extends PopupWindow {
    private MusicMoreListener        moreListener;
    @BindView(R.id.album_play_mdoel_recyleview)
    RecyclerView                     album_play_mdoel_recyleview;
    @BindView(R.id.textView)
    TextView                         textView;
    @BindView(R.id.textLine)
    View                             textLine;
    private Activity                 mContext;
    private List<AlbumDetailBean.CdListBean> modelsBeanList;


    /**
     * The list must be stored before init runs, because init hands it to the adapter.
     */
    public MusicAlbumCatageryPop(Activity mContext, List<AlbumDetailBean.CdListBean> modelsBeanList) {
        this.modelsBeanList = modelsBeanList;
        this.mContext = mContext;
        init();
    }

    /**
     * The activity must already have content, since the anchor is the first child of its
     * android.R.id.content frame.
     */
    public void show() {
        View rootview = ((ViewGroup) mContext.findViewById(android.R.id.content)).getChildAt(0);
        showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout._popwindow_music_album_model, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        // The layout is shared with the play model popup, and this list has no title row, so the
        // title and its divider are hidden.
        textView.setVisibility(View.GONE);
        textLine.setVisibility(View.GONE);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.pop_from_bottom);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Each row shows only the category name, and the row layout's VIP label and icon are
        // hidden for every item.
        BaseQuickAdapter modelsAdapter = new BaseQuickAdapter<AlbumDetailBean.CdListBean, BaseViewHolder>(R.layout._item_textview, modelsBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, AlbumDetailBean.CdListBean item) {
                helper.setText(R.id.textView, item.getCategoryName());
                helper.getView(R.id.vip_text).setVisibility(View.GONE);
                helper.getView(R.id.vipIcon).setVisibility(View.GONE);

            }
        };
        // Without a listener a tap neither reports nor dismisses; the item is read back from the
        // adapter's data at the tapped position.
        modelsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (moreListener != null) {
                moreListener.onClick((AlbumDetailBean.CdListBean)adapter.getData().get(position));
                dismiss();
            }
        });
        album_play_mdoel_recyleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        album_play_mdoel_recyleview.setAdapter(modelsAdapter);
    }

    /**
     * Can be set after construction, because the click handler reads the field at tap time.
     */
    public void setMoreListener(MusicMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface MusicMoreListener {
        void onClick(AlbumDetailBean.CdListBean category);
    }
}
