/*
 * Covers the first launch. GuideActivity shows a privacy dialog: agreeing stores consent and leads
 * to the full home, while declining leads to the simple home and no dialog on the next launch. A
 * share link that HomeActivity reads from the clipboard is covered too. Each launch builds
 * GuideActivity from the launcher's main intent, and the shared backend hooks reset the app
 * between tests.
 */
package com.lorvonor.app;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dallavo.R;
import com.dallavo.database.DataBaseHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void reset() throws Exception {
        Backend.reset();
    }

    /**
     * setup runs create, start and resume, so the privacy dialog is up before the test reads it.
     */
    private static ActivityController<GuideActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(GuideActivity.class, intent).setup();
    }

    @Test
    public void agreeingOpensTheHomeWithTheCatalogue() {
        GuideActivity guide = launch().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        Backend.click(privacy.findViewById(R.id.agree_tv));
        // Agreeing stores the privacy status as whole in the local database.
        assertEquals("whole", DataBaseHelper.getInstance(guide).getPrivacyStatus());
        Backend.click(guide.findViewById(R.id.tv_skip));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Polls the home's content text until the catalogue arrives; the next assert prints all of
        // that text if it fails.
        Backend.await(() -> text(home.findViewById(android.R.id.content)).contains("Quartets at Dawn"));
        String shown = text(home.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("深夜爵士"));
    }

    @Test
    public void decliningOpensTheSimpleHomeAndIsRemembered() {
        GuideActivity guide = launch().get();
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.disagree_tv));
        assertEquals(SimpleHomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // Clearing the latest dialog lets the null check show that the second launch shows none.
        ShadowDialog.reset();
        // No reset runs between the two launches, so the stored decline carries over and the guide
        // goes straight to the simple home.
        GuideActivity again = launch().get();
        assertNull(ShadowDialog.getLatestDialog());
        Intent simple = shadowOf(again).getNextStartedActivity();
        assertEquals(SimpleHomeActivity.class.getName(), simple.getComponent().getClassName());
        Backend.awaitText(Backend.open(SimpleHomeActivity.class, simple), "Quartets at Dawn");
    }

    @Test
    public void aShareLinkOnTheClipboardOpensItsAlbumAndOneWithoutAnIdIsDropped() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Stores consent and opens the databases as the launcher would, so HomeActivity can be
        // opened without the guide.
        Backend.launched(RuntimeEnvironment.getApplication());
        clipboard.setPrimaryClip(ClipData.newPlainText("", "hiresapp://share?shareType=album&isStreaming=true&id=101"));
        HomeActivity home = Backend.open(HomeActivity.class, new Intent());
        // A link carrying id 101 starts the album screen for 101.
        assertEquals(101, shadowOf(home).getNextStartedActivity().getIntExtra("album_id", -1));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "hiresapp://share?shareType=album"));
        // A link without an id opens nothing, and the home loads as usual.
        Backend.awaitText(Backend.open(HomeActivity.class, new Intent()), "Quartets at Dawn");
        // The clipboard is emptied once the link has been read, so it is not handled again.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static String text(View view) {
        return Backend.text(view);
    }
}
