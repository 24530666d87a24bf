/*
 * Drives the app's service and demand screens end to end under Robolectric against the in-process
 * backend. Each test starts activities from intents, waits for backend data to render, taps views,
 * and then checks one of three things: the next started intent, the latest toast or dialog text,
 * or the rows the backend store holds. The helpers at the bottom find popup windows by reflecting
 * into the window manager's view list, click the nearest clickable ancestor, and read the latest
 * toast or dialog. Several tests hold one backend path behind a latch with holding or slow, or
 * fail it with failing, to reach the states a slow or broken network gives. Each of those helpers
 * puts the path's saved handler back in finally.
 */
package com.norlabex.rabbit.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.ui.activity.AllCategoryActivity;
import com.norlabex.rabbit.ui.activity.CommonTabLayoutActivity;
import com.norlabex.rabbit.ui.activity.ProviderDetailActivity;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.ui.activity.DemandDetailActivity;
import com.norlabex.rabbit.ui.activity.DetailsRequirementsActivity;
import com.norlabex.rabbit.ui.activity.HotRequirementActivity;
import com.norlabex.rabbit.ui.activity.HotRequirementWebViewActivity;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.MainActivity;
import com.norlabex.rabbit.ui.activity.ManagerListActivity;
import com.norlabex.rabbit.ui.activity.MyDemandActivity;
import com.norlabex.rabbit.ui.activity.PublishDemandActivity;
import com.norlabex.rabbit.ui.activity.ServiceDetailsActivity1;
import com.norlabex.rabbit.ui.activity.ServiceOrderConfirmActivity;
import com.norlabex.rabbit.ui.activity.ServiceSearchActivity;
import com.norlabex.rabbit.ui.activity.ShopActivity;
import com.norlabex.rabbit.wxapi.WXPayEntryActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J43-J54: service categories, providers, services and their orders, demands. A tall screen keeps long lists laid out. */
@Config(qualifiers = "w360dp-h1800dp")
public class DemandJobsTest extends AppTestBase {

    /**
     * Follows a category from the all-categories grid to its landing page, checking the hand-off
     * through the recorded intent rather than through the screen that would follow.
     */
    @Test
    public void j43_browseServiceCategories() {
        AllCategoryActivity all = start(AllCategoryActivity.class, new Intent(app(), AllCategoryActivity.class));
        View root = root(all);
        // Category names appear only after the backend answers, so the tap waits for them. A find
        // on text not yet drawn returns null, and click then fails with "nothing to click".
        waitShown(root, "Interior", "Poster");
        click(find(root, "Logo"));
        // getNextStartedActivity pops the intent Robolectric recorded, so it can be read once. A
        // second call here would return null.
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(CommonTabLayoutActivity.class.getName(), next.getComponent().getClassName());

        // The landing is started from the recorded intent itself, so its extras are exactly what
        // the grid put in.
        CommonTabLayoutActivity landing = start(CommonTabLayoutActivity.class, next);
        // The grid packs the whole category object as a Serializable. Id 100 is the category whose
        // seeded providers are awaited next.
        assertEquals(100, ((RequirementCate) next.getSerializableExtra("cate")).getId());
        waitShown(root(landing), "Maple Design", "Pixel Logo Lab");
    }

    /** The landing page the home categories open shows the category's sub-categories. */
    @Test
    public void categoryLandingFromHomeShowsSubCategories() {
        // Gson's lenient parser accepts the unquoted keys and the single-quoted string, giving a
        // category with id 1 and name Design.
        RequirementCate design = new Gson().fromJson("{id:1,name:'Design'}", RequirementCate.class);
        // An empty category list plus the selected-category extra and isShowFragment true is the
        // second way the landing is opened. The sub-categories shown must then come from the
        // backend, since the passed list is empty.
        Intent intent = new Intent(app(), CommonTabLayoutActivity.class).putExtra("extra_categories", new java.util.ArrayList<RequirementCate>())
                .putExtra(CommonTabLayoutActivity.EXTRA_SELECTED_CATEGORY, design).putExtra("isShowFragment", true);
        waitShown(root(start(CommonTabLayoutActivity.class, intent)), "Logo", "Poster", "Menu design");
    }

    @Test
    public void j44_providerListWithFilters() {
        // Narrows the provider list with the filter panel: the bond option plus Beijing. It then
        // checks that the provider left on screen is the one the store marks as bonded.
        CommonTabLayoutActivity landing = landing(100, "Logo");
        View root = root(landing);
        waitShown(root, "Maple Design", "Pixel Logo Lab");
        // The panel offers cities only once the list fragment holds its city list, so the test
        // waits for the fragment's mCity before opening it. The tests near the end show that a
        // panel opened earlier lacks them.
        waitFor("cities", () -> field(landing, "providerListFragment") != null && field(field(landing, "providerListFragment"), "mCity") != null);
        click(root.findViewById(R.id.screening_layout));
        // popupOrNull returns null instead of failing, so waitFor can poll until the panel's
        // window is added.
        waitFor("filter panel", () -> popupOrNull("有担保") != null);
        View panel = popup("有担保");
        click(find(panel, "有担保"));
        click(find(panel, "Beijing"));
        click(panel.findViewById(R.id.btn_ok));
        // Pixel Logo Lab vanishing shows that the filtered reply has been drawn. Checking Maple
        // Design before that could pass on the unfiltered list.
        waitFor("only bonded providers", () -> find(root, "Pixel Logo Lab") == null);
        assertNotNull(find(root, "Maple Design"));
        // Ties the screen to the data: the remaining provider's is_bond is "1" in the store, so
        // the filter kept it for that reason.
        assertEquals("1", store().find("providers", "provider_name", "Maple Design").get("is_bond").getAsString());
    }

