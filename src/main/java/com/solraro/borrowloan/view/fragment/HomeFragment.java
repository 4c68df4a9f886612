/*
 * Drives the home screen of the loan app: a fragment that polls the account and news services,
 * maps each account reply onto one of fourteen page-state codes, and shows and fills the
 * containers for that code. Data flows from Retrofit callbacks into the shared fields
 * accountResult, productResult, newsResult and userResult, then into
 * initHomePage(AccountInfoResult). That method picks the state and calls initHomePage() plus a
 * per-state filler. The loan sliders need both the product configuration and an account reply, so
 * hasProduct, hasAccountInfo and hasInitSeekBar let whichever reply arrives second build them;
 * after that, moving a scene slider reruns the fee trial. The submit areas go through
 * doGetUserInfo, which either opens verification or files a credit application, and a Handler
 * message refreshes account and news every 20 seconds until onDestroy clears it.
 */
package com.solraro.borrowloan.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.model.AccountInfoRspValue;
import com.solraro.borrowloan.model.ActorInfoValue;
import com.solraro.borrowloan.model.ApplyValue;
import com.solraro.borrowloan.model.AuthInfoValue;
import com.solraro.borrowloan.model.BannerValue;
import com.solraro.borrowloan.model.DeviceInfoValue;
import com.solraro.borrowloan.model.EmergencyContactValue;
import com.solraro.borrowloan.model.LoanOrderDetailValue;
import com.solraro.borrowloan.model.LoanRspValue;
import com.solraro.borrowloan.model.LocationInfoValue;
import com.solraro.borrowloan.model.NewsDetailModel;
import com.solraro.borrowloan.model.NewsDetailValue;
import com.solraro.borrowloan.model.RepayRspValue;
import com.solraro.borrowloan.model.VerifyValue;
import com.solraro.borrowloan.params.CreditAmountParam;
import com.solraro.borrowloan.params.LoanInfoParam;
import com.solraro.borrowloan.result.AccountInfoResult;
import com.solraro.borrowloan.result.ApplicationResult;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.FeeResult;
import com.solraro.borrowloan.result.LimitResult;
import com.solraro.borrowloan.result.NewsResult;
import com.solraro.borrowloan.result.ProductResult;
import com.solraro.borrowloan.result.RepayInfoResult;
import com.solraro.borrowloan.result.ResultHandler;
import com.solraro.borrowloan.result.UserResult;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.utils.CornersTransform;
import com.solraro.borrowloan.utils.DensityUtils;
import com.solraro.borrowloan.utils.EasyPickerView;
import com.solraro.borrowloan.utils.indicator.IndicatorSeekBar;
import com.solraro.borrowloan.view.base.BaseFragment;
import com.solraro.borrowloan.view.cash.QuickCashActivity;
import com.solraro.borrowloan.view.cash.RecordActivity;
import com.solraro.borrowloan.view.dialog.CashDetailDialog;
import com.solraro.borrowloan.view.dialog.HomeHintDialog;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.solraro.borrowloan.view.dialog.UseDialog;
import com.solraro.borrowloan.view.message.MessageActivity;
import com.solraro.borrowloan.view.splash.SesameWebActivity;
import com.solraro.borrowloan.view.verify.VerifyActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Overrides the BaseFragment hooks createView, initViews, addListeners and requestOnViewCreated.
 * The fields below hold three kinds of data: the views bound in createView, the latest server
 * replies, and the flags that coordinate the asynchronous requests with one another.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Used as the log tag in MyLocationListener and as the tag extra passed to SesameWebActivity
     * from the news tiles, so the opened page can tell which screen started it.
     */
    public static final String TAG = "HomeFragment";
    /**
     * Reassigned in createView each time a view is created, so it refers to the instance whose
     * views were bound most recently.
     */
    public static HomeFragment homeFragment;

    /**
     * Page-state codes held in state and lastState. initHomePage() maps each code to a set of
     * visible containers plus a filler method, and a value outside 1 to 14 changes nothing.
     * HOME_PAGE_STATE_SCENE is both the initial value and the fallback used when the reply has no
     * total limit or no carrier record.
     */
    public static final int HOME_PAGE_STATE_NORMAL = 1;//未认证 未还款 未下款
    public static final int HOME_PAGE_STATE_VERIFY_ING = 2;//正在认证
    public static final int HOME_PAGE_STATE_VERYFY_FAILED = 3;//认证失败
    public static final int HOME_PAGE_STATE_NO_CASH_RECORD = 4;//已认证 未还款 未下款
    public static final int HOME_PAGE_STATE_HAVE_CASH_RECORD = 5;//已认证 未下款 有借款记录
    public static final int HOME_PAGE_STATE_SCENE = 6;//进入首页场景制
    public static final int HOME_PAGE_STATE_HAVE_NUMBER_RECORD = 7;//已认证 用户已下款
    public static final int HOME_PAGE_STATE_VAILD_OVER_HAVE_RECORD = 8;//额度过期 未到授信有借款记录
    public static final int HOME_PAGE_STATE_VAILD_OVER_DUE_NO_HAVE_RECORD = 9;//额度过期 无借款记录
    public static final int HOME_PAGE_STATE_VAILD_REPAYING_NORMAL = 10;//额度未提现 有借款记录且为续贷
    public static final int HOME_PAGE_STATE_CRDIT_OVER_HAVE_RECORD = 11;//未授信 且额度过期 有额度记录
    public static final int HOME_PAGE_STATE_CRDIT_OVER_NO_RECORD = 12;//未授信,且额度过期 无额度记录
    public static final int HOME_PAGE_STATE_VAILD_REPAYING_VAILD_OVER = 13;//额度过期 用户已下款且为续贷
    public static final int HOME_PAGE_STATE_VAILD_REPAYING_CREDIT_OVER = 14;//未授信,且额度过期 用户已下款且为续贷

    /**
     * Previous state, written at the very end of initHomePage(AccountInfoResult). The pair
     * (lastState, state) decides whether the sliders are rebuilt with the new limit. None of the
     * rebuild pairs starts from SCENE, so the first reply after creation never triggers a rebuild
     * through that check.
     */
    private int lastState = HOME_PAGE_STATE_SCENE;
    /**
     * Current page state, read only by initHomePage(). Writing it has no visible effect until
     * initHomePage() runs, which is why setState and every branch of
     * initHomePage(AccountInfoResult) call it right after the assignment.
     */
    private int state = HOME_PAGE_STATE_SCENE;
    /**
     * Step of the four-step tracker drawn by setVerifyState. In the shown code,
     * initHomePage(AccountInfoResult) sets it to VERIFY_ING_STATE for a pending credit order and
     * to VERIFY_OK_STATE for the 支用中 branches; otherwise it keeps its initial 0, which draws every
     * step as pending.
     */
    private int verifytate = 0;
    /**
     * Step of the three-step tracker drawn by setVerifyFailedState. It is set to
     * VERIFY_FAILED_STATE whenever a FAIL credit status selects state 3, before initHomePage()
     * renders that state.
     */
    private int veryFailedState = 0;
    private LocationClient mLocationClient = null;
    //定位的client对象
    private LocationClientOption mLocationClientOption = null;
    //定位参数配置对象
    private MyLocationListener myLocationListener = new MyLocationListener();
    //定位监听器
    private int GET_ACCOUNT_INFO = 0;
    /**
     * hasProduct and hasAccountInfo record that doProduct and doGetAccountInfo have each succeeded
     * once. Whichever callback sees both set while hasInitSeekBar is still false builds the
     * sliders and starts the first fee trial. It then sets hasInitSeekBar, so later callbacks skip
     * the first-build step.
     */
    private boolean hasProduct = false;
    private boolean hasAccountInfo = false;
    private boolean hasInitSeekBar = false;
    /**
     * Set when a credit application returns HTTP 200, and cleared when is_frozen changes from true
     * to false between two account replies. While it is set, doGetUserInfo answers an approved
     * carrier check with a toast instead of applying again.
     */
    private boolean isApplication = false;
    /**
     * Gate for the 申请贷款 button in states 11 and 12. While it is true, a tap calls
     * doApplicationPromotion; an HTTP 200 reply to that call sets it false, so repeat taps only
     * show a toast. It becomes true again on a later reply with an invalid carrier check, no valid
     * limit and none of the encashment, check or unwithdraw counts.
     */
    private boolean needApplication = true;
    /**
     * Kept boxed and compared only after is_frozen has been checked for null. It holds the last
     * non-null frozen flag seen, starting from false.
     */
    private Boolean lastfrozen = false;
    /**
     * Latest successful account reply. It is stored even while detached and read by the tap
     * handlers and the state fillers, so those paths work on whatever reply came last.
     */
    AccountInfoResult accountResult;

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs the
     * fragment. Each handled GET_ACCOUNT_INFO message posts its successor 20 s later, so the loop
     * keeps going until onDestroy removes the pending messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            // The isAdded check guards only the two requests. Rescheduling happens either way, so
            // while the fragment is detached the loop keeps ticking without making network calls.
            if (what == GET_ACCOUNT_INFO) {
                if (isAdded()) {
                    doGetAccountInfo();
                    doGetAllNews();
                }
                Message message = handler.obtainMessage();
                message.what = GET_ACCOUNT_INFO;
                handler.sendMessageDelayed(message, 20 * 1000);
            }
        }
    };

    /**
     * Values for verifytate. setVerifyState maps them to how many of the four steps are shown
     * done: INIT none, SUBMIT one, ING two, OK three, GRANT all four, and WITHDRAW_FAIL two done
     * with the third shown as an error.
     */
    private static final int VERIFY_INIT_STATE = 0;
    private static final int VERIFY_SUBMIT_STATE = 1;
    private static final int VERIFY_ING_STATE = 2;
    private static final int VERIFY_OK_STATE = 3;
    private static final int VERIFY_GRANT_STATE = 4;
    private static final int VERIFY_WITHDRAW_FAIL_STATE = 5;

    /**
     * Values for veryFailedState, drawn by setVerifyFailedState on its three-step tracker. FAILED
     * marks the first step done and the second step as an error.
     */
    private static final int VERIFY_FAILED_INIT_STATE = 0;
    private static final int VERIFY_FAILED_SUBMIT_STATE = 1;
    private static final int VERIFY_FAILED_ING_STATE = 2;
    private static final int VERIFY_FAILED_STATE = 3;

    /**
     * Last news reply body. Its readFlag decides whether a tile tap opens the article or shows
     * homeHintDialog, and the field stays null until the first HTTP 200 reply that carries a body.
     */
    private NewsResult newsResult;//新闻实体类
    /**
     * The first three news items, shared by the top and bottom tile rows. initNews sets all three
     * together, and only when the list has at least three entries, so a shorter list keeps the
     * previous items.
     */
    private NewsDetailValue leftValue;
    private NewsDetailValue middleValue;
    private NewsDetailValue rightValue;

    /**
     * Wrapper around the root view, used only to find the ConvenientBanner inside it.
     */
    private BannerViewHolder mBannerViewHoler;//头部Banner
    /**
     * Pages handed to the banner. initViews puts one empty BannerValue in it, which gives the
     * banner a single page, because ImageHolder ignores the page data.
     */
    private List<BannerValue> bannerValues;//banner数据源
    private LinearLayout mHomeContent_lt;//首页内容隐藏显示布局
    private RelativeLayout mCashNumbet_rlt;//额度
    private RelativeLayout mCashTime_rlt;//总时间
    private RelativeLayout mPickView_lt;//下款入口
    private LinearLayout mRightIcon_lt;//点击查看提现详情
    private LinearLayout mSubmitCash_lt;//提现
    private TextView mHomeCashRight_tv;//应还金额
    private LinearLayout mHomeVerify_lt;//审核布局
    private LinearLayout mProgressIng_lt;//隐藏进度条的受理中模块
    private LinearLayout mProgressIngState_lt;//受理中状态布局
    private ImageView mSubmitProgress_iv;//提交申请icon
    private ImageView mSubmitProgressArrow_iv;//箭头
    private ImageView mProgressIng_iv;//受理中icon
    private ImageView mProgressIngArrow_iv;//箭头
    private ImageView mGrant_iv;//支付放款icon
    private TextView mSubmitProgress_tv;//提交申请tv
    private TextView mProgressIng_tv;//受理tv
    private TextView mGrant_tv;//放款tv
    private TextView frozen_tv;//冻结tv
    private TextView mProgressIngFailed_tv;//受理失败tv
    private LinearLayout mProgressIngFailed_lt;//错误动画
    private LinearLayout mProgressFailed_lt;//状态更改动画
    private ImageView mSubmitFailed_iv;//提交申请icon
    private ImageView mSubmitFailedArrow_iv;//箭头
    private ImageView mProgressIngFailed_iv;//受理中icon
    private ImageView mProgesssIngFailedArrow_iv;//箭头
    private ImageView mProgessOkFailed_iv;//提现申请icon
    private TextView mSubmitProgessFaile_tv;//提交申请tv
    private TextView mProgressOkFailed_tv;//提现tv
    private LinearLayout mHomeContetCash_lt;//提现布局隐藏显示
    private LinearLayout mCash_lt;//快速提现
    private LinearLayout mContentReturn_lt;//快速还款
    private LinearLayout mCashRecord_lt;//借款记录
    private TextView mHaveCash_tv;//下款金额
    private TextView mTotalCash_tv;//总额度
    private TextView mNeedReturnCash_tv;//需还款金额
    private TextView mNeedReturnTime_tv;//需还款时间
    private ImageView mProgressOk_iv;//提现申请icon
    private ImageView mProgressOkArrow_iv;//箭头
    private TextView mProgressOk_tv;//提现tv
    private EasyPickerView cashPickerView;//滚动选择器金额
    private EasyPickerView timePickerView;//滚动选择器天数
    private TextView cashPicker_iv;//滚动选择器对应icon
    private TextView timePicker_iv;//滚动选择器对应icon
    private ImageView home_status_verify_iv;//首页状态icon
    private TextView home_status_verify_tv;//首页状态tv
    private TextView home_status_verify_hint_tv;//首页状态提示语
    private LinearLayout mNoCashRecord_lt;//没有提现
    private LinearLayout scene_lt;//场景制
    private RelativeLayout game_lt;//游戏设备
    private RelativeLayout pay_lt;//消费
    private ImageView game_iv;//游戏设备
    private ImageView pay_iv;//消费
    private LinearLayout submit_lt;//场景制提交
    private LinearLayout home_home_submit_lt;//首页滚动条提交
    private TextView first_tv;//第一个标签
    private TextView third_tv;//第三个标签
    private TextView first_number_tv;//第一个标签
    private TextView six_number_tv;//第三个标签
    private LinearLayout useHome_lt;//首页借款用途
    private TextView home_use_tv;//首页借款用途
    private TextView home_home_content_cash_right_tv;//本次提现
    private TextView home_have_content_cash_tv;//可提现
    private TextView home_have_total_number;//总额度
    private LinearLayout homeHaveNumber_lt;//首页滚动条未签约无借款
    private RelativeLayout message_rlt;//消息入口
    private LinearLayout unread_lt;//未读消息提示
    private LinearLayout top_news_layout;//头部新闻banner
    private LinearLayout bottom_news_layout;//底部新闻滚动条
    private LinearLayout top_left_lt;//顶部左边新闻
    private LinearLayout top_middle_lt;//顶部中间新闻
    private LinearLayout top_right_lt;//顶部右边新闻
    private LinearLayout bottom_left_lt;//底部左边新闻
    private LinearLayout bottom_middle_lt;//底部中间新闻
    private LinearLayout bottom_right_lt;//底部右边新闻
    private ImageView top_left_iv;//顶部左边新闻图片
    private ImageView top_middle_iv;//顶部中间新闻图片
    private ImageView top_right_iv;//顶部右边新闻图片
    private ImageView bottom_left_iv;//底部左边新闻图片
    private ImageView bottom_middle_iv;//底部中间新闻图片
    private ImageView bottom_right_iv;//底部右边新闻图片
    private TextView top_left_tv;//顶部左边新闻tv
    private TextView top_middle_tv;//顶部中间新闻tv
    private TextView top_right_tv;//顶部右边新闻tv
    private TextView bottom_left_tv;//底部左边新闻tv
    private TextView bottom_middle_tv;//底部中间新闻tv
    private TextView bottom_right_tv;//底部右边新闻tv
    CashDetailDialog mCashDetailDialog;//外部提现弹出框
    private UseDialog useDialog;//首页借款用途弹出框
    private LoadingDialog mLoadingDialog;//加载提示框
    private HomeHintDialog homeHintDialog;//提示框
    private IndicatorSeekBar sceneTimeSeekBar;//场景制状态场景时间seekbar
    private IndicatorSeekBar sceneNumberSeekBar;//场景制状态场景金额seekbar
    private LinearLayout time_seekbar_lt;//场景制状态场景时间入口
    private LinearLayout number_seekbar_lt;//场景制状态场景金额入口
    private TextView time_day_tv;//场景制状态场景时间tv
    private TextView number_day_tv;//场景制状态场景金额tv
    private LinearLayout home_time_seekbar_lt;//首页场景制状态场景时间seekbar
    private LinearLayout home_number_seekbar_lt;//首页场景制状态场景金额seekbar
    private IndicatorSeekBar haveDaySeekbar;//首页场景制状态场景时间seekbar
    private IndicatorSeekBar haveNumberSeekbar;//首页场景制状态场景金额seekbar
    private TextView home_time_day_tv;//首页场景制状态场景时间tv
    private TextView home_number_day_tv;//首页场景制状态场景金额tv
    /**
     * Product bounds from doProduct, read by initIndicatorSeekBar for days and amounts. Both
     * doGetAccountInfo and doProduct overwrite its loan_max_amt with the account's total_limit,
     * whichever of them runs later.
     */
    private ProductResult productResult;///配置信息返回
    private LinearLayout home_bottom_contanier_lt;//背景
    private LinearLayout apply_record_lt;//已申请记录最上
    private TextView record_top_state;//最上申请状态
    private LinearLayout vaild_record_lt;//已申请记录中部
    private TextView cash_state_time_tv;//状态时间

    private TextView bank_name_tv;//银行名字
    private TextView bank_number_tv;//还款金额
    private RelativeLayout result_rlt;//还款布局
    private TextView cash_center_tv;//放款申请状态
    /**
     * Set from total_limit by the first account reply that finds product and account data both
     * present. While it stays null, each such reply tries again, and the first non-null value
     * triggers one slider rebuild and one fee trial.
     */
    private Integer totalLimit;//总额度
    private LinearLayout firstHome_lt;//用途条目
    private TextView first_home_use_tv;//用途
    private TextView home_first_number_tv;//首页金额标签
    private TextView home_six_number_tv;//首页金额标签
    private TextView home_first_tv;//首页天数标签
    private TextView home_third_tv;//首页天数标签
    private LinearLayout state_lt;//额度逾期提示布局

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the home layout and binds every view field that the fillers, listeners and news
        // code use later; each of them relies on this having run.
        View view = inflater.inflate(R.layout.home_fragment_layout, container,
                false);
        mBannerViewHoler = new BannerViewHolder(view);
        mHomeContent_lt = (LinearLayout) view.findViewById(R.id.home_content_home_lt);
        mPickView_lt = (RelativeLayout) view.findViewById(R.id.pick_view_lt);
        mRightIcon_lt = (LinearLayout) view.findViewById(R.id.right_icon_lt);
        mSubmitCash_lt = (LinearLayout) view.findViewById(R.id.home_content_submit_lt);
        mCashNumbet_rlt = (RelativeLayout) view.findViewById(R.id.cash_number_rlt);
        mCashTime_rlt = (RelativeLayout) view.findViewById(R.id.cash_time_rlt);
        mHomeCashRight_tv = (TextView) view.findViewById(R.id.home_content_cash_right_tv);
        mHomeVerify_lt = (LinearLayout) view.findViewById(R.id.home_content_verify_layout);
        mProgressIng_lt = (LinearLayout) view.findViewById(R.id.progress_ing_lt);
        mProgressIngState_lt = (LinearLayout) view.findViewById(R.id.progress_ing_state_lt);
        mSubmitProgress_iv = (ImageView) view.findViewById(R.id.submit_progress_iv);
        mSubmitProgressArrow_iv = (ImageView) view.findViewById(R.id.submit_progress_arrow_iv);
        mProgressIng_iv = (ImageView) view.findViewById(R.id.progress_ing_iv);
        mProgressIngArrow_iv = (ImageView) view.findViewById(R.id.progress_ing_arrow_iv);
        mProgressOk_iv = (ImageView) view.findViewById(R.id.progress_ok_iv);
        mProgressOkArrow_iv = (ImageView) view.findViewById(R.id.progress_arrow_ok_iv);
        mGrant_iv = (ImageView) view.findViewById(R.id.grant_iv);
        frozen_tv = (TextView) view.findViewById(R.id.frozen_tv);
        mSubmitProgress_tv = (TextView) view.findViewById(R.id.submit_progress_tv);
        mProgressIng_tv = (TextView) view.findViewById(R.id.progress_ing_tv);
        mProgressOk_tv = (TextView) view.findViewById(R.id.progress_ok_tv);
        mGrant_tv = (TextView) view.findViewById(R.id.grant_tv);
        mProgressIngFailed_lt = (LinearLayout) view.findViewById(R.id.progress_failed_lt);
        mProgressFailed_lt = (LinearLayout) view.findViewById(R.id.progress_ing_state_failed_lt);
        mSubmitFailed_iv = (ImageView) view.findViewById(R.id.submit_progress_failed_iv);
        mSubmitFailedArrow_iv = (ImageView) view.findViewById(R.id.submit_progress_arrow_failed_iv);
        mProgressIngFailed_iv = (ImageView) view.findViewById(R.id.progress_ing_failed_iv);
        mProgesssIngFailedArrow_iv = (ImageView) view.findViewById(R.id.progress_ing_arrow_failed_iv);
        mProgessOkFailed_iv = (ImageView) view.findViewById(R.id.progress_ok_failed_iv);
        mSubmitProgessFaile_tv = (TextView) view.findViewById(R.id.submit_progress_failed_tv);
        mProgressIngFailed_tv = (TextView) view.findViewById(R.id.progress_ing_failed_tv);
        mProgressOkFailed_tv = (TextView) view.findViewById(R.id.progress_ok_failed_tv);
        mHomeContetCash_lt = (LinearLayout) view.findViewById(R.id.home_content_cash_lt);
        mCash_lt = (LinearLayout) view.findViewById(R.id.home_content_cash_button_lt);
        mContentReturn_lt = (LinearLayout) view.findViewById(R.id.home_content_return_lt);
        mCashRecord_lt = (LinearLayout) view.findViewById(R.id.home_content_cash_record_lt);
        mHaveCash_tv = (TextView) view.findViewById(R.id.home_content_cash_tv);
        mTotalCash_tv = (TextView) view.findViewById(R.id.home_content_total_number);
        mNeedReturnCash_tv = (TextView) view.findViewById(R.id.home_content_need_return_cash);
        mNeedReturnTime_tv = (TextView) view.findViewById(R.id.home_need_return_time);
        cashPickerView = (EasyPickerView) view.findViewById(R.id.home_content_options1);
        timePickerView = (EasyPickerView) view.findViewById(R.id.home_content_options2);
        home_status_verify_iv = (ImageView) view.findViewById(R.id.home_status_verify_iv);
        mNoCashRecord_lt = (LinearLayout) view.findViewById(R.id.cash_record_lt);
        cashPicker_iv = (TextView) view.findViewById(R.id.cash_picker_iv);
        timePicker_iv = (TextView) view.findViewById(R.id.time_picker_iv);
        home_status_verify_tv = (TextView) view.findViewById(R.id.home_status_verify_tv);
        home_status_verify_hint_tv = (TextView) view.findViewById(R.id.home_status_verify_hint_tv);
        scene_lt = (LinearLayout) view.findViewById(R.id.home_content_scene_lt);
        game_lt = (RelativeLayout) view.findViewById(R.id.game_lt);
        pay_lt = (RelativeLayout) view.findViewById(R.id.pay_lt);
        submit_lt = (LinearLayout) view.findViewById(R.id.home_submit_lt);
        first_tv = (TextView) view.findViewById(R.id.firset_day_tv);
        third_tv = (TextView) view.findViewById(R.id.third_day_tv);
        first_number_tv = (TextView) view.findViewById(R.id.first_number_tv);
        six_number_tv = (TextView) view.findViewById(R.id.six_number_tv);
        game_iv = (ImageView) view.findViewById(R.id.game_iv);
        pay_iv = (ImageView) view.findViewById(R.id.pay_iv);
        homeHaveNumber_lt = (LinearLayout) view.findViewById(R.id.home_have_number_lt);
        home_home_submit_lt = (LinearLayout) view.findViewById(R.id.home_home_submit_lt);
        home_first_tv = (TextView) view.findViewById(R.id.home_firset_day_tv);
        home_third_tv = (TextView) view.findViewById(R.id.home_second_day_tv);
        first_home_use_tv = (TextView) view.findViewById(R.id.first_home_use_tv);
        home_first_number_tv = (TextView) view.findViewById(R.id.home_first_number_tv);
        home_six_number_tv = (TextView) view.findViewById(R.id.home_six_number_tv);
        firstHome_lt = (LinearLayout) view.findViewById(R.id.first_home_use_lt);
        useHome_lt = (LinearLayout) view.findViewById(R.id.home_user_lt);
        state_lt = (LinearLayout) view.findViewById(R.id.state_lt);
        home_bottom_contanier_lt = (LinearLayout) view.findViewById(R.id.home_bottom_contanier_lt);
        apply_record_lt = (LinearLayout) view.findViewById(R.id.apply_record_lt);
        vaild_record_lt = (LinearLayout) view.findViewById(R.id.vaild_record_lt);
        record_top_state = (TextView) view.findViewById(R.id.record_top_state);
        cash_state_time_tv = (TextView) view.findViewById(R.id.cash_state_time_tv);
        bank_name_tv = (TextView) view.findViewById(R.id.bank_name_tv);
        bank_number_tv = (TextView) view.findViewById(R.id.bank_number_tv);
        result_rlt = (RelativeLayout) view.findViewById(R.id.result_rlt);
        cash_center_tv = (TextView) view.findViewById(R.id.cash_center_tv);
        message_rlt = (RelativeLayout) view.findViewById(R.id.message_lt);
        home_use_tv = (TextView) view.findViewById(R.id.home_use_tv);
        home_home_content_cash_right_tv = (TextView) view.findViewById(R.id.home_home_content_cash_right_tv);
        home_have_content_cash_tv = (TextView) view.findViewById(R.id.home_have_content_cash_tv);
        home_have_total_number = (TextView) view.findViewById(R.id.home_have_total_number);
        time_seekbar_lt = (LinearLayout) view.findViewById(R.id.time_seekbar_lt);
        time_day_tv = (TextView) view.findViewById(R.id.time_day_tv);
        number_day_tv = (TextView) view.findViewById(R.id.number_day_tv);
        number_seekbar_lt = (LinearLayout) view.findViewById(R.id.number_seekbar_lt);
        home_time_seekbar_lt = (LinearLayout) view.findViewById(R.id.home_time_seekbar_lt);
        home_time_day_tv = (TextView) view.findViewById(R.id.home_time_day_tv);
        home_number_seekbar_lt = (LinearLayout) view.findViewById(R.id.home_number_seekbar_lt);
        home_number_day_tv = (TextView) view.findViewById(R.id.home_number_day_tv);
        unread_lt = (LinearLayout) view.findViewById(R.id.unread_lt);
        top_news_layout = (LinearLayout) view.findViewById(R.id.top_news_layout);
        bottom_news_layout = (LinearLayout) view.findViewById(R.id.bottom_news_layout);
        top_left_lt = (LinearLayout) view.findViewById(R.id.top_left_lt);
        top_middle_lt = (LinearLayout) view.findViewById(R.id.top_middle_lt);
        top_right_lt = (LinearLayout) view.findViewById(R.id.top_right_lt);
        bottom_left_lt = (LinearLayout) view.findViewById(R.id.bottom_left_lt);
        bottom_middle_lt = (LinearLayout) view.findViewById(R.id.bottom_middle_lt);
        bottom_right_lt = (LinearLayout) view.findViewById(R.id.bottom_right_lt);
        top_left_iv = (ImageView) view.findViewById(R.id.top_left_iv);
        top_middle_iv = (ImageView) view.findViewById(R.id.top_middle_iv);
        top_right_iv = (ImageView) view.findViewById(R.id.top_right_iv);
        bottom_left_iv = (ImageView) view.findViewById(R.id.bottom_left_iv);
        bottom_middle_iv = (ImageView) view.findViewById(R.id.bottom_middle_iv);
        bottom_right_iv = (ImageView) view.findViewById(R.id.bottom_right_iv);
        top_left_tv = (TextView) view.findViewById(R.id.top_left_tv);
        top_middle_tv = (TextView) view.findViewById(R.id.top_middle_tv);
        top_right_tv = (TextView) view.findViewById(R.id.top_right_tv);
        bottom_left_tv = (TextView) view.findViewById(R.id.bottom_left_tv);
        bottom_middle_tv = (TextView) view.findViewById(R.id.bottom_middle_tv);
        bottom_right_tv = (TextView) view.findViewById(R.id.bottom_right_tv);
        // Location starts once per created view. The listener stops the client after its first
        // result, and onDestroyView stops it if no result arrived first.
        initLocation();
        // Publishes this instance through the static field only after all of its view fields are
        // bound.
        homeFragment = this;
        return view;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // A single placeholder entry keeps the banner at one page; ImageHolder draws the same
        // local drawable whatever the entry holds.
        bannerValues = new ArrayList<>();
        BannerValue bannerValue = new BannerValue();
        bannerValues.add(bannerValue);
        mLoadingDialog = new LoadingDialog(mBaseActivity);
        mCashDetailDialog = new CashDetailDialog(mBaseActivity);
        // The first account reply decides the real state. initHomePage() is not called here, so
        // until that reply arrives the visible containers are the ones the layout file declares.
        state = HOME_PAGE_STATE_SCENE;
        initPickView();
        // For an Android Dialog, the first show() runs its onCreate. This show/dismiss pair
        // therefore has the dialog created before doLoanInfo calls setRepayText and the related
        // setters. useDialog and homeHintDialog below follow the same pattern.
        mCashDetailDialog.show();
        mCashDetailDialog.dismiss();
        // The game option starts selected. The click handlers on game_lt and pay_lt then switch
        // which check image is visible and which container is selected.
        game_iv.setSelected(true);
        pay_iv.setSelected(false);
        useDialog = new UseDialog(mBaseActivity);
        useDialog.show();
        useDialog.dismiss();
        // Must follow the bannerValues setup above, because setBannerViewHolder hands that list to
        // the banner.
        initBanner();
        homeHintDialog = new HomeHintDialog(mBaseActivity);
        homeHintDialog.show();
        homeHintDialog.dismiss();
    }

    /**
     * Fills both pickers with fixed strings; nothing in this class replaces those lists
     * afterwards.
     */
    private void initPickView() {
        ArrayList<String> cashList = new ArrayList<>();
        cashList.add("100");
        cashList.add("100000");
        cashList.add("100000");
        ArrayList<String> timeList = new ArrayList<>();
        timeList.add("100");
        timeList.add("20");
        timeList.add("3");
        cashPickerView.setDataList(cashList);
        timePickerView.setDataList(timeList);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Each submit path first compares its purpose label with the placeholder 请选择用途. The labels
        // change only when UseDialog's OK writes a choice, so an unchosen purpose produces a toast
        // and no request.
        mCashNumbet_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (first_home_use_tv.getText().toString().equals("请选择用途")) {
                    Toast.makeText(mBaseActivity, "请选择借款用途", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Logs an analytics event and opens QuickCashActivity without extras, unlike
                // home_home_submit_lt, which passes purpose, state, time and cash.
                MobclickAgent.onEvent(mBaseActivity.getApplicationContext(), "homepage_withdraw");
                mBaseActivity.goActivity(QuickCashActivity.class);
            }
        });

        mCashTime_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Shows the fee detail dialog whose texts doLoanInfo fills. Before the first fee trial
        // replies, the dialog shows whatever texts it was created with.
        mRightIcon_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCashDetailDialog.show();
            }
        });

        // Passing true to doGetUserInfo lets an approved carrier check go straight to
        // doApplication. The 立即认证 buttons pass false, so on that same check they only show a
        // toast.
        mSubmitCash_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (first_home_use_tv.getText().toString().equals("请选择用途")) {
                    Toast.makeText(mBaseActivity, "请选择借款用途", Toast.LENGTH_SHORT).show();
                    return;
                }
                doGetUserInfo(true);
            }
        });

        mCash_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mContentReturn_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the repayment record for the first id in the wait-for-repay list; when the
                // list is null or empty, the tap does nothing.
                if (accountResult.getWait_for_repay_id_list() != null && accountResult.getWait_for_repay_id_list().size() > 0) {
                    MobclickAgent.onEvent(mBaseActivity.getApplicationContext(), "homepage_repay");
                    final Intent intent = new Intent(mBaseActivity, RecordActivity.class);
                    intent.putExtra("recordid", accountResult.getWait_for_repay_id_list().get(0));
                    startActivity(intent);

                }
            }
        });

        // Close only dismisses the dialog; its texts stay for the next show.
        mCashDetailDialog.setOnCloseClickListener(new CashDetailDialog.OnCloseClickListener() {
            @Override
            public void onCloseClick() {
                mCashDetailDialog.dismiss();
            }
        });

        // Submit in the scene layout: same purpose check and same doGetUserInfo(true) path as
        // mSubmitCash_lt.
        submit_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (first_home_use_tv.getText().toString().equals("请选择用途")) {
                    Toast.makeText(mBaseActivity, "请选择借款用途", Toast.LENGTH_SHORT).show();
                    return;
                }
                doGetUserInfo(true);
            }
        });

        // game_lt and pay_lt form a two-way choice. Each click shows its own check image, hides
        // the other one and flips the selected state of both containers.
        game_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_iv.setVisibility(View.GONE);
                game_iv.setVisibility(View.VISIBLE);
                game_lt.setSelected(true);
                pay_lt.setSelected(false);
            }
        });

        pay_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_iv.setVisibility(View.VISIBLE);
                game_iv.setVisibility(View.GONE);
                game_lt.setSelected(false);
                pay_lt.setSelected(true);
            }
        });

        // Both purpose rows open the same UseDialog instance, so either row edits the one choice
        // that both labels display.
        firstHome_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useDialog.show();
            }
        });

        useDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        useDialog.setOnOkClickListener(new UseDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                // The display text is copied to both labels, so the checks on first_home_use_tv
                // and home_use_tv see the same value. doLoanInfo matches this same text against
                // 游戏, while home_home_submit_lt sends getUseIndex instead.
                first_home_use_tv.setText(useDialog.getUserStr());
                home_use_tv.setText(useDialog.getUserStr());
            }
        });

        useHome_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useDialog.show();
            }
        });

        // Submit for the home slider pair. It packs the haveDaySeekbar and haveNumberSeekbar
        // values and the purpose code into QuickCashActivity extras.
        home_home_submit_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the first account response and the product config, which
                // builds the bars read below, have arrived.
                if (accountResult == null || haveDaySeekbar == null) {
                    return;
                }
                // This path checks home_use_tv, while the other submit paths check
                // first_home_use_tv; the OK handler writes both labels together.
                if (home_use_tv.getText().toString().equals("请选择用途")) {
                    Toast.makeText(mBaseActivity, "请选择借款用途", Toast.LENGTH_SHORT).show();
                    return;
                }
                MobclickAgent.onEvent(mBaseActivity.getApplicationContext(), "homepage_withdraw");
                Intent intent = new Intent(mBaseActivity, QuickCashActivity.class);
                int state;
                // The state extra is 1 when CommonUtils.validInteger accepts the account's
                // succ_loan value, and 0 otherwise. It is a local variable that shadows the state
                // field.
                if (CommonUtils.validInteger(accountResult.getAccount_info_rsp().getSucc_loan())) {
                    state = 1;
                } else {
                    state = 0;
                }
                // Progress values are in the units initIndicatorSeekBar set: days, and whole yuan.
                // For example, a bar at 1500 stands for 150000 cents.
                int time = haveDaySeekbar.getProgress();
                int cash = haveNumberSeekbar.getProgress();
                // getUseIndex gives the purpose code, not the display text shown on the labels.
                String purpose = useDialog.getUseIndex();
                intent.putExtra("purpose", purpose);
                intent.putExtra("state", state);
                intent.putExtra("time", time);
                intent.putExtra("cash", cash);
                mBaseActivity.startActivity(intent);
            }
        });

        // The unread badge next to this entry is driven by message_flag in each account reply.
        message_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mBaseActivity.getApplicationContext(), "homepage_message");
                mBaseActivity.goActivity(MessageActivity.class);
            }
        });

        // Both tile rows map to the same three items: left to leftValue, middle to middleValue,
        // right to rightValue. A tap does nothing before the first news reply, and with readFlag
        // false it shows homeHintDialog instead of the article.
        top_left_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsResult == null) return;
                // readFlag is read at tap time from the latest reply, so a change on the server
                // takes effect after the next poll.
                if (newsResult.isReadFlag()) {
                    // The item is still null when every reply so far had fewer than three news
                    // entries.
                    if (leftValue == null) return;
                    final Intent intent = new Intent(mBaseActivity, SesameWebActivity.class);
                    intent.putExtra("url", leftValue.getUrl());
                    intent.putExtra("tag", HomeFragment.TAG);
                    // The article opens in SesameWebActivity with its url, plus this fragment's
                    // TAG as the tag extra.
                    startActivity(intent);
                } else {
                    homeHintDialog.show();
                }
            }
        });

        top_middle_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsResult == null) return;
                if (newsResult.isReadFlag()) {
                    if (middleValue == null) return;
                    final Intent intent = new Intent(mBaseActivity, SesameWebActivity.class);
                    intent.putExtra("url", middleValue.getUrl());
                    intent.putExtra("tag", HomeFragment.TAG);
                    startActivity(intent);
                } else {
                    homeHintDialog.show();
                }
            }
        });

        top_right_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsResult == null) return;
                if (newsResult.isReadFlag()) {
                    if (rightValue == null) return;
                    final Intent intent = new Intent(mBaseActivity, SesameWebActivity.class);
                    intent.putExtra("url", rightValue.getUrl());
                    intent.putExtra("tag", HomeFragment.TAG);
                    startActivity(intent);
                } else {
                    homeHintDialog.show();
                }
            }
        });

        // The bottom row repeats the top row's handlers for the same three items, so whichever row
        // is visible behaves the same.
        bottom_left_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsResult == null) return;
                if (newsResult.isReadFlag()) {
                    if (leftValue == null) return;
                    final Intent intent = new Intent(mBaseActivity, SesameWebActivity.class);
                    intent.putExtra("url", leftValue.getUrl());
                    intent.putExtra("tag", HomeFragment.TAG);
                    startActivity(intent);
                } else {
                    homeHintDialog.show();
                }
            }
        });

        bottom_middle_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsResult == null) return;
                if (newsResult.isReadFlag()) {
                    if (middleValue == null) return;
                    final Intent intent = new Intent(mBaseActivity, SesameWebActivity.class);
                    intent.putExtra("url", middleValue.getUrl());
                    intent.putExtra("tag", HomeFragment.TAG);
                    startActivity(intent);
                } else {
                    homeHintDialog.show();
                }
            }
        });

        bottom_right_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsResult == null) return;
                if (newsResult.isReadFlag()) {
                    if (rightValue == null) return;
                    final Intent intent = new Intent(mBaseActivity, SesameWebActivity.class);
                    intent.putExtra("url", rightValue.getUrl());
                    intent.putExtra("tag", HomeFragment.TAG);
                    startActivity(intent);
                } else {
                    homeHintDialog.show();
                }
            }
        });
    }

    @Override
    protected void requestOnViewCreated() {
        super.requestOnViewCreated();
        // onResume already requests account and news immediately, so the loop's first tick is
        // scheduled 20 s out.
        Message message = handler.obtainMessage();
        message.what = GET_ACCOUNT_INFO;
        handler.sendMessageDelayed(message, 20 * 1000);
        // Product data is fetched once per view. Its callback and the account callback meet
        // through hasProduct and hasAccountInfo to build the sliders.
        doProduct();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a fresh account and news request, so returning from an activity opened
        // here refreshes the page without waiting for the next 20 s tick.
        if (isAdded()) {
            doGetAccountInfo();
            doGetAllNews();
        }
    }

    @Override
    public void onDestroyView() {
        // A client still waiting for its first fix stops with the view; a new view starts its own.
        mLocationClient.stop();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes every pending message of this handler, which ends the 20 s loop. It runs in
        // onDestroy rather than onDestroyView.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //根据不同状态隐藏显示不同的页面
    final void initHomePage() {
        // A state outside 1..14 leaves the page unchanged. Each branch sets the visibility of
        // every container it touches, then calls that state's filler for texts and the mCash_lt
        // action. mCash_lt is enabled again here, since the have-cash-record filler disables it.
        mCash_lt.setEnabled(true);
        // Unverified: only the content block and the top news row show. initNormalPage sets
        // nothing more.
        if (state == HOME_PAGE_STATE_NORMAL) {//未认证 未还款 未下款
            mHomeContent_lt.setVisibility(View.VISIBLE);
            mHomeVerify_lt.setVisibility(View.GONE);
            mHomeContetCash_lt.setVisibility(View.GONE);
            scene_lt.setVisibility(View.GONE);
            homeHaveNumber_lt.setVisibility(View.GONE);
            top_news_layout.setVisibility(View.VISIBLE);
            bottom_news_layout.setVisibility(View.GONE);
            initNormalPage();
        } else if (state == HOME_PAGE_STATE_VERIFY_ING) {//正在认证
            // Verification in progress: the verify block with the normal step tracker. The news
            // moves from the top row to the bottom row, as it also does in state 3.
            mHomeContent_lt.setVisibility(View.GONE);
            mHomeVerify_lt.setVisibility(View.VISIBLE);
            mHomeContetCash_lt.setVisibility(View.GONE);
            mProgressIng_lt.setVisibility(View.VISIBLE);
            mProgressIngState_lt.setVisibility(View.VISIBLE);
            mProgressIngFailed_lt.setVisibility(View.GONE);
            mProgressFailed_lt.setVisibility(View.GONE);
            scene_lt.setVisibility(View.GONE);
            homeHaveNumber_lt.setVisibility(View.GONE);
            top_news_layout.setVisibility(View.GONE);
            bottom_news_layout.setVisibility(View.VISIBLE);
            initVerifyPage();
        } else if (state == HOME_PAGE_STATE_VERYFY_FAILED) {//认证失败
            // Verification failed: the same verify block, but with the failed tracker containers
            // in place of the in-progress ones.
            mHomeContent_lt.setVisibility(View.GONE);
            mHomeVerify_lt.setVisibility(View.VISIBLE);
            mHomeContetCash_lt.setVisibility(View.GONE);
            mProgressIng_lt.setVisibility(View.GONE);
            mProgressIngState_lt.setVisibility(View.GONE);
            mProgressIngFailed_lt.setVisibility(View.VISIBLE);
            mProgressFailed_lt.setVisibility(View.VISIBLE);
            scene_lt.setVisibility(View.GONE);
            homeHaveNumber_lt.setVisibility(View.GONE);
            top_news_layout.setVisibility(View.GONE);
            bottom_news_layout.setVisibility(View.VISIBLE);
            initVerifyFailedPage();
        } else if (state == HOME_PAGE_STATE_NO_CASH_RECORD) {//已认证 未还款 未下款
            // Cash block with the no-record panel. initNoCashRecordPage adds nothing, so that
            // panel's texts come from the layout.
            mHomeContent_lt.setVisibility(View.GONE);
            mHomeVerify_lt.setVisibility(View.GONE);
            mHomeContetCash_lt.setVisibility(View.VISIBLE);
            mCashRecord_lt.setVisibility(View.GONE);
            mNoCashRecord_lt.setVisibility(View.VISIBLE);
            scene_lt.setVisibility(View.GONE);
            homeHaveNumber_lt.setVisibility(View.GONE);
            top_news_layout.setVisibility(View.VISIBLE);
            bottom_news_layout.setVisibility(View.GONE);
            initNoCashRecordPage();
        } else if (state == HOME_PAGE_STATE_HAVE_CASH_RECORD) {//已认证 未下款 有借款记录
            // Cash block with the record panel. Its filler disables mCash_lt, and the next
            // initHomePage() call enables it again.
            mHomeContent_lt.setVisibility(View.GONE);
            mHomeVerify_lt.setVisibility(View.GONE);
            mHomeContetCash_lt.setVisibility(View.VISIBLE);
            mCashRecord_lt.setVisibility(View.VISIBLE);
            mNoCashRecord_lt.setVisibility(View.GONE);
            scene_lt.setVisibility(View.GONE);
            homeHaveNumber_lt.setVisibility(View.GONE);
            top_news_layout.setVisibility(View.VISIBLE);
            bottom_news_layout.setVisibility(View.GONE);
            initHaveCashRecordPage();
        } else if (state == HOME_PAGE_STATE_SCENE) {//进入首页场景制
            // Scene layout: the starting state and the fallback whenever the reply gives no better
            // match.
            mHomeContent_lt.setVisibility(View.GONE);
            mHomeVerify_lt.setVisibility(View.GONE);
            mHomeContetCash_lt.setVisibility(View.GONE);
            scene_lt.setVisibility(View.VISIBLE);
            homeHaveNumber_lt.setVisibility(View.GONE);
            top_news_layout.setVisibility(View.VISIBLE);
            bottom_news_layout.setVisibility(View.GONE);
            initScenePage();
        } else if (state == HOME_PAGE_STATE_HAVE_NUMBER_RECORD) {//已认证 用户已下款
            // homeHaveNumber_lt is the only main block shown; its filler writes the available and
            // total limits.
            mHomeContent_lt.setVisibility(View.GONE);
            mHomeVerify_lt.setVisibility(View.GONE);
            mHomeContetCash_lt.setVisibility(View.GONE);
            scene_lt.setVisibility(View.GONE);
            homeHaveNumber_lt.setVisibility(View.VISIBLE);
            top_news_layout.setVisibility(View.VISIBLE);
            bottom_news_layout.setVisibility(View.GONE);
            initHaveNumberPage();
        } else if (state == HOME_PAGE_STATE_VAILD_OVER_HAVE_RECORD) {//额度过期 未到授信有借款记录
            // States 8, 9, 11, 12, 13 and 14 all show the cash block and the record panel. Their
            // fillers differ in background colour, in which sub-rows they show and in what
            // mCash_lt does, and those of 9, 12, 13 and 14 hide the record panel again.
            mHomeContent_lt.setVisibility(View.GONE);
            mHomeVerify_lt.setVisibility(View.GONE);
            mHomeContetCash_lt.setVisibility(View.VISIBLE);
            mCashRecord_lt.setVisibility(View.VISIBLE);
            mNoCashRecord_lt.setVisibility(View.GONE);
            scene_lt.setVisibility(View.GONE);
            homeHaveNumber_lt.setVisibility(View.GONE);
            top_news_layout.setVisibility(View.VISIBLE);
            bottom_news_layout.setVisibility(View.GONE);
            initVaildOverHaveRecordPage();
        } else if (state == HOME_PAGE_STATE_VAILD_OVER_DUE_NO_HAVE_RECORD) {//额度过期 无借款记录
            // The filler hides mCashRecord_lt again and shows apply_record_lt instead.
            mHomeContent_lt.setVisibility(View.GONE);
            mHomeVerify_lt.setVisibility(View.GONE);
            mHomeContetCash_lt.setVisibility(View.VISIBLE);
            mCashRecord_lt.setVisibility(View.VISIBLE);
            mNoCashRecord_lt.setVisibility(View.GONE);
            scene_lt.setVisibility(View.GONE);
            homeHaveNumber_lt.setVisibility(View.GONE);
            top_news_layout.setVisibility(View.VISIBLE);
            bottom_news_layout.setVisibility(View.GONE);
            initVaildOVerNoRecordPage();
        } else if (state == HOME_PAGE_STATE_VAILD_REPAYING_NORMAL) {//额度未提现 有借款记录且为续贷
            // Both record panels stay hidden. initRepayingPage shows result_rlt, and the caller
            // fills it with initRepayingLayout right after this returns.
            mHomeContent_lt.setVisibility(View.GONE);
            mHomeVerify_lt.setVisibility(View.GONE);
            mHomeContetCash_lt.setVisibility(View.VISIBLE);
            mCashRecord_lt.setVisibility(View.GONE);
            mNoCashRecord_lt.setVisibility(View.GONE);
            scene_lt.setVisibility(View.GONE);
            homeHaveNumber_lt.setVisibility(View.GONE);
            top_news_layout.setVisibility(View.VISIBLE);
            bottom_news_layout.setVisibility(View.GONE);
            initRepayingPage();
        } else if (state == HOME_PAGE_STATE_CRDIT_OVER_HAVE_RECORD) {//未授信 且额度过期 有额度记录
            mHomeContent_lt.setVisibility(View.GONE);
            mHomeVerify_lt.setVisibility(View.GONE);
            mHomeContetCash_lt.setVisibility(View.VISIBLE);
            mCashRecord_lt.setVisibility(View.VISIBLE);
            mNoCashRecord_lt.setVisibility(View.GONE);
            scene_lt.setVisibility(View.GONE);
            homeHaveNumber_lt.setVisibility(View.GONE);
            top_news_layout.setVisibility(View.VISIBLE);
            bottom_news_layout.setVisibility(View.GONE);
            initCrditOverHaveRecordPage();
        } else if (state == HOME_PAGE_STATE_CRDIT_OVER_NO_RECORD) {//未授信,且额度过期 无额度记录
            // The filler hides mCashRecord_lt again and shows vaild_record_lt instead.
            mHomeContent_lt.setVisibility(View.GONE);
            mHomeVerify_lt.setVisibility(View.GONE);
            mHomeContetCash_lt.setVisibility(View.VISIBLE);
            mCashRecord_lt.setVisibility(View.VISIBLE);
            mNoCashRecord_lt.setVisibility(View.GONE);
            scene_lt.setVisibility(View.GONE);
            homeHaveNumber_lt.setVisibility(View.GONE);
            top_news_layout.setVisibility(View.VISIBLE);
            bottom_news_layout.setVisibility(View.GONE);
            initCriditOverNoRecord();
        } else if (state == HOME_PAGE_STATE_VAILD_REPAYING_VAILD_OVER) {//额度过期 用户已下款且为续贷
            // States 13 and 14 use the same containers. Both fillers show result_rlt on a grey
            // background and offer verification through mCash_lt.
            mHomeContent_lt.setVisibility(View.GONE);
            mHomeVerify_lt.setVisibility(View.GONE);
            mHomeContetCash_lt.setVisibility(View.VISIBLE);
            mCashRecord_lt.setVisibility(View.VISIBLE);
            mNoCashRecord_lt.setVisibility(View.GONE);
            scene_lt.setVisibility(View.GONE);
            homeHaveNumber_lt.setVisibility(View.GONE);
            top_news_layout.setVisibility(View.VISIBLE);
            bottom_news_layout.setVisibility(View.GONE);
            initRepayingVaildOver();
        } else if (state == HOME_PAGE_STATE_VAILD_REPAYING_CREDIT_OVER) {//未授信,且额度过期 用户已下款且为续贷
            mHomeContent_lt.setVisibility(View.GONE);
            mHomeVerify_lt.setVisibility(View.GONE);
            mHomeContetCash_lt.setVisibility(View.VISIBLE);
            mCashRecord_lt.setVisibility(View.VISIBLE);
            mNoCashRecord_lt.setVisibility(View.GONE);
            scene_lt.setVisibility(View.GONE);
            homeHaveNumber_lt.setVisibility(View.GONE);
            top_news_layout.setVisibility(View.VISIBLE);
            bottom_news_layout.setVisibility(View.GONE);
            initReayingCreditOver();
        }
    }

    /**
     * State 7 filler. Amounts arrive in cents and are shown in yuan with two decimals; for
     * example, an available_limit of 150000 gives 1500.00. A value that validInteger rejects
     * leaves the earlier text in place.
     */
    private void initHaveNumberPage() {
        home_bottom_contanier_lt.setBackgroundColor(Color.parseColor("#ffffff"));
        apply_record_lt.setVisibility(View.GONE);
        vaild_record_lt.setVisibility(View.GONE);
        result_rlt.setVisibility(View.GONE);
        cash_center_tv.setText("快速提现");
        mCash_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
        mCash_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        AccountInfoRspValue accountInfoRspValue = accountResult.getAccount_info_rsp();
        if (CommonUtils.validInteger(accountInfoRspValue.getAvailable_limit())) {
            // Going from Integer to String to BigDecimal keeps the value exact. Dividing by 100
            // leaves at most two decimals, so setScale(2) only pads: 150000 becomes 1500, then
            // 1500.00, while 12345 becomes 123.45 directly.
            BigDecimal decimal = new BigDecimal(accountInfoRspValue.getAvailable_limit() + "");
            decimal = decimal.divide(new BigDecimal("100"));
            home_have_content_cash_tv.setText(decimal.setScale(2).toPlainString() + "");
        }
        if (CommonUtils.validInteger(accountInfoRspValue.getTotal_limit())) {
            BigDecimal decimal = new BigDecimal(accountInfoRspValue.getTotal_limit() + "");
            decimal = decimal.divide(new BigDecimal("100"));
            home_have_total_number.setText("总额度:" + decimal.setScale(2).toPlainString());
        }
    }

    /**
     * State 8 filler: it shows no usable limit, and mCash_lt depends on the last credit order.
     * FAIL, APPROVE and MAUNUAL_APPROVE leave a greyed button with no action; any other status, or
     * none, gives an active 立即认证 that calls doGetUserInfo(false).
     */
    private void initVaildOverHaveRecordPage() {
        home_bottom_contanier_lt.setBackgroundColor(Color.parseColor("#ffffff"));
        apply_record_lt.setVisibility(View.GONE);
        vaild_record_lt.setVisibility(View.GONE);
        result_rlt.setVisibility(View.GONE);
        mHaveCash_tv.setText("暂无额度");
        // The total line is cleared rather than left with a value from a previous state.
        mTotalCash_tv.setText("");
        ApplyValue applyValue = accountResult.getAccount_info_rsp().getLast_credit_order_status();
        // Statuses are compared with equals, so any other spelling or case falls through to the
        // active branch.
        if (applyValue != null && applyValue.getStatus() != null) {
            String status = applyValue.getStatus();
            if (status.equals("FAIL")) {//审核失败
                // Passing null drops the action left by an earlier render. The view stays
                // clickable but a tap does nothing.
                mCash_lt.setOnClickListener(null);
                cash_center_tv.setText("审核失败");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
            } else if (status.equals("APPROVE")) {//审批中
                mCash_lt.setOnClickListener(null);
                cash_center_tv.setText("申请贷款中");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
            } else if (status.equals("MAUNUAL_APPROVE")) {//人工审批中
                mCash_lt.setOnClickListener(null);
                cash_center_tv.setText("申请贷款中");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
            } else {
                // doGetUserInfo(false) runs the verification flow without applying for credit
                // straight away.
                cash_center_tv.setText("立即认证");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quick_cash_corner));
                mCash_lt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doGetUserInfo(false);
                    }
                });
            }
        } else {
            cash_center_tv.setText("立即认证");
            mCash_lt.setBackground(getResources().getDrawable(R.drawable.quick_cash_corner));
            mCash_lt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doGetUserInfo(false);
                }
            });
        }
    }

    /**
     * State 9 filler: the same status-driven button as state 8, but it hides the record panel and
     * shows apply_record_lt.
     */
    private void initVaildOVerNoRecordPage() {
        home_bottom_contanier_lt.setBackgroundColor(Color.parseColor("#ffffff"));
        apply_record_lt.setVisibility(View.VISIBLE);
        vaild_record_lt.setVisibility(View.GONE);
        result_rlt.setVisibility(View.GONE);
        mCashRecord_lt.setVisibility(View.GONE);
        mHaveCash_tv.setText("暂无额度");
        mTotalCash_tv.setText("");
        ApplyValue applyValue = accountResult.getAccount_info_rsp().getLast_credit_order_status();
        if (applyValue != null && applyValue.getStatus() != null) {
            String status = applyValue.getStatus();
            if (status.equals("FAIL")) {//审核失败
                mCash_lt.setOnClickListener(null);
                cash_center_tv.setText("审核失败");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
            } else if (status.equals("APPROVE")) {//审批中
                mCash_lt.setOnClickListener(null);
                cash_center_tv.setText("申请贷款中");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
            } else if (status.equals("MAUNUAL_APPROVE")) {//人工审批中
                mCash_lt.setOnClickListener(null);
                cash_center_tv.setText("申请贷款中");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
            } else {
                cash_center_tv.setText("立即认证");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quick_cash_corner));
                mCash_lt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doGetUserInfo(false);
                    }
                });
            }
        } else {
            cash_center_tv.setText("立即认证");
            mCash_lt.setBackground(getResources().getDrawable(R.drawable.quick_cash_corner));
            mCash_lt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doGetUserInfo(false);
                }
            });
        }
    }

    /**
     * State 10 filler: grey background and the repayment row, with the button showing 快速提现 in its
     * inactive look. initRepayingLayout fills the row's date and amount afterwards.
     */
    private void initRepayingPage() {
        home_bottom_contanier_lt.setBackgroundColor(Color.parseColor("#f5f5f5"));
        apply_record_lt.setVisibility(View.GONE);
        vaild_record_lt.setVisibility(View.GONE);
        result_rlt.setVisibility(View.VISIBLE);
        cash_center_tv.setText("快速提现");
        mCash_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
        mCash_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * State 11 filler. FAIL and the two approval statuses grey the button out as in state 8.
     * Otherwise the button reads 申请贷款, and a tap either re-applies through doApplicationPromotion
     * while needApplication is true, or shows a wait toast once a promotion request has succeeded.
     */
    private void initCrditOverHaveRecordPage() {
        home_bottom_contanier_lt.setBackgroundColor(Color.parseColor("#ffffff"));
        apply_record_lt.setVisibility(View.GONE);
        vaild_record_lt.setVisibility(View.GONE);
        result_rlt.setVisibility(View.GONE);
        mHaveCash_tv.setText("暂无额度");
        mTotalCash_tv.setText("");
        ApplyValue applyValue = accountResult.getAccount_info_rsp().getLast_credit_order_status();
        if (applyValue != null && applyValue.getStatus() != null) {
            String status = applyValue.getStatus();
            if (status.equals("FAIL")) {//审核失败
                mCash_lt.setOnClickListener(null);
                cash_center_tv.setText("审核失败");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
            } else if (status.equals("APPROVE")) {//审批中
                mCash_lt.setOnClickListener(null);
                cash_center_tv.setText("申请贷款中");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
            } else if (status.equals("MAUNUAL_APPROVE")) {//人工审批中
                mCash_lt.setOnClickListener(null);
                cash_center_tv.setText("申请贷款中");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
            } else {
                mCash_lt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // needApplication is read at tap time, not when the listener is attached,
                        // so a promotion that succeeds between renders already blocks the next
                        // tap.
                        if (needApplication)
                            doApplicationPromotion();
                        else Toast.makeText(mBaseActivity, "重新授信中,请稍后", Toast.LENGTH_SHORT).show();
                    }
                });
                cash_center_tv.setText("申请贷款");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quick_cash_corner));
            }
        } else {
            mCash_lt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (needApplication)
                        doApplicationPromotion();
                    else Toast.makeText(mBaseActivity, "重新授信中,请稍后", Toast.LENGTH_SHORT).show();
                }
            });
            cash_center_tv.setText("申请贷款");
            mCash_lt.setBackground(getResources().getDrawable(R.drawable.quick_cash_corner));
        }
    }

    /**
     * State 12 filler: the same button logic as state 11, but with the record panel hidden and
     * vaild_record_lt shown.
     */
    private void initCriditOverNoRecord() {
        home_bottom_contanier_lt.setBackgroundColor(Color.parseColor("#ffffff"));
        apply_record_lt.setVisibility(View.GONE);
        vaild_record_lt.setVisibility(View.VISIBLE);
        result_rlt.setVisibility(View.GONE);
        mCashRecord_lt.setVisibility(View.GONE);
        mHaveCash_tv.setText("暂无额度");
        mTotalCash_tv.setText("");
        ApplyValue applyValue = accountResult.getAccount_info_rsp().getLast_credit_order_status();
        if (applyValue != null && applyValue.getStatus() != null) {
            String status = applyValue.getStatus();
            if (status.equals("FAIL")) {//审核失败
                mCash_lt.setOnClickListener(null);
                cash_center_tv.setText("审核失败");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
            } else if (status.equals("APPROVE")) {//审批中
                mCash_lt.setOnClickListener(null);
                cash_center_tv.setText("申请贷款中");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
            } else if (status.equals("MAUNUAL_APPROVE")) {//人工审批中
                mCash_lt.setOnClickListener(null);
                cash_center_tv.setText("申请贷款中");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
            } else {
                mCash_lt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (needApplication)
                            doApplicationPromotion();
                        else Toast.makeText(mBaseActivity, "重新授信中,请稍后", Toast.LENGTH_SHORT).show();
                    }
                });
                cash_center_tv.setText("申请贷款");
                mCash_lt.setBackground(getResources().getDrawable(R.drawable.quick_cash_corner));
            }
        } else {
            mCash_lt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (needApplication)
                        doApplicationPromotion();
                    else Toast.makeText(mBaseActivity, "重新授信中,请稍后", Toast.LENGTH_SHORT).show();
                }
            });
            cash_center_tv.setText("申请贷款");
            mCash_lt.setBackground(getResources().getDrawable(R.drawable.quick_cash_corner));
        }

    }

    /**
     * Like the other "立即认证" buttons, mCash_lt offers verification through doGetUserInfo(false).
     */
    private void initRepayingVaildOver() {
        // The grey background and result_rlt match the repaying layout of state 10, while the
        // limit texts read 暂无额度 with an empty total line.
        home_bottom_contanier_lt.setBackgroundColor(Color.parseColor("#f5f5f5"));
        apply_record_lt.setVisibility(View.GONE);
        vaild_record_lt.setVisibility(View.GONE);
        result_rlt.setVisibility(View.VISIBLE);
        mCashRecord_lt.setVisibility(View.GONE);
        mHaveCash_tv.setText("暂无额度");
        mTotalCash_tv.setText("");
        cash_center_tv.setText("立即认证");
        mCash_lt.setBackground(getResources().getDrawable(R.drawable.quick_cash_corner));
        mCash_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetUserInfo(false);
            }
        });
    }

    /**
     * mCash_lt offers verification here too.
     */
    private void initReayingCreditOver() {
        // Same output as initRepayingVaildOver; states 13 and 14 differ only in which branch of
        // initHomePage(AccountInfoResult) selects them.
        home_bottom_contanier_lt.setBackgroundColor(Color.parseColor("#f5f5f5"));
        apply_record_lt.setVisibility(View.GONE);
        vaild_record_lt.setVisibility(View.GONE);
        result_rlt.setVisibility(View.VISIBLE);
        mCashRecord_lt.setVisibility(View.GONE);
        mHaveCash_tv.setText("暂无额度");
        mTotalCash_tv.setText("");
        cash_center_tv.setText("立即认证");
        mCash_lt.setBackground(getResources().getDrawable(R.drawable.quick_cash_corner));
        mCash_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetUserInfo(false);
            }
        });
    }

    /**
     * Gives the banner its page creator and data, then turns on the page dots.
     */
    private void initBanner() {
        //添加banner数据源
        setBannerViewHolder(mBannerViewHoler);
        mBannerViewHoler.mBanner.setPointViewVisible(true);
    }

    private void initNormalPage() {

    }

    private void initScenePage() {


    }

    /**
     * Draws only the step tracker. In states whose branch sets no status texts, those texts keep
     * their earlier values.
     */
    private void initVerifyPage() {
        setVerifyState();
    }

    private void initVerifyFailedPage() {
        setVerifyFailedState();
    }

    private void initNoCashRecordPage() {

    }

    /**
     * State 5 filler: hides the three sub-rows and disables mCash_lt. The amount and date texts
     * come from initRepayingRecord and initCardLayout, which the caller runs after initHomePage().
     */
    private void initHaveCashRecordPage() {
        apply_record_lt.setVisibility(View.GONE);
        vaild_record_lt.setVisibility(View.GONE);
        result_rlt.setVisibility(View.GONE);
        mCash_lt.setEnabled(false);
        mCash_lt.setBackground(mBaseActivity.getResources().getDrawable(R.drawable.quicl_cash_unselect_corner));
    }

    /**
     * ConvenientBanner asks the creator for a holder for each page, and every call returns a new
     * ImageHolder.
     */
    private void setBannerViewHolder(BannerViewHolder bannerViewHolder) {
        bannerViewHolder.mBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new ImageHolder();
                    }
                }, bannerValues);
    }

    /**
     * Draws the four-step tracker (submit, approval, withdraw, grant) from verifytate. Done steps
     * get the ok icon and #5E93F9 text, pending steps the no icon and #D5D7E3 text, and an unknown
     * value draws nothing.
     */
    private void setVerifyState() {
        if (verifytate == VERIFY_INIT_STATE) {
            mSubmitProgress_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mSubmitProgressArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mProgressIng_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mProgressIngArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mProgressOk_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mProgressOkArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mGrant_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mSubmitProgress_tv.setTextColor(Color.parseColor("#D5D7E3"));
            mProgressIng_tv.setTextColor(Color.parseColor("#D5D7E3"));
            // Margins are reset in every branch except GRANT because layout params stay on the
            // view; without the reset, a 26 dp margin from an earlier OK render would carry over
            // into INIT.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mProgressIng_tv.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(mBaseActivity, 30);
            mProgressIng_tv.setLayoutParams(params);
            LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams) mProgressOk_tv.getLayoutParams();
            progressParams.leftMargin = DensityUtils.dp2px(mBaseActivity, 36);
            mProgressOk_tv.setLayoutParams(progressParams);
            mProgressOk_tv.setTextColor(Color.parseColor("#D5D7E3"));
            mGrant_tv.setTextColor(Color.parseColor("#D5D7E3"));
            home_status_verify_iv.setImageDrawable(getResources().getDrawable(R.mipmap.home_status_verify));
            mSubmitProgress_tv.setText("提交申请");
            mProgressIng_tv.setText("审核中");
            mProgressOk_tv.setText("提现申请");
            mGrant_tv.setText("支用放款");
        } else if (verifytate == VERIFY_SUBMIT_STATE) {
            // One step done: only the submit icon and its label take the done style.
            mSubmitProgress_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mSubmitProgressArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mProgressIng_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mProgressIngArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mProgressOk_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mProgressOkArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mGrant_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mSubmitProgress_tv.setTextColor(Color.parseColor("#5E93F9"));
            mProgressIng_tv.setTextColor(Color.parseColor("#D5D7E3"));
            mProgressOk_tv.setTextColor(Color.parseColor("#D5D7E3"));
            mGrant_tv.setTextColor(Color.parseColor("#D5D7E3"));
            home_status_verify_iv.setImageDrawable(getResources().getDrawable(R.mipmap.home_status_verify));
            mSubmitProgress_tv.setText("提交申请");
            mProgressIng_tv.setText("审核中");
            mProgressOk_tv.setText("提现申请");
            mGrant_tv.setText("支用放款");
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mProgressIng_tv.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(mBaseActivity, 30);
            mProgressIng_tv.setLayoutParams(params);
            LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams) mProgressOk_tv.getLayoutParams();
            progressParams.leftMargin = DensityUtils.dp2px(mBaseActivity, 36);
            mProgressOk_tv.setLayoutParams(progressParams);
        } else if (verifytate == VERIFY_ING_STATE) {
            mSubmitProgress_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mSubmitProgressArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_ok));
            mProgressIng_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mProgressIngArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mProgressOk_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mProgressOkArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mGrant_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mSubmitProgress_tv.setTextColor(Color.parseColor("#5E93F9"));
            mProgressIng_tv.setTextColor(Color.parseColor("#5E93F9"));
            mProgressOk_tv.setTextColor(Color.parseColor("#D5D7E3"));
            mGrant_tv.setTextColor(Color.parseColor("#D5D7E3"));
            // The ING, OK and WITHDRAW_FAIL branches set the status line texts. INIT, SUBMIT and
            // GRANT leave them as an earlier render wrote them.
            home_status_verify_tv.setText("资料正在审核中");
            home_status_verify_hint_tv.setText("客官不要急,请耐心等待");
            home_status_verify_iv.setImageDrawable(getResources().getDrawable(R.mipmap.home_status_verify));
            mSubmitProgress_tv.setText("提交申请");
            mProgressIng_tv.setText("审核中");
            mProgressOk_tv.setText("提现申请");
            mGrant_tv.setText("支用放款");
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mProgressIng_tv.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(mBaseActivity, 30);
            mProgressIng_tv.setLayoutParams(params);
            LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams) mProgressOk_tv.getLayoutParams();
            progressParams.leftMargin = DensityUtils.dp2px(mBaseActivity, 36);
            mProgressOk_tv.setLayoutParams(progressParams);
        } else if (verifytate == VERIFY_OK_STATE) {
            mSubmitProgress_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mSubmitProgressArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_ok));
            mProgressIng_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mProgressIngArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_ok));
            mProgressOk_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mProgressOkArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mGrant_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mSubmitProgress_tv.setTextColor(Color.parseColor("#5E93F9"));
            mProgressIng_tv.setTextColor(Color.parseColor("#5E93F9"));
            mProgressOk_tv.setTextColor(Color.parseColor("#5E93F9"));
            mGrant_tv.setTextColor(Color.parseColor("#D5D7E3"));
            home_status_verify_tv.setText("等待银行放款");
            home_status_verify_hint_tv.setText("实际到账以银行通知为准");
            home_status_verify_iv.setImageDrawable(getResources().getDrawable(R.mipmap.home_status_pass));
            mSubmitProgress_tv.setText("提交申请");
            // The labels change here (审核通过, 提现中), and the approval label's left margin shrinks
            // from 30 to 26 dp.
            mProgressIng_tv.setText("审核通过");
            mProgressOk_tv.setText("提现中");
            mGrant_tv.setText("支用放款");
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mProgressIng_tv.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(mBaseActivity, 26);
            mProgressIng_tv.setLayoutParams(params);
            LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams) mProgressOk_tv.getLayoutParams();
            progressParams.leftMargin = DensityUtils.dp2px(mBaseActivity, 36);
            mProgressOk_tv.setLayoutParams(progressParams);
        } else if (verifytate == VERIFY_GRANT_STATE) {
            // GRANT recolours all four steps but sets no label, status text or margin, so those
            // keep the previous state's values.
            mSubmitProgress_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mSubmitProgressArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_ok));
            mProgressIng_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mProgressIngArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_ok));
            mProgressOk_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mProgressOkArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_ok));
            mGrant_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mSubmitProgress_tv.setTextColor(Color.parseColor("#5E93F9"));
            mProgressIng_tv.setTextColor(Color.parseColor("#5E93F9"));
            mProgressOk_tv.setTextColor(Color.parseColor("#5E93F9"));
            mGrant_tv.setTextColor(Color.parseColor("#5E93F9"));
        } else if (verifytate == VERIFY_WITHDRAW_FAIL_STATE) {
            mSubmitProgress_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mSubmitProgressArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_ok));
            mProgressIng_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mProgressIngArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_ok));
            mProgressOk_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_error_no));
            mProgressOkArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mGrant_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mSubmitProgress_tv.setTextColor(Color.parseColor("#5E93F9"));
            mProgressIng_tv.setTextColor(Color.parseColor("#5E93F9"));
            // The error icon with #ff4c65 marks the withdraw step as failed, while the grant step
            // stays pending.
            mProgressOk_tv.setTextColor(Color.parseColor("#ff4c65"));
            mGrant_tv.setTextColor(Color.parseColor("#D5D7E3"));
            home_status_verify_tv.setText("提现失败");
            home_status_verify_hint_tv.setText("");
            home_status_verify_iv.setImageDrawable(getResources().getDrawable(R.mipmap.home_status_verify_fail));
            mSubmitProgress_tv.setText("提交申请");
            mProgressIng_tv.setText("审核通过");
            mProgressOk_tv.setText("提现失败");
            mGrant_tv.setText("支用放款");
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mProgressIng_tv.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(mBaseActivity, 26);
            mProgressIng_tv.setLayoutParams(params);
            LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams) mProgressOk_tv.getLayoutParams();
            progressParams.leftMargin = DensityUtils.dp2px(mBaseActivity, 26);
            mProgressOk_tv.setLayoutParams(progressParams);
        }
    }

    /**
     * Three-step tracker for state 3. It follows the same icon and colour scheme as setVerifyState
     * but sets no texts or margins.
     */
    private void setVerifyFailedState() {
        if (veryFailedState == VERIFY_FAILED_INIT_STATE) {
            mSubmitFailed_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mSubmitFailedArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mProgressIngFailed_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mProgesssIngFailedArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mProgessOkFailed_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mSubmitProgessFaile_tv.setTextColor(Color.parseColor("#D5D7E3"));
            mProgressIngFailed_tv.setTextColor(Color.parseColor("#D5D7E3"));
            mProgressOkFailed_tv.setTextColor(Color.parseColor("#D5D7E3"));
        } else if (veryFailedState == VERIFY_FAILED_SUBMIT_STATE) {
            mSubmitFailed_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mSubmitFailedArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mProgressIngFailed_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mProgesssIngFailedArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mProgessOkFailed_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mSubmitProgessFaile_tv.setTextColor(Color.parseColor("#5E93F9"));
            mProgressIngFailed_tv.setTextColor(Color.parseColor("#D5D7E3"));
            mProgressOkFailed_tv.setTextColor(Color.parseColor("#D5D7E3"));
        } else if (veryFailedState == VERIFY_FAILED_ING_STATE) {
            mSubmitFailed_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mSubmitFailedArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_ok));
            mProgressIngFailed_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mProgesssIngFailedArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mProgessOkFailed_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mSubmitProgessFaile_tv.setTextColor(Color.parseColor("#5E93F9"));
            mProgressIngFailed_tv.setTextColor(Color.parseColor("#5E93F9"));
            mProgressOkFailed_tv.setTextColor(Color.parseColor("#D5D7E3"));
        } else if (veryFailedState == VERIFY_FAILED_STATE) {
            mSubmitFailed_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_ok));
            mSubmitFailedArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_ok));
            // The approval step carries the error icon and red text, after a done submit step.
            mProgressIngFailed_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_error_no));
            mProgesssIngFailedArrow_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_process_no));
            mProgessOkFailed_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_process_no));
            mSubmitProgessFaile_tv.setTextColor(Color.parseColor("#5E93F9"));
            mProgressIngFailed_tv.setTextColor(Color.parseColor("#ff4c65"));
            mProgressOkFailed_tv.setTextColor(Color.parseColor("#D5D7E3"));
        }
    }

    /**
     * 头部banner的容器
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * The banner view from the fragment root. The class extends RecyclerView.ViewHolder only
         * to hold this one reference.
         */
        ConvenientBanner mBanner;

        private BannerViewHolder(View itemView) {
            super(itemView);
            mBanner = (ConvenientBanner) itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Public entry that switches the layout directly. It does not touch lastState, so the slider
     * rebuild check in initHomePage(AccountInfoResult) still compares against the last state
     * chosen from a reply.
     */
    public void setState(int state) {
        this.state = state;
        initHomePage();
    }

    /**
     * banner 图片
     */
    private class ImageHolder implements Holder<BannerValue> {
        /**
         * Created once per page in createView and reused by UpdateUI.
         */
        private ImageView mIV;

        @Override
        public View createView(Context context) {
            mIV = new ImageView(context);
            mIV.setScaleType(ImageView.ScaleType.FIT_XY);
            return mIV;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerValue data) {

            // Every page loads the bundled banner drawable, with the same drawable as placeholder
            // and error image, so position and data play no part.
            Glide.with(context)
                    .load(R.drawable.banner)
                    .placeholder(R.drawable.banner)
                    .error(R.drawable.banner)
                    .into(mIV);
        }
    }

    private void setDayTvSelected(int pos) {
        if (pos == 0) {
            first_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            first_tv.setTextColor(Color.parseColor("#1f90e6"));
            third_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.5f);
            third_tv.setTextColor(Color.parseColor("#adadad"));
        } else if (pos == 1) {
            first_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.5f);
            first_tv.setTextColor(Color.parseColor("#adadad"));
            third_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            third_tv.setTextColor(Color.parseColor("#1f90e6"));
        } else if (pos == 2) {
            first_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.5f);
            first_tv.setTextColor(Color.parseColor("#adadad"));
            third_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.5f);
            third_tv.setTextColor(Color.parseColor("#adadad"));
        }
    }

    private void setHomeDayTvSelected(int pos) {
        if (pos == 0) {
            home_first_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            home_first_tv.setTextColor(Color.parseColor("#1f90e6"));
            home_third_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.5f);
            home_third_tv.setTextColor(Color.parseColor("#adadad"));
            home_first_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.5f);
            home_first_tv.setTextColor(Color.parseColor("#adadad"));
            home_third_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            home_third_tv.setTextColor(Color.parseColor("#1f90e6"));
        } else if (pos == 2) {
            home_first_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.5f);
            home_first_tv.setTextColor(Color.parseColor("#adadad"));
            home_third_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.5f);
            home_third_tv.setTextColor(Color.parseColor("#adadad"));
        }
    }

    private void setNumberTvSelected(int pos) {
        if (pos == 0) {
            first_number_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            first_number_tv.setTextColor(Color.parseColor("#1f90e6"));
            six_number_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.5f);
            six_number_tv.setTextColor(Color.parseColor("#adadad"));
        } else if (pos == 1) {
            first_number_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.5f);
            first_number_tv.setTextColor(Color.parseColor("#adadad"));
            six_number_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            six_number_tv.setTextColor(Color.parseColor("#1f90e6"));
        }
    }

    private void setHomeNumberTvSelected(int pos) {
        if (pos == 0) {
            home_first_number_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            home_first_number_tv.setTextColor(Color.parseColor("#1f90e6"));
            home_six_number_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.5f);
            home_six_number_tv.setTextColor(Color.parseColor("#adadad"));
        } else if (pos == 1) {
            home_first_number_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.5f);
            home_first_number_tv.setTextColor(Color.parseColor("#adadad"));
            home_six_number_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            home_six_number_tv.setTextColor(Color.parseColor("#1f90e6"));
        }
    }

    /**
     * 获取授信结果
     */
    private void doLimit() {
        Retrofit retrofit = CommonUtils.buildRetrofit("https://gateway.example/", mBaseActivity);
        Limit limit = retrofit.create(Limit.class);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        String product_code = "JGZMPDLOAN001";
        String credit_type = "LIMIT_NEWAPPLY";
        Call<LimitResult> call = limit.doLomit(credit_type, token, product_code);
        call.enqueue(new Callback<LimitResult>() {
            @Override
            public void onResponse(Call<LimitResult> call, Response<LimitResult> response) {
                if (response.code() == 200) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<LimitResult>() {
                        @Override
                        public void onSuccess(LimitResult result) {
                            if (result.getCredit_status() == null) {
                                state = HOME_PAGE_STATE_SCENE;
                                initHomePage();
                            } else if (result.getCredit_status().equals("FAIL")) {//审核失败
                                state = HOME_PAGE_STATE_VERYFY_FAILED;
                                veryFailedState = VERIFY_FAILED_STATE;
                                initHomePage();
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
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) {
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                        state = HOME_PAGE_STATE_SCENE;
                        initHomePage();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LimitResult> call, Throwable t) {
                Toast.makeText(mBaseActivity, R.string.error_message, Toast.LENGTH_SHORT).show();
                state = HOME_PAGE_STATE_SCENE;
                initHomePage();
                if (isAdded()) {
                    Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Set by the first successful doGetUserInfo reply. doApplication reads it and is called only
     * from that success path, after this assignment.
     */
    private UserResult userResult;

    /**
     * 查询用户信息
     */
    private void doGetUserInfo(final boolean needApply) {
        // Fetches the user's profile, then either opens VerifyActivity with a start step chosen
        // from auth_info, or acts on an approved carrier check by applying (when needApply is
        // true) or showing a wait toast. While accountResult is still null, a success only stores
        // userResult and opens nothing.
        Retrofit retrofit = CommonUtils.buildRetrofit("https://customer.example/", mBaseActivity);
        GetUserInfo getUserInfo = retrofit.create(GetUserInfo.class);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        // FMAgent.onEvent supplies the device fingerprint. It is stored in the shared DeviceInfo
        // field and sent as a header; doApplication and doApplicationPromotion refresh it the same
        // way.
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        String orgCode = "6001468979376128";
        String productId = "JGZMPDLOAN001";
        String channel = "APP";
        Call<UserResult> call = getUserInfo.doGetUserInfo(token, DeviceInfo.deviceFingerprint, orgCode, productId, channel);
        // The loading dialog opens before enqueue, and both callbacks dismiss it first, so every
        // outcome closes it.
        mLoadingDialog.show();
        call.enqueue(new Callback<UserResult>() {
            @Override
            public void onResponse(Call<UserResult> call, Response<UserResult> response) {
                mLoadingDialog.dismiss();
                if (response.code() == 200) {
                    // ResultHandler routes the body to one of three callbacks. onNetError and
                    // onError are empty here, so those outcomes end quietly once the dialog is
                    // closed.
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<UserResult>() {
                        @Override
                        public void onSuccess(UserResult result) {
                            // Stored before any branching, so an application started from this
                            // reply can build its applicant data from it.
                            userResult = result;
                            Gson gson = new Gson();
                            // The whole profile travels to VerifyActivity as JSON under the key
                            // userJson.
                            final String userJson = gson.toJson(result);
                            final Intent intent = new Intent(mBaseActivity, VerifyActivity.class);
                            intent.putExtra("userJson", userJson);
                            if (accountResult != null) {
                                AuthInfoValue authInfoValue = accountResult.getAuth_info();
                                if (authInfoValue != null) {
                                    VerifyValue person_cert = authInfoValue.getPerson_cert();
                                    // The state extra comes from walking the checks in order. A
                                    // missing or invalid person_cert gives 0. A valid person_cert
                                    // with no basic_info gives 4. An invalid basic_info, a missing
                                    // carrier record, or a carrier check not yet settled gives 5.
                                    if (person_cert == null) {
                                        intent.putExtra("state", 0);
                                    } else {
                                        if (CommonUtils.validBoolean(person_cert.isIs_valid())) {//已认证
                                            VerifyValue basic_info = authInfoValue.getBasic_info();
                                            if (basic_info == null) {
                                                intent.putExtra("state", 4);
                                            } else {
                                                if (CommonUtils.validBoolean(basic_info.isIs_valid())) {//已认证
                                                    VerifyValue carrier = authInfoValue.getCarrier();
                                                    if (carrier == null) {
                                                        intent.putExtra("state", 5);
                                                    } else {
                                                        // With a valid carrier record, its code decides the
                                                        // outcome: 2 stops with a wait toast, 1 goes to the
                                                        // application logic below, and an empty or other
                                                        // code opens step 5.
                                                        if (CommonUtils.validBoolean(carrier.isIs_valid())) {
                                                            String code = carrier.getCode();
                                                            if (CommonUtils.isEmpty(code)) {
                                                                intent.putExtra("state", 5);
                                                            } else {
                                                                if (code.equals("2")) {//申请中
                                                                    Toast.makeText(mBaseActivity, "运营商认证中,请等待", Toast.LENGTH_SHORT).show();
                                                                    return;
                                                                } else if (code.equals("1")) {//申请通过
                                                                    // With code 1, the outcome depends on isApplication
                                                                    // and needApply. Not yet applied with needApply true
                                                                    // calls doApplication. Not yet applied with
                                                                    // needApply false shows the carrier wait toast.
                                                                    // Already applied shows the success wait toast.
                                                                    // Every case returns without opening VerifyActivity.
                                                                    if (!isApplication) {
                                                                        if (needApply) {
                                                                            doApplication();
                                                                            return;
                                                                        }
                                                                        Toast.makeText(mBaseActivity, "运营商认证中,请等待", Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        Toast.makeText(mBaseActivity, "认证成功,请等待", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                    return;
                                                                } else {//起初状态
                                                                    intent.putExtra("state", 5);
                                                                }
                                                            }
                                                        } else {//起初状态
                                                            // For an invalid carrier record, code 2 opens step 5
                                                            // instead of stopping, unlike the valid branch
                                                            // above; code 1 is handled the same way as there.
                                                            String code = carrier.getCode();
                                                            if (CommonUtils.isEmpty(code)) {
                                                                intent.putExtra("state", 5);
                                                            } else {
                                                                if (code.equals("2")) {//申请中
                                                                    intent.putExtra("state", 5);
                                                                } else if (code.equals("1")) {//申请通过
                                                                    if (!isApplication) {
                                                                        if (needApply) {
                                                                            doApplication();
                                                                            return;
                                                                        }
                                                                        Toast.makeText(mBaseActivity, "运营商认证中,请等待", Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        Toast.makeText(mBaseActivity, "认证成功,请等待", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                    return;
                                                                } else {//起初状态
                                                                    intent.putExtra("state", 5);
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    intent.putExtra("state", 5);
                                                }
                                            }
                                        } else {
                                            intent.putExtra("state", 0);
                                        }
                                    }
                                } else {
                                    intent.putExtra("state", 0);
                                }
                                // Reached only when no branch returned. needApply is passed on
                                // under the key needApplication.
                                intent.putExtra("needApplication", needApply);
                                mBaseActivity.startActivity(intent);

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
                        // For non-200 replies, the error body is read once as a string and parsed
                        // into BaseResponseHeader for its message. Gson returns null for an empty
                        // body, hence the null check, and an unreadable or non-JSON body is only
                        // logged by printStackTrace.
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
            public void onFailure(Call<UserResult> call, Throwable t) {
                // isAdded guards getResources, which needs the fragment to be attached.
                mLoadingDialog.dismiss();
                if (isAdded()) {
                    Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Each request interface is created per call from the Retrofit instance that
     * CommonUtils.buildRetrofit returns for the given base. The token goes in the Authorization
     * header as is, next to the fixed org and product codes.
     */
    private interface GetUserInfo {
        @GET("/pdl/cif-gate/api/v2/customers/me")
        Call<UserResult> doGetUserInfo(@Header("Authorization") String authorization, @Header("deviceFingerprint") String deviceFingerprint, @Header("orgCode") String orgCode, @Header("productId") String productId, @Header("channel") String channel);
    }

    private interface Limit {
        @GET("/paydayloan-gate/api/v2/accounts/limit-result")
        Call<LimitResult> doLomit(@Query("credit_type") String credit_type, @Header("Authorization") String token, @Header("product_code") String product_code);
    }

    /**
     * Receives the results of the location client set up in initLocation.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Coordinates go into the shared DeviceInfo strings that doApplication and
            // doApplicationPromotion send with credit requests.
            double latitude = bdLocation.getLatitude();

            double longitutde = bdLocation.getLongitude();

            DeviceInfo.latitude = latitude + "";

            DeviceInfo.longitude = longitutde + "";

            // Stopping in the first callback turns the 3000 ms scan span into a single result per
            // start.
            mLocationClient.stop();

            // The address is appended only while gpsDesc is still empty, so the first non-empty
            // address is kept and later ones are ignored.
            if (!CommonUtils.isEmpty(bdLocation.getAddrStr()) && DeviceInfo.gpsDesc.equals("")) {
                DeviceInfo.gpsDesc += bdLocation.getAddrStr();
            }

            Log.d(TAG, "latitude: " + DeviceInfo.latitude + "longitude: " + DeviceInfo.longitude);

            String des = bdLocation.getLocationDescribe();

            if (des != null) {
                Log.d(TAG, des);
            }
        }
    }

    /**
     * 定位
     */

    private void initLocation() {
        // Runs on every createView; onDestroyView stops the client of the view before.
        mLocationClient = new LocationClient(getActivity()); //声明LocationClient类
        mLocationClientOption = new LocationClientOption();
        mLocationClient.registerLocationListener(myLocationListener);
        //注册监听函数
        //可选，默认high_accuracy，设置定位模式，高精度，低功耗，仅设备
        mLocationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        mLocationClientOption.setScanSpan(3000);
        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        mLocationClientOption.setOpenGps(true);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        mLocationClientOption.setIgnoreKillProcess(true);
        //可选，如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        mLocationClientOption.setWifiCacheTimeOut(5 * 60 * 1000);
        //可选，设置是否需要地址信息，默认不需要
        mLocationClientOption.setIsNeedAddress(true);
        // The options take effect once set on the client, which is then started; results arrive in
        // MyLocationListener.
        mLocationClient.setLocOption(mLocationClientOption);
        mLocationClient.start();
    }

    /**
     * Fetches the account summary. On success it stores accountResult, renders through
     * initHomePage(AccountInfoResult), copies total_limit into the product limits and, once
     * product data is also present, builds the sliders. Non-200 replies pass without a message.
     */
    private void doGetAccountInfo() {
        Retrofit retrofit = CommonUtils.buildRetrofit("https://gateway.example/", mBaseActivity);
        AccountInfo accountInfo = retrofit.create(AccountInfo.class);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        // With no token there is no request, so polling does nothing until a token exists.
        if (CommonUtils.isEmpty(token)) return;

        String product_code = "JGZMPDLOAN001";
        String channel = "APP";
        Call<AccountInfoResult> call = accountInfo.getAccountInfo(token, product_code, channel);
        call.enqueue(new Callback<AccountInfoResult>() {
            @Override
            public void onResponse(Call<AccountInfoResult> call, Response<AccountInfoResult> response) {
                if (response.code() == 200) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<AccountInfoResult>() {
                        @Override
                        public void onSuccess(AccountInfoResult result) {
                            // Stored even while detached, so taps after the fragment is added
                            // again see the newest data.
                            accountResult = result;
                            if (isAdded()) {
                                initHomePage(accountResult);
                                hasAccountInfo = true;
                                // Keeps productResult's maximum loan amount equal to the account's
                                // total limit. If product data has not arrived yet, doProduct
                                // applies the same rule when it does.
                                if (accountResult != null && accountResult.getAccount_info_rsp() != null && CommonUtils.validInteger(accountResult.getAccount_info_rsp().getTotal_limit())) {
                                    if (productResult != null) {
                                        productResult.setLoan_max_amt(accountResult.getAccount_info_rsp().getTotal_limit());
                                    }
                                }
                                if (hasAccountInfo && hasProduct) {
                                    // The first time both replies are present; doProduct holds the
                                    // other half of this handshake.
                                    if (!hasInitSeekBar) {
                                        initIndicatorSeekBar();
                                        doLoanInfo();
                                        hasInitSeekBar = true;
                                    }
                                    // Runs on the same pass as the build above, so when
                                    // total_limit is already present the bars are rebuilt at once
                                    // with a second fee trial. When it is null, each later reply
                                    // tries again.
                                    if (totalLimit == null) {
                                        totalLimit = accountResult.getAccount_info_rsp().getTotal_limit();
                                        if (totalLimit != null) {
                                            initIndicatorSeekBar();
                                            doLoanInfo();
                                        }
                                    }
                                }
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
                    // Non-200 account replies are parsed but not shown, so a failed poll leaves
                    // the page as it was.
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountInfoResult> call, Throwable t) {
                // Transport failures do show a toast, once for each failed poll while the fragment
                // is added.
                if (isAdded()) {
                    Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Account summary request; the token goes in the Authorization header unchanged.
     */
    private interface AccountInfo {
        @GET("/paydayloan-gate/api/v2/accounts/amount/info")
        Call<AccountInfoResult> getAccountInfo(@Header("Authorization") String authorization, @Header("product_code") String product_code, @Header("channel") String channel);
    }

    private interface RepayInfo {
        @GET("/paydayloan-gate/api/v2/repays/repay-info")
        Call<RepayInfoResult> getRepayInfo(@Header("Authorization") String authorization, @Header("device_fingerprint") String device_fingerprint, @Header("product_code") String product_code, @Header("channel") String channel);
    }

    /**
     * 获取还款信息
     */

    private void doRepayInfo() {
        Retrofit retrofit = CommonUtils.buildRetrofit("https://gateway.example/", mBaseActivity);
        RepayInfo repayInfo = retrofit.create(RepayInfo.class);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        String product_code = "JGZMPDLOAN001";
        String channel = "APP";
        Call<RepayInfoResult> call = repayInfo.getRepayInfo(token, DeviceInfo.deviceFingerprint, product_code, channel);
        call.enqueue(new Callback<RepayInfoResult>() {
            @Override
            public void onResponse(Call<RepayInfoResult> call, Response<RepayInfoResult> response) {
                if (response.code() == 200) {
                    mHaveCash_tv.setText("￥" + accountResult.getAccount_info_rsp().getAvailable_limit());
                    mTotalCash_tv.setText("总额度: ￥" + accountResult.getAccount_info_rsp().getTotal_limit());
                    BigDecimal decimal = new BigDecimal(response.body().getRepay_amount() + "");
                    decimal = decimal.divide(new BigDecimal("100"));
                    mNeedReturnCash_tv.setText(decimal.setScale(2).toPlainString());
                    String[] times = response.body().getRepay_date().split(" ");
                    mNeedReturnTime_tv.setText(times[0]);
                } else {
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
            public void onFailure(Call<RepayInfoResult> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Maps an account reply to a page state. With a total limit, it branches on the carrier check,
     * then on valid_flag, then on which counts are present; without one, it follows the last
     * credit order status. Each branch sets state and renders, and the repay and record states
     * then fill in their amounts. Afterwards the method handles the frozen flag and decides
     * whether the sliders need a rebuild.
     */
    private void initHomePage(AccountInfoResult result) {
        // The reply must carry account_info_rsp; every value read below comes from it.
        AccountInfoRspValue rspValue = result.getAccount_info_rsp();
        Integer wait_for_repay_count = rspValue.getWait_for_repay_counts();//还款中笔数
        Boolean valid_flag = rspValue.getValid_flag();//有效额度
        Integer available_limit = rspValue.getAvailable_limit();//可用额度
        Integer total_limit = rspValue.getTotal_limit();//总额度
        Integer encashment_counts = rspValue.getEncashment_counts();//待支用笔数
        Integer unwithdraw_counts = rspValue.getUnwithdraw_counts();//未放款笔数
        ApplyValue applyValue = rspValue.getLast_credit_order_status();
        Integer repay_counts = rspValue.getRepay_counts();//已授信待还款笔数
        Integer overdue_counts = rspValue.getOverdue_counts();//逾期笔数
        Integer check_counts = rspValue.getCheck_counts();
        // Frozen date text: for example, when CommonUtils.differentDays returns 3 for today and
        // the frozen date, the text reads 请3天后再次尝试. It is written only when the date string is
        // present; otherwise the old text stays.
        String limit_frozen_to_time = rspValue.getLimit_frozen_to_time();
        if (!CommonUtils.isEmpty(limit_frozen_to_time)) {
            Date frozenDate = CommonUtils.getDateFormat(limit_frozen_to_time, "yyyy-MM-dd");
            int difDay = CommonUtils.differentDays(new Date(), frozenDate);
            frozen_tv.setText("请" + difDay + "天后再次尝试");
        }
        AuthInfoValue authInfoValue = result.getAuth_info();
        if (rspValue != null) {
            // A message_flag that validBoolean accepts shows the unread badge; any other value
            // hides it.
            Boolean messageFlag = rspValue.getMessage_flag();
            if (CommonUtils.validBoolean(messageFlag)) {
                unread_lt.setVisibility(View.VISIBLE);
            } else {
                unread_lt.setVisibility(View.GONE);
            }
        }
        if (CommonUtils.validInteger(total_limit)) {//授信
            VerifyValue verifyValue = authInfoValue.getCarrier();
            // With a total limit but no carrier record, the page falls back to the scene state.
            if (verifyValue == null) {
                state = HOME_PAGE_STATE_SCENE;
                initHomePage();
            } else {
                Boolean is_valid = verifyValue.isIs_valid();
                if (CommonUtils.validBoolean(is_valid)) {//运营商认证有效
                    // Carrier passed and limit valid. Order matters here: repay_counts (state 10)
                    // wins over wait_for_repay_counts (state 5). With neither, and with no
                    // encashment, check or unwithdraw count, the overdue count picks 5 or 7; any
                    // of those three counts gives state 2 at VERIFY_OK_STATE.
                    if (CommonUtils.validBoolean(valid_flag)) {//有效额度
                        if (CommonUtils.validInteger(repay_counts)) {//续贷
                            state = HOME_PAGE_STATE_VAILD_REPAYING_NORMAL;
                            initHomePage();
                            // initRepayingLayout runs after initHomePage() so it fills the row
                            // that the state 10 filler has just shown.
                            initRepayingLayout(result);
                        } else if (CommonUtils.validInteger(wait_for_repay_count)) {//已下款
                            // For example, if validInteger accepts only wait_for_repay_counts and
                            // overdue_counts, the result is state 5 with state_lt visible.
                            if (CommonUtils.validInteger(overdue_counts)) {//展示流水账布局
                                state = HOME_PAGE_STATE_HAVE_CASH_RECORD;
                                initHomePage();
                                initRepayingRecord(result);
                                initCardLayout(result);
                                state_lt.setVisibility(View.VISIBLE);
                            } else {
                                state = HOME_PAGE_STATE_HAVE_CASH_RECORD;
                                initHomePage();
                                initRepayingRecord(result);
                                initCardLayout(result);
                            }
                        } else if (!CommonUtils.validInteger(encashment_counts) && !CommonUtils.validInteger(check_counts) && !CommonUtils.validInteger(unwithdraw_counts)) {
                            if (CommonUtils.validInteger(overdue_counts)) {//展示流水账布局
                                state = HOME_PAGE_STATE_HAVE_CASH_RECORD;
                                initHomePage();
                                initRepayingRecord(result);
                                initCardLayout(result);
                                state_lt.setVisibility(View.VISIBLE);
                            } else {
                                state = HOME_PAGE_STATE_HAVE_NUMBER_RECORD;
                                initHomePage();
                            }
                        } else {//支用中
                            // Any encashment, check or unwithdraw count shows the in-progress
                            // tracker with three steps done.
                            state = HOME_PAGE_STATE_VERIFY_ING;
                            verifytate = VERIFY_OK_STATE;
                            initHomePage();
                        }
                    } else {
                        // Carrier passed but limit not valid: the same ladder, giving states 14,
                        // 11, and 11 or 12.
                        if (CommonUtils.validInteger(repay_counts)) {//续贷
                            state = HOME_PAGE_STATE_VAILD_REPAYING_CREDIT_OVER;
                            initHomePage();
                            initRepayingLayout(result);
                        } else if (CommonUtils.validInteger(wait_for_repay_count)) {//已下款
                            if (CommonUtils.validInteger(overdue_counts)) {//展示流水账布局
                                state = HOME_PAGE_STATE_CRDIT_OVER_HAVE_RECORD;
                                initHomePage();
                                // The state 11 filler has just written 暂无额度; initCardLayout
                                // replaces that text whenever available_limit is present.
                                initRepayingRecord(result);
                                initCardLayout(result);
                                state_lt.setVisibility(View.VISIBLE);
                            } else {
                                state = HOME_PAGE_STATE_CRDIT_OVER_HAVE_RECORD;
                                initHomePage();
                                initRepayingRecord(result);
                                initCardLayout(result);
                            }
                        } else if (!CommonUtils.validInteger(encashment_counts) && !CommonUtils.validInteger(check_counts) && !CommonUtils.validInteger(unwithdraw_counts)) {
                            if (CommonUtils.validInteger(overdue_counts)) {//展示流水账布局
                                state = HOME_PAGE_STATE_CRDIT_OVER_HAVE_RECORD;
                                initHomePage();
                                initRepayingRecord(result);
                                initCardLayout(result);
                                state_lt.setVisibility(View.VISIBLE);
                            } else {
                                state = HOME_PAGE_STATE_CRDIT_OVER_NO_RECORD;
                                initHomePage();
                            }
                        } else {//支用中
                            state = HOME_PAGE_STATE_VERIFY_ING;
                            verifytate = VERIFY_OK_STATE;
                            initHomePage();
                        }
                    }
                } else {
                    // Carrier not passed, limit valid: the same ladder, giving states 13, 8, and 8
                    // or 9.
                    if (CommonUtils.validBoolean(valid_flag)) {//有效额度
                        if (CommonUtils.validInteger(repay_counts)) {//续贷
                            state = HOME_PAGE_STATE_VAILD_REPAYING_VAILD_OVER;
                            initHomePage();
                            initRepayingLayout(result);
                        } else if (CommonUtils.validInteger(wait_for_repay_count)) {//已下款
                            if (CommonUtils.validInteger(overdue_counts)) {//展示流水账布局
                                state = HOME_PAGE_STATE_VAILD_OVER_HAVE_RECORD;
                                initHomePage();
                                initRepayingRecord(result);
                                initCardLayout(result);
                                state_lt.setVisibility(View.VISIBLE);
                            } else {
                                state = HOME_PAGE_STATE_VAILD_OVER_HAVE_RECORD;
                                initHomePage();
                                initRepayingRecord(result);
                                initCardLayout(result);
                            }
                        } else if (!CommonUtils.validInteger(encashment_counts) && !CommonUtils.validInteger(check_counts) && !CommonUtils.validInteger(unwithdraw_counts)) {
                            if (CommonUtils.validInteger(overdue_counts)) {//展示流水账布局
                                state = HOME_PAGE_STATE_VAILD_OVER_HAVE_RECORD;
                                initHomePage();
                                initRepayingRecord(result);
                                initCardLayout(result);
                                state_lt.setVisibility(View.VISIBLE);
                            } else {
                                state = HOME_PAGE_STATE_VAILD_OVER_DUE_NO_HAVE_RECORD;
                                initHomePage();
                            }
                        } else {//支用中
                            state = HOME_PAGE_STATE_VERIFY_ING;
                            verifytate = VERIFY_OK_STATE;
                            initHomePage();
                        }
                    } else {
                        // Neither passed: states 14, 11, and 11 or 12 as above. Here the
                        // no-pending branch also re-enables the 申请贷款 action by setting
                        // needApplication.
                        if (CommonUtils.validInteger(repay_counts)) {//续贷
                            state = HOME_PAGE_STATE_VAILD_REPAYING_CREDIT_OVER;
                            initHomePage();
                            initRepayingLayout(result);
                        } else if (CommonUtils.validInteger(wait_for_repay_count)) {//已下款
                            if (CommonUtils.validInteger(overdue_counts)) {//展示流水账布局
                                state = HOME_PAGE_STATE_CRDIT_OVER_HAVE_RECORD;
                                initHomePage();
                                initRepayingRecord(result);
                                initCardLayout(result);
                                state_lt.setVisibility(View.VISIBLE);
                            } else {
                                state = HOME_PAGE_STATE_CRDIT_OVER_HAVE_RECORD;
                                initHomePage();
                                initRepayingRecord(result);
                                initCardLayout(result);
                            }
                        } else if (!CommonUtils.validInteger(encashment_counts) && !CommonUtils.validInteger(check_counts) && !CommonUtils.validInteger(unwithdraw_counts)) {
                            if (CommonUtils.validInteger(overdue_counts)) {//展示流水账布局
                                state = HOME_PAGE_STATE_CRDIT_OVER_HAVE_RECORD;
                                initHomePage();
                                needApplication = true;
                                initRepayingRecord(result);
                                initCardLayout(result);
                                state_lt.setVisibility(View.VISIBLE);
                            } else {
                                state = HOME_PAGE_STATE_CRDIT_OVER_NO_RECORD;
                                needApplication = true;
                                initHomePage();
                            }
                        } else {//支用中
                            state = HOME_PAGE_STATE_VERIFY_ING;
                            verifytate = VERIFY_OK_STATE;
                            initHomePage();
                        }
                    }
                }
            }
        } else {
            // Without a total limit, the last credit order decides. FAIL gives the failed tracker,
            // the two approval statuses give the in-progress tracker with two steps done, and
            // anything else gives the scene layout.
            if (applyValue != null && applyValue.getStatus() != null) {
                String status = applyValue.getStatus();
                if (status.equals("FAIL")) {//审核失败
                    state = HOME_PAGE_STATE_VERYFY_FAILED;
                    veryFailedState = VERIFY_FAILED_STATE;
                    initHomePage();
                } else if (status.equals("APPROVE")) {//审批中
                    state = HOME_PAGE_STATE_VERIFY_ING;
                    verifytate = VERIFY_ING_STATE;
                    initHomePage();
                } else if (status.equals("MAUNUAL_APPROVE")) {//人工审核中
                    state = HOME_PAGE_STATE_VERIFY_ING;
                    verifytate = VERIFY_ING_STATE;
                    initHomePage();
                } else {
                    state = HOME_PAGE_STATE_SCENE;
                    initHomePage();
                }
            } else {
                state = HOME_PAGE_STATE_SCENE;
                initHomePage();
            }

        }
        // Handled after rendering, so a frozen change affects the next doGetUserInfo rather than
        // this render.
        Boolean is_frozen = rspValue.isIs_frozen();//授信冻结
        if (is_frozen != null) {
            // For example, a previous reply with frozen true followed by one with false clears
            // isApplication, so the next approved carrier check can apply again. A null is_frozen
            // leaves both flags unchanged.
            if (lastfrozen && !is_frozen) {//解除冻结
                isApplication = false;
            }
            lastfrozen = is_frozen;
        }

        // initIndicatorSeekBar caps the amount bar at the current available_limit. Rebuilding on
        // these transitions therefore picks up the new limit and reruns the fee trial. Bars not
        // built yet (product config pending or failed) are left to the first build.
        if (lastState == HOME_PAGE_STATE_VAILD_REPAYING_NORMAL && state == HOME_PAGE_STATE_HAVE_NUMBER_RECORD && hasInitSeekBar) {
            initIndicatorSeekBar();
            doLoanInfo();
        }
        if (lastState == HOME_PAGE_STATE_HAVE_CASH_RECORD && state == HOME_PAGE_STATE_HAVE_NUMBER_RECORD && hasInitSeekBar) {
            initIndicatorSeekBar();
            doLoanInfo();
        }
        if (lastState == HOME_PAGE_STATE_CRDIT_OVER_NO_RECORD && state == HOME_PAGE_STATE_HAVE_NUMBER_RECORD && hasInitSeekBar) {
            initIndicatorSeekBar();
            doLoanInfo();
        }
        if (lastState == HOME_PAGE_STATE_VAILD_OVER_DUE_NO_HAVE_RECORD && state == HOME_PAGE_STATE_HAVE_NUMBER_RECORD && hasInitSeekBar) {
            initIndicatorSeekBar();
            doLoanInfo();
        }
        if (lastState == HOME_PAGE_STATE_CRDIT_OVER_HAVE_RECORD && state == HOME_PAGE_STATE_VAILD_REPAYING_CREDIT_OVER && hasInitSeekBar) {
            initIndicatorSeekBar();
            doLoanInfo();
        }
        if (lastState == HOME_PAGE_STATE_VAILD_OVER_HAVE_RECORD && state == HOME_PAGE_STATE_VAILD_REPAYING_VAILD_OVER && hasInitSeekBar) {
            initIndicatorSeekBar();
            doLoanInfo();
        }
        // Recorded after the rebuild checks, so the next reply is compared against this one.
        lastState = state;
    }

    /**
     * 显示最近一笔借款的待还金额和还款日期
     */
    private void initRepayingRecord(AccountInfoResult result) {
        // Reads the latest loan's details. With no loan record nothing changes, and a null amount
        // or an empty date leaves that text as it was.
        LoanRspValue loanRspValue = result.getAccount_info_rsp().getLast_loan_details_rsp_dto();
        if (loanRspValue != null) {
            LoanOrderDetailValue loanOrderDetailValue = loanRspValue.getLoan_order_detail();
            Integer real_repay_amount = loanOrderDetailValue.getReal_repay_amount();
            String repay_date = loanOrderDetailValue.getRepay_date();
            if (real_repay_amount != null) {
                // Cents to yuan with two decimals; for example, 52000 becomes 520.00.
                BigDecimal decimal = new BigDecimal(real_repay_amount + "");
                decimal = decimal.divide(new BigDecimal("100"));
                mNeedReturnCash_tv.setText(decimal.setScale(2).toPlainString() + "");
            }
            if (!CommonUtils.isEmpty(repay_date)) {
                // Only the part before the first space is shown, so a value carrying both date and
                // time displays just the date.
                String[] times = repay_date.split(" ");//还款时间带上年月日时分秒
                if (!CommonUtils.isEmpty(repay_date)) {
                    mNeedReturnTime_tv.setText(times[0]);
                }
            }
        }
    }

    /**
     * 添加额度
     */
    private void initCardLayout(AccountInfoResult result) {
        // Writes the available and total limits in yuan. A null value leaves its text, which may
        // be the 暂无额度 set by the state filler.
        Integer available_limit = result.getAccount_info_rsp().getAvailable_limit();//可用金额
        Integer total_limit = result.getAccount_info_rsp().getTotal_limit();//总额度
        if (available_limit != null) {
            BigDecimal decimal = new BigDecimal(available_limit + "");
            decimal = decimal.divide(new BigDecimal("100"));
            mHaveCash_tv.setText("" + decimal.setScale(2).toPlainString());
        }
        if (total_limit != null) {
            BigDecimal decimal = new BigDecimal(total_limit + "");
            decimal = decimal.divide(new BigDecimal("100"));
            mTotalCash_tv.setText("总额度:" + decimal.setScale(2).toPlainString());
        }
    }

    /**
     * 还款中初始化
     */
    private void initRepayingLayout(AccountInfoResult result) {
        // Fills the repaying row with the date part of repay_time and the repay amount in yuan.
        // repaying_rsp_dto and its repay_time are read without checks, so states 10, 13 and 14
        // need them in the reply.
        RepayRspValue value = result.getAccount_info_rsp().getRepaying_rsp_dto();
        String[] times = value.getRepay_time().split(" ");
        if (!CommonUtils.isEmpty(times[0])) {
            cash_state_time_tv.setText(times[0]);
        }
        Integer repayNumber = value.getRepay_amount();
        if (repayNumber != null) {
            BigDecimal decimal = new BigDecimal(repayNumber + "");
            decimal = decimal.divide(new BigDecimal("100"));
            bank_number_tv.setText("" + decimal.setScale(2).toPlainString());
        }
    }

    /**
     * 借款费用试算
     */
    private void doLoanInfo() {
        // Fee trial for the amount and days on the scene sliders. Each call sends one request, and
        // its reply writes the repayment into the page and the detail dialog. The method reads
        // sceneTimeSeekBar and sceneNumberSeekBar, so it must run only after initIndicatorSeekBar
        // has built both.
        Retrofit retrofit = CommonUtils.buildRetrofit("https://gateway.example/", mBaseActivity);
        LoanInfo loanInfo = retrofit.create(LoanInfo.class);
        LoanInfoParam req = new LoanInfoParam();
        // The user id is sent as contract_no.
        String userid = mBaseActivity.myApplication.mUserInfo.getId();
        req.setContract_no(userid);
        int time = sceneTimeSeekBar.getProgress();
        int cash = sceneNumberSeekBar.getProgress();
        // The sliders work in whole yuan and the request wants cents; for example, 1500 becomes
        // 150000.
        req.setLoan_amt(cash * 100);
        req.setLoan_days(time);
        req.setOrg_code("6001468979376128");
        req.setProduct_code("JGZMPDLOAN001");
        // The purpose comes from the dialog's display text: text containing 游戏 gives GAME, any
        // other text gives CONSUME, and an empty text leaves purpose unset.
        if (!CommonUtils.isEmpty(useDialog.getUserStr())) {
            if (useDialog.getUserStr().contains("游戏")) {
                req.setPurpose("GAME");
            } else {
                req.setPurpose("CONSUME");
            }
        }

        Call<FeeResult> call = loanInfo.doLoanInfo(req);
        call.enqueue(new Callback<FeeResult>() {
            @Override
            public void onResponse(Call<FeeResult> call, Response<FeeResult> response) {
                if (response.code() == 200) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<FeeResult>() {
                        @Override
                        public void onSuccess(FeeResult result) {
                            // repay_amount is in cents and is shown with two decimals in both the
                            // page and the dialog; for example, 153000 becomes 1530.00.
                            if (result.getRepay_amount() != null) {
                                BigDecimal decimal = new BigDecimal(result.getRepay_amount() + "");
                                decimal = decimal.divide(new BigDecimal("100"));
                                mHomeCashRight_tv.setText("" + decimal.setScale(2).toPlainString());
                                mCashDetailDialog.setRepayText(decimal.setScale(2).toPlainString());
                            }
                            // time and cash are the values captured when this request was built,
                            // so the dialog describes the request this reply belongs to, for
                            // example 1500元 14天.
                            String detailStr = cash + "元" + " " + time + "天";
                            mCashDetailDialog.setDetailText(detailStr);
                            // The interest fee goes only to the dialog.
                            if (result.getInterest_fee_amount() != null) {
                                BigDecimal decimal = new BigDecimal(result.getInterest_fee_amount() + "");
                                decimal = decimal.divide(new BigDecimal("100"));
                                mCashDetailDialog.setInterText(decimal.setScale(2).toPlainString());
                            }
                            if (result.getInterest_fee_amount() != null) {
                                BigDecimal decimal = new BigDecimal(result.getInterest_fee_amount() + "");
                                decimal = decimal.divide(new BigDecimal("100"));
                            }
                            if (result.getGame_amount() != null) {
                                BigDecimal decimal = new BigDecimal(result.getGame_amount() + "");
                                decimal = decimal.divide(new BigDecimal("100"));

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
            public void onFailure(Call<FeeResult> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * POST carrying the parameter object as its body; unlike the other calls, this interface
     * declares no Authorization header.
     */
    private interface LoanInfo {
        @POST("/paydayloan-gate/api/v2/loans/trade/loan/info")
        Call<FeeResult> doLoanInfo(@Body LoanInfoParam param);
    }

    /**
     * 产品配置接口
     */
    private void doProduct() {
        // Fetches the product limits once per view. On a 200 reply it stores the body and sets
        // hasProduct even while detached; while added, it applies the total-limit cap and, if an
        // account reply is already in, builds the sliders and runs the first fee trial.
        Retrofit retrofit = CommonUtils.buildRetrofit("https://gateway.example/", mBaseActivity);
        Product product = retrofit.create(Product.class);
        String product_code = "JGZMPDLOAN001";
        String orgCode = "6001468979376128";
        Call<ProductResult> call = product.doProduct(product_code, orgCode);
        call.enqueue(new Callback<ProductResult>() {
            @Override
            public void onResponse(Call<ProductResult> call, Response<ProductResult> response) {
                if (response.code() == 200) {
                    ProductResult result = response.body();
                    productResult = result;
                    hasProduct = true;
                    if (isAdded()) {
                        // The same total-limit rule as in doGetAccountInfo, applied here for the
                        // case where the account reply came first.
                        if (accountResult != null && accountResult.getAccount_info_rsp() != null && CommonUtils.validInteger(accountResult.getAccount_info_rsp().getTotal_limit())) {
                            productResult.setLoan_max_amt(accountResult.getAccount_info_rsp().getTotal_limit());
                        }
                        // hasProduct was set just above, so in practice this waits on
                        // hasAccountInfo.
                        if (hasAccountInfo && hasProduct) {
                            if (!hasInitSeekBar) {
                                initIndicatorSeekBar();
                                doLoanInfo();
                                hasInitSeekBar = true;
                            }
                        }
                    }
                } else {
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
            public void onFailure(Call<ProductResult> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Product configuration request, keyed only by the product and org headers, with no token.
     */
    private interface Product {
        @GET("/paydayloan-gate/api/v2/accounts/products")
        Call<ProductResult> doProduct(@Header("product_code") String product_code, @Header("org_code") String orgCode);
    }

    /**
     * 初始化seekbar
     */
    private void initIndicatorSeekBar() {

        // Builds two day sliders and two amount sliders from productResult, each pair only when
        // its three bounds are present. The scene pair reruns the fee trial on every change, while
        // the home pair only updates its labels. Every rebuild replaces the previous bar in its
        // container.
        if (productResult.getDay_step() != null && productResult.getLoan_max_days() != null && productResult.getLoan_min_days() != null) {
            // Tick count example: min 7, max 28 and step 7 give num 3 and four ticks at 7, 14, 21
            // and 28. Integer division drops a partial step, and day_step must be non-zero because
            // it is the divisor.
            int num = (productResult.getLoan_max_days() - productResult.getLoan_min_days()) / productResult.getDay_step();
            sceneTimeSeekBar = new IndicatorSeekBar.Builder(mBaseActivity)
                    .setSeekBarType(4)//无指示器
                    .setMin(productResult.getLoan_min_days())//设置最小值
                    .setMax(productResult.getLoan_max_days())//最大值
                    .setProgress(productResult.getLoan_min_days())//进度
                    .setTickNum(num + 1)//刻度格数
                    .setTickType(0)//刻度类型

                    .showIndicator(false)//是否显示指示器
                    .setThumbWidth(18)//拖动块
                    .setThumbDrawable(R.drawable.seekbar_btn)//可设置成图片
                    .setBackgroundTrackSize(4)
                    .setProgressTrackSize(4)
                    .setTextColor(Color.parseColor("#1f90e6"))
                    .setTextSize(16)
                    .setProgressTrackColor(Color.parseColor("#1f90e6"))
                    .setLeftEndText(productResult.getLoan_min_days() + "天")//左右末尾文本
                    .setRightEndText(productResult.getLoan_max_days() + "天")
                    .build();
            // removeAllViews comes first so a rebuild replaces the old bar instead of stacking a
            // second one beside it.
            time_seekbar_lt.removeAllViews();
            time_seekbar_lt.addView(sceneTimeSeekBar);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtils.dp2px(mBaseActivity, 15);
            params.leftMargin = DensityUtils.dp2px(mBaseActivity, 2.5f);
            params.rightMargin = DensityUtils.dp2px(mBaseActivity, 2.5f);
            sceneTimeSeekBar.setLayoutParams(params);
            // The label starts at the minimum, matching the bar's initial progress.
            time_day_tv.setText(productResult.getLoan_min_days() + "天");
            sceneTimeSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                    time_day_tv.setText(progress + "天");
                    // Each progress change sends a new fee trial using the current values of both
                    // scene bars.
                    doLoanInfo();
                }

                @Override
                public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                }
            });
            int numTime = (productResult.getLoan_max_days() - productResult.getLoan_min_days()) / productResult.getDay_step();
            // Home day bar with the same bounds; the home submit tap reads its progress.
            haveDaySeekbar = new IndicatorSeekBar.Builder(mBaseActivity)
                    .setSeekBarType(4)//无指示器
                    .setMin(productResult.getLoan_min_days())//设置最小值
                    .setMax(productResult.getLoan_max_days())//最大值
                    .setProgress(productResult.getLoan_min_days())//进度
                    .setTickNum(numTime + 1)//刻度格数
                    .setTickType(0)//刻度类型

                    .showIndicator(false)//是否显示指示器
                    .setThumbWidth(18)//拖动块
                    .setThumbDrawable(R.drawable.seekbar_btn)//可设置成图片
                    .setBackgroundTrackSize(4)
                    .setProgressTrackSize(4)
                    .setTextColor(Color.parseColor("#1f90e6"))
                    .setTextSize(16)
                    .setProgressTrackColor(Color.parseColor("#1f90e6"))
                    .setLeftEndText(productResult.getLoan_min_days() + "天")//左右末尾文本
                    .setRightEndText(productResult.getLoan_max_days() + "天")
                    .build();
            home_time_seekbar_lt.removeAllViews();
            home_time_seekbar_lt.addView(haveDaySeekbar);
            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            timeParams.topMargin = DensityUtils.dp2px(mBaseActivity, 15);
            timeParams.leftMargin = DensityUtils.dp2px(mBaseActivity, 2.5f);
            timeParams.rightMargin = DensityUtils.dp2px(mBaseActivity, 2.5f);
            haveDaySeekbar.setLayoutParams(timeParams);
            home_time_day_tv.setText(productResult.getLoan_min_days() + "天");
            haveDaySeekbar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                    home_time_day_tv.setText(progress + "天");
                }

                @Override
                public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                }
            });
        }

        if (productResult.getLoan_step() != null && productResult.getLoan_min_amt() != null && productResult.getLoan_max_amt() != null) {
            // Amounts arrive in cents and become whole yuan here; integer division drops any
            // remainder, so 50050 becomes 500.
            Integer maxAmt = productResult.getLoan_max_amt() / 100;
            Integer minAmt = productResult.getLoan_min_amt() / 100;
            Integer loanStep = productResult.getLoan_step() / 100;
            // When validInteger accepts available_limit, it replaces the product maximum, so the
            // bar tops out at the available amount.
            if (accountResult != null && CommonUtils.validInteger(accountResult.getAccount_info_rsp().getAvailable_limit())) {
                maxAmt = accountResult.getAccount_info_rsp().getAvailable_limit() / 100;
            }
            // Example: min 50000 and step 50000 cents (500 yuan) with available_limit 200000 (2000
            // yuan) give num 3 and ticks at 500, 1000, 1500 and 2000. A loan_step below 100 cents
            // turns into 0 above and cannot serve as the divisor.
            int num = (maxAmt - minAmt) / loanStep;
            sceneNumberSeekBar = new IndicatorSeekBar.Builder(mBaseActivity)
                    .setSeekBarType(4)//无指示器
                    .setMin(minAmt)//设置最小值
                    .setMax(maxAmt)//最大值
                    .setProgress(minAmt)//进度
                    .setTickType(0)//刻度类型
                    .setTickNum(num + 1)//刻度格数
                    .showIndicator(false)//是否显示指示器
                    .setThumbWidth(18)//拖动块
                    .setProgress(minAmt)
                    .setThumbDrawable(R.drawable.seekbar_btn)//可设置成图片
                    .setBackgroundTrackSize(4)
                    .setProgressTrackSize(4)
                    .setTextColor(Color.parseColor("#1f90e6"))
                    .setTextSize(16)
                    .setProgressTrackColor(Color.parseColor("#1f90e6"))
                    .setLeftEndText(minAmt + "元")//左右末尾文本
                    .setRightEndText(maxAmt + "元")
                    .build();
            number_seekbar_lt.removeAllViews();
            number_seekbar_lt.addView(sceneNumberSeekBar);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtils.dp2px(mBaseActivity, 15);
            params.leftMargin = DensityUtils.dp2px(mBaseActivity, 2.5f);
            params.rightMargin = DensityUtils.dp2px(mBaseActivity, 2.5f);
            sceneNumberSeekBar.setLayoutParams(params);
            number_day_tv.setText(minAmt + "元");
            // Scene amount bar: the label shows yuan, and each change sends a fresh fee trial.
            sceneNumberSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                    number_day_tv.setText(progress + "元");
                    doLoanInfo();
                }

                @Override
                public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                }
            });
            // Home amount bar with the same bounds and ticks as the scene bar; changes update only
            // its label.
            haveNumberSeekbar = new IndicatorSeekBar.Builder(mBaseActivity)
                    .setSeekBarType(4)//无指示器
                    .setMin(minAmt)//设置最小值
                    .setMax(maxAmt)//最大值
                    .setProgress(loanStep)//进度
                    .setTickType(0)//刻度类型
                    .setTickNum(num + 1)//刻度格数
                    .showIndicator(false)//是否显示指示器
                    .setThumbWidth(18)//拖动块
                    .setProgress(minAmt)
                    .setThumbDrawable(R.drawable.seekbar_btn)//可设置成图片
                    .setBackgroundTrackSize(4)
                    .setProgressTrackSize(4)
                    .setTextColor(Color.parseColor("#1f90e6"))
                    .setTextSize(16)
                    .setProgressTrackColor(Color.parseColor("#1f90e6"))
                    .setLeftEndText(minAmt + "元")//左右末尾文本
                    .setRightEndText(maxAmt + "元")
                    .build();
            home_number_seekbar_lt.removeAllViews();
            home_number_seekbar_lt.addView(haveNumberSeekbar);
            LinearLayout.LayoutParams numberParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            numberParams.topMargin = DensityUtils.dp2px(mBaseActivity, 15);
            numberParams.leftMargin = DensityUtils.dp2px(mBaseActivity, 2.5f);
            numberParams.rightMargin = DensityUtils.dp2px(mBaseActivity, 2.5f);
            haveNumberSeekbar.setLayoutParams(numberParams);
            home_number_day_tv.setText(minAmt + "元");
            haveNumberSeekbar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                    home_number_day_tv.setText(progress + "元");
                }

                @Override
                public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                }
            });
        }

    }

    /**
     * 申请借款
     */
    private void doApplication() {
        // Files a credit application built from userResult, a fresh device fingerprint and the
        // last location held in DeviceInfo. HTTP 200 sets isApplication and shows a toast; other
        // codes show the server's message.
        Retrofit retrofit = CommonUtils.buildRetrofit("https://gateway.example/", mBaseActivity);
        Application application = retrofit.create(Application.class);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        CreditAmountParam creditParam = new CreditAmountParam();
        ActorInfoValue actorInfoValue = new ActorInfoValue();
        // Only the first emergency contact's phone number is sent.
        if (userResult.getEmergencyContactList() != null && userResult.getEmergencyContactList().size() > 0) {
            EmergencyContactValue emergencyContactValue = userResult.getEmergencyContactList().get(0);
            actorInfoValue.setEmerg_contact_phone_no(emergencyContactValue.getPhone());
        }
        // Identity fields are set only when present, so an empty one is left out of the actor
        // info.
        if (!CommonUtils.isEmpty(userResult.getIdCardNo())) {
            actorInfoValue.setId_card_no(userResult.getIdCardNo());
        }
        if (!CommonUtils.isEmpty(userResult.getName())) {
            actorInfoValue.setReal_name(userResult.getName());
        }
        creditParam.setActor_info(actorInfoValue);
        // A fresh fingerprint is taken for each application and also stored in DeviceInfo.
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        DeviceInfoValue deviceInfoValue = new DeviceInfoValue();
        deviceInfoValue.setDeveice_fingerprint(DeviceInfo.deviceFingerprint);
        deviceInfoValue.setOs(DeviceInfo.deviceInfoOs);
        // The location strings come from MyLocationListener; before its first result they hold
        // whatever DeviceInfo started with.
        LocationInfoValue locationInfoValue = new LocationInfoValue();
        locationInfoValue.setGps_addr(DeviceInfo.gpsDesc);
        locationInfoValue.setLatitude(DeviceInfo.latitude);
        locationInfoValue.setLongitude(DeviceInfo.longitude);
        creditParam.setChannel("APP");
        creditParam.setDevice_info(deviceInfoValue);
        creditParam.setLocation_info(locationInfoValue);
        String product_code = "JGZMPDLOAN001";
        Call<ApplicationResult> call = application.doApplication(creditParam, token, product_code);
        mLoadingDialog.show();
        call.enqueue(new Callback<ApplicationResult>() {
            @Override
            public void onResponse(Call<ApplicationResult> call, Response<ApplicationResult> response) {
                mLoadingDialog.dismiss();
                if (response.code() == 200) {
                    // Only the HTTP code is checked, not the body, before the application is
                    // marked as done.
                    isApplication = true;
                    Toast.makeText(mBaseActivity, "申请成功请稍后", Toast.LENGTH_SHORT).show();
                } else {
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
            public void onFailure(Call<ApplicationResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                if (isAdded()) {
                    Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private interface Application {
        @POST("/paydayloan-gate/api/v2/accounts/application")
        Call<ApplicationResult> doApplication(@Body CreditAmountParam creditParam, @Header("Authorization") String token, @Header("product_code") String product_code);
    }

    /**
     * 授信成功重新授信
     */
    private void doApplicationPromotion() {
        // Re-applies for credit, using only the phone number as actor info plus device and
        // location data. HTTP 200 clears needApplication, so the 申请贷款 buttons switch to a wait
        // toast.
        Retrofit retrofit = CommonUtils.buildRetrofit("https://gateway.example/", mBaseActivity);
        ApplicationPromotion applicationPromotion = retrofit.create(ApplicationPromotion.class);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        CreditAmountParam creditParam = new CreditAmountParam();
        ActorInfoValue actorInfoValue = new ActorInfoValue();
        creditParam.setActor_info(actorInfoValue);
        String phone = mBaseActivity.myApplication.mUserInfo.getPhone();
        actorInfoValue.setMobile_phone(phone);
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        DeviceInfoValue deviceInfoValue = new DeviceInfoValue();
        deviceInfoValue.setDeveice_fingerprint(DeviceInfo.deviceFingerprint);
        deviceInfoValue.setOs(DeviceInfo.deviceInfoOs);
        LocationInfoValue locationInfoValue = new LocationInfoValue();
        locationInfoValue.setGps_addr(DeviceInfo.gpsDesc);
        locationInfoValue.setLatitude(DeviceInfo.latitude);
        locationInfoValue.setLongitude(DeviceInfo.longitude);
        creditParam.setLocation_info(locationInfoValue);
        creditParam.setChannel("APP");
        creditParam.setDevice_info(deviceInfoValue);
        String product_code = "JGZMPDLOAN001";
        // Here the loading dialog opens before the call object is created; both callbacks close
        // it.
        mLoadingDialog.show();
        Call<ApplicationResult> call = applicationPromotion.doApplicationPromotion(creditParam, token, product_code);
        call.enqueue(new Callback<ApplicationResult>() {
            @Override
            public void onResponse(Call<ApplicationResult> call, Response<ApplicationResult> response) {
                mLoadingDialog.dismiss();
                if (response.code() == 200) {
                    Toast.makeText(mBaseActivity, "申请成功", Toast.LENGTH_SHORT).show();
                    needApplication = false;
                } else {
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
            public void onFailure(Call<ApplicationResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                if (isAdded()) {
                    Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private interface ApplicationPromotion {
        @POST("/paydayloan-gate/api/v2/accounts/application-promotion")
        Call<ApplicationResult> doApplicationPromotion(@Body CreditAmountParam creditParam, @Header("Authorization") String token, @Header("product_code") String product_code);
    }

    /**
     * Public news fetch, used by the poll loop and onResume. It asks for three items with an empty
     * last_id. A 200 reply with a body replaces newsResult and redraws the tiles; any other
     * outcome keeps the old tiles and shows no message.
     */
    public void doGetAllNews() {
        Retrofit retrofit = CommonUtils.buildRetrofit("https://gateway.example/", mBaseActivity);

        GetAllNews getAllNews = retrofit.create(GetAllNews.class);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        Call<NewsResult> call = getAllNews.doGetAllNews("", "3", token, "JGZMPDLOAN001");
        call.enqueue(new Callback<NewsResult>() {
            @Override
            public void onResponse(Call<NewsResult> call, Response<NewsResult> response) {
                if (response.code() == 200) {
                    if (response.body() == null) return;
                    newsResult = response.body();
                    initNews();
                } else {
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<NewsResult> call, Throwable t) {
            }
        });
    }

    /**
     * News list request: last_id and size go in the query, the token and product code in headers.
     */
    public interface GetAllNews {
        @GET("/paydayloan-gate/api/v2/messages/news/all")
        Call<NewsResult> doGetAllNews(@Query("last_id") String last_id, @Query("size") String size, @Header("Authorization") String token, @Header("product_code") String product_code);
    }

    /**
     * Draws the three news tiles twice, once in the top row and once in the bottom row, so
     * whichever row is visible shows the same items.
     */
    private void initNews() {
        if (newsResult == null) return;
        NewsDetailModel newsDetailModel = newsResult.getData();
        ArrayList<NewsDetailValue> newsDetailValues = newsDetailModel.getNews();
        if (newsDetailValues == null) return;
        // Fewer than three items leave both the tiles and the stored values unchanged.
        if (newsDetailValues.size() < 3) return;
        leftValue = newsDetailValues.get(0);
        middleValue = newsDetailValues.get(1);
        rightValue = newsDetailValues.get(2);

        // Each tile uses its item's first thumbnail. A missing list or an empty first URL falls
        // back to the bundled image for that position: see_1, see_2 or see_3.
        if (leftValue.getThumbnail_img() != null && leftValue.getThumbnail_img().size() > 0) {
            String src = leftValue.getThumbnail_img().get(0);
            if (!CommonUtils.isEmpty(src)) {
                Glide.with(mBaseActivity).load(src).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(top_left_iv);
                Glide.with(mBaseActivity).load(src).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(bottom_left_iv);
            } else {
                Glide.with(mBaseActivity).load(R.drawable.see_1).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(top_left_iv);
                Glide.with(mBaseActivity).load(R.drawable.see_1).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(bottom_left_iv);
            }
        } else {
            Glide.with(mBaseActivity).load(R.drawable.see_1).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(top_left_iv);
            Glide.with(mBaseActivity).load(R.drawable.see_1).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(bottom_left_iv);
        }

        if (middleValue.getThumbnail_img() != null && middleValue.getThumbnail_img().size() > 0) {
            String src = middleValue.getThumbnail_img().get(0);
            if (!CommonUtils.isEmpty(src)) {
                Glide.with(mBaseActivity).load(src).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(top_middle_iv);
                Glide.with(mBaseActivity).load(src).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(bottom_middle_iv);
            } else {
                Glide.with(mBaseActivity).load(R.drawable.see_2).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(top_middle_iv);
                Glide.with(mBaseActivity).load(R.drawable.see_2).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(bottom_middle_iv);
            }
        } else {
            Glide.with(mBaseActivity).load(R.drawable.see_2).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(top_middle_iv);
            Glide.with(mBaseActivity).load(R.drawable.see_2).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(bottom_middle_iv);
        }

        if (rightValue.getThumbnail_img() != null && rightValue.getThumbnail_img().size() > 0) {
            String src = rightValue.getThumbnail_img().get(0);
            if (!CommonUtils.isEmpty(src)) {
                Glide.with(mBaseActivity).load(src).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(top_right_iv);
                Glide.with(mBaseActivity).load(src).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(bottom_right_iv);
            } else {
                Glide.with(mBaseActivity).load(R.drawable.see_3).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(top_right_iv);
                Glide.with(mBaseActivity).load(R.drawable.see_3).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(bottom_right_iv);
            }
        } else {
            Glide.with(mBaseActivity).load(R.drawable.see_3).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(top_right_iv);
            Glide.with(mBaseActivity).load(R.drawable.see_3).fitCenter().transform(new CornersTransform(mBaseActivity, 10f)).into(bottom_right_iv);
        }

        // Titles are written only when non-empty, so an empty title keeps the text shown before.
        if (!CommonUtils.isEmpty(leftValue.getTitle())) {
            top_left_tv.setText(leftValue.getTitle());
            bottom_left_tv.setText(leftValue.getTitle());
        }

        if (!CommonUtils.isEmpty(middleValue.getTitle())) {
            top_middle_tv.setText(middleValue.getTitle());
            bottom_middle_tv.setText(middleValue.getTitle());
        }

        if (!CommonUtils.isEmpty(rightValue.getTitle())) {
            top_right_tv.setText(rightValue.getTitle());
            bottom_right_tv.setText(rightValue.getTitle());
        }
    }

}
