/*
 * Lists a project's progress entries, each with author, avatar, text, date and time, a
 * three-column image grid and a comment list; child adapters built anew on each bind fill the grid
 * and the list. One row, chosen by thisPosition, is drawn highlighted. Tapping an image opens the
 * image pager at that index, and tapping the comment view opens a comment dialog for the entry.
 */
package com.norlabex.rabbit.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ProjectSpeed;
import com.norlabex.rabbit.ui.activity.ViewPagerImageActivity;
import com.norlabex.rabbit.views.ProCommentBottomDialog;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ProjectSpeedListAdapter extends CommonAdapter<ProjectSpeed.SpeedListBean> {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until
     * setThisPosition is called.
     */
    private int thisPosition;

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * Only stores the index; the caller must refresh the adapter for rows to redraw.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public ProjectSpeedListAdapter(Activity context, int layoutId, List<ProjectSpeed.SpeedListBean> datas) {
        super(context, layoutId, datas);
    }

    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(ViewHolder holder, ProjectSpeed.SpeedListBean speedListBean, int position) {

        // Both branches set the background, the dot and the red marker, because a recycled row
        // carries the look of its last bind.
        if (position == getthisPosition()) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f7f7f7"));
            holder.getView(R.id.dot).setBackgroundResource(R.mipmap.icon_pro_dot_red);
            holder.getView(R.id.view_red).setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));

            holder.getView(R.id.dot).setBackgroundResource(R.mipmap.icon_pro_dot1);
            holder.getView(R.id.view_red).setVisibility(View.GONE);
        }


        List<ProjectSpeed.SpeedListBean.ImgsBean> imgs = speedListBean.getImgs();
        RecyclerView imageListRlv = (RecyclerView) holder.getView(R.id.imageListRlv);
        // A fresh child adapter and layout manager are set on every bind, so the nested grid shows
        // this entry's images and not those of the recycled row.
        ProjectImageAdapter adapter = new ProjectImageAdapter(mContext, R.layout.item_project_image, imgs);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        imageListRlv.setLayoutManager(manager);
        imageListRlv.setAdapter(adapter);

        adapter.setOnItemClickListener((parent, view, itemHolder, index, item) -> {
            Intent intent = new Intent(mContext, ViewPagerImageActivity.class);
            // The image pager gets the tapped index as "position" and the whole entry as "list".
            intent.putExtra("position", index);

            intent.putExtra("list", speedListBean);
            mContext.startActivity(intent);
        });

        holder.setText(R.id.descTv, speedListBean.getContent());
        Glide.with(mContext).load(speedListBean.getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.icon_head).centerCrop()).into(holder.getImageView(R.id.headerIv));
        holder.setText(R.id.nameTv, speedListBean.getU_name());
        holder.setText(R.id.timeTv, speedListBean.getTime());
        holder.setText(R.id.dateTv, speedListBean.getDate());


        holder.getView(R.id.commentTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("sp_id", speedListBean.getId());
                ProCommentBottomDialog f = new ProCommentBottomDialog();
                f.setArguments(bundle);
                // mContext must be a FragmentActivity for this cast; the constructor accepts any
                // Activity, and a plain one throws ClassCastException at the tap.
                f.show(((FragmentActivity) mContext).getSupportFragmentManager());
            }
        });

        List<ProjectSpeed.SpeedListBean.CommentListBean> comment_list = speedListBean.getComment_list();
        ProCommentAdapter adapter1 = new ProCommentAdapter(mContext, R.layout.item_pro_comment, comment_list);
        RecyclerView rlv3 = (RecyclerView) holder.getView(R.id.commentRlv);
        rlv3.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rlv3.setAdapter(adapter1);


    }

    private View footView;


}
