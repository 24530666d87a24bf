/*
 * Shows a paged list of posts of the kind given by the "flag" argument, fetched from myArticle and
 * kept in mHotTalkInfos, with a like toggle on each row. initData fetches whatever page holds:
 * load-more raises page first, while onResume and a successful like fetch the current page again.
 * page, loadedPage, pageStart and isResh together decide whether a response replaces rows, appends
 * them or steps the page back. A like flips the row at once, sends addHotLike, undoes the flip if
 * the call errors, and reloads the page when the server answers code 0.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.HotTalkInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.adapter.HotTalkAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.ProCommentBottomDialog;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 帖子页面
 */

public class PostFragment extends BaseFragment implements ProCommentBottomDialog.OnCommentSuccessListener {

    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;//刷新
    @BindView(R.id.rv)
    RecyclerView rv;
    private HotTalkAdapter adapter;
    /**
     * Rows of every loaded page in order. It is the list handed to the adapter, and the like error
     * path searches it by id to undo a toggle.
     */
    private List<HotTalkInfo> mHotTalkInfos = new ArrayList<>();
    private int page = 1;//页数
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * Read from the "flag" argument. It is sent as "type" in each request and stamped onto every
     * row with setFig. It stays 1 when there are no arguments, and becomes 0 when arguments exist
     * without "flag", because Bundle.getInt defaults to 0.
     */
    private int mFlag = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set to false when a load-more page comes back empty. The next resume or successful like
     * first steps page back one, so the reload fetches the last page that had rows instead of the
     * empty one again.
     */
    private boolean isResh = true;
    /**
     * Page whose rows were last appended, and the list index where those rows start.
     */
    private int loadedPage = 0;
    private int pageStart = 0;

    @Override
    public void onResume() {
        super.onResume();
        if (!isResh) { //加载更多没有取到数据时，页码回退一页
            page--;
            isResh = true;
        }
        // Runs on every resume, so the current page is fetched again; the pageStart logic in
        // onNext replaces that page's rows rather than appending a copy.
        initData();
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // Hidden again by dismissLoading in onNext or by cancelLoading in onError.
        showLoading();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFlag = arguments.getInt("flag");
        }

