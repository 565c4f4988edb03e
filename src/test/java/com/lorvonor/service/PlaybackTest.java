package com.lorvonor.service;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallavo.R;
import com.dallavo.universal.entity.MusicHistoryEntity;
import com.dallavo.universal.utils.Database;
import com.lorvonor.app.HomeActivity;
import com.lorvonor.app.PlayActivity;
import com.lorvonor.logic.CurrentMusicBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Streaming a track: the membership check on the stream, its time on the player, and the history a played track leaves. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void reset() throws Exception {
        EventBus.getDefault().unregister(this);
        Backend.reset();
    }

    @Subscribe
    public void on(MusicService.ShowUpDateAccountDialog event) {
        events.add(event);
    }

    /** What the player screen asks the service for a track. */
    private static Intent play(int musicId, boolean playWhenReady) {
        return new Intent().putExtra("command", 1).putExtra("muiscId", musicId).putExtra("local", false)
                .putExtra("bitrat", "").putExtra("format", "").putExtra("playwhenready", playWhenReady).putExtra("freetrial", false);
    }

    /** Sends the command to the player service, which it reaches as on a device. */
    private void service(Intent intent) {
        context.startService(intent.setClass(context, MusicService.class));
    }

    @Test
    public void aMemberStreamsTheTrackAndItJoinsTheHistory() throws Exception {
        Backend.member(context, 200);
        service(play(1002, false));
        Backend.await(() -> !Database.queryStermingHistory().isEmpty());
        MusicHistoryEntity played = Database.queryStermingHistory().get(0);
        assertEquals(1002, played.getMusicId());
    }

    /** The player screen counts a stream's time segment by segment: the free trial shows its 30 seconds. */
    @Test
    public void aFreeTrialPlaysItsThirtySecondsOnThePlayer() throws Exception {
        Backend.login(context);
        wifi();
        PlayActivity player = Backend.open(PlayActivity.class, new Intent().putExtra("musicId", 1001).putExtra("isFree", true));
        Backend.await(() -> time(player, R.id.music_play_time).compareTo("00:10") > 0); // into the second segment
        assertTrue(time(player, R.id.music_play_time).compareTo("00:30") <= 0);
        assertEquals("00:30", time(player, R.id.music_duration));
    }

    /** A guest taps a free-trial track among the home's hot tracks: the player shows the 30 seconds of its trial, not a placeholder. */
    @Test
    public void aHotFreeTrialTrackShowsItsThirtySecondsToAGuest() throws Exception {
        Backend.login(context);
        wifi();
        HomeActivity home = Backend.open(HomeActivity.class, new Intent());
        Backend.awaitText(home, "热播榜");
        Backend.clickRow(Backend.find((View) Backend.find(home, "热播榜").getParent(), "Harbor Lights"));
        PlayActivity player = Backend.next(PlayActivity.class);
        Backend.await(() -> time(player, R.id.music_duration).equals("00:30")); // the trial's length, which the playing trial keeps setting
        View format = player.findViewById(R.id.ll_rate); // the player's format box (the detail page has a music_format too)
        assertEquals("FLAC 96kHz/24bit", ((TextView) format.findViewById(R.id.music_format)).getText() + " "
                + ((TextView) format.findViewById(R.id.music_rate)).getText());
    }

    /** Unplugging the headphones pauses the stream, and the pause key leaves it paused. */
    @Test
    public void unpluggingTheHeadphonesOrThePauseKeyPausesTheStream() throws Exception {
        Backend.member(context, 200);
        wifi();
        service(play(1002, true));
        Backend.await(() -> CurrentMusicBean.getInstance().isPlay());
        context.sendBroadcast(new Intent(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        Backend.await(() -> !CurrentMusicBean.getInstance().isPlay());
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MEDIA_PAUSE)));
        long handled = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > handled);
        assertFalse(CurrentMusicBean.getInstance().isPlay());
    }

    /** On Wi-Fi the stream plays at once; on mobile data the app first asks whether it may. */
    private void wifi() {
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    private static String time(PlayActivity player, int id) {
        TextView time = player.findViewById(id);
        return time == null ? "" : time.getText().toString();
    }

    @Test
    public void withoutMembershipTheStreamAsksForAnUpgrade() throws Exception {
        EventBus.getDefault().register(this);
        Backend.login(context);
        service(play(1002, true));
        Backend.await(() -> !events.isEmpty());
        assertTrue(Database.queryStermingHistory().isEmpty());
    }
}
