/*
 * Runs a three-page swipeable intro: a ViewPager shows one image per entry of a fixed resource
 * list, and page callbacks switch a hint line and two buttons. While a swipe is in progress all
 * three are hidden; once a page settles, the last page shows a start button and the others show a
 * skip button. Either button opens MainActivity and closes this screen.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.adapter.GuideAdapter;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements View.OnClickListener,
    ViewPager.OnPageChangeListener {

  /**
   * Page order and count come from this list; the last index, 2 here, decides where the start
   * button appears.
   */
  private static final ArrayList<Integer> GUIDE_RESOUCE_LIST = new ArrayList<Integer>() {
    {
      add(R.mipmap.icon_guide1);
      add(R.mipmap.icon_guide2);
      add(R.mipmap.icon_guide3);
    }
  };

  @BindView(R.id.vp_guide)
  ViewPager mGuideVp;

  @BindView(R.id.tv_jump) TextView jumpTv;

  @BindView(R.id.tv_start) TextView startTv;

  @BindView(R.id.tv_hint) TextView hintTv;

  @BindView(R.id.ll_circle) LinearLayout mIndicatorLayout;

  private GuideAdapter mGuideAdapter;


  @Override protected int getLayoutId() {
    return R.layout.activity_guide;
  }

  @Override protected void initViews(Bundle bundle) {
    // Makes the status bar fully transparent over the content, with no offset view.
    StatusBarUtil.setTranslucentForImageView(this, 0, null);
    setViews();
  }

  public void setViews() {
    mGuideAdapter = new GuideAdapter(this, GUIDE_RESOUCE_LIST);
    mGuideVp.setAdapter(mGuideAdapter);
    mGuideVp.addOnPageChangeListener(this);
  }

  @OnClick({ R.id.tv_jump, R.id.tv_start }) @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_jump:
      case R.id.tv_start:
        // Both buttons launch the same screen, and finish removes this one so back does not return
        // to it.
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();
        break;
    }
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // positionOffset lies in [0, 1), so any nonzero value, such as 0.4 mid-swipe, is true here,
    // and only a settled page with offset 0 reaches the else branch.
    if (positionOffset % 1 != 0) {
      hintTv.setVisibility(View.INVISIBLE);
      jumpTv.setVisibility(View.INVISIBLE);
      startTv.setVisibility(View.INVISIBLE);
    } else {
      hintTv.setVisibility(View.VISIBLE);
      // With three images this is position 2: skip is removed and start shown; on positions 0 and
      // 1 the reverse.
      if (position == GUIDE_RESOUCE_LIST.size() - 1) {
        jumpTv.setVisibility(View.GONE);
        if (startTv.getVisibility() != View.VISIBLE) {
          startTv.setVisibility(View.VISIBLE);
        }
      } else {
        jumpTv.setVisibility(View.VISIBLE);
        if (startTv.getVisibility() == View.VISIBLE) {
          startTv.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override public void onPageSelected(int position) {
    // Checked first, so the last page always gets this text; positions 0 and 1 get their own.
    if (position == GUIDE_RESOUCE_LIST.size() - 1) {
      hintTv.setText("统一标准化服务");
    } else if (position == 0) {
      hintTv.setText("快速寻找行业解决方案");
    } else if (position == 1) {
      hintTv.setText("积分与会员等级折扣商城优惠力度大");
    }
  }

  @Override public void onPageScrollStateChanged(int state) {
  }
}
