/*
 * Robolectric tests that drive the business-school hub screens (the newer RabbitBarActivity2 and
 * the older RabbitBarActivity), the course and knowledge lists, the audio player, course detail
 * and purchase, and the lesson web page against the backend's canned Store data. Several tests
 * edit the Store's live lists or canned replies and put them back in a finally block, so later
 * tests see the seed data again. Playback needs its media registered with ShadowMediaPlayer before
 * anything plays, and the process-wide StarrySky player is stopped after every test. Screens built
 * with an ActivityController are destroyed at the end of their test so they stop running timers.
 */
package com.norlabex.rabbit.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzx.starrysky.StarrySky;

import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.backend.BackendServer;
import com.norlabex.rabbit.backend.Routes;
import com.norlabex.rabbit.backend.Store;
import com.norlabex.rabbit.model.Home;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.model.teacherList;
import com.norlabex.rabbit.ui.activity.AllKnowLedgeAcivity;
import com.norlabex.rabbit.ui.activity.ClassDetailActivity;
import com.norlabex.rabbit.ui.activity.CollegeActivity;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.RabbitBarActivity;
import com.norlabex.rabbit.ui.activity.RabbitBarActivity2;
import com.norlabex.rabbit.ui.adapter.ProviderServiceAdapter;
import com.norlabex.rabbit.ui.fragment.RabbitPlanFragment;
import com.norlabex.rabbit.ui.fragment.TabOneFragment;
import com.norlabex.rabbit.ui.adapter.TeacherAdapter;
import com.norlabex.rabbit.ui.activity.RabbitPlayerActivity;
import com.norlabex.rabbit.ui.activity.SessionDetailWebviewActivity;
import com.norlabex.rabbit.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.norlabex.rabbit.jobs.OfficeJobsTest.app;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.await;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.click;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.clickRowShowing;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J76-J84: the business-school hub, its lists, the audio player, course pages and purchase. */
@Config(qualifiers = "w400dp-h2400dp")
public class SchoolHubJobsTest extends AppTestBase {

    /** The player is one for the process: a lesson left playing would not start again in the next test. */
    @After
    public void stopPlayer() {
        // JUnit runs this after every test, including one that failed or never started playback.
        StarrySky.with().stopMusic();
    }

    @Test
    public void j76_schoolHubWithAudioPlayer() {
        // The hub is built only after sign-in, so the play below runs under that account.
        signIn("13800000002");
        // Registered before the row is clicked: the shadowed MediaPlayer learns the lesson URL's
        // duration only from this entry.
        givePlayableLesson();
        // setup() runs create, start and resume; the controller is kept so the hub can be
        // destroyed at the end.
        ActivityController<RabbitBarActivity2> screen =
                Robolectric.buildActivity(RabbitBarActivity2.class, new Intent(app(), RabbitBarActivity2.class)).setup();
        RabbitBarActivity2 hub = screen.get();
        await(hub, "兔家商学院", "Open a shop in 30 days", "Write a business plan");
        // The header must show its full text, and no raw placeholder text such as "more tv1" may
        // appear anywhere in the window.
        assertTrue(shows(hub.getWindow().getDecorView(), "精选推荐　更多 >") && !showsPart(hub.getWindow().getDecorView(), "more tv1"));
        // The first bottom tab's label must end within its tab: its bottom edge may not fall below
        // the height of the view that holds the custom tab view.
        View tab = ((TabLayout) hub.findViewById(R.id.bottom_tab_layout)).getTabAt(0).getCustomView();
        assertTrue(tab.findViewById(R.id.tab_content_text).getBottom() <= ((View) tab.getParent()).getHeight());
        View bar = hub.findViewById(R.id.relaRl);
        // The mini player bar stays hidden until something plays.
        assertEquals(View.GONE, bar.getVisibility());

        clickRowShowing(hub, R.id.recycle_activity, "Open a shop in 30 days");
        TextView playing = hub.findViewById(R.id.second_title);
        // The bar's title takes the lesson's title once playback has started.
        waitFor("mini player", () -> "Open a shop in 30 days".equals(playing.getText().toString()));
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Main-looper time moves 61 seconds, past one minute, so the hub's study timer records
        // exactly one studyTimes entry in the store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("study time kept", () -> store().list("studyTimes").size() == 1);

        // Tapping the bar opens the full player; getNextStartedActivity takes that intent off the
        // hub's queue.
        click(bar);
        Intent player = shadowOf(hub).getNextStartedActivity();
        assertEquals(RabbitPlayerActivity.class.getName(), player.getComponent().getClassName());

        // The dismiss button stops playback, shows the "停止播放" toast and hides the bar again.
        click(hub, R.id.iv_dismiss);
        assertEquals("停止播放", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bar.getVisibility());
        // Destroyed here so the hub's timers do not keep running into the next test.
        screen.destroy();
    }

