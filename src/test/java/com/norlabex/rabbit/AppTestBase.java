package com.norlabex.rabbit;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlabex.rabbit.backend.BackendServer;
import com.norlabex.rabbit.backend.Store;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.network.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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

    @Rule
    public final TestName testName = new TestName();

    private Activity resumed;

    /** Keeps the screen last resumed, for the screenshot below. */
    @Before
    public void trackScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { resumed = a; }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    private static final AtomicReference<Throwable> uncaught = new AtomicReference<>();

    /**
     * The crash reporter ends the whole run on an uncaught exception in another thread; the test
     * that meets one fails with it instead.
     */
    @Before
    public void catchUncaught() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            uncaught.compareAndSet(null, e);
        });
    }

    @After
    public void failOnUncaught() {
        Throwable e = uncaught.getAndSet(null);
        if (e != null) {
            throw new AssertionError("uncaught in another thread", e);
        }
    }

    /**
     * With -Dtests.screens=true -Drobolectric.graphicsMode=NATIVE, writes the screen the test ends on (and a dialog
     * showing over it) to target/screens/Class.test.png, as the start does for its screens.
     */
    @After
    public void screenshot() throws IOException {
        if (!Boolean.getBoolean("tests.screens") || resumed == null) {
            return;
        }
        String name = getClass().getSimpleName() + "." + testName.getMethodName();
        draw(resumed.getWindow().getDecorView(), name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            draw(dialog.getWindow().getDecorView(), name + ".dialog");
        }
    }

    static File draw(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    protected static Store store() {
        return BackendServer.getStore();
    }

    /** The backend's answers by path; a test may put its own for a while and put the old one back. */
    @SuppressWarnings("unchecked")
    protected static Map<String, com.norlabex.rabbit.backend.Routes.Handler> handlers() {
        return (Map<String, com.norlabex.rabbit.backend.Routes.Handler>) field(field(null, BackendServer.class, "routes"), "handlers");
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

    protected static <T extends View> T view(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            fail("no view " + root.getResources().getResourceEntryName(id));
        }
        return view;
    }

    /**
     * Signs in through the app's own calls (u/login, then u/info) and keeps both in Session, as
     * LoginActivity does; gives the uid.
     */
    protected static String signIn(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", "1234");
        AtomicReference<UserLogin> login = new AtomicReference<>();
        ApiClient.getApi().login(map).map(ApiClient::map).subscribe(login::set, e -> fail("login: " + e));
        waitFor("login", () -> login.get() != null);
        login.get().setMobile(mobile);
        Session.getSession().setUserLogin(login.get());
        AtomicReference<UserInfo> info = new AtomicReference<>();
        ApiClient.getApi().userInfo().subscribe(r -> info.set(r.getData()), e -> fail("user info: " + e));
        waitFor("user info", () -> info.get() != null);
        Session.getSession().setUserInfo(info.get());
        return login.get().getUid();
    }

    /** Posts the JSON body straight to the backend (with the token, if any) and gives its answer. */
    protected static JsonObject post(String path, String body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.getBaseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks again a view clicked before: FRApplication's click proxy drops a 2nd click within 1.5 s (wall time). */
    protected static void clickAgain(View view) {
        pause(1600);
        idle(100);
        view.performClick();
    }

    private static final Map<View, Long> LAST_TAP = new WeakHashMap<>();

    /**
     * Clicks as a user does: once queued work (and ButterKnife's debounce) has run, and not sooner than
     * FRApplication's click proxy lets a view tapped here take another click (1.5 s of wall time).
     */
    protected static void tap(View view) {
        Long last = LAST_TAP.get(view);
        while (last != null && System.currentTimeMillis() < last + 1600) {
            idle(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        LAST_TAP.put(view, System.currentTimeMillis());
    }

    /** The click listener set on the view (the app wraps each in FRApplication's ProxyOnclickListener). */
    protected static Object clickListener(View view) {
        Object info = field(view, View.class, "mListenerInfo");
        return info == null ? null : field(info, info.getClass(), "mOnClickListener");
    }

    /** Whether a tap on the view does something (a ProxyOnclickListener may wrap no listener). */
    protected static boolean listens(View view) {
        Object listener = clickListener(view);
        if (listener != null && listener.getClass().getSimpleName().equals("ProxyOnclickListener")) {
            listener = field(listener, listener.getClass(), "onclick");
        }
        return listener != null;
    }

    /** Taps the row at the position of the list, or its view of the id when viewId is not 0 (laid out first). */
    protected static void clickRow(android.support.v7.widget.RecyclerView list, int position, int viewId) {
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            fail("no row " + position);
        }
        tap(viewId == 0 ? row : row.findViewById(viewId));
        idle(200);
    }

    /** Types the text into the field of the id on the screen. */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Lays a view out 1080 x 4000 px (lists lay out all their rows). */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The first view under root (root included, depth first) that passes the test, or null. */
    protected static View first(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView under root whose whole text is the given one, or null. */
    protected static TextView find(View root, String text) {
        return (TextView) first(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    /** Whether a shown TextView under root has exactly the text. */
    protected static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The shown TextView under root whose text contains the given one, or null. */
    protected static TextView findPart(View root, String text) {
        return (TextView) first(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text));
    }

    /** Whether a shown TextView under root contains the text. */
    protected static boolean showsPart(View root, String text) {
        return findPart(root, text) != null;
    }

    /** Whether a TextView under root, shown or not (rows, popups not in a window), has exactly the text. */
    protected static boolean holds(View root, String text) {
        return first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) != null;
    }

    /** The texts of the shown TextViews under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.isShown()) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** Waits until every text shows (exactly, on a shown TextView); on a timeout lists what shows. */
    protected static void waitShown(View root, String... texts) {
        try {
            waitFor(String.join(", ", texts), () -> {
                for (String t : texts) {
                    if (!shows(root, t)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + texts(root));
        }
    }

    /** The text of a TextView. */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the TextView of the id under root. */
    protected static String text(View root, int id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    /** The text of the TextView of the id on the screen. */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The value of a field declared by the class (or one of its supers), of any access. */
    protected static Object field(Object owner, Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the super class
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The value of a field of the object's class (or one of its supers), of any access. */
    protected static Object field(Object owner, String name) {
        return field(owner, owner.getClass(), name);
    }
}
