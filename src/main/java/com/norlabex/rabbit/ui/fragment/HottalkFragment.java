/*
 * Shows a paged feed of HotTalkInfo posts that can be filtered by category, with a row of category
 * tags above it and actions to delete, share and like posts or open the publish screen. initViews
 * reads the logged-in uid, or "0" when no one is logged in. It then sets up the tag row and the
 * feed, requests page 1 for category 0 and the tag list, and wires pull-to-refresh and load-more.
 * The shared page and mId fields decide what initData fetches. Refresh, tag taps, deletes and
 * shares set page to 1, so onNext replaces mHotTalkInfos instead of adding to it.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CityBean;
import com.norlabex.rabbit.model.CollectBean;
import com.norlabex.rabbit.model.HotTalkInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.PublishTieActivity;
import com.norlabex.rabbit.ui.adapter.HotTalkAdapter;
import com.norlabex.rabbit.ui.adapter.TagsAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.ProCommentBottomDialog;
import com.norlabex.rabbit.views.ToastUtils;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class HottalkFragment extends BaseFragment implements ProCommentBottomDialog.OnCommentSuccessListener {


	@BindView(R.id.mallSRL)
	SmartRefreshLayout mallSRL;
	@BindView(R.id.emptyRl)
	RelativeLayout emptyRl;
	@BindView(R.id.recycleTag)
	RecyclerView recycleTag;
	@BindView(R.id.rv)
	RecyclerView rv;
	private HotTalkAdapter adapter;
	private TagsAdapter mTagsAdapter;
	private List<HotTalkInfo> mHotTalkInfos = new ArrayList<>();
	private List<CityBean> mCates;

	private int mId = 0;
	private int page = 1;

	private int itemSelectPosition = 0;
	private String uid = "";

	@Override
	public void initViews(View view, @Nullable Bundle savedInstanceState) {
		showLoading();
		// Registration is paired with unregister in onDestroy. While registered, setSyncData
		// receives HotTalkInfo events on the main thread.
		EventBus.getDefault().register(this);
		// uid is passed into the adapter's constructor, so it must be set before
		// initHottalkListAdpter runs.
		if (mSesson.getUserLogin() != null) {
		    uid = mSesson.getUserLogin().getUid();
        } else {
            uid = "0";
        }
        // initTag must create mTagsAdapter before getCityList delivers tags to it, and the feed
        // adapter must exist before initData's onNext calls setDatas.
        initTag();
		initHottalkListAdpter();
		initData();
		getCityList();
		initRefreshLayout();
	}


	private void initHottalkListAdpter() {
		// The adapter starts with no data; initData supplies mHotTalkInfos through setDatas.
		adapter = new HotTalkAdapter(getActivity(), R.layout.item_linear, null, uid);
		rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		rv.addItemDecoration(new SpacesItemDecoration(0, 20));
		rv.setAdapter(adapter);
		adapter.setSetOnclide(new HotTalkAdapter.setOnclide() {
			@Override
			public void setOncle(int position) {
                // Deleting needs a login; without one the login screen opens and no request is
                // sent. The int the adapter passes in is sent as the id string.
                if (mSesson.getUserLogin() != null) {
                    Mypostdeleted("" + position);
                } else {
                    LoginActivity.startLoginActivity(getContext());
                }
			}

			@Override
			public void setOncle1(int position) {
				Share("" + position);
			}

			@Override
			public void setOncleSnup(HotTalkInfo hotTalkInfo) {
				// Sends the post id and its current is_like value to the like endpoint; the list
				// itself is not changed here.
				getData(hotTalkInfo.getId() + "",hotTalkInfo.getIs_like());
			}

			@Override
			public void setOnItemClick(int position) {
				// Remembered so that setSyncData knows which row an incoming like update belongs
				// to.
				itemSelectPosition = position;
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void setSyncData(HotTalkInfo hotTalkInfo) {
		// Copies only like_total and is_like onto the remembered row, then redraws just that row.
		mHotTalkInfos.get(itemSelectPosition).setLike_total(hotTalkInfo.getLike_total());
		mHotTalkInfos.get(itemSelectPosition).setIs_like(hotTalkInfo.getIs_like());

		adapter.notifyItemChanged(itemSelectPosition);
	}

	private void initRefreshLayout() {
		mallSRL.setOnRefreshListener(refreshlayout -> {
			// Refresh starts again at page 1, so onNext clears the list before adding the results.
			page = 1;
			initData();
		});
		mallSRL.setOnLoadMoreListener(refreshlayout -> {
			// Load-more raises page before the request; onError lowers it again if the request
			// fails.
			++page;
			initData();
		});
	}

	private void initTag() {
		mTagsAdapter = new TagsAdapter(mActivity, R.layout.item_tags, null);
		recycleTag.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
		recycleTag.setAdapter(mTagsAdapter);
		mTagsAdapter.setOnItemClickListener((view, itemView, holder, position, item) -> {

			// Every tag is cleared first, so the toggle always selects the tapped tag and exactly
			// one tag ends up selected. mCates is the same list that getCityList gave to the
			// adapter.
			initCateStatus();
			CityBean bean = (CityBean) item;
			bean.setSelected(!bean.isSelected());
			mTagsAdapter.notifyDataSetChanged();

			// Switching category starts paging again, so page 1 of the new category replaces the
			// old rows.
			mId = bean.getId();
			page = 1;
			initData();
		});
	}

	private void initCateStatus() {
		for (CityBean cate : mCates) {
			cate.setSelected(false);
		}
	}

	private void getCityList() {


		HashMap<String, Object> map = new HashMap<>();
		// Requests categories with type 1. A non-null result goes to mCates, which initCateStatus
		// uses, and to the tag adapter; errors are shown as a toast. The lambda parameter hides
		// the field, so the field is written as this.mCates.
		map.put("type",1);

		ApiClient.getApi()
				.cate(map)
				.map(ApiClient::map)
				.subscribe(mCates -> {
					if (mCates != null) {
						this.mCates = mCates;
						mTagsAdapter.setDatas(mCates);
					}

				}, error -> ShowMessage.showToast(mActivity, error.toString()));
	}


	private void initData() {


		Map<String, Object> map = new HashMap<>();
		// mId stays 0 until a tag is tapped.
		map.put("cate_id", mId);
		map.put("page", page);
		ApiClient.getApi()
				.list(map)
				.map(ApiClient::map)
				.subscribe(new Subscriber<List<HotTalkInfo>>() {
					@Override
					public void onCompleted() {
						SmartRefreshLayoutUtils.onLoad(mallSRL);
					}

					@Override
					public void onError(Throwable e) {
						// On failure the loading indicator is cancelled, the refresh layout stops,
						// page is lowered if above 1, and the error is shown.
						cancelLoading();
						SmartRefreshLayoutUtils.onLoad(mallSRL);
						if (page > 1) {
							--page;
						}
						ShowMessage.showToast(mActivity, e.toString());
					}

					@Override
					public void onNext(List<HotTalkInfo> hotTalkInfos) {

						// Example: after a refresh, page is 1 and the old rows are cleared; on
						// page 2 the new rows are added to the same list the adapter holds.
						if (page == 1) {
							mHotTalkInfos.clear();
						}
						if (hotTalkInfos != null && hotTalkInfos.size() > 0) {
							mHotTalkInfos.addAll(hotTalkInfos);
							adapter.setDatas(mHotTalkInfos);
							emptyRl.setVisibility(View.GONE);

						} else {
							// An empty or null first page empties the adapter and shows the empty
							// view. An empty later page keeps the rows already shown.
							if (page == 1) {
								adapter.setDatas(null);
								emptyRl.setVisibility(View.VISIBLE);
							}
						}
						// Load-more stays on only while the last page returned rows.
						mallSRL.setEnableLoadMore(hotTalkInfos != null && hotTalkInfos.size() > 0 ? true : false);
						dismissLoading();
					}
				});
	}


	@Override
	public void onCommentSuccess() {

	}

	public static HottalkFragment newInstance(int flag) {
		HottalkFragment mFragment = new HottalkFragment();
		Bundle mBundle = new Bundle();
		mBundle.putInt("flag", flag);
		mFragment.setArguments(mBundle);
		return mFragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_hottaik;
	}

	@OnClick(R.id.applyProTv)
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.applyProTv:
				// Publishing needs a login; without one the login screen opens instead.
				if (mSesson.getUserLogin() != null) {
					startActivity(new Intent(getActivity(), PublishTieActivity.class));
				} else {
					LoginActivity.startLoginActivity(mActivity);
				}
				break;

		}

	}


	private void getDataFocus(int id) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Sends id as mov_u_id. Code 0 shows a fixed success toast and runs initData again with
		// the current page; any other code shows the server's message. Errors are only logged.
		map.put("mov_u_id", id);
		ApiClient.getApi()
				.colelct(map)
				.subscribe(new Subscriber<BaseResponse<CollectBean>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Log.e("Hottalk", "onError: " + e.toString());
					}

					@Override
					public void onNext(BaseResponse<CollectBean> collectBeanBaseResponse) {
						if (collectBeanBaseResponse != null) {
							if (collectBeanBaseResponse.getCode() == 0) {
								ToastUtils.showText(getActivity(), "关注成功");
								initData();
							} else {
								ToastUtils.showText(getActivity(), collectBeanBaseResponse.getMsg());
							}
						}
					}
				});
	}

	public void getData1(int id) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Works the same way as getDataFocus but calls the cancel endpoint, reads a CollectBean
		// directly, and ignores errors.
		map.put("mov_u_id", id);
		ApiClient.getApi()
				.cancelCollect(map)
				.subscribe(new Subscriber<CollectBean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(CollectBean collectBeanBaseResponse) {
						if (collectBeanBaseResponse != null) {
							if (collectBeanBaseResponse.getCode() == 0) {
								ToastUtils.showText(getActivity(), "取消成功");
								initData();
							} else {
								ToastUtils.showText(getActivity(), collectBeanBaseResponse.getMsg());
							}
						}
					}
				});
	}

	private void getData(String id,int status) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		// The response and any error are ignored, so the feed is not updated after a like.
		map.put("type", 1);
		map.put("status", status);

		ApiClient.getApi()
				.addHotLike(map)
				.subscribe(new Subscriber<BaseResponse<String>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(BaseResponse<String> response) {
					}
				});
	}


	/**
	 * 删除我的跟帖
	 */
	public void Mypostdeleted(String id) {
		// On code 0, page is reset to 1 and the feed reloads. The server's message is toasted on
		// either outcome.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		ApiClient.getApi()
				.hotDel(map)
				.subscribe(new Subscriber<BaseResponse<String>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {


					}

					@Override
					public void onNext(BaseResponse<String> stringBaseResponse) {
						if (stringBaseResponse.getCode() == 0) {
							ShowMessage.showToast(getActivity(), stringBaseResponse.getMsg());
							page = 1;
							initData();
						} else {
							ShowMessage.showToast(getActivity(), stringBaseResponse.getMsg());

						}
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering removes EventBus's reference to this fragment once it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	public void Share(String id) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Works like Mypostdeleted against the share endpoint: the message is toasted, and on code
		// 0 the feed reloads from page 1.
		map.put("id", id);
		ApiClient.getApi()
				.hotShare(map)
				.subscribe(new Subscriber<BaseResponse<String>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {


					}

					@Override
					public void onNext(BaseResponse<String> stringBaseResponse) {
						if (stringBaseResponse.getCode() == 0) {
							ShowMessage.showToast(getActivity(), stringBaseResponse.getMsg());
							page = 1;
							initData();
						} else {
							ShowMessage.showToast(getActivity(), stringBaseResponse.getMsg());

						}
					}
				});
	}


}
