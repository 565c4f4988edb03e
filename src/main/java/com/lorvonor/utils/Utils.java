package com.lorvonor.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dallavo.R;
import com.lorvonor.AppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the streaming screens: network state, clipboard, durations and sizes, tinted icons,
 * round pictures, embedded cover art, small text files and link parameters.
 */
public class Utils {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static long lastClickTime;

    /** True when the click counts: at least a second after the last one that counted. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobileNetWork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** The clipboard's text, or null when it holds none. */
    public static String paste() {
        ClipboardManager clipboard = (ClipboardManager) AppConfig.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }

    public static void clear() {
        ClipboardManager clipboard = (ClipboardManager) AppConfig.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String secToTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** A duration written "mm:ss" or "hh:mm:ss" in seconds; 0 when it cannot be read. */
    public static int transDuration(String duration) {
        if (duration == null) {
            return 0;
        }
        int seconds = 0;
        try {
            for (String part : duration.trim().split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /** A size in megabytes, written in gigabytes from 1024 MB on. */
    public static String m2g(double megabytes) {
        return megabytes >= 1024 ? String.format(Locale.US, "%.2fG", megabytes / 1024)
                : String.format(Locale.US, "%.2fM", megabytes);
    }

    public static String getRandomString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    /** The drawable, tinted with the colour resource. */
    public static Drawable getTintImage(Context context, int drawableRes, int colorRes) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes)).mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        return drawable;
    }

    /** The largest centred circle of the bitmap. */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /** The cover picture embedded in an audio file, or the default cover when it has none. */
    public static Bitmap getArtImage(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            byte[] art = retriever.getEmbeddedPicture();
            if (art != null) {
                return BitmapFactory.decodeByteArray(art, 0, art.length);
            }
        } catch (Exception e) {
            // no picture to read
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_albumview_cover_default);
    }

    /** Bluetooth audio devices connected now; empty without Bluetooth or permission. */
    public static List<BluetoothDevice> getBlueToothDevice(Activity activity) {
        List<BluetoothDevice> devices = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (adapter == null || adapter.getProfileConnectionState(BluetoothProfile.A2DP) != BluetoothProfile.STATE_CONNECTED) {
                return devices;
            }
            devices.addAll(adapter.getBondedDevices());
        } catch (SecurityException e) {
            return devices;
        }
        return devices;
    }

    /** The text of a small file, or "" when there is none. */
    public static String readTxtFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (Exception e) {
            return "";
        }
        return text.toString();
    }

    /** Writes the text to dir/fileName, making the folder; failures are ignored. */
    public static void writeTxtToFile(String content, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(folder, fileName))) {
            writer.write(content);
        } catch (Exception ignored) {
            // the copy is optional
        }
    }

    /** A link split into its address and its query parameters. */
    public static UrlEntity parse(String url) {
        UrlEntity entity = new UrlEntity();
        entity.params = UrlParse.getUrlParams(url);
        return entity;
    }

    public static class UrlEntity {
        public Map<String, String> params;
    }
}
