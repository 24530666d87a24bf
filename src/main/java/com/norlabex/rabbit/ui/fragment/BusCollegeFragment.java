/*
 * Builds a screen of four lists (category types in a horizontal row, knowledge articles in a
 * two-column grid, classes, and free courses), each backed by its own adapter and filled from a
 * separate ApiClient request. initViews creates every adapter and then starts the type, article
 * and class requests, while the free-course request runs from onResume instead. Three of the
 * responses carry a code: 0 fills the adapter, and anything else shows the server message as a
 * toast. Item clicks and the three "more" labels open other activities, passing the tapped item's
 * ids or URL.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Designlist;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.model.teacherList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.AllKnowLedgeAcivity;
import com.norlabex.rabbit.ui.activity.AllRabbitClassActivity;
import com.norlabex.rabbit.ui.activity.ClassDetailActivity;
import com.norlabex.rabbit.ui.activity.CollegeActivity;
import com.norlabex.rabbit.ui.activity.SessionDetailWebviewActivity;
import com.norlabex.rabbit.ui.adapter.DesignAdapter;
import com.norlabex.rabbit.ui.adapter.KnowAdapter;
import com.norlabex.rabbit.ui.adapter.LessonAdapter;
import com.norlabex.rabbit.ui.adapter.TeacherAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class BusCollegeFragment extends BaseFragment {


    @BindView(R.id.moreTv)
    TextView moreTv;

    @BindView(R.id.kwonledgeRlv)
    RecyclerView kwonledgeRlv;

    @BindView(R.id.classRlv)
    RecyclerView classRlv;

    @BindView(R.id.recycleType)
    RecyclerView recycleType;

    /**
     * Each adapter is built with a null item list and only gets rows through setDatas in a request
     * callback.
     */
    private KnowAdapter mKnowAdapter;
    private DesignAdapter mDesignAdapter;

    @BindView(R.id.courseRlv)
    RecyclerView courseRlv;

    private TeacherAdapter mTeacherAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bus_college;
    }

    /**
     * Reloads the free-course list every time the fragment resumes, so it is fetched again when
     * the user comes back from another screen; getDataFromServer does not request it.
     */
    @Override
    public void onResume() {
        super.onResume();
        getFreeCourseList();
    }

    @Override
    public void initViews(View view, @Nullable Bundle bundle) {
        // The adapters are created before getDataFromServer because every response writes into
        // them. The loading indicator is dismissed only when the knowledge-list request ends.
        showLoading();
        initKnowLedgeList();
        initCollegeType();
        initClassList();
        initFreeCourse();
        getDataFromServer();
    }

    private void initFreeCourse() {
        // The null list keeps the course list empty until getFreeCourseList delivers data; a
        // vertical LinearLayoutManager stacks the rows.
        mTeacherAdapter = new TeacherAdapter(mActivity,R.layout.item_teacher_list,null);
        courseRlv.setAdapter(mTeacherAdapter);
        courseRlv.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        // A tapped course opens ClassDetailActivity with the item's numeric id turned into a
        // string; the other two arguments are left null.
        mTeacherAdapter.setOnItemClickListener((parent, itemView, holder, position, item)->{
            teacherList list = (teacherList) item;
            ClassDetailActivity.startClassDetailActivity(mActivity,list.getId()+"",null,null);
        });
    }

    private LessonAdapter mLessonAdapter;

    private void initCollegeType() {
        mDesignAdapter = new DesignAdapter(mActivity,R.layout.item_college_type,null);
        recycleType.setAdapter(mDesignAdapter);
        // Hands the literal string "type" to the adapter before any data arrives; the same string
        // is given to LessonAdapter in initClassList.
        mDesignAdapter.setData("type");
        recycleType.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL,false));
        // Tapping a type passes the whole Designlist to CollegeActivity, whereas the courseMoreTv
        // label opens the same activity with null.
        mDesignAdapter.setOnItemClickListener((parent, itemView, holder, position, item)->{
            Designlist pickList = (Designlist) item;
            CollegeActivity.startCollegeActivity(mActivity,pickList);

        });
    }

    /**
     * The three requests are started one after another without waiting, so their responses may
     * arrive in any order.
     */
    private void getDataFromServer() {
        getCollegeType();
        getKnowLedgeList();
        getFreeClassList();
    }

    private void getCollegeType() {
        ApiClient.getApi().Dictionarieslist().subscribe(new Subscriber<BaseResponse<List<Designlist>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<List<Designlist>> designlistBaseResponse) {
                // A code of 0 replaces the type row with the returned list; any other code leaves
                // the row as it was and shows the server message.
                if(designlistBaseResponse.getCode() == 0) {
                    mDesignAdapter.setDatas(designlistBaseResponse.getData());
                } else {
                    ShowMessage.showToast(mActivity,designlistBaseResponse.getMsg());
                }
            }
        });


    }

    private void getFreeCourseList(){

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type",1);
        ApiClient.getApi().noMoneyList(paramMap).subscribe(new Subscriber<BaseResponse<List<teacherList>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<List<teacherList>> listBaseResponse) {
                if (listBaseResponse.getCode() == 0) {
                    mTeacherAdapter.setDatas(listBaseResponse.getData());

                } else {
                    ShowMessage.showToast(mActivity, listBaseResponse.getMsg());
                }
            }
        });

    }

    /**
     * Collects every class returned by getFreeClassList; the adapter is handed this same list
     * object rather than the response list.
     */
    private List<Requirement> providerList = new ArrayList<>();


    private void getFreeClassList(){
        Map<String, Object> paramMap = new HashMap<>();
        // ApiClient::map turns the response into a bare List<Requirement>, so this subscriber sees
        // no code or message and shows no toast.
        ApiClient.getApi().schoolList(paramMap).map(ApiClient::map).subscribe(new Subscriber<List<Requirement>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Requirement> classList) {
                // A null or empty list changes nothing; otherwise the rows are appended, e.g. a
                // first response of 5 classes gives providerList 5 entries, and the whole
                // accumulated list is passed to the adapter.
                if (classList!=null && classList.size() > 0) {
                    providerList.addAll(classList);
                    mLessonAdapter.setDatas(providerList);
                }

            }
        });
    }


    private void getKnowLedgeList() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", 1);

        ApiClient.getApi().liveArticle(paramMap).subscribe(new Subscriber<BaseResponse<List<LiveArticle>>>() {
            @Override
            public void onCompleted() {

            }

            // A network failure still has to clear the loading indicator shown in initViews, so
            // this path dismisses it after toasting the exception text.
            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mActivity, e.toString());
                dismissLoading();
            }

            @Override
            public void onNext(BaseResponse<List<LiveArticle>> listBaseResponse) {
                if (listBaseResponse.getCode() == 0) {
                    mKnowAdapter.setDatas(listBaseResponse.getData());

                } else {
                    ShowMessage.showToast(mActivity, listBaseResponse.getMsg());
                }
                // Runs after both the success and the server-error branch, so the indicator closes
                // whatever code the server returns.
                dismissLoading();
            }
        });
    }

    private void initClassList() {
        // Unlike the other adapters, LessonAdapter gets no item layout id here, only the activity
        // and the string "type".
        mLessonAdapter = new LessonAdapter(getActivity(),"type");
        classRlv.setAdapter(mLessonAdapter);
        classRlv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    }

    private void initKnowLedgeList() {
        mKnowAdapter = new KnowAdapter(mActivity, R.layout.item_know_list, null,null);
        kwonledgeRlv.setAdapter(mKnowAdapter);
        // A two-column grid, so articles fill rows of two.
        kwonledgeRlv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mKnowAdapter.setOnItemClickListener((parent, itemView, holder, position, item) -> {
            LiveArticle article = (LiveArticle) item;
            // Three outcomes: pay_status 0 with is_free 0 opens the URL in
            // SessionDetailWebviewActivity; pay_status 0 with any other is_free opens
            // ClassDetailActivity with live_id, URL and article id; any non-zero pay_status opens
            // the web view as in the first case.
            if(article.getPay_status() == 0) {
                if(article.getIs_free() == 0) {
                    SessionDetailWebviewActivity.showH5(mActivity,article.getUrl(),article.getId());
                } else {
                    ClassDetailActivity.startClassDetailActivity(mActivity,article.getLive_id()+"",article.getUrl(),article.getId());
                }
            } else {
                SessionDetailWebviewActivity.showH5(mActivity,article.getUrl(),article.getId());

            }
        });
    }

    /**
     * One handler serves the three "more" labels, which it tells apart by view id; the binding
     * class routes each click here.
     */
    @OnClick({R.id.classMoreTv, R.id.moreTv, R.id.courseMoreTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.moreTv:
                AllKnowLedgeAcivity.stcartAllKnowLedgeAcivity(mActivity);
                break;
            case R.id.courseMoreTv:
                CollegeActivity.startCollegeActivity(mActivity,null);
                break;
            case R.id.classMoreTv:
                AllRabbitClassActivity.startAllRabbitClassActivity(mActivity);
                break;
        }
    }
}
