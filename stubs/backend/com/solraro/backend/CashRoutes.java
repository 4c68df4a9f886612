package com.solraro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The backend replacement's calls for the app's cash area (see Backend): the bills of the payday
 * product, the repayment (repay info, repay order with its SMS code, repayment), loan details, the
 * quick-cash loan, and the bank cards of either product (bank limits, card bin, pre-bind with its
 * SMS code, bind and change).
 *
 * A quick-cash loan is granted and paid out at once when the limit allows it; it is one stage due
 * after its days, with the interest and game coins of the fee trial (HomeRoutes). A bill repaid
 * today still shows as being repaid ("REPAYING": the bank settles it), from the next day as
 * finished. Card numbers must pass the Luhn check.
 */
class CashRoutes {
    private static final String GATE = "/paydayloan-gate/api/v2";
    /** The banks cards can be bound with: code, name, single and daily limit in cents. */
    static final Object[][] BANKS = {
            {"ICBC", "工商银行", 5000000L, 20000000L},
            {"ABC", "农业银行", 2000000L, 10000000L},
            {"BOC", "中国银行", 5000000L, 10000000L},
            {"CCB", "建设银行", 5000000L, 20000000L},
            {"CMB", "招商银行", 2000000L, 5000000L},
    };
    private final Backend b;
    /** Card bindings waiting for their SMS code, by auth_apply_id. */
    private final Map<String, Pending> pending = new HashMap<>();

    private static class Pending {
        User user;
        String product;
        String varSeq;
        String bankCode;
        String cardNo;
        String phone;
    }

    CashRoutes(Backend b) {
        this.b = b;
        b.route("GET", GATE + "/loans/records/bill", this::bills);
        b.route("GET", GATE + "/loans/{loan_id}/details", this::details);
        b.route("GET", GATE + "/repays/repay-info", this::repayInfo);
        b.route("POST", GATE + "/repays/order", this::repayOrder);
        b.route("POST", GATE + "/repays/repayment", this::repayment);
        b.route("POST", GATE + "/loans/trade/loan", this::loan);
        b.route("GET", GATE + "/accounts/bankcards/info", this::cards);
        b.route("GET", GATE + "/accounts/debit/bank-limits", this::bankLimits);
        b.route("GET", GATE + "/accounts/bankcard/{card_no}", this::cardBin);
        b.route("POST", GATE + "/accounts/pre-bankcard", this::preBind);
        b.route("POST", GATE + "/accounts/bankcards", this::bind);
        b.route("PUT", GATE + "/accounts/change-bankcard", this::changeCard);
    }

    /** BillResult: the payday loans still to repay (or repaid today), and those finished. */
    private Object bills(Backend.Req req) {
        User u = req.user();
        List<Object> waiting = new ArrayList<>();
        List<Object> settling = new ArrayList<>();
        List<Object> finished = new ArrayList<>();
        for (User.Loan loan : u.loans) {
            if (!User.Loan.PAYDAY.equals(loan.product)) {
                continue;
            }
            if (HomeRoutes.unpaid(loan) != null) {
                waiting.add(detail(u, loan));
            } else if ("FINISH".equals(loan.status)) {
                (paidToday(loan) ? settling : finished).add(detail(u, loan));
            }
        }
        waiting.addAll(settling);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("wait_repay_loan_bills", waiting);
        out.put("finish_loan_bills", finished);
        return out;
    }

    /** LastestDetailsResult of one of the user's loans. */
    private Object details(Backend.Req req) {
        User u = req.user();
        for (User.Loan loan : u.loans) {
            if (loan.id.equals(req.param("loan_id"))) {
                return detail(u, loan);
            }
        }
        throw new Backend.Fail(404, "借款不存在");
    }

    private boolean paidToday(User.Loan loan) {
        User.Stage last = loan.stages.get(loan.stages.size() - 1);
        return b.today().toString().equals(last.paidDate);
    }

    /**
     * A loan as the bills show it: loan_status WITHDRAW_SUCCESS while it is to be repaid, REPAYING
     * on the day it was repaid, FINISH after; real_repay_amount is what is due now, or was paid.
     */
    private Map<String, Object> detail(User u, User.Loan loan) {
        User.Stage stage = loan.stages.get(0);
        LocalDate today = b.today();
        String status = HomeRoutes.unpaid(loan) != null ? "WITHDRAW_SUCCESS"
                : "FINISH".equals(loan.status) ? (paidToday(loan) ? "REPAYING" : "FINISH") : loan.status;
        long game = game(loan.purpose, loan.amount);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("loan_order_no", loan.id);
        d.put("loan_amount", loan.amount);
        d.put("real_loan_amount", loan.amount - game);
        d.put("game_amount", game);
        d.put("interest_amount", stage.interest);
        d.put("purpose", loan.purpose);
        d.put("repay_period", loan.term);
        d.put("loan_date", loan.applyDate + " 00:00:00");
        d.put("withdraw_success_time", loan.applyDate + " 00:00:00");
        d.put("repay_date", stage.dueDate + " 00:00:00");
        d.put("overdue_day", stage.lateDays(today));
        d.put("overdue_amount", stage.penalty(today));
        d.put("real_repay_amount", stage.amount() + stage.penalty(today));
        d.put("real_repay_time", stage.paid ? stage.paidDate + " 00:00:00" : null);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("loan_id", loan.id);
        out.put("loan_status", status);
        out.put("loan_order_detail", d);
        return out;
    }

