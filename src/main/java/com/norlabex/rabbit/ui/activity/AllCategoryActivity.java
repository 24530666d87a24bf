/*
 * Shows all categories as two linked lists: a left list of top-level categories and a right list
 * whose first row is a banner ViewPager. initViews starts the banner's auto-advance, sets up the
 * title bar and the right list, which inflates the banner header and sets viewpager, requests the
 * banner images, builds the left list and only then fetches the categories. The left list's mDates
 * holds the same item objects as mCates, so a selection flag set through mCates shows in the left
 * list after notifyDataSetChanged. A tap on the left scrolls the right list, and scrolling the
 * right list moves and re-highlights the left one; isClickLeftRlv keeps the scroll caused by a tap
 * from overriding that tap's highlight.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.AllCateItemBean;
import com.norlabex.rabbit.model.BannerBean;
import com.norlabex.rabbit.model.Category;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.BaseOverlayPageAdapter;
import com.norlabex.rabbit.ui.adapter.CateListAdapter;
import com.norlabex.rabbit.ui.adapter.CategoryAdapter;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.jianke.ui.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * 全部分类
 */
public class AllCategoryActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.backIV)
    ImageView backIV;

    @BindView(R.id.backTV)
    TextView backTV;

    @BindView(R.id.backRL)
    RelativeLayout backRL;

    @BindView(R.id.nextIV)
    ImageView nextIV;

    @BindView(R.id.nextTV)
    TextView nextTV;

    @BindView(R.id.SenextTV)
    TextView SenextTV;

    @BindView(R.id.nextRL)
    LinearLayout nextRL;

    @BindView(R.id.titleIV)
    ImageView titleIV;

    @BindView(R.id.titleTV)
    TextView titleTV;

    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;

    @BindView(R.id.titleRL)
    RelativeLayout titleRL;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.titleSearchET)
    EditText titleSearchET;

    @BindView(R.id.searchTV)
    TextView searchTV;

    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;

    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;

    @BindView(R.id.titleDividerView)
    View titleDividerView;

    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.selectRequirementRV)
    RecyclerView selectRequirementRV;
    @BindView(R.id.cateRlv)
    RecyclerView cateRlv;
    private CateListAdapter cateListAdapter;
    private CategoryAdapter categoryAdapter;
    private List<AllCateItemBean> mDates;
    private List<AllCateItemBean> mCates;
    private List<BannerBean> mData;
    /**
     * Message code the handler uses to advance the banner.
     */
    private static final int MSG_LUN = 2;

    /**
     * Not bound by ButterKnife; initContentList takes it from the inflated banner header, and both
     * the handler and the getBanner callbacks use it.
     */
    ViewPager viewpager;

    /**
     * 左右滑动互斥标志位
     */
    private boolean isClickLeftRlv = true;

    /**
     * Each MSG_LUN moves the banner one page forward and posts the next one 3000 ms later, so the
     * loop keeps running until onDestroy removes the messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LUN) {
                int item = viewpager.getCurrentItem();
                item++;
                viewpager.setCurrentItem(item);

                handler.sendEmptyMessageDelayed(MSG_LUN, 3000);
            }
        }
    };

    /**
     * Starts this screen with no extras.
     */
    public static void startSelectRequirementsActivity(Context context) {
        Intent intent = new Intent(context, AllCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_requirements;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        //轮播图
        handler.sendEmptyMessageDelayed(MSG_LUN, 3000);
        //标题栏
        initTitleBar();
        //分类内容list
        initContentList();
        //获取广告轮播图
        getBanner();

        // Created before getDataFromServer runs, because initFirstCate refills this list and hands
        // it to categoryAdapter.
        mDates = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(mContext, mDates);
        selectRequirementRV.setLayoutManager(new LinearLayoutManager(mContext));
        selectRequirementRV.addItemDecoration(new SpacesItemDecoration(0, UiUtils.dip2px(this, 16)));
        selectRequirementRV.setAdapter(categoryAdapter);
        // The left position is also the index in mCates because mDates mirrors it; the right list
        // is scrolled to position + 1 to skip the banner header, so a tap on the third category
        // (position 2) brings adapter position 3 to the top. The flag is cleared so the onScrolled
        // call this scroll triggers leaves the tapped highlight alone.
        categoryAdapter.setOnItemClickListener((parent, view, holder, position, item) -> {
            // Ignores taps before the categories have loaded.
            if (mCates == null) {
                return;
            }
            for (AllCateItemBean cate : mCates) {
                cate.setSelected(false);
            }
            mCates.get(position).setSelected(true);
            categoryAdapter.notifyDataSetChanged();

            LinearLayoutManager layoutManager = (LinearLayoutManager) cateRlv.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position + 1, 0);
            isClickLeftRlv = false;
        });

        cateRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) cateRlv.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                layoutManager.findLastVisibleItemPosition();

                // findFirstVisibleItemPosition returns -1 when nothing is shown; with the header
                // at 0, a first visible position of 0 or 1 both map to category 0, and 4 maps to
                // 3.
                if (firstPosition != -1) {
                    // Position 0 is the banner header, so category i sits at adapter position i + 1.
                    int catePos = Math.max(firstPosition - 1, 0);
                    selectRequirementRV.smoothScrollToPosition(catePos);
                    // Only a user scroll re-highlights; after a tap this branch is skipped once
                    // and the flag is set back below.
                    if (isClickLeftRlv) {
                        // Guards against a scroll before the data arrives or a position past the
                        // last category.
                        if (mCates != null && catePos < mCates.size()) {
                            for (AllCateItemBean cate : mCates) {
                                cate.setSelected(false);
                            }
                            mCates.get(catePos).setSelected(true);
                        }
                        categoryAdapter.notifyDataSetChanged();
                    }
                    isClickLeftRlv = true;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        getDataFromServer();
    }

    private void getBanner() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        // Requests banner images with type 1.
        ApiClient.getApi().cateBanner(params).subscribe(new Subscriber<BaseResponse<List<BannerBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request hides the banner header rather than leaving it empty.
                viewpager.setVisibility(View.GONE);
                ShowMessage.showToast(mContext, e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<BannerBean>> response) {
                dismissLoading();
                mData = response.getData();
                // An empty or missing list hides the header, but the adapter is still built and
                // set.
                if (mData == null || mData.size() == 0) {
                    viewpager.setVisibility(View.GONE);
                } else {
                    viewpager.setVisibility(View.VISIBLE);
                }
                BaseOverlayPageAdapter overlayPageAdapter = new BaseOverlayPageAdapter(mContext);
                overlayPageAdapter.setImgUrlsAndBindViewPager(viewpager, mData, 3);
                viewpager.setAdapter(overlayPageAdapter);
                // Starts at a multiple of the banner count, for example item 3000 for 3 banners,
                // and at 0 when no list came back.
                viewpager.setCurrentItem(mData == null ? 0 : mData.size() * 1000);
            }
        });
    }

    /**
     * 定位默认的选中的位置
     */
    private int getSelectPos(List<AllCateItemBean> cateItemList) {
        for (int i = 0; i < cateItemList.size(); i++) {
            if (cateItemList.get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Uses a vertical layout and installs the inflated banner as header, which takes adapter
     * position 0; every +1 and -1 offset in initViews rests on this.
     */
    private void initContentList() {
        cateRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cateListAdapter = new CateListAdapter(this);
        cateRlv.setAdapter(cateListAdapter);

        //添加头部banner
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Passing cateRlv with false gives the header layout params from the RecyclerView without
        // attaching it.
        View view = layoutInflater.inflate(R.layout.banner_category, cateRlv, false);
        viewpager = (ViewPager) view.findViewById(R.id.rv);

        // After the header is set, a tapped second-level category opens CommonTabLayoutActivity
        // with that category.
        cateListAdapter.setHeaderView(view);
        //点击全分类的二级菜单子类listener
        cateListAdapter.setOnCateItemCLickLIstener(cate -> CommonTabLayoutActivity.startCommonTabLayoutActivity2(this, cate, null, null, "", 0));
    }

    /**
     * Shows a plain title with the search text and divider, hides the search box, and gives the
     * back button a 25 dp right margin.
     */
    private void initTitleBar() {
        titleTV.setVisibility(View.VISIBLE);
        titleTV.setText("全部分类");
        searchTV.setVisibility(View.VISIBLE);

        titleSearchLL.setVisibility(View.GONE);
        titleDividerView.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backRL.getLayoutParams();
        layoutParams.rightMargin = UiUtils.dip2px(this, 25);
    }

    /**
     * Clicks on titleRL also arrive here but have no effect; only backRL closes the screen.
     */
    @OnClick({R.id.backRL, R.id.titleRL})
    public void onClick(View v) {
        if (v.getId() == R.id.backRL) {
            finish();
        }
    }

    /**
     * 获取服务器中的全部分类数据
     */
    private void getDataFromServer() {
        // Shows a loading indicator that both callbacks dismiss. On success mCates is kept even
        // when empty; a non-empty list fills the left list, marks its first item selected and goes
        // to the right adapter. On failure a toast shows the error message.
        showLoading();
        ApiClient.getApi().allCate()
                .map(ApiClient::map)
                .subscribe(cates -> {
                    dismissLoading();
                    this.mCates = cates;
                    if (cates != null && cates.size() > 0) {
                        initFirstCate(cates);
                        cates.get(0).setSelected(true);
                        cateListAdapter.setDatas(cates);
                    }
                }, e -> {
                    dismissLoading();
                    ShowMessage.showToast(mContext, e.getMessage());
                });

    }

    /**
     * mDates is cleared and refilled in place because categoryAdapter was built with this very
     * list; addAll copies references, so both lists share item objects.
     */
    private void initFirstCate(List<AllCateItemBean> cates) {
        mDates.clear();
        mDates.addAll(cates);
        categoryAdapter.setDatas(mDates);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 100, passes any returned "cat" category back as RESULT_OK and closes;
        // without data it closes with no result set.
        if (requestCode == 100) {
            //是否包含分类管理数据
            if (data != null) {
                Category cate = (Category) data.getSerializableExtra("cat");
                Intent mIntent = new Intent();
                mIntent.putExtra("cat", cate);
                // 设置结果，并进行传送
                this.setResult(RESULT_OK, mIntent);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending banner advances so the handler no longer touches viewpager after
        // destruction; the next line also clears any other callbacks and messages.
        handler.removeMessages(MSG_LUN);
        handler.removeCallbacksAndMessages(null);
    }
}
