/*
 * Lists the user's own posts (HotTalkInfo) and lets each one be deleted. convert fills the author
 * header and the time, then uses the post's hot urls to choose the media shown and where a tap on
 * rl1 leads. The focus button opens an InputDeleDialog; its setNum1 callback calls Mypostdeleted.
 * Mypostdeleted sends the delete request and, when the server reports success, removes the same
 * item from the adapter's list and notifies just that row.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.HotTalkInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.DiscussionDetailsActivity;
import com.norlabex.rabbit.ui.activity.DiscussionMyDetailsVideoActivity;
import com.norlabex.rabbit.views.InputDeleDialog;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class SnapMyAdapter extends CommonAdapter<HotTalkInfo> {

    private String id;

    public SnapMyAdapter(Context context, int layoutId, List<HotTalkInfo> datas, String id) {
        super(context, layoutId, datas);
        this.id = id;
    }

    @Override
    protected void convert(ViewHolder viewHolder, HotTalkInfo hotTalk, final int position) {
        ImageView imgview = viewHolder.getView(R.id.myimgview);
        RecyclerView lv_img = viewHolder.getView(R.id.lv_img);
        ImageView videoView1 = viewHolder.getView(R.id.videoView1);
        ImageView img_play = viewHolder.getView(R.id.img_play);
        TextView nameTv = viewHolder.getView(R.id.nameTv);
        TextView tv_time = viewHolder.getView(R.id.tv_time);
        ImageView headerIv = viewHolder.getView(R.id.headerIv);
        TextView tv_title = viewHolder.getView(R.id.tv_title);
        TextView tv_title1 = viewHolder.getView(R.id.tv_title1);

        // The avatar, nickname and time are rewritten on every bind, so a recycled row never shows
        // the previous post's author.
        Glide.with(mContext).load(hotTalk.getUser().getAvatar()).into(headerIv);
        nameTv.setText(hotTalk.getUser().getNick_name()+"");
        tv_time.setText(hotTalk.getTime()+"");
        HotTalkInfo.Hot hot = hotTalk.getHot();
        // Text, media and the rl1 click handler are set only when the post has hot content,
        // and cleared otherwise.
        if (hot!=null){
            List<HotTalkInfo.Url> url = hot.getUrl();
            imgview.setVisibility(View.VISIBLE);
            img_play.setVisibility(View.GONE);
            tv_title.setText( hotTalk.getContent()+"");
            tv_title1.setText( hot.getContent()+"");
            // Every url is visited, so when several are present, the last url of type 1 or 2
            // decides the image, the play icon and the rl1 target; urls of any other type are
            // skipped. For example, urls typed [2, 1] end with the play icon hidden and rl1
            // opening DiscussionDetailsActivity.
            for (int i = 0; i < url.size(); i++) {
                // Logs each url's type at error level under the tag aasda.
                Log.e("aasda", "convert: "+url.get(i).getType() );
                // Type 1 is a still image, so the play icon stays hidden, and rl1 opens
                // DiscussionDetailsActivity with the arguments "10" and "".
                if (url.get(i).getType() == 1) {
                    img_play.setVisibility(View.GONE);
                    Glide.with(mContext).load(url.get(i).getUrls()).into(imgview);
                    viewHolder.getView(R.id.rl1).setOnClickListener(view ->
                            DiscussionDetailsActivity.startDiscussionDetailsActivity(mContext,hotTalk,"10",""));

                } else if (url.get(i).getType() == 2) {
                    // Type 2 shows the play icon over the image, and rl1 opens
                    // DiscussionMyDetailsVideoActivity instead.
                    img_play.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(url.get(i).getUrls()).into(imgview);
                    viewHolder.getView(R.id.rl1).setOnClickListener(view ->
                    DiscussionMyDetailsVideoActivity.startDiscussionMyDetailsVideoActivity(mContext,hotTalk,"10"));
                }
            }
            // With no urls, the image is hidden and rl1 still opens the discussion details, but
            // with the argument pair "3" and "10" rather than the pair used for type 1.
            if (url.size()==0){
                imgview.setVisibility(View.GONE);
                viewHolder.getView(R.id.rl1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DiscussionDetailsActivity.startDiscussionDetailsActivity(mContext,hotTalk,"3","10");

                    }
                });
            }

        } else {
            tv_title.setText("");
            tv_title1.setText("");
            imgview.setVisibility(View.GONE);
            img_play.setVisibility(View.GONE);
            viewHolder.getView(R.id.rl1).setOnClickListener(null);
        }

        // The focus button is shown on every row. Only the dialog's setNum1 callback leads to
        // deletion; setNum does nothing.
        viewHolder.getView(R.id.tv_post_focus).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.tv_post_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new InputDeleDialog(mContext) {
                    @Override
                    protected void setNum1() {
                        // The item itself is passed along with its id so that its row can be found
                        // again by object once the request returns, since its position may have
                        // changed by then.
                        Mypostdeleted(hotTalk.getId(),hotTalk);
                    }
                    @Override
                    protected void setNum() {

                    }
                }.show();
            }
        });

    }
    //帖子删除
    public void Mypostdeleted(int id,final HotTalkInfo item) {
        // Sends the post id to delComment. On code 0 the row holding item is removed; any other code
        // only shows the server message. onError does nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The request starts when it is subscribed. The callbacks touch views and the adapter, so
        // they rely on delComment delivering results on the main thread.
        ApiClient.getApi().delComment(params)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if (response.getCode() == 0) {
                            ShowMessage.showToast(mContext, response.getMsg());
                            // The row is found by object rather than by the bind position, because
                            // earlier deletions shift positions. For example, an item bound at 4
                            // is found at 3 after the row at 2 is removed. A result of -1, meaning
                            // the item is already gone, skips the removal.
                            int position = getDatas().indexOf(item);
                            if (position >= 0) {
                                getDatas().remove(position);
                                // notifyItemRemoved updates only the removed row instead of
                                // redrawing the whole list.
                                notifyItemRemoved(position);
                            }
                        }else {
                            ShowMessage.showToast(mContext, response.getMsg());
                        }
                    }

                });
    }

    private setOnclide setOnclide;

    public void setSetOnclide(SnapMyAdapter.setOnclide setOnclide) {
        this.setOnclide = setOnclide;
    }

    public interface setOnclide {
        void setOncleSnup(HotTalkInfo dataBean);
        void setOncle(int itemPosition);
        void setOncle1(int itemPosition);
    }
}
