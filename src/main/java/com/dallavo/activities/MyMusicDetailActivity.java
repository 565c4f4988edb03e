/*
 * Shows one purchased album or track order as a scrollable page, loads its details from the server
 * or from the local store, and lets the user select tracks and start, stop or resume their
 * downloads. onCreate reads the intent extras, binds the views, builds the download listener and
 * then runs init, which sets up the views and the action bar and finally requests the data. A
 * successful or fallback load goes through bindAlbumDetailData, which refills mTrackWithInfoList,
 * the single list object shared by the adapter, the download listener and every select and
 * download method. The download manager reports progress to TrackDownloadlistener, and an EventBus
 * event reports finished downloads; both refresh the list and the select-all controls through
 * hideCheckBox.
 */
package com.dallavo.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.download.lb.assist.DownloadState;
import com.download.lb.assist.FailReason;
import com.download.lb.core.DownloadTaskRunnable;
import com.download.lb.listener.DownloadTaskListener;
import com.dallavo.R;
import com.dallavo.activities.base.BaseMusicActivity;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.downloadservice.HiresDownloadUtil;
import com.dallavo.fragments.ConnectionFailureFragment;
import com.dallavo.managers.share.SharePopupWindow;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.dao.AlbumDetail;
import com.dallavo.models.dao.TrackEntity;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Track;
import com.dallavo.models.db.bean.TrackDownloadInfo;
import com.dallavo.models.http.bean.MyMusicDetailContent;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.FastBlur;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.WaitingProgressDialog;
import com.dallavo.views.adapters.MyMusicAlbumDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMusicDetailActivity extends BaseMusicActivity
        implements NestedScrollView.OnScrollChangeListener,
        MyMusicAlbumDetailAdapter.DataChangeListener,
        ConnectionFailureFragment.RefreshPageListener {

    /**
     * Log tag for the scroll traces, taken from the runtime class name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Alpha bounds for the action bar background: 0 hides it and 255 makes it fully opaque, and
     * onScrollChange interpolates between them.
     */
    private static final int ALPHA_TRANSPARENT = 0;
    private static final int ALPHA_NON_TRANSPARENT = 255;

    @BindView(R.id.mymusic_album_detail_scroll)
    NestedScrollView album_detail_scroll;
    @BindView(R.id.mymusic_album_cover_blur)
    ImageView album_cover_blur;
    @BindView(R.id.mymusic_album_detail_floating_bar)
    LinearLayout mFloatingBar;
    @BindView(R.id.mymusic_album_detail_floating_bar_top)
    LinearLayout mFloatingBarTop;
    @BindView(R.id.mymusic_album_detail_floating_bar_middle)
    LinearLayout mFloatingBarMiddle;
    @BindView(R.id.mymusic_album_detail_content_l)
    FrameLayout mDetailTitle;
    @BindView(R.id.aritst)
    public TextView aritst;
    /**
     * Not bound by ButterKnife; initActionBar looks it up, so it is null until init has run and
     * bindAlbumDetailData needs init to run first.
     */
    public TextView name;
    @BindView(R.id.bitrate)
    public TextView bitrate;
    @BindView(R.id.format)
    public TextView format;
    @BindView(R.id.smallIcon)
    public ImageView smallIcon;
    @BindView(R.id.hiRes)
    public ImageView hiRes;
    @BindView(R.id.play_description)
    TextView mPlayDescription;
    /**
     * Set to false once the adapter refresh posted by hideCheckBox runs, and back to true one
     * second after each hideCheckBox call.
     */
    public boolean lock;

    @BindView(R.id.album_detail_selectall_check)
    CheckBox checkBox;
    @BindView(R.id.album_detail_selectall_check_top)
    CheckBox checkBox_top;

    @BindView(R.id.album_detail_selectall_check_ll)
    LinearLayout ll_selectall;

    @BindView(R.id.album_detail_selectall_check_ll_top)
    LinearLayout ll_selectall_top;

    @BindView(R.id.floating_bar_download_manager_top)
    TextView tv_download_manager_top;
    @BindView(R.id.floating_bar_download_manager)
    TextView tv_download_manager;
    @BindView(R.id.floating_bar_batch_download_top)
    TextView floating_bar_batch_download_top;
    @BindView(R.id.floating_bar_batch_download)
    TextView floating_bar_batch_download;

    @BindView(R.id.mymusic_album_detail_list_view)
    RecyclerView mItemListView;
    @BindView(R.id.track_count)
    TextView mTrackCount;

    private Context mContext;
    private DataRequestManager mDataRequestManager;

    private ConnectionFailureFragment mConnectionFailureFragment;
    /**
     * Starts as an empty album so the click handlers have an object before any data arrives;
     * bindAlbumDetailData replaces it.
     */
    private Album mPaidAlbum = new Album();

    private RelativeLayout mCustomActionBar;

    /**
     * Read from the "album_id" extra; it is -1 when the extra is missing.
     */
    private Long mAlbumId;
    private String mGoodType;
    private String mOrderId;

    private WaitingProgressDialog mWaitingProgressDialog;
    private MyMusicAlbumDetailAdapter mMyMusicAlbumDetailAdapter;
    private TrackDownloadlistener mTrackDownloadlistener;

    /**
     * Filled by bindAlbumDetailData with clear and addAll-style calls instead of being reassigned,
     * so the adapter and the listener, which hold this same object, always see the current tracks.
     */
    private List<TrackDownloadInfo> mTrackWithInfoList = new ArrayList<>();

    /**
     * Scroll distance at which the action bar becomes opaque and the top floating bar shows; it
     * stays 0 until onWindowFocusChanged first gets focus.
     */
    private int mFloatingBarOffset;
    private String mPurchasedDate;

    /**
     * Receives download callbacks for the tracks on this page and maps each task name back to a
     * row in the list it was given, so the adapter can redraw that row.
     */
    class TrackDownloadlistener implements DownloadTaskListener {
        /**
         * Same list object as mTrackWithInfoList, passed in by onCreate.
         */
        List itemList;

        public TrackDownloadlistener(List list) {
            itemList = list;
        }

        @Override
        public void onDownloadStarted(String taskName) {
            LogUtils.d("FBZ", "Download Start TASK=" + taskName, new Object[0]);

            updateListViewItem(taskName);
        }

        @Override
        public void onDownloadPaused(String taskName) {

            updateListViewItem(taskName);
        }

        /**
         * Finds the first row whose task name matches, stores the progress on its track and
         * redraws that row only; the loop stops at the first match, so duplicate task names update
         * just the first row.
         */
        @Override
        public void onDownloadProcess(String taskName, int progress, long size) {
            for (int position = 0; position < itemList.size(); position++) {
                Object object = itemList.get(position);
                if (HiresDownloadUtil.getTaskNameFromObject(object).equals(taskName)) {
                    HiresDownloadDataInfo info = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(taskName);
                    if (null != info) {
                        if (null != info.getId()) {
                            // Only TrackDownloadInfo rows carry a track to store the percentage
                            // on; other objects still get their row redrawn.
                            if (object instanceof TrackDownloadInfo)
                                ((TrackDownloadInfo) object).getTrack().setPenctage(progress);
                            if (null != mMyMusicAlbumDetailAdapter) {
                                mMyMusicAlbumDetailAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                    break;
                }
            }
        }

        @Override
        public void onDelete(String taskName) {

        }

        @Override
        public void onErron(String taskName, FailReason failReason) {
        }

        /**
         * Called on start and pause; besides redrawing the matching row it rechecks whether every
         * track is complete, which may hide the select-all controls.
         */
        private void updateListViewItem(String itemName) {
            for (int position = 0; position < itemList.size(); position++) {
                Object object = itemList.get(position);
                if (HiresDownloadUtil.getTaskNameFromObject(object).equals(itemName)) {
                    HiresDownloadDataInfo info = HiresDownloadDataInfo.getHiresDownloadDataInfoFromTaskName(itemName);
                    if (null != info) {
                        if (null != info.getId()) {
                            if (null != mMyMusicAlbumDetailAdapter) {
                                // hideCheckBox runs before the notifications so the adapter
                                // already knows the all-downloaded flag when it redraws.
                                hideCheckBox(MyMusicDetailActivity.this.checkAllDownload());
                                mMyMusicAlbumDetailAdapter.notifyItemChanged(position);
                                mMyMusicAlbumDetailAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, or the bound views would be null.
        setContentView(R.layout.mymusic_album_detail);

        ButterKnife.bind(this);

        mContext = this;

        Intent intent = getIntent();
        mAlbumId = intent.getLongExtra("album_id", -1);
        mGoodType = getIntent().getStringExtra("good_type");
        mOrderId = getIntent().getStringExtra("order_id");
        mPurchasedDate = getIntent().getStringExtra("purchased_date");
        // Built before init because initData leads to transformAndCheckTracks, which registers
        // this listener with the download manager.
        mTrackDownloadlistener = new TrackDownloadlistener(mTrackWithInfoList);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDataRequestManager != null) {
            mDataRequestManager.cancelJsonHRMRequest();
        }
        // The download manager outlives this page, so the tracks' listener is taken off it.
        for (TrackDownloadInfo info : mTrackWithInfoList) {
            // Removal is by task name, so each track's name must match the one used when it was
            // registered in transformAndCheckTracks or batchDownload.
            HiresDownloadManager.getInstance().removeDownloadListener(HiresDownloadUtil.getTaskNameFromObject(info), mTrackDownloadlistener);
        }
    }

    private void init() {
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        initSystemViews();
        initActionBar();
        initData();
    }

    /**
     * Returns true only when every track is COMPLETE, stopping at the first one that is not; an
     * empty list returns true, which hides the select-all controls.
     */
    public boolean checkAllDownload() {
        boolean allDownload = true;
        for (int i = 0; i < mTrackWithInfoList.size(); i++) {
            DownloadState state = HiresDownloadManager.getInstance().getDownloadState(
                    mTrackWithInfoList.get(i));
            if (state != DownloadState.COMPLETE) {
                allDownload = false;
                break;
            }
        }

        return allDownload;
    }

    /**
     * Fills the page log with the music drawer title, the album name shown in the action bar, and
     * the track name when a single-track order ("T") has exactly one row.
     */
    @Override
    protected PVLog setSpecialLogInfo(PVLog log) {
        String pageName = getString(R.string.navigation_drawer_item_music);
        log.setPageName(pageName);
        // name holds the album title after bindAlbumDetailData; before that it may be empty, and
        // then no album name is logged.
        CharSequence albumName = name.getText();
        if (albumName != null && albumName.length() > 0) {
            log.setAlbumName(albumName.toString().trim());
        }
        if (mGoodType.equals("T") && mTrackWithInfoList.size() == 1) {
            log.setMusicName(mTrackWithInfoList.get(0).getTrack().getName());
        }
        return log;
    }

    private void initSystemViews() {
        mDataRequestManager = new DataRequestManager(this);
        mConnectionFailureFragment = new ConnectionFailureFragment();

        // The adapter keeps the shared track list and reports checkbox changes back through
        // onListDataChangelistner.
        mMyMusicAlbumDetailAdapter = new MyMusicAlbumDetailAdapter(this, mTrackWithInfoList);
        mMyMusicAlbumDetailAdapter.setDataChangeListener(this);

        mItemListView.setLayoutManager(new LinearLayoutManager(this));
        mItemListView.setAdapter(mMyMusicAlbumDetailAdapter);
        // Lets the RecyclerView scroll as part of the NestedScrollView, so the scroll listener
        // sees one scroll position for the whole page.
        mItemListView.setNestedScrollingEnabled(false);

        // Posting with no delay runs the scroll after the current message, once the views have
        // been laid out, so the page starts at the top.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                album_detail_scroll.scrollTo(0, 0);
            }
        }, 0);

        // The top copy of the floating bar stays hidden until onScrollChange shows it at the
        // offset.
        mFloatingBarTop.setVisibility(View.GONE);
        mPlayDescription.setText(R.string.hires_play_description);
    }

    /**
     * Sets up the custom action bar, starting transparent so the blurred cover shows through until
     * the user scrolls.
     */
    private void initActionBar() {
        name = (TextView) findViewById(R.id.action_bar_title_text);
        ImageButton backBtn = (ImageButton) findViewById(R.id.action_bar_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyMusicDetailActivity activity = (MyMusicDetailActivity) mContext;
                activity.finish();
            }
        });

        mCustomActionBar = (RelativeLayout) findViewById(R.id.action_bar_rl);
        mCustomActionBar.getBackground().setAlpha(ALPHA_TRANSPARENT);

        album_detail_scroll.setOnScrollChangeListener(this);

        // On Lollipop and later a cover view for the status bar area is made visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.mymusic_album_detail_status_bar_cover).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Recomputed on each gain of focus, so the offset follows layout changes that happen
        // between focus events.
        if (hasFocus) {
            // Distance the content must scroll before it reaches the action bar
            mFloatingBarOffset = findViewById(R.id.detail_content_include).getTop() - mCustomActionBar.getBottom();
        }
    }

    /**
     * Shows the progress dialog and asks for the paid album detail; every callback path cancels
     * the dialog.
     */
    private void initData() {
        mWaitingProgressDialog.showProgressDialog();
        mDataRequestManager.getPaidAlbumDetail(mAlbumId, mOrderId, mGoodType, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<MyMusicDetailContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<MyMusicDetailContent> baseHttpResponse) {
                if (album_detail_scroll != null) {
                    album_detail_scroll.setVisibility(View.VISIBLE);
                }

                MyMusicDetailContent myMusicDetailContent = baseHttpResponse.getContent();

                // Only this success path sends the page log; the offline fallback below binds data
                // without logging.
                bindAlbumDetailData(myMusicDetailContent.getAlbum());
                mWaitingProgressDialog.cancel();
                sendPvLog();
            }

            @Override
            public void onFailure(Throwable throwable, int code, String message) {
                showGetInfoError();

                mWaitingProgressDialog.cancel();
            }

            @Override
            public void onError(String message) {
                // Fall back to the locally stored album when the request fails
                if (null != AlbumDetail.findById(mAlbumId)) {
                    if (album_detail_scroll != null) {
                        album_detail_scroll.setVisibility(View.VISIBLE);
                    }

                    // Album is rebuilt from the stored AlbumDetail, and its tracks are replaced
                    // only when the store has at least one track for this album.
                    Album mBasicAlbum = new Album(AlbumDetail.findById(mAlbumId));
                    if (null != TrackEntity.getByAlbu(mAlbumId) && TrackEntity.getByAlbu(mAlbumId).size() > 0) {
                        mBasicAlbum.setTracks(TrackEntity.getByAlbu(mAlbumId));
                    }
                    bindAlbumDetailData(mBasicAlbum);

                    mWaitingProgressDialog.cancel();
                } else {
                    showGetInfoError();

                    mWaitingProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Keeps the album, stores it locally, starts the cover load and fills the header and the track
     * list; the cover arrives later, after this method has returned.
     */
    public void bindAlbumDetailData(Album album) {
        mPaidAlbum = album;
        // mPaidAlbum is assigned on the line before, so saveLocalAlbum builds its record from this
        // same album.
        saveLocalAlbum(album);

        ImageLoaderUtil.displayImage(album.getSmallIcon(), smallIcon, new BitmapImageViewTarget(smallIcon) {
            // Left empty so the full-size bitmap is never put in the view; onResourceReady sets a
            // scaled one instead.
            @Override
            protected void setResource(Bitmap biptmap) {
                // The bitmap is set in onResourceReady
            }

            // Downsample the cover and use a blurred copy as the background
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                super.onResourceReady(bitmap, transition);
                // The scaled bitmap serves as both the small icon and the input to the blur, so
                // both images come from one decode.
                Bitmap scalBitmap = ImageLoaderUtil.getScaleBmp(bitmap, smallIcon);
                smallIcon.setImageBitmap(scalBitmap);

                Bitmap blurred = FastBlur.fastblurWithScale(scalBitmap, 0.5f, 15);
                album_cover_blur.setImageBitmap(blurred);
            }
        });
        // The badge is only ever hidden here, never shown again, so it depends on its initial
        // visibility in the layout.
        if (!album.getHiresFlag()) {
            hiRes.setVisibility(View.GONE);
        }
        aritst.setText(album.getAritst());
        name.setText(album.getName());
        bitrate.setText(album.getBitrate());
        format.setText(album.getFormat());
        // Track count comes from the album's own list, before the list is converted below.
        mTrackCount.setText(Integer.toString(album.getTracks().size()));

        mTrackWithInfoList.clear();
        // Each track becomes a TrackDownloadInfo carrying the order context, and unfinished
        // downloads get this page's listener attached.
        transformAndCheckTracks(album.getTracks(), mTrackWithInfoList);
        mMyMusicAlbumDetailAdapter.setPurchasedDate(mPurchasedDate);
        // A reload resets the select-all controls for the new list, and clears every check when
        // all tracks are already complete.
        hideCheckBox(checkAllDownload());
    }

    /**
     * Converts each Track with the order's type, id, album id and purchase date, and appends it to
     * the output in the same order.
     */
    private void transformAndCheckTracks(List<Track> inputTracks, List<TrackDownloadInfo> outputTracks) {
        for (int i = 0; i < inputTracks.size(); i++) {
            TrackDownloadInfo infoOut = HiresDownloadUtil.transformTrackToTrackWithInfo(mGoodType, mOrderId, mAlbumId, inputTracks.get(i), mPurchasedDate, null);
            // Only tasks the manager holds and has not completed get the listener; finished or
            // unknown tasks are listened to when batchDownload or UpdateDownloadState starts them.
            if (HiresDownloadManager.getInstance().isContainTaskForNotComplete(infoOut)) {
                HiresDownloadManager.getInstance().addDownloadListener(HiresDownloadUtil.getTaskNameFromObject(infoOut), mTrackDownloadlistener);
            }
            outputTracks.add(infoOut);
        }
    }

    @OnClick(R.id.album_detail_info)
    public void albumInfo(View view) {
        if (null != mPaidAlbum) {
            Intent intent = new Intent(getApplicationContext(), AlbumDetailInfoActivity.class);
            intent.putExtra("album_id", mPaidAlbum.getId());
            intent.putExtra("album_name", mPaidAlbum.getName());
            startActivity(intent);
        }
    }

    @OnClick(R.id.mymusic_album_detail_share_bt)
    public void albumShare(View view) {
        // The share window gets the current album's id, name, artist and cover, together with
        // fixed arguments 1, false and false.
        SharePopupWindow.show(this, mPaidAlbum.getId(), mPaidAlbum.getName(), mPaidAlbum.getAritst(),
                mPaidAlbum.getSmallIcon(), 1, false, false);
    }

    @OnClick(R.id.album_detail_comment)
    public void albumcommentList(View view) {
        if (null != mPaidAlbum) {
            Intent intent = new Intent(getApplicationContext(), AlbumCommentAllActivity.class);
            intent.putExtra("album_id", mPaidAlbum.getId());
            intent.putExtra("album_name", mPaidAlbum.getName());
            startActivity(intent);
        }
    }

    /**
     * Starts every checked track whose task is not already DOWNLOADING; tracks in any other state,
     * complete ones included, are passed to startDownload.
     */
    @OnClick(R.id.floating_bar_batch_download)
    public void batchDownload(View view) {
        LogUtils.d("FBZ", 	"BatchDownload Click", new Object[0]);
        for (int i = 0; i < mTrackWithInfoList.size(); i++) {
            TrackDownloadInfo infoIN = mTrackWithInfoList.get(i);
            Track track = infoIN.getTrack();

            if( track.isChecked() ) {
                // The purchase type is set just before starting, so the download record carries it
                // no matter how the row was built.
                infoIN.setPurchaseType("TRACK_PURCHASED");
                if (HiresDownloadManager.getInstance().getDownloadState((infoIN)) != DownloadState.DOWNLOADING) {
                    HiresDownloadManager.getInstance().startDownload(this, infoIN, mTrackDownloadlistener);
                }
            }
        }
    }

    /**
     * Same action as batchDownload, for the copy of the bar pinned under the action bar.
     */
    @OnClick(R.id.floating_bar_batch_download_top)
    public void batchDownloadTop(View view) {
        LogUtils.d("FBZ", 	"BatchDownload Click", new Object[0]);
        for (int i = 0; i < mTrackWithInfoList.size(); i++) {
            TrackDownloadInfo infoIN = mTrackWithInfoList.get(i);
            Track track = infoIN.getTrack();

            if( track.isChecked() ) {
                infoIN.setPurchaseType("TRACK_PURCHASED");
                if (HiresDownloadManager.getInstance().getDownloadState((infoIN)) != DownloadState.DOWNLOADING) {
                    HiresDownloadManager.getInstance().startDownload(this, infoIN, mTrackDownloadlistener);
                }
            }
        }
    }

    @OnClick(R.id.album_detail_selectall)
    public void selectAllTrack(View view) {
        // The checkbox is looked up inside the clicked row, so the whole row acts as the toggle.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.album_detail_selectall_check);
        boolean bChecked = checkBox.isChecked();
        checkBox.setChecked(!bChecked);

        // Applies the new state to the tracks, then lets updateSelectCount bring both checkboxes
        // into line with the actual selection.
        this.setIsAllTracksChecked(checkBox.isChecked());
        this.updateSelectCount();

        mMyMusicAlbumDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Same toggle as selectAllTrack, for the pinned top bar.
     */
    @OnClick(R.id.album_detail_selectall_top)
    public void selectAllTrackTop(View view) {
        CheckBox checkBox_top = (CheckBox) view.findViewById(R.id.album_detail_selectall_check_top);
        boolean bChecked = checkBox_top.isChecked();
        checkBox_top.setChecked(!bChecked);

        this.setIsAllTracksChecked(checkBox_top.isChecked());
        this.updateSelectCount();

        mMyMusicAlbumDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Unchecking clears every track, while checking only marks tracks in STOPED, NOTINIT, FAILED
     * or DELETE, so rows that are downloading, waiting or complete stay as they are.
     */
    public void setIsAllTracksChecked(boolean bChecked) {
        for (int i = 0; i < mTrackWithInfoList.size(); i++) {
            Track track = mTrackWithInfoList.get(i).getTrack();
            DownloadState state = HiresDownloadManager.getInstance().getDownloadState(
                    mTrackWithInfoList.get(i));

            // Only tracks that can still be downloaded get checked
            if (!bChecked || state.equals(DownloadState.STOPED) || state.equals(DownloadState.NOTINIT) || state.equals(DownloadState.FAILED) || state.equals(DownloadState.DELETE))
                track.setIsChecked(bChecked);
        }
    }

    /**
     * Counts tracks whose state is STOPED, NOTINIT, FAILED or DELETE, the same states
     * setIsAllTracksChecked can check.
     */
    public int canDownloadCount() {
        int iCanDownLoadCount = 0;

        for (int i = 0; i < mTrackWithInfoList.size(); i++) {
            Track track = mTrackWithInfoList.get(i).getTrack();
            DownloadState state = HiresDownloadManager.getInstance().getDownloadState(
                    mTrackWithInfoList.get(i));

            if (state.equals(DownloadState.STOPED) || state.equals(DownloadState.NOTINIT) || state.equals(DownloadState.FAILED) || state.equals(DownloadState.DELETE))
                iCanDownLoadCount++;
        }
        return iCanDownLoadCount;
    }

    /**
     * Syncs both select-all checkboxes and both batch buttons with the checked tracks. For
     * example, with five tracks of which two are complete and three downloadable, checking all
     * three makes 3 equal 3 and ticks both boxes, while checking two leaves them unticked.
     */
    public void updateSelectCount() {
        int iSelectCount = 0;

        for (int i = 0; i < mTrackWithInfoList.size(); i++) {
            Track track = mTrackWithInfoList.get(i).getTrack();
            if (track.isChecked()) {
                iSelectCount++;
            }
        }

        int iCanDownloadCount = this.canDownloadCount();

        // When no track can be downloaded and none is checked, 0 equals 0 and both boxes are
        // ticked.
        if (iSelectCount == iCanDownloadCount) {
            ((CheckBox) findViewById(R.id.album_detail_selectall_check)).setChecked(true);
            ((CheckBox) findViewById(R.id.album_detail_selectall_check_top)).setChecked(true);
        } else {
            ((CheckBox) findViewById(R.id.album_detail_selectall_check)).setChecked(false);
            ((CheckBox) findViewById(R.id.album_detail_selectall_check_top)).setChecked(false);
        }

        // Buttons are greyed and disabled only when nothing is checked and at least one track is
        // unfinished; with all tracks complete they stay enabled and blue.
        if (iSelectCount <= 0 && !(this.checkAllDownload())) {
            findViewById(R.id.floating_bar_batch_download).setEnabled(false);
            findViewById(R.id.floating_bar_batch_download_top).setEnabled(false);
            findViewById(R.id.floating_bar_batch_download)
                    .setBackgroundResource(R.drawable.round_text_bg_gray);
            findViewById(R.id.floating_bar_batch_download_top)
                    .setBackgroundResource(R.drawable.round_text_bg_gray);
        } else {
            findViewById(R.id.floating_bar_batch_download).setEnabled(true);
            findViewById(R.id.floating_bar_batch_download_top).setEnabled(true);
            findViewById(R.id.floating_bar_batch_download)
                    .setBackgroundResource(R.drawable.round_text_bg_blue);
            findViewById(R.id.floating_bar_batch_download_top)
                    .setBackgroundResource(R.drawable.round_text_bg_blue);
        }
    }

    /**
     * Passes the all-downloaded flag to the adapter, hides or shows both select-all rows, and when
     * everything is complete clears all checks and recounts.
     */
    public void hideCheckBox(final boolean allDownload) {
        mMyMusicAlbumDetailAdapter.setAllDownload(allDownload);

        ll_selectall.setVisibility(allDownload ? View.GONE : View.VISIBLE);
        ll_selectall_top.setVisibility(allDownload ? View.GONE : View.VISIBLE);

        if (allDownload) {
            checkBox_top.setChecked(false);
            checkBox.setChecked(false);
            setIsAllTracksChecked(false);
            updateSelectCount();
        }

        // The adapter refresh is posted rather than run at once, so it follows the changes this
        // call has made.
        new Handler().post(new Runnable() {
            public void run() {
                mMyMusicAlbumDetailAdapter.notifyDataSetChanged();
                lock = false;
            }
        });

        // Posted one second after the call; each hideCheckBox posts its own, so lock can go true
        // while a later refresh is still pending.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                lock = true;
            }
        }, 1 * 1000);
    }

    /**
     * The adapter calls this after a row's checkbox changes, so the select-all boxes and batch
     * buttons follow single-row edits.
     */
    @Override
    public void onListDataChangelistner(int position) {
        updateSelectCount();
    }

    /**
     * Toggles one row's download: DOWNLOADING or WAITING stop it, FAILED, STOPED or NOTINIT start
     * it with this page's listener, and COMPLETE or DELETE change nothing.
     */
    public void UpdateDownloadState(Object ob) {
        // The all-downloaded check runs before the state change below, so it reflects the state
        // before this toggle.
        hideCheckBox(checkAllDownload());

        DownloadState state = HiresDownloadManager.getInstance().getDownloadState(ob);
        switch (state) {
            case DOWNLOADING:
                HiresDownloadManager.getInstance().stopDownload(ob);
                break;
            case COMPLETE:
                break;
            case FAILED:
            case STOPED:
            case NOTINIT:
                AlbumDetail album = new AlbumDetail(mPaidAlbum);

                ((TrackDownloadInfo) ob).setPurchaseType("TRACK_PURCHASED");
                HiresDownloadManager.getInstance().startDownload(this, (TrackDownloadInfo) ob, mTrackDownloadlistener);
                break;
            case WAITING:
                HiresDownloadManager.getInstance().stopDownload(ob);
                break;
            case DELETE:
                break;
            default:
                break;
        }
    }

    /**
     * Drives the action bar fade and the pinned floating bar from the scroll position.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        LogUtils.d(TAG, "scrollY=" + scrollY, new Object[0]);
        LogUtils.d(TAG, "OFfdet=" + mFloatingBarOffset, new Object[0]);

        // Fade the action bar in while scrolling towards the floating bar offset
        if (scrollY < mFloatingBarOffset) {
            // Negative overscroll counts as 0, so the alpha never drops below transparent.
            int clampedScrollY = scrollY > 0 ? scrollY : 0;
            int scrollYOffsetDelta = mFloatingBarOffset - clampedScrollY;
            // Alpha grows linearly with scroll. For example, with an offset of 200 and scrollY 50,
            // the delta is 150, 255 times 150 divided by 200 gives 191, and 255 minus 191 leaves
            // 64.
            int alpha = ((ALPHA_NON_TRANSPARENT - ALPHA_TRANSPARENT) * (scrollYOffsetDelta)) / mFloatingBarOffset;
            alpha = ALPHA_NON_TRANSPARENT - alpha;
            // The colour is set again on each scroll before the alpha, so the alpha applies to the
            // primary-colour background.
            mCustomActionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mCustomActionBar.getBackground().setAlpha(alpha);
        } else {
            mCustomActionBar.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);
        }
        // At or past the offset the top bar appears; before it the bar is INVISIBLE and still
        // takes its space, unlike the GONE set at start.
        if (scrollY >= mFloatingBarOffset) {
            mFloatingBarTop.setVisibility(View.VISIBLE);
        } else {
            mFloatingBarTop.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Called by the failure page's retry: removes that page, makes the action bar transparent
     * again and repeats the request.
     */
    @Override
    public void onRefresh() {
        getFragmentManager().beginTransaction().remove(mConnectionFailureFragment).commitAllowingStateLoss();
        mCustomActionBar.getBackground().setAlpha(ALPHA_TRANSPARENT);
        this.initData();
    }

    private void showGetInfoError() {
        // Guarded by isAdded, so repeated failures do not put the failure page in a second time.
        if(!mConnectionFailureFragment.isAdded()){
            album_detail_scroll.setVisibility(View.GONE);
            // The scroll view is hidden, so the action bar is made opaque to stay readable over
            // the failure page.
            mCustomActionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mCustomActionBar.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);

            // 2 when a connection is available, 1 when there is none
            int status = UtilsFunction.isConnectionAvailable(MyMusicDetailActivity.this) ? 2 : 1;
            Bundle bundle = new Bundle();
            bundle.putInt("failure_status", status);
            mConnectionFailureFragment.setArguments(bundle);

            // State-loss commits let this run from a network callback even after the activity has
            // saved its state.
            getFragmentManager().beginTransaction().replace(R.id.container, mConnectionFailureFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Writes the album record and, when the album has at least one track, its tracks under the
     * stored album id, so onError can later rebuild the page offline.
     */
    public void saveLocalAlbum(Album album) {
        AlbumDetail mBasicAlbum = new AlbumDetail(mPaidAlbum);
        AlbumDetail.insert(mBasicAlbum);
        if (null != album.getTracks() && album.getTracks().size() > 0) {
            TrackEntity.insert(album.getTracks(), mBasicAlbum.getAlbumId());
        }
    }

    /**
     * EventBus delivers this on the main thread, so it can touch views; only events reporting
     * success recheck the completion state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadComplete(DownloadTaskRunnable.downloadState event) {
        Boolean state = event.getDownLoadState();
        if(state) {
            hideCheckBox(checkAllDownload());
        }
    }

    /**
     * Both download-manager buttons, in the main and the pinned bar, open the download list.
     */
    @OnClick({R.id.floating_bar_download_manager,R.id.floating_bar_download_manager_top})
    public void goToDownload(View view){

        Intent intent = new Intent(this, DownloadActivity.class);
        startActivity(intent);
    }
}
