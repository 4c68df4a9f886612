package com.solraro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend replacement's calls for the app's verify area (see Backend): the option lists
 * (profiles) and the area tree the forms pick from, and the verification steps, each of which sets
 * its flag on the User when it is accepted: identity (personCert), face (personHcert), basic
 * information (basicInfo), carrier, sesame credit (zhima).
 *
 * Identity rule: the name is 2 to 15 Chinese characters, the ID number 18 characters with a valid
 * birth date and check digit (GB 11643), held by no other customer; after 3 refused attempts the
 * identity step is closed (403).
 */
class VerifyRoutes {
    private static final String GATE = "/paydayloan-gate/api/v2/accounts/profile-manage";
    private static final String CIF = "/pdl/cif-gate/api/v2/customers";
    static final int REAL_NAME_TRIES = 3;

    /**
     * Every option list the app asks for, by type; an option's index is its position from 1. The
     * saved basic information must use these labels.
     */
    static final Map<String, List<String>> PROFILES = new LinkedHashMap<>();
    /** Option lists whose index is a code: the share links by channel. */
    static final Map<String, String[][]> CODED = new LinkedHashMap<>();

    static {
        PROFILES.put("PDL_CAREER_TYPE", Arrays.asList("上班族", "个体经营", "企业主", "自由职业", "学生", "其他"));
        PROFILES.put("PDL_EDUCATION_TYPE", Arrays.asList("初中及以下", "高中/中专", "大专", "本科", "硕士及以上"));
        PROFILES.put("MARITAL_TYPE", Arrays.asList("未婚", "已婚", "离异", "丧偶"));
        PROFILES.put("PDL_EMERGENCY_SHIP", Arrays.asList("父母", "配偶", "子女", "兄弟姐妹", "朋友", "同事"));
        PROFILES.put("MONTH_SALARY", Arrays.asList("3000元以下", "3000-5000元", "5000-8000元", "8000-12000元", "12000元以上"));
        PROFILES.put("PDL_LOAN_PURPOSE", Arrays.asList("游戏购买", "个人消费", "住宅装修", "旅游", "租房"));
        // The instalment loan's (StageRoutes) purposes and repay ways.
        PROFILES.put("STAGE_LOAN_PURPOSE", Arrays.asList("游戏购买", "普通消费"));
        PROFILES.put("STAGE_REPAY_WAY", Arrays.asList("等额本息"));
        CODED.put("SHARE_METHOD", new String[][]{{"WX", "https://share.example/invite/wx"},
                {"PYQ", "https://share.example/invite/pyq"}, {"QQ", "https://share.example/invite/qq"},
                {"KJ", "https://share.example/invite/kj"}});
    }

    /** The area tree: province, then "city:area,area" entries. */
    static final String[][] AREAS = {
            {"北京市", "北京市:东城区,西城区,朝阳区,海淀区"},
            {"上海市", "上海市:黄浦区,徐汇区,浦东新区"},
            {"广东省", "广州市:天河区,越秀区,海珠区", "深圳市:南山区,福田区,宝安区"},
            {"浙江省", "杭州市:西湖区,上城区,滨江区", "宁波市:海曙区,鄞州区"},
    };

    private final Backend b;
    private final Set<String> livenessIds = new HashSet<>();

    VerifyRoutes(Backend b) {
        this.b = b;
        b.route("GET", GATE + "/profiles", this::profiles);
        b.route("GET", GATE + "/areas", this::areas);
        b.route("PUT", CIF + "/me/profile", this::profile);
        b.route("POST", CIF + "/me/identity", this::identity);
        b.route("POST", CIF + "/biopsyV2", this::biopsy);
        b.route("POST", CIF + "/me/carrier", this::carrier);
        b.route("GET", "/sesame/authorize", this::sesamePage);
        b.route("POST", "/sesame/authorize", this::sesameGrant);
    }

