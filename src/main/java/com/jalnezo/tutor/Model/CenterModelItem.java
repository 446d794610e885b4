/*
 * Holds one entry of the Center list models, read from a JSON object with optString and
 * optBoolean, so missing keys become empty strings or false.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

/**
 * 中心ModeItem
 */
public class CenterModelItem extends HAModel implements HAJsonParser {

    public String id;
    public String name;
    public String picUrl;
    public String mark;
    public String avatar;
    public String showValue;
    public boolean showColor;

    @Override
    public void parseJson(JSONObject o) {
        if (o != null) {
            this.id = o.optString("id");
            this.name = o.optString("name");
            this.picUrl = o.optString("picurl");
            // A missing mark defaults to "0" rather than an empty string.
            this.mark = o.optString("mark", "0");
            this.avatar = o.optString("avatar");
            this.showValue = o.optString("output");
            this.showColor = o.optBoolean("color");
        }
    }
}
