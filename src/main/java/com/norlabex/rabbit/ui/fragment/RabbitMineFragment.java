/*
 * Shows the user's 兔吧 study time and study record, and opens collections, comments and recorded
 * lessons over itself. initViews wires the entries and the record list, then makes the first
 * rabbitStudyTime and rabbitStudyRecord requests. onHiddenChanged repeats both requests whenever
 * the fragment is shown again, as happens when back returns from a page that replaceFragment1
 * opened while this one was hidden. Record responses are flattened into date rows and lesson rows
 * before they reach RabbitRecordAdapter.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RabbitStudyRecordBean;
import com.norlabex.rabbit.model.RabbitStudyRecordBean2;
import com.norlabex.rabbit.model.RabbitStudyTimeBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.RabbitRecordAdapter;
import com.norlabex.rabbit.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 兔吧 "mine": today's and total study time, entries to my collections and comments, and the
 * study record by date. A record opens its lesson over this page.
 */
public class RabbitMineFragment extends BaseFragment {
    private TextView todayTimeTv;
    private TextView totalTimeTv;
    private RabbitRecordAdapter mRecordAdapter;

    public static RabbitMineFragment newInstance() {
        return new RabbitMineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rabbit_mine;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        todayTimeTv = view.findViewById(R.id.todayTimeTv);
        totalTimeTv = view.findViewById(R.id.totalTimeTv);
        // Both entries add their page over this one and hide it until back is pressed.
        view.findViewById(R.id.collectionLl).setOnClickListener(v -> replaceFragment1(RabbitMineCollectionFragment.newInstance()));
        view.findViewById(R.id.commentLl).setOnClickListener(v -> replaceFragment1(new RabbitMineCommentsFragment()));
        RecyclerView recordRlv = view.findViewById(R.id.recordRlv);
        // Built with the hosting RabbitBarActivity2: the empty row's button switches its tab.
        mRecordAdapter = new RabbitRecordAdapter(null, mActivity);
        // Type 1 records open the lesson web page. Any other type opens ClassroomDetailsFragment,
        // with the id converted by ConvertUtil using 0 as the default.
        mRecordAdapter.setOnRecordItemClickListener((beans, position) -> {
            RabbitStudyRecordBean2 bean = beans.get(position);
            if (bean.getType() == 1) {
                replaceFragment1(SessionDetailWebviewFragment.showH5(mActivity, bean.getUrl(), bean.getId(), 2));
            } else {
                replaceFragment1(ClassroomDetailsFragment.newInstance(mActivity, ConvertUtil.convertToInt(bean.getId(), 0), 2));
            }
        });
        recordRlv.setLayoutManager(new LinearLayoutManager(mActivity));
        recordRlv.setAdapter(mRecordAdapter);
        getStudyTime();
        getStudyRecord();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fragment is hidden, not destroyed, while a page opened by replaceFragment1 is on
        // top. Returning to it would show stale numbers unless both requests run again.
        if (!hidden) {
            getStudyTime();
            getStudyRecord();
        }
    }

    private void getStudyTime() {
        ApiClient.getApi().rabbitStudyTime()
                .subscribe(new Subscriber<BaseResponse<RabbitStudyTimeBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<RabbitStudyTimeBean> response) {
                        RabbitStudyTimeBean time = response.getData();
                        // The text is set only on code 0 with data and a live view. Failures leave
                        // the previous times showing.
                        if (response.getCode() == 0 && time != null && getView() != null) {
                            todayTimeTv.setText(time.getToday_time());
                            totalTimeTv.setText(time.getTotal_time());
                        }
                    }
                });
    }

    /**
     * Each day becomes a date row followed by that day's lessons.
     */
    private void getStudyRecord() {
        Map<String, Object> params = new HashMap<>();
        // Only the first page of the record is requested.
        params.put("page", 1);
        ApiClient.getApi().rabbitStudyRecord(params)
                .subscribe(new Subscriber<BaseResponse<List<RabbitStudyRecordBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<RabbitStudyRecordBean>> response) {
                        // On a non-zero code the list keeps its old rows. Null data instead clears
                        // it below.
                        if (response.getCode() != 0 || getView() == null) {
                            return;
                        }
                        List<RabbitStudyRecordBean2> rows = new ArrayList<>();
                        if (response.getData() != null) {
                            for (RabbitStudyRecordBean day : response.getData()) {
                                // A date row flagged with setShowDate(true) that carries only the
                                // date. For example, two days with two and zero lessons give four
                                // rows: date, lesson, lesson, date.
                                RabbitStudyRecordBean2 dateRow = new RabbitStudyRecordBean2();
                                dateRow.setShowDate(true);
                                dateRow.setDateString(day.getDate());
                                rows.add(dateRow);
                                // A day without a lesson list still keeps its date row.
                                if (day.getList() != null) {
                                    rows.addAll(day.getList());
                                }
                            }
                        }
                        // The list is handed over whole after every successful response, and it is
                        // empty when data is null.
                        mRecordAdapter.setData(rows);
                    }
                });
    }
}
