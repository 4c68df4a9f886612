package com.solraro.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One customer of the backend replacement and everything it keeps for them. Amounts are in cents
 * (fen); dates are "yyyy-MM-dd" strings on the backend's clock ({@link Backend#today()}).
 */
public class User {
    public String id;
    public String phone;
    public String password;
    public String token;

    // Verification (auth_info): each flag is set when its step was submitted and accepted.
    public String realName;
    public String idNo;
    public boolean personCert;
    public boolean personHcert;
    public boolean basicInfo;
    public boolean carrier;
    /** The operator has not answered the carrier check yet (its code is then "2", in progress). */
    public boolean carrierPending;
    public boolean zhima;
    /** Refused identity submissions (VerifyRoutes closes the step after REAL_NAME_TRIES). */
    public int realNameFailures;
    /** The basic information as last saved (ProfileUpdateReqParam's JSON). */
    public com.google.gson.JsonObject profile;

    // Credit: status null (never applied), "PASS" or "REFUSE"; a limit past creditExpire has lapsed.
    public String creditStatus;
    public long creditLimit;
    public String creditExpire;
    /** After a refusal: the day a new application may be made. */
    public String creditFrozenTo;

    // Membership card of the instalment product (StageRoutes): status null (not given yet),
    // "APPLYING", "PASS" or "REFUSE"; its limit and the last day it can be drawn on.
    public String cardStatus;
    public long cardLimit;
    public String cardExpire;

    public final List<Card> cards = new ArrayList<>();
    public final List<Loan> loans = new ArrayList<>();
    public final List<Repayment> repayments = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();

    /** The limit still free: the credit limit less the capital of loans not yet repaid. */
    public long available() {
        long used = 0;
        for (Loan loan : loans) {
            if (loan.product.equals(Loan.PAYDAY)) {
                for (Stage stage : loan.stages) {
                    if (!stage.paid) {
                        used += stage.capital;
                    }
                }
            }
        }
        return Math.max(0, creditLimit - used);
    }

    /** The card bound for the product under the id a loan names; 400 "请绑定银行卡" when there is none. */
    public Card loanCard(String product, String id) {
        for (Card c : cards) {
            if (product.equals(c.product) && c.id.equals(id)) {
                return c;
            }
        }
        throw new Backend.Fail(400, "请绑定银行卡");
    }

    public static class Card {
        public String id;
        public String product;
        public String bankId;
        public String bankName;
        public String cardNo;
        public String phone;
    }

    /** A loan of either product; a payday loan has one stage, an instalment loan one per period. */
    public static class Loan {
        public static final String PAYDAY = "JGZMPDLOAN001";
        public static final String STAGE = "HGXGSTAGE001";

        public String id;
        public String product;
        public String purpose;
        /** "AUDITING", "LENDING", "REPAYING", "OVERDUE" (computed), "FINISH", "REFUSE". */
        public String status;
        public long amount;
        /** Days for a payday loan, months for an instalment loan. */
        public int term;
        public String applyDate;
        public String cardId;
        public final List<Stage> stages = new ArrayList<>();
    }

    public static class Stage {
        public String seqNo;
        public int period;
        public String dueDate;
        public long capital;
        public long interest;
        public long fee;
        public boolean paid;
        public String paidDate;

        public long amount() {
            return capital + interest + fee;
        }

        /** Days past the due date on the day given (on the paid date once paid); 0 when not late. */
        public long lateDays(java.time.LocalDate today) {
            java.time.LocalDate end = paid ? java.time.LocalDate.parse(paidDate) : today;
            return Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(dueDate), end));
        }

        /** The overdue penalty for those days: 0.1% of the capital a day. */
        public long penalty(java.time.LocalDate today) {
            return capital * lateDays(today) / 1000;
        }
    }

    public static class Repayment {
        public String seqNo;
        public String product;
        public long amount;
        public final List<String> stageSeqNos = new ArrayList<>();
        /** "WAIT_CODE" after the order, "SUCCESS" after the code was checked. */
        public String status;
        public String date;
        public String cardId;
    }

    /** Feedback sent from the more tab, with the file names of its pictures. */
    public static class Feedback {
        public String content;
        public String date;
        public final List<String> pictures = new ArrayList<>();
    }

    public static class Message {
        public String id;
        public String title;
        public String content;
        public String date;
        public boolean read;
    }
}
