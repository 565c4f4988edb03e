/*
 * Shows the user's coupons in two lists, lets them redeem a typed code, and lets them activate
 * trial coupons. onCreate binds the views, then requests the discount list and the experience
 * list. Each successful response builds a new adapter and replaces the one on its RecyclerView. A
 * redeemed code is sent with its dashes removed, and success reloads both lists. Activating an
 * experience coupon goes through a confirm dialog and then reloads only the experience list. The
 * unlock button on a discount coupon opens a web order page for result with request code 1, and
 * onActivityResult reloads the discount list when that page returns RESULT_OK.
 */
package com.lorvonor.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.activities.CouponActivity;
import com.dallavo.listener.ExchangeCodeTextWatcher;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.ConversionCoupon;
import com.dallavo.universal.bean.DiscountCouponBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.net.Api;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.views.HiResToast;

import retrofit2.Call;

/**
 * 优惠卷
 */
public class DiscountCouponActivity extends ButterKnifeActivity {
    /**
     * These bound fields are assigned and cleared by DiscountCouponActivity_ViewBinding, so they
     * are null before bind and after unbind.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_experience_coupon)
    RecyclerView rvExperienceCoupon;
    @BindView(R.id.btn_conversion)
    Button btnConversion;
    @BindView(R.id.et_coupon_code)
    EditText etCouponCode;
    @BindView(R.id.rv_discount_coupon)
    RecyclerView rvDiscountCoupon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_discount_coupon);
        // Binding must happen before init, which uses titleName and etCouponCode; without it those
        // fields are still null.
        ButterKnife.bind(this);
        init();
        // The two requests are independent, so whichever answers first fills its list first;
        // neither depends on the other.
        getDiscountCoupon();
        getExperienceCoupon();
    }

    private void init() {
        titleName.setText(getString(R.string.activity_coupon));
        etCouponCode.addTextChangedListener(new ExchangeCodeTextWatcher(etCouponCode, btnConversion));
    }

    /**
     * One handler serves three views and dispatches on the clicked id; the binding class routes
     * all three clicks here.
     */
    @OnClick({R.id.title_back, R.id.btn_conversion, R.id.ll_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.btn_conversion:
                conversion();
                break;
            case R.id.ll_download:
                // Started with plain startActivity, so this screen gets no result back from it and
                // does not reload anything.
                startActivity(new Intent(getApplicationContext(), CouponActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in the discount list's unlock
        // button; only the discount list is refreshed, not the experience list.
        if (requestCode == 1 && resultCode == RESULT_OK)
            getDiscountCoupon();
    }

    private void conversion() {
        // Blank or whitespace-only input returns before any request, e.g. "   " trims to empty and
        // nothing is sent.
        if (TextUtils.isEmpty(etCouponCode.getText().toString().trim())) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before the request so the toast and the refreshed lists are not
        // covered.
        imm.hideSoftInputFromWindow(etCouponCode.getWindowToken(), 0);
        RequestBody body = new RequestBody();
        // Dashes are stripped before sending, so "AB12-CD34" goes out as "AB12CD34"; trim also
        // drops surrounding spaces.
        body.put("couponCode", etCouponCode.getText().toString().replaceAll("-", "").trim());
        HttpClient.conversionCoupon(body, new Callback<ConversionCoupon>() {
            @Override
            public void onSuccess(ConversionCoupon response) {
                // A response that arrives but reports failure shows the generic error text, while
                // the onFailure path shows the already-used text, so the two cases show different
                // messages.
                if (response.isSuccessful()) {
                    HiResToast.showShortToast(getApplicationContext(), getString(R.string.coupon_code_success));
                    //上面兑换成功，下面刷新两个列表
                    getDiscountCoupon();
                    getExperienceCoupon();
                } else
                    HiResToast.showShortToast(getApplicationContext(), getString(R.string.coupon_code_error));
            }

            @Override
            public void onFailure(int code, String msg) {
                // The base Callback handling runs first, and then this screen shows its own toast.
                super.onFailure(code, msg);
                HiResToast.showShortToast(getApplicationContext(), getString(R.string.coupon_code_error_used));
            }
        });


    }

    /**
     * Each call creates a new adapter and layout manager and replaces the previous ones, so a
     * reload rebuilds the whole list instead of updating rows in place.
     */
    private void getDiscountCoupon() {
        HttpClient.getDiscountCoupon(new RequestBody(), new Callback<DiscountCouponBean>() {
            @Override
            public void onSuccess(DiscountCouponBean response) {
                // The response's item list is passed straight in as the adapter's data; the item
                // is final so the click listener below can capture it.
                BaseQuickAdapter<DiscountCouponBean.DiscountCoupon, BaseViewHolder> adapter = new BaseQuickAdapter<DiscountCouponBean.DiscountCoupon, BaseViewHolder>(R.layout._item_discount_coupon, response.getItems()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final DiscountCouponBean.DiscountCoupon item) {
                        helper.setText(R.id.tv_coupon_type, item.getCouponName());
                        //优惠金额--this   title
                        helper.setText(R.id.tv_coupon_name, item.getTitle());
                        //截止时间
                        helper.setText(R.id.tv_time, "截止日期:" + item.getUseEndDate());
                        //优惠简介--this   description
                        helper.setText(R.id.tv_coupon_direction, item.getDescription());
                        //是否已经解绑--this  bindstatus
                        helper.setGone(R.id.tv_time, !item.isBindstatus());
                        helper.setGone(R.id.coupon_lock_left, item.isBindstatus());
                        helper.setText(in.srain.cube.views.ptr.R.id.text2, "示例精选Hi-Res音乐");
                        helper.setOnClickListener(R.id.coupon_unlock_button, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //将优惠券传递给订单界面
                                Intent intent = new Intent(DiscountCouponActivity.this, WebActivity.class);
                                // The whole coupon object travels as an extra, so DiscountCoupon
                                // must be Parcelable or Serializable for this putExtra overload to
                                // apply.
                                intent.putExtra("coupon",item);
                                // The order page URL is Api.HOST plus a fixed path with the
                                // coupon's orderId as a query value, e.g. orderId 42 ends in
                                // "?orderId=42".
                                intent.putExtra("url", Api.HOST + "streaming/member_couponOrder/V1/android?orderId=" + item.getOrderId());
                                intent.putExtra("title", "订单详情");
                                // Request code 1 is the value onActivityResult checks before it
                                // reloads the discount list.
                                startActivityForResult(intent, 1);
                            }
                        });
                    }
                };
                rvDiscountCoupon.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                rvDiscountCoupon.setAdapter(adapter);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable error) {
                // Error and failure only defer to the base Callback, so the list keeps its
                // previous adapter when a request fails.
                super.onError(error);
            }

            @Override
            public void onFailure(Call<ResponseBean<DiscountCouponBean>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });

    }

    /**
     * Builds the experience list with the same rebuild-on-success pattern, but with no error
     * overrides. The lock is always hidden, and a tap anywhere on a row starts activation.
     */
    private void getExperienceCoupon() {
        HttpClient.getExperienceCoupon(new RequestBody(), new Callback<DiscountCouponBean>() {
            @Override
            public void onSuccess(DiscountCouponBean response) {
                BaseQuickAdapter<DiscountCouponBean.DiscountCoupon, BaseViewHolder> adapter = new BaseQuickAdapter<DiscountCouponBean.DiscountCoupon, BaseViewHolder>(R.layout._item_discount_coupon, response.getItems()) {
                    @Override
                    protected void convert(BaseViewHolder helper, DiscountCouponBean.DiscountCoupon item) {
                        helper.setText(R.id.tv_coupon_type, item.getCouponName());
                        helper.setText(R.id.tv_coupon_name, item.getTitle());
                        helper.setText(R.id.tv_time, "截止日期:" + item.getUseEndDate());
                        helper.setText(R.id.tv_coupon_direction, item.getDescription());
                        // The line break stacks the two characters vertically in the item's side
                        // label.
                        helper.setText(R.id.tv_experience, "体\n验");
                        // Passing false hides the left lock on every experience row, whatever its
                        // bind status.
                        helper.setGone(R.id.coupon_lock_left, false);
                        helper.setText(in.srain.cube.views.ptr.R.id.text2, "点击激活");
                    }
                };
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The item is read back from the adapter by its position in the clicked
                        // row.
                        DiscountCouponBean.DiscountCoupon coupon = (DiscountCouponBean.DiscountCoupon) adapter.getItem(position);
                        activateCoupon(coupon);

                    }
                });
                rvExperienceCoupon.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                rvExperienceCoupon.setAdapter(adapter);
            }
        });
    }

    /**
     * Sends the coupon id for activation; success reuses the redeem success text and reloads only
     * the experience list.
     */
    private void activate(int couponId) {
        RequestBody body = new RequestBody();
        body.put("couponId", couponId);
        HttpClient.activiateCoupon(body, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                HiResToast.showShortToast(getApplicationContext(), getString(R.string.coupon_code_success));
                getExperienceCoupon();
            }
        });
    }

    /**
     * Picks one of two dialogs by isDownGrade. Downgraded coupons get a notice with dial and
     * dismiss buttons and never reach activate. Other coupons get confirm and cancel buttons, and
     * confirm calls activate.
     */
    private void activateCoupon(final DiscountCouponBean.DiscountCoupon c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (c.isDownGrade()) {
            builder.setTitle(getString(R.string.tip_dialog_title));
            builder.setMessage(getString(R.string.dialog_vip_notice));
            builder.setNegativeButton(getString(R.string.call), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent phone = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:4000000000");
                    phone.setData(data);
                    startActivity(phone);
                    dialog.dismiss();
                }
            });
            builder.setNeutralButton(getResources().getString(R.string.dialog_know), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            builder.setTitle(getString(R.string.tip_dialog_title));
            builder.setMessage(getString(R.string.discount_coupon_dialog_title));
            builder.setNegativeButton(getString(R.string.dialog_comfirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (c != null)
                        activate(c.getCouponId());
                }
            });
            // The cancel listener is empty because AlertDialog buttons dismiss the dialog on their
            // own.
            builder.setNeutralButton(getString(R.string.dialog_cancle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }
    }
}
