// Stand-in of the app's HTTP API server: the conversations area. The members of a group or class (its teacher
// first, as the owner, then its students) with its notice; the owner changes the notice; and the refresh of work
// items, which has the IM server push the teacher a work notice (from the school's informer, "admin<id>") for
// each of the teacher's items still waiting for review, as the app's server pushes notices through the IM.
// Seed: conversation-seed.json (group and class notices).
package com.jalnezo.server;

import static com.jalnezo.server.Store.num;
import static com.jalnezo.server.Store.str;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.rong.imlib.IMServerStandIn;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

public final class ConversationApi {
    private ConversationApi() {
    }

    public static void register(ApiServer s) {
        s.db.load("conversation-seed.json");
        for (String kind : new String[] {"grp", "clss"}) {
            s.on(kind + "/member", r -> members(r, kind));
            s.on(kind + "/updateinfo", r -> updateNotice(r, kind));
        }
        s.on("itm/refresh", ConversationApi::refreshItems);
    }

    /** The group ("grp", param grp_id) or class ("clss", param clss_id) asked for. */
    private static JsonObject group(Req r, String kind) {
        JsonObject g = r.db.byId(kind.equals("grp") ? "grps" : "clsses", r.need(kind + "_id"));
        if (g == null) {
            throw new ApiServer.Refused("群组不存在");
        }
        return g;
    }

    private static JsonObject member(Req r, JsonObject row) {
        JsonObject o = Store.pick(row, "id", "name");
        o.addProperty("avatar", r.server.picUrl(str(row, "avatar")));
        return o;
    }

    private static JsonObject notice(Req r, String kind, JsonObject g) {
        for (JsonObject n : r.db.where("groupnotices", "group_id", str(g, "id"))) {
            if (str(n, "kind").equals(kind)) {
                return n;
            }
        }
        return null;
    }

    static Object members(Req r, String kind) {
        JsonObject g = group(r, kind);
        JsonArray teachers = new JsonArray();
        teachers.add(member(r, r.db.byId("teachers", num(g, "teacher_id"))));
        JsonArray students = new JsonArray();
        for (JsonObject s : r.db.where("students", kind + "_id", str(g, "id"))) {
            students.add(member(r, s));
        }
        JsonObject n = notice(r, kind, g);
        JsonObject data = new JsonObject();
        data.add("teacher", teachers);
        data.add("studentlist", students);
        data.addProperty("info", str(n, "info"));
        data.addProperty("create_ts", str(n, "create_ts"));
        return data;
    }

    static Object updateNotice(Req r, String kind) {
        JsonObject g = group(r, kind);
        if (num(g, "teacher_id") != num(r.teacher(), "id")) {
            throw new ApiServer.Refused("只有群主可以修改群公告");
        }
        JsonObject n = notice(r, kind, g);
        if (n == null) {
            n = new JsonObject();
            n.addProperty("kind", kind);
            n.addProperty("group_id", num(g, "id"));
            r.db.insert("groupnotices", n);
        }
        n.addProperty("info", r.get("info"));
        n.addProperty("create_ts", System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.addProperty("create_ts", str(n, "create_ts"));
        return data;
    }

    static Object refreshItems(Req r) {
        JsonObject informer = r.db.byId("admins", num(r.db.byId("universities", num(r.teacher(), "univ_id")), "informer_id"));
        int count = 0;
        for (JsonObject item : r.db.where("itms", "teacher_id", str(r.teacher(), "id"))) {
            if (informer == null || num(item, "approved") != 0) {
                continue;
            }
            String name = str(r.db.byId("itmtypes", num(item, "type")), "name");
            RichContentMessage notice = RichContentMessage.obtain(name + "待审核",
                    str(r.db.byId("students", num(item, "student_id")), "name") + "提交了" + name + "，请审核。",
                    r.server.picUrl("notice.png"), "");
            notice.setExtra("{\"itemtype\":" + num(item, "type") + ",\"item_id\":" + num(item, "id") + ",\"weekly_id\":0}");
            notice.setUserInfo(new UserInfo("admin" + str(informer, "id"), str(informer, "name"),
                    Uri.parse(r.server.picUrl(str(informer, "avatar")))));
            IMServerStandIn.sendPrivate("admin" + str(informer, "id"), "teacher" + str(r.teacher(), "id"), notice);
            count++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return data;
    }
}
