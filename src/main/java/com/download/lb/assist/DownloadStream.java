package com.download.lb.assist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.download.lb.database.Task;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The HTTP side of the download engine: connections to a task's address, the size and the file
 * extension of what it points at, and the network state that downloads may run on.
 */
public class DownloadStream {
    private static final int TIME_OUT = 10 * 1000;

    public DownloadStream(Context context) {
    }

    public static boolean isNetworkValid(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public HttpURLConnection createConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIME_OUT);
        connection.setReadTimeout(TIME_OUT);
        return connection;
    }

    /** The length of the whole file in bytes, -1 when the server does not say. */
    public long getTaskSize(HttpURLConnection connection) throws IOException {
        String range = connection.getHeaderField("Content-Range");
        if (range != null && range.contains("/")) {
            try {
                return Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
            } catch (NumberFormatException ignored) {
                // "*" or garbage: fall back to the body length
            }
        }
        return connection.getContentLengthLong();
    }

    /**
     * Asks the server for the task's file to learn its size and extension: the extension comes
     * from the address, else from the content type.
     */
    public void prepareTaskInfoFromConnect(Task task) throws IOException {
        HttpURLConnection connection = createConnection(task.getUrl());
        try {
            connection.setRequestMethod("HEAD");
            connection.connect();
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + task.getUrl());
            }
            task.setSize(getTaskSize(connection));
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.parse(task.getUrl()).getPath());
            if (extension == null || extension.isEmpty()) {
                String type = connection.getContentType();
                extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type.split(";")[0].trim());
            }
            task.setExtension(extension == null || extension.isEmpty() ? "bin" : extension);
        } finally {
            connection.disconnect();
        }
    }
}
