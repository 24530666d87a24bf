package com.norlabex.rabbit.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.ui.activity.AllKnowLedgeAcivity;
import com.norlabex.rabbit.ui.activity.ClassDetailActivity;
import com.norlabex.rabbit.ui.activity.ClassroomDetailsActivity;
import com.norlabex.rabbit.ui.activity.RabbitBarActivity;
import com.norlabex.rabbit.ui.activity.RabbitBarActivity2;
import com.norlabex.rabbit.ui.activity.RabbitPlayerActivity;
import com.norlabex.rabbit.ui.activity.CollegeActivity;
import com.norlabex.rabbit.ui.activity.RabbSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.norlabex.rabbit.jobs.OfficeJobsTest.app;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.await;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.click;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.row;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.signIn;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J76-J84: the business school. */
@Config(qualifiers = "w400dp-h2400dp")
public class SchoolJobsTest extends AppTestBase {

    @Test
    public void j76_hubWithAudioPlayer() {
        signIn("13800000001");
        RabbitBarActivity2 hub = start(new Intent(app(), RabbitBarActivity2.class));
        await(hub, "Open a shop in 30 days");

        com.norlabex.rabbit.model.LiveArticle lesson = new com.google.gson.Gson().fromJson(
                store().find("lessons", "id", 3), com.norlabex.rabbit.model.LiveArticle.class);
        Intent play = new Intent("com.norlabex.btnplay");
        play.putExtra("rabbdata", lesson);
        hub.sendBroadcast(play);
        await(hub, "Design a storefront");
        click(hub, R.id.relaRl);
        Intent player = shadowOf(hub).getNextStartedActivity();
        assertEquals(RabbitPlayerActivity.class.getName(), player.getComponent().getClassName());

        hub.setSelectTab(3);
        await(hub, "Design a storefront");
    }

    @Test
    public void j83_myCollectionAndComments() {
        signIn("13800000001");
        for (int id : new int[]{2, 4}) {
            JsonObject mark = new JsonObject();
            mark.addProperty("uid", "1");
            mark.addProperty("target_id", String.valueOf(id));
            mark.addProperty("kind", "lesson");
            store().insert("marks", mark);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("uid", "1");
        comment.addProperty("kind", "lesson");
        comment.addProperty("target_id", "5");
        comment.addProperty("target", "lesson/5");
        comment.addProperty("content", "Good tips on promotions");
        comment.addProperty("like_total", 0);
        store().insert("comments", comment);

        RabbitBarActivity2 hub = start(new Intent(app(), RabbitBarActivity2.class));
        hub.setSelectTab(3);
        idle(300);
        click(hub, R.id.collectionLl);
        await(hub, "Write a business plan", "Talk to suppliers");
        hub.onBackPressed();
        idle(300);
        click(hub, R.id.commentLl);
        await(hub, "Run a promotion", "Good tips on promotions");
    }

    @Test
    public void j77_courseAndKnowledgeLists() {
        Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
        CollegeActivity.startCollegeActivity(hub, null);
        CollegeActivity free = start(shadowOf(hub).getNextStartedActivity());
        await(free, "免费课程", "Retail basics", "Brand story");
        assertTrue(!OfficeJobsTest.shows(free, "Kitchen management"));
        click(row(free, "Brand story"));
        Intent detail = shadowOf(free).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));

