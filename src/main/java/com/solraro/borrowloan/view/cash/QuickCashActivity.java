/*
 * Screen for taking out a quick cash loan. It shows the amount and term passed in by the launching
 * screen, fetches the fee breakdown and the bound bank card from the server, and submits the
 * withdrawal. The amount, term and purpose are read once from intent extras and feed the fee
 * request, the loan request and every agreement link. Each onResume fetches the card and the fees
 * again, so coming back from card binding or from a document page refreshes both. Pressing the
 * cash button needs the consent box and a card with an agreement number. It then looks up the
 * account and either submits the loan or opens face verification, and whether the game-coin row is
 * visible decides the purpose sent with both requests.
 */
package com.solraro.borrowloan.view.cash;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import com.blankj.utilcode.util.SpanUtils;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.model.AuthInfoValue;
import com.solraro.borrowloan.model.AutoCashModel;
import com.solraro.borrowloan.model.AutoCashReqModel;
import com.solraro.borrowloan.model.BankCardInfoValue;
import com.solraro.borrowloan.model.CardModel;
import com.solraro.borrowloan.model.Event;
import com.solraro.borrowloan.model.LocationInfoValue;
import com.solraro.borrowloan.model.VerifyValue;
import com.solraro.borrowloan.params.LoanInfoParam;
import com.solraro.borrowloan.result.AccountInfoResult;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.FeeResult;
import com.solraro.borrowloan.result.LoanResult;
import com.solraro.borrowloan.result.ResultHandler;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.dialog.GameIntroDialog;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.solraro.borrowloan.view.splash.WebActivity;
import com.solraro.borrowloan.view.verify.FaceVerifyActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

//极速提现界面
public class QuickCashActivity extends BaseActivity {

