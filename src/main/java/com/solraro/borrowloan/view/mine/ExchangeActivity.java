/*
 * Lists the user's game vouchers in a RecyclerView: a fixed instruction row comes first, followed
 * by one row per voucher. A pull-to-refresh frame sends a GET request carrying the login token,
 * and a successful non-empty reply replaces vouchersValues and redraws the list. requestOnCreate
 * starts the first load through autoRefresh, and isLoading stops a second request from starting
 * while one is pending. Each voucher row shows its code and the part of its begin date before the
 * first space. The row's copy button puts the code on the clipboard. Error responses are parsed
 * for a message that is shown as a toast.
 */
package com.solraro.borrowloan.view.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SpanUtils;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.model.VouchersValue;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.utils.AnimPtrFrameLayout;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class ExchangeActivity extends BaseActivity {
    private LinearLayout back_lt;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private AnimPtrFrameLayout content_ptrFrameLayout;
    /**
     * Shared state: the request callback fills it and the adapter reads it. The adapter's row
     * count is always this size plus one.
     */
    private List<VouchersValue> vouchersValues = new ArrayList<>();
    /**
     * Created together with the activity, so it exists before findViews attaches it to the
     * RecyclerView.
     */
    private ContentAdapter contentAdapter = new ContentAdapter();
    private ClipboardManager clipboardManager;
    /**
     * Set to true just before enqueue and back to false in both callbacks, so a pull made while a
     * request is pending starts nothing new.
     */
    private boolean isLoading = false;



    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.change_record_layout);
        back_lt = (LinearLayout) findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.content_recyclerview);
        linearLayoutManager = new LinearLayoutManager(mBaseActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is attached while the list is still empty, so the first draw shows only the
        // instruction row.
        recyclerView.setAdapter(contentAdapter);
        contentAdapter.notifyDataSetChanged();
        content_ptrFrameLayout = (AnimPtrFrameLayout) findViewById(R.id.content_ptrFrameLayout);

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Fetched here, and read later by the copy handlers that the voucher rows install when
        // bound.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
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

        content_ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the RecyclerView is at its top, as judged by
                // PtrDefaultHandler. A downward drag in the middle of the list scrolls instead of
                // refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // This early return does not call refreshComplete. The pending request's callback
                // is what closes the refresh header.
                if (isLoading) {
                    return;
                }

                doVouchers();
            }
        });
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        // Triggers the refresh handler, so the first load goes through the same isLoading guard
        // and the same doVouchers path as a manual pull.
        content_ptrFrameLayout.autoRefresh();
    }

    private void doVouchers() {
        // The token goes in the Authorization header, next to a fixed product code and the channel
        // value "APP".
        Vouchers vouchers = CommonUtils.buildRetrofit("https://dayloan.example/", mBaseActivity).create(Vouchers.class);
        final String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        Call<List<VouchersValue>> call = vouchers.doVouchers(token, "JGZMPDLOAN001", "APP");
        isLoading = true;
        call.enqueue(new Callback<List<VouchersValue>>() {
            @Override
            public void onResponse(Call<List<VouchersValue>> call, Response<List<VouchersValue>> response) {
                isLoading = false;
                // refreshComplete is called for every response and for every failure, so the
                // header always closes.
                content_ptrFrameLayout.refreshComplete();
                if (response.code() == 200) {
                    // A null or empty body leaves the previous list on screen. For example, a
                    // refresh that returns an empty list after showing 3 vouchers still shows
                    // those 3.
                    if (response.body() != null && response.body().size() > 0) {
                        vouchersValues.clear();
                        vouchersValues.addAll(response.body());
                        contentAdapter.notifyDataSetChanged();
                    }
                } else {
                    String errJson;
                    try {
                        // The error body is read as JSON shaped like BaseResponseHeader. A read
                        // failure or malformed JSON is only printed and shows no toast.
                        errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (null != errorHeader) {
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<VouchersValue>> call, Throwable t) {
                isLoading = false;
                content_ptrFrameLayout.refreshComplete();
                // A failure also leaves the previous list in place. Only the generic error string
                // is shown.
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Retrofit service for the voucher list. The three header values come from doVouchers'
     * arguments in order.
     */
    private interface Vouchers {
        @GET("/paydayloan-gate/api/v2/game-voucher/vouchers")
        Call<List<VouchersValue>> doVouchers(@Header("Authorization") String token, @Header("product_code") String productCode,
                                             @Header("channel") String channel);
    }


    /**
     * Position 0 is always the instruction row, and every later position is one voucher from
     * vouchersValues.
     */
    private class ContentAdapter extends RecyclerView.Adapter {
        private final int POSITION_TOP = 0;
        private final int POSITION_CONTENT = 1;

        @Override
        public int getItemViewType(int position) {
            if (position == POSITION_TOP) {
                return POSITION_TOP;
            } else {
                return POSITION_CONTENT;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == POSITION_TOP) {
                view = mBaseActivity.getLayoutInflater().inflate(R.layout.change_item_top_layout, parent, false);
                return new TopViewHolder(view);
            } else if (viewType == POSITION_CONTENT) {
                view = mBaseActivity.getLayoutInflater().inflate(R.layout.change_item_layout, parent, false);
                return new ItemViewHolder(view);
            }
            // Reached only for a view type other than the two that getItemViewType returns.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TopViewHolder) {
                // Builds the instruction text in three parts: grey text, a blue clickable segment
                // that opens a browser through ACTION_VIEW, then more grey text. All parts are 15
                // dp because setFontSize's second argument is true. The TextView then gets
                // LinkMovementMethod so the click span receives taps, and a transparent highlight
                // so the press shows no colour flash.
                CharSequence topText = new SpanUtils().append("游戏币兑换：复制兑换码后，登录或注册 ")
                        .setFontSize(15, true)
                        .setForegroundColor(Color.parseColor("#adadad"))
                        .append("show.games258.com")
                        .setFontSize(15, true)
                        .setForegroundColor(Color.parseColor("#1f90e6"))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse("http://show.games258.com");
                                intent.setData(content_url);
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Keeps the clickable segment blue and turns off the underline
                                // that a ClickableSpan draws by default.
                                ds.setColor(Color.parseColor("#1f90e6"));
                                ds.setUnderlineText(false);
                            }
                        })
                        .append("，进入游戏充值中心，输入兑换码即可成功充值游戏金币。")
                        .setFontSize(15, true)
                        .setForegroundColor(Color.parseColor("#adadad")).create();
                ((TopViewHolder) holder).item_top_tv.setText(topText);
                ((TopViewHolder) holder).item_top_tv.setMovementMethod(LinkMovementMethod.getInstance());
                ((TopViewHolder) holder).item_top_tv.setHighlightColor(ContextCompat.getColor(mBaseActivity, android.R.color.transparent));
            } else if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Voucher rows are offset by one for the header. With 3 vouchers, position 1 binds
                // index 0 and position 3 binds index 2.
                final VouchersValue vouchersValue = vouchersValues.get(position - 1);
                // The exchange area is hidden on every voucher row.
                itemViewHolder.exchange_lt.setVisibility(View.GONE);
                // An empty voucher number or date clears the text a recycled row had.
                if (!CommonUtils.isEmpty(vouchersValue.getVoucher_num())) {
                    itemViewHolder.code_tv.setText(vouchersValue.getVoucher_num());
                } else {
                    itemViewHolder.code_tv.setText("");
                }
                String timeStr = vouchersValue.getBegin_date();
                if (!CommonUtils.isEmpty(timeStr)) {
                    // Only the text before the first space is shown. A value with no space is
                    // shown whole.
                    String[] times = timeStr.split(" ");
                    itemViewHolder.date_tv.setText(times[0]);
                } else {
                    itemViewHolder.date_tv.setText("");
                }
                // Each bind installs a new listener that captures that row's voucher. A recycled
                // row therefore copies the voucher it currently shows.
                itemViewHolder.copy_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A voucher with a null code copies nothing and shows no toast.
                        if(vouchersValue != null && vouchersValue.getVoucher_num() != null){
                            // 创建一个剪贴数据集，包含一个普通文本数据条目
                            ClipData mClipData = ClipData.newPlainText("Label", vouchersValue.getVoucher_num());
                            // 把clip对象放在剪贴板中 // Sets the primary clip for the clipboard.
                            clipboardManager.setPrimaryClip(mClipData);
                            Toast.makeText(mBaseActivity, "复制成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // The extra 1 is the instruction row, so an empty list still shows one row.
            return vouchersValues.size() + 1;
        }
    }

    /**
     * Holds the views of one voucher row. It is built only for the content view type.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView code_tv;
        TextView date_tv;
        TextView copy_tv;
        LinearLayout exchange_lt;

        public ItemViewHolder(View itemView) {
            super(itemView);
            code_tv = (TextView) itemView.findViewById(R.id.code_tv);
            date_tv = (TextView) itemView.findViewById(R.id.date_tv);
            copy_tv = (TextView) itemView.findViewById(R.id.copy_tv);
            exchange_lt = (LinearLayout) itemView.findViewById(R.id.exchange_lt);
        }
    }

    /**
     * Holds the single instruction TextView shown at position 0.
     */
    private class TopViewHolder extends RecyclerView.ViewHolder {
        TextView item_top_tv;

        public TopViewHolder(View itemView) {
            super(itemView);
            item_top_tv = (TextView) itemView.findViewById(R.id.item_top_tv);
        }
    }
}