    static long game(String purpose, long amount) {
        return "GAME".equals(purpose) ? amount * HomeRoutes.GAME_RATE / 100 : 0;
    }

    /** The unpaid stage of the user's payday loan that is due first; 400 when there is none. */
    private User.Stage due(User u) {
        User.Stage first = null;
        for (User.Loan loan : u.loans) {
            User.Stage stage = HomeRoutes.unpaid(loan);
            if (stage != null && (first == null || stage.dueDate.compareTo(first.dueDate) < 0)) {
                first = stage;
            }
        }
        if (first == null) {
            throw new Backend.Fail(400, "暂无待还账单");
        }
        return first;
    }

    /** RepayInfoResult of the bill due first. */
    private Object repayInfo(Backend.Req req) {
        User.Stage stage = due(req.user());
        LocalDate today = b.today();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("stages_req_no", stage.seqNo);
        out.put("repay_date", stage.dueDate + " 00:00:00");
        out.put("repay_amount", stage.amount() + stage.penalty(today));
        out.put("overdue_days", stage.lateDays(today));
        out.put("overdue_fee", stage.penalty(today));
        out.put("far_fram_repay", 0);
        return out;
    }

    /** OutOrderReqParam → RepaysOrderResult: checks stages, card and amount, then sends the SMS code. */
    private Object repayOrder(Backend.Req req) {
        User u = req.user();
        JsonObject body = req.json();
        String product = text(body, "product_code") == null ? User.Loan.PAYDAY : text(body, "product_code");
        User.Repayment r = new User.Repayment();
        long due = 0;
        JsonArray seqNos = body.has("stages_seq_nos") && body.get("stages_seq_nos").isJsonArray()
                ? body.getAsJsonArray("stages_seq_nos") : new JsonArray();
        for (JsonElement seqNo : seqNos) {
            User.Stage stage = stage(u, product, seqNo.getAsString());
            if (stage == null || stage.paid) {
                throw new Backend.Fail(400, "账单不存在或已结清");
            }
            due += stage.amount() + stage.penalty(b.today());
            r.stageSeqNos.add(stage.seqNo);
        }
        if (r.stageSeqNos.isEmpty()) {
            throw new Backend.Fail(400, "请选择还款账单");
        }
        User.Card card = null;
        for (User.Card c : u.cards) {
            if (product.equals(c.product) && Objects.equals(c.bankId, text(body, "card_bind_id"))) {
                card = c;
            }
        }
        if (card == null) {
            throw new Backend.Fail(400, "还款银行卡不存在");
        }
        if (number(body, "order_amt") != due) {
            throw new Backend.Fail(400, "还款金额有误,应还" + HomeRoutes.yuan(due) + "元");
        }
        r.seqNo = b.newId("R");
        r.product = product;
        r.amount = due;
        r.status = "WAIT_CODE";
        r.cardId = card.id;
        u.repayments.add(r);
        b.sendSms(u.phone, "repay");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("repay_seq_no", r.seqNo);
        out.put("status", r.status);
        return out;
    }

    private static User.Stage stage(User u, String product, String seqNo) {
        for (User.Loan loan : u.loans) {
            for (User.Stage stage : loan.stages) {
                if (loan.product.equals(product) && stage.seqNo.equals(seqNo)) {
                    return stage;
                }
            }
        }
        return null;
    }

