package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.adapter.ProviderFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of TaskActivity: its unfinished and finished tasks in a pager, kept in step with the two
 * radio buttons above it.
 */
public abstract class TaskTabFragment extends BaseFragment {
    // Bound by each subclass's committed _ViewBinding.
    RadioButton btn1;
    RadioButton btn2;
    RadioGroup group;
    ViewPager viewpager;

    /**
     * The unfinished page.
     */
    protected abstract Fragment unfinishedPage();

    /**
     * The finished page.
     */
    protected abstract Fragment finishedPage();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_task;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(unfinishedPage());
        fragments.add(finishedPage());
        viewpager.setAdapter(new ProviderFragmentAdapter(getChildFragmentManager(), fragments));
        btn1.setChecked(true);
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> viewpager.setCurrentItem(checkedId == R.id.btn1 ? 0 : 1));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                (position == 0 ? btn1 : btn2).setChecked(true);
            }
        });
    }
}
