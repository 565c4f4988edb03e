/*
 * Settings screen that turns spatial audio processing on or off through the shared
 * HomeActivity.mSal object, picks a level, and chooses or deletes the CP entries listed in
 * spinner_cp. onCreate binds the views, shows an intro dialog and wires the three switches, then
 * calls updateCpList, which reads the saved flags and calls changeType to enable or grey out the
 * controls, and finally initSpinner. Switch state is saved in the REALITY_CONFIG preferences under
 * the MusicService.REALITY_AUDIO and MusicService.FLAC_MIXING keys. On Android 12 and later,
 * matching paired Bluetooth devices against the current CP waits for BLUETOOTH_CONNECT, and
 * onRequestPermissionsResult reruns the check once it is granted.
 */
package com.lorvonor.app;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvonor.service.MusicService;
import com.lorvonor.utils.Utils;
import com.dallavo.R;
import com.dallavo.utils.Constants;
import com.dallavo.utils.DeviceConfig;
import com.dallavo.utils.LogUtils;
import com.sony.immersive_audio.sal.SiaCpInfo;
import com.sony.immersive_audio.sal.SiaOptimizationMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * BindView fields are filled by ButterKnife.bind in onCreate through
 * DeviceListActivity_ViewBinding, so they are null before that call.
 */
