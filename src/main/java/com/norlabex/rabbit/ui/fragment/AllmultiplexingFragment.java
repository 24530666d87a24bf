/*
 * Binds a tab strip and pager from its layout and, in initViews, reads a string list under
 * "content" and an integer flag under "flag" from its arguments. Flag 1 adds a FindJobFragment to
 * mFragments. newInstance supplies an empty Bundle, so the flag reads 0 and the flag 1 branch does
 * not run.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.adapter.RecommandCateFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllmultiplexingFragment extends BaseFragment {
    @BindView(R.id.tabStrip)
    MagicIndicator pagerIndicator;
    @BindView(R.id.contentViewPager1)
    ViewPager contentVp;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    private FragmentManager mManager;
    private int mFlag;
    private List<String> mList;
    private RecommandCateFragmentAdapter recommandCateFragmentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child manager is saved at creation, before any view exists.
        mManager = getChildFragmentManager();
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getStringArrayList gives null for a missing key and getInt gives 0, so an empty
            // Bundle leaves mList null and mFlag 0.
            mList = bundle.getStringArrayList("content");
            mFlag = bundle.getInt("flag");
        }

        if (mFlag == 1) {
            FindJobFragment findJobFragment = FindJobFragment.newInstance();
            mFragments.add(findJobFragment);
        }
        if (mFlag == 2) {
            List<String> list = new ArrayList<>();
            list.add("热议");
            list.add("求职");
            list.add("视频");
            list.add("课堂");
        }

    }


    /**
     * The Bundle carries no keys, so initViews finds flag 0 and no content list.
     */
    public static AllmultiplexingFragment newInstance() {
        AllmultiplexingFragment fragment = new AllmultiplexingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_allmuitiplexing;
    }
}
