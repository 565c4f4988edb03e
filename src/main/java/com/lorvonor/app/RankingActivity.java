/*
 * Shows a ranking list with a vertical tab strip for the day, week and month periods. onCreate
 * reads the "isIA" extra, which picks both the colours given to the adapter and tab indicator and
 * the endpoint getRanking calls, and then loads the day ranking first. Each tab tap maps its
 * position to the type code "D", "W" or "M" and fetches again. The waiting dialog is shown before
 * each request and cancelled in the success, failure and error callbacks. A ViewPager built in
 * code supplies the tab view with its page count through vtl.setupWithViewPager.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonor.adapter.RankingListAdapter;
import com.lorvonor.widget.MLayout;
import com.lorvonor.widget.VerticalTabView;
import com.dallavo.R;
import com.dallavo.universal.bean.RankingBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.views.WaitingProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RankingActivity extends ButterKnifeActivity {

    /**
     * Created in onCreate before the first getRanking call, which shows it. cancelShowDialog
     * checks it for null before use.
     */
    public WaitingProgressDialog mWaitingProgressDialog;

    private RankingListAdapter rankingListAdapter;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_ranking)
    RecyclerView rvRanking;
    @BindView(R.id.vtl)
    VerticalTabView vtl;
    /**
     * Read once from the "isIA" extra, defaulting to false. It must be set before init, because
     * the adapter is built with it, and before any request, because it selects the endpoint.
     */
    private boolean isIa = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_ranking);
        titleName.setText(getString(R.string.activity_ranking));
        Intent intent = getIntent();
        isIa = intent.getBooleanExtra("isIA",false);
        mWaitingProgressDialog =new WaitingProgressDialog(this);
        // The flag and dialog are set first, because init and getRanking both read them.
        init();
        // The day ranking loads at once, matching tab position 0.
        getRanking("D");
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.activity_ranking_day));
        titles.add(getString(R.string.activity_ranking_week));
        titles.add(getString(R.string.activity_ranking_month));
        ViewPager vp=new ViewPager(this);
        vp.setAdapter(new MyPagerAdapter(titles));
        vtl.setupWithViewPager(vp);
        // The indicator is recoloured only in IA mode; otherwise the tab view keeps its own
        // colour.
        if(isIa){
            vtl.setIndicatorColor(Color.parseColor("#5e9b95"));
        }
        // Adds one tab per title, each an inflated _item_category_top with its text wrapped in an
        // MLayout. Tab order follows the list, so positions 0, 1 and 2 are day, week and month,
        // matching the click switch below.
        for (int i = 0; i < titles.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout._item_category_top, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_tab);
            MLayout layout = new MLayout(this);
            tv.setText(titles.get(i));
            layout.addView(view);
            vtl.addTab(layout);
        }

        vtl.setItemClickListener(new VerticalTabView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions outside 0 to 2 send no request.
                switch (position){
                    case 0:
                        getRanking("D");
                        break;
                    case 1:
                        getRanking("W");
                        break;
                    case 2:
                        getRanking("M");
                        break;
                }
            }
        });

    }

    private void init() {
        rankingListAdapter = new RankingListAdapter(this, null,isIa);
        rvRanking.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvRanking.setAdapter(rankingListAdapter);
        titleName.setText(getString(R.string.activity_ranking));
    }

    /**
     * params is final so the callbacks can pass it to replaceData with the items, letting the
     * adapter know which period the list belongs to.
     */
    private void getRanking(final String params) {
        RequestBody body = new RequestBody();
        body.put("type", params);
        mWaitingProgressDialog.showProgressDialog();
        if(isIa){
            // IA requests add "property" set to "360RA" and go to getIaRanking; others send only
            // "type" to getRanking. Example: tab 1 in IA mode sends type "W" with property
            // "360RA".
            body.put("property","360RA");
            HttpClient.getIaRanking(body, new Callback<RankingBean>() {
                @Override
                public void onSuccess(RankingBean data) {
                    rankingListAdapter.replaceData(data.getItems(), params);
                    cancelShowDialog();
                }

                @Override
                public void onFailure(Call<ResponseBean<RankingBean>> call, Throwable t) {
                    // The base Callback's handling runs first, then the dialog is closed, so it
                    // closes on success, failure and error alike.
                    super.onFailure(call, t);
                    cancelShowDialog();
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable ex) {
                    super.onError(ex);
                    cancelShowDialog();
                }
            });
        }else{
            HttpClient.getRanking(body, new Callback<RankingBean>() {
                @Override
                public void onSuccess(RankingBean rankingBean) {
                    rankingListAdapter.replaceData(rankingBean.getItems(), params);
                    cancelShowDialog();
                }

                @Override
                public void onFailure(Call<ResponseBean<RankingBean>> call, Throwable t) {
                    super.onFailure(call, t);
                    cancelShowDialog();
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable ex) {
                    super.onError(ex);
                    cancelShowDialog();
                }
            });
        }

    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.title_back:
                onBackPressed();
                break;
        }

    }
    /**
     * 关闭加载显示框
     */

    public void cancelShowDialog() {
        if (mWaitingProgressDialog != null)
            mWaitingProgressDialog.cancel();
    }

    /**
     * Pager adapter whose page count is the number of titles. instantiateItem returns null,
     * isViewFromObject compares by identity, and destroyItem removes the given view from the
     * container.
     */
    private class MyPagerAdapter extends PagerAdapter {
        List<String> titles;

        public MyPagerAdapter(List<String> titles) {
            this.titles = titles;
        }


        @Override
        public MLayout instantiateItem(ViewGroup container, int position) {
            return null;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
