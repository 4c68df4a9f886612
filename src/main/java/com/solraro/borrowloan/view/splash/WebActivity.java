/*
 * Builds an agreement address from the intent and shows it in a WebView under a fixed agreement
 * title. The query carries the type extra plus whichever loan extras are present, each turned into
 * text. Any caller can therefore open any agreement by naming its type. The header's back control
 * closes the screen.
 */
package com.solraro.borrowloan.view.splash;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;

/** Shows the agreement named by the "type" extra, with the loan's extras, as the server serves it. */
public class WebActivity extends BaseActivity {
    private static final String BASE_URL = "https://api.example/";
    /**
     * Optional extras are copied into the query in this order when present. Absent ones are left
     * out rather than sent empty.
     */
    private static final String[] EXTRAS = {"time", "cash", "purpose", "loan_id"};
    private String url;
    private WebView webView;

    @Override
    protected void getIntentData() {
        Uri.Builder builder = Uri.parse(CommonUtils.baseUrl(BASE_URL) + "agreement").buildUpon();
        builder.appendQueryParameter("type", getIntent().getStringExtra("type"));
        for (String extra : EXTRAS) {
            // Extras are read as plain objects, so int, long and string extras all work. For
            // example, an int cash of 5000 and a string purpose of "rent", with no time or
            // loan_id, append cash=5000 and then purpose=rent, each value encoded by Uri.Builder.
            Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(extra);
            if (value != null) {
                builder.appendQueryParameter(extra, String.valueOf(value));
            }
        }
        url = builder.build().toString();
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        setContentView(R.layout.web_layout);
        webView = (WebView) findViewById(R.id.web_view);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.agreement_title);
    }

    @Override
    protected void initViews() {
        webView.setWebViewClient(new WebViewClient());
        // initViews depends on url having been built by getIntentData beforehand.
        webView.loadUrl(url);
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
}
