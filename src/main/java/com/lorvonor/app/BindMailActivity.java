/*
 * Screen for binding an email address. It shows an image captcha, asks the server to mail a
 * verification code once the address and captcha text are filled in, and opens a legal page in a
 * web view. ButterKnife injects the views into the fields, and one click handler dispatches on the
 * view id.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavo.R;
import com.dallavo.activities.PageWebViewActivity;
import com.dallavo.models.HRUrlConstant;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.utils.Constants;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.views.HiResToast;

public class BindMailActivity extends ButterKnifeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_bind_mail);
        ButterKnife.bind(this);
        // Loads the first captcha image as soon as the layout is bound; tapping the image later
        // requests a fresh one from a different URL.
        ImageLoaderUtil.displayImage(HRUrlConstant.URL_MAIL_GET_IMAGE, iv_pic);
    }

    @BindView(R.id.edit_mail)
    EditText edit_mail;
    @BindView(R.id.edit_pic)
    EditText edit_pic;
    @BindView(R.id.edit_mail_colde)
    EditText edit_mail_colde;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.btn_mail)
    Button btn_mail;
    @BindView(in.srain.cube.views.ptr.R.id.checkbox)
    CheckBox checkbox;


    @OnClick({R.id.iv_pic, R.id.btn_mail, R.id.text1, in.srain.cube.views.ptr.R.id.text2, R.id.text_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                //获取图形验证码
                ImageLoaderUtil.displayImage(HRUrlConstant.URL_MAIL_REFRESH, iv_pic);
                break;
            case R.id.btn_mail:
                //获取邮箱验证码
                sendMailVerify();
                break;
            case R.id.text1:
                Intent intent = new Intent(this, PageWebViewActivity.class);
                // The extra tells PageWebViewActivity which page type to show, here the legal
                // page.
                intent.putExtra("page_web_view_type", Constants.PAGE_WEB_VIEW_TYPE_LEGAL);
                startActivity(intent);
                break;
        }
    }

    private void sendMailVerify() {
        // Both the email and the captcha text must be non-empty, though whitespace-only input
        // still passes. Otherwise a toast is shown and no request is sent.
        if (TextUtils.isEmpty(edit_mail.getText().toString()) || TextUtils.isEmpty(edit_pic.getText().toString())) {
            HiResToast.showShortToast(this, "邮箱和图片验证码不能为空");
            return;
        }
        RequestBody requestBody = new RequestBody();
        // The captcha text is sent together with the address, so the server can check it before
        // mailing a code.
        requestBody.put("imageAuthCode", edit_pic.getText().toString());
        requestBody.put("email", edit_mail.getText().toString());
        HttpClient.sendMailVerify(requestBody, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
            }
        });
    }


}
