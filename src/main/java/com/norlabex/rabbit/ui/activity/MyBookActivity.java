/*
 * Contact-book screen. It shows the user's own profile card and a paged list of contacts, filtered
 * by a type that is chosen from a popup, and it supports swipe-to-delete and adding a contact. The
 * current filter is stored only as the label text of `text`; refresh and load-more map that label
 * back to a type number. Each list response also carries the type options for the popup, so the
 * popup stays empty until the first response arrives. A return from the add screen with result
 * code 6 resets the filter to all and reloads.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.LogReceiverListBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.BookTypeAdapter;
import com.norlabex.rabbit.ui.adapter.MyBookListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * Rows report item clicks and delete taps back to this activity through the sliding-view listener.
 */
public class MyBookActivity extends BaseActivity implements MyBookListAdapter.onSlidingViewClickListener {



    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.img_header)
    ImageView img_header;

    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    private MyBookListAdapter myBookListAdapter;
    private HashMap<String, Object> mMap;
    /**
     * Type options from the latest response; the popup is built from them.
     */
    private List<LogReceiverListBean.DataBean.TypeBean> mTypeBean;
    private String mType;
    /**
     * Rows collected across the loaded pages.
     */
    private List<LogReceiverListBean.DataBean.ListBean> mBeans = new ArrayList<>();
    LogReceiverListBean mList;
    @BindView(R.id.hotSRl)
    SmartRefreshLayout hotSRl;
    /**
     * 1-based page; load-more advances it and onError steps it back, never below 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_book;
    }

    @BindView(R.id.titleTV)
    TextView titleTV;

    PopupWindow mPopupWindow;
    @BindView(R.id.titlebar)
    LinearLayout titlebar;

    @OnClick({R.id.backIV, R.id.nextIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.nextIV:
                //添加通讯录
                startActivityForResult(new Intent(MyBookActivity.this, addPersonActivity.class), 6);
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The status bar is set up first; the adapter is created before getData so that onNext has
        // an adapter to fill.
        showLoading();
        tou();
        initRefreshLayout();
        initTitbleBar();
        initRecyclerView();
        getData(0);
        // Tapping the label toggles the type popup.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    showPopwindow();
                }
            }
        });
    }

    private void initRefreshLayout() {
        // The three named labels map to types 1, 2 and 3, and any other label to 0; the indicator
        // is closed right away rather than when the response arrives.
        hotSRl.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (text.getText().equals("同事")) {
                getData(1);
            } else if (text.getText().equals("客户")) {
                getData(2);
            } else if (text.getText().equals("其他")) {
                getData(3);
            } else {
                getData(0);
            }
            hotSRl.finishRefresh();
        });
        hotSRl.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            if (text.getText().equals("同事")) {
                getData(1);
            } else if (text.getText().equals("客户")) {
                getData(2);
            } else if (text.getText().equals("其他")) {
                getData(3);
            } else {
                getData(0);
            }
            hotSRl.finishLoadMore();
        });
    }

    private void initRecyclerView() {
        myBookListAdapter = new MyBookListAdapter(this, R.layout.item_booklist, null, this);
        mRecyclerView.setAdapter(myBookListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        myBookListAdapter.notifyDataSetChanged();
        myBookListAdapter.setOnSlidListener(this);
    }

    /**
     * Sends only the type and the page; type 0 is the unfiltered request.
     */
    private void getData(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        ApiClient.getApi().receiver(map).subscribe(new Subscriber<LogReceiverListBean>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(hotSRl);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("error", e.toString());
                if (page > 1)
                    page -= 1;
                SmartRefreshLayoutUtils.onLoad(hotSRl);
                dismissLoading();
            }

            @Override
            public void onNext(LogReceiverListBean logReceiverListBean) {
                // Every response, on any page, refreshes the profile card and the type options.
                initMySelf(logReceiverListBean.getData().getSelf());
                mTypeBean = logReceiverListBean.getData().getType();
                List<LogReceiverListBean.DataBean.ListBean> mList = logReceiverListBean.getData().getList();
                // Page 1 replaces the rows; later pages append.
                if (page == 1)
                    mBeans.clear();
                if (mList != null && mList.size() > 0) {
                    emptyRl.setVisibility(View.GONE);
                    mBeans.addAll(mList);
                    myBookListAdapter.setDatas(mBeans);
                } else if (page == 1) {
                    // An empty first page also clears the adapter, so no rows from an earlier
                    // filter remain.
                    myBookListAdapter.setDatas(null);
                    emptyRl.setVisibility(View.VISIBLE);
                }
                // Load-more is turned off only when a page comes back null or empty.
                hotSRl.setEnableLoadMore(!(mList == null || mList.size() <= 0));
                dismissLoading();
            }
        });
    }

    private void initMySelf(LogReceiverListBean.DataBean.SelfBean self) {
        // Each field is set only when non-null; a null value leaves the previous text in place.
        if (self != null) {
            if (self.getAvatar() != null)
                Glide.with(mContext).load(self.getAvatar())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.default_hearimg)
                        ).into(img_header);
            if (self.getCompany() != null)
                tv_company.setText(self.getCompany());
            if (self.getName() != null)
                tv_name.setText(self.getName());
            if (self.getType() != null)
                tv_type.setText(self.getType());
            if (self.getPosition() != null)
                tv_position.setText(self.getPosition());
        }
    }

    private void initTitbleBar() {
        text.setVisibility(View.VISIBLE);
        titleTV.setText("我的通讯录");
        titleTV.setTextColor(getResources().getColor(R.color.color_app_blac));
        titleTV.getPaint().setFakeBoldText(true);
        titleTV.setTextSize(18);
        nextIV.setImageResource(R.mipmap.icon_add_person);
        nextIV.setVisibility(View.VISIBLE);
    }

    private void showPopwindow() {
        View view = View.inflate(this, R.layout.popwindow_book_typelist, null);
        // Full width, with wrap-content height; on Android N and later showAsDropDown replaces the
        // height.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside do not dismiss the popup; it closes through the label toggle or a type
        // choice.
        mPopupWindow.setOutsideTouchable(false);
        showAsDropDown(mPopupWindow,titlebar,0,10);
        RecyclerView recyclerView = view.findViewById(R.id.recycle);
        // Without type options the popup opens with an empty list.
        if (mTypeBean != null) {
            BookTypeAdapter bookTypeAdapter = new BookTypeAdapter(mContext, mTypeBean, "", text.getText().toString());
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(bookTypeAdapter);
            bookTypeAdapter.setOnItemClick(new BookTypeAdapter.OnItemClick() {
                @Override
                public void click(String type, int position) {
                    // The chosen title becomes the label that refresh and load-more read; the id
                    // must parse as an int, or parseInt throws.
                    text.setText(mTypeBean.get(position).getTitle());
                    page = 1;
                    getData(Integer.parseInt(mTypeBean.get(position).getId()));
                    mPopupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onDeleteBtnCilck(View view, int position, int id) {
        // The row is removed once the server confirms the deletion; an error leaves the row in
        // place.
        final LogReceiverListBean.DataBean.ListBean item = myBookListAdapter.getDatas().get(position);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiClient.getApi().delReceiver(map).subscribe(new Subscriber<DelReceiverBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtil.show(MyBookActivity.this, "删除失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(DelReceiverBean delReceiverBean) {
                dismissLoading();
                // If the row is no longer present, indexOf returns -1 and nothing is removed.
                int index = myBookListAdapter.getDatas().indexOf(item);
                // A null response body removes nothing and shows no message.
                if (delReceiverBean != null) {
                    if (index >= 0) {
                        myBookListAdapter.removeData(index);
                    }
                    ToastUtil.show(MyBookActivity.this, "删除成功", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resets to page 1 with the label set to all (type 0), so the new contact shows up in a
        // fresh list.
        if (resultCode == 6) {
            mBeans.clear();
            page = 1;
            text.setText("全部");
            getData(0);
        }
    }

    private void tou() {
        // From Lollipop on, the layout extends under a transparent status bar; on KitKat the
        // status bar is made translucent; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(localLayoutParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed so that it does not outlive the activity's window.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    /**
     * On Android N and later, the popup height is set to the space from the anchor's visible
     * bottom to the screen bottom; for example, with a 1920 px screen and the anchor bottom at
     * 200, the height is 1720. Earlier versions keep the height that was given.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int offsetX, int offsetY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();

            anchor.getGlobalVisibleRect(visibleFrame);

            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        } else {
            popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        }
    }
}
