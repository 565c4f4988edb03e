/*
 * Shows a full-width dialog whose layout is inflated and bound in onCreate, so tvClose stays null
 * until the dialog is first shown. Tapping the close view opens a FreeTrailDialog1 on the same
 * context and then dismisses this one. Outside touches do not cancel it, but the back key does.
 */
package com.lorvonor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;

public class FreeTrailDialog extends Dialog {
    String                message;
    @BindView(R.id.tv_close)
    TextView              tvClose;

    public FreeTrailDialog(Context context) {
        this(context, R.style.MyAlertDialog);
    }

    public FreeTrailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private void init() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout._dialog_home_free_trail, null);
        // Binding can run before setContentView because the lookups search contentView itself, not
        // the window.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        Window dialogWindow = getWindow();
        // Clearing the decor padding lets the content reach the window edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // The width is taken from the display metrics, while the height stays as the window
        // attributes already had it.
        lp.width = d.widthPixels ;
        lp.width = d.widthPixels ;
        dialogWindow.setAttributes(lp);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FreeTrailDialog1(getContext()).show();
                dismiss();
            }
        });
    }

}