    /** OutOrderApplyParam → RepayMentResult: checks the SMS code and settles the order's stages. */
    private Object repayment(Backend.Req req) {
        User u = req.user();
        JsonObject body = req.json();
        User.Repayment r = null;
        for (User.Repayment each : u.repayments) {
            if (each.seqNo.equals(text(body, "repay_seq_no")) && "WAIT_CODE".equals(each.status)) {
                r = each;
            }
        }
        if (r == null) {
            throw new Backend.Fail(400, "还款单不存在");
        }
        if (!b.checkSms(u.phone, "repay", text(body, "sms_code"))) {
            throw new Backend.Fail(400, "验证码错误");
        }
        String today = b.today().toString();
        for (String seqNo : r.stageSeqNos) {
            User.Stage stage = stage(u, r.product, seqNo);
            if (stage.paid) {
                throw new Backend.Fail(400, "账单已结清");
            }
        }
        for (String seqNo : r.stageSeqNos) {
            User.Stage stage = stage(u, r.product, seqNo);
            stage.paid = true;
            stage.paidDate = today;
        }
        for (User.Loan loan : u.loans) {
            boolean all = !loan.stages.isEmpty();
            for (User.Stage stage : loan.stages) {
                all &= stage.paid;
            }
            if (all && loan.product.equals(r.product) && !"FINISH".equals(loan.status)) {
                loan.status = "FINISH";
            }
        }
        r.status = "SUCCESS";
        r.date = today;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("repay_seq_no", r.seqNo);
        out.put("status", r.status);
        return out;
    }

    /** AutoCashModel → LoanResult: the quick-cash loan, paid out at once onto the bound card. */
    private Object loan(Backend.Req req) {
        User u = req.user();
        JsonObject body = req.json();
        JsonObject info = body.has("loan_info") && body.get("loan_info").isJsonObject()
                ? body.getAsJsonObject("loan_info") : new JsonObject();
        long amount = number(info, "apply_amount");
        int days = (int) number(info, "loan_period");
        if (!u.personHcert) {
            throw new Backend.Fail(400, "请先完成人脸识别");
        }
        if (!"PASS".equals(u.creditStatus) || u.creditExpire == null || b.today().isAfter(LocalDate.parse(u.creditExpire))) {
            throw new Backend.Fail(400, "暂无可用额度");
        }
        for (User.Loan loan : u.loans) {
            if (HomeRoutes.unpaid(loan) != null && User.Loan.PAYDAY.equals(loan.product)) {
                throw new Backend.Fail(400, "您有未还清的借款,请还款后再借");
            }
        }
        if (amount < HomeRoutes.MIN_AMT || amount > HomeRoutes.MAX_AMT || amount % HomeRoutes.AMT_STEP != 0) {
            throw new Backend.Fail(400, "借款金额须为" + HomeRoutes.yuan(HomeRoutes.MIN_AMT) + "至"
                    + HomeRoutes.yuan(HomeRoutes.MAX_AMT) + "元");
        }
        if (amount > u.available()) {
            throw new Backend.Fail(400, "借款金额超出可用额度" + HomeRoutes.yuan(u.available()) + "元");
        }
        if (days < HomeRoutes.MIN_DAYS || days > HomeRoutes.MAX_DAYS || (days - HomeRoutes.MIN_DAYS) % HomeRoutes.DAY_STEP != 0) {
            throw new Backend.Fail(400, "借款天数须为" + HomeRoutes.MIN_DAYS + "至" + HomeRoutes.MAX_DAYS + "天");
        }
        JsonObject bank = body.has("user_bank_info") && body.get("user_bank_info").isJsonObject()
                ? body.getAsJsonObject("user_bank_info") : new JsonObject();
        User.Card card = u.loanCard(User.Loan.PAYDAY, text(bank, "agreement_id"));
        User.Loan loan = new User.Loan();
        loan.id = b.newId("L");
        loan.product = User.Loan.PAYDAY;
        loan.purpose = "GAME".equals(text(info, "purpose")) ? "GAME" : "CONSUME";
        loan.status = "REPAYING";
        loan.amount = amount;
        loan.term = days;
        loan.applyDate = b.today().toString();
        loan.cardId = card.id;
        User.Stage stage = new User.Stage();
        stage.seqNo = b.newId("S");
        stage.period = 1;
        stage.dueDate = b.today().plusDays(days).toString();
        stage.capital = amount;
        stage.interest = amount * days * HomeRoutes.DAY_RATE / 10000;
        loan.stages.add(stage);
        u.loans.add(loan);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("order_no", loan.id);
        return out;
    }

