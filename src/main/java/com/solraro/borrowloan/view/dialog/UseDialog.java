/*
 * Lets the user pick a loan purpose on a wheel picker in a full-screen dialog. onCreate builds the
 * views, fills the picker with five fixed labels and starts doProfiles, which asks the profiles
 * endpoint for the purpose options in the background. A non-empty answer is appended to useList,
 * and transForData then replaces the labels with the server's option texts. Callers read the
 * choice through getUserStr and getUseIndex, and OnOkClickListener reports a confirm after the
 * dialog has dismissed itself.
 */
package com.solraro.borrowloan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solraro.borrowloan.MyApplication;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.model.ProfileValue;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.ProfilesResult;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.utils.EasyPickerView;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class UseDialog extends Dialog {
    private EasyPickerView easyPickerView;
    private RelativeLayout dialogRootView;
    private RelativeLayout content_rlt;
    private LinearLayout cancel_lt;
    private LinearLayout sure_lt;
    /**
     * Texts shown in the picker; it holds the fixed labels until a server answer replaces them.
     */
    ArrayList<String> useStrList = new ArrayList();
    /**
     * Server purposes in response order; empty until a successful non-empty response, which is
     * what makes getUseIndex return null.
     */
    ArrayList<ProfileValue> useList = new ArrayList();
    ArrayList<ProfileValue> pdlContactList = new ArrayList();
    /**
     * Must be a BaseActivity, because doProfiles casts it to read the application object.
     */
    private Context mCotext;
    private UseDialog.OnOkClickListener mOnOkClickListener;

    public UseDialog(Context context) {
        super(context, R.style.dim_dialog);
        this.mCotext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.use_dialog_layout);
        this.easyPickerView = (EasyPickerView)this.findViewById(R.id.home_content_options1);
        this.dialogRootView = (RelativeLayout)this.findViewById(R.id.dialog_root);
        this.content_rlt = (RelativeLayout)this.findViewById(R.id.content_rlt);
        this.cancel_lt = (LinearLayout)this.findViewById(R.id.cancel_lt);
        this.sure_lt = (LinearLayout)this.findViewById(R.id.sure_lt);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        Window win = this.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        // Together with the zero decor padding, MATCH_PARENT makes the window fill the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        this.addListener();
        // initData runs after the view lookups because it feeds easyPickerView right away.
        this.initData();
    }

    private void initData() {
        this.useStrList.add("游戏购买");
        this.useStrList.add("个人消费");
        this.useStrList.add("住宅装修");
        this.useStrList.add("旅游");
        this.useStrList.add("租房");
        // The picker gets labels at once, so it has entries while the request runs and keeps them
        // if the request fails.
        this.easyPickerView.setDataList(this.useStrList);
        this.doProfiles();
    }

    private void addListener() {
        // Empty handlers make these views clickable, so taps on them are consumed there and do
        // nothing.
        this.dialogRootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        this.content_rlt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        this.easyPickerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        this.cancel_lt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UseDialog.this.dismiss();
            }
        });
        this.sure_lt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismiss comes before the callback; getUserStr and getUseIndex still work inside
                // onOkClick, since dismiss leaves the picker and lists untouched.
                UseDialog.this.dismiss();
                if(UseDialog.this.mOnOkClickListener != null) {
                    UseDialog.this.mOnOkClickListener.onOkClick();
                }

            }
        });
    }

    /**
     * Defers to Dialog's default touch handling.
     */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * A negative picker index falls back to 0. Call only after onCreate. By then useStrList always
     * holds either the fallback labels or at least one server option.
     */
    public String getUserStr() {
        int index = this.easyPickerView.getCurIndex();
        if(index < 0) {
            index = 0;
        }

        return this.useStrList.get(index);
    }

    public String getUseIndex() {
        int index = this.easyPickerView.getCurIndex();
        if(index < 0) {
            index = 0;
        }

        // Positions match because transForData rebuilds useStrList from useList in the same order.
        // Null means the server list has not loaded.
        return this.useList.size() > 0?this.useList.get(index).getIndex():null;
    }

    private void doProfiles() {
        // The Profiles interface below supplies the path and headers for this client.
        UseDialog.Profiles profiles = CommonUtils.buildRetrofit("https://api.example/", this.mCotext).create(UseDialog.Profiles.class);
        MyApplication myApplication = ((BaseActivity)this.mCotext).myApplication;
        // MyApplication.mUserInfo must be set before the dialog is created, because its token is
        // sent as the Authorization header.
        String token = MyApplication.mUserInfo.getTokenId();
        Call<ProfilesResult> call = profiles.doProfiles(token, "JGZMPDLOAN001", "APP");
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callback on the main thread, so the picker can be updated there.
        call.enqueue(new Callback<ProfilesResult>() {
            public void onResponse(Call<ProfilesResult> call, Response<ProfilesResult> response) {
                // Only status 200 counts as success; a null or empty purpose list keeps the
                // fallback labels.
                if(response.code() == 200) {
                    if(response.body().getPDL_LOAN_PURPOSE() != null && response.body().getPDL_LOAN_PURPOSE().size() > 0) {
                        UseDialog.this.useList.addAll(response.body().getPDL_LOAN_PURPOSE());
                        UseDialog.this.transForData(UseDialog.this.useList);
                    }
                } else {
                    // For any other status the error body is parsed as BaseResponseHeader and its
                    // message is toasted; read or parse errors are only printed.
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if(errorHeader != null) {
                            Toast.makeText(UseDialog.this.mCotext, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }

            }

            // A transport failure leaves the fallback labels shown and useList empty.
            public void onFailure(Call<ProfilesResult> call, Throwable t) {
            }
        });
    }

    /**
     * Called with the useList field, so the parameter and the field are the same list. Example:
     * three server options make useStrList exactly those three texts, and picker index 2 then maps
     * to useList.get(2) in getUseIndex.
     */
    private void transForData(ArrayList<ProfileValue> useList) {
        // Clearing first keeps useStrList aligned with useList index for index.
        this.useStrList.clear();
        for (ProfileValue profileValue : useList) {
            this.useStrList.add(profileValue.getOption());
            this.easyPickerView.setDataList(this.useStrList);
        }

    }

    public void setOnOkClickListener(UseDialog.OnOkClickListener onOkClickListener) {
        this.mOnOkClickListener = onOkClickListener;
    }

    /**
     * Retrofit declaration: the token goes unchanged into Authorization, and the product code and
     * channel travel as extra headers.
     */
    private interface Profiles {
        @GET("/paydayloan-gate/api/v2/accounts/profile-manage/profiles")
        Call<ProfilesResult> doProfiles(@Header("Authorization") String tokenId, @Header("product_code") String prodCode, @Header("channel") String channel);
    }

    public interface OnOkClickListener {
        void onOkClick();
    }
}
