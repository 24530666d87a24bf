/*
 * Binds player comments and handles likes. A tap flips the icon and count on the bean at once,
 * then sends the comment id and the uid from setHuid to the server. On success the row is
 * refreshed and a toast shows the server message. The static listener is also notified when
 * setHuid enabled it. On failure, the bean with the matching id is flipped back. Call setHuid
 * before any like is tapped, since the request and the success path read both of its values.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.PlayerCommentsListBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.GlideHelper;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class RabbitPlayerCommentsAdapter extends CommonAdapter<PlayerCommentsListBean.ListBean> {
    /**
     * User id sent as uid with each like request.
     */
    private String mHuid;

    public RabbitPlayerCommentsAdapter(Context context, int layoutId, List<PlayerCommentsListBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Sets the uid and whether a successful like notifies the static listener.
     */
    public void setHuid(String uid, Boolean listener) {
        this.mHuid = uid;
        this.isListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final PlayerCommentsListBean.ListBean topicdataListBean, int pos) {
        // Copied into a final local so the anonymous click listener can pass it on.
        final int position = pos;
        GlideHelper.loadImg(mContext, topicdataListBean.getAvatar(), R.mipmap.default_image_middle, (ImageView) holder.getView(R.id.player_commtens_avatar));

        holder.setText(R.id.player_comments_name, topicdataListBean.getNike_name());
        holder.setText(R.id.player_comments_content, topicdataListBean.getContent());

        holder.setText(R.id.player_comments_content, topicdataListBean.getContent());
        holder.setText(R.id.player_comments_time, topicdataListBean.getCreated_at());
        holder.setText(R.id.player_comments_like_number, String.valueOf(topicdataListBean.getLike()));

        final ImageView likeIcon = (ImageView) holder.getView(R.id.player_comments_like_icon);
        // Enjoy 0 means not liked; any other value shows the icon selected.
        if (topicdataListBean.getEnjoy() == 0) {

            likeIcon.setSelected(false);
        } else {
            likeIcon.setSelected(true);

        }
        likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle follows the icon's selected state, not enjoy; this block keeps the
                // two in step.
                int like = topicdataListBean.getLike();//目前点赞的数量

                if (likeIcon.isSelected()) {
                    likeIcon.setSelected(false);
                    topicdataListBean.setEnjoy(0);

                    // Example: a liked comment with 5 likes shows 4 and unselects as soon as it is
                    // tapped, before the server answers.
                    topicdataListBean.setLike(like - 1);
                    holder.setText(R.id.player_comments_like_number, String.valueOf(topicdataListBean.getLike()));
                } else {

                    likeIcon.setSelected(true);
                    topicdataListBean.setEnjoy(1);
                    topicdataListBean.setLike(like + 1);
                    holder.setText(R.id.player_comments_like_number, String.valueOf(topicdataListBean.getLike()));
                }
                // Sent after the local change, so the row already shows the new state while the
                // request runs.
                setLikeState(topicdataListBean.getId(), position);

            }
        });


    }


    private void setLikeState(final int commentsID, final int position) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", commentsID);
        params.put("uid", mHuid);
        Subscriber<BaseResponse> likeSubscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            // On failure the local toggle and count are reverted so the row matches the server.
            @Override
            public void onError(Throwable e) {
                // Matched by id rather than by the captured position, so the right bean is
                // reverted even if the list moved. A tap that made it 6 likes and enjoy 1 goes
                // back to enjoy 0 and 5 likes.
                for (int i = 0; i < mDatas.size(); i++) {
                    PlayerCommentsListBean.ListBean bean = mDatas.get(i);
                    if (bean.getId() == commentsID) {
                        if (bean.getEnjoy() == 0) {
                            bean.setEnjoy(1);
                            bean.setLike(bean.getLike() + 1);
                        } else {
                            bean.setEnjoy(0);
                            bean.setLike(bean.getLike() - 1);
                        }
                        notifyItemChanged(i);
                        break;
                    }
                }
            }

            @Override
            public void onNext(BaseResponse o) {
                // Rebinds the row from the bean, which already holds the new state.
                notifyItemChanged(position);
                if(isListener){
                    mListener.onClickLik();
                }
                ToastUtil.showShort(mContext, o.getMsg());


            }
        };

        ApiClient.getApi().playerCommentslike(params).subscribe(likeSubscriber);

    }
     /**
      * Static, so one listener is shared by every instance of this adapter and outlives each of
      * them.
      */
     private static OnClickLikeListener mListener;

    public static void setOnClickLikeListener(OnClickLikeListener listener) {
        mListener=listener;
    }

    public interface OnClickLikeListener {
        void onClickLik();

    }

    /**
     * Set together with mHuid by setHuid; it decides whether onNext calls the static listener.
     */
    private Boolean isListener;
}
