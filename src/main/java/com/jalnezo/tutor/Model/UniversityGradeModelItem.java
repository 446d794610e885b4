/*
 * Reads one grade's id and display name from a JSON object, taking the name from the grade key.
 * The id stays as text, and both fields become empty strings when missing.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class UniversityGradeModelItem extends HAModel implements HAJsonParser {

    public String gradeId;
    public String gradeName;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if(jsonObject != null){
            this.gradeId = jsonObject.optString("id");
            this.gradeName = jsonObject.optString("grade");
        }
    }
}
