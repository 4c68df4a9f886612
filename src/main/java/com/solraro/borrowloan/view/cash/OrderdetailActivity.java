/*
 * Shows one loan order's details from a JSON payload passed in the launching Intent. getIntentData
 * reads the display state and parses the payload into detailsResult. findViews binds the widgets
 * and calls initPage, which picks the visible section from state. initViews then fills the text
 * fields from the order's detail value and builds a line of agreement links, and addListeners
 * wires the back and repay buttons. Money fields arrive as whole cents and are shown with two
 * decimals, while date fields are cut to their first space-separated token.
 */
package com.solraro.borrowloan.view.cash;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.model.LoanOrderDetailValue;
import com.solraro.borrowloan.result.LastestDetailsResult;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.base.PermissionHelper;
import com.solraro.borrowloan.view.splash.WebActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

/**
 * Overrides the BaseActivity hooks findViews, getIntentData, initViews, addListeners and
 * requestOnCreate, and each override calls super before doing its own work.
 */
public class OrderdetailActivity extends BaseActivity {

    /**
     * Possible values of the "state" Intent extra. initPage compares state against these three,
     * and any other value leaves every section's visibility as the layout declares it.
     */
    public static final int NORMAL_STATE = 0;
    public static final int OVER_STATE = 1;
    public static final int FINISH_STATE = 2;

    private LinearLayout back_lt;
    private LinearLayout need_repay_lt;
    private LinearLayout repaying_lt;
    private LinearLayout finish_lt;
    private TextView origin_number_tv;
    private TextView accrual_tv;
    /**
     * Starts as NORMAL_STATE and is replaced in getIntentData. initPage reads it, so the chosen
     * sections match the extra only when getIntentData has run before findViews.
     */
    private int state = NORMAL_STATE;
    private TextView loan_date_tv;
    private TextView repaying_tv;
    private TextView repay_number_tv;
    private LinearLayout quick_cash_lt;
    private TextView wait_accrual_tv;
    private TextView wait_day_tv;
    private TextView wait_over_number_tv;
    private TextView wait_repay_tv;
    private TextView real_accrual_tv;
    private TextView real_repay_number_tv;
    private TextView real_repay_date_tv;
    private TextView over_day_tv;
    private TextView over_number_tv;
    /**
     * Stays null when the "detail" extra is missing or empty, and then initViews fills nothing and
     * never builds the agreement links. The click handlers read getLoan_id from it at click time,
     * not when the spans are built.
     */
    private LastestDetailsResult detailsResult;
    private RelativeLayout game_rlt;
    private TextView game_number_tv;
    private TextView register_tv;
    private TextView order_number_tv;
    private TextView quick_cash_number_tv;

    /**
     * Inflates order_detail_layout and looks up every widget before calling initPage, because
     * initPage changes the visibility of four of these layouts and needs them bound first.
     */
    @Override
    protected void findViews(final Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.order_detail_layout);
        back_lt = (LinearLayout) findViewById(R.id.back);
        need_repay_lt = (LinearLayout) findViewById(R.id.need_repay_lt);
        repaying_lt = (LinearLayout) findViewById(R.id.repaying_lt);
        finish_lt = (LinearLayout) findViewById(R.id.finish_lt);
        game_rlt = (RelativeLayout) findViewById(R.id.game_rlt);
        quick_cash_lt = (LinearLayout) findViewById(R.id.quick_cash_lt);

        order_number_tv = (TextView) findViewById(R.id.order_number_tv);
        quick_cash_number_tv = (TextView) findViewById(R.id.quick_cash_number_tv);

        game_number_tv = (TextView) findViewById(R.id.game_number_tv);
        loan_date_tv = (TextView) findViewById(R.id.loan_date_tv);
        repaying_tv = (TextView) findViewById(R.id.repaying_tv);
        repay_number_tv = (TextView) findViewById(R.id.repay_number_tv);
        origin_number_tv = (TextView) findViewById(R.id.origin_number_tv);
        accrual_tv = (TextView) findViewById(R.id.accrual_tv);

        real_repay_number_tv = (TextView) findViewById(R.id.real_repay_number_tv);
        real_repay_date_tv = (TextView) findViewById(R.id.real_repay_date_tv);
        real_accrual_tv = (TextView) findViewById(R.id.real_accrual_tv);
        over_day_tv = (TextView) findViewById(R.id.over_day_tv);
        over_number_tv = (TextView) findViewById(R.id.over_number_tv);


        wait_repay_tv = (TextView) findViewById(R.id.wait_repay_tv);
        wait_repay_tv = (TextView) findViewById(R.id.wait_repay_tv);
        wait_accrual_tv = (TextView) findViewById(R.id.wait_accrual_tv);
        wait_day_tv = (TextView) findViewById(R.id.wait_day_tv);
        wait_over_number_tv = (TextView) findViewById(R.id.wait_over_number_tv);
        register_tv = (TextView) findViewById(R.id.register_tv);

