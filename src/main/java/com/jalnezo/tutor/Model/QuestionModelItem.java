/*
 * Holds one multiple-choice question parsed from JSON. It has its text from the "ask" key, four
 * answer options A to D, a status code, and university and item-type ids.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class QuestionModelItem extends HAModel implements HAJsonParser {

    public int id;
    public String question;
    public String answerA;
    public String answerB;
    public String answerC;
    public String answerD;
    public int status;
    public String univId;
    public String itemTypeId;

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            id = json.optInt("id");
            question = json.optString("ask");
            answerA = json.optString("answerA");
            answerB = json.optString("answerB");
            answerC = json.optString("answerC");
            answerD = json.optString("answerD");
            status = json.optInt("status");
            // Both ids are kept as strings, so absent ones become empty, while a missing id or
            // status reads as 0.
            univId = json.optString("univ_id");
            itemTypeId = json.optString("itemtype_id");
        }
    }
}
