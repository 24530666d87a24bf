/*
 * Shows design entries as a title and one image. The image comes from getImage or getIcon,
 * depending on whether setData has been given a type.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Designlist;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class DesignAdapter extends CommonAdapter<Designlist> {
    /**
     * Only null versus non-null matters here; the string's contents are never read.
     */
    private String type;

    public DesignAdapter(Context context, int layoutId, List<Designlist> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Designlist designlist, int i) {
        holder.setText(R.id.title, designlist.getTitle());
        // Any non-null type, even an empty one, loads getImage; null loads getIcon.
        if (type != null) {
            Glide.with(mContext).load(designlist.getImage()).into(holder.getImageView(R.id.image_log));
        } else {
            Glide.with(mContext).load(designlist.getIcon()).into(holder.getImageView(R.id.image_log));

        }


    }

    /**
     * This does not refresh the list. Rows already bound keep their image until they are rebound,
     * so notify the adapter after calling it.
     */
    public void setData(String type) {
        this.type = type;
    }
}
