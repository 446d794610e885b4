/*
 * Holds one accommodation location parsed from JSON: coordinates, location text, address, the
 * related item id and a numeric type.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class IndependentAccommodationModelItem extends HAModel implements HAJsonParser {

    public String id;
    public String latitude; // 纬度
    public String longitude;   //经度
    public String location;
    public String address;
    public String itemId;
    public int type;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.id = jsonObject.optString("id");
            // Latitude and longitude are kept as strings, so a missing key gives "" rather than a
            // number.
            this.latitude = jsonObject.optString("lat");
            this.longitude = jsonObject.optString("lng");
            this.location = jsonObject.optString("location");
            this.address = jsonObject.optString("addr");
            this.itemId = jsonObject.optString("item_id");
            this.type = jsonObject.optInt("type");
        }
    }
}
