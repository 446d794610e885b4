/*
 * Holds one warning entry read from a JSON object. It covers both the student side (id, name,
 * phone, avatar, class, group teacher, reason) and the department side (id, name, avatar), so the
 * department and student warning lists share it.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class WarningModelItem extends HAModel implements HAJsonParser {

    public String departmentId;
    public String studentId;
    public String reason;
    public String studentName;
    public String studentPhone;
    public String className;
    public String groupTeacher;
    public String studentAvatar;
    public String departmentAvatar;
    public String departmentName;

    @Override
    public void parseJson(JSONObject jsonObject) {

        // Every key falls back to an explicit empty string, so missing keys give empty text rather
        // than null; a null object leaves all fields null.
        if(jsonObject  != null ){
            this.studentId = jsonObject.optString("stu_id","");
            this.reason = jsonObject.optString("reason","");
            this.studentName = jsonObject.optString("stu_name","");
            this.studentPhone = jsonObject.optString("stu_phone","");
            this.groupTeacher = jsonObject.optString("grp_teacher","");
            this.studentAvatar = jsonObject.optString("stu_avatar","");
            this.className = jsonObject.optString("class_name","");
            this.departmentId = jsonObject.optString("department_id","");
            this.departmentAvatar = jsonObject.optString("department_avatar","");
            this.departmentName = jsonObject.optString("department_name","");
        }

    }
}
