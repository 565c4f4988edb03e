/*
 * Shows one user playlist. It reads the playlist id and name from the launching intent, fetches
 * the tracks and playlist info through HttpClient, and fills the header, description, cover,
 * blurred backdrop and track list. Taps on a track, the play-all bar and the more-actions popup
 * push songs into the shared PlayListSingleton queue and start PlayActivity. The playing-track
 * highlight follows CurrentMusicBean on resume and MusicDetailEvent messages. Scrolling fades in
 * the title bar and moves the sort/select bar between its slot in the page and a pinned top slot,
 * both driven by mFloatingBarOffset, which is measured once the window has focus.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lorvonor.adapter.MyPlayListMusicAdapter;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.ObjectChangeUtils;
import com.lorvonor.widget.CommentPop;
import com.lorvonor.widget.MusicFilterView;
import com.lorvonor.widget.MusicMoreActionPop2;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.BaseListDataBean;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.bean.DraftBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.bean.PlayInfo;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;
import com.dallavo.utils.FastBlur;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LogUtils;
import com.dallavo.views.HiResToast;
import com.dallavo.views.MyNestedScrollView;
import com.dallavo.views.WaitingProgressDialog;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 *我的歌單
 */
public class MyPlayListDetailActivity extends ButterKnifeActivity implements MyNestedScrollView.OnScrollListener {

    /**
     * Alpha bounds for the title bar background, from fully transparent (0) to opaque (255);
     * changeAlpha interpolates between them.
     */
    private static final int ALPHA_TRANSPARENT = 0x0;
    private static final int ALPHA_NON_TRANSPARENT = 0xff;

