/*
 * Binds each food review into a list row: an avatar loaded through Glide with a placeholder, the
 * reviewer name, creation time, star count and text, plus a nested three-column grid of the
 * review's images. CommonAdapter calls convert for each visible row and passes that row's helper
 * and FoodComment.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.FoodComment;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class FoodCommentListAdapter extends CommonAdapter<FoodComment> {
    public FoodCommentListAdapter(Context context, int itemResId, List<FoodComment> data) {
        super(context, itemResId, data);
    }

    @Override
    protected void convert(ViewHolder helper, FoodComment item, int position) {
        // The head-icon placeholder shows until the avatar loads, and centerCrop makes the image
        // fill the view.
        Glide.with(mContext)
                .load(item.getHead_img())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_head).centerCrop())
                .into(helper.getImageView(R.id.headerIv));

        helper.setText(R.id.nameTv,item.getName());
        helper.setText(R.id.timeTv,item.getCreated_at());
        AppCompatRatingBar ratingBar = helper.getView(R.id.startRb);
        // setNumStars changes how many stars the bar draws, so the start level sets the bar's
        // length rather than a fill amount.
        ratingBar.setNumStars(item.getStart_level());
        helper.setText(R.id.commentTv,item.getContent());

        RecyclerView recyclerView = helper.getView(R.id.imageListRlv);
        // Each bind builds a fresh image adapter and grid layout manager and replaces whatever the
        // recycled row held before.
        CommentImageAdapter commentImageAdapter = new CommentImageAdapter(mContext,R.layout.item_comment_image,item.getImgs());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        recyclerView.setAdapter(commentImageAdapter);
    }
}
