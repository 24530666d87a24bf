/*
 * Renders each child of an expandable list as a web view that shows the child's value as HTML with
 * JavaScript and zoom enabled. Group and child lookup come from MyBaseAdapter; MyChildView
 * inflates a fresh row and hands the child's text to initWebView.
 */
package com.norlabex.rabbit.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.utils.MyWebViewClient;
import com.norlabex.rabbit.views.BetterWebView;

public class LocalAdapter extends MyBaseAdapter {

    private Context mContext;
    /**
     * Holds only the web view of the most recently built child.
     */
    private BetterWebView betterWebView;
    public LocalAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public View MyChildView(int groupposition, int childposition, View view, ViewGroup parent) {
        // A new row is inflated on every call, so the passed-in view is never reused.
        view=mlayoutInflater.inflate(R.layout.item_elv_child,parent,false);
        betterWebView = view.findViewById(R.id.webview);
        // String concatenation turns a null child into the text "null".
        String    strjson=getChild(groupposition,childposition)+"";
        //设置webView的加载
        initWebView(strjson);
        return view;
    }

    /**
     * 设置webView的加载
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String body) {
        WebSettings webSettings = betterWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setSupportZoom(true);//页面可缩放

        betterWebView.setWebViewClient(new MyWebViewClient());//使用自己的WebViewClient

        // With a null base URL, relative links in the HTML have no page address to resolve
        // against.
        betterWebView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }
}
