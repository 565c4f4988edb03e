/*
 * Builds the app's settings screen from R.xml.preferences and sends taps on its entries to
 * dialogs, web pages, other activities or logout. onPreferenceClick dispatches on each
 * preference's key. onPreferenceChange handles only the USB output switch: turning it on leads
 * through showDialog to a USB audio device check and a consent dialog before USBReceiver may
 * connect. From onCreate to onDestroy the fragment is on the default EventBus, where auto-pause
 * events update that entry's summary and USB disconnect events resync the switch with USBReceiver.
 * alertDialog and acceptForever hold the state of the USB dialog on screen.
 */
package com.dallavo.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorvonor.AppConfig;
import com.lorvonor.app.AutoPauseActivity;
import com.lorvonor.app.DeviceListActivity;
import com.lorvonor.app.WebActivity;
import com.lorvonor.app.WrittenOffActivity;
import com.lorvonor.service.MusicService;
import com.lorvonor.service.USBReceiver;
import com.lorvonor.utils.DeviceUtils;
import com.lorvonor.utils.Utils;
import com.dallavo.R;
import com.dallavo.activities.PageWebViewActivity;
import com.dallavo.activities.PaySettingsActivity;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.Version;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.net.Api;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.utils.Constants;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.SettingsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Iterator;

public class SettingsFragment extends PreferenceFragment
        implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener{
    private static final String TAG = SettingsFragment.class.getSimpleName();

    private static final String KEY_APP_VERSION_PREFERENCE = "pref_key_app_version";
    private static final String KEY_CLEAR_CACHE_PREFERENCE = "pref_key_clear_cache";
    private static final String KEY_ABOUT_US_PREFERENCE = "pref_key_about_us";
    private static final String KEY_HELP_PREFERENCE = "pref_key_help";
    private static final String KEY_LEGAL_PREFERENCE = "pref_key_legal";
    private static final String KEY_LOGINOUT_PREFERENCE = "pref_key_loginout";
    private static final String KEY_FEEDBACK_PREFERENCE = "pref_key_feedback";
    private static final String KEY_BIND_PHONE = "pref_key_bind_phone";
    private static final String KEY_DEVICE_PREFERENCE = "pref_reality_audio";
    private static final String KEY_AUTO_PAUSE = "pref_auto_pause";
    private static final String KEY_USB_OUTPUT= "pref_usb_output";
    private static final String KEY_WRITTEN_OFF = "pref_key_writtenoff";
    private static final String KEY_PAY_PREFERENCE = "pref_key_pay";
    /**
     * Non-null while a dialog built by showDialog is open; the consent branch checks it so a
     * second consent dialog is not stacked.
     */
    private AlertDialog alertDialog = null;
    private boolean acceptForever = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregister in onDestroy; both subscriber methods look up preferences, which
        // addPreferencesFromResource creates just below.
        EventBus.getDefault().register(this);

        addPreferencesFromResource(R.xml.preferences);

        Preference app_version_preference = findPreference(KEY_APP_VERSION_PREFERENCE);
        // The title gets the fixed version name, and the stored version code is compared with the
        // fixed 30630: only a known, larger code (not -1) shows the update summary.
        app_version_preference.setTitle(String.format(getActivity().getResources().getString(R.string.pref_title_app_version), "3.6.3"));
        Version version = LocalPreferences.getInstance(getActivity()).getVersion();
        if (version.getVersionCode() != -1 && 30630 < version.getVersionCode()) {
            app_version_preference.setSummary(R.string.pref_summary_app_version_update);
        } else {
            app_version_preference.setSummary(R.string.pref_summary_app_version);
        }
        app_version_preference.setOnPreferenceClickListener(this);

        // Each key listed here sends its taps to onPreferenceClick; the USB output switch goes
        // through onPreferenceChange instead.
        findPreference(KEY_CLEAR_CACHE_PREFERENCE).setOnPreferenceClickListener(this);
        findPreference(KEY_ABOUT_US_PREFERENCE).setOnPreferenceClickListener(this);
        findPreference(KEY_HELP_PREFERENCE).setOnPreferenceClickListener(this);
        findPreference(KEY_LEGAL_PREFERENCE).setOnPreferenceClickListener(this);
        findPreference(KEY_LOGINOUT_PREFERENCE).setOnPreferenceClickListener(this);
        findPreference(KEY_DEVICE_PREFERENCE).setOnPreferenceClickListener(this);
        findPreference(KEY_WRITTEN_OFF).setOnPreferenceClickListener(this);
        findPreference(KEY_BIND_PHONE).setOnPreferenceClickListener(this);
        findPreference(KEY_PAY_PREFERENCE).setOnPreferenceClickListener(this);
        findPreference(KEY_AUTO_PAUSE).setOnPreferenceClickListener(this);
        // 设备带有 com.sony.360ra 特性时移除 360 设置分类
        if (getActivity().getPackageManager().hasSystemFeature("com.sony.360ra")) {
            PreferenceCategory category360 = (PreferenceCategory)findPreference("pref_key_360");
            getPreferenceScreen().removePreference(category360);
        }

        // The switch starts from USBReceiver's current connect flag rather than its stored value.
        SwitchPreference usb_output = (SwitchPreference) findPreference(KEY_USB_OUTPUT);
        usb_output.setChecked(USBReceiver.getInstance().getCanConnect());
        usb_output.setOnPreferenceChangeListener(this);
    }

    /**
     * Runs when the switch is turned on. With a matching USB audio device, earlier stored consent
     * allows connection at once; otherwise a non-cancelable consent dialog allows it on confirm.
     * Without such a device, an information dialog turns the switch back off when dismissed.
     */
    private void showDialog() {
        LogUtils.d(TAG, String.format("showDialog: mDeviceID:%s isDacConnect:%s", AppConfig.mDeviceID, AppConfig.isDacConnect));
        if (hasAudioDevice()) {
            // The match result only adds a log line and does not change the flow.
            if (DeviceUtils.match()) {
                LogUtils.d(TAG, "showDialog: DeviceUtils.match() 22222222222");
            }
            if (!LocalPreferences.getInstance(getActivity()).getUsbAcceptedFlag()) {
                // A consent dialog already on screen is not built or shown again.
                if (null == alertDialog) {
                    View dialogView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.dialog_law_check_layout, null);
                    TextView dialogMessage = (TextView) dialogView.findViewById(R.id.law_check_text);
                    dialogMessage.setText(R.string.dialog_usb_mode);
                    CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.accept_forever);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            // This field holds the state of the "accept forever"
                            // checkbox. Acceptance is stored only if the box is checked when the
                            // user confirms.
                            acceptForever = isChecked;
                        }
                    });
                    alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.dialog_usb_mode_title))
                            .setView(dialogView)
                            .setPositiveButton(R.string.permission_message_setting, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Consent is stored only when the checkbox was ticked;
                                    // connection is allowed on confirm either way, so without
                                    // stored consent the dialog comes back the next time the
                                    // switch is turned on.
                                    if (acceptForever) {
                                        LocalPreferences.getInstance(getActivity()).setUsbAccept();
                                    }
                                    USBReceiver.getInstance().setCanConnect(true);
                                    dialog.dismiss();
                                    alertDialog = null;
                                }
                            })
                            .setCancelable(false)
                            .show();

                }
            }else {
                USBReceiver.getInstance().setCanConnect(true);
            }
        }else {
            // Cancelable, so back or an outside tap also dismisses it, and the dismiss listener
            // unchecks the switch in each case. setChecked does not go through onPreferenceChange,
            // so this changes only the switch.
            alertDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_usb_mode_title)
                    .setMessage(R.string.dialog_usb_mod_no_dac_connected)
                    .setPositiveButton(R.string.permission_message_setting, (dialog, which) -> dialog.dismiss())
                    .setOnDismissListener(dialog -> {
                        alertDialog = null;
                        SwitchPreference usb_output = (SwitchPreference) findPreference(KEY_USB_OUTPUT);
                        usb_output.setChecked(false);
                    })
                    .setCancelable(true).show();

        }
    }

    /**
     * Waits 300 ms, then scans every attached USB device and returns true at the first one with an
     * audio-class interface of protocol 32. An empty device list, or no such interface, gives
     * false. An interrupt during the wait is only logged, and the scan still runs.
     */
    private boolean hasAudioDevice() {
        try{
            Thread.sleep(300);
        }catch (InterruptedException e){
            e.printStackTrace();
        }
        UsbManager usbManager = (UsbManager) getActivity().getSystemService(Context.USB_SERVICE);
        Iterator<UsbDevice> deviceIterator = usbManager.getDeviceList().values().iterator();
        while (deviceIterator.hasNext()) {
            UsbDevice device = deviceIterator.next();
            boolean isAudio = false;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbI = device.getInterface(i);
                if (usbI.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO && usbI.getInterfaceProtocol() == 32) {
                    isAudio = true;
                    break;
                }
            }
            if (isAudio) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        LogUtils.d(TAG, "preference key : " + key);
        // Only the USB output key is acted on; returning true for every key lets the new value be
        // stored.
        switch (key) {
            case KEY_USB_OUTPUT:
                Boolean isOn = (Boolean) newValue;
                // Turning on leaves the decision to showDialog, while the switch already shows on;
                // turning off clears USBReceiver's flag at once.
                if(isOn){
                    showDialog();
                }else {
                    USBReceiver.getInstance().setCanConnect(isOn);
                }
                break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.AutoPause event) {
        int time_r = event.getRemaining();
        Preference preference = findPreference(KEY_AUTO_PAUSE);
        // A remaining value above zero is shown as time through Utils.secToTime; zero or less
        // shows the closed text.
        if (time_r > 0){
            preference.setSummary(Utils.secToTime(time_r));
        }else {
            preference.setSummary(R.string.auto_pause_close);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returns true for handled keys; the auto-pause entry and unknown keys return false.
        String key = preference.getKey();

        LogUtils.d(TAG, "preference key : " + key);

        if (key.equals(KEY_CLEAR_CACHE_PREFERENCE)) {
            SettingsUtils.startClearCacheDialog(getActivity());

        } else if (key.equals(KEY_APP_VERSION_PREFERENCE)) {
            Version version = LocalPreferences.getInstance(getActivity()).getVersion();
            // Same version test as in onCreate, so the upgrade dialog opens only when the summary
            // announced an update.
            if (version.getVersionCode() != -1 && 30630 < version.getVersionCode()) {
                SettingsUtils.startAppUpgradeDialog(getActivity(), version);
            }

        } else if (key.equals(KEY_ABOUT_US_PREFERENCE)) {
            Intent webPageIntent = new Intent(getActivity().getApplicationContext(), PageWebViewActivity.class);
            // 依据参数决定需要进入的页面是哪一个。
            webPageIntent.putExtra("page_web_view_type", Constants.PAGE_WEB_VIEW_TYPE_ABOUT_US);
            startActivity(webPageIntent);

        } else if (key.equals(KEY_HELP_PREFERENCE)) {
            Intent webPageIntent = new Intent(getActivity().getApplicationContext(), PageWebViewActivity.class);
            // 依据参数决定需要进入的页面是哪一个。
            webPageIntent.putExtra("page_web_view_type", Constants.PAGE_WEB_VIEW_TYPE_HELP);
            startActivity(webPageIntent);

        } else if (key.equals(KEY_LEGAL_PREFERENCE)) {
            Intent webPageIntent = new Intent(getActivity().getApplicationContext(), PageWebViewActivity.class);
            // 依据参数决定需要进入的页面是哪一个。
            webPageIntent.putExtra("page_web_view_type", Constants.PAGE_WEB_VIEW_TYPE_LEGAL);
            startActivity(webPageIntent);

        } else if (key.equals(KEY_LOGINOUT_PREFERENCE)) {
            // Logout order: post LogoutEvent, send the client part of the stored cid to the
            // server, clear the cid, the user and the login flag, then finish the host activity.
            EventBus.getDefault().post(new LogoutEvent());
            SharedPreferences preferences = getActivity().getSharedPreferences("getui", Context.MODE_PRIVATE);
            String cid = preferences.getString("login_cid", "");
            // A missing or empty cid leaves split empty, and a cid without ':' gives one element;
            // both send an empty client. Example: "a:b" sends "b".
            String[] split = new String[]{};
            if (!TextUtils.isEmpty(cid)) {
                split = cid.split(":");
            }
            String client = split.length >= 2 ? split[1] : "";
            // The response is ignored; local state is cleared right after the request is sent,
            // without waiting for it.
            HttpClient.logout(client, new Callback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {

                }
            });
            // Written through AppConfig.instance rather than the activity, but the name is the
            // same "getui" file, so the cid read above is the one cleared.
            SharedPreferences.Editor putString = AppConfig.instance.getSharedPreferences("getui", Context.MODE_PRIVATE).edit().putString("login_cid", "");
            putString.apply();
            LocalPreferences.getInstance(getActivity()).setUser(null);
            LocalPreferences.getInstance(getActivity()).setLoginFlag(false);
            getActivity().finish();
        } else if (key.equals(KEY_DEVICE_PREFERENCE)) {
            Intent intentDevice = new Intent(getActivity().getApplicationContext(), DeviceListActivity.class);
            startActivity(intentDevice);
        }else if (key.equals(KEY_WRITTEN_OFF)){
            Intent intentWrittenOff = new Intent(getActivity().getApplicationContext(), WrittenOffActivity.class);
            startActivity(intentWrittenOff);
        }else if (key.equals(KEY_BIND_PHONE)){
            // The URL is Api.HOST plus the bind path and the current user's id, so a logged-in
            // user is needed here.
            Intent intent = new Intent(getActivity().getApplicationContext(), WebActivity.class)
                    .putExtra("url",Api.HOST +"user/bindUserPhone?sonySelectId="+LocalPreferences.getInstance(getActivity()).getUser().getSonySelectId())
                    .putExtra("title" , getString(R.string.navigation_drawer_item_bind_phone));
            startActivity(intent);
        }else if (key.equals(KEY_PAY_PREFERENCE)){
            Intent intent = new Intent(getActivity().getApplicationContext(), PaySettingsActivity.class);
            startActivity(intent);
        }else if (key.equals(KEY_AUTO_PAUSE)){
            Intent intent = new Intent(getActivity().getApplicationContext(), AutoPauseActivity.class);
            startActivity(intent);
            // Returns false after opening the auto-pause screen, unlike the other handled entries.
            return false;
        }else {
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsbDisconnect(USBReceiver.USBDisConnectEvent event) {
        SwitchPreference switchPreference = (SwitchPreference) findPreference(KEY_USB_OUTPUT);
        switchPreference.setChecked(USBReceiver.getInstance().getCanConnect());
        switchPreference.setOnPreferenceChangeListener(this);
    }
    /**
     * Empty event posted at the start of logout; it carries no data.
     */
    public static class LogoutEvent {

    }
}
