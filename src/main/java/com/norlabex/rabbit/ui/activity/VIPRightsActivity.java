/*
 * Shows a vertical list of VIP rights with a fixed title, and closes on the back button. initViews
 * attaches the adapter, a spacing decoration and a layout manager to the recycler view, then
 * requests the rights from the API. When a non-empty list comes back, it replaces the adapter's
 * data. An empty, null or failed response leaves the list as it was.
 */
package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.VIPRights;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.VipRightsAdapter;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VIPRightsActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.rlv_vip)
    RecyclerView vipRlv;
    private VipRightsAdapter vipRightsAdapter;
    /**
     * Handed to the adapter at construction. It starts empty, so nothing is shown until the
     * request returns.
     */
    private List<VIPRights> vipRightsList = new ArrayList<VIPRights>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_viprights;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTv.setText("VIP权益");
        vipRightsAdapter = new VipRightsAdapter(this, R.layout.item_vip_rights, vipRightsList);
        // The second argument is 10 dp in pixels, for example 20 px at a density of 2.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(0, DensityUtil.dip2px(this, 10));
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        vipRlv.setLayoutManager(manager);
        vipRlv.addItemDecoration(spacesItemDecoration);
        vipRlv.setAdapter(vipRightsAdapter);
        // Requested only after the adapter is attached, so the callback always has an adapter to
        // update.
        getVipRights();
    }

    private void getVipRights() {
        ApiClient.getApi().viplist()
                .map(res -> ApiClient.map(res))
                .subscribe(vipRightsList -> {
                    // Null or empty results are skipped so the current contents stay on screen.
                    if (vipRightsList != null && vipRightsList.size() > 0) {
                        vipRightsAdapter.setDatas(vipRightsList);
                    }
                }, throwable -> {
                    // A failed request keeps the current list as it is.
                });
    }

    @OnClick({R.id.backIV})
    public void onClick(View view) {
        // Only backIV is bound to this handler, so any other id is ignored.
        if (view.getId() == R.id.backIV) {
            finish();
        }
    }

}
