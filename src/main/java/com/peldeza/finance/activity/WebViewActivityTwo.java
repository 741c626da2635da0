/*
 * Loads the intent's url in a WebView with JavaScript and DOM storage on, and exposes a bridge
 * whose two calls share the content field. The activity finishes with RESULT_OK once the page sets
 * a value. The back key walks the page history first and leaves only when there is none.
 * ActivityManager tracks the activity from onCreate to onDestroy.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.peldeza.finance.R;
import com.peldeza.finance.utils.ActivityManager;

/**
 * 网页展示（消息详情、业务知识、职业属性）。页面通过 JS 对象 "android" 的 getContent() 取得上次的结果，
 * 选择完成后调用 setContent(json)，结果以 "content" 返回。
 */
public class WebViewActivityTwo extends MyBaseActivity {

    private WebView webView;
    /**
     * The value passed in by the caller. It is null when the intent has no "content" extra.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ActivityManager.getActivityManager().pushActivity(this);
        content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.tv_titletwo)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_title_backtwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.wv_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // url to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // Pages reach the bridge as window.android. Only the methods marked @JavascriptInterface
        // are callable from script.
        webView.addJavascriptInterface(new JsInterface(), "android");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    private class JsInterface {
        @JavascriptInterface
        public String getContent() {
            // Null is turned into an empty string, so the page always receives a string.
            return content == null ? "" : content;
        }

        @JavascriptInterface
        public void setContent(final String json) {
            // Bridge calls arrive on a WebView background thread, so setting the result and
            // finishing are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("content", json);
                    // The caller reads the page's JSON from the "content" extra. If the page never
                    // calls setContent, the result stays RESULT_CANCELED.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }
}
