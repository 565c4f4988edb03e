/*
 * Lists the free-trial tracks and opens the player screen for them. setData fetches the list and
 * rebuilds the adapter, and each row compares its musicId with playedId to mark the track that is
 * playing. playedId is refreshed from the current music in onResume and from MusicDetailEvent, and
 * both then fetch the list again. Tapping the playing row reopens PlayActivity with isNew and
 * isAllowPlay set to false. Tapping any other row loads the whole response into PlayListSingleton,
 * sets the current id and then opens PlayActivity.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.dallavo.R;
import com.dallavo.universal.bean.FreeTrailBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeTrialActivity extends ButterKnifeActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_music)
    RecyclerView rvMusic;
    /**
     * Stays 0 until onResume or an event sets it; a row is marked as playing when its musicId
     * equals this value.
     */
    private int playedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freetrial);
        titleName.setText("免费试听");
        setData();
    }

    private void setData() {
        HttpClient.getFreeTiralList(new Callback<FreeTrailBean>() {

            @Override
            public void onSuccess(final FreeTrailBean response) {
                // A null response, a null list or an empty list skips the rebuild, so the previous
                // adapter stays and nothing appears on first load.
                if (null != response && null != response.getItems() && response.getItems().size() > 0) {
                    BaseQuickAdapter<FreeTrailBean.ItemBean, BaseViewHolder> adapter = new BaseQuickAdapter<FreeTrailBean.ItemBean, BaseViewHolder>(R.layout._item_music_pic, response.getItems()) {

                        @Override
                        protected void convert(BaseViewHolder helper, final FreeTrailBean.ItemBean item) {
                            // The playing row shows the gold play icon and gold title text; all
                            // other rows hide the icon and use dark grey text.
                            if (item.getMusicId() == playedId) {
                                helper.setGone(R.id.tv_position, false);
                                helper.setGone(R.id.iv_playing, true);
                                helper.setImageResource(R.id.iv_playing, R.mipmap.play_gold);
                                helper.setTextColor(R.id.tv_music_name, Color.parseColor("#CEB692"));
                            } else {
                                helper.setGone(R.id.iv_playing, false);
                                helper.setGone(R.id.tv_position, true);
                                helper.setTextColor(R.id.tv_music_name, Color.parseColor("#333333"));
                            }
                            helper.setText(R.id.tv_music_name, item.getName());
                            helper.setText(R.id.tv_singer, item.getAlbumName());
                            // This runs after the branch above, so tv_position ends up hidden on
                            // every row.
                            helper.setGone(R.id.tv_position, false);
                            helper.setGone(R.id.iv_action, false);
                            ((NetImageView) helper.getView(R.id.item_cover)).setUrl(item.getSmallIcon());
                            helper.setGone(in.srain.cube.views.ptr.R.id.checkbox, false);
                            helper.setOnClickListener(R.id.ll_item, (View view) -> {
                                // playedId is read when the row is clicked, not when it was bound,
                                // so the choice follows the latest event even if the row was not
                                // redrawn.
                                if (item.getMusicId() == playedId) {
                                    final Intent intent = new Intent(mContext, PlayActivity.class);
                                    intent.putExtra("isNew", false);
                                    // musicId, isFree and property are only added when the id is
                                    // positive; a zero or negative id opens the player without
                                    // them.
                                    if (item.getMusicId() > 0) {
                                        intent.putExtra("musicId", item.getMusicId());
                                        intent.putExtra("isFree", true);
                                        if (item.getProperty() != null)
                                            intent.putExtra("property", item.getProperty());
                                    }
                                    intent.putExtra("isAllowPlay", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                } else {
                                    // The playlist is replaced with the full free list before the
                                    // current id is set within it.
                                    PlayListSingleton.newInstance().initFree(response);
                                    PlayListSingleton.newInstance().setCurrentId(item.getMusicId());
                                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                                    // This path forwards property only when it is exactly "360RA",
                                    // while the playing-row path forwards any non-null property.
                                    if ("360RA".equals(item.getProperty())) {
                                        intent.putExtra("property", "360RA");
                                    }
                                    intent.putExtra("musicId", item.getMusicId());
                                    intent.putExtra("isFree", true);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                        }
                    };

                    rvMusic.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                    rvMusic.setAdapter(adapter);
                }
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_back)
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicDetailBean bean = CurrentMusicBean.getInstance().getMusicDetailBean();
        if (bean != null) {
            playedId = bean.getMusicId();
            setData();
        }
    }


    /**
     * Runs on the main thread, so setData and the adapter swap happen on the UI thread;
     * getMessage() is used without a null check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        if (event != null) {
            playedId = event.getMessage().getMusicId();
            setData();

        }
    }
}
