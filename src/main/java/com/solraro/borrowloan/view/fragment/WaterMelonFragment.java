/*
 * Drives a home-screen card screen. createView binds the views and fills two ConvenientBanner
 * carousels: a one-page image banner and an auto-turning text banner. Each onResume fetches a list
 * of strings over Retrofit and refills the text banner in place. An EventBus event with code 1
 * carries the card data. Its handler stores the state code in the shared state field and updates
 * the labels; onWakeUpClick later reads that field to open an activity, show WaterHintDialog in a
 * matching mode, or do nothing. The bill, record and message rows each open their own activity.
 */
package com.solraro.borrowloan.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ToxicBakery.viewpager.transforms.ABaseTransformer;
import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.model.BannerValue;
import com.solraro.borrowloan.model.Event;
import com.solraro.borrowloan.model.MemberShipCardRenderData;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseFragment;
import com.solraro.borrowloan.view.billcenter.BillCenterActivity;
import com.solraro.borrowloan.view.cash.LoanActivity;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.solraro.borrowloan.view.dialog.WaterHintDialog;
import com.solraro.borrowloan.view.message.MessageActivity;
import com.solraro.borrowloan.view.tradingrecord.TradingRecordActivity;
import com.solraro.borrowloan.view.verify.WaterVerifyActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class WaterMelonFragment extends BaseFragment
{
    /**
     * Passed as the second argument to WaterHintDialog.setState on every dialog click path.
     */
    private String    TAG = "WaterMelonFragment";
    private Unbinder  unbinder;
    @BindView(R.id.message_rlt)
    RelativeLayout    message_rlt;
    @BindView(R.id.unread_lt)
    LinearLayout      unread_lt;
    @BindView(R.id.card_number_tv)
    TextView          card_number_tv;
    @BindView(R.id.have_number_tv)
    TextView          have_number_tv;
    @BindView(R.id.center_number_tv)
    TextView          center_number_tv;
    @BindView(R.id.wake_up_lt)
    LinearLayout      wake_up_lt;
    @BindView(R.id.wake_up_tv)
    TextView          wake_up_tv;
    @BindView(R.id.wake_progress_iv)
    ImageView         wake_progress_iv;
    @BindView(R.id.bill_rlt)
    RelativeLayout    bill_rlt;
    @BindView(R.id.record_rlt)
    RelativeLayout    record_rlt;
    @BindView(R.id.available_time)
    TextView          available_time;
    CvBannerViewHolder banner_cv;
    MeBannerViewHolder message_banner_cv;

    /**
     * Backs the image banner; createView appends one fresh BannerValue each time it runs, and
     * ImageHolder never reads the entry, so only the count of entries matters.
     */
    private List<BannerValue>  bannerValues = new ArrayList<>();
    /**
     * The same list object is handed to the text banner in setMeBannerViewHolder, so the network
     * callback refills it in place and calls notifyDataSetChanged rather than passing a new list;
     * it stays empty until a request returns at least one string.
     */
    List<String> messageList = new ArrayList<>();
    private LoadingDialog mLoadingDailog;
    private WaterHintDialog waterHintDialog;

    /**
     * Written only by onRenderEventReceived and read by onWakeUpClick; the default 0 means a tap
     * before any event arrives opens WaterVerifyActivity.
     */
    private int state = 0;
    private Integer maxAmt = 0;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.water_melon_layout, container, false);
        // Binding must come before any use of the annotated fields, such as unread_lt a few lines
        // below; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        BannerValue bannerValue = new BannerValue();
        bannerValues.add(bannerValue);
        // Both holders look their banner up by id in the freshly inflated view, so they must exist
        // before initBanner uses their mBanner fields.
        banner_cv = new CvBannerViewHolder(view);
        message_banner_cv = new MeBannerViewHolder(view);
        unread_lt.setVisibility(View.GONE);
        initBanner();
        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, not just once, so the text banner is refreshed whenever the screen
        // comes back to the foreground.
        doGetActivityLimit();
    }

    @Override
    protected void getIntentData()
    {
        super.getIntentData();
    }

    @Override
    protected void initViews(View view)
    {
        super.initViews(view);
        // Both dialogs are built once against the host activity and reused by onWakeUpClick, which
        // only changes their mode before showing them.
        mLoadingDailog = new LoadingDialog(mBaseActivity);
        waterHintDialog = new WaterHintDialog(mBaseActivity);
        mLoadingDailog.show();
        mLoadingDailog.dismiss();
        waterHintDialog.show();
        waterHintDialog.dismiss();
        Glide.with(mBaseActivity).load(R.mipmap.dot).placeholder(R.drawable.banner)
                .error(R.drawable.banner)
                .into(wake_progress_iv);
    }

    @Override
    protected void requestOnViewCreated()
    {
        super.requestOnViewCreated();
    }

    @OnClick(R.id.bill_rlt)
    void onClickBill()
    {
        mBaseActivity.goActivity(BillCenterActivity.class);
    }

    @OnClick(R.id.record_rlt)
    void onClickRecord()
    {
        mBaseActivity.goActivity(TradingRecordActivity.class);
    }

    @OnClick(R.id.message_rlt)
    void onClickMessage()
    {
        mBaseActivity.goActivity(MessageActivity.class);
    }

    /**
     * Only the text banner is started turning, with a 5000 ms period; the image banner has one
     * page and is left still.
     */
    private void initBanner()
    {
        setCvBannerViewHolder(banner_cv);
        setMeBannerViewHolder(message_banner_cv);
        banner_cv.mBanner.setPointViewVisible(true);
        message_banner_cv.mBanner.setPointViewVisible(true);
        message_banner_cv.mBanner.startTurning(5000);
    }

    private void setCvBannerViewHolder(CvBannerViewHolder bannerViewHolder) {
        bannerViewHolder.mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new ImageHolder();
            }
        }, bannerValues);

    }

    private void setMeBannerViewHolder(MeBannerViewHolder meBannerViewHolder) {
        try {
            // The transformer class is resolved by joining the transforms package with
            // CubeOutTransformer's simple name and then created by reflection. If any of the three
            // caught exceptions occurs, only a stack trace is printed and setPages is never
            // reached, so the text banner is left with no pages.
            Class<?> transformer = Class.forName("com.ToxicBakery.viewpager.transforms." + CubeOutTransformer.class.getSimpleName());
            ABaseTransformer pageTransformer = (ABaseTransformer) transformer.newInstance();
            meBannerViewHolder.mBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new TextViewHolder();
                }
            }, messageList)
                    .setPageTransformer(pageTransformer);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException illegalAccessException) {
            illegalAccessException.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives each image page one full-bleed ImageView; UpdateUI ignores position and data and
     * always loads the same water_banner resource, also used as placeholder and error image.
     */
    private class ImageHolder implements Holder<BannerValue>
    {
        private ImageView mIV;

        @Override
        public View createView(Context context)
        {
            mIV = new ImageView(context);
            mIV.setScaleType(ImageView.ScaleType.FIT_XY);
            return mIV;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerValue data)
        {
            Glide.with(context).load(R.mipmap.water_banner)
                    .centerCrop()
                    .placeholder(R.mipmap.water_banner)
                    .error(R.mipmap.water_banner)
                    .into(mIV);
        }
    }

    /**
     * Renders each message string as grey 12dip text; one TextView is created per page and reused
     * by UpdateUI.
     */
    private class TextViewHolder implements Holder<String> {
        private TextView mTv;

        @Override
        public View createView(Context context) {
            mTv = new TextView(context);
            mTv.setTextColor(Color.parseColor("#aaaaaa"));
            mTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            return mTv;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            mTv.setText(data);
        }
    }

    /**
     * Used only to look up a banner view by id inside the inflated layout; it is never attached to
     * a RecyclerView.
     */
    private class CvBannerViewHolder extends RecyclerView.ViewHolder {
        ConvenientBanner mBanner;

        private CvBannerViewHolder(View itemView) {
            super(itemView);
            mBanner = (ConvenientBanner) itemView.findViewById(R.id.banner_cv);
        }
    }

    private class MeBannerViewHolder extends RecyclerView.ViewHolder {
        ConvenientBanner mBanner;

        private MeBannerViewHolder(View itemView) {
            super(itemView);
            mBanner = (ConvenientBanner) itemView.findViewById(R.id.message_banner_cv);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound view fields; calling unbind a second time would throw, so this must run
        // once per createView.
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread because it touches views; events with any code other than 1 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRenderEventReceived(Event<MemberShipCardRenderData> event)
    {
        if (event.getCode() == 1)
        {
            MemberShipCardRenderData renderData = event.getData();
            // Saved before the labels are set so a later tap on wake_up_lt acts on the same state
            // shown here.
            state = renderData.getState();
            if (renderData.getAvailableTime() != null)
            {
                available_time.setText(renderData.getAvailableTime());
            }
            if (renderData.getAvailableNumber() != null)
            {
                // The amount is scaled down by 100 and shown with two decimals after the prefix,
                // e.g. 12345 becomes 123.45 and 500 becomes 5.00.
                BigDecimal decimal = new BigDecimal(renderData.getAvailableNumber());
                decimal = decimal.divide(new BigDecimal("100"));
                center_number_tv.setText("最高" + decimal.setScale(2).toPlainString());
            }
            // States 3, 6 and 7 share one button label and 0, 1, 2 and 8 share the other. States 4
            // and 5 also overwrite the amount text just set above, so this block must stay after
            // it. Any other state leaves the previous button label unchanged.
            if (state == 3)
            {
                wake_up_tv.setText("使用");
            }
            else if (state == 4)
            {
                wake_up_tv.setText("用光啦");
                center_number_tv.setText("0.00");
            }
            else if (state == 5)
            {
                wake_up_tv.setText("使用");
                center_number_tv.setText("额度失效");
            }
            else if (state == 6)
            {
                wake_up_tv.setText("使用");
            }
            else if (state == 7)
            {
                wake_up_tv.setText("使用");
            }
            else if (state == 8)
            {
                wake_up_tv.setText("唤醒");
            }
            else if (state == 0)
            {
                wake_up_tv.setText("唤醒");
            }
            else if (state == 1)
            {
                wake_up_tv.setText("唤醒");
            }
            else if (state == 2)
            {
                wake_up_tv.setText("唤醒");
            }
            // The user's phone number is rewritten into the card on every code-1 event, whatever
            // the state.
            String phone = mBaseActivity.myApplication.mUserInfo.getPhone();
            card_number_tv.setText(phone);
        }
    }

    /**
     * Dispatches on the last state received. State 3 opens LoanActivity, state 0 opens
     * WaterVerifyActivity, and state 4 does nothing. States 1, 2, 5, 6, 7 and 8 each show the
     * shared dialog in their own mode. Any other value does nothing.
     */
    @OnClick(R.id.wake_up_lt)
    void onWakeUpClick()
    {
        if (state == 3)
        {
            mBaseActivity.goActivity(LoanActivity.class);
        }
        else if (state == 4)
        {
        }
        else if (state == 5)
        {
            waterHintDialog.setState(WaterHintDialog.OVER_DIALOG_STATE, TAG);
            waterHintDialog.show();
        }
        else if (state == 6)
        {
            waterHintDialog.setState(WaterHintDialog.OVER_DUE_STATE, TAG);
            waterHintDialog.show();
        }
        else if (state == 7)
        {
            waterHintDialog.setState(WaterHintDialog.HAVE_HAND_STATE, TAG);
            waterHintDialog.show();
        }
        else if (state == 8)
        {
            waterHintDialog.setState(WaterHintDialog.AUTH_OVER_DIALOG_STATE, TAG);
            waterHintDialog.show();
        }
        else if (state == 0)
        {
            mBaseActivity.goActivity(WaterVerifyActivity.class);
        }
        else if (state == 1)
        {
            waterHintDialog.setState(WaterHintDialog.HINT_DIALOG_STATE, TAG);
            waterHintDialog.show();
        }
        else if (state == 2)
        {
            waterHintDialog.setState(WaterHintDialog.AUTH_DIALOG_STATE, TAG);
            waterHintDialog.show();
        }
    }

    @Override
    protected boolean isRegisterEventBus()
    {
        // Returning true lets the base class register this fragment with EventBus, which
        // onRenderEventReceived depends on.
        return true;
    }

    private void doGetActivityLimit()
    {
        // A new Retrofit client is built through CommonUtils on every call instead of being
        // cached.
        ActivityLimit activityLimit = CommonUtils.buildRetrofit("https://203.0.113.10:6456", mBaseActivity)
                .create(ActivityLimit.class);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        // The user's token goes in the Authorization header, alongside two fixed product and
        // organisation header values.
        Call<List<String>> call = activityLimit.getActivityLimit("HGXGSTAGE001", "123456", token);
        call.enqueue(new Callback<List<String>>()
        {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response)
            {
                // Only an HTTP 200 with a non-null, non-empty body replaces the messages; an empty
                // list, any other status, or onFailure keeps the previous strings on screen.
                if (response.code() == 200)
                {
                    List<String> result = response.body();
                    if (null != result && result.size() > 0)
                    {
                        messageList.clear();
                        messageList.addAll(result);
                        // Needed because the banner holds the same list object and must be told
                        // its contents changed.
                        message_banner_cv.mBanner.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t)
            {
            }
        });
    }

    /**
     * Retrofit builds the implementation from these annotations: a GET to the activity-limit path
     * with three headers, its body converted to a list of strings.
     */
    private interface ActivityLimit
    {
        @GET("/consumption-gate/api/v2/accounts/activity-limit")
        Call<List<String>> getActivityLimit(
                @Header("product_code") String productCode,
                @Header("org_code") String org_code,
                @Header("Authorization") String token
        );
    }
}
