/*
 * Generated view-binding class for BorrowRecordFragment. The constructor looks up each annotated
 * view in the inflated layout by id and stores it in the fragment's field, and unbind clears those
 * fields again. ButterKnife.bind in the fragment returns an instance of this class, which the
 * fragment keeps as its Unbinder and calls in onDestroy.
 */
package com.solraro.borrowloan.view.tradingrecord.fregment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class BorrowRecordFragment_ViewBinding implements Unbinder {
  private BorrowRecordFragment target;

  @UiThread
  public BorrowRecordFragment_ViewBinding(BorrowRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the layout or the view
    // has another type, so the layout and these fields must stay in step.
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.fragment_borrow_record_amount_tv, "field 'mAmountTv'", TextView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.fragment_borrow_record_num_tv, "field 'mNumTv'", TextView.class);
    target.mNoneLl = Utils.findRequiredViewAsType(source, R.id.fragment_borrow_record_none_ll, "field 'mNoneLl'", LinearLayout.class);
    target.mBorrowRecordSrl = Utils.findRequiredViewAsType(source, R.id.fragment_borrow_record_srl, "field 'mBorrowRecordSrl'", SmartRefreshLayout.class);
    target.mBorrowHeaderSrl = Utils.findRequiredViewAsType(source, R.id.fragment_borrow_record_header_srl, "field 'mBorrowHeaderSrl'", ClassicsHeader.class);
    target.mBorrowRecordRv = Utils.findRequiredViewAsType(source, R.id.fragment_borrow_record_rv, "field 'mBorrowRecordRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowRecordFragment target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views while the fragment
    // instance itself lives on.
    target.mAmountTv = null;
    target.mNumTv = null;
    target.mNoneLl = null;
    target.mBorrowRecordSrl = null;
    target.mBorrowHeaderSrl = null;
    target.mBorrowRecordRv = null;
  }
}
