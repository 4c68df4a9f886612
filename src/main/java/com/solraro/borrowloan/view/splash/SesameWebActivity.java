/*
 * Displays a web page inside the app. The address arrives as an intent extra and is loaded into a
 * JavaScript-enabled WebView, and the page's own title is copied into the header whenever the page
 * reports one. The system back key steps through the WebView's history first and leaves the screen
 * only when no history is left. The header's back control closes the screen at once.
 */
package com.solraro.borrowloan.view.splash;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.base.BaseActivity;

/**
 * Shows the page of its "url" extra (a news article, the sesame credit authorisation) with the
 * page's title. The "tag" extra only names the screen that opened it.
 */
public class SesameWebActivity extends BaseActivity {
    private String url;
    private WebView webView;
    private TextView titleTv;

    @Override
    protected void getIntentData() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        setContentView(R.layout.web_layout);
        webView = (WebView) findViewById(R.id.web_view);
        titleTv = (TextView) findViewById(R.id.title_tv);
    }

    @Override
    protected void initViews() {
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes followed links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleTv.setText(title);
            }
        });
        // Without a url extra the WebView stays blank, and loadUrl is never called with null.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void addListeners() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
