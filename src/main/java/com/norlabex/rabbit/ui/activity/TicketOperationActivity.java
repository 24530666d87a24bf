/*
 * A form for adding or editing invoice details. initViews reads an OperationType and a Ticket from
 * the intent extras and pre-fills the fields only in edit mode. Saving checks six fields in a
 * fixed order and stops at the first empty one with a toast. It then calls the edit endpoint,
 * which includes the ticket id, or the add endpoint. A response code of 1 counts as success and
 * closes the screen.
 */
package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Ticket;
import com.norlabex.rabbit.network.core.ApiClient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 发票添加、编辑页面
 */
public class TicketOperationActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.et_code)
    EditText codeEt;
    @BindView(R.id.et_bank_num)
    EditText backNumEt;
    @BindView(R.id.et_company)
    EditText companyEt;
    @BindView(R.id.et_address)
    EditText addressEt;
    @BindView(R.id.et_mobile)
    EditText mobileEt;
    @BindView(R.id.et_bank_name)
    EditText backNameEt;
    @BindView(R.id.nextTV)
    TextView nextTv;

    /**
     * Both are filled only from intent extras, and either can be null if the caller omits it.
     */
    private Ticket ticket;
    private OperationType type;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must run first, because the edit check below and initData depend on type and ticket.
        handleIntent();
        titleTv.setText("发票信息");
        nextTv.setText("保存");
        if (type != null && type == OperationType.TYPE_EDIT) {
            initData();
        }
    }

    private void handleIntent() {
        // Missing extras come back as null. A non-matching type would fail the cast with
        // ClassCastException.
        type = (OperationType) getIntent().getSerializableExtra("type");
        ticket = (Ticket) getIntent().getSerializableExtra("ticket");
    }

    @Override
    protected void initData() {
        // With no ticket, the form opens blank even in edit mode.
        if (ticket == null) {
            return;
        }
        String address = ticket.getAddress();
        String bankaccount = ticket.getBankaccount();
        String bankname = ticket.getBankname();
        String company = ticket.getCompany();
        String idnumber = ticket.getIdnumber();
        String phone = ticket.getPhone();
        companyEt.setText(company);
        codeEt.setText(idnumber);
        addressEt.setText(address);
        mobileEt.setText(phone);
        backNameEt.setText(bankname);
        backNumEt.setText(bankaccount);
    }

    @OnClick({R.id.backIV, R.id.nextTV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.nextTV:
                addOrEditTicket();
                break;
            default:
                break;
        }
    }

    private void addOrEditTicket() {
        String backName = backNameEt.getText().toString();
        String idNumber = codeEt.getText().toString();
        String address = addressEt.getText().toString();
        String mobile = mobileEt.getText().toString();
        String company = companyEt.getText().toString();
        String bankNum = backNumEt.getText().toString();
        // The checks run in on-screen order, so only the first missing field is reported.
        // TextUtils.isEmpty accepts a whitespace-only entry.
        if (TextUtils.isEmpty(company)) {
            ShowMessage.showToast(this, "请输入单位名称");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            ShowMessage.showToast(this, "请输入纳税识别码");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ShowMessage.showToast(this, "请输入注册地址");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ShowMessage.showToast(this, "请输入注册电话");
            return;
        }
        if (TextUtils.isEmpty(backName)) {
            ShowMessage.showToast(this, "请输入开银行");
            return;
        }
        if (TextUtils.isEmpty(bankNum)) {
            ShowMessage.showToast(this, "请输入银行账户");
            return;
        }

        // Any type other than TYPE_EDIT, including null, or edit mode without a ticket, takes the
        // add branch.
        if (OperationType.TYPE_EDIT == type && ticket != null) {
            Map<String, Object> map = new HashMap<>();
            // Only the edit request sends the ticket id. The other six keys are the same in both
            // branches.
            map.put("id", ticket.getId());
            map.put("company", company);
            map.put("idnumber", idNumber);
            map.put("address", address);
            map.put("phone", mobile);
            map.put("bankname", backName);
            map.put("bankaccount", bankNum);
            ApiClient.getApi().invoiceedit(map).subscribe(response -> {
                // Both endpoints treat code 1 as success. Any other code shows the server's
                // message and keeps the form open.
                if (response.getCode() == 1) {
                    ShowMessage.showToast(this, "修改成功");
                    finish();
                } else {
                    ShowMessage.showToast(this, response.getMsg());
                }
            }, e -> ShowMessage.showToast(this, "修改失败"));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("company", company);
            map.put("idnumber", idNumber);
            map.put("address", address);
            map.put("phone", mobile);
            map.put("bankname", backName);
            map.put("bankaccount", bankNum);
            ApiClient.getApi().invoiceadd(map).subscribe(response -> {
                if (1 == response.getCode()) {
                    ShowMessage.showToast(this, "添加成功");
                    finish();
                } else {
                    ShowMessage.showToast(this, response.getMsg());
                }
            }, e -> ShowMessage.showToast(this, "添加失败"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_operation;
    }

    /**
     * Passed between screens as a serializable intent extra and read back in handleIntent.
     */
    public enum OperationType implements Serializable {
        TYPE_ADD, TYPE_EDIT
    }


}
