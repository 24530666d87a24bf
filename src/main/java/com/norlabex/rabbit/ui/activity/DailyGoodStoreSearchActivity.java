/*
 * Runs a shop search screen. Before a search it shows a label panel with recent terms from the
 * session and hot terms from the API. Typing a term and pressing Search or Enter, tapping a recent
 * tag, or tapping a hot label all set key and reset page to 1, save the term to history and call
 * getDataFromServer. That call fetches one page of shops into shopList. Pulling up for more
 * increments page and fetches again with the same key, and a failed request rolls page back. The
 * fields key, page and shopList are shared by every search path and the load-more path.
 */
package com.norlabex.rabbit.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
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

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DailyGoodShopInfo;
import com.norlabex.rabbit.model.HotSearch;
import com.norlabex.rabbit.model.ShopRecdGoodsResponse;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.DailyGoodShopAdapter;
import com.norlabex.rabbit.ui.adapter.GoodsSearchAdapter;
import com.norlabex.rabbit.ui.adapter.SearchLabelAdapter;
import com.norlabex.rabbit.ui.adapter.ShopRecGoodsAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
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

public class DailyGoodStoreSearchActivity extends BaseActivity {
    private int mId;
    private SearchLabelAdapter mSearchLabelAdapter;
    private TagAdapter mRecordsAdapter;
    private final static int PAGE_SIZE = 10;

    private DailyGoodShopAdapter shopListAdapter;
    private List<ShopRecdGoodsResponse.DataBean> hoteSallList = new ArrayList<>();
    private ShopRecGoodsAdapter hotRecGoodsAdapter;
    private List<DailyGoodShopInfo.DataBean.CompanyBean> shopList =
            new ArrayList<>();
    /**
     * Sent as "name" in every shop request; set by searchByKey or the editor action and reused
     * unchanged by load-more.
     */
    private String key;
    private GoodsSearchAdapter recGoodsSearchAdapter;
    /**
     * One-based page index: reset to 1 for each new search, incremented by load-more, decremented
     * on error when above 1.
     */
    private int page = 1;
    private SearchLabelAdapter recentlySearchAdapter;
    /**
     * Held so initHisToryList can remove the previous listener before adding a new one, because
     * that method runs again after each tag or hot search and on clearing the field; without this,
     * listeners pile up on the tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mArrowLayoutListener;

    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextTV)
    TextView mSearchBtn;

    @BindView(R.id.labelLayoutLl)
    NestedScrollView labelLayoutLl;

    @BindView(R.id.recentlySearchRlv)
    TagFlowLayout recentlySearchRlv;

    @BindView(R.id.recommandSearchRlv)
    RecyclerView recommandSearchRlv;

    @BindView(R.id.recentlySearchLl)
    LinearLayout recentlySearchLl;

    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.goodsListRlv)
    RecyclerView goodsListRlv;

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleSearchET)
    EditText mSearchEt;

    @BindView(R.id.titleIV)
    ImageView titleIV;

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView mDeleteBtn;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.searchTV)
    TextView searchTV;

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.deleteIv)
    ImageView deleteIv;

    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.titleDividerView)
    View titleDividerView;

    @BindView(R.id.SenextTV)
    TextView SenextTV;


    public final static int RESULT_CODE_TO_SHOP = 1000;
    /**
     * Launches with request code 100, so the calling activity's onActivityResult sees 100.
     */
    public static void startServiceSeachActivityForResult(Activity activity){
        Intent intent = new Intent(activity,DailyGoodStoreSearchActivity.class);
        activity.startActivityForResult(intent,100);
    }
    /**
     * Same as the activity variant, but the result is delivered to the fragment's onActivityResult
     * with request code 100.
     */
    public static void startServiceSeachActivityForResult(Fragment fragment){
        Intent intent = new Intent(fragment.getContext(),DailyGoodStoreSearchActivity.class);
        fragment.startActivityForResult(intent,100);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_search_daily;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Falls back to 0 when the launching intent carries no "id" extra.
        mId = getIntent().getIntExtra("id", 0);
        initTitleBar();
        initRefreshLayout();
        initHisToryList();
        // Must follow initHotSearchList, which creates mSearchLabelAdapter synchronously; the
        // hot-search response handler writes into that adapter.
        initHotSearchList();
        initSearchLayout();
        showShadow();
        initContentList();
    }

