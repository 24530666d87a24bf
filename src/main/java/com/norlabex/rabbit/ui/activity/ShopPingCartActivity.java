/*
 * Loads the cart from the server into mShops, flattens it into mRows for a RecyclerView with two
 * row types, and keeps the selection as a set of cart ids in mSelected that survives reloads.
 * Every selection change ends in refreshViews, which rebinds all rows and recomputes the
 * select-all icon and the total. Quantity changes and deletions go to the server first and only
 * appear after getCartList reloads. Checkout reads the same selection but sends sku ids, not cart
 * ids, joined by commas.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopCardList;
import com.norlabex.rabbit.model.ShoppingCarDataBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.views.InputShopPingNumDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;

/**
 * The cart, goods grouped by shop. Goods and whole shops can be selected, quantities changed with
 * the buttons or typed, selected goods deleted, and the selection checked out on
 * GoodsDetermineOrderPageActivity (tag 1 = from the cart).
 */
public class ShopPingCartActivity extends BaseActivity {
    /**
     * View types for CartAdapter; the class of the row object, not its position, picks the type.
     */
    private static final int ROW_SHOP = 0;
    private static final int ROW_GOODS = 1;

    private RecyclerView cartRlv;
    private View emptyRl;
    private ImageView allSelectIv;
    private TextView totalTv;
    /**
     * Shops as last returned by the server; quantities here change only through a reload, never by
     * editing in place.
     */
    private List<ShoppingCarDataBean.DataBean> mShops = new ArrayList<>();
    /**
     * Rows as shown: a shop (DataBean) followed by its goods (GoodsBean).
     */
    private List<Object> mRows = new ArrayList<>();
    /**
     * Cart ids of the selected goods.
     */
    private Set<Integer> mSelected = new HashSet<>();
    private CartAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.titleTV)).setText("购物车");
        findViewById(R.id.backIV).setOnClickListener(v -> finish());
        cartRlv = findViewById(R.id.cartRlv);
        emptyRl = findViewById(R.id.emptyRl);
        allSelectIv = findViewById(R.id.allSelectIv);
        totalTv = findViewById(R.id.totalTv);
        mAdapter = new CartAdapter();
        cartRlv.setLayoutManager(new LinearLayoutManager(this));
        cartRlv.setAdapter(mAdapter);
        // Toggles as a whole: if every good is selected the selection is emptied, otherwise every
        // good in the cart is added, so a partial selection becomes a full one.
        findViewById(R.id.allSelectLl).setOnClickListener(v -> {
            boolean all = isAllSelected();
            mSelected.clear();
            if (!all) {
                for (ShoppingCarDataBean.DataBean shop : mShops) {
                    if (shop.getGoods() == null) {
                        continue;
                    }
                    for (ShoppingCarDataBean.DataBean.GoodsBean goods : shop.getGoods()) {
                        mSelected.add(goods.getId());
                    }
                }
            }
            refreshViews();
        });
        findViewById(R.id.deleteTv).setOnClickListener(v -> deleteSelected());
        findViewById(R.id.settleTv).setOnClickListener(v -> checkOut());
        getCartList();
    }

    /**
     * Replaces mShops with the server's answer, prunes the selection, then redraws. A non-zero
     * code leaves mShops empty, which also empties mSelected and shows the empty view, whereas a
     * network error only toasts and keeps the cart already shown.
     */
    private void getCartList() {
        ApiClient.getApi().ShoppingCarDataBean()
                .subscribe(new Subscriber<ShoppingCarDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, "加载失败");
                    }

                    @Override
                    public void onNext(ShoppingCarDataBean bean) {
                        mShops.clear();
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            mShops.addAll(bean.getData());
                        }
                        // Drop selections of goods that are no longer in the cart.
                        Set<Integer> ids = new HashSet<>();
                        for (ShoppingCarDataBean.DataBean shop : mShops) {
                            if (shop.getGoods() == null) {
                                continue;
                            }
                            for (ShoppingCarDataBean.DataBean.GoodsBean goods : shop.getGoods()) {
                                ids.add(goods.getId());
                            }
                        }
                        // Keeping only current ids is what lets isAllSelected compare sizes, e.g.
                        // with goods {1, 2, 3} and a stale selection {1, 2, 3, 9}, size 4 against
                        // 3 would never read as all selected.
                        mSelected.retainAll(ids);
                        refreshViews();
                    }
                });
    }

    /**
     * Rebuilds the rows as each shop followed by its goods, skipping shops whose goods are null or
     * empty so no shop header appears alone; the shop binder relies on this when it iterates
     * getGoods without a null check. notifyDataSetChanged rebinds every row, which also refreshes
     * the selection flags each click listener captured.
     */
    private void refreshViews() {
        mRows.clear();
        for (ShoppingCarDataBean.DataBean shop : mShops) {
            if (shop.getGoods() == null || shop.getGoods().isEmpty()) {
                continue;
            }
            mRows.add(shop);
            mRows.addAll(shop.getGoods());
        }
        mAdapter.notifyDataSetChanged();
        emptyRl.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
        allSelectIv.setImageResource(isAllSelected() ? R.mipmap.icon_checked : R.mipmap.icon_unchecked);
        BigDecimal total = BigDecimal.ZERO;
        for (ShoppingCarDataBean.DataBean.GoodsBean goods : selectedGoods()) {
            // Each price goes through its string form into BigDecimal before being multiplied by
            // the quantity, so 19.9 × 2 gives exactly 39.8 and adding 5 × 1 gives 44.8, with no
            // binary rounding in the sum.
            total = total.add(new BigDecimal(String.valueOf(goods.getPrice())).multiply(BigDecimal.valueOf(goods.getNumber())));
        }
        // stripTrailingZeros alone would print 100 as 1E+2; toPlainString turns it back into 100,
        // while 44.80 shows as 44.8 and an empty selection as 0.
        totalTv.setText("合计：¥" + total.stripTrailingZeros().toPlainString());
    }

    /**
     * Counts all goods across shops and compares that with the selection size, which only works
     * because mSelected never keeps ids outside the cart; an empty cart gives false, so the
     * select-all icon stays unchecked.
     */
    private boolean isAllSelected() {
        int count = 0;
        for (ShoppingCarDataBean.DataBean shop : mShops) {
            count += shop.getGoods() == null ? 0 : shop.getGoods().size();
        }
        return count > 0 && mSelected.size() == count;
    }

    /**
     * Collects the selected goods shop by shop in display order, so the checkout id string follows
     * the order seen on screen.
     */
    private List<ShoppingCarDataBean.DataBean.GoodsBean> selectedGoods() {
        List<ShoppingCarDataBean.DataBean.GoodsBean> list = new ArrayList<>();
        for (ShoppingCarDataBean.DataBean shop : mShops) {
            if (shop.getGoods() == null) {
                continue;
            }
            for (ShoppingCarDataBean.DataBean.GoodsBean goods : shop.getGoods()) {
                if (mSelected.contains(goods.getId())) {
                    list.add(goods);
                }
            }
        }
        return list;
    }

    /**
     * Rejects any quantity below 1 before calling cartEdit, e.g. pressing minus at 1 asks for 0
     * and only shows a toast. On success the whole cart is reloaded instead of updating the one
     * row, so the shown number and total always come from the server; on a non-zero code the
     * server's message is toasted and nothing changes.
     */
    private void changeNumber(ShoppingCarDataBean.DataBean.GoodsBean goods, int number) {
        if (number < 1) {
            ShowMessage.showToast(mContext, "数量不能少于1件");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", goods.getId());
        params.put("number", number);
        ApiClient.getApi().cartEdit(params)
                .subscribe(new Subscriber<BaseResponse<ShopCardList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, "修改失败");
                    }

                    @Override
                    public void onNext(BaseResponse<ShopCardList> response) {
                        if (response.getCode() == 0) {
                            getCartList();
                        } else {
                            ShowMessage.showToast(mContext, response.getMsg());
                        }
                    }
                });
    }

    private void deleteSelected() {
        if (mSelected.isEmpty()) {
            ShowMessage.showToast(mContext, "请选择要删除的商品");
            return;
        }
        // Joins the selected cart ids with commas, e.g. {3, 7} becomes "3,7" or "7,3", since a
        // HashSet has no fixed order.
        StringBuilder ids = new StringBuilder();
        for (Integer id : mSelected) {
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", ids.toString());
        ApiClient.getApi().deletecart(params)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, "删除失败");
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if (response.getCode() == 0) {
                            // Everything selected was just deleted, so the selection is cleared
                            // outright; the reload then redraws without those rows.
                            mSelected.clear();
                            getCartList();
                        } else {
                            ShowMessage.showToast(mContext, response.getMsg());
                        }
                    }
                });
    }

    private void checkOut() {
        List<ShoppingCarDataBean.DataBean.GoodsBean> goodsList = selectedGoods();
        if (goodsList.isEmpty()) {
            ShowMessage.showToast(mContext, "请选择要结算的商品");
            return;
        }
        // Sends sku ids, not cart ids, e.g. two selected goods with sku 12 and 40 give "12,40".
        StringBuilder skuIds = new StringBuilder();
        for (ShoppingCarDataBean.DataBean.GoodsBean goods : goodsList) {
            skuIds.append(skuIds.length() == 0 ? "" : ",").append(goods.getSku_id());
        }
        Intent intent = new Intent(this, GoodsDetermineOrderPageActivity.class);
        intent.putExtra("id", skuIds.toString());
        intent.putExtra("tag", 1);
        startActivity(intent);
    }

    /**
     * Binds mRows directly; shop and goods rows use separate layouts and every view is looked up
     * on each bind, so the holder is a bare anonymous subclass with no cached fields.
     */
    private class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position) instanceof ShoppingCarDataBean.DataBean ? ROW_SHOP : ROW_GOODS;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == ROW_SHOP ? R.layout.item_cart_shop : R.layout.item_cart_goods;
            View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            ImageView selectIv = view.findViewById(R.id.iv_select);
            Object row = mRows.get(position);
            if (row instanceof ShoppingCarDataBean.DataBean) {
                ShoppingCarDataBean.DataBean shop = (ShoppingCarDataBean.DataBean) row;
                // A shop reads as selected only when every one of its goods is in mSelected; one
                // unselected good makes it unchecked.
                boolean all = true;
                for (ShoppingCarDataBean.DataBean.GoodsBean goods : shop.getGoods()) {
                    all &= mSelected.contains(goods.getId());
                }
                final boolean shopSelected = all;
                ((TextView) view.findViewById(R.id.tv_store_name)).setText(shop.getCompany_name());
                selectIv.setImageResource(shopSelected ? R.mipmap.icon_checked : R.mipmap.icon_unchecked);
                // Clicking a fully selected shop removes all its goods from the selection;
                // clicking a partly or fully unselected shop adds all of them, so a shop with 1 of
                // 3 goods selected becomes fully selected.
                selectIv.setOnClickListener(v -> {
                    for (ShoppingCarDataBean.DataBean.GoodsBean goods : shop.getGoods()) {
                        if (shopSelected) {
                            mSelected.remove(goods.getId());
                        } else {
                            mSelected.add(goods.getId());
                        }
                    }
                    refreshViews();
                });
                view.findViewById(R.id.tv_store_name).setOnClickListener(v ->
                        ShopActivity.startShopActivity(mContext, shop.getId(), ""));
                return;
            }
            ShoppingCarDataBean.DataBean.GoodsBean goods = (ShoppingCarDataBean.DataBean.GoodsBean) row;
            boolean selected = mSelected.contains(goods.getId());
            selectIv.setImageResource(selected ? R.mipmap.icon_checked : R.mipmap.icon_unchecked);
            // The captured selected flag stays current because every change ends in refreshViews,
            // which rebinds this row.
            selectIv.setOnClickListener(v -> {
                if (selected) {
                    mSelected.remove(goods.getId());
                } else {
                    mSelected.add(goods.getId());
                }
                refreshViews();
            });
            Glide.with(mContext).load(goods.getImg()).into((ImageView) view.findViewById(R.id.iv_photo));
            ((TextView) view.findViewById(R.id.tv_name)).setText(goods.getName());
            ((TextView) view.findViewById(R.id.standard)).setText(goods.getSku_name());
            ((TextView) view.findViewById(R.id.tv_price_value)).setText("¥" + goods.getPrice());
            ((TextView) view.findViewById(R.id.tv_edit_buy_number)).setText(String.valueOf(goods.getNumber()));
            // Minus and plus send the current number minus or plus one; the row keeps showing the
            // old number until the reload after cartEdit succeeds.
            view.findViewById(R.id.iv_edit_subtract).setOnClickListener(v -> changeNumber(goods, goods.getNumber() - 1));
            view.findViewById(R.id.iv_edit_add).setOnClickListener(v -> changeNumber(goods, goods.getNumber() + 1));
            view.findViewById(R.id.tv_edit_buy_number).setOnClickListener(v -> new InputShopPingNumDialog(mContext) {
                @Override
                protected void setNum(String num) {
                    // Typed text is trimmed and parsed; text that is not a whole number, or is too
                    // large for an int such as 99999999999, is caught here, and 0 or a negative
                    // value is refused by changeNumber.
                    try {
                        changeNumber(goods, Integer.parseInt(num.trim()));
                    } catch (NumberFormatException e) {
                        ShowMessage.showToast(mContext, "请输入正确的数量");
                    }
                }
            }.show());
            view.findViewById(R.id.iv_photo).setOnClickListener(v ->
                    GoodsDetailActivity.startGoodsDetailActivity(mContext, goods.getGoods_id()));
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
