/*
 * Binds each work-log entry to a list row: avatar, title, the three work texts, time and address,
 * plus a nested three-column media grid and a nested comment list. The status string given to the
 * constructor is fixed for the whole adapter and picks which one of the three sections (finishRl,
 * unfinishRl, talkRl) every row shows. Tapping a media cell opens a photo viewer or a video
 * player, depending on the cell's type. Tapping the comment icon passes the entry id to the Click
 * registered through setClick.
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

public class LogListAdapter extends CommonAdapter<LogListBean.DataBean.WorkBean> {
    private Click mClick;
    /**
     * Compared against three literal status strings in convert. Any other value leaves the three
     * section views at whatever visibility the recycled row last had.
     */
    private String status;

    public void setClick(Click click) {
        this.mClick = click;
    }

    public interface Click {
        void addComment(int id);
    }

    public LogListAdapter(Context context, int layoutResId, List<LogListBean.DataBean.WorkBean> data, String status) {
        super(context, layoutResId, data);
        this.status = status;
    }

    @Override
    protected void convert(final ViewHolder holder, LogListBean.DataBean.WorkBean mDataBean, int position) {
        // The first row hides the view with id views and every other row shows it. Both branches
        // are needed because a recycled row keeps its last visibility.
        if (position == 0) {
            holder.getView(R.id.views).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.views).setVisibility(View.VISIBLE);
        }
        ImageView mImageHeader = (ImageView) holder.getView(R.id.img_header);
        // The placeholder image shows until Glide finishes loading the avatar, and stays if the
        // load never completes.
        Glide.with(mContext).load(mDataBean.getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle)).into(mImageHeader);
        holder.setText(R.id.tv_name, mDataBean.getTitle());
        holder.setText(R.id.tv_desc3, mDataBean.getFinish_work());
        holder.setText(R.id.tv_desc1, mDataBean.getUnfinish_work());
        holder.setText(R.id.tv_desc2, mDataBean.getHelp_work());
        holder.setText(R.id.tv_time, mDataBean.getCreated_at());
        holder.setText(R.id.tv_address, mDataBean.getAddress());
        // For a matching status, exactly one section is made visible. The other two are set GONE
        // explicitly so a recycled row never shows two sections at once.
        if (status.equals("已完成")) {
            holder.getView(R.id.finishRl).setVisibility(View.VISIBLE);
            holder.getView(R.id.unfinishRl).setVisibility(View.GONE);
            holder.getView(R.id.talkRl).setVisibility(View.GONE);
        } else if (status.equals("未完成")) {
            holder.getView(R.id.finishRl).setVisibility(View.GONE);
            holder.getView(R.id.unfinishRl).setVisibility(View.VISIBLE);
            holder.getView(R.id.talkRl).setVisibility(View.GONE);
        } else if (status.equals("需协调")) {
            holder.getView(R.id.finishRl).setVisibility(View.GONE);
            holder.getView(R.id.unfinishRl).setVisibility(View.GONE);
            holder.getView(R.id.talkRl).setVisibility(View.VISIBLE);
        }
        // When the entry has no url list, the media grid, the comment list and the comment button
        // are all cleared and left unbound.
        final List<LogListBean.DataBean.WorkBean.UrlBean> url = mDataBean.getUrl();
        if (url != null) {
            // A new UserImageAdapter and GridLayoutManager are created on every bind, so the
            // nested grid never keeps the previous entry's media.
            UserImageAdapter adapterImage = new UserImageAdapter(mContext, url);
            RecyclerView recyclerViewImage = (RecyclerView) holder.getView(R.id.recycle);
            recyclerViewImage.setAdapter(adapterImage);
            recyclerViewImage.setLayoutManager(new GridLayoutManager(mContext, 3));
            adapterImage.setImageClick(new UserImageAdapter.ImageClick() {
                @Override
                public void clickimg(int pos) {
                    // pos indexes the same url list the grid adapter was built from. Type 1 opens
                    // the photo viewer and type 2 the video player, each with that cell's urls
                    // value; any other type does nothing.
                    if (url.get(pos).getType() == 1) {
                        PhotoShowActivity.startPhotoShowActivity(mContext, url.get(pos).getUrls());
                    } else if (url.get(pos).getType() == 2) {
                        VideoPlayActivity.startVideoPlayActivity(mContext, url.get(pos).getUrls());
                    }
                }
            });
            final List<LogListBean.DataBean.WorkBean.CommentBean> comment = mDataBean.getComment();
            RecyclerView recyclerViewConment = (RecyclerView) holder.getView(R.id.recycleComment);
            // The comment list is shown only when it has entries. Otherwise it is set GONE so a
            // recycled row does not show another entry's comments.
            if (comment.size() != 0) {
                recyclerViewConment.setVisibility(View.VISIBLE);
                CommentAdapter commentAdapter = new CommentAdapter(mContext, comment);
                recyclerViewConment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                recyclerViewConment.setAdapter(commentAdapter);
            } else {
                recyclerViewConment.setVisibility(View.GONE);
            }
            holder.getView(R.id.img_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the entry id rather than the row position, so the callback names the
                    // right entry even after rows shift.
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
