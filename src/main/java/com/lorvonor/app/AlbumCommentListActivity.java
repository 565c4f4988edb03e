/*
 * Shows an album's comments in pages of 20 with load-more, lets the user post a comment through a
 * popup and toggle a thumb-up on any comment. The album id, title and isIA style flag come from
 * the launching intent in init, which must run before getComment because it builds the adapter and
 * progress dialog. currentPage is shared between onLoadMoreRequested, which advances it before
 * each later page, and getComment's callbacks, which reset it on refresh or step it back on
 * failure.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dallavo.universal.bean.SongMenuComment;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.views.HiResToast;
import com.dallavo.views.WaitingProgressDialog;

public class AlbumCommentListActivity extends ButterKnifeActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    private CommentAdapter adapter;
    private WaitingProgressDialog mWaitingProgressDialog;
    private boolean isIa;
    private int id;
    private String title;
    /**
     * Zero-based page index sent as pageNo.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_song_menu_comment);
        init();
        getComment(true);
    }

    private void init() {
        changeStatusBarHeight();
        Intent intent = getIntent();
        isIa = intent.getBooleanExtra("isIA", false);
        // Defaults to 0, and getComment and commitComment send nothing unless the id is positive.
        id = intent.getIntExtra("id", 0);
        title = intent.getStringExtra("title");
        iv_no_data.setImageResource(isIa ? R.mipmap.icon_no_data_green : R.mipmap.icon_no_data);
        adapter = new CommentAdapter(null);
        adapter.setOnLoadMoreListener(this, rvComment);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setEnableLoadMore(true);
        rvComment.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvComment.setAdapter(adapter);
        adapter.setThumbListener(comment -> thumbComment(comment));
        mWaitingProgressDialog = new WaitingProgressDialog(this);
    }

    /**
     * Sends the opposite of the current thumb state and only flips the local flag and count after
     * the server succeeds: a thumbed comment with 5 thumbs becomes unthumbed with 4.
     */
    private void thumbComment(SongMenuComment.Comment item) {
        RequestBody params = new RequestBody();
        params.put("commentId", item.getCommentId());
        params.put("isThumbUp", !item.isThumbUp());
        HttpClient.thumbComment(params, "streaming/comment/save_album_thumb_up/v1/android", new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                item.setThumbUp(!item.isThumbUp());
                item.setThumbUpCount(item.isThumbUp() ? item.getThumbUpCount() + 1 : item.getThumbUpCount() - 1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Both the back button and the add-comment button land here through the view binding, told
     * apart by view id.
     */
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

    private void cancelShowDialog() {
        if (mWaitingProgressDialog != null) {
            mWaitingProgressDialog.cancel();
        }
    }

    /**
     * isRefresh true replaces the whole list with the response, false appends it; the page
     * requested is whatever currentPage holds at call time.
     */
    private void getComment(boolean isRefresh) {
        if (id > 0) {
            RequestBody params = new RequestBody();
            params.put("pageNo", currentPage);
            params.put("pageSize", 20);
            params.put("albumId", id);
            mWaitingProgressDialog.showProgressDialog();
            HttpClient.getAlbumComment(params, new Callback<SongMenuComment>() {
                @Override
                public void onSuccess(SongMenuComment response) {
                    // The load-more spinner and progress dialog are closed first, whether or not
                    // the response has items.
                    adapter.loadMoreComplete();
                    cancelShowDialog();
                    if (response.getItem() != null) {
                        titleName.setText("评论:(" + response.getTotalRow() + ")" + "  " + title);
                        // A short page means no more data: with 45 comments, pages 0 and 1 return
                        // 20 each and page 2 returns 5, which turns load-more off.
                        if (response.getItem().size() < 20) {
                            adapter.setEnableLoadMore(false);
                        }
                        if (isRefresh) {
                            // On refresh, load-more is set from the page size either way, so it is
                            // turned back on after an earlier short page.
                            adapter.setEnableLoadMore(response.getItem().size() >= 20);
                            currentPage = 0;
                            adapter.replaceData(response.getItem());
                        } else {
                            adapter.addData(response.getItem());
                        }
                    } else {
                        adapter.setEnableLoadMore(false);
                    }
                    // An empty list after the update shows the error container with only the
                    // network message hidden, as the empty state.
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
                    cancelShowDialog();
                    if (!isRefresh) {
                        // A failed later page keeps the loaded comments and allows a retry of the same page.
                        currentPage--;
                        adapter.loadMoreFail();
                        return;
                    }
                    // A failed first load shows the error container with the network message
                    // visible.
                    rlError.setVisibility(View.VISIBLE);
                    llNetworkError.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Created once on first use and reused, so its title and listener are set only once.
     */
    private CommentPop pop;//评论的弹窗

    private void showPopWindow() {
        if (pop == null) {
            pop = new CommentPop(AlbumCommentListActivity.this, isIa);
            pop.setData(title, 500);
            pop.setCommentListener(new CommentPop.CommentListener() {
                @Override
                public void doComment(String content) {
                    commitComment(content);
                }
            });
        }
        pop.show();
    }


    /**
     * On success only a toast is shown and the popup closed; the list is not reloaded here.
     */
    private void commitComment(String content) {
        if (id > 0) {
            RequestBody params = new RequestBody();
            params.put("title", title);
            params.put("content", content);
            params.put("albumId", id);
            HttpClient.commentAlbum(params, new Callback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response) {
                    HiResToast.showShortToast(getApplicationContext(), getString(R.string.music_comment_submit_success));
                    pop.dismiss();
                }
            });
        }
    }

    /**
     * Advances the page before fetching so the request asks for the next one; getComment's error
     * path steps it back.
     */
    @Override
    public void onLoadMoreRequested() {
        currentPage++;
        getComment(false);
    }
}
