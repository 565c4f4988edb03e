/*
 * Prompts the user, in a dialog that cannot be cancelled, either to log in for a free trial or to
 * open the membership web page, depending on isFreeTrial. The constructors record the context, the
 * flag and an optional message; init, run from onCreate, builds the view and wires the buttons.
 * Confirm starts LoginPlatformListActivity in trial mode and WebActivity on the members area
 * otherwise, then dismisses; cancel only dismisses. Both launches go through the application
 * context, which needs FLAG_ACTIVITY_NEW_TASK to start an activity from outside an activity.
 */
package com.lorvonor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvonor.app.WebActivity;
import com.dallavo.R;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.universal.net.Api;

public class UpdateAccountDialog extends Dialog {

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.networkConform)
    TextView networkConform;
    @BindView(R.id.networkCancle)
    TextView networkCancle;
    @BindView(R.id.networkLayout)
    LinearLayout networkLayout;
    private boolean isFreeTrial;
    /**
     * Every constructor sets this, since each passes through the two-argument one; init and the
     * launches read it.
     */
    private Context context;
    private String text;

    public UpdateAccountDialog(@NonNull Context context) {
        this(context, R.style.MyAlertDialog);
    }

    public UpdateAccountDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }

    public UpdateAccountDialog(@NonNull Context context, boolean isFreeTrial) {
        this(context, R.style.MyAlertDialog);
        this.isFreeTrial = isFreeTrial;
        this.context = context;
    }

    public UpdateAccountDialog(@NonNull Context context, boolean isFreeTrial, String text) {
        this(context, R.style.MyAlertDialog);
        this.isFreeTrial = isFreeTrial;
        this.context = context;
        this.text = text;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout._dialog_message, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvClose.setVisibility(View.GONE);
        networkLayout.setVisibility(View.VISIBLE);
        networkConform.setText(context.getString(R.string.dialog_comfirm));
        networkConform.setOnClickListener(v -> {
            if (isFreeTrial) {
                context.getApplicationContext().startActivity(new Intent(context.getApplicationContext(), LoginPlatformListActivity.class).
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            }else{
                // The address is Api.HOST followed by the members-area path, and the title comes
                // from activity_web.
                geToWebAc(Api.HOST + "streaming/members_area/v2/Android#", getContext().getString(R.string.activity_web));
            }
            dismiss();
        });

        networkCancle.setOnClickListener(v -> {
            dismiss();
        });

        // A non-empty text replaces the default message; null or "" falls back to the trial string
        // or the membership string.
        if (TextUtils.isEmpty(text)) {
            if (isFreeTrial) {
                tvMessage.setText(context.getString(R.string.dialog_login_freetrial));

            } else {
                tvMessage.setText(context.getString(R.string.dialog_login_buyvip));
            }
        } else {
            tvMessage.setText(text);
        }
    }

    /**
     * Sends the address as the url extra and the heading as the title extra.
     */
    private void geToWebAc(String url, String title) {
        context.getApplicationContext().startActivity(new Intent(context.getApplicationContext(), WebActivity.class).putExtra("url",
                url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("title", title));
    }
}
