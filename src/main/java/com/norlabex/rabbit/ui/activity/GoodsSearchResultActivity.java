/*
 * Runs a goods search screen: until a search runs it shows hot-search terms and recent-search
 * tags, then a paged two-column grid of matching goods, and if the first page comes back empty it
 * loads a recommended-goods grid instead. A search from a history tag or hot term goes through
 * searchByKey, and typed input goes through onEditorAction. Both set key, reset page to 1, save
 * the term to session history and call getDataFromServer. Filter taps and load-more share the same
 * state (page, order_by, order_type, currentPos) and refetch through the same method. Results for
 * page 1 replace goodsList, and later pages append to it.
 */
package com.norlabex.rabbit.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.Utils;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsSearch;
import com.norlabex.rabbit.model.HotSearch;
import com.norlabex.rabbit.model.ShopRecdGoodsResponse;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.GoodsSearchAdapter;
import com.norlabex.rabbit.ui.adapter.SearchLabelAdapter;
import com.norlabex.rabbit.ui.adapter.ShopRecGoodsAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.jianke.ui.UiUtils;
import com.library.flowlayout.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Relies on the inherited mContext and mSession; mSession stores the recent-search list, newest
 * first.
 */
public class GoodsSearchResultActivity extends BaseActivity {
    /**
     * Sent as page_size with every goods-list request.
     */
    private static final  int PAGE_SIZE = 10;
    public static final int RESULT_CODE_TO_SHOP=1000;
    @BindView(R.id.filterDefaultTv)
    TextView filterDefaultTv;
    @BindView(R.id.filterSaleTv)
    TextView filterSaleTv;
    @BindView(R.id.filterPriceTv)
    TextView filterPriceTv;
    @BindView(R.id.filterSaleLl)
    LinearLayout filterSaleLl;
    @BindView(R.id.filterPriceLl)
    LinearLayout filterPriceLl;
    @BindView(R.id.deleteIv)
    ImageView deleteIv;
    @BindView(R.id.recentlySearchRlv)
    TagFlowLayout recentlySearchRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.recommandSearchRlv)
    RecyclerView recommandSearchRlv;
    @BindView(R.id.labelLayoutLl)
    NestedScrollView labelLayoutLl;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.recGoodsRlv)
    RecyclerView recGoodsRlv;
    @BindView(R.id.goodsSRL)
    SmartRefreshLayout goodsSRL;
    @BindView(R.id.goodsListRlv)
    RecyclerView goodsListRlv;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.cancelText)
    TextView mCanaelText;
    @BindView(R.id.placeholder_view)
    TextView mPlaceholder;
    @BindView(R.id.titleSearchET)
    EditText mSearchEt;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView mDeleteBtn;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.recentlySearchLl)
    LinearLayout recentlySearchLl;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.nextTV)
    TextView mSearchBtn;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.filterLL)
     LinearLayout filterLL;
    private SearchLabelAdapter mSearchLabelAdapter;
    private TagAdapter mRecordsAdapter;
    /**
     * 1-based page of the goods list; it goes back to 1 on a new search or filter change, goes up
     * on load-more, and goes back down when a later page fails.
     */
    private int page =1;
    private List<GoodsSearch> goodsList = new ArrayList<>();
    /**
     * One of "sort", "updated_at" or "cost_price", chosen by the filter bar.
     */
    private String order_by = "sort";
    /**
     * "desc" or "asc"; reset() sets it to "desc", and tapping the active sale or price filter
     * again flips it.
     */
    private String order_type = "desc";
    /**
     * Index of the active filter: 0 default, 1 sale, 2 price. It starts at 0, so tapping default
     * before any other filter does nothing.
     */
    private int currentPos;
    private GoodsSearchAdapter goodsSearchAdapter;
    private GoodsSearchAdapter recGoodsSearchAdapter;
    private SearchLabelAdapter recentlySearchAdapter;
    private List<ShopRecdGoodsResponse.DataBean> hoteSallList = new ArrayList<>();
    private ShopRecGoodsAdapter hotRecGoodsAdapter;
    /**
     * The term last searched; getDataFromServer sends it as "name" for every page.
     */
    private String key;
    /**
     * Taken from the "id" extra and sent as company_id only when nonzero.
     */
    private int mId;
    /**
     * Taken from the "type_id" extra and sent only when nonzero.
     */
    private int mType_id;
    /**
     * Kept so that each rebuild of the history list can remove the previous layout listener before
     * adding a new one, since initHistoryList runs after every search.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mHistoryLayoutListener;

    /**
     * Opens the screen with no initial term, with request code 100.
     */
    public static void startServiceSeachActivityForResult(Activity activity){
        Intent intent = new Intent(activity,GoodsSearchResultActivity.class);
        activity.startActivityForResult(intent,100);
    }
    /**
     * Passes searchContent, which initViews searches straight away when it is non-empty.
     */
    public static void startServiceSeachActivityForResult(Fragment fragment, String searchContent){
        Intent intent = new Intent(fragment.getContext(),GoodsSearchResultActivity.class);
        intent.putExtra("searchContent",searchContent);
        fragment.startActivityForResult(intent,100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_search_result;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
       // Missing extras read as 0, which getDataFromServer treats as "no filter".
       mId = getIntent().getIntExtra("id",0);
       // Stops the recommendation grid from taking nested scroll gestures from its scrolling
       // parent.
       recGoodsRlv.setNestedScrollingEnabled(false);
       mType_id = getIntent().getIntExtra("type_id",0);
       initTitleBar();
       // initHotSearch must run before initSearchLayout, because the hot-search response is
       // written into mSearchLabelAdapter, which initHotSearch creates.
       initRefreshLayout();
       initHotSearch();
       initHistoryList();
       initSearchLayout();
       showShadow();
       initContentList();
       initEmptyLayout();
       String content = getIntent().getStringExtra("searchContent");
       // Auto-searches only when the launcher supplied a term; otherwise the label panel stays as
       // the first view.
       if (!TextUtils.isEmpty(content)){
           searchByKey(getIntent().getStringExtra("searchContent"));
       }
    }

    private void initEmptyLayout() {
        // The adapter starts with no data; showEmptyLayout fills it when a first results page is
        // empty.
        recGoodsRlv.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        hotRecGoodsAdapter = new ShopRecGoodsAdapter(mContext,null);
        recGoodsRlv.setAdapter(hotRecGoodsAdapter);
        hotRecGoodsAdapter.setOnItemClickListener(((view, itemView, holder, position, data) ->{
            GoodsDetailActivity.startGoodsDetailActivity(mContext,((ShopRecdGoodsResponse.DataBean)data).getId());
        }));

    }

    private void initRefreshLayout() {
        // Moves to the next page before fetching; if that fetch fails, onError rolls page back so
        // the next pull asks for the same page again.
        mallSRL.setOnLoadMoreListener(refreshLayout ->{
            page +=1;
            getDataFromServer();
        });
    }

    private void initContentList() {
        goodsListRlv.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        goodsSearchAdapter = new GoodsSearchAdapter(this,null);
        goodsListRlv.setAdapter(goodsSearchAdapter);
        goodsSearchAdapter.setOnItemClickListener((view,itemView,holder,position,data)->{
            GoodsDetailActivity.startGoodsDetailActivity(this,((GoodsSearch)data).getId());
        });
    }

    private void initSearchLayout() {
        // Asks for hot-search terms with type 2. Errors are ignored and a null list is skipped, so
        // the grid just stays empty.
        Map<String,Object> map = new HashMap<>();
        map.put("type",2);
        ApiClient.getApi().hotSearch(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<HotSearch>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<HotSearch> hotSearches) {
                        if (hotSearches!=null){
                            mSearchLabelAdapter.setDatas(hotSearches);
                        }

                    }
                });
    }

    /**
     * Rebuilds the recent-search tags from the session each time it is called, so a term saved
     * just before shows up at once. The panel is hidden when the list is null or empty.
     */
    private void initHistoryList() {
        List<String> recentlyLabels = mSession.getRecentlyGoodsLabels();
        recentlySearchLl.setVisibility(recentlyLabels!=null && recentlyLabels.size()>0?View.VISIBLE:View.GONE);
        mRecordsAdapter = new TagAdapter<String>(recentlyLabels){

            @Override
            public View getView(FlowLayout parent, int position, String data) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_search_label,recentlySearchRlv,false);
                textView.setText(data);
                return textView;
            }
        };
        recentlySearchRlv.setAdapter(mRecordsAdapter);
        recentlySearchRlv.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Reads from the same captured list the adapter shows, so position matches the
                // clicked tag.
                mSearchEt.setText(recentlyLabels.get(position));
                mSearchEt.setSelection(mSearchEt.getText().length());
                searchByKey(recentlyLabels.get(position));
            }
        });
        if (mHistoryLayoutListener != null) {
            recentlySearchRlv.getViewTreeObserver().removeOnGlobalLayoutListener(mHistoryLayoutListener);
        }
        mHistoryLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Shows the down arrow when the tag layout is limited and overflowing; otherwise
                // shows the up arrow.
                boolean isOVerFlow =recentlySearchRlv.isOverFlow();
                if (recentlySearchRlv.isLimit() && isOVerFlow){
                    iv_arrow.setVisibility(View.VISIBLE);
                    iv_arrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_dowm));
                }else {
                    iv_arrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_up));
                }
            }
        };
        recentlySearchRlv.getViewTreeObserver().addOnGlobalLayoutListener(mHistoryLayoutListener);
        iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the line limit and redraws the tags; the relayout fires the
                // global-layout listener above, which swaps the arrow icon.
                if (recentlySearchRlv.isLimit()){
                    recentlySearchRlv.setLimit(false);
                }else {
                    recentlySearchRlv.setLimit(true);
                }
                mRecordsAdapter.notifyDataChanged();
            }
        });
    }

    private void initHotSearch() {
        mSearchLabelAdapter = new SearchLabelAdapter(this,R.layout.item_texts,null);
        // Two-column grid of hot terms with 5dp spacing; a click searches that term's name.
        recommandSearchRlv.setLayoutManager(new GridLayoutManager(mContext,2));
        recommandSearchRlv.addItemDecoration(new SpaceItemDecoration(UiUtils.dip2px(this,5)));
        recommandSearchRlv.setAdapter(mSearchLabelAdapter);
        mSearchLabelAdapter.setOnItemClickListener(((view,itemView,holder,position,data)->{
            searchByKey(((HotSearch)data).getName());
        }));
    }

    private void searchByKey(String key) {
        // Hides the label panel, hides the keyboard and starts a fresh search from page 1. Setting
        // the text also triggers onTextChanged, which shows the delete button. key must not be
        // null, because its length places the cursor at the end.
        labelLayoutLl.setVisibility(View.GONE);
        Utils.hideKeyBoard(this );
        page =1;
        this.key = key;
        mSearchEt.setText(key);
        mSearchEt.setSelection(key.length());
        // Saves the term first so that initHistoryList reads the updated list.
        saveSearchHistory(key);
        initHistoryList();
        getDataFromServer();

    }

    private void getDataFromServer() {
        // Builds the query from the shared state, so filters, load-more and new searches all reuse
        // it.
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("order_by",order_by);
        map.put("order_type",order_type);
        map.put("page_size",PAGE_SIZE);
        map.put("name",key);
        if(mType_id != 0 ){
            map.put("type_id",mType_id);
        }
        if (mId != 0 ){
            map.put("company_id",mId);
        }
        // Unlike the hot-search call there is no ApiClient::map step; the raw BaseResponse is kept
        // so its code and msg can be read.
        ApiClient.getApi().goodsList(map)
                .subscribe(new Subscriber<BaseResponse<List<GoodsSearch>>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back only pages after the first, so a failed load-more is retried
                        // on the same page and page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(BaseResponse<List<GoodsSearch>> goodsSearch) {
                        List<GoodsSearch> data = goodsSearch.getData();
                        // A nonzero code only shows the server message; any data in the response
                        // is still handled below.
                        if (goodsSearch.getCode()!=0){
                            ShowMessage.showToast(mContext,goodsSearch.getMsg());
                        }
                        // A first page replaces earlier results, so a new term or sort order does
                        // not add to the old list.
                        if (page == 1){
                            goodsList.clear();
                        }
                               // Example: page 1 returns 10 items and page 2 returns 4, so
                               // goodsList holds 14. If page 3 returns none, hideEmptyLayout runs
                               // and load-more is turned off.
                               if ( data!= null && data.size()>0 ){
                                   goodsList.addAll(data);
                                   goodsSearchAdapter.setDatas(goodsList);
                                   goodsSRL.setVisibility(View.GONE);
                                   labelLayoutLl.setVisibility(View.GONE);

                               }else {
                                   if (page == 1){
                                     showEmptyLayout();
                                   }else {
                                     hideEmptyLayout();
                                   }
                               }
                        // Load-more stays on after any non-empty page, even a short one, so the
                        // end is only found when a page comes back empty.
                        mallSRL.setEnableLoadMore(data!=null &&data.size()>0);
                    }
                });
    }

    private void hideEmptyLayout() {
        // Used when a later page is empty: the loaded results stay and no recommendations are
        // fetched.
        goodsSRL.setVisibility(View.GONE);
        labelLayoutLl.setVisibility(View.GONE);
    }

    private void showEmptyLayout() {
        // Sets the shared page back to 1 and asks for recommendations at page 1.
        page = 1;
        goodsSRL.setVisibility(View.VISIBLE);
        labelLayoutLl.setVisibility(View.GONE);
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        ApiClient.getApi().shoprecdGoods(map)
                .subscribe(new Subscriber<ShopRecdGoodsResponse>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(ShopRecdGoodsResponse shopRecdGoodsResponse) {
                        List<ShopRecdGoodsResponse.DataBean> data = shopRecdGoodsResponse.getData();
                        // Clears before appending, so repeated empty searches do not stack up
                        // recommendations.
                        if (page == 1){
                            hoteSallList.clear();
                            hotRecGoodsAdapter.setDatas(hoteSallList);
                        }
                        if ( data!= null && data.size()>0 ){
                            hoteSallList.addAll(data);
                            hotRecGoodsAdapter.setDatas(hoteSallList);
                            emptyRl.setVisibility(View.GONE);
                        }else {
                            // The "nothing found" view appears only when the recommendation list
                            // is also empty.
                            if (page == 1){
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Sets load-more on mallSRL from the recommendation result, taking over
                        // the value getDataFromServer set just before.
                        mallSRL.setEnableLoadMore(data!=null && data.size()>0);
                    }
                });

    }

    private void initTitleBar(){
        // Turns the shared title bar into search mode: hides the back and line views, and shows
        // the search box and the cancel text.
        backTV.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        titleSearchLL.setVisibility(View.VISIBLE);
        mPlaceholder.setVisibility(View.VISIBLE);
        backIV.setVisibility(View.GONE);
        mCanaelText.setVisibility(View.VISIBLE);
        titleSearchLL.setBackground(getResources().getDrawable(R.drawable.bg_gray_radius_twentydp));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleSearchLL.getLayoutParams();
        // A margin of -10dp pulls the search box left; its height is set to 27dp.
        lp.leftMargin = DensityUtil.dip2px(this,-10);
        lp.height = DensityUtil.dip2px(this,27);
        mSearchEt.setVisibility(View.VISIBLE);
        mSearchEt.setTextSize(14);
    }


    /**
     * The delete button shows only while the box has text.
     */
    @OnTextChanged(value = R.id.titleSearchET, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(!TextUtils.isEmpty(s.toString())){
        mDeleteBtn.setVisibility(View.VISIBLE);
        }else {
        mDeleteBtn.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.titleSearchDeleteIV,R.id.deleteIv,R.id.tv_apply,R.id.filterSaleLl,R.id.filterPriceLl,R.id.filterDefaultTv,R.id.cancelText,R.id.nextIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                ProviderActivity.startApplyProviderActivity(mContext);
                break;
            case R.id.nextIV:
            // Both close the screen; the keyboard is hidden after finish so it does not stay up
            // during the transition.
            case R.id.cancelText:
                labelLayoutLl.setVisibility(View.GONE);
                finish();
                Utils.hideKeyBoard(this);
                break;
            case R.id.titleSearchDeleteIV:
                // Clearing the box brings back the label panel with a freshly rebuilt history
                // list; the shown results are not cleared.
                mSearchEt.setText("");
                initHistoryList();
                labelLayoutLl.setVisibility(View.VISIBLE);
                break;
            case R.id.filterDefaultTv:
                // Acts only when default is not already active, so repeated taps do not refetch.
                if (currentPos!=0){
                    currentPos =0;
                    reset();
                    filterDefaultTv.setTextColor(getResources().getColor(R.color.color_jinse));
                    order_by = "sort";
                    getDataFromServer();
                }
                break;
            case R.id.filterSaleLl:
                // The first tap on sale switches to order_by "updated_at" with "desc" through
                // reset(). Each later tap flips direction and restarts at page 1. Example: from
                // default, tap gives desc with the down icon; tap again gives asc with the up
                // icon.
                if (currentPos!=1){
                    currentPos=1;
                    reset();
                    order_by ="updated_at";
                }else {
                    page =1;
                    order_type = order_type.equals("desc")? "asc":"desc";
                }
                // The icon follows the direction chosen just above; the text is highlighted in
                // both cases.
                if (order_type.equals("desc")){
                    filterSaleTv.setTextColor(getResources().getColor(R.color.color_jinse));
                    Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_filter_down);
                    filterSaleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                }else {
                    filterSaleTv.setTextColor(getResources().getColor(R.color.color_jinse));
                    Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_filter_up);
                    filterSaleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                }
                getDataFromServer();
                break;
            case R.id.filterPriceLl:
                // Same switch-then-toggle rule as sale, ordering by cost_price.
                if (currentPos!=2){
                    currentPos=2;
                    reset();
                    order_by ="cost_price";

                }else {
                    page =1;
                    order_type = order_type.equals("desc")? "asc":"desc";
                }
                if (order_type.equals("desc")){
                    filterPriceTv.setTextColor(getResources().getColor(R.color.color_jinse));
                    Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_filter_down);
                    filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                }else {
                    filterPriceTv.setTextColor(getResources().getColor(R.color.color_jinse));
                    Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_filter_up);
                    filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                }
                getDataFromServer();
                break;
            case R.id.deleteIv:
                // Asks for confirmation; confirming sets the session history to null and refreshes
                // the panel, which hides it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("清除搜索记录");
                builder.setPositiveButton("确定", (dialog, which) -> {
                    mSession.setRecentlyGoodsLabels(null);
                    initRecentlyHistory();
                });
                builder.setNegativeButton("取消",null);
                builder.setMessage("确定清除搜索记录吗？");
                AlertDialog dialog = builder.create();
                dialog.show();
                // The buttons are recoloured after show(), because AlertDialog creates its buttons
                // only when the dialog is shown.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                Utils.hideKeyBoard(this);
                break;
        }
    }

    /**
     * Puts page and direction back to their defaults and greys all three filters; callers then
     * highlight the one they chose. Only the sale and price labels carry arrow icons.
     */
    private void reset() {
        page =1;
        order_type = "desc";
        filterDefaultTv.setTextColor(getResources().getColor(R.color.font_gray));
        filterSaleTv.setTextColor(getResources().getColor(R.color.font_gray));
        filterPriceTv.setTextColor(getResources().getColor(R.color.font_gray));
        Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_filter_default);
        filterSaleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
    }

    /**
     * Updates the existing tag adapter in place instead of rebuilding it; a null or empty list
     * just hides the panel.
     */
    private void initRecentlyHistory() {
        List<String> recentlyLabels = mSession.getRecentlyGoodsLabels();
        if(recentlyLabels!=null && recentlyLabels.size()>0){
            mRecordsAdapter.setData(recentlyLabels);
            recentlySearchLl.setVisibility(View.VISIBLE);
        }else {
            recentlySearchLl.setVisibility(View.GONE);
        }

    }


    @OnEditorAction(R.id.titleSearchET)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles the keyboard's search action and IME_NULL (such as a hardware enter key); any
        // other action returns false so the system handles it.
        if (actionId == EditorInfo.IME_ACTION_SEARCH|| actionId == EditorInfo.IME_NULL) {
            Utils.hideKeyBoard(this);
            String key = mSearchEt.getText().toString();
            // Empty input shows a prompt and consumes the event without searching.
            if (TextUtils.isEmpty(key)) {
                ShowMessage.showToast(this,"请输入筛选内容");
                return true;
            }
            // Same steps as searchByKey, except the history tags are not rebuilt here.
            page = 1;
            this.key = key ;
            saveSearchHistory(key);
            labelLayoutLl.setVisibility(View.GONE);
            getDataFromServer();
            return true;
        }
        return false;
    }

    private void saveSearchHistory(String key) {
        // Keeps the session history newest first, with no duplicates and at most 20 entries.
        List<String> labels = mSession.getRecentlyGoodsLabels();
        if (labels == null){
            labels = new ArrayList<>();
        }
        // An existing term is moved to the front, so the size stays the same. Example: "tea" at
        // index 5 is removed and put back at index 0.
        if (labels.contains(key)){
            labels.remove(key);
        }else {
            // For a new term on a full list, the oldest entry (index 19) is dropped first, so
            // adding at the front leaves exactly 20.
            if (labels.size()>=20){
                labels.remove(19);
            }
        }
        labels.add(0,key);
        // Writes the changed list back, because changes to the local list are only stored through
        // this call.
        mSession.setRecentlyGoodsLabels(labels);

    }
}
