/*
 * Loads a list of topics from the server, shows them in a vertical list and lets the user pick at
 * most two, then returns the picks to the caller. initViews reads the preselected ids from the
 * intent extra "list", sets up the adapter and pull-to-refresh, and then makes the first request
 * with type 1 and the current page. Binding a row in the adapter marks preselected topics as
 * checked and adds them to the selection list. Tapping a row toggles its check and adds it to or
 * removes it from the selection. The "完成" button drops duplicates from the selection, returns it
 * as result code 2 and closes the screen.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CityBean;
import com.norlabex.rabbit.model.RecevierBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择话题
 */
public class ChooseTopicActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {return R.layout.activity_mine_requeirement;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @BindView(R.id.titleTV) TextView        titleTV;
    @BindView(R.id.nextTV) TextView         nextTV;
    @BindView(R.id.backIV) ImageView        backIV;
    @BindView(R.id.requirementRlv) RecyclerView contentRlv;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl) RelativeLayout emptyRl;

    /**
     * Holds the rows for every loaded page; it is cleared only when a page-1 response arrives.
     */
    private List<CityBean>     topicList = new ArrayList<>();
    private int     page = 1;
    private TopicAdapter mAdapter;
    /**
     * Holds the current selection that is sent back on "完成". It is filled both when preselected
     * rows are bound and when rows are tapped.
     */
    private List<RecevierBean> list = new ArrayList<>();
    /**
     * Holds the preselected ids that have not yet been applied to a row. It is null when the
     * intent has no "list" extra.
     */
    private List<Integer> mList;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initContent();
        initRefreshLayout();
        getDataFromServer();
    }

    private void initRefreshLayout() {
        // Resetting page to 1 makes the response replace the shown rows instead of adding to them.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
        });
    }


    /**
     * 初始化数据
     */
    private void getDataFromServer() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type",1);
        map.put("page",page);
        ApiClient.getApi().cate(map)
                .map(ApiClient::map)
                .subscribe((List<CityBean> list) -> {
                    // The refresh indicator is stopped first, so it also stops when the body is
                    // null.
                    refreshLayout.finishRefresh();
                    if (list == null) return;
                    if (page == 1) {
                        topicList.clear();
                    }
                    if (list != null && list.size() > 0) {
                        emptyRl.setVisibility(View.GONE);
                        // 本页数据加入总的数据列表
                        topicList.addAll(list);
                        mAdapter.setDatas(topicList);
                    } else {
                        // Only an empty first page clears the adapter and shows the empty view. An
                        // empty later page leaves the rows already shown.
                        if (page == 1) {
                            mAdapter.setDatas(null);
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                    }
                    // Load-more is turned on only when this page returned at least one row.
                    refreshLayout.setEnableLoadMore(list != null && list.size() > 0);
                }, throwable -> {
                   // On failure the spinner is stopped and the error text is shown as a toast. The
                   // rows already shown stay.
                   refreshLayout.finishRefresh();
                   ShowMessage.showToast(mContext,throwable.toString());
                });
    }

    /**
     * 初始化列表
     */
    private void initContent() {
        // The adapter starts with no data until setDatas is called with the first response.
        mAdapter = new TopicAdapter(mContext, R.layout.item_topic, null);
        contentRlv.setAdapter(mAdapter);
        contentRlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }


    /**
     * 初始化头部
     */
    private void initTitleBar() {
        List<Integer> preselected = (List<Integer>) getIntent().getSerializableExtra("list");
        // A copy is kept because convert removes ids from mList as it applies them, so the
        // intent's own list is left untouched.
        mList = preselected == null ? null : new ArrayList<>(preselected);
        backIV.setVisibility(View.VISIBLE);
        titleTV.setText("选择话题");
        nextTV.setVisibility(View.VISIBLE);
        nextTV.setText("完成");
        nextTV.setTextColor(Color.parseColor("#FB9240"));
        nextTV.setTextSize(14);
        nextTV.setCompoundDrawables(null,null,null,null);
    }


    @OnClick({R.id.backIV, R.id.nextTV})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.nextTV:
                // Duplicates are removed first. The selection is then placed on the launching
                // intent as "data" and returned with result code 2.
                list = removeSameIdsFromList(list);
                setResult(2,getIntent().putExtra("data",(Serializable)list));
                finish();
                break;
        }
    }

    /**
     * For each index i, the list is scanned from the end down to i+1 and every entry equal to
     * list.get(i) is removed, so the first occurrence is kept. Scanning backwards keeps the
     * indices that are still to be visited valid after a removal. For example, [A,B,A,A] with i=0
     * removes index 3 and then index 2, leaving [A,B]. The list passed in is changed in place and
     * returned. A list with zero or one element is returned unchanged.
     */
    public List<RecevierBean> removeSameIdsFromList(List<RecevierBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    public class TopicAdapter extends CommonAdapter<CityBean> {

        public TopicAdapter(Context context, int layoutId, List<CityBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CityBean cityBean, int i) {
            // A row with id 0 hides its title, check and views. The else branch shows them again
            // because a holder may be reused from a hidden row.
            if (cityBean.getId() == 0){
                holder.getView(R.id.title).setVisibility(View.GONE);
                holder.getView(R.id.check).setVisibility(View.GONE);
                holder.getView(R.id.views).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.title).setVisibility(View.VISIBLE);
                holder.getView(R.id.check).setVisibility(View.VISIBLE);
                holder.getView(R.id.views).setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.title,"#" + cityBean.getName());

            // convert runs each time a row is bound, so each preselected id is applied once and
            // then dropped from mList.
            if (mList != null && mList.size() != 0){
                for (int j = 0; j < mList.size(); j++) {
                    // After a removal, j-- makes up for the elements shifting left, so the next id
                    // is not skipped.
                    if (mList.get(j) == cityBean.getId()){
                        cityBean.setCheck(true);
                        RecevierBean mRecevierBean = new RecevierBean(null,cityBean.getName(),cityBean.getId());
                        list.add(mRecevierBean);
                        mList.remove(j);
                        j--;
                    }
                }
            }



            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once two topics are selected, including preselected ones, an unchecked row
                    // is refused, but a checked row can still be unchecked.
                    if (list.size() >= 2 && !cityBean.isCheck()){
                        ShowMessage.showToast(mContext,"您最多可选择两个话题");
                        return;
                    }
                    if (!cityBean.isCheck()){
                        // The checked state is stored on the CityBean, so a reused holder redraws
                        // it correctly.
                        cityBean.setCheck(true);
                        holder.getView(R.id.check).setBackgroundResource(R.mipmap.select);
                        RecevierBean mRecevierBean = new RecevierBean(null,cityBean.getName(),cityBean.getId());
                        list.add(mRecevierBean);
                    }else {
                        cityBean.setCheck(false);
                        holder.getView(R.id.check).setBackgroundResource(R.mipmap.icon_unchecked);
                        // RecevierBean has no equals, so the entry is found by its id.
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getId() == cityBean.getId()) {
                                list.remove(j);
                                break;
                            }
                        }
                    }

                }
            });

            // The icon is set from the flag on every bind because the holder may last have shown a
            // different row.
            if (cityBean.isCheck()) {
                holder.getView(R.id.check).setBackgroundResource(R.mipmap.select);
            } else {
                holder.getView(R.id.check).setBackgroundResource(R.mipmap.icon_unchecked);
            }
        }
    }
}
