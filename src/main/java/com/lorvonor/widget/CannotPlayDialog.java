/*
 * A message dialog that cannot be cancelled, shown when playback is not possible. It displays
 * either the caller's text or a built-in default message, and it closes only through its close
 * button. The text is read in onCreate, so it must be passed to the constructor before show. The
 * network row views are bound but not changed here.
 */
package com.lorvonor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;

public class CannotPlayDialog extends Dialog {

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
    private boolean isFreeTrial;
    private String text;

    public CannotPlayDialog(Context context) {
        this(context, R.style.MyAlertDialog);
    }

    public CannotPlayDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public CannotPlayDialog(Context context,boolean isFreeTrial) {
        this(context, R.style.MyAlertDialog);
        this.isFreeTrial=isFreeTrial;
        this.context = context;
    }

    public CannotPlayDialog(Context context, String text) {
        this(context, R.style.MyAlertDialog);
        this.isFreeTrial=isFreeTrial;
        this.context = context;
        this.text=text;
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
        // Back presses and outside touches are both ignored, so tvClose is the only way to close
        // the dialog.
        setCancelable(false);

        // TextUtils.isEmpty treats null and zero-length text alike, so the constructors that never
        // set text always produce the default message.
        if (TextUtils.isEmpty(text)){
            tvMessage.setText("目前暂不支持该音乐格式的播放，您可以使用支持该音乐格式播放的第三方应用进行播放比如索尼的应用程序Music Center等。具体帮助，请联系咨询客户服务。");
        }else {
            tvMessage.setText(text);
        }

        tvClose.setOnClickListener(v -> dismiss());

    }
}
