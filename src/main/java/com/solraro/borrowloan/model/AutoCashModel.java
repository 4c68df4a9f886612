/*
 * Carries an automatic cash-out request: a flag, the channel and product code, the requested loan
 * terms in AutoCashReqModel, the bank card in CardModel, the user's location and an optional
 * voucher. It extends BaseParam, so it also holds whatever base parameters that class defines, and
 * every field is set through plain setters with no checks.
 */
package com.solraro.borrowloan.model;

import com.solraro.borrowloan.params.BaseParam;

import java.math.BigDecimal;

/**
 * 自动提现请求参数对象
 *
 */
public class AutoCashModel extends BaseParam {
	/**
	 * auto_loan is a boxed Boolean, so an unset flag reads as null rather than false.
	 */
	private Boolean auto_loan;
	
	private String channel;
	
	private AutoCashReqModel loan_info;
	
	private String product_code;
	
	private CardModel user_bank_info;
	
	private LocationInfoValue user_location;
	
	/**
	 * voucher_amount is a BigDecimal while apply_amount inside loan_info is an Integer, so
	 * combining them needs a conversion such as new BigDecimal(apply_amount); BigDecimal.equals
	 * also compares scale, so 5.0 and 5.00 are not equal.
	 */
	private BigDecimal voucher_amount;
	
	private String voucher_num;

	public Boolean getAuto_loan() {
		return auto_loan;
	}

	public void setAuto_loan(Boolean auto_loan) {
		this.auto_loan = auto_loan;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getProduct_code() {
		return product_code;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}

	public BigDecimal getVoucher_amount() {
		return voucher_amount;
	}

	public void setVoucher_amount(BigDecimal voucher_amount) {
		this.voucher_amount = voucher_amount;
	}

	public String getVoucher_num() {
		return voucher_num;
	}

	public void setVoucher_num(String voucher_num) {
		this.voucher_num = voucher_num;
	}

	public AutoCashReqModel getLoan_info() {
		return loan_info;
	}

	public void setLoan_info(AutoCashReqModel loan_info) {
		this.loan_info = loan_info;
	}

	public CardModel getUser_bank_info() {
		return user_bank_info;
	}

	public void setUser_bank_info(CardModel user_bank_info) {
		this.user_bank_info = user_bank_info;
	}

	public LocationInfoValue getUser_location() {
		return user_location;
	}

	public void setUser_location(LocationInfoValue user_location) {
		this.user_location = user_location;
	}
	
}
