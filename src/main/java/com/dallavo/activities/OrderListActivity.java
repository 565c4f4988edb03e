/*
 * Lists the user's paid orders in a vertical RecyclerView. onCreate inflates the layout, binds the
 * views, places a PaySettingsFragment into the content container and then calls init. init sets up
 * the toolbar and requests the orders, and the adapter is built only when findOrder reports
 * success, so the list stays empty until then. The toolbar's up button finishes the activity.
 */
package com.dallavo.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.activities.base.PaySettingsFragment;
import com.dallavo.universal.bean.OrderList;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.views.adapters.OrderListAdapter;

public class OrderListActivity extends AppCompatActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private OrderListAdapter orderListAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Must run before init, because initSystemViews uses mToolbar and initAdapter uses
        // recycler.
        ButterKnife.bind(this);
        // commitAllowingStateLoss lets the transaction go through even after state was saved; the
        // fragment may then be missing after a restore.
        getFragmentManager().beginTransaction().replace(R.id.content, new PaySettingsFragment()).commitAllowingStateLoss();
        init();
    }

    private void init() {
        initSystemViews();
        RequestBody requestBody = new RequestBody();
        requestBody.put("status", "PAID");
        // Page 0 with a page size of Integer.MAX_VALUE asks for all paid orders at once; no later
        // page is ever requested.
        requestBody.put("pageNo", 0);
        requestBody.put("pageSize", Integer.MAX_VALUE);
        HttpClient.findOrder(requestBody, new Callback<OrderList>() {
            // Only success is handled, so a failed request leaves the list empty with no message.
            @Override
            public void onSuccess(OrderList orderList) {
                initAdapter(orderList);
            }
        });
    }

    private void initAdapter(OrderList orderList) {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each successful response builds a new adapter from the response's items.
        orderListAdapter = new OrderListAdapter(this, orderList.getItems());
        recycler.setAdapter(orderListAdapter);
    }

    private void initSystemViews() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // Non-null here because setSupportActionBar was just given the toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("流媒体订单");
        actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
