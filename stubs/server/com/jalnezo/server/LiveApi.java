// Stand-in of the app's HTTP API server: the live area. A department's specialties (department 0, a teacher of
// no college, gets those of the teacher's school), creating a live broadcast
// (an RTMP push address; its chat room, named by the live id, is made by the IM stand-in when the teacher joins
// it) and a broadcast's viewers (rows that the viewers' side adds), in the order they came.
package com.jalnezo.server;

import static com.jalnezo.server.Store.pick;
import static com.jalnezo.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class LiveApi {
    private LiveApi() {
    }

    public static void register(ApiServer s) {
        s.db.load("live-seed.json");
        s.on("specialty/list", LiveApi::specialties);
        s.on("live/create", LiveApi::create);
        s.on("live/viewerrank", LiveApi::viewers);
    }

    static Object specialties(Req r) {
        JsonObject data = new JsonObject();
        if (!"0".equals(r.get("department_id"))) {
            data.add("specialties", list(r, "specialties", "department_id", r.get("department_id")));
            return data;
        }
        JsonArray all = new JsonArray();
        for (JsonObject department : r.db.where("departments", "univ_id", str(r.teacher(), "univ_id"))) {
            all.addAll(list(r, "specialties", "department_id", str(department, "id")));
        }
        data.add("specialties", all);
        return data;
    }

    /** subject, univgrades and specialties (ids as "[1,2]") → liveid, RTMPPublishURL. */
    static Object create(Req r) {
        JsonObject live = new JsonObject();
        live.addProperty("teacher_id", str(r.teacher(), "id"));
        live.addProperty("subject", r.need("subject"));
        live.addProperty("univgrades", r.need("univgrades"));
        live.addProperty("specialties", r.need("specialties"));
        r.db.insert("lives", live);
        live.addProperty("rtmp", "rtmp://127.0.0.1:1935/live/live" + str(live, "id") + "?key=" + r.server.randomHex(8));
        JsonObject data = new JsonObject();
        data.addProperty("liveid", str(live, "id"));
        data.addProperty("RTMPPublishURL", str(live, "rtmp"));
        return data;
    }

    static Object viewers(Req r) {
        JsonObject data = new JsonObject();
        data.add("list", list(r, "liveviewers", "live_id", r.need("liveid")));
        return data;
    }

    private static JsonArray list(Req r, String table, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonObject row : r.db.where(table, key, value)) {
            JsonObject o = pick(row, "id", "name");
            if (row.has("avatar")) {
                o.addProperty("avatar", r.server.picUrl(str(row, "avatar")));
            }
            out.add(o);
        }
        return out;
    }
}
