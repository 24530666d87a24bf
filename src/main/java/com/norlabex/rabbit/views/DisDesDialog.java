/*
 * Shows a dialog listing description strings fetched from the API in a vertical RecyclerView, and
 * closes it from a button. initViews relies on lv already being bound. It starts the list with an
 * empty adapter and requests the strings. It fills the adapter only when the reply reports code 0,
 * and otherwise shows the reply's message as a toast.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.UpdateAdapter;
import com.jianke.ui.window.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class DisDesDialog extends BaseDialog {
    @BindView(R.id.recycle)
    RecyclerView lv;
    private List<String> list = new ArrayList<>();

    public DisDesDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dis_des;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The adapter starts without data, so the list stays blank until the request answers; it
        // is final so the subscriber below can reach it.
        final UpdateAdapter updateAdapter = new UpdateAdapter(mContext,null);
        lv.setAdapter(updateAdapter);
        lv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        ApiClient.getApi().useDesc().subscribe(new Subscriber<BaseResponse<List<String>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<List<String>> listBaseResponse) {
                // Code 0 marks success; any other code shows the server's message and leaves the
                // list untouched.
                if (listBaseResponse.getCode() == 0) {
                    updateAdapter.setDatas(listBaseResponse.getData());
                } else {
                    ShowMessage.showToast(mContext, listBaseResponse.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // The dialog's only bound click target, so a tap on it just dismisses the dialog.
            case R.id.btn:
                dismiss();
                break;

        }
    }
}
