/*
 * Shows a list of cities fetched from the server and lets the user pick one, either returning it
 * to the caller or also making it the current city. initViews runs handleIntent, init,
 * setListeners and getCityList in that order. init must create the adapter before setListeners and
 * the network callback use it, and the optional nationwide entry it adds ends up first in
 * cityList. Picking a city, from the list or the no-limit text, goes through setClickCity, which
 * rejects cities whose is_open flag is 0 and otherwise sets a RESULT_OK result and finishes.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.City;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.CityListAdapter;
import com.norlabex.rabbit.utils.CityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchCityActivity extends BaseActivity
        implements CityListAdapter.OnItemClickListener {

    /**
     * Value of the source extra that makes a pick only return the city, instead of also changing
     * it on the server and locally.
     */
    public static final String SWITCH_CITY = "switch_city";
    @BindView(R.id.backIV)
    ImageView mBackBtn;
    @BindView(R.id.titleTV)
    TextView mTitleTv;
    @BindView(R.id.rlv_city_list)
    RecyclerView mCityListRlv;
    @BindView(R.id.shadowView)
    View shadowView;
    @BindView(R.id.no_limit_tv)
    TextView mNoLimitTv;

    private List<City> cityList = new ArrayList<>();
    /**
     * First entry of cityList once it has loaded; it is shown in mNoLimitTv and chosen when that
     * text is tapped. It is null until the list arrives.
     */
    private City mNoLimitValue;
    private CityListAdapter mCityListAdatper;
    private String source;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_city;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        handleIntent();
        init();
        setListeners();
        getCityList();
    }



    private void handleIntent() {
        source = getIntent().getStringExtra("source");
    }

    private void setListeners() {
        mCityListAdatper.setOnItemClickListener(this);
    }

    private void getCityList() {
        ApiClient.getApi().serviceCity()
                .map(ApiClient::map)
                .subscribe(cityList -> {
                    if (cityList != null) {
                        this.cityList.addAll(cityList);
                        // With is_apply set, cityList already starts with the nationwide entry (id
                        // 0), so get(0) picks that entry rather than the first server city.
                        mNoLimitValue = this.cityList.get(0);
                        mNoLimitTv.setText(mNoLimitValue.getName());
                        mCityListAdatper.setData(this.cityList);
                        mSession.setCityList(this.cityList);
                    }
                }, e -> ShowMessage.showToast(this, e.getMessage()));
    }

    private void init() {
        // is_apply defaults to false, so the nationwide entry appears only when the caller asks
        // for it.
        boolean isApply = getIntent().getBooleanExtra("is_apply", false);
        if (isApply) {
            City city = new City();
            city.setName("全国");
            city.setId(0);
            cityList.add(city);
        }
        mCityListAdatper = new CityListAdapter(this);
        mCityListRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mCityListRlv.setAdapter(mCityListAdatper);
        mTitleTv.setText("选择城市");
    }

    @OnClick({R.id.backIV, R.id.no_limit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.no_limit_tv:
                // Taps before the list has loaded are ignored because mNoLimitValue is still null.
                if (mNoLimitValue != null) {
                    setClickCity(mNoLimitValue);
                }
                break;
        }
    }

    @Override
    public void onItemClickListener(City city) {
        setClickCity(city);
    }

    public void setClickCity(City city) {
        // The constant goes first in equals, so a missing source extra (null) simply takes the
        // else branch.
        if (SWITCH_CITY.equals(source)) {
            if (city.getIs_open() == 0) {
                ToastUtil.showToast(mContext, "该城市暂未开通");
                return;
            }
            // A fresh Intent carries only the chosen city back to the caller.
            Intent intent = new Intent();
            intent.putExtra("city", city);
            setResult(RESULT_OK, intent);
        } else {
            if (city.getIs_open() == 0) {
                ToastUtil.showToast(mContext, "该城市暂未开通");
                return;
            }
            Map<String, Object> param = new HashMap<>();
            param.put("city_id", city.getId());
            // The server change is fire-and-forget: the activity sets its result and finishes
            // without waiting, the response message is toasted if it arrives, and errors are
            // ignored.
            ApiClient.getApi().changeCity(param)
                    .subscribe(response -> Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show(), e -> {
                    });
            // Reuses the launching intent, so its original extras, such as source and is_apply, go
            // back together with the city.
            Intent intent = getIntent();
            intent.putExtra("city", city);
            setResult(RESULT_OK, intent);
            // Also set as the default city locally, whether or not the server call succeeds.
            CityManager.getInstance().setDefaultCity(city);
        }
        finish();
    }
}
