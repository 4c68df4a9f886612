/*
 * Ties one loan's id and status to its application part, a LoanApplyValue, and its order details,
 * a LoanOrderDetailValue. Both parts are held by reference and may be null, so readers must check
 * each before reaching into it.
 */
package com.solraro.borrowloan.model;

/**
 * 借款订单详情数据对象
 *
 */
public class LoanRspValue {
	private String id;

	/**
	 * loan_status is a free String, and no set of allowed values is defined here.
	 */
	private String loan_status;

	private LoanApplyValue apply_audit;

	private LoanOrderDetailValue loan_order_detail;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLoan_status() {
		return loan_status;
	}

	public void setLoan_status(String loan_status) {
		this.loan_status = loan_status;
	}

	public LoanApplyValue getApply_audit() {
		return apply_audit;
	}

	public void setApply_audit(LoanApplyValue apply_audit) {
		this.apply_audit = apply_audit;
	}

	public LoanOrderDetailValue getLoan_order_detail() {
		return loan_order_detail;
	}

	public void setLoan_order_detail(LoanOrderDetailValue loan_order_detail) {
		this.loan_order_detail = loan_order_detail;
	}

}