    @Test
    public void j77_courseAndKnowledgeLists() {
        // as BusCollegeFragment starts them (its 免费课程 entry gives no category)
        CollegeActivity free = start(new Intent(app(), CollegeActivity.class));
        // Started with no category extra, the screen lists only the free courses.
        await(free, "免费课程", "Retail basics", "Brand story");
        // A course outside the free list must not appear on any shown row.
        assertFalse(OfficeJobsTest.showsPart(free, "Kitchen management"));
        clickRowShowing(free, R.id.goodsListRlv, "Brand story");
        Intent course = shadowOf(free).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), course.getComponent().getClassName());
        // The row passes its course id to ClassDetailActivity as the string extra "id", here "3".
        assertEquals("3", course.getStringExtra("id"));

        AllKnowLedgeAcivity knowledge = start(new Intent(app(), AllKnowLedgeAcivity.class));
        await(knowledge, "精华知识点", "Write a business plan", "Run a promotion");
        // The knowledge list does not include this lesson, which appears on the hub.
        assertFalse(OfficeJobsTest.showsPart(knowledge, "Open a shop in 30 days"));
        // a free lesson opens its page, a paid one the course that sells it
        clickRowShowing(knowledge, R.id.recycle, "Run a promotion");
        Intent page = shadowOf(knowledge).getNextStartedActivity();
        assertEquals(SessionDetailWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The free lesson's page receives the lesson's own id, "5".
        assertEquals("5", page.getStringExtra("id"));
        clickRowShowing(knowledge, R.id.recycle, "Write a business plan");
        course = shadowOf(knowledge).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), course.getComponent().getClassName());
        // The paid lesson hands over the id of the course that sells it, "2", not its own id.
        assertEquals("2", course.getStringExtra("id"));
    }

    /** Coming back from a course after loading more keeps each course once. */
    @Test
    public void collegeListKeepsEachCourseOnceOnReturn() {
        // Ten deep copies of teacher 1 get ids 901 to 910 and titles "Free course 1" to "Free
        // course 10"; copying leaves the seeded record untouched.
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            JsonObject course = store().find("teachers", "id", 1).deepCopy();
            course.addProperty("id", 900 + i);
            course.addProperty("title", "Free course " + i);
            added.add(course);
        }
        // Added to the Store's live list so the backend serves them; the finally block removes
        // exactly these objects again.
        store().list("teachers").addAll(added);
        try {
            // all counts every teacher whose price reads "0", which is the full size of the free
            // list once every page is in. For example, with three free seeded courses including
            // teacher 1, all is 13: ten rows on the first page and three on the second.
            int all = Routes.where(store().list("teachers"), t -> "0".equals(Store.text(t.get("price")))).size();
            ActivityController<CollegeActivity> screen =
                    Robolectric.buildActivity(CollegeActivity.class, new Intent(app(), CollegeActivity.class)).setup();
            CollegeActivity free = screen.get();
            RecyclerView list = free.findViewById(R.id.goodsListRlv);
            // The first page holds ten rows.
            waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
            ((SmartRefreshLayout) free.findViewById(R.id.mallSRL)).autoLoadMore();
            // Paging is complete once the adapter holds all free courses.
            waitFor("second page", () -> list.getAdapter().getItemCount() == all);
            // Cycles the activity through pause, stop, restart, start and resume, as happens when
            // a course is opened and the user comes back.
            screen.pause().stop().restart().start().resume();
            // A count different from all shows that the list was loaded again on return.
            waitFor("list loaded again", () -> list.getAdapter().getItemCount() != all);
            Set<Integer> ids = new HashSet<>();
            for (teacherList course : ((TeacherAdapter) list.getAdapter()).getDatas()) {
                // HashSet.add returns false for an id it already holds, so a course shown twice
                // fails the test and names its title.
                assertTrue("shown twice: " + course.getTitle(), ids.add(course.getId()));
            }
        } finally {
            store().list("teachers").removeAll(added);
        }
    }

    @Test
    public void j79_listenToAudioLesson() {
        signIn("13800000002");
        // No hub is built here; openPlayableLesson starts the player directly with the hub's first
        // lesson.
        RabbitPlayerActivity player = openPlayableLesson();
        await(player, "Open a shop in 30 days", "评论 0");
        // The "进入课程" label must show in full, and no raw placeholder containing "rabbit" may
        // appear.
        assertTrue(shows(player.getWindow().getDecorView(), "进入课程") && !showsPart(player.getWindow().getDecorView(), "rabbit"));

        EditText box = player.findViewById(R.id.input_comments_et);
        // A whitespace-only comment is sent, and after 300 ms the store still holds no comment for
        // lesson/1.
        box.setText("   ");
        click(player, R.id.rabbit_player_release_btn);
        idle(300);
        assertEquals(0, store().findAll("comments", "target", "lesson/1").size());
        // Each text is sent in turn; the box is checked before idling, so it must be cleared as
        // soon as the button is clicked.
        for (String text : new String[]{"Great lesson", "Clear voice"}) {
            box.setText(text);
            click(player, R.id.rabbit_player_release_btn);
            assertEquals("", box.getText().toString());
            idle(300);
        }
        // The count label updates to 2 and both texts appear in the list.
        await(player, "评论 2", "Great lesson", "Clear voice");
        assertEquals(2, store().findAll("comments", "target", "lesson/1").size());

        click(player, R.id.rabbit_player_like_btn);
        waitFor("liked", () -> player.findViewById(R.id.rabbit_player_like_btn).isSelected());
        // The like is stored as a mark with target_id "1" and kind "lesson".
        assertEquals("lesson", store().find("marks", "target_id", "1").get("kind").getAsString());

        // The playlist holds a single lesson, so "next" only shows the "这是最后一条" toast.
        click(player, R.id.rabbit_play_next);
        assertEquals("这是最后一条", ShadowToast.getTextOfLatestToast());
        // "Enter course" opens the lesson's course, id "1", and finishes the player.
        click(player, R.id.rabbit_enter_course_tv);
        Intent course = shadowOf(player).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("id"));
        assertTrue(player.isFinishing());
    }

    /** A comment sent from the player's comment sheet with no network stays in the box, and the sheet says it failed. */
    @Test
    public void failedCommentFromTheSheetStaysInTheBox() {
        signIn("13800000002");
        RabbitPlayerActivity player = openPlayableLesson();
        await(player, "Open a shop in 30 days");
        // Counted before sending so the check below does not depend on how many comments the seed
        // data holds.
        int comments = store().findAll("comments", "target", "lesson/1").size();
        // The comment button opens a Dialog sheet with its own input box; the 200 ms idle lets it
        // show.
        click(player, R.id.rabbit_player_commont_btn);
        idle(200);
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText box = sheet.findViewById(R.id.input_comments_et);
        box.setText("Great lesson");
        // The send and the wait for its failure toast both happen inside offline, so the request
        // fails before the network is back.
        AccountJobsTest.offline(() -> {
            click(sheet.findViewById(R.id.comments_pop_release_btn));
            waitFor("failure told", () -> "评论发布失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        // After the failure the text stays in the box and no comment is added to the store.
        assertEquals("Great lesson", box.getText().toString());
        assertEquals(comments, store().findAll("comments", "target", "lesson/1").size());
    }

    /** A lesson played to its end is offered again: one tap on play starts it anew. */
    @Test
    public void playerOffersReplayAtTheEnd() {
        // No sign-in is done here: replay does not depend on an account.
        RabbitPlayerActivity player = openPlayableLesson();
        View play = player.findViewById(R.id.rabbit_play_start);
        // Playback starts without a tap once the player opens.
        waitFor("playing", () -> StarrySky.with().isPlaying());
        // The lesson's registered duration is 600 s, so 601 s of looper time runs one second past
        // its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        waitFor("played to the end", () -> !StarrySky.with().isPlaying());
        // One tap on play after the end must start the lesson from the start again.
        click(play);
        waitFor("playing again", () -> StarrySky.with().isPlaying());
    }

    @Test
    public void j81_viewAndBuyPaidCourse() {
        // Course "2" is the paid course, priced ¥19.90 in the seed data.
        Intent intent = new Intent(app(), ClassDetailActivity.class).putExtra("id", "2");
        ClassDetailActivity course = start(intent);
        await(course, "Write a business plan", "讲师：Write a business plan", "购买课程¥19.90", "课程介绍", "课程目录");
        // Without a signed-in user the buy button opens sign-in instead of a purchase.
        click(course, R.id.buyPrice);
        assertEquals(LoginActivity.class.getName(), shadowOf(course).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000002");
        click(course, R.id.buyPrice);
        // After sign-in the buy button opens a confirmation dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(showsPart(confirm.getWindow().getDecorView(), "确定购买课程?"));
        click(confirm.findViewById(R.id.confirmBtn));
        // Confirming opens the payment PopupWindow, which shows the same price.
        waitFor("pay sheet", () -> shadowOf(app()).getLatestPopupWindow() != null);
        View sheet = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertTrue(showsPart(sheet, "¥19.90"));
        // Confirming has already stored an order for course 2 and user 2; reading entry 0 assumes
        // the lessonOrders list started empty.
        JsonObject order = store().list("lessonOrders").get(0);
        assertEquals("2", order.get("live_id").getAsString());
        assertEquals("2", order.get("uid").getAsString());

        // The pay button hands off to WeChat; the reply is then delivered by hand to the entry
        // activity WeChat calls back.
        click(sheet.findViewById(R.id.pay));
        idle(500);
        // WeChat answers the app: the payment went through
        WXPayEntryActivity wx = start(new Intent(app(), WXPayEntryActivity.class));
        PayResp paid = new PayResp();
        // errCode 0 is the WeChat SDK's success code.
        paid.errCode = 0;
        wx.onResp(paid);
        idle(500);
        // The latest dialog must be showing and read "购买成功".
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertTrue(showsPart(done.getWindow().getDecorView(), "购买成功"));

        // a free course sells nothing
        ClassDetailActivity free = start(new Intent(app(), ClassDetailActivity.class).putExtra("id", "1"));
        await(free, "讲师：Open a shop in 30 days");
        // isShown is false when the button or any of its parents is not visible, so any hidden
        // ancestor also passes.
        assertFalse(free.findViewById(R.id.buyPrice).isShown());
    }

    @Test
    public void j80_readLessonPage() {
        // as the chapter list of a course opens a free chapter
        String url = BackendServer.getBaseUrl() + "files/video/chapter2.mp4";
        Intent intent = new Intent(app(), SessionDetailWebviewActivity.class).putExtra("url", url).putExtra("id", "2");
        SessionDetailWebviewActivity page = start(intent);
        WebView web = page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Delivers a page title as the WebView would; the screen copies it into its own title bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Chapter 2");
        assertEquals("Chapter 2", ((TextView) page.findViewById(R.id.titleTV)).getText().toString());
        View share = page.findViewById(R.id.nextIV);
        // The share icon appears only once the page's share data has arrived.
        waitFor("share data", () -> share.getVisibility() == View.VISIBLE);
        click(share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the page's script asks to play the chapter: first it asks to sign in
        SessionDetailWebviewActivity.MJavascriptInterface top =
                (SessionDetailWebviewActivity.MJavascriptInterface) shadowOf(web).getJavascriptInterface("Top");
        top.play(2);
        // Without a signed-in user, play opens sign-in.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000002");
        // The chapter's media is registered before the hub is asked to play it.
        givePlayableChapter();
        // The hub is built and kept alive because the lesson page hands playback to it rather than
        // playing itself.
        ActivityController<RabbitBarActivity2> hubScreen =
                Robolectric.buildActivity(RabbitBarActivity2.class, new Intent(app(), RabbitBarActivity2.class)).setup();
        RabbitBarActivity2 hub = hubScreen.get();
        SessionDetailWebviewActivity signedIn = start(intent);
        WebView web2 = signedIn.findViewById(R.id.webview);
        // A signed-in page tells its script by loading a javascript:loginState(...) URL, and the
        // test waits for that call.
        waitFor("sign-in told to the page", () -> shadowOf(web2).getLastLoadedUrl().startsWith("javascript:loginState("));
        ((SessionDetailWebviewActivity.MJavascriptInterface) shadowOf(web2).getJavascriptInterface("Top")).play(2);
        TextView playing = hub.findViewById(R.id.second_title);
        // The hub's mini player shows the chapter's title and its bar becomes visible.
        waitFor("the hub plays the chapter", () -> "Chapter 2".equals(playing.getText().toString()));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.relaRl).getVisibility());

        ((SessionDetailWebviewActivity.MJavascriptInterface) shadowOf(web2).getJavascriptInterface("Top")).chapterDetail("1");
        Intent course = shadowOf(signedIn).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("id"));
        hubScreen.destroy();
    }

    /** A lesson page's phone link calls its number. */
    @Test
    public void lessonPagePhoneLinkCalls() {
        String url = BackendServer.getBaseUrl() + "files/video/chapter2.mp4";
        SessionDetailWebviewActivity page = start(new Intent(app(), SessionDetailWebviewActivity.class).putExtra("url", url).putExtra("id", "2"));
        WebView web = page.findViewById(R.id.webview);
        // CALL_PHONE is granted first so the page can place the call directly.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // Passes the tel: URL through the page's WebViewClient as a link tap would; the page must
        // start ACTION_CALL with that same URL as data.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000001234");
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000001234", call.getDataString());
    }

    /** A course page left for the hub counts no more study time. */
    @Test
    public void courseLeftCountsNoMoreStudyTime() {
        signIn("13800000002");
        ActivityController<RabbitBarActivity2> screen =
                Robolectric.buildActivity(RabbitBarActivity2.class, new Intent(app(), RabbitBarActivity2.class)).setup();
        RabbitBarActivity2 hub = screen.get();
        await(hub, "Choosing a location");
        // The course opens inside the hub, which then shows its "浏览量" view count.
        clickRowShowing(hub, R.id.classRlv, "Choosing a location");
        await(hub, "浏览量");
        // Counted after the course has opened, so only records made after leaving it are compared.
        int kept = store().list("studyTimes").size();
        hub.onBackPressed();
        // 61 s is more than the minute that added a record in the audio test; leaving the course
        // must stop that timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        idle(1000);
        assertEquals(kept, store().list("studyTimes").size());
        screen.destroy();
    }

    /** The newest courses, empty at first, show what a refresh brings without the note that there are none. */
    @Test
    public void newestCoursesRefreshedAfterNone() {
        // A copy of the seeded courses is kept and the live list emptied so the newest-courses
        // page first loads nothing.
        List<JsonObject> courses = new ArrayList<>(store().list("courses"));
        store().list("courses").clear();
        try {
            ActivityController<RabbitBarActivity2> screen =
                    Robolectric.buildActivity(RabbitBarActivity2.class, new Intent(app(), RabbitBarActivity2.class)).setup();
            RabbitBarActivity2 hub = screen.get();
            idle(300);
            // "More" swaps the hub's fragment_page for a SeenHeardFragment.
            click(hub, R.id.classMoreTv);
            waitFor("newest courses", () -> hub.getSupportFragmentManager().findFragmentById(R.id.fragment_page)
                    instanceof com.norlabex.rabbit.ui.fragment.SeenHeardFragment);
            View page = hub.getSupportFragmentManager().findFragmentById(R.id.fragment_page).getView();
            View none = page.findViewById(R.id.emptyRl);
            // With no courses the page shows its empty view.
            waitFor("none yet", () -> none.getVisibility() == View.VISIBLE);

            // The courses are restored before refreshing, so the refresh brings the full list
            // back.
            store().list("courses").addAll(courses);
            ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
            RecyclerView list = page.findViewById(R.id.financingRlv);
            waitFor("courses", () -> list.getAdapter().getItemCount() == courses.size());
            // Once rows arrive the empty view must be hidden again.
            assertEquals(View.GONE, none.getVisibility());
            screen.destroy();
        } finally {
            // Cleared and refilled from the copy, so the seed order is back even if the test
            // failed midway.
            store().list("courses").clear();
            store().list("courses").addAll(courses);
        }
    }

    /** Buying a second tool while the first one's payment sheet is up leaves only the second sheet. */
    @Test
    public void toolBoughtAgainLeavesOnePaymentSheet() {
        signIn("13800000002");
        // The canned reply for rab/ToolListGoods gets two tools; both clicks below receive the
        // same canned order reply.
        JsonObject tools = store().single("rab/ToolListGoods");
        tools.add("data", com.google.gson.JsonParser.parseString(
                "[{\"id\":1,\"title\":\"Menu template\",\"price\":\"9.9\"},{\"id\":2,\"title\":\"Shop plan\",\"price\":\"19.9\"}]"));
        JsonObject order = store().single("rab/ToolOrderSn");
        order.add("data", com.google.gson.JsonParser.parseString("{\"order_id\":7,\"amount\":\"9.9\"}"));
        try {
            ActivityController<RabbitBarActivity2> screen =
                    Robolectric.buildActivity(RabbitBarActivity2.class, new Intent(app(), RabbitBarActivity2.class)).setup();
            RabbitBarActivity2 hub = screen.get();
            ((TabLayout) hub.findViewById(R.id.bottom_tab_layout)).getTabAt(1).select();
            await(hub, "Menu template", "Shop plan");
            RecyclerView rows = hub.findViewById(R.id.rv);
            // The first row's pay button opens the first payment sheet.
            click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.payTv));
            waitFor("first sheet", () -> shadowOf(app()).getLatestPopupWindow() != null
                    && shadowOf(app()).getLatestPopupWindow().isShowing());
            // The first PopupWindow is kept so the check below can tell it apart from the second.
            android.widget.PopupWindow first = shadowOf(app()).getLatestPopupWindow();
            click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.payTv));
            // The second click must produce a new showing sheet and dismiss the first, leaving
            // only one on screen.
            waitFor("second sheet", () -> shadowOf(app()).getLatestPopupWindow() != first
                    && shadowOf(app()).getLatestPopupWindow().isShowing());
            assertFalse(first.isShowing());
            screen.destroy();
        } finally {
            // Removing the data fields returns the canned replies to their state before this test.
            tools.remove("data");
            order.remove("data");
        }
    }

    @Test
    public void j84_olderRabbitBarHub() {
        // the special-service card of location_type 1 opens it
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ProviderServiceAdapter cards = new ProviderServiceAdapter(home);
        // The backend's "service" reply is parsed into the Home cards the adapter shows.
        List<Home> homes = new Gson().fromJson(post("service", "{}", null).get("data"),
                new TypeToken<List<Home>>() { }.getType());
        cards.setData(homes);
        // A view holder of type 0 is created and bound to position 0 by hand, then clicked like a
        // tapped card.
        ProviderServiceAdapter.ViewHolder card = cards.onCreateViewHolder(new FrameLayout(home), 0);
        cards.onBindViewHolder(card, 0);
        card.itemView.performClick();
        // Starts the activity the card requested, the older hub.
        RabbitBarActivity bar = start(shadowOf(home).getNextStartedActivity());
        await(bar, "兔家创吧", "商学院", "工具站", "策划站", "求助站", "Retail basics", "Brand story",
                "Open a shop in 30 days", "Pricing your menu");
        // 免费课程 follows the knowledge list with no blank gap
        android.support.v7.widget.RecyclerView known = bar.findViewById(R.id.kwonledgeRlv);
        // The last row's bottom is relative to the list, so adding the list's top gives where the
        // rows end; "more" must begin less than 20 px below that.
        assertTrue(bar.findViewById(R.id.courseMoreTv).getTop()
                - known.getTop() - known.getChildAt(known.getChildCount() - 1).getBottom() < 20);

        ViewPager pages = bar.findViewById(R.id.viewpager);
        // Tapping tab labels moves the ViewPager: "工具站" to page 1, "商学院" back to page 0.
        OfficeJobsTest.clickText(bar.getWindow().getDecorView(), "工具站");
        assertEquals(1, pages.getCurrentItem());
        OfficeJobsTest.clickText(bar.getWindow().getDecorView(), "商学院");
        assertEquals(0, pages.getCurrentItem());
        // The knowledge "more" link opens AllKnowLedgeAcivity, and the course "more" link opens
        // CollegeActivity.
        click(bar, R.id.moreTv);
        assertEquals(AllKnowLedgeAcivity.class.getName(), shadowOf(bar).getNextStartedActivity().getComponent().getClassName());
        click(bar, R.id.courseMoreTv);
        assertEquals(CollegeActivity.class.getName(), shadowOf(bar).getNextStartedActivity().getComponent().getClassName());
    }

    /** The older hub opened with no network says so, and its school page's loading goes. */
    @Test
    public void olderHubOfflineDropsTheLoading() {
        AccountJobsTest.offline(() -> {
            start(new Intent(app(), RabbitBarActivity.class));
            // A toast must have appeared and the ProgressUtils loading indicator must be gone.
            waitFor("told, loading gone", () -> ShadowToast.getTextOfLatestToast() != null
                    && !com.norlabex.rabbit.utils.ProgressUtils.isShow());
        });
    }

    /**
     * In the older hub's plan and help tabs, closing the code dialog mid-countdown and asking for a code
     * from a new one keeps the countdown at one step a second.
     */
    @Test
    public void codeCountdownKeepsItsPaceWhenTheDialogIsReopened() {
        RabbitBarActivity bar = start(new Intent(app(), RabbitBarActivity.class));
        String[] tabs = {"策划站", "求助站"};
        // kinds matches tabs by index: each tab label pairs with the fragment class that shows its
        // page.
        Class<?>[] kinds = {RabbitPlanFragment.class, TabOneFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            OfficeJobsTest.clickText(bar.getWindow().getDecorView(), tabs[i]);
            idle(300);
            View page = null;
            // The ViewPager can keep several fragments alive, so the page is found by class, not
            // by position.
            for (android.support.v4.app.Fragment f : bar.getSupportFragmentManager().getFragments()) {
                page = kinds[i].isInstance(f) ? f.getView() : page;
            }
            Dialog first = askForCode(page);
            // A disabled code button means the code was sent and the countdown is running.
            waitFor("code sent", () -> !first.findViewById(R.id.dialog_btn_msgcode).isEnabled());
            // Two seconds into the countdown the first dialog is closed.
            idle(2000);
            click(first.findViewById(R.id.image_del_dialog));

            TextView again = askForCode(page).findViewById(R.id.dialog_btn_msgcode);
            // Digits-only button text means the countdown shows on the new dialog.
            waitFor("countdown on the new dialog", () -> again.getText().toString().matches("\\d+"));
            int before = Integer.parseInt(again.getText().toString());
            // Three seconds must take exactly three steps off the count, for example 56 to 53; the
            // tab name labels a failure.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(tabs[i], before - 3, Integer.parseInt(again.getText().toString()));
            // The latest dialog is closed so the next tab starts with none open.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.image_del_dialog));
        }
    }

    /** Opens the tab's code dialog, types a number and asks for a code. */
    private static Dialog askForCode(View page) {
        // The dialog is taken right after update_phone opens it, and the code button is clicked
        // inside it afterwards.
        click(page.findViewById(R.id.update_phone));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_phone)).setText("13800000002");
        click(dialog.findViewById(R.id.dialog_btn_msgcode));
        return dialog;
    }

    /** The hub's "mine" tab needs a signed-in user: the tab stays where it was and sign-in opens. */
    @Test
    public void mineTabAsksToSignInFirst() {
        ActivityController<RabbitBarActivity2> screen =
                Robolectric.buildActivity(RabbitBarActivity2.class, new Intent(app(), RabbitBarActivity2.class)).setup();
        RabbitBarActivity2 hub = screen.get();
        TabLayout tabs = hub.findViewById(R.id.bottom_tab_layout);
        // Tab 1 is selected first so the test can see the selection does not move.
        tabs.getTabAt(1).select();
        tabs.getTabAt(3).select();
        // Without a signed-in user, selecting tab 3 leaves tab 1 selected and starts sign-in.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        screen.destroy();
    }

    private static android.content.Context hubContext() {
        // A freshly set-up plain Activity, used as the Context the player's starter runs from.
        return Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    /** With one featured lesson the school page shows its card and no empty second card; with two it shows both. */
    @Test
    public void schoolPageWithOneFeaturedLesson() {
        // Every featured lesson other than lesson 1 is unmarked and remembered, leaving lesson 1
        // as the only featured one; the finally block marks them all again.
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject lesson : store().list("lessons")) {
            if (lesson.get("id").getAsInt() != 1 && "1".equals(Store.text(lesson.get("is_delicate")))) {
                lesson.addProperty("is_delicate", 0);
                others.add(lesson);
            }
        }
        try {
            ActivityController<RabbitBarActivity2> screen =
                    Robolectric.buildActivity(RabbitBarActivity2.class, new Intent(app(), RabbitBarActivity2.class)).setup();
            RabbitBarActivity2 hub = screen.get();
            TextView first = hub.findViewById(R.id.tv_title1);
            // The first card shows lesson 1's title.
            waitFor("the featured lesson", () -> "Open a shop in 30 days".equals(first.getText().toString()));
            idle(300);
            // With one featured lesson the second card stays hidden.
            assertEquals(View.GONE, hub.findViewById(R.id.rabb_ll_chapter1).getVisibility());
            screen.destroy();

            // Re-marking one lesson makes two featured lessons; this needs at least one other
            // featured lesson in the seed data.
            others.get(0).addProperty("is_delicate", 1);
            screen = Robolectric.buildActivity(RabbitBarActivity2.class, new Intent(app(), RabbitBarActivity2.class)).setup();
            RabbitBarActivity2 again = screen.get();
            TextView second = again.findViewById(R.id.tv_title2);
            // A new hub shows the re-marked lesson's title in the second card, which is now
            // visible.
            waitFor("the second featured lesson", () -> Store.text(others.get(0).get("title")).equals(second.getText().toString()));
            assertEquals(View.VISIBLE, again.findViewById(R.id.rabb_ll_chapter1).getVisibility());
            screen.destroy();
        } finally {
            for (JsonObject lesson : others) {
                lesson.addProperty("is_delicate", 1);
            }
        }
    }

    /** The featured list's starter opens the featured list screen with the featured lessons and courses. */
    @Test
    public void featuredListStarterOpensItsScreen() {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The fragment's static starter must open RecommendedActivity; starting that intent must
        // show the featured lessons and courses.
        com.norlabex.rabbit.ui.fragment.RecommendedFragment.startRecommendedActivity(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(com.norlabex.rabbit.ui.activity.RecommendedActivity.class.getName(), next.getComponent().getClassName());
        await(start(next), "精选推荐", "Open a shop in 30 days", "Pricing your menu");
    }

    /** Opens the player as the hub's mini player starts it, with the lesson the hub played. */
    private RabbitPlayerActivity openPlayableLesson() {
        // Media is registered first so the player can prepare the lesson URL when it opens.
        givePlayableLesson();
        // The first entry of the rab/liveArticle reply is the lesson the hub plays first.
        LiveArticle lesson = new Gson().fromJson(post("rab/liveArticle", "{}", null)
                .getAsJsonArray("data").get(0), LiveArticle.class);
        // Started as the hub's mini player starts it, then the recorded intent is started for
        // real.
        RabbitPlayerActivity.startRabbitPlayerActivity(hubContext(), lesson);
        return start(shadowOf(app()).getNextStartedActivity());
    }

    private static void givePlayableChapter() {
        // MediaInfo gives a duration of 600000 ms (ten minutes) and a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BackendServer.getBaseUrl() + "files/video/chapter2.mp4"),
                new ShadowMediaPlayer.MediaInfo(600000, 100));
    }

    private static void givePlayableLesson() {
        // Same ten-minute duration and 100 ms delay as the chapter, which is why the replay test
        // idles 601 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BackendServer.getBaseUrl() + "files/video/lesson1.mp4"),
                new ShadowMediaPlayer.MediaInfo(600000, 100));
    }

    /** A course page whose detail cannot load drops its loading and says so. */
    @Test
    public void courseDetailOfflineDropsItsLoading() {
        AccountJobsTest.offline(() -> {
            // The paid course is opened while offline so its detail request fails.
            start(new Intent(app(), ClassDetailActivity.class).putExtra("id", "2"));
            // The loading indicator must be gone and the "加载失败" toast shown.
            waitFor("loading ended, told", () -> !com.norlabex.rabbit.utils.ProgressUtils.isShow()
                    && "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    /** With one or two hot courses the school page shows them and reads no course beyond them. */
    @Test
    public void schoolPageWithOneOrTwoHotCourses() {
        // Every hot course other than course 1 is unmarked and remembered, so the page first has
        // one hot course; the finally block marks them again.
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject course : store().list("courses")) {
            if (course.get("id").getAsInt() != 1 && "1".equals(Store.text(course.get("is_delicate")))) {
                course.addProperty("is_delicate", 0);
                others.add(course);
            }
        }
        try {
            // Cleared so only logs written by the two hub runs below are checked.
            org.robolectric.shadows.ShadowLog.clear();
            ActivityController<RabbitBarActivity2> screen =
                    Robolectric.buildActivity(RabbitBarActivity2.class, new Intent(app(), RabbitBarActivity2.class)).setup();
            TextView first = screen.get().findViewById(R.id.tv_title3);
            // The first hot-course slot shows course 1's title.
            waitFor("the hot course", () -> "Pricing your menu".equals(first.getText().toString()));
            idle(300);
            screen.destroy();

            // One course is marked again, giving two hot courses and filling the second slot.
            others.get(0).addProperty("is_delicate", 1);
            screen = Robolectric.buildActivity(RabbitBarActivity2.class, new Intent(app(), RabbitBarActivity2.class)).setup();
            TextView second = screen.get().findViewById(R.id.tv_title4);
            waitFor("the second hot course", () -> Store.text(others.get(0).get("title")).equals(second.getText().toString()));
            idle(300);
            screen.destroy();
            // Any log entry under the tag "asa" that mentions IndexOutOfBoundsException fails the
            // test with that entry's message.
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("asa")) {
                assertTrue(item.msg, !item.msg.contains("IndexOutOfBoundsException"));
            }
        } finally {
            for (JsonObject course : others) {
                course.addProperty("is_delicate", 1);
            }
        }
    }
}