    /** A provider not yet verified cannot be opened; a verified one opens its detail. */
    @Test
    public void providerUnderReviewCannotBeOpened() {
        // The first tap goes to the unverified provider. A dialog with the notice appears and no
        // activity is recorded.
        CommonTabLayoutActivity landing = landing(100, "Logo");
        View root = root(landing);
        waitShown(root, "Pixel Logo Lab");
        click(find(root, "Pixel Logo Lab"));
        assertEquals("我们正在对服务商进行审核认证，暂不可查看详细信息，敬请期待", dialogText());
        // The null here also proves the tap recorded nothing. The later getNextStartedActivity
        // therefore reads the Maple Design intent and not a leftover one.
        assertNull(shadowOf(landing).getNextStartedActivity());
        // The dialog is dismissed first so its window does not sit over the list when the next
        // provider is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        click(find(root, "Maple Design"));
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(ProviderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen learns the provider from an int "id" extra. The 0 passed here is only
        // the default returned when the extra is absent.
        assertEquals(1, next.getIntExtra("id", 0));
    }

    @Test
    public void j45_providerDetailFollowAndAsk() {
        // Walks the provider detail first as a guest, then signed in. The order button sends a
        // guest to login. A signed-in user can follow the provider and is sent on to the publish
        // form, which names the provider.
        Intent intent = new Intent(app(), ProviderDetailActivity.class).putExtra("id", 1);
        ProviderDetailActivity guest = start(ProviderDetailActivity.class, intent);
        waitShown(root(guest), "Maple Design", "Noodle shop brand", "Fast and friendly", "Logo package", "Social ads");
        // As a guest, tapping order shows the login toast and records LoginActivity as the next
        // start.
        click(root(guest).findViewById(R.id.tv_order));
        assertEquals("请登录后进行操作", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // signIn replaces the session, but the guest screen has already rendered as a guest, so a
        // fresh activity is started from the same intent.
        signIn("13800000003");
        ProviderDetailActivity detail = start(ProviderDetailActivity.class, intent);
        View root = root(detail);
        // The follow count is read from the view text: 10 before, and 11 after exactly one follow.
        waitShown(root, "关注 10");
        click(root.findViewById(R.id.lineRl));
        waitFor("followed", () -> "关注成功".equals(toast()));
        waitShown(root, "关注 11");
        // The follow is stored as a marks row keyed by uid, target_id and kind "provider". Uid 3
        // is the 13800000003 user, as the order and demand tests below also assert.
        assertTrue(store().list("marks").stream().anyMatch(m -> "3".equals(m.get("uid").getAsString())
                && "1".equals(m.get("target_id").getAsString()) && "provider".equals(m.get("kind").getAsString())));
        idle(500);
        click(root.findViewById(R.id.tv_order));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PublishDemandActivity.class.getName(), next.getComponent().getClassName());
        PublishDemandActivity publish = start(PublishDemandActivity.class, next);
        // A publish form opened from a provider names that provider in its notice, so the demand
        // goes to them.
        waitShown(root(publish), "您已选择Maple Design为您提供服务，服务商会主动联系您确定详细需求。");
    }

    @Test
    public void j46_companyStorefront() {
        // Same guest-then-signed-in flow on a company storefront, counted in fans: 20 before the
        // follow, 21 after, with a marks row of kind "shop". The screen reads the company from
        // "id" and an empty "type".
        Intent intent = new Intent(app(), ShopActivity.class).putExtra("id", 1).putExtra("type", "");
        ShopActivity shop = start(ShopActivity.class, intent);
        View root = root(shop);
        waitShown(root, "Chef Supply Co.", "粉丝：20");
        click(root.findViewById(R.id.unattionTV));
        // A guest's tap on follow records LoginActivity and nothing else.
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000003");
        clickAgain(root.findViewById(R.id.unattionTV));
        idle(300);
        waitFor("followed", () -> "关注成功".equals(toast()));
        waitShown(root, "粉丝：21");
        assertTrue(store().list("marks").stream().anyMatch(m -> "3".equals(m.get("uid").getAsString())
                && "1".equals(m.get("target_id").getAsString()) && "shop".equals(m.get("kind").getAsString())));
    }

    @Test
    public void j47_searchServicesAndProviders() {
        // Runs a service search. An empty key is refused with a toast. Then "Logo" in Beijing
        // lists the matching services and is kept as a recent label.
        ServiceSearchActivity search = start(ServiceSearchActivity.class, new Intent(app(), ServiceSearchActivity.class));
        View root = root(search);
        EditText key = root.findViewById(R.id.titleSearchET);
        // onEditorAction with IME_ACTION_SEARCH is how pressing the keyboard's search key reaches
        // the field's listener.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入筛选内容", toast());
        key.setText("Logo");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The address header can open its city popup only once mCity has arrived. The header tests
        // near the end show that an earlier tap does nothing.
        waitFor("city list", () -> field(search, "mCity") != null);
        click(root.findViewById(R.id.addressRl));
        waitFor("cities", () -> popupOrNull("Beijing") != null);
        click(find(popup("Beijing"), "Beijing"));
        waitShown(root, "Logo package", "Social ads", "Quick logo");
        // Brand book is a seeded service that the key and the city together leave out.
        assertNull(find(root, "Brand book"));
        // After one search, index 0 of the session's recent labels holds the key just used.
        assertEquals("Logo", Session.getSession().getRecentlyServiceLabels().get(0));
    }

    /** A search that finds nothing fills the hot-service list once, though both tabs report no data. */
    @Test
    public void searchWithNoResultsListsHotServicesOnce() {
        // Searches for a text no service matches, gives both tabs time to answer, then clears the
        // key with the delete icon so the hot-service list shows.
        ServiceSearchActivity search = start(ServiceSearchActivity.class, new Intent(app(), ServiceSearchActivity.class));
        View root = root(search);
        EditText key = root.findViewById(R.id.titleSearchET);
        key.setText("Nothing like this");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait lets both tabs' empty replies arrive before clearing. The point is that two
        // no-data replies still fill the hot list only once.
        idle(1500);
        click(root.findViewById(R.id.titleSearchDeleteIV));
        // Lays the tree out so the list creates its rows and their texts become visible to
        // waitShown.
        layout(root);
        waitShown(root, "Logo package", "30 s promo video");
        // Counts the shown texts: exactly one "Logo package". A doubled fill would give 2.
        assertEquals(1, texts(root).stream().filter("Logo package"::equals).count());
    }

    @Test
    public void j48_viewServiceAndStartBuying() {
        // Opens the detail through the screen's own static starter. That starter starts the
        // activity from the application context, so the intent is read from the application's
        // shadow rather than from an activity.
        ServiceDetailsActivity1.startServiceDetailActivity(app(), 1);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        ServiceDetailsActivity1 detail = start(ServiceDetailsActivity1.class, intent);
        View root = root(detail);
        // 300.00 per unit is the price the order tests below build their totals on.
        waitShown(root, "Logo package", "¥300.00/起");
        click(root.findViewById(R.id.buyBtn));
        // A guest tapping buy gets the login toast.
        assertEquals("请登录后进行操作", toast());
        // Pops the LoginActivity intent the guest tap recorded. Without this, the read after
        // submit below would return that intent instead of the order one.
        shadowOf(detail).getNextStartedActivity();

        signIn("13800000003");
        clickAgain(root.findViewById(R.id.buyBtn));
        idle(300);
        // The buy sheet is found as the window whose tree shows the price text.
        View pop = popup("¥300.00");
        click(pop.findViewById(R.id.add));
        click(pop.findViewById(R.id.add));
        // The sheet starts at 1, so two taps on add give 3.
        assertEquals("3", ((TextView) pop.findViewById(R.id.number)).getText().toString());
        click(pop.findViewById(R.id.submit));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ServiceOrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // Count and service id travel as strings, "3" and "1", not as ints.
        assertEquals("3", next.getStringExtra("num"));
        assertEquals("1", next.getStringExtra("id"));
    }

    @Test
    public void j49_confirmAndPayServiceOrder() {
        // Confirms an order of 2 units holding the service coupon and pays it. 2 × 300 = 600 is
        // over 500, so the 50 off applies, and 550.00 is what the screen shows, the store holds
        // and the pay sheet asks for.
        signIn("13800000003");
        // the user holds the service coupon: 50 off orders over 500
        JsonObject coupon = post("shop/receiveCoupon", "{\"id\":3}", Session.getSession().getUserLogin().getToken());
        // Code 0 in the backend's JSON answer marks the coupon as received.
        assertEquals(0, coupon.get("code").getAsInt());
        // The confirm screen takes "num" and "id" as strings, the same shape the detail screen
        // sent in the previous test.
        Intent intent = new Intent(app(), ServiceOrderConfirmActivity.class).putExtra("num", "2").putExtra("id", "1");
        ServiceOrderConfirmActivity confirm = start(ServiceOrderConfirmActivity.class, intent);
        View root = root(confirm);
        waitShown(root, "Logo package");
        // the order takes the coupon: it shows by name, off the total
        waitShown(root, "Service coupon", "¥550.00");
        // After the isTikectIv tap, paying needs a company name. The first pay tap is therefore
        // refused with a toast, and no order is made.
        click(root.findViewById(R.id.isTikectIv));
        click(root.findViewById(R.id.tv_zhifu));
        assertEquals("请填写您的公司名称", toast());
        ((EditText) root.findViewById(R.id.companyNameEt)).setText("Blue Kitchen");
        ((EditText) root.findViewById(R.id.shuihaoEt)).setText("91110000X");
        // With the company and tax number filled in, the second tap creates the order and brings
        // up the pay sheet.
        clickAgain(root.findViewById(R.id.tv_zhifu));
        idle(300);
        waitFor("pay sheet", () -> popupOrNull("支付金额") != null);
        // The order is read as the first serviceOrders row, which presumes the list held no order
        // before this test.
        JsonObject order = store().list("serviceOrders").get(0);
        assertEquals("3", order.get("uid").getAsString());
        assertEquals("Blue Kitchen", order.get("company").getAsString());
        assertEquals("13800000003", order.get("mobile").getAsString());
        // The amount is stored as the string "550.00" with two decimals, matching the pay sheet's
        // ¥550.00.
        assertEquals("550.00", order.get("amount").getAsString());
        assertEquals("¥550.00", text(popup("支付金额"), R.id.tv_jiage1));
        // The discount line shows the 50.00 taken off: 600 − 550.
        assertEquals("(已优惠¥50.00)", text(popup("支付金额"), R.id.preferential));
        click(popup("支付金额").findViewById(R.id.pay));
        idle(500);
        // WeChat answers the app: the payment went through
        WXPayEntryActivity wx = start(WXPayEntryActivity.class, new Intent(app(), WXPayEntryActivity.class));
        // The pay-entry activity is started directly and handed a response whose errCode is 0, the
        // success code of the pay SDK's response.
        com.tencent.mm.opensdk.modelpay.PayResp paid = new com.tencent.mm.opensdk.modelpay.PayResp();
        paid.errCode = 0;
        wx.onResp(paid);
        idle(500);
        // The success dialog on top is what the entry screen shows for that code.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j50_businessOpportunitiesAndFilters() {
        // Lists the demand hall for a signed-in provider and narrows it to Shanghai. The rows must
        // be exactly the open, approved demands in the store.
        signIn("13800000001");
        // "source" is put as a null String on purpose. Every hall test here opens the screen this
        // way.
        Intent intent = new Intent(app(), HotRequirementActivity.class).putExtra("id", 0).putExtra("source", (String) null);
        HotRequirementActivity hot = start(HotRequirementActivity.class, intent);
        View root = root(hot);
        waitShown(root, "Logo for a noodle shop", "Register our trademark");
        // the hall lists the open demands the platform approved (is_agree 99), none under review
        long open = store().list("demands").stream().filter(d -> d.get("status").getAsInt() == 1 && d.get("is_agree").getAsInt() == 99).count();
        // The adapter's item count is compared, not the drawn children, so rows that are off
        // screen still count.
        assertEquals(open, ((android.support.v7.widget.RecyclerView) root.findViewById(R.id.hotReqRlv)).getAdapter().getItemCount());
        // The cafe fit-out is a seeded demand that the hall does not list.
        assertNull(find(root, "Fit-out of a 40 m2 cafe"));
        assertTrue(shows(root, "分类") && shows(root, "接单帮助"));
        // The filter panel shows cities only once the hall holds mCity, so the test waits before
        // opening it.
        waitFor("cities", () -> field(hot, "mCity") != null);
        click(root.findViewById(R.id.filterTv));
        waitFor("filter", () -> popupOrNull("Shanghai") != null);
        View panel = popup("Shanghai");
        click(find(panel, "Shanghai"));
        click(panel.findViewById(R.id.btn_ok));
        // The noodle-shop row vanishing marks the Shanghai reply as drawn.
        waitFor("Shanghai demands", () -> find(root, "Logo for a noodle shop") == null);
        waitShown(root, "Menu design, two pages");
        // of the two Shanghai demands, the one under review stays out
        assertEquals(2, store().findAll("demands", "city_id", 2).size());
        assertNull(find(root, "Promo video for a bakery"));
        click(find(root, "Menu design, two pages"));
        Intent next = shadowOf(hot).getNextStartedActivity();
        // A tapped hall row opens the demand detail screen.
        assertEquals(DemandDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void j51_buyDemandAccessPackage() {
        // Buys the demand-access package on the web page. The test takes the page's own pay
        // argument, calls the "Top" bridge with it, and checks that the pay dialog asks the
        // backend for an order of type "4". Access turns on only after the store is changed and
        // the pay response arrives.
        signIn("13800000002");
        // publishing a demand gives no access: that is sold here
        assertEquals(0, post("addDemand", "{\"title\":\"Cash register help\",\"cate_id\":100}",
                Session.getSession().getUserLogin().getToken()).get("code").getAsInt());
        // The page is served by the in-process backend under its base URL.
        String url = com.norlabex.rabbit.backend.BackendServer.getBaseUrl() + "files/page/demand_pay.html";
        HotRequirementWebViewActivity page = start(HotRequirementWebViewActivity.class,
                new Intent(app(), HotRequirementWebViewActivity.class).putExtra("url", url));
        // the page's own pay control, tapped: it calls the bridge the screen registers
        android.webkit.WebView web = root(page).findViewById(R.id.webview);
        // The web view loaded exactly the address given in the "url" extra.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The pattern captures the single-quoted argument of Top.payment in the page's onclick
        // attribute. The escaped dot and parentheses match literally, and [^']* stops at the
        // closing quote.
        java.util.regex.Matcher call = java.util.regex.Pattern.compile("onclick=\"Top\\.payment\\('([^']*)'\\)\"")
                .matcher(get(url));
        assertTrue(call.find());
        // Robolectric's shadow returns the object the screen registered under "Top". Its
        // payment(String) method is then invoked by reflection, knowing only its name.
        Object bridge = shadowOf(web).getJavascriptInterface("Top");
        try {
            bridge.getClass().getMethod("payment", String.class).invoke(bridge, call.group(1));
        } catch (ReflectiveOperationException e) {
            // A missing payment method, or an exception thrown inside it, fails the test.
            throw new AssertionError(e);
        }
        idle(300);
        // The count of wxPayOrder requests is taken before the tap, so the wait below looks for
        // one more rather than for any.
        int asks = store().list("done/shop/wxPayOrder").size();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.WxPayTv));
        waitFor("pay asked", () -> store().list("done/shop/wxPayOrder").size() > asks);
        // Store.text reads the request's type as text. The package is asked for with type "4".
        assertEquals("4", com.norlabex.rabbit.backend.Store.text(store().list("done/shop/wxPayOrder").get(0).get("type")));
        // nothing is paid yet: no access
        assertEquals(0, store().find("users", "mobile", "13800000002").get("is_demand").getAsInt());
        // the platform hears of the payment, then WeChat answers the app
        store().find("users", "mobile", "13800000002").addProperty("is_demand", 1);
        // The entry activity is then handed errCode 0. The screen answers with a success toast and
        // a dialog whose text starts with the success words.
        WXPayEntryActivity wx = start(WXPayEntryActivity.class, new Intent(app(), WXPayEntryActivity.class));
        com.tencent.mm.opensdk.modelpay.PayResp paid = new com.tencent.mm.opensdk.modelpay.PayResp();
        paid.errCode = 0;
        wx.onResp(paid);
        waitFor("paid", () -> "支付成功".equals(toast()));
        assertTrue(dialogText().startsWith("您已支付成功"));
        // The session's user info then holds is_demand 1, the value written to the store above.
        // The wait would time out had the store not been changed first.
        waitFor("user info", () -> Session.getSession().getUserInfo().getIs_demand() == 1);
    }

    @Test
    public void j52_publishDemand() {
        // Publishes a demand from the main screen. The form prefills the signed-in mobile and
        // refuses an empty title. On success it opens the new demand's detail with the id the
        // backend gave it.
        signIn("13800000003");
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        click(main.findViewById(R.id.tv_publish));
        PublishDemandActivity publish = start(PublishDemandActivity.class, shadowOf(main).getNextStartedActivity());
        View root = root(publish);
        // The mobile shows grouped 3-4-4 with spaces: 13800000003 becomes "138 0000 0003".
        assertEquals("138 0000 0003", ((EditText) root.findViewById(R.id.mobileEt)).getText().toString());
        assertTrue(shows(root, "发布") && shows(root, "所在城市"));
        // Tapping the optional-info toggle reveals the extra fields checked on the next line.
        click(find(root, "填写更多信息（选填）"));
        assertTrue(shows(root, "需求类型") && shows(root, "选择项目经理"));
        click(root.findViewById(R.id.publishBtn));
        // With no title typed, publish is refused with a toast and nothing is started.
        assertEquals("请输入您的需求", toast());
        ((EditText) root.findViewById(R.id.reqNameEt)).setText("Sign board for a tea shop");
        ((EditText) root.findViewById(R.id.demand_budget_et)).setText("1200");
        clickAgain(root.findViewById(R.id.publishBtn));
        idle(300);
        // Publishing answers asynchronously, so the detail intent is recorded only after the
        // backend returns. peekNextStartedActivity looks without consuming, so the get below still
        // finds the intent.
        waitFor("published", () -> shadowOf(publish).peekNextStartedActivity() != null);
        Intent next = shadowOf(publish).getNextStartedActivity();
        assertEquals(DetailsRequirementsActivity.class.getName(), next.getComponent().getClassName());
        JsonObject demand = store().find("demands", "title", "Sign board for a tea shop");
        // The detail is opened with the id the store gave the new row, found by its unique title.
        assertEquals(demand.get("id").getAsInt(), next.getIntExtra("id", 0));
        assertEquals("3", demand.get("uid").getAsString());
        assertEquals("13800000003", demand.get("mobile").getAsString());
        // The budget typed as 1200 is stored as amount "1200".
        assertEquals("1200", demand.get("amount").getAsString());
        // no city was chosen: the demand still opens with its text
        DetailsRequirementsActivity detail = start(DetailsRequirementsActivity.class, next);
        waitFor("demand shown", () -> "Sign board for a tea shop".equals(text(root(detail), R.id.tv_title)));
        // city_id is 0 in the store because no city was picked on the form.
        assertEquals(0, demand.get("city_id").getAsInt());
    }

    @Test
    public void j53_takeDemandOrder() {
        // a provider that has not paid the entry fee
        store().find("users", "mobile", "13800000002").addProperty("is_demand", 0);
        // Takes a demand from the hall. A provider who has not paid the entry fee is stopped by a
        // dialog. A provider with access confirms, and the demand moves to status 3 with that
        // provider's uid.
        signIn("13800000002");
        // the hall offers the approved demands to take, none under review
        HotRequirementActivity hot = start(HotRequirementActivity.class,
                new Intent(app(), HotRequirementActivity.class).putExtra("id", 0).putExtra("source", (String) null));
        waitShown(root(hot), "Monthly bookkeeping");
        // The bakery video is not yet approved, so the hall leaves it out.
        assertNull(find(root(hot), "Promo video for a bakery"));
        View row = find(root(hot), "Monthly bookkeeping");
        // Walks up from the title text to the row: the view whose parent is the RecyclerView. The
        // take button is then looked up within that row and not within another one.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals("去抢单", text(row, R.id.jiedanTv));
        click(row.findViewById(R.id.jiedanTv));
        Intent intent = shadowOf(hot).getNextStartedActivity();
        // The hall passes the whole demand as a Serializable "requirement"; "Monthly bookkeeping"
        // is demand 5.
        assertEquals(5, ((Requirement) intent.getSerializableExtra("requirement")).getId());
        DemandDetailActivity first = start(DemandDetailActivity.class, intent);
        waitShown(root(first), "Monthly bookkeeping", "我要接单");
        click(find(root(first), "我要接单"));
        // Without the entry fee, the take button only raises the fee dialog.
        assertEquals("您暂未支付平台入驻费，无业务接单权限，点击申请", dialogText());
        // Dismissed so that the next screen's dialog is the latest one read by dialogText.
        ShadowDialog.getLatestDialog().dismiss();

        signIn("13800000001");
        // The same intent is reused after switching users. A new activity reads the new session,
        // where the earlier one would keep the old state.
        DemandDetailActivity detail = start(DemandDetailActivity.class, intent);
        View root = root(detail);
        waitShown(root, "Monthly bookkeeping", "我要接单", "留言", "《平台服务协议》");
        assertTrue(shows(root, "需求详情"));
        click(find(root, "我要接单"));
        assertEquals("请确保可以满足客户需求", dialogText());
        // The confirm button lives in the dialog's own window, so it is searched from the dialog's
        // decor view.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认接单"));
        // taken, in service
        JsonObject demand = store().find("demands", "id", 5);
        // demand is the live store row, read again on each poll, so the backend's change shows
        // without a new find.
        waitFor("taken", () -> "3".equals(demand.get("status").getAsString()));
        assertEquals("1", demand.get("server_uid").getAsString());
    }

    @Test
    public void j54_myPublishedDemands() {
        // Lists the signed-in user's own demands. Every seeded title with uid "1" must show, and
        // another user's demand must not. Tapping demand 4 opens its detail by id.
        signIn("13800000001");
        MyDemandActivity mine = start(MyDemandActivity.class, new Intent(app(), MyDemandActivity.class));
        View root = root(mine);
        // The expected titles are taken from the store, so the check follows whatever rows uid "1"
        // owns.
        waitShown(root, store().findAll("demands", "uid", "1").stream().map(d -> d.get("title").getAsString()).toArray(String[]::new));
        assertNull(find(root, "Logo for a noodle shop"));
        click(find(root, store().find("demands", "id", 4).get("title").getAsString()));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(DetailsRequirementsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("id", 0));
    }

    /** The hall sorts by budget and filters by state: taken demands show apart from open ones. */
    @Test
    public void hallSortsByBudgetAndFiltersByState() {
        // Marking demand 4 taken (status 3) before the hall loads gives the list one row in the
        // taken state.
        store().find("demands", "id", 4).addProperty("status", 3);
        signIn("13800000001");
        Intent intent = new Intent(app(), HotRequirementActivity.class).putExtra("id", 0).putExtra("source", (String) null);
        HotRequirementActivity hot = start(HotRequirementActivity.class, intent);
        View root = root(hot);
        android.support.v7.widget.RecyclerView list = root.findViewById(R.id.hotReqRlv);
        waitShown(root, "Logo for a noodle shop");
        // dealLl opens the sort menu. Picking the lowest-budget-first entry reorders the list.
        click(root.findViewById(R.id.dealLl));
        waitFor("sort list", () -> popupOrNull("预算从低到高") != null);
        click(find(popup("预算从低到高"), "预算从低到高"));
        // The first laid-out child is read instead of searching for text, because the check is
        // about order: the menu design must come first.
        waitFor("cheapest first", () -> list.getChildCount() > 0
                && "Menu design, two pages".equals(((TextView) list.getChildAt(0).findViewById(R.id.nameTv)).getText().toString()));
        // The trademark demand is not among the open rows. The taken filter below brings it back
        // as the only row.
        assertNull(find(root, "Register our trademark"));
        click(root.findViewById(R.id.filterTv));
        waitFor("filter", () -> popupOrNull("已被接单") != null);
        View panel = popup("已被接单");
        // Picking the taken state and confirming replaces the list's contents.
        click(find(panel, "已被接单"));
        click(panel.findViewById(R.id.btn_ok));
        waitShown(root, "Register our trademark");
        // The adapter then holds a single row.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Editing a demand loads it, keeps its id and changes what the backend holds. */
    @Test
    public void editingADemandChangesIt() {
        // User 1 opens demand 2 for editing through the "demandId" extra.
        signIn("13800000001");
        Intent intent = new Intent(app(), PublishDemandActivity.class).putExtra("demandId", 2);
        PublishDemandActivity edit = start(PublishDemandActivity.class, intent);
        View root = root(edit);
        EditText title = root.findViewById(R.id.reqNameEt);
        // The form fills from the backend asynchronously, so the test waits for the loaded title
        // before typing over it.
        waitFor("demand", () -> "Fit-out of a 40 m2 cafe".equals(title.getText().toString()));
        title.setText("Fit-out of a 60 m2 cafe");
        click(root.findViewById(R.id.publishBtn));
        waitFor("saved", () -> shadowOf(edit).peekNextStartedActivity() != null);
        // Saving opens the detail with the same id 2, so no new demand was created.
        assertEquals(2, shadowOf(edit).getNextStartedActivity().getIntExtra("id", 0));
        JsonObject demand = store().find("demands", "id", 2);
        assertEquals("Fit-out of a 60 m2 cafe", demand.get("title").getAsString());
        // cate_id stays "103": fields not touched on the form keep their loaded values.
        assertEquals("103", demand.get("cate_id").getAsString());
    }

    /** Only the provider who took a demand may finish it; others see it done. */
    @Test
    public void takenDemandIsFinishedByItsProvider() {
        // Sets demand 3 to status 7, taken by uid "1" and approved, then opens it as two different
        // users.
        JsonObject taken = store().find("demands", "id", 3);
        taken.addProperty("status", 7);
        taken.addProperty("server_uid", "1");
        taken.addProperty("is_agree", 99);
        Intent intent = new Intent(app(), DemandDetailActivity.class)
                .putExtra("requirement", new Gson().fromJson("{id:3,pv:1,city_name:'Shanghai'}", Requirement.class));
        signIn("13800000002");
        // User 2 did not take the demand, so the screen shows it as done, with no finish button.
        waitShown(root(start(DemandDetailActivity.class, intent)), "Promo video for a bakery", "已完成");

        signIn("13800000001");
        DemandDetailActivity detail = start(DemandDetailActivity.class, intent);
        // Uid 1 took the demand and gets the finish button. Tapping it moves the store row from 7
        // to 8.
        waitShown(root(detail), "完成服务");
        click(find(root(detail), "完成服务"));
        waitFor("finished", () -> "8".equals(store().find("demands", "id", 3).get("status").getAsString()));
    }

    /** The buy sheet counts afresh each time it opens: a count left in a closed sheet is not ordered. */
    @Test
    public void buySheetCountsAfreshWhenReopened() {
        // First buy sheet: count raised from 1 to 2, then the sheet is closed with delBtn.
        signIn("13800000003");
        ServiceDetailsActivity1 detail = start(ServiceDetailsActivity1.class,
                new Intent(app(), ServiceDetailsActivity1.class).putExtra("id", 1));
        View root = root(detail);
        waitShown(root, "Logo package");
        click(root.findViewById(R.id.buyBtn));
        click(popup("¥300.00").findViewById(R.id.add));
        click(popup("¥300.00").findViewById(R.id.delBtn));
        clickAgain(root.findViewById(R.id.buyBtn));
        idle(300);
        View pop = popup("¥300.00");
        // The reopened sheet starts from 1 again, so one add gives 2. Had the old count carried
        // over, it would read 3.
        click(pop.findViewById(R.id.add));
        assertEquals("2", text(pop, R.id.number));
        click(pop.findViewById(R.id.submit));
        // The order intent carries the reopened sheet's count, "2".
        assertEquals("2", shadowOf(detail).getNextStartedActivity().getStringExtra("num"));
    }

    /** A provider without the entry fee taps to pay it: the screen stays up. */
    @Test
    public void payingEntryFeeFromDemandKeepsScreen() {
        // The fee is marked unpaid in the store before signing in, so the session signIn builds
        // sees it.
        store().find("users", "mobile", "13800000002").addProperty("is_demand", 0);
        signIn("13800000002");
        Intent intent = new Intent(app(), DemandDetailActivity.class)
                .putExtra("requirement", new Gson().fromJson("{id:5,pv:1,city_name:'Chengdu'}", Requirement.class));
        DemandDetailActivity detail = start(DemandDetailActivity.class, intent);
        waitShown(root(detail), "Monthly bookkeeping", "我要接单");
        // The take button raises the fee dialog for this user.
        click(find(root(detail), "我要接单"));
        android.app.Dialog fee = ShadowDialog.getLatestDialog();
        // The pay button is searched in the fee dialog's own window.
        click(find(fee.getWindow().getDecorView(), "支付"));
        // Both must hold at once: the dialog has closed and the demand screen is not finishing.
        assertTrue(!fee.isShowing() && !detail.isFinishing());
    }

    /** A page link whose address holds "tel" opens as a page; a phone link calls its number. */
    @Test
    public void demandPageLinksOpenAndCall() {
        String url = com.norlabex.rabbit.backend.BackendServer.getBaseUrl() + "files/page/demand_pay.html";
        HotRequirementWebViewActivity page = start(HotRequirementWebViewActivity.class,
                new Intent(app(), HotRequirementWebViewActivity.class).putExtra("url", url));
        android.webkit.WebView web = root(page).findViewById(R.id.webview);
        String hotels = com.norlabex.rabbit.backend.BackendServer.getBaseUrl() + "files/page/hotels.html";
        // The client loads the hotels page itself, recorded as the last loaded address, so it is
        // not taken for a phone link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, hotels);
        assertEquals(hotels, shadowOf(web).getLastLoadedUrl());
        // CALL_PHONE is granted so the phone link starts a call intent rather than asking for the
        // permission.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel://4000000000");
        // The started intent's data is tel:4000000000: the two slashes after the scheme are
        // dropped.
        assertEquals("tel:4000000000", shadowOf(page).getNextStartedActivity().getDataString());
    }

    /** Coming back to the hall or to my demands after loading more lists each demand once. */
    @Test
    public void demandListsReloadFromFirstPageOnReturn() {
        // Adds ten copies of demand 4 so both lists need a second page. It loads that page, then
        // pauses and resumes each screen and expects the list back at the first page's 10 rows,
        // not the earlier rows plus a fresh page.
        signIn("13800000001");
        for (int i = 0; i < 10; i++) {
            // deepCopy leaves the stored row as it is. The copy drops its id and takes a numbered
            // title, which tells the copies apart and lets them be removed afterwards.
            JsonObject extra = store().find("demands", "id", 4).deepCopy();
            extra.remove("id");
            extra.addProperty("title", "Extra demand " + i);
            store().insert("demands", extra);
        }
        try {
            // The controller is kept, unlike in start, so the activity can be paused and resumed
            // below.
            org.robolectric.android.controller.ActivityController<HotRequirementActivity> hall = Robolectric.buildActivity(
                    HotRequirementActivity.class, new Intent(app(), HotRequirementActivity.class).putExtra("id", 0)).setup();
            android.support.v7.widget.RecyclerView hallList = root(hall.get()).findViewById(R.id.hotReqRlv);
            // The first page holds 10 rows, which is what both reload checks compare against.
            waitFor("first page", () -> hallList.getAdapter().getItemCount() == 10);
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root(hall.get()).findViewById(R.id.hotSRl)).autoLoadMore();
            // After load more the hall holds 14 rows.
            waitFor("second page", () -> hallList.getAdapter().getItemCount() == 14);
            // Pause then resume runs the screen's resume path. The list must shrink back to 10,
            // showing that it reloaded from the first page.
            hall.pause().resume();
            idle(1000);
            waitFor("hall reloaded", () -> hallList.getAdapter().getItemCount() == 10);

            org.robolectric.android.controller.ActivityController<MyDemandActivity> mine = Robolectric.buildActivity(
                    MyDemandActivity.class, new Intent(app(), MyDemandActivity.class)).setup();
            android.support.v7.widget.RecyclerView mineList = root(mine.get()).findViewById(R.id.providerRlv);
            waitFor("my first page", () -> mineList.getAdapter().getItemCount() == 10);
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root(mine.get()).findViewById(R.id.providerSRL)).autoLoadMore();
            // My demands shows 13 after its second page and 10 again after resume.
            waitFor("my second page", () -> mineList.getAdapter().getItemCount() == 13);
            mine.pause().resume();
            idle(1000);
            waitFor("mine reloaded", () -> mineList.getAdapter().getItemCount() == 10);
        } finally {
            // The copies are removed by title in finally, so the demands list is back as seeded
            // even when an assertion above fails.
            for (int i = 0; i < 10; i++) {
                store().remove("demands", "title", "Extra demand " + i);
            }
        }
    }

