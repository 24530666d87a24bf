/*
 * Lists the people on a project, each with a delete button that shows only when the adapter was
 * built with is_ower equal to 1; a tap passes that row's ProPerson to the listener given through
 * setOnDelBtnClickListener.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ProPerson;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ProPersonAdapter extends CommonAdapter<ProPerson> {
    private final int is_ower;
    private OnDelBtnClickListener onDelBtnClickListener;

    public ProPersonAdapter(Context context, int layoutId, List<ProPerson> datas, int is_ower) {
        super(context, layoutId, datas);
        this.is_ower=is_ower;
    }

    @Override
    protected void convert(ViewHolder holder, ProPerson proPerson, int pos) {
        holder.setText(R.id.nameTv, proPerson.getU_name());
        // Both branches set visibility because a recycled row keeps whatever the previous bind
        // left.
        if (is_ower==1){
            holder.getView(R.id.delBtnIv).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.delBtnIv).setVisibility(View.GONE);
        }
        // The listener field is read at click time, so a listener set after binding still gets
        // taps, and a tap does nothing while it is null.
        holder.getView(R.id.delBtnIv).setOnClickListener(v -> {
            if (onDelBtnClickListener != null) {
                onDelBtnClickListener.onDelBtnClick(proPerson);
            }
        });
    }

    public void setOnDelBtnClickListener(OnDelBtnClickListener onDelBtnClickListener) {
        this.onDelBtnClickListener = onDelBtnClickListener;
    }

    public interface OnDelBtnClickListener {
        void onDelBtnClick(ProPerson person);
    }
}
