/*
 * Shows store search results for one keyword in three swipeable tabs. onCreate reads the keyword,
 * takes each tab fragment from restoredOr, and attaches them to a ViewPager linked to a TabLayout.
 * It then sends one first-page search per result type. Each answer reaches its fragment through a
 * FirstPage callback that wraps a Tab lambda.
 */
package com.dallavo.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dallavo.R;
import com.dallavo.fragments.SearchAlbumFragment;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.http.bean.SearchResultContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.fragments.SearchArtistFragment;
import com.dallavo.fragments.SearchTrackFragment;
import com.dallavo.utils.Constants;
import com.dallavo.views.adapters.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * 搜索结果: the store's albums, tracks and artists for the searched keyword, one tab each. The
 * tabs read the keyword from this screen.
 */
public class SearchResultActivity extends AppCompatActivity {
    private String mKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first because the toolbar title, the three searches and getKeyword all use it; it
        // is null if the intent has no keyword.
        mKeyword = getIntent().getStringExtra(Constants.SEARCH_KEYWORD);
        setContentView(R.layout.activity_search_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(mKeyword);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icn_actionbar_back);

        // After a recreation, this reuses the instance the fragment manager restored, so setData
        // below goes to that instance and not to a second new one.
        SearchAlbumFragment albums = restoredOr(new SearchAlbumFragment());
        SearchTrackFragment tracks = restoredOr(new SearchTrackFragment());
        SearchArtistFragment artists = restoredOr(new SearchArtistFragment());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(albums, "专辑");
        adapter.addFragment(tracks, "单曲");
        adapter.addFragment(artists, "艺术家");
        ViewPager pager = findViewById(R.id.search_result_pager);
        pager.setAdapter(adapter);
        // A limit of 2 keeps both other pages alive from any page, so none of the three fragments
        // is destroyed while its first page loads.
        pager.setOffscreenPageLimit(2);
        TabLayout tabs = findViewById(R.id.search_result_tabs);
        tabs.setupWithViewPager(pager);

        // Each tab gets its first page from here; the tabs load the later pages themselves.
        DataRequestManager requests = new DataRequestManager(this);
        // Page 0 of PAGE_SIZE 10 for each type. Each lambda picks its own part of the shared
        // content type, for example getAlbumPage for "ALBUM".
        requests.getSearchResult(0, PAGE_SIZE, mKeyword, "ALBUM", new FirstPage(content -> albums.setData(content.getAlbumPage(), mKeyword)));
        requests.getSearchResult(0, PAGE_SIZE, mKeyword, "TRACK", new FirstPage(content -> tracks.setData(content.getTrackPage(), mKeyword)));
        requests.getSearchResult(0, PAGE_SIZE, mKeyword, "ARTIST", new FirstPage(content -> artists.setData(content.getArtistPage(), mKeyword)));
    }

    /**
     * Size of each first page requested in onCreate.
     */
    private static final int PAGE_SIZE = 10;

    /** The tab fragment the fragment manager restored for this screen, else the given new one. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restoredOr(T fresh) {
        // Matches on the exact class, so a subclass does not count, and the first match wins. With
        // nothing restored, as on first creation, the fresh instance is returned.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass() == fresh.getClass()) {
                return (T) f;
            }
        }
        return fresh;
    }

    /**
     * One tab's way of taking a search answer, so a single callback class can serve all three
     * tabs.
     */
    private interface Tab {
        void show(SearchResultContent content);
    }

    /** Hands a first page to its tab; a failed search leaves the tab's empty-result hint. */
    private static class FirstPage extends HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<SearchResultContent>> {
        private final Tab tab;

        FirstPage(Tab tab) {
            this.tab = tab;
        }

        @Override
        public void onSuccess(BaseHttpResponse<SearchResultContent> response) {
            // An answer with no content is dropped, the same as a failure.
            if (response.getContent() != null) {
                tab.show(response.getContent());
            }
        }
    }

    public String getKeyword() {
        return mKeyword;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
