/*
 * Parses one statistic entry from JSON. Name and value are both kept as strings, so a numeric
 * value arrives as text, and a null object leaves both fields null.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

// 工作统计中的一项：名称和数值
public class WorkStatisticsModelItem extends HAModel implements HAJsonParser {
    public String name;
    public String value;

    @Override
    public void parseJson(JSONObject o) {
        if (o != null) {
            this.name = o.optString("name");
            this.value = o.optString("value");
        }
    }
}
