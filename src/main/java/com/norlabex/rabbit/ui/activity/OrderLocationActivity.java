/*
 * Builds a table-booking screen where the user picks a seating type, party size, date and hour
 * from four horizontal lists, adds a note, and sends the choices to the server. Setup first fills
 * the date labels and hour values and reads the venue from the launching intent, then binds each
 * list to its own ResAdapter. A list click clears that list's selections, toggles the tapped entry
 * and stores its value in mTypes, mPersonNum, mDates or mTimes. When the entry ends up selected,
 * the click also re-sorts the list and installs a drag helper built from the shared mCallback.
 * Picking a party size rebuilds the type list, because whether the private room can be chosen
 * depends on that size.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.FoodDetail;
import com.norlabex.rabbit.model.OrderBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ResAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 预约排位
 *
 */

public class OrderLocationActivity extends BaseActivity {


    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.ed_content)
    EditText ed_content;
    /**
     * Shows the note's length as "n/25"; the watcher in initEdit updates it.
     */
    @BindView(R.id.num)
    TextView num;

    @BindView(R.id.recycleType)
    RecyclerView recycleType;

    @BindView(R.id.recyclePerson)
    RecyclerView recyclePerson;

    @BindView(R.id.recycleDate)
    RecyclerView recycleDate;
    @BindView(R.id.recycleTime)
    RecyclerView recycleTime;

    /**
     * Adapter for the party-size row, kept in a field; the other rows use local adapters captured
     * by their click listeners.
     */
    private ResAdapter mTagsAdapter;
    private List<OrderBean> mCates;
    /**
     * Seating-type, date and time options; initTitleBar creates date before getMonth fills it.
     */
    private List<OrderBean> mType,date,time;
    /**
     * Shared by all four lists, it holds the drag behaviour for whichever list setTop last
     * handled.
     */
    private ItemTouchHelper.Callback mCallback;
    /**
     * Keeps one ItemTouchHelper per list, so a new helper can replace the old one instead of both
     * acting on the same view.
     */
    private Map<RecyclerView, ItemTouchHelper> mHelpers = new HashMap<>();
    /**
     * Venue taken from the "data" intent extra; its id is sent with the booking.
     */
    private FoodDetail.DataBean mDataBean;
    private String mTitle;
    private Calendar mCalendar;
    /**
     * Ten date labels, starting today; indexes 0 and 1 end up as "今天" and "明天".
     */
    String[] months = new String[10];
    /**
     * Hour-of-day values 0 to 23 for the next 25 hours, starting one hour from now.
     */
    Integer[] hours = new Integer[25];
    int dayForWeek = 0;
    /**
     * Index 0 is Sunday.
     */
    String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Defaults are type 1 ("大厅") and 2 people, the first party-size option.
     */
    private int mTypes=1,mPersonNum=2;
    /**
     * Chosen date label and hour label; getMonth and getTimeByHour set the defaults to "今天" and
     * the next full hour.
     */
    private String mDates,mTimes;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
    }

    /**
     * Order matters: date must exist before getMonth adds to it, and hours and date must be filled
     * before initTime and initDate hand them to adapters. initRoomList runs before initPersonNum,
     * so the type row starts out reflecting the default of 2 people.
     */
    private void initTitleBar() {
        date=new ArrayList<>();
        getTimeByHour();
        getMonth();
        handleIntent();
        initEdit();
        initRoomList();
        initPersonNum();
        initDate();
        initTime();
    }
    /**
     * 获取今天明天以及功能日期
     */
    private void getMonth(){
        // A single instance is advanced one day per pass and supplies both the label and the
        // weekday.
        Calendar instance = Calendar.getInstance();
        for (int i = 0; i < 10; i++) {
            //获得当前月
            months[i] = new SimpleDateFormat("MM.dd").format(new Date(
                    instance.getTimeInMillis()));
            //每循环一次日期加1;
            instance.add(Calendar.DAY_OF_MONTH, 1);
            // Only the first pass stores a real date here; every later pass overwrites it with
            // "今天", so the default date is today's label.
            mDates=months[0];
            // Both labels are reset on every pass because pass 1 writes a formatted date into
            // index 1, and the next line turns it back into "明天" before it is added.
            months[0]= "今天";
            months[1]="明天";
            // instance is already one day past months[i], and dayForWeek is DAY_OF_WEEK minus one
            // with Sunday as 7; the weekDays lookup subtracts one more, landing on the weekday of
            // months[i]. Example: if months[i] is a Sunday, instance is Monday, DAY_OF_WEEK is 2,
            // dayForWeek is 1 and weekDays[0] gives "周日".
            if (instance.get(Calendar.DAY_OF_WEEK) == 1) {
                dayForWeek = 7;
            } else {
                dayForWeek = instance.get(Calendar.DAY_OF_WEEK) - 1;
            }
            // Today and tomorrow get no weekday text; each OrderBean id is the pass index, 0 to 9.
            if (months[i].equals("今天")|| months[i].equals("明天")) {
                date.add(new OrderBean(i, months[i],""));
            } else {
                date.add(new OrderBean(i, months[i], weekDays[dayForWeek-1]));
            }
        }

    }

    /**
     * The hour is added before it is read, so at 14:35 hours[0] is 15, hours[9] wraps to 0 and
     * hours[24] is 15 again; the default time becomes "15:00".
     */
    public void getTimeByHour(){
        mCalendar=Calendar.getInstance();

        for(int i=0;i<25;i++){

            mCalendar.add(Calendar.HOUR_OF_DAY,1);
            hours[i] = mCalendar.get(Calendar.HOUR_OF_DAY);
        }
        mTimes=hours[0]+":00";
    }
    private void initTime(){
        time = new ArrayList<>();
        for (int i = 0; i < hours.length; i++) {
                // Labels are not zero-padded, so nine o'clock is "9:00", and that exact text is
                // what gets sent as time.
                time.add(new OrderBean(i,hours[i] + ":00",""));

        }
        final ResAdapter mTagsAdapter1 = new ResAdapter(mContext, R.layout.item_resaurant_order, null);
        recycleTime.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycleTime.setAdapter(mTagsAdapter1);
        mTagsAdapter1.setDatas(time);
        mTagsAdapter1.setOnItemClickListener(new ResAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, View convertView, RecyclerView.ViewHolder holder, int position, Object o) {
                // Clearing the whole list first leaves at most one entry selected once the tapped
                // one is toggled.
                initCateStatus(time);
                OrderBean foodCate = (OrderBean) o;
                foodCate.setSelected(!foodCate.isSelected());
                mTimes=foodCate.getName();
                if(foodCate.isSelected())
                {
                    // The entry is stamped with the selection moment before setTop sorts the list
                    // by OrderBean's own ordering.
                    foodCate.setTime(System.currentTimeMillis());
                    // setTop() replaces mCallback, so the helper must be created after it to drag
                    // this list. Each click replaces this list's helper.
                    setTop(time,mTagsAdapter1);
                    attachHelper(recycleTime);
                }

            }
        });
    }
    /**
     * A tap stores the label itself, so mDates may be "今天", "明天" or an "MM.dd" string;
     * getDataFromServer resolves the first two.
     */
    private void initDate(){

        final ResAdapter mTagsAdapter1 = new ResAdapter(mContext, R.layout.item_resaurant_order, null);
        recycleDate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycleDate.setAdapter(mTagsAdapter1);
        mTagsAdapter1.setDatas(date);
        mTagsAdapter1.setOnItemClickListener(new ResAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, View convertView, RecyclerView.ViewHolder holder, int position, Object o) {
                initCateStatus(date);
                OrderBean foodCate = (OrderBean) o;
                foodCate.setSelected(!foodCate.isSelected());
                mDates=foodCate.getName();
                if(foodCate.isSelected())
                {
                    foodCate.setTime(System.currentTimeMillis());
                    // Same sequence as the time row: sort this list, then replace its drag helper
                    // with one bound to it.
                    setTop(date,mTagsAdapter1);
                    attachHelper(recycleDate);
                }

            }
        });

    }


    /**
     * Party sizes 2 to 30: entry i has id i + 2 and a name such as "2人", and mPersonNum stores
     * that id.
     */
    private void initPersonNum() {
        mCates = new ArrayList<>();
        for (int i = 0; i < 29; i++) {
            mCates.add(new OrderBean(i + 2, (i + 2) + "人",""));
        }
        mTagsAdapter = new ResAdapter(mContext, R.layout.item_resaurant_order, null);
        recyclePerson.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclePerson.setAdapter(mTagsAdapter);
        mTagsAdapter.setDatas(mCates);
        mTagsAdapter.setOnItemClickListener(new ResAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, View convertView, RecyclerView.ViewHolder holder, int position, Object o) {
                initCateStatus(mCates);
                OrderBean foodCate = (OrderBean) o;
                foodCate.setSelected(!foodCate.isSelected());
                 mPersonNum=foodCate.getId();
                // Rebuilding swaps in a fresh adapter and option list, so any earlier type
                // selection is dropped; at 6 or more people mTypes keeps its previous value.
                initRoomList();
                if(foodCate.isSelected())
                {
                    foodCate.setTime(System.currentTimeMillis());
                    setTop(mCates,mTagsAdapter);
                    attachHelper(recyclePerson);
                }

            }
        });

    }

    /**
     * Creates a new adapter and option list on every call, so both options always appear
     * unselected. The private-room entry carries "6人起订" as its extra text only when it cannot be
     * chosen.
     */
    private void initRoomList() {
        final ResAdapter mTagsAdapter1 = new ResAdapter(mContext, R.layout.item_resaurant_order, null);
        recycleType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycleType.setAdapter(mTagsAdapter1);
        mType=new ArrayList<>();
        mType.add(new OrderBean(1, "大厅",""));
        // Below 6 people the whole type row has no click listener, so neither option can be
        // chosen. mTypes falls back to 1.
        if(mPersonNum<6){
            mTypes=1;
            mType.add(new OrderBean(2,"包间","6人起订"));
            mTagsAdapter1.setOnItemClickListener(null);
        }else{
            // From 6 people up, both options respond to taps, and the tapped option's id, 1 or 2,
            // becomes mTypes.
            mType.add(new OrderBean(2, "包间",""));
            mTagsAdapter1.setOnItemClickListener(new ResAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, View convertView, RecyclerView.ViewHolder holder, int position, Object o) {
                    initCateStatus(mType);
                    OrderBean foodCate = (OrderBean) o;
                    foodCate.setSelected(!foodCate.isSelected());
                    mTypes=foodCate.getId();
                    if(foodCate.isSelected())
                    {
                        foodCate.setTime(System.currentTimeMillis());
                        setTop(mType,mTagsAdapter1);
                        attachHelper(recycleType);
                    }

                }
            });

        }
        mTagsAdapter1.setDatas(mType);
    }

    /**
     * Rebuilds mCallback around this list and adapter, sorts the list by OrderBean's natural
     * ordering and redraws the row. The callback allows dragging up or down and swiping right; a
     * swipe changes nothing.
     */
    private void setTop(final List<OrderBean> list, final ResAdapter adapter) {
        mCallback = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP // 上
                        | ItemTouchHelper.DOWN, // 下
                ItemTouchHelper.RIGHT // 右
        ) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder
                    target) {
                // Moves the dragged entry one slot at a time so the entries between shift by one.
                // Example: moving from 1 to 3 swaps 1 with 2, then 2 with 3, which leaves the old
                // entries 2 and 3 at positions 1 and 2.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(list, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(list, i, i - 1);
                    }
                }
                // Reports the single move to the adapter so the row matches the list; returning
                // true tells ItemTouchHelper the move was applied.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }


        };
        // Sorting can reorder any entry, so the whole row is refreshed rather than one item.
        Collections.sort(list);
        adapter.notifyDataSetChanged();

    }

    /**
     * Unselects every entry in place; the callers then toggle only the tapped entry.
     */
    private void initCateStatus(List<OrderBean> list) {
        for (OrderBean foodCate : list) {
            foodCate.setSelected(false);
        }
    }

    /**
     * Detaches any earlier helper on this view, then attaches one built from the current mCallback
     * and stores it under the view.
     */
    private void attachHelper(RecyclerView recyclerView) {
        ItemTouchHelper old = mHelpers.get(recyclerView);
        if (old != null) {
            old.attachToRecyclerView(null);
        }
        ItemTouchHelper helper = new ItemTouchHelper(mCallback);
        mHelpers.put(recyclerView, helper);
        helper.attachToRecyclerView(recyclerView);
    }


    /**
     * Requires a FoodDetail.DataBean under "data"; getSerializableExtra returns null when the
     * extra is absent, and getTitle would then throw. The title is limited to a width of 10 ems.
     */
    private void handleIntent() {

            mDataBean=(FoodDetail.DataBean)getIntent().getSerializableExtra("data");
            titleTv.setText(mDataBean.getTitle());
            titleTv.setMaxEms(10);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_location;
    }

    /**
     * The counter only displays the length; this watcher does not stop input past 25.
     */
    public void initEdit(){
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = ed_content.getText().toString();
                num.setText(str.length() + "/" + "25");
                }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.backIV, R.id.order})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.backIV:
                finish();
                break;
            case R.id.order:
                getDataFromServer();
                break;
            default:
                break;
        }
    }

    /**
     * Sends id, num, date, time, type and desc to foodPlan in one map and reports the outcome by
     * toast. "今天" and "明天" are turned back into "MM.dd" at send time. Dates carry no year, so
     * tomorrow from 12.31 goes out as "01.01".
     */
    private void getDataFromServer(){
        Map<String,Object> map=new HashMap<>();
        map.put("id",mDataBean.getId());
        map.put("num",mPersonNum);

        if(mDates.equals("今天")){
            //获取当前日期
            Calendar instance = Calendar.getInstance();
            //获得当前今月，今天
            map.put("date",new SimpleDateFormat("MM.dd").format(new Date(
                    instance.getTimeInMillis())));
        }else if(mDates.equals("明天")){

            Date date = new Date();//获取当前时间
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH,1);
            date=calendar.getTime();
            map.put("date",new SimpleDateFormat("MM.dd").format(date));

        }else{
            map.put("date",mDates);
        }
        map.put("time",mTimes);
        // type is 1 or 2, and desc is the note text as typed.
        map.put("type",mTypes);
        map.put("desc",ed_content.getText().toString());
        ApiClient.getApi().foodPlan(map)
                .subscribe(new Subscriber<DelReceiverBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure is shown as the throwable's toString text.
                        ShowMessage.showToast(mContext,e.toString());

                    }

                    @Override
                    public void onNext(DelReceiverBean resultEntity) {
                        // Code 0 is treated as booked, and the first element of data is passed as
                        // "id" to OrderDetailActivity; any other code shows the server's msg.
                        if (resultEntity.getCode()==0){
                            ShowMessage.showToast(mContext,"预订成功");
                            startActivity(new Intent(mContext,OrderDetailActivity.class).putExtra("id",resultEntity.getData().get(0)));

                        }else{
                            ShowMessage.showToast(mContext,resultEntity.getMsg());

                        }

                    }
                });
    }
}
