package com.solraro.backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend replacement's calls for the app's more area (see Backend): log out, the game-coin
 * vouchers and feedback with or without pictures. The password change is LoginRoutes'; the
 * profiles' contact row (Backend's contactType and contactNumber) and share rows are VerifyRoutes'.
 */
class MoreRoutes {
    private static final String ME = "/pdl/cif-gate/api/v2/customers/me";
    /** Loans that were paid out: their game coins were bought, so their voucher exists. */
    private static final List<String> PAID_OUT = Arrays.asList("REPAYING", "OVERDUE", "FINISH");
    private static final Pattern FILE = Pattern.compile("name=\"files\"; filename=\"([^\"]*)\"");
    private final Backend b;

    MoreRoutes(Backend b) {
        this.b = b;
        b.route("PUT", ME + "/logout", this::logout);
        b.route("GET", "/paydayloan-gate/api/v2/game-voucher/vouchers", this::vouchers);
        b.route("POST", ME + "/feedback", this::feedback);
        b.route("POST", ME + "/feedback/withPic", this::feedbackWithPic);
    }

    /** BaseResult: the token stops working (for the payday product the productId header names). */
    private Object logout(Backend.Req req) {
        User user = req.user();
        if (!User.Loan.PAYDAY.equals(req.header("productId"))) {
            throw new Backend.Fail(400, "产品不存在");
        }
        b.usersByToken.remove(user.token);
        user.token = null;
        return new LinkedHashMap<>();
    }

    /** List of VouchersValue: one voucher per paid-out loan taken for game coins (purpose GAME). */
    private Object vouchers(Backend.Req req) {
        User user = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (User.Loan loan : user.loans) {
            if ("GAME".equals(loan.purpose) && PAID_OUT.contains(loan.status)) {
                Map<String, Object> voucher = new LinkedHashMap<>();
                voucher.put("voucher_num", UUID.nameUUIDFromBytes(loan.id.getBytes(StandardCharsets.UTF_8))
                        .toString().replace("-", "").substring(0, 16).toUpperCase());
                voucher.put("begin_date", loan.applyDate + " 00:00:00");
                out.add(voucher);
            }
        }
        return out;
    }

    /** FeedBackReqDtoParam (feedbackContent) → VoidResult. */
    private Object feedback(Backend.Req req) {
        User user = req.user();
        JsonElement content = req.json().get("feedbackContent");
        return store(user, content == null || content.isJsonNull() ? null : content.getAsString(), new ArrayList<String>());
    }

    /** Query feedbackContent, one multipart part "files" per picture → VoidResult. */
    private Object feedbackWithPic(Backend.Req req) {
        User user = req.user();
        String type = req.header("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        List<String> pictures = new ArrayList<>();
        for (String part : new String(req.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = FILE.matcher(head < 0 ? "" : part.substring(0, head));
            // The part's bytes lie between its headers and the CRLF before the next boundary.
            if (m.find() && part.length() - head - 6 > 0) {
                pictures.add(new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return store(user, req.query("feedbackContent"), pictures);
    }

    private Object store(User user, String content, List<String> pictures) {
        if (content == null || content.isEmpty()) {
            throw new Backend.Fail(400, "反馈内容不能为空");
        }
        User.Feedback feedback = new User.Feedback();
        feedback.content = content;
        feedback.date = b.today().toString();
        feedback.pictures.addAll(pictures);
        user.feedbacks.add(feedback);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", true);
        return out;
    }
}
