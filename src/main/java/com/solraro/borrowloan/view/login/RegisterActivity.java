/*
 * Drives phone-number sign-up: the user enters a phone number, an SMS code and a password twice,
 * and must tick the service agreement. Tapping the code row checks the phone and requests an SMS
 * code. On HTTP 200, a 60-second MyCountDownTimer replaces the label with a countdown and keeps
 * the row disabled until onFinish enables it again. Tapping register runs the local checks in
 * order, then chains two async calls: doUserExists checks whether the phone is taken, and only on
 * a false result does doRegisterUser post the form with device headers. On success it saves the
 * user and opens MainActivity. All three requests share one LoadingDialog and read the field
 * values at call time.
 */
package com.solraro.borrowloan.view.login;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.solraro.borrowloan.MyApplication;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.common.Constants;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.model.UserInfo;
import com.solraro.borrowloan.params.OtpReqParam;
import com.solraro.borrowloan.params.ReqDtoParam;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.BaseResult;
import com.solraro.borrowloan.result.RegisterResult;
import com.solraro.borrowloan.result.ResultHandler;
import com.solraro.borrowloan.result.UserExistsResult;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.base.MainActivity;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.solraro.borrowloan.view.splash.WebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * description: 注册
 */
public class RegisterActivity extends BaseActivity {

