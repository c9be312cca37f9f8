package com.github.welvorix.ui.my;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.welvorix.mvp.base.BaseActivity22;
import com.dalnovel.phone.R;

/**
 * Shows the web page given by the extra "url" under the heading given by "title" (membership service
 * agreement, policy pages). Links open in the same view; back goes back a page before it closes the screen.
 */
public class WebViewActivity extends BaseActivity22 {

    ImageView gather_back;
    TextView title;
    WebView webview;

    @Override
    protected int Layout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back = findViewById(R.id.gather_back);
        title = findViewById(R.id.title);
        webview = findViewById(R.id.webview);
        gather_back.setOnClickListener(v -> finish());
        title.setText(getIntent().getStringExtra("title"));
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void startCoding() {
        String url = getIntent().getStringExtra("url");
        if (url != null && !url.isEmpty()) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(String msg) {

    }
}
