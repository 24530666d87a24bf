/*
 * Runs a keyword search over course items (Requirement) and shows hot search labels, recent search
 * history and a recommended article list until a search is submitted. A search can start from the
 * field's search action, a tapped history tag, a tapped hot label, or a "searchContent" extra
 * given at launch. Each of these resets `page` to 1, stores the keyword in `key`, saves it to the
 * session history and calls getDataFromServer, which replaces or appends results and switches
 * between the result, empty and label layouts. The refresh layout's load-more raises `page` and
 * calls getDataFromServer again. The `page` and `key` fields are shared by the article request and
 * the search request.
 */
package com.norlabex.rabbit.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsSearch;
import com.norlabex.rabbit.model.HotSearch;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.model.ShopRecdGoodsResponse;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.GoodsSearchAdapter;
import com.norlabex.rabbit.ui.adapter.LookArticleAdapter;
import com.norlabex.rabbit.ui.adapter.SearchLabelAdapter;
import com.norlabex.rabbit.ui.adapter.SeenHeardListAdapter2;
import com.norlabex.rabbit.ui.adapter.ShopRecGoodsAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.InputDeleDialog;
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

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class RabbSearchActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    public static final int RESULT_CODE_TO_SHOP = 1000;
    @BindView(R.id.recentlySearchRlv)
    TagFlowLayout recentlySearchRlv;
    @BindView(R.id.recentlySearchLl)
    LinearLayout recentlySearchLl;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.titleSearchET)
    EditText mSearchEt;
    @BindView(R.id.cancelText)
    TextView mCanaelText;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.recommandSearchRlv)
    RecyclerView recommandSearchRlv;
    @BindView(R.id.recGoodsRlv)
    RecyclerView recGoodsRlv;
    @BindView(R.id.deleteIv)
    ImageView deleteIv;
    @BindView(R.id.labelLayoutLl)
    NestedScrollView labelLayoutLl;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.placeholder_view)
    TextView mPlaceholder;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.goodsListRlv1)
    RecyclerView goodsListRlv1;
    @BindView(R.id.goodsListRlv)
    RecyclerView goodsListRlv;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.nextTV)
    TextView mSearchBtn;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView mDeleteBtn;
    /**
     * One-based page number shared by both list requests: reset to 1 by each new search and by
     * showEmptyLayout, raised by load-more, and stepped back when a later search page fails.
     */
    private int page = 1;
    private SeenHeardListAdapter2 adapter1;
    private List<GoodsSearch> goodsList = new ArrayList<>();
    /**
     * Last submitted keyword, null until the first search; the article response checks it to
     * decide whether it still controls the empty layout and load-more.
     */
    private String key;
    private GoodsSearchAdapter recGoodsSearchAdapter;
    private SearchLabelAdapter recentlySearchAdapter;
    private SearchLabelAdapter mSearchLabelAdapter;
    private LookArticleAdapter lookArticleAdapter;
    private String order_by = "sort";
    private String order_type = "desc";
    private TagAdapter mRecordsAdapter;
    private int mType_id;
    private InputDeleDialog mDeleDialog;
    private int currentPos;
    private ShopRecGoodsAdapter hotRecGoodsAdapter;
    private List<ShopRecdGoodsResponse.DataBean> hoteSallList = new ArrayList<>();
    /**
     * Search results gathered across pages; cleared when page 1 arrives.
     */
    private List<Requirement> providerList = new ArrayList<>();
    /**
     * Recommended articles gathered by getDataFromServier1.
     */
    private List<Requirement> providerList1 = new ArrayList<>();
    private int mId;

    /**
     * Opens the screen for a result with request code 100 and no preset keyword.
     */
    public static void startServiceSeachActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, RabbSearchActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Fragment variant with the same request code; a non-empty searchContent makes initViews run a
     * search right away.
     */
    public static void startServiceSeachActivityForResult(Fragment activity, String searchContent) {
        Intent intent = new Intent(activity.getContext(), RabbSearchActivity.class);
        intent.putExtra("searchContent", searchContent);
        activity.startActivityForResult(intent, 100);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_search_result1;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mId=getIntent().getIntExtra( "id" ,0);
        // Turns off nested scrolling so this grid does not handle scroll gestures on its own
        // inside its parent.
        recGoodsRlv.setNestedScrollingEnabled(false);
        mType_id = getIntent().getIntExtra("type_id", 0);
        // Order matters here: initHotSearch creates mSearchLabelAdapter before initSearchLayout's
        // response writes into it, and initContentList creates both list adapters before either
        // request can fill them.
        initTitleBar();
        initRefreshLayout();
        initHotSearch();
        initHistoryList();
        initSearchLayout();
        showShadow();
        initContentList();
        initEmptyLayout();
        getDataFromServier1();
        // A preset keyword runs the search after the article request has been sent; once the
        // search sets `key`, the article response no longer touches the empty layout or load-more.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("searchContent"))) {
            searchByKey(getIntent().getStringExtra("searchContent"));

        }



    }

    private void initEmptyLayout() {
        // Two-column staggered grid whose adapter starts with no data.
        recGoodsRlv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        hotRecGoodsAdapter = new ShopRecGoodsAdapter(mContext, null);
        recGoodsRlv.setAdapter(hotRecGoodsAdapter);
        // Each item is cast to ShopRecdGoodsResponse.DataBean, and its id opens the goods detail
        // screen.
        hotRecGoodsAdapter.setOnItemClickListener((view, view1, holder, position, item) -> GoodsDetailActivity.startGoodsDetailActivity(mContext, ((ShopRecdGoodsResponse.DataBean) item).getId()));
    }

    private void initRefreshLayout() {
        // Load-more raises page before the request is made, so the request asks for the next page;
        // getDataFromServer's onError lowers it again.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });

    }


    private void initContentList() {
        adapter1 = new SeenHeardListAdapter2(mContext, R.layout.item_shop_lesson, null);
        lookArticleAdapter = new LookArticleAdapter(mContext, R.layout.item_shop_lesson, null);
        goodsListRlv1.setLayoutManager(new LinearLayoutManager(mContext));
        goodsListRlv.setLayoutManager(new LinearLayoutManager(mContext));
        goodsListRlv.setAdapter(adapter1);
        goodsListRlv1.setAdapter(lookArticleAdapter);
        // Type 1 items open the H5 detail page when they are already paid or free. An unpaid item
        // that is not free needs a logged-in user, who gets a purchase confirm dialog, while a
        // guest is sent to login. Any other type opens the classroom details screen by id.
        adapter1.setOnItemClickListener((view, view1, holder, position, item) -> {
            Requirement bean = (Requirement) item;
            if (bean.getType() == 1) {//公开课
                if (bean.getPay_status() == 0) {//是否支付 0未支付 1已支付
                    if (bean.getIs_free() == 0) {//是否免费 0免费 1 不免费

                        SessionDetailWebviewActivity.showH5(mContext, bean.getUrl(), bean.getId() + "");

                    } else {

                        if (mSession.getUserLogin() != null) {
                            mDeleDialog = new InputDeleDialog(mContext, "确定购买课程?") {
                                @Override
                                protected void setNum1() {
                                    EventBus.getDefault().post(bean);
                                }

                                @Override
                                protected void setNum() {
                                }
                            };
                            mDeleDialog.show();

                        } else {
                            LoginActivity.startLoginActivity(mContext);
                        }

                    }
                } else {
                    SessionDetailWebviewActivity.showH5(mContext, bean.getUrl(), bean.getId() + "");
                }

            } else {
                ClassroomDetailsActivity.startClassroomDetailsActivity(mContext,
                        bean.getId());
            }

        });
    }

    private void initSearchLayout() {
        // Requests hot search labels with type 3. Errors are ignored, so the label grid stays
        // empty if the call fails.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 3);
        ApiClient.getApi().hotSearch(params)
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
                        // A null list leaves the labels that are already shown.
                        if (hotSearches != null) {
                            mSearchLabelAdapter.setDatas(hotSearches);
                        }
                    }
                });
    }

    /**
     * 历史搜索初始化及标签点击事件处理
     */
    private void initHistoryList() {

        // The click listener below keeps this list. Each search calls initHistoryList again, so
        // the tags and the listener are rebuilt from the newly saved history.
        List<String> recentlyLabels = mSession.getRecentlyGoodsLabels();
        // The section is hidden when the history is null or empty.
        recentlySearchLl.setVisibility(recentlyLabels != null && recentlyLabels.size() > 0 ? View.VISIBLE : View.GONE);
        mRecordsAdapter = new TagAdapter<String>(recentlyLabels) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_search_label,
                        recentlySearchRlv, false);
                view.setText(s);
                return view;
            }
        };
        recentlySearchRlv.setAdapter(mRecordsAdapter);
        recentlySearchRlv.setOnTagClickListener((view, position, parent) -> {
            // Fills the field and moves the cursor to the end; searchByKey then writes the same
            // text again and runs the search.
            mSearchEt.setText(recentlyLabels.get(position));
            mSearchEt.setSelection(mSearchEt.getText().length());
            searchByKey(recentlyLabels.get(position));
        });

        // On every layout pass, shows the down arrow when the tag layout is limited and its tags
        // overflow. Otherwise it switches to the up arrow but leaves the arrow's visibility as it
        // was.
        recentlySearchRlv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isScroller = recentlySearchRlv.isOverFlow();
                if (recentlySearchRlv.isLimit() && isScroller) {
                    iv_arrow.setVisibility(View.VISIBLE);
                    iv_arrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_dowm));
                } else {
                    iv_arrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_up));
                }
            }
        });
        iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the limit, and notifyDataChanged makes the flow layout lay out its tags
                // again under the new setting.
                if (recentlySearchRlv.isLimit()) {
                    recentlySearchRlv.setLimit(false);
                } else {
                    recentlySearchRlv.setLimit(true);
                }
                mRecordsAdapter.notifyDataChanged();
            }
        });

    }

    private void initHotSearch() {
        // Two-column grid with 5dp spacing; tapping a label searches for its name.
        mSearchLabelAdapter = new SearchLabelAdapter(this, R.layout.item_texts, null);
        recommandSearchRlv.setLayoutManager(new GridLayoutManager(mContext, 2));
        recommandSearchRlv.addItemDecoration(new SpaceItemDecoration(UiUtils.dip2px(this, 5)));
        recommandSearchRlv.setAdapter(mSearchLabelAdapter);
        mSearchLabelAdapter.setOnItemClickListener(((view, view1, holder, position, item) -> searchByKey(((HotSearch) item).getName())));
    }

    /**
     * Hides the label panel and the keyboard, resets to page 1 and records the keyword. It then
     * saves the keyword to history, rebuilds the history tags and fetches the first page of
     * results.
     */
    private void searchByKey(String key1) {
        labelLayoutLl.setVisibility(View.GONE);
        Utils.hideKeyBoard(this);
        page = 1;
        key = key1;
        // Shows the keyword in the search field.
        mSearchEt.setText(key1);
        // Puts the cursor after the last character; for "abc" the selection is 3.
        mSearchEt.setSelection(key1.length());
        saveSearchHistory(key1);
        initHistoryList();
        getDataFromServer();
    }


    /**
     * 服务器加载数据
     */
    private void getDataFromServier1() {
        // Sends only the page number; at launch page is 1, so the first article page is requested.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        ApiClient.getApi().foundRefer(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Requirement>>() {
                    @Override
                    public void onCompleted() {
                        // Ends the refresh layout's loading state once the stream completes.
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure only dismisses the loading indicator; the article list keeps its
                        // current data.
                        cancelLoading();
                    }

                    @Override
                    public void onNext(List<Requirement> datas) {
                        // Page 1 replaces the article list, and later pages would append. With no
                        // data on page 1 the empty layout shows, unless a search has started.
                        if (page == 1) {
                            providerList1.clear();
                        }
                        if (datas != null && datas.size() > 0) {
                            if (key == null) {
                                emptyRl.setVisibility(View.GONE);
                            }
                            providerList1.addAll(datas);
                            // The adapter always receives the whole gathered list, not just the
                            // new page.
                            lookArticleAdapter.setDatas(providerList1);
                        } else {
                            if (page == 1) {
                                lookArticleAdapter.setDatas(null);
                                if (key == null) {
                                    emptyRl.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Before any search, the shared refresh layout's load-more stays on only
                        // while the last page returned items.
                        if (key == null) {
                            mallSRL.setEnableLoadMore(datas != null && datas.size() > 0);
                        }
                    }
                });
    }


    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Page size is sent as the string "20".
        params.put("page_size", "20");
        // The keyword is the last submitted one, or the text field before any search.
        params.put("key_word", key != null ? key : mSearchEt.getText().toString());

        ApiClient.getApi().search(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Requirement>>() {
                    @Override
                    public void onCompleted() {
                        // Ends the refresh layout's loading state after a successful response.
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        // Loading has to stop here as well, because onCompleted is not called
                        // after an error.
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        // Example: load-more moves page from 2 to 3 and the call fails, so page
                        // drops back to 2 and the next load-more asks for page 3 again.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(List<Requirement> datas) {
                        // On page 1 the old results are cleared and shown as empty at once, so
                        // earlier results disappear even when the new keyword returns nothing.
                        if (page == 1) {
                            providerList.clear();
                            adapter1.setDatas(providerList);
                        }
                        if (datas != null && datas.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            providerList.addAll(datas);
                            adapter1.setDatas(providerList);
                            emptyRl.setVisibility(View.GONE);
                            labelLayoutLl.setVisibility(View.GONE);
                        } else {
                            // An empty first page shows the empty layout, while an empty later
                            // page only hides the empty and label layouts and keeps the results
                            // already shown.
                            if (page == 1) {
                                showEmptyLayout();
                            } else {
                                hideEmptyLayout();
                            }
                        }
                        // Load-more stays on only while the last page returned items; for example,
                        // if page 3 returns none, it is turned off.
                        mallSRL.setEnableLoadMore(datas != null && datas.size() > 0);
                    }
                });
    }

    private void hideEmptyLayout() {
        emptyRl.setVisibility(View.GONE);
        labelLayoutLl.setVisibility(View.GONE);
    }

    private void showEmptyLayout() {
        // Also resets page to 1, so the next load-more asks for page 2.
        page = 1;
        emptyRl.setVisibility(View.VISIBLE);
        labelLayoutLl.setVisibility(View.GONE);
    }


    /**
     * 自定义头部， 用于搜索框
     */
    private void initTitleBar() {
        // Turns the shared title bar into a rounded search box with a cancel text, and hides the
        // back controls and the line view.
        backTV.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        titleSearchLL.setVisibility(View.VISIBLE);
        mPlaceholder.setVisibility(View.VISIBLE);
        backIV.setVisibility(View.GONE);
        mCanaelText.setVisibility(View.VISIBLE);
        titleSearchLL.setBackground(getResources().getDrawable(R.drawable.bg_gray_radius_twentydp));
        // The existing layout params are changed in place: the box is pulled 10dp to the left and
        // set to 27dp high.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleSearchLL.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dip2px(this, -10f);
        layoutParams.height = DensityUtil.dip2px(this, 27f);
        mSearchEt.setVisibility(View.VISIBLE);
        mSearchEt.setTextSize(14f);
    }


    @OnTextChanged(R.id.titleSearchET)
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // The delete button is shown only while the field has text.
        if (!TextUtils.isEmpty(sequence.toString())) {
            mDeleteBtn.setVisibility(View.VISIBLE);
        } else {
            mDeleteBtn.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.cancelText, R.id.titleSearchDeleteIV, R.id.nextIV, R.id.deleteIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleSearchDeleteIV:
                // Clears the field, rebuilds the history tags and shows the label panel again;
                // `key` and the result list keep their current values.
                mSearchEt.setText("");
                initHistoryList();
                labelLayoutLl.setVisibility(View.VISIBLE);
                break;
            case R.id.cancelText:
            case R.id.nextIV:
                // Both controls close the screen without setting a result.
                labelLayoutLl.setVisibility(View.GONE);
                finish();
                Utils.hideKeyBoard(this);
                break;
            case R.id.deleteIv:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("清除搜索记录");
                builder.setPositiveButton("确定", (dialog, which) -> {
                    // Stores null history; initRecentlyHistory then sees no list and hides the
                    // section.
                    mSession.setRecentlyGoodsLabels(null);
                    initRecentlyHistory();
                });
                builder.setNegativeButton("取消", null);
                builder.setMessage("确定清除搜索记录吗？");
                AlertDialog dialog = builder.create();
                dialog.show();
                // The dialog's buttons can only be styled after show(), because getButton returns
                // null until the dialog has been created.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                Utils.hideKeyBoard(this);
                break;

        }
    }

    /**
     * Updates the existing tag adapter instead of building a new one. When the history is empty it
     * only hides the section and leaves the adapter's data as it was.
     */
    private void initRecentlyHistory() {
        List<String> recentlyGoodsLabels = mSession.getRecentlyGoodsLabels();
        if (recentlyGoodsLabels != null && recentlyGoodsLabels.size() > 0) {
            mRecordsAdapter.setData(recentlyGoodsLabels);
            recentlySearchLl.setVisibility(View.VISIBLE);
        } else {
            recentlySearchLl.setVisibility(View.GONE);
        }
    }

    @OnEditorAction(R.id.titleSearchET)
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // IME_NULL covers the Enter key from a hardware keyboard. The event is consumed whether or
        // not a search runs, and an empty field only shows a toast.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            Utils.hideKeyBoard(this);
            String key1 = mSearchEt.getText().toString();
            if (TextUtils.isEmpty(key1)) {
                ShowMessage.showToast(this, "请输入筛选内容");
            } else {
                // Unlike searchByKey, this path saves the keyword but does not rebuild the history
                // tags, so the new entry shows up the next time initHistoryList runs.
                page = 1;
                key = key1;
                saveSearchHistory(key1);
                labelLayoutLl.setVisibility(View.GONE);
                getDataFromServer();
            }
            return true;
        }
        return false;
    }

    /**
     * Keeps the history newest first, with no duplicates and at most 20 entries.
     */
    private void saveSearchHistory(String key1) {
        List<String> recentlyGoodsLabels = mSession.getRecentlyGoodsLabels();
        if (recentlyGoodsLabels == null) {
            recentlyGoodsLabels = new ArrayList<>();
        }
        // Example: with ["b","a"], saving "a" removes it and then adds it at the front, giving
        // ["a","b"].
        if (recentlyGoodsLabels.contains(key1)) {
            recentlyGoodsLabels.remove(key1);
        } else {
            // With 20 entries and a new keyword, the oldest entry at index 19 is dropped before
            // the insert, so the list stays at 20.
            if (recentlyGoodsLabels.size() >= 20) {
                recentlyGoodsLabels.remove(19);
            }
        }
        recentlyGoodsLabels.add(0, key1);
        // Writes the list back to the session, where initHistoryList and initRecentlyHistory read
        // it.
        mSession.setRecentlyGoodsLabels(recentlyGoodsLabels);
    }


}
