/*
 * Shows the signed-in user's loan bills in one scrolling list: a summary card for the first bill
 * still awaiting repayment, a "drawdown orders" row, then one row per settled bill. doRecordBill
 * fetches both bill lists over Retrofit. handleResult copies them into waitOrderList and
 * finishOrderList, and ContentAdapter reads those lists on every bind. A reload starts from a pull
 * gesture, from onResume, or from a Handler loop that requestOnViewCreated starts and onDestroy
 * stops. All three go through the PtrHandler, where isLoading keeps a second request from starting
 * while one is in flight.
 */
package com.solraro.borrowloan.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.model.AccountInfoValue;
import com.solraro.borrowloan.model.LoanOrderDetailValue;
import com.solraro.borrowloan.result.AccountInfoResult;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.BillResult;
import com.solraro.borrowloan.result.LastestDetailsResult;
import com.solraro.borrowloan.result.ResultHandler;
import com.solraro.borrowloan.utils.AnimPtrFrameLayout;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.utils.MyLinearLayoutManager;
import com.solraro.borrowloan.view.base.BaseFragment;
import com.solraro.borrowloan.view.base.MainActivity;
import com.solraro.borrowloan.view.cash.OrderdetailActivity;
import com.solraro.borrowloan.view.cash.RecordActivity;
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
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Needs a host activity that is a MainActivity, because the empty-state button casts mBaseActivity
 * to it; the lifecycle hooks come from BaseFragment, whose call order decides when the views and
 * listeners below exist.
 */
public class CashFragement extends BaseFragment {

    private RecyclerView mRecyclerView;

    private AnimPtrFrameLayout ptrFrameLayout;

    private MyLinearLayoutManager linearLayoutManager;

    /**
     * Created with the fragment and attached in createView, so it exists before any data arrives;
     * it reads the two lists below directly instead of holding copies.
     */
    private ContentAdapter contentAdapter = new ContentAdapter();

    /**
     * Settled bills; each element becomes one row from adapter position 2 onward, in server order.
     */
    private List<LastestDetailsResult> finishOrderList = new ArrayList<>();
    /**
     * Bills awaiting repayment; the adapter only ever reads element 0, for both the summary card
     * and the drawdown row.
     */
    private List<LastestDetailsResult> waitOrderList = new ArrayList<>();

    /**
     * Set to this in createView.
     */
    private CashFragement cashFragement;
    /**
     * Becomes true in requestOnViewCreated and is only read by onHiddenChanged.
     */
    private boolean created = false;

    /**
     * Message code that the refresh Handler matches on; 0 is the default what of a fresh Message,
     * so any plain message posted to this handler also takes the refresh path.
     */
    private int GET_BILL_INFO = 0;

    /**
     * Filled only by a successful doGetAccountInfo response.
     */
    private AccountInfoValue accountInfoValue;

