/*
 * Holds a group member's id, avatar and name, each read as a string from JSON.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class GroupMemberModelItem extends HAModel implements HAJsonParser {

    public String id;
    public String avatar;
    public String name;

    @Override
    public void parseJson(JSONObject jsonObject) {
        // A null object leaves all three fields null. Missing keys give "".
        if (jsonObject != null) {
            this.id = jsonObject.optString("id");
            this.avatar = jsonObject.optString("avatar");
            this.name = jsonObject.optString("name");

        }
    }
}
