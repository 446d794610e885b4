/*
 * Pretty-prints JSON to the debug log, and does nothing when AppConst.DEBUG is off or the text is
 * null.
 */
package com.jalnezo.tutor.Utils.Log;

import android.util.Log;

import com.jalnezo.hacommon.Const.AppConst;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtil {
    // 调试模式下按缩进格式打印 JSON
    public static void json(String tag, String json) {
        if (!AppConst.DEBUG || json == null) {
            return;
        }
        try {
            // A leading [ means an array and anything else an object; invalid JSON is logged as
            // given.
            String text = json.trim().startsWith("[") ? new JSONArray(json).toString(2) : new JSONObject(json).toString(2);
            Log.d(tag, text);
        } catch (JSONException e) {
            Log.d(tag, json);
        }
    }
}
