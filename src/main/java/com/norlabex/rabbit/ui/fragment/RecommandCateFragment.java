/*
 * Shows one movie category, passed in as a serialized argument, as a two-column staggered grid
 * that loads more pages from the server when the user pulls up. initViews runs the setup in a
 * fixed order: show loading, read the category, take the user login from the session, build the
 * list and adapter, wire load-more, then fetch page 1. Each fetch sends the category id and the
 * current page, and results accumulate in movieListBeanList. Tapping an item copies the list,
 * position and page into the session before the detail activity opens, and the adapter's delete
 * callback posts to dianzan.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MovieCate;
import com.norlabex.rabbit.model.MovieListBean;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.VideoDetailActivity;
import com.norlabex.rabbit.ui.adapter.RecommandCateAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class RecommandCateFragment extends BaseFragment {

    @BindView(R.id.videoSRL)
    SmartRefreshLayout videoSRL;
    @BindView(R.id.cateRlv)
    RecyclerView cateListView;

    /**
     * Read from the "cate" argument; its id becomes the "type" request parameter, so handleIntent
     * must run before any fetch.
     */
    private MovieCate movieCate;
    private RecommandCateAdapter recommandCateAdapter;

    /**
     * Items from every page loaded so far, handed whole to the adapter after each response.
     */
    private List<MovieListBean> movieListBeanList = new ArrayList<>();

    /**
     * Page of the latest request, starting at 1; load-more raises it before fetching and onError
     * lowers it again for pages above 1.
     */
    private int page = 1;
    private UserLogin mUserLogin;

    /**
     * Stores the category under "cate" in the arguments bundle, where handleIntent reads it back.
     */
    public static RecommandCateFragment newInstance(MovieCate cate) {

        RecommandCateFragment f = new RecommandCateFragment();
        Bundle argument = new Bundle();
        argument.putSerializable("cate", cate);
        f.setArguments(argument);

        return f;
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {

        // Dismissed by onNext or onError of the fetch started at the end of this method.
        showLoading();
        handleIntent();

        // Read before initContentList because the adapter is built with this login.
        mUserLogin = mSesson.getUserLogin();

        initContentList();

        intiRefreshLayout();

        getDataFromServer();
    }

    private void intiRefreshLayout() {
        videoSRL.setEnableOverScrollDrag(false);
        videoSRL.setEnableScrollContentWhenLoaded(true);  // 是否在加载完成时滚动列表显示新的内容
        videoSRL.setEnableScrollContentWhenRefreshed(false);

        // Pulling past the end asks for the next page; if page 3 fails, onError sets page back to
        // 2, so the next pull asks for 3 again.
        videoSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void initContentList() {

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);

        // Adapter starts without data; items arrive through setDatas in onNext.
        recommandCateAdapter = new RecommandCateAdapter(getContext(), R.layout.item_main_cate, null, mUserLogin);
        cateListView.setAdapter(recommandCateAdapter);
        // The two spacing values, 0 dp and 5 dp, are converted to pixels for the screen density.
        cateListView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 0),DensityUtil.dip2px(getContext(), 5)));
        // With GAP_HANDLING_NONE the layout does not move items between columns to fill gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ((DefaultItemAnimator) cateListView.getItemAnimator()).
                setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) cateListView.getItemAnimator()).
                setSupportsChangeAnimations(false);
        // With change animations off and a zero change duration, items rebound after setDatas
        // redraw in place.
        cateListView.getItemAnimator().setChangeDuration(0);
        cateListView.setLayoutManager(layoutManager);
        cateListView.setAdapter(recommandCateAdapter);
        // The session receives the adapter's full list, the tapped position and the page reached,
        // so the detail screen can show the same items and go on paging from there.
        recommandCateAdapter.setOnItemClickListener((parent, itemView, holder, position, data) -> {
            if (mSesson == null) {
                mSesson = Session.getSession();
            }
            mSesson.setClickMovieListData(recommandCateAdapter.getDatas());
            mSesson.setClickLitPos(position);
            mSesson.setLoadMorePage(page);
            VideoDetailActivity.startVideoDetailActivity(getContext());
        });
        // The adapter supplies a movie id and a method code, which are sent as "mov_id" and
        // "method".
        recommandCateAdapter.setOnDeleteListener(new RecommandCateAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int movId, int method) {
                Map map = new HashMap();
                map.put("mov_id", movId);
                map.put("method", method);
                ApiClient.getApi().dianzan(map)
                        .subscribe(response -> {
                            int code = response.getCode();
                            String msg = response.getMsg();
                            // The server's message is shown whatever the response code is.
                            ToastUtil.showToast(getActivity(), msg.toString());
                        }, throwable -> {
                            // Any request error shows one fixed message.
                            ShowMessage.showToast(getActivity(), "绑定失败");
                        });
            }
        });
    }

    private void handleIntent() {
        Bundle argument = getArguments();
        if (argument != null) {
            movieCate = (MovieCate) argument.getSerializable("cate");
        }
    }

    private void getDataFromServer() {
        int type = movieCate.getId();

        Map map = new HashMap();
        map.put("type", type);
        map.put("page", page);
        // ApiClient::map turns the response into the item list before it reaches the subscriber.
        ApiClient.getApi().movList(map)
                .map(ApiClient::map).subscribe(new Subscriber<List<MovieListBean>>() {
            @Override
            public void onCompleted() {
                // Ends the load-more indicator.
                SmartRefreshLayoutUtils.onLoad(videoSRL);
            }

            @Override
            public void onError(Throwable e) {
                // Page 1 stays at 1; a later page rolls back so the same page is requested again.
                if (page > 1) {
                    page--;
                }
                SmartRefreshLayoutUtils.onLoad(videoSRL);
                dismissLoading();
            }

            @Override
            public void onNext(List<MovieListBean> articleCateBeanList) {
                Log.e("hbcaz", "onNext: "+(articleCateBeanList == null ? 0 : articleCateBeanList.size()));
                // A page-1 response replaces the list; later pages append to it.
                if (page == 1) {
                    movieListBeanList.clear();
                }
                boolean isLoadMore = false;
                if (articleCateBeanList!=null&&articleCateBeanList.size()>0) {
                        movieListBeanList.addAll(articleCateBeanList);
                }

                recommandCateAdapter.setDatas(movieListBeanList);
                // A null or empty page turns load-more off; any non-empty page keeps it on, e.g.
                // page 4 with 0 items stops further pulls.
                isLoadMore = (articleCateBeanList != null && articleCateBeanList.size() > 0);
                videoSRL.setEnableLoadMore(isLoadMore);

                dismissLoading();
            }

        });
    }

    /**
     * Same layout resource as RecommandCateFragment1.
     */
    @Override
    public int getLayoutId() {

        return R.layout.fragment_main_cate;
    }
}
