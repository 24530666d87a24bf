/*
 * Pages through one movie category like the grid fragment, but shows a single vertical list, adds
 * an empty-state view and uses the session's "1" fields and VideoDetailActivity1. initViews reads
 * the category, takes the login, builds the list and adapter, wires load-more and fetches page 1,
 * with no loading indicator. Results accumulate in movieListBeanList, which is cleared when page 1
 * returns. emptyRl appears when page 1 comes back empty or fails with nothing listed, and hides
 * once a page brings items. The adapter's delete callback posts the movie id and method to movLike
 * and shows the reply message.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MovieCate;
import com.norlabex.rabbit.model.MovieListBean;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.VideoDetailActivity1;
import com.norlabex.rabbit.ui.adapter.RecommandCateAdapter1;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class RecommandCateFragment1 extends BaseFragment {

    @BindView(R.id.videoSRL)
    SmartRefreshLayout videoSRL;
    @BindView(R.id.cateRlv)
    RecyclerView cateListView;
    /**
     * Empty-state view, shown or hidden only by the fetch callbacks.
     */
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;


    private MovieCate movieCate;
    private RecommandCateAdapter1 recommandCateAdapter;

    private List<MovieListBean> movieListBeanList = new ArrayList<>();

    /**
     * Page of the latest request; raised by load-more and lowered by onError for pages above 1.
     */
    private int page = 1;
    private UserLogin mUserLogin;

    /**
     * Stores the category under "cate", where handleIntent reads it back.
     */
    public static RecommandCateFragment1 newInstance(MovieCate cate) {

        RecommandCateFragment1 f = new RecommandCateFragment1();
        Bundle argument = new Bundle();
        argument.putSerializable("cate", cate);

        f.setArguments(argument);

        return f;
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {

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

        // Each pull asks for the next page; a failure rolls page back so the same page is retried.
        videoSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void initContentList() {

        //对于一般列表，这里可以使用LinearLayoutManager
        cateListView.setLayoutManager(
                new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        // Adapter starts without data; items arrive through setDatas in onNext.
        recommandCateAdapter = new RecommandCateAdapter1(getContext(), R.layout.item_allvideos_cate1, null, mUserLogin);
        cateListView.setAdapter(recommandCateAdapter);

        // The list, position and page are stored in the session's "1" fields, which are kept apart
        // from those of the grid fragment, before VideoDetailActivity1 opens.
        recommandCateAdapter.setOnItemClickListener((parent, itemView, holder, position, data) -> {
            if (mSesson == null) {
                mSesson = Session.getSession();
            }
            mSesson.setClickMovieListData1(recommandCateAdapter.getDatas());
            mSesson.setClickLitPos1(position);
            mSesson.setLoadMorePage1(page);

            VideoDetailActivity1.startVideoDetailActivity(getContext());
        });

        recommandCateAdapter.setOnDeleteListener(new RecommandCateAdapter1.OnDeleteListener() {
            @Override
            public void onDelete(int movId, int method) {
                // The adapter's movie id and method code are sent as "mov_id" and "method".
                Map<String, Object> map = new HashMap<>();
                map.put("mov_id", movId);
                map.put("method", method);
                ApiClient.getApi().movLike(map)
                        .subscribe(new Subscriber<BaseResponse<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(BaseResponse<String> response) {
                                int code = response.getCode();
                                String msg = response.getMsg();
                                // Code 0 shows the message through ToastUtil; any other code shows
                                // it through ShowMessage.
                                if (code == 0) {
                                    ToastUtil.showToast(getActivity(), msg.toString());
                                } else {
                                    ShowMessage.showToast(getContext(), msg);
                                }
                            }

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
        // Request keyed by the category id as "type" and the current page as "page".
        int type = movieCate.getId();

        Map map = new HashMap();
        map.put("type", type);
        map.put("page", page);
        ApiClient.getApi().movList(map)
                .map(ApiClient::map).subscribe(new Subscriber<List<MovieListBean>>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(videoSRL);
            }

            @Override
            public void onError(Throwable e) {
                // A later page rolls back by one; on page 1 the empty view appears only if no
                // items are listed yet.
                if (page > 1) {
                    page--;
                } else if (movieListBeanList.isEmpty()) {
                    emptyRl.setVisibility(View.VISIBLE);
                }
                SmartRefreshLayoutUtils.onLoad(videoSRL);
            }

            @Override
            public void onNext(List<MovieListBean> articleCateBeanList) {
                // A page-1 response replaces the list; later pages append to it.
                if (page == 1) {
                    movieListBeanList.clear();
                }
                boolean isLoadMore = false;

                // The adapter is refreshed only when the page brought items; an empty later page
                // leaves the list and the empty view as they were.
                if (null != articleCateBeanList && articleCateBeanList.size() > 0) {
                    movieListBeanList.addAll(articleCateBeanList);
                    recommandCateAdapter.setDatas(movieListBeanList);
                    isLoadMore = true;
                    emptyRl.setVisibility(View.GONE);
                } else {
                    // Only an empty first page shows the empty view.
                    if (page == 1) {
                        emptyRl.setVisibility(View.VISIBLE);
                    }
                }
                // False after a null or empty page, so pulling stops; e.g. page 5 with 0 items
                // ends paging.
                videoSRL.setEnableLoadMore(isLoadMore);

            }

        });
    }

    /**
     * Same layout resource as RecommandCateFragment.
     */
    @Override
    public int getLayoutId() {

        return R.layout.fragment_main_cate;
    }
}
