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

    /** App singletons that keep the previous test's context, files or screens (the event bus its subscribers). */
    private static final String[] SINGLETONS = {
            "com.dallavo.database.DataBaseHelper", "com.dallavo.universal.utils.Database",
            "com.dallavo.models.LocalPreferences", "com.dallavo.universal.utils.SharedPreferencesUtils",
            "com.dallavo.downloadservice.HiresDownloadManager",
            "com.dallavo.downloadservice.DownloadAuditionHelper", "com.lorvonor.logic.CurrentMusicBean",
            "com.lorvonor.service.USBReceiver", "org.greenrobot.eventbus.EventBus"};

    /** Drops the app's singletons after a test, so the next test's app starts as a fresh install. */
    public static void reset() throws Exception {
        settle();
        opened.clear();
        Services.stopAll();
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

    /**
     * Lets the answers still on their way arrive and run while the app is up: Robolectric runs
     * what the main looper holds while it sets up the next test's app, which has no host yet then.
     */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() - quiet < 100 && System.currentTimeMillis() < end) {
            if (server.inFlight() > 0) {
                quiet = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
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
     * Robolectric's MediaCodecList (robolectric.properties), holding the FLAC decoder a device has,
     * which the stand-in's FLAC and MP4 downloads need. It decodes the frames the stand-in writes
     * (one channel, a verbatim subframe of 8-bit samples) into 16-bit PCM.
     */
    @org.robolectric.annotation.Implements(android.media.MediaCodecList.class)
    public static class Decoders extends org.robolectric.shadows.ShadowMediaCodecList {
        private static final String FLAC = "c2.android.flac.decoder";

        @org.robolectric.annotation.Implementation
        protected static int native_getCodecCount() {
            org.robolectric.shadows.ShadowMediaCodec.addDecoder(FLAC, new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(1 << 16, 1 << 17, new org.robolectric.shadows.ShadowMediaCodec.CodecConfig.Codec() {
                @Override
                public void process(java.nio.ByteBuffer in, java.nio.ByteBuffer out) {
                    flac(in, out);
                }

                @Override
                public void onConfigured(android.media.MediaFormat format, android.view.Surface surface, android.media.MediaCrypto crypto, int flags) {
                    format.setString(android.media.MediaFormat.KEY_MIME, "audio/raw");
                    format.setInteger(android.media.MediaFormat.KEY_PCM_ENCODING, android.media.AudioFormat.ENCODING_PCM_16BIT);
                }
            }));
            for (int i = 0; i < org.robolectric.shadows.ShadowMediaCodecList.native_getCodecCount(); i++) {
                if (getNewCodecInfoAt(i).getName().equals(FLAC)) {
                    return org.robolectric.shadows.ShadowMediaCodecList.native_getCodecCount();
                }
            }
            addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder().setName(FLAC).setIsSoftwareOnly(true)
                    .setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                            .setMediaFormat(android.media.MediaFormat.createAudioFormat("audio/flac", 48000, 2)).build()).build());
            return org.robolectric.shadows.ShadowMediaCodecList.native_getCodecCount();
        }

        /** A frame: sync code, block size code, frame number, CRC-8, the verbatim subframe, CRC-16. */
        private static void flac(java.nio.ByteBuffer in, java.nio.ByteBuffer out) {
            int at = in.position();
            if (in.remaining() < 2 || in.get(at) != (byte) 0xFF || (in.get(at + 1) & 0xFE) != 0xF8) {
                return; // not a frame (the end of the stream)
            }
            int code = (in.get(at + 2) & 0xF0) >> 4;
            at += 4 + ((in.get(at + 4) & 0x80) == 0 ? 1 : 2);
            int size = code == 7 ? ((in.get(at) & 0xFF) << 8 | in.get(at + 1) & 0xFF) + 1 : code >= 8 ? 256 << (code - 8) : 576 << (code - 2);
            at += (code == 7 ? 2 : 0) + 2; // CRC-8, subframe header
            for (int i = 0; i < size; i++) {
                out.putShort((short) (in.get(at + i) << 8));
            }
        }
    }

    /**
     * Robolectric's AudioTrack (robolectric.properties), playing at its sample rate as a device's
     * output does: its head moves with the time it plays, up to what was written.
     */
    @org.robolectric.annotation.Implements(android.media.AudioTrack.class)
    public static class Output extends org.robolectric.shadows.ShadowAudioTrack {
        @org.robolectric.annotation.RealObject
        private android.media.AudioTrack track;
        private long played;
        private long since = -1;

        @org.robolectric.annotation.Implementation
        @Override
        protected void play() {
            super.play();
            since = System.nanoTime();
        }

        @org.robolectric.annotation.Implementation
        protected void native_pause() {
            played = getPlaybackHeadPosition();
            since = -1;
        }

        @org.robolectric.annotation.Implementation
        @Override
        protected void flush() {
            super.flush();
            played = 0;
            since = since < 0 ? -1 : System.nanoTime();
        }

        @org.robolectric.annotation.Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            long now = since < 0 ? played : played + (System.nanoTime() - since) * track.getSampleRate() / 1000000000L;
            return (int) Math.min(super.getPlaybackHeadPosition(), now);
        }
    }

    /**
     * Robolectric's MediaMetadataRetriever (robolectric.properties), reading a FLAC or MP4 file's
     * values from the file as a device does: its length (STREAMINFO, mvhd) and its title, album and
     * artist tags (the Vorbis comment, the item list's ©nam, ©alb and ©ART).
     */
    @org.robolectric.annotation.Implements(android.media.MediaMetadataRetriever.class)
    public static class Retriever extends org.robolectric.shadows.ShadowMediaMetadataRetriever {
        @org.robolectric.annotation.Implementation
        @Override
        protected void setDataSource(String path) {
            java.util.Map<Integer, String> values = new java.util.HashMap<>();
            try {
                java.nio.ByteBuffer file = java.nio.ByteBuffer.wrap(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)));
                if (file.getInt(0) == 0x664C6143) { // "fLaC"
                    flac(file, values);
                } else {
                    mp4(file, 0, file.limit(), values);
                }
            } catch (java.io.IOException e) {
                // Not readable: no values, as a device has none.
            }
            values.forEach((key, value) -> addMetadata(path, key, value));
            super.setDataSource(path);
        }

        private static void flac(java.nio.ByteBuffer file, java.util.Map<Integer, String> values) {
            for (int at = 4, header = 0; header >= 0; at += 4 + (header & 0xFFFFFF)) {
                header = file.getInt(at);
                if ((header >>> 24 & 0x7F) == 0) {
                    long bits = file.getLong(at + 14); // sample rate (20 bits) ... samples (36 bits)
                    values.put(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf((bits & 0xFFFFFFFFFL) * 1000 / (bits >>> 44)));
                } else if ((header >>> 24 & 0x7F) == 4) {
                    java.nio.ByteBuffer comment = file.duplicate().order(java.nio.ByteOrder.LITTLE_ENDIAN);
                    comment.position(at + 8 + comment.getInt(at + 4)); // past the vendor
                    for (int count = comment.getInt(); count > 0; count--) {
                        byte[] text = new byte[comment.getInt()];
                        comment.get(text);
                        String[] entry = new String(text, StandardCharsets.UTF_8).split("=", 2);
                        tag(values, entry[0].toUpperCase(java.util.Locale.ROOT), entry[1]);
                    }
                }
            }
        }

        private static void mp4(java.nio.ByteBuffer file, int from, int to, java.util.Map<Integer, String> values) {
            for (int at = from, size; at + 8 <= to && (size = file.getInt(at)) >= 8; at += size) {
                String type = new String(file.array(), at + 4, 4, StandardCharsets.ISO_8859_1);
                if (type.equals("moov") || type.equals("udta") || type.equals("ilst")) {
                    mp4(file, at + 8, at + size, values);
                } else if (type.equals("meta")) {
                    mp4(file, at + 12, at + size, values);
                } else if (type.equals("mvhd")) {
                    values.put(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(file.getInt(at + 24) * 1000L / file.getInt(at + 20)));
                } else if (type.startsWith("\u00A9")) { // a data box: its type and locale, then the text
                    tag(values, type.substring(1).toUpperCase(java.util.Locale.ROOT), new String(file.array(), at + 24, size - 24, StandardCharsets.UTF_8));
                }
            }
        }

        private static void tag(java.util.Map<Integer, String> values, String name, String value) {
            int key = name.equals("TITLE") || name.equals("NAM") ? android.media.MediaMetadataRetriever.METADATA_KEY_TITLE
                    : name.equals("ALBUM") || name.equals("ALB") ? android.media.MediaMetadataRetriever.METADATA_KEY_ALBUM
                    : name.equals("ARTIST") || name.equals("ART") ? android.media.MediaMetadataRetriever.METADATA_KEY_ARTIST : -1;
            if (key >= 0) {
                values.put(key, value);
            }
        }
    }

    /**
     * Robolectric's context (robolectric.properties), reaching the app's own services as a device
     * does: a start command creates the service once and hands it the intent on the main thread, a
     * stop ends it, and a bind without BIND_AUTO_CREATE connects once the service runs.
     */
    @org.robolectric.annotation.Implements(className = "android.app.ContextImpl")
    public static class Services extends org.robolectric.shadows.ShadowContextImpl {
        private static final java.util.Map<android.content.ComponentName, android.app.Service> running = new java.util.LinkedHashMap<>();
        private static final java.util.Map<android.content.ServiceConnection, android.content.Intent> bound = new java.util.LinkedHashMap<>();
        private static int starts;

        @org.robolectric.annotation.Implementation
        @Override
        protected android.content.ComponentName startService(android.content.Intent service) {
            android.content.ComponentName name = super.startService(service);
            if (name != null && name.getPackageName().equals(org.robolectric.RuntimeEnvironment.getApplication().getPackageName())) {
                new android.os.Handler(Looper.getMainLooper()).post(() -> started(name).onStartCommand(service, 0, ++starts));
            }
            return name;
        }

        @org.robolectric.annotation.Implementation
        @Override
        protected boolean stopService(android.content.Intent service) {
            new android.os.Handler(Looper.getMainLooper()).post(() -> {
                android.app.Service stopped = running.remove(service.getComponent());
                if (stopped != null) {
                    stopped.onDestroy();
                }
            });
            return super.stopService(service);
        }

        @org.robolectric.annotation.Implementation
        @Override
        protected boolean bindService(android.content.Intent service, android.content.ServiceConnection connection, int flags) {
            if ((flags & android.content.Context.BIND_AUTO_CREATE) != 0 || service.getComponent() == null) {
                return super.bindService(service, connection, flags);
            }
            bound.put(connection, service);
            if (running.containsKey(service.getComponent())) {
                connect(connection, service);
            }
            return true;
        }

        @org.robolectric.annotation.Implementation
        @Override
        protected void unbindService(android.content.ServiceConnection connection) {
            if (bound.remove(connection) == null) {
                super.unbindService(connection);
            }
        }

        /** The running service, created on its first start; the binds that waited for it connect. */
        private static android.app.Service started(android.content.ComponentName name) {
            android.app.Service service = running.get(name);
            if (service == null) {
                try {
                    service = org.robolectric.Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(android.app.Service.class)).create().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                running.put(name, service);
                bound.forEach((connection, intent) -> {
                    if (name.equals(intent.getComponent())) {
                        connect(connection, intent);
                    }
                });
            }
            return service;
        }

        private static void connect(android.content.ServiceConnection connection, android.content.Intent intent) {
            new android.os.Handler(Looper.getMainLooper()).post(() -> {
                if (bound.get(connection) == intent) {
                    connection.onServiceConnected(intent.getComponent(), running.get(intent.getComponent()).onBind(intent));
                }
            });
        }

        /** Ends the services that run, as the app's process ends between tests. */
        static void stopAll() {
            for (android.app.Service service : new java.util.ArrayList<>(running.values())) {
                service.onDestroy();
            }
            running.clear();
            bound.clear();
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
