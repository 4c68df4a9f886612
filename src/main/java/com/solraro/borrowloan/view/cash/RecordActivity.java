/*
 * Shows what the signed-in user owes on a loan and lets them repay it with an SMS code. When no
 * loanId extra is given, onResume fetches the repay info and the bound bank cards at the same
 * time. The two-row RecyclerView shows the amount, due date and overdue state on its top row and
 * the card on its second row. Repaying takes two calls in a fixed order: tapping the code button
 * creates a repay order, which sends the code and returns a repay sequence number. Confirming then
 * posts that number with the typed code. Every request goes through CommonUtils.buildRetrofit, and
 * each asynchronous callback stores its result in a field that later steps read.
 */
package com.solraro.borrowloan.view.cash;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.model.BankCardInfoValue;
import com.solraro.borrowloan.model.LoanOrderDetailValue;
import com.solraro.borrowloan.params.OutOrderApplyParam;
import com.solraro.borrowloan.params.OutOrderReqParam;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.LastestDetailsResult;
import com.solraro.borrowloan.result.RepayInfoResult;
import com.solraro.borrowloan.result.RepayMentResult;
import com.solraro.borrowloan.result.RepaysOrderResult;
import com.solraro.borrowloan.utils.AnimPtrFrameLayout;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.utils.MyLinearLayoutManager;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.solraro.borrowloan.view.dialog.VcodeDialog;
import com.solraro.borrowloan.view.mine.MyCardActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class RecordActivity extends BaseActivity{

    private LinearLayout back_lt;
    private LinearLayout see_lt;
    private TextView see_tv;
    private AnimPtrFrameLayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private MyLinearLayoutManager linearLayoutManager;

    /**
     * Created when the field is initialised, so it already exists when findViews attaches it to
     * the RecyclerView.
     */
    private ContentAdapter contentAdapter = new ContentAdapter();
    /**
     * Holds the stage number, amount, due date and overdue days from the repay-info call. It stays
     * null until that call returns 200. While it is null, the list has no rows and taps on the
     * code button do nothing.
     */
    private RepayInfoResult repayInfoResult;
    /**
     * Holds the repay sequence number returned when the order is created. The confirm button does
     * nothing while it is null, so a repayment cannot be sent before an order exists.
     */
    private RepaysOrderResult repaysOrderResult;
    /**
     * Only the first card of the bank-card list is kept here. It is sent as card_bind_id when the
     * order is created and is shown in the second row.
     */
    private BankCardInfoValue bankCardInfoValue;

    private VcodeDialog vcodeDialog;
    private LoadingDialog mLoadingDialog;
    /**
     * Counts down the wait before another code can be requested. A new timer replaces this one on
     * each order request, and onDestroy cancels it.
     */
    private MyCountDownTimer myCountDownTimer;
    private LoanOrderDetailValue loanOrderDetailValue;

    /**
     * Starts as an empty string. onResume uses it to choose between the repay-info path and the
     * loan-detail path.
     */
    private String loanId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        loanId = getIntent().getStringExtra("loanId");
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.cash_record_layout);
        back_lt = (LinearLayout)findViewById(R.id.back);
        see_lt = (LinearLayout)findViewById(R.id.see_lt);
        see_tv = (TextView)findViewById(R.id.see_tv);
        ptrFrameLayout = (AnimPtrFrameLayout)findViewById(R.id.content_ptrFrameLayout);
        mRecyclerView = (RecyclerView)findViewById(R.id.content_recyclerview);
        linearLayoutManager = new MyLinearLayoutManager(mBaseActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(contentAdapter);

        // Showing and then dismissing straight away leaves the dialog hidden, but it has been
        // shown once before setPhone and the listeners are set on it.
        vcodeDialog = new VcodeDialog(mBaseActivity);
        vcodeDialog.show();
        vcodeDialog.dismiss();

        // The signed-in user's phone number is handed to the code dialog, so mUserInfo must
        // already be filled when this screen opens.
        String phone = mBaseActivity.myApplication.mUserInfo.getPhone();
        vcodeDialog.setPhone(phone);

        mLoadingDialog = new LoadingDialog(mBaseActivity);
        mLoadingDialog.show();
        mLoadingDialog.dismiss();
    }

    @Override
    protected void initViews() {
        super.initViews();

        back_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        see_tv.setText("确认还款");
    }

    @Override
    protected void addListeners() {
        super.addListeners();

        // A pull is allowed only when mRecyclerView is scrolled to its top. A pull starts no
        // request here; the data reloads in onResume instead.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });

        see_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two analytics events are logged before the dialog opens. clickVCode then works
                // on the dialog that is now showing.
                MobclickAgent.onEvent(getApplicationContext(), "repay_next");
                MobclickAgent.onEvent(getApplicationContext(), "repay_resendsms");
                vcodeDialog.show();
                vcodeDialog.clickVCode();
            }
        });

        vcodeDialog.setOnCloseClickListener(new VcodeDialog.OnCloseClickListener() {
            @Override
            public void onCelcelClick() {
                vcodeDialog.dismiss();
            }

            @Override
            public void onOkClick() {
                // Both results must be present: the repay info proves there is something to pay,
                // and the order result supplies the sequence number that doRepayMent reads. The
                // dialog is dismissed after doRepayMent returns, even when that method stopped
                // early because the code was empty.
                if(repaysOrderResult != null && repayInfoResult != null){
                    MobclickAgent.onEvent(getApplicationContext(), "repay_submit");
                    doRepayMent();
                    vcodeDialog.dismiss();
                }
            }

            // Creating the order needs repayInfoResult for the stage number and amount, so the tap
            // is ignored until repay-info has loaded. It also needs the bank card to repay from.
            @Override
            public void onVcodeClick() {
                if(repayInfoResult != null) {
                    if(bankCardInfoValue == null) {
                        Toast.makeText(mBaseActivity, "请绑定银行卡", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    vcodeDialog.setVCodeDis();
                    doRepaysOrder();
                    MobclickAgent.onEvent(getApplicationContext(), "repay_resendsms");
                }
            }
        });
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs on first start and again whenever the user comes back, for example from
        // the bank-card screen. So the repay info and the card list are fetched anew each time.
        // The two calls run at the same time, and their callbacks may arrive in either order.
        if(CommonUtils.isEmpty(loanId)) {
            doRepayInfo();
            doBankCardInfo();
        } else {
            doLoanDetail();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick and onFinish calls from reaching the dialog after the
        // activity is gone.
        if(myCountDownTimer != null) myCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * The token, the device fingerprint, a product code and the channel are all passed as headers.
     */
    private interface RepayInfo{
        @GET("/paydayloan-gate/api/v2/repays/repay-info")
        Call<RepayInfoResult> getRepayInfo(@Header("Authorization")String tokenId,
                                           @Header("device_fingerprint")String device_fingerprint,
                                           @Header("product_code")String product_code,
                                           @Header("channel")String channel);
    }

    private void doRepayInfo(){
        // A new Retrofit service is built on each call, with the base URL given here.
        RepayInfo repayInfo = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(RepayInfo.class);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        // The shared DeviceInfo.deviceFingerprint is refreshed from FMAgent.onEvent before each
        // request that sends it as a header.
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);

        Call<RepayInfoResult> call = repayInfo.getRepayInfo(token, DeviceInfo.deviceFingerprint, "JGZMPDLOAN001", "APP");

        mLoadingDialog.show();
        call.enqueue(new Callback<RepayInfoResult>() {
            @Override
            public void onResponse(Call<RepayInfoResult> call, Response<RepayInfoResult> response) {
                mLoadingDialog.dismiss();
                // Only status 200 counts as success. Any other status falls through to reading the
                // error body.
                if(response.code() == 200){
                    repayInfoResult = response.body();

                    // The list is refreshed once the repay info is present; the card row shows the
                    // bank card when it has arrived too, and the card's answer refreshes it again.
                    if(repayInfoResult != null) contentAdapter.notifyDataSetChanged();

                } else {
                    // The error body is read as text and parsed with Gson into BaseResponseHeader,
                    // and its message is shown. Gson returns null for an empty body, so no toast
                    // appears in that case. Read and parse errors are only printed.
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
            public void onFailure(Call<RepayInfoResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                // onFailure covers transport errors, where no HTTP response arrived, and shows a
                // generic error string resource.
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This call creates the repay order. The body carries the stage numbers, the card id, the
     * amount and the product code; the token goes in the Authorization header.
     */
    private interface RepaysOrder{
        @POST("/paydayloan-gate/api/v2/repays/order")
        Call<RepaysOrderResult> doRepaysOrder(@Body OutOrderReqParam outOrderReqParam,
                                      @Header("Authorization") String authorization);

    }

    /**
     * Wires the ticks into the code dialog. Each tick passes the remaining milliseconds, and
     * onFinish makes the code button usable again.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            vcodeDialog.setVcodeCountDown(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            vcodeDialog.setVCodeEnable();
        }
    }

    /**
     * Requires repayInfoResult and bankCardInfoValue to be non-null. onVcodeClick checks both
     * before it calls this method.
     */
    private void doRepaysOrder(){
        RepaysOrder repaysOrder = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(RepaysOrder.class);
        OutOrderReqParam outOrderReqParam = new OutOrderReqParam();
        List<String> stageList = new ArrayList<>();
        // Only the single stage number from the repay info goes into the list, so one order covers
        // one stage.
        stageList.add(repayInfoResult.getStages_req_no());
        outOrderReqParam.setStages_seq_nos(stageList);
        outOrderReqParam.setCard_bind_id(bankCardInfoValue.getBank_id());
        // The amount is sent as the same integer the top row shows divided by 100.
        outOrderReqParam.setOrder_amt(repayInfoResult.getRepay_amount());
        outOrderReqParam.setProduct_code("JGZMPDLOAN001");

        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        Call<RepaysOrderResult> call = repaysOrder.doRepaysOrder(outOrderReqParam, token);

        mLoadingDialog.show();
        // The code button is disabled and the 60 s countdown starts before the response arrives.
        // With 60000 ms and a 1000 ms interval, it ticks about once a second and calls onFinish
        // after a minute. A countdown still running from an earlier tap is stopped first.
        vcodeDialog.setVCodeDisEnable();
        if(myCountDownTimer != null) myCountDownTimer.cancel();
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        myCountDownTimer.start();

        call.enqueue(new Callback<RepaysOrderResult>() {
            @Override
            public void onResponse(Call<RepaysOrderResult> call, Response<RepaysOrderResult> response) {
                mLoadingDialog.dismiss();
                if(response.code() == 200){
                    // The stored order result is what makes the confirm button work, through the
                    // check in onOkClick.
                    repaysOrderResult = response.body();
                } else {
                    // When the server rejects the order, the code button is enabled again so the
                    // user can ask for a code once more.
                    vcodeDialog.setVCodeEnable();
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
            public void onFailure(Call<RepaysOrderResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                vcodeDialog.setVCodeEnable();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private interface RepayMent{
        @POST("/paydayloan-gate/api/v2/repays/repayment")
        Call<RepayMentResult> doRepayMent(@Body OutOrderApplyParam outOrderApplyReqDto,
                                      @Header("Authorization") String authorization);

    }
    /**
     * Builds the repayment request from the typed SMS code and the stored order's sequence number.
     * On success it moves to the result screen.
     */
    private void doRepayMent(){
        RepayMent repayMent = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(RepayMent.class);
        OutOrderApplyParam outOrderApplyReqDto = new OutOrderApplyParam();
        outOrderApplyReqDto.setChannel("APP");
        outOrderApplyReqDto.setProduct_code("JGZMPDLOAN001");

        // An empty code stops the method here with a toast, before the loading dialog is shown or
        // any request is made.
        String vCode = vcodeDialog.getVCode();
        if(CommonUtils.isEmpty(vCode)) {
            Toast.makeText(mBaseActivity, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        outOrderApplyReqDto.setSms_code(vCode);
        // The sequence number ties this repayment to the order created in doRepaysOrder. A later
        // tap on the code button replaces it with a newer order's number.
        outOrderApplyReqDto.setRepay_seq_no(repaysOrderResult.getRepay_seq_no());

        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        mLoadingDialog.show();
        Call<RepayMentResult> call = repayMent.doRepayMent(outOrderApplyReqDto, token);

        call.enqueue(new Callback<RepayMentResult>() {
            @Override
            public void onResponse(Call<RepayMentResult> call, Response<RepayMentResult> response) {
                mLoadingDialog.dismiss();
                // On success the result screen opens in its in-progress state, and this screen
                // finishes, so going back does not return here.
                if(response.code() == 200){
                    Toast.makeText(mBaseActivity, "还款成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mBaseActivity, QuickCashResultActivity.class);
                    intent.putExtra("state", QuickCashResultActivity.RETURN_CASH_ING_STATE);
                    startActivity(intent);
                    finish();
                } else {
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) {
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }

                        // The failure screen opens only when reading and parsing the error body
                        // throw nothing. This screen is not finished, so going back returns here.
                        Intent intent = new Intent(mBaseActivity, QuickCashResultActivity.class);
                        intent.putExtra("state", QuickCashResultActivity.RETURN_CASH_FAIL_STATE);
                        startActivity(intent);
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<RepayMentResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private interface BankCardInfo{
        @GET("/paydayloan-gate/api/v2/accounts/bankcards/info")
        Call<List<BankCardInfoValue>> doBankCardInfo(@Header("Authorization") String token,
                                                     @Header("device_fingerprint") String device_fingerprint,
                                                     @Header("product_code") String product_code,
                                                     @Header("channel") String channel);

    }
    /**
     * This call shows no loading dialog, unlike doRepayInfo, so the user sees no spinner while the
     * card list loads.
     */
    private void doBankCardInfo(){
        BankCardInfo bankCardInfo = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(BankCardInfo.class);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();

        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        Call<List<BankCardInfoValue>> call = bankCardInfo.doBankCardInfo(token, DeviceInfo.deviceFingerprint, "JGZMPDLOAN001", "APP");
        call.enqueue(new Callback<List<BankCardInfoValue>>() {
            @Override
            public void onResponse(Call<List<BankCardInfoValue>> call, Response<List<BankCardInfoValue>> response) {
                if(response.code() == 200){
                    // An empty or missing list leaves bankCardInfoValue as it was, so a card
                    // loaded earlier is still shown and used.
                    if(response.body() != null && response.body().size() > 0){
                        bankCardInfoValue = response.body().get(0);

                        // The list is refreshed only when the repay info is also present. Before
                        // that, the adapter has no rows, and the repay-info callback does the
                        // refresh instead.
                        if(bankCardInfoValue != null && repayInfoResult != null) contentAdapter.notifyDataSetChanged();
                    }
                } else {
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
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Has exactly two rows once repay info exists: a summary at position 0 and the card row at
     * position 1.
     */
    private class ContentAdapter extends RecyclerView.Adapter{
        private final int POSITION_TOP = 0;
        private final int POSITION_CONTENT = 1;

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the top row, and every other position is a content row.
            if(position == 0){ return POSITION_TOP;}
            else if(position == 1) return POSITION_CONTENT;

            return POSITION_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // A new holder is inflated to match each of the two view types. Any other type would
            // return null, but getItemViewType yields only these two.
            if(viewType==POSITION_TOP){
                View view = mBaseActivity.getLayoutInflater().inflate(R.layout.cash_record_new_top_layout,parent,false);
                holder = new TopViewHolder(view);
            }else if(viewType==POSITION_CONTENT){
                View view = mBaseActivity.getLayoutInflater().inflate(R.layout.cash_record_new_item_layout,parent,false);
                holder = new ItemViewHolder(view);

            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // repayInfoResult is read without a null check. The adapter reports no rows while it
            // is null, so this method is never called then.
            if(holder instanceof TopViewHolder){
                TopViewHolder topViewHolder = (TopViewHolder)holder;
                String repay_date = repayInfoResult.getRepay_date();
                if(!CommonUtils.isEmpty(repay_date)){
                    // Only the part before the first space is shown. For example, a value made of
                    // a day part, a space and a time part shows just the day part.
                    String[] times = repay_date.split(" ");
                    if(!CommonUtils.isEmpty(times[0])) topViewHolder.record_date_time_tv.setText(times[0]);
                }
                // When CommonUtils.validInteger accepts the overdue day count, the overdue state
                // row is shown. Otherwise the row is hidden, so a reused holder does not keep an
                // old state.
                Integer overdue_days = repayInfoResult.getOverdue_days();
                if(CommonUtils.validInteger(overdue_days)){
                    topViewHolder.state_lt.setVisibility(View.VISIBLE);
                    topViewHolder.record_top_state.setText("已逾期");
                } else {
                    topViewHolder.state_lt.setVisibility(View.GONE);
                }
                // The amount arrives as an integer and is shown divided by 100 with two decimals.
                // For example, 123456 becomes 1234.56 and 500 becomes 5.00. Dividing an integer by
                // 100 always gives at most two decimals, so setScale(2) never needs a rounding
                // mode.
                Integer repay_amount = repayInfoResult.getRepay_amount();
                if(repay_amount != null) {
                    BigDecimal decimal = new BigDecimal(""+repay_amount);
                    decimal = decimal.divide(new BigDecimal("100"));
                    topViewHolder.record_number.setText(""+decimal.setScale(2).toPlainString());
                }
            } else if(holder instanceof ItemViewHolder){
                ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
                // With no bank card (none bound, or its request failed) the row keeps its layout's
                // text, and tapping it still opens the card screen.
                if(bankCardInfoValue != null && !CommonUtils.isEmpty(bankCardInfoValue.getBank_name()))
                    itemViewHolder.card_name_tv.setText(bankCardInfoValue.getBank_name());
                if(bankCardInfoValue != null && !CommonUtils.isEmpty(bankCardInfoValue.getMobile_phone())) {
                    itemViewHolder.phone_tv.setText(bankCardInfoValue.getMobile_phone());
                }

                // The listener is set again on each bind and replaces the previous one. When the
                // card screen closes, onResume reloads the card.
                itemViewHolder.bank_rlt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getApplicationContext(), "repay_rebindbankcard");
                        goActivity(MyCardActivity.class);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 until the repay info has loaded, then 2, whatever the bank-card state is.
            return repayInfoResult == null ?  0 : 2;
        }
    }

    /**
     * Looks up the card name, the phone number and the row that opens the card screen.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView card_name_tv;
        private TextView phone_tv;
        private RelativeLayout bank_rlt;

        public ItemViewHolder(View itemView) {
            super(itemView);
            bank_rlt = (RelativeLayout)itemView.findViewById(R.id.bank_rlt);
            card_name_tv = (TextView) itemView.findViewById(R.id.card_name_tv);
            phone_tv = (TextView) itemView.findViewById(R.id.phone_tv);
        }
    }

    /**
     * Looks up every view in the summary row, though onBindViewHolder only sets the date, amount
     * and overdue state.
     */
    private class TopViewHolder extends RecyclerView.ViewHolder{
        private View filter_view;
        private TextView record_title;
        private TextView record_number;
        private TextView record_date_time_tv;
        private TextView record_top_state;
        private TextView record_btn_title_tv;
        private LinearLayout pay_lt;
        private LinearLayout state_lt;

        public TopViewHolder(View itemView) {
            super(itemView);
            state_lt = (LinearLayout)itemView.findViewById(R.id.state_lt);
            pay_lt = (LinearLayout)itemView.findViewById(R.id.pay_lt);
            record_date_time_tv = (TextView) itemView.findViewById(R.id.record_date_time_tv);
            record_top_state = (TextView) itemView.findViewById(R.id.record_top_state);
            record_title = (TextView) itemView.findViewById(R.id.record_title);
            record_number = (TextView) itemView.findViewById(R.id.record_number);
            record_btn_title_tv = (TextView) itemView.findViewById(R.id.record_btn_title_tv);
            filter_view = itemView.findViewById(R.id.filter_view);

        }
    }

    /**
     * Fetches the latest loan's details. Unlike the repay-info call, it sends no channel header.
     */
    private interface LastLoanDetails{
        @GET("/paydayloan-gate/api/v2/loans/latest/details")
        Call<LastestDetailsResult> doLastLoanDetails(@Header("Authorization") String authorization,
                                                     @Header("device_fingerprint") String device_fingerprint,
                                                     @Header("product_code") String product_code);

    }

    /**
     * Refreshes the shared fingerprint and then requests the latest loan's details. On 200, it
     * stores the loan order detail and refreshes the list.
     */
    private void doLastLoanDetails(){
        LastLoanDetails lastLoanDetails = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(LastLoanDetails.class);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();

        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        Call<LastestDetailsResult> call = lastLoanDetails.doLastLoanDetails(token, DeviceInfo.deviceFingerprint,
                "JGZMPDLOAN001");
        call.enqueue(new Callback<LastestDetailsResult>() {
            @Override
            public void onResponse(Call<LastestDetailsResult> call, Response<LastestDetailsResult> response) {
                if(response.code() == 200){
                    // Reads the body directly, so a 200 response is expected to carry one.
                    loanOrderDetailValue = response.body().getLoan_order_detail();

                    contentAdapter.notifyDataSetChanged();
                } else {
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
            public void onFailure(Call<LastestDetailsResult> call, Throwable t) {
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The loan id fills the loan_id path segment of the URL. The other values go in headers.
     */
    private interface LoanDetail{
        @GET("/paydayloan-gate/api/v2/loans/{loan_id}/details")
        Call<LastestDetailsResult> getLoanDetail(@Path("loan_id")String loan_id,
            @Header("Authorization")String tokenId,
                                           @Header("device_fingerprint")String device_fingerprint,
                                           @Header("product_code")String product_code);
    }

    /**
     * Used by onResume when a loanId extra was passed, instead of the repay-info and bank-card
     * calls. Until those two have run, the list stays empty because repayInfoResult is still null.
     */
    private void doLoanDetail(){
        LoanDetail loanDetail = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(LoanDetail.class);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);

        Call<LastestDetailsResult> call = loanDetail.getLoanDetail(loanId, token, DeviceInfo.deviceFingerprint,
                "JGZMPDLOAN001");
        call.enqueue(new Callback<LastestDetailsResult>() {
            @Override
            public void onResponse(Call<LastestDetailsResult> call, Response<LastestDetailsResult> response) {
                if(response.code() == 200){
                    // The detail is stored in loanOrderDetailValue. The adapter never reads it, so
                    // the refresh leaves the row count at 0 while repayInfoResult is null.
                    loanOrderDetailValue = response.body().getLoan_order_detail();

                    contentAdapter.notifyDataSetChanged();
                } else {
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
            public void onFailure(Call<LastestDetailsResult> call, Throwable t) {
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
