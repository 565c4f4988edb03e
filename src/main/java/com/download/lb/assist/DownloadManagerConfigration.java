/*
 * Holds the download manager's fixed settings, assembled by the nested Builder. The Builder's
 * constructor picks default save and temp directories by Android version, its setters adjust task
 * count, paths, logging and thread priority, and build() supplies an executor if none was given
 * before copying every field into the final object. The Wi‑Fi-only flag is not a field but lives
 * in the default shared preferences, so it persists and is read fresh on each call.
 */
package com.download.lb.assist;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.download.lb.utile.DownloadLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadManagerConfigration {
	
	/**
	 * Application context; the Wi‑Fi preference methods at the end of the class read and write
	 * through it.
	 */
	public final Context context;
	public final int threadPoolSize;
	public final int parallelDownloadCount;
	public final int threadPriority;
	/**
	 * Preference key for the Wi‑Fi-only flag.
	 */
	private static String ONLY_WIFI_DOWNLOAD = "pref_key_only_wlan";
	
	public final Executor taskExecutor;
	public final String savePath;
	public final String saveTempPath;
	public final Handler mUIThreadHandler;
	
	/**
	 * Passes the builder's log flag to DownloadLog through a static call, so logging changes as
	 * soon as this configuration is built.
	 */
	private DownloadManagerConfigration(Builder builder){
		context = builder.context.getApplicationContext();
		taskExecutor = builder.taskExecutor;
		threadPoolSize = builder.threadPoolSize;
		threadPriority = builder.threadPriority;
		parallelDownloadCount = builder.parallelDownloadCount;
		savePath = builder.savePath;
		DownloadLog.writeDebugLogs(builder.writeLogs);
		saveTempPath = builder.saveTempPath;
		// The no-argument Handler binds to the Looper of the thread calling build(), and throws if
		// that thread has no Looper.
		mUIThreadHandler = new Handler();
	}
	
	public static class Builder {
		/**
		 * Logged when executor and thread settings are both given, because a supplied executor
		 * makes threadPoolSize and threadPriority go unused.
		 */
		private static final String WARNING_OVERLAP_EXECUTOR = "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls  ";

	    public static final int DEFAULT_PARALLEL_COUNT = 3;
		public static final int DEFAULT_THREAD_POOL_SIZE = 3;
	    /**
	     * NORM_PRIORITY is 5, so the default is 3, inside the 1 to 10 range.
	     */
	    public static final int DEFAULT_THREAD_PRIORITY = Thread.NORM_PRIORITY - 2;

	    private Context context;
	    private Executor taskExecutor = null;

	    private int threadPoolSize = DEFAULT_THREAD_POOL_SIZE;
	    private int threadPriority = DEFAULT_THREAD_PRIORITY;
	    private int parallelDownloadCount = DEFAULT_PARALLEL_COUNT; //最大并行下载任务数
	    private String savePath;
	    private String saveTempPath;
		private boolean writeLogs = false;
		
		/**
		 * Default directories: from Android 11 (API level R) on, the app's private files and cache
		 * directories; before that, folders on shared external storage.
		 */
		public Builder(Context context) {
	        this.context = context.getApplicationContext();
			PackageManager pm = this.context.getPackageManager();
			pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, this.context.getPackageName());
			pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, this.context.getPackageName());
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
				savePath = this.context.getFilesDir()+"/DallaVo/download";
				saveTempPath = this.context.getCacheDir()+"/DallaVo/temp";
			}else{
				savePath = Environment.getExternalStorageDirectory()+"/DallaVo/download";
				saveTempPath = Environment.getExternalStorageDirectory()+"/DallaVo/temp";
			}
		}
		
		/**
		 * Stored as given, with no range check.
		 */
		public Builder initParallelDownloadCount(int count){
			parallelDownloadCount = count;
			return this;
		}
		

	    /** Sets a custom {@linkplain Executor executor} for download tasks. <br />
	     * Default value - {@link #createExecutor(int, int)}
	     */
	    public Builder taskExecutor(Executor executor) {
	        // Warns only when the pool size was changed from its default; the executor is still
	        // accepted.
	        if (threadPoolSize != DEFAULT_THREAD_POOL_SIZE) {
				DownloadLog.w(WARNING_OVERLAP_EXECUTOR);
	        }
	        this.taskExecutor = executor;
	        return this;
	    }
		
		/**
		 * Logging starts off; this only turns it on.
		 */
		public Builder writeDebugLogs(){
			writeLogs = true;
			return this;
		}
		
		/** 
		 * 设置保存路径
		 */
		public Builder writeSavePath(String path){
			// Replaces the version-dependent default from the constructor; the path is not checked
			// or normalised.
			this.savePath = path;
			return this;
		}
		
		public Builder writeSaveTempPath(String path){
			this.saveTempPath = path;
			return this;
		}
		
		/** 
		 * 构建下载管理器配置
		 */
		public DownloadManagerConfigration build() {
			// Only the executor gets a late default; both paths were already filled in by the
			// constructor.
			initEmptyFieldsWithDefaultValues();
			return new DownloadManagerConfigration(this);
		}
		
        private void initEmptyFieldsWithDefaultValues() {
            // When an executor was supplied, threadPoolSize and threadPriority are never applied.
            if (taskExecutor == null) {
                taskExecutor = createExecutor(threadPoolSize, threadPriority);
            }
        }
		
		/** 单线程下载 */
	    public static Executor createExecutor(int threadPoolSize, int threadPriority) {
	        BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
	        // Tasks run one at a time on one worker thread, created by a factory that sets the
	        // given priority and names threads with the fixed prefix.
	        return Executors.newSingleThreadExecutor(createThreadFactory(threadPriority, "qwq-download-thread-"));
	    }

		/** 创建线程工厂 */
	    private static ThreadFactory createThreadFactory(int threadPriority, String threadNamePrefix) {
	        return new DefaultThreadFactory(threadPriority, threadNamePrefix);
	    }
		
		private static class DefaultThreadFactory implements ThreadFactory {
			/**
			 * Static, so every factory in the process gets its own number.
			 */
			private static final AtomicInteger poolNumber = new AtomicInteger(1);
			private final ThreadGroup group;
			private final AtomicInteger threadNumber = new AtomicInteger(1);
			private final String namePrefix;
			private final int threadPriority;

			DefaultThreadFactory(int threadPriority, String threadNamePrefix) {
				this.threadPriority = threadPriority;
				group = Thread.currentThread().getThreadGroup();
				// Example: the first factory gets prefix "qwq-download-thread-1-thread-", and its
				// first thread is named "qwq-download-thread-1-thread-1".
				namePrefix = threadNamePrefix + poolNumber.getAndIncrement() + "-thread-";
			}

			@Override
			public Thread newThread(Runnable r) {
				// A stack size of 0 asks for the platform default.
				Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
				// New threads inherit daemon status from the creating thread; download threads are
				// forced to be non-daemon.
				if (t.isDaemon()) {
					t.setDaemon(false);
				}
				t.setPriority(threadPriority);
				return t;
			}
		}
		
		/** Sets the thread pool size for download tasks.<br />
		 * Default value - {@link #DEFAULT_THREAD_POOL_SIZE this}
		 */
		public Builder threadPoolSize(int threadPoolSize) {
			// Warns when an executor is already set, since this size will then go unused.
			if (taskExecutor != null) {
				DownloadLog.w(WARNING_OVERLAP_EXECUTOR);
			}
			this.threadPoolSize = threadPoolSize;
			return this;
		}
		
		/** Sets the priority for download threads, clamped to the valid thread priority range.<br />
	     * Default value - {@link #DEFAULT_THREAD_PRIORITY this}
	     */
	    public Builder threadPriority(int threadPriority) {
	        if (taskExecutor != null) {
				DownloadLog.w(WARNING_OVERLAP_EXECUTOR);
	        }
	        // Clamps to Thread.MIN_PRIORITY..MAX_PRIORITY, so 0 becomes 1, 15 becomes 10 and 4
	        // stays 4.
	        if (threadPriority < Thread.MIN_PRIORITY) {
	            this.threadPriority = Thread.MIN_PRIORITY;
	        } else {
	            if (threadPriority > Thread.MAX_PRIORITY) {
	                this.threadPriority = Thread.MAX_PRIORITY;
	            } else {
	                this.threadPriority = threadPriority;
	            }
	        }
	        return this;
	    }
		
	}
	
	public boolean isOnlyWifiDownload() {
        // Read from preferences on each call; when the key was never written the answer is true,
        // so downloads are Wi‑Fi-only until set otherwise.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ONLY_WIFI_DOWNLOAD, true);
    }
	
	public void setOnlyWifiDownload(boolean only) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(ONLY_WIFI_DOWNLOAD, only);
		// commit() writes synchronously, so the next isOnlyWifiDownload call sees the new value.
		editor.commit();
	}
	
}
