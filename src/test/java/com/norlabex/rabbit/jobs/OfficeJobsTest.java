/*
 * Robolectric tests that drive the financing and office screens: funding offers and applications,
 * projects and their progress, tasks, daily and month reports, customer visits, log comments and
 * the contact book. Each test signs in, then moves from screen to screen. It reads the intent a
 * screen fired with getNextStartedActivity, builds that activity with start, types and taps, and
 * hands results back with receiveResult and the same intent that started the child. It then waits
 * with waitFor or await for the backend's answer and checks toasts and the records in store(). The
 * store and the EventBus default instance are shared by every test, so sticky events are cleared
 * first, and tests that add records other tests count or read first remove them again.
 */
package com.norlabex.rabbit.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.backend.BackendServer;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.ui.activity.ApplyProgrammActivity;
import com.norlabex.rabbit.ui.activity.ChooseProPersonActivity;
import com.norlabex.rabbit.ui.activity.CreateProgrammActivity;
import com.norlabex.rabbit.ui.activity.FinacingDetailActivity;
import com.norlabex.rabbit.ui.activity.FinancingActivity;
import com.norlabex.rabbit.ui.activity.InvestorListActivity;
import com.norlabex.rabbit.ui.activity.AddLogReceiverActivity;
import com.norlabex.rabbit.ui.activity.AddProSpeedActivity;
import com.norlabex.rabbit.ui.activity.AddTaskActivity;
import com.norlabex.rabbit.ui.activity.ProjectSpeedActivity;
import com.norlabex.rabbit.ui.activity.TaskActivity;
import com.norlabex.rabbit.ui.activity.TaskDetailActivity;
import com.norlabex.rabbit.ui.activity.DutyActivity;
import com.norlabex.rabbit.ui.activity.LookLogActivity;
import com.norlabex.rabbit.ui.activity.WorkUpdateActivity;
import com.norlabex.rabbit.ui.activity.WriteLogActivity;
import com.norlabex.rabbit.ui.activity.MonthLogActivity;
import com.norlabex.rabbit.ui.activity.MyBookActivity;
import com.norlabex.rabbit.ui.activity.MyFiancingActivity;
import com.norlabex.rabbit.ui.activity.addPersonActivity;
import com.norlabex.rabbit.ui.activity.MyProgrammActivity;
import com.norlabex.rabbit.ui.activity.ProgrammSearchActivity;
import com.norlabex.rabbit.ui.activity.SwitchCityActivity;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SPUtils1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J67-J75: financing, and the office tools (projects, progress, tasks, reports, visits, logs, contacts). */
@Config(qualifiers = "w400dp-h2400dp")
public class OfficeJobsTest extends AppTestBase {

