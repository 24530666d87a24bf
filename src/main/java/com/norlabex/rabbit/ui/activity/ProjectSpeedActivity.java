/*
 * Shows one project's progress: a header with the project's name, provider, period and number, a
 * paged list of progress entries, and a "more" popup menu of project actions. initViews reads the
 * project id from the intent, builds the title bar, list and load-more handler, then requests page
 * 1. getDataFromServer shares the page counter with load-more, comment success and pinning, and on
 * each non-null reply it refills the header and stores the reply in mData. The popup is built from
 * mData and its entries call server endpoints for pinning, moving, exiting or closing the project,
 * or open other screens.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.FRApplication;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.Programm;
import com.norlabex.rabbit.model.ProjectSpeed;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ProjectSpeedListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.ProCommentBottomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 项目进度
 */
public class ProjectSpeedActivity extends BaseActivity implements ProCommentBottomDialog.OnCommentSuccessListener {

    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.contentSLV)
    NestedScrollView contentSLV;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.projectIv)
    CircleImageView projectIv;
    @BindView(R.id.projectNameTv)
    TextView projectNameTv;
    @BindView(R.id.proNumTv)
    TextView proNumTv;
    @BindView(R.id.proidTv)
    TextView proidTv;
    @BindView(R.id.statusTv)
    TextView statusTv;//状态

    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;

    @BindView(R.id.projectSpeedRlv)
    RecyclerView projectSpeedRlv;
    private ProjectSpeedListAdapter projectSpeedListAdapter;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.providerNameTV)
    TextView providerNameTV;

    //点击更多栏
    private PopupWindow noteDialog;
    private View noteContentLl;
    private View notebgView;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    /**
     * Page number of the next request, starting at 1; load-more raises it and a failed load lowers
     * it again.
     */
    private int page = 1;

    private Programm mProgramm;
    /**
     * Project id sent with every request made from this screen; 0 when the intent carries none.
     */
    private int mId;
    /**
     * Latest non-null reply, kept so the popup menu can read its top, owner and tag values.
     */
    private ProjectSpeed mData;
    /**
     * Holds the entries of every page loaded so far; page 1 clears it and later pages append to
     * it.
     */
    private List<ProjectSpeed.SpeedListBean> speedListBeanList = new ArrayList<>();
    private int mFlag = 0;

    /**
     * The extra keys "data" and "id" must match the ones read back in handleIntent.
     */
    public static void startProjectSpeedActivity(Context context, int programmId, Programm programm) {
        Intent intent = new Intent(context, ProjectSpeedActivity.class);
        intent.putExtra("data", programm);
        intent.putExtra("id", programmId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading indicator is shown first so it covers the first request; every onNext and
        // onError of that request dismisses it.
        showLoading();
        // The id must be read before getDataFromServer runs, and the adapter must exist before any
        // reply, because onNext calls setDatas on it.
        handleIntent();
        initTitleBar();
        initContentList();
        initRefreshLayout();
        getDataFromServer();

    }

    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(true);
        // Raises page before the request, so a pull from page 1 asks for page 2; if that request
        // fails, onError steps page back so the next pull asks for page 2 again.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            getDataFromServer();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initContentList() {
        mFlag = 1;
        // Starts with no data; rows arrive through setDatas once the first reply comes in.
        projectSpeedListAdapter = new ProjectSpeedListAdapter(this, R.layout.item_project_speed, null);
        projectSpeedRlv.setLayoutManager(new LinearLayoutManager(this));
        projectSpeedRlv.setAdapter(projectSpeedListAdapter);
        page = 1;
        projectSpeedListAdapter.setOnItemClickListener((view, view1, viewHolder, position, item) -> {
            // Stores the tapped position in the adapter, then rebinds every row so each is drawn
            // against the new position.
            projectSpeedListAdapter.setThisPosition(position);
            projectSpeedListAdapter.notifyDataSetChanged();
            //用来标记adapter的position位置（点击事件的时候用到）
        });
    }

    private void initTitleBar() {
        titleTV.setText("项目进度");
        nextIV.setImageResource(R.mipmap.icon_more_pro);
        nextIV.setVisibility(View.VISIBLE);

    }

    private void handleIntent() {
        mProgramm = (Programm) getIntent().getSerializableExtra("data");
        mId = getIntent().getIntExtra("id", 0);
    }

    private void initContent(ProjectSpeed data) {
        String serviceName = data.getProvider_name();
        String projectName = data.getProject_name();
        String beginTime = data.getBegin_time();
        String endTime = data.getEnd_time();
        String sn = data.getSn();

        projectNameTv.setText("项目名称：" + projectName);
        providerNameTV.setText("服务商：" + serviceName);
        // TextUtils.isEmpty treats null and "" alike, so the provider line is hidden in both
        // cases; the other four lines are shown even when a value is null, which string
        // concatenation prints as "null".
        providerNameTV.setVisibility(TextUtils.isEmpty(serviceName) ? View.GONE : View.VISIBLE);
        proidTv.setText("项目周期：" + beginTime + " 至 " + endTime);
        proNumTv.setText("项目编号：" + sn);
    }

    private void getDataFromServer() {
        // Every call sends the project id and the current page, so callers choose the page by
        // setting page first.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("page", page);
        ApiClient.getApi().projectSpeed(map).map(ApiClient::map).subscribe(new Subscriber<ProjectSpeed>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
            }

            @Override
            public void onError(Throwable e) {
                // Rolls back the raise made by load-more, so the failed page is asked for again
                // next time; page 1 is never lowered.
                if (page > 1)
                    page--;
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
                dismissLoading();
            }

            @Override
            public void onNext(ProjectSpeed data) {
                // A first-page reply replaces the whole list rather than appending to it.
                if (page == 1)
                    speedListBeanList.clear();
                if (data != null) {
                    mData = data;
                    initContent(data);
                    List<ProjectSpeed.SpeedListBean> datalist = data.getSpeed_list();
                    // For example, if page 2 returns 5 entries they are added after the page-1
                    // entries and the full list is handed to the adapter again.
                    if (datalist != null && datalist.size() > 0) {
                        emptyRl.setVisibility(View.GONE);
                        speedListBeanList.addAll(datalist);
                        projectSpeedListAdapter.setDatas(speedListBeanList);
                    } else {
                        // An empty later page leaves the rows already shown in place; only an
                        // empty first page clears the list and shows the empty view.
                        if (page == 1) {
                            projectSpeedListAdapter.setDatas(null);
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                    }
                    // Load-more stays on only while the last page had entries, so the first empty
                    // page ends paging until something resets page to 1.
                    refreshLayout.setEnableLoadMore(datalist != null && datalist.size() > 0);
                }
                dismissLoading();
            }
        });
    }


    @OnClick({R.id.backIV, R.id.nextIV, R.id.addSpeedTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addSpeedTv:
                // page is reset before the add screen opens, so the next reload asks for the first
                // page.
                mFlag = 1;
                page = 1;
                AddProSpeedActivity.startAddProSpeedActivity(this, mId);
                break;
            case R.id.backIV:
                finish();
                break;
            case R.id.nextIV:
                //点击更多栏
                if (noteDialog != null) {
                    if (!noteDialog.isShowing()) {
                        showNote();
                    } else {
                        showNoteOutAnim();
                    }

                } else {
                    showNote();
                }
                break;
        }
    }

    /**
     * 点击笔记（更多）时弹出
     */
    private void showNote() {
        // The popup is built only once. Its labels and click handlers come from mData as it is at
        // that first opening. The menu does not open until mData has arrived.
        if (mData == null) {
            return;
        }
        if (noteDialog == null) {
            View noteView = LayoutInflater.from(this).inflate(R.layout.include_note_sped, null);
            // The popup spans the whole screen, with a transparent background; the visible menu
            // panel is set to 40% of the screen width, for example 432 px on a 1080 px screen.
            int mScreenWidth = DensityUtil.getScreenPixel(this)[0];
            int mScreenHeight = DensityUtil.getScreenPixel(this)[1];
            noteDialog = new PopupWindow(this);
            noteDialog.setWidth(mScreenWidth);
            noteDialog.setHeight(mScreenHeight);
            noteDialog.setContentView(noteView);
            noteDialog.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            noteContentLl = noteView.findViewById(R.id.noteContentLl);
            ViewGroup.LayoutParams params = noteContentLl.getLayoutParams();
            params.width = (int) (mScreenWidth * 0.4f);
            notebgView = noteView.findViewById(R.id.notebgView);
            // Taps on the area around the panel close the menu with the slide-out animation.
            notebgView.setOnClickListener(v -> showNoteOutAnim());
            //获取控件
            TextView exitTv = (TextView) noteView.findViewById(R.id.exit);
            TextView isShouTv = (TextView) noteView.findViewById(R.id.is_shou);
            TextView topTv = (TextView) noteView.findViewById(R.id.tv_top);
            ImageView topIv = (ImageView) noteView.findViewById(R.id.is_top);
            if (mData != null) {
                // A top value of 99 means pinned; any other value is shown as not pinned.
                if (mData.getTop() == 99) {
                    topTv.setText("取消置顶");
                    topIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_top));
                } else {
                    topTv.setText("置顶项目");
                    topIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_untop));
                }
                // is_owner 0 labels the entry as exit; any other value labels it as close. The
                // close handler below uses the same test to pick the request.
                if (mData.getIs_owner() == 0) {
                    exitTv.setText("退出项目");
                } else {
                    exitTv.setText("结束项目");
                }
                // A tag of "1" shows the collapse label; any other tag shows the move-to-frequent
                // label.
                if ("1".equals(mData.getTag())) {
                    isShouTv.setText("收起项目");
                } else {
                    isShouTv.setText("移至常用");
                }
                //查看人员
                View look = noteView.findViewById(R.id.line_look);
                look.setOnClickListener(v -> {
                    // The owner flag is passed on, so the member screen gets the same value this
                    // menu used.
                    ChooseProPersonActivity.startChooseProPersionActivity(this, mId, mData.getIs_owner());
                    noteDialog.dismiss();
                });
                View is_shouRL = noteView.findViewById(R.id.shouRl);
                is_shouRL.setOnClickListener(v -> {
                    // For example, when the label is 收起项目, tag becomes "1" and the request sends
                    // "2"; when it is 移至常用, tag becomes "2" and the request sends "1". The request
                    // always asks for the state opposite to the one the label shows.
                    String tag = "收起项目".equals(isShouTv.getText().toString()) ? "1" : "2";
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", mId);
                    if ("1".equals(tag)) {
                        map.put("tag", "2");
                    } else {
                        map.put("tag", "1");
                    }
                    ApiClient.getApi().changeProjectType(map).subscribe(new Subscriber<BaseResponse<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ShowMessage.showToast(FRApplication.getContext(), "网络异常，请稍后重试");
                        }

                        @Override
                        public void onNext(BaseResponse<String> baseResponse) {
                            if (baseResponse.getCode() == 0) {
                                // The label is flipped by reading its current text, and the next
                                // tap derives the tag to send from that label.
                                if (isShouTv.getText().equals("移至常用")) {
                                    isShouTv.setText("收起项目");
                                } else {
                                    isShouTv.setText("移至常用");
                                }
                                ShowMessage.showToast(FRApplication.getContext(), baseResponse.getMsg());
                            } else {
                                ShowMessage.showToast(FRApplication.getContext(), baseResponse.getMsg());
                            }
                            // Hides the loading indicator on every reply, success or not.
                            dismissLoading();
                        }
                    });
                });
                //退出&结束
                View closeRl = noteView.findViewById(R.id.closeRl);
                closeRl.setOnClickListener(v -> {
                    // Uses the same owner test as the label: a non-owner leaves the project
                    // through signOutProject, an owner closes it through closeProject.
                    if (mData.getIs_owner() == 0) {
                        //退出项目
                        ProgrammExitClick();
                    } else {
                        //结束项目
                        FinishProJect();
                    }

                });
                //编辑项目
                View editRl = noteView.findViewById(R.id.editRl);
                editRl.setOnClickListener(v -> {
                    Intent intent = new Intent(this, CreateProgrammActivity.class);
                    // The whole stored reply goes to the edit screen under the same "data" key
                    // used for this screen's extras.
                    intent.putExtra("data", mData);
                    startActivity(intent);
                    noteDialog.dismiss();
                });
                //置顶
                View is_top = noteView.findViewById(R.id.line_top);
                is_top.setOnClickListener(v -> {
                    // The icon, label and mData change right away, without waiting for the server
                    // reply. The new top value is sent and also stored, so the next tap sends the
                    // opposite value.
                    if (mData.getTop() == 99) {
                        projectTop(mData.getId(), 0);
                        topIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_untop));
                        topTv.setText("置顶项目");
                        mData.setTop(0);
                        mData.setTime(System.currentTimeMillis());
                    } else {
                        projectTop(mData.getId(), 99);
                        topIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_top));
                        topTv.setText("取消置顶");
                        mData.setTop(99);
                        mData.setTime(System.currentTimeMillis());
                    }
                });
            }

        }
        // The background view is turned back on for each opening, because the slide-out sets it to
        // GONE.
        notebgView.setVisibility(View.VISIBLE);
        //设置弹出界面距离手机顶部的距离
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            nextIV.getGlobalVisibleRect(rect);
            // For example, on a 1920 px tall display with the button's bottom at 200 px, the popup
            // height becomes 1720 px, so it fills the space below the button.
            int h = nextIV.getResources().getDisplayMetrics().heightPixels - rect.bottom;//得到nextIV距离屏幕底端距离
            noteDialog.setHeight(h);
            // The menu drops from the button and is pulled up 2 dp so it sits against the title
            // bar.
            noteDialog.showAsDropDown(nextIV, 0, -DensityUtil.dip2px(this, 2f));//一个是锚点控件，一个是距离Y轴偏移
        } else {
            noteDialog.showAsDropDown(nextIV, 0, -DensityUtil.dip2px(this, 2f));
        }
        // The slide-in runs after showAsDropDown, once the panel is part of a shown window.
        showNoteInAnim();
    }

    /**
     * 项目退出
     */
    private void ProgrammExitClick() {
        // Only the project id is sent; the server decides what leaving means for the current user.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);

        ApiClient.getApi().signOutProject(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(FRApplication.getContext(), "网络异常，请稍后重试");
            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                if (baseResponse.getCode() == 0) {
                    ShowMessage.showToast(FRApplication.getContext(), baseResponse.getMsg());
                    // After a successful exit the popup slides away and the screen closes, since
                    // the user is no longer a member of the project.
                    showNoteOutAnim();
                    finish();
                } else {
                    ShowMessage.showToast(FRApplication.getContext(), baseResponse.getMsg());
                }
            }


        });
    }

    /**
     * 点击结束项目
     */
    private void FinishProJect() {
        // Sends only the project id; on success the screen closes just as it does after an exit.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);

        ApiClient.getApi().closeProject(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(FRApplication.getContext(), "网络异常，请稍后重试");
            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                if (baseResponse.getCode() == 0) {
                    ShowMessage.showToast(mContext, baseResponse.getMsg());
                    showNoteOutAnim();
                    finish();
                } else {
                    ShowMessage.showToast(mContext, baseResponse.getMsg());
                }
                // Unlike the exit request, this reply also dismisses the loading indicator.
                dismissLoading();
            }

        });

    }

    /**
     * 程序置顶接口
     *
     * @param id
     * @param status
     */
    private void projectTop(int id, int status) {
        // status is the new pin value: 99 to pin, 0 to unpin, matching the values the menu
        // compares against.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);
        ApiClient.getApi().proTop(map).subscribe(new Subscriber<DelReceiverBean>() {
            @Override
            public void onCompleted() {
                // Ends any refresh or load-more animation on the refresh layout once the request
                // finishes.
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(FRApplication.getContext(), "网络异常，请稍后重试");
            }

            @Override
            public void onNext(DelReceiverBean delReceiverBean) {
                if (delReceiverBean.getCode() == 0) {
                    ToastUtil.show(mContext, delReceiverBean.getMsg(), Toast.LENGTH_SHORT);
                    // On success the data is fetched again from the first page, which
                    // refreshes the header and the menu state fields.
                    page = 1;
                    getDataFromServer();
                    //刷新列表
                } else {
                    ToastUtil.show(mContext, delReceiverBean.getMsg(), Toast.LENGTH_SHORT);
                }
            }

        });
    }

    /**
     * The popup is dismissed only when the animation ends, so the panel slides out fully before
     * the window goes away. The background view is hidden at that point, and showNote turns it on
     * again next time.
     */
    private void showNoteOutAnim() {
        Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        // Needs noteContentLl to have been set, which happens when showNote first builds the
        // popup.
        noteContentLl.startAnimation(outAnim);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noteDialog.dismiss();
                notebgView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Plays the slide-in on the menu panel; its listener has no actions.
     */
    private void showNoteInAnim() {
        Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        noteContentLl.startAnimation(inAnim);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 100 triggers a reload, and it uses the current page value, which
        // the add button set to 1 before opening the add screen.
        if (resultCode == 100) {
            getDataFromServer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a still-open popup when the activity is destroyed, so the popup window is not
        // left attached after the activity ends.
        if (noteDialog != null && noteDialog.isShowing()) {
            noteDialog.dismiss();
        }
    }

    @Override
    public void onCommentSuccess() {
        // A new comment reloads from the first page, which replaces the list rather than appending
        // to it.
        page = 1;
        getDataFromServer();
        projectSpeedListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_speed;
    }

}
