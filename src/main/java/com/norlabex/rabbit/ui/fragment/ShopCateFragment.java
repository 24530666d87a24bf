/*
 * Shows a list of CateBean categories, handed over through the fragment arguments, as a
 * five-column grid and opens a screen for the tapped category. newInstance stores the list under
 * the "cates" key, and initViews reads it back, builds the adapter and wires the click handler. A
 * fragment created without arguments never configures its RecyclerView, so it stays empty.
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
import com.norlabex.rabbit.model.CateBean;
import com.norlabex.rabbit.ui.activity.AllShopCateActivity;
import com.norlabex.rabbit.ui.activity.GoodsListActivity;
import com.norlabex.rabbit.ui.adapter.ShopCategoryAdapter;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShopCateFragment extends BaseFragment {

    @BindView(R.id.requirementCateRlv)
    RecyclerView requirementCateRlv;
    /**
     * The list is an ArrayList, which is Serializable, so it can go into the Bundle; the "cates"
     * key here must match the one read in initViews.
     */
    public static ShopCateFragment newInstance(ArrayList<CateBean> requirementCatesBeans){
        Bundle args = new Bundle();
        args.putSerializable("cates",requirementCatesBeans);
        ShopCateFragment fragment = new ShopCateFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_cate;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments the method returns before the layout manager and adapter are set.
        if(null == args){return;}
        // Unchecked cast back to the list stored by newInstance.
        List<CateBean> requirementCatesBeans = (List<CateBean>) args.getSerializable("cates");
        requirementCateRlv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        ShopCategoryAdapter shopCategoryAdapter = new ShopCategoryAdapter(getContext(), requirementCatesBeans);
        requirementCateRlv.setAdapter(shopCategoryAdapter);
        // Both spacing values come from 0 dp.
        requirementCateRlv.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 0), DensityUtil.dip2px(getContext(), 0)));
        shopCategoryAdapter.setOnItemClickListener((parent, itemView, holder, position, bean1) -> {
            CateBean shopCate = (CateBean) bean1;
            // A category with id 116 opens AllShopCateActivity; every other id opens
            // GoodsListActivity with that category.
            if (shopCate.getId()==116){
                AllShopCateActivity.startAllShopCateActivity(mActivity, shopCate);
            }else {
                GoodsListActivity.startGoodsListActivity(mActivity, shopCate);
            }
        });
    }


}
