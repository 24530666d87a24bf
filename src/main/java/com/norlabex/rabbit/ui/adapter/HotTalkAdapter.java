/*
 * Binds each HotTalkInfo post to a feed row: author, avatar, text, time, counters, a media area
 * built from the post's url list, and taps for details, share, like and delete. Entries of type 1
 * give a three-column image grid or, for a single entry, one large image; type 2 gives a video
 * thumbnail with a play icon; no entries hide the media area. Taps report the row to the
 * setOnclide host before a details screen opens. Deletion goes either to the host by post id or to
 * Mypostdeleted, whose reply removes the row that indexOfPost finds.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.HotTalkInfo;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.DiscussionDetailsActivity;
import com.norlabex.rabbit.ui.activity.DiscussionDetailsVideoActivity;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.views.InputDeleDialog;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class HotTalkAdapter extends CommonAdapter<HotTalkInfo> {
    /**
     * Current user id, compared with each author's id to decide who sees the delete control when
     * fig is not 1.
     */
    private String id;

    /**
     * Host callback; it has to be set before rows are tapped, since most tap handlers call it
     * directly.
     */
    private setOnclide setOnclide;

    public void setSetOnclide(HotTalkAdapter.setOnclide setOnclide) {
        this.setOnclide = setOnclide;
    }

    public HotTalkAdapter(Context context, int layoutId, List<HotTalkInfo> datas,String id) {
        super(context, layoutId, datas);
        this.id = id;
    }

    @Override
    protected void convert(final ViewHolder holder, final HotTalkInfo hotTalk, final int position) {
        // A new grid adapter is made on every bind, so a recycled row never keeps the previous
        // post's grid.
        AccessoriesImageAdapter1 accessoriesImageAdapter = new AccessoriesImageAdapter1(mContext, 1);
        ImageView videoView = holder.getView(R.id.videoView);
        RecyclerView lv_img = holder.getView(R.id.lv_img);
        ImageView videoView1 = holder.getView(R.id.videoView1);
        ImageView img_play = holder.getView(R.id.img_play);
        RelativeLayout rlll = holder.getView(R.id.rlll);
        // The grid always gets three columns and the whole media list, even in the layouts that
        // hide it.
        lv_img.setLayoutManager(new GridLayoutManager(mContext, 3));
        lv_img.setAdapter(accessoriesImageAdapter);
        accessoriesImageAdapter.setData(hotTalk.getUrl());

        // Each entry resets the visibility and listeners, so the last entry decides the layout;
        // e.g. entries [image, video] end in the video layout.
        if (hotTalk.getUrl() != null) {
            for (int i = 0; i < hotTalk.getUrl().size(); i++) {
                //图片
                if (hotTalk.getUrl().get(i).getType()==1){
                    // The size test counts every entry, not only images, so an image entry in a
                    // list of two or more entries picks the grid.
                    if (hotTalk.getUrl().size()>1){
                        //多图
                        videoView1.setVisibility(View.GONE);
                        videoView.setVisibility(View.GONE);
                        img_play.setVisibility(View.GONE);
                        rlll.setVisibility(View.GONE);
                        lv_img.setVisibility(View.VISIBLE);
                        accessoriesImageAdapter.setSetoncleImg(new AccessoriesImageAdapter1.setoncleImg() {
                            @Override
                            public void setonClick() {
                                setOnclide.setOnItemClick(position);
                                DiscussionDetailsActivity.startDiscussionDetailsActivity(mContext, hotTalk,"1","");
                            }
                        });
                        holder.getView(R.id.rl1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setOnclide.setOnItemClick(position);
                                DiscussionDetailsActivity.startDiscussionDetailsActivity(mContext, hotTalk,"1","");

                            }
                        });
                    }else {
                        // Exactly one entry: the grid is hidden and that entry's urls value is
                        // loaded into videoView1, with every cache form kept on disk.
                        lv_img.setVisibility(View.GONE);
                        //单图
                        videoView.setVisibility(View.GONE);
                        img_play.setVisibility(View.GONE);
                        rlll.setVisibility(View.GONE);
                        ImageView singleImageView = holder.getView(R.id.videoView1);
                        singleImageView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(hotTalk.getUrl().get(0).getUrls()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).diskCacheStrategy(DiskCacheStrategy.ALL)).into(singleImageView);
                        holder.getView(R.id.rl1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setOnclide.setOnItemClick(position);
                                DiscussionDetailsActivity.startDiscussionDetailsActivity(mContext, hotTalk,"1","");

                            }
                        });

                        // Both the picture and the row report the position and open
                        // DiscussionDetailsActivity.
                        singleImageView.setOnClickListener(v -> {
                            setOnclide.setOnItemClick(position);
                            DiscussionDetailsActivity.startDiscussionDetailsActivity(mContext, hotTalk,"1","");

                        });
                    }

                }
                //视频
               else if (hotTalk.getUrl().get(i).getType()==2){
                    // Video entry: shows the thumbnail with the play icon and sends both row and
                    // thumbnail taps to DiscussionDetailsVideoActivity.
                    img_play.setVisibility(View.VISIBLE);
                    rlll.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.VISIBLE);
                    lv_img.setVisibility(View.GONE);
                    videoView1.setVisibility(View.GONE);
                    // The still image comes from this entry's Thumb_img, not from its media url.
                    Glide.with(mContext).load(hotTalk.getUrl().get(i).getThumb_img()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).diskCacheStrategy(DiskCacheStrategy.ALL)).into(videoView);
                    holder.getView(R.id.rl1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setOnclide.setOnItemClick(position);
                            DiscussionDetailsVideoActivity.startDiscussionDetailsVideoActivity(mContext, hotTalk,"1");
                        }
                    });
                    videoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setOnclide.setOnItemClick(position);
                            DiscussionDetailsVideoActivity.startDiscussionDetailsVideoActivity(mContext, hotTalk,"1");
                        }
                    });
                }

            }
        }
        ImageView headerIv = holder.getView(R.id.headerIv);
       // fig 1 always shows the delete control and deletes through Mypostdeleted; any other fig
       // shows it only when the author's id equals id, and hands deletion to the host through
       // setOncle.
       if (hotTalk.getFig()!=1){
           if (hotTalk.getUser().getId().equals(id)){
               holder.getView(R.id.tv_post_focus).setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       new InputDeleDialog(mContext) {
                           @Override
                           protected void setNum() {

                           }

                           @Override
                           protected void setNum1() {
                               if (setOnclide != null) {
                                   // The host gets the post id, not the row position.
                                   setOnclide.setOncle(hotTalk.getId());

                               }
                           }
                       }.show();
                   }
               });
               holder.getView(R.id.tv_post_focus).setVisibility(View.VISIBLE);
           }else {
               // Other users' posts hide the control, so an old listener left by a recycled row
               // cannot fire.
               holder.getView(R.id.tv_post_focus).setVisibility(View.GONE);
           }
       }else {
           holder.getView(R.id.tv_post_focus).setVisibility(View.VISIBLE);
           holder.getView(R.id.tv_post_focus).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   new InputDeleDialog(mContext) {
                       @Override
                       protected void setNum() {

                       }

                       @Override
                       protected void setNum1() {

                           // The row to remove is looked up by post id when the server answers.
                           Mypostdeleted(hotTalk.getId(), position);


                       }
                   }.show();
               }
           });
       }


        // Appending "" turns a null nick name into the text "null".
        holder.setText(R.id.nameTv, hotTalk.getUser().getNick_name()+"");
        ImageView img_dianzan = holder.getView(R.id.img_dianzan);
        // is_like 1 picks icon_snop; any other value picks icon_dianzanwhile. The like handler
        // below repeats this choice.
        img_dianzan.setImageResource(hotTalk.getIs_like()==1?R.mipmap.icon_snop:R.mipmap.icon_dianzanwhile);
        holder.setText(R.id.tv_time, hotTalk.getTime() );
        // Empty content hides the whole rlV block instead of leaving a blank title.
        if (!hotTalk.getContent().equals("")) {
            holder.getView(R.id.rlV).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_title, hotTalk.getContent());
        }else {
            holder.getView(R.id.rlV).setVisibility(View.GONE);

        }

        holder.setText(R.id.tv_xiaoxinum, hotTalk.getComment_total() + "");
        holder.setText(R.id.tv_dianzannum, hotTalk.getLike_total() + "");

        Glide.with(mContext).load(hotTalk.getUser().getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.icon_head)).into(headerIv);
        holder.setText(R.id.tv_fengxiangnum, hotTalk.getShare_total() + "");
        // is_good 1 shows the img_jinghua badge; it is reset to GONE otherwise because the view
        // may be recycled.
        if ( hotTalk.getIs_good()==1){
            holder.getView(R.id.img_jinghua).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.img_jinghua).setVisibility(View.GONE);
        }
        ((LinearLayout) holder.getView(R.id.share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hotTalk != null) {
                    // The share sheet gets the share_data url, title and description, plus the
                    // post id as a string.
                    new ShareBottomDialog(mContext, hotTalk.getShare_data().getUrl(), hotTalk.getShare_data().getTitle(), hotTalk.getShare_data().getDesc(), hotTalk.getId()+"").show();
                }
            }
        });
        //点赞
        ((LinearLayout) holder.getView(R.id.ll_dianzan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a host callback the tap does nothing; without a logged-in session it
                // opens the login screen and leaves the post as it is.
                if (setOnclide != null) {
                    if (((Session.getSession().getUserLogin()) != null)) {
                        // Toggles in the model first: is_like 0 with 12 likes becomes 1 with 13,
                        // and a second tap restores 0 and 12.
                        int countTmp = hotTalk.getLike_total();
                        if (hotTalk.getIs_like() == 0) {
                            hotTalk.setIs_like(1);
                            hotTalk.setLike_total(countTmp + 1);
                        } else {
                            hotTalk.setIs_like(0);
                            hotTalk.setLike_total(countTmp - 1);
                        }
                        // Text and icon are updated in place, without notifying the adapter, so
                        // the row is not rebound.
                        holder.setText(R.id.tv_dianzannum, hotTalk.getLike_total() + "");
                        img_dianzan.setImageResource(hotTalk.getIs_like()==1?R.mipmap.icon_snop:R.mipmap.icon_dianzanwhile);
                        // The host receives the already toggled post.
                        setOnclide.setOncleSnup(hotTalk);
                    } else {
                        LoginActivity.startLoginActivity(mContext);
                    }
                }
            }
        });
        // Checked after the media loop, so a null or empty list ends with every media view hidden
        // and row taps opening details with "3" instead of "1".
        if (hotTalk.getUrl() == null || hotTalk.getUrl().size() == 0) {
            //无图
            videoView.setVisibility(View.GONE);
            img_play.setVisibility(View.GONE);
            rlll.setVisibility(View.GONE);
            lv_img.setVisibility(View.GONE);
            videoView1.setVisibility(View.GONE);
            holder.getView(R.id.rl1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnclide.setOnItemClick(position);
                    DiscussionDetailsActivity.startDiscussionDetailsActivity(mContext, hotTalk,"3","");

                }
            });
        }
    }

    /**
     * Asks the server to delete post id. On code 0 the row holding that post is removed from the list.
     * Any other code only shows the server message, and errors are ignored.
     */
    public void Mypostdeleted( int id, int position) {

        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        // The reply arrives through this Subscriber; errors are dropped, so a failed request
        // leaves the row and shows nothing.
        ApiClient.getApi()
                .hotDel(param)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        int code = response.getCode();
                        if (code == 0) {
                            ShowMessage.showToast(mContext, response.getMsg());
                            // Found by id rather than by the bound position because rows may have
                            // shifted since the dialog opened; -1, when the post is already gone,
                            // changes nothing.
                            int index = indexOfPost(id);
                            if (index >= 0) {
                                getDatas().remove(index);
                                // e.g. five rows, index 1: the post is removed, leaving four, and
                                // rows 1 to 3 are then rebound.
                                HotTalkAdapter.this.notifyItemRemoved(index);
                                // rebind the following items so their captured positions stay correct
                                HotTalkAdapter.this.notifyItemRangeChanged(index, getDatas().size() - index);
                            }
                        } else {
                            ShowMessage.showToast(mContext, response.getMsg());
                        }

                    }
                });
    }
    /**
     * Linear search by post id; the first match wins, and -1 comes back when none matches,
     * including for an empty list.
     */
    private int indexOfPost(int postId) {
        for (int i = 0; i < getDatas().size(); i++) {
            if (getDatas().get(i).getId() == postId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reports a share of post id; code 0 shows the message and rebinds every row, other codes only
     * show it, and failures are only logged.
     */
    public void Share( final String  id) {

        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        ApiClient.getApi()
                .hotShare(param)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("hjk", "onError: "+e.toString() );
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        int code = response.getCode();
                        Log.e("hjk", "onError: "+response.toString() );
                        if (code == 0) {
                            ShowMessage.showToast(mContext, response.getMsg());
                            HotTalkAdapter.this.notifyDataSetChanged();
                        } else {
                            ShowMessage.showToast(mContext, response.getMsg());
                        }

                    }
                });
    }

    /**
     * setOnItemClick gets the row position before a details screen opens, setOncle gets the post
     * id from the delete dialog when fig is not 1, and setOncleSnup gets the post after its like
     * is toggled.
     */
    public interface setOnclide {
        void setOncle1(int id);
        void setOnItemClick(int position);
        void setOncle(int id);
        void setOncleSnup( HotTalkInfo hotTalkInfo);
    }
}
