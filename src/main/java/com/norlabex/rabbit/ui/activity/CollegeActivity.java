/*
 * Shows a paged list of teacherList items for the Designlist passed in the intent, fetched from
 * lvieDictionaries using that item's id and a page number. onResume and pull-to-refresh reset page
 * to 1, which makes the next response replace courseList. Load-more increments page, and that
 * response is appended to courseList. After each change the adapter is given the same courseList,
 * and load-more stays enabled only while the last page returned items. Tapping a row opens
 * ClassDetailActivity for that row's id.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Designlist;
import com.norlabex.rabbit.model.teacherList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.TeacherAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class CollegeActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.goodsListRlv)
    RecyclerView goodsListRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;


    private TeacherAdapter mTeacherAdapter;
    /**
     * The item passed by the launcher. It is null when the extra is missing, and then the request
     * uses id 0 and the title falls back to a fixed text.
     */
    private Designlist mData;
    /**
     * The 1-based page of the next request. onError rolls it back when a later page fails.
     */
    private int page = 1;
    /**
     * The single list backing the adapter. It is cleared on a page-1 response and appended to on
     * later pages.
     */
    private List<teacherList> courseList = new ArrayList<>();
    public static void startCollegeActivity(Context context, Designlist designlist) {
        Intent intent = new Intent(context, CollegeActivity.class);
        // The item is read back with getSerializableExtra in handleIntent.
        intent.putExtra("data", designlist);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_recommand_goods;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched here rather than in initViews, restarting at page 1.
        page = 1;
        getDataFromServer();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading indicator is dismissed when a fetch delivers a response or fails.
        showLoading();
        // handleIntent must run before initTitleBar, because the title is chosen from mData.
        handleIntent();
        initTitleBar();
        initCourse();
        initRefreshLayout();
    }

    private void initCourse() {
         // The adapter starts with null data, and rows appear once onNext calls setDatas.
         mTeacherAdapter = new TeacherAdapter(mContext, R.layout.item_learninglist, null);
        goodsListRlv.setAdapter(mTeacherAdapter);
        goodsListRlv.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        mTeacherAdapter.setOnItemClickListener((view, viewHolder, parent, position, data) -> {
            teacherList teacherList = (teacherList) data;
            // Only the row's id is passed, converted to a string. The other two arguments are
            // null.
            ClassDetailActivity.startClassDetailActivity(mContext, teacherList.getId() + "", null, null);

        });
    }

    private void initRefreshLayout() {
        mallSRL.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
        });
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            // Load more asks for the next page; its items are appended to courseList.
            page++;
            getDataFromServer();
        });
    }

    private void getDataFromServer() {
        HashMap<String, Object> params = new HashMap<>();
        if (mData != null) {
            params.put("id", mData.getId());

        } else {
            params.put("id", 0);

        }
        params.put("page", page);

        ApiClient.getApi().lvieDictionaries(params)
                .subscribe(new Subscriber<BaseResponse<List<teacherList>>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: load-more moves page from 2 to 3. If that request fails, page
                        // goes back to 2, so the next load-more asks for page 3 again. Page 1 is
                        // never decremented.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<List<teacherList>> response) {
                        // Clearing before adding makes a refresh replace the list rather than
                        // extend it. setDatas runs here even if the response turns out to be
                        // empty, so old rows disappear.
                        if (page == 1) {
                            courseList.clear();
                            mTeacherAdapter.setDatas(courseList);

                        }
                        if (response.getData() != null && response.getData().size() > 0) {

                            emptyRl.setVisibility(View.GONE);
                            courseList.addAll(response.getData());

                            mTeacherAdapter.setDatas(courseList);
                        } else {
                            // The empty view appears only when the first page has no items. An
                            // empty later page leaves the existing rows visible.
                            if (page == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Load-more is turned off when a page returns null or no items, and turned
                        // back on by the next non-empty response.
                        mallSRL.setEnableLoadMore(!(response.getData() == null || response.getData().size() <= 0));
                        dismissLoading();
                    }
                });
    }

    @OnClick(R.id.backIV)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }

    }

    private void initTitleBar() {
        mallSRL.setBackgroundColor(Color.parseColor("#ffffff"));
        if (mData !=null){
            titleTV.setText(mData.getTitle());

        }else {
            titleTV.setText("免费课程");

        }
    }

    private void handleIntent() {
        mData = (Designlist) getIntent().getSerializableExtra("data");
    }
}
