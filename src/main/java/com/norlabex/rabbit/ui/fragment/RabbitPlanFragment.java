/*
 * Shows a consumer screen where the user types a demand title, sees plan items of type 5 in a
 * two-column grid, and submits the demand with a contact mobile number. The number comes from the
 * logged-in session in checkLogin, or from a dialog where the user requests an SMS code and
 * confirms the number through CheckMobileExist, which stores it in mMobile. The publish button
 * runs JudgeIsExit before PublishDemand, so the request goes out only with a nonempty title and an
 * mMobile that matches the phone pattern. The SMS resend countdown lives in countTime and advances
 * through timerHandler messages one second apart, which onDestroy clears. Scroll direction is
 * posted over EventBus as plain strings.
 */
package com.norlabex.rabbit.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Designlist;
import com.norlabex.rabbit.model.ServiceType;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.MyOrderListActivity;
import com.norlabex.rabbit.ui.activity.PlanListActivity;
import com.norlabex.rabbit.ui.adapter.PlanAdapter;
import com.norlabex.rabbit.utils.MD5Utils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SHA1;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.norlabex.rabbit.views.PublishDemandDialog;
import com.library.flowlayout.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 消费者端:找方案
 * type 5
 */

public class RabbitPlanFragment extends BaseFragment {
    @BindView(R.id.edit_name)
    EditText Nameedit;
    @BindView(R.id.edit_phone)
    EditText Phoneedit;
    @BindView(R.id.update_phone)
    TextView Phoneupdate;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    private PublishDemandDialog mDemandDialog;
    /**
     * Trimmed title saved by JudgeIsExit on each publish tap.
     */
    private String mName;
    private String mPhone;
    private PlanAdapter mPlanAdapter;
    private OneBtnFatDialog mDialog;
    private AlertDialog mDialog1;
    /**
     * Number typed in the change-phone dialog; it becomes mMobile only after the server accepts it
     * with the SMS code.
     */
    private String mEd_phone;
    private Button mDialogBtnMsg;
    private String mEd_msgcode;
    private static final int MSG_TIME_COUNT = 1;
    /**
     * Seconds left before another SMS code can be requested; goes back to 60 when the countdown
     * reaches zero.
     */
    private int countTime = 60;
    /**
     * Number actually sent with the demand. Phoneedit may show a masked form such as
     * "138****5678", so validation and the request read this field rather than the text box.
     */
    private String mMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_oper_planning;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // checkLogin fills mMobile and the masked phone text before the list and scroll listener
        // are set up.
        checkLogin();
        initService();
        getDataFromServer();

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A larger scrollY means the content moved up, which posts "gson"; a smaller one
                // posts "visible"; an unchanged scrollY posts nothing.
                if (scrollY > oldScrollY) {
                    EventBus.getDefault().post("gson");

                    Log.e("=====", "下滑");

                }
                if (scrollY < oldScrollY) {
                    Log.e("=====", "上滑");
                    EventBus.getDefault().post("visible");

                }

                if (scrollY == 0) {
                    Log.e("=====", "滑倒顶部");
                }

