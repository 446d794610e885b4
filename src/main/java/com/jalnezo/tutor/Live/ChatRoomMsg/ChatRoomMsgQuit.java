/*
 * Leave notice: parseJson stores the departing user from data.fromUser. Still, builderSpannable
 * and getUserId both return null, so callers get no text and no user id from it.
 */
package com.jalnezo.tutor.Live.ChatRoomMsg;

import android.text.SpannableStringBuilder;

import com.jalnezo.hacommon.Spannable.SpannableListener;

import org.json.JSONObject;

public class ChatRoomMsgQuit extends ChatRoomMsg {
    public LiveUserModelItem user   = new LiveUserModelItem();

    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONObject jsonObjectFromUser = jsonObject.optJSONObject("fromUser");
            this.user.parseJson(jsonObjectFromUser);
        }
    }

    public SpannableStringBuilder builderSpannable(SpannableListener listener) {
        return null;
    }

    public String getUserId() {
        return null;
    }
}
