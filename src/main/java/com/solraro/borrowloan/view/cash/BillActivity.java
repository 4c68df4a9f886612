/*
 * Shows a loan bill screen: a pull-to-refresh RecyclerView whose adapter reads two lists held by
 * the activity, one of orders still to repay and one of settled orders. Each refresh calls
 * doRecordBill, whose callback ends the refresh animation, clears isLoading and hands the reply to
 * handleResult, which refills both lists and redraws. Refreshes start from onResume, from the user
 * pulling down, and from a Handler message that first fires 20 seconds after requestOnCreate and
 * then reschedules itself. Row 0 summarises the first order to repay, row 1 is that order's card,
 * and later rows list the settled orders.
 */
package com.solraro.borrowloan.view.cash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import com.solraro.borrowloan.MyApplication;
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
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.base.MainActivity;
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
import retrofit2.http.GET;
import retrofit2.http.Header;

public class BillActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    /**
     * Created with the activity and kept for its whole life; findViews attaches it to the
     * RecyclerView, and handleResult notifies it after refilling the lists it reads.
     */
    private ContentAdapter contentAdapter = new ContentAdapter();
    private AnimPtrFrameLayout ptrFrameLayout;//下拉刷新
    private MyLinearLayoutManager linearLayoutManager;
    /**
     * Settled orders as last returned by the server; adapter positions from 2 onward read this
     * list at index position minus 2. The shown code only clears and refills this instance, so the
     * adapter keeps reading the same list object.
     */
    private List<LastestDetailsResult> finishOrderList = new ArrayList<>();//已结清订单
    /**
     * Orders still to repay; only the element at index 0 is displayed, both in the top summary and
     * in the order card.
     */
    private List<LastestDetailsResult> waitOrderList = new ArrayList<>();//待还订单
    /**
     * Set from the account info reply in doGetAccountInfo just before that method goes on to
     * request the bill.
     */
    private AccountInfoValue accountInfoValue;
    private boolean created = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Pulling starts a refresh only when the RecyclerView cannot scroll further up, so a
        // downward drag in the middle of the list scrolls instead.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header); // content view 对应为 RecyclerView、ScrollView、HorizontalScrollView
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // isLoading keeps requests from overlapping; autoRefresh from onResume or the
                // timer also lands here. A refresh begun while a request is running starts no new
                // call, and its indicator is closed when that running request's callback calls
                // refreshComplete.
                if (!BillActivity.this.isLoading) {
                    doRecordBill();
                }
            }
        });
    }


    /**
     * The what code for the periodic refresh message; requestOnCreate and the handler's repost
     * both use it, and handleMessage ignores any other code.
     */
    private final int GET_BILL_INFO = 0;//查看账单
    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout has to be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.cash_fragment_layout);
        // addListeners and onResume both call methods on this view, so it has to be assigned here
        // first.
        ptrFrameLayout = (AnimPtrFrameLayout) findViewById(R.id.content_ptrFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.content_recyclerview);
        linearLayoutManager = new MyLinearLayoutManager(mBaseActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(contentAdapter);
    }

    /**
     * True from just before a bill request is enqueued until either of its callbacks runs; the
     * pull handler reads it to avoid sending overlapping requests.
     */
    private boolean isLoading = false;
    /**
     * Built without an explicit Looper, so messages go to the looper of the thread that creates
     * the activity, which is the main thread; handleMessage can therefore touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
             if (msg.what == GET_BILL_INFO) {//查看账单
                Message message = handler.obtainMessage();
                message.what = GET_BILL_INFO;
                // autoRefresh shows the pull indicator and calls onRefreshBegin, and that is where
                // the bill is actually requested.
                ptrFrameLayout.autoRefresh();
                // Reposts itself each time it fires, so once started the bill is refreshed every
                // 20 seconds until onDestroy removes it.
                handler.sendMessageDelayed(message, 20*1000);
            }
        }
    };
    @Override
    protected void requestOnCreate() {//首次创建时启动定时刷新账单
        super.requestOnCreate();
        // Starts the cycle with a first delay of 20 seconds; the immediate load on first display
        // comes from onResume instead.
        Message message = handler.obtainMessage();
        message.what = GET_BILL_INFO;
        handler.sendMessageDelayed(message, 20*1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes every time the screen comes to the foreground, and this also gives the first
        // load after creation.
        ptrFrameLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending refresh so the self-reposting message ends with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Builds a list with the settled-order count plus two rows: a summary header, one card for the
     * first order to repay, then one row per settled order. The int constants double as the view
     * type values that getItemViewType returns.
     */
    private class ContentAdapter extends RecyclerView.Adapter {

        private final int POSITION_TOP=0;
        private final int POSITION_FIRST=1;
        private final int POSITION_CONTENT=2;
        private boolean haveHead=false;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null only for a view type outside the three constants, and getItemViewType
            // never returns one.
            RecyclerView.ViewHolder holder = null;
            if (viewType == POSITION_TOP) {
                View view = mBaseActivity.getLayoutInflater().inflate(R.layout.cash_new_top_layout, parent, false);
                holder = new TopViewHolder(view);
            } else if (viewType==POSITION_FIRST){
                View view = mBaseActivity.getLayoutInflater().inflate(R.layout.cash_new_item_layout, parent, false);
                // The order card and the settled rows inflate the same item layout; only the
                // holder type, and so the bind branch it takes, differs.
                holder = new FirsetViewHolder(view);
            }else if (viewType==POSITION_CONTENT){
                View view = mBaseActivity.getLayoutInflater().inflate(R.layout.cash_new_item_layout, parent, false);
                holder = new ItemViewHolder(view);
            }
            return holder;
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof TopViewHolder) {
                TopViewHolder topViewHolder= (TopViewHolder) holder;
                // With nothing to repay, the summary shows a zero amount and hides both the
                // overdue badge and the pay button. The button still gets its background and
                // listener set, so a recycled holder does not keep the click action from an
                // earlier state.
                if (waitOrderList==null||waitOrderList.size()==0){//待还的
                    topViewHolder.record_date_time_tv.setText("");
                    topViewHolder.record_title.setText("应还金额");
                    topViewHolder.record_number.setText("0.00");
                    topViewHolder.state_lt.setVisibility(View.GONE);
                    topViewHolder.pay_lt.setBackground(getResources().getDrawable(R.drawable.record_pay_corner));
                    topViewHolder.record_btn_title_tv.setText("快速提现");
                    topViewHolder.pay_lt.setVisibility(View.GONE);
                    topViewHolder.pay_lt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MainActivity mainActivity= (MainActivity) mBaseActivity;
                            mainActivity.selectHome();
                        }
                    });
                }else {
                    // Only the first order to repay drives the summary. Statuses other than
                    // REPAYING and WITHDRAW_SUCCESS set nothing here, so the views keep what they
                    // last showed.
                    LastestDetailsResult lastestDetailsResult=waitOrderList.get(0);
                    final LoanOrderDetailValue detailValue=lastestDetailsResult.getLoan_order_detail();
                    if (lastestDetailsResult.getLoan_status().equals("REPAYING")){
                        // Keeps the text before the first space, so a date-time string displays
                        // only its date part.
                        String[] times=detailValue.getRepay_date().split(" ");
                        topViewHolder.record_date_time_tv.setText(times[0]);
                        topViewHolder.record_title.setText("应还金额");
                        if (detailValue.getReal_repay_amount()!=null){
                            // The stored amount is divided by 100 and shown with two decimals; for
                            // example, 123456 becomes 1234.56.
                            BigDecimal money = new BigDecimal(""+detailValue.getReal_repay_amount());
                            money = money.divide(new BigDecimal("100"));
                            topViewHolder.record_number.setText(""+money.setScale(2).toPlainString());
                        }
                        topViewHolder.pay_lt.setVisibility(View.VISIBLE);
                        topViewHolder.pay_lt.setBackground(getResources().getDrawable(R.drawable.record_corner));
                        // While an order is repaying, the button only shows that state; the empty
                        // listener replaces any earlier one that opened the repayment screen.
                        topViewHolder.record_btn_title_tv.setText("还款中");
                        if (detailValue.getReal_repay_amount()==null) topViewHolder.record_number.setText("0.00");
                        topViewHolder.state_lt.setVisibility(View.GONE);
                        topViewHolder.pay_lt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }else if (lastestDetailsResult.getLoan_status().equals("WITHDRAW_SUCCESS")){
                        // The overdue badge is shown whenever CommonUtils.validInteger accepts
                        // overdue_day.
                        if(CommonUtils.validInteger(detailValue.getOverdue_day())){
                            topViewHolder.state_lt.setVisibility(View.VISIBLE);
                        }else {
                            topViewHolder.state_lt.setVisibility(View.GONE);
                        }
                        String [] times=detailValue.getRepay_date().split(" ");
                        topViewHolder.record_date_time_tv.setText(times[0]);
                        topViewHolder.record_title.setText("应还金额");
                        topViewHolder.pay_lt.setVisibility(View.VISIBLE);
                        if (detailValue.getReal_repay_amount()!=null){
                            BigDecimal money = new BigDecimal(""+detailValue.getReal_repay_amount());
                            money = money.divide(new BigDecimal("100"));
                            topViewHolder.record_number.setText(""+money.setScale(2).toPlainString());
                        }
                        topViewHolder.pay_lt.setBackground(getResources().getDrawable(R.drawable.record_pay_corner));
                        topViewHolder.record_btn_title_tv.setText("立即还款");
                        topViewHolder.pay_lt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The pay button opens RecordActivity for orders in this status.
                                mBaseActivity.goActivity(RecordActivity.class);
                            }
                        });
                    }
                }
            }else if (holder instanceof FirsetViewHolder){//待还款订单
                FirsetViewHolder firsetViewHolder= (FirsetViewHolder) holder;
                // The card's title bar, icon, title and filter area are set on every bind,
                // whatever the lists hold.
                firsetViewHolder.item_title_lt.setVisibility(View.VISIBLE);
                firsetViewHolder.quick_cash_icon_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_list_order));
                firsetViewHolder.quick_cash_title_iv.setText("支用订单");
                firsetViewHolder.filter_lt.setVisibility(View.VISIBLE);
                if (waitOrderList!=null&&waitOrderList.size()>0) {
                    firsetViewHolder.item_root_lt.setVisibility(View.VISIBLE);
                    if (waitOrderList.size()==0){
                        firsetViewHolder.content_rlt.setVisibility(View.GONE);
                        firsetViewHolder.no_record_lt.setVisibility(View.VISIBLE);
                    }else {
                        // These locals are final so the click listeners below can capture them;
                        // the order is passed on to the detail screen as JSON.
                        final LastestDetailsResult lastestDetailsResult=waitOrderList.get(0);
                        final LoanOrderDetailValue detailValue=lastestDetailsResult.getLoan_order_detail();
                        firsetViewHolder.content_rlt.setVisibility(View.VISIBLE);
                        firsetViewHolder.no_record_lt.setVisibility(View.GONE);
                        // REPAYING orders are always labelled as in use, but the detail screen
                        // still receives OVER_STATE or NORMAL_STATE depending on overdue_day.
                        if (lastestDetailsResult.getLoan_status().equals("REPAYING")){
                            if (detailValue.getLoan_amount()!=null){
                                BigDecimal money = new BigDecimal(""+detailValue.getLoan_amount());
                                money = money.divide(new BigDecimal("100"));
                                firsetViewHolder.quick_cash_center_left_number_iv.setText(""+money.setScale(2).toPlainString());
                            }
                            String[] times=detailValue.getLoan_date().split(" ");
                            firsetViewHolder.quick_cash_center_center_number_iv.setText(times[0]);
                            firsetViewHolder.quick_cash_center_right_title_iv.setText("使用中");
                            firsetViewHolder.content_rlt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MobclickAgent.onEvent(mBaseActivity.getApplicationContext(), "bill_detail");
                                    Intent intent = new Intent(mBaseActivity,OrderdetailActivity.class);
                                    if(CommonUtils.validInteger(detailValue.getOverdue_day())){
                                        intent.putExtra("state",OrderdetailActivity.OVER_STATE);
                                    }else {
                                        intent.putExtra("state",OrderdetailActivity.NORMAL_STATE);
                                    }
                                    // Serialised with Gson so OrderdetailActivity receives the
                                    // whole order through the extra named detail.
                                    String json=new Gson().toJson(lastestDetailsResult);
                                    intent.putExtra("detail",json);
                                    startActivity(intent);
                                }
                            });
                        }else if (lastestDetailsResult.getLoan_status().equals("WITHDRAW_SUCCESS")){
                            // For WITHDRAW_SUCCESS, the overdue check picks both the label and the
                            // state passed to the detail screen.
                            if (CommonUtils.validInteger(detailValue.getOverdue_day())){
                                firsetViewHolder.quick_cash_center_right_title_iv.setText("已逾期");
                                firsetViewHolder.content_rlt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(mBaseActivity.getApplicationContext(), "bill_detail");
                                        Intent intent = new Intent(mBaseActivity,OrderdetailActivity.class);
                                        intent.putExtra("state",OrderdetailActivity.OVER_STATE);
                                        String json=new Gson().toJson(lastestDetailsResult);
                                        intent.putExtra("detail",json);
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                firsetViewHolder.quick_cash_center_right_title_iv.setText("使用中");
                                firsetViewHolder.content_rlt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(mBaseActivity.getApplicationContext(), "bill_detail");
                                        Intent intent = new Intent(mBaseActivity,OrderdetailActivity.class);
                                        intent.putExtra("state",OrderdetailActivity.NORMAL_STATE);
                                        String json=new Gson().toJson(lastestDetailsResult);
                                        intent.putExtra("detail",json);
                                        startActivity(intent);
                                    }
                                });
                            }
                            if (detailValue.getLoan_amount()!=null){
                                BigDecimal money = new BigDecimal(""+detailValue.getLoan_amount());
                                money = money.divide(new BigDecimal("100"));
                                firsetViewHolder.quick_cash_center_left_number_iv.setText(""+money.setScale(2).toPlainString());
                            }
                            String[] times=detailValue.getLoan_date().split(" ");
                            firsetViewHolder.quick_cash_center_center_number_iv.setText(times[0]);
                        }
                    }
                }else {
                    // With nothing to repay, the card is hidden when settled orders exist;
                    // otherwise it shows the no-record placeholder, so an empty screen still has
                    // content.
                    if (finishOrderList!=null&&finishOrderList.size()>0){
                        firsetViewHolder.item_root_lt.setVisibility(View.GONE);
                    }else {
                        firsetViewHolder.item_root_lt.setVisibility(View.VISIBLE);
                        firsetViewHolder.content_rlt.setVisibility(View.GONE);
                        firsetViewHolder.no_record_lt.setVisibility(View.VISIBLE);
                    }
                }
            }else if (holder instanceof ItemViewHolder){
                ItemViewHolder itemViewHolder= (ItemViewHolder) holder;
                // Settled orders start at adapter position 2, after the summary and the order
                // card; position 2 reads index 0 and position 5 reads index 3.
                int itemPosition=position-2;
                final LastestDetailsResult lastestDetailsResult=finishOrderList.get(itemPosition);
                final LoanOrderDetailValue detailValue=lastestDetailsResult.getLoan_order_detail();
                if (itemPosition<0)
                    itemPosition=0;
                // Only the first settled row carries the section header, so the settled orders
                // read as one titled group.
                if (itemPosition==0){
                    itemViewHolder.quick_cash_icon_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_list_settle));
                    itemViewHolder.quick_cash_title_iv.setText("已结清订单");
                    itemViewHolder.item_title_lt.setVisibility(View.VISIBLE);
                }else {
                    itemViewHolder.item_title_lt.setVisibility(View.GONE);
                }
                itemViewHolder.no_record_lt.setVisibility(View.GONE);
                itemViewHolder.filter_lt.setVisibility(View.GONE);
                itemViewHolder.content_rlt.setVisibility(View.VISIBLE);
                if(lastestDetailsResult!=null){
                    itemViewHolder.no_record_lt.setVisibility(View.GONE);
                    // Only FINISH orders get their amount, date, label, background and click
                    // action; rows with any other status keep whatever their holder showed before.
                    if (lastestDetailsResult.getLoan_status().equals("FINISH")){
                        if (detailValue.getLoan_amount()!=null){
                            BigDecimal money = new BigDecimal(""+detailValue.getLoan_amount());
                            money = money.divide(new BigDecimal("100"));
                            itemViewHolder.quick_cash_center_left_number_iv.setText(""+money.setScale(2).toPlainString());
                        }
                        String[] times=detailValue.getLoan_date().split(" ");
                        itemViewHolder.quick_cash_center_center_number_iv.setText(times[0]);
                        itemViewHolder.quick_cash_center_right_title_iv.setText("已结清");
                        itemViewHolder.cash_item_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
                        itemViewHolder.content_rlt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(mBaseActivity.getApplicationContext(), "bill_detail");
                                Intent intent = new Intent(mBaseActivity, OrderdetailActivity.class);
                                // Opens the detail screen with FINISH_STATE and the order as JSON,
                                // in the same way the order card passes its own states.
                                intent.putExtra("state",OrderdetailActivity.FINISH_STATE);
                                String json=new Gson().toJson(lastestDetailsResult);
                                intent.putExtra("detail",json);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 maps to the summary, 1 to the order card, and every later position to a
            // settled-order row.
            return (position == POSITION_TOP) ? POSITION_TOP :(position==1)?POSITION_FIRST:POSITION_CONTENT;
        }

        @Override
        public int getItemCount() {
            // Two fixed rows plus one per settled order; with 3 settled orders the list has 5
            // rows. Both fixed rows exist even when both lists are empty.
            return (finishOrderList!=null)?(finishOrderList.size()+1+1):(0+1+1);
        }
    }

    /**
     * Fetches the account amount info, stores it in accountInfoValue and then requests the bill,
     * so a successful call chains into doRecordBill. Failures only show a toast or print a stack
     * trace and leave the stored value unchanged.
     */
    private void doGetAccountInfo() {
        // A new Retrofit service is built through CommonUtils.buildRetrofit on every call.
        AccountInfo accountInfo = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(AccountInfo.class);
        String accessToken = MyApplication.mUserInfo.getTokenId();
        String productCode = "JGZMPDLOAN001";
        String platform = "APP";
        Call<AccountInfoResult> responseCall = accountInfo.getAccountInfo(accessToken, productCode, platform);
        responseCall.enqueue(new Callback<AccountInfoResult>() {
            @Override
            public void onResponse(Call<AccountInfoResult> call, Response<AccountInfoResult> response) {
                // Only HTTP 200 goes to ResultHandler, which chooses between onSuccess, onNetError
                // and onError; the last two do nothing here.
                if (response.code() == 200) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<AccountInfoResult>() {
                        @Override
                        public void onSuccess(AccountInfoResult result) {
                            if (result != null) {
                                BillActivity.this.accountInfoValue=result;
                                doRecordBill();
                            }
                        }

                        @Override
                        public void onNetError() {

                        }

                        @Override
                        public void onError(String code, String message) {

                        }
                    });
                } else {
                    try {
                        // Non-200 replies are read as a BaseResponseHeader JSON body whose error
                        // message is shown in a toast; a body that cannot be read or parsed is
                        // only logged.
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        final BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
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
            public void onFailure(Call<AccountInfoResult> call, Throwable t) {
                // Network or conversion failures show the generic error string.
                Toast.makeText(mBaseActivity,
                        getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests both order lists. Before sending, each call takes a new device fingerprint from
     * FMAgent.onEvent and stores it in the shared DeviceInfo.deviceFingerprint, then sends it as a
     * header.
     */
    private void doRecordBill() {
        RecordBill recordBill = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(RecordBill.class);
        String accessToken = MyApplication.mUserInfo.getTokenId();
        String productCode = "JGZMPDLOAN001";
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        String fpToken = DeviceInfo.deviceFingerprint;
        Call<BillResult> responseCall = recordBill.getRecordBill(accessToken, fpToken, productCode);
        // Set before enqueue and cleared in both callbacks, so a request counts as in flight until
        // it answers or fails.
        isLoading = true;
        responseCall.enqueue(new Callback<BillResult>() {
            @Override
            public void onResponse(Call<BillResult> call, Response<BillResult> response) {
                // The pull indicator is closed before the reply is handled, on every answer,
                // including error replies.
                ptrFrameLayout.refreshComplete();
                isLoading = false;
                if (response.code() == 200) {
                    // Only a 200 reply updates the lists; error replies leave the previous lists
                    // on screen.
                    handleResult(response.body());
                } else {
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        final BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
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
            public void onFailure(Call<BillResult> call, Throwable t) {
                ptrFrameLayout.refreshComplete();
                isLoading = false;
                Toast.makeText(mBaseActivity,
                        getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces the contents of each list with the server's list, or empties it when the server
     * sends null or an empty list, then redraws every row. For example, a reply with two settled
     * orders and no open ones leaves waitOrderList empty and gives the adapter 4 rows.
     */
    private void handleResult(BillResult billResult) {
        if (billResult.getFinish_loan_bills()!=null&&billResult.getFinish_loan_bills().size()>0){//已结清订单
            finishOrderList.clear();
            finishOrderList.addAll(billResult.getFinish_loan_bills());
        }else {
            finishOrderList.clear();
        }
        if (billResult.getWait_repay_loan_bills()!=null&&billResult.getWait_repay_loan_bills().size()>0){//待结清订单
            waitOrderList.clear();
            waitOrderList.addAll(billResult.getWait_repay_loan_bills());
        }else {
            waitOrderList.clear();
        }
        // A full redraw is used because both the row count and the content of the two fixed rows
        // can change.
        contentAdapter.notifyDataSetChanged();
    }


    /**
     * Holds the summary views inflated from cash_new_top_layout.
     */
    private class TopViewHolder extends RecyclerView.ViewHolder{
        TextView record_date_time_tv;//还款日期
        TextView record_title;
        TextView record_top_state;
        TextView record_number;//应还金额
        TextView record_btn_title_tv;//按钮上的文字
        LinearLayout state_lt;//逾期
        LinearLayout pay_lt;//还款或者提现
        public TopViewHolder(View itemView) {
            super(itemView);
            record_date_time_tv= (TextView) itemView.findViewById(R.id.record_date_time_tv);
            record_title= (TextView) itemView.findViewById(R.id.record_title);
            record_top_state= (TextView) itemView.findViewById(R.id.record_top_state);
            record_number= (TextView) itemView.findViewById(R.id.record_number);
            record_btn_title_tv= (TextView) itemView.findViewById(R.id.record_btn_title_tv);
            state_lt= (LinearLayout) itemView.findViewById(R.id.state_lt);
            pay_lt= (LinearLayout) itemView.findViewById(R.id.pay_lt);
        }
    }

    /**
     * Holds the order card views; unlike ItemViewHolder, it also keeps item_root_lt, which lets
     * the whole card be hidden.
     */
    private class FirsetViewHolder  extends RecyclerView.ViewHolder{
        LinearLayout item_title_lt;//标题整体显示
        LinearLayout cash_item_lt;//整个内容部分
        LinearLayout no_record_lt;//无数据
        LinearLayout filter_lt;//条件筛选
        RelativeLayout content_rlt;
        ImageView quick_cash_icon_iv;//标题图片
        TextView quick_cash_title_iv;//标题
        TextView quick_cash_center_left_number_iv;//中间部分钱数
        TextView quick_cash_center_center_number_iv;//中间部分日期
        TextView quick_cash_center_right_title_iv;//右边部分
        LinearLayout item_root_lt;

        public FirsetViewHolder(View itemView) {
            super(itemView);
            item_title_lt= (LinearLayout) itemView.findViewById(R.id.item_title_lt);
            cash_item_lt= (LinearLayout) itemView.findViewById(R.id.cash_item_lt);
            no_record_lt= (LinearLayout) itemView.findViewById(R.id.no_record_lt);
            filter_lt= (LinearLayout) itemView.findViewById(R.id.filter_lt);
            content_rlt= (RelativeLayout) itemView.findViewById(R.id.content_rlt);
            quick_cash_icon_iv= (ImageView) itemView.findViewById(R.id.quick_cash_icon_iv);
            quick_cash_title_iv= (TextView) itemView.findViewById(R.id.quick_cash_title_iv);
            quick_cash_center_left_number_iv= (TextView) itemView.findViewById(R.id.quick_cash_center_left_number_iv);
            quick_cash_center_center_number_iv= (TextView) itemView.findViewById(R.id.quick_cash_center_center_number_iv);
            quick_cash_center_right_title_iv= (TextView) itemView.findViewById(R.id.quick_cash_center_right_title_iv);
            item_root_lt= (LinearLayout) itemView.findViewById(R.id.item_root_lt);
        }
    }

    /**
     * Holds a settled-order row built from the same item layout as the order card.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder{
        LinearLayout item_title_lt;//标题整体显示
        LinearLayout cash_item_lt;//整个内容部分
        LinearLayout no_record_lt;//无数据
        LinearLayout filter_lt;//条件筛选
        RelativeLayout content_rlt;
        ImageView quick_cash_icon_iv;//标题图片
        TextView quick_cash_title_iv;//标题
        TextView quick_cash_center_left_number_iv;//中间部分钱数
        TextView quick_cash_center_center_number_iv;//中间部分日期
        TextView quick_cash_center_right_title_iv;//右边部分
        public ItemViewHolder(View itemView) {
            super(itemView);
            item_title_lt= (LinearLayout) itemView.findViewById(R.id.item_title_lt);
            cash_item_lt= (LinearLayout) itemView.findViewById(R.id.cash_item_lt);
            no_record_lt= (LinearLayout) itemView.findViewById(R.id.no_record_lt);
            filter_lt= (LinearLayout) itemView.findViewById(R.id.filter_lt);
            content_rlt= (RelativeLayout) itemView.findViewById(R.id.content_rlt);
            quick_cash_icon_iv= (ImageView) itemView.findViewById(R.id.quick_cash_icon_iv);
            quick_cash_title_iv= (TextView) itemView.findViewById(R.id.quick_cash_title_iv);
            quick_cash_center_left_number_iv= (TextView) itemView.findViewById(R.id.quick_cash_center_left_number_iv);
            quick_cash_center_center_number_iv= (TextView) itemView.findViewById(R.id.quick_cash_center_center_number_iv);
            quick_cash_center_right_title_iv= (TextView) itemView.findViewById(R.id.quick_cash_center_right_title_iv);
        }
    }

    /**
     * Retrofit service for the bill; all three parameters are sent as request headers, with the
     * token as Authorization.
     */
    private interface RecordBill {
        @GET("/paydayloan-gate/api/v2/loans/records/bill")
        Call<BillResult> getRecordBill(@Header("Authorization") String accessToken, @Header("device_fingerprint") String fpToken, @Header("product_code") String productCode);
    }

    /**
     * Retrofit service for account amount info; doGetAccountInfo passes APP as the channel header.
     */
    private interface AccountInfo {
        @GET("/paydayloan-gate/api/v2/accounts/amount/info")
        Call<AccountInfoResult> getAccountInfo(@Header("Authorization") String accessToken, @Header("product_code") String productCode, @Header("channel") String channel);
    }


}
