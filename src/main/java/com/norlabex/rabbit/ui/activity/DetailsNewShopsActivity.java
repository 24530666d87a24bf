/*
 * Shows the details of one shop listing and lets the user favourite it, share it, phone customer
 * service or send a feedback note. A caller starts the screen with a bean and a type string.
 * initViews reads them back, and getDataFor fetches the details by id and fills the bound views.
 * The response is kept in mDetails. The share, collect and cancel handlers read it later, and the
 * two favourite icons are toggled so that exactly one of them shows. Clicks from six views all
 * reach one onClick method, which switches on the view id.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.CollectBean;
import com.norlabex.rabbit.model.NewShopBean;
import com.norlabex.rabbit.model.ShopChooseBean;
import com.norlabex.rabbit.model.ShopChooseDetailBean;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ViewpageAdapter;
import com.norlabex.rabbit.views.ReqFeedbackDialog;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.ToastUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 商铺详情界面
 */
public class DetailsNewShopsActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView Nametv;
    @BindView(R.id.tv_price)
    TextView Pricetv;
    @BindView(R.id.tv_size)
    TextView Sizetv;
    @BindView(R.id.tv_money)
    TextView Moneytv;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.type_money)
    TextView Moneytype;
    @BindView(R.id.type_zufang)
    TextView Zufangtype;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_img)
    ImageView tv_address_img;

    @BindView(R.id.shareIv)
    ImageView shareIv;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.shouIv)
    ImageView shouIv;
    @BindView(R.id.shouedIv)
    ImageView shouedIv;

    /**
     * Null until a response arrives whose data is non-null. The share, collect and cancel actions
     * all read the listing id or share data from it.
     */
    private ShopChooseDetailBean mDetails;
    /**
     * Read from the session in initViews. When it is null, the call button does nothing.
     */
    private BaseConfig mBaseConfig;

    private ShopChooseBean shopChoose;
    private NewShopBean newShopBean;

    /**
     * Chooses which bean supplies the id for the detail request. The value "newshop" selects
     * newShopBean, and any other value selects shopChoose.
     */
    private String shoptype = "";

    /**
     * Puts the bean and type under the same extra keys that initViews reads. Passing "newshop" as
     * the type makes getDataFor take the id from this bean.
     */
    public static void startNewShopDetailActivity(Context context, NewShopBean bean, String type) {
        Intent intent = new Intent(context, DetailsNewShopsActivity.class);
        intent.putExtra("newShopBean", bean);
        intent.putExtra("shoptype", type);
        context.startActivity(intent);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detailnew;
    }

    /**
     * Runs the window setup, reads the extras and then starts the detail request, whose callbacks
     * fill the views later.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Loading is dismissed when the detail request returns or fails.
        showLoading();

        mBaseConfig = mSession.getBaseConfig();

        tou();
        // Only one of the two beans needs to be present, namely the one that shoptype selects in
        // getDataFor.
        shopChoose = (ShopChooseBean) getIntent().getSerializableExtra("shopChooseBean");
        newShopBean = (NewShopBean) getIntent().getSerializableExtra("newShopBean");
        shoptype = getIntent().getStringExtra("shoptype");
        getDataFor();
    }

    /**
     * Sends the selected listing id to the details endpoint. onNext and onError each dismiss the
     * loading indicator; onCompleted does nothing.
     */
    private void getDataFor() {
        HashMap<String, Object> param = new HashMap<>();
        // For example, a type of "newshop" sends {"id": newShopBean.getId()}, while any other type
        // sends shopChoose's id instead.
        if (shoptype.equals("newshop")) {
            param.put("id", newShopBean.getId());
        } else {
            param.put("id", shopChoose.getId());
        }

        ApiClient.getApi().detailsNewShops(param).subscribe(new Subscriber<ShopChooseDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtil.show(mContext, "加载失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(ShopChooseDetailBean bean) {
                // A response without data is not stored. Its message is shown instead, so mDetails
                // keeps its earlier value.
                if (bean.getData() != null) {
                    mDetails = bean;


                    // The share icon is hidden when there is no share data, because the share
                    // click reads the url, title and description from that object.
                    if (mDetails.getData().getShare_data() == null) {
                        shareIv.setVisibility(View.GONE);
                    }

                    // An is_collect of 1 shows the filled favourite icon. Any other value shows
                    // the empty one, so exactly one icon is visible.
                    if (bean.getData().getIs_collect() == 1) {
                        shouedIv.setVisibility(View.VISIBLE);
                        shouIv.setVisibility(View.GONE);
                    } else {
                        shouedIv.setVisibility(View.GONE);
                        shouIv.setVisibility(View.VISIBLE);
                    }


                    //  标题
                    if (bean.getData().getTitle() != null) {
                        Nametv.setText(bean.getData().getTitle());
                    }

                    // Units are appended as plain text. For example, a price of 3000, an area of
                    // 120 and a day price of 100 display as "3000/月", "120/㎡" and "100/日".
                    Pricetv.setText(bean.getData().getPrice() + "/月");
                    Sizetv.setText(bean.getData().getBuild_area() + "/㎡");
                    Moneytv.setText(bean.getData().getDay_price() + "/日");

                    tv_address.setText(bean.getData().getAddress());

                    Glide.with(mContext).load(bean.getData().getAddressImg()).into(tv_address_img);


                    Moneytype.setText(bean.getData().getPay_type());

                    type.setText(bean.getData().getShop_type());


                    descTv.setText(bean.getData().getDesc());

                    // A rent value of 3 displays as "3月起租".
                    Zufangtype.setText(bean.getData().getRent() + "月起租");


                    // The pager pages through the listing's image list using the adapter built
                    // here.
                    ViewpageAdapter viewpageAdapter = new ViewpageAdapter(bean.getData().getImages(), mContext);


                    viewpager.setAdapter(viewpageAdapter);
                    int zhongjian = viewpager.getCurrentItem();
                    viewpager.setCurrentItem(zhongjian);


                } else {
                    ToastUtil.show(mContext, bean.getMsg(), Toast.LENGTH_SHORT);
                }

                // Runs after both the data and the no-data branches, so the indicator is cleared
                // whatever the response holds.
                dismissLoading();

            }
        });
    }


    /**
     * The login state is read on every click, but only the two favourite actions use it. Without a
     * login, those actions open the login screen instead of calling the server.
     */
    @OnClick({R.id.backIv, R.id.btn_wen, R.id.btn_msg, R.id.shareIv, R.id.shouIv, R.id.shouedIv})
    public void onClick(View view) {
        UserLogin userLogin = mSession.getUserLogin();
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.btn_wen:
                if (mBaseConfig != null) {
                    showCallDialog(mBaseConfig.getContact());
                }
                break;
            case R.id.btn_msg:

                //提交反馈信息
                new ReqFeedbackDialog(this) {
                    @Override
                    protected void submit(String mobile, String name, String content) {
                        Map<String, Object> param = new HashMap<>();
                        param.put("mobile", mobile);
                        param.put("name", name);
                        param.put("type", 0x0f);
                        param.put("content", content);

                        // Whatever the server returns, its message is toasted. A failed request
                        // shows a fixed failure text.
                        ApiClient.getApi().addNote(param).subscribe(new Subscriber<BaseResponse<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ShowMessage.showToast(DetailsNewShopsActivity.this.getApplicationContext(), "提交失败");
                            }

                            @Override
                            public void onNext(BaseResponse<String> stringBaseResponse) {
                                ShowMessage.showToast(DetailsNewShopsActivity.this.getApplicationContext(), stringBaseResponse.getMsg());
                            }
                        });
                    }
                }.show();
                break;
            case R.id.shareIv:
                // The dialog only opens once details have loaded. It receives the share url, title
                // and description in that order.
                if (mDetails != null) {
                    new ShareBottomDialog(this, mDetails.getData().getShare_data().getUrl(), mDetails.getData().getShare_data().getTitle(),
                            mDetails.getData().getShare_data().getDesc()).show();
                }
                break;
            case R.id.shouIv:
                if (userLogin == null) {
                    LoginActivity.startLoginActivity(this);
                } else {
                    CollectShop();
                }
                break;
            case R.id.shouedIv:
                if (userLogin == null) {
                    LoginActivity.startLoginActivity(this);
                } else {
                    cancelShop();
                }
                break;
        }
    }

    /**
     * Removes this listing from favourites. The icons swap back and a message shows only when the
     * response code is 0; other codes and errors leave the screen unchanged.
     */
    private void cancelShop() {
        Map<String, Object> map = new HashMap<>();
        map.put("shops_room_id", mDetails.getData().getId());
        ApiClient.getApi().cancelCollect(map).subscribe(new Subscriber<CollectBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CollectBean collectBean) {
                if (collectBean != null) {
                    if (collectBean.getCode() == 0) {
                        shouIv.setVisibility(View.VISIBLE);
                        shouedIv.setVisibility(View.GONE);

                        ToastUtils.showText(DetailsNewShopsActivity.this, collectBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Adds this listing to favourites. The icons swap to the filled one only on code 0, while the
     * server message is toasted for every code.
     */
    private void CollectShop() {
        Map<String, Object> map = new HashMap<>();
        map.put("shops_room_id", mDetails.getData().getId());
        ApiClient.getApi().collect(map).subscribe(new Subscriber<CollectBean>() {
            @Override
            public void onCompleted() {
                // When the request stream finishes, the empty favourite icon is re-enabled.
                shouIv.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showText(DetailsNewShopsActivity.this, "收藏失败");
            }

            @Override
            public void onNext(CollectBean collectBean) {
                if (collectBean.getCode() == 0) {
                    shouIv.setVisibility(View.GONE);
                    shouedIv.setVisibility(View.VISIBLE);
                    ToastUtils.showText(DetailsNewShopsActivity.this, collectBean.getMsg());
                } else {
                    ToastUtils.showText(DetailsNewShopsActivity.this, collectBean.getMsg());
                }
            }
        });
    }

    /**
     * Lets the layout extend under the status bar. On Lollipop and later, the bar is made
     * transparent while the layout stays stable. On KitKat, the translucent-status flag is used
     * instead. Older versions are left unchanged.
     */
    private void tou() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The new flag is OR-ed into the existing flags so that window flags set earlier are
            // kept.
            attributes.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | attributes.flags;
            window.setAttributes(attributes);
        }
    }

    /**
     * Binding runs after the superclass has created the activity. It connects the annotated fields
     * and click handlers to the views in the current content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Asks for confirmation before opening the dialer with the given number. The number is
     * prefilled and not called directly.
     */
    private void showCallDialog(String mobile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("联系客服");
        builder.setMessage("拨打这个号码" + mobile + "？");
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
            // Starting with a new-task flag also works when the intent is started outside an
            // activity stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The button colours are set after show(), because AlertDialog only creates its buttons
        // when the dialog is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * Opens the chat screen when the chat client has logged in before. Otherwise it opens the
     * login screen.
     */
    public void startChat(Context context) {
        Bundle bundle = new Bundle();
        if (ChatClient.getInstance().isLoggedInBefore()) {
            context.startActivity(new IntentBuilder(context)
                    .setTargetClass(ChatActivity.class)
                    .setShowUserNick(true)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setBundle(bundle)
                    .build());
        } else {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
}
