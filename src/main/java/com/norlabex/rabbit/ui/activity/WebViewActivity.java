package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.fragment.WebViewFragment;

/**
 * Shows the page at the "url" extra in a WebViewFragment, whose back and close icons finish this
 * screen. A null url shows the bundled privacy page.
 */
public class WebViewActivity extends BaseActivity {

    public static void showH5(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        // Some callers pass the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.webContainer, WebViewFragment.showH5(this, getIntent().getStringExtra("url")))
                .commit();
    }
}
