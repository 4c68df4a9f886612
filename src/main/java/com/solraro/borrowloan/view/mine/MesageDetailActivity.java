/*
 * Displays one message. findViews inflates the layout and looks up the views, initViews copies the
 * two extras into the text views, and the back control closes the screen.
 */
package com.solraro.borrowloan.view.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.base.BaseActivity;

/**
 * Shows one message's date and content, which MessageActivity passes as the "date" and "content"
 * extras.
 */
public class MesageDetailActivity extends BaseActivity {
    private LinearLayout back_lt;
    private TextView date_tv,content_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.message_detail_layout);
        back_lt = (LinearLayout)findViewById(R.id.back);
        date_tv = (TextView)findViewById(R.id.date_tv);
        // The content text view's id is content_t in the layout.
        content_tv = (TextView)findViewById(R.id.content_t);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing extra gives null, which TextView shows as empty text.
        date_tv.setText(getIntent().getStringExtra("date"));
        content_tv.setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Going back only finishes this screen and returns no result.
        back_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
    }
}
