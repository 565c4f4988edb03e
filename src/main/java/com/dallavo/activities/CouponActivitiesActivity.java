/*
 * Shows a pull-to-refresh list of coupon activities loaded from the server, and opens a screen
 * chosen by an item's type when it is tapped. onCreate binds the views and then runs init, which
 * sets up the toolbar, list adapter and refresh handler before it starts the first load. The first
 * load and every pull both go through loadMoreActivityData, whose callbacks all end in
 * updateActivityList. That method stops the refresh indicator, replaces the contents of
 * mActivityList, which the adapter was built with, and switches between the list and the
 * empty-list text.
 */
package com.dallavo.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.db.bean.Activities;
import com.dallavo.models.http.bean.CouponActivityListContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.PullToRefreshLayout;
import com.dallavo.views.adapters.CouponActivityListAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponActivitiesActivity extends AppCompatActivity {
    private static final String TAG = "CouponActivitiesActivity";

    @BindView(R.id.ptr_frame_layout) PullToRefreshLayout mPtrFrameLayout;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.list_recycler) RecyclerView mRecyclerView;
    @BindView(R.id.coupon_activity_null) TextView mTextViewNull;

    /**
     * Passed to the adapter at creation; updates change this list in place and then notify the
     * adapter, rather than assigning a new list.
     */
    private List<Activities> mActivityList = new ArrayList<>();

    private DataRequestManager mDataRequestManager;
    private CouponActivityListAdapter mActivityListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_activities);
        // Must follow setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        initActionBar();
        initView();
        // Runs last, because its callbacks use the request manager, adapter and refresh layout
        // created in initView.
        loadMoreActivityData();
    }

    private void initActionBar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        actionBar.setTitle(R.string.coupon_see_more_title);
    }

    private void initView(){
        mDataRequestManager = new DataRequestManager(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mActivityListAdapter = new CouponActivityListAdapter(this, mActivityList);
        mRecyclerView.setAdapter(mActivityListAdapter);

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start a refresh only when the list is already at its top;
                // canScrollVertically with -1 is true while there is content above. Older
                // platforms also check the scroll offset.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (ViewCompat.canScrollVertically(mRecyclerView, -1) || mRecyclerView.getScrollY() > 0) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return !ViewCompat.canScrollVertically(mRecyclerView, -1);
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                LogUtils.d(TAG, "onRefreshBegin", new Object[]{});
                // A pull reuses the same load, which replaces the list rather than adding to it.
                loadMoreActivityData();
            }
        });

        mActivityListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.d(TAG, "onItemClick position = " + position, new Object[]{});
                // The position indexes mActivityList directly, so the adapter's rows must keep the
                // list's order.
                Activities activity = mActivityList.get(position);
                int type = activity.getType();
                String id2 = activity.getContentid();
                // The item's type decides which screen opens; its content ID, icon and name are
                // passed along.
                UtilsFunction.startActivityByType(CouponActivitiesActivity.this, type, id2, activity.getIcon(), activity.getName());
            }
        });
    }

    private void loadMoreActivityData() {
        mDataRequestManager.getCouponActivityList(new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<CouponActivityListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<CouponActivityListContent> response) {
                CouponActivityListContent content = response.getContent();
                LogUtils.d(TAG, "loadActivityData onSuccess ", new Object[]{});
                // Defaults to an empty list, so a response without content is still handled as a
                // success that clears the list.
                List activityList = new ArrayList();
                if (content != null) {
                    activityList = content.getActivities();
                }
                updateActivityList(activityList, true);
            }

            @Override
            public void onFailure(Throwable tr, int errorCode, String strMsg) {
                // Passing false keeps the items already shown and only shows the failure toast.
                updateActivityList(null, false);
                LogUtils.d(TAG, "loadMoreData onFailure strMsg+" + strMsg, new Object[]{});
            }

            @Override
            public void onError(String strMsg) {
                updateActivityList(null, false);
                LogUtils.d(TAG, "loadMoreData onError strMsg=" + strMsg, new Object[]{});
            }
        });
    }

    private void updateActivityList(List<Activities> newActivityList, boolean attachData){
        // Runs first so the refresh indicator stops in every outcome, failures included.
        mPtrFrameLayout.refreshComplete();
        if (attachData) {
            // Old items are dropped before new ones are added, so each successful load replaces
            // the list.
            mActivityList.clear();
            if (newActivityList != null && newActivityList.size() > 0) {
                mActivityList.addAll(newActivityList);
            } else {
                // A successful response with no activities leaves the list empty and shows the
                // same toast as a failed request.
                HiResToast.showToast(CouponActivitiesActivity.this, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
            }
            mActivityListAdapter.notifyDataSetChanged();
        } else {
            HiResToast.showToast(CouponActivitiesActivity.this, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
        }

        // Decided from the list after the update: a failure with 5 items already loaded keeps the
        // list visible, while an empty success shows the empty text.
        if (mActivityList != null && mActivityList.size() > 0) {
            showEmptyList(false);
        } else {
            showEmptyList(true);
        }
    }

    private void showEmptyList(boolean isNeedShow) {
        // Guarded against null so a late callback does not touch views that are not there.
        if (mTextViewNull != null) {
            mTextViewNull.setVisibility(isNeedShow ? View.VISIBLE : View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(isNeedShow ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's back arrow closes this screen; the item still reaches the superclass
        // handler afterwards.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
