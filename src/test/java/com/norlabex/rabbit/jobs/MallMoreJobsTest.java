/*
 * Drives the app's mall, order, review, group-buy and custom-made screens under Robolectric
 * against the backend and data store that AppTestBase exposes through store(), call() and
 * handlers(). Most tests prepare state by changing store() records directly or by placing orders
 * with order(). They open a screen with Robolectric.buildActivity, often using the Intent that
 * fromTab captures from a tap on the home screen. They then wait until expected texts appear, tap
 * rows or buttons, and check the started Intents, toasts, dialogs and store records that result.
 * The helpers at the end find list rows and the per-status pages of fragments, post JSON straight
 * to the backend, and hold the topic-list route so page loads arrive in a known order. Some tests
 * put back the store records they change in finally blocks so later tests see the usual data.
 */
package com.norlabex.rabbit.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CateBean;
import com.norlabex.rabbit.model.GoodsOrderType;
import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.ui.activity.AllShopCateActivity;
import com.norlabex.rabbit.ui.activity.AllSpecialRecommendationsActivity;
import com.norlabex.rabbit.ui.activity.ChoicenessGoodsListActivity;
import com.norlabex.rabbit.ui.activity.CookingActivity;
import com.norlabex.rabbit.ui.activity.DailyGoodShopActivity;
import com.norlabex.rabbit.ui.activity.FoodMadeActivity;
import com.norlabex.rabbit.ui.activity.FurnitureActivity;
import com.norlabex.rabbit.ui.activity.PackagingActivity;
import com.norlabex.rabbit.ui.activity.DailyGoodStoreSearchActivity;
import com.norlabex.rabbit.ui.activity.FoundGoodThingActivity;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.activity.GroupBuyActivity;
import com.norlabex.rabbit.ui.activity.GroupBuyDetailActivity;
import com.norlabex.rabbit.ui.activity.GroupConfirmOrderActivity;
import com.norlabex.rabbit.ui.activity.LimitFreeActivity;
import com.norlabex.rabbit.ui.activity.MadeActActivity;
import com.norlabex.rabbit.ui.activity.MainActivity;
import com.norlabex.rabbit.ui.activity.MyGroupListActivity;
import com.norlabex.rabbit.ui.activity.SaveMoneyActivity;
import com.norlabex.rabbit.ui.activity.MoreRecommandGoodsActivity;
import com.norlabex.rabbit.ui.activity.MyCommentActivity;
import com.norlabex.rabbit.ui.activity.MyOrderListActivity;
import com.norlabex.rabbit.ui.activity.CommentActivity;
import com.norlabex.rabbit.ui.activity.OrderDetailsActivity;
import com.norlabex.rabbit.ui.fragment.ProviderServiceFragment;
import com.norlabex.rabbit.ui.fragment.ShopOrderFragment;
import com.norlabex.rabbit.ui.activity.ShopActivity;
import com.norlabex.rabbit.ui.activity.TitleRecommendActivity;
import com.norlabex.rabbit.ui.activity.TodaySelectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J34-J42: group buys, goods orders, reviews, five-star shops, hot goods, topics, giveaways, more
 * goods, custom-made pages. A tall screen, so that the lists lay out more than their first rows.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class MallMoreJobsTest extends AppTestBase {

    @Test
    public void j37_fiveStarShops() {
        // fromTab taps shop_layout on the shop tab of a fresh MainActivity and returns the Intent
        // that tap starts, so this screen receives the same extras the home screen would pass.
        DailyGoodShopActivity shops = Robolectric.buildActivity(DailyGoodShopActivity.class, fromTab(R.id.shopLl, R.id.shop_layout)).setup().get();
        View root = shops.getWindow().getDecorView();
        // Both the literal shop name and shop 2's company name must be laid out before rows are
        // looked up, because rowWith fails if its text is not yet shown.
        waitFor("shop rows", () -> texts(root).contains("Chef Supply Co.") && texts(root).contains(shopName(2)));
        View row = rowWith(root, "Chef Supply Co.");
        // Within one row, the imgview_jindian image opens the shop and imgview1 opens a goods
        // detail; each started Intent is taken off the queue in turn, so the order of clicks and
        // reads must match.
        row.findViewById(R.id.imgview_jindian).performClick();
        Intent shop = shadowOf(shops).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        row.findViewById(R.id.imgview1).performClick();
        Intent goods = shadowOf(shops).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The id extra is compared through String.valueOf, so the check passes whether the screen
        // puts it as an int or as a string.
        assertEquals("2", String.valueOf(goods.getExtras().get("id")));

        // The search icon's Intent is used to build the search screen, so that screen sees exactly
        // the extras the shop list passes.
        shops.findViewById(R.id.imgview_search).performClick();
        Intent search = shadowOf(shops).getNextStartedActivity();
        DailyGoodStoreSearchActivity find = Robolectric.buildActivity(DailyGoodStoreSearchActivity.class, search).setup().get();
        EditText key = find.findViewById(R.id.titleSearchET);
        // Firing the search action with an empty key must produce only the prompt toast and no
        // request.
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入筛选内容", ShadowToast.getTextOfLatestToast());
        String wanted = shopName(2);
        // Only the first word of shop 2's name is typed. For example, a company name "Box Makers"
        // gives the key "Box", and the full name must then appear in the results while the other
        // shop must not.
        key.setText(wanted.split(" ")[0]);
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View found = find.getWindow().getDecorView();
        waitFor("search result", () -> texts(found).contains(wanted));
        assertFalse(texts(found).contains("Chef Supply Co."));
        // A successful search also records the typed key in Session's recent shop labels, which is
        // where the key is checked.
        assertTrue(Session.getSession().getRecentlyShopsLabels().contains(wanted.split(" ")[0]));
    }

    @Test
    public void j38_foundGoodThings() {
        Intent intent = fromTab(R.id.shopLl, R.id.bestRl);
        // The found-good-things entry passes the first shopModules record's id as moduleId. The
        // default of 0 makes a missing extra fail unless that id is itself 0.
        assertEquals(store().list("shopModules").get(0).get("id").getAsInt(), intent.getIntExtra("moduleId", 0));
        FoundGoodThingActivity found = Robolectric.buildActivity(FoundGoodThingActivity.class, intent).setup().get();
        View root = found.getWindow().getDecorView();
        List<String> hot = new ArrayList<>();
        // Collects the names of at most two goods with is_hot 1, in store order. hot.get(1) below
        // needs at least two such goods in the data.
        for (JsonObject g : store().list("goods")) {
            if (g.get("is_hot").getAsInt() == 1 && hot.size() < 2) {
                hot.add(g.get("name").getAsString());
            }
        }
        waitFor("hot goods", () -> texts(root).containsAll(hot));
        // The first goods record is expected to be absent from this page, so the data must not
        // mark it hot.
        assertFalse(texts(root).contains(store().list("goods").get(0).get("name").getAsString()));
        clickRowWith(root, hot.get(1));
        Intent detail = shadowOf(found).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void j40_limitedFreeGiveaways() {
        LimitFreeActivity free = Robolectric.buildActivity(LimitFreeActivity.class, fromTab(R.id.shopLl, R.id.fourLl)).setup().get();
        View root = free.getWindow().getDecorView();
        // The first two limitFree records give the titles that must both be shown before the
        // counts and countdowns are checked.
        String first = store().list("limitFree").get(0).get("title").getAsString();
        String second = store().list("limitFree").get(1).get("title").getAsString();
        waitFor("giveaways", () -> texts(root).contains(first) && texts(root).contains(second));
        // The sold text is built from the first record's sales value; for example, sales 12 gives
        // "已送出12件".
        assertTrue(texts(root).contains("已送出" + store().list("limitFree").get(0).get("sales").getAsInt() + "件"));
        // Lets a little over a second of idle time pass before the countdown texts are read.
        idle(1100);
        // running giveaways end within days: each countdown is under a week of hours
        List<String> countdowns = new ArrayList<>();
        // Keeps every shown text that begins with the countdown prefix; at least one must exist.
        texts(root).stream().filter(t -> t.startsWith("距活动结束")).forEach(countdowns::add);
        assertFalse(countdowns.isEmpty());
        for (String c : countdowns) {
            // Strips the prefix and takes the part before the first colon as hours. For example,
            // "距活动结束 35:12:09" gives "35", and 35 < 168 passes. The text itself is the failure
            // message.
            assertTrue(c, Integer.parseInt(c.replace("距活动结束", "").split(":")[0].trim()) < 7 * 24);
        }
    }

    @Test
    public void j39_specialTopicsAndTodaysPicks() {
        // The topic list needs no extras; it loads from the backend's specials.
        AllSpecialRecommendationsActivity all = Robolectric.buildActivity(AllSpecialRecommendationsActivity.class, new Intent()).setup().get();
        View root = all.getWindow().getDecorView();
        // The second topic is the one opened, so both the list order and the id passing are
        // exercised.
        JsonObject topic = store().list("specials").get(1);
        waitFor("topics", () -> texts(root).contains(store().list("specials").get(0).get("title").getAsString())
                && texts(root).contains(topic.get("title").getAsString()));
        clickRowWith(root, topic.get("title").getAsString());
        Intent open = shadowOf(all).getNextStartedActivity();
        // The list passes the topic's id as an int extra named id, and that Intent builds the
        // topic page.
        assertEquals(topic.get("id").getAsInt(), open.getIntExtra("id", 0));
        TitleRecommendActivity one = Robolectric.buildActivity(TitleRecommendActivity.class, open).setup().get();
        View page = one.getWindow().getDecorView();
        String firstGoods = goodsName(5);
        // A topic page lists goods 5 and 6 and not goods 1, so only the goods linked to this topic
        // are shown.
        waitFor("topic goods", () -> texts(page).contains(firstGoods) && texts(page).contains(goodsName(6)));
        // The page title comes from the topic, not from the list row.
        assertEquals(topic.get("title").getAsString(), ((TextView) one.findViewById(R.id.title)).getText().toString());
        assertFalse(texts(page).contains(goodsName(1)));
        clickRowWith(page, goodsName(6));
        // Tapping goods 6 starts the goods page with id 6.
        assertEquals(6, shadowOf(one).getNextStartedActivity().getIntExtra("id", 0));

        // today's picks: one tab per selection, each page the goods of its category
        Intent picks = fromTab(R.id.shopLl, R.id.madeRl);
        // The today's-picks entry passes the second shopModules record's id, where the
        // found-good-things entry passes the first.
        assertEquals(store().list("shopModules").get(1).get("id").getAsInt(), picks.getIntExtra("moduleId", 0));
        TodaySelectionActivity today = Robolectric.buildActivity(TodaySelectionActivity.class, picks).setup().get();
        View tabs = today.getWindow().getDecorView();
        // The first tab is expected to show goods 1 before the Packaging tab is chosen.
        waitFor("tabs and kitchen goods", () -> texts(tabs).contains("Packaging") && texts(tabs).contains(goodsName(1)));
        // find returns the view showing the text, here the tab label, and tapping it loads that
        // tab's goods.
        find(tabs, "Packaging").performClick();
        waitFor("packaging goods", () -> texts(tabs).contains(goodsName(7)));
        clickRowWith(tabs, goodsName(7));
        // A row on the Packaging tab opens goods 7's detail.
        assertEquals(7, shadowOf(today).getNextStartedActivity().getIntExtra("id", 0));

        // a discover category's goods
        CateBean cate = new Gson().fromJson("{\"id\":2,\"title\":\"Packaging\"}", CateBean.class);
        Intent byCate = new Intent().putExtra("cate", cate);
        ChoicenessGoodsListActivity list = Robolectric.buildActivity(ChoicenessGoodsListActivity.class, byCate).setup().get();
        View goods = list.getWindow().getDecorView();
        waitFor("category goods", () -> texts(goods).contains(goodsName(8)) && texts(goods).contains(goodsName(9)));
        // The category list must show goods 8 and 9 and leave out goods 1.
        assertFalse(texts(goods).contains(goodsName(1)));
    }

    @Test
    public void j41_moreGoodsOfCategoryShopOrPromotion() {
        // Category id 1 is the parent whose sub-categories, such as "Pots", the all-categories
        // screen lists.
        CateBean kitchen = new Gson().fromJson("{\"id\":1,\"title\":\"Kitchenware\"}", CateBean.class);
        AllShopCateActivity cates = Robolectric.buildActivity(AllShopCateActivity.class, new Intent().putExtra("cate", kitchen)).setup().get();
        waitFor("categories", () -> find(cates.getWindow().getDecorView(), "Pots") != null);
        clickRowWith(cates.getWindow().getDecorView(), "Pots");
        // The sub-category tap starts MoreRecommandGoodsActivity, and that Intent is used to build
        // it.
        Intent byCate = shadowOf(cates).getNextStartedActivity();
        MoreRecommandGoodsActivity cate = Robolectric.buildActivity(MoreRecommandGoodsActivity.class, byCate).setup().get();
        View root = cate.getWindow().getDecorView();
        waitFor("pots", () -> texts(root).contains(goodsName(1)) && texts(root).contains(goodsName(2)));
        // In category mode the title is the sub-category name, and goods 3 must be filtered out.
        assertEquals("Pots", ((TextView) cate.findViewById(R.id.titleTV)).getText().toString());
        assertFalse(texts(root).contains(goodsName(3)));
        clickRowWith(root, goodsName(2));
        assertEquals(2, shadowOf(cate).getNextStartedActivity().getIntExtra("id", 0));

        // a shop's goods: the shop's own, titled "更多"
        MoreRecommandGoodsActivity shop = Robolectric.buildActivity(MoreRecommandGoodsActivity.class,
                new Intent().putExtra("id", 3)).setup().get();
        View shopRoot = shop.getWindow().getDecorView();
        waitFor("shop goods", () -> texts(shopRoot).contains(goodsName(13)) && texts(shopRoot).contains(goodsName(14)));
        assertEquals("更多", ((TextView) shop.findViewById(R.id.titleTV)).getText().toString());
        assertFalse(texts(shopRoot).contains(goodsName(1)));

        // a promotion: its title and the category it may be used on
        MoreRecommandGoodsActivity promo = Robolectric.buildActivity(MoreRecommandGoodsActivity.class,
                new Intent().putExtra("title", "Coupon goods").putExtra("id1", 16)).setup().get();
        View promoRoot = promo.getWindow().getDecorView();
        waitFor("promotion goods", () -> texts(promoRoot).contains(goodsName(23)) && texts(promoRoot).contains(goodsName(24)));
        assertEquals("Coupon goods", ((TextView) promo.findViewById(R.id.titleTV)).getText().toString());
    }

    @Test
    public void j35_myGoodsOrders() {
        // signIn sets the session user; order() and the order list both need its token.
        signIn("13800000001");
        // order(sku, number) places an order through the backend. Here sku 1 with 2 pieces gives
        // an unpaid order, and sku 25 gives the second order.
        int unpaid = order("1", "2");
        int shipped = order("25", "1");
        // Status 3 is set straight in the store to put the second order in the
        // waiting-to-be-received state shown below.
        store().find("orders", "id", String.valueOf(shipped)).addProperty("status", 3);

        Intent intent = fromTab(R.id.mineLl, R.id.ShopOrderll);
        // The orders entry in the mine tab asks for the ALL page.
        assertEquals(GoodsOrderType.ALL, intent.getSerializableExtra("type"));
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class, intent).setup().get();
        View all = orderPage(orders, GoodsOrderType.ALL);
        // Sku 1's order shows under shop 1 and sku 25's order under shop 3, which is how each row
        // is found by shop name.
        waitFor("both orders", () -> texts(all).contains(shopName(1)) && texts(all).contains(shopName(3)));
        View first = rowWith(all, shopName(1));
        assertEquals("待付款", ((TextView) first.findViewById(R.id.statusTV)).getText().toString());
        // The total text must equal the prefix plus the stored pay_amount string exactly, so any
        // change in decimal formatting breaks this check.
        assertEquals("合计：¥" + store().find("orders", "id", String.valueOf(unpaid)).get("pay_amount").getAsString(),
                ((TextView) first.findViewById(R.id.countMoneyTv)).getText().toString());
        // Cancelling asks for confirmation first; only the dialog's confirm button sends the
        // request.
        first.findViewById(R.id.cacelBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        waitFor("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // A cancelled order has status 5 in the store.
        assertEquals(5, store().find("orders", "id", String.valueOf(unpaid)).get("status").getAsInt());
        // The list reloads after the cancel, and its row then shows the cancelled status text.
        waitFor("list reloaded", () -> texts(all).contains("已取消"));

        View second = rowWith(all, shopName(3));
        assertEquals("待收货", ((TextView) second.findViewById(R.id.statusTV)).getText().toString());
        // lastBtn on a waiting-to-be-received row confirms receipt, which moves the order to
        // status 4.
        second.findViewById(R.id.lastBtn).performClick();
        waitFor("received", () -> store().find("orders", "id", String.valueOf(shipped)).get("status").getAsInt() == 4);

        idle(1000);
        // The row is looked up again after the reload because the earlier row view may no longer
        // be the one shown.
        rowWith(all, shopName(3)).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        // The detail Intent carries the order id as an int.
        assertEquals(shipped, detail.getIntExtra("id", 0));
        OrderDetailsActivity shown = Robolectric.buildActivity(OrderDetailsActivity.class, detail).setup().get();
        waitFor("order detail", () -> "待评价".equals(((TextView) shown.findViewById(R.id.statusTV)).getText().toString()));
        // The consignee comes from address 1, which order() always uses.
        assertEquals("Li Lei", ((TextView) shown.findViewById(R.id.consigneeTV)).getText().toString());
        assertEquals("评价", ((TextView) shown.findViewById(R.id.lastBtn)).getText().toString());
        // The detail lists goods 13, the goods that sku 25 belongs to in the store data.
        assertTrue(texts(shown.getWindow().getDecorView()).contains(goodsName(13)));
    }

    @Test
    public void j36_reviewPurchasedGoods() {
        signIn("13800000001");
        // Skus and numbers are comma-separated lists, so "1,3" with "1,1" places one order holding
        // two goods, one piece each.
        int received = order("1,3", "1,1");
        // Status 4 marks the order as received, which is what makes its goods appear as waiting
        // for a review.
        store().find("orders", "id", String.valueOf(received)).addProperty("status", 4);

        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class, fromTab(R.id.mineLl, R.id.commentRl)).setup().get();
        // Comment page type 1 lists goods waiting for a review, and type 2 lists the user's
        // reviews.
        View toReview = commentPage(mine, 1);
        waitFor("goods to review", () -> texts(toReview).contains(goodsName(1)) && texts(toReview).contains(goodsName(2)));
        rowWith(toReview, goodsName(1)).findViewById(R.id.commentTv).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        CommentActivity review = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        android.support.v4.view.ViewPager pages = review.findViewById(R.id.viewPager);
        // The review screen holds one pager page per goods in the order, so the adapter must be
        // set and hold 2 pages.
        waitFor("goods of the order", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);

        // Publishing with nothing chosen must stop at the star-level toast.
        clickAgain(review.findViewById(R.id.publishBtn));

        idle(200);
        assertEquals("请选择星级", ShadowToast.getTextOfLatestToast());
        ViewGroup stars = review.findViewById(R.id.levelRb);
        // Child 3 of the star group is the fourth star: it sets level 4 and the label under the
        // stars.
        stars.getChildAt(3).performClick();
        assertEquals("很好", ((TextView) review.findViewById(R.id.tv_wenzi)).getText().toString());
        clickAgain(review.findViewById(R.id.publishBtn));
        idle(200);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.contentEt)).setText("Solid pot, heats evenly");
        clickAgain(review.findViewById(R.id.publishBtn));
        idle(200);
        waitFor("first review", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // Comments are keyed by order_goods as order id, a slash and the goods' position. For
        // example, order 7 gives "7/1" for the first goods.
        JsonObject first = store().find("goodsComments", "order_goods", received + "/1");
        assertEquals(4, first.get("start_level").getAsInt());
        assertEquals("Solid pot, heats evenly", first.get("content").getAsString());

        // go on to the next goods of the order; after the last the screen closes
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        waitFor("next goods", () -> pages.getCurrentItem() == 1);
        // The second goods is published without touching the stars or the text; the test only
        // requires its comment record to exist.
        clickAgain(review.findViewById(R.id.publishBtn));
        idle(200);
        waitFor("second review", () -> store().find("goodsComments", "order_goods", received + "/2") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // Once the last goods is reviewed, cancelling the dialog finishes the screen, and the
        // order moves to status 6.
        assertTrue(review.isFinishing());
        assertEquals(6, store().find("orders", "id", String.valueOf(received)).get("status").getAsInt());

        MyCommentActivity after = Robolectric.buildActivity(MyCommentActivity.class, new Intent()).setup().get();
        View reviewed = commentPage(after, 2);
        waitFor("my reviews", () -> texts(reviewed).contains("Solid pot, heats evenly") && texts(reviewed).contains(goodsName(2)));
        // After reviewing, goods 1 is no longer on the waiting-for-review page.
        assertFalse(texts(commentPage(after, 1)).contains(goodsName(1)));
    }

    @Test
    public void j34_groupBuying() {
        signIn("13800000001");
        SaveMoneyActivity deals = Robolectric.buildActivity(SaveMoneyActivity.class, new Intent()).setup().get();
        View list = deals.getWindow().getDecorView();
        // The deal list must show the first groupGoods price with a ¥ sign, and some text ending
        // in goods 2's name.
        waitFor("deals", () -> texts(list).contains("¥" + store().list("groupGoods").get(0).get("new_price").getAsString())
                && texts(list).stream().anyMatch(t -> t.endsWith(goodsName(2))));
        // The row title is three U+3000 ideographic spaces and a normal space before the name, so
        // the lookup must use that exact text.
        rowWith(list, "\u3000\u3000\u3000 " + goodsName(1)).performClick();
        Intent dealIntent = shadowOf(deals).getNextStartedActivity();
        // The deal page gets goods_id as the string "1".
        assertEquals("1", dealIntent.getStringExtra("goods_id"));

        // the deal shows the open group of another user; joining it opens the group
        GroupBuyActivity deal = Robolectric.buildActivity(GroupBuyActivity.class, dealIntent).setup().get();
        View dealRoot = deal.getWindow().getDecorView();
        int pictures = store().find("goods", "id", "1").getAsJsonArray("img_list").size();
        // The picture indicator reads "1/N" for N pictures in goods 1's img_list; for example,
        // three pictures give "1/3".
        waitFor("deal banner and title", () -> ("1/" + pictures).equals(((TextView) deal.findViewById(R.id.pagerIndexTv)).getText().toString())
                && goodsName(1).equals(((TextView) deal.findViewById(R.id.titleTv)).getText().toString()));
        waitFor("open group", () -> texts(dealRoot).contains("Maple Design"));
        // customer service, buy alone and start a group sit side by side in the bottom bar
        assertEquals(deal.findViewById(R.id.customerBtn).getTop(), deal.findViewById(R.id.groupRl).getTop());
        rowWith(dealRoot, "Maple Design").findViewById(R.id.groupBtn).performClick();
        // The join button starts the group page asynchronously, so the test peeks until an Intent
        // exists and then takes it.
        waitFor("group page", () -> shadowOf(deal).peekNextStartedActivity() != null);
        Intent groupIntent = shadowOf(deal).getNextStartedActivity();
        // The group is identified by its sn_buying, passed as the string sy_buying.
        assertEquals("1000", groupIntent.getStringExtra("sy_buying"));
        GroupBuyDetailActivity group = Robolectric.buildActivity(GroupBuyDetailActivity.class, groupIntent).setup().get();
        TextView btn = group.findViewById(R.id.btn);
        waitFor("join button", () -> "一键参团".equals(btn.getText().toString()));
        btn.performClick();
        waitFor("joined", () -> "拼团成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject joined = store().find("groups", "sn_buying", "1000");
        // Members are stored as a comma list with leading and trailing commas, and the joining
        // user (uid 1) is appended after uid 2.
        assertEquals(",2,1,", joined.get("members").getAsString());

        // starting another group of the same goods is refused while in one
        clickAgain(deal.findViewById(R.id.groupRl));
        idle(200);
        waitFor("already in a group", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您当前正在拼团中，点击可查看拼团详情"));

        // a third member fills the group; then it is paid for
        joined.addProperty("members", ",2,1,3,");
        joined.addProperty("count", 3);
        joined.addProperty("status", 1);
        GroupBuyDetailActivity full = Robolectric.buildActivity(GroupBuyDetailActivity.class, groupIntent).setup().get();
        TextView pay = full.findViewById(R.id.btn);
        waitFor("pay button", () -> "立即支付".equals(pay.getText().toString()));
        pay.performClick();
        // The quantity sheet is a PopupWindow, reached through the application's latest popup
        // window. Tapping add raises the quantity from 1 to 2, which arrives as num "2".
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.add).performClick();
        popup.findViewById(R.id.submit).performClick();
        Intent confirmIntent = shadowOf(full).getNextStartedActivity();
        assertEquals("2", confirmIntent.getStringExtra("num"));
        GroupConfirmOrderActivity confirm = Robolectric.buildActivity(GroupConfirmOrderActivity.class, confirmIntent).setup().get();
        waitFor("address", () -> "Li Lei".equals(((TextView) confirm.findViewById(R.id.consigneeTV)).getText().toString()));
        // Turning on the invoice without a company name makes payment stop at the company-name
        // toast. Turning it off again lets payment go through.
        clickAgain(confirm.findViewById(R.id.isTikectIv));
        idle(200);
        clickAgain(confirm.findViewById(R.id.tv_zhifu));
        idle(200);
        assertEquals("请填写您的公司名称", ShadowToast.getTextOfLatestToast());
        clickAgain(confirm.findViewById(R.id.isTikectIv));
        idle(200);
        clickAgain(confirm.findViewById(R.id.tv_zhifu));
        idle(200);
        // The group order is found by the group's sn_buying. It must be flagged as a group order,
        // have status 1 and have an amount of exactly "44.00" for the two pieces.
        waitFor("group order", () -> store().find("orders", "sn_buying", "1000") != null);
        JsonObject order = store().find("orders", "sn_buying", "1000");
        assertEquals(1, order.get("is_group").getAsInt());
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("44.00", order.get("amount").getAsString());

        // my group buys
        MyGroupListActivity mine = Robolectric.buildActivity(MyGroupListActivity.class, new Intent()).setup().get();
        // The user's group list names goods 1 in some text.
        waitFor("my group", () -> texts(mine.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(goodsName(1))));
    }

    @Test
    public void j42_customMadePages() {
        signIn("13800000001");
        // location_type 1 selects the food variant of the custom-made page.
        RequirementCate food = new Gson().fromJson("{\"id\":1,\"name\":\"Food\",\"location_type\":1}", RequirementCate.class);
        FoodMadeActivity page = Robolectric.buildActivity(FoodMadeActivity.class, new Intent().putExtra("type", food)).setup().get();
        View root = page.getWindow().getDecorView();
        // The page must show goods 19 and 20 and the design cells, and must not show goods 1.
        waitFor("food goods and designs", () -> texts(root).contains(goodsName(19)) && texts(root).contains(goodsName(20))
                && texts(root).contains("Logo") && texts(root).contains("Menu design"));
        waitFor("the page's coupon", () -> texts(root).contains("领券立减10元"));
        assertFalse(texts(root).contains(goodsName(1)));
        // The phone field shows the signed-in number with its fourth to seventh digits masked:
        // 13800000001 becomes 138****0001.
        assertEquals("138****0001", ((TextView) page.findViewById(R.id.edit_phone)).getText().toString());

        // a design cell opens the page's goods by kind, on the tab of that cell
        rowWith(root, "Menu design").performClick();
        Intent more = shadowOf(page).getNextStartedActivity();
        // The design cell opens the kinds screen with the cell's tab position, 2 for this cell.
        assertEquals(2, more.getIntExtra("position", 0));
        MadeActActivity kinds = Robolectric.buildActivity(MadeActActivity.class, more).setup().get();
        View kindsRoot = kinds.getWindow().getDecorView();
        // The kinds screen opened on that tab shows the "Flour" kind and goods 23.
        waitFor("flour goods", () -> texts(kindsRoot).contains("Flour") && texts(kindsRoot).contains(goodsName(23)));

        // claim the page's coupon
        page.findViewById(R.id.getDiscountRl).performClick();
        // Claiming adds a myCoupons record for coupon 1 owned by uid 1, the signed-in user.
        waitFor("coupon claimed", () -> store().find("myCoupons", "coupon_id", "1") != null);
        assertEquals("1", store().find("myCoupons", "coupon_id", "1").get("uid").getAsString());

        // post the quick demand: the need is required
        clickAgain(page.findViewById(R.id.publishBtn));
        idle(200);
        // An empty need stops the demand at its prompt toast.
        assertEquals("请输入您的需求", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.edit_name)).setText("Custom chili sauce, 500 jars");
        clickAgain(page.findViewById(R.id.publishBtn));
        idle(200);
        waitFor("demand posted", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Success shows a dialog with the posted text, and the demand record carries the user's
        // mobile and uid.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的需求已经发布成功了，平台客服会尽快联系您确认详细需求"));
        JsonObject demand = store().find("demands", "title", "Custom chili sauce, 500 jars");
        assertEquals("13800000001", demand.get("mobile").getAsString());
        assertEquals("1", demand.get("uid").getAsString());

        // the kitchenware, furniture and packaging pages show the goods of their own category; packaging has its coupon
        Object[][] pages = {{CookingActivity.class, 4, 1, null}, {FurnitureActivity.class, 2, 13, null}, {PackagingActivity.class, 3, 7, "领券立减(500元减50元)"}};
        for (Object[] p : pages) {
            // Only location_type is set, since these pages choose their goods from it.
            RequirementCate cate = new Gson().fromJson("{\"location_type\":" + p[1] + "}", RequirementCate.class);
            // The array holds Class objects as Object, so an unchecked cast is needed to build the
            // activity.
            @SuppressWarnings("unchecked")
            Activity other = Robolectric.buildActivity((Class<Activity>) p[0], new Intent().putExtra("type", cate)).setup().get();
            // The class's toString names the wait, so a timeout shows which page failed.
            waitFor(p[0] + " goods", () -> texts(other.getWindow().getDecorView()).contains(goodsName((Integer) p[2]))
                    && (p[3] == null || texts(other.getWindow().getDecorView()).contains(p[3])));
        }
    }

    /** A code asked for in the demand sheet keeps its resend button shut when the code dialog is closed and opened again. */
    @Test
    public void demandSheetCodeCountdownHoldsOnReopening() {
        RequirementCate food = new Gson().fromJson("{\"id\":1,\"name\":\"Food\",\"location_type\":1}", RequirementCate.class);
        FoodMadeActivity page = Robolectric.buildActivity(FoodMadeActivity.class, new Intent().putExtra("type", food)).setup().get();
        // wantTv opens the demand sheet, and update_phone on the sheet opens a separate code
        // dialog.
        tap(page.findViewById(R.id.wantTv));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.update_phone));
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.dialog_phone)).setText("13800000009");
        tap(code.findViewById(R.id.dialog_btn_msgcode));
        // Once the code is requested, the resend button stays disabled while its countdown runs.
        waitFor("code sent", () -> !code.findViewById(R.id.dialog_btn_msgcode).isEnabled());
        // image_del_dialog closes the code dialog while the countdown is still running.
        tap(code.findViewById(R.id.image_del_dialog));

        tap(sheet.findViewById(R.id.update_phone));
        Dialog again = ShadowDialog.getLatestDialog();
        // Reopening gives a new dialog instance, yet its send button must still be disabled, so
        // the countdown state outlives the closed dialog.
        assertTrue(again != code && again.isShowing());
        assertFalse(again.findViewById(R.id.dialog_btn_msgcode).isEnabled());
    }

    /** A member of an open group invites; a group past its time has failed and offers a new one. */
    @Test
    public void groupPageFollowsTheGroupState() {
        signIn("13800000001");
        // Group 1000 is set to two members with status 0, an open group the signed-in user (uid 1)
        // belongs to.
        JsonObject group = store().find("groups", "sn_buying", "1000");
        group.addProperty("members", ",2,1,");
        group.addProperty("count", 2);
        group.addProperty("status", 0);
        // The group page takes id as a string along with sy_buying.
        Intent intent = new Intent().putExtra("id", "1").putExtra("sy_buying", "1000");
        GroupBuyDetailActivity open = Robolectric.buildActivity(GroupBuyDetailActivity.class, intent).setup().get();
        waitFor("invite", () -> "邀请好友".equals(((TextView) open.findViewById(R.id.btn)).getText().toString()));
        // One person is still missing: count 2 against the three members that filled the group in
        // j34.
        assertEquals("1人", ((TextView) open.findViewById(R.id.shortPerson)).getText().toString());

        // Status 2 is a failed group; a newly built page shows the failure text and the button to
        // open another group.
        group.addProperty("status", 2);
        GroupBuyDetailActivity failed = Robolectric.buildActivity(GroupBuyDetailActivity.class, intent).setup().get();
        TextView btn = failed.findViewById(R.id.btn);
        waitFor("failed group", () -> "再开一个".equals(btn.getText().toString()));
        assertEquals("拼团失败", ((TextView) failed.findViewById(R.id.text1)).getText().toString());
        btn.performClick();
        assertEquals(SaveMoneyActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        // Opening another group starts the deal list and finishes this page.
        assertTrue(failed.isFinishing());
    }

    /** Each status tab lists only its orders; an order waiting to ship can be hurried once. */
    @Test
    public void orderTabsAndShippingReminder() {
        signIn("13800000001");
        // Sku 5 gives an unpaid order under shop 1, and sku 13 gives an order set to status 2
        // (paid, waiting to ship) under shop 2.
        int unpaid = order("5", "1");
        int paid = order("13", "3");
        store().find("orders", "id", String.valueOf(paid)).addProperty("status", 2);

        // The unSendLL entry opens the order list.
        Intent intent = fromTab(R.id.mineLl, R.id.unSendLL);
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class, intent).setup().get();
        // The paid order with status 2 shows on the WAIT_RECEIVE page, and the unpaid one does
        // not.
        View waiting = orderPage(orders, GoodsOrderType.WAIT_RECEIVE);
        waitFor("paid order", () -> texts(waiting).contains(shopName(2)));
        assertFalse(texts(waiting).contains(shopName(1)));
        View row = rowWith(waiting, shopName(2));
        assertEquals("提醒发货", ((TextView) row.findViewById(R.id.cacelBtn)).getText().toString());
        // On a paid order the cacelBtn button reminds the shop to ship: it sets notice_shipping to
        // 1 and changes the row's text.
        row.findViewById(R.id.cacelBtn).performClick();
        waitFor("reminded", () -> store().find("orders", "id", String.valueOf(paid)).get("notice_shipping").getAsInt() == 1);
        waitFor("reminder shown", () -> texts(waiting).contains("已提醒"));

        View toPay = orderPage(orders, GoodsOrderType.UNPAY);
        waitFor("unpaid order", () -> texts(toPay).contains(shopName(1)));
        assertFalse(texts(toPay).contains(shopName(2)));
        // The unpaid order shows only on the UNPAY page and keeps status 1.
        assertEquals(1, store().find("orders", "id", String.valueOf(unpaid)).get("status").getAsInt());
    }

    /** A giveaway whose time is over says so. */
    @Test
    public void endedGiveawaySaysSo() {
        // A past end_time makes the first giveaway ended.
        store().list("limitFree").get(0).addProperty("end_time", "2020-01-01 00:00:00");
        LimitFreeActivity free = Robolectric.buildActivity(LimitFreeActivity.class, new Intent()).setup().get();
        View root = free.getWindow().getDecorView();
        waitFor("ended giveaway", () -> texts(root).contains("活动已结束"));
        // The ended text sits in the row's countdown view.
        assertEquals("活动已结束", ((TextView) rowWith(root, store().list("limitFree").get(0).get("title").getAsString())
                .findViewById(R.id.limit_countdown_tv)).getText().toString());
    }

    /** A giveaway whose time is over no longer opens on a tap. */
    @Test
    public void endedGiveawayTakesNoTap() {
        store().list("limitFree").get(0).addProperty("end_time", "2020-01-01 00:00:00");
        LimitFreeActivity free = Robolectric.buildActivity(LimitFreeActivity.class, new Intent()).setup().get();
        View root = free.getWindow().getDecorView();
        waitFor("ended giveaway", () -> texts(root).contains("活动已结束"));
        // listens reports whether the row takes taps: the ended first row must not, and the
        // running second row must.
        assertFalse(listens(rowWith(root, store().list("limitFree").get(0).get("title").getAsString())));
        assertTrue(listens(rowWith(root, store().list("limitFree").get(1).get("title").getAsString())));
    }

    /** Confirming a group order again while its payment sheet shows places no second order. */
    @Test
    public void groupOrderConfirmedOnce() {
        // The number ending in 3 signs in as uid 3, as the number ending in 1 gives uid 1 in j42.
        signIn("13800000003");
        // A copy of address 1 is given to uid 3 and a separate consignee name, with its id removed
        // so that the copy does not carry address 1's id.
        JsonObject address = store().find("addresses", "id", "1").deepCopy();
        address.remove("id");
        address.addProperty("uid", "3");
        address.addProperty("consignee", "Wang Fang");
        store().insert("addresses", address);
        JsonObject body = new JsonObject();
        body.addProperty("goods_id", "6");
        // The group details for goods 6 come straight from the backend, and their data object is
        // handed to the confirm screen as the page expects.
        com.norlabex.rabbit.model.GroupDetailBean data = new Gson().fromJson(call("activitytask/completeDetails", body).get("data"),
                com.norlabex.rabbit.model.GroupDetailBean.class);
        Intent intent = new Intent().putExtra("data", data).putExtra("sku_id", String.valueOf(data.getSku_id())).putExtra("num", "1");
        GroupConfirmOrderActivity confirm = Robolectric.buildActivity(GroupConfirmOrderActivity.class, intent).setup().get();
        waitFor("address", () -> "Wang Fang".equals(((TextView) confirm.findViewById(R.id.consigneeTV)).getText().toString()));
        // The first pay tap places the order and shows the payment sheet as a PopupWindow.
        clickAgain(confirm.findViewById(R.id.tv_zhifu));
        waitFor("payment sheet", () -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // A second tap while the sheet shows must not create another order.
        clickAgain(confirm.findViewById(R.id.tv_zhifu));
        idle(1000);
        // Exactly one order may carry this group's sn_buying; the values are compared through
        // Store.text.
        assertEquals(1, store().list("orders").stream().filter(o -> data.getSn_buying().equals(com.norlabex.rabbit.backend.Store.text(o.get("sn_buying")))).count());
    }

    /** A review with a photo sends that photo alone; the add-photo cell is not uploaded. */
    @Test
    public void reviewWithAPhoto() throws java.io.IOException {
        signIn("13800000003");
        int received = order("1", "1");
        store().find("orders", "id", String.valueOf(received)).addProperty("status", 4);
        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class, new Intent()).setup().get();
        View toReview = commentPage(mine, 1);
        waitFor("goods to review", () -> texts(toReview).contains(goodsName(1)));
        rowWith(toReview, goodsName(1)).findViewById(R.id.commentTv).performClick();
        CommentActivity review = Robolectric.buildActivity(CommentActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // Row 0 of the photo list is the add cell; tapping its iv_add starts an image picker for a
        // result.
        clickRow(review.findViewById(R.id.imageListRlv), 0, R.id.iv_add);
        Intent picker = shadowOf(review).getNextStartedActivityForResult().intent;
        // The picker's result is a file Uri of a small PNG made by photo().
        shadowOf(review).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo())));
        ((ViewGroup) review.findViewById(R.id.levelRb)).getChildAt(4).performClick();
        ((EditText) review.findViewById(R.id.contentEt)).setText("Good pan");
        clickAgain(review.findViewById(R.id.publishBtn));
        waitFor("review sent", () -> store().find("goodsComments", "order_goods", received + "/1") != null);
        com.google.gson.JsonArray imgs = store().find("goodsComments", "order_goods", received + "/1").getAsJsonArray("imgs");
        // Exactly one image is sent: the picked photo, without the add cell.
        assertEquals(1, imgs.size());
        String url = imgs.get(0).getAsString();
        // The part of the URL from "user/resource" on is the key of the uploaded file in the
        // store, which must exist.
        assertTrue(url, store().getFile(url.substring(url.indexOf("user/resource"))) != null);
    }

    /** A new search after more results were loaded shows the new search's shops from its first page. */
    @Test
    public void shopSearchAfterLoadingMore() {
        DailyGoodStoreSearchActivity find = Robolectric.buildActivity(DailyGoodStoreSearchActivity.class, new Intent()).setup().get();
        View root = find.getWindow().getDecorView();
        EditText key = find.findViewById(R.id.titleSearchET);
        // "Box" matches shop 2, giving a first page of results.
        key.setText("Box");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("first search", () -> texts(root).contains(shopName(2)));
        com.scwang.smartrefresh.layout.SmartRefreshLayout more = find.findViewById(R.id.mallSRL);
        // autoLoadMore returns true when it starts a load; its private mLoading flag, read through
        // field(), tells when the load is over.
        assertTrue(more.autoLoadMore());
        waitFor("more loaded", () -> !(Boolean) field(more, com.scwang.smartrefresh.layout.SmartRefreshLayout.class, "mLoading"));
        key.setText("Chef");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("second search", () -> texts(root).contains("Chef Supply Co."));
        // The new search must replace the old rows, so shop 2 from the earlier search must be
        // gone.
        assertFalse(texts(root).contains(shopName(2)));
    }

    /** Buying a received order again, twice, puts its goods in the cart twice. */
    @Test
    public void buyAgainTwice() {
        signIn("13800000003");
        int received = order("1", "1");
        store().find("orders", "id", String.valueOf(received)).addProperty("status", 4);
        // The detail takes the order id as an int and the goods order type.
        Intent intent = new Intent().putExtra("id", received).putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS);
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // On a received order the cacelBtn button reads as buy-again.
        TextView again = detail.findViewById(R.id.cacelBtn);
        waitFor("buy again", () -> "再次购买".equals(again.getText().toString()));
        clickAgain(again);
        waitFor("in the cart", () -> store().find("cart", "sku_id", "1") != null);
        clickAgain(again);
        // The second buy-again raises the cart line of sku 1 to 2 pieces instead of adding a
        // second line.
        waitFor("in the cart twice", () -> store().find("cart", "sku_id", "1").get("number").getAsInt() == 2);
    }

    /** Buying again from one order of the list, then from another, puts the other order's goods in the cart. */
    @Test
    public void buyAgainFromTwoOrders() {
        // signIn returns the uid, which selects this user's cart lines.
        String uid = signIn("13800000002");
        int first = order("1", "1");
        int second = order("25", "1");
        store().find("orders", "id", String.valueOf(first)).addProperty("status", 4);
        store().find("orders", "id", String.valueOf(second)).addProperty("status", 4);

        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class, fromTab(R.id.mineLl, R.id.ShopOrderll)).setup().get();
        View all = orderPage(orders, GoodsOrderType.ALL);
        waitFor("both orders", () -> texts(all).contains(shopName(1)) && texts(all).contains(shopName(3)));
        // Buy-again on shop 1's order must add sku 1, and on shop 3's order sku 25, so the second
        // tap must not reuse the first order.
        clickAgain(rowWith(all, shopName(1)).findViewById(R.id.cacelBtn));
        waitFor("first in the cart", () -> store().findAll("cart", "uid", uid).stream()
                .anyMatch(c -> "1".equals(com.norlabex.rabbit.backend.Store.text(c.get("sku_id")))));
        clickAgain(rowWith(all, shopName(3)).findViewById(R.id.cacelBtn));
        waitFor("second in the cart", () -> store().findAll("cart", "uid", uid).stream()
                .anyMatch(c -> "25".equals(com.norlabex.rabbit.backend.Store.text(c.get("sku_id")))));
    }

    /** A topic page's phone link tapped before the call permission calls its number once the user grants it. */
    @Test
    public void topicPhoneLinkCallsOnceGranted() {
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TitleRecommendActivity.class).putExtra("id", store().list("specials").get(0).get("id").getAsInt());
        TitleRecommendActivity topic = Robolectric.buildActivity(TitleRecommendActivity.class, open).setup().get();
        android.webkit.WebView web = topic.findViewById(R.id.webview);
        // The page sets its WebViewClient once the content is loaded, so the link is only handed
        // to it after that.
        waitFor("topic content", () -> shadowOf(web).getWebViewClient() != null);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel://4000001234");
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(topic).getLastRequestedPermission();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // The permission is granted on the application and the result is handed back with the same
        // request code and permissions.
        topic.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(topic).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000001234", call.getDataString());
    }

    /** The furniture page opened with the backend out of reach drops its loading. */
    @Test
    public void furniturePageOfflineDropsItsLoading() {
        // location_type 2 is the furniture page's type, as in j42's table.
        RequirementCate cate = new Gson().fromJson("{\"location_type\":2}", RequirementCate.class);
        // AccountJobsTest.offline runs the block with the backend out of reach; the loading
        // indicator must still go away.
        AccountJobsTest.offline(() -> {
            Robolectric.buildActivity(FurnitureActivity.class, new Intent().putExtra("type", cate)).setup();
            waitFor("loading gone", () -> !com.norlabex.rabbit.utils.ProgressUtils.isShow());
        });
    }

    /** A topic load-more that fails offline ends its spinner, and the next one asks for that page again. */
    @Test
    public void topicLoadMoreAfterAFailureSkipsNoPage() {
        // addTopics adds ten topics, so a first page of 10 leaves more to load; they are removed
        // in finally.
        List<JsonObject> added = addTopics();
        try {
            // openTopics returns only after both first-page loads, so no late first page can land
            // after the load-more.
            AllSpecialRecommendationsActivity all = openTopics().get();
            android.support.v7.widget.RecyclerView list = all.findViewById(R.id.recyclelist);
            com.scwang.smartrefresh.layout.SmartRefreshLayout more = all.findViewById(R.id.mallSRL);
            waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
            // The load-more runs offline and must end its loading state.
            AccountJobsTest.offline(() -> {
                assertTrue(more.autoLoadMore());
                waitFor("load-more ended", () -> !(Boolean) field(more, com.scwang.smartrefresh.layout.SmartRefreshLayout.class, "mLoading"));
            });
            assertTrue(more.autoLoadMore());
            // The next load-more online must bring the count to every special, so the failed page
            // was not skipped.
            waitFor("second page", () -> list.getAdapter().getItemCount() == store().list("specials").size());
        } finally {
            store().list("specials").removeAll(added);
        }
    }

    /** Coming back to the topics after loading more shows each topic once. */
    @Test
    public void topicsShownOnceAfterComingBack() {
        List<JsonObject> added = addTopics();
        try {
            org.robolectric.android.controller.ActivityController<AllSpecialRecommendationsActivity> screen = openTopics();
            android.support.v7.widget.RecyclerView list = screen.get().findViewById(R.id.recyclelist);
            com.scwang.smartrefresh.layout.SmartRefreshLayout more = screen.get().findViewById(R.id.mallSRL);
            // The count of specials is read before loading, to tell when the second page has
            // arrived.
            int all = store().list("specials").size();
            waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
            assertTrue(more.autoLoadMore());
            waitFor("second page", () -> list.getAdapter().getItemCount() == all);
            // Going through pause, stop, restart, start and resume reloads the list; the wait ends
            // once the count differs from the full count.
            screen.pause().stop().restart().start().resume();
            waitFor("reloaded", () -> list.getAdapter().getItemCount() != all);
            List<String> titles = new ArrayList<>();
            for (com.norlabex.rabbit.model.SpecialList t : ((com.norlabex.rabbit.ui.adapter.ChoicenessAdapter) list.getAdapter()).getDatas()) {
                titles.add(t.getTitle());
            }
            // A set of the titles must be as large as the list; the title list is the failure
            // message.
            assertEquals(titles.toString(), titles.size(), new java.util.HashSet<>(titles).size());
        } finally {
            store().list("specials").removeAll(added);
        }
    }

    /** The contact button of a new-shop list without shops offers to call the service number. */
    @Test
    public void newShopsEmptyListContactCalls() {
        // The shop rooms are copied before clearing so that finally can put them back for later
        // tests.
        List<JsonObject> rooms = new ArrayList<>(store().list("shopRooms"));
        store().list("shopRooms").clear();
        try {
            // The Session's base config is loaded from the store's baseConfig, where the contact
            // number comes from.
            Session.getSession().setBaseConfig(new Gson().fromJson(store().single("baseConfig"), com.norlabex.rabbit.model.BaseConfig.class));
            Activity shops = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.NewShopActivity.class, new Intent()).setup().get();
            View empty = shops.findViewById(R.id.emptyRl);
            waitFor("empty list", () -> empty.getVisibility() == View.VISIBLE);
            tap(shops.findViewById(R.id.btn_contact));
            Dialog call = ShadowDialog.getLatestDialog();
            assertTrue(call != null && call.isShowing());
            ((android.app.AlertDialog) call).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            idle(300);
            Intent dial = shadowOf(shops).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The dial Intent's data is "tel:" followed by baseConfig's contact.
            assertEquals("tel:" + store().single("baseConfig").get("contact").getAsString(), dial.getDataString());
        } finally {
            store().list("shopRooms").addAll(rooms);
        }
    }

    // ---- helpers ----

    /** Opens the topics and waits until both first pages (start and resume) are shown, so neither lands after a load-more. */
    static org.robolectric.android.controller.ActivityController<AllSpecialRecommendationsActivity> openTopics() {
        // The specialList route is swapped for a wrapper that holds each request on the latch for
        // up to 20 seconds and then answers with the original handler.
        java.util.Map<String, com.norlabex.rabbit.backend.Routes.Handler> handlers = handlers();
        com.norlabex.rabbit.backend.Routes.Handler answer = handlers.get("rab/specialList");
        java.util.concurrent.CountDownLatch go = new java.util.concurrent.CountDownLatch(1);
        // Holding requests until the observer below is registered means neither first-page load
        // can notify before it is counted.
        handlers.put("rab/specialList", req -> {
            try {
                go.await(20, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupted wait is turned into an unchecked exception, since the handler
                // cannot throw the checked one.
                throw new IllegalStateException(e);
            }
            return answer.handle(req);
        });
        try {
            org.robolectric.android.controller.ActivityController<AllSpecialRecommendationsActivity> screen =
                    Robolectric.buildActivity(AllSpecialRecommendationsActivity.class, new Intent()).setup();
            java.util.concurrent.atomic.AtomicInteger shown = new java.util.concurrent.atomic.AtomicInteger();
            ((android.support.v7.widget.RecyclerView) screen.get().findViewById(R.id.recyclelist)).getAdapter()
                    .registerAdapterDataObserver(new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onChanged() {
                            shown.incrementAndGet();
                        }
                    });
            // Releasing the latch lets both held requests answer; each first page counts as one
            // onChanged.
            go.countDown();
            waitFor("both first pages", () -> shown.get() == 2);
            return screen;
        } finally {
            // A second countDown does nothing once the latch is open, and it frees held requests
            // if setup failed; the original route is then put back.
            go.countDown();
            handlers.put("rab/specialList", answer);
        }
    }

    /** Adds ten topics of the list's type, so that it has a second page; gives them. */
    static List<JsonObject> addTopics() {
        // Ten copies of the second special get ids 101 to 110 and titles "Topic 1" to "Topic 10".
        // The caller must remove the returned list from the specials.
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            JsonObject t = store().list("specials").get(1).deepCopy();
            t.addProperty("id", 100 + i);
            t.addProperty("title", "Topic " + i);
            store().list("specials").add(t);
            added.add(t);
        }
        return added;
    }

    /** The shown view of the id (several tabs may hold one). */
    static View shown(View root, int id) {
        // Matches only a visible view, so a hidden tab holding the same id is passed over.
        return first(root, v -> v.getId() == id && v.isShown());
    }

    /** Opens home, goes to a bottom tab and taps a view there; gives the Intent that tap starts. */
    static Intent fromTab(int tab, int viewId) {
        // A fresh MainActivity is built on each call.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(tab).performClick();
        // The view is tapped on each check until a start is seen, since it may appear only after
        // the tab's content loads; peek leaves the Intent queued.
        waitFor("tab view", () -> {
            View v = shown(main.getWindow().getDecorView(), viewId);
            if (v != null) {
                v.performClick();
            }
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        // The first started Intent is returned, even if later taps started others.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Finds the ProviderServiceFragment whose IndicatorType argument has the given type and
     * returns its view. Tests use 1 for goods to review and 2 for reviews. An unknown type throws
     * AssertionError.
     */
    static View commentPage(MyCommentActivity activity, int type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProviderServiceFragment && ((IndicatorType) f.getArguments().getSerializable("type")).getType() == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** The page of the goods-order list for one status. */
    static View orderPage(MyOrderListActivity activity, GoodsOrderType type) {
        // The status pages are child fragments of ShopOrderFragment, matched by their extra_type
        // int against the type's value.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopOrderFragment) {
                for (android.support.v4.app.Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page.getArguments().getInt("extra_type") == type.getValue()) {
                        return page.getView();
                    }
                }
            }
        }
        // If no page matches the status, an AssertionError names the type.
        throw new AssertionError("no page " + type);
    }

    /** Orders goods as the signed-in user (as the confirm-order screen does) and gives the order id. */
    static int order(String skuId, String number) {
        JsonObject body = new JsonObject();
        body.addProperty("sku_id", skuId);
        body.addProperty("number", number);
        // Every order ships to address 1, and skus and numbers may be comma lists.
        body.addProperty("address_id", 1);
        return call("shop/createOrder", body).getAsJsonObject("data").get("order_id").getAsInt();
    }

    /**
     * Posts a JSON body to the rabbit.host system property plus the path and returns the parsed
     * JSON object.
     */
    static JsonObject call(String path, JsonObject body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("rabbit.host") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // The token comes from Session's user login, so a user must be signed in before
            // calling.
            c.setRequestProperty("token", Session.getSession().getUserLogin().getToken());
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
            return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            // Any I/O failure fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    static String goodsName(int id) {
        // Goods are looked up by their id given as a string.
        return store().find("goods", "id", String.valueOf(id)).get("name").getAsString();
    }

    static String shopName(int id) {
        // Shops are named by company_name, the text their rows show.
        return store().find("shops", "id", String.valueOf(id)).get("company_name").getAsString();
    }

    /** Clicks the row of a list (the child of the RecyclerView) that shows the text. */
    static void clickRowWith(View root, String text) {
        rowWith(root, text).performClick();
        // Idles 300 ms after the tap.
        idle(300);
    }

    static View rowWith(View root, String text) {
        View v = find(root, text);
        // Climbs from the text's view to the ancestor whose parent is the RecyclerView, which is
        // the row.
        while (v != null && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        if (v == null) {
            // Throws AssertionError when no view shows the text.
            throw new AssertionError("no row with " + text);
        }
        return v;
    }

    private static java.io.File photo() throws java.io.IOException {
        // The nanoTime suffix gives each call a new file in the cache directory.
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // A 4×4 ARGB bitmap is written as PNG at quality 100.
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A points item bound to the row a custom item showed shows its own points tag. */
    @Test
    public void foundGoodThingsPointsTagOnACustomItemsRow() {
        // Goods 2 is made type 3 and goods 4 type 2; finally puts both back to type 1.
        store().find("goods", "id", 2).addProperty("type", 3);
        store().find("goods", "id", 4).addProperty("type", 2);
        try {
            FoundGoodThingActivity found = Robolectric.buildActivity(FoundGoodThingActivity.class,
                    fromTab(R.id.shopLl, R.id.bestRl)).setup().get();
            android.support.v7.widget.RecyclerView list = found.findViewById(R.id.recyclerview);
            waitFor("custom and points items", () -> shows(list, "Non-stick wok") && shows(list, "Bread knife"));
            View wok = rowWith(list, "Non-stick wok");
            // The custom item's tag reads as custom-made.
            assertEquals("可定制", text(wok, R.id.type_goods));
            // the wok's row is used again for the knife
            ((com.norlabex.rabbit.ui.adapter.FoundGoodThingAdapter) list.getAdapter()).onBindViewHolder(
                    (com.jianke.ui.widget.recyclerview.base.ViewHolder) list.getChildViewHolder(wok),
                    list.getChildAdapterPosition(rowWith(list, "Bread knife")));
            assertEquals("积分兑换", text(wok, R.id.type_goods));
        } finally {
            store().find("goods", "id", 2).addProperty("type", 1);
            store().find("goods", "id", 4).addProperty("type", 1);
        }
    }
}
