/*
 * Shows a paged list of album comments in a RecyclerView, where a null list entry stands for the
 * trailing loading row. The constructor attaches a scroll listener that calls the
 * OnLoadMoreListener once the last visible row nears the end of the list. isLoading then blocks
 * further requests until the caller resets it with setLoading(false), and setLastPage(true) stops
 * scroll-driven requests and switches the loading row to its no-more-data text. getItemViewType
 * chooses the holder from the entry, and onBindViewHolder fills comment rows and reports edit
 * clicks and clicks on truncated text through the listeners given to the setters.
 */
package com.dallavo.views.adapters;

import android.content.Context;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.db.bean.CommentAndUser;
import com.dallavo.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this with the caller's own list reference, so the caller adds or
     * removes rows (including the null loading marker) and then notifies the adapter; a null list
     * counts as empty.
     */
    private List<CommentAndUser> mCommentList = new ArrayList<>();
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private CommentModifyListener mOnCommentModify;
    /**
     * Compared with each comment author's id to decide whether that row shows the edit icon.
     */
    private String mSonySelectId;

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = -1;

    private boolean mIsLastPage = false;
    /**
     * Set to true just before onLoadMore is called; nothing in the adapter sets it back, so only
     * setLoading(false) allows the next request.
     */
    private boolean isLoading;
    private int lastVisibleItem, totalItemCount;
    private int visibleThreshold = 2;
    private final RecyclerView mRecyclerView;
    private OnLoadMoreListener mOnLoadMoreListener;

    public AlbumCommentListAdapter(Context context, List<CommentAndUser> list, RecyclerView recyclerView, String sonySelectId) {
        mSonySelectId=sonySelectId;
        mContext = context;
        mCommentList = list;
        mRecyclerView = recyclerView;
        // The layout manager is read once here, so it must be set on the RecyclerView before the
        // adapter is built; a null manager would make the first onScrolled call throw
        // NullPointerException.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example with 10 items: last visible position 7 gives 10 < 10, false; position 8
                // gives 10 < 11, true, so a load starts when at most one row is left below the
                // visible area.
                if (!isLoading && totalItemCount < (lastVisibleItem + 1 + visibleThreshold) && !mIsLastPage) {
                    if (mOnLoadMoreListener != null) {
                        isLoading = true;
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == VIEW_TYPE_LOADING) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_loading_more, parent, false);
            LoadingViewHolder vh = new LoadingViewHolder(v);
            return vh;
        } else if (viewType >= VIEW_TYPE_ITEM) {
            v = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_music_comment, parent, false);
            AlbumCommentViewHolder fv = new AlbumCommentViewHolder(v);
            return fv;
        }
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AlbumCommentViewHolder) {
            AlbumCommentViewHolder fv = (AlbumCommentViewHolder) holder;
            CommentAndUser userComment = mCommentList.get(position);
            if (userComment != null) {
                final CommentAndUser commentAndUser = mCommentList.get(position);
                fv.mCommentTitle.setText(commentAndUser.getComment().getTitle());
                fv.mCommentName.setText(commentAndUser.getUser().getUserName());
                fv.mCommentContent.setText(commentAndUser.getComment().getText());
                String sonyId=commentAndUser.getUser().getSonySelectId();
                // The icon shows only when the author's id equals mSonySelectId; an author with no
                // id never gets it.
                if(sonyId!=null) {
                    fv.mCommentRedit.setVisibility(sonyId.equals(mSonySelectId) ? View.VISIBLE : View.GONE);
                }else{
                    fv.mCommentRedit.setVisibility(View.GONE);
                }
                // The listener captures the position at bind time, and mOnCommentModify must be
                // set before a click or the call throws NullPointerException.
                fv.mCommentRedit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnCommentModify.onCommentModifyListener(position);
                    }
                });
                fv.mCommentTime.setText(commentAndUser.getComment().getCreateTime());
                // No image load is started for an author without an icon.
                if (commentAndUser.getUser().getIcon() != null) {
                    ImageLoaderUtil.displayImage(commentAndUser.getUser().getIcon(), fv.mCommentPhoto);
                }
                // Local copy so the click listener below can read the text view's layout at click
                // time.
                final TextView commentContent = fv.mCommentContent;
                fv.mCommentAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only react when the comment text is ellipsized on its last line
                        Layout l = commentContent.getLayout();
                        // getLayout() stays null until the text view has been laid out, and then
                        // the click is ignored; mOnItemClickListener must be set or a qualifying
                        // click throws NullPointerException.
                        if (l != null) {
                            int lines = l.getLineCount();
                            if (lines > 0)
                                if (l.getEllipsisCount(lines - 1) > 0) {
                                    mOnItemClickListener.onItemClick(null, v, position, 0);
                                }
                        }

                    }
                });
                // The top label shows only above the first comment.
                fv.mCommentItemTop.setVisibility(position==0?View.VISIBLE:View.GONE);
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder lv = (LoadingViewHolder) holder;
            // The text is chosen when the row is bound, so a later setLastPage call shows only
            // after the loading row is rebound.
            if (mIsLastPage) {
                lv.mLoadingText.setText(R.string.no_more_data);
                lv.mProgressBar.setVisibility(View.GONE);
            } else {
                lv.mLoadingText.setText(R.string.refresh_loading);
                lv.mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mCommentList == null ? 0 : mCommentList.size();
    }

    // A null entry marks the loading row; every other row uses its position as view type
    @Override
    public int getItemViewType(int position) {
        // Each comment position gets its own view type, so RecyclerView reuses a comment holder
        // only for that same position.
        return mCommentList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM + position;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener OnItemClickListener) {
        mOnItemClickListener = OnItemClickListener;
    }

    public void setOnCommentModify(CommentModifyListener onCommentModify) {
        mOnCommentModify = onCommentModify;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface CommentModifyListener {
        void onCommentModifyListener(int pos);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The caller resets this to false once a page has arrived, so the next scroll or
     * triggerLoading can request again.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean getLoading() {
        return isLoading;
    }

    /**
     * true stops scroll-driven requests and makes the loading row show its no-more-data text.
     */
    public void setLastPage(boolean lastPage) {
        mIsLastPage = lastPage;
    }

    /**
     * Same isLoading guard as the scroll listener, but it ignores scroll position and mIsLastPage,
     * so it can request a page even when the list does not scroll.
     */
    public void triggerLoading() {
        if (!isLoading)
            if (null != mOnLoadMoreListener) {
                isLoading = true;
                mOnLoadMoreListener.onLoadMore();
            }
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * AlbumCommentListAdapter$AlbumCommentViewHolder_ViewBinding.
     */
    static class AlbumCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_title)
        TextView mCommentTitle;
        @BindView(R.id.comment_name)
        TextView mCommentName;
        @BindView(R.id.comment_content)
        TextView mCommentContent;
        @BindView(R.id.comment_redit)
        ImageView mCommentRedit;
        @BindView(R.id.comment_time)
        TextView mCommentTime;
        @BindView(R.id.comment_photo)
        ImageView mCommentPhoto;
        @BindView(R.id.comment_item_top)
        TextView mCommentItemTop;
        @BindView(R.id.comment_all_ll)
        View mCommentAll;

        public AlbumCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Used for the null list entry; its fields are filled through
     * AlbumCommentListAdapter$LoadingViewHolder_ViewBinding.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_icon)
        public ProgressBar mProgressBar;

        @BindView(R.id.loading_text)
        public TextView mLoadingText;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
