/*
 * Lists the lessons of one course category from liveArticle, filtered by the cate_id given to
 * newInstance, and pages through them with load-more. cateId travels in the arguments under "id"
 * and is read back in initViews, which then fetches page 1. Each load-more raises page before
 * fetching, and a failure lowers it again. Taps open the lesson over this page with
 * replaceFragment1, so back returns to the list as it was.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.SeenHeardListAdapter1;
import com.norlabex.rabbit.utils.ConvertUtil;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * One 兔吧 course category: its articles, audio and video lessons (rab/liveArticle with cate_id),
 * paged by load-more. A tap opens the lesson over this page, as MoreClassFragment1 does.
 */
public class MoreClassFragment extends BaseFragment {
    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    private SeenHeardListAdapter1 mLessonAdapter;
    private int cateId;
    /**
     * Number of the page last requested, starting at 1. A failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Holds every page loaded so far. The adapter is given this whole list after each non-empty
     * page.
     */
    private List<LiveArticle> lessonList = new ArrayList<>();

    public static MoreClassFragment newInstance(int cateId) {
        Bundle args = new Bundle();
        args.putInt("id", cateId);
        MoreClassFragment fragment = new MoreClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_financing2;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        cateId = getArguments().getInt("id");
        mLessonAdapter = new SeenHeardListAdapter1(mActivity, R.layout.item_shop_lessonlist, null);
        financingRlv.setLayoutManager(new LinearLayoutManager(mActivity));
        financingRlv.setAdapter(mLessonAdapter);
        mLessonAdapter.setOnItemClickListener((parent, itemView, viewHolder, position, item) -> {
            LiveArticle liveArticle = (LiveArticle) item;
            // Type 1 entries with pay_status 0 and is_free not 0 open ClassDetailFragment, and
            // other type 1 entries open the web page. Every other type opens
            // ClassroomDetailsFragment, with the id converted by ConvertUtil using 0 as the
            // default.
            if (liveArticle.getType() == 1) {
                if (liveArticle.getPay_status() == 0 && liveArticle.getIs_free() != 0) {
                    replaceFragment1(ClassDetailFragment.newInstance(mActivity, liveArticle.getLive_id() + "", liveArticle.getUrl(), liveArticle.getId(), 2));
                } else {
                    replaceFragment1(SessionDetailWebviewFragment.showH5(mActivity, liveArticle.getUrl(), liveArticle.getId(), 2));
                }
            } else {
                replaceFragment1(ClassroomDetailsFragment.newInstance(mActivity, ConvertUtil.convertToInt(liveArticle.getId(), 0), 2));
            }
        });
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request so that getDataFromServer sends the next page.
            page++;
            getDataFromServer();
        });
        getDataFromServer();
    }

    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("cate_id", cateId);
        params.put("page", page);
        ApiClient.getApi().liveArticle(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<LiveArticle>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the load-more increment so the next pull asks for the same page
                        // again. For example, a failed page 3 sets page back to 2, and the next
                        // load-more requests 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(List<LiveArticle> list) {
                        // Page 1 starts a fresh list, and later pages append to it.
                        if (page == 1) {
                            lessonList.clear();
                        }
                        if (list != null && list.size() > 0) {
                            lessonList.addAll(list);
                            mLessonAdapter.setDatas(lessonList);
                        }
                        emptyRl.setVisibility(lessonList.isEmpty() ? View.VISIBLE : View.GONE);
                        // An empty or null page turns load-more off, which ends paging for this
                        // category.
                        mallSRL.setEnableLoadMore(list != null && list.size() > 0);
                    }
                });
    }
}
