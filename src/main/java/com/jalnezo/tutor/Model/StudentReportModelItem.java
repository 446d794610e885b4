/*
 * Holds one diary or weekly report entry read from a JSON object: the author's id, name and
 * avatar, the timestamp kept as raw text, the content, the entry id and the group id.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.io.Serializable;

import org.json.JSONObject;

public class StudentReportModelItem extends HAModel implements HAJsonParser,Serializable {

    public String studentId;
    public String studentName;
    public String studentAvatar;

    public String groupId;
    public String time;
    public String content;
    public String id;


    @Override
    public void parseJson(JSONObject jsonObject) {
        // A null object leaves every field null. Missing keys become empty strings, because
        // optString defaults to an empty string.
        if(jsonObject  != null ){
            this.studentId = jsonObject.optString("student_id");

            this.studentName = jsonObject.optString("student_name");

            this.studentAvatar = jsonObject.optString("student_avatar");

            this.time = jsonObject.optString("ts");

            this.content = jsonObject.optString("content");

            this.id = jsonObject.optString("id");

            this.groupId = jsonObject.optString("grp_id");

        }

    }

}
