/*
 * Shows hot music as a horizontal row of category cards, each titled with its category name and
 * holding a vertical list of at most three tracks. onCreateView binds the view, builds the outer
 * adapter, then loads any list stored under "data" in the arguments, and setNewData swaps the list
 * later. Tapping a track, once privacy consent and the login flag both pass, loads that category's
 * full track list into the shared play list and opens the player; otherwise the login platform
 * list opens.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class HomeHotFragment extends Fragment {


    @BindView(R.id.rv_music)
    RecyclerView rvMusic;
    /**
     * Last category list handed to updateData or setNewData, kept next to the adapter's items.
     */
    List<HomeBean.MusicHotItemBean> data;

    /**
     * Outer category adapter; null until initAdapter runs, which is what updateData checks before
     * touching it.
     */
    private BaseQuickAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout._fragment_home_recommend, container, false);
        ButterKnife.bind(this, view);
        // initAdapter must run before updateData, since updateData returns at once while the
        // adapter is still null.
        initAdapter();
        updateData();
        return view;
    }

    public static HomeHotFragment newInstance() {

        // The bundle starts empty, so updateData finds no "data" entry unless a caller puts one
        // into the arguments.
        Bundle args = new Bundle();


        HomeHotFragment fragment = new HomeHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void updateData() {
        if (adapter == null) {
            return;
        }
        Bundle data = getArguments();
        if (data != null) {
            // getSerializable gives null for a missing key, and then the adapter's list is left as
            // it was.
            List<HomeBean.MusicHotItemBean> tempData = (List<HomeBean.MusicHotItemBean>) data.getSerializable("data");
            this.data = tempData;
            if(null != tempData) {
                adapter.replaceData(tempData);
            }
        }
    }

    /**
     * Call only after onCreateView, because the adapter is used here without a null check.
     */
    public void setNewData(List<HomeBean.MusicHotItemBean> data) {
        this.data = data;
        adapter.setNewData(data);
    }


    public void initAdapter() {

        // Each outer item binds one category: its title, plus a new inner adapter built over its
        // tracks on every bind.
        adapter = new BaseQuickAdapter<HomeBean.MusicHotItemBean, BaseViewHolder>(R.layout._item_home_hot_music) {
            @Override
            protected void convert(BaseViewHolder holder, HomeBean.MusicHotItemBean item) {
                holder.setText(R.id.hot_music_title, item.getCategoryName());
                RecyclerView musicRecycler = holder.getView(R.id.hot_music_recycle);
                List<HomeBean.MusicItemBean> musicList = item.getMusiclist();
                final List<HomeBean.MusicItemBean> temp;
                if (musicList != null) {
                    // show at most the first three entries
                    if (musicList.size() > 3) {
                        // For example, five tracks give a view of indices 0 to 2; subList returns
                        // a view backed by musicList.
                        temp = musicList.subList(0, 3);
                    } else {
                        temp = musicList;
                    }
                } else {
                    // A category with no list binds its title and clears the inner list.
                    musicRecycler.setAdapter(null);
                    return;
                }
                final BaseQuickAdapter<HomeBean.MusicItemBean, BaseViewHolder> adapter = new BaseQuickAdapter<HomeBean.MusicItemBean, BaseViewHolder>(R.layout._item_home_hot_item_music, temp) {
                    @Override
                    protected void convert(BaseViewHolder holde, HomeBean.MusicItemBean item) {
                        NetImageView cover = holde.getView(R.id.item_cover);
                        cover.setUrl(item.getIcon());
                        // setGone shows or hides each badge by the track's hi-res, premium and hot
                        // flags.
                        holde.setGone(R.id.isHires, item.isHiRes());
                        holde.setGone(R.id.isPlus, item.isPremium());
                        holde.setGone(R.id.isHot, item.isHot());
                        // The rank label is always shown in this list, unlike the recommend grid.
                        holde.setGone(R.id.item_numb, true);
                        holde.setText(R.id.item_title, item.getTitle());
                        holde.setText(R.id.item_subject, item.getSubTitle());
                        // getPosition is zero-based, so position 0 reads "NO.1" and position 2
                        // reads "NO.3".
                        holde.setText(R.id.item_numb, "NO." + (holde.getPosition() + 1));
                    }
                };
                // the play list gets the whole category list, not only the shown entries
                final List<HomeBean.MusicItemBean> finalTemp = item.getMusiclist();
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Both privacy consent and the stored login flag are needed; failing
                        // either one opens the login platform list instead of playing.
                        if (PrivacyUtil.isIsAgree(getActivity()) && LocalPreferences.getInstance(getActivity().getApplicationContext()).getLoginFlag()){
                            HomeBean.MusicItemBean music = (HomeBean.MusicItemBean) baseQuickAdapter.getItem(i);
                            if (music != null) {
                                // With five tracks in the category, all five go into the play list
                                // along with the tapped id, even though only three are shown.
                                PlayListSingleton.newInstance().replaceFromDanquribang(finalTemp, music.getMusicId());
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
                musicRecycler.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                musicRecycler.setAdapter(adapter);


            }
        };
        // Categories scroll sideways, while each inner track list set up in convert runs
        // vertically.
        rvMusic.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rvMusic.setAdapter(adapter);
    }


}
