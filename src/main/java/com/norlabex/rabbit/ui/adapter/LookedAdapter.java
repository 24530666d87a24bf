/*
 * Binds each visit entry to a row: avatar, title, result, object, content, time and address, plus
 * a nested three-column media grid and a comment list. The binding steps follow LogListAdapter,
 * but with VisitBean fields and no status-based sections. Tapping a media cell opens a photo or
 * video viewer by the cell's type. Tapping the comment icon passes the entry id to the Click set
 * through setClick.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LogListBean;
import com.norlabex.rabbit.ui.activity.PhotoShowActivity;
import com.norlabex.rabbit.ui.activity.VideoPlayActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @description ："被查看"列表
 */
public class LookedAdapter extends CommonAdapter<LogListBean.DataBean.VisitBean> {
    private Click mClick;

    public void setClick(Click click) {
        this.mClick = click;
    }

    public interface Click {
        void addComment(int id);
    }

    public LookedAdapter(Context context, int layoutResId, List<LogListBean.DataBean.VisitBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder holder, LogListBean.DataBean.VisitBean mDataBean, int position) {
        // The first row hides the view with id views and every other row shows it. Both branches
        // are set because rows are recycled.
        if (position == 0) {
            holder.getView(R.id.views).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.views).setVisibility(View.VISIBLE);
        }
        ImageView mImageHeader = (ImageView) holder.getView(R.id.img_header);
        Glide.with(mContext).load(mDataBean.getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle)).into(mImageHeader);
        holder.setText(R.id.tv_name, mDataBean.getTitle());
        // The three text views are filled out of id order: result goes to tv_desc3, object to
        // tv_desc1 and content to tv_desc2.
        holder.setText(R.id.tv_desc3, mDataBean.getResult());
        holder.setText(R.id.tv_desc1, mDataBean.getObject());
        holder.setText(R.id.tv_desc2, mDataBean.getContent());
        holder.setText(R.id.tv_time, mDataBean.getCreated_at());
        holder.setText(R.id.tv_address, mDataBean.getAddress());
        final List<LogListBean.DataBean.VisitBean.UrlBeanX> url = mDataBean.getUrl();
        // When the entry has no url list, the media grid, the comment list and the comment button
        // are all cleared.
        if (url != null) {
            // A fresh UserLookedImageAdapter and grid layout are made on every bind. The grid
            // takes its click listener as a UserImageAdapter.ImageClick.
            UserLookedImageAdapter adapterImage = new UserLookedImageAdapter(mContext, url);
            RecyclerView recyclerViewImage = (RecyclerView) holder.getView(R.id.recycle);
            recyclerViewImage.setAdapter(adapterImage);
            recyclerViewImage.setLayoutManager(new GridLayoutManager(mContext, 3));
            adapterImage.setImageClick(new UserImageAdapter.ImageClick() {
                @Override
                public void clickimg(int pos) {
                    // pos indexes the url list captured from this entry. Type 1 opens the photo
                    // viewer, type 2 the video player, and any other type does nothing.
                    if (url.get(pos).getType() == 1) {
                        PhotoShowActivity.startPhotoShowActivity(mContext, url.get(pos).getUrls());
                    } else if (url.get(pos).getType() == 2) {
                        VideoPlayActivity.startVideoPlayActivity(mContext, url.get(pos).getUrls());
                    }
                }

            });
            final List<LogListBean.DataBean.VisitBean.CommentBeanX> comment = mDataBean.getComment();
            RecyclerView recyclerViewConment = (RecyclerView) holder.getView(R.id.recycleComment);
            // An empty comment list hides the nested list, so a recycled row cannot show another
            // visit's comments.
            if (comment.size() != 0) {
                recyclerViewConment.setVisibility(View.VISIBLE);
                CommentLookAdapter commentAdapter = new CommentLookAdapter(mContext, comment);
                recyclerViewConment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                recyclerViewConment.setAdapter(commentAdapter);
            } else {
                recyclerViewConment.setVisibility(View.GONE);
            }
            holder.getView(R.id.img_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the visit's id rather than the row position, so the callback stays
                    // correct after the list changes.
                    mClick.addComment(mDataBean.getId());
                }
            });
        } else {
            ((RecyclerView) holder.getView(R.id.recycle)).setAdapter(null);
            holder.getView(R.id.recycleComment).setVisibility(View.GONE);
            holder.getView(R.id.img_comment).setOnClickListener(null);
        }
    }


}
