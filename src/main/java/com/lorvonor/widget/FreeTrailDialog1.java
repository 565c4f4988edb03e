/*
 * Shows the free-trial notice layout as a dialog in the MyAlertDialog style, stretched to the full
 * screen width. Touches outside the dialog do not close it; its close text dismisses it.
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

import com.dallavo.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The free-trial notice that follows FreeTrailDialog: full width, kept open by outside touches,
 * and gone when closed.
 */
public class FreeTrailDialog1 extends Dialog {
    @BindView(R.id.tv_close)
    TextView tvClose;

    public FreeTrailDialog1(Context context) {
        super(context, R.style.MyAlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout._dialog_home_free_trail, null);
        // Binding happens against the inflated view before it becomes the content, so tvClose is
        // set by the time its listener is attached at the end.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        // Removing the decor view's padding lets the content reach the window edges. Without it,
        // the full-width setting below would still leave margins.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // Only the width changes. For example, a screen 1080 px wide gives a window 1080 px wide,
        // and the height keeps its previous setting.
        lp.width = d.widthPixels;
        dialogWindow.setAttributes(lp);
        tvClose.setOnClickListener(v -> dismiss());
    }
}
