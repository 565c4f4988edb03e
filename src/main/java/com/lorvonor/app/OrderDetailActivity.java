/*
 * Loads a pending order, lets the user pay for it, or cancels it and releases its coupon. onCreate
 * reads the coupon from the intent and calls getOrderInfo, which fills the title and price views.
 * The settlement button opens PayPop, and the chosen method goes through getPayInfo to
 * AlipayHelper or WXpayHelper. Each helper reports back through onSuccessful or onFailed. Success
 * returns RESULT_OK; failure opens a dialog to retry the payment or cancel the order. Back and Up
 * both ask whether to cancel, and cancelling runs deleteOrder, which unbinds the coupon.
 */
package com.lorvonor.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonor.widget.PayPop;
import com.dallavo.R;
import com.dallavo.models.http.bean.OrderContent;
import com.dallavo.payment.AlipayHelper;
import com.dallavo.payment.PayResultListener;
import com.dallavo.payment.WXpayHelper;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.DiscountCouponBean;
import com.dallavo.universal.bean.OrderInfo;
import com.dallavo.universal.bean.PayBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.bean.WXPayBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.ExpandableLayoutItem;
import com.dallavo.views.HiResToast;
import com.dallavo.views.WaitingProgressDialog;

import retrofit2.Call;

public class OrderDetailActivity extends ButterKnifeActivity implements PayResultListener{

    private static final String TAG = "OrderDetailActivity";

