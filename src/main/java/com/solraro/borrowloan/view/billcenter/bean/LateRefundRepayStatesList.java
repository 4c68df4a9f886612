/*
 * Describes one overdue repayment stage: amounts, current and total stage numbers, overdue days,
 * bill and stage identifiers, dates, and a selection flag. Unlike its container it does not extend
 * BaseResult. Amount is in fen per its comment, so a value of 12345 shows as 123.45 yuan after
 * dividing by 100. The overdue flag is a String code, while isCheckBox is a primitive boolean that
 * starts false.
 */
package com.solraro.borrowloan.view.billcenter.bean;

public class LateRefundRepayStatesList {
    /**
     * All eight numeric fields are boxed Integer and null when unset; unboxing one, for example
     * when adding amounts into an int total, throws NullPointerException.
     */
    Integer
            amount,//金额，单位：分
            capital_amt,//本金
            current_stages,//当前期数
            interest_amt,//利息
            late_fee_amt,//罚息
            overdue_days,//逾期天数
            stage_amt,//还款金额
            total_stages;//总期数
    /**
     * This overdue_flag is a String code, unlike the boolean of the same name in BillCenterBean,
     * so test it with "1".equals(overdue_flag).
     */
    String
            bill_seq_no,//账单号
            overdue_flag,//逾期标识：0：未逾期 , 1:已逾期
            repay_date,//还款日
            stages_date,//当前还款日期
            stages_seq_no;//还款序号

    /**
     * Primitive, so every new instance starts unselected (false).
     */
    boolean
            isCheckBox;//是否选中

    /**
     * The accessors follow the boolean property pattern for a property called checkBox, not
     * isCheckBox.
     */
    public boolean isCheckBox() {
        return isCheckBox;
    }

    /**
     * Only changes the local selection state; no other field is recalculated when it flips.
     */
    public void setCheckBox(boolean checkBox) {
        isCheckBox = checkBox;
    }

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

    public Integer getCapital_amt() {
        return capital_amt;
    }

    public void setCapital_amt(Integer capital_amt) {
        this.capital_amt = capital_amt;
    }

    public Integer getCurrent_stages() {
        return current_stages;
    }

    public void setCurrent_stages(Integer current_stages) {
        this.current_stages = current_stages;
    }

    public Integer getInterest_amt() {
        return interest_amt;
    }

    public void setInterest_amt(Integer interest_amt) {
        this.interest_amt = interest_amt;
    }

    public Integer getLate_fee_amt() {
        return late_fee_amt;
    }

    public void setLate_fee_amt(Integer late_fee_amt) {
        this.late_fee_amt = late_fee_amt;
    }

    public Integer getOverdue_days() {
        return overdue_days;
    }

    public void setOverdue_days(Integer overdue_days) {
        this.overdue_days = overdue_days;
    }

    public String getOverdue_flag() {
        return overdue_flag;
    }

    public void setOverdue_flag(String overdue_flag) {
        this.overdue_flag = overdue_flag;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }

    public Integer getStage_amt() {
        return stage_amt;
    }

    public void setStage_amt(Integer stage_amt) {
        this.stage_amt = stage_amt;
    }

    public String getStages_date() {
        return stages_date;
    }

    public void setStages_date(String stages_date) {
        this.stages_date = stages_date;
    }

    public String getStages_seq_no() {
        return stages_seq_no;
    }

    public void setStages_seq_no(String stages_seq_no) {
        this.stages_seq_no = stages_seq_no;
    }

    public Integer getTotal_stages() {
        return total_stages;
    }

    public void setTotal_stages(Integer total_stages) {
        this.total_stages = total_stages;
    }

    /**
     * Prints all fourteen fields, with Strings quoted and numbers and the boolean bare, for
     * example overdue_flag='1', overdue_days=3.
     */
    @Override
    public String toString() {
        return "LateRefundRepayStatesList{" +
                "amount=" + amount +
                ", bill_seq_no='" + bill_seq_no + '\'' +
                ", capital_amt=" + capital_amt +
                ", current_stages=" + current_stages +
                ", interest_amt=" + interest_amt +
                ", late_fee_amt=" + late_fee_amt +
                ", overdue_days=" + overdue_days +
                ", overdue_flag='" + overdue_flag + '\'' +
                ", repay_date='" + repay_date + '\'' +
                ", stage_amt=" + stage_amt +
                ", stages_date='" + stages_date + '\'' +
                ", stages_seq_no='" + stages_seq_no + '\'' +
                ", total_stages=" + total_stages +
                ", isCheckBox=" + isCheckBox +
                '}';
    }
}
