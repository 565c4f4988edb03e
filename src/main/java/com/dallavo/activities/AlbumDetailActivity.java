/*
 * Shows one album's detail page: processNewIntent reads the album id from an extra or a uri query
 * parameter, and initDetailData fetches the album. On success it binds the cover, blurred
 * backdrop, prices, per-disc track lists and cover gallery, then starts the similar-album and
 * follow-state requests. Scroll events fade in the custom action bar and move the purchase
 * floating bar from a middle container to a top container once the scroll passes
 * mFloatingBarOffset. Track check changes call back into onListDataChangelistner to recount
 * selections, and the cart buttons save CartGoods rows and refresh the badge. Request failures
 * swap the scroll content for a ConnectionFailureFragment, whose refresh repeats the detail
 * request.
 */
package com.dallavo.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lorvonor.adapter.GuideViewPagerAdatper;
import com.lorvonor.utils.DisplayUtils;
import com.dallavo.R;
import com.dallavo.activities.base.BaseMusicActivity;
import com.dallavo.downloadservice.DownloadAuditionHelper;
import com.dallavo.fragments.ConnectionFailureFragment;
import com.dallavo.managers.share.SharePopupWindow;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.CartGoods;
import com.dallavo.models.db.bean.Track;
import com.dallavo.models.http.bean.AlbumDetailContent;
import com.dallavo.models.http.bean.AlbumFollowStateContent;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.models.http.bean.SimilarAlbumListContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.universal.bean.FollowBean;
import com.dallavo.utils.Constants;
import com.dallavo.utils.FastBlur;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.PrivacyUtil;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.MyScrollView;
import com.dallavo.views.WaitingProgressDialog;
import com.dallavo.views.adapters.AlbumDetailTracksListAdapter;
import com.dallavo.views.adapters.AlbumHorizontalListAdapter;
import com.linearlistview.LinearListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the scroll listener, the track list data-change listener and the refresh
 * target of the failure fragment, so those three callbacks arrive here.
 */