    /** ProfilesResult: each type's options as {index, option}. */
    private Object profiles(Backend.Req req) {
        req.user();
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : PROFILES.entrySet()) {
            List<Map<String, String>> options = new ArrayList<>();
            for (int i = 0; i < e.getValue().size(); i++) {
                Map<String, String> option = new LinkedHashMap<>();
                option.put("index", String.valueOf(i + 1));
                option.put("option", e.getValue().get(i));
                options.add(option);
            }
            out.put(e.getKey(), options);
        }
        for (Map.Entry<String, String[][]> e : CODED.entrySet()) {
            List<Object> options = new ArrayList<>();
            for (String[] o : e.getValue()) {
                options.add(map("index", o[0], "option", o[1]));
            }
            out.put(e.getKey(), options);
        }
        out.put("PDL_CONTACT", Arrays.asList(map("index", b.contactType, "option", b.contactNumber)));
        return out;
    }

    /** AreasResult: {areas: [{province_name, city: [{city_name, areas: [{area_name}]}]}]}. */
    private Object areas(Backend.Req req) {
        req.user();
        List<Object> provinces = new ArrayList<>();
        for (String[] p : AREAS) {
            List<Object> cities = new ArrayList<>();
            for (int i = 1; i < p.length; i++) {
                String[] city = p[i].split(":");
                List<Object> areas = new ArrayList<>();
                for (String area : city[1].split(",")) {
                    areas.add(map("area_name", area));
                }
                cities.add(map("city_name", city[0], "areas", areas));
            }
            provinces.add(map("province_name", p[0], "city", cities));
        }
        return map("areas", provinces);
    }

    /** True when the text is province + city + area of the tree, joined as the app joins them. */
    private static boolean knownCity(String text) {
        for (String[] p : AREAS) {
            for (int i = 1; i < p.length; i++) {
                String[] city = p[i].split(":");
                for (String area : city[1].split(",")) {
                    if ((p[0] + city[0] + area).equals(text)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString().trim();
    }

    private static JsonObject object(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static void option(String type, String value, String message) {
        if (value == null || !PROFILES.get(type).contains(value)) {
            throw new Backend.Fail(400, message);
        }
    }

    /** ProfileUpdateReqParam → UpdatePasswordResult: saves the basic information when every label is known. */
    private Object profile(Backend.Req req) {
        User u = req.user();
        JsonObject body = req.json();
        JsonObject work = object(body, "workInfo");
        JsonObject statement = object(body, "statementInfo");
        JsonObject address = object(body, "addressInfo");
        option("PDL_CAREER_TYPE", text(work, "occupation"), "职业有误");
        option("PDL_EDUCATION_TYPE", text(work, "education"), "学历有误");
        option("MONTH_SALARY", text(work, "monthSalary"), "月薪有误");
        option("MARITAL_TYPE", text(statement, "maritalStatus"), "婚姻状况有误");
        if (!knownCity(text(address, "liveCity"))) {
            throw new Backend.Fail(400, "居住城市有误");
        }
        if (text(address, "fullAddress") == null || text(address, "fullAddress").isEmpty()) {
            throw new Backend.Fail(400, "请填写详细地址");
        }
        JsonArray contacts = body.has("emergencyContactList") && body.get("emergencyContactList").isJsonArray()
                ? body.getAsJsonArray("emergencyContactList") : new JsonArray();
        if (contacts.size() == 0) {
            throw new Backend.Fail(400, "请填写紧急联系人");
        }
        for (JsonElement c : contacts) {
            JsonObject contact = c.getAsJsonObject();
            option("PDL_EMERGENCY_SHIP", text(contact, "relationShip"), "联系人关系有误");
            String phone = text(contact, "phone");
            if (phone == null || !phone.replaceFirst("^\\+?86", "").matches("1\\d{10}")) {
                throw new Backend.Fail(400, "联系人电话应为11位手机号");
            }
            if (phone.endsWith(u.phone)) {
                throw new Backend.Fail(400, "联系人电话不能是本人手机号");
            }
            if (text(contact, "name") == null || text(contact, "name").isEmpty()) {
                throw new Backend.Fail(400, "请填写联系人姓名");
            }
        }
        u.profile = body;
        u.basicInfo = true;
        return map("result", true);
    }

    /** The ID number's birth date and check digit are right (GB 11643-1999). */
    static boolean validIdNo(String idNo) {
        if (idNo == null || !idNo.matches("\\d{17}[\\dX]")) {
            return false;
        }
        try {
            LocalDate birth = LocalDate.parse(idNo.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            if (birth.isAfter(LocalDate.now()) || birth.getYear() < 1900) {
                return false;
            }
        } catch (DateTimeParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == idNo.charAt(17);
    }

    private static boolean picture(String base64) {
        try {
            return base64 != null && Base64.getMimeDecoder().decode(base64).length > 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** IdCardParam → VoidResult: the identity step, by the identity rule (class comment). */
    private Object identity(Backend.Req req) {
        User u = req.user();
        if (u.personCert) {
            return map("result", true, "value", 200);
        }
        if (u.realNameFailures >= REAL_NAME_TRIES) {
            throw new Backend.Fail(403, "实名认证失败次数过多");
        }
        JsonObject body = req.json();
        if (!picture(text(body, "frontPhoto")) || !picture(text(body, "backPhoto"))) {
            throw new Backend.Fail(400, "请上传身份证正反面照片");
        }
        String name = text(body, "name");
        String idNo = text(body, "idCardNo");
        String refusal = null;
        if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
            refusal = "姓名有误";
        } else if (!validIdNo(idNo)) {
            refusal = "身份证号码有误";
        } else if (text(body, "address") == null || text(body, "address").isEmpty()) {
            refusal = "请填写身份证地址";
        } else {
            for (User other : b.usersByPhone.values()) {
                if (other != u && other.personCert && idNo.equals(other.idNo)) {
                    refusal = "该身份证已被其他账户认证";
                }
            }
        }
        if (refusal != null) {
            u.realNameFailures++;
            throw new Backend.Fail(400, refusal);
        }
        u.realName = name;
        u.idNo = idNo;
        u.personCert = true;
        return map("result", true, "value", 200);
    }

    /** ReqV2Param → VoidResult: the face check; each liveness id counts once. */
    private Object biopsy(Backend.Req req) {
        User u = req.user();
        if (!u.personCert) {
            throw new Backend.Fail(400, "请先完成实名认证");
        }
        JsonObject body = req.json();
        JsonArray photos = body.has("selfPhoto") && body.get("selfPhoto").isJsonArray()
                ? body.getAsJsonArray("selfPhoto") : new JsonArray();
        if (photos.size() == 0) {
            throw new Backend.Fail(400, "未收到人脸照片");
        }
        for (JsonElement photo : photos) {
            if (!picture(photo.isJsonNull() ? null : photo.getAsString())) {
                throw new Backend.Fail(400, "人脸照片无法识别");
            }
        }
        String liveId = text(body, "livenessId");
        if (liveId == null || liveId.isEmpty() || !livenessIds.add(liveId)) {
            throw new Backend.Fail(400, "活体检测结果无效,请重新检测");
        }
        u.personHcert = true;
        return map("result", true, "value", 200);
    }

    /** The carrier check: the phone must be the customer's own, after the identity step. */
    private Object carrier(Backend.Req req) {
        User u = req.user();
        if (!u.personCert) {
            throw new Backend.Fail(400, "请先完成实名认证");
        }
        if (!u.phone.equals(req.header("mobilePhone"))) {
            throw new Backend.Fail(400, "请使用注册手机号认证");
        }
        u.carrier = true;
        return map("result", true, "value", 200);
    }

    private User byToken(String token) {
        User u = token == null ? null : b.usersByToken.get(token);
        if (u == null) {
            throw new Backend.Fail(401, "请重新登录");
        }
        return u;
    }

    /** The sesame credit consent page (the token names the customer). */
    private Object sesamePage(Backend.Req req) {
        User u = byToken(req.query("token"));
        String body = u.zhima ? "<p>您已授权芝麻信用,芝麻分 " + sesameScore(u) + "</p>"
                : "<p>授权本应用查询您的芝麻信用分</p><form method='post' action='/sesame/authorize'>"
                + "<input type='hidden' name='token' value='" + u.token + "'/>"
                + "<button type='submit'>同意授权</button></form>";
        return page(body);
    }

    /** The consent: sets zhima and shows the score. */
    private Object sesameGrant(Backend.Req req) throws Exception {
        String token = null;
        for (String pair : req.text().split("&")) {
            if (pair.startsWith("token=")) {
                token = URLDecoder.decode(pair.substring(6), "UTF-8");
            }
        }
        User u = byToken(token);
        u.zhima = true;
        return page("<p>授权成功,芝麻分 " + sesameScore(u) + "</p>");
    }

    /** The score: 550, and 40 for each verification passed. */
    private static int sesameScore(User u) {
        int score = 550;
        for (boolean passed : new boolean[]{u.personCert, u.personHcert, u.basicInfo, u.carrier}) {
            score += passed ? 40 : 0;
        }
        return score;
    }

    /** A JSON object of name, value pairs in order. */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1]);
        }
        return out;
    }

    private static Backend.Raw page(String body) {
        return new Backend.Raw("text/html; charset=utf-8", "<html><head><meta charset='utf-8'/><title>芝麻信用</title></head><body>"
                + body + "</body></html>");
    }
}
