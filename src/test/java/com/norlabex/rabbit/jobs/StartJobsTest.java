/*
 * Walks the app's launch flow under Robolectric, building each activity from the Intent the one
 * before it started and checking which activity comes next. j01_launch accepts the consent dialog
 * on a first launch, skips the guide and waits until the home screen shows the first home service
 * held in store(). The second test declines consent, then clears the Session first-load flag, then
 * changes the store's homeAdvert record. Session state carries across its three splash launches,
 * so these steps must run in this order.
 */
package com.norlabex.rabbit.jobs;

import android.app.Dialog;
import android.content.Intent;

import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.ui.activity.AdvertisingActivity;
import com.norlabex.rabbit.ui.activity.GuideActivity;
import com.norlabex.rabbit.ui.activity.MainActivity;
import com.norlabex.rabbit.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 Launch: privacy consent, first-launch guide or splash advert, then home. */
public class StartJobsTest extends AppTestBase {

    @Test
    public void j01_launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Accepting consent on a first launch leads to GuideActivity, not to the advert screen.
        consent.findViewById(R.id.argee).performClick();
        idle(1200);
        Intent guideIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        assertTrue(shows(guide.getWindow().getDecorView(), "快速寻找行业解决方案"));
        guide.findViewById(R.id.tv_jump).performClick();
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The expected title is read from the same store the home screen is filled from, so the
        // check follows whatever data is seeded.
        String firstService = store().list("homeServices").get(0).get("title").getAsString();
        waitFor("home services", () -> shows(main.getWindow().getDecorView(), firstService));
    }

    /** Consent is asked until given; once given, the next launch shows the advert the backend offers. */
    @Test
    public void consentIsAskedUntilGivenThenTheAdvertShows() {
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        // Declining finishes the splash and leaves the first-load flag set, so consent would be
        // asked again on the next launch.
        ShadowDialog.getLatestDialog().findViewById(R.id.notargee).performClick();
        assertTrue(first.get().isFinishing());
        assertTrue(Session.getSession().isFirstLoad());

        Session.getSession().setFirstLoad(false);
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("advert answer", () -> {
            idle(100);
            // peek leaves the Intent queued, so getNextStartedActivity below can still take it
            // once the wait ends.
            return shadowOf(second).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(AdvertisingActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Session.getSession().isFirstLoad());

        // With is_show set to 0 on the advert record, the third launch goes straight to
        // MainActivity instead of AdvertisingActivity.
        store().single("homeAdvert").addProperty("is_show", 0);
        SplashActivity third = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1500);
        assertEquals(MainActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

}
