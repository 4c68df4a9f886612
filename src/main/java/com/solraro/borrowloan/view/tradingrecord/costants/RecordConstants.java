/*
 * String status values compared against the status fields of trading records. BorrowRecordFragment
 * counts a borrow record toward its header totals only when its loan status equals
 * WITHDRAW_SUCCESS or FINISH.
 */
package com.solraro.borrowloan.view.tradingrecord.costants;

public class RecordConstants {
    public static final String INIT = "INIT";
    public static final String SUCCESS = "SUCCESS";
    public static final String FAIL = "FAIL";
    public static final String CANCEL = "CANCEL";
    public static final String FINISH = "FINISH";
    public static final String APPROVE = "APPROVE";
    public static final String APPROVE_SUCCESS = "APPROVE_SUCCESS";
    public static final String APPROVE_FAIL = "APPROVE_FAIL";
    public static final String ACCEPT_SUCCESS = "ACCEPT_SUCCESS";
    public static final String WITHDRAW_SUCCESS = "WITHDRAW_SUCCESS";
    public static final String WITHDRAW_FAIL = "WITHDRAW_FAIL";
    public static final String DISABLED = "DISABLED";


}
