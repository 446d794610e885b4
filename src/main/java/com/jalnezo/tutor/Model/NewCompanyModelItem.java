/*
 * Reads one company record from a JSON object. Short keys such as "addr", "phone" and "manager"
 * are mapped onto longer field names.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class NewCompanyModelItem extends HAModel implements HAJsonParser {

    public int companyId;
    public String companyAddress;
    public int companyAreaId;
    public String companyManagerPhone;
    public String companyManegerName;
    public int companyTradeId;
    public String companyName;

    /**
     * Null input leaves every field at its default, and absent ids read as 0.
     */
    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            companyId = json.optInt("id");
            companyAddress = json.optString("addr");
            companyAreaId = json.optInt("area_id");
            companyManagerPhone = json.optString("phone");
            companyManegerName = json.optString("manager");
            companyTradeId = json.optInt("trade_id");
            companyName = json.optString("name");
        }
    }
}
