/*
 * Switches between a borrow-record list and a refund-record list inside one container, driven by
 * two tab views. onCreate creates one instance of each fragment and shows the borrow list. Each
 * tab click restyles both tabs and then replaces the container's content with that tab's fragment.
 * The instances kept in the fields are reused on every switch.
 */
package com.solraro.borrowloan.view.tradingrecord;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.tradingrecord.fregment.BorrowRecordFragment;
import com.solraro.borrowloan.view.tradingrecord.fregment.RefundRecordFragment;

public class TradingRecordActivity extends BaseActivity {
    @BindView(R.id.activity_reading_record_borrow_record_tv)
    TextView mBorrowRecordTv;
    @BindView(R.id.activity_reading_record_refund_record_tv)
    TextView mRefundRecordTv;
    @BindView(R.id.activity_reading_record_container_rl)
    RelativeLayout mContainerRl;
    @BindView(R.id.activity_trade_record_title_back_ll)
    LinearLayout mBack;
    /**
     * Created once in onCreate; each switch puts the same instance back rather than constructing a
     * new one.
     */
    private BorrowRecordFragment mBorrowRecordFragment;
    private RefundRecordFragment mRefundRecordFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_record);
        ButterKnife.bind(this);
        mBorrowRecordFragment = new BorrowRecordFragment();
        mRefundRecordFragment = new RefundRecordFragment();
        // getTag() is null here because the fragment has not been added yet, so it goes in
        // untagged. updateBorrowRecordUI is not called, so the tabs start with the styling the
        // layout gives them.
        addFragment(R.id.activity_reading_record_container_rl,mBorrowRecordFragment,mBorrowRecordFragment.getTag());
    }

    @OnClick(R.id.activity_trade_record_title_back_ll)
    public void back(){
        finish();
    }
    @OnClick(R.id.activity_reading_record_borrow_record_tv)
    public void clickBorrowRecord(){
        // Restyles first and then swaps; the styling shows at once, while the swap happens when
        // the committed transaction runs.
        updateBorrowRecordUI();
        addFragment(R.id.activity_reading_record_container_rl,mBorrowRecordFragment,mBorrowRecordFragment.getTag());
    }
    @OnClick(R.id.activity_reading_record_refund_record_tv)
    public void clickRefundRecord(){
        updateRefundRecordUI();
        addFragment(R.id.activity_reading_record_container_rl,mRefundRecordFragment,mRefundRecordFragment.getTag());
    }

    /**
     * replace removes the fragments the container holds and adds the given one. commit schedules
     * the transaction on the main thread instead of running it immediately, and it throws if
     * called after the activity's state has been saved.
     */
    public void addFragment(int container, Fragment fragment, String tag){
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(container, fragment, tag);
        transaction.commit();
    }

    /**
     * Marks the borrow tab as selected, with a blue drawable and white text, and gives the refund
     * tab a white background and blue text. updateRefundRecordUI mirrors it, so the colours in
     * both methods must stay in step.
     */
    public void updateBorrowRecordUI(){
        mBorrowRecordTv.setBackgroundResource(R.drawable.shape_tranding_record_blue);
        mBorrowRecordTv.setTextColor(getResources().getColor(R.color.white));
        mRefundRecordTv.setBackgroundResource(R.color.white);
        mRefundRecordTv.setTextColor(getResources().getColor(R.color.color_trade_record_blue));
    }

    /**
     * Mirror of updateBorrowRecordUI with the two tabs' roles swapped.
     */
    public void updateRefundRecordUI(){
        mRefundRecordTv.setBackgroundResource(R.drawable.shape_tranding_record_blue);
        mRefundRecordTv.setTextColor(getResources().getColor(R.color.white));
        mBorrowRecordTv.setBackgroundResource(R.color.white);
        mBorrowRecordTv.setTextColor(getResources().getColor(R.color.color_trade_record_blue));

    }
}
