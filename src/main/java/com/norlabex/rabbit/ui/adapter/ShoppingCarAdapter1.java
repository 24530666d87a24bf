/*
 * Feeds an expandable list with shopping-cart data: each group is one store entry (a ListBean),
 * and each child is one goods item from that entry's goods list. setData replaces the list and
 * asks the list view to redraw. The list view then calls the count methods and the view methods by
 * position. Each view method reuses the holder kept in a recycled row's tag. Tapping a group row
 * opens the store page, and tapping a child row opens the goods detail page. Ids are positions and
 * are declared unstable.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.OrderGoodsInfo;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.activity.ShopActivity;

import java.util.List;

/**
 * 购物车适配器
 */

public class ShoppingCarAdapter1 extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows, to give Glide its context and to start the store and goods activities.
     */
    private final Context context;
    private OnChangeCountListener mChangeCountListener;
    private OnDeleteListener mDeleteListener;

    /**
     * 是否选择全部
     */
    private boolean isSelectAll = false;
    private double total_price;

    private List<OrderGoodsInfo.DataBean.ListBean> data;


    public ShoppingCarAdapter1(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is stored by reference, so any later change the caller makes to it only
     * appears on screen after another notifyDataSetChanged.
     */
    public void setData(List<OrderGoodsInfo.DataBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the adapter can be attached to the list before
        // setData is called.
        if (data != null && data.size() > 0) {
            return data.size();  // 返回组数量
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty goods list gives that group zero children.
        if (data.get(groupPosition).getGoodsList() != null && data.get(groupPosition).getGoodsList().size() > 0) {
            return data.get(groupPosition).getGoodsList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getGoodsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Child ids therefore repeat across groups; for example, the
        // first child of every group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A null convertView means there is no recycled row, so the group layout is inflated and
        // its new holder is stored as the tag. Otherwise the holder stored in the tag earlier is
        // read back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_orderforgoods_car_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // 设置属性
        OrderGoodsInfo.DataBean.ListBean dataBean = data.get(groupPosition);
        // Captured so the click listener below can open this store's page, passing an empty string
        // as the second argument.
        int store_id = dataBean.getId();
        String company_name = dataBean.getCompany_name();

        if (company_name != null) {
            holder.tvStoreName.setText(company_name);
        } else {
            holder.tvStoreName.setText("");
        }

        // An is_owner value of 1 shows the iv_ziying badge and hides iv_login; any other value
        // does the reverse. Both views are set on every call because a recycled row may still show
        // the previous group's state.
        if (dataBean.getIs_owner() == 1) {
            holder.iv_ziying.setVisibility(View.VISIBLE);
            holder.iv_login.setVisibility(View.GONE);
        } else {
            holder.iv_ziying.setVisibility(View.GONE);
            holder.iv_login.setVisibility(View.VISIBLE);
        }

        // A new listener replaces the row's old one on every call, so a recycled row never opens
        // the store of the group it showed before.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopActivity.startShopActivity(context, store_id, "");
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            // Same recycling pattern as getGroupView, but with the child layout and a
            // ChildViewHolder.
            convertView = View.inflate(context, R.layout.item_orderforgoods_car_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // 设置数据
        OrderGoodsInfo.DataBean.ListBean dataBean = data.get(groupPosition);
        int store_id = dataBean.getId();
        String company_name = dataBean.getCompany_name();

        // Picks the goods item at childPosition in this group. Its sku supplies the image, price,
        // quantity, spec name and subtotal shown below.
        OrderGoodsInfo.DataBean.ListBean.GoodsListBean goodsListBean = dataBean.getGoodsList().get(childPosition);
        String img = goodsListBean.getSku().getImg();

        int goods_id = goodsListBean.getId();

        String name = goodsListBean.getName();
        String price = goodsListBean.getSku().getPrice() + "";
        // Logs the price string at error level under the tag JIAGE1 every time a child row is
        // bound.
        Log.e("JIAGE1", "getChildView: " + price);
        String number = goodsListBean.getSku().getNumber();
        holder.standard.setText(goodsListBean.getSku().getName());
        Glide.with(context).load(img).into(holder.ivPhoto);
        if (name != null) {
            holder.tvName.setText(name);
        } else {
            holder.tvName.setText("");
        }

        // A type of 2 shows the price followed by 积分; any other type puts ¥ in front of it. For
        // example, a price of 25 shows as "25积分" for type 2 and as "¥25" otherwise.
        if (goodsListBean.getType() == 2) {
            if (price != null) {
                holder.tv_price.setText(price + "积分");
            } else {
                holder.tv_price.setText("");
            }
        } else {
            if (price != null) {
                holder.tv_price.setText("¥" + price);
            } else {
                holder.tv_price.setText("");
            }
        }

        // A number such as 3 fills tv_numbar with "x3" and total with "共3件". When number is null,
        // both are blanked.
        if (number != null) {
            holder.tv_numbar.setText("x" + number);
            holder.total.setText("共" + number + "件");
        } else {
            holder.tv_numbar.setText("");
            holder.total.setText("");
        }


        // Cleared first so that a recycled row shows no subtotal when count_price is 0. A nonzero
        // subtotal follows the same unit rule as the price.
        holder.tv_Xiaoji.setText("");
        if (goodsListBean.getType() == 2) {
            if (goodsListBean.getSku().getCount_price() != 0) {
                holder.tv_Xiaoji.setText(goodsListBean.getSku().getCount_price() + "积分");
            }
        } else {
            if (goodsListBean.getSku().getCount_price() != 0) {
                holder.tv_Xiaoji.setText("¥" + goodsListBean.getSku().getCount_price());
            }

        }

        // The listener is replaced on every bind so that it opens the goods_id of the current
        // item, not one left over from a recycled row.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsDetailActivity.startGoodsDetailActivity(context, goods_id);
            }
        });
        // Hides the divider under the last child of a group and shows it on every other child. For
        // example, with 3 goods only childPosition 2 hides it. The visibility is reset on every
        // bind for recycled rows.
        if (childPosition == data.get(groupPosition).getGoodsList().size() - 1) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public void setOnDeleteListener(OnDeleteListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    public void setOnChangeCountListener(OnChangeCountListener mChangeCountListener) {
        this.mChangeCountListener = mChangeCountListener;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report to the list as not selectable; opening a goods page comes only from
        // the ll listener set in getChildView.
        return false;
    }

    static class GroupViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.iv_ziying)
        ImageView iv_ziying;
        @BindView(R.id.iv_login)
        ImageView iv_login;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.standard)
        TextView standard;
        @BindView(R.id.tv_numbar)
        TextView tv_numbar;
        @BindView(R.id.Xiaoji)
        TextView tv_Xiaoji;
        @BindView(R.id.total)
        TextView total;
        @BindView(R.id.tv_price_key)
        TextView tvPriceKey;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_price_value)
        TextView tvPriceValue;
        @BindView(R.id.iv_edit_subtract)
        ImageView ivEditSubtract;
        @BindView(R.id.tv_edit_buy_number)
        TextView tvEditBuyNumber;
        @BindView(R.id.iv_edit_add)
        ImageView ivEditAdd;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.ll)
        LinearLayout ll;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnChangeCountListener {
        void onChangeCount(String dataStr);
    }

    /**
     * 删除购物车监听
     */
    public interface OnDeleteListener {
        void onDelete();
    }
}