    /** Confirming the coupon sheet keeps the coupon it shows chosen: the order takes it. */
    @Test
    public void couponSheetConfirmKeepsCoupon() {
        // User 1 receives coupon 3, opens the confirm screen for 2 units, and confirms the coupon
        // sheet without changing it.
        signIn("13800000001");
        assertEquals(0, post("shop/receiveCoupon", "{\"id\":3}", Session.getSession().getUserLogin().getToken()).get("code").getAsInt());
        ServiceOrderConfirmActivity confirm = start(ServiceOrderConfirmActivity.class,
                new Intent(app(), ServiceOrderConfirmActivity.class).putExtra("num", "2").putExtra("id", "1"));
        View root = root(confirm);
        waitShown(root, "Service coupon", "¥550.00");
        click(root.findViewById(R.id.discountRls));
        waitFor("coupon sheet", () -> popupOrNull("优惠券说明") != null);
        // The wait gives the sheet time to settle on the coupon it shows before ok is tapped.
        idle(500);
        click(popup("优惠券说明").findViewById(R.id.ok));
        // The total stays 550.00 (600 less 50), so confirming kept the coupon rather than clearing
        // it.
        assertEquals("¥550.00", text(root, R.id.tv_total_price));
        click(root.findViewById(R.id.tv_zhifu));
        waitFor("pay sheet", () -> popupOrNull("支付金额") != null);
        // The stored order for uid 1 carries the same 550.00.
        assertEquals("550.00", store().find("serviceOrders", "uid", 1).get("amount").getAsString());
    }