public class AlbumDetailActivity extends BaseMusicActivity
        implements MyScrollView.OnScrollListener, AlbumDetailTracksListAdapter.DataChangeListener,
        ConnectionFailureFragment.RefreshPageListener {
    /**
     * Built from the runtime class name and used as the tag in every log call.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Shown when the detail request starts. It is closed by cancelShowDialog, which runs when the
     * similar-album request ends or when showGetInfoError runs, not when the detail request
     * succeeds.
     */
    private WaitingProgressDialog mWaitingProgressDialog;

    /**
     * One fragment instance serves the whole activity; showGetInfoError checks isAdded so it is
     * never added twice, and onRefresh removes it.
     */
    private ConnectionFailureFragment mConnectionFailureFragment;

    /**
     * Its height is replaced by setIncomplete when the album is not full.
     */
    @BindView(R.id.album_detail_content_l)
    FrameLayout mDetailTitle;

    /**
     * Cleared and refilled from album.getTracks() each time bindAlbumDetailData runs, so repeated
     * loads do not pile up entries.
     */
    private ArrayList<Track> tracks = new ArrayList<Track>();
    /**
     * Stays null until the detail request succeeds. addToCart, albumComment, albumInfo, albumShare
     * and setAlbumImageFull check it before use.
     */
    Album mAlbum = null;
    /**
     * The related-album adapter is built over this same list object, so updates clear and refill
     * it in place instead of assigning a new list.
     */
    private List<Album> mRelatedAlbums = new ArrayList<>();
    private AlbumHorizontalListAdapter mRelatedAlbumListAdapter;

    private DataRequestManager mDataRequestManager;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    @BindView(R.id.rl_bottom_full)
    RelativeLayout rl_bottom_full;

    @BindView(R.id.album_detail_list_view)
    RecyclerView mItemListView;

    /**
     * Reassigned each time a disc row is bound in the recycler adapter, so it holds the adapter of
     * the most recently bound row.
     */
    AlbumDetailTracksListAdapter mTrackListAdapter;
    @BindView(R.id.albumview_comment_count)
    TextView mCommentCount;

    @BindView(R.id.related_album_layout)
    LinearLayout mRelatedAlbumLayout;
    @BindView(R.id.related_album_title)
    TextView mRelatedAlbumListTitle;
    @BindView(R.id.related_album_list)
    RecyclerView mRelatedAlbumListView;

    @BindView(R.id.album_detail_single_support_ll)
    LinearLayout mAlbumDetailSingleSupport;

    // 关注区域相关控件
    @BindView(R.id.albumview_info_ll)
    LinearLayout mAlbumViewInfo;// 专辑信息区域
    @BindView(R.id.albumview_share_ll)
    LinearLayout mAlbumViewShare;// 分享区域
    @BindView(R.id.attention_follow)
    ImageView mAttentionFollow;// 关注图标
    @BindView(R.id.album_detail_floating_bar)
    LinearLayout mFloatingBar;// 底部购买信息区域
    @BindView(R.id.album_detail_floating_bar_top)
    LinearLayout mFloatingBarTop;// 吸顶状态时，用于放置底部购买信息区域
    @BindView(R.id.album_detail_floating_bar_middle)
    LinearLayout mFloatingBarMiddle;// 底部购买信息区域所在父布局
    @BindView(R.id.floating_bar_select_count)
    LinearLayout mCheckTrackNum; //选中track的数量
    @BindView(R.id.floating_bar_addto_cart)
    TextView floating_bar_addto_cart;// 加购物车按钮
    @BindView(R.id.floating_bar_album_cart)
    TextView floating_bar_album_cart; // 无法单独购买按钮

    @BindView(R.id.followed_state_ll)
    LinearLayout mFollowedState;

    /**
     * Scroll distance at which the floating bar moves to the top container and the action bar
     * becomes fully opaque. It stays 0 until onWindowFocusChanged or moveToCenter measures it.
     */
    private int mFloatingBarOffset;

    /**
     * Stays -1 when neither the extra nor the uri supplies an album id. That value is still sent
     * to the detail request and the PV log.
     */
    private long mAlbumId = -1;
    private long mTrackId = -1; //需要定位的track
    /**
     * Captured once in onCreate; moveToCenter subtracts half of it so the target disc row lands
     * mid-screen.
     */
    private int mScreenHeight = 0;

    @BindView(R.id.album_cover_blur)
    ImageView album_cover_blur;

    @BindView(R.id.aritst)
    public TextView aritst;
    @BindView(R.id.description)
    public TextView hiresDescription;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.discountPrice)
    public TextView discountPrice;
    @BindView(R.id.bitrate)
    public TextView bitrate;
    @BindView(R.id.format)
    public TextView format;
    @BindView(R.id.smallIcon)
    public ImageView smallIcon;
    @BindView(R.id.fullIcon)
    public ImageView mFullIcon;
    /**
     * Not bound by ButterKnife; initSystemViews looks it up in the action bar, and
     * setSpecialLogInfo reads its text as the album name.
     */
    public TextView name;
    @BindView(R.id.hiRes)
    public ImageView hiRes;
    /**
     * Cart badge text. It is set from CartGoods.count on resume, on each new intent, after each
     * cart add and in updateSelectCount, with negative counts shown as 0.
     */
    @BindView(R.id.fab_count)
    TextView fabCount;

    @BindView(R.id.select_count)
    public TextView selectCount;

    /**
     * Holds one dot per gallery image; initViewPager rebuilds it on every call.
     */
    @BindView(R.id.ll_points)
    LinearLayout llPoints;

    /**
     * The moving indicator dot; its left margin follows vpGuide scrolling by multiples of
     * diatance.
     */
    @BindView(R.id.v_redpoint)
    ImageView vRedpoint;

    /**
     * Inline cover gallery (center-cropped); vp_guide_full shows the same imageUrls fit-centered
     * inside the rl_full_image overlay.
     */
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;

    @BindView(R.id.vp_guide_full)
    ViewPager vp_guide_full;

    /**
     * Overlay holding the full-size gallery; tapping it or pressing back hides it.
     */
    @BindView(R.id.rl_full_image)
    RelativeLayout rl_full_image;

    @BindView(R.id.tv_picIndex)
    TextView tv_picIndex;

    @BindView(R.id.album_detail_scroll)
    MyScrollView album_detail_scroll;

    @BindView(R.id.tv_follow)
    TextView tv_follow;

    /**
     * Pixel gap between the first two dots, measured on every global layout. With fewer than two
     * dots the lookup throws, the exception is swallowed, and the value stays 0, so the red dot
     * does not move.
     */
    private int diatance;

    /**
     * Recreated on every initViewPager call, one for each of the two pagers.
     */
    private GuideViewPagerAdatper	adatper;
    private GuideViewPagerAdatper	adatperFull;

    private RelativeLayout mCustomActionBar;
    private Context mContext;

    /**
     * Optional referrer extra copied into the PV log only when present.
     */
    private String mReferrer = null;

    // 背景透明度：0 完全透明，255 完全不透明
    private static final int ALPHA_TRANSPARENT = 0;
    private static final int ALPHA_NON_TRANSPARENT = 255;

    /**
     * Parallel image lists for the inline and full-size pagers, both built from imageUrls in the
     * same order.
     */
    private List<ImageView> viewList = new ArrayList<>();
    private List<ImageView> viewListFull = new ArrayList<>();
    /**
     * Front cover URL first, then the back covers; filled in initDetailData just before
     * initViewPager.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, "task:" + getTaskId(), new Object[0]);
        setContentView(R.layout.album_detail);
        ButterKnife.bind(this);
        mContext = this;
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Must follow ButterKnife.bind, because init wires listeners on bound views and
        // processNewIntent starts the data load.
        init();
    }

    private void initViewPager() {
        //设定viewPager的宽高
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics includes the system bar areas, so the full-size pager is centered against
        // the whole physical screen.
        getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);//得屏幕的宽高信息

        // A square pager as wide as the screen.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(outMetrics.widthPixels, outMetrics.widthPixels);

        // Centers the square vertically. For example, on a 1080 x 2340 screen the top margin is
        // (2340 - 1080) / 2 = 630.
        lp.topMargin = (outMetrics.heightPixels - outMetrics.widthPixels)/2;
        vp_guide_full.setLayoutParams(lp);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //专辑正反封
        viewList.clear();
        llPoints.removeAllViews();
        int imageLength = imageUrls.size();
        for (int i = 0; i < imageLength; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtil.displayImage(imageUrls.get(i), imageView);
            viewList.add(imageView);

            // A final copy of the loop index is needed for use inside the anonymous click
            // listener.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rl_full_image.setVisibility(View.VISIBLE);
                    vp_guide_full.setCurrentItem(finalI);
                    // Opens the overlay on the tapped image and shows a one-based index; tapping
                    // the second of three images gives "2/3".
                    tv_picIndex.setText(Integer.toString(finalI + 1) + "/" + viewList.size());
                }
            });

            // 每循环一次添加一个点
            View pointView = new View(getApplicationContext());
            pointView.setBackgroundResource(R.mipmap.icn_general_swith_unfocus);// 设置点的背景
            // 给每个点设置宽高和边距
            int dpValue = DisplayUtils.dp2px(this, 10);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpValue, dpValue);
            if (i != 0) {
                layoutParams.leftMargin = 20;
            }
            pointView.setLayoutParams(layoutParams);
            llPoints.addView(pointView);
        }

        adatper = new GuideViewPagerAdatper(viewList);
        vpGuide.setAdapter(adatper);

        RelativeLayout.LayoutParams vRedpointParams = (RelativeLayout.LayoutParams)
                vRedpoint.getLayoutParams();
        // Moves the red dot back to the first dot position, because the rebuilt pager starts on
        // page 0.
        vRedpointParams.leftMargin = 0;
        vRedpoint.setLayoutParams(vRedpointParams);

        viewListFull.clear();
        for (int i = 0; i < imageLength; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            // FIT_CENTER shows the whole image in the full-size view, while the inline copies use
            // CENTER_CROP.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoaderUtil.displayImage(imageUrls.get(i), imageView);
            viewListFull.add(imageView);
        }

        adatperFull = new GuideViewPagerAdatper(viewListFull);
        vp_guide_full.setAdapter(adatperFull);
    }

    @OnClick(R.id.rl_full_image)
    public void hideFullImage(View view) {
        rl_full_image.setVisibility(View.GONE);
    }

    private void initListener() {
        // Global layout callbacks repeat on every layout pass, so diatance is refreshed whenever
        // the dots are re-laid out.
        vRedpoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    diatance = llPoints.getChildAt(1).getLeft()
                            - llPoints.getChildAt(0).getLeft();
                } catch (Exception e) {

                }
            }
        });

        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffestPixels) {
                // Moves the red dot in step with the swipe. With diatance 50, position 1 and
                // offset 0.4, the margin is 50 * 1.4 = 70.
                float leftMar = diatance * (position + positionOffset);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vRedpoint
                        .getLayoutParams();// 获取当前红点的布局参数
                params.leftMargin = Math.round(leftMar);// 设置左边距
                vRedpoint.setLayoutParams(params);// 重新给小红点设置布局参数
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        vp_guide_full.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffestPixels) {
                // Updates the index as pages scroll; position is the page on the left during a
                // swipe, so the label changes only once the next page is fully reached.
                tv_picIndex.setText(position + 1 + "/" + viewListFull.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so processNewIntent, which calls getIntent, reads the extras
        // of the new launch rather than the old one.
        setIntent(intent);
        processNewIntent();
    }

    @Override
    protected void onDestroy() {
        if (mDataRequestManager != null) {
            // Runs before super.onDestroy so outstanding requests made through this manager are
            // cancelled while the activity is still intact.
            mDataRequestManager.cancelJsonHRMRequest();
        }
        super.onDestroy();
    }

    /**
     * Order matters: the request manager and progress dialog must exist before processNewIntent
     * calls initDetailData, and the views must be wired before data arrives.
     */
    private void init() {
        mDataRequestManager = new DataRequestManager(this);
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        mConnectionFailureFragment = new ConnectionFailureFragment();
        initSystemViews();
        initListener();
        processNewIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends any audition download handled by DownloadAuditionHelper whenever the page leaves
        // the foreground.
        DownloadAuditionHelper.getInstance(this).exitDownloadAudition();
    }

    @Override
    public void onBackPressed() {
        LogUtils.d(TAG, "onBackPressed()...", new Object[0]);
        // Back first closes the large cover, then the gallery overlay, and leaves the activity
        // only when neither is open.
        if (mFullIcon.getVisibility() == View.VISIBLE) {
            setAlbumImageFull(false);
            return;
        }
        if (rl_full_image.getVisibility() == View.VISIBLE) {
            rl_full_image.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
        finish();
    }

    private void initSystemViews() {
        setTheme(R.style.AppTheme_ColorTranslucentThemeNoActionBar);

        name = findViewById(R.id.action_bar_title_text);

        ImageButton actionBarLeftButton = findViewById(R.id.action_bar_back);
        actionBarLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AlbumDetailActivity) mContext).finish();
            }
        });

        mCustomActionBar = findViewById(R.id.action_bar_rl);
        mCustomActionBar.setBackgroundColor(ContextCompat.getColor(AlbumDetailActivity.this, R.color.colorPrimary));
        // The action bar starts with an opaque primary color at alpha 0; changeAlpha then raises
        // the alpha as the page scrolls.
        mCustomActionBar.getBackground().setAlpha(ALPHA_TRANSPARENT);//设置图标完全透明

        // The status bar cover view is shown only on Lollipop and newer.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            View status_bar_color = findViewById(R.id.mymusic_album_detail_status_bar_cover);
            status_bar_color.setVisibility(View.VISIBLE);
        }

        album_detail_scroll.setOnScrollListener(this);

        smallIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlbumImageFull(true);
            }
        });

        mFullIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlbumImageFull(false);
            }
        });

        // 设置专辑详情关注点击事件
        mFollowedState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following needs both privacy consent and a logged-in flag; otherwise the login
                // platform list opens and the follow state is not changed.
                if (PrivacyUtil.isIsAgree(AlbumDetailActivity.this)
                        && LocalPreferences.getInstance(AlbumDetailActivity.this).getLoginFlag()) {
                    updateAlbumFollowState(mAlbumId);
                } else {
                    Intent intent = new Intent(AlbumDetailActivity.this,
                            LoginPlatformListActivity.class);
                    startActivity(intent);
                }
            }
        });
        initRelatedAlbumArea();
    }

    private void initRelatedAlbumArea() {
        // 初始化相似专辑列表
        LinearLayoutManager manager = new LinearLayoutManager(AlbumDetailActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        mRelatedAlbumListView.setLayoutManager(manager);
        // The adapter wraps mRelatedAlbums itself, which is why updateRelatedAlbumUI updates that
        // list in place.
        mRelatedAlbumListAdapter = new AlbumHorizontalListAdapter(AlbumDetailActivity.this, mRelatedAlbums,
                R.layout.album_item_main, false, false);
        mRelatedAlbumListView.setAdapter(mRelatedAlbumListAdapter);

        mRelatedAlbumListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens another instance of this activity with the same album_id and album_name
                // extras that processNewIntent reads.
                Album album = mRelatedAlbums.get(position);
                Intent forwardIntent = new Intent(AlbumDetailActivity.this, AlbumDetailActivity.class);
                forwardIntent.putExtra("album_id", album.getId());
                forwardIntent.putExtra("album_name", album.getName());
                startActivity(forwardIntent);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            View detailInclude = findViewById(R.id.detail_content_include);
            // Measured once the window has focus, when the views have been laid out. If the detail
            // include's top is 600 and the top container's is 100, the bar moves to the top after
            // 500 pixels of scroll.
            mFloatingBarOffset = detailInclude.getTop() - mFloatingBarTop.getTop();
        }
    }

    @Override
    public void onScroll(int scrollY) {
        changeAlpha(scrollY);
        if (scrollY > mFloatingBarOffset) {
            // The parent check means the bar is moved only when scrollY crosses the threshold, not
            // on every scroll event. It must be removed from one container before being added to
            // the other, because a view can have only one parent.
            if (mFloatingBar.getParent() != mFloatingBarTop) {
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

    private void changeAlpha(int scrollY) {
        // Alpha grows linearly from 0 to 255 over the first mFloatingBarOffset pixels. With an
        // offset of 500 and scrollY 250, (500 - 250) * 255 / 500 = 127, so the alpha is 128.
        if (scrollY <= mFloatingBarOffset) {
            int alpha = ALPHA_TRANSPARENT;
            // While the offset is unmeasured (0) or negative, the alpha stays transparent and the
            // division is skipped.
            if (mFloatingBarOffset > 0) {
                // A negative scrollY is treated as 0, so the alpha never drops below 0.
                int currentAlpha = scrollY <= 0 ? 0 : scrollY;
                alpha = ALPHA_NON_TRANSPARENT -
                        (mFloatingBarOffset - currentAlpha) * ALPHA_NON_TRANSPARENT / mFloatingBarOffset;
            }
            LogUtils.d(TAG, "alpha = " + alpha, new Object[0]);
            mCustomActionBar.getBackground().setAlpha(alpha);
        } else {
            mCustomActionBar.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);//设置图标完全不透明
        }
    }

    /**
     * Used when the album is not full: it hides the add-to-cart button and price, shows the
     * single-support notice and sets the title area to the content height dimension.
     */
    public void setIncomplete() {
        findViewById(R.id.btn_add_cart).setVisibility(View.GONE);
        findViewById(R.id.album_detail_price).setVisibility(View.GONE);
        mAlbumDetailSingleSupport.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.album_detail_title_height_content));
        mDetailTitle.setLayoutParams(params);
    }

    private void setAlbumImageFull(boolean isShow) {
        if (isShow && mAlbum != null) {
            mFullIcon.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(mAlbum.getLargeIcon(), mFullIcon, new BitmapImageViewTarget(mFullIcon) {
                @Override
                protected void setResource(Bitmap resource) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    HiResToast.showToast(AlbumDetailActivity.this, R.string.failed_to_load_image, Toast.LENGTH_SHORT);
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    super.onResourceReady(resource, transition);
                    // Scales the loaded bitmap to the ImageView before showing it.
                    Bitmap bitmap = ImageLoaderUtil.getScaleBmp(resource, mFullIcon);
                    mFullIcon.setImageBitmap(bitmap);
                }
            });
        } else {
            mFullIcon.setVisibility(View.GONE);
        }

    }

    public void initDetailData(long albumId) {
        // The dialog stays up through the detail request and is dismissed by the similar-album
        // callbacks or by showGetInfoError.
        mWaitingProgressDialog.showProgressDialog();

        mDataRequestManager.getAlbumDetail(albumId, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<AlbumDetailContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<AlbumDetailContent> response) {

                // Makes the content visible again, since showGetInfoError hides it on an earlier
                // failure.
                if (album_detail_scroll != null) {
                    album_detail_scroll.setVisibility(View.VISIBLE);
                }

                AlbumDetailContent content = response.getContent();
                if (content != null) {
                    //获取专辑的详情
                    Album album = content.getAlbum();
                    String followNum = content.getFollowNumber();
                    // Runs in this order: follow count, follow check, then binding.
                    // bindAlbumDetailData sets mAlbum before updateSelectCount reads it, and
                    // loadRelatedAlbumsData is what finally closes the progress dialog.
                    setFollowNum(followNum);
                    checkFollowState(album);// 核查当前专辑用户是否关注
                    bindAlbumDetailData(album);
                    loadRelatedAlbumsData(album);

                    // The gallery is built only when back covers exist. With two back covers
                    // imageUrls holds three URLs, so there are three pages and three dots.
                    if (content.getAlbum().getBackCover() != null && content.getAlbum().getBackCover().size() > 0) {
                        vp_guide_full.setVisibility(View.VISIBLE);
                        rl_bottom_full.setVisibility(View.VISIBLE);

                        vpGuide.setVisibility(View.VISIBLE);
                        rl_bottom.setVisibility(View.VISIBLE);

                        imageUrls.clear();
                        imageUrls.add(album.getLargeIcon());
                        imageUrls.addAll(content.getAlbum().getBackCover());

                        //初始化viewpager
                        initViewPager();

                    } else {
                        vp_guide_full.setVisibility(View.GONE);
                        rl_bottom_full.setVisibility(View.GONE);

                        vpGuide.setVisibility(View.GONE);
                        rl_bottom.setVisibility(View.GONE);
                    }
                } else {
                    // A response without content is handled as a failure and shows the error page.
                    showGetInfoError();
                    LogUtils.d(TAG, "the album detail data content is null", new Object[0]);
                }
                // The page-view log is sent for every successful response, including one with null
                // content.
                sendPvLog();// PV log message
            }

            @Override
            public void onFailure(Throwable throwable, int errorNo, String strMsg) {
                showGetInfoError();
            }

            @Override
            public void onError(String errMsg) {
                showGetInfoError();
            }
        });

    }

    public void setFollowNum(String followNum) {
        String format = getResources().getString(R.string.like_count);
        // A missing or empty follow count is shown as "0".
        if (TextUtils.isEmpty(followNum)) {
            followNum = "0";
        }
        tv_follow.setText(String.format(format, followNum));
    }

    public void bindAlbumDetailData(final Album album) {

        // Stored first because updateSelectCount and the click handlers read mAlbum.
        mAlbum = album;

        //设置高斯模糊的封面
        ImageLoaderUtil.displayImage(album.getSmallIcon(), smallIcon, new BitmapImageViewTarget(smallIcon) {

            @Override
            protected void setResource(Bitmap resource) {
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                Bitmap bitmap = ImageLoaderUtil.getScaleBmp(resource, smallIcon);
                smallIcon.setImageBitmap(bitmap);
                // The blurred backdrop is made from the already scaled bitmap, using scale 0.5 and
                // radius 15.
                Bitmap bitmapblur = FastBlur.fastblurWithScale(bitmap, 0.5f, 15);
                album_cover_blur.setImageBitmap(bitmapblur);
            }
        });

        // With no type icon URL the badge is hidden.
        if (TextUtils.isEmpty(album.getTypeiconUrl())) {
            hiRes.setVisibility(View.GONE);
        } else {
            ImageLoaderUtil.displayImage(album.getTypeiconUrl(), hiRes);
        }

        // When tracks cannot be bought one by one, the add button becomes invisible but keeps its
        // space, and the whole-album notice is shown.
        if (album.isUnpurchasable4EachTrack()) {
            floating_bar_addto_cart.setVisibility(View.INVISIBLE);
            floating_bar_album_cart.setVisibility(View.VISIBLE);
        } else {
            floating_bar_addto_cart.setVisibility(View.VISIBLE);
            floating_bar_album_cart.setVisibility(View.GONE);
        }

        aritst.setText(album.getAritst());

        String priceTemp = UtilsFunction.convert2DecimalFormat(album.getPrice());
        String priceDiscount = UtilsFunction.convert2DecimalFormat(album.getDiscountPrice());

        // When the formatted list and discount prices match, the struck-through price row is
        // hidden; its text is still filled in below.
        if (priceTemp.equals(priceDiscount)) {
            findViewById(R.id.price_ll).setVisibility(View.GONE);
        }
        price.setText("￥" + UtilsFunction.convert2DecimalFormat(album.getPrice()));
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        name.setText(album.getName());
        hiresDescription.setText(R.string.hires_description);
        discountPrice.setText(UtilsFunction.convert2DecimalFormat(album.getDiscountPrice()));
        bitrate.setText(album.getBitrate());
        format.setText(album.getFormat());
        tracks.clear();
        tracks.addAll(album.getTracks());

        // One recycler row per disc entry in album.getCdList().
        BaseQuickAdapter rv_adapter = new BaseQuickAdapter<Album.CdListBean, BaseViewHolder>(R.layout._item_recycleview_down, album.getCdList()) {
            @Override
            protected void convert(BaseViewHolder helper, Album.CdListBean item) {
                String frontType = "";
                // frontType holds the previous row's type, or "" for row 0, so a row that repeats
                // its predecessor's type is handled apart from the first row of a new type. With
                // types CD1, CD1, CD2, rows 0 and 2 are the first of their type.
                if (helper.getLayoutPosition() > 0) {
                    frontType = album.getCdList().get(helper.getLayoutPosition() - 1).getType();
                }
                // Rows of type "CD0" toggle the whole disk layout instead of the disc number.
                if (item.getType().equals("CD0")) {
                    helper.setGone(R.id.disk_layout, false);

                } else {
                    if (frontType.equals(item.getType())) {
                        helper.setGone(R.id.disc_number, false);
                    } else {
                        helper.setGone(R.id.disc_number, true);
                    }
                    helper.setText(R.id.disc_number, item.getType());
                    // Work name and composer labels are filled only for discs that have tracks; a
                    // missing value falls back to the "unknown" text.
                    if (item.getMusiclist().size() > 0) {
                        if (!TextUtils.isEmpty(item.getWorkName())) {
                            helper.setText(R.id.sample_reels, "作品集：" + item.getWorkName());
                        } else {
                            helper.setText(R.id.sample_reels, "作品集：未知");
                        }
                        if (!TextUtils.isEmpty(item.getComposer())) {
                            helper.setText(R.id.player_name, "作曲家：" + item.getComposer());
                        } else {
                            helper.setText(R.id.player_name, "作曲家：未知");
                        }
                    }
                }
                LinearListView cardItemList = helper.getView(R.id.item_recycleview);
                // Each bound row gets a fresh track adapter over that disc's music list, with this
                // activity as its change listener.
                mTrackListAdapter = new AlbumDetailTracksListAdapter(AlbumDetailActivity.this, album.getCdList().get(helper.getAdapterPosition()).getMusiclist());
                mTrackListAdapter.setDataChangeListener(AlbumDetailActivity.this);
                cardItemList.setAdapter(mTrackListAdapter);

                // Passes the target track id so the row adapter can mark it; it is -1 when no
                // track was requested.
                mTrackListAdapter.setmSelectTrackId(mTrackId);
                mTrackListAdapter.notifyDataSetChanged();
            }
        };

        mItemListView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        mItemListView.setAdapter(rv_adapter);
        // Sets the selection count and cart badge from the newly bound album.
        updateSelectCount();
        if (!album.getFullAlbum()) {
            setIncomplete();
        }
        // Index into album.getCdList() of the disc holding the track; it stays -1 when the track
        // is not found, and moveToCenter then does nothing.
        int position = -1;
        if (mTrackId != -1) {
            // The outer loop stops at the first disc containing the track. If the track is on the
            // third disc, position is 2.
            for (int i = 0; i < album.getCdList().size() && position == -1; i++) {
                for (Track temp : album.getCdList().get(i).getMusiclist()) {
                    if (temp.getId().equals(mTrackId)) {
                        position = i;
                        break;
                    }
                }
            }
            moveToCenter(position);
        }
        String commentNum = album.getCommentNumber();
        String string = getResources().getString(R.string.album_detail_midbar_comment);
        // A missing comment count is shown as "0".
        if (TextUtils.isEmpty(commentNum)) {
            commentNum = "0";
        }
        mCommentCount.setText(String.format(string, commentNum));
    }

    private void loadRelatedAlbumsData(final Album album) {

        mDataRequestManager.getSimilarAlbumList(album.getId(),
                new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<SimilarAlbumListContent>>() {
                    @Override
                    public void onSuccess(BaseHttpResponse<SimilarAlbumListContent> response) {

                        // On the normal path this is the callback that closes the dialog opened by
                        // initDetailData.
                        cancelShowDialog();
                        SimilarAlbumListContent similarAlbumListContent = response.getContent();

                        // Null content hides the related section; an empty list is handled the
                        // same way in updateRelatedAlbumUI.
                        if (similarAlbumListContent == null) {
                            mRelatedAlbumLayout.setVisibility(View.GONE);
                            return;
                        }
                        List<Album> similarAlbums =
                                similarAlbumListContent.getSimilarAlbums();
                        updateRelatedAlbumUI(album, similarAlbums);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
                        cancelShowDialog();
                        LogUtils.d(TAG,
                                "loadRelatedAlbumsData onFailure, the errorNO is :" + errorNo +
                                        " , the failure msg is :" + strMsg, new Object[0]);
                    }

                    @Override
                    public void onError(String errMsg) {
                        cancelShowDialog();
                        LogUtils.d(TAG,
                                "loadRelatedAlbumsData onError , the error msg is :"
                                        + errMsg, new Object[0]);
                    }
                });
    }

    /**
     * 查询当前专辑用户是否关注
     */
    private void checkFollowState(Album album) {
        // 从本地账号获取用户索尼精选Id
        String sonySelectId = "";
        // The stored user's id is read only after privacy consent; otherwise an empty id is sent
        // with the request.
        if (PrivacyUtil.isIsAgree(this)) {
            sonySelectId = LocalPreferences.getInstance(this).getUser()
                    .getSonySelectId();
        }
        mDataRequestManager.checkAlbumFollowedState(sonySelectId, album.getId(),
                new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<AlbumFollowStateContent>>() {
                    @Override
                    public void onSuccess(BaseHttpResponse<AlbumFollowStateContent> baseHttpResponse) {
                        // Every outcome makes the follow area clickable again.
                        setFollowedClickable(true);
                        if (baseHttpResponse != null
                                && baseHttpResponse.getContent() != null) {
                            boolean isFollowed = baseHttpResponse.getContent()
                                    .isIsFollowed();
                            // Records the opposite of the server state. true means the album was
                            // not followed when the page loaded, so a later follow counts as new
                            // in saveNewFollowState.
                            mFollowedState.setTag(R.string.tag_is_new_followed,
                                    !isFollowed);
                            updateFollowedUI(isFollowed);
                        } else {
                            LogUtils.e(TAG, "checkAlbumFollowedState...content is null", new Object[0]);
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
                        setFollowedClickable(true);
                        LogUtils.e(TAG, "checkAlbumFollowedState...onFailure...", new Object[0]);
                    }

                    @Override
                    public void onError(String errMsg) {
                        setFollowedClickable(true);
                        LogUtils.e(TAG, "checkAlbumFollowedState...onFailure...", new Object[0]);
                    }
                });
    }

    private void setFollowedClickable(boolean clickable) {
        mFollowedState.setClickable(clickable);
    }

    /**
     * 更新索尼精选关注状态
     *
     * @param isFollowed 关注状态
     */
    private void updateFollowedUI(boolean isFollowed) {
        // The tag is the only record of the current follow state; updateAlbumFollowState and
        // saveNewFollowState read it.
        mFollowedState.setTag(R.string.tag_is_album_followed, isFollowed);
        int imageId = R.drawable.icn_albumview_midbar_favorite;
        if (isFollowed) {
            imageId = R.drawable.icn_albumview_midbar_favorite_selected;
        }
        mAttentionFollow.setImageDrawable(getResources().getDrawable(imageId));
    }

    private void updateRelatedAlbumUI(Album album, List<Album> relatedAlbums) {
        if (relatedAlbums == null || relatedAlbums.size() == 0) {
            mRelatedAlbumLayout.setVisibility(View.GONE);
            return;
        }
        mRelatedAlbumLayout.setVisibility(View.VISIBLE);
        // Refilling in place keeps the adapter's list reference valid before notifyDataSetChanged.
        mRelatedAlbums.clear();
        mRelatedAlbums.addAll(relatedAlbums);
        mRelatedAlbumListAdapter.notifyDataSetChanged();
        // The section title is formatted with the current album's artist.
        String title = getResources().getString(
                R.string.related_album_title, album.getAritst());
        mRelatedAlbumListTitle.setText(title);
    }

    /**
     * 设置DetailActivity需要的参数
     *
     * @param pvLog
     */
    @Override
    protected PVLog setSpecialLogInfo(PVLog pvLog) {
        pvLog.setPageName(getString(R.string.pv_log_album));
        // The id is written as text, so a missing album id appears as "-1".
        pvLog.setAlbumId(Long.toString(mAlbumId));

        // The album name comes from the action bar title, which bindAlbumDetailData fills before
        // sendPvLog runs.
        CharSequence aName = name.getText();
        if (aName != null) {
            pvLog.setAlbumName(aName.toString().trim());
        }

        if (mReferrer != null) {
            pvLog.setReferrer(mReferrer);
        }
        return pvLog;
    }

    private void moveToCenter(final int position) {
        LogUtils.d(TAG, "position = " + position, new Object[0]);
        // -1 means the track was not found on any disc, so nothing is scrolled.
        if (position != -1) {
            // Posted so it runs after the current layout pass, once the recycler has attached its
            // disc rows.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Only attached children count, so a disc row that is not laid out yet is
                    // skipped.
                    if (mItemListView != null &&
                            mItemListView.getChildCount() > position) {
                        View currentItemView = mItemListView.getChildAt(position);
                        int itemHeight = currentItemView.getHeight();
                        LogUtils.d(TAG, "itemHeight = " + itemHeight, new Object[0]);
                        // Centers the row on screen. With top 400, title height 200, item height
                        // 300 and screen height 2000, 400 + 200 + 150 - 1000 = -250.
                        int moveHeight = currentItemView.getTop()
                                + getResources().getDimensionPixelSize(R.dimen.album_detail_title_height)
                                + itemHeight / 2 - mScreenHeight / 2;
                        // Re-measured here because this can run before onWindowFocusChanged has
                        // set the offset.
                        mFloatingBarOffset = findViewById(R.id.detail_content_include).getTop()
                                - mFloatingBarTop.getTop();
                        album_detail_scroll.scrollTo(0, moveHeight);
                    }
                }
            });
        }
    }

    @OnClick(R.id.floating_bar_addto_cart)
    public void addToCart(View view) {
        if (mAlbum != null) {
            // Checks room for one item and returns without saving when the cart limit is reached.
            if (CartGoods.checkCartGoodsCountLimit
                    (getApplicationContext(), 1) == false) {
                return;
            }
            CartGoods cartGoods = CartGoods.converAlbumToCartGood(mAlbum);
            cartGoods.save();

            // The badge shows the stored total, and a negative count is shown as 0.
            long cartsTotal = CartGoods.count(CartGoods.class);
            if (cartsTotal < 0) {
                cartsTotal = 0;
            }
            fabCount.setText(cartsTotal + "");
            YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.fab_container));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge when returning, for example from the cart page.
        long cartsTotal = CartGoods.count(CartGoods.class);
        if (cartsTotal < 0) {
            cartsTotal = 0;
        }
        fabCount.setText(cartsTotal + "");
    }

    @OnClick(R.id.fab)
    public void goToCart(View V) {
        if (PrivacyUtil.isIsAgree(this)
                && LocalPreferences.getInstance(this).getLoginFlag()) {
            startActivity(new Intent(getApplicationContext(), CartActivity.class));
        } else {
            Intent intent = new Intent(getApplicationContext(), LoginPlatformListActivity.class);
            // Tells the login flow that it was started for the cart.
            intent.putExtra("login_start_for", Constants.LOGIN_START_FOR_CART);
            startActivity(intent);
        }
    }

    @OnClick(R.id.floating_bar_select_count)
    public void addAllCheckToCart(View view) {
        //需要判断用户的购物车是否够装
        //需要加购物车的cd信息
        List<Track> tracks = new ArrayList<Track>();
        for (int i = 0; i < mAlbum.getCdList().size(); i++) {
            for (Track temp : mAlbum.getCdList().get(i).getMusiclist()) {
                if (temp.isChecked()) {
                    tracks.add(temp);
                }
            }
        }
        if (tracks.size() == 0) {
            return;
        }
        //选择加购Track数判断
        if (CartGoods.checkCartGoodsCountLimit
                (getApplicationContext(), tracks.size()) == false) {
            return;
        }

        for (Track track : tracks) {
            CartGoods cartGoods = CartGoods.converTrackToCartGood(track);
            cartGoods.save();
        }
        long cartsTotal = CartGoods.count(CartGoods.class);
        if (cartsTotal < 0) {
            cartsTotal = 0;
        }
        fabCount.setText(cartsTotal + "");
        YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.fab_container));
    }

    @OnClick(R.id.albumview_comment_ll)
    public void albumComment(View view) {
        // The comments page opens only from positiveClick, after the privacy dialog check, and
        // only once the album is loaded.
        PrivacyUtil.checkShowPrivacyDialog(this, new PrivacyUtil.PrivacyClick() {
            @Override
            public void positiveClick() {
                if (mAlbum != null) {
                    Intent intent = new Intent(AlbumDetailActivity.this, AlbumCommentAllActivity.class);
                    intent.putExtra("album_id", mAlbum.getId());
                    intent.putExtra("album_name", mAlbum.getName());
                    startActivity(intent);
                }
            }
            @Override
            public void negativeClick() {

            }
        });

    }

    @OnClick(R.id.albumview_info_ll)
    public void albumInfo(View view) {
        if (mAlbum != null) {
            Intent intent = new Intent(getApplicationContext(), AlbumDetailInfoActivity.class);
            intent.putExtra("album_id", mAlbum.getId());
            intent.putExtra("album_name", mAlbum.getName());
            startActivity(intent);
        }
    }

    @OnClick(R.id.albumview_share_ll)
    public void albumShare(View view) {
        PrivacyUtil.checkShowPrivacyDialog(this, new PrivacyUtil.PrivacyClick() {
            @Override
            public void positiveClick() {
                if (mAlbum != null) {
                    int mediaTypeId = 1; // Album
                    SharePopupWindow.show(AlbumDetailActivity.this, mAlbum.getId(), mAlbum.getName(),
                            mAlbum.getAritst(), mAlbum.getSmallIcon(), mediaTypeId, false, false);
                }
            }
            @Override
            public void negativeClick() {

            }
        });
    }

    public void updateSelectCount() {
        int totalSelect = 0;

        // Counts checked tracks across every disc of mAlbum, so it must run only after mAlbum is
        // set.
        for (int i = 0; i < mAlbum.getCdList().size(); i++) {
            for (Track temp : mAlbum.getCdList().get(i).getMusiclist()) {
                if (temp.isChecked()) {
                    totalSelect++;
                }
            }
        }
        selectCount.setText("" + totalSelect);

        // With no selection the add button is disabled and the count area hidden; one or more
        // checked tracks enable and show them.
        if (totalSelect > 0) {
            findViewById(R.id.floating_bar_addto_cart).setEnabled(true);
            mCheckTrackNum.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.floating_bar_addto_cart).setEnabled(false);
            mCheckTrackNum.setVisibility(View.GONE);
        }

        long cartsTotal = CartGoods.count(CartGoods.class);

        String value = fabCount.getText() == null ?
                "" : fabCount.getText().toString();
        if (cartsTotal < 0) {
            cartsTotal = 0;
        }
        fabCount.setText(cartsTotal + "");
    }

    @Override
    public void onListDataChangelistner(int cdIndex, boolean isAdd) {
        // Plays the cart animation only when a track is added, but recounts on every change.
        if (isAdd) {
            YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.fab_container));
        }
        updateSelectCount();
    }


    /**
     * 取消等待框
     */
    private void cancelShowDialog() {
        if (mWaitingProgressDialog != null) {
            mWaitingProgressDialog.cancel();
        }
    }

    private void showGetInfoError() {
        cancelShowDialog();
        // The isAdded guard keeps repeated failures from replacing the fragment again.
        if (!mConnectionFailureFragment.isAdded()) {
            album_detail_scroll.setVisibility(View.GONE);
            // The action bar is made opaque because the scrolling content behind it is hidden.
            mCustomActionBar.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);
            // 网络可用时为页面加载失败（2），否则为网络连接失败（1）
            int connectionStatus = UtilsFunction.isConnectionAvailable(this) ? 2 : 1;
            Bundle args = new Bundle();
            args.putInt("failure_status", connectionStatus);
            mConnectionFailureFragment.setArguments(args);
            // commitAllowingStateLoss lets a late network callback swap in the fragment even after
            // the state has been saved, where commit would throw.
            getFragmentManager().beginTransaction().replace(
                    R.id.album_detail_scroll_container, mConnectionFailureFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onRefresh() {
        // Removes the failure page and repeats the request; a successful response makes the scroll
        // view visible again.
        getFragmentManager().beginTransaction().remove(mConnectionFailureFragment).commitAllowingStateLoss();
        initDetailData(mAlbumId);
    }


    /**
     * 重构的intent
     */
    private void processNewIntent() {
        // Defaults to -1. A valid album_id query parameter in the uri overrides the extra.
        mAlbumId = getIntent().getLongExtra("album_id", -1);
        Uri uri = getIntent().getData();//获取从web端启动app的intent关联的uri
        if (uri != null) {
            // A missing parameter gives null, and Long.parseLong(null) also throws
            // NumberFormatException, so the extra's value stays in place.
            String albumId = uri.getQueryParameter("album_id");
            try {
                mAlbumId = Long.parseLong(albumId);
            } catch (NumberFormatException e) {
                // Keeps the value from the extra.
            }
        }
        // -1 means there is no track to locate.
        mTrackId = getIntent().getLongExtra("track_id", -1);
        mReferrer = getIntent().getStringExtra("referrer");
        initDetailData(mAlbumId);

        // With no target track the page is sent to the top after a post, so a new intent does not
        // keep the previous scroll position.
        if (mTrackId == -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    album_detail_scroll.scrollTo(0, 0);
                }
            }, 0);
        }
        // Sets the cart badge from the stored count.
        fabCount.setText(CartGoods.count(CartGoods.class) + "");
    }

    /**
     * 更新指定专辑ID的关注状态
     *
     * @param albumId
     */
    private void updateAlbumFollowState(long albumId) {
        // Disabled until the request finishes so repeated taps cannot send overlapping toggles.
        setFollowedClickable(false);
        // A missing tag, before checkFollowState answers, is treated as not followed, so the first
        // tap sends a follow.
        final boolean isFollowed = mFollowedState.getTag(R.string.tag_is_album_followed) != null
                && (boolean) mFollowedState
                .getTag(R.string.tag_is_album_followed);
        final boolean isNewFollow = !isFollowed;
        // Callers reach this only after the consent and login checks in the click listener.
        String sonySelectId = LocalPreferences.getInstance(this).getUser()
                .getSonySelectId();
        mDataRequestManager.updateAlbumFollowState(sonySelectId, albumId, isNewFollow,
                new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<FollowBean>>() {
                    @Override
                    public void onSuccess(BaseHttpResponse<FollowBean> baseHttpResponse) {
                        setFollowedClickable(true);
                        updateFollowedUI(isNewFollow);
                        // The shown count is taken from the response rather than adjusted locally.
                        setFollowNum(baseHttpResponse.getContent().getFollowNumber());
                        // Runs after updateFollowedUI because it reads the follow tag that was
                        // just set.
                        saveNewFollowState();// 记录改变的关注状态
                        if (isNewFollow) {
                            HiResToast.showToast(AlbumDetailActivity.this,
                                    R.string.myattention_add_success, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
                        setFollowedClickable(true);
                        HiResToast.showToast(AlbumDetailActivity.this, R.string.failed_to_load_data,
                                Toast.LENGTH_SHORT);
                        LogUtils.e(TAG, "updateAlbumFollowState...onFailure...", new Object[0]);
                    }

                    @Override
                    public void onError(String errMsg) {
                        setFollowedClickable(true);
                        HiResToast.showToast(AlbumDetailActivity.this, R.string.failed_to_load_data,
                                Toast.LENGTH_SHORT);
                        LogUtils.e(TAG, "updateAlbumFollowState...onError...", new Object[0]);
                    }

                });
    }

    /**
     * 记录最新的关注状态
     */
    private void saveNewFollowState() {
        // Once the flag is true this method never changes it.
        if (LocalPreferences.getInstance(this).getNewFollowedFlag()) {
            return;
        }
        // 当前已关注且为新关注时才记录
        boolean sceneOne = true;
        // The flag is set true only when the album is now followed and the new-follow tag is true,
        // meaning it was unfollowed at load. Loading unfollowed and then following sets it true;
        // loading already followed keeps it false.
        if (mFollowedState.getTag(R.string.tag_is_album_followed) == null
                || !((boolean) mFollowedState
                .getTag(R.string.tag_is_album_followed))) {
            sceneOne = false;
        }
        if (sceneOne
                && mFollowedState.getTag(R.string.tag_is_new_followed) != null
                && ((boolean) mFollowedState
                .getTag(R.string.tag_is_new_followed))) {
            sceneOne = true;
        } else {
            sceneOne = false;
        }
        LocalPreferences.getInstance(this).setNewFollowedFlag(sceneOne);
        LogUtils.e(TAG,"isUpateFollowIcon : " + sceneOne, new Object[0]);
    }

}
