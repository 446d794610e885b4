// Stand-in of the app's HTTP API server: the students' area. A student's profile, unbinding the student's
// phone (only by the student's tutor), open problems, check-ins of a date range, résumé, work items of each
// type (list, one item, its history, approve or refuse), diary, weekly reports (months, list, one, score)
// and the school's safety-education files. Seed: student-seed.json; check-ins are seeded by day of month
// and fall in the month the server starts in, the month the check-in calendar opens on.
package com.jalnezo.server;

import static com.jalnezo.server.Store.eq;
import static com.jalnezo.server.Store.data;
import static com.jalnezo.server.Store.num;
import static com.jalnezo.server.Store.pick;
import static com.jalnezo.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class StudentApi {
    private static final String[] WORK_OBJECTS = {"changework", "qualification", "selflodging", "employinfo"};

    private StudentApi() {
    }

    public static void register(ApiServer s) {
        s.db.load("student-seed.json");
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        for (JsonObject c : s.db.table("checkins")) {
            String time = month.plusDays(num(c, "day") - 1) + (str(c, "clock").isEmpty() ? "" : " " + str(c, "clock"));
            c.addProperty("time", time);
        }
        s.on("student/get", StudentApi::student);
        s.on("teacher/unbind", StudentApi::unbind);
        s.on("student/penditm", StudentApi::problems);
        s.on("checkin/list", StudentApi::checkins);
        s.on("resume/get", StudentApi::resume);
        s.on("univitm/list", StudentApi::workTypes);
        s.on("itm/get", StudentApi::item);
        s.on("itm/update", StudentApi::review);
        s.on("itm/list", StudentApi::history);
        s.on("diary/list", StudentApi::diaries);
        s.on("diary/get", StudentApi::diary);
        s.on("weekly/listtrainmonth", StudentApi::weeklyMonths);
        s.on("weekly/list", StudentApi::weeklies);
        s.on("weekly/get", StudentApi::weekly);
        s.on("weekly/update", StudentApi::scoreWeekly);
        s.on("securefile/list", StudentApi::secureFiles);
    }

    private static JsonObject need(Req r, String table, String param) {
        JsonObject row = r.db.byId(table, r.need(param));
        if (row == null) {
            throw new ApiServer.Refused("数据不存在");
        }
        return row;
    }

    /** The tutor of a student is the teacher of the student's internship group. */
    private static JsonObject tutor(Req r, JsonObject student) {
        return r.db.byId("teachers", num(r.db.byId("grps", num(student, "grp_id")), "teacher_id"));
    }

    private static JsonObject teacherJson(Req r, JsonObject t, String... keys) {
        JsonObject o = pick(t, keys);
        o.addProperty("avatar", r.server.picUrl(str(t, "avatar")));
        return o;
    }

    static Object student(Req r) {
        return data("student", studentJson(r, need(r, "students", "student_id")));
    }

    /** A student as the app's StudentModelItem reads it (profile, contact list). */
    static JsonObject studentJson(Req r, JsonObject s) {
        JsonObject o = pick(s, "id", "name", "phone", "gender", "title", "sid", "grade", "home_addr", "zipcode", "payment",
                "checkin_rate", "first_link", "first_num", "second_link", "second_num");
        o.addProperty("avatar", r.server.picUrl(str(s, "avatar")));
        JsonObject clss = r.db.byId("clsses", num(s, "clss_id"));
        o.add("clss", pick(clss, "id", "name"));
        o.add("university", pick(r.db.byId("universities", num(s, "univ_id")), "id", "name"));
        o.add("department", pick(r.db.byId("departments", num(s, "department_id")), "id", "name"));
        o.add("specialty", pick(r.db.byId("specialties", num(s, "specialty_id")), "id", "name"));
        o.add("grp", pick(r.db.byId("grps", num(s, "grp_id")), "id", "name"));
        o.add("tutor", teacherJson(r, tutor(r, s), "id", "name", "phone"));
        o.add("teacher", teacherJson(r, r.db.byId("teachers", num(clss, "teacher_id")), "id", "name", "gender", "phone", "title_id"));
        JsonObject company = r.db.byId("companies", num(s, "company_id"));
        if (company != null) {
            o.add("company", pick(company, "id", "name", "manager", "phone", "trade_id", "addr", "area_id"));
        }
        return o;
    }

    static Object unbind(Req r) {
        JsonObject s = need(r, "students", "student_id");
        if (num(tutor(r, s), "id") != num(r.teacher(), "id")) {
            throw new ApiServer.Refused("只有该学生的指导教师才能解除绑定");
        }
        s.addProperty("bind", 0);
        return new ApiServer.Done("解除绑定成功，学生可用新手机重新登录绑定", null);
    }

    /** The latest item of each work type of a student, by type. */
    static Map<Long, JsonObject> latestItems(Req r, String studentId) {
        Map<Long, JsonObject> latest = new TreeMap<>();
        for (JsonObject i : r.db.where("itms", "student_id", studentId)) {
            JsonObject seen = latest.get(num(i, "type"));
            if (seen == null || num(seen, "createtime") < num(i, "createtime")) {
                latest.put(num(i, "type"), i);
            }
        }
        return latest;
    }

    static Object problems(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject i : latestItems(r, r.need("student_id")).values()) {
            String name = str(r.db.byId("itmtypes", num(i, "type")), "name");
            if (num(i, "approved") == 0) {
                list.add(name + "待审核");
            } else if (num(i, "approved") == -1) {
                list.add(name + "未通过");
            }
        }
        return data("list", list);
    }

    static Object checkins(Req r) {
        String start = r.need("start");
        String end = r.need("end");
        JsonArray list = new JsonArray();
        int[] count = new int[4];
        for (JsonObject c : r.db.where("checkins", "student_id", r.need("student_id"))) {
            String day = str(c, "time").substring(0, 10);
            if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                list.add(pick(c, "stat", "time", "lng", "lat", "addr", "reason", "distance"));
                count[(int) num(c, "stat") + 1]++;
            }
        }
        JsonObject data = data("list", list);
        data.addProperty("red", count[0]);
        data.addProperty("green", count[2]);
        data.addProperty("yellow", count[3]);
        data.addProperty("workingday", count[0] + count[2] + count[3]);
        return data;
    }

    static Object resume(Req r) {
        JsonObject resume = r.db.first("resumes", "student_id", r.need("student_id"));
        if (resume == null) {
            throw new ApiServer.Refused("该学生尚未填写微简历");
        }
        return data("resume", pick(resume, "skill", "resume", "campusexp", "info", "jobexp"));
    }

    static Object workTypes(Req r) {
        Map<Long, JsonObject> latest = latestItems(r, r.need("student_id"));
        JsonArray list = new JsonArray();
        for (JsonObject t : r.db.where("itmtypes", "univ_id", r.need("univ_id"))) {
            JsonObject o = pick(t, "id", "type", "name");
            o.addProperty("picurl", r.server.picUrl(str(t, "picurl")));
            o.addProperty("itm_id", num(latest.get(num(t, "id")), "id"));
            list.add(o);
        }
        return data("itmtype", list);
    }

    private static JsonObject studentOf(Req r, JsonObject row) {
        JsonObject s = r.db.byId("students", num(row, "student_id"));
        JsonObject o = new JsonObject();
        o.addProperty("student_id", num(s, "id"));
        o.addProperty("student_name", str(s, "name"));
        o.addProperty("student_avatar", r.server.picUrl(str(s, "avatar")));
        return o;
    }

    private static JsonArray files(Req r, JsonObject row, String key) {
        JsonArray out = new JsonArray();
        if (row.has(key)) {
            for (JsonElement name : row.getAsJsonArray(key)) {
                out.add(data("url", new com.google.gson.JsonPrimitive(r.server.picUrl(name.getAsString()))));
            }
        }
        return out;
    }

    static Object item(Req r) {
        JsonObject i = need(r, "itms", "item_id");
        JsonObject data = data("itm", pick(i, "id", "createtime", "approved", "teacher_id", "student_id", "type", "reason", "reviews"));
        data.add("student", studentOf(r, i));
        data.add("teacher", teacherJson(r, r.db.byId("teachers", num(i, "teacher_id")), "id", "phone", "name", "department_id", "title_id"));
        data.add("itmfile", files(r, i, "files"));
        for (String key : WORK_OBJECTS) {
            if (i.has(key)) {
                data.add(key, i.get(key).deepCopy());
            }
        }
        if (data.has("qualification")) {
            JsonObject q = data.getAsJsonObject("qualification");
            q.addProperty("license", r.server.picUrl(str(q, "license")));
        }
        return data;
    }

    static Object review(Req r) {
        JsonObject i = need(r, "itms", "item_id");
        if (num(i, "teacher_id") != num(r.teacher(), "id")) {
            throw new ApiServer.Refused("您不是该申请的审核人");
        }
        if (num(i, "approved") != 0) {
            throw new ApiServer.Refused("该申请已审核");
        }
        String approved = r.need("approved");
        if (!approved.equals("1") && !approved.equals("-1")) {
            throw new ApiServer.Refused("审核结果无效");
        }
        i.addProperty("approved", Integer.parseInt(approved));
        i.addProperty("reviews", r.get("reviews"));
        return null;
    }

    private static JsonArray newestFirst(List<JsonObject> rows, String timeKey) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> num(o, timeKey)).reversed());
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    static Object history(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : r.db.where("itms", "student_id", r.need("student_id"))) {
            if (eq(i, "type", r.need("type"))) {
                JsonObject o = pick(i, "id", "type", "teacher_id", "approved", "student_id", "createtime", "reason");
                studentOf(r, i).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                rows.add(o);
            }
        }
        return data("list", newestFirst(rows, "createtime"));
    }

    static Object diaries(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : r.db.where("diaries", "student_id", r.need("student_id"))) {
            JsonObject o = pick(d, "id", "student_id", "ts", "content", "grp_id");
            studentOf(r, d).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            rows.add(o);
        }
        return data("list", newestFirst(rows, "ts"));
    }

    static Object diary(Req r) {
        return data("diary", pick(need(r, "diaries", "diary_id"), "id", "student_id", "ts", "content"));
    }

    static Object weeklyMonths(Req r) {
        Map<String, TreeSet<Long>> months = new TreeMap<>();
        long latest = 0;
        for (JsonObject w : r.db.where("weeklies", "student_id", r.need("student_id"))) {
            months.computeIfAbsent(str(w, "year"), k -> new TreeSet<>()).add(num(w, "month"));
            latest = Math.max(latest, num(w, "year") * 100 + num(w, "month"));
        }
        JsonObject map = new JsonObject();
        months.forEach((year, set) -> {
            JsonArray list = new JsonArray();
            set.forEach(m -> list.add(String.valueOf(m)));
            map.add(year, list);
        });
        JsonObject data = data("months", map);
        data.addProperty("year", latest == 0 ? "" : String.valueOf(latest / 100));
        data.addProperty("month", latest == 0 ? "" : String.valueOf(latest % 100));
        return data;
    }

    static Object weeklies(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : r.db.where("weeklies", "student_id", r.need("student_id"))) {
            if (eq(w, "year", r.need("year")) && eq(w, "month", r.need("month"))) {
                rows.add(w);
            }
        }
        rows.sort(Comparator.comparingLong(w -> num(w, "weekidx")));
        JsonArray list = new JsonArray();
        for (JsonObject w : rows) {
            JsonObject o = pick(w, "id", "score", "period", "create_ts", "weekidx", "stat");
            o.addProperty("student_name", str(r.db.byId("students", num(w, "student_id")), "name"));
            JsonArray files = files(r, w, "files");
            o.addProperty("weeklyfile", files.isEmpty() ? "" : str(files.get(0).getAsJsonObject(), "url"));
            list.add(o);
        }
        return data("list", list);
    }

    static Object weekly(Req r) {
        JsonObject w = need(r, "weeklies", "weekly_id");
        JsonObject o = pick(w, "id", "student_id", "title", "content", "score", "location", "year", "month", "weekidx",
                "create_ts", "reviews");
        studentOf(r, w).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.add("weeklyfile", files(r, w, "files"));
        JsonObject reviewer = r.db.byId("teachers", num(w, "teacher_id"));
        o.addProperty("teacher_name", str(reviewer, "name"));
        o.addProperty("teacher_avatar", reviewer == null ? "" : r.server.picUrl(str(reviewer, "avatar")));
        return data("weekly", o);
    }

    static Object scoreWeekly(Req r) {
        JsonObject w = need(r, "weeklies", "weekly_id");
        int score = r.num("score", 0);
        if (score < 1 || score > 5) {
            throw new ApiServer.Refused("请给此篇周报打分");
        }
        w.addProperty("score", score);
        w.addProperty("reviews", r.get("reviews"));
        w.addProperty("teacher_id", num(r.teacher(), "id"));
        return null;
    }

    static Object secureFiles(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject f : r.db.where("securefiles", "univ_id", r.need("univ_id"))) {
            JsonObject o = pick(f, "id", "type_id", "univ_id", "create_date", "ts", "filetype", "name", "size");
            o.addProperty("url", r.server.link("file/download/" + str(f, "url")));
            list.add(o);
        }
        return data("list", list);
    }
}
