/*
 * Shows a product's spec options in a full-screen list dialog. The constructor keeps the spec
 * list, and onCreate builds the list and wires the backdrop and confirm button. In onClick, a
 * backdrop tap restores the default selections and closes. A confirm tap notifies the optional
 * listener and closes, keeping the current selections.
 */
package com.norlabex.rabbit.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Goods;
import com.norlabex.rabbit.ui.adapter.GoodsSpecAdapter;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;

import java.util.List;

/**
 * Description :选择商品属性
 */

public class AttributeDialog extends Dialog implements View.OnClickListener {

    private TextView mConfirmBtn;
    private View mTransParentLayout;
    private RecyclerView mAttributeRlv;
    /**
     * Owned by the caller; reset changes the selected flag of its elements in place.
     */
    private List<Goods.SpecBean> specList;
    private OnConfirmBtnClickListener mListener;
    private GoodsSpecAdapter goodsSpecAdapter;

    public AttributeDialog(Context context, List<Goods.SpecBean> specList) {
        super(context, R.style.transcutestyle);
        this.specList = specList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_attribute);
        Window window = getWindow();
        // Sizing the window to match its parent after setContentView lets the transparent backdrop
        // cover the whole screen, so taps outside the list reach trans_layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        init();
        setListeners();
    }

    private void setListeners() {
        mTransParentLayout.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    private void init() {
        mConfirmBtn = (TextView)findViewById(R.id.tv_confirm_btn);
        mTransParentLayout = findViewById(R.id.trans_layout);
        mAttributeRlv = (RecyclerView)findViewById(R.id.rlv_attribute);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        mAttributeRlv.setLayoutManager(llm);
        // Each row gets a 1 dp divider in the divider color, converted to pixels for the current
        // screen density.
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(0, DensityUtil.dip2px(getContext(), 1.0f), getContext().getResources().getColor(R.color.divider));
        mAttributeRlv.addItemDecoration(itemDecoration);
        goodsSpecAdapter = new GoodsSpecAdapter(getContext());
        goodsSpecAdapter.setData(specList);
        mAttributeRlv.setAdapter(goodsSpecAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.trans_layout) {
            reset();
            // reset only changes the model flags, so the adapter is told to redraw before the
            // dialog closes.
            goodsSpecAdapter.notifyDataSetChanged();
            dismiss();
        } else if (id == R.id.tv_confirm_btn) {
            // The listener is optional; if none is set, confirm just closes the dialog.
            if (mListener != null) {
                mListener.onConfirmBtnClick();
            }
            dismiss();
        }
    }

    private void reset() {
        for (int i = 0; i < specList.size(); i++) {
            // Elements with isdefault 1 become selected and all others unselected; an empty list
            // leaves nothing to do.
            if (specList.get(i).getIsdefault() == 1) {
                specList.get(i).setSelected(true);
            } else {
                specList.get(i).setSelected(false);
            }
        }
    }

    public void setOnConfirmBtnClickListener(OnConfirmBtnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnConfirmBtnClickListener {
        void onConfirmBtnClick();
    }
}
