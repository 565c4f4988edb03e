/*
 * Shows the track tab of a search result as a RecyclerView list and loads further pages when
 * asked. The host either fills it with a first page through setData or clears it through
 * removeData, which sets both page counters to -1 so the next onLoadMore starts from an empty list
 * and requests page 0. onLoadMore appends a null row as a loading marker and requests page
 * mCurrentPage + 1 of type "TRACK". On success, failure or error the callback removes the marker,
 * updates the no-result hint and calls setLoaded on the adapter. init runs from onCreateView and
 * reads the keyword from the host activity, so the fragment must be attached to a
 * SearchResultActivity.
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
import com.dallavo.models.db.bean.Track;
import com.dallavo.models.http.bean.Page;
import com.dallavo.models.http.bean.SearchResultContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.adapters.SearchResultTrackAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's load-more listener, so the adapter's requests for more rows arrive at
 * onLoadMore.
 */
public class SearchTrackFragment extends Fragment implements SearchResultTrackAdapter.OnLoadMoreListener {
    private Context mContext;
    /**
     * init passes this list to the adapter, and every change to it is followed by a notify call; a
     * null entry at the end is the loading or end marker row.
     */
    List<Track> mTrackList = new ArrayList<>();
    SearchResultTrackAdapter mSearchResultTrackAdapter;

    private DataRequestManager mDataRequestManager;

    @BindView(R.id.search_result_track_list)
    RecyclerView mTrackListView;

    @BindView(R.id.search_result_track_none_hint)
    TextView mNoResultHint;

    private String mKeyword;
    /**
     * mCurrentPage is the zero-based index of the last page loaded, and -1 in both counters means
     * cleared. Example: with mTotalPage 3, pages 0, 1 and 2 load; once mCurrentPage is 2,
     * onLoadMore ends the list.
     */
    private int mCurrentPage = 0;
    private int mTotalPage = 0;
    private int mPageSize = 10;

    /**
     * 设置搜索结果
     */
    public void setData(Page<Track> page, String keyword) {
        // The page passed in is taken as page 0 whatever its own number, so the next onLoadMore
        // asks for page 1.
        mCurrentPage = 0;
        mTotalPage = page.getTotalPages();
        mTrackList.clear();
        mTrackList.addAll(page.getContent());
        this.mKeyword = keyword;

        // Views are bound only in onCreateView, so setData may run before them; init then sets the
        // hint from the list size.
        if (mNoResultHint != null) {
            if (page.getContent().size() == 0) {
                mNoResultHint.setVisibility(View.VISIBLE);
            } else {
                mNoResultHint.setVisibility(View.GONE);
            }
        }

        if (mSearchResultTrackAdapter != null) {
            mSearchResultTrackAdapter.notifyDataSetChanged();
        }
    }

    public void removeData() {
        mTrackList.clear();
        // -1 in mTotalPage skips the last-page test in onLoadMore, and -1 in mCurrentPage makes it
        // clear the list and request page 0 (-1 + 1).
        mCurrentPage = -1;
        mTotalPage = -1;

        if (mSearchResultTrackAdapter != null) {
            mSearchResultTrackAdapter.notifyDataSetChanged();
        }
    }

    /**
     * False until init has created the adapter; after that it reports the adapter's loaded flag.
     */
    public boolean isDataLoaded() {
        if (mSearchResultTrackAdapter != null) {
            return mSearchResultTrackAdapter.isLoaded();
        } else {
            return false;
        }
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public void triggerListLoading() {
        if (mSearchResultTrackAdapter != null) {
            mSearchResultTrackAdapter.triggerLoading();
        }
    }

    public SearchTrackFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_result_track, container, false);
        ButterKnife.bind(this, rootView);

        init();

