/*
 * Shows a bottom tab bar built from a server reply. Tab 0 holds a category-list or provider-list
 * page, and tabs 1 to 4 hold web pages for the reply's URLs. One of two static starters sets the
 * isShowFragment flag and the extras that handleIntent reads back. initViews reads the intent,
 * drops fragments restored by the system, then requests tab data for the category id; the
 * subscriber fills four parallel arrays of images, pressed images, titles and URLs and builds the
 * tabs. Selecting a tab hides each page made so far and shows or creates the page for that
 * position in fragment_page.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CateLabel;
import com.norlabex.rabbit.model.CommonTabLayoutBean;
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.fragment.WebViewFragment;
import com.norlabex.rabbit.utils.GlideHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import rx.Subscriber;
import rx.Subscription;

public class CommonTabLayoutActivity extends BaseActivity {
  @BindView(R.id.bottom_tab_layout) TabLayout mTabLayout;

  private CateLabel cataLabel;

  /**
   * mTabRes, mTabResPressed, mTabTitle and mUrl are parallel arrays indexed by tab position and
   * replaced whenever a reply arrives.
   */
  public String[] mTabRes;

  public String[] mTabResPressed;

  public String[] mTabTitle;

  private static final String              EXTRA_CATEGORIES        = "extra_categories";
  public static final  String              EXTRA_SELECTED_CATEGORY = "extra_selected_category";
  public               String[]            mUrl;
  /**
   * True when started by startCommonTabLayoutActivity, which makes tab 0 a category-list page;
   * false makes tab 0 a provider-list page.
   */
  private              Boolean             isShowFragment          = false;
  private              int                 id;
  private              String              title;
  private              CateLabel.ChildBean mChild;
  public               RequirementCate     category;
  private              Subscription        mTabSubscription;

  /**
   * The cast to Serializable needs the given list to be serializable, as an ArrayList is; any
   * other list type makes this call throw.
   */
  public static void startCommonTabLayoutActivity(Context mContext, List<RequirementCate> mCategoryInfos, RequirementCate requirementCate) {
    Intent intent = new Intent(mContext, CommonTabLayoutActivity.class);
    intent.putExtra(EXTRA_CATEGORIES, (Serializable) mCategoryInfos);
    intent.putExtra(EXTRA_SELECTED_CATEGORY, requirementCate);
    intent.putExtra("isShowFragment", true);
    mContext.startActivity(intent);
  }

  /**
   * Starts the provider-list variant: tab 0's page is built from the category, label, child, title
   * and id passed here.
   */
  public static void startCommonTabLayoutActivity2(Context mContext, RequirementCate requirementCate,CateLabel cataLabel,CateLabel.ChildBean childBean,String providerListTitle,int cateId) {
    Intent intent = new Intent(mContext, CommonTabLayoutActivity.class);
    intent.putExtra("cate", requirementCate);
    intent.putExtra("cataLabel", cataLabel);
    intent.putExtra("child", childBean);
    intent.putExtra("title", providerListTitle);
    intent.putExtra("id", cateId);

    intent.putExtra("isShowFragment", false);
    mContext.startActivity(intent);
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    handleIntent();
    // After recreation the fragment manager brings back the old pages while the fields here start
    // null, so the pages would be created again on top of them; removing them first leaves only
    // the pages this instance makes.
    if (savedInstanceState != null) {
      FragmentTransaction restoredTransaction = getSupportFragmentManager().beginTransaction();
      for (Fragment restored : getSupportFragmentManager().getFragments()) {
        if (restored != null) {
          restoredTransaction.remove(restored);
        }
      }
      // commitNow applies the removal at once, before the tab request can add new pages.
      restoredTransaction.commitNow();
    }
    getCommonTabLayoutData();
  }

  private void handleIntent() {
    Intent intent = getIntent();
    // An intent without the flag counts as false and takes the provider-list path; a missing id
    // extra reads as 0.
    isShowFragment = intent.getBooleanExtra("isShowFragment", false);
    if (isShowFragment) {
      category = (RequirementCate) intent.getSerializableExtra(EXTRA_SELECTED_CATEGORY);
    }else {
      category = (RequirementCate) getIntent().getSerializableExtra("cate");
      cataLabel = (CateLabel)getIntent().getSerializableExtra("cataLabel");
      mChild = (CateLabel.ChildBean)getIntent().getSerializableExtra("child");
      title = getIntent().getStringExtra("title");
      id = getIntent().getIntExtra("id", 0);
    }
  }

  private void getCommonTabLayoutData() {
    Map<String, Object> params = new HashMap<>();
    // category must be non-null here; both starters pass one, but an intent without it fails with
    // a NullPointerException on this line.
    params.put("cateid", category.getId());
    mTabSubscription = ApiClient.getApi()
        .commonTabLayout(params)
        .map(ApiClient::map)
        .subscribe(new Subscriber<List<CommonTabLayoutBean>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // The failure is told, and tab 0's page is still built, as for an empty reply.
            ShowMessage.showToast(mContext, "加载失败");
            onNext(new ArrayList<>());
          }

          @Override
          public void onNext(List<CommonTabLayoutBean> commonTabLayoutBeans) {
            // Example: an empty reply hides the bar, fills each array with one empty string and
            // builds one untitled tab, whose automatic selection still creates tab 0's page.
            if (commonTabLayoutBeans.size() == 0) {
              mTabLayout.setVisibility(View.GONE);


              mTabRes = new String[]{""};
              mTabResPressed = new String[]{""};
              mTabTitle = new String[]{""};
              mUrl = new String[]{""};

              initTabLayout(0, 1);


            } else {
              mTabLayout.setVisibility(View.VISIBLE);
              // Only the first bean is used. Its info list gives the tabs, so three entries yield
              // arrays of length 3 and three tabs, with tab 2 loading mUrl[2].
              CommonTabLayoutBean bean = commonTabLayoutBeans.get(0);
              mTabRes = new String[bean.getInfo().size()];
              mTabResPressed = new String[bean.getInfo().size()];
              mTabTitle = new String[bean.getInfo().size()];
              mUrl = new String[bean.getInfo().size()];
              for (int i = 0; i < bean.getInfo().size(); i++) {
                mTabRes[i] = bean.getInfo().get(i).getImg();
                mTabResPressed[i] = bean.getInfo().get(i).getImg_active();
                mTabTitle[i] = bean.getInfo().get(i).getTitle();
                mUrl[i] = bean.getInfo().get(i).getUrl();
              }


              // is_title decides whether titles show: 1 shows them, and any other value hides
              // them.
              initTabLayout(bean.getIs_title(), bean.getInfo().size());

            }
          }
        });
  }


  /**
   * 初始化底部tab
   */
  private void initTabLayout(int titleType, int size) {
    // 添加选Tab的监听
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Switches the page first, then repaints every tab: the selected one gets its pressed
        // image and selected title color, the rest their normal image and color.
        onTabItemSelected(tab.getPosition());
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
          // requireNonNull guards the tab lookup only; the custom view is taken as present because
          // each tab gets one before it is added.
          View tabView = Objects.requireNonNull(mTabLayout.getTabAt(i)).getCustomView();
          ImageView mTabImage = tabView.findViewById(R.id.common_tablayout_image);
          TextView mTabTitle = tabView.findViewById(R.id.common_tablayout_title);
          if (i == tab.getPosition()) {
            GlideHelper.loadImg(mContext, mTabResPressed[i], R.mipmap.default_image_middle, mTabImage);
            mTabTitle.setTextColor(Color.parseColor("#FB5940"));
          } else {
            GlideHelper.loadImg(mContext, mTabRes[i], R.mipmap.default_image_middle, mTabImage);
            mTabTitle.setTextColor(Color.parseColor("#333333"));
          }
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
    // The listener is registered before any tab exists because TabLayout selects the first tab
    // added to an empty bar and reports it to listeners; that selection is what shows tab 0's page
    // without a tap.
    for (int i = 0; i < size; i++) {  // 循环添加数据
      TabLayout.Tab tab = mTabLayout.newTab();  // 创建tab选项卡
      // The custom view is set before addTab, so it already exists when the automatic first
      // selection repaints the tabs.
      tab.setCustomView(getTabView(this, i, titleType));
      mTabLayout.addTab(tab);
    }
  }

  private CategoryListActivity categoryListFragment;
  private ProviderListActivity providerListFragment;
  private WebViewFragment mWebFragment1;
  private WebViewFragment mWebFragment2;
  private WebViewFragment mWebFragment3;
  private WebViewFragment mWebFragment4;
  /**
   * Each position has its own lazily made page, kept in a field so later selections show it
   * instead of building it again.
   */
  private void onTabItemSelected(int position) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // Positions above 4 fall to default, which neither hides nor adds, so the page shown before
    // stays visible.
    switch (position) {
      case 0:
        hideFragments(transaction);
        if (isShowFragment) {
          if (categoryListFragment == null) {
            categoryListFragment = CategoryListActivity.newInstance(category);
            transaction.add(R.id.fragment_page, categoryListFragment);
          } else {
            transaction.show(categoryListFragment);
          }
        }else {
          if (providerListFragment == null) {
            // Added with the tag providerListFragment, unlike the other pages, which are added
            // without a tag.
            providerListFragment = ProviderListActivity.startProviderListActivity(mContext,category,cataLabel,mChild,title,id);
            transaction.add(R.id.fragment_page, providerListFragment,"providerListFragment");
          } else {
            transaction.show(providerListFragment);
          }
        }
        break;
      case 1:
        hideFragments(transaction);
        if (mWebFragment1 == null) {
          // mUrl[position] is read only when the page is first created; a later reply with new
          // URLs does not reload an existing page.
          mWebFragment1 = WebViewFragment.showH5(CommonTabLayoutActivity.this,mUrl[position]);
          transaction.add(R.id.fragment_page, mWebFragment1);
        } else {
          transaction.show(mWebFragment1);
        }
        break;
      case 2:
        hideFragments(transaction);
        if (mWebFragment2 == null) {
          mWebFragment2 = WebViewFragment.showH5(CommonTabLayoutActivity.this,mUrl[position]);
          transaction.add(R.id.fragment_page, mWebFragment2);
        } else {
          transaction.show(mWebFragment2);
        }

        break;
      case 3:
        hideFragments(transaction);
        if (mWebFragment3 == null) {
          mWebFragment3 = WebViewFragment.showH5(CommonTabLayoutActivity.this,mUrl[position]);
          transaction.add(R.id.fragment_page, mWebFragment3);
        } else {
          transaction.show(mWebFragment3);
        }

        break;
      case 4:
        hideFragments(transaction);
        if (mWebFragment4 == null) {
          mWebFragment4 = WebViewFragment.showH5(CommonTabLayoutActivity.this,mUrl[position]);
          transaction.add(R.id.fragment_page, mWebFragment4);
        } else {
          transaction.show(mWebFragment4);
        }

        break;
      default:
        break;
    }
    // commitNow applies the hide and show at once, so the page switch is done before the caller
    // repaints the tab colors.
    transaction.commitNow();
  }
  /**
   * Hides every page created so far; the null checks skip pages that were never opened.
   */
  private void hideFragments(FragmentTransaction ft) {
    if (categoryListFragment != null) {
      ft.hide(categoryListFragment);
    }
    if (providerListFragment != null) {
      ft.hide(providerListFragment);
    }

    if (mWebFragment1 != null) {
      ft.hide(mWebFragment1);
    }

    if (mWebFragment2 != null) {
      ft.hide(mWebFragment2);
    }

    if (mWebFragment3 != null) {
      ft.hide(mWebFragment3);
    }

    if (mWebFragment4 != null) {
      ft.hide(mWebFragment4);
    }
  }


  /**
   * 底部导航栏-图片+文字展示样式
   */
  public View getTabView(Context context, int position, int titleType) {  // 得到tab自定义控件的布局
    // Inflated with no parent, so the root's XML layout parameters are not applied and the tab
    // decides the view's size.
    View view = LayoutInflater.from(context).inflate(R.layout.item_common_tablayout, null);
    ImageView mTabImage = view.findViewById(R.id.common_tablayout_image);// 得到标题图片
    GlideHelper.loadImg(CommonTabLayoutActivity.this, mTabRes[position], R.mipmap.default_image_middle, mTabImage);
    TextView mTabTitle = view.findViewById(R.id.common_tablayout_title);
    // titleType 1 shows the tab's title; any other value hides the text so only the image remains.
    if (titleType == 1) {
      mTabTitle.setVisibility(View.VISIBLE);
      mTabTitle.setText(this.mTabTitle[position]);
    } else {
      mTabTitle.setVisibility(View.GONE);
    }
    return view;
  }


  @Override
  protected void onDestroy() {
    // Null when the activity ends before the request is made; unsubscribing keeps a late reply
    // from touching views of a destroyed activity.
    if (mTabSubscription != null) {
      mTabSubscription.unsubscribe();
    }
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_common_tablayout;
  }

}
