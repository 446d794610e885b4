// Stand-in of the app's HTTP API server: the Messages area. The logged-in teacher's work notices (newest first,
// `extra` sent as the JSON string the app parses), the colleagues of a department with a title among the asked
// bits, a teacher's students (of the teacher's groups and classes), and warnings: the students of a warning item,
// grouped by college for a school warning (itemtype 100024), and one college's students of the school warnings.
// Seed: message-seed.json (notices point at student-seed.json's items and weekly reports, and at warnitems).
package com.jalnezo.server;

import static com.jalnezo.server.Store.data;
import static com.jalnezo.server.Store.num;
import static com.jalnezo.server.Store.pick;
import static com.jalnezo.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MessageApi {
    private static final long SCHOOL_WARNING = 100024;

    private MessageApi() {
    }

    public static void register(ApiServer s) {
        s.db.load("message-seed.json");
        s.on("teacher/message", MessageApi::notices);
        s.on("teacher/departlist", MessageApi::colleagues);
        s.on("student/teacherlist", MessageApi::students);
        s.on("itm/warninglist", MessageApi::itemWarnings);
        s.on("department/warning", MessageApi::departmentWarnings);
    }

    static Object notices(Req r) {
        List<JsonObject> rows = r.db.where("notices", "teacher_id", str(r.teacher(), "id"));
        rows.sort(Comparator.comparingLong((JsonObject n) -> num(n, "time")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject n : rows) {
            JsonObject o = pick(n, "id", "msg", "time", "user_id", "title", "weekly_id");
            o.addProperty("url", r.server.picUrl(str(n, "url")));
            o.addProperty("extra", n.get("extra").toString());
            list.add(o);
        }
        return data("list", list);
    }

    static Object colleagues(Req r) {
        long titles = Long.parseLong(r.need("title_id"));
        JsonArray list = new JsonArray();
        for (JsonObject t : r.db.where("teachers", "department_id", r.need("department_id"))) {
            if ((num(t, "title_id") & titles) != 0) {
                JsonObject o = pick(t, "id", "name", "phone", "department_id", "title_id", "gender");
                o.addProperty("avatar", r.server.picUrl(str(t, "avatar")));
                list.add(o);
            }
        }
        return data("list", list);
    }

    static Object students(Req r) {
        String teacherId = r.need("teacher_id");
        JsonArray list = new JsonArray();
        for (JsonObject s : r.db.table("students")) {
            if (Store.eq(r.db.byId("grps", num(s, "grp_id")), "teacher_id", teacherId)
                    || Store.eq(r.db.byId("clsses", num(s, "clss_id")), "teacher_id", teacherId)) {
                list.add(StudentApi.studentJson(r, s));
            }
        }
        return data("list", list);
    }

    /** A warned student as WarningModelItem reads it. */
    private static JsonObject warned(Req r, JsonObject w) {
        JsonObject s = r.db.byId("students", num(w, "student_id"));
        JsonObject o = new JsonObject();
        o.addProperty("stu_id", str(s, "id"));
        o.addProperty("stu_name", str(s, "name"));
        o.addProperty("stu_phone", str(s, "phone"));
        o.addProperty("stu_avatar", r.server.picUrl(str(s, "avatar")));
        o.addProperty("class_name", str(r.db.byId("clsses", num(s, "clss_id")), "name"));
        o.addProperty("grp_teacher", str(r.db.byId("teachers", num(r.db.byId("grps", num(s, "grp_id")), "teacher_id")), "name"));
        o.addProperty("department_id", str(s, "department_id"));
        o.addProperty("reason", str(w, "reason"));
        return o;
    }

    static Object itemWarnings(Req r) {
        JsonObject item = r.db.byId("warnitems", r.need("item_id"));
        if (item == null) {
            throw new ApiServer.Refused("数据不存在");
        }
        JsonArray list = new JsonArray();
        Map<String, List<JsonObject>> byCollege = new LinkedHashMap<>();
        for (JsonObject w : r.db.where("warnings", "item_id", str(item, "id"))) {
            JsonObject o = warned(r, w);
            if (num(item, "type") == SCHOOL_WARNING) {
                byCollege.computeIfAbsent(str(o, "department_id"), k -> new ArrayList<>()).add(o);
            } else {
                list.add(o);
            }
        }
        byCollege.forEach((id, students) -> {
            JsonObject o = new JsonObject();
            o.addProperty("department_id", id);
            o.addProperty("department_name", str(r.db.byId("departments", id), "name"));
            o.addProperty("department_avatar", r.server.picUrl("department" + id + ".png"));
            o.addProperty("reason", students.size() + "名学生实习状态异常");
            list.add(o);
        });
        return data("list", list);
    }

    static Object departmentWarnings(Req r) {
        String departmentId = r.need("department_id");
        JsonArray list = new JsonArray();
        for (JsonObject w : r.db.table("warnings")) {
            JsonObject o = warned(r, w);
            if (num(r.db.byId("warnitems", num(w, "item_id")), "type") == SCHOOL_WARNING
                    && str(o, "department_id").equals(departmentId)) {
                list.add(o);
            }
        }
        return data("list", list);
    }
}
