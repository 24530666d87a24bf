/*
 * Exercises the main screen and the screens it opens under Robolectric, against the test backend
 * reached through store() and handlers(). Each test seeds or edits store collections, builds an
 * activity, acts on its views, and then asserts on the activity it starts, the toast it shows or
 * what the store holds afterward. The static helpers near the end are shared. home() builds
 * MainActivity and waits for its home data. page, fragment and tab find a hosted fragment. click
 * taps and idles, and started takes the next started intent and reduces it to a simple class name.
 * Several tests that change shared store data restore it in a finally block or at their end,
 * because later tests read the same collections.
 */
package com.norlabex.rabbit.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.backend.Store;
import com.norlabex.rabbit.network.Session;
import com.hyphenate.chat.ChatClient;
import com.norlabex.rabbit.entity.MainActivity1;
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.ui.activity.ChatActivity;
import com.norlabex.rabbit.ui.activity.ChoicenessActivity;
import com.norlabex.rabbit.ui.activity.MainActivity;
import com.norlabex.rabbit.ui.activity.MyFanacingActivity;
import com.norlabex.rabbit.ui.activity.PrivateActivity;
import com.norlabex.rabbit.ui.activity.StytemMessageActivity;
import com.norlabex.rabbit.ui.activity.VideoDetailActivity;
import com.norlabex.rabbit.views.ProjectSpeedDialog;
import com.norlabex.rabbit.views.UpdateDialog;
import com.norlabex.rabbit.ui.activity.ProjectMessageActivity;
import com.norlabex.rabbit.ui.fragment.ShopFragment;
import org.greenrobot.eventbus.EventBus;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.ui.fragment.MainFragment;
import com.norlabex.rabbit.ui.fragment.MessageFragment;
import com.norlabex.rabbit.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16-J25: home, its title bar and workbench, the mine tab, messages and the assistant. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Checks the home page against the seeded collections. It then checks that a second
     * MainActivity, started with no active network, rebuilds the page from what the first start
     * cached.
     */
    @Test
    public void j16_browseHomePage() {
        // The controller is kept, not only the activity, so that the lifecycle can be driven with
        // pause().resume() further down.
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();
        // page returns the root view of the first hosted fragment of that class, so every lookup
        // below stays inside the home page.
        View page = page(main, MainFragment.class);
        // the four feature cards, the three hot videos, the service grid and the top shortcuts
        assertTrue(shows(page, name("homeServices", 0, "title")));
        assertTrue(shows(page, name("homeServices", 3, "digest")));
        assertEquals("Opening day 1", text(page, R.id.tv_title1));
        assertEquals("Logo makeover 3", text(page, R.id.tv_title3));
        // count casts the view to a RecyclerView and returns its adapter's item count, so this
        // expects five services and five shortcuts.
        assertEquals(5, count(page, R.id.recycle_service));
        assertEquals(5, count(page, R.id.topActivity));
        // In the first shortcut cell the label must sit under the icon: the text's top may not be
        // above the image's bottom.
        View cell = ((ViewGroup) view(page, R.id.topActivity)).getChildAt(0);
        assertTrue(cell.findViewById(R.id.text).getTop() >= cell.findViewById(R.id.image).getBottom());
        assertEquals(3, count(page, R.id.recycle_activity));
        // The content pager is expected to hold six pages.
        assertEquals(6, ((android.support.v4.view.ViewPager) page.findViewById(R.id.contentViewPager)).getAdapter().getCount());
        // the service city the backend names first becomes the default and shows top-left
        controller.pause().resume();
        // The check is a lambda so it can be evaluated again after the backend replies, not only
        // once now.
        waitFor("city", () -> text(page, R.id.backTV).equals(name("cities", 0, "name")));
        // no project in progress for a visitor: no project dialog
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof ProjectSpeedDialog));
        // offline, the next start fills the page from what this one cached
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The new activity reuses main's intent so it starts the same way. Its page is looked up
        // on offline, because page still belongs to the first instance.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        assertEquals("Logo makeover 3", text(page(offline, MainFragment.class), R.id.tv_title3));
        // The provider-service adapter is a private field read by reflection; after the offline
        // start it is expected to hold four items.
        assertEquals(4, ((RecyclerView.Adapter) field(fragment(offline, MainFragment.class), "mProviderServiceAdapter")).getItemCount());
    }

    /**
     * Follows the home shortcuts, an activity card, a banner and a marketing module. It also
     * checks what happens when a module entry lacks its target, and how the points shortcut
     * changes once signed in.
     */
    @Test
    public void j17_followHomePromotionOrShortcut() {
        MainActivity main = home().get();
        View page = page(main, MainFragment.class);
        // top shortcuts: discounts opens at once, points asks a visitor to sign in first
        clickRow(view(page, R.id.topActivity), 0, 0);
        // started consumes the next started intent, so each call checks only what the click just
        // before it opened.
        assertEquals("AdiscountActivity", started(main));
        clickRow(view(page, R.id.topActivity), 1, 0);
        assertEquals("LoginActivity", started(main));
        // an activity card opens its section with the card
        clickRow(view(page, R.id.recycle_activity), 1, 0);
        // The card's intent is taken directly because its extras are checked as well as its
        // target.
        Intent card = shadowOf(main).getNextStartedActivity();
        // The regex drops everything up to the last dot, so the compare is on the simple class
        // name whatever package prefix getShortClassName keeps.
        assertEquals("FurnitureActivity", card.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The card passes its category as a serializable RequirementCate under "type"; the second
        // card is expected to be the furniture one.
        assertEquals("Custom furniture", ((RequirementCate) card.getSerializableExtra("type")).getName());
        // a banner shows its picture
        ViewGroup banner = view(page, R.id.banner);
        // The banner is laid out first so that its picture view can be found and clicked.
        layout(banner);
        View picture = banner.findViewById(R.id.bannerIv);
        picture.performClick();
        Intent photo = shadowOf(main).getNextStartedActivity();
        assertEquals("PhotoShowActivity", photo.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Only the path is compared, since the URL's prefix comes from the backend's base address.
        assertTrue(photo.getStringExtra("url").endsWith("files/img/banner1.png"));
        // a marketing module opens the goods it names
        RecyclerView modules = view(page, R.id.fragment_main_marketing_rv);
        assertEquals(2, modules.getAdapter().getItemCount());
        layout(modules);
        // The first module is a single-picture one, so its four-picture layout is gone.
        assertEquals(View.GONE, modules.getLayoutManager().findViewByPosition(0).findViewById(R.id.marketing_four_model_layout).getVisibility());
        click(modules.getLayoutManager().findViewByPosition(0), R.id.marketing_single_model_iv);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals("GoodsDetailActivity", goods.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The default of 0 makes a missing "id" extra fail the compare with 1.
        assertEquals(1, goods.getIntExtra("id", 0));
        // a module entry the backend sends without its target says so
        store().list("marketingModules").get(0).getAsJsonArray("info").get(0).getAsJsonObject().remove("url");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) view(page, R.id.mallSRL)).autoRefresh();
        idle(500);
        layout(modules);
        click(modules.getLayoutManager().findViewByPosition(0), R.id.marketing_single_model_iv);
        assertEquals("id 不能为空", ShadowToast.getTextOfLatestToast());
        // signed in, the points shortcut opens the points page
        signIn("13800000001");
        clickRow(view(page, R.id.topActivity), 1, 0);
        assertEquals("AddIntegralActivity", started(main));
    }

    /**
     * The first, second and fourth feature cards and the "more" link each open their section. The
     * second hot video opens the player.
     */
    @Test
    public void j18_openFeaturedSectionOrHotVideo() {
        MainActivity main = home().get();
        View page = page(main, MainFragment.class);
        click(page, R.id.fistLl);
        assertEquals("RabbitBarActivity2", started(main));
        click(page, R.id.scendLl);
        assertEquals("CommunityActivity", started(main));
        click(page, R.id.fourLl);
        assertEquals("ChoicenessActivity", started(main));
        click(page, R.id.moreTv);
        assertEquals("AllVideosActivity", started(main));
        // the second hot video opens its group's list at that same video
        click(page, R.id.videoView2);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals("VideoDetailActivity", video.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The "list" extra carries the video's group id as a string; the second seeded movie is in
        // group 2.
        assertEquals("2", video.getStringExtra("list"));
        // Building the player from that intent shows the same video, matched by its name in the
        // movies collection.
        Activity player = Robolectric.buildActivity(VideoDetailActivity.class, video).setup().get();
        waitShown(player.getWindow().getDecorView(), name("movies", 1, "name"));
    }

    /**
     * The search box opens for a visitor. City and customer service send a visitor to sign in,
     * then open their screens. Share shows the configured invitation page.
     */
    @Test
    public void j19_homeTitleBar() {
        MainActivity main = home().get();
        View page = page(main, MainFragment.class);
        click(page, R.id.ed_search);
        assertEquals("ServiceSearchActivity", started(main));
        // city and customer service need a login
        click(page, R.id.lineRls);
        assertEquals("LoginActivity", started(main));
        click(page, R.id.kefu);
        assertEquals("LoginActivity", started(main));
        signIn("13800000001");
        click(page, R.id.lineRls);
        assertEquals("SwitchCityActivity", started(main));
        click(page, R.id.kefu);
        // For a signed-in user, customer service opens MainActivity1, the assistant chat that j25
        // drives.
        assertEquals("MainActivity1", started(main));
        // share offers the invitation page the backend configures
        click(page, R.id.shareIv);
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareBottomDialog && share.isShowing());
        // The share dialog's private url field is read by reflection and compared with the base
        // config held by the session.
        assertEquals(Session.getSession().getBaseConfig().getIndex_share_url(), field(share, "url"));
        assertTrue(String.valueOf(field(share, "url")).endsWith("files/page/share.html"));
    }

    /**
     * Walks the workbench popup for a visitor, an uncertified user and a certified user. It then
     * checks the mine tab's business tools and a user who is not a provider.
     */
    @Test
    public void j20_workbenchAndBusinessTools() {
        MainActivity main = home().get();
        View page = page(main, MainFragment.class);
        // a visitor is sent to sign in
        click(page, R.id.image_manage_stytem);
        // The workbench is a PopupWindow held in a private field of the fragment, so its content
        // view is reached by reflection.
        View popup = ((PopupWindow) field(fragment(main, MainFragment.class), "mPopupWindow")).getContentView();
        // The popup must show the Chinese label and not the English one.
        assertTrue(holds(popup, "写日志") && !holds(popup, "write log"));
        // tap followed by idle is what click does, used here because the view is already in hand
        // rather than looked up by id under a root.
        tap(popup.findViewById(R.id.tv_writeLog));
        idle(200);
        assertEquals("LoginActivity", started(main));
        // The popup is closed before signing in so that the next click on the workbench button
        // opens it fresh.
        tap(popup.findViewById(R.id.closeIv));
        idle(200);
        // an uncertified user is asked to certify first
        signIn("13800000002");
        click(page, R.id.image_manage_stytem);
        View popup2 = ((PopupWindow) field(fragment(main, MainFragment.class), "mPopupWindow")).getContentView();
        waitFor("task dot", () -> popup2.findViewById(R.id.dot_task).getVisibility() == View.VISIBLE);
        tap(popup2.findViewById(R.id.tv_duty));
        idle(200);
        android.app.Dialog prove = ShadowDialog.getLatestDialog();
        // text(view, "") gives the empty string when the view is not a TextView, so a missing
        // text1 fails the compare instead of throwing.
        assertEquals("为了更好地为您提供企业服务，请您认证公司信息及姓名", text(prove.findViewById(R.id.text1), ""));
        tap(prove.findViewById(R.id.btn_look));
        idle(200);
        assertEquals("EnterpriseCertificationActivity", started(main));
        // the provider room needs only a login
        tap(popup2.findViewById(R.id.tv_provider_room));
        idle(200);
        assertEquals("ProviderActivity", started(main));
        // the same workbench from the mine tab, for a certified user
        signIn("13800000001");
        // Index 4 of tab's cell table is mineLl, so this shows the mine page.
        View mine = tab(main, 4, MineFragment.class);
        click(mine, R.id.ManagerSysLl);
        View popup3 = ((PopupWindow) field(fragment(main, MineFragment.class), "mPopupWindow")).getContentView();
        tap(popup3.findViewById(R.id.tv_writeLog));
        idle(200);
        assertEquals("WorkUpdateActivity", started(main));
        tap(popup3.findViewById(R.id.tv_phonebook));
        idle(200);
        assertEquals("MyBookActivity", started(main));
        // business tools on the mine tab
        click(mine, R.id.businessL);
        assertEquals("MyDemandActivity", started(main));
        click(mine, R.id.mineServiceRl);
        assertEquals("MyServiceActivity", started(main));
        // a user who is no provider cannot open the provider page
        signIn("13800000003");
        click(mine, R.id.mineInfoRl);
        android.app.Dialog notProvider = ShadowDialog.getLatestDialog();
        assertEquals("您尚未成为平台服务商，无法访问，您可以点击申请入驻成为平台服务商", text(notProvider.findViewById(R.id.text1), ""));
    }

    /**
     * Checks the mine tab for a visitor, then the profile, points, level, provider name and order
     * badges after sign-in, and the unread dot on the bottom bar.
     */
    @Test
    public void j21_accountSummaryOnMineTab() {
        MainActivity main = home().get();
        View mine = tab(main, 4, MineFragment.class);
        assertEquals("未登录", text(mine, R.id.nameTv));
        assertEquals("0", text(mine, R.id.pointsTv));
        // For a visitor the mine tab still shows its fixed Chinese entries and not the English
        // placeholder.
        assertTrue(shows(mine, "我的收藏") && shows(mine, "待发货") && !shows(mine, "mine jij"));
        // two unpaid goods orders of user 1 in the backend, and one to send
        for (int status : new int[]{1, 1, 2}) {
            JsonObject order = new JsonObject();
            order.addProperty("uid", "1");
            order.addProperty("status", status);
            store().insert("orders", order);
        }
        signIn("13800000001");
        // Switching to home and back to mine makes the mine page load again after the sign-in.
        tab(main, 0, MainFragment.class);
        tab(main, 4, MineFragment.class);
        // mine was captured before the switch; this relies on the tab switch keeping the same
        // fragment view.
        waitFor("profile", () -> text(mine, R.id.nameTv).equals("Rabbit Demo"));
        assertEquals("120", text(mine, R.id.pointsTv));
        assertEquals("v1", text(mine, R.id.vipnum));
        assertEquals("Demo Studio", text(mine, R.id.providerTv));
        waitFor("order badges", () -> "2".equals(text(mine, R.id.unPayDot)));
        assertEquals(View.VISIBLE, view(mine, R.id.unPayDot).getVisibility());
        assertEquals("1", text(mine, R.id.unSendDot));
        assertEquals(View.VISIBLE, view(mine, R.id.unSendDot).getVisibility());
        // An empty badge is INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, view(mine, R.id.unReceivedDot).getVisibility());
        // service orders of user 1: one to pay, one to review
        assertEquals("1", text(mine, R.id.unPayProDot));
        assertEquals("1", text(mine, R.id.CommentProDot));
        assertEquals(View.INVISIBLE, view(mine, R.id.doingProDot).getVisibility());
        // unread messages light the bottom bar's dot
        assertEquals(View.VISIBLE, view(main.findViewById(R.id.navigationBar), R.id.hintDot).getVisibility());
    }

    /**
     * A visitor may open settings and VIP, while delivery addresses need a sign-in. After sign-in,
     * each personal entry opens its screen and help opens a web page.
     */
    @Test
    public void j22_personalItemsOnMineTab() {
        MainActivity main = home().get();
        View mine = tab(main, 4, MineFragment.class);
        // a visitor may open settings and VIP, everything else asks to sign in
        click(mine, R.id.nextIV);
        assertEquals("SettingsActivity", started(main));
        click(mine, R.id.lookVipRl);
        assertEquals("MyVip", started(main));
        click(mine, R.id.deliveryLl);
        assertEquals("LoginActivity", started(main));
        signIn("13800000001");
        click(mine, R.id.deliveryLl);
        assertEquals("AddressListActivity", started(main));
        click(mine, R.id.discountRl);
        assertEquals("DiscountActivity", started(main));
        click(mine, R.id.pointsLl);
        assertEquals("MyPointsActivity", started(main));
        click(mine, R.id.focustLl);
        assertEquals("MyFocusActivity", started(main));
        click(mine, R.id.collectLl);
        assertEquals("MyShopActivity", started(main));
        click(mine, R.id.headerIv);
        assertEquals("UserInfoActivity", started(main));
        click(mine, R.id.feedBackRl);
        assertEquals("FeedBackActivity", started(main));
        click(mine, R.id.helpRl);
        // The help intent is kept so that its URL extra can be checked.
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals("ShopWebViewActivity", help.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Only the path of the help page is compared, since the prefix is the backend's base
        // address.
        assertTrue(help.getStringExtra("url").endsWith("files/page/help.html"));
    }

    /**
     * Inserts one system notice (type 3) for uid 1 before home is built, so the first load of the
     * messages tab sees it.
     */
    @Test
    public void j23_messagesByCategory() {
        JsonObject second = new JsonObject();
        second.addProperty("type", 3);
        second.addProperty("uid", "1");
        second.addProperty("content", "Your shop passed the review");
        second.addProperty("created_at", "2026-02-01 10:00:00");
        second.addProperty("is_read", 0);
        second.addProperty("location_type", 0);
        second.addProperty("data", "");
        store().insert("messages", second);
        signIn("13800000001");
        MainActivity main = home().get();
        View messages = tab(main, 3, MessageFragment.class);
        // Opening the messages tab is expected to set the session's clicked-message flag.
        assertTrue(Session.getSession().isClickMessage());
        // one row per category, with its latest notice and an unread dot
        ViewGroup rows = view(messages, R.id.messageLl);
        // Seven category rows, in the same order as the inboxes array below.
        assertEquals(7, rows.getChildCount());
        View system = rows.getChildAt(1);
        assertEquals("系统消息", text(system, R.id.typeTV));
        waitFor("latest notice", () -> text(system, R.id.contentTv).equals("Your shop passed the review"));
        assertEquals(View.VISIBLE, view(system, R.id.dot).getVisibility());
        // each row opens its category's inbox
        String[] inboxes = {"ShopMessageActivity", "StytemMessageActivity", "JiedanMessageActivity", "ChangeMessageActivity",
                "TaskMessageActivity", "ProviderMessageActivity", "ProjectMessageActivity"};
        // Index 1, the system row, is skipped here and opened afterwards, so that its intent is
        // still available to build the inbox.
        for (int i = 0; i < inboxes.length; i++) {
            if (i == 1) {
                continue;
            }
            click(rows.getChildAt(i), R.id.layout_left);
            assertEquals(inboxes[i], started(main));
        }
        // the system row opens the system inbox, which lists both notices
        click(system, R.id.layout_left);
        Intent inboxIntent = shadowOf(main).getNextStartedActivity();
        assertEquals("StytemMessageActivity", inboxIntent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        Activity inbox = Robolectric.buildActivity(StytemMessageActivity.class, inboxIntent).setup().get();
        RecyclerView list = view(inbox.getWindow().getDecorView(), R.id.messageRV);
        // The system inbox lists two notices: the one inserted above and one from the seeded data.
        waitFor("inbox", () -> list.getAdapter().getItemCount() == 2);
        // reading one marks it read in the backend
        assertEquals(2, unread(3));
        // Opening the first row is expected to mark it read in the store, which leaves one unread.
        clickRow(list, 0, R.id.layout_left);
        waitFor("read", () -> unread(3) == 1);
        // mark all read from the top-right menu
        click(inbox.getWindow().getDecorView(), R.id.SenextTV);
        // The top-right menu is a PopupWindow in the private field noteDialog, reached by
        // reflection.
        View menu = ((PopupWindow) field(inbox, "noteDialog")).getContentView();
        assertTrue(holds(menu, "全部已读"));
        tap(menu.findViewById(R.id.overlookMessage));
        idle(200);
        // Marking all as read asks for confirmation; the confirm button is in the latest dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        idle(200);
        waitFor("all read", () -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, unread(3));
        // back on the tab, the system row has no dot any more
        tab(main, 0, MainFragment.class);
        tab(main, 3, MessageFragment.class);
        waitFor("dot cleared", () -> view(system, R.id.dot).getVisibility() != View.VISIBLE);
        // Row 0 keeps its dot, since only the system category was read.
        assertEquals(View.VISIBLE, view(rows.getChildAt(0), R.id.dot).getVisibility());
    }

    /**
     * Sends two private notes, then lists them under the mine tab.
     */
    @Test
    public void j24_privateMessages() {
        // Each pass builds a fresh PrivateActivity, because a successful send finishes the screen.
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateActivity.class).putExtra("name", "Blue Kitchen");
        for (String content : new String[]{"Do you deliver on Sundays?", "Please call me back"}) {
            PrivateActivity write = Robolectric.buildActivity(PrivateActivity.class, intent).setup().get();
            assertEquals("Blue Kitchen", text(write.getWindow().getDecorView(), R.id.name));
            assertTrue(shows(write.getWindow().getDecorView(), "发送"));
            click(write.getWindow().getDecorView(), R.id.publishBtn);
            // Empty content is refused with a toast and nothing is sent.
            assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
            ((EditText) write.findViewById(R.id.contentEt)).setText(content);
            click(write.getWindow().getDecorView(), R.id.publishBtn);
            // The finishing screen is the sign that the note was accepted.
            waitFor("sent", write::isFinishing);
        }
        // The notes collection is expected to hold exactly these two, so it must start empty.
        assertEquals(2, store().list("notes").size());
        JsonObject note = store().find("notes", "content", "Do you deliver on Sundays?");
        // Store.text renders a JSON element as a string, so the type and mobile fields are
        // compared as text whatever their JSON type.
        assertEquals("17", Store.text(note.get("type")));
        assertEquals("13800000001", Store.text(note.get("mobile")));
        // my messages, from the mine tab
        MainActivity main = home().get();
        View mine = tab(main, 4, MineFragment.class);
        // The mine entry opens MyFanacingActivity; it is built from the captured intent to read
        // its list.
        click(mine, R.id.mineJijLl);
        Intent mineIntent = shadowOf(main).getNextStartedActivity();
        Activity notes = Robolectric.buildActivity(MyFanacingActivity.class, mineIntent).setup().get();
        RecyclerView list = view(notes.getWindow().getDecorView(), R.id.contentRlv);
        waitFor("my messages", () -> list.getAdapter().getItemCount() == 2);
        // Laying the list out creates its rows so that shows can find the second note's text.
        layout(list);
        assertTrue(shows(list, "Please call me back"));
    }

    /**
     * Drives the assistant chat through its suggestions, a numbered answer, an empty input and a
     * free question. It then hands over to the live agent once a chat account is logged in.
     */
    @Test
    public void j25_assistantChatAndLiveAgent() {
        signIn("13800000001");
        MainActivity main = home().get();
        click(page(main, MainFragment.class), R.id.kefu);
        Intent intent = shadowOf(main).getNextStartedActivity();
        MainActivity1 chat = Robolectric.buildActivity(MainActivity1.class, intent).setup().get();
        RecyclerView list = view(chat.getWindow().getDecorView(), R.id.msg_recycler_view1);
        // The chat opens with two rows holding the suggested questions.
        waitFor("suggestions", () -> list.getAdapter().getItemCount() == 2);
        layout(list);
        // The suggestion text must match exactly, including the line breaks before each numbered
        // question.
        assertTrue(shows(list, "猜你想问: \n1:How do I publish a demand?\n2:How do I become a provider?\n3:How do refunds work?"));
        assertTrue(shows(chat.getWindow().getDecorView(), "发送"));
        // Sending with empty input is refused with a toast and adds no row.
        tap(chat.findViewById(R.id.send));
        idle(200);
        assertEquals("请输入有效数字", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.input_text)).setText("2");
        tap(chat.findViewById(R.id.send));
        idle(200);
        // Each exchange adds two rows, the question and the answer, so the count goes from 2 to 4
        // and then to 6.
        waitFor("answer", () -> list.getAdapter().getItemCount() == 4);
        layout(list);
        assertTrue(shows(list, "Mine > Apply as provider."));
        // a question not on the list still gets an answer
        ((EditText) chat.findViewById(R.id.input_text)).setText("Do you work on Sundays?");
        tap(chat.findViewById(R.id.send));
        waitFor("fallback", () -> list.getAdapter().getItemCount() == 6);
        layout(list);
        assertTrue(shows(list, "没有找到答案，可点击右上角转人工客服"));
        // the live agent needs the chat account LoginActivity makes; without it, sign in again
        click(chat.getWindow().getDecorView(), R.id.nextIV);
        assertEquals("LoginActivity", started(chat));
        // The chat account is registered and logged in directly with null callbacks, which stands
        // in for what LoginActivity does.
        ChatClient.getInstance().register("13800000001", "123", null);
        ChatClient.getInstance().login("13800000001", "123", null);
        idle(200);
        // A new assistant instance is built from the same intent so that it sees the logged-in
        // chat account.
        MainActivity1 again = Robolectric.buildActivity(MainActivity1.class, intent).setup().get();
        click(again.getWindow().getDecorView(), R.id.nextIV);
        Intent live = shadowOf(again).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), live.getComponent().getClassName());
        // Handing over to the live agent also finishes the assistant.
        assertTrue(again.isFinishing());
        ChatActivity agent = Robolectric.buildActivity(ChatActivity.class, live).setup().get();
        // The live agent screen hosts its chat fragment in chatContainer.
        assertNotNull(agent.getSupportFragmentManager().findFragmentById(R.id.chatContainer));
    }

    /** MainActivity: publish is an action, "11" goes to the mall, and a newer version asks to update. */
    @Test
    public void mainTabsPublishMallAndUpdate() {
        // A higher version code with is_forced_up set makes the start show the update dialog, with
        // no close button.
        store().single("version").addProperty("version_code", "2");
        store().single("version").addProperty("is_forced_up", 1);
        MainActivity main = home().get();
        // a newer version on the backend: the update dialog, forced, so it cannot be closed
        android.app.Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateDialog && update.isShowing());
        assertEquals(View.GONE, update.findViewById(R.id.closeIv).getVisibility());
        assertTrue(holds(update.getWindow().getDecorView(), "立即更新"));
        // Confirming a forced update leaves the dialog showing.
        tap(update.findViewById(R.id.okBT1));
        idle(200);
        assertTrue(update.isShowing());
        // publish opens the demand form and leaves home showing
        tab(main, 2, MainFragment.class);
        assertEquals("PublishDemandActivity", started(main));
        assertTrue(fragment(main, MainFragment.class).isVisible());
        // "11" (posted before MainActivity is brought back from a coupon) shows the mall tab
        EventBus.getDefault().post("11");
        idle(300);
        assertTrue(fragment(main, ShopFragment.class).isVisible());
        View mall = page(main, ShopFragment.class);
        assertTrue(shows(mall, "搜索商品"));
        // the title bar with its title on top, the search box under it
        assertTrue(shows(mall, "商城") && view(mall, R.id.toolbar).getBottom() <= view(mall, R.id.searchRl).getTop());
        assertTrue(fragment(main, MainFragment.class).isHidden());
    }

    /** Inboxes: delete one, clear all, and targets that need a certified company. */
    @Test
    public void inboxDeleteClearAndCertification() {
        // Two project notices (type 8, location type 5, data "1") for uid 2; together with one
        // from the seeded data, the inbox shows three rows.
        for (int i = 0; i < 2; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("type", 8);
            m.addProperty("uid", "2");
            m.addProperty("content", "Project speed " + i);
            // The timestamps differ by a day so that the rows have a fixed order.
            m.addProperty("created_at", "2026-03-0" + (i + 1) + " 10:00:00");
            m.addProperty("is_read", 0);
            m.addProperty("location_type", 5);
            m.addProperty("data", "1");
            store().insert("messages", m);
        }
        signIn("13800000002");
        // The project inbox is built with no intent and lists the signed-in user's type-8 notices.
        Activity inbox = Robolectric.buildActivity(ProjectMessageActivity.class).setup().get();
        RecyclerView list = view(inbox.getWindow().getDecorView(), R.id.messageRV);
        waitFor("inbox", () -> list.getAdapter().getItemCount() == 3);
        // a project notice needs a certified company
        clickRow(list, 0, R.id.layout_left);
        assertEquals("为了更好地为您提供企业服务，请您认证公司信息及姓名",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.text1), ""));
        // delete one
        long before = store().list("messages").size();
        // The delete button of row 1 is clicked, not its body.
        clickRow(list, 1, R.id.delete);
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 1, store().list("messages").size());
        waitFor("list", () -> list.getAdapter().getItemCount() == 2);
        // clear all of this type
        click(inbox.getWindow().getDecorView(), R.id.SenextTV);
        View menu = ((PopupWindow) field(inbox, "noteDialog")).getContentView();
        tap(menu.findViewById(R.id.clearMessage));
        idle(200);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        idle(200);
        waitFor("cleared", () -> list.getAdapter().getItemCount() == 0);
        // After the clear, no type-8 message remains anywhere in the store.
        assertEquals(0, store().list("messages").stream().filter(m -> "8".equals(Store.text(m.get("type")))).count());
        assertEquals(View.VISIBLE, view(inbox.getWindow().getDecorView(), R.id.emptyRl).getVisibility());
        // The seeded system notices are untouched, so clearing acts only on this inbox's type.
        assertTrue(store().find("messages", "type", 3) != null);
    }

    /** Deleting a notice after loading a second page shows the first page again, no row twice. */
    @Test
    public void inboxDeleteAfterLoadMore() {
        // Twelve project notices for uid 3 fill more than one page: ten on the first, the rest
        // after a load-more.
        for (int i = 0; i < 12; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("type", 8);
            m.addProperty("uid", "3");
            m.addProperty("content", "Milestone " + i);
            m.addProperty("created_at", "2026-04-01 10:00:00");
            m.addProperty("is_read", 0);
            m.addProperty("location_type", 5);
            m.addProperty("data", "1");
            store().insert("messages", m);
        }
        signIn("13800000003");
        Activity inbox = Robolectric.buildActivity(ProjectMessageActivity.class).setup().get();
        RecyclerView list = view(inbox.getWindow().getDecorView(), R.id.messageRV);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) view(inbox.getWindow().getDecorView(), R.id.messageSRL)).autoLoadMore();
        waitFor("second page", () -> list.getAdapter().getItemCount() > 10);
        clickRow(list, 0, R.id.delete);
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a delete the list shows only the first page again, so ten rows, not the earlier
        // pages with a row missing or a row repeated.
        waitFor("first page again", () -> list.getAdapter().getItemCount() == 10);
        // The extra idle catches a late page that would push the count above ten.
        idle(300);
        assertEquals(10, list.getAdapter().getItemCount());
        // the type-8 notices are counted by inboxDeleteClearAndCertification
        store().list("messages").removeIf(m -> "3".equals(Store.text(m.get("uid"))) && "8".equals(Store.text(m.get("type"))));
    }

    /** With no network the home page's share button leaves the home page up. */
    @Test
    public void homeShareOfflineStaysUp() {
        // The block runs inside AccountJobsTest.offline, so both the start and the share click
        // happen with no network.
        AccountJobsTest.offline(() -> {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            idle(500);
            click(page(main, MainFragment.class), R.id.shareIv);
            // The share click must not close the home screen.
            assertTrue(!main.isFinishing());
        });
    }

    // ---- helpers ----

    /** MainActivity as GuideActivity starts it, with the home page loaded. */
    static ActivityController<MainActivity> home() {
        // A plain intent with no extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        // Waits for both the fourth service title and a non-empty third hot-video title, so the
        // service list and the hot videos are on screen before a test begins.
        waitFor("home", () -> shows(main.getWindow().getDecorView(), name("homeServices", 3, "title"))
                && !text(main.findViewById(R.id.tv_title3), "").isEmpty());
        // The controller is returned so that callers can still drive the lifecycle.
        return controller;
    }

    static View page(MainActivity main, Class<? extends Fragment> cls) {
        // cls.isInstance also matches subclasses, and the first match in the fragment manager's
        // list wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        // Throwing AssertionError fails the calling test with the missing page's name.
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /**
     * Same lookup as page, but gives the fragment itself for visibility checks and reflection on
     * its fields.
     */
    static Fragment fragment(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** Taps the bottom bar's tab and returns the page it shows. */
    static View tab(MainActivity main, int index, Class<? extends Fragment> cls) {
        // Cell order: 0 home, 1 mall, 2 publish, 3 messages, 4 mine. cls must name the fragment
        // that is showing after the tap, which for publish is home.
        int[] cells = {R.id.mainLl, R.id.shopLl, R.id.tv_publish, R.id.messageLl, R.id.mineLl};
        View bar = main.findViewById(R.id.navigationBar);
        tap(bar.findViewById(cells[index]));
        idle(200);
        idle(100);
        return page(main, cls);
    }

    /**
     * Clicks as the user does. ButterKnife's debounce needs the looper to run between clicks, and
     * FRApplication drops a second click on the same view within 1.5 s of wall time.
     */
    static void click(View root, int id) {
        // view finds the id under root; the idle after the tap lets the click's work run before
        // the caller checks anything.
        tap(view(root, id));
        idle(200);
    }

    static long unread(int type) {
        // The type and is_read fields are compared as text, so a number or a string stored in
        // either field both match.
        return store().list("messages").stream().filter(m -> Store.text(m.get("type")).equals(String.valueOf(type))
                && "0".equals(Store.text(m.get("is_read")))).count();
    }

    static String name(String collection, int index, String field) {
        // Throws if the collection holds fewer than index + 1 items.
        return Store.text(store().list(collection).get(index).get(field));
    }

    static String text(View view, String fallback) {
        // instanceof is false for null, so a missing view also gives the fallback.
        return view instanceof TextView ? ((TextView) view).getText().toString() : fallback;
    }

    static int count(View root, int id) {
        // The view must be a RecyclerView with an adapter set, or this throws.
        RecyclerView list = view(root, id);
        return list.getAdapter().getItemCount();
    }

    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Fails with "nothing started" when the last click opened nothing.
        assertNotNull("nothing started", next);
        // Keeps only the part after the last dot, so callers compare simple class names.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Offline, the discovery page's special banners open nothing and leave the page up. */
    @Test
    public void discoveryBannersOfflineStayUp() {
        // With no network, tapping each special banner must start nothing and leave the discovery
        // page up.
        AccountJobsTest.offline(() -> {
            Activity choice = Robolectric.buildActivity(ChoicenessActivity.class).setup().get();
            idle(500);
            for (int id : new int[]{R.id.cardview2, R.id.rl_item, R.id.rl_item1}) {
                tap(choice.findViewById(id));
                idle(200);
            }
            // getNextStartedActivity gives null when none of the three taps started anything.
            assertNull(shadowOf(choice).getNextStartedActivity());
            assertTrue(!choice.isFinishing());
        });
    }

    /** Home left before the backend answers: the late replies touch none of its released views. */
    @Test
    public void homeLeftBeforeRepliesTouchesNoView() {
        // Clearing the log first keeps earlier tests' output out of the scan below.
        ShadowLog.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The store's monitor is held while the activity is created and destroyed. Any code that
        // synchronizes on the same store object must wait until the activity is gone, so its
        // replies arrive after destroy.
        synchronized (store()) {
            Robolectric.buildActivity(MainActivity.class, intent).setup().pause().stop().destroy();
        }
        // Lets the late replies run against the destroyed activity.
        idle(1500);
        // Any logged message containing NullPointerException fails the test, with its tag shown.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertTrue(item.tag + ": " + item.msg, !String.valueOf(item.msg).contains("NullPointerException"));
        }
    }

    /**
     * A private message whose photo cannot be uploaded, and one whose note the server fails, each
     * say so and close the upload progress; neither is sent and the screen stays.
     */
    @Test
    public void privateMessageFailedUploadOrSendEndsTheWait() throws Exception {
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateActivity.class).putExtra("name", "Blue Kitchen");
        // The note count is taken first; neither failed send may change it.
        int notes = store().list("notes").size();
        // the picked photo is gone from the phone before it is sent
        PrivateActivity write = Robolectric.buildActivity(PrivateActivity.class, intent).setup().get();
        ((EditText) write.findViewById(R.id.contentEt)).setText("Photo of the broken cup");
        // Deleting the picked file before sending makes the upload fail.
        assertTrue(pickPrivatePhoto(write).delete());
        click(write.getWindow().getDecorView(), R.id.publishBtn);
        waitFor("upload failure told", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failure must close the upload progress and keep the screen open.
        assertTrue(!com.norlabex.rabbit.utils.ProgressUtils.isShow());
        assertTrue(!write.isFinishing());
        // the photo goes up, but the server fails the note
        PrivateActivity again = Robolectric.buildActivity(PrivateActivity.class, intent).setup().get();
        ((EditText) again.findViewById(R.id.contentEt)).setText("Photo of the new cup");
        pickPrivatePhoto(again);
        // The route table is edited in place, so the real addNote handler is put back in finally
        // even when the wait fails.
        java.util.Map<String, com.norlabex.rabbit.backend.Routes.Handler> handlers = handlers();
        com.norlabex.rabbit.backend.Routes.Handler answer = handlers.get("u/addNote");
        handlers.put("u/addNote", req -> {
            throw new IllegalStateException("note refused");
        });
        try {
            click(again.getWindow().getDecorView(), R.id.publishBtn);
            waitFor("send failure told", () -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            handlers.put("u/addNote", answer);
        }
        assertTrue(!com.norlabex.rabbit.utils.ProgressUtils.isShow());
        assertTrue(!again.isFinishing());
        // Neither attempt added a note to the store.
        assertEquals(notes, store().list("notes").size());
    }

    /** Adds a new photo through the private message screen's picker; gives its file. */
    private static java.io.File pickPrivatePhoto(PrivateActivity write) throws Exception {
        // Row 0 of the picture list holds the add button, which starts the picker for a result.
        clickRow(write.findViewById(R.id.imageListRlv), 0, R.id.iv_add);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(write).getNextStartedActivityForResult();
        assertNotNull(picker);
        java.io.File photo = AccountJobsTest.photo();
        // The picker's result is delivered with the photo's file URI, as a gallery pick would
        // return it.
        shadowOf(write).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        idle(300);
        return photo;
    }

    /** A hot video of the fifth video category opens the player at that category's page. */
    @Test
    public void hotVideoOfTheFifthCategoryOpensItsPage() {
        // A fifth video category with id 5.
        JsonObject farming = new com.google.gson.Gson().fromJson("{id:5,name:'Farming',can_choose:1}", JsonObject.class);
        store().list("movieCates").add(farming);
        // The second movie, the second hot video, is moved into the new category.
        store().list("movies").get(1).addProperty("group_id", "5");
        try {
            MainActivity main = home().get();
            // The session's category list must reach five entries before the click, so that the
            // player can map group 5 to a page.
            waitFor("the video categories", () -> Session.getSession().getMoviCateList() != null
                    && Session.getSession().getMoviCateList().size() == 5);
            click(page(main, MainFragment.class), R.id.videoView2);
            Intent video = shadowOf(main).getNextStartedActivity();
            assertEquals("5", video.getStringExtra("list"));
            Activity player = Robolectric.buildActivity(VideoDetailActivity.class, video).setup().get();
            // Pager pages are zero-based, so the fifth category is page 4.
            assertEquals(4, ((android.support.v4.view.ViewPager) player.findViewById(R.id.contentVp)).getCurrentItem());
        } finally {
            // Puts the movie back in group 2 and removes the added category for later tests.
            store().list("movies").get(1).addProperty("group_id", "2");
            store().remove("movieCates", "id", 5);
        }
    }

    /** Home's ten service categories fill two pages of its category pager, the second with the last five. */
    @Test
    public void homeCategoriesBeyondFiveGetTheirPage() {
        MainActivity main = home().get();
        View page = page(main, MainFragment.class);
        android.support.v4.view.ViewPager cates = view(page, R.id.requirementCateVp);
        waitFor("the categories", () -> cates.getAdapter() != null && cates.getAdapter().getCount() > 0);
        // Ten categories at five per page give two pages.
        assertEquals(2, cates.getAdapter().getCount());
        // false switches the page without animation, so the idle is enough for the second page to
        // show.
        cates.setCurrentItem(1, false);
        idle(300);
        waitShown(cates, "Printing", "Photography", "Packaging", "Staffing");
    }

    /** The discovery page's full topic list, whose answer comes without a list, drops its loading. */
    @Test
    public void specialTopicsWithoutAListDropTheLoading() {
        Activity choice = Robolectric.buildActivity(ChoicenessActivity.class).setup().get();
        idle(500);
        click(choice.getWindow().getDecorView(), R.id.moreTv);
        Intent more = shadowOf(choice).getNextStartedActivity();
        assertEquals("AllSpecialRecommendationsActivity", more.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        java.util.Map<String, com.norlabex.rabbit.backend.Routes.Handler> handlers = handlers();
        com.norlabex.rabbit.backend.Routes.Handler answer = handlers.get("rab/specialList");
        // The special list answers with no data, which the screen must handle without finishing.
        handlers.put("rab/specialList", req -> com.norlabex.rabbit.backend.Routes.ok(null));
        try {
            Activity all = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.AllSpecialRecommendationsActivity.class, more).setup().get();
            idle(500);
            // The loading indicator must be dropped even though no list arrived.
            waitFor("loading gone", () -> !com.norlabex.rabbit.utils.ProgressUtils.isShow());
            assertTrue(!all.isFinishing());
        } finally {
            handlers.put("rab/specialList", answer);
        }
    }

    /** With two special topics the discovery page titles both banners. */
    @Test
    public void discoveryWithTwoSpecialsTitlesBoth() {
        // The third special is removed here and put back at index 2 in finally, keeping the
        // collection's order for other tests.
        JsonObject third = store().list("specials").get(2);
        store().list("specials").remove(third);
        try {
            Activity choice = Robolectric.buildActivity(ChoicenessActivity.class).setup().get();
            TextView second = choice.findViewById(R.id.title2);
            waitFor("the second special", () -> name("specials", 1, "title").equals(second.getText().toString()));
            assertEquals(name("specials", 0, "title"), text(choice, R.id.title1));
            tap(choice.findViewById(R.id.rl_item));
            // The second banner opens the second special, identified by its id in the intent.
            assertEquals(store().list("specials").get(1).get("id").getAsInt(), shadowOf(choice).getNextStartedActivity().getIntExtra("id", 0));
        } finally {
            store().list("specials").add(2, third);
        }
    }

    /**
     * With two hot videos home shows both and opens the second, and the next start offline shows them again;
     * with none, home and its next start offline still open.
     */
    @Test
    public void homeWithTwoOrNoHotVideos() {
        java.util.List<JsonObject> others = new java.util.ArrayList<>();
        // Clears the hot flag of every hot movie with id above 2, keeping each in others so that
        // it can be restored. This leaves at most the first two hot.
        for (JsonObject movie : store().list("movies")) {
            if (movie.get("id").getAsInt() > 2 && "1".equals(Store.text(movie.get("hot")))) {
                movie.addProperty("hot", 0);
                others.add(movie);
            }
        }
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            View page = page(main, MainFragment.class);
            // The second hot title must show the second movie's name.
            waitFor("the hot videos", () -> name("movies", 1, "name").equals(text(page, R.id.tv_title2)));
            idle(300);
            click(page, R.id.videoView2);
            assertEquals("VideoDetailActivity", started(main));
            ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The live network info is kept so that it can be set back after the offline start.
            android.net.NetworkInfo online = network.getActiveNetworkInfo();
            shadowOf(network).setActiveNetworkInfo(null);
            MainActivity offline = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // The offline start shows the cached second hot video.
            assertEquals(name("movies", 1, "name"), text(page(offline, MainFragment.class), R.id.tv_title2));
            // with no hot video at all, home and its next start offline still open
            for (JsonObject movie : store().list("movies").subList(0, 2)) {
                movie.addProperty("hot", 0);
                others.add(movie);
            }
            shadowOf(network).setActiveNetworkInfo(online);
            MainActivity none = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            waitFor("the empty hot videos", () -> {
                // The cache entry read through SPUtils must become an empty list, so that the
                // offline start below reads an empty cache rather than a stale one.
                Object cached = com.norlabex.rabbit.utils.SPUtils.gets("movie", "mov");
                return cached instanceof java.util.List && ((java.util.List<?>) cached).isEmpty();
            });
            shadowOf(network).setActiveNetworkInfo(null);
            // Even with nothing cached to show, the offline start must keep MainActivity open.
            assertTrue(!Robolectric.buildActivity(MainActivity.class, intent).setup().get().isFinishing());
        } finally {
            // Sets every collected movie back to hot.
            for (JsonObject movie : others) {
                movie.addProperty("hot", 1);
            }
        }
    }
}
