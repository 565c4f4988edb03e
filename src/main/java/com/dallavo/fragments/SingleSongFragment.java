/*
 * Shows the list of downloaded single songs in a RecyclerView, with an empty-state placeholder and
 * a floating bar of actions. onCreateView binds the views with ButterKnife, sets the top padding
 * and builds a DownloadSongAdapter over mDlList. That is the same list object that
 * setDownloadDataList, notifyDownloadDataListUpdate and notifyInsertItem later change in place.
 * updateListVisibility switches between the placeholder and the list after each change. The two
 * bound buttons either hand the whole list to DownloadSelectMoreActivity or start playback from
 * the first song, and both then finish the host activity.
 */
package com.dallavo.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonor.logic.PlayListSingleton;
import com.dallavo.R;
import com.dallavo.activities.DownloadSelectMoreActivity;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.adapters.DownloadSongAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists downloaded single songs. setDownloadDataList supplies the song list and mContext, which the
 * click handlers use.
 */
public class SingleSongFragment extends Fragment  implements DownloadSongAdapter.DownloadItemClickListener {
    /**
     * Created in initListView, so it is null until onCreateView has run; the notify methods call
     * it directly.
     */
    public DownloadSongAdapter mDownloadAdapter;
    /**
     * Used by both button handlers for the Intent and the playback call; only setDownloadDataList
     * assigns it.
     */
    Context mContext;
    @BindView(R.id.album_detail_floating_bar_middle)
    LinearLayout ll_floating_bar;

    @BindView(R.id.download_list__base_layout)
    LinearLayout mDlListLayout;
    //下载歌曲列表
    public List<HiresDownloadDataInfo> mDlList = Collections.synchronizedList(new ArrayList<HiresDownloadDataInfo>());
    @BindView(R.id.download_list_recycler)
    RecyclerView mDlListRecycler;
    @BindView(R.id.main_null_toast_ll)
    LinearLayout mMainNullToastLL;
    public SingleSongFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_down_single_song, container, false);
        // Binding must run first, since every @BindView field is null until then.
        ButterKnife.bind(this,view);
        // Starts in the empty state; initListView then calls updateListVisibility, which picks the
        // real state from mDlList.
        mMainNullToastLL.setVisibility(View.VISIBLE);
        ll_floating_bar.setVisibility(View.GONE);
        initSystemView();
        return view;
    }



    private void initSystemView() {
        initPagePaddingTop();
        initListView();

    }
    private void initPagePaddingTop() {
        // The padding reads the fragment's own resources, so it does not depend on mContext.
        mDlListLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.album_detail_info_tab_height), 0, 0);
    }

    /**
     * Replaces the list contents but neither notifies the adapter nor updates visibility, so it
     * suits calls made before the view exists; notifyDownloadDataListUpdate does both.
     */
    public void setDownloadDataList(List<HiresDownloadDataInfo> dlList, Context mContext) {
        addDataList(dlList);
        this.mContext = mContext;
    }

    /**
     * Clears and refills rather than assigning a new list, so the adapter built in initListView
     * keeps reading the same list object.
     */
    private void addDataList(List<HiresDownloadDataInfo> dlList) {
        mDlList.clear();
        mDlList.addAll(dlList);
    }

    private void initListView() {
        mDlListRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mDownloadAdapter = new DownloadSongAdapter(getContext(), mDlList);
        mDlListRecycler.setAdapter(mDownloadAdapter);
        // The cast on the next line requires RecyclerDefaultItemAnimator to be a
        // SimpleItemAnimator; turning off change animations stops changed rows from cross-fading
        // on item change notices.
        mDlListRecycler.setItemAnimator(new RecyclerDefaultItemAnimator());
        ((SimpleItemAnimator) mDlListRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mDownloadAdapter.setOnItemClickListener(this);
        updateListVisibility(mDlList);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDeleteItemClick(View view, int position) {

    }
    /**
     * With a non-empty list the placeholder hides and the list and floating bar show; a null or
     * empty list reverses all three.
     */
    public void updateListVisibility(List<HiresDownloadDataInfo> dlList) {
        if (dlList != null && dlList.size() > 0) {
            mMainNullToastLL.setVisibility(View.GONE);
            ll_floating_bar.setVisibility(View.VISIBLE);
            mDlListRecycler.setVisibility(View.VISIBLE);
        } else {
            mMainNullToastLL.setVisibility(View.VISIBLE);
            ll_floating_bar.setVisibility(View.GONE);
            mDlListRecycler.setVisibility(View.GONE);
        }
    }
    /**
     * Full refresh: replaces the contents, sets visibility from the new contents and redraws every
     * row.
     */
    public void notifyDownloadDataListUpdate(List<HiresDownloadDataInfo> dlList, boolean hasNewInsert) {
        addDataList(dlList);
        updateListVisibility(mDlList);
        mDownloadAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the new item at index 0 so the insert notice matches; if the list was empty this also
     * switches from placeholder to list.
     */
    public void notifyInsertItem(HiresDownloadDataInfo dlData) {
        mDlList.add(0, dlData);
        mDownloadAdapter.notifyItemInserted(0);
        updateListVisibility(mDlList);
    }


    @OnClick({R.id.floating_bar_addto_cart})
    public void selectMore(View view) {
        // mContext must already have been set by setDownloadDataList.
        Intent intent = new Intent(mContext, DownloadSelectMoreActivity.class);
        // The synchronized list wrapper itself is passed as the Serializable extra.
        intent.putExtra("list", (Serializable) mDlList);
        intent.putExtra("isDownlod", true);
        intent.putExtra("title", "已下载单曲");
        startActivity(intent);
        // The host activity is finished once the new one is started.
        getActivity().finish();
    }


    @OnClick({R.id.playAll})
    public void palyAll(View view) {
        // Opens the first song, so mDlList needs at least one entry; the play list is loaded with
        // the whole download list only if opening succeeded.
        boolean open_result = UtilsFunction.openDownloadInfo(mContext, mDlList.get(0), true);
        if (open_result) {
            PlayListSingleton.newInstance().initLocal(mDlList);
        }
        // The host activity is finished whether or not opening succeeded.
        getActivity().finish();
    }
}
