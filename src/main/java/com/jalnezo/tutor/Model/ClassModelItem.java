/*
 * Holds one class read from JSON: its ID, name, avatar, owning teacher and specialty, all kept as
 * strings.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

/**
 * 班级
 */

public class ClassModelItem extends HAModel implements HAJsonParser {

    public String teacherId;
    public String specialtyId; //专业ID
    public String className; //班级名
    public String classId; //班级ID
    public String classAvatar;

    @Override
    public void parseJson(JSONObject o) {
        if (o != null) {
            this.teacherId = o.optString("teacher_id");
            this.specialtyId = o.optString("specialty_id");
            // The generic keys "name" and "id" fill className and classId.
            this.className = o.optString("name");
            this.classId = o.optString("id");
            this.classAvatar = o.optString("avatar");
        }
    }
}
