/*
 * Binds the user's service orders into list rows showing provider, title, time, amount and a
 * status label, and wires up to three buttons according to order status 1 to 8. Navigation actions
 * for detail, requirement page, added requirement and comment start activities directly. Pay,
 * accept and delete are handed to a GoodsOrderOpeartionListener registered through setDelOrder,
 * and without one those buttons do nothing. Because rows are reused, each status branch sets
 * visibility, text and listeners for the buttons it touches. A status outside 1 to 8 leaves the
 * buttons and status text as an earlier binding left them.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.OrderGoods;
import com.norlabex.rabbit.model.OrderListItem;
import com.norlabex.rabbit.model.ServiceModel;
import com.norlabex.rabbit.ui.activity.AddHotRequeimentActivity;
import com.norlabex.rabbit.ui.activity.ServiceCommentActivity;
import com.norlabex.rabbit.ui.activity.ServiceOrderDetailsActivity;
import com.norlabex.rabbit.ui.activity.WebViewActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 类说明：我的订单适配器
 */

public class ServiceOrderAdapter extends CommonAdapter<ServiceModel> {

    /**
     * Receives the payOrder, payOrder1 and delOrder callbacks. It stays null until setDelOrder is
     * called, and each click checks for null.
     */
    private GoodsOrderOpeartionListener delOrder;

