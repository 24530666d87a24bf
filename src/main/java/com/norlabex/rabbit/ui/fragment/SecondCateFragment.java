/*
 * Shows a grid of requirement categories passed in through the fragment arguments, five or four
 * per row depending on the isFive flag, and opens CommonTabLayoutActivity for the tapped category.
 * newInstance is the intended way to create it, since initViews reads both values from the
 * arguments that newInstance stores.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.ui.activity.CommonTabLayoutActivity;
import com.norlabex.rabbit.ui.adapter.SecondRequirementCateAdapter;

import java.util.ArrayList;
import java.util.List;

public class SecondCateFragment extends BaseFragment {

    @BindView(R.id.requirementCateRlv)
    RecyclerView requirementCateRlv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_requirement_cate;
    }

    public static SecondCateFragment newInstance(ArrayList<RequirementCate> datas, boolean isFive) {
        Bundle bundle = new Bundle();
        // The list travels as a Serializable in the arguments bundle, so it survives fragment
        // recreation.
        bundle.putSerializable("cates", datas);
        bundle.putBoolean("isFive", isFive);
        SecondCateFragment fragment = new SecondCateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View mRootView, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments the grid gets no layout manager or adapter and stays empty.
        if (arguments == null) return;
        List<RequirementCate> requirementCates = (List<RequirementCate>) arguments.getSerializable("cates");
        // A missing flag reads as false, giving four columns.
        boolean isFive = arguments.getBoolean("isFive");
        requirementCateRlv.setLayoutManager(new GridLayoutManager(getContext(), isFive ? 5 : 4));
        SecondRequirementCateAdapter secondRequirementCateAdapter = new SecondRequirementCateAdapter(mActivity, requirementCates);
        requirementCateRlv.setAdapter(secondRequirementCateAdapter);
        secondRequirementCateAdapter.setOnItemClickListener((parent, childView, viewHolder, position, itemData) -> {
            RequirementCate requirementCate = (RequirementCate) itemData;
            CommonTabLayoutActivity.startCommonTabLayoutActivity2(getContext(), requirementCate, null, null, "", 0);
        });
    }
}
