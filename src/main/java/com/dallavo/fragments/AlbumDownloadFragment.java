/*
 * Shows downloaded items grouped by album. A caller hands in the download records, which are kept
 * in mDlList, and the distinct album ids taken from them are kept in albumList. Both lists go by
 * reference to AlbumDownloadAdapter when the view is built, and each later data change rebuilds
 * albumList and pushes both lists to the adapter. An empty-state layout replaces the list whenever
 * there are no albums. Data may arrive before onCreateView; the adapter picks it up when it is
 * created.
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
import com.dallavo.views.adapters.AlbumDownloadAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumDownloadFragment extends Fragment {

    Context mContext;

    LinearLayout mMainNullToastLL;
    LinearLayout mDlListLayout;
    RecyclerView mDlListRecycler;

    /**
     * Synchronized wrapper that this class only clears and refills, never replaces, so the adapter
     * holding the reference sees the current contents.
     */
    public List<HiresDownloadDataInfo> mDlList = Collections.synchronizedList(new ArrayList<HiresDownloadDataInfo>());
    /**
     * Distinct album ids in order of first appearance in mDlList; also shared with the adapter by
     * reference.
     */
    public List<Long> albumList = new ArrayList<>();

    private AlbumDownloadAdapter mDownloadAdapter;

    public AlbumDownloadFragment() {
    }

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

        mMainNullToastLL = (LinearLayout) view.findViewById(R.id.main_null_toast_ll);
        mDlListLayout = (LinearLayout) view.findViewById(R.id.download_list__base_layout);
        mDlListRecycler = (RecyclerView) view.findViewById(R.id.download_list_recycler);

        // The empty-state layout stays visible until initListView checks albumList.
        mMainNullToastLL.setVisibility(View.VISIBLE);
    }

    private void initSystemView() {
        initPagePaddingTop();
        initListView();
    }

    private void initPagePaddingTop() {
        // The padding reads the fragment's own resources, so it does not depend on mContext.
        mDlListLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.album_detail_info_tab_height), 0, 0);
    }

    private void initListView() {

        mDlListRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        mDownloadAdapter = new AlbumDownloadAdapter(getContext(), albumList, mDlList);
        mDlListRecycler.setAdapter(mDownloadAdapter);

        // The cast on the next line needs the animator to be a SimpleItemAnimator; turning off
        // change animations lets notifyItemChanged rebind a row without a cross-fade.
        mDlListRecycler.setItemAnimator(new RecyclerDefaultItemAnimator());
        ((SimpleItemAnimator) mDlListRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // Data supplied before the view existed is shown here, because transToAlbumList skipped
        // the visibility update while mDownloadAdapter was null.
        updateListVisibility(albumList);
    }

    /**
     * Supplies the list and mContext.
     */
    public void setDownloadDataList(List<HiresDownloadDataInfo> list, Context context) {
        // Replaces the record list and rebuilds the album ids before storing the context.
        addDataList(list);
        this.mContext = context;
    }

    private void addDataList(List<HiresDownloadDataInfo> list) {
        // Clearing first makes each call a replacement rather than an append; an empty list ends
        // in the empty-state layout.
        mDlList.clear();
        mDlList.addAll(list);

        transToAlbumList();
    }

    private void transToAlbumList() {
        albumList.clear();

        // Example: records with album ids 3, 5, 3, 7 give albumList [3, 5, 7]; contains compares
        // the boxed Long values with equals.
        for (int i = 0; i < mDlList.size(); i++) {
            long albumid = mDlList.get(i).getAlbumId();

            if (!albumList.contains(albumid)) {
                albumList.add(albumid);
            }
        }

        // Before onCreateView the adapter and views are null, so only the two lists are updated.
        if (mDownloadAdapter != null) {
            mDownloadAdapter.notifyDataSetChanged(albumList, mDlList);

            updateListVisibility(albumList);
        }
    }

    public void notifyDownloadDataListUpdate(List<HiresDownloadDataInfo> list, boolean isreset) {
        addDataList(list);

        transToAlbumList();
    }

    public void notifyInsertItem(HiresDownloadDataInfo info) {
        // Inserting at index 0 puts this record first, so its album, if new, becomes the first
        // entry of albumList.
        mDlList.add(0, info);

        transToAlbumList();
    }

    public void updateListVisibility(List<Long> albumList) {
        // A null or empty album list shows the empty-state layout and hides the recycler.
        if (albumList == null || albumList.size() <= 0) {
            mMainNullToastLL.setVisibility(View.VISIBLE);
            mDlListRecycler.setVisibility(View.GONE);
        } else {
            mMainNullToastLL.setVisibility(View.GONE);
            mDlListRecycler.setVisibility(View.VISIBLE);
        }
    }

}
