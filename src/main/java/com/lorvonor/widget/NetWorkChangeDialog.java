/*
 * Asks the user, in a dialog that cannot be cancelled, whether to go on after a network change,
 * and broadcasts the answer as an event. Construction only records the theme and the isNoNetwork
 * flag. The view is built in init, called from onCreate when the dialog is first created, so the
 * flag set after the delegated constructor is already in place. Each button posts a
 * NetWorkStateEvent on the default EventBus, true for confirm and false for cancel, and then
 * dismisses.
 */
package com.lorvonor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;

import org.greenrobot.eventbus.EventBus;

public class NetWorkChangeDialog extends Dialog {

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
    private boolean isNoNetwork;

    public NetWorkChangeDialog(@NonNull Context context) {
        this(context, R.style.MyAlertDialog);
    }

    public NetWorkChangeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public NetWorkChangeDialog(@NonNull Context context, boolean isNoNetwork) {
        this(context, R.style.MyAlertDialog);
        this.isNoNetwork = isNoNetwork;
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
        // Outside touches and back are both disabled, so only one of the two buttons can close the
        // dialog.
        setCancelable(false);
        tvClose.setVisibility(View.GONE);
        networkLayout.setVisibility(View.VISIBLE);
        networkConform.setOnClickListener(v -> {
            EventBus.getDefault().post(new NetWorkStateEvent(true));
            dismiss();
        });

        networkCancle.setOnClickListener(v -> {
            EventBus.getDefault().post(new NetWorkStateEvent(false));
            dismiss();
        });


        if (isNoNetwork) {
            tvMessage.setText(getContext().getString(R.string.dialog_network_disconnect));
            // Only the no-network case replaces the confirm label; the other case keeps the label
            // from the layout.
            networkConform.setText(getContext().getString(R.string.dialog_comfirm));

        } else {
            tvMessage.setText(getContext().getString(R.string.dialog_network_moblie));
        }


    }

    public static class NetWorkStateEvent {
        public boolean getIsAllow() {
            return isAllow;
        }

        private boolean isAllow;

        /**
         * Private, so only the enclosing dialog can create events; subscribers just read
         * getIsAllow.
         */
        private NetWorkStateEvent(boolean isAllow) {
            this.isAllow = isAllow;
        }
    }
}
