/*
 * Shows the downloaded tracks of one artist, taken from the intent extras "list" and "artist", in
 * a vertical RecyclerView driven by DownloadSongAdapter under a toolbar titled with the artist
 * name. Two buttons use that same list: one forwards it to DownloadSelectMoreActivity, the other
 * starts playback from its first entry and loads the whole list into PlayListSingleton. While the
 * screen is resumed it listens on the default EventBus for MusicService.MusicDetailEvent and
 * redraws the rows. Both the toolbar Up arrow and the back key reopen DownloadActivity with
 * "moreBack" set to 1 and finish this screen.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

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
import com.lorvonor.service.MusicService;
import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.fragments.RecyclerDefaultItemAnimator;
import com.dallavo.models.dao.AlbumDetail;
import com.dallavo.models.db.bean.Album;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.adapters.DownloadSongAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtistDownloadActivity extends AppCompatActivity implements DownloadSongAdapter.DownloadItemClickListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mymusic_album_list)
    RecyclerView list;

    private String artist;
    /**
     * Starts empty but is replaced in initActionBar by the list from the intent; that same object
     * is then handed to the adapter, the select-more screen and the playlist.
     */
    public ArrayList<HiresDownloadDataInfo> mDlList = new ArrayList<HiresDownloadDataInfo>();
    private DownloadSongAdapter mDownloadAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_artist_download);
        // Must run before initActionBar and initListView, because toolbar and list stay null until
        // ButterKnife fills them through ArtistDownloadActivity_ViewBinding.
        ButterKnife.bind(this);
        // Also loads mDlList from the intent, so it has to come before initListView, which passes
        // mDlList to the adapter.
        initActionBar();
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause so events reach this screen only while it is in
        // the foreground; EventBus refuses to register the same subscriber twice, and this pairing
        // keeps registrations from stacking up.
        EventBus.getDefault().register(this);
        // Redraws every row each time the screen comes back to the foreground.
        if (mDownloadAdapter != null)
            mDownloadAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow does not use default up navigation; it reopens DownloadActivity with
        // "moreBack" set to 1 and closes this screen.
        if (item.getItemId()== android.R.id.home){
            Intent intent = new Intent(this, DownloadActivity.class);
            intent.putExtra("moreBack", 1);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initActionBar(){
        // Unchecked cast: the caller must put an ArrayList of HiresDownloadDataInfo under "list",
        // or the cast fails here.
        mDlList = (ArrayList<HiresDownloadDataInfo>) getIntent().getSerializableExtra("list");
        artist = getIntent().getStringExtra("artist");

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        actionBar.setTitle(artist);
    }

    private void initListView(){
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDownloadAdapter = new DownloadSongAdapter(this, mDlList);
        list.setAdapter(mDownloadAdapter);
        list.setItemAnimator(new RecyclerDefaultItemAnimator());
        ((SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);
        mDownloadAdapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.floating_bar_addto_cart)
    public void selectMore(View v){
        Intent intent = new Intent(this, DownloadSelectMoreActivity.class);
        intent.putExtra("list", mDlList);
        intent.putExtra("title", artist);
        startActivity(intent);
    }

    @OnClick(R.id.playAll)
    public void palyAll(View v){
        // The first entry is opened with false as the last argument, and the play queue is
        // replaced with every track only when that call reports success.
        if (UtilsFunction.openDownloadInfo(this, mDlList.get(0), false)) {
            PlayListSingleton.newInstance().initLocal(mDlList);
        }


    }

    /**
     * Keeps the entries whose album, looked up by album id through AlbumDetail.findById, has an
     * artist equal to the given name. The match is case-sensitive and input order is kept. For
     * example, with three entries where only the first and third albums belong to "A", the result
     * holds those two. The input list is left unchanged.
     */
    public ArrayList<HiresDownloadDataInfo> getDownload(String artist, List<HiresDownloadDataInfo> list){
        ArrayList<HiresDownloadDataInfo> downloadList = new ArrayList<HiresDownloadDataInfo>();
        for (int i = 0; i < list.size(); i++){
            Album album = new Album(AlbumDetail.findById(list.get(i).getAlbumId()));
            if (album.getAritst().equals(artist)){
                downloadList.add(list.get(i));
            }
        }
        return downloadList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        if (event!=null){
            event.getMessage().getMusicId();
            mDownloadAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the registration made in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same path as the Up arrow: it opens DownloadActivity with
        // "moreBack" set to 1 and finishes this activity before the event falls through to super.
        if (keyCode== KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent(this, DownloadActivity.class);
            intent.putExtra("moreBack", 1);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDeleteItemClick(View view, int position) {

    }
}