    /**
     * True from the moment a bill request is enqueued until either of its callbacks runs;
     * onRefreshBegin checks it so overlapping pulls and timer ticks do not stack requests.
     */
    private boolean isLoading =false;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cash_fragment_layout, container, false);
        ptrFrameLayout = (AnimPtrFrameLayout) view.findViewById(R.id.content_ptrFrameLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.content_recyclerview);

        // The custom manager gets the activity context; vertical orientation makes the header,
        // section row and settled rows stack top to bottom.
        linearLayoutManager = new MyLinearLayoutManager(mBaseActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // With both lists empty, getItemCount is 0 + 2, so the summary card and the drawdown row
        // render with their empty-state content before the first response.
        mRecyclerView.setAdapter(contentAdapter);

        cashFragement = this;

        return view;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Every reload path ends up here: the user's pull, onResume's autoRefresh and the
        // Handler's autoRefresh all call onRefreshBegin.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull only when the RecyclerView cannot scroll further up, so a
                // downward drag in the middle of the list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When a request is already in flight nothing new is sent; that request's callback
                // calls refreshComplete and ends the indicator started by this pull.
                if(!isLoading){
                    doRecordBill();
                }
            }
        });
    }

    @Override
    protected void requestOnViewCreated() {
        super.requestOnViewCreated();
        // onHiddenChanged tests this flag so it only acts after the first data request phase has
        // begun.
        created = true;

        // Schedules the first timer tick 20 seconds out; each tick schedules the next, so this
        // single post starts a loop that lasts until onDestroy clears the queue.
        Message msg = handler.obtainMessage();
        msg.what = GET_BILL_INFO;
        handler.sendMessageDelayed(msg, 20 * 1000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && created) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh triggers onRefreshBegin, so each return to the foreground reloads the bills
        // unless a request is already running.
        ptrFrameLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        // Drops every pending message for this handler, which is the only thing that ends the
        // 20-second loop; it must run before the fragment goes away, or the loop would keep
        // re-posting itself.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 每20秒自动刷新一次账单
    private Handler handler = new Handler() {
        // The Handler is built with the no-argument constructor, so it binds to the Looper of the
        // thread that constructs the fragment, and handleMessage runs there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_BILL_INFO) {
                // A new Message is obtained because the one being handled is recycled once
                // handleMessage returns and cannot be sent again.
                Message temp = handler.obtainMessage();
                temp.what = GET_BILL_INFO;

                // While the fragment is detached the refresh is skipped, but the re-post below
                // still runs, so the loop survives detachment and resumes refreshing once it is
                // added again.
                if (isAdded()) {
                    ptrFrameLayout.autoRefresh();
                }
                // Fixed 20 000 ms delay: a tick at 0 s leads to the next at 20 s, then 40 s, no
                // matter how long the triggered request takes.
                handler.sendMessageDelayed(temp, 20 * 1000);
            }
        }
    };

    /**
     * Builds a Retrofit client for the API host, fetches the account amount info and, when the
     * server reports success, stores it and chains straight into doRecordBill; errors are shown as
     * toasts or dropped.
     */
    private void doGetAccountInfo() {
        AccountInfo accountFunctions = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(AccountInfo.class);

        // The same token is sent as the Authorization header by both requests in this class.
        String tokenId = mBaseActivity.myApplication.mUserInfo.getTokenId();

        // Product code and channel go as constant header values; the header names come from the
        // AccountInfo interface.
        Call<AccountInfoResult> accountInfoCall = accountFunctions.getAccountInfo(tokenId, "JGZMPDLOAN001", "APP");
        accountInfoCall.enqueue(new retrofit2.Callback<AccountInfoResult>() {
            @Override
            public void onResponse(Call<AccountInfoResult> call, Response<AccountInfoResult> response) {
                // Only status 200 goes to ResultHandler; every other status is treated as an error
                // whose body carries a BaseResponseHeader.
                if (response.code() == 200) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<AccountInfoResult>() {
                        @Override
                        public void onSuccess(AccountInfoResult data) {
                            // A null payload is ignored, so accountInfoValue keeps its earlier
                            // value and no bill reload follows.
                            if (data != null) {
                                accountInfoValue = data;
                                doRecordBill();
                            }
                        }

                        @Override
                        public void onError(String code, String msg) {

                        }

                        @Override
                        public void onNetError() {

                        }
                    });
                } else {
                    try {
                        // The error body is read as text and parsed with Gson; an unreadable
                        // stream or malformed JSON is only logged, so the user then sees no
                        // message.
                        String jsonStr = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader result = gson.fromJson(jsonStr, BaseResponseHeader.class);
                        if (result != null) {
                            // Shows the server's own error text; a body that parses to null shows
                            // nothing.
                            Toast.makeText(mBaseActivity, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JsonParseException ee) {
                        ee.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<AccountInfoResult> call, Throwable t) {
                // Transport failures, such as no connection or a timeout, show the generic error
                // string instead of a server message.
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void doRecordBill() {
        // A new Retrofit client and service proxy are built on every call; the path in RecordBill
        // decides the final URL.
        RecordBill recordBill = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(RecordBill.class);

        String tokenId = mBaseActivity.myApplication.mUserInfo.getTokenId();
        // FMAgent.onEvent is called again on every bill request, and its result overwrites the
        // shared static DeviceInfo.deviceFingerprint before being sent as a header.
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        Call<BillResult> billCall = recordBill.getRecordBill(tokenId, DeviceInfo.deviceFingerprint, "JGZMPDLOAN001");

        // Set before enqueue, not inside a callback, so a pull that arrives while the request is
        // queued already sees the flag.
        isLoading = true;
        billCall.enqueue(new retrofit2.Callback<BillResult>() {
            @Override
            public void onResponse(Call<BillResult> call, Response<BillResult> response) {
                // Callbacks can arrive after the fragment is detached. getResources() and the
                // views need it attached, so the rest of the body is skipped then.
                isLoading = false;
                if(isAdded()){
                    // Ends the pull indicator whether the status code is 200 or an error, so the
                    // spinner never stays up after a response.
                    ptrFrameLayout.refreshComplete();
                    if (response.code() == 200) {
                            // Rebuilds both lists from the body and rebinds the whole adapter.
                            handleResult(response.body());
                    } else {
                        try {
                            // Same error-body handling as in doGetAccountInfo: the parsed server
                            // message becomes a toast, and read or parse failures are only logged.
                            String jsonStr = response.errorBody().string();
                            Gson gson = new Gson();
                            BaseResponseHeader result = gson.fromJson(jsonStr, BaseResponseHeader.class);
                            if (result != null) {
                                Toast.makeText(mBaseActivity, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JsonParseException ee) {
                            ee.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BillResult> call, Throwable t) {
                // Cleared before the isAdded check so a failure while detached does not block
                // later refreshes.
                isLoading = false;
                if(isAdded()){
                    ptrFrameLayout.refreshComplete();
                    if(isAdded()){
                        Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

    /**
     * 处理请求结果
     *
     * @param billResult
     */
    private void handleResult(BillResult billResult) {
        // Both lists are cleared on every response and refilled only from non-empty server lists,
        // so a null or empty list in the response empties the matching list; nothing from an
        // earlier response is kept. For example, 3 settled and 1 waiting bill leave
        // finishOrderList at 3 and waitOrderList at 1.
        if (billResult.getFinish_loan_bills() !=null && billResult.getFinish_loan_bills().size() > 0 ){
            finishOrderList.clear();
            finishOrderList.addAll(billResult.getFinish_loan_bills());

        }else{
            finishOrderList.clear();
        }
        if(billResult.getWait_repay_loan_bills() !=null && billResult.getWait_repay_loan_bills().size() > 0){
            waitOrderList.clear();
            waitOrderList.addAll(billResult.getWait_repay_loan_bills());
        }else {
            waitOrderList.clear();
        }
        // A full rebind, because both the fixed rows and the number of settled rows can change;
        // with the example above getItemCount becomes 5.
        contentAdapter.notifyDataSetChanged();
    }

    //最外层的finish adapter
    private class ContentAdapter extends RecyclerView.Adapter {
        /**
         * Row types depend only on position: 0 is the summary card, 1 the drawdown row, and
         * anything from 2 on a settled bill row.
         */
        private final int POSITION_TOP = 0;
        private final int POSITION_FIRST = 1;
        private final int POSITION_CONTENT = 2;
        private boolean haveHead = false;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            // Each branch inflates with attachToRoot false, because RecyclerView attaches item
            // views itself.
            if (viewType == POSITION_TOP) {
                //top main view
                View topView = mBaseActivity.getLayoutInflater().
                        inflate(R.layout.cash_new_top_layout, parent, false);
                vh = new TopViewHolder(topView);
            } else if (viewType == POSITION_FIRST) {
                // The drawdown row and the settled rows share one layout; they differ only in the
                // holder, and FirsetViewHolder also looks up item_root_lt so the whole row can be
                // hidden.
                View bottomView = mBaseActivity.getLayoutInflater().
                        inflate(R.layout.cash_new_item_layout, parent, false);
                vh = new FirsetViewHolder(bottomView);
            } else if (viewType == POSITION_CONTENT) {//bottom finish recyclerview
                View bottomView = mBaseActivity.getLayoutInflater().
                        inflate(R.layout.cash_new_item_layout, parent, false);
                vh = new ItemViewHolder(bottomView);
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding is chosen by holder class, which matches the position-based view type from
            // getItemViewType.
            if (holder instanceof TopViewHolder) {
                TopViewHolder topViewHolder = (TopViewHolder) holder;
                // No waiting bill: the card shows a zero amount, hides the status strip and the
                // pay area, and the pay area's listener switches the host MainActivity to its home
                // tab.
                if (waitOrderList.size() == 0){
                    topViewHolder.record_date_time_tv.setText("");
                    topViewHolder.record_title.setText("应还金额");
                    topViewHolder.record_number.setText("0.00");
                    topViewHolder.state_lt.setVisibility(View.GONE);
                    topViewHolder.pay_lt.setBackground(
                            getResources().getDrawable(R.drawable.record_pay_corner));
                    topViewHolder.record_btn_title_tv.setText("快速提现");
                    topViewHolder.pay_lt.setVisibility(View.GONE);
                    topViewHolder.pay_lt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MainActivity mainActivity = (MainActivity) mBaseActivity;
                            mainActivity.selectHome();
                        }
                    });
                }else{
                    // Only the first waiting bill drives the card; its status string picks one of
                    // the two branches below, and any other status leaves the card's views as they
                    // were last bound.
                    LastestDetailsResult waitDetails = waitOrderList.get(0);
                    LoanOrderDetailValue waitOrderlValue = waitDetails.getLoan_order_detail();
                    // REPAYING shows the due amount and a pay area whose click does nothing.
                    if (waitDetails.getLoan_status().equals("REPAYING")) {
                        // Keeps only the text before the first space of the repay date; an index-0
                        // split always exists, so a value without spaces is shown whole.
                        String []time = waitOrderlValue.getRepay_date().split(" ");
                        topViewHolder.record_date_time_tv.setText(time[0]);
                        topViewHolder.record_title.setText("应还金额");
                        if(waitOrderlValue.getReal_repay_amount() != null){
                            // The amount is divided by 100 and shown with two decimals: 123456
                            // becomes 1234.56, and 100 becomes 1, which setScale(2) shows as 1.00.
                            BigDecimal b = new BigDecimal("" + waitOrderlValue.getReal_repay_amount());
                            b = b.divide(new BigDecimal("100"));
                            topViewHolder.record_number.setText("" + b.setScale(2).toPlainString());
                        } else {
                            topViewHolder.record_number.setText("0.00");
                        }
                        topViewHolder.pay_lt.setVisibility(View.VISIBLE);
                        topViewHolder.pay_lt.setBackground(
                                getResources().getDrawable(R.drawable.record_corner));
                        topViewHolder.record_btn_title_tv.setText("还款中");
                        topViewHolder.state_lt.setVisibility(View.GONE);
                        topViewHolder.pay_lt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    } else if (waitDetails.getLoan_status().equals("WITHDRAW_SUCCESS")) {
                        if (CommonUtils.validInteger(waitOrderlValue.getOverdue_day())) {
                            topViewHolder.state_lt.setVisibility(View.VISIBLE);
                        } else {
                            topViewHolder.state_lt.setVisibility(View.GONE);
                        }

                        String []time = waitOrderlValue.getRepay_date().split(" ");
                        topViewHolder.record_date_time_tv.setText(time[0]);
                        topViewHolder.record_title.setText("应还金额");
                        topViewHolder.pay_lt.setVisibility(View.VISIBLE);
                        // Same divide-by-100 formatting as the REPAYING branch, for example 5
                        // becoming 0.05.
                        if(waitOrderlValue.getReal_repay_amount() != null){
                            BigDecimal b = new BigDecimal("" + waitOrderlValue.getReal_repay_amount());
                            b = b.divide(new BigDecimal("100"));
                            topViewHolder.record_number.setText("" + b.setScale(2).toPlainString());
                        }

                        topViewHolder.pay_lt.setBackground(
                                getResources().getDrawable(R.drawable.record_pay_corner)
                        );
                        topViewHolder.record_btn_title_tv.setText("立即还款");
                        topViewHolder.pay_lt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //点击还款按钮
                                MobclickAgent.onEvent(mBaseActivity.getApplicationContext(),"bill_repay");
                                mBaseActivity.goActivity(RecordActivity.class);
                            }
                        });
                    }
                }
            } else if (holder instanceof FirsetViewHolder) {
                // The drawdown row always shows its section title, icon and filter bar; what
                // follows decides whether the row body is shown at all.
                FirsetViewHolder itemViewHolder = (FirsetViewHolder) holder;
                itemViewHolder.item_title_lt.setVisibility(View.VISIBLE);
                itemViewHolder.quick_cash_icon_iv.setImageDrawable
                        (getResources().getDrawable(R.mipmap.icon_list_order));
                itemViewHolder.quick_cash_title_iv.setText("支用订单");
                itemViewHolder.filter_lt.setVisibility(View.VISIBLE);
                // Three cases: a waiting bill fills the row from waitOrderList[0]; no waiting bill
                // but at least one settled bill hides the whole row; both lists empty show the
                // no-record placeholder.
                if (waitOrderList != null && waitOrderList.size() > 0) {
                    itemViewHolder.item_root_lt.setVisibility(View.VISIBLE);
                    if (waitOrderList.size() == 0) {
                        itemViewHolder.content_rlt.setVisibility(View.GONE);
                        itemViewHolder.no_record_lt.setVisibility(View.VISIBLE);
                    } else {
                        LastestDetailsResult waitDetails = waitOrderList.get(0);
                        LoanOrderDetailValue waitOrderlValue = waitDetails.getLoan_order_detail();

                        itemViewHolder.content_rlt.setVisibility(View.VISIBLE);
                        itemViewHolder.no_record_lt.setVisibility(View.GONE);
                        // Each status branch below sets its own amount, date, label and click
                        // target; any other status sets none of them.
                        if (waitDetails.getLoan_status().equals("REPAYING")) {
                            if(waitOrderlValue.getLoan_amount() != null){
                                BigDecimal b = new BigDecimal("" + waitOrderlValue.getLoan_amount());
                                b = b.divide(new BigDecimal("100"));
                                itemViewHolder.quick_cash_center_left_number_iv
                                        .setText("" + b.setScale(2).toPlainString());
                            }
                            // Loan date is cut at the first space, the same way as the repay date
                            // on the card.
                            String []time = waitOrderlValue.getLoan_date().split(" ");
                            itemViewHolder.quick_cash_center_center_number_iv.setText(time[0]);
                            itemViewHolder.quick_cash_center_right_title_iv.setText("使用中");

                            // The click opens OrderdetailActivity with the bill serialized by Gson
                            // as "detail" and an int "state": 1 when validInteger accepts
                            // overdue_day, otherwise 0.
                            itemViewHolder.content_rlt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MobclickAgent.onEvent(mBaseActivity.getApplicationContext(),"bill_detail");
                                    Intent detailIntent = new Intent(mBaseActivity,OrderdetailActivity.class);
                                    if (CommonUtils.validInteger(waitOrderlValue.getOverdue_day())) {
                                        detailIntent.putExtra("state",1);
                                    }else {
                                        detailIntent.putExtra("state",0);
                                    }
                                    // The JSON is built at click time from the captured
                                    // waitDetails, so it reflects the object as it is then, not a
                                    // copy taken at bind.
                                    String json = new Gson().toJson(waitDetails);
                                    detailIntent.putExtra("detail" ,json );
                                    startActivity(detailIntent);
                                }
                            });
                        } else if (waitDetails.getLoan_status().equals("WITHDRAW_SUCCESS")) {
                            // Overdue withdrawn bills get the overdue label and always pass state
                            // 1; otherwise the in-use label and state 0.
                            if (CommonUtils.validInteger(waitOrderlValue.getOverdue_day())) {
                                itemViewHolder.quick_cash_center_right_title_iv.setText("已逾期");

                                itemViewHolder.content_rlt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MobclickAgent.onEvent(mBaseActivity.getApplicationContext(),"bill_detail");
                                        Intent detailIntent = new Intent(mBaseActivity,OrderdetailActivity.class);
                                        detailIntent.putExtra("state",1);
                                        String json = new Gson().toJson(waitDetails);
                                        detailIntent.putExtra("detail" ,json );
                                        startActivity(detailIntent);
                                    }
                                });
                            } else {
                                itemViewHolder.quick_cash_center_right_title_iv.setText("使用中");

                                itemViewHolder.content_rlt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MobclickAgent.onEvent(mBaseActivity.getApplicationContext(),"bill_detail");
                                        Intent detailIntent = new Intent(mBaseActivity,OrderdetailActivity.class);
                                        detailIntent.putExtra("state",0);
                                        String json = new Gson().toJson(waitDetails);
                                        detailIntent.putExtra("detail" ,json );
                                        startActivity(detailIntent);
                                    }
                                });
                            }

                            // Loan amount uses the same divide-by-100, two-decimal formatting as
                            // the card.
                            if(waitOrderlValue.getLoan_amount() != null){
                                BigDecimal b = new BigDecimal("" + waitOrderlValue.getLoan_amount());
                                b = b.divide(new BigDecimal("100"));
                                itemViewHolder.quick_cash_center_left_number_iv
                                        .setText("" + b.setScale(2).toPlainString());
                            }

                            String []time = waitOrderlValue.getLoan_date().split(" ");
                            itemViewHolder.quick_cash_center_center_number_iv.setText(time[0]);

                        }
                    }
                }else if(finishOrderList != null && finishOrderList.size() > 0){
                    // Settled bills exist but nothing is waiting, so the row collapses and the
                    // list goes straight from the card to the settled rows.
                    itemViewHolder.item_root_lt.setVisibility(View.GONE);
                }else{
                    itemViewHolder.item_root_lt.setVisibility(View.VISIBLE);
                    itemViewHolder.content_rlt.setVisibility(View.GONE);
                    itemViewHolder.no_record_lt.setVisibility(View.VISIBLE);
                }
            } else if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Positions 0 and 1 hold the fixed rows, so position 2 maps to finishOrderList[0];
                // with 3 settled bills, positions 2 to 4 map to indices 0 to 2.
                int realPosition = position - 2;
                LastestDetailsResult finishDetails = finishOrderList.get(realPosition);
                LoanOrderDetailValue loanDetails = finishDetails.getLoan_order_detail();

                if (realPosition < 0) {
                    realPosition = 0;
                }

                // Only the first settled row shows the settled-orders title and icon, so all
                // settled rows read as one titled group.
                if (realPosition == 0) {
                    itemViewHolder.quick_cash_icon_iv.setImageDrawable
                            (getResources().getDrawable(R.mipmap.icon_list_settle));
                    itemViewHolder.quick_cash_title_iv.setText("已结清订单");
                    itemViewHolder.item_title_lt.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.item_title_lt.setVisibility(View.GONE);
                }
                // The placeholder and filter bar from the shared layout are hidden on every
                // settled row.
                itemViewHolder.no_record_lt.setVisibility(View.GONE);
                itemViewHolder.filter_lt.setVisibility(View.GONE);

                itemViewHolder.content_rlt.setVisibility(View.VISIBLE);
                if (finishDetails != null) {
                    itemViewHolder.no_record_lt.setVisibility(View.GONE);
                    // Only rows whose status is FINISH get an amount, date, label, background and
                    // click; any other row gets only the visibility changes above.
                    if (finishDetails.getLoan_status().equals("FINISH")) {
                        if(loanDetails.getLoan_amount() != null){
                            BigDecimal b = new BigDecimal("" + loanDetails.getLoan_amount());
                            b = b.divide(new BigDecimal("100"));
                            itemViewHolder.quick_cash_center_left_number_iv
                                    .setText("" + b.setScale(2).toPlainString());
                        }

                        String []time = loanDetails.getLoan_date().split(" ");
                        itemViewHolder.quick_cash_center_center_number_iv
                                .setText(time[0]);

                        itemViewHolder.quick_cash_center_right_title_iv.setText("已结清");
                        // The card behind a settled row gets the quicl_cash_unselect_corner
                        // background.
                        itemViewHolder.cash_item_lt.setBackground(
                                getResources().getDrawable(R.drawable.quicl_cash_unselect_corner)
                        );

                        itemViewHolder.content_rlt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MobclickAgent.onEvent(mBaseActivity.getApplicationContext(),"bill_detail");
                                Intent detailIntent = new Intent(mBaseActivity,OrderdetailActivity.class);
                                // State 2 tells OrderdetailActivity the bill is settled, next to 0
                                // and 1 from the drawdown row.
                                detailIntent.putExtra("state",2);
                                String json = new Gson().toJson(finishDetails);
                                detailIntent.putExtra("detail" ,json );
                                startActivity(detailIntent);
                            }
                        });
                    }
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Purely positional: the type never depends on list contents, so the two fixed rows
            // are present even with no data.
            int viewType = POSITION_CONTENT;
            if (position == 0) {//top view
                viewType = POSITION_TOP;
            } else if (position == 1) {
                viewType = POSITION_FIRST;
            } else {
                viewType = POSITION_CONTENT;
            }
            return viewType;
        }

        @Override
        public int getItemCount() {
            // Settled rows plus the two fixed rows; the waiting list adds no rows because only its
            // first element is shown.
            int count = finishOrderList.size();
            return count + 1 + 1;
        }


    }

    /**
     * Holds the views of cash_new_item_layout for settled-bill rows, looked up once per inflated
     * view so binding does not repeat findViewById.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_title_lt;

        ImageView quick_cash_icon_iv;
        TextView quick_cash_title_iv;
        LinearLayout filter_lt;

        LinearLayout no_record_lt;

        LinearLayout cash_item_lt;
        RelativeLayout content_rlt;
        TextView quick_cash_center_left_number_iv;
        TextView quick_cash_center_center_number_iv;
        TextView quick_cash_center_right_title_iv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            item_title_lt = (LinearLayout) itemView.findViewById(R.id.item_title_lt);

            cash_item_lt = (LinearLayout) itemView.findViewById(R.id.cash_item_lt);
            no_record_lt = (LinearLayout) itemView.findViewById(R.id.no_record_lt);
            filter_lt = (LinearLayout) itemView.findViewById(R.id.filter_lt);
            quick_cash_icon_iv = (ImageView) itemView.findViewById(R.id.quick_cash_icon_iv);
            quick_cash_title_iv = (TextView) itemView.findViewById(R.id.quick_cash_title_iv);
            quick_cash_center_left_number_iv = (TextView) itemView.findViewById(R.id.quick_cash_center_left_number_iv);
            quick_cash_center_center_number_iv = (TextView) itemView.findViewById(R.id.quick_cash_center_center_number_iv);
            quick_cash_center_right_title_iv = (TextView) itemView.findViewById(R.id.quick_cash_center_right_title_iv);
            content_rlt = (RelativeLayout) itemView.findViewById(R.id.content_rlt);
        }
    }

    private class FirsetViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_title_lt;
        LinearLayout item_root_lt;


        ImageView quick_cash_icon_iv;
        TextView quick_cash_title_iv;
        LinearLayout filter_lt;

        LinearLayout no_record_lt;

        LinearLayout cash_item_lt;
        RelativeLayout content_rlt;
        TextView quick_cash_center_left_number_iv;
        TextView quick_cash_center_center_number_iv;
        TextView quick_cash_center_right_title_iv;

        /**
         * Looks up the same ids as ItemViewHolder plus item_root_lt, which the drawdown row uses
         * to collapse itself entirely.
         */
        public FirsetViewHolder(View itemView) {
            super(itemView);
            item_title_lt = (LinearLayout) itemView.findViewById(R.id.item_title_lt);
            cash_item_lt = (LinearLayout) itemView.findViewById(R.id.cash_item_lt);
            no_record_lt = (LinearLayout) itemView.findViewById(R.id.no_record_lt);
            filter_lt = (LinearLayout) itemView.findViewById(R.id.filter_lt);
            content_rlt = (RelativeLayout) itemView.findViewById(R.id.content_rlt);
            quick_cash_icon_iv = (ImageView) itemView.findViewById(R.id.quick_cash_icon_iv);
            quick_cash_title_iv = (TextView) itemView.findViewById(R.id.quick_cash_title_iv);
            quick_cash_center_left_number_iv = (TextView) itemView.findViewById(R.id.quick_cash_center_left_number_iv);

            quick_cash_center_center_number_iv = (TextView) itemView.findViewById(R.id.quick_cash_center_center_number_iv);
            quick_cash_center_right_title_iv = (TextView) itemView.findViewById(R.id.quick_cash_center_right_title_iv);
            item_root_lt = (LinearLayout) itemView.findViewById(R.id.item_root_lt);
        }
    }

    private class TopViewHolder extends RecyclerView.ViewHolder {
        //记录top view
        TextView record_date_time_tv;
        TextView record_title;
        TextView record_top_state;
        TextView record_number;

        TextView record_btn_title_tv;
        LinearLayout state_lt;
        LinearLayout pay_lt;

        /**
         * Caches the summary card's views; pay_lt is both the repay button's container and its
         * click target.
         */
        public TopViewHolder(View itemView) {
            super(itemView);
            record_date_time_tv = (TextView) itemView.findViewById(R.id.record_date_time_tv);
            record_title = (TextView) itemView.findViewById(R.id.record_title);
            record_top_state = (TextView) itemView.findViewById(R.id.record_top_state);
            record_number = (TextView) itemView.findViewById(R.id.record_number);
            record_btn_title_tv = (TextView) itemView.findViewById(R.id.record_btn_title_tv);
            state_lt = (LinearLayout) itemView.findViewById(R.id.state_lt);
            pay_lt = (LinearLayout) itemView.findViewById(R.id.pay_lt);
        }
    }

    /**
     * 获取账户额度信息的接口
     */
    private interface AccountInfo {
        /**
         * The leading slash makes Retrofit resolve this path against the host root of the base
         * URL, dropping any path the base URL carries.
         */
        @GET("/paydayloan-gate/api/v2/accounts/amount/info")
        Call<AccountInfoResult> getAccountInfo(@Header("Authorization") String tokenId,
                                               @Header("product_code") String productCode,
                                               @Header("channel") String channel);
    }


    /**
     * 获取借款账单记录的接口
     */
    private interface RecordBill {
        /**
         * Same root-relative resolution; the device fingerprint header carries whatever
         * doRecordBill last stored in DeviceInfo.
         */
        @GET("/paydayloan-gate/api/v2/loans/records/bill")
        Call<BillResult> getRecordBill(@Header("Authorization") String tokenId,
                                       @Header("device_fingerprint") String device_fingerprint,
                                       @Header("product_code") String productCode);
    }
}
