/*
 * Shows a paged, pull-to-refresh list of shop items filtered by city, category and price, with a
 * drop-down panel for choosing each filter. initViews takes a city id from the arguments, starts
 * loading the three option lists, runs the first search and wires refresh and load-more so that
 * each calls getDataFor with the current pageCount. A choice in the panel is stored both as a list
 * position, which restores the highlight on reopening, and as id text in jiage,
 * txt_jiameng_type_id or txt_price_id, which getDataFor reads back when building its request.
 * clickSelect opens or closes the panel, and fl_select's visibility is the only record of whether
 * it is open.
 */
package com.norlabex.rabbit.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BannerCity;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.JiamengPrice;
import com.norlabex.rabbit.model.JiamengType;
import com.norlabex.rabbit.model.ZhaoShangBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.PublishDemandActivity;
import com.norlabex.rabbit.ui.activity.ZhaoShangDetailActivity;
import com.norlabex.rabbit.ui.adapter.SelectorAdapter;
import com.norlabex.rabbit.ui.adapter.ZhaoShangShopAdapter;
import com.norlabex.rabbit.utils.AnimationUtils;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class ZhaoShangFragment extends BaseFragment {
    /**
     * Static, so one list of price options is shared by every instance of this fragment;
     * initDropData clears and refills it, and the price panel and the item click handler index it
     * by position.
     */
    private static final List<JiamengPrice.DataBean> prices = new ArrayList<>();
    /**
     * Page to request next: reset to 1 on refresh or on a filter change, raised by load-more, and
     * lowered again when that request fails.
     */
    private int pageCount = 1;
    @BindView(R.id.requirementCateRlv)
    RecyclerView requirementCateRlv;
    @BindView(R.id.emptyRl)
    LinearLayout emptyRl;
    @BindView(R.id.btn_publish)
    Button btn_publish;
    @BindView(R.id.btn_contact)
    Button btn_contact;
    @BindView(R.id.hotSRl)
    SmartRefreshLayout hotSRl;
    private ZhaoShangShopAdapter mNewShopAdapter;


    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.img_size)
    ImageView img_size;
    @BindView(R.id.img_type)
    ImageView img_type;


    @BindView(R.id.txt_jiameng_type)
    TextView txt_jiameng_type;

    @BindView(R.id.txt_jiameng_type_id)
    TextView txt_jiameng_type_id;
    @BindView(R.id.txt_price_id)
    TextView txt_price_id;
    @BindView(R.id.fl_select)
    RelativeLayout fl_select;

    @BindView(R.id.v_hint_selector)
    View v_hint_selector;
    @BindView(R.id.lv_select_contents)
    ListView lv_select_contents;
    @BindView(R.id.pop)
    LinearLayout pop;
    private List<ZhaoShangBean> zhaoShangBeanArrayList = new ArrayList<>();
    private List<JiamengType.DataBean> jiamengtypes = new ArrayList<>();


    private SelectorAdapter selectorAdapter;
    /**
     * Selected positions in the price, category and city lists; clickSelect copies the matching
     * one into each new adapter so reopening a panel highlights the last choice. cityid is
     * separate, and getDataFor only checks whether it is above zero.
     */
    private int price = 0;
    private int jiamengtype = 0;
    private int city = 0;
    private int cityid = 0;

    private PopupWindow menuPopupWindow;
    private BaseConfig mBaseConfig;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_zhaoshang;
    }




    /**
     * 初始化控件
     *
     * @param contentView
     * @param savedInstanceState
     */
    @Override
    public void initViews(View contentView, @Nullable Bundle savedInstanceState) {
        showLoading();
        // Read once here; the call button wired for an empty first page uses it and does nothing
        // while it is null.
        mBaseConfig = mSesson.getBaseConfig();
        Bundle arguments = getArguments();
        // Without arguments the method stops here, so no options load, no search runs and the
        // refresh, list and panel listeners are never set.
        if (arguments == null) {
            dismissLoading();
            return;
        }
         cityid = arguments.getInt("cityid");
        // The city id is also written into jiage as text, because getDataFor sends jiage's text,
        // not cityid, as the address parameter.
        jiage.setText(String.valueOf(cityid));
        arguments.getString("cityname");
        initDropData();
        Log.e("hbc", "initViews: "+cityid );
        getDataFor(cityid);
        initRefreshLayout();
        initContextList();
        lv_select_contents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type was set by clickSelect to the list the panel is showing, so the position
                // indexes prices, jiamengtypes or strList accordingly.
                if (selectorAdapter.Type.equals("price")){
                    price = position;
                    selectorAdapter.selectPosition = price;
                    img_size.setImageDrawable(getResources().getDrawable(R.mipmap.icon_botpull));
                    // The label shows the price, and txt_price_id keeps its id as text for
                    // getDataFor to parse.
                    txt_price.setText(String.valueOf(prices.get(position).getPrice()));
                    txt_price_id.setText(String.valueOf(prices.get(position).getId()));
                    Log.e("hbc", "onItemClick: "+txt_price_id.getText().toString() );
                    txt_price.setTextColor(Color.parseColor("#FB9240"));
                }else if (selectorAdapter.Type.equals("jiamengtype")){
                    jiamengtype = position;
                    selectorAdapter.selectPosition = jiamengtype;
                    img_type.setImageDrawable(getResources().getDrawable(R.mipmap.icon_botpull));
                    // As with price, the label shows the category name and txt_jiameng_type_id
                    // keeps its id as text for getDataFor.
                    txt_jiameng_type.setText(String.valueOf(jiamengtypes.get(position).getName()));
                    txt_jiameng_type_id.setText(String.valueOf(jiamengtypes.get(position).getId()));
                    Log.e("hbc", "onItemClick: "+txt_jiameng_type.getText().toString() );
                    Log.e("hbc", "onItemClick: "+txt_jiameng_type_id.getText().toString() );
                    txt_jiameng_type.setTextColor(Color.parseColor("#FB9240"));
                }else if (selectorAdapter.Type.equals("city")){
                    city= position;
                    selectorAdapter.selectPosition = city;
                    img_type.setImageDrawable(getResources().getDrawable(R.mipmap.icon_botpull));
                    txt_location.setText(String.valueOf(strList.get(position).getName()));
                    // The chosen city's id replaces the text in jiage, which getDataFor sends as
                    // the address.
                    jiage.setText(String.valueOf(strList.get(position).getId()));
                    Log.e("hbc", "onItemClick111111111: "+jiage.getText().toString() );
                    // getDataFor only tests cityid > 0, so here it takes the length of the id
                    // text: for an id shown as "12", cityid becomes 2 and the address sent is
                    // "12".
                    cityid = jiage.getText().toString().length();
                    txt_location.setTextColor(Color.parseColor("#FB9240"));
                }
                // Any selection restarts at page 1, so onNext clears the old results before adding
                // the filtered ones.
                pageCount = 1;
                getDataFor(cityid);
                selectorAdapter.notifyDataSetChanged();
                // After 200 ms the panel is closed: the one-item list gets past the empty check
                // and, with the panel still shown, clickSelect takes its hide branch.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    List<Object> list = new ArrayList<>();
                    list.add("");
                    clickSelect(list, "", "");


                }, 200);
            }
        });
        strList = new ArrayList<>();

        dismissLoading();
    }

    /**
     * 下拉刷新布局初始化
     */
    private void initRefreshLayout() {
        // Pull-to-refresh reloads page 1 with the current filters; load-more asks for the next
        // page, and getDataFor's onError steps pageCount back if that request fails.
        hotSRl.setOnRefreshListener(refreshLayout -> {

            pageCount = 1;
            getDataFor(cityid);
        });
        hotSRl.setOnLoadMoreListener(refreshLayout -> {
            pageCount++;
            getDataFor(cityid);
        });
    }

    private void initContextList() {
        // The adapter is given zhaoShangBeanArrayList, the same list getDataFor fills; tapping a
        // row opens the detail screen for that item.
        mNewShopAdapter = new ZhaoShangShopAdapter(getContext(), R.layout.item_shop_zhaoshang, zhaoShangBeanArrayList);
        requirementCateRlv.setAdapter(mNewShopAdapter);
        requirementCateRlv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mNewShopAdapter.setOnItemClickListener((view, itemView, holder, position, item) -> {
            ZhaoShangDetailActivity.startZhaoShangDetailActivity(getContext(), (ZhaoShangBean) item, null);
        });
    }

    /**
     * City options for the location panel, filled by initDropData; the item click handler reads
     * names and ids from it by position.
     */
    private List<BannerCity.DataBean> strList;
    private void initDropData() {
        // Starts three independent requests for the city, category and price options, each filling
        // its list whenever its answer arrives; only the city request ends the loading indicator.
        HashMap<String,Object> params = new HashMap<>();
        params.put("type","1");
        ApiClient.getApi().getCity(params).subscribe(new Subscriber<BannerCity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onNext(BannerCity bannerCity) {
                // A null response shows a toast and keeps the old list, and in both cases loading
                // is dismissed.
                if (bannerCity != null) {
                    strList.clear();
                    strList.addAll(bannerCity.getData());
                } else {
                    ToastUtil.show(getActivity(), "获取城市失败", Toast.LENGTH_SHORT);
                }
                dismissLoading();
            }
        });
        ApiClient.getApi().shopsType().subscribe(new Subscriber<JiamengType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i("Zhaoshang", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(JiamengType jiamengType) {
                // A null response leaves the previous categories in place, and errors are only
                // logged.
                if (jiamengType != null){
                    jiamengtypes.clear();
                    jiamengtypes.addAll(jiamengType.getData());
                }
            }
        });
        ApiClient.getApi().shopsPrice().subscribe(new Subscriber<JiamengPrice>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i("Zhaoshang", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(JiamengPrice jiamengType) {
                if (jiamengType != null){
                    prices.clear();
                    prices.addAll(jiamengType.getData());
                }
            }
        });

    }

    /**
     * Each label opens its own panel through clickSelect, which instead closes the panel if it is
     * already open; the hint overlay only closes it.
     */
    @OnClick({R.id.txt_price, R.id.txt_jiameng_type, R.id.v_hint_selector, R.id.txt_location, R.id.pop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_hint_selector:
                img_size.setImageDrawable(getResources().getDrawable(R.mipmap.icon_botpull));
                img_type.setImageDrawable(getResources().getDrawable(R.mipmap.icon_botpull));
                // A one-item list is passed so clickSelect gets past its empty check and, with the
                // panel open, hides it.
                List<Object> list = new ArrayList<>();
                list.add("");
                clickSelect(list, "", "");
                break;
            case R.id.pop:
                // Raw List casts let the typed option lists pass as List<Object>; the type string
                // tells the adapter and the item click handler which list it is.
                clickSelect((List) strList, "", "city");
                Log.e("hbc", "onClick: "+txt_location.getText().toString() );
                break;
            case R.id.txt_price:
                // The arrow points up while the price panel is open; the item click handler and
                // the hint overlay set it back to the down icon.
                img_size.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arraw_up_orange));
                clickSelect((List) prices, "", "price");
                txt_price.setTextColor(Color.parseColor("#FB9240"));
                break;

            case R.id.txt_jiameng_type:
                img_type.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arraw_up_orange));
                clickSelect((List) jiamengtypes, "", "jiamengtype");
                Log.e("hbc", "onClick: "+txt_jiameng_type.getText().toString() );
                txt_jiameng_type.setTextColor(Color.parseColor("#FB9240"));
                break;

        }
    }
    /**
     * This toggles the drop-down panel. A null or empty list hides it and shows emptyText as a
     * toast. An open panel is hidden whichever list was asked for. Otherwise a new adapter is
     * built for the list with its saved selection.
     */
    private void clickSelect(List<Object> items, String emptyText , String type) {
        if ((items == null) || (items.size() == 0)) {
            Toast.makeText(getContext(), emptyText, Toast.LENGTH_SHORT).show();
            fl_select.setVisibility(View.INVISIBLE);
            v_hint_selector.setVisibility(View.INVISIBLE);
            return;
        } else {
            if (fl_select.isShown()) {
                fl_select.setVisibility(View.INVISIBLE);
                v_hint_selector.setVisibility(View.INVISIBLE);
                return;
            } else {
                v_hint_selector.setVisibility(View.VISIBLE);
                fl_select.setVisibility(View.VISIBLE);
                // A new adapter is made on every opening, with Type set before the saved position
                // so the item click handler knows which list a position belongs to.
                selectorAdapter = new SelectorAdapter(items);
                selectorAdapter.Type = type;
                if (type.equals("price")){
                    selectorAdapter.selectPosition = price;
                }else if(type.equals("jiamengtype")){
                    selectorAdapter.selectPosition = jiamengtype;
                }else if (type.equals("city")){
                    selectorAdapter.selectPosition = city;
                }
                lv_select_contents.setAdapter(selectorAdapter);
                AnimationUtils.selectorAnima(lv_select_contents);
                RelativeLayout.LayoutParams tempParams = (RelativeLayout.LayoutParams) fl_select.getLayoutParams();
                // Panel height follows the item count: under 4 items each gets 60 dp plus 1 dp
                // overall, so 3 items give 181 dp; 4 to 6 items give 210 dp, and 7 or more are
                // capped at 300 dp.
                if (items.size() < 4) {
                    tempParams.height = MyUiUtils.dp2px(60f) * items.size() + MyUiUtils.dp2px(1f);

                } else if (items.size() < 7 && (items.size() > 3)) {
                    tempParams.height= MyUiUtils.dp2px(210f);
                } else {
                    tempParams.height = MyUiUtils.dp2px(300f);
                }
                fl_select.setLayoutParams(tempParams);
                return;
            }
        }
    }

    /**
     * Builds the search from the filter state held in the views and requests page pageCount; the
     * results replace the list for page 1 and are appended for later pages.
     */
    private void getDataFor(int cityid) {
        HashMap<String, Object> parames = new HashMap<>();
        // The address value is jiage's text, the city id as a string, not the cityid argument
        // itself.
        if (cityid > 0){
            parames.put("address",jiage.getText().toString());
        }
        // A filter is sent only when its label differs from the literal compared here; its id view
        // must then hold an integer, or Integer.parseInt throws NumberFormatException.
        if (!txt_jiameng_type.getText().toString().equals("类别")){
            parames.put("food_type",Integer.parseInt(txt_jiameng_type_id.getText().toString()));
            Log.e("hbc", "getDataFor: "+txt_jiameng_type_id.getText() );
        }
        if (!txt_price.getText().toString().equals("金额")){
            parames.put("price",Integer.parseInt(txt_price_id.getText().toString()));
        }
        parames.put("page", pageCount);
        // ApiClient::map turns the response into the list of items passed to onNext.
        ApiClient.getApi().shopsFood(parames).map(ApiClient::map).subscribe(new Subscriber<List<ZhaoShangBean>>() {

            @Override
            public void onCompleted() {
                // Stops the refresh or load-more animation once the stream ends.
                SmartRefreshLayoutUtils.onLoad(hotSRl);
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; page 1 is never lowered.
                if (pageCount > 1) {
                    pageCount--;
                }
                SmartRefreshLayoutUtils.onLoad(hotSRl);
            }

            @Override
            public void onNext(List<ZhaoShangBean> zhaoShangBeans) {
                hotSRl.setVisibility(View.VISIBLE);
                emptyRl.setVisibility(View.GONE);
                // Page 1 replaces the list, and later pages append to it.
                if (pageCount == 1) {
                    zhaoShangBeanArrayList.clear();
                }

                if (zhaoShangBeans != null && zhaoShangBeans.size() > 0) {
                    zhaoShangBeanArrayList.addAll(zhaoShangBeans);
                    mNewShopAdapter.setDatas(zhaoShangBeanArrayList);
                } else {
                    // An empty first page swaps the list for the empty view and wires its publish
                    // and call buttons; an empty later page leaves the items already shown.
                    if (pageCount == 1) {
                        hotSRl.setVisibility(View.GONE);
                        emptyRl.setVisibility(View.VISIBLE);
                        btn_publish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PublishDemandActivity.startPublishDemandActivity(getContext(), null, null);
                            }
                        });
                        btn_contact.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBaseConfig != null) {
                                    MyUiUtils.showCallDialog(mBaseConfig.getContact(), getContext());
                                }
                            }
                        });
                    }
                }
                // Load-more stays enabled only while the last page brought items, so an empty page
                // stops paging until a refresh or filter change returns data.
                hotSRl.setEnableLoadMore(zhaoShangBeans != null && zhaoShangBeans.size() > 0 ? true : false);
            }
        });

    }

    /**
     * Holds the selected city id as text, and getDataFor reads it back as the address parameter.
     */
    @BindView(R.id.jiage)
    TextView jiage;
}
