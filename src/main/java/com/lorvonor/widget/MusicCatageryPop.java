/*
 * Shows a full-width popup at the bottom of the screen that lists MusicDetailBean.ListCaBean
 * categories and reports the tapped one to a MusicMoreListener. The constructor stores the list
 * and the activity and then runs init. init inflates the layout, binds its views through
 * MusicCatageryPop_ViewBinding, sizes and styles the window, and attaches a one-column adapter
 * over that list. Callers set the listener and then call show. A tap calls the listener and then
 * dismisses the popup.
 */
package com.lorvonor.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.universal.bean.MusicDetailBean;

import java.util.List;

public class MusicCatageryPop extends PopupWindow {

    /**
     * Activity used for inflation and for finding the content view that show anchors to.
     */
    private Activity mContext;
    private MusicMoreListener moreListener;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.textLine)
    View textLine;
    @BindView(R.id.album_play_mdoel_recyleview)
    RecyclerView album_play_mdoel_recyleview;

    private List<MusicDetailBean.ListCaBean> modelsBeanList;

    public MusicCatageryPop(Activity context, List<MusicDetailBean.ListCaBean> list) {

        // Must be assigned before init, because init hands this list straight to the adapter.
        this.modelsBeanList = list;
        mContext = context;
        init();
    }


    public void show() {
        // Anchors to the first child of the activity's content frame, so the activity's content
        // view must already be set. The gravity with offsets 0,0 places the popup on the bottom
        // edge, centred horizontally.
        showAtLocation(((ViewGroup) mContext.findViewById(android.R.id.content))
                .getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void init() {

        final View view = LayoutInflater.from(mContext).inflate(R.layout._popwindow_music_album_model, null);
        ButterKnife.bind(this, view);

        this.setContentView(view);
        // The layout's title text and divider are hidden, so only the list shows.
        textView.setVisibility(View.GONE);
        textLine.setVisibility(View.GONE);

        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.pop_from_bottom);
        // Focusable so the popup receives key events. Touches outside it are not set to dismiss
        // it.
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        BaseQuickAdapter categoryAdapter = new
                BaseQuickAdapter<MusicDetailBean.ListCaBean, BaseViewHolder>(R.layout._item_textview, modelsBeanList) {
                    @Override
                    protected void convert(final BaseViewHolder helper, MusicDetailBean.ListCaBean item) {
                        // Each row shows only the category name. The VIP label and VIP icon in the
                        // shared row layout are hidden.
                        helper.setText(R.id.textView, item.getCategoryName());
                        helper.getView(R.id.vip_text).setVisibility(View.GONE);
                        helper.getView(R.id.vipIcon).setVisibility(View.GONE);
                    }
                };

        categoryAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // With no listener set, a tap does nothing and the popup stays open.
            if (moreListener != null) {
                moreListener.onClick((MusicDetailBean.ListCaBean) adapter.getData().get(position));
                dismiss();
            }
        });

        album_play_mdoel_recyleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Vertical LinearLayoutManager, not reversed, so categories appear top to bottom in list
        // order.
        album_play_mdoel_recyleview.setAdapter(categoryAdapter);

    }

    public void setMoreListener(MusicMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface MusicMoreListener {
        void onClick(MusicDetailBean.ListCaBean category);
    }
}
