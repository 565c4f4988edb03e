/* Stand-in for FlowLayout (com.zhy), which no registry serves: the tags shown by a TagFlowLayout. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Holds the tags, and notifyDataChanged rebuilds the attached layout; unlike the library's
 * adapter, it has no preselected positions.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
