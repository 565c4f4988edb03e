/*
 * Robolectric tests that walk the download store screens, with the app marked as launched before
 * each test and the backend reset after it. Screens are reached the way a user would: tapInto taps
 * a control, checks which activity that tap started and opens it with the same intent. row waits
 * for a list child showing a text, and album combines both steps to go from the store home's
 * newest list to an album page. Tests then wait for backend-fed text and check the cart table, the
 * backend's follow state, a preview MediaPlayer or a toast.
 */
package com.dallavo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dallavo.R;
import com.dallavo.models.db.bean.CartGoods;
import com.dallavo.models.db.bean.User;
import com.lorvonor.app.HomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download store: its home, albums, search, following, coupons and the cart. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void launched() {
        // Runs before every test, after the class-level backend start.
        Backend.launched(RuntimeEnvironment.getApplication());
    }

    @After
    public void reset() throws Exception {
        Backend.reset();
    }

    /** Taps the control and opens the screen it starts. */
    private static <T extends Activity> T tapInto(Activity from, View control, Class<T> screen) {
        // Drains every activity start queued before the tap, so the next read returns only what
        // the tap itself started.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // screens the activity opened before the tap
        }
        Backend.click(control);
        // Asserts that the tap targeted the expected class, then opens that class with the same
        // intent so its extras reach the new screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Backend.open(screen, next);
    }

    /** The first row of the list that shows the text. */
    private static View row(ViewGroup list, String text) {
        // Waits until a matching child exists, then scans again to return it; row therefore blocks
        // until the list has loaded.
        Backend.await(() -> rowOrNull(list, text) != null);
        return rowOrNull(list, text);
    }

    private static View rowOrNull(ViewGroup list, String text) {
        // Checks only direct children, in order, and returns the first one whose text contains the
        // given text, or null when none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Backend.text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the album from its row in the store home's newest list. */
    private static AlbumDetailActivity album(String title) {
        MainActivity store = Backend.open(MainActivity.class, new Intent());
        return tapInto(store, row(store.findViewById(R.id.newest_album_list_main), title), AlbumDetailActivity.class);
    }

    @Test
    public void theStoreOpensFromTheHomeAndItsListsFromTheirLinks() {
        HomeActivity home = Backend.open(HomeActivity.class, new Intent());
        MainActivity store = tapInto(home, home.findViewById(R.id.home_music_store), MainActivity.class);
        Backend.awaitText(store, "【免费试听】Allegro moderato");
        AlbumListActivity newest = tapInto(store, store.findViewById(R.id.newest_album_list_more_main), AlbumListActivity.class);
        Backend.awaitText(newest, "Morning Songs");
        android.widget.Spinner order = newest.findViewById(R.id.order_filter_spinner);
        order.setSelection(2); // 价格: cheapest first
        // With cheapest first, the whole list text must begin with Morning Songs.
        Backend.await(() -> Backend.text(newest.findViewById(R.id.album_list_recycler)).startsWith("Morning Songs"));
        order.setSelection(1); // 畅销: the hot albums first
        // (?s) lets .* span line breaks, so the regex checks the order of the three titles across
        // rows.
        Backend.await(() -> Backend.text(newest.findViewById(R.id.album_list_recycler)).matches("(?s)Quartets at Dawn.*Late Set.*Harbor Lights.*"));
        // Both "more" links are tapped from the same store screen; tapInto drains earlier starts,
        // so each check sees only its own tap.
        Backend.awaitText(tapInto(store, store.findViewById(R.id.hot_album_list_more_main), AlbumHotListActivity.class), "Late Set");
        Backend.awaitText(tapInto(store, store.findViewById(R.id.hot_track_list_more_main), HotTrackActivity.class), "艺术家：Lena Hoffmann");
    }

    @Test
    public void aStoreLinkOpensItsPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A browsable VIEW link is resolved through the package manager, as the system would
        // resolve it. The matching activity is loaded by name and opened with the link, and the
        // album page it starts is opened in turn.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("dallavo://store?type=209&id=102&name=Harbor%20Lights"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        String target = context.getPackageManager().resolveActivity(link, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
        android.app.Activity store = Backend.open(Class.forName(target).asSubclass(android.app.Activity.class), link);
        Intent page = org.robolectric.Shadows.shadowOf(store).getNextStartedActivity();
        Backend.awaitText(Backend.open(AlbumDetailActivity.class, page), "Tide Clock");
    }

    @Test
    public void anAlbumShowsItsTracksAndGoesIntoTheCart() {
        AlbumDetailActivity album = album("Harbor Lights");
        Backend.awaitText(album, "Tide Clock");
        // Selects the track and then adds it to the cart, which must leave exactly one CartGoods
        // row.
        Backend.click(album.findViewById(R.id.track_checked_ll));
        Backend.click(album.findViewById(R.id.floating_bar_addto_cart));
        assertEquals(1, CartGoods.count(CartGoods.class));
    }

    @Test
    public void aTrackPreviewPlaysForItsLength() {
        AlbumDetailActivity album = album("Harbor Lights");
        Backend.awaitText(album, "Tide Clock");
        Backend.click(album.findViewById(R.id.expandable_toggle_button));
        Backend.click(album.findViewById(R.id.track_audition_info));
        Backend.awaitText(album, "停止");
        // Reads the helper's private "mp" field by reflection to reach the preview player.
        android.media.MediaPlayer preview = org.robolectric.util.ReflectionHelpers.getField(
                com.dallavo.downloadservice.DownloadAuditionHelper.getInstance(album), "mp");
        Backend.await(preview::isPlaying);
        // 03:48 is 3 × 60 + 48 = 228 seconds, or 228000 ms.
        assertEquals(228000, preview.getDuration()); // Harbor Lights, 03:48
    }

    @Test
    public void searchFromTheStoreFindsAlbumsOfAHotKeyword() {
        MainActivity store = Backend.open(MainActivity.class, new Intent());
        SearchActivity search = tapInto(store, store.findViewById(R.id.actionbar_search_background), SearchActivity.class);
        // Taps the Harbor keyword from the search screen's keyword list, which must lead to a
        // result showing Harbor Lights.
        View harbor = row(search.findViewById(R.id.keywords_map_search), "Harbor");
        Backend.awaitText(tapInto(search, harbor, SearchResultActivity.class), "Harbor Lights");
    }

    @Test
    public void followingAnAlbumIsKeptForTheUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        User user = Backend.login(context);
        AlbumDetailActivity album = album("Quartets at Dawn");
        Backend.awaitText(album, "Quartets at Dawn");
        Backend.click(album.findViewById(R.id.followed_state_ll));
        // Album id 101 is paired with the logged-in user's id. The test awaits the follow and then
        // asserts once more on a fresh query.
        JSONObject query = new JSONObject().put("sonySelectId", user.getSonySelectId()).put("albumId", "101");
        Backend.await(() -> isFollowed(query));
        assertTrue(isFollowed(query));
    }

    @Test
    public void aCouponCodeBringsItsStoreCouponOnce() throws Exception {
        Backend.login(RuntimeEnvironment.getApplication());
        CouponActivity coupons = Backend.open(CouponActivity.class, new Intent());
        ((EditText) coupons.findViewById(R.id.coupon_code_input)).setText("HIRES-2027");
        Backend.click(coupons.findViewById(R.id.coupon_code_exchange));
        Backend.awaitText(coupons, "9.0 折");
        Backend.awaitText(coupons, "专辑九折");
        ((EditText) coupons.findViewById(R.id.coupon_code_input)).setText("HIRES-2027");
        Backend.click(coupons.findViewById(R.id.coupon_code_exchange));
        Backend.await(() -> coupons.getString(R.string.coupon_code_error_used).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean isFollowed(JSONObject query) {
        // Wraps the checked exceptions from JSON and post in an IllegalStateException, so this can
        // be called inside the await lambda.
        try {
            return Backend.post("isFollowed/v1/android", new JSONObject().put("header", new JSONObject()).put("content", query))
                    .getJSONObject("content").getBoolean("isFollowed");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
