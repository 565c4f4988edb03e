package com.lorvonor;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dallavo.application.DallaVoApplication;
import com.dallavo.database.DataBaseHelper;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.dao.DaoMaster;
import com.dallavo.models.dao.DaoSession;
import com.dallavo.universal.net.HttpClient;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.lorvonor.logic.NetBroadcastReceiver;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: the store's start-up in DallaVoApplication runs first, then the log, the
 * streaming client, the network watch and the app-wide state (the USB DAC, the download metadata database, the
 * screens of a multi-screen flow).
 */
public class AppConfig extends DallaVoApplication {
    public static AppConfig instance;
    /** File descriptor of the opened USB DAC, 0 when none. */
    public static int mDeviceID = 0;
    /** What the DAC's set-up returned, -1 while none is connected. */
    public static int isDacConnect = -1;

    private static DaoSession daoSession;
    private static final List<Activity> activities = new ArrayList<>();
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        XLog.init(LogLevel.ALL);
        HttpClient.init();
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The first start records that no privacy choice is made yet, so the launcher asks.
        if (TextUtils.isEmpty(DataBaseHelper.getInstance(this).getPrivacyStatus())) {
            DataBaseHelper.getInstance(this).insertData("none");
        }
    }

    /** Opens the download metadata database (greenDAO); the start-up does it after consent. */
    public static void setupDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(instance, "download.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    public static String getSonySelectId() {
        return LocalPreferences.getInstance(instance).getUser().getSonySelectId();
    }

    /** Remembers a screen of the flow that finishAllActivity closes together. */
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Called, through reflection, when the server answers code 999 for a screen's main content:
     * the open screen shows the blocking error dialog.
     */
    public static void showCallbackError(String response, String msg) {
        EventBus.getDefault().post(new CallbackErrorEvent(response, msg));
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        AppConfig app = (AppConfig) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    public DataSource.Factory buildDataSourceFactory() {
        return new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName()));
    }

    public static class CallbackErrorEvent {
        private final String response;
        private final String msg;

        public CallbackErrorEvent(String response, String msg) {
            this.response = response;
            this.msg = msg;
        }

        public String getResponse() {
            return response;
        }

        public String getMsg() {
            return msg;
        }
    }
}
