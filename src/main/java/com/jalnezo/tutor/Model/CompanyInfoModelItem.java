/*
 * Holds the details of one internship company read from JSON, with IDs as ints and the other
 * fields as strings.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

/**
 * 实习单位信息
 */

public class CompanyInfoModelItem extends HAModel implements HAJsonParser {

    public int companyId;
    public String companyAddress;
    public int companyAreaId;
    public String companyManagerPhone;
    public String companyManagerName;
    public String companyName;
    public int companyTradeId;
    public String companyPayment;
    public String companyTitle;

    @Override
    public void parseJson(JSONObject o) {
        if (o != null) {
            // optInt returns 0 for a missing or non-numeric id, area_id or trade_id, so a real 0
            // cannot be told apart from an absent value.
            this.companyId = o.optInt("id");
            this.companyAddress = o.optString("addr");
            this.companyAreaId = o.optInt("area_id");
            // The manager's phone and name come from the keys "phone" and "manager".
            this.companyManagerPhone = o.optString("phone");
            this.companyManagerName = o.optString("manager");
            this.companyTradeId = o.optInt("trade_id");
            this.companyName = o.optString("name");
            this.companyPayment = o.optString("payment");
            this.companyTitle = o.optString("title");
        }
    }
}
