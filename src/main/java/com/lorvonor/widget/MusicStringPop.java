/*
 * Shows a list of strings in a popup at the bottom of the screen and reports the tapped entry to a
 * listener. The constructor stores the activity and the list, then init inflates the layout, binds
 * the fields with ButterKnife and wires a vertical RecyclerView through a quick adapter over that
 * same list. show anchors the window to the first child of the activity's content view, so the
 * activity's content must already be set. A tapped row is passed to moreListener and the popup
 * closes. The listener may be set after construction, because the click handler reads the field at
 * tap time.
 */
package com.lorvonor.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;

import java.util.List;

public class MusicStringPop extends PopupWindow {
    @BindView(R.id.album_play_mdoel_recyleview)
    RecyclerView album_play_mdoel_recyleview;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.textLine)
    View textLine;
    private List<String>  modelsBeanList;
    private Activity mContext;

    public MusicStringPop(Activity context, List<String> modelsBeanList) {
        this.modelsBeanList = modelsBeanList;
        mContext = context;
        init();
    }

    public void show() {
        showAtLocation(((ViewGroup) mContext.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM |
                Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    private void init() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout._popwindow_music_album_model, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        // The title text and its divider are hidden, so only the list is shown.
        textView.setVisibility(View.GONE);
        textLine.setVisibility(View.GONE);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.pop_from_bottom);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        BaseQuickAdapter<String, BaseViewHolder> modelBQA = new BaseQuickAdapter<String, BaseViewHolder>(R.layout._item_textview, modelsBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

                    helper.setText(R.id.textView, item);
                    // Each row's vip_text and vipIcon are hidden whatever the string is.
                    helper.getView(R.id.vip_text).setVisibility(View.GONE);
                    helper.getView(R.id.vipIcon).setVisibility(View.GONE);
            }
        };
        modelBQA.setOnItemClickListener((adapterMy, view, position) -> {
            // With no listener set, a tap does nothing and the popup stays open.
            if (moreListener != null) {
                moreListener.onClick(adapterMy.getData().get(position).toString());
                dismiss();
            }
        });
        album_play_mdoel_recyleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        album_play_mdoel_recyleview.setAdapter(modelBQA);
    }

    private MusicMoreListener moreListener;

    public void setMoreListener(MusicMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface MusicMoreListener {
        void onClick(String text);
    }
}
