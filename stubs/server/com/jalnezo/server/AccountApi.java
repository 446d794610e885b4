// Stand-in of the app's HTTP API server: the account area. Log in (phone or id-card number), bind a phone,
// change the password or the bound phone (SMS codes go to the server's log), forgotten password, the school
// list, the version check and the web login by QR code. teacherJson builds the TeacherJSON the app parses.
package com.jalnezo.server;

import static com.jalnezo.server.Store.num;
import static com.jalnezo.server.Store.pick;
import static com.jalnezo.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class AccountApi {
    private static final String[] UNIVERSITY_KEYS = {"id", "name", "warning", "checkin_rate", "insurance_num",
        "checkin_num", "student_num", "province_id", "trainee_num", "zipcode", "selftrainee_num", "warning_num",
        "distance", "tuition_num", "employment_num", "selflodging_num", "universityAreaId"};

    private AccountApi() {
    }

    public static void register(ApiServer s) {
        s.open("teacher/login", AccountApi::login);
        s.open("teacher/identlogin", AccountApi::identLogin);
        s.open("teacher/forgetreq", AccountApi::forgetReq);
        s.open("teacher/forgetverify", AccountApi::forgetVerify);
        s.open("university/list", AccountApi::universities);
        s.open("sysversion/update", AccountApi::update);
        s.on("teacher/bindreq", AccountApi::bindReq);
        s.on("teacher/bindverify", AccountApi::bindVerify);
        s.on("teacher/changepasswd", AccountApi::changePasswd);
        s.on("teacher/smsreq", AccountApi::smsReq);
        s.on("teacher/smsverify", AccountApi::smsVerify);
        s.on("teacher/weblogin", AccountApi::webLogin);
    }

    static Object login(Req r) {
        String phone = r.need("phone");
        String passwd = r.need("passwd");
        String univ = r.need("univ_id");
        for (JsonObject t : r.db.where("teachers", "phone", phone)) {
            if (Store.eq(t, "univ_id", univ) && str(t, "passwd").equalsIgnoreCase(passwd)) {
                return signIn(r, t);
            }
        }
        throw new ApiServer.Refused("手机号或密码错误");
    }

    static Object identLogin(Req r) {
        JsonObject t = r.db.first("teachers", "identification", r.need("identification").toUpperCase());
        if (t == null || !str(t, "passwd").equalsIgnoreCase(r.need("passwd"))) {
            throw new ApiServer.Refused("身份证号或密码错误");
        }
        return signIn(r, t);
    }

    /** A new token (older ones then get 401); the IM token is made once per teacher and kept. */
    private static JsonObject signIn(Req r, JsonObject t) {
        t.addProperty("token", r.server.randomHex(16));
        if (str(t, "rytoken").isEmpty()) {
            t.addProperty("rytoken", "teacher" + str(t, "id") + "." + r.server.randomHex(12));
        }
        return teacherData(r, t);
    }

    static Object bindReq(Req r) {
        JsonObject t = r.teacher();
        if (num(t, "bind") == 1) {
            throw new ApiServer.Refused("该账号已绑定手机号");
        }
        r.server.sendSms(freePhone(r, t));
        return null;
    }

    static Object bindVerify(Req r) {
        JsonObject t = r.teacher();
        String phone = freePhone(r, t);
        checkPasswd(t, r.need("passwd"), "密码错误");
        checkCode(r, phone);
        t.addProperty("phone", phone);
        t.addProperty("bind", 1);
        return teacherData(r, t);
    }

    static Object changePasswd(Req r) {
        JsonObject t = r.teacher();
        checkPasswd(t, r.need("oldpasswd"), "原密码错误");
        t.addProperty("passwd", hash(r.need("newpasswd")));
        return null;
    }

    static Object smsReq(Req r) {
        r.server.sendSms(newPhone(r));
        return null;
    }

    static Object smsVerify(Req r) {
        String phone = newPhone(r);
        checkPasswd(r.teacher(), r.need("passwd"), "密码错误");
        checkCode(r, phone);
        r.teacher().addProperty("phone", phone);
        return null;
    }

    static Object forgetReq(Req r) {
        r.server.sendSms(str(schoolTeacher(r), "phone"));
        return null;
    }

    static Object forgetVerify(Req r) {
        JsonObject t = schoolTeacher(r);
        String passwd = hash(r.need("passwd"));
        checkCode(r, str(t, "phone"));
        t.addProperty("passwd", passwd);
        t.addProperty("token", "");
        return null;
    }

    static Object webLogin(Req r) {
        String socket = r.need("socket_id");
        if (!socket.contains("jalnezo_qr")) {
            throw new ApiServer.Refused("无效的二维码");
        }
        JsonObject row = new JsonObject();
        row.addProperty("socket_id", socket);
        row.addProperty("teacher_id", num(r.teacher(), "id"));
        row.addProperty("ts", System.currentTimeMillis());
        r.db.insert("weblogins", row);
        return null;
    }

    static Object universities(Req r) {
        String name = r.get("name");
        JsonArray list = new JsonArray();
        for (JsonObject u : r.db.table("universities")) {
            if (str(u, "name").contains(name)) {
                list.add(pick(u, "id", "name"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** state 0 when version is not older than the newest row, 2 when older than its min_version, else 1. */
    static Object update(Req r) {
        String platform = r.need("platform");
        int version = r.num("version", -1);
        if (version < 0) {
            throw new ApiServer.Refused("缺少参数：version");
        }
        JsonObject newest = null;
        for (JsonObject v : r.db.where("sysversion", "platform", platform)) {
            if (Store.eq(v, "type", r.num("type", 1)) && (newest == null || num(v, "version_code") > num(newest, "version_code"))) {
                newest = v;
            }
        }
        JsonObject data = new JsonObject();
        int state = newest == null || version >= num(newest, "version_code") ? 0 : version < num(newest, "min_version") ? 2 : 1;
        data.addProperty("state", state);
        if (newest != null) {
            JsonObject sv = pick(newest, "version_name", "size", "version_code", "content");
            sv.addProperty("update_url", r.server.link("file/download/" + str(newest, "apk")));
            data.add("sysversion", sv);
        }
        return data;
    }

    /** {"teacher": TeacherJSON}, as login and bindverify answer. */
    public static JsonObject teacherData(Req r, JsonObject t) {
        JsonObject data = new JsonObject();
        data.add("teacher", teacherJson(r, t));
        return data;
    }

    /** The TeacherJSON that UserModelItem.parseJson reads, from the teacher's row and the rows it points at. */
    public static JsonObject teacherJson(Req r, JsonObject t) {
        Store db = r.db;
        JsonObject o = pick(t, "id", "name", "phone", "gender", "passwd", "verify", "token", "rytoken", "bind", "title_id", "department_id");
        o.addProperty("avatar", r.server.picUrl(str(t, "avatar")));
        o.addProperty("title", title((int) num(t, "title_id")));
        JsonObject dept = db.byId("departments", str(t, "department_id"));
        JsonObject d = new JsonObject();
        d.addProperty("id", dept == null ? 0 : num(dept, "id"));
        d.addProperty("name", str(dept, "name"));
        o.add("department", d);
        JsonObject u = db.byId("universities", str(t, "univ_id"));
        JsonObject univ = pick(u, UNIVERSITY_KEYS);
        univ.addProperty("pic", r.server.picUrl(str(u, "pic")));
        univ.addProperty("teacher_num", db.where("teachers", "univ_id", str(u, "id")).size());
        o.add("university", univ);
        o.add("clss", rows(r, db.where("clsses", "teacher_id", str(t, "id")), "id", "name", "avatar", "teacher_id", "specialty_id"));
        o.add("grp", rows(r, db.where("grps", "teacher_id", str(t, "id")), "id", "name", "avatar", "teacher_id", "department_id"));
        addSender(r, o, "informer", str(u, "informer_id"));
        addSender(r, o, "sysmsger", str(u, "sysmsger_id"));
        if (dept != null && addSender(r, o, "departmsger", str(dept, "msger_id"))) {
            o.getAsJsonObject("departmsger").addProperty("teachergroup", str(dept, "teachergroup"));
        }
        o.add("univgrade", rows(r, db.where("univgrades", "univ_id", str(u, "id")), "id", "grade"));
        return o;
    }

    /** The app's role names: bits 8 学校领导, 4 院系领导, 2 班主任, 1 指导教师, joined by "/". */
    public static String title(int titleId) {
        List<String> parts = new ArrayList<>();
        String[] names = {"指导教师", "班主任", "院系领导", "学校领导"};
        for (int bit = 3; bit >= 0; bit--) {
            if ((titleId & (1 << bit)) != 0) {
                parts.add(names[bit]);
            }
        }
        return String.join("/", parts);
    }

    private static JsonArray rows(Req r, List<JsonObject> rows, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = pick(row, keys);
            if (o.has("avatar")) {
                o.addProperty("avatar", r.server.picUrl(str(row, "avatar")));
            }
            out.add(o);
        }
        return out;
    }

    private static boolean addSender(Req r, JsonObject o, String key, String adminId) {
        JsonObject admin = r.db.byId("admins", adminId);
        if (admin != null) {
            JsonObject a = pick(admin, "id", "name");
            a.addProperty("avatar", r.server.picUrl(str(admin, "avatar")));
            o.add(key, a);
        }
        return admin != null;
    }

    /** The teacher of the school univ_id whose phone is the param phone. */
    private static JsonObject schoolTeacher(Req r) {
        String phone = r.need("phone");
        String univ = r.get("univ_id");
        for (JsonObject t : r.db.where("teachers", "phone", phone)) {
            if (univ == null || univ.isEmpty() || Store.eq(t, "univ_id", univ)) {
                return t;
            }
        }
        throw new ApiServer.Refused("该手机号未注册");
    }

    /** The param phone: well formed and not another teacher's. */
    private static String freePhone(Req r, JsonObject t) {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiServer.Refused("手机号格式不正确");
        }
        for (JsonObject other : r.db.where("teachers", "phone", phone)) {
            if (other != t) {
                throw new ApiServer.Refused("该手机号已被其他老师使用");
            }
        }
        return phone;
    }

    /** A free phone that differs from the teacher's bound one. */
    private static String newPhone(Req r) {
        String phone = freePhone(r, r.teacher());
        if (phone.equals(str(r.teacher(), "phone"))) {
            throw new ApiServer.Refused("新手机号不能与原手机号相同");
        }
        return phone;
    }

    private static void checkPasswd(JsonObject t, String passwd, String message) {
        if (!str(t, "passwd").equalsIgnoreCase(passwd)) {
            throw new ApiServer.Refused(message);
        }
    }

    private static void checkCode(Req r, String phone) {
        if (!r.server.checkSms(phone, r.need("verify"))) {
            throw new ApiServer.Refused("验证码错误");
        }
    }

    /** A password as the app sends it: SHA1 hex, stored upper-case. */
    private static String hash(String passwd) {
        if (!passwd.matches("[0-9A-Fa-f]{40}")) {
            throw new ApiServer.Refused("密码格式不正确");
        }
        return passwd.toUpperCase();
    }
}
