/*
 * Shows a paged list of comments for one content id, loaded from either the hot comment or the
 * school comment endpoints as fig chooses, and lets a logged-in user like a comment or reply to it
 * in a popup. Every load (first view, pull to refresh, load more, a successful post and the
 * broadcast receiver) goes through initContextList or initContextList1, and these share the page
 * counter, the list and the adapter. A like is applied to the row at once and sent afterwards, and
 * a rejected or failed request is rolled back by revertLike. initViews uses the bound views, so
 * they must be bound before it runs, and the receiver it registers is removed in onDestroy.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CommentInfo1;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.adapter.CommentListAdapter1;
import com.norlabex.rabbit.utils.InputTools;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * Function:评论列表 Fragment
 */
public class CommentFragment extends BaseFragment {

    /**
     * RecyclerView for the comments; initContent sets its adapter and layout manager.
     */
    @BindView(R.id.lv)
    RecyclerView lv;

    /**
     * Pull to refresh and load more container; each response with no rows turns load more off.
     */
    @BindView(R.id.hotSRl)
    SmartRefreshLayout mallSRL;
    /**
     * 空状态
     */
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * 评论列表的adpter
     */
    private CommentListAdapter1 commentAdapter;
    /**
     * 当前页
     */
    private int page = 1;
    /**
     * 评论数据源
     */
    private List<CommentInfo1.DataBean> list = new ArrayList<>();
    /**
     * 评论所属内容的id
     */
    private int id;
    /**
     * Picks the endpoints: 3 uses the school calls (initContextList1, ClassPrise, Comments1), and
     * any other value uses the hot calls. It defaults to 0, so a fragment built without arguments
     * uses the hot calls.
     */
    private int fig = 0;
    /**
     * Kept so onDestroy can unregister the same instance that initViews registered.
     */
    private MessageStatusReceiver messageStatusReceiver;
    /**
     * 是否刷新
     */
    private boolean isResh = true;


