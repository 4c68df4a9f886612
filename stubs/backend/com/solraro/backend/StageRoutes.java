package com.solraro.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend replacement's calls for the app's stage area (see Backend): the membership card of the
 * instalment product (HGXGSTAGE001), the product's terms, the activity ticker, the repayment plan of
 * an amount (bills/tax/rate/info) and the instalment loan itself, whose stages the bill area settles.
 *
 * Card rule: the card is given once identity, face, basic information and carrier are verified, with
 * 10000.00 for a year. A loan is paid out at once within what the card has left. It is repaid in
 * equal capital stages, one a month, each with interest of 0.8% of the amount.
 */
class StageRoutes {
    private static final String GATE = "/consumption-gate/api/v2";
    static final long MIN_AMT = 50000;
    static final long MAX_AMT = 2000000;
    static final long AMT_STEP = 50000;
    static final int MIN_PERIOD = 3;
    static final int MAX_PERIOD = 12;
    static final int PERIOD_STEP = 3;
    static final long CARD_LIMIT = 1000000;
    /** Interest per month, in parts per ten thousand of the amount. */
    static final long MONTH_RATE = 80;
    private final Backend b;

    StageRoutes(Backend b) {
        this.b = b;
        b.route("GET", GATE + "/accounts/membership-card", this::card);
        b.route("GET", GATE + "/accounts/products", this::products);
        b.route("GET", GATE + "/accounts/activity-limit", this::activityLimit);
        b.route("POST", GATE + "/bills/tax/rate/info", this::rateInfo);
        b.route("POST", GATE + "/loans/trade/loan", this::loan);
    }

    static boolean verified(User u) {
        return u.personCert && u.personHcert && u.basicInfo && u.carrier;
    }

    /**
     * The card's state as the card pages read it: 0 not verified, 1 waiting to be given, 2 refused,
     * 3 usable, 4 used up, 5 expired, 6 a stage overdue, 7 a loan being handled, 8 given before but the
     * verification has lapsed.
     */
    int state(User u) {
        if (!verified(u)) {
            return u.cardStatus == null ? 0 : 8;
        }
        if ("APPLYING".equals(u.cardStatus)) {
            return 1;
        }
        if ("REFUSE".equals(u.cardStatus)) {
            return 2;
        }
        boolean handling = false;
        for (User.Loan loan : u.loans) {
            if (User.Loan.STAGE.equals(loan.product)) {
                for (User.Stage stage : loan.stages) {
                    if (!stage.paid && b.today().isAfter(LocalDate.parse(stage.dueDate))) {
                        return 6;
                    }
                }
                handling |= "AUDITING".equals(loan.status) || "LENDING".equals(loan.status);
            }
        }
        if (b.today().isAfter(LocalDate.parse(u.cardExpire))) {
            return 5;
        }
        if (handling) {
            return 7;
        }
        return available(u) == 0 ? 4 : 3;
    }

    /** Gives the card to a user who has just finished verification. */
    private void give(User u) {
        if (u.cardStatus == null && verified(u)) {
            u.cardStatus = "PASS";
            u.cardLimit = CARD_LIMIT;
            u.cardExpire = b.today().plusYears(1).toString();
        }
    }

    /** The card limit less the capital of instalment loans not yet repaid. */
    static long available(User u) {
        long used = 0;
        for (User.Loan loan : u.loans) {
            if (User.Loan.STAGE.equals(loan.product) && !"REFUSE".equals(loan.status)) {
                for (User.Stage stage : loan.stages) {
                    if (!stage.paid) {
                        used += stage.capital;
                    }
                }
            }
        }
        return Math.max(0, u.cardLimit - used);
    }

    /** MemberShipCardRenderData: the state, the amount left (cents), the last day, unread messages. */
    private Object card(Backend.Req req) {
        User u = req.user();
        give(u);
        boolean unread = false;
        for (User.Message m : u.messages) {
            unread |= !m.read;
        }
        int state = state(u);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("state", state);
        out.put("availableNumber", "PASS".equals(u.cardStatus) ? String.valueOf(available(u)) : null);
        out.put("availableTime", "PASS".equals(u.cardStatus) ? u.cardExpire : null);
        out.put("message_flag", unread);
        return out;
    }

