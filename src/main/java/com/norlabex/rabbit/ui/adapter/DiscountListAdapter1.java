/*
 * Binds selectable coupon cards for CouponInfo.DataBean.ListBean rows and reports the chosen
 * coupon through the setonClide listener. Selection lives in each bean's select flag, and convert
 * draws btn as a selected or unselected icon from it; a button tap only calls setonclideChebox, so
 * the listener must change the flags and refresh the list. One preselection happens during
 * binding: either the bean whose id matches checkList, or, when there is no checkList, the row at
 * position 0, which also fires setonclide and an EventBus post. Setting type to 2 turns every row
 * into a grayed card that can't be selected.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CouponInfo;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscountListAdapter1 extends CommonAdapter<CouponInfo.DataBean.ListBean> {

    /**
     * A value of 2 disables selection for every row, and other values allow it; it is read in
     * convert, so a change shows only after a rebind.
     */
    private int type;
    private List<CouponInfo.DataBean.ListBean> list1;
    /**
     * Stays true until a row matching checkList is bound; once it is false, neither preselection
     * path runs again.
     */
    private boolean flag = true;
    /**
     * Cleared after the position-0 preselection, so scrolling back to the top does not repeat the
     * callback or the EventBus post.
     */
    private boolean isFirst = true;
    /**
     * The coupon to preselect, matched by id; it may be null, and then the position-0 default
     * applies instead.
     */
    private final CouponInfo.DataBean.ListBean checkList;

    public DiscountListAdapter1(Context context, int layoutId, List<CouponInfo.DataBean.ListBean> datas, CouponInfo.DataBean.ListBean checkList) {
        super(context, layoutId, datas);
        this.checkList = checkList;
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final CouponInfo.DataBean.ListBean list, final int position) {

        viewHolder.setText(R.id.timeTv,list.getTime());
        viewHolder.setText(R.id.title,"　　　 "+list.getTitle());
        if (list.getType() == 3){
                viewHolder.setText(R.id.priseTv,""+list.getPrice());
                viewHolder.getView(R.id.text1).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.text).setVisibility(View.GONE);
        }else {
            viewHolder.setText(R.id.priseTv,""+list.getPrice());
            viewHolder.getView(R.id.text).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.text1).setVisibility(View.GONE);
        }
        if (list.getRule() == 0){
            viewHolder.setText(R.id.descTv,"无门槛");
        }else {
            viewHolder.setText(R.id.descTv,"满"+list.getRule()+"可用");
        }
        // Like DiscountListAdapter, binding resets descRl, desc_add_tv, img_top and img_bottom to
        // collapsed.
        viewHolder.getView(R.id.descRl).setVisibility(View.GONE);
        viewHolder.getView(R.id.desc_add_tv).setVisibility(View.GONE);
        viewHolder.getView(R.id.img_top).setVisibility(View.GONE);
        viewHolder.getView(R.id.img_bottom).setVisibility(View.VISIBLE);
        RecyclerView desc_add = (RecyclerView) viewHolder.getView(R.id.desc_add);
        UpdateAdapter updateAdapter = new UpdateAdapter(mContext, "type");
        desc_add.setAdapter(updateAdapter);
        if (list.getDesc() != null) {
            updateAdapter.setDatas(list.getDesc());
        }
        desc_add.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        if (list.getType() == 1){
            viewHolder.setText(R.id.tag,"立减券");
            viewHolder.getView(R.id.tag).setBackgroundResource(R.drawable.bg_discount_red);
            viewHolder.getView(R.id.rela).setBackgroundResource(R.mipmap.icon_discount_red);
        }else if (list.getType() == 2){
            viewHolder.setText(R.id.tag,"满减券");
            viewHolder.getView(R.id.tag).setBackgroundResource(R.drawable.bg_discount_blue);
            viewHolder.getView(R.id.rela).setBackgroundResource(R.mipmap.icon_discount_blue);
        }else if (list.getType() == 3){
            viewHolder.setText(R.id.tag,"折扣券");
            viewHolder.getView(R.id.tag).setBackgroundResource(R.drawable.bg_discount_yellow);
            viewHolder.getView(R.id.rela).setBackgroundResource(R.mipmap.icon_discount_yellow);
        }

        // Clearing select here changes the bean itself, so a selection made earlier is lost once
        // the row binds while type is 2.
        if (type == 2){
            viewHolder.getView(R.id.tag).setBackgroundResource(R.drawable.bg_discount_gray);
            viewHolder.getView(R.id.rela).setBackgroundResource(R.mipmap.icon_discount_gray);
            viewHolder.getView(R.id.btn).setVisibility(View.INVISIBLE);
            viewHolder.getView(R.id.btn).setOnClickListener(null);
            list.setSelect(false);
        }else {
            viewHolder.getView(R.id.btn).setVisibility(View.VISIBLE);
            // While checkList is non-null and unmatched, this branch is taken on every bind, so
            // the position-0 default never runs; for example, a checkList id found in no row
            // leaves nothing selected. A match only sets the flag and fires no callback.
            if (checkList != null && flag){
                if (checkList.getId() == list.getId()){
                    list.setSelect(true);
                    flag = false;
                }
            }else if (isFirst && position == 0 && flag){
                list.setSelect(true);
                isFirst = false;
                if (setonClide != null){
                    setonClide.setonclide(""+list.getPrice(),list,position);
                }
                EventBus.getDefault().post(list);
            }

            // The listener gets the bean, the position and the price text, in that order, which
            // differs from the order setonclide uses.
            viewHolder.getView(R.id.btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (setonClide != null){
                        setonClide.setonclideChebox(list,position,""+list.getPrice());
                    }
                }
            });
            // btn is an ImageView here, and its icon is redrawn from the bean on every bind, so a
            // recycled holder shows the current flag.
            boolean select = list.isSelect();
            ImageView view = (ImageView) viewHolder.getView(R.id.btn);
            if (select){
                view.setImageResource(R.mipmap.select);
            }else {
                view.setImageResource(R.mipmap.unselect);
            }
        }

        // Runs after the type and selection styling, so status 2 or 3 grays the card even while
        // btn stays visible and selectable.
        if (list.getStatus()==1){
            viewHolder.getView(R.id.status).setVisibility(View.INVISIBLE);
        }else if (list.getStatus()==2){
            viewHolder.getView(R.id.status).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tag).setBackgroundResource(R.drawable.bg_discount_gray);
            viewHolder.getView(R.id.rela).setBackgroundResource(R.mipmap.icon_discount_gray);
            viewHolder.getView(R.id.status).setBackgroundResource(R.mipmap.icon_dis_used);
        }else if (list.getStatus()==3){
            viewHolder.getView(R.id.status).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tag).setBackgroundResource(R.drawable.bg_discount_gray);
            viewHolder.getView(R.id.rela).setBackgroundResource(R.mipmap.icon_discount_gray);
            viewHolder.getView(R.id.status).setBackgroundResource(R.mipmap.icon_discount_dated);
        }



        viewHolder.getView(R.id.img_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Unlike DiscountListAdapter, a non-null but empty desc makes this tap do
                    // nothing; only a non-empty list expands, and a null desc expands to
                    // desc_add_tv.
                    if (list.getDesc() != null){
                        if (list.getDesc().size() != 0){
                            viewHolder.getView(R.id.img_top).setVisibility(View.VISIBLE);
                            viewHolder.getView(R.id.img_bottom).setVisibility(View.GONE);
                            viewHolder.getView(R.id.descRl).setVisibility(View.VISIBLE);
                            viewHolder.getView(R.id.desc_add).setVisibility(View.VISIBLE);
                        }
                    }else {
                        viewHolder.getView(R.id.img_top).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.img_bottom).setVisibility(View.GONE);
                        viewHolder.getView(R.id.descRl).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.desc_add_tv).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.desc_add).setVisibility(View.GONE);
                    }
            }
        });

        viewHolder.getView(R.id.img_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.getView(R.id.img_top).setVisibility(View.GONE);
                viewHolder.getView(R.id.img_bottom).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.descRl).setVisibility(View.GONE);
            }
        });
    }


    private void initStartStatus() {
        for (CouponInfo.DataBean.ListBean mine : list1) {
            mine.setSelect(false);
        }
    }

    private setonClide setonClide;

    public void setSetonClide(DiscountListAdapter1.setonClide setonClide) {
        this.setonClide = setonClide;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * setonclide serves the automatic position-0 preselection and setonclideChebox serves each btn
     * tap; both are skipped while no listener is set.
     */
    public interface setonClide{
        void setonclide(String price, CouponInfo.DataBean.ListBean list,int position);
        void setonclideChebox(CouponInfo.DataBean.ListBean list,int position,String price);
    }
}
