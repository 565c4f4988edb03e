package com.dallavo.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.models.db.bean.CartGoods;
import com.dallavo.models.db.bean.User;
import com.download.lb.assist.DownloadState;
import com.download.lb.core.DownloadManager;
import com.download.lb.database.Task;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying in the store: checkout, the purchases list and downloading what was bought. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void reset() throws Exception {
        Backend.reset();
    }

    private static CartGoods album(String id) {
        CartGoods goods = new CartGoods();
        goods.setAlbumId(id);
        goods.setType("A");
        return goods;
    }

    @Test
    public void checkoutMakesAnOrderThatOnlyPaymentTurnsIntoAPurchase() throws Exception {
        User user = Backend.login(context);
        album("101").save();
        MainActivity store = Backend.open(MainActivity.class, new Intent());
        Backend.click(store.findViewById(R.id.fab));
        CartActivity cart = Backend.open(CartActivity.class, shadowOf(store).getNextStartedActivity());
        Backend.awaitText(cart, "Quartets at Dawn");
        Backend.click(cart.findViewById(R.id.settlement_btn));
        Intent order = shadowOf(cart).getNextStartedActivity();
        assertEquals(CartOrderActivity.class.getName(), order.getComponent().getClassName());

        CartOrderActivity checkout = Backend.open(CartOrderActivity.class, order);
        Backend.awaitText(checkout, "¥48.00");
        Backend.click(checkout.findViewById(R.id.settlement_btn));
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Backend.click(pay.getContentView().findViewById(R.id.pay_type_alipay));
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        String orderId = Backend.start().latestOrder(user.getSonySelectId(), false);
        assertNotNull(orderId);
        JSONObject status = Backend.call("getDownOrderStatus", user, new JSONObject().put("orderId", orderId));
        assertEquals("UNPAID", status.getJSONObject("content").getString("status"));

        Backend.start().markPaid(orderId);
        Backend.awaitText(Backend.open(MyMusicActivity.class, new Intent()), "Quartets at Dawn");
    }

    @Test
    public void aPurchasedAlbumDownloads() throws Exception {
        User user = Backend.login(context);
        onWifi();
        JSONObject goods = new JSONObject().put("sonySelectId", user.getSonySelectId())
                .put("goods", new org.json.JSONArray().put(new JSONObject().put("albumId", "103").put("type", "A")));
        String orderId = Backend.post("order/createOrder/v2/android", new JSONObject().put("header", new JSONObject()).put("content", goods))
                .getJSONObject("content").getString("orderId");
        Backend.start().markPaid(orderId);
        MyMusicActivity purchases = Backend.open(MyMusicActivity.class, new Intent());
        Backend.awaitText(purchases, "Late Set");
        Backend.clickRow(purchases.findViewById(R.id.album_title));
        MyMusicDetailActivity detail = Backend.open(MyMusicDetailActivity.class, shadowOf(purchases).getNextStartedActivity());
        Backend.awaitText(detail, "Owl Walk");
        RecyclerView tracks = detail.findViewById(R.id.mymusic_album_detail_list_view);
        for (int i = 0; i < tracks.getChildCount(); i++) {
            Backend.click(tracks.getChildAt(i).findViewById(R.id.mymusic_track_checked_ll));
        }
        Backend.click(detail.findViewById(R.id.floating_bar_batch_download));
        Backend.await(() -> downloaded() == 3);
        for (Task task : Task.listAll(Task.class)) {
            File file = new File(task.getSaveAddress());
            assertTrue(file + " is missing", file.isFile() && file.length() > 44);
        }
        Backend.close(detail);
        Backend.awaitText(Backend.open(DownloadActivity.class, new Intent()), "Last Call");
    }

    /** The phone is on Wi-Fi (on mobile data the app first asks before each download). */
    private void onWifi() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    private static int downloaded() {
        int done = 0;
        for (HiresDownloadDataInfo info : HiresDownloadDataInfo.listAll(HiresDownloadDataInfo.class)) {
            done += DownloadManager.getInstance().getDownloadState(info.getTaskName()) == DownloadState.COMPLETE ? 1 : 0;
        }
        return done;
    }
}
