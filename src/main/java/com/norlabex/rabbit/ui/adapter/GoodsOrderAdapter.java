/*
 * Binds each order to a list row. The status code picks the status text, which of the two action
 * buttons show, their labels, and which callback of the operation listener a tap reaches. The row
 * then shows the company name, the goods count and a total in currency or points, and fills a
 * nested vertical list of the order's goods. The operation listener comes from
 * setGoodsOrderOpeartionListener. Pay, cancel and confirm-receipt taps also send the
 * "com.norlabex.orderlist" broadcast after the callback. Tapping the shop area opens ShopActivity
 * for the order's company.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.OrderGoods;
import com.norlabex.rabbit.model.OrderListItem;
import com.norlabex.rabbit.ui.activity.ShopActivity;
import com.norlabex.rabbit.ui.activity.WebViewActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodsOrderAdapter extends CommonAdapter<OrderListItem>
{
    private static final int REQUEST_CODE_DETAIL = 0x01;


    /**
     * Callback type stored in mOnClicks through setOnClicks; convert does not call it.
     */
    public interface OnClicks
    {
        void Onclick(int position, int id);
    }

    public void setOnClicks(OnClicks mOnClicks)
    {
        this.mOnClicks = mOnClicks;
    }

    public OnClicks mOnClicks;

    public GoodsOrderAdapter(Context context, List<OrderListItem> datas)
    {
        super(context, R.layout.item_goods_order, datas);
    }

    /**
     * Runs for every bind of a recycled row, so each branch sets the button labels, visibility and
     * listeners it needs instead of relying on the view's earlier state.
     */
    @Override
    protected void convert(ViewHolder holder, OrderListItem order, int position)
    {
        order.getSn();
        int status = order.getStatus();
        order.getCreated_at();
        order.getDiscounts();


        String statusDesc = "";

        // Status values 1 to 6 each have a branch. Any other value leaves statusDesc empty and
        // keeps whatever labels, visibility and listeners the recycled row last had.
        switch (status)
        {
            case 1://待付款
                statusDesc = "待付款";
                holder.setText(R.id.lastBtn, "立即付款");
                holder.setText(R.id.cacelBtn, "取消订单");
                // Both buttons are made visible explicitly, because a row recycled from another
                // status may have lastBtn set to GONE.
                holder.getView(R.id.cacelBtn).setVisibility(View.VISIBLE);
                holder.getView(R.id.lastBtn).setVisibility(View.VISIBLE);

                holder.getView(R.id.lastBtn).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The button itself is passed so the listener can change its text or state
                        // while payment runs.
                        goodsOrderOpeartionListener.payOrder(order, (TextView) holder.getView(R.id.lastBtn));
                        // The broadcast is sent right after the callback returns, not when any
                        // payment it starts has finished.
                        mContext.sendBroadcast(new Intent("com.norlabex.orderlist"));
                    }
                });


                holder.getView(R.id.cacelBtn).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        goodsOrderOpeartionListener.cancelOrder(order);
                        mContext.sendBroadcast(new Intent("com.norlabex.orderlist"));
                    }
                });
                break;
            case 2://待发货
                statusDesc = "待发货";
                // A shipping-notice flag of 0 picks the first label, and any other value picks the
                // second. The tap below calls confirmOrder whichever label is shown.
                if (order.getNotice_shipping() == 0)
                {
                    holder.setText(R.id.cacelBtn, "提醒发货");
                } else
                {
                    holder.setText(R.id.cacelBtn, "已提醒");
                }
                holder.getView(R.id.cacelBtn).setVisibility(View.VISIBLE);
                holder.getView(R.id.lastBtn).setVisibility(View.GONE);
                holder.getView(R.id.cacelBtn).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (goodsOrderOpeartionListener != null)
                        {
                            goodsOrderOpeartionListener.confirmOrder(order);

                        }
                    }
                });


                break;
            case 3://待收货
                statusDesc = "待收货";
                holder.setText(R.id.lastBtn, "确认收货");
                holder.setText(R.id.cacelBtn, "查看物流");
                holder.getView(R.id.lastBtn).setVisibility(View.VISIBLE);
                // The broadcast is sent only when a listener is set, unlike the pay and cancel
                // buttons above.
                holder.getView(R.id.lastBtn).setOnClickListener(v -> {
                    if (goodsOrderOpeartionListener != null){
                                goodsOrderOpeartionListener.shouhuo(order);
                        mContext.sendBroadcast(new Intent("com.norlabex.orderlist"));
                    }
                });
                // Opens the order's tracking URL in WebViewActivity. No listener is involved.
                holder.getView(R.id.cacelBtn).setOnClickListener(v -> {
                    WebViewActivity.showH5(mContext, order.getFast_url());

                });

                break;
            case 4://待评价
                statusDesc = "待评价";
                holder.setText(R.id.cacelBtn, "再次购买");
                holder.setText(R.id.lastBtn, "评价");
                holder.getView(R.id.cacelBtn).setVisibility(View.VISIBLE);
                holder.getView(R.id.lastBtn).setVisibility(View.VISIBLE);
                holder.getView(R.id.lastBtn).setOnClickListener(v -> {
                    if (goodsOrderOpeartionListener != null)
                        goodsOrderOpeartionListener.commentOrder(order);
                });
                holder.getView(R.id.cacelBtn).setOnClickListener(v -> {
                    if (goodsOrderOpeartionListener != null)
                        goodsOrderOpeartionListener.buyAgain(order.getGoods_list());
                });
                break;
            case 5://已取消
                statusDesc = "已取消";
                holder.setText(R.id.cacelBtn, "再次购买");
                holder.getView(R.id.lastBtn).setVisibility(View.GONE);

                // Only statuses 5 and 6 set statusRl visible; the other branches leave it
                // unchanged.
                holder.getView(R.id.statusRl).setVisibility(View.VISIBLE);

                holder.getView(R.id.cacelBtn).setOnClickListener(v -> {
                    if (goodsOrderOpeartionListener != null)
                        goodsOrderOpeartionListener.buyAgain(order.getGoods_list());
                });

                break;
            case 6://交易成功
                statusDesc = "交易成功";
                holder.setText(R.id.cacelBtn, "再次购买");
                holder.getView(R.id.lastBtn).setVisibility(View.GONE);

                holder.getView(R.id.statusRl).setVisibility(View.VISIBLE);

                holder.getView(R.id.cacelBtn).setOnClickListener(v -> {
                    if (goodsOrderOpeartionListener != null)
                        goodsOrderOpeartionListener.buyAgain(order.getGoods_list());
                });
                break;
        }


        List<OrderGoods> orderGoodsList = order.getGoods_list();
        if (null != orderGoodsList && orderGoodsList.size() > 0)
        {
            OrderGoods orderGoods = orderGoodsList.get(0);
            orderGoods.getCover();
            orderGoods.getGoods_name();
            orderGoods.getNum();
        }

        // The first time this TextView is bound, its original compound drawables are cached in a
        // tag keyed by its own id. Owner rows clear the drawables, and non-owner rows restore them
        // from this cache on later binds.
        TextView orderNumTv = (TextView) holder.getView(R.id.orderNumTv);
        Drawable[] shopDrawables = (Drawable[]) orderNumTv.getTag(R.id.orderNumTv);
        if (shopDrawables == null)
        {
            shopDrawables = orderNumTv.getCompoundDrawables();
            orderNumTv.setTag(R.id.orderNumTv, shopDrawables);
        }
        // Requires getCompany_list() to be non-null. is_owner == 1 shows noSelfTv with no shop
        // icon; any other value hides noSelfTv and restores the four cached drawables (left, top,
        // right, bottom).
        if (order.getCompany_list().getIs_owner() == 1)
        {
            holder.getView(R.id.noSelfTv).setVisibility(View.VISIBLE);
            orderNumTv.setCompoundDrawables(null, null, null, null);

        } else
        {
            holder.getView(R.id.noSelfTv).setVisibility(View.GONE);
            orderNumTv.setCompoundDrawables(shopDrawables[0], shopDrawables[1], shopDrawables[2], shopDrawables[3]);
        }
        holder.getView(R.id.shop).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ShopActivity.startShopActivity(mContext, order.getCompany_list().getCompany_id(), "");
            }
        });
        holder.setText(R.id.orderNumTv, order.getCompany_list().getCompany_name());
        holder.setText(R.id.statusTV, statusDesc);//状态
        // For example, a number of 3 gives "共3件".
        holder.setText(R.id.goodsCountTv, "共" + order.getNumber() + "件");

        // Pay method 4 shows getAmount with a currency sign. Method 5 shows getPay_amount followed
        // by the points suffix. Every other method shows getPay_amount with a currency sign.
        if (order.getPay_method() == 4)
        {
            holder.setText(R.id.countMoneyTv, "合计：¥" + order.getAmount());
        } else if (order.getPay_method() == 5)
        {
            holder.setText(R.id.countMoneyTv, "合计：" + order.getPay_amount() + "积分");
        } else
        {
            holder.setText(R.id.countMoneyTv, "合计：¥" + order.getPay_amount());
        }


        // A new GoodsListAdapter and LinearLayoutManager are created on every bind, so the nested
        // list always reflects the order now bound to this row.
        RecyclerView recycle = holder.getView(R.id.recycle);
        GoodsListAdapter adapter = new GoodsListAdapter(mContext, order);
        recycle.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(layoutManager);


    }

    /**
     * Receives every button action. The pay and cancel handlers call it without a null check, so
     * it must be set before those rows can be tapped.
     */
    private GoodsOrderOpeartionListener goodsOrderOpeartionListener;

    public void setGoodsOrderOpeartionListener(GoodsOrderOpeartionListener goodsOrderOpeartionListener)
    {
        this.goodsOrderOpeartionListener = goodsOrderOpeartionListener;
    }

    /**
     * 商品订单一栏操作的回调
     */
    public interface GoodsOrderOpeartionListener
    {
        //去付款
        void payOrder(OrderListItem orderListItem, TextView lastBtn);

        //取消订单
        void cancelOrder(OrderListItem orderListItem);

        //删除订单
        void delOrder(OrderListItem orderListItem);

        //提醒发货
        void confirmOrder(OrderListItem orderListItem);


        //确认收货
        void shouhuo(OrderListItem orderListItem);

        //再次购买
        void buyAgain(List<OrderGoods> orderListItem);

        //评价
        void commentOrder(OrderListItem orderListItem);
    }


}
