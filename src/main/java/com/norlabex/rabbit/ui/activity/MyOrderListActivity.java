/*
 * Shows goods orders and service orders as two pages of a ViewPager. The user switches pages by
 * swiping or by a two-button RadioGroup. The caller's GoodsOrderType and ServiceType extras go to
 * the two fragments, and a non-null goods type makes the goods page open first. Two listeners keep
 * the radio buttons and the pager in step in both directions.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsOrderType;
import com.norlabex.rabbit.model.ServiceType;
import com.norlabex.rabbit.ui.adapter.ProviderFragmentAdapter;
import com.norlabex.rabbit.ui.fragment.ServiceOrderFragment;
import com.norlabex.rabbit.ui.fragment.ShopOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 商品订单/服务订单
 */
public class MyOrderListActivity extends BaseActivity {
    @BindView(R.id.go_discount_shop)
    LinearLayout go_discount_shop;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.shop)
    RadioButton shop;
    @BindView(R.id.service)
    RadioButton service;

    /**
     * Both enums travel as Serializable extras, and either may be null. Passing a null goods type
     * opens the screen on the service page.
     */
    public static void startOrderaListActivity(Context context, GoodsOrderType type, ServiceType serviceType) {
        Intent intent = new Intent(context, MyOrderListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("servicetype", serviceType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Hides the layout's go_discount_shop row and sets both radio labels in code rather than
        // taking them from the layout.
        go_discount_shop.setVisibility(View.GONE);
        shop.setText("商品订单");
        service.setText("服务订单");
        initTabLayout();
    }

    private void initTabLayout() {

        // getSerializableExtra returns null when the key was never put, so a missing extra behaves
        // like a null type.
        GoodsOrderType type = (GoodsOrderType) getIntent().getSerializableExtra("type");
        ServiceType servicetype = (ServiceType) getIntent().getSerializableExtra("servicetype");
        List<Fragment> fragmentList = new ArrayList<>();
        // Page 0 is the goods fragment and page 1 is the service fragment; both listeners below
        // rely on this order.
        fragmentList.add(ShopOrderFragment.newInstance(type));
        fragmentList.add(ServiceOrderFragment.newInstance(servicetype));
        ProviderFragmentAdapter adapter = new ProviderFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // A non-null type opens page 0 with shop checked; a null type opens page 1 with service
        // checked. These checks run before the listener is attached, so they do not trigger a
        // second setCurrentItem.
        if (type != null) {
            mViewPager.setCurrentItem(0);
            group.check(R.id.shop);
        } else {
            mViewPager.setCurrentItem(1);
            group.check(R.id.service);
        }

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.shop:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.service:
                        mViewPager.setCurrentItem(1);
                        break;
                }
            }
        });

        // A swipe checks the matching button, which fires onCheckedChanged. That call asks for the
        // page already shown, so the two listeners do not keep calling each other.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        group.check(R.id.shop);
                        break;
                    case 1:
                        group.check(R.id.service);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.backIV)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }
}
