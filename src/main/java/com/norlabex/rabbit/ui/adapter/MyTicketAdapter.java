/*
 * Binds each Ticket to a list row that shows its company and ID number, and connects the row's
 * remove and edit text views to callbacks supplied by the caller. The adapter holds one listener
 * of each kind, and its setters can replace either one at any time. A click made while the
 * matching listener is null does nothing. Each callback receives the Ticket that was bound to that
 * row when its click handler was attached.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Ticket;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class MyTicketAdapter extends CommonAdapter<Ticket> {
    private OnRemoveBtnClickListener onRemoveBtnClickListener;
    private OnEditBtnCLickListener onEditBtnClickListener;

    public MyTicketAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Ticket ticket, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvNumber = (TextView) holder.getView(R.id.tv_code);
        TextView tvRemove = (TextView) holder.getView(R.id.tv_remove);
        // The edit callback is attached to the view with id tv_add.
        TextView tvEdit = (TextView) holder.getView(R.id.tv_add);


        tvName.setText(ticket.getCompany());
        tvNumber.setText(ticket.getIdnumber());

        // Each bind replaces the row's previous click handler, so a recycled row always reports
        // the ticket it shows now. The listener field is read when the click happens, not when the
        // row is bound.
        tvRemove.setOnClickListener(view -> {
            if (onRemoveBtnClickListener != null) {
                onRemoveBtnClickListener.onRemoveBtnClick(ticket);
            }
        });

        tvEdit.setOnClickListener(view -> {
            if (onEditBtnClickListener != null) {
                onEditBtnClickListener.onEditBtnClickListener(ticket);
            }
        });

    }

    public void setOnRemoveBtnClickListener(OnRemoveBtnClickListener onRemoveBtnClickListener) {
        this.onRemoveBtnClickListener = onRemoveBtnClickListener;
    }

    public void setOnEditBtnClickListener(OnEditBtnCLickListener onEditBtnClickListener) {
        this.onEditBtnClickListener = onEditBtnClickListener;
    }

    public interface OnRemoveBtnClickListener {
        void onRemoveBtnClick(Ticket ticket);
    }

    public interface OnEditBtnCLickListener {
        void onEditBtnClickListener(Ticket ticket);
    }
}
