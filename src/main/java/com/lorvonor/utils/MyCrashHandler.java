/*
 * Records an uncaught exception before the process ends. It logs the thread name and message, then
 * renders the full stack trace to a string. It clears the shared play list, then writes the trace
 * to a timestamped text file in a crashLog directory. Finally it hands the exception to the
 * handler that was the default when this object was built or, if there was none, kills the
 * process.
 */
package com.lorvonor.utils;

import android.os.Build;
import android.text.TextUtils;

import com.lorvonor.AppConfig;
import com.lorvonor.logic.PlayListSingleton;
import com.dallavo.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Read when the instance is constructed, so it holds whatever default existed before this
     * handler could be installed. That lets the earlier handler still run afterwards.
     */
    private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();


    @Override
    public void uncaughtException(Thread t, Throwable e) {

        LogUtils.e("程序出现异常了","Thread = " + t.getName() + "\nThrowable = " + e.getMessage());
        // Built once and reused for both the log line and the file.
        String stackTraceString = getStackTraceInfo(e);
        LogUtils.e("stackTraceInfo",stackTraceString);

        //清空播放列表
        PlayListSingleton.newInstance().clearAllDate();
        //将错误提示写到文件中
        saveThrowableMessage(stackTraceString);

        // Delegating lets the earlier handler finish normal crash handling; without one, killing
        // the own pid is what ends the app.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


    /**
     * 获取那里异常了
     */
    private String getStackTraceInfo(Throwable throwable){

        PrintWriter pw = null;
        // Stays empty if printing the trace throws, and saveThrowableMessage treats an empty
        // string as nothing to save.
        String stackTraceString = "";
        try {
            Writer writer = new StringWriter();
            pw = new PrintWriter(writer);
            throwable.printStackTrace(pw);
            stackTraceString = writer.toString();
        } catch (Exception e){

        } finally {
            if (pw != null){
                pw.close();
            }
        }
        return stackTraceString;
    }

    /**
     * 将错误提示写到文件中
     * @param stackTraceString
     */
    private void saveThrowableMessage(String stackTraceString) {

        if (TextUtils.isEmpty(stackTraceString)){
            return;
        }

        File fileCrashInfo;
        // From API 30 (R) the directory goes under internal files, below that under the external
        // cache; both use the subdirectory name crashLog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            fileCrashInfo = new File(AppConfig.instance.getFilesDir(), "crashLog");
        } else {
            fileCrashInfo = new File(AppConfig.instance.getExternalCacheDir(), "crashLog");
        }

        // The file is written only when the directory already exists or mkdirs succeeds; if
        // creation fails, the trace is dropped without any log.
        if (!fileCrashInfo.exists()){
            if (fileCrashInfo.mkdirs()){
                writeStringToFile(stackTraceString, fileCrashInfo);
            }
        } else {
            writeStringToFile(stackTraceString, fileCrashInfo);
        }


    }

    private void writeStringToFile(String stackTraceString, File fileCrashInfo){
        // The write runs on the calling thread, so uncaughtException waits for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                OutputStream os = null;
                // getBytes uses the platform default charset.
                try {
                    is = new ByteArrayInputStream(stackTraceString.getBytes());
                    // The name is the current millisecond count plus ".txt", so two crashes in the
                    // same millisecond would target the same file.
                    os = new FileOutputStream(new File(fileCrashInfo, System.currentTimeMillis() + ".txt"));
                    // Copies in 1024-byte chunks; a 2500-byte trace takes reads of 1024, 1024 and
                    // 452 bytes before read returns -1.
                    byte[] buffer = new byte[1024];
                    int length = -1;
                    while ((length = is.read(buffer)) != -1){//判断是否读到数据的末尾
                        os.write(buffer, 0, length);
                    }
                    os.flush();
                    LogUtils.e("程序出异常了","写入本地文件成功："  + fileCrashInfo.getAbsolutePath());
                } catch (FileNotFoundException e){
                    e.printStackTrace();
                } catch (IOException e){
                    e.printStackTrace();
                } finally {
                    // Only the file stream is closed; the input is an in-memory byte array.
                    if (os != null){
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).run();
    }
}
