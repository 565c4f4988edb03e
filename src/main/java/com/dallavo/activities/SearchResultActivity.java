package com.dallavo.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dallavo.R;
import com.dallavo.fragments.SearchAlbumFragment;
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
        mKeyword = getIntent().getStringExtra(Constants.SEARCH_KEYWORD);
        setContentView(R.layout.activity_search_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(mKeyword);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icn_actionbar_back);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SearchAlbumFragment(), "专辑");
        adapter.addFragment(new SearchTrackFragment(), "单曲");
        adapter.addFragment(new SearchArtistFragment(), "艺术家");
        ViewPager pager = findViewById(R.id.search_result_pager);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(2);
        TabLayout tabs = findViewById(R.id.search_result_tabs);
        tabs.setupWithViewPager(pager);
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
