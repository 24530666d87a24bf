/*
 * Connects a WeekLogActivity to its inflated layout: the constructor finds each view by id under
 * the source view, casts it to the type its field expects and stores it on the activity. Three of
 * those views also get click listeners that call the activity's onClick with the tapped view. The
 * binding keeps its own references to those three views so that unbind can detach their listeners.
 * unbind then clears every field it set, and a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class WeekLogActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind uses it as the flag that tells a first call from
   * a repeat.
   */
  private WeekLogActivity target;

  /**
   * Held only so unbind can remove this view's listener without searching the layout again.
   */
  private View view2131230866;

  private View view2131231480;

  private View view2131230945;

  @UiThread
  public WeekLogActivity_ViewBinding(WeekLogActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be
    // inflated or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeekLogActivity_ViewBinding(final WeekLogActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; a missing id or a wrong view type raises an exception whose
    // message names this field.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // Lookup and cast are split here so the same View can be both stored on the target and kept
    // for listener cleanup.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    // The debouncing listener ignores a click that follows another before clicks are re-enabled on
    // the main thread, which prevents double submissions or double navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageListRlv = Utils.findRequiredViewAsType(source, R.id.imageListRlv, "field 'imageListRlv'", RecyclerView.class);
    target.Workfinishedit = Utils.findRequiredViewAsType(source, R.id.edit_workfinish, "field 'Workfinishedit'", EditText.class);
    target.UnfinisheditWork = Utils.findRequiredViewAsType(source, R.id.edit_work_unfinish, "field 'UnfinisheditWork'", EditText.class);
    target.TalkeditWork = Utils.findRequiredViewAsType(source, R.id.edit_work_talk, "field 'TalkeditWork'", EditText.class);
    target.Addedit = Utils.findRequiredViewAsType(source, R.id.edit_add, "field 'Addedit'", EditText.class);
    // Bound as a TextView, so the view with this id in the layout must be a TextView.
    target.Addressimg = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'Addressimg'", TextView.class);
    target.headerRlv = Utils.findRequiredViewAsType(source, R.id.headerRlv, "field 'headerRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'Addimg' and method 'onClick'");
    target.Addimg = Utils.castView(view, R.id.img_add, "field 'Addimg'", ImageView.class);
    view2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_summit, "field 'btn_summit' and method 'onClick'");
    // Cast to ImageView, so the submit view in the layout must be an ImageView or a subclass.
    target.btn_summit = Utils.castView(view, R.id.btn_summit, "field 'btn_summit'", ImageView.class);
    view2131230945 = view;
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
    WeekLogActivity target = this.target;
    // Fails fast on a repeated unbind instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.backIV = null;
    target.imageListRlv = null;
    target.Workfinishedit = null;
    target.UnfinisheditWork = null;
    target.TalkeditWork = null;
    target.Addedit = null;
    target.Addressimg = null;
    target.headerRlv = null;
    target.Addimg = null;
    target.btn_summit = null;

    // Detaching the listeners drops the anonymous listeners, which hold the activity, so views
    // that outlive unbind do not keep it reachable.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
  }
}
