/*
 * Shows the details of one demand record, chosen by the integer id passed in the launching Intent.
 * initViews reads the id and sets the title, then prepares an empty vertical list, then requests
 * the record through ApiClient. When the record arrives, onNext fills the text views, puts
 * placeholders in place of missing values and hands the record's sub-items to the list adapter.
 * The back icon closes the screen.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DemandBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.AddRequirmentAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ServiceOrderActivity extends BaseActivity {

  @BindView(R.id.titleTV)
  TextView titleTv;
  @BindView(R.id.orderNum)
  TextView orderNum;
  @BindView(R.id.requrimentInfo)
  TextView requrimentInfo;
  @BindView(R.id.type)
  TextView type;
  @BindView(R.id.budget)
  TextView budget;
  @BindView(R.id.payedMoney)
  TextView payedMoney;
  @BindView(R.id.addressRequest)
  TextView addressRequest;
  @BindView(R.id.time)
  TextView time;
  @BindView(R.id.descTv)
  TextView descTv;
  @BindView(R.id.addRequirmentRlv)
  RecyclerView addRequirmentRlv;
  @BindView(R.id.rl_mioashu)
  RelativeLayout rl_mioashu;
  /**
   * Starts with no items and gets the record's sub-item list once the request succeeds.
   */
  private AddRequirmentAdapter mRequirmentAdapter;

  /**
   * The demand id read from the extra "id". It is 0 when the extra is absent.
   */
  private int id;

  /**
   * Launching through this method keeps the extra key equal to the one initTitleBar reads.
   */
  public static void startServiceOrderActivity(Context context, int id) {
    Intent intent = new Intent(context, ServiceOrderActivity.class);
    intent.putExtra("id", id);
    context.startActivity(intent);
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // Order matters: initTitleBar stores id and initRequitmentList creates the adapter, and
    // initServeData and its callback use both.
    initTitleBar();
    initRequitmentList();
    initServeData();
  }

  private void initServeData() {
    Map<String, String> params = new HashMap<>();
    // The id is sent as its decimal text; for example, 42 becomes "42".
    params.put("id", id + "");
    // The map step turns the API response into the DemandBean that onNext receives.
    ApiClient.getApi()
            .demandInfo(params)
            .map(ApiClient::map)
            .subscribe(new Subscriber<DemandBean>() {
              @Override
              public void onCompleted() {
              }

              // On error the views keep their layout defaults and a short message is shown.
              @Override
              public void onError(Throwable e) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
              }

              @Override
              public void onNext(DemandBean demandBean) {
                // Appending "" turns the value into text, so a null value is shown as the word
                // null.
                orderNum.setText(demandBean.getSn() + "");
                requrimentInfo.setText(demandBean.getTitle() + "");
                if (demandBean.getCate_name() == null)
                  type.setText("暂无");
                else
                  type.setText(demandBean.getCate_name() + "");
                // A missing or empty amount becomes "0.00".
                if (demandBean.getAmount() == null || demandBean.getAmount().equals(""))
                  budget.setText("0.00");
                else
                  budget.setText(demandBean.getAmount() + "");
                if (demandBean.getCity_name() != null)
                  addressRequest.setText(demandBean.getCity_name());
                else
                  addressRequest.setText("未知");
                // The deposit is shown only when a digest exists. With no digest, the whole
                // rl_mioashu block is hidden and payedMoney keeps its layout text.
                if (demandBean.getDigest() != null) {
                  payedMoney.setText(demandBean.getDeposit() + "");
                  descTv.setText(demandBean.getDigest() + "");
                } else
                  rl_mioashu.setVisibility(View.GONE);
                List<DemandBean.DemandInfo> datas = demandBean.getDemand();
                // Replaces the adapter's contents, which start from the null list it was created
                // with.
                mRequirmentAdapter.setDatas(datas);

              }
            });
  }

  private void initRequitmentList() {
    // Created with a null list; the row layout item_add_requriment is used for each sub-item.
    mRequirmentAdapter = new AddRequirmentAdapter(mContext, R.layout.item_add_requriment, null);
    addRequirmentRlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    addRequirmentRlv.setAdapter(mRequirmentAdapter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_service_order;
  }


  @OnClick({R.id.backIV})
  public void onClick(View view) {
    // Only backIV is bound to this handler, so clicks from any other id do nothing.
    if (view.getId() == R.id.backIV)
      finish();
  }

  private void initTitleBar() {
    // Reads the id here, before initServeData builds its request parameters from it.
    id=getIntent().getIntExtra("id",0);
    titleTv.setText("需求详情");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the annotated fields, and the backIV click, to this activity's views.
    ButterKnife.bind(this);
  }
}
