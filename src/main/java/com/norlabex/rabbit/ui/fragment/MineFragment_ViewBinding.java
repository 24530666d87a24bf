/*
 * Connects a MineFragment to the views of its inflated layout and later disconnects it. The
 * constructor finds each view by resource id under the source view, casts it to the type of the
 * matching fragment field and stores it there. Views that react to taps also get a debouncing
 * click listener that forwards to the fragment's single onClick method, and the binding keeps its
 * own reference to each of those views. unbind reverses both steps: it clears the fragment's view
 * fields, then detaches every listener through the kept references. The fragment holds this
 * Unbinder until teardown and may call unbind only once.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves exactly one fragment and one view tree; there is no way to rebind it, and
 * once unbind has cleared the target a second call throws.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, null afterwards; unbind relies on this to detect a
   * repeated call.
   */
  private MineFragment target;

  /**
   * All 44 views that receive a click listener are referenced here, so unbind can remove each
   * listener after the fragment's own fields have been nulled. From commentRlView through
   * businessLView the views have no fragment field at all and are reachable only through this
   * class.
   */
  private View headerIvView;
  private View nameTvView;
  private View nextIVView;
  private View businessLlView;
  private View mineProLLView;
  private View deliveryLlView;
  private View feedBackRlView;
  private View helpRlView;
  private View unpayLlView;
  private View unReceivedLlView;
  private View unSendLLView;
  private View unCommentLLView;
  private View collectLlView;
  private View focustLlView;
  private View pointsLlView;
  private View image_imml_buyView;
  private View mineJijLlView;
  private View mineVideoLLView;
  private View changeUser_toProView;
  private View lookVipRlView;
  private View commentRlView;
  private View ShopOrderllView;
  private View mineShopView;
  private View applyProTvView;
  private View yiqiangReqLlView;
  private View mineServiceRlView;
  private View mineInfoRlView;
  private View mineOrderView;
  private View mineJobLlView;
  private View mineTieLlView;
  private View discountRlView;
  private View unpayProLlView;
  private View DoingLLView;
  private View CommentProLlView;
  private View FinishedLLView;
  private View ProOrderllView;
  private View ManagerSysLlView;
  private View changeUser_toUserView;
  private View CommentProviderRlView;
  private View payedRlView;
  private View DoingProRlView;
  private View unStartRlView;
  private View TodayOrderRlView;
  private View businessLView;

  /**
   * Must run on the main thread, since it attaches listeners to views. Every id looked up must
   * exist under source. A missing one stops construction with an exception, leaving earlier fields
   * and listeners set but returning no binding that could unbind them.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that is both a field and a click target, so one
    // object is found, cast, remembered and given a listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is not found under source, and the
    // description text goes into that message. For example, a layout without headerIv reports
    // "field 'headerIv' and method 'onClick'", which names the failing binding.
    view = Utils.findRequiredView(source, R.id.headerIv, "field 'headerIv' and method 'onClick'");
    // castView checks the found view against CircleImageView and throws with the "field
    // 'headerIv'" text if the layout declares another widget type, instead of failing later inside
    // the fragment.
    target.headerIv = Utils.castView(view, R.id.headerIv, "field 'headerIv'", CircleImageView.class);
    // Kept separately because unbind nulls target.headerIv before it detaches this listener.
    headerIvView = view;
    // The debouncing listener's enabled flag is shared by all DebouncingOnClickListener instances
    // and is re-enabled by a step posted to the main looper after a click. Two taps delivered
    // before that step runs, even on different views, produce only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same onClick with the tapped view, so the
        // fragment tells sources apart by the view's id; a new clickable view also needs its id
        // handled there.
        target.onClick(clickedView);
      }
    });
    // nameTv follows the same find, cast, remember, listen sequence as headerIv; its listener is a
    // separate instance but shares the debounce flag.
    view = Utils.findRequiredView(source, R.id.nameTv, "field 'nameTv' and method 'onClick'");
    target.nameTv = Utils.castView(view, R.id.nameTv, "field 'nameTv'", TextView.class);
    nameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Display-only views use the combined find-and-cast call and get no listener; they still must
    // be present in the layout, or binding fails.
    target.unCommendTv = Utils.findRequiredViewAsType(source, R.id.unCommendTv, "field 'unCommendTv'", TextView.class);
    // statusBar is found without a cast, so any widget type with this id is accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.backIV = Utils.findRequiredViewAsType(source, R.id.backIV, "field 'backIV'", ImageView.class);
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    // nextIV is the third view bound both as an ImageView field and as a click target.
    view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'onClick'");
    target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
    nextIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.nextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTV'", TextView.class);
    target.SenextTV = Utils.findRequiredViewAsType(source, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    // castView accepts the declared class or a subclass of it, so nextRL must be a LinearLayout in
    // the layout; any other container makes construction throw.
    target.nextRL = Utils.findRequiredViewAsType(source, R.id.nextRL, "field 'nextRL'", LinearLayout.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.secondTitleTv, "field 'secondTitleTv'", TextView.class);
    target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    // The field name ivSearch differs from the resource id iv_search, so renaming either side
    // means updating this line as well.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // titleSearchET is the only EditText bound here and gets no listener in this class; any text
    // handling has to be attached by the fragment itself.
    target.titleSearchET = Utils.findRequiredViewAsType(source, R.id.titleSearchET, "field 'titleSearchET'", EditText.class);
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
    target.titleSearchDeleteIV = Utils.findRequiredViewAsType(source, R.id.titleSearchDeleteIV, "field 'titleSearchDeleteIV'", ImageView.class);
    target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
    // titleDividerView is accepted as any View, like statusBar.
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    // Count TextViews such as collectCountTv are only found and cast here; their content is set by
    // the fragment after binding completes.
    target.collectCountTv = Utils.findRequiredViewAsType(source, R.id.collectCountTv, "field 'collectCountTv'", TextView.class);
    target.focusCountTv = Utils.findRequiredViewAsType(source, R.id.focusCountTv, "field 'focusCountTv'", TextView.class);
    target.discountCountTv = Utils.findRequiredViewAsType(source, R.id.discountCountTv, "field 'discountCountTv'", TextView.class);
    target.pointsTv = Utils.findRequiredViewAsType(source, R.id.pointsTv, "field 'pointsTv'", TextView.class);
    target.unPayTv = Utils.findRequiredViewAsType(source, R.id.unPayTv, "field 'unPayTv'", TextView.class);
    target.unReceivedTv = Utils.findRequiredViewAsType(source, R.id.unReceivedTv, "field 'unReceivedTv'", TextView.class);
    target.unSendTv = Utils.findRequiredViewAsType(source, R.id.unSendTv, "field 'unSendTv'", TextView.class);
    // From here, clickable rows each store their View in a matching field ending in View, so
    // unbind can reach them.
    view = Utils.findRequiredView(source, R.id.businessLl, "field 'businessLl' and method 'onClick'");
    target.businessLl = Utils.castView(view, R.id.businessLl, "field 'businessLl'", LinearLayout.class);
    businessLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineProLL, "field 'mineProLL' and method 'onClick'");
    target.mineProLL = Utils.castView(view, R.id.mineProLL, "field 'mineProLL'", LinearLayout.class);
    mineProLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryLl, "field 'deliveryLl' and method 'onClick'");
    target.deliveryLl = Utils.castView(view, R.id.deliveryLl, "field 'deliveryLl'", LinearLayout.class);
    deliveryLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // feedBackRl is cast to RelativeLayout and helpRl just below to LinearLayout; each cast must
    // match the type its own layout element declares.
    view = Utils.findRequiredView(source, R.id.feedBackRl, "field 'feedBackRl' and method 'onClick'");
    target.feedBackRl = Utils.castView(view, R.id.feedBackRl, "field 'feedBackRl'", RelativeLayout.class);
    feedBackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpRl, "field 'helpRl' and method 'onClick'");
    target.helpRl = Utils.castView(view, R.id.helpRl, "field 'helpRl'", LinearLayout.class);
    helpRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // unpayLl, unReceivedLl, unSendLL and unCommentLL are RelativeLayout click targets, each
    // followed by a dot TextView binding that has no listener.
    view = Utils.findRequiredView(source, R.id.unpayLl, "field 'unpayLl' and method 'onClick'");
    target.unpayLl = Utils.castView(view, R.id.unpayLl, "field 'unpayLl'", RelativeLayout.class);
    unpayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Lookups are independent of each other, so their order does not change any result, except
    // that a missing id stops every lookup after it.
    target.unPayDot = Utils.findRequiredViewAsType(source, R.id.unPayDot, "field 'unPayDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unReceivedLl, "field 'unReceivedLl' and method 'onClick'");
    target.unReceivedLl = Utils.castView(view, R.id.unReceivedLl, "field 'unReceivedLl'", RelativeLayout.class);
    unReceivedLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.unReceivedDot = Utils.findRequiredViewAsType(source, R.id.unReceivedDot, "field 'unReceivedDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unSendLL, "field 'unSendLL' and method 'onClick'");
    target.unSendLL = Utils.castView(view, R.id.unSendLL, "field 'unSendLL'", RelativeLayout.class);
    unSendLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.unSendDot = Utils.findRequiredViewAsType(source, R.id.unSendDot, "field 'unSendDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unCommentLL, "field 'unCommentLL' and method 'onClick'");
    target.unCommentLL = Utils.castView(view, R.id.unCommentLL, "field 'unCommentLL'", RelativeLayout.class);
    unCommentLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.unCommentDot = Utils.findRequiredViewAsType(source, R.id.unCommentDot, "field 'unCommentDot'", TextView.class);
    // These dot TextViews are fields only; no listener is attached to them anywhere in this class.
    target.TodayOrderDot = Utils.findRequiredViewAsType(source, R.id.TodayOrderDot, "field 'TodayOrderDot'", TextView.class);
    target.unStartDot = Utils.findRequiredViewAsType(source, R.id.unStartDot, "field 'unStartDot'", TextView.class);
    target.DoingProoDot = Utils.findRequiredViewAsType(source, R.id.DoingProoDot, "field 'DoingProoDot'", TextView.class);
    target.payedDot = Utils.findRequiredViewAsType(source, R.id.payedDot, "field 'payedDot'", TextView.class);
    target.CommentProoDot = Utils.findRequiredViewAsType(source, R.id.CommentProoDot, "field 'CommentProoDot'", TextView.class);
    // Only the container rows collectLl, focustLl and pointsLl get listeners; the count TextViews
    // bound earlier get none.
    view = Utils.findRequiredView(source, R.id.collectLl, "field 'collectLl' and method 'onClick'");
    target.collectLl = Utils.castView(view, R.id.collectLl, "field 'collectLl'", LinearLayout.class);
    collectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.focustLl, "field 'focustLl' and method 'onClick'");
    target.focustLl = Utils.castView(view, R.id.focustLl, "field 'focustLl'", LinearLayout.class);
    focustLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pointsLl, "field 'pointsLl' and method 'onClick'");
    target.pointsLl = Utils.castView(view, R.id.pointsLl, "field 'pointsLl'", LinearLayout.class);
    pointsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // image_imml_buy is an ImageView click target, and its kept reference is image_imml_buyView.
    view = Utils.findRequiredView(source, R.id.image_imml_buy, "field 'image_imml_buy' and method 'onClick'");
    target.image_imml_buy = Utils.castView(view, R.id.image_imml_buy, "field 'image_imml_buy'", ImageView.class);
    image_imml_buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineJijLl, "field 'mineJijLl' and method 'onClick'");
    target.mineJijLl = Utils.castView(view, R.id.mineJijLl, "field 'mineJijLl'", LinearLayout.class);
    mineJijLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineVideoLL, "field 'mineVideoLL' and method 'onClick'");
    target.mineVideoLL = Utils.castView(view, R.id.mineVideoLL, "field 'mineVideoLL'", LinearLayout.class);
    mineVideoLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // changeUser_toPro is bound both as a TextView field and as a click target, while
    // changeUser_toUser further down is only a click target with no fragment field.
    view = Utils.findRequiredView(source, R.id.changeUser_toPro, "field 'changeUser_toPro' and method 'onClick'");
    target.changeUser_toPro = Utils.castView(view, R.id.changeUser_toPro, "field 'changeUser_toPro'", TextView.class);
    changeUser_toProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Four more dot TextViews, bound as fields with no listener.
    target.unPayProDot = Utils.findRequiredViewAsType(source, R.id.unPayProDot, "field 'unPayProDot'", TextView.class);
    target.doingProDot = Utils.findRequiredViewAsType(source, R.id.doingProDot, "field 'doingProDot'", TextView.class);
    target.CommentProDot = Utils.findRequiredViewAsType(source, R.id.CommentProDot, "field 'CommentProDot'", TextView.class);
    target.FinishProDot = Utils.findRequiredViewAsType(source, R.id.FinishProDot, "field 'FinishProDot'", TextView.class);
    target.ProviderRl = Utils.findRequiredViewAsType(source, R.id.ProviderRl, "field 'ProviderRl'", RelativeLayout.class);
    // UserRl must be a ScrollView, while ProviderRl above is cast to RelativeLayout; changing
    // either container type in the layout requires changing the class named here.
    target.UserRl = Utils.findRequiredViewAsType(source, R.id.UserRl, "field 'UserRl'", ScrollView.class);
    // lookVipRl is the last view bound both as a fragment field and as a click target; every click
    // target after it exists only inside this binding.
    view = Utils.findRequiredView(source, R.id.lookVipRl, "field 'lookVipRl' and method 'onClick'");
    target.lookVipRl = Utils.castView(view, R.id.lookVipRl, "field 'lookVipRl'", RelativeLayout.class);
    lookVipRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.vipnum = Utils.findRequiredViewAsType(source, R.id.vipnum, "field 'vipnum'", TextView.class);
    target.vipnum_provider = Utils.findRequiredViewAsType(source, R.id.vipnum_provider, "field 'vipnum_provider'", TextView.class);
    target.myCount = Utils.findRequiredViewAsType(source, R.id.myCount, "field 'myCount'", TextView.class);
    target.percentTv = Utils.findRequiredViewAsType(source, R.id.percentTv, "field 'percentTv'", TextView.class);
    target.addNum = Utils.findRequiredViewAsType(source, R.id.addNum, "field 'addNum'", TextView.class);
    target.addDes = Utils.findRequiredViewAsType(source, R.id.addDes, "field 'addDes'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.providerTv = Utils.findRequiredViewAsType(source, R.id.providerTv, "field 'providerTv'", TextView.class);
    // CountRl, rl, ba_image and relas must all be RelativeLayouts in the layout, or castView
    // throws.
    target.CountRl = Utils.findRequiredViewAsType(source, R.id.CountRl, "field 'CountRl'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ba_image = Utils.findRequiredViewAsType(source, R.id.ba_image, "field 'ba_image'", RelativeLayout.class);
    target.relas = Utils.findRequiredViewAsType(source, R.id.relas, "field 'relas'", RelativeLayout.class);
    target.lineRl = Utils.findRequiredViewAsType(source, R.id.lineRl, "field 'lineRl'", LinearLayout.class);
    // lineView is accepted as any View and is the last field written on the fragment.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // From here on, each view is looked up only for its click. The description has no field part,
    // and the view is neither cast nor stored on the fragment, so commentRlView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.commentRl, "method 'onClick'");
    commentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // ShopOrderll, like commentRl, must still exist in the layout even though no field holds it;
    // findRequiredView throws if it is missing.
    view = Utils.findRequiredView(source, R.id.ShopOrderll, "method 'onClick'");
    ShopOrderllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineShop, "method 'onClick'");
    mineShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyProTv, "method 'onClick'");
    applyProTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yiqiangReqLl, "method 'onClick'");
    yiqiangReqLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // mineServiceRl and mineInfoRl are not cast, so any view type with these ids is accepted as a
    // click target.
    view = Utils.findRequiredView(source, R.id.mineServiceRl, "method 'onClick'");
    mineServiceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineInfoRl, "method 'onClick'");
    mineInfoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineOrder, "method 'onClick'");
    mineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineJobLl, "method 'onClick'");
    mineJobLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineTieLl, "method 'onClick'");
    mineTieLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.discountRl, "method 'onClick'");
    discountRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // unpayProLl, DoingLL, CommentProLl and FinishedLL get listeners only, so the fragment cannot
    // reach these rows through its own fields.
    view = Utils.findRequiredView(source, R.id.unpayProLl, "method 'onClick'");
    unpayProLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.DoingLL, "method 'onClick'");
    DoingLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.CommentProLl, "method 'onClick'");
    CommentProLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.FinishedLL, "method 'onClick'");
    FinishedLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ProOrderll, "method 'onClick'");
    ProOrderllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ManagerSysLl, "method 'onClick'");
    ManagerSysLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // changeUser_toUser has no field, unlike changeUser_toPro; the fragment sees it only as the
    // clickedView passed to onClick.
    view = Utils.findRequiredView(source, R.id.changeUser_toUser, "method 'onClick'");
    changeUser_toUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.CommentProviderRl, "method 'onClick'");
    CommentProviderRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.payedRl, "method 'onClick'");
    payedRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.DoingProRl, "method 'onClick'");
    DoingProRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.unStartRl, "method 'onClick'");
    unStartRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.TodayOrderRl, "method 'onClick'");
    TodayOrderRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The last lookup. If source lacks businessL, the constructor throws after every earlier
    // listener was attached, and those listeners keep referring to the fragment.
    view = Utils.findRequiredView(source, R.id.businessL, "method 'onClick'");
    businessLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because the field is cleared on the next step, before the fragment's
    // fields are nulled through it.
    MineFragment target = this.target;
    // The message "Bindings already cleared." is what a repeated unbind reports.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any later unbind fail at the check above, even if the rest of
    // this method throws.
    this.target = null;

    // Nulling drops the fragment's references to the view tree. Fragment code that reads these
    // fields after unbind gets null and must check for it.
    target.headerIv = null;
    target.nameTv = null;
    target.unCommendTv = null;
    target.statusBar = null;
    target.backIV = null;
    target.backTV = null;
    target.backRL = null;
    target.nextIV = null;
    target.nextTV = null;
    target.SenextTV = null;
    target.nextRL = null;
    target.titleIV = null;
    target.titleTV = null;
    target.secondTitleTv = null;
    target.titleRL = null;
    target.ivSearch = null;
    target.titleSearchET = null;
    target.searchTV = null;
    target.titleSearchDeleteIV = null;
    target.titleSearchLL = null;
    target.titleDividerView = null;
    target.titlebarLl = null;
    target.collectCountTv = null;
    target.focusCountTv = null;
    target.discountCountTv = null;
    target.pointsTv = null;
    target.unPayTv = null;
    target.unReceivedTv = null;
    target.unSendTv = null;
    target.businessLl = null;
    target.mineProLL = null;
    target.deliveryLl = null;
    target.feedBackRl = null;
    target.helpRl = null;
    target.unpayLl = null;
    // Dot fields are cleared together with their rows, so a later count update that writes to
    // unPayDot or the others meets null.
    target.unPayDot = null;
    target.unReceivedLl = null;
    target.unReceivedDot = null;
    target.unSendLL = null;
    target.unSendDot = null;
    target.unCommentLL = null;
    target.unCommentDot = null;
    target.TodayOrderDot = null;
    target.unStartDot = null;
    target.DoingProoDot = null;
    target.payedDot = null;
    target.CommentProoDot = null;
    target.collectLl = null;
    target.focustLl = null;
    target.pointsLl = null;
    target.image_imml_buy = null;
    target.mineJijLl = null;
    target.mineVideoLL = null;
    target.changeUser_toPro = null;
    target.unPayProDot = null;
    target.doingProDot = null;
    target.CommentProDot = null;
    target.FinishProDot = null;
    // ProviderRl and UserRl are cleared too, so switching between these containers after unbind
    // needs a fresh binding.
    target.ProviderRl = null;
    target.UserRl = null;
    target.lookVipRl = null;
    target.vipnum = null;
    target.vipnum_provider = null;
    target.myCount = null;
    target.percentTv = null;
    target.addNum = null;
    target.addDes = null;
    target.time = null;
    target.providerTv = null;
    target.CountRl = null;
    target.rl = null;
    target.ba_image = null;
    target.relas = null;
    target.lineRl = null;
    // lineView is the last fragment field cleared; fields were cleared in the same order they were
    // bound.
    target.lineView = null;

    // Listener removal uses the binding's own references. Each anonymous listener captured the
    // target parameter, so a listener left attached would keep the fragment reachable from its
    // view.
    headerIvView.setOnClickListener(null);
    // Nulling each kept reference drops the binding's own hold on the view tree as well.
    headerIvView = null;
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    nextIVView.setOnClickListener(null);
    nextIVView = null;
    businessLlView.setOnClickListener(null);
    businessLlView = null;
    mineProLLView.setOnClickListener(null);
    mineProLLView = null;
    deliveryLlView.setOnClickListener(null);
    deliveryLlView = null;
    feedBackRlView.setOnClickListener(null);
    feedBackRlView = null;
    helpRlView.setOnClickListener(null);
    helpRlView = null;
    unpayLlView.setOnClickListener(null);
    unpayLlView = null;
    unReceivedLlView.setOnClickListener(null);
    unReceivedLlView = null;
    unSendLLView.setOnClickListener(null);
    unSendLLView = null;
    unCommentLLView.setOnClickListener(null);
    unCommentLLView = null;
    collectLlView.setOnClickListener(null);
    collectLlView = null;
    focustLlView.setOnClickListener(null);
    focustLlView = null;
    pointsLlView.setOnClickListener(null);
    pointsLlView = null;
    image_imml_buyView.setOnClickListener(null);
    image_imml_buyView = null;
    mineJijLlView.setOnClickListener(null);
    mineJijLlView = null;
    mineVideoLLView.setOnClickListener(null);
    mineVideoLLView = null;
    changeUser_toProView.setOnClickListener(null);
    changeUser_toProView = null;
    // lookVipRlView is the last view that also had a fragment field; the ones after it were
    // reachable only through this binding.
    lookVipRlView.setOnClickListener(null);
    lookVipRlView = null;
    // Views bound only for clicks are detached here in the same way, since no fragment field ever
    // pointed to them.
    commentRlView.setOnClickListener(null);
    commentRlView = null;
    ShopOrderllView.setOnClickListener(null);
    ShopOrderllView = null;
    mineShopView.setOnClickListener(null);
    mineShopView = null;
    applyProTvView.setOnClickListener(null);
    applyProTvView = null;
    yiqiangReqLlView.setOnClickListener(null);
    yiqiangReqLlView = null;
    mineServiceRlView.setOnClickListener(null);
    mineServiceRlView = null;
    mineInfoRlView.setOnClickListener(null);
    mineInfoRlView = null;
    mineOrderView.setOnClickListener(null);
    mineOrderView = null;
    mineJobLlView.setOnClickListener(null);
    mineJobLlView = null;
    mineTieLlView.setOnClickListener(null);
    mineTieLlView = null;
    discountRlView.setOnClickListener(null);
    discountRlView = null;
    unpayProLlView.setOnClickListener(null);
    unpayProLlView = null;
    DoingLLView.setOnClickListener(null);
    DoingLLView = null;
    CommentProLlView.setOnClickListener(null);
    CommentProLlView = null;
    FinishedLLView.setOnClickListener(null);
    FinishedLLView = null;
    ProOrderllView.setOnClickListener(null);
    ProOrderllView = null;
    ManagerSysLlView.setOnClickListener(null);
    ManagerSysLlView = null;
    changeUser_toUserView.setOnClickListener(null);
    changeUser_toUserView = null;
    CommentProviderRlView.setOnClickListener(null);
    CommentProviderRlView = null;
    payedRlView.setOnClickListener(null);
    payedRlView = null;
    DoingProRlView.setOnClickListener(null);
    DoingProRlView = null;
    unStartRlView.setOnClickListener(null);
    unStartRlView = null;
    TodayOrderRlView.setOnClickListener(null);
    TodayOrderRlView = null;
    // The final detach. After it, the binding refers neither to the fragment nor to any view.
    businessLView.setOnClickListener(null);
    businessLView = null;
  }
}
