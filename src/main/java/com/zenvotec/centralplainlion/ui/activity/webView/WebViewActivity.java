/*
 * initUI finds the WebView, turns on JavaScript and starts the load. The header starts empty
 * because getHeaderTitle returns an empty string, and it stays empty until the page reports a
 * title.
 */
package com.zenvotec.centralplainlion.ui.activity.webView;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;

/**
 * Shows the page named by the extra BUNDLE_URL, with the page's title in the header.
 */
public class WebViewActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected String getHeaderTitle() {
        return "";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initUI() {
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                ((TextView) findViewById(R.id.title_content_text)).setText(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("BUNDLE_URL"));
    }
}
