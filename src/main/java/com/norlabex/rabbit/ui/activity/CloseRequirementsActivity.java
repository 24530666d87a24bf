/*
 * Screen where the user closes a demand, identified by an integer id, by choosing one of five
 * reasons through tappable image checkboxes. Boxes one to four each store a preset reason text in
 * comment and lock the free-text field. Box five clears comment and unlocks the field so a reason
 * can be typed. Every box handler resets the other four images, so at most one box shows as
 * selected. Tapping apply sends the id and the chosen or typed remark through ApiClient's
 * closeDemand and finishes the screen when a response arrives.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class CloseRequirementsActivity extends BaseActivity {
    @BindView(R.id.backIV)
    ImageView backTV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.iv_chebox1)
    ImageView iv_chebox1;
    @BindView(R.id.iv_chebox2)
    ImageView iv_chebox2;
    @BindView(R.id.iv_chebox3)
    ImageView iv_chebox3;
    @BindView(R.id.iv_chebox4)
    ImageView iv_chebox4;
    @BindView(R.id.iv_chebox5)
    ImageView iv_chebox5;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    /**
     * Holds the preset reason from boxes one to four. It is empty when box five is chosen or no
     * box has been tapped, and in that case apply sends the text field's content instead.
     */
    private String comment = "";//评论内容
    /**
     * The demand id read from the launching intent. It is 0 when the "id" extra is absent.
     */
    private int id;


    /**
     * The caller must pass the demand's id. It travels under the "id" extra that initViews reads
     * back.
     */
    public static void startCloseRequirementsActivity(Context context,int id) {
        Intent intent = new Intent(context, CloseRequirementsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_closerequirements;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        id = getIntent().getIntExtra("id",0);
        initTitleBar();
        initBanner();
        // The field starts disabled, so typing becomes possible only after box five is tapped.
        et_comment.setEnabled(false);
    }


    private void initTitleBar() {
        // Stores the shared Session in the inherited mSession field.
        mSession = Session.getSession();
        titleTV.setText("关闭需求");
        titleTV.getPaint().setFakeBoldText(true);
    }

    private void initBanner() {
    }

    @OnClick({R.id.backIV, R.id.iv_chebox1, R.id.iv_chebox2, R.id.iv_chebox3, R.id.iv_chebox4, R.id.iv_chebox5, R.id.et_comment, R.id.tv_apply})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            // Each of the first four box cases selects its own image, unselects the other four,
            // sets its preset reason, and disables and empties the text field.
            case R.id.iv_chebox1:
                iv_chebox1.setImageResource(com.norlabex.rabbit.R.mipmap.select);
                iv_chebox2.setImageResource(com.norlabex.rabbit.R.mipmap.unselect);
                iv_chebox3.setImageResource(R.mipmap.unselect);
                iv_chebox4.setImageResource(R.mipmap.unselect);
                iv_chebox5.setImageResource(R.mipmap.unselect);
                comment = "不需要改需求了";
                et_comment.setEnabled(false);
                et_comment.setText("");

                break;
            case R.id.iv_chebox2:
                iv_chebox2.setImageResource(com.norlabex.rabbit.R.mipmap.select);
                iv_chebox1.setImageResource(com.norlabex.rabbit.R.mipmap.unselect);
                iv_chebox3.setImageResource(R.mipmap.unselect);
                iv_chebox4.setImageResource(R.mipmap.unselect);
                iv_chebox5.setImageResource(R.mipmap.unselect);
                comment = "我一直找不到合适得服务商";
                et_comment.setEnabled(false);
                et_comment.setText("");

                break;
            case R.id.iv_chebox3:
                iv_chebox3.setImageResource(com.norlabex.rabbit.R.mipmap.select);
                iv_chebox1.setImageResource(R.mipmap.unselect);
                iv_chebox2.setImageResource(R.mipmap.unselect);
                iv_chebox4.setImageResource(R.mipmap.unselect);
                iv_chebox5.setImageResource(R.mipmap.unselect);
                et_comment.setEnabled(false);
                et_comment.setText("");
                comment = "我通过其他渠道解决该需求了";

                break;
            case R.id.iv_chebox4:
                iv_chebox4.setImageResource(com.norlabex.rabbit.R.mipmap.select);
                iv_chebox1.setImageResource(R.mipmap.unselect);
                iv_chebox2.setImageResource(R.mipmap.unselect);
                iv_chebox3.setImageResource(R.mipmap.unselect);
                iv_chebox5.setImageResource(R.mipmap.unselect);
                et_comment.setEnabled(false);
                et_comment.setText("");
                comment = "要重新发布订单";
                break;
            case R.id.iv_chebox5:
                iv_chebox5.setImageResource(com.norlabex.rabbit.R.mipmap.select);
                iv_chebox1.setImageResource(R.mipmap.unselect);
                iv_chebox2.setImageResource(R.mipmap.unselect);
                iv_chebox3.setImageResource(R.mipmap.unselect);
                iv_chebox4.setImageResource(R.mipmap.unselect);
                // Box five enables typing and clears comment, so apply falls back to the text
                // field's content.
                et_comment.setEnabled(true);
                comment = "";

                break;
            case R.id.tv_apply:
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                // Example: after box three, comment is non-empty and is sent as remarks. After box
                // five with "too slow" typed, comment is "", so remarks becomes "too slow". If no
                // box was ever tapped, remarks is the disabled field's text, which is empty at
                // that point.
                if (!comment.equals("")) {
                    map.put("remarks", comment);
                } else {
                    map.put("remarks", "" + et_comment.getText().toString());
                }
                // A response code of 0 shows a success toast, and any other code shows the
                // server's msg. The screen finishes in both cases.
                ApiClient.getApi().closeDemand(map).subscribe(response -> {
                        int code = response.getCode();
                        String msg = response.getMsg();

                        if (code == 0) {
                            ToastUtil.showToast(mContext, "关闭成功");
                        } else {
                            ToastUtil.showToast(mContext, msg);
                        }
                        finish();
                    }
                ,throwable -> ShowMessage.showToast(mContext, "绑定失败"));

                break;
        }
    }
}
