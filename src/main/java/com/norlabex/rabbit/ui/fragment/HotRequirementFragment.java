/*
 * Shows a paged list of requirements for one category, whose id comes from the fragment arguments,
 * and loads more pages as the user pulls up. initViews reads the id, sets up the list, adapter and
 * load-more listener, then requests page 1. Each load-more raises pageCount before calling
 * getDataFromServe. The subscriber appends results to requirementList, which the adapter shares,
 * or undoes the raise on error. Tapping a row opens the detail screen for that Requirement.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.DemandDetailActivity;
import com.norlabex.rabbit.ui.adapter.HotRequListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class HotRequirementFragment extends BaseFragment {

	//////////////////////////
	//////静态方法
	//////////////////////////
	public static HotRequirementFragment newInstance(int id) {
		// The id is stored under the key "id" so that handIntent can read it back from
		// getArguments.
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		HotRequirementFragment f = new HotRequirementFragment();
		f.setArguments(bundle);
		return f;
	}

	//////////////////////////
	////精选列表
	//////////////////////////
	@BindView(R.id.hotReqRlv)
	RecyclerView hotReqRlv;
	@BindView(R.id.hotSRl)
	SmartRefreshLayout hotSRl;

	private HotRequListAdapter hotRequListAdapter;
	private List<Requirement> requirementList = new ArrayList<>();
	private int pageCount = 1;
	private int id;

	@Override
	public void initViews(View view, @Nullable Bundle savedInstanceState) {
		// The order matters: id must be read before the first request sends it as cate_id, and the
		// adapter must exist before onNext calls setDatas.
		handIntent();
		initHotReqList();
		getDataFromServe();
	}

	/**
	 * 处理传递过来的数据
	 */
	private void handIntent() {
		id = getArguments().getInt("id");
	}

	private void initHotReqList() {
		hotRequListAdapter = new HotRequListAdapter(getContext(), R.layout.item_hot_requirement, requirementList,null);
		hotReqRlv.setLayoutManager(new LinearLayoutManager(getContext()));
		hotReqRlv.setAdapter(hotRequListAdapter);
		hotSRl.setOnLoadMoreListener(refreshLayout -> {
			// pageCount is raised before the request is sent, and onError lowers it again so a
			// failed page is asked for again on the next pull.
			pageCount++;
			getDataFromServe();
		});
		hotRequListAdapter.setOnItemClickListener((view, itemView, holder, position, item) -> {
					Requirement requirement = (Requirement) item;
					DemandDetailActivity.startDemandDetailActivity(getContext(), requirement);
				}
		);
	}

	/**
	 * 从服务器获取数据
	 */
	private void getDataFromServe() {
		Map<String,Object> map = new HashMap<>();
		map.put("cate_id",id);
		map.put("page",pageCount);
		ApiClient.getApi()
				.demands(map)
				.map(ApiClient::map)
				.subscribe(new Subscriber<List<Requirement>>() {
					@Override
					public void onCompleted() {
						SmartRefreshLayoutUtils.onLoad(hotSRl);
					}

					@Override
					public void onError(Throwable e) {
						// Example: if page 3 fails, pageCount goes back to 2 and the next pull
						// asks for page 3 again; page 1 is never lowered.
						if (pageCount > 1) {
							pageCount--;
						}
						SmartRefreshLayoutUtils.onLoad(hotSRl);
					}

					@Override
					public void onNext(List<Requirement> requirements) {
						// Page 1 replaces the list instead of adding to it, so the first load
						// never shows stale rows.
						if (pageCount == 1) {
							requirementList.clear();
						}
						if (requirements != null) {
							requirementList.addAll(requirements);
							hotRequListAdapter.setDatas(requirementList);
							// An empty page turns load-more off. A null result leaves load-more on
							// and keeps the rows already shown.
							hotSRl.setEnableLoadMore(requirements.size() > 0 ? true : false);
						} else {
							hotSRl.setEnableLoadMore(true);
						}
					}
				});
	}


	@Override
	public int getLayoutId() {
		return R.layout.fragment_hot_requirement;
	}
}
