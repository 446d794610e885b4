/*
 * Holds one group's id, name and avatar, together with the owning teacher and department ids, all
 * read as strings from JSON.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class GroupModelItem extends HAModel implements HAJsonParser {

    public String teacherId;
    public String departmentId;
    public String groupId;
    public String groupName;
    public String groupAvatar;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.teacherId = jsonObject.optString("teacher_id");
            this.departmentId=jsonObject.optString("department_id");
            // The group's own id comes from the plain "id" key and is stored as groupId.
            this.groupId = jsonObject.optString("id");
            this.groupName = jsonObject.optString("name");
            this.groupAvatar = jsonObject.optString("avatar");
        }
    }
}
