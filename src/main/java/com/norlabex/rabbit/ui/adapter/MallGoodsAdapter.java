/*
 * Binds each shop product to the fixed item_mall_goods layout. Each row shows a cover with rounded
 * corners, the name, and a price shown either as points or as formatted money. Taps on the
 * add-to-cart icon forward the product to the AddCartListener registered through
 * setAddCartListener.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import cn.jianke.api.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopIndex;
import com.norlabex.rabbit.utils.CornerTransform;
import com.jianke.ui.UiUtils;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @desc 商品
 */
public class MallGoodsAdapter extends CommonAdapter<ShopIndex.OutProductListBean.ListBean> {

    private AddCartListener addCartListener;

    public MallGoodsAdapter(Context context, List<ShopIndex.OutProductListBean.ListBean> data) {
        super(context, R.layout.item_mall_goods, data);
    }

    @Override
    protected void convert(ViewHolder holder, final ShopIndex.OutProductListBean.ListBean bean, int position) {
        // skipMemoryCache(true) makes Glide skip its in-memory cache for these covers. The same
        // image serves as placeholder and error fallback. The 8dp corner radius is converted to
        // pixels before the transform.
        Glide.with(mContext)
                .load(bean.getCover())
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.default_image_middle)
                        .error(R.mipmap.default_image_middle)
                        .transform(new CornerTransform(mContext, UiUtils.dip2px(mContext,8))))
                .into(holder.getImageView(R.id.coverIV));
        holder.setText(R.id.nameTV, bean.getName());
        // When is_points is 1, the raw price is followed by a points label, so a price of 50 shows
        // as "50 积分". Any other value formats the price as text through StringUtils with its
        // prefix.
        if (bean.getIs_points()==1){
            holder.setText(R.id.priceTV,bean.getPrice()+" 积分");
        }else {
            holder.setText(R.id.priceTV, StringUtils.formatPriceWithPrefix(""+bean.getPrice() ));

        }
        if (bean.getIs_points()==1){
        }
        holder.setOnClickListener(R.id.addCartIV, view -> {
            // A tap before any listener is set does nothing instead of failing.
            if (addCartListener != null) {
                addCartListener.addTocart(bean);
            }
        });
    }


    public void setAddCartListener(AddCartListener addCartListener) {
        this.addCartListener = addCartListener;
    }

    public interface AddCartListener {
        void addTocart(ShopIndex.OutProductListBean.ListBean bean);
    }
}
