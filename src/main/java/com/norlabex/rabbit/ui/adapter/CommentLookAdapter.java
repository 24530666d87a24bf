package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LogListBean;

import java.util.List;

/**
 * Same one-line "nickname： content" layout as CommentAdapter, for visit comments.
 */
class CommentLookAdapter extends RecyclerView.Adapter<CommentLookAdapter.ViewHolder> {
   private final Context content;
    List<LogListBean.DataBean.VisitBean.CommentBeanX> mCommentBeans;

    public CommentLookAdapter(Context context, List<LogListBean.DataBean.VisitBean.CommentBeanX> commentBeans) {
        content = context;
        mCommentBeans = commentBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent passed, the root's layout_* attributes from item_comment are not applied;
        // the layout manager's defaults are used.
        View inflate = View.inflate(content, R.layout.item_comment, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The span runs up to the nickname length + 1: the nickname plus the full-width colon. For
        // "Ann" that is indices 0 to 4.
        String nickName = mCommentBeans.get(position).getNick_name() == null ? "" : mCommentBeans.get(position).getNick_name();
        SpannableString spannableString = new SpannableString(nickName+"： "+mCommentBeans.get(position).getContent());
        // 昵称和冒号显示为蓝色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff205eac")),0 ,nickName.length()+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tv_username.setText(spannableString);

    }

    @Override
    public int getItemCount() {
        // The constructor's list is kept as is, not copied, so the caller's changes show after a
        // notify call.
        return mCommentBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content;
        TextView tv_username;
        public ViewHolder(View itemView) {
            super(itemView);

            tv_content = itemView.findViewById(R.id.tv_content);
            tv_username = itemView.findViewById(R.id.tv_username);
        }

    }
}
