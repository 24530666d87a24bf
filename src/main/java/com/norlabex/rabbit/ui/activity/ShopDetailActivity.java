/*
 * Shows one shop listing in detail: it reads the listing and a type string from the launching
 * intent, asks the API for the full detail by the listing's id, and fills text views, an address
 * image and an image pager from the reply. The reply is kept in mDetails, which the share,
 * favourite and unfavourite actions read later, so those actions depend on the detail request
 * having succeeded. One click handler routes back, share, favourite toggling, a call dialog for
 * the configured contact number, and a feedback dialog whose submission is tagged by the listing
 * type. Favourite state is shown by swapping which of two icons is visible.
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
import android.util.Log;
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

public class ShopDetailActivity extends BaseActivity {


    @BindView(R.id.shareIv)
    ImageView shareIv;
    /**
     * Listing passed in by startShopDetailActivity; only its id is used here, as the detail
     * request key.
     */
    private ShopChooseBean shopChoose;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_name)
    TextView Nametv;
    @BindView(R.id.tv_size)
    TextView Sizetv;
    @BindView(R.id.tv_price)
    TextView Pricetv;
    /**
     * shouIv and shouedIv form a pair for favourite state: one is shown and the other hidden, set
     * by the detail reply and swapped by the favourite calls.
     */
    @BindView(R.id.shouIv)
    ImageView shouIv;
    @BindView(R.id.shouedIv)
    ImageView shouedIv;
    @BindView(R.id.name)
    TextView name;
    /**
     * Full detail reply; null until onNext receives data, and the share and favourite paths read
     * it.
     */
    private ShopChooseDetailBean mDetails;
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
    private NewShopBean newShopBean;
    /**
     * The "type" extra. "select" changes the price label, and "select", "transfer" and
     * "closeStreet" pick the feedback type code.
     */
    private String shoptype;

    /**
     * The bean travels as a Serializable extra under "shopChooseBean" and the type under "type";
     * initViews reads both back under the same keys.
     */
    public static void startShopDetailActivity(Context context, ShopChooseBean shopChoose, String type) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("shopChooseBean", shopChoose);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Session config read in initViews; the call button uses only its contact number and does
     * nothing while it is null.
     */
    private BaseConfig mBaseConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading indicator is dismissed in onNext or onError of the detail request.
        showLoading();
        mBaseConfig = mSession.getBaseConfig();
        // The status bar is made transparent before any data is loaded.
        tou();
        shopChoose = (ShopChooseBean) getIntent().getSerializableExtra("shopChooseBean");
        newShopBean = (NewShopBean) getIntent().getSerializableExtra("newShopBean");
        shoptype = getIntent().getStringExtra("type");
        // Only the "select" type switches this label to a daily-rent caption; other types keep the
        // layout's text.
        if (shoptype.equals("select")) name.setText("日租金");
        getDataFor();
    }

    /**
     * Sends the listing id as the "id" parameter; the reply drives every detail view and sets
     * mDetails.
     */
    private void getDataFor() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", shopChoose.getId());
        ApiClient.getApi().shopsDetail(map).subscribe(new Subscriber<ShopChooseDetailBean>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure, mDetails stays null and the views keep their layout text.
                dismissLoading();
                ToastUtil.show(mContext, "加载失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(ShopChooseDetailBean newShopChooseDetailBeans) {
                // A reply with null data is treated as a refusal and its message is shown instead.
                if (newShopChooseDetailBeans.getData() != null) {
                    mDetails = newShopChooseDetailBeans;
                    // The share icon is hidden when the listing has no share data.
                    if (mDetails.getData().getShare_data() == null)
                        shareIv.setVisibility(View.GONE);
                    // An is_collect of 1 shows the favourite icon; any other value shows the
                    // not-yet-favourite icon.
                    if (newShopChooseDetailBeans.getData().getIs_collect() == 1) {
                        shouedIv.setVisibility(View.VISIBLE);
                        shouIv.setVisibility(View.GONE);
                    } else {
                        shouedIv.setVisibility(View.GONE);
                        shouIv.setVisibility(View.VISIBLE);
                    }
                    if (newShopChooseDetailBeans.getData().getTitle() != null)
                        Nametv.setText(newShopChooseDetailBeans.getData().getTitle());
                    if (newShopChooseDetailBeans.getData().getTitle() != null)
                        Nametv.setText(newShopChooseDetailBeans.getData().getTitle());
                    // Values get unit suffixes: a day price of 120 shows "120/日", a price of 3000
                    // "3000/月", an area of 50 "50/㎡", and a rent of 3 "3月起租".
                    Moneytv.setText(newShopChooseDetailBeans.getData().getDay_price() + "/日");
                    tv_address.setText(newShopChooseDetailBeans.getData().getAddress());
                    Glide.with(mContext).load(newShopChooseDetailBeans.getData().getAddressImg()).into(tv_address_img);
                    Moneytype.setText(newShopChooseDetailBeans.getData().getPay_type());
                    type.setText(newShopChooseDetailBeans.getData().getShop_type());
                    descTv.setText(newShopChooseDetailBeans.getData().getDesc());
                    Zufangtype.setText(newShopChooseDetailBeans.getData().getRent() + "月起租");
                    Pricetv.setText(newShopChooseDetailBeans.getData().getPrice() + "/月");
                    Sizetv.setText(newShopChooseDetailBeans.getData().getRoom_area() + "/㎡");
                    //初始化适配器
                    ViewpageAdapter adapter = new ViewpageAdapter(newShopChooseDetailBeans.getData().getImages(), mContext);
                    viewpager.setAdapter(adapter);
                    //设置当前页面
                    int position = viewpager.getCurrentItem();
                    viewpager.setCurrentItem(position);

                } else {
                    ToastUtil.show(mContext, newShopChooseDetailBeans.getMsg(), Toast.LENGTH_SHORT);
                }
                // Loading is dismissed for both the data and no-data replies.
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.backIv, R.id.shareIv, R.id.shouIv, R.id.shouedIv, R.id.btn_msg, R.id.btn_wen})
    public void onClick(View view) {
        // Login state is read once per click; only the favourite buttons use it.
        UserLogin userLogin = mSession.getUserLogin();
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.btn_wen:
                if (mBaseConfig != null) {
                    // With no config loaded, the call button does nothing.
                    showCallDialog(mBaseConfig.getContact());
                }
                break;
            case R.id.btn_msg:
                // The dialog hands mobile, name and content to submit, which this subclass sends
                // through addNote.
                new ReqFeedbackDialog(this) {
                    @Override
                    protected void submit(String mobile, String name, String content) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("mobile", mobile);
                        map.put("name", name);
                        // "select" sends type 13, "transfer" 14 and "closeStreet" 16; any other
                        // type sends no "type" key.
                        if (shoptype.equals("select")) map.put("type", 13);
                        if (shoptype.equals("transfer")) map.put("type", 14);
                        if (shoptype.equals("closeStreet")) map.put("type", 16);
                        map.put("content", content);
                        ApiClient.getApi().addNote(map).subscribe(new Subscriber<BaseResponse<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The application context keeps the toast independent of this
                                // activity's lifetime, since the reply may arrive after it
                                // finishes.
                                ShowMessage.showToast(ShopDetailActivity.this.getApplicationContext(), "提交失败");
                            }

                            @Override
                            public void onNext(BaseResponse<String> response) {
                                // The server's message is shown whatever the outcome of the note.
                                ShowMessage.showToast(ShopDetailActivity.this.getApplicationContext(), response.getMsg());
                            }
                        });
                    }
                }.show();
                break;
            case R.id.shareIv:
                // Share needs loaded details; before the detail reply arrives the click does
                // nothing.
                if (mDetails != null)
                    new ShareBottomDialog(this, mDetails.getData().getShare_data().getUrl(), mDetails.getData().getShare_data().getTitle(), mDetails.getData().getShare_data().getDesc()).show();
                break;
            case R.id.shouIv:
                // A logged-out user is sent to login instead of calling the favourite API.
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
     * Sends the loaded detail's id as "shops_id", so mDetails must already hold data.
     */
    private void cancelShop() {
        Map<String, Object> map = new HashMap<>();
        map.put("shops_id", mDetails.getData().getId());
        ApiClient.getApi().cancelCollect(map).subscribe(new Subscriber<CollectBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CollectBean collectBean) {
                // Only code 0 swaps the icons; other codes and errors leave the state and say
                // nothing.
                if (collectBean != null && collectBean.getCode() == 0) {
                    shouIv.setVisibility(View.VISIBLE);
                    shouedIv.setVisibility(View.GONE);
                    ToastUtils.showText(ShopDetailActivity.this, collectBean.getMsg());
                }
            }
        });
    }


    /**
     * Same request shape as cancelShop; code 0 swaps the icons to favourite, and any other code
     * only shows the server's message.
     */
    private void CollectShop() {
        Map<String, Object> map = new HashMap<>();
        map.put("shops_id", mDetails.getData().getId());
        ApiClient.getApi().collect(map).subscribe(new Subscriber<CollectBean>() {
            @Override
            public void onCompleted() {
                // onCompleted runs only after a successful stream; after onError the icon is not
                // touched.
                shouIv.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CollectBean collectBean) {
                if (collectBean.getCode() == 0) {
                    shouIv.setVisibility(View.GONE);
                    shouedIv.setVisibility(View.VISIBLE);
                    ToastUtils.showText(ShopDetailActivity.this, collectBean.getMsg());
                } else {
                    ToastUtils.showText(ShopDetailActivity.this, collectBean.getMsg());
                }
            }
        });
    }

    /**
     * On API 21 and up, content is laid out behind a transparent status bar; on API 19 and 20 the
     * translucent-status flag is used instead; older versions are unchanged.
     */
    private void tou() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through
        // ShopDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    private void showCallDialog(String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("联系客服");
        builder.setMessage("拨打这个号码" + phone + "？");
        builder.setPositiveButton("确定", (dialog, which) -> {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        builder.setNegativeButton("取消", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Buttons are recoloured after show(), because AlertDialog creates its buttons only when
        // shown.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * Opens ChatActivity through the chat library's IntentBuilder when the chat client reports an
     * earlier login, and LoginActivity otherwise; it takes a Context so any caller can launch it.
     */
    public void startChat(Context activity) {
        Bundle bundle = new Bundle();
        if (ChatClient.getInstance().isLoggedInBefore()) {
            //启动会话界面
            Intent intent = new IntentBuilder(activity)
                    .setShowUserNick(true)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setBundle(bundle)
                    //指定跳转页面
                    .setTargetClass(ChatActivity.class)
                    .build();
            activity.startActivity(intent);
        } else {
            Log.e("TAG", "11: q");
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

}
