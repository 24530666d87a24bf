/*
 * Renders TaskDetailBean comments as single lines of "nickname： content" in one TextView, with the
 * nickname part colored. The adapter keeps the list it was given and reads it on each bind and
 * count, so changes to that list show after a notify call.
 */
package com.norlabex.rabbit.ui.adapter;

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
import com.norlabex.rabbit.model.TaskDetailBean;
import com.norlabex.rabbit.ui.activity.TaskDetailActivity;

import java.util.List;

public class TaskCommentAdapter extends RecyclerView.Adapter<TaskCommentAdapter.ViewHolder> {
    List<TaskDetailBean.DataBean.CommentBean> mCommentBeans;
    private final TaskDetailActivity content;

    public TaskCommentAdapter(TaskDetailActivity content ,List<TaskDetailBean.DataBean.CommentBean> mCommentBeans) {
        this.content=content;
        this.mCommentBeans=mCommentBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(content, R.layout.item_comment, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null nickname becomes "". The text then starts with the full-width colon, and the span
        // below colors only that colon.
        String nickName = mCommentBeans.get(position).getNick_name() == null ? "" : mCommentBeans.get(position).getNick_name();
        SpannableString spannableString = new SpannableString(nickName + "： " + mCommentBeans.get(position).getContent());
        // The span ends at nickName.length() + 1 so it includes the colon. For "Tom" the text is
        // "Tom： hi": characters 0 to 4, "Tom：", are colored, and the space and content keep the
        // default color.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff205eac")), 0, (nickName.length() + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_username.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        return mCommentBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_username;
        TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_username = (TextView)view. findViewById(R.id.tv_username);
        }
    }
}
