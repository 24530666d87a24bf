/*
 * Shows a vertical list of CarGoods items, taken from the launching intent, under a fixed title,
 * and closes when the back icon is tapped. initViews reads the list, builds an
 * OrderDetailListAdapter over it and attaches a divider decoration, a vertical LinearLayoutManager
 * and the adapter to the RecyclerView. It relies on the bound fields already being set when it
 * runs.
 */
package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CarGoods;
import com.norlabex.rabbit.ui.adapter.OrderDetailListAdapter;
import com.jianke.ui.widget.recyclerview.CustomerDecoration;

import java.util.List;

public class OrderDetailListActivity extends BaseActivity {


    @BindView(R.id.orderDetailListRlv)
    RecyclerView orderDetailListRlv;
    @BindView(R.id.titleTV)
    TextView titileTv;
    private List<CarGoods> goodsList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titileTv.setText("订单明细");
        // This is an unchecked cast of the "cargoods" extra. If the extra is absent, goodsList is
        // null and is handed to the adapter unchanged.
        goodsList = (List<CarGoods>) getIntent().getSerializableExtra("cargoods");

        OrderDetailListAdapter adapter = new OrderDetailListAdapter(this, R.layout.item_order_detail_list, goodsList);
        orderDetailListRlv.addItemDecoration(CustomerDecoration.getDefaultDecoration(mContext));
        LinearLayoutManager ms = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        orderDetailListRlv.setLayoutManager(ms);
        orderDetailListRlv.setAdapter(adapter);
    }

    @OnClick({R.id.backIV})
    public void onClick(View v) {
        // Only backIV is handled; a click from any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }
}
