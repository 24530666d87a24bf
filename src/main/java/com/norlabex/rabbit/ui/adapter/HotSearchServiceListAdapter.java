/*
 * Binds SearchService items to list or grid cells: cover, title, price with a shrunk decimal part,
 * sales count and score. The type string passed to the constructor picks the mode. With "grid" the
 * comment view is hidden and onBindViewHolder sets each cell to half the usable screen width; any
 * other value shows the comment when it is not empty.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.SearchService;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class HotSearchServiceListAdapter extends CommonAdapter<SearchService> {
    private String type;

    public HotSearchServiceListAdapter(Context context, int layoutId, List<SearchService> datas,String gridType) {
        super(context, layoutId, datas);
        type = gridType;
    }


    protected void convert(final ViewHolder holder, final SearchService item, int position) {
        Glide.with(mContext).load(item.getCover()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).centerCrop()).into(holder.getImageView(R.id.imageIv));
        holder.setText(R.id.descTv, item.getTitle());
        holder.setText(R.id.address, String.valueOf(""));
        holder.setText(R.id.company, String.valueOf(""));
        // For example, a price of 12.5 gives "12.5/套". The shrink starts at the dot and runs to
        // the end of the text, so the unit is reduced as well.
        holder.setText(R.id.moneyTv, changTVsize(item.getPrice() + "/套"));
        holder.setText(R.id.dealCountTv, item.getBuy_number() + "销量");
        holder.setText(R.id.priseNum, item.getScore() + "评分");

        if (type != null && type.equals("grid"))
            holder.getView(R.id.priseTv).setVisibility(View.GONE);
        else{
            if(item.getComment()==null||item.getComment().equals("")){
                holder.getView(R.id.priseTv).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.priseTv).setVisibility(View.VISIBLE);
                holder.setText(R.id.priseTv, item.getComment());
            }
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (type != null && type.equals("grid")) {
            // The cell width is (screen width - 32 dp) / 2. On a 1080 px screen at density 3, 32
            // dp is 96 px, which gives 492 px per cell. It runs after the base bind, so it
            // replaces the layout's own width.
            final int screenW = DensityUtil.getScreenPixel(mContext)[0];
            ((LinearLayout) holder.getView(R.id.lineRls)).getLayoutParams().width = (screenW - DensityUtil.dip2px(mContext, 32)) / 2;
        }
    }
    /**
     * 缩小小数点及其后文字的大小
     */
    public static SpannableString changTVsize(String str) {
        final SpannableString spannableString = new SpannableString(str);
        // Text without a dot comes back unstyled. Only the first dot is used as the start of the
        // span.
        if (str.contains(".")) {
            spannableString.setSpan(new RelativeSizeSpan(0.6f), str.indexOf("."), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

}
