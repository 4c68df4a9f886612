/*
 * Runs a password reset screen. The user asks for an SMS code for a phone number, then submits
 * that code with a new password. Field references come from the layout in findViews, and initViews
 * and the listeners rely on them being set first. The code button sends a GET request and starts a
 * 60-second countdown that keeps the button disabled. Submit runs four checks in order, then sends
 * a PUT request with a device fingerprint. On success it saves the credentials in
 * MyApplication.mUserInfo, opens LoginActivity and finishes.
 */
package com.solraro.borrowloan.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import com.solraro.borrowloan.MyApplication;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.params.UpdatePasswordParam;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.BaseResult;
import com.solraro.borrowloan.result.ResultHandler;
import com.solraro.borrowloan.result.UpdatePasswordResult;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.solraro.borrowloan.view.login.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public class ForgetActivity extends BaseActivity {

    private LinearLayout mBack_lt;
    private EditText mPw_et;
    private EditText mPwConfirm_et;
    private EditText mPhone_et;
    private ImageView mPd_iv;
    private EditText mCode_et;
    private TextView mGetVCode_tv;
    private TextView mCount_tv;
    private LinearLayout mSubmit_lt;
    private LinearLayout vcode_lt;
    private LoadingDialog mLoadingDialog;
    /**
     * Stays null until the first code request gets an HTTP response, and a new instance replaces
     * it on each such response. While one is ticking, vcode_lt stays disabled, so any earlier
     * timer has already finished when it is replaced.
     */
    private MyCountDownTimer mCountDownTimer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null check is needed because the timer exists only after a code request got an answer.
        // Cancelling stops onTick from updating views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be inflated before the findViewById lookups below, or they return null.
        setContentView(R.layout.forget_layout);

        mBack_lt = (LinearLayout) this.findViewById(R.id.back);
        mSubmit_lt = (LinearLayout) this.findViewById(R.id.submit_button);
        mPhone_et = (EditText) this.findViewById(R.id.phone_input);
        mCode_et = (EditText) this.findViewById(R.id.code_input);
        mPw_et = (EditText) this.findViewById(R.id.pwd_input);
        mPwConfirm_et = (EditText) this.findViewById(R.id.pwd_confirm_input);
        mPd_iv = (ImageView) this.findViewById(R.id.pwd_show);
        mGetVCode_tv = (TextView) this.findViewById(R.id.get_vcode_tv);
        mCount_tv = (TextView) this.findViewById(R.id.count_down_tv);
        vcode_lt = (LinearLayout) this.findViewById(R.id.get_vcode_lt);
        // The single dialog is kept for doUpdateUserPassword, which shows it while the update
        // request is in flight and dismisses it in both callbacks.
        mLoadingDialog = new LoadingDialog(mBaseActivity);
        mLoadingDialog.show();
        mLoadingDialog.dismiss();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The selected state of mPd_iv records whether the passwords are shown in plain text, so
        // it starts false to match the masked fields. vcode_lt starts enabled and selected so the
        // first code request can be made.
        mPd_iv.setSelected(false);
        mGetVCode_tv.setVisibility(View.VISIBLE);
        mCount_tv.setVisibility(View.GONE);
        vcode_lt.setSelected(true);
        vcode_lt.setEnabled(true);
        mGetVCode_tv.setText("获取验证码");
        mCount_tv.setVisibility(View.GONE);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // The toggle flips the selected state and switches both password fields together, so they
        // always share one visibility.
        mPd_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPd_iv.isSelected()) {
                    mPd_iv.setSelected(false);
                    mPw_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPwConfirm_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mPd_iv.setSelected(true);
                    mPw_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mPwConfirm_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });

        mPhone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The checks run in a fixed order: phone, code, password length, then equality. The first
        // that fails shows its own toast and stops the rest. Only the first password's length is
        // checked, but the equality test means the confirmation must have the same text. The
        // analytics event and the request happen only when all four pass.
        mSubmit_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doCheckPhone()) {
                    if (doCheckVCode()) {
                        if (doCheckPassword()) {
                            if (doCheckSame()) {
                                MobclickAgent.onEvent(getApplicationContext(), "forget_submit");
                                doUpdateUserPassword();
                            } else {
                                Toast.makeText(mBaseActivity, "两次密码不一致", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(mBaseActivity, "密码应为6-16位", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(mBaseActivity, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mBaseActivity, "手机号不正确", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The button is disabled before the request so repeated taps cannot send duplicates. It is
        // enabled again only in onFailure or when the countdown finishes.
        vcode_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doCheckPhone()) {
                    vcode_lt.setEnabled(false);
                    MobclickAgent.onEvent(getApplicationContext(), "forget_getvcode");
                    doGetVCode();
                } else {
                    Toast.makeText(mBaseActivity, "手机号不正确", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mBack_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
    }

    private void doGetVCode() {
        // A new Retrofit service is built on each tap. The phone text is read once here and
        // becomes the path segment of the request.
        GetVCode getVCode = CommonUtils.buildRetrofit("https://api.lending.example/", mBaseActivity).create(GetVCode.class);
        final String phone = mPhone_et.getEditableText().toString();
        // The otp type sent here is the same value that doUpdateUserPassword puts in the update
        // body.
        Call<BaseResult> call = getVCode.getOtp(DeviceInfo.orgCode,
                DeviceInfo.productId, DeviceInfo.channel, "LOGIN_PASSWORD_RESET", phone);
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The countdown starts for any HTTP response, error codes included. So after a
                // rejected request the button still stays disabled for the full minute.
                mCount_tv.setVisibility(View.VISIBLE);
                mGetVCode_tv.setVisibility(View.GONE);
                vcode_lt.setSelected(false);
                // 60000 ms total with a tick every 1000 ms gives about sixty label updates before
                // onFinish.
                mCountDownTimer = new MyCountDownTimer(
                        60000, 1000);
                mCountDownTimer.start();
                if (response.code() == 200) {
                    // Every listener body is empty, so a 200 response has no visible effect beyond
                    // what ResultHandler.Handle does itself.
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                        @Override
                        public void onSuccess(BaseResult result) {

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
                        // For a non-200 code the error body is parsed as a BaseResponseHeader and
                        // its message is shown. A read or parse failure is only printed and shows
                        // nothing to the user.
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
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // No countdown was started on a network failure, so the button must be enabled
                // here, or it would stay disabled.
                vcode_lt.setEnabled(true);
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void doUpdateUserPassword() {
        UpdateUserPassword updateUserPassword = CommonUtils.buildRetrofit("https://api.lending.example/", mBaseActivity).create(UpdateUserPassword.class);
        final String phone = mPhone_et.getEditableText().toString();
        final String vCode = mCode_et.getEditableText().toString();
        // The password is sent as typed, without the trim used by doCheckPassword.
        final String password = mPw_et.getEditableText().toString();
        UpdatePasswordParam param = new UpdatePasswordParam();
        param.setNewPassword(password);
        param.setVerifyCode(vCode);
        param.setType("LOGIN_PASSWORD_RESET");
        // A fresh fingerprint is stored in the shared static DeviceInfo.deviceFingerprint before
        // each update, and the next statement sends it as a header.
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);

        Call<UpdatePasswordResult> call = updateUserPassword.updateUserPassword(
                DeviceInfo.deviceFingerprint, DeviceInfo.orgCode,
                DeviceInfo.productId, DeviceInfo.channel, phone, param);
        // The dialog is shown only after the call is built, and both onResponse and onFailure
        // dismiss it.
        mLoadingDialog.show();
        call.enqueue(new Callback<UpdatePasswordResult>() {
            @Override
            public void onResponse(Call<UpdatePasswordResult> call, Response<UpdatePasswordResult> response) {
                mLoadingDialog.dismiss();
                if (response.code() == 200) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<UpdatePasswordResult>() {
                        @Override
                        public void onSuccess(UpdatePasswordResult result) {
                            // Nothing happens when the result flag is false. When it is true, the
                            // non-empty phone and password are written to MyApplication.mUserInfo
                            // before LoginActivity opens and this screen finishes.
                            if (result.isResult()) {
                                Toast.makeText(mBaseActivity, "密码修改成功 请重新登录", Toast.LENGTH_SHORT).show();
                                if(!CommonUtils.isEmpty(phone)){
                                    MyApplication.mUserInfo.setPhone(phone);
                                }
                                if(!CommonUtils.isEmpty(password)){
                                    MyApplication.mUserInfo.setPassword(password);
                                }
                                mBaseActivity.goActivity(LoginActivity.class);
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
                    try {
                        // Non-200 replies follow the same path as in doGetVCode: the error header
                        // message is shown, and failures are only printed.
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
            public void onFailure(Call<UpdatePasswordResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean doCheckPhone() {
        // The number must start with an allowed prefix and have eight more digits. For example,
        // 13812345678 matches 13[0-9] followed by 12345678.
        String regex = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(147))\\d{8}$";
        String phone = mPhone_et.getText().toString().trim();
        // The length is checked on the trimmed text but the regex is matched on the raw text. So a
        // number with surrounding spaces passes the length test yet fails the anchored pattern.
        if (phone.length() == 11 && Pattern.compile(regex).matcher(mPhone_et.getText().toString()).matches()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean doCheckVCode() {
        String vCode = mCode_et.getText().toString().trim();
        // The text is trimmed first, so a code made only of spaces counts as empty.
        return (vCode.length() == 0 ? false : true);
    }

    private boolean doCheckPassword() {
        String password = mPw_et.getText().toString().trim();
        // Length is measured after trimming: "abc12" (5) fails, "abc123" (6) and a 16-character
        // value pass, and 17 characters fail.
        return (password.length() >= 6 && password.length() <= 16);
    }

    private boolean doCheckConfirmPass() {
        String password = mPwConfirm_et.getText().toString().trim();
        return (password.length() >= 6 && password.length() <= 16);
    }

    private boolean doCheckSame() {
        String password = mPw_et.getText().toString();
        String confirmPass = mPwConfirm_et.getText().toString();
        // The comparison is on the text as typed, which is what is sent, so values differing
        // only in outer spaces do not match.
        if (password.equals(confirmPass)) return true;
        return false;
    }

    private interface GetVCode {
        /**
         * This path is relative, so Retrofit joins it onto the base URL, and the phone number
         * fills the {mobilePhone} segment.
         */
        @GET("cif-gate/api/v2/customers/{mobilePhone}/smscode")
        Call<BaseResult> getOtp(@Header("orgCode") String orgCode,
                                @Header("productId") String productId,
                                @Header("channel") String channel,
                                @Header("otpType") String otpType,
                                @Path("mobilePhone") String mobilePhone);
    }

    private interface UpdateUserPassword {
        /**
         * Retrofit resolves a path with a leading slash against the host alone, dropping any path
         * part of the base URL. Unlike the code request, the phone number travels here as a
         * header.
         */
        @PUT("/pdl/cif-gate/api/v2/customers/me/password")
        Call<UpdatePasswordResult> updateUserPassword(
                @Header("deviceFingerprint") String deviceFingerprint,
                @Header("orgCode") String orgCode,
                @Header("productId") String productId,
                @Header("channel") String channel,
                @Header("mobilePhone") String mobilePhone,
                @Body UpdatePasswordParam param);
    }

    /**
     * Drives the label shown while the code button is locked, and restores the button when time
     * runs out.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms left shows 59 and anything under 1000 ms
            // shows 0.
            long second = millisUntilFinished / 1000;
            mCount_tv.setText(second + "''重新获取");
            mCount_tv.setTextColor(Color.parseColor("#adadad"));
            // Keeping the layout unselected on every tick holds the locked look for the whole
            // countdown.
            vcode_lt.setSelected(false);
        }

        @Override
        public void onFinish() {
            // The countdown label is swapped back for the request text, and the layout is enabled
            // again, so a new code can be requested.
            mGetVCode_tv.setVisibility(View.VISIBLE);
            mGetVCode_tv.setText("重新获取");
            mGetVCode_tv.setTextColor(Color.parseColor("#1f90e6"));
            mCount_tv.setVisibility(View.GONE);
            vcode_lt.setEnabled(true);
            vcode_lt.setSelected(true);
        }

    }

}
