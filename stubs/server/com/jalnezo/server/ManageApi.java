// Stand-in of the app's HTTP API server: the Manage area. A group's students with what each has done (items
// passed: the student's latest item of a work type approved), the same for all of a tutor's groups, a group's
// statistics by stage (manage-seed.json: the school's statistic items, each a work type at a stage) and one
// statistic's students, teachers ranked by mark (mine-seed.json), and the school's colleges with their mark
// (the average of their teachers' marks).
package com.jalnezo.server;

import static com.jalnezo.server.Store.eq;
import static com.jalnezo.server.Store.data;
import static com.jalnezo.server.Store.num;
import static com.jalnezo.server.Store.pick;
import static com.jalnezo.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class ManageApi {
    /** Row fields that tell whether the student's item of a work type has passed. */
    private static final String[][] ITEM_FIELDS = {{"tuition", "100007"}, {"insurance", "100008"},
            {"qualification", "100011"}, {"trainagree", "100012"}, {"selflodging", "100013"}, {"summary", "100016"},
            {"paperdesign", "100017"}, {"employment", "100018"}, {"employinfo", "100019"}};

    private ManageApi() {
    }

    public static void register(ApiServer s) {
        s.db.load("manage-seed.json");
        s.on("student/bygrp", r -> data("list", studentRows(r, groupStudents(r))));
        s.on("student/grplist", ManageApi::tutorStudents);
        s.on("teacher/manager", ManageApi::statistics);
        s.on("student/itmstat", ManageApi::itemStatistic);
        s.on("teacher/rank", ManageApi::teacherRank);
        s.on("department/listuniv", ManageApi::colleges);
    }

    private static List<JsonObject> groupStudents(Req r) {
        JsonObject grp = r.db.byId("grps", r.need("grp_id"));
        if (grp == null) {
            throw new ApiServer.Refused("该实习小组不存在");
        }
        return r.db.where("students", "grp_id", str(grp, "id"));
    }

    private static boolean passed(Req r, JsonObject student, long itmType) {
        return num(StudentApi.latestItems(r, str(student, "id")).get(itmType), "approved") == 1;
    }

    private static JsonArray studentRows(Req r, List<JsonObject> students) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : students) {
            JsonObject o = pick(s, "id", "name", "checkin_rate", "payment", "selftrainee", "mark", "graddesign");
            o.addProperty("avatar", r.server.picUrl(str(s, "avatar")));
            JsonObject company = r.db.byId("companies", num(s, "company_id"));
            o.addProperty("trainee", company == null ? 0 : 1);
            o.addProperty("company_area", str(company, "area_id"));
            for (String[] f : ITEM_FIELDS) {
                o.addProperty(f[0], passed(r, s, Long.parseLong(f[1])) ? 1 : 0);
            }
            rows.add(o);
        }
        return rows;
    }

    static Object tutorStudents(Req r) {
        List<JsonObject> students = new ArrayList<>();
        for (JsonObject g : r.db.where("grps", "teacher_id", str(r.teacher(), "id"))) {
            students.addAll(r.db.where("students", "grp_id", str(g, "id")));
        }
        return data("list", studentRows(r, students));
    }

    static Object statistics(Req r) {
        List<JsonObject> students = groupStudents(r);
        JsonArray rows = new JsonArray();
        for (JsonObject m : r.db.where("manageitms", "univ_id", str(r.teacher(), "univ_id"))) {
            JsonObject type = r.db.byId("itmtypes", num(m, "itmtype"));
            JsonObject o = pick(m, "id", "type", "itmtype");
            o.addProperty("name", str(type, "name"));
            o.addProperty("picurl", r.server.picUrl(str(type, "picurl")));
            o.addProperty("stat", students.stream().filter(s -> passed(r, s, num(m, "itmtype"))).count());
            rows.add(o);
        }
        return data("list", rows);
    }

    /** The group's students who have not passed the work type, with the counts. */
    static Object itemStatistic(Req r) {
        List<JsonObject> students = groupStudents(r);
        long type = Long.parseLong(r.need("type"));
        JsonArray rows = new JsonArray();
        for (JsonObject s : students) {
            if (!passed(r, s, type)) {
                JsonObject o = pick(s, "id", "name", "checkin_rate");
                o.addProperty("avatar", r.server.picUrl(str(s, "avatar")));
                rows.add(o);
            }
        }
        JsonObject data = data("list", rows);
        data.addProperty("total", students.size());
        data.addProperty("pass", students.size() - rows.size());
        data.addProperty("nopass", rows.size());
        return data;
    }

    private static JsonObject statis(Req r, JsonObject teacher) {
        return r.db.first("teacherstatis", "teacher_id", str(teacher, "id"));
    }

    private static double mark(Req r, JsonObject teacher) {
        return Double.parseDouble(str(statis(r, teacher), "mark"));
    }

    /** The school's teachers that have a mark (of one department when department_id is given), rank 1 the highest. */
    static Object teacherRank(Req r) {
        String department = r.get("department_id");
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject t : r.db.where("teachers", "univ_id", str(r.teacher(), "univ_id"))) {
            if ((department.isEmpty() || eq(t, "department_id", department)) && statis(r, t) != null) {
                ranked.add(t);
            }
        }
        ranked.sort(Comparator.comparingDouble((JsonObject t) -> mark(r, t)).reversed());
        JsonArray rows = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            int at = r.get("desc").equals("false") ? ranked.size() - 1 - i : i;
            JsonObject o = pick(ranked.get(at), "id", "name");
            o.addProperty("avatar", r.server.picUrl(str(ranked.get(at), "avatar")));
            o.addProperty("rank", String.valueOf(at + 1));
            o.addProperty("mark", str(statis(r, ranked.get(at)), "mark"));
            rows.add(o);
        }
        return data("list", rows);
    }

    static Object colleges(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject d : r.db.where("departments", "univ_id", r.need("univ_id"))) {
            JsonObject o = pick(d, "id", "univ_id", "name");
            o.addProperty("mark", String.format(Locale.ROOT, "%.1f", r.db.where("teachers", "department_id", str(d, "id"))
                    .stream().filter(t -> statis(r, t) != null).mapToDouble(t -> mark(r, t)).average().orElse(0)));
            rows.add(o);
        }
        return data("list", rows);
    }
}
