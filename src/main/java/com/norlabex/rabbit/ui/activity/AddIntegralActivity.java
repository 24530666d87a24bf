/*
 * Shows the user's points together with two task lists loaded from the server, and lets the user
 * claim points for a task. `getDataFromServer` runs on every resume, fills both adapters and the
 * two "done/total" headers, and dismisses the loading view that `initViews` shows. Claiming a task
 * calls `getIntegral`, which reloads the task lists and the user info. `isTodayFirstLogin` shows a
 * one-time dialog by comparing today's date and the current user id with values stored in
 * `SPUtils`. `onDestroy` stores those values again.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.IntegralPoints;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.EveryTaskAdapter;
import com.norlabex.rabbit.ui.adapter.TodayTaskAdapter;
import com.norlabex.rabbit.utils.SPUtils;
import com.norlabex.rabbit.views.TodayLoginDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class AddIntegralActivity extends BaseActivity {


    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.countPointTv)
    TextView countPointTv;
    @BindView(R.id.todayRlv)
    RecyclerView todayRlv;
    @BindView(R.id.activityRlv)
    RecyclerView activityRlv;
    @BindView(R.id.activityCount)
    TextView activityCount;
    @BindView(R.id.todayCount)
    TextView todayCount;


    /**
     * 启动
     *
     * @param context
     */
    public static void startAddIntegralActivity(Context context) {
        Intent intent = new Intent(context, AddIntegralActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_integral;
    }

    /**
     * Kept so that `onDestroy` can dismiss the dialog if it is still showing.
     */
    private TodayLoginDialog mTodayLoginDialog;
    /**
     * Today's date as yyyy-MM-dd, set in `isTodayFirstLogin` and written to preferences in
     * `onDestroy`.
     */
    private String mTodayTime;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading view is dismissed when the task list reply arrives in onNext or the request fails.
        showLoading();
        initTitleBar();
        initTodayList();
        initActivityList();
        isTodayFirstLogin();
    }

    @Override
    protected void onResume() {
        // The lists are fetched on every resume, so coming back from another screen refreshes
        // them.
        super.onResume();
        getDataFromServer();
    }

    private TodayTaskAdapter mTaskAdapter;
    private EveryTaskAdapter mEveryTaskAdapter;

    private void getDataFromServer() {
        Subscriber<BaseResponse<IntegralPoints>> pointsSubscriber = new Subscriber<BaseResponse<IntegralPoints>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
                dismissLoading();
            }

            @Override
            public void onNext(BaseResponse<IntegralPoints> integralPointsBaseResponse) {
                if (integralPointsBaseResponse.getCode() == 0) {
                    IntegralPoints data = integralPointsBaseResponse.getData();
                    int aCount = 0;
                    // Counts the entries whose completion_status is not 2. For example, statuses
                    // 0, 2 and 1 give a count of 2 and a header of "(2/3)".
                    for (int i = 0; i < data.getActivity().size(); i++) {
                        if (data.getActivity().get(i).getCompletion_status() != 2) {
                            aCount++;
                        }
                    }
                    int eCount = 0;
                    for (int i = 0; i < data.getEvery_day().size(); i++) {
                        if (data.getEvery_day().get(i).getCompletion_status() != 2) {
                            eCount++;
                        }
                    }

                    activityCount.setText("活动任务(" + aCount + "/" + data.getActivity().size() + ")");
                    todayCount.setText("今日任务(" + eCount + "/" + data.getEvery_day().size() + ")");

                    Log.e("活动任务", integralPointsBaseResponse.getData().getActivity().toString());
                    Log.e("今日任务", integralPointsBaseResponse.getData().getEvery_day().toString());
                    // Activity tasks go to `mTaskAdapter` on `activityRlv`, and daily tasks go to
                    // `mEveryTaskAdapter` on `todayRlv`.
                    mTaskAdapter.setDatas(integralPointsBaseResponse.getData().getActivity());
                    mEveryTaskAdapter.setDatas(integralPointsBaseResponse.getData().getEvery_day());
                } else {
                    ShowMessage.showToast(mContext, integralPointsBaseResponse.getMsg());
                }
                // Runs for any reply, so the loading view from `initViews` is dismissed even when
                // the code is not 0.
                dismissLoading();

            }
        };
        ApiClient.getApi().activityTaskList().subscribe(pointsSubscriber);

    }

    /**
     * Attaches the daily-task adapter to `todayRlv`. It starts with no data until
     * `getDataFromServer` fills it, and a claim from a row goes to `getIntegral`.
     */
    private void initActivityList() {
        mEveryTaskAdapter = new EveryTaskAdapter(mContext, R.layout.item_today_task, null);
        todayRlv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        todayRlv.setAdapter(mEveryTaskAdapter);
        mEveryTaskAdapter.setGetIntegral(new EveryTaskAdapter.getIntegral() {
            @Override
            public void getIntegrals(int id) {
                getIntegral(id);
            }
        });

    }

    /**
     * Attaches the activity-task adapter to `activityRlv`, with the same claim callback.
     */
    private void initTodayList() {
        mTaskAdapter = new TodayTaskAdapter(mContext, R.layout.item_today_task, null);
        activityRlv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        activityRlv.setAdapter(mTaskAdapter);
        mTaskAdapter.setGetIntegral(new TodayTaskAdapter.getIntegral() {
            @Override
            public void getIntegrals(int id) {
                getIntegral(id);
            }
        });

    }

    /**
     * Stores fresh user info in the session and updates the points total. Errors and non-zero
     * codes are silently ignored.
     */
    public void getUserInfo() {
        ApiClient.getApi().userInfo().subscribe(new Subscriber<BaseResponse<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<UserInfo> infoBaseResponse) {
                if (infoBaseResponse.getCode() == 0) {
                    UserInfo userInfo = infoBaseResponse.getData();
                    mSession.setUserInfo(userInfo);
                    countPointTv.setText(userInfo.getPoints_amount() + "");
                }
            }
        });
    }

    /**
     * Sends the task id to the server to claim its points. On code 0, the first element of the
     * reply data is shown as the amount gained.
     */
    private void getIntegral(int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiClient.getApi().addpoints(map).subscribe(new Subscriber<DelReceiverBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DelReceiverBean integralPointsBaseResponse) {
                if (integralPointsBaseResponse.getCode() == 0) {
                    List<Integer> data = integralPointsBaseResponse.getData();
                    ShowMessage.showToast(mContext, "您已领取" + data.get(0) + "积分");
                    // Both lists and the points total are reloaded so the claimed task and the new
                    // balance show up.
                    getDataFromServer();
                    getUserInfo();
                } else {
                    ShowMessage.showToast(mContext, integralPointsBaseResponse.getMsg());
                }
            }
        });

    }

    @OnClick({R.id.backIV, R.id.lookDetails})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.lookDetails:
                MyPointsActivity.startMyPointsActivity(mContext);
                break;
        }
    }

    /**
     * 判断是否是今天第一次登录
     */
    private void isTodayFirstLogin() {
        // Reads the last stored date string and user id, using a fixed default date and 0 when
        // nothing has been saved yet.
        String lastLoginTime = (String) SPUtils.get(mContext, "LastLoginTime", "2019-10-29");
        int user = (int) SPUtils.get(mContext, "user", 0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(new Date());
        mTodayTime = format;
        // The dialog is a candidate when either the stored date is not today or another user was
        // stored. It is then shown only when the session's `isHaveMoney` is false.
        if (!lastLoginTime.equals(mTodayTime) || user != mSession.getUserInfo().getId()) {
            if (!mSession.isHaveMoney()) {
                TodayLoginDialog dialog = new TodayLoginDialog(mContext, mSession.getMoney()) {
                };
                mTodayLoginDialog = dialog;
                dialog.show();
                getUserInfo();
            }
        }
    }

    /**
     * 记录本次日期和当前用户
     */
    private void saveExitTime(String exitTime) {
        SPUtils.put(this, "LastLoginTime", exitTime);
        SPUtils.put(this, "user", mSession.getUserInfo().getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stores today's date and the current user id, so the next opening on the same day by the
        // same user skips the dialog.
        saveExitTime(mTodayTime);
        if (mTodayLoginDialog != null) {
            if (mTodayLoginDialog.isShowing()) {
                mTodayLoginDialog.dismiss();
            }
        }
    }

    private void initTitleBar() {
        titleTV.setText("赚积分");
        countPointTv.setText(mSession.getUserInfo().getPoints_amount() + "");
    }

    /**
     * Binds the annotated views and click handlers to this activity after the base `onCreate`
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
