/*
 * Shows the signed-in user's bank cards in a vertical list and lets them bind a new card or change
 * an existing one. Each time the screen resumes, doBankCardInfo sends a Retrofit GET carrying the
 * token, a device fingerprint, a product code and a channel as headers, with a loading dialog
 * shown until the reply or failure arrives. A successful non-empty reply replaces cardList, which
 * ContentAdapter reads directly, and hides the bind row. An error reply is parsed for a message to
 * toast, and tapping a row's change area passes that card as JSON to BindCardActivity.
 */
package com.solraro.borrowloan.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.model.BankCardInfoValue;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.cash.BindCardActivity;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class MyCardActivity extends BaseActivity
{
    private LinearLayout bind_lt;

    private LinearLayout back_lt;

    private RecyclerView mCardView;

    private LoadingDialog mLoadingDialog;

    private LinearLayoutManager linearLayoutManager;

    /**
     * The network callback replaces this list's contents and ContentAdapter reads rows and size
     * from it. It starts empty, so no rows show until the first successful fetch.
     */
    private List<BankCardInfoValue> cardList = new ArrayList<>();

    /**
     * Created at construction, so it already exists when findViews attaches it to the
     * RecyclerView.
     */
    private ContentAdapter contentAdapter = new ContentAdapter();

    @Override
    protected void getIntentData()
    {
        super.getIntentData();
    }

    @Override
    protected void findViews(Bundle savedInstanceState)
    {
        super.findViews(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.my_bank_layout);
        back_lt = (LinearLayout) findViewById(R.id.back);
        bind_lt = (LinearLayout) findViewById(R.id.bind_lt);
        mCardView = (RecyclerView) findViewById(R.id.bank_recyclerview);
        linearLayoutManager = new LinearLayoutManager(mBaseActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCardView.setLayoutManager(linearLayoutManager);
        mCardView.setAdapter(contentAdapter);
        // doBankCardInfo shows this dialog, so it must be created before the first fetch.
        mLoadingDialog = new LoadingDialog(mBaseActivity);
    }

    @Override
    protected void initViews()
    {
        super.initViews();
    }

    @Override
    protected void addListeners()
    {
        super.addListeners();
        back_lt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        bind_lt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the bind screen without a cardInfo extra, unlike a row's change tap.
                goActivity(BindCardActivity.class);
            }
        });
    }

    @Override
    protected void requestOnCreate()
    {
        super.requestOnCreate();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refetching on every resume reloads the list when the user comes back from
        // BindCardActivity.
        doBankCardInfo();
    }

    private void doBankCardInfo()
    {
        BankCardInfo bankCardInfo = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity)
                .create(BankCardInfo.class);
        String authorization = mBaseActivity.myApplication.mUserInfo.getTokenId();
        // The fingerprint is stored in the shared static DeviceInfo field before being sent, so
        // other readers of that field see this latest value.
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        String product_code= "JGZMPDLOAN001";
        String channel="APP";
        Call<List<BankCardInfoValue>> call = bankCardInfo.doBankCardInfo(authorization,DeviceInfo.deviceFingerprint,product_code,channel);
        // Shown just before enqueue; both onResponse and onFailure dismiss it.
        mLoadingDialog.show();
        call.enqueue(new retrofit2.Callback<List<BankCardInfoValue>>()
        {
            @Override
            public void onResponse(Call<List<BankCardInfoValue>> call, retrofit2.Response<List<BankCardInfoValue>> response)
            {
                mLoadingDialog.dismiss();
                int code = response.code();
                // Only 200 counts as success; any other code, including another 2xx, goes to the
                // error branch.
                if (code == 200)
                {
                    // A null or empty body leaves the earlier cards and the bind row's visibility
                    // as they were.
                    if (null != response.body() && response.body().size() > 0)
                    {
                        // Clearing before addAll replaces the list instead of appending duplicates
                        // on repeated resumes.
                        cardList.clear();
                        cardList.addAll(response.body());
                        contentAdapter.notifyDataSetChanged();
                        bind_lt.setVisibility(View.GONE);
                    }
                } else
                {
                    try
                    {
                        // The error body is read as text and expected to be JSON shaped like
                        // BaseResponseHeader. Read failures and malformed JSON are only printed,
                        // and a null parse result skips the toast, so in those cases the user sees
                        // no message.
                        String errorStr = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader responseHeader = gson.fromJson(errorStr, BaseResponseHeader.class);
                        if (null != responseHeader)
                        {
                            String message = responseHeader.getErrorMessage();
                            Toast.makeText(mBaseActivity, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    } catch(JsonParseException p){
                        p.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<BankCardInfoValue>> call, Throwable t)
            {
                // Any failure to get a response at all shows the generic error_message text.
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity,
                        getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Retrofit interface; each parameter is sent as a request header under the name in its
     * annotation.
     */
    private interface BankCardInfo
    {
        @GET("/paydayloan-gate/api/v2/accounts/bankcards/info")
        Call<List<BankCardInfoValue>> doBankCardInfo(@Header("Authorization") String Authorization,
                                                     @Header("device_fingerprint") String device_fingerprint,
                                                     @Header("product_code") String product_code,
                                                     @Header("channel")String channel);
    }

    /**
     * Uses a single view type; every row is inflated from my_card_item and filled from cardList at
     * the same position.
     */
    private class ContentAdapter extends RecyclerView.Adapter
    {
        private final int ITEM_POSITION = 0;

        @Override
        public int getItemViewType(int position)
        {
            return ITEM_POSITION;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            if (viewType == ITEM_POSITION)
            {
                View view = mBaseActivity.getLayoutInflater().inflate(R.layout.my_card_item, parent, false);
                return new ItemViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            if (holder instanceof ItemViewHolder)
            {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                final BankCardInfoValue cardInfo = cardList.get(position);
                // An empty name or number clears the text a recycled row had.
                if (!CommonUtils.isEmpty(cardInfo.getBank_name()))
                {
                    itemViewHolder.bankName.setText(cardInfo.getBank_name());
                } else
                {
                    itemViewHolder.bankName.setText("");
                }
                if (!CommonUtils.isEmpty(cardInfo.getBank_card_no()))
                {
                    itemViewHolder.card_number.setText(cardInfo.getBank_card_no());
                } else
                {
                    itemViewHolder.card_number.setText("");
                }
                // The listener is replaced on every bind, so a recycled row opens the card it now
                // shows, captured through the final cardInfo.
                itemViewHolder.change_lt.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Gson gson = new Gson();
                        // The card is serialized with Gson and passed under the "cardInfo" extra
                        // key.
                        String cardStr = gson.toJson(cardInfo);
                        Intent intent = new Intent(mBaseActivity, BindCardActivity.class);
                        intent.putExtra("cardInfo", cardStr);
                        startActivity(intent);
                    }
                });
            }

        }

        @Override
        public int getItemCount()
        {
            return cardList.size();
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder
    {

        TextView bankName;

        TextView card_number;

        LinearLayout change_lt;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            bankName = (TextView) itemView.findViewById(R.id.bank_name);
            card_number = (TextView) itemView.findViewById(R.id.card_number);
            change_lt = (LinearLayout) itemView.findViewById(R.id.change_lt);
        }
    }

}