        initPage();
    }

    /**
     * Reads the launch extras: "state" falls back to NORMAL_STATE when absent, and "detail" is
     * parsed with Gson into LastestDetailsResult only when CommonUtils.isEmpty reports it has
     * content.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        state = getIntent().getIntExtra("state", NORMAL_STATE);
        String json = getIntent().getStringExtra("detail");
        if (!CommonUtils.isEmpty(json)) {
            detailsResult = new Gson().fromJson(json, LastestDetailsResult.class);
        }
    }

    /**
     * Copies the parsed order into the views. Each field is guarded on its own, so a missing value
     * leaves that widget's layout text in place rather than clearing it.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (null != detailsResult) {
            LoanOrderDetailValue detailValue = detailsResult.getLoan_order_detail();
            // Only a loan status of exactly "REPAYING" hides the repay button, which can override
            // the VISIBLE that initPage set for NORMAL_STATE or OVER_STATE. The comparison is
            // case-sensitive.
            if (!detailsResult.getLoan_status().equals("WITHDRAW_SUCCESS")) {
                if (detailsResult.getLoan_status().equals("REPAYING")) {
                    quick_cash_lt.setVisibility(View.GONE);
                }
            }
            if (null != detailValue) {
                if (!CommonUtils.isEmpty(detailValue.getLoan_order_no())) {
                    order_number_tv.setText(detailValue.getLoan_order_no());
                }
                // The loan amount is turned into a string before building the BigDecimal, so its
                // own digits are kept. The same two-decimal figure goes to both
                // quick_cash_number_tv and origin_number_tv.
                if (null != detailValue.getLoan_amount()) {
                    // amounts are delivered in cents
                    BigDecimal amount = new BigDecimal("" + detailValue.getLoan_amount());
                    // Dividing by 100 always gives a terminating decimal, so divide without a
                    // rounding mode does not throw for whole-cent input: 500 becomes 5 and 123456
                    // becomes 1234.56.
                    amount = amount.divide(new BigDecimal("100"));
                    // setScale(2) pads the result to two places, turning 5 into 5.00, and
                    // toPlainString keeps large or small values out of exponent notation.
                    quick_cash_number_tv.setText(amount.setScale(2).toPlainString());
                    origin_number_tv.setText("" + amount.setScale(2).toPlainString());
                }
                String loanDate = detailValue.getLoan_date();
                if (!CommonUtils.isEmpty(loanDate)) {
                    // Keeps only the text before the first space, so a value of the form "date
                    // time" shows just the date. A value with no space is shown whole.
                    String[] loanTimes = loanDate.split(" ");
                    loan_date_tv.setText(loanTimes[0]);
                }
                String repayDate = detailValue.getRepay_date();
                if (!CommonUtils.isEmpty(repayDate)) {
                    String[] repayTimes = repayDate.split(" ");
                    repaying_tv.setText(repayTimes[0]);
                }
                // The real repayment amount feeds one widget in each of the three sections, so
                // whichever section initPage left visible shows it.
                if (null != detailValue.getReal_repay_amount()) {
                    // Unlike the other amounts, this one goes through intValue, which drops any
                    // fraction and narrows the value to an int before the division by 100.
                    BigDecimal amount = new BigDecimal(detailValue.getReal_repay_amount().intValue());
                    amount = amount.divide(new BigDecimal("100"));
                    repay_number_tv.setText(amount.setScale(2).toPlainString());
                    real_repay_number_tv.setText(amount.setScale(2).toPlainString());
                    wait_repay_tv.setText(amount.setScale(2).toPlainString());
                }
                // Interest is formatted the same way as the loan amount and written to the
                // interest field of each of the three sections.
                if (null != detailValue.getInterest_amount()) {
                    BigDecimal amount = new BigDecimal("" + detailValue.getInterest_amount());
                    amount = amount.divide(new BigDecimal("100"));
                    accrual_tv.setText("" + amount.setScale(2).toPlainString());
                    real_accrual_tv.setText("" + amount.setScale(2).toPlainString());
                    wait_accrual_tv.setText("" + amount.setScale(2).toPlainString());
                }
                String realRepayDate = detailValue.getReal_repay_time();
                if (!CommonUtils.isEmpty(realRepayDate)) {
                    String[] realRepayDates = realRepayDate.split(" ");
                    real_repay_date_tv.setText(realRepayDates[0]);
                }
                // Overdue days are shown with the character 天 (day) appended, both in the overdue
                // row and in the waiting-repayment row.
                if (null != detailValue.getOverdue_day()) {
                    over_day_tv.setText(detailValue.getOverdue_day() + "天");
                    wait_day_tv.setText(detailValue.getOverdue_day() + "天");
                }
                // The overdue amount gets the same division by 100 and two-decimal formatting, and
                // goes to the overdue-amount widgets in two sections.
                if (null != detailValue.getOverdue_amount()) {
                    BigDecimal amount = new BigDecimal("" + detailValue.getOverdue_amount());
                    amount = amount.divide(new BigDecimal("100"));
                    over_number_tv.setText("" + amount.setScale(2).toPlainString());
                    wait_over_number_tv.setText("" + amount.setScale(2).toPlainString());
                }
                // A single builder collects the agreement line. setFontSize, setForegroundColor
                // and setClickSpan after each append style the segment just appended, and create
                // at the end produces the text for register_tv.
                SpanUtils spanUtils = new SpanUtils();
                // The game amount decides both the game row and how many agreements are linked. A
                // null or zero amount hides the row and links two documents, while any other
                // amount shows the row and adds a third link.
                if (null != detailValue.getGame_amount()) {
                    BigDecimal amount = new BigDecimal("" + detailValue.getGame_amount());
                    amount = amount.divide(new BigDecimal("100"));
                    // compareTo ignores scale, so 0, 0.0 and 0.00 all count as zero here, where
                    // equals would treat them as different.
                    if (amount.compareTo(new BigDecimal("0")) == 0) {
                        game_rlt.setVisibility(View.GONE);
                        // Grey lead-in text is followed by two blue links, the loan contract and
                        // the information-system service agreement, each sized 18 with the dp flag
                        // set.
                        spanUtils.append("点击查看").setFontSize(18, true).setForegroundColor(Color.parseColor("#adadad"))
                                .append("《借款合同》").setFontSize(18, true).setForegroundColor(Color.parseColor("#1f90e6"))
                                .setClickSpan(new ClickableSpan() {
                                    // A click asks for the storage permission group, and only once
                                    // it is granted opens WebActivity with type "LOAN" and the
                                    // order's loan id.
                                    @Override
                                    public void onClick(View widget) {
                                        PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                // mBaseActivity, inherited from BaseActivity, gives
                                                // the Intent the activity as its context from inside
                                                // these nested anonymous classes.
                                                Intent intent = new Intent(mBaseActivity, WebActivity.class);
                                                intent.putExtra("type", "LOAN");
                                                intent.putExtra("loan_id", detailsResult.getLoan_id());
                                                startActivity(intent);
                                            }
                                        }, Manifest.permission_group.STORAGE);
                                    }

                                    // Replaces the default link look: the colour is forced to the
                                    // same blue as the foreground span, and the underline that
                                    // ClickableSpan draws by default is turned off.
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(Color.parseColor("#1f90e6"));
                                        ds.setUnderlineText(false);
                                    }
                                })
                                .append("、《信息系统服务协议》").setFontSize(18, true).setForegroundColor(Color.parseColor("#1f90e6"))
                                .setClickSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                Intent intent = new Intent(mBaseActivity, WebActivity.class);
                                                intent.putExtra("type", "LOAN_CONSULT");
                                                intent.putExtra("loan_id", detailsResult.getLoan_id());
                                                startActivity(intent);
                                            }
                                        }, Manifest.permission_group.STORAGE);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(Color.parseColor("#1f90e6"));
                                        ds.setUnderlineText(false);
                                    }
                                });
                    } else {
                        game_rlt.setVisibility(View.VISIBLE);
                        // The amount is shown with a leading minus sign, so 1500 cents displays as
                        // -15.00.
                        game_number_tv.setText("-" + amount.setScale(2).toPlainString());
                        // Builds the same two links as the zero case, followed by a third for the
                        // payment authorization that sends type "WITHHOLD_PAY".
                        spanUtils.append("点击查看").setFontSize(18, true).setForegroundColor(Color.parseColor("#adadad"))
                                .append("《借款合同》").setFontSize(18, true).setForegroundColor(Color.parseColor("#1f90e6"))
                                .setClickSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                Intent intent = new Intent(mBaseActivity, WebActivity.class);
                                                intent.putExtra("type", "LOAN");
                                                intent.putExtra("loan_id", detailsResult.getLoan_id());
                                                startActivity(intent);
                                            }
                                        }, Manifest.permission_group.STORAGE);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(Color.parseColor("#1f90e6"));
                                        ds.setUnderlineText(false);
                                    }
                                })
                                .append("、《信息系统服务协议》").setFontSize(18, true).setForegroundColor(Color.parseColor("#1f90e6"))
                                .setClickSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                Intent intent = new Intent(mBaseActivity, WebActivity.class);
                                                intent.putExtra("type", "LOAN_CONSULT");
                                                intent.putExtra("loan_id", detailsResult.getLoan_id());
                                                startActivity(intent);
                                            }
                                        }, Manifest.permission_group.STORAGE);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(Color.parseColor("#1f90e6"));
                                        ds.setUnderlineText(false);
                                    }
                                })
                                .append("及《付款委托书》").setFontSize(18, true).setForegroundColor(Color.parseColor("#1f90e6"))
                                .setClickSpan(new ClickableSpan() {
                                    // This third link differs from the other two only in the type
                                    // extra it passes to WebActivity.
                                    @Override
                                    public void onClick(View widget) {
                                        PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                Intent intent = new Intent(mBaseActivity, WebActivity.class);
                                                intent.putExtra("type", "WITHHOLD_PAY");
                                                intent.putExtra("loan_id", detailsResult.getLoan_id());
                                                startActivity(intent);
                                            }
                                        }, Manifest.permission_group.STORAGE);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(Color.parseColor("#1f90e6"));
                                        ds.setUnderlineText(false);
                                    }
                                });
                    }
                } else {
                    // A missing game amount is handled like a zero one: the row is hidden and only
                    // two agreements are linked.
                    game_rlt.setVisibility(View.GONE);
                    spanUtils.append("点击查看").setFontSize(18, true).setForegroundColor(Color.parseColor("#adadad"))
                            .append("《借款合同》").setFontSize(18, true).setForegroundColor(Color.parseColor("#1f90e6"))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            Intent intent = new Intent(mBaseActivity, WebActivity.class);
                                            intent.putExtra("type", "LOAN");
                                            intent.putExtra("loan_id", detailsResult.getLoan_id());
                                            startActivity(intent);
                                        }
                                    }, Manifest.permission_group.STORAGE);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(Color.parseColor("#1f90e6"));
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append("、《信息系统服务协议》").setFontSize(18, true).setForegroundColor(Color.parseColor("#1f90e6"))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            Intent intent = new Intent(mBaseActivity, WebActivity.class);
                                            intent.putExtra("type", "LOAN_CONSULT");
                                            intent.putExtra("loan_id", detailsResult.getLoan_id());
                                            startActivity(intent);
                                        }
                                    }, Manifest.permission_group.STORAGE);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(Color.parseColor("#1f90e6"));
                                    ds.setUnderlineText(false);
                                }
                            });
                }
                // Runs once per initViews call. When detailValue is null this line is never
                // reached, and register_tv keeps its layout text.
                register_tv.setText(spanUtils.create());
                // The TextView only passes touches to ClickableSpan when LinkMovementMethod is
                // set, so without this line the links would not respond.
                register_tv.setMovementMethod(LinkMovementMethod.getInstance());
                // A transparent highlight stops the tapped link's background from flashing in the
                // default selection colour.
                register_tv.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
            }
        }
    }

    /**
     * The back button finishes the activity. The repay button logs the "billdetail_repay" event
     * through MobclickAgent and then opens RecordActivity with goActivity.
     */
    @Override
    protected void addListeners() {
        super.addListeners();
        back_lt.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        quick_cash_lt.setOnClickListener(new View.OnClickListener() {//我要还款
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mBaseActivity.getApplicationContext(), "billdetail_repay");
                goActivity(RecordActivity.class);
            }
        });
    }

    /**
     * Only delegates to BaseActivity. This screen issues no request of its own and draws
     * everything from the Intent payload.
     */
    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
    }

    /**
     * Chooses a section by state: NORMAL_STATE shows need_repay_lt, OVER_STATE shows finish_lt and
     * FINISH_STATE shows repaying_lt. The repay button is hidden here only for FINISH_STATE,
     * though initViews may hide it later by loan status.
     */
    private void initPage() {
        if (state == NORMAL_STATE) {
            need_repay_lt.setVisibility(View.VISIBLE);
            repaying_lt.setVisibility(View.GONE);
            finish_lt.setVisibility(View.GONE);
            quick_cash_lt.setVisibility(View.VISIBLE);
        } else if (state == OVER_STATE) {
            need_repay_lt.setVisibility(View.GONE);
            repaying_lt.setVisibility(View.GONE);
            finish_lt.setVisibility(View.VISIBLE);
            quick_cash_lt.setVisibility(View.VISIBLE);
        } else if (state == FINISH_STATE) {
            need_repay_lt.setVisibility(View.GONE);
            repaying_lt.setVisibility(View.VISIBLE);
            finish_lt.setVisibility(View.GONE);
            quick_cash_lt.setVisibility(View.GONE);
        }

    }


}