    private LinearLayout back_lt;//返回按钮
    private LinearLayout down_lt;//滑动的下拉界面
    private LinearLayout cash_lt;//提现按钮
    private RelativeLayout down_rlt;//手滑下来
    private TextView number_tv;//下拉的额度显示
    private TextView time_tv;//下拉的期限显示
    private TextView total_tv;//总计价格
    private TextView origin_tv;//借款
    private TextView accrual_tv;//利息
    private TextView game_number_tv;//游戏买金币优惠金额
    private TextView card_name_tv;//银行卡名称
    private ImageView quick_cash_arrow_iv;//下箭头
    private RelativeLayout bank_rlt;//绑定银行卡按钮
    private ImageView ok_check_iv;//同意按钮
    private RelativeLayout agreement_rlt;//同意布局
    private TextView agreement_tv;//同意文字
    private TextView card_agreement_tv;//同意代扣协议
    private RelativeLayout game_rlt;//游戏金币优惠布局
    private GameIntroDialog gameIntroDialog;//游戏金币优惠
    private LoadingDialog mLoadingDialog;//加载对话框
    /**
     * Holds the first card from the server list or the card returned by the bind screen; null
     * means no card, so checkLoan refuses and the bind button sends no card JSON.
     */
    private BankCardInfoValue bankCardInfoValue;//银行卡基本信息
    /**
     * Filled only by a successful account lookup in doGetAccountInfo, just before it chooses
     * between face verification and submitting the loan.
     */
    private AccountInfoResult accountInfoResult;//账户信息
    /**
     * Set by the game-coin dialog's buttons; the dialog's dismiss listener reads it to show or
     * hide the game row and choose the agreement text.
     */
    private boolean buy = true;//是否购买游戏金币
    /**
     * Entry state supplied by the launching screen under the "state" extra, NO_CASH_STATE when
     * absent.
     */
    public int state = NO_CASH_STATE;//状态
    public static final int HAVE_CASH_STATE = 1;//提现状态
    public static final int NO_CASH_STATE = 0;//非提现状态
    /**
     * Loan term from the "time" extra, 0 when absent; sent as loan_days to the fee query and
     * loan_period to the loan request.
     */
    private int time;
    /**
     * Loan amount in whole units from the "cash" extra, 0 when absent; each request multiplies it
     * by 100 before sending.
     */
    private int cash;
    private String purpose = "";//目的

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Each extra falls back to a default, so a launch without extras still shows an amount and
        // term of 0.
        state = getIntent().getIntExtra("state", QuickCashActivity.NO_CASH_STATE);
        time = getIntent().getIntExtra("time", 0);
        cash = getIntent().getIntExtra("cash", 0);
        // Unlike the int extras this has no default; the agreement links turn it into text with ""
        // + purpose before passing it on.
        purpose = getIntent().getStringExtra("purpose");
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout has to be set before any findViewById below, or every lookup would return
        // null.
        setContentView(R.layout.quick_cash_layout);
        back_lt = findViewById(R.id.back);
        down_lt = findViewById(R.id.down_lt);
        cash_lt = findViewById(R.id.quick_cash_lt);
        bank_rlt = findViewById(R.id.bank_rlt);
        down_rlt = findViewById(R.id.down_rlt);
        number_tv = findViewById(R.id.quick_cash_number_tv);
        time_tv = findViewById(R.id.quick_cash_time_tv);
        total_tv = findViewById(R.id.quick_total_number_tv);
        origin_tv = findViewById(R.id.origin_number_tv);
        accrual_tv = findViewById(R.id.accrual_number_tv);
        agreement_tv = findViewById(R.id.agreement_tv);
        card_agreement_tv = findViewById(R.id.card_agreement_tv);
        agreement_rlt = findViewById(R.id.agreement_rlt);
        game_rlt = findViewById(R.id.game_rlt);
        game_number_tv = findViewById(R.id.game_number_tv);
        quick_cash_arrow_iv = findViewById(R.id.quick_cash_arrow_iv);
        ok_check_iv = findViewById(R.id.ok_check_iv);
        card_name_tv = findViewById(R.id.card_name_tv);
        // Selection state doubles as the flag for these two rows: down_rlt selected means the
        // detail panel is open, agreement_rlt selected means the user has consented; both start
        // off.
        down_rlt.setSelected(false);
        agreement_rlt.setSelected(false);
        down_lt.setVisibility(View.GONE);
        cash_lt.setEnabled(true);
        gameIntroDialog = new GameIntroDialog(mBaseActivity);
        mLoadingDialog = new LoadingDialog(mBaseActivity);
        mLoadingDialog.show();
        mLoadingDialog.dismiss();
        gameIntroDialog.show();
        gameIntroDialog.dismiss();
        // addListeners makes this row visible again by default; the row's visibility when a
        // request is built decides whether the purpose is GAME or CONSUME.
        game_rlt.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The up arrow matches the collapsed panel set in findViews; the toggle in addListeners
        // swaps it for the down arrow when the panel opens.
        quick_cash_arrow_iv.setImageDrawable(mBaseActivity.getResources().getDrawable(R.mipmap.arrow_list_up));
        //设置借款额度
        number_tv.setText("" + cash);
        time_tv.setText("" + time);
    }

    //设置服务协议
    private void createAgreement(boolean is_good) {
        // Builds the consent sentence from styled pieces. With is_good true it carries three
        // tappable document links (LOAN, LOAN_CONSULT, WITHHOLD_PAY); with false the WITHHOLD_PAY
        // link is left out. Each link opens WebActivity with the document type plus time, cash and
        // purpose as strings.
        SpanUtils spanUtils = new SpanUtils();
        if (is_good) {
            // Each setFontSize, setForegroundColor and setClickSpan call styles the piece appended
            // just before it.
            spanUtils.append("我已阅读并同意").setFontSize(18, true).setForegroundColor(Color.parseColor("#adadad"))
                    .append("《借款合同》").setFontSize(18, true).setForegroundColor(Color.parseColor("#1f90e6")).
                    setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Passes the document type and the loan figures as strings so the web
                            // page can show the contract for this exact amount, term and purpose.
                            Intent intent = new Intent(mBaseActivity, WebActivity.class);
                            intent.putExtra("type", "LOAN");
                            intent.putExtra("time", "" + time);
                            intent.putExtra("cash", "" + cash);
                            intent.putExtra("purpose", "" + purpose);
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Repainting with the same blue on every draw keeps the link colour
                            // fixed after a tap.
                            ds.setColor(Color.parseColor("#1f90e6")); // 去掉点击后的效果
                            ds.setUnderlineText(false); // 去掉下划线
                        }
                    }).append("、《信息系统服务协议》").setFontSize(18, true).setForegroundColor(Color.parseColor("#1f90e6")).
                    setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(mBaseActivity, WebActivity.class);
                            intent.putExtra("type", "LOAN_CONSULT");
                            intent.putExtra("time", "" + time);
                            intent.putExtra("cash", "" + cash);
                            intent.putExtra("purpose", "" + purpose);
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#1f90e6")); // 去掉点击后的效果
                            ds.setUnderlineText(false); // 去掉下划线
                        }
                    }).append("及《付款委托书》").setFontSize(18, true).setForegroundColor(Color.parseColor("#1f90e6")).
                    setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(mBaseActivity, WebActivity.class);
                            intent.putExtra("type", "WITHHOLD_PAY");
                            intent.putExtra("time", "" + time);
                            intent.putExtra("cash", "" + cash);
                            intent.putExtra("purpose", "" + purpose);
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#1f90e6")); // 去掉点击后的效果
                            ds.setUnderlineText(false); // 去掉下划线
                        }
                    });
        } else {
            // Same first two links as above, without the WITHHOLD_PAY link; that document stays
            // reachable through card_agreement_tv.
            spanUtils.append("我已阅读并同意").setFontSize(18, true).setForegroundColor(Color.parseColor("#adadad"))
                    .append("《借款合同》").setFontSize(18, true).setForegroundColor(Color.parseColor("#1f90e6")).
                    setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(mBaseActivity, WebActivity.class);
                            intent.putExtra("type", "LOAN");
                            intent.putExtra("time", "" + time);
                            intent.putExtra("cash", "" + cash);
                            intent.putExtra("purpose", "" + purpose);
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#1f90e6")); // 去掉点击后的效果
                            ds.setUnderlineText(false); // 去掉下划线
                        }
                    }).append("、《信息系统服务协议》").setFontSize(18, true).setForegroundColor(Color.parseColor("#1f90e6")).
                    setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(mBaseActivity, WebActivity.class);
                            intent.putExtra("type", "LOAN_CONSULT");
                            intent.putExtra("time", "" + time);
                            intent.putExtra("cash", "" + cash);
                            intent.putExtra("purpose", "" + purpose);
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#1f90e6")); // 去掉点击后的效果
                            ds.setUnderlineText(false); // 去掉下划线
                        }
                    });
        }
        // The click spans only take taps because the movement method is set on the next lines.
        agreement_tv.setText(spanUtils.create());
        // 设置超链接可点击
        agreement_tv.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉点击后文字的背景颜色
        agreement_tv.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        //手动下拉
        down_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (down_rlt.isSelected()) {
                    down_rlt.setSelected(false);
                    down_lt.setVisibility(View.GONE);
                    quick_cash_arrow_iv.setImageDrawable(mBaseActivity.getResources().getDrawable(R.mipmap.arrow_list_up));
                } else {
                    down_rlt.setSelected(true);
                    down_lt.setVisibility(View.VISIBLE);
                    quick_cash_arrow_iv.setImageDrawable(mBaseActivity.getResources().getDrawable(R.mipmap.arrow_list_down));
                }
            }
        });
        //查看协议
        card_agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mBaseActivity, WebActivity.class);
                intent.putExtra("type", "WITHHOLD_PAY");
                intent.putExtra("time", "" + time);
                intent.putExtra("cash", "" + cash);
                intent.putExtra("purpose", "" + purpose);
                startActivity(intent);
            }
        });
        //同意按钮点击
        agreement_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selected state is what the cash button checks, so the icon and the flag must
                // change together.
                if (agreement_rlt.isSelected()) {
                    agreement_rlt.setSelected(false);
                    ok_check_iv.setImageDrawable(mBaseActivity.getResources().getDrawable(R.mipmap.btn_disagree));
                } else {
                    agreement_rlt.setSelected(true);
                    ok_check_iv.setImageDrawable(mBaseActivity.getResources().getDrawable(R.mipmap.btn_agree));
                }
            }
        });
        //提现按钮
        cash_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order of checks: consent first, then a bound card with an agreement number in
                // checkLoan, then the account lookup; doLoan is reached only through that lookup.
                if (!agreement_rlt.isSelected()) {
                    Toast.makeText(mBaseActivity, "请仔细阅读并勾选服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (checkLoan()) {
                    //提交
                    MobclickAgent.onEvent(getApplicationContext(), "withdraw_submit");
                    doGetAccountInfo();
                }
            }
        });
        //返回按钮
        back_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //绑定银行卡按钮
        bank_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no card this opens an empty bind screen; with a card its JSON goes under
                // "cardInfo" so the bind screen can start from the current card. Each case logs a
                // different analytics event.
                Intent intent = new Intent(mBaseActivity, BindCardActivity.class);
                if (bankCardInfoValue == null) {
                    MobclickAgent.onEvent(getApplicationContext(), "withdraw_bindbankcard");
                } else {
                    MobclickAgent.onEvent(getApplicationContext(), "withdraw_rebindbankcard");
                    String json = new Gson().toJson(bankCardInfoValue);
                    intent.putExtra("cardInfo", json);
                }
                // Request code 1012 is the one handlerIntent matches to read back the bound card.
                startActivityForResult(intent, 1012);

            }
        });
        //游戏金币按钮
        gameIntroDialog.setOnCLickListener(new GameIntroDialog.OnCLickListener() {
            // Buying sets the flag before dismissing, so the dismiss listener sees true and shows
            // the game row.
            @Override
            public void onBuyClick() {
                //购买
                buy = true;
                gameIntroDialog.dismiss();
                MobclickAgent.onEvent(getApplicationContext(), "withdraw_buygold");

            }

            @Override
            public void onNotBuyClick() {
                //不购买
                gameIntroDialog.dismiss();
                buy = false;
            }
        });
        //弹窗消失事件
        gameIntroDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The dismiss listener rebuilds the agreement text and shows or hides the game
                // row; that visibility then sets the purpose of the next fee query and loan
                // request.
                if (buy) {
                    //显示购买游戏金币按钮
                    game_rlt.setVisibility(View.VISIBLE);
                    createAgreement(true);
                } else {
                    //隐藏布局
                    game_rlt.setVisibility(View.GONE);
                    createAgreement(false);
                }
            }
        });
        // Back key and outside taps cannot close the dialog, so it closes only through its buy or
        // not-buy buttons.
        gameIntroDialog.setCancelable(false);
        // Default before the user chooses: buying, game row visible, and the three-link agreement
        // text.
        buy = true;
        //默认显示游戏金币布局
        game_rlt.setVisibility(View.VISIBLE);
        createAgreement(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run asynchronously and their callbacks can arrive in either order; running
        // them here refreshes card and fees each time the screen comes back.
        doBankCardInfo();
        doLoanInfo();
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
    }

    //请求借款费用
    private void doLoanInfo() {
        // Create a very simple REST adapter which points the API.
        LoanInfo loanInfo = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(LoanInfo.class);
        LoanInfoParam req = new LoanInfoParam();
        // The user id is sent as the contract number in the fee query.
        req.setContract_no(myApplication.mUserInfo.getId());
        // Amounts go over the wire in hundredths: cash 500 is sent as 50000.
        req.setLoan_amt(cash * 100);
        req.setLoan_days(time);
        req.setOrg_code("6001468979376128");
        req.setProduct_code("JGZMPDLOAN001");
        // Purpose follows the game row: visible sends GAME, hidden sends CONSUME.
        if (game_rlt.getVisibility() == View.VISIBLE) {
            req.setPurpose("GAME");
        } else {
            req.setPurpose("CONSUME");
        }
        Call<FeeResult> call = loanInfo.doLoanInfo(req);
        // The loading dialog shown here is dismissed in both onResponse and onFailure.
        mLoadingDialog.show();
        call.enqueue(new Callback<FeeResult>() {
            @Override
            public void onResponse(Call<FeeResult> call, Response<FeeResult> response) {
                mLoadingDialog.dismiss();
                buy = false;
                // Only HTTP 200 reaches ResultHandler; any other code goes to the error-body
                // branch below.
                if (response.code() == 200) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<FeeResult>() {
                        @Override
                        public void onSuccess(FeeResult result) {

                            //设置总价
                            if (result.getRepay_amount() != null) {
                                // Converts hundredths back to units: a repay amount of 52350
                                // becomes 523.5, and setScale(2) gives 523.50. setScale without a
                                // rounding mode throws if digits would be lost, which a whole
                                // number of hundredths divided by 100 never needs.
                                BigDecimal bigDecimal = new BigDecimal(result.getRepay_amount() + "");
                                bigDecimal = bigDecimal.divide(new BigDecimal("100"));
                                total_tv.setText(bigDecimal.setScale(2).toPlainString() + "");
                                // The principal label uses the local amount with ".00" added, not
                                // a server value, since cash is a whole number of units.
                                origin_tv.setText(cash + ".00");
                            }
                            //设置利息
                            if (result.getInterest_fee_amount() != null) {
                                BigDecimal bigDecimal = new BigDecimal(result.getInterest_fee_amount() + "");
                                bigDecimal = bigDecimal.divide(new BigDecimal("100"));
                                accrual_tv.setText(bigDecimal.setScale(2).toPlainString() + "");
                            }
                            //设置游戏金币优惠
                            if (result.getGame_amount() != null) {
                                BigDecimal bigDecimal = new BigDecimal(result.getGame_amount() + "");
                                bigDecimal = bigDecimal.divide(new BigDecimal("100"));
                                // The discount is shown with a leading minus sign, e.g.
                                // game_amount 1000 becomes -10.00.
                                game_number_tv.setText("-" + bigDecimal.setScale(2).toPlainString());
                                gameIntroDialog.setNumber(bigDecimal.setScale(2).toPlainString());
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                        }

                        @Override
                        public void onNetError() {
                        }
                    });
                } else {
                    // For non-200 replies the error body is read as text and parsed as
                    // BaseResponseHeader to show its message; a read failure or malformed JSON is
                    // only printed, and a body that parses to null shows nothing.
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader baseResponseHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (baseResponseHeader != null) {
                            Toast.makeText(mBaseActivity, baseResponseHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<FeeResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                buy = false;
                // Network failures show the generic error text; the labels keep whatever they
                // showed before.
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //请求银行卡信息
    private void doBankCardInfo() {
        // Create a very simple REST adapter which points the API.
        BankCardInfo bankCardInfo = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(BankCardInfo.class);
        // The login token goes in the Authorization header.
        final String authorization = myApplication.mUserInfo.getTokenId();
        // A fresh device fingerprint is stored in DeviceInfo.deviceFingerprint and sent as a
        // header; doLoan refreshes the same static before its own request.
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        Call<List<BankCardInfoValue>> call = bankCardInfo.doBankCardInfo(authorization, DeviceInfo.deviceFingerprint, "JGZMPDLOAN001", "APP");
        call.enqueue(new Callback<List<BankCardInfoValue>>() {
            @Override
            public void onResponse(Call<List<BankCardInfoValue>> call, Response<List<BankCardInfoValue>> response) {
                if (response.code() == 200) {
                    // An empty or missing list resets the label and drops any card held before, so
                    // checkLoan asks for a card again.
                    if (response.body() == null || response.body().size() <= 0) {
                        bankCardInfoValue = null;
                        card_name_tv.setText("绑定银行卡");
                    } else {
                        // Only the first card in the list is kept and shown; any others are
                        // ignored.
                        bankCardInfoValue = response.body().get(0);
                        String name = bankCardInfoValue.getBank_name();
                        card_name_tv.setText(name);
                    }
                } else {
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader baseResponseHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (baseResponseHeader != null) {
                            Toast.makeText(mBaseActivity, baseResponseHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<BankCardInfoValue>> call, Throwable t) {
                // On a network failure the card field and label keep their previous values.
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //提现
    private void doLoan() {
        // Builds and sends the withdrawal request from the local amount, term, purpose, device
        // location and the bound card's agreement number. Success opens the result screen in its
        // in-progress state.
        Loan loan = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(Loan.class);
        AutoCashModel autoCashModel = new AutoCashModel();
        autoCashModel.setAuto_loan(true);
        mLoadingDialog.show();
        final String authorization = myApplication.mUserInfo.getTokenId();
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        AutoCashReqModel autoCashReqModel = new AutoCashReqModel();
        // Same hundredths conversion as the fee query: cash 500 becomes an apply_amount of 50000.
        autoCashReqModel.setApply_amount(cash * 100);
        autoCashReqModel.setLoan_period(time);
        if (game_rlt.getVisibility() == View.VISIBLE) {
            autoCashReqModel.setPurpose("GAME");
        } else {
            autoCashReqModel.setPurpose("CONSUME");
        }

        autoCashModel.setLoan_info(autoCashReqModel);
        // Location comes from the DeviceInfo statics as they stand now; this method does not
        // refresh them.
        LocationInfoValue locationInfoValue = new LocationInfoValue();
        locationInfoValue.setLatitude(DeviceInfo.latitude);
        locationInfoValue.setLongitude(DeviceInfo.longitude);
        locationInfoValue.setGps_addr(DeviceInfo.gpsDesc);
        autoCashModel.setUser_location(locationInfoValue);
        autoCashModel.setChannel("APP");
        autoCashModel.setAuto_loan(true);
        autoCashModel.setProduct_code("JGZMPDLOAN001");
        CardModel cardModel = new CardModel();
        // Relies on bankCardInfoValue being non-null, which checkLoan ensures before the account
        // lookup that leads here.
        cardModel.setAgreement_id(bankCardInfoValue.getAgreement_no());
        autoCashModel.setUser_bank_info(cardModel);
        Call<LoanResult> call = loan.doLoan(autoCashModel, authorization, DeviceInfo.deviceFingerprint, "", "", DeviceInfo.deviceInfoOs);
        call.enqueue(new Callback<LoanResult>() {
            @Override
            public void onResponse(Call<LoanResult> call, Response<LoanResult> response) {
                mLoadingDialog.dismiss();
                // On success this screen finishes after opening the result screen, so Back does
                // not return to the submitted form.
                if (response.code() == 200) {
                    Toast.makeText(mBaseActivity, "请求成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mBaseActivity, QuickCashResultActivity.class);
                    intent.putExtra("state", QuickCashResultActivity.QUICK_CASH_ING_STATE);
                    mBaseActivity.startActivity(intent);
                    finish();
                } else {
                    // A parsable error shows its message and opens the result screen in the
                    // failure state; this screen stays open beneath it.
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader baseResponseHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (baseResponseHeader != null) {
                            Toast.makeText(mBaseActivity, baseResponseHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(mBaseActivity, QuickCashResultActivity.class);
                            intent.putExtra("state", QuickCashResultActivity.QUICK_CASH_FAIL_STATE);
                            mBaseActivity.startActivity(intent);
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoanResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handlerIntent(requestCode, resultCode, data);
    }

    private void handlerIntent(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the current card unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1012:
                    // The bind screen returns the card as JSON under "bankCardInfoValue". Android
                    // delivers this result before onResume, whose doBankCardInfo then replaces the
                    // card with the server's first card when the response arrives.
                    String json = data.getStringExtra("bankCardInfoValue");
                    Gson gson = new Gson();
                    bankCardInfoValue = gson.fromJson(json, BankCardInfoValue.class);
                    card_name_tv.setText(bankCardInfoValue.getBank_name());
                    break;
                default:

            }
        }
    }

    /**
     * True only when a card is held and its agreement number is non-empty per CommonUtils.isEmpty;
     * otherwise it asks the user to bind a card and returns false.
     */
    private boolean checkLoan() {
        boolean bResult = false;
        if (bankCardInfoValue != null && !CommonUtils.isEmpty(bankCardInfoValue.getAgreement_no())) {
            bResult = true;
        } else {
            Toast.makeText(mBaseActivity, "请绑定银行卡", Toast.LENGTH_SHORT).show();
        }

        return bResult;
    }

    //获取账户信息
    private void doGetAccountInfo() {
        // Looks up the account to decide between face verification and the loan. A non-200 reply
        // with a message, an unreadable error body or a network failure closes this screen.
        AccountInfo accountInfo = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(AccountInfo.class);
        final String token = myApplication.mUserInfo.getTokenId();


        Call<AccountInfoResult> call = accountInfo.getAccountInfo(token, "JGZMPDLOAN001", "APP");
        mLoadingDialog.show();
        call.enqueue(new Callback<AccountInfoResult>() {
            @Override
            public void onResponse(Call<AccountInfoResult> call, Response<AccountInfoResult> response) {
                mLoadingDialog.dismiss();
                if (response.code() == 200) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<AccountInfoResult>() {
                        @Override
                        public void onSuccess(AccountInfoResult result) {

                            accountInfoResult = result;
                            // When the account has no auth_info the callback does nothing, so the
                            // tap ends with no loan and no verification screen.
                            AuthInfoValue authInfoValue = accountInfoResult.getAuth_info();
                            if (authInfoValue != null) {
                                // A missing person_hcert record, or one whose is_valid
                                // CommonUtils.validBoolean rejects, sends the user to
                                // FaceVerifyActivity instead of submitting.
                                VerifyValue verifyValue = authInfoValue.getPerson_hcert();
                                if (verifyValue == null) {
                                    goActivity(FaceVerifyActivity.class);
                                } else {
                                    if (CommonUtils.validBoolean(verifyValue.isIs_valid())) {
                                        doLoan();
                                    } else {
                                        goActivity(FaceVerifyActivity.class);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                        }

                        @Override
                        public void onNetError() {
                        }
                    });
                } else {
                    mLoadingDialog.dismiss();
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader baseResponseHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (baseResponseHeader != null) {
                            Toast.makeText(mBaseActivity, baseResponseHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            // The error message is shown and the screen closes; a body that parses
                            // to null leaves the screen open with no message.
                            finish();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                        finish();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountInfoResult> call, Throwable t) {
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                // Unlike the fee and card queries, a network failure here closes the screen after
                // the toast.
                finish();
            }
        });

    }

    /**
     * POST of the fee query body; the leading slash makes Retrofit resolve the path from the host
     * root of the base URL.
     */
    private interface LoanInfo {
        @POST("/paydayloan-gate/api/v2/loans/trade/loan/info")
        Call<FeeResult> doLoanInfo(@Body LoanInfoParam loanInfoParam);
    }

    /**
     * GET of the user's bound cards; token, fingerprint, product code and channel all travel as
     * headers.
     */
    private interface BankCardInfo {
        @GET("/paydayloan-gate/api/v2/accounts/bankcards/info")
        Call<List<BankCardInfoValue>> doBankCardInfo(@Header("Authorization") String authorization, @Header("device_fingerprint") String device_fingerprint, @Header("product_code") String product_code, @Header("channel") String channel);
    }

    /**
     * POST of the withdrawal body with token, fingerprint and device headers.
     */
    private interface Loan {
        @POST("/paydayloan-gate/api/v2/loans/trade/loan")
        Call<LoanResult> doLoan(@Body AutoCashModel autoCashModel, @Header("Authorization") String authorization, @Header("device_fingerprint") String device_fingerprint, @Header("device_info") String device_info, @Header("device_info_Key") String device_info_key, @Header("device_info_os") String device_info_os);
    }

    /**
     * GET of account info, whose auth_info decides whether face verification is needed.
     */
    private interface AccountInfo {
        @GET("/paydayloan-gate/api/v2/accounts/amount/info")
        Call<AccountInfoResult> getAccountInfo(@Header("Authorization") String authorization, @Header("product_code") String product_code, @Header("channel") String channel);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread; an event with code 9 closes this screen and any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event.getCode() == 9) {
            finish();
        }
    }
}
