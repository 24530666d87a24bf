package com.norlabex.rabbit.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.ui.activity.AllCategoryActivity;
import com.norlabex.rabbit.ui.activity.CommonTabLayoutActivity;
import com.norlabex.rabbit.ui.activity.ProviderDetailActivity;
import com.norlabex.rabbit.ui.activity.PublishDemandActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J43-J54: service categories, providers, services and their orders, demands. A tall screen keeps long lists laid out. */
@Config(qualifiers = "w360dp-h1800dp")
public class DemandJobsTest extends AppTestBase {

    @Test
    public void j43_browseServiceCategories() {
        AllCategoryActivity all = start(AllCategoryActivity.class, new Intent(app(), AllCategoryActivity.class));
        View root = root(all);
        shows(root, "Interior", "Poster");
        click(text(root, "Decoration"));
        click(text(root, "Poster"));
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(CommonTabLayoutActivity.class.getName(), next.getComponent().getClassName());

        CommonTabLayoutActivity landing = start(CommonTabLayoutActivity.class, next);
        shows(root(landing), "Maple Design");
        assertNotNull(text(root(landing), "Poster"));
    }

    @Test
    public void j44_providerListWithFilters() {
        View root = root(landing(100, "Logo"));
        shows(root, "Maple Design", "Pixel Logo Lab");
        click(root.findViewById(R.id.screening_layout));
        View panel = popup("有担保");
        click(text(panel, "有担保"));
        click(text(panel, "Beijing"));
        click(panel.findViewById(R.id.btn_ok));
        waitFor("only bonded providers", () -> text(root, "Pixel Logo Lab") == null);
        assertNotNull(text(root, "Maple Design"));
        assertEquals("1", store().find("providers", "provider_name", "Maple Design").get("is_bond").getAsString());
    }

    /** A provider not yet verified cannot be opened; a verified one opens its detail. */
    @Test
    public void providerUnderReviewCannotBeOpened() {
        CommonTabLayoutActivity landing = landing(100, "Logo");
        View root = root(landing);
        shows(root, "Pixel Logo Lab");
        click(text(root, "Pixel Logo Lab"));
        assertEquals("我们正在对服务商进行审核认证，暂不可查看详细信息，敬请期待", dialogText());
        assertNull(shadowOf(landing).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        click(text(root, "Maple Design"));
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(ProviderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
    }

    @Test
    public void j45_providerDetailFollowAndAsk() {
        Intent intent = new Intent(app(), ProviderDetailActivity.class).putExtra("id", 1);
        ProviderDetailActivity detail = start(ProviderDetailActivity.class, intent);
        View root = root(detail);
        shows(root, "Maple Design", "Noodle shop brand", "Fast and friendly");
        assertNotNull(text(root, "Logo package"));
        assertNotNull(text(root, "Social ads"));
        click(root.findViewById(R.id.tv_order));
        assertEquals("请登录后进行操作", toast());
        assertEquals("LoginActivity", shadowOf(detail).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));

        signIn("13800000003");
        click(root.findViewById(R.id.lineRl));
        waitFor("followed", () -> "关注成功".equals(toast()));
        assertEquals(1, store().findAll("marks", "kind", "provider").stream()
                .filter(m -> "3".equals(m.get("uid").getAsString()) && "1".equals(m.get("target_id").getAsString())).count());
        waitFor("fans", () -> ((TextView) root.findViewById(R.id.attionTV)).getText().toString().equals("关注 11"));
        idle(600);
        click(root.findViewById(R.id.tv_order));
        Intent next = shadowOf(detail).getNextStartedActivity();
        System.out.println("DBG toast=" + toast() + " next=" + next + " login=" + Session.getSession().getUserLogin());
        assertEquals(PublishDemandActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("provider"));
    }

    // ---- helpers ----

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The category landing page the way the category lists open it. */
    static CommonTabLayoutActivity landing(int cateId, String name) {
        RequirementCate cate = new Gson().fromJson("{id:" + cateId + ",name:'" + name + "'}", RequirementCate.class);
        Intent intent = new Intent(app(), CommonTabLayoutActivity.class).putExtra("cate", cate).putExtra("title", "")
                .putExtra("id", 0).putExtra("isShowFragment", false);
        return start(CommonTabLayoutActivity.class, intent);
    }

    /** Signs in as LoginActivity does: the login answer and then the user info go to Session. */
    static void signIn(String mobile) {
        JsonObject user = store().find("users", "mobile", mobile);
        user.addProperty("token", UUID.randomUUID().toString());
        UserLogin login = new Gson().fromJson(user, UserLogin.class);
        Session.getSession().setUserLogin(login);
        JsonObject info = user.deepCopy();
        info.remove("token");
        Session.getSession().setUserInfo(new Gson().fromJson(info, UserInfo.class));
    }

    /** Waits for the texts to show; on failure names what the screen shows. */
    static void shows(View root, String... texts) {
        try {
            waitFor(String.join(", ", texts), () -> java.util.Arrays.stream(texts).allMatch(t -> text(root, t) != null));
        } catch (AssertionError e) {
            StringBuilder all = new StringBuilder();
            dump(root, all);
            throw new AssertionError(e.getMessage() + "; shown: " + all);
        }
    }

    private static void dump(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getAdapter() != null) {
            out.append("{rv items=").append(((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount())
                    .append(" children=").append(((ViewGroup) v).getChildCount()).append(" h=").append(v.getHeight());
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                out.append(" <").append(p.getClass().getSimpleName()).append(':').append(p.getWidth()).append('x').append(p.getHeight());
            }
            out.append('}');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The visible TextView showing exactly this text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest parent that listens for clicks. */
    static void click(View view) {
        assertNotNull("nothing to click", view);
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            (v.hasOnClickListeners() ? v : view).performClick();
        }
        idle(300);
    }

    /** The content of the shown popup window that shows the text. */
    static View popup(String text) {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<?> list = (java.util.List<?>) views.get(global);
            for (int i = list.size() - 1; i >= 0; i--) {
                if (text((View) list.get(i), text) != null) {
                    return (View) list.get(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no popup shows " + text);
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String s = ShadowToast.getTextOfLatestToast();
        if ((s == null || s.isEmpty()) && t.getView() != null) {
            TextView tv = firstText(t.getView());
            s = tv == null ? null : tv.getText().toString();
        }
        return s;
    }

    static String dialogText() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        StringBuilder all = new StringBuilder();
        collect(d.getWindow().getDecorView(), all);
        String s = all.toString();
        return s;
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown() && out.length() == 0 && ((TextView) v).getText().length() > 6) {
            out.append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
