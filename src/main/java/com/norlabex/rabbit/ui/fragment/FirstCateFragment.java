/*
 * Shows a five-column grid of requirement categories passed in through the fragment arguments, and
 * opens a different screen when a category is tapped, chosen by that category's location type.
 * newInstance stores the list under the key "cates"; initViews reads it back, builds the adapter
 * and installs the click handler.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.ui.activity.AllCategoryActivity;
import com.norlabex.rabbit.ui.activity.CommonTabLayoutActivity;
import com.norlabex.rabbit.ui.activity.GoodPartmentActivity;
import com.norlabex.rabbit.ui.activity.LocalFeatureActivity;
import com.norlabex.rabbit.ui.activity.WebViewActivity;
import com.norlabex.rabbit.ui.adapter.FirstReqCateAdapter;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FirstCateFragment extends BaseFragment {
    @BindView(R.id.requirementCateRlv)
    RecyclerView requirementCateRlv;

    /**
     * Bundle.putSerializable needs a Serializable value, and ArrayList is one, so the list is
     * taken as an ArrayList rather than a plain List.
     */
    public static FirstCateFragment newInstance(ArrayList<RequirementCate> cateTiers) {

        Bundle args = new Bundle();
        args.putSerializable("cates", cateTiers);
        FirstCateFragment fragment = new FirstCateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_requirement_cate;
    }


    @Override
    public void initViews(View layout, @Nullable Bundle savedInstanceState) {
        final Bundle arguments = getArguments();

        // Without arguments the grid gets no layout manager and no adapter, so nothing is shown.
        if (arguments == null) {
            return;
        }

        final List<RequirementCate> cateList = (List<RequirementCate>) arguments.getSerializable("cates");

        requirementCateRlv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        final FirstReqCateAdapter adapter = new FirstReqCateAdapter(mActivity, cateList);
        requirementCateRlv.setAdapter(adapter);
        // Both spacings are 0 dp, so this decoration adds no gap between cells.
        requirementCateRlv.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 0),
                DensityUtil.dip2px(getContext(), 0)));

        // Type 0 passes the whole category list together with the tapped one, 1 opens the
        // category's URL in a web view, and 2, 3 and 99 open fixed screens; any other value
        // matches no branch and the tap does nothing.
        adapter.setOnItemClickListener((parent, view, holder, position, itemData) -> {
            final RequirementCate selectNode = (RequirementCate) itemData;
            int locationType = selectNode.getLocation_type();
            if (locationType == 0) {
                CommonTabLayoutActivity.startCommonTabLayoutActivity(mActivity,cateList,selectNode);
            } else if (locationType == 1) {
                WebViewActivity.showH5(getContext(),selectNode.getUrl());
            } else if (locationType == 2) {
                LocalFeatureActivity.startLocalFeatureActivity(getContext());
            } else if (locationType == 3) {
                GoodPartmentActivity.startGoodPartmentActivity(getContext());
            } else if (locationType == 99) {
                AllCategoryActivity.startSelectRequirementsActivity(getContext());
            }
        });
    }
}
