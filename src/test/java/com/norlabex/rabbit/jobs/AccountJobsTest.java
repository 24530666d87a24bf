/*
 * Drives the start and account screens through Robolectric-built activities: taps their views,
 * waits for toasts, session fields or list contents, and then checks the backend records those
 * requests changed in the shared store. Most tests sign in with a fixture mobile number first, and
 * the session singleton carries that sign-in to every screen built after it. Several tests add or
 * change store records and, where one is wrapped in try/finally, undo the change there. The
 * offline helper swaps the backend host for a closed local port around a block, so error paths run
 * against the same screens. The static helpers at the bottom find and click rows and text, pick
 * photos and find coupon lists, and a neighbouring test class in the package can call them too.
 */
package com.norlabex.rabbit.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.backend.Routes;
import com.norlabex.rabbit.backend.Store;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.City;
import com.norlabex.rabbit.model.Ticket;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.ui.activity.AddIntegralActivity;
import com.norlabex.rabbit.ui.activity.AddressAddAndUpdateActivity;
import com.norlabex.rabbit.ui.activity.AddressListActivity;
import com.norlabex.rabbit.ui.activity.AdiscountActivity;
import com.norlabex.rabbit.ui.activity.AllVideosActivity;
import com.norlabex.rabbit.ui.activity.BalanceDetailActivity;
import com.norlabex.rabbit.ui.activity.DiscountActivity;
import com.norlabex.rabbit.ui.activity.EditMobileActivity;
import com.norlabex.rabbit.ui.activity.EditNickNameActivity;
import com.norlabex.rabbit.ui.activity.EnterpriseCertificationActivity;
import com.norlabex.rabbit.ui.activity.FeedBackActivity;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.MainActivity;
import com.norlabex.rabbit.ui.activity.MyAccountActivity;
import com.norlabex.rabbit.ui.activity.MyPointsActivity;
import com.norlabex.rabbit.ui.activity.MyProgrammActivity;
import com.norlabex.rabbit.ui.activity.MyTicketActivity;
import com.norlabex.rabbit.ui.activity.MyVip;
import com.norlabex.rabbit.ui.activity.ProviderActivity;
import com.norlabex.rabbit.ui.activity.SettingsActivity;
import com.norlabex.rabbit.ui.activity.ShopTemplateActivity;
import com.norlabex.rabbit.ui.activity.SwitchCityActivity;
import com.norlabex.rabbit.ui.activity.TicketOperationActivity;
import com.norlabex.rabbit.ui.activity.UserInfoActivity;
import com.norlabex.rabbit.ui.activity.VIPRightsActivity;
import com.norlabex.rabbit.ui.activity.WebViewActivity;
import com.norlabex.rabbit.ui.fragment.AdiscountFragment;
import com.norlabex.rabbit.ui.fragment.ApplyPersonFragment;
import com.norlabex.rabbit.ui.fragment.ServiceDiscountFragment;
import com.norlabex.rabbit.ui.fragment.ShopDiscountFragment;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.sun.net.httpserver.Headers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2-J15: start and account. */
public class AccountJobsTest extends AppTestBase {

