/*
 * Picker dialog for choosing an emergency contact's relationship, with the options loaded from a
 * profile endpoint when the dialog is created. onCreate binds the views, wires the buttons, gives
 * the picker an empty list and then starts an asynchronous Retrofit request. When a 200 response
 * carries PDL_EMERGENCY_SHIP entries, they are appended to relationList and their labels are
 * pushed to the picker. Error responses are parsed for a toast message, and network failures show
 * a generic toast. Callers read the choice through getRelationStr and getRelationIndex, typically
 * from the OnOkClickListener.
 */
package com.solraro.borrowloan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Description :
 *  紧急联系人 关系
 */
public class RelationDialog extends Dialog {

    private EasyPickerView easyPickerView;
    private RelativeLayout dialog_root;
    private RelativeLayout content_rlt;
    private LinearLayout cancel_lt;
    private LinearLayout sure_lt;
    private OnOkClickListener mOnOkClickListener;
    /**
     * relationList holds the fetched values and relationStrList their option labels in the same
     * order, so one picker index selects matching entries in both.
     */
    ArrayList<ProfileValue> relationList = new ArrayList<>();
    /**
     * Must be a BaseActivity, because doProfiles casts it to read the user's token; any other
     * Context makes that cast fail.
     */
    private Context mCotext;
    ArrayList<String> relationStrList = new ArrayList<>();

    public RelationDialog(Context context) {
        super(context, R.style.dim_dialog);
        mCotext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.use_dialog_layout);


        easyPickerView = (EasyPickerView) findViewById(R.id.home_content_options1);
        dialog_root = (RelativeLayout) findViewById(R.id.dialog_root);
        content_rlt = (RelativeLayout) findViewById(R.id.content_rlt);
        cancel_lt = (LinearLayout) findViewById(R.id.cancel_lt);
        sure_lt = (LinearLayout) findViewById(R.id.sure_lt);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);

        addListener();
        initData();
        setCanceledOnTouchOutside(true);
    }

    private void initData() {

        // Hands the picker the shared, still-empty label list so it has data before the request
        // finishes; transForData refills this same list later.
        easyPickerView.setDataList(relationStrList);
        doProfiles();
    }

    private void addListener() {
        // Empty handlers make these containers consume taps, so a tap on the backdrop or the
        // content area does nothing.
        dialog_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        content_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        cancel_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        sure_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first still leaves the picker state in place, so the listener can
                // call getRelationStr or getRelationIndex.
                dismiss();
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onOkClick();
                }
            }
        });
    }

    public String getRelationStr() {
        // A negative index is clamped to 0, and an empty list returns null. For example, index -1
        // with options [a, b] returns a.
        int index = easyPickerView.getCurIndex();
        if (index < 0) {
            index = 0;
        }
        return relationStrList.size() > 0 ? relationStrList.get(index) : null;
    }

    public String getRelationIndex() {
        int index = easyPickerView.getCurIndex();
        if (index < 0) {
            index = 0;
        }
        // Returns the value's own index field, not the picker position.
        return relationList.size() > 0 ? relationList.get(index).getIndex() : null;
    }

    private void doProfiles() {

        // A new Retrofit client is built through CommonUtils on each call.
        Retrofit retrofit = CommonUtils.buildRetrofit("https://api.example/", mCotext);

        Profiles profiles = retrofit.create(Profiles.class);

        String token = ((BaseActivity)mCotext).myApplication.mUserInfo.getTokenId();
        // Sends the token plus two fixed header values, as the Profiles interface requires.
        final Call<ProfilesResult> call = profiles.doProfiles(token, "JGZMPDLOAN001", "APP");
        call.enqueue(new Callback<ProfilesResult>() {
            @Override
            public void onResponse(Call<ProfilesResult> call, Response<ProfilesResult> response) {

                if (response.code() == 200) {
                    // Only a non-empty list changes state; a 200 response with null or empty data
                    // leaves the picker empty.
                    if (response.body().getPDL_EMERGENCY_SHIP() != null && response.body().getPDL_EMERGENCY_SHIP().size() > 0) {
                        relationList.addAll(response.body().getPDL_EMERGENCY_SHIP());
                        transForData(relationList);
                    }

                } else {


                    try {
                        // Reads the error body as text and maps it to BaseResponseHeader. Read
                        // errors and malformed JSON are only logged, so no toast appears in those
                        // cases.
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) {
                            Toast.makeText(mCotext, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFailure(Call<ProfilesResult> call, Throwable t) {
                // Transport failures, such as no connection, arrive here rather than in
                // onResponse.
                Toast.makeText(mCotext, R.string.error_message, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Rebuilds the labels from the fetched values in order, keeping indexes aligned with
     * relationList.
     */
    private void transForData(ArrayList<ProfileValue> relationList) {
        relationStrList.clear();
        for (ProfileValue profileValue : relationList) {
            relationStrList.add(profileValue.getOption());
            // Runs on every iteration; once the loop ends, the picker holds the full list.
            easyPickerView.setDataList(relationStrList);
        }
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        mOnOkClickListener = onOkClickListener;
    }

    public interface OnOkClickListener {
        void onOkClick();
    }

    private interface Profiles {
        /**
         * The token goes in the Authorization header, alongside the product_code and channel
         * headers.
         */
        @GET("/paydayloan-gate/api/v2/accounts/profile-manage/profiles")
        Call<ProfilesResult> doProfiles(@Header("Authorization") String token, @Header("product_code") String productCode, @Header("channel") String channel);
    }
}
