/*
 * Holds one ranking row: the teacher's id, mark, avatar, rank and name, all as strings.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class ManageTeacherModelItem extends HAModel implements HAJsonParser {
    public String id;
    public String mark;
    public String avatar;
    public String ranking;
    public String name;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.id = jsonObject.optString("id");
            this.mark = jsonObject.optString("mark");
            this.avatar = jsonObject.optString("avatar");
            // The rank is kept as the raw "rank" string. A missing key gives "", not 0.
            this.ranking = jsonObject.optString("rank");
            this.name = jsonObject.optString("name");
        }
    }
}
