package com.lorvonor.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lorvonor.adapter.MusicAdapter;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.ObjectChangeUtils;
import com.lorvonor.utils.Utils;
import com.lorvonor.widget.MusicFilterView;
import com.lorvonor.widget.MusicMoreActionPop2;
import com.dallavo.R;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.fragments.ConnectionFailureFragment;
import com.dallavo.managers.share.SharePopupWindow;
import com.dallavo.models.LocalPreferences;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.bean.FollowBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.bean.SMenuMusicBean;
import com.dallavo.universal.net.AESUtils;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.utils.NativeUtils;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.dallavo.universal.widget.NetImageView;
import com.dallavo.utils.FastBlur;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.PrivacyUtil;
import com.dallavo.views.HiResToast;
import com.dallavo.views.MyNestedScrollView;
import com.dallavo.views.WaitingProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import retrofit2.Call;

/**
 * Serves as its own scroll listener, so onScroll drives both the title bar fade and the floating
 * bar move.
 */
public class SongMenuDetailActivity extends ButterKnifeActivity implements MyNestedScrollView.OnScrollListener, ConnectionFailureFragment.RefreshPageListener {

    /**
     * Drawable.setAlpha takes 0..255, so these two bounds fix the full range the title bar
     * background can fade through.
     */
    private static final int ALPHA_NON_TRANSPARENT = 255;
    private static final int ALPHA_TRANSPARENT = 0;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.iv_album)
    NetImageView ivAlbum;
    @BindView(R.id.tv_album_name)
    TextView tvAlbumName;
    @BindView(R.id.album_detail_content_l)
    RelativeLayout albumDetailContentL;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.btn_select)
    TextView btnSelect;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.album_detail_floating_bar_top)
    LinearLayout albumDetailFloatingBarTop;
    @BindView(R.id.rv_music)
    RecyclerView rvMusic;
    @BindView(R.id.album_detail_scroll)
    MyNestedScrollView albumDetailScroll;
    @BindView(R.id.contributeImg)
    NetImageView contributeImg;
    @BindView(R.id.contributeTxt)
    TextView contributeTxt;
    @BindView(R.id.icn_like)
    ImageView icnLike;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.icn_like_layout)
    LinearLayout icn_like_layout;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.songmenu_bar_middle)
    LinearLayout songmenu_bar_middle;
    @BindView(R.id.songmenu_detail_floating_bar)
    RelativeLayout songMenuDetailFloatingBar;
    @BindView(R.id.music_filter_view)
    MusicFilterView musicFilterView;
    @BindView(R.id.drawer_layout) DrawerLayout vDrawerLayout;
    @BindView(R.id.contributeLayout) LinearLayout contributeLayout;
    @BindView(R.id.rl_play)
    RelativeLayout rl_play;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.container) RelativeLayout container;
    private WaitingProgressDialog mWaitingProgressDialog;
    /**
     * Stays 0 until onWindowFocusChanged measures it, so any scroll before that counts as past the
     * bar and turns the title bar fully opaque.
     */
    private int mFloatingBarOffset;
    /**
     * Falls back to 0 when the extra is missing, and init only fetches when the id is above 0.
     */
    private int musicListId;
    /**
     * Null until the first successful fetch, which is why the click handlers check it before
     * reading titles, icons or follow state.
     */
    private SMenuMusicBean.SongMenuMusicData songMenuMusicData;
    private MusicAdapter musicAdapter;
    /**
     * Compared with each fetched track's id in setMusicPermission to choose between reopening the
     * player and replacing the play queue.
     */
    private int playedId;
    /**
     * Set from the fetched list's property, and decides which detail endpoint is used and which
     * flags go to the share, select and comment screens.
     */
    private boolean isIa = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_song_menu_detail);
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        // init starts the first fetch using the filter view's starting values, and the confirm
        // listener set by initFilterMenu only affects later reloads.
        init();
        initFilterMenu();
    }

    /**
     * Called from every fetch callback, and the null check lets it run even if the dialog was
     * never created.
     */
    private void cancelShowDialog() {
        if (mWaitingProgressDialog != null) {
            mWaitingProgressDialog.cancel();
        }
    }

    private void init() {
        musicListId = getIntent().getIntExtra("songmenu_id", 0);

        albumDetailScroll.setOnScrollListener(this);
        llSort.setVisibility(View.GONE);
        ll_filter.setVisibility(View.GONE);
        ivTitleBarRight.setVisibility(View.VISIBLE);

        // The colour is set first so that a background drawable exists, then its alpha is zeroed
        // so the bar starts invisible over the cover; changeAlpha later changes that same
        // drawable.
        titleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.streamcolorPrimary));
        titleLayout.getBackground().setAlpha(ALPHA_TRANSPARENT);
        //使用adapter展示数据
        musicAdapter = new MusicAdapter(this, null);
        rvMusic.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvMusic.setAdapter(musicAdapter);

        musicAdapter.setMoreAction(new MusicAdapter.MoreAction() {
            @Override
            public void clickMore(BaseMusicBean musicContent) {
                if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                    showMoreAction(musicContent);
                } else {
                    startActivity(new Intent(SongMenuDetailActivity.this, LoginPlatformListActivity.class));
                }
            }

            @Override
            public void itemClick(BaseMusicBean musicContent) {
                onItemClick(musicContent);
            }

            @Override
            public void selectCount(int count) {
                // With 10 tracks, a count of 10 shows the first label and a count of 3 shows the
                // second, while a negative count leaves the text unchanged.
                if (count == musicAdapter.getData().size()) {
                    btnSelect.setText("取消全选");
                } else if (count >= 0) {
                    btnSelect.setText("取消");
                }

            }
        });

        if (musicListId > 0) {
            getSongMenu(true);
        }

        // Locked closed, the drawer cannot be opened by a swipe, only from code through
        // showDrawerLayout.
        vDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    /**
     * In selection mode a tap only toggles the track and updates the adapter's count; otherwise a
     * logged-in user goes on to the detail check and playback, and a guest is sent to login.
     */
    private void onItemClick(BaseMusicBean musicContent) {
        if (musicAdapter.isSelect()) {
            musicContent.setSelected(!musicContent.isSelected());
            musicAdapter.updateCount(musicContent);
        } else {
            if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                setMusicPermission(musicContent.getMusicId(),true);
            } else {
                startActivity(new Intent(SongMenuDetailActivity.this, LoginPlatformListActivity.class));
            }
        }
    }


    /**
     * 初始化过滤菜单
     */
    private void initFilterMenu() {
        // Confirming a filter closes the drawer and refetches with isFresh true, so the filtered
        // result replaces the list instead of being appended.
        musicFilterView.setOnSureClickListener(new MusicFilterView.OnSureClickListener() {
            @Override
            public void doSureAction() {
                vDrawerLayout.closeDrawers();
                getSongMenu(true);
            }
        });
        musicFilterView.setShowItem(true, true, false, false, false);
    }

    /**
     * 展示侧滑菜单
     */
    private void showDrawerLayout() {
        musicFilterView.showDrawerLayout();
        vDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the filter drawer is open, Back only closes it and returns true so the activity is
        // not finished.
        if (keyCode == KeyEvent.KEYCODE_BACK && vDrawerLayout.isDrawerOpen(musicFilterView)) {
            vDrawerLayout.closeDrawers();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Also makes the like button clickable again, ending the lock that favorite sets before its
     * request.
     */
    private void updateFavorite() {
        icnLike.setSelected(songMenuMusicData.isFollow());
        icn_like_layout.setClickable(true);
    }

    /**
     * playNext inserts the converted track right after the current one, addPlayList appends it,
     * and addSongMenu only passes the music id to the add-to-list screen.
     */
    private void showMoreAction(BaseMusicBean musicContent) {

        MusicMoreActionPop2 musicMoreActionPop2 = new MusicMoreActionPop2(this);
        musicMoreActionPop2.setMoreListener(new MusicMoreActionPop2.MusicMoreListener() {
            @Override
            public void playNext() {
                PlayListSingleton.newInstance().addToNext(ObjectChangeUtils.addNextChange(musicContent));
            }

            @Override
            public void addPlayList() {
                PlayListSingleton.newInstance().add(ObjectChangeUtils.addNextChange(musicContent));
            }

            @Override
            public void addSongMenu() {
                Intent intent = new Intent(getApplicationContext(), MusicPlayAddToSongMenuActivity.class);
                intent.putExtra("musicId", musicContent.getMusicId());
                startActivity(intent);
            }
        });
        musicMoreActionPop2.show();
    }

    private void getSongMenu(boolean isFresh) {
        RequestBody body = new RequestBody();
        // An empty grade is sent as 0 and any other value must be numeric text, since
        // Integer.parseInt throws otherwise; for example "" gives 0 and "3" gives 3.
        body.put("grade", TextUtils.isEmpty(musicFilterView.getFilterBody().getGrade()) ? 0 : Integer.parseInt(musicFilterView.getFilterBody().getGrade()));
        body.put("categoryId", musicFilterView.getFilterBody().getTypeId());
        body.put("musiclistId", musicListId);
        mWaitingProgressDialog.showProgressDialog();
        LogUtils.i("message", "-------------->>>body==" + new Gson().toJson(body));
        HttpClient.getSongMenuDetail(body, new Callback<SMenuMusicBean>() {
            @Override
            public void onSuccess(SMenuMusicBean response) {
                LogUtils.i("message", "-------------->>>response==" + new Gson().toJson(response));
                cancelShowDialog();
                // The dialog is already gone here, so a response without data leaves the page as
                // it was.
                if (response.getRet() == null)
                    return;
                songMenuMusicData = response.getRet();
                isIa = songMenuMusicData.getProperty().equals("360RA");
                // Only the true case restyles, so the green play background and the adapter flag
                // are applied once the property matches and are not reset by this method.
                if (isIa) {
                    rl_play.setBackgroundResource(R.drawable.shape_round_field_green);
                    musicAdapter.setIsIa(isIa);
                }
                // Empty counts from the server are shown as "0" in the formatted like and comment
                // labels.
                tv_follow.setText(String.format(getResources().getString(R.string.like_count), TextUtils.isEmpty(songMenuMusicData.getFollowNumber()) ? "0" : songMenuMusicData.getFollowNumber()));
                tvComment.setText(String.format(getResources().getString(R.string.comment_count), (TextUtils.isEmpty(songMenuMusicData.getCommentNumber()) ? "0" : songMenuMusicData.getCommentNumber())));

                // Every call shown passes true, so each fetch, including filter reloads, replaces
                // the list rather than extending it.
                if (isFresh) {
                    musicAdapter.replaceData(songMenuMusicData.getMusicList());
                } else {
                    musicAdapter.addData(songMenuMusicData.getMusicList());
                }
                // Runs after songMenuMusicData is assigned because loadImg reads the icon URL from
                // it.
                loadImg();
                tvAlbumName.setText(songMenuMusicData.getTitle());
                updateFavorite();
                // The contributor row is shown only when a user icon is present, and it is never
                // hidden again by this method.
                if (!TextUtils.isEmpty(songMenuMusicData.getUserIcon()) || !TextUtils.isEmpty(songMenuMusicData.getUserIcon())) {
                    contributeLayout.setVisibility(View.VISIBLE);
                    contributeImg.setCircle(songMenuMusicData.getUserIcon());
                    contributeTxt.setText(songMenuMusicData.getNickName());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable ex) {
                super.onError(ex);
                cancelShowDialog();
            }

            @Override
            public void onFailure(Call<ResponseBean<SMenuMusicBean>> call, Throwable e) {
                super.onFailure(call, e);
                cancelShowDialog();
            }

        });

    }

    /**
     * Handles buttons that work without login: back, share after the privacy dialog, and the
     * description page, which opens only once list data is loaded.
     */
    @OnClick({R.id.title_back, R.id.icn_share_layout, R.id.iv_title_bar_right})
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
            case R.id.title_back: {
                onBackPressed();
                break;
            }
            case R.id.icn_share_layout: {
                PrivacyUtil.checkShowPrivacyDialog(this, new PrivacyUtil.PrivacyClick() {
                    @Override
                    public void positiveClick() {
                        if (songMenuMusicData != null) {
                            // Sharing uses type 2 and passes the IA flag both negated and as is,
                            // so the share window can tell the two kinds of list apart.
                            SharePopupWindow.show(SongMenuDetailActivity.this, songMenuMusicData.getMusiclistId(),
                                    songMenuMusicData.getTitle(), songMenuMusicData.getDescription(),
                                    songMenuMusicData.getIcon(), 2, !isIa, isIa);
                        }
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
                break;
            }
            case R.id.iv_title_bar_right: {
                if (songMenuMusicData == null)
                    return;
                startActivity(new Intent(getApplicationContext(), SongListDetailDescription.class)
                        .putExtra("name", songMenuMusicData.getDescription())
                        .putExtra("icon", songMenuMusicData.getIcon()));
                break;
            }
        }
    }

    /**
     * Every button here needs the privacy agreement and a login; failing either one sends the user
     * to the login screen instead.
     */
    @OnClick({R.id.btn_select, R.id.rl_play, R.id.icn_like_layout,  R.id.icn_common_layout})
    public void onViewClicked(View view) {
        if (PrivacyUtil.isIsAgree(this)) {
            if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                switch (view.getId()) {
                    case R.id.btn_select:
                        if (songMenuMusicData == null)
                            return;
                        // The multi-select screen gets the list id, title and IA flag rather than
                        // the loaded tracks, so it has to load them itself.
                        startActivity(new Intent(getApplicationContext(), SelectMoreWithSongMenuActivity.class)
                        .putExtra("isIA", isIa)
                        .putExtra("musicListId", musicListId)
                        .putExtra("name", songMenuMusicData.getTitle())
                        );
                        break;
                    case R.id.icn_like_layout:
                        // favorite runs only when Utils.isFastClick returns true; favorite also
                        // locks the button until its request answers.
                        if (Utils.isFastClick()) {
                            favorite();
                        }
                        break;
                    case R.id.icn_common_layout:
                        if (songMenuMusicData != null) {
                            Intent intent = new Intent(getApplicationContext(), SongMenuCommentListActivity.class);
                            intent.putExtra("isIA",isIa);
                            intent.putExtra("data", songMenuMusicData);
                            startActivity(intent);
                        }
                        break;
                    case R.id.rl_play:
                        if (musicAdapter != null) {
                            if(musicAdapter.getData().size()>0){
                                // Play starts from the first track in the adapter and does nothing
                                // when the list is empty.
                                setMusicPermission(musicAdapter.getData().get(0).getMusicId(),false);
                            }
                        }
                        break;
                }
            } else {
                startActivity(new Intent(this,LoginPlatformListActivity.class));
            }
        } else {
            startActivity(new Intent(this,LoginPlatformListActivity.class));
        }
    }

    private void setMusicPermission(int musicId, boolean  isOpenDetailPage) {
        String encrypt = AESUtils.AES_SERCRET;
        NativeUtils.getA(0);
        SharedPreferencesUtils.getInstance(getApplicationContext()).getSecret();
        NativeUtils.getIV(0);
        // IA lists use a separate detail endpoint, and the two callbacks below differ only in
        // forwarding the "360RA" property on a new play.
        if (isIa) {
            HttpClient.getIaMusicDetail(String.valueOf(musicId), new Callback<MusicDetailBean>() {


                @Override
                public void onSuccess(MusicDetailBean response) {

                    // Cleared before any intent is built, so the isFree extra is false in both
                    // branches.
                    response.setFreeTrail(false);

                    boolean isSegmented = response.isSegmented();
                    List<MusicDetailBean.PlayModelsBean> playModels = response.getPlayModels();
                    int streamingId = -1;
                    // Keeps the index of the last streaming model with permission; for example,
                    // models [download idx 2, streaming idx 5 permitted] give 5, and no permitted
                    // streaming model leaves -1.
                    for (MusicDetailBean.PlayModelsBean playModel : playModels) {
                        if ("streaming".equals(playModel.getType())) {
                            if (playModel.isPermission()) {
                                streamingId = playModel.getIndexId();
                            }

                        }
                    }

                    // A track that is not segmented gets the offline dialog, and one with no
                    // permitted stream gets the account upgrade dialog; neither opens the player.
                    if (!isSegmented) {
                        EventBus.getDefault().post(new MusicService.CannotPlayDialog("当前单曲已下线。"));
                    } else {
                        if (streamingId == -1) {
                            EventBus.getDefault().post(new MusicService.ShowUpDateAccountDialog(false));
                        } else {

                            // When the track is the one already playing, the player is reopened
                            // with isNew and isAllowPlay false and the play queue is left
                            // untouched.
                            if (response.getMusicId() == playedId ) {
                                Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                                intent.putExtra("isNew", false);
                                if (response.getMusicId() > 0) {
                                    intent.putExtra("musicId", response.getMusicId());
                                    intent.putExtra("isFree", response.isFreeTrail());
                                    if (response.getProperty() != null) {
                                        intent.putExtra("property", response.getProperty());
                                    }
                                }
                                //如果musicId==-100,表示是点击本地歌曲，这里也需要穿播放信息过去
                                if (response.getMusicId() == -100||response.isLocal()) {
                                    intent.putExtra("isLocal", true);
                                    intent.putExtra("musicDetailBean", response);
                                }
                                intent.putExtra("isAllowPlay", false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                // Otherwise the queue is replaced with the whole adapter list and
                                // the current id is set to the tapped track, so next and previous
                                // walk this song list.
                                PlayListSingleton.newInstance().addList(ObjectChangeUtils.addListChange(musicAdapter.getData()));
                                PlayListSingleton.newInstance().setCurrentId(musicId);
                                Intent intent = new Intent(getApplicationContext(), PlayActivity.class);

                                intent.putExtra("musicId", musicId);
                                // Only the exact "360RA" value is forwarded, and other properties
                                // are dropped on a new play.
                                if (response.getProperty() != null) {
                                    if ("360RA".equals(response.getProperty())) {
                                        intent.putExtra("property", "360RA");
                                    }
                                }

                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                        }
                    }
                }
            }, false);
        } else {
            HttpClient.getMusicDetail(String.valueOf(musicId), new Callback<MusicDetailBean>() {


                @Override
                public void onSuccess(MusicDetailBean response) {

                    response.setFreeTrail(false);

                    boolean isSegmented = response.isSegmented();
                    List<MusicDetailBean.PlayModelsBean> playModels = response.getPlayModels();
                    int streamingId = -1;
                    for (MusicDetailBean.PlayModelsBean playModel : playModels) {
                        if ("streaming".equals(playModel.getType())) {
                            if (playModel.isPermission()) {
                                streamingId = playModel.getIndexId();
                            }

                        }
                    }

                    if (!isSegmented) {
                        EventBus.getDefault().post(new MusicService.CannotPlayDialog("当前单曲已下线。"));
                    } else {
                        if (streamingId == -1) {
                            EventBus.getDefault().post(new MusicService.ShowUpDateAccountDialog(false));
                        } else {

                            // Same decision as the IA branch: a match with playedId reopens the
                            // current player and anything else rebuilds the queue.
                            if (response.getMusicId() == playedId ) {
                                Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                                intent.putExtra("isNew", false);
                                if (response.getMusicId() > 0) {
                                    intent.putExtra("musicId", response.getMusicId());
                                    intent.putExtra("isFree", response.isFreeTrail());
                                    if (response.getProperty() != null) {
                                        intent.putExtra("property", response.getProperty());
                                    }
                                }
                                //如果musicId==-100,表示是点击本地歌曲，这里也需要穿播放信息过去
                                if (response.getMusicId() == -100||response.isLocal()) {
                                    intent.putExtra("isLocal", true);
                                    intent.putExtra("musicDetailBean", response);
                                }
                                intent.putExtra("isAllowPlay", false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                // The non-IA new play passes only the music id and no property
                                // extra.
                                PlayListSingleton.newInstance().addList(ObjectChangeUtils.addListChange(musicAdapter.getData()));
                                PlayListSingleton.newInstance().setCurrentId(musicId);
                                Intent intent = new Intent(getApplicationContext(), PlayActivity.class);

                                intent.putExtra("musicId", musicId);

                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                        }
                    }
                }
            }, false);
        }

    }

    /**
     * 喜欢/不喜欢歌单
     */
    private void favorite() {

        // Nothing is sent until list data exists, because the request flips the follow state held
        // in songMenuMusicData.
        if (songMenuMusicData != null) {
            // Blocks repeat taps while the request is in flight. The callbacks below make it
            // clickable again.
            icn_like_layout.setClickable(false);
            RequestBody body = new RequestBody();
            body.put("musiclistId", musicListId);
            // Sends 0 to unfollow when the list is already followed and 1 to follow when it is
            // not.
            body.put("isFollow", songMenuMusicData.isFollow() ? 0 : 1);
            HttpClient.favoriteSongMenu(body, new Callback<FollowBean>() {
                @Override
                public void onSuccess(FollowBean response) {
                    icn_like_layout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            icn_like_layout.setClickable(true);
                        }
                    }, 1500);
                    // The local follow flag flips only after the server agrees, while the count
                    // shown comes from the response rather than being computed here.
                    songMenuMusicData.setFollow(!songMenuMusicData.isFollow());
                    tv_follow.setText(String.format(getResources().getString(R.string.like_count), TextUtils.isEmpty(response.getFollowNumber()) ? "0" : response.getFollowNumber()));
                    if (songMenuMusicData.isFollow()) {
                        HiResToast.showShortToast(SongMenuDetailActivity.this, "收藏成功");
                    } else {
                        HiResToast.showShortToast(SongMenuDetailActivity.this, "取消收藏");
                    }
                    updateFavorite();
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    // On failure the button is unlocked at once and the follow state stays as it
                    // was.
                    icn_like_layout.setClickable(true);
                }
            });
        }
    }

    @Override
    public void onScroll(int scrollY) {
        changeAlpha(scrollY);
        // Past the offset the bar moves into the pinned top container, and at or below it moves
        // back to the middle slot.
        if (scrollY > mFloatingBarOffset) {
            // The parent check keeps the move to one per crossing, and removing before adding
            // matters because a view that already has a parent cannot be added elsewhere.
            if (songMenuDetailFloatingBar.getParent() != albumDetailFloatingBarTop) {
                songmenu_bar_middle.removeView(songMenuDetailFloatingBar);
                albumDetailFloatingBarTop.addView(songMenuDetailFloatingBar);
            }
        } else {
            if (songMenuDetailFloatingBar.getParent() != songmenu_bar_middle) {
                albumDetailFloatingBarTop.removeView(songMenuDetailFloatingBar);
                songmenu_bar_middle.addView(songMenuDetailFloatingBar);
            }
        }
    }


    /**
     * Alpha grows linearly from 0 to 255 as the scroll goes from 0 to the offset; with an offset
     * of 400 and a scroll of 100 it is 255 - 300*255/400 = 255 - 191 = 64.
     */
    private void changeAlpha(int scrollH) {
        int alpha;
        if (scrollH <= mFloatingBarOffset) {
            if (mFloatingBarOffset > 0) {
                // A negative scroll from overscroll is treated as 0, so it gives alpha 0 instead
                // of a value below the range.
                alpha = ALPHA_NON_TRANSPARENT - (mFloatingBarOffset - (scrollH <= 0 ? 0 : scrollH)) * ALPHA_NON_TRANSPARENT / mFloatingBarOffset;
            } else {
                // Until the offset is measured it is 0, so a scroll of 0 leaves the bar
                // transparent and any positive scroll makes it opaque.
                alpha = ALPHA_TRANSPARENT;
            }
            titleLayout.getBackground().setAlpha(alpha);
        } else {
            alpha = ALPHA_NON_TRANSPARENT;
            titleLayout.getBackground().setAlpha(alpha);
        }
    }

    @Override
    public void onRefresh() {

    }


    private void loadImg() {
        // setResource is overridden empty so the raw bitmap is never applied; the bitmap shown is
        // the one scaled to ivAlbum, and a copy at half scale with radius 15 is blurred into the
        // background.
        ImageLoaderUtil.displayImage(songMenuMusicData.getIcon(), ivAlbum, new BitmapImageViewTarget(ivAlbum) {
            @Override
            protected void setResource(Bitmap bitmap) {

            }

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                super.onResourceReady(bitmap, transition);
                Bitmap scaleBmp = ImageLoaderUtil.getScaleBmp(bitmap, ivAlbum);
                ivAlbum.setImageBitmap(scaleBmp);
                Bitmap scaleBmpbg = FastBlur.fastblurWithScale(scaleBmp, 0.5f, 15);
                iv_bg.setImageBitmap(scaleBmpbg);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Measured only once the window has focus, because view tops are known only after
            // layout; the offset is the distance from the top container to the "bottom" view and
            // is recomputed on each focus gain.
            mFloatingBarOffset = findViewById(in.srain.cube.views.ptr.R.id.bottom).getTop() - albumDetailFloatingBarTop.getTop();
        }
    }

    /**
     * Runs on the main thread because it writes to the adapter and redraws every row to move the
     * playing highlight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        if (event != null) {
            playedId = event.getMessage().getMusicId();
            musicAdapter.setPlayedId(playedId);
            musicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return the current track is read from CurrentMusicBean, so playedId and the highlight
        // match whatever is playing now.
        MusicDetailBean musicDetailBean = CurrentMusicBean.getInstance().getMusicDetailBean();
        if (musicDetailBean != null) {
            playedId = musicDetailBean.getMusicId();
            musicAdapter.setPlayedId(playedId);
            musicAdapter.notifyDataSetChanged();
        }
    }
}
