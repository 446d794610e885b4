/*
 * Parses one major from JSON into public id and name fields. A missing key gives an empty string
 * rather than null, and a null object leaves both fields null.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

// 专业
public class SpecialtyModelItem extends HAModel implements HAJsonParser {
    public String id;
    public String name;

    @Override
    public void parseJson(JSONObject o) {
        if (o != null) {
            this.id = o.optString("id");
            this.name = o.optString("name");
        }
    }
}
