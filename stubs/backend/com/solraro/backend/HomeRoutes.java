package com.solraro.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend replacement's calls for the app's home area (see Backend): the account state the
 * home page is drawn from, the payday product and its fee trial, the customer record, the credit
 * application and its renewal, the user's messages and the news tiles.
 *
 * Credit rule: an application needs identity, basic information and carrier verified; it is
 * refused when the ID number's holder is under 18 or over 60 (no new application for 30 days
 * then), else it grants 2000.00 for 30 days. A renewal after the limit lapsed grants 30 more days,
 * with 500.00 more for each loan repaid in full, unless a loan is overdue.
 */
class HomeRoutes {
    private static final String GATE = "/paydayloan-gate/api/v2";
    static final long MIN_AMT = 50000;
    static final long MAX_AMT = 500000;
    static final long AMT_STEP = 50000;
    static final int MIN_DAYS = 7;
    static final int MAX_DAYS = 28;
    static final int DAY_STEP = 7;
    /** Interest per day, in parts per ten thousand of the amount (0.05% a day). */
    static final long DAY_RATE = 5;
    /** Price of the game coins bought with a GAME loan, in parts per hundred of the amount. */
    static final long GAME_RATE = 2;
    static final long FIRST_LIMIT = 200000;
    static final long RAISE = 50000;
    static final int LIMIT_DAYS = 30;
    static final int FROZEN_DAYS = 30;
    /** The articles of the news tiles: title and page. */
    static final List<String[]> NEWS = Arrays.asList(
            new String[]{"如何提高借款额度", "按时还款会让您的额度逐步提高。"},
            new String[]{"逾期的影响", "逾期会产生罚息,并影响您再次借款。"},
            new String[]{"保护好您的验证码", "任何人向您索要验证码都是诈骗。"});
    private final Backend b;

    HomeRoutes(Backend b) {
        this.b = b;
        b.route("GET", GATE + "/accounts/amount/info", this::accountInfo);
        b.route("GET", GATE + "/accounts/products", this::product);
        b.route("POST", GATE + "/loans/trade/loan/info", this::fee);
        b.route("GET", "/pdl/cif-gate/api/v2/customers/me", this::customer);
        b.route("POST", GATE + "/accounts/application", this::application);
        b.route("POST", GATE + "/accounts/application-promotion", this::promotion);
        b.route("GET", GATE + "/messages", this::messages);
        b.route("GET", GATE + "/messages/news/all", this::news);
        b.route("GET", "/news/{id}", this::newsPage);
    }

    /** Whether the user was ever granted a limit (it may have lapsed since). */
    static boolean hasLimit(User u) {
        return "PASS".equals(u.creditStatus);
    }

    /** Whether the granted limit can be drawn on today. */
    boolean limitValid(User u) {
        return "PASS".equals(u.creditStatus) && u.creditExpire != null
                && !b.today().isAfter(LocalDate.parse(u.creditExpire));
    }

    boolean frozen(User u) {
        return "REFUSE".equals(u.creditStatus) && u.creditFrozenTo != null
                && b.today().isBefore(LocalDate.parse(u.creditFrozenTo));
    }

    /** The unpaid stage of a payday loan that was paid out, or null. */
    static User.Stage unpaid(User.Loan loan) {
        if (!User.Loan.PAYDAY.equals(loan.product) || !("REPAYING".equals(loan.status) || "OVERDUE".equals(loan.status))) {
            return null;
        }
        for (User.Stage stage : loan.stages) {
            if (!stage.paid) {
                return stage;
            }
        }
        return null;
    }

    /** Sends the user a message (it shows as unread on the home page). */
    void message(User u, String title, String content) {
        User.Message m = new User.Message();
        m.id = b.newId("M");
        m.title = title;
        m.content = content;
        m.date = b.today().toString();
        u.messages.add(m);
    }

