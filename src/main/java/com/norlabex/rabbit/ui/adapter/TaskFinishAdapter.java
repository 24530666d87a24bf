/*
 * Binds task rows with dates, days left and a Switch that moves a task between status "1" and
 * status "2". Flipping the switch opens a confirmation dialog. Confirming posts the new status
 * through ApiClient; on a success code the task's row is removed and a refresh broadcast is sent.
 * Cancelling flips the switch back. The open dialog is kept in mDialog so the network callback can
 * dismiss it.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.TaskListBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.views.TwoBtnFatDialog;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class TaskFinishAdapter extends CommonAdapter<TaskListBean.DataBean> {


    public TaskFinishAdapter(Context context, int layoutId, List<TaskListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final TaskListBean.DataBean dataBean, final int position) {
        viewHolder.setText(R.id.task_name, dataBean.getTitle());
        viewHolder.setText(R.id.time, dataBean.getFinish_time());
        viewHolder.setText(R.id.name, dataBean.getUsername());
        // getStatus() must not be null, since equals is called on it. Status "2" rows get the
        // bordered 已完成 badge and hide lineRl; every other status clears the badge and shows lineRl
        // again.
        if (dataBean.getStatus().equals("2")){
            viewHolder.getView(R.id.status).setBackgroundResource(R.drawable.gray_line_radius_threedp);
            viewHolder.setText(R.id.status,"已完成");
            viewHolder.setTextColor(R.id.status,mContext.getResources().getColor(R.color.font_gray2_alpha));
            viewHolder.getView(R.id.lineRl).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.status).setBackgroundResource(0);
            viewHolder.setText(R.id.status, "");
            viewHolder.getView(R.id.lineRl).setVisibility(View.VISIBLE);
        }
        viewHolder.setText(R.id.time, dataBean.getEnd_time() + "  完成");
        viewHolder.setText(R.id.time_create, "创建于" + dataBean.getCreated_at());
        // A negative rest time means overdue. The label changes and the magnitude is shown, so -3
        // displays "已逾期" with 3; otherwise the label reads 剩余天数 again on a reused row.
        if (dataBean.getRest_time() < 0) {
            viewHolder.setText(R.id.tv_shengyu, "已逾期");
            viewHolder.setText(R.id.shengtime, "" + Math.abs(dataBean.getRest_time()));
        } else {
            viewHolder.setText(R.id.tv_shengyu, "剩余天数");
            viewHolder.setText(R.id.shengtime, "" + dataBean.getRest_time());
        }
        if (dataBean.getStatus().equals("1")) {
            final Switch switchs = viewHolder.getView(R.id.btn);
            // The old listener is removed before setChecked. On a recycled row, setChecked would
            // otherwise fire the previous item's listener and open a dialog during binding.
            switchs.setOnCheckedChangeListener(null);
            switchs.setChecked(true);
            switchs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only turning the switch off reacts here. setChecked(false) leaves it off
                    // while the dialog asks to confirm completion.
                    if (!b){
                        switchs.setChecked(false);
                        changeFinishPopWindow(dataBean.getId(),position,viewHolder);
                    }
                }
            });
        } else if (dataBean.getStatus().equals("2")) {
            final Switch switchs = viewHolder.getView(R.id.btn);
            switchs.setOnCheckedChangeListener(null);
            switchs.setChecked(false);
            switchs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                   // Only turning the switch on reacts here, asking whether to mark the finished
                   // task as unfinished.
                   if (b){
                       changeUnFinishPopWindow(dataBean.getId(),position,viewHolder);
                   }
                }
            });
        }
    }

    /**
     * Both dialog builders follow one pattern. Confirm calls changeStatus with the new status and
     * leaves the dialog open until the response arrives; the left button or close restores the
     * switch to its bound state. Restoring to off re-enters the status-2 listener with false,
     * which it ignores, so no second dialog opens.
     */
    private void changeUnFinishPopWindow(final int id, final int position, final ViewHolder holder) {
        mDialog = new TwoBtnFatDialog(mContext, "此任务已完成，确定要标记为未完成么", "我再想想", "确定") {
            @Override
            protected void onGo() {
                changeStatus(1, id, position);
            }

            @Override
            protected void onLeft() {
                dismiss();
                Switch switchs = holder.getView(R.id.btn);
                switchs.setChecked(false);
            }

            @Override
            protected void onClose() {

                Switch switchs = holder.getView(R.id.btn);
                switchs.setChecked(false);
            }
        };
        mDialog.show();
    }

    /**
     * Holds only the most recently shown dialog. changeStatus dismisses whichever dialog this
     * points to when a success code comes back.
     */
    private TwoBtnFatDialog mDialog;

    private void changeFinishPopWindow(final int id, final int position , final ViewHolder holder) {

        mDialog = new TwoBtnFatDialog(mContext, "请确认是否完成任务", "我再想想", "确定") {
            @Override
            protected void onGo() {
                changeStatus(2, id, position);
            }

            @Override
            protected void onLeft() {
                dismiss();
                Switch switchs = holder.getView(R.id.btn);
                // Setting the switch back on triggers the status-1 listener with true, which does
                // nothing, so cancelling does not loop into another dialog.
                switchs.setChecked(true);
            }

            @Override
            protected void onClose() {

                Switch switchs = holder.getView(R.id.btn);
                switchs.setChecked(true);
            }
        };
        mDialog.show();
    }

    /**
     * Sends the task id with the target status. On code 0, the row holding that task id is
     * removed and "com.norlabex.refurbish" is broadcast.
     */
    private void changeStatus(final int status, final int id, final int position) {
        // The request body holds the task id and the new status: 2 when confirming completion, 1
        // when reopening.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);
        ApiClient.getApi().finishTask(map) .subscribe(new Subscriber<DelReceiverBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DelReceiverBean delReceiverBean) {
                if (delReceiverBean != null) {
                    if (delReceiverBean.getCode() == 0) {
                        ShowMessage.showToast(mContext, delReceiverBean.getMsg());
                        // The dialog is dismissed here on success, since onGo does not close it.
                        if(mDialog!=null&&mDialog.isShowing()){
                            mDialog.dismiss();
                        }
                        // The row is found by id, not by the bound position, so removal stays
                        // correct if earlier rows were removed after this row was bound. Only the
                        // first match is removed.
                        for (int i = 0; i < getDatas().size(); i++) {
                            if (getDatas().get(i).getId() == id) {
                                getDatas().remove(i);
                                notifyItemRemoved(i);
                                break;
                            }
                        }
                        mContext.sendBroadcast(new Intent("com.norlabex.refurbish"));
                    } else {
                        // On a non-zero code only the message is shown. The dialog stays open and
                        // the switch keeps its flipped state.
                        ShowMessage.showToast(mContext, delReceiverBean.getMsg());
                    }
                }
            }
        });
    }
}
