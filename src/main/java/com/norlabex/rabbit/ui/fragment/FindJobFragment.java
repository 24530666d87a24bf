/*
 * Lists jobs page by page, filtered by a category picked from a horizontal strip of tags.
 * initViews builds both adapters and the load-more listener, then requests the categories (type 2)
 * and the first job page. A tag tap clears all selections, selects the tapped tag, stores its id
 * in mId, resets page to 1 and fetches again. Paging shares page and providerList the same way a
 * tap does. This fragment binds its views itself in onCreateView and releases them in
 * onDestroyView through the Unbinder it keeps.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CityBean;
import com.norlabex.rabbit.model.JobList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.JobDetailActivity;
import com.norlabex.rabbit.ui.adapter.FindJobAdapter;
import com.norlabex.rabbit.ui.adapter.TagsAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class FindJobFragment extends BaseFragment {
    private Unbinder mUnbinder;
    private FindJobAdapter mFindJobAdapter;
    private List<CityBean> mCates;
    private TagsAdapter mTagsAdapter;
    /**
     * Next page to request. Only load-more raises it; a tag tap resets it to 1, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    /**
     * Category sent as cate_id. It holds the int default 0 until a tag is tapped, so the first job
     * request asks for cate_id 0.
     */
    private int mId;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.recycleTag)
    RecyclerView recycleTag;
    @BindView(R.id.recyclelist)
    RecyclerView recyclelist;
 private  List<JobList> providerList = new ArrayList<>();

    public static FindJobFragment newInstance() {
        Bundle args = new Bundle();
        FindJobFragment fragment = new FindJobFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_job;

    }


    @Override
    public void initViews(View v, @Nullable Bundle savedInstanceState) {
        // Both adapters exist before either request starts, because the callbacks write straight
        // into them.
        initTag();
        initList();
        initRefreshLayout();
        getCityList();
        getDataFromServer();
    }

    private void initRefreshLayout() {
        // No refresh listener is set, so this layout only loads more; returning to page 1 happens
        // through a tag tap.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }
    private void getCityList() {
        HashMap map = new HashMap();
        map.put("type", 2);
        ApiClient.getApi()
                .cate(map)
                .map(ApiClient::map)
                .subscribe(mCates -> {
                    // The field needs this. because the lambda parameter has the same name. A null
                    // reply leaves the tags unchanged.
                    if (mCates == null) {
                        return;
                    }
                    this.mCates = mCates;
                    mTagsAdapter.setDatas(mCates);
                }, e -> {
                    // A failure only shows the error text as a toast, and the tag strip stays
                    // empty.
                    ShowMessage.showToast(mActivity, e.toString());
                });
    }

  private void getDataFromServer() {
        Map map = new HashMap();
        map.put("cate_id", mId);
         map.put("page", page);
        ApiClient.getApi()
                .jobList(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<JobList>>() {

                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        // A failed load-more lowers the page again, so the same page is requested
                        // next time; page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(List<JobList> jobList) {
                        if (page == 1) {
                            providerList.clear();
                        }
                        if (jobList != null && jobList.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            providerList.addAll(jobList);
                            mFindJobAdapter.setDatas(providerList);
                        } else if (page == 1) {
                            mFindJobAdapter.setDatas(null);
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                        // Load-more stays on only while the last reply held jobs.
                        mallSRL.setEnableLoadMore(jobList != null && jobList.size() > 0);
                    }
                });
    }
    private void initTag() {
        mTagsAdapter = new TagsAdapter(mActivity, R.layout.item_tags, null);
        recycleTag.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recycleTag.setAdapter(mTagsAdapter);
        mTagsAdapter.setOnItemClickListener((view, view1, holder, position, item) -> {

                    // Every tag is cleared before the toggle, so the tapped tag always ends up
                    // selected and it is the only selected one.
                    initCateStatus();
                    CityBean cateBean = (CityBean) item;
                    cateBean.setSelected(!cateBean.isSelected());
                    mTagsAdapter.notifyDataSetChanged();
                    // Switching category restarts paging at 1, so onNext clears the previous
                    // category's jobs before adding the new ones.
                    mId = cateBean.getId();
                    page = 1;
                    getDataFromServer();

                }
        );
    }


    private void initCateStatus() {
        for (CityBean bean : mCates) {
            bean.setSelected(false);
        }
    }

    private void initList() {
        mFindJobAdapter = new FindJobAdapter(mActivity, R.layout.item_find_job, null);
        recyclelist.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclelist.setAdapter(mFindJobAdapter);
        mFindJobAdapter.setOnItemClickListener((view, view1, holder, position, item) -> {
            JobList jobList = (JobList) item;
            JobDetailActivity.startJobDetailActivity(mActivity,jobList.getId());

        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can null the bound view fields after
        // super.onDestroyView has run.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
