/*
 * Full-height bottom sheet that lists comments for one item, shows its comment total, and posts
 * new comments. The host calls getCommentList with the item id, which stores it and runs
 * getDataFromServer. That method fires two independent requests: one for the total shown in
 * commentCountTv and one for the current page of comments. The load-more listener, both send paths
 * and the request callbacks all share page, movieCommentList and the adapter. bindView must run
 * before any load, because the callbacks write to views and to the adapter created there.
 */
package com.norlabex.rabbit.views;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MovieComment;
import com.norlabex.rabbit.model.MovieInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.VideoCommentListAdapter;
import com.norlabex.rabbit.utils.ScreenUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BaseBottomDialog;

import rx.Subscriber;

/**
 * 视频评论窗口
 */
public class CommentBottomDialog extends BaseBottomDialog {

    /**
     * Item id sent with every request; it stays 0 until getCommentList sets it.
     */
    private int id;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page counter, starting at 1. Load-more raises it, a successful post resets it to 1, and a
     * failed load steps it back.
     */
    private int page = 1;
    private TextView commentCountTv;
    private VideoCommentListAdapter videoCommentListAdapter;

    /**
     * Comments accumulated across pages; page 1 clears it, and the whole list is handed to the
     * adapter after each load.
     */
    List<MovieComment> movieCommentList = new ArrayList<>();
    private OnSendClickListener listener;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindView(View v) {
        // ADJUST_RESIZE on both the dialog and activity windows lets the layout shrink when the
        // keyboard opens, so the input row can stay visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        refreshLayout = v.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off; further pages only come from load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            //请求数据重新设置page值
            page++;
            getDataFromServer();
        });
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        int[] screenPixel = DensityUtil.getScreenPixel(getContext());
        boolean hasNavBar = ScreenUtils.hasNavBar(getContext());
        View parentRl = v.findViewById(R.id.parentRl);
        ViewGroup.LayoutParams parentRlLayoutParams = parentRl.getLayoutParams();
        // The height is the screen pixel height minus the status bar and, only when present, the
        // navigation bar. For example, 2160 minus a 126-pixel nav bar minus a 72-pixel status bar
        // gives 1962.
        parentRlLayoutParams.height = screenPixel[1]
                - (hasNavBar ? ScreenUtils.getNavigationBarHeight(getContext()) : 0)
                - DensityUtil.getStatusBarHeight(getContext());
        v.findViewById(R.id.closeIv).setOnClickListener(view1 -> {
            dismiss();
        });
        RecyclerView contentRlv = v.findViewById(R.id.contentRlv);
        contentRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts without data; getDataFromServer fills it through setDatas.
        videoCommentListAdapter = new VideoCommentListAdapter(getContext(), R.layout.item_video_comment, null);
        contentRlv.setAdapter(videoCommentListAdapter);

        // On delete, the comment id is posted to movCommentLike. The server's message is toasted,
        // and a network error shows a fixed failure toast.
        videoCommentListAdapter.setOnDeleteListener(new VideoCommentListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int commentId, int isLike) {
                Map<String, Object> map = new HashMap<>();
                map.put("comment_id", commentId);
                ApiClient.getApi().movCommentLike(
                        map).subscribe(new rx.Observer<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(getActivity(), "绑定失败");

                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        int code = response.getCode();
                        String data = response.getMsg();
                        ToastUtil.showToast(getActivity(), data.toString());

                    }
                });
            }
        });



        EditText sendEt = v.findViewById(R.id.edit_comment);
        RelativeLayout FaceRelativeLayout = v.findViewById(R.id.ll_facechoose);
        TextView detailsTv = v.findViewById(R.id.fasongdetails);
        detailsTv.setOnClickListener(view -> {
            String content = sendEt.getText().toString();
            // Empty input returns early without sending a request.
            if (TextUtils.isEmpty(content)) {
                return;
            }

            Map<String,Object> map = new HashMap<>();
            map.put("mov_id", id);
            map.put("content", content);

            ApiClient.getApi().movComment(map).subscribe(new Subscriber<BaseResponse<String>>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ShowMessage.showToast(getContext(), "评论失败，请重试");
                }

                @Override
                public void onNext(BaseResponse<String> response) {
                    // Only code 0 counts as success: it clears the input, resets page to 1 so the
                    // reload replaces the list, and hides the ll_facechoose panel. The server
                    // message is toasted either way.
                    if (response.getCode() == 0) {
                        sendEt.setText("");
                        page = 1;
                        getDataFromServer();
                        FaceRelativeLayout.setVisibility(View.GONE);
                    }
                    ShowMessage.showToast(getContext(), response.getMsg());
                }
            });
        });


        commentCountTv = v.findViewById(R.id.commentCountTv);

        // The keyboard send action posts the same request as the send button, but on success it
        // leaves ll_facechoose as it is. Returning false in every branch leaves the action to the
        // editor's default handling.
        sendEt.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String content = sendEt.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return false;
                }

                Map<String,Object> map = new HashMap<>();

                map.put("mov_id", id);
                map.put("content",content);
                ApiClient.getApi().movComment(map).subscribe(new Subscriber<BaseResponse<String>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(getContext(), "评论失败，请重试");
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if (response.getCode() == 0) {
                            sendEt.setText("");
                            page = 1;
                            getDataFromServer();
                        }
                        ShowMessage.showToast(getContext(), response.getMsg());
                    }
                });
                return false;
            }
            return false;
        });
    }

    /**
     * Host entry point. It loads whatever page is current, which is 1 on first use.
     */
    public void getCommentList(int objectId){
        id = objectId;
        getDataFromServer();
    }

    /**
     * 调评论列表接口,获取返回结果
     */
    private void getDataFromServer() {

        //加载评论总数
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);

        // Errors and null results from the total request leave the count text as it was.
        ApiClient.getApi().movInfo(
                map
        ).map(ApiClient::map)
                .subscribe(new Subscriber<MovieInfo>() {
                    @Override
                    public void onNext(MovieInfo movieInfo) {
                        if (movieInfo != null) {
                            commentCountTv.setText("评论 " + movieInfo.getComment_total());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        //加载评论列表
        Map<String, Object> map1 = new HashMap<>();
        map1.put("mov_id", id);
        map1.put("page", page);
        // This list request uses the current page, so it must see page already advanced or reset
        // by the caller.
        ApiClient.getApi().movCommentList(
                map1
        ).map(ApiClient::map)
                .subscribe(new Subscriber<List<MovieComment>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page beyond 1 is undone so the next load-more asks for it
                        // again. For example, a failure on page 3 puts page back to 2, and the
                        // next pull raises it to 3.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onNext(List<MovieComment> movieCommentList) {
                        // Page 1 replaces the accumulated list; later pages append to it.
                        if (page == 1) {
                            CommentBottomDialog.this.movieCommentList.clear();
                        }
                        if (movieCommentList != null && movieCommentList.size() > 0) {
                            CommentBottomDialog.this.movieCommentList.addAll(movieCommentList);
                        }
                        videoCommentListAdapter.setDatas(CommentBottomDialog.this.movieCommentList);
                        // A null or empty page turns load-more off, and any non-empty page turns
                        // it back on.
                        refreshLayout.setEnableLoadMore(movieCommentList != null && movieCommentList.size() > 0);
                    }
                });
    }

    /**
     * Checks whether screen point (x, y) falls inside view. The drawing rect supplies the size,
     * and the on-screen location shifts it into screen coordinates. For example, an unscrolled
     * 100x40 view at (20, 300) covers (20, 300) to (120, 340).
     */
    private boolean isInChangeImageZone(View view, int x, int y) {
        Rect rect = new Rect();
        // 获取控件相对自己左上角的坐标
        view.getDrawingRect(rect);
        int[] location = new int[2];
        // 获取控件相对屏幕左上角的坐标
        view.getLocationOnScreen(location);
        rect.left = location[0];
        rect.top = location[1];
        rect.right += location[0];
        rect.bottom += location[1];
        // 判断点击区域是否在本区域内
        return rect.contains(x, y);
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        // This layout must contain every ID that bindView looks up and dereferences, from
        // refreshLayout to commentCountTv.
        return R.layout.layout_comment_bottom1;
    }

    public interface OnSendClickListener {
        void onSendClick();
    }

}