    /** ProductResult: the amount range and step (cents) and the periods offered. */
    private Object products(Backend.Req req) {
        product(req.header("product_code"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("loan_min_amt", MIN_AMT);
        out.put("loan_max_amt", MAX_AMT);
        out.put("loan_step", AMT_STEP);
        out.put("loan_min_period", MIN_PERIOD);
        out.put("loan_max_period", MAX_PERIOD);
        out.put("period_step", PERIOD_STEP);
        return out;
    }

    /** List<String>: the latest instalment loans of all users, newest first, phones masked. */
    private Object activityLimit(Backend.Req req) {
        req.user();
        product(req.header("product_code"));
        List<String[]> loans = new ArrayList<>();
        for (User u : b.usersByPhone.values()) {
            for (User.Loan loan : u.loans) {
                if (User.Loan.STAGE.equals(loan.product) && !"REFUSE".equals(loan.status)) {
                    loans.add(new String[]{loan.id, u.phone.substring(0, 3) + "****" + u.phone.substring(7)
                            + " 成功借款" + HomeRoutes.yuan(loan.amount) + "元, 分" + loan.term + "期"});
                }
            }
        }
        loans.sort((x, y) -> Long.compare(Long.parseLong(y[0].substring(1)), Long.parseLong(x[0].substring(1))));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < loans.size() && i < 10; i++) {
            out.add(loans.get(i)[1]);
        }
        return out;
    }

    /** RateInfoResult: the plan of the amount over the periods (none for 0 periods). */
    private Object rateInfo(Backend.Req req) {
        JsonObject body = req.json();
        product(text(body, "product_code"));
        long amount = number(body, "loan_amt");
        int periods = (int) number(body, "loan_periods");
        checkAmount(amount);
        if (periods != 0) {
            checkPeriods(periods);
        }
        List<User.Stage> plan = plan(amount, periods);
        long interest = 0;
        long total = 0;
        List<Object> months = new ArrayList<>();
        for (User.Stage stage : plan) {
            interest += stage.interest;
            total += stage.amount();
            List<Object> details = new ArrayList<>();
            details.add(detail("本金", stage.capital));
            details.add(detail("利息", stage.interest));
            Map<String, Object> month = new LinkedHashMap<>();
            month.put("repay_date", stage.dueDate);
            month.put("monthly_amount", stage.amount());
            month.put("stages_details", details);
            months.add(month);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("interest_amount", interest);
        out.put("month_rate", MONTH_RATE);
        out.put("monthly_repay_list", months);
        out.put("other_fee_amount", 0);
        out.put("real_loan", amount);
        out.put("repay_amount", total);
        out.put("repay_date", plan.isEmpty() ? null : plan.get(plan.size() - 1).dueDate);
        return out;
    }

    /** LoanResult: pays out the instalment loan to the bound card; its stages go to the bill center. */
    private Object loan(Backend.Req req) {
        User u = req.user();
        JsonObject body = req.json();
        product(text(body, "product_code"));
        JsonObject info = object(body, "loan_info");
        long amount = number(info, "apply_amount");
        int periods = (int) number(info, "loan_period");
        checkAmount(amount);
        checkPeriods(periods);
        if (!VerifyRoutes.PROFILES.get("STAGE_LOAN_PURPOSE").contains(text(info, "purpose"))) {
            throw new Backend.Fail(400, "请选择借款用途");
        }
        give(u);
        if (state(u) != 3) {
            throw new Backend.Fail(400, "会员卡当前不可借款");
        }
        if (amount > available(u)) {
            throw new Backend.Fail(400, "可用额度不足, 剩余" + HomeRoutes.yuan(available(u)) + "元");
        }
        User.Card card = u.loanCard(User.Loan.STAGE, text(object(body, "user_bank_info"), "agreement_id"));
        User.Loan loan = new User.Loan();
        loan.id = b.newId("L");
        loan.product = User.Loan.STAGE;
        loan.purpose = text(info, "purpose");
        loan.status = "REPAYING";
        loan.amount = amount;
        loan.term = periods;
        loan.applyDate = b.today().toString();
        loan.cardId = card.id;
        for (User.Stage stage : plan(amount, periods)) {
            stage.seqNo = b.newId("S");
            loan.stages.add(stage);
        }
        u.loans.add(loan);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("order_no", loan.id);
        return out;
    }

    /** The stages of the amount over the periods, one due each month from today; the last takes the remainder. */
    private List<User.Stage> plan(long amount, int periods) {
        List<User.Stage> stages = new ArrayList<>();
        for (int i = 1; i <= periods; i++) {
            User.Stage stage = new User.Stage();
            stage.period = i;
            stage.dueDate = b.today().plusMonths(i).toString();
            stage.capital = i < periods ? amount / periods : amount - amount / periods * (periods - 1);
            stage.interest = amount * MONTH_RATE / 10000;
            stages.add(stage);
        }
        return stages;
    }

    private static void product(String code) {
        if (!User.Loan.STAGE.equals(code)) {
            throw new Backend.Fail(400, "产品不存在");
        }
    }

    private static void checkAmount(long amount) {
        if (amount < MIN_AMT || amount > MAX_AMT || amount % AMT_STEP != 0) {
            throw new Backend.Fail(400, "借款金额须为" + HomeRoutes.yuan(MIN_AMT) + "至" + HomeRoutes.yuan(MAX_AMT)
                    + "元, 且为" + HomeRoutes.yuan(AMT_STEP) + "元的倍数");
        }
    }

    private static void checkPeriods(int periods) {
        if (periods < MIN_PERIOD || periods > MAX_PERIOD || (periods - MIN_PERIOD) % PERIOD_STEP != 0) {
            throw new Backend.Fail(400, "借款期数须为" + MIN_PERIOD + "至" + MAX_PERIOD + "期, 每" + PERIOD_STEP + "期一档");
        }
    }

    private static Map<String, Object> detail(String type, long amount) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("stages_type", type);
        d.put("stages_amount", amount);
        return d;
    }

    private static JsonObject object(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonObject() ? o.getAsJsonObject(name) : new JsonObject();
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
