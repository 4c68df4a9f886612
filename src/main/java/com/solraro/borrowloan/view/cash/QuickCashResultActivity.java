/*
 * Shows the result of a cash-out or repayment request: an int "state" extra picks one of four
 * looks (request submitted or failed, for either flow), and initPage applies it. The BaseActivity
 * hooks share fields: getIntentData fills state, findViews inflates the layout and binds the
 * views, and initViews calls initPage, which needs both of those to have run first. The back
 * button closes the screen and the home button leads to MainActivity. Click listeners for those
 * two views are set in both addListeners and requestOnCreate.
 */
package com.solraro.borrowloan.view.cash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.base.MainActivity;

import java.util.Date;

/**
 * The four constants are the accepted values of the "state" extra. Any other number matches no
 * branch in initPage, so only the timestamp is written and everything else keeps the layout's own
 * content.
 */
public class QuickCashResultActivity extends BaseActivity {

    // 快速提现状态
    public static final int QUICK_CASH_ING_STATE = 0;// 打款申请提交成功

    public static final int QUICK_CASH_FAIL_STATE = 1;// 打款申请提交失败

    public static final int RETURN_CASH_ING_STATE = 2;// 还款申请提交成功

    public static final int RETURN_CASH_FAIL_STATE = 3;// 还款申请提交失败

    private int state = QUICK_CASH_ING_STATE;

    // 返回
    private LinearLayout back_lt;

    // 返回主页
    private LinearLayout home_lt;

    // 快速提现顶部
    private ImageView quick_cash_state_top_iv;

    // 快速提现顶部线
    private ImageView quick_cash_state_top_line_iv;

    // 快速提现底部线
    private ImageView quick_cash_state_bottom_line_iv;

    // 快速提现底部
    private ImageView quick_cash_state_bottom_iv;

    // 快速提现icon
    private ImageView quick_cash_state_icon_iv;

    // 快速提现result
    private TextView quick_cash_result_tv;

    // 快速提现失败提示
    private TextView quick_cash_fail_hint;

    // 底部线部分
    private RelativeLayout result_rlt;

    // 标题
    private TextView center_text;

    // 顶部文字
    private TextView quick_top_title_tv;

    // 底部文字
    private TextView cash_state_second_bottom_iv;

    private String time;

    private TextView cash_state_time_tv;

