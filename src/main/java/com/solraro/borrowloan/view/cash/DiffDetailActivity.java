/*
 * Shows the outcome of a picture comparison. Each of two page setups fills the same result icon,
 * result text and bottom button label, and binds what diff_lt does when tapped. initViews always
 * applies the success setup, whose button opens QuickCashResultActivity; the failure setup instead
 * offers a retake by finishing this screen. Each setup replaces diff_lt's previous listener, so
 * the one applied last decides the button's action.
 */
package com.solraro.borrowloan.view.cash;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.base.BaseActivity;

public class DiffDetailActivity extends BaseActivity {

    private static final int NORMAL_STATE = 0;

    private static final int FAILED_STATE = 1;

    private LinearLayout back_lt;

    private LinearLayout my_lt;

    private LinearLayout pic_lt;

    private LinearLayout pic_diff_lt;

    private LinearLayout diff_lt;

    private ImageView my_face_iv;

    private ImageView m_pic_iv;

    private ImageView diff_result_iv;

    private TextView result_tv;

    private TextView diff_bottom_tv;

    /**
     * Starts at NORMAL_STATE, matching the page that initViews sets up.
     */
    private int state = NORMAL_STATE;

    @Override
    protected void getIntentData() {
        super.getIntentData();

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);

        setContentView(R.layout.pic_diff_detail_layout);
        back_lt = (LinearLayout) findViewById(R.id.back);
        my_lt = (LinearLayout) findViewById(R.id.my_lt);
        pic_lt = (LinearLayout) findViewById(R.id.pic_lt);
        pic_diff_lt = (LinearLayout) findViewById(R.id.pic_diff_lt);
        diff_lt = (LinearLayout) findViewById(R.id.diff_lt);
        my_face_iv = (ImageView) findViewById(R.id.my_face);
        m_pic_iv = (ImageView) findViewById(R.id.my_pic);
        diff_result_iv = (ImageView) findViewById(R.id.diff_result_iv);
        result_tv = (TextView) findViewById(R.id.diff_result_tv);
        diff_bottom_tv = (TextView) findViewById(R.id.diff_bottom_tv);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Needs the views found in findViews, since it writes to diff_result_iv, result_tv and
        // diff_bottom_tv.
        initNormalPage();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Back closes the screen whichever setup is showing.
        back_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        my_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        pic_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
    }

    /**
     * Success setup: an ok icon, the text for a successful comparison and a next-step label, with
     * diff_lt opening QuickCashResultActivity.
     */
    private void initNormalPage() {
        diff_result_iv.setImageDrawable(mBaseActivity.getResources().getDrawable(R.mipmap.hint_ok));
        result_tv.setText("比对成功");
        diff_bottom_tv.setText("下一步");
        diff_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(QuickCashResultActivity.class);
            }
        });
    }

    /**
     * Failure setup: an error icon, the text for a failed comparison and a retake label, with
     * diff_lt finishing this screen instead of moving on.
     */
    private void initFailedPage() {
        diff_result_iv.setImageDrawable(mBaseActivity.getResources().getDrawable(R.mipmap.hint_error));
        result_tv.setText("比对失败");
        diff_bottom_tv.setText("重新拍摄");
        diff_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
