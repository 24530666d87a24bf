/*
 * Shows one case as a web page. The case object and an optional title come from the launching
 * Intent, and the title falls back to a fixed text when it is empty. The page URL is built from
 * the host, a fixed path and the case id. The back icon closes the screen.
 */
package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CaseBean;
import com.norlabex.rabbit.network.Urls;

public class CaseDetailActivity extends BaseActivity{
    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.webview)
    WebView webView;
    private CaseBean caseBean;
    private String title;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The caller supplies a CaseBean under "case", and its id becomes the last URL segment.
        caseBean = (CaseBean) getIntent().getSerializableExtra("case");
        title = getIntent().getStringExtra("case_title");
        if (!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }else {
            titleTv.setText("我的案例");
        }
        // Example: for id 7, the URL is HOST_TEST's base URL followed by case/index/7.
        String url = Urls.HOST_TEST.getUrl() + "case/index/" + caseBean.getId();
        webView.loadUrl(url);
    }

    @OnClick({R.id.backIV})
    public void onClick(View v) {
        if (v.getId() == R.id.backIV){
            finish();
        }
    }
}
