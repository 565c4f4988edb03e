package com.huawei.petalpaysdk;

import android.view.View;

import com.huawei.petalpaysdk.pay.PayTaskActivity;

/**
 * Click listener of the upgrade dialog's negative (cancel) button.
 */
public class CancelClickListener implements View.OnClickListener {
    public final UpgradeDialog dialog;

    /**
     * CancelClickListener
     *
     * @param dialog dialog that owns the button
     */
    public CancelClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Without a callback the click is ignored, and the non-cancelable dialog stays on screen.
        UpgradeDialog.DialogCallback callback = dialog.callback;
        if (callback != null) {
            // The callback must be a PayTaskInfo, or this cast throws.
            PayTaskInfo info = (PayTaskInfo) callback;
            info.dialog.dismiss();
            PayTaskActivity.cancelUpgrade(info.activity);
        }
    }
}
