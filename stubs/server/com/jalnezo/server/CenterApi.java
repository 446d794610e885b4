// Stand-in of the app's HTTP API server: the Center area. A grade's figures (centeritems: 100100 students per tutor,
// 100200 check-ins, an item type code the share of students with an approved item of that type) for the school and
// ranked by department, by a department's tutors and by a tutor's students, computed from the stored students,
// groups, items and check-ins; the school's notices; the training class's exam questions; the template files, whose
// bytes file/download/<url> serves.
package com.jalnezo.server;

import static com.jalnezo.server.Store.data;
import static com.jalnezo.server.Store.num;
import static com.jalnezo.server.Store.pick;
import static com.jalnezo.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class CenterApi {
    private CenterApi() {
    }

    public static void register(ApiServer s) {
        s.db.load("center-seed.json");
        for (JsonObject doc : s.db.table("docs")) {
            s.files.put(str(doc, "url"), str(doc, "content").getBytes(StandardCharsets.UTF_8));
        }
        s.on("univgrade/statistics", CenterApi::statistics);
        s.on("department/listbytype2", CenterApi::departments);
        s.on("teacher/listbytype2", CenterApi::teachers);
        s.on("student/listbytype2", CenterApi::students);
        s.on("univnotify/list", r -> data("list", notices(r)));
        s.on("question/list", r -> data("list", array(r.db.where("questions", "univ_id", univ(r)))));
        s.on("doc/list", CenterApi::docs);
    }

    static Object statistics(Req r) {
        List<JsonObject> students = gradeStudents(r);
        JsonArray itms = new JsonArray();
        for (JsonObject item : r.db.table("centeritems")) {
            JsonObject o = row(r, str(item, "id"), item, students);
            o.addProperty("picurl", r.server.picUrl(str(item, "picurl")));
            itms.add(o);
        }
        JsonObject data = data("itms", itms);
        data.add("notify", notices(r));
        return data;
    }

    static Object departments(Req r) {
        List<JsonObject> students = gradeStudents(r);
        JsonArray list = new JsonArray();
        for (JsonObject d : r.db.where("departments", "univ_id", univ(r))) {
            List<JsonObject> own = new ArrayList<>();
            students.stream().filter(st -> Store.eq(st, "department_id", str(d, "id"))).forEach(own::add);
            list.add(row(r, r.need("type"), d, own));
        }
        return ranking(list);
    }

    /** The department's tutors (title bit 1), each with the grade's students of the groups the tutor leads. */
    static Object teachers(Req r) {
        List<JsonObject> students = gradeStudents(r);
        JsonArray list = new JsonArray();
        for (JsonObject t : r.db.where("teachers", "department_id", r.need("department_id"))) {
            if ((num(t, "title_id") & 1) != 0) {
                list.add(row(r, r.need("type"), t, tutored(r, students, str(t, "id"))));
            }
        }
        return ranking(list);
    }

    static Object students(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject st : tutored(r, gradeStudents(r), r.need("check_teacher_id"))) {
            list.add(row(r, r.need("type"), st, List.of(st)));
        }
        return ranking(list);
    }

    static Object docs(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject d : r.db.where("docs", "univ_id", r.need("univ_id"))) {
            if (Store.eq(d, "type_id", r.need("type_id"))) {
                JsonObject o = pick(d, "id", "type_id", "univ_id", "create_date", "ts", "filetype", "name");
                o.addProperty("size", String.valueOf((r.server.files.get(str(d, "url")).length + 1023) / 1024));
                o.addProperty("url", r.server.link("file/download/" + str(d, "url")));
                list.add(o);
            }
        }
        return data("list", list);
    }

    /** The figure of one type over some students, as mark (text), output (as shown) and color (true = good). */
    private static JsonObject row(Req r, String type, JsonObject of, List<JsonObject> students) {
        double mark;
        if (type.equals("100100")) {
            Set<String> tutors = new HashSet<>();
            students.forEach(st -> tutors.add(str(r.db.byId("grps", str(st, "grp_id")), "teacher_id")));
            mark = tutors.isEmpty() ? 0 : (double) students.size() / tutors.size();
        } else if (type.equals("100200")) {
            mark = students.stream().mapToInt(st -> r.db.where("checkins", "student_id", str(st, "id")).size()).sum();
        } else {
            long approved = students.stream().filter(st -> r.db.where("itms", "student_id", str(st, "id")).stream()
                    .anyMatch(i -> Store.eq(i, "type", type) && num(i, "approved") == 1)).count();
            mark = students.isEmpty() ? 0 : approved * 100.0 / students.size();
        }
        String text = mark == Math.rint(mark) ? String.valueOf((long) mark) : String.format(Locale.ROOT, "%.1f", mark);
        JsonObject o = pick(of, "id", "name");
        o.addProperty("avatar", r.server.picUrl(str(of, "avatar")));
        o.addProperty("mark", text);
        o.addProperty("output", type.equals("100100") ? "1:" + text : type.equals("100200") ? text : text + "%");
        o.addProperty("color", type.equals("100100") || type.equals("100200") || mark >= 60);
        return o;
    }

    /** The school's students of the grade univgrade_id. */
    private static List<JsonObject> gradeStudents(Req r) {
        JsonObject grade = r.db.byId("univgrades", r.get("univgrade_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : r.db.where("students", "univ_id", univ(r))) {
            if (grade != null && Store.eq(st, "grade", str(grade, "grade"))) {
                out.add(st);
            }
        }
        return out;
    }

    private static List<JsonObject> tutored(Req r, List<JsonObject> students, String teacherId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : students) {
            if (Store.eq(r.db.byId("grps", str(st, "grp_id")), "teacher_id", teacherId)) {
                out.add(st);
            }
        }
        return out;
    }

    /** The school's notices, newest first. */
    private static JsonArray notices(Req r) {
        List<JsonObject> rows = new ArrayList<>(r.db.where("univnotify", "univ_id", univ(r)));
        rows.sort(Comparator.comparingLong((JsonObject n) -> num(n, "ts")).reversed());
        return array(rows);
    }

    private static JsonObject ranking(JsonArray list) {
        JsonObject data = data("list", list);
        data.addProperty("time", System.currentTimeMillis());
        return data;
    }

    private static String univ(Req r) {
        return str(r.teacher(), "univ_id");
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }
}
