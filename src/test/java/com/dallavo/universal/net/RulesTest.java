/*
 * Robolectric tests that drive the app's response callback, its stream-address signing, the store
 * request manager and the cart limit against the Backend started once per class. Callback is used
 * directly, not through a screen: answer builds a successful Retrofit Response from JSON with
 * Gson, and the test passes it to onResponse. The events list collects error events from EventBus,
 * but only in a test that registers this instance. After each test, reset unregisters this
 * instance and calls Backend.reset, so no subscription carries into the next test.
 */
package com.dallavo.universal.net;

import android.content.Context;

import com.dallavo.R;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.db.bean.CartGoods;
import com.dallavo.models.db.bean.User;
import com.dallavo.models.http.bean.CouponContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.universal.bean.HomeBean;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.bean.VipBean;
import com.dallavo.universal.utils.NativeUtils;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvonor.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the network layers and the cart rest on: answer codes, encrypted answers, stream addresses, limits. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by on() only while a test has registered this instance, so index 0 is the first error
     * event of that test.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Runs once, before any test, so every test and the request manager talk to the same running
     * backend.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void reset() throws Exception {
        // This also runs after tests that never registered; unregistering every time keeps this
        // instance from collecting events in the next test.
        EventBus.getDefault().unregister(this);
        Backend.reset();
    }

    /**
     * Receives the error event that Callback posts. The test reads events right after onResponse
     * returns, so the event must be delivered on the posting thread.
     */
    @Subscribe
    public void on(AppConfig.CallbackErrorEvent event) {
        events.add(event);
    }

    /**
     * Gson reads the JSON with the TypeToken's full generic type, so content becomes a T rather
     * than a map. The Response is a success, so Callback sees a good HTTP answer and judges only
     * the body's result code.
     */
    private static <T> Response<ResponseBean<T>> answer(String json, TypeToken<ResponseBean<T>> type) {
        return Response.success(new Gson().<ResponseBean<T>>fromJson(json, type.getType()));
    }

    @Test
    public void code999OnTheHomeStopsWithTheServersMessage() {
        // Only this test registers, so events holds just the error from the code 999 answer.
        EventBus.getDefault().register(this);
        List<HomeBean> delivered = new ArrayList<>();
        // The Call argument is null, and the body has result code 999 with an empty content
        // object.
        new Callback<HomeBean>() {
            @Override
            public void onSuccess(HomeBean result) {
                delivered.add(result);
            }
        }.onResponse(null, answer("{\"result\":{\"code\":999,\"msg\":\"系统维护中\"},\"content\":{}}", new TypeToken<ResponseBean<HomeBean>>() {
        }));
        // Code 999 must not reach onSuccess, even though content is present.
        assertTrue(delivered.isEmpty());
        assertEquals("系统维护中", ((AppConfig.CallbackErrorEvent) events.get(0)).getMsg());
    }

    @Test
    public void anEncryptedAnswerIsReadWithTheAppsKey() {
        // The key is built in the same order the app uses: AES_SERCRET, then NativeUtils.getA(0),
        // then KEY_USER_ABC. The IV comes from NativeUtils.getIV(0).
        String key = AESUtils.AES_SERCRET + NativeUtils.getA(0) + SharedPreferencesUtils.KEY_USER_ABC;
        String sealed = AESUtils.encrypt("{\"grade\":200,\"gradeName\":\"PREMIUM\"}", key, NativeUtils.getIV(0));
        List<VipBean> delivered = new ArrayList<>();
        // With contentEncryption true, the callback decrypts content.encrypcontent and parses the
        // plain JSON as VipBean, so the sealed grade 200 comes back from getGrade().
        new Callback<VipBean>() {
            @Override
            public void onSuccess(VipBean result) {
                delivered.add(result);
            }
        }.onResponse(null, answer("{\"result\":{\"code\":1},\"contentEncryption\":true,\"content\":{\"encrypcontent\":\"" + sealed + "\"}}",
                new TypeToken<ResponseBean<VipBean>>() {
                }));
        assertEquals(200, delivered.get(0).getGrade());
        // An answer sealed with another key reaches the failure callback, not onSuccess.
        List<Integer> failures = new ArrayList<>();
        // The answer has the same shape but is encrypted with a different key. onFailure is
        // overridden here so the failure can be counted.
        new Callback<VipBean>() {
            @Override
            public void onSuccess(VipBean result) {
                delivered.add(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                failures.add(errorCode);
            }
        }.onResponse(null, answer("{\"result\":{\"code\":1},\"contentEncryption\":true,\"content\":{\"encrypcontent\":\""
                + AESUtils.encrypt("{\"grade\":200}", "another key 0123", NativeUtils.getIV(0)) + "\"}}",
                new TypeToken<ResponseBean<VipBean>>() {
                }));
        // delivered still holds only the first result, because the failed decrypt added nothing.
        assertEquals(1, delivered.size());
        assertEquals(1, failures.size());
    }

    @Test
    public void aSignedStreamAddressKeepsTheServersPort() throws Exception {
        // dallavo.api.host is the backend's base address, and the path of a stream segment is
        // appended to it.
        String segment = System.getProperty("dallavo.api.host") + "files/stream/1001/0.wav";
        String signed = AESUtils.authEncrypt(segment, "key");
        // authEncrypt puts two path segments after the host and port: twelve digits, then 32
        // lowercase hex characters. The port must survive the signing. The signed text is the
        // failure message, so a mismatch shows it.
        assertTrue(signed, signed.matches("http://127\\.0\\.0\\.1:\\d+/\\d{12}/[0-9a-f]{32}/files/stream/1001/0\\.wav"));
        // Fetching the signed address proves the backend accepts the signature. A WAV body starts
        // with the four bytes RIFF.
        HttpURLConnection connection = (HttpURLConnection) new URL(signed).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals(200, connection.getResponseCode());
            assertEquals("RIFF", new String(in.readNBytes(4), "US-ASCII"));
        }
    }

    @Test
    public void aStoreAnswerOtherThanCode1IsAnError() throws Exception {
        User user = Backend.login(context);
        List<String> outcomes = new ArrayList<>();
        HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<CouponContent>> callback = new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<CouponContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<CouponContent> response) {
                outcomes.add("success");
            }

            @Override
            public void onError(String message) {
                outcomes.add("error");
            }
        };
        DataRequestManager requests = new DataRequestManager(context);
        // The same coupon request is sent twice for one user. The first answer must reach
        // onSuccess and the second onError, which is the case of a store code other than 1.
        requests.getCouponPresent(user.getSonySelectId(), "imei", callback);
        // Requests finish asynchronously. Waiting for each outcome before sending the next request
        // fixes the order of the list.
        Backend.await(() -> outcomes.size() == 1);
        requests.getCouponPresent(user.getSonySelectId(), "imei", callback);
        Backend.await(() -> outcomes.size() == 2);
        assertEquals("[success, error]", outcomes.toString());
    }

    @Test
    public void theCartHoldsAtMost99Goods() {
        Backend.launched(context);
        // 98 rows are saved first. A check for 1 more gives 99, which is allowed; a check for 2
        // more gives 100, which is refused.
        for (int i = 0; i < 98; i++) {
            CartGoods goods = new CartGoods();
            goods.setAlbumId(String.valueOf(i));
            goods.setType("A");
            goods.save();
        }
        assertTrue(CartGoods.checkCartGoodsCountLimit(context, 1));
        assertFalse(CartGoods.checkCartGoodsCountLimit(context, 2));
        // The refused check also shows the cart_count_limit toast.
        assertEquals(context.getString(R.string.cart_count_limit), ShadowToast.getTextOfLatestToast());
    }
}
