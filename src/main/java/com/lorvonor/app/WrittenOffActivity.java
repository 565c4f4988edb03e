/*
 * Deletes the signed-in account. The button opens a confirmation dialog, and only that dialog's
 * positive button calls cancelAccount, which sends an empty RequestBody through HttpClient. On
 * success the stored login_cid, the saved user and the login flag are reset before the screen
 * closes. On failure the screen stays open with a toast, so the user can try again.
 */
package com.lorvonor.app;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.dallavo.R;
import com.dallavo.models.LocalPreferences;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.views.HiResToast;
import com.lorvonor.AppConfig;

/**
 * 注销账号: after a confirmation the account is deleted on the server, and on success the user is
 * logged out here as well.
 */
public class WrittenOffActivity extends ButterKnifeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_written_off);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("注销账号");
        actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        // The up arrow only closes this screen; it does not navigate to a parent.
        toolbar.setNavigationOnClickListener(v -> finish());
        Button confirm = findViewById(R.id.btn_written_off);
        // No request is sent until the user confirms in the dialog. The negative button has no
        // listener, so it only dismisses the dialog.
        confirm.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("注销后账号与其会员、歌单和收藏都将无法恢复，确定注销？")
                .setPositiveButton(R.string.dialog_comfirm, (dialog, which) -> cancelAccount())
                .setNegativeButton(R.string.dialog_cancle, null)
                .show());
    }

    private void cancelAccount() {
        HttpClient.cancelAccount(new RequestBody(), new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                // Overwrites login_cid in the named preferences file and then clears the saved
                // user and the login flag, so the app no longer treats the user as signed in.
                AppConfig.instance.getSharedPreferences("getui", Context.MODE_PRIVATE).edit().putString("login_cid", "").apply();
                LocalPreferences.getInstance(WrittenOffActivity.this).setUser(null);
                LocalPreferences.getInstance(WrittenOffActivity.this).setLoginFlag(false);
                HiResToast.showShortToast(WrittenOffActivity.this, "账号已注销");
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // super.onFailure runs first for whatever handling Callback does by default. The
                // activity is not finished, so the account screen stays open for another attempt.
                super.onFailure(errorCode, errorMsg);
                HiResToast.showToast(WrittenOffActivity.this, R.string.toast_submit_failed, Toast.LENGTH_SHORT);
            }
        });
    }
}
