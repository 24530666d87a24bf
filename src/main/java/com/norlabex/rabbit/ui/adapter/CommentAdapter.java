/*
 * Shows each comment as one coloured line of text in a RecyclerView row inflated from
 * item_comment. The list passed to the constructor is kept as the public field mCommentBeans
 * without copying, so whoever changes it must notify the adapter.
 */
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

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
   private final Context content;
    public List<LogListBean.DataBean.WorkBean.CommentBean> mCommentBeans;

    public CommentAdapter(Context context, List<LogListBean.DataBean.WorkBean.CommentBean> commentBeans) {
        content = context;
        mCommentBeans = commentBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent given, the row root gets no layout params from its XML attributes at this
        // point.
        View inflate = View.inflate(content, R.layout.item_comment, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null nickname becomes an empty string, so the concatenation and the span length stay
        // valid.
        String nickName = mCommentBeans.get(position).getNick_name() == null ? "" : mCommentBeans.get(position).getNick_name();
        // The text is the nickname, a full-width colon, a space, then the content; a null content
        // prints as the word null.
        SpannableString spannableString = new SpannableString(nickName+"： "+mCommentBeans.get(position).getContent());
        // 昵称和冒号显示为蓝色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff205eac")),0 ,nickName.length()+1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The span ends at nickname length plus one, which takes in the colon. For "Ann" the text
        // is "Ann： hi" and characters 0 to 3 are coloured; an empty nickname colours only the
        // colon. Only tv_username receives the text.
        holder.tv_username.setText(spannableString);



    }

    @Override
    public int getItemCount() {
        // mCommentBeans must not be null, because its size is read on every call.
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
