/*
 * Shows a membership screen with a three-column grid of benefit titles and a list of price plans,
 * both driven by a TabLayout where tab index 1 is the gold tier. Selecting a tab refills the
 * shared priceList in updateDataSource and refreshes both lists: the price rows come from the new
 * list, and the grid re-reads the selected tab to dim some benefits. The adapter field ends up
 * holding the price adapter, so the grid adapter is reached through its RecyclerView instead.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.dallavo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MembershipVipActivity extends ButterKnifeActivity {
    @BindView(R.id.toolbar)
    Toolbar vToolbar;

    @BindView(R.id.membership_vip_recycler)
    RecyclerView vMembershipVipRecycler;
    @BindView(R.id.membership_vip_price_recycler)
    RecyclerView vMembershipVipPriceRecycler;
    @BindView(R.id.tab_layout)
    TabLayout vTabLayout;

    /**
     * Assigned twice in onCreate, first the benefit grid adapter and then the price adapter, which
     * it keeps; updateDataSource relies on that final value.
     */
    private BaseQuickAdapter adapter;

    /**
     * Backing list of the price adapter, changed in place by updateDataSource so the adapter shows
     * new rows after a notify. Each entry is {title, months, old price, current price}.
     */
    private List<String[]> priceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_membership_vip);
        ButterKnife.bind(this);

        vToolbar.setNavigationOnClickListener(v -> onBackPressed());

        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout._item_vip,
                Arrays.asList(getResources().getStringArray(R.array.membership_vip))) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_title, item);

                // The tab is read at bind time, so dimming changes only on a rebind: on any tab
                // but index 1, items from position 3 onward (the fourth and later) drop to 20%
                // opacity.
                helper.itemView.setAlpha(!vTabLayout.getTabAt(1).isSelected() && helper.getAdapterPosition() >= 3 ?
                        0.2F : 1F);
            }
        };

        // Every benefit cell opens the same rules screen; the position is ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(this, MembershipRuleActivity.class));
        });
        vMembershipVipRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        vMembershipVipRecycler.setAdapter(adapter);

        adapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout._item_vip_price, priceList) {

            @Override
            protected void convert(BaseViewHolder helper, String[] item) {
                helper.setText(R.id.item_title, item[0]);
                // The coloured span starts at 4 because the fixed prefix is four characters; with
                // months "3" the span covers index 4 to 5, just the number.
                SpannableString spannableString = new SpannableString("自开通后" + item[1] + "个月有效");
                spannableString.setSpan(new ForegroundColorSpan(0xFFCB5142), 4, 4 + item[1].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.item_subject, spannableString);
                helper.setText(R.id.item_price_old, item[2]);
                TextView textView = helper.getView(R.id.item_price_old);
                // setFlags replaces the paint's flags, so anti-aliasing is set again alongside the
                // strike-through on the old price.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                helper.setText(R.id.item_price, item[3]);
            }
        };
        vMembershipVipPriceRecycler.setAdapter(adapter);

        vTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateDataSource(tab.getPosition() == 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // When tab 1 is not already selected, this runs onTabSelected above and so the first
        // updateDataSource(true); the listener is registered before this call so the selection
        // reaches it.
        vTabLayout.getTabAt(1).select();
    }

    /**
     * true loads the three gold plans and false the three silver plans, replacing whatever was
     * listed.
     */
    private void updateDataSource(boolean isGold) {
        priceList.clear();
        if (isGold) {
            priceList.add(new String[]{"按月续费金牌会员", "1", "¥299", "¥199"});
            priceList.add(new String[]{"季度金牌会员", "3", "¥499", "¥399"});
            priceList.add(new String[]{"半年度金牌会员", "6", "¥899", "¥699"});
        } else {
            priceList.add(new String[]{"月度银牌会员", "1", "¥69", "¥39"});
            priceList.add(new String[]{"季度银牌会员", "3", "¥299", "¥109"});
            priceList.add(new String[]{"半年度银牌会员", "6", "¥599", "¥399"});
        }
        // Both lists are refreshed: the price rows changed, and the grid must rebind because its
        // dimming depends on the selected tab.
        adapter.notifyDataSetChanged();
        vMembershipVipRecycler.getAdapter().notifyDataSetChanged();
    }
}
