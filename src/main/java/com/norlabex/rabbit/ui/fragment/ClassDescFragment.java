/*
 * Shows course HTML that arrives as plain String events on the default EventBus. initViews
 * registers the fragment and onDestroyView unregisters it, so registration follows the life of the
 * view. Strings listed in OTHER_EVENTS are skipped, an empty string shows the empty layout, and
 * any other string is loaded into the WebView.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norlabex.rabbit.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

/**
 * 课程介绍: shows the course HTML that the hosting screen posts on the EventBus as a String.
 */
public class ClassDescFragment extends BaseFragment {
    /**
     * Plain String events that other screens post on the same bus; they are not course text.
     */
    private static final List<String> OTHER_EVENTS = Arrays.asList("11", "gson", "visible", "onPlayerPause", "songinfo",
            "playcompletion", "playseear", "location", "vidaostop", "rabbVisible");

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_desc;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each newly created view registers again
        // only after the old one has unregistered.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetails(String details) {
        // The null check drops events that arrive after the views were unbound.
        if (OTHER_EVENTS.contains(details) || webView == null) {
            return;
        }
        if (TextUtils.isEmpty(details)) {
            emptyRl.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            emptyRl.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadDataWithBaseURL(null, details, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super, which unbinds the views, stops further deliveries before
        // webView is cleared.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
