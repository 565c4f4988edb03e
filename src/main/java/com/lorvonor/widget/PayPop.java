/*
 * Lets the user pick a payment method from a popup at the bottom of the screen and reports the
 * choice as an integer code through PayListener. init inflates the layout and binds the radio
 * buttons and the channel label. It then shows one set of rows for renewal and another for a
 * one-off payment, using the stored sign channel and the helper's support checks to decide. A row
 * click goes to onViewClicked, which maps the row to a code, passes it on and closes the popup.
 * The two renewal rows report only when their radio is checked.
 */
package com.lorvonor.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavo.R;
import com.dallavo.payment.HuaweiPayHelper;
import com.dallavo.universal.utils.SharedPreferencesUtils;

public class PayPop extends PopupWindow {
    /**
     * 点击支付方式后的返回上一级回调
     */
    public interface PayListener {
        void payType(int payType);
    }
    private Activity mContext;
    private boolean isRenewal;  //是否是自动续费
    private boolean mIsFromOrderDetail;  //是否是从订单确认界面进入的
    @BindView(R.id.huawei_rb)
    RadioButton mHuaweiRB;
    @BindView(R.id.union_rb)
    RadioButton mUnionRB;
    @BindView(R.id.sign_channel_tv)
    TextView mSignChannelTV;
    public PayPop(Activity context, boolean isRenewal, boolean isFromOrder) {
        mContext = context;
        this.isRenewal = isRenewal;
        mIsFromOrderDetail = isFromOrder;
        init();
    }

    public void show() {
        showAtLocation(((ViewGroup) mContext.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM |
                Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void init() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout._pop_pay, null);
        ButterKnife.bind(this, rootView);
        LinearLayout ll_wechat = rootView.findViewById(R.id.ll_wechat);
        LinearLayout ll_alipay = rootView.findViewById(R.id.ll_alipay);
        LinearLayout ll_huawei = rootView.findViewById(R.id.ll_huawei);
        LinearLayout ll_huawei_sign = rootView.findViewById(R.id.ll_huawei_sign);
        LinearLayout ll_union = rootView.findViewById(R.id.ll_union);

        if (isRenewal) {   //续费
            ll_alipay.setVisibility(View.GONE);
            ll_wechat.setVisibility(View.GONE);
            ll_huawei.setVisibility(View.GONE);
            ll_union.setVisibility(View.VISIBLE);
            ll_huawei_sign.setVisibility(View.GONE);

            // channel is read once here and captured by both radio listeners below, so a change to
            // the stored value while the popup is open is not seen.
            String channel = SharedPreferencesUtils.getInstance(mContext).getSignChannelCode();
            // The label is set only when the stored code matches this literal; it then shows the
            // stored channel name through the pay_sing_channel format.
            if (TextUtils.equals("HuaWei", channel)) {
                mSignChannelTV.setText(String.format(mContext.getString(R.string.pay_sing_channel), SharedPreferencesUtils.getInstance(mContext).getSignChannelName()));
            }
            //支持华为签约
            if (HuaweiPayHelper.getInstance().isSupportHuaweiHoldPay(mContext)) {
                ll_huawei_sign.setVisibility(View.VISIBLE);
                // The two radio buttons sit in separate rows, so each listener unchecks the other
                // by hand to keep a single selection.
                ll_huawei_sign.findViewById(R.id.huawei_rb).setOnClickListener(v -> {
                    RadioButton unionRadio = ll_union.findViewById(R.id.union_rb);
                    unionRadio.setChecked(false);

                    if (TextUtils.equals("ChinaPay", channel)) {
                        mSignChannelTV.setText(String.format(mContext.getString(R.string.pay_sing_channel), channel));
                    } else {
                        mSignChannelTV.setText("");
                    }
                });
            }
            ll_union.findViewById(R.id.union_rb).setOnClickListener(v -> {
                // ll_huawei_sign may be hidden when the helper reports no support, but its radio
                // is still looked up and unchecked here.
                RadioButton hwRadio = ll_huawei_sign.findViewById(R.id.huawei_rb);
                hwRadio.setChecked(false);

                if (TextUtils.equals("HuaWei", channel)) {
                    mSignChannelTV.setText(String.format(mContext.getString(R.string.pay_sing_channel), SharedPreferencesUtils.getInstance(mContext).getSignChannelName()));
                } else {
                    mSignChannelTV.setText("");
                }
            });

        } else {  //非续费
            ll_wechat.setVisibility(View.VISIBLE);
            ll_huawei.setVisibility(View.VISIBLE);

            //如果从订单确认界面进入 不展示华为支付
            //不支持华为支付
            if (mIsFromOrderDetail || !HuaweiPayHelper.getInstance().isSupportHuawei(mContext)) {
                ll_huawei.setVisibility(View.GONE);
            }

            ll_huawei_sign.setVisibility(View.GONE);
            ll_alipay.setVisibility(View.GONE);
            ll_union.setVisibility(View.GONE);
        }

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.pop_from_bottom);
        setFocusable(true);
        setOutsideTouchable(false);

        setBackgroundDrawable(new ColorDrawable(0x00300000));
    }

    private PayListener payListener;

    public void setPaySelectListener(PayListener payListener) {
        this.payListener = payListener;
    }

    @OnClick({R.id.ll_alipay, R.id.ll_wechat, R.id.ll_union, R.id.ll_huawei, R.id.ll_huawei_sign})
    public void onViewClicked(View view) {
        // With no listener, every row click is ignored and the popup stays open.
        if (payListener == null)
            return;
        switch (view.getId()) {
            case R.id.ll_alipay:
                // Codes per row: ll_alipay 1, ll_wechat 2, ll_union 3, ll_huawei 4, ll_huawei_sign
                // 5; callers must use the same mapping.
                payListener.payType(1);
                dismiss();
                break;
            case R.id.ll_wechat:
                payListener.payType(2);
                dismiss();
                break;
            case R.id.ll_union:
                // A tap on the row while its radio is unchecked reports nothing and leaves the
                // popup open.
                if (mUnionRB.isChecked()) {
                    payListener.payType(3);
                    dismiss();
                }
                break;
            case R.id.ll_huawei:
                payListener.payType(4);
                dismiss();
                break;
            case R.id.ll_huawei_sign:
                if (mHuaweiRB.isChecked()) {
                    payListener.payType(5);
                    dismiss();
                }
                break;
        }
    }
}
