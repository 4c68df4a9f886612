/*
 * Holds one account's summary as a flat bean of limits, counters, freeze times and flags, plus
 * three nested objects for the latest credit application, the latest loan and the loan being
 * repaid. Each field is written and read only through its accessors, with no validation or derived
 * values, so whatever a caller or mapper stores comes back unchanged. Most numeric fields are
 * boxed Integers and read as null when never set, while is_frozen is a primitive boolean that
 * starts as false.
 */
package com.solraro.borrowloan.model;

/**
 * 用户详情数据对象
 *
 */
public class AccountInfoRspValue {
	/**
	 * Amounts such as available_limit and total_limit are whole Integers with no unit or range
	 * check, and nothing here keeps available_limit at or under total_limit.
	 */
	private Integer available_limit; // 可用额度

	private Integer check_counts;

	private Integer encashment_counts;

	private String id;

	/**
	 * is_frozen is primitive, so an account whose data never sets it reads as not frozen rather
	 * than unknown; under JavaBeans naming the pair isIs_frozen/setIs_frozen maps to a property
	 * called is_frozen.
	 */
	private boolean is_frozen;

	/**
	 * Both frozen-to-time values are raw Strings with no parsing, so any comparison against a
	 * clock needs its own parsing and format.
	 */
	private String limit_frozen_to_time;


	private String loan_frozen_to_time;

	private String name;

	private Integer overdue_counts;

	private Integer repay_counts;

	private Integer succ_loan;

	private Integer total_limit;

	private Integer total_repay_amt;

	private Integer unwithdraw_counts;

	private Integer valid_auth_counts;

	/**
	 * valid_flag is a boxed Boolean that can be null, and unboxing it into a boolean then throws
	 * NullPointerException; two getters, isValid_flag and getValid_flag, read this same field.
	 */
	private Boolean valid_flag;

	private Integer wait_for_repay_counts;

	/**
	 * The three nested objects are stored by reference and may each be null, so a chain such as
	 * getLast_loan_details_rsp_dto().getLoan_order_detail() needs a null check at each step.
	 */
	private ApplyValue last_credit_order_status;
	
	private LoanRspValue last_loan_details_rsp_dto;
	
	private RepayRspValue repaying_rsp_dto;
	
	private Boolean message_flag;
	
	private String limit_valid_date;
	

	public Integer getAvailable_limit() {
		return available_limit;
	}

	public void setAvailable_limit(Integer available_limit) {
		this.available_limit = available_limit;
	}

	public Integer getCheck_counts() {
		return check_counts;
	}

	public void setCheck_counts(Integer check_counts) {
		this.check_counts = check_counts;
	}

	public Integer getEncashment_counts() {
		return encashment_counts;
	}

	public void setEncashment_counts(Integer encashment_counts) {
		this.encashment_counts = encashment_counts;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isIs_frozen() {
		return is_frozen;
	}

	public void setIs_frozen(boolean is_frozen) {
		this.is_frozen = is_frozen;
	}


	public String getLimit_frozen_to_time() {
		return limit_frozen_to_time;
	}

	public void setLimit_frozen_to_time(String limit_frozen_to_time) {
		this.limit_frozen_to_time = limit_frozen_to_time;
	}

	public String getLoan_frozen_to_time() {
		return loan_frozen_to_time;
	}

	public void setLoan_frozen_to_time(String loan_frozen_to_time) {
		this.loan_frozen_to_time = loan_frozen_to_time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getOverdue_counts() {
		return overdue_counts;
	}

	public void setOverdue_counts(Integer overdue_counts) {
		this.overdue_counts = overdue_counts;
	}

	public Integer getRepay_counts() {
		return repay_counts;
	}

	public void setRepay_counts(Integer repay_counts) {
		this.repay_counts = repay_counts;
	}

	public Integer getSucc_loan() {
		return succ_loan;
	}

	public void setSucc_loan(Integer succ_loan) {
		this.succ_loan = succ_loan;
	}

	public Integer getTotal_limit() {
		return total_limit;
	}

	public void setTotal_limit(Integer total_limit) {
		this.total_limit = total_limit;
	}

	public Integer getTotal_repay_amt() {
		return total_repay_amt;
	}

	public void setTotal_repay_amt(Integer total_repay_amt) {
		this.total_repay_amt = total_repay_amt;
	}

	public Integer getUnwithdraw_counts() {
		return unwithdraw_counts;
	}

	public void setUnwithdraw_counts(Integer unwithdraw_counts) {
		this.unwithdraw_counts = unwithdraw_counts;
	}

	public Integer getValid_auth_counts() {
		return valid_auth_counts;
	}

	public void setValid_auth_counts(Integer valid_auth_counts) {
		this.valid_auth_counts = valid_auth_counts;
	}

	public Boolean isValid_flag() {
		return valid_flag;
	}

	public void setValid_flag(Boolean valid_flag) {
		this.valid_flag = valid_flag;
	}

	public Integer getWait_for_repay_counts() {
		return wait_for_repay_counts;
	}

	public void setWait_for_repay_counts(Integer wait_for_repay_counts) {
		this.wait_for_repay_counts = wait_for_repay_counts;
	}

	public ApplyValue getLast_credit_order_status() {
		return last_credit_order_status;
	}

	public void setLast_credit_order_status(ApplyValue last_credit_order_status) {
		this.last_credit_order_status = last_credit_order_status;
	}

	public LoanRspValue getLast_loan_details_rsp_dto() {
		return last_loan_details_rsp_dto;
	}

	public void setLast_loan_details_rsp_dto(LoanRspValue last_loan_details_rsp_dto) {
		this.last_loan_details_rsp_dto = last_loan_details_rsp_dto;
	}

	public RepayRspValue getRepaying_rsp_dto() {
		return repaying_rsp_dto;
	}

	public void setRepaying_rsp_dto(RepayRspValue repaying_rsp_dto) {
		this.repaying_rsp_dto = repaying_rsp_dto;
	}
	/**
	 * Reads the same field as isValid_flag, so a rename or type change of valid_flag has to update
	 * both getters.
	 */
	public Boolean getValid_flag() {
		return valid_flag;
	}

	public Boolean getMessage_flag() {
		return message_flag;
	}

	public void setMessage_flag(Boolean message_flag) {
		this.message_flag = message_flag;
	}

	public String getLimit_valid_date() {
		return limit_valid_date;
	}

	public void setLimit_valid_date(String limit_valid_date) {
		this.limit_valid_date = limit_valid_date;
	}

}
