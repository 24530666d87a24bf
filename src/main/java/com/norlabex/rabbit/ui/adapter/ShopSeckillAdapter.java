/*
 * Binds flash-sale goods cards: image, title, prices, sales count, a progress bar and an action
 * button. The button's look and the card's click behaviour come from a single state field shared
 * by every row. setBtnState changes that state, and rows pick it up only when they are next bound.
 * In the running state, tapping a card launches a WeChat mini program page for that item.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopSeckillGoodsBean;
import com.norlabex.rabbit.utils.GlideHelper;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 首页秒杀适配器
 */

public class ShopSeckillAdapter extends CommonAdapter<ShopSeckillGoodsBean> {

    /**
     * From the switch: 1 means upcoming, 0 running and -1 ended. Any other value skips the switch,
     * so the button and click listener keep whatever the recycled row had.
     */
    private int mState = 0;

    public ShopSeckillAdapter(Context context, int layoutId, List<ShopSeckillGoodsBean> datas) {
        super(context, layoutId, datas);
    }

    public void setBtnState(int state) {
        // No notify is issued; already bound rows keep their old button until they are rebound.
        mState = state;
    }

    @Override
    protected void convert(ViewHolder holder, ShopSeckillGoodsBean bean, int position) {
        GlideHelper.loadImg(mContext, bean.getImages(), R.mipmap.default_image_middle, holder.getImageView(R.id.shop_img));
        holder.setText(R.id.shop_title_tv, bean.getTitle());
        holder.setText(R.id.shop_price_tv, bean.getPrice());
        // A sales count of 35 shows as "已售35件".
        holder.setText(R.id.shop_sell_tv, String.valueOf("已售" + bean.getSales() + "件"));

        TextView shop_original_price_tv = holder.getView(R.id.shop_original_price_tv);
        shop_original_price_tv.setText(bean.getMarketprice());
        // Strike-through is added to the existing paint flags, which are kept.
        shop_original_price_tv.setPaintFlags(shop_original_price_tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        ProgressBar progressBar = holder.getView(R.id.progressbar);
        // The percent is scaled by 10, so 6 becomes 60. The ProgressBar clamps the value to its
        // range.
        progressBar.setProgress(bean.getPercent() * 10);

        // The label reads the progress back from the bar, so it shows the clamped value, for
        // example "60%".
        holder.setText(R.id.progress_value, String.valueOf(progressBar.getProgress() + "%"));

        TextView groupBtn = holder.getView(R.id.groupBtn);

        switch (mState) {
            case 1:   //1为即将开始
                // Clearing the listener stops a row recycled from the running state from still
                // opening the mini program.
                holder.getConvertView().setOnClickListener(null);
                groupBtn.setText("即将开始");
                groupBtn.setAlpha(0.7f);
                groupBtn.setBackground(mContext.getResources().getDrawable(R.drawable.orange_radius_all_four));
                break;

            case 0:   //0为秒杀中
                groupBtn.setText("马上抢");
                groupBtn.setAlpha(1f);
                groupBtn.setBackground(mContext.getResources().getDrawable(R.drawable.orange_radius_all_four));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap creates an API instance and sends a launch request for the
                        // release build of the mini program. It opens the path returned by
                        // getWx_shop_detail.
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID"; // 填小程序原始id
                        req.path = bean.getWx_shop_detail();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    }
                });
                break;

            case -1:   //-1为秒杀结束
                // Ended rows get a gray background and no click action.
                holder.getConvertView().setOnClickListener(null);
                groupBtn.setText("已结束");
                groupBtn.setAlpha(1f);
                groupBtn.setBackground(mContext.getResources().getDrawable(R.drawable.gray_radius_all_four));
                break;
        }
    }
}
