/*
 * Runs a loan application form. The user enters an amount, picks a period, a repayment way and a
 * purpose, binds a bank card, ticks the agreement and submits. Setup is a chain: the product reply
 * supplies the amount and period limits and then starts the profile request, whose reply builds
 * the three option pickers; the bank card request runs again on every resume. The amount field,
 * the period picker and the rate request all share loanReqParam, and each rate reply refreshes the
 * monthly amount label and the repayment dialog. Every Retrofit call is kept in calls so onDestroy
 * can cancel it, and failure callbacks return early for cancelled calls.
 */
package com.solraro.borrowloan.view.cash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.tongdun.android.shell.FMAgent;

import com.blankj.utilcode.util.SpanUtils;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.model.AutoCashModel;
import com.solraro.borrowloan.model.AutoCashReqModel;
import com.solraro.borrowloan.model.BankCardInfoValue;
import com.solraro.borrowloan.model.CardModel;
import com.solraro.borrowloan.model.LocationInfoValue;
import com.solraro.borrowloan.model.ProfileValue;
import com.solraro.borrowloan.params.LoanReqParam;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.LoanResult;
import com.solraro.borrowloan.result.ProductResult;
import com.solraro.borrowloan.result.ProfilesResult;
import com.solraro.borrowloan.result.RateInfoResult;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.utils.pickerview.OptionsPickerView;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.solraro.borrowloan.view.dialog.ReturnDialog;
import com.solraro.borrowloan.view.splash.WebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The bound TextViews also act as the form's state: pickers write the chosen texts into them, and
 * checkLoan, getRateInfo and doLoan read those texts back.
 */
public class LoanActivity extends BaseActivity{
    /**
     * Released in onDestroy, after the pending calls have been cancelled.
     */
    private Unbinder unbinder;

    @BindView(R.id.use_tv)
    TextView use_tv;

    @BindView(R.id.use_rlt)
    RelativeLayout use_rlt;

    @BindView(R.id.return_tv)
    TextView return_tv;

    @BindView(R.id.return_rlt)
    RelativeLayout return_rlt;

    @BindView(R.id.loan_time_tv)
    TextView loan_time_tv;

    @BindView(R.id.loan_time_rlt)
    RelativeLayout loan_time_rlt;

    /**
     * Shows the first bound card's bank name, or a bind prompt when the card reply is empty.
     */
    @BindView(R.id.card_name_tv)
    TextView card_name_tv;

    @BindView(R.id.bank_rlt)
    RelativeLayout bank_rlt;

    @BindView(R.id.month_tv)
    TextView month_tv;

    @BindView(R.id.month_rlt)
    RelativeLayout month_rlt;

    @BindView(R.id.root_view)
    ScrollView rootView;

    @BindView(R.id.agree_tv)
    TextView agree_tv;

    /**
     * Its selected state is the only record of the user's consent; onClickSure reads it before any
     * other check.
     */
    @BindView(R.id.agree_rlt)
    RelativeLayout agree_rlt;

    @BindView(R.id.agree_iv)
    ImageView agree_iv;

    /**
     * Holds the amount in whole units, while the server sends and receives amounts in hundredths.
     */
    @BindView(R.id.number_et)
    EditText number_et;

    @BindView(R.id.sure_lt)
    LinearLayout sure_lt;

