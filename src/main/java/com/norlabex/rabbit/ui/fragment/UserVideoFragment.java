/*
 * Shows a user's videos in a three-column grid, either the user's own works or the liked videos,
 * chosen by the type argument. newInstantce stores uid and type as arguments. initViews reads
 * them, wires load-more and the grid, and then requests page 1 from movOwner. Each response can
 * carry both lists; handleVideoList picks the one that matches type, appends it to videoList
 * (cleared on page 1) and hands the list to the adapter while toggling the empty view and
 * load-more. For TYPE_OWNER a long press offers deletion, and a delete response whose code is not
 * 1 reloads from page 1.
 */
package com.norlabex.rabbit.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.UserVideo;
import com.norlabex.rabbit.model.UserVideoInfo;
import com.norlabex.rabbit.model.UserVideoList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.VideoDetailActivity;
import com.norlabex.rabbit.ui.adapter.UserVideoListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.jianke.ui.widget.recyclerview.listener.OnItemLongClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class UserVideoFragment extends BaseFragment {


    /**
     * 用户类型--->是是用户本人的话视频列表有长按事件，可删除
     */
    public static final int TYPE_OWNER = 1;

    /**
     * Selects like_list from the response; with this type no long-press listener is set.
     */
    public static final int TYPE_LIKE = 2;

    /**
     * Read from the arguments in handleIntent; uid is sent with every list request, and type picks
     * which list is shown.
     */
    private int uid;
    private int type;

    @BindView(R.id.cateRlv)
    RecyclerView cateRlv;

    @BindView(R.id.videoSRL)
    SmartRefreshLayout videoSRL;

    private UserVideoListAdapter userVideoListAdapter;

    /**
     * Videos gathered across all loaded pages; the adapter receives this same list after each
     * response.
     */
    private List<UserVideo> videoList = new ArrayList<>();

    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    /**
     * One-based page number. Only load-more raises it, a failure steps it back, and a delete
     * reload resets it to 1.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_video;
    }

    /**
     * Stores uid and type in the arguments Bundle, which setArguments keeps when the fragment is
     * recreated; handleIntent reads them back.
     */
    public static UserVideoFragment newInstantce(int uid, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        bundle.putInt("type", type);
        UserVideoFragment userVideoFragment = new UserVideoFragment();
        userVideoFragment.setArguments(bundle);
        return userVideoFragment;
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        // Runs first because initVideoList checks type to decide on the long press, and
        // getDataFromServer sends uid.
        handleIntent();
        initRefershLayout();
        initVideoList();
        getDataFromServer();

    }

    /**
     * Sends uid and page, with ApiClient::map turning the response into a UserVideoInfo. No
     * Subscription is kept, so each call runs on its own.
     */
    private void getDataFromServer() {
        Map<String,Object> params = new HashMap<>();
        params.put("uid",uid);
        params.put("page",page);

        ApiClient
                .getApi().movOwner(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<UserVideoInfo>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(videoSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page is stepped back, but never below 1, so the next load-more
                        // asks for the same page again.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(videoSRL);
                        ShowMessage.showToast(getContext(), "加载失败");
                    }

                    @Override
                    public void onNext(UserVideoInfo userVideoInfo) {
                        // A null result changes nothing; onCompleted still ends the loading state.
                        if (userVideoInfo != null) {
                            handleVideoList(userVideoInfo);
                        }
                    }
                });
    }

    /**
     * For example, if page 1 returns 12 works, the list is cleared, the 12 are added and load-more
     * stays on. If page 2 is then empty, load-more turns off and the empty view stays hidden
     * because 12 rows remain.
     */
    private void handleVideoList(UserVideoInfo userVideoInfo) {
        if (page == 1) {
            videoList.clear();
        }
        List<UserVideo> tempVideoList = null;
        // Any type other than the two constants leaves videoList as it was after the page-1 clear,
        // and the adapter still receives it.
        switch (type) {
            case TYPE_OWNER:
                UserVideoList worksList = userVideoInfo.getWorks_list();
                if (worksList != null) {
                    tempVideoList = worksList.getList();
                    if (tempVideoList != null && tempVideoList.size() > 0) {
                        emptyRl.setVisibility(View.GONE);
                        videoList.addAll(tempVideoList);
                        videoSRL.setEnableLoadMore(tempVideoList != null && tempVideoList.size() > 0);
                    } else {
                        videoSRL.setEnableLoadMore(false);
                        // The empty view appears only if nothing has been gathered, so an empty
                        // later page does not hide the rows already loaded.
                        emptyRl.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } else {
                    videoSRL.setEnableLoadMore(false);
                    // When works_list itself is missing, the empty view is shown even if earlier
                    // pages loaded rows.
                    emptyRl.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_LIKE:
                UserVideoList likeList = userVideoInfo.getLike_list();
                if (likeList != null) {
                    tempVideoList = likeList.getList();
                    if (tempVideoList != null && tempVideoList.size() > 0) {
                        emptyRl.setVisibility(View.GONE);
                        videoList.addAll(tempVideoList);
                        videoSRL.setEnableLoadMore(tempVideoList != null && tempVideoList.size() > 0);
                    } else {
                        videoSRL.setEnableLoadMore(false);
                        emptyRl.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } else {
                    emptyRl.setVisibility(View.VISIBLE);
                    videoSRL.setEnableLoadMore(false);
                }
                break;
        }
        // Called after every response, including when the page-1 clear left the list empty.
        userVideoListAdapter.setDatas(videoList);

    }

    private void handleIntent() {
        Bundle bundle = getArguments();
        // getArguments is expected to be non-null, which holds when the fragment is made through
        // newInstantce; a missing key reads as 0.
        uid = bundle.getInt("uid");
        type = bundle.getInt("type");
    }

    private void initRefershLayout() {
        // Only load-more is wired here; no pull-to-refresh listener is set on videoSRL.
        videoSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void initVideoList() {
        cateRlv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        userVideoListAdapter = new UserVideoListAdapter(getContext(), R.layout.item_user_video, null);
        cateRlv.setAdapter(userVideoListAdapter);
        // Three columns with 3dp spacing on both axes, converted to pixels for the current screen
        // density.
        cateRlv.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 3), DensityUtil.dip2px(getContext(), 3)));
        userVideoListAdapter.setOnItemClickListener((itemView, parentView, holder, position, item) -> {
            // Pops any existing VideoDetailActivity before starting a new one with the "single"
            // string and the tapped video.
            ActivityManagerUtils.getInstance().popSpecialActivity(VideoDetailActivity.class);
            VideoDetailActivity.startVideoDetailActivity(getContext(), "single", (UserVideo) item);
        });


        // Only the owner's own list allows deletion; other types explicitly get a null long-press
        // listener.
        if (type == TYPE_OWNER) {
            userVideoListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View itemView, View parentView, RecyclerView.ViewHolder holder, int position, Object item) {
                    UserVideo video = (UserVideo) item;
                    showDelDialog(video);
                    return false;
                }
            });
        } else {
            userVideoListAdapter.setOnItemLongClickListener(null);
        }


    }

    /**
     *  删除视频
     * @param video
     */
    private void showDelDialog(UserVideo video) {
        // A confirm dialog; the positive button sends movDel with the video's id as "mov_id".
        android.support.v7.app.AlertDialog.Builder build = new android.support.v7.app.AlertDialog.Builder(getContext());
        build.setTitle("提示");
        build.setMessage("确定要删除视频吗？");
        build.setPositiveButton("确定", (dialog, which) -> {


            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("mov_id", video.getId());


            ApiClient.getApi()
                    .movDel(paramsMap)
                    .subscribe(new Subscriber<BaseResponse<String>>() {
                        @Override
                        public void onNext(BaseResponse<String> stringBaseResponse) {
                            // A response code of 1 shows the server's message. Any other code
                            // resets to page 1 and reloads, so the list is rebuilt from the
                            // server.
                            if (stringBaseResponse.getCode() == 1) {
                                ShowMessage.showToast(getContext(), stringBaseResponse.getMsg());
                            } else {
                                page = 1;
                                getDataFromServer();
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ShowMessage.showToast(getContext(), "删除失败");
                        }

                    });
        });


        build.setNegativeButton("取消", null);
        AlertDialog alertDialog = build.create();
        alertDialog.show();
        // getButton is called after show() because AlertDialog creates its buttons only when it is
        // shown, and before that it returns null.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }


}
