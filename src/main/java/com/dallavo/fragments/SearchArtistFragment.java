/*
 * Shows artist search results in a scrolling list and loads more pages of "ARTIST" results as the
 * adapter asks for them. setData seeds the list with a first page. When that page is empty,
 * setData falls through to removeData so that later loading starts from page zero. onLoadMore puts
 * a null placeholder at the end of the list as a loading row and requests the next page through
 * DataRequestManager. Each callback removes the placeholder before adding results or showing an
 * error toast; mCurrentPage and mTotalPage carry the paging state across these calls.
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
import com.dallavo.activities.AlbumListActivity;
import com.dallavo.activities.SearchResultActivity;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.db.bean.Artist;
import com.dallavo.models.http.bean.Page;
import com.dallavo.models.http.bean.SearchResultContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.Constants;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.adapters.SearchResultArtistAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchArtistFragment extends Fragment implements SearchResultArtistAdapter.OnLoadMoreListener {
    private Context mContext;
    private DataRequestManager mDataRequestManager;

    SearchResultArtistAdapter mSearchResultArtistAdapter;
    List<Artist> mArtistList = new ArrayList<>();
    /**
     * Set to true only once onCreateView has finished init.
     */
    boolean isInit = false;
    /**
     * Zero-based index of the latest page held in the list; -1 after removeData means nothing is
     * loaded and the page count is unknown.
     */
    private int mCurrentPage = 0;
    /**
     * Server page count, or -1 after removeData, in which case onLoadMore skips its end-of-results
     * check.
     */
    private int mTotalPage = 0;
    private int mPageSize = 10;
    private String mKeyword;

    @BindView(R.id.search_result_artist_none_hint)
    TextView mNoResultHint;
    @BindView(R.id.search_result_artist_list)
    RecyclerView mArtistListView;

    /**
     * May run before onCreateView, which is why the hint and adapter are null-checked. A non-empty
     * page counts as page 0, so the next load asks for page 1.
     */
    public void setData(Page<Artist> artistPage, String keyword) {
        mCurrentPage = 0;
        mTotalPage = artistPage.getTotalPages();
        mArtistList.clear();
        if (artistPage.getContent().size() > 0) {
            mArtistList.addAll(artistPage.getContent());
        } else {
            // removeData overwrites the counters set just above with -1. For example, an empty
            // page with totalPages 0 leaves both at -1, so the next onLoadMore requests page 0
            // instead of stopping at the end.
            removeData();
        }
        mKeyword = keyword;
        if (mNoResultHint != null) {
            if (artistPage.getContent().size() == 0) {
                mNoResultHint.setVisibility(View.VISIBLE);
            } else {
                mNoResultHint.setVisibility(View.GONE);
            }
        }
        if (mSearchResultArtistAdapter != null) {
            mSearchResultArtistAdapter.notifyDataSetChanged();
        }
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    /**
     * Both counters at -1 make the next onLoadMore clear the list and request page 0.
     */
    public void removeData() {
        mArtistList.clear();
        mCurrentPage = -1;
        mTotalPage = -1;
        if (mSearchResultArtistAdapter != null) {
            mSearchResultArtistAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false until onCreateView has built the adapter.
     */
    public boolean isDataLoaded() {
        return mSearchResultArtistAdapter != null && mSearchResultArtistAdapter.isLoaded();
    }

    public void triggerListLoading() {
        if (mSearchResultArtistAdapter != null) {
            mSearchResultArtistAdapter.triggerLoading();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_result_artist, container, false);
        ButterKnife.bind(this, root);

        init();
        isInit = true;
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
        // setData may already have filled the list before the view existed, so the hint follows
        // its current size.
        int empty = mArtistList.size() > 0 ? View.GONE : View.VISIBLE;
        mNoResultHint.setVisibility(empty);

        mArtistListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSearchResultArtistAdapter = new SearchResultArtistAdapter(getActivity(), mArtistList, mArtistListView);
        mArtistListView.setAdapter(mSearchResultArtistAdapter);

        mSearchResultArtistAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i <= mArtistList.size()) {
                    // Opens AlbumListActivity with the tapped artist's id and name and the artist
                    // list type.
                    Intent intent = new Intent(mContext, AlbumListActivity.class);
                    Artist artist =  mArtistList.get(i);
                    intent.putExtra("album_artist_id", artist.getId());
                    intent.putExtra("album_artist_name", artist.getName());
                    intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_ARTIST);
                    startActivity(intent);
                }
            }
        });

        mSearchResultArtistAdapter.setOnLoadMoreListener(this);
        mSearchResultArtistAdapter.notifyDataSetChanged();
    }

    /**
     * Worked example: with mTotalPage 2 and mCurrentPage 1, 1 >= 2 - 1, so no request is sent; a
     * null footer row is added and the adapter is told it is on its last page.
     */
    @Override
    public void onLoadMore() {
        if (mTotalPage != -1 && mCurrentPage >= mTotalPage - 1) {
            mArtistList.add(null);
            mSearchResultArtistAdapter.setLastPage(true);
            mSearchResultArtistAdapter.notifyDataSetChanged();
            mSearchResultArtistAdapter.setLoaded();
            return;
        }

        // After removeData, leftover rows are cleared before the loading placeholder goes in.
        if (mCurrentPage == -1) {
            mArtistList.clear();
            mSearchResultArtistAdapter.notifyDataSetChanged();
        }
        mArtistList.add(null);
        mSearchResultArtistAdapter.setLastPage(false);
        mSearchResultArtistAdapter.notifyItemInserted(mArtistList.size() - 1); //Add progress item

        // Asks for the page after the current one; each callback below must remove the placeholder
        // appended above.
        mDataRequestManager.getSearchResult(mCurrentPage + 1, mPageSize, mKeyword, "ARTIST",
                new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<SearchResultContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<SearchResultContent> response) {
                SearchResultContent content = response.getContent();
                List<Artist> artistList = new ArrayList<>();
                if (content != null) {
                    // Copies items only when the page has some, so an empty page leaves artistList
                    // empty and the hint below becomes visible.
                    if (content.getArtistPage().getContent().size() > 0) {
                        artistList.addAll(content.getArtistPage().getContent());
                    }
                    mTotalPage = content.getArtistPage().getTotalPages();
                    // The server's page number replaces the local counter.
                    mCurrentPage = content.getArtistPage().getNumber();
                }
                if (artistList.size() == 0) {
                    mNoResultHint.setVisibility(View.VISIBLE);
                } else {
                    mNoResultHint.setVisibility(View.GONE);
                }

                // The placeholder is removed before appending so that it does not sit between
                // results.
                removeLoadingItem();

                mArtistList.addAll(artistList);
                mSearchResultArtistAdapter.notifyDataSetChanged();
                mSearchResultArtistAdapter.setLoaded();
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode, String message) {
                removeLoadingItem();
                mSearchResultArtistAdapter.setLoaded();
                // Runs after removeLoadingItem so the placeholder is not counted when choosing the
                // hint.
                handleNoResultCase();
                showGetInfoError();
            }

            @Override
            public void onError(String message) {
                removeLoadingItem();
                mSearchResultArtistAdapter.setLoaded();
                handleNoResultCase();
                showGetInfoError();
            }
        });
    }

    /**
     * Removes the trailing null only when present. The new size equals the removed row's old
     * index, which is what the adapter is told.
     */
    private void removeLoadingItem() {
        if(mArtistList != null && mArtistList.size() > 0 && mSearchResultArtistAdapter != null) {
            if(mArtistList.get(mArtistList.size()-1) == null) {
                mArtistList.remove(mArtistList.size()-1);
                mSearchResultArtistAdapter.notifyItemRemoved(mArtistList.size());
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
     * Looks at the whole list, so earlier results keep the hint hidden after a failed request.
     */
    private void handleNoResultCase() {
        if (mArtistList.size() > 0) {
            mNoResultHint.setVisibility(View.GONE);
        } else {
            mNoResultHint.setVisibility(View.VISIBLE);
        }
    }
}
