/*
 * Builds a two-tab pager of housing for the session's default city. One PartmentType is made per
 * entry of TAB_NAMES, and the list goes to PartmentFragmentAdapter. The TabLayout is then linked
 * to the ViewPager and given the tab titles.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.City;
import com.norlabex.rabbit.model.PartmentType;
import com.norlabex.rabbit.ui.adapter.PartmentFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Housing of the default city, one tab (a PartmentFragment) per house type. The twin of
 * LocalFeatureActivity.
 */
public class GoodPartmentActivity extends BaseActivity {
    private static final String[] TAB_NAMES = {"公寓", "民宿"};

    public static void startGoodPartmentActivity(Context context) {
        context.startActivity(new Intent(context, GoodPartmentActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.titleTV)).setText("好房");
        findViewById(R.id.backIV).setOnClickListener(v -> finish());
        City city = mSession.getDefaultCity();
        List<PartmentType> types = new ArrayList<>();
        for (int i = 0; i < TAB_NAMES.length; i++) {
            PartmentType type = new PartmentType();
            // Types are numbered from 1: tab index 0 asks for type 1 and index 1 for type 2. The
            // order of TAB_NAMES therefore decides which type each tab shows.
            type.setType(i + 1);
            // With no default city in the session, the city id falls back to 0 instead of failing.
            type.setCityId(city == null ? 0 : city.getId());
            types.add(type);
        }
        ViewPager contentViewPager = findViewById(R.id.contentViewPager);
        PartmentFragmentAdapter adapter = new PartmentFragmentAdapter(getSupportFragmentManager());
        adapter.setData(types);
        contentViewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(contentViewPager);
        // Titles are set after setupWithViewPager, because that call rebuilds the tabs from the
        // adapter and would replace earlier text. getTabAt needs the adapter to have produced one
        // tab per entry of TAB_NAMES.
        for (int i = 0; i < TAB_NAMES.length; i++) {
            tabLayout.getTabAt(i).setText(TAB_NAMES[i]);
        }
    }
}
