/*
 * Shows a selectable list of download items, passed in the intent as a serializable "list", under
 * a title from the intent. The adapter holds the selection: the select-all label toggles between
 * selecting everything and clearing it, and the add button sends the selected items to the local
 * play list. When the screen was opened with isDownlod, going back through the toolbar or the back
 * key restarts DownloadActivity with moreBack set to 2. DownloadActivity applies that value as its
 * finished sub-page on its next load.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonor.logic.PlayListSingleton;
import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.fragments.RecyclerDefaultItemAnimator;
import com.dallavo.views.HiResToast;
import com.dallavo.views.adapters.DownloadSelectMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class DownloadSelectMoreActivity extends AppCompatActivity{

    /**
     * This is replaced in initActionBar by the list from the intent, and the adapter is given that
     * same object.
     */
    public  ArrayList<HiresDownloadDataInfo> mDlList = new ArrayList<>();
    private DownloadSelectMoreAdapter mDownloadAdapter;
    private             boolean isDownlod=false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView list;
    @BindView(R.id.tv_select_count)
    TextView textView;
    @BindView(R.id.allSelect)
    TextView allSelect;
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout._activity_download_select_more);
        ButterKnife.bind(this);
        // This must be read before initActionBar and initListView, because the back handlers
        // depend on it.
        isDownlod = getIntent().getBooleanExtra("isDownlod",false);
        initActionBar();
        initListView();
    }
    private void initActionBar(){
        // This runs before initListView, which needs mDlList set from the intent.
        mDlList = (ArrayList<HiresDownloadDataInfo>) getIntent().getSerializableExtra("list");
        title = getIntent().getStringExtra("title");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();//得到actionBar
        actionBar.setDisplayHomeAsUpEnabled(true);//使返回按钮可用
        actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        actionBar.setTitle(title);
    }

    private void initListView(){
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDownloadAdapter = new DownloadSelectMoreAdapter(this,mDlList);
        list.setAdapter(mDownloadAdapter);
        list.setItemAnimator(new RecyclerDefaultItemAnimator());
        ((SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {//点击返回按钮触发的事件
            if (isDownlod){
                Intent i = new Intent(this, DownloadActivity.class);
                i.putExtra("moreBack",2);
                startActivity(i);
            }
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @OnClick(R.id.add_play_list)
    public void addToPlayList(View view) {
        List<HiresDownloadDataInfo> mAddList = mDownloadAdapter.getSelectList();
        // With nothing selected, the user gets a toast asking them to pick songs, and nothing is
        // added.
        if (mAddList.size()==0){
            HiResToast.showShortToast(this,"请选择歌曲");
            return;
        }
        else{
            PlayListSingleton.newInstance().addListLocal(mAddList);
        }
    }
    //此处做刷新提示操作
    public void refreshNum() {
        if (mDownloadAdapter != null) {
            List<HiresDownloadDataInfo> mDownloadSelectList=new ArrayList<>();
            mDownloadSelectList.addAll(mDownloadAdapter.getSelectList());
            textView.setText("已选" + mDownloadSelectList.size() + "个歌曲");
            if (mDownloadAdapter.getSelectList().size()<mDlList.size()){
                allSelect.setText("全选");
            }
            else{
                allSelect.setText("取消全选");
            }
        }
    }
    @OnClick(R.id.allSelect)
    public void selectAll(View view){
        if (mDownloadAdapter != null) {
            ArrayList<HiresDownloadDataInfo> listchoice = new ArrayList<>();
            // The same count test as refreshNum decides the direction: fewer selected than listed
            // selects a copy of every item, otherwise an empty list clears the selection.
            if (mDownloadAdapter.getSelectList().size()<mDlList.size()){
                listchoice.addAll(mDlList);
                mDownloadAdapter.setSelectList(listchoice);
            }
            else{
                mDownloadAdapter.setSelectList(listchoice);
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This matches the toolbar home handler, so both ways back reopen DownloadActivity at
            // the same sub-page.
            if (isDownlod){
                Intent i = new Intent(this, DownloadActivity.class);
                i.putExtra("moreBack",2);
                startActivity(i);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