    /**
     * Built in initOptionsPicker only when the product carries all three period fields; otherwise
     * it stays null and tapping the period row does nothing.
     */
    private OptionsPickerView loanTimePicker;
    /**
     * Null until the profile request succeeds, so the repay row does nothing before then.
     */
    private OptionsPickerView returnPicker;
    private OptionsPickerView usePicker;
    /**
     * Created once in findViews; each rate reply that has a monthly list overwrites the months it
     * shows.
     */
    private ReturnDialog returnDialog;
    private LoadingDialog mLoadingDialog;
    /**
     * The pickers display these two lists directly, so they are cleared and refilled in place
     * rather than replaced.
     */
    private List<ProfileValue> STAGE_LOAN_PURPOSE = new ArrayList<>();
    private List<ProfileValue> STAGE_REPAY_WAY = new ArrayList<>();
    /**
     * Period numbers kept as strings; the index that loanTimePicker reports is looked up here.
     */
    private List<String> periodList = new ArrayList<>();
    /**
     * Holds the amount limits in hundredths and the period range; null until the product request
     * succeeds, and checkLoan refuses submission while it is null.
     */
    private ProductResult productResult;
    private RateInfoResult rateInfoResult;
    /**
     * Request body for the rate call, filled in pieces: periods come from the period picker, and
     * amount, purpose, repay way and contract number are set inside getRateInfo.
     */
    private LoanReqParam loanReqParam = new LoanReqParam();
    /**
     * First card from the latest card reply, or null when there is none; null blocks submission
     * and leaves the card extra out of onClickBank's intent.
     */
    private BankCardInfoValue bankCardInfoValue;
    /**
     * Calls are appended here and never removed, so onDestroy cancels every call made during the
     * screen's life, including finished ones.
     */
    private List<Call<?>> calls = new ArrayList<>();

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // setContentView has to run before ButterKnife.bind, otherwise the annotated views cannot
        // be found.
        setContentView(R.layout.water_loan_layout);
        unbinder= ButterKnife.bind(this);
        // Both dialogs are created once and reused for the screen's whole life; after each
        // show/dismiss pair neither one is visible when the screen opens.
        mLoadingDialog = new LoadingDialog(mBaseActivity);
        mLoadingDialog.show();
        mLoadingDialog.dismiss();
        returnDialog = new ReturnDialog(mBaseActivity);
        returnDialog.show();
        returnDialog.dismiss();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Starts unticked, so submission stays blocked until onClickAgree selects it.
        agree_rlt.setSelected(false);
        // With zero periods, a rate reply shows 0.00 per month until a period is picked.
        loanReqParam.setLoan_amt(0);
        loanReqParam.setLoan_periods(0);
    }

    @Override
    protected void addListeners() {
        super.addListeners();

        // All three callbacks are empty; the amount is validated when the field loses focus
        // instead.
        number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        number_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only on focus loss, which the root view's touch handler causes by clearing
                // focus.
                if(!hasFocus){
                    String amountText = number_et.getEditableText().toString().trim();
                    // Skips validation when the field is empty or the product limits have not
                    // loaded yet.
                    if(!CommonUtils.isEmpty(amountText)&&productResult!=null&&productResult.getLoan_min_amt()!=null&&productResult.getLoan_max_amt()!=null){
                        Integer value = Integer.parseInt(amountText);
                        Integer min = productResult.getLoan_min_amt();
                        Integer max = productResult.getLoan_max_amt();
                        // The server limits are in hundredths; for example 50000 and 500000 become
                        // 500 and 5000, matching the whole-unit input.
                        min=min/100;
                        max=max/100;

                        // With limits 500 to 5000: 1500 passes both checks and requests rates;
                        // 1200 is in range but not a multiple of 500, so the field is cleared with
                        // a prompt; 6000 is cleared with a prompt showing the range 500~5000.
                        if(value>=min&&value<=max){
                            if(value%500==0){
                                getRateInfo();
                            }else {
                                number_et.setText("");
                                Toast.makeText(mBaseActivity, "请输入500的倍数", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            number_et.setText("");
                            Toast.makeText(mBaseActivity, "借款范围为"+min+"~"+max, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Builds the agreement sentence as one styled text: a grey lead-in followed by three blue,
        // clickable agreement titles, each opening its own page.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("我已阅读并同意")
                .setFontSize(18, true)
                .setForegroundColor(Color.parseColor("#adadad"))
                .append("《借款协议》")
                .setFontSize(18, true)
                .setForegroundColor(Color.parseColor("#1f90e6"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Opens the agreement page with the form's current period, amount and
                        // purpose texts, any of which may still be empty; the type extra chooses
                        // which agreement is shown.
                        Intent intent = new Intent(mBaseActivity, WebActivity.class);
                        intent.putExtra("type", "LOAN");
                        // Both branches put the same text, so the period extra is always present,
                        // even when it is empty.
                        if(!CommonUtils.isEmpty(loan_time_tv.getText().toString())){
                            intent.putExtra("time","" +loan_time_tv.getText().toString());
                        }else {
                            intent.putExtra("time","" +loan_time_tv.getText().toString());
                        }
                        intent.putExtra("cash","" +number_et.getEditableText().toString());
                        intent.putExtra("purpose","" +use_tv.getText().toString());

                        intent.putExtra("productId", "HGXGSTAGE001");
                        intent.putExtra("orgCode", "123456");

                        startActivity(intent);
                    }

                    // Drawing is overridden so the link keeps its blue color without the default
                    // underline.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#1f90e6"));
                        ds.setUnderlineText(false);
                    }
                })
                .append("、《借款资讯与服务协议》")
                .setFontSize(18, true)
                .setForegroundColor(Color.parseColor("#1f90e6"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(mBaseActivity, WebActivity.class);
                        // The only extra that differs from the first link's intent is the type.
                        intent.putExtra("type", "LOAN_CONSULT");
                        if(!CommonUtils.isEmpty(loan_time_tv.getText().toString())){
                            intent.putExtra("time","" +loan_time_tv.getText().toString());
                        }else {
                            intent.putExtra("time","" +loan_time_tv.getText().toString());
                        }
                        intent.putExtra("cash","" +number_et.getEditableText().toString());
                        intent.putExtra("purpose","" +use_tv.getText().toString());

                        intent.putExtra("productId", "HGXGSTAGE001");
                        intent.putExtra("orgCode", "123456");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#1f90e6"));
                        ds.setUnderlineText(false);
                    }
                })
                .append("及《个人信息授权收集协议》")
                .setFontSize(18, true)
                .setForegroundColor(Color.parseColor("#1f90e6"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(mBaseActivity, WebActivity.class);
                        // Again, only the type differs from the other two agreement intents.
                        intent.putExtra("type", "PERSONAL_INFO_AUTHORIZATION");
                        if(!CommonUtils.isEmpty(loan_time_tv.getText().toString())){
                            intent.putExtra("time","" +loan_time_tv.getText().toString());
                        }else {
                            intent.putExtra("time","" +loan_time_tv.getText().toString());
                        }
                        intent.putExtra("cash","" +number_et.getEditableText().toString());
                        intent.putExtra("purpose","" +use_tv.getText().toString());

                        intent.putExtra("productId", "HGXGSTAGE001");
                        intent.putExtra("orgCode", "123456");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#1f90e6"));
                        ds.setUnderlineText(false);
                    }
                });

        agree_tv.setText(spanUtils.create());
        // ClickableSpans receive taps only with LinkMovementMethod; the transparent highlight
        // removes the background color shown while a link is pressed.
        agree_tv.setMovementMethod(LinkMovementMethod.getInstance());
        agree_tv.setHighlightColor(ContextCompat.getColor(this,android.R.color.transparent));

        // On each touch-down in the scroll view, the keyboard is hidden and the amount field is
        // cleared of focus, which triggers the amount validation above.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mBaseActivity.getCurrentFocus() != null
                            && mBaseActivity.getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(mBaseActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        //放开EditText中的内容获取焦点，并隐藏软键盘
                        number_et.clearFocus();
                    }
                }
                // Returning false leaves the touch to the ScrollView, so scrolling still works.
                return false;
            }
        });
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        // Starts the setup chain; the profiles and pickers follow only after a successful product
        // reply.
        getProducts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the card label refreshes after returning from BindCardActivity.
        doBankCardInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled call reaches onFailure, where isCanceled makes it return early, so no dialog
        // or toast is touched after the screen is gone.
        for (Call<?> call : calls) {
            call.cancel();
        }
        unbinder.unbind();
    }

    @OnClick(R.id.loan_time_rlt)
    void onClickLoanTime(){
        // Null when the product lacked period fields or the profiles have not arrived.
        if(loanTimePicker!=null){
            loanTimePicker.show();
        }
    }

    @OnClick(R.id.return_rlt)
    void onClickReturn(){
        if(returnPicker!=null){
            returnPicker.show();
        }
    }

    @OnClick(R.id.month_rlt)
    void onClickMonth(){
        // The dialog always exists after findViews; it shows the months from the most recent rate
        // reply, if any.
        if(returnDialog!=null){
            returnDialog.show();
        }
    }

    @OnClick(R.id.use_rlt)
    void onClickUse(){
        if(usePicker!=null){
            usePicker.show();
        }
    }

    @OnClick(R.id.bank_rlt)
    void onClickBank(){
        // The current card goes along as JSON when one is known, so the bind screen can start from
        // it.
        Intent intent = new Intent(mBaseActivity, BindCardActivity.class);
        if(bankCardInfoValue!=null){
            Gson gson = new Gson();
            String json = gson.toJson(bankCardInfoValue);
            intent.putExtra("cardInfo", json);
        }

        intent.putExtra("productId", "HGXGSTAGE001");
        // The card label does not depend on this result; onResume requests the card info again on
        // return.
        startActivityForResult(intent, 1012);
    }

    @OnClick(R.id.back)
    void onClickBack(){
        finish();
    }

    @OnClick(R.id.agree_rlt)
    void onClickAgree(){
        // Toggles the consent flag and swaps the check icon to match it.
        if(agree_rlt.isSelected()){
            agree_rlt.setSelected(false);
            agree_iv.setImageDrawable(getResources().getDrawable(R.mipmap.btn_disagree));
        }else {
            agree_rlt.setSelected(true);
            agree_iv.setImageDrawable(getResources().getDrawable(R.mipmap.btn_agree));
        }
    }

    @OnClick(R.id.sure_lt)
    void onClickSure(){
        // Consent is checked first, then checkLoan's field checks, and only then is the loan
        // submitted.
        if(agree_rlt.isSelected()){
            if(checkLoan()){
                doLoan();
            }
        }else {
            Toast.makeText(mBaseActivity,"请仔细阅读并勾选服务协议", Toast.LENGTH_SHORT).show();
        }
    }

    private void getProducts(){
        // The loading dialog shown below stays up through the follow-on profile request, which
        // dismisses it.
        Retrofit retrofit = CommonUtils.buildRetrofit("https://203.0.113.10:6456",mBaseActivity);
        Products products = retrofit.create(Products.class);
        Call<ProductResult> call = products.doProducts("HGXGSTAGE001", "123456");
        mLoadingDialog.show();

        calls.add(call);
        call.enqueue(new Callback<ProductResult>() {
            @Override
            public void onResponse(Call<ProductResult> call, Response<ProductResult> response) {
                // Only status 200 counts as success; other codes parse the error body as
                // BaseResponseHeader and toast its message.
                if(response.code()==200){
                    productResult = response.body();

                    if (productResult.getLoan_min_amt() != null&&productResult.getLoan_max_amt() != null) {
                        // Dividing by 100 with BigDecimal is exact, so limits of 50000 and 500000
                        // give the hint 500~5000.
                        BigDecimal minAmt = new BigDecimal(productResult.getLoan_min_amt() + "");
                        minAmt = minAmt.divide(new BigDecimal("100"));

                        BigDecimal maxAmt = new BigDecimal(productResult.getLoan_max_amt() + "");
                        maxAmt = maxAmt.divide(new BigDecimal("100"));
                        String hint = minAmt.toPlainString()+"~"+maxAmt.toPlainString();
                        number_et.setHint(hint);
                    }

                    // Profiles are requested only from here, so initOptionsPicker always finds
                    // productResult already set.
                    doProfiles();
                }else {
                    try {
                        // Dismissed before parsing, so the dialog closes even when reading the
                        // error body throws.
                        mLoadingDialog.dismiss();
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) {
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductResult> call, Throwable t) {
                // Calls cancelled by onDestroy return here before touching the dialog or showing a
                // toast.
                if (call.isCanceled()) return;
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void doProfiles(){
        Retrofit retrofit = CommonUtils.buildRetrofit("https://dayloan.example/",mBaseActivity);
        Profiles profiles = retrofit.create(Profiles.class);
        // The token from the application's user info is sent as the Authorization header.
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        Call<ProfilesResult> call = profiles.doProfiles(token,"JGZMPDLOAN001", "APP");

        calls.add(call);
        call.enqueue(new Callback<ProfilesResult>() {
            @Override
            public void onResponse(Call<ProfilesResult> call, Response<ProfilesResult> response) {
                // Closes the dialog opened by getProducts, on both the success and the error path.
                if(mLoadingDialog.isShowing()){
                    mLoadingDialog.dismiss();
                }
                if(response.code()==200){
                    if (response.body() != null) {
                        // A list that is missing from the reply leaves the previous entries in
                        // place.
                        if (response.body().getSTAGE_LOAN_PURPOSE() != null) {
                            STAGE_LOAN_PURPOSE.clear();
                            STAGE_LOAN_PURPOSE.addAll(response.body().getSTAGE_LOAN_PURPOSE());
                        }

                        if (response.body().getSTAGE_REPAY_WAY() != null) {
                            STAGE_REPAY_WAY.clear();
                            STAGE_REPAY_WAY.addAll(response.body().getSTAGE_REPAY_WAY());
                        }
                        // The pickers are built only here; after a non-200 reply they stay null
                        // and their rows ignore taps.
                        initOptionsPicker();
                    }
                }else {
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) {
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfilesResult> call, Throwable t) {
                if (call.isCanceled()) return;
                if(mLoadingDialog.isShowing()){
                    mLoadingDialog.dismiss();
                }
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initOptionsPicker(){
        if(productResult!=null){
            // If any of these three fields is missing, the period picker is not built.
            Integer maxPeriod = productResult.getLoan_max_period();
            Integer minPeriod = productResult.getLoan_min_period();
            Integer period_step = productResult.getPeriod_step();

            if(maxPeriod!=null&&minPeriod!=null&&period_step!=null){
                loanTimePicker = new OptionsPickerView.Builder(mBaseActivity, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if(periodList!=null&&periodList.size()>0){
                            String periodText = periodList.get(options1);
                            if(periodText!=null){
                                loan_time_tv.setText(periodText);

                                // The text always parses, since every entry comes from
                                // createPeriodList's numbers.
                                Integer period = Integer.parseInt(periodText);
                                loanReqParam.setLoan_periods(period);
                                // A new period re-runs the rate request, which is sent only if an
                                // amount has been entered.
                                getRateInfo();
                            }
                        }

                    }
                })
                        .setCyclic(false, false, false)
                        .setContentTextSize(20)
                        .setSubmitText("确定")
                        .setCancelText("取消")
                        .setTitleBgColor(Color.parseColor("#f1f1f1"))
                        .setSubCalSize(18)
                        .setTitleSize(20)
                        .setLineSpacingMultiplier(1.3f)
                        .build();

                loanTimePicker.setPicker(createPeriodList(maxPeriod,minPeriod,period_step));
            }
        }


        List<String> monthList = new ArrayList<>();
        monthList.add("等额本息");

        // Shows the STAGE_REPAY_WAY options; the chosen option text goes into return_tv, from
        // where checkLoan and getRateInfo read it.
        returnPicker = new OptionsPickerView.Builder(mBaseActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (STAGE_REPAY_WAY != null && STAGE_REPAY_WAY.size() > 0) {
                    ProfileValue profileValue = STAGE_REPAY_WAY.get(options1);
                    if (profileValue != null) {
                        return_tv.setText(profileValue.getOption());
                    }
                }
            }
        })
                .setCyclic(false, false, false)
                .setContentTextSize(20)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleBgColor(Color.parseColor("#f1f1f1"))
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(1.3f)
                .build();

        // Takes the shared list, which doProfiles has already filled before this method runs.
        returnPicker.setPicker(STAGE_REPAY_WAY);

        final List<String> useValues = new ArrayList<>();
        useValues.add("游戏购买");
        useValues.add("普通消费");

        // Shows the STAGE_LOAN_PURPOSE options and writes the chosen text into use_tv, which later
        // becomes the purpose in both the rate and the loan request.
        usePicker = new OptionsPickerView.Builder(mBaseActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (STAGE_LOAN_PURPOSE != null && STAGE_LOAN_PURPOSE.size() > 0) {
                    ProfileValue profileValue = STAGE_LOAN_PURPOSE.get(options1);
                    if (profileValue != null) {
                        use_tv.setText(profileValue.getOption());
                    }
                }
            }
        })
                .setCyclic(false, false, false)
                .setContentTextSize(20)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleBgColor(Color.parseColor("#f1f1f1"))
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(1.3f)
                .build();

        usePicker.setPicker(STAGE_LOAN_PURPOSE);
    }

    /**
     * Appends min, min+step and so on up to max inclusive into periodList and returns that same
     * list; for example 3, 12 and 3 give "3","6","9","12".
     */
    private List<String> createPeriodList(Integer maxPeriod,Integer minPeriod,Integer period_step) {
        for (int i = minPeriod; i <= maxPeriod; i = i + period_step) {
            periodList.add(i + "");
        }

        return periodList;
    }

    /**
     * Copies the current form into loanReqParam and posts it; nothing is sent while the amount
     * field is empty.
     */
    private void getRateInfo(){
        Retrofit retrofit = CommonUtils.buildRetrofit("https://203.0.113.10:6456",mBaseActivity);
        RateInfo rateInfo = retrofit.create(RateInfo.class);
        loanReqParam.setOrg_code("123456");
        loanReqParam.setProduct_code("HGXGSTAGE001");

        String userid = mBaseActivity.myApplication.mUserInfo.getId();
        String number = number_et.getText().toString().trim();
        if (!CommonUtils.isEmpty(number)) {
            BigDecimal bigDecimal = new BigDecimal(number);
            // Converts whole units to hundredths: "1500" becomes 150000.
            bigDecimal = bigDecimal.multiply(new BigDecimal("100"));
            loanReqParam.setLoan_amt(bigDecimal.intValue());

            // Purpose and repay way are set only once chosen; until then the request carries
            // whatever values it held before.
            if(!CommonUtils.isEmpty(use_tv.getText().toString()))
            loanReqParam.setPurpose(use_tv.getText().toString());
            if(!CommonUtils.isEmpty(return_tv.getText().toString())){
                loanReqParam.setRepay_way(return_tv.getText().toString());
            }
            // The contract number field carries the user id.
            loanReqParam.setContract_no(userid);
            Call<RateInfoResult> call = rateInfo.getRateInfo(loanReqParam);

            calls.add(call);
            call.enqueue(new Callback<RateInfoResult>() {
                @Override
                public void onResponse(Call<RateInfoResult> call, Response<RateInfoResult> response) {
                    if(response.code()==200){
                        rateInfoResult = response.body();
                        // Monthly amount is repay_amount in hundredths divided by 100 and then by
                        // the period count, rounded half up to 2 places; 123456 over 12 periods
                        // gives 1234.56 / 12 = 102.88. While the period count is still 0, the
                        // label shows 0.00 instead of dividing.
                        if(rateInfoResult.getRepay_amount()!=null){
                            BigDecimal bigDecimal = new BigDecimal(rateInfoResult.getRepay_amount()+"");
                            BigDecimal period = new BigDecimal(loanReqParam.getLoan_periods()+"");
                            if(period.compareTo(new BigDecimal("0"))==0){
                                BigDecimal decimal = new BigDecimal("0");
                                month_tv.setText(decimal.setScale(2).toPlainString());
                            }else {
                                bigDecimal = bigDecimal.divide(new BigDecimal("100")).divide(period, 2, BigDecimal.ROUND_HALF_UP);
                                month_tv.setText(bigDecimal.setScale(2).toPlainString());
                            }
                            // Runs only when repay_amount is present, so a reply without it leaves
                            // both the label and the dialog unchanged.
                            initReturnDialogData();
                        }
                    }else {
                        try {
                            String errJson = response.errorBody().string();
                            Gson gson = new Gson();
                            BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        } catch (JsonParseException jsonParseException) {
                            jsonParseException.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<RateInfoResult> call, Throwable t) {
                    // Only network failures show a toast from the rate request.
                    if (call.isCanceled()) return;
                    Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * A missing or empty list leaves the dialog showing its previous months.
     */
    private void initReturnDialogData() {
        if (rateInfoResult.getMonthly_repay_list() != null && rateInfoResult.getMonthly_repay_list().size() > 0) {
            returnDialog.setMonthValues(rateInfoResult.getMonthly_repay_list());
        }
    }

    private void doBankCardInfo(){
        Retrofit retrofit = CommonUtils.buildRetrofit("https://dayloan.example/",mBaseActivity);
        BankCardInfo bankCardInfo = retrofit.create(BankCardInfo.class);
        String tokenId = mBaseActivity.myApplication.mUserInfo.getTokenId();
        // The shared fingerprint in DeviceInfo is refreshed from FMAgent before each card request;
        // doLoan refreshes it the same way before submitting.
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        Call<List<BankCardInfoValue>> call = bankCardInfo.doBankCardInfo(tokenId,DeviceInfo.deviceFingerprint,"HGXGSTAGE001","APP");
        calls.add(call);
        call.enqueue(new Callback<List<BankCardInfoValue>>() {
            @Override
            public void onResponse(Call<List<BankCardInfoValue>> call, Response<List<BankCardInfoValue>> response) {
                if(response.code()==200){
                    if(response.body()!=null&&response.body().size()>0){
                        // Only the first card in the reply is used.
                        bankCardInfoValue = response.body().get(0);
                        String name = bankCardInfoValue.getBank_name();
                        card_name_tv.setText(name);
                    }else {
                        // Clearing the card on an empty reply makes checkLoan block submission and
                        // relabels the row as a bind prompt.
                        bankCardInfoValue = null;
                        card_name_tv.setText("绑定银行卡");
                    }
                }else {
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) {
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<BankCardInfoValue>> call, Throwable t) {
                if (call.isCanceled()) return;
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds an AutoCashModel from the form texts, the location held in DeviceInfo and the card's
     * agreement number, posts it, and on success opens LoanResultActivity with the returned order
     * number.
     */
    private void doLoan(){
        Retrofit retrofit = CommonUtils.buildRetrofit("https://203.0.113.10:6456",mBaseActivity);
        Loan loan = retrofit.create(Loan.class);

        AutoCashModel autoCashModel = new AutoCashModel();
        autoCashModel.setAuto_loan(true);

        mLoadingDialog.show();
        String tokenId = mBaseActivity.myApplication.mUserInfo.getTokenId();
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);

        AutoCashReqModel autoCashReqModel = new AutoCashReqModel();

        String cashStr = number_et.getText().toString();
        // Whole units become hundredths, as in the rate request: 1500 becomes 150000.
        Integer cash = Integer.parseInt(cashStr);
        autoCashReqModel.setApply_amount(cash*100);
        // The period text is numeric, because checkLoan refuses submission until the picker has
        // filled it.
        autoCashReqModel.setLoan_period(Integer.parseInt(loan_time_tv.getText().toString()));
        autoCashReqModel.setPurpose(use_tv.getText().toString());

        autoCashModel.setLoan_info(autoCashReqModel);

        LocationInfoValue locationInfoValue = new LocationInfoValue();
        locationInfoValue.setLatitude(DeviceInfo.latitude);
        locationInfoValue.setLongitude(DeviceInfo.longitude);
        locationInfoValue.setGps_addr(DeviceInfo.gpsDesc);
        autoCashModel.setUser_location(locationInfoValue);

        autoCashModel.setChannel("APP");
        autoCashModel.setAuto_loan(true);

        autoCashModel.setProduct_code("HGXGSTAGE001");

        CardModel cardModel = new CardModel();
        // bankCardInfoValue is non-null here, because checkLoan refuses submission without a card.
        cardModel.setAgreement_id(bankCardInfoValue.getAgreement_no());
        autoCashModel.setUser_bank_info(cardModel);

        Call<LoanResult> call = loan.doLoan(autoCashModel,tokenId,DeviceInfo.deviceFingerprint,"","",DeviceInfo.deviceInfoOs);

        calls.add(call);
        call.enqueue(new Callback<LoanResult>() {
            @Override
            public void onResponse(Call<LoanResult> call, Response<LoanResult> response) {
                // Dismissed first, so the dialog closes on both the success and the error path.
                mLoadingDialog.dismiss();
                if(response.code()==200){
                    Toast.makeText(mBaseActivity, "请求成功", Toast.LENGTH_SHORT).show();
                    String loanId = response.body().getOrder_no();
                    Intent intent = new Intent(mBaseActivity, LoanResultActivity.class);
                    intent.putExtra("loanId", loanId);
                    mBaseActivity.startActivity(intent);
                    // Finishing removes the form, so going back from the result screen does not
                    // return to it.
                    finish();
                }else {
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) {
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoanResult> call, Throwable t) {
                if (call.isCanceled()) return;
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks in a fixed order and toasts only the first failure: amount range, period, repay way,
     * purpose, then bound card.
     */
    private boolean checkLoan(){
        boolean result = true;
        String number = number_et.getEditableText().toString();
        if(CommonUtils.isEmpty(number)){
            // An empty field counts as 0, which fails the range check unless the minimum is 0 or
            // less.
            number = "0";
        }
        Integer value = Integer.parseInt(number);
        // Without loaded product limits, submission is refused with the generic error message.
        if(productResult==null||productResult.getLoan_min_amt()==null||productResult.getLoan_max_amt()==null){
            Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Integer division turns hundredths into whole units, the same conversion the focus check
        // uses.
        int minAmt = productResult.getLoan_min_amt()/100;
        int maxAmt = productResult.getLoan_max_amt()/100;
        if(value>=minAmt&&value<=maxAmt){
            String period = loan_time_tv.getText().toString();
            if(!CommonUtils.isEmpty(period)){
                String returnStr = return_tv.getText().toString();
                if(!CommonUtils.isEmpty(returnStr)){
                    String useStr = use_tv.getText().toString();
                    if(!CommonUtils.isEmpty(useStr)){
                        if(bankCardInfoValue==null) {
                            result = false;
                            Toast.makeText(mBaseActivity, "请绑定银行卡", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        result = false;
                        Toast.makeText(mBaseActivity,"请选择借款用途", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    result = false;
                    Toast.makeText(mBaseActivity, "请选择还款方式", Toast.LENGTH_SHORT).show();
                }
            }else {
                result = false;
                Toast.makeText(mBaseActivity, "请选择借款期数", Toast.LENGTH_SHORT).show();
            }
        }else {
            result = false;
            Toast.makeText(mBaseActivity, "借款范围为"+minAmt+"~"+maxAmt, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    /**
     * Retrofit service for the product limits; the product and org codes travel as headers.
     */
    private interface Products{
        @GET("/consumption-gate/api/v2/accounts/products")
        Call<ProductResult> doProducts(@Header("product_code") String product_code,
                                       @Header("org_code") String org_code);
    }

    /**
     * Retrofit service for the picker options, authorized by the user token.
     */
    private interface Profiles{
        @GET("/paydayloan-gate/api/v2/accounts/profile-manage/profiles")
        Call<ProfilesResult> doProfiles(@Header("Authorization") String Authorization,
                                        @Header("product_code") String product_code,
                                        @Header("channel") String channel);
    }

    /**
     * Retrofit service that posts the shared loanReqParam and returns the repayment totals.
     */
    private interface RateInfo{
        @POST("/consumption-gate/api/v2/bills/tax/rate/info")
        Call<RateInfoResult> getRateInfo(@Body LoanReqParam loanReqParams);
    }

    /**
     * Retrofit service for the user's bound cards, sent with the token and device fingerprint.
     */
    private interface BankCardInfo{
        @GET("/paydayloan-gate/api/v2/accounts/bankcards/info")
        Call<List<BankCardInfoValue>> doBankCardInfo(@Header("Authorization") String Authorization,
                                                     @Header("device_fingerprint") String device_fingerprint,
                                                     @Header("product_code") String product_code,
                                                     @Header("channel") String channel);
    }

    /**
     * Retrofit service for the loan submission: the model goes in the body, and the token and
     * device values go in headers.
     */
    private interface Loan{
        @POST("/consumption-gate/api/v2/loans/trade/loan")
        Call<LoanResult> doLoan (@Body AutoCashModel autoCashModel,
                                 @Header("Authorization") String Authorization,
                                 @Header("device_fingerprint") String device_fingerprint,
                                 @Header("device_info") String device_info,
                                 @Header("device_info_Key") String device_info_Key,
                                 @Header("device_info_os") String device_info_os);
    }
}
