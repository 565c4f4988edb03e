package com.lorvonor.app;

import android.content.Intent;

import com.torvano.activity.IAMainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Browsing the streaming catalogue: the 360 section, categories, charts, song menus and albums. */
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
    public void the360SectionShowsOnly360Albums() {
        IAMainActivity home = Backend.open(IAMainActivity.class, new Intent());
        Backend.awaitText(home, "Coastline Symphony");
        assertFalse(Backend.text(home.getWindow().getDecorView()).contains("Quartets at Dawn"));
    }

    @Test
    public void aCategoryListsItsAlbums() {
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
        Backend.click(album.findViewById(com.dallavo.R.id.floating_bar_addto_cart));
        SelectMoreMusicActivity select = Backend.open(SelectMoreMusicActivity.class, shadowOf(album).getNextStartedActivity());
        assertEquals("Quartets at Dawn", ((android.widget.TextView) select.findViewById(com.dallavo.R.id.action_bar_title_text)).getText().toString());
    }

    @Test
    public void searchFindsTheKeywordsAlbums() {
        SimpleHomeActivity home = Backend.open(SimpleHomeActivity.class, new Intent());
        Backend.click(home.findViewById(com.dallavo.R.id.home_search_box));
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
        Backend.clickRow(search.albumFragment.getView().findViewById(com.dallavo.R.id.tv_album_name));
        Backend.awaitText(Backend.open(MusicAlbumActivity.class, shadowOf(search).getNextStartedActivity()), "Tide Clock");

        ((com.google.android.material.tabs.TabLayout) search.findViewById(com.dallavo.R.id.search_result_tab)).getTabAt(3).view.performClick();
        Backend.clickRow(search.artistFragment.getView().findViewById(com.dallavo.R.id.item_title));
        SearchArtistDetailActivity artist = Backend.open(SearchArtistDetailActivity.class, shadowOf(search).getNextStartedActivity());
        Backend.awaitText(artist, "Harbor Lights");
        Backend.clickRow(artist.findViewById(com.dallavo.R.id.tv_album_name));
        Backend.awaitText(Backend.open(MusicAlbumActivity.class, shadowOf(artist).getNextStartedActivity()), "Tide Clock");
    }
}
