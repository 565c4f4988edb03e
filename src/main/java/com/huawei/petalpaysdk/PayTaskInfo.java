package com.huawei.petalpaysdk;

import com.huawei.petalpaysdk.pay.PayTaskActivity;

/**
 * What the upgrade dialog's buttons act on: the pay task screen and the dialog itself.
 */
public class PayTaskInfo implements UpgradeDialog.DialogCallback {
    public final PayTaskActivity activity;
    public final UpgradeDialog dialog;

    public PayTaskInfo(PayTaskActivity activity, UpgradeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
