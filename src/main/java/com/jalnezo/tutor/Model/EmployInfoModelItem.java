/*
 * Holds one employment record parsed from JSON, covering the company identity, address and
 * contact, plus numeric trade, payment, area, type and headcount-range codes.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class EmployInfoModelItem extends HAModel implements HAJsonParser {
    public String companyCode;
    public String companyName;
    public String address;
    public String companyContactName;
    public String companyContactPhone;
    public int tradeId;
    public int paymentId;
    public String position;
    public int areaId;
    public int etypeId;
    public int employeeLow;
    public int employUp;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.companyName = jsonObject.optString("name");
            this.companyCode = jsonObject.optString("code");
            this.address = jsonObject.optString("addr");
            this.companyContactName = jsonObject.optString("linkman");
            this.companyContactPhone = jsonObject.optString("linkphone");
            this.tradeId = jsonObject.optInt("trade_id");
            // The "payment" key is read as an int code into paymentId. A missing key gives 0.
            this.paymentId = jsonObject.optInt("payment");
            this.areaId = jsonObject.optInt("area_id");
            this.position = jsonObject.optString("position");
            this.etypeId = jsonObject.optInt("etype_id");
            // The headcount bounds are ints here and come from employee_low and employee_up. A
            // missing key gives 0.
            this.employeeLow = jsonObject.optInt("employee_low");
            this.employUp = jsonObject.optInt("employee_up");

        }
    }
}
