/*
 * Hosts four tabbed pages of finished downloads, for albums, artists, tracks and other files, in a
 * pager, and sends download data to them. Track records go to the album, artist and
 * SingleSongFragment pages, and all other records go to DownloadedOtherFragment. setDownloadedList
 * must be called before the view is created, because init passes those lists to the pages it
 * builds. Later changes go through notifyDownloadedDataListUpdate and insertDownloadCompletedItem,
 * which skip any page that has not been created yet. mContext is taken in onAttach and passed down
 * to every page.
 */
package com.dallavo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.views.NoScrollViewPager;
import com.dallavo.views.adapters.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadedFragment extends Fragment {

    @BindView(R.id.downloaded_type_tabs)
    TabLayout mTypeTabs;

    @BindView(R.id.download_type_viewpager)
    NoScrollViewPager mTypeViewPager;

    ViewPagerAdapter mTypeAdapter;

    public SingleSongFragment mDownloadedTrackFragment;

    private AlbumDownloadFragment mAlbumDownloadFragment;

    private ArtistDownloadFragment mArtistDownloadFragment;

    private DownloadedOtherFragment mDownloadedOtherFragment;

    private int mPageIndex;

    private Context mContext;

    /**
     * These start empty and are replaced by reference in setDownloadedList; the empty lists reach
     * the pages only if no list was set before init.
     */
    private List<HiresDownloadDataInfo> mDownloadedTrackList = Collections.synchronizedList(new ArrayList<HiresDownloadDataInfo>());

    private List<HiresDownloadDataInfo> mDownloadedOtherList = Collections.synchronizedList(new ArrayList<HiresDownloadDataInfo>());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Only stores the references and does not update any page, so it is meant to run before
     * onCreateView.
     */
    public void setDownloadedList(List<HiresDownloadDataInfo> downloadedTrackList, List<HiresDownloadDataInfo> downloadedOtherList) {
        mDownloadedTrackList = downloadedTrackList;
        mDownloadedOtherList = downloadedOtherList;
    }

    public void notifyDownloadedDataListUpdate(List<HiresDownloadDataInfo> downloadedTrackList, List<HiresDownloadDataInfo> downloadedOtherList) {
        mDownloadedTrackList = downloadedTrackList;
        mDownloadedOtherList = downloadedOtherList;
        if (mDownloadedTrackFragment != null) {
            // false is passed to every page, so no download listeners are registered for finished
            // records.
            mDownloadedTrackFragment.notifyDownloadDataListUpdate(downloadedTrackList, false);
        }
        if (mDownloadedOtherFragment != null) {
            mDownloadedOtherFragment.notifyDownloadDataListUpdate(mDownloadedOtherList,false);
        }
        if (mAlbumDownloadFragment != null) {
            mAlbumDownloadFragment.notifyDownloadDataListUpdate(mDownloadedTrackList,false);
        }
        if (mArtistDownloadFragment != null) {
            mArtistDownloadFragment.notifyDownloadDataListUpdate(mDownloadedTrackList,false);
        }
    }

    public void insertDownloadCompletedItem(HiresDownloadDataInfo dataInfo) {
        // A record whose type name equals the track-type string goes to the top of all three
        // track-based pages. Any other value, including null, goes to the other page only.
        String downloadType = mContext.getResources().getString(R.string.task_download_track);
        if (downloadType.equals(dataInfo.getTypeName())) {
            if (mDownloadedTrackFragment != null) {
                mDownloadedTrackFragment.notifyInsertItem(dataInfo);
            }
            if (mAlbumDownloadFragment != null) {
                mAlbumDownloadFragment.notifyInsertItem(dataInfo);
            }
            if (mArtistDownloadFragment != null) {
                mArtistDownloadFragment.notifyInsertItem(dataInfo);
            }
        } else {
            if (mDownloadedOtherFragment != null) {
                mDownloadedOtherFragment.notifyInsertItem(dataInfo);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mTypeAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mTypeViewPager.setAdapter(mTypeAdapter);
        mTypeTabs.setupWithViewPager(mTypeViewPager);

        mAlbumDownloadFragment = new AlbumDownloadFragment();
        mAlbumDownloadFragment.setDownloadDataList(mDownloadedTrackList,mContext);

        mDownloadedTrackFragment = new SingleSongFragment();
        mDownloadedTrackFragment.setDownloadDataList(mDownloadedTrackList,mContext);

        mArtistDownloadFragment = new ArtistDownloadFragment();
        mArtistDownloadFragment.setDownloadDataList(mDownloadedTrackList,mContext);

        mDownloadedOtherFragment = new DownloadedOtherFragment();
        mDownloadedOtherFragment.setDownloadDataList(mDownloadedOtherList, mContext);

        // Tab order fixes the page indices: 0 album, 1 artist, 2 track, 3 other. For example, a
        // stored mPageIndex of 2 opens the track tab.
        mTypeAdapter.addFragment(mAlbumDownloadFragment, mContext.getResources().getString(R.string.task_download_album));
        mTypeAdapter.addFragment(mArtistDownloadFragment,  mContext.getResources().getString(R.string.task_download_artist));
        mTypeAdapter.addFragment(mDownloadedTrackFragment, mContext.getResources().getString(R.string.task_download_track));
        mTypeAdapter.addFragment(mDownloadedOtherFragment,  mContext.getResources().getString(R.string.task_download_other));
        mTypeAdapter.notifyDataSetChanged();
        // With four pages, a limit of 4 keeps every page alive while tabs are switched, so the
        // notify calls reach pages whose views still exist.
        mTypeViewPager.setOffscreenPageLimit(4);
        mTypeViewPager.setCurrentItem(mPageIndex);
    }

    /**
     * Uses mTypeViewPager directly, so it needs the view to exist; an index stored beforehand is
     * applied only by init.
     */
    public void setDownloadedPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
        mTypeViewPager.setCurrentItem(mPageIndex);
    }
}
