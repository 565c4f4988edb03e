/*
 * Lists the logged-in user's store coupons and redeems typed codes. onCreate wires the views and
 * calls loadCoupons, which asks DataRequestManager for the list and rebuilds the adapter.
 * loadCoupons runs again after each redeem answer and after an unlocked order returns RESULT_OK,
 * so the list follows both changes without leaving the screen. Redeeming sends a JSON body through
 * HRMHttpRequestFactory and reads the raw answer string itself.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dallavo.R;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataParse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.HRUrlConstant;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.http.bean.CouponContent;
import com.dallavo.network.HRMHttpRequestFactory;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.Constants;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.adapters.CouponAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券: the store coupons of the logged-in user, and a code field that redeems a coupon code.
 */
public class CouponActivity extends AppCompatActivity {
    /**
     * Request code of the order screen that a coupon's unlock action opens; onActivityResult
     * matches on it to reload the list.
     */
    private static final int REQUEST_UNLOCK = 1;
    private DataRequestManager mDataRequestManager;
    private ListView mCouponList;
    private TextView mEmpty;
    private EditText mCodeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.activity_coupon);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        mCouponList = findViewById(R.id.coupon_list);
        mEmpty = findViewById(R.id.coupon_empty);
        mCodeInput = findViewById(R.id.coupon_code_input);
        Button exchange = findViewById(R.id.coupon_code_exchange);
        exchange.setOnClickListener(v -> exchangeCode());
        // Created before loadCoupons, which sends its request through it.
        mDataRequestManager = new DataRequestManager(this);
        loadCoupons();
    }

    /**
     * The user id sent with both the list request and the redeem request. It is read from the user
     * stored in LocalPreferences on each call, not kept in a field.
     */
    private String getSonySelectId() {
        return LocalPreferences.getInstance(this).getUser().getSonySelectId();
    }

    private void loadCoupons() {
        mDataRequestManager.getCouponList(getSonySelectId(), new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<CouponContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<CouponContent> response) {
                CouponContent content = response.getContent();
                // A missing content, a null list and an empty list all count as empty. In each
                // case the hint shows and no adapter is set.
                boolean empty = content == null || content.getCouponList() == null || content.getCouponList().isEmpty();
                mEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                // The old adapter is cleared first, so an empty answer after a redeem or an unlock
                // leaves no earlier rows on screen.
                mCouponList.setAdapter(null);
                if (!empty) {
                    CouponAdapter adapter = new CouponAdapter(CouponActivity.this, content.getCouponList());
                    // 解锁 opens the unpaid order that holds the coupon, to pay or cancel it.
                    adapter.setCouponLockListener(orderId -> startActivityForResult(new Intent(CouponActivity.this, CartOrderActivity.class)
                            .putExtra(Constants.OPENFROMCOUPON, true).putExtra(Constants.ORDER_ID, orderId), REQUEST_UNLOCK));
                    mCouponList.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Failure and error show the same toast and leave the current list and hint as
                // they were.
                HiResToast.showToast(CouponActivity.this, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(String message) {
                HiResToast.showToast(CouponActivity.this, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Redeems the typed code; the answer's code (1, 1006 used, 1007 expired) picks the message and
     * the list is loaded again. It goes out without DataRequestManager, whose interceptor turns
     * every code but 1 into an error without its code.
     */
    private void exchangeCode() {
        // Surrounding spaces are trimmed, so a blank code counts as empty and nothing is sent.
        String code = mCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        JSONObject param = new JSONObject();
        // With these literal string keys and string values, put does not throw; the try is there
        // only for the checked JSONException.
        try {
            param.put("sonySelectId", getSonySelectId());
            param.put("couponCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request made for JSON_EXCHANGE_HTTP_REQUEST hands its success callback the raw
        // response string, which is parsed below.
        HRMHttpRequestFactory.getInstance(this).creatorHRMRequest(HRMHttpRequestFactory.JSON_EXCHANGE_HTTP_REQUEST).requestData(HRUrlConstant.URL_COUPON_EXCHANGE, param, new HRMRequestAbstract.HRMRequestCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // Parsed into the bare BaseHttpResponse class, so only getResult is read.
                // UtilsFunction.getCodeExchangeState turns the result code into the message that
                // is shown.
                BaseHttpResponse<Object> response = DataParse.getResultData(json, BaseHttpResponse.class);
                HiResToast.showToast(CouponActivity.this, UtilsFunction.getCodeExchangeState(response.getResult().getCode()), Toast.LENGTH_SHORT);
                // The field is cleared and the list reloaded whatever the code, so a newly
                // redeemed coupon shows at once.
                mCodeInput.setText("");
                loadCoupons();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Transport failures and errors show coupon_code_error and keep the typed code in
                // the field.
                HiResToast.showToast(CouponActivity.this, R.string.coupon_code_error, Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(String message) {
                HiResToast.showToast(CouponActivity.this, R.string.coupon_code_error, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the unlock request reloads; a cancelled return leaves the
        // list unchanged.
        if (requestCode == REQUEST_UNLOCK && resultCode == RESULT_OK) {
            loadCoupons();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
