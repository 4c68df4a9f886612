/*
 * Describes one bill that can be repaid early: amounts, remaining stage count, bill number and
 * date, the stage identifiers it covers, and a selection flag. Numeric fields are boxed Integer
 * and null until set. isCheckBox is primitive and starts false, and toString prints the list
 * through ArrayList's own format.
 */
package com.solraro.borrowloan.view.billcenter.bean;

import java.util.ArrayList;

/**
 * 类描述:提前还款列表
 */

public class PrePaymentList {
    Integer
            amount,//金额
            repay_amt,//该账单总待还金额
            wait_repay_stages;//该账单剩余总期数
    String
            bill_seq_no,//账单号
            stages_date;//账单日期
    /**
     * Nothing in this class ties the size of this list to wait_repay_stages; the two are set
     * independently and may differ.
     */
    ArrayList<String>
            stage_seq_nos;//期数编号

    /**
     * Primitive, so a freshly built item starts unselected.
     */
    boolean
            isCheckBox;//是否选中

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getBill_seq_no() {
        return bill_seq_no;
    }

    public void setBill_seq_no(String bill_seq_no) {
        this.bill_seq_no = bill_seq_no;
    }

    public Integer getRepay_amt() {
        return repay_amt;
    }

    public void setRepay_amt(Integer repay_amt) {
        this.repay_amt = repay_amt;
    }

    public ArrayList<String> getStage_seq_nos() {
        return stage_seq_nos;
    }

    public void setStage_seq_nos(ArrayList<String> stage_seq_nos) {
        this.stage_seq_nos = stage_seq_nos;
    }

    public String getStages_date() {
        return stages_date;
    }

    public void setStages_date(String stages_date) {
        this.stages_date = stages_date;
    }

    public Integer getWait_repay_stages() {
        return wait_repay_stages;
    }

    public void setWait_repay_stages(Integer wait_repay_stages) {
        this.wait_repay_stages = wait_repay_stages;
    }

    public boolean isCheckBox() {
        return isCheckBox;
    }

    public void setCheckBox(boolean checkBox) {
        isCheckBox = checkBox;
    }

    /**
     * The list prints in ArrayList form, for example stage_seq_nos=[a, b], or as null when unset.
     */
    @Override
    public String toString() {
        return "PrePaymentList{" +
                "amount=" + amount +
                ", bill_seq_no='" + bill_seq_no + '\'' +
                ", repay_amt=" + repay_amt +
                ", stage_seq_nos=" + stage_seq_nos +
                ", stages_date='" + stages_date + '\'' +
                ", wait_repay_stages=" + wait_repay_stages +
                ", isCheckBox=" + isCheckBox +
                '}';
    }
}
