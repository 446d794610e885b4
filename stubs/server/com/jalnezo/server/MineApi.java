// Stand-in of the app's HTTP API server: the Mine area. Work statistics of a teacher (rank computed among the
// school's teachers by mark) and of a department by grade (counts computed from the school's rows, rates
// averaged over the grades), the grading rules page, avatar and feedback uploads, and feedback.
package com.jalnezo.server;

import static com.jalnezo.server.Store.num;
import static com.jalnezo.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MineApi {
    private MineApi() {
    }

    public static void register(ApiServer s) {
        s.db.load("mine-seed.json");
        s.on("teacher/statis", MineApi::teacherStatis);
        s.on("departgrade/statistic", MineApi::departGradeStatistic);
        s.open("statis/rules/*", MineApi::rules);
        s.on("file/uploadteacheravatar", MineApi::uploadAvatar);
        s.on("file/uploadfeedbackfile", MineApi::uploadFeedbackFile);
        s.on("feedback/add", MineApi::addFeedback);
    }

    static Object teacherStatis(Req r) {
        JsonObject t = r.db.byId("teachers", r.need("check_teacher_id"));
        if (t == null || !Store.eq(t, "univ_id", str(r.teacher(), "univ_id"))) {
            throw new ApiServer.Refused("该教师不存在");
        }
        JsonObject own = r.db.first("teacherstatis", "teacher_id", str(t, "id"));
        int rank = 1;
        for (JsonObject other : r.db.table("teacherstatis")) {
            JsonObject ot = r.db.byId("teachers", str(other, "teacher_id"));
            if (own != null && Store.eq(ot, "univ_id", str(t, "univ_id")) && mark(other) > mark(own)) {
                rank++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("rank", own == null ? "" : String.valueOf(rank));
        data.addProperty("mark", own == null ? "" : str(own, "mark"));
        data.addProperty("url", rulesUrl(r));
        for (String type : new String[]{"effect", "execute"}) {
            JsonArray items = new JsonArray();
            for (JsonObject item : r.db.where("teacherstatis_items", "teacher_id", str(t, "id"))) {
                if (Store.eq(item, "type", type)) {
                    items.add(Store.pick(item, "name", "value"));
                }
            }
            data.add(type, items);
        }
        return data;
    }

    /** univgrade_id 0: all grades (rates averaged over the grades that have them). */
    static Object departGradeStatistic(Req r) {
        JsonObject dept = r.db.byId("departments", r.need("department_id"));
        if (dept == null || !Store.eq(dept, "univ_id", str(r.teacher(), "univ_id"))) {
            throw new ApiServer.Refused("该院系不存在");
        }
        String deptId = str(dept, "id");
        String grade = r.get("univgrade_id").isEmpty() ? "0" : r.get("univgrade_id");
        Map<String, List<Double>> rates = new LinkedHashMap<>();
        for (JsonObject row : r.db.where("departgradestatis", "department_id", deptId)) {
            if (grade.equals("0") || Store.eq(row, "univgrade_id", grade)) {
                rates.computeIfAbsent(str(row, "name"), k -> new ArrayList<>()).add(Double.parseDouble(str(row, "rate")));
            }
        }
        JsonArray statistic = new JsonArray();
        rates.forEach((name, values) -> statistic.add(item(name,
                String.format(Locale.ROOT, "%.1f%%", values.stream().mapToDouble(Double::doubleValue).average().orElse(0)))));
        int tutors = 0;
        for (JsonObject t : r.db.where("teachers", "department_id", deptId)) {
            tutors += (num(t, "title_id") & 1) != 0 ? 1 : 0;
        }
        int classes = 0;
        for (JsonObject c : r.db.where("clsses", "department_id", deptId)) {
            classes += grade.equals("0") || Store.eq(c, "univgrade_id", grade) ? 1 : 0;
        }
        JsonArray info = new JsonArray();
        info.add(item("专业", String.valueOf(r.db.where("specialties", "department_id", deptId).size())));
        info.add(item("班级", String.valueOf(classes)));
        info.add(item("指导教师", String.valueOf(tutors)));
        info.add(item("实习小组", String.valueOf(r.db.where("grps", "department_id", deptId).size())));
        JsonObject data = new JsonObject();
        data.addProperty("url", rulesUrl(r));
        data.add("statistic", statistic);
        data.add("department_info", info);
        return data;
    }

    static Object rules(Req r) {
        JsonObject row = r.db.first("gradingrules", "univ_id", r.rest);
        return new ApiServer.Blob("text/html; charset=utf-8", row == null ? null : str(row, "html").getBytes(StandardCharsets.UTF_8));
    }

    /** The picture is kept under a new name, which the teacher's avatar then points at. */
    static Object uploadAvatar(Req r) {
        String name = store(r, "image", "teacher" + str(r.teacher(), "id"));
        r.teacher().addProperty("avatar", name);
        JsonObject data = new JsonObject();
        data.addProperty("avatar", r.server.picUrl(name));
        return data;
    }

    static Object uploadFeedbackFile(Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("fileurl", r.server.picUrl(store(r, "file", "feedback")));
        return data;
    }

    static Object addFeedback(Req r) {
        JsonObject row = new JsonObject();
        row.addProperty("teacher_id", num(r.teacher(), "id"));
        row.addProperty("student_id", r.get("student_id"));
        row.addProperty("content", r.need("content"));
        row.addProperty("urls", r.get("urls"));
        row.addProperty("ts", System.currentTimeMillis());
        r.db.insert("feedbacks", row);
        return null;
    }

    private static String store(Req r, String field, String prefix) {
        Req.Upload upload = r.files.get(field);
        if (upload == null || upload.bytes().length == 0) {
            throw new ApiServer.Refused("请选择图片");
        }
        String name = prefix + "-" + r.server.randomHex(6) + ".jpg";
        r.server.files.put(name, upload.bytes());
        return name;
    }

    private static String rulesUrl(Req r) {
        return r.server.link("statis/rules/" + str(r.teacher(), "univ_id"));
    }

    private static double mark(JsonObject row) {
        return Double.parseDouble(str(row, "mark"));
    }

    private static JsonObject item(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }
}