        return rootView;
    }

    private void init() {
        mContext = getActivity();
        mDataRequestManager = new DataRequestManager(mContext);
        // Casts the host activity, so attaching this fragment to any other activity throws
        // ClassCastException here.
        mKeyword = ((SearchResultActivity) getActivity()).getKeyword();

        // The hint shows when no rows exist yet, for example when setData has not run before the
        // view was created.
        int visibility = (mTrackList.size() > 0) ? View.GONE : View.VISIBLE;
        mNoResultHint.setVisibility(visibility);

        mTrackListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSearchResultTrackAdapter = new SearchResultTrackAdapter(getActivity(), mTrackList, mTrackListView);
        mTrackListView.setAdapter(mSearchResultTrackAdapter);

        mSearchResultTrackAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position <= mTrackList.size()) {
                    Intent intent = new Intent(mContext, AlbumDetailActivity.class);
                    Track track = mTrackList.get(position);

                    // Album id and name come from the first entry of the track's album list and
                    // are passed with the track id.
                    intent.putExtra("album_id", track.getAlbums().get(0).getId());
                    intent.putExtra("album_name", track.getAlbums().get(0).getName());
                    intent.putExtra("track_id", track.getId());

                    startActivity(intent);
                }
            }
        });

        mSearchResultTrackAdapter.setOnLoadMoreListener(SearchTrackFragment.this);
        mSearchResultTrackAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Last page: with mTotalPage 3 and mCurrentPage 2, 2 >= 2, so a null end row is added with
        // setLastPage(true) and no request is sent. The -1 check matters because a cleared state
        // would give -1 >= -2 and end the list at once.
        if (mTotalPage != -1 && mCurrentPage >= mTotalPage -1) {
            mTrackList.add(null);
            mSearchResultTrackAdapter.setLastPage(true);
            mSearchResultTrackAdapter.notifyDataSetChanged();
            mSearchResultTrackAdapter.setLoaded();
        } else {
            if(mCurrentPage == -1) {
                mTrackList.clear();
                mSearchResultTrackAdapter.notifyDataSetChanged();
            }

            // The null entry is the loading row; notifyItemInserted gets its index, the last
            // position.
            mTrackList.add(null);
            mSearchResultTrackAdapter.setLastPage(false);
            mSearchResultTrackAdapter.notifyItemInserted(mTrackList.size() - 1);

            // The page counters change only from a successful response, so after a failure the
            // same page is requested again next time.
            mDataRequestManager.getSearchResult(mCurrentPage + 1, mPageSize, mKeyword, "TRACK", new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<SearchResultContent>>() {
                @Override
                public void onSuccess(BaseHttpResponse<SearchResultContent> response) {
                    SearchResultContent content = response.getContent();
                    List<Track> resultList = new ArrayList<>();

                    // Null content leaves resultList empty and the counters unchanged; the hint
                    // then follows only this response's size, not the whole list.
                    if (content != null) {
                        resultList = content.getTrackPage().getContent();
                        mTotalPage = content.getTrackPage().getTotalPages();
                        mCurrentPage = content.getTrackPage().getNumber();
                    }

                    if (resultList.size() == 0) {
                        mNoResultHint.setVisibility(View.VISIBLE);
                    } else {
                        mNoResultHint.setVisibility(View.GONE);
                    }

                    // The marker has to go before the new tracks are appended; otherwise the null
                    // row would stay between old and new tracks.
                    removeLoadingItem();
                    mTrackList.addAll(resultList);
                    mSearchResultTrackAdapter.notifyDataSetChanged();
                    mSearchResultTrackAdapter.setLoaded();
                }

                @Override
                public void onFailure(Throwable e, int httpCode, String msg) {
                    // Failure and error take the same steps: drop the marker, release the
                    // adapter's loading state, set the hint from what the list still holds, then
                    // show a toast.
                    removeLoadingItem();
                    mSearchResultTrackAdapter.setLoaded();
                    handleNoResultCase();
                    showGetInfoError();
                }

                @Override
                public void onError(String errorMsg) {
                    removeLoadingItem();
                    mSearchResultTrackAdapter.setLoaded();
                    handleNoResultCase();
                    showGetInfoError();
                }
            });
        }
    }

    /**
     * Removes the last entry only if it is the null marker. notifyItemRemoved gets the new size,
     * which equals the removed index: a list of 11 with null at 10 shrinks to 10, and position 10
     * is reported.
     */
    private void removeLoadingItem() {
        if (mTrackList == null || mTrackList.size() <= 0 || (mSearchResultTrackAdapter == null)) {
            return;
        }

        if (mTrackList.get(mTrackList.size() -1) == null) {
            mTrackList.remove(mTrackList.size() -1);
            mSearchResultTrackAdapter.notifyItemRemoved(mTrackList.size());
        }
    }

    private void showGetInfoError() {
        // The toast text depends on connectivity: with no connection it is the connection-failed
        // message, otherwise the search-load failure message.
        if (!UtilsFunction.isConnectionAvailable(mContext)) {
            HiResToast.showToast(mContext,
                    getString(R.string.connection_falied_text),
                    Toast.LENGTH_SHORT);

        } else {
            HiResToast.showToast(mContext,
                    getString(R.string.failed_to_load_search_result),
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * Used after a failed load, when the hint must reflect the rows already shown rather than the
     * empty response.
     */
    private void handleNoResultCase() {
        if (mTrackList.size() > 0) {
            mNoResultHint.setVisibility(View.GONE);
        } else {
            mNoResultHint.setVisibility(View.VISIBLE);
        }
    }
}