        AllKnowLedgeAcivity.stcartAllKnowLedgeAcivity(hub);
        AllKnowLedgeAcivity know = start(shadowOf(hub).getNextStartedActivity());
        await(know, "精华知识点", "Write a business plan", "Run a promotion");
        assertTrue(!OfficeJobsTest.shows(know, "Open a shop in 30 days"));
    }

    @Test
    public void j78_searchCourses() {
        signIn("13800000002");
        Intent intent = new Intent(app(), RabbSearchActivity.class);
        intent.putExtra("searchContent", "");
        RabbSearchActivity search = start(intent);
        EditText key = search.findViewById(R.id.titleSearchET);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入筛选内容", ShadowToast.getTextOfLatestToast());
        key.setText("your");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(search, "Pricing your menu", "Hiring your first staff");
        waitFor("two courses found", () -> ((android.support.v7.widget.RecyclerView) search.findViewById(R.id.goodsListRlv))
                .getAdapter().getItemCount() == 2);

        click(row(search, "Hiring your first staff"));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ClassroomDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
        assertEquals("your", Session.getSession().getRecentlyGoodsLabels().get(0));
    }

    @Test
    public void j84_olderHub() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RabbitBarActivity.stcartRabbitBarActivity(home);
        RabbitBarActivity bar = start(shadowOf(home).getNextStartedActivity());
        await(bar, "兔家创吧", "商学院", "工具站", "策划站", "求助站");
    }

    @Test
    public void j79_listenToAudioLesson() {
        signIn("13800000002");
        LiveArticle lesson = new com.google.gson.Gson().fromJson(store().find("lessons", "id", 3), LiveArticle.class);
        Intent intent = new Intent(app(), RabbitPlayerActivity.class);
        intent.putExtra("article", lesson);
        RabbitPlayerActivity player = start(intent);
        await(player, "Design a storefront");

        click(player, R.id.rabbit_player_release_btn);
        assertTrue(store().findAll("comments", "target", "lesson/3").isEmpty());
        for (String text : new String[]{"Nice shop fronts", "Loved the lighting part"}) {
            OfficeJobsTest.type(player, R.id.input_comments_et, text);
            click(player, R.id.rabbit_player_release_btn);
            waitFor("comment kept", () -> store().find("comments", "content", text) != null);
        }
        assertEquals(2, store().findAll("comments", "target", "lesson/3").size());

        click(player, R.id.rabbit_player_like_btn);
        waitFor("like kept", () -> store().find("marks", "kind", "lesson") != null);
        assertEquals("3", store().find("marks", "kind", "lesson").get("target_id").getAsString());

        click(player, R.id.rabbit_play_next);
        assertEquals("这是最后一条", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j81_viewAndBuyPaidCourse() {
        signIn("13800000002");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ClassDetailActivity.startClassDetailActivity(home, "2", null, null);
        ClassDetailActivity course = start(shadowOf(home).getNextStartedActivity());
        await(course, "Write a business plan", "购买课程¥19.90", "课程介绍", "课程目录");

        click(course, R.id.buyPrice);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(OfficeJobsTest.shows(confirm.getWindow().getDecorView(), "确定购买课程?"));
        click(confirm.findViewById(R.id.confirmBtn));
        waitFor("payment choice", () -> shadowOf(app()).getLatestPopupWindow() != null);
        assertEquals(1, store().findAll("lessonOrders", "live_id", 2).size());
        View pay = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertTrue(OfficeJobsTest.shows(pay, "¥19.90"));
        click(pay.findViewById(R.id.weixinRl));
        click(pay.findViewById(R.id.pay));
        idle(1000);
        // WeChat Pay answers unpaid here: the order stays open and no success shows
        assertEquals("1", store().findAll("lessonOrders", "live_id", 2).get(0).get("status").getAsString());
        assertTrue(!OfficeJobsTest.shows(course, "购买成功"));
    }

    @Test
    public void j82_classroomArticleLikeComment() {
        signIn("13800000002");
        Intent intent = new Intent(app(), ClassroomDetailsActivity.class);
        intent.putExtra("id", 1);
        ClassroomDetailsActivity article = start(intent);
        await(article, "Pricing your menu", "浏览量 101");

        click(article, R.id.snap);
        waitFor("like kept", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("course", store().find("marks", "target_id", "1").get("kind").getAsString());

        // the article's own comment button (the rows of the comment list below hold their own)
        View commentButton = article.findViewById(R.id.commentTv);
        for (String text : new String[]{"", "Very useful", "Clear steps"}) {
            int toasts = ShadowToast.shownToastCount();
            click(commentButton);
            View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
            ((EditText) pop.findViewById(R.id.ed_concent)).setText(text);
            click(pop.findViewById(R.id.img));
            String expected = text.isEmpty() ? "empty comment" : "评论成功";
            waitFor("comment answer", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
        waitFor("two comments kept", () -> store().findAll("comments", "target", "course/1").size() == 2);
        await(article, "Very useful", "Clear steps");
        JsonObject course = store().find("courses", "id", 1);
        assertTrue(course.get("pv").getAsInt() > 100);
    }
}
