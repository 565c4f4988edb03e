package standin;

import android.os.Looper;

import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.User;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stand-in backend at the app's API host (dallavo.api.host), and waiting for its answers. */
public final class Backend {
    private static BackendServer server;
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Backend() {
    }

    /** Starts the backend once per JVM, on the port of the host the app is built to call. */
    public static synchronized BackendServer start() {
        // The app's own services bind as on a device: created, their onBind binder handed over.
        System.setProperty("robolectric.bindRealServices", "true");
        if (server == null) {
            try {
                int port = URI.create(System.getProperty("dallavo.api.host")).getPort();
                server = new BackendServer(port, new File("."));
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** App singletons that keep the previous test's context or files. */
    private static final String[] SINGLETONS = {
            "com.dallavo.database.DataBaseHelper", "com.dallavo.universal.utils.Database",
            "com.dallavo.models.LocalPreferences", "com.dallavo.universal.utils.SharedPreferencesUtils",
            "com.dallavo.downloadservice.HiresDownloadManager",
            "com.dallavo.downloadservice.DownloadAuditionHelper", "com.lorvonor.logic.CurrentMusicBean",
            "com.lorvonor.service.USBReceiver"};

    /** Drops the app's singletons after a test, so the next test's app starts as a fresh install. */
    public static void reset() throws Exception {
        opened.clear();
        com.lorvonor.AppConfig.mDeviceID = 0;
        com.lorvonor.AppConfig.isDacConnect = -1;
        java.lang.reflect.Field registered = com.lorvonor.utils.USBUtil.class.getDeclaredField("registered");
        registered.setAccessible(true);
        registered.set(com.lorvonor.utils.USBUtil.getInstance(), false);
        // Butter Knife lets one click through per frame; the frame that lets the next through is
        // dropped with the test's looper.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName(name);
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (java.lang.reflect.Modifier.isStatic(modifiers) && !java.lang.reflect.Modifier.isFinal(modifiers)
                        && field.getType() == type) {
                    field.setAccessible(true);
                    Object instance = field.get(null);
                    if (instance instanceof android.database.sqlite.SQLiteOpenHelper) {
                        ((android.database.sqlite.SQLiteOpenHelper) instance).close();
                    }
                    field.set(null, null);
                }
            }
        }
    }

    private static String screen() {
        android.app.Activity activity = currentActivity;
        return activity == null ? "" : text(activity.getWindow().getDecorView());
    }

    /** The activity that awaitText last looked at. */
    private static android.app.Activity currentActivity;

    /** Runs the main looper until the condition holds; network answers arrive on it. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; the screen shows:\n" + screen());
            }
            // The app's clock moves with the wait, so its delayed work runs as it would.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity as the app would, with the intent's extras. */
    public static <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = org.robolectric.Robolectric.buildActivity(type,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup();
        opened.add(controller);
        return controller.get();
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Closes the screen as the user leaving it does. */
    public static void close(android.app.Activity activity) {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Taps the view as a user would: one tap per frame, as Butter Knife's listeners expect. */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list row that holds the view. */
    public static void clickRow(android.view.View inRow) {
        android.view.View row = inRow;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        click(row);
    }

    /** The shown text view whose text starts with the words, in layout order. */
    public static android.widget.TextView find(android.app.Activity activity, String words) {
        return find(activity.getWindow().getDecorView(), words);
    }

    public static android.widget.TextView find(android.view.View view, String words) {
        if (view instanceof android.widget.TextView && view.isShown() && ((android.widget.TextView) view).getText().toString().startsWith(words)) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.TextView found = find(((android.view.ViewGroup) view).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the screen that the last tap started, which must be of the type. */
    public static <T extends android.app.Activity> T next(Class<T> type) {
        android.content.Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return open(type, intent);
    }

    /** Opens the Me screen and taps its row (通知, 优惠券, 设置, ...), as the user does from home. */
    public static com.lorvonor.app.MembershipActivity me(String row) {
        com.lorvonor.app.MembershipActivity me = open(com.lorvonor.app.MembershipActivity.class, new android.content.Intent());
        clickRow(find(me, row));
        return me;
    }

    /** Taps the preference on the screen's preference list. */
    public static void press(android.app.Activity activity, String key) {
        android.preference.PreferenceFragment fragment = (android.preference.PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        android.preference.Preference preference = fragment.findPreference(key);
        android.widget.ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity's window shows the text. */
    public static void awaitText(android.app.Activity activity, String text) {
        currentActivity = activity;
        await(() -> text(activity.getWindow().getDecorView()).contains(text));
    }

    /** The texts of the views that show, in layout order. */
    public static String text(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView && view.isShown()) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(text(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** What the launcher does once the user agrees: consent stored, the local databases opened. */
    public static void launched(android.content.Context context) {
        com.dallavo.database.DataBaseHelper.getInstance(context).updatePrivacy("whole");
        com.lorvonor.AppConfig.setupDatabase();
        com.dallavo.universal.utils.Database.register(com.lorvonor.AppConfig.instance);
    }

    /** The phone of the user that login registered last (its password is "secret1"). */
    public static String phone;

    /** Registers a fresh user on the backend and logs the app in as that user, as the login page does. */
    public static User login(android.content.Context context) throws Exception {
        start();
        phone = "139" + String.format("%08d", phones.incrementAndGet());
        JSONObject content = new JSONObject().put("phone", phone).put("password", "secret1").put("name", "tester");
        JSONObject answer = post("user/register", new JSONObject().put("header", new JSONObject()).put("content", content));
        JSONObject json = answer.getJSONObject("content").getJSONObject("user");
        User user = new User();
        user.setSonySelectId(json.getString("sonySelectId"));
        user.setUserName(json.getString("userName"));
        LocalPreferences.getInstance(context).setUser(user);
        LocalPreferences.getInstance(context).setLoginFlag(true);
        launched(context);
        return user;
    }

    /** Logs in a fresh user whose membership of the grade is paid (the payment a test stands in for). */
    public static User member(android.content.Context context, int grade) throws Exception {
        User user = login(context);
        JSONObject content = new JSONObject().put("sonySelectId", user.getSonySelectId()).put("grade", String.valueOf(grade));
        String orderId = post("streaming/member/createOrder", new JSONObject().put("header", new JSONObject()).put("content", content))
                .getJSONObject("content").getString("orderId");
        server.markPaid(orderId);
        return user;
    }

    /** Posts a streaming call as the user, straight to the backend (not through the app). */
    public static JSONObject call(String name, User user, JSONObject content) throws Exception {
        JSONObject header = new JSONObject().put("sonySelectId", user == null ? "" : user.getSonySelectId());
        return post("streaming/" + name + "/v1/android", new JSONObject().put("header", header).put("content", content));
    }

    /**
     * Robolectric's MediaPlayer (robolectric.properties), knowing the app's audio files as a device
     * does: a file handed over by its descriptor plays for the length its header gives.
     */
    @org.robolectric.annotation.Implements(android.media.MediaPlayer.class)
    public static class Player extends org.robolectric.shadows.ShadowMediaPlayer {
        @org.robolectric.annotation.Implementation
        @Override
        protected void setDataSource(java.io.FileDescriptor fd, long offset, long length) throws java.io.IOException {
            // The app's descriptor, read in place: its position is put back and it stays open.
            java.nio.channels.FileChannel file = new java.io.FileInputStream(fd).getChannel();
            long position = file.position();
            try {
                javax.sound.sampled.AudioFileFormat format = javax.sound.sampled.AudioSystem.getAudioFileFormat(
                        new java.io.BufferedInputStream(java.nio.channels.Channels.newInputStream(file.position(offset))));
                addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(fd, offset, length),
                        new MediaInfo((int) (format.getFrameLength() * 1000L / (long) format.getFormat().getFrameRate()), 0));
            } catch (javax.sound.sampled.UnsupportedAudioFileException e) {
                // Not audio: refused below, as a device refuses it.
            } finally {
                file.position(position);
            }
            super.setDataSource(fd, offset, length);
        }
    }

    /**
     * Robolectric's USB connection (robolectric.properties), open on its device as on a phone: its
     * descriptor is that of the device's node (a file of that name in the test's temporary folder),
     * which the app hands to the DAC's library (the bpau stand-in in stubs/native).
     */
    @org.robolectric.annotation.Implements(android.hardware.usb.UsbDeviceConnection.class)
    public static class UsbConnection extends org.robolectric.shadows.ShadowUsbDeviceConnection {
        @org.robolectric.annotation.RealObject
        private android.hardware.usb.UsbDeviceConnection connection;
        private android.os.ParcelFileDescriptor node;

        @org.robolectric.annotation.Implementation
        protected int getFileDescriptor() throws java.io.IOException {
            if (node == null) {
                android.hardware.usb.UsbDevice device = org.robolectric.util.ReflectionHelpers.getField(connection, "mDevice");
                File file = org.robolectric.RuntimeEnvironment.getTempDirectory().createIfNotExists("usb").resolve(device.getDeviceName().substring(1)).toFile();
                file.getParentFile().mkdirs();
                node = android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_WRITE | android.os.ParcelFileDescriptor.MODE_CREATE);
            }
            return node.getFd();
        }

        @org.robolectric.annotation.Implementation
        protected void close() throws java.io.IOException {
            if (node != null) {
                node.close();
            }
        }
    }

    /** Posts JSON to the backend directly (not through the app). */
    public static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("dallavo.api.host") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
