package com.solraro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend replacement's calls for the app's bill area (see Backend): the bill center's totals,
 * the stages due this month or overdue, the bills open for early repayment and their plans, the
 * repayment card, the repayment order (sends an SMS code) and its confirmation (checks the code
 * and settles the chosen stages), the repayment and loan records and a loan's details. All of it is
 * computed from the user's instalment loans (product HGXGSTAGE001) and repayments.
 * <p>
 * A stage is due once its due date falls in the current month or before; it is overdue once its
 * due date has passed. An overdue stage owes a late fee of 0.05% of its capital and interest per
 * day overdue. A stage's repayment amount is its capital, interest and fee plus that late fee.
 */
class BillRoutes {
    private static final String GATE = "/consumption-gate/api/v2";
    private final Backend b;

    BillRoutes(Backend b) {
        this.b = b;
        b.route("GET", GATE + "/bills/wait-repay", this::waitRepay);
        b.route("GET", GATE + "/bills/month-repay/stage", this::monthRepay);
        b.route("GET", GATE + "/bills/before-repay/bill", this::beforeRepay);
        b.route("GET", GATE + "/bills/repay-plan/{billSeqNo}", this::repayPlan);
        b.route("GET", GATE + "/agreement/bankcards/info", this::bankCards);
        b.route("POST", GATE + "/repays/order", this::order);
        b.route("POST", GATE + "/repays/repayment", this::repayment);
        b.route("GET", GATE + "/repays/repay-record", this::repayRecord);
        b.route("GET", GATE + "/loans/records", this::loanRecords);
        b.route("GET", GATE + "/loans/{loan_id}/details", this::loanDetails);
    }

