/*
 * Shows the user's own playlists in a list where several can be picked and deleted in one request.
 * onCreate sets the layout, then init wires the adapter and its selection-count callback, then
 * getPlayList fetches one page and turns on selection mode if rows came back. The text shown on
 * tvSelectMore doubles as the mode state. onViewClicked reads that text to decide whether to enter
 * selection mode, clear the selection, or leave selection mode. Deleting sends the ids the adapter
 * reports and, once the server accepts, removes those rows locally and resets the count label.
 */
package com.lorvonor.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonor.adapter.PlayListAdapter;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.PlayListBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.views.HiResToast;

import java.util.List;

public class PlayListManageActivity extends ButterKnifeActivity {


    @BindView(R.id.title_name)
    TextView tvTitle;
    @BindView(R.id.tv_select_more)
    TextView tvSelectMore;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Created empty in init; getPlayList and the click handlers all use it, so init has to run
     * before either.
     */
    private PlayListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_play_list_manage);
        // init runs before getPlayList because the network callback writes into the adapter that
        // init creates.
        init();
        getPlayList();
    }

    private void init() {
        tvTitle.setText("管理自建歌单");
        tvSelectCount.setText("已选0个歌单");
        adapter = new PlayListAdapter(null);
        recycler.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recycler.setAdapter(adapter);
        // Relabels the toggle from the selected count. When every row is selected it shows "取消全选";
        // with at least one but not all it shows "取消"; with zero the label is left unchanged.
        // Example: 10 rows and 10 ticked gives "取消全选", and 3 ticked gives "取消".
        adapter.setSelectAction(new PlayListAdapter.SelectAction() {
            @Override
            public void selectCount(int count) {
                tvSelectCount.setText("已选"+count + "个歌单");
                if(count == adapter.getItemCount()){
                    tvSelectMore.setText("取消全选");
                }else{
                    if(count>0){
                        tvSelectMore.setText("取消");
                    }
                }
            }
        });
    }

    private void getPlayList(){
        RequestBody body = new RequestBody();
        // Only page 0 with a page size of 10 is requested; no other page is fetched in this class.
        body.put("pageNo",0);
        body.put("pageSize",10);

        HttpClient.getPlayList(body, new Callback<PlayListBean>() {
            @Override
            public void onSuccess(PlayListBean data) {
                adapter.replaceData(data.getList());
                // Selection mode starts on only when rows arrived. The label becomes "取消", so the
                // next tap on the toggle falls into the default branch below.
                if(adapter.getItemCount()>0){
                    adapter.setSelect(true);
                    tvSelectMore.setText("取消");
                }
            }
        });
    }

    @OnClick({R.id.tv_delete, R.id.title_back, R.id.tv_select_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                delete(adapter.getIds());
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_select_more:
                // The branch is chosen by the label text. "多选" enters selection mode, "取消全选"
                // clears every tick but stays in selection mode, and any other text clears the
                // ticks and leaves selection mode.
                String str = tvSelectMore.getText().toString();
                switch (str){
                    case "多选":
                        tvSelectMore.setText("取消");
                        // setSelect flips the adapter's flag instead of setting it, so the label
                        // and the adapter's isSelect state must stay in step for these branches to
                        // mean what they show.
                        adapter.setSelect(!adapter.isSelect());
                        break;
                    case "取消全选":
                        adapter.reset();
                        tvSelectMore.setText("取消");
                        break;
                    default:
                        adapter.reset();
                        tvSelectMore.setText("多选");
                        adapter.setSelect(!adapter.isSelect());
                        break;

                }
                break;
        }
    }


    private void delete(List<Integer> ids) {

        // An empty selection only shows the "未选中任何歌单" toast and sends no request.
        if(ids.size() == 0){
            HiResToast.showShortToast(getApplicationContext(),"未选中任何歌单");
            return;
        }

        RequestBody body = new RequestBody();
        body.put("playlistIdList",ids);

        HttpClient.deletePlayList(body, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                HiResToast.showShortToast(getApplicationContext(),"删除成功");
                // The same id list sent to the server is removed from the adapter after success.
                // The adapter's selection count and the label are then both reset to zero.
                adapter.remove(ids);
                adapter.initSelectCount();
                tvSelectCount.setText("已选0个歌单");
            }
        });
    }
}
