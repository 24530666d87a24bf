/*
 * Builds a discovery screen from three requests sent together from initViews. A navigation list
 * fills a five-column category grid. A special list (type "1") fills three banner slots with
 * images and titles, which onClick maps back to entries. A paged shop list fills a two-column
 * staggered goods grid. Refresh and load-more rerun only the shop request; the grid and banners
 * load once. Every request is added to one CompositeSubscription, which onDestroyView clears. Each
 * reply or failure hides the loading indicator shown at the start.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CateBean;
import com.norlabex.rabbit.model.Navigation;
import com.norlabex.rabbit.model.ShopRecdGoodsResponse;
import com.norlabex.rabbit.model.SpecialList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.AllSpecialRecommendationsActivity;
import com.norlabex.rabbit.ui.activity.ChoicenessGoodsListActivity;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.activity.TitleRecommendActivity;
import com.norlabex.rabbit.ui.adapter.ChoicenessAdapter;
import com.norlabex.rabbit.ui.adapter.ShopRecGoodsAdapter;
import com.norlabex.rabbit.ui.adapter.SonServiceAdapter1;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class FindOutFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.recycle_service)
    RecyclerView mRecyclerView;
    private List<Navigation> mDatas;
    private ChoicenessAdapter mChoicenessAdapter;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.iv_bg_img1)
    ImageView iv_bg_img1;
    @BindView(R.id.iv_bg_img2)
    ImageView iv_bg_img2;
    @BindView(R.id.iv_bg_img)
    ImageView iv_bg_img;
    /**
     * Shared by both paged requests. getDataFromServer sends its value once at start, while
     * refresh and load-more change it for getDataFromServer1 only.
     */
    private int page = 1;
    /**
     * Special-list entries. The first three supply the banner images and titles and the targets
     * opened in onClick.
     */
    private List<SpecialList> financingList = new ArrayList<>();
    /**
     * Goods from every shop page loaded so far; a page-1 reply empties it first.
     */
    private List<ShopRecdGoodsResponse.DataBean> hoteSallList = new ArrayList<>();
    private ShopRecGoodsAdapter hotRecGoodsAdapter;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.moreTv)
    TextView moreTv;
    @BindView(R.id.rl_item)
    RelativeLayout rl_item;
    @BindView(R.id.rl_item1)
    RelativeLayout rl_item1;
    /**
     * Holds every request so onDestroyView can cancel them all at once. clear, unlike unsubscribe,
     * leaves the container able to accept later requests.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public static FindOutFragment newInstance() {
        Bundle args = new Bundle();
        FindOutFragment fragment = new FindOutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_findout;
    }


    @Override
    public void initViews(View v, @Nullable Bundle savedInstanceState) {
        // initRecGoodsList runs before getDataFromServer1 and initSoncate before getNavigation,
        // because those callbacks write into the adapters the init methods create.
        showLoading();
        initRecGoodsList();
        getDataFromServer1();
        getDataFromServer();
        initRefershLayout();
        initSoncate();
        getNavigation();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        mSubscriptions.clear();
        super.onDestroyView();
    }

    private void getNavigation() {
        // The navigation request is sent with an empty parameter map.
        HashMap map = new HashMap();

        mSubscriptions.add(ApiClient.getApi()
                .navigation(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<ArrayList<CateBean>>() {

                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only hides the loading indicator; the category grid stays
                        // empty.
                        dismissLoading();
                    }

                    @Override
                    public void onNext(ArrayList<CateBean> sonCates) {
                        mServiceAdapter.setDatas(sonCates);
                        dismissLoading();
                    }

                }));
    }

    private void initRefershLayout() {
        // Finishes any load-more and marks no more data before the listeners are set; later
        // replies turn load-more on or off with setEnableLoadMore.
        refreshLayout.finishLoadMoreWithNoMoreData();
        // Refresh reloads goods page 1 only; the banners and the category grid are not requested
        // again.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer1();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer1();
        });

    }

    private void getDataFromServer() {
        Map map = new HashMap();
        map.put("page", page);
        map.put("type", "1");
        mSubscriptions.add(ApiClient.getApi()
                .specialList(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<SpecialList>>() {

                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<SpecialList> list) {
                        // A null reply returns before the empty view, the banners or the load-more
                        // setting are touched.
                        if (list == null) {
                            return;
                        }
                        if (page == 1) {
                            financingList.clear();
                        }
                        if (list != null && list.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            // The banners read financingList after the append, and each slot past
                            // the first is filled only when that entry exists. For example, two
                            // entries fill images 0 and 1 and titles 1 and 2, while the third slot
                            // keeps its previous content.
                            financingList.addAll(list);
                            //3条广告位
                            Glide.with(getActivity())
                                    .load(financingList.get(0).getImage())
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.default_image_middle))
                                    .into(iv_bg_img);
                            if (financingList.size() > 1) {
                                Glide.with(getActivity())
                                        .load(financingList.get(1).getImage())
                                        .apply(new RequestOptions()
                                                .placeholder(R.mipmap.default_image_middle))
                                        .into(iv_bg_img1);
                            }
                            if (financingList.size() > 2) {
                                Glide.with(getActivity())
                                        .load(financingList.get(2).getImage())
                                        .apply(new RequestOptions()
                                                .placeholder(R.mipmap.default_image_middle))
                                        .into(iv_bg_img2);
                            }
                            // Concatenating with "" hands setText a String, so a null title is
                            // shown as the text null.
                            title1.setText(financingList.get(0).getTitle() + "");
                            if (financingList.size() > 1) {
                                title2.setText(financingList.get(1).getTitle() + "");
                            }
                            if (financingList.size() > 2) {
                                title3.setText(financingList.get(2).getTitle() + "");
                            }
                        } else if (page == 1) {
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                        // getDataFromServer1 also sets load-more, so whichever reply is handled
                        // later decides the final state.
                        refreshLayout.setEnableLoadMore(list != null && list.size() > 0);

                        dismissLoading();
                    }
                }));
    }

    private SonServiceAdapter1 mServiceAdapter;

    private void initSoncate() {
        mServiceAdapter = new SonServiceAdapter1(getActivity(), R.layout.item_choise, null);
        mRecyclerView.setAdapter(mServiceAdapter);

        // Five category icons per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mServiceAdapter.setOnItemClickListener((view, view1, holder, position, item) -> {
            CateBean sonCates = (CateBean) item;
            // The whole CateBean is passed to the goods list screen, not only its id.
            ChoicenessGoodsListActivity.startChoicenessGoodsListActivity(mActivity, sonCates);

        });
    }

    /**
     * Click targets map to list entries in the same order as the banners: cardview2 to 0, rl_item
     * to 1, rl_item1 to 2. A target whose entry has not loaded does nothing.
     */
    @OnClick({R.id.cardview2, R.id.rl_item1, R.id.rl_item, R.id.moreTv,})
    public void onClick(View v) {
        // moreTv opens the full list whatever number of entries has loaded.
        switch (v.getId()) {
            case R.id.cardview2:
                if (financingList.size() > 0) {
                    TitleRecommendActivity.startTitleRecommendActivity(getActivity(), financingList.get(0).getId());
                }
                break;
            case R.id.moreTv:
                AllSpecialRecommendationsActivity.startAllSpecialRecommendationsActivity(mActivity);
                break;
            case R.id.rl_item:
                if (financingList.size() > 1) {
                    TitleRecommendActivity.startTitleRecommendActivity(getActivity(), financingList.get(1).getId());
                }
                break;
            case R.id.rl_item1:
                if (financingList.size() > 2) {
                    TitleRecommendActivity.startTitleRecommendActivity(getActivity(), financingList.get(2).getId());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Unlike the other requests, this one skips ApiClient.map; it receives the whole response and
     * reads its data list itself.
     */
    private void getDataFromServer1() {
        Map<String, Object> newMap = new HashMap<>();
        newMap.put("page", page);
        mSubscriptions.add(ApiClient.getApi()
                .shopList(newMap)
                .subscribe(new Subscriber<ShopRecdGoodsResponse>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // A failed load-more lowers the page again, so the next load-more repeats
                        // it; page 1 is never lowered to 0.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onNext(ShopRecdGoodsResponse shopRecdGoodsResponses) {
                        List<ShopRecdGoodsResponse.DataBean> data = shopRecdGoodsResponses.getData();

                        // Page 1 first pushes the emptied list to the adapter, so old goods
                        // disappear even when the new first page is empty.
                        if (page == 1) {
                            hoteSallList.clear();
                            hotRecGoodsAdapter.setDatas(hoteSallList);
                        }
                        if (data != null && data.size() > 0) {
                            hoteSallList.addAll(data);
                            hotRecGoodsAdapter.setDatas(hoteSallList);
                        }
                        dismissLoading();
                        // Load-more stays on only while the last goods page had items.
                        refreshLayout.setEnableLoadMore(data != null && data.size() > 0);
                    }
                }));
    }

    private void initRecGoodsList() {
        hotRecGoodsAdapter = new ShopRecGoodsAdapter(getContext(), null);
        // Two vertical columns whose item heights may differ.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(hotRecGoodsAdapter);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager.invalidateSpanAssignments(); //滚动时重新计算列分配
            }
        });
        hotRecGoodsAdapter.setOnItemClickListener((view, view1, holder, position, item) -> {
            ShopRecdGoodsResponse.DataBean specialMallRecGoods = (ShopRecdGoodsResponse.DataBean) item;
            // A tap opens the goods detail screen with the tapped item's id.
            GoodsDetailActivity.startGoodsDetailActivity(getContext(), specialMallRecGoods.getId());

        });
    }


}
