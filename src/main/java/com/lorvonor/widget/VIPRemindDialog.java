/*
 * Shows a modal prompt that only its two buttons can close. Confirm opens WebActivity on a
 * members-area page built from Api.HOST and then dismisses; cancel only dismisses. onCreate calls
 * init, which inflates the layout, binds the view fields through ButterKnife and then sets the
 * close, button and message views.
 */
package com.lorvonor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvonor.app.WebActivity;
import com.dallavo.R;
import com.dallavo.universal.net.Api;

public class VIPRemindDialog extends Dialog{

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.networkLayout)
    LinearLayout networkLayout;
    @BindView(R.id.networkConform)
    TextView networkConform;
    @BindView(R.id.networkCancle)
    TextView networkCancle;

    public VIPRemindDialog(Context context) {
        // Uses R.style.MyAlertDialog when the caller gives no theme.
        this(context,R.style.MyAlertDialog);
    }

    public VIPRemindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout._dialog_message, null);
        // Binding has to come before any field is used below; without it tvClose and the other
        // fields are still null.
        ButterKnife.bind(this, view);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // Back presses and outside taps are both ignored, so only the confirm or cancel button can
        // close the dialog.
        setCancelable(false);
        // Hides tvClose and shows the confirm/cancel row.
        tvClose.setVisibility(View.GONE);
        networkLayout.setVisibility(View.VISIBLE);
        networkConform.setOnClickListener(
                v -> {
            // Starts the page before dismissing; dismissing does not stop the launched activity.
            geToWebAc(Api.HOST + "streaming/members_area/v2/Android#", getContext().getString(R.string.activity_web));
            dismiss();
        });
        networkCancle.setOnClickListener(v->{
            dismiss();
        });

        tvMessage.setText(getContext().getString(R.string.dialog_buyvip_text));
        networkConform.setText(getContext().getString(R.string.dialog_buyvip));
    }

    private void geToWebAc(String url,String title) {
        // The application context is not an Activity, so Android needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity from it. The URL and title travel as extras under the keys "url" and
        // "title".
        getContext().getApplicationContext().startActivity(
                new Intent(getContext().getApplicationContext(), WebActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("url", url)
                        .putExtra("title", title)
        );
    }
}
