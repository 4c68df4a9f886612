/*
 * Runs the home screen: it inflates the layout, binds its views with ButterKnife, fills a one-page
 * image banner and updates itself from EventBus render events. onRenderEventReceived stores the
 * incoming value in the state field and rewrites the amount, time, unread badge and button label.
 * onWakeUpClick reads that same field to open an activity or show the reused WaterHintDialog. The
 * two tiles only post EventBus events, coded 4 and 5. The bindings made in createView are released
 * in onDestroyView.
 */
package com.solraro.borrowloan.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.solraro.borrowloan.MyApplication;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.model.BannerValue;
import com.solraro.borrowloan.model.Event;
import com.solraro.borrowloan.model.MemberShipCardRenderData;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.utils.EventBusUtil;
import com.solraro.borrowloan.view.base.BaseFragment;
import com.solraro.borrowloan.view.cash.LoanActivity;
import com.solraro.borrowloan.view.dialog.WaterHintDialog;
import com.solraro.borrowloan.view.message.MessageActivity;
import com.solraro.borrowloan.view.verify.WaterVerifyActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends BaseFragment {

    /**
     * Passed to the dialog with every setState call in onWakeUpClick.
     */
    private String TAG = "HomePageFragment";
    private Unbinder unbinder;
    @BindView(R.id.message_rlt)
    RelativeLayout message_rlt;

    @BindView(R.id.unread_lt)
    LinearLayout unread_lt;
    @BindView(R.id.card_number_tv)
    TextView card_number_tv;
    @BindView(R.id.have_number_tv)
    TextView have_number_tv;
    @BindView(R.id.center_number_tv)
    TextView center_number_tv;
    @BindView(R.id.wake_up_lt)
    LinearLayout wake_up_lt;
    @BindView(R.id.wake_up_tv)
    TextView wake_up_tv;
    @BindView(R.id.wake_progress_iv)
    ImageView wake_progress_iv;
    @BindView(R.id.available_time)
    TextView available_time;
    /**
     * Not bound by ButterKnife; createView builds it by hand from the inflated root so initBanner
     * can reach the ConvenientBanner inside it.
     */
    CvBannerViewHolder banner_cv;

    @BindView(R.id.xigua_rlt)
    RelativeLayout xigua_rlt;
    @BindView(R.id.zima_rlt)
    RelativeLayout zima_rlt;
    /**
     * One instance, created in initViews and reused for every hint click; setState switches its
     * content before each show.
     */
    private WaterHintDialog waterHintDialog;

    /**
     * Page data for the banner; createView puts one empty BannerValue in it so the banner has a
     * single page, whose content ImageHolder ignores anyway.
     */
    private List<BannerValue> bannerValues = new ArrayList<>();

    /**
     * Last state taken from a code-1 render event; it starts at 0, so a tap before any event opens
     * WaterVerifyActivity.
     */
    private int state = 0;
    private Integer maxAmt = 0;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.water_home_layout, container, false);
        // Kept so onDestroyView can null the bound fields and detach the click listeners.
        unbinder = ButterKnife.bind(this, view);
        BannerValue bannerValue=new BannerValue();
        bannerValues.add(bannerValue);
        // Must be assigned before initBanner, which dereferences banner_cv.
        banner_cv=new CvBannerViewHolder(view);
        initBanner();
        return view;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Built against the host activity and shown and dismissed at once here; later clicks only
        // change its state and show it again.
        waterHintDialog = new WaterHintDialog(mBaseActivity);
        waterHintDialog.show();
        waterHintDialog.dismiss();
        // Loads the dot image into the progress view, using the banner drawable while it loads and
        // if loading fails.
        Glide.with(mBaseActivity).load(R.mipmap.dot)
                .placeholder(R.drawable.banner)
                .error(R.drawable.banner)
                .into(wake_progress_iv);
    }

    @OnClick(R.id.message_rlt)
    void onClickMessage() {
        // Records an analytics event under a fixed key before navigating.
        MobclickAgent.onEvent(mBaseActivity.getApplicationContext(), "homepage_message");
        mBaseActivity.goActivity(MessageActivity.class);
    }

    @OnClick(R.id.xigua_rlt)
    void onClickXigua(){
        // The fragment does nothing else on this tap; subscribers tell this tile (code 4) from the
        // other one (code 5) by the event code.
        Event<String>event=new Event<>(4);
        EventBusUtil.sendEvent(event);
    }
    @OnClick(R.id.zima_rlt)
    void onClickZima(){
        Event<String>event=new Event<>(5);
        EventBusUtil.sendEvent(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field and removes the click listeners; the binding throws
        // IllegalStateException if unbind runs a second time.
        unbinder.unbind();
    }

    private void initBanner(){
        setCvBannerViewHolder(banner_cv);
        // Turns on the page indicator dots.
        banner_cv.mBanner.setPointViewVisible(true);
    }

    /**
     * Delivered on the main thread so it can change views directly; events with any code other
     * than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRenderEventReceived(Event<MemberShipCardRenderData> event) {
        if (event.getCode() == 1) {
            MemberShipCardRenderData renderData = event.getData();
            // Saved for onWakeUpClick, so the button label set below and the click action always
            // come from the same value.
            state = renderData.getState();
            if (renderData.getAvailableTime() != null) {
                available_time.setText(renderData.getAvailableTime());
            }
            if (renderData.getAvailableNumber() != null) {
                // The value is divided by 100 and shown with two decimals: "12345" gives 123.45,
                // "100050" gives 1000.50; non-numeric text throws NumberFormatException, and
                // "12.3" gives 0.123, which setScale(2) without a rounding mode rejects with
                // ArithmeticException.
                BigDecimal decimal = new BigDecimal(renderData.getAvailableNumber());
                BigDecimal bigDecimal = decimal.divide(new BigDecimal("100"));
                center_number_tv.setText("最高" + bigDecimal.setScale(2).toPlainString());
            }
            // The badge is shown when CommonUtils.validBoolean accepts the flag and hidden
            // otherwise, including when no flag was sent.
            if (CommonUtils.validBoolean(renderData.getMessage_flag())) {
                unread_lt.setVisibility(View.VISIBLE);
            } else {
                unread_lt.setVisibility(View.GONE);
            }

            // This block runs after the amount was set, so states 4 and 5 overwrite that text;
            // states outside 0–8 leave the label unchanged.
            if (state == 3) {
                wake_up_tv.setText("使用");
            } else if (state == 4) {
                wake_up_tv.setText("用光啦");
                center_number_tv.setText("0.00");
            } else if (state == 5) {
                wake_up_tv.setText("使用");
                center_number_tv.setText("额度失效");
            } else if (state == 6) {
                wake_up_tv.setText("使用");
            } else if (state == 7) {
                wake_up_tv.setText("使用");
            } else if (state == 8) {
                wake_up_tv.setText("唤醒");
            } else if (state == 0) {
                wake_up_tv.setText("唤醒");
            } else if (state == 1) {
                wake_up_tv.setText("唤醒");
            } else if (state == 2) {
                wake_up_tv.setText("唤醒");
            }

            // Read from the static MyApplication.mUserInfo, which must already hold a user when a
            // code-1 event arrives.
            String phoneNumber = MyApplication.mUserInfo.getPhone();
            card_number_tv.setText(phoneNumber);
        }
    }

    @OnClick(R.id.wake_up_lt)
    void onWakeUpClick() {
        // Clicks follow the same state. 3 and 0 open activities and 4 does nothing. The rest open
        // the dialog in a matching hint state, for example state 5 shows OVER_DIALOG_STATE.
        if (state == 3) {
            mBaseActivity.goActivity(LoanActivity.class);
        } else if (state == 4) {
            // 额度用光时不做处理
        } else if (state == 5) {
            waterHintDialog.setState(WaterHintDialog.OVER_DIALOG_STATE, TAG);
            waterHintDialog.show();
        } else if (state == 6) {
            waterHintDialog.setState(WaterHintDialog.OVER_DUE_STATE, TAG);
            waterHintDialog.show();
        } else if (state == 7) {
            waterHintDialog.setState(WaterHintDialog.HAVE_HAND_STATE, TAG);
            waterHintDialog.show();
        } else if (state == 8) {
            waterHintDialog.setState(WaterHintDialog.AUTH_OVER_DIALOG_STATE, TAG);
            waterHintDialog.show();
        } else if (state == 0) {
            mBaseActivity.goActivity(WaterVerifyActivity.class);
        } else if (state == 1) {
            waterHintDialog.setState(WaterHintDialog.HINT_DIALOG_STATE, TAG);
            waterHintDialog.show();
        } else if (state == 2) {
            waterHintDialog.setState(WaterHintDialog.AUTH_DIALOG_STATE, TAG);
            waterHintDialog.show();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    /**
     * ConvenientBanner asks the creator for a new ImageHolder for each page it needs and hands it
     * the matching item from bannerValues.
     */
    private void setCvBannerViewHolder(CvBannerViewHolder bannerViewHolder) {
        bannerViewHolder.mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder() {
                return new ImageHolder();
            }
        }, bannerValues);
    }
    /**
     * Each instance builds one ImageView in createView and fills it in UpdateUI, so UpdateUI
     * depends on createView having run on the same holder.
     */
    private class ImageHolder implements Holder<BannerValue> {
        private ImageView mIV;
        @Override
        public View createView(Context context) {
            mIV = new ImageView(context);
            return mIV;
        }
        @Override
        public void UpdateUI(Context context, int position, BannerValue bannerValue) {
            // position and bannerValue are not used: every page shows the same water_banner image,
            // center-cropped, with that image also as placeholder and error fallback.
            Glide.with(context).load(R.mipmap.water_banner).centerCrop()
                    .placeholder(R.mipmap.water_banner)
                    .error(R.mipmap.water_banner)
                    .into(mIV);
        }
    }

    /**
     * Extends RecyclerView.ViewHolder only to keep a view found by id in the root layout; it is
     * not attached to any RecyclerView here.
     */
    private class CvBannerViewHolder extends RecyclerView.ViewHolder {
        ConvenientBanner mBanner;

        private CvBannerViewHolder(View itemView) {
            super(itemView);
            mBanner = (ConvenientBanner) itemView.findViewById(R.id.banner_cv);
        }
    }

}
