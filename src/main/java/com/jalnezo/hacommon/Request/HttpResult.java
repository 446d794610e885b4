/*
 * Holds one parsed API response envelope.
 */
package com.jalnezo.hacommon.Request;

import org.json.JSONObject;

// 接口返回：{"code":0,"message":"","data":{...}}
public class HttpResult<T> {
    public int code = -1;
    public String message = "";
    public JSONObject data = new JSONObject();
    public String jsonText;

    public void parseJson(JSONObject o) {
        // A missing code reads as -1 and a missing message as "". A missing or non-object data
        // keeps the empty object, so parseJson never leaves data null.
        code = o.optInt("code", -1);
        message = o.optString("message");
        JSONObject d = o.optJSONObject("data");
        if (d != null) {
            data = d;
        }
    }
}
