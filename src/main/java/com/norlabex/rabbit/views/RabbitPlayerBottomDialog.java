/*
 * Shows a bottom sheet of comments for one player item, with paged loading and posting. The caller
 * supplies the item id, user id, initial list, comment total, page and host activity through
 * setRequestParams, and a dismiss listener, before the sheet is shown. bindView sizes the sheet to
 * the screen height minus the status bar and any navigation bar, then wires the list and the
 * input. The release button shows only while the keyboard is up. Load-more fetches the next page,
 * and a successful post reloads from page 1. On dismiss, the current page, list and count are
 * handed back so that the caller can keep them.
 */
package com.norlabex.rabbit.views;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ToastUtil;
import cn.jianke.api.utils.Utils;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.PlayerCommentsListBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.RabbitPlayerActivity;
import com.norlabex.rabbit.ui.adapter.RabbitPlayerCommentsAdapter;
import com.norlabex.rabbit.utils.ScreenUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BaseBottomDialog;

import rx.Subscriber;

public class RabbitPlayerBottomDialog extends BaseBottomDialog {
    private String id;
    private String hUid;
    private TextView commentsNumber;
    /**
     * Comment total shown in the header; only a non-empty server page updates it.
     */
    private int num;
    private Button releaseBtn;
    private EditText commentsEt;
    private RabbitPlayerCommentsAdapter mCommentsAdapter;
    private SmartRefreshLayout mallSRL;
    private RabbitPlayerActivity mActivity;
    /**
     * Last page loaded; load-more raises it before fetching, and a failed fetch lowers it again.
     */
    private int page = 1;
    /**
     * This instance's own list, which the adapter is also given, so adding to it and calling
     * setDatas keeps the two in step.
     */
    private List<PlayerCommentsListBean.ListBean> mConmmentsList = new ArrayList<>();
    private OnDialogDismissListener mListener;

    /**
     * Must run before the sheet is shown, because bindView reads mActivity, num and hUid. A null
     * list leaves the current list unchanged.
     */
    public void setRequestParams(String id, String uid, List<PlayerCommentsListBean.ListBean> commentsList,int num,int page,RabbitPlayerActivity mActivity){
        this.id = id;
        this.hUid = uid;
        this.num = num;
        this.page = page;
        this.mActivity = mActivity;
        if (commentsList != null){
            mConmmentsList.clear();
            mConmmentsList.addAll(commentsList);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // mListener must already be set through setDialogDismissListener, because it is called on
        // every dismiss.
        mListener.onDismiss(page,mConmmentsList,num);
    }

    @Override
    public void bindView(View view) {
        // Resize mode on both the dialog and the host activity windows makes the keyboard shrink
        // the layout instead of covering the input.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        boolean isNav = ScreenUtils.hasNavBar(getContext());
        View parentRl = view.findViewById(R.id.parentRl);
        ViewGroup.LayoutParams lp = parentRl.getLayoutParams();
        // Sheet height is the screen height minus the navigation bar (when present) and the status
        // bar. For example, 1920 − 144 − 72 = 1704 pixels.
        int i = DensityUtil.getScreenPixel(getContext())[1]-(isNav?ScreenUtils.getNavigationBarHeight(getContext()):0)- DensityUtil.getStatusBarHeight(getContext());
        //设置控件的高度
        lp.height = i;
        commentsNumber = view.findViewById(R.id.comments_pop_number);
        commentsNumber.setText(String.valueOf("评论 "+num));
        mallSRL = view.findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.comments_pop_recylcerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mCommentsAdapter = new RabbitPlayerCommentsAdapter(getContext(), R.layout.item_player_comments, mConmmentsList);
        mCommentsAdapter.setHuid(hUid,true);
        recyclerView.setAdapter(mCommentsAdapter);
        releaseBtn = view.findViewById(R.id.comments_pop_release_btn);
        commentsEt = view.findViewById(R.id.input_comments_et);
        // Replaces the activity's keyboard listener; the release button is visible only while the
        // keyboard is up, and its state is refreshed when it appears.
        mActivity.setOnSoftKeyboardStateListener(new RabbitPlayerActivity.OnSoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardUp() {
                setReleaseBtnBg();
                releaseBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSoftKeyboardDown() {
                releaseBtn.setVisibility(View.GONE);
            }
        });
        commentsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setReleaseBtnBg();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });
        releaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state acts as the enabled flag, so only non-blank text is posted.
                // The request reads the text before the field is cleared.
                if (releaseBtn.isSelected()){
                    publishCommentsRequest();
                    commentsEt.setText("");
                    Utils.hideKeyBoard(getContext(),commentsEt);
                }
            }
        });
        initRefreshLayout();
        view.findViewById(R.id.test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.comments_pop_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The button is selected exactly when the trimmed input is not empty.
     */
    private void setReleaseBtnBg() {
        if (commentsEt.getText().toString().trim().isEmpty()){
            releaseBtn.setSelected(false);
        }else {
            releaseBtn.setSelected(true);
        }
    }

    private void initRefreshLayout() {
        // The page is raised before the fetch; onError takes it back down so the next load-more
        // retries the same page.
        mallSRL.setOnLoadMoreListener(layout -> {
            page++;
            getCommentsListData();
        });
    }


    private void getCommentsListData(){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("uid",hUid);
        params.put("page", page);
        ApiClient.getApi().playerCommentsList(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<PlayerCommentsListBean>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Page 1 is never lowered, so page stays at least 1.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(PlayerCommentsListBean playerCommentsListBean) {
                        // A first-page result replaces the list instead of adding to it.
                        if (page == 1 ){
                            mConmmentsList.clear();
                        }
                        if (playerCommentsListBean.getList()!=null && playerCommentsListBean.getList().size()>0){
                            mConmmentsList.addAll(playerCommentsListBean.getList());
                            num = playerCommentsListBean.getNumber();
                            commentsNumber.setText(String.valueOf("评论 "+playerCommentsListBean.getNumber()));
                            mCommentsAdapter.setDatas(mConmmentsList);
                        }else if (page==1){
                            mCommentsAdapter.setDatas(null);
                        }
                        // Load-more stays on only while the latest page had items, so the first
                        // empty page stops further paging.
                        mallSRL.setEnableLoadMore(playerCommentsListBean.getList()!=null && playerCommentsListBean.getList().size()>0);
                    }
                });
    }


    private void publishCommentsRequest(){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("content",commentsEt.getText().toString().trim());
        params.put("uid",hUid);
        ApiClient.getApi().playerPublishComments(params)
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The field was cleared when the post was sent, so on failure the posted
                        // text is put back from the request parameters.
                        commentsEt.setText(String.valueOf(params.get("content")));
                        ToastUtil.showShort(getContext(),"评论发布失败");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The response code is not checked: any reply resets to page 1, reloads
                        // the list and shows the server message.
                        page = 1;
                        getCommentsListData();
                        ToastUtil.showShort(getContext(),baseResponse.getMsg());
                    }
                });
    }

    /**
     * Receives the sheet's page, list and comment count when it is dismissed.
     */
    public interface OnDialogDismissListener{
        void onDismiss(int passPage, List<PlayerCommentsListBean.ListBean> passCommentsList, int passNum);
    }

    public void setDialogDismissListener(OnDialogDismissListener listener){
        mListener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.rabbit_player_comments_pop;
    }
}
