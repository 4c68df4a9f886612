/*
 * Loads the logged-in user's messages from the server when the screen is created and shows them in
 * a vertical list, or a notice in place of the list when there are none. The list data lives in
 * messageValues, which the network callback refills and the adapter reads directly, so each change
 * is followed by notifyDataSetChanged. A successful response is checked by ResultHandler before
 * onSuccess runs. Other HTTP statuses show the server's error message, and network failures show a
 * generic one.
 */
package com.solraro.borrowloan.view.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.model.MessageValue;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.MessageResult;
import com.solraro.borrowloan.result.ResultHandler;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.mine.MesageDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Lists the user's messages, newest first. A tap opens the message in MesageDetailActivity with its
 * date and content.
 */
public class MessageActivity extends BaseActivity {
    private LinearLayout back_lt;
    private RecyclerView messageView;
    private TextView no_message_tv;
    /**
     * Shared by onSuccess, which refills it in place, and the adapter, which reads it on every
     * bind and count.
     */
    private List<MessageValue> messageValues = new ArrayList<>();
    /**
     * Created with the activity and attached in findViews while the list is still empty, so the
     * screen first shows zero rows.
     */
    private MessageAdapter messageAdapter = new MessageAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.message_layout);
        back_lt = (LinearLayout) findViewById(R.id.back);
        no_message_tv = (TextView) findViewById(R.id.no_message_tv);
        messageView = (RecyclerView) findViewById(R.id.message_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageView.setLayoutManager(linearLayoutManager);
        messageView.setAdapter(messageAdapter);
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
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        doGetMessages();
    }

    /**
     * 获取消息列表
     */
    private void doGetMessages() {
        // A new client is built for each request. The leading slash in the endpoint path makes
        // Retrofit resolve it from the server root rather than under any path in the base URL.
        Retrofit retrofit = CommonUtils.buildRetrofit("https://gateway.example/", mBaseActivity);
        GetMessages getMessages = retrofit.create(GetMessages.class);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        // The token goes in Authorization and the fixed code goes in product_code, in the order
        // the interface below declares its parameters.
        Call<MessageResult> call = getMessages.doGetMessages(token, "JGZMPDLOAN001");
        call.enqueue(new Callback<MessageResult>() {
            @Override
            public void onResponse(Call<MessageResult> call, Response<MessageResult> response) {
                if (response.code() == 200) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<MessageResult>() {
                        @Override
                        public void onSuccess(MessageResult result) {
                            // The old list is cleared before adding, so a repeated load never
                            // shows duplicates. A null message list leaves the list empty and
                            // brings up the no-message text.
                            messageValues.clear();
                            if (result.getMessages() != null) {
                                messageValues.addAll(result.getMessages());
                            }
                            // For example, a result with 0 messages shows the notice over an empty
                            // list, while 3 messages hide it and bind 3 rows.
                            no_message_tv.setVisibility(messageValues.isEmpty() ? View.VISIBLE : View.GONE);
                            messageAdapter.notifyDataSetChanged();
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
                        // The error body can be read only once. It is parsed as a response header
                        // JSON and its message is shown. Read errors and malformed JSON are only
                        // logged, and a null parse result shows nothing.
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
            public void onFailure(Call<MessageResult> call, Throwable t) {
                // Reached when no HTTP response arrived at all, such as on a dropped connection.
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private interface GetMessages {
        @GET("/paydayloan-gate/api/v2/messages")
        Call<MessageResult> doGetMessages(@Header("Authorization") String token, @Header("product_code") String product_code);
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {
        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = mBaseActivity.getLayoutInflater().inflate(R.layout.message_item_layout, parent, false);
            return new MessageViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MessageViewHolder holder, int position) {
            // Taken as final so the click listener opens the message bound to the row now. A
            // recycled row gets a new listener on its next bind.
            final MessageValue messageValue = messageValues.get(position);
            holder.title_tv.setText(messageValue.getTitle());
            holder.date_tv.setText(messageValue.getDate());
            holder.content_tv.setText(messageValue.getContent());
            // Unread messages show their title in blue until the list is opened again.
            holder.title_tv.setTextColor(Color.parseColor(messageValue.isRead() ? "#333333" : "#1f90e6"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives only the date and content, under the keys "date"
                    // and "content".
                    Intent intent = new Intent(mBaseActivity, MesageDetailActivity.class);
                    intent.putExtra("date", messageValue.getDate());
                    intent.putExtra("content", messageValue.getContent());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return messageValues.size();
        }
    }

    private class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;
        TextView date_tv;
        TextView content_tv;

        /**
         * Views are found once per holder and reused when rows are recycled.
         */
        private MessageViewHolder(View itemView) {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(R.id.message_title_tv);
            date_tv = (TextView) itemView.findViewById(R.id.message_date_tv);
            content_tv = (TextView) itemView.findViewById(R.id.message_content_tv);
        }
    }
}
