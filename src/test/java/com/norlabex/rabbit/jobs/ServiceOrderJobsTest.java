package com.norlabex.rabbit.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.MineReuirementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J55-J66: grabbed demands, service orders and their acceptance, my services, cases, paid documents, shop services. */
public class ServiceOrderJobsTest extends AppTestBase {

    @Test
    public void j55_finishOrCancelGrabbedDemands() {
        signIn("13800000001");
        JsonObject inProgress = store().find("demands", "id", 1);
        inProgress.addProperty("server_uid", "1");
        inProgress.addProperty("status", 4);
        inProgress.addProperty("is_agree", 99);
        JsonObject pending = store().find("demands", "id", 3);
        pending.addProperty("server_uid", "1");
        pending.addProperty("status", 7);

        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MineReuirementActivity.class)
                .putExtra("type", MineReuirementActivity.TYPE_YIQIANG_REQU);
        MineReuirementActivity activity = Robolectric.buildActivity(MineReuirementActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.requirementRlv);
        waitFor("two grabbed demands", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("已抢需求", ((TextView) activity.findViewById(R.id.titleTV)).getText().toString());

        View finishRow = row(list, "Logo for a noodle shop");
        TextView finish = finishRow.findViewById(R.id.jiedanTv);
        assertEquals("完成服务", finish.getText().toString());
        finish.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("请确保已为客户完成服务", ((TextView) confirm.findViewById(R.id.robberyContentTv)).getText().toString());
        confirm.findViewById(R.id.robberyConfirmBtn).performClick();
        waitFor("finished", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7", inProgress.get("status").getAsString());
        waitFor("shown done", () -> "已完成".equals(((TextView) row(list, "Logo for a noodle shop").findViewById(R.id.jiedanTv)).getText().toString()));

        idle(500);
        TextView cancel = row(list, "Promo video for a bakery").findViewById(R.id.jiedanTv);
        assertEquals("取消需求", cancel.getText().toString());
        cancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.robberyConfirmBtn).performClick();
        waitFor("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("one left", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", pending.get("status").getAsString());
        assertFalse(pending.has("server_uid"));
    }

    // ---- helpers

    /** Signs in through the backend and keeps the login and profile in Session, as LoginActivity does. */
    static void signIn(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", "1234");
        AtomicReference<UserLogin> login = new AtomicReference<>();
        ApiClient.getApi().login(map).subscribe(r -> login.set(r.getData()));
        waitFor("login", () -> login.get() != null);
        login.get().setMobile(mobile);
        Session.getSession().setUserLogin(login.get());
        AtomicReference<UserInfo> info = new AtomicReference<>();
        ApiClient.getApi().userInfo().subscribe(r -> info.set(r.getData()));
        waitFor("user info", () -> info.get() != null);
        Session.getSession().setUserInfo(info.get());
    }

    /** The laid-out row of a list that shows the given text. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartJobsTest.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
