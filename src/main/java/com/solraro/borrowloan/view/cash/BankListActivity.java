/*
 * Fetches the bank limit list for a product over the network, shows each bank with its
 * per-transaction and daily limits, and hands the tapped bank back to the caller. getIntentData
 * settles the product code, findViews attaches the shared adapter to the RecyclerView, and
 * requestOnCreate starts the asynchronous request. That request's callback appends into
 * bankValues, the one list the adapter reads. Tapping a row serializes that BankModel to JSON,
 * sets it as the result with RESULT_OK and closes; both back controls close without a result.
 */
package com.solraro.borrowloan.view.cash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import com.solraro.borrowloan.MyApplication;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.model.BankModel;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.utils.MyLinearLayoutManager;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class BankListActivity extends BaseActivity {

    private LinearLayout back_lt;

    private RecyclerView mBankRecyckerView;

    /**
     * Sent as the product_code header of the bank limit request.
     */
    private String productId;

    private LinearLayout bottomBack_lt;

    private MyLinearLayoutManager linearLayoutManager;

    /**
     * Filled only by the network callback and read by position in the adapter; nothing here clears
     * it.
     */
    private ArrayList<BankModel> bankValues = new ArrayList<>();

    /**
     * Created with the activity so findViews can attach it at once; it shows nothing until
     * bankValues is filled.
     */
    private ContentAdapter contentAdapter = new ContentAdapter();

    @Override
    protected void getIntentData() {
        super.getIntentData();

        productId = getIntent().getStringExtra("productId");
        // A missing or empty extra, as judged by CommonUtils.isEmpty, falls back to a fixed
        // product code.
        if (CommonUtils.isEmpty(productId)) {
            productId = "JGZMPDLOAN001";
        }
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);

        setContentView(R.layout.bank_list_layout);
        back_lt = (LinearLayout) findViewById(R.id.back);
        bottomBack_lt = (LinearLayout) findViewById(R.id.bind_back_lt);

        mBankRecyckerView = (RecyclerView) findViewById(R.id.bank_recyclerview);
        linearLayoutManager = new MyLinearLayoutManager(mBaseActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is attached while its list is still empty; the later notifyDataSetChanged
        // call makes the RecyclerView redraw from bankValues.
        mBankRecyckerView.setLayoutManager(linearLayoutManager);
        mBankRecyckerView.setAdapter(contentAdapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller gets no
        // bank.
        back_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bottomBack_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        doBankLimits();
    }

    /**
     * Builds a Retrofit client, refreshes the device fingerprint and queues the request; it
     * returns at once, and the outcome arrives in the callback below.
     */
    private void doBankLimits() {
        Retrofit retrofit = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity);
        BankLimits bankLimits = retrofit.create(BankLimits.class);
        String tokenId = MyApplication.mUserInfo.getTokenId();
        // The fingerprint is written to the static DeviceInfo field, so other code reading it sees
        // this latest value, and it is also sent as a header.
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        Call<List<BankModel>> call = bankLimits.getBankLimits(tokenId, DeviceInfo.deviceFingerprint, productId, "APP");
        call.enqueue(new retrofit2.Callback<List<BankModel>>() {
            @Override
            public void onResponse(Call<List<BankModel>> call, Response<List<BankModel>> response) {
                // Only status 200 counts as success; a null or empty body leaves the list and the
                // screen unchanged.
                if (response.code() == 200) {
                    //网络正常
                    if (response.body() != null && response.body().size() > 0) {
                        // Appending rather than replacing means each successful response adds its
                        // banks after any already listed.
                        bankValues.addAll(response.body());
                        contentAdapter.notifyDataSetChanged();
                    }
                } else {
                    //网络不正常
                    try {
                        // The error body is parsed as a BaseResponseHeader and its message is
                        // shown in a toast; read or JSON parse failures are only printed, so the
                        // user sees nothing.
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

            // Reached when the call itself fails, for example with no connection, and shows a
            // generic error text instead of a server message.
            @Override
            public void onFailure(Call<List<BankModel>> call, Throwable t) {
                //网络错误
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast
                    .LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses a single view type, so every row is a BankViewHolder built from bank_item_layout.
     */
    private class ContentAdapter extends RecyclerView.Adapter {

        private final int POSITION_ONE = 0;

        @Override
        public int getItemViewType(int position) {
            return POSITION_ONE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // holder would stay null only for a view type other than POSITION_ONE, which
            // getItemViewType never returns.
            RecyclerView.ViewHolder holder = null;
            if (viewType == POSITION_ONE) {
                View view = mBaseActivity.getLayoutInflater().inflate(R.layout.bank_item_layout, parent, false);
                holder = new BankViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof BankViewHolder) {
                BankViewHolder bankViewHolder = (BankViewHolder) holder;
                BankModel value = bankValues.get(position);
                bankViewHolder.name_tv.setText(value.getBank_name());

                // 单笔金额与单日金额
                BigDecimal day = new BigDecimal("" + value.getDay_amount());
                BigDecimal single = new BigDecimal("" + value.getSingle_amount());
                single = single.divide(new BigDecimal("100"));
                day = day.divide(new BigDecimal("100"));
                // single holds the single-transaction limit and day holds the daily one; the labels
                // follow that order.
                String hint = "单笔" + single + ", 单日" + day;
                bankViewHolder.hint_tv.setText(hint);
                // The listener captures position at bind time and serializes that entry again with
                // Gson, so the caller reads the chosen bank from the bankModel extra as JSON.
                bankViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        String json = gson.toJson(bankValues.get(position));
                        Intent intent = new Intent();
                        intent.putExtra("bankModel", json);
                        // RESULT_OK with this intent goes to the activity that started this one
                        // for a result, and finish then closes the list.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return bankValues.size();
        }
    }

    private class BankViewHolder extends RecyclerView.ViewHolder {
        ImageView logo_iv;
        TextView name_tv;
        TextView hint_tv;

        public BankViewHolder(View itemView) {
            super(itemView);
            logo_iv = (ImageView) itemView.findViewById(R.id.bank_logo_iv);
            name_tv = (TextView) itemView.findViewById(R.id.bank_name_tv);
            hint_tv = (TextView) itemView.findViewById(R.id.bank_card_hint_tv);
        }
    }

    /**
     * The path starts with "/", so Retrofit resolves it from the host root and ignores any path on
     * the base URL. The token is sent as the Authorization header.
     */
    private interface BankLimits {
        /**
         * Besides the token, the product code comes from productId and the channel is always APP
         * in doBankLimits.
         */
        @GET("/paydayloan-gate/api/v2/accounts/debit/bank-limits")
        public Call<List<BankModel>> getBankLimits(@Header("Authorization") String authorization, @Header
            ("device_fingerprint") String device_fingerprint, @Header("product_code") String product_code,
                                            @Header("channel") String channel);
    }
}
