/*
 * Runs the phone-and-password login screen. Fields are filled from the stored user info, and a
 * login can start either from a button tap or automatically once the screen has loaded. A tap
 * checks the phone number and password on the device, then asks the server whether the phone is
 * registered. Only a positive answer leads to the login request, which sends the device and
 * location values from the shared static DeviceInfo fields as headers. A successful login saves
 * the returned id and token together with the entered credentials, then replaces this screen with
 * MainActivity.
 */
package com.solraro.borrowloan.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.solraro.borrowloan.params.ReqDtoParam;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.LoginResult;
import com.solraro.borrowloan.result.ResultHandler;
import com.solraro.borrowloan.result.UserExistsResult;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.ForgetActivity;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.base.MainActivity;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Each network step shows mLoadingDialog before enqueueing and dismisses it in both callbacks, so
 * at most one step at a time is visible to the user.
 */
public class LoginActivity extends BaseActivity {
    private EditText mPhone_et, mPass_et;
    private ImageView mPwd_iv;
    private TextView mRegister_tv, mForget_tv, mLogin_tv;
    private LoadingDialog mLoadingDialog;
    /**
     * Holds the "TAG" intent extra; only its null-ness is used, and a null value allows the
     * automatic login in requestOnCreate.
     */
    private String tag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // getStringExtra returns null when the starting intent carried no "TAG" extra, which is
        // the case that enables auto-login.
        tag = intent.getStringExtra("TAG");
    }

    /**
     * 查找到Views
     */
    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout has to be set before the findViewById calls below, otherwise they would
        // return null and later listener setup would fail.
        setContentView(R.layout.login);
        mPhone_et = (EditText) findViewById(R.id.phone_input);
        mPass_et = (EditText) findViewById(R.id.pwd_input);
        mPwd_iv = (ImageView) findViewById(R.id.pwd_show);
        mRegister_tv = (TextView) findViewById(R.id.register);
        mForget_tv = (TextView) findViewById(R.id.forget);
        mLogin_tv = (TextView) findViewById(R.id.login);
        mLoadingDialog = new LoadingDialog(mBaseActivity);
    }

    /**
     * 初始化Views
     */
    @Override
    protected void initViews() {
        super.initViews();
        // Starts in the unselected, masked state, which the toggle listener treats as "password
        // hidden".
        mPwd_iv.setSelected(false);

        // These values come from MyApplication.mUserInfo, which the login success path fills
        // through saveUserInfo, so a returning user sees the last credentials that logged in.
        String phone = MyApplication.mUserInfo.getPhone();
        String password = MyApplication.mUserInfo.getPassword();

        mPhone_et.setText(phone);
        mPass_et.setText(password);
    }

    /**
     * 给需要监听的Views，添加Listener
     */
    @Override
    protected void addListeners() {
        super.addListeners();
        mPwd_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of the icon tracks visibility: selected means plain text is
                // shown, unselected means the password is masked.
                if (mPwd_iv.isSelected()) {
                    mPwd_iv.setSelected(false);
                    // Combining the text class with the password variation masks the typed
                    // characters again.
                    mPass_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mPwd_iv.setSelected(true);
                    // Switches the field to the visible-password variation so the characters are
                    // shown as typed.
                    mPass_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });
        mLogin_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked before the password, so a form where both are wrong only
                // reports the phone error. The analytics event is logged only when both checks
                // pass, and it comes before the network chain that starts in doUserExists.
                if (doCheckPhone() == true) {
                    if (doCheckPassword() == true) {
                        MobclickAgent.onEvent(getApplicationContext(), "login_login");
                        doUserExists();

                    } else {
                        Toast.makeText(mBaseActivity, "密码应为6-16位", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mBaseActivity, "手机号不正确", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mRegister_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "login_register");
                goActivity(RegisterActivity.class);
            }
        });
        mForget_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "login_forget");
                goActivity(ForgetActivity.class);
            }
        });
    }

    /**
     * Activity加载完后，需要用到网络请求
     */
    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        //获取IMEI
        try {
            // getDeviceId needs the phone-state permission and throws SecurityException without
            // it. The catch leaves an empty id but keeps the same source label, so the login
            // headers always carry both values.
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            DeviceInfo.deviceId = TelephonyMgr.getDeviceId(); // IMEI
            DeviceInfo.deviceIdSource = "IMEI";
        } catch (SecurityException e) {
            e.printStackTrace();
            DeviceInfo.deviceId = "";
            DeviceInfo.deviceIdSource = "IMEI";
        }

        // Auto-login: when both fields are non-empty (for example, prefilled by initViews) and no
        // "TAG" extra was passed, performClick runs the same validation and existence check as a
        // user tap.
        String phone = mPhone_et.getEditableText().toString();
        String password = mPass_et.getEditableText().toString();
        if (CommonUtils.isEmpty(phone) != true && CommonUtils.isEmpty(password) != true) {
            if (tag == null) {
                mLogin_tv.performClick();
            }
        }
    }

    /**
     * Only reached from doUserExists after the server confirms the phone is registered. It sends
     * the untrimmed field text, while the validators check trimmed text.
     */
    private void doLoginUser() {
        Retrofit retrofit = CommonUtils.buildRetrofit("https://cif.lender.example/", mBaseActivity);
        LoginUser loginUser = retrofit.create(LoginUser.class);

        ReqDtoParam reqDtoParam = new ReqDtoParam();
        String phone = mPhone_et.getEditableText().toString();
        String password = mPass_et.getEditableText().toString();

        reqDtoParam.setMobilePhone(phone);
        reqDtoParam.setPassword(password);
        reqDtoParam.setSubChannel(Constants.SUB_CHANNEL);

        mLoadingDialog.show();
        // A fresh fingerprint is taken on every attempt and written to the shared DeviceInfo
        // field, so other code reading that field sees the latest value.
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        // gpsDesc is URL-encoded because HTTP header values cannot carry arbitrary non-ASCII text;
        // the other header values are passed unchanged.
        Call<LoginResult> call = loginUser.doLoginUser(reqDtoParam, DeviceInfo.deviceFingerprint, DeviceInfo.orgCode, DeviceInfo.productId, DeviceInfo.channel, DeviceInfo.deviceId, DeviceInfo.deviceIdSource, DeviceInfo.ip, DeviceInfo.longitude, DeviceInfo.latitude, EncodeUtils.urlEncode(DeviceInfo.gpsDesc), DeviceInfo.deviceInfo, DeviceInfo.deviceInfoKey, DeviceInfo.deviceInfoOs);
        call.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                mLoadingDialog.dismiss();
                // Only status 200 is handed to ResultHandler. Every other status is treated as an
                // error, and its error body is read instead.
                if (response.code() == 200){
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult result) {
                            // The stored record combines the server's id, sign-up flag and token
                            // with the phone and password currently in the fields.
                            UserInfo userInfo = new UserInfo();
                            userInfo.setId(result.getId());
                            userInfo.setSignUp(result.isSignUp());
                            userInfo.setTokenId(result.getTokenId());
                            userInfo.setPhone(mPhone_et.getEditableText().toString());
                            userInfo.setPassword(mPass_et.getEditableText().toString());

                            MyApplication.mUserInfo.saveUserInfo(userInfo);

                            Toast.makeText(mBaseActivity, "登录成功", Toast.LENGTH_SHORT).show();

                            // Clearing the first-in flag is done before navigating, so it is
                            // stored by the time MainActivity starts.
                            MyApplication.mUserInfo.setFirstIn(false);
                            goActivity(MainActivity.class);
                            // Finishing removes the login screen from the back stack, so Back from
                            // MainActivity does not return here.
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
                        // The error body is parsed as a BaseResponseHeader. Gson returns null for
                        // an empty body, hence the null check. Read and parse failures are only
                        // printed, so in those cases the user sees no message.
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null){
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException json) {
                        json.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                // Reached on transport failures such as no connection or a timeout. The user gets
                // the generic error_message string.
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 判断手机号
     */
    private boolean doCheckPhone() {
        // The trimmed text must be exactly 11 characters before the regex is consulted; for
        // example, "1380013800" has 10 characters and fails without reaching RegexUtils.
        String phone = mPhone_et.getText().toString().trim();
        if (phone.length() == 11 && RegexUtils.isMobileExact(phone)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断密码
     */
    private boolean doCheckPassword() {
        // The length bound is inclusive and measured after trimming. For example, "  abc12  "
        // trims to 5 characters and is rejected, and a 16-character password passes.
        String password = mPass_et.getText().toString().trim();
        if (password.length() >= 6 && password.length() <= 16) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * First network step of a login tap. It queries whether the entered phone exists and branches
     * to doLoginUser or to the registration screen.
     */
    private void doUserExists() {
        Retrofit retrofit = CommonUtils.buildRetrofit("https://cif.lender.example/", mBaseActivity);
        UserExists userExists = retrofit.create(UserExists.class);
        String phone = mPhone_et.getEditableText().toString();
        Call<UserExistsResult> call = userExists.getUserExists("6001468979376128", phone);
        mLoadingDialog.show();
        call.enqueue(new Callback<UserExistsResult>() {
            @Override
            public void onResponse(Call<UserExistsResult> call, Response<UserExistsResult> response) {
                mLoadingDialog.dismiss();
                if (response.code() == 200) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<UserExistsResult>() {
                        @Override
                        public void onSuccess(UserExistsResult result) {
                            // A true result continues to the login request. A false result shows
                            // the unregistered notice and redirects to registration.
                            if (result.isResult()) {
                                doLoginUser();
                            } else {
                                Toast.makeText(mBaseActivity, "手机号未注册", Toast.LENGTH_SHORT).show();
                                // performClick runs the register listener, so the redirect also
                                // logs the "login_register" event before opening RegisterActivity.
                                mRegister_tv.performClick();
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
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if(errorHeader != null){
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException json) {
                        json.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserExistsResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Retrofit builds the implementation of this interface in retrofit.create. The body is
     * serialized from ReqDtoParam, and each annotated parameter becomes one request header.
     */
    private interface LoginUser {

        /**
         * A path with a leading slash is resolved from the host of the base URL, replacing any
         * path the base URL has.
         */
        @PUT("/pdl/cif-gate/api/v2/customers")
        Call<LoginResult> doLoginUser(@Body ReqDtoParam reqDtoParam,
                                      @Header("deviceFingerprint") String deviceFingerprint,
                                      @Header("orgCode") String orgCode,
                                      @Header("productId") String productId,
                                      @Header("channel") String channel,
                                      @Header("deviceId") String deviceId,
                                      @Header("deviceIdSource") String deviceIdSource,
                                      @Header("ip") String ip,
                                      @Header("longitude") String longitude,
                                      @Header("latitude") String latitude,
                                      @Header("gpsDesc") String gpsDesc,
                                      @Header("deviceInfo") String deviceInfo,
                                      @Header("deviceInfoKey") String deviceInfoKey,
                                      @Header("deviceInfoOs") String deviceInfoOs);

    }

    /**
     * Both arguments are sent as query parameters on the existence check, and the response is
     * mapped to UserExistsResult.
     */
    private interface UserExists {
        @GET("/pdl/cif-gate/api/v2/customers/exists")
        Call<UserExistsResult> getUserExists(@Query("orgCode") String orgCode,
                                             @Query("mobilePhone") String mobilePhone);
    }
}