    /** With no coupon to offer, tapping the recommended coupon on the coupon sheet leaves the order as it is. */
    @Test
    public void recommendedCouponWithNoCoupons() {
        // This user has received no coupon here, so the coupon sheet opens on its empty view.
        signIn("13800000011");
        ServiceOrderConfirmActivity confirm = start(ServiceOrderConfirmActivity.class,
                new Intent(app(), ServiceOrderConfirmActivity.class).putExtra("num", "2").putExtra("id", "1"));
        View root = root(confirm);
        waitShown(root, "Logo package");
        // The total is read before the sheet opens, to be compared after the tap.
        String total = text(root, R.id.tv_total_price);
        click(root.findViewById(R.id.discountRls));
        waitFor("coupon sheet", () -> popupOrNull("使用推荐优惠券") != null);
        View sheet = popup("使用推荐优惠券");
        waitFor("no coupons", () -> sheet.findViewById(R.id.emptyRls).isShown());
        click(find(sheet, "使用推荐优惠券"));
        idle(300);
        // The sheet is still up after the tap, and the total is unchanged.
        assertTrue(shows(sheet, "使用推荐优惠券"));
        assertEquals(total, text(root, R.id.tv_total_price));
    }

    // ---- helpers ----

    static android.app.Application app() {
        // The application Robolectric created for the test; every intent here is built against it.
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, post-create, resume and visible, so its
        // views are inflated and attached when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static View root(Activity a) {
        // The decor view is the top of the activity window's tree, so searches from it cover both
        // the title bar and the content.
        return a.getWindow().getDecorView();
    }

