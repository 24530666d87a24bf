/*
 * Drives the service-order side of the app under Robolectric: grabbed demands, service order
 * details and their acceptance, refunds and refusals, ratings, my services and cases, paid plans,
 * shop templates, shop-opening providers and franchise projects. Each test signs a fixture user in
 * where needed, edits or adds records in the shared backend store, and builds an activity from an
 * intent. It then follows the screens that activity starts through the shadow's next-started
 * queue, its dialogs and its popups. Waits poll until the app's asynchronous answers land, and
 * results are checked both on screen and in the store. Several tests remove or restore the records
 * they changed, and the static helpers at the end lay lists out, find rows, pick photos and choose
 * popup entries.
 */
package com.norlabex.rabbit.jobs;

import android.app.Activity;
import android.content.ClipData;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.norlabex.rabbit.AppTestBase;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.backend.Store;
import com.norlabex.rabbit.ui.activity.AddHotRequeimentActivity;
import com.norlabex.rabbit.ui.activity.CloseRequirementsActivity;
import com.norlabex.rabbit.ui.activity.CreateProgrammActivity;
import com.norlabex.rabbit.ui.activity.DetailsRequirementsActivity;
import com.norlabex.rabbit.model.ServiceType;
import com.google.gson.Gson;
import com.norlabex.rabbit.model.Designlist;
import com.norlabex.rabbit.model.MediaInfo;
import com.norlabex.rabbit.model.ServiceDetailInfo1;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.PlanBookDetailActivity;
import com.norlabex.rabbit.ui.activity.PlanListActivity;
import com.norlabex.rabbit.ui.activity.CaseDetailActivity;
import com.norlabex.rabbit.ui.activity.MineReuirementActivity;
import com.norlabex.rabbit.ui.activity.MyCaseActivity;
import com.norlabex.rabbit.ui.activity.MyServiceActivity;
import com.norlabex.rabbit.ui.activity.ServiceDetailsActivity1;
import com.norlabex.rabbit.ui.activity.ProviderDetailActivity;
import com.norlabex.rabbit.ui.activity.ProviderActivity;
import com.norlabex.rabbit.ui.activity.RunShopActivity;
import com.norlabex.rabbit.ui.activity.ServiceRelatedCasesDetailsActivity;
import com.norlabex.rabbit.ui.activity.ShopTemplateActivity;
import com.norlabex.rabbit.ui.activity.WebViewActivity;
import com.norlabex.rabbit.ui.activity.ZhaoShangActivity;
import com.norlabex.rabbit.ui.activity.ZhaoShangDetailActivity;
import com.norlabex.rabbit.model.ZhaoShangBean;
import com.norlabex.rabbit.ui.activity.MyOrderListActivity;
import com.norlabex.rabbit.ui.activity.ServiceCommentActivity;
import com.norlabex.rabbit.ui.activity.ServiceOrderActivity;
import com.norlabex.rabbit.ui.activity.ServiceOrderConfirmActivity1;
import com.norlabex.rabbit.views.PaySuccessDialog;
import com.norlabex.rabbit.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.norlabex.rabbit.ui.activity.PublishDemandActivity;
import com.norlabex.rabbit.ui.activity.RefundMoneyActivity;
import com.norlabex.rabbit.ui.activity.RefuseAcceptActivity;
import com.norlabex.rabbit.ui.activity.ServiceOrderDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J55-J66: grabbed demands, service orders and their acceptance, my services, cases, paid documents, shop services. */
public class ServiceOrderJobsTest extends AppTestBase {

