/*
 * Binds a recommended-shop card with the shop name, favourable rate, avatar and up to three goods
 * covers drawn with rounded corners. Tapping the card image opens ShopActivity for the company,
 * and tapping a cover opens GoodsDetailActivity for that goods item. Cover slots beyond the goods
 * count are cleared first. The branch that matches the list size then fills the rest, so a
 * recycled card keeps no stale cover or tap target. dip2px turns the 5 dp corner radius into
 * pixels for the transforms.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DailyGoodShopInfo;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.activity.ShopActivity;
import com.norlabex.rabbit.utils.CornerTransform;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 描述：好店每日推荐
 */
public class DailyGoodShopAdapter extends CommonAdapter<DailyGoodShopInfo.DataBean.CompanyBean> {
    /**
     * The layout passed in must contain every view ID that convert looks up.
     */
    public DailyGoodShopAdapter(Context context, int layoutId, List<DailyGoodShopInfo.DataBean.CompanyBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final DailyGoodShopInfo.DataBean.CompanyBean company, int i) {

        // All eight views are looked up again on each bind, from the layout chosen by the caller.
        TextView nameTv = holder.getView(R.id.textview_name);
        TextView haopingTv = holder.getView(R.id.tv_haoping);
        TextView timeTv = holder.getView(R.id.tv_time);
        ImageView headerImg = holder.getView(R.id.img_head);
        ImageView imageView = holder.getView(R.id.imgview_jindian);
        ImageView img1 = holder.getView(R.id.imgview);
        ImageView img2 = holder.getView(R.id.imgview1);
        ImageView img3 = holder.getView(R.id.imgview2);
        // The listener captures this row's company, so a recycled card opens its current shop. An
        // empty string is passed as the second argument.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopActivity.startShopActivity(mContext,company.getId(),"");
            }
        });
        // Each cover slot gets its own transform, so each one can carry its own setExceptCorner
        // flags. All three use a 5 dp radius in pixels, for example 14 at density 2.75.
        CornerTransform transformation = new CornerTransform(mContext, dip2px(mContext, 5));
        CornerTransform transformation1 = new CornerTransform(mContext, dip2px(mContext, 5));
        CornerTransform transformation2 = new CornerTransform(mContext, dip2px(mContext, 5));

        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk. The
        // placeholder shows until the avatar arrives.
        Glide.with(mContext)
                .load(company.getCompany_avatar())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.default_image_middle)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(headerImg);


        // getGoodsList() must be non-null from here on, because its size is read.
        if(company!=null){
            // Only goods counts of 1, 2 and 3 load images. Image views beyond the goods count are
            // cleared first; more than three goods leaves all three image views as they were.
            int goodsCount = company.getGoodsList().size();
            if (goodsCount < 1) clearGoodsImage(img1);
            if (goodsCount < 2) clearGoodsImage(img2);
            if (goodsCount < 3) clearGoodsImage(img3);
            // The branch taken depends on the list size: one, two or three goods fill that many
            // slots, starting at index 0.
            for (int j = 0; j <company.getGoodsList().size(); j++) {
                // The first cover's flags are set before any branch, because all three branches
                // reuse this instance for img1.
                transformation.setExceptCorner(false, true, false, true);
                if(company.getGoodsList().size()==1){
                    // skipMemoryCache keeps covers out of Glide's memory cache, so each load comes
                    // from disk or the network. The error image replaces a failed load.
                    Glide.with(mContext)
                            .load(company.getGoodsList().get(0).getCover())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.default_image_middle)
                                    .error(R.mipmap.default_image_middle)
                                    .transform(transformation)
                            )
                            .into(img1);
                    // The listener reads goods index 0 again when tapped, so it follows the list's
                    // contents at that moment.
                    img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsDetailActivity.startGoodsDetailActivity(mContext,company.getGoodsList().get(0).getId());

                        }
                    });

                }
                // With two goods, img3 was already cleared above and stays empty.
                if(company.getGoodsList().size()==2){
                    Glide.with(mContext)
                            .load(company.getGoodsList().get(0).getCover())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.default_image_middle)
                                    .error(R.mipmap.default_image_middle)
                                    .transform(transformation)
                            )
                            .into(img1);

                    // transformation1 gets different flags here than in the three-goods branch. It
                    // is set afresh on each use, so flags from an earlier bind of this row don't
                    // carry over.
                    transformation1.setExceptCorner(true, false, true, false);
                    Glide.with(mContext)
                            .load(company.getGoodsList().get(1).getCover())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.default_image_middle)
                                    .error(R.mipmap.default_image_middle)
                                    .transform(transformation1)
                            )
                            .into(img2);
                    img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsDetailActivity.startGoodsDetailActivity(mContext,company.getGoodsList().get(0).getId());

                        }
                    });
                    img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsDetailActivity.startGoodsDetailActivity(mContext,company.getGoodsList().get(1).getId());

                        }
                    });

                }
                // Three goods fill every slot, and nothing was cleared above.
                if(company.getGoodsList().size()==3){
                    Glide.with(mContext)
                            .load(company.getGoodsList().get(0).getCover())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.default_image_middle)
                                    .error(R.mipmap.default_image_middle)
                                    .transform(transformation)
                            )
                            .into(img1);

                    transformation1.setExceptCorner(true, false, true, true);
                    Glide.with(mContext)
                            .load(company.getGoodsList().get(1).getCover())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.default_image_middle)
                                    .error(R.mipmap.default_image_middle)
                                    .transform(transformation1)
                            )
                            .into(img2);

                    // transformation2 is used only in this branch.
                    transformation2.setExceptCorner(true, true, true, false);
                    Glide.with(mContext)
                            .load(company.getGoodsList().get(2).getCover())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.default_image_middle)
                                    .error(R.mipmap.default_image_middle)
                                    .transform(transformation2)
                            )
                            .into(img3);
                    img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsDetailActivity.startGoodsDetailActivity(mContext,company.getGoodsList().get(0).getId());

                        }
                    });
                    img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsDetailActivity.startGoodsDetailActivity(mContext,company.getGoodsList().get(1).getId());

                        }
                    });
                    img3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsDetailActivity.startGoodsDetailActivity(mContext,company.getGoodsList().get(2).getId());

                        }
                    });

                }
            }
        }
        // The leading "" makes a null name print as the text null.
        nameTv.setText(""+company.getCompany_name());
        // For example, a rate of 98 gives 好评率98%.
        haopingTv.setText("好评率"+company.getFavorable_rate()+"%");



    }
    /**
     * Rounds positive values to the nearest pixel. 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25,
     * which the cast cuts to 14.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Glide's clear cancels any pending load into this view, so a late cover from the card's
     * previous shop can't land in it. Resetting the drawable and the listener leaves the slot
     * blank and unresponsive.
     */
    private void clearGoodsImage(ImageView img) {
        Glide.with(mContext).clear(img);
        img.setImageDrawable(null);
        img.setOnClickListener(null);
    }

}