    /** EventBus lives as long as the test process; a new app process starts without sticky events. */
    @org.junit.Before
    public void noStickyEvents() {
        // Runs before each test, so no test depends on which test ran before it for sticky events.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void j67_financingOffersAndInvestors() {
        // A bare activity stands in as the launcher, so the intent the static starter builds can
        // be read back from its shadow; it is never shown itself.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The static starter fires the intent here, so the test covers the extras that starter
        // puts in rather than an intent the test built.
        FinancingActivity.stcartFinancingActivity(home);
        FinancingActivity fin = start(shadowOf(home).getNextStartedActivity());
        // Investors and loan offers arrive from the backend after start, so await polls until all
        // four texts show at once instead of asserting right away.
        await(fin, "David Xu", "关注领域：Food, Retail", "Start-up loan", "Inventory loan");
        click(fin, R.id.img_more);
        // The more button leads to the full investor list, which shows two investors beyond the
        // one on the financing screen.
        InvestorListActivity more = start(shadowOf(fin).getNextStartedActivity());
        await(more, "David Xu", "Emma Lin", "Frank Ma");

        // The row is found by its text inside the shown financingRlv list, and the class check
        // proves the row opens the detail screen rather than some other one.
        clickRowShowing(fin, R.id.financingRlv, "Inventory loan");
        Intent detailIntent = shadowOf(fin).getNextStartedActivity();
        assertEquals(FinacingDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        FinacingDetailActivity detail = start(detailIntent);
        // The numbered line is checked only after the amount line has appeared, so it is checked
        // against a loaded detail.
        waitFor("fund detail", () -> showsPart(detail, "融资金额：80000"));
        assertTrue(showsPart(detail, "编号：F103"));

        // The note button opens a dialog; the latest shadow dialog is that one, and its fields are
        // found through the dialog itself.
        click(detail, R.id.liuyanTv);
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.feedbackMobileEt)).setText("13800000009");
        // With only the mobile filled and both name and content blank, the toast is the name one,
        // so the name is checked before the content.
        click(note, R.id.feedbackSubmitBtn);
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) note.findViewById(R.id.feedbackNameEt)).setText("Li Lei");
        ((EditText) note.findViewById(R.id.feedbackContentEt)).setText("Please call me");
        click(note, R.id.feedbackSubmitBtn);
        // A good submit shows a new dialog in place of the note dialog. The wait asks for a
        // different dialog that is showing, so the old note dialog, still the latest for a moment,
        // cannot pass it.
        waitFor("note dialog", () -> ShadowDialog.getLatestDialog() != note && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(showsPart(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "留言成功！平台会主动联系您进行后续跟进，请您耐心等待～或拨打400-000-0000联系我们喔！"));
        // Reads the first kept note, so no other test in this class may leave a note in the store
        // before this one.
        JsonObject sent = store().list("notes").get(0);
        assertEquals("Li Lei", sent.get("name").getAsString());
        assertEquals("Please call me", sent.get("content").getAsString());
    }

    @Test
    public void j68_applyForFundingAndMyApplications() {
        signIn("13800000002");
        FinancingActivity fin = start(new Intent(app(), FinancingActivity.class));
        // Gives the screen's start-up work 300 ms before the apply entry is looked for.
        idle(300);
        assertTrue(shows(fin.getWindow().getDecorView(), "资金申请"));
        click(fin, R.id.applyProTv);
        ApplyProgrammActivity apply = start(shadowOf(fin).getNextStartedActivity());
        idle(500);

        // Publishing the empty form stops at the first required field, the funding subject, and
        // sends nothing.
        click(apply, R.id.publishBtn);
        assertEquals("请输入您的资金主体", ShadowToast.getTextOfLatestToast());
        // The subject field is not typed into here: a tap opens a popup of radio buttons filled
        // with the funding types, and btn4 reading Equity shows the types came in.
        click(apply, R.id.finaTitleEt);
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("Equity", ((RadioButton) pop.findViewById(R.id.btn4)).getText().toString());
        ((RadioButton) pop.findViewById(R.id.btn2)).setChecked(true);
        click(pop, R.id.tv_ok);
        // Checking btn2 and confirming writes Pledge into the field; the kept application later
        // has type "2" for it.
        assertEquals("Pledge", ((TextView) apply.findViewById(R.id.finaTitleEt)).getText().toString());
        type(apply, R.id.titleTv, "New oven line");
        type(apply, R.id.industryEt, "Bakery");
        // The city picker is started for a result. Its chosen city comes back through
        // receiveResult with the same intent, and the kept city_name is then Beijing.
        click(apply, R.id.chooseCityRl);
        Intent cityIntent = shadowOf(apply).getNextStartedActivity();
        SwitchCityActivity city = start(cityIntent);
        waitFor("cities", () -> showsPart(city, "Beijing"));
        click(city, R.id.no_limit_tv);
        shadowOf(apply).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        type(apply, R.id.personEt, "Wang Fang");
        // A five-digit mobile is rejected with the wrong-number toast while all the other fields
        // are filled.
        type(apply, R.id.mobileEt, "12345");
        click(apply, R.id.publishBtn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.mobileEt, "13900000001");
        type(apply, R.id.amountEt, "60000");
        idle(400);
        click(apply, R.id.publishBtn);
        // Publishing a valid form first asks for confirmation; only the confirm button sends it.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // The form finishes itself once the backend accepts the application, so finishing stands
        // for success.
        waitFor("application sent", apply::isFinishing);

        // Reads the first application in the store, which holds only while other tests remove the
        // applications they add.
        JsonObject applied = store().list("fundApplies").get(0);
        assertEquals("New oven line", applied.get("title").getAsString());
        // The subject Pledge, picked as btn2, is kept as type "2".
        assertEquals("2", applied.get("type").getAsString());
        assertEquals("Beijing", applied.get("city_name").getAsString());

        // My applications lists what this user sent, with title and industry, and a row opens the
        // same detail screen as the offers do.
        MyFiancingActivity mine = start(new Intent(app(), MyFiancingActivity.class));
        waitFor("my applications", () -> showsPart(mine, "New oven line"));
        assertTrue(showsPart(mine, "Bakery"));
        clickRowShowing(mine, R.id.contentRlv, "New oven line");
        FinacingDetailActivity detail = start(shadowOf(mine).getNextStartedActivity());
        await(detail, "New oven line", "融资金额：60000");
    }

    @Test
    public void j69_projectsCreateMembersSearch() {
        signIn("13800000003");
        // The list is built through a kept controller so the test can pause and stop it while a
        // later screen covers it, then restart it as happens on coming back.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MyProgrammActivity.startProgrammActivity(home);
        org.robolectric.android.controller.ActivityController<MyProgrammActivity> listScreen =
                Robolectric.buildActivity(MyProgrammActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        MyProgrammActivity list = listScreen.get();
        // The create button shows only while this user has no project; it is hidden once a project
        // exists.
        waitFor("empty project list", () -> list.findViewById(R.id.btn_create).isShown());
        click(list, R.id.btn_create);
        CreateProgrammActivity create = start(shadowOf(list).getNextStartedActivity());
        // The list goes to the background the way it would when the create screen covers it.
        listScreen.pause().stop();
        ShadowDialog.getLatestDialog().dismiss();

        // With nothing filled, the project name is the first thing asked for.
        click(create, R.id.publishBtn);
        assertEquals("请输入您的项目名称", ShadowToast.getTextOfLatestToast());
        type(create, R.id.proNameTv, "Tea shop opening");
        type(create, R.id.beizhuEt, "Second shop");
        // The end-time field opens a date dialog; its confirm button accepts the preset date.
        click(create, R.id.endTimeTv);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The interval typed here is kept as the project's "interval", "3".
        type(create, R.id.jiangeEt, "3");
        click(create, R.id.publishBtn);
        // The wait's message carries the latest toast, so a timeout shows what the form said
        // instead of finishing.
        waitFor("project created " + ShadowToast.getTextOfLatestToast(), create::isFinishing);
        // The test keeps this store object and re-reads its fields in later waits, so it sees the
        // members and digest the backend writes to the same record.
        JsonObject project = store().find("projects", "project_name", "Tea shop opening");
        assertEquals("3", project.get("interval").getAsString());

        // Creating a project goes straight on to the members screen, which shows the creator Blue
        // Kitchen.
        ChooseProPersonActivity members = start(shadowOf(create).getNextStartedActivity());
        await(members, "Blue Kitchen");
        click(members, R.id.addTv);
        // Add with an empty phone field asks for a mobile.
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        // For each mobile the name field must show that user's own nick_name, not just any name,
        // so a name left from the previous search cannot pass the wait.
        for (String mobile : new String[]{"13800000001", "13800000002"}) {
            type(members, R.id.phoneEt, mobile);
            click(members, R.id.searchTv);
            waitFor("found " + mobile, () -> !((TextView) members.findViewById(R.id.nameEt)).getText().toString().isEmpty()
                    && store().find("users", "mobile", mobile).get("nick_name").getAsString()
                    .equals(((TextView) members.findViewById(R.id.nameEt)).getText().toString()));
            idle(300);
            click(members, R.id.addTv);
            // Members are kept as ",uid,uid," with commas on both sides, so searching for ",1,"
            // does not match a uid such as 11 or 21.
            waitFor("added " + mobile, () -> project.get("members").getAsString()
                    .contains("," + store().find("users", "mobile", mobile).get("uid").getAsString() + ","));
            idle(300);
        }
        // The creator and the two added users all show before the screen is left.
        await(members, "Blue Kitchen", "Rabbit Demo", "Maple Design");
        click(members, R.id.nextTV);
        assertTrue(members.isFinishing());
        // Coming back runs the list's restart, start and resume, and the new project must then
        // show and the create button must be gone.
        listScreen.restart().start().resume();
        await(list, "Tea shop opening");
        assertTrue(!list.findViewById(R.id.btn_create).isShown());

        ProgrammSearchActivity search = start(new Intent(app(), ProgrammSearchActivity.class));
        EditText key = search.findViewById(R.id.titleSearchET);
        // onEditorAction with the search action stands in for the keyboard's search key; an empty
        // key gives the missing-keyword toast.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        key.setText("Tea");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(search, "Tea shop opening");

        // edit the project (it has no picture) from its progress screen's menu
        click(row(list, "Tea shop opening"));
        ProjectSpeedActivity speed = start(shadowOf(list).getNextStartedActivity());
        await(speed, "项目名称：Tea shop opening");
        // The more icon opens a popup menu whose edit item starts the create screen in edit mode
        // with the edit title.
        click(speed, R.id.nextIV);
        click(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.editRl);
        CreateProgrammActivity edit = start(shadowOf(speed).getNextStartedActivity());
        assertEquals("编辑项目", text(edit, R.id.titleTV));
        type(edit, R.id.beizhuEt, "Second shop, two floors");
        click(edit, R.id.publishBtn);
        waitFor("project edited", edit::isFinishing);
        // The note field is kept as the project's "digest".
        assertEquals("Second shop, two floors", project.get("digest").getAsString());
    }

    /** Back on the project list after its second page was loaded, each project shows once. */
    @Test
    public void j69_projectListAgainAfterLoadingMore() {
        // signIn gives the uid, so the copies below belong to this user and list them as a member.
        String uid = signIn("13700000032");
        // Eleven copies of project 1, named Branch 01 to Branch 11, so the list needs a second
        // page; the count below reaches 11 only after loading more.
        for (int i = 1; i <= 11; i++) {
            JsonObject p = store().find("projects", "id", 1).deepCopy();
            p.remove("id");
            p.addProperty("uid", uid);
            p.addProperty("members", "," + uid + ",");
            p.addProperty("project_name", String.format("Branch %02d", i));
            store().insert("projects", p);
        }
        org.robolectric.android.controller.ActivityController<MyProgrammActivity> listScreen =
                Robolectric.buildActivity(MyProgrammActivity.class, new Intent(app(), MyProgrammActivity.class)).setup();
        MyProgrammActivity list = listScreen.get();
        await(list, "Branch 11");
        // The shown contentRlv holding Branch 11 is the list, and its parent is the refresh layout
        // whose load-more is triggered.
        RecyclerView rows = (RecyclerView) listShowing(list.getWindow().getDecorView(), R.id.contentRlv, "Branch 11");
        com.scwang.smartrefresh.layout.SmartRefreshLayout more = (com.scwang.smartrefresh.layout.SmartRefreshLayout) rows.getParent();
        assertTrue(more.autoLoadMore());
        waitFor("second page", () -> rows.getAdapter().getItemCount() == 11);

        click(row(list, "Branch 11"));
        ProjectSpeedActivity speed = start(shadowOf(list).getNextStartedActivity());
        // The list goes to the background, then returns once the progress screen finishes, as
        // after a real back press.
        listScreen.pause().stop();
        speed.finish();
        listScreen.restart().start().resume();
        // Returning reloads the list, so the wait asks for a count other than the 11 rows held
        // before.
        waitFor("list reloaded", () -> rows.getAdapter().getItemCount() != 11);
        java.util.List<String> names = new java.util.ArrayList<>();
        // Titles are read from the adapter's data, not the laid-out rows, so rows off screen count
        // too.
        for (Object p : ((com.jianke.ui.widget.recyclerview.CommonAdapter<?>) rows.getAdapter()).getDatas()) {
            names.add(((com.norlabex.rabbit.model.Programm) p).getProject_name());
        }
        // A set of the titles as large as the list proves no project shows twice; the message
        // lists all titles.
        assertEquals(names.toString(), new java.util.HashSet<>(names).size(), names.size());
    }

    @Test
    public void j70_projectProgressTimeline() throws Exception {
        signIn("13800000001");
        MyProgrammActivity list = start(new Intent(app(), MyProgrammActivity.class));
        await(list, "Cafe fit-out");
        click(row(list, "Cafe fit-out"));
        ProjectSpeedActivity speed = start(shadowOf(list).getNextStartedActivity());
        // The seeded progress entry shows once the project's timeline has loaded.
        await(speed, "Drawings are done");

        click(speed, R.id.addSpeedTv);
        Intent addIntent = shadowOf(speed).getNextStartedActivity();
        AddProSpeedActivity add = start(addIntent);
        // Sending checks the description first, then asks for a photo or video.
        click(add, R.id.addSpeedTv);
        assertEquals("请描述当前项目进度情况", ShadowToast.getTextOfLatestToast());
        type(add, R.id.speedDescEt, "Walls are painted");
        click(add, R.id.addSpeedTv);
        assertEquals("请选择进度图片或视频", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt added an entry; only the one seeded entry is kept.
        assertEquals(1, store().list("speeds").size());

        // a photo from the gallery, uploaded through OSS, then the entry is posted
        add.onPhotoBtnClickListener();
        Intent gallery = shadowOf(add).getNextStartedActivity();
        assertNotNull(gallery);
        // The picked file is a PNG written by the other test class's helper and handed back as the
        // gallery's result.
        Intent picked = new Intent().setData(Uri.fromFile(CommunityLocalJobsTest.png("wall")));
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, picked);
        click(add, R.id.addSpeedTv);
        waitFor("progress posted", add::isFinishing);
        // Result code 100 is what the progress screen waits for; it is passed back below to reload
        // the timeline.
        assertEquals(100, shadowOf(add).getResultCode());
        JsonObject posted = store().find("speeds", "content", "Walls are painted");
        String url = posted.getAsJsonArray("imgs").get(0).getAsJsonObject().get("url").getAsString();
        // The kept image URL must point at the test backend's photo path for user 1, so the file
        // went through the upload rather than staying local.
        assertTrue(url, url.startsWith(BackendServer.getBaseUrl()) && url.contains("user/resource/photo/1/"));
        try (InputStream in = new URL(url).openStream()) {
            // 0x89 is the first byte of the PNG signature, so the URL serves the uploaded image
            // bytes.
            assertEquals(0x89, in.read());
        }
        shadowOf(speed).receiveResult(addIntent, 100, null);
        // After the result arrives, the timeline shows the new entry above the old one.
        await(speed, "Walls are painted", "Drawings are done");
    }

    @Test
    public void j70_projectMenuTappedBeforeTheProjectLoads() {
        signIn("13800000001");
        Intent intent = new Intent(app(), ProjectSpeedActivity.class).putExtra("id", 1);
        ProjectSpeedActivity speed;
        // the backend answers only once the test lets go of its store: "more" is tapped before the project arrives
        synchronized (store()) {
            speed = start(intent);
            // The first tap on more lands while the project has not arrived; the test then checks
            // that the menu still works once it has.
            click(speed, R.id.nextIV);
        }
        await(speed, "项目名称：Cafe fit-out");
        click(speed, R.id.nextIV);
        click(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.editRl);
        Intent edit = shadowOf(speed).getNextStartedActivity();
        // The edit item must start the create screen even though the menu was first opened before
        // the project loaded.
        assertNotNull("the menu's edit item does nothing", edit);
        assertEquals(CreateProgrammActivity.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void j70_progressSentAgainAfterAFailedUpload() throws Exception {
        signIn("13800000001");
        AddProSpeedActivity add = start(new Intent(app(), AddProSpeedActivity.class).putExtra("id", 1));
        type(add, R.id.speedDescEt, "Floor is laid");
        // the picked photo is gone from the phone before it is sent: the upload fails
        assertTrue(pickPhoto(add, "floor").delete());
        click(add, R.id.addSpeedTv);
        // The wait needs both the timeout toast and the progress dialog closed, so a failed upload
        // must not leave the wait showing.
        waitFor("upload failed", () -> !ProgressUtils.isShow() && "请求超时，请重新上传".equals(ShadowToast.getTextOfLatestToast()));

        // The failed photo's row is removed with its delete icon before a new one is picked, so
        // the resend carries only the new photo.
        clickRow(add.findViewById(R.id.imageListRlv), 0, R.id.delIv);
        pickPhoto(add, "floor2");
        click(add, R.id.addSpeedTv);
        waitFor("progress posted", add::isFinishing);
        // taken out again: j70_projectProgressTimeline counts the project's entries
        assertTrue(store().remove("speeds", "content", "Floor is laid"));
    }

    @Test
    public void j71_tasksAddAndList() {
        signIn("13800000001");
        // Adds a second contact for the signed-in user, so the receiver picker offers two names.
        addContact("Blue Kitchen", "13800000003");
        TaskActivity tasks = start(new Intent(app(), TaskActivity.class));
        await(tasks, "任务", "Order paper cups");

        click(tasks, R.id.nextIV);
        Intent addIntent = shadowOf(tasks).getNextStartedActivity();
        AddTaskActivity add = start(addIntent);
        click(add, R.id.btn_summit);
        // Sending with no executor stops at the executor check.
        assertEquals("请选择执行人", ShadowToast.getTextOfLatestToast());
        click(add, R.id.img_addlook);
        Intent pickIntent = shadowOf(add).getNextStartedActivity();
        // The picker is told which form opened it through the "type" extra, "task" here and "duty"
        // for visits.
        assertEquals("task", pickIntent.getStringExtra("type"));
        AddLogReceiverActivity picker = pickReceivers(pickIntent, "Maple Design", "Blue Kitchen");
        // The picker answers a task form with result code 2; the same code goes back to the form.
        assertEquals(2, shadowOf(picker).getResultCode());
        shadowOf(add).receiveResult(pickIntent, 2, shadowOf(picker).getResultIntent());
        await(add, "Maple Design", "Blue Kitchen");
        // The copy receivers are picked with a second picker; no receiveResult follows, and after
        // 300 ms Maple Design later shows on the detail's copy list.
        click(add, R.id.img_add);
        pickReceivers(shadowOf(add).getNextStartedActivity(), "Maple Design");
        idle(300);
        type(add, R.id.edit_thing, "Print the new menus");
        click(add, R.id.rela);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The reminder popup's btn2 is checked; the kept task has tips_time set to the text
        // asserted below and type "2".
        click(add, R.id.time_call);
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((RadioButton) pop.findViewById(R.id.btn2)).setChecked(true);
        click(pop, R.id.tv_ok);
        // Tapping tv_app also sets the way of reminding; a task without it is not sent, as another
        // test shows.
        click(add, R.id.tv_app);
        click(add, R.id.btn_summit);
        waitFor("task sent", add::isFinishing);
        // The form finishes with result code 1, which the task list is given below to reload.
        assertEquals(1, shadowOf(add).getResultCode());
        JsonObject task = store().find("officeTasks", "content", "Print the new menus");
        // Both picked executors are kept as comma-separated ids.
        assertEquals(2, task.get("execute").getAsString().split(",").length);
        assertEquals("2", task.get("type").getAsString());
        assertEquals("提前15分钟", task.get("tips_time").getAsString());

        shadowOf(tasks).receiveResult(addIntent, 1, shadowOf(add).getResultIntent());
        await(tasks, "Print the new menus", "Order paper cups");

        // the detail, as a task message opens it, and a comment on it
        Intent detailIntent = new Intent(app(), TaskDetailActivity.class);
        detailIntent.putExtra("id", task.get("id").getAsInt());
        TaskDetailActivity detail = start(detailIntent);
        await(detail, "Print the new menus");
        // The executor list shows both picked people and the copy list shows the one copy
        // receiver.
        assertTrue(showsPart(detail.findViewById(R.id.recycle), "Maple Design") && showsPart(detail.findViewById(R.id.recycle), "Blue Kitchen"));
        assertTrue(showsPart(detail.findViewById(R.id.recyclecopy), "Maple Design"));
        click(detail, R.id.img_msg);
        idle(300);
        EditText send = ShadowDialog.getLatestDialog().findViewById(R.id.sendEt);
        send.setText("Menus are at the printer");
        // The send action on the comment field posts the comment, which is kept with object
        // "task/<id>".
        send.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("task comment kept", () -> store().find("logComments", "object", "task/" + task.get("id").getAsString()) != null);
        await(detail, "Menus are at the printer");
    }

    /** Scrolled down the task list, a row that showed an overdue task shows another's days left, not 已逾期. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void j71_overdueLabelStaysWithItsTask() {
        signIn("13800000001");
        JsonObject seed = store().find("officeTasks", "title", "Order paper cups");
        // Nine copies of a seeded task; only Task 9 is overdue, with rest_time -3, and the others
        // have 4 days left.
        for (int i = 1; i <= 9; i++) {
            JsonObject t = seed.deepCopy();
            t.remove("id");
            t.addProperty("title", "Task " + i);
            t.addProperty("rest_time", i == 9 ? -3 : 4);
            store().insert("officeTasks", t);
        }
        // The copies are removed even when the scroll check fails, so other tests see only the
        // seeded tasks.
        try {
            scrollPastOverdueTask();
        } finally {
            store().list("officeTasks").removeIf(t -> t.get("title").getAsString().startsWith("Task "));
        }
    }

    private void scrollPastOverdueTask() {
        TaskActivity tasks = start(new Intent(app(), TaskActivity.class));
        await(tasks, "Task 9");
        // Climbs from Task 9's title to the row whose parent is the RecyclerView.
        View v = find(tasks.getWindow().getDecorView(), "Task 9");
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        RecyclerView rows = (RecyclerView) v.getParent();
        // Up to 60 steps of 60 px, 3600 px in all. After each step every laid-out row must show
        // the overdue label exactly when its title is Task 9.
        for (int k = 0; k < 60; k++) {
            rows.scrollBy(0, 60);
            idle(20);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                String title = ((TextView) row.findViewById(R.id.task_name)).getText().toString();
                assertEquals(title, "Task 9".equals(title), "已逾期".contentEquals(((TextView) row.findViewById(R.id.tv_shengyu)).getText()));
            }
        }
        // The last laid-out row is adapter position 9, the tenth task, so the scroll reached the
        // end and each reused row was checked.
        assertEquals(9, rows.getChildAdapterPosition(rows.getChildAt(rows.getChildCount() - 1)));
    }

    @Test
    public void j72_writeDailyReport() {
        signIn("13800000001");
        addContact("Blue Kitchen", "13800000003");
        WorkUpdateActivity hub = start(new Intent(app(), WorkUpdateActivity.class));
        // The hub lists each entry, from the daily report to help.
        for (String entry : new String[]{"写日报", "写周报", "写月报", "拜访记录", "看日志", "我的通讯录", "帮助"}) {
            assertTrue(entry, shows(hub.getWindow().getDecorView(), entry));
        }
        click(hub, R.id.line_day);
        WriteLogActivity write = start(shadowOf(hub).getNextStartedActivity());
        await(write, "写日报");

        // An empty report gives the incomplete-content toast; with both work fields filled, the
        // receiver is asked for next.
        click(write, R.id.btn_summit);
        assertEquals("内容输入不完整", ShadowToast.getTextOfLatestToast());
        type(write, R.id.edit_workfinish, "Signed the cup supplier");
        type(write, R.id.edit_work_unfinish, "Menu photos");
        click(write, R.id.btn_summit);
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());

        click(write, R.id.img_add);
        pickReceivers(shadowOf(write).getNextStartedActivity(), "Maple Design", "Blue Kitchen");
        idle(300);
        click(write, R.id.btn_summit);
        waitFor("report sent", write::isFinishing);
        // Sending opens the logs on daily reports, with type "day".
        Intent next = shadowOf(write).getNextStartedActivity();
        assertEquals(LookLogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("day", next.getStringExtra("type"));
        JsonObject log = store().find("workLogs", "finish_work", "Signed the cup supplier");
        // A daily report is kept with type "1" and both receivers' ids.
        assertEquals("1", log.get("type").getAsString());
        assertEquals(2, log.get("receiver").getAsString().split(",").length);
        LookLogActivity logs = start(next);
        await(logs, "Signed the cup supplier");
    }

    @Test
    public void j73_recordCustomerVisit() {
        signIn("13800000001");
        addContact("Blue Kitchen", "13800000003");
        WorkUpdateActivity hub = start(new Intent(app(), WorkUpdateActivity.class));
        // The visit entry opens the visit form, where the visit targets are checked first.
        click(hub, R.id.line_looked);
        DutyActivity duty = start(shadowOf(hub).getNextStartedActivity());
        click(duty, R.id.btn_summit);
        assertEquals("请选择拜访对象", ShadowToast.getTextOfLatestToast());

        click(duty, R.id.img_addlook);
        Intent targetsIntent = shadowOf(duty).getNextStartedActivity();
        assertEquals("duty", targetsIntent.getStringExtra("type"));
        AddLogReceiverActivity targets = pickReceivers(targetsIntent, "Maple Design", "Blue Kitchen");
        // For visits the picker answers with result code 1, not the 2 used for tasks.
        assertEquals(1, shadowOf(targets).getResultCode());
        shadowOf(duty).receiveResult(targetsIntent, 1, shadowOf(targets).getResultIntent());
        type(duty, R.id.edit_thing, "Showed the new menu");
        type(duty, R.id.edit_result, "Both will order");
        // The add button here picks the receivers of the visit record, separate from the visit
        // targets.
        click(duty, R.id.img_add);
        pickReceivers(shadowOf(duty).getNextStartedActivity(), "Maple Design");
        idle(300);
        click(duty, R.id.btn_summit);
        waitFor("visit sent", duty::isFinishing);
        Intent next = shadowOf(duty).getNextStartedActivity();
        // After sending, the logs open on visits, and the list shows the visit's summary line with
        // both targets.
        assertEquals("duty", next.getStringExtra("type"));
        JsonObject visit = store().find("visits", "content", "Showed the new menu");
        // Both visit targets are kept in "object", and the typed result in "result".
        assertEquals(2, visit.get("object").getAsString().split(",").length);
        assertEquals("Both will order", visit.get("result").getAsString());
        LookLogActivity logs = start(next);
        await(logs, "Visit: Maple Design, Blue Kitchen");
    }

    @Test
    public void j73_photoGoneBeforeUploadEndsTheWait() throws Exception {
        signIn("13800000001");
        addContact("Blue Kitchen", "13800000003");
        // a visit, and a month report, each with a picked photo that is gone from the phone before it is sent
        DutyActivity duty = start(new Intent(app(), DutyActivity.class));
        click(duty, R.id.img_addlook);
        Intent targetsIntent = shadowOf(duty).getNextStartedActivity();
        AddLogReceiverActivity targets = pickReceivers(targetsIntent, "Blue Kitchen");
        shadowOf(duty).receiveResult(targetsIntent, 1, shadowOf(targets).getResultIntent());
        type(duty, R.id.edit_thing, "Brought samples");
        // The photo is gone before sending, so the visit upload fails and nothing is kept.
        assertTrue(pickPhoto(duty, "samples").delete());
        click(duty, R.id.btn_summit);
        awaitUploadFailed();
        assertNull(store().find("visits", "content", "Brought samples"));

        // The month report gets the same gone-photo case; its failure must also end the wait and
        // keep nothing.
        MonthLogActivity month = start(new Intent(app(), MonthLogActivity.class));
        type(month, R.id.edit_workfinish, "Opened the second shop");
        click(month, R.id.img_add);
        pickReceivers(shadowOf(month).getNextStartedActivity(), "Blue Kitchen");
        idle(300);
        assertTrue(pickPhoto(month, "shop").delete());
        click(month, R.id.btn_summit);
        awaitUploadFailed();
        assertNull(store().find("workLogs", "finish_work", "Opened the second shop"));
    }

    @Test
    public void j74_readWorkLogsAndComment() {
        // the seeded report and visit went to user 1's contact Maple Design, whose mobile is this user's
        signIn("13800000002");
        LookLogActivity logs = start(new Intent(app(), LookLogActivity.class));
        await(logs, "看日志", "Met two suppliers", "Talked about prices");

        View row = row(logs, "Met two suppliers");
        // The toast count before the tap lets the wait ask for a new toast instead of matching an
        // older one.
        int toasts = ShadowToast.shownToastCount();
        // The row's comment icon opens a popup whose send button posts the text.
        click(row.findViewById(R.id.img_comment));
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.ed_concent)).setText("Send me the price list");
        click(pop.findViewById(R.id.img));
        waitFor("comment answer", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JsonObject comment = store().find("logComments", "content", "Send me the price list");
        // A comment on a work report is kept with object "work/" and the report id, here 1.
        assertEquals("work/1", comment.get("object").getAsString());
        // The new comment shows on the list after sending.
        await(logs, "Send me the price list");
    }

    /** A comment on a visit row of the combined list is kept on that visit. */
    @Test
    public void j74_commentOnVisitInCombinedList() {
        signIn("13800000002");
        LookLogActivity logs = start(new Intent(app(), LookLogActivity.class));
        await(logs, "Met two suppliers", "Talked about prices");

        View row = row(logs, "Talked about prices");
        int toasts = ShadowToast.shownToastCount();
        click(row.findViewById(R.id.img_comment));
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.ed_concent)).setText("Which samples?");
        click(pop.findViewById(R.id.img));
        waitFor("comment answer", () -> ShadowToast.shownToastCount() > toasts);
        // On a visit row the comment goes to "visit/1", not to a work report.
        assertEquals("visit/1", store().find("logComments", "content", "Which samples?").get("object").getAsString());
    }

    /** Logs opened on the daily reports, as after writing one, stay on them when pulled to refresh. */
    @Test
    public void j72_dailyReportsStayOnRefresh() {
        signIn("13800000001");
        // The "day" extra opens the logs on daily reports only, so the seeded visit does not show.
        LookLogActivity logs = start(new Intent(app(), LookLogActivity.class).putExtra("type", "day"));
        await(logs, "日报", "Met two suppliers");
        assertFalse(showsPart(logs, "Talked about prices"));

        // autoRefresh starts a pull to refresh; after it the list must still hold only daily
        // reports.
        assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) logs.findViewById(R.id.hotSRl)).autoRefresh());
        idle(1000);
        assertTrue(showsPart(logs, "Met two suppliers"));
        assertFalse(showsPart(logs, "Talked about prices"));
    }

    @Test
    public void j75_contactBookListAddEdit() {
        signIn("13800000001");
        MyBookActivity book = start(new Intent(app(), MyBookActivity.class));
        await(book, "我的通讯录", "Maple Design");

        click(book, R.id.nextIV);
        Intent addIntent = shadowOf(book).getNextStartedActivity();
        addPersonActivity add = start(addIntent);
        idle(300);
        // The name is checked first, then the phone against the signed-in user's own mobile.
        click(add, R.id.btn_summit);
        assertEquals("请输入添加人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_name, "Zhao Min");
        type(add, R.id.edit_phone, "13800000001");
        click(add, R.id.btn_summit);
        // The signed-in user's own number is refused.
        assertEquals("不能添加自己", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_phone, "13911112222");
        click(add, R.id.edit_type);
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        RecyclerView types = pop.findViewById(R.id.recycle);
        // The type popup's list is not in an activity window, so it is measured and laid out by
        // hand before its rows can be found and tapped.
        layoutPopup(types);
        // The chosen type is kept as "2".
        clickRowShowing(types, "客户");
        type(add, R.id.edit_busness, "Zhao Foods");
        type(add, R.id.edit_position, "Buyer");
        click(add, R.id.btn_summit);
        waitFor("contact saved", add::isFinishing);
        // The form finishes with result code 6, which the book is given below to reload.
        assertEquals(6, shadowOf(add).getResultCode());
        JsonObject saved = store().find("receivers", "name", "Zhao Min");
        assertEquals("2", saved.get("type").getAsString());
        assertEquals("Zhao Foods", saved.get("company").getAsString());

        shadowOf(book).receiveResult(addIntent, 6, shadowOf(add).getResultIntent());
        await(book, "Zhao Min", "Maple Design");

        // edit an existing contact from its row's slide-out menu
        click(row(book, "Maple Design").findViewById(R.id.other));
        Intent editIntent = shadowOf(book).getNextStartedActivity();
        addPersonActivity edit = start(editIntent);
        assertEquals("编辑成员", ((TextView) edit.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("Designer", ((TextView) edit.findViewById(R.id.edit_position)).getText().toString());
        type(edit, R.id.edit_position, "Lead designer");
        click(edit, R.id.btn_summit);
        waitFor("contact edited", edit::isFinishing);
        JsonObject edited = store().find("receivers", "name", "Maple Design");
        // The edit keeps the contact's id, 21, so it updates that record and does not add one.
        assertEquals("21", edited.get("id").getAsString());
        assertEquals("Lead designer", edited.get("position").getAsString());
        // Only one record has the name after editing.
        assertEquals(1, store().findAll("receivers", "name", "Maple Design").size());
        shadowOf(book).receiveResult(editIntent, 6, shadowOf(edit).getResultIntent());
        await(book, "Lead designer", "Zhao Min");
    }

    /** Typing in the company or position field narrows the earlier entries offered; a tap fills the one tapped. */
    @Test
    public void contactFormSuggestionsFollowTheTyping() {
        signIn("13800000001");
        SPUtils1 history = SPUtils1.getInstance(app());
        // save keeps earlier companies and save1 earlier positions; the form offers them below.
        history.save("Cedar Foods");
        history.save("Birch Foods");
        history.save1("Night porter");
        history.save1("Head chef");
        MyBookActivity book = start(new Intent(app(), MyBookActivity.class));
        click(book, R.id.nextIV);
        addPersonActivity add = start(shadowOf(book).getNextStartedActivity());
        idle(300);

        // The field is tapped before typing, so its list of earlier entries is showing.
        click(add, R.id.edit_position);
        type(add, R.id.edit_position, "porter");
        RecyclerView positions = add.findViewById(R.id.lv);
        // The suggestion list is laid out so its rows exist to be checked and tapped.
        layout(positions);
        // Typing "porter" filters out Head chef; tapping Night porter fills the field with it.
        assertFalse(showsPart(positions, "Head chef"));
        clickRowShowing(positions, "Night porter");
        assertEquals("Night porter", text(add, R.id.edit_position));

        click(add, R.id.edit_busness);
        // The company list filters the same way, with "Cedar" matching Cedar Foods.
        type(add, R.id.edit_busness, "Cedar");
        RecyclerView companies = add.findViewById(R.id.recycle);
        layout(companies);
        clickRowShowing(companies, "Cedar Foods");
        assertEquals("Cedar Foods", text(add, R.id.edit_busness));
    }

    // ---- helpers ----

    /** Waits for the upload failure's toast after the tap just made; its progress dialog is closed by then. */
    private static void awaitUploadFailed() {
        // The count is taken when called, right after the tap, so only a toast shown after it ends
        // the wait.
        int toasts = ShadowToast.shownToastCount();
        waitFor("upload failure told", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("上传失败，请重试", ShadowToast.getTextOfLatestToast());
        // The progress dialog must be closed by the time the failure is told.
        assertTrue(!ProgressUtils.isShow());
    }

    /** Picks a new photo in the screen's gallery (its photo button, as the media dialog calls it); gives its file. */
    private static File pickPhoto(Activity screen, String name) throws Exception {
        ((com.norlabex.rabbit.views.ChooseMediaDialog.OnPhotoBtnClickListener) screen).onPhotoBtnClickListener();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertNotNull(gallery);
        File photo = CommunityLocalJobsTest.png(name);
        // The file's URI comes back as the gallery's result; the caller may delete the file to
        // make its upload fail.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(300);
        return photo;
    }

    /** A contact of the signed-in user, as addPersonActivity would keep it. */
    static void addContact(String name, String phone) {
        JsonObject c = new JsonObject();
        // The uid comes from the session, so this must run after signIn.
        c.addProperty("uid", Session.getSession().getUserLogin().getUid());
        c.addProperty("name", name);
        c.addProperty("phone", phone);
        c.addProperty("company", name + " Co.");
        c.addProperty("position", "Owner");
        // Type "2" matches what the contact form keeps for the type picked in the contact test.
        c.addProperty("type", "2");
        c.addProperty("checked", false);
        store().insert("receivers", c);
    }

    /** Picks the task form's executor on the receiver screen its add button opens, and hands the choice back. */
    static void pickExecutor(AddTaskActivity add, String name) {
        click(add, R.id.img_addlook);
        Intent pickIntent = shadowOf(add).getNextStartedActivity();
        AddLogReceiverActivity picker = pickReceivers(pickIntent, name);
        // Code 2 is the result code the task picker answers with.
        shadowOf(add).receiveResult(pickIntent, 2, shadowOf(picker).getResultIntent());
    }

    /** Ticks the named contacts in the receiver picker and confirms. */
    static AddLogReceiverActivity pickReceivers(Intent intent, String... names) {
        AddLogReceiverActivity picker = start(intent);
        // Waits until every name shows before tapping. Each tap toggles that row's tick, so a name
        // already ticked is unticked.
        await(picker, names);
        for (String name : names) {
            click(row(picker, name));
        }
        click(picker, R.id.btn_summit);
        // Confirming must close the picker; callers then read its result intent.
        assertTrue(picker.isFinishing());
        return picker;
    }

    /** The row (a list's child) that shows the text. */
    static View row(Activity a, String text) {
        // findPart matches text within a view, and the climb stops at the child whose parent is
        // the RecyclerView.
        View v = findPart(a.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Lays out a view that is not in an activity's window (a popup's list). */
    static void layoutPopup(View v) {
        // 800 px exactly wide and up to 1600 px tall.
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /** Waits until the screen shows every text; on a timeout tells what it shows. */
    static void await(Activity a, String... texts) {
        try {
            // The message is built once before waiting and holds the toast showing at that moment.
            waitFor(String.join(", ", texts) + " (toast " + ShadowToast.getTextOfLatestToast() + ")", () -> {
                for (String t : texts) {
                    if (!showsPart(a, t)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            // On a timeout the message adds every shown text, so the failure tells what the screen
            // showed.
            throw new AssertionError(e.getMessage() + "; shown: " + texts(a.getWindow().getDecorView(), new StringBuilder()));
        }
    }

    /**
     * Walks the tree depth first. Each shown TextView adds "[text]" and each RecyclerView adds a
     * summary such as "{list 12 rows, 7 laid out}", with -1 rows when it has no adapter.
     */
    static StringBuilder texts(View root, StringBuilder out) {
        if (root instanceof TextView && root.isShown()) {
            out.append('[').append(((TextView) root).getText()).append(']');
        }
        if (root instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) root;
            out.append("{list ").append(rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount())
                    .append(" rows, ").append(rv.getChildCount()).append(" laid out}");
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Taps the view (see AppTestBase.tap); the overloads tap the view of the id. */
    static void click(View v) {
        tap(v);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /**
     * Looks the id up in the dialog's own views.
     */
    static void click(Dialog d, int id) {
        click(d.findViewById(id));
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        // A null intent means the screen started nothing; the message says so instead of a
        // NullPointerException.
        assertNotNull("no activity started", intent);
        try {
            // The class named in the intent is built; the caller's variable type sets T, so an
            // unchecked cast goes unnoticed until the activity is used.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() creates, starts and resumes the activity and makes it visible, and the
            // intent is the one it was built from.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static boolean showsPart(Activity a, String text) {
        View decor = a.getWindow().getDecorView();
        return showsPart(decor, text);
    }

    /** Clicks the shown view whose whole text is the given one. */
    static void clickText(View root, String text) {
        // find matches whole texts only, unlike showsPart, so "确认" does not match a longer label.
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        click(v);
    }

    /** Clicks the row of the list that shows the text. */
    static void clickRowShowing(Activity a, int listId, String text) {
        // Finds the shown list of that id holding the text, then taps its row.
        clickRowShowing((RecyclerView) listShowing(a.getWindow().getDecorView(), listId, text), text);
    }

    static void clickRowShowing(RecyclerView list, String text) {
        // Only laid-out children are searched, so a row off screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsPart(list.getChildAt(i), text)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The shown list of that id that shows the text (pagers hold several lists of one id). */
    static View listShowing(View root, int id, String text) {
        // Pagers hold several lists with one id; only one that is shown and holds the text is
        // taken.
        return first(root, v -> v.getId() == id && v.isShown() && showsPart(v, text));
    }

    /** A task with no reminder type chosen is not sent; the form says what is missing. */
    @Test
    public void j71_taskWithoutReminderTypeIsNotSent() {
        signIn("13800000001");
        AddTaskActivity add = start(new Intent(app(), AddTaskActivity.class));
        // An executor and content are given, but the reminder way (tv_app) is not tapped.
        pickExecutor(add, "Maple Design");
        type(add, R.id.edit_thing, "Wash the shop windows");
        click(add, R.id.btn_summit);
        // Waits a full second so a send that was wrongly let through would show in the store.
        idle(1000);
        assertEquals("请选择提醒方式", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertNull(store().find("officeTasks", "content", "Wash the shop windows"));
    }

    /** Receivers chosen before the task form opens stay when one is removed there; the other is sent as copy. */
    @Test
    public void taskCopyReceiverChosenBeforeTheFormOpensStaysAfterRemovingAnother() {
        signIn("13700000048");
        addContact("Oak Bakery", "13700000083");
        addContact("Pine Dairy", "13700000084");
        // The picker is used on its own before the form opens, and the form then opens with both
        // names ticked as copy receivers.
        pickReceivers(new Intent(app(), AddLogReceiverActivity.class), "Oak Bakery", "Pine Dairy");
        AddTaskActivity add = start(new Intent(app(), AddTaskActivity.class));
        await(add, "Oak Bakery", "Pine Dairy");
        // The close icon in Oak Bakery's row removes it from the copy list only.
        click(row(add, "Oak Bakery"), R.id.close);
        await(add, "Pine Dairy");
        pickExecutor(add, "Oak Bakery");
        type(add, R.id.edit_thing, "Bring the butter");
        click(add, R.id.tv_app);
        click(add, R.id.btn_summit);
        waitFor("task sent", add::isFinishing);
        // The kept copy field holds only Pine Dairy's id.
        assertEquals(store().find("receivers", "name", "Pine Dairy").get("id").getAsString(),
                store().find("officeTasks", "content", "Bring the butter").get("copy").getAsString());
    }

    /** Back to editing after the licence upload closes the upload progress; a failed application is told and closes it. */
    @Test
    public void j68_editAfterLicenceUploadAndFailedApplication() throws Exception {
        signIn("13800000002");
        ApplyProgrammActivity apply = start(new Intent(app(), ApplyProgrammActivity.class));
        idle(500);
        click(apply, R.id.finaTitleEt);
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((RadioButton) pop.findViewById(R.id.btn1)).setChecked(true);
        click(pop, R.id.tv_ok);
        fillFundingForm(apply, "Cold room");
        // The licence list's first row has the add icon that starts the gallery.
        clickRow(apply.findViewById(R.id.bussnissRlv), 0, R.id.iv_add);
        Intent gallery = shadowOf(apply).getNextStartedActivity();
        assertNotNull(gallery);
        shadowOf(apply).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(CommunityLocalJobsTest.png("licence"))));
        idle(300);

        // Publishing uploads the licence and then asks for confirmation; backing out must close
        // the upload progress.
        click(apply, R.id.publishBtn);
        View confirm = awaitFundConfirm();
        clickText(confirm, "继续编辑");
        assertFalse(ProgressUtils.isShow());

        click(apply, R.id.publishBtn);
        View again = awaitFundConfirm();
        int toasts = ShadowToast.shownToastCount();
        // Confirming with the backend offline makes the send fail; the test waits for a new toast
        // inside that block.
        AccountJobsTest.offline(() -> {
            clickText(again, "确认");
            waitFor("failure told", () -> ShadowToast.shownToastCount() > toasts);
        });
        assertEquals("提交失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ProgressUtils.isShow());
        // A failed send leaves the form open and keeps no application.
        assertFalse(apply.isFinishing());
        assertNull(store().find("fundApplies", "title", "Cold room"));
    }

    /** With the funding types not come, the subject field opens nothing and a subject typed by hand is still sent. */
    @Test
    public void j68_applyWhenTheFundingTypesFailedToLoad() {
        signIn("13800000002");
        ApplyProgrammActivity[] apply = new ApplyProgrammActivity[1];
        // Starting offline makes the funding types fail to load, so tapping the subject field
        // opens no popup and does not close the form.
        AccountJobsTest.offline(() -> {
            apply[0] = start(new Intent(app(), ApplyProgrammActivity.class));
            idle(1000);
            click(apply[0], R.id.finaTitleEt);
        });
        assertFalse(apply[0].isFinishing());
        // The subject is typed by hand, and the application is still sent.
        type(apply[0], R.id.finaTitleEt, "Pledge");
        fillFundingForm(apply[0], "Walk-in freezer");
        click(apply[0], R.id.publishBtn);
        clickText(awaitFundConfirm(), "确认");
        waitFor("application sent", apply[0]::isFinishing);
        JsonObject applied = store().find("fundApplies", "title", "Walk-in freezer");
        assertNotNull(applied);
        // taken out again: j68_applyForFundingAndMyApplications reads the first application
        assertTrue(store().remove("fundApplies", "title", "Walk-in freezer"));
    }

    /** Fills the funding form past the subject: title, industry, city (no limit), person, mobile and amount. */
    private static void fillFundingForm(ApplyProgrammActivity apply, String title) {
        // Same steps as the first funding test, with amount 30000 and industry Catering.
        type(apply, R.id.titleTv, title);
        type(apply, R.id.industryEt, "Catering");
        click(apply, R.id.chooseCityRl);
        Intent cityIntent = shadowOf(apply).getNextStartedActivity();
        SwitchCityActivity city = start(cityIntent);
        waitFor("cities", () -> showsPart(city, "Beijing"));
        click(city, R.id.no_limit_tv);
        shadowOf(apply).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        type(apply, R.id.personEt, "Wang Fang");
        type(apply, R.id.mobileEt, "13900000001");
        type(apply, R.id.amountEt, "30000");
        idle(400);
    }

    /** Waits for the funding confirm dialog; gives its window's view. */
    private static View awaitFundConfirm() {
        // The condition asks for the dialog with the continue-editing button, so the upload's
        // progress dialog cannot pass it.
        waitFor("confirm dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续编辑") != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * A receiver chosen earlier and unchecked when the picker opens again is not sent, though the
     * rows were bound again by pulling for more before and after.
     */
    @Test
    public void uncheckedEarlierReceiverIsNotSent() {
        signIn("13700000044");
        // Ten suppliers with phones 13700000050 to 13700000059, plus two more contacts, make 12,
        // so the picker needs a second page.
        for (int i = 0; i < 10; i++) {
            addContact("Supplier " + i, "137000000" + (50 + i));
        }
        addContact("Tea Garden", "13700000045");
        addContact("Paper Mill", "13700000046");
        WriteLogActivity write = start(new Intent(app(), WriteLogActivity.class));
        click(write, R.id.img_add);
        pickReceivers(shadowOf(write).getNextStartedActivity(), "Tea Garden", "Paper Mill");
        idle(300);
        click(write, R.id.img_add);
        // The picker opens again with both earlier picks shown.
        AddLogReceiverActivity picker = start(shadowOf(write).getNextStartedActivity());
        await(picker, "Tea Garden", "Paper Mill");
        com.scwang.smartrefresh.layout.SmartRefreshLayout more = picker.findViewById(R.id.hotSRl);
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        // Loading more binds the rows again, and the list then holds all 12 contacts.
        assertTrue(more.autoLoadMore());
        waitFor("second page", () -> rows.getAdapter().getItemCount() == 12);
        idle(500);
        // Tapping Paper Mill unticks it; loading more again binds the rows once more before
        // confirming.
        click(row(picker, "Paper Mill"));
        assertTrue(more.autoLoadMore());
        idle(1000);
        click(picker, R.id.btn_summit);
        assertTrue(picker.isFinishing());
        idle(300);
        type(write, R.id.edit_workfinish, "Counted the paper cups");
        click(write, R.id.btn_summit);
        waitFor("report sent", write::isFinishing);
        JsonObject log = store().find("workLogs", "finish_work", "Counted the paper cups");
        // Only Tea Garden's id is sent as receiver.
        assertEquals(store().find("receivers", "name", "Tea Garden").get("id").getAsString(), log.get("receiver").getAsString());
    }

    /** The receiver filter opened and closed without a choice keeps the first page's rows when the next page comes. */
    @Test
    public void receiverFilterClosedWithoutChoiceKeepsLoadedRows() {
        signIn("13700000047");
        // Twelve grocers, phones 13700000070 to 13700000081; the first page holds 10.
        for (int i = 0; i < 12; i++) {
            addContact("Grocer " + i, "137000000" + (70 + i));
        }
        AddLogReceiverActivity picker = start(new Intent(app(), AddLogReceiverActivity.class));
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        waitFor("first page", () -> rows.getAdapter().getItemCount() == 10);
        // The first tap opens the filter popup and the second closes it without a choice.
        click(picker, R.id.text);
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
        click(picker, R.id.text);
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
        assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) picker.findViewById(R.id.hotSRl)).autoLoadMore());
        // After loading more the list holds both pages, 12 rows, so closing the filter did not
        // drop the first page.
        waitFor("both pages", () -> rows.getAdapter().getItemCount() == 12);
    }

    /** The project members screen recreated while the contacts permission is asked gets the answer and stays up. */
    @Test
    public void membersRecreatedWhileAskingForContacts() {
        signIn("13800000001");
        Intent intent = new Intent(app(), ChooseProPersonActivity.class).putExtra("id", 1).putExtra("is_ower", 1);
        org.robolectric.android.controller.ActivityController<ChooseProPersonActivity> controller =
                Robolectric.buildActivity(ChooseProPersonActivity.class, intent).setup();
        // The contacts button asks for the contacts permission, and the request is kept to answer
        // later.
        click(controller.get(), R.id.fromContactBtn);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertNotNull(asked);
        // recreate builds a new activity instance, and the permission answer goes to that new one.
        controller.recreate();
        ChooseProPersonActivity members = controller.get();
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        members.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        idle(300);
        assertFalse(members.isFinishing());
        click(members, R.id.fromContactBtn);
        // With the permission granted, the button starts a contact pick with ACTION_PICK.
        Intent pick = shadowOf(members).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
    }

    /** A search that finds no one, or fails, after one that found a person leaves no one to add. */
    @Test
    public void memberSearchThatFailsAfterOneThatFoundAddsNoOne() {
        signIn("13800000001");
        JsonObject project = store().find("projects", "id", 1);
        // The members string before the loop; neither failed search may change it.
        String members = project.get("members").getAsString();
        ChooseProPersonActivity screen = start(new Intent(app(), ChooseProPersonActivity.class).putExtra("id", 1).putExtra("is_ower", 1));
        // First a number that is not registered, then a search made offline; each follows a search
        // that found Blue Kitchen.
        for (boolean offline : new boolean[]{false, true}) {
            type(screen, R.id.phoneEt, "13800000003");
            click(screen, R.id.searchTv);
            waitFor("found", () -> "Blue Kitchen".equals(text(screen, R.id.nameEt)));
            type(screen, R.id.phoneEt, "13900000099");
            if (offline) {
                AccountJobsTest.offline(() -> {
                    click(screen, R.id.searchTv);
                    idle(1000);
                });
            } else {
                click(screen, R.id.searchTv);
                waitFor("not found told", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
            }
            // The name field is cleared, so add has no one and asks for a search first.
            assertEquals("", text(screen, R.id.nameEt));
            click(screen, R.id.addTv);
            assertEquals("请查找手机号所对应人", ShadowToast.getTextOfLatestToast());
            idle(500);
            assertEquals(members, project.get("members").getAsString());
        }
    }

    /** A task I gave finished after the list's second page came reloads the list from its first page, so none shows twice. */
    @Test
    public void sentTaskFinishedAfterLoadingMoreShowsEachTaskOnce() {
        String uid = signIn("13700000064");
        // Twelve copies named Shelf 01 to Shelf 12, with no executor, so the list needs a second
        // page.
        for (int i = 1; i <= 12; i++) {
            JsonObject t = store().find("officeTasks", "id", 1).deepCopy();
            t.remove("id");
            t.addProperty("uid", uid);
            t.addProperty("execute", "");
            t.addProperty("title", String.format("Shelf %02d", i));
            t.addProperty("content", String.format("Shelf %02d", i));
            store().insert("officeTasks", t);
        }
        TaskActivity tasks = start(new Intent(app(), TaskActivity.class));
        await(tasks, "Shelf 12");
        RecyclerView rows = (RecyclerView) listShowing(tasks.getWindow().getDecorView(), R.id.recycle, "Shelf 12");
        assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) rows.getParent()).autoLoadMore());
        waitFor("second page", () -> rows.getAdapter().getItemCount() == 12);

        // The row's button finishes the task once confirmed; the kept status then becomes "2".
        click(row(tasks, "Shelf 12"), R.id.btn);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("task finished", () -> "2".equals(store().find("officeTasks", "title", "Shelf 12").get("status").getAsString()));
        // Gives the list a second to reload before its data is read.
        idle(1000);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object t : ((com.jianke.ui.widget.recyclerview.CommonAdapter<?>) rows.getAdapter()).getDatas()) {
            names.add(((com.norlabex.rabbit.model.TaskListBean.DataBean) t).getTitle());
        }
        assertEquals(names.toString(), new java.util.HashSet<>(names).size(), names.size());
        // The finished task leaves the list, and no other task shows twice.
        assertFalse(names.contains("Shelf 12"));
    }

    /** A task whose picked photo is gone from the phone before it is sent ends the upload wait, says so and is not sent. */
    @Test
    public void taskPhotoGoneBeforeUploadEndsTheWait() throws Exception {
        signIn("13800000001");
        AddTaskActivity add = start(new Intent(app(), AddTaskActivity.class));
        pickExecutor(add, "Maple Design");
        type(add, R.id.edit_thing, "Photograph the new shelves");
        click(add, R.id.tv_app);
        // The task's photo is gone before sending, so its upload fails.
        assertTrue(pickPhoto(add, "shelves").delete());
        click(add, R.id.btn_summit);
        awaitUploadFailed();
        // The form stays open and no task is kept.
        assertFalse(add.isFinishing());
        assertNull(store().find("officeTasks", "content", "Photograph the new shelves"));
    }

    /** A task whose only executor was picked and then removed is not sent; the form asks for one. */
    @Test
    public void taskWithItsExecutorRemovedIsNotSent() {
        signIn("13800000001");
        AddTaskActivity add = start(new Intent(app(), AddTaskActivity.class));
        pickExecutor(add, "Maple Design");
        await(add, "Maple Design");
        // The close icon removes the only executor, so the form asks for one again.
        click(add, R.id.close);
        assertFalse(showsPart(add, "Maple Design"));
        type(add, R.id.edit_thing, "Count the chairs");
        click(add, R.id.tv_app);
        click(add, R.id.btn_summit);
        idle(1000);
        assertEquals("请选择执行人", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertNull(store().find("officeTasks", "content", "Count the chairs"));
    }

    /**
     * After one licence went up and the form was edited again, a new licence whose upload fails is
     * told and nothing is offered to send; a licence taken off the form is not sent.
     */
    @Test
    public void j68_licenceUploadFailedIsToldAndARemovedLicenceIsNotSent() throws Exception {
        signIn("13800000002");
        ApplyProgrammActivity apply = start(new Intent(app(), ApplyProgrammActivity.class));
        idle(500);
        type(apply, R.id.finaTitleEt, "Pledge");
        fillFundingForm(apply, "Ice machine");
        RecyclerView licences = apply.findViewById(R.id.bussnissRlv);
        File[] picked = new File[2];
        // Two licences are picked in turn; the first is uploaded, the form is edited again and
        // that licence is removed before the second is picked.
        for (int i = 0; i < 2; i++) {
            clickRow(licences, 0, R.id.iv_add);
            Intent gallery = shadowOf(apply).getNextStartedActivity();
            picked[i] = CommunityLocalJobsTest.png("licence" + i);
            shadowOf(apply).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked[i])));
            idle(300);
            if (i == 0) {
                click(apply, R.id.publishBtn);
                clickText(awaitFundConfirm(), "继续编辑");
                clickRow(licences, 0, R.id.delIv);
            }
        }
        // The second licence's file is gone, so its upload fails.
        assertTrue(picked[1].delete());
        int toasts = ShadowToast.shownToastCount();
        java.util.function.BooleanSupplier confirm = () -> ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续编辑") != null;
        click(apply, R.id.publishBtn);
        // Waits for either a new toast or the confirm dialog, then requires the toast and no
        // confirm dialog.
        waitFor("upload ends", () -> ShadowToast.shownToastCount() > toasts || confirm.getAsBoolean());
        assertFalse("a failed licence upload is offered to send", confirm.getAsBoolean());
        assertEquals("上传失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ProgressUtils.isShow());

        // The failed licence is removed, so the form is sent with no licence.
        clickRow(licences, 0, R.id.delIv);
        click(apply, R.id.publishBtn);
        clickText(awaitFundConfirm(), "确认");
        waitFor("application sent", apply::isFinishing);
        JsonObject applied = store().find("fundApplies", "title", "Ice machine");
        assertTrue(store().remove("fundApplies", "title", "Ice machine"));
        // The kept application's business_license reads as empty text through Store.text, so the
        // licence removed earlier is not sent.
        assertEquals("", com.norlabex.rabbit.backend.Store.text(applied.get("business_license")));
    }
}
