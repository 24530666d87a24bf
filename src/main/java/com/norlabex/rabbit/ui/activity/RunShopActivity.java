/*
 * Shows a four-page ViewPager of shop categories under a title bar, with a row of four radio
 * buttons kept in step with the pager in both directions. initViews shows the loading indicator,
 * sets the title, creates the pager adapter and both sync listeners, and only then starts the
 * category request, so the request's onNext finds a non-null adapter. The fetched list is handed
 * to the adapter. The loading indicator is dismissed whether the request succeeds or fails.
 */
package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.SonCateBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.RunAdapter;

import java.util.List;

import rx.Subscriber;

public class RunShopActivity extends BaseActivity{

    @BindView(R.id.backIV)
    ImageView backTV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.btn1)
    RadioButton btn1;
    @BindView(R.id.btn2)
    RadioButton btn2;
    @BindView(R.id.btn3)
    RadioButton btn3;
    @BindView(R.id.btn4)
    RadioButton btn4;


    /**
     * Created in initTablayout and filled later by the category response; getDatas depends on it
     * already existing.
     */
    private RunAdapter mAdapter;
    /**
     * Holds the latest category list from the server; each response replaces it rather than
     * appending.
     */
    private List<SonCateBean> mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_shop;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showLoading();
        ininTitlebar();
        // Must run before getDatas, because onNext calls mAdapter.setData.
        initTablayout(null);
        getDatas();
    }

    private void initTablayout(List<SonCateBean> data) {
        mAdapter = new RunAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Maps buttons to pages: btn1 to page 0 through btn4 to page 3; any other id is ignored.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn1:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.btn2:
                        mViewPager.setCurrentItem(1);

                        break;
                    case R.id.btn3:
                        mViewPager.setCurrentItem(2);
                        break;
                    case R.id.btn4:
                        mViewPager.setCurrentItem(3);
                        break;
                    default:
                        break;
                }
            }
        });
        // Reverse direction: a swipe checks the matching button. Checking it fires the radio
        // listener above, which asks for the page that is already current.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 to 3 leave the checked button unchanged, so a pager with
                // more than four pages has no button for the extra ones.
                switch (position) {
                    case 0:
                        group.check(R.id.btn1);
                        break;
                    case 1:
                        group.check(R.id.btn2);
                        break;
                    case 2:
                        group.check(R.id.btn3);
                        break;
                    case 3:
                        group.check(R.id.btn4);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void ininTitlebar() {
        titleTV.setText("开店无忧");
    }

    @OnClick(R.id.backIV)
    public void onClick(View view) {
        // The back icon is the only view wired to this handler; it closes the screen.
        if (view.getId() == R.id.backIV) {
            finish();
        }
    }
    private void getDatas() {
        // Requests the category list and subscribes directly; no scheduler is set in this method.
        ApiClient.getApi().getCate()
                .subscribe(new Subscriber<BaseResponse<List<SonCateBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the indicator is dismissed; the pager keeps whatever
                        // data the adapter already had.
                        dismissLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<List<SonCateBean>> listBaseResponse) {
                        // A null response skips the adapter update, but the indicator is still
                        // dismissed below. A non-null response passes its data to the adapter
                        // as-is, even if that data is null.
                        if (listBaseResponse != null) {
                            mData = listBaseResponse.getData();
                            mAdapter.setData(mData);
                        }
                        dismissLoading();
                    }
                });
    }



}
