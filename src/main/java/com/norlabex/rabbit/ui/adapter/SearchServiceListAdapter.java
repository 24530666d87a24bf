/*
 * Binds service search results into list or grid rows. Each row shows a cover image, a title with
 * the search keyword highlighted, city, provider, price, sales count, score, an optional comment
 * and a row of tag labels. The type passed at construction picks the mode: in "grid" the comment
 * is always hidden and onBindViewHolder narrows each row to half the screen width. setSearchText
 * only stores the keyword for later binds, so rows already on screen keep the old highlight until
 * they are bound again.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.SearchService;
import com.norlabex.rabbit.utils.TextColorSizeHelper;
import com.norlabex.rabbit.views.FlowLayout;
import com.jianke.ui.UiUtils;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class SearchServiceListAdapter extends CommonAdapter<SearchService> {
    /**
     * Only the exact value "grid" changes behaviour; any other value, including null, gives list
     * mode.
     */
    private String type;
    private String key;

    public SearchServiceListAdapter(Context context, int layoutId, List<SearchService> dataList, String type) {
        super(context, layoutId, dataList);
        this.type = type;
    }

    public void setSearchText(String key) {
        this.key = key;
    }

    @Override
    protected void convert(ViewHolder holder, SearchService item, int position) {
        Glide.with(mContext)
                .load(item.getCover())
                .apply(
                        new RequestOptions()
                                .placeholder(R.mipmap.default_image_middle)
                                .centerCrop()



                )
                .into(holder.getImageView(R.id.imageIv));


        String text = item.getTitle();

        List<TextColorSizeHelper.SpanInfo> spanInfo = new ArrayList<>();
        // A single span entry is built, for the keyword. Its parameters (14dp, two colours, 2dp,
        // false) go to TextColorSizeHelper, which builds the styled title set on descTv.
        spanInfo.add(new TextColorSizeHelper.SpanInfo(key, UiUtils.dip2px(mContext, 14), Color.parseColor("#000000"), Color.parseColor("#FFF7C5"), UIUtil.dip2px(mContext, 2), false));
        ((TextView) holder.getView(R.id.descTv)).setText(TextColorSizeHelper.getTextSpan(mContext, text, spanInfo));


        // Concatenating with "" turns the value into a String; a null value is shown as "null".
        holder.setText(R.id.address, item.getService().getCity_name() + "");
        holder.setText(R.id.company, item.getService().getProvider_name() + "");
        // The price and "/套" are joined before changTVsize, so only a price containing a dot gets
        // a smaller tail.
        holder.setText(R.id.moneyTv, changTVsize(item.getPrice() + "/套"));
        holder.setText(R.id.dealCountTv, item.getBuy_number() + "销量");
        holder.setText(R.id.priseNum, item.getScore() + "评分");

        if (type != null && type.equals("grid")) {

            holder.getView(R.id.priseTv).setVisibility(View.GONE);
        } else {

            // Both branches set visibility explicitly because rows are recycled; a null or empty
            // comment hides priseTv.
            if (item.getComment() == null || item.getComment().equals("")) {
                holder.getView(R.id.priseTv).setVisibility(View.GONE);

            } else {
                holder.getView(R.id.priseTv).setVisibility(View.VISIBLE);

                holder.setText(R.id.priseTv, item.getComment());
            }

        }


        // A null or empty tag list hides the flow layout. Otherwise its old children are removed
        // first, because a recycled row would still hold the previous item's tags.
        if (item.getTag() == null || item.getTag().size() == 0) {
            holder.getView(R.id.flow).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.flow).setVisibility(View.VISIBLE);

            FlowLayout flow = holder.getView(R.id.flow);
            // One LayoutParams object is shared by every tag view. Its 5-unit side margins are raw
            // pixels, while the padding below is converted from dp.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            mLayoutParams.setMargins(5, 0, 5, 0);
            if (flow != null) {
                flow.removeAllViews();
            }

            for (int i = 0; i < item.getTag().size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setText(item.getTag().get(i));
                textView.setPadding(DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 2), DensityUtil.dip2px(mContext, 5),
                        DensityUtil.dip2px(mContext, 2));
                // Each tag is a single line at 9sp, at most 10 ems wide, with an ellipsis at the
                // end when the text is longer.
                textView.setMaxEms(10);
                textView.setTextSize(9);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(Color.parseColor("#FFFB9240"));
                textView.setBackgroundResource(R.drawable.orange_line_radius_twodp);
                textView.setSingleLine();
                textView.setLayoutParams(mLayoutParams);
                flow.addView(textView, mLayoutParams);
            }


        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // super binds the row first; the grid width is applied afterwards, and only in grid mode.
        super.onBindViewHolder(holder, position);


        if (type != null && type.equals("grid")) {

            // The cell width is the first value from getScreenPixel minus 32dp, halved: if that
            // value is 1080 and 32dp converts to 96px, each cell is 492px wide.
            int[] screenPixel = DensityUtil.getScreenPixel(mContext);

            ((LinearLayout) holder.getView(R.id.lineRls)).getLayoutParams().width = (screenPixel[0] - DensityUtil.dip2px(mContext, 32)) / 2;

        }

    }


    /**
     * Shrinks everything from the first '.' to the end down to 60% size, e.g. "128.50/套" keeps
     * "128" at full size and draws ".50/套" smaller. Text without a dot is returned unstyled, and
     * text must not be null.
     */
    public static SpannableString changTVsize(String text) {

        SpannableString ss = new SpannableString(text);
        if (text.contains(".")) {
            ss.setSpan(new RelativeSizeSpan(0.6f),//0.6f表示默认字体大小的 60%
                    text.indexOf("."), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;

    }


}