    /** List<BankCardInfoValue>: the user's cards of the product named in the header. */
    private Object cards(Backend.Req req) {
        User u = req.user();
        List<Object> out = new ArrayList<>();
        for (User.Card c : u.cards) {
            if (req.header("product_code") == null || req.header("product_code").equals(c.product)) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("agreement_no", c.id);
                v.put("bank_id", c.bankId);
                v.put("bank_name", c.bankName);
                v.put("bank_card_no", "**** **** **** " + c.cardNo.substring(c.cardNo.length() - 4));
                v.put("mobile_phone", c.phone);
                out.add(v);
            }
        }
        return out;
    }

    /** List<BankModel>: the banks and their limits. */
    private Object bankLimits(Backend.Req req) {
        req.user();
        List<Object> out = new ArrayList<>();
        for (Object[] bank : BANKS) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("bank_short_name", bank[0]);
            v.put("bank_name", bank[1]);
            v.put("single_amount", bank[2]);
            v.put("day_amount", bank[3]);
            v.put("limit_type", "DEBIT");
            out.add(v);
        }
        return out;
    }

    /** CardBinValue of a card number: its first six digits; 400 when the number is not a card's. */
    private Object cardBin(Backend.Req req) {
        req.user();
        String cardNo = req.param("card_no");
        checkCardNo(cardNo);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("card_bin", cardNo.substring(0, 6));
        out.put("card_type", "DC");
        return out;
    }

    /** 16 to 19 digits whose Luhn check digit is right. */
    private static void checkCardNo(String cardNo) {
        boolean ok = cardNo != null && cardNo.matches("\\d{16,19}");
        if (ok) {
            int sum = 0;
            for (int i = 0; i < cardNo.length(); i++) {
                int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
                sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
            }
            ok = sum % 10 == 0;
        }
        if (!ok) {
            throw new Backend.Fail(400, "银行卡号有误,请核对");
        }
    }

    /** PreBankCardParam → PreBankCardResult: checks the card and sends the SMS code to its phone. */
    private Object preBind(Backend.Req req) {
        User u = req.user();
        JsonObject body = req.json();
        Pending p = new Pending();
        p.user = u;
        p.product = req.header("product_code") == null ? User.Loan.PAYDAY : req.header("product_code");
        p.cardNo = text(body, "bank_card_no");
        p.bankCode = text(body, "bank_code");
        p.phone = text(body, "mobile_phone");
        checkCardNo(p.cardNo);
        if (!p.cardNo.startsWith(String.valueOf(text(body, "card_bin")))) {
            throw new Backend.Fail(400, "银行卡号有误,请核对");
        }
        if (bank(p.bankCode) == null) {
            throw new Backend.Fail(400, "请选择银行");
        }
        if (p.phone == null || !p.phone.matches("1\\d{10}")) {
            throw new Backend.Fail(400, "手机号码不正确");
        }
        p.varSeq = b.newId("V");
        String authId = b.newId("A");
        pending.put(authId, p);
        b.sendSms(p.phone, "bindcard");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("auth_apply_id", authId);
        out.put("bank_var_seq", p.varSeq);
        return out;
    }

    private static Object[] bank(String code) {
        for (Object[] bank : BANKS) {
            if (bank[0].equals(code)) {
                return bank;
            }
        }
        return null;
    }

    /** BankCardParam → BankCardResult: binds the pre-bound card once its SMS code checks out. */
    private Object bind(Backend.Req req) {
        User u = req.user();
        JsonObject body = req.json();
        Pending p = takePending(u, body);
        for (User.Card c : u.cards) {
            if (p.product.equals(c.product)) {
                throw new Backend.Fail(400, "您已绑定银行卡,请换绑");
            }
        }
        return cardResult(addCard(u, p), body);
    }

    /** BankCardParam with the old card's agreement_no → BankCardResult: the new card replaces it. */
    private Object changeCard(Backend.Req req) {
        User u = req.user();
        JsonObject body = req.json();
        User.Card old = null;
        for (User.Card c : u.cards) {
            if (c.id.equals(text(body, "agreement_no"))) {
                old = c;
            }
        }
        if (old == null) {
            throw new Backend.Fail(400, "原银行卡不存在");
        }
        Pending p = takePending(u, body);
        p.product = old.product;
        u.cards.remove(old);
        return cardResult(addCard(u, p), body);
    }

    private Pending takePending(User u, JsonObject body) {
        Pending p = pending.get(text(body, "auth_apply_id"));
        if (p == null || p.user != u || !p.varSeq.equals(text(body, "bank_var_seq"))) {
            throw new Backend.Fail(400, "请先获取验证码");
        }
        if (!b.checkSms(p.phone, "bindcard", text(body, "sms_code"))) {
            throw new Backend.Fail(400, "验证码错误");
        }
        pending.remove(text(body, "auth_apply_id"));
        return p;
    }

    private User.Card addCard(User u, Pending p) {
        User.Card c = new User.Card();
        c.id = b.newId("AG");
        c.product = p.product;
        c.bankId = p.bankCode;
        c.bankName = (String) bank(p.bankCode)[1];
        c.cardNo = p.cardNo;
        c.phone = p.phone;
        u.cards.add(c);
        return c;
    }

    private static Object cardResult(User.Card c, JsonObject body) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("bank_ag_no", c.id);
        out.put("auth_apply_id", text(body, "auth_apply_id"));
        out.put("bank_var_seq", text(body, "bank_var_seq"));
        return out;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long number(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }
}
