/*
 * A row of three sort tabs: category (index 0), sales (1) and price (2). It highlights the chosen
 * tab and tells the registered listener when the choice changes. Clicking the category tab while
 * it is already chosen toggles a drop-down list of labels, built the first time it is needed from
 * labelList. Picking a label sets currentLabel and shows its name on the tab. Repeat clicks on the
 * price tab flip order_type between "desc" and "asc". The state the listeners are told about is
 * read back through getCurrentIndex, getCurrentLabel and getOrder_type.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsLabel;
import com.norlabex.rabbit.ui.adapter.GoodsFilterAdapter;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @decs: 商品过滤器
 */
public class GoodsFilterView extends LinearLayout implements View.OnClickListener {

    private RelativeLayout productLayout, saleLayout, priceLayout;

    private TextView productTv, saleTv, priceTv;

    /**
     * Created on the first showPopupWindow and reused after that; it stays null until then, which
     * setData and dismissPop check for.
     */
    private PopupWindow popWnd;

    private View productDivider, saleDivider, priceDivider;

    //当前选中的下标
    private int currentIndex;

    //当前所属品类
    private GoodsLabel currentLabel;

    //保存产品标签
    List<GoodsLabel> labelList = new ArrayList<>();

    //默认从高到低
    private String order_type = "desc";

    private OnGoodsLabelClickListener onGoodsLabelClickListener;

    private OnSaleItemClickListener onSaleItemClickListener;

    private OnPriceItemClickListener onPriceItemClickListener;

    public GoodsFilterView(Context context) {
        super(context);
        init(context);
    }