    @Test
    public void j55_finishOrCancelGrabbedDemands() {
        signIn("13800000001");
        // the provider takes a demand of the hall, as its demand page does
        assertEquals(0, post("grabDemands", "{\"id\":1}",
                com.norlabex.rabbit.network.Session.getSession().getUserLogin().getToken()).get("code").getAsInt());
        // The found records are the stored objects themselves. Setting server_uid and status on
        // demand 3 makes it a grabbed demand of user 1, and later reads of both objects see the
        // app's changes without another lookup.
        JsonObject inProgress = store().find("demands", "id", 1);
        JsonObject pending = store().find("demands", "id", 3);
        pending.addProperty("server_uid", "1");
        pending.addProperty("status", 7);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineReuirementActivity.class)
                .putExtra("type", MineReuirementActivity.TYPE_YIQIANG_REQU);
        // setup takes the activity through create, start and resume, so its list load has begun
        // before the wait.
        MineReuirementActivity activity = Robolectric.buildActivity(MineReuirementActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.requirementRlv);
        // Exactly two rows are expected: demand 1, grabbed just above, and demand 3, set up by
        // hand.
        waitFor("two grabbed demands", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("已抢需求", ((TextView) activity.findViewById(R.id.titleTV)).getText().toString());

        View finishRow = row(list, "Logo for a noodle shop");
        TextView finish = finishRow.findViewById(R.id.jiedanTv);
        assertEquals("完成服务", finish.getText().toString());
        // Finishing goes through a confirm dialog; afterwards the store holds status 7 for demand
        // 1 and the row's button turns to the done label.
        finish.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("请确保已为客户完成服务", ((TextView) confirm.findViewById(R.id.robberyContentTv)).getText().toString());
        confirm.findViewById(R.id.robberyConfirmBtn).performClick();
        waitFor("finished", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7", inProgress.get("status").getAsString());
        waitFor("shown done", () -> "已完成".equals(((TextView) row(list, "Logo for a noodle shop").findViewById(R.id.jiedanTv)).getText().toString()));

        // The idle lets the list finish redrawing after the finish, so the cancel row read next is
        // the current one.
        idle(500);
        TextView cancel = row(list, "Promo video for a bakery").findViewById(R.id.jiedanTv);
        assertEquals("取消需求", cancel.getText().toString());
        cancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.robberyConfirmBtn).performClick();
        waitFor("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("one left", () -> list.getAdapter().getItemCount() == 1);
        // Cancelling returns demand 3 to status 1 and drops server_uid, which takes it off the
        // grabbed list and leaves one row.
        assertEquals("1", pending.get("status").getAsString());
        assertFalse(pending.has("server_uid"));
    }

    @Test
    public void j56_followUpDemandAndServiceOrder() throws Exception {
        signIn("13800000001");
        // A manager uid on demand 2 gives the detail page a project manager to show.
        store().find("demands", "id", 2).addProperty("manager_uid", 1);

        // my own demand, as MyDemandActivity opens it: its state, its manager, then edit
        Activity demand = Robolectric.buildActivity(DetailsRequirementsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailsRequirementsActivity.class).putExtra("id", 2)).setup().get();
        waitFor("demand", () -> "审核中".equals(text(demand, R.id.statusTV)));
        assertEquals("Fit-out of a 40 m2 cafe", text(demand, R.id.tv_title));
        assertEquals("￥30000", text(demand, R.id.tv_amount));
        assertEquals("Project manager   Anna Zhou", text(demand, R.id.tv_name));
        // Edit hands the demand id on as demandId, and the detail page is already finishing right
        // after the click.
        demand.findViewById(R.id.tv_modifies).performClick();
        Intent edit = shadowOf(demand).getNextStartedActivity();
        assertEquals(PublishDemandActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("demandId", 0));
        assertTrue(demand.isFinishing());

        // a service order under review: its demand record, then closed from the "more" menu with a reason
        ServiceOrderDetailsActivity order = orderDetail(1001);
        waitFor("order", () -> "需求审核中".equals(text(order, R.id.statusTV)));
        // The record button opens the order's demand; a DetailsRequirementsActivity is built from
        // that intent to read its title.
        order.findViewById(R.id.rl_button).performClick();
        Activity record = Robolectric.buildActivity(DetailsRequirementsActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        waitFor("record", () -> "Shop sign for a tea house".equals(text(record, R.id.tv_title)));
        order.findViewById(R.id.tv_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // On an order under review, the first button of the more menu closes the demand.
        assertEquals("关闭需求", text(menu.getContentView(), R.id.btn1));
        menu.getContentView().findViewById(R.id.btn1).performClick();
        Intent toClose = shadowOf(order).getNextStartedActivity();
        Activity close = Robolectric.buildActivity(CloseRequirementsActivity.class, toClose).setup().get();
        // The second reason box is ticked before applying; the close screen finishing is the sign
        // of success, and the store then holds status 8 for order 1001.
        close.findViewById(R.id.iv_chebox2).performClick();
        clickAgain(close.findViewById(R.id.tv_apply));
        waitFor("closed", close::isFinishing);
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        JsonObject closed = store().find("serviceOrders", "id", 1001);
        assertEquals("8", Store.text(closed.get("status")));

        // an order in progress: add to the demand, with two photos
        ServiceOrderDetailsActivity doing = orderDetail(1002);
        // On an in-progress order this button supplements the demand and starts the fill screen
        // for order 1002.
        waitFor("in progress", () -> "补充需求".equals(text(doing, R.id.lookDeliveryTv)));
        doing.findViewById(R.id.lookDeliveryTv).performClick();
        Intent toFill = shadowOf(doing).getNextStartedActivity();
        assertEquals(1002, toFill.getIntExtra("id", 0));
        Activity fill = Robolectric.buildActivity(AddHotRequeimentActivity.class, toFill).setup().get();
        ((EditText) fill.findViewById(R.id.contentEt)).setText("Logo");
        // Four letters are under the six-character minimum, so the first publish only shows the
        // length toast and nothing is stored.
        fill.findViewById(R.id.publishBtn).performClick();
        assertEquals("补充需求低于6个字", ShadowToast.getTextOfLatestToast());
        // Photos are picked before the valid text so that the saved fill carries both; its imgs
        // array must hold the two pictures.
        pickPhotos(fill, R.id.rlv_image_list, "a", "b");
        ((EditText) fill.findViewById(R.id.contentEt)).setText("Please add an online order page");
        clickAgain(fill.findViewById(R.id.publishBtn));
        waitFor("supplemented", fill::isFinishing);
        assertEquals("补充成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = store().find("demandFills", "demand_id", 1002);
        assertEquals("Please add an online order page", Store.text(added.get("content")));
        assertEquals(2, added.getAsJsonArray("imgs").size());

        // the demand record page (nothing in the app opens it) lists what was added
        Activity sheet = Robolectric.buildActivity(ServiceOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceOrderActivity.class).putExtra("id", 1002)).setup().get();
        // Rows are searched from the decor view, because rowOf lays out every list under it before
        // looking.
        View sheetRoot = sheet.getWindow().getDecorView();
        waitFor("additions", () -> rowOf(sheetRoot, "Please add an online order page") != null);
        assertEquals("SV202601002", text(sheet, R.id.orderNum));
    }

    @Test
    public void j57_trackAndAcceptServiceOrder() {
        signIn("13800000001");
        // the mine tab's "to accept" entry opens the service orders on that tab
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class)
                .putExtra("servicetype", ServiceType.DONE);
        // ServiceType.DONE opens the list on its to-accept tab, where both orders awaiting
        // acceptance must show.
        Activity list = Robolectric.buildActivity(MyOrderListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor("orders to accept", () -> rowOf(root, "Menu board design") != null
                && rowOf(root, "Fit-out drawings for a cafe") != null);
        // The row's second button starts the detail for order 1003, and the next step builds that
        // screen from the same intent.
        rowOf(root, "Menu board design").findViewById(R.id.twoBtn).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(1003, toDetail.getIntExtra("id", 0));

        Activity order = Robolectric.buildActivity(ServiceOrderDetailsActivity.class, toDetail).setup().get();
        waitFor("awaiting acceptance", () -> "待验收".equals(text(order, R.id.statusTV)));
        assertEquals("800.00", text(order, R.id.tv_top1_1));
        // The amount, its heading and the demand section must all show on the detail before
        // acceptance.
        assertTrue(shows(order.getWindow().getDecorView(), "订单金额（元）") && shows(order.getWindow().getDecorView(), "需求详情"));
        assertEquals("Maple Design", text(order, R.id.tv_xuqiu));
        // Accepting asks for confirmation; afterwards the store holds status 6 and the last button
        // turns to rating the provider.
        order.findViewById(R.id.lastBtn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定验收吗？", text(confirm.getWindow().getDecorView(), R.id.text2));
        clickAgain(confirm.findViewById(R.id.confirmBtn));
        waitFor("accepted", () -> "待评价".equals(text(order, R.id.statusTV)));
        assertEquals("验收成功", ShadowToast.getTextOfLatestToast());
        assertEquals("评价服务商", text(order, R.id.lastBtn));
        JsonObject accepted = store().find("serviceOrders", "id", 1003);
        assertEquals("6", Store.text(accepted.get("status")));
    }

    @Test
    public void j57_failedOrderOffersDelete() {
        signIn("13800000001");
        JsonObject sign = store().find("serviceOrders", "id", 1001);
        // The old status element is kept so it can be put back at the end, after status 1 and then
        // 8 have been tried.
        JsonElement was = sign.get("status");
        sign.addProperty("status", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class)
                .putExtra("servicetype", ServiceType.ALL);
        ActivityController<MyOrderListActivity> shown = Robolectric.buildActivity(MyOrderListActivity.class, intent).setup();
        View root = shown.get().getWindow().getDecorView();
        waitFor("orders", () -> rowOf(root, "Shop sign for a tea house") != null);
        assertEquals("需求审核中", text(rowOf(root, "Shop sign for a tea house").findViewById(R.id.statusTV)));
        // its demand is closed (as in j56), so the order failed; back on the list it can be deleted
        sign.addProperty("status", 8);
        // Pausing and resuming makes the list load again, which picks up status 8 and shows the
        // delete button on that row.
        shown.pause().resume();
        waitFor("failed", () -> "交易失败".equals(text(rowOf(root, "Shop sign for a tea house").findViewById(R.id.statusTV))));
        View delete = rowOf(root, "Shop sign for a tea house").findViewById(R.id.oneBtn);
        assertTrue(delete.isShown());
        assertEquals("删除订单", text(delete));
        // The saved element replaces the status, so later tests see the fixture order as it was.
        sign.add("status", was);
    }

    @Test
    public void j58_payBalanceAtAcceptance() {
        signIn("13800000001");
        ServiceOrderDetailsActivity order = orderDetail(1004);
        // Order 1004 shows the accept button, but confirming it starts checkout instead of
        // accepting at once as order 1003 did.
        waitFor("awaiting acceptance", () -> "确定验收".equals(text(order, R.id.lastBtn)));
        order.findViewById(R.id.lastBtn).performClick();
        clickAgain(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        Intent toCheckout = shadowOf(order).getNextStartedActivity();
        assertEquals(ServiceOrderConfirmActivity1.class.getName(), toCheckout.getComponent().getClassName());

        Activity checkout = Robolectric.buildActivity(ServiceOrderConfirmActivity1.class, toCheckout).setup().get();
        // The asserted figures agree: 6000 less the 1800 shown beside it is the 4200 balance.
        waitFor("balance", () -> "¥4200.00".equals(text(checkout, R.id.tv_total_price)));
        assertEquals("6000", text(checkout, R.id.costTv));
        assertEquals("1800", text(checkout, R.id.reqNameTv));
        // Ticking the invoice box makes a company name required, so the first pay tap only shows
        // the company toast.
        checkout.findViewById(R.id.isTikectIv).performClick();
        clickAgain(checkout.findViewById(R.id.tv_zhifu));
        assertEquals("请填写您的公司名称", ShadowToast.getTextOfLatestToast());
        ((EditText) checkout.findViewById(R.id.companyNameEt)).setText("Demo Studio");
        ((EditText) checkout.findViewById(R.id.shuihaoEt)).setText("91110000MA01");
        clickAgain(checkout.findViewById(R.id.tv_zhifu));
        waitFor("pay sheet", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("¥4200.00", text(sheet, R.id.tv_jiage));
        // Pay starts the WeChat request, and the idle lets it run before the answer below.
        sheet.findViewById(R.id.pay).performClick();
        idle(500);
        // The WeChat app answers paid (only the test plays this part).
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // errCode 0 is the WeChat SDK's success code, so the entry activity passes a paid result
        // back to the app.
        resp.errCode = 0;
        wx.onResp(resp);
        idle(300);
        // The newest dialog after the answer must be the pay-success dialog with its view-order
        // button.
        Dialog paid = ShadowDialog.getLatestDialog();
        assertTrue(paid instanceof PaySuccessDialog);
        assertTrue(shows(paid.getWindow().getDecorView(), "查看订单"));
        // That button opens the detail of order 1004 and finishes checkout.
        clickAgain(paid.findViewById(R.id.confirmBtn));
        Intent back = shadowOf(checkout).getNextStartedActivity();
        assertEquals(ServiceOrderDetailsActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1004, back.getIntExtra("id", 0));
        assertTrue(checkout.isFinishing());
        JsonObject o = store().find("serviceOrders", "id", 1004);
        // The company name typed on checkout was saved on the order.
        assertEquals("Demo Studio", Store.text(o.get("company")));
        // The backend was never told of a payment.
        assertEquals("5", Store.text(o.get("status")));
    }

    @Test
    public void j59_requestRefundOrRefuseAcceptance() throws Exception {
        signIn("13800000001");
        // in progress: "more" offers a refund
        ServiceOrderDetailsActivity doing = orderDetail(1002);
        waitFor("in progress", () -> "进行中".equals(text(doing, R.id.statusTV)));
        doing.findViewById(R.id.tv_more).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // For an order in progress, the first menu button is the refund entry.
        assertEquals("申请退款", text(menu, R.id.btn1));
        menu.findViewById(R.id.btn1).performClick();
        Activity refund = Robolectric.buildActivity(RefundMoneyActivity.class, shadowOf(doing).getNextStartedActivity()).setup().get();
        refund.findViewById(R.id.publishBtn).performClick();
        // Empty content gives one toast and four letters another, so both checks run before the
        // valid text.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.contentEt)).setText("Late");
        clickAgain(refund.findViewById(R.id.publishBtn));
        assertEquals("退款说明低于6个字", ShadowToast.getTextOfLatestToast());
        pickPhotos(refund, R.id.rlv_image_list, "c", "d");
        ((EditText) refund.findViewById(R.id.contentEt)).setText("Nothing was delivered for three weeks");
        clickAgain(refund.findViewById(R.id.publishBtn));
        waitFor("refund asked", refund::isFinishing);
        // The refund is kept as a note of type 18 with the user's mobile and the two pictures.
        JsonObject asked = store().find("notes", "type", 18);
        assertEquals("Nothing was delivered for three weeks", Store.text(asked.get("content")));
        assertEquals("13800000001", Store.text(asked.get("mobile")));
        assertEquals(2, asked.getAsJsonArray("images").size());

        // awaiting acceptance: "more" offers to refuse it, or a refund
        ServiceOrderDetailsActivity check = orderDetail(1004);
        waitFor("awaiting acceptance", () -> "待验收".equals(text(check, R.id.statusTV)));
        check.findViewById(R.id.tv_more).performClick();
        View menu2 = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // For an order awaiting acceptance, the refund moves to the second button and the first
        // opens the refusal screen.
        assertEquals("申请退款", text(menu2, R.id.btn2));
        menu2.findViewById(R.id.btn1).performClick();
        Activity refuse = Robolectric.buildActivity(RefuseAcceptActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
        ((EditText) refuse.findViewById(R.id.contentEt)).setText("No");
        refuse.findViewById(R.id.publishBtn).performClick();
        // Two letters fail the six-character minimum; the reason stored after the valid text is a
        // note of type 19.
        assertEquals("拒绝原因低于6个字", ShadowToast.getTextOfLatestToast());
        ((EditText) refuse.findViewById(R.id.contentEt)).setText("The drawings miss the kitchen");
        clickAgain(refuse.findViewById(R.id.publishBtn));
        waitFor("refused", refuse::isFinishing);
        assertEquals("The drawings miss the kitchen", Store.text(store().find("notes", "type", 19).get("content")));
    }

    /** Refusing again after a photo failed to upload sends each photo once. */
    @Test
    public void refusalSentAgainAfterAFailedUpload() throws Exception {
        signIn("13800000001");
        Activity refuse = Robolectric.buildActivity(RefuseAcceptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefuseAcceptActivity.class)).setup().get();
        pickPhotos(refuse, R.id.rlv_image_list, "g", "h");
        // the second photo cannot be read at first, as when its upload breaks off
        File second = new File(((List<MediaInfo>) field(refuse, "imageList")).get(1).getAssetpath());
        File away = new File(second.getPath() + ".away");
        assertTrue(second.renameTo(away));
        ((EditText) refuse.findViewById(R.id.contentEt)).setText("The kitchen is missing again");
        clickAgain(refuse.findViewById(R.id.publishBtn));
        waitFor("upload failed", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(away.renameTo(second));
        clickAgain(refuse.findViewById(R.id.publishBtn));
        waitFor("refused", refuse::isFinishing);
        // The note is found by its text, and two images show that neither photo was sent twice
        // across the two attempts.
        JsonObject sent = store().find("notes", "content", "The kitchen is missing again");
        assertEquals(2, sent.getAsJsonArray("images").size());
    }

    @Test
    public void j60_rateTheProvider() {
        signIn("13800000001");
        // The controller is kept so the order page can be paused and resumed after the rating,
        // which reloads it.
        ActivityController<ServiceOrderDetailsActivity> shown = Robolectric.buildActivity(ServiceOrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceOrderDetailsActivity.class).putExtra("id", 1005)).setup();
        ServiceOrderDetailsActivity order = shown.get();
        waitFor("awaiting review", () -> "评价服务商".equals(text(order, R.id.lastBtn)));
        order.findViewById(R.id.lastBtn).performClick();
        Intent toRate = shadowOf(order).getNextStartedActivity();
        Activity rate = Robolectric.buildActivity(ServiceCommentActivity.class, toRate).setup().get();
        assertEquals("Maple Design", text(rate, R.id.name));
        rate.findViewById(R.id.summit).performClick();
        // Submitting with no stars stops at the attitude toast; each star is a child view of its
        // row, tapped next.
        assertEquals("请选择服务态度星级", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) rate.findViewById(R.id.attitudeStar)).getChildAt(4).performClick();
        ((ViewGroup) rate.findViewById(R.id.speedStar)).getChildAt(3).performClick();
        ((ViewGroup) rate.findViewById(R.id.qualityStar)).getChildAt(2).performClick();
        // Children 4, 3 and 2 were tapped, and the stored levels read 5, 4 and 3, one more than
        // each child index.
        assertEquals("非常好", text(rate, R.id.attitudeTv));
        assertEquals("一般", text(rate, R.id.qualityTv));
        // With the stars set, an empty text stops at the content toast.
        clickAgain(rate.findViewById(R.id.summit));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) rate.findViewById(R.id.contentEt)).setText("Quick and friendly, the logo is great");
        clickAgain(rate.findViewById(R.id.summit));
        waitFor("rated", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // the first review offers VIP; closing the offer closes the screen
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_finsh).performClick();
        // Closing the offer popup finishes the rating screen.
        assertTrue(rate.isFinishing());
        JsonObject review = store().find("serviceComments", "order_id", 1005);
        assertEquals("Quick and friendly, the logo is great", Store.text(review.get("content")));
        assertEquals("5", Store.text(review.get("service_level")));
        assertEquals("4", Store.text(review.get("speed_level")));
        assertEquals("3", Store.text(review.get("quality_level")));
        // provider_id 1 ties the review to the order's provider.
        assertEquals("1", Store.text(review.get("provider_id")));

        // back on the order: done
        shown.pause().resume();
        // After the resume, the reload shows the order as done.
        waitFor("done", () -> "交易成功".equals(text(order, R.id.statusTV)));
    }

    @Test
    public void j61_myServices() {
        signIn("13800000002");
        Activity mine = Robolectric.buildActivity(MyServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyServiceActivity.class)).setup().get();
        View root = mine.getWindow().getDecorView();
        waitFor("my services", () -> rowOf(root, "Logo package") != null && rowOf(root, "Social ads") != null);
        // The empty view stays hidden while the list has rows.
        assertEquals(View.GONE, mine.findViewById(R.id.emptyRl).getVisibility());
        rowOf(root, "Social ads").performClick();
        Intent toService = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceDetailsActivity1.class.getName(), toService.getComponent().getClassName());
        // Clicking the row opens service 6 in the service details screen.
        assertEquals(6, toService.getIntExtra("id", 0));
    }

