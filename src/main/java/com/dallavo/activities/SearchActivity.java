/*
 * Search screen that shows server-fetched hot keywords while the input is empty and live
 * suggestions while the user types. Tapping a hot keyword tag or a suggestion, pressing the
 * confirm button, or using the keyboard search action all lead to startSearchResultActivity, which
 * opens SearchResultActivity with the keyword and clears the input after a delay. The input,
 * confirm and clear views exist only once onCreateOptionsMenu has inflated the menu's action view,
 * which happens after onCreate. mKeywords is shared between the tag adapter and its select
 * listener. onDestroy drops the pending clear on mClearTextHandler.
 */
package com.dallavo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvonor.adapter.KeywordAdapter;
import com.dallavo.R;
import com.dallavo.activities.base.BaseMusicActivity;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.db.bean.HotKeyword;
import com.dallavo.models.http.bean.HotKeywordContent;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SuggestBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.utils.Constants;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.WaitingProgressDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class SearchActivity extends BaseMusicActivity {

    private String TAG = this.getClass().getSimpleName();
    private Context mContext;
    @BindView(R.id.keywords_map_search)
    TagFlowLayout mHotkeywordMap;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_recommend_layout)
    LinearLayout vRecommendLayout;
    @BindView(R.id.search_recommend_simple)
    TextView vRecommendSimple;
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;
    /**
     * These three stay null until onCreateOptionsMenu assigns them, so code that may run earlier
     * must check for null, as clearEditText does.
     */
    private EditText search_input;
    private ImageView search_clear;
    private TextView search_confirm;
    MenuItem searchMenuItem;
    /**
     * Backing list of mTagAdapter; the select listener looks up keywords in it by tag position, so
     * it must hold exactly what the tags show.
     */
    private List<HotKeyword> mKeywords = new ArrayList<>();
    private TagAdapter mTagAdapter;
    private DataRequestManager mDataRequestManager;
    private WaitingProgressDialog mWaitingProgressDialog;
    private RelativeLayout mCustomActionBar;
    /**
     * Created in init; clearEditText posts delayed clears to it and onDestroy removes them.
     */
    private Handler mClearTextHandler;
    private KeywordAdapter keywordAdapter;
    @BindView(R.id.search_recommend_recycler)
    RecyclerView rvSearchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        mContext = this;
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        // init builds mTagAdapter before initData starts the request whose success callback calls
        // notifyDataChanged on it.
        init();
        sendPvLog();
    }

    private void init() {
        initSystemViews();
        initActionBar();
        initData();
        initSuggest();
        mClearTextHandler = new Handler();
    }

    @Override
    protected PVLog setSpecialLogInfo(PVLog pvlog) {
        pvlog.setPageName(getString(R.string.action_search));
        return pvlog;
    }

    private void initSystemViews() {
        // Each tag inflates an item layout and returns only its TextView, filled with that
        // keyword.
        mTagAdapter = new TagAdapter<HotKeyword>(mKeywords)
        {
            @Override
            public View getView(FlowLayout parent, int position, HotKeyword t)
            {
                View view = LayoutInflater.from(mContext)
                        .inflate(R.layout.search_hotkeyword_item, mHotkeywordMap, false);

                TextView tv = view.findViewById(R.id.search_hotkeyword_text);
                tv.setText(t.getKeyword());
                return tv;
            }
        };
        mHotkeywordMap.setAdapter(mTagAdapter);
        mHotkeywordMap.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet)
            {
                // An empty selection set leads to no search.
                if (!selectPosSet.iterator().hasNext()) {
                    return;
                }
                // Only the first position the set's iterator yields is used.
                int firstSelectedPosition = selectPosSet.iterator().next();
                startSearchResultActivity(mKeywords.get(firstSelectedPosition).getKeyword());
            }
        });
    }

    private void initActionBar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);

    }

    private void initData() {
        mDataRequestManager = new DataRequestManager(this);

        // The dialog is cancelled in each of the failure, error and success callbacks below.
        mWaitingProgressDialog.showProgressDialog();
        mDataRequestManager.getHotkeyWordList(new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<HotKeywordContent>>() {

            @Override
            public void onFailure(Throwable error, int errorCode, String errorMsg) {
                mWaitingProgressDialog.cancel();
                showGetInfoError();
            }

            @Override
            public void onError(String errorMsg) {
                mWaitingProgressDialog.cancel();
                showGetInfoError();
            }

            @Override
            public Class getGenericType(int index) {
                return super.getGenericType(index);
            }

            @Override
            public void onSuccess(BaseHttpResponse<HotKeywordContent> result) {
                HotKeywordContent content = result.getContent();
                if (content != null) {
                    // Appends to the list, which starts empty because initData runs once per
                    // onCreate.
                    mKeywords.addAll(content.getHotKeywords());
                    // Zero keywords from the server hides the whole hot keyword container rather
                    // than showing an empty tag area.
                    if (mKeywords.size() == 0)
                        findViewById(R.id.keywords_map_search_ll).setVisibility(View.GONE);
                    else
                        findViewById(R.id.keywords_map_search_ll).setVisibility(View.VISIBLE);
                    mTagAdapter.notifyDataChanged();
                }
                // Also cancels when content is null, leaving visibility and the tags unchanged.
                mWaitingProgressDialog.cancel();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        View view = searchMenuItem.getActionView();
        // The search menu item's action view holds the input, confirm button and clear icon.
        search_input = (EditText) view.findViewById(R.id.search_bar_input);

        search_confirm = view.findViewById(R.id.search_bar_confirm);
        search_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exactly empty text is rejected; whitespace-only text still starts a search.
                if (search_input.getText().toString().equals("")){
                    Toast.makeText(mContext, "请输入需要搜索的內容", Toast.LENGTH_SHORT).show();
                }else{
                    startSearchResultActivity(search_input.getText().toString());
                }
            }
        });

        search_input.requestFocus();
        search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text hides the hot keyword area and shows the recommendation area,
                // whose label is formatted with the current text; empty text reverses both.
                int len = s.length();
                ll_hot.setVisibility((s.length() > 0) ? View.GONE : View.VISIBLE);
                vRecommendLayout.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
                vRecommendSimple.setText(String.format(SearchActivity.this.getString(R.string.search_recommend_simple), s.toString()));
                if (len > 0){
                    search_clear.setVisibility(View.VISIBLE);
                } else if (len == 0){
                    search_clear.setVisibility(View.INVISIBLE);
                }
                // Every non-empty change sends its own suggestion request, and each response
                // replaces the whole list in the order responses arrive.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchKeyword(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard search action and a hardware Enter key press; event is
                // null for some editor actions, hence the check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (search_input.getText().toString().equals("")){
                        Toast.makeText(mContext, "请输入需要搜索的內容", Toast.LENGTH_SHORT).show();
                        // Returning false on empty input leaves the action unconsumed.
                        return false;
                    } else{
                        startSearchResultActivity(search_input.getText().toString());
                        return true;
                    }
                }
                return false;
            }
        });

        search_clear = (ImageView) view.findViewById(R.id.search_bar_clear);
        // Hidden at first because the input starts empty; onTextChanged shows it once text is
        // entered.
        search_clear.setVisibility(View.INVISIBLE);
        search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged with length 0, which also hides this icon
                // and shows the hot keyword area again.
                search_input.setText("");
                search_clear.setVisibility(View.INVISIBLE);
            }
        });
        return true;
    }

    private void searchKeyword(String mKeyword)
    {
        RequestBody requestBody = new RequestBody();
        requestBody.put("keyword", mKeyword);
        // The request carries the typed keyword and a size of 20.
        requestBody.put("size", 20);
        HttpClient.getDownloadSuggest(requestBody, new Callback<SuggestBean>() {
            @Override
            public void onSuccess(SuggestBean bean) {

                // The suggestion array is wrapped as a list and replaces all current adapter
                // items.
                List<String> objects = Arrays.asList(bean.getSuggest());
                keywordAdapter.replaceData(objects);

            }
        });
    }

    private void initSuggest () {
        // Starts with no data; searchKeyword fills it.
        keywordAdapter = new KeywordAdapter(null);
        rvSearchKey.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSearchKey.setAdapter(keywordAdapter);
        keywordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Putting the suggestion into the input fires onTextChanged, so a new suggestion
                // request is sent before the result screen opens.
                search_input.setText(keywordAdapter.getItem(position));
                startSearchResultActivity(keywordAdapter.getItem(position));
            }
        });
    }

    private void startSearchResultActivity(String keyword)
    {
        Intent intent = new Intent(mContext, SearchResultActivity.class);
        // The keyword travels to the result screen as the "search_keyword" extra.
        intent.putExtra("search_keyword", keyword);
        startActivity(intent);
        // The input keeps its text for Constants.DELAYTIME_CLEARTEXT after launch; the clear then
        // returns the screen to the hot keyword view through onTextChanged.
        clearEditText();
    }

    private void clearEditText() {
        mClearTextHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The menu, and so the input, may not exist yet when this runs.
                if (search_input != null) {
                    search_input.setText("");
                }
            }
        }, Constants.DELAYTIME_CLEARTEXT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the back arrow set up in initActionBar; it finishes the screen, and the item is
        // still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy()
    {
        if (mClearTextHandler != null){
            // A null token removes every pending runnable, so no delayed clear runs after
            // destruction.
            mClearTextHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    private void showGetInfoError()
    {
        // Picks the message by connectivity: a connection error when offline, otherwise a failure
        // to load hot keywords.
        if (!UtilsFunction.isConnectionAvailable(this)) {
            HiResToast.showToast(this, getString(R.string.connection_falied_text), Toast.LENGTH_SHORT);
        } else {
            HiResToast.showToast(this, getString(R.string.failed_to_load_hot_key), Toast.LENGTH_SHORT);
        }
    }
}
