package com.lorvonor.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.dallavo.R;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.activities.MainActivity;
import com.sony.immersive_audio.sal.SiaServerAccess;
import com.lorvonor.service.MusicService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    public void turningOff360RealityAudioIsKept() {
        Backend.launched(context);
        // The home screen binds the 360 Reality Audio service once Bluetooth may be used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        SiaServerAccess sal = Robolectric.buildService(SiaServerAccess.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, SiaServerAccess.class), sal.onBind(new Intent()));
        HomeActivity home = Backend.open(HomeActivity.class, new Intent());
        Backend.await(() -> HomeActivity.mSal != null);
        DeviceListActivity settings = Backend.open(DeviceListActivity.class, new Intent());
        android.widget.Switch reality = settings.findViewById(R.id.switch_reality);
        if (!reality.isChecked()) {
            Backend.click(reality);
        }
        Backend.click(reality);
        assertFalse(context.getSharedPreferences(DeviceListActivity.REALITY_CONFIG, Context.MODE_PRIVATE)
                .getBoolean(MusicService.REALITY_AUDIO, true));
    }

    @Test
    public void sharingWithoutTheAppSaysSo() {
        Backend.launched(context);
        // The store's home learns which apps the backend lets the user share to.
        Backend.awaitText(Backend.open(MainActivity.class, new Intent()), "Quartets at Dawn");
        AlbumDetailActivity album = Backend.open(AlbumDetailActivity.class, new Intent().putExtra("album_id", 101L));
        Backend.awaitText(album, "Quartets at Dawn");
        Backend.click(album.findViewById(R.id.albumview_share_ll));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView apps = share.getContentView().findViewById(R.id.slideUpGridView);
        shadowOf(apps).populateItems();
        apps.performItemClick(apps.getChildAt(0), 0, 0);
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.share_no_app_installed, context.getString(R.string.weixin)), ShadowToast.getTextOfLatestToast());
    }
}
