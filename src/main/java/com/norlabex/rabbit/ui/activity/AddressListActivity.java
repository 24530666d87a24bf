/*
 * Shows the user's saved addresses in a swipeable list where they can delete one by swiping, make
 * one the default, add a new one, or tap one to edit it or, when started with source "select",
 * hand it back to the caller. Each onResume reloads the list through getDataFromServer, which
 * stores the result in the session's address list and default address, refills mDatas in place and
 * toggles the empty view. Deleting and setting the default both call the server and then reload,
 * so the rows shown come from the latest fetch rather than local edits. mDatas is shared by the
 * adapter, the swipe handler and item clicks, which all index into it by position.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.LogUtils;
import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Address;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.AddressListAdapter;
import com.jianke.ui.widget.recyclerview.CustomerDecoration;
import com.jianke.ui.widget.recyclerview.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址列表
 */

public class AddressListActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.titleTV)
    TextView titleTV;
    /**
     * Backing list for the adapter; it is cleared and refilled rather than replaced, so adapter
     * positions and swipe positions index the same object.
     */
    private List<Address> mDatas;
    private AddressListAdapter addressListAdapter;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.addressSRL)
    SmartRefreshLayout addressSRL;
    @BindView(R.id.addressRV)
    SwipeMenuRecyclerView addressRV;
    /**
     * Read once from the intent; only the value "select" changes what an item tap does.
     */
    private String source;

    /**
     * Starts without the source extra, so tapping an item opens it for editing rather than
     * returning it.
     */
    public static void startAddressListActivity(Context context){
        Intent intent = new Intent(context, AddressListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // This loading indicator is dismissed only when a getDataFromServer request finishes, on
        // success or error.
        showLoading("");
        handleIntent();
        titleTV.setText(R.string.address_title);
        titleTV.getPaint().setFakeBoldText(true);

        mDatas = new ArrayList<>();
        // Pull-to-refresh and load-more are both off; the list reloads only through
        // getDataFromServer.
        addressSRL.setEnableRefresh(false);
        addressSRL.setEnableLoadMore(false);

        addressListAdapter = new AddressListAdapter(mContext, mDatas);
        addressRV.setSwipeMenuCreator(swipeMenuCreator);
        addressRV.setSwipeMenuItemClickListener(mMenuItemClickListener);
        addressRV.addItemDecoration(new CustomerDecoration(mContext,
                0,
                DensityUtil.dip2px(mContext, 10),
                ContextCompat.getColor(mContext, R.color.app_color_bg)));
        addressRV.setLayoutManager(new LinearLayoutManager(mContext));
        addressRV.setAdapter(addressListAdapter);

        addressListAdapter.setOnItemClickListener(this);

        // Adapter callback for making an address the default: the id goes to setAddress and, on
        // success, the passed address becomes the session default before the list is reloaded; the
        // position argument i is not used.
        addressListAdapter.setOnclick(new AddressListAdapter.Onclick() {
            @Override
            public void onclick(int i, int id, Address address) {
                HashMap map = new HashMap();
                map.put("id", id);

                ApiClient.getApi().setAddress(map)
                        .subscribe(aBoolean -> {
                            ShowMessage.showToast(mContext, "设置成功");
                            mSession.setDefaultAddress(address);
                            getDataFromServer(false);
                        }, throwable -> ShowMessage.showToast(mContext, throwable.getMessage()));
            }
        });
    }

    private void handleIntent() {
        source = getIntent().getStringExtra("source");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes additions and edits done in AddressAddAndUpdateActivity
        // appear when the user returns here.
        getDataFromServer(true);
    }

    public void getDataFromServer(boolean isShow) {
        // ApiClient::map unwraps the response into the address list before the success handler
        // runs; any failure goes to the error handler instead.
        ApiClient.getApi().shopAddress().map(ApiClient::map).subscribe(addresses -> {
            mSession.setAddressList(addresses);
            // Each entry with is_default equal to 1 becomes the session default, so if several are
            // flagged the last one wins, and if none is, the previous session default stays.
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getIs_default() == 1) {
                    mSession.setDefaultAddress(addresses.get(i));
                }
            }
            mDatas.clear();
            mDatas.addAll(addresses);
            addressListAdapter.setDatas(mDatas);
            // The empty view shows when the fetch returns zero addresses, for example right after
            // the last one is deleted.
            emptyRl.setVisibility(mDatas != null && mDatas.size() > 0 ? View.GONE : View.VISIBLE);
            LogUtils.i(addresses);
            // Loading is dismissed on both the success and error paths.
            dismissLoading();
        }, throwable -> {
            dismissLoading();
            ShowMessage.showToast(mContext, throwable.getMessage());
        });
    }

    @OnClick({R.id.backRL, R.id.addAddressTV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backRL:
                finish();
                break;
            case R.id.addAddressTV:
                // Passing null as the address opens the add/update screen for a new entry instead
                // of an existing one.
                AddressAddAndUpdateActivity.startAddressAddAndUpdateActivity(mContext, null);
                break;
        }
    }

    /**
     * Every row gets the same single right-side menu: one red delete button of width dp_100 at
     * full row height; position is ignored.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.dp_100);
        SwipeMenuItem deleteItem = new SwipeMenuItem(AddressListActivity.this)
                .setBackground(R.color.color_app_red)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * Closes the swipe menu first, then for a right-side item deletes the address at that adapter
     * position; response code 0 means success and triggers a reload, any other code shows the
     * server's message.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = menuBridge -> { int position = menuBridge.getAdapterPosition();
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            Address address = mDatas.get(position);
            Map map = new HashMap();
            map.put("id", address.getId());
            ApiClient.getApi().shopDelAddress(map)
                    .subscribe(response -> {
                        if (response.getCode() == 0) {
                            getDataFromServer(true);
                        } else {
                            ShowMessage.showToast(AddressListActivity.this, response.getMsg());
                        }
                    }, throwable -> ShowMessage.showToast(AddressListActivity.this, throwable.getMessage()));
        }
    };

    @Override
    public void onItemClick(View view, View itemView, RecyclerView.ViewHolder holder, int position, Object data) {
        // Position indexes mDatas directly, relying on it matching the adapter's rows.
        Address address = mDatas.get(position);
        if ("select".equals(source)) {
            Intent intent = new Intent();
            intent.putExtra("address", address);
            // Returns the tapped address under the extra key "address" with result code 2, then
            // closes this screen.
            setResult(2, intent);
            finish();
        } else {
            AddressAddAndUpdateActivity.startAddressAddAndUpdateActivity(AddressListActivity.this, address);
        }
    }
}
