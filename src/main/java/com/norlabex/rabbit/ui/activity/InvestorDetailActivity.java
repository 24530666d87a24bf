/*
 * Shows one investor's profile, fetched from the server by the numeric id passed in the launching
 * intent. startInvestorDetailActivity puts the id under the "id" extra, handleIntent reads it back
 * into mId, and getDataFromServer sends it in the request map. The single response fills the photo
 * and text views. The subscription is stored so onDestroy can cancel a request still in flight.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.InvestmentList;
import com.norlabex.rabbit.network.core.ApiClient;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;

public class InvestorDetailActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.positionTv)
    TextView positionTv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.personDesc)
    TextView personDesc;
    @BindView(R.id.companyDesc)
    TextView companyDesc;
    private int mId;
    private Subscription mSubscription;
    /**
     * The id travels under the "id" extra, the same key handleIntent reads.
     */
    public static void startInvestorDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, InvestorDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected void initViews( Bundle savedInstanceState) {
        // Order matters: handleIntent must run before getDataFromServer, because the request sends
        // mId. The loading view stays up until onNext fills the fields or onError ends the request.
        showLoading();
        handleIntent();
        initTitleBar();
        getDataFromServer();
    }
    private void getDataFromServer() {
        HashMap<String, Object> getMap = new HashMap<>();
        getMap.put("id",mId);
        mSubscription = ApiClient.getApi().InvestmentDetails(getMap).subscribe(new Subscriber<BaseResponse<InvestmentList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onNext(BaseResponse<InvestmentList> objectBaseResponse) {
                InvestmentList data = objectBaseResponse.getData();
                // The placeholder resource shows while the photo loads.
                Glide.with(mContext)
                        .load(data.getPhoto())
                        .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle))
                        .into(image);
                nameTv.setText(data.getName());
                // Company name and position share one line with three spaces between them, so "A"
                // and "B" show as "A   B".
                positionTv.setText(data.getCompany_name()+"   "+data.getPosition());
                addressTv.setText(data.getAddress());
                // The label text is appended after a fixed prefix.
                descTv.setText("\u5173\u6ce8\u9886\u57df\uff1a"+data.getLabel());

                personDesc.setText(data.getOwn_desc());
                companyDesc.setText(data.getCompany_desc());
                // Loading is hidden here after every field has been filled, or in onError.
                dismissLoading();
            }
        });
    }

    private void handleIntent() {
        // Defaults to 0 when the extra is absent, and that 0 is then sent as the id.
        mId = getIntent().getIntExtra("id", 0);
    }


    /**
     * Only backIV is bound here, and the binding class routes its clicks to this method.
     */
    @OnClick({R.id.backIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    private void initTitleBar() {
        titleTV.setText("\u6295\u8d44\u4eba\u8be6\u60c5");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the backIV click through the binding class, which
        // searches the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_investor_detail;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing on destroy stops onNext from writing into views of a finished activity.
        // The null check covers a destroy that happens before getDataFromServer ran.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
