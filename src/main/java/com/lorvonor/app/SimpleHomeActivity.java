/*
 * Shows a home screen built from one server response. getHomeData fetches a HomeBean, and
 * bindWidgetsDataSource shows or hides each section, stacking the visible ones in a column
 * FlexboxLayout by the index each section carries. It also fills two horizontal album grids and
 * hands song lists to the two pager fragments through their argument bundles. bindFragmentBundle
 * does that hand-off after each response and again on every resume. Pull-to-refresh, the reload
 * button and a RefreshData event all re-run the same fetch, while mIsPtrRefreshComplete limits the
 * refresh-complete call to once per pull.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorvonor.adapter.BaseFragmentPagerAdapter;
import com.lorvonor.fragment.HomeHotFragment;
import com.lorvonor.fragment.HomeRecommendFragment;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.widget.CallbackErrorDialog;
import com.lorvonor.widget.WrapContentHeightViewPager;
import com.dallavo.R;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.activities.SimpleMainActivity;
import com.dallavo.database.DataBaseHelper;
import com.dallavo.universal.bean.HomeBean;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;
import com.dallavo.universal.widget.NetImageWithProgressView;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.PrivacyUtil;
import com.dallavo.views.PullToRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SimpleHomeActivity extends ButterKnifeActivity {

    /**
     * False while a pull refresh still waits for its completion call. completePtrRefresh sets it
     * to true, and only onRefreshBegin sets it back to false.
     */
    private boolean mIsPtrRefreshComplete = false;
    /**
     * While true, checkCanDoRefresh refuses to start a pull refresh, whatever the scroll position.
     */
    private boolean mIsDraggingBanner = false;

    @BindView(R.id.ptr_frame_layout)
    PullToRefreshLayout mPtrFrameLayout;
    @BindView(R.id.tab_layout)
    TabLayout vTabLayout;
    @BindView(R.id.viewpager)
    WrapContentHeightViewPager viewpager;
    @BindView(R.id.home_recommend_album_recycler)
    RecyclerView vHomeRecommendAlbumListView;
    @BindView(R.id.home_release_recycler)
    RecyclerView vHomeReleaseListView;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @BindView(R.id.rl_progress)
    RelativeLayout rl_progress;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;

    @BindView(R.id.home_release_layout)
    RelativeLayout home_release_layout;
    @BindView(R.id.home_release_txt)
    TextView home_release_txt;
    @BindView(R.id.home_recommend_album_layout)
    RelativeLayout home_recommend_album_layout;
    @BindView(R.id.flexboxlayout)
    FlexboxLayout flexboxlayout;
    /**
     * Scratch params reused by every section when its flex order is set; after binding it holds
     * whichever section was set last.
     */
    FlexboxLayout.LayoutParams lp;
    @BindView(R.id.tab_linear_layout)
    RelativeLayout tab_linear_layout;
    @BindView(R.id.home_play_list)
    ImageView home_play_list;
    @BindView(R.id.progressBar)
    NetImageWithProgressView progress;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.is_Plus)
    ImageView is_Plus;
    @BindView(R.id.is_premium)
    ImageView is_premium;
    @BindView(R.id.myCount)
    NetImageView myCount;

    /**
     * The two fragments are created in initFragment and later read by bindFragmentBundle, so any
     * fetch result must arrive after initFragment has run.
     */
    private HomeRecommendFragment recommendFragment;
    private HomeHotFragment homeHotFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Indexed by tab position in getTabView and passed to the pager adapter, so its order and
     * length must match fragmentList: index 0 is the hot fragment, index 1 the recommend fragment.
     */
    private String[] tabTitles = {"单曲日榜","单曲推荐"};

    private BaseQuickAdapter recommendedPlaylistAdapter = null;
    /**
     * Created on the first non-empty album list and then reused. Later responses only swap data
     * through setNewData.
     */
    private BaseQuickAdapter latestReleaseAdapter = null;
    private BaseQuickAdapter recommendedAlbumAdapter = null;
    /**
     * Keep the last non-empty music sections so bindFragmentBundle can push them to the fragments
     * again on resume.
     */
    private HomeBean.MusicBean recommendedMusic;
    private HomeBean.MusicHotBean hot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_simple_home);
        // A column direction makes the order values set in bindWidgetsDataSource decide each
        // section's vertical position.
        flexboxlayout.setFlexDirection(FlexDirection.COLUMN);
        init();
        initWidgetsLayoutParams();
        initFragment();
        // Runs last because a response leads into bindFragmentBundle, which uses the fragments and
        // the pager adapter that initFragment creates.
        getHomeData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database is closed on destroy only when the privacy agreement has not been accepted.
        if (!PrivacyUtil.isIsAgree(getApplicationContext())) {
            DataBaseHelper.getInstance(getApplicationContext()).closeDB();
        }
    }

    private void init() {
        changeStatusBarHeight();
        // Starts the mini player and play-list buttons on their idle icons.
        findViewById(R.id.mini_player_action).setBackgroundResource(R.mipmap.icn_general_play_null);
        findViewById(R.id.home_play_list).setBackgroundResource(R.mipmap.icn_audio_adjust_grey);

        //查看隐私协议
        findViewById(R.id.enter_tv).setOnClickListener(v -> {
            PrivacyUtil.checkShowPrivacyDialog(this, null);
        });

    }

    @Override
    public void onBackPressed() {
        // The task goes to the background first, and the super call then runs the default back
        // handling.
        moveTaskToBack(false);
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.i("onKeyDown", "keyCode="  + keyCode);
        // The back key is consumed here: the task moves to the background and returning true stops
        // the default key handling. Any other key falls through to the activity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                moveTaskToBack(false);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushes any cached lists to the fragments again. Before a response has set
        // recommendedMusic or hot, both are null and this does nothing.
        bindFragmentBundle();
        // Resets the account icon and hides both badges on every resume.
        myCount.setImageResource(R.mipmap.icn_general_my_account_big);
        is_Plus.setVisibility(View.GONE);
        is_premium.setVisibility(View.GONE);
    }

    private void initFragment(){
        recommendFragment = HomeRecommendFragment.newInstance();
        homeHotFragment = HomeHotFragment.newInstance();
        // This add order fixes the page order and must stay in step with tabTitles.
        fragmentList.add(homeHotFragment);
        fragmentList.add(recommendFragment);

        viewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles));

        // setupWithViewPager builds the tabs from the pager adapter and rebuilds them on each
        // adapter data change, which drops custom views. That is why initText runs here and again
        // after each notifyDataSetChanged.
        vTabLayout.setupWithViewPager(viewpager);
        // These colors apply to the default tab text. Custom tab views get their colors from
        // getTabView and TabSelected.
        vTabLayout.setTabTextColors(getResources().getColor(R.color.color_field_gray_dark), getResources().getColor(R.color.color_text_black));
        vTabLayout.addOnTabSelectedListener(new TabSelected());

        initText();
    }

    private void initText() {
        // Gives each tab an inflated custom view and tags the tab's container view, the custom
        // view's parent, with its index.
        for(int i = 0; i < vTabLayout.getTabCount(); i++ ){
            TabLayout.Tab tabAt = vTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(i));
                if (tabAt.getCustomView() != null) {
                    View tabView = (View) tabAt.getCustomView().getParent();
                    tabView.setTag(i);
                }
            }
        }
    }

    public View getTabView(int position) {
        // Inflated with no parent, so the TabLayout supplies the layout parameters when the view
        // is set on the tab.
        View view = LayoutInflater.from(this).inflate(R.layout._item_home_tablayout, null);
        TextView title = view.findViewById(R.id.tv_tab_title);
        title.setText(tabTitles[position]);
        // Each tab starts gray unless it is the selected tab, which starts black.
        title.setTextColor(getResources().getColor(position == vTabLayout.getSelectedTabPosition() ? R.color.color_text_black : R.color.color_field_gray_dark));
        // With two tabs, tab 0 always hides its more-arrow, and tab 1 hides it only while tab 0 is
        // selected. For example, with selection 0 both arrows are gone; with selection 1, tab 1
        // keeps its layout's default visibility.
        if(position == 1 && vTabLayout.getSelectedTabPosition()==0){
            ImageView iv_more = view.findViewById(R.id.iv_more);
            iv_more.setVisibility(View.GONE);
        }else if(position == 0){
            ImageView iv_more = view.findViewById(R.id.iv_more);
            iv_more.setVisibility(View.GONE);
        }
        return view;
    }

    private void bindWidgetsDataSource(HomeBean result) {
        // A null result shows the error container with the network panel hidden. The failure
        // callbacks show both, so the two cases look different.
        if (result == null) {
            rlError.setVisibility(View.VISIBLE);
            llNetworkError.setVisibility(View.GONE);
            return;
        } else {
            rlError.setVisibility(View.GONE);
        }

        // The notice bar appears only for a non-empty notice message.
        if(!TextUtils.isEmpty(result.getNoticeMsg())){
            ll_notice.setVisibility(View.VISIBLE);
            tv_notice.setText(result.getNoticeMsg());
        }else{
            ll_notice.setVisibility(View.GONE);
        }

        // An index of -1 hides a section, and any other index becomes its flex order. For example,
        // release 0, music tabs 1 and recommended albums 2 stack the sections in that order from
        // the top.
        if(result.getLatestReleaseAlbum().getIndex() == -1){
            //最新发布
            home_release_layout.setVisibility(View.GONE);
        }else{
            //最新发布
            home_release_layout.setVisibility(View.VISIBLE);
            lp = (FlexboxLayout.LayoutParams) home_release_layout.getLayoutParams();
            lp.setOrder(result.getLatestReleaseAlbum().getIndex());
            // Setting the params again applies the new order and triggers a relayout.
            home_release_layout.setLayoutParams(lp);
            home_release_txt.setText("最新发布(上次更新"+result.getLatestReleaseAlbum().getReleaseTime()+")");
            if (result.getLatestReleaseAlbum() != null && result.getLatestReleaseAlbum().getItems() != null && result.getLatestReleaseAlbum().getItems().size() > 0) {
                // The adapter, grid manager and click listener are built once, on the first
                // non-empty list. If a later response has no items, the previous items stay on
                // screen.
                if (latestReleaseAdapter != null) {
                    latestReleaseAdapter.setNewData(result.getLatestReleaseAlbum().getItems());
                } else {
                    latestReleaseAdapter = new BaseQuickAdapter<HomeBean.AlbumBean, BaseViewHolder>(R.layout._item_home_last_release, result.getLatestReleaseAlbum().getItems()) {


                        @Override
                        protected void convert(BaseViewHolder helper, HomeBean.AlbumBean item) {
                            NetImageView netImageView = helper.getView(R.id.item_cover);
                            netImageView.setUrl(item.getIcon());
                            TextView vTitleView = helper.getView(R.id.item_title);
                            TextView vDescView = helper.getView(R.id.item_artist);
                            ImageView iv_index = helper.getView(R.id.isHires);
                            ImageView is_Plus = helper.getView(R.id.isPlus);
                            ImageView isHot = helper.getView(R.id.isHot);
                            ImageView is360ra = helper.getView(R.id.is360ra);
                            TextView home_bitRate = helper.getView(R.id.tv_promotion_1);
                            vDescView.setText(item.getArtist());
                            vTitleView.setText(item.getTitle());

                            if (item.is360RA()){
                                is360ra.setVisibility(View.VISIBLE);
                            }else{
                                is360ra.setVisibility(View.GONE);
                            }

                            if (item.isHiRes()){
                                iv_index.setVisibility(View.VISIBLE);
                            }else{
                                iv_index.setVisibility(View.GONE);
                            }

                            if (item.isHot()){
                                isHot.setVisibility(View.VISIBLE);
                            }else{
                                isHot.setVisibility(View.GONE);
                            }

                            if (item.isPremium()){
                                is_Plus.setVisibility(View.VISIBLE);
                            }else{
                                is_Plus.setVisibility(View.GONE);
                            }

                            if(!TextUtils.isEmpty(item.getPr_bitRate())){
                                home_bitRate.setVisibility(View.VISIBLE);
                                home_bitRate.setText(item.getPr_bitRate());
                            }else{
                                home_bitRate.setVisibility(View.GONE);
                            }


                        }
                    };
                    // Opens the album screen with the album id. The isIA extra is true only when
                    // the album's property equals "360RA".
                    latestReleaseAdapter.setOnItemClickListener((adapter, view, position) -> {
                        HomeBean.AlbumBean albumBean = (HomeBean.AlbumBean) adapter.getItem(position);
                        if (albumBean != null) {
                            Intent it = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                            it.putExtra("isIA","360RA".equals(albumBean.getProperty()) ? true : false);
                            it.putExtra("album_id", albumBean.getAlbumId());
                            startActivity(it);
                        }
                    });
                    // A horizontal grid with span 2 gives two rows that scroll sideways and fills
                    // columns top then bottom: items 0 and 1 form the first column, items 2 and 3
                    // the second.
                    vHomeReleaseListView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL,false));
                    vHomeReleaseListView.setAdapter(latestReleaseAdapter);
                }
            }
        }

        // The music tab section hides only when both the recommended and hot sections have index
        // -1. Its flex order is taken from the recommended section's index alone.
        if(result.getRecommendedMusic().getIndex() == -1 && result.getHotMusic().getIndex() == -1){
            //单曲榜、tab切换、单曲推荐
            tab_linear_layout.setVisibility(View.GONE);
        }else{
            tab_linear_layout.setVisibility(View.VISIBLE);
            lp = (FlexboxLayout.LayoutParams) tab_linear_layout.getLayoutParams();
            lp.setOrder(result.getRecommendedMusic().getIndex());
            tab_linear_layout.setLayoutParams(lp);
            // Only a non-empty list replaces a cached field. An empty or missing list keeps the
            // previous value, which still feeds the fragments.
            if(result.getRecommendedMusic() != null && result.getRecommendedMusic().getItems() != null && result.getRecommendedMusic().getItems().size() > 0){
                recommendedMusic = result.getRecommendedMusic();
            }
            if(result.getHotMusic() != null && result.getHotMusic().getItems() != null && result.getHotMusic().getItems().size() > 0){
                hot=result.getHotMusic();
            }
            // Pushes the lists to the fragments now instead of waiting for the next resume.
            bindFragmentBundle();
        }


        // Same show, hide and order scheme as the latest-release section. Its cells use the same
        // layout and badge rules.
        if(result.getRecommendedAlbum().getIndex() == -1){
            //最新推荐
            home_recommend_album_layout.setVisibility(View.GONE);
        }else{
            home_recommend_album_layout.setVisibility(View.VISIBLE);
            lp = (FlexboxLayout.LayoutParams) home_recommend_album_layout.getLayoutParams();
            lp.setOrder(result.getRecommendedAlbum().getIndex());
            home_recommend_album_layout.setLayoutParams(lp);
            if(result.getRecommendedAlbum() != null && result.getRecommendedAlbum().getItems() != null && result.getRecommendedAlbum().getItems().size() > 0){
                if (recommendedAlbumAdapter != null) {
                    recommendedAlbumAdapter.setNewData(result.getRecommendedAlbum().getItems());
                } else {
                    // Same cell binding as the latest-release adapter, with title and artist set
                    // in the other order.
                    recommendedAlbumAdapter = new BaseQuickAdapter<HomeBean.AlbumBean, BaseViewHolder>(R.layout._item_home_last_release, result.getRecommendedAlbum().getItems()) {


                        @Override
                        protected void convert(BaseViewHolder helper, HomeBean.AlbumBean item) {
                            NetImageView netImageView = helper.getView(R.id.item_cover);
                            netImageView.setUrl(item.getIcon());
                            TextView vTitleView = helper.getView(R.id.item_title);
                            TextView vDescView = helper.getView(R.id.item_artist);
                            ImageView iv_index = helper.getView(R.id.isHires);
                            ImageView is_Plus = helper.getView(R.id.isPlus);
                            ImageView isHot = helper.getView(R.id.isHot);
                            ImageView is360ra = helper.getView(R.id.is360ra);
                            TextView home_bitRate = helper.getView(R.id.tv_promotion_1);
                            vTitleView.setText(item.getTitle());
                            vDescView.setText(item.getArtist());

                            if (item.is360RA()){
                                is360ra.setVisibility(View.VISIBLE);
                            }else{
                                is360ra.setVisibility(View.GONE);
                            }

                            if (item.isHiRes()){
                                iv_index.setVisibility(View.VISIBLE);
                            }else{
                                iv_index.setVisibility(View.GONE);
                            }

                            if (item.isHot()){
                                isHot.setVisibility(View.VISIBLE);
                            }else{
                                isHot.setVisibility(View.GONE);
                            }

                            if (item.isPremium()){
                                is_Plus.setVisibility(View.VISIBLE);
                            }else{
                                is_Plus.setVisibility(View.GONE);
                            }

                            if(!TextUtils.isEmpty(item.getPr_bitRate())){
                                home_bitRate.setVisibility(View.VISIBLE);
                                home_bitRate.setText(item.getPr_bitRate());
                            }else{
                                home_bitRate.setVisibility(View.GONE);
                            }
                        }
                    };
                    // Same navigation as a latest-release click: album id plus a 360RA flag.
                    recommendedAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
                        HomeBean.AlbumBean albumBean = (HomeBean.AlbumBean) adapter.getItem(position);
                        if (albumBean != null) {
                            Intent it = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                            it.putExtra("isIA","360RA".equals(albumBean.getProperty()) ? true : false);
                            it.putExtra("album_id", albumBean.getAlbumId());
                            startActivity(it);
                        }
                    });
                    vHomeRecommendAlbumListView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL,false));
                    vHomeRecommendAlbumListView.setAdapter(recommendedAlbumAdapter);
                }
            }
        }

    }

    private void bindFragmentBundle() {
        // setArguments throws IllegalStateException once a fragment's state has been saved. In
        // that case the update is skipped and retried on the next onResume.
        if(recommendedMusic != null && !recommendFragment.isStateSaved()){
            Bundle bundle = recommendFragment.getArguments();
            // Writes into the fragment's existing arguments under the key "data". The cast needs
            // the list's runtime class to be Serializable, or it throws ClassCastException.
            bundle.putSerializable("data",(Serializable) recommendedMusic.getItems());
            recommendFragment.setArguments(bundle);
        }

        if(hot != null && !homeHotFragment.isStateSaved() ){
            Bundle bundle = homeHotFragment.getArguments();
            bundle.putSerializable("data",(Serializable) hot.getItems());
            homeHotFragment.setArguments(bundle);

        }

        // Any pushed data triggers a pager refresh. The TabLayout then rebuilds its tabs, so
        // initText puts the custom views back.
        if(hot != null || recommendedMusic != null) {
            viewpager.getAdapter().notifyDataSetChanged();
            initText();
        }



    }

    private void initWidgetsLayoutParams() {
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the content cannot scroll further up, meaning it sits
                // at its top, and no banner drag is in progress.
                return !mIsDraggingBanner && !ViewCompat.canScrollVertically(content, -1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clears the flag so completePtrRefresh will end this refresh, then runs the
                // handler setup again and refetches.
                mIsPtrRefreshComplete = false;
                initWidgetsLayoutParams();
                getHomeData();
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });

    }

    private void getHomeData() {
        HttpClient.getStreamingHome(new Callback<HomeBean>() {
            @Override
            public void onSuccess(HomeBean result) {
                // Logs the result, binds it (null included), then ends any pending pull refresh.
                XLog.w(String.valueOf(result));
                bindWidgetsDataSource(result);
                completePtrRefresh();
            }

            @Override
            public void onFailure(Call<ResponseBean<HomeBean>> call, Throwable tr) {
                // Ends the refresh, shows a toast, and shows the error container with the network
                // panel, whose reload button calls getHomeData again.
                super.onFailure(call,tr);

                completePtrRefresh();

                Toast.makeText(getApplicationContext(), "获取首页数据失败", Toast.LENGTH_SHORT).show();

                rlError.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable ex) {
                super.onError(ex);
                rlError.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void completePtrRefresh() {
        // Repeated calls do nothing until onRefreshBegin clears the flag. For example, the startup
        // load sets it to true, so a later reload-button fetch does not call refreshComplete.
        if (!mIsPtrRefreshComplete) {
            mPtrFrameLayout.refreshComplete();
            mIsPtrRefreshComplete = true;
        }
    }

    @OnClick(R.id.myCount)
    public void gotoMyCount() {
        // Goes through PrivacyUtil.checkShowPrivacyDialog. The membership screen opens, sliding in
        // from the left, only from positiveClick; negativeClick does nothing.
        PrivacyUtil.checkShowPrivacyDialog(this, new PrivacyUtil.PrivacyClick() {
            @Override
            public void positiveClick() {
                Intent goMembers = new Intent(getApplicationContext(), MembershipActivity.class);
                startActivity(goMembers);
                overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_stay);
            }

            @Override
            public void negativeClick() {

            }
        });


    }

    @OnClick(R.id.btn_music_store)
    public void gotoMusicStore() {
        // Calls putRecord with the download shop label and "hires" before opening the main store
        // screen.
        putRecord(getString(R.string.activity_downloadShop), "hires");
        Intent intent = new Intent(getApplicationContext(), SimpleMainActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_my_music)
    public void gotoMyMusic() {
        Intent it = new Intent(getApplicationContext(), LoginPlatformListActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.home_play_list)
    public void gotoPlayList(){
        // The play list opens only when the singleton holds at least one entry; with an empty list
        // the click does nothing.
        if(PlayListSingleton.newInstance().getAllList().size()>0){
            Intent it=new Intent(this, MusicPlayListActivity.class);
            startActivity(it);
            overridePendingTransition(R.anim.activity_in_from_bottom, R.anim.activity_stay);
        }
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getHomeData();
    }

    @OnClick(R.id.search_btn)
    public void gotoSearch() {
        startActivity(new Intent(getApplicationContext(), SimpleSearchActivity.class));
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallbackErrorDialog.RefreshData event) {
        getHomeData();
    }


    /**
     * Keeps the custom tab titles' colors in step with selection: black when selected, gray
     * otherwise, matching getTabView.
     */
    class TabSelected implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView tv_tab_title = customView.findViewById(R.id.tv_tab_title);
                tv_tab_title.setTextColor(getResources().getColor(R.color.color_text_black));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View customView = tab.getCustomView();
            TextView tv_tab_title;
            if (customView != null) {
                tv_tab_title = customView.findViewById(R.id.tv_tab_title);
                tv_tab_title.setTextColor(getResources().getColor(R.color.color_field_gray_dark));
                ImageView iv_more = (ImageView) customView.findViewById(R.id.iv_more);
                if(tab.getPosition()==0){
                    iv_more.setVisibility(View.GONE);
                }else{
                    iv_more.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
