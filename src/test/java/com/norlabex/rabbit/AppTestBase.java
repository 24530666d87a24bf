package com.norlabex.rabbit;

import android.os.Looper;
import android.view.View;

import com.norlabex.rabbit.backend.BackendServer;
import com.norlabex.rabbit.backend.Store;
import com.norlabex.rabbit.network.Session;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the backend replacement runs in-process and the app is pointed at it by
 * the rabbit.host setting, as in the start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Each test class gets a freshly seeded backend. */
    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("rabbit.host", BackendServer.start(0));
    }

    /** Session is a process-wide singleton; each test starts from a new one, as after a restart. */
    @Before
    public void newSession() throws Exception {
        Field instance = Session.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife re-enables clicks through a main-looper post, which a previous test may have left unrun.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static Store store() {
        return BackendServer.getStore();
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper (and the backend calls it waits on) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            pause(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets queued work and the app's own delays run for the given time. */
    protected static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause(30);
        }
    }

    protected static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    protected static <T extends View> T view(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            fail("no view " + root.getResources().getResourceEntryName(id));
        }
        return view;
    }
}
