/*
 * Lets the user pick which coupon applies to which goods of an order. The caller passes coupons
 * with their goods as "goods_album_list" and earlier picks as "saved_goods_album_list". The
 * coupons become a map in the order received, which ExpandableListViewAdapter shows with every
 * group expanded. Confirm returns the adapter's current selection with RESULT_OK, while the up
 * arrow finishes without setting a result.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dallavo.R;
import com.dallavo.models.db.bean.Coupon;
import com.dallavo.models.db.bean.CouponBundle;
import com.dallavo.models.db.bean.CouponWithGoods;
import com.dallavo.models.db.bean.GoodsV2;
import com.dallavo.views.adapters.ExpandableListViewAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 选择优惠券: each usable coupon with the goods of the order it applies to. The chosen coupon and
 * goods pairs go back to the order screen as "coupon_used_count".
 */
public class CouponSelectActivity extends AppCompatActivity {
    private ExpandableListViewAdapter mAdapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_select);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.activity_coupon);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icn_actionbar_back);

        // Both extras are cast unchecked, hence the suppression; an absent extra reads as null.
        ArrayList<CouponWithGoods> couponWithGoods = (ArrayList<CouponWithGoods>) getIntent().getSerializableExtra("goods_album_list");
        ArrayList<CouponBundle> saved = (ArrayList<CouponBundle>) getIntent().getSerializableExtra("saved_goods_album_list");
        // LinkedHashMap keeps coupons in the order received. If two entries hold equal coupons,
        // the first position stays and the later goods list replaces the earlier one.
        LinkedHashMap<Coupon, ArrayList<GoodsV2>> couponDividedGoods = new LinkedHashMap<>();
        if (couponWithGoods != null) {
            for (CouponWithGoods item : couponWithGoods) {
                couponDividedGoods.put(item.getCoupon(), item.getGoodList());
            }
        }
        ExpandableListView list = findViewById(R.id.coupon_select_list);
        // The callback refers to mAdapter, which this statement assigns before the adapter can
        // call back. Data changes then redraw the list.
        mAdapter = new ExpandableListViewAdapter(couponDividedGoods, saved, this, () -> mAdapter.notifyDataSetChanged());
        list.setAdapter(mAdapter);
        // Expands every group so all goods show without a tap.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            list.expandGroup(i);
        }
        Button confirm = findViewById(R.id.coupon_select_confirm);
        confirm.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("coupon_used_count", mAdapter.getCouponBundlesFromSelectedItems()));
            finish();
        });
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
