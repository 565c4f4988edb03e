/*
 * Shows a paged list of comments on one song list, lets the user thumb comments up or down, and
 * opens a popup for posting a new comment. The song list comes from the "data" extra; without it,
 * loading and posting return at once. onLoadMoreRequested advances currentPage before each
 * request. getComment then replaces or appends rows and rolls the page back when a load-more
 * fails. Replies to thumbs and new comments arrive through HttpClient callbacks, which update the
 * adapter or dismiss the popup.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorvonor.adapter.CommentAdapter;
import com.lorvonor.widget.CommentPop;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SMenuMusicBean;
import com.dallavo.universal.bean.SongMenuComment;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;

public class SongMenuCommentListActivity extends ButterKnifeActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    /**
     * Created on the first add-comment tap and reused afterwards, so its title and listener are
     * set only once.
     */
    CommentPop pop;

    private CommentAdapter adapter;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    /**
     * Zero-based page index sent as pageNo; incremented before each load-more and set back to 0 by
     * a refresh.
     */
    private int currentPage = 0;

    private boolean isIa = false;
    SMenuMusicBean.SongMenuMusicData songMenuMusicData;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_song_menu_comment);
        init();
        getComment(true);
    }

    private void init() {
        Intent intent = getIntent();
        songMenuMusicData = (SMenuMusicBean.SongMenuMusicData) intent.getSerializableExtra("data");
        isIa = intent.getBooleanExtra("isIA", false);
        // Here isIa only swaps the empty-state image; it is also passed on to the comment popup.
        iv_no_data.setImageResource(isIa ? R.mipmap.icon_no_data_green : R.mipmap.icon_no_data);

        adapter = new CommentAdapter(null);
        // The listener is attached together with rvComment, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvComment);//加载更多
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setEnableLoadMore(true);
        //评论列表
        rvComment.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvComment.setAdapter(adapter);
        adapter.setThumbListener(new CommentAdapter.ThumbListener() {
            @Override
            public void thumb(SongMenuComment.Comment item) {
                thumbComment(item);
            }
        });

    }

    private void thumbComment(SongMenuComment.Comment item) {
        RequestBody requestBody = new RequestBody();
        requestBody.put("commentId", item.getCommentId());
        // The request asks for the opposite of the current state; the item itself changes only
        // after the server reports success.
        requestBody.put("isThumbUp", !item.isThumbUp());//取反
        HttpClient.thumbComment(requestBody, "streaming/comment/save_musiclist_thumb_up/v1/android", new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                item.setThumbUp(!item.isThumbUp());
                // The count follows the new flag: 4 likes while not thumbed becomes thumbed with
                // 5, and another successful tap brings it back to 4.
                item.setThumbUpCount(item.isThumbUp() ? (item.getThumbUpCount() + 1) : (item.getThumbUpCount() - 1));
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.title_back, R.id.tv_add_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.tv_add_comment:
                showPopWindow();
                break;
        }
    }

    /**
     * isRefresh true replaces all rows; false appends the page returned for currentPage.
     */
    private void getComment(boolean isRefresh) {
        if (songMenuMusicData == null) {
            return;
        }
        RequestBody requestBody = new RequestBody();
        requestBody.put("pageNo", currentPage);
        requestBody.put("pageSize", 10);
        requestBody.put("musiclistId", songMenuMusicData.getMusiclistId());
        HttpClient.getSongMenuComment(requestBody, new Callback<SongMenuComment>() {
            @Override
            public void onSuccess(SongMenuComment bean) {
                // Stops the load-more indicator on every success, whether or not items came back.
                adapter.loadMoreComplete();
                if (bean.getItem() != null) {
                    if (isRefresh) {
                        adapter.setEnableLoadMore(true);//开启加载更多
                        currentPage = 0;//刷新后当前页重置为0，否则再次加载更多时会从缓存的当前页加载
                        adapter.replaceData(bean.getItem());
                    } else {
                        adapter.addData(bean.getItem());
                    }
                    // A short page means there are no more pages. With pageSize 10, a page of 7
                    // turns load-more off, while exactly 10 leaves it on until a later short or
                    // empty page.
                    if (bean.getItem().size() < 10) {
                        adapter.setEnableLoadMore(false);//本页少于10条关闭加载更多
                    }
                } else {
                    adapter.setEnableLoadMore(false);
                }
                // Zero rows shows rl_error as the no-data view, with its network-error part
                // hidden.
                if (adapter.getData().size() == 0) {
                    rlError.setVisibility(View.VISIBLE);
                    llNetworkError.setVisibility(View.GONE);
                } else {
                    rlError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                super.onError(e);
                // Undoes the increment from onLoadMoreRequested, so a retry asks for the same
                // page; a failed refresh leaves currentPage unchanged.
                if (!isRefresh) {
                    currentPage--;
                    adapter.loadMoreFail();
                }
                rlError.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });

    }


    private void showPopWindow() {
        if (songMenuMusicData == null) {
            return;
        }
        if (pop == null) {
            pop = new CommentPop(this, isIa);
            pop.setData(songMenuMusicData.getTitle(), 500);
            pop.setCommentListener(new CommentPop.CommentListener() {
                @Override
                public void doComment(String comment) {
                    commitComment(comment);
                }
            });
        }
        pop.show();
    }

    /**
     * Sends an empty title with the typed text as content. On success it shows a toast and closes
     * the popup, without reloading the comment list.
     */
    private void commitComment(String comment) {
        if (songMenuMusicData == null) {
            return;
        }
        RequestBody requestBody = new RequestBody();

        requestBody.put("title", "");
        requestBody.put("content", comment);
        requestBody.put("musiclistId", songMenuMusicData.getMusiclistId());
        HttpClient.commentSongMenu(requestBody, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                Toast.makeText(SongMenuCommentListActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                pop.dismiss();
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        currentPage++;
        getComment(false);
    }
}
