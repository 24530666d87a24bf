/*
 * Binds MovieListBean entries into cards that show a cover, a title, the author's name and avatar,
 * and a like counter. convert fills in the content and stores the item's thumbnail size in fields.
 * The overridden onBindViewHolder then sizes the outer container, the card and the image area from
 * the screen width and that stored height. Tapping the like area flips is_like and like_total on
 * the bean itself, reports the id and new state to the OnDeleteListener, and redraws all rows.
 * focusMovie toggles a follow on the author through the API and updates the bean's mov_u_like when
 * the server returns code 0.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CollectBean;
import com.norlabex.rabbit.model.MovieListBean;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.UserVideoInfoActivity;
import com.norlabex.rabbit.views.ToastUtils;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class RecommandCateAdapter extends CommonAdapter<MovieListBean> {
    /**
     * SCALE turns the column width into card height, and IMAGE_SCALE turns it into image-area
     * height.
     */
    private static final float SCALE = 1.152F;
    private static final float IMAGE_SCALE = 0.82F;
    /**
     * Screen width in pixels, read once in the constructor and reused by every bind.
     */
    private final int screenWidth;
    private UserLogin mUserLogin1;
    /**
     * Overwritten by convert for each item and read by the layout sizing in onBindViewHolder.
     */
    private int thumb_img_width;
    private int thumb_img_height;
    private int heght;
    private TextView focusTv;
    private OnDeleteListener mDeleteListener;

    public RecommandCateAdapter(Context mContext, int layoutId, List data, UserLogin mUserLogin1) {
        super(mContext, layoutId, data);
        screenWidth = DensityUtil.getScreenPixel(mContext)[0];
        this.mUserLogin1 = mUserLogin1;
    }

    @Override
    protected void convert(ViewHolder holder, MovieListBean movie, int position) {
        thumb_img_height = movie.getThumb_img_height();
        thumb_img_width = movie.getThumb_img_width();
        ImageView imageView = holder.getView(R.id.cateImageIv);
        Glide.with(mContext).load(movie.getThumb_img()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.getImageView(R.id.cateImageIv));
        holder.setText(R.id.descTv, movie.getName());
        ImageView imageView1 = holder.getView(R.id.iv_head);
        // The avatar opens the author's video page by uid, whether or not userInfo is present.
        imageView1.setOnClickListener(v -> UserVideoInfoActivity.startUserVideoInfoActivity(mContext, movie.getUid()));
        if (movie.userInfo != null) {
            holder.setText(R.id.name, movie.userInfo.getNick_name());
            ImageView imageView11 = holder.getView(R.id.iv_snap);
            // An is_like of 1 shows the filled icon; any other value shows the outline icon.
            imageView11.setImageResource(movie.is_like == 1 ? R.mipmap.hongsedianzan : R.mipmap.icon_dianzanwhile);
            holder.setText(R.id.num, movie.like_total + "");
            Glide.with(mContext).load(movie.userInfo.getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.icon_head).centerCrop()).into(holder.getImageView(R.id.iv_head));
            holder.getView(R.id.ll_snap).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    // Example: like_total 5 with is_like 0 becomes is_like 1 and a total of 6, and
                    // a second tap returns to 0 and 5; mDeleteListener must be set, since it is
                    // called directly.
                    int num = movie.getLike_total();
                    if (movie.is_like == 0) {
                        movie.setIs_like(1);
                        num += 1;
                    } else {
                        movie.setIs_like(0);
                        num -= 1;
                    }
                    movie.setLike_total(num);
                    mDeleteListener.onDelete(movie.getId(), movie.is_like);
                    // A full refresh redraws the icon and the count from the changed bean.
                    notifyDataSetChanged();

                }
            });
        } else {
            // Rows are recycled, so every field set in the branch above is reset here: the texts
            // are blanked, the pending avatar load is cleared so it cannot land later, and the
            // like click listener is removed.
            holder.setText(R.id.name, "");
            ImageView imageView11 = holder.getView(R.id.iv_snap);
            imageView11.setImageResource(R.mipmap.icon_dianzanwhile);
            holder.setText(R.id.num, "");
            Glide.with(mContext).clear(imageView1);
            imageView1.setImageResource(R.mipmap.icon_head);
            holder.getView(R.id.ll_snap).setOnClickListener(null);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        int space = DensityUtil.dip2px(mContext, 45);
        DensityUtil.dip2px(mContext, 0);
        int width = (screenWidth - space) / 2;
        // Uses thumb_img_height as last stored by convert. Example with a screenWidth of 1080 and
        // a space of 135 px: width is 472, and card height is (int)(472*1.152)=543 plus 330 for
        // heights of 600 or more, or plus 155 otherwise, giving 873 or 698.
        if (thumb_img_height >= 600) {
            heght = (int) (width * SCALE) + (130 + 200);
        } else {
            heght = (int) (width * SCALE) + (130 + 25);
        }
        //整体容器
        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.shadowView).getLayoutParams();
        // The outer container takes half the screen, 540 px in the example, while the card is the
        // column width plus 30, which is 502 px.
        layoutParams.width = screenWidth / 2;
        layoutParams.height = heght;
        //卡片
        CardView cardView = holder.getView(R.id.contentCv);
        ViewGroup.LayoutParams params = cardView.getLayoutParams();
        params.width = width + 30;
        params.height = heght;

        ViewGroup.LayoutParams params1 = holder.getView(R.id.imageRl).getLayoutParams();

        if (thumb_img_height >= 600) {
            // Image-area example for a width of 472: (int)(472*0.82)=387, plus 310 for tall
            // thumbnails or 130 otherwise, giving 697 or 517.
            params1.height = (int) (width * IMAGE_SCALE) + 290 + 20;
        } else {
            params1.height = (int) (width * IMAGE_SCALE) + 110 + 20;
        }

    }

    /**
     * Without a logged-in user, this only opens the login screen. Otherwise an mov_u_like of 1
     * sends cancelCollect and any other value sends collect, both keyed by the author's uid;
     * onError and onCompleted do nothing, so a failed call leaves the bean unchanged.
     */
    private void focusMovie(MovieListBean movie) {
        if (mUserLogin1 == null) {
            LoginActivity.startLoginActivity(mContext);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("mov_u_id", movie.getUid());
            if (movie.getMov_u_like() == 1) {
                ApiClient.getApi().cancelCollect(map).subscribe(new Subscriber<CollectBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CollectBean collectBean) {
                        // Code 0 clears mov_u_like, restyles the label and redraws all rows; any
                        // other code only shows the server's message.
                        if (collectBean.getCode() == 0) {
                            ToastUtils.showText(mContext, "取消成功");
                            movie.setMov_u_like(0);
                            focusTv.setTextColor(Color.parseColor("#FB9240"));
                            focusTv.setText("关注11");
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.showText(mContext, collectBean.getMsg());

                        }
                    }
                });
            } else {
                ApiClient.getApi().collect(map).subscribe(new Subscriber<CollectBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CollectBean collectBean) {
                        // On code 0, the bean is marked as followed before the refresh; otherwise
                        // the server's message is shown in a toast.
                        if (collectBean.getCode() == 0) {
                            ToastUtils.showText(mContext, "关注成功");
                            movie.setMov_u_like(1);
                            focusTv.setTextColor(Color.parseColor("#FFFFFF"));
                            focusTv.setText("已关注");
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.showText(mContext, collectBean.getMsg());

                        }
                    }
                });
            }
        }
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        mDeleteListener = listener;
    }

    public interface OnDeleteListener {
        /**
         * pos receives the movie id rather than a list position, and state receives the new
         * is_like value.
         */
        void onDelete(int pos, int state);
    }
}
