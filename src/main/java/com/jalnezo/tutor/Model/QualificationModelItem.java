/*
 * Maps one qualification record from JSON. It holds the name, code and license text, the employee
 * range from "employee_low" and "employee_up", and the trade and type ids.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class QualificationModelItem extends HAModel implements HAJsonParser {

    public String id;
    public String name;
    public int employeeLow;
    public int employUp;
    public int tradeId;
    public int etypeId;
    public String code;
    public String license;
    public String itemId;

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            id = json.optString("id");
            name = json.optString("name");
            employeeLow = json.optInt("employee_low");
            employUp = json.optInt("employee_up");
            tradeId = json.optInt("trade_id");
            etypeId = json.optInt("etype_id");
            code = json.optString("code");
            license = json.optString("license");
            // item_id is kept as text, whereas tradeId and etypeId are read as ints and default to
            // 0 when absent.
            itemId = json.optString("item_id");
        }
    }
}
