/*
 * Drives the order-confirmation and payment screen, either for goods chosen in the cart (passed as
 * serialized track and album lists) or for an existing unfinished order identified by an
 * "order_id" extra. Goods and coupon bundles go to the server through DataRequestManager, and the
 * priced order that comes back fills the album and track lists, the total and the discount
 * details, and rebuilds postCartGoods from the server's goods. Choosing a pay type creates the
 * order and hands the server's pay parameters to the matching pay helper. That helper reports back
 * through onSuccessful or onFailed, which clear the cart, or offer a retry, or delete the order.
 */
package com.dallavo.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonor.app.WebActivity;
import com.lorvonor.utils.StatusBarUtil;
import com.dallavo.DiscountRulePW;
import com.dallavo.R;
import com.dallavo.activities.base.BaseMusicActivity;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.Accounting;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.AlbumV2;
import com.dallavo.models.db.bean.CartGoods;
import com.dallavo.models.db.bean.CouponWithGoods;
import com.dallavo.models.db.bean.OrderWithCoupons;
import com.dallavo.models.db.bean.PayReduce;
import com.dallavo.models.db.bean.PostCartGoods;
import com.dallavo.models.db.bean.PostOrder;
import com.dallavo.models.db.bean.Preferentials;
import com.dallavo.models.db.bean.Rule;
import com.dallavo.models.db.bean.Track;
import com.dallavo.models.db.bean.TrackV2;
import com.dallavo.models.http.bean.CacheDataContent;
import com.dallavo.models.http.bean.CouponWithGoodsContent;
import com.dallavo.models.http.bean.OrderContent;
import com.dallavo.models.http.bean.OrderInfoContent;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.network.HRMRequestAbstract.HRMRequestCallback;
import com.dallavo.payment.AlipayHelper;
import com.dallavo.payment.HuaweiPayHelper;
import com.dallavo.payment.PayResultListener;
import com.dallavo.payment.WXpayHelper;
import com.dallavo.universal.bean.OrderStatus;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.net.Api;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.utils.CacheDataInfo;
import com.dallavo.utils.Constants;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.ExpandableLayoutItem;
import com.dallavo.views.HiResToast;
import com.dallavo.views.WaitingProgressDialog;
import com.dallavo.views.adapters.OrderAlbumV2ListAdapter;
import com.dallavo.views.adapters.OrderTrackV2ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确定购物车订单Activity。
 */