    private LinearLayout mBack_lt,mRegister_lt;
    private EditText mPhone_et,mCode_et,mPw_et,mPwConfirm_et;
    /**
     * Selected state means both password fields currently show plain text; it starts unselected in
     * initViews.
     */
    private ImageView mPd_iv;//密码展示
    private TextView  mGetVCode_tv;//获取验证码
    /**
     * Its enabled flag gates repeat code requests, while its selected flag only changes
     * appearance.
     */
    private LinearLayout vcode_lt;
    private TextView mCount_tv;// 验证码显示
    private LoadingDialog mLoadingDialog;
    /**
     * Stays null until the first code request returns 200; a new timer is created on each
     * successful request.
     */
    private MyCountDownTimer mCountDownTimer;
    /**
     * Its selected flag is the only record that the user agreed, and the register click reads it
     * first.
     */
    private RelativeLayout agreement_rlt;
    private TextView card_agreement_tv;
    private ImageView ok_check_iv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further onTick/onFinish callbacks, which would otherwise keep updating views of a
        // destroyed screen; the null check covers screens where no code was ever requested.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void getIntentData() {
        super.getIntentData();
    }
    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.register_layout);
        mBack_lt = (LinearLayout)findViewById(R.id.back);
        mRegister_lt = (LinearLayout)findViewById(R.id.rg_button);
        mPhone_et = (EditText)findViewById(R.id.phone_input);
        mCode_et = (EditText)findViewById(R.id.code_input);
        mPw_et = (EditText)findViewById(R.id.pwd_input);
        mPwConfirm_et = (EditText)findViewById(R.id.pwd_confirm_input);
        mPd_iv = (ImageView)findViewById(R.id.pwd_show);
        mGetVCode_tv = (TextView)findViewById(R.id.get_vcode_tv);
        mCount_tv = (TextView)findViewById(R.id.count_down_tv);
        vcode_lt = (LinearLayout) findViewById(R.id.get_vcode_lt);
        mLoadingDialog = new LoadingDialog(mBaseActivity);
        agreement_rlt = (RelativeLayout) findViewById(R.id.agreement_rlt);
        card_agreement_tv = (TextView) findViewById(R.id.card_agreement_tv);
        ok_check_iv = (ImageView) findViewById(R.id.ok_check_iv);
        mLoadingDialog.show();
        mLoadingDialog.dismiss();
        // The agreement starts unticked, so register is refused until the user taps the agreement
        // row once.
        agreement_rlt.setSelected(false);
        //输入框禁止空格
        CommonUtils.setEditTextInhibitInputSpace(mPw_et);
        CommonUtils.setEditTextInhibitInputSpace(mPwConfirm_et);
    }
    @Override
    protected void initViews() {
        super.initViews();
        // Resets to the starting state: passwords hidden, "get code" label shown, countdown
        // hidden, code row enabled.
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
        agreement_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the selection and swaps the check icon to match; only the
                // selection is consulted later, the icon is display only.
                if(agreement_rlt.isSelected()){
                    agreement_rlt.setSelected(false);
                    ok_check_iv.setImageDrawable(getResources().getDrawable(R.mipmap.btn_disagree));
                }else{
                    agreement_rlt.setSelected(true);
                    ok_check_iv.setImageDrawable(getResources().getDrawable(R.mipmap.btn_agree));
                }
            }
        });
        card_agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement text in WebActivity, passing "type" = "REGISTER" as the only
                // extra.
                Intent intent = new Intent(mBaseActivity, WebActivity.class);
                intent.putExtra("type", "REGISTER");
                startActivity(intent);
            }
        });
        mPd_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both fields switch together, so the password and its confirmation are always
                // shown or hidden as a pair.
                if(mPd_iv.isSelected()){
                    mPd_iv.setSelected(false);
                    mPw_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPwConfirm_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else{
                    mPd_iv.setSelected(true);
                    mPw_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mPwConfirm_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });
        mPhone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the label's look follows whether the phone field has non-space text; the
                // click handler sits on vcode_lt and runs its own doCheckPhone.
                if(mPhone_et.getText().toString().trim().length()>0){
                    mGetVCode_tv.setSelected(true);
                }else{
                    mGetVCode_tv.setSelected(false);
                }
            }
        });
        //注册
        mRegister_lt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure with one toast:
                // agreement, phone, code not empty, password length, then match. For example,
                // phone "123" with mismatched passwords shows only the phone message.
                if(!agreement_rlt.isSelected()){
                    Toast.makeText(mBaseActivity,"请阅读并勾选服务协议",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(doCheckPhone()){
                    if (doCheckVCode()) {
                        if(doCheckPassword()){
                            if(doCheckSame()){
                                // doUserExists only starts the async chain; the account is created
                                // later, inside its success callback.
                                MobclickAgent.onEvent(getApplicationContext(),"register_register");
                                doUserExists();
                            }else{
                                Toast.makeText(mBaseActivity,"两次密码不一致",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mBaseActivity,"密码应为6-16位",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(mBaseActivity,"验证码不能为空",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mBaseActivity,"手机号不正确",Toast.LENGTH_SHORT).show();
                }

            }
        });
        //获取验证码
        vcode_lt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(doCheckPhone()){
                    // The row is disabled before the request, so a second tap cannot send a
                    // duplicate. It is enabled again on a non-200 reply, on network failure, or
                    // when the countdown finishes.
                    vcode_lt.setEnabled(false);
                    MobclickAgent.onEvent(getApplicationContext(),"register_getvcode");
                    doGetRegisterVCode();
                }else{
                    Toast.makeText(mBaseActivity,"  手机号码不正确  ",Toast.LENGTH_SHORT).show();
                }
            }
        });
        //返回键
        mBack_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
    }

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL given to
     * buildRetrofit; the phone number fills the {mobilePhone} segment.
     */
    private interface RegisterGetVCode {
        @GET("cif-gate/api/v2/customers/{mobilePhone}/smscode")
        Call<BaseResult> getOtp(@Header("orgCode") String orgCode, @Header("productId") String productId,
                                @Header("channel") String channel, @Header("otpType") String otpType,
                                @Path("mobilePhone") String mobilePhone);
    }

    private interface UserExists {
        @GET("/pdl/cif-gate/api/v2/customers/exists")
        Call<UserExistsResult> getUserExists(@Query("orgCode") String orgCode, @Query("mobilePhone") String mobilePhone);
    }
    /**
     * Apart from the JSON body, everything is sent as headers taken from the shared static fields
     * of DeviceInfo.
     */
    private interface RegisterUser {
        @POST("/pdl/cif-gate/api/v2/customers")
        Call<RegisterResult> doRegisterUser(@Body ReqDtoParam body, @Header("deviceFingerprint") String deviceFingerprint, @Header("orgCode") String orgCode, @Header("productId") String productId, @Header("channel") String channel,
                                            @Header("deviceId") String deviceId, @Header("deviceIdSource") String deviceIdSource, @Header("ip") String ip,
                                            @Header("longitude") String longitude,@Header("latitude") String latitude,@Header("gpsDesc") String gpsDesc,
                                            @Header("deviceInfo") String deviceInfo,@Header("deviceInfoKey") String deviceInfoKey,@Header("deviceInfoOs") String deviceInfoOs);
    }

    private void doGetRegisterVCode(){
        // A fresh Retrofit service is built for each request from the same base URL used by the
        // other two calls.
        RegisterGetVCode registerGetVCode = CommonUtils.buildRetrofit("https://cif.lender.example/", mBaseActivity).create(RegisterGetVCode.class);
        OtpReqParam otpReqParam = new OtpReqParam();
        String phone = mPhone_et.getEditableText().toString();
        otpReqParam.setAccount(phone);
        // The fixed header values give orgCode, productId, channel "APP" and otpType "REGISTER";
        // the phone is sent exactly as typed, without trimming.
        Call<BaseResult> call = registerGetVCode.getOtp("6001468979376128", "JGZMPDLOAN001","APP",
                        "REGISTER" , phone);
        mLoadingDialog.show();
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                mLoadingDialog.dismiss();
                // Only status 200 counts as sent; any other code takes the error branch and leaves
                // the countdown unstarted.
                if (response.code() == 200) {
                    mCount_tv.setVisibility(View.VISIBLE);
                    mGetVCode_tv.setVisibility(View.GONE);
                    vcode_lt.setSelected(false);
                    // A 60000 ms span with a 1000 ms interval gives roughly one onTick per second,
                    // starting near 60 and counting down.
                    mCountDownTimer = new MyCountDownTimer(60000,1000);
                    mCountDownTimer.start();
                } else {
                    // Re-enabling lets the user retry. The error body is read as a
                    // BaseResponseHeader and its message toasted; if reading or parsing fails, the
                    // error is only logged and no toast appears.
                    vcode_lt.setEnabled(true);
                    try {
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
                // A transport failure never reached the server's reply, so the row is re-enabled
                // and a generic error string is shown.
                vcode_lt.setEnabled(true);
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message),Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void doUserExists(){
        UserExists userExists = CommonUtils.buildRetrofit("https://cif.lender.example/", mBaseActivity).create(UserExists.class);
        String phone = mPhone_et.getEditableText().toString();
        // The phone number is sent as a query parameter together with the same orgCode used for
        // the SMS request.
        Call<UserExistsResult> call = userExists.getUserExists("6001468979376128" , phone);
        mLoadingDialog.show();
        call.enqueue(new Callback<UserExistsResult>() {
            @Override
            public void onResponse(Call<UserExistsResult> call, Response<UserExistsResult> response) {
                mLoadingDialog.dismiss();
                // A 200 body is passed to ResultHandler.Handle, and only onSuccess acts here; the
                // onError and onNetError callbacks below leave the screen unchanged.
                if (response.code() == 200) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<UserExistsResult>() {
                        @Override
                        public void onSuccess(UserExistsResult result) {
                            // A true result means the phone is already registered, and the flow
                            // stops with a toast. A false result moves on to doRegisterUser, which
                            // shows the loading dialog again since it was dismissed above.
                            if(result.isResult()){
                                Toast.makeText(mBaseActivity, "手机号已注册", Toast.LENGTH_SHORT).show();
                            }else{
                                doRegisterUser();

                            }
                        }
                        @Override
                        public void onError(String code, String message) {

                        }
                        @Override
                        public void onNetError() {

                        }
                    });
                } else {
                    // Same error-body handling as the SMS request: the server message is toasted,
                    // and read or parse failures are only logged.
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) {
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage() , Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<UserExistsResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message),Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void doRegisterUser(){
        RegisterUser registerUser = CommonUtils.buildRetrofit("https://cif.lender.example/",mBaseActivity).create(RegisterUser.class);
        ReqDtoParam reqDtoParam = new ReqDtoParam();
        String phone = mPhone_et.getEditableText().toString();
        String passWord = mPw_et.getEditableText().toString();
        String vCode = mCode_et.getEditableText().toString();
        reqDtoParam.setMobilePhone(phone);
        reqDtoParam.setPassword(passWord);
        reqDtoParam.setSmsCode(vCode);
        // The request body carries the typed phone, password, SMS code and the fixed sub-channel
        // constant.
        reqDtoParam.setSubChannel(Constants.SUB_CHANNEL);
        mLoadingDialog.show();
        //同盾
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);

        Call<RegisterResult> call = registerUser.doRegisterUser(reqDtoParam, DeviceInfo.deviceFingerprint, DeviceInfo.orgCode, DeviceInfo.productId, DeviceInfo.channel,
                DeviceInfo.deviceId, DeviceInfo.deviceIdSource, DeviceInfo.ip, DeviceInfo.longitude, DeviceInfo.latitude,
                EncodeUtils.urlEncode(DeviceInfo.gpsDesc), DeviceInfo.deviceInfo, DeviceInfo.deviceInfoKey, DeviceInfo.deviceInfoOs);
        call.enqueue(new Callback<RegisterResult>() {
            @Override
            public void onResponse(Call<RegisterResult> call, Response<RegisterResult> response) {
                mLoadingDialog.dismiss();
                if (response.code() == 200) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<RegisterResult>() {
                        @Override
                        public void onSuccess(RegisterResult result) {
                            // The stored user combines the server's id, signUp flag and tokenId
                            // with the phone and password read from the fields at this moment.
                            UserInfo userInfo = new UserInfo();
                            userInfo.setId(result.getId());
                            userInfo.setSignUp(result.isSignUp());
                            userInfo.setTokenId(result.getTokenId());
                            userInfo.setPhone(mPhone_et.getEditableText().toString());
                            userInfo.setPassword(mPw_et.getEditableText().toString());
                            // The user is saved before navigation so that MainActivity can already
                            // read it.
                            MyApplication.mUserInfo.saveUserInfo(userInfo);
                            Toast.makeText(mBaseActivity,"注册成功",Toast.LENGTH_SHORT).show();
                            goActivity(MainActivity.class);
                            // Finishing removes this screen from the back stack, so Back from
                            // MainActivity does not return to registration.
                            finish();
                        }
                        @Override
                        public void onError(String code, String message) {

                        }
                        @Override
                        public void onNetError() {

                        }
                    });
                } else {
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) {
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage() , Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<RegisterResult> call, Throwable t) {
                // Network failure here leaves all fields filled, so pressing register again
                // repeats the exists check and the registration.
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message),Toast.LENGTH_SHORT).show();
            }
        });

    }


    //校验手机号码
    private boolean doCheckPhone(){
        // The text is trimmed first, then needs exactly 11 characters and a match in
        // RegexUtils.isMobileExact. For example, " 13800000000 " trims to 11 digits and is then
        // checked by the regex.
        String phone = mPhone_et.getText().toString().trim();
        return phone.length()==11&&RegexUtils.isMobileExact(phone);
    }
    //校验验证码
    private boolean doCheckVCode(){
        // Only emptiness after trimming is checked; the code's format and length are left to the
        // server.
        String vCode = mCode_et.getText().toString().trim();
        return vCode.length()!=0;
    }
    //校验密码
    private boolean doCheckPassword(){
        // The length is taken after trimming and must be 6 to 16 inclusive: "abcde" (5) fails, and
        // a 16-character password passes.
        String password = mPw_et.getText().toString().trim();
        return password.length()>=6&&password.length()<=16;
    }
    //校验密码
    private boolean doCheckConfirmPass(){
        // Applies the same 6 to 16 trimmed-length rule to the confirmation field.
        String password = mPwConfirm_et.getText().toString().trim();
        return password.length()>=6&&password.length()<=16;
    }
    //两次密码一致
    private boolean doCheckSame(){
        // Untrimmed text is compared exactly and case-sensitively, so "abc123" and "ABC123" count
        // as different.
        String password = mPw_et.getText().toString();
        String confirmPass = mPwConfirm_et.getText().toString();
        return password.equals(confirmPass);
    }

    /*
    * 倒计时60秒
    * */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * The activity always builds this with 60000 ms total and 1000 ms steps.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the request row as a blue "get again" label, hides the countdown and
            // enables the row again so a new code can be requested.
            mGetVCode_tv.setVisibility(View.VISIBLE);
            mGetVCode_tv.setText("重新获取");
            mGetVCode_tv.setTextColor(Color.parseColor("#1f90e6"));
            mCount_tv.setVisibility(View.GONE);
            vcode_lt.setEnabled(true);
            vcode_lt.setSelected(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms remaining shows as 59 seconds.
            long s = millisUntilFinished/1000;
            mCount_tv.setText(s+"''重新获取");
            mCount_tv.setTextColor(Color.parseColor("#adadad"));
            // Keeps the row deselected on every tick, matching the disabled state set before the
            // request.
            vcode_lt.setSelected(false);
        }
    }

}
