/*
 * Hosts four tab pages in one container, creating each page the first time its tab is chosen and
 * after that only hiding and showing it, so a page keeps its state while another tab is up. Taps
 * on the bottom bar and bus events posted by the pages both change tabs through select, which also
 * keeps the bar's icons and labels in step. Every resume starts a background request for the
 * membership card. The answer is kept in renderData and posted to all subscribers, and select
 * posts it again whenever it adds a page.
 */
package com.solraro.borrowloan.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.model.Event;
import com.solraro.borrowloan.model.MemberShipCardRenderData;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.utils.EventBusUtil;
import com.solraro.borrowloan.view.billcenter.BillCenterActivity;
import com.solraro.borrowloan.view.fragment.HomeFragment;
import com.solraro.borrowloan.view.fragment.HomePageFragment;
import com.solraro.borrowloan.view.fragment.MoreFragment;
import com.solraro.borrowloan.view.fragment.WaterMelonFragment;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * The tab host of the instalment product (HGXGSTAGE001): home → HomePageFragment, zima →
 * HomeFragment, xigua → WaterMelonFragment, mine → MoreFragment. Each resume fetches the membership
 * card and hands it to the card pages as Event 1; the home page's tiles switch tabs by Events 4
 * (xigua) and 5 (zima); the overdue hint's "前往还款" opens the bill center by Event 8.
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.home_lt) LinearLayout home_lt;
    @BindView(R.id.zima_lt) LinearLayout zima_lt;
    @BindView(R.id.xigua_lt) LinearLayout xigua_lt;
    @BindView(R.id.mine_lt) LinearLayout mine_lt;
    @BindView(R.id.home_iv) ImageView home_iv;
    @BindView(R.id.zima_iv) ImageView zima_iv;
    @BindView(R.id.xigua_iv) ImageView xigua_iv;
    @BindView(R.id.mine_iv) ImageView mine_iv;
    @BindView(R.id.home_tv) TextView home_tv;
    @BindView(R.id.zima_tv) TextView zima_tv;
    @BindView(R.id.xigua_tv) TextView xigua_tv;
    @BindView(R.id.mine_tv) TextView mine_tv;

    /**
     * Tab indexes, used both as positions in fragments and as the argument of select.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_ZIMA = 1;
    private static final int TAB_XIGUA = 2;
    private static final int TAB_MINE = 3;

    /**
     * One slot per tab, null until that tab is first chosen. current stays -1 until the first
     * select, so that call has nothing to hide.
     */
    private final Fragment[] fragments = new Fragment[4];
    private int current = -1;
    /** The last card fetched, handed again to a card page added later. */
    private MemberShipCardRenderData renderData;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // The layout is set before binding because ButterKnife looks the bound views up in it.
        // Binding first would not find them.
        super.findViews(savedInstanceState);
        setContentView(R.layout.home_tab_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        select(TAB_HOME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so coming back from another screen refreshes the card on the
        // pages.
        doGetMemberShipCard();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @OnClick(R.id.home_lt)
    void onClickHome() {
        select(TAB_HOME);
    }

    @OnClick(R.id.zima_lt)
    void onClickZima() {
        select(TAB_ZIMA);
    }

    @OnClick(R.id.xigua_lt)
    void onClickXigua() {
        select(TAB_XIGUA);
    }

    @OnClick(R.id.mine_lt)
    void onMineClick() {
        select(TAB_MINE);
    }

    /**
     * Runs on the main thread, where select's fragment transaction runs. Codes other than 4, 5 and
     * 8 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabEventReceived(Event event) {
        if (event.getCode() == 4) {
            select(TAB_XIGUA);
        } else if (event.getCode() == 5) {
            select(TAB_ZIMA);
        } else if (event.getCode() == 8) {
            goActivity(BillCenterActivity.class);
        }
    }

    /**
     * Any index other than the zima, xigua and mine constants gives the home page.
     */
    private Fragment createTab(int index) {
        if (index == TAB_ZIMA) {
            return new HomeFragment();
        } else if (index == TAB_XIGUA) {
            return new WaterMelonFragment();
        } else if (index == TAB_MINE) {
            return new MoreFragment();
        }
        return new HomePageFragment();
    }

    private void select(int index) {
        // Choosing the tab already shown does nothing, so a repeat tap neither commits again nor
        // reposts the card.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        boolean added = fragments[index] == null;
        if (added) {
            fragments[index] = createTab(index);
            transaction.add(R.id.home_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Commits at once rather than queued, so the new page is attached and brought up to the
        // activity's state before Event 1 is posted below.
        transaction.commitNowAllowingStateLoss();
        current = index;
        home_iv.setSelected(index == TAB_HOME);
        home_tv.setSelected(index == TAB_HOME);
        zima_iv.setSelected(index == TAB_ZIMA);
        zima_tv.setSelected(index == TAB_ZIMA);
        xigua_iv.setSelected(index == TAB_XIGUA);
        xigua_tv.setSelected(index == TAB_XIGUA);
        mine_iv.setSelected(index == TAB_MINE);
        mine_tv.setSelected(index == TAB_MINE);
        // Only a page added in this call gets the card again. For example, going from home to
        // xigua the first time adds WaterMelonFragment and reposts the last card, while going back
        // to xigua later just shows it and posts nothing. Before the first successful fetch
        // renderData is null and nothing is sent.
        if (added && renderData != null) {
            EventBusUtil.sendEvent(new Event<>(1, renderData));
        }
    }

    private void doGetMemberShipCard() {
        // A new Retrofit client is built on each call. The three headers carry the product code,
        // the org code and the logged-in user's token.
        MemberShipCard memberShipCard = CommonUtils.buildRetrofit("https://203.0.113.10:6456", mBaseActivity)
                .create(MemberShipCard.class);
        String token = myApplication.mUserInfo.getTokenId();
        Call<MemberShipCardRenderData> call = memberShipCard.getMemberShipCard("HGXGSTAGE001", "123456", token);
        call.enqueue(new Callback<MemberShipCardRenderData>() {
            @Override
            public void onResponse(Call<MemberShipCardRenderData> call, Response<MemberShipCardRenderData> response) {
                // A 200 with an empty body leaves renderData as it was, so the pages keep the last
                // card.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        renderData = response.body();
                        EventBusUtil.sendEvent(new Event<>(1, renderData));
                    }
                } else {
                    try {
                        // On any other status the error body is parsed as a response header JSON
                        // and its message is shown. An unreadable body or malformed JSON is only
                        // logged, and a null parse result shows nothing.
                        String errJson = response.errorBody().string();
                        BaseResponseHeader errorHeader = new Gson().fromJson(errJson, BaseResponseHeader.class);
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
            public void onFailure(Call<MemberShipCardRenderData> call, Throwable t) {
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private interface MemberShipCard {
        @GET("/consumption-gate/api/v2/accounts/membership-card")
        Call<MemberShipCardRenderData> getMemberShipCard(
                @Header("product_code") String productCode,
                @Header("org_code") String org_code,
                @Header("Authorization") String token
        );
    }
}
