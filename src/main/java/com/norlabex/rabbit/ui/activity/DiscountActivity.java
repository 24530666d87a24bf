/*
 * Shows a two-page discount screen, with shop discounts on page 0 and service discounts on page 1,
 * and keeps a radio group and a ViewPager pointing at the same page. initViews shows the loading
 * indicator, builds the pages and both listeners in initTabLayout, then hides the indicator.
 * DiscountActivity_ViewBinding fills the view fields and sends the back and discount-shop clicks
 * to OnClick.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.adapter.ProviderFragmentAdapter;
import com.norlabex.rabbit.ui.fragment.ServiceDiscountFragment;
import com.norlabex.rabbit.ui.fragment.ShopDiscountFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.shop)
    RadioButton shop;
    @BindView(R.id.service)
    RadioButton service;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        showLoading();
        initTabLayout();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount;
    }


    /**
     * The order of fragments in list sets the page indexes: ShopDiscountFragment is 0 and
     * ServiceDiscountFragment is 1. Both switch statements below depend on that order, so adding
     * or reordering a page means updating both.
     */
    private void initTabLayout() {
        List<Fragment> list = new ArrayList<>();
        list.add(new ShopDiscountFragment());
        list.add(new ServiceDiscountFragment());

        ProviderFragmentAdapter adapter = new ProviderFragmentAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // A limit of 3 is more than the two pages need, so neither fragment is destroyed when it
        // scrolls off screen.
        mViewPager.setOffscreenPageLimit(3);
        // Checking a radio button moves the pager to the matching page. Any other checked id
        // leaves the page as it is.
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
        // Swiping moves the radio selection. The two listeners call each other, but the chain
        // stops one step later: the echoed setCurrentItem or check targets the position already
        // shown.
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
        dismissLoading();
    }


    /**
     * The binding sends clicks from both ids here. Any other id falls through and does nothing.
     */
    @OnClick({R.id.backIV, R.id.go_discount_shop})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.go_discount_shop:
                // Starts AdiscountActivity without finishing this one, so back returns to this
                // screen.
                startActivity(new Intent(DiscountActivity.this, AdiscountActivity.class));
                break;
        }
    }
}
