/*
 * One form serves three modes chosen by intent extras: publishing a service, publishing a
 * requirement, or editing a stored requirement. initViews reads the extras, shows the passed
 * category, and adjusts the title, hints and phone field for the mode. In edit mode getDemand then
 * overwrites the fields, including the category id, with the stored values. submit checks the
 * input, builds a map for the mode, sends it through one of three API calls and finishes on code
 * 0.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Category;
import com.norlabex.rabbit.model.RequirementDetail;
import com.norlabex.rabbit.network.core.ApiClient;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Publishes a requirement (demandpub) or, with extra_is_release_service, a service (servicepub) in
 * the category picked in SelectRequirementTwoActivity. With extra_is_edit_require it loads the
 * requirement "id" (demandinfo) and saves it back (demandedit).
 */
public class ReleaseRequirementsActivity extends BaseActivity {
    private static final String EXTRA_CATEGORY = "extra_category";
    private static final String EXTRA_IS_RELEASE_SERVICE = "extra_is_release_service";
    /**
     * startReleaseRequirementsActivity never sets this flag, so screens it opens start in publish
     * mode.
     */
    private static final String EXTRA_IS_EDIT_REQUIRE = "extra_is_edit_require";

    private TextView cateTv;
    private EditText titleEt;
    private EditText amountEt;
    private EditText mobileEt;
    private EditText contentEt;

    private boolean isReleaseService;
    private boolean isEdit;
    /**
     * Requirement id from the "id" extra, 0 when absent; it is sent only when editing.
     */
    private int mId;
    /**
     * Category id sent as cate_id. It comes from the passed Category, is replaced by the stored
     * requirement's id when editing, and stays 0 when neither is known.
     */
    private int mCateId;

    public static void startReleaseRequirementsActivity(Context context, Category category, boolean isReleaseService) {
        Intent intent = new Intent(context, ReleaseRequirementsActivity.class);
        intent.putExtra(EXTRA_CATEGORY, category);
        intent.putExtra(EXTRA_IS_RELEASE_SERVICE, isReleaseService);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_requirements;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        TextView titleTV = findViewById(R.id.titleTV);
        cateTv = findViewById(R.id.cateTv);
        titleEt = findViewById(R.id.titleEt);
        amountEt = findViewById(R.id.amountEt);
        mobileEt = findViewById(R.id.mobileEt);
        contentEt = findViewById(R.id.contentEt);
        findViewById(R.id.backRL).setOnClickListener(v -> finish());
        findViewById(R.id.submitBtn).setOnClickListener(v -> submit());

        isReleaseService = getIntent().getBooleanExtra(EXTRA_IS_RELEASE_SERVICE, false);
        isEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT_REQUIRE, false);
        mId = getIntent().getIntExtra("id", 0);
        Category category = (Category) getIntent().getSerializableExtra(EXTRA_CATEGORY);
        if (category != null) {
            mCateId = category.getId();
            cateTv.setText(category.getName());
        }
        if (isReleaseService) {
            titleTV.setText("发布服务");
            titleEt.setHint("服务名称");
            amountEt.setHint("价格（元）");
            // Services have no contact phone, so the field is hidden and submit skips the phone
            // check.
            mobileEt.setVisibility(TextView.GONE);
        } else {
            titleTV.setText(isEdit ? "修改需求" : "发布需求");
            // Prefills the logged-in user's phone for requirements; in edit mode getDemand
            // replaces it with the stored number.
            if (mSession.getUserLogin() != null) {
                mobileEt.setText(mSession.getUserLogin().getMobile());
            }
        }
        // The stored requirement loads after the defaults above are set, so its values win.
        if (isEdit) {
            getDemand();
        }
    }

    private void getDemand() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        ApiClient.getApi().demandinfo(map)
                .subscribe(new Subscriber<BaseResponse<RequirementDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without the stored data the edit cannot go on, so the screen closes.
                        ShowMessage.showToast(mContext, "加载失败");
                        finish();
                    }

                    @Override
                    public void onNext(BaseResponse<RequirementDetail> response) {
                        RequirementDetail detail = response.getData();
                        // A non-zero code or missing data only shows the server message and leaves
                        // the form as it was prefilled.
                        if (response.getCode() != 0 || detail == null) {
                            ShowMessage.showToast(mContext, response.getMsg());
                            return;
                        }
                        mCateId = detail.getCate_id();
                        cateTv.setText(detail.getCate_name());
                        titleEt.setText(detail.getTitle());
                        amountEt.setText(detail.getAmount());
                        mobileEt.setText(detail.getMobile());
                        contentEt.setText(detail.getNote());
                    }
                });
    }

    /**
     * A title is always required, and a phone only for requirements; amount and content may be
     * empty. Services send price and content. Requirements send amount, mobile and note, and when
     * editing also the id through demandedit.
     */
    private void submit() {
        String title = titleEt.getText().toString().trim();
        String amount = amountEt.getText().toString().trim();
        String mobile = mobileEt.getText().toString().trim();
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ShowMessage.showToast(this, isReleaseService ? "请输入服务名称" : "请输入需求名称");
            return;
        }
        if (!isReleaseService && TextUtils.isEmpty(mobile)) {
            ShowMessage.showToast(this, "请输入联系电话");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cate_id", mCateId);
        map.put("title", title);
        // The wildcard type lets the three calls share one subscriber even if their response data
        // types differ.
        Observable<? extends BaseResponse<?>> call;
        if (isReleaseService) {
            map.put("price", amount);
            map.put("content", content);
            call = ApiClient.getApi().servicepub(map);
        } else {
            map.put("amount", amount);
            map.put("mobile", mobile);
            map.put("note", content);
            if (isEdit) {
                map.put("id", mId);
                call = ApiClient.getApi().demandedit(map);
            } else {
                call = ApiClient.getApi().demandPublish(map);
            }
        }
        showLoading();
        call.subscribe(new Subscriber<BaseResponse<?>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // After a network error the form stays open for another try, and no message is
                // shown.
                dismissLoading();
            }

            @Override
            public void onNext(BaseResponse<?> response) {
                dismissLoading();
                if (response.getCode() == 0) {
                    ShowMessage.showToast(mContext, isEdit ? "修改成功" : "发布成功");
                    finish();
                } else {
                    ShowMessage.showToast(mContext, response.getMsg());
                }
            }
        });
    }
}
