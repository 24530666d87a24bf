/*
 * Connects the fields of a ZhaoShangActivity to the views in its layout, and sends the clicks of
 * five views to the activity's single onClick(View) handler. The constructor looks up each view by
 * id and casts it to the field's declared type. It also keeps the clickable views in its own
 * fields so that unbind() can detach their listeners later. unbind() must run at most once, after
 * binding, and it clears every bound field and listener.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhaoShangActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  private ZhaoShangActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind() can still remove their
   * listeners. This includes backIV, which has no activity field.
   */
  private View view2131232841;

  private View view2131232843;

  private View view2131232839;

  private View view2131232023;

  private View view2131230866;

  /**
   * Binds against the window's decor view, so every id is searched for in the whole activity
   * layout. The activity's content must already be set when this runs, or the required lookups
   * fail.
   */
  @UiThread
  public ZhaoShangActivity_ViewBinding(ZhaoShangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaoShangActivity_ViewBinding(final ZhaoShangActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the expected class. The quoted
    // text names the field in that error message.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.banner_recycleview = Utils.findRequiredViewAsType(source, R.id.banner_recycleview, "field 'banner_recycleview'", RecyclerView.class);
    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", ImageView.class);
    target.requirementCateRlv = Utils.findRequiredViewAsType(source, R.id.requirementCateRlv, "field 'requirementCateRlv'", RecyclerView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", LinearLayout.class);
    target.btn_publish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btn_publish'", Button.class);
    target.btn_contact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btn_contact'", Button.class);
    target.hotSRl = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'hotSRl'", SmartRefreshLayout.class);
    // For a clickable view, the raw view is fetched first. The same instance is then cast into the
    // field, stored for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_location, "field 'txt_location' and method 'onClick'");
    target.txt_location = Utils.castView(view, R.id.txt_location, "field 'txt_location'", TextView.class);
    view2131232841 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession and forwards
    // the rest to onClick. The activity tells the views apart there by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_price, "field 'txt_price' and method 'onClick'");
    target.txt_price = Utils.castView(view, R.id.txt_price, "field 'txt_price'", TextView.class);
    view2131232843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_size = Utils.findRequiredViewAsType(source, R.id.img_size, "field 'img_size'", ImageView.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_jiameng_type, "field 'txt_jiameng_type' and method 'onClick'");
    target.txt_jiameng_type = Utils.castView(view, R.id.txt_jiameng_type, "field 'txt_jiameng_type'", TextView.class);
    view2131232839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_jiameng_type_id = Utils.findRequiredViewAsType(source, R.id.txt_jiameng_type_id, "field 'txt_jiameng_type_id'", TextView.class);
    target.txt_price_id = Utils.findRequiredViewAsType(source, R.id.txt_price_id, "field 'txt_price_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pop, "field 'pop' and method 'onClick'");
    target.pop = Utils.castView(view, R.id.pop, "field 'pop'", LinearLayout.class);
    view2131232023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jiage = Utils.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", TextView.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.filterLL = Utils.findRequiredViewAsType(source, R.id.filterLL, "field 'filterLL'", LinearLayout.class);
    // The back button is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaoShangActivity target = this.target;
    // A second call, or a call on a binding that is already cleared, fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the binding counts as unbound even if a later step throws.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.titleTV = null;
    target.banner_recycleview = null;
    target.img_banner = null;
    target.requirementCateRlv = null;
    target.emptyRl = null;
    target.btn_publish = null;
    target.btn_contact = null;
    target.hotSRl = null;
    target.txt_location = null;
    target.txt_price = null;
    target.img_size = null;
    target.img_type = null;
    target.txt_jiameng_type = null;
    target.txt_jiameng_type_id = null;
    target.txt_price_id = null;
    target.pop = null;
    target.jiage = null;
    target.app_bar_layout = null;
    target.filterLL = null;

    // Listeners are removed from the views stored in this class, which still exist after the
    // activity fields are nulled. After this, these views no longer call back into the activity.
    view2131232841.setOnClickListener(null);
    view2131232841 = null;
    view2131232843.setOnClickListener(null);
    view2131232843 = null;
    view2131232839.setOnClickListener(null);
    view2131232839 = null;
    view2131232023.setOnClickListener(null);
    view2131232023 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
