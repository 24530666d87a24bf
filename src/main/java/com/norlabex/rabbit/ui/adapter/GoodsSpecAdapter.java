/*
 * Single-choice list of spec options. Each row shows a checked or unchecked icon from its
 * SpecBean's selected flag, and the option name. Tapping a row clears every bean's flag, marks the
 * tapped bean selected and redraws the whole list. The selection lives in the SpecBean objects of
 * the list given to setData, so the caller reads the choice from that same list. setData only
 * stores the list and does not notify the adapter.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Goods;

import java.util.List;

public class GoodsSpecAdapter extends RecyclerView.Adapter<GoodsSpecAdapter.GoodsSpecHolder>
{
    private Context mContext;
    private List<Goods.SpecBean> mData;

    public GoodsSpecAdapter(Context mContext)
    {
        this.mContext = mContext;
    }

    public void setData(List<Goods.SpecBean> list){
        this.mData=list;
    }

    @Override
    public GoodsSpecHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new GoodsSpecHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_spec,parent,false));
    }

    @Override
    public void onBindViewHolder(GoodsSpecHolder holder, int position)
    {
        // Throws if setData has not been called, because mData is then null.
        Goods.SpecBean specBean=mData.get(position);

        if (specBean.isSelected()){
            holder.checkCb.setImageResource(R.mipmap.icon_cart_c);
        }else {
            holder.checkCb.setImageResource(R.mipmap.icon_card_d);
        }
        holder.nameTv.setText(specBean.getName());

        // The row's position is stored as a tag so the shared click logic reads the position from
        // the tapped view. Each rebind refreshes the tag.
        holder.parentRl.setTag(position);
        holder.parentRl.setOnClickListener(view -> {
            int position2= (int) view.getTag();
            Goods.SpecBean specBean2=mData.get(position2);
            // Clearing every flag before setting the tapped one keeps at most one option selected.
            resetSelectStatus();
            specBean2.setSelected(true);
            // A full refresh is used because the previously selected row could be anywhere in the
            // list.
            notifyDataSetChanged();
        });
    }

    /**
     * 重置所有选项的状态
     */
    private void resetSelectStatus(){

        for (Goods.SpecBean specBean : mData){
            specBean.setSelected(false);
        }

    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so the adapter can be attached before setData.
        return null==mData?0:mData.size();
    }

    public class GoodsSpecHolder extends RecyclerView.ViewHolder
    {
        public ImageView checkCb;
        public TextView nameTv;
        public RelativeLayout parentRl;
        public GoodsSpecHolder(View itemView)
        {
            super(itemView);
            nameTv=itemView.findViewById(R.id.tv_spec);
            checkCb=itemView.findViewById(R.id.cb_select);
            parentRl=itemView.findViewById(R.id.rl_parent);
        }
    }
}
