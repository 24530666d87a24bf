/*
 * Binds each DemandInfo into a row with its creation time and content text. When the item has
 * images, the row also shows a four-column image grid together with the vi view.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DemandBean;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class AddRequirmentAdapter extends CommonAdapter<DemandBean.DemandInfo> {

    public AddRequirmentAdapter(Context context, int layoutId, List<DemandBean.DemandInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DemandBean.DemandInfo demandInfo, int position) {
        Log.e("hbccb", "convert: "+demandInfo);
        // Concatenating with an empty string turns the value into text, so a null field shows as
        // "null".
        holder.setText(R.id.addRequirmenttime,""+demandInfo.getCreated_at());
        holder.setText(R.id.addRequirmentDesc,""+demandInfo.getContent());
        RecyclerView rlv = holder.getView(R.id.imageListRlv);
        // Rows are recycled, so the grid and vi are hidden and the old adapter is removed first;
        // without this, a row with no images would show the previous row's pictures.
        rlv.setVisibility(View.GONE);
        holder.getView(R.id.vi).setVisibility(View.GONE);
        rlv.setAdapter(null);
        if (demandInfo.getImgs()!=null){
            // Each entry overwrites the visibility, so the last entry decides it: for ["a.jpg",
            // ""] the grid ends up hidden even though an adapter was set.
            for (int i=0;i<demandInfo.getImgs().size();i++){
                Log.e("hbccb", "convert: "+demandInfo.getImgs().size());
                if (demandInfo.getImgs().get(i).length()==0){
                    rlv.setVisibility(View.GONE);
                    holder.getView(R.id.vi).setVisibility(View.GONE);
                }else{
                    rlv.setVisibility(View.VISIBLE);
                    holder.getView(R.id.vi).setVisibility(View.VISIBLE);
                    if (demandInfo.getImgs() != null) {
                        // The adapter gets the whole image list, empty strings included, and it is
                        // rebuilt along with the layout manager for each non-empty entry.
                        AccessoriesImageAdapter3 adapter = new AccessoriesImageAdapter3(mContext, demandInfo.getImgs());
                        // The tag marks a RecyclerView that already has spacing; without it, each
                        // rebind of a recycled row would add another SpacesItemDecoration and
                        // widen the gaps.
                        if (rlv.getTag(R.id.imageListRlv) == null) {
                            rlv.addItemDecoration(new SpacesItemDecoration(30, 10));
                            rlv.setTag(R.id.imageListRlv, Boolean.TRUE);
                        }
                        rlv.setLayoutManager(new GridLayoutManager(mContext, 4));
                        rlv.setAdapter(adapter);
                    }
                }
            }
        }
    }
}
