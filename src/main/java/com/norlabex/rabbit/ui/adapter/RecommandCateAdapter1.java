/*
 * Binds each MovieListBean into a feed card with a cover image, title, like count and toggle,
 * author name and avatar, a share button and a follow button. Like taps change the bean in place,
 * redraw the list, then report the item id and new state to the OnDeleteListener set by the owner.
 * Follow taps go through focusMovie, which opens the login screen when no UserLogin was given, or
 * else calls collect or cancelCollect and flips mov_u_like when the server returns code 0. Share
 * taps open ShareBottomDialog and report the share to movShare.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CollectBean;
import com.norlabex.rabbit.model.MovieListBean;
import com.norlabex.rabbit.model.ShareData;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.UserVideoInfoActivity;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.ToastUtils;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class RecommandCateAdapter1 extends CommonAdapter<MovieListBean> {

    private static final float SCALE = 288f / 250f;

    private static final float IMAGE_SCALE = 205f / 250f;

    /**
     * 屏幕宽度
     */
    private final int screenWidth;

    private int thumb_img_width;
    private int thumb_img_height;
    private UserLogin mUserLogin1;
    private int heght;
    /**
     * Reassigned to the current row's view on every convert call, so focusMovie's callbacks write
     * to the most recently bound row; their notifyDataSetChanged then rebinds every row from
     * mov_u_like.
     */
    private TextView focusTv;
    /**
     * userLogin may be null, meaning no signed-in user; that null decides both whether the follow
     * button's visibility is set and whether a follow tap opens the login screen.
     */
    public RecommandCateAdapter1(Context context, int layoutResId, List<MovieListBean> datas,UserLogin userLogin) {
        super(context, layoutResId, datas);
        screenWidth = DensityUtil.getScreenPixel(context)[0];
        mUserLogin1=userLogin;
    }

    @Override
    protected void convert(ViewHolder holder, MovieListBean movieInfo, int position) {
        thumb_img_height = movieInfo.getThumb_img_height();
        thumb_img_width = movieInfo.getThumb_img_width();

        Glide.with(mContext)
            .load(movieInfo.getThumb_img())
            .apply(new RequestOptions()
                .placeholder(R.mipmap.default_image_middle)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(holder.getImageView(R.id.cateImageIv));
        // A second request into the same ImageView replaces the first one in Glide, so this
        // centerCrop request is the one whose result is shown.
        Glide.with(mContext)
            .load(movieInfo.getThumb_img())
            .apply(new RequestOptions()
                .placeholder(R.mipmap.default_image_middle)
                .centerCrop())
            .into(holder.getImageView(R.id.cateImageIv));
        holder.setText(R.id.descTv, movieInfo.getName());

        focusTv = holder.getView(R.id.focusTv);
        // With a null user the visibility is not touched, so the recycled view keeps whatever
        // visibility it had from its last bind.
        if (null!=mUserLogin1){
            Log.e("Token", "convert: "+mUserLogin1.getUid()+" "+movieInfo.getUid() );

            // The movie uid is turned into a String before comparing: a user uid of "42" and a
            // movie uid of 42 give "42".equals("42"), which hides the follow button on the user's
            // own posts.
            if(mUserLogin1.getUid().equals(movieInfo.getUid()+"")){
                focusTv.setVisibility(View.GONE);
            }else{
                focusTv.setVisibility(View.VISIBLE);
            }
        }
        holder.setText(R.id.tv_num, movieInfo.getLike_total()+"");
        ImageView iv_islike = holder.getView(R.id.iv_islike);
        Log.e("zxczxc11", "convert: "+movieInfo.is_like+"  "+movieInfo.getLike_total());
        // is_like 1 shows the red icon; any other value shows the white one.
        iv_islike.setImageResource(movieInfo.is_like==1?R.mipmap.hongsedianzan:R.mipmap.icon_dianzanwhile);
        iv_islike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // is_like 0 becomes 1 with the count raised; any other value becomes 0 with the
              // count lowered, e.g. is_like 1 and total 5 become 0 and 4. The bean changes before
              // the listener hears of it, and the listener is called without a null check, so
              // setOnDeleteListener must run before any tap.
              if (movieInfo.is_like==0){
                  movieInfo.setIs_like(1);
                  movieInfo.setLike_total(movieInfo.getLike_total()+1);
              }else {
                  movieInfo.setLike_total(movieInfo.getLike_total()-1);
                  movieInfo.setIs_like(0);
              }
                notifyDataSetChanged();
                mDeleteListener.onDelete(movieInfo.getId(),movieInfo.is_like);

            }
        });
        holder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserVideoInfoActivity.startUserVideoInfoActivity(mContext,movieInfo.getUid());
            }
        });
        holder.getView(R.id.rv_shape).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at once and does not wait for movShare; a non-zero response
                // code only shows the server message, and a failed call is just logged.
                new ShareBottomDialog(mContext,movieInfo.getUrl(),"胖小兔",movieInfo.getName()+"").show();
                Map<String, String> stringStringMap = new HashMap<>();
                stringStringMap.put("id",movieInfo.getId()+"");
                ApiClient.getApi().movShare(stringStringMap).subscribe(new Subscriber<BaseResponse<ShareData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("hjk", "onError: "+e.toString() );
                    }

                    @Override
                    public void onNext(BaseResponse<ShareData> shareDataBaseResponse) {
                        if (shareDataBaseResponse.getCode()!=0){
                            ShowMessage.showToast(mContext,shareDataBaseResponse.getMsg());
                        }
                    }
                });
            }
        });


        // mov_u_like 0 shows the orange unfollowed label; any other value shows the grey followed
        // label.
        if (movieInfo.getMov_u_like() == 0) {
            focusTv.setTextColor(Color.parseColor("#FB9240"));
            focusTv.setText("关注");
        } else {
            focusTv.setTextColor(Color.parseColor("#D9D9D9"));
            focusTv.setText("已关注");
        }

        focusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusMovie(movieInfo);

            }
        });
       // Without userInfo, the name and avatar views are reset on this bind.
       if (movieInfo.userInfo!=null){
            holder.setText(R.id.name,movieInfo.userInfo.getNick_name());
           ImageView view = holder.getView(R.id.iv_snap);

           Glide.with(mContext)
                   .load(movieInfo.userInfo.getAvatar())
                   .apply(new RequestOptions()
                           .placeholder(R.mipmap.icon_head)
                           .centerCrop())
                   .into(holder.getImageView(R.id.iv_head));
       } else {
           holder.setText(R.id.name, "");
           Glide.with(mContext).clear(holder.getImageView(R.id.iv_head));
           holder.getImageView(R.id.iv_head).setImageResource(R.mipmap.icon_head);
       }
    }

    // 在convert()方法下面
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> paylist) {
        super.onBindViewHolder(holder, position, paylist);
    }
    /**
     * Needs a login first. Otherwise a bean with mov_u_like 1 is unfollowed and any other value is
     * followed, keyed by the author's uid under mov_u_id. On code 0 the bean is flipped and the
     * list redrawn; on a non-zero code the server message is shown. onError is empty, so a failed
     * call leaves the bean and the label as they were.
     */
    private void focusMovie(MovieListBean movieInfo){
       if (mUserLogin1==null){
           LoginActivity.startLoginActivity(mContext);
       }else {
           Map<String, Object> params = new HashMap<>();
           params.put("mov_u_id", movieInfo.getUid());
           if (movieInfo.getMov_u_like() == 1) {
               ApiClient.getApi().cancelCollect(params).subscribe(new Subscriber<CollectBean>() {
                   @Override
                   public void onCompleted() {
                   }

                   @Override
                   public void onError(Throwable e) {
                   }

                   @Override
                   public void onNext(CollectBean baseResponse) {
                       if (baseResponse.getCode() == 0) {
                           ToastUtils.showText(mContext,"取消成功");
                           movieInfo.setMov_u_like(0);
                           focusTv.setTextColor(Color.parseColor("#FB9240"));
                           focusTv.setText("关注11");
                           notifyDataSetChanged();
                       } else {
                           ToastUtils.showText(mContext,baseResponse.getMsg());
                       }
                   }
               });
           } else {
               ApiClient.getApi().collect(params).subscribe(new Subscriber<CollectBean>() {
                   @Override
                   public void onCompleted() {
                   }
                   @Override
                   public void onError(Throwable e) {
                   }
                   @Override
                   public void onNext(CollectBean baseResponse) {
                       if (baseResponse.getCode() == 0) {
                           ToastUtils.showText(mContext,"关注成功");
                           movieInfo.setMov_u_like(1);
                           focusTv.setTextColor(Color.parseColor("#FFFFFF"));
                           focusTv.setText("已关注");
                           notifyDataSetChanged();
                       } else {
                           ToastUtils.showText(mContext,baseResponse.getMsg());
                       }
                   }
               });
           }
       }

    }
    /**
     * onDelete receives the item id and its is_like value after the local toggle, so 1 means the
     * user has just liked it.
     */
    public interface OnDeleteListener {
        void onDelete(int id, int is_like);
    }
    private OnDeleteListener mDeleteListener;

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        mDeleteListener = deleteListener;
    }
}