                // Bottom is reached when scrollY equals the child's height minus the viewport's,
                // e.g. a 2000 px child in an 800 px view is at the bottom at 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    Log.e("=====", "滑倒底部");

                }
            }
        });
    }

    private void initService() {
        // The adapter starts with no data; getDataFromServer fills it once the response arrives.
        mPlanAdapter = new PlanAdapter(mActivity, R.layout.item_plan, null);
        recycle.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recycle.addItemDecoration(new SpaceItemDecoration(8));
        recycle.setAdapter(mPlanAdapter);
        // Tapping an item's publish action opens PlanListActivity for that Designlist.
        mPlanAdapter.setPublish(new PlanAdapter.Publish() {
            @Override
            public void btnPublish(Designlist designlist) {
                PlanListActivity.startPlanListActivity(mActivity, designlist);
            }
        });
    }

    /**
     * 获取service型数据
     */
    private void getDataFromServer() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 5);
        ApiClient.getApi().designlist(map).subscribe(new Subscriber<BaseResponse<List<Designlist>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mActivity, e.toString());
            }

            @Override
            public void onNext(BaseResponse<List<Designlist>> listBaseResponse) {
                List<Designlist> designlist = listBaseResponse.getData();
                // Code 0 is success; a null or empty list leaves the adapter unchanged, and any
                // other code shows the server's message.
                if (listBaseResponse.getCode() == 0) {
                    if (designlist != null && designlist.size() != 0) {
                        mPlanAdapter.setDatas(designlist);
                    }
                } else {
                    ShowMessage.showToast(mActivity, listBaseResponse.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.publishBtn, R.id.update_phone, R.id.edit_phone})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.publishBtn:
                // JudgeIsExit returns true when input is invalid, after it has already shown a
                // toast, so the request is skipped.
                boolean b = JudgeIsExit();
                if (b) return;
                PublishDemand();
                break;
            case R.id.update_phone:
                MessageCode();
                break;
            case R.id.edit_phone:
                // Tapping the phone field opens the dialog only while it is empty; once a number
                // is shown, the update_phone button is the way to change it.
                if (Phoneedit.getText().toString().equals("")) {
                    MessageCode();
                }
                break;
        }
    }

    /**
     * 发布需求
     */
    private void PublishDemand() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mMobile);
        map.put("title", Nameedit.getText().toString());
        ApiClient.getApi().addDemand(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("error", e.toString());
                // The progress indicator is dismissed only if one is showing, on both the error
                // and the response path.
                if (ProgressUtils.isShow()) {
                    ProgressUtils.dismiss();
                }
                ShowMessage.showToast(mActivity, e.toString());
            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {

                int code = baseResponse.getCode();
                if (ProgressUtils.isShow()) {
                    ProgressUtils.dismiss();
                }
                if (code == 0) {

                    // On success, "查看订单" opens the full order list and finishes the host activity
                    // for a logged-in user; without a session it only closes the dialog.
                    mDialog = new OneBtnFatDialog(mActivity, "您的需求已经发布成功了，平台客服会尽快联系您确认详细需求", "查看订单") {
                        @Override
                        protected void onGo() {
                            if (mSesson.getUserLogin() != null) {
                                MyOrderListActivity.startOrderaListActivity(mContext, null, ServiceType.ALL);
                                getActivity().finish();
                            } else {
                                dismiss();
                            }
                        }

                        @Override
                        protected void onClose() {
                            dismiss();
                        }

                    };
                    mDialog.show();
                } else {
                    ShowMessage.showToast(mActivity, baseResponse.getMsg());
                }
            }
        });
    }

    /**
     * 判断输入的内容是否正确
     */
    private boolean JudgeIsExit() {

        // Both values are trimmed, so input made only of spaces counts as empty.
        mName = Nameedit.getText().toString().trim();
        mPhone = Phoneedit.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ShowMessage.showToast(mActivity, "请输入您的需求");
            return true;
        }
        // The check reads mMobile, not Phoneedit, so a number typed straight into the field
        // without passing through the dialog or the session is not accepted.
        if (TextUtils.isEmpty(mMobile)) {
            ShowMessage.showToast(mActivity, "请输入手机号");
            return true;
        }
        // Needs exactly 11 digits: a three-digit prefix from the listed ranges followed by 8
        // digits, e.g. "13812345678" passes and "12012345678" fails.
        if (!mMobile.matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")) {
            ShowMessage.showToast(mActivity, "请输入正确的手机号");
            return true;
        }
        return false;
    }

    /**
     * 修改手机号弹出框
     */

    private void MessageCode() {
        // A new dialog is built on each call and replaces the previous one in mDialog1.
        mDialog1 = new AlertDialog.Builder(mActivity).create();
        // A transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        mDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(mActivity, R.layout.dialog_alterphone, null);
        mDialog1.setView(view);
        mDialog1.show();
        EditText msgCode = (EditText) view.findViewById(R.id.dialog_msgcode);
        EditText phone = (EditText) view.findViewById(R.id.dialog_phone);

        Button time = (Button) view.findViewById(R.id.dialog_btn_msgcode);


        view.findViewById(R.id.image_del_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog1.isShowing())
                    mDialog1.dismiss();
            }
        });

        // Kept in a field because timerHandler updates this button on every tick; it always points
        // at the button of the most recently opened dialog.
        mDialogBtnMsg = (Button) view.findViewById(R.id.dialog_btn_msgcode);
        view.findViewById(R.id.dialog_btn_msgcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEd_phone = phone.getText().toString().trim();
                if (TextUtils.isEmpty(mEd_phone)) {
                    ShowMessage.showToast(mActivity, "请输入手机号");
                    return;
                }
                if (!mEd_phone.matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")) {
                    ShowMessage.showToast(mActivity, "请输入正确的手机号");
                    return;
                }

                // While a countdown tick is pending, further taps are ignored so no second code is
                // requested.
                if (timerHandler.hasMessages(MSG_TIME_COUNT)) {
                    return;
                }
                getMsgCode(mEd_phone, timerHandler, time);
            }
        });

        // Confirming checks only that the phone and code are nonempty; the pattern check runs only
        // on the code button, and the server decides whether the pair is valid.
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEd_phone = phone.getText().toString().trim();
                mEd_msgcode = msgCode.getText().toString().trim();

                if (TextUtils.isEmpty(mEd_phone)) {
                    ShowMessage.showToast(mActivity, getResources().getString(R.string.input_mobile));
                    return;
                }
                if (TextUtils.isEmpty(mEd_msgcode)) {
                    ShowMessage.showToast(mActivity, getResources().getString(R.string.input_code));
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("mobile", mEd_phone);
                map.put("code", mEd_msgcode);
                CheckMobileExist(map);
            }
        });


    }

    /**
     * 验证手机号是否存在
     */
    private void CheckMobileExist(HashMap<String, Object> map) {
        ApiClient.getApi().checkMobileExist(map).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mActivity, e.toString());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // On code 0 the dialog closes and the confirmed number becomes mMobile and is
                // shown unmasked; on other codes the dialog stays open with the server's message.
                if (baseResponse.getCode() == 0) {
                    ToastUtil.show(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT);
                    if (mDialog1 != null)
                        if (mDialog1.isShowing())
                            mDialog1.dismiss();
                    mMobile = mEd_phone;
                    Phoneedit.setText(mEd_phone);


                } else {
                    ToastUtil.show(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void checkLogin() {
        UserLogin userLogin = mSesson.getUserLogin();
        if (userLogin != null) {
            mMobile = userLogin.getMobile();
            // Masks digits 4 to 7, e.g. "13812345678" becomes "138****5678"; the session mobile
            // must have at least seven characters or substring throws.
            String replace = mMobile.substring(0, 3) + "****" + mMobile.substring(7, mMobile.length());
            Phoneedit.setText(replace);
        }

    }


    @Override
    public void onDestroy() {
        // Drops pending countdown ticks so the handler does not update a button after the fragment
        // is destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns the current epoch time in milliseconds as a decimal string, used both as the time
     * parameter and inside the signed string so the two match.
     */
    public static synchronized String getAuth() {//签名认证
        long time = System.currentTimeMillis();
        return time + "";
    }

    /**
     * 获取手机验证码
     *
     */
    private void getMsgCode(String mobile, Handler handler, Button button) {

        String time = getAuth();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", 2);
        map.put("time", time);
        // Fields go into the signed string in the fixed order key, mobile, time, type; type 2 here
        // must equal the type put in the map. The string is hashed with SHA1, then MD5, then
        // uppercased.
        String key = "key=SIGN_KEY_PLACEHOLDER" + "&" + "mobile=" + mobile + "&" + "time=" + time + "&" + "type=2";
        String encode = MD5Utils.encode(SHA1.encode(key));
        String upperCase = encode.toUpperCase();
        map.put("sign", upperCase);//签

        ApiClient.getApi().getCode(map)
                .subscribe(baseResponse -> {
                    // A null response is ignored without any message.
                    if (baseResponse != null) {
                        if (baseResponse.getCode() == 0) {
                            ShowMessage.showToast(mActivity, getString(R.string.send_code_success));
                            // The button shows 60 right away and is disabled; the first tick
                            // arrives one second later.
                            button.setEnabled(false);
                            button.setText(String.valueOf(countTime));
                            handler.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                        } else {
                            ShowMessage.showToast(mActivity, baseResponse.getMsg());
                        }
                    }
                }, throwable -> {
                    ShowMessage.showToast(mActivity, getString(R.string.send_code_failed));
                });
    }


    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Each tick lowers countTime by one: from 60 the button shows 59, 58 and so on; when
            // it reaches 0 the button is re-enabled and countTime is reset to 60 for the next
            // request.
            if (msg.what == MSG_TIME_COUNT) {
                countTime--;
                if (countTime > 0) {
                    mDialogBtnMsg.setText(String.valueOf(countTime));
                    timerHandler.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                } else {
                    mDialogBtnMsg.setText("获取验证码");
                    mDialogBtnMsg.setEnabled(true);
                    countTime = 60;
                }
            }
        }
    };
}