    public GoodsFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Null or empty input is ignored and the previous labels are kept. The list is refilled in
     * place because the popup's adapter was built from labelList. The adapter is told to refresh
     * only when the popup exists; before that, the popup is built from the new contents on first
     * show.
     */
    public void setData(List<GoodsLabel> labels) {
        if (labels != null && labels.size() > 0) {
            labelList.clear();
            labelList.addAll(labels);
            if (popWnd != null) {
                RecyclerView lvGoodsFilter = (RecyclerView) popWnd.getContentView().findViewById(R.id.rlv_goods_filter);
                lvGoodsFilter.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        // With this as root, the tab views are added directly into this horizontal row, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_goods_filter, this);

        productLayout = (RelativeLayout) findViewById(R.id.rl_product);
        saleLayout = (RelativeLayout) findViewById(R.id.rl_sale);
        priceLayout = (RelativeLayout) findViewById(R.id.rl_price);

        productTv = (TextView) findViewById(R.id.tv_product);
        saleTv = (TextView) findViewById(R.id.tv_sale);
        priceTv = (TextView) findViewById(R.id.tv_price);

        productDivider = findViewById(R.id.divider_product);
        saleDivider = findViewById(R.id.divider_sale);
        priceDivider = findViewById(R.id.divider_price);


        productLayout.setOnClickListener(this);
        saleLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);

    }

    /**
     * Any click that changes the tab first calls reset and then highlights the new tab.
     */
    @Override
    public void onClick(View v) {
        Drawable arrow;
        switch (v.getId()) {
            case R.id.rl_product:
                // Switching to category only notifies the label listener. A second click on the
                // already chosen tab opens the list, or closes it if it is showing.
                if (currentIndex != 0) {
                    reset();
                    productTv.setTextColor(getContext().getResources().getColor(R.color.color_orange));
                    productDivider.setVisibility(VISIBLE);
                    currentIndex = 0;
                    if (onGoodsLabelClickListener != null) {
                        onGoodsLabelClickListener.onGoodsLabelClickListener();
                    }
                } else {
                    if (popWnd == null) {
                        showPopupWindow();
                    } else {
                        if (popWnd.isShowing()) {
                            popWnd.dismiss();
                        } else {
                            showPopupWindow();
                        }
                    }
                }
                break;
            case R.id.rl_sale:
                // Sales notifies only when switching to it; a repeat click just closes the popup.
                if (currentIndex != 1) {
                    reset();
                    saleTv.setTextColor(getContext().getResources().getColor(R.color.color_orange));
                    saleDivider.setVisibility(VISIBLE);

                    currentIndex = 1;
                    if (onSaleItemClickListener != null) {
                        onSaleItemClickListener.onSaleItemClick();
                    }
                }
                dismissPop();
                break;
            case R.id.rl_price:

                // Switching to price keeps the current order and shows its arrow, while a repeat
                // click flips the order. Starting from "desc", the first click shows the down
                // arrow and stays "desc", the next sets "asc" with the up arrow, and the next goes
                // back to "desc".
                if (currentIndex != 2) {
                    reset();
                    priceTv.setTextColor(getContext().getResources().getColor(R.color.color_orange));
                    priceDivider.setVisibility(VISIBLE);
                    currentIndex = 2;
                    if (order_type.equals("desc")) {
                        arrow = getContext().getResources().getDrawable(R.mipmap.icon_arraw_down_orange);
                    } else {
                        arrow = getContext().getResources().getDrawable(R.mipmap.icon_arraw_up_orange);
                    }
                } else {
                    if (order_type.equals("desc")) {
                        order_type = "asc";
                        arrow = getContext().getResources().getDrawable(R.mipmap.icon_arraw_up_orange);

                    } else {
                        order_type = "desc";
                        arrow = getContext().getResources().getDrawable(R.mipmap.icon_arraw_down_orange);
                    }
                }
                priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                // Unlike the other tabs, the price listener fires on every click, because a repeat
                // click changes order_type.
                if (onPriceItemClickListener != null) {
                    onPriceItemClickListener.onPriceClickListener();
                }
                dismissPop();
                break;
            default:
                break;
        }
    }

    public void dismissPop() {
        if (popWnd != null && popWnd.isShowing()) {
            popWnd.dismiss();
        }
    }

    /**
     * The popup is built once. On every call it is sized, shown below the category tab, and that
     * tab's arrow is switched to point down; the dismiss listener puts the up arrow back.
     */
    private void showPopupWindow() {
        if (popWnd == null) {
            View poplayout = LayoutInflater.from(getContext()).inflate(R.layout.pop_goods_filter, null);
            RecyclerView lvGoodsFilter = (RecyclerView) poplayout.findViewById(R.id.rlv_goods_filter);

            lvGoodsFilter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            GoodsFilterAdapter adapter = new GoodsFilterAdapter(getContext(), R.layout.item_goods_filter, labelList);
            lvGoodsFilter.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(getContext(), 10)));

            lvGoodsFilter.setAdapter(adapter);
            // The lambda reads popWnd only when an item is tapped, by which point the field has
            // been assigned below. Position i indexes labelList, the list the adapter was given.
            // Picking a label leaves currentIndex as it is.
            adapter.setOnItemClickListener((adapterView, view, baseViewHolder, i, o) -> {
                currentLabel = labelList.get(i);

                productTv.setText(labelList.get(i).getName());
                popWnd.dismiss();

                if (onGoodsLabelClickListener != null) {
                    onGoodsLabelClickListener.onGoodsLabelClickListener();
                }

            });

            // 创建一个PopupWindow，宽高为屏幕尺寸
            popWnd = new PopupWindow(getContext());

            // The initial size comes from DensityUtil.getScreenPixel. On Android N and later the
            // height is replaced each time the popup is shown.
            popWnd.setWidth(DensityUtil.getScreenPixel(getContext())[0]);
            popWnd.setHeight(DensityUtil.getScreenPixel(getContext())[1]);
            popWnd.setContentView(poplayout);
            popWnd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.trans_80)));

            // Runs on every dismissal, whether from an item pick, a blank-area tap or dismissPop
            // from another tab.
            popWnd.setOnDismissListener(() -> {
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_arraw_up_orange);
                productTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            });

            poplayout.findViewById(R.id.blankview).setOnClickListener(view -> {
                dismissPop();
            });
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 高度限制为锚点下方的剩余屏幕高度
            Rect visibleFrame = new Rect();
            productLayout.getGlobalVisibleRect(visibleFrame);
            // Height left below the tab: on a display 1920 px tall with the tab's bottom at 400,
            // the popup is 1520 px high. Below N the initial height is kept.
            int h = productLayout.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;

            popWnd.setHeight(h);
            popWnd.showAsDropDown(productLayout, 0, 0);
        } else {
            popWnd.showAsDropDown(productLayout, 0, 0);
        }

        Drawable arrow = getContext().getResources().getDrawable(R.mipmap.icon_arraw_down_orange);
        productTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
    }

    /**
     * Only sets the text. currentLabel is unchanged and stays null until an item is picked or
     * updateLabel finds a match.
     */
    public void initFirstLabel(String first) {
        productTv.setText(first);
    }

    /**
     * Grays all three tabs, hides their dividers and puts the up arrow on category and price; the
     * caller then highlights the chosen tab.
     */
    private void reset() {
        productTv.setTextColor(getContext().getResources().getColor(R.color.font_gray));
        productDivider.setVisibility(INVISIBLE);
        Drawable drawableone = getContext().getResources().getDrawable(R.mipmap.icon_arraw_up_orange);
        productTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableone, null);
        saleTv.setTextColor(getContext().getResources().getColor(R.color.font_gray));
        saleDivider.setVisibility(INVISIBLE);
        priceTv.setTextColor(getContext().getResources().getColor(R.color.font_gray));
        priceDivider.setVisibility(INVISIBLE);
        Drawable drawabletwo = getContext().getResources().getDrawable(R.mipmap.icon_arraw_up_orange);
        priceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawabletwo, null);
    }

    public GoodsLabel getCurrentLabel() {
        return currentLabel;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns "desc" or "asc"; the starting value is "desc".
     */
    public String getOrder_type() {
        return order_type;
    }

    /**
     * 商品分类的选中监听器
     *
     * @param onGoodsLabelClickListener
     */
    public void setOnGoodsLabelClickListener(OnGoodsLabelClickListener onGoodsLabelClickListener) {
        this.onGoodsLabelClickListener = onGoodsLabelClickListener;
    }

    public void setOnSaleItemClickListener(OnSaleItemClickListener onSaleItemClickListener) {
        this.onSaleItemClickListener = onSaleItemClickListener;
    }

    public void setOnPriceItemClickListener(OnPriceItemClickListener onPriceItemClickListener) {
        this.onPriceItemClickListener = onPriceItemClickListener;
    }

    /**
     * 按分类id更新当前选中的品类
     */
    public void updateLabel(int type_id) {
        // Nothing changes when no label in labelList has this id, including before setData has
        // run.
        GoodsLabel label = getLabelById(type_id);
        if (label != null) {
            currentLabel = label;
            productTv.setText(label.getName());
        }
    }

    private GoodsLabel getLabelById(int type_id) {
        // If ids repeat, the first match wins.
        for (GoodsLabel label : labelList) {
            if (label.getId() == type_id) {
                return label;
            }
        }
        return null;
    }

    /**
     * 品类点击监听
     */
    public interface OnGoodsLabelClickListener {
        void onGoodsLabelClickListener();
    }

    /**
     * 销量菜单点击监听
     */
    public interface OnSaleItemClickListener {
        void onSaleItemClick();
    }
    /**
     * 价格菜单点击监听
     */

    public interface OnPriceItemClickListener {
        void onPriceClickListener();
    }
}
