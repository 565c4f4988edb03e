/*
 * Robolectric tests of account flows, driven through the app's screens and checked against Backend
 * with JSON posts. Most tests log in with Backend.login or Backend.member. They open screens with
 * Backend.open or follow a started one with Backend.next, click views, then wait with await or
 * awaitText for asynchronous work before asserting. The call helper lets a test read or change
 * backend state the UI does not show, such as order status, membership grade and unread counts.
 * Backend.reset runs after each test.
 */
package com.lorvonor.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dallavo.R;
import com.dallavo.activities.FeedbackActivity;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.activities.LoginWebViewActivity;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.User;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.huawei.petalpaysdk.pay.PayTaskActivity;
import com.huawei.petalpaysdk.webpay.PayWebviewActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;
import wendu.webviewjavascriptbridge.WVJBWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user's account: login, membership and its badge, purchase, coupons, messages and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void reset() throws Exception {
        Backend.reset();
    }

    /**
     * Sends {header:{sonySelectId:user}, content:...} to the backend. Login and order creation
     * pass an empty user and carry the id inside content instead.
     */
    private static JSONObject call(String path, String user, JSONObject content) throws Exception {
        return Backend.post(path, new JSONObject().put("header", new JSONObject().put("sonySelectId", user)).put("content", content));
    }

    @Test
    public void theLoginPageHandsTheUserToTheApp() throws Exception {
        // No user logs in here. Tapping the membership row leads to LoginPlatformListActivity,
        // then to the phone login web page.
        Backend.launched(context);
        Backend.click(Backend.open(MembershipActivity.class, new Intent()).findViewById(R.id.membership_layout));
        Backend.click(Backend.next(LoginPlatformListActivity.class).findViewById(R.id.login_phone_number_text));
        LoginWebViewActivity login = Backend.next(LoginWebViewActivity.class);
        // The login answer is fetched straight from the backend and handed to saveUserInfo, as the
        // page would hand it. Phone 13800000000 becomes sonySelectId u13800000000.
        JSONObject answer = call("user/login", "", new JSONObject().put("phone", "13800000000").put("password", "hires123"));
        login.saveUserInfo(answer.toString());
        // The activity finishes once the user is stored. Waiting on isFinishing makes the
        // preference checks run after the save.
        Backend.await(login::isFinishing);
        assertTrue(LocalPreferences.getInstance(context).getLoginFlag());
        assertEquals("u13800000000", LocalPreferences.getInstance(context).getUser().getSonySelectId());
        assertTrue(SharedPreferencesUtils.getInstance(context).getUserOverdue());
    }

    @Test
    public void aMembershipOrderStaysUnpaidUntilPaid() throws Exception {
        User user = Backend.login(context);
        // The grade 200 order is created on the backend first, so the members page has an order to
        // pay.
        String orderId = call("streaming/member/createOrder", "", new JSONObject().put("sonySelectId", user.getSonySelectId()).put("grade", "200"))
                .getJSONObject("content").getString("orderId");
        WVJBWebView page = findWebView(membersArea());
        // Calls the page's callAndroid handler with type 6 and the orderId. This opens the pop-up
        // of pay methods that the next line waits for.
        page.call("callAndroid", new JSONObject().put("type", 6).put("orderId", orderId).toString(), "");
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing ll_alipay ends in a dialog, but nothing marks the order paid, so the backend
        // still reports UNPAID.
        Backend.click(pay.getContentView().findViewById(R.id.ll_alipay));
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        JSONObject status = call("streaming/getOrderSatus/v1/android", user.getSonySelectId(), new JSONObject().put("orderId", orderId));
        assertEquals("UNPAID", status.getJSONObject("content").getString("status"));

        // markPaid sets the order paid on the backend without going through the app. isVip then
        // reports the ordered grade of 200.
        Backend.start().markPaid(orderId);
        JSONObject vip = call("streaming/isVip/v1/android", user.getSonySelectId(), new JSONObject()).getJSONObject("content");
        assertEquals(200, vip.getInt("grade"));
    }

    @Test
    public void aPremiumMemberSeesThePremiumBadge() throws Exception {
        // member(context, 300) sets up a logged-in member of grade 300, and the test expects that
        // grade to show as Premium.
        Backend.member(context, 300);
        MembershipActivity membership = Backend.open(MembershipActivity.class, new Intent());
        // The badge is set only after an asynchronous load, so the test waits for VISIBLE instead
        // of reading it at once.
        Backend.await(() -> membership.findViewById(R.id.is_premium).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, membership.findViewById(R.id.is_Plus).getVisibility());
    }

    /** The members area as the user opens it: the Me screen's 会员中心. */
    private static WebActivity membersArea() {
        // Tapping membership_vip starts WebActivity, which Backend.next then opens.
        Backend.click(Backend.open(MembershipActivity.class, new Intent()).findViewById(R.id.membership_vip));
        return Backend.next(WebActivity.class);
    }

    private static WVJBWebView findWebView(WebActivity web) throws Exception {
        // mWebView is private, so it is read through reflection. Tests can then call the page's
        // JavaScript bridge handlers directly.
        java.lang.reflect.Field field = WebActivity.class.getDeclaredField("mWebView");
        field.setAccessible(true);
        return (WVJBWebView) field.get(web);
    }

    @Test
    public void aRedeemedCodeBringsItsExperienceCoupon() throws Exception {
        Backend.login(context);
        Backend.me("优惠券");
        DiscountCouponActivity coupons = Backend.next(DiscountCouponActivity.class);
        // The first load of the experience list lands before the code is typed, so it can't replace the list that the redeem reloads.
        Backend.await(() -> ((androidx.recyclerview.widget.RecyclerView) coupons.findViewById(R.id.rv_experience_coupon)).getAdapter() != null);
        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText("WELCOME-2027");
        // btn_conversion redeems the typed code. The experience list must then show the redeemed
        // coupon, and a success toast must appear.
        Backend.click(coupons.findViewById(R.id.btn_conversion));
        Backend.awaitText(coupons, "7 天会员体验");
        assertEquals(coupons.getString(R.string.coupon_code_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDiscountCouponOpensItsOrder() throws Exception {
        User user = Backend.login(context);
        DiscountCouponActivity coupons = Backend.open(DiscountCouponActivity.class, new Intent());
        // The coupon list loads from the backend, so the test waits for the coupon's text before
        // tapping unlock.
        Backend.awaitText(coupons, "月度会员立减 5 元");
        Backend.click(coupons.findViewById(R.id.coupon_unlock_button));
        // Unlocking starts an activity whose url extra carries the new order's id as the orderId
        // query parameter. The backend then reports that order's paymentAmount as 10.00.
        String orderId = Uri.parse(shadowOf(coupons).getNextStartedActivity().getStringExtra("url")).getQueryParameter("orderId");
        JSONObject order = call("streaming/getOrderInfo/v1/android", user.getSonySelectId(), new JSONObject().put("orderId", orderId));
        assertEquals("10.00", order.getJSONObject("content").getString("paymentAmount"));
    }

    @Test
    public void readingAMessageMarksItRead() throws Exception {
        User user = Backend.login(context);
        Backend.me("通知");
        MessageListActivity messages = Backend.next(MessageListActivity.class);
        Backend.awaitText(messages, "欢迎使用");
        Backend.click(messages.findViewById(R.id.ll_item));
        // The wait ends only when the backend itself reports unreadCount 1, so the read mark must
        // reach the server and not just the list.
        Backend.await(() -> unread(user) == 1);
    }

    @Test
    public void aMessageOpensItsAlbum() throws Exception {
        Backend.login(context);
        MessageListActivity messages = Backend.open(MessageListActivity.class, new Intent());
        Backend.awaitText(messages, "新专辑上架");
        // find returns the text view. Climbing parents until the direct parent is the RecyclerView
        // gives this message's whole row, so ll_item is taken from that row and not from the
        // list's first row.
        View row = Backend.find(messages.getWindow().getDecorView(), "新专辑上架");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        Backend.click(row.findViewById(R.id.ll_item));
        // The row tap opens a dialog. Its tv_look button starts MusicAlbumActivity with the
        // message's album_id of 102.
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_look));
        Intent album = shadowOf(messages).getNextStartedActivity();
        assertEquals(MusicAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(102, album.getIntExtra("album_id", -1));
    }

    /**
     * Turns call's checked exceptions into unchecked ones, so unread can run inside an await
     * condition lambda.
     */
    private static int unread(User user) {
        try {
            return call("streaming/getMessages/v1/android", user.getSonySelectId(), new JSONObject()).getJSONObject("content").getInt("unreadCount");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void feedbackIsSent() throws Exception {
        Backend.login(context);
        Backend.me("意见与反馈");
        FeedbackActivity feedback = Backend.next(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.edit_feedback_content)).setText("播放页的音质切换很好用");
        ((EditText) feedback.findViewById(R.id.edit_email_address)).setText("listener@example.com");
        // Both fields are filled before submitting. Success finishes the screen and shows
        // toast_submit_success.
        Backend.click(feedback.findViewById(R.id.text_submit));
        Backend.await(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.toast_submit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void petalPayWithoutTheWalletOpensItsPayPageAndLeavesTheOrderUnpaid() throws Exception {
        User user = Backend.login(context);
        String orderId = call("streaming/member/createOrder", "", new JSONObject().put("sonySelectId", user.getSonySelectId()).put("grade", "200"))
                .getJSONObject("content").getString("orderId");
        WebActivity web = membersArea();
        // The same type 6 bridge call opens the pay method pop-up, and ll_huawei picks Petal Pay.
        findWebView(web).call("callAndroid", new JSONObject().put("type", 6).put("orderId", orderId).toString(), "");
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        Backend.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_huawei));
        Intent[] task = new Intent[1];
        // The lambda stores the started intent in a one-slot array, because a local it captures
        // must be effectively final.
        Backend.await(() -> (task[0] = shadowOf(web).getNextStartedActivity()) != null);
        // The recorded intents are opened by hand, first PayTaskActivity and then the page it
        // starts, so the flow can continue from one screen to the next.
        PayTaskActivity payTask = Backend.open(PayTaskActivity.class, task[0]);
        Intent pageIntent = shadowOf(payTask).getNextStartedActivity();
        PayWebviewActivity payPage = Backend.open(PayWebviewActivity.class, pageIntent);
        // The pay page is loaded as Base64 data. Decoded, it is a form whose action must point at
        // the backend's petalpay/createOrder.
        String form = new String(Base64.decode(shadowOf(payPage.mWebView).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(form, form.contains("action=\"" + System.getProperty("dallavo.api.host") + "petalpay/createOrder\""));
        // Backing out of the pay page yields a result intent, which is handed to PayTaskActivity
        // with receiveResult. A dialog follows, and the order is still UNPAID.
        payPage.onBackPressed();
        shadowOf(payTask).receiveResult(pageIntent, Activity.RESULT_OK, shadowOf(payPage).getResultIntent());
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        JSONObject status = call("streaming/getOrderSatus/v1/android", user.getSonySelectId(), new JSONObject().put("orderId", orderId));
        assertEquals("UNPAID", status.getJSONObject("content").getString("status"));
    }
}
