/*
 * Shows album search results in a scrolling list and fetches further pages when the adapter asks
 * for them. A first page can be handed in through setData, which resets paging. The list can also
 * be emptied with removeData, after which the next onLoadMore call starts again from page zero.
 * onLoadMore appends a null placeholder as a loading row and asks DataRequestManager for the next
 * page of "ALBUM" results. The callbacks strip that placeholder before adding results or showing
 * an error toast, while mCurrentPage and mTotalPage, shared by all these paths, decide when the
 * adapter is told it has reached the last page.
 */
package com.dallavo.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.activities.SearchResultActivity;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.http.bean.Page;
import com.dallavo.models.http.bean.SearchResultContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.adapters.SearchResultAlbumAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchAlbumFragment extends Fragment implements SearchResultAlbumAdapter.OnLoadMoreListener {
    /**
     * Set to the host activity in init; used for the request manager, intents and toasts.
     */
    private Context mContext;
    private DataRequestManager mDataRequestManager;
    SearchResultAlbumAdapter mSearchResultAlbumAdapter;
    List<Album> mAlbumList = new ArrayList<>();
    /**
     * Zero-based index of the latest page held in the list; -1 after removeData means nothing is
     * loaded and the page count is unknown.
     */
    private int mCurrentPage = 0;
    /**
     * Page count reported by the server, or -1 after removeData; onLoadMore only checks for the
     * end of results when this is not -1.
     */
    private int mTotalPage = 0;
    /**
     * Number of items asked for in each page request.
     */
    private int mPageSize = 10;
    private String mKeyword;

    @BindView(R.id.search_result_album_none_hint)
    TextView mNoResultHint;
    @BindView(R.id.search_result_album_list)
    RecyclerView mAlbumListView;

    /**
     * May run before onCreateView, which is why the hint and adapter are null-checked. The
     * supplied page is treated as page 0, so the next onLoadMore requests page 1.
     */
    public void setData(Page<Album> albumPage, String keyword) {
        mCurrentPage = 0;
        mTotalPage = albumPage.getTotalPages();
        mAlbumList.clear();
        mAlbumList.addAll(albumPage.getContent());
        mKeyword = keyword;


        if (mNoResultHint != null) {
            if (albumPage.getContent().size() == 0) {
                mNoResultHint.setVisibility(View.VISIBLE);
            } else {
                mNoResultHint.setVisibility(View.GONE);
            }
        }
        if (mSearchResultAlbumAdapter != null) {
            mSearchResultAlbumAdapter.notifyDataSetChanged();
        }
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    /**
     * Setting both counters to -1 makes the next onLoadMore skip the last-page check, clear the
     * list and request page 0 (-1 + 1).
     */
    public void removeData() {
        mAlbumList.clear();
        mCurrentPage = -1;
        mTotalPage = -1;
        if (mSearchResultAlbumAdapter != null) {
            mSearchResultAlbumAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false until onCreateView has built the adapter.
     */
    public boolean isDataLoaded() {
        return mSearchResultAlbumAdapter != null && mSearchResultAlbumAdapter.isLoaded();
    }

    /**
     * Does nothing before the adapter exists.
     */
    public void triggerListLoading() {
        if (mSearchResultAlbumAdapter != null) {
            mSearchResultAlbumAdapter.triggerLoading();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_result_album, container, false);
        ButterKnife.bind(this, root);

        init();

        return root;
    }

    /**
     * The host activity must be a SearchResultActivity, because the keyword is read through a
     * cast.
     */
    private void init() {
        mContext = getActivity();
        mDataRequestManager = new DataRequestManager(mContext);

        mKeyword = ((SearchResultActivity)getActivity()).getKeyword();
        // The list may already hold results from an earlier setData call, so the hint follows its
        // current size.
        int empty = mAlbumList.size() > 0 ? View.GONE : View.VISIBLE;
        mNoResultHint.setVisibility(empty);

        mAlbumListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mSearchResultAlbumAdapter = new SearchResultAlbumAdapter(getActivity(), mAlbumList, mAlbumListView);
        mSearchResultAlbumAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position <= mAlbumList.size()) {
                    Intent intent = new Intent(mContext, AlbumDetailActivity.class);
                    Album album =  mAlbumList.get(position);
                    intent.putExtra("album_id", album.getId());
                    intent.putExtra("album_name", album.getName());
                    startActivity(intent);
                }
            }
        });
        mAlbumListView.setAdapter(mSearchResultAlbumAdapter);
        mSearchResultAlbumAdapter.setOnLoadMoreListener(this);
        mSearchResultAlbumAdapter.notifyDataSetChanged();
    }

    /**
     * Worked example: with mTotalPage 3 and mCurrentPage 2, 2 >= 3 - 1, so no request is sent; a
     * null footer row is added and the adapter is marked as being on its last page. An empty
     * setData page with mTotalPage 0 takes the same branch, since 0 >= -1.
     */
    @Override
    public void onLoadMore() {
        if (mTotalPage != -1 && mCurrentPage >= mTotalPage - 1) {
            mAlbumList.add(null);
            mSearchResultAlbumAdapter.setLastPage(true);
            mSearchResultAlbumAdapter.notifyDataSetChanged();
            mSearchResultAlbumAdapter.setLoaded();
            return;
        }

        // After removeData, any leftover rows are dropped before the placeholder is added.
        if (mCurrentPage == -1) {
            mAlbumList.clear();
            mSearchResultAlbumAdapter.notifyDataSetChanged();
        }
        mAlbumList.add(null);
        mSearchResultAlbumAdapter.setLastPage(false);
        mSearchResultAlbumAdapter.notifyItemInserted(mAlbumList.size() - 1); //Add progress item

        // Asks for the page after the current one; each callback below runs later and must remove
        // the placeholder added above.
        mDataRequestManager.getSearchResult(mCurrentPage + 1, mPageSize, mKeyword, "ALBUM",
                new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<SearchResultContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<SearchResultContent> response) {
                SearchResultContent content = response.getContent();
                List<Album> albumList = new ArrayList<>();
                if (content != null) {
                    albumList = content.getAlbumPage().getContent();
                    mTotalPage = content.getAlbumPage().getTotalPages();
                    // The server's page number replaces the local counter, so paging follows what
                    // was actually returned.
                    mCurrentPage = content.getAlbumPage().getNumber();
                }

                // The hint reflects only the page just fetched, not the whole list.
                if (albumList.size() == 0) {
                    mNoResultHint.setVisibility(View.VISIBLE);
                } else {
                    mNoResultHint.setVisibility(View.GONE);
                }

                // Removing the placeholder before appending keeps the null row from ending up
                // between results.
                removeLoadingItem();

                mAlbumList.addAll(albumList);
                mSearchResultAlbumAdapter.notifyDataSetChanged();
                mSearchResultAlbumAdapter.setLoaded();
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode, String message) {
                removeLoadingItem();
                mSearchResultAlbumAdapter.setLoaded();
                // Runs after removeLoadingItem so the placeholder is not counted as a result when
                // choosing the hint.
                handleNoResultCase();
                showGetInfoError();
            }

            @Override
            public void onError(String message) {
                removeLoadingItem();
                mSearchResultAlbumAdapter.setLoaded();
                handleNoResultCase();
                showGetInfoError();
            }
        });
    }

    /**
     * Removes the trailing null only if one is there. After removal the list size equals the old
     * last index, which is the position reported to the adapter.
     */
    private void removeLoadingItem() {
        if(mAlbumList != null && mAlbumList.size() > 0 && mSearchResultAlbumAdapter != null) {
            if(mAlbumList.get(mAlbumList.size()-1) == null) {
                mAlbumList.remove(mAlbumList.size()-1);
                mSearchResultAlbumAdapter.notifyItemRemoved(mAlbumList.size());
            }
        }
    }

    /**
     * Shows the connection-failed message when no connection is available, and the generic
     * search-failure message otherwise.
     */
    private void showGetInfoError() {
        if (!UtilsFunction.isConnectionAvailable(mContext)) {
            HiResToast.showToast(mContext, getString(R.string.connection_falied_text), Toast.LENGTH_SHORT);
        } else {
            HiResToast.showToast(mContext, getString(R.string.failed_to_load_search_result), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Unlike onSuccess, this looks at the whole list, so results already shown keep the hint
     * hidden after a failed request.
     */
    private void handleNoResultCase() {
        if (mAlbumList.size() > 0) {
            mNoResultHint.setVisibility(View.GONE);
        } else {
            mNoResultHint.setVisibility(View.VISIBLE);
        }
    }
}
