/*
 * Shows a shop's orders as a ViewPager with five order-type pages and a matching tab strip above
 * it. The optional type passed to newInstance selects the first tab shown, using its getValue() as
 * the pager index, so those values must follow the list order in initType. The titles and the
 * indicator come from a CommonNavigator adapter over the same list, and ViewPagerHelper keeps the
 * tabs and the pager in step. Tapping go_shop posts the string "11" on EventBus, then opens
 * MainActivity.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsOrderType;
import com.norlabex.rabbit.ui.activity.MainActivity;
import com.norlabex.rabbit.ui.adapter.GoodsOrderFragmentAdapter;
import com.norlabex.rabbit.views.OrderListIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家订单
 */

public class ShopOrderFragment extends BaseFragment {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.contentVp)
    ViewPager contentVp;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text)
    TextView text;

    ShopFragment shopFragment;

    public static ShopOrderFragment newInstance(GoodsOrderType orderType) {
        ShopOrderFragment shopOrderFragment = new ShopOrderFragment();
        Bundle bundle = new Bundle();
        // Stored as a Serializable under "type"; initType reads it back and treats null as no
        // preselection.
        bundle.putSerializable("type", orderType);
        shopOrderFragment.setArguments(bundle);
        return shopOrderFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
            image.setBackgroundResource(R.mipmap.icon_go_shop);
            text.setText("去商城逛逛");
        initType();
    }

    private void initType() {
        GoodsOrderType goodsOrderType = (GoodsOrderType) getArguments().getSerializable("type");
        // This order sets both the page order and the tab order; index 0 is ALL.
        List<GoodsOrderType> TypeList = new ArrayList<>();
        TypeList.add(GoodsOrderType.ALL);
        TypeList.add(GoodsOrderType.UNPAY);
        TypeList.add(GoodsOrderType.WAIT_RECEIVE);
        TypeList.add(GoodsOrderType.UNRECEIVED);
        TypeList.add(GoodsOrderType.UNCOMMENT);


        // The child fragment manager makes the order pages belong to this fragment rather than to
        // the activity.
        GoodsOrderFragmentAdapter goodsOrderFragmentAdapter = new GoodsOrderFragmentAdapter(getChildFragmentManager(), TypeList);

        contentVp.setAdapter(goodsOrderFragmentAdapter);

        CommonNavigator navigator = new CommonNavigator(mActivity);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows the list, so adding a type adds both a tab and a page.
                return TypeList == null ? 0 : TypeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(TypeList.get(index).getValueStr());
                // Each tab gets an equal share of the screen width; a 1080 px screen with five
                // types gives 216 px per tab.
                simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0] / TypeList.size());
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FB9240"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                // Tapping a title moves the pager; swiping the pager updates the tabs through the
                // ViewPagerHelper binding below.
                simplePagerTitleView.setOnClickListener(v -> contentVp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                OrderListIndicator indicator = new OrderListIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width instead of the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });

        indicator.setNavigator(navigator);
        navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Forwards the pager's scroll and selection events to the indicator.
        ViewPagerHelper.bind(indicator, contentVp);

        // getValue() is used directly as the pager index; with no type, the pager stays on the
        // first page.
        if (goodsOrderType != null) {
            contentVp.setCurrentItem(goodsOrderType.getValue());
        }
    }

    @OnClick(R.id.go_shop)
    public void OnClick(View view) {
        if (view.getId() == R.id.go_shop) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            // A plain post, not a sticky one, so only subscribers already registered at this
            // moment receive "11".
            EventBus.getDefault().post("11");
            startActivity(intent);

        }
    }
}
