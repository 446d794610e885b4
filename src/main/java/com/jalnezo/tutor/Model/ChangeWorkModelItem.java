/*
 * Holds one job change request read from JSON, including the nested new company and new
 * coordinator objects when the response contains them.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

/**
 * 申请换岗
 */

public class ChangeWorkModelItem extends HAModel implements HAJsonParser {

    public int id;
    public String title;
    public String payment;
    public int item_id;
    /**
     * These stay null when "new_company" or "new_coord" is missing, so readers must check them
     * before use.
     */
    public NewCompanyModelItem newCompanyModelItem;
    public NewCoordModelItem newCoordModelItem;

    @Override
    public void parseJson(JSONObject o) {
        if (o != null) {
            this.id = o.optInt("id");
            this.title = o.optString("title", "");
            this.payment = o.optString("payment");
            JSONObject object1 = o.optJSONObject("new_company");
            if (object1 != null) {
                this.newCompanyModelItem = new NewCompanyModelItem();
                newCompanyModelItem.parseJson(object1);
            }
            JSONObject object2 = o.optJSONObject("new_coord");
            if (object2 != null) {
                this.newCoordModelItem = new NewCoordModelItem();
                newCoordModelItem.parseJson(object2);
            }
        }
    }
}
