/*
 * Binds video comments showing the avatar, name, content passed through MyConversionUtil, like
 * count and like icon. Tapping the avatar opens UserVideoInfoActivity for the comment's author and
 * posts a string event on the default EventBus. Tapping the count toggles the like state inside
 * the MovieComment object, reports the new state through OnDeleteListener and redraws the list.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MovieComment;
import com.norlabex.rabbit.ui.activity.UserVideoInfoActivity;
import com.norlabex.rabbit.utils.MyConversionUtil;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 视频评论列表
 */
public class VideoCommentListAdapter extends CommonAdapter<MovieComment> {

    /**
     * Receives every like toggle; it must be set before the count is tapped.
     */
    private OnDeleteListener mDeleteListener;

    public VideoCommentListAdapter(Context context, int layoutId, List<MovieComment> commentList) {
        super(context, layoutId, commentList);
    }

    @Override
    protected void convert(ViewHolder holder, final MovieComment movieComment, int position) {
        Log.e("zczczczczc", "convert: "+movieComment );
        Glide.with(mContext).load(movieComment.getU_avatar()).apply(new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .centerCrop())
                .into(holder.getImageView(R.id.avatorIv));
        holder.setText(R.id.nameTv, movieComment.getU_name());
        // getFileText runs on every bind, before the content is converted by getExpressionString
        // for display.
        MyConversionUtil.getInstace().getFileText(mContext);
        holder.setText(R.id.contentTv, MyConversionUtil.getInstace().getExpressionString(mContext, movieComment.getContent()));
        // The count is shown as text. The icon beside it is the red one only when is_like is 1,
        // and any other value shows the white one.
        holder.setText(R.id.num,movieComment.getLike_total()+"");
        ((TextView)holder.getView(R.id.num)).setCompoundDrawablesWithIntrinsicBounds(null,movieComment.getIs_like()==1?mContext.getResources().getDrawable(R.mipmap.hongsedianzan): mContext.getResources().getDrawable( R.mipmap.icon_dianzanwhile),null,null);
        holder.getView(R.id.avatorIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserVideoInfoActivity.startUserVideoInfoActivity(mContext, movieComment.getUid());
                // Posted right after starting the activity, on the default EventBus, for any
                // subscriber listening for that string.
                EventBus.getDefault().post("vidaostop");
            }
        });

        holder.getView(R.id.num).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // is_like 0 becomes 1 and the total goes up by one; any other value becomes 0 and
                // the total goes down by one. For example, a total of 5 with is_like 0 becomes 6
                // with is_like 1.
                int like_total = movieComment.getLike_total();

                if (movieComment.getIs_like()==0) {
                    movieComment.setIs_like( 1);
                    like_total++;
                }else{
                    movieComment.setIs_like( 0);
                    like_total--;
                }

                movieComment.setLike_total(like_total);
                // The listener gets the comment id and the is_like value as it stands after the
                // toggle.
                mDeleteListener.onDelete(movieComment.getId(),movieComment.getIs_like());
                // Rebinds every row so the changed count and icon appear.
                notifyDataSetChanged();
            }

        });


    }


    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        mDeleteListener = deleteListener;
    }

    /**
     * Called with a comment id and 1 when it was just liked or 0 when the like was removed.
     */
    public interface OnDeleteListener {
        void onDelete(int commentId,int isLike);
    }

}
