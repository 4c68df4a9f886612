/*
 * A screen with a back control that closes it and a diff_lt area that opens DiffDetailActivity; it
 * reads no intent data and makes no request.
 */
package com.solraro.borrowloan.view.cash;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.base.BaseActivity;

public class DiffActivity extends BaseActivity {

    private LinearLayout diff_lt;

    private LinearLayout back_lt;

    @Override
    protected void getIntentData() {
        super.getIntentData();

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);

        // The layout must contain back and diff_lt, because addListeners uses both without null
        // checks.
        setContentView(R.layout.pic_diff_layout);
        back_lt = (LinearLayout) findViewById(R.id.back);
        diff_lt = (LinearLayout) findViewById(R.id.diff_lt);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        back_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the comparison area moves on to DiffDetailActivity.
        diff_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(DiffDetailActivity.class);
            }
        });
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
    }
}
