/*
 * Reads one tutor's id, phone, name, avatar, department id and title id from a JSON object; a null
 * object leaves all fields at their defaults.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class TutorModelItem extends HAModel implements HAJsonParser {

    public String id;
    public String phone;
    public String name;
    public String avatar;
    public int departmentId;
    public int titleId;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if(jsonObject != null){
            this.id = jsonObject.optString("id");
            this.phone=jsonObject.optString("phone");
            this.name=jsonObject.optString("name");
            this.avatar=jsonObject.optString("avatar");
            // Department and title ids are numeric here and read as 0 when absent.
            this.departmentId = jsonObject.optInt("department_id");
            this.titleId = jsonObject.optInt("title_id");
        }
    }
}
