/*
 * Lists comments for one ranking 20 at a time, lets the user like or unlike a comment, and posts
 * new comments. init reads the "isIA", "type" and "ranking_id" extras. The last two are sent as
 * type and categoryId with every fetch and post. onCreate loads page 0 as a refresh. The adapter's
 * load-more hook then advances currentPage and fetches without refresh, appending the rows; a
 * failed load-more steps the page back. Posting goes through a CommentPop that is built on first
 * use and reused.
 */
package com.lorvonor.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.dallavo.universal.bean.SongMenuComment;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;

public class RankingCommentListActivity extends ButterKnifeActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    private CommentAdapter adapter;
    /**
     * Zero-based page index. It is advanced before each load-more request and stepped back if that
     * request fails, so the same page is asked for again.
     */
    private int currentPage = 0;
    private boolean isIa;
    /**
     * Defaults to 0 when the "ranking_id" extra is missing.
     */
    int categoryId;
    String Type;
    CommentPop pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_song_menu_comment);
        init();
        getComment(true);
    }

    private void init() {
        isIa = getIntent().getBooleanExtra("isIA", false);
        Type = getIntent().getStringExtra("type");
        // The empty-state image follows the same IA flag that CommentPop later receives.
        iv_no_data.setImageResource(isIa ? R.mipmap.icon_no_data_green : R.mipmap.icon_no_data);
        categoryId = getIntent().getIntExtra("ranking_id",0);
        adapter = new CommentAdapter(null);
        // Registers this activity as the load-more listener for rvComment; the adapter calls
        // onLoadMoreRequested when the list nears its end.
        adapter.setOnLoadMoreListener(RankingCommentListActivity.this, rvComment);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setEnableLoadMore(true);
        rvComment.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvComment.setAdapter(adapter);
        adapter.setThumbListener(new CommentAdapter.ThumbListener() {
            @Override
            public void thumb(SongMenuComment.Comment item) {
                thumbComment(item);
            }
        });
    }

    private void thumbComment(final SongMenuComment.Comment item) {
        RequestBody body = new RequestBody();
        body.put("commentId", item.getCommentId());
        // Sends the opposite of the current like state. The local state and count change only
        // after the server answers with success.
        body.put("isThumbUp", !item.isThumbUp());
        HttpClient.thumbComment(body, "streaming/comment/save_rankinglist_thumb_up/v1/android", new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                item.setThumbUp(!item.isThumbUp());
                // The count moves after the flag flips, up by one if now liked and down by one
                // otherwise. Example: unliked with 5 sends isThumbUp true, and on success it
                // becomes liked with 6.
                item.setThumbUpCount(item.isThumbUp() ? item.getThumbUpCount() + 1 : item.getThumbUpCount() - 1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.title_back, R.id.tv_add_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_comment:
                showPopWindow();
                break;
            case R.id.title_back:
                onBackPressed();
                break;
        }
    }

    private void getComment(final boolean isRefresh) {

        RequestBody body = new RequestBody();
        body.put("pageNo", currentPage);
        body.put("pageSize", 20);
        body.put("categoryId", categoryId);
        body.put("type", Type);

        HttpClient.getRankingComment(body, new Callback<SongMenuComment>() {
            @Override
            public void onSuccess(SongMenuComment data) {
                adapter.loadMoreComplete();
                if (data.getItem() != null) {
                    // A page shorter than 20 is taken as the last page, so load-more is switched
                    // off; a full page of 20 leaves it as it was.
                    if (data.getItem().size() < 20) {
                        adapter.setEnableLoadMore(false);
                    }
                    if (isRefresh) {
                        // On refresh the flag is set again from the size, so a full first page
                        // turns load-more back on. The page index returns to 0 and the list is
                        // replaced rather than appended.
                        adapter.setEnableLoadMore(data.getItem().size() >= 20);
                        currentPage = 0;
                        adapter.replaceData(data.getItem());
                    } else {
                        adapter.addData(data.getItem());
                    }
                } else {
                    // A null item list ends paging.
                    adapter.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // Only load-more failures undo the page step and mark the load as failed; a failed
                // refresh leaves the list and index unchanged.
                if (!isRefresh) {
                    currentPage--;
                    adapter.loadMoreFail();
                }
            }
        });

    }

    private void showPopWindow() {
        // The popup is built once with the current title text and the number 500, then reused on
        // later taps.
        if (pop == null) {
            pop = new CommentPop(this, isIa);
            pop.setData(titleName.getText().toString(), 500);
            pop.hideTop();
            pop.setCommentListener(new CommentPop.CommentListener() {
                @Override
                public void doComment(String content) {
                    commitComment(content);
                }
            });
        }
        pop.show();
    }


    private void commitComment(String s) {
        RequestBody body = new RequestBody();
        body.put("title", "");
        body.put("content", s);
        body.put("categoryId", categoryId);
        body.put("type", Type);

        HttpClient.commentRanking(body, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                Toast.makeText(RankingCommentListActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                // The popup closes only on success, so on failure the typed text stays in the open
                // popup.
                pop.dismiss();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is advanced before fetching, so after page 0 the first load-more asks for page
        // 1.
        currentPage++;
        getComment(false);
    }
}