    /**
     * Prefix that getOrerId looks for when it scans the Alipay order string for the trade number.
     */
    public static final String OUT_TRADE_NO = "out_trade_no";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.goods_cal_price)
    TextView mGoodsCalPrice;
    @BindView(R.id.container_scroll_view)
    ScrollView mContainerScrollView;
    @BindView(R.id.album_title)
    TextView tv_title;
    @BindView(R.id.album_artist)
    TextView tv_sub_title;
    @BindView(R.id.album_price)
    TextView tv_price;
    @BindView(R.id.reductions_detail)
    ExpandableLayoutItem mReductionDetail;
    @BindView(R.id.reductions_detail_container)
    LinearLayout mReductionDetailContainer;
    @BindView(R.id.coupon_status)
    TextView mCouponStatusText;
    @BindView(R.id.coupon_select_more)
    ImageView mCouponStatusMore;
    /**
     * Set once in onCreate from the "coupon" intent extra. It supplies the order id and coupon id
     * to every request, so it must be non-null before getOrderInfo runs.
     */
    private DiscountCouponBean.DiscountCoupon discountCoupon;
    /**
     * One dialog is shared by the load request and the cancel request; each success, failure and
     * error path of those requests closes it.
     */
    private WaitingProgressDialog mWaitingProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        }
        // If the caller put no "coupon" extra, this is null, and getOrderInfo dereferences it
        // straight away.
        discountCoupon = (DiscountCouponBean.DiscountCoupon) getIntent().getSerializableExtra("coupon");
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        getOrderInfo();
        hideReductionDetail();
    }

    /**
     * Hides both the header and the content of the reduction panel and makes its container
     * unclickable so it cannot be expanded. It also clears the scroll view's padding.
     */
    private void hideReductionDetail() {
        mReductionDetail.findViewById(R.id.reduction_info_content).setVisibility(View.GONE);
        mReductionDetail.findViewById(R.id.reduction_info_header).setVisibility(View.GONE);
        mReductionDetailContainer.setClickable(false);
        mContainerScrollView.setPadding(0, 0, 0, 0);
    }

    /**
     * Shows the progress dialog and posts only the order id. On failure or error it closes the
     * dialog before handing off to the base Callback handling.
     */
    private void getOrderInfo() {
        mWaitingProgressDialog.showProgressDialog();
        RequestBody requestBody = new RequestBody();
        requestBody.put("orderId", discountCoupon.getOrderId());
        HttpClient.getOrderInfo(requestBody, new Callback<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo data) {
                mWaitingProgressDialog.cancel();
                // The status line always reports one coupon used, with the "more" arrow visible.
                setCouponSelectStatus(true, getString(R.string.coupon_used, 1));
                // Amounts are shown exactly as the server returns them, behind a yuan sign, with
                // no number formatting.
                mGoodsCalPrice.setText("¥" + data.getPaymentAmount());
                tv_title.setText(data.getTitle());
                tv_sub_title.setText(data.getSubtitle());
                tv_price.setText("¥" + data.getOriginalAmount());

            }

            @Override
            public void onFailure(Call<ResponseBean<OrderInfo>> call, Throwable t) {
                mWaitingProgressDialog.cancel();
                super.onFailure(call, t);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                mWaitingProgressDialog.cancel();
                super.onError(throwable);
            }
        });
    }

    /**
     * These fields are nulled by unbind, so this guard keeps a late network callback from touching
     * released views.
     */
    private void setCouponSelectStatus(boolean available, String text) {
        if (mCouponStatusMore == null || mCouponStatusText == null) {
            return;
        }
        if (available) {
            mCouponStatusMore.setVisibility(View.VISIBLE);
        } else {
            mCouponStatusMore.setVisibility(View.INVISIBLE);
        }
        mCouponStatusText.setText(text);
    }

    private void showPayTypeSelect(String orderId) {
        PayPop pop = new PayPop(this,false,true);
        // Maps the popup choice to a pay type: 1 gives Alipay, 2 gives WeChat, and any other value
        // gives the union type.
        pop.setPaySelectListener(which -> {
            if (which==1){
              getPayInfo(orderId,"PAY_TYPE_ALIPAY");
            }else if (which==2){
                getPayInfo(orderId,"PAY_TYPE_WECHAT");
            }else {
                getPayInfo(orderId,"PAY_TYPE_UNION");
            }
        });
        pop.show();
    }

    private void getPayInfo(String orderId, String payType) {
        RequestBody requestBody = new RequestBody();
        requestBody.put("orderId",orderId);
        requestBody.put("payType",payType);

        // Pay types are matched as exact strings, and only the Alipay and WeChat types send a
        // request from here.
        if (payType.equals("PAY_TYPE_ALIPAY")){
            HttpClient.getOrderPayData(requestBody, new Callback<PayBean>() {
                @Override
                public void onSuccess(PayBean data) {
                    // The server's pay data is an order string handed unchanged to the Alipay
                    // helper. The same string comes back as the payload in onFailed.
                    startAliPay(data.getPayData());
                }
            });
        }else if (payType.equals("PAY_TYPE_WECHAT")){
            HttpClient.getWxPayData(requestBody, new Callback<WXPayBean>() {
                @Override
                public void onSuccess(WXPayBean data) {
                    // Copies each field of the server's WeChat pay data into the OrderContent the
                    // helper takes; the packages field maps to packageX.
                    OrderContent orderContent = new OrderContent();
                    WXPayBean.WXPay wxPay = data.getPayData();

                    orderContent.setAppid(wxPay.getAppid());
                    orderContent.setNoncestr(wxPay.getNoncestr());
                    orderContent.setOrderId(wxPay.getOrderId());
                    orderContent.setPackageX(wxPay.getPackages());
                    orderContent.setPartnerid(wxPay.getPartnerid());
                    orderContent.setPrepayid(wxPay.getPrepayid());
                    orderContent.setSign(wxPay.getSign());
                    orderContent.setTimestamp(wxPay.getTimestamp());
                    startWXPay(orderContent);
                }
            });
        }
    }

    private void createPayFailedDialog(String payType, Object object){
        if (getApplicationContext()==null){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.activity_cart_order_dialog_message);
        builder.setPositiveButton(R.string.activity_cart_order_dialog_ok,
                (dialog, which) -> {
                    // A retry happens only with a network connection. Alipay gets a fresh helper,
                    // while WeChat reuses wXpayHelper, so WeChat retries depend on startWXPay
                    // having run first.
                    if (UtilsFunction.isConnectionAvailable(this)) {
                        if ("PAY_TYPE_ALIPAY".equals(payType)) {
                            alipayHelper= new AlipayHelper(this);
                            alipayHelper.setPrListener(this);
                            alipayHelper.pay((String) object);
                        } else {
                            wXpayHelper.pay(this,(OrderContent) object);

                        }
                    } else {
                        HiResToast.showShortToast(getApplicationContext(), getString(R.string.connection_falied_text));
                    }
                });
        builder.setNegativeButton(R.string.activity_cart_order_dialog_cancle,
                (dialog, which) -> {
                    if ("PAY_TYPE_ALIPAY".equals(payType)) {
                        getOrerId((String) object);
                    } else {
                        ((OrderContent) object).getOrderId();
                    }
                    // Choosing cancel releases the coupon through deleteOrder and closes the
                    // screen.
                    deleteOrder();
                    finish();
                    dialog.dismiss();
                });
        builder.create().show();
    }

    private String getOrerId(String orderInfo) {
        // Splits the order string on "&" and returns the value of the first segment that starts
        // with out_trade_no. It returns "" when no segment matches.
        String[] split = orderInfo.split("&");
        for (String s : split) {
            if (s.startsWith(OUT_TRADE_NO)) {
                // Drops the first 14 characters and the last one. For example, out_trade_no="123"
                // becomes 123, since the 12-character key plus =" makes 14.
                return s.substring(14, s.length() - 1);
            }
        }
        return "";
    }

    /**
     * Sends the order id and coupon id to unbind the coupon. Success returns RESULT_OK and
     * finishes; failure or error shows a toast and still finishes, so the screen closes whatever
     * the outcome.
     */
    private void deleteOrder() {
        RequestBody requestBody = new RequestBody();
        mWaitingProgressDialog.showProgressDialog();
        requestBody.put("orderId ", discountCoupon.getOrderId());
        requestBody.put("couponId", discountCoupon.getCouponId());
        HttpClient.unbindCoupon(requestBody, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                mWaitingProgressDialog.cancel();
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBean<BaseBean>> call, Throwable t) {
                mWaitingProgressDialog.cancel();
                HiResToast.showToast(OrderDetailActivity.this, R.string.activity_cart_order_cancel_failed, Toast.LENGTH_SHORT);
                finish();
                super.onFailure(call, t);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                mWaitingProgressDialog.cancel();
                HiResToast.showToast(OrderDetailActivity.this, R.string.activity_cart_order_cancel_failed, Toast.LENGTH_SHORT);
                finish();
                super.onError(throwable);
            }
        });
    }

    /**
     * Set by startWXPay and read again by the retry button in createPayFailedDialog.
     */
    private WXpayHelper wXpayHelper;

    private void startWXPay(OrderContent orderContent) {
        // A shared instance, so the listener is set again on every payment to point at this
        // activity.
        wXpayHelper = WXpayHelper.getInstance();
        wXpayHelper.setPrListener(this);
        // Pays only if WeChat is installed for the order's appid. Otherwise it shows a toast with
        // the WeChat name filled into the format string.
        if (wXpayHelper.isWXInstalled(this, orderContent.getAppid())) {
            wXpayHelper.pay(this, orderContent);
        } else {
            HiResToast.showToast(this, String.format(getString(R.string.share_no_app_installed),
                    getString(R.string.weixin)), Toast.LENGTH_SHORT);
        }
    }

    private AlipayHelper alipayHelper;

    private void startAliPay(String orderInfo) {
        // A new helper is made for each payment and given this activity as its result listener.
        alipayHelper = new AlipayHelper(this);
        alipayHelper.setPrListener(this);
        alipayHelper.pay(orderInfo);
    }
    /**
     * 支付成功回调
     */
    @Override
    public void onSuccessful() {
        Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
        // RESULT_OK tells the calling screen that the order was paid.
        setResult(Activity.RESULT_OK);
        finish();
    }
    /**
     * 支付失败回调
     */
    @Override
    public void onFailed(String t, String s, Object o) {
        // t is the pay type, which is compared with "PAY_TYPE_ALIPAY". o is the payload: a String
        // for Alipay, otherwise an OrderContent.
        createPayFailedDialog(t, o);
    }

    @OnClick(R.id.settlement_btn)
    public void startToPay(View v){
        // Pays for the same order id that getOrderInfo loaded.
        showPayTypeSelect(discountCoupon.getOrderId());
    }

    /**
     * The positive button cancels the order through deleteOrder. The negative button only closes
     * the screen and leaves the order in place.
     */
    private void createDeleteOrderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.activity_cart_order_back_dialog_message);
        builder.setPositiveButton(R.string.activity_cart_order_dialog_cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mWaitingProgressDialog.showProgressDialog();
                deleteOrder();
            }
        });
        builder.setNegativeButton(R.string.activity_cart_order_back_dialog_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it always goes through the cancel-order dialog.
        createDeleteOrderDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Up asks about cancelling the order, and any other menu item simply closes the screen.
        if (id == android.R.id.home) {
            createDeleteOrderDialog();
        } else {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
