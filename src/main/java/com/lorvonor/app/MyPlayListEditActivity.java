/*
 * Lets the user reorder the tracks of one playlist by dragging and saves the new order to the
 * server. init reads the playlist name, track list and id from the launching intent, fills the
 * adapter and attaches an ItemTouchHelper. That helper's callback swaps entries in the adapter's
 * data as rows are dragged. On confirm, the adapter's current order is joined into a
 * comma-separated id string and sent with the playlist id. A successful reply sets result code 123
 * and closes the screen.
 */
package com.lorvonor.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonor.adapter.PlayListEditAdapter;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class MyPlayListEditActivity extends ButterKnifeActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private PlayListEditAdapter adapter;
    /**
     * Playlist title shown in the action bar, taken from the "name" extra.
     */
    private String name;
    /**
     * Track list as passed in the "musicList" extra; cancel hands it to the adapter again.
     */
    private List<BaseMusicBean> musicBeanList;
    /**
     * Id sent with the reorder request; 0 when the "musicListId" extra is absent.
     */
    private int playListId;

    @BindView(R.id.action_bar_title_text)
    TextView actionBarTitleText;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_playlist_edit);
        // Binding must come before init, which reads recycler and actionBarTitleText.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        name = getIntent().getStringExtra("name");
        // Expects the caller to put the track list under "musicList" as a Serializable; the cast
        // is unchecked, so a list of another element type fails only when its items are used.
        musicBeanList = (List<BaseMusicBean>) getIntent().getExtras().getSerializable("musicList");
        playListId = getIntent().getIntExtra("musicListId", 0);
        actionBarTitleText.setText(name);
        // The adapter starts with no data; rows arrive through replaceData below, and the touch
        // helper reorders the list returned by the adapter's getData.
        adapter = new PlayListEditAdapter(this, null);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
        adapter.replaceData(musicBeanList);
        ItemTouchHelper helper = new ItemTouchHelper(new MyItemTouchHelperCallBack());
        helper.attachToRecyclerView(recycler);
    }

    @OnClick({R.id.action_bar_back, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                onBackPressed();
                break;
            case R.id.tv_cancel:
                adapter.replaceData(musicBeanList);
                break;
            case R.id.tv_confirm:
                // Joins ids in displayed order with no trailing comma: ids 7, 3 and 9 give
                // "7,3,9", and an empty list sends an empty string.
                String musicIds = "";
                for (int i = 0; i < adapter.getData().size(); i++) {
                    musicIds = musicIds + adapter.getData().get(i).getMusicId();
                    if (i != adapter.getData().size() - 1) {
                        musicIds = musicIds + ",";
                    }
                }
                RequestBody body = new RequestBody();
                body.put("playlistId", playListId);
                body.put("musicIds", musicIds);

                HttpClient.sortPlayList(body, new Callback<BaseBean>() {
                    //请求成功
                    @Override
                    public void onSuccess(final BaseBean response) {
                        // Success work is posted to the main thread; setResult(123) returns that
                        // result code to the caller before finish closes the screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MyPlayListEditActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
                                setResult(123);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        // Error and failure both show the toast directly and then pass the event
                        // on to the Callback's default handling.
                        Toast.makeText(MyPlayListEditActivity.this, "编辑失败", Toast.LENGTH_SHORT).show();
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(Call<ResponseBean<BaseBean>> call, Throwable t) {
                        Toast.makeText(MyPlayListEditActivity.this, "编辑失败", Toast.LENGTH_SHORT).show();
                        super.onFailure(call, t);
                    }
                });
                break;
        }
    }

    /**
     * Drag-only callback: rows move in any direction and swiping is disabled, so onSwiped has
     * nothing to do.
     */
    public class MyItemTouchHelperCallBack extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //设置上下左右都可以拖动
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            //不设置侧滑
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            PlayListEditAdapter adapter = (PlayListEditAdapter) recyclerView.getAdapter();
            boolean isSwap = false;
            if (adapter != null) {
                try {
                    if (adapter.getData().size() > 0) {
                        // Moves the dragged item by adjacent swaps so the rows in between shift by
                        // one: a move from 1 to 4 swaps (1,2), (2,3), (3,4), leaving the item at 4
                        // and the old items 2 to 4 at 1 to 3; dragging upward mirrors this.
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(adapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(adapter.getData(), i, i - 1);
                            }
                        }
                        // The adapter animates the move only after the data is reordered, so the
                        // rows stay in step with getData.
                        adapter.notifyItemMoved(fromPosition, toPosition);
                        isSwap = true;
                    }
                } catch (Exception e) {
                }
            }
            // Returns true only when a move happened; a missing adapter, an empty list or any
            // exception thrown while swapping leaves isSwap false.
            return isSwap;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }
    }

}
