/*
 * Lets the user pick people from a server list that loads page by page, then hands the picked
 * people back to the caller. Each request sends a category number and a page number; the response
 * fills the header with the user's own details, supplies the categories for the filter popup and
 * adds rows to the list. Tapping a row or its checkbox adds or removes a RecevierBean in the
 * shared selection list, and preselected ids passed in the intent check rows as they are bound. On
 * submit the selection is reduced to one entry per id, then returned with result code 1 or 2 or
 * posted as a sticky EventBus event, chosen by the "type" extra.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LogReceiverListBean;
import com.norlabex.rabbit.model.RecevierBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.BookTypeAdapter;
import com.norlabex.rabbit.views.LinearLayoutManagerWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;

public class AddLogReceiverActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.img_header)
    ImageView img_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_left)
    RelativeLayout layout_left;
    @BindView(R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.hotSRl)
    SmartRefreshLayout hotSRl;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * One-based page sent with each request: load-more raises it, refresh and a category change
     * reset it to 1, and a failed request moves it back.
     */
    private int page = 1;
    private LogReceiverAdapter mLogReceiverAdapter;
    /**
     * Rows from the most recent response only; mBeans holds every page loaded so far.
     */
    private List<LogReceiverListBean.DataBean.ListBean> mList;
    /**
     * Categories from the latest response; until one arrives the filter popup opens with an empty
     * list.
     */
    private List<LogReceiverListBean.DataBean.TypeBean> mTypeBean;
    PopupWindow mPopupWindow;
    private String mType;
    /**
     * The current selection, which can hold repeats of one id until submit removes them.
     */
    private List<RecevierBean> mRecevierBeanList;
    private String mAddreceiver;
    private List<Integer> mIds;
    String duty;
    /**
     * All rows loaded for the current category; the adapter gets a copy of it through setData.
     */
    private List<LogReceiverListBean.DataBean.ListBean> mBeans=new ArrayList<>();
    private List<Integer> lookPerList;
    /**
     * Only the latest request is kept; onDestroy unsubscribes it.
     */
    private Subscription mSubscription;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Hidden again in either onNext or onError of the request.
        showLoading();
        mRecevierBeanList = new ArrayList<>();
        Intent intent=getIntent();
        mType = intent.getStringExtra("type");
        mAddreceiver = intent.getStringExtra("addreceiver");
        // Ids chosen earlier. Rows with a matching id show checked and are added to the selection
        // each time they are bound, until the user unchecks them.
        mIds = (List<Integer>)intent.getSerializableExtra("ids");
        // A second preselection list, handled by the adapter in the same way as mIds.
        lookPerList = (List<Integer>) intent.getSerializableExtra("lookperson");
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        initTitbleBar();
        initRefreshLayout();
        initRecyclerView();
        // The first load uses category 0, the same value refresh uses when the label is none of
        // the three names.
        getData(0);
    }

    private void initRefreshLayout() {
        hotSRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the selection as well as reloading page 1.
                mRecevierBeanList.clear();
                page = 1;
                // The category is taken from the label text with a fixed mapping ("同事" 1, "客户" 2,
                // "其他" 3, anything else 0), not from the ids in mTypeBean.
                if (text.getText().equals("同事")){
                    getData(1);
                }else if (text.getText().equals("客户")){
                    getData(2);
                }else if (text.getText().equals("其他")){
                    getData(3);
                }else{
                    getData(0);
                }
                // finishRefresh is called right after the request starts, without waiting for its
                // result.
                mLogReceiverAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }
        });
        hotSRl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // If this page fails, onError moves page back so the next load-more asks for it
                // again.
                page += 1;
                if (text.getText().equals("同事")){
                    getData(1);
                }else if (text.getText().equals("客户")){
                    getData(2);
                }else if (text.getText().equals("其他")){
                    getData(3);
                }else{
                    getData(0);
                }
                mLogReceiverAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initRecyclerView() {
        mLogReceiverAdapter = new LogReceiverAdapter(this);
        mRecyclerView.setAdapter(mLogReceiverAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL,false));
    }
    /**
     * Sends the category and current page. On page 1 the response replaces the rows; on later
     * pages it adds to them. Example: page 2 returns 0 rows, so mBeans stays the same, load-more
     * is turned off and the empty view is left as it was.
     */
    private void getData(int type) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        mSubscription = ApiClient.getApi().receiver(map).subscribe(new Subscriber<LogReceiverListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Example: a failed request for page 3 sets page to 2, so the next load-more
                // requests page 3 again. Page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                dismissLoading();
            }

            @Override
            public void onNext(LogReceiverListBean listBean) {
                // The header is refreshed from every response, including later pages.
                LogReceiverListBean.DataBean.SelfBean self = listBean.getData().getSelf();
                initMySelf(self);
                LogReceiverListBean.DataBean data = listBean.getData();
                mList = data.getList();
                mTypeBean = listBean.getData().getType();
                // Clearing and pushing the empty list first means a page-1 response with no rows
                // still leaves the list empty.
                if (page == 1) {
                    mBeans.clear();
                    mLogReceiverAdapter.setData(mBeans);
                }
                if (data.getList() != null && data.getList().size()>0){
                    emptyRl.setVisibility(View.GONE);
                    mBeans.addAll(mList);
                    mLogReceiverAdapter.setData(mBeans);
                }else {
                    // The empty view appears only when the first page is empty. An empty later
                    // page just ends paging.
                    if (page == 1){
                        emptyRl.setVisibility(View.VISIBLE);
                    }
                }
                // Load-more stays on only while the last page returned rows.
                hotSRl.setEnableLoadMore(data.getList() != null && data.getList().size() > 0);
                dismissLoading();
            }
        });
    }
    /**
     * A null self leaves the header untouched, and each null field keeps whatever that view showed
     * before.
     */
    private void initMySelf(LogReceiverListBean.DataBean.SelfBean self) {
        if (self != null) {
            if (self.getAvatar() != null) {
                Glide.with(mContext).load(self.getAvatar())
                        .apply(RequestOptions
                                .bitmapTransform(new CircleCrop())
                                .placeholder(R.mipmap.default_hearimg))
                        .into(img_header);
            }
            if (self.getCompany() != null) {
                tv_company.setText(self.getCompany());
            }
            if (self.getName() != null) {
                tv_name.setText(self.getName());
            }
            if (self.getType() != null) {
                tv_type.setText(self.getType());
            }
            if (self.getPosition() != null) {
                tv_position.setText(self.getPosition());
            }
        }
    }

    /**
     * The title depends on the "type" extra: "duty", "task" or anything else. The category label
     * opens the popup, or closes it if the popup is already showing.
     */
    private void initTitbleBar() {
        text.setVisibility(View.VISIBLE);
        if (mType!=null&&mType.equals("duty")){
            titleTV.setText("添加拜访对象");
        }else if (mType!=null&&mType.equals("task")){
            titleTV.setText("添加任务执行人");
        }else{
            titleTV.setText("添加接收人");
        }
        titleTV.setTextColor(getResources().getColor(R.color.color_app_blac));
        titleTV.getPaint().setFakeBoldText(true);
        titleTV.setTextSize(18);
        nextIV.setImageResource(R.mipmap.icon_add_person);
        nextIV.setVisibility(View.VISIBLE);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    showPopwindow();
                }
            }
        });
    }
    private void showPopwindow() {
        // A new popup is built on each open, and mPopupWindow points at the newest one.
        View view = View.inflate(this, R.layout.popwindow_book_typelist, null);
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        int offset=10;
        // Placed 10 px below the title bar.
        showAsDropDown(mPopupWindow,titlebar,0,offset);
        RecyclerView recyclerView = view.findViewById(R.id.recycle);
        // With no categories loaded yet, the popup list gets no adapter and shows nothing.
        if (mTypeBean!=null){
            BookTypeAdapter bookTypeAdapter = new BookTypeAdapter(mContext,mTypeBean,"",text.getText()+"");
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(bookTypeAdapter);
            bookTypeAdapter.setOnItemClick(new BookTypeAdapter.OnItemClick() {
                @Override
                public void click(String type, int position) {
                        text.setText(mTypeBean.get(position).getTitle());
                        // Clearing mBeans only once a type is chosen means its page-1 load starts
                        // empty, and closing the popup without a choice keeps the loaded rows. The
                        // adapter keeps its own copy until setData runs.
                        mBeans.clear();
                        page = 1;
                        // The category id is parsed as an int, so an id that is not a number
                        // throws NumberFormatException.
                        getData(Integer.parseInt(mTypeBean.get(position).getId()));
                        mPopupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Back closes the screen, the add-person icon opens addPersonActivity, and submit returns the
     * selection.
     */
    @OnClick({R.id.backIV, R.id.nextIV,R.id.btn_summit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.nextIV:
                Intent intent=new Intent(AddLogReceiverActivity.this, addPersonActivity.class);
                intent.putExtra("receiver","receiver");
                // onActivityResult checks the result code 6, not this request code.
                startActivityForResult(intent,6);
                break;
            case R.id.btn_summit:
                // Duplicates are removed in place, so the list sent below already holds one entry
                // per id.
                removeSameIdsFromList(mRecevierBeanList);
                duty = getIntent().getStringExtra("type");
                Intent intent1=getIntent();
                // "duty" returns the list with result code 1 and "task" with code 2, on the intent
                // that started this screen. Any other value posts it as a sticky event, which a
                // subscriber that registers later still receives.
                if (duty!=null&&duty.equals("duty")){
                    intent1.putExtra("list", (Serializable) mRecevierBeanList);
                    setResult(1,intent1);
                    finish();
                }else if (duty!=null&&duty.equals("task")){
                    intent1.putExtra("list", (Serializable) mRecevierBeanList);
                    setResult(2,intent1);
                    finish();
                }else{
                    EventBus.getDefault().postSticky(mRecevierBeanList);
                    finish();
                }
                break;
        }
    }
    //去除集合中id相同的元素
    public List<RecevierBean> removeSameIdsFromList(List<RecevierBean> cars) {

        // j runs backwards so a removal does not shift indices still to be checked. The first
        // occurrence is kept. RecevierBean has no equals, so entries are matched by id.
        for (int i = 0; i < cars.size() - 1; i++) {
            // Example with ids [5,7,5,5]: for i=0, j=3 removes a 5, j=2 removes a 5, j=1 keeps the
            // 7, which gives [5,7].
            for (int j = cars.size() - 1; j > i; j--) {
                if (cars.get(j).getId() == cars.get(i).getId()) {
                    cars.remove(j);
                }
            }
        }
        return cars;
    }

    /**
     * Removes every entry of the person from the selection, and the person's id from the
     * preselected ids so a later bind does not check the row again.
     */
    private void unselect(int id) {
        // Walks backwards so removing an element does not skip the next one.
        for (int i = mRecevierBeanList.size() - 1; i >= 0; i--) {
            if (mRecevierBeanList.get(i).getId() == id) {
                mRecevierBeanList.remove(i);
            }
        }
        if (mIds != null) {
            // removeAll with a singleton removes every matching Integer. remove(int) would take id
            // as an index instead.
            mIds.removeAll(Collections.singleton(id));
        }
        if (lookPerList != null) {
            lookPerList.removeAll(Collections.singleton(id));
        }
    }

    /**
     * Any child result with code 6 resets the label to "全部" and reloads page 1 of category 0. The
     * selection is left as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==6){
            mBeans.clear();
            page = 1;
            text.setText("全部");
            getData(0);
        }
    }

    /**
     * On API 24 and above the popup height is set to the space between the bottom of the parent's
     * visible area and the bottom of the screen. Example: screen height 1920 and title bar bottom
     * at 200 give a popup height of 1720. Older versions only call showAsDropDown.
     */
    public static void showAsDropDown(PopupWindow pw,View parent,int xOffset,int yOffset){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            int height =parent.getResources().getDisplayMetrics().heightPixels-visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(parent, xOffset, yOffset);
        } else {
            pw.showAsDropDown(parent,xOffset,yOffset);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops a late response from updating views of a destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
        // Closes the popup if it is still open when the activity is destroyed.
        if (mPopupWindow!=null&&mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    /**
     * Inner class, so it reads and changes the activity's mIds, lookPerList and selection
     * directly.
     */
    public class LogReceiverAdapter extends RecyclerView.Adapter<LogReceiverAdapter.ViewHolder>{
        /**
         * The adapter's own copy of the rows. setData replaces its contents, so later changes to
         * mBeans show only after the next setData.
         */
        private List<LogReceiverListBean.DataBean.ListBean> mLists;
        private final AddLogReceiverActivity context;

        public LogReceiverAdapter(AddLogReceiverActivity addLogReceiverActivity) {
            this.context = addLogReceiverActivity;
            mLists = new ArrayList<>();
        }

        @NonNull
        @Override
        public LogReceiverAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout params from the item's root are not applied.
            View view = View.inflate(context, R.layout.item_logreceiver_list, null);
            return new LogReceiverAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            Glide.with(mContext).load(mLists.get(position).getAvatar())
                    .apply(RequestOptions
                            .bitmapTransform(new CircleCrop())
                            .placeholder(R.mipmap.default_hearimg))
                    .into(holder.img_header);
            holder.mTextView.setText(mLists.get(position).getName());
            holder.tv_company.setText(mLists.get(position).getCompany());
            holder.tv_type.setText(mLists.get(position).getType());
            holder.tv_position.setText(mLists.get(position).getPosition());

            // Preselected ids check the row and add it to the selection on every bind (repeats are
            // removed on submit); unchecking a row drops its id from them.
            if (mIds != null && mIds.size() != 0) {
                for (int i = 0; i < mIds.size(); i++) {
                    if (mIds.get(i) == (mLists.get(position).getId())) {
                        mLists.get(position).setChecked(true);
                        RecevierBean obj = new RecevierBean(mLists.get(position).getAvatar(),mLists.get(position).getName(),mLists.get(position).getId());
                        mRecevierBeanList.add(obj);
                    }
                }
            }
            if (lookPerList != null && lookPerList.size() != 0) {
                for (int i = 0; i < lookPerList.size(); i++) {
                    if (lookPerList.get(i) == (mLists.get(position).getId())) {
                        mLists.get(position).setChecked(true);
                        RecevierBean obj = new RecevierBean(mLists.get(position).getAvatar(),mLists.get(position).getName(),mLists.get(position).getId());
                        mRecevierBeanList.add(obj);
                    }
                }
            }

            // The listener uses the position from bind time. A tap flips the bean's checked flag,
            // swaps the checkbox background and adds to or removes from the selection.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mLists.get(position).isChecked()) {
                        mLists.get(position).setChecked(true);
                        holder.checkbox.setBackgroundResource(R.drawable.icon_checkd);

                        RecevierBean obj = new RecevierBean(mLists.get(position).getAvatar(),mLists.get(position).getName(),mLists.get(position).getId());
                        mRecevierBeanList.add(obj);
                    } else {
                        // The checkbox's own checked state is cleared, but the row's look comes
                        // from its background drawable.
                        holder.checkbox.setChecked(false);
                        mLists.get(position).setChecked(false);
                        holder.checkbox.setBackgroundResource(R.drawable.icon_uncheck);
                        // unselect also removes the id from both preselection lists, so a later
                        // bind does not check the row again.
                        unselect(mLists.get(position).getId());
                    }
                }
            });

            // The same toggle as a row tap, so the checkbox itself does not act on its own.
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mLists.get(position).isChecked()) {
                        mLists.get(position).setChecked(true);
                        holder.checkbox.setBackgroundResource(R.drawable.icon_checkd);

                        RecevierBean obj = new RecevierBean(mLists.get(position).getAvatar(),mLists.get(position).getName(),mLists.get(position).getId());
                        mRecevierBeanList.add(obj);
                    } else {
                        holder.checkbox.setChecked(false);
                        mLists.get(position).setChecked(false);
                        holder.checkbox.setBackgroundResource(R.drawable.icon_uncheck);
                        unselect(mLists.get(position).getId());
                    }
                }
            });
            // Runs on every bind because holders are reused: the background follows the bean's
            // checked flag, not the previous row's state.
            if (mLists.get(position).isChecked()){
                holder.checkbox.setBackgroundResource(R.drawable.icon_checkd);
            }else{
                holder.checkbox.setBackgroundResource(R.drawable.icon_uncheck);
            }
        }

        @Override
        public int getItemCount() {
            return mLists.size();
        }

        /**
         * Copies the given list instead of keeping it, then redraws every row.
         */
        public void setData(List<LogReceiverListBean.DataBean.ListBean> beans) {
            mLists.clear();
            mLists.addAll(beans);
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            CheckBox checkbox;
            TextView mTextView,tv_company,tv_type,tv_position;
            ImageView img_header;
            /**
             * The fields are looked up once per holder and reused for every row bound to it.
             */
            public ViewHolder(View view) {
                super(view);
                mTextView = (TextView) view.findViewById(R.id.tv_name);
                img_header = view.findViewById(R.id.img_header);
                checkbox = view.findViewById(R.id.check);
                tv_company = view.findViewById(R.id.tv_company);
                tv_type=view.findViewById(R.id.tv_type);
                tv_position=view.findViewById(R.id.tv_position);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_log_receiver;
    }
}
