/*
 * Shows case entries of a manager detail as an image with a short digest beneath it. Images load
 * through Glide, center-cropped, with a placeholder while loading.
 */
package com.norlabex.rabbit.ui.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ManagerDetailBean;
import com.norlabex.rabbit.ui.activity.ManagerDetailActitivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class BafterCaseAdapter extends CommonAdapter<ManagerDetailBean.DataBean.CaseIdsBean> {

    /**
     * The ManagerDetailActitivity serves as the context, and the layout id is supplied by the
     * caller.
     */
    public BafterCaseAdapter(ManagerDetailActitivity managerDetailsActivity, int item_bafter_case, List<ManagerDetailBean.DataBean.CaseIdsBean> case_ids) {
        super(managerDetailsActivity, item_bafter_case, case_ids);

    }

    @Override
    protected void convert(final ViewHolder holder, ManagerDetailBean.DataBean.CaseIdsBean caseIdsBean, int position) {
        // centerCrop scales the image to fill the view and crops what overflows.
        Glide.with(mContext).load(caseIdsBean.getImage_path()).apply(
                new RequestOptions().
                        placeholder(R.mipmap.default_image_middle).
                        centerCrop()).into(holder.getImageView(R.id.image));
        holder.setText(R.id.descTv, caseIdsBean.getDigest());

    }
}
