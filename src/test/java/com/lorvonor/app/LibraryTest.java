package com.lorvonor.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavo.R;
import com.dallavo.models.db.bean.User;
import com.lorvonor.logic.PlayListSingleton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The listener's library: playing an album into the queue, own playlists, favourites, free trial and comments. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * The application context into which login and member store the user through LocalPreferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        // start only creates the server when none exists, so every test class shares one server
        // per JVM.
        Backend.start();
    }

    @After
    public void reset() throws Exception {
        // Without this reset, the next test would inherit this test's logged-in user, running
        // services and queue.
        Backend.reset();
    }

    @Test
    public void aMemberPlaysAnAlbumIntoTheQueue() throws Exception {
        // member logs in a fresh user, creates a grade-200 membership order and marks it paid on
        // the server, so play all passes the check that a plain login fails in
        // withoutMembershipTheAlbumDoesNotPlay.
        Backend.member(context, 200);
        MusicAlbumActivity album = Backend.open(MusicAlbumActivity.class, new Intent().putExtra("album_id", 101));
        // The track list loads asynchronously, so play all is tapped only once a title shows.
        Backend.awaitText(album, "Scherzo");
        Backend.click(album.findViewById(R.id.playAll));
        Intent play = shadowOf(album).getNextStartedActivity();
        // Play all starts the player on track 1001 and loads the shared queue with the album's
        // three tracks.
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1001, play.getIntExtra("musicId", -1));
        assertEquals(3, PlayListSingleton.newInstance().getAllList().size());
        Backend.click(album.findViewById(R.id.home_play_list));
        // The playlist button starts the queue screen, which must list the same album tracks.
        Backend.awaitText(Backend.open(MusicPlayListActivity.class, shadowOf(album).getNextStartedActivity()), "Scherzo");
    }

    @Test
    public void aTrackPlayedFromSearchIsTheCurrentOneOfItsNewQueue() throws Exception {
        Backend.member(context, 200);
        MusicAlbumActivity album = Backend.open(MusicAlbumActivity.class, new Intent().putExtra("album_id", 101));
        Backend.awaitText(album, "Scherzo");
        // Tapping this row makes 1003 current, so the later assert shows that the search replaced
        // the queue instead of keeping it.
        Backend.clickRow(Backend.find(album, "Scherzo"));
        assertEquals(1003, PlayListSingleton.newInstance().getCurrentMusicDetail().getMusicId());
        SearchActivity search = Backend.open(SearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.search_box)).setText("Lena");
        // Typing brings up suggestions; the search row must be shown before the plain search is
        // tapped.
        Backend.awaitText(search, "搜索“Lena”");
        Backend.click(search.findViewById(R.id.search_recommend_simple));
        Backend.awaitText(search, "Tide Clock");
        View track = Backend.find(search, "Tide Clock");
        // The listener sits on ll_item inside the result row, so the loop climbs to the
        // RecyclerView's direct child and taps that row's ll_item, not the row itself as clickRow
        // would.
        while (!(track.getParent() instanceof RecyclerView)) {
            track = (View) track.getParent();
        }
        Backend.click(track.findViewById(R.id.ll_item));
        assertEquals(1012, PlayListSingleton.newInstance().getCurrentMusicDetail().getMusicId());
    }

    @Test
    public void withoutMembershipTheAlbumDoesNotPlay() throws Exception {
        Backend.login(context);
        MusicAlbumActivity album = Backend.open(MusicAlbumActivity.class, new Intent().putExtra("album_id", 101));
        Backend.awaitText(album, "Scherzo");
        Backend.click(album.findViewById(R.id.playAll));
        // No activity is started; a dialog is shown instead.
        assertNull(shadowOf(album).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewPlaylistTakesTracks() throws Exception {
        User user = Backend.login(context);
        // The first ll_item in the My Music layout opens the playlist creation screen, and
        // Backend.next fails if another screen starts.
        Backend.click(Backend.open(MyMusicActivity.class, new Intent()).findViewById(R.id.ll_item));
        MusicPlayCreateSonyMenuActivity create = Backend.next(MusicPlayCreateSonyMenuActivity.class);
        ((EditText) create.findViewById(R.id.playListName)).setText("通勤");
        Backend.click(create.findViewById(R.id.tv_confirm));
        // Saving goes over the network, and the screen finishes only after the backend has
        // answered.
        Backend.await(create::isFinishing);

        MusicPlayAddToSongMenuActivity add = Backend.open(MusicPlayAddToSongMenuActivity.class, new Intent().putExtra("musicId", 1011));
        Backend.awaitText(add, "通勤");
        // Tapping the row that holds the new playlist's name adds track 1011 to that playlist.
        Backend.clickRow(add.findViewById(R.id.playListName));
        // A fresh user has just this one playlist, so index 0 is the playlist that was just
        // created.
        JSONObject list = Backend.call("getPlayList", user, new JSONObject()).getJSONObject("content").getJSONArray("list").getJSONObject(0);
        JSONObject query = new JSONObject().put("playlistId", list.getInt("playlistId"));
        // The add is asynchronous, so the backend is polled until the list holds exactly one
        // track.
        Backend.await(() -> tracks(user, query).length() == 1);
        assertEquals(1011, tracks(user, query).getJSONObject(0).getInt("musicId"));

        // Reopening My Music fetches the lists again, so the new playlist must show and open onto
        // its track.
        MyMusicActivity music = Backend.open(MyMusicActivity.class, new Intent());
        Backend.awaitText(music, "通勤");
        Backend.clickRow(Backend.find(music, "通勤"));
        Backend.awaitText(Backend.next(MyPlayListDetailActivity.class), "Harbor Lights");
    }

    @Test
    public void renamingAPlaylistKeepsItOnePlaylist() throws Exception {
        User user = Backend.login(context);
        // Seeds the playlist straight on the backend, skipping the creation screen.
        Backend.call("saveUserPlaylist", user, new JSONObject().put("name", "通勤").put("musicIds", "1011"));
        int id = Backend.call("getPlayList", user, new JSONObject()).getJSONObject("content").getJSONArray("list").getJSONObject(0).getInt("playlistId");
        MyPlayListDetailActivity detail = Backend.open(MyPlayListDetailActivity.class, new Intent().putExtra("playListId", id).putExtra("playListName", "通勤"));
        Backend.awaitText(detail, "Harbor Lights");
        Backend.click(detail.findViewById(R.id.editLayout));
        // The edit button starts the same creation screen, carrying the playlist's extras.
        MusicPlayCreateSonyMenuActivity edit = Backend.open(MusicPlayCreateSonyMenuActivity.class, shadowOf(detail).getNextStartedActivity());
        Backend.await(() -> ((android.widget.ImageView) edit.findViewById(R.id.smallIcon)).getDrawable() != null); // the cover has loaded
        ((EditText) edit.findViewById(R.id.playListName)).setText("晨跑");
        Backend.click(edit.findViewById(R.id.tv_confirm));
        Backend.await(edit::isFinishing);
        JSONArray lists = Backend.call("getPlayList", user, new JSONObject()).getJSONObject("content").getJSONArray("list");
        // Exactly one list with the new name shows that the rename updated the playlist instead of
        // adding one.
        assertEquals(1, lists.length());
        assertEquals("晨跑", lists.getJSONObject(0).getString("name"));
    }

    /**
     * Wraps the checked exception from Backend.call, because the BooleanSupplier lambdas passed to
     * await cannot throw one.
     */
    private static JSONArray tracks(User user, JSONObject query) {
        try {
            return Backend.call("getUserPlayListMusic", user, query).getJSONObject("content").getJSONArray("list");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aLikedAlbumIsAmongTheFavourites() throws Exception {
        Backend.login(context);
        MusicAlbumActivity album = Backend.open(MusicAlbumActivity.class, new Intent().putExtra("album_id", 102));
        Backend.awaitText(album, "Tide Clock");
        Backend.click(album.findViewById(R.id.icn_like_layout));
        // The like count shown on the album changes once the backend has stored the like.
        Backend.awaitText(album, "喜欢 1");
        Backend.click(Backend.open(MyMusicActivity.class, new Intent()).findViewById(R.id.rl_favorite));
        MyFavoriteActivity favourites = Backend.next(MyFavoriteActivity.class);
        // Switches the favourites screen to its album tab and waits for the liked album's entry.
        Backend.click(favourites.findViewById(R.id.ll_album));
        Backend.awaitText(favourites, "Harbor Lights");
    }

    @Test
    public void freeTrialListsTheFreeTracks() throws Exception {
        Backend.login(context);
        Backend.click(Backend.open(MyMusicActivity.class, new Intent()).findViewById(R.id.freeLayout));
        FreeTrialActivity trial = Backend.next(FreeTrialActivity.class);
        Backend.awaitText(trial, "Allegro moderato");
        // isShown is false when the view or any ancestor is not visible.
        assertFalse(trial.findViewById(R.id.isHot).isShown()); // no badge the list never sets
    }

    @Test
    public void aCommentIsPostedAndListed() throws Exception {
        Backend.login(context);
        MusicAlbumActivity album = Backend.open(MusicAlbumActivity.class, new Intent().putExtra("album_id", 103));
        Backend.awaitText(album, "Last Call");
        Backend.click(album.findViewById(R.id.icn_common_layout));
        Intent intent = shadowOf(album).getNextStartedActivity();
        AlbumCommentListActivity comments = Backend.open(AlbumCommentListActivity.class, intent);
        // The comment box is a PopupWindow, not an activity, so it is taken from the application
        // shadow's latest popup.
        Backend.click(comments.findViewById(R.id.tv_add_comment));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_comment)).setText("现场感很强");
        Backend.click(pop.getContentView().findViewById(R.id.tv_commit));
        // The popup closes once the post is answered; the list is opened again with the same
        // intent so that it fetches the new comment.
        Backend.await(() -> !pop.isShowing());
        Backend.awaitText(Backend.open(AlbumCommentListActivity.class, intent), "现场感很强");
    }
}
