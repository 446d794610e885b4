// Stand-in of the app's HTTP API server: the recruiting positions, filtered by enterprise, trade and city.
package com.jalnezo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class PositionApi {
    private PositionApi() {
    }

    public static void register(ApiServer s) {
        s.db.load("position-seed.json");
        s.on("job/list", PositionApi::jobs);
    }

    static Object jobs(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject job : r.db.table("jobs")) {
            if (matches(job, "enterprise_id", r.get("enterprise_id")) && matches(job, "trade_id", r.get("trade_id"))
                    && matches(job, "city_id", r.get("city_id"))) {
                list.add(job.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static boolean matches(JsonObject row, String key, String value) {
        return value == null || value.isEmpty() || Store.eq(row, key, value);
    }
}
