/*
 * Generated view-binding class for RefundRecordFragment. The constructor resolves the four
 * annotated views from the inflated layout by id into the fragment's fields, and unbind sets them
 * back to null. The fragment keeps the instance returned by ButterKnife.bind and calls unbind in
 * onDestroy.
 */
package com.solraro.borrowloan.view.tradingrecord.fregment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.borrowloan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class RefundRecordFragment_ViewBinding implements Unbinder {
  private RefundRecordFragment target;

  @UiThread
  public RefundRecordFragment_ViewBinding(RefundRecordFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the quoted field name
    // in the message.
    target.mRefundRecordNoneLl = Utils.findRequiredViewAsType(source, R.id.fragment_refund_record_none_ll, "field 'mRefundRecordNoneLl'", LinearLayout.class);
    target.mRefundRecordRv = Utils.findRequiredViewAsType(source, R.id.fragment_refund_record_rv, "field 'mRefundRecordRv'", RecyclerView.class);
    target.mRefundRecordSrl = Utils.findRequiredViewAsType(source, R.id.fragment_refund_record_srl, "field 'mRefundRecordSrl'", SmartRefreshLayout.class);
    target.mRefundRecordHeaderSrl = Utils.findRequiredViewAsType(source, R.id.fragment_refund_record_header_srl, "field 'mRefundRecordHeaderSrl'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundRecordFragment target = this.target;
    // unbind works only once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefundRecordNoneLl = null;
    target.mRefundRecordRv = null;
    target.mRefundRecordSrl = null;
    target.mRefundRecordHeaderSrl = null;
  }
}
