/*
 * Bundles an account summary, its authorization statuses and six lists of ID strings in one object
 * that also carries whatever BaseResult holds. Each setter stores the list it is given by
 * reference, so the getter returns that same list object and later changes by the caller show
 * through, and any list may be null.
 */
package com.solraro.borrowloan.model;

import com.solraro.borrowloan.result.BaseResult;

import java.util.List;

public class AccountInfoValue extends BaseResult {
	private AccountInfoRspValue account_info_rsp;

	private AuthInfoValue auth_info;

	/**
	 * The ID lists share names with the counters in AccountInfoRspValue, such as check_counts and
	 * encashment_counts, but nothing here checks that a list's size matches its counter; a null
	 * list and an empty one are distinct states.
	 */
	private List<String> check_loan_id_list;

	private List<String> encashment_id_list;

	private List<String> overdue_id_list;

	private List<String> repay_id_list;

	private List<String> unwithdraw_id_list;

	private List<String> wait_for_repay_id_list;

	public AccountInfoRspValue getAccount_info_rsp() {
		return account_info_rsp;
	}

	public void setAccount_info_rsp(AccountInfoRspValue account_info_rsp) {
		this.account_info_rsp = account_info_rsp;
	}

	public AuthInfoValue getAuth_info() {
		return auth_info;
	}

	public void setAuth_info(AuthInfoValue auth_info) {
		this.auth_info = auth_info;
	}

	public List<String> getCheck_loan_id_list() {
		return check_loan_id_list;
	}

	public void setCheck_loan_id_list(List<String> check_loan_id_list) {
		this.check_loan_id_list = check_loan_id_list;
	}

	public List<String> getEncashment_id_list() {
		return encashment_id_list;
	}

	public void setEncashment_id_list(List<String> encashment_id_list) {
		this.encashment_id_list = encashment_id_list;
	}

	public List<String> getOverdue_id_list() {
		return overdue_id_list;
	}

	public void setOverdue_id_list(List<String> overdue_id_list) {
		this.overdue_id_list = overdue_id_list;
	}

	public List<String> getRepay_id_list() {
		return repay_id_list;
	}

	public void setRepay_id_list(List<String> repay_id_list) {
		this.repay_id_list = repay_id_list;
	}

	public List<String> getUnwithdraw_id_list() {
		return unwithdraw_id_list;
	}

	public void setUnwithdraw_id_list(List<String> unwithdraw_id_list) {
		this.unwithdraw_id_list = unwithdraw_id_list;
	}

	public List<String> getWait_for_repay_id_list() {
		return wait_for_repay_id_list;
	}

	public void setWait_for_repay_id_list(List<String> wait_for_repay_id_list) {
		this.wait_for_repay_id_list = wait_for_repay_id_list;
	}

}
