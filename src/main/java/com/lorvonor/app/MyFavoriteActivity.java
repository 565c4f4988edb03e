/*
 * Favorites screen with three tabs: music, album and song menu. Each tab is a fragment created on
 * first visit into R.id.ll_content and then switched by hiding and showing. A right-side drawer
 * holds a MusicFilterView whose options load over HTTP at creation. Confirming a filter, or
 * switching to the music or album tab, pushes a filter body to that tab's fragment. playedId
 * follows the playing track, from CurrentMusicBean on resume and from MusicDetailEvent. Each
 * update redraws the music list.
 */
package com.lorvonor.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonor.fragment.FavoriteBaseFragment;
import com.lorvonor.fragment.MyFavoriteAlbumFragment;
import com.lorvonor.fragment.MyFavoriteMusicFragment;
import com.lorvonor.fragment.MyFavoriteSongMenuFragment;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.service.MusicService;
import com.lorvonor.widget.MusicFilterView;
import com.dallavo.R;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SearchFilterBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏界面
 */

public class MyFavoriteActivity extends ButterKnifeActivity {
    @BindView(R.id.title_name)
    TextView tvTitle;

    @BindView(R.id.tv_music)
    TextView tvMusic;

    @BindView(R.id.tv_album)
    TextView tvAlbum;

    @BindView(R.id.tv_song_menu)
    TextView tvSongMenu;

    @BindView(R.id.music_filter_view)
    MusicFilterView musicFilterView;

    @BindView(R.id.search_drawer_layout)
    DrawerLayout vDrawerLayout;

