/*
 * Downloads a short audition track to app storage on a background thread and plays it with one
 * shared MediaPlayer. startDownloadAudition replaces any running DownloadThread. That thread
 * either reuses a complete earlier file or downloads it again, then passes the path to playMusic.
 * Player calls and listener callbacks are posted to one Handler, so they run in order on that
 * handler's thread. On playback completion, failed playback or a failed download, finished ends
 * the audition through exitDownloadAudition and then notifies the registered Auditionlistener.
 */
package com.dallavo.downloadservice;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.webkit.MimeTypeMap;

import com.download.lb.utile.DownloadLog;
import com.lorvonor.service.MusicService;
import com.dallavo.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadAuditionHelper implements MediaPlayer.OnCompletionListener {
    private Context context;
    private String auditionSavePath = "";
    private String currentDownloadurl = "";
    private static DownloadAuditionHelper instance;
    private MediaPlayer mp = new MediaPlayer();
    private DownloadThread currentThread = null;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * singleton.
     */
    private Handler handler = new Handler();

    private DownloadAuditionHelper(Context context) {
        this.context = context;
        // From Android R on, files go under internal app storage. Earlier versions use the
        // external cache directory, with the package name joined directly to Audition without a
        // separator.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            auditionSavePath = context.getFilesDir() + "/Audition/Audition_DOWNLOAD_COMPLETE";
        } else {
            auditionSavePath = context.getExternalCacheDir() + "/" + context.getPackageName() + "Audition/Audition_DOWNLOAD_COMPLETE";
        }
        mp.setOnCompletionListener(this);
    }

    public static DownloadAuditionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadAuditionHelper(context.getApplicationContext());
        }
        return instance;
    }


    public void startDownloadAudition(String url, String name) {
        // The URL is recorded before the download starts, so isPlay is true for it during the
        // download as well as during playback.
        this.currentDownloadurl = url;
        if (currentThread == null) {
            currentThread = new DownloadThread(url, name);
            currentThread.start();
        } else {
            DownloadThread oldThread = currentThread;
            // The new thread becomes current before the old one is interrupted. The old thread's
            // interrupt handler then sees it is no longer current and does not call finished,
            // which would cancel the new audition.
            currentThread = new DownloadThread(url, name);
            oldThread.interrupt();
            currentThread.start();
        }
    }

    public void exitDownloadAudition() {
        // Clearing the URL makes isPlay false for every URL until the next startDownloadAudition.
        currentDownloadurl = null;
        if (currentThread != null) {
            currentThread.interrupt();
            stopMusic();
        }
    }

    public boolean isPlay(String url) {
        if (currentDownloadurl == null) return false;
        return currentDownloadurl.equals(url);
    }

    private void playMusic(final String filePath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mp.reset();
                    FileInputStream fs = new FileInputStream(new File(filePath));
                    try {
                        LogUtils.d("DownloadAuditionHelper", "file path= " + fs.getFD(), new Object[0]);
                        mp.setDataSource(fs.getFD());
                    } finally {
                        fs.close();
                    }
                    // prepare runs synchronously and blocks the handler's thread until the file is
                    // ready; any failure here ends the audition through finished.
                    mp.prepare();
                    mp.start();
                    MusicService.stop(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    finished();
                }
            }
        });
    }


    private void stopMusic() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mp.reset();
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        finished();
    }

    public interface Auditionlistener {
        void onFinished();
    }

    /**
     * Only one listener is kept; setting a new one replaces the old, and null stops notifications.
     */
    Auditionlistener mAuditionListener;

    public void setAuditionListener(Auditionlistener listener) {
        this.mAuditionListener = listener;
    }

    private void finished() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                exitDownloadAudition();
                if (mAuditionListener != null) {
                    mAuditionListener.onFinished();
                }
            }
        });
    }

    class DownloadThread extends Thread {
        String downloadUrl;
        String fileName;
        File savedFile;
        long fileLength = 0;

        public DownloadThread(String key, String name) {
            downloadUrl = key;
            fileName = name;
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(key);
            // The extension comes from the URL: for example, name song with URL .../a.flac gives
            // song.flac under auditionSavePath.
            savedFile = new File(auditionSavePath + "/" + fileName + "." + fileExtension);
        }

        @Override
        public void run() {
            downloadTask();
        }

        public void downloadTask() {
            HttpURLConnection connection = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(downloadUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // getContentLength gives -1 when the server sends no length.
                fileLength = connection.getContentLength();
                long fileSize = 0;
                if (!savedFile.exists()) {
                    fileSize = 0;
                } else {
                    fileSize = savedFile.length();
                }
                DownloadLog.e("DownloadAuditionHelper fileSize= " + fileSize + ",fileLength=" + fileLength);
                // A non-empty file whose size equals the reported length is treated as a complete
                // earlier download and played without fetching again. With a length of -1 this
                // never matches.
                if (fileSize != 0 && fileSize == fileLength) {
                    playMusic(savedFile.getAbsolutePath());
                    return;
                }
                if (fileSize != 0) {
                    // A partial or mismatched file is removed so the appending stream below starts
                    // from an empty file.
                    savedFile.delete();
                }
                if (!savedFile.getParentFile().exists()) {
                    savedFile.getParentFile().mkdirs();
                }
                savedFile.createNewFile();
                is = connection.getInputStream();
                fos = new FileOutputStream(savedFile, true);
                byte[] buffer = new byte[1024 * 1024];
                int length = 0;
                while ((length = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                    fos.flush();
                    // Thread.sleep throws InterruptedException once the thread has been
                    // interrupted, so this is where an interrupt from startDownloadAudition or
                    // exitDownloadAudition ends the loop.
                    Thread.sleep(1);
                    fos.flush();
                    if (!savedFile.exists()) {
                        fileSize = 0;
                    } else {
                        fileSize = savedFile.length();
                    }
                    DownloadLog.e("DownloadAuditionHelper fileSize= " + fileSize + ",fileLength=" + fileLength);
                }
                // Plays if the bytes written equal the content length, or if the server gave no
                // length. Otherwise nothing plays and no finished callback is sent.
                if (fileLength < 0 || fileSize == fileLength) {
                    playMusic(savedFile.getAbsolutePath());
                    return;
                }
                savedFile.deleteOnExit();
            } catch (IOException e) {
                DownloadLog.e("DownloadAuditionHelper IOException");
                e.printStackTrace();
                savedFile.deleteOnExit();
                // Unlike an interrupt, an I/O failure calls finished even when this thread has
                // already been replaced.
                finished();
            } catch (InterruptedException e) {
                DownloadLog.e("DownloadAuditionHelper InterruptedException");
                e.printStackTrace();
                e.printStackTrace();
                savedFile.deleteOnExit();
                // Only the current thread reports finished; a thread replaced by
                // startDownloadAudition stops quietly.
                if (currentThread == this) {
                    finished();
                }
            } finally {
                savedFile.deleteOnExit();
                // The streams are closed and the connection disconnected whenever they were opened.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
