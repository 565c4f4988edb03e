package com.huawei.petalpaysdk;

import android.view.View;

import com.huawei.petalpaysdk.pay.PayTaskActivity;

/**
 * Click listener of the upgrade dialog's positive (install) button.
 */
public class InstallClickListener implements View.OnClickListener {
    public final UpgradeDialog dialog;

    /**
     * InstallClickListener
     *
     * @param dialog dialog that owns the button
     */
    public InstallClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UpgradeDialog.DialogCallback callback = dialog.callback;
        if (callback != null) {
            // The callback must be a PayTaskInfo, or this cast throws ClassCastException.
            PayTaskInfo info = (PayTaskInfo) callback;
            // Dismisses the dialog held by the callback info before the app market is opened for
            // its activity.
            info.dialog.dismiss();
            PayLog.log("PayTaskActivity", "perform install", false);
            PayTaskActivity.triggerOpenAppMarket(info.activity);
        }
    }
}