    /**
     * id and fig go into the arguments Bundle rather than fields, so initViews reads them back,
     * also after the system recreates the fragment from its arguments.
     */
    public static CommentFragment newInstance(int id, int fig) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("fig", fig);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // Without arguments, id and fig keep their defaults of 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getInt("id");
            fig = arguments.getInt("fig");
        }
        // The adapter must exist before the first request, because every onNext writes into
        // commentAdapter.
        initContent();
        Log.e("zcxzczxczxcxz", "initViews: " + id);
        // The first page is requested at once. page is still 1, so the list is cleared before rows
        // are added.
        if (fig != 3) {
            initContextList();
        } else {
            initContextList1();
        }
        initRefreshLayout();
        intMessageReciver();
    }

    /**
     * 初始化评论列表
     */
    private void initContent() {
        // The adapter starts with null data; setDatas later hands it the shared list.
        commentAdapter = new CommentListAdapter1(getActivity(), R.layout.item_project_comment, null);
        lv.setAdapter(commentAdapter);
        lv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 下拉刷新和上拉加载
     */
    private void initRefreshLayout() {
        // Refresh resets page to 1, so the response replaces the list instead of appending to it.
        mallSRL.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (fig != 3) {
                initContextList();
            } else {
                initContextList1();
            }
        });
        // Load more moves to the next page before the request. For example, from page 2 the call
        // asks for page 3 and its rows are appended.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            if (fig != 3) {
                initContextList();
            } else {
                initContextList1();
            }
        });
    }

    /**
     * 热门评论列表
     */
    private void initContextList() {
        // The request carries the content id and the current page.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("page", page);
        ApiClient.getApi().hotComment(map).subscribe(new Subscriber<CommentInfo1>() {

            @Override
            public void onCompleted() {
                // Completion and error both stop the refresh and load more animations, so the
                // spinner ends whatever the outcome.
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onError(Throwable e) {
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onNext(CommentInfo1 commentInfo) {
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    list.clear();
                }

                // A null response and an empty data list both count as no rows.
                if (commentInfo == null || commentInfo.getData().size() <= 0) {
                    if (page == 1) {
                        // On the first page the empty view is shown and the adapter gets the
                        // cleared list, so old rows disappear.
                        emptyRl.setVisibility(View.VISIBLE);
                        commentAdapter.setDatas(list);
                    } else {
                        // A later page with no rows sets isResh to false; the comment posting
                        // paths read this flag.
                        isResh = false;
                    }
                } else {
                    emptyRl.setVisibility(View.GONE);
                    list.addAll(commentInfo.getData());
                    commentAdapter.setDatas(list);
                    // The callbacks are set again on every page with rows. Both need a logged-in
                    // session and otherwise open the login screen.
                    commentAdapter.setSetonClie(new CommentListAdapter1.setonClie() {
                        @Override
                        public void setonClie(int id, int position) {
                            if (mSesson.getUserLogin() != null) {
                                Comment(id,position);
                            } else {
                                LoginActivity.startLoginActivity(getActivity());
                            }
                        }

                        @Override
                        public void setSnup(CommentInfo1.DataBean comment) {
                            if (mSesson.getUserLogin() != null) {
                                //获取点赞数
                                int like_total = comment.getLike_total();
                                //判断是否点赞
                                if (comment.getIs_like() == 0) {
                                    // The bean is changed in place before the request, so the
                                    // count moves at once. For example, is_like 0 with like_total
                                    // 5 becomes 1 and 6, and status 1 is sent.
                                    comment.setIs_like(1);
                                    like_total = like_total + 1;
                                } else {
                                    comment.setIs_like(0);
                                    like_total = like_total - 1;
                                }
                                //设置点赞几个
                                comment.setLike_total(like_total);
                                // getData rolls this change back if the server does not accept it.
                                getData(comment.getId(), comment.getIs_like());
                            } else {
                                LoginActivity.startLoginActivity(getActivity());
                            }

                        }

                    });
                }
                // Load more stays on only while the last response had rows, so an empty page stops
                // further paging until a refresh.
                mallSRL.setEnableLoadMore(commentInfo != null && commentInfo.getData().size() > 0);
            }

        });
    }


    /**
     * 学堂评论列表
     */
    private void initContextList1() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("page", page);
        // Same flow as initContextList, but against the school comment endpoint and with
        // ClassPrise for likes.
        ApiClient.getApi().schoolComment(map).subscribe(new Subscriber<CommentInfo1>() {

            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onError(Throwable e) {
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onNext(CommentInfo1 commentInfo) {
                if (page == 1) {
                    list.clear();
                }

                if (commentInfo == null || commentInfo.getData().size() <= 0) {
                    if (page == 1) {
                        emptyRl.setVisibility(View.VISIBLE);
                        commentAdapter.setDatas(list);
                    } else {
                        isResh = false;
                    }
                } else {
                    emptyRl.setVisibility(View.GONE);
                    list.addAll(commentInfo.getData());
                    commentAdapter.setDatas(list);
                    commentAdapter.setSetonClie(new CommentListAdapter1.setonClie() {
                        @Override
                        public void setonClie(int id,int position) {
                            if (mSesson.getUserLogin() != null) {
                                Comment(id,position);
                            } else {
                                LoginActivity.startLoginActivity(getActivity());
                            }
                        }

                        @Override
                        public void setSnup(CommentInfo1.DataBean comment) {
                            if (mSesson.getUserLogin() != null) {
                                int like_total = comment.getLike_total();
                                if (comment.getIs_like() == 0) {
                                    comment.setIs_like(1);
                                    like_total = like_total + 1;
                                } else {
                                    comment.setIs_like(0);
                                    like_total = like_total - 1;
                                }
                                comment.setLike_total(like_total);
                                // School counterpart of the getData call in initContextList.
                                ClassPrise(comment.getId(), comment.getIs_like());
                            } else {
                                LoginActivity.startLoginActivity(mActivity);
                            }

                        }

                    });
                }
                mallSRL.setEnableLoadMore(commentInfo != null && commentInfo.getData().size() > 0);
            }

        });
    }

    /**
     * 学堂评论点赞
     */
    private void ClassPrise(int id, int isLike) {
        // isLike is the new is_like flag, 1 or 0. It is sent as status and picks the toast.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 2);
        map.put("status", isLike);
        // The bean was already toggled in setSnup, so both failure paths below undo it.
        ApiClient.getApi().addSchoolLike(map).subscribe(new Subscriber<BaseResponse<String>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network error rolls the row back without a toast.
                revertLike(id, isLike);
            }

            @Override
            public void onNext(BaseResponse<String> schoolLikeBeanBaseResponse) {
                // Code 0 means accepted. Any other code rolls the row back and shows the server's
                // message.
                if (schoolLikeBeanBaseResponse.getCode() == 0) {
                    // Redraws the rows so the bean changed in setSnup shows its new flag and
                    // count.
                    commentAdapter.notifyDataSetChanged();
                    if (isLike == 1) {
                        ShowMessage.showToast(mActivity, "点赞成功");
                    } else if (isLike == 0) {
                        ShowMessage.showToast(mActivity, "取消成功");
                    }
                } else {
                    revertLike(id, isLike);
                    ShowMessage.showToast(mActivity, schoolLikeBeanBaseResponse.getMsg());
                }
            }


        });
    }

    /**
     * 评论框
     */
    private void Comment(int id,int position) {
        // Builds a full-width popup with a text field at the bottom of the screen and posts its
        // text to the endpoint fig selects. id is the comment id and position is its row.
        final EditText editText;
        // The popup is anchored to the first child of the activity's content view.
        ViewGroup rootFl = getActivity().findViewById(android.R.id.content);
        View rootView = rootFl.getChildAt(0);
        View view = View.inflate(getActivity(), R.layout.pop_comment, null);
        final PopupWindow mPopupWindow_comment = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow_comment.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // A touch outside dismisses the popup, which runs the dismiss listener.
        mPopupWindow_comment.setOutsideTouchable(true);
        // 设置好参数之后再show
        mPopupWindow_comment.setFocusable(true);
        // The popup resizes with the keyboard so the field stays above it.
        mPopupWindow_comment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the bottom with a vertical offset of 20 pixels.
        mPopupWindow_comment.showAtLocation(rootView, Gravity.BOTTOM, 0, 20);
        editText = view.findViewById(R.id.ed_concent);
        // Asks InputTools to open the keyboard for the field.
        InputTools.KeyBoard(editText, "open");
        // Every dismissal, including one from an outside touch, hides the keyboard.
        mPopupWindow_comment.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hintPopInput(getActivity(), editText);
                // The isShowing check keeps dismiss from running on a window that is already
                // closed.
                if (mPopupWindow_comment != null && mPopupWindow_comment.isShowing()) {
                    mPopupWindow_comment.dismiss();
                }
            }
        });
        view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so leading and trailing spaces are not sent.
                String s = editText.getText().toString().trim();
                hintPopInput(getActivity(), editText);
                // Only the hot comment call receives position.
                if (fig != 3){
                    Comments( id, s,position);
                }else {
                    Comments1( id, s);
                }

                // Dismissing here also fires the dismiss listener, which hides the keyboard once
                // more.
                if (mPopupWindow_comment != null && mPopupWindow_comment.isShowing()) {
                    mPopupWindow_comment.dismiss();
                }
            }
        });
    }

    /**
     * Hides the keyboard for the given field, then sets the activity window to keep the keyboard
     * hidden, so it does not come back when the window regains focus.
     */
    public void hintPopInput(Context activity, View editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then the hide call is skipped.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Undoes the local like toggle of the row with this id when the server did not accept it.
     */
    private void revertLike(int id, int status) {
        // Only the first row with this id whose flag still equals the sent status is changed. If
        // the user has toggled it again since, the row is left alone.
        for (CommentInfo1.DataBean bean : list) {
            if (bean.getId() == id && bean.getIs_like() == status) {
                // For example, when status 1 was sent and failed, is_like goes back to 0 and
                // like_total from 6 to 5. When status 0 failed, the flag becomes 1 and the count
                // rises by one.
                bean.setIs_like(status == 1 ? 0 : 1);
                bean.setLike_total(bean.getLike_total() + (status == 1 ? -1 : 1));
                break;
            }
        }
        // Redraws even when no row matched.
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * 热门评论点赞
     */
    private void getData(int id, int isLike) {
        // Hot comment counterpart of ClassPrise.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 2);
        map.put("status", isLike);
        ApiClient.getApi().addHotLike(map).subscribe(new Subscriber<BaseResponse<String>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                revertLike(id, isLike);
            }

            @Override
            public void onNext(BaseResponse<String> schoolLikeBeanBaseResponse) {
                if (schoolLikeBeanBaseResponse.getCode() == 0) {
                    commentAdapter.notifyDataSetChanged();
                    if (isLike == 1) {
                        ShowMessage.showToast(mActivity, "点赞成功");
                    } else if (isLike == 0) {
                        ShowMessage.showToast(mActivity, "取消成功");
                    }
                } else {
                    revertLike(id, isLike);
                    ShowMessage.showToast(mActivity, schoolLikeBeanBaseResponse.getMsg());
                }
            }

        });
    }

    /**
     * 热门评论
     */
    private void Comments(int id, String body, int position) {
        // Both comment posts send the text, the comment id and a fixed type of 2.
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", body);
        map.put("id", id);
        map.put("type", 2);
        ApiClient.getApi().hotListComment(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network error only shows a toast. The popup is already closed and its text is
                // not kept.
                ShowMessage.showToast(mActivity, "评论失败");
            }

            @Override
            public void onNext(BaseResponse<String> mBaseResponse) {
                if (mBaseResponse.getCode() == 0) {
                    // Only the hot comment path calls changeStatus after a successful post.
                    changeStatus();
                    ShowMessage.showToast(getActivity(), "评论成功");
                    // After an empty page, page points one past the last page with rows. For
                    // example, if page 4 came back empty, it steps back to page 3.
                    if (!isResh) {
                        page = page - 1;
                        isResh = true;
                    }
                    // This reloads from page 1, so the list is cleared before the rows are added.
                    page = 1;
                    // The reload is asynchronous, so notifyDataSetChanged below redraws the
                    // current rows until the response arrives.
                    initContextList();
                   commentAdapter.notifyDataSetChanged();
                } else {
                    ShowMessage.showToast(getActivity(), mBaseResponse.getMsg());
                }
            }
        });
    }

    /**
     * 修改消息状态
     */
    private void changeStatus() {
        // Sends a message state update with type 4. The user sees only errors, as a toast of the
        // exception text.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 4);
        ApiClient.getApi().modifystate(map).subscribe(new Subscriber<DelReceiverBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mActivity, e.toString());
            }

            @Override
            public void onNext(DelReceiverBean delReceiverBean) {
                int code = delReceiverBean.getCode();
            }

        });
    }

    /**
     * 学堂评论
     */
    private void Comments1(int id, String body) {
        // School counterpart of Comments. It takes no position and does not call changeStatus.
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", body);
        map.put("id", id);
        map.put("type", 2);
        ApiClient.getApi().addSchoolComment(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mActivity, "评论失败");
            }

            @Override
            public void onNext(BaseResponse<String> mBaseResponse) {
                if (mBaseResponse.getCode() == 0) {
                    ShowMessage.showToast(getActivity(), "评论成功");
                    if (!isResh) {
                        page = page - 1;
                        isResh = true;
                    }
                    page = 1;
                    // Reloads the school list from page 1 so the new comment appears.
                    initContextList1();
                    commentAdapter.notifyDataSetChanged();
                } else {
                    ShowMessage.showToast(getActivity(), mBaseResponse.getMsg());
                }
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View et_message) {
        // Hides the keyboard with flags 0. Unlike hintPopInput, it leaves the window's soft input
        // mode as it is.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_message.getWindowToken(), 0);
        }
    }

    /**
     * Registers on the hosting activity for the "com.norlabex.comment" action, so any broadcast
     * with that action reloads the list.
     */
    private void intMessageReciver() {
        //注册广播接收
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.comment");
        messageStatusReceiver = new MessageStatusReceiver();
        getActivity().registerReceiver(messageStatusReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before initViews ran and registered the
        // receiver.
        super.onDestroy();
        if (messageStatusReceiver != null) {
            getActivity().unregisterReceiver(messageStatusReceiver);
        }
    }

    /**
     * An inner, non-static receiver, so it reads and writes this fragment's page and fig.
     */
    public class MessageStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from the first page, which replaces the list.
            page = 1;
            if (fig != 3) {
                initContextList();
            } else {
                initContextList1();
            }
        }
    }
}
