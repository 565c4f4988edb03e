/*
 * Bottom-anchored dialog with a title, a message and install and cancel buttons. Callers fill the
 * text fields and callback before the first show, because onCreate reads them only once. The
 * setContentView call in onCreate triggers onContentChanged, which sizes and positions the window.
 * Both button listeners cast callback to PayTaskInfo, so the callback must be a PayTaskInfo.
 */
package com.huawei.petalpaysdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.petalpaycheckoutsdk.R;

/**
 * UpgradeDialog 升级弹窗
 *
 */
public class UpgradeDialog extends Dialog {
    public static final String TAG = "C";

    public TextView titleView;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;
    public String titleText;
    public String messageText;
    public String positiveText;
    public String negativeText;
    /**
     * Read by both button listeners at click time. When it is null, clicks do nothing, and since
     * the dialog cannot be cancelled it stays open.
     */
    public DialogCallback callback;

    /**
     * Callback handed to the button listeners
     */
    public interface DialogCallback {
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        PayLog.log(TAG, "onContentChanged called", false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Anchors the dialog to the bottom edge, raised by the 16dp margin dimension through
            // the y offset.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.y = getContext().getResources()
                .getDimensionPixelSize(R.dimen.petalpay_sdk_common_margin_16dp);
            int width = PayUtils.getDisplayMetrics(getContext()).widthPixels;
            int height = PayUtils.getDisplayMetrics(getContext()).heightPixels;
            // In landscape the width is 85% of the screen height, so 2400x1080 gives 918 px. In
            // portrait it is the screen width minus the margin on both sides, so 1080 px wide with
            // a 48 px margin gives 984 px.
            if (width > height) {
                layoutParams.width = (int) (height * 0.85);
            } else {
                layoutParams.width = width - getContext().getResources()
                    .getDimensionPixelSize(R.dimen.petalpay_sdk_common_margin_16dp) * 2;
            }
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_upgrade_dialog);
        // Back presses and outside touches are ignored, so only the buttons can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        negativeButton = (Button) findViewById(R.id.negative_button);
        positiveButton = (Button) findViewById(R.id.positive_button);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.msg);

        // An empty title hides the title view, an empty message keeps the layout's default text,
        // and an empty button label hides that button.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        positiveButton.setOnClickListener(new InstallClickListener(this));
        negativeButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * 构造
     *
     * @param context context
     */
    public UpgradeDialog(Context context) {
        // Uses the SDK's custom dialog theme.
        super(context, R.style.PetalPay_CustomDialogTheme);
    }

    @Override
    public void show() {
        PayLog.log(TAG, "dialog show", false);
        super.show();
    }
}
