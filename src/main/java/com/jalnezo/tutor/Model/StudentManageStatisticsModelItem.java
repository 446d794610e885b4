/*
 * Holds one row of student status data parsed from JSON: id, name, picture address from "picurl",
 * stat and type codes, and the "itmtype" text.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class StudentManageStatisticsModelItem extends HAModel implements HAJsonParser {

    public String id;
    public String name;
    public String picUrl;
    public int stat;
    public int type;
    public String itmType;

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            id = json.optString("id");
            name = json.optString("name");
            picUrl = json.optString("picurl");
            stat = json.optInt("stat");
            type = json.optInt("type");
            itmType=json.optString("itmtype");
        }
    }
}
