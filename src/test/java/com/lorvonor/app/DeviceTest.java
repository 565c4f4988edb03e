/*
 * Robolectric tests of device-facing flows: the 360 Reality Audio switch, sharing to other apps,
 * and playback through a USB DAC. Each test sets up the user with Backend, drives screens through
 * Backend helpers and through shadows of system services, then checks shared preferences, toasts,
 * dialogs or singletons. In the DAC test, play opens an album and taps play-all, and dialogSays
 * waits for the player's CannotPlayDialog to show given words.
 */
package com.lorvonor.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.dallavo.R;
import com.dallavo.activities.MainActivity;
import com.dallavo.activities.SettingsActivity;
import com.lorvonor.service.MusicService;
import com.lorvonor.service.USBReceiver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone's side: 360 Reality Audio settings and sharing to other apps. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void reset() throws Exception {
        Backend.reset();
    }

    @Test
    public void turningOff360RealityAudioIsKept() throws Exception {
        Backend.login(context);
        // The user allows Bluetooth when the home screen asks; it then binds the 360 Reality Audio service.
        HomeActivity home = Backend.open(HomeActivity.class, new Intent());
        // Robolectric does not answer permission requests itself. The test grants the last
        // requested permissions in the shadow and replays the result callback, and mSal becomes
        // non-null once the service is bound.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest bluetooth = shadowOf(home).getLastRequestedPermission();
        shadowOf(home).grantPermissions(bluetooth.requestedPermissions);
        home.onRequestPermissionsResult(bluetooth.requestCode, bluetooth.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Backend.await(() -> HomeActivity.mSal != null);
        Backend.me("设置");
        Backend.press(Backend.next(SettingsActivity.class), "pref_reality_audio");
        DeviceListActivity settings = Backend.next(DeviceListActivity.class);
        android.widget.Switch reality = settings.findViewById(R.id.switch_reality);
        // Turns the switch on first if needed, then taps it once to turn it off, so the test works
        // whatever the stored state is.
        if (!reality.isChecked()) {
            Backend.click(reality);
        }
        Backend.click(reality);
        // The default of true makes a missing key fail too: turning the switch off must write
        // false under REALITY_AUDIO.
        assertFalse(context.getSharedPreferences(DeviceListActivity.REALITY_CONFIG, Context.MODE_PRIVATE)
                .getBoolean(MusicService.REALITY_AUDIO, true));
    }

    @Test
    public void sharingWithoutTheAppSaysSo() {
        Backend.launched(context);
        // The store's home learns which apps the backend lets the user share to.
        Backend.awaitText(Backend.open(MainActivity.class, new Intent()), "Quartets at Dawn");
        // The share entry is opened only after getShareWXSession has become true.
        Backend.await(() -> com.dallavo.models.LocalPreferences.getInstance(context).getShareWXSession());
        Backend.me("推荐分享");
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView apps = share.getContentView().findViewById(R.id.slideUpGridView);
        // populateItems makes the GridView create its child views, so child 0 exists to be
        // clicked.
        shadowOf(apps).populateItems();
        apps.performItemClick(apps.getChildAt(0), 0, 0);
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The app for item 0 is not installed, so the toast is share_no_app_installed filled in
        // with the weixin string.
        assertEquals(context.getString(R.string.share_no_app_installed, context.getString(R.string.weixin)), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUsbDacIsSetUpOnceTheUserAllowsIt() throws Exception {
        Backend.member(context, 300); // Premium, which streams DXD
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active, connected Wi-Fi network is set before any track is played.
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        com.lorvonor.utils.USBUtil.getInstance().registerReceiver(context); // as the home screen does
        // Without a DAC the DXD track asks for one.
        play(106, "352.8kHz/24bit");
        dialogSays("臻品DXD流媒体");
        // Class 1, subclass 2 and protocol 0x20 mark a USB Audio Class 2.0 streaming interface.
        // Configuration 1 carries it.
        android.hardware.usb.UsbInterface uac2 = new android.hardware.usb.UsbInterface(0, 0, "UAC2", 1, 2, 0x20);
        android.hardware.usb.UsbConfiguration configuration = new android.hardware.usb.UsbConfiguration(1, "audio", 0, 100);
        configuration.setInterfaces(new android.os.Parcelable[]{uac2});
        android.hardware.usb.UsbDevice dac = new android.hardware.usb.UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 0, 0, 0,
                "Stand-in", "DAC", "1.0", new android.hardware.usb.UsbConfiguration[]{configuration}, "SN1", true, false, false, false, false)
                .build(new android.hardware.usb.IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN1";
                    }
                });
        android.hardware.usb.UsbManager usb = (android.hardware.usb.UsbManager) context.getSystemService(Context.USB_SERVICE);
        // The second argument grants the app permission for the device in the shadow.
        shadowOf(usb).addOrUpdateUsbDevice(dac, true);
        // USB output is switched on in the settings, and the user allows USB mode.
        Backend.me("设置");
        Backend.press(Backend.next(SettingsActivity.class), "pref_usb_output");
        // Pressing the positive button confirms USB mode, after which USBReceiver reports that it
        // can connect.
        Backend.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(USBReceiver.getInstance().getCanConnect());
        // The system asks for USB permission; the user allows it.
        context.sendBroadcast(new Intent(USBReceiver.ACTION_USB_PERMISSION)
                .putExtra(android.hardware.usb.UsbManager.EXTRA_DEVICE, dac)
                .putExtra(android.hardware.usb.UsbManager.EXTRA_PERMISSION_GRANTED, true));
        // isDacConnect becomes non-negative once the granted-permission broadcast has been
        // handled.
        Backend.await(() -> com.lorvonor.AppConfig.isDacConnect >= 0);
        assertEquals("设备连接成功", ShadowToast.getTextOfLatestToast());
        // Through the DAC the DXD track plays; a 192 kHz track does not.
        PlayActivity dxd = play(106, "352.8kHz/24bit");
        // Playback counts as started once the seek bar exists and has moved past 0.
        Backend.await(() -> dxd.findViewById(R.id.music_seekbar) != null
                && ((android.widget.SeekBar) dxd.findViewById(R.id.music_seekbar)).getProgress() > 0);
        assertTrue(com.dallavo.UACManager.getInstance().connected());
        play(101, "192kHz/24bit");
        dialogSays("您正在使用DAC便携解码器");
        // The detach broadcast is sent and the main looper is idled, so its handling runs before
        // the test ends.
        context.sendBroadcast(new Intent(android.hardware.usb.UsbManager.ACTION_USB_DEVICE_DETACHED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps 播放全部 on the album's page; the player screen sends the player service its commands. */
    private PlayActivity play(int albumId, String rate) {
        // Waits for the album's own rate text before tapping, so the tap acts on a loaded album.
        MusicAlbumActivity album = Backend.open(MusicAlbumActivity.class, new Intent().putExtra("album_id", albumId));
        Backend.awaitText(album, rate); // the album's own rate, not the mini player's last track
        long apart = System.currentTimeMillis() + 1000; // the user's taps are not counted as a double tap
        Backend.await(() -> System.currentTimeMillis() > apart);
        Backend.click(album.findViewById(R.id.playAll));
        return Backend.next(PlayActivity.class);
    }

    /** Waits until the player's dialog on the screen says the words. */
    private static void dialogSays(String words) {
        // startsWith is used because the message goes on after the given words.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof com.lorvonor.widget.CannotPlayDialog
                && ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString().startsWith(words));
    }
}
