/*
 * Shows limited-free offers as half-width cards, each with a live countdown to the offer's end
 * time. convert parses the end time, replaces any timer left on the recycled row with a new
 * CountDownTimer that rewrites the countdown text every second, binds image, title and sales
 * count, and sets a tap that opens a WeChat mini program page through the Tencent open SDK. The
 * timer is stored as a tag on the row view, keyed by the countdown TextView id, so the next bind
 * of that row can cancel it. onBindViewHolder then sizes the card after the inherited binding.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LimitFreeBean;
import com.norlabex.rabbit.utils.GlideHelper;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LimitFreeAdapter extends CommonAdapter<LimitFreeBean> {
    public LimitFreeAdapter(Context context, int layoutId, List<LimitFreeBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, LimitFreeBean limitFreeBean, int i) {

        // End times must match this pattern and are read in the device's default time zone; if
        // parsing fails endMillis stays 0, the remaining time is negative and the timer finishes
        // at once, showing the ended text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date current = new Date();

        long nowMillis = current.getTime();
        long endMillis = 0;
        try {
            endMillis = sdf.parse(limitFreeBean.getEnd_time()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long remainingMillis = endMillis - nowMillis;
        Object oldTimer = viewHolder.getConvertView().getTag(R.id.limit_countdown_tv);
        // A recycled row still carries the previous item's timer; cancelling it stops that timer
        // from writing into this row.
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
        }
        CountDownTimer countDownTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long l) {
                // Splits the remaining milliseconds into hours, minutes and seconds: 3725000 ms
                // gives 1 h with 125000 ms left, then 2 min with 5000 ms left, then 5 s, shown as
                // 01 : 02 : 05. Hours are not wrapped into days, so 50 hours shows as 50.
                long hours = l / 3600000;
                long m = l - 3600000 * hours;
                long minutes = m / 60000;
                long ms = m - 60000 * minutes;
                long seconds = ms / 1000;
                StringBuilder builder = new StringBuilder();
                String h;
                // Pads to two digits; hours of 100 or more print in full.
                if (hours >= 10) {
                    h = builder.append(hours).append("").toString();
                } else {
                    h = builder.append("0").append(hours).toString();
                }

                StringBuilder builderm = new StringBuilder();
                String
                        min;
                if (minutes >= 10) {
                    min = builderm.append(minutes).append("").toString();
                } else {
                    min = builderm.append("0").append(minutes).toString();
                }

                StringBuilder builders = new StringBuilder();
                String
                        sec;
                if (seconds >= 10) {
                    sec = builders.append(seconds).append("").toString();
                } else {
                    sec = builders.append("0").append(seconds).toString();
                }

                viewHolder.setText(R.id.limit_countdown_tv, "距活动结束" + "  " + h + " : " + min + " : " + sec);
            }

            @Override
            public void onFinish() {
                viewHolder.setText(R.id.limit_countdown_tv, "活动已结束");
                // Ended offers stop responding to taps. The timer is started after the click
                // listener below is set, so this always comes after it.
                viewHolder.getConvertView().setOnClickListener(null);
            }
        };
        Log.i("TAG", "convert: ************ "+ limitFreeBean.getImages());
        GlideHelper.loadImg(mContext, limitFreeBean.getImages(), R.mipmap.bg_default_fat_long, viewHolder.getImageView(R.id.goodsImage));
        viewHolder.setText(R.id.descTv, limitFreeBean.getTitle());
        viewHolder.setText(R.id.sales, ("已送出" + limitFreeBean.getSales() + "件"));

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI apis = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";//这是需要跳转的小程序的原始ID
                req.path = limitFreeBean.getWx_shop_detail();//拉起的小程序页面的可带参路径，不填默认拉起
                req.miniprogramType = 0;
                apis.sendReq(req);
            }
        });
        // Tagging before start keeps the reference for the next bind of this row to cancel.
        viewHolder.getConvertView().setTag(R.id.limit_countdown_tv, countDownTimer);
        countDownTimer.start();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int[] screenPixel = DensityUtil.getScreenPixel(mContext);
        CardView cardView = (CardView) holder.getView(R.id.card);
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        // Two cards per row: screen width minus 42dp, halved; on a 1080px screen where 42dp is
        // 126px, each card is 477px wide.
        layoutParams.width = (screenPixel[0] - DensityUtil.dip2px(mContext, 42)) / 2;
    }
}
