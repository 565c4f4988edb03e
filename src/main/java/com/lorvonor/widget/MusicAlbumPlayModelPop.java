/*
 * Shows a bottom-anchored, full-width popup listing an album's play models, checking the permitted
 * one whose bitrate equals current and labelling those the user lacks permission for. Both
 * constructors store the list, the current bitrate and the IA flag before init, because the
 * adapter's row binding reads them. Tapping a row passes its PlayModelsBean to the listener and
 * dismisses the popup, and with no listener set a tap does nothing.
 */
package com.lorvonor.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvonor.utils.Utils;
import com.dallavo.R;
import com.dallavo.universal.bean.AlbumDetailBean;

import java.util.List;

public class MusicAlbumPlayModelPop extends PopupWindow {
    private MusicMoreListener        moreListener;
    @BindView(R.id.album_play_mdoel_recyleview)
    RecyclerView                     album_play_mdoel_recyleview;
    /**
     * When true, rows get a fixed text color and a tinted check icon in place of the default check
     * styling.
     */
    private boolean                  isIa = false;
    private Activity                 mContext;
    /**
     * Compared by equals with each permitted item's bitrate, so it must be non-null whenever a
     * permitted row is bound.
     */
    private String                   current;
    private List<AlbumDetailBean.PlayModelsBean> modelsBeanList;


    public MusicAlbumPlayModelPop(Activity mContext, List<AlbumDetailBean.PlayModelsBean> modelsBeanList, String current) {
        this.modelsBeanList = modelsBeanList;
        this.mContext = mContext;
        this.current = current;
        isIa = false;
        init();
    }

    /**
     * isIa picks the styling applied in convert; the three-argument constructor leaves it false.
     */
    public MusicAlbumPlayModelPop(Activity mContext, List<AlbumDetailBean.PlayModelsBean> modelsBeanList, String current, boolean isIa) {
        this.modelsBeanList = modelsBeanList;
        this.mContext = mContext;
        this.current = current;
        this.isIa = isIa;
        init();
    }

    public void show() {
        View rootview = ((ViewGroup) mContext.findViewById(android.R.id.content)).getChildAt(0);
        showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout._popwindow_music_album_model, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.pop_from_bottom);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        BaseQuickAdapter modelsAdapter = new BaseQuickAdapter<AlbumDetailBean.PlayModelsBean, BaseViewHolder>(R.layout._item_textview, modelsBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, AlbumDetailBean.PlayModelsBean item) {
                // IA styling is applied to every row before the permission checks, which still
                // decide whether the icon is visible.
                if (isIa) {
                    helper.setTextColor(R.id.textView, Color.parseColor("#5e9b95"));
                    Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.drawable.icn_list_checked));
                    DrawableCompat.setTint(
                            drawable,
                            ContextCompat.getColor(mContext, R.color.color_360)
                    );
                    helper.setImageDrawable(R.id.vipIcon, drawable);

                }
                // For format "FLAC" and bitrate "24bit" a row reads "FLAC | 24bit", and a download
                // model appends a third part holding the size text from Utils.m2g.
                if ("download".equals(item.getType())) {
                    helper.setText(R.id.textView, item.getFormat() + " | " + item.getBitrate() + " | 约" + Utils.m2g(item.getSize()));
                } else {
                    helper.setText(R.id.textView, item.getFormat() + " | " + item.getBitrate());
                }
                TextView vipText = (TextView) helper.getView(R.id.vip_text);
                ImageView vipIcon = (ImageView) helper.getView(R.id.vipIcon);
                // Rows without permission hide the check icon and set the label by type, with
                // different text for streaming and download; other types keep whatever label text
                // and visibility the view already had.
                if (!item.isPermission()) {
                    vipIcon.setVisibility(View.GONE);
                    if ("streaming".equals(item.getType())) {
                        helper.setText(R.id.vip_text, "升级会员");
                    } else if ("download".equals(item.getType())) {
                        helper.setText(R.id.vip_text, "下载商城购买");
                    }
                } else {
                    // Among permitted rows only the one whose bitrate equals current shows the
                    // check icon; for example current "24bit" marks the row with bitrate "24bit"
                    // and hides its label.
                    if (current.equals(item.getBitrate())) {
                        vipIcon.setVisibility(View.VISIBLE);
                        vipText.setVisibility(View.GONE);
                        // Without IA styling the selected row's text turns dark gray, while IA
                        // rows keep the color set above.
                        if (!isIa) {
                            helper.setTextColor(R.id.textView, mContext.getResources().getColor(R.color.color_field_gray_dark));
                        }
                    } else {
                        vipIcon.setVisibility(View.GONE);
                        vipText.setVisibility(View.GONE);
                    }
                }
            }
        };
        // The listener is read at tap time, and the row's item comes back from the adapter's data
        // at the tapped position.
        modelsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (moreListener != null) {
                moreListener.onClick((AlbumDetailBean.PlayModelsBean)adapter.getData().get(position));
                dismiss();
            }
        });
        album_play_mdoel_recyleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        album_play_mdoel_recyleview.setAdapter(modelsAdapter);
    }

    public void setMoreListener(MusicMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface MusicMoreListener {
        void onClick(AlbumDetailBean.PlayModelsBean models);
    }
}
