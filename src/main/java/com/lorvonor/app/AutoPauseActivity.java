/*
 * Lets the user pick an auto-pause timer for playback and shows the countdown that the music
 * service reports. Each row click becomes a number of seconds passed to
 * MusicService.startAutoPause. A value of 0 turns the timer off, and the last row opens a time
 * picker for a custom length. The selected row is a static index, so it is kept across instances
 * of the screen while the process lives. The index goes back to row 0 whenever the service reports
 * no time left, either on resume or through an AutoPause event on the main thread.
 */
package com.lorvonor.app;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.Utils;
import com.dallavo.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoPauseActivity extends ButterKnifeActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.tv_tips)
    TextView tv_tips;
    private BaseQuickAdapter adapter;
    private List<String> strings = new ArrayList<>();
    /**
     * Static, so the selection outlives the activity instance; the adapter reads it on every bind.
     */
    private static int position;
    /**
     * Seconds for rows 0 to 5, matched by index to the labels added in onCreate; row 2 maps to 20
     * * 60 = 1200. The custom row has no entry here.
     */
    private int[] remainingList = new int[]{
            0,
            10 * 60,
            20 * 60,
            30 * 60,
            60 * 60,
            90 * 60,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_auto_pause);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.pref_auto_pause);
        actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);


        strings.add("不开启");
        strings.add("10分钟后");
        strings.add("20分钟后");
        strings.add("30分钟后");
        strings.add("60分钟后");
        strings.add("90分钟后");
        strings.add("自定义");
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_auto_pause, strings) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_content, item);
                // Only the row whose index equals the stored selection shows its check view
                // differently, so notifyDataSetChanged is what moves the mark.
                if (helper.getPosition() == position) {
                    helper.setGone(R.id.check, true);
                } else {
                    helper.setGone(R.id.check, false);
                }

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (position == 0) {
                    MusicService.startAutoPause(getApplicationContext(), 0);
                } else if (position == strings.size() - 1) {
                    //自定义
                    TimePickerDialog timePickerDialog = new TimePickerDialog(AutoPauseActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // Turns the picked duration into seconds; 1 hour 30 minutes gives 3600
                            // + 1800 = 5400. The picker starts at 0:00 in 24-hour mode, so the
                            // value is read as a duration.
                            MusicService.startAutoPause(getApplicationContext(), hourOfDay * 60 * 60 + minute * 60);

                        }
                    }, 0, 0, true);
                    timePickerDialog.show();
                } else {
                    int remaining = remainingList[position];
                    MusicService.startAutoPause(getApplicationContext(), remaining);
                }
                // The parameter shadows the field, so the qualified form is needed to write the
                // static selection. For the custom row this runs as soon as the picker opens.
                AutoPauseActivity.this.position = position;
                AutoPauseActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onResume() {
        // This runs before super.onResume, which registers for events. A timer that ended while
        // the screen was away is therefore shown here rather than through an event.
        if (MusicService.remaining == 0) {
            position = 0;
            adapter.notifyDataSetChanged();
            tv_tips.setText(getResources().getString(R.string.auto_pause_tips));

        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.AutoPause autoPause) {
        int remaining = autoPause.getRemaining();
        // A positive value shows the formatted remaining time with the countdown text. Zero or
        // less means the timer ended or is off, so the selection returns to row 0.
        if (remaining > 0) {
            tv_tips.setText(Utils.secToTime(remaining) + getResources().getString(R.string.auto_pause_tips2));
        } else {
            position = 0;
            adapter.notifyDataSetChanged();
            tv_tips.setText(getResources().getString(R.string.auto_pause_tips));
        }
    }
}