    private void initRefreshLayout() {
        // Page is advanced before the request because getDataFromServer reads it; onError undoes
        // the step if the page fails.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void initContentList() {
        shopListAdapter = new DailyGoodShopAdapter(this, R.layout.item_shoplist, shopList);
        goodsListRlv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Change animations are switched off and their duration set to 0 so that refreshing items
        // through setDatas rebinds them without a fade.
        goodsListRlv.addItemDecoration(new SpacesItemDecoration(0, 30));
        ((DefaultItemAnimator) goodsListRlv.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) goodsListRlv.getItemAnimator()).setSupportsChangeAnimations(false);
        goodsListRlv.getItemAnimator().setChangeDuration(0);
        goodsListRlv.setAdapter(shopListAdapter);
    }


    /**
     * 加载热门搜索数据
     */
    private void initSearchLayout() {
        //热门搜索
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);

        // The response goes through ApiClient.map to yield the list of hot terms; errors are only
        // logged, so the hot area then stays empty.
        ApiClient.getApi().hotSearch(map).map(ApiClient::map).subscribe(new Subscriber<List<HotSearch>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG(", "onError: " + e.toString());

            }

            @Override
            public void onNext(List<HotSearch> resultEntity) {

                // A null list leaves the adapter's current data as it is.
                if (resultEntity != null) {
                    mSearchLabelAdapter.setDatas(resultEntity);
                }
            }
        });
    }

    /**
     * 初始化历史搜索结果列表
     */
    private void initHisToryList() {
        // The recent section is shown only when the stored list has at least one term; null or
        // empty hides it.
        List<String> recentlyLabels = mSession.getRecentlyShopsLabels();
        if (recentlyLabels != null && recentlyLabels.size() > 0) {
            recentlySearchLl.setVisibility(View.VISIBLE);
        } else {
            recentlySearchLl.setVisibility(View.GONE);
        }
        // Rebuilt on each call around the list just read, so the tags reflect the latest saved
        // history.
        mRecordsAdapter = new TagAdapter<String>(recentlyLabels) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_search_label, recentlySearchRlv, false);
                textView.setText(o);
                return textView;
            }
        };
        recentlySearchRlv.setAdapter(mRecordsAdapter);

        recentlySearchRlv.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes the list captured when this adapter was built; history saved
                // afterwards is only seen after the next rebuild.
                searchByKey(recentlyLabels.get(position));
            }
        });

        if (mArrowLayoutListener != null) {
            recentlySearchRlv.getViewTreeObserver().removeOnGlobalLayoutListener(mArrowLayoutListener);
        }
        // After each layout pass the arrow shows the down icon when the tags are collapsed (limit
        // on) and overflow, otherwise the up icon.
        mArrowLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Boolean isOverFlow = recentlySearchRlv.isOverFlow();
                if (recentlySearchRlv.isLimit() && isOverFlow) {
                    iv_arrow.setVisibility(View.VISIBLE);
                    iv_arrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_dowm));
                } else {
                    iv_arrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_up));
                }
            }
        };
        recentlySearchRlv.getViewTreeObserver().addOnGlobalLayoutListener(mArrowLayoutListener);
        iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between collapsed and expanded; notifyDataChanged relays out the tags,
                // which fires onGlobalLayout again and swaps the arrow icon.
                if (recentlySearchRlv.isLimit()) {
                    recentlySearchRlv.setLimit(false);
                } else {
                    recentlySearchRlv.setLimit(true);
                }
                mRecordsAdapter.notifyDataChanged();
            }
        });

    }

    /***
     * 初始化热门搜索
     */
    private void initHotSearchList() {
        // Starts with null data; initSearchLayout fills it when the hot-search response arrives.
        mSearchLabelAdapter = new SearchLabelAdapter(this, R.layout.item_texts, null);
        recommandSearchRlv.setLayoutManager(new GridLayoutManager(mContext, 2));
        recommandSearchRlv.addItemDecoration(new SpaceItemDecoration(UiUtils.dip2px(this, 5)));
        recommandSearchRlv.setAdapter(mSearchLabelAdapter);
        // A hot term runs exactly the same search path as a tapped recent tag.
        mSearchLabelAdapter.setOnItemClickListener((parent, view, holder, position, data) -> {
            HotSearch hotSearch = (HotSearch) data;
            searchByKey(hotSearch.getName());
        });

    }


    /**
     * Shared by recent-tag and hot-label taps. It hides the label panel and keyboard and starts
     * again from page 1. The term is written into the field with the cursor at its end (for "tea",
     * selection 3). The term is saved first so the rebuilt tag list shows it in front, then the
     * first page is fetched.
     */
    private void searchByKey(String key) {
        labelLayoutLl.setVisibility(View.GONE);
        Utils.hideKeyBoard(this);
        page = 1;
        this.key = key;
        mSearchEt.setText(key);
        mSearchEt.setSelection(key.length());
        saveSearchHistory(key);
        initHisToryList();
        getDataFromServer();
    }

    private void getDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        // The request carries only the page index and the current key; no page size is sent.
        map.put("page", page);
        map.put("name", key);
        ApiClient.getApi().goodShops(map)
                .subscribe(new Subscriber<DailyGoodShopInfo>() {
                    @Override
                    public void onCompleted() {
                        // Called from both onCompleted and onError, so the refresh layout gets the
                        // call on either outcome.
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps page pointing at the last loaded page: if page 3 fails it returns
                        // to 2, so the next pull asks for 3 again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(DailyGoodShopInfo shopInfo) {
                        Log.e("hanbaocheng111111", "onNext: " + shopInfo);
                        // Page 1 means a fresh search, so earlier results are dropped. Later pages
                        // append to shopList.
                        if (page == 1) {
                            shopList.clear();
                        }
                        // A non-empty page is appended to shopList and the whole list is handed to
                        // the adapter; the label panel and empty view are hidden.
                        if (shopInfo != null && shopInfo.getData().getCompany().size() != 0) {
                            List<DailyGoodShopInfo.DataBean.CompanyBean> moreShops = shopInfo.getData().getCompany();
                            shopList.addAll(moreShops);
                            shopListAdapter.setDatas(shopList);
                            labelLayoutLl.setVisibility(View.GONE);
                            emptyRl.setVisibility(View.GONE);
                        } else {
                            // An empty first page means no results, so the empty view is shown and
                            // the adapter cleared; an empty later page keeps the shops already
                            // loaded.
                            if (page == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                                shopListAdapter.setDatas(null);
                            } else {
                                hideEmptyLayout();
                            }
                        }
                        // Load-more depends only on whether a response object arrived, not on how
                        // many shops it held.
                        mallSRL.setEnableLoadMore(shopInfo != null);
                    }
                });

    }

    private void hideEmptyLayout() {
        labelLayoutLl.setVisibility(View.GONE);
    }

    /**
     * Turns the shared title bar into a search bar. It hides the back button and line and shows
     * the input with a rounded gray background, a 15dp left margin and 27dp height. It reuses
     * nextTV as a text-only "取消" button.
     */
    private void initTitleBar() {
        lineView.setVisibility(View.GONE);
        backRL.setVisibility(View.GONE);

        titleSearchLL.setVisibility(View.VISIBLE);
        titleSearchLL.setBackground(getResources().getDrawable(R.drawable.bg_gray_radius_twentydp));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleSearchLL.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dip2px(this, 15);
        layoutParams.height = DensityUtil.dip2px(this, 27);

        mSearchEt.setVisibility(View.VISIBLE);

        mSearchBtn.setVisibility(View.VISIBLE);
        mSearchBtn.setText("取消");
        mSearchBtn.setTextColor(Color.parseColor("#878787"));
        mSearchBtn.setCompoundDrawablesWithIntrinsicBounds(null,
                null, null, null);
        mSearchBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        mSearchEt.setHint("搜索");
        mSearchEt.setHintTextColor(Color.parseColor("#8E8E93"));
        mSearchEt.setTextSize(14);

    }

    @OnTextChanged(R.id.titleSearchET)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for typed input and for programmatic setText calls too, so searchByKey shows the
        // delete icon and clearing the field hides it.
        if (!TextUtils.isEmpty(s.toString())) {
            mDeleteBtn.setVisibility(View.VISIBLE);
        } else {
            mDeleteBtn.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.backIV, R.id.titleSearchDeleteIV, R.id.nextTV, R.id.deleteIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.nextTV:      //取消
                // Cancel closes the screen without setting a result.
                labelLayoutLl.setVisibility(View.GONE);
                Utils.hideKeyBoard(this);
                finish();
                break;
            case R.id.titleSearchDeleteIV: //删除
                // Clearing the text reopens the label panel with the history rebuilt, returning to
                // the pre-search state.
                mSearchEt.setText("");
                initHisToryList();
                labelLayoutLl.setVisibility(View.VISIBLE);
                break;
            case R.id.deleteIv:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("清除搜索记录");
                // Confirming stores null as the history, and initRecentlyHistory then hides the
                // recent section.
                builder.setPositiveButton("确定", (dialogInterface, i) -> {
                    mSession.setRecentlyShopsLabels(null);
                    initRecentlyHistory();
                });
                builder.setNegativeButton("取消", null);
                builder.setMessage("确定清除搜索记录吗？");
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Button colors are applied after show() because AlertDialog's buttons are only
                // available once the dialog is shown.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_jinse));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                Utils.hideKeyBoard(this);
                break;
        }
    }

    /**
     * Unlike initHisToryList, this only swaps the existing adapter's data and never rebuilds
     * listeners; with null or empty history it just hides the section.
     */
    private void initRecentlyHistory() {
        List<String> recentlyShopsLabels = mSession.getRecentlyShopsLabels();
        if (recentlyShopsLabels != null && recentlyShopsLabels.size() > 0) {
            mRecordsAdapter.setData(recentlyShopsLabels);
            recentlySearchLl.setVisibility(View.VISIBLE);
        } else {
            recentlySearchLl.setVisibility(View.GONE);
        }
    }

    @OnEditorAction(R.id.titleSearchET)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Both the keyboard's Search action and the Enter key (IME_NULL) trigger a search; any
        // other action returns false so default handling continues.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH: // 搜索按键
            case EditorInfo.IME_NULL: // 回车键
                Utils.hideKeyBoard(this);
                String searchText = mSearchEt.getText().toString().trim();
                // Input is trimmed first, so "  " counts as empty; the event is consumed with a
                // toast and no request is made.
                if (TextUtils.isEmpty(searchText)) {
                    ShowMessage.showToast(this, "请输入筛选内容");
                    return true;
                }
                // The term is saved to history here, but the tag list is not rebuilt, so it
                // appears among recent tags only after the next initHisToryList call.
                page = 1;
                key = searchText;
                saveSearchHistory(searchText);
                labelLayoutLl.setVisibility(View.GONE);
                getDataFromServer();
                return true;
            default:
                return false;
        }
    }

    /**
     * Keeps history newest-first without duplicates. Saving "b" into [a, b, c] removes the old "b"
     * and inserts it in front, giving [b, a, c]. A null stored list becomes a new one-item list.
     * The list has no length cap in this code.
     */
    private void saveSearchHistory(String str) {
        List<String> recentlyShopsLabels = mSession.getRecentlyShopsLabels();
        if (recentlyShopsLabels == null) {
            recentlyShopsLabels = new ArrayList<>();
        }
        if (recentlyShopsLabels.contains(str)) {
            recentlyShopsLabels.remove(str);
        }
        recentlyShopsLabels.add(0, str);
        mSession.setRecentlyShopsLabels(recentlyShopsLabels);
    }
}
