/*
 * Lets a logged-in user change the login password by checking three input fields locally, then
 * sending a PUT request with the old and new password, a device fingerprint and device and channel
 * headers. A submit click runs the steps in order: doCheckPassword checks the lengths, doCheckSame
 * checks that the new passwords match, and doUpdateUserPassword sends the request. The loading
 * dialog is shown while the request is pending and dismissed first in both the response and the
 * failure callback. A successful result writes the new password into the user info held by the
 * application object and closes the screen. Failures are reported with toasts.
 */
package com.solraro.borrowloan.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.params.UpdatePasswordParam;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.ResultHandler;
import com.solraro.borrowloan.result.UpdatePasswordResult;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;

public class ChangePassActivity extends BaseActivity {
    private LinearLayout back_lt;
    private LinearLayout submit_lt;
    private EditText old_pass_et;
    private EditText new_pass_et;
    private EditText confirm_et;
    /**
     * Created in findViews and shown just before the request is enqueued. Each callback dismisses
     * it, so it never stays up after a response or a failure.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.change_pass_layout);
        submit_lt = (LinearLayout) findViewById(R.id.submit_lt);
        old_pass_et = (EditText) findViewById(R.id.pass_et);
        new_pass_et = (EditText) findViewById(R.id.new_pass_et);
        confirm_et = (EditText) findViewById(R.id.confirm_pass_et);
        back_lt = (LinearLayout) findViewById(R.id.back);
        mLoadingDialog = new LoadingDialog(mBaseActivity);
        mLoadingDialog.show();
        mLoadingDialog.dismiss();
        CommonUtils.setEditTextInhibitInputSpace(old_pass_et);
        CommonUtils.setEditTextInhibitInputSpace(new_pass_et);
        CommonUtils.setEditTextInhibitInputSpace(confirm_et);
    }

    @Override
    protected void initViews() {
        super.initViews();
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

        submit_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lengths are checked before equality. So new "abc12" with confirm "abc123"
                // reports the length message, because "abc12" has only 5 characters.
                if (doCheckPassword()) {
                    if (doCheckSame()) {
                        doUpdateUserPassword();
                    } else {
                        Toast.makeText(mBaseActivity, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mBaseActivity, "密码应为6-16位", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
    }

    /**
     * The service is built again on every submission, and no Retrofit instance is kept in a field.
     */
    private void doUpdateUserPassword() {
        UpdateUserPassword updateUserPassword = CommonUtils.buildRetrofit("https://cif.example/", mBaseActivity).create(UpdateUserPassword.class);
        // Declared final so the anonymous callback can read new_pass when it stores it after
        // success.
        final String old_pass = old_pass_et.getEditableText().toString();
        final String new_pass = new_pass_et.getEditableText().toString();

        UpdatePasswordParam param = new UpdatePasswordParam();
        param.setNewPassword(new_pass);
        param.setOriginalPass(old_pass);
        param.setType("LOGIN_PASSWORD_UPDATE");
        // Taken from the in-memory user info and sent as the mobilePhone header. mUserInfo must be
        // non-null by the time this screen submits.
        final String phone = mBaseActivity.myApplication.mUserInfo.getPhone();
        // A fresh fingerprint is taken for each request. It is also stored in the static
        // DeviceInfo field, replacing whatever value was there.
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        Call<UpdatePasswordResult> call = updateUserPassword.updateUserPassword(DeviceInfo.deviceFingerprint,
                DeviceInfo.orgCode, DeviceInfo.productId, DeviceInfo.channel, phone, param);
        mLoadingDialog.show();
        call.enqueue(new Callback<UpdatePasswordResult>() {
            @Override
            public void onResponse(Call<UpdatePasswordResult> call, Response<UpdatePasswordResult> response) {
                mLoadingDialog.dismiss();
                // Only HTTP 200 goes through ResultHandler. Any other status is read from the
                // error body instead.
                if (response.code() == 200) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<UpdatePasswordResult>() {
                        @Override
                        public void onSuccess(UpdatePasswordResult result) {
                            // A 200 response whose result flag is false shows nothing and leaves
                            // the screen open.
                            if (result.isResult()) {
                                Toast.makeText(mBaseActivity, "密码修改成功", Toast.LENGTH_SHORT).show();
                                // Keeps the cached user info in step with the password the server
                                // now holds.
                                mBaseActivity.myApplication.mUserInfo.setPassword(new_pass);
                                finish();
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
                    String errJson;
                    try {
                        // The error body is read as JSON shaped like BaseResponseHeader. A read
                        // failure or malformed JSON is only printed, so the user sees no message.
                        errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        // Gson returns null for an empty body, and in that case no toast is shown.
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
            public void onFailure(Call<UpdatePasswordResult> call, Throwable t) {
                // Called when no HTTP response arrived at all. It shows the generic error string
                // from the resources.
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Retrofit service for the password change. The five header values and the JSON body come, in
     * that order, from the arguments passed in doUpdateUserPassword.
     */
    private interface UpdateUserPassword {
        @PUT("/pdl/cif-gate/api/v2/customers/me/password")
        Call<UpdatePasswordResult> updateUserPassword(@Header("deviceFingerprint") String deviceFingerprint,
                                                      @Header("orgCode") String orgCode,
                                                      @Header("productId") String productId,
                                                      @Header("channel") String channel,
                                                      @Header("mobilePhone") String mobilePhone,
                                                      @Body UpdatePasswordParam param);
    }


    /**
     * 检测密码规则
     */
    private boolean doCheckPassword() {
        // All three fields must be 6 to 16 characters after trimming. For example, lengths 8, 17
        // and 17 fail because 17 is over 16.
        String password = old_pass_et.getText().toString().trim();
        String newPass = new_pass_et.getText().toString().trim();
        String confirmPass = confirm_et.getText().toString().trim();
        if (password.length() >= 6 && password.length() <= 16 && newPass.length() >= 6

                && newPass.length() <= 16 && confirmPass.length() >= 6 && confirmPass.length() <= 16) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 比较新密码、两次确认密码
     */
    private boolean doCheckSame() {
        // Compares the trimmed values, so "abc123 " and "abc123" count as the same.
        String password = new_pass_et.getText().toString().trim();
        String confirmPass = confirm_et.getText().toString().trim();
        if (password.equals(confirmPass)) {
            return true;
        } else {
            return false;
        }
    }
}
