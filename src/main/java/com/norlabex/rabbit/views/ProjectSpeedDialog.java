/*
 * Dialog showing a project's image, name, number and notice message, with confirm, acknowledge and
 * close actions. initViews fills the views from the project given at construction. Confirm
 * dismisses and then calls the listener; acknowledge sends the project id to the readProject API
 * and dismisses only if the server returns code 0; close just dismisses.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.Project;
import com.norlabex.rabbit.network.core.ApiClient;
import com.jianke.ui.window.BaseDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import rx.Subscriber;

public class ProjectSpeedDialog extends BaseDialog {

    @BindView(R.id.projectIv)
    CircleImageView projectIv;
    @BindView(R.id.projectNameTv)
    TextView projectNameTv;
    @BindView(R.id.providerNameTV)
    TextView providerNameTV;
    @BindView(R.id.confirmBtn)
    TextView confirmBtn;
    @BindView(R.id.hintMsgTv)
    TextView hintMsgTv;
    @BindView(R.id.knowBtn)
    TextView knowBtn;
    @BindView(R.id.closeIv)
    ImageView closeIv;

    /**
     * Both project and listener stay null when the theme constructor is used; initViews then
     * leaves the views as laid out and acknowledge does nothing.
     */
    private Project project;
    private OnConfirmBtnClickListener listener;

    public ProjectSpeedDialog(@NonNull Context context, Project project, OnConfirmBtnClickListener listener) {
        super(context);
        this.project = project;
        this.listener = listener;
    }

    public ProjectSpeedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_project_speed;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // With no project, every view keeps its layout default.
        if (project != null) {
            String image_path = project.getImage_path();
            String project_name = project.getProject_name();
            String sn = project.getSn();
            // centerCrop fills the circular view, and the placeholder image shows while the
            // picture loads.
            Glide.with(mContext)
                    .load(image_path)
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.default_image_middle))
                    .into(projectIv);
            hintMsgTv.setText(project.getNotice_msg());
            projectNameTv.setText(project_name);
            providerNameTV.setText("项目编号：" + sn);
        }
    }

    @OnClick({R.id.confirmBtn, R.id.knowBtn, R.id.closeIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmBtn:
                // Here dismiss() runs before the callback, the reverse of ProCloseDialog, so the
                // listener runs after the dialog has started closing.
                dismiss();
                if (listener != null) {
                    listener.onConfirmBtnCLick();
                }
                break;
            case R.id.knowBtn:
                // Without a project there is no id to send, so the click is ignored.
                if (project == null) {
                    break;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", project.getId());
                ApiClient.getApi().readProject(map)
                        .subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network error is only logged; the dialog stays open and the
                                // user is shown nothing.
                                Log.e("error", e.toString());
                            }

                            @Override
                            public void onNext(BaseResponse<DelReceiverBean> response) {
                                // Both branches toast the server message, but only code 0 closes
                                // the dialog, so a failed read can be retried.
                                if (response.getCode() == 0) {
                                    ShowMessage.showToast(mContext, response.getMsg());
                                    dismiss();
                                } else {
                                    ShowMessage.showToast(mContext, response.getMsg());
                                }
                            }

                        });
                break;
            case R.id.closeIv:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnConfirmBtnClickListener {
        void onConfirmBtnCLick();
    }

}
