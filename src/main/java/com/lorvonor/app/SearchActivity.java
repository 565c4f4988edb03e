/*
 * Runs a music search screen. Typing in the search box hides the history list, shows a recommend
 * line and asks the server for keyword suggestions. Pressing Enter, or picking a history, hot or
 * suggested keyword, resets the filter and calls doSearchMusic. That method stores the keyword,
 * sends it with the filter values held by musicFilterView, and bundleData hands each result group
 * to one of four fragments in a ViewPager. The isIa flag, read once in onCreate, switches every
 * request to its alternate endpoint and changes the tab colors, while filter options loaded at
 * start-up feed a right-hand drawer whose confirm button runs a new search.
 */
package com.lorvonor.app;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.lorvonor.adapter.BaseFragmentPagerAdapter;
import com.lorvonor.adapter.HotSearchAdapter;
import com.lorvonor.adapter.KeywordAdapter;
import com.lorvonor.fragment.SearchAlbumFragment;
import com.lorvonor.fragment.SearchArtistFragment;
import com.lorvonor.fragment.SearchMusicFragment;
import com.lorvonor.fragment.SearchSongMenuFragment;
import com.lorvonor.utils.TabLayoutUtils;
import com.lorvonor.widget.MusicFilterView;
import com.dallavo.R;
import com.dallavo.universal.bean.HotSearchBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.bean.SearchBean;
import com.dallavo.universal.bean.SearchFilterBean;
import com.dallavo.universal.bean.SuggestBean;
import com.dallavo.universal.entity.SearchHistoryEntity;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.utils.Database;
import com.dallavo.views.WaitingProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class SearchActivity extends ButterKnifeActivity {

  @BindView(R.id.music_filter_view)
  MusicFilterView musicFilterView;

  @BindView(R.id.search_recommend_simple)
  TextView vRecommendSimple;

  @BindView(R.id.search_recommend_recycler)
  RecyclerView rvSearchKey;

  @BindView(R.id.rv_hot_search)
  RecyclerView rvHotSearch;

  @BindView(R.id.search_history_recycler)
  RecyclerView vHistoryRecycler;

  @BindView(R.id.search_box)
  EditText vSearchBox;

  @BindView(R.id.search_filter)
  TextView vSearchFilter;

  @BindView(R.id.search_clear)
  ImageView vSearchClear;

  @BindView(R.id.search_result_layout)
  LinearLayout vResultLayout;

  @BindView(R.id.search_result_tab)
  TabLayout vResultTabLayout;

  @BindView(R.id.search_result_pager)
  ViewPager vResultViewPager;

  @BindView(R.id.search_drawer_layout)
  DrawerLayout vDrawerLayout;

  @BindView(R.id.search_history_layout)
  LinearLayout vHistoryLayout;

  @BindView(R.id.search_recommend_layout)
  LinearLayout vRecommendLayout;

  /**
   * Kept as fields so bundleData can call update or showEmpty on each one directly; their order in
   * resultFragment fixes the tab index each one gets.
   */
  SearchMusicFragment musicFragment;
  SearchAlbumFragment albumFragment;
  SearchSongMenuFragment songMenuFragment;
  SearchArtistFragment artistFragment;

  /**
   * Passed to the pager adapter together with TITLES, so entry i of TITLES labels fragment i; both
   * must keep the order used in initViewPager.
   */
  List<Fragment> resultFragment = new ArrayList<>();
  String[] TITLES = new String[]{"专辑", "单曲", "歌单", "艺术家"};

  private HotSearchAdapter hotAdapter;
  private KeywordAdapter keywordAdapter;
  private WaitingProgressDialog mWaitingProgressDialog;

  /**
   * Read from the isIA intent extra in onCreate before any init method runs, because changeTheme
   * and the hot-keyword, suggestion, filter, brand and search requests all branch on it.
   */
  public boolean isIa = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout._activity_search);
    // Created before any search can start, so doSearchMusic can always show it and
    // cancelShowDialog can close it.
    mWaitingProgressDialog = new WaitingProgressDialog(this);
    isIa = getIntent().getBooleanExtra("isIA", false);
    putRecord(getString(R.string.activity_search), "hires");
    // The filter view is told the mode before its filter data arrives from getFilterData below.
    musicFilterView.setIsIa(isIa);
    changeTheme();
    initDrawerLayout();
    initSearchBox();
    initSearchHot();
    initSearchHistory();
    initViewPager();
    initSuggest();
    initFilterMenu();
    // Passing false makes the success callback load the full brand list instead of opening the
    // drawer.
    getFilterData(false);

    // Only ACTION_DOWN triggers the search, so one Enter press searches once rather than on both
    // down and up; returning false leaves the key event unconsumed.
    vSearchBox.setOnKeyListener((v, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
        resetFilter();
        doSearchMusic(vSearchBox.getText().toString());
      }
      return false;
    });
  }

  /**
   * Only the indicator and selected-tab text color depend on isIa; the unselected text color is
   * the same in both branches.
   */
  private void changeTheme() {
    if (isIa) {
      vResultTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5e9b95"));
      vResultTabLayout.setTabTextColors(Color.parseColor("#AFFFFFFF"), Color.parseColor("#5e9b95"));
    } else {
      vResultTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#CEB692"));
      vResultTabLayout.setTabTextColors(Color.parseColor("#AFFFFFFF"), Color.parseColor("#CEB692"));
    }
  }

  private void initDrawerLayout() {
    // Locked closed so the user cannot swipe the filter drawer open; it opens only through
    // showDrawerLayout calling openDrawer.
    vDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
  }

  private void initViewPager() {
    albumFragment = SearchAlbumFragment.newInstance();
    resultFragment.add(albumFragment);

    musicFragment = SearchMusicFragment.newInstance();
    resultFragment.add(musicFragment);

    songMenuFragment = SearchSongMenuFragment.newInstance();
    resultFragment.add(songMenuFragment);

    artistFragment = SearchArtistFragment.newInstance();
    resultFragment.add(artistFragment);

    vResultViewPager.setAdapter(
        new BaseFragmentPagerAdapter(getSupportFragmentManager(), resultFragment, TITLES));
    // A limit equal to the fragment count keeps all four fragments alive, so bundleData can update
    // every one of them and not just the visible page and its neighbors.
    vResultViewPager.setOffscreenPageLimit(resultFragment.size());
    vResultViewPager.addOnPageChangeListener(pageChangeListener);
    // The tabs take their labels from the adapter, which received TITLES above.
    vResultTabLayout.setupWithViewPager(vResultViewPager);
  }

  private void initSearchHistory() {
    // The history rows are copied into a list owned by this adapter, which the remove handler
    // below edits in step with the database.
    final List<SearchHistoryEntity> searchHistoryEntities =
        new ArrayList<>(Database.querySearchHistory());
    BaseQuickAdapter<SearchHistoryEntity, BaseViewHolder> adapter =
        new BaseQuickAdapter<SearchHistoryEntity, BaseViewHolder>(R.layout._item_search_history,
            searchHistoryEntities) {
          @Override
          protected void convert(BaseViewHolder holder, SearchHistoryEntity entity) {
            holder.setText(R.id.item_title, entity.title);
            // Removes the row from the database and from the backing list, then notifies with the
            // holder's current adapter position, which stays correct after earlier removals have
            // shifted the rows.
            holder.getView(R.id.item_remove).setOnClickListener(v -> {
              Database.removeSearchHistory(entity);
              searchHistoryEntities.remove(entity);
              notifyItemRemoved(holder.getAdapterPosition());
            });
          }
        };
    // Setting the text fires the TextWatcher first (hiding history, fetching suggestions), then
    // the filter is reset and the search runs, which shows the result layout again.
    adapter.setOnItemClickListener((adapter1, view, position) -> {
      vSearchBox.setText(searchHistoryEntities.get(position).title);
      resetFilter();
      doSearchMusic(vSearchBox.getText().toString());
    });
    vHistoryRecycler.setAdapter(adapter);
  }

  private void initSearchHot() {
    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
    // 方向 -主轴为水平方向，起点在左端。
    flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
    //流式布局，换行
    flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
    // With ROW and WRAP, hot keywords flow left to right and wrap onto new lines; STRETCH makes
    // the items in a line equally tall.
    flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
    rvHotSearch.setLayoutManager(flexboxLayoutManager);
    // Starts with no data; the list is filled only when the hot-keyword request below succeeds.
    hotAdapter = new HotSearchAdapter(null);

    hotAdapter.setOnItemClickListener((adapter, view, position) -> {
      vSearchBox.setText(hotAdapter.getItem(position).getKeyword());
      resetFilter();
      doSearchMusic(vSearchBox.getText().toString());
    });
    rvHotSearch.setAdapter(hotAdapter);

    // Requested once at creation; only onSuccess is overridden, so the list is filled from the
    // response and nothing here handles a failed request.
    if (this.isIa) {
      HttpClient.getIaHotKeywords(new Callback<HotSearchBean>() {
        @Override
        public void onSuccess(HotSearchBean response) {
          hotAdapter.replaceData(response.getHotKeywords());
        }
      });
    } else {
      HttpClient.getHotKeywords(new Callback<HotSearchBean>() {
        @Override
        public void onSuccess(HotSearchBean response) {
          hotAdapter.replaceData(response.getHotKeywords());
        }
      });
    }
  }

  private void initSearchBox() {
    vSearchBox.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
        // Any non-empty text hides the history, shows the clear button and the recommend layout;
        // the result layout is hidden on every change, so editing after a search returns to the
        // suggestion view until doSearchMusic shows results again.
        vHistoryLayout.setVisibility(charSequence.length() > 0 ? View.GONE : View.VISIBLE);
        vSearchClear.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
        vRecommendLayout.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
        vResultLayout.setVisibility(View.GONE);

        // The recommend line is the search_recommend_simple string with the current text filled in
        // as its argument.
        vRecommendSimple.setText(
            String.format(getString(R.string.search_recommend_simple), charSequence.toString()));
        // Suggestions are requested on each change that leaves text in the box, and skipped once
        // it is cleared.
        if (!TextUtils.isEmpty(charSequence.toString())) {
          searchKeyword(charSequence.toString());
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

    // Clearing fires onTextChanged with empty text, which brings the history list back and hides
    // the recommend layout.
    vSearchClear.setOnClickListener(v -> vSearchBox.getText().clear());
    // Tapping the recommend line searches the whole typed text with a reset filter.
    vRecommendSimple.setOnClickListener(v -> {
      resetFilter();
      doSearchMusic(vSearchBox.getText().toString());
    });
  }

  /*
   * 搜索音乐
   */
  private void doSearchMusic(String key) {
    // The keyword is saved to history before the request is sent, whether or not the search later
    // succeeds.
    Database.insertSearchHistory(key);
    vResultLayout.setVisibility(View.VISIBLE);
    vResultTabLayout.setVisibility(View.GONE);
    vResultTabLayout.setVisibility(View.VISIBLE);
    TabLayoutUtils.reflex(vResultTabLayout);

    // Asks for the first page of 20 results across all types; the filter fields come from
    // musicFilterView, so they hold reset values after resetFilter and the user's choices when the
    // search starts from the drawer.
    RequestBody body = new RequestBody();
    body.put("keyword", key);
    body.put("pageSize", 20);
    body.put("pageNo", 0);
    body.put("type", "all");
    body.put("grade", musicFilterView.getFilterBody().getGrade());
    body.put("format", musicFilterView.getFilterBody().getFormat());
    body.put("bitRate", musicFilterView.getFilterBody().getBitRate());
    body.put("typeId", musicFilterView.getFilterBody().getTypeId());
    body.put("brandId", musicFilterView.getFilterBody().getCorporationId());

    //显示加载栏
    mWaitingProgressDialog.showProgressDialog();
    if (isIa) {
      // The isIa branch adds this property field to the same body and uses the alternate search
      // endpoint.
      body.put("property", "360RA");
      HttpClient.searchIa(body, new Callback<SearchBean>() {
        @Override
        public void onSuccess(SearchBean response) {
          // Results are applied to the fragments before the dialog is closed.
          bundleData(response, key);
          cancelShowDialog();
        }

        @Override
        public void onError(ExceptionHandle.ResponseThrowable e) {
          super.onError(e);
          cancelShowDialog();
        }

        @Override
        public void onFailure(Call<ResponseBean<SearchBean>> call, Throwable t) {
          super.onFailure(call, t);
          cancelShowDialog();
        }
      });
    } else {
      HttpClient.search(body, new Callback<SearchBean>() {
        @Override
        public void onSuccess(SearchBean response) {
          bundleData(response, key);
          cancelShowDialog();
        }

        @Override
        public void onError(ExceptionHandle.ResponseThrowable e) {
          super.onError(e);
          cancelShowDialog();
        }

        @Override
        public void onFailure(Call<ResponseBean<SearchBean>> call, Throwable t) {
          super.onFailure(call, t);
          cancelShowDialog();
        }
      });
    }
  }

  /**
   * 关闭加载框
   */
  private void cancelShowDialog() {
    if (null != mWaitingProgressDialog) {
      mWaitingProgressDialog.cancel();
    }
  }

  /**
   * Called before each search started from the box, the recommend line, history, hot or suggested
   * keywords; the drawer's confirm path skips it so the chosen filter applies.
   */
  private void resetFilter() {
    musicFilterView.getFilterBody().reset();
  }

  /*
   * 将数据添加到fragment中
   */
  private void bundleData(SearchBean response, String keyword) {
    // A null response leaves the pager and fragments showing their previous content.
    if (response == null) return;
    // The tab is chosen automatically only when no filter is set. Example: no albums but three
    // songs gives tab 1; all four groups empty falls back to tab 0. With a filter the user's
    // current tab stays.
    if (!musicFilterView.getFilterBody().hasFilterBody()) {
      //没有筛选跳转默认,优先专辑，有专辑就切换到专辑，否则按（歌曲，歌单，艺术家）的顺寻显示对应的tab item并在该fragment中显示。
      if (response.getAlbum() != null && response.getAlbum().getContent() != null
          && response.getAlbum().getContent().size() > 0) {
        vResultViewPager.setCurrentItem(0);
      } else if (response.getMusic() != null && response.getMusic().getContent() != null
          && response.getMusic().getContent().size() > 0) {
        vResultViewPager.setCurrentItem(1);
      } else if (response.getSonglist() != null && response.getSonglist().getContent() != null
          && response.getSonglist().getContent().size() > 0) {
        vResultViewPager.setCurrentItem(2);
      } else if (response.getArtist() != null && response.getArtist().getContent() != null
          && response.getArtist().getContent().size() > 0) {
        vResultViewPager.setCurrentItem(3);
      } else {
        vResultViewPager.setCurrentItem(0);
      }
    }
    // Each group present in the response goes to its fragment with the filter body and keyword,
    // even if its content list is empty or null; a missing group makes that fragment show its
    // empty state.
    if (response.getMusic() != null) {
      musicFragment.update(response.getMusic().getContent(), musicFilterView.getFilterBody(),
          keyword);
    } else {
      musicFragment.showEmpty();
    }

    if (response.getArtist() != null) {
      artistFragment.update(response.getArtist().getContent(), musicFilterView.getFilterBody(),
          keyword);
    } else {
      artistFragment.showEmpty();
    }
    if (response.getAlbum() != null) {
      albumFragment.update(response.getAlbum().getContent(), musicFilterView.getFilterBody(),
          keyword);
    } else {
      albumFragment.showEmpty();
    }
    if (response.getSonglist() != null) {
      songMenuFragment.update(response.getSonglist().getContent(), musicFilterView.getFilterBody(),
          keyword);
    } else {
      songMenuFragment.showEmpty();
    }
  }

  /*
  * 设置推荐
  */
  private void searchKeyword(String keyword) {
    // Requests up to 20 suggestions for the text typed so far.
    RequestBody body = new RequestBody();
    body.put("keyword", keyword);
    body.put("size", 20);
    if (isIa) {
      body.put("property", "360RA");
      HttpClient.getIaSuggest(body, new Callback<SuggestBean>() {
        @Override
        public void onSuccess(SuggestBean response) {
          // The suggestion array is wrapped as a list and replaces whatever suggestions were shown
          // before.
          List<String> data = Arrays.asList(response.getSuggest());
          keywordAdapter.replaceData(data);
        }
      });
    } else {
      HttpClient.getSuggest(body, new Callback<SuggestBean>() {
        @Override
        public void onSuccess(SuggestBean response) {
          List<String> data = Arrays.asList(response.getSuggest());
          keywordAdapter.replaceData(data);
        }
      });
    }
  }

  /*
    获取筛选的数据
   */
  private void getFilterData(boolean needShowDrawerLayout) {
    // On success the filter options go to musicFilterView; when called from the filter button the
    // drawer then opens, otherwise the full brand list is fetched next.
    RequestBody body = new RequestBody();
    if (isIa) {
      body.put("property", "360RA");
      HttpClient.getIaFilterData(body, new Callback<SearchFilterBean>() {
        @Override
        public void onSuccess(SearchFilterBean response) {
          musicFilterView.setSearchFilter(response);
          if (needShowDrawerLayout) {
            showDrawerLayout();
          } else {
            getAllCorporation();
          }
        }
      });
    } else {
      HttpClient.getFilterData(body, new Callback<SearchFilterBean>() {
        @Override
        public void onSuccess(SearchFilterBean response) {
          musicFilterView.setSearchFilter(response);
          if (needShowDrawerLayout) {
            showDrawerLayout();
          } else {
            getAllCorporation();
          }
        }
      });
    }
  }

  /*
    获取全部厂牌
   */
  private void getAllCorporation() {
    // Fetches the full brand list and replaces the brands in the filter view; it is reached only
    // from the initial getFilterData(false) call.
    if (this.isIa) {
      HttpClient.getIaMoreCorporationData(new Callback<SearchFilterBean>() {
        @Override
        public void onSuccess(SearchFilterBean response) {
          musicFilterView.replaceAllCorporation(response.getBrand());
        }
      });
    } else {
      HttpClient.getMoreCorporationData(new Callback<SearchFilterBean>() {
        @Override
        public void onSuccess(SearchFilterBean response) {
          musicFilterView.replaceAllCorporation(response.getBrand());
        }
      });
    }
  }

  /*
    设置联想
   */
  private void initSuggest() {
    // Built here, after initSearchBox added the watcher, but before any text change can make
    // searchKeyword call replaceData on it.
    keywordAdapter = new KeywordAdapter(null);
    rvSearchKey.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rvSearchKey.setAdapter(keywordAdapter);

    keywordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Setting the text fires the watcher, which requests suggestions for the picked word; the
        // search then uses the picked word itself.
        vSearchBox.setText((keywordAdapter.getItem(position)));
        resetFilter();
        doSearchMusic(keywordAdapter.getItem(position));
      }
    });
  }

  /**
   * A field initializer, so the listener exists before onCreate calls initViewPager, which
   * attaches it.
   */
  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      // Pages 2 and 3 (song list and artist, by the order in initViewPager) hide the filter
      // button; INVISIBLE keeps its space so the header layout does not shift.
      vSearchFilter.setVisibility(
          position == 2 || position == 3 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };

  private void initFilterMenu() {
    // Confirming the filter closes the drawer and searches the current text without resetting the
    // filter, so the user's choices are sent.
    musicFilterView.setOnSureClickListener(new MusicFilterView.OnSureClickListener() {
      @Override
      public void doSureAction() {
        vDrawerLayout.closeDrawers();
        doSearchMusic(vSearchBox.getText().toString());
      }
    });
  }

  @OnClick({ R.id.search_filter, R.id.search_cancel })
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.search_filter:
        // If the filter options have not arrived yet, they are fetched again and the drawer opens
        // when they do.
        if (musicFilterView.getSearchFilter() == null) {
          //没有，需要获取筛选数据
          getFilterData(true);
        } else {
          showDrawerLayout();
        }
        break;
      case R.id.search_cancel:
        // The cancel button behaves like the back key, including closing an open drawer first.
        onBackPressed();
        break;
    }
  }

  private void showDrawerLayout() {
    // The filter view is prepared before the drawer slides in from the right.
    musicFilterView.showDrawerLayout();
    vDrawerLayout.openDrawer(Gravity.RIGHT);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // An open filter drawer is closed and the back press is consumed; otherwise default back
    // handling applies.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (vDrawerLayout.isDrawerOpen(musicFilterView)) {
        vDrawerLayout.closeDrawers();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }
}
