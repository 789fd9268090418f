/*
 * Shows a page whose address comes from the "weburl" extra in a WebView with JavaScript and DOM
 * storage turned on and caching off. It gives the page an "Android" object with two callable
 * methods. The header's left button closes the activity and the title is left blank. Nothing loads
 * when the extra is missing or empty.
 */
package com.zenvotec.centralplainlion.chat;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;

public class WebViewTalkActivity extends BaseActivity {


    WebView mWebView;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view_talk;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("weburl");
        // A null or empty extra leaves the WebView blank.
        if (url != null && url.length() > 0) {
            loadUrl(url);
        }
    }

    @Override
    protected void initUI() {
        initTitle();
    }

    private void initTitle() {
        TextView headerTitle = (TextView) findViewById(R.id.title_content_text);
        headerTitle.setText("");
        Button mButtonLeft = (Button) findViewById(R.id.button_left);
        mButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadUrl(String url) {
        // Exposes WebAppInterface to page scripts as window.Android; only its @JavascriptInterface
        // methods can be called.
        mWebView.addJavascriptInterface(new WebAppInterface(), "Android");
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView = (WebView) findViewById(R.id.webView);
        // 加载需要显示的网页
        mWebView.loadUrl(url);
        // 设置Web视图
        WebSettings webSettings = mWebView.getSettings();
        // 启用JS
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //加载服务端web视图，重写重定向方法
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书校验失败时中止加载
            }
        });

    }

    /**
     * Js 注入
     */
    class WebAppInterface {

        /**
         * 获取服务器地址
         */
        @JavascriptInterface
        public String getServerAdress() {
            return "http://203.0.113.10:3525/";
        }

        /**
         * 退出 Web
         */
        @JavascriptInterface
        public void backToApp() {
            // Closes the activity, returning from the web page to the previous screen.
            finish();
        }
    }
}
