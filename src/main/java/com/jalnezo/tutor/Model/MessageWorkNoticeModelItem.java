/*
 * Maps one message or work-notice JSON object onto public fields. Flat keys are copied directly,
 * and the "extra" string is decoded as a second JSON object to fill itemId and itemType.
 */
package com.jalnezo.tutor.Model;

import android.text.TextUtils;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageWorkNoticeModelItem extends HAModel implements HAJsonParser {

    public String id;
    public String msg;
    public String time;
    public String title;
    public int type;
    public String url;
    public String userId;
    public int itemId;
    public int itemType;
    public String weeklyId;

    /**
     * Nothing is assigned on null input. Absent text keys become empty strings and absent int keys
     * become 0.
     */
    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            msg = json.optString("msg");
            time = json.optString("time");
            userId = json.optString("user_id");
            id = json.optString("id");
            type = json.optInt("type");
            title = json.optString("title");
            url = json.optString("url");

            // "extra" holds a nested JSON string with the item id and type
            String extra = json.optString("extra");
            // When extra is missing or empty, itemId and itemType keep their previous values,
            // which are 0 on a fresh instance, not -1.
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject extraJSON = new JSONObject(extra);
                    if (extraJSON != null) {
                        // -1 marks a key that is missing inside a decodable extra object. For
                        // example, extra "{}" gives -1 for both fields.
                        itemId = extraJSON.optInt("item_id", -1);
                        itemType = extraJSON.optInt("itemtype", -1);
                    }
                } catch (JSONException e) {
                    // Malformed extra text only prints the trace and leaves itemId and itemType
                    // unchanged, so weeklyId is still read.
                    e.printStackTrace();
                }
            }

            weeklyId = json.optString("weekly_id");
        }
    }
}
