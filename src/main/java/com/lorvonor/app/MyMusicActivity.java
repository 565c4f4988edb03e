/*
 * Shows the signed-in user's music hub: two switchable lists of song menus (the user's own
 * playlists and favorited menus), a horizontal strip of recently played tracks, and shortcuts to
 * other screens. init builds both list adapters once, and onResume reloads both lists from the
 * server and rebuilds the recent strip from the local database each time the screen comes back.
 * Whether tvSelf or tvFavorite is selected decides which list's count is shown and which manage
 * screen opens. Every click routed through onViewClicked first checks the login flag and sends a
 * logged-out user to the login screen instead.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvonor.AppConfig;
import com.lorvonor.adapter.LatelySongAdapter;
import com.lorvonor.logic.PlayListSingleton;
import com.dallavo.R;
import com.dallavo.activities.DownloadActivity;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.models.LocalPreferences;
import com.dallavo.universal.bean.BaseListDataBean;
import com.dallavo.universal.bean.BaseSongMenuBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.bean.PlayListBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.entity.MusicHistoryEntity;
import com.dallavo.universal.net.Api;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.utils.Database;
import com.dallavo.universal.widget.NetImageView;

import java.util.List;

public class MyMusicActivity extends ButterKnifeActivity {

    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.tv_self)
    TextView tvSelf;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.tv_manage)
    TextView tv_manage;

    @BindView(R.id.song_menu_count)
    TextView songMenuCount;

    @BindView(R.id.song_menu_self)
    RecyclerView songMenuSelf;
    @BindView(R.id.ll_song_menu_self)
    LinearLayout llSongMenuSelf;

    @BindView(R.id.rv_favorite)
    RecyclerView rvFavorite;

    @BindView(R.id.rv_last)
    RecyclerView rvLast;

    /**
     * Favorited song menus. getSongMenu replaces its data wholesale, and its size decides whether
     * the manage button does anything while the favorite tab is selected.
     */
    private BaseQuickAdapter favoriteAdapter;
    /**
     * The user's own playlists. getPlayList fills it, and it plays the same role as
     * favoriteAdapter for the self tab.
     */
    private BaseQuickAdapter selfAdapter;
    /**
     * History as read in the latest onResume, cut to at most five entries. It stays null until
     * onResume has run, which is why the recent-play click checks it for null.
     */
    private List<MusicHistoryEntity> playhHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_my_music);
        putRecord(getString(R.string.activity_myMusiclist), "hires");
        AppConfig.addActivity(this);
        init();
        // Both vertical lists leave scrolling to their parent instead of scrolling on their own.
        rvFavorite.setNestedScrollingEnabled(false);
        songMenuSelf.setNestedScrollingEnabled(false);
    }

    private void init() {
        title_name.setText(getString(R.string.activity_my_music));
        // The self tab starts out selected, so the count and manage actions follow the
        // own-playlist list until the user switches tabs.
        tvSelf.setSelected(true);

        //收藏歌单列表
        favoriteAdapter = new BaseQuickAdapter<BaseSongMenuBean, BaseViewHolder>(R.layout._item_ucenter_song_menu_head) {
            @Override
            protected void convert(BaseViewHolder helper, BaseSongMenuBean item) {
                helper.setText(R.id.tv_menu_name, item.getName());
                ((NetImageView) helper.getView(R.id.iv_create_song_menu)).setUrl(item.getIcon());
            }
        };
        rvFavorite.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvFavorite.setAdapter(favoriteAdapter);
        favoriteAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseSongMenuBean item = (BaseSongMenuBean) adapter.getItem(position);
            // getItem can return null for a position outside the data, so the click is ignored in
            // that case.
            if (item != null) {
                Intent intent = new Intent(getApplicationContext(), SongMenuDetailActivity.class);
                intent.putExtra("songmenu_id", item.getMusiclistId());
                startActivity(intent);
            }
        });

        //自建歌单列表
        selfAdapter = new BaseQuickAdapter<PlayListBean.ListBean, BaseViewHolder>(R.layout._item_ucenter_song_menu_head) {
            @Override
            protected void convert(BaseViewHolder helper, PlayListBean.ListBean item) {
                helper.setText(R.id.tv_menu_name, item.getName());
                ((NetImageView) helper.getView(R.id.iv_create_song_menu)).setUrl(item.getIconUrl());
            }
        };
        songMenuSelf.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        songMenuSelf.setAdapter(selfAdapter);

        selfAdapter.setOnItemClickListener((adapter, view, position) -> {
            PlayListBean.ListBean item = (PlayListBean.ListBean) adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(getApplicationContext(), MyPlayListDetailActivity.class);
                intent.putExtra("playListId", item.getPlaylistId());
                intent.putExtra("playListName", item.getName());
                intent.putExtra("playListIcon", item.getIconUrl());
                // Request code 1 makes onActivityResult reload the own playlists when the detail
                // screen closes, so changes made there show up.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume and fill their adapters later in callbacks, so the
        // lists and the count can change after this method returns.
        getSongMenu();
        getPlayList();
        //最近播放列表
        playhHistory = Database.queryStermingHistory();
        // For example, with 8 history entries only indices 0 to 4 are kept, and with 3 entries the
        // list is used as it is.
        if (playhHistory.size() > 5) {
            playhHistory = playhHistory.subList(0, 5);
        }

        // A new adapter is built on every resume. Tapping any item opens the full recent list
        // rather than playing that item.
        LatelySongAdapter latelySongAdapter = new LatelySongAdapter(playhHistory);
        rvLast.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvLast.setAdapter(latelySongAdapter);
        latelySongAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(getApplicationContext(), RecentPlayActivity.class)));
    }

    @OnClick(R.id.title_back)
    public void back() {
        onBackPressed();
    }

    @OnClick({R.id.tv_self, R.id.tv_favorite, R.id.rl_recent, R.id.rl_favorite, R.id.tv_manage, R.id.ll_buy, R.id.ll_download,
            R.id.iv_recentplay, R.id.ll_item, R.id.freeLayout,R.id.membership_vip})
    public void onViewClicked(View view) {
        // With the login flag unset, no case below runs and every listed view leads to the login
        // screen.
        if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
            switch (view.getId()) {
                case R.id.membership_vip://会员权益
                    startActivity(new Intent(getApplicationContext(), WebActivity.class)
                            .putExtra("url", Api.HOST + "streaming/members_area/v2/Android#")
                            .putExtra("title", getString(R.string.activity_web)));
                    break;

                case R.id.tv_self:
                    initSongMenu(true);
                    break;

                case R.id.tv_favorite:
                    initSongMenu(false);
                    break;

                case R.id.rl_recent:
                    startActivity(new Intent(getApplicationContext(), RecentPlayActivity.class));
                    break;

                case R.id.rl_favorite:
                    startActivity(new Intent(getApplicationContext(), MyFavoriteActivity.class));
                    break;

                case R.id.tv_manage:
                    // The manage screen opens only when the list of the selected tab has items.
                    // For an empty list the click does nothing, matching the gray text color set
                    // for that state.
                    if (tvSelf.isSelected()) {
                        if (selfAdapter.getData().size() > 0) {
                            startActivity(new Intent(getApplicationContext(), PlayListManageActivity.class));
                        }
                    } else {
                        if (favoriteAdapter.getData().size() > 0) {
                            startActivity(new Intent(getApplicationContext(), SongMenuManageActivity.class));
                        }
                    }
                    break;

                case R.id.ll_buy:
                    // A class with the same simple name in another package is opened here, so the
                    // fully qualified name is needed.
                    startActivity(new Intent(getApplicationContext(), com.dallavo.activities.MyMusicActivity.class));
                    break;

                case R.id.ll_download:
                    startActivity(new Intent(getApplicationContext(), DownloadActivity.class));
                    break;

                case R.id.freeLayout://免费试听专辑
                    startActivity(new Intent(getApplicationContext(), FreeTrialActivity.class));
                    break;

                case R.id.ll_item:
                    Intent intent = new Intent(getApplicationContext(), MusicPlayCreateSonyMenuActivity.class);
                    // An empty musicIds value opens the create screen with no tracks attached.
                    // Request code 1 makes the new playlist appear after returning.
                    intent.putExtra("musicIds", "");
                    startActivityForResult(intent, 1);
                    break;

                case R.id.iv_recentplay:
                    // Nothing happens if onResume has not loaded history yet or the history is
                    // empty.
                    if (playhHistory != null && playhHistory.size() > 0) {
                        int musicId = playhHistory.get(0).getMusicId();
                        // The play queue is replaced by the whole capped history, positioned at
                        // the first entry's music id.
                        PlayListSingleton.newInstance().replaceFromPlayHistory(playhHistory, musicId);
                        Intent intentT = new Intent(getApplicationContext(), PlayActivity.class);
                        // Only the value "360RA" is forwarded as the property extra; a null or any
                        // other value adds no extra.
                        if (playhHistory.get(0).getProperty() != null && playhHistory.get(0).getProperty().equals("360RA")) {
                            intentT.putExtra("property", "360RA");
                        }
                        intentT.putExtra("isLocal", playhHistory.get(0).isLocal());
                        intentT.putExtra("musicDetailBean", new MusicDetailBean(playhHistory.get(0)));
                        intentT.putExtra("musicId", musicId);
                        intentT.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentT);
                    }
                    break;
            }
        } else {
            gotoLogin();
        }
    }

    private void gotoLogin() {
        startActivity(new Intent(getApplicationContext(), LoginPlatformListActivity.class));
    }

    /**
     * A true flag selects the own-playlist tab and shows its container, while false selects
     * favorites and hides it. The count text uses the selected adapter's size, so 3 items gives
     * "共3个", and the manage text turns gray when that size is 0.
     */
    private void initSongMenu(boolean flag) {
        if (flag) {
            tvSelf.setSelected(true);
            tvFavorite.setSelected(false);
            llSongMenuSelf.setVisibility(View.VISIBLE);
            songMenuCount.setText("共" + selfAdapter.getData().size() + "个");
            if (selfAdapter.getData().size() == 0) {
                tv_manage.setTextColor(getResources().getColor(R.color.color_text_gray_light));
            } else {
                tv_manage.setTextColor(getResources().getColor(R.color.color_text_black));
            }

        } else {
            tvSelf.setSelected(false);
            tvFavorite.setSelected(true);
            llSongMenuSelf.setVisibility(View.GONE);
            songMenuCount.setText("共" + favoriteAdapter.getData().size() + "个");
            if (favoriteAdapter.getData().size() == 0) {
                tv_manage.setTextColor(getResources().getColor(R.color.color_text_gray_light));
            } else {
                tv_manage.setTextColor(getResources().getColor(R.color.color_text_black));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens started with code 1 change own playlists, so the list is reloaded whatever
        // the result code is.
        if (requestCode == 1) {
            getPlayList();
        }
    }

    /**
     * 收藏歌单列表
     */
    private void getSongMenu() {
        RequestBody requestBody = new RequestBody();
        // Page 0 with a page size of Integer.MAX_VALUE asks for the whole list in a single
        // response.
        requestBody.put("pageNo", 0);
        requestBody.put("pageSize", Integer.MAX_VALUE);
        HttpClient.getFavoriteSongMenu(requestBody, new Callback<BaseListDataBean<BaseSongMenuBean>>() {
            @Override
            public void onSuccess(BaseListDataBean<BaseSongMenuBean> bean) {
                favoriteAdapter.replaceData(bean.getList());
                // The count is refreshed here only while the favorite tab is showing. Otherwise
                // the next initSongMenu(false) reads the new size.
                if (tvFavorite.isSelected()) {
                    songMenuCount.setText("共" + favoriteAdapter.getData().size() + "个");
                }

            }
        });
    }

    /**
     * 自建歌单列表
     */
    private void getPlayList() {
        RequestBody requestBody = new RequestBody();
        requestBody.put("pageNo", 0);
        requestBody.put("pageSize", Integer.MAX_VALUE);
        HttpClient.getPlayList(requestBody, new Callback<PlayListBean>() {
            @Override
            public void onSuccess(PlayListBean bean) {
                selfAdapter.replaceData(bean.getList());
                if (tvSelf.isSelected()) {
                    songMenuCount.setText("共" + selfAdapter.getItemCount() + "个");
                }
                // The manage color follows the own-playlist count even when the favorite tab is
                // selected.
                if (selfAdapter.getItemCount() == 0) {
                    tv_manage.setTextColor(getResources().getColor(R.color.color_text_gray_light));
                } else {
                    tv_manage.setTextColor(getResources().getColor(R.color.color_text_black));
                }
            }
        });
    }
}
