package com.github.welvorix.ui.computer_dail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.github.welvorix.mvp.base.BaseActivity22;
import com.dalnovel.phone.R;

/**
 * 网页说明页(电脑拨号方法、隐私条款、服务协议等)
 * Extras: "url" the page to show, "tit" its title, "title_key" a string resource for the title when
 * no "tit" is given. Links open inside the page; back goes back in the page's history first.
 */
public class Computer_Dail_Hint_Activity extends BaseActivity22 {

    private ImageView gather_back;
    private TextView title;
    private ProgressBar progress;
    private WebView webview;

    @Override
    protected int Layout() {
        return R.layout.activity_computer_dail_hint;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back = findViewById(R.id.gather_back);
        title = findViewById(R.id.title);
        progress = findViewById(R.id.progress);
        webview = findViewById(R.id.webview);
        String tit = getIntent().getStringExtra("tit");
        int titleKey = getIntent().getIntExtra("title_key", 0);
        if (TextUtils.isEmpty(tit) && titleKey != 0) {
            tit = getString(titleKey);
        }
        title.setText(tit);
        gather_back.setOnClickListener(v -> finish());

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) links stay in this page; other schemes (tel:, mailto:) are left to the system
                return !url.startsWith("http");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
            }
        });
    }

    @Override
    protected void startCoding() {
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webview.stopLoading();
        webview.destroy();
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(String error) {

    }
}
