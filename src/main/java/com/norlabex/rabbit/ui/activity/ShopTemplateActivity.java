/*
 * Runs the shop-template screen, which has two template fragments (free and custom) and three
 * collapsible promotion sections. A set of buttons switches between the fragments. The section
 * images come from one shopSpread request made during initViews. Each section pairs a Boolean flag
 * with one image and two arrow indicators, and every click that changes a section sets all four
 * together, because later toggles read only the flag. The help label opens a page whose address
 * comes from the session's base config, and tv_expand opens a feedback dialog that posts a note.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.ShopSpread;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.LocalAdapter;
import com.norlabex.rabbit.ui.fragment.ShopCustomTemplateFragment;
import com.norlabex.rabbit.ui.fragment.ShopFreeTemplateFragment;
import com.norlabex.rabbit.views.ReqFeedbackDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class ShopTemplateActivity extends BaseActivity {

    private static final String TAG = "ShopTemplateActivity";

    @BindView(R.id.frame_custom)
    FrameLayout frame_custom;
    @BindView(R.id.frame_free)
    FrameLayout frame_free;
    @BindView(R.id.titleTV)
    TextView titleTV;
    ImageView imgTitle;
    @BindView(R.id.nextTV)
    TextView nextTv;


    @BindView(R.id.tv_expand)
    TextView tv_expand;
    @BindView(R.id.txt_group)
    LinearLayout txt_group;
    @BindView(R.id.txt_group2)
    LinearLayout txt_group2;
    @BindView(R.id.txt_group3)
    LinearLayout txt_group3;
    @BindView(R.id.webview)
    ImageView webview;
    @BindView(R.id.webview2)
    ImageView webview2;
    @BindView(R.id.webview3)
    ImageView webview3;
    /**
     * Expanded state of the sections shown in webview, webview2 and webview3. They start false and
     * must match the visibility of those images, since the txt_group handlers decide what to do
     * from the flag alone.
     */
    Boolean webviewshow=false;
    Boolean webviewshow2=false;
    Boolean webviewshow3=false;
    @BindView(R.id.indicator)
    ImageView indicator;
    @BindView(R.id.indicator_down)
    ImageView indicator_down;
    @BindView(R.id.indicator2)
    ImageView indicator2;
    @BindView(R.id.indicator_down2)
    ImageView indicator_down2;
    @BindView(R.id.indicator3)
    ImageView indicator3;
    @BindView(R.id.indicator_down3)
    ImageView indicator_down3;

    @BindView(R.id.elv)
    LinearLayout expandableListView;

    private FragmentManager fragmentManager;
    /**
     * Starts as a new Fragment that is never added, so the first showFragment call has a non-null
     * fragment to hide. After that it points to the last fragment shown.
     */
    private Fragment currentFragment;
    private ShopFreeTemplateFragment shopFreeTemplateFragment;
    private ShopCustomTemplateFragment shopCustomTemplateFragment;

    private int[] screenPixel;
    private final static float SCALE = 1.902f;
    private int spacing;

    private int heght1;
    private int heght2;

    /**
     * Held so onDestroy can unsubscribe the promotion request.
     */
    private Subscription spreadSubscription;



    /**
     * Launches this screen with an Intent that carries no extras, so a caller needs only a
     * Context.
     */
    public static void startShopTemplateActivity(Context context) {
        Intent intent = new Intent(context, ShopTemplateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title reads "Enterprise shop template", and the next label is reused as a text-only
        // "Help" button.
        titleTV.setText("企业店铺模板");
        titleTV.getPaint().setFakeBoldText(true);

        nextTv.setText("帮助");
        nextTv.setTextColor(getResources().getColor(R.color.color_app_title));
        nextTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nextTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        nextTv.setVisibility(View.VISIBLE);

        // The request runs while the fragments are set up below. Its result only fills the three
        // promotion images, so it does not depend on that setup.
        getDataExpand();


        fragmentManager = getSupportFragmentManager();
        currentFragment = new Fragment();
        // Both fragments are created once here and reused. showFragment adds each at most once and
        // after that only hides or shows it.
        shopFreeTemplateFragment = new ShopFreeTemplateFragment();
        shopCustomTemplateFragment = new ShopCustomTemplateFragment();

        // 默认展开轮播推广
        webview3.setVisibility(View.VISIBLE);
        // Set to match the banner section opened above, so the first tap on txt_group3 collapses
        // it.
        webviewshow3 = true;
        indicator_down3.setVisibility(View.VISIBLE);
        indicator3.setVisibility(View.GONE);

        // Free templates are shown first. frame_free and frame_custom keep the visibility the
        // layout gives them until a template button is tapped.
        showFragment(shopFreeTemplateFragment);
    }

    /**
     * Does nothing when the fragment is already current. Otherwise it hides the current one and
     * either adds the new one into R.id.content on its first appearance or just shows it. Example:
     * the first switch from free to custom hides free and adds custom; switching back hides custom
     * and shows the already added free, so each fragment keeps its state.
     */
    private void showFragment(Fragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(currentFragment);
            // Updated before commit, which is applied later, so a second call in the same frame
            // already compares against the new fragment.
            currentFragment = fragment;
            if (!fragment.isAdded()) {
                ft.add(R.id.content, fragment).show(fragment).commit();

            } else {
                ft.show(fragment).commit();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_template;
    }

    @Override
    protected void onDestroy() {
        // Stops the promotion request before the activity goes away, so a late reply does not
        // start image loads into a destroyed screen.
        if (spreadSubscription != null) {
            spreadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Requests the promotion images. A reply with data loads video_spread into webview2,
     * top_spread into webview and banner_spread into webview3.
     */
    private void getDataExpand() {
        Map<String, Object> param = new HashMap<>();
        spreadSubscription = ApiClient.getApi()
                .shopSpread()
                .subscribe(new Subscriber<ShopSpread>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Failures are only logged and the images stay empty. String.valueOf turns
                        // a null message into the text "null".
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(ShopSpread response) {
                        // A null reply does nothing. A reply whose data is null shows the server's
                        // msg as a short toast.
                        if (response != null && response.getData() != null) {
                            LocalAdapter adapter=new LocalAdapter(ShopTemplateActivity.this);
                            Glide.with(ShopTemplateActivity.this).load(response.getData().getVideo_spread()).into(webview2);
                            Glide.with(ShopTemplateActivity.this).load(response.getData().getTop_spread()).into(webview);
                            Glide.with(ShopTemplateActivity.this).load(response.getData().getBanner_spread()).into(webview3);

                        } else if (response != null) {
                            ToastUtil.show(mContext, response.getMsg(), Toast.LENGTH_SHORT);
                        }

                    }
                });

    }

    /**
     * Returns a new list of the three section labels (video, top and banner promotion) in the same
     * order as the inner lists of getChildData, so index i of one matches index i of the other.
     */
    public static List<String> getGroupData(){
        List<String> data = new ArrayList<String>();

        data.add("视频推广");
        data.add("置顶推广");
        data.add("轮播推广");

        return data;
    }

    /**
     * Wraps each of the three URLs in its own one-item list: video first, then top, then banner.
     * response must be non-null, since each getter is called on it directly.
     */
    public static List<List<String>> getChildData(ShopSpread.DataBean response){
        List<List<String>> list = new ArrayList<List<String>>();

        List<String> list1 = new ArrayList<String>();
        list1.add(response.getVideo_spread());
        list.add(list1);
        List<String> list2 = new ArrayList<String>();
        list2.add(response.getTop_spread());
        list.add(list2);
        List<String> list3 = new ArrayList<String>();
        list3.add(response.getBanner_spread());
        list.add(list3);

        return list;
    }

    /**
     * All bound clicks land here and are told apart by view id. baseConfig is declared above the
     * switch because all cases share one scope.
     */
    @OnClick({R.id.backIV, R.id.txt_group,R.id.txt_group2,R.id.txt_group3, R.id.nextTV,R.id.indicator_down,R.id.indicator_down2,R.id.indicator_down3,R.id.btn_free_noselect,R.id.btn_custom_selected,R.id.btn_free_selected,R.id.btn_custom_noselect,R.id.tv_expand})
    public void onClick(View v) {
        BaseConfig baseConfig;
        switch (v.getId()) {
            // Both custom buttons do the same thing: show frame_custom, hide frame_free, then
            // switch to the custom fragment. The free pair below does the reverse.
            case R.id.btn_custom_noselect:
            case R.id.btn_custom_selected:
                frame_free.setVisibility(View.GONE);
                frame_custom.setVisibility(View.VISIBLE);
                showFragment(shopCustomTemplateFragment);
                break;
            case R.id.btn_free_noselect:
            case R.id.btn_free_selected:
                frame_custom.setVisibility(View.GONE);
                frame_free.setVisibility(View.VISIBLE);
                showFragment(shopFreeTemplateFragment);
                break;
            case R.id.txt_group:
                // When the section is expanded, this hides the image, shows indicator and hides
                // indicator_down; otherwise it does the reverse. The flag starts false, so the
                // first tap expands the top section.
                if (webviewshow){
                    webview.setVisibility(View.GONE);
                    indicator.setVisibility(View.VISIBLE);
                    indicator_down.setVisibility(View.GONE);
                    webviewshow = false;

                }else {
                    webview.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.GONE);
                    indicator_down.setVisibility(View.VISIBLE);
                    webviewshow = true;
                }
                break;
            case R.id.txt_group2:

                if (webviewshow2){
                    webview2.setVisibility(View.GONE);
                    indicator2.setVisibility(View.VISIBLE);
                    indicator_down2.setVisibility(View.GONE);
                    webviewshow2 = false;

                }else {
                    webview2.setVisibility(View.VISIBLE);
                    indicator2.setVisibility(View.GONE);
                    indicator_down2.setVisibility(View.VISIBLE);
                    webviewshow2 = true;
                }
                break;
            case R.id.txt_group3:
                // Same toggle for the banner section. initViews leaves it expanded, so the first
                // tap here collapses it.
                if (webviewshow3){
                    webview3.setVisibility(View.GONE);
                    indicator3.setVisibility(View.VISIBLE);
                    indicator_down3.setVisibility(View.GONE);
                    webviewshow3 = false;

                }else {
                    indicator3.setVisibility(View.GONE);
                    indicator_down3.setVisibility(View.VISIBLE);
                    webview3.setVisibility(View.VISIBLE);
                    webviewshow3 = true;
                }
                break;
            // Taps on indicator_down and indicator_down2 always put their section in the expanded
            // state, whatever the flag was, so a repeated tap changes nothing.
            case R.id.indicator_down:
                {
                    webview.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.GONE);
                    indicator_down.setVisibility(View.VISIBLE);
                    webviewshow = true;
                }
                break;
            case R.id.indicator_down2:
                {
                    webview2.setVisibility(View.VISIBLE);
                    indicator2.setVisibility(View.GONE);
                    indicator_down2.setVisibility(View.VISIBLE);
                    webviewshow2 = true;
                }
                break;
            case R.id.indicator_down3:
                {
                    // A tap on indicator_down3 instead puts the banner section in the collapsed
                    // state.
                    webview3.setVisibility(View.GONE);
                    indicator3.setVisibility(View.VISIBLE);
                    indicator_down3.setVisibility(View.GONE);
                    webviewshow3 = false;
                }
                break;
            case R.id.nextTV:
                // With no base config in the session, the tap does nothing; otherwise the help
                // page opens at getShops_spread.
                baseConfig= Session.getSession().getBaseConfig();
                if (baseConfig != null)
                    ShopWebViewActivity.showH5(this, baseConfig.getShops_spread());
                break;
            case R.id.tv_expand:
                // Submitting the dialog posts a note built from its three fields. A server reply
                // shows its message; an error tells the submit failed.
                new ReqFeedbackDialog(mContext) {
                    @Override
                    protected void submit(String mobile, String name, String content) {

                        // Sends the dialog's mobile, name and content along with the fixed type
                        // 12.
                        Map<String, Object> params = new HashMap<>();
                        params.put("mobile", mobile);
                        params.put("name", name);
                        params.put("type", 12);
                        params.put("content", content);
                        ApiClient.getApi()
                            .addNote(params)
                            .subscribe(new Subscriber<BaseResponse<String>>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ShowMessage.showToast(mContext, "提交失败");
                                }

                                @Override
                                public void onNext(BaseResponse<String> response) {
                                    // Shows whatever msg the reply carries.
                                    ShowMessage.showToast(mContext, response.getMsg());
                                }
                            });
                    }
                }.show();
                break;
            case R.id.backIV:
                finish();
                break;
            default:
                break;
        }

    }
}