    /**
     * Selected tab: 0 is music, 1 is album, 2 is song menu. The filter confirm handler reads it to
     * pick which fragment to update.
     */
    private int currentIndex;
    private FragmentManager manager;
    private MyFavoriteMusicFragment musicFragment;
    private MyFavoriteAlbumFragment albumFragment;
    private MyFavoriteSongMenuFragment songMenuFragment;
    /**
     * Public so code holding the activity can read the playing track id. It stays 0 until a track
     * is known.
     */
    public int playedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_my_favorite);
        // Uses the platform android.app fragment manager, so all three fragments go through it.
        manager = getFragmentManager();
        initFilterMenu();  // 初始化过滤按钮
        // The request is asynchronous; the filter view gets its options only when the response
        // arrives.
        getFilterData(); // 获取过滤按钮数据
        // Runs in onCreate, so musicFragment already exists when onResume reads it.
        selectFragment(0);
        tvTitle.setText("我的收藏");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicDetailBean musicDetailBean = CurrentMusicBean.getInstance().getMusicDetailBean();
        if (musicDetailBean != null) {
            playedId = musicDetailBean.getMusicId();
            // The fragment is known to exist here, but its adapter may not yet, hence the check.
            if (musicFragment.adapter != null) {
                musicFragment.adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Highlights the tab, hides every existing fragment, then adds the chosen one on first visit
     * or shows it again. It is all one transaction, so only one fragment ends up visible. Example:
     * music, then album for the first time, hides music and adds album. Returning to music hides
     * both and shows music. An index outside 0–2 only hides them all.
     */
    private void selectFragment(int index) {
        this.currentIndex = index;
        initText(index);
        FragmentTransaction transaction = manager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (musicFragment == null) {
                    musicFragment = new MyFavoriteMusicFragment();
                    // Lets the fragment ask the activity to open the filter drawer.
                    musicFragment.setCallback(new FavoriteBaseFragment.CountCallback() {
                        @Override
                        public void showFilter() {
                            showDrawerLayout();
                        }
                    });
                    transaction.add(R.id.ll_content, musicFragment);
                } else {
                    transaction.show(musicFragment);
                }
                break;
            case 1:
                if (albumFragment == null) {
                    albumFragment = new MyFavoriteAlbumFragment();
                    albumFragment.setCallback(new FavoriteBaseFragment.CountCallback() {
                        @Override
                        public void showFilter() {
                            showDrawerLayout();
                        }
                    });
                    transaction.add(R.id.ll_content, albumFragment);
                } else {
                    transaction.show(albumFragment);
                }
                break;
            case 2:
                if (songMenuFragment == null) {
                    songMenuFragment = new MyFavoriteSongMenuFragment();
                    songMenuFragment.setCallback(new FavoriteBaseFragment.CountCallback() {
                        @Override
                        public void showFilter() {
                            showDrawerLayout();
                        }
                    });

                    transaction.add(R.id.ll_content, songMenuFragment);
                } else {
                    transaction.show(songMenuFragment);
                }
                break;
        }
        // commit schedules the change rather than applying it at once; the fragment object itself
        // already exists for the caller.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (musicFragment != null) transaction.hide(musicFragment);
        if (albumFragment != null) transaction.hide(albumFragment);
        if (songMenuFragment != null) transaction.hide(songMenuFragment);
    }


    /**
     * Music and album reset the filter and reload with the default body, so a filter set on one
     * tab doesn't carry to the other. selectFragment runs first, so the fragment is never null at
     * the update call. The song menu tab gets no filter update.
     */
    @OnClick({R.id.ll_music, R.id.ll_album, R.id.ll_song_menu, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_album:
                selectFragment(1);
                musicFilterView.reset();
                albumFragment.update(musicFilterView.getFilterBody());
                break;
            case R.id.ll_music:
                selectFragment(0);
                musicFilterView.reset();
                musicFragment.update(musicFilterView.getFilterBody());
                break;
            case R.id.ll_song_menu:
                selectFragment(2);
                break;
            case R.id.title_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Marks exactly one tab label as selected for indexes 0–2 and leaves labels untouched
     * otherwise.
     */
    private void initText(int index) {
        switch (index) {
            case 0:
                tvMusic.setSelected(true);
                tvAlbum.setSelected(false);
                tvSongMenu.setSelected(false);
                break;
            case 1:
                tvMusic.setSelected(false);
                tvAlbum.setSelected(true);
                tvSongMenu.setSelected(false);
                break;
            case 2:
                tvMusic.setSelected(false);
                tvAlbum.setSelected(false);
                tvSongMenu.setSelected(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        FragmentTransaction transaction = manager.beginTransaction();
        if (musicFragment != null) {
            transaction.remove(musicFragment);
        }
        if (albumFragment != null) {
            transaction.remove(albumFragment);
        }
        if (songMenuFragment != null) {
            transaction.remove(songMenuFragment);
        }
        super.onDestroy();
    }

    /**
     * 初始化过滤按钮
     */
    private void initFilterMenu() {
        // On confirm, the drawer closes and the current tab reloads with the chosen filter. On the
        // song menu tab (index 2) nothing reloads.
        musicFilterView.setOnSureClickListener(new MusicFilterView.OnSureClickListener() {
            @Override
            public void doSureAction() {
                vDrawerLayout.closeDrawers();
                switch (currentIndex) {
                    case 0: // musicFragment update params
                        musicFragment.update(musicFilterView.getFilterBody());
                        break;

                    case 1: //albumFragment update params
                        albumFragment.update(musicFilterView.getFilterBody());
                        break;
                }
            }

        });
        //设置过滤按钮显示哪些项目
        musicFilterView.setShowItem(true, true, false, false, false);
    }

    /**
     * 获取过滤按钮数据
     */
    private void getFilterData() {
        // An empty request body is sent, and only the success path updates the view.
        RequestBody body = new RequestBody();
        HttpClient.getIaFilterData(body, new Callback<SearchFilterBean>() {
            @Override
            public void onSuccess(SearchFilterBean response) {
                musicFilterView.setSearchFilter(response);
            }
        });

    }

    /**
     * 显示布局
     */
    public void showDrawerLayout() {
        // Prepares the filter view before the drawer slides in from the right. The fragments reach
        // this through their CountCallback.
        musicFilterView.showDrawerLayout();
        vDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * 音频改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        if (event != null) {
            playedId = event.getMessage().getMusicId();
            if (musicFragment.adapter != null) {
                musicFragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
