/*
 * Binds the user's goods comments: the goods name, the cover, either a star rating or a status
 * block, and optional comment text. Taps on the buy and comment views go to the listener set
 * through setGoodsOrderOpeartionListener, and with none set they do nothing. Both visibility
 * branches set both blocks, so a recycled row drops whatever it showed for its previous item.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MyComment;
import com.hedgehog.ratingbar.RatingBar;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class CommentListAdapter extends CommonAdapter<MyComment> {

    /**
     * Null until the setter runs. It is read at click time, so setting it after rows are bound
     * still works.
     */
    private GoodsOrderOpeartionListener goodsOrderOpeartionListener;

    public CommentListAdapter(Context context, int layoutId, List<MyComment> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MyComment myComment, int position) {


        holder.setText(R.id.descTv, myComment.getGoods_name());
        Glide.with(mContext)
                .load(myComment.getCover())
                .into(holder.getImageView(R.id.image));
        RatingBar  ratingBar = holder.getView(R.id.levelRb);

         //如果评论了，就展示已评论
        if(myComment.getService_star()!=0){
            holder.getView(R.id.levelRl).setVisibility(View.VISIBLE);
            holder.getView(R.id.statusRl).setVisibility(View.GONE);
            ratingBar.setStar(myComment.getService_star());
        } else {
            holder.getView(R.id.levelRl).setVisibility(View.GONE);
            holder.getView(R.id.statusRl).setVisibility(View.VISIBLE);
        }
        // Only null hides the text; an empty string keeps the view visible but blank.
        if(myComment.getContent()!=null){
            holder.getView(R.id.content).setVisibility(View.VISIBLE);
            holder.setText(R.id.content, myComment.getContent());

        } else {
            holder.getView(R.id.content).setVisibility(View.GONE);
        }



        // The listeners are set again on every bind and capture this row's MyComment, so a
        // recycled row reports its current item.
        holder.getView(R.id.buyBtn).setOnClickListener(v -> {
            if (goodsOrderOpeartionListener != null) {
                goodsOrderOpeartionListener.buyAgain(myComment);
            }
        });

        holder.getView(R.id.commentTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsOrderOpeartionListener != null) {
                    goodsOrderOpeartionListener.commentOrder(myComment);
                }
            }
        });

    }


    public void setGoodsOrderOpeartionListener(GoodsOrderOpeartionListener goodsOrderOpeartionListener) {
        this.goodsOrderOpeartionListener = goodsOrderOpeartionListener;
    }

    /**
     * Both callbacks receive the MyComment of the tapped row.
     */
    public interface GoodsOrderOpeartionListener {

        void buyAgain(MyComment myOrders);

        void commentOrder(MyComment myOrders);
    }


}
