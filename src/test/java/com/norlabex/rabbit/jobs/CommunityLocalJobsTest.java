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
@org.robolectric.annotation.Config(qualifiers = "w411dp-h1800dp")
public class CommunityLocalJobsTest extends AppTestBase {

    @org.junit.Before
    public void log() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // ButterKnife's click debounce is re-armed by a post that a test's end drops with its looper
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void j85_communityFeedAndJobPosts() {
        signIn("13800000001");
        Activity a = Robolectric.buildActivity(CommunityActivity.class, new Intent()).setup().get();
        View root = a.getWindow().getDecorView();
        try {
            waitFor("posts", () -> shown(root, "We opened our noodle shop today!") && shown(root, "Sold 200 bowls on Saturday"));
        } catch (AssertionError e) {
            System.out.println("DEBUG texts " + texts(root) + " rv=" + ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount()
                + " h=" + a.findViewById(R.id.rv).getHeight());
            throw e;
        }
        waitFor("topics", () -> shown(root, "Daily sales"));
        click(root, "Daily sales");
        waitFor("one topic", () -> !shown(root, "We opened our noodle shop today!"));
        assertTrue(shown(root, "Sold 200 bowls on Saturday"));

        // like the post shown (post 2) from the feed
        RecyclerView rv = a.findViewById(R.id.rv);
        tap(rowView(rv, 0, R.id.ll_dianzan));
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
        tap(jobs.findViewHolderForAdapterPosition(0).itemView);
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

        tap(d.findViewById(R.id.ll_dianzan));
        waitFor("liked", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(marked("2", "1", "post"));

        idle(1600);
        tap(d.findViewById(R.id.ll_pinglun));
        View pop = latestPopup();
        ((EditText) pop.findViewById(R.id.ed_concent)).setText("Well done");
        tap(pop.findViewById(R.id.img));
        waitFor("commented", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(store().find("comments", "content", "Well done"));
        waitFor("new comment shown", () -> shown(root, "Well done"));

        tap(d.findViewById(R.id.img));
        waitFor("followed", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(marked("2", "1", "user"));
    }

    @Test
    public void j87_publishPostWithTopicsAndPictures() throws Exception {
        signIn("13800000003");
        Activity p = Robolectric.buildActivity(PublishTieActivity.class, new Intent()).setup().get();
        tap(p.findViewById(R.id.publishBtn));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_feedback)).setText("Our new menu is out");
        System.out.println("DEBUG feedback=" + ((EditText) p.findViewById(R.id.et_feedback)).getText());
        idle(1600);
        tap(p.findViewById(R.id.publishBtn));
        assertEquals("请选择话题", ShadowToast.getTextOfLatestToast());

        idle(1600);
        tap(p.findViewById(R.id.topicRl));
        Intent toTopics = shadowOf(p).getNextStartedActivity();
        assertEquals(ChooseTopicActivity.class.getName(), toTopics.getComponent().getClassName());
        Activity t = Robolectric.buildActivity(ChooseTopicActivity.class, toTopics).setup().get();
        View troot = t.getWindow().getDecorView();
        waitFor("topics", () -> shown(troot, "#Hiring"));
        RecyclerView topics = t.findViewById(R.id.contentRlv);
        tap(topics.findViewHolderForAdapterPosition(0).itemView);
        tap(topics.findViewHolderForAdapterPosition(2).itemView);
        tap(topics.findViewHolderForAdapterPosition(3).itemView);
        assertEquals("您最多可选择两个话题", ShadowToast.getTextOfLatestToast());
        tap(t.findViewById(R.id.nextTV));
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
        idle(1600);
        tap(p.findViewById(R.id.publishBtn));
        waitFor("published", p::isFinishing);
        JsonObject post = store().find("posts", "content", "Our new menu is out");
        assertEquals("1,3", Store.text(post.get("cate_id")));
        assertEquals(2, post.getAsJsonArray("url").size());
        assertEquals("3", Store.text(post.get("user_id")));
    }

    @Test
    public void j91_findJobApplyMapAndMyApplications() {
        signIn("13800000002");
        Activity d = jobDetail(1);
        View root = d.getWindow().getDecorView();
        assertTrue(shown(root, "6000-8000") && shown(root, "Noodle House") && shown(root, "已缴纳1000元担保金"));
        tap(d.findViewById(R.id.inviteJob));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.confirmBtn));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.nameEt)).setText("Li Lei");
        ((EditText) dialog.findViewById(R.id.mobileEt)).setText("1380000");
        tap(dialog.findViewById(R.id.confirmBtn));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.mobileEt)).setText("13800000002");
        tap(dialog.findViewById(R.id.confirmBtn));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        tap(dialog.findViewById(R.id.sex_man));
        tap(dialog.findViewById(R.id.confirmBtn));
        waitFor("applied", () -> "已申请".equals(((TextView) d.findViewById(R.id.inviteJob)).getText().toString()));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject apply = store().find("jobApplies", "name", "Li Lei");
        assertEquals("1", Store.text(apply.get("id_job")));
        assertEquals("13800000002", Store.text(apply.get("phone")));

        // its place on the map: the marker's window opens the map screen
        click(d.findViewById(R.id.mapView), "Beijing");
        Intent map = shadowOf(d).getNextStartedActivity();
        assertEquals(com.norlabex.rabbit.ui.activity.MapViewActivity.class.getName(), map.getComponent().getClassName());
        Activity m = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.MapViewActivity.class, map).setup().get();
        assertTrue(shown(m.getWindow().getDecorView(), "Beijing"));

        // a second application, then both in "my applications"
        Activity d2 = jobDetail(4);
        tap(d2.findViewById(R.id.inviteJob));
        android.app.Dialog dialog2 = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog2.findViewById(R.id.nameEt)).setText("Li Lei");
        ((EditText) dialog2.findViewById(R.id.mobileEt)).setText("13800000002");
        tap(dialog2.findViewById(R.id.sex_woman));
        tap(dialog2.findViewById(R.id.confirmBtn));
        waitFor("second apply", () -> store().list("jobApplies").size() == 2);
        Activity mine = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.MyJobListActivity.class, new Intent()).setup().get();
        waitFor("my applications", () -> shown(mine.getWindow().getDecorView(), "Cook")
                && shown(mine.getWindow().getDecorView(), "Delivery rider"));
    }

    private Activity jobDetail(int id) {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), JobDetailActivity.class).putExtra("id", id);
        Activity d = Robolectric.buildActivity(JobDetailActivity.class, i).setup().get();
        String title = Store.text(store().find("jobs", "id", String.valueOf(id)).get("title"));
        waitFor("job " + id, () -> shown(d.getWindow().getDecorView(), title));
        idle(300);
        return d;
    }

    @Test
    public void j96_webPageWithItsBridges() {
        String url = System.getProperty("rabbit.host") + "files/help.html";
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        com.norlabex.rabbit.ui.activity.WebViewActivity.showH5(app, url);
        Intent open = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity w = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.WebViewActivity.class, open).setup().get();
        idle(300);
        android.webkit.WebView web = w.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(shown(w.getWindow().getDecorView(), "详情"));

        // a link to another page loads in place; a tel link dials; a tapped image opens full screen
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, url + "?page=2");
        assertEquals(url + "?page=2", shadowOf(web).getLastLoadedUrl());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        client.shouldOverrideUrlLoading(web, "tel://4000001234");
        Intent call = shadowOf(w).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("4000001234", call.getData().toString());
        Object bridge = shadowOf(web).getJavascriptInterface("imagelistener");
        ((com.norlabex.rabbit.utils.MJavascriptInterface) bridge).openImage(url + "a.png");
        Intent photo = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.norlabex.rabbit.ui.activity.PhotoShowActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(url + "a.png", photo.getStringExtra("url"));

        tap(w.findViewById(R.id.backTV));
        assertTrue(w.isFinishing());
    }

    @Test
    public void j97_viewPicturesAndMediaFullScreen() {
        // a post with two pictures: its grid opens the pager at the picture tapped
        JsonObject second = new JsonObject();
        second.addProperty("type", 1);
        second.addProperty("urls", System.getProperty("rabbit.host") + "files/img/post2.png");
        second.addProperty("thumb_img", System.getProperty("rabbit.host") + "files/img/post2.png");
        store().find("posts", "id", "1").getAsJsonArray("url").add(second);
        HotTalkInfo post = firstPost(a -> { });
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DiscussionDetailsActivity.class)
                .putExtra("newShopBean", post).putExtra("shoptype", "1").putExtra("fig", "");
        Activity d = Robolectric.buildActivity(DiscussionDetailsActivity.class, intent).setup().get();
        idle(300);
        System.out.println("DEBUG urls " + post.getUrl().size() + " " + post.getContent());
        RecyclerView grid = d.findViewById(R.id.lv);
        assertEquals(2, grid.getAdapter().getItemCount());
        tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.projectIv));
        Intent pager = shadowOf(d).getNextStartedActivity();
        Activity v = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.ViewPagerImageActivity.class, pager).setup().get();
        TextView num = v.findViewById(R.id.photos_num);
        assertEquals("2/2", num.getText().toString());
        ((android.support.v4.view.ViewPager) v.findViewById(R.id.img_viewpager)).setCurrentItem(0);
        idle(300);
        assertEquals("1/2", num.getText().toString());

        // one picture: PhotoShowActivity shows it
        String url = System.getProperty("rabbit.host") + "files/img/post3.png";
        com.norlabex.rabbit.ui.activity.PhotoShowActivity.startPhotoShowActivity(org.robolectric.RuntimeEnvironment.getApplication(), url);
        Intent show = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity p = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.PhotoShowActivity.class, show).setup().get();
        idle(300);
        assertNotNull(((android.support.v4.app.FragmentActivity) p).getSupportFragmentManager().findFragmentById(R.id.photoContainer));

        // a video plays in VideoPlayActivity
        String video = System.getProperty("rabbit.host") + "files/video/mov1.mp4";
        com.norlabex.rabbit.ui.activity.VideoPlayActivity.startVideoPlayActivity(p, video);
        Intent play = shadowOf(p).getNextStartedActivity();
        Activity vp = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.VideoPlayActivity.class, play).setup().get();
        assertEquals(video, shadowOf((android.widget.VideoView) vp.findViewById(R.id.videoView)).getVideoPath());
    }

    @Test
    public void j98_pickPlaceOnTheMap() {
        signIn("13800000001");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity p = Robolectric.buildActivity(PublishTieActivity.class, new Intent()).setup().get();
        tap(p.findViewById(R.id.addressRl));
        Intent pick = shadowOf(p).getNextStartedActivity();
        Activity c = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.ChooseAddressActivity.class, pick).setup().get();
        android.widget.ListView list = c.findViewById(R.id.lv_location_nearby);
        waitFor("places", () -> list.getAdapter().getCount() == 3);
        ((EditText) c.findViewById(R.id.ed_address)).setText("nowhere");
        assertEquals(View.VISIBLE, c.findViewById(R.id.emptyRl).getVisibility());
        ((EditText) c.findViewById(R.id.ed_address)).setText("");
        String place = (String) list.getAdapter().getItem(1);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(c.isFinishing());
        shadowOf(p).receiveResult(pick, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals(place, ((TextView) p.findViewById(R.id.address)).getText().toString());

        // the place goes out with the post
        ((EditText) p.findViewById(R.id.et_feedback)).setText("Here we are");
        tap(p.findViewById(R.id.topicRl));
        Intent toTopics = shadowOf(p).getNextStartedActivity();
        Intent chosen = new Intent().putExtra("data", new ArrayList<>(java.util.Collections.singletonList(
                new com.norlabex.rabbit.model.RecevierBean(null, "Hiring", 3))));
        shadowOf(p).receiveResult(toTopics, 2, chosen);
        tap(p.findViewById(R.id.publishBtn));
        waitFor("published", p::isFinishing);
        assertEquals(place, Store.text(store().find("posts", "content", "Here we are").get("address")));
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
        tap(rowView(rv, findRow(rv, "We opened our noodle shop today!"), R.id.rl1));
        Intent open = shadowOf(a).getNextStartedActivity();
        return (HotTalkInfo) open.getSerializableExtra("newShopBean");
    }

    private static View latestPopup() {
        android.widget.PopupWindow w = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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
        tap(v);
    }

    /** A tap as the user gives it, 1.5 s after the last (the app drops quicker taps on a view). */
    static void tap(View v) {
        idle(300);
        try {
            java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object li = info.get(v);
            if (li != null) {
                java.lang.reflect.Field f = li.getClass().getDeclaredField("mOnClickListener");
                f.setAccessible(true);
                Object l = f.get(li);
                if (l != null && l.getClass().getSimpleName().equals("ProxyOnclickListener")) {
                    java.lang.reflect.Field last = l.getClass().getDeclaredField("lastClickTime");
                    last.setAccessible(true);
                    last.setLong(l, 0);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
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
