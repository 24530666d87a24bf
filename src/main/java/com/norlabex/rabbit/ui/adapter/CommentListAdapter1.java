/*
 * Binds a post with its author, text, like and comment counts, and a nested RecyclerView of its
 * replies. Each bind builds a new SeeMoreAdapter and layout manager over the item's comment list.
 * Comment taps and like taps go to the setonClie listener, if one is set: a comment tap passes the
 * item id and position, and a like tap passes the whole item.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CommentInfo1;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class CommentListAdapter1 extends CommonAdapter<CommentInfo1.DataBean> {
    private setonClie setonClie;

    public CommentListAdapter1(Context context, int layoutId,  List<CommentInfo1.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final CommentInfo1.DataBean commentInfo, final int i) {
        // getUser() must be non-null here and below. The head icon shows while the avatar loads.
        Glide.with(mContext).load(commentInfo.getUser().getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.icon_head)).into(holder.getImageView(R.id.headerIv));



       // A null nickname shows the text 0.
       if(commentInfo.getUser().getNick_name()!=null){
           holder.setText(R.id.nameTv,""+commentInfo.getUser().getNick_name());
       }else {
           holder.setText(R.id.nameTv,"" +0);
       }
        // The content goes into timeTv, and the time, turned into text, goes into descTv.
        holder.setText(R.id.timeTv,commentInfo.getContent());
        // This list must be non-null, because its size decides below whether the nested list is
        // shown.
        List<CommentInfo1.DataBean.CommentBean> comment = commentInfo.getComment();

        holder.setText(R.id.descTv,""+commentInfo.getTime());

        holder.setText(R.id.snap,commentInfo.getLike_total()+"");
        TextView snapTv = holder.getView(R.id.snap);

        //设置drawableleft属性
        if(commentInfo.getIs_like()==1){
            Drawable drawableLeft = mContext.getResources().getDrawable((R.mipmap.icon_snop));
            snapTv.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }else {
            Drawable drawableLeft = mContext.getResources().getDrawable((R.mipmap.icon_dianzanwhile));
            snapTv.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }
        holder.setText(R.id.commentTv,""+commentInfo.getComment_total());
        RecyclerView commentRv = holder.getView(R.id.commentRlv);
        // An empty reply list hides the nested list, so it takes no space.
        if(comment.size()==0){
            commentRv.setVisibility(View.GONE);
        }else {
            commentRv.setVisibility(View.VISIBLE);
        }

       // A fresh adapter is made on every bind, and the click handler below holds this instance.
       SeeMoreAdapter   seeMoreAdapter = new SeeMoreAdapter(comment);
        commentRv.setLayoutManager(new LinearLayoutManager(mContext));
        commentRv.setAdapter(seeMoreAdapter);

        holder.getView(R.id.commentTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (setonClie != null){
                    setonClie.setonClie(commentInfo.getId(),i);
                }

                // This runs after the callback returns, so the nested list redraws with whatever
                // the callback has changed in the list by then.
                seeMoreAdapter.notifyDataSetChanged();

            }
        });

        holder.getView(R.id.snap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setonClie != null){
                    setonClie.setSnup(commentInfo);

                }
            }
        });






    }
    /** 点击事件 */
    public interface setonClie{
        /**
         * Gets the item id and the position captured at bind time. The position can be stale if
         * items move without a rebind.
         */
        public void setonClie(int ids, int i);
        /**
         * Gets the whole tapped item for a like tap.
         */
        public void setSnup(CommentInfo1.DataBean ids);
    }
    /**
     * Read at click time, so it may be set after binding.
     */
    public void setSetonClie(setonClie setonClie) {
        this.setonClie = setonClie;
    }
}