    @Test
    public void j02_logInWithPhoneAndCode() {
        // The points are read before the sign-in, because the daily login grant is checked as a
        // difference; with 50 before, 60 is expected after.
        JsonObject user = store().find("users", "mobile", "13800000002");
        int pointsBefore = user.get("points_amount").getAsInt();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping log in with the mobile field empty must stop at a prompt and send no request.
        login.findViewById(R.id.loginIv).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_mobile, "13800000002");
        idle(200);
        login.findViewById(R.id.tv_get_code).performClick();
        waitFor("code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After the code is sent, the get-code control is disabled, so it cannot be tapped again
        // straight away.
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        // The backend keeps each handled getCode request under "done/u/getCode", and the first one
        // must carry the typed mobile.
        assertEquals("13800000002", Store.text(store().list("done/u/getCode").get(0).get("mobile")));

        type(login, R.id.et_code, "4321");
        clickAgain(login.findViewById(R.id.loginIv));
        waitFor("user info", () -> Session.getSession().getUserInfo() != null);
        // The session token must equal the token stored for that user, which shows the login
        // response was saved.
        assertEquals(Store.text(user.get("token")), Session.getSession().getUserLogin().getToken());
        assertEquals("Maple Design", Session.getSession().getUserInfo().getNick_name());
        // the user is not certified: the app offers certification
        Dialog prove = ShadowDialog.getLatestDialog();
        assertTrue(prove.isShowing());
        assertEquals("为了更好地为您提供企业服务，请您认证公司信息及姓名", text(prove.findViewById(R.id.text1)));
        // the daily login points were granted
        waitFor("daily points", () -> !Store.text(user.get("last_daily")).isEmpty());
        assertEquals(pointsBefore + 10, user.get("points_amount").getAsInt());
        // The dialog's button opens certification and also finishes the login screen.
        prove.findViewById(R.id.btn_look).performClick();
        assertEquals("com.norlabex.rabbit.ui.activity.EnterpriseCertificationActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void j03_editProfile() throws IOException {
        signIn("13800000003");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("Blue Kitchen", text(info.findViewById(R.id.tv_username)));
        assertEquals("13800000003", text(info.findViewById(R.id.tv_mobile)));

        // avatar: pick a photo, it is uploaded and saved
        info.findViewById(R.id.rl_head).performClick();
        // The avatar row starts a picker for a result, and the picked photo comes back as a file
        // Uri in the result data, as a gallery would return it.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        JsonObject user = store().find("users", "mobile", "13800000003");
        // The saved avatar path includes the user id, 3 here; the file part from "user/resource"
        // on, for example "user/resource/photo/3/a.png" out of ".../user/resource/photo/3/a.png",
        // must exist in the store.
        waitFor("avatar saved", () -> Store.text(user.get("avatar")).contains("user/resource/photo/3/"));
        String avatar = Store.text(user.get("avatar"));
        assertNotNull(store().getFile(avatar.substring(avatar.indexOf("user/resource"))));

        // nickname: empty first, then a new one
        idle(200);
        info.findViewById(R.id.rl_name).performClick();
        Intent nameIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        // The nickname screen is built from the exact intent the info screen started, so its
        // extras match.
        EditNickNameActivity name = Robolectric.buildActivity(EditNickNameActivity.class, nameIntent).setup().get();
        name.findViewById(R.id.nextTV).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(name, R.id.et_nickname, "Blue Kitchen Ltd");
        clickAgain(name.findViewById(R.id.nextTV));
        waitFor("name saved", name::isFinishing);
        assertEquals("Blue Kitchen Ltd", Store.text(user.get("nick_name")));
        // The two activities are built apart, so the nickname screen's result is handed back to
        // the info screen by hand, and only then does the name on the info screen update.
        shadowOf(info).receiveResult(nameIntent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("Blue Kitchen Ltd", text(info.findViewById(R.id.tv_username)));

        // mobile: bind a new number with a code
        Intent mobileIntent = new Intent(info, EditMobileActivity.class)
                .putExtra("type", EditMobileActivity.EditType.TYPE_BIND).putExtra("uid", 3);
        EditMobileActivity mobile = Robolectric.buildActivity(EditMobileActivity.class, mobileIntent).setup().get();
        type(mobile, R.id.et_mobile, "13900000003");
        // With a mobile typed but no code, next must ask for the code.
        mobile.findViewById(R.id.nextTV).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        idle(200);
        mobile.findViewById(R.id.tv_get_code).performClick();
        waitFor("code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(mobile, R.id.et_code, "1234");
        clickAgain(mobile.findViewById(R.id.nextTV));
        waitFor("bound", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900000003", Store.text(user.get("mobile")));
        // The session user is refreshed after the bind, which can come later than the toast, hence
        // the separate wait.
        waitFor("session refreshed", () -> "13900000003".equals(Session.getSession().getUserInfo().getMobile()));
    }

    @Test
    public void j04_settingsClearCacheAboutAndLogOut() {
        signIn("13800000002");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(Session.getSession().getVersionName(), text(settings.findViewById(R.id.tv_version)));
        // The cache size is shown as a number and a unit, such as "1.5MB" or "0KB".
        assertTrue(text(settings.findViewById(R.id.tv_cache_size)).matches("[0-9.]+[KMG]B"));
        settings.findViewById(R.id.rl_clear_cache).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", text(settings.findViewById(R.id.tv_cache_size)));

        // about us: the page the start loaded into the session
        Session.getSession().setBaseConfig(new Gson().fromJson(post("baseConfig", "{}", null).get("data"), BaseConfig.class));
        idle(200);
        settings.findViewById(R.id.abourUs).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getStringExtra("url").endsWith("files/page/about.html"));

        idle(200);
        settings.findViewById(R.id.rl_logout).performClick();
        // The logout confirm is the support AlertDialog, and the cast is needed to reach its
        // positive button.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor("logged out", settings::isFinishing);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertNull(Session.getSession().getUserLogin());
        // Logging out clears the user's stored token to an empty string as well as the session
        // login.
        assertEquals("", Store.text(store().find("users", "mobile", "13800000002").get("token")));

        // signed out, the logout row is hidden
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A freshly built settings screen checks the signed-out layout, where the logout row is
        // gone.
        assertEquals(View.GONE, again.findViewById(R.id.rl_logout).getVisibility());
    }

    /** An installed version other than the one the app was built at is the one every request tells the backend. */
    @Test
    public void requestsTellTheInstalledVersion() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo installed = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // The installed package info in the shadow package manager gets a different version name,
        // and requests must report that one.
        installed.versionName = "3.5.0";
        shadowOf(pm).installPackage(installed);
        AtomicReference<String> header = new AtomicReference<>();
        // The login handler is wrapped to capture the "header" request header, a JSON object, and
        // then passes the request on unchanged.
        Routes.Handler login = handlers().get("u/login");
        handlers().put("u/login", req -> {
            header.set(((Headers) field(req, "headers")).getFirst("header"));
            return login.handle(req);
        });
        try {
            signIn("13800000002");
        } finally {
            // The original handler is put back even if sign-in fails, so later tests see the usual
            // login route.
            handlers().put("u/login", login);
        }
        // The versionCode field of the header JSON carries the installed version name, "3.5.0"
        // here.
        assertEquals("3.5.0", JsonParser.parseString(header.get()).getAsJsonObject().get("versionCode").getAsString());
    }

    @Test
    public void j05_chooseCity() {
        signIn("13800000001");
        // City 8 is marked closed before the picker loads, so tapping it must not pick it.
        store().find("cities", "id", 8).addProperty("is_open", 0);
        SwitchCityActivity cities = Robolectric.buildActivity(SwitchCityActivity.class).setup().get();
        RecyclerView list = cities.findViewById(R.id.rlv_city_list);
        waitFor("cities", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("Beijing", text(cities.findViewById(R.id.no_limit_tv)));
        layout(list);
        // The list holds 7 rows once laid out; row 6 is the closed city and row 2 is an open one.
        assertEquals(7, list.getAdapter().getItemCount());
        // a closed city
        clickRow(list, 6, R.id.tv_movie_tag);
        assertEquals("该城市暂未开通", ShadowToast.getTextOfLatestToast());
        assertFalse(cities.isFinishing());
        // an open one
        clickRow(list, 2, R.id.tv_movie_tag);
        assertTrue(cities.isFinishing());
        // An open city is returned in the result intent as the "city" extra, becomes the session's
        // default city and is saved on the user.
        City chosen = (City) shadowOf(cities).getResultIntent().getSerializableExtra("city");
        assertEquals("Shenzhen", chosen.getName());
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertEquals("Shenzhen", Session.getSession().getDefaultCity().getName());
        JsonObject user = store().find("users", "mobile", "13800000001");
        // Saving the city is a request that can finish after the screen closes, so the test waits
        // for city_id "4" on the user.
        waitFor("city saved", () -> "4".equals(Store.text(user.get("city_id"))));
    }

    @Test
    public void j06_earnPointsSeePointsVipAndRights() {
        signIn("13700000006");
        // The session's money flag is set before the tasks screen opens, as j07 shows it after a
        // granted daily login.
        Session.getSession().setHaveMoney(true);
        AddIntegralActivity tasks = Robolectric.buildActivity(AddIntegralActivity.class).setup().get();
        // The counters are filled once the task list loads, so the test waits for the prefix
        // before reading the exact counts.
        waitFor("tasks", () -> text(tasks.findViewById(R.id.activityCount)).startsWith("活动任务("));
        assertEquals("活动任务(1/2)", text(tasks.findViewById(R.id.activityCount)));
        assertEquals("今日任务(1/2)", text(tasks.findViewById(R.id.todayCount)));
        assertEquals("0", text(tasks.findViewById(R.id.countPointTv)));
        RecyclerView activity = tasks.findViewById(R.id.activityRlv);
        layout(activity);
        View first = activity.getLayoutManager().findViewByPosition(0);
        assertEquals("Complete your profile", text(first.findViewById(R.id.title)));
        assertEquals("领取", text(first.findViewById(R.id.btn)));
        assertEquals("前往", text(activity.getLayoutManager().findViewByPosition(1).findViewById(R.id.btn)));
        // Claiming the done task adds 20 points: the balance goes from 0 to 20 on screen and in
        // the store.
        first.findViewById(R.id.btn).performClick();
        waitFor("claimed", () -> "您已领取20积分".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("balance", () -> "20".equals(text(tasks.findViewById(R.id.countPointTv))));
        assertEquals("20", Store.text(store().find("users", "mobile", "13700000006").get("points_amount")));
        // The row is laid out again on each try, because the claimed state shows only after the
        // adapter rebinds it.
        waitFor("task claimed", () -> {
            layout(activity);
            return "已领取".equals(text(activity.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn)));
        });

        // a task not done yet leads to where it is done
        RecyclerView daily = tasks.findViewById(R.id.todayRlv);
        layout(daily);
        // A task not yet done offers the go-to button, which starts the screen where it can be
        // done.
        View share = rowShowing(daily, "Share a video").findViewById(R.id.btn);
        assertEquals("前往", text(share));
        share.performClick();
        assertEquals(AllVideosActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());

        // points history
        idle(200);
        tasks.findViewById(R.id.lookDetails).performClick();
        Intent pointsIntent = shadowOf(tasks).getNextStartedActivity();
        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class, pointsIntent).setup().get();
        waitFor("points", () -> "20".equals(text(points.findViewById(R.id.countPointTv))));
        waitFor("income list", () -> showsLaidOut(points, "Complete your profile"));

        // VIP level and rights
        MyVip vip = Robolectric.buildActivity(MyVip.class).setup().get();
        // This user is not a member: the non-member label shows and the level label is gone, the
        // reverse of vipLevelShowsForAMember.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_weikaotong).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.tv_vip).getVisibility());
        tap(vip.findViewById(R.id.imgview_bangzhu));
        Dialog help = ShadowDialog.getLatestDialog();
        // The help dialog's two titles come from the vipDesc list: entry 1 for the second title,
        // entry 0 for the first. The wait lasts until the list arrives.
        waitFor("help", () -> text(help.findViewById(R.id.tv_title1)).equals(Store.text(store().single("vipDesc").getAsJsonArray("list").get(1))));
        assertEquals(Store.text(store().single("vipDesc").getAsJsonArray("list").get(0)), text(help.findViewById(R.id.tv_title)));
        assertEquals("我知道了", text(help.findViewById(R.id.finsh)));
        VIPRightsActivity rights = Robolectric.buildActivity(VIPRightsActivity.class).setup().get();
        RecyclerView rightsList = rights.findViewById(R.id.rlv_vip);
        // The rights list has three levels once loaded, one of them "V2".
        waitFor("rights", () -> rightsList.getAdapter().getItemCount() == 3);
        layout(rightsList);
        assertTrue(holds(rightsList, "V2"));
        rightsList.requestLayout(); // back in place under the title bar after the test's own layout pass
        idle(200);
    }

    /** With no network the VIP rights screen stays up. */
    @Test
    public void vipRightsOfflineStayUp() {
        signIn("13800000001");
        // Everything inside runs with the backend out of reach; a failed load must not close the
        // rights screen.
        offline(() -> {
            VIPRightsActivity rights = Robolectric.buildActivity(VIPRightsActivity.class).setup().get();
            idle(500);
            assertFalse(rights.isFinishing());
        });
    }

    /** The no-limit row tapped while the city list has not come keeps the picker open. */
    @Test
    public void noLimitTappedBeforeTheCitiesComeKeepsThePicker() {
        signIn("13800000001");
        offline(() -> {
            SwitchCityActivity cities = Robolectric.buildActivity(SwitchCityActivity.class).setup().get();
            // Any toast is taken as the sign that the city request has failed, and the no-limit
            // row is tapped only after it.
            waitFor("no cities", () -> ShadowToast.getTextOfLatestToast() != null);
            tap(cities.findViewById(R.id.no_limit_tv));
            assertFalse(cities.isFinishing());
        });
    }

    /** A daily task claimed from the list takes no second tap. */
    @Test
    public void claimedDailyTaskTakesNoTap() {
        signIn("13700000040");
        Session.getSession().setHaveMoney(true);
        AddIntegralActivity tasks = Robolectric.buildActivity(AddIntegralActivity.class).setup().get();
        RecyclerView daily = tasks.findViewById(R.id.todayRlv);
        waitFor("daily tasks", () -> daily.getAdapter().getItemCount() == 2);
        // The daily sign-in task is claimed from the list, giving 10 points and turning its button
        // into the claimed state.
        tap(rowShowing(daily, "Daily sign-in").findViewById(R.id.btn));
        waitFor("claimed", () -> "您已领取10积分".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("task claimed", () -> "已领取".equals(text(rowShowing(daily, "Daily sign-in").findViewById(R.id.btn))));
        // A second tap on the claimed button must start no screen, and the latest toast stays the
        // claim message.
        tap(rowShowing(daily, "Daily sign-in").findViewById(R.id.btn));
        idle(500);
        assertEquals("您已领取10积分", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tasks).getNextStartedActivity());
    }

    /** With no network the points task screen says so and drops its loading. */
    @Test
    public void pointsTasksOfflineDropTheLoading() {
        signIn("13800000001");
        Session.getSession().setHaveMoney(true);
        offline(() -> {
            Robolectric.buildActivity(AddIntegralActivity.class).setup();
            // The failure must both show a toast and hide the progress, so the test waits for both
            // together.
            waitFor("told, loading gone", () -> ShadowToast.getTextOfLatestToast() != null && !ProgressUtils.isShow());
        });
    }

    /** A member sees the level. */
    @Test
    public void vipLevelShowsForAMember() {
        signIn("13800000001");
        MyVip vip = Robolectric.buildActivity(MyVip.class).setup().get();
        assertEquals("V1", text(vip.findViewById(R.id.tv_vip)));
        assertTrue(shows(vip.getWindow().getDecorView(), "会员中心"));
        assertEquals(View.GONE, vip.findViewById(R.id.tv_weikaotong).getVisibility());
    }

    @Test
    public void j07_dailyLoginPointsAndProjectReminder() {
        signIn("13800000001");
        JsonObject user = store().find("users", "uid", "1");
        int before = user.get("points_amount").getAsInt();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the main screen grants the daily 10 points: the session money becomes "10" and
        // the have-money flag is cleared.
        waitFor("daily points", () -> "10".equals(Session.getSession().getMoney()));
        assertFalse(Session.getSession().isHaveMoney());
        assertEquals(before + 10, user.get("points_amount").getAsInt());
        waitFor("project reminder", () -> Session.getSession().getHasProject() != null);
        Dialog reminder = null;
        // More than one dialog may have been shown, so the project reminder is found as the
        // showing dialog that holds a project name view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.projectNameTv) != null) {
                reminder = d;
            }
        }
        assertNotNull(reminder);
        assertEquals("Cafe fit-out", text(reminder.findViewById(R.id.projectNameTv)));
        // Confirming the reminder opens the project list.
        reminder.findViewById(R.id.confirmBtn).performClick();
        assertEquals(MyProgrammActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the points then show once on the points screen
        Robolectric.buildActivity(AddIntegralActivity.class).setup();
        // The points screen opened next shows the day's grant once, in a dialog reading "积分+10".
        Dialog today = ShadowDialog.getLatestDialog();
        assertEquals("积分+10", text(today.findViewById(R.id.count)));

        // a second start the same day grants nothing more
        Robolectric.buildActivity(MainActivity.class).setup();
        // A second main screen the same day sets the flag back and grants nothing; the stored
        // points stay at before + 10.
        waitFor("no more points", () -> Session.getSession().isHaveMoney());
        assertEquals(before + 10, user.get("points_amount").getAsInt());
    }

    @Test
    public void j08_manageDeliveryAddresses() {
        signIn("13800000001");
        ActivityController<AddressListActivity> listController = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = listController.get();
        RecyclerView rows = list.findViewById(R.id.addressRV);
        waitFor("addresses", () -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        // The list masks the middle of the mobile: 13800000001 shows as 138****0001.
        assertTrue(holds(rows, "138****0001"));

        // add one; the form checks its fields first
        list.findViewById(R.id.addAddressTV).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        AddressAddAndUpdateActivity add = Robolectric.buildActivity(AddressAddAndUpdateActivity.class, addIntent).setup().get();
        // Tapping OK on an empty form stops at the first missing field, the consignee.
        add.findViewById(R.id.okTV).performClick();
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        type(add, R.id.consigneeET, "Han Meimei");
        type(add, R.id.mobileET, "13912345678");
        idle(200);
        add.findViewById(R.id.select_area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the area picker without scrolling takes its first province, city and
        // district, joined by three spaces.
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("北京市   北京市   东城区", text(add.findViewById(R.id.areaTv)));
        type(add, R.id.addressET, "No. 8 Park Road");
        clickAgain(add.findViewById(R.id.okTV));
        waitFor("added", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list screen makes it load the addresses again, now two.
        listController.pause().resume();
        waitFor("two addresses", () -> rows.getAdapter().getItemCount() == 2);
        JsonObject added = store().find("addresses", "consignee", "Han Meimei");
        assertEquals("东城区", Store.text(added.get("area")));
        // A new address is not the default ("0") until it is set.
        assertEquals("0", Store.text(added.get("is_default")));

        // make it the default
        layout(rows);
        View newRow = rowShowing(rows, "Han Meimei");
        // Setting the new address as default clears the flag on the other one, so exactly one
        // stays at "1".
        newRow.findViewById(R.id.check).performClick();
        waitFor("default set", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Store.text(added.get("is_default")));
        assertEquals("0", Store.text(store().find("addresses", "consignee", "Li Lei").get("is_default")));

        // edit it
        idle(200);
        // clickItem taps the outermost clickable view in the row that shows the name, which opens
        // the edit form.
        clickItem(rowShowing(rows, "Han Meimei"), "Han Meimei");
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        AddressAddAndUpdateActivity edit = Robolectric.buildActivity(AddressAddAndUpdateActivity.class, editIntent).setup().get();
        assertEquals("No. 8 Park Road", text(edit.findViewById(R.id.addressET)));
        type(edit, R.id.addressET, "No. 9 Park Road");
        edit.findViewById(R.id.okTV).performClick();
        waitFor("edited", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("No. 9 Park Road", Store.text(added.get("address")));

        // delete the other one by its swipe menu
        listController.pause().resume();
        idle(300);
        layout(rows);
        View oldRow = rowShowing(rows, "Li Lei");
        // swiped left, the delete item shows
        oldRow.scrollTo(oldRow.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right).getWidth(), 0);
        android.view.ViewGroup menu = oldRow.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        assertTrue(holds(menu.getChildAt(0), "删除"));
        menu.getChildAt(0).performClick();
        waitFor("deleted", () -> rows.getAdapter().getItemCount() == 1);
        assertNull(store().find("addresses", "consignee", "Li Lei"));
    }

    @Test
    public void j09_claimPlatformCoupons() {
        signIn("13700000009");
        // The number of claims of coupon 1 before the test; the row then reads this count out of
        // 100, for example "已领取  3/100" and then 4/100 after the claim.
        int taken = store().findAll("myCoupons", "coupon_id", 1).size();
        // A claim of coupon 4 by user 1 is added if there is none yet, so another user has claimed
        // that coupon.
        if (store().findAll("myCoupons", "coupon_id", 4).isEmpty()) {
            JsonObject other = new JsonObject();
            other.addProperty("uid", "1");
            other.addProperty("coupon_id", 4);
            other.addProperty("type", 2);
            other.addProperty("status", 1);
            store().insert("myCoupons", other);
        }
        AdiscountActivity coupons = Robolectric.buildActivity(AdiscountActivity.class).setup().get();
        // Tab 0 of the coupon centre is the goods coupons, with two rows.
        RecyclerView goods = couponList(coupons, 0);
        waitFor("goods coupons", () -> goods.getAdapter().getItemCount() == 2);
        layout(goods);
        View row = rowShowing(goods, "New user coupon");
        assertEquals("满50元可用", text(row.findViewById(R.id.descTv)));
        assertEquals("已领取  " + taken + "/100", text(row.findViewById(R.id.timeTv)));
        assertEquals("立即领取", text(row.findViewById(R.id.btn_receive)));
        row.findViewById(R.id.btn_receive).performClick();
        waitFor("claimed", () -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("row updated", () -> {
            layout(goods);
            return "去使用".equals(text(rowShowing(goods, "New user coupon").findViewById(R.id.btn_receive)));
        });
        assertEquals("已领取  " + (taken + 1) + "/100", text(rowShowing(goods, "New user coupon").findViewById(R.id.timeTv)));
        // The signed-in user holds exactly one claim after this tap.
        assertEquals(1, store().findAll("myCoupons", "uid", Session.getSession().getUserLogin().getUid()).size());

        // the service tab; a coupon someone else claimed out
        RecyclerView service = couponList(coupons, 1);
        // The service tab's list may have no adapter until its page has been set up, hence the
        // null check inside the wait.
        waitFor("service coupons", () -> service.getAdapter() != null && service.getAdapter().getItemCount() == 2);
        layout(service);
        // A coupon that cannot be claimed any more shows no claim button at all.
        assertEquals(View.GONE, rowShowing(service, "Design coupon").findViewById(R.id.btn_receive).getVisibility());
        assertEquals("立即领取", text(rowShowing(service, "Service coupon").findViewById(R.id.btn_receive)));
    }

    /** Claiming a coupon needs a signed-in user: signed out, the sign-in screen opens instead. */
    @Test
    public void claimingACouponSignedOutOpensSignIn() {
        // No sign-in here, so the claim must open the sign-in screen instead.
        AdiscountActivity coupons = Robolectric.buildActivity(AdiscountActivity.class).setup().get();
        RecyclerView goods = couponList(coupons, 0);
        waitFor("goods coupons", () -> goods.getAdapter().getItemCount() == 2);
        int mine = store().list("myCoupons").size();
        rowShowing(goods, "Kitchen coupon").findViewById(R.id.btn_receive).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
        idle(300);
        // After the redirect, no claim was added to the store.
        assertEquals(mine, store().list("myCoupons").size());
    }

    /** A coupon claimed on the second page of the coupon centre leaves every coupon listed once. */
    @Test
    public void claimingOnTheSecondPageListsEachCouponOnce() {
        signIn("13700000016");
        java.util.List<JsonObject> added = new java.util.ArrayList<>();
        // Ten copies of coupon 1 without an id are inserted, giving 12 goods coupons, so the list
        // needs a second page.
        for (int i = 0; i < 10; i++) {
            JsonObject extra = store().find("coupons", "id", 1).deepCopy();
            extra.remove("id");
            extra.addProperty("title", "Extra coupon " + i);
            // The records insert returns are kept so the finally block can remove exactly these
            // afterwards.
            added.add(store().insert("coupons", extra));
        }
        try {
            AdiscountActivity coupons = Robolectric.buildActivity(AdiscountActivity.class).setup().get();
            RecyclerView goods = couponList(coupons, 0);
            // The first page holds 10 rows; loading more from the list's refresh parent adds the
            // other two, for 12.
            waitFor("first page", () -> goods.getAdapter().getItemCount() == 10);
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) goods.getParent()).autoLoadMore();
            waitFor("second page", () -> goods.getAdapter().getItemCount() == 12);
            // The list is scrolled to its last row so the coupon on the second page is laid out
            // and can be tapped.
            goods.scrollToPosition(11);
            layout(goods);
            rowShowing(goods, "Kitchen coupon").findViewById(R.id.btn_receive).performClick();
            waitFor("claimed", () -> "成功".equals(ShadowToast.getTextOfLatestToast()));
            idle(1000);
            java.util.List<?> rows = ((com.jianke.ui.widget.recyclerview.CommonAdapter<?>) goods.getAdapter()).getDatas();
            java.util.Set<Integer> ids = new java.util.HashSet<>();
            for (Object row : rows) {
                // Set.add returns false for an id seen before, so a coupon listed twice fails with
                // "listed twice".
                assertTrue("listed twice", ids.add(((com.norlabex.rabbit.model.AdiscounfBean.DataBean) row).getId()));
            }
        } finally {
            store().list("coupons").removeAll(added);
        }
    }

    @Test
    public void j10_myCoupons() {
        signIn("13700000010");
        // Coupons 1, 2 and 3 are claimed straight through the backend with the user's token, so
        // the screen has data without tapping the coupon centre.
        for (int id : new int[]{1, 2, 3}) {
            JsonObject body = new JsonObject();
            body.addProperty("id", id);
            post("shop/receiveCoupon", body.toString(), Session.getSession().getUserLogin().getToken());
        }
        DiscountActivity mine = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        View goods = null;
        View service = null;
        // The two pages are found by fragment type; if more than one of a type exists, the last
        // one wins.
        for (android.support.v4.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            goods = f instanceof ShopDiscountFragment ? f.getView() : goods;
            service = f instanceof ServiceDiscountFragment ? f.getView() : service;
        }
        // Copies that never change, so the lambdas below can use them.
        View goodsPage = goods;
        View servicePage = service;
        // The coupon titles are shown after a fixed padding, so the full string is matched
        // exactly.
        waitFor("goods coupons", () -> showsLaidOut(goodsPage, "　　　 Kitchen coupon"));
        assertTrue(showsLaidOut(goodsPage, "　　　 New user coupon"));
        assertFalse(showsLaidOut(goodsPage, "　　　 Service coupon"));
        ((android.widget.RadioButton) mine.findViewById(R.id.service)).setChecked(true);
        assertEquals(1, ((android.support.v4.view.ViewPager) mine.findViewById(R.id.viewpager)).getCurrentItem());
        waitFor("service coupons", () -> showsLaidOut(servicePage, "　　　 Service coupon"));
        assertFalse(showsLaidOut(servicePage, "　　　 Kitchen coupon"));
        idle(200);
        mine.findViewById(R.id.go_discount_shop).performClick();
        assertEquals(AdiscountActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the backend out of reach my coupons still builds both coupon tab bars and drops its loading. */
    @Test
    public void myCouponsOfflineStillShowsTheTabs() {
        signIn("13700000010");
        offline(() -> {
            DiscountActivity mine = Robolectric.buildActivity(DiscountActivity.class).setup().get();
            int pages = 0;
            // Offline, each of the two coupon pages must still show its three status tabs, and
            // exactly two such pages must exist.
            for (android.support.v4.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopDiscountFragment || f instanceof ServiceDiscountFragment) {
                    View page = f.getView();
                    waitFor("coupon tabs", () -> shows(page, "未使用") && shows(page, "已使用") && shows(page, "已过期"));
                    pages++;
                }
            }
            assertEquals(2, pages);
            waitFor("loading gone", () -> !ProgressUtils.isShow());
        });
    }

    @Test
    public void j11_invoiceTitles() {
        signIn("13800000001");
        ActivityController<MyTicketActivity> controller = Robolectric.buildActivity(MyTicketActivity.class).setup();
        MyTicketActivity tickets = controller.get();
        RecyclerView rows = tickets.findViewById(R.id.rlv_ticket);
        waitFor("titles", () -> rows.getAdapter().getItemCount() == 1);

        // add one
        tickets.findViewById(R.id.nextTV).performClick();
        TicketOperationActivity add = Robolectric.buildActivity(TicketOperationActivity.class,
                shadowOf(tickets).getNextStartedActivity()).setup().get();
        type(add, R.id.et_company, "Maple Works");
        // With only the company typed, saving stops at the missing tax code.
        add.findViewById(R.id.nextTV).performClick();
        assertEquals("请输入纳税识别码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_code, "91440000000000002Y");
        type(add, R.id.et_address, "No. 2 River Road");
        type(add, R.id.et_mobile, "020-11111111");
        type(add, R.id.et_bank_name, "Bank of Guangzhou");
        type(add, R.id.et_bank_num, "6200000000000002");
        clickAgain(add.findViewById(R.id.nextTV));
        waitFor("added", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new title belongs to user 1, the one signed in with 13800000001.
        assertEquals("1", Store.text(store().find("invoices", "company", "Maple Works").get("uid")));
        // Restarting the list screen reloads the titles, which now number two.
        controller.stop().restart().start().resume();
        waitFor("two titles", () -> rows.getAdapter().getItemCount() == 2);

        // edit it
        layout(rows);
        // The row's edit control opens the form filled with that title.
        rowShowing(rows, "Maple Works").findViewById(R.id.tv_add).performClick();
        TicketOperationActivity edit = Robolectric.buildActivity(TicketOperationActivity.class,
                shadowOf(tickets).getNextStartedActivity()).setup().get();
        assertEquals("91440000000000002Y", text(edit.findViewById(R.id.et_code)));
        type(edit, R.id.et_company, "Maple Works Ltd");
        edit.findViewById(R.id.nextTV).performClick();
        waitFor("edited", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(store().find("invoices", "company", "Maple Works Ltd"));

        // delete the old one
        controller.stop().restart().start().resume();
        waitFor("renamed", () -> {
            layout(rows);
            return holds(rows, "Maple Works Ltd");
        });
        idle(200);
        // The old title is removed by its row's delete control, and the list drops to one row.
        rowShowing(rows, "Demo Studio").findViewById(R.id.tv_remove).performClick();
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("one title", () -> rows.getAdapter().getItemCount() == 1);
        assertNull(store().find("invoices", "company", "Demo Studio"));

        // pick one for an order
        layout(rows);
        idle(200);
        rowShowing(rows, "Maple Works Ltd").performClick();
        // Tapping a row while picking returns result code 4 with the chosen title as the "ticket"
        // extra.
        assertEquals(4, shadowOf(tickets).getResultCode());
        assertEquals("Maple Works Ltd", ((Ticket) shadowOf(tickets).getResultIntent().getSerializableExtra("ticket")).getCompany());
    }

    @Test
    public void j12_accountOverviewAndBalanceHistory() {
        signIn("13800000001");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        String points = Store.text(store().find("users", "uid", "1").get("points_amount"));
        // The account screen shows the stored points once loaded, so the text is compared against
        // the store's value.
        waitFor("account", () -> points.equals(text(account.findViewById(R.id.tv_jifen))));
        account.findViewById(R.id.rl_yue).performClick();
        Intent balanceIntent = shadowOf(account).getNextStartedActivity();
        BalanceDetailActivity balance = Robolectric.buildActivity(BalanceDetailActivity.class, balanceIntent).setup().get();
        // The balance screen shows the stored balance with a currency sign and two decimals, here
        // "¥88.00".
        waitFor("balance", () -> "¥88.00".equals(text(balance.findViewById(R.id.tv_balance))));
        RecyclerView logs = balance.findViewById(R.id.rlv_balance);
        waitFor("logs", () -> logs.getAdapter().getItemCount() == 2);
        layout(logs);
        assertTrue(holds(logs, "Refund of order 20260102"));
        assertTrue(holds(logs, "Paid order 20260105"));
        idle(200);
        account.findViewById(R.id.rl_ticket).performClick();
        assertEquals(MyTicketActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j13_complaintsAndFeedback() throws IOException {
        String uid = signIn("13700000013");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Publishing with no text stops at the prompt for content.
        feedback.findViewById(R.id.publishBtn).performClick();
        assertEquals("请输入意见内容", ShadowToast.getTextOfLatestToast());
        RecyclerView images = feedback.findViewById(R.id.rlv_image_list);
        pickTwoPhotos(feedback, images);
        // Two photos plus the add cell make three items.
        assertEquals(3, images.getAdapter().getItemCount());
        type(feedback, R.id.et_feedback, "The map does not load");
        clickAgain(feedback.findViewById(R.id.publishBtn));
        waitFor("sent", feedback::isFinishing);
        JsonObject sent = store().list("feedbacks").get(0);
        assertEquals("The map does not load", Store.text(sent.get("content")));
        // The feedback is stored with the signed-in user's id and the two uploaded image paths.
        assertEquals(uid, Store.text(sent.get("uid")));
        assertEquals(2, sent.getAsJsonArray("img").size());
        String url = sent.getAsJsonArray("img").get(0).getAsString();
        // The first image path, from "user/resource" on, must exist as a stored file.
        assertNotNull(store().getFile(url.substring(url.indexOf("user/resource"))));
    }

    /**
     * Publish tapped offline can be tapped again; a second tap while the photos upload sends the feedback
     * once, with each photo once.
     */
    @Test
    public void publishTappedAgainWhileUploadingSendsOnce() throws IOException {
        String uid = signIn("13700000033");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView images = feedback.findViewById(R.id.rlv_image_list);
        pickTwoPhotos(feedback, images);
        type(feedback, R.id.et_feedback, "Two photos of the menu");
        idle(200);
        // The first tap runs offline and fails at the upload authorisation step, leaving the
        // button usable again.
        offline(() -> {
            feedback.findViewById(R.id.publishBtn).performClick();
            waitFor("refused", () -> "上传授权获取失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        });
        // Two taps in a row once online must still give one feedback record.
        clickAgain(feedback.findViewById(R.id.publishBtn));
        clickAgain(feedback.findViewById(R.id.publishBtn));
        waitFor("sent", feedback::isFinishing);
        idle(1000);
        assertEquals(1, store().findAll("feedbacks", "uid", uid).size());
        // That one record carries each photo once: two images, not four.
        assertEquals(2, store().findAll("feedbacks", "uid", uid).get(0).getAsJsonArray("img").size());
    }

    /** Adds two photos through the feedback screen's picker. */
    private void pickTwoPhotos(FeedBackActivity feedback, RecyclerView images) throws IOException {
        // Row 0's add control starts the photo picker for a result.
        clickRow(images, 0, R.id.iv_add);
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // A multiple pick comes back as clip data; two items, each a new file from photo(), stand
        // for two chosen photos.
        picked.setClipData(new android.content.ClipData("photos", new String[]{"image/png"},
                new android.content.ClipData.Item(Uri.fromFile(photo()))));
        picked.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(photo())));
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, picked);
    }

    /** Offline, deleting an address says so and keeps the row; the account screen stays open. */
    @Test
    public void offlineAddressDeleteAndAccountStayUp() {
        String uid = signIn("13700000034");
        JsonObject address = new JsonObject();
        address.addProperty("uid", uid);
        address.addProperty("consignee", "Zhao Min");
        address.addProperty("mobile", "13700000034");
        address.addProperty("province", "Beijing");
        address.addProperty("city", "Beijing");
        address.addProperty("area", "Haidian");
        address.addProperty("address", "No. 3 Lake Road");
        address.addProperty("is_default", 1);
        // A default address for this user is inserted directly, so the list has exactly one row to
        // delete.
        store().insert("addresses", address);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.addressRV);
        waitFor("address", () -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        View row = rowShowing(rows, "Zhao Min");
        // The row is scrolled open by its menu's width, as a swipe left would, before going
        // offline.
        row.scrollTo(row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right).getWidth(), 0);
        android.view.ViewGroup menu = row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        offline(() -> {
            menu.getChildAt(0).performClick();
            waitFor("delete failed", () -> ShadowToast.getTextOfLatestToast() != null);
            // Offline, the account screen opened next must stay open.
            MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
            idle(500);
            assertFalse(account.isFinishing());
        });
        // Back online, the row and its stored record are both still there.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNotNull(store().find("addresses", "consignee", "Zhao Min"));
    }

    @Test
    public void j14_enterpriseCertification() throws IOException {
        String uid = signIn("13700000014");
        EnterpriseCertificationActivity cert = Robolectric.buildActivity(EnterpriseCertificationActivity.class).setup().get();
        idle(300);
        // Applying with nothing typed stops at the name prompt first.
        cert.findViewById(R.id.tv_apply).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(cert, R.id.chargePersonEt, "Zhang Wei");
        type(cert, R.id.bussinessEt, "Owner");
        type(cert, R.id.nameEt, "Blue Kitchen Catering");
        idle(200);
        // The business licence control starts a picker, and a returned photo makes its preview
        // visible.
        cert.findViewById(R.id.businessR).performClick();
        Intent picker = shadowOf(cert).getNextStartedActivityForResult().intent;
        shadowOf(cert).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        assertEquals(View.VISIBLE, cert.findViewById(R.id.bmImageR).getVisibility());
        clickAgain(cert.findViewById(R.id.tv_apply));
        // Success shows a one-button dialog, so the wait lasts until the latest dialog is showing
        // and holds that view.
        waitFor("submitted", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.oneBtnContentTv) != null;
        });
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("您的资料已经提交成功,我们会尽快审核,审核成功后会享受我们更多的优惠", text(done.findViewById(R.id.oneBtnContentTv)));
        JsonObject company = store().find("companies", "uid", uid);
        assertEquals("Blue Kitchen Catering", Store.text(company.get("company_name")));
        assertEquals("Zhang Wei", Store.text(company.get("name")));
        assertEquals("Owner", Store.text(company.get("position")));
        // The licence path is stored with the company, and the file part from "user/resource" on
        // must exist.
        String licence = Store.text(company.get("bus_license"));
        assertNotNull(store().getFile(licence.substring(licence.indexOf("user/resource"))));
        // The dialog's confirm closes the certification screen.
        done.findViewById(R.id.oneBtnConfirmBtn).performClick();
        assertTrue(cert.isFinishing());
    }

    /** An inviter's code shows who invited before the form is sent; an unknown code is refused. */
    @Test
    public void certificationWithAnInviteCode() {
        String uid = signIn("13700000024");
        EnterpriseCertificationActivity cert = Robolectric.buildActivity(EnterpriseCertificationActivity.class).setup().get();
        type(cert, R.id.chargePersonEt, "Li Na");
        type(cert, R.id.bussinessEt, "Designer");
        type(cert, R.id.nameEt, "Maple Design Co.");
        // An invite code the backend does not know is refused before anything is sent.
        type(cert, R.id.codeEt, "RB999");
        idle(300);
        cert.findViewById(R.id.tv_apply).performClick();
        waitFor("refused", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        type(cert, R.id.codeEt, "RB1");
        clickAgain(cert.findViewById(R.id.tv_apply));
        // A known code shows the inviter's name and the code in a dialog; confirming it sends the
        // form.
        waitFor("inviter", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.nameTv) != null);
        Dialog inviter = ShadowDialog.getLatestDialog();
        assertEquals("Rabbit Demo", text(inviter.findViewById(R.id.nameTv)));
        assertEquals("邀请码：RB1", text(inviter.findViewById(R.id.num)));
        inviter.findViewById(R.id.btn_ok).performClick();
        waitFor("sent", cert::isFinishing);
        // The accepted invite code is saved on the company record.
        assertEquals("RB1", Store.text(store().find("companies", "uid", uid).get("invite")));
    }

    @Test
    public void j15_applyToBecomeAProvider() throws IOException {
        String uid = signIn("13700000015");
        ProviderActivity apply = Robolectric.buildActivity(ProviderActivity.class).setup().get();
        idle(500);
        ApplyPersonFragment person = null;
        // The personal application form is found by fragment type.
        for (android.support.v4.app.Fragment f : apply.getSupportFragmentManager().getFragments()) {
            if (f instanceof ApplyPersonFragment) {
                person = (ApplyPersonFragment) f;
            }
        }
        ((android.support.v4.view.ViewPager) apply.findViewById(R.id.contentVp)).setCurrentItem(1);
        idle(300);
        View form = person.getView();
        ((EditText) form.findViewById(R.id.edit_name)).setText("Wang Fang");
        ((EditText) form.findViewById(R.id.goodsedit)).setText("Kitchen design");
        // The contact field comes filled with the signed-in mobile.
        assertEquals("13700000015", text(form.findViewById(R.id.chargePersonEt)));
        form.findViewById(R.id.tv_apply).performClick();
        // With text but no ID photos, applying stops at the photo prompt.
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        // The front and then the back ID picker each get their own photo, with a short wait
        // between them.
        for (int id : new int[]{R.id.cardzhemgmianRl_per, R.id.carbeimainRl_per}) {
            idle(200);
            form.findViewById(id).performClick();
            Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
            shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        }
        assertEquals(View.VISIBLE, form.findViewById(R.id.zmImageRl_per).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.bmImageRl_per).getVisibility());
        clickAgain(form.findViewById(R.id.tv_apply));
        waitFor("applied", apply::isFinishing);
        JsonObject application = store().find("providerApplies", "uid", uid);
        assertEquals("Wang Fang", Store.text(application.get("name")));
        assertEquals("Kitchen design", Store.text(application.get("service_name")));
        // A personal application is stored with type "1", its names and both ID photo paths, each
        // under the user's photo folder.
        assertEquals("1", Store.text(application.get("type")));
        String face = Store.text(application.get("card_face"));
        assertNotNull(store().getFile(face.substring(face.indexOf("user/resource"))));
        assertTrue(Store.text(application.get("card_side")).contains("user/resource/photo/" + uid + "/"));
        // A successful application goes on to the shop template screen.
        assertEquals(ShopTemplateActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());

        // back again, the personal tab is the one applied for and filled in
        ProviderActivity again = Robolectric.buildActivity(ProviderActivity.class).setup().get();
        // Reopening the screen lands on the personal tab, since this user has applied there, and
        // the button now offers to update the details.
        waitFor("filled", () -> ((android.support.v4.view.ViewPager) again.findViewById(R.id.contentVp)).getCurrentItem() == 1);
        waitFor("name", () -> holds(again.getWindow().getDecorView(), "更新资料"));
    }

    /** Picking for a form (publish a demand, apply) only returns the city; "is_apply" offers nationwide first. */
    @Test
    public void pickingACityForAFormLeavesTheDefault() {
        signIn("13700000005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwitchCityActivity.class)
                .putExtra("source", SwitchCityActivity.SWITCH_CITY).putExtra("is_apply", true);
        SwitchCityActivity cities = Robolectric.buildActivity(SwitchCityActivity.class, intent).setup().get();
        RecyclerView list = cities.findViewById(R.id.rlv_city_list);
        waitFor("cities", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("全国", text(cities.findViewById(R.id.no_limit_tv)));
        // In this mode the list holds as many rows as there are city records.
        assertEquals(store().list("cities").size(), list.getAdapter().getItemCount());
        clickRow(list, 1, R.id.tv_movie_tag);
        assertEquals("Shanghai", ((City) shadowOf(cities).getResultIntent().getSerializableExtra("city")).getName());
        // Picking only returns the city: the session default city stays unset and no city_id is
        // written for the user.
        assertNull(Session.getSession().getDefaultCity());
        idle(300);
        assertFalse(store().find("users", "mobile", "13700000005").has("city_id"));
    }

    // ---- helpers ----

    /** The row of the list that shows the text somewhere. */
    static View rowShowing(RecyclerView list, String text) {
        // Only rows attached after the layout are searched, so a row scrolled out of view is not
        // found.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Clicks a list row: the outermost clickable view that shows the text (inside a swipe-menu layout too). */
    static void clickItem(View row, String text) {
        // The search goes breadth first, so the outermost matching clickable view is clicked
        // before any clickable child inside it.
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(row);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            // the swipe-menu layout and its content frame pass item clicks to a listener the app does not set
            if (v.hasOnClickListeners() && holds(v, text) && !(v instanceof com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout)
                    && !(v.getParent() instanceof com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout)) {
                v.performClick();
                idle(200);
                return;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    queue.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no clickable row shows " + text);
    }

    /** Whether the screen shows the text once its lists are laid out in full. */
    static boolean showsLaidOut(Activity activity, String text) {
        return showsLaidOut(activity.getWindow().getDecorView(), text);
    }

    static boolean showsLaidOut(View root, String text) {
        // Each list met on the walk is laid out first, so its rows exist when they are compared;
        // the text must match exactly.
        return first(root, v -> {
            if (v instanceof RecyclerView) {
                layout(v);
            }
            return v instanceof TextView && text.equals(((TextView) v).getText().toString());
        }) != null;
    }

    /** Clicks the view showing the text (or its nearest clickable parent). */
    static void clickText(View root, String text) {
        View found = held(root, text);
        if (found == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // Climbs to the nearest ancestor with a click listener; if none has one, the topmost view
        // in the chain is clicked.
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        idle(200);
    }

    private static View held(View root, String text) {
        return first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The coupon list of a tab of the coupon centre. */
    static RecyclerView couponList(AdiscountActivity activity, int tab) {
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab);
        idle(300);
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Tabs are counted from 0, but each fragment's "position" argument counts from 1: tab
            // 0 is position 1.
            if (f instanceof AdiscountFragment && f.getArguments().getInt("position") == tab + 1) {
                return f.getView().findViewById(R.id.goodsOrderRV);
            }
        }
        throw new AssertionError("no coupon tab " + tab);
    }

    /** Runs the steps with the backend out of reach (a closed local port), as with no network. */
    static void offline(Runnable steps) {
        // The rabbit.host property holds the backend address, and it is put back in finally even
        // if a step fails.
        String host = System.getProperty("rabbit.host");
        System.setProperty("rabbit.host", "http://127.0.0.1:1/");
        try {
            steps.run();
        } finally {
            System.setProperty("rabbit.host", host);
        }
    }

    static File photo() throws IOException {
        // Each call writes a new 4 x 4 PNG to the cache directory, named by nanoTime so no two
        // files clash.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A company applying with an other document sends that document along with the licence and ID card. */
    @Test
    public void companyApplicationSendsTheOtherDocument() throws IOException {
        String uid = signIn("13700000039");
        ProviderActivity apply = Robolectric.buildActivity(ProviderActivity.class).setup().get();
        idle(500);
        com.norlabex.rabbit.ui.fragment.ApplyProviderFragment company = null;
        for (android.support.v4.app.Fragment f : apply.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.norlabex.rabbit.ui.fragment.ApplyProviderFragment) {
                company = (com.norlabex.rabbit.ui.fragment.ApplyProviderFragment) f;
            }
        }
        View form = company.getView();
        ((EditText) form.findViewById(R.id.nameEt)).setText("Maple Design Co.");
        ((EditText) form.findViewById(R.id.bussinessEt)).setText("Logo design");
        ((EditText) form.findViewById(R.id.chargePersonEt)).setText("Li Na");
        // A company application sets the licence, both ID sides and the other document, each
        // through its own picker.
        for (int id : new int[]{R.id.bussnessHintRl, R.id.cardzhemgmianRl, R.id.carbeimainRl, R.id.otherRl}) {
            idle(200);
            form.findViewById(id).performClick();
            Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
            shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        }
        assertEquals(View.VISIBLE, form.findViewById(R.id.otherImageRl).getVisibility());
        clickAgain(form.findViewById(R.id.tv_apply));
        waitFor("applied", apply::isFinishing);
        String other = Store.text(store().find("providerApplies", "uid", uid).get("other_data"));
        // The other document's path is stored in other_data, inside the user's photo folder, and
        // its file must exist.
        assertTrue(other, other.contains("user/resource/photo/" + uid + "/"));
        assertNotNull(store().getFile(other.substring(other.indexOf("user/resource"))));
    }
}
