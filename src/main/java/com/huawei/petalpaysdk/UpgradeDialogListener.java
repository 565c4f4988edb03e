package com.huawei.petalpaysdk;

import com.huawei.petalpaysdk.pay.PayTaskActivity;

/**
 * The callback the pay task screen gives its wallet install/upgrade dialog.
 */
public class UpgradeDialogListener extends PayTaskInfo {

    public UpgradeDialogListener(PayTaskActivity activity, UpgradeDialog dialog) {
        super(activity, dialog);
    }
}
