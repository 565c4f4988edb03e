/*
 * Shows an album's details as tabs. On create it reads the album id and name from the launching
 * intent, shows a waiting dialog and requests the album details. On success it builds tab
 * fragments into a pager adapter linked to a TabLayout. The info and other tabs are always added;
 * the image and video tabs are added only when those lists are non-empty. A failed request places
 * a connection-failure fragment over the container, and its refresh callback removes it and
 * repeats the request. sendPvLog runs after loading and on each tab selection, and
 * setSpecialLogInfo fills the log with the current tab's name and the album id and name.
 */
package com.dallavo.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dallavo.R;
import com.dallavo.activities.base.BaseMusicActivity;
import com.dallavo.fragments.AlbumImageFragment;
import com.dallavo.fragments.AlbumInfoFragment;
import com.dallavo.fragments.AlbumOtherFragment;
import com.dallavo.fragments.AlbumVideoFragment;
import com.dallavo.fragments.ConnectionFailureFragment;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Image;
import com.dallavo.models.db.bean.Pdf;
import com.dallavo.models.db.bean.Video;
import com.dallavo.models.http.bean.AlbumDetailPlusContent;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.WaitingProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailInfoActivity extends BaseMusicActivity implements ViewPager.OnPageChangeListener,
        ConnectionFailureFragment.RefreshPageListener {
    /**
     * Starts empty; tabs appear only after a successful load.
     */
    ViewPagerAdapter mAdapter;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * A single instance, so the isAdded check in showGetInfoError can stop it from being placed
     * twice.
     */
    private ConnectionFailureFragment mConnectionFailureFragment;
    private DataRequestManager mDataRequestManager;

    private WaitingProgressDialog mWaitingProgressDialog;
    /**
     * -1 means no album id was passed; loadData then skips the request.
     */
    private long mAlbumId = -1;
    private String mAlbumName = "";

    /**
     * ButterKnife.bind must follow setContentView so the bound ids exist, and init relies on the
     * toolbar, pager and tab fields that bind fills.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail_info);
        ButterKnife.bind(this);
        init();
    }

    protected void onDestroy() {
        super.onDestroy();
        if (mDataRequestManager != null) {
            mDataRequestManager.cancelJsonHRMRequest();
        }
    }

    /**
     * The request manager and failure fragment are created before initTabs, because initTabs
     * starts loadData, which uses mDataRequestManager and may call showGetInfoError.
     */
    private void init() {
        mDataRequestManager = new DataRequestManager(this);
        mConnectionFailureFragment = new ConnectionFailureFragment();
        initSystemViews();
        initTabs();
    }

    /**
     * The page name is the pv_log_album string plus the current tab's title. For example, with
     * titles [info, image, other] and current item 1, the image title is appended. The size check
     * covers an empty adapter (before loading or after a failure), where only the base string is
     * used.
     */
    protected PVLog setSpecialLogInfo(PVLog mPvLog) {
        List<String> mTitleList = mAdapter.getFragmentTitleList();
        int i = mViewPager.getCurrentItem();

        String pageName = getString(R.string.pv_log_album);
        if (mTitleList != null && mTitleList.size() > i) {
            pageName += mTitleList.get(i);
        }
        mPvLog.setPageName(pageName);
        mPvLog.setAlbumId(Long.toString(mAlbumId));
        mPvLog.setAlbumName(mAlbumName);
        return mPvLog;
    }

    /**
     * A missing "album_id" extra yields -1. A missing "album_name" leaves both mAlbumName and the
     * title null.
     */
    private void initSystemViews() {
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        mAlbumName = getIntent().getStringExtra("album_name");
        ab.setTitle(mAlbumName);
        ab.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);

        mAlbumId = getIntent().getLongExtra("album_id", -1);
    }

    /**
     * The dialog is shown before loadData, and every path through loadData cancels it.
     */
    private void initTabs() {
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        mWaitingProgressDialog.showProgressDialog();
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Registers this activity so onPageSelected logs each tab switch.
        mViewPager.setOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
        loadData();
    }

    private void loadData() {
        // Without an album id no request is made: the dialog closes and the pager stays empty,
        // with no failure view.
        if (mAlbumId != -1) {
            mDataRequestManager.getAlbumDetailPLus(mAlbumId,
                    new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<AlbumDetailPlusContent>>() {
                        public void onSuccess(BaseHttpResponse<AlbumDetailPlusContent> response) {
                            AlbumDetailPlusContent albumDetail = response.getContent();
                            // A response with null content adds no tabs and logs nothing, but the
                            // dialog is still closed below.
                            if (albumDetail != null) {
                                Album mAlbum = albumDetail.getAlbum();
                                List<Image> mImages = mAlbum.getImages();
                                List<Video> mVideos = mAlbum.getVideos();
                                List<Pdf> mPdfs = mAlbum.getPdfs();
                                AlbumInfoFragment mInfoFragment = new AlbumInfoFragment();
                                mInfoFragment.initAlbumInfo(mAlbum, mPdfs, mImages, mVideos);
                                // Tab order is fixed: info first, then image and video when their
                                // lists are non-empty, then other last. For example, an album with
                                // 3 images and no videos gets three tabs: info, image, other.
                                mAdapter.addFragment(mInfoFragment, getResources().getString(R.string.album_detail_info));
                                if (mImages != null && mImages.size() > 0) {
                                    AlbumImageFragment mImageFragment = new AlbumImageFragment();
                                    mImageFragment.initAlbumInfo(mAlbum, mPdfs, mImages, mVideos);
                                    mAdapter.addFragment(mImageFragment, getResources().getString(R.string.album_detail_image));
                                }

                                if (mVideos != null && mVideos.size() > 0) {
                                    AlbumVideoFragment mVideoFragment = new AlbumVideoFragment();
                                    mVideoFragment.initAlbumInfo(mAlbum, mPdfs, mImages, mVideos);
                                    mAdapter.addFragment(mVideoFragment, getResources().getString(R.string.album_detail_video));
                                }

                                AlbumOtherFragment mOtherFragment = new AlbumOtherFragment();
                                mOtherFragment.initAlbumInfo(mAlbum, mPdfs, mImages, mVideos);
                                mAdapter.addFragment(mOtherFragment, getResources().getString(R.string.album_detail_other));
                                // notifyDataSetChanged makes the pager re-read getCount so the new
                                // tabs appear. sendPvLog here covers the first tab shown, which
                                // has not been logged yet.
                                mAdapter.notifyDataSetChanged();
                                sendPvLog();
                            }
                            mWaitingProgressDialog.cancel();
                        }

                        public void onFailure(Throwable throwable, int i, String errorMsg) {
                            mWaitingProgressDialog.cancel();
                            showGetInfoError();
                        }

                        public void onError(String errorMsg) {
                            mWaitingProgressDialog.cancel();
                            showGetInfoError();
                        }
                    });
        } else {
            mWaitingProgressDialog.cancel();
        }
    }

    private void showGetInfoError() {
        // Repeated failures reuse the fragment already in place instead of replacing it again.
        if (!mConnectionFailureFragment.isAdded()) {
            // 2: load failed while online, 1: no network connection
            int loadingState = UtilsFunction.isConnectionAvailable(this) ? 2 : 1;
            Bundle mBundle = new Bundle();
            mBundle.putInt("failure_status", loadingState);
            mConnectionFailureFragment.setArguments(mBundle);
            // commitAllowingStateLoss lets a failure that arrives after the activity saved its
            // state still show the failure view, instead of throwing.
            getFragmentManager().beginTransaction()
                    .replace(R.id.album_detail_info_container, mConnectionFailureFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The toolbar's up arrow closes this screen, and the item is still passed to super.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPageScrolled(int i, float v, int i1) {
    }

    /**
     * Each tab selection logs a page view named after that tab.
     */
    public void onPageSelected(int i) {
        sendPvLog();
    }

    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Retry path from the failure view: it removes the fragment, shows the dialog again and
     * requests the same album id.
     */
    public void onRefresh() {
        getFragmentManager().beginTransaction().remove(mConnectionFailureFragment).commitAllowingStateLoss();
        mWaitingProgressDialog.showProgressDialog();
        loadData();
    }

    /**
     * Keeps two parallel lists that addFragment keeps the same length, so index i gives both the
     * fragment and its title. getFragmentTitleList returns the live list, not a copy.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList();
        private final List<String> mFragmentTitleList = new ArrayList();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Returns the instances passed to addFragment; FragmentPagerAdapter asks for a position
         * only when it holds no fragment for it yet.
         */
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        public List<String> getFragmentTitleList() {
            return mFragmentTitleList;
        }

        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
