/*
 * A small working replacement of the honeyant JSON parser interface, written for this app.
 */
package com.honeyant.HAModel;

import org.json.JSONObject;

public interface HAJsonParser {
    void parseJson(JSONObject o);
}
