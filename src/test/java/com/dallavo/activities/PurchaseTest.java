/*
 * Runs the store screens end to end under Robolectric against a backend that is started once per
 * class and reset after each test, so each test logs in afresh and makes its own orders. Setup
 * calls go straight to the backend through store, while the steps being checked go through the
 * activities. The intents those activities start are read from their shadows and opened with
 * Backend.open. row, tap and owlWalk find list rows and touch them, and downloaded counts finished
 * downloads. The progress field collects player events for the DSD test, the only test that
 * registers on EventBus.
 */
package com.dallavo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.fragments.AlbumImageFragment;
import com.dallavo.fragments.AlbumInfoFragment;
import com.dallavo.models.db.bean.CartGoods;
import com.dallavo.models.db.bean.User;
import com.dallavo.utils.Constants;
import com.download.lb.assist.DownloadState;
import com.download.lb.core.DownloadManager;
import com.download.lb.database.Task;
import com.google.android.material.tabs.TabLayout;
import com.lorvonor.app.HomeActivity;
import com.lorvonor.app.PlayActivity;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.service.MusicService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying in the store: checkout, the purchases list, downloading what was bought, an album's pictures and booklet. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * The Robolectric application, used for login, resources, strings and the connectivity
     * service.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void reset() throws Exception {
        // Undoes the EventBus registration made in the DSD test so that later tests receive no
        // player events. Backend.reset then clears what the test left on the backend.
        EventBus.getDefault().unregister(this);
        Backend.reset();
    }

    /** Posts a store call straight to the backend (not through the app). */
    private static JSONObject store(String path, JSONObject content) throws Exception {
        // Wraps the content in a header/content envelope; callers read the reply's "content"
        // object, such as its orderId.
        return Backend.post(path, new JSONObject().put("header", new JSONObject()).put("content", content));
    }

    /**
     * A cart entry of type "A" for the given album id. The first test saves it so the cart screen
     * it opens lists that album.
     */
    private static CartGoods album(String id) {
        CartGoods goods = new CartGoods();
        goods.setAlbumId(id);
        goods.setType("A");
        return goods;
    }

    @Test
    public void checkoutMakesAnOrderThatOnlyPaymentTurnsIntoAPurchase() throws Exception {
        User user = Backend.login(context);
        // The coupons are given before checkout so that the coupon bar has some that apply.
        store("coupon/couponPresent/v1/android", new JSONObject().put("sonySelectId", user.getSonySelectId())); // the new user's store coupons
        album("101").save();
        MainActivity store = Backend.open(MainActivity.class, new Intent());
        // The floating button starts the cart. The test opens CartActivity with the intent that
        // was started, as it does after each click that leads to another screen.
        Backend.click(store.findViewById(R.id.fab));
        CartActivity cart = Backend.open(CartActivity.class, shadowOf(store).getNextStartedActivity());
        Backend.awaitText(cart, "Quartets at Dawn");
        Backend.click(cart.findViewById(R.id.settlement_btn));
        Intent order = shadowOf(cart).getNextStartedActivity();
        // Settling the cart must lead to the order screen, not straight to payment.
        assertEquals(CartOrderActivity.class.getName(), order.getComponent().getClassName());

        CartOrderActivity checkout = Backend.open(CartOrderActivity.class, order);
        Backend.awaitText(checkout, "¥48.00");
        Backend.awaitText(checkout, checkout.getString(R.string.coupon_unused)); // the bar has the coupons that apply
        Backend.click(checkout.findViewById(R.id.coupon_select_bar));
        // The coupon screen is started for a result, and this same intent is passed back in with
        // the reply.
        Intent select = shadowOf(checkout).getNextStartedActivityForResult().intent;
        CouponSelectActivity coupons = Backend.open(CouponSelectActivity.class, select);
        Backend.awaitText(coupons, "专辑八折");
        View coupon = row(coupons, "专辑八折");
        android.view.ViewGroup list = (android.view.ViewGroup) coupon.getParent();
        // The row right after the coupon is taken to be the goods row it applies to. The index is
        // read before the click because the list is drawn again afterwards.
        int goodsRow = list.indexOfChild(coupon) + 1;
        Backend.click(coupon);
        assertTrue(((android.widget.RadioButton) list.getChildAt(goodsRow).findViewById(R.id.goods_selection)).isChecked()); // drawn again with the pick
        Backend.click(coupons.findViewById(R.id.coupon_select_confirm));
        // Delivers the coupon screen's result intent to checkout, as the platform would once that
        // screen finishes.
        shadowOf(checkout).receiveResult(select, android.app.Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        Backend.awaitText(checkout, "¥38.40"); // 48 × 80 / 100
        Backend.click(checkout.findViewById(R.id.settlement_btn));
        // The pay sheet is a PopupWindow, fetched as the latest popup the application's shadow has
        // recorded.
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Backend.click(pay.getContentView().findViewById(R.id.pay_type_alipay));
        // Waits until the backend holds an order for this user, which only happens after a pay
        // type is picked.
        Backend.await(() -> Backend.start().latestOrder(user.getSonySelectId(), false) != null);
        String orderId = Backend.start().latestOrder(user.getSonySelectId(), false);
        JSONObject status = Backend.call("getDownOrderStatus", user, new JSONObject().put("orderId", orderId));
        // Choosing a payment method leaves the order UNPAID on the backend.
        assertEquals("UNPAID", status.getJSONObject("content").getString("status"));

        // Only marking the order paid on the backend puts the album into the purchases list opened
        // next.
        Backend.start().markPaid(orderId);
        Backend.awaitText(Backend.open(MyMusicActivity.class, new Intent()), "Quartets at Dawn");
    }

    /** 解锁 on a coupon that an unpaid order holds opens that order; cancelling it frees the coupon. */
    @Test
    public void aLockedCouponOpensItsOrderAndIsFreedWhenTheOrderIsCancelled() throws Exception {
        User user = Backend.login(context);
        JSONObject content = new JSONObject().put("sonySelectId", user.getSonySelectId());
        store("coupon/couponPresent/v1/android", content);
        // The order is created directly with coupon 401 bound to album 101, so an unpaid order
        // holds that coupon before any screen opens.
        String orderId = store("order/createOrder/v2/android", content
                .put("goods", new org.json.JSONArray().put(new JSONObject().put("albumId", "101").put("type", "A")))
                .put("couponBundles", new org.json.JSONArray().put(new JSONObject().put("couponId", "401").put("goodId", "101")))
                .put("payType", "PAY_TYPE_ALIPAY")).getJSONObject("content").getString("orderId");
        CouponActivity coupons = Backend.open(CouponActivity.class, new Intent());
        Backend.awaitText(coupons, "专辑八折");
        // The unlock button starts the order screen for a result.
        Backend.click(coupons.findViewById(R.id.coupon_unlock_button));
        ShadowActivity.IntentForResult unlock = shadowOf(coupons).getNextStartedActivityForResult();
        // The started intent carries the id of the order that holds the coupon.
        assertEquals(orderId, unlock.intent.getStringExtra(Constants.ORDER_ID));

        CartOrderActivity order = Backend.open(CartOrderActivity.class, unlock.intent);
        Backend.awaitText(order, "Quartets at Dawn");
        // Leaving the unpaid order asks whether to cancel it, and the dialog's positive button
        // confirms.
        order.onBackPressed();
        Backend.click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Backend.await(order::isFinishing);
        // A successful cancel finishes with RESULT_OK. Passing that code back makes the coupon
        // screen reload.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(order).getResultCode());
        shadowOf(coupons).receiveResult(unlock.intent, shadowOf(order).getResultCode(), null);
        // After the reload, the coupon no longer shows the stub that marks it as held.
        Backend.await(() -> coupons.findViewById(R.id.coupon_stub).getVisibility() == View.GONE);
    }

    /**
     * An order holds every coupon bundled with it: each takes off its own album and shows 解锁 until
     * the order is paid, when both are spent and the paid order can no longer be cancelled.
     */
    @Test
    public void anOrderHoldsEveryCouponItIsGivenUntilItIsPaid() throws Exception {
        User user = Backend.login(context);
        store("coupon/couponPresent/v1/android", new JSONObject().put("sonySelectId", user.getSonySelectId()));
        // Exchanging the code adds the second coupon, 402, which is bound to album 103 below.
        store("coupon/exchangeCouponCode/v1/android", new JSONObject().put("sonySelectId", user.getSonySelectId()).put("couponCode", "HIRES2027"));
        String orderId = store("order/createOrder/v2/android", new JSONObject().put("sonySelectId", user.getSonySelectId())
                .put("goods", new org.json.JSONArray().put(new JSONObject().put("albumId", "101").put("type", "A")).put(new JSONObject().put("albumId", "103").put("type", "A")))
                .put("couponBundles", new org.json.JSONArray().put(new JSONObject().put("couponId", "401").put("goodId", "101"))
                        .put(new JSONObject().put("couponId", "402").put("goodId", "103")))
                .put("payType", "PAY_TYPE_ALIPAY")).getJSONObject("content").getString("orderId");
        CouponActivity coupons = Backend.open(CouponActivity.class, new Intent());
        Backend.awaitText(coupons, "专辑九折");
        // Both rows show the stub, because one order holds both coupons.
        for (String title : new String[] {"专辑八折", "专辑九折"}) {
            assertEquals(View.VISIBLE, row(coupons, title).findViewById(R.id.coupon_stub).getVisibility());
        }
        Backend.click(coupons.findViewById(R.id.coupon_unlock_button));
        Intent unlock = shadowOf(coupons).getNextStartedActivityForResult().intent;
        CartOrderActivity order = Backend.open(CartOrderActivity.class, unlock);
        // The order screen counts 2 coupons in use.
        Backend.awaitText(order, order.getString(R.string.coupon_used, 2));
        Backend.awaitText(order, "¥78.90"); // 48 × 80 / 100 + 45 × 90 / 100

        Backend.start().markPaid(orderId); // paid meanwhile: 取消订单 fails and the order stays paid
        order.onBackPressed();
        Backend.click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Backend.await(order::isFinishing);
        // The cancel fails because the order is already paid, and a toast reports it.
        assertEquals(context.getString(R.string.activity_cart_order_cancel_failed), ShadowToast.getTextOfLatestToast());
        shadowOf(coupons).receiveResult(unlock, android.app.Activity.RESULT_OK, null); // as a payment made there reports
        // After the reload both coupons are spent, so the empty view shows and the list is left
        // without an adapter.
        Backend.await(() -> coupons.findViewById(R.id.coupon_empty).getVisibility() == View.VISIBLE);
        assertNull(((android.widget.ListView) coupons.findViewById(R.id.coupon_list)).getAdapter());
    }

    /**
     * A bought DSD album downloads from its page: the 下载中 tab lists its tracks with their
     * progress, a tap on the ring pauses and resumes one, 删除 drops the others; the album then opens
     * from the 专辑 tab and its .dsf track plays through the local DSD player.
     */
    @Test
    public void aPurchasedAlbumDownloadsAndPlaysFromTheDownloads() throws Exception {
        User user = Backend.login(context);
        // Wi-Fi lets the downloads start without the mobile-data prompt.
        onWifi();
        JSONObject goods = new JSONObject().put("sonySelectId", user.getSonySelectId())
                .put("goods", new org.json.JSONArray().put(new JSONObject().put("albumId", "103").put("type", "A")));
        String orderId = store("order/createOrder/v2/android", goods)
                .getJSONObject("content").getString("orderId");
        // Album 103 is paid at once, so it is already among the purchases.
        Backend.start().markPaid(orderId);
        MyMusicActivity purchases = Backend.open(MyMusicActivity.class, new Intent());
        Backend.awaitText(purchases, "Late Set");
        Backend.clickRow(purchases.findViewById(R.id.album_title));
        MyMusicDetailActivity detail = Backend.open(MyMusicDetailActivity.class, shadowOf(purchases).getNextStartedActivity());
        Backend.awaitText(detail, "Owl Walk");
        assertEquals(255, context.getDrawable(R.color.colorPrimary).getAlpha()); // the page's faded bar leaves the others be
        RecyclerView tracks = detail.findViewById(R.id.mymusic_album_detail_list_view);
        // Ticks every track row that is laid out in the list.
        for (int i = 0; i < tracks.getChildCount(); i++) {
            tap(tracks.getChildAt(i).findViewById(R.id.mymusic_track_name)); // a finger on the track's row ticks it
        }
        Backend.click(detail.findViewById(R.id.floating_bar_batch_download));
        // Three download tasks, one per track of the album.
        Backend.await(() -> Task.listAll(Task.class).size() == 3);
        Backend.click(detail.findViewById(R.id.floating_bar_download_manager));
        DownloadActivity downloads = Backend.open(DownloadActivity.class, shadowOf(detail).getNextStartedActivity());
        // Switches to the downloading tab, where each track appears with a "单曲: " prefix.
        Backend.click(downloads.findViewById(R.id.downloading));
        Backend.awaitText(downloads, "单曲: Last Call");

        // The list rebinds its rows as it refreshes, so each step finds Owl Walk's row anew. The
        // engine reports a track's percent once in 700 reads, so its ring may still show 0 here.
        Backend.await(() -> owlWalk(downloads, R.id.download_progress).isShown());
        // The first tap on Owl Walk's ring frame pauses it, shown by the idle icon; the second tap
        // resumes it.
        Backend.click(owlWalk(downloads, R.id.down_fl));
        Backend.await(() -> owlWalk(downloads, R.id.download_init).isShown());
        Backend.click(owlWalk(downloads, R.id.down_fl));
        Backend.await(() -> !owlWalk(downloads, R.id.download_init).isShown());
        // Deleting the other two tracks leaves Owl Walk as the only download that can finish.
        Backend.click(row(downloads, "单曲: Last Call").findViewById(R.id.task_delete));
        Backend.click(row(downloads, "单曲: Blue Midnight").findViewById(R.id.task_delete));
        Backend.await(() -> !Backend.text(downloads.getWindow().getDecorView()).contains("Blue Midnight"));
        // Exactly one download completes, which is Owl Walk.
        Backend.await(() -> downloaded() == 1);

        Backend.click(downloads.findViewById(R.id.downloaded));
        // Tab 0 of the downloaded section lists albums.
        Backend.click(((TabLayout) downloads.findViewById(R.id.downloaded_type_tabs)).getTabAt(0).view);
        Backend.awaitText(downloads, "已下载：1");
        Backend.clickRow(Backend.find(downloads, "Late Set"));
        AlbumDownloadActivity album = Backend.open(AlbumDownloadActivity.class, shadowOf(downloads).getNextStartedActivity());
        Backend.awaitText(album, "Owl Walk");
        // The home screen starts the player service, which binds the local DSD player once it runs.
        EventBus.getDefault().register(this);
        // The home screen is built and set up here, after the test has registered on EventBus.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Backend.click(row(album, "Owl Walk").findViewById(R.id.rl_item));
        // Waits for a progress event that has both a length and a position past 0.
        Backend.await(() -> progress != null && progress.getCurrent() > 0);
        // Owl Walk's total length as ProgressEvent reports it.
        assertEquals(355000, progress.getTotalDuration());
        // Backend.next returns the PlayActivity that the row tap started.
        Backend.click(Backend.next(PlayActivity.class).findViewById(R.id.play_state)); // the first 暂停 tap pauses
        Backend.await(() -> !CurrentMusicBean.getInstance().isPlay());
        // The screens are closed in reverse order of opening.
        Backend.close(album);
        Backend.close(downloads);
        Backend.close(detail);
    }

    /**
     * Bought FLAC and MP4 (MPEG-H) tracks download from the purchases and play from 我的下载 → 单曲,
     * their time moving; back on the home screen, the mini player shows the last one.
     */
    @Test
    public void downloadedTracksPlayAndTheHomeShowsThePlayer() throws Exception {
        User user = Backend.login(context);
        onWifi();
        // Each entry holds the track id, album title, track name and the duration the player
        // shows.
        String[][] bought = {{"1042", "Morning Songs", "Kettle", "02:58"}, {"1032", "Coastline Symphony", "II. Fog", "09:47"}};
        org.json.JSONArray goods = new org.json.JSONArray();
        for (String[] track : bought) {
            // Type "T" buys a single track rather than an album.
            goods.put(new JSONObject().put("trackId", track[0]).put("type", "T"));
        }
        JSONObject order = new JSONObject().put("sonySelectId", user.getSonySelectId()).put("goods", goods);
        Backend.start().markPaid(store("order/createOrder/v2/android", order)
                .getJSONObject("content").getString("orderId"));
        // The home screen starts the player service; the user leaves it for 我的音乐.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup().pause().stop();
        MyMusicActivity purchases = Backend.open(MyMusicActivity.class, new Intent());
        for (String[] track : bought) {
            Backend.awaitText(purchases, track[1]);
            Backend.clickRow(Backend.find(purchases, track[1]));
            MyMusicDetailActivity detail = Backend.open(MyMusicDetailActivity.class, shadowOf(purchases).getNextStartedActivity());
            Backend.awaitText(detail, track[2]);
            RecyclerView list = detail.findViewById(R.id.mymusic_album_detail_list_view);
            // Ticks the album's only track through its checkbox area.
            Backend.click(list.getChildAt(0).findViewById(R.id.mymusic_track_checked_ll));
            Backend.click(detail.findViewById(R.id.floating_bar_batch_download));
            Backend.close(detail);
        }
        // Both tracks finish downloading before either is played.
        Backend.await(() -> downloaded() == 2);
        for (String[] track : bought) {
            DownloadActivity downloads = Backend.open(DownloadActivity.class, new Intent());
            Backend.click(downloads.findViewById(R.id.downloaded));
            // Tab 2 of the downloaded section lists single tracks.
            Backend.click(((TabLayout) downloads.findViewById(R.id.downloaded_type_tabs)).getTabAt(2).view);
            Backend.awaitText(downloads, track[2]);
            Backend.click(row(downloads, track[2]).findViewById(R.id.rl_item));
            PlayActivity play = Backend.next(PlayActivity.class);
            // The player shows the track's length, for example 02:58 for Kettle.
            Backend.awaitText(play, track[3]);
            TextView time = play.findViewById(R.id.music_play_time);
            // The elapsed time leaves 00:00 once playback runs.
            Backend.await(() -> !"00:00".equals(time.getText().toString()));
            Backend.close(play);
            Backend.close(downloads);
        }
        // The home screen comes back to the foreground, and its mini player shows II. Fog, the
        // last track played.
        home.restart().resume();
        Backend.awaitText(home.get(), "II. Fog");
        assertEquals("Coastal Symphony Orchestra", ((TextView) home.get().findViewById(R.id.mini_player_singer)).getText().toString());
    }

    /**
     * Holds the last ProgressEvent that has a length. It stays null in every test except the DSD
     * one, which registers for events.
     */
    private MusicService.ProgressEvent progress;

    @Subscribe
    public void on(MusicService.ProgressEvent event) {
        // Events without a length are skipped, so progress only holds one that can report both
        // duration and position.
        if (event.getTotalDuration() > 0) {
            progress = event;
        }
    }

    /** Scrolls to the view and taps its middle; the window hands the touch to the view that takes it. */
    private static void tap(View view) {
        // immediate=true scrolls the view into sight without animation before its position is
        // read.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre in window coordinates. A view at (0, 400) sized 1080×120 gives (540,
        // 460).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // The touch goes to the root view, so normal touch routing decides which view takes it, as
        // it would for a finger.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click that the touch handling posts on release.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Owl Walk's row is looked up again on every call.
     */
    private static View owlWalk(android.app.Activity downloads, int id) {
        return row(downloads, "单曲: Owl Walk").findViewById(id);
    }

    /** The list row that shows the text. */
    private static View row(android.app.Activity activity, String text) {
        View row = Backend.find(activity, text);
        // Climbs from the text view until its parent is a list, which gives the whole row. For
        // example, text inside a LinearLayout inside the row climbs twice.
        while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * The album's info screen has a booklet tab and a picture tab. Tapping the download in each
     * queues two downloads, and the finished picture then opens from the downloads list.
     */
    @Test
    public void anAlbumsPictureAndBookletDownloadAndThePictureShows() throws Exception {
        Backend.login(context);
        onWifi();
        AlbumDetailActivity album = Backend.open(AlbumDetailActivity.class, new Intent().putExtra("album_id", 101L));
        Backend.awaitText(album, "Quartets at Dawn");
        Backend.click(album.findViewById(R.id.albumview_info_ll));
        AlbumDetailInfoActivity info = Backend.open(AlbumDetailInfoActivity.class, shadowOf(album).getNextStartedActivity());
        Backend.awaitText(info, context.getString(R.string.album_detail_image));
        // The info screen's fragments are told apart by type to reach each tab's button.
        for (Fragment tab : info.getSupportFragmentManager().getFragments()) {
            if (tab instanceof AlbumInfoFragment) {
                Backend.click(tab.getView().findViewById(R.id.down_fl)); // the booklet
            } else if (tab instanceof AlbumImageFragment) {
                Backend.click(tab.getView().findViewById(R.id.album_image)); // the first picture
            }
        }
        // Both the booklet and the picture must be complete before the downloads list is checked.
        Backend.await(() -> downloaded() == 2);
        DownloadActivity downloads = Backend.open(DownloadActivity.class, new Intent());
        Backend.awaitText(downloads, "图片: 图片 1");
        android.view.View row = Backend.find(downloads.getWindow().getDecorView(), "图片: 图片 1");
        // This is the same climb as row, but it stops only at a RecyclerView parent and starts
        // from the decor view.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        Backend.click(row.findViewById(R.id.down_ll));
        DownloadShowPhotoActivity photo = Backend.open(DownloadShowPhotoActivity.class, shadowOf(downloads).getNextStartedActivity());
        // The picture screen has a drawable loaded into its image view.
        assertNotNull(((ImageView) photo.findViewById(R.id.download_show_photo)).getDrawable());
    }

    /** The phone is on Wi-Fi (on mobile data the app first asks before each download). */
    private void onWifi() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets a connected Wi-Fi network as the active network in the shadow connectivity manager.
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    /**
     * Counts the saved download records whose task is COMPLETE in the download manager. Queued,
     * paused or failed tasks are not counted.
     */
    private static int downloaded() {
        int done = 0;
        for (HiresDownloadDataInfo info : HiresDownloadDataInfo.listAll(HiresDownloadDataInfo.class)) {
            done += DownloadManager.getInstance().getDownloadState(info.getTaskName()) == DownloadState.COMPLETE ? 1 : 0;
        }
        return done;
    }
}
