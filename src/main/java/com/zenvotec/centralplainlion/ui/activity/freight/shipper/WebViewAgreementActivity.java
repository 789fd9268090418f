/*
 * Displays an agreement page in a WebView, taking the address from the "weburl" intent extra when
 * it is non-empty and a bundled asset page otherwise. initUI sets up the title bar and a back
 * button that finishes the activity; initData picks the page source.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;

public class WebViewAgreementActivity extends BaseActivity {
    WebView mWebView;

    @Override
    protected void initData(Bundle bundle) {
        // A missing extra gives null and an empty string fails the length check; both fall back to
        // the asset page, which loads with the WebView's default settings.
        String weburl = getIntent().getStringExtra("weburl");
        if(weburl != null && weburl.length() > 0){
            loadUrl(weburl);
        }else{
            mWebView = (WebView) findViewById(R.id.webView);
            mWebView.loadUrl("file:///android_asset/shipperAgreement.html");
        }

    }

    @Override
    protected void initUI() {
        initTitle();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view_agreement;
    }
    /**
     * Clears the title text and makes the left button close this activity.
     */
    private void initTitle(){
        TextView textView = (TextView) findViewById(R.id.title_content_text);

        textView.setText("");

        Button backButton = (Button) findViewById(R.id.button_left);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WebViewAgreementActivity.this.finish();
            }
        });
    }
    /**
     * Looks up the WebView, starts loading url, then enables JavaScript, disables the cache and
     * installs WebViewClient handlers.
     */
    private void loadUrl(String url){
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.loadUrl(url);
        //启用支持javascript
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes the WebView fetch from the network rather than use cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        //设置Web视图
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any SSL certificate error the load is cancelled rather than allowed to
                // proceed.
                handler.cancel();
            }
        });


    }

}
