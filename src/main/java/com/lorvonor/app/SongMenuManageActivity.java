/*
 * Lets the user select favourite playlists and delete them. onCreate sets up the list and the
 * selection counter, then loads the first page of up to ten favourites; if any arrive, selection
 * mode is switched on at once. The adapter reports selection changes through SelectAction, which
 * updates the counter and the toggle button's text. That text is also the state read back when the
 * toggle is tapped. Delete sends the selected ids to the server and removes them locally only
 * after success.
 */
package com.lorvonor.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonor.adapter.UCFSongMenuAdapter;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.BaseListDataBean;
import com.dallavo.universal.bean.BaseSongMenuBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.views.HiResToast;

import java.util.List;

public class SongMenuManageActivity extends ButterKnifeActivity {
    @BindView(R.id.title_name)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.tv_select_more)
    TextView tvSelectMore;
    private UCFSongMenuAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_play_list_manage);
        init();
        getSongMenu();
    }

    private void init() {
        tvTitle.setText("管理收藏歌单");
        tvSelectCount.setText("已选0个歌单");
        adapter = new UCFSongMenuAdapter(null);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
        adapter.setSelectAction(new UCFSongMenuAdapter.SelectAction() {
            @Override
            public void selectCount(int count) {
                tvSelectCount.setText("已选" + count + "个歌单");
                // When count equals the item count, the toggle shows "取消全选"; any other count sets
                // it to "取消".
                if (count == adapter.getItemCount()) {
                    tvSelectMore.setText("取消全选");
                } else if (count >= 0) {
                    tvSelectMore.setText("取消");
                }
            }
        });
    }

    private void getSongMenu() {
        RequestBody body = new RequestBody();
        body.put("pageNo", 0);
        body.put("pageSize", 10);
        HttpClient.getFavoriteSongMenu(body,new Callback<BaseListDataBean<BaseSongMenuBean>>() {
            @Override
            public void onSuccess(BaseListDataBean<BaseSongMenuBean> data) {
                // replaceData swaps the whole list. Only page 0 with a size of 10 is requested, so
                // at most those items appear.
                adapter.replaceData(data.getList());
                if (adapter.getItemCount() > 0) {
                    tvSelectMore.setText("取消");
                    adapter.setSelect(true);
                }
            }
        });
    }

    @OnClick({R.id.title_back, R.id.tv_select_more, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_select_more:
                // The toggle's current text serves as its state. "多选" sets the text to "取消" and
                // flips the adapter's select flag. "取消全选" only resets the adapter. Any other text
                // resets the adapter, sets the label to "多选" and flips the select flag.
                String tag = tvSelectMore.getText().toString();
                switch (tag) {
                    case "多选":
                        tvSelectMore.setText("取消");
                        adapter.setSelect(!adapter.isSelect());
                        break;
                    case "取消全选":
                        adapter.reset();
                        break;
                    default:
                        adapter.reset();
                        tvSelectMore.setText("多选");
                        adapter.setSelect(!adapter.isSelect());
                        break;
                }
                break;
            case R.id.tv_delete:
                List<Integer> ids = adapter.getIds();
                delete(ids);
                break;
        }
    }

    private void delete(final List<Integer> ids) {
        // An empty selection shows a toast and sends no request.
        if (ids.size() == 0) {
            HiResToast.showShortToast(getApplicationContext(), "未选中任何歌单");
            return;
        }
        RequestBody body = new RequestBody();
        body.put("musiclistIdList", ids);
        HttpClient.deleteFavorite(body, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                HiResToast.showShortToast(getApplicationContext(), "删除成功");
                // Local removal and the counter reset happen only in onSuccess, so the list is
                // changed only after the server confirms the delete.
                adapter.remove(ids);
                adapter.initSelectCount();
                tvSelectCount.setText("已选0个歌单");
            }
        });
    }
}