    static Map<String, Object> verify(boolean valid) {
        if (!valid) {
            return null;
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("is_valid", true);
        v.put("code", "1");
        return v;
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    /** AccountInfoResult: the limit, the loans by where they stand, the verification steps. */
    private Object accountInfo(Backend.Req req) {
        User u = req.user();
        LocalDate today = b.today();
        Map<String, Object> rsp = new LinkedHashMap<>();
        boolean valid = limitValid(u);
        rsp.put("total_limit", hasLimit(u) ? u.creditLimit : null);
        rsp.put("available_limit", valid ? u.available() : 0);
        rsp.put("valid_flag", valid);
        rsp.put("limit_valid_date", u.creditExpire);
        Map<String, Object> status = null;
        if (u.creditStatus != null) {
            status = new LinkedHashMap<>();
            // A refusal shows as failed while it bars a new application, then no longer.
            status.put("status", "REFUSE".equals(u.creditStatus) ? (frozen(u) ? "FAIL" : "REFUSE") : "PASS");
        }
        rsp.put("last_credit_order_status", status);
        boolean isFrozen = frozen(u);
        rsp.put("is_frozen", isFrozen);
        rsp.put("limit_frozen_to_time", isFrozen ? u.creditFrozenTo : null);
        List<String> waiting = new ArrayList<>();
        List<String> overdue = new ArrayList<>();
        List<String> checking = new ArrayList<>();
        List<String> lending = new ArrayList<>();
        int finished = 0;
        User.Loan latest = null;
        for (User.Loan loan : u.loans) {
            if (!User.Loan.PAYDAY.equals(loan.product)) {
                continue;
            }
            User.Stage stage = unpaid(loan);
            if (stage != null) {
                waiting.add(loan.id);
                latest = loan;
                if (today.isAfter(LocalDate.parse(stage.dueDate))) {
                    overdue.add(loan.id);
                }
            } else if ("AUDITING".equals(loan.status)) {
                checking.add(loan.id);
            } else if ("LENDING".equals(loan.status)) {
                lending.add(loan.id);
            } else if ("FINISH".equals(loan.status)) {
                finished++;
            }
        }
        // A repayment made today is still being settled by the bank: the page shows it as such.
        User.Repayment settling = null;
        for (User.Repayment r : u.repayments) {
            if (User.Loan.PAYDAY.equals(r.product) && "SUCCESS".equals(r.status) && today.toString().equals(r.date)) {
                settling = r;
            }
        }
        rsp.put("repay_counts", settling == null ? 0 : 1);
        if (settling != null) {
            Map<String, Object> repaying = new LinkedHashMap<>();
            repaying.put("repay_time", settling.date + " 00:00:00");
            repaying.put("repay_amount", settling.amount);
            rsp.put("repaying_rsp_dto", repaying);
        }
        rsp.put("wait_for_repay_counts", waiting.size());
        rsp.put("overdue_counts", overdue.size());
        rsp.put("check_counts", checking.size());
        rsp.put("unwithdraw_counts", lending.size());
        rsp.put("encashment_counts", 0);
        rsp.put("succ_loan", finished);
        if (latest != null) {
            User.Stage stage = unpaid(latest);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("loan_amount", latest.amount);
            detail.put("loan_date", latest.applyDate + " 00:00:00");
            detail.put("repay_date", stage.dueDate + " 00:00:00");
            // What is due now, the overdue penalty included, as the bills and the repay screen show it.
            detail.put("real_repay_amount", stage.amount() + stage.penalty(today));
            detail.put("overdue_day", stage.lateDays(today));
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("id", latest.id);
            dto.put("loan_status", latest.status);
            dto.put("loan_order_detail", detail);
            rsp.put("last_loan_details_rsp_dto", dto);
        }
        boolean unread = false;
        for (User.Message m : u.messages) {
            unread |= !m.read;
        }
        rsp.put("message_flag", unread);
        rsp.put("name", u.realName);
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("person_cert", verify(u.personCert));
        auth.put("person_hcert", verify(u.personHcert));
        auth.put("basic_info", verify(u.basicInfo));
        Map<String, Object> carrier = verify(u.carrier);
        if (carrier != null && u.carrierPending) {
            carrier.put("code", "2");
        }
        auth.put("carrier", carrier);
        auth.put("sesame_score", verify(u.zhima));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("account_info_rsp", rsp);
        out.put("auth_info", auth);
        out.put("wait_for_repay_id_list", waiting);
        out.put("overdue_id_list", overdue);
        out.put("check_loan_id_list", checking);
        out.put("unwithdraw_id_list", lending);
        return out;
    }

    /** ProductResult of the payday product: amounts in cents, days. */
    private Object product(Backend.Req req) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("loan_min_amt", MIN_AMT);
        out.put("loan_max_amt", MAX_AMT);
        out.put("loan_step", AMT_STEP);
        out.put("loan_min_days", MIN_DAYS);
        out.put("loan_max_days", MAX_DAYS);
        out.put("day_step", DAY_STEP);
        return out;
    }

    /**
     * LoanInfoParam → FeeResult: interest is amount x days x the day rate; a GAME loan buys game
     * coins for a share of the amount, paid out of the loan.
     */
    private Object fee(Backend.Req req) {
        JsonObject body = req.json();
        long amount = number(body, "loan_amt");
        long days = number(body, "loan_days");
        if (amount < MIN_AMT || amount > MAX_AMT || amount % AMT_STEP != 0) {
            throw new Backend.Fail(400, "单笔借款金额须为" + yuan(MIN_AMT) + "至" + yuan(MAX_AMT) + "元,且为"
                    + AMT_STEP / 100 + "元的整数倍");
        }
        if (days < MIN_DAYS || days > MAX_DAYS || (days - MIN_DAYS) % DAY_STEP != 0) {
            throw new Backend.Fail(400, "借款天数须为" + MIN_DAYS + "至" + MAX_DAYS + "天");
        }
        long interest = amount * days * DAY_RATE / 10000;
        long game = "GAME".equals(text(body, "purpose")) ? amount * GAME_RATE / 100 : 0;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("interest_fee_amount", interest);
        out.put("game_amount", game);
        out.put("other_fee_amount", 0);
        out.put("real_loan", amount - game);
        out.put("repay_amount", amount + interest);
        out.put("repay_date", b.today().plusDays(days) + " 00:00:00");
        return out;
    }

    /** UserResult: the customer as verification left them. */
    private Object customer(Backend.Req req) {
        User u = req.user();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("mobilePhone", u.phone);
        out.put("name", u.realName);
        out.put("idCardNo", u.idNo);
        out.put("realNameStatus", u.personCert ? "PASS" : "INIT");
        if (u.idNo != null && u.idNo.length() == 18) {
            out.put("gender", (u.idNo.charAt(16) - '0') % 2 == 1 ? "MALE" : "FEMALE");
        }
        // The basic information as it was saved (VerifyRoutes).
        JsonObject profile = u.profile == null ? new JsonObject() : u.profile;
        out.put("workInfo", profile.get("workInfo"));
        out.put("statementInfo", profile.get("statementInfo"));
        out.put("useAddressInfo", profile.get("addressInfo"));
        out.put("emergencyContactList", profile.has("emergencyContactList") ? profile.get("emergencyContactList") : new ArrayList<Object>());
        return out;
    }

    /** CreditAmountParam → ApplicationResult: decides at once by the credit rule (class comment). */
    private Object application(Backend.Req req) {
        User u = req.user();
        if (!(u.personCert && u.basicInfo && u.carrier)) {
            throw new Backend.Fail(400, "请先完成认证");
        }
        if (limitValid(u)) {
            throw new Backend.Fail(400, "您已获得借款额度");
        }
        if (frozen(u)) {
            throw new Backend.Fail(400, "请" + ChronoUnit.DAYS.between(b.today(), LocalDate.parse(u.creditFrozenTo)) + "天后再次尝试");
        }
        JsonObject actor = req.json().has("actor_info") ? req.json().getAsJsonObject("actor_info") : new JsonObject();
        String idNo = text(actor, "id_card_no") != null ? text(actor, "id_card_no") : u.idNo;
        int age = age(idNo);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("apply_order_no", b.newId("C"));
        out.put("apply_time", b.today() + " 00:00:00");
        if (age < 18 || age > 60) {
            u.creditStatus = "REFUSE";
            u.creditFrozenTo = b.today().plusDays(FROZEN_DAYS).toString();
            message(u, "授信未通过", "很遗憾,您的借款额度申请未通过,请" + FROZEN_DAYS + "天后再次尝试。");
            out.put("status", "FAIL");
            out.put("fail_reason", "年龄不符合要求");
            return out;
        }
        grant(u, FIRST_LIMIT, "授信成功");
        out.put("status", "PASS");
        return out;
    }

    /** CreditAmountParam → ApplicationResult: renews a lapsed limit (class comment). */
    private Object promotion(Backend.Req req) {
        User u = req.user();
        if (!hasLimit(u)) {
            throw new Backend.Fail(400, "请先申请借款额度");
        }
        if (limitValid(u)) {
            throw new Backend.Fail(400, "您的额度仍在有效期内");
        }
        int finished = 0;
        for (User.Loan loan : u.loans) {
            User.Stage stage = unpaid(loan);
            if (stage != null && b.today().isAfter(LocalDate.parse(stage.dueDate))) {
                throw new Backend.Fail(400, "您有逾期借款,请还款后再申请");
            }
            if (User.Loan.PAYDAY.equals(loan.product) && "FINISH".equals(loan.status)) {
                finished++;
            }
        }
        grant(u, u.creditLimit + RAISE * finished, "重新授信成功");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("apply_order_no", b.newId("C"));
        out.put("apply_time", b.today() + " 00:00:00");
        out.put("status", "PASS");
        return out;
    }

    private void grant(User u, long limit, String title) {
        u.creditStatus = "PASS";
        u.creditLimit = limit;
        u.creditExpire = b.today().plusDays(LIMIT_DAYS).toString();
        u.creditFrozenTo = null;
        message(u, title, "恭喜您获得借款额度" + yuan(limit) + "元,有效期至" + u.creditExpire + "。");
    }

    /** MessageResult: the user's messages, newest first; listing them marks them read. */
    private Object messages(Backend.Req req) {
        User u = req.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = u.messages.size() - 1; i >= 0; i--) {
            User.Message m = u.messages.get(i);
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", m.id);
            v.put("title", m.title);
            v.put("content", m.content);
            v.put("date", m.date);
            v.put("read", m.read);
            list.add(v);
            m.read = true;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("messages", list);
        return out;
    }

    /** NewsResult: the first `size` articles; readFlag = the user may open them (identity verified). */
    private Object news(Backend.Req req) {
        User u = req.user();
        int size = Math.min(NEWS.size(), Integer.parseInt(req.query("size") == null ? "3" : req.query("size")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("title", NEWS.get(i)[0]);
            v.put("url", b.url() + "news/" + (i + 1));
            v.put("thumbnail_img", new ArrayList<String>());
            list.add(v);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("news", list);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("readFlag", u.personCert);
        out.put("data", data);
        return out;
    }

    /** The page of one article. */
    private Object newsPage(Backend.Req req) {
        int i = Integer.parseInt(req.param("id")) - 1;
        if (i < 0 || i >= NEWS.size()) {
            throw new Backend.Fail(404, "文章不存在");
        }
        return new Backend.Raw("text/html; charset=utf-8", "<html><body><h3>" + NEWS.get(i)[0] + "</h3><p>"
                + NEWS.get(i)[1] + "</p></body></html>");
    }

    /** Whole years since the birth date in an 18-digit ID number; -1 when there is none. */
    private int age(String idNo) {
        if (idNo == null || idNo.length() != 18) {
            return -1;
        }
        try {
            LocalDate birth = LocalDate.parse(idNo.substring(6, 10) + "-" + idNo.substring(10, 12) + "-" + idNo.substring(12, 14));
            return Period.between(birth, b.today()).getYears();
        } catch (DateTimeParseException e) {
            return -1;
        }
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
