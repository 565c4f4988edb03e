/*
 * Shows the tracks already downloaded for one album, with a header and a scrollable song list.
 * onCreate binds the views, then init reads the album id and track list from the launching Intent,
 * sorts the tracks by id, loads the album record, sets up the custom action bar and fills the
 * header; the list itself is built 100 ms later. While the page scrolls, the action bar background
 * fades in up to an offset measured on window focus, and a duplicate floating bar is shown at the
 * top. EventBus is registered only between onResume and onPause and refreshes the rows on playback
 * events. Every back path starts DownloadActivity with "moreBack" set to 0 and finishes.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.download.lb.database.Task;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.fragments.RecyclerDefaultItemAnimator;
import com.dallavo.models.dao.AlbumDetail;
import com.dallavo.models.db.bean.Album;
import com.dallavo.utils.FastBlur;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.adapters.DownloadSongAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the scroll listener registered in initActionBar and as the item click listener handed to
 * the adapter in initListView.
 */
public class AlbumDownloadActivity extends AppCompatActivity implements
        NestedScrollView.OnScrollChangeListener, DownloadSongAdapter.DownloadItemClickListener {
    private static final Object TAG = "AlbumDownloadActivity";
    /**
     * Read from the "albumId" extra, defaulting to 0, and used to look up the album record.
     */
    private long albumId;
    private Album album;
    @BindView(R.id.mymusic_album_detail_scroll)
    NestedScrollView album_detail_scroll;
    private RelativeLayout mCustomActionBar;
    private DownloadSongAdapter mDownloadAdapter;
    /**
     * Pixels the page must scroll before the floating bar reaches the action bar. It stays 0 until
     * the window first gains focus, and onScrollChange uses it both as the threshold and as the
     * divisor.
     */
    private int mFloatingBarOffset;
    @BindView(R.id.mymusic_album_detail_content_l)
    FrameLayout mDetailTitle;
    @BindView(R.id.mymusic_album_detail_list_view)
    RecyclerView list;
    @BindView(R.id.smallIcon)
    public ImageView smallIcon;
    @BindView(R.id.mymusic_album_cover_blur)
    ImageView album_cover_blur;
    @BindView(R.id.track_count)
    TextView mTrackCount;

    @BindView(R.id.aritst)
    public TextView aritst;
    /**
     * Not bound by ButterKnife: initActionBar looks it up in the action bar, so it is null until
     * that runs.
     */
    public TextView name;
    @BindView(R.id.bitrate)
    public TextView bitrate;
    @BindView(R.id.format)
    public TextView format;
    @BindView(R.id.hiRes)
    public ImageView hiRes;
    @BindView(R.id.mymusic_album_detail_floating_bar_top)
    LinearLayout mFloatingBarTop;
    @BindView(R.id.playAll)
    LinearLayout playAll;
    @BindView(R.id.playAll_top)
    LinearLayout playAllTop;

    @BindView(R.id.floating_bar_addto_cart)
    TextView tvSelectAll;
    @BindView(R.id.floating_bar_addto_cart_top)
    TextView tvSelectAllTop;

    /**
     * Both alpha bounds follow the 0 to 255 range of Drawable.setAlpha.
     */
    private static final int ALPHA_TRANSPARENT = 0;
    private static final int ALPHA_NON_TRANSPARENT = 255;
    /**
     * Replaced in init by the Intent's list. The adapter holds this same instance, and playAll
     * uses its first item.
     */
    public ArrayList<HiresDownloadDataInfo> mDlList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_album_download);
        // Must follow setContentView so the views exist, and precede init, which reads the bound
        // fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up button navigates like the back button and the back key.
        if (id == android.R.id.home) {
            Intent intent = new Intent(this, DownloadActivity.class);
            intent.putExtra("moreBack", 0);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        albumId = getIntent().getLongExtra("albumId", 0);
        // The caller must put an ArrayList of HiresDownloadDataInfo under "list", because the sort
        // below dereferences it.
        mDlList=( ArrayList<HiresDownloadDataInfo>) getIntent().getSerializableExtra("list");

        Collections.sort(mDlList, new Comparator<HiresDownloadDataInfo>() {
            @Override
            public int compare(HiresDownloadDataInfo item1, HiresDownloadDataInfo item2) {
                // Sorts by ascending track id: ids 7 and 3 give 4, so track 3 comes first.
                return (int) (item1.getTrackId() - item2.getTrackId());
            }
        });
        album = new Album(AlbumDetail.findById(albumId));
        // initActionBar must run first because it sets name, which bindAlbumDetailData writes to.
        initActionBar();
        bindAlbumDetailData(album);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // The adapter is null until the delayed initListView runs, so the first resume skips the
        // refresh; later resumes redraw the rows.
        if (mDownloadAdapter != null) {
            mDownloadAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Measured on focus, when layout positions are known. For example, content top 600
            // minus action bar bottom 150 gives 450, so the bar becomes fully opaque after 450 px
            // of scrolling.
            mFloatingBarOffset = findViewById(R.id.detail_content_include).getTop()
                    - mCustomActionBar.getBottom();
        }
    }

    private void initListView() {
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mDownloadAdapter = new DownloadSongAdapter(this, mDlList);
        list.setAdapter(mDownloadAdapter);
        list.setItemAnimator(new RecyclerDefaultItemAnimator());
        ((SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);
        mDownloadAdapter.setOnItemClickListener(this);
        // The RecyclerView does not scroll on its own, so the header and the list move together
        // inside the NestedScrollView.
        list.setNestedScrollingEnabled(false);
        // Posted so the reset to the top runs after the current message, once the list has been
        // attached.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                album_detail_scroll.scrollTo(0, 0);
            }
        }, 0);
        // onScrollChange later switches this bar between visible and invisible.
        mFloatingBarTop.setVisibility(View.GONE);
    }

    private void initActionBar() {
        if (album_detail_scroll != null) {
            album_detail_scroll.setVisibility(View.VISIBLE);
        }
        name = (TextView) findViewById(R.id.action_bar_title_text);

        ((ImageButton) findViewById(R.id.action_bar_back)).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(AlbumDownloadActivity.this,DownloadActivity.class);
                        intent.putExtra("moreBack", 0);
                        startActivity(intent);
                        finish();
                    }
                });

        mCustomActionBar = (RelativeLayout) findViewById(R.id.action_bar_rl);
        // The bar starts fully transparent; onScrollChange raises its alpha.
        mCustomActionBar.getBackground().setAlpha(ALPHA_TRANSPARENT);
        album_detail_scroll.setOnScrollChangeListener(this);
        // The status bar cover is shown only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.mymusic_album_detail_status_bar_cover).setVisibility(View.VISIBLE);
        }
    }

    public void bindAlbumDetailData(Album album) {

        // When Glide delivers the cover, it is scaled to the icon and shown, and a blurred copy
        // from FastBlur (scale 0.5f, 15) fills the background. setResource is overridden as a
        // no-op, so the unscaled bitmap passed to super is never displayed.
        ImageLoaderUtil.displayImage(album.getSmallIcon(), this.smallIcon, new BitmapImageViewTarget(this.smallIcon) {
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                super.onResourceReady(bitmap, glideAnimation);
                Bitmap header = ImageLoaderUtil.getScaleBmp(bitmap, AlbumDownloadActivity.this.smallIcon);
                AlbumDownloadActivity.this.smallIcon.setImageBitmap(header);
                Bitmap blurScaleBmp = FastBlur.fastblurWithScale(header, 0.5f, 15);
                AlbumDownloadActivity.this.album_cover_blur.setImageBitmap(blurScaleBmp);
            }

            protected void setResource(Bitmap resource) {
            }
        });
        // The hi-res badge is only ever hidden here, never re-shown.
        if(!album.getHiresFlag()){
            hiRes.setVisibility(View.GONE);
        }

        aritst.setText(album.getAritst());
        name.setText(album.getName());
        bitrate.setText(album.getBitrate());
        format.setText(album.getFormat());
        mTrackCount.setText("已下载：" + mDlList.size() + "首");

        // The list is built 100 ms after the header is bound, not inside this call.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                AlbumDownloadActivity.this.initListView();
            }
        }, 100);
    }

    // Fades the action bar in while scrolling up to the floating bar and shows the top floating bar past it
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        LogUtils.d(TAG, "scrollY=" + scrollY);
        LogUtils.d(TAG, "OFfdet=" + mFloatingBarOffset);
        int alpha;
        if (scrollY >= mFloatingBarOffset) {
            alpha = ALPHA_NON_TRANSPARENT;
        } else {
            int clampedScrollY = scrollY <= 0 ? 0 : scrollY;
            alpha = ALPHA_NON_TRANSPARENT - ALPHA_NON_TRANSPARENT * (mFloatingBarOffset - clampedScrollY) / mFloatingBarOffset;
        }
        if (scrollY < mFloatingBarOffset) {
            // The background is reset to colorPrimary each time before the alpha is applied to
            // that new drawable.
            mCustomActionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mCustomActionBar.getBackground().setAlpha(alpha);
        } else {
            mCustomActionBar.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);
        }
        if (scrollY >= mFloatingBarOffset) {
            // INVISIBLE hides the top bar but keeps its space in
            // the layout.
            mFloatingBarTop.setVisibility(View.VISIBLE);
        } else {
            mFloatingBarTop.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.playAll, R.id.playAll_top})
    public void playAll(View v) {
        // Needs a non-empty list, because item 0 is read. The whole list becomes the local
        // playlist only when opening that first item returns true.
        if (UtilsFunction.openDownloadInfo(this, mDlList.get(0), false)) {
            PlayListSingleton.newInstance().initLocal(mDlList);
        }
    }

    @OnClick({ R.id.floating_bar_addto_cart,R.id.floating_bar_addto_cart_top})
    public void selectMore(View v) {
        // The next screen receives the same track list and the album name as its title.
        Intent intent = new Intent(this,DownloadSelectMoreActivity.class);
        intent.putExtra("list", mDlList);
        intent.putExtra("title", album.getName());
        startActivity(intent);
    }

    /**
     * Builds this album's finished track downloads from the download manager. It first refreshes
     * and saves each item's file size from its Task. An item is kept only if its purchase type is
     * not "TRACK_FREE", the manager reports no incomplete task for it, its type name equals the
     * task_download_track string, and its album id equals albumId.
     */
    public ArrayList<HiresDownloadDataInfo> getDownload(Long albumId) {

        ArrayList<HiresDownloadDataInfo> downloadItems = new ArrayList<>();
        for (HiresDownloadDataInfo dlInfo : HiresDownloadManager.getInstance().getDownloadDataInfoList()) {
            // Returns null when no Task has this name, in which case the stored size is left as it
            // is.
            Task task = Task.getTaskFromTaskName(dlInfo.getTaskName());
            if (task != null) {
                dlInfo.setFileSize(UtilsFunction.bytes2mbDouble(task.getSize()));
                dlInfo.save();
            }
            if (!("TRACK_FREE".equals(dlInfo.getPurchaseType()) || HiresDownloadManager.getInstance().isContainTaskForNotComplete(dlInfo) || !getResources().getString(R.string.task_download_track).equals(dlInfo.getTypeName()) || !dlInfo.getAlbumId().equals(albumId))) {
                downloadItems.add(dlInfo);
            }
        }
        return downloadItems;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        if (event != null && mDownloadAdapter != null) {
            event.getMessage().getMusicId();
            mDownloadAdapter.notifyDataSetChanged();
        }
    }

    public void onItemClick(View v, int position) {
    }

    public void onDeleteItemClick(View v, int position) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled like the action bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this,DownloadActivity.class);
            intent.putExtra("moreBack", 0);
            startActivity(intent);
            finish();
        }
        // The event still reaches super after finish.
        return super.onKeyDown(keyCode, event);
    }
}