    @Override
    protected void getIntentData() {
        super.getIntentData();

        // A missing "state" extra gives 2 (repayment submitted), not the field's initial 0, so the
        // cash-out flow has to pass the extra explicitly.
        state = getIntent().getIntExtra("state", RETURN_CASH_ING_STATE);
        time = getIntent().getStringExtra("time");

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before the findViewById calls below; otherwise they return null,
        // and initPage and the listener setup would fail on those null fields.
        setContentView(R.layout.quick_cash_state_layout);
        back_lt = (LinearLayout) findViewById(R.id.back);
        home_lt = (LinearLayout) findViewById(R.id.quick_cash_back_lt);
        quick_cash_state_top_iv = (ImageView) findViewById(R.id.quick_cash_state_top_iv);
        quick_cash_state_top_line_iv = (ImageView) findViewById(R.id.quick_cash_state_top_line_iv);
        quick_cash_state_bottom_line_iv = (ImageView) findViewById(R.id.quick_cash_state_bottom_line_iv);
        quick_cash_state_bottom_iv = (ImageView) findViewById(R.id.quick_cash_state_bottom_iv);
        quick_cash_state_icon_iv = (ImageView) findViewById(R.id.quick_cash_state_icon_iv);
        quick_cash_result_tv = (TextView) findViewById(R.id.quick_cash_result_tv);
        center_text = (TextView) findViewById(R.id.center_text);
        quick_cash_fail_hint = (TextView) findViewById(R.id.quick_cash_fail_hint);
        result_rlt = (RelativeLayout) findViewById(R.id.result_rlt);
        quick_top_title_tv = (TextView) findViewById(R.id.quick_top_title_tv);
        cash_state_second_bottom_iv = (TextView) findViewById(R.id.cash_state_second_bottom_iv);
        cash_state_time_tv = (TextView) findViewById(R.id.cash_state_time_tv);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // initPage dereferences the views bound in findViews and reads state, so it must run after
        // both.
        initPage();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // A view keeps only its latest OnClickListener, so whichever of addListeners and
        // requestOnCreate runs last decides what these two buttons do.
        back_lt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home_lt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goActivity(MainActivity.class);
            }
        });
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();

        back_lt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        home_lt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Here the home button starts MainActivity with a "state" extra holding the String
                // "5", not an int, so the receiver has to read it with getStringExtra.
                Intent intent = new Intent(mBaseActivity, MainActivity.class);
                intent.putExtra("state", "5");
                startActivity(intent);
            }
        });
    }

    private void initPage() {
        // The displayed time is read from the clock at the moment initPage runs.
        Date date = new Date();
        cash_state_time_tv.setText(CommonUtils.getTimeFormat(date, null));
        // Both success states show result_rlt and draw the progress as first step done (blue icon
        // and line) and second step pending (gray), with the ok icon. The cash-out branch leaves
        // quick_top_title_tv at its layout text.
        if (state == QuickCashResultActivity.QUICK_CASH_ING_STATE) {
            result_rlt.setVisibility(View.VISIBLE);
            quick_cash_state_top_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fit));
            quick_cash_state_top_line_iv.setImageDrawable(getResources().getDrawable(R.mipmap.cline_blue));
            quick_cash_state_bottom_line_iv.setImageDrawable(getResources().getDrawable(R.mipmap.cline_gray));
            quick_cash_state_bottom_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fit_gray));

            quick_cash_state_icon_iv.setImageDrawable(getResources().getDrawable(R.mipmap.hint_ok));
            quick_cash_result_tv.setText("借款申请提交成功");
            center_text.setText("快速提现");
            cash_state_second_bottom_iv.setText("审核通过后会转入您的银行卡");
            quick_cash_fail_hint.setVisibility(View.GONE);

        } else if (state == QuickCashResultActivity.QUICK_CASH_FAIL_STATE) {
            // Failure states hide result_rlt and show the fail hint with the error icon; the
            // progress images are left as they are.
            result_rlt.setVisibility(View.GONE);
            quick_cash_result_tv.setText("抱歉, 无法完成申请");
            center_text.setText("快速提现");
            quick_cash_state_icon_iv.setImageDrawable(getResources().getDrawable(R.mipmap.hint_error));
            quick_cash_fail_hint.setVisibility(View.VISIBLE);
        } else if (state == QuickCashResultActivity.RETURN_CASH_ING_STATE) {

            result_rlt.setVisibility(View.VISIBLE);
            quick_cash_state_top_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fit));
            quick_cash_state_top_line_iv.setImageDrawable(getResources().getDrawable(R.mipmap.cline_blue));
            quick_cash_state_bottom_line_iv.setImageDrawable(getResources().getDrawable(R.mipmap.cline_gray));
            quick_cash_state_bottom_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fit_gray));
            quick_cash_state_icon_iv.setImageDrawable(getResources().getDrawable(R.mipmap.hint_ok));
            quick_cash_result_tv.setText("还款申请提交成功");
            quick_top_title_tv.setText("还款申请提交成功");
            cash_state_second_bottom_iv.setText("等待银行处理");
            center_text.setText("确认还款");
            quick_cash_fail_hint.setVisibility(View.GONE);

        } else if (state == QuickCashResultActivity.RETURN_CASH_FAIL_STATE) {
            result_rlt.setVisibility(View.GONE);
            quick_cash_result_tv.setText("抱歉, 无法完成还款");
            center_text.setText("确认还款");
            quick_cash_state_icon_iv.setImageDrawable(getResources().getDrawable(R.mipmap.hint_error));
            quick_cash_fail_hint.setVisibility(View.VISIBLE);
        }

    }
}
