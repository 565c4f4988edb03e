/*
 * Shows the membership rules as a four-row list of heading and text pairs. After binding views, it
 * reads the texts from a string-array resource, pairs each with a fixed heading, and hands the
 * pairs to a BaseQuickAdapter. The toolbar's navigation button goes back.
 */
package com.lorvonor.app;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;

import java.util.ArrayList;
import java.util.List;

public class MembershipRuleActivity extends ButterKnifeActivity {

    @BindView(R.id.toolbar)
    Toolbar vToolbar;
    @BindView(R.id.membership_rule_recycler)
    RecyclerView vMembershipRuleRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_membership_rule);
        ButterKnife.bind(this);
        vToolbar.setNavigationOnClickListener( v -> onBackPressed());
        // The array must have at least four entries; indices 0 to 3 are read directly, and a
        // shorter array throws ArrayIndexOutOfBoundsException.
        String[] membershipRule = getResources().getStringArray(R.array.membership_rule);
        List<String[]> items = new ArrayList<>();
        items.add( new String[]{"音乐格式", membershipRule[0]});
        items.add( new String[]{"音乐库", membershipRule[1]});
        items.add( new String[]{"试听", membershipRule[2]});
        items.add( new String[]{"优惠券", membershipRule[3]});
        // Each String[] holds the heading at index 0 and the text at index 1, and convert writes
        // them to item_title and item_subject.
        BaseQuickAdapter recyclerAdapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout._item_vip_rule, items) {

            @Override
            protected void convert(BaseViewHolder helper, String[] item) {
                helper.setText(R.id.item_title, item[0]);
                helper.setText(R.id.item_subject, item[1]);
            }
        };
        vMembershipRuleRecycler.setAdapter(recyclerAdapter);
    }
}