public class CartOrderActivity extends BaseMusicActivity
        implements PayResultListener {

    @BindView(R.id.back_iv)
    ImageView mBackIv;

    @BindView(R.id.container_scroll_view)
    ScrollView mContainerScrollView;

    @BindView(R.id.discount_expand_ly)
    ExpandableLayoutItem mDiscountExpandLy;

    @BindView(R.id.discount_detail_tv)
    TextView mDiscountDetailTv;

    /**
     * Tapping the coupon bar opens CouponSelectActivity. It does nothing when mGoodsDivision is
     * empty, and it stays unclickable while the screen shows an existing order or after a paid
     * coupon order fails.
     */
    @BindView(R.id.coupon_select_bar)
    RelativeLayout mCouponSelectBar;

    @BindView(R.id.coupon_status)
    TextView mCouponStatusText;
    @BindView(R.id.coupon_select_more)
    ImageView mCouponStatusMore;

    @BindView(R.id.total_price_tv)
    TextView mTotalPriceTv;

    @BindView(R.id.goods_count_tv)
    TextView mGoodsCountTv;

    @BindView(R.id.goods_album_list)
    RecyclerView mGoodsAlbumListRecycler;

    @BindView(R.id.goods_track_list)
    RecyclerView mGoodsTrackListRecycler;

    @BindView(R.id.total_price_des_tv)
    TextView mTotalPriceDesTv;

    @BindView(R.id.full_decrement_name_tv)
    TextView discountTip;
    @BindView(R.id.discount_jump_tv)
    TextView discountJumpTv;
    @BindView(R.id.tip_ly)
    RelativeLayout mTipLy;

    /**
     * Request code for CouponSelectActivity; onActivityResult matches it through the literal case
     * 1, so changing this value alone stops coupon results from being handled.
     */
    private static int REQUST_CODE_COUPON_SELECT = 1;
    /**
     * Coupons together with the goods each applies to, as returned by getAvailableCoupons; it is
     * filled only when at least one coupon covers some goods, and is sent whole to
     * CouponSelectActivity.
     */
    private ArrayList<CouponWithGoods> mGoodsDivision = new ArrayList<>();
    /**
     * Album and track lists read from the launching intent; they are used only to build the first
     * goods list for postCartGoods.
     */
    private ArrayList<Album> goodsAlbumList = new ArrayList<>();
    private ArrayList<Track> goodsTrackList = new ArrayList<>();
    /** 总价格用于以后创建订单时使用。 */
    private double mTotalPriceForOrder = -1.0;
    private AlipayHelper mAlixPay = null;
    private WXpayHelper mWXPay = null;
    private HuaweiPayHelper mHWPay = null;
    /**
     * True when the screen was opened with "open_from_Coupon" to pay an existing order, whose id
     * is read again from the intent's "order_id" extra wherever it is needed.
     */
    private boolean mIsOpenFromCoupon = false;
    /**
     * {@link OrderWithCoupons} 用于选择优惠券以及显示订单价格信息。
     */
    private OrderWithCoupons orderWithCoupons = new OrderWithCoupons();
    /**
     * Shared request body holding the goods, coupon bundles, order id and pay type; it is sent to
     * get coupons, to create the order and to clear the cart, and updatePostCartGoods replaces its
     * goods after each priced order arrives.
     */
    PostCartGoods postCartGoods = new PostCartGoods();

    private static final String TAG = "CartOrder";

    /** 创建的订单使用了优惠券的标志。*/
    private boolean mIsUseCouponFlag = false;
    /**
     * 使用优惠券的订单支付失败时保存的订单id，下次支付时复用该订单。
     */
    private String mPayFailedOrderId = null;

    public static final String OUT_TRADE_NO = "out_trade_no";

    /** 已选择专辑v2数据列表。 */
    private List<AlbumV2> mAlbumV2List = new ArrayList<>();

    /**
     * 数字专辑列表显示Recycler适配器。
     */
    private OrderAlbumV2ListAdapter mOrderAlbumV2ListAdapter;

    /** 已选择曲目v2数据列表。*/
    private List<TrackV2> mTrackV2List = new ArrayList<>();

    /**
     * 数字曲目列表显示Recycler适配器。
     */
    private OrderTrackV2ListAdapter mOrderTrackV2ListAdapter;

    /**
     * Progress dialog shown around every server call; each callback path cancels it again.
     */
    private WaitingProgressDialog mWaitingProgressDialog;
    /**
     * Bottom pay-type chooser built once in initPayPopWindows; its dismiss listener restores the
     * window alpha that showPayPopWindows dims.
     */
    private PopupWindow mPayWindows;
    private DataRequestManager mDataRequestManager;
    /**
     * Popup with the full-reduction rule text; it is rebuilt on each price update that carries a
     * rule description and stays null until then, so readers check it for null.
     */
    private DiscountRulePW discountRulePW;

    /** 保存cacheData，以显示活动或推广信息。*/
    private CacheDataContent mCacheDataContent;
    /**
     * Pay type echoed by the last created order and, for PAY_TYPE_HW_ZHIFU, the order-apply
     * string; onSuccessful reads both to find the order id to sync.
     */
    private String mPayType = "";
    private String mOrderString = "";


    /**
     * Sets up views and pay popup and starts loading. When opened for an existing order it loads
     * that order by id. Otherwise it builds the order from the cart extras and asks for usable
     * coupons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_order_main);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary),0);
        // The back icon finishes at once, without the delete-order dialog that the home button and
        // system back show for an existing order.
        mBackIv.setOnClickListener(v -> finish());
        mIsOpenFromCoupon = getIntent().getBooleanExtra("open_from_Coupon", false);
        mDataRequestManager = new DataRequestManager(this);
        mWaitingProgressDialog = new WaitingProgressDialog(CartOrderActivity.this);
        initCartListView();
        if (mIsOpenFromCoupon) {
            String orderId = getIntent().getStringExtra("order_id");
            getUnfinishedOrder(orderId);
        } else {
            initCartListData();
        }
        // Sends the page-view log, whose page name comes from setSpecialLogInfo.
        sendPvLog();

        initPayPopWindows();
    }

    @Override
    protected PVLog setSpecialLogInfo(PVLog logData) {
        logData.setPageName(getString(R.string.activity_cart_order_confirm));
        return logData;
    }

    /**
     * Binds both RecyclerViews to adapters over mAlbumV2List and mTrackV2List. showGoodsList later
     * refills those same list objects in place, so they must never be reassigned.
     */
    private void initCartListView() {
        mGoodsAlbumListRecycler.setLayoutManager(new LinearLayoutManager(this));
        mOrderAlbumV2ListAdapter = new OrderAlbumV2ListAdapter(this, mAlbumV2List);
        mGoodsAlbumListRecycler.setAdapter(mOrderAlbumV2ListAdapter);
        mGoodsTrackListRecycler.setLayoutManager(new LinearLayoutManager(this));
        mOrderTrackV2ListAdapter = new OrderTrackV2ListAdapter(this, mTrackV2List);
        mGoodsTrackListRecycler.setAdapter(mOrderTrackV2ListAdapter);

        // Whenever the scroll view moves, the open discount panel collapses and any rule popup is
        // dismissed, so the popup never stays on screen after its anchor has scrolled.
        mContainerScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                 if (mDiscountExpandLy.isOpened()) {
                    mDiscountExpandLy.hide();
                }
                if(discountRulePW!=null && discountRulePW.isShowing()){
                    discountRulePW.dismiss();
                }
            }

        });

        // Tapping the discount area toggles it; closing it also dismisses the rule popup, since
        // that popup is anchored to a view inside the panel.
        mDiscountExpandLy.setOnClickListener(v -> {
            if(!mDiscountExpandLy.isOpened()){
                mDiscountExpandLy.show();
            }else {
                mDiscountExpandLy.hide();
                if(discountRulePW!=null && discountRulePW.isShowing()){
                    discountRulePW.dismiss();
                }
            }
        });

        mCouponSelectBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsDivision != null && mGoodsDivision.size() > 0) {
                    Intent intent = new Intent(CartOrderActivity.this, CouponSelectActivity.class);
                    intent.putExtra("goods_album_list", mGoodsDivision);
                    intent.putExtra("saved_goods_album_list",
                            orderWithCoupons.getCouponBundles());
                    startActivityForResult(intent, REQUST_CODE_COUPON_SELECT);
                }

            }

        });

        // Must come after setOnClickListener, which makes the view clickable again. Coupons can't
        // be changed on an existing order.
        mCouponSelectBar.setClickable(!mIsOpenFromCoupon);

    }

    /**
     * The three pay rows share the same child ids (pay_type_icon, pay_type_name), so each lookup
     * is scoped to its own row container; each row click starts payment with its pay-type string
     * and closes the popup.
     */
    private void initPayPopWindows() {
        View view = LayoutInflater.from(this).inflate(R.layout.window_pay_select_popup, null);
        mPayWindows = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPayWindows.setTouchable(true);
        mPayWindows.setOutsideTouchable(true);
        mPayWindows.setAnimationStyle(R.style.share_win_anim);
        mPayWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsFunction.setBackgroundAlpha(CartOrderActivity.this, Constants.WINDOWS_BG_ALPHA_NORMAL);
            }
        });

        LinearLayout alipay = view.findViewById(R.id.pay_type_alipay);
        ImageView alipayIcon = alipay.findViewById(R.id.pay_type_icon);
        TextView alipayLabel = alipay.findViewById(R.id.pay_type_name);
        LinearLayout wxpay = view.findViewById(R.id.pay_type_wxpay);
        ImageView wxpayIcon = wxpay.findViewById(R.id.pay_type_icon);
        TextView wxpayLabel = wxpay.findViewById(R.id.pay_type_name);

        alipayIcon.setImageResource(R.drawable.icn_payment_alipay);
        alipayLabel.setText(getString(R.string.cart_order_pay_select_alipay_text));
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectToPay("PAY_TYPE_ALIPAY");
                mPayWindows.dismiss();
            }
        });
        wxpayIcon.setImageResource(R.drawable.icn_payment_weixinpay);
        wxpayLabel.setText(getString(R.string.cart_order_pay_select_wxpay_text));
        wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectToPay("PAY_TYPE_WECHAT");
                mPayWindows.dismiss();
            }
        });
        LinearLayout huaweiPay = view.findViewById(R.id.pay_type_huawei);
        ImageView huaweiIcon = huaweiPay.findViewById(R.id.pay_type_icon);
        TextView huaweiLabel = huaweiPay.findViewById(R.id.pay_type_name);
        huaweiLabel.setText(getString(R.string.cart_order_pay_select_huawei_text));
        huaweiIcon.setImageResource(R.drawable.icn_huawei_zhifu);
        huaweiPay.setOnClickListener(v -> {
            selectToPay("PAY_TYPE_HW_ZHIFU");
            mPayWindows.dismiss();
        });

        // The Huawei row is removed from the layout when HuaweiPayHelper reports the device
        // unsupported, so only the other two choices remain.
        if (!HuaweiPayHelper.getInstance().isSupportHuawei(this)) {
            huaweiPay.setVisibility(View.GONE);
        }

    }

    /**
     * Pay helpers are fetched and pointed at this activity on every resume, so the results of a
     * payment started from here come back to onSuccessful or onFailed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAlixPay = new AlipayHelper(this);
        mWXPay = WXpayHelper.getInstance();
        mAlixPay.setPrListener(this);
        mWXPay.setPrListener(this);
        mHWPay = HuaweiPayHelper.getInstance();
        mHWPay.setPrListener(this);
    }

    /**
     * Builds the first order from the cart extras: albums are converted to CartGoods before
     * tracks, the same goods go into postCartGoods and orderWithCoupons, updateOrder(true) fetches
     * prices, and then available coupons are requested.
     */
    public void initCartListData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extras are cast to List without a type check; a missing extra leaves the
            // matching list as it was.
            if (intent
                    .getSerializableExtra(CartActivity.EXTRA_SELECTED_TRACK_LIST_KEY)
                    != null) {
                goodsTrackList.clear();
                goodsTrackList.addAll((List<Track>) intent
                        .getSerializableExtra(CartActivity.EXTRA_SELECTED_TRACK_LIST_KEY));
            }
            if (intent
                    .getSerializableExtra(CartActivity.EXTRA_SELECTED_ALBUM_LIST_KEY)
                    != null) {
                goodsAlbumList.clear();
                goodsAlbumList.addAll((List<Album>) intent
                        .getSerializableExtra(CartActivity.EXTRA_SELECTED_ALBUM_LIST_KEY));
            }
        }

        // LocalPreferences must already hold a user here, since getUser() is dereferenced with no
        // null check.
        postCartGoods.setSonySelectId(LocalPreferences.getInstance(this).getUser().getSonySelectId());
        List<CartGoods> goods = new ArrayList<>();
        for (Album album : goodsAlbumList) {
            goods.add(CartGoods.converAlbumToCartGood(album));
        }
        for (Track track : goodsTrackList) {
            goods.add(CartGoods.converTrackToCartGood(track));
        }
        postCartGoods.setGoods(goods);

        orderWithCoupons.setGoods(postCartGoods.getGoods());
        orderWithCoupons.setSonySelectId(LocalPreferences.getInstance(this).getUser().getSonySelectId());
        updateOrder(true);
        // Clearing the coupon list first keeps a repeated load from adding the same coupons twice.
        if (mGoodsDivision != null) {
            mGoodsDivision.clear();
        }
        // 获取可用的优惠券
        mWaitingProgressDialog.showProgressDialog();
        // Coupons count as usable only if at least one entry has a non-empty goods list. Example:
        // two coupons, one with an empty list and one with three goods, gives "unused" status and
        // both are stored. With no content nothing changes.
        mDataRequestManager.getAvailableCoupons(postCartGoods, new HRMRequestCallback<BaseHttpResponse<CouponWithGoodsContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<CouponWithGoodsContent> response) {
                if (response.getContent() != null) {
                    List<CouponWithGoods> couponWithGoods = response.getContent().getCouponWithGoods();
                    if (couponWithGoods != null && couponWithGoods.size() > 0) {
                        boolean available = false;
                        for (CouponWithGoods cwg : couponWithGoods) {
                            if (cwg.getGoodList() != null && cwg.getGoodList().size() > 0) {
                                available = true;
                                break;
                            }
                        }
                        if (available) {
                            setCouponSelectStatus(true, getString(R.string.coupon_unused));
                            mGoodsDivision.addAll(couponWithGoods);
                        } else {
                            setCouponSelectStatus(false, getString(R.string.coupon_not_available));
                        }
                    } else {
                        setCouponSelectStatus(false, getString(R.string.coupon_not_available));
                    }

                }
                mWaitingProgressDialog.cancel();
            }

            @Override
            public void onFailure(Throwable error, int statusCode, String responseString) {
                // On any failure the coupon bar is made unclickable and marked unavailable, so the
                // order can still be paid without coupons.
                mCouponSelectBar.setClickable(false);
                setCouponSelectStatus(false, getString(R.string.coupon_not_available));
                mWaitingProgressDialog.cancel();
                HiResToast.showToast(CartOrderActivity.this,
                        getString(R.string.failed_to_get_available_coupons),
                        Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(String responseString) {
                mCouponSelectBar.setClickable(false);
                setCouponSelectStatus(false, getString(R.string.coupon_not_available));
                mWaitingProgressDialog.cancel();
                HiResToast.showToast(CartOrderActivity.this, getString(R.string.failed_to_get_available_coupons),
                        Toast.LENGTH_SHORT);
            }
        });
    }


    /**
     * 更新专辑/曲目布局显示状态，当专辑或者曲目被全部删除后，布局将作相应调整。
     */
    public void updateGoodsShowStatus() {
        // Only hides the album or track sections when their lists are empty; nothing here shows
        // them again.
        if (mAlbumV2List.size() == 0) {
            findViewById(R.id.shadow_above_album_bar).setVisibility(View.GONE);
            findViewById(R.id.select_all_album).setVisibility(View.GONE);
            findViewById(R.id.album_div).setVisibility(View.GONE);
        }
        if (mTrackV2List.size() == 0) {
            findViewById(R.id.select_all_track).setVisibility(View.GONE);
            findViewById(R.id.track_div).setVisibility(View.GONE);
            findViewById(R.id.track_bg_div).setVisibility(View.GONE);
        }
    }


    /**
     * 计算商品数量并显示。
     */
    public void updateSelectCount() {
        // The count covers albums plus tracks; for example 2 albums and 3 tracks give 5 in the
        // goods-count text.
        int albumCount = mAlbumV2List == null ? 0 : mAlbumV2List.size();
        albumCount += mTrackV2List == null ? 0 : mTrackV2List.size();
        mGoodsCountTv.setText(String.format(getString(R.string.activity_cart_order_goods_count),
                albumCount));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // For an existing order, the home button asks whether to delete the order instead of
        // leaving at once.
        if (id == android.R.id.home) {
            if (mIsOpenFromCoupon) {
                String orderId = getIntent().getStringExtra("order_id");
                createDeleteOrderDialog(orderId);
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // System back first closes an open pay popup, then for an existing order asks about
        // deleting it, and only otherwise leaves.
        if (mPayWindows != null && mPayWindows.isShowing()) {
            mPayWindows.dismiss();
        } else if (mIsOpenFromCoupon) {
            String orderId = getIntent().getStringExtra("order_id");
            createDeleteOrderDialog(orderId);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.settlement_btn)
    public void settlementBtn(View v) {
        // The first tap loads cache data (the WeChat promotion text and app id) before showing the
        // pay popup; later taps reuse the saved copy.
        if (mCacheDataContent == null) {
            getCacheDataToPay();
        } else {
            showPayPopWindows();
        }
    }

    private void getCacheDataToPay() {
        if (mWaitingProgressDialog != null) {
            mWaitingProgressDialog.showProgressDialog();
        }

        CacheDataInfo.getInstance().getCacheDataContent(this, new CacheDataInfo.LoadCacheDataCallBack() {
            @Override
            public void onSuccess(CacheDataContent cacheDataContent) {
                if (mWaitingProgressDialog != null) {
                    mWaitingProgressDialog.cancel();
                }

                // The popup is shown even when cache data fails or comes back null.
                // mCacheDataContent then stays null, so choosing WeChat shows the disabled toast
                // and the next tap tries loading again.
                if (cacheDataContent != null) {
                    mCacheDataContent = cacheDataContent;
                } else {
                    LogUtils.e(TAG, "getCacheData cacheDataContent is null");
                }
                showPayPopWindows();
            }

            @Override
            public void onError() {
                if (mWaitingProgressDialog != null) {
                    mWaitingProgressDialog.cancel();
                }

                showPayPopWindows();
                LogUtils.e(TAG, "getCacheData onError...");
            }
        });
    }

    /**
     * Fills in the total and, when cache data has one, the WeChat promotion line, then dims the
     * window and shows the popup at the bottom. Before any price arrives the total is the -1
     * placeholder.
     */
    private void showPayPopWindows() {
        if (null != mPayWindows) {
            TextView tv = (TextView) mPayWindows.getContentView().findViewById(R.id.order_price);
            if (null != tv) {
                String price = getString(R.string.double_price_in_chinese_yuan,
                        mTotalPriceForOrder);
                tv.setText(price);
            }

            if (mCacheDataContent != null && !TextUtils.isEmpty(mCacheDataContent.getWechatPayPromotionDesc())) {
                LinearLayout llWeixinPay = (LinearLayout) mPayWindows.getContentView().findViewById(R.id.pay_type_wxpay);
                TextView tvWeixinPayPromotion = llWeixinPay.findViewById(R.id.pay_type_promotion);
                if (tvWeixinPayPromotion != null) {
                    tvWeixinPayPromotion.setText(mCacheDataContent.getWechatPayPromotionDesc());
                }
            }

            UtilsFunction.setBackgroundAlpha(this, Constants.WINDOWS_BG_ALPHA_GRAY);
            mPayWindows.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 选择支付方式。
     *
     * @param payType 支付方式：支付宝、微信或华为支付
     */
    private void selectToPay(String payType) {
        // An existing order is checked on the server first. Payment continues only when its status
        // is not "CANCELED"; otherwise a canceled-order toast is shown.
        if (mIsOpenFromCoupon) {
            String orderId = getIntent().getStringExtra("order_id");
            RequestBody body = new RequestBody();
            body.put("orderId", orderId);
            // 用于检查订单是否已经被取消了，如果取消了则不能发起支付
            HttpClient.getDownOrderStatus(body, new Callback<OrderStatus>() {
                @Override
                public void onSuccess(OrderStatus orderStatus) {
                    if (!"CANCELED".equals(orderStatus.getStatus())) {
                        if ("PAY_TYPE_ALIPAY".equals(payType)) {
                            prepareForcreateOrder("PAY_TYPE_ALIPAY");
                        }else if ("PAY_TYPE_UNION".equals(payType)) {
                            prepareForcreateOrder("PAY_TYPE_UNION");

                        } else if ("PAY_TYPE_HW_ZHIFU".equals(payType)){
                            prepareForcreateOrder("PAY_TYPE_HW_ZHIFU");
                        } else {
                            // WeChat payment needs a non-empty app id from the cache data; without
                            // it a toast says WeChat pay is unavailable and no order is created.
                            if (mCacheDataContent != null &&
                                    mCacheDataContent.getAlbumShareKey() != null &&
                                    !TextUtils.isEmpty(mCacheDataContent.getAlbumShareKey().getShareAlbumWechatAppId())) {
                                startWXPay(mCacheDataContent.getAlbumShareKey().getShareAlbumWechatAppId());
                            } else {
                                HiResToast.showToast(CartOrderActivity.this, R.string.cart_order_pay_select_wxpay_disable,
                                        Toast.LENGTH_SHORT);
                            }
                        }
                    } else {
                        HiResToast.showToast(CartOrderActivity.this, R.string.activity_order_status_canceled,
                                Toast.LENGTH_SHORT);
                    }
                }
            });
        } else {
            if ("PAY_TYPE_ALIPAY".equals(payType)) {
                prepareForcreateOrder("PAY_TYPE_ALIPAY");
            } else if ("PAY_TYPE_UNION".equals(payType)) {
                prepareForcreateOrder("PAY_TYPE_UNION");
            } else if ("PAY_TYPE_HW_ZHIFU".equals(payType)) {
                prepareForcreateOrder("PAY_TYPE_HW_ZHIFU");
            } else {
                if (mCacheDataContent != null &&
                        mCacheDataContent.getAlbumShareKey() != null &&
                        !TextUtils.isEmpty(mCacheDataContent.getAlbumShareKey().getShareAlbumWechatAppId())) {
                    startWXPay(mCacheDataContent.getAlbumShareKey().getShareAlbumWechatAppId());
                } else {
                    HiResToast.showToast(CartOrderActivity.this, R.string.cart_order_pay_select_wxpay_disable,
                            Toast.LENGTH_SHORT);
                }
            }
        }

    }

    /**
     * WeChat payment goes ahead only if the WeChat app is installed for that app id; otherwise a
     * toast names the missing app.
     */
    private void startWXPay(String appId) {
        if (mWXPay.isWXInstalled(this, appId)) {
            prepareForcreateOrder("PAY_TYPE_WECHAT");
        } else {
            HiResToast.showToast(this, String.format(
                            getString(R.string.share_no_app_installed),
                            getString(R.string.weixin)),
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * 在发起创建订单之前为该次创建订单作相应准备。
     *
     * @param payType 支付方式。
     */
    private void prepareForcreateOrder(String payType) {
        // mTotalPriceForOrder stays at -1 until a priced order arrives, so nothing is created
        // before showOrderPriceInfo has set a total.
        if (mTotalPriceForOrder >= 0) {
            // After a coupon order fails to pay, its order id is reused with an empty coupon list,
            // and the goods and pay type are copied into a new request. The shared postCartGoods
            // is left untouched.
            boolean reusingOrder = (mIsUseCouponFlag && !TextUtils.isEmpty(mPayFailedOrderId));
            PostCartGoods postCartGoods1;
            if (reusingOrder) {
                postCartGoods1 = new PostCartGoods();
                String sonySelectId = LocalPreferences.getInstance(this).getUser().getSonySelectId();
                postCartGoods1.setOrderId(mPayFailedOrderId);
                postCartGoods1.setSonySelectId(sonySelectId);
                postCartGoods1.setCouponBundles(new ArrayList<>());
                postCartGoods1.setGoods(postCartGoods.getGoods());
                postCartGoods1.setPayType(payType);
            } else {
                // Otherwise the shared postCartGoods is changed in place: it gets the existing
                // order's id when there is one, and always the chosen pay type.
                if (mIsOpenFromCoupon) {
                    String orderId = getIntent().getStringExtra("order_id");
                    postCartGoods.setOrderId(orderId);
                }

                postCartGoods.setPayType(payType);
                postCartGoods1 = postCartGoods;
            }
            createOrder(postCartGoods1);
        } else {
            LogUtils.w(TAG, "Total price is not initialized in createOrderPrepare() .");
        }

    }

    /**
     * 创建订单的支付调用。
     *
     * @param postCartGoods 通过它上传订单数据。
     */
    private void createOrder(PostCartGoods postCartGoods) {
        // Without a login it only opens the login list; the order isn't created and the user must
        // choose a pay type again afterwards.
        if (!LocalPreferences.getInstance(this).getLoginFlag()) {
            Intent intent = new Intent(this.getApplicationContext(), LoginPlatformListActivity.class);
            intent.putExtra("login_start_for", Constants.LOGIN_START_FOR_LOGIN);
            startActivity(intent);

        } else if (mTotalPriceForOrder >= 0)

        {
            mWaitingProgressDialog.showProgressDialog();
            mDataRequestManager.createOrder(postCartGoods, new HRMRequestCallback<BaseHttpResponse<OrderContent>>() {
                @Override
                public void onSuccess(BaseHttpResponse<OrderContent> response) {
                    mWaitingProgressDialog.cancel();
                    if (response != null && response.getContent() != null) {
                        // A positive total starts the pay helper named by the server's echoed pay
                        // type. A zero total needs no payment and goes straight to onSuccessful.
                        if (mTotalPriceForOrder > 0) {
                            // 面向微信，支付宝支付。
                            OrderContent orderContent = response.getContent();
                             mPayType = orderContent.getPayType();
                            if ("PAY_TYPE_ALIPAY".equals(orderContent.getPayType())) {
                                // Alipay is started only when the server sent non-empty pay
                                // parameters; otherwise nothing happens and no message is shown.
                                if (orderContent.getALiPayParams() != null && orderContent.getALiPayParams().length() > 0) {
                                    String orderInfo = response.getContent().getALiPayParams();
                                    mAlixPay.pay(orderInfo);
                                }
                            } else if ("PAY_TYPE_UNION".equals(orderContent.getPayType())) {
                                    // The union pay type opens a web page for a QR code, using
                                    // Api.HOST plus the order id and pay type as query values.
                                    startActivity(new Intent(CartOrderActivity.this, WebActivity.class)
                                            .putExtra("url", Api.HOST + "/streaming/member/create_qrcode/v1/android"
                                            + "?orderId=" + orderContent.getOrderId() + "&payType=" + orderContent.getPayType())
                                            .putExtra("title", getString(R.string.cart_order_pay_select_union_text)));
                            } else if ("PAY_TYPE_HW_ZHIFU".equals(orderContent.getPayType())) {
                                // The Huawei order-apply string is kept in mOrderString, and
                                // onSuccessful parses the merchant order number from it.
                                mHWPay.pay(CartOrderActivity.this, orderContent.getOrderApply());

                                // 暂时保存作为支付成功后同步订单
                                mOrderString = orderContent.getOrderApply();
                            } else {
                                mWXPay.pay(CartOrderActivity.this, orderContent);
                            }
                            // 获得用户使用了优惠券。
                            if (postCartGoods.getCouponBundles() != null && postCartGoods.getCouponBundles().size() > 0) {
                                // The flag is set only after pay has started, and only if the
                                // order carried coupon bundles. onFailed reads it to decide
                                // whether to keep the order id for reuse.
                                mIsUseCouponFlag = true;
                            }
                        } else {
                            // 支付完成处理，金额为免费的情况。
                            onSuccessful();
                        }
                    } else {
                        HiResToast.showToast(CartOrderActivity.this, getString(R.string.failed_to_load_data),
                                Toast.LENGTH_SHORT);
                    }

                }

                @Override
                public void onFailure(Throwable error, int statusCode, String responseString) {
                    mWaitingProgressDialog.cancel();
                    HiResToast.showToast(CartOrderActivity.this, getString(R.string.connection_falied_text),
                            Toast.LENGTH_SHORT);
                }

                @Override
                public void onError(String responseString) {
                    mWaitingProgressDialog.cancel();
                    HiResToast.showToast(CartOrderActivity.this, getString(R.string.connection_falied_text),
                            Toast.LENGTH_SHORT);
                }
            });
        } else {
            LogUtils.w(TAG, "Total price is not initialized");
        }
    }

    /**
     * The positive button deletes the order and shows progress, which deleteOrder's callbacks
     * cancel. The negative button only closes the screen.
     */
    private void createDeleteOrderDialog(String orderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.activity_cart_order_back_dialog_message);
        builder.setPositiveButton(R.string.activity_cart_order_dialog_cancle,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mWaitingProgressDialog.showProgressDialog();
                        deleteOrder(orderId);
                    }
                });
        builder.setNegativeButton(R.string.activity_cart_order_back_dialog_close,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        builder.create().show();
    }

    /**
     * 创建提示对话框提示用户重新支付或者放弃并取消订单。
     *
     * @param payType   支付方式。
     * @param orderInfo 订单信息。
     */
    private void createPayFailedDialog(String payType, Object orderInfo) {
        // orderInfo is a String for PAY_TYPE_ALIPAY and PAY_TYPE_HW_ZHIFU and an OrderContent for
        // other types. Both buttons cast it by that same payType.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.activity_cart_order_dialog_message);
        builder.setPositiveButton(R.string.activity_cart_order_dialog_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retrying reuses the same pay parameters, so no new order is created;
                        // without a network it only shows the connection toast.
                        if (UtilsFunction.isConnectionAvailable(CartOrderActivity.this)) {
                            if ("PAY_TYPE_ALIPAY".equals(payType)) {
                                mAlixPay.pay((String) orderInfo);
                            } else if ("PAY_TYPE_HW_ZHIFU".equals(payType)) {
                                mHWPay.pay(CartOrderActivity.this, (String) orderInfo);
                            } else {
                                mWXPay.pay(CartOrderActivity.this, (OrderContent) orderInfo);
                            }
                        } else {
                            HiResToast.showToast(CartOrderActivity.this, getString(R.string.connection_falied_text),
                                    Toast.LENGTH_SHORT);
                        }
                    }
                });
        builder.setNegativeButton(R.string.activity_cart_order_dialog_cancle,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Giving up resets the coupon state, re-enables the coupon bar and deletes
                        // the order. It runs after onFailed, so it also clears the order id that
                        // onFailed saved for reuse.
                        if (UtilsFunction.isConnectionAvailable(CartOrderActivity.this)) {
                            mWaitingProgressDialog.showProgressDialog();
                            mCouponSelectBar.setClickable(true);
                            mIsUseCouponFlag = false;
                            mPayFailedOrderId = null;
                            String orderId = null;
                            if ("PAY_TYPE_ALIPAY".equals(payType)) {
                                orderId = getOrerId((String) orderInfo);
                            } else if ("PAY_TYPE_HW_ZHIFU".equals(payType)) {
                                orderId = getHuaweiOrderId((String) orderInfo);
                            } else {
                                orderId = ((OrderContent) orderInfo).getOrderId();
                            }
                            deleteOrder(orderId);
                        } else {
                            HiResToast.showToast(CartOrderActivity.this, getString(R.string.connection_falied_text),
                                    Toast.LENGTH_SHORT);
                        }
                    }
                });
        builder.create().show();
    }

    /**
     * 删除订单。
     *
     * @param orderId 待删除的主订单id。
     */
    private void deleteOrder(String orderId) {
        // Deletes the order for the current user. On success the result code is mapped to a
        // message resource through UtilsFunction; for an existing order the screen then closes,
        // returning RESULT_OK only when the delete succeeded.
        PostOrder postOrder = new PostOrder();
        postOrder.setOrderId(orderId);
        postOrder.setSonySelectId(LocalPreferences.getInstance(this).getUser().getSonySelectId());
        mDataRequestManager.deleteOrder(postOrder, new HRMRequestCallback<BaseHttpResponse<Object>>() {
            @Override
            public void onSuccess(BaseHttpResponse<Object> response) {
                mWaitingProgressDialog.cancel();
                int resId = UtilsFunction.getOrderCodeExchangeState(response.getResult().getCode());
                if (mIsOpenFromCoupon) {
                    setResult(RESULT_OK);
                    finish();
                }
                HiResToast.showToast(CartOrderActivity.this, resId, Toast.LENGTH_SHORT);
                LogUtils.d(TAG, "delete order onSuccess");
            }

            @Override
            public void onFailure(Throwable error, int statusCode, String responseString) {
                mWaitingProgressDialog.cancel();
                if (mIsOpenFromCoupon) {
                    finish();
                }
                HiResToast.showToast(CartOrderActivity.this, R.string.activity_cart_order_cancel_failed,
                        Toast.LENGTH_SHORT);
                LogUtils.d(TAG, "delete order onFailure");
            }

            @Override
            public void onError(String responseString) {
                mWaitingProgressDialog.cancel();
                if (mIsOpenFromCoupon) {
                    finish();
                }
                HiResToast.showToast(CartOrderActivity.this, R.string.activity_cart_order_cancel_failed,
                        Toast.LENGTH_SHORT);
                LogUtils.d(TAG, "delete order onError");
            }
        });

    }

    /**
     * Reads "mercOrder" from the Huawei order string and parses its string form again as JSON to
     * get "mercOrderNo". A JSON error leaves the result as "".
     */
    private String getHuaweiOrderId(String content) {
        String str = "";
        try {
            JSONObject jsonObject = new JSONObject(content);
            Object mercOrder = jsonObject.get("mercOrder");
            JSONObject json2 = new JSONObject(mercOrder.toString());
            str = (String) json2.get("mercOrderNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Takes the quoted value of the out_trade_no parameter. For example, out_trade_no="A1" has
     * length 17, and substring(14, 16) yields A1. When no parameter matches, it returns "".
     */
    private String getOrerId(String alipayOjc) {
        String[] resultParams = alipayOjc.split("&");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith(OUT_TRADE_NO)) {
                return resultParam.substring(OUT_TRADE_NO.length() + 2, resultParam.length() - 1);
            }
        }
        return "";
    }

    /**
     * 支付成功后的处理。
     */
    @Override
    public void onSuccessful() {
        // Only Huawei payments give a non-empty order id here, so only they call
        // syncMemberOrderAndSign.
        String orderId = "";
        if("PAY_TYPE_HW_ZHIFU".equals(mPayType)){
            orderId= getHuaweiOrderId(mOrderString);
        }
        if (!TextUtils.isEmpty(orderId)){
            HttpClient.syncMemberOrderAndSign(orderId);
        }


        Toast.makeText(CartOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
        // For an existing order the screen returns RESULT_OK and closes. For a cart order it opens
        // MyMusicActivity, and removeGoodsFromCart closes this screen only if the server call
        // succeeds.
        if (mIsOpenFromCoupon) {
            setResult(RESULT_OK);
            removeGoodsFromCart();
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), MyMusicActivity.class));
            removeGoodsFromCart();
        }
    }

    /**
     * 支付失败后的处理。
     *
     * @param payType   支付方式。
     * @param errorCode 错误码。
     * @param orderInfo 订单信息。
     */
    @Override
    public void onFailed(String payType, String errorCode, Object orderInfo) {
        // The dialog is shown first, and the state below is set while it is still open. A coupon
        // order locks the coupon bar and keeps its order id, so a later new pay choice reuses that
        // order.
        createPayFailedDialog(payType, orderInfo);
        if (mIsUseCouponFlag) {
            mCouponSelectBar.setClickable(false);
            if ("PAY_TYPE_ALIPAY".equals(payType)) {
                mPayFailedOrderId = getOrerId((String) orderInfo);
            } else if ("PAY_TYPE_HW_ZHIFU".equals(payType)) {
                mPayFailedOrderId = getHuaweiOrderId((String) orderInfo);
            } else {
                mPayFailedOrderId = ((OrderContent) orderInfo).getOrderId();
            }
        }
    }

    /**
     * Deletes each goods item from local storage, then asks the server to remove the same goods.
     * Result code "1" is logged as success, but the screen finishes after any successful response.
     */
    private void removeGoodsFromCart() {
        List<CartGoods> goods = postCartGoods.getGoods();
        for (CartGoods cartGoods : goods) {
            CartGoods.deleteCartGoods(cartGoods);
        }
        mDataRequestManager.deleteCartList(postCartGoods, new HRMRequestCallback<BaseHttpResponse<Object>>() {
            @Override
            public void onSuccess(BaseHttpResponse<Object> result) {
                if (result.getResult().getCode().equals("1")) {
                    LogUtils.d(TAG, "delete successfully!");
                } else {
                    LogUtils.d(TAG, "delete failed!");
                }
                finish();
            }

            @Override
            public void onFailure(Throwable error, int statusCode, String responseString) {
                LogUtils.d(TAG, "delete failed!");
            }

            @Override
            public void onError(String errorString) {
                LogUtils.d(TAG, "delete failed!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Case 1 is REQUST_CODE_COUPON_SELECT.
            case 1:
                handleCouponSelectResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Only RESULT_OK is handled. The selected bundles go to both postCartGoods and
     * orderWithCoupons, or null when none were chosen, and updateOrder(false) then prices the
     * order again.
     */
    private void handleCouponSelectResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ArrayList couponWithGoods = (ArrayList) data
                    .getSerializableExtra("coupon_used_count");
            if (couponWithGoods != null && couponWithGoods.size() > 0) {
                postCartGoods.setCouponBundles(couponWithGoods);
                orderWithCoupons.setCouponBundles(couponWithGoods);
            } else {
                postCartGoods.setCouponBundles(null);
                orderWithCoupons.setCouponBundles(null);
            }
            updateOrder(false);
        }
    }

    /**
     * The "more" arrow uses INVISIBLE rather than GONE, so the status text keeps its place.
     * Nothing changes if either view is not bound.
     */
    private void setCouponSelectStatus(boolean couponAvailable, String status) {
        if (mCouponStatusMore != null && mCouponStatusText != null) {
            if (couponAvailable) {
                mCouponStatusMore.setVisibility(View.VISIBLE);
            } else {
                mCouponStatusMore.setVisibility(View.INVISIBLE);
            }
            mCouponStatusText.setText(status);
        }
    }

    /**
     * 获取并显示订单信息，选择优惠券后需要更新订单。
     *
     * @param isFirstUpdate 是否为首次加载，首次加载时不更新优惠券选择状态。
     */
    private void updateOrder(boolean isFirstUpdate) {

        // Prices orderWithCoupons on the server. On success the goods, price and discount views
        // are refreshed; on failure only a toast is shown and the previous figures stay.
        mWaitingProgressDialog.showProgressDialog();
        mDataRequestManager.getOrderList(orderWithCoupons, new HRMRequestCallback<BaseHttpResponse<OrderInfoContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<OrderInfoContent> response) {
                mWaitingProgressDialog.cancel();
                OrderInfoContent orderInfo = response.getContent();
                if (orderInfo != null) {
                    showOrderInfo(orderInfo, isFirstUpdate);
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode, String responseString) {
                mWaitingProgressDialog.cancel();
                HiResToast.showToast(CartOrderActivity.this, getString(R.string.failed_to_get_selected_coupons),
                        Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(String responseString) {
                mWaitingProgressDialog.cancel();
                HiResToast.showToast(CartOrderActivity.this, getString(R.string.failed_to_get_selected_coupons),
                        Toast.LENGTH_SHORT);
            }
        });


    }

    /**
     * Goods are shown before prices. The first load skips the coupon status, leaving the status
     * set by the coupon-availability request.
     */
    private void showOrderInfo(OrderInfoContent orderInfo, boolean isFirstUpdate) {
        showGoodsList(orderInfo);
        showOrderPriceInfo(orderInfo);

        // 显示优惠券选择状态。
        if (!isFirstUpdate) {
            showCouponSelectStatus(orderInfo);
        }
    }


    /**
     * 显示优惠券选择状态，包括：
     * <p>【显示条目】：
     * 未选，已选择几张优惠券
     *
     * @param orderInfo 订单的详细信息。
     */
    private void showCouponSelectStatus(OrderInfoContent orderInfo) {

        // Each preferential is one applied coupon, so the status shows how many are used. The bar
        // stays marked usable even when none are applied.
        List<Preferentials> pr = orderInfo.getPreferentials();
        // 显示优惠条目
        if (pr != null && pr.size() > 0) {
            setCouponSelectStatus(true, getString(R.string.coupon_used, pr.size()));
        } else {
            setCouponSelectStatus(true, getString(R.string.coupon_unused));
        }


    }

    /**
     * Each list is replaced only when the server returns some entries, so an empty reply keeps the
     * previous rows. postCartGoods is then rebuilt from what is shown.
     */
    private void showGoodsList(OrderInfoContent orderInfo) {
        List<AlbumV2> albuminfos = orderInfo.getAlbums();
        if (albuminfos != null && albuminfos.size() > 0) {
            mAlbumV2List.clear();
            mAlbumV2List.addAll(albuminfos);
            mOrderAlbumV2ListAdapter.notifyDataSetChanged();
        }
        List<TrackV2> trackinfos = orderInfo.getTracks();
        if (trackinfos != null && trackinfos.size() > 0) {
            mTrackV2List.clear();
            mTrackV2List.addAll(trackinfos);
            mOrderTrackV2ListAdapter.notifyDataSetChanged();
        }

        updateGoodsShowStatus();
        updateSelectCount();
        updatePostCartGoods(mAlbumV2List, mTrackV2List);

    }

    /**
     * @param albumV2s 专辑。
     * @param trackV2s 歌曲。
     */
    private void updatePostCartGoods(List<AlbumV2> albumV2s, List<TrackV2> trackV2s) {
        // Rebuilds the goods from the priced order, albums first as type "A", then tracks as type
        // "T" with their album id, so the next order is created from the server's goods list.
        postCartGoods.setSonySelectId(LocalPreferences.getInstance(this).getUser().getSonySelectId());
        List<CartGoods> goods = new ArrayList<>();
        if (albumV2s != null && albumV2s.size() > 0) {
            for (int i = 0; i < albumV2s.size(); i++) {
                AlbumV2 albumV2 = albumV2s.get(i);
                CartGoods cgoods = new CartGoods();
                cgoods.setAlbumId(String.valueOf(albumV2.getId()));
                cgoods.setType("A");
                goods.add(cgoods);
            }
        }
        if (trackV2s != null && trackV2s.size() > 0) {
            for (int i = 0; i < trackV2s.size(); i++) {
                TrackV2 trackV2 = trackV2s.get(i);
                CartGoods cgoods = new CartGoods();
                cgoods.setAlbumId(String.valueOf(trackV2.getAlbumId()));
                cgoods.setTrackId(String.valueOf(trackV2.getId()));
                cgoods.setType("T");
                goods.add(cgoods);
            }
        }

        postCartGoods.setGoods(goods);
    }


    /**
     * 显示订单价格信息。
     *
     * @param orderInfo
     */
    private void showOrderPriceInfo(OrderInfoContent orderInfo) {

        // A null total hides the price description and leaves mTotalPriceForOrder unchanged, so
        // payment stays blocked if no total has arrived yet.
        if (orderInfo.getTotalPrice() != null) {
            String price = getString(R.string.double_price_in_chinese_yuan, orderInfo.getTotalPrice());
            mTotalPriceTv.setText(price);
            mTotalPriceForOrder = orderInfo.getTotalPrice(); // 保存，提交订单时使用。
            mTotalPriceDesTv.setVisibility(View.VISIBLE);
        } else {
            LogUtils.w(TAG, "Get price return null.");
            mTotalPriceDesTv.setVisibility(View.GONE);
        }

        // 我的订单页面跳转过来的订单信息不显示优惠明细
        if (mIsOpenFromCoupon) {
            // An existing order shows no reduction details.
            hideReductionDetail();
        } else {
            PayReduce payReduce = orderInfo.getPayReduce();
            // 显示满减优惠
            double discount = 0.0;

            // Every full-reduction view and the tip row are reset first, so a re-price after a
            // coupon change leaves none of the old details behind.
            mDiscountExpandLy.findViewById(R.id.full_decrement_tv).setVisibility(View.GONE);
            mDiscountExpandLy.findViewById(R.id.full_decrement_info_tv).setVisibility(View.GONE);
            mDiscountExpandLy.findViewById(R.id.full_decrement_rule_iv).setVisibility(View.GONE);
            ((TextView) mDiscountExpandLy.findViewById(R.id.full_decrement_info_tv)).setText("");

            mTipLy.setVisibility(View.GONE);
            discountTip.setText("");

            if (payReduce != null) {
                Accounting accounting = payReduce.getAccounting();
                if (accounting != null) {
                    Double discountDouble = accounting.getReducedSum();
                    discount = (discountDouble == null ? 0.0 : discountDouble);
                    // The rule text is shown only when the reduced sum is positive; a null reduced
                    // sum counts as 0.
                    if (discount > 0) {
                        Rule rule = payReduce.getRule();
                        if (rule != null) {
                            String topic = rule.getTopic() == null ? "" : rule.getTopic();//满减活动名称
                            String reduce = String.format("%.2f", rule.getPriceReduce());//满减给用户减的钱
                            if (!TextUtils.isEmpty(topic)) {
                                mDiscountExpandLy.findViewById(R.id.full_decrement_tv).setVisibility(View.VISIBLE);
                            }
                            if (!TextUtils.isEmpty(reduce)) {
                                String name = String.format(getString(R.string.activity_cart_order_goods_discount_full_decrement), reduce);
                                String topicName = "：[" + topic + "] ";
                                SpannableString ss = new SpannableString(topicName + name);
                                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black_000000)), topicName.indexOf("："), topicName.indexOf("") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray_807E7C7B)), topicName.indexOf("：") + 1, topicName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_blue_72ABBD)), topicName.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                ss.setSpan(new AbsoluteSizeSpan(sp2px(14f)), topicName.indexOf("："), topicName.indexOf("") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                ss.setSpan(new AbsoluteSizeSpan(sp2px(12f)), topicName.indexOf("") + 1, topicName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                ss.setSpan(new AbsoluteSizeSpan(sp2px(14f)), topicName.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                ((TextView) mDiscountExpandLy.findViewById(R.id.full_decrement_info_tv)).setText(ss);
                                mDiscountExpandLy.findViewById(R.id.full_decrement_info_tv).setVisibility(View.VISIBLE);
                                //满减介绍
                            }

                            // A rule description creates a new popup and makes the info icon
                            // toggle it, shown 20 px to the left of the icon.
                            String rules = rule.getDescription();//满减活动规则介绍
                            if (rules != null) {
                                discountRulePW = new DiscountRulePW(this, rules);
                                //满减介绍的浮窗
                                mDiscountExpandLy.findViewById(R.id.full_decrement_rule_iv).setVisibility(View.VISIBLE);
                                mDiscountExpandLy.findViewById(R.id.full_decrement_rule_iv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (discountRulePW.isShowing()) {
                                            discountRulePW.dismiss();
                                        } else {
                                            discountRulePW.showAsDropDown(mDiscountExpandLy.findViewById(R.id.full_decrement_rule_iv), -20, 0);
                                        }

                                    }
                                });
                            }
                        }
                    }

                    // The tip row is shown only for a non-empty tip, and the album-list link is
                    // set only when the area id is positive.
                    String tip = accounting.getTip() == null ? "" : accounting.getTip();
                    if (tip.length() > 0) {
                        discountTip.setText(tip);
                        mTipLy.setVisibility(View.VISIBLE);
                    } else {
                        mTipLy.setVisibility(View.GONE);
                    }
                    if (accounting.getAreaId() > 0) {
                        discountJumpTv.setOnClickListener(v -> {
                            Intent intent = new Intent(CartOrderActivity.this, AlbumListActivity.class);
                            intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                            intent.putExtra("album_special_id", accounting.getAreaId());
                            intent.putExtra("isIA", false);
                            startActivity(intent);
                        });
                    }
                }
            }

            // 显示优惠券减免列表项目。
            List<Preferentials> preferentialsList = orderInfo.getPreferentials();
            // The coupon section is hidden first and shown again only when there are
            // preferentials. removeAllViews keeps repeated updates from stacking rows.
            mDiscountExpandLy.findViewById(R.id.coupon_ly).setVisibility(View.GONE);
            if (orderInfo.getPreferentials() != null && orderInfo.getPreferentials().size() > 0) {
                mDiscountExpandLy.findViewById(R.id.coupon_ly).setVisibility(View.VISIBLE);
                LinearLayout couponLy = (LinearLayout) mDiscountExpandLy.findViewById(R.id.coupon_list_ly);
                couponLy.removeAllViews();
                if (orderInfo.getPreferentials() != null && preferentialsList.size() > 0) {
                    for (Preferentials preferentials : preferentialsList) {
                        Double reduceDouble = preferentials.getReduced(); // 减钱。
                        // Each coupon's reduction is added to the full-reduction sum. Example:
                        // reduced sum 10.00 plus coupons of 5.00 and 3.00 gives 18.00, shown as
                        // "18.00"; each row reads like "[T] 减￥5.00".
                        discount += reduceDouble;
                        TextView tv = new TextView(this);
                        String couponTitle = preferentials.getCoupon().getTitle();
                        String titlePrefix= "["+couponTitle+"]";
                        String reduce = String.format("%.2f", reduceDouble);
                        SpannableString ss = new SpannableString(titlePrefix+" 减￥"+reduce);
                        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray_807E7C7B)), 0, titlePrefix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_blue_72ABBD)), titlePrefix.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        ss.setSpan(new AbsoluteSizeSpan(sp2px(12f)), 0, titlePrefix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        ss.setSpan(new AbsoluteSizeSpan(sp2px(14f)), titlePrefix.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        tv.setText(ss);
                        tv.setPadding(0, 4, 0, 0);
                        couponLy.addView(tv);
                    }
                }
            }

            // With no discount at all, the panel can't be opened and its header and content are
            // hidden.
            if (discount <= 0.0) {
                mDiscountExpandLy.setClickable(false);
                hideReductionDetail();
            } else {
                mDiscountExpandLy.setClickable(true);
                mDiscountExpandLy.findViewById(R.id.reduction_info_content).setVisibility(View.VISIBLE);
                mDiscountExpandLy.findViewById(R.id.reduction_info_header).setVisibility(View.VISIBLE);
                TextView tv = (TextView) mDiscountExpandLy.findViewById(R.id.discount_total_tv);
                String discountPriceString = String.format("%.2f", discount);
                tv.setText(String.format(getString(R.string.activity_cart_order_goods_discount), discountPriceString));
            }
        }
    }

    // sp 转 px
    public int sp2px(float value) {
        // Converts sp to px with the display's scaled density, rounding to the nearest pixel. For
        // example, 14 sp at scale 3.0 gives 42.5, which truncates to 42.
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (value * scale + 0.5f);
    }
    /**
     * Hides the reduction header and content and makes the panel unclickable, so it can't be
     * expanded.
     */
    private void hideReductionDetail() {
        mDiscountExpandLy.findViewById(R.id.reduction_info_content).setVisibility(View.GONE);
        mDiscountExpandLy.findViewById(R.id.reduction_info_header).setVisibility(View.GONE);
        mDiscountExpandLy.setClickable(false);
    }

    /**
     * Loads an existing order by id for the current user and shows it with coupon status. Coupons
     * are not fetched for it.
     */
    private void getUnfinishedOrder(String orderId) {
        mWaitingProgressDialog.showProgressDialog();
        String sonySelectId = LocalPreferences.getInstance(this).getUser().getSonySelectId();
        mDataRequestManager.getUnfinishedOrderList(sonySelectId, orderId, new HRMRequestCallback<BaseHttpResponse<OrderInfoContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<OrderInfoContent> mOrderInfo) {
                mWaitingProgressDialog.cancel();
                OrderInfoContent content = mOrderInfo.getContent();
                if (content != null) {
                    showOrderInfo(content, false);
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode, String responseString) {
                mWaitingProgressDialog.cancel();
                HiResToast.showToast(CartOrderActivity.this, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(String responseString) {
                mWaitingProgressDialog.cancel();
                HiResToast.showToast(CartOrderActivity.this, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
            }
        });
    }

}
