/*
 * Fills ZhaoShangFragment's seventeen view fields from its root view, and sends clicks on the
 * location, price and category labels, the hint overlay and the pop container to the fragment's
 * single onClick. Debouncing listeners ignore further clicks until the current one has been
 * handled. Each lookup is required, so a missing id or wrong view type throws while binding. The
 * five clickable views are kept in fields so that unbind can detach their listeners after clearing
 * the fragment's fields, and unbind works once per binding.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhaoShangFragment_ViewBinding implements Unbinder {
  private ZhaoShangFragment target;

  /**
   * One field per clickable view, holding it only so unbind can remove its click listener.
   */
  private View view2131297058;

  private View view2131297055;

  private View view2131296890;

  private View view2131297088;

  private View view2131296606;

  /**
   * Views are looked up and assigned in this order, so a failed lookup partway leaves the earlier
   * fields already set on the target.
   */
  @UiThread
  public ZhaoShangFragment_ViewBinding(final ZhaoShangFragment target, View source) {
    this.target = target;

    View view;
    target.requirementCateRlv = Utils.findRequiredViewAsType(source, R.id.requirementCateRlv, "field 'requirementCateRlv'", RecyclerView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", LinearLayout.class);
    target.btn_publish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btn_publish'", Button.class);
    target.btn_contact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btn_contact'", Button.class);
    target.hotSRl = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'hotSRl'", SmartRefreshLayout.class);
    // A view that is both a field and a click source is found once with findRequiredView and then
    // cast; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.txt_location, "field 'txt_location' and method 'onClick'");
    target.txt_location = Utils.castView(view, R.id.txt_location, "field 'txt_location'", TextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_price, "field 'txt_price' and method 'onClick'");
    target.txt_price = Utils.castView(view, R.id.txt_price, "field 'txt_price'", TextView.class);
    view2131297055 = view;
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
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_jiameng_type_id = Utils.findRequiredViewAsType(source, R.id.txt_jiameng_type_id, "field 'txt_jiameng_type_id'", TextView.class);
    target.txt_price_id = Utils.findRequiredViewAsType(source, R.id.txt_price_id, "field 'txt_price_id'", TextView.class);
    target.fl_select = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'fl_select'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.v_hint_selector, "field 'v_hint_selector' and method 'onClick'");
    // v_hint_selector is declared as a plain View, so it is assigned without a cast.
    target.v_hint_selector = view;
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_select_contents = Utils.findRequiredViewAsType(source, R.id.lv_select_contents, "field 'lv_select_contents'", ListView.class);
    view = Utils.findRequiredView(source, R.id.pop, "field 'pop' and method 'onClick'");
    target.pop = Utils.castView(view, R.id.pop, "field 'pop'", LinearLayout.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jiage = Utils.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaoShangFragment target = this.target;
    // A second call finds target already null and throws, so each binding is undone once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to this layout's views.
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
    target.fl_select = null;
    target.v_hint_selector = null;
    target.lv_select_contents = null;
    target.pop = null;
    target.jiage = null;

    // Removing each listener cuts the link from the view back to the fragment held by the
    // anonymous listener.
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
  }
}
