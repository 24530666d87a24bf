/*
 * Shows the details of one manager handed over in the intent extra "data": it fetches the full
 * record from the server and fills the header, the figures, the category tags and a horizontal
 * case list. initViews sets the order: show loading, make the status bar transparent, read the
 * intent, then request the details. handleIntent has to come first because the request uses
 * mManager's id. Tapping a like icon swaps the icons at once and ManagerPrise sends status 1 or 2;
 * restoreLikeIcons undoes the swap when the call fails or the server answers with a non-zero code.
 * The hezuo text posts the manager on EventBus and returns result code 100 to the caller.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ManagerDetailBean;
import com.norlabex.rabbit.model.ManagerListBean;
import com.norlabex.rabbit.model.PriseBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.BafterCaseAdapter;
import com.norlabex.rabbit.views.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class ManagerDetailActitivity extends BaseActivity {

    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    /**
     * Rebuilt for every detail entry in onNext, so the adapter from the last entry is the one left
     * attached.
     */
    private BafterCaseAdapter mBafterCaseAdapter;
    private int mId;
    /**
     * Replaced by the list from the server in onNext, and the case adapter reads from that same
     * list.
     */
    private List<ManagerDetailBean.DataBean> mManagerDetailBeans = new ArrayList<>();
    /**
     * Manager read from the intent; its id is the key for both the detail request and the like
     * request.
     */
    private ManagerListBean mManager;
    /**
     * Holds only mManager, added once in handleIntent; the hezuo click posts its entries on
     * EventBus.
     */
    private List<ManagerListBean> mManagerList=new ArrayList<>();
    @BindView(R.id.tv_hezuo)
    TextView hezuoTv;
    @BindView(R.id.image_back)
    ImageView Backimage;
    @BindView(R.id.img_unprise)
    ImageView img_unprise;
    @BindView(R.id.img_prise)
    ImageView img_prise;
    @BindView(R.id.prisenum)
    TextView prisenum;
    @BindView(R.id.image_manager_hear)
    ImageView HearimageManager;
    @BindView(R.id.tv_manager_name)
    TextView NametvManager;
    @BindView(R.id.tv_years)
    TextView Yearstv;
    /**
     * Last like_total read in onNext; it is only logged, and the shown count comes from prisenum.
     */
    int likes;
    @BindView(R.id.tv_duty)
    TextView Dutytv;
   @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.tv_manyi)
    TextView Manyitv;
    @BindView(R.id.tv_servicer)
    TextView Servicertv;
    @BindView(R.id.tv_prisenum)
    TextView Prisenumtv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.flow)
    FlowLayout flow;
    @BindView(R.id.line)
    LinearLayout line;

    /**
     * The key "data" must match the one handleIntent reads; ManagerListActivity starts this screen
     * with the same key through startActivityForResult instead.
     */
    public static void startManagerDetailActitivity(Context context, ManagerListBean bean) {
        Intent intent = new Intent(context, ManagerDetailActitivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_detail_actitivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // ManagerDetailActitivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Hidden again by dismissLoading in onNext or onError of getDataFromServer.
        showLoading();
         // 设置透明状态栏
         tou();
        // Must run before getDataFromServer, which reads mManager.getId().
        handleIntent();
        getDataFromServer();
    }
    private void handleIntent() {
        Intent intent = getIntent();
        mManager = (ManagerListBean) intent.getSerializableExtra("data");
        mManagerList.add(mManager);
    }

    private void getDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        // The detail endpoint is keyed only by the id of the manager that was passed in.
        map.put("id", mManager.getId());
        // ApiClient::map turns the response into the list of DataBean that onNext receives.
        ApiClient.getApi().managerDetails(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<ManagerDetailBean.DataBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(ManagerDetailActitivity.this, e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<ManagerDetailBean.DataBean> managerListBeans) {
                         mManagerDetailBeans = managerListBeans;
                         if(managerListBeans!=null){
                             // Every entry writes to the same views, so when the server returns
                             // several entries the last one is what stays on screen.
                             for (int i = 0; i <managerListBeans.size() ; i++) {
                                 Glide.with(mContext).load(managerListBeans.get(i).getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).centerCrop()).into(HearimageManager);
                                 // The anonymous listener needs an effectively final copy of i;
                                 // each pass replaces the previous listener, so a tap opens the
                                 // avatar of the last entry.
                                 int finalI = i;
                                 HearimageManager.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View view) {
                                         PhotoShowActivity.startPhotoShowActivity(ManagerDetailActitivity.this,managerListBeans.get(finalI).getAvatar() );
                                     }
                                 });
                                 likes = managerListBeans.get(i).getLike_total();
                                 Log.e("likes",likes+"");
                                 NametvManager.setText(managerListBeans.get(i).getName());
                                 // Appends the years-of-experience suffix to the number, e.g. year
                                 // 5 gives "5年工作经验".
                                 Yearstv.setText(managerListBeans.get(i).getYear()+"年工作经验");
                                  Dutytv.setText(managerListBeans.get(i).getPosition());
                                 Servicertv.setText(managerListBeans.get(i).getService()+"");
                                  // The rate is shown with a percent sign, e.g. 98 gives "98%".
                                  Manyitv.setText(managerListBeans.get(i).getFavorable_rate()+"%");
                                   Prisenumtv.setText(managerListBeans.get(i).getPv()+"");
                                   prisenum.setText(managerListBeans.get(i).getLike_total()+"");
                                 // is_laud 1 shows the liked icon and any other value shows the
                                 // unliked one; onClick and restoreLikeIcons keep exactly one of
                                 // the two visible.
                                 if (managerListBeans.get(i).getIs_laud()==1){
                                     img_unprise.setVisibility(View.GONE);
                                     img_prise.setVisibility(View.VISIBLE);
                                 }else{
                                     img_unprise.setVisibility(View.VISIBLE);
                                     img_prise.setVisibility(View.GONE);
                                 }
                                 descTv.setText(managerListBeans.get(i).getDigest());
                                 // A non-empty cate_name list becomes one tag chip per name; an
                                 // empty list hides the flow layout.
                                 if(managerListBeans.get(i).getCate_name().size()!=0){
                                     flow.setVisibility(View.VISIBLE);
                                     LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                             LinearLayout.LayoutParams.WRAP_CONTENT,
                                             LinearLayout.LayoutParams.WRAP_CONTENT);
                                     // One params object, with margins in pixels, is shared by
                                     // every chip.
                                     params.setMargins(10, 5, 10, 5);
                                     if (flow != null) {
                                         // Clears chips from an earlier pass so the tags are not
                                         // added twice.
                                         flow.removeAllViews();
                                     }
                                     for (int j = 0; j <managerListBeans.get(i).getCate_name().size() ; j++) {
                                         TextView tv = new TextView(mContext);
                                         tv.setPadding(20, 8, 20, 8);
                                         tv.setText((CharSequence) managerListBeans.get(i).getCate_name().get(j));
                                         tv.setTextColor(Color.parseColor("#666666"));
                                         tv.setTextSize(9);
                                         tv.setBackgroundResource(R.drawable.gray_line_radius_threedp);
                                         tv.setLayoutParams(params);
                                         flow.addView(tv, params);
                                     }
                                 }else{
                                     flow.setVisibility(View.GONE);
                                 }


                                 //管理案例

                                 mBafterCaseAdapter = new BafterCaseAdapter(ManagerDetailActitivity.this, R.layout.item_case_beafter, mManagerDetailBeans.get(i).getCase_ids());
                                 // The adapter built just above takes this entry's case_ids, and
                                 // the horizontal LinearLayoutManager makes the case list scroll
                                 // sideways.
                                 mRecyclerView.setAdapter(mBafterCaseAdapter);
                                 mRecyclerView.setLayoutManager(new LinearLayoutManager(ManagerDetailActitivity.this, LinearLayoutManager.HORIZONTAL, false));
                             }
                         }
                        // dismissLoading runs from onNext and onError. onCompleted leaves the
                        // loading indicator as it is.
                        dismissLoading();
                    }
                });
    }

    /**
     * On Lollipop and later the content is laid out under the status bar and the bar is painted
     * transparent; on KitKat the translucent-status flag is used instead. Below KitKat the window
     * is left as it is.
     */
    private void tou() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            final View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LAYOUT_STABLE keeps
            // the insets steady when system bars change.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor only takes effect when the window draws the system bar backgrounds
            // itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            // The flag is OR-ed into the existing flags so the other window flags are kept.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            window.setAttributes(localLayoutParams);
        }
    }

    /**
     * One handler for the four views that ManagerDetailActitivity_ViewBinding wires to onClick.
     */
    @OnClick({R.id.image_back,R.id.tv_hezuo,R.id.img_unprise,R.id.img_prise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.img_unprise:
                // The icons are swapped before the server answers; restoreLikeIcons reverts them
                // if the call fails.
                img_unprise.setVisibility(View.GONE);
                img_prise.setVisibility(View.VISIBLE);
                // Status 1 asks to like and 2 asks to unlike; restoreLikeIcons reads the same two
                // values.
                ManagerPrise(1);
                break;
            case R.id.img_prise:
                img_unprise.setVisibility(View.VISIBLE);
                img_prise.setVisibility(View.GONE);
                ManagerPrise(2);
                break;
            case R.id.tv_hezuo:
                // mManagerList holds one manager, so this posts it once; result code 100 makes
                // ManagerListActivity finish as well when it started this screen for a result.
                for (int i = 0; i <mManagerList.size() ; i++) {
                    setResult(100,getIntent());
                    EventBus.getDefault().post(mManagerList.get(i));
                    finish();
                }

                break;
            default:
                break;
        }
    }
    /**
     * Sends the manager id and the like status. There is no ApiClient::map step, so onNext checks
     * PriseBean's code itself: 0 shows the message and the new count, and any other code shows the
     * message and reverts the icons.
     */
    private void ManagerPrise(int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mManager.getId());
        params.put("status", status);
        ApiClient.getApi().laudManager(params)
                .subscribe(new Subscriber<PriseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(ManagerDetailActitivity.this, e.getMessage());
                        restoreLikeIcons(status);
                    }
                    @Override
                    public void onNext(PriseBean priseBean) {
                        if (priseBean.getCode() == 0) {
                            List<PriseBean.DataBean> data=priseBean.getData();
                            ShowMessage.showToast(mContext, priseBean.getMsg());
                            for (int i = 0; i <data.size() ; i++) {
                                // With several entries in data, the last number is the one shown.
                                prisenum.setText(data.get(i).getNumber()+"");
                            }
                        } else {
                            ShowMessage.showToast(mContext, priseBean.getMsg());
                            restoreLikeIcons(status);
                        }
                    }
                });

    }

    /**
     * Undoes the icon swap from onClick: a failed like (status 1) shows the unliked icon again,
     * and a failed unlike (status 2) shows the liked icon again.
     */
    private void restoreLikeIcons(int status) {
        img_unprise.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        img_prise.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
    }


}
