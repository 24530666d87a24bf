/*
 * Drives the app from launch with Robolectric. It starts the in-process backend and builds the
 * package's launcher activity. Then, for up to six screens, it lets the looper settle, prints and
 * screenshots the screen, and clicks the consent button of a showing dialog, or else the skip
 * view. Whichever activity that click started becomes the next screen, and the walk ends when none
 * was started.
 */
package com.norlabex.rabbit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part. Robolectric creates FRApplication from the manifest and launches the
 * manifest's launcher activity against the backend replacement; this follows the app where it goes
 * (first-launch consent accepted, guide skipped), printing each screen's name and visible text and
 * writing a screenshot of it under target/screens. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Called directly because this class does not extend AppTestBase, so its @BeforeClass
        // never runs to point rabbit.host at the backend.
        AppTestBase.startBackend();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup takes the activity through create, start and resume, so its views exist before the
        // first settle.
        Activity current = Robolectric.buildActivity(launchedClass(launch), launch).setup().get();
        for (int screen = 1; screen <= 6 && current != null; screen++) {
            settle();
            show(current, screen);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A click counts only when the view exists and is shown; otherwise tv_jump is tried on
            // the activity, and if it is missing too, nothing is clicked.
            if (dialog != null && dialog.isShowing() && click(dialog.getWindow().getDecorView(), "argee")) {
                settle();
            } else {
                click(current.getWindow().getDecorView(), "tv_jump");
                settle();
            }
            // Only an activity started by the current one is followed; if the click started
            // nothing, the walk ends before six screens.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                break;
            }
            current = Robolectric.buildActivity(launchedClass(next), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launchedClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Lets the main thread and the backend calls run, including the app's own delayed posts. */
    private static void settle() {
        // Fifteen rounds of 100 ms looper time plus a 40 ms real sleep: 1.5 s of posted delays can
        // run, while backend replies get real time to arrive.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppTestBase.pause(40);
        }
    }

    private static boolean click(View root, String idName) {
        // getIdentifier returns 0 for an unknown name, which is checked before findViewById.
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        if (view == null || !view.isShown()) {
            return false;
        }
        view.performClick();
        return true;
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // Only the activity's decor is drawn; the dialog texts gathered above are printed but do
        // not appear in the screenshot.
        File file = AppTestBase.draw(root, screen + "-" + activity.getClass().getSimpleName());
        System.out.println("   screenshot: " + file.getPath());
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view skips its whole subtree, and texts that are blank after trimming are
        // dropped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
