/*
 * Binds a bank card to the user's account, or replaces the current card when the starting intent
 * carries card info. The user picks a bank in BankListActivity and enters a card number and phone
 * number. Tapping the code area runs a card-bin lookup; on success it starts a 60-second countdown
 * and sends a pre-bind request, and the results are kept in shared fields. Binding needs the
 * agreement tick, a typed code and both earlier results, in that order. It then sends either the
 * bind request, which returns the new card as JSON, or the change-card request.
 */
package com.solraro.borrowloan.view.cash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import com.blankj.utilcode.util.RegexUtils;
import com.solraro.borrowloan.MyApplication;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.model.BankCardInfoValue;
import com.solraro.borrowloan.model.BankModel;
import com.solraro.borrowloan.model.CardBinValue;
import com.solraro.borrowloan.model.LocationInfoValue;
import com.solraro.borrowloan.params.BankCardParam;
import com.solraro.borrowloan.params.OtpReqParam;
import com.solraro.borrowloan.params.PreBankCardParam;
import com.solraro.borrowloan.result.BankCardResult;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.BaseResult;
import com.solraro.borrowloan.result.PreBankCardResult;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.dialog.BindNoteDialog;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.solraro.borrowloan.view.splash.WebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public class BindCardActivity extends BaseActivity {
    private LinearLayout back_lt;
    private TextView mGetVCode_tv;
    private TextView mCount_tv;
    private LinearLayout note_lt;
    private LoadingDialog mLoadingDialog;
    private LinearLayout agree_lt;
    private LinearLayout bind_lt;
    private BindNoteDialog bindNoteDialog;
    private RelativeLayout bank_rlt;
    private EditText vcode_et;
    private EditText number_et;
    private EditText phone_et;
    private TextView firstAgree_tv;
    private TextView secondAgree_tv;
    private ImageView agree_iv;
    /**
     * Bank chosen on the list screen and filled in by handle(); the code area refuses to act while
     * it is null, so doPreBankCard can read it without a check.
     */
    private BankModel bankModel;
    private TextView bank_name_tv;
    /**
     * Card-bin lookup result from doCardBin; doPreBankCard reads its card bin and card type, and
     * checkbind needs it non-null.
     */
    private CardBinValue cardBinValue;
    /**
     * Pre-bind response whose auth apply id and bank sequence feed both the bind and change
     * requests; it is set to null at the start of each pre-bind, so only a successful one unlocks
     * binding.
     */
    private PreBankCardResult preBankCardResult;
    /**
     * Card number that was actually sent in the last successful pre-bind, kept apart from the
     * editable field.
     */
    private String preBankCardNo;
    private BankCardInfoValue bankCardInfoValue;
    private String orgCode;
    private LinearLayout vcode_lt;
    /**
     * Existing card parsed from the "cardInfo" extra; null means a first bind and non-null means a
     * card change, which uses its agreement number.
     */
    private BankCardInfoValue preBanckCardInfo;
    /**
     * Product code sent as a header on the gate requests and passed on to the bank list screen.
     */
    private String productId;
    /**
     * Countdown started after each successful card-bin lookup; kept so onDestroy can cancel it.
     */
    private MyCountDownTimer countDownTimer;

    /**
     * Gson returns null for a null JSON string, so a missing "cardInfo" extra leaves
     * preBanckCardInfo null and selects the plain bind path.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        String json = getIntent().getStringExtra("cardInfo");
        preBanckCardInfo = new Gson().fromJson(json, BankCardInfoValue.class);
        productId = getIntent().getStringExtra("productId");
        // An empty or missing product id falls back to a fixed default code, so the headers never
        // carry an empty product.
        if (CommonUtils.isEmpty(productId)) productId = "JGZMPDLOAN001";
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below would return
        // null.
        setContentView(R.layout.bank_card_bind_layout);
        back_lt = (LinearLayout) findViewById(R.id.back);
        note_lt = (LinearLayout) findViewById(R.id.right_lt);
        agree_lt = (LinearLayout) findViewById(R.id.bind_agree_lt);
        bind_lt = (LinearLayout) findViewById(R.id.bind_lt);
        bank_rlt = (RelativeLayout) findViewById(R.id.bank_rlt);
        number_et = (EditText) findViewById(R.id.bank_number_et);
        phone_et = (EditText) findViewById(R.id.bank_phone_et);
        firstAgree_tv = (TextView) findViewById(R.id.aggrent_first_tv);
        secondAgree_tv = (TextView) findViewById(R.id.aggrent_second_tv);
        agree_iv = (ImageView) findViewById(R.id.disagree_iv);
        bank_name_tv = (TextView) findViewById(R.id.quick_cash_number_tv);
        mGetVCode_tv = (TextView) findViewById(R.id.get_vcode_tv);
        mCount_tv = (TextView) findViewById(R.id.count_down_tv);
        vcode_lt = (LinearLayout) findViewById(R.id.get_vcode_lt);
        vcode_et = (EditText) findViewById(R.id.vcode_et);
        // The agreement box starts unticked, and its selected state is the only record of
        // agreement, so binding is refused until the user taps it.
        agree_iv.setSelected(false);
        bindNoteDialog = new BindNoteDialog(mBaseActivity);
        mLoadingDialog = new LoadingDialog(mBaseActivity);
        mLoadingDialog.show();
        mLoadingDialog.dismiss();
        bindNoteDialog.show();
        bindNoteDialog.dismiss();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mGetVCode_tv.setVisibility(View.VISIBLE);
        mCount_tv.setVisibility(View.GONE);
        vcode_lt.setSelected(true);
        vcode_lt.setEnabled(true);
        mGetVCode_tv.setText("获取验证码");
        mCount_tv.setVisibility(View.GONE);
        // The phone field is prefilled from the logged-in user's profile but stays editable, and
        // doCheckPhone validates whatever it holds.
        String phone = mBaseActivity.myApplication.mUserInfo.getPhone();
        phone_et.setText(phone);
    }

    /**
     * Drives the resend label while a code is pending. Ticks show whole seconds left, and the
     * finish handler restores a clickable "resend" state.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, for example 45,300 ms left gives 45 and the
            // label "45''重新获取".
            long s = millisUntilFinished / 1000;
            mCount_tv.setText( s + "''重新获取");
            mCount_tv.setTextColor(Color.parseColor("#adadad"));
            vcode_lt.setSelected(false);
        }
        @Override
        public void onFinish() {
            mGetVCode_tv.setVisibility(View.VISIBLE);
            mGetVCode_tv.setText("重新获取");
            mGetVCode_tv.setTextColor(Color.parseColor("#1f90e6"));
            mCount_tv.setVisibility(View.GONE);
            vcode_lt.setEnabled(true);
            vcode_lt.setSelected(true);
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        back_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        note_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindNoteDialog.show();
            }
        });
        // Toggles both the selected flag, which the bind check reads, and the image, so the two
        // always change together.
        agree_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agree_iv.isSelected()) {
                    //取消勾选
                    agree_iv.setSelected(false);
                    agree_iv.setImageDrawable(mBaseActivity.getResources().getDrawable(R.mipmap.btn_disagree));
                } else {
                    //选中
                    agree_iv.setSelected(true);
                    agree_iv.setImageDrawable(mBaseActivity.getResources().getDrawable(R.mipmap.btn_agree));
                }
            }
        });
        bind_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!agree_iv.isSelected()) {
                    Toast.makeText(mBaseActivity,"请仔细阅读并勾选服务协议",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (checkVCode()) {
                    Toast.makeText(mBaseActivity,"请填写验证码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!checkbind()) {
                    //先获取验证码
                    return;
                }
                // No existing card means a new bind whose result goes back to the caller;
                // otherwise the old card is replaced.
                if (preBanckCardInfo == null) {
                    doBankCard();
                } else {
                    doChangeCard();
                }
            }
        });
        bank_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mBaseActivity,BankListActivity.class);
                intent.putExtra("productId",productId);
                // Request code 1011 is the one handle() matches when the chosen bank comes back.
                startActivityForResult(intent,1011);
            }
        });
        firstAgree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mBaseActivity,WebActivity.class);
                intent.putExtra("type", "PAY");
                startActivity(intent);
            }
        });
        secondAgree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mBaseActivity,WebActivity.class);
                intent.putExtra("type", "WITHHOLD_AGENT");
                startActivity(intent);
            }
        });
        bindNoteDialog.setOnCloseClickListener(new BindNoteDialog.OnCloseClickListener() {
            @Override
            public void onCloseClick() {
                bindNoteDialog.dismiss();
            }
        });
        vcode_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bankModel == null) {
                    Toast.makeText(mBaseActivity,"请选择银行",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!checkCardNumber()) return;
                if (doCheckPhone()) {
                    doCardBin();
                } else {
                    Toast.makeText(mBaseActivity," 手机号码不正确",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and the finish handler from touching views after the activity is
        // gone.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Sends the pre-bind request with the card number, bank short name, card bin data and phone.
     * It relies on bankModel and cardBinValue both being set, which the code-area click and
     * doCardBin ensure before calling it.
     */
    private void doPreBankCard() {
        String baseUrl = "https://dayloan.example/";
        Retrofit retrofit = CommonUtils.buildRetrofit(baseUrl,mBaseActivity);
        PreBankCard preBankCard = retrofit.create(PreBankCard.class);
        PreBankCardParam reqDto = new PreBankCardParam();
        // Captured as final so the callback can record exactly the number that was sent, even if
        // the field is edited while the request is in flight.
        final String number = number_et.getText().toString();
        // Clearing the old result first means a failed or still-pending pre-bind leaves checkbind
        // false and blocks binding.
        preBankCardResult = null;
        reqDto.setBank_card_no(number);
        reqDto.setBank_code(bankModel.getBank_short_name());
        reqDto.setCard_bin(cardBinValue.getCard_bin());
        String phone = phone_et.getText().toString();
        reqDto.setMobile_phone(phone);
        reqDto.setCert_no("*");
        reqDto.setPerson_name("*");
        reqDto.setCard_type(cardBinValue.getCard_type());
        String tokenId = mBaseActivity.myApplication.mUserInfo.getTokenId();
        // A fresh fingerprint from FMAgent.onEvent is taken for each request and also kept in the
        // shared DeviceInfo field.
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        // Arguments are positional and this interface orders its headers differently from the
        // others (fingerprint second), so keep the call and the interface in step.
        Call<PreBankCardResult> call = preBankCard.doPreBankCard(reqDto,tokenId,DeviceInfo.deviceFingerprint,productId,"APP");
        call.enqueue(new retrofit2.Callback<PreBankCardResult>() {
            @Override
            public void onResponse(Call<PreBankCardResult> call, Response<PreBankCardResult> response) {
                if (response.code() == 200) {
                    preBankCardResult = response.body();
                    preBankCardNo = number;
                } else {
                    // On a non-200 status the error body is parsed as a BaseResponseHeader and its
                    // message shown; read or parse failures are only logged, and the user then
                    // sees no toast.
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) Toast.makeText(mBaseActivity,errorHeader.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PreBankCardResult> call, Throwable t) {
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Completes a first bind using the pre-bind's auth apply id and bank sequence, the typed SMS
     * code and the last known location from DeviceInfo. preBankCardResult must be non-null, which
     * checkbind guarantees.
     */
    private void doBankCard() {
        String baseUrl = "https://dayloan.example/";
        Retrofit retrofit = CommonUtils.buildRetrofit(baseUrl,mBaseActivity);
        BankCard bankCard = retrofit.create(BankCard.class);
        BankCardParam reqDto = new BankCardParam();
        reqDto.setAuth_apply_id(preBankCardResult.getAuth_apply_id());
        LocationInfoValue locationInfoValue = new LocationInfoValue();
        locationInfoValue.setLongitude(DeviceInfo.longitude);
        locationInfoValue.setLatitude(DeviceInfo.latitude);
        locationInfoValue.setGps_addr(DeviceInfo.gpsDesc);
        reqDto.setLocation_info(locationInfoValue);
        String vCode = vcode_et.getEditableText().toString();
        reqDto.setSms_code(vCode);
        reqDto.setBank_var_seq(preBankCardResult.getBank_var_seq());
        String tokenId = mBaseActivity.myApplication.mUserInfo.getTokenId();
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        Call<BankCardResult> call = bankCard.doBankCard(reqDto,tokenId,productId,"APP",DeviceInfo.deviceFingerprint);
        // The loading dialog is shown before the call is queued and dismissed in both callbacks,
        // so it never stays open after a reply or a failure.
        mLoadingDialog.show();
        call.enqueue(new retrofit2.Callback<BankCardResult>() {
            @Override
            public void onResponse(Call<BankCardResult> call, Response<BankCardResult> response) {
                mLoadingDialog.dismiss();
                if (response.code() == 200) {
                    Toast.makeText(mBaseActivity,"绑卡成功",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    bankCardInfoValue = new BankCardInfoValue();
                    bankCardInfoValue.setAgreement_no(response.body().getBank_ag_no());
                    // The card number is the one that was pre-bound and so bound, whatever the field
                    // holds now.
                    bankCardInfoValue.setBank_card_no(preBankCardNo);
                    bankCardInfoValue.setBank_name(bankModel.getBank_name());
                    String json = new Gson().toJson(bankCardInfoValue);
                    // The caller receives the new card as JSON under "bankCardInfoValue", with the
                    // agreement number from the response, the bound card number and the chosen
                    // bank's name.
                    intent.putExtra("bankCardInfoValue",json);
                    // RESULT_OK with the JSON extra lets the screen that started this one pick up
                    // the new card before this screen closes.
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) Toast.makeText(mBaseActivity,errorHeader.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BankCardResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up the typed card number, which is placed in the URL path. Only on status 200 does it
     * store the result, lock the code area, start the 60-second countdown and go on to the
     * pre-bind.
     */
    private void doCardBin() {
        String baseUrl = "https://dayloan.example/";
        Retrofit retrofit = CommonUtils.buildRetrofit(baseUrl,mBaseActivity);
        CardBin cardBin = retrofit.create(CardBin.class);
        String tokenId = mBaseActivity.myApplication.mUserInfo.getTokenId();
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        String number = number_et.getText().toString();
        Call<CardBinValue> call = cardBin.doCardBin(number,tokenId,productId,"APP",DeviceInfo.deviceFingerprint);
        mLoadingDialog.show();
        call.enqueue(new retrofit2.Callback<CardBinValue>() {
            @Override
            public void onResponse(Call<CardBinValue> call, Response<CardBinValue> response) {
                mLoadingDialog.dismiss();
                if (response.code() == 200) {
                    // cardBinValue must be assigned before doPreBankCard runs, because that method
                    // reads its card bin and card type.
                    cardBinValue = response.body();
                    vcode_lt.setEnabled(false);
                    mCount_tv.setVisibility(View.VISIBLE);
                    mGetVCode_tv.setVisibility(View.GONE);
                    vcode_lt.setSelected(false);
                    // 60,000 ms total with a 1,000 ms interval gives about one label update per
                    // second for a minute.
                    countDownTimer = new MyCountDownTimer(60000,1000);
                    countDownTimer.start();
                    doPreBankCard();
                } else {
                    // On an error reply or a network failure the code area is enabled again so the
                    // user can retry at once.
                    vcode_lt.setEnabled(true);
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) Toast.makeText(mBaseActivity,errorHeader.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CardBinValue> call, Throwable t) {
                mLoadingDialog.dismiss();
                vcode_lt.setEnabled(true);
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 验证电话
     */
    private boolean doCheckPhone() {
        // Only the ends are trimmed, so a number typed with inner spaces, such as "138 0000 0000"
        // at 13 characters, fails the length check.
        boolean result = false;
        String phone = phone_et.getText().toString().trim();
        //长度为11位
        if (phone.length() == 11) {
            //调用正则表达式的工具类判断是否是符合要求的电话号码
            if (RegexUtils.isMobileExact(phone)) {
                result = true;
            }
        }
        return result;
    }

    private void doGetVCode() {
        String baseUrl = "https://cif.example/";
        Retrofit retrofit = CommonUtils.buildRetrofit(baseUrl,mBaseActivity);
        GetVCode getVCode = retrofit.create(GetVCode.class);
        OtpReqParam otpReqParam = new OtpReqParam();
        String phone = phone_et.getEditableText().toString();
        otpReqParam.setAccount(phone);
        Call<BaseResult> call = getVCode.getOtp("YOUR_ORG_CODE","JGZMPDLOAN001","APP","REGISTER",phone);
        mLoadingDialog.show();
        call.enqueue(new retrofit2.Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                mCount_tv.setVisibility(View.VISIBLE);
                mGetVCode_tv.setVisibility(View.GONE);
                vcode_lt.setSelected(false);
                countDownTimer = new MyCountDownTimer(60000,1000);
                countDownTimer.start();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private interface GetVCode {
        @GET("cif-gate/api/v2/customers/{mobilePhone}/smscode")
        Call<BaseResult> getOtp(@Header("orgCode") String orgCode,
                                @Header("productId") String productId,
                                @Header("channel") String channel,
                                @Header("otpType") String otpType,
                                @Path("mobilePhone") String mobilePhone);
    }

    /**
     * Paths starting with "/" are resolved from the host root in Retrofit, whatever path the base
     * URL has.
     */
    private interface PreBankCard {
        @POST("/paydayloan-gate/api/v2/accounts/pre-bankcard")
        Call<PreBankCardResult> doPreBankCard(@Body PreBankCardParam reqDto,
                                              @Header("Authorization") String tokenId,
                                              @Header("device_fingerprint") String deviceFingerprint,
                                              @Header("product_code") String productId,
                                              @Header("channel") String channel);
    }
    private interface BankCard {
        @POST("/paydayloan-gate/api/v2/accounts/bankcards")
        Call<BankCardResult> doBankCard(@Body BankCardParam reqDto,
                                              @Header("Authorization") String tokenId,
                                              @Header("product_code") String productId,
                                              @Header("channel") String channel,
                                              @Header("device_fingerprint") String deviceFingerprint);
    }

    private interface CardBin {
        @GET("/paydayloan-gate/api/v2/accounts/bankcard/{card_no}")
        Call<CardBinValue> doCardBin(@Path("card_no") String cardNo,
                                     @Header("Authorization") String tokenId,
                                     @Header("product_code") String productId,
                                     @Header("channel") String channel,
                                     @Header("device_fingerprint") String deviceFingerprint);
    }

    /**
     * Every result is passed on to handle(), which ignores all but the bank-list reply.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handle(requestCode,resultCode,data);
    }

    private void handle(int requestCode, int resultCode, Intent data) {
        // The result code is checked first, so a cancelled pick, where data may be null, never
        // reaches getStringExtra.
        if (resultCode == RESULT_OK && requestCode == 1011) {
            String json = data.getStringExtra("bankModel");
            // bankModel is replaced even when the new name is empty; only the label update is
            // skipped, so the screen can still show the earlier bank's name.
            bankModel = new Gson().fromJson(json,BankModel.class);
            if (bankModel != null && !CommonUtils.isEmpty(bankModel.getBank_name())) {
                bank_name_tv.setText(bankModel.getBank_name());
            }
        }
    }

    /**
     * Passes only once both the card-bin lookup and the pre-bind have stored results, which
     * happens after a successful tap on the code area.
     */
    private boolean checkbind() {
        boolean result = false;
        if (cardBinValue == null || preBankCardResult == null) {
            Toast.makeText(mBaseActivity,"请获取验证码",Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Only an empty number is rejected here; format and length are left to the card-bin lookup on
     * the server.
     */
    private boolean checkCardNumber() {
        boolean result = false;
        String number = number_et.getText().toString();
        if (CommonUtils.isEmpty(number)) {
            Toast.makeText(mBaseActivity,"请输入银行卡",Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Replaces the existing card. It sends the old card's agreement number with the new pre-bind's
     * auth apply id, bank sequence, SMS code and location through a PUT request.
     */
    private void doChangeCard() {
        String baseUrl = "https://dayloan.example/";
        Retrofit retrofit = CommonUtils.buildRetrofit(baseUrl,mBaseActivity);
        ChangeCard changeCard = retrofit.create(ChangeCard.class);
        BankCardParam reqDto = new BankCardParam();
        String agree_no = preBanckCardInfo.getAgreement_no();
        reqDto.setAgreement_no(agree_no);
        reqDto.setAuth_apply_id(preBankCardResult.getAuth_apply_id());
        LocationInfoValue locationInfoValue = new LocationInfoValue();
        locationInfoValue.setLongitude(DeviceInfo.longitude);
        locationInfoValue.setLatitude(DeviceInfo.latitude);
        locationInfoValue.setGps_addr(DeviceInfo.gpsDesc);
        reqDto.setLocation_info(locationInfoValue);
        String vCode = vcode_et.getEditableText().toString();
        reqDto.setSms_code(vCode);
        reqDto.setBank_var_seq(preBankCardResult.getBank_var_seq());
        String tokenId = mBaseActivity.myApplication.mUserInfo.getTokenId();
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        Call<BankCardResult> call = changeCard.doChangeCard(reqDto,tokenId,productId,"APP",DeviceInfo.deviceFingerprint);
        mLoadingDialog.show();
        call.enqueue(new retrofit2.Callback<BankCardResult>() {
            @Override
            public void onResponse(Call<BankCardResult> call, Response<BankCardResult> response) {
                mLoadingDialog.dismiss();
                if (response.code() == 200) {
                    Toast.makeText(mBaseActivity,"换绑成功",Toast.LENGTH_SHORT).show();
                    // Unlike the plain bind, no result is set before finishing, so the caller
                    // receives Android's default RESULT_CANCELED with no data.
                    finish();
                } else {
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) Toast.makeText(mBaseActivity,errorHeader.getErrorMessage(),Toast.LENGTH_SHORT).show();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BankCardResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same request and response types as BankCard, so both paths fill BankCardParam, but
     * this one also sets the agreement number.
     */
    private interface ChangeCard {
        @PUT("/paydayloan-gate/api/v2/accounts/change-bankcard")
        Call<BankCardResult> doChangeCard(@Body BankCardParam reqDto,
                                        @Header("Authorization") String tokenId,
                                        @Header("product_code") String productId,
                                        @Header("channel") String channel,
                                        @Header("device_fingerprint") String deviceFingerprint);
    }

    /**
     * 校验验证码
     */
    private boolean checkVCode() {
        // Returns true when the trimmed code is empty, which the bind click treats as a missing
        // code; whitespace alone therefore counts as missing.
        String vCode = vcode_et.getEditableText().toString().trim();
        return CommonUtils.isEmpty(vCode);
    }
}
