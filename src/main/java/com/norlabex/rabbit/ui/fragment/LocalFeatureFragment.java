/*
 * Shows one feature type's categories in a horizontal list and the items of the selected category
 * in a vertical list below it. The type arrives in the arguments bundle under "feature". initViews
 * reads it, builds both lists and then requests the categories for that type. When categories
 * arrive, the first one's id becomes foodtype and the item list is requested for that type and
 * category. Tapping another category changes foodtype and requests again, and tapping an item
 * opens one of two detail screens chosen by the type. Both request subscriptions are kept so that
 * onDestroyView can cancel them.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LocalFeature;
import com.norlabex.rabbit.model.LocalFeatureCate;
import com.norlabex.rabbit.model.LocalFeatureType;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.FoodDetailActivity;
import com.norlabex.rabbit.ui.activity.SpecialtlyDetailActivity;
import com.norlabex.rabbit.ui.adapter.FoodsListAdapter;
import com.norlabex.rabbit.ui.adapter.LocalFeatureCateAdapter;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class LocalFeatureFragment extends BaseFragment {

    @BindView(R.id.fatureCateRlv)
    RecyclerView fatureCateRlv;
    @BindView(R.id.foodListRlv)
    RecyclerView foodListRlv;

    private LocalFeatureCateAdapter localFeatureCateAdapter;
    private FoodsListAdapter foodsListAdapter;

    /**
     * Set only by handleIntent. It is null when the bundle holds no "feature" entry, and then
     * getDataFromServer makes no request.
     */
    private LocalFeatureType localFeatureType;
    /**
     * Id of the selected category, sent as "food_type". It stays 0 until the first category list
     * arrives or a category is tapped.
     */
    private int foodtype;
    /**
     * Each subscription is kept so onDestroyView can unsubscribe it, and each is overwritten by
     * the next request of its kind.
     */
    private Subscription cateSubscription;
    private Subscription foodSubscription;

    /**
     * The type goes into the arguments rather than a field, so it survives the fragment manager
     * re-creating the fragment. The key "feature" must match the one read in handleIntent.
     */
    public static LocalFeatureFragment newInstance(LocalFeatureType localFeatureType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("feature", localFeatureType);
        LocalFeatureFragment fragment = new LocalFeatureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_feature;
    }

    /**
     * handleIntent must run first, because the request and the click handlers read
     * localFeatureType. Both adapters must exist before the request, because its callbacks call
     * setDatas on them.
     */
    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        handleIntent();
        initCateList();
        initGoodsList();
        getDataFromServer();
    }

    /**
     * Unsubscribing before the views go away keeps a late response from calling setDatas on
     * adapters whose RecyclerViews are gone.
     */
    @Override
    public void onDestroyView() {
        if (cateSubscription != null) {
            cateSubscription.unsubscribe();
            cateSubscription = null;
        }
        if (foodSubscription != null) {
            foodSubscription.unsubscribe();
            foodSubscription = null;
        }
        super.onDestroyView();
    }

    private void initGoodsList() {
        foodListRlv.setLayoutManager(new LinearLayoutManager(getContext()));

        foodsListAdapter = new FoodsListAdapter(getContext(), R.layout.item_food_list, null);
        foodListRlv.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(getContext(), 10), getResources().getColor(R.color.app_color_bg)));

        foodListRlv.setAdapter(foodsListAdapter);

        // Type 1 opens FoodDetailActivity and type 2 opens SpecialtlyDetailActivity. Any other
        // type ignores the tap.
        foodsListAdapter.setOnItemClickListener((view, itemView, holder, position, item) -> {
            LocalFeature localFeature = (LocalFeature) item;
            int type = localFeatureType.getType();
            if (type == 1) {
                FoodDetailActivity.startFoodDetailActivity(getContext(), localFeature);
            } else if (type == 2) {
                SpecialtlyDetailActivity.startSpecialtlyDetailActivity(getContext(), localFeature);
            }

        });
    }

    private void initCateList() {
        fatureCateRlv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        localFeatureCateAdapter = new LocalFeatureCateAdapter(getContext(), R.layout.item_local_feature_cate, null);

        fatureCateRlv.setAdapter(localFeatureCateAdapter);

        // A tap replaces foodtype with the tapped category's id and reloads the item list for it.
        localFeatureCateAdapter.setOnItemClickListener((view, itemView, holder, position, item) -> {
            LocalFeatureCate localFeatureCate = (LocalFeatureCate) item;
            foodtype = localFeatureCate.getId();
            getFoodList();
        });
    }

    private void handleIntent() {
        // Requires creation through newInstance; a fragment with no arguments bundle would throw
        // here.
        localFeatureType = (LocalFeatureType) getArguments().getSerializable("feature");

    }

    private void getDataFromServer() {
        if (localFeatureType == null) {
            return;
        }

        getCateList();
    }

    /**
     * Sends {"type": type}. A null or empty result leaves both lists empty and never triggers an
     * item request.
     */
    private void getCateList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", localFeatureType.getType());
        cateSubscription = ApiClient.getApi()
                .foodTypes(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<LocalFeatureCate>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<LocalFeatureCate> localFeatureCates) {
                        if (localFeatureCates != null
                                && localFeatureCates.size() > 0) {
                            localFeatureCateAdapter.setDatas(localFeatureCates);
                            // The first category is preselected. For example, categories with ids
                            // [7, 9] make foodtype 7 and request the items of category 7.
                            foodtype = localFeatureCates.get(0).getId();
                            getFoodList();
                        }
                    }
                });
    }

    /**
     * For example, type 2 with category 5 sends {"type": 2, "food_type": 5}. A null result keeps
     * the items already shown.
     */
    private void getFoodList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", localFeatureType.getType());
        map.put("food_type", foodtype);

        foodSubscription = ApiClient.getApi()
                .foodList(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<LocalFeature>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<LocalFeature> localFeatures) {
                        if (localFeatures != null) {
                            foodsListAdapter.setDatas(localFeatures);
                        }
                    }
                });
    }

}
