/*
 * Robolectric tests that drive the community feed, post publishing, jobs, restaurant bookings,
 * staff apartments, local products, short videos and the shared web, picture and video viewers,
 * then check both what each screen shows and what landed in the backing store's collections
 * (posts, marks, notes, plans, jobApplies, movies). Each test builds its activities, taps views
 * through tapNow or click and waits on conditions, and it takes any screen started in between with
 * getNextStartedActivity and builds it by hand through follow. Tests that change shared state,
 * such as store records, route handlers or the rabbit.host system property, undo the change in a
 * finally block or remove what they added, because later tests read the same store and Session.
 * Several helpers are static and package-visible so the other test classes in this package can
 * reuse them.
 */
package com.norlabex.rabbit.jobs;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.backend.Store;
import com.norlabex.rabbit.model.HotTalkInfo;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.ui.activity.ChooseTopicActivity;
import com.norlabex.rabbit.ui.activity.CommunityActivity;
import com.norlabex.rabbit.ui.activity.DiscussionDetailsActivity;
import com.norlabex.rabbit.ui.activity.JobDetailActivity;
import com.norlabex.rabbit.ui.activity.PublishTieActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J85-J98: community posts, short videos, jobs, local life and the shared viewer screens. */
@org.robolectric.annotation.Config(qualifiers = "w411dp-h1800dp")
public class CommunityLocalJobsTest extends AppTestBase {

