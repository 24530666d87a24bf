/*
 * Binds each Programm to a project row: a cover image loaded by Glide, the name, the digest, a
 * status label, a background for pinned rows and a badge with its new-progress count. It also
 * holds three callback listeners with setters, which the owner of the adapter supplies.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Programm;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ProgrammListAdapter extends CommonAdapter<Programm> {
    private OnProManageBtnClickListener onProManageBtnClickListener;


    public ProgrammListAdapter(Context context, int layoutId, List<Programm> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, Programm programm, int position) {
        // Logs every bound item at error level under a fixed tag.
        Log.e("ssssssss", programm.toString());
        Glide.with(mContext).load(programm.getImage_path()).into(holder.getImageView(R.id.reqIv));

        holder.setText(R.id.nameTv, programm.getProject_name());
        holder.setText(R.id.descTv, programm.getDigest());

        RelativeLayout topping = (RelativeLayout) holder.getView(R.id.bothRl);
        // A top value of 99 gives the tinted row background, and any other value resets it to
        // white, which recycled rows need.
        if(programm.getTop()==99){
            holder.itemView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        int status = programm.getStatus();
        String str = "";
        // Status 0 reads "unreviewed", 1 "in progress" and 2 "ended"; any other value leaves the
        // label empty.
        if (status == 0) {
            str = "未审核";
        } else if (status == 1) {
            str = "进行中";
        } else if (status == 2) {
            str = "已结束";
        }
        holder.setText(R.id.shenheTv, str);


        // The badge is hidden when the count is 0 and otherwise shows the count as text, so a
        // count of 3 displays "3".
        holder.getView(R.id.speedHint).setVisibility(programm.getHas_new_speed()==0?View.GONE:View.VISIBLE);
        holder.setText(R.id.speedHint,programm.getHas_new_speed()+"");

    }

    private OnProrammSpeedBtnClickListener onProgrammBtnClickListener;
    private OnLookHtBtnClickListener onLookHtBtnClickListener;

    public void setOnProgrammBtnClickListener(OnProrammSpeedBtnClickListener onProgrammBtnClickListener) {
        this.onProgrammBtnClickListener = onProgrammBtnClickListener;
    }

    public void setOnLookHtBtnClickListener(OnLookHtBtnClickListener onLookHtBtnClickListener) {
        this.onLookHtBtnClickListener = onLookHtBtnClickListener;
    }

    public void setOnProManageBtnClickListener(OnProManageBtnClickListener listener) {
        this.onProManageBtnClickListener = listener;
    }

    public interface OnProrammSpeedBtnClickListener {
        void onProgrammBtnClick(Programm programm);
    }

    /**
     * Holds four callbacks for a row's actions; onDing and onCancelTop also receive the adapter
     * position.
     */
    public interface OnLookHtBtnClickListener {
        void onLookHtBtnClick(Programm programm);

        void onProgrammExitClick(Programm programm);

        void onDing(Programm programm,int position);

        void onCancelTop(Programm programm,int position);


    }

    public interface OnProManageBtnClickListener {
        void onProManageBtnClick(Programm programm);
    }
}