public class DeviceListActivity extends ButterKnifeActivity {
    @BindView(R.id.switch_up_mixing)
    Switch mSwitchMxing;
    @BindView(R.id.switch_hrtf)
    Switch mSwitchHrtf;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.spinner_cp)
    TextView spinner_cp;
    @BindView(R.id.switch_reality)
    Switch mSwitchReality;
    @BindView(R.id.spinner_level)
    TextView spinner_level;

    @BindView(R.id.text1)
    TextView textView1;
    @BindView(R.id.text2)
    TextView textView2;
    @BindView(R.id.text3)
    TextView textView3;
    @BindView(R.id.text4)
    TextView textView4;
    /**
     * Opened in onCreate; every switch handler writes through it with commit, so the flags are
     * written before the handler returns.
     */
    SharedPreferences mySharedPreferences;

    public static String REALITY_CONFIG = "reality_config";
    /**
     * A new adapter, filled from the current CP list, replaces this one each time the CP picker is
     * opened.
     */
    private CpAdapter mAdapter;

    @BindView(R.id.tv_hrtf)
    TextView tv_hrtf;
    @BindView(R.id.tv_cp)
    TextView tv_cp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        ButterKnife.bind(this);
        // Must be assigned before updateCpList and any switch handler run, since they all read or
        // write it.
        mySharedPreferences = getSharedPreferences(REALITY_CONFIG, Context.MODE_APPEND);
        setSupportActionBar(mToolbar);

        // Shown on every onCreate, including when the activity is recreated.
        showDialog();
        ActionBar actionBar = getSupportActionBar();
        // Show the Up button in the action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.pref_reality_title);
        actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);

        mAdapter = new CpAdapter(this);
        // The HRTF switch sets both the HRTF and CP optimization modes to its state. Turning it
        // off also unchecks and disables mixing, cancels optimization and saves both flags as
        // false. Turning it on saves REALITY_AUDIO as true and re-runs the Bluetooth match check.
        mSwitchHrtf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor sfe = mySharedPreferences.edit();
                HomeActivity.mSal.setHrtfOptimizationMode(mSwitchHrtf.isChecked() ? SiaOptimizationMode.ON : SiaOptimizationMode.OFF);
                HomeActivity.mSal.setCpOptimizationMode(mSwitchHrtf.isChecked() ? SiaOptimizationMode.ON : SiaOptimizationMode.OFF);
                if (!mSwitchHrtf.isChecked()) {
                    textView1.setTextColor(Color.parseColor("#cccccc"));
                    textView2.setTextColor(Color.parseColor("#cccccc"));
                    textView3.setTextColor(Color.parseColor("#cccccc"));
                    textView4.setTextColor(Color.parseColor("#cccccc"));
                    spinner_level.setTextColor(Color.parseColor("#c9cbce"));
                    spinner_cp.setTextColor(Color.parseColor("#c9cbce"));
                    mSwitchMxing.setChecked(false);
                    HomeActivity.mSal.cancelOptimize();
                    spinner_cp.setBackgroundResource(R.drawable.bg_spinner_disable);
                    spinner_level.setBackgroundResource(R.drawable.bg_spinner_disable);
                    spinner_cp.setEnabled(false);
                    spinner_level.setEnabled(false);
                    mSwitchMxing.setEnabled(false);
                    // Only the off branch writes FLAC_MIXING, so after turning HRTF back on,
                    // mixing stays unchecked until the user switches it on.
                    sfe.putBoolean(MusicService.FLAC_MIXING, false);
                    sfe.putBoolean(MusicService.REALITY_AUDIO, false);

                } else {
                    textView1.setTextColor(Color.parseColor("#000000"));
                    textView2.setTextColor(Color.parseColor("#000000"));
                    textView3.setTextColor(Color.parseColor("#000000"));
                    textView4.setTextColor(Color.parseColor("#000000"));
                    spinner_level.setTextColor(Color.parseColor("#000000"));
                    spinner_cp.setTextColor(Color.parseColor("#000000"));
                    spinner_cp.setBackgroundResource(R.drawable.bg_spinner_enable);
                    spinner_level.setBackgroundResource(R.drawable.bg_spinner_enable);
                    spinner_cp.setEnabled(true);
                    spinner_level.setEnabled(true);
                    mSwitchHrtf.setEnabled(true);
                    mSwitchMxing.setEnabled(true);
                    sfe.putBoolean(MusicService.REALITY_AUDIO, true);
                    checkBluetoothPermission1();
                }
                // One commit covers both branches, so the flags written in a branch are saved
                // together.
                sfe.commit();
            }
        });
        // Saves only its own state. It does not touch mSal here and is disabled whenever the main
        // or HRTF switch is off.
        mSwitchMxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor spe = mySharedPreferences.edit();
                spe.putBoolean(MusicService.FLAC_MIXING, mSwitchMxing.isChecked());
                spe.commit();
            }
        });

        // Goes through changeType, the same path updateCpList uses when it restores the saved
        // state.
        mSwitchReality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(mSwitchReality.isChecked());
            }
        });

        // Order matters. changeType inside updateCpList re-enables spinner_cp when the flag is on,
        // so initSpinner must run after it for its Bluetooth check to leave the spinner disabled.
        updateCpList();
        initSpinner();
    }

    /**
     * The dialog's width is set after show(), once its window exists. Example: a display width of
     * 1080 px gives 756 px.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.device_list_dialog);
        final AlertDialog dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        params.width = (int) (DeviceConfig.getDisplayWidth(this) * 0.7);
        dialog.getWindow().setAttributes(params);

        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    private void showFileContent() {
        String hrtfConfigText = readFileData("/data/user/0/com.dallavo/files/com.sony.immersive-audio/coef/com.sony.360ra.hrtf13.config");
        String cpConfigText = readFileData("/data/user/0/com.dallavo/files/com.sony.immersive-audio/coef/com.sony.360ra.cp.config");
        tv_hrtf.setText(hrtfConfigText);
        tv_cp.setText(cpConfigText);
    }

    /**
     * false greys the labels and spinners, unchecks HRTF and mixing, disables mixing, turns both
     * optimization modes off, cancels optimization and saves both flags false. true restores black
     * text, enables the controls, saves REALITY_AUDIO true and runs the Bluetooth match check; it
     * does not turn the optimization modes on.
     */
    private void changeType(boolean check) {
        SharedPreferences.Editor spe = mySharedPreferences.edit();

        if (!check) {
            textView1.setTextColor(Color.parseColor("#cccccc"));
            textView2.setTextColor(Color.parseColor("#cccccc"));
            textView3.setTextColor(Color.parseColor("#cccccc"));
            textView4.setTextColor(Color.parseColor("#cccccc"));
            spinner_level.setTextColor(Color.parseColor("#c9cbce"));
            spinner_cp.setTextColor(Color.parseColor("#c9cbce"));
            mSwitchHrtf.setChecked(false);
            mSwitchMxing.setChecked(false);
            HomeActivity.mSal.setHrtfOptimizationMode(SiaOptimizationMode.OFF);
            HomeActivity.mSal.setCpOptimizationMode(SiaOptimizationMode.OFF);
            HomeActivity.mSal.cancelOptimize();
            spinner_cp.setBackgroundResource(R.drawable.bg_spinner_disable);
            spinner_level.setBackgroundResource(R.drawable.bg_spinner_disable);
            spinner_cp.setEnabled(false);
            spinner_level.setEnabled(false);
            mSwitchMxing.setEnabled(false);
            spe.putBoolean(MusicService.FLAC_MIXING, false);
            spe.putBoolean(MusicService.REALITY_AUDIO, false);

        } else {
            textView1.setTextColor(Color.parseColor("#000000"));
            textView2.setTextColor(Color.parseColor("#000000"));
            textView3.setTextColor(Color.parseColor("#000000"));
            textView4.setTextColor(Color.parseColor("#000000"));
            spinner_level.setTextColor(Color.parseColor("#000000"));
            spinner_cp.setTextColor(Color.parseColor("#000000"));
            spinner_cp.setBackgroundResource(R.drawable.bg_spinner_enable);
            spinner_level.setBackgroundResource(R.drawable.bg_spinner_enable);
            spinner_cp.setEnabled(true);
            spinner_level.setEnabled(true);
            mSwitchHrtf.setEnabled(true);
            mSwitchMxing.setEnabled(true);
            spe.putBoolean(MusicService.REALITY_AUDIO, true);
            checkBluetoothPermission1();
        }
        spe.commit();

    }

    /**
     * On Android 12+ without BLUETOOTH_CONNECT, this only requests the permission; the result
     * returns to onRequestPermissionsResult, which calls this method again. Otherwise, when at
     * least one device is listed and a current CP exists, spinner_cp is greyed and disabled, and
     * its text is cleared if no device name equals the current CP's name. A NullPointerException
     * during the check is caught and ignored.
     */
    private void checkBluetoothPermission1() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, Constants.REQUEST_CODE_ASK_BLUETOOTH_CONNECT_PERMISSIONS1);
            } else if (Utils.getBlueToothDevice(this).size() > 0 && HomeActivity.mSal.getCurrentCp() != null) {
                // The picker is disabled before matching and stays disabled whether or not a match
                // is found.
                spinner_cp.setTextColor(Color.parseColor("#c9cbce"));
                spinner_cp.setEnabled(false);
                boolean equile = false;
                for (BluetoothDevice device : Utils.getBlueToothDevice(this)) {
                    // getName() needs BLUETOOTH_CONNECT on Android 12+, so the permission is
                    // checked again before each call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    // getName() can return null. Such a device does not match.
                    if (device.getName() != null && device.getName().equals(HomeActivity.mSal.getCurrentCp().getDeviceName())) {
                        equile = true;
                    }
                }
                // Example: devices named A and B with a current CP named C leave equile false, so
                // the text is blanked. If one device were named C, the text would be kept.
                if (!equile) {
                    spinner_cp.setText("");
                }
            }
        } catch (NullPointerException e) {
        }


    }

    /**
     * The level picker offers three fixed labels and starts at the first. The CP click listener is
     * attached unless checkBlueToothPermission2 returns true, which happens only when the
     * permission is found missing inside its device loop. When the permission is requested
     * instead, the listener is still attached.
     */
    private void initSpinner() {
        String[] strings = new String[]{"level 1", "level 2", "level 3"};
        // The level choice changes only the shown text; it is not saved or passed to mSal here.
        spinner_level.setText(strings[0]);
        spinner_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DeviceListActivity.this);
                builder.setItems(strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        spinner_level.setText(strings[i]);
                    }
                });
                builder.show();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, Constants.REQUEST_CODE_ASK_BLUETOOTH_CONNECT_PERMISSIONS2);
        } else if (checkBlueToothPermission2()) {
            return;
        }

        spinner_cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names go into cps from one getCpList() call and the adapter is filled from a
                // second call. A tapped position is mapped back through cps, so both calls must
                // return entries in the same order.
                List<SiaCpInfo> cpList = HomeActivity.mSal.getCpList();
                final String[] cps = new String[cpList.size()];
                for (int i = 0; i < cpList.size(); i++) {
                    cps[i] = cpList.get(i).getDeviceName();
                }
                mAdapter = new CpAdapter(DeviceListActivity.this);
                mAdapter.setCpList(HomeActivity.mSal.getCpList());
                // Kept in a field so deleteCp can close it when a row's delete button is tapped.
                // Row 0 is shown pre-checked.
                alertDialog = new AlertDialog.Builder(DeviceListActivity.this)
                        .setSingleChoiceItems(mAdapter, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                spinner_cp.setText(cps[which]);
                                // Choosing a row shows its name and also makes it the preferred CP
                                // in mSal.
                                HomeActivity.mSal.setPreferredCp(cps[which]);
                                dialog.dismiss();
                            }
                        }).create();
                alertDialog.show();
            }
        });
    }

    /**
     * Like checkBluetoothPermission1, but without a permission request, and it also changes mSal.
     * With devices listed and a current CP, the spinner is disabled and shows the current CP's
     * name if a device matches; if none matches, CP optimization is turned off and the text
     * cleared. With no devices but a current CP, CP optimization is turned on and its name shown
     * while REALITY_AUDIO is true or unset.
     */
    private boolean checkBlueToothPermission2() {
        if (Utils.getBlueToothDevice(this).size() > 0 && HomeActivity.mSal.getCurrentCp() != null) {
            spinner_cp.setTextColor(Color.parseColor("#c9cbce"));
            spinner_cp.setEnabled(false);
            boolean equile = false;
            for (BluetoothDevice device : Utils.getBlueToothDevice(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
                if (device.getName() != null && device.getName().equals(HomeActivity.mSal.getCurrentCp().getDeviceName())) {
                    equile = true;
                    if (HomeActivity.mSal.getCurrentCp() != null) {
                        spinner_cp.setText(HomeActivity.mSal.getCurrentCp().getDeviceName());
                    }
                }
            }
            if (!equile) {
                HomeActivity.mSal.setCpOptimizationMode(SiaOptimizationMode.OFF);
                spinner_cp.setText("");
                return false;
            }
        } else {
            if (HomeActivity.mSal.getCurrentCp() != null) {
                // In this check an unset flag counts as on.
                if (mySharedPreferences.getBoolean(MusicService.REALITY_AUDIO, true)) {
                    HomeActivity.mSal.setCpOptimizationMode(SiaOptimizationMode.ON);
                    spinner_cp.setText(HomeActivity.mSal.getCurrentCp().getDeviceName());
                }
                return false;
            }
        }
        return false;
    }


    /**
     * The CP picker dialog, null until spinner_cp is first tapped.
     */
    AlertDialog alertDialog;

    private void clearPreferredCp() {
        HomeActivity.mSal.setPreferredCp(null);
        updateCpList();
    }

    /**
     * With a null or empty CP list, both optimization modes are forced off, REALITY_AUDIO is saved
     * false and HRTF is disabled. changeType then applies the saved flag before the setChecked
     * calls, so these calls decide the final checked states. When the flag is false, changeType
     * has already turned the HRTF mode off, so HRTF ends unchecked.
     */
    private void updateCpList() {
        boolean flacMixingEnabled = mySharedPreferences.getBoolean(MusicService.FLAC_MIXING, true);
        if (HomeActivity.mSal.getCpList() == null || HomeActivity.mSal.getCpList().size() == 0) {
            SharedPreferences.Editor spe = mySharedPreferences.edit();
            HomeActivity.mSal.setHrtfOptimizationMode(SiaOptimizationMode.OFF);
            HomeActivity.mSal.setCpOptimizationMode(SiaOptimizationMode.OFF);
            spe.putBoolean(MusicService.REALITY_AUDIO, false);
            spe.commit();
            mSwitchHrtf.setEnabled(false);
        } else {
            mSwitchHrtf.setEnabled(true);
        }
        // Example: REALITY_AUDIO true with FLAC_MIXING false gives an enabled screen with the main
        // switch checked and mixing unchecked. An empty CP list has just saved false, so
        // everything is greyed.
        boolean result = mySharedPreferences.getBoolean(MusicService.REALITY_AUDIO, false);
        changeType(result);
        mSwitchReality.setChecked(result);
        mSwitchMxing.setChecked(result && flacMixingEnabled);
        mSwitchHrtf.setChecked(HomeActivity.mSal.getHrtfOptimizationMode() == SiaOptimizationMode.ON);
        if (HomeActivity.mSal.getCurrentCp() != null) {
            spinner_cp.setText(HomeActivity.mSal.getCurrentCp().getDeviceName());
        } else {
            spinner_cp.setText("");
        }
        if (HomeActivity.mSal.getCpList() != null) {
            HomeActivity.mSal.getCpList().size();
        }
    }

    /**
     * Up closes the screen, and every item still reaches the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each row shows a device name, black when the entry is selectable and grey when not, plus a
     * delete button for that name. mItems holds the list passed to setCpList; no copy is made
     * here.
     */
    class CpAdapter extends BaseAdapter {

        private List<SiaCpInfo> mItems;
        private Context mContext;

        CpAdapter(Context context) {
            mContext = context;
        }

        void setCpList(List<SiaCpInfo> cpList) {
            mItems = cpList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Zero rows until setCpList is called.
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public Object getItem(int i) {
            return mItems == null ? null : mItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A recycled row is reused, but its text, listener and color are set again on every
            // call, so it never keeps another entry's state.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.listitem_cp, viewGroup, false);
            }

            final SiaCpInfo info = mItems.get(i);
            TextView name = (TextView) view.findViewById(R.id.text_device_name);
            name.setText(info.getDeviceName());

            ImageView delete = view.findViewById(R.id.button_delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCp(info.getDeviceName());
                }
            });
            if (info.isSelectable()) {
                name.setTextColor(Color.parseColor("#000000"));
            } else {
                name.setTextColor(Color.parseColor("#999999"));
            }
            return view;
        }

    }

    /**
     * The CP picker is closed first, then a confirmation dialog is shown at the same 70% width as
     * showDialog. On confirm the named entry is deleted, and if any remain, the first one becomes
     * the preferred CP. updateCpList runs last, so spinner_cp ends up showing mSal's current CP.
     * Cancel only closes the dialog.
     */
    private void deleteCp(final String deviceName) {
        alertDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.dialog_delete_cp);
        final AlertDialog dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        params.width = (int) (DeviceConfig.getDisplayWidth(this) * 0.7);
        dialog.getWindow().setAttributes(params);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_content);
        // The message is built around the name of the device being deleted.
        textView.setText("确认删除耳机" + deviceName + "及其配置文件。");
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HomeActivity.mSal.deleteCp(deviceName);
                if (HomeActivity.mSal.getCpList() != null) {
                    if (HomeActivity.mSal.getCpList().size() > 0) {
                        spinner_cp.setText(HomeActivity.mSal.getCpList().get(0).getDeviceName());
                        HomeActivity.mSal.setPreferredCp(HomeActivity.mSal.getCpList().get(0).getDeviceName());
                    }
                }
                updateCpList();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reads the file into a buffer sized from available() with a single read, decodes it as UTF-8
     * and logs it at error level. Any exception, such as a missing file, is printed and leaves the
     * result empty.
     */
    public String readFileData(String path) {
        String result = "";
        try {
            File file = new File(path);
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                int length = fileInputStream.available();
                byte[] buffer = new byte[length];
                fileInputStream.read(buffer);
                result = new String(buffer, "UTF-8");
                LogUtils.e("readFileData", result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.REQUEST_CODE_ASK_BLUETOOTH_CONNECT_PERMISSIONS1:
                // An empty result array or a denial runs nothing, leaving spinner_cp as it was.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkBluetoothPermission1();
                }
                break;
            case Constants.REQUEST_CODE_ASK_BLUETOOTH_CONNECT_PERMISSIONS2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The return value is ignored; the CP listener was already attached when
                    // initSpinner made the request.
                    checkBlueToothPermission2();
                }
                break;
            default:
                break;
        }
    }
}