        adapter = new HotTalkAdapter(getActivity(), R.layout.item_linear, null, null);
        rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new SpacesItemDecoration(0, 30));

        //帖子点赞
        adapter.setSetOnclide(new HotTalkAdapter.setOnclide() {
            @Override
            public void setOnItemClick(int position) {

            }

            @Override
            public void setOncleSnup(HotTalkInfo info) {
                // Only a logged-in user can like; anyone else is sent to the login screen and the
                // row is left untouched.
                if (mSesson.getUserLogin() != null) {
                    int like_total = info.getLike_total();
                    if (info.getIs_like() == 0) {
                        info.setIs_like(1);
                        like_total = like_total + 1;
                    } else {
                        info.setIs_like(0);
                        like_total = like_total - 1;
                    }
                    // The row changes before the server answers, for example from 0 liked and 5
                    // total to 1 liked and 6 total.
                    info.setLike_total(like_total);
                    // Sends the new is_like state; getData undoes the change on a network error.
                    getData("" + info.getId(), info.getIs_like());
                } else {
                    LoginActivity.startLoginActivity(getActivity());
                }
            }

            @Override
            public void setOncle(int position) {

            }

            @Override
            public void setOncle1(int position) {

            }
        });

        rv.setAdapter(adapter);
        initData();
        initRefreshLayout();

    }

    private void initRefreshLayout() {
        mallSRL.setEnableOverScrollDrag(false);
        mallSRL.setEnableScrollContentWhenLoaded(true);

        mallSRL.setEnableScrollContentWhenRefreshed(false);
        // page is raised before the request. onError steps it back if that page never loaded, and
        // an empty result sets isResh so a later reload steps it back.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initData();
        });
    }

    /**
     * 获取数据
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", mFlag);
        params.put("page", page);
        ApiClient.getApi().myArticle(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<HotTalkInfo>>() {
                    @Override
                    public void onCompleted() {
                        // Ends the load-more animation after a successful call.
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the loading view is cancelled, the load state is finished and a
                        // page that was never loaded is stepped back.
                        cancelLoading();
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        // Example: with loadedPage 2, a failed load of page 3 brings page back to
                        // 2, but a failed reload of page 2 leaves it at 2.
                        if (page > 1 && page > loadedPage) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(List<HotTalkInfo> s) {
                        // Page 1 starts the list over, so a reload of the first page never stacks
                        // duplicate rows.
                        if (page == 1) {
                            mHotTalkInfos.clear();
                        }
                        if (s != null && s.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            // A page seen for the first time records where its rows begin; a
                            // repeat fetch of the same page keeps the old start. Example: pages of
                            // 10 rows give pageStart 10 and loadedPage 2 after page 2.
                            if (page != loadedPage) {
                                pageStart = mHotTalkInfos.size();
                                loadedPage = page;
                            }
                            // Drops the rows this page added last time. In the example, a reload
                            // of page 2 clears indices 10 to 19 before appending, so the size
                            // stays 20.
                            mHotTalkInfos.subList(pageStart, mHotTalkInfos.size()).clear();
                            mHotTalkInfos.addAll(s);
                            // Every row, old and new, is stamped with mFlag, not just the rows
                            // that just arrived.
                            for (int i = 0; i < mHotTalkInfos.size(); i++) {
                                mHotTalkInfos.get(i).setFig(mFlag);
                            }
                            adapter.setDatas(mHotTalkInfos);
                        } else {
                            // An empty first page clears the adapter and shows the empty view; an
                            // empty later page keeps the shown rows and only flags isResh.
                            if (page == 1) {
                                adapter.setDatas(null);
                                emptyRl.setVisibility(View.VISIBLE);
                            } else {
                                isResh = false;
                            }
                        }
                        // Load-more stays enabled only while the last response had rows.
                        mallSRL.setEnableLoadMore(s != null && s.size() > 0);
                        dismissLoading();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_post;
    }

    /**
     * flag is stored under "flag", which initViews reads back.
     */
    public static PostFragment newInstance(int flag) {
        PostFragment fragment = new PostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({})
    public void OnClick(View v) {
        switch (v.getId()
                ) {

        }
    }


    /**
     * 点赞
     */
    private void getData(String id, int type) {
        // id is the post id as text, "type" is always 1, and "status" carries the new is_like
        // value, 1 to like and 0 to unlike.
        HashMap<String, Object> s = new HashMap();
        s.put("id", id);
        s.put("type", 1);
        s.put("status", type);
        ApiClient.getApi().addHotLike(s).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Undoes the optimistic toggle on every row with this id. Example: a failed like
                // (type 1) sets is_like back to 0 and lowers like_total by one.
                for (HotTalkInfo info : mHotTalkInfos) {
                    if (id.equals("" + info.getId())) {
                        info.setIs_like(type == 1 ? 0 : 1);
                        info.setLike_total(info.getLike_total() + (type == 1 ? -1 : 1));
                    }
                }
                adapter.setDatas(mHotTalkInfos);
            }

            @Override
            public void onNext(BaseResponse<String> s) {
                // Code 0 is treated as success: the current page is fetched again so the counts
                // come from the server, after stepping back past an empty load-more page if isResh
                // is false.
                if (s.getCode() == 0) {
                    if (!isResh) {
                        page--;
                        isResh = true;
                    }
                    initData();
                    if (type == 1) {
                        ShowMessage.showToast(mActivity, "点赞成功");
                    } else if (type == 0) {
                        ShowMessage.showToast(mActivity, "取消成功");
                    }

                } else {
                    ShowMessage.showToast(getActivity(), s.getMsg());
                }
            }
        });

    }

    @Override
    public void onCommentSuccess() {

    }
}
