/*
 * Shows the membership settings screen from a preference XML resource and handles clicks on its
 * entries. init fills the entries from locally stored user and VIP data. It runs again after a
 * successful cancellation so the titles match the refreshed state. Clicking the auto-renewal entry
 * either asks for confirmation and cancels the renewal through HttpClient, or opens the members
 * web page when no renewal is active. The order-list entry opens OrderListActivity, and clicks on
 * the membership entry reach no case in the switch and do nothing here.
 */
package com.dallavo.activities.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import com.lorvonor.app.WebActivity;
import com.dallavo.R;
import com.dallavo.activities.OrderListActivity;
import com.dallavo.models.LocalPreferences;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.bean.VipBean;
import com.dallavo.universal.net.Api;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.dallavo.utils.LogUtils;

import retrofit2.Call;

public class PaySettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
    private static final String TAG = "PaySettingsFragment";
    /**
     * These keys must match the keys defined in the preference XML, since init uses the
     * preferences found with them without null checks.
     */
    private static final String KEY_MEMBER_PREFERENCE = "pref_key_membership";
    private static final String KEY_AUTO_PREFERENCE = "pref_key_auto";
    private static final String KEY_PAY_LIST_PREFERENCE = "pref_key_pay_list";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.paypreferences);
        init();
    }

    private void init() {
        Preference member = findPreference(KEY_MEMBER_PREFERENCE);
        // The title is the stored user's name; the summary shows a fixed prompt when the
        // membership is overdue and the stored gradeName string otherwise.
        member.setTitle(LocalPreferences.getInstance(getActivity()).getUser().getUserName());
        if(SharedPreferencesUtils.getInstance(getActivity()).getUserOverdue()){
            member.setSummary("去开通会员");
        }else {
            member.setSummary(SharedPreferencesUtils.getInstance(getActivity()).getString("gradeName"));
        }
        member.setOnPreferenceClickListener(this);
        Preference auto = findPreference(KEY_AUTO_PREFERENCE);
        // With auto-renewal active, the title includes the signing channel name read from
        // preferences; otherwise it shows a fixed text, matching the two branches of the click
        // handler.
        if (SharedPreferencesUtils.getInstance(getActivity()).getIsRenewal()) {
            auto.setTitle("取消" + SharedPreferencesUtils.getInstance(getActivity()).getSignChannelName() + "连续包月");
        } else {
            auto.setTitle("开通会员");
        }
        auto.setOnPreferenceClickListener(this);

        Preference pay_list = findPreference(KEY_PAY_LIST_PREFERENCE);
        pay_list.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        LogUtils.d(TAG, "preference key : " + key, new Object[0]);
        switch (key) {
            case KEY_AUTO_PREFERENCE:
                // The renewal flag is read again at click time, so the action follows the current
                // stored state rather than what init displayed.
                if (SharedPreferencesUtils.getInstance(getActivity()).getIsRenewal()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("是否取消连续包月？");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HttpClient.cpUnSign(new Callback<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    Toast.makeText(getActivity(), "解约成功", Toast.LENGTH_SHORT).show();
                                    // After a successful cancellation the VIP state is fetched
                                    // again and stored, then init re-reads it to update the titles
                                    // before the dialog is dismissed.
                                    HttpClient.isVip(new Callback<VipBean>() {
                                        @Override
                                        public void onSuccess(VipBean vipBean) {
                                            SharedPreferencesUtils.getInstance(getActivity()).putUserVipBean(vipBean);
                                            init();
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBean<VipBean>> call, Throwable throwable) {
                                            super.onFailure(call, throwable);
                                        }

                                        @Override
                                        public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                                            super.onError(responseThrowable);
                                        }
                                    });

                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                    super.onFailure(code, msg);
                                }
                            });
                        }
                    });
                    // Back presses and outside touches do not close the dialog; only its two
                    // buttons do.
                    builder.setCancelable(false);
                    builder.create().show();
                } else {
                    // Without an active renewal, the members area page opens in WebActivity, using
                    // Api.HOST as the base of the URL.
                    geToWebAc(Api.HOST + "streaming/members_area/v2/Android#", getString(R.string.activity_web));
                }
                break;
            case KEY_PAY_LIST_PREFERENCE:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            default:
                break;
        }
        // Returning false reports the click as not handled by this listener, whatever the key.
        return false;
    }

    /**
     * Passes the page URL and title under the extra keys url and title.
     */
    private void geToWebAc(String url, String title) {
        startActivity(new Intent(getActivity(), WebActivity.class)
                .putExtra("url", url)
                .putExtra("title", title));
    }

    public static class LogoutEvent {
    }
}
