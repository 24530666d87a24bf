/*
 * Walks the app from its launch intent through consent, guide, the main tabs, sign-in and a few
 * entry points, starting each next screen from the intent the previous one started. On every
 * screen and every showing dialog it records problems in the shared faults list and does not stop
 * at the first one. The walk fails only at the end, with all notes joined. Each touch goes through
 * the window root at the control's centre, and the same hit test finds what lies on top there,
 * both for touching and for checking.
 */
package com.norlabex.rabbit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The walk from the start on a phone of 360 x 740 dp: each screen within a few touches of the launcher
 * (consent, guide, the tabs, sign-in) is reached by touches at the controls' centres, and no control the
 * code listens on or fills in there is 0 px, off the screen or covered where it is touched.
 */
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTestBase {

    /**
     * Problems noted by check across the whole walk, one line each, such as "MainActivity/shopLl:
     * Button x is 0 x 0 px". They are asserted empty only once the walk ends, so one run reports
     * every screen.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void walkFromTheStart() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        // The consent dialog has no activity of its own, so the touch is routed through the latest
        // dialog's decor view instead of an activity window.
        touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "argee");
        idle(1200);
        Activity guide = start(shadowOf(splash).getNextStartedActivity());
        touch(guide, "tv_jump");
        Activity main = start(shadowOf(guide).getNextStartedActivity());
        View root = main.getWindow().getDecorView();
        // Each tab is checked after its own touch and wait, so a tab's hidden content is not
        // checked under another tab's screen name.
        for (String tab : new String[]{"shopLl", "messageLl", "mineLl"}) {
            touch(main, tab);
            idle(1500);
            check(root, "MainActivity/" + tab);
        }
        touch(main, "headerIv");
        start(shadowOf(main).getNextStartedActivity());
        touch(main, "mainLl");
        idle(1500);
        for (String way : new String[]{"fistLl", "fourLl"}) {
            touch(main, way);
            start(shadowOf(main).getNextStartedActivity());
        }
        // The franchise entry is taken from the home categories under place "son": the first one
        // whose location_type is 3. Its name is then matched against the text on screen, so the
        // touch finds whatever view shows it.
        String franchise = store().findAll("homeCates", "place", "son").stream()
                .filter(cate -> cate.get("location_type").getAsInt() == 3).findFirst().get().get("name").getAsString();
        touch(root, find(root, franchise));
        start(shadowOf(main).getNextStartedActivity());
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(1500);
        check(activity.getWindow().getDecorView(), cls.getSimpleName());
        // A dialog shown while the screen starts, such as a prompt, is checked as its own screen,
        // named for example "MainActivity/dialog".
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            check(dialog.getWindow().getDecorView(), cls.getSimpleName() + "/dialog");
        }
        return activity;
    }

    private void touch(Activity activity, String idName) {
        touch(activity.getWindow().getDecorView(), idName);
    }

    private void touch(View root, String idName) {
        // The id name is looked up as an id resource of the app's package, and the assertion gives
        // "no tv_jump" when the layout lacks it.
        View view = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
        assertTrue("no " + idName, view != null);
        touch(root, view);
    }

    /** Touches the view at its centre, as a finger does, through the window's root. */
    private void touch(View root, View view) {
        Rect rect = new Rect();
        // A touch needs a visible rectangle in window coordinates, since its centre is the point
        // touched.
        assertTrue(name(view) + " is not on the screen", view.isShown() && view.getGlobalVisibleRect(rect));
        View hit = hit(root, rect.centerX(), rect.centerY());
        // The touch counts as reaching the control when the topmost clickable view at the centre
        // is the control, one of its descendants (a clickable child inside it) or one of its
        // ancestors (a clickable row around a plain view).
        assertTrue(name(view) + " is not reached by a touch", hit != null && (within(hit, view) || within(view, hit)));
        long now = SystemClock.uptimeMillis();
        // Down and up share the same point and are 50 ms apart, and both go through the root, so
        // parents that intercept and views on top act as they would for a finger.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        idle(300);
    }

    /** Notes each shown control under root that is 0 px, off the screen, or not what a touch at its centre reaches. */
    private void check(View root, String screen) throws IOException {
        // Only when the system property tests.screens is "true" is each screen also drawn, named
        // for example "walk-MainActivity-shopLl" since slashes become dashes.
        if (Boolean.getBoolean("tests.screens")) {
            draw(root, "walk-" + screen.replace('/', '-'));
        }
        visit(root, root, screen);
    }

    private void visit(View root, View view, String screen) {
        // A view that is not shown hides its whole subtree, so the walk stops there.
        if (!view.isShown()) {
            return;
        }
        if (listens(view) || view instanceof EditText) {
            String name = screen + ": " + name(view);
            Rect rect = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is " + view.getWidth() + " x " + view.getHeight() + " px");
            } else if (!view.getGlobalVisibleRect(rect)) {
                // An off-screen control with a scrolling ancestor is let pass, since the user can
                // scroll it into view.
                if (!scrolls(view)) {
                    faults.add(name + " is off the screen");
                }
            } else {
                View hit = hit(root, rect.centerX(), rect.centerY());
                // A null hit means nothing clickable lies at the centre, which is not counted as
                // being covered.
                if (hit != null && !within(hit, view) && !within(view, hit)) {
                    faults.add(name + " is covered by " + name(hit));
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visit(root, ((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }

    /** The view a touch at the window point reaches: the topmost shown view there that takes touches. */
    private static View hit(View view, int x, int y) {
        Rect rect = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, the order in which later children draw on top
            // by default, so the first child that gives a hit is the topmost one.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = hit(group.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // The deepest clickable view wins. When no child takes the touch, the group answers only
        // if it is clickable itself, and otherwise the caller goes on to the next sibling.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean within(View view, View ancestor) {
        // Walks up through the parents from view itself, so a view counts as within itself.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Whether a scrolling parent (a coordinator scrolls its app bar) may bring the view on the screen. */
    private static boolean scrolls(View view) {
        for (Object v = view.getParent(); v instanceof View; v = ((View) v).getParent()) {
            if (v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView
                    || v instanceof NestedScrollView || v instanceof RecyclerView || v instanceof ViewPager
                    || v instanceof CoordinatorLayout) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        // Only app resource ids, whose top byte is the app package's 0x7f, are turned into entry
        // names; framework or generated ids give an empty id part.
        String id = (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + " " + id + text;
    }
}
