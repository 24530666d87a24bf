/*
 * Binds each manager to a row showing the avatar (or a default image), name, digest and position,
 * plus up to three category tags built into a FlowLayout. The choose button reports the manager id
 * and the row's bind position to the Click set through setClick.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ManagerListBean;
import com.norlabex.rabbit.utils.GlideHelper;
import com.norlabex.rabbit.views.FlowLayout;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ManagerListAdapter extends CommonAdapter<ManagerListBean> {
    public ManagerListAdapter(Context context, int layoutResId, List<ManagerListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder holder, final ManagerListBean managerListBean, final int position) {
        GlideHelper.loadImg(mContext, managerListBean.getAvatar(), R.mipmap.default_hearimg, holder.getImageView(R.id.imageIv));
        holder.setText(R.id.nameTv, managerListBean.getName());
        holder.setText(R.id.descTv, managerListBean.getDigest());
        holder.setText(R.id.professionTv, managerListBean.getPosition());

        // The tag area is shown only when the manager has at least one category; otherwise it is
        // set GONE.
        if (managerListBean.getCate_name().size() > 0) {
            holder.getView(R.id.flow).setVisibility(View.VISIBLE);
            FlowLayout mFlow = (FlowLayout) holder.getView(R.id.flow);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding on the tags are raw pixels, not dp. The 15 px right margin
            // separates neighbouring tags.
            layoutParams.setMargins(0, 0, 15, 0);
            if (mFlow != null) {
                // Clears the tags from the row's previous bind; without this, recycled rows would
                // pile up tags from earlier managers.
                mFlow.removeAllViews();
            }
            // The loop stops at three tags: five categories give three tags, and two categories
            // give two.
            for (int i = 0; i < (managerListBean.getCate_name().size() < 3 ? managerListBean.getCate_name().size() : 3); i++) {
                TextView tv = new TextView(mContext);
                tv.setPadding(15, 6, 15, 6);
                // setTextSize without a unit takes the value in sp.
                tv.setTextSize(10);
                tv.setSingleLine(true);
                tv.setText(managerListBean.getCate_name().get(i));
                tv.setBackgroundResource(R.drawable.bg_manager_cate);
                // One LayoutParams instance is shared by every tag in the row.
                tv.setLayoutParams(layoutParams);
                tv.setTextColor(Color.parseColor("#FF9633"));
                mFlow.addView(tv, layoutParams);
            }
        } else {
            holder.getView(R.id.flow).setVisibility(View.GONE);
        }
        holder.getView(R.id.btn_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time, not re-read when the tap happens.
                mClick.onItemClick(managerListBean.getId(), position);
            }
        });
    }

    public Click mClick;

    public void setClick(Click click) {
        this.mClick = click;
    }

    public interface Click {
        void onItemClick(int id, int position);
    }
}
