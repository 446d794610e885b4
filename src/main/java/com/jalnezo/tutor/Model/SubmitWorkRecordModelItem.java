/*
 * Holds one submitted work record read from a JSON object: teacher id, approval flag, student
 * details, creation time, reason, record id and type.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class SubmitWorkRecordModelItem extends HAModel implements HAJsonParser {

    public String teacherId;
    public int approved;

    public String studentId;
    public String studentName;
    public String studentAvatar;

    public String createTime;
    public String reason;

    public String id;

    public String type;


    @Override
    public void parseJson(JSONObject jsonObject) {

        if(jsonObject != null ){
            this.teacherId = jsonObject.optString("teacher_id");
            // approved is read as an int, so a missing key yields 0; the text fields fall back to
            // empty strings.
            this.approved = jsonObject.optInt("approved");

            this.studentId = jsonObject.optString("student_id");
            this.studentName = jsonObject.optString("student_name");
            this.studentAvatar = jsonObject.optString("student_avatar");

            this.createTime = jsonObject.optString("createtime");
            this.reason = jsonObject.optString("reason");

            this.id = jsonObject.optString("id");

            // type stays as text here, matching the string type that the list model sends as a
            // request parameter.
            this.type = jsonObject.optString("type");

        }

    }
}