    /** The category landing page the way the category lists open it. */
    static CommonTabLayoutActivity landing(int cateId, String name) {
        // The category is parsed from a JSON string built around the id and name, the name placed
        // between single quotes.
        RequirementCate cate = new Gson().fromJson("{id:" + cateId + ",name:'" + name + "'}", RequirementCate.class);
        // The extras match what the category lists pass: the category, an empty title, id 0 and
        // isShowFragment false. This is the setting in which J44's list runs on the landing.
        Intent intent = new Intent(app(), CommonTabLayoutActivity.class).putExtra("cate", cate).putExtra("title", "")
                .putExtra("id", 0).putExtra("isShowFragment", false);
        return start(CommonTabLayoutActivity.class, intent);
    }

    private static void dump(View v, StringBuilder out) {
        // Each shown TextView with text is written in brackets, in tree order.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.append('[').append(((TextView) v).getText()).append(']');
        }
        // For a RecyclerView with an adapter, writes its item count, laid-out child count and
        // height, then each ancestor's size. This separates an empty adapter from a list that has
        // items but no room to lay them out.
        if (v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getAdapter() != null) {
            out.append("{rv items=").append(((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount())
                    .append(" children=").append(((ViewGroup) v).getChildCount()).append(" h=").append(v.getHeight());
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                out.append(" <").append(p.getClass().getSimpleName()).append(':').append(p.getWidth()).append('x').append(p.getHeight());
            }
            out.append('}');
        }
        // Recurses into every child, shown or not; only the TextView check above looks at isShown.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Clicks the view, or the nearest parent that listens for clicks. */
    static void click(View view) {
        // A null view fails here with a message instead of a NullPointerException further down.
        assertNotNull("nothing to click", view);
        View v = view;
        // Climbs from the given view to the first ancestor that takes clicks, as a finger on a
        // label inside a row would. The climb stops below an AdapterView, whose rows are clicked
        // through the list, and at the top of the tree.
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        // A row of an AdapterView is clicked through the list: performItemClick hands the row and
        // its position to the list's item listener.
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
        // The short idle after every click gives posted work and quick backend replies time to run
        // before the next step.
        idle(300);
    }

    static View popupOrNull(String text) {
        try {
            // popup throws AssertionError when no window shows the text. That error is turned into
            // null here so waitFor can poll.
            return popup(text);
        } catch (AssertionError e) {
            return null;
        }
    }

    /** The content of the shown popup window that shows the text. */
    static View popup(String text) {
        try {
            // WindowManagerGlobal keeps every window view added in the process, dialogs and popup
            // windows included. Its private mViews list is read by reflection, since no public API
            // lists them.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<?> list = (java.util.List<?>) views.get(global);
            // Walks from the last added window backwards, so the newest window showing the text
            // wins, as when a sheet is reopened over an older one.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (find((View) list.get(i), text) != null) {
                    return (View) list.get(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // On a miss, every window's tree is dumped into the failure message to show what was on
        // screen.
        StringBuilder all = new StringBuilder();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object v : (java.util.List<?>) views.get(global)) {
                all.append("\n WINDOW ").append(v.getClass().getSimpleName()).append(' ');
                dump((View) v, all);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no popup shows " + text + all);
    }

    /** The page the backend serves at the address. */
    static String get(String url) {
        // try-with-resources closes the stream. The Scanner's delimiter \A, the start of input,
        // makes the whole body one token. An empty body makes next() throw NoSuchElementException.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static String toast() {
        // Returns null when no toast has been shown.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String s = ShadowToast.getTextOfLatestToast();
        // A toast built on a custom view has no text the shadow can report, so the first TextView
        // inside that view is read instead.
        if ((s == null || s.isEmpty()) && t.getView() != null) {
            TextView tv = firstText(t.getView());
            s = tv == null ? null : tv.getText().toString();
        }
        return s;
    }

    static String dialogText() {
        // Fails unless a latest dialog exists and is still showing.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        StringBuilder all = new StringBuilder();
        // Searching from the dialog's decor view covers both its title and its body.
        collect(d.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Keeps only the first shown TextView whose text is longer than 6 characters. Once out
        // holds text, every later view is skipped, so a 2-character title is passed over and the
        // longer message that follows is taken.
        if (v instanceof TextView && v.isShown() && out.length() == 0 && ((TextView) v).getText().length() > 6) {
            out.append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static TextView firstText(View v) {
        // first searches the view tree with a predicate; the cast holds because only TextViews
        // match it.
        return (TextView) first(v, t -> t instanceof TextView);
    }

    /** Picking 价格降序 from the 综合 menu of either search tab asks for the highest price first. */
    @Test
    public void searchSortMenuAsksForTheNamedOrder() {
        // The sort state lives in private fields of each tab fragment, so it is read by name
        // through field after picking the menu entry.
        ServiceSearchActivity search = start(ServiceSearchActivity.class, new Intent(app(), ServiceSearchActivity.class));
        EditText key = root(search).findViewById(R.id.titleSearchET);
        key.setText("Logo");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(500);
        for (String tab : new String[]{"searchServiceFragment", "searchProviderFragment"}) {
            // The two names are the search screen's fields that hold its tabs; each tab is opened
            // and checked in turn.
            Object fragment = field(search, tab);
            click(((android.support.v4.app.Fragment) fragment).getView().findViewById(R.id.serviceRl));
            waitFor("sort menu", () -> popupOrNull("价格降序") != null);
            click(find(popup("价格降序"), "价格降序"));
            assertEquals("price", field(fragment, "order_by"));
            // The tab name is the failure message, telling which tab kept the wrong order.
            assertEquals(tab, "desc", field(fragment, "order_type"));
        }
    }

    /** A search that fails offline says so in both tabs and leaves no rows of the last search to tap. */
    @Test
    public void failedSearchSaysSoAndDropsOldRows() {
        // First runs a working search in Beijing so both tabs hold rows, then repeats the search
        // with the backend unreachable.
        ServiceSearchActivity search = start(ServiceSearchActivity.class, new Intent(app(), ServiceSearchActivity.class));
        View root = root(search);
        EditText key = root.findViewById(R.id.titleSearchET);
        key.setText("Logo");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("city list", () -> field(search, "mCity") != null);
        click(root.findViewById(R.id.addressRl));
        waitFor("cities", () -> popupOrNull("Beijing") != null);
        click(find(popup("Beijing"), "Beijing"));
        waitShown(root, "Logo package", "Pixel Logo Lab");
        // The toast count is taken before going offline, so the wait expects exactly two new
        // toasts, one from each tab.
        int toasts = ShadowToast.shownToastCount();
        AccountJobsTest.offline(() -> {
            key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor("failure told by both tabs", () -> ShadowToast.shownToastCount() == toasts + 2 && "加载失败".equals(toast()));
            idle(500);
        });
        // After the failed search, neither row from the earlier search is left to tap.
        assertNull(find(root, "Logo package"));
        assertNull(find(root, "Pixel Logo Lab"));
    }

    /** The filter opened before the provider tabs arrive is offered in full once they have. */
    @Test
    public void filterOpenedBeforeTabsArriveWorksAfterwards() {
        // A latch of 1: a single countDown releases every held cateLabel answer.
        java.util.concurrent.CountDownLatch tabs = new java.util.concurrent.CountDownLatch(1);
        holding("cateLabel", tabs, () -> {
            View root = root(landing(100, "Logo"));
            idle(500);
            // The filter is opened while the tabs are still held, then closed by tapping its
            // background.
            click(root.findViewById(R.id.screening_layout));
            click(popup("确定").findViewById(R.id.bgView));
            idle(1000);
            // Releasing the latch lets the held answer through, and the providers then load.
            tabs.countDown();
            waitShown(root, "Maple Design", "Pixel Logo Lab");
            // Reopened after the tabs have come, the panel must offer the bond option and filter
            // with it.
            clickAgain(root.findViewById(R.id.screening_layout));
            waitFor("filter panel", () -> popupOrNull("有担保") != null);
            View panel = popup("有担保");
            click(find(panel, "有担保"));
            click(panel.findViewById(R.id.btn_ok));
            waitFor("only bonded providers", () -> find(root, "Pixel Logo Lab") == null);
            assertNotNull(find(root, "Maple Design"));
        });
    }

    /** The demand hall's filter opened before the cities come shows them when opened again. */
    @Test
    public void j50_filterOpenedBeforeCitiesArriveShowsThemAfterwards() {
        // The hall's city answer is held while its filter is opened and closed, then released.
        signIn("13800000001");
        java.util.concurrent.CountDownLatch cities = new java.util.concurrent.CountDownLatch(1);
        holding("serviceCity", cities, () -> {
            HotRequirementActivity hot = start(HotRequirementActivity.class,
                    new Intent(app(), HotRequirementActivity.class).putExtra("id", 0).putExtra("source", (String) null));
            View root = root(hot);
            idle(500);
            // Opens the filter while the cities are held, then taps again to close it.
            click(root.findViewById(R.id.filterTv));
            clickAgain(root.findViewById(R.id.filterTv));
            // Releasing lets the city answer reach the hall; mCity being set marks its arrival.
            cities.countDown();
            waitShown(root, "Logo for a noodle shop");
            waitFor("cities", () -> field(hot, "mCity") != null);
            // Reopened, the panel now lists Shanghai and filters with it.
            clickAgain(root.findViewById(R.id.filterTv));
            waitFor("city grid", () -> popupOrNull("Shanghai") != null);
            View panel = popup("Shanghai");
            click(find(panel, "Shanghai"));
            click(panel.findViewById(R.id.btn_ok));
            waitShown(root, "Menu design, two pages");
            assertNull(find(root, "Logo for a noodle shop"));
        });
    }

    /** Leaving the category landing page before its sub-categories come: their late answer no longer reaches its views. */
    @Test
    public void leavingCategoryLandingBeforeSubCategoriesCome() {
        // The landing is opened the home-category way, with an empty list and isShowFragment true,
        // so it asks the backend for its sub-categories.
        RequirementCate design = new Gson().fromJson("{id:1,name:'Design'}", RequirementCate.class);
        Intent intent = new Intent(app(), CommonTabLayoutActivity.class).putExtra("extra_categories", new java.util.ArrayList<RequirementCate>())
                .putExtra(CommonTabLayoutActivity.EXTRA_SELECTED_CATEGORY, design).putExtra("isShowFragment", true);
        // what a late callback throws goes to its empty onError; the plugin error handler sees it first
        java.util.List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Reset first: RxJava's plugin registry takes a single error handler, and registering over
        // one already set throws.
        rx.plugins.RxJavaPlugins.getInstance().reset();
        rx.plugins.RxJavaPlugins.getInstance().registerErrorHandler(new rx.plugins.RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                // Only NullPointerExceptions are recorded. Other errors routed here do not fail
                // the test.
                if (e instanceof NullPointerException) {
                    thrown.add(e);
                }
            }
        });
        try {
            // The sub-category answer is held while the landing is built and torn down. holding
            // releases it in finally, after the screen is gone.
            holding("subsetCate", new java.util.concurrent.CountDownLatch(1), () -> {
                org.robolectric.android.controller.ActivityController<CommonTabLayoutActivity> landing =
                        Robolectric.buildActivity(CommonTabLayoutActivity.class, intent).setup();
                // The idle lets the request go out before the screen is destroyed.
                idle(500);
                landing.pause().stop().destroy();
            });
            // This idle gives the released answer and its callback time to run after the screen is
            // gone.
            idle(1000);
        } finally {
            // Reset in finally so the handler does not outlive the test, even when a step throws.
            rx.plugins.RxJavaPlugins.getInstance().reset();
        }
        // Comparing with "[]" prints any recorded exceptions in the failure message.
        assertEquals("[]", thrown.toString());
    }

    /** Demand types that fail to load are told on the publish form. */
    @Test
    public void j52_demandTypesFailingToLoadAreTold() {
        signIn("13800000003");
        // Counted before going offline, so the wait looks for a new toast.
        int toasts = ShadowToast.shownToastCount();
        AccountJobsTest.offline(() -> {
            PublishDemandActivity publish = start(PublishDemandActivity.class, new Intent(app(), PublishDemandActivity.class));
            waitFor("types failure told", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("加载失败", toast());
            // The form still renders its publish button after the failure.
            assertTrue(shows(root(publish), "发布"));
        });
    }

    /** A manager list that cannot load ends its loading dialog, so the screen can be left. */
    @Test
    public void managerListOfflineEndsItsLoading() {
        signIn("13800000002");
        AccountJobsTest.offline(() -> {
            // The manager list is opened with the backend unreachable.
            start(ManagerListActivity.class, new Intent(app(), ManagerListActivity.class));
            // ProgressUtils.isShow reports whether the loading dialog is up. It must come down
            // after the failed load, or the wait times out.
            waitFor("loading ends", () -> !com.norlabex.rabbit.utils.ProgressUtils.isShow());
        });
    }

    /** Runs the steps while the backend holds its answers to the path until the latch opens, as on a slow network. */
    static void holding(String path, java.util.concurrent.CountDownLatch open, Runnable steps) {
        // The route map belongs to the running backend. The current handler for the path is saved
        // so it can be put back.
        java.util.Map<String, com.norlabex.rabbit.backend.Routes.Handler> handlers = handlers();
        com.norlabex.rabbit.backend.Routes.Handler answer = handlers.get(path);
        // The replacement blocks the request's thread on the latch, then answers as the saved
        // handler would.
        handlers.put(path, req -> {
            try {
                open.await();
            } catch (InterruptedException e) {
                // On interrupt the flag is set again and the request is answered at once.
                Thread.currentThread().interrupt();
            }
            return answer.handle(req);
        });
        try {
            steps.run();
        } finally {
            // countDown comes before the restore, freeing any request still blocked even when a
            // step threw, so no backend thread stays parked. The saved handler then serves later
            // requests.
            open.countDown();
            handlers.put(path, answer);
        }
    }

    /** The category landing page whose view is made anew, as a host pager pages it away and back, shows its sub-categories and providers again. */
    @Test
    public void categoryLandingShownAgainAfterItsViewIsRemade() {
        // a provider of the first sub-category in the city the provider pages ask for
        JsonObject provider = store().find("providers", "provider_name", "Maple Design");
        // The deep copy keeps the provider's earlier values for the finally block.
        JsonObject was = provider.deepCopy();
        provider.addProperty("cate_id", 25);
        provider.addProperty("city_id", 14);
        try {
            RequirementCate design = new Gson().fromJson("{id:1,name:'Design'}", RequirementCate.class);
            Intent intent = new Intent(app(), CommonTabLayoutActivity.class).putExtra("extra_categories", new java.util.ArrayList<RequirementCate>())
                    .putExtra(CommonTabLayoutActivity.EXTRA_SELECTED_CATEGORY, design).putExtra("isShowFragment", true);
            CommonTabLayoutActivity landing = start(CommonTabLayoutActivity.class, intent);
            waitShown(root(landing), "Logo", "Poster", "Menu design", "Maple Design");
            // The landing hosts its page in R.id.fragment_page.
            android.support.v4.app.FragmentManager fragments = landing.getSupportFragmentManager();
            android.support.v4.app.Fragment page = fragments.findFragmentById(R.id.fragment_page);
            // Detaching then attaching, each committed at once, destroys and recreates the
            // fragment's view while the fragment instance stays, as a pager does.
            fragments.beginTransaction().detach(page).commitNow();
            fragments.beginTransaction().attach(page).commitNow();
            waitShown(root(landing), "Logo", "Poster", "Menu design", "Maple Design");
        } finally {
            // add puts back the copied JsonElements, restoring both fields.
            provider.add("cate_id", was.get("cate_id"));
            provider.add("city_id", was.get("city_id"));
        }
    }

    /** The provider list's location and service headers tapped before the cities come do nothing, and open once they have (J44's list and its unhosted twin ProviderListTest). */
    @Test
    public void providerHeadersTappedBeforeCitiesComeOpenAfterwards() {
        // Runs the same steps on J44's list (false) and on its twin (true). Each round has its own
        // latch.
        for (boolean twin : new boolean[]{false, true}) {
            java.util.concurrent.CountDownLatch cities = new java.util.concurrent.CountDownLatch(1);
            // slow rather than holding: the cities are held while other answers, the tabs among
            // them, still come through, so the tabs are ready before the headers are tapped.
            slow("serviceCity", cities, () -> {
                android.support.v4.app.Fragment list = providerList(twin);
                View root = list.getView();
                waitFor("tabs of " + list.getClass().getSimpleName(), () -> field(list, "mCates") != null);
                click(root.findViewById(R.id.addressRl));
                click(root.findViewById(R.id.serviceRl));
                // Neither tap opened anything: mPopupWindow is still null.
                assertNull(field(list, "mPopupWindow"));
                cities.countDown();
                waitFor("cities", () -> field(list, "mCity") != null);
                clickAgain(root.findViewById(R.id.addressRl));
                // Once the cities have come, the address header keeps its popup in mPopupWindow,
                // and that popup must be showing.
                android.widget.PopupWindow cityList = (android.widget.PopupWindow) field(list, "mPopupWindow");
                assertTrue(cityList != null && cityList.isShowing());
                waitFor("city list", () -> find(cityList.getContentView(), "Beijing") != null);
                click(find(cityList.getContentView(), "Beijing"));
                // Picking Beijing writes it into the address header.
                assertEquals("Beijing", ((TextView) root.findViewById(R.id.address)).getText().toString());
            });
        }
    }

    /** The provider filter opened after the tabs but before the cities come shows the cities when opened again (J44's list and its twin). */
    @Test
    public void providerFilterOpenedBeforeCitiesComeShowsThemAfterwards() {
        // Same twin loop, with the cities held while the providers load.
        for (boolean twin : new boolean[]{false, true}) {
            java.util.concurrent.CountDownLatch cities = new java.util.concurrent.CountDownLatch(1);
            slow("serviceCity", cities, () -> {
                android.support.v4.app.Fragment list = providerList(twin);
                View root = list.getView();
                waitShown(root, "Maple Design", "Pixel Logo Lab");
                // The filter is opened after the providers show but before the cities come, then
                // closed by its background.
                click(root.findViewById(R.id.screening_layout));
                click(popup("确定").findViewById(R.id.bgView));
                idle(1000);
                cities.countDown();
                waitFor("cities", () -> field(list, "mCity") != null);
                clickAgain(root.findViewById(R.id.screening_layout));
                waitFor("city grid", () -> popupOrNull("Shanghai") != null);
                View panel = popup("Shanghai");
                click(find(panel, "Shanghai"));
                click(panel.findViewById(R.id.btn_ok));
                // Both seeded providers leave the list once Shanghai is applied.
                waitFor("only providers in Shanghai", () -> find(root, "Maple Design") == null && find(root, "Pixel Logo Lab") == null);
            });
        }
    }

    /** The landing page whose tab bar cannot load tells so and still shows its provider list. */
    @Test
    public void landingWhoseTabsFailStillShowsItsList() {
        // Every cateNavigation request answers 500 while the landing opens.
        failing("cateNavigation", () -> {
            int toasts = ShadowToast.shownToastCount();
            View root = root(landing(100, "Logo"));
            waitShown(root, "Maple Design", "Pixel Logo Lab");
            // The failure is told by a new toast while the providers still load.
            waitFor("failure told", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("加载失败", toast());
        });
    }

    /** The manager list's first load-more brings the second page, not the first again. */
    @Test
    public void managerListLoadMoreBringsTheNextPage() {
        signIn("13800000002");
        // The managers list is the live store list, so rows appended to it are served. seeded is
        // its size before.
        java.util.List<JsonObject> managers = store().list("managers");
        int seeded = managers.size();
        try {
            for (int i = 0; i < 10; i++) {
                JsonObject extra = managers.get(0).deepCopy();
                // Copies of the first manager, with ids 100 to 109 and names Manager 0 to 9.
                extra.addProperty("id", 100 + i);
                extra.addProperty("name", "Manager " + i);
                managers.add(extra);
            }
            View root = root(start(ManagerListActivity.class, new Intent(app(), ManagerListActivity.class)));
            android.support.v7.widget.RecyclerView rows = root.findViewById(R.id.providerRlv);
            // The first page holds 10 rows, so the added rows push part of the list onto a second
            // page.
            waitFor("first page", () -> rows.getAdapter().getItemCount() == 10);
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.mallSRL)).autoLoadMore();
            // After one load more, the adapter must hold every row, seeded + 10.
            waitFor("second page", () -> rows.getAdapter().getItemCount() == seeded + 10);
        } finally {
            // Clearing the subList view drops the appended copies from the live list, restoring
            // its seeded size.
            managers.subList(seeded, managers.size()).clear();
        }
    }

    /**
     * J44's provider list on the landing page, or its twin ProviderListTest, which no screen hosts: on a bare host
     * along with a provider list under the tag its pages read the category and city from, as on the landing page.
     */
    static android.support.v4.app.Fragment providerList(boolean twin) {
        // false: the list the landing creates itself, once the landing's providerListFragment
        // field is set.
        if (!twin) {
            CommonTabLayoutActivity landing = landing(100, "Logo");
            waitFor("provider list", () -> field(landing, "providerListFragment") != null);
            return (android.support.v4.app.Fragment) field(landing, "providerListFragment");
        }
        RequirementCate cate = new Gson().fromJson("{id:100,name:'Logo'}", RequirementCate.class);
        // The twin is built by its static starter with category 100 and no city. A second list
        // from ProviderListActivity's starter is added under the tag "providerListFragment", which
        // the twin's pages read the category and city from.
        android.support.v4.app.Fragment list = com.norlabex.rabbit.ui.fragment.ProviderListTest.startProviderListActivity(app(), cate, null, null, "", 0);
        android.support.v4.app.FragmentActivity host = start(android.support.v4.app.FragmentActivity.class,
                new Intent(app(), android.support.v4.app.FragmentActivity.class));
        // commitNow so both fragments have their views before the caller uses getView.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list)
                .add(android.R.id.content, com.norlabex.rabbit.ui.activity.ProviderListActivity.startProviderListActivity(app(), cate, null, null, "", 0),
                        "providerListFragment").commitNow();
        return list;
    }

    /** Like holding, but the held request lets the backend answer the others meanwhile, as one slow reply on a network does. */
    static void slow(String path, java.util.concurrent.CountDownLatch open, Runnable steps) {
        // Saves the path's handler just as holding does, so it can be restored.
        java.util.Map<String, com.norlabex.rabbit.backend.Routes.Handler> handlers = handlers();
        com.norlabex.rabbit.backend.Routes.Handler answer = handlers.get(path);
        handlers.put(path, req -> {
            Object lock = store(); // the backend answers under this lock; waiting on it lets the other requests through
            synchronized (lock) {
                // Polls the latch every 20 ms. Between polls, wait releases the store lock so the
                // backend can answer other requests.
                while (open.getCount() > 0) {
                    try {
                        lock.wait(20);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        // On interrupt the loop stops and the request is answered.
                        break;
                    }
                }
            }
            // Once the latch opens, the request gets the saved handler's answer.
            return answer.handle(req);
        });
        try {
            steps.run();
        } finally {
            open.countDown();
            handlers.put(path, answer);
        }
    }

    /** Runs the steps while the backend answers the path with a server error. */
    static void failing(String path, Runnable steps) {
        java.util.Map<String, com.norlabex.rabbit.backend.Routes.Handler> handlers = handlers();
        com.norlabex.rabbit.backend.Routes.Handler answer = handlers.get(path);
        // Every request to the path is answered with status 500 and an error message, whatever it
        // asks.
        handlers.put(path, req -> com.norlabex.rabbit.backend.Routes.fail(500, "服务器错误"));
        try {
            steps.run();
        } finally {
            // The saved handler is restored in finally, even when a step throws.
            handlers.put(path, answer);
        }
    }

    /** The provider list's location and service headers tapped before its tabs come do nothing, and open once they have (J44's list and its twin). */
    @Test
    public void providerHeadersTappedBeforeTabsComeOpenAfterwards() {
        // The mirror of the cities test: here the tabs are held and the cities come through.
        for (boolean twin : new boolean[]{false, true}) {
            java.util.concurrent.CountDownLatch tabs = new java.util.concurrent.CountDownLatch(1);
            slow("cateLabel", tabs, () -> {
                android.support.v4.app.Fragment list = providerList(twin);
                View root = list.getView();
                // The cities arrive first, since only the tabs are held.
                waitFor("cities of " + list.getClass().getSimpleName(), () -> field(list, "mCity") != null);
                click(root.findViewById(R.id.addressRl));
                click(root.findViewById(R.id.serviceRl));
                // Without tabs, neither header opens a popup.
                assertNull(field(list, "mPopupWindow"));
                tabs.countDown();
                waitFor("tabs", () -> field(list, "mCates") != null);
                // After the tabs come, the service header shows the tab popup, where Design is
                // picked.
                clickAgain(root.findViewById(R.id.serviceRl));
                android.widget.PopupWindow tabList = (android.widget.PopupWindow) field(list, "mPopupWindow");
                assertTrue(tabList != null && tabList.isShowing());
                waitFor("tab list", () -> find(tabList.getContentView(), "Design") != null);
                click(find(tabList.getContentView(), "Design"));
                assertEquals("Design", ((TextView) root.findViewById(R.id.service)).getText().toString());
            });
        }
    }

    /** The provider list's twin whose view is made anew, as a host pager pages it away and back, shows its providers again. */
    @Test
    public void providerListTwinShownAgainAfterItsViewIsRemade() {
        // The twin on its bare host, detached and re-attached through the manager it was added
        // with.
        android.support.v4.app.Fragment list = providerList(true);
        waitShown(list.getView(), "Maple Design", "Pixel Logo Lab");
        android.support.v4.app.FragmentManager fragments = list.getFragmentManager();
        fragments.beginTransaction().detach(list).commitNow();
        fragments.beginTransaction().attach(list).commitNow();
        waitShown(list.getView(), "Maple Design", "Pixel Logo Lab");
    }

    /** Picking 评分降序 or 价格升序 from the 综合 menu of either search tab asks for that order. */
    @Test
    public void searchSortMenuAsksForTopRatedAndLowestPriceFirst() {
        ServiceSearchActivity search = start(ServiceSearchActivity.class, new Intent(app(), ServiceSearchActivity.class));
        EditText key = root(search).findViewById(R.id.titleSearchET);
        key.setText("Logo");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(500);
        for (String tab : new String[]{"searchServiceFragment", "searchProviderFragment"}) {
            Object fragment = field(search, tab);
            // Each entry holds the menu label, the expected order_by and the expected order_type.
            // The header is reopened for every entry.
            for (String[] entry : new String[][]{{"评分降序", "comment_ratio", "desc"}, {"价格升序", "price", "asc"}}) {
                clickAgain(((android.support.v4.app.Fragment) fragment).getView().findViewById(R.id.serviceRl));
                waitFor("sort menu", () -> popupOrNull(entry[0]) != null);
                click(find(popup(entry[0]), entry[0]));
                assertEquals(entry[1], field(fragment, "order_by"));
                // The message names both the tab and the entry that failed.
                assertEquals(tab + " " + entry[0], entry[2], field(fragment, "order_type"));
            }
        }
    }

    /** The 位置 header of the search screen and of either of its tabs tapped before the cities come does nothing, and lists them once they have. */
    @Test
    public void searchCityHeadersTappedBeforeCitiesComeOpenAfterwards() {
        // A single held city answer covers both tabs and the search screen's own header.
        java.util.concurrent.CountDownLatch cities = new java.util.concurrent.CountDownLatch(1);
        slow("serviceCity", cities, () -> {
            ServiceSearchActivity search = start(ServiceSearchActivity.class, new Intent(app(), ServiceSearchActivity.class));
            EditText key = root(search).findViewById(R.id.titleSearchET);
            key.setText("Logo");
            key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle(500);
            for (String tab : new String[]{"searchServiceFragment", "searchProviderFragment"}) {
                Object fragment = field(search, tab);
                click(((android.support.v4.app.Fragment) fragment).getView().findViewById(R.id.addressRl));
                // Each tab's address tap before the cities come opens nothing.
                assertNull(tab, field(fragment, "mPopupWindow"));
            }
            // The search screen's own address header is read from its field and tapped too, with
            // the same result.
            click((View) field(search, "addressRl"));
            assertNull(field(search, "mPopupWindow"));
            cities.countDown();
            for (String tab : new String[]{"searchServiceFragment", "searchProviderFragment"}) {
                Object fragment = field(search, tab);
                View view = ((android.support.v4.app.Fragment) fragment).getView();
                // Each tab waits for its own mCity, then opens its list and picks Beijing.
                waitFor("cities of " + tab, () -> field(fragment, "mCity") != null);
                clickAgain(view.findViewById(R.id.addressRl));
                waitFor("city list of " + tab, () -> popupOrNull("Beijing") != null);
                click(find(popup("Beijing"), "Beijing"));
                assertEquals(tab, "Beijing", ((TextView) view.findViewById(R.id.address)).getText().toString());
            }
            // The screen's own header is checked last, with Shanghai, so its pick is told apart
            // from the tabs' Beijing.
            waitFor("cities of the search screen", () -> field(search, "mCity") != null);
            clickAgain((View) field(search, "addressRl"));
            waitFor("city list of the search screen", () -> popupOrNull("Shanghai") != null);
            click(find(popup("Shanghai"), "Shanghai"));
            assertEquals("Shanghai", ((TextView) field(search, "address")).getText().toString());
        });
    }

    /** J44's provider list whose view is made anew, as a host pager pages it away and back, shows its providers again. */
    @Test
    public void providerListShownAgainAfterItsViewIsRemade() {
        // J44's list on the landing, detached and re-attached through its fragment manager.
        android.support.v4.app.Fragment list = providerList(false);
        waitShown(list.getView(), "Maple Design", "Pixel Logo Lab");
        android.support.v4.app.FragmentManager fragments = list.getFragmentManager();
        fragments.beginTransaction().detach(list).commitNow();
        fragments.beginTransaction().attach(list).commitNow();
        waitShown(list.getView(), "Maple Design", "Pixel Logo Lab");
    }
}
