/*
 * Renders each comment of a progress entry as one styled line: the commenter's name and a
 * full-width colon in a fixed color, then the comment text.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ProjectSpeed;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 项目评论adapter
 */
public class ProCommentAdapter extends CommonAdapter<ProjectSpeed.SpeedListBean.CommentListBean> {
    protected ProCommentAdapter(Context context, int layoutId, List<ProjectSpeed.SpeedListBean.CommentListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ProjectSpeed.SpeedListBean.CommentListBean comment, int position) {
        SpannableString s = new SpannableString(comment.getU_name() + "：" + comment.getContent());
        // The span runs from 0 to the name length plus one so it covers the colon: for the name
        // "Li" it spans 0 to 3 and colors "Li："; a null name throws at length().
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#ff205eac")), 0, comment.getU_name().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.descTv, s);
    }
}
