/*
 * Binds RefuseAcceptActivity's view fields and click handling: the constructor looks up each
 * required view by id, casts it into the matching field, and gives the back and publish views a
 * debounced listener that calls target.onClick. unbind reverses this by nulling the fields and
 * removing both listeners, and it may run only once, because a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class RefuseAcceptActivity_ViewBinding implements Unbinder {
  private RefuseAcceptActivity target;

  private View view2131230866;

  private View view2131232074;

  @UiThread
  public RefuseAcceptActivity_ViewBinding(RefuseAcceptActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuseAcceptActivity_ViewBinding(final RefuseAcceptActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageListRlv = Utils.findRequiredViewAsType(source, R.id.rlv_image_list, "field 'imageListRlv'", RecyclerView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    // The clicked views are kept in fields so that unbind can remove their listeners later.
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishBtn, "method 'onClick'");
    view2131232074 = view;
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
    RefuseAcceptActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.title = null;
    target.imageListRlv = null;
    target.contentEt = null;

    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
  }
}
