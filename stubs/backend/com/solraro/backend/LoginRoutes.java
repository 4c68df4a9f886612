package com.solraro.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend replacement's calls for the app's login area (see Backend): whether a phone is
 * registered, log in, register with an SMS code, send SMS codes, reset or change the login
 * password, and the agreement pages the app's WebActivity shows.
 */
class LoginRoutes {
    private static final String CUSTOMERS = "/pdl/cif-gate/api/v2/customers";
    private final Backend b;

    LoginRoutes(Backend b) {
        this.b = b;
        b.route("GET", CUSTOMERS + "/exists", this::exists);
        b.route("PUT", CUSTOMERS, this::login);
        b.route("POST", CUSTOMERS, this::register);
        b.route("GET", "/cif-gate/api/v2/customers/{mobilePhone}/smscode", this::smsCode);
        b.route("PUT", CUSTOMERS + "/me/password", this::password);
        b.route("GET", "/agreement", this::agreement);
    }

    /** UserExistsResult: result = the phone is registered. */
    private Object exists(Backend.Req req) {
        User user = b.usersByPhone.get(req.query("mobilePhone"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("havePassword", user != null && user.password != null);
        out.put("result", user != null);
        return out;
    }

    /** Log in (ReqDtoParam: mobilePhone, password): checks the password, issues a new token. */
    private Object login(Backend.Req req) {
        JsonObject body = req.json();
        User user = b.usersByPhone.get(text(body, "mobilePhone"));
        if (user == null) {
            throw new Backend.Fail(400, "手机号未注册");
        }
        if (!user.password.equals(text(body, "password"))) {
            throw new Backend.Fail(400, "手机号或密码错误");
        }
        return customer(user, false);
    }

    /** Register (ReqDtoParam: mobilePhone, password, smsCode): needs the code sent for REGISTER. */
    private Object register(Backend.Req req) {
        JsonObject body = req.json();
        String phone = text(body, "mobilePhone");
        String password = text(body, "password");
        if (phone == null || password == null) {
            throw new Backend.Fail(400, "手机号和密码不能为空");
        }
        if (b.usersByPhone.containsKey(phone)) {
            throw new Backend.Fail(400, "手机号已注册");
        }
        if (!b.checkSms(phone, "REGISTER", text(body, "smsCode"))) {
            throw new Backend.Fail(400, "验证码错误");
        }
        return customer(b.addUser(phone, password), true);
    }

    /** Sends (prints) a code for the phone in the path and the purpose in the otpType header. */
    private Object smsCode(Backend.Req req) {
        String otpType = req.header("otpType");
        if (otpType == null || otpType.isEmpty()) {
            throw new Backend.Fail(400, "缺少验证码类型");
        }
        b.sendSms(req.param("mobilePhone"), otpType);
        return new LinkedHashMap<String, Object>();
    }

    /**
     * UpdatePasswordParam, for the phone in the mobilePhone header: type LOGIN_PASSWORD_RESET needs
     * the code sent for it (verifyCode); LOGIN_PASSWORD_UPDATE needs the old password
     * (originalPass; the app's change-password screen sends no token, so the old password is
     * what proves the caller).
     */
    private Object password(Backend.Req req) {
        JsonObject body = req.json();
        String type = text(body, "type");
        String newPassword = text(body, "newPassword");
        User user = b.usersByPhone.get(req.header("mobilePhone"));
        if (user == null) {
            throw new Backend.Fail(400, "手机号未注册");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            throw new Backend.Fail(400, "新密码不能为空");
        }
        if ("LOGIN_PASSWORD_RESET".equals(type)) {
            if (!b.checkSms(user.phone, type, text(body, "verifyCode"))) {
                throw new Backend.Fail(400, "验证码错误");
            }
        } else if ("LOGIN_PASSWORD_UPDATE".equals(type)) {
            if (!user.password.equals(text(body, "originalPass"))) {
                throw new Backend.Fail(400, "原密码错误");
            }
        } else {
            throw new Backend.Fail(400, "不支持的修改类型: " + type);
        }
        user.password = newPassword;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", true);
        return out;
    }

    /** The agreement of the "type" query, filled with the other query values (time, cash, purpose, loan_id). */
    private Object agreement(Backend.Req req) {
        String type = req.query("type");
        String title = AGREEMENTS.get(type);
        if (title == null) {
            throw new Backend.Fail(404, "没有这个协议: " + type);
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h2>").append(title).append("</h2>");
        html.append("<p>本协议由用户与平台于 ").append(b.today()).append(" 订立。</p>");
        for (Map.Entry<String, String> e : req.query.entrySet()) {
            String label = LABELS.get(e.getKey());
            if (label != null) {
                html.append("<p>").append(label).append("：").append(escape(e.getValue())).append("</p>");
            }
        }
        html.append("<p>用户已阅读并理解本协议全部条款，自愿接受其约束。</p></body></html>");
        return new Backend.Raw("text/html; charset=utf-8", html.toString());
    }

    private static final Map<String, String> AGREEMENTS = new LinkedHashMap<>();
    private static final Map<String, String> LABELS = new LinkedHashMap<>();

    static {
        AGREEMENTS.put("REGISTER", "注册服务协议");
        AGREEMENTS.put("LOAN", "借款协议");
        AGREEMENTS.put("LOAN_CONSULT", "借款咨询服务协议");
        AGREEMENTS.put("PAY", "支付服务协议");
        AGREEMENTS.put("WITHHOLD_PAY", "代扣服务协议");
        AGREEMENTS.put("WITHHOLD_AGENT", "委托代扣授权书");
        AGREEMENTS.put("PERSONAL_INFO_AUTHORIZATION", "个人信息授权书");
        LABELS.put("cash", "借款金额");
        LABELS.put("time", "借款期限");
        LABELS.put("purpose", "借款用途");
        LABELS.put("loan_id", "借款编号");
    }

    /** RegisterResult / LoginResult after a new token is issued. */
    private Object customer(User user, boolean signedUp) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", user.id);
        out.put("isSignUp", signedUp);
        out.put("tokenId", b.newToken(user));
        return out;
    }

    private static String text(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
