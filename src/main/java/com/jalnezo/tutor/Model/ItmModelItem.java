/*
 * Holds one record linking a teacher and a student, with a creation time, an approval value, a
 * type, a reason and reviews.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class ItmModelItem extends HAModel implements HAJsonParser {

    public int id;
    public String time;
    public int approved;
    public int teacherId;
    public int studentId;
    public int type;
    public String reason;
    public String reviews;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.id = jsonObject.optInt("id");
            // The time is stored as the raw "createtime" string with no parsing. approved is an
            // int, and a missing key gives 0.
            this.time = jsonObject.optString("createtime");
            this.approved = jsonObject.optInt("approved");
            this.teacherId = jsonObject.optInt("teacher_id");
            this.studentId = jsonObject.optInt("student_id");
            this.type = jsonObject.optInt("type");
            this.reason = jsonObject.optString("reason");
            this.reviews = jsonObject.optString("reviews");

        }
    }
}
