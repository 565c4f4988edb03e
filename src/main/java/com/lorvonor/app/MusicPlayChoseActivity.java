/*
 * Shows the current play queue from PlayListSingleton with a check box per row, so the user can
 * select non-local songs and then delete them from the queue or pass them to
 * MusicPlayAddToSongMenuActivity. selectSet holds the adapter positions of checked rows and is
 * shared by the row listeners, allSelect() and both actions. The allSelect label doubles as the
 * select-all state that convert() reads. Deleting every row stops the service and clears the
 * queue. Deleting some rows removes them by id and, if the playing song was among them, starts the
 * first remaining song.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvonor.AppConfig;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.dallavo.R;
import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.views.HiResToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MusicPlayChoseActivity extends ButterKnifeActivity {

    @BindView(R.id.playListRecycleView)
    RecyclerView playListRecycleView;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.songCount)
    TextView songCount;
    @BindView(R.id.allSelect)
    TextView allSelect;
    private BaseQuickAdapter adapter;
    /**
     * Holds adapter positions, not song ids; as a set it ignores repeated adds, and its toString
     * form is what addToSongList passes on.
     */
    private Set<Integer> selectSet = new HashSet<>();
    /**
     * The same list object is handed to the adapter, so getListNum and allSelect count exactly the
     * rows shown.
     */
    private List<AlbumDetailBean.CdListBean.MusiclistBean> musicDetailBeanList;
    /**
     * Scratch list filled and emptied within a single delete() call.
     */
    private ArrayList<Integer> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_music_playlist_chose);
        ButterKnife.bind(this);
        AppConfig.addActivity(this);
        title_name.setText("\u6dfb\u52a0\u97f3\u4e50\u5230\u6b4c\u5355");
        title_name.setTextColor(Color.WHITE);
        musicDetailBeanList = PlayListSingleton.newInstance().getAllList();
        adapter = new BaseQuickAdapter<AlbumDetailBean.CdListBean.MusiclistBean, BaseViewHolder>(R.layout._item_playlist_chose_recycleview, musicDetailBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, AlbumDetailBean.CdListBean.MusiclistBean item) {
                helper.setText(R.id.music_name, item.getMusicName());
                CheckBox radioButton = helper.getView(R.id.music_radioButton);
                radioButton.setVisibility(View.VISIBLE);
                // Local songs are greyed out and their box is disabled, which is also why
                // getListNum counts only non-local rows.
                if (item.isLocal()) {
                    helper.setTextColor(R.id.music_name, Color.parseColor("#999999"));
                    radioButton.setEnabled(false);
                } else {
                    helper.setTextColor(R.id.music_name, Color.parseColor("#333333"));
                    radioButton.setEnabled(true);
                }

                // Attached before the setChecked calls below, so those calls also update selectSet
                // and the labels; a recycled holder's old listener is replaced.
                radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        selectSet.add(helper.getAdapterPosition());
                    } else {
                        selectSet.remove(helper.getAdapterPosition());
                    }
                    songCount.setText(String.format("\u5df2\u9009 %d \u9996", selectSet.size()));
                    // The label flips once every non-local row is checked, e.g. with 5 rows of
                    // which 2 are local, the third check flips it.
                    if (selectSet.size() == getListNum()) {
                        allSelect.setText("\u53d6\u6d88\u5168\u9009");
                    } else {
                        allSelect.setText("\u5168\u9009");
                    }
                });
                // Compares against the label that allSelect() shows while everything is selected.
                // Otherwise the row's checked state is taken from selectSet.
                if (allSelect.getText().equals("\u53d6\u6d88\u5168\u9009")) {
                    if (item.isLocal()) {
                        radioButton.setEnabled(false);
                    } else {
                        radioButton.setEnabled(true);
                        radioButton.setChecked(true);
                    }
                } else {
                    // Restores a recycled row's state from selectSet, so a row never shows the
                    // previous item's check.
                    radioButton.setChecked(selectSet.contains(helper.getAdapterPosition()));
                }
            }
        };
        playListRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        playListRecycleView.setAdapter(adapter);
    }

    @OnClick(R.id.title_back)
    public void getBack() {
        finish();
    }


    @OnClick(R.id.tv_delete)
    public void delete() {
        // An empty selection only shows a toast.
        if (selectSet.size() > 0) {
            // When the selection covers every row, the service stops, the queue is cleared and
            // this screen closes.
            if (selectSet.size() == adapter.getData().size()) {
                MusicService.stopSrevice(getApplicationContext());
                PlayListSingleton.newInstance().clearAllDate();
                finish();
            } else {
                // Positions are turned into ids before anything is removed, because each deletion
                // shifts the positions of later rows.
                Iterator<Integer> iterator = selectSet.iterator();
                while (iterator.hasNext()) {
                    int position = (int) iterator.next();
                    ids.add(((AlbumDetailBean.CdListBean.MusiclistBean)adapter.getItem(position)).getMusicId());
                }
                // Cleared because the stored positions no longer match the rows once deletions
                // start.
                selectSet.clear();
                for (int i = 0; i < ids.size(); i++) {
                    PlayListSingleton.newInstance().deleteMusicByMusicId(ids.get(i));
                }

                for (int i = 0; i < ids.size(); i++) {
                    // If the playing song was deleted, playback moves to the first remaining queue
                    // entry, by path for local songs and by bitrate otherwise, and it becomes the
                    // current id.
                    if (ids.get(i) == CurrentMusicBean.getInstance().getMusicDetailBean().getMusicId()) {
                        AlbumDetailBean.CdListBean.MusiclistBean musicDetailBean = PlayListSingleton.newInstance().getAllList().get(0);
                        if (musicDetailBean.isLocal()) {
                            MusicService.localPlay(getApplicationContext(),musicDetailBean.getPath(),musicDetailBean.getMusicId());
                        }else {
                            MusicService.bitratePlay(getApplicationContext(),musicDetailBean.getMusicId(),musicDetailBean.getBitrate(),musicDetailBean.getFormat(),musicDetailBean.isFreeTrail(),musicDetailBean.getProperty());
                        }
                        PlayListSingleton.newInstance().setCurrentId(musicDetailBean.getMusicId());

                    }
                }
                ids.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            HiResToast.showShortToast(getApplicationContext(), "\u8bf7\u9009\u62e9\u6b4c\u66f2");
        }
    }

    @OnClick(R.id.addToSongList)
    public void addToSongList() {
        if (selectSet.size() > 0) {
            Intent intent = new Intent(getApplicationContext(), MusicPlayAddToSongMenuActivity.class);
            // Sends the set's string form, e.g. "[0, 3]"; without the intentMusicId extra the next
            // screen reads these entries as queue positions.
            intent.putExtra("selectSet",selectSet.toString());
            startActivity(intent);
        } else {
            HiResToast.showShortToast(getApplicationContext(), "\u8bf7\u9009\u62e9\u6b4c\u66f2");
        }
    }



    /**
     * Returns the number of selectable rows, which is the size selectSet reaches under a full
     * selection.
     */
    private int getListNum() {
        int num = 0;
        for (int j = 0; j < musicDetailBeanList.size(); j++) {
            if(!musicDetailBeanList.get(j).isLocal()) {
                num++;
            }
        }
        return num;
    }



    /**
     * The label is the state: when it shows the select-all text, every non-local index is added;
     * otherwise the selection is cleared. The refresh reruns convert(), which reads the new label.
     */
    @OnClick(R.id.allSelect)
    public void allSelect() {
        if (allSelect.getText().equals("\u5168\u9009")) {
            allSelect.setText("\u53d6\u6d88\u5168\u9009");
            for (int i = 0; i < musicDetailBeanList.size(); i++) {
                if(!musicDetailBeanList.get(i).isLocal()) {
                    selectSet.add(i);
                }
            }
        } else {
            allSelect.setText("\u5168\u9009");
            selectSet.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
