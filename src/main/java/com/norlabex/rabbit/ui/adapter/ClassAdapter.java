/*
 * Lists chapters of a LiveArticleDetails as names with a play icon, choosing the icon from a
 * stored pay status and each chapter's free flag. setData stores that status, and convert reads it
 * on every bind.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticleDetails;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ClassAdapter extends CommonAdapter<LiveArticleDetails.ListBean>{

   /**
    * Starts at 0 until setData changes it, so by default rows use the per-chapter free flag.
    */
   private int pay_status;

    public ClassAdapter(Context context, int layoutId, List<LiveArticleDetails.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LiveArticleDetails.ListBean requirementCate, int position) {
        holder.setText(R.id.nameTv, requirementCate.getChapter_title());

        TextView nameTv =  (TextView) holder.getView(R.id.nameTv);
        ImageView playIv = (ImageView) holder.getView(R.id.playIv);

        // With status 0, a chapter_is_free of 1 shows icon_lock and 0 shows video_play. Any other
        // value sets no background, so a recycled row keeps its earlier icon. With any non-zero
        // status, every chapter shows video_play.
        if (pay_status == 0){
            if (requirementCate.getChapter_is_free() == 1){
                nameTv.setTextColor(Color.parseColor("#333333"));
                playIv.setBackgroundResource(R.mipmap.icon_lock);
            }else if(requirementCate.getChapter_is_free() == 0){
                nameTv.setTextColor(Color.parseColor("#333333"));
                playIv.setBackgroundResource(R.mipmap.video_play);

            }
        }else {
            nameTv.setTextColor(Color.parseColor("#333333"));
            playIv.setBackgroundResource(R.mipmap.video_play);
        }

    }


    /**
     * Only stores the value and does not notify, so rows already on screen keep their icons until
     * the caller refreshes the adapter.
     */
    public void setData(int pay_status){

        this.pay_status = pay_status;

    }


}
