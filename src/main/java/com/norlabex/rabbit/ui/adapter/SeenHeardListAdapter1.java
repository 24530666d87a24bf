/*
 * Binds live articles as ranked rows. Positions 0 to 2 each get their own icon, positions 3 to 6
 * show the rank numbers 4 to 7, and later positions show neither. Each row then gets the learner
 * count, title, description and cover, with a placeholder image shown while the cover loads.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class SeenHeardListAdapter1 extends CommonAdapter<LiveArticle> {
    private int pay_status;

    public SeenHeardListAdapter1(Context context, int layoutId, List<LiveArticle> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LiveArticle item, int position) {

        //前三项显示图标，第4到7项显示数字
        RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl_readfreely);
        RelativeLayout rl1 = (RelativeLayout) holder.getView(R.id.rl_seeheard);
        ImageView iv_type = (ImageView) holder.getView(R.id.iv_type);
        TextView tv_type_num = (TextView) holder.getView(R.id.tv_type_num);

        // The number is hidden on every bind, with its space kept; positions 0–2 then set only the
        // icon.
        tv_type_num.setVisibility(View.INVISIBLE);
        // Each of positions 0, 1 and 2 shows iv_type with its own image, e.g. position 1 uses
        // icon_thelistwo.
        if (position == 0) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.mipmap.icon_thelistone);
        }
        if (position == 1) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.mipmap.icon_thelistwo);
        }
        if (position == 2) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.mipmap.icon_thelisthere);
        }
        // Every other position hides the icon with GONE, so it takes no space; this also clears an
        // icon left on a recycled row from the top three.
        if (position != 0 && position != 1 && position != 2) {
            iv_type.setVisibility(View.GONE);
            tv_type_num.setVisibility(View.INVISIBLE);
        }

        //根据下标 显示数字
        if (position == 3) {
            tv_type_num.setVisibility(View.VISIBLE);
            tv_type_num.setText("4");
        }
        if (position == 4) {
            tv_type_num.setVisibility(View.VISIBLE);
            tv_type_num.setText("5");
        }
        if (position == 5) {
            tv_type_num.setVisibility(View.VISIBLE);
            tv_type_num.setText("6");
        }
        if (position == 6) {
            tv_type_num.setText("7");
            tv_type_num.setVisibility(View.VISIBLE);
        }
        // Toggling both blocks on every bind keeps a recycled row showing rl_readfreely.
        rl1.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        // pv 8 gives "已8人学习"; the title and description are prefixed with "", so a null value is
        // shown as "null".
        holder.setText(R.id.tv_num1, "已" + item.getPv() + "人学习");
        holder.setText(R.id.nameTv1, "" + item.getTitle());
        holder.setText(R.id.nametitle1, "" + item.getDesc());
        ImageView img = (ImageView) holder.getView(R.id.image1);
        Glide.with(mContext).load(item.getCover()).apply(new RequestOptions()
                .placeholder(R.mipmap.default_image_middle)
        ).into(img);

    }

    public void setData(int pay_status) {
        this.pay_status = pay_status;
    }
}
