/*
 * Shows an app-update prompt built from a Version. initViews fills in the title, the version name
 * and a list of remark lines, and hides the close icon when the update is forced. The cancel
 * button and the close icon dismiss the dialog. The confirm image hands the dialog to the
 * subclass's ok, dismissing it first unless the update is forced, so a forced prompt stays open
 * while ok runs.
 */
package com.norlabex.rabbit.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Version;
import com.norlabex.rabbit.ui.adapter.UpdateAdapter;
import com.jianke.ui.window.BaseDialog;

public abstract class UpdateDialog extends BaseDialog {

    @BindView(R.id.descrptionTV)
    TextView descrptionTV;
    @BindView(R.id.cancelBT)
    Button cancelBT;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.closeIv)
    ImageView closeIv;
    @BindView(R.id.okBT1)
    ImageView okBT1;
    @BindView(R.id.edition)
    TextView edition;
    @BindView(R.id.banbenhao)
    TextView banbenhao;
    private Context context;
    private final Version version;
    public UpdateDialog(@NonNull Context context, Version version) {
        super(context);
        this.context = context;
        this.version = version;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Back presses can't close the dialog, so the only ways out are the handlers in onClick.
        setCancelable(false);
        edition.setText(version.getTitle());
        banbenhao.setText(version.getVersion_name());
        UpdateAdapter adapter = new UpdateAdapter(mContext, null);
        lv.setAdapter(adapter);
        adapter.setDatas(version.getRemark());
        lv.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        // Only an Is_forced_up value of 1 removes the close icon; any other value shows it.
        closeIv.setVisibility(version.getIs_forced_up() == 1 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.cancelBT, R.id.okBT1, R.id.closeIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelBT:
            case R.id.closeIv:
                dismiss();
                break;
            case R.id.okBT1:
                // For a forced update the dialog stays up, and ok gets the dialog itself so the
                // subclass decides when or whether to dismiss it.
                if (version.getIs_forced_up() != 1) {
                    dismiss();
                }

                ok(this);
                break;
        }
    }

    public abstract void ok(Dialog d);

}
