package com.dallavo.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.dallavo.R;
import com.dallavo.models.db.bean.CartGoods;
import com.dallavo.models.db.bean.User;
import com.dallavo.utils.Constants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The download store: its home, albums, search, following, coupons and the cart. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void launched() {
        Backend.launched(RuntimeEnvironment.getApplication());
    }

    @After
    public void reset() throws Exception {
        Backend.reset();
    }

    @Test
    public void theStoreHomeShowsTheCatalogue() {
        Backend.awaitText(Backend.open(MainActivity.class, new Intent()), "【免费试听】Allegro moderato");
    }

    @Test
    public void anAlbumShowsItsTracksAndGoesIntoTheCart() {
        AlbumDetailActivity album = Backend.open(AlbumDetailActivity.class, new Intent().putExtra("album_id", 102L));
        Backend.awaitText(album, "Tide Clock");
        Backend.click(album.findViewById(R.id.track_checked_ll));
        Backend.click(album.findViewById(R.id.floating_bar_addto_cart));
        assertEquals(1, CartGoods.count(CartGoods.class));
    }

    @Test
    public void searchFindsAlbumsOfTheKeyword() {
        SearchResultActivity results = Backend.open(SearchResultActivity.class, new Intent().putExtra(Constants.SEARCH_KEYWORD, "Harbor"));
        Backend.awaitText(results, "Harbor Lights");
    }

    @Test
    public void followingAnAlbumIsKeptForTheUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        User user = Backend.login(context);
        AlbumDetailActivity album = Backend.open(AlbumDetailActivity.class, new Intent().putExtra("album_id", 101L));
        Backend.awaitText(album, "Quartets at Dawn");
        Backend.click(album.findViewById(R.id.followed_state_ll));
        JSONObject query = new JSONObject().put("sonySelectId", user.getSonySelectId()).put("albumId", "101");
        Backend.await(() -> isFollowed(query));
        assertTrue(isFollowed(query));
    }

    @Test
    public void aCouponCodeBringsItsStoreCoupon() throws Exception {
        Backend.login(RuntimeEnvironment.getApplication());
        CouponActivity coupons = Backend.open(CouponActivity.class, new Intent());
        ((EditText) coupons.findViewById(R.id.coupon_code_input)).setText("HIRES-2027");
        Backend.click(coupons.findViewById(R.id.coupon_code_exchange));
        Backend.awaitText(coupons, "专辑立减 5 元");
    }

    private static boolean isFollowed(JSONObject query) {
        try {
            return Backend.post("isFollowed/v1/android", new JSONObject().put("header", new JSONObject()).put("content", query))
                    .getJSONObject("content").getBoolean("isFollowed");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
