/*
 * Robolectric tests of the browsing screens. Each test opens a screen with Backend.open against
 * data served by Backend and waits for text with awaitText before acting. Helpers cover the shared
 * steps: filter works the membership-grade drawer, premiumOnly narrows a list to PREMIUM from its
 * filter control, and vocals opens a category list that is ready to filter or sort. Views are
 * found by their text with Backend.find and Backend.text. Navigation is checked through the intent
 * Robolectric records as the next started activity, or that intent is opened by hand to continue.
 * Backend.reset runs after every test.
 */
package com.lorvonor.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dallavo.R;
import com.dallavo.models.db.bean.User;
import com.torvano.activity.IAMainActivity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing the streaming catalogue: the home, the 360 section, categories, charts, song menus, albums and search. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void reset() throws Exception {
        Backend.reset();
    }

    @Test
    public void the360SectionShowsOnly360AlbumsAndItsAdOpensATappedLinkInWebActivity() {
        // The 360 section must show Coastline Symphony but not Quartets at Dawn, which the 室内乐
        // category list below does show.
        IAMainActivity home = Backend.open(IAMainActivity.class, new Intent());
        Backend.awaitText(home, "Coastline Symphony");
        assertFalse(Backend.text(home.getWindow().getDecorView()).contains("Quartets at Dawn"));
        // A link tapped in the ad pop-up opens in WebActivity.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        // The ad pop-up is a dialog holding a WebView. shouldOverrideUrlLoading returning true
        // means the app handles the tapped link itself, and it starts WebActivity from the
        // application context.
        WebView ad = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertTrue(ad.getWebViewClient().shouldOverrideUrlLoading(ad, "http://localhost/settings/privacy.html"));
        assertEquals(WebActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHomeDatesItsNewestReleaseAndItsBannerOpensThe360Section() {
        Backend.launched(RuntimeEnvironment.getApplication());
        HomeActivity home = Backend.open(HomeActivity.class, new Intent());
        // The newest-release heading carries a date from the backend's data in parentheses.
        Backend.awaitText(home, "最新发布(上次更新2026-12-01)");
        ViewPager banner = ((ConvenientBanner<?>) home.findViewById(R.id.top_banner)).getViewPager();
        // Jumps to the last banner page without animation. The always-true await then gives the
        // pager a pass to settle before its children are scanned.
        banner.setCurrentItem(banner.getAdapter().getCount() - 1, false);
        Backend.await(() -> true);
        // ViewPager keeps neighbouring pages as children. The page on screen is the child whose
        // left edge equals the current scroll offset, so only that child is clicked.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                Backend.click(banner.getChildAt(i));
            }
        }
        assertEquals(IAMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Chooses the membership grade in the screen's filter drawer and confirms it. */
    private static void filter(Activity screen, String grade) {
        // The drawer slides open as the window is drawn (DrawerLayout.computeScroll); Robolectric draws
        // only on request.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        // Each poll draws the whole window onto a 1×1 canvas to move the drawer's slide forward.
        // Polling stops once rv_vip_type holds a row with the grade's text.
        Backend.await(() -> {
            screen.getWindow().getDecorView().draw(canvas);
            return Backend.find(screen.findViewById(R.id.rv_vip_type), grade) != null;
        });
        Backend.clickRow(Backend.find(screen.findViewById(R.id.rv_vip_type), grade));
        // btn_sure applies the chosen grade to the list.
        Backend.click(screen.findViewById(R.id.btn_sure));
    }

    /** Filters the screen's list to PREMIUM from its filter control: the one album goes, the other stays. */
    private static void premiumOnly(Activity screen, String gone, String kept) {
        Backend.click(screen.findViewById(R.id.ll_filter));
        filter(screen, "PREMIUM");
        // Waits for the gone album to disappear, not for the kept one, because the kept album
        // already shows before filtering.
        Backend.await(() -> !Backend.text(screen.getWindow().getDecorView()).contains(gone));
        assertTrue(Backend.text(screen.getWindow().getDecorView()).contains(kept));
    }

    /** Opens the 流行 → 人声 category list once it shows its albums. */
    private static CategoryMusicActivity vocals() {
        // Parent id 3 and child id 31, with their names, select the category. Morning Songs shows
        // once the list has loaded.
        CategoryMusicActivity list = Backend.open(CategoryMusicActivity.class, new Intent()
                .putExtra("category_parent_id", 3).putExtra("category_child_id", 31)
                .putExtra("category_parent_name", "流行").putExtra("category_child_name", "人声"));
        Backend.awaitText(list, "Morning Songs");
        return list;
    }

    @Test
    public void aFilterNarrowsTheCategoryList() {
        CategoryMusicActivity list = vocals();
        premiumOnly(list, "Morning Songs", "Harbor Lights");
    }

    @Test
    public void theSortPopUpOrdersTheCategoryList() {
        CategoryMusicActivity list = vocals();
        // Sorts Z to A, then A to Z. Each pass reopens the sort pop-up and waits until the list
        // text shows the two albums in the expected order.
        for (int sort : new int[]{R.id.tv_sort_za, R.id.tv_sort_az}) {
            Backend.click(list.findViewById(R.id.ll_sort));
            Backend.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(sort));
            // (?s) lets . match line breaks, since the list's text spans several lines.
            String order = sort == R.id.tv_sort_za ? "(?s).*Morning Songs.*Harbor Lights.*" : "(?s).*Harbor Lights.*Morning Songs.*";
            Backend.await(() -> Backend.text(list.findViewById(R.id.rv_category_music)).matches(order));
        }
    }

    @Test
    public void aChartCountsItsCommentsAndItsFilterNarrowsIt() throws Exception {
        User user = Backend.login(RuntimeEnvironment.getApplication());
        RankingActivity charts = Backend.open(RankingActivity.class, new Intent());
        Backend.awaitText(charts, "Owl Walk");
        Backend.clickRow(Backend.find(charts.getWindow().getDecorView(), "Owl Walk"));
        // Clicking the chart row records an intent. Its type extra names the chart that the
        // comments below are posted to, and the same intent then opens RankingDetailActivity.
        Intent detail = shadowOf(charts).getNextStartedActivity();
        for (String comment : new String[]{"很耐听", "单曲循环"}) {
            Backend.call("commentRanking", user, new JSONObject().put("categoryId", 1).put("type", detail.getStringExtra("type")).put("content", comment));
        }
        RankingDetailActivity chart = Backend.open(RankingDetailActivity.class, detail);
        // Two comments were posted before the screen opened, so the count must read 评论 2.
        Backend.awaitText(chart, "评论 2");
        premiumOnly(chart, "Owl Walk", "Tide Clock");
    }

    @Test
    public void aCategoryListsItsAlbums() {
        // The category screen must list 室内乐 before its list (parent 1, child 11) is opened
        // directly. Harbor Lights, from the 人声 list, must not appear in it.
        Backend.awaitText(Backend.open(CategoryActivity.class, new Intent()), "室内乐");
        CategoryMusicActivity list = Backend.open(CategoryMusicActivity.class, new Intent()
                .putExtra("category_parent_id", 1).putExtra("category_child_id", 11)
                .putExtra("category_parent_name", "古典").putExtra("category_child_name", "室内乐"));
        Backend.awaitText(list, "Quartets at Dawn");
        assertFalse(Backend.text(list.getWindow().getDecorView()).contains("Harbor Lights"));
    }

    @Test
    public void chartsShowTheirTracks() {
        Backend.awaitText(Backend.open(RankingActivity.class, new Intent()), "Owl Walk");
    }

    @Test
    public void aSongMenuShowsItsTracks() {
        Backend.awaitText(Backend.open(SongMenuDetailActivity.class, new Intent().putExtra("songmenu_id", 201)), "Blue Midnight");
    }

    @Test
    public void anAlbumShowsItsTracksAndSelectsThemUnderItsName() throws Exception {
        Backend.login(org.robolectric.RuntimeEnvironment.getApplication());
        MusicAlbumActivity album = Backend.open(MusicAlbumActivity.class, new Intent().putExtra("album_id", 101));
        Backend.awaitText(album, "Adagio cantabile");
        // The add-to-cart bar starts SelectMoreMusicActivity, whose title must be the album's
        // name.
        Backend.click(album.findViewById(com.dallavo.R.id.floating_bar_addto_cart));
        SelectMoreMusicActivity select = Backend.open(SelectMoreMusicActivity.class, shadowOf(album).getNextStartedActivity());
        assertEquals("Quartets at Dawn", ((android.widget.TextView) select.findViewById(com.dallavo.R.id.action_bar_title_text)).getText().toString());
    }

    @Test
    public void searchFiltersItsResultsAndAStreamingTrackPlays() {
        Backend.launched(RuntimeEnvironment.getApplication());
        SearchActivity search = Backend.open(SearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.search_box)).setText("Lena");
        // Typing shows a suggestion row, and tapping search_recommend_simple runs the search.
        Backend.awaitText(search, "搜索“Lena”");
        Backend.click(search.findViewById(R.id.search_recommend_simple));
        Backend.awaitText(search, "Harbor Lights");
        Backend.click(search.findViewById(R.id.search_filter));
        // Choosing PLUS narrows the results: First Light stays and Harbor Lights goes. The format
        // list shows FLAC.
        filter(search, "PLUS");
        assertTrue(Backend.text(search.findViewById(R.id.rv_format)).contains("FLAC")); // the streaming catalogue's formats, not the 360 one's
        Backend.awaitText(search, "First Light");
        assertFalse(Backend.text(search.getWindow().getDecorView()).contains("Harbor Lights"));
        View track = Backend.find(search.getWindow().getDecorView(), "First Light"); // a streaming track, not a store one
        // Climbs from the text view to the row that is a direct child of the RecyclerView, so
        // ll_item belongs to this track.
        while (!(track.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            track = (View) track.getParent();
        }
        Backend.click(track.findViewById(R.id.ll_item));
        assertEquals(PlayActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFindsTheKeywordsAlbums() {
        SimpleHomeActivity home = Backend.open(SimpleHomeActivity.class, new Intent());
        Backend.click(home.findViewById(com.dallavo.R.id.home_search_box));
        // The home's search box starts SimpleSearchActivity. Searching Harbor must then show Lena
        // Hoffmann.
        SimpleSearchActivity search = Backend.open(SimpleSearchActivity.class, shadowOf(home).getNextStartedActivity());
        ((android.widget.EditText) search.findViewById(com.dallavo.R.id.search_box)).setText("Harbor");
        Backend.awaitText(search, "搜索“Harbor”");
        Backend.click(search.findViewById(com.dallavo.R.id.search_recommend_simple));
        Backend.awaitText(search, "Lena Hoffmann");
    }

    @Test
    public void searchsAlbumTabAndAnArtistsAlbumsOpenTheAlbum() {
        Backend.launched(org.robolectric.RuntimeEnvironment.getApplication());
        SearchActivity search = Backend.open(SearchActivity.class, new Intent());
        ((android.widget.EditText) search.findViewById(com.dallavo.R.id.search_box)).setText("Lena");
        Backend.awaitText(search, "搜索“Lena”");
        Backend.click(search.findViewById(com.dallavo.R.id.search_recommend_simple));
        Backend.awaitText(search, "Harbor Lights");
        // albumFragment is the album tab's fragment. Its first tv_album_name row starts
        // MusicAlbumActivity for the album Tide Clock belongs to.
        Backend.clickRow(search.albumFragment.getView().findViewById(com.dallavo.R.id.tv_album_name));
        MusicAlbumActivity album = Backend.open(MusicAlbumActivity.class, shadowOf(search).getNextStartedActivity());
        Backend.awaitText(album, "Tide Clock");
        Backend.click(album.findViewById(com.dallavo.R.id.music_album_more_detail));
        MusicAlbumMoreActivity more = Backend.next(MusicAlbumMoreActivity.class);
        Backend.click(more.findViewById(com.dallavo.R.id.music_lable)); // 厂牌 Blue Harbor Music
        // The label tap starts SearchArtistDetailActivity, which must list Late Set.
        Backend.awaitText(Backend.next(SearchArtistDetailActivity.class), "Late Set");

        ((com.google.android.material.tabs.TabLayout) search.findViewById(com.dallavo.R.id.search_result_tab)).getTabAt(3).view.performClick();
        // Tab 3 holds artists. Its first item_title row opens the artist's page, and that page's
        // album row opens the same album again.
        Backend.clickRow(search.artistFragment.getView().findViewById(com.dallavo.R.id.item_title));
        SearchArtistDetailActivity artist = Backend.open(SearchArtistDetailActivity.class, shadowOf(search).getNextStartedActivity());
        Backend.awaitText(artist, "Harbor Lights");
        Backend.clickRow(artist.findViewById(com.dallavo.R.id.tv_album_name));
        Backend.awaitText(Backend.open(MusicAlbumActivity.class, shadowOf(artist).getNextStartedActivity()), "Tide Clock");
    }
}
