/*
 * The start command's host part (stubs/start.sh): Robolectric stands in for the device. It starts
 * the stand-in backend, launches the app's launcher with the real manifest and Application, answers
 * the privacy dialog (property start.choice: agree or decline), allows the permissions the app asks
 * for, passes the start-up page and lands on the home screen, and ends once the app's threads are
 * done. Each screen's visible texts are printed and its picture saved under target/screens/.
 */
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallavo.R;
import com.dallavo.universal.widget.NetImageView;
import com.lorvonor.app.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartTour {
    private int shots;

    @Test
    public void tour() throws Exception {
        Backend.start();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        boolean agree = !"decline".equals(System.getProperty("start.choice", "agree"));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null) {
            show("privacy dialog", privacy.getWindow().getDecorView());
            privacy.findViewById(agree ? R.id.agree_tv : R.id.disagree_tv).performClick();
        }
        allow(guide);
        Intent next = nextScreen(guide);
        if (next == null) {
            Backend.await(() -> ((TextView) guide.findViewById(R.id.tv_skip)).getText().length() > 0);
            show("start-up page", guide.getWindow().getDecorView());
            guide.findViewById(R.id.tv_skip).performClick();
            next = nextScreen(guide);
        }
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        Backend.await(() -> text(home.getWindow().getDecorView()).contains("Quartets at Dawn"));
        // The banner's picture arrives after the feed's text; the simple home has no banner.
        View banner = home.findViewById(R.id.top_banner);
        Backend.await(() -> banner == null || pictured(banner));
        allow(home);
        show(home.getClass().getSimpleName(), home.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != privacy && dialog != null && dialog.isShowing()) {
            show(dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
        }
        settle(before);
    }

    /** The user allows what the activity asks for. */
    private static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            System.out.println("=== permission request: " + String.join(", ", request.requestedPermissions) + " -> allowed ===");
            shadowOf(activity).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }

    /**
     * Waits until the threads started since the launch have ended or wait for more work, as the
     * device keeps the app running: the tour ends after the app's work, not in the middle of it.
     */
    private static void settle(Set<Thread> before) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        for (int quiet = 0; quiet < 10; ) {
            List<String> busy = new ArrayList<>();
            Thread.getAllStackTraces().forEach((thread, stack) -> {
                // Threads with no Java frames are the host's own (Robolectric's render thread).
                if (!before.contains(thread) && thread != Thread.currentThread() && stack.length > 0
                        && (thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED)) {
                    busy.add(thread.getName());
                }
            });
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("the app's threads are still at work: " + busy);
            }
            quiet = busy.isEmpty() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The next screen the activity opened, past requests without a screen of the app. */
    private static Intent nextScreen(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private void show(String screen, View root) throws IOException {
        System.out.println("=== " + screen + " ===");
        System.out.println(text(root).trim());
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", (++shots) + "-" + screen.replace(' ', '-') + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file + ")");
    }

    /** Whether a picture of the app's own image views shows in the view. */
    private static boolean pictured(View view) {
        if (view instanceof NetImageView && ((NetImageView) view).getDrawable() != null) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (pictured(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
