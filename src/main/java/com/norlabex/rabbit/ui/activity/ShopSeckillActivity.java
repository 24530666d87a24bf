/*
 * Loads the flash-sale time slots from the server and shows one pager page and one tab per slot,
 * each tab titled with the slot's time over its state. The activity registers itself through
 * ShopSeckillFragment's static setter, so a finished countdown reaches onCountDown, which reloads
 * the slots. Each reload replaces every page and moves to the first slot whose status is 0.
 */
package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopSeckillTimeBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.fragment.ShopSeckillFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 秒杀: one tab per flash-sale slot of shop/secKillTime, each a ShopSeckillFragment. When a slot's
 * countdown ends the slots are loaded again.
 */
public class ShopSeckillActivity extends BaseActivity implements ShopSeckillFragment.OnCountDownFinishListener {
    private ViewPager contentViewPager;
    private TabLayout tabLayout;
    private SlotAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.titleTV)).setText("秒杀");
        findViewById(R.id.backIV).setOnClickListener(v -> finish());
        contentViewPager = findViewById(R.id.contentViewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // Scrollable tabs, so any number of slots fits in the row.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mAdapter = new SlotAdapter(getSupportFragmentManager());
        contentViewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(contentViewPager);
        ShopSeckillFragment.setOnCountDownFinishListener(this);
        getTimeList();
    }

    @Override
    public void onCountDown() {
        // A reload, not a local status change, is how a slot moves between 即将开始, 抢购中 and 已结束 here.
        getTimeList();
    }

    private void getTimeList() {
        ApiClient.getApi().getSeckillTimeList()
                .subscribe(new Subscriber<BaseResponse<ArrayList<ShopSeckillTimeBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // isFinishing guards both callbacks, since an answer can arrive after the
                        // screen has been left; onNext also ignores a non-zero code and keeps the
                        // slots already shown.
                        if (!isFinishing()) {
                            ShowMessage.showToast(mContext, "加载失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<ArrayList<ShopSeckillTimeBean>> result) {
                        if (result.getCode() == 0 && !isFinishing()) {
                            mAdapter.setData(result.getData());
                            // The first slot on sale is shown first.
                            List<ShopSeckillTimeBean> data = result.getData();
                            // If data is null or no slot has status 0, the pager stays on its
                            // current page.
                            for (int i = 0; data != null && i < data.size(); i++) {
                                if (data.get(i).getStatus() == 0) {
                                    contentViewPager.setCurrentItem(i);
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Pages are rebuilt on every setData, so a reload shows each slot's new status.
     */
    private static class SlotAdapter extends FragmentStatePagerAdapter {
        private List<ShopSeckillTimeBean> mData;

        SlotAdapter(FragmentManager fm) {
            super(fm);
        }

        void setData(List<ShopSeckillTimeBean> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return ShopSeckillFragment.newInstance(mData.get(position));
        }

        @Override
        public int getCount() {
            // No data yet, or a null list from the server, gives zero pages instead of an error.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as gone, so notifyDataSetChanged destroys
            // them and getItem builds them again from the new list.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title puts the time on the first line and the state below it; status 0 maps to
            // 抢购中, 1 to 即将开始, and any other value to 已结束.
            ShopSeckillTimeBean bean = mData.get(position);
            String state;
            if (bean.getStatus() == 0) {
                state = "抢购中";
            } else if (bean.getStatus() == 1) {
                state = "即将开始";
            } else {
                state = "已结束";
            }
            return bean.getTime() + "\n" + state;
        }
    }
}