    @BindView(R.id.album_detail_scroll)
    MyNestedScrollView albumDetailScroll;
    @BindView(R.id.songmenu_detail_floating_bar)
    RelativeLayout songMenuDetailFloatingBar;
    @BindView(R.id.album_detail_floating_bar_top)
    LinearLayout albumDetailFloatingBarTop;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.ll_action)
    RelativeLayout llAction;

    /**
     * Shown when getSongMenu starts its request and dismissed through cancelShowDialog on every
     * outcome of that request.
     */
    private WaitingProgressDialog mWaitingProgressDialog;
    /**
     * Scroll distance at which the floating bar pins to the top and the title bar becomes opaque.
     * It stays 0 until onWindowFocusChanged measures it, so until then any positive scroll pins
     * the bar.
     */
    private int mFloatingBarOffset;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.iv_album)
    NetImageView ivAlbum;
    @BindView(R.id.tv_album_name)
    TextView titleName;
    @BindView(R.id.songmenu_bar_middle)
    LinearLayout songmenu_bar_middle;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.btn_filter)
    TextView tv_sort;
    @BindView(R.id.btn_select)
    TextView btnSelect;
    @BindView(R.id.iv_filter)
    ImageView iv_sort;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_content_full)
    TextView tv_content_full;
    @BindView(R.id.drawer_layout)
    DrawerLayout vDrawerLayout;
    @BindView(R.id.music_filter_view)
    MusicFilterView musicFilterView;
    @BindView(R.id.rv_music)
    RecyclerView rvMusic;
    private int playListId;//歌單id
    private MyPlayListMusicAdapter musicAdapter;
    /**
     * Music id of the track now playing. The adapter uses it for the highlight, and itemClick uses
     * it to choose between reopening the player and replacing the queue.
     */
    private int playedId;
    /**
     * Playlist info from the last successful load. verifySongMenu's success path reads it, and the
     * edit screen receives it as JSON, so it is null until the first load succeeds.
     */
    private PlayInfo playInfo;
    private CommentPop pop;
    @BindView(R.id.contributeLayout)
    LinearLayout contributeLayout;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    /**
     * Tracks from the last successful load, handed to the edit screen; the edit entry opens only
     * when this is non-null and non-empty.
     */
    private List<BaseMusicBean> musicBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_user_play_list);
        ButterKnife.bind(this);
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        init();
        initFilterMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the highlight on every resume, since playback may have changed while another
        // screen was in front; with no current track, the previous playedId stays.
        MusicDetailBean musicDetailBean= CurrentMusicBean.getInstance().getMusicDetailBean();
        if(musicDetailBean!=null){
            playedId=musicDetailBean.getMusicId();
            musicAdapter.setPlayedId(playedId);
            musicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null-checked dismiss shared by the three callbacks of getSongMenu.
     */
    private void cancelShowDialog(){
        if(mWaitingProgressDialog!=null){
            mWaitingProgressDialog.cancel();
        }
    }

    private void init() {
        // A missing id yields 0, and the fetch below runs only for ids above 0, so such a screen
        // keeps the intent's name and an empty list.
        playListId = getIntent().getIntExtra("playListId",0);
        String playListName=getIntent().getStringExtra("playListName");
        titleName.setText(playListName);
        llAction.setVisibility(View.VISIBLE);
        albumDetailScroll.setOnScrollListener(this);
        llSort.setVisibility(View.GONE);
        tv_sort.setText("排序");

        ll_filter.setVisibility(View.VISIBLE);
        iv_sort.setVisibility(View.GONE);
        titleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.streamcolorPrimary));
        // Starts the title bar fully transparent, and changeAlpha raises it as the page scrolls.
        // setAlpha acts on the color drawable set just above, so these two lines must stay in this
        // order.
        titleLayout.getBackground().setAlpha(ALPHA_TRANSPARENT);

        // The adapter starts with no data; getSongMenu fills it with replaceData.
        musicAdapter=new MyPlayListMusicAdapter(this,null,playListId);
        rvMusic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMusic.setAdapter(musicAdapter);
        musicAdapter.setMoreAction(new MyPlayListMusicAdapter.MoreAction() {
            @Override
            public void clickMore(final BaseMusicBean bean) {
                showMoreAction(bean);
            }

            @Override
            public void itemClick(BaseMusicBean bean) {
                // Tapping the track already playing reopens the player without rebuilding the
                // queue, with isNew and isAllowPlay both false. musicId, isFree and property are
                // added only for a positive id.
                if (bean.getMusicId()==playedId){//跳入播放界面
                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                    intent.putExtra("isNew", false);
                    if (bean.getMusicId() > 0) {
                        intent.putExtra("musicId", bean.getMusicId());
                        intent.putExtra("isFree",false);
                        if (bean.getProperty()!=null) {
                            intent.putExtra("property", bean.getProperty());
                        }
                    }
                    intent.putExtra("isAllowPlay",false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else {//去要把列表转换到播放列表
                    // Replaces the shared queue with every row now in the adapter and marks the
                    // tapped id as current, so playback continues through the rest of this list.
                    // Only the exact property value "360RA" is forwarded here, while the branch
                    // above forwards any non-null property.
                    PlayListSingleton.newInstance().addList(ObjectChangeUtils.addListChange(musicAdapter.getData()));
                    PlayListSingleton.newInstance().setCurrentId(bean.getMusicId());
                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                    intent.putExtra("musicId", bean.getMusicId());
                    if (bean.getProperty()!=null) {
                        if (bean.getProperty().equals("360RA")){
                            intent.putExtra("property","360RA");
                        }
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void selectCount(int count) {

            }
        });

        if (playListId>0){
            getSongMenu();
        }
        // Locks the filter drawer closed so the user cannot swipe it open; openDrawer in
        // showDrawerLayout can still open it from code.
        vDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    /**
     * 初始化筛选选项
     */
    private void initFilterMenu() {
        // The filter view's confirm callback only closes the drawer.
        musicFilterView.setOnSureClickListener(() -> vDrawerLayout.closeDrawers());
        musicFilterView.setShowItem(true, true, false, false, false);
    }


    private void showDrawerLayout() {
        // Lets the filter view prepare its state before the right-hand drawer opens.
        musicFilterView.showDrawerLayout();
        vDrawerLayout.openDrawer(Gravity.RIGHT);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter drawer and consumes the key; otherwise normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && vDrawerLayout.isDrawerOpen(musicFilterView)) {
            vDrawerLayout.closeDrawers();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 查看更多
     */
    private void showMoreAction(BaseMusicBean musicContent){
        // Each call builds a new popup bound to this song. Play-next and add-to-queue both convert
        // the song with addNextChange and differ only in the PlayListSingleton method they call.
        MusicMoreActionPop2 pop=new MusicMoreActionPop2(this);
        pop.setMoreListener(new MusicMoreActionPop2.MusicMoreListener() {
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
                Intent intent=new Intent(getApplicationContext(),MusicPlayAddToSongMenuActivity.class);
                intent.putExtra("musicId",musicContent.getMusicId());
                startActivity(intent);
            }
        });
        pop.show();
    }

    /**
     * 用户歌单详情
     */
    private void getSongMenu() {
        RequestBody body = new RequestBody();
        // The filter grade is sent as an int, with an empty grade sent as 0, and the category id
        // is sent as the filter body returns it. Both come from musicFilterView, so the request
        // uses the filter state at the time of the call.
        body.put("grade", (TextUtils.isEmpty(musicFilterView.getFilterBody().getGrade())) ? 0 : Integer.parseInt(musicFilterView.getFilterBody().getGrade()));
        body.put("categoryId", (musicFilterView.getFilterBody().getTypeId()));
        body.put("playlistId", playListId);
        // Shown before the request; onSuccess, onError and onFailure each dismiss it.
        mWaitingProgressDialog.showProgressDialog();
        HttpClient.getUserPlayListMusic(body, new Callback<BaseListDataBean<BaseMusicBean>>() {
            @Override
            public void onSuccess(BaseListDataBean<BaseMusicBean> bean) {
                LogUtils.i("message","--------->>>response.size=="+bean.getList().size());
                cancelShowDialog();
                // All header fields come from playInfo. The description fills both the short and
                // the full text view, and iv_more toggles which one shows.
                playInfo=bean.getPlayInfo();
                titleName.setText(playInfo.getName());
                tv_content.setText(bean.getPlayInfo().getDescription());
                tv_content_full.setText(bean.getPlayInfo().getDescription());
                loadImg(bean.getPlayInfo().getIcon());
                // The contribute entry shows only when the response is enabled; clicks on
                // tv_album_name depend on this visibility too.
                if (bean.isEnable()){
                    contributeLayout.setVisibility(View.VISIBLE);
                }else {
                    contributeLayout.setVisibility(View.GONE);
                }
                // An empty result hides the select button, the edit entry and the list, and
                // empties the adapter rows and musicBeanList.
                if(bean.getList().size()==0){
                    musicBeanList=bean.getList();
                    musicAdapter.replaceData(bean.getList());
                    btnSelect.setVisibility(View.GONE);
                    ll_filter.setVisibility(View.GONE);
                    rvMusic.setVisibility(View.GONE);
                }else{
                    // A non-empty result shows the controls and list again, undoing an earlier
                    // empty load, and both the adapter and musicBeanList take the new rows.
                    btnSelect.setVisibility(View.VISIBLE);
                    ll_filter.setVisibility(View.VISIBLE);
                    rvMusic.setVisibility(View.VISIBLE);
                    if (bean.getList()!=null){
                        musicBeanList=bean.getList();
                        musicAdapter.replaceData(bean.getList());
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                super.onError(throwable);
                cancelShowDialog();
            }

            @Override
            public void onFailure(Call<ResponseBean<BaseListDataBean<BaseMusicBean>>> call, Throwable e) {
                super.onFailure(call, e);
                cancelShowDialog();
            }
        });
    }

    @OnClick({R.id.btn_select,R.id.contributeLayout,R.id.title_back, R.id.tv_album_name, R.id.gotohome,R.id.iv_more,R.id.ll_filter,R.id.rl_play,R.id.editLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.gotohome:
                startActivity(new Intent(getApplicationContext(),HomeActivity.class));
                break;
            case R.id.iv_more:
                // Toggles between the short and full description and swaps the arrow icon;
                // tv_content's visibility decides which way it goes.
                if(tv_content.getVisibility()==View.VISIBLE){
                    iv_more.setImageResource(R.mipmap.up);
                    tv_content.setVisibility(View.GONE);
                    tv_content_full.setVisibility(View.VISIBLE);
                }else{
                    iv_more.setImageResource(R.mipmap.down);
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content_full.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_filter:
                // Opens the edit screen only when tracks are loaded. The list travels as a
                // Serializable extra, so its runtime class must be serializable. Request code 123
                // leads to a reload in onActivityResult.
                if(musicBeanList!=null&&musicBeanList.size()>0){
                    Intent intent=new Intent(getApplicationContext(),MyPlayListEditActivity.class);
                    intent.putExtra("name",titleName.getText().toString());
                    intent.putExtra("musicListId",playListId);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("musicList",(Serializable)musicBeanList);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 123);
                }
                break;
            case R.id.contributeLayout:
                verifySongMenu();
                break;
            case R.id.tv_album_name:
                // Tapping the title works as a contribute shortcut only while contributeLayout is
                // visible, that is, after a load reported enabled.
                if(contributeLayout.getVisibility()==View.VISIBLE){
                    verifySongMenu();
                }
                break;
            case R.id.btn_select:
                startActivity(new Intent(getApplicationContext(), SelectMoreWithUserSongMenuActivity.class).putExtra("musicListId", playListId).putExtra("name", titleName.getText().toString()));
                break;
            case R.id.editLayout:
                // The info edit screen receives playInfo as Gson JSON, and request code 123 ties
                // its result to the same reload.
                startActivityForResult(new Intent(getApplicationContext(), MusicPlayCreateSonyMenuActivity.class).putExtra("playInfo", new Gson().toJson(playInfo)), 123);
                break;
            case R.id.rl_play:
                // Play-all replaces the shared queue with every adapter row and starts at the
                // first row; nothing happens on an empty list. The property is forwarded only when
                // it equals "360RA".
                List<BaseMusicBean> allList=musicAdapter.getData();
                if (allList.size()>0){
                    PlayListSingleton.newInstance().addList(ObjectChangeUtils.addListChange(allList));
                    Intent intent=new Intent(getApplicationContext(), PlayActivity.class);
                    intent.putExtra("musicId",allList.get(0).getMusicId());
                    if (allList.get(0).getProperty()!=null) {
                        if (allList.get(0).getProperty().equals("360RA")){
                            intent.putExtra("property","360RA");
                        }
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 123; any other result leaves the list
        // as it is.
        if (requestCode == 123 && resultCode == 123) {
            getSongMenu();
        }
    }


    /**
     * 提交審核
     */
    private void verifySongMenu(){
        // Only onSuccess is overridden. Status 1 goes on to submit with the loaded description,
        // statuses 2 and 3 show a toast, and any other status does nothing.
        RequestBody body=new RequestBody();
        body.put("playlistId",playListId);
        HttpClient.verifySongMenu(body, new Callback<DraftBean>() {
            @Override
            public void onSuccess(DraftBean bean) {
                int status=bean.getStatus();
                switch (status){
                    case 1:
                        // Reads playInfo, so this path relies on an earlier successful load.
                        createSongMenu(playInfo.getDescription());
                        break;
                    case 2:
                        HiResToast.showShortToast(getApplicationContext(),"感谢您对歌单库的巨大贡献，目前您上传的歌单数目已达上限(5个)啦");
                        break;
                    case 3:
                        HiResToast.showShortToast(getApplicationContext(),"歌单投稿的单曲数量需要10-30个哦");
                        break;
                }
            }
        });
    }

    /**
     * 提交审核
     */
    private void createSongMenu(String des) {
        // Sends the playlist id and the given description; only success is handled, with a toast.
        RequestBody body = new RequestBody();
        body.put("playlistId", playListId);
        body.put("description",des);
        HttpClient.createSongMenu(body, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                HiResToast.showShortToast(getApplicationContext(),"提交成功！审核成功后会以通知的方式告知您");
            }
        });
    }


    @Override
    public void onScroll(int i) {
        // The alpha is updated on every scroll, before the pin check.
        changeAlpha(i);
        // Past the offset, the bar moves into the top container; at or below it, the bar returns
        // to its slot in the page. The parent checks make each move happen once per crossing.
        // Removing before adding is required, because a view that still has a parent cannot be
        // added to another.
        if (i > mFloatingBarOffset) {
            //悬停bar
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


    private void changeAlpha(int i) {
        // A linear fade. With an offset of 200, a scroll of 50 gives 255 - (150*255)/200 = 255 -
        // 191 = 64. A scroll of 0 or less gives 0, a scroll of 200 gives 255, and anything past
        // 200 stays at 255.
        int bottomTop = mFloatingBarOffset;

        if (i <= bottomTop) {
            int changeI;
            if (i <= 0) {
                changeI = 0;
            } else {
                changeI = i;
            }
            int alpha = ALPHA_NON_TRANSPARENT;
            // A zero or negative offset would divide by zero, so that case is set to transparent;
            // this also covers the time before onWindowFocusChanged has measured the offset.
            if (bottomTop > 0) {
                int offset = bottomTop - changeI;
                alpha = alpha - ((offset * ALPHA_NON_TRANSPARENT) / (bottomTop));
            } else {
                alpha = ALPHA_TRANSPARENT;
            }
            titleLayout.getBackground().setAlpha(alpha);
        } else {
            titleLayout.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);
        }
    }

    private void loadImg(String url) {
        // The empty setResource stops Glide's target from putting the raw bitmap into the view.
        // onResourceReady instead shows a bitmap scaled to ivAlbum and sets a blurred copy of it
        // as the rl_top background.
        ImageLoaderUtil.displayImage(url, ivAlbum, new BitmapImageViewTarget(ivAlbum) {
            @Override
            protected void setResource(Bitmap resource) {
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                final Bitmap scaledBmp = ImageLoaderUtil.getScaleBmp(resource, ivAlbum);
                ivAlbum.setImageBitmap(scaledBmp);

                final Bitmap blurBmp = FastBlur.fastblurWithScale(scaledBmp, 0.5f, 15);
                rl_top.setBackground(new BitmapDrawable(blurBmp));

            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Measured on each focus gain, after layout, as the distance from the pinned top
            // container to the top of the bottom view; onScroll and changeAlpha compare against
            // this offset.
            mFloatingBarOffset = findViewById(in.srain.cube.views.ptr.R.id.bottom).getTop() - albumDetailFloatingBarTop.getTop();
        }
    }

    /**
     * Delivered on the main thread, where adapter refreshes must run. A new playing track moves
     * the highlight without reloading the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        if(event!=null){
            playedId=event.getMessage().getMusicId();
            musicAdapter.setPlayedId(playedId);
            musicAdapter.notifyDataSetChanged();
        }
    }
}
