/*
 * Shows one financing record picked by an integer id. The static starter puts the id into the
 * intent, and initViews reads it back, sets the title and terms prompt, then requests the record
 * so its fields can fill the bound views. The fetched record is kept in the data field so that a
 * later tap on the terms prompt can open its help page. A single click handler covers going back,
 * a consult entry that depends on login, the terms prompt, and a message dialog whose submission
 * posts a note and, when it succeeds, shows a one-button confirmation held in mDialog until the
 * activity is destroyed.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.entity.MainActivity1;
import com.norlabex.rabbit.model.FinacingDetail;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.norlabex.rabbit.views.ReqFeedbackDialog;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class FinacingDetailActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.orderNumTv)
    TextView orderNumTv;
    @BindView(R.id.reqIv)
    ImageView reqIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.publishTimeTv)
    TextView publishTimeTv;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.processLL)
    RelativeLayout processLL;
    @BindView(R.id.zixunTv)
    TextView zixunTv;
    @BindView(R.id.industry)
    TextView industry;
    @BindView(R.id.liuyanTv)
    TextView liuyanTv;
    @BindView(R.id.payLl)
    LinearLayout payLl;
    /**
     * Bound to tv_warn under the field name text; the same view shows the terms prompt and, when
     * tapped, opens the help page.
     */
    @BindView(R.id.tv_warn)
    TextView text;
    /**
     * Read from the intent in handleIntent and sent unchanged as the request's only parameter; it
     * is 0 when the extra is absent.
     */
    private int id;
    /**
     * Created by showDialog after a note is accepted, and null before then; onDestroy dismisses it
     * if it is still showing.
     */
    private OneBtnFatDialog mDialog;
    /**
     * Assigned from each success-branch response, so it stays null until the record loads; the
     * tv_warn branch of onClick checks it before reading the help URL.
     */
    private FinacingDetail data;

    /**
     * Writes the id under the "id" key, which handleIntent reads back, so the two keys must stay
     * the same.
     */
    public static void startFinacingDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, FinacingDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finacing_detail;
    }

    /**
     * The order matters: handleIntent must set id before getDataFromServe builds its request map,
     * or the request would carry 0.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading indicator is shown before the request starts and is hidden in onNext or onError.
        showLoading();
        // Html.fromHtml turns the font tag into a coloured span, so only the bracketed terms title
        // is drawn in that colour.
        text.setText(Html.fromHtml("操作流程：为高效合作，请您仔细阅读投融资条款，查看<font color='#6B98F1'>《投融资条款》</font>"));
        handleIntent();
        initTitleBar();
        getDataFromServe();
    }

    private void handleIntent() {
        id = getIntent().getIntExtra("id", 0);
    }

    private void initTitleBar() {
        titleTV.setText("融资详情");
    }

    /**
     * Sends a one-entry map {"id": id}; onError hides the loading indicator and shows a
     * network-error toast, while onNext branches on the response code.
     */
    private void getDataFromServe() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiClient.getApi().fundInfo(map).subscribe(new Subscriber<BaseResponse<FinacingDetail>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ShowMessage.showToast(FinacingDetailActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onNext(BaseResponse<FinacingDetail> response) {
                // Only code 1 is handled as a failure, and only its message is toasted; every
                // other code falls into the else branch and is treated as success.
                if (response.getCode()==1){
                    ShowMessage.showToast(FinacingDetailActivity.this, response.getMsg());
                }else {
                    data = response.getData();
                    if (data == null) {
                        dismissLoading();
                        return;
                    }
                    // String concatenation prints a null field as "null", so a record with no sn
                    // shows "编号：null" rather than failing.
                    String cityName = data.getCity_name();
                    String amount = data.getAmount();
                    String createdDate = data.getCreated_at();
                    String digest = data.getDigest();
                    String req = data.getTitle();
                    String pic = data.getBusiness_license();
                    String sn = data.getSn();
                    orderNumTv.setText("编号：" + sn);
                    // A placeholder image is shown while the business licence picture loads from
                    // its URL.
                    Glide.with(mContext).load(pic).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle)).into(reqIv);
                    nameTv.setText(req);
                    descTv.setText(digest);
                    publishTimeTv.setText("发布时间：" + createdDate);
                    moneyTv.setText("融资金额：" + amount);
                    // The industry view is checked for null before use, unlike the other views
                    // updated here.
                    if (industry != null) {
                        industry.setText(data.getIndustry());
                    }
                    cityTv.setText("城市：" + cityName);
                }
                // Reached after either branch; the early return for a null payload dismisses it itself.
                dismissLoading();
            }
        });
    }

    /**
     * On confirm, ACTION_DIAL opens the dialer with the number already filled in but does not
     * place the call.
     */
    private void showCallDialog(String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("联系客服");
        builder.setMessage("拨打这个号码" + phone + "？");
        builder.setPositiveButton("确定", (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The button colours are set after show(), because AlertDialog only creates its buttons
        // when the dialog is shown, and getButton returns null before then.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * One handler serves all four views and dispatches on the view id; the binding class attaches
     * a debounced listener to each of them.
     */
    @OnClick({R.id.backIV, R.id.zixunTv, R.id.liuyanTv,R.id.tv_warn})
    public void onClick(View view) {
        mSession.getBaseConfig();
        switch (view.getId()) {
            case R.id.zixunTv:
                // A logged-in user goes to MainActivity1, and everyone else goes to the login
                // screen.
                if (mSession.getUserLogin() != null) {
                    startActivity(new Intent(mContext, MainActivity1.class));
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            case R.id.backIV:
                finish();
                break;
            case R.id.tv_warn:
                // A tap before the record has loaded does nothing.
                if (data!=null){
                    WebViewActivity.showH5(FinacingDetailActivity.this,data.getHelp_url());
                }
                break;
            case R.id.liuyanTv:
                // The anonymous subclass supplies submit, which receives the mobile, name and
                // content entered in the dialog and posts them together with a fixed type of 6.
                new ReqFeedbackDialog(FinacingDetailActivity.this) {
                    @Override
                    protected void submit(String mobile, String userName, String content) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("mobile", mobile);
                        map.put("name", userName);
                        map.put("type", 6);
                        map.put("content", content);
                        // The toast follows any response, whatever its code; the success dialog
                        // follows only code 0.
                        ApiClient.getApi().addNote(map).subscribe(new Subscriber<BaseResponse<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The toast uses the application context instead of the activity.
                                ShowMessage.showToast(FinacingDetailActivity.this.getApplicationContext(), "网络异常，请稍后重试");
                            }

                            @Override
                            public void onNext(BaseResponse<String> obj) {
                                ShowMessage.showToast(FinacingDetailActivity.this.getApplicationContext(), obj.getMsg());
                                if (obj.getCode() == 0) {
                                    FinacingDetailActivity.this.showDialog();
                                }
                            }
                        });
                    }
                }.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the confirmation window from staying attached after the activity
        // is gone.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Each call replaces mDialog with a new dialog, and both callbacks dismiss it through the
     * field, so they always act on the most recently created dialog.
     */
    private void showDialog() {

        mDialog = new OneBtnFatDialog(mContext, "留言成功！平台会主动联系您进行后续跟进，请您耐心等待～或拨打400-000-0000联系我们喔！", "确定") {
            @Override
            protected void onGo() {
                if (FinacingDetailActivity.this.mDialog.isShowing()) {
                    FinacingDetailActivity.this.mDialog.dismiss();
                }
            }

            @Override
            protected void onClose() {
                if (FinacingDetailActivity.this.mDialog.isShowing()) {
                    FinacingDetailActivity.this.mDialog.dismiss();
                }
            }
        };
        mDialog.show();
    }

    /**
     * If the chat client reports an earlier login, this opens ChatActivity with an empty bundle;
     * otherwise it opens LoginActivity with an explicit intent.
     */
    public void startChat(Context context) {
        Bundle bundle = new Bundle();
        if (ChatClient.getInstance().isLoggedInBefore()) {
            context.startActivity(new IntentBuilder(context).setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER").setShowUserNick(true)
                    .setTitleName("示例客服").setBundle(bundle).build());
        } else {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
}
