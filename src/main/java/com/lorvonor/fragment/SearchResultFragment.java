/*
 * Base for search-result tabs. It inflates a layout holding a result RecyclerView and a no-data
 * label, and ButterKnife binds them in onCreateView. Subclasses use the bound views from
 * onViewCreated onward, and they override the empty load-more callback to fetch further pages.
 */
package com.lorvonor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavo.R;

public class SearchResultFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.search_result_recycler)
    RecyclerView searchResultRecycler;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private boolean isIa;

    /**
     * Shows or removes the no-data label, and picks its text color from the isIa flag that the
     * caller passes in.
     */
    public void setTvNoDataVisibility(boolean visibility, boolean isIa) {
        tvNoData.setVisibility(visibility ? View.VISIBLE : View.GONE);
        if (isIa) {
            tvNoData.setTextColor(Color.parseColor("#5e9b95"));
        } else {
            tvNoData.setTextColor(Color.parseColor("#CEB692"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout._fragment_search_result, container, false);
        // Binding here fills searchResultRecycler and tvNoData before any subclass's onViewCreated
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMoreRequested() {

    }
}
