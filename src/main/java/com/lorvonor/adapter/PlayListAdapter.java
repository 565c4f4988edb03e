/*
 * Binds playlist entries (name and cover) into a list and adds a multi-select mode. setSelect
 * switches the mode and redraws. While the mode is on, tapping a row flips the entry's own
 * selected flag and moves selectCount up or down, reporting the new count through SelectAction.
 * getIds reads the flags back as playlist ids, remove deletes matching entries from the shown
 * data, and reset clears every flag. The flags live on the beans, so they survive rebinding.
 */
package com.lorvonor.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.universal.bean.PlayListBean;
import com.dallavo.universal.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class PlayListAdapter extends BaseQuickAdapter<PlayListBean.ListBean, BaseViewHolder> {

    private SelectAction selectAction;
    /**
     * When false, row taps return at once and the checkbox is hidden.
     */
    private boolean isSelect = false;
    /**
     * Taps and reset keep this in step; initSelectCount zeroes it without touching the flags or
     * calling the listener.
     */
    private int selectCount = 0;

    public PlayListAdapter(List<PlayListBean.ListBean> listBeans) {
        super(R.layout._item_ucenter_song_menu, listBeans);
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    public void reset() {
        for (PlayListBean.ListBean song : getData()) {
            song.setSelected(false);
        }
        if (selectAction != null) {
            // The count is zeroed and reported only when a listener is set; the flags above are
            // cleared either way.
            selectCount = 0;
            selectAction.selectCount(selectCount);
        }
        notifyDataSetChanged();
    }

    public void initSelectCount() {
        selectCount = 0;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Ids come out in list order; with nothing selected the result is empty.
     */
    public List<Integer> getIds() {
        List<Integer> integers = new ArrayList<>();
        for (PlayListBean.ListBean song : getData()) {
            if (song.isSelected()) {
                integers.add(song.getPlaylistId());
            }
        }
        return integers;
    }

    //从当前列表删除
    public void remove(List<Integer> ids) {
        for (Integer id : ids) {
            List<PlayListBean.ListBean> data = getData();
            // The whole data is rescanned for each id, so every entry with that id goes. After a
            // removal the index steps back so the element that shifted into slot i is checked too:
            // ids [7] over playlist ids 7, 7, 3 removes both 7s and keeps 3.
            for (int i = 0; i < data.size(); i++) {
                PlayListBean.ListBean song = data.get(i);
                if (id == song.getPlaylistId()) {
                    data.remove(song);
                    i--;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayListBean.ListBean item) {
        helper.setText(R.id.tv_menu_name, item.getName());
        ((NetImageView) helper.getView(R.id.iv_create_song_menu)).setUrl(item.getIconUrl());

        // The checkbox is visible only in select mode, and its checked state is reset on every
        // bind because row views are reused.
        helper.setGone(in.srain.cube.views.ptr.R.id.checkbox, isSelect);
        ((CheckBox) helper.getView(in.srain.cube.views.ptr.R.id.checkbox)).setChecked(item.isSelected());
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSelect) {
                    return;
                }
                // The flag is flipped first and the count follows the new state: selecting adds
                // one, deselecting subtracts one.
                item.setSelected(!item.isSelected());
                if (item.isSelected()) {
                    selectCount++;
                } else {
                    selectCount--;
                }
                if (selectAction != null) {
                    selectAction.selectCount(selectCount);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setSelectAction(SelectAction selectAction) {
        this.selectAction = selectAction;
    }

    public interface SelectAction {
        void selectCount(int count);
    }
}