    /** BillCenterBean: the unpaid totals, the stages due now and the bills open for early repayment. */
    private Object waitRepay(Backend.Req req) {
        User user = req.user();
        long capital = 0, total = 0, monthAmt = 0, monthCnt = 0;
        boolean overdue = false;
        List<User.Loan> loans = repaying(user);
        for (User.Loan loan : loans) {
            for (User.Stage stage : loan.stages) {
                if (stage.paid) {
                    continue;
                }
                capital += stage.capital;
                total += due(stage);
                if (billed(stage)) {
                    monthAmt += due(stage);
                    monthCnt++;
                }
                overdue |= overdueDays(stage) > 0;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("advance_repay_bill_amt", String.valueOf(total));
        out.put("advance_repay_cnt", String.valueOf(loans.size()));
        out.put("overdue_flag", overdue);
        out.put("wait_repay_bill_amt", total);
        out.put("wait_repay_capital_amt", capital);
        out.put("wait_repay_cnt", loans.size());
        out.put("wait_repay_month_bill_amt", monthAmt);
        out.put("wait_repay_month_cnt", monthCnt);
        return out;
    }

    /** LateRefundBean: the unpaid stages due this month or overdue, oldest first. */
    private Object monthRepay(Backend.Req req) {
        User user = req.user();
        List<Object> stages = new ArrayList<>();
        long sum = 0;
        for (User.Loan loan : repaying(user)) {
            for (User.Stage stage : loan.stages) {
                if (stage.paid || !billed(stage)) {
                    continue;
                }
                int days = overdueDays(stage);
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("amount", loan.amount);
                s.put("capital_amt", stage.capital);
                s.put("current_stages", stage.period);
                s.put("interest_amt", stage.interest);
                s.put("late_fee_amt", lateFee(stage));
                s.put("overdue_days", days);
                s.put("stage_amt", due(stage));
                s.put("total_stages", loan.stages.size());
                s.put("bill_seq_no", loan.id);
                s.put("overdue_flag", days > 0 ? "1" : "0");
                s.put("repay_date", stage.dueDate);
                s.put("stages_date", stage.dueDate);
                s.put("stages_seq_no", stage.seqNo);
                stages.add(s);
                sum += due(stage);
            }
        }
        stages.sort((x, y) -> ((String) ((Map<?, ?>) x).get("repay_date")).compareTo((String) ((Map<?, ?>) y).get("repay_date")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("repay_amt", sum);
        out.put("repay_stages", stages);
        return out;
    }

    /** PrePaymentBean: one bill per repaying loan, with everything it still owes. */
    private Object beforeRepay(Backend.Req req) {
        User user = req.user();
        List<Object> bills = new ArrayList<>();
        long sum = 0;
        for (User.Loan loan : repaying(user)) {
            long owed = 0;
            List<String> seqNos = new ArrayList<>();
            for (User.Stage stage : loan.stages) {
                if (!stage.paid) {
                    owed += due(stage);
                    seqNos.add(stage.seqNo);
                }
            }
            Map<String, Object> bill = new LinkedHashMap<>();
            bill.put("amount", loan.amount);
            bill.put("repay_amt", owed);
            bill.put("wait_repay_stages", seqNos.size());
            bill.put("bill_seq_no", loan.id);
            bill.put("stages_date", loan.applyDate);
            bill.put("stage_seq_nos", seqNos);
            bills.add(bill);
            sum += owed;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("repay_amt", sum);
        out.put("repay_stages", bills);
        return out;
    }

    /** [RefundPlanList]: the unpaid stages of the bill (loan) in the path. */
    private Object repayPlan(Backend.Req req) {
        User.Loan loan = loan(req.user(), req.param("billSeqNo"));
        List<Object> plan = new ArrayList<>();
        for (User.Stage stage : loan.stages) {
            if (!stage.paid) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("capital_amt", stage.capital);
                row.put("interest_amt", stage.interest);
                row.put("repay_amount", due(stage));
                row.put("repay_date", stage.dueDate);
                plan.add(row);
            }
        }
        return plan;
    }

    /** [BankCardInfoRes]: the cards bound for instalment loans; bank_id is the id a repayment names. */
    private Object bankCards(Backend.Req req) {
        User user = req.user();
        List<Object> out = new ArrayList<>();
        for (User.Card card : user.cards) {
            if (!User.Loan.STAGE.equals(card.product)) {
                continue;
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("agreement_no", card.id);
            c.put("bank_card_no", mask(card.cardNo));
            c.put("bank_code", card.bankId);
            c.put("bank_id", card.id);
            c.put("bank_name", card.bankName);
            c.put("cert_no", mask(user.idNo));
            c.put("id", card.id);
            c.put("mobile_phone", card.phone);
            c.put("person_name", user.realName);
            out.add(c);
        }
        return out;
    }

    /**
     * RefundOrderbean for OrderApplyReq: checks the stages (unpaid, the user's), the card and the
     * amount, keeps the order and sends its SMS code to the card's phone.
     */
    private Object order(Backend.Req req) {
        User user = req.user();
        JsonObject body = req.json();
        List<String> seqNos = new ArrayList<>();
        JsonElement list = body.get("stages_seq_nos");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : (JsonArray) list) {
                seqNos.add(e.getAsString());
            }
        }
        if (seqNos.isEmpty()) {
            throw new Backend.Fail(400, "请选择还款期数");
        }
        long amount = 0;
        for (String seqNo : seqNos) {
            amount += due(unpaidStage(user, seqNo));
        }
        JsonElement orderAmt = body.get("order_amt");
        if (orderAmt == null || orderAmt.isJsonNull() || orderAmt.getAsLong() != amount) {
            throw new Backend.Fail(400, "还款金额有误，请刷新后重试");
        }
        User.Card card = null;
        JsonElement cardId = body.get("card_bind_id");
        for (User.Card c : user.cards) {
            if (cardId != null && !cardId.isJsonNull() && c.id.equals(cardId.getAsString())) {
                card = c;
            }
        }
        if (card == null) {
            throw new Backend.Fail(400, "请先绑定还款银行卡");
        }
        User.Repayment repayment = new User.Repayment();
        repayment.seqNo = b.newId("R");
        repayment.product = User.Loan.STAGE;
        repayment.amount = amount;
        repayment.stageSeqNos.addAll(seqNos);
        repayment.status = "WAIT_CODE";
        repayment.date = b.today().toString();
        repayment.cardId = card.id;
        user.repayments.add(repayment);
        b.sendSms(card.phone, "REPAY " + repayment.seqNo);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error_msg", null);
        out.put("repay_seq_no", repayment.seqNo);
        out.put("status", "1");
        return out;
    }

    /** ConfirmOrderBean for OrderConfirmReq: checks the order's SMS code, then settles its stages. */
    private Object repayment(Backend.Req req) {
        User user = req.user();
        JsonObject body = req.json();
        String seqNo = body.has("repay_seq_no") && !body.get("repay_seq_no").isJsonNull() ? body.get("repay_seq_no").getAsString() : null;
        User.Repayment repayment = null;
        for (User.Repayment r : user.repayments) {
            if (r.seqNo.equals(seqNo) && "WAIT_CODE".equals(r.status)) {
                repayment = r;
            }
        }
        if (repayment == null) {
            throw new Backend.Fail(400, "还款订单不存在或已处理");
        }
        User.Card card = null;
        for (User.Card c : user.cards) {
            if (c.id.equals(repayment.cardId)) {
                card = c;
            }
        }
        String code = body.has("sms_code") && !body.get("sms_code").isJsonNull() ? body.get("sms_code").getAsString() : null;
        if (card == null || !b.checkSms(card.phone, "REPAY " + repayment.seqNo, code)) {
            throw new Backend.Fail(400, "短信验证码错误");
        }
        List<User.Stage> stages = new ArrayList<>();
        for (String stageSeqNo : repayment.stageSeqNos) {
            stages.add(unpaidStage(user, stageSeqNo));
        }
        for (User.Stage stage : stages) {
            stage.paid = true;
            stage.paidDate = b.today().toString();
        }
        for (User.Loan loan : repaying(user)) {
            boolean open = false;
            for (User.Stage stage : loan.stages) {
                open |= !stage.paid;
            }
            if (!open) {
                loan.status = "FINISH";
            }
        }
        repayment.status = "SUCCESS";
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error_msg", null);
        out.put("repay_seq_no", repayment.seqNo);
        out.put("status", "1");
        return out;
    }

    /** [RefundRecordDetailsBean]: the user's instalment repayments, newest first. */
    private Object repayRecord(Backend.Req req) {
        User user = req.user();
        List<Object> out = new ArrayList<>();
        for (User.Repayment r : user.repayments) {
            if (!User.Loan.STAGE.equals(r.product)) {
                continue;
            }
            boolean done = "SUCCESS".equals(r.status);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("fail_reason", null);
            row.put("final_time", done ? r.date : null);
            row.put("repay_method", "银行卡");
            row.put("repay_status", done ? "SUCCESS" : "INIT");
            row.put("repay_time", r.date);
            row.put("repay_amount", r.amount);
            out.add(0, row);
        }
        return out;
    }

    /** [BorrowRecordBean]: the user's instalment loans, newest first. */
    private Object loanRecords(Backend.Req req) {
        User user = req.user();
        List<Object> out = new ArrayList<>();
        for (User.Loan loan : user.loans) {
            if (!User.Loan.STAGE.equals(loan.product)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("apply_amount", loan.amount);
            row.put("loan_amount", loan.amount);
            row.put("is_overdue", overdueDays(loan) > 0 ? "1" : "0");
            row.put("loan_date", loan.applyDate);
            row.put("loan_id", loan.id);
            row.put("loan_status", status(loan));
            out.add(row);
        }
        out.sort((x, y) -> ((String) ((Map<?, ?>) y).get("loan_date")).compareTo((String) ((Map<?, ?>) x).get("loan_date")));
        return out;
    }

    /** BorrowRecordDetailsBean: the application, the loan order and, once lent, its bill and stages. */
    private Object loanDetails(Backend.Req req) {
        User.Loan loan = loan(req.user(), req.param("loan_id"));
        User.Card card = null;
        for (User.Card c : req.user().cards) {
            if (c.id.equals(loan.cardId)) {
                card = c;
            }
        }
        Map<String, Object> audit = new LinkedHashMap<>();
        audit.put("apply_amount", loan.amount);
        audit.put("apply_date", loan.applyDate);
        audit.put("apply_success_date", loan.applyDate);
        int waiting = 0;
        String lastDue = null;
        for (User.Stage stage : loan.stages) {
            waiting += stage.paid ? 0 : 1;
            lastDue = stage.dueDate;
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("bank_name", card == null ? null : card.bankName);
        order.put("card_four", card == null ? null : card.cardNo.substring(Math.max(0, card.cardNo.length() - 4)));
        order.put("loan_amount", String.valueOf(loan.amount));
        order.put("loan_date", loan.applyDate);
        order.put("loan_order_no", loan.id);
        order.put("purpose", loan.purpose);
        order.put("repay_date", lastDue);
        order.put("withdraw_success_time", loan.stages.isEmpty() ? null : loan.applyDate);
        order.put("real_loan_amount", loan.amount);
        order.put("repay_period", loan.term);
        order.put("wait_repay_stages", waiting);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("apply_audit", audit);
        out.put("bill_detail_info_dto", lent(loan) ? bill(loan) : null);
        out.put("loan_id", loan.id);
        out.put("loan_order_detail", order);
        out.put("loan_status", status(loan));
        out.put("pre_deal_date", LocalDate.parse(loan.applyDate).plusDays(1).toString());
        return out;
    }

    /** BorrowRecordDetailsBilllInfo: what was repaid, the interest, what is overdue, and every stage. */
    private Map<String, Object> bill(User.Loan loan) {
        long interest = 0, paid = 0, paidCapital = 0, paidInterest = 0, overdueAmt = 0;
        int overdueDay = 0;
        List<Object> stages = new ArrayList<>();
        for (User.Stage stage : loan.stages) {
            interest += stage.interest;
            if (stage.paid) {
                paid += stage.amount();
                paidCapital += stage.capital;
                paidInterest += stage.interest;
            }
            int days = overdueDays(stage);
            overdueAmt += lateFee(stage);
            overdueDay = Math.max(overdueDay, days);
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("amount", due(stage));
            s.put("current_stages", stage.period);
            s.put("interest_amount", stage.interest);
            s.put("overdue_amount", lateFee(stage));
            s.put("overdue_days", days);
            s.put("total_stages", loan.stages.size());
            s.put("capital_amount", stage.capital);
            s.put("bill_seq_no", loan.id);
            s.put("overdue_flag", days > 0 ? "1" : "0");
            s.put("repay_date", stage.dueDate);
            s.put("stages_seq_no", stage.seqNo);
            s.put("stages_time", stage.paidDate);
            s.put("status", stage.paid ? "SUCCESS" : "INIT");
            stages.add(s);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("interest_amount", interest);
        out.put("overdue_amount", overdueAmt);
        out.put("overdue_day", overdueDay);
        out.put("real_repay_amount", paid);
        out.put("real_repay_capital_amount", paidCapital);
        out.put("real_repay_interest_amount", paidInterest);
        out.put("repay_stages", stages);
        return out;
    }

    /** The user's instalment loans that were lent and still have stages to repay. */
    private List<User.Loan> repaying(User user) {
        List<User.Loan> out = new ArrayList<>();
        for (User.Loan loan : user.loans) {
            if (User.Loan.STAGE.equals(loan.product) && ("REPAYING".equals(loan.status) || "OVERDUE".equals(loan.status))) {
                out.add(loan);
            }
        }
        return out;
    }

    private boolean lent(User.Loan loan) {
        return "REPAYING".equals(loan.status) || "OVERDUE".equals(loan.status) || "FINISH".equals(loan.status);
    }

    /** The app's name for the loan's state. */
    private String status(User.Loan loan) {
        switch (loan.status) {
            case "AUDITING":
                return "APPROVE";
            case "LENDING":
                return "ACCEPT_SUCCESS";
            case "REPAYING":
            case "OVERDUE":
                return "WITHDRAW_SUCCESS";
            case "REFUSE":
                return "APPROVE_FAIL";
            default:
                return loan.status;
        }
    }

    /** The user's instalment loan with the id; 404 when there is none. */
    private User.Loan loan(User user, String id) {
        for (User.Loan loan : user.loans) {
            if (User.Loan.STAGE.equals(loan.product) && loan.id.equals(id)) {
                return loan;
            }
        }
        throw new Backend.Fail(404, "借款不存在");
    }

    /** The unpaid stage of the user's repaying loans with the sequence number; 400 when there is none. */
    private User.Stage unpaidStage(User user, String seqNo) {
        for (User.Loan loan : repaying(user)) {
            for (User.Stage stage : loan.stages) {
                if (stage.seqNo.equals(seqNo) && !stage.paid) {
                    return stage;
                }
            }
        }
        throw new Backend.Fail(400, "还款期数不存在或已还清");
    }

    /** Due this month or before. */
    private boolean billed(User.Stage stage) {
        return !LocalDate.parse(stage.dueDate).isAfter(b.today().with(TemporalAdjusters.lastDayOfMonth()));
    }

    private int overdueDays(User.Stage stage) {
        return (int) stage.lateDays(b.today());
    }

    private int overdueDays(User.Loan loan) {
        int days = 0;
        for (User.Stage stage : loan.stages) {
            days = Math.max(days, overdueDays(stage));
        }
        return days;
    }

    /** 0.05% of the stage's capital and interest per day overdue. */
    private long lateFee(User.Stage stage) {
        return (stage.capital + stage.interest) * overdueDays(stage) * 5 / 10000;
    }

    /** What repaying the stage costs now. */
    private long due(User.Stage stage) {
        return stage.amount() + lateFee(stage);
    }

    private static String mask(String no) {
        return no == null || no.length() < 8 ? no : no.substring(0, 4) + "****" + no.substring(no.length() - 4);
    }
}
