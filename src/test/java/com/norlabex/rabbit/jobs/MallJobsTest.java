/*
 * Drives the app's mall screens under Robolectric: the mall tab, category and search lists, goods
 * detail, cart, order confirmation and WeChat, Alipay or points payment. Each test builds an
 * activity, taps its views, waits on a condition with waitFor, then checks both the screen and the
 * rows of the backend store returned by store(). Taps that open a screen are read back with
 * nextStarted, which takes the started Intent off the activity's queue, so each call sees the next
 * start. Tests that add goods, coupons or categories take those rows out again, several of them in
 * finally blocks. Lookups go through mall(), because the hidden home tab reuses the same view ids.
 */
package com.norlabex.rabbit.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.backend.Store;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.ui.activity.AllShopCateActivity;
import com.norlabex.rabbit.ui.activity.DailyGoodShopActivity;
import com.norlabex.rabbit.ui.activity.FoundGoodThingActivity;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.activity.GoodsDetermineOrderPageActivity;
import com.norlabex.rabbit.ui.activity.GoodsListActivity;
import com.norlabex.rabbit.ui.activity.GoodsSearchResultActivity;
import com.norlabex.rabbit.ui.activity.LimitFreeActivity;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.MainActivity;
import com.norlabex.rabbit.ui.activity.MoreRecommandGoodsActivity;
import com.norlabex.rabbit.ui.activity.MyOrderListActivity;
import com.norlabex.rabbit.ui.activity.OrderDetailsActivity;
import com.norlabex.rabbit.ui.activity.SelectionActivity;
import com.norlabex.rabbit.ui.activity.ShopPingCartActivity;
import com.norlabex.rabbit.ui.activity.ShopSeckillActivity;
import com.norlabex.rabbit.ui.activity.TodaySelectionActivity;
import com.norlabex.rabbit.ui.fragment.ShopFragment;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J26-J33: the mall tab, goods lists and search, goods detail, cart, order and pay. A tall screen,
 * so that whole lists are laid out and their rows can be seen without scrolling.
 */
@Config(qualifiers = "w411dp-h3000dp")
public class MallJobsTest extends AppTestBase {

