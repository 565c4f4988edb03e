/*
 * Robolectric tests that drive the settings-related screens against a local backend and check what
 * each action leaves behind. Each test logs in or marks the app launched through Backend, reaches
 * a screen either by navigation or by opening it directly, then presses a preference, button or
 * dialog. Results are read from LocalPreferences, SharedPreferencesUtils, backend answers, started
 * services or shown dialogs. The backend is started once per class and reset after every test, so
 * its state is the only thing the tests share.
 */
package com.dallavo.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.dallavo.R;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.User;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.lorvonor.app.AutoPauseActivity;
import com.lorvonor.app.BindMailActivity;
import com.lorvonor.app.HomeActivity;
import com.lorvonor.app.WrittenOffActivity;
import com.lorvonor.utils.USBUtil;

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

/** Settings: logging out, deleting the account, billing, help pages, the sleep timer and upgrades. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application context from Robolectric, used for login and for every LocalPreferences and
     * SharedPreferencesUtils lookup in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        // Static and run once, before any test of the class, so every test talks to the same
        // started backend.
        Backend.start();
    }

    @After
    public void reset() throws Exception {
        Backend.reset();
    }

    @Test
    public void loggingOutForgetsTheUser() throws Exception {
        Backend.login(context);
        USBUtil.getInstance().registerReceiver(context); // as the home screen does
        // The settings screen is taken from the activity this entry starts rather than opened
        // directly, so the path from the home screen is part of the test.
        Backend.me("设置");
        SettingsActivity settings = Backend.next(SettingsActivity.class);
        Backend.press(settings, "pref_key_loginout");
        // Logging out must clear the stored login flag and also close the settings screen.
        assertFalse(LocalPreferences.getInstance(context).getLoginFlag());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aDeletedAccountCannotLogInAgain() throws Exception {
        Backend.login(context);
        WrittenOffActivity writtenOff = Backend.open(WrittenOffActivity.class, new Intent());
        Backend.click(writtenOff.findViewById(R.id.btn_written_off));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until the screen finishes instead of asserting at once, since the screen closes
        // only after deletion completes.
        Backend.await(writtenOff::isFinishing);
        assertFalse(LocalPreferences.getInstance(context).getLoginFlag());
        // Logs in again with the same phone and password. The expected code "0" here contrasts
        // with the "1" that the mail-code test gets for an account that still exists.
        JSONObject login = Backend.post("user/login", new JSONObject().put("header", new JSONObject())
                .put("content", new JSONObject().put("phone", Backend.phone).put("password", "secret1")));
        assertEquals("0", login.getJSONObject("result").getString("code"));
    }

    /** The mail form's code request asks for a mail code; the account stays. */
    @Test
    public void askingForAMailCodeKeepsTheAccount() throws Exception {
        Backend.login(context);
        BindMailActivity mail = Backend.open(BindMailActivity.class, new Intent());
        ((android.widget.EditText) mail.findViewById(R.id.edit_mail)).setText("user@example.com");
        ((android.widget.EditText) mail.findViewById(R.id.edit_pic)).setText("1234");
        Backend.click(mail.findViewById(R.id.btn_mail));
        // The form gives no signal once its request is answered, so the test simply waits one
        // second of wall-clock time.
        long answered = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > answered);
        JSONObject login = Backend.post("user/login", new JSONObject().put("header", new JSONObject())
                .put("content", new JSONObject().put("phone", Backend.phone).put("password", "secret1")));
        assertEquals("1", login.getJSONObject("result").getString("code"));
    }

    @Test
    public void automaticRenewalCanBeCancelled() throws Exception {
        User user = Backend.login(context);
        // Creates a membership order for grade "300" and reads the new orderId from the answer's
        // content.
        String orderId = Backend.post("streaming/member/createOrder", new JSONObject().put("header", new JSONObject())
                .put("content", new JSONObject().put("sonySelectId", user.getSonySelectId()).put("grade", "300")))
                .getJSONObject("content").getString("orderId");
        // The pay data is requested first, and then the order is marked paid on the backend, so
        // the later isVip answer reports an active renewal.
        Backend.call("getAliPayData", user, new JSONObject().put("orderId", orderId).put("payType", "PAY_TYPE_ALIPAY"));
        Backend.start().markPaid(orderId);
        // Converts the isVip content into a VipBean with Gson and stores it; getIsRenewal reads
        // from this stored bean.
        SharedPreferencesUtils.getInstance(context).putUserVipBean(new com.google.gson.Gson().fromJson(
                Backend.call("isVip", user, new JSONObject()).getJSONObject("content").toString(), com.dallavo.universal.bean.VipBean.class));
        assertTrue(SharedPreferencesUtils.getInstance(context).getIsRenewal());

        PaySettingsActivity pay = Backend.open(PaySettingsActivity.class, new Intent());
        // Finds the preference by key in the PreferenceFragment placed at android.R.id.content.
        // While renewal is active, its title must be the cancel label.
        assertEquals("取消支付宝连续包月", ((android.preference.PreferenceFragment) pay.getFragmentManager()
                .findFragmentById(android.R.id.content)).findPreference("pref_key_auto").getTitle().toString());
        Backend.press(pay, "pref_key_auto");
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancellation is confirmed asynchronously, so the test waits until the stored renewal
        // flag turns false.
        Backend.await(() -> !SharedPreferencesUtils.getInstance(context).getIsRenewal());
        // The order list must then show the order's grade label and its pay channel.
        OrderListActivity orders = Backend.open(OrderListActivity.class, new Intent());
        Backend.awaitText(orders, "PREMIUM");
        Backend.awaitText(orders, "支付宝");
    }

    @Test
    public void helpOpensTheHelpPage() {
        // The extra value 1 selects the help page; the check covers only the end of the loaded
        // URL, so the host may vary.
        PageWebViewActivity help = Backend.open(PageWebViewActivity.class, new Intent().putExtra("page_web_view_type", 1));
        WebView page = help.findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/settings/help.html"));
    }

    @Test
    public void theSleepTimerAsksThePlayerToStop() throws Exception {
        Backend.login(context);
        USBUtil.getInstance().registerReceiver(context); // as the home screen does
        Backend.me("设置");
        Backend.press(Backend.next(SettingsActivity.class), "pref_auto_pause");
        AutoPauseActivity timer = Backend.next(AutoPauseActivity.class);
        Backend.awaitText(timer, "30分钟后");
        Backend.clickRow(Backend.find(timer, "30分钟后"));
        // Choosing the 30-minute row starts a service. That intent carries command 9 and 30 × 60 =
        // 1800 seconds.
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(9, command.getIntExtra("command", -1));
        assertEquals(30 * 60, command.getIntExtra("second", -1));
    }

    @Test
    public void theHomeOffersANewerVersion() {
        Backend.launched(context);
        HomeActivity home = Backend.open(HomeActivity.class, new Intent());
        // The home screen asks for the latest version; the test waits until the stored version
        // code becomes 30700 and then until a dialog is showing.
        Backend.await(() -> LocalPreferences.getInstance(context).getVersion().getVersionCode() == 30700);
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
