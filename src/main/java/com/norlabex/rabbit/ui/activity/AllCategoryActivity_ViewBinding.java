/*
 * Assigns AllCategoryActivity's annotated view fields by looking each id up in a root view, and
 * gives backRL and titleRL debouncing click listeners that call onClick. unbind clears every field
 * and detaches both listeners. The activity's viewpager is not set here; the activity takes it
 * from its inflated banner header.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class AllCategoryActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private AllCategoryActivity target;

    /**
     * Kept only so unbind can remove the click listeners after the activity's fields are nulled.
     */
    private View backRLView;
    private View titleRLView;

    /**
     * Uses the window's decor view as the root, so the content view must be set before this runs.
     */
    @UiThread
    public AllCategoryActivity_ViewBinding(AllCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view has the wrong type, naming the field in
     * the message.
     */
    @UiThread
    public AllCategoryActivity_ViewBinding(final AllCategoryActivity target,
            View source) {
        this.target = target;

        View view;
        // statusBar and titleDividerView are plain View fields, so they need no cast.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.backIV = Utils.findRequiredViewAsType(source, R.id.backIV, "field 'backIV'", ImageView.class);
        target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
        // A view that also has a click method is found first, cast for its field, and kept in its
        // own field before the listener is attached.
        view = Utils.findRequiredView(source, R.id.backRL, "field 'backRL' and method 'onClick'");
        target.backRL = Utils.castView(view, R.id.backRL, "field 'backRL'", RelativeLayout.class);
        backRLView = view;
        // The debouncing listener drops a click that comes too soon after another, so quick
        // repeated taps on back are not each passed to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields without a click method use findRequiredViewAsType, which looks up and casts in
        // one step.
        target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
        target.nextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTV'", TextView.class);
        target.SenextTV = Utils.findRequiredViewAsType(source, R.id.SenextTV, "field 'SenextTV'", TextView.class);
        target.nextRL = Utils.findRequiredViewAsType(source, R.id.nextRL, "field 'nextRL'", LinearLayout.class);
        target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.secondTitleTv, "field 'secondTitleTv'", TextView.class);
        // titleRL is bound to onClick the same way, though onClick acts only on backRL.
        view = Utils.findRequiredView(source, R.id.titleRL, "field 'titleRL' and method 'onClick'");
        target.titleRL = Utils.castView(view, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
        titleRLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.titleSearchET = Utils.findRequiredViewAsType(source, R.id.titleSearchET, "field 'titleSearchET'", EditText.class);
        target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
        target.titleSearchDeleteIV = Utils.findRequiredViewAsType(source, R.id.titleSearchDeleteIV, "field 'titleSearchDeleteIV'", ImageView.class);
        target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
        target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
        target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
        // The two RecyclerViews the activity links: the left category list and the right content
        // list.
        target.selectRequirementRV = Utils.findRequiredViewAsType(source, R.id.selectRequirementRV, "field 'selectRequirementRV'", RecyclerView.class);
        target.cateRlv = Utils.findRequiredViewAsType(source, R.id.cateRlv, "field 'cateRlv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCategoryActivity target = this.target;
        // A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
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
        target.selectRequirementRV = null;
        target.cateRlv = null;

        // Listeners are removed last through the saved views, since target.backRL and
        // target.titleRL are already null.
        backRLView.setOnClickListener(null);
        backRLView = null;
        titleRLView.setOnClickListener(null);
        titleRLView = null;
    }
}
