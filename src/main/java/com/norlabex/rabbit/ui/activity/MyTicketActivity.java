/*
 * Shows the user's invoice entries in a spaced vertical list and lets them be added, edited,
 * removed or picked. The list is fetched when the screen is built and again on every restart, so
 * returning from the add or edit screen shows fresh data; a successful delete also refetches.
 * Picking a row ends the screen with result code 4 and the chosen Ticket in the "ticket" extra.
 * Fetch and delete failures only show a toast.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Ticket;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.MyTicketAdapter;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.jianke.ui.widget.recyclerview.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的发票
 */
public class MyTicketActivity extends BaseActivity implements MyTicketAdapter.OnEditBtnCLickListener,MyTicketAdapter.OnRemoveBtnClickListener, OnItemClickListener {

    @BindView(R.id.rlv_ticket)
    RecyclerView ticketRlv;

    @BindView(R.id.srl_ticket)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.nextTV)
    TextView nextTv;

    @BindView(R.id.titleTV)
    TextView titleTv;

    private MyTicketAdapter myTicketAdapter;

    /**
     * Backing list given to the adapter; getTicketList replaces its contents and onItemClick
     * indexes into it, so it must match the rows on screen.
     */
    List<Ticket> ticketList = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTv.setText("发票信息");
        nextTv.setVisibility(View.VISIBLE);
        nextTv.setText("添加");

        myTicketAdapter = new MyTicketAdapter(this, R.layout.item_ticket_list, ticketList);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(0, DensityUtil.dip2px(this, 10));
        ticketRlv.addItemDecoration(spacesItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ticketRlv.setLayoutManager(linearLayoutManager);
        ticketRlv.setAdapter(myTicketAdapter);

        myTicketAdapter.setOnEditBtnClickListener(this);
        myTicketAdapter.setOnRemoveBtnClickListener(this);
        myTicketAdapter.setOnItemClickListener(this);

        // Initial load; later loads come from onRestart and from successful deletes.
        getTicketList();
    }

    /**
     * 获取发票列表
     */
    private void getTicketList(){
        ApiClient.getApi().invoicelist().map(ApiClient::map)
                .subscribe(invoiceList -> {
                    // Clearing before the null or empty check means an empty or null response
                    // empties the list rather than keeping stale rows.
                    ticketList.clear();
                    if (invoiceList != null && invoiceList.size()>0) {
                            ticketList.addAll(invoiceList);
                    }
                    myTicketAdapter.setDatas(ticketList);
                }, throwable -> {
                    ShowMessage.showToast(MyTicketActivity.this, "获取发票列表失败");
                });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_ticket;
    }

    @OnClick({R.id.backIV, R.id.nextTV})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backIV:
                finish();
                break;

            case R.id.nextTV:
                startActivity(new Intent(this, TicketOperationActivity.class)
                        .putExtra("type", TicketOperationActivity.OperationType.TYPE_ADD));
                break;
        }

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when this screen returns after being stopped, for example after
        // TicketOperationActivity finishes, so new or edited invoices appear; the first display
        // relies on initViews instead.
        getTicketList();
    }

    @Override
    public void onEditBtnClickListener(Ticket invoice) {
        startActivity(new Intent(this, TicketOperationActivity.class)
                 .putExtra("ticket", invoice)
                 .putExtra("type", TicketOperationActivity.OperationType.TYPE_EDIT));
    }

    @Override
    public void onRemoveBtnClick(Ticket invoice) {
        Map map = new HashMap<>();
        map.put("id", invoice.getId());
        ApiClient.getApi().invoicedel(map).subscribe(baseResponse -> {
            // A code of 1 means the delete was accepted and triggers a refetch; any other code
            // shows the server's message and leaves the list as it is.
            if (1 == baseResponse.getCode()) {
                getTicketList();
                ShowMessage.showToast(MyTicketActivity.this, "删除成功");
            }else {
                ShowMessage.showToast(MyTicketActivity.this,baseResponse.getMsg());
            }
        }, throwable -> {
            ShowMessage.showToast(MyTicketActivity.this, "删除失败");
        });
    }

    @Override
    public void onItemClick(View view, View view1, RecyclerView.ViewHolder viewHolder, int i, Object o) {
        // Position i is read from ticketList, the list handed to the adapter, so the row and the
        // returned ticket correspond.
        Ticket invoice=ticketList.get(i);
        Intent intent=new Intent();
        intent.putExtra("ticket",invoice);
        // A caller that used startActivityForResult receives result code 4 with the "ticket"
        // extra; finishing at once delivers it.
        setResult(4,intent);
        finish();
    }
}
