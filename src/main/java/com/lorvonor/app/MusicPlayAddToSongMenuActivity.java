/*
 * Lets the user choose one of their playlists to receive one or more songs. onCreate turns the
 * intent extras into a comma-terminated id string in stringBuffer. The extras are either a single
 * musicId, a bracketed list used as ids when intentMusicId is true, or a bracketed list of
 * play-queue positions mapped to ids through PlayListSingleton. Each onResume fetches the user's
 * playlists, and setView builds the list only once and afterwards just swaps its data. Tapping the
 * header passes the ids to MusicPlayCreateSonyMenuActivity, while tapping a playlist sends them in
 * a save request and, when the reply carries a result, finishes every activity registered with
 * AppConfig.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.lorvonor.AppConfig;
import com.lorvonor.logic.PlayListSingleton;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.PlayListBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MusicPlayAddToSongMenuActivity extends ButterKnifeActivity {

    @BindView(R.id.addToSongMenu)
    RecyclerView addToSongMenu;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_end)
    TextView title_end;
    /**
     * Created on the first setView call and reused afterwards, so the header and listeners are
     * attached only once.
     */
    private BaseQuickAdapter adapter;
    /**
     * Each id is followed by a comma, so readers drop the last character with substring, e.g.
     * "12,40," becomes "12,40".
     */
    private StringBuffer stringBuffer;
    /**
     * Read from the "intentMusicId" extra; it decides whether the "selectSet" entries are ids or
     * queue positions.
     */
    private boolean selectionHasMusicIds = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_music_playlist_addto_songmenu);
        ButterKnife.bind(this);
        // Registration lets AppConfig.finishAllActivity close this screen once a save reply
        // arrives.
        AppConfig.addActivity(this);
        // -1 means no single song was passed, so the list in the "selectSet" extra is used
        // instead.
        int musicId = getIntent().getIntExtra("musicId",-1);
        selectionHasMusicIds = getIntent().getBooleanExtra("intentMusicId",false);
        stringBuffer = new StringBuffer();
        if (musicId == -1){
            String selectSet = getIntent().getStringExtra("selectSet");
            // Strips the brackets of the Set.toString form, e.g. "[0, 3]" becomes "0, 3", which
            // split turns into "0" and " 3".
            selectSet = selectSet.replace("[", "").replace("]", "");
            List<String> stringList = Arrays.asList(selectSet.split(","));
            // With selectionHasMusicIds set, the entries are used as music ids as they stand. Their
            // spaces are kept here, e.g. "0, 3,", and are removed before the save request.
            if (selectionHasMusicIds){
                stringBuffer.append(selectSet).append(",");
                title_name.setText(String.format("\u5df2\u9009 %d \u9996\u5355\u66f2\u6dfb\u52a0\u5230\u6b4c\u5355", stringList.size()));
            }else {
                // Each entry is a queue position, and trim removes the space that split leaves;
                // e.g. positions 0 and 3 become "idA,idB," via getMusicId.
                for (int i = 0; i < stringList.size(); i++) {
                    stringBuffer.append(PlayListSingleton.newInstance().getMusicId(Integer.parseInt(stringList.get(i).trim()))).append(",");
                }
                title_name.setText(String.format("\u5df2\u9009 %d \u9996\u5355\u66f2\u6dfb\u52a0\u5230\u6b4c\u5355", stringList.size()));
            }
        }else {
            // The single-song path always reports a count of one.
            title_name.setText("\u5df2\u90091\u9996\u5355\u66f2\u6dfb\u52a0\u5230\u6b4c\u5355");
            stringBuffer.append(musicId).append(",");
        }
        // The back arrow is hidden, so title_end becomes the visible exit, and its click runs
        // cancle().
        title_back.setVisibility(View.GONE);
        title_end.setVisibility(View.VISIBLE);
        title_end.setText("\u53d6\u6d88");
        title_end.setTextColor(Color.WHITE);
    }

    @OnClick(R.id.title_back)
    public void getBack() {
        finish();
    }

    @OnClick(R.id.title_end)
    public void cancle() {
        finish();
    }


    /**
     * Refetched on every resume, so the list reflects changes made while another activity, such as
     * the one the header opens, was on top; only onSuccess is handled here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HttpClient.findUserPlaylistDetail(new Callback<PlayListBean>() {

            @Override
            public void onSuccess(PlayListBean playListBean) {
                setView(playListBean);
            }
        });
    }

    /**
     * The first call builds the adapter, header, listeners and layout manager; later calls only
     * replace the rows, so nothing is attached twice.
     */
    private void setView(PlayListBean playListBean) {

        if (adapter == null) {
            adapter = new BaseQuickAdapter<PlayListBean.ListBean, BaseViewHolder>(R.layout._item_playlist, playListBean.getList()) {
                @Override
                protected void convert(BaseViewHolder helper, PlayListBean.ListBean item) {
                    helper.setText(R.id.playListName, item.getName());
                    TextView num = helper.getView(R.id.play_list_number);
                    // The count text is filled in but the view is hidden right after.
                    num.setText(item.getCount()+"首");
                    num.setVisibility(View.GONE);
                    // Both branches set an image, so a recycled row never keeps the previous row's
                    // icon; an empty URL falls back to the default cover.
                    if(!TextUtils.isEmpty(item.getIconUrl())){
                        NetImageView netImageView = helper.getView(R.id.playListIcon);
                        netImageView.setUrl(item.getIconUrl());
                    }else {
                        NetImageView netImageView = helper.getView(R.id.playListIcon);
                        netImageView.setImageResource(R.drawable.ic_albumview_cover_default);
                    }
                }
            };
            View headView = View.inflate(getApplicationContext(), R.layout._item_playlist_head, null);
            // The header only forwards the ids, without the trailing comma, and no save request is
            // made here.
            headView.setOnClickListener(v -> {
                Intent intent1 = new Intent(getApplicationContext(), MusicPlayCreateSonyMenuActivity.class);
                String musicIds = stringBuffer.substring(0,stringBuffer.length()-1);
                intent1.putExtra("musicIds",musicIds);
                startActivity(intent1);
            });
            adapter.addHeaderView(headView);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                String musicIds = stringBuffer.substring(0,stringBuffer.length()-1);
                PlayListBean.ListBean listBean = (PlayListBean.ListBean) adapter.getItem(position);
                // An empty id string skips the request entirely, so tapping does nothing.
                if (!TextUtils.isEmpty(musicIds)) {
                    RequestBody body = new RequestBody();
                    body.put("playlistId",listBean.getPlaylistId());
                    body.put("name",listBean.getName());
                    // Spaces are removed because the intentMusicId path keeps them after commas,
                    // e.g. "0, 3" is sent as "0,3".
                    body.put("musicIds", musicIds.replace(" ", ""));
                    HttpClient.saveUserPlaylist(body, new Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {

                        }

                        @Override
                        public void onResponse(Call<ResponseBean<BaseBean>> call, final Response<ResponseBean<BaseBean>> response) {
                            ResponseBean<BaseBean> bean = response.body();
                            if (bean != null && bean.getResult() != null) {
                                // Code 1 counts as success, and the server message is toasted only
                                // when it is non-empty; any other code logs the request URL and
                                // goes to onFailure.
                                if (bean.getResult().getCode() == 1) {
                                    if(!TextUtils.isEmpty(bean.getResult().getMsg())){
                                        Toast.makeText(getApplicationContext(), bean.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    XLog.w(call.request().url().toString());
                                    onFailure(bean.getResult().getCode(), bean.getResult().getMsg());
                                }
                                // This runs for both code branches whenever a result exists,
                                // closing this screen and the other registered activities.
                                AppConfig.finishAllActivity();
                            } else {
                                // A missing body or result reports the HTTP status and leaves the
                                // screen open.
                                onFailure(response.code(), "body or result is null");
                            }
                        }

                        @Override
                        public void onFailure(int code, String content){
                            super.onFailure(code,content);
                        }


                    });
                }
            });
            addToSongMenu.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            addToSongMenu.setAdapter(adapter);
        } else {
            adapter.replaceData(playListBean.getList());
        }

    }


}
