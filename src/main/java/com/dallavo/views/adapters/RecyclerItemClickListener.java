/*
 * Callback for a tapped list row, given the row's view and position.
 */
package com.dallavo.views.adapters;

import android.view.View;

public interface RecyclerItemClickListener {
    public void onItemClick(View view, int position);
}
