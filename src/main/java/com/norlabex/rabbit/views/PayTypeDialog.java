/*
 * Shows a full-window dialog that lists payment types in a vertical RecyclerView, with a button
 * element and a surrounding transparent area. The list given to the constructor is held until
 * onCreate. There, init builds the views and the adapter from it, and setListeners then attaches
 * click handling to views that init has just looked up, so init must run first. Tapping the button
 * notifies an optional OnConfirmBtnClickListener and dismisses. Tapping the transparent area
 * refreshes the list and dismisses without notifying anyone.
 */
package com.norlabex.rabbit.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.PayType;
import com.norlabex.rabbit.ui.adapter.PayTypeListAdapter;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;

import java.util.List;

/**
 * 付款方式选择弹框
 */

public class PayTypeDialog extends Dialog implements View.OnClickListener {

    private TextView mCloseBtn;
    private View mTransParentLayout;
    private RecyclerView mAttributeRlv;
    private PayTypeListAdapter payTypeListAdapter;
    private OnConfirmBtnClickListener mListener;
    private List<PayType> payTypeList;

    /**
     * The constructor only stores the list; the adapter receives it later, in init during
     * onCreate.
     */
    public PayTypeDialog(Context context, List<PayType> payTypeList) {
        super(context, R.style.transcutestyle);
        this.payTypeList = payTypeList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_attribute);
        // Matching the parent in both directions makes the dialog fill the screen instead of
        // wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        init();
        setListeners();
    }

    private void setListeners() {
        mTransParentLayout.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    private void reset() {
    }

    private void init() {
        // The view with id tv_confirm_btn is kept as mCloseBtn, and onClick treats it as the
        // confirm action.
        mCloseBtn = (TextView) findViewById(R.id.tv_confirm_btn);
        mTransParentLayout = findViewById(R.id.trans_layout);
        mAttributeRlv = (RecyclerView) findViewById(R.id.rlv_attribute);
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText("选择支付方式");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mAttributeRlv.setLayoutManager(linearLayoutManager);
        // Adds a 1dp divider between rows in the divider colour, converted to pixels for the
        // current screen density.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(0, DensityUtil.dip2px(getContext(), 1f), getContext().getResources().getColor(R.color.divider));
        mAttributeRlv.addItemDecoration(spacesItemDecoration);
        payTypeListAdapter = new PayTypeListAdapter(getContext());
        payTypeListAdapter.setData(payTypeList);
        mAttributeRlv.setAdapter(payTypeListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trans_layout:
                reset();
                payTypeListAdapter.notifyDataSetChanged();
                dismiss();
                break;
            case R.id.tv_confirm_btn:
                // The listener is optional; if none is set, the button still dismisses the dialog.
                if (mListener != null) {
                    mListener.onConfirmBtnClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnConfirmBtnClickListener(OnConfirmBtnClickListener listener) {
        mListener = listener;
    }

    public interface OnConfirmBtnClickListener {
        void onConfirmBtnClick();
    }
}
