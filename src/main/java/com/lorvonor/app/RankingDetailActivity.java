/*
 * Shows one ranking's track list. onCreate reads the intent extras and sets up the views and the
 * adapter, then getRanking fetches the whole list in one request and puts it in the adapter. Track
 * taps, the more-actions popup, play-all, comments and multi-select each check the login flag
 * first and send users who are not logged in to the login list screen. The isIa flag picks the
 * tinted styling, the endpoint called and the extra property sent. Scrolling moves the floating
 * bar between its middle and top containers and fades in the title background, using an offset
 * measured when the window gains focus.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorvonor.adapter.MusicAdapter;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.ObjectChangeUtils;
import com.lorvonor.widget.MusicFilterView;
import com.lorvonor.widget.MusicMoreActionPop2;
import com.dallavo.R;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.models.LocalPreferences;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.bean.RankingDetailBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.views.MyNestedScrollView;
import com.dallavo.views.WaitingProgressDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingDetailActivity extends ButterKnifeActivity implements MyNestedScrollView.OnScrollListener {
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.btn_select)
    TextView btnSelect;
    @BindView(R.id.album_detail_scroll)
    MyNestedScrollView albumDetailScroll;

    //排行榜标题
    @BindView(R.id.title_name)
    TextView titleName;

    /**
     * Created in init with null data; getRanking fills it with replaceData each time the list is
     * fetched or the filter is confirmed.
     */
    private MusicAdapter musicAdapter;
    @BindView(R.id.rv_music)
    RecyclerView rvMusic;

    /**
     * Period code from the "type" extra; getRealType maps "W", "D" and "M" to labels, and it is
     * sent unchanged in requests and to child screens.
     */
    private String type;
    /**
     * Defaults to 0 when the extra is absent; the comment button opens nothing while it is 0.
     */
    private int categoryId;

    /**
     * Bounds of the title background alpha that changeAlpha moves between as the page scrolls.
     */
    private final static int ALPHA_TRANSPARENT = 0;
    private final static int ALPHA_NON_TRANSPARENT = 0xff;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;


    @BindView(R.id.album_detail_floating_bar_top)
    LinearLayout mFloatingBarTop;
    @BindView(R.id.songmenu_detail_floating_bar)
    RelativeLayout mFloatingBar;
    @BindView(R.id.songmenu_bar_middle)
    LinearLayout mFloatingBarMiddle;

    /**
     * Scroll distance at which the floating bar docks at the top. It stays 0 until
     * onWindowFocusChanged measures it, so any positive scroll before that docks the bar at once.
     */
    private int mFloatingBarOffset;

    @BindView(R.id.music_filter_view)
    MusicFilterView musicFilterView;
    @BindView(R.id.drawer_layout)
    DrawerLayout vDrawerLayout;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rl_play)
    RelativeLayout rl_play;

    //当前播放ID，高亮显示封用
    private int playedId;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.btn_filter)
    TextView btn_filter;

    /**
     * Read from the "isIA" extra before init runs, because init uses it for the tint and passes it
     * to the adapter.
     */
    private boolean isIa=false;
    private WaitingProgressDialog mWaitingProgressDialog;


    /**
     * The dialog must be built before getRanking, which shows it straight away and cancels it in
     * both callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_ranking_detail);
        isIa=getIntent().getBooleanExtra("isIA",false);
        String channel = getString(R.string.activity_musicRankingDetail);
        putRecord(channel, isIa?"360RA":"hires");
        init();
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        initFilterMenu();
        getRanking();
    }


    /**
     * With name "Pop" and type "W", the category text becomes "Pop" + "单曲热播" + the weekly label,
     * and the title shows the weekly label alone.
     */
    private void init() {
        type = getIntent().getStringExtra("type");
        categoryId = getIntent().getIntExtra("ranking_id", 0);
        String name = getIntent().getStringExtra("ranking_name");
        tvCategoryName.setText(String.format("%s单曲热播%s", name, getRealType(type)));
        titleName.setText(getRealType(type));
        llSort.setVisibility(View.GONE);
        albumDetailScroll.setOnScrollListener(this);

        if(isIa){
            musicFilterView.setIsIa(true);
            rl_play.setBackgroundResource(R.drawable.shape_round_field_green);
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icon_filter));
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.color_360));
            iv_filter.setImageDrawable(drawable);
            btn_filter.setTextColor(Color.parseColor("#5e9b95"));
        }


        // The color must be set first so that getBackground returns a drawable whose alpha can be
        // changed. Starting at 0 leaves the title clear over the header until the user scrolls.
        titleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.streamcolorPrimary));
        titleLayout.getBackground().setAlpha(ALPHA_TRANSPARENT);

        // A null list gives the adapter an empty data set until the first response comes in.
        musicAdapter = new MusicAdapter(this, null, isIa);
        musicAdapter.setLoadMoreView(new SimpleLoadMoreView());
        rvMusic.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvMusic.setAdapter(musicAdapter);
        musicAdapter.setMoreAction(new MusicAdapter.MoreAction() {
            @Override
            public void clickMore(BaseMusicBean musicContent) {
                if(LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()){
                    showMoreAction(musicContent);
                }else {
                    startActivity(new Intent(RankingDetailActivity.this, LoginPlatformListActivity.class));
                }

            }

            @Override
            public void itemClick(BaseMusicBean musicContent) {
                if(LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()){
                    mOnItemClick(musicContent);
                }else {
                    startActivity(new Intent(RankingDetailActivity.this, LoginPlatformListActivity.class));
                }

            }

            // A count equal to the list size labels the button for cancelling select-all, any
            // other non-negative count gives the plain cancel label, and a negative count leaves
            // the text as it is.
            @Override
            public void selectCount(int number) {
                if (number == musicAdapter.getData().size()) {
                    btnSelect.setText("取消全选");
                } else if (number >= 0) {
                    btnSelect.setText("取消");
                }
            }
        });
        
    }

    /**
     * Outside select mode, a tap on any track other than the one now playing replaces the shared
     * play list with the whole ranking, marks the tapped id as current, and opens the player on
     * it.
     */
    private void mOnItemClick(BaseMusicBean musicBean) {
        if (!musicAdapter.isSelect()) {
            if(musicBean.getMusicId()!=playedId){
                PlayListSingleton.newInstance().addList(ObjectChangeUtils.addListChange(musicAdapter.getData()));
                PlayListSingleton.newInstance().setCurrentId(musicBean.getMusicId());
                Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                intent.putExtra("musicId", musicBean.getMusicId());
                if(musicBean.getProperty()!=null&&"360RA".equals(musicBean.getProperty())){
                    intent.putExtra("property", "360RA");
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else {
                // A tap on the track already playing only reopens the player. It passes isNew and
                // isAllowPlay as false and sends no new list, so playback is not restarted.
                Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                intent.putExtra("isNew",false);
                // The id and property go along only for a positive id; otherwise the player opens
                // with just the two flags.
                if(musicBean.getMusicId()>0){
                    intent.putExtra("musicId", musicBean.getMusicId());
                    intent.putExtra("isFree",false);
                    if(musicBean.getProperty()!=null){
                        intent.putExtra("property", musicBean.getProperty());
                    }
                }
                intent.putExtra("isAllowPlay",false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        } else {
            // The selected flag is flipped and the count updated only in select mode.
            musicBean.setSelected(!musicBean.isSelected());
            musicAdapter.updateCount(musicBean);
        }
    }

    /**
     * The filter view is prepared before the right-hand drawer slides open.
     */
    private void showDrawerLayout(){
        musicFilterView.showDrawerLayout();
        vDrawerLayout.openDrawer(Gravity.RIGHT);
    }



    /**
     * Confirming the filter closes the drawer and refetches, so the grade picked in the filter
     * view reaches getRanking.
     */
    private void initFilterMenu() {
        musicFilterView.setOnSureClickListener(new MusicFilterView.OnSureClickListener() {
            @Override
            public void doSureAction() {
                vDrawerLayout.closeDrawers();
                getRanking();
            }
        });
        musicFilterView.setShowItem(true,false,false,false,false);

    }

    /**
     * Back first closes an open filter drawer and consumes the event; only when the drawer is
     * closed does the activity handle back itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(vDrawerLayout.isDrawerOpen(musicFilterView)){
                vDrawerLayout.closeDrawers();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new popup is built on each call. Its three callbacks send this one track to the shared
     * play list, either as the next track or added to the list, or open the song-menu screen with
     * its id.
     */
    private void showMoreAction(BaseMusicBean musicContent) {
        MusicMoreActionPop2 musicMoreActionPop = new MusicMoreActionPop2(this);
        musicMoreActionPop.setMoreListener(new MusicMoreActionPop2.MusicMoreListener() {
            //下一首播放
            @Override
            public void playNext() {
                PlayListSingleton.newInstance().addToNext(ObjectChangeUtils.addNextChange(musicContent));
            }

            //添加到列表
            @Override
            public void addPlayList() {
                PlayListSingleton.newInstance().add(ObjectChangeUtils.addNextChange(musicContent));
            }

            //收藏到歌单
            @Override
            public void addSongMenu() {
                Intent intent = new Intent(getApplicationContext(), MusicPlayAddToSongMenuActivity.class);
                intent.putExtra("musicId", musicContent.getMusicId());
                startActivity(intent);
            }
        });
        musicMoreActionPop.show();
    }




    /**
     * Asks for page 0 with a page size of Integer.MAX_VALUE, so the whole ranking comes back in
     * one response and there is no paging.
     */
    private void getRanking() {
        RequestBody requestBody = new RequestBody();
        requestBody.put("pageNo",0);
        requestBody.put("pageSize",Integer.MAX_VALUE);
        requestBody.put("categoryId", categoryId);
        requestBody.put("type", type);
        // An empty grade sends 0; a grade of "3" is parsed and sent as 3.
        int size=!TextUtils.isEmpty(musicFilterView.getFilterBody().getGrade())?Integer.parseInt(musicFilterView.getFilterBody().getGrade()):0;
        requestBody.put("grade",size);
        mWaitingProgressDialog.showProgressDialog();

        // In isIa mode the request gains a property field and goes to the IA endpoint. The count
        // shown there is the commentNumber string, with "0" when it is empty.
        if(isIa){
            requestBody.put("property","360RA");
            HttpClient.getIaRankingDetail(requestBody, new Callback<RankingDetailBean>() {
                @Override
                public void onSuccess(RankingDetailBean bean) {
                    bean.getHasComment();
                    tvComment.setText(String.format(getResources().getString(R.string.comment_count),
                            TextUtils.isEmpty(bean.getCommentNumber()) ? "0" : bean.getCommentNumber()));
                    musicAdapter.replaceData(bean.getItems());
                    albumDetailScroll.setLoad(false);
                    cancelShowDialog();
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    cancelShowDialog();
                }
            });
        }else {
            HttpClient.getRankingDetail(requestBody, new Callback<RankingDetailBean>() {
                @Override
                public void onSuccess(RankingDetailBean bean) {
                    // hasComment is shown as a number and capped: 98 shows "98", while 99 or more
                    // shows "99+".
                    int hasComment = bean.getHasComment();
                    String commentStr = String.valueOf(hasComment);
                    if(hasComment >=99){
                        commentStr = "99+";
                    }
                    tvComment.setText(String.format(getResources().getString(R.string.comment_count),
                            commentStr));
                    musicAdapter.replaceData(bean.getItems());
                    albumDetailScroll.setLoad(false);
                    cancelShowDialog();
                }
                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    cancelShowDialog();
                }
            });
        }

    }


    /**
     * Each login-gated case sends users who are not logged in to the login list screen instead of
     * acting.
     */
    @OnClick({R.id.btn_select,R.id.icn_common_layout,R.id.title_back,R.id.ll_filter,R.id.rl_play
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icn_common_layout:
                if(LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()){
                    if (categoryId != 0) {
                        Intent intent = new Intent(getApplicationContext(), RankingCommentListActivity.class);
                        intent.putExtra("ranking_id", categoryId);
                        intent.putExtra("type", type);
                        intent.putExtra("isIA",isIa);
                        startActivity(intent);
                    }
                }else {
                    startActivity(new Intent(this, LoginPlatformListActivity.class));
                }
                break;
            case R.id.action_bar_back:
                onBackPressed();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_select:
                if(LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()){
                    // The multi-select screen gets the same id, type and mode, and the title text
                    // as the ranking name.
                    startActivity(new Intent(getApplicationContext(), SelectMoreWithRankingActivity.class).putExtra("ranking_id", categoryId).putExtra("type", type)
                            .putExtra("isIA", isIa)
                            .putExtra("ranking_name", titleName.getText().toString()));
                }else {
                    startActivity(new Intent(this, LoginPlatformListActivity.class));
                }
                break;
            case R.id.ll_filter:
                showDrawerLayout();
                break;
            // Play-all queues the whole ranking and starts the player on its first track; with an
            // empty list nothing happens.
            case R.id.rl_play:
                if(LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()){
                    if(musicAdapter !=null&& musicAdapter.getData().size()>0){
                        PlayListSingleton.newInstance().addList(ObjectChangeUtils.addListChange(musicAdapter.getData()));
                        int musicId=musicAdapter.getData().get(0).getMusicId();
                        Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                        intent.putExtra("musicId", musicId);
                        if(musicAdapter.getData().get(0).getProperty()!=null&&"360RA".equals(musicAdapter.getData().get(0).getProperty())){
                            intent.putExtra("property", "360RA");
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }else {
                    startActivity(new Intent(this, LoginPlatformListActivity.class));
                }

                break;
        }
    }


    /**
     * Called by the scroll view on every scroll change. The bar is moved only when its current
     * parent is the wrong one, so repeated calls on the same side do nothing.
     */
    @Override
    public void onScroll(int scrollY) {
        changeAlpha(scrollY);

        //滑动距离超过FloatingBarOffset时把浮动栏移到顶部，否则放回中间
        if (scrollY > mFloatingBarOffset) {
            if (mFloatingBar.getParent() != mFloatingBarTop) {
                // A view can have only one parent, so it must be removed from the old container
                // before it is added to the new one.
                mFloatingBarMiddle.removeView(mFloatingBar);
                mFloatingBarTop.addView(mFloatingBar);
            }
        } else {
            if (mFloatingBar.getParent() != mFloatingBarMiddle) {
                mFloatingBarTop.removeView(mFloatingBar);
                mFloatingBarMiddle.addView(mFloatingBar);
            }
        }
    }

    /**
     * With an offset of 400 and scrollY 100, alpha = 300*255/400 = 191 (integer division), so the
     * background gets 255-191 = 64. A scrollY of 0 or less gives 0, fully clear, and any scroll
     * past the offset gives 255.
     */
    private void changeAlpha(int scrollY) {
        if (scrollY <= mFloatingBarOffset) {
            int alpha;
            // The branch avoids dividing by zero before the offset is measured; in that case the
            // background stays clear while scrollY is not positive.
            if (mFloatingBarOffset > 0) {
                alpha = (mFloatingBarOffset - (scrollY <= 0 ? 0 : scrollY)) * ALPHA_NON_TRANSPARENT / mFloatingBarOffset;
            } else {
                alpha = ALPHA_NON_TRANSPARENT;
            }
            titleLayout.getBackground().setAlpha(ALPHA_NON_TRANSPARENT - alpha);
        } else {
            titleLayout.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);
        }
    }

    /**
     * Layout positions are only known once the window is drawn. The offset is measured again on
     * each focus gain, as the distance from the top container's top to the top of the bottom view.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            View bottomView = findViewById(R.id.ranking_bottom);
            mFloatingBarOffset = bottomView.getTop() - mFloatingBarTop.getTop();
        }
    }




    //周期,日月
    private String getRealType(String type) {
        // Any code other than the three shown returns the empty string, so the labels are left
        // blank.
        String name = "";
        switch (type) {
            case "W":
                name = "周榜\nTOP100";
                break;
            case "D":
                name = "日榜\nTOP100";
                break;
            case "M":
                name = "月榜\nTOP100";
                break;
        }
        return name;
    }

    /**
     * Called from both network callbacks.
     */
    private void cancelShowDialog(){
        if(mWaitingProgressDialog!=null){
            mWaitingProgressDialog.cancel();
        }
    }

    /**
     * EventBus delivers this on the main thread, so the adapter can be updated and redrawn here
     * directly to highlight the track now playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MusicService.MusicDetailEvent messageEvent) {
        if (messageEvent != null) {
            playedId=messageEvent.getMessage().getMusicId();
            musicAdapter.setPlayedId(playedId);
            musicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resyncs the highlight and playedId with the current track after returning from the player,
     * since the track may have changed while this screen was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MusicDetailBean musicDetailBean = CurrentMusicBean.getInstance().getMusicDetailBean();
        if (musicDetailBean != null) {
            playedId=musicDetailBean.getMusicId();
            musicAdapter.setPlayedId(playedId);
            musicAdapter.notifyDataSetChanged();
        }
    }
}