    public ServiceOrderAdapter(Context context, int layoutId, List<ServiceModel> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder viewHolder, final ServiceModel orderListItem, int i) {
        // getService() must be non-null here; a missing provider name falls back to a fixed
        // platform label.
        if (orderListItem.getService().getProvider_name() == null) {
            viewHolder.setText(R.id.nameTv, "示例平台");
        } else {
            viewHolder.setText(R.id.nameTv, orderListItem.getService().getProvider_name());
        }
        // is_group 0 is a plain order. Any other value shows tv_gpinggou and indents the title
        // with three full-width spaces, leaving room at the start of the line while that tag is
        // shown.
        if (orderListItem.getIs_group() == 0) {
            viewHolder.setText(R.id.titleTv, orderListItem.getTitle());
            viewHolder.getView(R.id.tv_gpinggou).setVisibility(View.GONE);
        } else {
            viewHolder.setText(R.id.titleTv, "　　　" + orderListItem.getTitle());
            viewHolder.getView(R.id.tv_gpinggou).setVisibility(View.VISIBLE);
        }
        viewHolder.setText(R.id.timeTv, orderListItem.getCreated_at());
        // getAmount() must not be null. An empty string shows ¥0.00; otherwise the text is shown
        // as given with a ¥ prefix, so "12.50" becomes ¥12.50.
        if (!orderListItem.getAmount().equals("")) {

            viewHolder.setText(R.id.moneyTv, "¥" + orderListItem.getAmount());
        } else {
            viewHolder.setText(R.id.moneyTv, "¥0.00");
        }

        // Status 1 hides lastBtn and oneBtn. oneBtn still gets a label and a listener for the
        // requirement page, and twoBtn opens the order detail.
        if (orderListItem.getStatus() == 1) {//1 需求审核中 2 待选标 3 待缴纳定金
            // 4 进行中 5 待验收 6 待评价 7 交易成功 8 交易失败
            viewHolder.setText(R.id.statusTV, "需求审核中");
            viewHolder.setText(R.id.oneBtn, "完善需求");
            viewHolder.getView(R.id.lastBtn).setVisibility(View.GONE);
            viewHolder.getView(R.id.oneBtn).setVisibility(View.GONE);
            viewHolder.getView(R.id.oneBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.showH5(mContext, orderListItem.getDemand_url());
                }
            });
            viewHolder.getView(R.id.twoBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderListItem.getId());
                }
            });
        } else if (orderListItem.getStatus() == 2) {
            // Status 2 shows only the detail button.
            viewHolder.setText(R.id.statusTV, "待选标");
            viewHolder.setText(R.id.twoBtn, "查看详情");
            viewHolder.getView(R.id.lastBtn).setVisibility(View.GONE);
            viewHolder.getView(R.id.oneBtn).setVisibility(View.GONE);
            viewHolder.getView(R.id.twoBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderListItem.getId());
                }
            });
        } else if (orderListItem.getStatus() == 3) {
            viewHolder.setText(R.id.statusTV, "待缴纳定金");
            // The deposit is compared as a string: exactly "0" gives the pay-confirm label, and
            // any other text, such as "0.00", gives the deposit label. getDeposit() must not be
            // null.
            if (orderListItem.getDeposit().equals("0")) {
                viewHolder.setText(R.id.oneBtn, "确定支付");
            } else {
                viewHolder.setText(R.id.oneBtn, "缴纳定金");
            }

            viewHolder.setText(R.id.twoBtn, "查看详情");
            viewHolder.getView(R.id.lastBtn).setVisibility(View.GONE);
            viewHolder.getView(R.id.oneBtn).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.oneBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delOrder != null) {
                        // The tapped button goes to the listener along with the order, so the
                        // listener can act on that view.
                        delOrder.payOrder(orderListItem, (TextView) viewHolder.getView(R.id.oneBtn));
                    }
                }
            });
            viewHolder.getView(R.id.twoBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderListItem.getId());
                }
            });
        } else if (orderListItem.getStatus() == 4) {
            // Status 4 shows oneBtn, which opens the add-requirement screen for this order id.
            viewHolder.setText(R.id.statusTV, "进行中");
            viewHolder.setText(R.id.oneBtn, "补充需求");
            viewHolder.getView(R.id.lastBtn).setVisibility(View.GONE);
            viewHolder.getView(R.id.oneBtn).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.twoBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderListItem.getId());
                }
            });
            viewHolder.getView(R.id.oneBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddHotRequeimentActivity.startAddHotRequeimentActivity(mContext, orderListItem.getId());

                }
            });
        } else if (orderListItem.getStatus() == 5) {
            viewHolder.setText(R.id.statusTV, "待验收");
            // Status 5 hands acceptance to payOrder1, passing the order and the tapped button.
            viewHolder.setText(R.id.oneBtn, "确定验收");
            viewHolder.setText(R.id.twoBtn, "查看详情");
            viewHolder.getView(R.id.lastBtn).setVisibility(View.GONE);
            viewHolder.getView(R.id.oneBtn).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.oneBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delOrder != null) {
                        delOrder.payOrder1(orderListItem, (TextView) viewHolder.getView(R.id.oneBtn));
                    }
                }
            });
            viewHolder.getView(R.id.twoBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderListItem.getId());
                }
            });
        } else if (orderListItem.getStatus() == 6) {
            // Status 6 is the only status that shows lastBtn, restyled on each bind with dark text
            // and a dark border. It opens the comment screen with the order id and the provider's
            // avatar and name.
            viewHolder.setText(R.id.statusTV, "待评价");
            viewHolder.getView(R.id.oneBtn).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.oneBtn, "删除订单");
            viewHolder.setText(R.id.lastBtn, "评价");
            viewHolder.setTextColor(R.id.lastBtn, Color.parseColor("#333333"));
            viewHolder.getView(R.id.lastBtn).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.lastBtn).setBackgroundResource(R.drawable.shape_order_btn_black);
            viewHolder.getView(R.id.lastBtn).setOnClickListener(view -> {
                ServiceCommentActivity.startServiceCommentActivity(mContext,
                        orderListItem.getId(),
                        orderListItem.getService().getProvider_avatar(),
                        orderListItem.getService().getProvider_name());
            });
            viewHolder.getView(R.id.twoBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderListItem.getId());
                }
            });
            viewHolder.getView(R.id.oneBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delOrder != null) {
                        delOrder.delOrder(orderListItem);
                    }
                }
            });
        } else if (orderListItem.getStatus() == 7) {
            // Statuses 7 and 8 differ only in the status text. Both offer delete through delOrder
            // and the detail screen through twoBtn.
            viewHolder.getView(R.id.lastBtn).setVisibility(View.GONE);
            viewHolder.setText(R.id.statusTV, "交易成功");
            viewHolder.getView(R.id.oneBtn).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.oneBtn, "删除订单");
            viewHolder.getView(R.id.twoBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderListItem.getId());

                }
            });
            viewHolder.getView(R.id.oneBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delOrder != null) {
                        delOrder.delOrder(orderListItem);
                    }
                }
            });
        } else if (orderListItem.getStatus() == 8) {
            viewHolder.getView(R.id.lastBtn).setVisibility(View.GONE);
            viewHolder.setText(R.id.statusTV, "交易失败");
            viewHolder.getView(R.id.oneBtn).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.oneBtn, "删除订单");
            viewHolder.getView(R.id.twoBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderListItem.getId());
                }
            });
            viewHolder.getView(R.id.oneBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delOrder != null) {
                        delOrder.delOrder(orderListItem);
                    }
                }
            });
        }

    }

    /**
     * This adapter invokes payOrder for status 3, payOrder1 for status 5 and delOrder for statuses
     * 6 to 8.
     */
    public interface GoodsOrderOpeartionListener {
        void cancelOrder(OrderListItem orderListItem);

        void payOrder(ServiceModel orderListItem, TextView view);

        void payOrder1(ServiceModel orderListItem, TextView view);

        void confirmOrder(OrderListItem orderListItem);

        void commentOrder(OrderListItem orderListItem);

        void shouhuo(OrderListItem orderListItem);

        void delOrder(ServiceModel orderListItem);

        /**
         * 再次购买
         *
         * @param orderGoodsList
         */
        void buyAgain(List<OrderGoods> orderGoodsList);
    }

    /**
     * May be called before or after binding, because each click reads the field when it fires
     * rather than capturing it at bind time.
     */
    public void setDelOrder(GoodsOrderOpeartionListener delOrder) {
        this.delOrder = delOrder;
    }
}
