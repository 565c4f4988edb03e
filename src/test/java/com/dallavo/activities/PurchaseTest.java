package com.dallavo.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.fragments.AlbumImageFragment;
import com.dallavo.fragments.AlbumInfoFragment;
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

/** Buying in the store: checkout, the purchases list, downloading what was bought, an album's pictures and booklet. */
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
        CartActivity cart = Backend.open(CartActivity.class, new Intent());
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
        MyMusicDetailActivity detail = Backend.open(MyMusicDetailActivity.class, new Intent()
                .putExtra("album_id", 103L).putExtra("good_type", "A").putExtra("order_id", orderId)
                .putExtra("purchased_date", "2026-12-16"));
        Backend.awaitText(detail, "Owl Walk");
        Backend.click(detail.findViewById(R.id.album_detail_selectall_check_ll));
        Backend.click(detail.findViewById(R.id.floating_bar_batch_download));
        Backend.await(() -> downloaded() == 3);
        for (Task task : Task.listAll(Task.class)) {
            File file = new File(task.getSaveAddress());
            assertTrue(file + " is missing", file.isFile() && file.length() > 44);
        }
        Backend.close(detail);
        Backend.awaitText(Backend.open(DownloadActivity.class, new Intent()), "Last Call");
    }

    @Test
    public void anAlbumsPictureAndBookletDownloadAndThePictureShows() throws Exception {
        Backend.login(context);
        onWifi();
        AlbumDetailActivity album = Backend.open(AlbumDetailActivity.class, new Intent().putExtra("album_id", 101L));
        Backend.awaitText(album, "Quartets at Dawn");
        Backend.click(album.findViewById(R.id.albumview_info_ll));
        AlbumDetailInfoActivity info = Backend.open(AlbumDetailInfoActivity.class, shadowOf(album).getNextStartedActivity());
        Backend.awaitText(info, context.getString(R.string.album_detail_image));
        for (Fragment tab : info.getSupportFragmentManager().getFragments()) {
            if (tab instanceof AlbumInfoFragment) {
                Backend.click(tab.getView().findViewById(R.id.down_fl)); // the booklet
            } else if (tab instanceof AlbumImageFragment) {
                Backend.click(tab.getView().findViewById(R.id.album_image)); // the first picture
            }
        }
        Backend.await(() -> downloaded() == 2);
        DownloadActivity downloads = Backend.open(DownloadActivity.class, new Intent());
        Backend.awaitText(downloads, "图片: 图片 1");
        android.view.View row = Backend.find(downloads.getWindow().getDecorView(), "图片: 图片 1");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        Backend.click(row.findViewById(R.id.down_ll));
        DownloadShowPhotoActivity photo = Backend.open(DownloadShowPhotoActivity.class, shadowOf(downloads).getNextStartedActivity());
        assertNotNull(((ImageView) photo.findViewById(R.id.download_show_photo)).getDrawable());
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