    @Test
    public void j26_browseMallTab() {
        // The phone number signed in with and the uid "1" given to the cart helpers are the same
        // user here; pointsPayment edits users row uid "1" and then signs in with this number.
        signIn("13800000001");
        // The cart is cleared and then refilled with known lines: 2 of sku 1 and 1 of sku 13. The
        // badge below must therefore read 2 + 1 = 3.
        clearCart("1");
        putInCart("1", 1, 2);
        putInCart("1", 13, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // shopLl switches MainActivity to the mall tab; the waits below only pass once that tab's
        // requests have filled it.
        main.findViewById(R.id.shopLl).performClick();
        View root = main.getWindow().getDecorView();
        waitFor("categories", () -> showsPart(root, "Kitchenware") && showsPart(root, "Food ingredients"));
        waitFor("activity cards", () -> showsPart(root, "Hot sale") && showsPart(root, "Free giveaways"));
        waitFor("hot categories", () -> showsPart(root, "Kitchen tools") && showsPart(root, "Pantry staples"));
        // the mall's own marketing modules, not the home page's
        RecyclerView modules = mall(main).findViewById(R.id.fragment_shop_marketing_rv);
        // Two rows are expected. Rows are read by child index, so the list is laid out first; the
        // tall screen from @Config keeps both rows attached.
        waitFor("mall modules", () -> modules.getAdapter().getItemCount() == 2);
        layout(modules);
        assertEquals("Kraft takeaway box", ((TextView) modules.getChildAt(0).findViewById(R.id.marketing_title_tv)).getText().toString());
        assertEquals("Box & Bag Factory", ((TextView) modules.getChildAt(1).findViewById(R.id.marketing_title_tv)).getText().toString());
        RecyclerView shops = mall(main).findViewById(R.id.shopRlv);
        // The adapter's count must equal every row in the store's shops list, so the list shows
        // all shops and not only those on screen.
        waitFor("new shops", () -> showsPart(root, "Chef Supply Co.") && shops.getAdapter().getItemCount() == store().list("shops").size());
        TextView badge = mall(main).findViewById(R.id.num);
        // The badge shows the summed quantities, not the number of lines; cartCount checks the
        // same sum from the store side.
        waitFor("cart badge", () -> "3".equals(badge.getText().toString()));
        assertEquals(3, cartCount("1"));

        // The cart icon in the mall header opens the cart screen when signed in;
        // signedOutShoppingAsksToSignIn covers the signed-out case.
        mall(main).findViewById(R.id.nextIV).performClick();
        assertEquals(ShopPingCartActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void j27_browseGoodsByCategory() {
        signIn("13800000001");
        MainActivity main = openMallTab();
        View root = main.getWindow().getDecorView();
        // A category in the grid starts GoodsListActivity, with the chosen category passed in the
        // Intent's "cate" extra.
        clickText(root, "Packaging");
        Intent intent = nextStarted(main);
        assertEquals(GoodsListActivity.class.getName(), intent.getComponent().getClassName());

        // The list is built from the very Intent the grid produced, so it gets the same "cate"
        // extra that a real start would carry.
        Activity list = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        View listRoot = list.getWindow().getDecorView();
        waitFor("sub-category tabs", () -> showsPart(listRoot, "Boxes") && showsPart(listRoot, "Labels"));
        waitFor("goods of Boxes", () -> showsPart(listRoot, "Kraft takeaway box") && showsPart(listRoot, "Cake box"));
        // The two sort labels must be shown, and no raw "filter" placeholder text may appear
        // anywhere on the page.
        assertTrue(shows(listRoot, "销量") && shows(listRoot, "价格") && !showsPart(listRoot, "filter"));
        // The store holds exactly two goods with type_id 8, matching the two shown under the first
        // sub-category tab.
        assertEquals(2, store().findAll("goods", "type_id", 8).size());

        clickText(listRoot, "Bags");
        // "Bags" is the second tab, so the pager's current item moves to index 1 once its tab is
        // tapped.
        waitFor("Bags tab", () -> ((ViewPager) list.findViewById(R.id.contentVp)).getCurrentItem() == 1);
        waitFor("goods of Bags", () -> showsPart(listRoot, "Paper bag") && showsPart(listRoot, "Cotton tote"));
        clickText(listRoot, "Cotton tote");
        Intent detail = nextStarted(list);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the goods id as an int extra "id", here 10 for the tote.
        assertEquals(10, detail.getIntExtra("id", 0));

        // The older copy of this screen, which nothing starts, started by its Intent.
        Intent older = new Intent(RuntimeEnvironment.getApplication(), SelectionActivity.class)
                .putExtra("cate", intent.getSerializableExtra("cate"));
        // The same serializable "cate" extra the grid put into its Intent is reused, so both
        // screens load one category.
        Activity selection = Robolectric.buildActivity(SelectionActivity.class, older).setup().get();
        View selectionRoot = selection.getWindow().getDecorView();
        waitFor("its tabs and goods", () -> showsPart(selectionRoot, "Labels") && showsPart(selectionRoot, "Cake box"));
    }

    /** The older goods list page, started by its Intent, drops its loading when its banner request fails. */
    @Test
    public void olderGoodsListDropsItsLoadingWhenItsBannerFails() {
        // The Packaging row is turned into a CateBean with Gson, which is the type the grid passes
        // as the "cate" extra.
        com.norlabex.rabbit.model.CateBean packaging = new com.google.gson.Gson().fromJson(store().find("shopCates", "title", "Packaging"), com.norlabex.rabbit.model.CateBean.class);
        // The screen is built inside DemandJobsTest.failing for the shop/banner path, so only the
        // banner request is made to fail while the tabs still load.
        DemandJobsTest.failing("shop/banner", () -> {
            Intent older = new Intent(RuntimeEnvironment.getApplication(), SelectionActivity.class).putExtra("cate", packaging);
            Activity selection = Robolectric.buildActivity(SelectionActivity.class, older).setup().get();
            View root = selection.getWindow().getDecorView();
            waitFor("its tabs", () -> showsPart(root, "Labels"));
            // ProgressUtils.isShow reports the loading indicator; it must turn false even though
            // one of the screen's requests failed.
            waitFor("loading gone", () -> !ProgressUtils.isShow());
        });
    }

    /** The grid's "all" entry (id 116) opens all categories; a sub-category opens its goods. */
    @Test
    public void allCategoriesEntry() {
        // parent_id 0 makes this a top category, so the mall grid shows it next to the others
        // under the title "All".
        JsonObject all = new JsonObject();
        all.addProperty("id", 116);
        all.addProperty("parent_id", 0);
        all.addProperty("title", "All");
        store().list("shopCates").add(all);
        MainActivity main = openMallTab();
        // The tap is scoped to mall(main), so a view with the same text in the hidden home tab
        // cannot take it.
        clickText(mall(main), "All");
        Intent intent = nextStarted(main);
        assertEquals(AllShopCateActivity.class.getName(), intent.getComponent().getClassName());
        Activity cates = Robolectric.buildActivity(AllShopCateActivity.class, intent).setup().get();
        View root = cates.getWindow().getDecorView();
        // Top categories and their sub-categories must all show, for example Furniture with
        // Shelves and Knives.
        waitFor("top and sub-categories", () -> showsPart(root, "Furniture") && showsPart(root, "Knives") && showsPart(root, "Shelves"));
        clickText(root, "Shelves");
        Intent more = nextStarted(cates);
        assertEquals(MoreRecommandGoodsActivity.class.getName(), more.getComponent().getClassName());
        // The added entry is taken out again so later tests see the grid without it.
        store().list("shopCates").remove(all);
    }

    @Test
    public void j28_searchGoods() {
        signIn("13800000001");
        MainActivity main = openMallTab();
        // searchRl is the mall header's search bar; tapping it starts the search result screen.
        mall(main).findViewById(R.id.searchRl).performClick();
        Intent intent = nextStarted(main);
        assertEquals(GoodsSearchResultActivity.class.getName(), intent.getComponent().getClassName());

        Activity search = Robolectric.buildActivity(GoodsSearchResultActivity.class, intent).setup().get();
        View root = search.getWindow().getDecorView();
        EditText box = search.findViewById(R.id.titleSearchET);
        // A search action with the box empty only shows the hint toast checked next; no search is
        // sent.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入筛选内容", ShadowToast.getTextOfLatestToast());

        box.setText("knife");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("knives found", () -> showsPart(root, "Chef knife") && showsPart(root, "Bread knife"));
        // The wok-free result shows the search filters goods by name: the stock pot has no "knife"
        // in it.
        assertFalse(showsPart(root, "Steel stock pot"));
        // The newest search term is stored first in the session's recent labels, at index 0.
        assertEquals("knife", Session.getSession().getRecentlyGoodsLabels().get(0));

        clickText(root, "Bread knife");
        Intent detail = nextStarted(search);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The bread knife is goods id 4, handed on as the int extra "id".
        assertEquals(4, detail.getIntExtra("id", 0));
    }

    @Test
    public void j29_activityModulesBannersAndFlashSale() {
        signIn("13800000001");
        // Every banner of place "shop1" is rewritten to location_type 2 with goods_id 5. The
        // banner tap further down then opens the detail of goods 5, as checked at its assertion.
        for (JsonObject banner : store().findAll("banners", "place", "shop1")) {
            banner.addProperty("location_type", 2);
            banner.addProperty("goods_id", 5);
        }
        MainActivity main = openMallTab();
        View root = main.getWindow().getDecorView();
        waitFor("activity cards", () -> showsPart(root, "Hot sale"));

        mall(main).findViewById(R.id.bestRl).performClick();
        Intent found = nextStarted(main);
        assertEquals(FoundGoodThingActivity.class.getName(), found.getComponent().getClassName());
        // The two feature cards pass their module as "moduleId": 1 for bestRl here and 2 for
        // madeRl below.
        assertEquals(1, found.getIntExtra("moduleId", 0));
        // 700 ms of idle time separate each card tap from the next one.
        idle(700);
        mall(main).findViewById(R.id.madeRl).performClick();
        Intent today = nextStarted(main);
        assertEquals(TodaySelectionActivity.class.getName(), today.getComponent().getClassName());
        assertEquals(2, today.getIntExtra("moduleId", 0));
        idle(700);
        mall(main).findViewById(R.id.fourLl).performClick();
        assertEquals(LimitFreeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        idle(700);
        mall(main).findViewById(R.id.shop_layout).performClick();
        assertEquals(DailyGoodShopActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        idle(700);
        // bannerIv is looked up inside the banner view itself, so the tap lands on the banner's
        // image and not on another view with that id.
        View bannerImage = ((ViewGroup) mall(main).findViewById(R.id.banner)).findViewById(R.id.bannerIv);
        bannerImage.performClick();
        Intent goods = nextStarted(main);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(5, goods.getIntExtra("id", 0));
        idle(700);

        mall(main).findViewById(R.id.shopRl).performClick();
        Intent seckill = nextStarted(main);
        assertEquals(ShopSeckillActivity.class.getName(), seckill.getComponent().getClassName());
        Activity sale = Robolectric.buildActivity(ShopSeckillActivity.class, seckill).setup().get();
        View saleRoot = sale.getWindow().getDecorView();
        waitFor("time slots", () -> showsPart(saleRoot, "抢购中") && showsPart(saleRoot, "即将开始"));
        ViewPager pager = sale.findViewById(R.id.contentViewPager);
        // The sale pager opens on index 1, the slot whose status is running.
        assertEquals(1, pager.getCurrentItem());
        // The title of the first flash-sale good of time_id 2 is read from the store, because slot
        // id 2 is the running one, as flashSaleReloadsWhenItsSlotEnds relies on too.
        String onSale = store().findAll("seckillGoods", "time_id", 2).get(0).get("title").getAsString();
        waitFor("goods on sale now", () -> showsPart(saleRoot, onSale));
        // The running slot's endtime is 7200 seconds, the value flashSaleReloadsWhenItsSlotEnds
        // restores. Two hours counted down reads 01 : 59 once it has started.
        waitFor("countdown", () -> showsPart(saleRoot, "距活动结束  01 : 59"));
    }

    @Test
    public void j30_recommendedGoodsByHotCategory() {
        signIn("13800000001");
        MainActivity main = openMallTab();
        ViewPager vp = mall(main).findViewById(R.id.vp);
        // The hot-category pager's first page must show its goods before its list is read.
        waitFor("first tab goods", () -> showsPart(vp, "Steel stock pot"));
        RecyclerView first = pageOf(vp, 0).findViewById(R.id.rl);
        // The adapter is checked for null first, since the page's list may not have one yet while
        // its request is running; 10 rows make one page.
        waitFor("first page", () -> first.getAdapter() != null && first.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) pageOf(vp, 0).findViewById(R.id.mallSRL)).autoLoadMore();
        waitFor("second page", () -> first.getAdapter().getItemCount() == 20);

        ((TabLayout) mall(main).findViewById(R.id.pagerIndicator)).getTabAt(1).select();
        waitFor("Boxes and bags tab", () -> vp.getCurrentItem() == 1);
        View page = pageOf(vp, 1);
        waitFor("packaging goods", () -> showsPart(page, "Price label"));
        assertFalse(showsPart(page, "Steel stock pot"));
        // Six goods in the store have hot_cate_id 2, the category shown on the second tab.
        assertEquals(6, store().findAll("goods", "hot_cate_id", 2).size());
        clickText(page, "Price label");
        Intent detail = nextStarted(main);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The price label is goods id 12, passed on as the int extra "id".
        assertEquals(12, detail.getIntExtra("id", 0));
    }

    @Test
    public void j31_goodsDetailCartBuyCouponShare() {
        // The user with uid "2" is used, so the cart and coupon checks below look at uid "2".
        signIn("13800000002");
        clearCart("2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", 2);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor("goods detail", () -> showsPart(root, "Non-stick wok") && showsPart(root, "Chef Supply Co."));
        // the shop's rate is a number; the page adds the sign
        assertEquals("好评率:98%", text(detail, R.id.tv_prise));
        // the price shown is what an order of the goods charges; the struck-through one is higher
        String price = ((TextView) detail.findViewById(R.id.tv_price)).getText().toString().substring(1);
        // substring(1) drops the first character, the currency sign, of both prices so they can be
        // parsed as doubles.
        String struck = ((TextView) detail.findViewById(R.id.originalPriceTv)).getText().toString().substring(1);
        assertTrue(Double.parseDouble(struck) > Double.parseDouble(price));
        // MallMoreJobsTest.order returns the id of an order it created. That order's total_amount
        // must be the same text as the price shown on the page.
        int ordered = MallMoreJobsTest.order("3", "1");
        assertEquals(price, Store.text(store().find("orders", "id", String.valueOf(ordered)).get("total_amount")));

        // Add to cart opens a popup for choosing the size and quantity.
        detail.findViewById(R.id.add_shopcart).performClick();
        idle(300);
        View pop = latestPopup().getContentView();
        // The popup must show its confirm label and never its raw "popupwindow" placeholder.
        assertTrue(holds(pop, "确定") && !holds(pop, "popupwindow"));
        // Picking "Large" and tapping add once takes the quantity from 1 to 2.
        clickText(pop, "Large");
        pop.findViewById(R.id.add).performClick();
        assertEquals("2", ((TextView) pop.findViewById(R.id.number)).getText().toString());
        pop.findViewById(R.id.submit).performClick();
        waitFor("added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new line is sku 4 with quantity 2, which ties "Large" to sku 4.
        assertEquals(2, cartNumber("2", 4));

        // 700 ms of idle time separate the add-to-cart step from the coupon tap.
        idle(700);
        detail.findViewById(R.id.getCoupon).performClick();
        View coupons = latestPopup().getContentView();
        waitFor("coupons", () -> showsPart(coupons, "New user coupon"));
        // clickInRow taps the claim button of the one coupon row that shows "Kitchen coupon".
        clickInRow(coupons, "Kitchen coupon", R.id.btn);
        waitFor("claimed", () -> store().find("myCoupons", "coupon_id", 2) != null);
        // The claimed coupon row is stored under the signed-in uid "2".
        assertEquals("2", Store.text(store().find("myCoupons", "coupon_id", 2).get("uid")));

        idle(700);
        detail.findViewById(R.id.buyBtn).performClick();
        View buy = latestPopup().getContentView();
        // Submitting the buy popup starts the order page directly, without adding to the cart.
        buy.findViewById(R.id.submit).performClick();
        Intent order = nextStarted(detail);
        assertEquals(GoodsDetermineOrderPageActivity.class.getName(), order.getComponent().getClassName());
        // the size picked for the cart stays picked
        assertEquals("4", order.getStringExtra("id"));
        // goodsId carries the goods id as text, while "id" carries the sku.
        assertEquals("2", order.getStringExtra("goodsId"));
        // num is the buy popup's own quantity, 1, not the 2 chosen earlier for the cart.
        assertEquals("1", order.getStringExtra("num"));

        // Share goes to a WeChat mini program (WeChat is absent here); the page stays.
        idle(700);
        // SenextTV is the share button; no activity is started for it and the page stays open.
        detail.findViewById(R.id.SenextTV).performClick();
        idle(300);
        assertFalse(detail.isFinishing());
        assertEquals(null, shadowOf(detail).peekNextStartedActivity());
    }

    @Test
    public void j32_shoppingCart() {
        signIn("13800000001");
        clearCart("1");
        // The three lines give two shops: sku 1 and sku 3 under Chef Supply Co., and sku 13 under
        // Box & Bag Factory, as the waits below show.
        putInCart("1", 1, 1);
        putInCart("1", 3, 2);
        putInCart("1", 13, 1);
        Activity cart = Robolectric.buildActivity(ShopPingCartActivity.class).setup().get();
        View root = cart.getWindow().getDecorView();
        waitFor("cart by shop", () -> showsPart(root, "Chef Supply Co.") && showsPart(root, "Box & Bag Factory")
                && showsPart(root, "Steel stock pot") && showsPart(root, "Kraft takeaway box"));

        cart.findViewById(R.id.settleTv).performClick();
        // Settling with nothing selected only shows a toast and starts nothing.
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());

        // The wok row's add button raises its line from 2 to 3, which ties the wok to sku 3.
        clickInRow(root, "Non-stick wok", R.id.iv_edit_add);
        waitFor("quantity 3", () -> cartNumber("1", 3) == 3);
        // Only the Kraft box row is selected before delete, so only its line, sku 13, is removed.
        clickInRow(root, "Kraft takeaway box", R.id.iv_select);
        cart.findViewById(R.id.deleteTv).performClick();
        waitFor("deleted", () -> cartNumber("1", 13) == 0);
        // With its only line gone, the Box & Bag Factory group disappears from the cart.
        waitFor("shop gone", () -> !showsPart(root, "Box & Bag Factory"));

        // Select-all now selects the two remaining lines, sku 1 with 1 piece and sku 3 with 3
        // pieces; the total shown is for these.
        clickAgain(cart.findViewById(R.id.allSelectLl));
        TextView total = cart.findViewById(R.id.totalTv);
        assertEquals("合计：¥132.5", total.getText().toString());
        clickAgain(cart.findViewById(R.id.settleTv));
        Intent intent = nextStarted(cart);
        assertEquals(GoodsDetermineOrderPageActivity.class.getName(), intent.getComponent().getClassName());
        // tag 1 marks an order started from the cart; orderFromTheCartEmptiesItsLines builds the
        // same Intent by hand.
        assertEquals(1, intent.getIntExtra("tag", 0));
        List<String> skus = new ArrayList<>();
        // "id" holds the selected skus joined by commas; they go into a list so their order does
        // not matter.
        for (String s : intent.getStringExtra("id").split(",")) {
            skus.add(s);
        }
        assertTrue(skus.contains("1") && skus.contains("3") && skus.size() == 2);
    }

    @Test
    public void j33_confirmOrderAndPayWithWeChat() {
        signIn("13800000001");
        // Buying outside the cart passes sku "2", goods "1" and a quantity of "2" as text extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetermineOrderPageActivity.class)
                .putExtra("id", "2").putExtra("goodsId", "1").putExtra("num", "2");
        GoodsDetermineOrderPageActivity page = Robolectric.buildActivity(GoodsDetermineOrderPageActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // Li Lei is the default address of this user, loaded with the order page.
        waitFor("order goods", () -> showsPart(root, "Steel stock pot") && showsPart(root, "Li Lei"));
        waitFor("total", () -> showsPart(root, "82.50"));
        View bar = page.findViewById(R.id.zhifu);
        // The pay bar's bottom equals its parent's height, so the bar sits at the very bottom of
        // its parent.
        assertEquals(((View) bar.getParent()).getHeight(), bar.getBottom());
        TextView coupon = page.findViewById(R.id.tv_lijian);
        // The coupon line gets text once the coupon request has answered; paying before that would
        // race it.
        waitFor("coupons", () -> coupon.getText().length() > 0);

        // The invoice toggle asks for a company name, so paying with it on and the name empty
        // gives the toast below.
        page.findViewById(R.id.isTikectIv).performClick();
        idle(100);
        page.findViewById(R.id.tv_zhifu).performClick();
        assertEquals("请填写您的公司名称", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.companyNameEt)).setText("Demo Studio");
        ((EditText) page.findViewById(R.id.shuihaoEt)).setText("91110000123456789X");
        ((EditText) page.findViewById(R.id.beizhuEt)).setText("ring first");
        // The order count is taken before paying, so the wait can look for exactly one new row.
        int before = store().list("orders").size();
        clickAgain(page.findViewById(R.id.tv_zhifu));
        waitFor("order created", () -> store().list("orders").size() == before + 1);
        // The test reads the new order at index 0 of the store's orders list.
        JsonObject order = store().list("orders").get(0);
        assertEquals("82.50", Store.text(order.get("total_amount")));
        assertEquals("ring first", Store.text(order.get("remark")));
        assertEquals("Demo Studio", Store.text(order.get("company")));
        // Status "1" is the state of a new order that has not been paid.
        assertEquals("1", Store.text(order.get("status")));

        // Creating the order opens the pay popup, whose pay button starts WeChat payment.
        waitFor("pay popup", () -> latestPopup() != null && latestPopup().isShowing());
        View pay = latestPopup().getContentView();
        pay.findViewById(R.id.pay).performClick();
        idle(500);
        // The WeChat app answers paid (only the test plays this part).
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // errCode 0 is the WeChat SDK's success code, so the page treats the order as paid.
        resp.errCode = 0;
        wx.onResp(resp);
        idle(300);
        Intent next = nextStarted(page);
        assertEquals(MyOrderListActivity.class.getName(), next.getComponent().getClassName());
        // After a successful payment the order page starts the order list and finishes itself.
        assertTrue(page.isFinishing());
        // The backend was never told of a payment.
        assertEquals("1", Store.text(order.get("status")));
    }

    /**
     * J33 with points: two of a points good are exchanged from its detail page; the backend takes
     * the points of both and holds the order as paid. A good dearer than the points left is refused.
     */
    @Test
    public void pointsPayment() {
        // The user is given 250 points; two goods at 100 points each cost 200 and leave 50.
        JsonObject user = store().find("users", "uid", "1");
        user.addProperty("points_amount", 250);
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", 25);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The detail page shows the points price, "100积分", for goods 25.
        waitFor("points good", () -> showsPart(detail.getWindow().getDecorView(), "100积分"));
        // changescoreRl is the exchange button, which opens a quantity popup; add takes the
        // quantity from 1 to 2.
        detail.findViewById(R.id.changescoreRl).performClick();
        latestPopup().getContentView().findViewById(R.id.add).performClick();
        latestPopup().getContentView().findViewById(R.id.submit).performClick();
        Intent orderIntent = nextStarted(detail);
        // The exchange passes sku "49" and quantity "2" to the order page.
        assertEquals("49", orderIntent.getStringExtra("id"));
        assertEquals("2", orderIntent.getStringExtra("num"));

        GoodsDetermineOrderPageActivity page = Robolectric.buildActivity(GoodsDetermineOrderPageActivity.class, orderIntent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor("points order", () -> showsPart(root, "Logo mug") && showsPart(root, "Li Lei")
                && page.findViewById(R.id.jifenzhifu).isShown());
        // tv_jifen shows the user's points, 250.
        assertEquals("250", ((TextView) page.findViewById(R.id.tv_jifen)).getText().toString());
        // tv_total_price1 is the points total: 2 × 100 = "200.00".
        assertEquals("200.00", ((TextView) page.findViewById(R.id.tv_total_price1)).getText().toString());
        // For points goods the points bar is shown and the money pay bar is hidden.
        assertFalse(page.findViewById(R.id.zhifu).isShown());

        int before = store().list("orders").size();
        idle(700);
        // tv_zhifu1 pays with points and opens a confirm dialog; its text is tapped inside the
        // dialog's content view.
        page.findViewById(R.id.tv_zhifu1).performClick();
        idle(700);
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        clickText(dialog, "确认兑换");
        waitFor("order created", () -> store().list("orders").size() == before + 1);
        JsonObject order = store().list("orders").get(0);
        // The points order is stored as paid, status "2", with pay_type "5" and both pieces
        // counted.
        assertEquals("2", Store.text(order.get("status")));
        assertEquals("5", Store.text(order.get("pay_type")));
        assertEquals(2, order.get("number").getAsInt());
        // The user's points drop from 250 to 250 − 200 = 50, and a ledger row of −200 is stored
        // first in the points list.
        assertEquals(50, user.get("points_amount").getAsInt());
        assertEquals("-200", Store.text(store().list("points").get(0).get("points")));
        Intent next = nextStarted(page);
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The page opens the details of the new order, with its id as the int extra "id".
        assertEquals(order.get("id").getAsInt(), next.getIntExtra("id", 0));
        assertTrue(page.isFinishing());

        // 300 points for the apron, 50 left: refused, nothing taken
        Intent apron = new Intent(RuntimeEnvironment.getApplication(), GoodsDetermineOrderPageActivity.class)
                .putExtra("id", "50").putExtra("goodsId", "26").putExtra("num", "1");
        // The apron costs 300 points; with 50 left the backend refuses it.
        GoodsDetermineOrderPageActivity second = Robolectric.buildActivity(GoodsDetermineOrderPageActivity.class, apron).setup().get();
        waitFor("apron", () -> showsPart(second.getWindow().getDecorView(), "Shop apron") && second.findViewById(R.id.jifenzhifu).isShown());
        idle(700);
        second.findViewById(R.id.tv_zhifu1).performClick();
        idle(700);
        clickText(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "确认兑换");
        waitFor("refusal", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal creates no order, takes no points and keeps the page open.
        assertEquals(before + 1, store().list("orders").size());
        assertEquals(50, user.get("points_amount").getAsInt());
        assertFalse(second.isFinishing());
    }

    /** Signed out, the cart, add to cart and buy open the sign-in screen and change nothing. */
    @Test
    public void signedOutShoppingAsksToSignIn() {
        // No signIn here; the cart line count is noted so the end can show nothing was added.
        int cartLines = store().list("cart").size();
        MainActivity main = openMallTab();
        // Signed out, the cart icon starts the sign-in screen instead of the cart.
        mall(main).findViewById(R.id.nextIV).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", 1);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor("goods detail", () -> showsPart(detail.getWindow().getDecorView(), "Steel stock pot"));
        detail.findViewById(R.id.add_shopcart).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        // 100 ms of idle time separate the add-to-cart tap from the buy tap.
        idle(100);
        detail.findViewById(R.id.buyBtn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        // Neither tap added a cart line.
        assertEquals(cartLines, store().list("cart").size());
    }

    /** A search that finds nothing offers recommended goods; the price sort flips on each tap. */
    @Test
    public void searchWithoutResultsAndPriceSort() {
        // "umbrella" matches no goods, so the page shows its recommended goods instead.
        Activity search = searchGoods("umbrella");
        EditText box = search.findViewById(R.id.titleSearchET);
        RecyclerView recommended = search.findViewById(R.id.recGoodsRlv);
        // goodsSRL must be shown with more than one recommended row.
        waitFor("recommended goods", () -> search.findViewById(R.id.goodsSRL).isShown()
                && recommended.getAdapter().getItemCount() > 1);

        box.setText("box");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search results have their own list, separate from the recommended goods list.
        RecyclerView results = search.findViewById(R.id.goodsListRlv);
        // the boxes in the search's own list, not among the recommended goods
        waitFor("boxes", () -> showsPart(results, "Kraft takeaway box") && showsPart(results, "Cake box"));
        // The first price tap sorts dearest first; the second tap, below, reverses it to cheapest
        // first.
        search.findViewById(R.id.filterPriceLl).performClick();
        waitFor("dearest first", () -> "Cake box".equals(firstGoods(results)));
        clickAgain(search.findViewById(R.id.filterPriceLl));
        waitFor("cheapest first", () -> "Kraft takeaway box".equals(firstGoods(results)));
        // The last term searched, "box", is now first among the recent labels.
        assertEquals("box", Session.getSession().getRecentlyGoodsLabels().get(0));
    }

    /** A points item that the price sort moves onto a plain item's row shows its points tag. */
    @Test
    public void pointsTagAfterPriceSort() {
        // "ap" matches both the plain Paper bag and the Shop apron, a points item.
        Activity search = searchGoods("ap");
        RecyclerView results = search.findViewById(R.id.goodsListRlv);
        // firstRow reads the text in row 0 that contains "Paper", or null while that row is not
        // laid out.
        waitFor("plain item first", () -> "Paper bag".equals(firstRow(results, "Paper")));
        search.findViewById(R.id.filterPriceLl).performClick();
        waitFor("points item first", () -> "Shop apron".equals(firstRow(results, "Shop")));
        // After the sort the apron holds row 0, the row the Paper bag showed before.
        View apron = results.findViewHolderForAdapterPosition(0).itemView;
        // The points tag must be visible on that reused row.
        assertEquals(View.VISIBLE, apron.findViewById(R.id.type_goods).getVisibility());
    }

    /** Flipping the price sort after loading more shows the first page again, in the new order. */
    @Test
    public void priceSortFlipAfterLoadMoreStartsAtTheFirstPage() {
        // Twelve tins give a first page of 10 and a second page of 2.
        List<JsonObject> tins = addGiftTins();
        try {
            Activity search = searchGiftTins();
            RecyclerView results = search.findViewById(R.id.goodsListRlv);
            // Dearest first puts "Gift tin 12", at 22.00, on top.
            search.findViewById(R.id.filterPriceLl).performClick();
            waitFor("dearest first", () -> "Gift tin 12".equals(firstRow(results, "Gift tin")));
            ((SmartRefreshLayout) search.findViewById(R.id.mallSRL)).autoLoadMore();
            // Loading more adds the 2 remaining tins: 10 + 2 = 12 rows.
            waitFor("second page", () -> results.getAdapter().getItemCount() == 12);
            clickAgain(search.findViewById(R.id.filterPriceLl));
            // Flipping the sort must restart at page one: "Gift tin 1", at 11.00, first, and only
            // 10 rows.
            waitFor("cheapest first, one page", () -> "Gift tin 1".equals(firstRow(results, "Gift tin"))
                    && results.getAdapter().getItemCount() == 10);
        } finally {
            // The tins are taken out even if an assertion fails, so other searches do not see
            // them.
            store().list("goods").removeAll(tins);
        }
    }

    /** A load-more that fails offline is asked for again by the next one, so no results are skipped. */
    @Test
    public void searchLoadMoreAfterAFailureSkipsNoPage() {
        List<JsonObject> tins = addGiftTins();
        try {
            Activity search = searchGiftTins();
            RecyclerView results = search.findViewById(R.id.goodsListRlv);
            SmartRefreshLayout more = search.findViewById(R.id.mallSRL);
            // The load-more runs inside AccountJobsTest.offline, so its request fails.
            AccountJobsTest.offline(() -> {
                more.autoLoadMore();
                idle(1000);
            });
            // autoLoadMore returns true when a load-more starts, so a failed one does not block
            // the next.
            assertTrue(more.autoLoadMore());
            // 12 rows prove page 2 was fetched. Had the failed page been counted as loaded, the
            // next request would ask for page 3, which 12 tins leave empty, and the count would
            // stay 10.
            waitFor("second page", () -> results.getAdapter().getItemCount() == 12);
        } finally {
            store().list("goods").removeAll(tins);
        }
    }

    /** Ordering from the cart (tag 1) orders the cart quantities and takes those lines out of it. */
    @Test
    public void orderFromTheCartEmptiesItsLines() {
        signIn("13800000001");
        clearCart("1");
        // Three lines: 2 of sku 1, 1 of sku 3 and 1 of sku 13; only the first two are ordered.
        putInCart("1", 1, 2);
        putInCart("1", 3, 1);
        putInCart("1", 13, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetermineOrderPageActivity.class)
                .putExtra("id", "1,3").putExtra("tag", 1);
        GoodsDetermineOrderPageActivity page = Robolectric.buildActivity(GoodsDetermineOrderPageActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor("cart goods", () -> showsPart(root, "Steel stock pot") && showsPart(root, "Non-stick wok") && showsPart(root, "Li Lei"));
        TextView coupon = page.findViewById(R.id.tv_lijian);
        // The coupon request must have answered before paying, so it cannot change the total
        // afterwards.
        waitFor("coupons", () -> coupon.getText().length() > 0);
        int before = store().list("orders").size();
        page.findViewById(R.id.tv_zhifu).performClick();
        waitFor("order created", () -> store().list("orders").size() == before + 1);
        JsonObject order = store().list("orders").get(0);
        assertEquals("90.00", Store.text(order.get("total_amount")));
        // The order counts the cart quantities, 2 + 1 = 3.
        assertEquals(3, order.get("number").getAsInt());
        assertEquals(0, cartNumber("1", 1));
        assertEquals(0, cartNumber("1", 3));
        // Lines that were ordered go to 0, while the unordered sku 13 keeps its 1.
        assertEquals(1, cartNumber("1", 13));
    }

    /**
     * Without an address the order is refused; with one, a claimed coupon is taken off, and
     * Alipay, which answers unpaid here, leaves the order unpaid and opens the order list.
     */
    @Test
    public void addressCouponAndUnpaidAlipay() {
        // The user with uid "3" starts with no address and no orders.
        signIn("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetermineOrderPageActivity.class)
                .putExtra("id", "3").putExtra("goodsId", "2").putExtra("num", "2");
        GoodsDetermineOrderPageActivity first = Robolectric.buildActivity(GoodsDetermineOrderPageActivity.class, intent).setup().get();
        waitFor("order goods", () -> showsPart(first.getWindow().getDecorView(), "Non-stick wok"));
        idle(500);
        first.findViewById(R.id.tv_zhifu).performClick();
        // Without an address, paying only shows a toast and creates no order.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(store().findAll("orders", "uid", "3").isEmpty());

        // A default address is inserted for uid "3" so the next order page picks it up.
        JsonObject address = new JsonObject();
        address.addProperty("uid", "3");
        address.addProperty("consignee", "Han Mei");
        address.addProperty("mobile", "13800000003");
        address.addProperty("province", "Shanghai");
        address.addProperty("city", "Shanghai");
        address.addProperty("area", "Pudong");
        address.addProperty("address", "No. 8 Century Avenue");
        address.addProperty("is_default", 1);
        store().insert("addresses", address);
        // The copy loses its own id and points back to coupons id 1 through coupon_id; status 1
        // makes it usable.
        JsonObject coupon = store().find("coupons", "id", 1).deepCopy();
        coupon.remove("id");
        coupon.addProperty("coupon_id", 1);
        coupon.addProperty("uid", "3");
        coupon.addProperty("status", 1);
        store().insert("myCoupons", coupon);

        // A new order page is built from the same Intent so it loads the new address and coupon.
        GoodsDetermineOrderPageActivity page = Robolectric.buildActivity(GoodsDetermineOrderPageActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor("address and coupon", () -> showsPart(root, "Han Mei") && showsPart(root, "已优惠¥10"));
        // 60.00 is shown, the amount after the 10 off.
        assertTrue(showsPart(root, "60.00"));
        page.findViewById(R.id.tv_zhifu).performClick();
        waitFor("order created", () -> store().findAll("orders", "uid", "3").size() == 1);
        JsonObject order = store().findAll("orders", "uid", "3").get(0);
        assertEquals("10.00", Store.text(order.get("discount_amount")));
        assertEquals("60.00", Store.text(order.get("amount")));
        // The used coupon's status goes from 1 to 2.
        assertEquals("2", Store.text(store().findAll("myCoupons", "uid", "3").get(0).get("status")));

        waitFor("pay popup", () -> latestPopup() != null && latestPopup().isShowing());
        View pay = latestPopup().getContentView();
        // zhifuRl picks the second payment option, Alipay, before pay is tapped.
        pay.findViewById(R.id.zhifuRl).performClick();
        pay.findViewById(R.id.pay).performClick();
        waitFor("order list", () -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(MyOrderListActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        // No success toast may appear, and the order stays at status "1", unpaid.
        assertFalse("支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Store.text(order.get("status")));
    }

    /** A coupon worth the whole price, once taken off again, leaves the price to pay. */
    @Test
    public void couponTakenOffLeavesThePriceToPay() {
        // The coupon below belongs to uid "1"; price 100 with full_amount 0 takes off the whole
        // order.
        signIn("13800000001");
        JsonObject coupon = store().find("coupons", "id", 1).deepCopy();
        coupon.remove("id");
        coupon.addProperty("coupon_id", 1);
        coupon.addProperty("uid", "1");
        coupon.addProperty("status", 1);
        coupon.addProperty("price", 100);
        coupon.addProperty("full_amount", 0);
        JsonObject mine = store().insert("myCoupons", coupon);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetermineOrderPageActivity.class)
                    .putExtra("id", "3").putExtra("goodsId", "2").putExtra("num", "1");
            GoodsDetermineOrderPageActivity page = Robolectric.buildActivity(GoodsDetermineOrderPageActivity.class, intent).setup().get();
            View root = page.getWindow().getDecorView();
            // The coupon is chosen when the page loads, shown as "已优惠¥100".
            waitFor("address and coupon", () -> showsPart(root, "Li Lei") && showsPart(root, "已优惠¥100"));
            page.findViewById(R.id.discountRls).performClick();
            waitFor("coupon dialog", () -> latestPopup() != null && latestPopup().isShowing());
            View dialog = latestPopup().getContentView();
            // Only a visible btn is tapped, since the dialog may hold hidden views with the same
            // id.
            waitFor("coupon row", () -> first(dialog, v -> v.getId() == R.id.btn && v.isShown()) != null);
            first(dialog, v -> v.getId() == R.id.btn && v.isShown()).performClick();
            dialog.findViewById(R.id.ok).performClick();
            // Unselecting the coupon and confirming with ok shows that no coupon is chosen.
            assertEquals("未选择优惠劵", text(page, R.id.tv_lijian));

            int before = store().findAll("orders", "uid", "1").size();
            page.findViewById(R.id.tv_zhifu).performClick();
            waitFor("order created", () -> store().findAll("orders", "uid", "1").size() == before + 1);
            waitFor("pay popup", () -> latestPopup().isShowing() && latestPopup().getContentView().findViewById(R.id.pay) != null);
            // The order still goes to the pay popup and no screen is started, so a price is still
            // to be paid.
            assertNull(shadowOf(page).peekNextStartedActivity());
        } finally {
            store().list("myCoupons").remove(mine);
        }
    }

    /** When the running slot's countdown ends, the slots are loaded again and the next one runs. */
    @Test
    public void flashSaleReloadsWhenItsSlotEnds() {
        JsonObject running = store().find("seckillTimes", "id", 2);
        JsonObject next = store().find("seckillTimes", "id", 3);
        // endtime 2 makes the running slot's countdown end about two seconds in.
        running.addProperty("endtime", 2);
        try {
            Activity sale = Robolectric.buildActivity(ShopSeckillActivity.class).setup().get();
            View root = sale.getWindow().getDecorView();
            waitFor("14:00 on sale", () -> showsPart(root, "14:00\n抢购中"));
            // The statuses change before the countdown ends, so the reload it triggers finds 14:00
            // over and 20:00 running.
            running.addProperty("status", -1);
            next.addProperty("status", 0);
            // 2500 ms outlasts the two-second countdown.
            idle(2500);
            waitFor("20:00 on sale", () -> showsPart(root, "14:00\n已结束") && showsPart(root, "20:00\n抢购中"));
            // The pager moves to index 2, the 20:00 slot.
            assertEquals(2, ((ViewPager) sale.findViewById(R.id.contentViewPager)).getCurrentItem());
        } finally {
            // The seed values are put back so other tests see 14:00 running with its two-hour
            // countdown.
            running.addProperty("endtime", 7200);
            running.addProperty("status", 0);
            next.addProperty("status", 1);
        }
    }

    // ---- helpers ----

    /** Adds twelve gift tins, priced 11.00 to 22.00, to the goods; the caller takes them out again. */
    private static List<JsonObject> addGiftTins() {
        // Each tin copies goods 7 and gets its own id, 901 to 912, and a name ending in its
        // number.
        List<JsonObject> tins = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            JsonObject tin = store().find("goods", "id", 7).deepCopy();
            tin.addProperty("id", 900 + i);
            tin.addProperty("name", "Gift tin " + i);
            // cost_price runs from 11.00 for tin 1 to 22.00 for tin 12, so the price sort order
            // follows the tin number.
            tin.addProperty("cost_price", (10 + i) + ".00");
            tins.add(tin);
        }
        store().list("goods").addAll(tins);
        return tins;
    }

    /** Signs in and searches the goods for the text on the search result screen. */
    private Activity searchGoods(String text) {
        signIn("13800000001");
        // The screen is built with no Intent; the term is typed and searched with the IME search
        // action.
        Activity search = Robolectric.buildActivity(GoodsSearchResultActivity.class).setup().get();
        EditText box = search.findViewById(R.id.titleSearchET);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** Signs in and searches for the gift tins, up to their first page. */
    private Activity searchGiftTins() {
        Activity search = searchGoods("Gift tin");
        RecyclerView results = search.findViewById(R.id.goodsListRlv);
        // The first page holds 10 of the 12 tins; tests then load or sort from this state.
        waitFor("first page", () -> results.getAdapter().getItemCount() == 10);
        return search;
    }

    /** Fifteen top categories fill a page of ten and a page of five, with the page dots shown. */
    @Test
    public void fifteenCategoriesTakeTwoPages() {
        List<JsonObject> extra = new ArrayList<>();
        // Eleven top categories (parent_id 0) are added to the ones already in the store.
        for (int i = 0; i < 11; i++) {
            JsonObject cate = new JsonObject();
            cate.addProperty("id", 900 + i);
            cate.addProperty("parent_id", 0);
            cate.addProperty("title", "Extra " + i);
            extra.add(cate);
        }
        store().list("shopCates").addAll(extra);
        try {
            MainActivity main = openMallTab();
            ViewPager pages = mall(main).findViewById(R.id.cateVp);
            // The category pager needs 2 pages, and its dots indicator is visible.
            assertEquals(2, pages.getAdapter().getCount());
            assertEquals(View.VISIBLE, mall(main).findViewById(R.id.dots_indicator).getVisibility());
        } finally {
            store().list("shopCates").removeAll(extra);
        }
    }

    /** Offline, the activity cards the mall tab cached still open their pages. */
    @Test
    public void offlineCachedActivityCardsStillOpen() {
        // The first instance loads the mall tab online, so its cards and hot categories are
        // cached.
        MainActivity online = openMallTab();
        waitFor("activity cards and hot categories", () -> showsPart(mall(online), "Hot sale")
                && ((ViewPager) mall(online).findViewById(R.id.vp)).getAdapter() != null);
        // A null active network makes the shadowed ConnectivityManager report no connection.
        shadowOf((ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A second instance opens the tab offline and must still show the cached "Hot sale" card
        // and open it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.shopLl).performClick();
        idle(500);
        assertTrue(showsPart(mall(main), "Hot sale"));
        mall(main).findViewById(R.id.bestRl).performClick();
        Intent found = nextStarted(main);
        assertEquals(FoundGoodThingActivity.class.getName(), found.getComponent().getClassName());
        assertEquals(1, found.getIntExtra("moduleId", 0));
    }

    /** With the backend out of reach, the mall tab's loading goes away once its requests fail. */
    @Test
    public void mallTabWithTheBackendOutOfReachDropsItsLoading() {
        // The activity is built before going offline; only the tab tap and its requests run
        // offline.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountJobsTest.offline(() -> {
            main.findViewById(R.id.shopLl).performClick();
            waitFor("loading gone", () -> !ProgressUtils.isShow());
        });
    }

    /**
     * Builds MainActivity, switches to the mall tab and waits for a category and a hot category to
     * show, so the tab's first requests have answered.
     */
    private MainActivity openMallTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.shopLl).performClick();
        View root = main.getWindow().getDecorView();
        waitFor("mall tab", () -> showsPart(root, "Kitchenware") && showsPart(root, "Kitchen tools"));
        return main;
    }

    /** The mall tab's own views (the hidden home tab has views of the same ids). */
    private static View mall(MainActivity main) {
        // The ShopFragment is found among the activity's fragments, and its root view is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) {
                return f.getView();
            }
        }
        // No ShopFragment means the tab was never created, and the test fails here.
        throw new AssertionError("no mall tab");
    }

    /**
     * Robolectric's latest popup window for the application; null before any popup has been shown.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Intent nextStarted(Activity activity) {
        // It waits for a start, then getNextStartedActivity removes it, so the next call waits for
        // a later one.
        waitFor("a started screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the text in row 0 that contains "box", or null while row 0 is not laid out or has no
     * such text.
     */
    private static String firstGoods(RecyclerView list) {
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        TextView name = first == null ? null : findPart(first.itemView, "box");
        return name == null ? null : name.getText().toString();
    }

    /**
     * Same as firstGoods but matches any text part, so it works for lists whose names share
     * another word.
     */
    private static String firstRow(RecyclerView list, String part) {
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        TextView name = first == null ? null : findPart(first.itemView, part);
        return name == null ? null : name.getText().toString();
    }

    private static View pageOf(ViewPager pager, int position) {
        // Returns the root view of the pager adapter's fragment at that position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static void clearCart(String uid) {
        // Removes every cart line of the uid; Store.text compares it as text, whatever type the
        // uid was stored as.
        store().list("cart").removeIf(c -> uid.equals(Store.text(c.get("uid"))));
    }

    private static void putInCart(String uid, int skuId, int number) {
        JsonObject line = new JsonObject();
        line.addProperty("uid", uid);
        // sku_id is stored as text, the form cartNumber compares against.
        line.addProperty("sku_id", String.valueOf(skuId));
        line.addProperty("number", number);
        store().insert("cart", line);
    }

    private static int cartNumber(String uid, int skuId) {
        // Returns the quantity of the first line matching both uid and sku, or 0 if there is none;
        // a deleted line reads as 0.
        for (JsonObject c : new ArrayList<>(store().list("cart"))) {
            if (uid.equals(Store.text(c.get("uid"))) && String.valueOf(skuId).equals(Store.text(c.get("sku_id")))) {
                return c.get("number").getAsInt();
            }
        }
        return 0;
    }

    private static int cartCount(String uid) {
        // Sums the quantities of all the uid's lines, matching how the cart badge counts.
        int n = 0;
        for (JsonObject c : new ArrayList<>(store().list("cart"))) {
            if (uid.equals(Store.text(c.get("uid")))) {
                n += c.get("number").getAsInt();
            }
        }
        return n;
    }

    /** Taps the text, or the nearest parent that takes taps. */
    static void clickText(View root, String text) {
        View v = findPart(root, text);
        assertNotNull("no text " + text, v);
        // It walks up from the text view until a view that listens for taps, or the top, is found;
        // then it taps it and idles 100 ms.
        while (!listens(v) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(100);
    }

    /** Taps the view with the id in the list row that shows the text. */
    static void clickInRow(View root, String text, int id) {
        View v = findPart(root, text);
        assertNotNull("no text " + text, v);
        // It walks up from the text until an ancestor contains the id, so the tap hits that row's
        // own button and not another row's.
        while (v.findViewById(id) == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
        idle(100);
    }

    /** A points item that the price sort moves onto a custom item's row shows its own points tag. */
    @Test
    public void pointsTagAfterCustomItemOnTheSameRow() {
        // A copy of goods 7 with type 3 and price 500.00 becomes the dearest "Logo" item.
        JsonObject stamp = store().find("goods", "id", 7).deepCopy();
        stamp.addProperty("id", 950);
        stamp.addProperty("name", "Logo stamp");
        stamp.addProperty("type", 3);
        stamp.addProperty("cost_price", "500.00");
        store().list("goods").add(stamp);
        try {
            Activity search = searchGoods("Logo");
            RecyclerView results = search.findViewById(R.id.goodsListRlv);
            // "Logo mug" is the points item; it shows first before sorting.
            waitFor("points item first", () -> "Logo mug".equals(firstRow(results, "Logo")));
            // Dearest first puts the stamp in row 0; the second tap puts the mug back there.
            search.findViewById(R.id.filterPriceLl).performClick();
            waitFor("custom item first", () -> "Logo stamp".equals(firstRow(results, "Logo")));
            clickAgain(search.findViewById(R.id.filterPriceLl));
            waitFor("points item first again", () -> "Logo mug".equals(firstRow(results, "Logo")));
            // The reused row 0 must show the points tag's own text, "积分兑换".
            assertEquals("积分兑换", text(results.findViewHolderForAdapterPosition(0).itemView, R.id.type_goods));
        } finally {
            store().list("goods").remove(stamp);
        }
    }
}
