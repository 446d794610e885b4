/*
 * Holds one location record parsed from JSON: its id, place text and coordinates.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class NewCoordModelItem extends HAModel implements HAJsonParser {

    public int coordId;
    public String coordLocation;
    public String coordLatitude;
    public String coordLongitude;

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            coordId = json.optInt("id");
            coordLocation = json.optString("location");
            // Coordinates are kept as the text optString returns, so numeric JSON values become
            // strings, not doubles.
            coordLatitude = json.optString("lat");
            coordLongitude = json.optString("lng");
        }
    }
}
