/*
 * Base fragment for a favourites list screen, built on the platform android.app.Fragment rather
 * than the androidx one. onCreateView inflates the favourites layout and binds its views with
 * ButterKnife. The load-more hook and update do nothing here, and currentPage is only declared. A
 * filter request can be passed up to a parent through the CountCallback set with setCallback.
 */
package com.lorvonor.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavo.R;
import com.dallavo.universal.bean.SearchFilterBody;

public class FavoriteBaseFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_select_more)
    TextView tvSelectMore;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.id_end)
    View id_end;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Page counter that starts at 0; nothing in this class reads or changes it.
     */
    public int currentPage = 0;

    @Override
    public void onLoadMoreRequested() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout._fragment_my_favorite, container, false);
        ButterKnife.bind(this, view);


        return view;

    }


    public void update(SearchFilterBody body) {

    }

    /**
     * 筛选操作抛回父布局处理
     */
    public interface CountCallback {
        void showFilter();
    }

    /**
     * Stays null until setCallback is called.
     */
    public CountCallback callback;

    public void setCallback(CountCallback callback) {
        this.callback = callback;
    }


}
