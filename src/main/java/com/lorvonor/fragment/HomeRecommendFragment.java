/*
 * Shows recommended tracks as a sideways-scrolling grid three rows high, each cell with cover,
 * badges, title and subtitle. onCreateView binds the view, builds the adapter and its click
 * handler, then loads any list stored under "data" in the arguments, and setNewData replaces it
 * later. Tapping a track, once privacy consent and the login flag both pass, loads the whole
 * current list into the shared play list and opens the player; otherwise the login platform list
 * opens.
 */
package com.lorvonor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvonor.app.PlayActivity;
import com.lorvonor.logic.PlayListSingleton;
import com.dallavo.R;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.models.LocalPreferences;
import com.dallavo.universal.bean.HomeBean;
import com.dallavo.universal.widget.NetImageView;
import com.dallavo.utils.PrivacyUtil;

import java.util.List;

public class HomeRecommendFragment extends Fragment {

    @BindView(R.id.rv_music)
    RecyclerView rvMusic;

    /**
     * Null until initAdapter runs; updateData checks for that.
     */
    private BaseQuickAdapter adapter;
    /**
     * Current track list, which the click handler passes to the play list, so both updateData and
     * setNewData set it together with the adapter's items.
     */
    List<HomeBean.MusicItemBean> data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout._fragment_home_recommend, container, false);
        ButterKnife.bind(this, view);
        initAdapter();
        // initAdapter must come first, because updateData returns at once while the adapter is
        // null.
        updateData();
        return view;
    }

    public static HomeRecommendFragment newInstance() {

        // The bundle starts empty, so updateData loads nothing unless a "data" entry is added to
        // the arguments.
        Bundle args = new Bundle();

        HomeRecommendFragment fragment = new HomeRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void updateData() {
        if (adapter == null) {
            return;
        }
        Bundle data = getArguments();
        if (data != null) {
            // A missing key gives null, which leaves both the field and the adapter's items
            // unchanged in effect.
            List<HomeBean.MusicItemBean> tempData = (List<HomeBean.MusicItemBean>) data.getSerializable("data");
            this.data = tempData;
            if(null != tempData) {
                adapter.replaceData(tempData);
            }
        }
    }

    /**
     * Call only after onCreateView, since the adapter is used without a null check.
     */
    public void setNewData(List<HomeBean.MusicItemBean> data) {
        this.data = data;
        adapter.setNewData(data);
    }

    public void initAdapter() {

        adapter = new BaseQuickAdapter<HomeBean.MusicItemBean, BaseViewHolder>(R.layout._item_home_music) {
            @Override
            protected void convert(BaseViewHolder holder, HomeBean.MusicItemBean item) {
                NetImageView cover = holder.getView(R.id.item_cover);
                cover.setUrl(item.getIcon());
                // setGone shows or hides each badge by the track's hi-res, premium and hot flags;
                // no rank label is set here.
                holder.setGone(R.id.isHires, item.isHiRes());
                holder.setGone(R.id.isPlus, item.isPremium());
                holder.setGone(R.id.isHot, item.isHot());
                holder.setText(R.id.item_title, item.getTitle());
                holder.setText(R.id.item_subject, item.getSubTitle());
            }
        };
        // Three rows, with items filling each column top to bottom before the grid moves one
        // column to the right.
        rvMusic.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.HORIZONTAL, false));
        rvMusic.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Failing either privacy consent or the login flag opens the login platform list
                // instead of playing.
                if (PrivacyUtil.isIsAgree(getActivity()) && LocalPreferences.getInstance(getActivity().getApplicationContext()).getLoginFlag()) {
                    HomeBean.MusicItemBean music = (HomeBean.MusicItemBean) baseQuickAdapter.getItem(i);
                    // A track whose id is 0 does nothing when tapped.
                    if (music.getMusicId() != 0) {
                        // Passes the whole current list, not only the tapped track, with the
                        // tapped track's id.
                        PlayListSingleton.newInstance().replaceFromDanquribang(data, music.getMusicId());
                        Intent intent = new Intent(getContext(), PlayActivity.class);
                        intent.putExtra("musicId", music.getMusicId());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                else {
                    startActivity(new Intent(getActivity().getApplicationContext(), LoginPlatformListActivity.class));
                }
            }
        });

    }
}
