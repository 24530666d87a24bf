/*
 * Hosts a tabbed list of service orders: a ViewPager filled by ServiceOrderFragmentAdapter with
 * five order states, and a MagicIndicator strip whose titles and underline follow the pager.
 * newInstance stores an optional ServiceType in the arguments. initViews sets the empty-state
 * image and text, then calls initType. initType builds the pages, wires the navigator to the pager
 * in both directions, and last selects the tab that matches the stored type. The go_shop button
 * opens the category screen.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ServiceType;
import com.norlabex.rabbit.ui.activity.AllCategoryActivity;
import com.norlabex.rabbit.ui.adapter.ServiceOrderFragmentAdapter;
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

public class ServiceOrderFragment extends BaseFragment {


    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.contentVp)
    ViewPager contentVp;

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text)
    TextView text;

    /**
     * The type is stored as a Serializable under "service" and read back in initType. A null type
     * is allowed: getSerializable then returns null and the pager stays on its first tab.
     */
    public static ServiceOrderFragment newInstance(ServiceType type) {
        ServiceOrderFragment fragment = new ServiceOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("service", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        image.setBackgroundResource(R.mipmap.icon_go_provider);
        text.setText("去服务大厅逛逛");
        initType();
    }

    /**
     * The order of typeList fixes the page indexes used below: ALL 0, UNPAY 1, DOING 2, DONE 3,
     * UNREMARK 4. getArguments() is read without a check, so the arguments set by newInstance are
     * expected to be present.
     */
    private void initType() {
        ServiceType serviceType = (ServiceType) getArguments().getSerializable("service");
        List<ServiceType> typeList = new ArrayList<>();
        typeList.add(ServiceType.ALL);
        typeList.add(ServiceType.UNPAY);
        typeList.add(ServiceType.DOING);
        typeList.add(ServiceType.DONE);
        typeList.add(ServiceType.UNREMARK);

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        ServiceOrderFragmentAdapter adapter = new ServiceOrderFragmentAdapter(getChildFragmentManager(), typeList);
        contentVp.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return typeList == null ? 0 : typeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(typeList.get(index).getValueStr());
                // Each title gets an equal share of the screen width, so the five titles together
                // span the screen; on a 1080 px wide screen each one is 1080 / 5 = 216 px.
                simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0] / typeList.size());
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FB9240"));
                simplePagerTitleView.setTextSize(14);
                // Tapping a title moves the pager to that index. The other direction, swiping the
                // pager, reaches the indicator through ViewPagerHelper.bind below.
                simplePagerTitleView.setOnClickListener(view -> contentVp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY makes the underline use the fixed width set here, 30 dp, rather
                // than the title width; it is 3 dp tall, offset 5 dp from the bottom, with 2 dp
                // rounded corners.
                OrderListIndicator indicator = new OrderListIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });

        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // bind registers a page-change listener that forwards scrolling and selection to the
        // indicator, so it has to run after setNavigator has given the indicator a navigator.
        ViewPagerHelper.bind(indicator, contentVp);

        // The initial tab is chosen after bind, so the indicator also moves with this jump. Two
        // labels map to fixed indexes: "待评价" to 4 (UNREMARK) and "待验收" to 3 (DONE). Any other type
        // uses getValue() directly as the page index, so that value has to line up with the
        // typeList order above.
        if (serviceType != null) {
            if (serviceType.getValueStr().equals("待评价")) {
                contentVp.setCurrentItem(4);
            } else if (serviceType.getValueStr().equals("待验收")) {
                contentVp.setCurrentItem(3);
            } else {
                contentVp.setCurrentItem(serviceType.getValue());
            }
        }
    }

    /**
     * The binding routes only go_shop clicks here, so the default branch does nothing.
     */
    @OnClick(R.id.go_shop)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.go_shop:
                AllCategoryActivity.startSelectRequirementsActivity(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_list;
    }
}
