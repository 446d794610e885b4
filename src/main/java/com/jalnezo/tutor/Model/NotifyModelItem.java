/*
 * Parses one notice record from JSON. The timestamp comes from the "ts" key and the university id
 * from "univ_id", each stored under a differently named field.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class NotifyModelItem extends HAModel implements HAJsonParser {

    public int id;
    public String title;
    public String time;
    public String msg;
    public int univ_Id;
    public String content;

    @Override
    public void parseJson(JSONObject json) {
        // Null input assigns nothing, and missing ids read as 0.
        if (json != null) {
            id = json.optInt("id");
            title = json.optString("title");
            time = json.optString("ts");
            msg = json.optString("msg");
            univ_Id = json.optInt("univ_id");
            content = json.optString("content");
        }
    }
}