    /**
     * Runs the feed with user 1 signed in, narrows it to the "Daily sales" topic, likes the one
     * post left, then moves to the jobs page, filters it by a chip and opens a job's detail
     * screen.
     */
    @Test
    public void j85_communityFeedAndJobPosts() {
        signIn("13800000001");
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and can be searched from the decor view, which also holds the toolbar and
        // dialogs attached to the window.
        Activity a = Robolectric.buildActivity(CommunityActivity.class, new Intent()).setup().get();
        View root = a.getWindow().getDecorView();
        waitShown(root, "We opened our noodle shop today!", "Sold 200 bowls on Saturday");
        waitFor("topics", () -> shows(root, "Daily sales"));
        click(root, "Daily sales");
        // Waiting for the other post to disappear shows that the topic filter has been applied,
        // not just that the chip was tapped; only after this is row 0 of the list the Saturday
        // post.
        waitFor("one topic", () -> !shows(root, "We opened our noodle shop today!"));

        assertTrue(shows(root, "Sold 200 bowls on Saturday"));

        // like the post shown (post 2) from the feed
        RecyclerView rv = a.findViewById(R.id.rv);
        // With the filter on, row 0 is post 2, so the like must be stored as a mark for user 1,
        // target 2, kind "post", which is what marked looks for.
        tapNow(rowView(rv, 0, R.id.ll_dianzan));
        waitFor("like stored", () -> marked("1", "2", "post"));
        // Reads the counter from the same row's view, so the check passes only if the adapter
        // updated that row in place to 5 and did not just store the like.
        assertEquals("5", ((TextView) rowView(rv, 0, R.id.tv_dianzannum)).getText().toString());

        // the jobs tab: chips filter, a row opens its posting
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.contentViewPager1)).setCurrentItem(1);
        // Page 1 of the view pager is the jobs list. Both titles have to show before filtering, so
        // that "Cook" disappearing later can only come from the chip.
        waitFor("jobs", () -> shows(root, "Cook") && shows(root, "Barista"));
        waitFor("job chips", () -> shows(root, "Front of house"));
        click(root, "Front of house");
        waitFor("filtered jobs", () -> !shows(root, "Cook"));
        assertTrue(shows(root, "Barista"));
        RecyclerView jobs = a.findViewById(R.id.recyclelist);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. The tall
        // w411dp-h1800dp qualifier on the class gives the lists room to lay out their first rows.
        tapNow(jobs.findViewHolderForAdapterPosition(0).itemView);
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // read only once; the id extra 2 is the Barista job that is left after filtering.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    /** After a topic without posts, a topic with posts shows its posts and no longer says there are none. */
    @Test
    public void j85_topicWithoutPostsThenOneWithPosts() {
        // Adds a topic that has no posts in the store; the finally block removes it by name so
        // that later tests see the original topic list.
        JsonObject topic = new JsonObject();
        topic.addProperty("name", "Events");
        topic.addProperty("type", 1);
        store().insert("topics", topic);
        try {
            Activity a = Robolectric.buildActivity(CommunityActivity.class, new Intent()).setup().get();
            View root = a.getWindow().getDecorView();
            waitFor("topics", () -> shows(root, "Events"));
            click(root, "Events");
            // 暂无帖子 is the empty-list text the feed shows for the topic without posts.
            waitFor("no posts", () -> shows(root, "暂无帖子"));
            click(root, "Daily sales");
            waitShown(root, "Sold 200 bowls on Saturday");
            // If the empty text were still visible after switching to a topic that has posts, the
            // screen would show a stale empty state over real rows.
            assertFalse(shows(root, "暂无帖子"));
        } finally {
            store().remove("topics", "name", "Events");
        }
    }

    /**
     * User 2 opens post 1's detail screen, checks its labels and comments, then likes it, comments
     * on it and follows its author, and checks each step through a toast and a store record.
     */
    @Test
    public void j86_viewPostLikeCommentFollow() {
        signIn("13800000002");
        // firstPost with a no-op hook gives the HotTalkInfo exactly as the feed puts it into its
        // intent, so the detail screen gets the same fields as when the user taps the row.
        HotTalkInfo post = firstPost(a -> { });
        // The extra keys newShopBean, shoptype and fig, with the values given here, match the
        // intent the feed builds; the detail screen reads its post from newShopBean.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DiscussionDetailsActivity.class)
                .putExtra("newShopBean", post).putExtra("shoptype", "1").putExtra("fig", "");
        Activity d = Robolectric.buildActivity(DiscussionDetailsActivity.class, intent).setup().get();
        View root = d.getWindow().getDecorView();
        assertTrue(shows(root, post.getContent()));
        // Checks that the comment and like labels show their displayed words and that the plain
        // strings pinglun and dianzan do not appear anywhere on the screen.
        assertTrue(shows(root, "评论") && shows(root, "点赞") && !shows(root, "pinglun") && !shows(root, "dianzan"));
        waitFor("comments", () -> shows(root, "Congratulations!"));

        tapNow(d.findViewById(R.id.ll_dianzan));
        waitFor("liked", () -> "点赞成功".equals(lastToast()));
        // The like is stored as user 2 marking post 1 with kind "post"; the toast alone would not
        // show that it reached the backend.
        assertTrue(marked("2", "1", "post"));

        idle(1600);
        tapNow(d.findViewById(R.id.ll_pinglun));
        // The comment box opens as a PopupWindow, so its edit text and send button are found under
        // the latest popup's content view, not under the activity.
        View pop = latestPopup();
        ((EditText) pop.findViewById(R.id.ed_concent)).setText("Well done");
        tapNow(pop.findViewById(R.id.img));
        waitFor("commented", () -> "评论成功".equals(lastToast()));
        // The store record shows that the comment was sent; the wait after it checks that the
        // detail list reloads and shows the new comment.
        assertNotNull(store().find("comments", "content", "Well done"));
        waitFor("new comment shown", () -> shows(root, "Well done"));

        // On this screen R.id.img is the control whose tap gives the 关注成功 toast and a "user" mark
        // from user 2 to user 1.
        tapNow(d.findViewById(R.id.img));
        waitFor("followed", () -> "关注成功".equals(lastToast()));
        assertTrue(marked("2", "1", "user"));
    }

    /** A like in my posts after their second page was loaded keeps each post once. */
    @Test
    public void j86_likeInMyPostsAfterLoadingMore() {
        // signIn returns the new account's uid, which becomes the owner of the copied posts, so
        // they appear in that user's "my posts" list.
        String uid = signIn("13700000033");
        List<JsonObject> notes = new ArrayList<>();
        // Eleven copies, so the list needs a second page: the first load shows "Note 11", and only
        // autoLoadMore brings the adapter to 11 rows.
        for (int i = 1; i <= 11; i++) {
            // Each copy is a deep copy of post 1, so it has every field the list reads, with post
            // 1's id removed so that no copy carries it. insert returns the stored object, which
            // is kept for the cleanup.
            JsonObject post = store().find("posts", "id", "1").deepCopy();
            post.remove("id");
            post.addProperty("user_id", uid);
            // %02d pads the number, so i = 3 gives "Note 03" and i = 11 gives "Note 11"; without
            // padding the text "Note 1" would also be found inside "Note 11".
            post.addProperty("content", String.format("Note %02d", i));
            notes.add(store().insert("posts", post));
        }
        try {
            Activity a = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.PostActivity.class, new Intent()).setup().get();
            View root = a.getWindow().getDecorView();
            waitShown(root, "Note 11");
            RecyclerView rv = listOf(root, com.norlabex.rabbit.ui.adapter.HotTalkAdapter.class);
            // The list's parent is the SmartRefreshLayout; autoLoadMore returns true when it
            // starts a load, which fetches the second page.
            assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) rv.getParent()).autoLoadMore());
            waitFor("second page", () -> rv.getAdapter().getItemCount() == 11);

            // Snapshot of the toast count: the like's toast text is not checked, only that some
            // toast came after the tap.
            int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            tapNow(rowView(rv, 0, R.id.ll_dianzan));
            waitFor("like sent", () -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
            idle(1000);
            // If the like reloaded page one and added it to the list, the count would go above 11;
            // staying at 11 shows that each post is listed once.
            assertEquals(11, rv.getAdapter().getItemCount());
        } finally {
            // removeAll with the inserted objects drops exactly the eleven copies from the live
            // list, whatever the test's outcome.
            store().list("posts").removeAll(notes);
        }
    }

    /** One of my posts opened from my articles after it is gone: like and comment leave the screen standing. */
    @Test
    public void j86_myPostGoneWhenOpened() {
        // Opens post 1's content through a "hot" entry whose id 999 matches no post, as if the
        // post had been deleted before it was opened.
        signIn("13800000001");
        JsonObject mine = store().find("posts", "id", "1").deepCopy();
        JsonObject hot = new JsonObject();
        hot.addProperty("id", 999);
        mine.add("hot", hot);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson turns the JSON copy into the app's HotTalkInfo model; the start method is given
        // "10" and an empty string as the remaining arguments.
        DiscussionDetailsActivity.startDiscussionDetailsActivity(from, new Gson().fromJson(mine, HotTalkInfo.class), "10", "");
        Activity d = follow(from, DiscussionDetailsActivity.class);
        // Lets the screen's request for the missing post return before the like and comment taps.
        idle(300);
        tapNow(d.findViewById(R.id.ll_dianzan));
        tapNow(d.findViewById(R.id.ll_pinglun));
        assertFalse(d.isFinishing());
        // No like mark exists for 999, so the tap sent nothing for the missing post, and the
        // screen is still open.
        assertFalse(marked("1", "999", "post"));
    }

    /**
     * Checks the publish screen's checks in order (content, then topic), picks two topics within
     * the limit of two, adds two gallery pictures, publishes, and finds the post under both topics
     * in the feed.
     */
    @Test
    public void j87_publishPostWithTopicsAndPictures() throws Exception {
        signIn("13800000003");
        Activity p = Robolectric.buildActivity(PublishTieActivity.class, new Intent()).setup().get();
        tapNow(p.findViewById(R.id.publishBtn));
        // With the text empty, the first check refuses the publish and shows 内容不能为空.
        assertEquals("内容不能为空", lastToast());
        ((EditText) p.findViewById(R.id.et_feedback)).setText("Our new menu is out");
        idle(1600);
        tapNow(p.findViewById(R.id.publishBtn));
        // With content but no topic, the next check shows 请选择话题.
        assertEquals("请选择话题", lastToast());

        idle(1600);
        tapNow(p.findViewById(R.id.topicRl));
        Intent toTopics = shadowOf(p).getNextStartedActivity();
        assertEquals(ChooseTopicActivity.class.getName(), toTopics.getComponent().getClassName());
        Activity t = Robolectric.buildActivity(ChooseTopicActivity.class, toTopics).setup().get();
        View troot = t.getWindow().getDecorView();
        RecyclerView topics = t.findViewById(R.id.requirementRlv);
        waitShown(troot, "#Hiring");
        // Taps rows 0, 2 and 3: the first two are accepted and the third is refused with the limit
        // toast, so the choice stays at rows 0 and 2.
        tapNow(topics.findViewHolderForAdapterPosition(0).itemView);
        tapNow(topics.findViewHolderForAdapterPosition(2).itemView);
        tapNow(topics.findViewHolderForAdapterPosition(3).itemView);
        assertEquals("您最多可选择两个话题", lastToast());
        tapNow(t.findViewById(R.id.nextTV));
        // Tapping next finishes the topic screen; its result code and intent are then delivered to
        // the publish screen by hand, as onActivityResult would get them.
        assertTrue(t.isFinishing());
        shadowOf(p).receiveResult(toTopics, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        // The chosen topic is shown wrapped in # signs, so "#Hiring#" appears once Hiring is
        // chosen.
        assertTrue(shows(p.getWindow().getDecorView(), "#Hiring#"));

        // two pictures from the gallery
        Intent picked = new Intent();
        // A ClipData with two file items is what a gallery that allows several picks returns; the
        // label is left empty.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(png("img-a")));
        clip.addItem(new ClipData.Item(Uri.fromFile(png("img-b"))));
        picked.setClipData(clip);
        ((PublishTieActivity) p).onPhotoBtnClickListener();
        // onPhotoBtnClickListener is called directly to start the gallery request, and the started
        // intent is taken so that receiveResult can answer that same request.
        Intent gallery = shadowOf(p).getNextStartedActivity();
        assertNotNull(gallery);
        shadowOf(p).receiveResult(gallery, Activity.RESULT_OK, picked);
        idle(1600);
        tapNow(p.findViewById(R.id.publishBtn));
        waitFor("published", p::isFinishing);
        JsonObject post = store().find("posts", "content", "Our new menu is out");
        // Rows 0 and 2 are the topics Opening a shop and Hiring, with ids 1 and 3, and their ids
        // are stored comma-joined as "1,3".
        assertEquals("1,3", Store.text(post.get("cate_id")));
        // One url entry for each of the two picked pictures shows both were uploaded and attached.
        assertEquals(2, post.getAsJsonArray("url").size());
        assertEquals("3", Store.text(post.get("user_id")));

        // the post shows under each of its two topics
        Activity feed = Robolectric.buildActivity(CommunityActivity.class, new Intent()).setup().get();
        View froot = feed.getWindow().getDecorView();
        waitFor("topics", () -> shows(froot, "Hiring"));
        // Under Opening a shop, the new post shows and the hiring post does not; under Hiring the
        // reverse holds for the noodle shop post, so the post is filed under both topics.
        click(froot, "Opening a shop");
        waitFor("under its first topic", () -> !shows(froot, "Looking for a part-time cook") && shows(froot, "Our new menu is out"));
        click(froot, "Hiring");
        waitFor("under its second topic", () -> !shows(froot, "We opened our noodle shop today!") && shows(froot, "Our new menu is out"));
    }

    /** A topic chosen before can be unchecked again: it leaves the choice and frees its place. */
    @Test
    public void j87_uncheckTopicChosenBefore() {
        // Chooses row 0, then reopens the topic screen and taps rows 0, 2 and 3: the second tap on
        // row 0 unchecks it, which frees a place so rows 2 and 3 both fit without the limit toast.
        signIn("13800000003");
        Activity p = Robolectric.buildActivity(PublishTieActivity.class, new Intent()).setup().get();
        chooseTopics(p, 0);
        assertTrue(shows(p.getWindow().getDecorView(), "#Opening a shop#"));
        chooseTopics(p, 0, 2, 3);
        assertFalse("您最多可选择两个话题".equals(lastToast()));
        View root = p.getWindow().getDecorView();
        assertTrue(shows(root, "#Hiring#") && shows(root, "#Suppliers#"));
        assertFalse(shows(root, "#Opening a shop#"));
    }

    /** Opens the topic screen from the publish screen, taps the rows given, and hands the choice back. */
    private void chooseTopics(Activity p, int... rows) {
        // Lets time pass before tapping the topic row, so the screen's earlier work has settled
        // before the topic screen is opened.
        idle(1600);
        tapNow(p.findViewById(R.id.topicRl));
        Intent toTopics = shadowOf(p).getNextStartedActivity();
        Activity t = Robolectric.buildActivity(ChooseTopicActivity.class, toTopics).setup().get();
        RecyclerView topics = t.findViewById(R.id.requirementRlv);
        // Waits for "#Hiring" so that the topic rows exist before they are tapped by adapter
        // position.
        waitShown(t.getWindow().getDecorView(), "#Hiring");
        for (int row : rows) {
            tapNow(topics.findViewHolderForAdapterPosition(row).itemView);
        }
        tapNow(t.findViewById(R.id.nextTV));
        // Hands over the topic screen's own result code and intent, so the publish screen handles
        // whatever that screen set, including a cancel.
        shadowOf(p).receiveResult(toTopics, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
    }

    /**
     * Applies for job 1 through the dialog's checks, confirms the applied state survives a reload,
     * opens the map screen from the job's marker, then applies for job 4 and finds both jobs in
     * the user's application list.
     */
    @Test
    public void j91_findJobApplyMapAndMyApplications() {
        signIn("13800000002");
        Activity d = jobDetail(1);
        View root = d.getWindow().getDecorView();
        // Salary range, shop name and the guarantee deposit text are all read from job 1's record
        // and shown on the detail screen.
        assertTrue(shows(root, "6000-8000") && shows(root, "Noodle House") && shows(root, "已缴纳1000元担保金"));
        tapNow(d.findViewById(R.id.inviteJob));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapNow(dialog.findViewById(R.id.confirmBtn));
        // With every field empty, the name is checked first.
        assertEquals("请输入姓名", lastToast());
        ((EditText) dialog.findViewById(R.id.nameEt)).setText("Li Lei");
        ((EditText) dialog.findViewById(R.id.mobileEt)).setText("1380000");
        // "1380000" has seven digits and is refused as a phone number; the eleven-digit number set
        // next passes this check.
        tapNow(dialog.findViewById(R.id.confirmBtn));
        assertEquals("请输入正确的手机号", lastToast());
        ((EditText) dialog.findViewById(R.id.mobileEt)).setText("13800000002");
        tapNow(dialog.findViewById(R.id.confirmBtn));
        assertEquals("请选择性别", lastToast());
        tapNow(dialog.findViewById(R.id.sex_man));
        tapNow(dialog.findViewById(R.id.confirmBtn));
        // The apply button's text turns to 已申请 once the backend has accepted the application.
        waitFor("applied", () -> "已申请".equals(((TextView) d.findViewById(R.id.inviteJob)).getText().toString()));
        assertEquals("申请成功", lastToast());
        JsonObject apply = store().find("jobApplies", "name", "Li Lei");
        assertEquals("1", Store.text(apply.get("id_job")));
        assertEquals("13800000002", Store.text(apply.get("phone")));

        // A new detail screen for job 1 also shows 已申请, so the applied state comes from the
        // backend, not only from the first screen's memory.
        assertEquals("已申请", ((TextView) jobDetail(1).findViewById(R.id.inviteJob)).getText().toString());

        // its place on the map: the marker's window opens the map screen
        click(d.findViewById(R.id.mapView), "Beijing");
        // The click reaches "Beijing" inside the map view's marker window and taps its nearest
        // listening ancestor, which starts the map screen.
        Intent map = shadowOf(d).getNextStartedActivity();
        assertEquals(com.norlabex.rabbit.ui.activity.MapViewActivity.class.getName(), map.getComponent().getClassName());
        // Location permissions are granted before the map screen is built so that it can find the
        // current position for its distance line.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity m = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.MapViewActivity.class, map).setup().get();
        // The test waits until the distance label starts with 距离当前位置; the address label must show
        // the job's address, Beijing.
        waitFor("distance", () -> ((TextView) field(m, m.getClass(), "distance")).getText().toString().startsWith("距离当前位置"));
        assertEquals("Beijing", ((TextView) field(m, m.getClass(), "address")).getText().toString());

        // a second application, then both in "my applications"
        Activity d2 = jobDetail(4);
        // The second application fills every field and picks the other sex button, so it needs no
        // validation steps.
        tapNow(d2.findViewById(R.id.inviteJob));
        android.app.Dialog dialog2 = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog2.findViewById(R.id.nameEt)).setText("Li Lei");
        ((EditText) dialog2.findViewById(R.id.mobileEt)).setText("13800000002");
        tapNow(dialog2.findViewById(R.id.sex_woman));
        tapNow(dialog2.findViewById(R.id.confirmBtn));
        // Two records in total means this test's two applications are the only ones in the store.
        waitFor("second apply", () -> store().list("jobApplies").size() == 2);
        Activity mine = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.MyJobListActivity.class, new Intent()).setup().get();
        waitFor("my applications", () -> shows(mine.getWindow().getDecorView(), "Cook")
                && shows(mine.getWindow().getDecorView(), "Delivery rider"));
        // A width above zero shows that the list screen's title was laid out and not squeezed to
        // nothing.
        assertTrue(mine.findViewById(R.id.titleTV).getWidth() > 0);
    }

    private Activity jobDetail(int id) {
        // Builds the detail screen straight from an intent with the job id, as the app starts it.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), JobDetailActivity.class).putExtra("id", id);
        Activity d = Robolectric.buildActivity(JobDetailActivity.class, i).setup().get();
        // The job's title is read from the store so the wait ends only when the detail request has
        // come back and filled the screen.
        String title = Store.text(store().find("jobs", "id", String.valueOf(id)).get("title"));
        waitFor("job " + id, () -> shows(d.getWindow().getDecorView(), title));
        idle(300);
        return d;
    }

    @Test
    public void j96_webPageWithItsBridges() {
        // rabbit.host is the base URL of the test backend; help.html is served from its files
        // folder.
        String url = System.getProperty("rabbit.host") + "files/help.html";
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // showH5 is given the application context, so the started intent is taken from the
        // application's shadow, not from an activity.
        com.norlabex.rabbit.ui.activity.WebViewActivity.showH5(app, url);
        Intent open = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity w = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.WebViewActivity.class, open).setup().get();
        idle(300);
        android.webkit.WebView web = w.findViewById(R.id.webview);
        // The WebView's last loaded URL is the page passed to showH5, and the title bar shows 详情.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(shows(w.getWindow().getDecorView(), "详情"));

        // a link to another page loads in place; a tel link dials; a tapped image opens full screen
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // Calls the client's shouldOverrideUrlLoading directly, as the WebView would for a tapped
        // link; an http link must load in the same view.
        client.shouldOverrideUrlLoading(web, url + "?page=2");
        assertEquals(url + "?page=2", shadowOf(web).getLastLoadedUrl());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        client.shouldOverrideUrlLoading(web, "tel://4000001234");
        Intent call = shadowOf(w).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000001234", call.getData().toString());
        // The page's script interface is registered under the name imagelistener; calling
        // openImage on it acts as a tapped image in the page would.
        Object bridge = shadowOf(web).getJavascriptInterface("imagelistener");
        ((com.norlabex.rabbit.utils.MJavascriptInterface) bridge).openImage(url + "a.png");
        // The picture screen is started from the application context and gets the image URL as its
        // url extra.
        Intent photo = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.norlabex.rabbit.ui.activity.PhotoShowActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(url + "a.png", photo.getStringExtra("url"));

        // the shop's web page dials its tel links too
        com.norlabex.rabbit.ui.activity.ShopWebViewActivity.showH5(w, url);
        // follow looks for the started intent on the web screen, then on the application, and
        // builds the shop's web screen from it.
        Activity shop = follow(w, com.norlabex.rabbit.ui.activity.ShopWebViewActivity.class);
        android.webkit.WebView shopWeb = shop.findViewById(R.id.webview);
        shadowOf(shopWeb).getWebViewClient().shouldOverrideUrlLoading(shopWeb, "tel://4000001234");
        assertEquals(Intent.ACTION_CALL, shadowOf(shop).getNextStartedActivity().getAction());

        // The back control in the title bar finishes the web screen.
        tapNow(w.findViewById(R.id.backTV));
        assertTrue(w.isFinishing());
    }

    @Test
    public void j97_viewPicturesAndMediaFullScreen() {
        // a post with two pictures: its grid opens the pager at the picture tapped
        JsonObject second = new JsonObject();
        // Adds a second picture entry to post 1's url array in the store, so the post read next
        // carries two pictures and its grid has two cells.
        second.addProperty("type", 1);
        second.addProperty("urls", System.getProperty("rabbit.host") + "files/img/post2.png");
        second.addProperty("thumb_img", System.getProperty("rabbit.host") + "files/img/post2.png");
        store().find("posts", "id", "1").getAsJsonArray("url").add(second);
        HotTalkInfo post = firstPost(a -> { });
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DiscussionDetailsActivity.class)
                .putExtra("newShopBean", post).putExtra("shoptype", "1").putExtra("fig", "");
        Activity d = Robolectric.buildActivity(DiscussionDetailsActivity.class, intent).setup().get();
        idle(300);
        RecyclerView grid = listOf(d.getWindow().getDecorView(), com.norlabex.rabbit.ui.adapter.AccessoriesImageAdapter1.class);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Taps the image view of the second cell, position 1, which starts the picture pager at
        // that picture.
        tapNow(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.projectIv));
        Intent pager = shadowOf(d).getNextStartedActivity();
        Activity v = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.ViewPagerImageActivity.class, pager).setup().get();
        TextView num = v.findViewById(R.id.photos_num);
        // The counter shows the current page plus one over the count: opened at index 1 of 2 it
        // reads "2/2", and after moving to index 0 it reads "1/2".
        assertEquals("2/2", num.getText().toString());
        ((android.support.v4.view.ViewPager) v.findViewById(R.id.img_viewpager)).setCurrentItem(0);
        idle(300);
        assertEquals("1/2", num.getText().toString());

        // one picture: PhotoShowActivity shows it
        String url = System.getProperty("rabbit.host") + "files/img/post3.png";
        // startPhotoShowActivity is given the application context, so its intent is taken from the
        // application's shadow.
        com.norlabex.rabbit.ui.activity.PhotoShowActivity.startPhotoShowActivity(org.robolectric.RuntimeEnvironment.getApplication(), url);
        Intent show = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity p = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.PhotoShowActivity.class, show).setup().get();
        idle(300);
        // The picture is shown by a fragment placed in photoContainer; its image view must be as
        // wide as the container, so the picture fills the width.
        android.support.v4.app.Fragment shown = ((android.support.v4.app.FragmentActivity) p).getSupportFragmentManager().findFragmentById(R.id.photoContainer);
        assertEquals(p.findViewById(R.id.photoContainer).getWidth(), shown.getView().findViewById(R.id.img).getWidth());

        // a video plays in VideoPlayActivity
        String video = System.getProperty("rabbit.host") + "files/video/mov1.mp4";
        // The video screen is started from the picture screen; the VideoView's path must be the
        // URL passed in.
        com.norlabex.rabbit.ui.activity.VideoPlayActivity.startVideoPlayActivity(p, video);
        Intent play = shadowOf(p).getNextStartedActivity();
        Activity vp = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.VideoPlayActivity.class, play).setup().get();
        assertEquals(video, shadowOf((android.widget.VideoView) vp.findViewById(R.id.videoView)).getVideoPath());
    }

    @Test
    public void j98_pickPlaceOnTheMap() {
        // Picks the second nearby place on the address screen, checks the filter's empty state on
        // the way, and checks the picked place is stored as the published post's address.
        signIn("13800000001");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity p = Robolectric.buildActivity(PublishTieActivity.class, new Intent()).setup().get();
        tapNow(p.findViewById(R.id.addressRl));
        Intent pick = shadowOf(p).getNextStartedActivity();
        Activity c = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.ChooseAddressActivity.class, pick).setup().get();
        android.widget.ListView list = c.findViewById(R.id.lv_location_nearby);
        // The address screen lists three nearby places once its location lookup returns.
        waitFor("places", () -> list.getAdapter().getCount() == 3);
        ((EditText) c.findViewById(R.id.ed_address)).setText("nowhere");
        // Typing a text that matches no place shows the empty view; clearing the text brings the
        // list back before a place is picked.
        assertEquals(View.VISIBLE, c.findViewById(R.id.emptyRl).getVisibility());
        ((EditText) c.findViewById(R.id.ed_address)).setText("");
        // The place text is read from the adapter at position 1, the same row that
        // performItemClick then taps.
        String place = (String) list.getAdapter().getItem(1);
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Picking a place finishes the address screen, and its result fills the publish screen's
        // address line with the same text.
        assertTrue(c.isFinishing());
        shadowOf(p).receiveResult(pick, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals(place, ((TextView) p.findViewById(R.id.address)).getText().toString());

        // the place goes out with the post
        ((EditText) p.findViewById(R.id.et_feedback)).setText("Here we are");
        tapNow(p.findViewById(R.id.topicRl));
        // The topic screen's intent is taken off the queue and answered with a hand-built result:
        // code 2 and a one-item list holding the Hiring topic, id 3.
        Intent toTopics = shadowOf(p).getNextStartedActivity();
        Intent chosen = new Intent().putExtra("data", new ArrayList<>(java.util.Collections.singletonList(
                new com.norlabex.rabbit.model.RecevierBean(null, "Hiring", 3))));
        shadowOf(p).receiveResult(toTopics, 2, chosen);
        tapNow(p.findViewById(R.id.publishBtn));
        waitFor("published", p::isFinishing);
        // The place shown on the publish screen is sent with the post and stored as its address.
        assertEquals(place, Store.text(store().find("posts", "content", "Here we are").get("address")));
    }

    @Test
    public void j93_bookRestaurantTableAndMyBookings() {
        // Books a table twice, once with the defaults and the private room option, and once for
        // six people in a private room tomorrow with a note, then checks the booking detail and
        // the list of the user's bookings.
        signIn("13800000003");
        // The restaurant list asks for fine location, so the permission is granted before it is
        // built.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity list = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.RestaurantActivity.class, new Intent()).setup().get();
        waitShown(list.getWindow().getDecorView(), "Lanzhou Noodles", "Red Pot");
        click(list.getWindow().getDecorView(), "Lanzhou Noodles");
        Activity detail = follow(list, com.norlabex.rabbit.ui.activity.ResaurantDetailActivity.class);
        waitShown(detail.getWindow().getDecorView(), "Lanzhou Noodles");

        // six people in a private room tomorrow, with a note
        tapNow(detail.findViewById(R.id.order));
        Activity book = follow(detail, com.norlabex.rabbit.ui.activity.OrderLocationActivity.class);
        View root = book.getWindow().getDecorView();
        // The private room option is picked without raising the head count, and the first booking
        // is stored with type "1", the hall, as j93_privateRoomDroppedWithFewerPeople also expects
        // for small groups.
        click(root, "包间");
        tapNow(book.findViewById(R.id.order));
        waitFor("first booking", () -> store().list("plans").size() == 1);
        // After a booking the app opens its detail screen; taking that intent now clears the
        // queue, so the next intent found belongs to the second booking.
        waitFor("its detail opened", () -> shadowOf(book).getNextStartedActivity() != null);
        assertEquals("1", Store.text(store().list("plans").get(0).get("type")));
        // Six people first, then the private room option, then tomorrow; with six people the room
        // choice is kept and stored as type "2".
        click(root, "6人");
        click(root, "包间");
        click(root, "明天");
        ((EditText) book.findViewById(R.id.ed_content)).setText("Window seat");
        tapNow(book.findViewById(R.id.order));
        waitFor("second booking", () -> store().list("plans").size() == 2);
        // A one-slot array lets the lambda keep the intent it takes, since a lambda can only
        // capture effectively final locals.
        Intent[] opened = new Intent[1];
        waitFor("its detail opened", () -> (opened[0] = shadowOf(book).getNextStartedActivity()) != null);
        assertEquals("预订成功", lastToast());
        JsonObject plan = store().find("plans", "desc", "Window seat");
        assertEquals("6", Store.text(plan.get("num")));
        assertEquals("2", Store.text(plan.get("type")));
        // Tomorrow is now plus 86,400,000 ms, one day, formatted as two-digit month, a dot, then
        // two-digit day, which is how the booking's date is stored.
        assertEquals(new java.text.SimpleDateFormat("MM.dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L)),
                Store.text(plan.get("date")));
        // The detail screen built from the taken intent shows the head count, the room choice and
        // the note.
        waitShown(Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.OrderDetailActivity.class, opened[0]).setup().get()
                .getWindow().getDecorView(), "6人", "包间", "Window seat");

        // my bookings: both listed, a row opens its booking
        Activity mine = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.MyOrderRecordActivity.class, new Intent()).setup().get();
        RecyclerView rows = mine.findViewById(R.id.contentRlv);
        // The adapter can still be null before the first load, so it is checked before its count.
        waitFor("bookings", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertTrue(shows(mine.getWindow().getDecorView(), "预定记录"));
        idle(300);
        // The two bookings may be listed in either order, so the row is picked by comparing the
        // first item's id with the second booking's id.
        int row = ((com.norlabex.rabbit.ui.adapter.MyOrderListAdapter) rows.getAdapter())
                .getDatas().get(0).getId() == plan.get("id").getAsInt() ? 0 : 1;
        tapNow(rows.findViewHolderForAdapterPosition(row).itemView);
        Activity od = follow(mine, com.norlabex.rabbit.ui.activity.OrderDetailActivity.class);
        // The detail opened from the list shows the booking's fields, the 提交预订 status text and the
        // stored create_time.
        waitShown(od.getWindow().getDecorView(), "6人", "包间", "Window seat", "提交预订", Store.text(plan.get("create_time")));
    }

    /** A private room is for six or more: lowering the head count books the hall again. */
    @Test
    public void j93_privateRoomDroppedWithFewerPeople() {
        // Six people, the private room, then two people: lowering the count drops the room choice,
        // so the booking is stored with num "2" and type "1".
        signIn("13800000002");
        Activity detail = restaurantDetail();
        tapNow(detail.findViewById(R.id.order));
        Activity book = follow(detail, com.norlabex.rabbit.ui.activity.OrderLocationActivity.class);
        View root = book.getWindow().getDecorView();
        click(root, "6人");
        click(root, "包间");
        click(root, "2人");
        ((EditText) book.findViewById(R.id.ed_content)).setText("Just the two of us");
        tapNow(book.findViewById(R.id.order));
        waitFor("booking", () -> store().find("plans", "desc", "Just the two of us") != null);
        JsonObject plan = store().find("plans", "desc", "Just the two of us");
        // The booking is removed before the asserts, so the store is clean even if one of them
        // fails.
        store().remove("plans", "desc", "Just the two of us");
        assertEquals("2", Store.text(plan.get("num")));
        assertEquals("1", Store.text(plan.get("type")));
    }

    /** The restaurant's place on the map: its window opens the map screen, which routes to the restaurant. */
    @Test
    public void j93_routeToRestaurantFromItsMap() {
        // Opens the map screen from the restaurant's marker window and asks it for a route; with a
        // known map app installed, the route intent targets that package with the restaurant's
        // coordinates.
        Activity detail = restaurantDetail();
        // The marker's window text 地点 appears once the map has placed the restaurant.
        waitFor("map window", () -> shows(detail.findViewById(R.id.mapView), "地点"));
        click(detail.findViewById(R.id.mapView), "地点");
        Activity m = follow(detail, com.norlabex.rabbit.ui.activity.MapViewActivity.class);
        JsonObject food = store().find("foods", "title", "Lanzhou Noodles");
        // Registers a package with the name set here in the shadow package manager, so the map
        // screen finds it installed and builds its route intent for it.
        android.content.pm.PackageInfo baidu = new android.content.pm.PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        ((com.norlabex.rabbit.ui.activity.MapViewActivity) m).onVideoBtnClick();
        // onVideoBtnClick is called directly on the map screen and starts the route intent.
        Intent route = shadowOf(m).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", route.getPackage());
        // The coordinates are parsed and then concatenated as Java prints doubles, so a stored
        // "40" appears as "40.0" and "39.9" stays "39.9", matching how the screen writes them.
        assertTrue(route.getDataString(), route.getDataString().contains("destination=latlng:"
                + Double.parseDouble(Store.text(food.get("lat"))) + "," + Double.parseDouble(Store.text(food.get("lon")))));
    }

    /** A place picked in the area popup is the one whose tables are listed, as the header names it. */
    @Test
    public void j93_restaurantAreaPickListsThatPlacesTables() {
        // Picks Guangzhou in the area popup and expects the restaurant list to switch from
        // Beijing's restaurants to Guangzhou's.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity list = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.RestaurantActivity.class, new Intent()).setup().get();
        View root = list.getWindow().getDecorView();
        waitShown(root, "Lanzhou Noodles");
        tapNow(list.findViewById(R.id.addressRl));
        idle(300);
        // find returns the text view that shows Guangzhou, which may be nested inside the row's
        // layout.
        View guangzhou = find(latestPopup().findViewById(R.id.classify_morelist), "Guangzhou");
        // Climbs up until the view's parent is the ListView, because performItemClick and
        // getPositionForView need the row view itself.
        while (!(guangzhou.getParent() instanceof android.widget.ListView)) {
            guangzhou = (View) guangzhou.getParent();
        }
        android.widget.ListView more = (android.widget.ListView) guangzhou.getParent();
        more.performItemClick(guangzhou, more.getPositionForView(guangzhou), 0);
        // Lanzhou Noodles leaving the list shows the Beijing results were replaced, not just added
        // to.
        waitFor("Beijing's tables gone", () -> !shows(root, "Lanzhou Noodles"));
        waitShown(root, "Morning Bakery", "Spicy Bowl");
    }

    private Activity restaurantDetail() {
        // Shared opening for the restaurant tests: it grants location, opens the list, taps
        // Lanzhou Noodles and waits for its detail screen.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity list = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.RestaurantActivity.class, new Intent()).setup().get();
        waitShown(list.getWindow().getDecorView(), "Lanzhou Noodles");
        click(list.getWindow().getDecorView(), "Lanzhou Noodles");
        Activity detail = follow(list, com.norlabex.rabbit.ui.activity.ResaurantDetailActivity.class);
        waitShown(detail.getWindow().getDecorView(), "Lanzhou Noodles");
        return detail;
    }

    @Test
    public void j94_staffApartmentsBrowseAndLeaveMessage() {
        // Opens a staff apartment from the home grid, checks the detail layout, sends an empty and
        // then a written message, and dials the service number from the base configuration.
        signIn("13800000002");
        // startData puts the base configuration and default city into Session, as the app's start
        // would, before the home screen is opened.
        startData();
        Activity list = fromHome("Staff apartments", com.norlabex.rabbit.ui.activity.GoodPartmentActivity.class);
        waitShown(list.getWindow().getDecorView(), "Corner shop 40 m2", "Street front 60 m2");
        click(list.getWindow().getDecorView(), "Street front 60 m2");
        Activity d = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.PartmentDetailActivity.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View root = d.getWindow().getDecorView();
        waitShown(root, "Street front 60 m2", "Shanghai");
        // The title must have a width and the banner must sit within 200 px of the top; the
        // contact and message buttons must share the same top edge, one row.
        assertTrue(d.findViewById(R.id.titleTV).getWidth() > 0 && d.findViewById(R.id.banner).getTop() < 200);
        assertEquals(d.findViewById(R.id.contactBtn).getTop(), d.findViewById(R.id.messageBtn).getTop());

        // an empty message is dropped, a written one is sent for this listing
        tapNow(d.findViewById(R.id.messageBtn));
        // The message dialog is shown after the tap, so the test waits until the latest dialog
        // exists and is showing.
        waitFor("message dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapNow(dialog.findViewById(R.id.confirmBtn));
        idle(300);
        // Confirming with an empty text must not store a note for this listing.
        assertTrue(store().findAll("notes", "data_name", "Street front 60 m2").isEmpty());
        tapNow(d.findViewById(R.id.messageBtn));
        android.app.Dialog dialog2 = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog2.findViewById(R.id.feedbackEt)).setText("Is it free in March?");
        tapNow(dialog2.findViewById(R.id.confirmBtn));
        waitFor("note", () -> store().find("notes", "data_name", "Street front 60 m2") != null);
        // The written message is stored as a note for this listing, with data_name as the listing
        // title.
        assertEquals("Is it free in March?", Store.text(store().find("notes", "data_name", "Street front 60 m2").get("content")));

        // call: the dial dialog, then the dialer with the service number
        tapNow(d.findViewById(R.id.contactBtn));
        // The contact tap shows a confirm AlertDialog; its positive button starts the dialer.
        android.support.v7.app.AlertDialog call = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        call.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number, and the number is the contact field
        // of the base configuration.
        assertEquals("tel:" + Store.text(store().single("baseConfig").get("contact")), dial.getData().toString());
    }

    @Test
    public void j94_staffApartmentWithAOneDigitRent() {
        // Sets the first apartment's rent to the one-digit "8" in the store, so the list must show
        // "8" as well as the other listing's "6000".
        signIn("13800000002");
        startData();
        store().find("houses", "title", "Corner shop 40 m2").addProperty("cost_amount", "8");
        Activity list = fromHome("Staff apartments", com.norlabex.rabbit.ui.activity.GoodPartmentActivity.class);
        waitShown(list.getWindow().getDecorView(), "Corner shop 40 m2", "8", "Street front 60 m2", "6000");
    }

    @Test
    public void j95_localSpecialtiesFoodAndProducts() {
        // Opens local specialties from the home grid, filters foods by the Hotpot chip, leaves a
        // message on Red Pot, then switches to products, filters by Dried goods and opens a store
        // whose goods list loads.
        signIn("13800000001");
        startData();
        Activity a = fromHome("Local specialties", com.norlabex.rabbit.ui.activity.LocalFeatureActivity.class);
        View root = a.getWindow().getDecorView();
        waitShown(root, "Noodles", "Hotpot", "Lanzhou Noodles", "Dumpling King");
        // The Hotpot chip keeps only hotpot places, so Lanzhou Noodles must leave the list.
        click(root, "Hotpot");
        waitShown(root, "Red Pot", "Spicy Bowl");
        assertFalse(shows(root, "Lanzhou Noodles"));
        click(root, "Red Pot");
        Activity food = follow(a, com.norlabex.rabbit.ui.activity.FoodDetailActivity.class);
        waitShown(food.getWindow().getDecorView(), "Red Pot");
        tapNow(food.findViewById(R.id.messageBtn));
        // The food detail's message dialog is found in the same way as the apartment's.
        waitFor("message dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.feedbackEt)).setText("A table for two tonight?");
        tapNow(dialog.findViewById(R.id.confirmBtn));
        waitFor("note", () -> store().find("notes", "data_name", "Red Pot") != null);

        // local products: their own chips and items, a store with its goods
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.contentViewPager)).setCurrentItem(1);
        // Page 1 of this screen's pager is local products, with its own chips and items.
        waitShown(root, "Tea leaves", "Dried goods", "West Lake Tea");
        click(root, "Dried goods");
        waitShown(root, "Dried Mushrooms");
        click(root, "Dried Mushrooms");
        Activity spec = follow(a, com.norlabex.rabbit.ui.activity.SpecialtlyDetailActivity.class);
        waitShown(spec.getWindow().getDecorView(), "Dried Mushrooms");
        RecyclerView goods = spec.findViewById(R.id.goodsRlv);
        // The specialty store's goods list loads from the backend, so the test waits for at least
        // one row.
        waitFor("its goods", () -> goods.getAdapter().getItemCount() > 0);
    }

    @Test
    public void j88_shortVideoFeedLikeAndWatch() {
        // User 3 checks that the short video feed lists videos per category, likes "Opening day 5"
        // from the grid, and opens it in the player, which shows the new like count and counts a
        // view.
        signIn("13800000003");
        Activity a = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.AllVideosActivity.class, new Intent()).setup().get();
        View root = a.getWindow().getDecorView();
        waitShown(root, "Shop stories", "Cooking");
        // each category's page lists its own videos (read from the lists: other tests here add and delete videos)
        List<android.support.v4.app.Fragment> pages = ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments();
        RecyclerView grid = listOf(pages.get(0).getView(), com.norlabex.rabbit.ui.adapter.RecommandCateAdapter.class);
        RecyclerView cooking = listOf(pages.get(1).getView(), com.norlabex.rabbit.ui.adapter.RecommandCateAdapter.class);
        // The names are read from the adapters' data, not from the views, since other tests add
        // and delete videos and the rows' positions may change.
        waitFor("both feeds", () -> videoNames(grid).contains("Opening day 5") && videoNames(cooking).contains("Noodles in 60 seconds 2"));
        assertFalse(videoNames(grid).contains("Noodles in 60 seconds 2"));
        assertFalse(videoNames(cooking).contains("Opening day 5"));

        // like from the grid, then open the video
        int likes = store().find("movies", "id", "5").get("like_total").getAsInt();
        // The row is looked up by name, and the list is scrolled to it so that its view holder
        // exists before it is tapped.
        int row = videoNames(grid).indexOf("Opening day 5");
        grid.scrollToPosition(row);
        idle(300);
        // ll_snap is the like control in a grid cell; the like is stored as a "movie" mark for
        // user 3 on video 5 and raises like_total by one.
        tapNow(rowView(grid, row, R.id.ll_snap));
        waitFor("liked", () -> marked("3", "5", "movie"));
        assertEquals(likes + 1, store().find("movies", "id", "5").get("like_total").getAsInt());
        tapNow(grid.findViewHolderForAdapterPosition(row).itemView);
        // the feed hands the list and the tapped place to the player through Session
        Intent watch = shadowOf(a).getNextStartedActivity();
        assertEquals(com.norlabex.rabbit.ui.activity.VideoDetailActivity.class.getName(), watch.getComponent().getClassName());
        // Session carries the list and the tapped position to the player, so the video at
        // getClickLitPos() must be the one tapped.
        Session session = Session.getSession();
        assertEquals("Opening day 5", session.getClickMovieListData().get(session.getClickLitPos()).getName());

        // the player opens on that video and shows its info from the backend, which counts the view
        JsonObject movie = store().find("movies", "id", "5");
        // pv may be absent before the first view, so 0 is used then; the player's info request
        // must raise it by one.
        int plays = movie.has("pv") ? movie.get("pv").getAsInt() : 0;
        Activity d = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.VideoDetailActivity.class, watch).setup().get();
        waitShown(d.getWindow().getDecorView(), "Opening day 5", "@Maple Design");
        // The player holds several pages, so the like counter is looked up inside the page that
        // holds this video's title, two levels above that title's view.
        View page = (View) find(d.getWindow().getDecorView(), "Opening day 5").getParent().getParent();
        assertEquals(String.valueOf(likes + 1), ((TextView) page.findViewById(R.id.dianzanTv)).getText().toString());
        assertEquals(plays + 1, movie.get("pv").getAsInt());
    }

    /** A video feed that cannot load ends its loading dialog, so the screen can be left. */
    @Test
    public void j88_videoFeedOfflineEndsItsLoading() {
        // the categories are asked for online; the network goes before the feeds they open are asked for
        org.robolectric.android.controller.ActivityController<com.norlabex.rabbit.ui.activity.AllVideosActivity> screen =
                Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.AllVideosActivity.class, new Intent()).create();
        // The activity is created outside the offline block so that its categories load; start,
        // postCreate, resume and visible run offline, so the feeds the categories open are asked
        // for with no network.
        AccountJobsTest.offline(() -> {
            screen.start().postCreate(null).resume().visible();
            waitFor("feeds opened", () -> !screen.get().getSupportFragmentManager().getFragments().isEmpty());
            // The loading dialog must close even though the feeds failed; otherwise the screen
            // could not be left.
            waitFor("loading ended", () -> !com.norlabex.rabbit.utils.ProgressUtils.isShow());
        });
    }

    /** A video opened from the feed while its info cannot be had: the loading goes away and share does nothing. */
    @Test
    public void j88_videoWithoutItsInfoStaysUsable() {
        // Opens "Opening day 5" from the feed, then builds the player while offline, so the
        // video's info request fails.
        Activity a = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.AllVideosActivity.class, new Intent()).setup().get();
        waitShown(a.getWindow().getDecorView(), "Shop stories");
        RecyclerView grid = listOf(((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments().get(0).getView(),
                com.norlabex.rabbit.ui.adapter.RecommandCateAdapter.class);
        waitFor("feed", () -> videoNames(grid).contains("Opening day 5"));
        int row = videoNames(grid).indexOf("Opening day 5");
        grid.scrollToPosition(row);
        idle(300);
        tapNow(grid.findViewHolderForAdapterPosition(row).itemView);
        Intent watch = shadowOf(a).getNextStartedActivity();
        AccountJobsTest.offline(() -> {
            Activity d = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.VideoDetailActivity.class, watch).setup().get();
            waitFor("loading closed", () -> !com.norlabex.rabbit.utils.ProgressUtils.isShow());
            View share = view(d.getWindow().getDecorView(), R.id.shareTv);
            // The share control has a click listener, yet tapping it without the video's info must
            // not open the share dialog.
            assertTrue(listens(share));
            tapNow(share);
            assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.norlabex.rabbit.views.ShareBottomDialog);
        });
    }

    static List<String> videoNames(RecyclerView rv) {
        // Reads the names from the adapter's data, so rows that are not laid out are included too.
        List<String> out = new ArrayList<>();
        for (com.norlabex.rabbit.model.MovieListBean m : ((com.norlabex.rabbit.ui.adapter.RecommandCateAdapter) rv.getAdapter()).getDatas()) {
            out.add(m.getName());
        }
        return out;
    }

    @Test
    public void j89_userVideoPageFollowAndDeleteOwn() {
        // User 1 follows user 3 from that user's video page, then deletes one of their own four
        // videos with a long press and the confirm dialog.
        signIn("13800000001");
        // another user's page: follow
        Activity other = userVideos(3);
        waitShown(other.getWindow().getDecorView(), "Blue Kitchen", "关注");
        tapNow(other.findViewById(R.id.focusLl));
        // The follow is stored as a "user" mark from user 1 to user 3, and the button's text then
        // turns to 取消关注.
        waitFor("followed", () -> marked("1", "3", "user"));
        waitShown(other.getWindow().getDecorView(), "取消关注");

        // my own page: my works; a long press deletes one after confirming
        Activity mine = userVideos(1);
        View root = mine.getWindow().getDecorView();
        waitShown(root, "Rabbit Demo");
        RecyclerView works = listOf(root, com.norlabex.rabbit.ui.adapter.UserVideoListAdapter.class);
        // User 1's page is expected to list four works; the delete must leave three in the store
        // and three in the reloaded list.
        waitFor("works", () -> works.getAdapter().getItemCount() == 4);
        idle(300);
        works.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("deleted", () -> store().findAll("movies", "uid", "1").size() == 3);
        waitFor("works reloaded", () -> works.getAdapter().getItemCount() == 3);
    }

    /** A delete of one's own video that cannot reach the server says so, and the video stays. */
    @Test
    public void j89_deleteWithoutNetworkSaysSo() {
        signIn("13800000001");
        Activity mine = userVideos(1);
        RecyclerView works = listOf(mine.getWindow().getDecorView(), com.norlabex.rabbit.ui.adapter.UserVideoListAdapter.class);
        // The count is taken from the store, so the test does not depend on how many videos other
        // tests left for user 1.
        int count = store().findAll("movies", "uid", "1").size();
        waitFor("works", () -> works.getAdapter().getItemCount() == count);
        idle(300);
        works.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirm dialog is obtained while online; only its positive button is pressed
        // offline, so the delete request itself fails and shows 删除失败.
        AccountJobsTest.offline(() -> {
            confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("told", () -> "删除失败".equals(lastToast()));
        });
        // The store and the list both keep the same count, so a failed delete removes nothing on
        // either side.
        assertEquals(count, store().findAll("movies", "uid", "1").size());
        assertEquals(count, works.getAdapter().getItemCount());
    }

    @Test
    public void j90_publishShortVideoWithCategory() throws Exception {
        // Walks the video publish checks (title, category, video), refuses a category that cannot
        // take videos, picks Cooking and a small video file, and checks the stored movie.
        signIn("13800000003");
        // The upload needs the credentials held in Session, filled here from the store's single
        // oss record.
        Session.getSession().setOssAuth(new Gson().fromJson(store().single("oss"), com.norlabex.rabbit.model.OssBean.class));
        // Category 4 is marked as not choosable, so picking it on the category screen must be
        // refused.
        store().find("movieCates", "id", "4").addProperty("can_choose", 0);
        Activity p = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.PublishVideoActivity.class, new Intent()).setup().get();
        tapNow(p.findViewById(R.id.publishBtn));
        assertEquals("请输入视频标题", lastToast());
        ((EditText) p.findViewById(R.id.contentEt)).setText("Our kitchen at dawn");
        tapNow(p.findViewById(R.id.publishBtn));
        assertEquals("请选择视频分类", lastToast());

        tapNow(p.findViewById(R.id.cateRl));
        Intent toCates = shadowOf(p).getNextStartedActivity();
        Activity c = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.SwitchVideoCateActivity.class, toCates).setup().get();
        waitShown(c.getWindow().getDecorView(), "Cooking", "Business tips");
        click(c.getWindow().getDecorView(), "Business tips");
        // The refused pick shows 该分类暂不支持发布视频 and leaves the category screen open; a choosable
        // category finishes it.
        assertEquals("该分类暂不支持发布视频", lastToast());
        assertFalse(c.isFinishing());
        click(c.getWindow().getDecorView(), "Cooking");
        assertTrue(c.isFinishing());
        shadowOf(p).receiveResult(toCates, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertTrue(shows(p.getWindow().getDecorView(), "Cooking"));
        tapNow(p.findViewById(R.id.publishBtn));
        assertEquals("请选择视频", lastToast());

        tapNow(p.findViewById(R.id.bussnessHintRl));
        Intent gallery = shadowOf(p).getNextStartedActivity();
        // Creates a temp .mp4 file with a few fixed bytes, whose Uri is handed back as the gallery
        // result.
        File video = File.createTempFile("clip", ".mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        shadowOf(p).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        tapNow(p.findViewById(R.id.publishBtn));
        waitFor("published", () -> store().find("movies", "name", "Our kitchen at dawn") != null);
        JsonObject m = store().find("movies", "name", "Our kitchen at dawn");
        // group_id "2" is the Cooking category; uid "3" is the signed-in user; the stored url
        // keeps the .mp4 ending.
        assertEquals("2", Store.text(m.get("group_id")));
        assertEquals("3", Store.text(m.get("uid")));
        assertTrue(Store.text(m.get("url")).endsWith(".mp4"));
    }

    private Activity userVideos(int uid) {
        // A bare activity serves only as the context that starts the user video page, and follow
        // then builds that page from its intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.norlabex.rabbit.ui.activity.UserVideoInfoActivity.startUserVideoInfoActivity(from, uid);
        return follow(from, com.norlabex.rabbit.ui.activity.UserVideoInfoActivity.class);
    }

    @Test
    public void j92_shopPremisesTransferAndNewDevelopments() {
        // Opens the shop listings with cate_id 1, saves a shop for transfer and sends it a
        // message, then switches the title to new developments and opens one of them.
        signIn("13800000001");
        startData();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.norlabex.rabbit.ui.activity.ShopChooseActivity.class)
                .putExtra("cate_id", 1);
        Activity a = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.ShopChooseActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        waitShown(root, "店铺转让", "Noodle shop for transfer", "Cafe ready to open");
        // The bakery belongs to the other listing type, so it must not appear among the transfers.
        assertFalse(shows(root, "Bakery with ovens"));

        // a shop for transfer: save it, leave a message
        click(root, "Cafe ready to open");
        Activity d = follow(a, com.norlabex.rabbit.ui.activity.ShopDetailActivity.class);
        waitShown(d.getWindow().getDecorView(), "Cafe ready to open");
        tapNow(d.findViewById(R.id.shouIv));
        // Saving the shop is stored as a "shopChoose" mark from user 1 to shop 2.
        waitFor("saved", () -> marked("1", "2", "shopChoose"));
        tapNow(d.findViewById(R.id.btn_msg));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapNow(dialog.findViewById(R.id.feedbackSubmitBtn));
        // With the dialog empty, the phone number is checked first.
        assertEquals("请输入联系电话", lastToast());
        ((EditText) dialog.findViewById(R.id.feedbackMobileEt)).setText("13800000001");
        ((EditText) dialog.findViewById(R.id.feedbackNameEt)).setText("Wang");
        ((EditText) dialog.findViewById(R.id.feedbackContentEt)).setText("Can I see it on Monday?");
        tapNow(dialog.findViewById(R.id.feedbackSubmitBtn));
        waitFor("note", () -> store().find("notes", "content", "Can I see it on Monday?") != null);
        // The message is stored as a note with type "14", as the test expects for messages left on
        // shops.
        assertEquals("14", Store.text(store().find("notes", "content", "Can I see it on Monday?").get("type")));

        // the title switches to new developments
        tapNow(a.findViewById(R.id.titleTV));
        // Tapping the title opens a popup; its 新盘店铺 entry switches the list to new developments.
        idle(300);
        click(latestPopup(), "新盘店铺");
        waitShown(root, "New unit on Food Street", "Office-floor shop");
        click(root, "Office-floor shop");
        Activity n = follow(a, com.norlabex.rabbit.ui.activity.DetailsNewShopsActivity.class);
        waitShown(n.getWindow().getDecorView(), "Office-floor shop", "300/日", "6月起租");
        // showsPart checks for "null" as part of any text, which catches a missing field printed
        // as the word null.
        assertFalse(showsPart(n.getWindow().getDecorView(), "null"));
        assertEquals(n.findViewById(R.id.btn_wen).getTop(), n.findViewById(R.id.btn_msg).getTop());
    }

    /** Signed out, the acting controls of these screens open the sign-in screen and change nothing. */
    @Test
    public void signedOutActionsAskToSignIn() {
        // With no one signed in, liking a post, the feed's applyProTv control, applying for a job
        // and following a user must each open the sign-in screen.
        Activity feed = Robolectric.buildActivity(CommunityActivity.class, new Intent()).setup().get();
        waitShown(feed.getWindow().getDecorView(), "We opened our noodle shop today!");
        tapNow(rowView(feed.findViewById(R.id.rv), 0, R.id.ll_dianzan));
        assertSignIn(feed);
        tapNow(feed.findViewById(R.id.applyProTv));
        assertSignIn(feed);

        Activity job = jobDetail(2);
        tapNow(job.findViewById(R.id.inviteJob));
        assertSignIn(job);

        Activity videos = userVideos(2);
        waitShown(videos.getWindow().getDecorView(), "Maple Design");
        tapNow(videos.findViewById(R.id.focusLl));
        assertSignIn(videos);
        // Every remaining mark and job application has a non-empty uid, so none of the taps stored
        // a record without a user.
        for (String kept : new String[]{"marks", "jobApplies"}) {
            for (JsonObject o : store().list(kept)) {
                assertFalse(Store.text(o.get("uid")).isEmpty());
            }
        }
    }

    private static void assertSignIn(Activity from) {
        // The sign-in screen may be started from the activity or from the application context, so
        // both shadows are checked, as in follow.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(com.norlabex.rabbit.ui.activity.LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- helpers ----

    interface Hook {
        /**
         * Gets the activity so that a caller can act on the feed before the post is opened.
         */
        void run(Activity a);
    }

    /** The first post of the feed as the app reads it (with its user and totals). */
    private HotTalkInfo firstPost(Hook hook) {
        // Builds a fresh feed, waits for the first post and runs the hook before tapping that
        // post's row.
        Activity a = Robolectric.buildActivity(CommunityActivity.class, new Intent()).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("posts", () -> shows(root, "We opened our noodle shop today!"));
        hook.run(a);
        RecyclerView rv = a.findViewById(R.id.rv);
        // The row is located by its text, since its position in the list can change; rl1 is the
        // part of the row that opens the detail screen.
        tapNow(rowView(rv, findRow(rv, "We opened our noodle shop today!"), R.id.rl1));
        Intent open = shadowOf(a).getNextStartedActivity();
        // The detail intent carries the post as a Serializable extra under newShopBean, which is
        // returned as it is.
        return (HotTalkInfo) open.getSerializableExtra("newShopBean");
    }

    /** The screen a category of the home's grid opens, tapped as the user taps it. */
    static <T extends Activity> T fromHome(String category, Class<T> cls) {
        // Builds the home screen and finds its MainFragment page, then taps the category as a user
        // would.
        com.norlabex.rabbit.ui.activity.MainActivity main = HomeJobsTest.home().get();
        View page = HomeJobsTest.page(main, com.norlabex.rabbit.ui.fragment.MainFragment.class);
        waitFor(category, () -> shows(page, category));
        click(page, category);
        return follow(main, cls);
    }

    /** The screen the activity started, of the class expected, started as the app starts it. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Screens can be started from the activity or from the application context, so the
        // activity's shadow is checked first, then the application's.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The screen is built from the intent that was really started, so it gets the same extras
        // as in the app.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The text of the last toast, plain or with the app's own layout (views.ToastUtils). */
    static String lastToast() {
        // Returns null when no toast has been shown.
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // A toast with its own layout has its text in its views, so the first non-empty TextView,
        // found depth first, is returned.
        if (t.getView() != null) {
            List<String> shown = new ArrayList<>();
            collect(t.getView(), shown);
            return shown.isEmpty() ? null : shown.get(0);
        }
        // A plain toast has no custom view, and its text comes from ShadowToast.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void collect(View v, List<String> out) {
        // Depth-first, parent before children: a TextView's text is added before the views below
        // it are visited.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** What the start loads into Session: the base configuration and the default city. */
    static void startData() {
        // Puts the base configuration into Session, then turns every store city into the app's
        // City model for the city manager.
        baseConfig();
        List<com.norlabex.rabbit.model.City> cities = new ArrayList<>();
        for (JsonObject c : store().list("cities")) {
            cities.add(new Gson().fromJson(c, com.norlabex.rabbit.model.City.class));
        }
        com.norlabex.rabbit.utils.CityManager.getInstance().setDefaultCity(cities);
    }

    /** The base configuration, as the start loads it into Session. */
    static void baseConfig() {
        // Turns the store's single baseConfig record into the app's BaseConfig model and puts it
        // into Session.
        Session.getSession().setBaseConfig(new Gson().fromJson(store().single("baseConfig"), com.norlabex.rabbit.model.BaseConfig.class));
    }

    private static View latestPopup() {
        // The latest popup shown in the app; the assert fails the test with "no popup" if none was
        // shown.
        android.widget.PopupWindow w = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", w);
        return w.getContentView();
    }

    static boolean marked(String uid, String target, String kind) {
        // A linear scan of every mark, comparing all three fields as text; marked("1", "2",
        // "post") is true only for a mark by user 1 on target 2 of kind post.
        for (JsonObject m : store().list("marks")) {
            if (Store.text(m.get("uid")).equals(uid) && Store.text(m.get("target_id")).equals(target)
                    && Store.text(m.get("kind")).equals(kind)) {
                return true;
            }
        }
        return false;
    }

    static File png(String name) throws Exception {
        // Creates a temp .png file with a few fixed bytes, used as a picked picture's file.
        File f = File.createTempFile(name, ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        }
        return f;
    }

    static View rowView(RecyclerView rv, int position, int id) {
        // Asserts that the row has a view holder, that is, it is laid out, before looking for the
        // child view by id.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView.findViewById(id);
    }

    static int findRow(RecyclerView rv, String text) {
        // Looks only at attached children, so it returns -1 for a row whose text is not on screen,
        // and otherwise the adapter position of the first row that holds the text.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (find(rv.getChildAt(i), text) != null) {
                return rv.getChildAdapterPosition(rv.getChildAt(i));
            }
        }
        return -1;
    }

    /** Taps the shown text, as a tap reaches the nearest view that listens for it. */
    static void click(View root, String text) {
        // Fails with the screen's texts listed when the text is missing, which makes a wrong wait
        // easy to see.
        View v = find(root, text);
        assertNotNull("no " + text + "; shown: " + texts(root), v);
        // A tap on text lands on the nearest ancestor that listens, so the loop climbs until it
        // finds a view with a listener or the top of the hierarchy.
        while (!listens(v) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tapNow(v);
        // Lets the tap's work run for 300 ms before the caller checks its effect.
        idle(300);
    }

    /** A tap as the user gives it 1.5 s after the last: clears the app's guard instead of waiting for it. */
    static void tapNow(View v) {
        idle(300);
        Object proxy = clickListener(v);
        // The app wraps listeners in ProxyOnclickListener, which ignores taps too close to the
        // last one; setting lastClickTime to 0 makes this tap count without waiting 1.5 s.
        if (proxy != null && proxy.getClass().getSimpleName().equals("ProxyOnclickListener")) {
            field(proxy, "lastClickTime", 0L);
        }
        v.performClick();
    }

    static void field(Object o, String name, Object value) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses; a
            // missing field or a refused access becomes an AssertionError, so the test fails.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The RecyclerView under root whose adapter is of the given class. */
    static RecyclerView listOf(View root, Class<?> adapter) {
        // Returns the first RecyclerView under root whose adapter is an instance of the class
        // given; the adapter class is what tells apart several lists on one screen.
        return (RecyclerView) first(root, v -> v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter()));
    }

    /** A single video handed to its page with its playable address already known shows the video and its info. */
    @Test
    public void singleVideoWithItsAddressShowsItsPage() {
        // Puts a SingleVideoDetailFragment for video 5 with a known name and playable URL onto the
        // player's content view and expects its list to hold the one video with its info.
        signIn("13800000001");
        JsonObject movie = store().find("movies", "id", "5");
        // The player is built with source "single" and video 5 as the intent's video extra, as a
        // user's video list opens it.
        com.norlabex.rabbit.model.UserVideo video = new Gson().fromJson(movie, com.norlabex.rabbit.model.UserVideo.class);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.norlabex.rabbit.ui.activity.VideoDetailActivity.class)
                .putExtra("source", "single").putExtra("video", video);
        android.support.v4.app.FragmentActivity d = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.VideoDetailActivity.class, intent).setup().get();
        com.norlabex.rabbit.model.MovieListBean known = new com.norlabex.rabbit.model.MovieListBean();
        known.setId(5);
        known.setName(Store.text(movie.get("name")));
        known.setUrl(Store.text(movie.get("url")));
        com.norlabex.rabbit.ui.fragment.SingleVideoDetailFragment page = com.norlabex.rabbit.ui.fragment.SingleVideoDetailFragment.newInstance(known);
        // commitNow adds the fragment at once, so its view and list exist for the next lines.
        d.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.videoListRlv);
        waitFor("the video's page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        waitShown(page.getView(), "Opening day 5", "Maple Design");
    }

    /** A single video opened in the second video player shows its page and info. */
    @Test
    public void singleVideoInTheSecondPlayerShowsItsPage() {
        // Opens video 5 on its own through the second player's start method and waits for its
        // title and uploader name.
        signIn("13800000001");
        com.norlabex.rabbit.model.UserVideo video = new Gson().fromJson(store().find("movies", "id", "5"), com.norlabex.rabbit.model.UserVideo.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.norlabex.rabbit.ui.activity.VideoDetailActivity1.startVideoDetailActivity(from, "single", video);
        Activity d = follow(from, com.norlabex.rabbit.ui.activity.VideoDetailActivity1.class);
        waitShown(d.getWindow().getDecorView(), "Opening day 5", "Maple Design");
    }

    /** A picture upload that loses the network ends: the upload dialog closes with the network message and the upload thread ends. */
    @Test
    public void publishPictureUploadOffline() throws Exception {
        // Sets up a publish with one picture, then lets the upload-permission request succeed but
        // moves rabbit.host to a closed local port, so the picture upload that follows cannot
        // reach the server.
        signIn("13800000003");
        Activity p = publishWithPicture("The network goes during the upload", png("img-off"));
        java.util.Map<String, com.norlabex.rabbit.backend.Routes.Handler> handlers = handlers();
        com.norlabex.rabbit.backend.Routes.Handler sts = handlers.get("aliSTS");
        // The handler map and the host are saved so the finally block can restore both for the
        // next tests.
        String host = System.getProperty("rabbit.host");
        // the upload permission comes; the network goes before the picture is sent
        handlers.put("aliSTS", req -> {
            // Answers with the real handler first, then changes the host, so this answer still
            // goes out and only later requests fail.
            com.google.gson.JsonElement answer = sts.handle(req);
            System.setProperty("rabbit.host", "http://127.0.0.1:1/");
            return answer;
        });
        try {
            tapNow(p.findViewById(R.id.publishBtn));
            waitFor("upload given up", () -> "请检查网络是否连接".equals(lastToast()) && !com.norlabex.rabbit.utils.ProgressUtils.isShow());
            // The upload must also stop its worker thread, counted by uploadThreads, and not just
            // close the dialog.
            waitFor("upload thread ended", () -> uploadThreads() == 0);
        } finally {
            handlers.put("aliSTS", sts);
            System.setProperty("rabbit.host", host);
        }
        // A failed upload leaves the publish screen open.
        assertFalse(p.isFinishing());
    }

    /** A picture gone before it is uploaded: the upload dialog closes and says the upload failed. */
    @Test
    public void publishPictureGoneBeforeUpload() throws Exception {
        signIn("13800000003");
        File picture = png("img-gone");
        Activity p = publishWithPicture("A picture that is gone", picture);
        // The picture is deleted after it was picked, so the upload finds no file and shows 上传失败,
        // and no post is stored.
        assertTrue(picture.delete());
        tapNow(p.findViewById(R.id.publishBtn));
        waitFor("upload given up", () -> "上传失败".equals(lastToast()) && !com.norlabex.rabbit.utils.ProgressUtils.isShow());
        assertFalse(p.isFinishing());
        assertEquals(null, store().find("posts", "content", "A picture that is gone"));
    }

    /** A user's video profile that cannot load ends its loading and says so. */
    @Test
    public void userVideoProfileOfflineEndsItsLoading() {
        AccountJobsTest.offline(() -> {
            // Opens user 2's video page while offline; its loading must close and 加载失败 must be
            // shown.
            userVideos(2);
            waitFor("loading ended, told", () -> !com.norlabex.rabbit.utils.ProgressUtils.isShow() && "加载失败".equals(lastToast()));
        });
    }

    /** The video post's comment, like and share taps before the post comes do nothing, and the screen stays. */
    @Test
    public void videoPostTappedBeforeItComes() {
        signIn("13800000001");
        // The like state of post 1 before the test, so the check at the end does not depend on
        // what earlier tests left.
        boolean liked = marked("1", "1", "post");
        java.util.concurrent.CountDownLatch post = new java.util.concurrent.CountDownLatch(1);
        // The rab/hotDetail request is held by the latch while the screen opens, so the comment,
        // like and share taps come before the post has arrived.
        DemandJobsTest.holding("rab/hotDetail", post, () -> {
            Activity d = videoPost();
            tapNow(d.findViewById(R.id.ll_pinglun));
            tapNow(d.findViewById(R.id.ll_dianzan));
            tapNow(d.findViewById(R.id.share));
            assertFalse(d.isFinishing());
        });
        // The like mark is the same as before, so the early like tap sent nothing.
        assertEquals(liked, marked("1", "1", "post"));
    }

    /** A like on the video post that fails leaves it unliked: the next like likes it and counts it once. */
    @Test
    public void videoPostLikeFailedThenLiked() {
        signIn("13800000001");
        // If post 1 is already liked, a status "0" request to rab/addHotLike unlikes it first, so
        // the test starts from an unliked post.
        if (marked("1", "1", "post")) {
            post("rab/addHotLike", "{\"id\":\"1\",\"type\":\"1\",\"status\":\"0\"}", Session.getSession().getUserLogin().getToken());
        }
        Activity d = videoPost();
        // Waits until the screen holds the post object, which is then read directly for its like
        // fields.
        waitFor("the post", () -> field(d, "hotTalkInfo") != null);
        HotTalkInfo info = (HotTalkInfo) field(d, "hotTalkInfo");
        AccountJobsTest.offline(() -> {
            tapNow(d.findViewById(R.id.ll_dianzan));
            // A like that fails offline must put is_like back to 0 and not leave the post looking
            // liked.
            waitFor("the like given up", () -> info.getIs_like() == 0);
        });
        tapNow(d.findViewById(R.id.ll_dianzan));
        waitFor("liked", () -> marked("1", "1", "post"));
        // The shown total must equal the store's like_total, so a retry after a failure counts the
        // like once.
        waitFor("counted", () -> info.getLike_total() == store().find("posts", "id", "1").get("like_total").getAsInt());
        assertEquals(1, info.getIs_like());
    }

    /** Opens post 1 on the video post screen, as the my-posts list opens it. */
    private Activity videoPost() {
        // Wraps a copy of post 1 in a "hot" entry with id 1 and opens it on the video post screen
        // with "10", as the my-posts list does.
        JsonObject mine = store().find("posts", "id", "1").deepCopy();
        JsonObject hot = new JsonObject();
        hot.addProperty("id", 1);
        mine.add("hot", hot);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.norlabex.rabbit.ui.activity.DiscussionMyDetailsVideoActivity.startDiscussionMyDetailsVideoActivity(from,
                new Gson().fromJson(mine, HotTalkInfo.class), "10");
        return follow(from, com.norlabex.rabbit.ui.activity.DiscussionMyDetailsVideoActivity.class);
    }

    /** The publish screen with its text, a topic and the picture chosen, ready to publish. */
    private Activity publishWithPicture(String content, File picture) {
        // Fills the publish screen with text, a Hiring topic (result code 2 and a one-item list)
        // and one picked picture, so only the publish tap is left.
        Activity p = Robolectric.buildActivity(PublishTieActivity.class, new Intent()).setup().get();
        ((EditText) p.findViewById(R.id.et_feedback)).setText(content);
        tapNow(p.findViewById(R.id.topicRl));
        Intent toTopics = shadowOf(p).getNextStartedActivity();
        shadowOf(p).receiveResult(toTopics, 2, new Intent().putExtra("data", new ArrayList<>(java.util.Collections.singletonList(
                new com.norlabex.rabbit.model.RecevierBean(null, "Hiring", 3)))));
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(picture)));
        ((PublishTieActivity) p).onPhotoBtnClickListener();
        // The gallery request started by onPhotoBtnClickListener is taken and answered with the
        // picked picture.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, picked);
        return p;
    }

    /** The threads now running PublishTieActivity's upload. */
    private static long uploadThreads() {
        // Counts the JVM threads whose stack has a PublishTieActivity.pullFP frame, so 0 means no
        // upload is still running in that method.
        return Thread.getAllStackTraces().values().stream().filter(stack -> java.util.Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().equals(PublishTieActivity.class.getName()) && f.getMethodName().equals("pullFP"))).count();
    }

    /** A local product page that cannot load ends its refresh and says so, as does a message whose user info cannot be had. */
    @Test
    public void j95_localProductOfflineSaysSo() {
        // Opens specialty 8 with its goods loaded, then goes offline: a pull to refresh must end
        // with a failure toast, and the message button must say the user info could not be
        // fetched.
        signIn("13800000001");
        baseConfig();
        // Clearing the user info makes the message button ask for it again, which fails while
        // offline.
        Session.getSession().setUserInfo(null);
        com.norlabex.rabbit.model.LocalFeature product = new Gson().fromJson(store().find("foods", "id", "8"), com.norlabex.rabbit.model.LocalFeature.class);
        Activity spec = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.SpecialtlyDetailActivity.class,
                new Intent().putExtra("localfeature", product)).setup().get();
        RecyclerView goods = spec.findViewById(R.id.goodsRlv);
        waitFor("its goods", () -> goods.getAdapter().getItemCount() > 0);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = spec.findViewById(R.id.mallSRL);
        AccountJobsTest.offline(() -> {
            assertTrue(refresh.autoRefresh());
            waitFor("told", () -> "加载失败，请稍后重试".equals(lastToast()));
            // mRefreshing read from the SmartRefreshLayout class is false once the failed refresh
            // has ended.
            assertFalse((Boolean) field(refresh, com.scwang.smartrefresh.layout.SmartRefreshLayout.class, "mRefreshing"));
            tapNow(spec.findViewById(R.id.messageBtn));
            waitFor("told of the user info", () -> "获取用户信息失败，请稍后重试".equals(lastToast()));
        });
    }

    /**
     * A short video gone before it is uploaded: the upload dialog closes and says the upload failed. With the
     * network gone it closes with the network message, and the upload thread ends.
     */
    @Test
    public void publishVideoUploadFailsAndSaysSo() throws Exception {
        signIn("13800000003");
        Session.getSession().setOssAuth(new Gson().fromJson(store().single("oss"), com.norlabex.rabbit.model.OssBean.class));
        // The temp file starts empty; it is deleted after being picked, so the first publish fails
        // with 上传失败.
        File video = File.createTempFile("clip", ".mp4");
        Activity p = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.PublishVideoActivity.class, new Intent()).setup().get();
        ((EditText) p.findViewById(R.id.contentEt)).setText("A clip that is gone");
        tapNow(p.findViewById(R.id.cateRl));
        // The category and the video are set by answering the two started requests directly with a
        // Cooking-free pick: category 1 from the store, then the file's Uri.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("cate",
                new Gson().fromJson(store().find("movieCates", "id", "1"), com.norlabex.rabbit.model.MovieCate.class)));
        tapNow(p.findViewById(R.id.bussnessHintRl));
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertTrue(video.delete());
        tapNow(p.findViewById(R.id.publishBtn));
        waitFor("upload given up", () -> "上传失败".equals(lastToast()) && !com.norlabex.rabbit.utils.ProgressUtils.isShow());

        // The file is written again with a few bytes so it exists for the second try, which then
        // fails because the network is gone.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        AccountJobsTest.offline(() -> {
            tapNow(p.findViewById(R.id.publishBtn));
            waitFor("upload given up offline", () -> "请检查网络是否连接".equals(lastToast()) && !com.norlabex.rabbit.utils.ProgressUtils.isShow());
            // No thread may still have a frame from an inner or anonymous class of
            // PublishVideoActivity, whose names start with the class name and a dollar sign.
            waitFor("upload thread ended", () -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> java.util.Arrays.stream(stack)
                    .anyMatch(f -> f.getClassName().startsWith(com.norlabex.rabbit.ui.activity.PublishVideoActivity.class.getName() + "$"))));
        });
        assertFalse(p.isFinishing());
        assertEquals(null, store().find("movies", "name", "A clip that is gone"));
    }

    /** The second video player opened at a category shows that category's page, the fifth one too. */
    @Test
    public void secondPlayerOpensAtTheCategoryGiven() {
        // Builds the category list from the store and adds a fifth category, id 5, then opens the
        // second player at category "5" and at category "2".
        List<com.norlabex.rabbit.model.MovieCate> cates = new ArrayList<>();
        for (JsonObject cate : store().list("movieCates")) {
            cates.add(new Gson().fromJson(cate, com.norlabex.rabbit.model.MovieCate.class));
        }
        cates.add(new Gson().fromJson("{id:5,name:'Farming'}", com.norlabex.rabbit.model.MovieCate.class));
        Session.getSession().setMoviCateList1(cates);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.norlabex.rabbit.ui.activity.VideoDetailActivity1.startVideoDetailActivity(from, "5", 0);
        Activity first = follow(from, com.norlabex.rabbit.ui.activity.VideoDetailActivity1.class);
        // The pager index is the category's place in the list: id 5 is the fifth entry and opens
        // at index 4, and id 2 opens at index 1.
        assertEquals(4, ((android.support.v4.view.ViewPager) first.findViewById(R.id.contentVp)).getCurrentItem());
        com.norlabex.rabbit.ui.activity.VideoDetailActivity1.startVideoDetailActivity(from, "2", 0);
        Activity d = follow(from, com.norlabex.rabbit.ui.activity.VideoDetailActivity1.class);
        assertEquals(1, ((android.support.v4.view.ViewPager) d.findViewById(R.id.contentVp)).getCurrentItem());
        // the pages' lists may still be on their way: their windows go now, so a late list lays out no page in the next test's set-up
        for (Activity a : new Activity[]{first, d}) {
            // Removes each player's window now, so a page list that arrives late has no window to
            // lay out in the next test's setup.
            a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
        }
    }

    /** A single video whose own info does not come: share, the uploader's avatar and follow do nothing, and the page stays. */
    @Test
    public void singleVideoTappedWithoutItsInfo() {
        // The first movInfo request gets the real answer and every later one gets a 500 error, so
        // the video's own info never arrives.
        signIn("13800000001");
        java.util.Map<String, com.norlabex.rabbit.backend.Routes.Handler> handlers = handlers();
        com.norlabex.rabbit.backend.Routes.Handler info = handlers.get("movInfo");
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        handlers.put("movInfo", req -> asked.getAndIncrement() == 0 ? info.handle(req) : com.norlabex.rabbit.backend.Routes.fail(500, "服务器错误"));
        try {
            Activity d = openSingleVideo("5");
            // The page's own info is the second movInfo request; once it has been asked for, taps
            // on share, avatar and follow must open nothing.
            waitFor("the page's info asked", () -> asked.get() >= 2);
            View root = d.getWindow().getDecorView();
            tapNow(view(root, R.id.shareTv));
            tapNow(view(root, R.id.headerIv));
            tapNow(view(root, R.id.focusTv));
            idle(300);
            assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.norlabex.rabbit.views.ShareBottomDialog);
            // No screen was started by the avatar tap and the share dialog is not the latest
            // dialog.
            assertEquals(null, shadowOf(d).getNextStartedActivity());
            assertFalse(d.isFinishing());
        } finally {
            handlers.put("movInfo", info);
        }
    }

    /** A message on a staff apartment sent without a network says 提交失败. */
    @Test
    public void j94_apartmentMessageFailedSaysSo() {
        // Opens the apartment detail directly with its Partment extra and sends a message offline,
        // which must show 提交失败.
        signIn("13800000002");
        baseConfig();
        Activity d = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.PartmentDetailActivity.class, new Intent().putExtra("partment",
                new Gson().fromJson(store().find("houses", "title", "Street front 60 m2"), com.norlabex.rabbit.model.Partment.class))).setup().get();
        AccountJobsTest.offline(() -> {
            tapNow(d.findViewById(R.id.messageBtn));
            waitFor("message dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.feedbackEt)).setText("Is it free in May?");
            tapNow(dialog.findViewById(R.id.confirmBtn));
            waitFor("failure told", () -> "提交失败".equals(lastToast()));
        });
    }

    /** A follow whose refreshed info does not come: a second tap on follow undoes it. */
    @Test
    public void singleVideoFollowedThenTappedAgainUnfollows() {
        // The first two movInfo requests are answered and the third fails, so the refresh after a
        // follow does not come back.
        signIn("13800000001");
        java.util.Map<String, com.norlabex.rabbit.backend.Routes.Handler> handlers = handlers();
        com.norlabex.rabbit.backend.Routes.Handler info = handlers.get("movInfo"), cancel = handlers.get("u/cancelCollect");
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        java.util.concurrent.atomic.AtomicInteger cancelled = new java.util.concurrent.atomic.AtomicInteger();
        // The counter for u/cancelCollect wraps the real handler, so the unfollow is both counted
        // and carried out.
        handlers.put("movInfo", req -> asked.getAndIncrement() < 2 ? info.handle(req) : com.norlabex.rabbit.backend.Routes.fail(500, "服务器错误"));
        handlers.put("u/cancelCollect", req -> {
            cancelled.incrementAndGet();
            return cancel.handle(req);
        });
        try {
            Activity d = openSingleVideo("5");
            waitFor("the page's info", () -> asked.get() >= 2);
            idle(300);
            View focus = view(d.getWindow().getDecorView(), R.id.focusTv);
            tapNow(focus);
            // The follow tap makes the page ask for its info a third time, which fails; the second
            // tap must still send one unfollow.
            waitFor("the info asked again", () -> asked.get() >= 3);
            idle(300);
            tapNow(focus);
            waitFor("follow undone", () -> cancelled.get() == 1);
        } finally {
            handlers.put("movInfo", info);
            handlers.put("u/cancelCollect", cancel);
        }
    }

    /** Opens a movie on its own, as a user's video list does. */
    static Activity openSingleVideo(String id) {
        // A bare activity starts the second player in "single" mode with the store's movie as a
        // UserVideo, and follow builds the player from that intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.norlabex.rabbit.ui.activity.VideoDetailActivity1.startVideoDetailActivity(from, "single",
                new Gson().fromJson(store().find("movies", "id", id), com.norlabex.rabbit.model.UserVideo.class));
        return follow(from, com.norlabex.rabbit.ui.activity.VideoDetailActivity1.class);
    }
}
