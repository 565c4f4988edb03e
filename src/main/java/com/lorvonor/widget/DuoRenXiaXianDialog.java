/*
 * A prompt that cannot be cancelled and offers to open LoginPlatformListActivity. It reuses the
 * generic message layout, hides that layout's close button and shows the two-button row with a
 * login label on the confirm button. Confirm starts the activity from the application context and
 * closes the dialog; cancel only closes it. All texts come from string resources of the context
 * given to the constructor.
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

import com.dallavo.R;
import com.dallavo.activities.LoginPlatformListActivity;

public class DuoRenXiaXianDialog extends Dialog {

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.networkConform)
    TextView networkConform;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.networkLayout)
    LinearLayout networkLayout;
    @BindView(R.id.networkCancle)
    TextView networkCancle;

    private Context context;

    public DuoRenXiaXianDialog(Context context) {
        this(context, R.style.MyAlertDialog);
    }

    public DuoRenXiaXianDialog(Context context, int themeResId) {
        super(context, themeResId);
        // context is kept for string lookups and for reaching the application context when the
        // activity is started.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout._dialog_message, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // The close control is hidden, and back presses and outside taps are ignored, so the two
        // buttons are the only way to dismiss the dialog.
        tvClose.setVisibility(View.GONE);
        networkLayout.setVisibility(View.VISIBLE);
        networkConform.setText(context.getString(R.string.dialog_login));
        networkConform.setOnClickListener((View v) -> {
            Intent intent = new Intent(context.getApplicationContext(), LoginPlatformListActivity.class);
            // The application context is not an activity, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
            dismiss();
        });
        networkCancle.setOnClickListener((View v) -> {
            dismiss();
        });

        tvMessage.setText(context.getString(R.string.dialog_login_text));
    }
}
