/*
 * Sets up process-wide services at app start and releases some of them on terminate. onCreate
 * first initializes the Sugar ORM context and the shared download manager, then device config,
 * then a one-time preference clear.
 */
package com.dallavo.application;

import android.app.Application;
import android.content.Context;

import com.download.lb.assist.DownloadManagerConfigration;
import com.download.lb.core.DownloadManager;
import com.dallavo.downloadservice.DownloadAuditionHelper;
import com.dallavo.models.LocalPreferences;
import com.dallavo.utils.DeviceConfig;
import com.dallavo.utils.LogUtils;
import com.orm.SugarContext;

public class DallaVoApplication extends Application {

    private static final String TAG = "DallaVoApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
        DeviceConfig.init(getApplicationContext());
        clearPreference(getApplicationContext());
    }

    public static void initImageLoader(Context context) {
        // ORM setup comes first, then a default download configuration for the DownloadManager
        // singleton, then the audition helper singleton is created.
        SugarContext.init(context);
        DownloadManagerConfigration.Builder builder = new DownloadManagerConfigration.Builder(context);
        DownloadManager.getInstance().init(builder.build());
        DownloadAuditionHelper.getInstance(context);
    }

    public static void clearPreference(Context context) {
        // Clears only when checkPreferenceClear reports false. The flag is stored only after a
        // successful clear; a failure just logs a debug line.
        if (!DeviceConfig.checkPreferenceClear(context)) {
            if (LocalPreferences.getInstance(context).clearPreference()) {
                LocalPreferences.getInstance(context).setPreferenceClear(true);
            } else {
                LogUtils.d(TAG, "preference clear failure");
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Shuts down in the reverse order of setup.
        DownloadManager.getInstance().shutdownDownloadManager();
        SugarContext.terminate();
    }
}
