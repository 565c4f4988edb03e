/*
 * A full-screen error dialog that cannot be cancelled, showing a message and a refresh button.
 * What refresh does depends on the response string passed in. If the string mentions
 * MusicDetailBean, the current track is played again through MusicService; otherwise a RefreshData
 * event is posted on the default EventBus. Views are bound and filled in onCreate, so msg and
 * response must be supplied through the three-argument constructor before the dialog is shown.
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

import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.dallavo.R;

import org.greenrobot.eventbus.EventBus;

public class CallbackErrorDialog extends Dialog {

    private String response;
    private String msg;

    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    public CallbackErrorDialog(Context context) {
        this(context, R.style.MyAlertDialog);
    }

    public CallbackErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CallbackErrorDialog(Context context, String response, String msg) {
        this(context, R.style.MyAlertDialog);
        this.response = response;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * An empty marker event; subscribers react to its type alone.
     */
    public static class RefreshData {
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout._dialog_callback_error, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = this.getWindow();
        // Clearing the decor view's padding lets the content reach the screen edges once the
        // window is sized to the display below.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = this.getContext().getResources().getDisplayMetrics();
        // The window takes the full display size in pixels, for example 1080x1920 on a screen of
        // that resolution.
        lp.width = d.widthPixels;
        lp.height = d.heightPixels;
        dialogWindow.setAttributes(lp);
        // msg is null when one of the shorter constructors was used, and a TextView shows null as
        // empty text.
        tv_msg.setText(msg);
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null response, or one without that substring, falls through to the event post.
                if (response != null && response.contains("MusicDetailBean"))
                    MusicService.miniBarPlay(getContext(), PlayListSingleton.newInstance().getCurrentMusicDetail());
                else
                    EventBus.getDefault().post(new RefreshData());
                dismiss();
            }
        });


    }
}
