/*
 * Binds the fields of CommentActivity to views found under a root view and routes clicks on the
 * back icon and the publish button to the activity's onClick. The constructor looks up each
 * field's id with Butter Knife's required-view helpers. These throw when a view is absent or of
 * another type, so the layout must hold every listed id. unbind undoes this once: it nulls every
 * bound field and detaches the two click listeners, and a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.hedgehog.ratingbar.RatingBar;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is what marks the bindings as
   * already cleared.
   */
  private CommentActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on the back icon.
   */
  private View view2131230866;

  /**
   * Kept only so that unbind can detach the click listener set on the publish button.
   */
  private View view2131232074;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The back icon is fetched as a plain View first because the same object serves both as the
    // cast field and as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the previous one has
    // been handled, so a fast double tap calls onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    target.nextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTV'", TextView.class);
    target.SenextTV = Utils.findRequiredViewAsType(source, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    target.nextRL = Utils.findRequiredViewAsType(source, R.id.nextRL, "field 'nextRL'", LinearLayout.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.secondTitleTv, "field 'secondTitleTv'", TextView.class);
    target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.titleSearchET = Utils.findRequiredViewAsType(source, R.id.titleSearchET, "field 'titleSearchET'", EditText.class);
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
    target.titleSearchDeleteIV = Utils.findRequiredViewAsType(source, R.id.titleSearchDeleteIV, "field 'titleSearchDeleteIV'", ImageView.class);
    target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
    // The divider is bound as a plain View, so no cast is made and a view of any type with this id
    // is accepted.
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.orderNumTv, "field 'orderNumTv'", TextView.class);
    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goodsIv, "field 'goodsIv'", ImageView.class);
    // RatingBar here comes from the com.hedgehog.ratingbar library, not the platform widget; a
    // layout holding the platform kind under this id makes the cast throw.
    target.levelRb = Utils.findRequiredViewAsType(source, R.id.levelRb, "field 'levelRb'", RatingBar.class);
    target.imageListRlv = Utils.findRequiredViewAsType(source, R.id.imageListRlv, "field 'imageListRlv'", RecyclerView.class);
    // The publish button goes through the same fetch, cast and listener steps as the back icon,
    // and both end in the activity's single onClick.
    view = Utils.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onClick'");
    target.publishBtn = Utils.castView(view, R.id.publishBtn, "field 'publishBtn'", TextView.class);
    view2131232074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goodsNameTv, "field 'goodsNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    // The id is spelled countTV while the field is countTv; renaming either side has to keep this
    // lookup pointing at the same view.
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTV, "field 'countTv'", TextView.class);
    target.countHintTv = Utils.findRequiredViewAsType(source, R.id.countHintTv, "field 'countHintTv'", TextView.class);
    target.countPriceTv = Utils.findRequiredViewAsType(source, R.id.countPriceTv, "field 'countPriceTv'", TextView.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discountTv, "field 'discountTv'", TextView.class);
    target.tv_wenzi = Utils.findRequiredViewAsType(source, R.id.tv_wenzi, "field 'tv_wenzi'", TextView.class);
    // The field mViewPager is bound to the id viewPager, not to an id matching its own name.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and clears the field before anything else, so any later call
    // sees null and throws instead of nulling the fields a second time.
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.orderNumTv = null;
    target.goodsIv = null;
    target.levelRb = null;
    target.imageListRlv = null;
    target.publishBtn = null;
    target.contentEt = null;
    target.goodsNameTv = null;
    target.priceTv = null;
    target.countTv = null;
    target.countHintTv = null;
    target.countPriceTv = null;
    target.discountTv = null;
    target.tv_wenzi = null;
    target.mViewPager = null;

    // The anonymous listeners reach the activity through target, so removing them lets these views
    // stop referring to it.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
  }
}
