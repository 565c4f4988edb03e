/*
 * Lists song menus with name and cover image and, once setSelect(true) is called, lets the user
 * tick rows whose selected flags are kept on the beans. Each toggle updates selectCount and
 * reports it through SelectAction. getIds collects the ticked menu ids, and remove drops the rows
 * with the given ids, so the ids from getIds can be passed back to remove.
 */
package com.lorvonor.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseSongMenuBean;
import com.dallavo.universal.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class UCFSongMenuAdapter extends BaseQuickAdapter<BaseSongMenuBean, BaseViewHolder> {
    public UCFSongMenuAdapter(List<BaseSongMenuBean> data) {
        super(R.layout._item_search_song_menu, data);
    }

    private boolean isSelect = false;
    private int selectCount = 0;

    /**
     * Zeroes the tally without touching any bean's flag or notifying the listener.
     */
    public void initSelectCount() {
        selectCount = 0;
    }

    public void setSelect(boolean select) {
        isSelect = select;
        notifyDataSetChanged();
    }

    /**
     * Clears every flag; the tally is zeroed and reported only if a listener is set.
     */
    public void reset() {
        for (BaseSongMenuBean Bean : getData()) {
            Bean.setSelected(false);
        }
        if (selectAction != null) {
            selectCount = 0;
            selectAction.selectCount(0);
        }
        notifyDataSetChanged();

    }

    public boolean isSelect() {
        return isSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseSongMenuBean item) {
        helper.setText(R.id.tv_menu_name, item.getName());
        NetImageView icon = helper.getView(R.id.item_cover);
        icon.setUrl(item.getIcon());
        helper.setGone(R.id.checkbox, isSelect);
        ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.isSelected());
        // Taps do nothing outside selection mode; inside it they flip the bean's flag, adjust the
        // tally by one, report it and rebind all rows.
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSelect) {
                    return;
                }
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

    public List<Integer> getIds() {
        List<Integer> ids = new ArrayList<>();
        for (BaseSongMenuBean baseSongMenuBean : getData()) {
            if (baseSongMenuBean.isSelected()) {
                ids.add(baseSongMenuBean.getMusiclistId());
            }
        }
        return ids;
    }

    /**
     * For each id, walks the current list and removes every matching bean, stepping the index back
     * after a removal so the element that shifts into the same slot is not skipped. Example: ids
     * [7] on menus 7, 7, 3 removes both 7s and leaves 3.
     */
    public void remove(List<Integer> data) {
        for (Integer integer : data) {
            List<BaseSongMenuBean> adapterData = getData();
            for (int i = 0; i < adapterData.size(); i++) {
                BaseSongMenuBean bean = adapterData.get(i);
                if (integer == bean.getMusiclistId()) {
                    adapterData.remove(bean);
                    i--;
                }
            }
        }
        notifyDataSetChanged();
    }

   private SelectAction selectAction;

    public void setSelectAction(SelectAction selectAction) {
        this.selectAction = selectAction;
    }

    public interface SelectAction {
        void selectCount(int count);
    }
}
