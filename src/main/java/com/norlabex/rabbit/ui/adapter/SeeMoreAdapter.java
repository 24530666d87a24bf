/*
 * Lists comments in a RecyclerView, each as one line of "nick: content" with the nick name and
 * separator in a highlight colour. Rows are inflated from item_view, and each bind sets only
 * nameTv1.
 */
package com.norlabex.rabbit.ui.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CommentInfo1;

import java.util.List;

class SeeMoreAdapter extends RecyclerView.Adapter<SeeMoreAdapter.SeeMoreViewHolder> {
    private List<CommentInfo1.DataBean.CommentBean> mList;

    SeeMoreAdapter(List<CommentInfo1.DataBean.CommentBean> commentBeans) {
        mList = commentBeans;
    }

    @NonNull
    @Override
    public SeeMoreViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the row root's layout parameters
        // without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view, viewGroup, false);
        return new SeeMoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeeMoreViewHolder seeMoreViewHolder, final int i) {
        SpannableString spannableString = new SpannableString(mList.get(i).getNick_name() + ": " + mList.get(i).getContent());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff205eac"));
        // The span runs from 0 to the nick name's length plus 2, so it covers ": " as well. For
        // example, nick "Ann" and content "Nice" give "Ann: Nice" with the first five characters
        // coloured. The nick name must not be null, because its length is read.
        spannableString.setSpan(foregroundColorSpan, 0, mList.get(i).getNick_name().length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        seeMoreViewHolder.nameTv1.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class SeeMoreViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, nameTv1, descTv;

        public SeeMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.nameTv);
            nameTv1 = itemView.findViewById(R.id.nameTv1);
            descTv = itemView.findViewById(R.id.descTv);
        }
    }
}