    @Test
    public void j62_myCasesAndACase() {
        signIn("13800000002");
        Activity mine = Robolectric.buildActivity(MyCaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCaseActivity.class)).setup().get();
        View root = mine.getWindow().getDecorView();
        waitFor("my cases", () -> rowOf(root, "Noodle shop brand") != null && rowOf(root, "Menu boards for a dumpling bar") != null);
        // The adapter holds exactly the two cases, no more than the two rows found.
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.caseRlv)).getAdapter().getItemCount());
        rowOf(root, "Menu boards for a dumpling bar").performClick();
        Intent toCase = shadowOf(mine).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CaseDetailActivity.class, toCase).setup().get();
        assertEquals("Menu boards for a dumpling bar", text(page, R.id.titleTV));
        // The case page loads a web address that ends in the case id 6.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("case/index/6"));

        // a provider's case, as the provider page opens it: ask for the same service
        Activity related = Robolectric.buildActivity(ServiceRelatedCasesDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceRelatedCasesDetailsActivity.class).putExtra("id", 6)).setup().get();
        waitFor("case", () -> "Menu boards for a dumpling bar".equals(text(related, R.id.descTv)));
        assertEquals("¥1200", text(related, R.id.tv_price));
        // its actions sit side by side in one bottom row
        View shop = related.findViewById(R.id.shop_tv), buy = related.findViewById(R.id.buyBtn);
        // Buy sits right of the shop button at the same top, so the two share one row.
        assertTrue(buy.getLeft() > shop.getLeft() && buy.getTop() == shop.getTop());
        related.findViewById(R.id.buyBtn).performClick();
        Intent ask = shadowOf(related).getNextStartedActivity();
        assertEquals(PublishDemandActivity.class.getName(), ask.getComponent().getClassName());
        // The buy action hands the service detail on to the demand form, with the provider's name
        // inside it.
        assertEquals("Maple Design", ((ServiceDetailInfo1) ask.getSerializableExtra("servicedetail1")).getService().getProvider_name());
    }

    @Test
    public void j63_buyABusinessPlan() {
        // the plan grid hands on one plan category
        Designlist plans = new Gson().fromJson(store().find("designs", "id", 20), Designlist.class);
        Activity list = Robolectric.buildActivity(PlanListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanListActivity.class).putExtra("data", plans)).setup().get();
        View root = list.getWindow().getDecorView();
        assertEquals("Catering business plans", text(list, R.id.titleTV));
        waitFor("plans", () -> find(root, "Noodle shop plan") != null && rowOf(root, "Bakery plan") != null);
        rowOf(root, "Cafe plan").performClick();
        Intent toPlan = shadowOf(list).getNextStartedActivity();
        Activity plan = Robolectric.buildActivity(PlanBookDetailActivity.class, toPlan).setup().get();
        waitFor("plan", () -> "21人阅读".equals(text(plan, R.id.personNum)));
        assertEquals("Cafe plan", text(plan, R.id.titleTv));
        assertEquals("立即购买", text(plan, R.id.buyBtn));
        // buying needs a sign-in
        plan.findViewById(R.id.buyBtn).performClick();
        // Signed out, buying starts the login screen instead of a payment.
        assertEquals(LoginActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000003");
        clickAgain(plan.findViewById(R.id.buyBtn));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("¥149", text(sheet, R.id.tv_jiage));
        // The count of recorded pay requests is taken before paying, so the wait needs a new one;
        // the first recorded request carries order 2 and type 7.
        int asks = store().list("done/shop/wxPayOrder").size();
        sheet.findViewById(R.id.pay).performClick();
        waitFor("pay asked", () -> store().list("done/shop/wxPayOrder").size() > asks);
        JsonObject asked = store().list("done/shop/wxPayOrder").get(0);
        assertEquals("2", Store.text(asked.get("order_id")));
        assertEquals("7", Store.text(asked.get("type")));
        // The WeChat app answers paid (only the test plays this part).
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        wx.onResp(resp);
        idle(300);
        // After the paid answer the button changes label and a dialog tells the buyer they will be
        // contacted.
        assertEquals("获取资料", text(plan, R.id.buyBtn));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "尊敬的用户，您已经成功购买资料，客服会在第一时间与您联系并发送资料，请保持电话畅通！"));
    }

    /** Coming back to a plan list that has loaded its second page shows each plan once. */
    @Test
    public void planListBackFromAPlanShowsEachPlanOnce() {
        // Nine copies of plan 1, ids 4 to 12, join the category's three plans, 12 in all; the
        // first page shows 10 and one load-more brings 12.
        for (int i = 4; i <= 12; i++) {
            JsonObject plan = store().find("planBooks", "id", 1).deepCopy();
            plan.addProperty("id", i);
            plan.addProperty("title", "Plan " + i);
            store().insert("planBooks", plan);
        }
        try {
            Designlist plans = new Gson().fromJson(store().find("designs", "id", 20), Designlist.class);
            ActivityController<PlanListActivity> shown = Robolectric.buildActivity(PlanListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PlanListActivity.class).putExtra("data", plans)).setup();
            RecyclerView list = shown.get().findViewById(R.id.goodsListRlv);
            waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) shown.get().findViewById(R.id.mallSRL)).autoLoadMore();
            waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
            // Pausing and resuming reloads the list. The wait is for any count other than 12, and
            // then every id must appear once.
            shown.pause().resume();
            waitFor("reloaded", () -> list.getAdapter().getItemCount() != 12);
            List<?> shownPlans = ((com.jianke.ui.widget.recyclerview.CommonAdapter<?>) list.getAdapter()).getDatas();
            // Equal sizes mean the ids are distinct: 12 entries with a repeated id would give
            // fewer than 12 distinct ids.
            assertEquals(shownPlans.size(), shownPlans.stream()
                    .map(p -> ((com.norlabex.rabbit.model.PlanList) p).getId()).distinct().count());
        } finally {
            // The copies are removed even when an assertion fails, so later tests see only the
            // fixture plans.
            for (int i = 4; i <= 12; i++) {
                store().remove("planBooks", "id", i);
            }
        }
    }

    /**
     * Loading more of the hot row and then of the project list shows every project in each; a hot-row
     * load-more that fails offline ends its spinner, and the next one brings the rest of the row.
     */
    @Test
    public void franchiseHotRowAndProjectListLoadMoreApart() {
        // Ten copies of project 1, ids 101 to 110, join the three fixture projects, 13 in all, and
        // each list shows 10 on its first page.
        for (int i = 101; i <= 110; i++) {
            JsonObject project = store().find("franchises", "id", 1).deepCopy();
            project.addProperty("id", i);
            project.addProperty("name", "Noodle Bar " + i);
            store().insert("franchises", project);
        }
        try {
            Activity page = Robolectric.buildActivity(ZhaoShangActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ZhaoShangActivity.class)).setup().get();
            RecyclerView hot = page.findViewById(R.id.banner_recycleview);
            RecyclerView list = page.findViewById(R.id.requirementCateRlv);
            waitFor("first pages", () -> hot.getAdapter().getItemCount() == 10 && list.getAdapter().getItemCount() == 10);
            com.scwang.smartrefresh.layout.SmartRefreshLayout more = page.findViewById(R.id.mallSRL);
            // The mallSRL load-more runs offline and fails. A true result from the next call shows
            // that a new load could start, so the failed one had ended.
            AccountJobsTest.offline(() -> {
                more.autoLoadMore();
                idle(1000);
            });
            assertTrue(more.autoLoadMore());
            // Online again, the mallSRL load-more fills the hot row to 13, and the hotSRl
            // load-more then fills the project list to 13.
            waitFor("whole hot row", () -> hot.getAdapter().getItemCount() == 13);
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) page.findViewById(R.id.hotSRl)).autoLoadMore();
            waitFor("whole list", () -> list.getAdapter().getItemCount() == 13);
        } finally {
            for (int i = 101; i <= 110; i++) {
                store().remove("franchises", "id", i);
            }
        }
    }

    @Test
    public void j64_shopTemplatesAndPromotion() {
        signIn("13800000002");
        // the picture on the provider application page opens the templates
        Activity apply = Robolectric.buildActivity(ProviderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProviderActivity.class)).setup().get();
        // The picture on the provider application page starts the templates screen.
        apply.findViewById(R.id.image).performClick();
        Intent toTemplates = shadowOf(apply).getNextStartedActivity();
        assertEquals(ShopTemplateActivity.class.getName(), toTemplates.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ShopTemplateActivity.class, toTemplates).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals("企业店铺模板", text(page, R.id.titleTV));
        // free templates: taking one opens its page
        waitFor("free templates", () -> rowOf(root, "Catering") != null && rowOf(root, "Retail") != null);
        // the free/custom switch sits above the template list, which takes the screen's height
        View list = page.findViewById(R.id.content);
        // The list must have height and begin at or below the bottom of the free switch.
        assertTrue(list.getHeight() > 0 && page.findViewById(R.id.frame_free).getBottom() <= list.getTop());
        rowOf(root, "Retail").findViewById(R.id.payTv).performClick();
        // Taking a free template answers with the paid toast and opens its page in a web view.
        waitFor("taken", () -> "付款成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("url").endsWith("files/page/template2.html"));
        // The store keeps a template mark for template 2 and user 2.
        assertTrue(store().list("marks").stream().anyMatch(m -> "template".equals(Store.text(m.get("kind")))
                && "2".equals(Store.text(m.get("target_id"))) && "2".equals(Store.text(m.get("uid")))));

        // custom templates are paid for: WeChat is asked and the template stays unbought
        page.findViewById(R.id.btn_custom_noselect).performClick();
        // The custom switch shows the priced templates, which are found by their price text.
        waitFor("custom templates", () -> rowOf(root, "¥980") != null && rowOf(root, "¥1980") != null);
        rowOf(root, "¥1980").findViewById(R.id.payTv).performClick();
        idle(300);
        // The count is read after the idle and before the WeChat choice, so the wait needs the
        // request this tap makes; that request carries order 4.
        int asked = store().list("done/shop/wxPayOrder").size();
        ShadowDialog.getLatestDialog().findViewById(R.id.WxPayTv).performClick();
        waitFor("pay asked", () -> store().list("done/shop/wxPayOrder").size() > asked);
        assertEquals("4", Store.text(store().list("done/shop/wxPayOrder").get(0).get("order_id")));

        // "I want promotion" leaves a contact note
        clickAgain(page.findViewById(R.id.tv_expand));
        // The note dialog first rejects a missing phone number, then keeps a type 12 note with the
        // name given.
        Dialog note = ShadowDialog.getLatestDialog();
        note.findViewById(R.id.feedbackSubmitBtn).performClick();
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) note.findViewById(R.id.feedbackMobileEt)).setText("13800000002");
        ((EditText) note.findViewById(R.id.feedbackNameEt)).setText("Ms Feng");
        ((EditText) note.findViewById(R.id.feedbackContentEt)).setText("Top spot for our shop in March");
        note.findViewById(R.id.feedbackSubmitBtn).performClick();
        waitFor("note", () -> store().find("notes", "type", 12) != null);
        assertEquals("Ms Feng", Store.text(store().find("notes", "type", 12).get("name")));
    }

    /** A promotion note sent from the templates page with no network tells it failed. */
    @Test
    public void promotionNoteOfflineTellsItFailed() {
        signIn("13800000002");
        Activity page = Robolectric.buildActivity(ShopTemplateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopTemplateActivity.class)).setup().get();
        clickAgain(page.findViewById(R.id.tv_expand));
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.feedbackMobileEt)).setText("13800000002");
        ((EditText) note.findViewById(R.id.feedbackNameEt)).setText("Ms Feng");
        ((EditText) note.findViewById(R.id.feedbackContentEt)).setText("Top spot for our shop in March");
        // The submit and the wait both sit inside the offline block, so the failure answer comes
        // while the network is still off.
        AccountJobsTest.offline(() -> {
            note.findViewById(R.id.feedbackSubmitBtn).performClick();
            waitFor("failure told", () -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    /** Taking a free template with no network tells it failed. */
    @Test
    public void freeTemplateTakenOfflineTellsItFailed() {
        signIn("13800000002");
        Activity page = Robolectric.buildActivity(ShopTemplateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopTemplateActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor("free templates", () -> rowOf(root, "Retail") != null);
        // The tap and the wait sit inside the offline block, so the order fails and its toast
        // shows before the network returns.
        AccountJobsTest.offline(() -> {
            rowOf(root, "Retail").findViewById(R.id.payTv).performClick();
            waitFor("failure told", () -> "下单失败".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    /** A WeChat payment after both template lists loaded their second page leaves each template once in each. */
    @Test
    public void paidTemplateReloadShowsEachTemplateOnce() {
        // For each i from 101 to 110, copies of templates 1 and 3 get ids i + 100 and i + 300, so
        // i = 101 gives 201 and 401. The waits below then expect 10 on a first page and 12 after a
        // load-more.
        for (int i = 101; i <= 110; i++) {
            for (int of : new int[]{1, 3}) {
                JsonObject template = store().find("shopTemplates", "id", of).deepCopy();
                template.addProperty("id", i + of * 100);
                store().insert("shopTemplates", template);
            }
        }
        try {
            signIn("13800000002");
            android.support.v4.app.FragmentActivity page = Robolectric.buildActivity(ShopTemplateActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ShopTemplateActivity.class)).setup().get();
            // The custom tab is shown so that both template fragments exist before they are
            // collected.
            page.findViewById(R.id.btn_custom_noselect).performClick();
            idle(300);
            List<android.support.v4.app.Fragment> tabs = new java.util.ArrayList<>();
            for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.norlabex.rabbit.ui.fragment.ShopFreeTemplateFragment
                        || f instanceof com.norlabex.rabbit.ui.fragment.ShopCustomTemplateFragment) {
                    tabs.add(f);
                }
            }
            // Exactly one free and one custom template fragment must be attached.
            assertEquals(2, tabs.size());
            for (android.support.v4.app.Fragment tab : tabs) {
                RecyclerView list = tab.getView().findViewById(R.id.shopsListRlv);
                waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
                ((com.scwang.smartrefresh.layout.SmartRefreshLayout) tab.getView().findViewById(R.id.mallSRL)).autoLoadMore();
                waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
            }
            // The WeChat app answers paid (only the test plays this part).
            WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = 0;
            // The paid answer makes both lists reload, and each must end with distinct ids.
            wx.onResp(resp);
            for (android.support.v4.app.Fragment tab : tabs) {
                RecyclerView list = tab.getView().findViewById(R.id.shopsListRlv);
                waitFor("reloaded", () -> list.getAdapter().getItemCount() != 12);
                List<?> shown = ((com.jianke.ui.widget.recyclerview.CommonAdapter<?>) list.getAdapter()).getDatas();
                assertEquals(shown.size(), shown.stream()
                        .map(t -> ((com.norlabex.rabbit.model.ShopTemplate.DataBean) t).getId()).distinct().count());
            }
        } finally {
            // Removes exactly the ids the loop above made, i + 100 and i + 300.
            for (int i = 101; i <= 110; i++) {
                store().remove("shopTemplates", "id", i + 100);
                store().remove("shopTemplates", "id", i + 300);
            }
        }
    }

    @Test
    public void j65_shopOpeningServicesByCategory() {
        // the home banner of location type 2 opens it
        Activity main = home();
        // The banner's first child is its ViewPager, and three pages are expected once loaded.
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor("home banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() == 3);
        banners.setCurrentItem(2, false);
        layout(banners);
        // A ViewPager keeps neighbouring pages as children too, so only the child whose left edge
        // equals the scroll position is on screen. At item 2 with page width w, scrollX is 2w and
        // that page's left is 2w.
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) {
                banners.getChildAt(i).findViewById(R.id.bannerIv).performClick();
            }
        }
        // That banner starts the run-shop screen.
        Intent toRunShop = shadowOf(main).getNextStartedActivity();
        assertEquals(RunShopActivity.class.getName(), toRunShop.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(RunShopActivity.class, toRunShop).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals("开店无忧", text(page, R.id.titleTV));
        waitFor("logo providers", () -> rowOf(root, "Maple Design") != null && rowOf(root, "Pixel Logo Lab") != null);
        assertEquals("好评率：98%", text(rowOf(root, "Maple Design"), R.id.priseTv));
        // a provider still under review only gets a notice
        rowOf(root, "Pixel Logo Lab").performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "我们正在对服务商进行审核认证，暂不可查看详细信息，敬请期待"));
        // The notice is dismissed before the other provider is clicked, and that click opens its
        // detail with id 1.
        ShadowDialog.getLatestDialog().dismiss();
        rowOf(root, "Maple Design").performClick();
        Intent toProvider = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProviderDetailActivity.class.getName(), toProvider.getComponent().getClassName());
        assertEquals(1, toProvider.getIntExtra("id", 0));

        // the fit-out category
        ((RadioButton) page.findViewById(R.id.btn2)).setChecked(true);
        // Checking the second category button moves the pager to page 1, which loads the fit-out
        // providers.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.viewpager)).getCurrentItem());
        waitFor("fit-out providers", () -> rowOf(root, "Bright Interiors") != null);
    }

    @Test
    public void j66_franchiseProjects() {
        // the home service-grid entry of location type 3 opens it
        Activity main = home();
        RecyclerView grid = main.findViewById(R.id.recycle_service);
        // The home service grid must hold five entries once loaded.
        waitFor("service grid", () -> grid.getAdapter().getItemCount() == 5);
        row(grid, "Franchise").performClick();
        Intent toFranchise = shadowOf(main).getNextStartedActivity();
        assertEquals(ZhaoShangActivity.class.getName(), toFranchise.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ZhaoShangActivity.class, toFranchise).setup().get();
        assertEquals("招商加盟", text(page, R.id.titleTV));
        RecyclerView list = page.findViewById(R.id.requirementCateRlv);
        waitFor("projects", () -> list.getAdapter().getItemCount() == 3);
        // The publish button stays hidden while the list has projects.
        assertFalse(page.findViewById(R.id.btn_publish).isShown());
        assertEquals("5万", text(row(list, "Happy Noodles"), R.id.tv_price));

        // filter by type, then by price band too
        page.findViewById(R.id.txt_jiameng_type).performClick();
        // The idle lets the type popup open before a row of its list is picked.
        idle(400);
        pickInPopup("Tea");
        waitFor("tea projects", () -> list.getAdapter().getItemCount() == 1);
        // row throws when no row shows the text, so this line asserts that the tea project is
        // listed.
        row(list, "Bubble Tea Co.");
        clickAgain(page.findViewById(R.id.txt_price));
        idle(400);
        pickInPopup("10万以上");
        waitFor("nothing left", () -> page.findViewById(R.id.emptyRl).getVisibility() == View.VISIBLE);
        // publishing a demand from the empty list needs a sign-in
        page.findViewById(R.id.btn_publish).performClick();
        // Signed out, publishing starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // a project: collect it and leave a message
        signIn("13800000003");
        // The detail is opened with project 1 turned into the bean that the list passes on.
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), ZhaoShangDetailActivity.class)
                .putExtra("zhaoShangBean", new Gson().fromJson(store().find("franchises", "id", 1), ZhaoShangBean.class));
        Activity detail = Robolectric.buildActivity(ZhaoShangDetailActivity.class, toDetail).setup().get();
        waitFor("project", () -> "Happy Noodles".equals(text(detail, R.id.tv_name)));
        assertEquals("5万", text(detail, R.id.tv_price));
        assertEquals("Beijing", text(detail, R.id.tv_region));
        assertEquals("50人", text(detail, R.id.tv_people));
        clickAgain(detail.findViewById(R.id.shouIv));
        // Collecting shows the collected icon and stores a franchise mark for project 1 and user
        // 3.
        waitFor("collected", () -> detail.findViewById(R.id.shouedIv).getVisibility() == View.VISIBLE);
        assertTrue(store().list("marks").stream().anyMatch(m -> "franchise".equals(Store.text(m.get("kind")))
                && "1".equals(Store.text(m.get("target_id"))) && "3".equals(Store.text(m.get("uid")))));
        clickAgain(detail.findViewById(R.id.btn_msg));
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.feedbackMobileEt)).setText("13800000003");
        note.findViewById(R.id.feedbackSubmitBtn).performClick();
        // The message dialog rejects a missing name once the phone is filled; the kept message is
        // a note of type 11.
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) note.findViewById(R.id.feedbackNameEt)).setText("Mr Lan");
        ((EditText) note.findViewById(R.id.feedbackContentEt)).setText("Is there a store free in Haidian?");
        note.findViewById(R.id.feedbackSubmitBtn).performClick();
        waitFor("message", () -> store().find("notes", "type", 11) != null);
        assertEquals("Is there a store free in Haidian?", Store.text(store().find("notes", "type", 11).get("content")));
    }

    /** With no network a project's page tells it failed to load, and its collect button does nothing. */
    @Test
    public void projectPageOfflineTellsAndCollectWaits() {
        signIn("13800000003");
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), ZhaoShangDetailActivity.class)
                .putExtra("zhaoShangBean", new Gson().fromJson(store().find("franchises", "id", 1), ZhaoShangBean.class));
        // The screen is built inside the offline block so its first load fails there, and the
        // collect click after it must leave the screen open.
        AccountJobsTest.offline(() -> {
            Activity detail = Robolectric.buildActivity(ZhaoShangDetailActivity.class, toDetail).setup().get();
            waitFor("load failure told", () -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
            clickAgain(detail.findViewById(R.id.shouIv));
            assertFalse(detail.isFinishing());
        });
    }

    /** What an order's buttons do depends on its deposit, payment flags and the user's certification. */
    @Test
    public void orderButtonsFollowPaymentAndCertification() {
        // accepting an order whose deposit is paid and balance is not yet settled asks for the balance at once
        JsonObject due = store().find("serviceOrders", "id", 1003).deepCopy();
        // Order 1006 copies 1003 with deposit 300, amount 500 and is_pay 1. Accepting it opens the
        // pay sheet with ￥500.0, the pay_amount and not the deposit.
        due.addProperty("id", 1006);
        due.addProperty("title", "Price list board");
        due.addProperty("deposit", "300");
        due.addProperty("pay_amount", "500");
        due.addProperty("is_pay", 1);
        store().insert("serviceOrders", due);
        signIn("13800000001");
        ServiceOrderDetailsActivity order = orderDetail(1006);
        waitFor("awaiting acceptance", () -> "确定验收".equals(text(order, R.id.lastBtn)));
        order.findViewById(R.id.lastBtn).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("支付金额", text(sheet, R.id.tv_jine));
        assertEquals("￥500.0", text(sheet, R.id.tv_jiage1));

        // the supervision assistant of an order in progress starts its project for a certified user ...
        ServiceOrderDetailsActivity doing = orderDetail(1002);
        // For an order in progress, the last button is the supervision assistant.
        waitFor("in progress", () -> "项目监管助手".equals(text(doing, R.id.lastBtn)));
        clickAgain(doing.findViewById(R.id.lastBtn));
        Intent project = shadowOf(doing).getNextStartedActivity();
        // A certified user goes on to the project screen, with the order's id and title as extras.
        assertEquals(CreateProgrammActivity.class.getName(), project.getComponent().getClassName());
        assertEquals(1002, project.getIntExtra("id", 0));
        assertEquals("Website for a bakery", project.getStringExtra("title"));

        // ... and asks anyone else to get certified first
        JsonObject me = store().find("users", "uid", "1");
        // is_prove is set to 0 on the user record and the user signs in again before the click;
        // the finally block sets it back to 1.
        me.addProperty("is_prove", 0);
        try {
            signIn("13800000001");
            clickAgain(doing.findViewById(R.id.lastBtn));
            assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    "为了更好地为您提供企业服务，请您认证公司信息及姓名"));
            // Only the certification dialog shows, and nothing is started.
            assertEquals(null, shadowOf(doing).getNextStartedActivity());
        } finally {
            me.addProperty("is_prove", 1);
        }
    }

    /** A provider chosen while the order's page is open: once the page reloads, the deposit can be paid. */
    @Test
    public void depositOfferedAfterProviderChosen() {
        JsonObject bid = store().find("serviceOrders", "id", 1001).deepCopy();
        bid.addProperty("id", 1007);
        // Order 1007 copies 1001 with status 2 and deposit 500, and is removed at the end.
        bid.addProperty("status", 2);
        bid.addProperty("deposit", "500");
        store().insert("serviceOrders", bid);
        try {
            signIn("13800000001");
            ActivityController<ServiceOrderDetailsActivity> shown = Robolectric.buildActivity(ServiceOrderDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ServiceOrderDetailsActivity.class).putExtra("id", 1007)).setup();
            ServiceOrderDetailsActivity order = shown.get();
            waitFor("choosing a provider", () -> "待选标".equals(text(order, R.id.statusTV)));
            // Status 3 is set while the page is open; pause and resume make the page reload and
            // show the deposit step.
            store().find("serviceOrders", "id", 1007).addProperty("status", 3);
            shown.pause().resume();
            waitFor("deposit due", () -> "待缴纳定金".equals(text(order, R.id.statusTV)));
            assertEquals("缴纳定金", text(order, R.id.lastBtn));
            assertTrue(order.findViewById(R.id.lastBtn).isShown());
            order.findViewById(R.id.lastBtn).performClick();
            View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // The deposit button opens the pay sheet under its deposit label.
            assertEquals("应缴纳定金", text(sheet, R.id.tv_jine));
        } finally {
            store().remove("serviceOrders", "id", 1007);
        }
    }

    // ---- helpers

    /** Picks the row with the given text in the drop-down list of the latest popup. */
    static void pickInPopup(String text) {
        // Each row view is built fresh from the adapter and checked with holds. The first match is
        // clicked through the ListView so its item listener runs, and no match fails the test.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.widget.ListView lv = content.findViewById(R.id.lv_select_contents);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View item = lv.getAdapter().getView(i, null, lv);
            if (holds(item, text)) {
                lv.performItemClick(item, i, lv.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }

    /** Lays every list out tall enough for all its rows (the test window is small). */
    static void layoutLists(View root) {
        // Each RecyclerView gets an exact 1080 by 20000 size, enough to bind every row of these
        // short lists. Its own children are not searched, so a list inside another list's row
        // keeps its size.
        if (root instanceof RecyclerView) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            // Layout keeps the list's current top-left corner and only grows its size.
            root.layout(root.getLeft(), root.getTop(), root.getLeft() + 1080, root.getTop() + 20000);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                layoutLists(((android.view.ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** The list row (the RecyclerView's child) that shows the given text. */
    static View rowOf(View root, String text) {
        // Lists are laid out first, so rows beyond the small window exist as views before the text
        // is searched.
        layoutLists(root);
        View found = find(root, text);
        if (found == null) {
            return null;
        }
        View v = found;
        // Climbs from the matched view to the direct child of the RecyclerView; the text must lie
        // inside a list row for this walk to stop.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The home screen, as the app opens it, with its banners and service grid loaded. */
    static Activity home() {
        Activity main = Robolectric.buildActivity(com.norlabex.rabbit.ui.activity.MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.norlabex.rabbit.ui.activity.MainActivity.class)).setup().get();
        idle(500);
        // Each call pops one queued start and the loop ends at null, so starts made while the home
        // screen loaded are cleared.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // only what a tap starts counts
        }
        return main;
    }

    /**
     * Builds the order details screen with the id extra and runs it through setup, so its load has
     * begun before the test waits.
     */
    static ServiceOrderDetailsActivity orderDetail(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrderDetailsActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(ServiceOrderDetailsActivity.class, intent).setup().get();
    }

    /** Taps the add-photo tile of the screen's picture grid and answers the gallery with the given pictures. */
    static void pickPhotos(Activity activity, int gridId, String... names) throws Exception {
        RecyclerView grid = activity.findViewById(gridId);
        // The picture grid is sized so its rows exist, and its last child is taken as the add
        // tile.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_add).performClick();
        // The started gallery request is answered below with this same intent, so the activity
        // receives the pictures as that request's result.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        ClipData clip = null;
        for (String name : names) {
            // Each name gives a new temp file with a few fixed bytes. The first file becomes the
            // ClipData and later ones are added items, so at least one name is needed.
            File f = File.createTempFile("pic" + name, ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
            }
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(f));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(f)));
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // RESULT_OK, with clip data holding one URI per picture, is delivered as the gallery's
        // answer.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, picked);
    }

    /** The laid-out row of a list that shows the given text. */
    static View row(RecyclerView list, String text) {
        // Unlike rowOf, this measures only the given list, keeps it at the origin, and throws
        // instead of returning null when no row shows the text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A bought template's row used again for one not bought offers that one, in the free and the custom list. */
    @Test
    public void templateRowUsedAgainForAnUnboughtTemplateOffersIt() {
        // Marks by uid 2 for templates 2 and 4 make the Retail and ¥1980 templates show as bought.
        // They are added to the live marks list and removed in finally.
        JsonObject free = new JsonObject();
        free.addProperty("uid", "2");
        free.addProperty("target_id", "2");
        free.addProperty("kind", "template");
        JsonObject custom = free.deepCopy();
        custom.addProperty("target_id", "4");
        store().list("marks").add(free);
        store().list("marks").add(custom);
        try {
            signIn("13800000002");
            Activity page = Robolectric.buildActivity(ShopTemplateActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ShopTemplateActivity.class)).setup().get();
            View root = page.getWindow().getDecorView();
            waitFor("free templates", () -> rowOf(root, "Catering") != null && rowOf(root, "Retail") != null);
            View taken = rowOf(root, "Retail");
            assertEquals("已购买", text(taken, R.id.payTv));
            // The bought row is bound to the Catering item as a reused row would be, and its
            // button must switch to the take-now label.
            bindAgain(taken, rowOf(root, "Catering"));
            assertEquals("立即使用", text(taken, R.id.payTv));

            page.findViewById(R.id.btn_custom_noselect).performClick();
            waitFor("custom templates", () -> rowOf(root, "¥980") != null && rowOf(root, "¥1980") != null);
            View bought = rowOf(root, "¥1980");
            assertEquals("已购买", text(bought, R.id.payTv));
            bindAgain(bought, rowOf(root, "¥980"));
            assertEquals("立即购买", text(bought, R.id.payTv));
            // The rebound custom row now starts a payment, shown by the WeChat choice in the
            // dialog.
            bought.findViewById(R.id.payTv).performClick();
            idle(300);
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.WxPayTv) != null);
        } finally {
            store().list("marks").remove(free);
            store().list("marks").remove(custom);
        }
    }

    /** Binds the list row again to the item the other row shows, as the list does when it uses a row again. */
    @SuppressWarnings("unchecked")
    private static void bindAgain(View row, View other) {
        // The row's parent is its RecyclerView. The adapter binds the row's holder to the other
        // row's position, so the row then shows that item.
        RecyclerView list = (RecyclerView) row.getParent();
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter())
                .onBindViewHolder(list.getChildViewHolder(row), list.getChildAdapterPosition(other));
    }
}
