/*
 * Stand-in for the Getui push SDK (com.igexin), which no registry serves and which is not rebuilt:
 * no push server is reached. initialize() gives this install a client id, kept in the app's
 * preferences, and hands it to the app's GTIntentService as the SDK would; nothing is pushed.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.igexin.base.api.GTBase;

import java.util.List;
import java.util.UUID;

public class PushManager {
    static final String ACTION_MESSAGE = "com.igexin.sdk.action.service.message";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        GTBase.context = context.getApplicationContext();
        Intent query = new Intent(ACTION_MESSAGE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        for (ResolveInfo info : services) {
            context.startService(new Intent(ACTION_MESSAGE)
                    .setClassName(context.getPackageName(), info.serviceInfo.name)
                    .putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(context)));
        }
    }

    public String getClientid(Context context) {
        android.content.SharedPreferences sp = context.getSharedPreferences("getui_sdk", Context.MODE_PRIVATE);
        String cid = sp.getString("clientid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientid", cid).apply();
        }
        return cid;
    }

    /** Feedback goes to the push server, which is not here: nothing is sent. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
