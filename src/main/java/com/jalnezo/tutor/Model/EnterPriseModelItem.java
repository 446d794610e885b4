/*
 * Holds one enterprise profile parsed from JSON. It covers name, introduction, contact links,
 * logo, up to five leaflet images, code, address, type and area.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class EnterPriseModelItem extends HAModel implements HAJsonParser {

    public String id;
    public String name;
    public String introduction;
    public String email;
    public String homePageUrl; //公司主页
    public String tradeId;
    public String logo;
    /**
     * Unlike EmployInfoModelItem, the headcount bounds are kept as strings, so a missing key
     * yields "" rather than 0.
     */
    public String employeeLow;//公司规模
    public String employeeUp;//公司规模
    public String leaflet1;//宣传单
    public String leaflet2;//宣传单
    public String leaflet3;//宣传单
    public String leaflet4;//宣传单
    public String leaflet5;//宣传单

    public String companyAddress;
    public String companyCode;
    public int companyType;
    public int areaId;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Each of the five leaflet slots is read separately. An absent slot becomes "".
            this.leaflet1 = jsonObject.optString("leaflet1");
            this.leaflet2 = jsonObject.optString("leaflet2");
            this.leaflet3 = jsonObject.optString("leaflet3");
            this.leaflet4 = jsonObject.optString("leaflet4");
            this.leaflet5 = jsonObject.optString("leaflet5");
            this.employeeLow = jsonObject.optString("employee_low");
            this.employeeUp = jsonObject.optString("employee_up");
            this.logo = jsonObject.optString("logo");
            this.tradeId = jsonObject.optString("trade_id");
            this.homePageUrl = jsonObject.optString("homepage");
            this.email = jsonObject.optString("email");
            this.introduction = jsonObject.optString("introduction");
            this.name = jsonObject.optString("name");
            this.id = jsonObject.optString("id");
            // companyType takes the "etype_id" key, the same key EmployInfoModelItem stores as
            // etypeId.
            this.companyType = jsonObject.optInt("etype_id");
            this.companyCode = jsonObject.optString("code");
            this.companyAddress = jsonObject.optString("addr");
            this.areaId = jsonObject.optInt("area_id");
        }
    }
}
