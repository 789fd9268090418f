package com.zenvotec.centralplainlion.ui.activity.energybeanmall;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;

/**
 * 物流查询: shows the tracking page named by the extra BUNDLE_URL under the header "物流查询".
 * Fields are bound by LogisticsQueryActivity_ViewBinding (mTitle is the header's title).
 */
public class LogisticsQueryActivity extends BaseActivity {
    TextView mTitle;
    WebView mWebView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_logistics_query;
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
        mTitle.setText("物流查询");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("BUNDLE_URL");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }
}
