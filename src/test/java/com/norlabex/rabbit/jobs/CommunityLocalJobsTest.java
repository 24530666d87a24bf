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
import com.norlabex.rabbit.model.UserLogin;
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
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J85-J98: community posts, short videos, jobs, local life and the shared viewer screens. */
public class CommunityLocalJobsTest extends AppTestBase {

    @Test
    public void j85_communityFeedAndJobPosts() {
        signIn("13800000001");
        Activity a = Robolectric.buildActivity(CommunityActivity.class, new Intent()).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("posts", () -> shown(root, "We opened our noodle shop today!") && shown(root, "Sold 200 bowls on Saturday"));
        waitFor("topics", () -> shown(root, "Daily sales"));
        click(root, "Daily sales");
        waitFor("one topic", () -> !shown(root, "We opened our noodle shop today!"));
        assertTrue(shown(root, "Sold 200 bowls on Saturday"));

        // like the post shown (post 2) from the feed
        RecyclerView rv = a.findViewById(R.id.rv);
        rowView(rv, 0, R.id.ll_dianzan).performClick();
        waitFor("like stored", () -> marked("1", "2", "post"));
        assertEquals("5", ((TextView) rowView(rv, 0, R.id.tv_dianzannum)).getText().toString());

        // the jobs tab: chips filter, a row opens its posting
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.contentViewPager1)).setCurrentItem(1);
        waitFor("jobs", () -> shown(root, "Cook") && shown(root, "Barista"));
        waitFor("job chips", () -> shown(root, "Front of house"));
        click(root, "Front of house");
        waitFor("filtered jobs", () -> !shown(root, "Cook"));
        assertTrue(shown(root, "Barista"));
        RecyclerView jobs = a.findViewById(R.id.recyclelist);
        jobs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    @Test
    public void j86_viewPostLikeCommentFollow() {
        signIn("13800000002");
        HotTalkInfo post = firstPost(a -> { });
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DiscussionDetailsActivity.class)
                .putExtra("newShopBean", post).putExtra("shoptype", "1").putExtra("fig", "");
        Activity d = Robolectric.buildActivity(DiscussionDetailsActivity.class, intent).setup().get();
        View root = d.getWindow().getDecorView();
        assertTrue(shown(root, post.getContent()));
        waitFor("comments", () -> shown(root, "Congratulations!"));

        d.findViewById(R.id.ll_dianzan).performClick();
        waitFor("liked", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(marked("2", "1", "post"));

        idle(1200);
        d.findViewById(R.id.ll_pinglun).performClick();
        View pop = latestPopup();
        ((EditText) pop.findViewById(R.id.ed_concent)).setText("Well done");
        pop.findViewById(R.id.img).performClick();
        waitFor("commented", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(store().find("comments", "content", "Well done"));
        waitFor("new comment shown", () -> shown(root, "Well done"));

        d.findViewById(R.id.img).performClick();
        waitFor("followed", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(marked("2", "1", "user"));
    }

    @Test
    public void j87_publishPostWithTopicsAndPictures() throws Exception {
        signIn("13800000003");
        Activity p = Robolectric.buildActivity(PublishTieActivity.class, new Intent()).setup().get();
        p.findViewById(R.id.publishBtn).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_feedback)).setText("Our new menu is out");
        idle(1100);
        p.findViewById(R.id.publishBtn).performClick();
        assertEquals("请选择话题", ShadowToast.getTextOfLatestToast());

        idle(1100);
        p.findViewById(R.id.topicRl).performClick();
        Intent toTopics = shadowOf(p).getNextStartedActivity();
        assertEquals(ChooseTopicActivity.class.getName(), toTopics.getComponent().getClassName());
        Activity t = Robolectric.buildActivity(ChooseTopicActivity.class, toTopics).setup().get();
        View troot = t.getWindow().getDecorView();
        waitFor("topics", () -> shown(troot, "#Hiring"));
        RecyclerView topics = t.findViewById(R.id.contentRlv);
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        topics.findViewHolderForAdapterPosition(2).itemView.performClick();
        topics.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("您最多可选择两个话题", ShadowToast.getTextOfLatestToast());
        t.findViewById(R.id.nextTV).performClick();
        assertTrue(t.isFinishing());
        shadowOf(p).receiveResult(toTopics, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        assertTrue(shown(p.getWindow().getDecorView(), "#Hiring#"));

        // two pictures from the gallery
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(png("a")));
        clip.addItem(new ClipData.Item(Uri.fromFile(png("b"))));
        picked.setClipData(clip);
        ((PublishTieActivity) p).onPhotoBtnClickListener();
        Intent gallery = shadowOf(p).getNextStartedActivity();
        assertNotNull(gallery);
        shadowOf(p).receiveResult(gallery, Activity.RESULT_OK, picked);
        idle(1100);
        p.findViewById(R.id.publishBtn).performClick();
        waitFor("published", p::isFinishing);
        JsonObject post = store().find("posts", "content", "Our new menu is out");
        assertEquals("1,3", Store.text(post.get("cate_id")));
        assertEquals(2, post.getAsJsonArray("url").size());
        assertEquals("3", Store.text(post.get("user_id")));
    }

    // ---- helpers ----

    interface Hook {
        void run(Activity a);
    }

    /** The first post of the feed as the app reads it (with its user and totals). */
    private HotTalkInfo firstPost(Hook hook) {
        Activity a = Robolectric.buildActivity(CommunityActivity.class, new Intent()).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("posts", () -> shown(root, "We opened our noodle shop today!"));
        hook.run(a);
        RecyclerView rv = a.findViewById(R.id.rv);
        rowView(rv, findRow(rv, "We opened our noodle shop today!"), R.id.rl1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        return (HotTalkInfo) open.getSerializableExtra("newShopBean");
    }

    private static View latestPopup() {
        android.widget.PopupWindow w = org.robolectric.shadows.ShadowApplication.getInstance().getLatestPopupWindow();
        assertNotNull("no popup", w);
        return w.getContentView();
    }

    static void signIn(String mobile) {
        JsonObject user = store().find("users", "mobile", mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        JsonObject login = new JsonObject();
        login.add("uid", user.get("uid"));
        login.addProperty("token", token);
        login.addProperty("mobile", mobile);
        login.add("huid", user.get("uid"));
        Session.getSession().setUserLogin(new Gson().fromJson(login, UserLogin.class));
    }

    static boolean marked(String uid, String target, String kind) {
        for (JsonObject m : store().list("marks")) {
            if (Store.text(m.get("uid")).equals(uid) && Store.text(m.get("target_id")).equals(target)
                    && Store.text(m.get("kind")).equals(kind)) {
                return true;
            }
        }
        return false;
    }

    static File png(String name) throws Exception {
        File f = File.createTempFile(name, ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        }
        return f;
    }

    static View rowView(RecyclerView rv, int position, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView.findViewById(id);
    }

    static int findRow(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (find(rv.getChildAt(i), text) != null) {
                return rv.getChildAdapterPosition(rv.getChildAt(i));
            }
        }
        return -1;
    }

    /** Taps the shown text, as a tap reaches the nearest view that listens for it. */
    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static boolean shown(View root, String text) {
        return find(root, text) != null;
    }

    /** The shown TextView whose text is the given one. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView t = find(group.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static List<String> texts(View root) {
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
}
