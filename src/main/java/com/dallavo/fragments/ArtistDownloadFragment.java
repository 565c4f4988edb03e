/*
 * Lists downloads grouped by artist and shows an empty-state view when there are none. Callers
 * push download records through setDownloadDataList, notifyDownloadDataListUpdate or
 * notifyInsertItem. Each of these ends in transToArtistList, which rebuilds the distinct artist
 * names from each record's album and, once the adapter exists, passes both lists to it and updates
 * visibility. Data may arrive before onCreateView, in which case initListView builds the adapter
 * over the lists already filled. Both lists are cleared and refilled in place, and the same list
 * objects go to the adapter on every update.
 */
package com.dallavo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.models.dao.AlbumDetail;
import com.dallavo.models.db.bean.Album;
import com.dallavo.views.adapters.ArtistDownloadAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArtistDownloadFragment extends Fragment {
    LinearLayout mMainNullToastLL;
    LinearLayout mDlListLayout;
    RecyclerView mDlListRecycler;
    /**
     * The synchronized wrapper locks each single call on the list, such as add, clear or get.
     */
    public List<HiresDownloadDataInfo> mDlList = Collections.synchronizedList(new ArrayList<HiresDownloadDataInfo>());
    /**
     * Artist names are kept in first-seen order with no duplicates.
     */
    public List<String> artists = new ArrayList<>();

    private ArtistDownloadAdapter mDownloadAdapter;

    public ArtistDownloadFragment() {
    }

    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_album, container, false);

        init(view);
        initSystemView();

        return view;
    }

    private void init(View view) {
        mMainNullToastLL = view.findViewById(R.id.main_null_toast_ll);
        mDlListLayout = view.findViewById(R.id.download_list__base_layout);
        mDlListRecycler = view.findViewById(R.id.download_list_recycler);

        // The empty-state view starts out visible, and updateListVisibility settles it once the
        // list is set up.
        mMainNullToastLL.setVisibility(View.VISIBLE);
    }

    private void initSystemView() {
        initPagePaddingTop();
        initListView();
    }

    private void initPagePaddingTop() {
        // The padding reads the fragment's own resources, so it does not depend on mContext.
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.album_detail_info_tab_height);
        mDlListLayout.setPadding(0, paddingTop, 0,0);
    }



    private void initListView() {
        mDlListRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mDownloadAdapter = new ArtistDownloadAdapter(artists, mDlList, getContext());
        mDlListRecycler.setAdapter(mDownloadAdapter);
        mDlListRecycler.setItemAnimator(new RecyclerDefaultItemAnimator());
        ((SimpleItemAnimator)mDlListRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // This covers data that was set before the views existed, because transToArtistList skips
        // this step while the adapter is null.
        updateListVisibility(artists);
    }

    public void setDownloadDataList(List<HiresDownloadDataInfo> list, Context context) {
        addDataList(list);
        this.mContext = context;
    }

    private void addDataList(List<HiresDownloadDataInfo> list) {
        // Incoming records replace the whole list rather than being merged into it.
        mDlList.clear();
        mDlList.addAll(list);
        transToArtistList();
    }

    private void transToArtistList(){
        artists.clear();

        for(int i=0;i<mDlList.size();i++){
            // Each record's artist comes from its album, found by album id; for example, three
            // records from two albums by one artist give a single artist entry.
            AlbumDetail albumDetail = AlbumDetail.findById(mDlList.get(i).getAlbumId());
            Album album=new Album(albumDetail);
            if(!artists.contains(album.getAritst())){
                artists.add(album.getAritst());
            }
        }

        // Before onCreateView the adapter is null, so only the lists are rebuilt and the views are
        // updated later in initListView.
        if(mDownloadAdapter!=null){
            mDownloadAdapter.notifyDataSetChanged(artists,mDlList);
            updateListVisibility(artists);
        }
    }

    public void notifyDownloadDataListUpdate(List<HiresDownloadDataInfo> list, boolean needClearData) {
        addDataList(list);
        transToArtistList();
    }

    public void notifyInsertItem(HiresDownloadDataInfo info) {
        // A new record goes to the front of the list, but artists is rebuilt in list order, so an
        // artist not seen before ends up first.
        mDlList.add(0, info);
        transToArtistList();
    }



    public void updateListVisibility(List<String> mDownloadArtists){
        // A null or empty list shows the empty state and hides the list; the views must already be
        // bound before this runs.
        if (mDownloadArtists == null || mDownloadArtists.size() <= 0) {
            mMainNullToastLL.setVisibility(View.VISIBLE);
            mDlListRecycler.setVisibility(View.GONE);
        } else {
            mMainNullToastLL.setVisibility(View.GONE);
            mDlListRecycler.setVisibility(View.VISIBLE);
        }
    }



}
