/*
 * Shows every comment on one album in a paged, pull-to-refresh list, and sends taps either to a
 * single-comment view or, for signed-in users, to an edit screen. The album id and name arrive as
 * intent extras. triggerListLoading resets the page counters after a short delay and asks the
 * adapter to start loading; the adapter's load-more callback then fetches the next page through
 * DataRequestManager. Each response goes to updateAlbumCommentList, which ends the refresh, drops
 * the trailing loading item, appends the page and toggles the empty text. mCommentList is shared
 * with the adapter, and null entries in it serve as the loading item and the last-page marker.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.AlbumComment;
import com.dallavo.models.db.bean.CommentAndUser;
import com.dallavo.models.http.bean.CommentListContent;
import com.dallavo.models.http.bean.Page;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.LogUtils;
import com.dallavo.views.HiResToast;
import com.dallavo.views.PullToRefreshLayout;
import com.dallavo.views.WaitingProgressDialog;
import com.dallavo.views.adapters.AlbumCommentListAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AlbumCommentAllActivity extends AppCompatActivity {

    private static final String TAG = "AlbumCommentAllActivity";

    /**
     * Number of comments requested from the server per page.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Marks mCurrentPage and mTotalPage as not loaded yet; because requests ask for mCurrentPage +
     * 1, this value makes the first request ask for page 0.
     */
    private static final int INIT_NUM = -1;
    /**
     * Delay in milliseconds before triggerListLoading resets the counters and starts loading.
     */
    private static final int INIT_DELAY = 100;

    @BindView(R.id.action_bar_title_text)
    TextView mActionBarTitle;

    @BindView(R.id.action_bar_back)
    ImageButton mBack;

    @BindView(R.id.comment_list)
    RecyclerView mCommentRecycler;

    @BindView(R.id.mymusic_album_detail_status_bar_cover)
    View mStatusBar;

    @BindView(R.id.action_bar_rl)
    RelativeLayout mActionBar;

    @BindView(R.id.ptr_frame_layout)
    PullToRefreshLayout mPtrFrameLayout;

    @BindView(R.id.empty_text)
    TextView mEmptyText;

    private WaitingProgressDialog mWaitingProgressDialog;

    private AlbumCommentListAdapter mAlbumCommentListAdapter;

    private String mAlbumName = null;

    /**
     * Album whose comments are listed, read from the album_id extra; it stays -1 when the extra is
     * absent and is sent as-is in the comments request.
     */
    private long mAlbumId = -1;

    /**
     * Backing list handed to the adapter, so every change here must be followed by a notify call;
     * null items are placeholders, not comments.
     */
    private List<CommentAndUser> mCommentList = new ArrayList<>();

    /**
     * Zero-based number of the last page received, as the server reports it, or INIT_NUM before
     * any page arrives.
     */
    private int mCurrentPage = INIT_NUM;

    /**
     * Total page count reported by the server, or INIT_NUM until the first response.
     */
    private int mTotalPage = INIT_NUM;

    private DataRequestManager mDataRequestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_all);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The list and adapter are set up before triggerListLoading runs, because its delayed task
     * uses the adapter.
     */
    private void init(){
        initView();
        initActionBar();
        triggerListLoading();
    }

    private void initView() {
        mAlbumId = getIntent().getLongExtra("album_id", -1);
        mAlbumName = getIntent().getStringExtra("album_name");
        mDataRequestManager = new DataRequestManager(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mCommentRecycler.setLayoutManager(layoutManager);
        // The signed-in user's id is passed to the adapter together with the shared list and the
        // recycler.
        String sonyId = LocalPreferences.getInstance(this).getUser().getSonySelectId();
        mAlbumCommentListAdapter = new AlbumCommentListAdapter(this, mCommentList, mCommentRecycler, sonyId);
        mCommentRecycler.setAdapter(mAlbumCommentListAdapter);
        // The status bar cover view is shown only from Lollipop up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mStatusBar.setVisibility(View.VISIBLE);
        }

        mAlbumCommentListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AlbumCommentAllActivity.this, AlbumCommentSingleActivity.class);
                // The whole CommentAndUser for the tapped row is sent; AlbumCommentSingleActivity
                // reads it back under the same key.
                intent.putExtra("MUSIC_COMMENT",mCommentList.get(position));
                intent.putExtra("album_name", mAlbumName);
                startActivity(intent);
            }
        });

        mAlbumCommentListAdapter.setOnCommentModify(new AlbumCommentListAdapter.CommentModifyListener() {
            @Override
            public void onCommentModifyListener(int position) {
                // Editing needs a login, so signed-out users are sent to the login list instead.
                if (!LocalPreferences.getInstance(AlbumCommentAllActivity.this).getLoginFlag()) {
                    Intent intent = new Intent(AlbumCommentAllActivity.this, LoginPlatformListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), AlbumCommentActivity.class);
                    intent.putExtra("album_id", mAlbumId);
                    intent.putExtra("album_name", mAlbumName);
                    // The row position and, when present, its AlbumComment tell the edit screen
                    // which comment it is working on.
                    intent.putExtra("MUSIC_COMMENT_CLICK_POSITION", position);
                    AlbumComment albumComment = mCommentList.get(position).getComment();
                    if (albumComment != null) {
                        intent.putExtra("MUSIC_COMMENT", albumComment);
                    }
                    startActivity(intent);
                }
            }
        });
		
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View
                    header) {

                // A pull-to-refresh is refused while the adapter reports a load in progress, so a
                // refresh cannot start on top of it.
                boolean loading = mAlbumCommentListAdapter.getLoading();
                if(loading) {
                    return false;
                }

                // Otherwise a refresh may start only when the list cannot scroll further up, that
                // is, when it sits at the top; before Ice Cream Sandwich the scrollY offset must
                // also be zero or less.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH ? !ViewCompat.canScrollVertically(mCommentRecycler, -1) &&
                        mCommentRecycler.getScrollY() <= 0 : !ViewCompat.canScrollVertically(mCommentRecycler, -1);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A refresh restarts from the first page through the same path as the initial
                // load.
                triggerListLoading();
            }
        });
        mAlbumCommentListAdapter.setOnLoadMoreListener(new AlbumCommentListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LogUtils.d(TAG, "onLoadMore mTotalPage =" + mTotalPage
                        + " mCurrentPage =" + mCurrentPage, new Object[0]);
                // Stops once the last page is in hand. For example, with 3 total pages (pages 0 to
                // 2), mCurrentPage 2 satisfies 2 >= 3 - 1, so a null end marker is appended, the
                // adapter is put in last-page mode and no request is made.
                if (mTotalPage != INIT_NUM && (mCurrentPage >= mTotalPage - 1)) {
                    mCommentList.add(null);
                    mAlbumCommentListAdapter.setLastPage(true);
                    mAlbumCommentListAdapter.notifyDataSetChanged();
                    mAlbumCommentListAdapter.setLoading(false);
                    return;
                }
                // A reset page counter means a fresh load, so the old comments are cleared before
                // the first page arrives.
                if (mCurrentPage == INIT_NUM) {
                    mCommentList.clear();
                    mAlbumCommentListAdapter.notifyDataSetChanged();
                }
                // The loading footer is only shown when not pulling to refresh
                if (!mPtrFrameLayout.isRefreshing()) {
                    addLoadingItem();
                }
                initCommentData();
            }
        });
    }

    private void initActionBar() {
        mActionBarTitle.setText(getResources().getString(R.string.music_comment_append)+mAlbumName);
        mActionBar.setBackgroundColor(ContextCompat.getColor(this,R.color.colorPrimary));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests the page after mCurrentPage; the last-page flag is cleared first because another
     * page may follow.
     */
    private void initCommentData(){
        mAlbumCommentListAdapter.setLastPage(false);
        mDataRequestManager.getAlbumComments(mAlbumId, mCurrentPage + 1, PAGE_SIZE, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<CommentListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<CommentListContent> response) {
                CommentListContent commentListContent = response.getContent();
                if (commentListContent != null) {
                    Page<CommentAndUser> commentPage = commentListContent.getPage();
                    if (commentPage != null) {
                        // The counters are taken from the server's page rather than incremented
                        // here, so the next request follows whatever page number the server
                        // returned.
                        mTotalPage = commentPage.getTotalPages();
                        mCurrentPage = commentPage.getNumber();
                        List<CommentAndUser> listCommentInPage = commentPage.getContent();
                        updateAlbumCommentList(listCommentInPage, true);
                    }
                } else {
                    // A response without content is treated as a failure and shows the load-error
                    // toast.
                    updateAlbumCommentList(null, false);
                }
            }

            @Override
            public void onFailure(Throwable throwable, int i, String strMsg) {
                LogUtils.d(TAG, " initCommentData onFailure strMsg =" + strMsg, new Object[0]);
                updateAlbumCommentList(null, false);
            }

            @Override
            public void onError(String strMsg) {
                LogUtils.d(TAG, " initCommentData onError strMsg =" + strMsg, new Object[0]);
                updateAlbumCommentList(null, false);
            }
        });
    }

    /**
     * Applies the outcome of one page request; when dataValid is false the request failed, a toast
     * is shown and commentList is ignored.
     */
    private void updateAlbumCommentList(List<CommentAndUser> commentList, boolean dataValid) {
        // Stops the refresh indicator; the loading item is then removed only when no refresh is
        // running, which matches onLoadMore adding it only outside a refresh.
        mPtrFrameLayout.refreshComplete();
        if (!mPtrFrameLayout.isRefreshing()) {
            removeLoadingItem();
        }
        if (dataValid) {
            // A valid but empty page adds nothing.
            if (commentList != null && commentList.size() != 0) {
                mCommentList.addAll(commentList);
                mAlbumCommentListAdapter.notifyDataSetChanged();
            }
        } else {
            HiResToast.showToast(this, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
        }
        // Clears the adapter's loading state so the next load-more or refresh can start.
        mAlbumCommentListAdapter.setLoading(false);
        // When the list holds nothing, including after a failed first load, the empty text
        // replaces the whole refresh layout.
        if (mCommentList == null || mCommentList.size() == 0) {
            showEmptyText(true);
        } else {
            showEmptyText(false);
        }
    }

    /**
     * Switches between the empty message and the refresh layout, so only one of them is visible.
     */
    private void showEmptyText(boolean show) {
        mEmptyText.setVisibility(show? View.VISIBLE:View.GONE);
        mPtrFrameLayout.setVisibility(show? View.GONE:View.VISIBLE);
    }

    /**
     * Appends a null placeholder at the end of the list as the loading item and notifies only that
     * row.
     */
    public void  addLoadingItem() {
        mCommentList.add(null);
        mAlbumCommentListAdapter.notifyItemInserted(mCommentList.size() - 1);
    }

    /**
     * Removes the last item only when it is a null placeholder, so a real comment at the end
     * stays; after the removal the list size equals the removed index, which is why
     * notifyItemRemoved uses size().
     */
    public void removeLoadingItem() {
        if (mCommentList != null && mCommentList.size() > 0) {
            int lastVisibleItem = mCommentList.size() - 1;
            if (mCommentList.get(lastVisibleItem) == null) {
                mCommentList.remove(lastVisibleItem);
                mAlbumCommentListAdapter.notifyItemRemoved(mCommentList.size());
            }
        }
    }

    /**
     * Posts to the current thread's looper. After INIT_DELAY ms both counters return to INIT_NUM
     * and the adapter is asked to start loading, so the next load-more clears the list and fetches
     * page 0.
     */
    private void triggerListLoading() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentPage = INIT_NUM;
                mTotalPage = INIT_NUM;
                mAlbumCommentListAdapter.triggerLoading();
            }
        }, INIT_DELAY);
    }
}
