/*
 * Drives the business-school screens under Robolectric: the mine tab's collection and comment
 * lists, the course search, a course article's like and comments, and how the article handles a
 * link in its page. Tests put records straight into the shared backend store, open a screen with
 * an intent, then wait for the rows, toasts or store changes that the app's network answers
 * produce. The helpers come from the office jobs tests and the base class. The toast log and the
 * session are read across steps, so each check waits for its own answer before the next action.
 */
package com.norlabex.rabbit.jobs;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.backend.BackendServer;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.ui.activity.ClassroomDetailsActivity;
import com.norlabex.rabbit.ui.activity.RabbitBarActivity2;
import com.norlabex.rabbit.ui.activity.RabbSearchActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.norlabex.rabbit.jobs.OfficeJobsTest.app;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.await;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.click;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.row;
import static com.norlabex.rabbit.jobs.OfficeJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J76-J84: the business school. */
@Config(qualifiers = "w400dp-h2400dp")
public class SchoolJobsTest extends AppTestBase {

    @Test
    public void j83_myCollectionAndComments() {
        // Two lesson marks (targets 2 and 4) and one lesson comment go straight into the store
        // under uid 1, so the collection list expects two titles and the comment list one entry.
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
        // Tab 3 is selected directly, and the idle lets its content lay out before the entry rows
        // are clicked.
        hub.setSelectTab(3);
        idle(300);
        click(hub, R.id.collectionLl);
        await(hub, "Write a business plan", "Talk to suppliers");
        // Back leaves the collection list and returns to the tab, so the comment entry can be
        // clicked on the same hub.
        hub.onBackPressed();
        idle(300);
        click(hub, R.id.commentLl);
        await(hub, "Run a promotion", "Good tips on promotions");
    }

    @Test
    public void j78_searchCourses() {
        signIn("13800000002");
        Intent intent = new Intent(app(), RabbSearchActivity.class);
        // An empty searchContent opens the box empty, so the first search action has no text and
        // must answer with the prompt toast instead of searching.
        intent.putExtra("searchContent", "");
        RabbSearchActivity search = start(intent);
        EditText key = search.findViewById(R.id.titleSearchET);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入筛选内容", ShadowToast.getTextOfLatestToast());
        key.setText("your");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(search, "Pricing your menu", "Hiring your first staff");
        // Asking for exactly two items proves that no course matched the word besides the two
        // titles awaited.
        waitFor("two courses found", () -> ((android.support.v7.widget.RecyclerView) search.findViewById(R.id.goodsListRlv))
                .getAdapter().getItemCount() == 2);

        click(row(search, "Hiring your first staff"));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ClassroomDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
        // The search word is kept in the session as the most recent label, at index 0.
        assertEquals("your", Session.getSession().getRecentlyGoodsLabels().get(0));
    }

    @Test
    public void j82_classroomArticleLikeComment() {
        signIn("13800000002");
        Intent intent = new Intent(app(), ClassroomDetailsActivity.class);
        intent.putExtra("id", 1);
        ClassroomDetailsActivity article = start(intent);
        await(article, "Pricing your menu", "浏览量 101");

        // The like is checked through the store: a mark of kind course for target 1.
        click(article, R.id.snap);
        waitFor("like kept", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("course", store().find("marks", "target_id", "1").get("kind").getAsString());

        // the article's own comment button (the rows of the comment list below hold their own)
        View commentButton = article.findViewById(R.id.commentTv);
        // Three rounds run on the same button, an empty text and then two real ones. The toast
        // count is read before each click, so the wait needs a new toast and not the one left by
        // the previous round.
        for (String text : new String[]{"", "Very useful", "Clear steps"}) {
            int toasts = ShadowToast.shownToastCount();
            click(commentButton);
            View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
            ((EditText) pop.findViewById(R.id.ed_concent)).setText(text);
            click(pop.findViewById(R.id.img));
            String expected = text.isEmpty() ? "评论不能为空" : "评论成功";
            waitFor("comment answer", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
        // Only the two non-empty comments reach the store, filed under target course/1; the empty
        // one stops at the toast.
        waitFor("two comments kept", () -> store().findAll("comments", "target", "course/1").size() == 2);
        await(article, "Very useful", "Clear steps");
        JsonObject course = store().find("courses", "id", 1);
        // The stored view count is read back after the page has loaded and must be above 100, in
        // line with the 101 shown when it opened.
        assertTrue(course.get("pv").getAsInt() > 100);
    }

    /** A link in the article whose address holds the letters "tel" opens in the page, not as a call. */
    @Test
    public void classroomLinkOpensInThePage() {
        // Runs signed out, because nothing here calls signIn.
        ClassroomDetailsActivity article = start(new Intent(app(), ClassroomDetailsActivity.class).putExtra("id", 2));
        await(article, "Hiring your first staff");
        // The call permission is granted so that a dial could start if the link were taken as a
        // phone number; the null next activity then shows the link was loaded in the page instead.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        WebView web = article.findViewById(R.id.webView);
        String link = BackendServer.getBaseUrl() + "hotel-suppliers.html";
        // The page's WebViewClient is called directly with an address whose file name holds tel
        // inside hotel.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(article).getNextStartedActivity());
    }

    /** A search that finds no course after one that found two lists none of the two. */
    @Test
    public void searchWithNoCourseAfterOneWithCourses() {
        RabbSearchActivity search = start(new Intent(app(), RabbSearchActivity.class).putExtra("searchContent", ""));
        EditText key = search.findViewById(R.id.titleSearchET);
        key.setText("your");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = search.findViewById(R.id.goodsListRlv);
        waitFor("two courses found", () -> showsPart(found, "Pricing your menu") && showsPart(found, "Hiring your first staff"));
        key.setText("tax");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The empty view showing marks the second search's answer; the idle lets the list redraw
        // before the old rows are checked.
        waitFor("no course found", () -> search.findViewById(R.id.emptyRl).getVisibility() == View.VISIBLE);
        idle(300);
        assertFalse(showsPart(found, "Pricing your menu"));
        assertFalse(showsPart(found, "Hiring your first staff"));
    }
}
