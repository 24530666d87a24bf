package com.norlabex.rabbit.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.ui.activity.DailyGoodShopActivity;
import com.norlabex.rabbit.ui.activity.DailyGoodStoreSearchActivity;
import com.norlabex.rabbit.ui.activity.FoundGoodThingActivity;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.activity.LimitFreeActivity;
import com.norlabex.rabbit.ui.activity.ShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34-J42: group buys, goods orders, reviews, five-star shops, hot goods, topics, giveaways, more goods, custom-made pages. */
public class MallMoreJobsTest extends AppTestBase {

    @Test
    public void j37_fiveStarShops() {
        DailyGoodShopActivity shops = Robolectric.buildActivity(DailyGoodShopActivity.class, new Intent()).setup().get();
        View root = shops.getWindow().getDecorView();
        waitFor("shop rows", () -> texts(root).contains("Chef Supply Co.") && texts(root).contains(shopName(2)));
        clickRowWith(root, "Chef Supply Co.");
        Intent shop = shadowOf(shops).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());

        shops.findViewById(R.id.imgview_search).performClick();
        Intent search = shadowOf(shops).getNextStartedActivity();
        DailyGoodStoreSearchActivity find = Robolectric.buildActivity(DailyGoodStoreSearchActivity.class, search).setup().get();
        EditText key = find.findViewById(R.id.titleSearchET);
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入筛选内容", ShadowToast.getTextOfLatestToast());
        String wanted = shopName(2);
        key.setText(wanted.split(" ")[0]);
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View found = find.getWindow().getDecorView();
        waitFor("search result", () -> texts(found).contains(wanted));
        assertFalse(texts(found).contains("Chef Supply Co."));
        assertTrue(Session.getSession().getRecentlyShopsLabels().contains(wanted.split(" ")[0]));
    }

    @Test
    public void j38_foundGoodThings() {
        Intent intent = new Intent().putExtra("moduleId", store().list("shopModules").get(0).get("id").getAsInt());
        FoundGoodThingActivity found = Robolectric.buildActivity(FoundGoodThingActivity.class, intent).setup().get();
        View root = found.getWindow().getDecorView();
        List<String> hot = new ArrayList<>();
        for (JsonObject g : store().list("goods")) {
            if (g.get("is_hot").getAsInt() == 1 && hot.size() < 2) {
                hot.add(g.get("name").getAsString());
            }
        }
        waitFor("hot goods", () -> texts(root).containsAll(hot));
        assertFalse(texts(root).contains(store().list("goods").get(0).get("name").getAsString()));
        clickRowWith(root, hot.get(1));
        Intent detail = shadowOf(found).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void j40_limitedFreeGiveaways() {
        LimitFreeActivity free = Robolectric.buildActivity(LimitFreeActivity.class, new Intent()).setup().get();
        View root = free.getWindow().getDecorView();
        String first = store().list("limitFree").get(0).get("title").getAsString();
        String second = store().list("limitFree").get(1).get("title").getAsString();
        waitFor("giveaways", () -> texts(root).contains(first) && texts(root).contains(second));
        assertTrue(texts(root).contains("已送出" + store().list("limitFree").get(0).get("sales").getAsInt() + "件"));
        idle(1100);
        assertTrue(texts(root).stream().anyMatch(t -> t.startsWith("距活动结束")));
    }

    // ---- helpers ----

    /** Signs in as a seeded user through the backend and keeps the login in Session, as LoginActivity does. */
    static void signIn(String mobile) {
        JsonObject user = store().find("users", "mobile", mobile);
        user.addProperty("token", "t" + mobile);
        JsonObject login = new JsonObject();
        login.add("uid", user.get("uid"));
        login.add("token", user.get("token"));
        login.add("mobile", user.get("mobile"));
        Session.getSession().setUserLogin(new Gson().fromJson(login, UserLogin.class));
    }

    static String shopName(int id) {
        return store().find("shops", "id", String.valueOf(id)).get("company_name").getAsString();
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static TextView textView(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks the row of a list (the child of the RecyclerView) that shows the text. */
    static void clickRowWith(View root, String text) {
        View v = textView(root, text);
        while (v != null && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("no row with " + text);
        }
        v.performClick();
        idle(300);
    }
}
