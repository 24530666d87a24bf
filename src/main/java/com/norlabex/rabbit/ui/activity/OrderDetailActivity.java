/*
 * Shows one reservation. It reads the id from the intent, requests the plan detail for it and
 * fills the views from the response, highlighting the progress step that matches the status.
 * initViews runs handleIntent before the request because the request sends mId. mData stays null
 * until a successful response with data arrives, and the phone button does nothing until then. A
 * nonzero response code shows the server message as a toast.
 */
package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.PlanDetail;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.MyUiUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 预订详情
 */

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.bianhao)
    TextView bianhao;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.delBtn)
    TextView delBtn;
    @BindView(R.id.updateBtn)
    TextView updateBtn;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.order1)
    TextView order1;
    @BindView(R.id.order_time1)
    TextView order_time1;
    @BindView(R.id.order2)
    TextView order2;
    @BindView(R.id.order_time2)
    TextView order_time2;
    @BindView(R.id.order3)
    TextView order3;
    @BindView(R.id.order_time3)
    TextView order_time3;
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.image_pross)
    ImageView image_pross;
    /**
     * Reservation id from the "id" extra, 0 when the extra is absent.
     */
    private int mId;
    /**
     * Detail from the last successful response; the phone click reads the food's number from it.
     */
    private PlanDetail mData;

    @Override

    protected int getLayoutId() {
        return R.layout.activity_order_detail;

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        handleIntent();
        initTitleBar();
        getDataFormServder();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers of this activity.
        ButterKnife.bind(this);

    }

    private void handleIntent() {
        mId = getIntent().getIntExtra("id", 0);
    }

    private void getDataFormServder() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        ApiClient.getApi().planDetail(map)
                .subscribe(new Subscriber<BaseResponse<PlanDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only logs and clears the loading state, so the views
                        // keep their layout defaults.
                        Log.e("error", e.toString());
                        cancelLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<PlanDetail> planDetailBaseResponse) {
                        PlanDetail planDetail = planDetailBaseResponse.getData();
                        // Code 0 is the success path; only then is the data shown.
                        if (planDetailBaseResponse.getCode() == 0) {
                            if (planDetail != null) {
                                mData = planDetail;
                                Glide.with(mContext).load(planDetail.getFood().getCover()).into(image);
                                // An empty discount text hides that view rather than showing a
                                // blank line; the full-reduction text below follows the same rule.
                                if (!planDetail.getFood().getDiscount_desc().equals("")) {
                                    cost.setText(planDetail.getFood().getDiscount_desc());
                                } else {
                                    cost.setVisibility(View.GONE);
                                }
                                if (!planDetail.getFood().getFull_reduction_desc().equals("")) {
                                    send.setText(planDetail.getFood().getFull_reduction_desc());
                                } else {
                                    send.setVisibility(View.GONE);
                                }
                                title.setText(planDetail.getFood().getTitle());
                                // For example, 4 guests displays "4人".
                                num.setText(planDetail.getNum() + "人");
                                time.setText(planDetail.getTime());
                                bianhao.setText(planDetail.getSn());
                                // Type 1 shows 大厅 and 2 shows 包间; any other value leaves the
                                // layout's text.
                                if (planDetail.getType() == 1) {
                                    location.setText("大厅");
                                } else if (planDetail.getType() == 2) {
                                    location.setText("包间");
                                }
                                add.setText(planDetail.getDesc());
                                // Statuses 1, 2 and 3 bold their step label, show the time from
                                // speed entry status − 1 and pick the matching progress image. For
                                // example, status 3 reads getSpeed().get(2). Any other status
                                // leaves the progress area unchanged.
                                if (planDetail.getStatus() == 1) {
                                    order1.setText("提交预订");
                                    order1.getPaint().setFakeBoldText(true);
                                    order_time1.setText(planDetail.getSpeed().get(0).getCreated_at());
                                    image_pross.setImageDrawable(getResources().getDrawable(R.drawable.icon_pross_one));

                                } else if (planDetail.getStatus() == 3) {
                                    order3.setText("完成服务");
                                    order3.getPaint().setFakeBoldText(true);
                                    order_time3.setText(planDetail.getSpeed().get(2).getCreated_at());
                                    image_pross.setImageDrawable(getResources().getDrawable(R.drawable.icon_pross_three));

                                } else if (planDetail.getStatus() == 2) {
                                    order2.setText("餐厅已安排");
                                    order2.getPaint().setFakeBoldText(true);
                                    order_time2.setText(planDetail.getSpeed().get(1).getCreated_at());
                                    image_pross.setImageDrawable(getResources().getDrawable(R.drawable.icon_pross_two));

                                }

                            }

                        } else {
                            ShowMessage.showToast(mContext, planDetailBaseResponse.getMsg());
                        }
                    }
                });
    }

    private void initTitleBar() {
        titleTv.setText("预订详情");
    }

    @OnClick({R.id.backIV, R.id.phone, R.id.updateBtn, R.id.delBtn})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.backIV:
                finish();
                break;

            case R.id.phone:
                // details may not have loaded yet
                if (mData != null) {
                    // Opens the call dialog with the mobile number of the reservation's food
                    // entry.
                    MyUiUtils.showCallDialog(mData.getFood().getMobile(), mContext);
                }
        }

    }
}
